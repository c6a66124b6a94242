/*
 * Reports the start, the loaded resource or the failure of one load.
 */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface LoadCallback<T> {
    void onLoadStarted();
    void onResourceReady(T resource);
    void onLoadFailed(Drawable errorDrawable);
}
