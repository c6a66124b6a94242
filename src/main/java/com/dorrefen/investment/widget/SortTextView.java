package com.dorrefen.investment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 可排序的表头：文字右侧画上下两个小三角，当前排序方向的三角高亮。
 * sortBy：0 未排序，1 升序，2 降序。
 */
public class SortTextView extends AppCompatTextView {

    public static final int SORT_NONE = 0;
    public static final int SORT_ASC = 1;
    public static final int SORT_DESC = 2;

    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int ACTIVE_COLOR = 0xFF2F80ED;

    private int sortBy = SORT_NONE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowGap;

    public SortTextView(Context context) {
        this(context, null);
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        arrowGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // 右侧留出画三角的位置
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (arrowWidth + arrowGap * 2), getPaddingBottom());
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
        invalidate();
    }

    /**
     * 恢复为未排序。
     */
    public void clear() {
        setSortBy(SORT_NONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = getPaint().measureText(getText().toString());
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // 文字居中时三角紧跟文字，否则靠右
        float left = getPaddingLeft() + Math.min(contentWidth, (contentWidth + textWidth) / 2) + arrowGap;
        if ((getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) != android.view.Gravity.CENTER_HORIZONTAL) {
            left = getWidth() - getPaddingRight() + arrowGap;
        }
        float centerY = getHeight() / 2f;
        float half = arrowWidth / 2;

        paint.setColor(sortBy == SORT_ASC ? ACTIVE_COLOR : NORMAL_COLOR);
        path.reset();
        path.moveTo(left, centerY - 1);
        path.lineTo(left + arrowWidth, centerY - 1);
        path.lineTo(left + half, centerY - 1 - half);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(sortBy == SORT_DESC ? ACTIVE_COLOR : NORMAL_COLOR);
        path.reset();
        path.moveTo(left, centerY + 1);
        path.lineTo(left + arrowWidth, centerY + 1);
        path.lineTo(left + half, centerY + 1 + half);
        path.close();
        canvas.drawPath(path, paint);
    }
}
