package com.prilania.cysdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

import com.prilania.cysdk.collection.CollectionManager;

/**
 * 圈选弹窗内容的根视图。标记为忽略，弹窗里的点击不作为应用的点击上报。
 */
public class CYCircleRootPanel extends FrameLayout {

    public CYCircleRootPanel(Context context) {
        super(context);
        CollectionManager.ignoredView(this);
    }
}
