/*
 * Sizes a TextureView to keep a requested width:height ratio inside the space its parent offers.
 * setAspectRatio stores the ratio and requests a new layout, and onMeasure applies it.
 */
package com.dorrefen.investment.recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 自动调整大小的TextureView：
 * 根据width/height窗口进行预览尺寸的调整，以防图（视）片被裁剪或拉伸
 */
public class AutoFitTextureView extends TextureView {
    private int width = 0;
    private int height = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int mWidth, int mHeight) {
        if (mWidth < 0 || mHeight < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        width = mWidth;
        height = mHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero in either part means no ratio is set, so the view takes the full size offered.
        if (this.width == 0 || this.height == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        // Example: a ratio of 4:3 in 1080x1920 gives 4*1920/3=2560, which is more than 1080, so
        // the view is 1080 wide and 3*1080/4=810 tall.
        if (width < this.width * height / this.height) {
            setMeasuredDimension(width, this.height * width / this.width);
        } else {
            setMeasuredDimension(this.width * height / this.height, height);
        }
    }

}
