/*
 * Click handler that reports the click to the instrumentation agent and then dismisses the
 * PCircleDialogFragment it was built for.
 */
package com.prilania.cysdk.circle;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PCircleDismissListener implements View.OnClickListener {

    private PCircleDialogFragment fragment;

    PCircleDismissListener(PCircleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.dismiss();
    }
}
