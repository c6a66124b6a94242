/*
 * A ScrollView that passes each scroll-offset change, with the new and previous positions, to one
 * optional listener after its own handling.
 */
package com.dorrefen.investment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ToolbarScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onScroll(int l, int t, int oldL, int oldT);
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnObservableScrollViewListener(OnScrollChangedListener l) {
        listener = l;
    }

    public ToolbarScrollView(Context context) {
        super(context);
    }

    public ToolbarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's scroll state is already updated when the listener is
        // called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }

}
