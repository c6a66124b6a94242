package com.dorrefen.investment.investors;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

/**
 * Binds the four checkboxes and makes all four row containers call onCheck.
 */
public class ProfessionalInvestorsActivity_ViewBinding<T extends ProfessionalInvestorsActivity> implements Unbinder {
    protected T target;
    private View viewItemOne;
    private View viewItemTwo;
    private View viewItemThree;
    private View viewItemFour;

    @UiThread
    public ProfessionalInvestorsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.checkBoxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkBoxOne'", CheckBox.class);
        target.checkBoxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkBoxTwo'", CheckBox.class);
        target.checkBoxThree = Utils.findRequiredViewAsType(source, R.id.checkbox_three, "field 'checkBoxThree'", CheckBox.class);
        target.checkBoxFour = Utils.findRequiredViewAsType(source, R.id.checkbox_four, "field 'checkBoxFour'", CheckBox.class);
        DebouncingOnClickListener onCheck = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheck(v);
            }
        };
        viewItemOne = Utils.findRequiredView(source, R.id.item_one, "method 'onCheck'");
        viewItemOne.setOnClickListener(onCheck);
        viewItemTwo = Utils.findRequiredView(source, R.id.item_two, "method 'onCheck'");
        viewItemTwo.setOnClickListener(onCheck);
        viewItemThree = Utils.findRequiredView(source, R.id.item_three, "method 'onCheck'");
        viewItemThree.setOnClickListener(onCheck);
        viewItemFour = Utils.findRequiredView(source, R.id.item_four, "method 'onCheck'");
        viewItemFour.setOnClickListener(onCheck);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkBoxOne = null;
        target.checkBoxTwo = null;
        target.checkBoxThree = null;
        target.checkBoxFour = null;

        viewItemOne.setOnClickListener(null);
        viewItemOne = null;
        viewItemTwo.setOnClickListener(null);
        viewItemTwo = null;
        viewItemThree.setOnClickListener(null);
        viewItemThree = null;
        viewItemFour.setOnClickListener(null);
        viewItemFour = null;

        this.target = null;
    }
}
