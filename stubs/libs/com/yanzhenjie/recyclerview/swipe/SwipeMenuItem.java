// Stand-in for recyclerview-swipe 1.0.x (not served by Maven Central; 1.1.x has another API): one menu button: its
// background colour, text (a string resource), text colour and size (sp), width and height (px).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

public class SwipeMenuItem {
    private final Context mContext;
    private int mBackgroundColor;
    private String mText;
    private int mTextColor;
    private int mTextSize;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        mText = mContext.getString(resId);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int sp) {
        mTextSize = sp;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    int getBackgroundColor() {
        return mBackgroundColor;
    }

    String getText() {
        return mText;
    }

    int getTextColor() {
        return mTextColor;
    }

    int getTextSize() {
        return mTextSize;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }
}
