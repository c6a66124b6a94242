/*
 * Callback contract: checkPattern returns whether an id passes; onSuccess and onFailure report the
 * outcome.
 */
package com.dorrefen.investment.widget.gesturelock.callback;

public interface GestureCallback {
    /**
     * 检查手势密码一致性
     */
    boolean checkPattern(int id);

    void onSuccess();
    /**
     * 失败
     */
    void onFailure();
}
