/*
 * Shrinks an activity's first content child to the window's visible height while something covers
 * more than a quarter of the root view, and restores the full root height otherwise. A global
 * layout listener, registered once per assist call, recomputes the visible height on each layout
 * pass and only touches the layout params when that height has changed. The listener holds the
 * instance, so it lives as long as the content view's tree observer keeps it.
 */
package com.dorrefen.investment.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听布局变化，按窗口可见区域调整内容视图的高度。
 * <p>
 *
 * 在 Activity 中调用 {@link #assist(android.app.Activity)} 即可。
 */
public class SoftKeyboardResizer {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Call this function in your Activity
     * @param activity the activity to be fixed
     */
    public static void assist(Activity activity) {
        // The new instance is kept alive by the listener it registers, so nothing needs to store
        // it.
        new SoftKeyboardResizer(activity);
    }

    /**
     * 避免键盘弹出的时候遮挡输入框
     *
     * @param activity activity
     */
    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeContent();
            }
        });
        // Set before any later layout pass can call the listener; the cast requires the content
        // child's params to be FrameLayout.LayoutParams.
        contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void possiblyResizeContent() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always applies a height;
        // unchanged heights skip requestLayout and avoid a layout loop.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // With a root of 2000 and a visible height of 1200, the difference of 800 exceeds 500,
            // so the height becomes 1200; a visible height of 1900 gives 100, and the height goes
            // back to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                // 1/4后就会被当成是键盘
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window area left uncovered by system windows such as the soft keyboard.
        return (rect.bottom - rect.top);
    }
}
