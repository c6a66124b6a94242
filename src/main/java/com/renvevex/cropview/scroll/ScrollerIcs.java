/*
 * Scroller chosen by ScrollerCompat.create on API 14 and up; it reuses the Gingerbread version and
 * sends computeScrollOffset straight to the inherited mScroller.
 */
package com.renvevex.cropview.scroll;

import android.content.Context;

public class ScrollerIcs extends ScrollerGingerbread {
    public ScrollerIcs(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}
