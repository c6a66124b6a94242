/*
 * Stretches a header view when the user drags down while the scroll view sits at its top, then
 * animates it back to its natural size on release. onFinishInflate picks the header unless
 * setZoomView already set one. onTouchEvent records the header's natural size on a touch after
 * layout and turns downward drag into a width offset. setZoom widens the header, scales its height
 * by the same factor and shifts its left margin to keep it centred. On up or cancel,
 * animateZoomBack runs the offset back to zero and notifies the release listener, while scroll
 * changes go to an optional scroll listener.
 */
package com.dorrefen.investment.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class HeadZoomScrollView extends NestedScrollView {

    private View zoomView;

    /**
     * Touch Y where the current pull began; it is re-read on every move at scroll top until
     * zooming turns true.
     */
    private float y = 0;

    /**
     * Natural header size, captured from the measured header once it is positive; all zoom math is
     * relative to these two values.
     */
    private int zoomViewWidth = 0;
    private int zoomViewHeight = 0;

    /**
     * Set on the first downward move so later moves keep zooming from the same anchor instead of
     * re-reading it.
     */
    private boolean zooming = false;

    // 控制图片放大/缩小位移的比例
    private float scaleRatio = 0.4f;
    // 最大放大2倍
    private float maxScaleTimes = 2.0f;
    // 控制反弹所用的时长的因子
    private float replyRatio = 0.5f;

    private OnReleaseListener onReleaseListener;

    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setZoomView(View view) {
        this.zoomView = view;
    }

    public void setmScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setmScaleTimes(int maxScaleTimes) {
        this.maxScaleTimes = maxScaleTimes;
    }

    public void setmReplyRatio(float replyRatio) {
        this.replyRatio = replyRatio;
    }

    public OnReleaseListener getOnReleaseListener() {
        return onReleaseListener;
    }

    public void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the built-in overscroll edge effect for this view.
        setOverScrollMode(OVER_SCROLL_NEVER);

        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
            // A header given through setZoomView is kept; otherwise the first child of the content
            // ViewGroup is used, if it has one.
            if (zoomView == null) {
                ViewGroup zoomViewGroup = (ViewGroup) getChildAt(0);
                if (zoomViewGroup.getChildCount() > 0)
                    zoomView = zoomViewGroup.getChildAt(0);
            }
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured size is only known after layout, so it is read lazily on touch and retried
        // while either side is zero.
        if (zoomView != null && (zoomViewWidth <= 0 || zoomViewHeight <= 0)) {
            zoomViewWidth = zoomView.getMeasuredWidth();
            zoomViewHeight = zoomView.getMeasuredHeight();
        }

        // Without a header or a usable size, the view behaves as a plain NestedScrollView.
        if (zoomView == null || zoomViewWidth <= 0 || zoomViewHeight <= 0) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                zooming = false;
                animateZoomBack();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first qualifying move sets the anchor to its own Y, so its offset is 0.
                if (zooming || getScrollY() == 0) {
                    if (!zooming) {
                        y = ev.getY();
                    }
                    float nowY = ev.getY();
                    // Example: a 100 px drag below the anchor with scaleRatio 0.4 gives an offset
                    // of 40 px added to the width.
                    int xOffset = (int) ((nowY - y) * scaleRatio);

                    // A drag above the anchor is not consumed and goes to normal scrolling.
                    if (xOffset < 0) {
                        break;
                    }

                    zooming = true;

                    setZoom(xOffset);

                    // Consuming the event stops the scroll view from scrolling while the header
                    // stretches.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


    private void setZoom(float fraction) {
        // Example: natural width 400 and fraction 40 give times 1.1; with maxScaleTimes 2 any
        // fraction above 400 is ignored, leaving the header at its last size.
        float times = (float) ((zoomViewWidth + fraction) / (zoomViewWidth * 1.0));
        if (times > maxScaleTimes) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();
        layoutParams.width = (int) (zoomViewWidth + fraction);
        layoutParams.height = (int) (zoomViewHeight * ((zoomViewWidth + fraction) / zoomViewWidth));

        ((MarginLayoutParams) layoutParams).setMargins(-(layoutParams.width - zoomViewWidth) / 2,
                0, 0, 0);

        // Height scales by the same factor (200 becomes 220 in the example), and the negative left
        // margin of half the extra width (-20) keeps the header centred; the cast needs the
        // header's parent to use MarginLayoutParams.
        zoomView.setLayoutParams(layoutParams);
    }


    private void animateZoomBack() {
        // Current stretch is the measured width beyond the natural width; 0 when the header is not
        // stretched.
        float fraction = zoomView.getMeasuredWidth() - zoomViewWidth;

        if (fraction != 0 && onReleaseListener != null) {
            onReleaseListener.onRelease();
        }

        // Duration is proportional to the stretch: 40 px at replyRatio 0.5 gives 20 ms, and each
        // frame calls setZoom until the offset reaches 0.
        ValueAnimator animator = ObjectAnimator.ofFloat(fraction, 0.0f).setDuration((long) (fraction * replyRatio));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (Float) valueAnimator.getAnimatedValue();
                setZoom(fraction);
            }
        });

        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollListener != null)
            onScrollListener.onScrolled(l, t, oldl, oldt);
    }

    public interface OnReleaseListener {
        void onRelease();
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldL, int oldt);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
