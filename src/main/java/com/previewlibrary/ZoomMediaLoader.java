package com.previewlibrary;

import com.previewlibrary.loader.ImageLoader;

/**
 * Holds the one image loader the preview pages load their pictures with. The app sets it once at
 * start with init.
 */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    private volatile ImageLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }
}
