/*
 * Assigns CheckCallPayActivity's four view fields from the inflated layout and clears them again
 * on unbind, so the activity's views are not held after unbinding.
 */
package com.dorrefen.investment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class CheckCallPayActivity_ViewBinding<T extends CheckCallPayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CheckCallPayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout change fails at bind time rather than later.
        target.tvCallPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_amount, "field 'tvCallPayAmount'", TextView.class);
        target.tvCallPayPhase = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_phase, "field 'tvCallPayPhase'", TextView.class);
        target.tvOtherExpense = Utils.findRequiredViewAsType(source, R.id.tv_other_expense, "field 'tvOtherExpense'", TextView.class);
        target.llPhase = Utils.findRequiredViewAsType(source, R.id.ll_phase, "field 'llPhase'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and returns, so repeated calls do nothing.
        if (target == null) {
            return;
        }
        target.tvCallPayAmount = null;
        target.tvCallPayPhase = null;
        target.tvOtherExpense = null;
        target.llPhase = null;
        target = null;
    }
}
