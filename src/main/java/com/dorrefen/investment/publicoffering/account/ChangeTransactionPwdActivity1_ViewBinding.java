/*
 * Binds the views of the ChangeTransactionPwdActivity1 layout into the target's fields by resource
 * id, and adds two debounced click listeners: the root layout calls clickOther and the submit
 * button calls submit. The constructor must run once, on the UI thread, after the layout exists in
 * source. unbind then clears every field and both listeners so the activity's views are not held
 * after teardown. It may be called only once.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class ChangeTransactionPwdActivity1_ViewBinding<T extends ChangeTransactionPwdActivity1> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the root layout.
   */
  private View llRootView;

  private View submitBtnView;

  @UiThread
  public ChangeTransactionPwdActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent from
    // source, so a layout without ll_root stops binding at this step.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'clickOther'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    llRootView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap runs clickOther once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOther();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
    target.tvFormatPhone = Utils.findRequiredViewAsType(source, R.id.tv_format_phone, "field 'tvFormatPhone'", TextView.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    target.ifVerifyCode = Utils.findRequiredViewAsType(source, R.id.if_verify_code, "field 'ifVerifyCode'", IconFontView.class);
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
    target.llVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'llVoiceVerify'", LinearLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The submit button is both a bound field and a click target, so its view is also kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvTitle = null;
    target.llPhone = null;
    target.etPhone = null;
    target.tvWarningPhone = null;
    target.tvFormatPhone = null;
    target.tvGetVerifyCode = null;
    target.ifVerifyCode = null;
    target.llVerifyCode = null;
    target.llVoiceVerify = null;
    target.etVerifyCode = null;
    target.btnSubmit = null;
    target.tvCustomerService = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable.
    llRootView.setOnClickListener(null);
    llRootView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
