package com.renvevex.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public class CropUtil {

    private CropUtil() {
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0-100) to the uri. Returns false when there
     * is no bitmap or the uri can't be written.
     */
    public static boolean saveOutput(Context context, Uri saveUri, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
