package com.dorrefen.investment.widget.gesturelock.callback;

/**
 * Called with the new enabled state each time it changes.
 */
public interface StateListener {
    /**
     * 状态改变
     *
     * @param isOpen 是否启用
     */
    void onStateChanged(boolean isOpen);
}
