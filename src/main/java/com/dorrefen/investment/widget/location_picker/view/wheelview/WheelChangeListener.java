package com.dorrefen.investment.widget.location_picker.view.wheelview;

/**
 * 滚轮当前项变化回调（滚动过程中也会回调）。
 */
public interface WheelChangeListener {
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
