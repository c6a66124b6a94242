package com.prilania.cysdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * SDK 自己的浮层窗口的基类。截图和遍历视图树时跳过这类窗口。
 */
public class PartFrameLayout extends FrameLayout {

    public PartFrameLayout(Context context) {
        super(context);
    }
}
