/*
 * Binds ChooseProductTermActivity's Next button and row container, and sends button clicks to its
 * onClick. The constructor throws if either id is missing or if the button has the wrong type. The
 * button view is kept in viewSubmit so that unbind can remove the listener as well as null the
 * fields. A second unbind throws IllegalStateException.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChooseProductTermActivity_ViewBinding<T extends ChooseProductTermActivity> implements Unbinder {
    protected T target;

    private View viewSubmit;

    @UiThread
    public ChooseProductTermActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener wraps the button's click, which calls target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call fails the check above.
        this.target = null;

        target.btnSubmit = null;
        target.llContainer = null;

        // Removing the listener drops the reference it holds to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
