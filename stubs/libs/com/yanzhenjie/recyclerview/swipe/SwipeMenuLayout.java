// Stand-in for recyclerview-swipe 1.0.x (not served by Maven Central): one row of a SwipeMenuRecyclerView,
// the content with the left menu off its left edge and the right menu off its right edge. A sideways
// drag slides the row; on release it settles open when past half a menu, else closed. A tap on the
// content of an open row closes it; a tap on a menu button goes to the recycler view's listener.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends ViewGroup implements Closeable {
    private static final int LEFT_DIRECTION = 1;
    private static final int RIGHT_DIRECTION = -1;
    private static final int SCROLL_DURATION = 200;

    private final SwipeMenuRecyclerView mRecyclerView;
    private final View mContentView;
    private final LinearLayout mLeftMenuView;
    private final LinearLayout mRightMenuView;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
        mContentView = contentView;
        mScroller = new Scroller(getContext());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int height = contentParams != null ? contentParams.height : LayoutParams.WRAP_CONTENT;
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mLeftMenuView = createMenuView(leftMenu, LEFT_DIRECTION);
        mRightMenuView = createMenuView(rightMenu, RIGHT_DIRECTION);
    }

    private LinearLayout createMenuView(SwipeMenu menu, final int direction) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        if (items.isEmpty()) {
            return null;
        }
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.onMenuItemClick(SwipeMenuLayout.this, menuPosition, direction);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (mLeftMenuView != null) {
            mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        if (mRightMenuView != null) {
            mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        if (mLeftMenuView != null) {
            mLeftMenuView.layout(-mLeftMenuView.getMeasuredWidth(), 0, 0, height);
        }
        if (mRightMenuView != null) {
            mRightMenuView.layout(width, 0, width + mRightMenuView.getMeasuredWidth(), height);
        }
    }

    private int leftMenuWidth() {
        return mLeftMenuView == null ? 0 : mLeftMenuView.getMeasuredWidth();
    }

    private int rightMenuWidth() {
        return mRightMenuView == null ? 0 : mRightMenuView.getMeasuredWidth();
    }

    private boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private boolean isOnContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX <= getWidth();
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // With the menu open, a touch on the content is for closing it.
                return isMenuOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    cancelPress(ev);
                }
                if (mDragging) {
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(-leftMenuWidth(), Math.min(rightMenuWidth(), target)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    settle();
                    return true;
                }
                if (isMenuOpen()) {
                    cancelPress(ev);
                    smoothCloseMenu();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > 0 && scrollX > rightMenuWidth() / 2) {
            smoothScrollTo(rightMenuWidth());
            mRecyclerView.onMenuOpened(this);
        } else if (scrollX < 0 && -scrollX > leftMenuWidth() / 2) {
            smoothScrollTo(-leftMenuWidth());
            mRecyclerView.onMenuOpened(this);
        } else {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        mScroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
