// Stand-in for MPAndroidChart 2.x (JitPack only, re-packaged here under com.prilania; not served by Maven
// Central): a line chart View. It draws every entry of every LineDataSet across the width (value axis
// on the left, optional right axis, x labels at the bottom or top, legend below), with the line, circle,
// fill and value options of each set; animateX reveals the lines from left to right. With touch enabled
// a tap, or a drag when drag is enabled, highlights the nearest x index. The chart always shows all
// entries, so there is no zoom to scale or pinch.
package com.prilania.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.prilania.mikephil.charting.components.Legend;
import com.prilania.mikephil.charting.components.XAxis;
import com.prilania.mikephil.charting.components.YAxis;
import com.prilania.mikephil.charting.data.Entry;
import com.prilania.mikephil.charting.data.LineData;
import com.prilania.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final int FILL_ALPHA = 85;

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();

    private LineData mData;
    private boolean mDrawBorders;
    private String mDescription = "Description";
    private String mNoDataTextDescription;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mPhaseX = 1f;
    private int mHighlightIndex = -1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(dp(10));
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightIndex = -1;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    /** Shown under the "no data" line while the chart has no data. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean hasEntries() {
        if (mData == null || mData.getDataSets() == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getYVals() != null && !set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Number of x positions: the x labels, or the highest x index plus one. */
    private int xCount() {
        int count = mData.getXVals() == null ? 0 : mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        float[] range = valueRange();
        float min = range[0];
        float max = range[1];
        float textHeight = mTextPaint.getTextSize();
        float labelWidth = mTextPaint.measureText(format(max)) + dp(6);
        float legendHeight = Math.max(dp(mLegend.getFormSize()), textHeight) + dp(8);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(getPaddingLeft() + labelWidth,
                getPaddingTop() + dp(8) + (xBottom ? 0 : textHeight + dp(4)),
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? labelWidth : dp(8)),
                getHeight() - getPaddingBottom() - legendHeight - (xBottom ? textHeight + dp(4) : 0));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        drawAxes(canvas, min, max);

        int xCount = xCount();
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, xCount, min, max);
        }
        drawHighlight(canvas, xCount);
        drawLegend(canvas);
        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, mContent.right, mContent.bottom - dp(4), mTextPaint);
        }
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(NO_DATA_TEXT, x, y, mTextPaint);
        if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
            canvas.drawText(mNoDataTextDescription, x, y + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        }
    }

    private float[] valueRange() {
        float min = 0f;
        float max = 0f;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (max == min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float xPos(int xIndex, int xCount) {
        return xCount <= 1 ? mContent.centerX() : mContent.left + mContent.width() * xIndex / (xCount - 1);
    }

    private float yPos(float value, float min, float max) {
        return mContent.bottom - mContent.height() * (value - min) / (max - min);
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    private void drawAxes(Canvas canvas, float min, float max) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.GRAY);
        mTextPaint.setColor(Color.DKGRAY);
        int steps = 4;
        for (int i = 0; i <= steps; i++) {
            float value = min + (max - min) * i / steps;
            float y = yPos(value, min, max);
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), mContent.left - dp(3), y + mTextPaint.getTextSize() / 3, mTextPaint);
            if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(value), mContent.right + dp(3), y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }

        List<String> xVals = mData.getXVals();
        if (xVals == null || xVals.isEmpty()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mContent.bottom + mTextPaint.getTextSize() + dp(2) : mContent.top - dp(4);
        int xCount = xCount();
        // Enough labels to fill the width without overlapping.
        float widest = 1f;
        for (String label : xVals) {
            widest = Math.max(widest, mTextPaint.measureText(label == null ? "" : label));
        }
        int every = Math.max(1, (int) Math.ceil(xVals.size() * (widest + dp(6)) / mContent.width()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += every) {
            if (xVals.get(i) != null) {
                canvas.drawText(xVals.get(i), xPos(i, xCount), y, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int xCount, float min, float max) {
        List<Entry> entries = set.getYVals();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        int shown = Math.max(1, (int) Math.ceil(entries.size() * mPhaseX));
        mPath.reset();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex(), xCount);
            float y = yPos(e.getVal(), min, max);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && shown > 1) {
            Path fill = new Path(mPath);
            float baseline = yPos(Math.max(min, 0f), min, max);
            fill.lineTo(xPos(entries.get(shown - 1).getXIndex(), xCount), baseline);
            fill.lineTo(xPos(entries.get(0).getXIndex(), xCount), baseline);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(FILL_ALPHA);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getCircleColor());
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex(), xCount);
            float y = yPos(e.getVal(), min, max);
            canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(format(e.getVal()), x, y - dp(set.getCircleSize()) - dp(2), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, int xCount) {
        if (mHighlightIndex < 0 || mHighlightIndex >= xCount) {
            return;
        }
        float x = xPos(mHighlightIndex, xCount);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getHighLightColor());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        float formSize = dp(mLegend.getFormSize());
        float gap = dp(6);
        float total = 0f;
        for (LineDataSet set : sets) {
            total += formSize + dp(3) + mTextPaint.measureText(label(set)) + gap;
        }
        float x;
        switch (mLegend.getPosition()) {
            case BELOW_CHART_CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case BELOW_CHART_RIGHT:
                x = getWidth() - getPaddingRight() - total;
                break;
            default:
                x = getPaddingLeft() + dp(4);
                break;
        }
        float centerY = getHeight() - getPaddingBottom() - Math.max(formSize, mTextPaint.getTextSize()) / 2f - dp(4);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mLegend.getTextColor());
        for (LineDataSet set : sets) {
            mPaint.setColor(set.getColor());
            switch (mLegend.getForm()) {
                case CIRCLE:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                    break;
                case LINE:
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(2));
                    canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
                    break;
                default:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                    break;
            }
            x += formSize + dp(3);
            canvas.drawText(label(set), x, centerY + mTextPaint.getTextSize() / 3, mTextPaint);
            x += mTextPaint.measureText(label(set)) + gap;
        }
    }

    private static String label(LineDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries() || mContent.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mDragEnabled)) {
            int xCount = xCount();
            float fraction = (event.getX() - mContent.left) / mContent.width();
            mHighlightIndex = xCount <= 1 ? 0 : Math.round(Math.max(0f, Math.min(1f, fraction)) * (xCount - 1));
            getParent().requestDisallowInterceptTouchEvent(mDragEnabled);
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }
}
