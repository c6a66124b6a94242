// Stand-in for youth Banner 1.4.x (not served by Maven Central): puts one slide's image into the view
// the banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}
