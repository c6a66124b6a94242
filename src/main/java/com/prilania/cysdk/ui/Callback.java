package com.prilania.cysdk.ui;

/**
 * Self defined Callback interface
 */
public interface Callback {

    /**
     * Called when the caller's work completes; no result is passed.
     */
    void onFinish();

}
