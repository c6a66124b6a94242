/*
 * Binds ApplyMutualFundActivity's views and click handlers through ButterKnife's Unbinder
 * contract. The constructor looks up every required view in source and casts most of them into the
 * target's fields. Taps on the cycle row, the day row, the bank card row and the rule text go to
 * onClick(View); taps on the submit button go to the no-argument onClick. Each view given a
 * listener is also kept here, so unbind can clear those listeners after nulling the target's
 * fields. Unbind throws on a second call.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ApplyMutualFundActivity_ViewBinding<T extends ApplyMutualFundActivity> implements Unbinder {
    protected T target;

    private View rlAddAccountView;
    private View btnSubmitView;
    private View rlCycleView;
    private View rlDayView;
    private View tvRuleView;

    @UiThread
    public ApplyMutualFundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the layout lacks this id
        // or the view has another type, so a layout mismatch fails at bind time rather than as a
        // later null.
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
        target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
        // The description string names both the field and the handler because this view feeds
        // both; btn_submit below works the same way.
        view = Utils.findRequiredView(source, R.id.rl_add_account, "field 'rlAddAccount' and method 'onClick'");
        target.rlAddAccount = Utils.castView(view, R.id.rl_add_account, "field 'rlAddAccount'", RelativeLayout.class);
        rlAddAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddAccount = Utils.findRequiredViewAsType(source, R.id.tv_add_account, "field 'tvAddAccount'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.tvRateNumber = Utils.findRequiredViewAsType(source, R.id.tv_rate_number, "field 'tvRateNumber'", TextView.class);
        target.tvRateNumberExecution = Utils.findRequiredViewAsType(source, R.id.tv_rate_number_execution, "field 'tvRateNumberExecution'", TextView.class);
        target.tvBankQuota = Utils.findRequiredViewAsType(source, R.id.tv_bank_quota, "field 'tvBankQuota'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The submit button uses the parameterless onClick, which opens the trade password
                // dialog; the other clickable views share onClick(View) and are told apart by id.
                target.onClick();
            }
        });
        // rl_cycle, rl_day and tv_rule have no field in the activity, so they are held only here
        // for unbind to detach.
        view = Utils.findRequiredView(source, R.id.rl_cycle, "method 'onClick'");
        rlCycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_day, "method 'onClick'");
        rlDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields first means any code in the activity that touches these views after
        // unbind sees null rather than a detached view.
        target.tvCycle = null;
        target.tvDay = null;
        target.tvFundName = null;
        target.tvFundCode = null;
        target.rlAddAccount = null;
        target.tvAddAccount = null;
        target.etAmount = null;
        target.tvRateNumber = null;
        target.tvRateNumberExecution = null;
        target.tvBankQuota = null;
        target.tvError = null;
        target.btnSubmit = null;

        // Each listener is set to null so the views stop holding the anonymous classes, which
        // capture the activity.
        rlAddAccountView.setOnClickListener(null);
        rlAddAccountView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        rlCycleView.setOnClickListener(null);
        rlCycleView = null;
        rlDayView.setOnClickListener(null);
        rlDayView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;

        this.target = null;
    }
}
