package com.prilania.cysdk.circle;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 标签窗口中盖在被圈选元素上的高亮块
 */
public class HighlightView extends View {

    public HighlightView(Context context) {
        super(context);
    }

    /**
     * 按屏幕坐标摆放；标签窗口铺满屏幕且位于原点，所以屏幕坐标即窗口内坐标
     */
    public void setBounds(Rect rect) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        setLayoutParams(params);
    }
}
