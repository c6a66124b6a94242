/*
 * Connects SubscriptionActivity to its layout: the constructor finds each required view by ID,
 * casts it and stores it in the activity's fields. It also attaches click listeners that call the
 * activity's onClick or onCheckBoxClicked. The views that get listeners are kept here so unbind
 * can detach them. unbind clears every field and listener and may run only once per binding.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

/**
 * Takes the activity type as a bound parameter, so the binding works on subclasses of
 * SubscriptionActivity.
 */
public class SubscriptionActivity_ViewBinding<T extends SubscriptionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View rlAddAccountView;

  private View btnSubmitView;

  private View checkBoxOnlineView;

  private View checkBoxTransferView;

  private View ruleView;

  /**
   * Must run on the UI thread after the layout is set. findRequiredView throws if an ID is missing
   * from source, and castView throws if the view has the wrong type, so a layout mismatch fails
   * here rather than later. DebouncingOnClickListener drops rapid repeat clicks, so a double tap
   * on submit reaches the handler once.
   */
  @UiThread
  public SubscriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_account, "field 'rlAddAccount' and method 'onClick'");
    target.rlAddAccount = Utils.castView(view, R.id.rl_add_account, "field 'rlAddAccount'", RelativeLayout.class);
    rlAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayMethodTitle = Utils.findRequiredViewAsType(source, R.id.ll_pay_method_title, "field 'tvPayMethodTitle'", TextView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.llPayOnline = Utils.findRequiredViewAsType(source, R.id.ll_pay_online, "field 'llPayOnline'", LinearLayout.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    // The checkboxes get a click listener as well as the activity's checked-change listeners;
    // setOnClickListener leaves the other listener in place.
    view = Utils.findRequiredView(source, R.id.checkbox_online, "field 'checkBoxOnline' and method 'onCheckBoxClicked'");
    target.checkBoxOnline = Utils.castView(view, R.id.checkbox_online, "field 'checkBoxOnline'", CheckBox.class);
    checkBoxOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_transfer, "field 'checkBoxTransfer' and method 'onCheckBoxClicked'");
    target.checkBoxTransfer = Utils.castView(view, R.id.checkbox_transfer, "field 'checkBoxTransfer'", CheckBox.class);
    checkBoxTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked(v);
      }
    });
    // The rule link is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and the listeners attached in the constructor, so detached
   * views no longer call back into the activity. A second call throws instead of dereferencing the
   * cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.tvPayMethodTitle = null;
    target.llPayMethod = null;
    target.llPayOnline = null;
    target.tvOnline = null;
    target.checkBoxOnline = null;
    target.checkBoxTransfer = null;

    rlAddAccountView.setOnClickListener(null);
    rlAddAccountView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    checkBoxOnlineView.setOnClickListener(null);
    checkBoxOnlineView = null;
    checkBoxTransferView.setOnClickListener(null);
    checkBoxTransferView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;

    this.target = null;
  }
}
