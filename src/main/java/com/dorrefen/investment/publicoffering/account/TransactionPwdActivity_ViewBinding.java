/*
 * Binds the eight password-screen views into TransactionPwdActivity's fields by id and routes
 * clicks on the two eye icons and the submit button to the activity's onClick handlers. Build it
 * once the layout exists. unbind later clears the fields and the three click listeners, and may be
 * called only once.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class TransactionPwdActivity_ViewBinding<T extends TransactionPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are also kept here, so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewIfEye;

  private View viewIfEyeRepeat;

  private View viewSubmit;

  @UiThread
  public TransactionPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // findRequiredView throws, naming this field and method, if the layout lacks the id. castView
    // then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.if_eye, "field 'ifEye' and method 'onClick'");
    target.ifEye = Utils.castView(view, R.id.if_eye, "field 'ifEye'", IconFontView.class);
    viewIfEye = view;
    // DebouncingOnClickListener drops a click that follows too closely on another. Both eye icons
    // call onClick(View), so the activity has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.if_eye_repeat, "field 'ifEyeRepeat' and method 'onClick'");
    target.ifEyeRepeat = Utils.castView(view, R.id.if_eye_repeat, "field 'ifEyeRepeat'", IconFontView.class);
    viewIfEyeRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPasswordPrompt = Utils.findRequiredViewAsType(source, R.id.tv_password_prompt, "field 'tvPasswordPrompt'", TextView.class);
    target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    viewSubmit = view;
    // Submit goes to the no-argument onClick overload, so unlike the eye icons the activity
    // receives no view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPassword = null;
    target.ifEye = null;
    target.etPasswordRepeat = null;
    target.ifEyeRepeat = null;
    target.tvPasswordPrompt = null;
    target.tvPasswordError = null;
    target.submitBtn = null;

    // Removing the listeners drops the references these views hold, through the anonymous
    // listeners, to the activity.
    viewIfEye.setOnClickListener(null);
    viewIfEye = null;
    viewIfEyeRepeat.setOnClickListener(null);
    viewIfEyeRepeat = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
