/*
 * Item click listener bound to a PCircleDialogFragment; each click is only passed to the
 * instrumentation agent, and the fragment is not touched.
 */
package com.prilania.cysdk.circle;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PCircleItemClickListener implements AdapterView.OnItemClickListener{


    public PCircleDialogFragment fragment;


    PCircleItemClickListener(PCircleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
    }


}
