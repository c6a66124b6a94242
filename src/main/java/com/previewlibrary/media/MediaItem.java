/*
 * Parcelable media entry exposing an image URL and a bounding rectangle.
 */
package com.previewlibrary.media;

import android.graphics.Rect;
import android.os.Parcelable;

public interface MediaItem extends Parcelable {
    Rect getBounds();
    String getUrl();
}
