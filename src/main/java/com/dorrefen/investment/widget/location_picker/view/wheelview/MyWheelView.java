package com.dorrefen.investment.widget.location_picker.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择，停下时对齐到最近一项；中间一项为当前项。
 */
public class MyWheelView extends View {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * 滚动位置（像素），第 i 项居中时为 i * itemHeight
     */
    private int scrollPosition = 0;
    private int itemHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2.5f);
        scroller = new Scroller(context);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scroller.forceFinished(true);
        // 新数据条数变少时，当前项落到最后一项
        int count = getItemsCount();
        int item = count == 0 ? 0 : Math.min(currentItem, count - 1);
        scrollPosition = item * itemHeight;
        updateCurrentItem(item);
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的下标取最近的有效项；当前项变化时通知监听。
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollPosition = index * itemHeight;
        updateCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangeListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void updateCurrentItem(int item) {
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (WheelChangeListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    private int maxScroll() {
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    private void scrollToPosition(int position) {
        scrollPosition = Math.max(0, Math.min(position, maxScroll()));
        updateCurrentItem(Math.round(scrollPosition / (float) itemHeight));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float centerX = getWidth() / 2f;
        // 中间一项上下的分割线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int first = Math.max(0, scrollPosition / itemHeight - visibleItems / 2 - 1);
        int last = Math.min(count - 1, scrollPosition / itemHeight + visibleItems / 2 + 1);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= last; i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollPosition;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(i == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
            // 离中间越远越淡
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.3f)));
            canvas.drawText(text, 0, text.length(), centerX, y + baselineOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollToPosition(scrollPosition - (int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > 300) {
                    scroller.fling(0, scrollPosition, 0, -velocityY, 0, 0, 0, maxScroll());
                    invalidate();
                } else {
                    snapToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToPosition(scroller.getCurrY());
            if (scroller.isFinished()) {
                snapToItem();
            } else {
                invalidate();
            }
        }
    }

    /**
     * 对齐到最近一项
     */
    private void snapToItem() {
        int target = Math.round(scrollPosition / (float) itemHeight) * itemHeight;
        if (target != scrollPosition) {
            scroller.startScroll(0, scrollPosition, 0, target - scrollPosition, 200);
            invalidate();
        }
    }
}
