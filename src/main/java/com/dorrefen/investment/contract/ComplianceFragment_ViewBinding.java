/*
 * Binds a ComplianceFragment's check box and submit button from its view and forwards button
 * clicks to the fragment's onClick. unbind clears those fields and the listener, and throws if
 * called a second time.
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

public class ComplianceFragment_ViewBinding<T extends ComplianceFragment> implements Unbinder {
    protected  T  target;

    private View  submitView;

    @UiThread
    public ComplianceFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The button is looked up once as a plain view and then cast, so one reference serves both
        // the field and the click listener.
        view = Utils.findRequiredView(view, R.id.btn_submit, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.btn_submit, "field 'button'", Button.class);
        this.submitView = view;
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
        // target is already null after a first unbind, so a repeat call throws.
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            boundTarget.checkBox = null;
            boundTarget.button = null;
            this.target = null;
            // Removing the listener drops the closure that still holds the fragment.
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
