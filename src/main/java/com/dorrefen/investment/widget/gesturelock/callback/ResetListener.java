package com.dorrefen.investment.widget.gesturelock.callback;

/**
 * 重新设置监听器
 */

public interface ResetListener {
    /**
     * 用户重置
     */
    void onReset();
}
