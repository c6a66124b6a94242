/*
 * Cancel-button handler for the mode chooser dialog: it dismisses the dialog first, then asks the
 * dialog's CircleManager to refresh the tip window.
 */
package com.prilania.cysdk.circle;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ModeChooserCancelListener implements View.OnClickListener {

    private CircleModeChooserDialog dialog;

    ModeChooserCancelListener(CircleModeChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dialog.dismiss();
        //刷新window
        dialog.getCircleManager().refreshTipWindow();
    }
}
