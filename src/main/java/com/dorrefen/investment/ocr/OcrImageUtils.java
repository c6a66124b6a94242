/*
 * Helpers for OCR images: one builds a file in the app's internal files directory, the other
 * decodes a bitmap and returns null on failure instead of throwing.
 */
package com.dorrefen.investment.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class OcrImageUtils {

    /**
     * 获取保存图片的地址
     *
     * @param context         当前上下文
     * @param finalName       保存的图片名称（如果为空则默认名称为ocrPic.jpg）
     * @return 文件
     */
    public static File getImageFile(Context context, String finalName) {
        final String outputFilePath;
        // A null or empty name falls back to "ocrPic.jpg"; any other name is used as given, e.g.
        // "card.jpg" resolves to card.jpg under getFilesDir().
        if (TextUtils.isEmpty(finalName)) {
            outputFilePath = "ocrPic.jpg";
        } else {
            outputFilePath = finalName;
        }
        return new File(context.getFilesDir(), outputFilePath);
    }

    public static Bitmap decodeBitmap(String path) {
        Bitmap bmp = null;
        try {
            // decodeFile returns null when the file is missing or cannot be decoded; any exception
            // it throws is printed and also leads to null.
            bmp = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }


}
