/*
 * Routes clicks on the sign view to OrdinaryToProfessionalTableActivity.onClick(), binding no
 * fields. The view is kept privately so unbind can remove the listener before nulling target, and
 * a second unbind throws.
 */
package com.dorrefen.investment.investors;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class OrdinaryToProfessionalTableActivity_ViewBinding<T extends OrdinaryToProfessionalTableActivity> implements Unbinder {
    protected T target;
    private View viewSign;

    @UiThread
    public OrdinaryToProfessionalTableActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The sign view is not written into the activity, because the activity declares no field
        // for it.
        View view = Utils.findRequiredView(source, R.id.sign, "method 'onClick'");
        viewSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target serves as the bound flag, and a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        viewSign.setOnClickListener(null);
        viewSign = null;

        this.target = null;
    }
}
