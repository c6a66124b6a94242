/*
 * Connects MaterialActivity's fields to the views in its layout and sends taps on the submit
 * button to onSubmit through a debouncing listener. unbind clears the fields, the listener and the
 * target so the activity is no longer referenced.
 */
package com.dorrefen.investment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MaterialActivity_ViewBinding<T extends MaterialActivity> implements Unbinder {
    protected T target;

    private View submitClickView;

    @UiThread
    public MaterialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; a missing or wrongly typed view
        // makes ButterKnife throw with the given description.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitClickView = view;
        // DebouncingOnClickListener drops clicks that follow another too closely, in addition to
        // the activity's own throttle in onSubmit.
        submitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.btnSubmit = null;
        target.llContainer = null;
        // Removing the listener releases the anonymous class's reference to target.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        target = null;
    }
}
