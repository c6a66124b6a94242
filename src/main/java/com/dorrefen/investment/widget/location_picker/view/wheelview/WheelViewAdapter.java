package com.dorrefen.investment.widget.location_picker.view.wheelview;

import android.content.Context;

/**
 * 滚轮数据适配器：条目数与每项显示的文字。
 */
public abstract class WheelViewAdapter {

    protected Context context;

    protected WheelViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /**
     * 第 index 项的文字，可为 null（显示为空）。
     */
    protected abstract CharSequence getItemText(int index);
}
