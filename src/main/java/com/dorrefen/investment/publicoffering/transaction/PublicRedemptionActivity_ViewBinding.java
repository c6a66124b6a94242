/*
 * Wires a PublicRedemptionActivity to the views under a root view: it stores the views in the
 * activity's fields and routes taps on six views to the activity's handler methods. The
 * constructor finds each view by id; findRequiredView and findRequiredViewAsType throw if the id
 * is missing or the view has the wrong type. Each tapped view is also kept in a private field so
 * that unbind can remove its listener. Taps go through ButterKnife's DebouncingOnClickListener,
 * which drops a tap that arrives before the previous one has been handled. unbind works once; a
 * second call throws.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicRedemptionActivity_ViewBinding<T extends PublicRedemptionActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewCheckboxOne;

  private View viewCheckboxTwo;

  private View viewIfQuestionMark;

  private View viewBtnSubmit;

  private View viewTvRule;

  private View viewTvAllRedeem;

  @UiThread
  public PublicRedemptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRedemption = Utils.findRequiredViewAsType(source, R.id.et_redemption, "field 'etRedemption'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // The checkbox is fetched as a plain View first because the same view is both cast into a
    // field and given a listener; the description names both bindings so a lookup failure says
    // which one broke.
    view = Utils.findRequiredView(source, R.id.checkbox_one, "field 'checkBoxOne' and method 'onCheck'");
    target.checkBoxOne = Utils.castView(view, R.id.checkbox_one, "field 'checkBoxOne'", CheckBox.class);
    viewCheckboxOne = view;
    // Both checkboxes call the same onCheck, so the handler must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_two, "field 'checkBoxTwo' and method 'onCheck'");
    target.checkBoxTwo = Utils.castView(view, R.id.checkbox_two, "field 'checkBoxTwo'", CheckBox.class);
    viewCheckboxTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    // submit takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // tv_all_redeem and tv_rule get a listener but no field on the target, so only these private
    // references let unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_all_redeem, "method 'onClick'");
    viewTvAllRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.if_question_mark, "method 'clickMark'");
    viewIfQuestionMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs before anything is cleared, so a second call fails here rather than on a view
    // reference that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRedemption = null;
    target.tvBank = null;
    target.checkBoxOne = null;
    target.checkBoxTwo = null;
    target.btnSubmit = null;
    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    viewCheckboxOne.setOnClickListener(null);
    viewCheckboxOne = null;
    viewCheckboxTwo.setOnClickListener(null);
    viewCheckboxTwo = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvAllRedeem.setOnClickListener(null);
    viewTvAllRedeem = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewIfQuestionMark.setOnClickListener(null);
    viewIfQuestionMark = null;

    this.target = null;
  }
}
