/*
 * Binds two checkboxes of OrdinaryToProfessionalActivity into its fields and routes clicks on the
 * two option rows to its onCheck. The rows are click sources only and are kept privately so that
 * unbind can detach their listeners. unbind nulls the fields, removes the listeners and then nulls
 * target, so a second call throws.
 */
package com.dorrefen.investment.investors;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class OrdinaryToProfessionalActivity_ViewBinding<T extends OrdinaryToProfessionalActivity> implements Unbinder {
    protected T target;
    private View viewItemOne;
    private View viewItemTwo;

    @UiThread
    public OrdinaryToProfessionalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The checkboxes are fields only. The taps that change them come from the item rows bound
        // below.
        target.checkBoxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkBoxOne'", CheckBox.class);
        target.checkBoxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkBoxTwo'", CheckBox.class);
        // item_one is not stored on the activity. onCheck identifies it by v.getId().
        View view = Utils.findRequiredView(source, R.id.item_one, "method 'onCheck'");
        viewItemOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheck(v);
            }
        });
        // Both rows share onCheck, which relies on the view id to decide which box to check and
        // which letter to store.
        view = Utils.findRequiredView(source, R.id.item_two, "method 'onCheck'");
        viewItemTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheck(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind throw instead of calling methods on views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkBoxOne = null;
        target.checkBoxTwo = null;

        viewItemOne.setOnClickListener(null);
        viewItemOne = null;

        viewItemTwo.setOnClickListener(null);
        viewItemTwo = null;

        this.target = null;
    }
}
