/*
 * Renders text as a square QR code bitmap with ZXing. encodeQrCode builds encoder hints from the
 * non-empty string arguments and encodes the text into a BitMatrix of the requested size. Set
 * modules are painted in the foreground colour, or in the matching pixel of a scaled background
 * image; unset modules get the background colour. An optional logo is then drawn in the centre by
 * overlayLogo. Empty contents, a size of zero or less, or a WriterException all return null.
 */
package com.dorrefen.investment.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Hashtable;

/**
 * 二维码制作工具类.
 */
public class QrCodeUtils {

    @Nullable
    public static Bitmap createQrCode(@Nullable String contents, int imageSize) {
        // The defaults are UTF-8, error correction "H", margin "4", black on transparent, with no
        // images.
        return encodeQrCode(contents, imageSize, "UTF-8", "H", "4", Color.BLACK, Color.TRANSPARENT, null, null, 0);
    }

    @Nullable
    public static Bitmap encodeQrCode(@Nullable String contents, int imageSize,
                                        @Nullable String characterSet, @Nullable String errorCorrection, @Nullable String margin,
                                        @ColorInt int foregroundColor, @ColorInt int backgroundColor,
                                        @Nullable Bitmap backgroundImage, @Nullable Bitmap logoImage, float logoScale) {
        if (TextUtils.isEmpty(contents))
            return null;
        if (imageSize <= 0)
            return null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet))
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            if (!TextUtils.isEmpty(errorCorrection))
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);

            // The matrix comes back at imageSize by imageSize, so x and y index it directly.
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(contents, com.google.zxing.BarcodeFormat.QR_CODE, imageSize, imageSize, hints);
            if (backgroundImage != null)
                backgroundImage = Bitmap.createScaledBitmap(backgroundImage, imageSize, imageSize, false);
            // Pixels are stored row by row at y * imageSize + x. With size 200, pixel (5, 2) is at
            // index 405.
            int[] pixels = new int[imageSize * imageSize];
            for (int y = 0; y < imageSize; y++) {
                for (int x = 0; x < imageSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        if (backgroundImage != null)
                            pixels[y * imageSize + x] = backgroundImage.getPixel(x, y);
                        else
                            pixels[y * imageSize + x] = foregroundColor;
                    } else {
                        pixels[y * imageSize + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, imageSize, 0, 0, imageSize, imageSize);
            if (logoImage != null) {
                bitmap = overlayLogo(bitmap, logoImage, logoScale);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap qrBitmap, @Nullable Bitmap logoBitmap, float logoScale) {
        if (qrBitmap == null)
            return null;
        if (logoBitmap == null)
            return qrBitmap;
        // A scale outside 0 to 1 is replaced by 0.2.
        if (logoScale < 0 || logoScale > 1) {
            logoScale = 0.2f;
        }
        int QR_WIDTH = qrBitmap.getWidth();
        int QR_HEIGHT = qrBitmap.getHeight();
        int LOGO_WIDTH = logoBitmap.getWidth();
        int LOGO_HEIGHT = logoBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        // The canvas scales about the centre so the logo ends up logoScale times the QR size. For
        // a 400-pixel QR, scale 0.2 and a 100-pixel logo, the factor is 0.8: the logo is drawn at
        // 150 and ends up 80 pixels wide, centred at 200.
        canvas.scale((QR_WIDTH * logoScale) / LOGO_WIDTH,
                (QR_HEIGHT * logoScale) / LOGO_HEIGHT,
                QR_WIDTH / 2, QR_HEIGHT / 2);
        canvas.drawBitmap(logoBitmap, QR_WIDTH / 2 - LOGO_WIDTH / 2, QR_HEIGHT / 2 - LOGO_HEIGHT / 2, null);
        return bitmap;
    }

}
