/*
 * Contract for an image-loading backend: attach a context, load a URL as a bitmap for a fragment
 * via LoadCallback, and cancel that fragment's load.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface ImageLoader {
    void attachContext(@NonNull Context context);
    void loadImage(@NonNull Fragment context, @NonNull String url, @NonNull LoadCallback<Bitmap> callback);
    void cancelLoad(@NonNull Fragment context);
}
