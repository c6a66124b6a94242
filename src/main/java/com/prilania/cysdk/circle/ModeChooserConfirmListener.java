/*
 * Confirm-button handler for the mode chooser dialog that opens a PCircleDialogFragment filled
 * with the dialog's data through the CircleManager, then dismisses the chooser.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ModeChooserConfirmListener implements View.OnClickListener {

    private CircleModeChooserDialog dialog;

    ModeChooserConfirmListener(CircleModeChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Needs at least two data entries; with null, empty or single-item data, or with no top
        // activity, the click does nothing and the chooser stays open.
        if (dialog.getData() == null || dialog.getData().size() <= 1) {
            return;
        }

        //弹出 宝贝选择圈选的界面
        Activity topActivity = dialog.getCircleManager().getActivity();
        if (topActivity == null) {
            return;
        }
        PCircleDialogFragment fragment = new PCircleDialogFragment();
        fragment.initData(topActivity, dialog.getData());
        dialog.getCircleManager().showDialog(fragment, PCircleDialogFragment.class
                .getName());
        dialog.dismiss();
    }
}
