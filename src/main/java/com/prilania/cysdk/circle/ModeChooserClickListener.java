/*
 * Click handler that closes the chooser dialog and then makes the dialog's CircleManager clear its
 * data and close its activity, in that order.
 */
package com.prilania.cysdk.circle;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ModeChooserClickListener implements View.OnClickListener {
    private CircleModeChooserDialog dialog;

    ModeChooserClickListener(CircleModeChooserDialog dialog){
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the VdsAgent hook before any state changes.
        VdsAgent.onClick(this, v);
        dialog.dismiss();
        dialog.getCircleManager().clearData();
        dialog.getCircleManager().closeActivity();
    }
}
