package com.renvevex.cropview.scroll;

import android.content.Context;
import android.os.Build;

/**
 * Hides which platform scroller is in use behind one API; obtain instances through create rather
 * than picking a subclass directly.
 */
public abstract class ScrollerCompat {
    abstract public void forceFinished(boolean finished);

    /** Returns whether the scroller has finished scrolling. */
    abstract public boolean isFinished();

    /** Returns how far from the origin the scroller is, in pixels. */
    abstract public int getCurrX();
    /** Returns how far from the origin the scroller is, in pixels. */
    abstract public int getCurrY();
    abstract public boolean computeScrollOffset();

    /**
     * Starts scrolling based on a fling gesture.
     *
     * @param startX
     *            Starting point of the scroll (X)
     * @param startY
     *            Starting point of the scroll (Y)
     * @param velocityX
     *            Initial velocity of the fling (X)
     * @param velocityY
     *            Initial velocity of the fling (Y)
     * @param minX
     *            Minimum X value
     * @param maxX
     *            Maximum X value
     * @param minY
     *            Minimum Y value
     * @param maxY
     *            Maximum Y value
     * @param overX
     *            Horizontal overfling range
     * @param overY
     *            Vertical overfling range
     */
    abstract public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY);

    /**
     * Picks by API level: below 9 gives ScrollerPreGingerbread, 9 through 13 ScrollerGingerbread,
     * and 14 or above ScrollerIcs.
     */
    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < 9) {
            return new ScrollerPreGingerbread(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new ScrollerGingerbread(context);
        } else {
            return new ScrollerIcs(context);
        }
    }
}
