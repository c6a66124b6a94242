/*
 * Click handler that closes the EditWindow it was built with, so any view it is set on acts as a
 * dismiss control for that window.
 */
package com.prilania.cysdk.circle;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissEditWindowClickListener implements View.OnClickListener {
    private EditWindow editWindow;

    DismissEditWindowClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        editWindow.dismiss();
    }
}
