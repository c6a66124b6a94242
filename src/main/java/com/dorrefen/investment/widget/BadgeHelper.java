package com.dorrefen.investment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 目标控件右上角的小红点。用法：
 * new BadgeHelper(ctx).setBadgeType(0).setBadgeOverlap(true, true).setBadgeMargins(...).bindToTargetView(view)，
 * 之后用 setBadgeEnable 显示或隐藏。
 */
public class BadgeHelper extends View {

    /**
     * 小红点
     */
    public static final int TYPE_POINT = 0;

    private static final int BADGE_COLOR = 0xFFF5475A;
    private static final int POINT_SIZE_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeType = TYPE_POINT;
    private boolean isOverlap = true;
    private boolean ignoreTargetPadding = true;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    public BadgeHelper(Context context) {
        super(context);
        paint.setColor(BADGE_COLOR);
    }

    /**
     * 目前只有 TYPE_POINT（小红点）。
     */
    public BadgeHelper setBadgeType(int type) {
        badgeType = type;
        return this;
    }

    /**
     * @param isOverlap           红点是否压在目标控件上（否则放在目标右上方外侧）
     * @param ignoreTargetPadding 定位时是否忽略目标控件的内边距
     */
    public BadgeHelper setBadgeOverlap(boolean isOverlap, boolean ignoreTargetPadding) {
        this.isOverlap = isOverlap;
        this.ignoreTargetPadding = ignoreTargetPadding;
        return this;
    }

    /**
     * 边距，单位 dp，相对目标控件的右上角。
     */
    public BadgeHelper setBadgeMargins(int left, int top, int right, int bottom) {
        leftMargin = dp(left);
        topMargin = dp(top);
        rightMargin = dp(right);
        bottomMargin = dp(bottom);
        return this;
    }

    public void setBadgeEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 用一个 FrameLayout 替换目标控件在父布局中的位置，目标和红点都放入其中。
     */
    public void bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        container.setClipChildren(false);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = dp(POINT_SIZE_DP);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        badgeParams.leftMargin = leftMargin;
        badgeParams.topMargin = topMargin + (ignoreTargetPadding ? 0 : target.getPaddingTop());
        badgeParams.rightMargin = rightMargin + (ignoreTargetPadding ? 0 : target.getPaddingRight());
        badgeParams.bottomMargin = bottomMargin;
        if (!isOverlap) {
            // 把红点移到目标右上方外侧
            badgeParams.topMargin -= size;
            badgeParams.rightMargin -= size;
        }
        container.addView(this, badgeParams);
        parent.addView(container, index, targetParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
