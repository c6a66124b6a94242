/*
 * Connects the thirteen view fields of ContractInfoConfirmActivity to their views and routes
 * clicks on six of them to the activity's single onClick, which switches on the view id. Each
 * click view is found once, cast into its field, kept in its own field here, and given a
 * debouncing listener. unbind later nulls the activity's fields, removes those six listeners and
 * throws if called a second time.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ContractInfoConfirmActivity_ViewBinding<T extends ContractInfoConfirmActivity> implements Unbinder {
    protected  T  target;

    /**
     * These six references are kept so unbind can remove the listeners it set.
     */
    private View  checkBoxView;

    private View  llInvestorInfoView;

    private View  llRiskPromptView;

    private View  submitView;

    private View  tvCrsConfirmView;

    private View  tvInvestorInfoConfirmView;

    @UiThread
    public ContractInfoConfirmActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.tvRiskTitle = Utils.findRequiredViewAsType(view, R.id.tv_risk_title, "field 'tvRiskTitle'", TextView.class);
        target.tvRishLevel = Utils.findRequiredViewAsType(view, R.id.tv_risk_level, "field 'tvRishLevel'", TextView.class);
        target.llCrsConfirmContainer = Utils.findRequiredViewAsType(view, R.id.ll_crs_confirm_container, "field 'llCrsConfirmContainer'", LinearLayout.class);
        target.llCrsConfirm = Utils.findRequiredViewAsType(view, R.id.ll_crs_confirm, "field 'llCrsConfirm'", LinearLayout.class);
        // findRequiredView throws if the id is missing, and its message names both the field and
        // the method.
        View clickView = Utils.findRequiredView(view, R.id.tv_crs_confirm, "field 'tvCrsConfirm' and method 'onClick'");
        target.tvCrsConfirm = Utils.castView(clickView, R.id.tv_crs_confirm, "field 'tvCrsConfirm'", TextView.class);
        this.tvCrsConfirmView = clickView;
        // Every debounced listener calls the same target.onClick, which handles the view by id and
        // then re-evaluates the next button.
        this.tvCrsConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCrsStatus = Utils.findRequiredViewAsType(view, R.id.tv_crs_status, "field 'tvCrsStatus'", TextView.class);
        target.llInvestorContainer = Utils.findRequiredViewAsType(view, R.id.ll_investor_container, "field 'llInvestorContainer'", LinearLayout.class);
        target.llInvestorInfoConfirm = Utils.findRequiredViewAsType(view, R.id.ll_investor_info_confirm, "field 'llInvestorInfoConfirm'", LinearLayout.class);
        clickView = Utils.findRequiredView(view, R.id.tv_investor_info_confirm, "field 'tvInvestorInfoConfirm' and method 'onClick'");
        target.tvInvestorInfoConfirm = Utils.castView(clickView, R.id.tv_investor_info_confirm, "field 'tvInvestorInfoConfirm'", TextView.class);
        this.tvInvestorInfoConfirmView = clickView;
        this.tvInvestorInfoConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_investor_info, "field 'llInvestorInfo' and method 'onClick'");
        target.llInvestorInfo = Utils.castView(clickView, R.id.ll_investor_info, "field 'llInvestorInfo'", LinearLayout.class);
        this.llInvestorInfoView = clickView;
        this.llInvestorInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_risk_prompt, "field 'llRiskPrompt' and method 'onClick'");
        target.llRiskPrompt = Utils.castView(clickView, R.id.ll_risk_prompt, "field 'llRiskPrompt'", LinearLayout.class);
        this.llRiskPromptView = clickView;
        this.llRiskPromptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The check box gets a click listener rather than a checked-change listener, so user taps
        // reach onClick but setChecked calls do not.
        clickView = Utils.findRequiredView(view, R.id.checkbox, "field 'checkBox' and method 'onClick'");
        target.checkBox = Utils.castView(clickView, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        this.checkBoxView = clickView;
        this.checkBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(clickView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.submitView = clickView;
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
        // target is null after a first unbind, so a repeat call throws.
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            boundTarget.tvRiskTitle = null;
            boundTarget.tvRishLevel = null;
            boundTarget.llCrsConfirmContainer = null;
            boundTarget.llCrsConfirm = null;
            boundTarget.tvCrsConfirm = null;
            boundTarget.tvCrsStatus = null;
            boundTarget.llInvestorContainer = null;
            boundTarget.llInvestorInfoConfirm = null;
            boundTarget.tvInvestorInfoConfirm = null;
            boundTarget.llInvestorInfo = null;
            boundTarget.llRiskPrompt = null;
            boundTarget.checkBox = null;
            boundTarget.btnSubmit = null;
            // The listener closures hold their own final copy of the activity, so removing them
            // below is what lets go of it.
            this.target = null;
            this.tvCrsConfirmView.setOnClickListener(null);
            this.tvCrsConfirmView = null;
            this.tvInvestorInfoConfirmView.setOnClickListener(null);
            this.tvInvestorInfoConfirmView = null;
            this.llInvestorInfoView.setOnClickListener(null);
            this.llInvestorInfoView = null;
            this.llRiskPromptView.setOnClickListener(null);
            this.llRiskPromptView = null;
            this.checkBoxView.setOnClickListener(null);
            this.checkBoxView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
