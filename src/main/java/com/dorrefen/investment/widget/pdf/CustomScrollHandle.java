package com.dorrefen.investment.widget.pdf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * PDF 右侧的滚动把手：显示当前页码，拖动可快速翻页，停止滚动 1 秒后隐藏。
 */
public class CustomScrollHandle extends RelativeLayout implements ScrollHandle {

    private static final int HANDLE_WIDTH_DP = 40;
    private static final int HANDLE_HEIGHT_DP = 30;

    private final TextView textView;
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private PDFView pdfView;
    private float currentPos;

    public CustomScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadii(new float[]{dp(15), dp(15), 0, 0, 0, 0, dp(15), dp(15)});
        setBackground(background);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(HANDLE_WIDTH_DP), dp(HANDLE_HEIGHT_DP));
        lp.addRule(ALIGN_PARENT_RIGHT);
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    /**
     * @param position 滚动比例，0 为顶部、1 为底部
     */
    @Override
    public void setScroll(float position) {
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        if (pdfView != null) {
            setPosition(position * pdfView.getHeight());
        }
    }

    private void setPosition(float pos) {
        float max = pdfView.getHeight() - getHeight();
        currentPos = Math.max(0, Math.min(pos, max));
        setY(currentPos);
        invalidate();
    }

    @Override
    public void setPageNum(int pageNum) {
        textView.setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        handler.postDelayed(hideRunnable, 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || !shown()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handler.removeCallbacks(hideRunnable);
                setPosition(event.getRawY() - pdfView.getTop() - pdfViewScreenTop() - getHeight() / 2f);
                float range = pdfView.getHeight() - getHeight();
                pdfView.setPositionOffset(range <= 0 ? 0 : currentPos / range);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideDelayed();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * PDFView 父布局在屏幕上的纵坐标
     */
    private int pdfViewScreenTop() {
        int[] location = new int[2];
        ((android.view.View) pdfView.getParent()).getLocationOnScreen(location);
        return location[1];
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
