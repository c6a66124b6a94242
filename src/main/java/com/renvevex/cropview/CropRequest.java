package com.renvevex.cropview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * What a CropView is to crop: the source image and the shape of the crop frame. Built by
 * CropView.of(uri); initialize loads the image into the view.
 */
public class CropRequest {
    private final CropView cropView;
    private final Uri source;
    private int aspectX;
    private int aspectY;

    CropRequest(CropView cropView, Uri source) {
        this.cropView = cropView;
        this.source = source;
    }

    /** A square crop frame. Without it the frame takes the whole view. */
    public CropRequest asSquare() {
        aspectX = 1;
        aspectY = 1;
        return this;
    }

    /**
     * Decodes the image, no larger than the screen's longer side and upright as its EXIF says,
     * and shows it in the view. An image that can't be read leaves the view empty.
     */
    public void initialize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        cropView.setup(decode(activity, source, maxSide), aspectX, aspectY);
    }

    private static Bitmap decode(Context context, Uri uri, int maxSide) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maxSide) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees;
            try (InputStream in = resolver.openInputStream(uri)) {
                degrees = exifRotation(new ExifInterface(in));
            }
            if (degrees != 0) {
                Matrix rotation = new Matrix();
                rotation.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int exifRotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
