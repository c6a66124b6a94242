/*
 * TextView that draws its text with the font stored in the app assets at iconfont/iconfont.ttf, so
 * characters in its text render as that font's glyphs. Every constructor calls setIconFont right
 * after super, and setIconFont gets its Typeface from a holder that loads the asset on first use
 * and caches it in a static field shared by all instances.
 */
package com.dorrefen.investment.widget.iconfont;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 阿里 iconfont实现方式封装的自定义View
 */

public class IconFontView extends TextView {


    public IconFontView(Context context) {
        super(context);
        setIconFont(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconFont(context);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIconFont(context);
    }

    /**
     * Four-argument form of the base constructor, marked for Lollipop and later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setIconFont(context);
    }

    private void setIconFont(Context cxt) {
        setTypeface(TypefaceHolder.loadTypeface(cxt));
    }

    /**
     * 静态字体引用，减少内存开销。
     */
    private static class TypefaceHolder {
        private static Typeface typeface;

        private static Typeface loadTypeface(Context context) {
            // Only the first call reads the asset; later calls, from any instance or context,
            // return the same cached Typeface.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
            }
            return typeface;
        }
    }
}
