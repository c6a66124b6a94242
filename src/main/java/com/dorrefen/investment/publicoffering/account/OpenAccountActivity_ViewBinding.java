/*
 * Binds the OpenAccountActivity layout views into that activity's fields by resource id, and adds
 * a debounced listener that calls submit when the submit button is tapped. Construct it once on
 * the UI thread with the inflated layout as source. unbind clears every bound field and the
 * listener, and throws if called again.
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

public class OpenAccountActivity_ViewBinding<T extends OpenAccountActivity> implements Unbinder {
  protected T target;

  private View submitBtnView;

  @UiThread
  public OpenAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the given class.
    target.tvModifiedError = Utils.findRequiredViewAsType(source, R.id.tv_modified_error, "field 'tvModifiedError'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvIdNumber'", TextView.class);
    target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'tvExpiration'", TextView.class);
    // The address EditText is looked up under tv_address, and the bank-number TextView below it
    // under et_bank_number; the ids do not match the field kinds.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'etAddress'", EditText.class);
    target.tvAddressError = Utils.findRequiredViewAsType(source, R.id.tv_address_error, "field 'tvAddressError'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'tvBankNumber'", TextView.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditText.class);
    target.tvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'tvPhoneNumberError'", TextView.class);
    View view;
    // The submit view is kept separately because it is the only one with a listener that unbind
    // must remove.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Debouncing ignores a tap that arrives while an earlier click is still being handled, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    target.llVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'llVoiceVerify'", LinearLayout.class);
    target.tvVerifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_verifycode_prompt, "field 'tvVerifyPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvModifiedError = null;
    target.tvName = null;
    target.tvIdNumber = null;
    target.tvExpiration = null;
    target.etAddress = null;
    target.tvAddressError = null;
    target.llBank = null;
    target.tvBankNumber = null;
    target.etBankPhone = null;
    target.tvPhoneNumberError = null;
    target.submitBtn = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.llVoiceVerify = null;
    target.tvVerifyPrompt = null;

    // Removing the listener drops the reference it holds to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
