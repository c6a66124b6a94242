/*
 * Wires a CRSSupplementActivity's two check boxes and submit button from an inflated view, routes
 * button clicks to the activity's onClick, and later undoes all of it. The constructor must run
 * before the activity touches those fields, and unbind may run only once.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class CRSSupplementActivity_ViewBinding<T extends CRSSupplementActivity> implements Unbinder {
    protected  T  target;

    private View  submitView;

    @UiThread
    public CRSSupplementActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.checkBoxOne = Utils.findRequiredViewAsType(view, R.id.checkbox_one, "field 'checkBoxOne'", CheckBox.class);
        target.checkBoxTwo = Utils.findRequiredViewAsType(view, R.id.checkbox_two, "field 'checkBoxTwo'", CheckBox.class);
        // The view parameter is reused to hold the button, so any lookup added after this point
        // would search inside the button instead of the root view.
        view = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.submitView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // has run its posted reset, so a quick double tap submits once.
        this.submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T boundTarget = this.target;
        // After a first unbind the target is null, so a repeat call throws instead of clearing
        // twice.
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            boundTarget.checkBoxOne = null;
            boundTarget.checkBoxTwo = null;
            boundTarget.btnSubmit = null;
            this.target = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
