/*
 * Checked-change listener that passes a toggle's state to the shared CircleManager, so tags are
 * shown while the toggle is checked and hidden while it is unchecked.
 */
package com.prilania.cysdk.circle;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private CircleModeChooserDialog dialog;

    ModeCheckedListener(CircleModeChooserDialog dialog){
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The VdsAgent hook is called first, so the instrumentation records the change before the
        // tag visibility changes.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        CircleManager.getInstance().setTagsVisible(isChecked);
    }
}
