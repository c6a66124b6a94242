/*
 * Connects RegisterActivity's view fields to the views in its layout and routes three kinds of
 * clicks to the activity's handlers. The constructor looks up each required view in source by id
 * and casts it to the field's type. For the clear icon, the eye icon and the login text, it also
 * keeps the view and attaches a debounced click listener that calls onClearClick, onEyeClick or
 * onLoginClick on the target. unbind reverses all of this: it nulls every field on the target,
 * detaches the three listeners and clears its own target reference, so a second call throws. The
 * constructor needs a source whose layout already contains every listed id.
 */
package com.dorrefen.investment.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener placed on the clear icon. The next two
   * fields do the same for the eye icon and the login text.
   */
  private View viewIfClear;

  private View viewIfEye;

  private View viewTvLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
    // A view that has a click handler is fetched once as a plain View. The same reference is then
    // cast into the field and also given the listener. The description names both the field and
    // the method, so a lookup failure points at either one.
    view = Utils.findRequiredView(source, R.id.if_clear, "field 'ifClear' and method 'onClearClick'");
    target.ifClear = Utils.castView(view, R.id.if_clear, "field 'ifClear'", IconFontView.class);
    viewIfClear = view;
    // The Butter Knife debouncing listener ignores clicks that arrive before it re-enables itself,
    // so a quick double tap reaches onClearClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvFormatPhone = Utils.findRequiredViewAsType(source, R.id.tv_format_phone, "field 'tvFormatPhone'", TextView.class);
    target.tvFormatPassword = Utils.findRequiredViewAsType(source, R.id.tv_format_password, "field 'tvFormatPassword'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.tvWarningPassword = Utils.findRequiredViewAsType(source, R.id.tv_warning_password, "field 'tvWarningPassword'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.if_eye, "field 'ifEye' and method 'onEyeClick'");
    target.ifEye = Utils.castView(view, R.id.if_eye, "field 'ifEye'", IconFontView.class);
    viewIfEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEyeClick();
      }
    });
    target.ifPhone = Utils.findRequiredViewAsType(source, R.id.if_phone, "field 'ifPhone'", IconFontView.class);
    target.ifPassword = Utils.findRequiredViewAsType(source, R.id.if_password, "field 'ifPassword'", IconFontView.class);
    target.ifVerifyCode = Utils.findRequiredViewAsType(source, R.id.if_verify_code, "field 'ifVerifyCode'", IconFontView.class);
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    target.llVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'llVoiceVerify'", LinearLayout.class);
    // The layout id here is checkbox, which differs from the field name. A layout edit must keep
    // that id or binding fails at this line.
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBoxAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind stops here instead of writing
    // to a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRegister = null;
    target.llPhone = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvWarningPhone = null;
    target.ifClear = null;
    target.btnRegister = null;
    target.tvFormatPhone = null;
    target.tvFormatPassword = null;
    target.etVerifyCode = null;
    target.tvWarningPassword = null;
    target.llPassword = null;
    target.tvAgree = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.tvGetVerifyCode = null;
    target.llPolicy = null;
    target.ifEye = null;
    target.ifPhone = null;
    target.ifPassword = null;
    target.ifVerifyCode = null;
    target.llVerifyCode = null;
    target.tvLogin = null;
    target.llVoiceVerify = null;
    target.checkBoxAgree = null;

    // Listeners are removed through the views kept by this class, not through the target's fields,
    // because those fields were nulled just above. Removing them releases the anonymous listeners,
    // which reference the target.
    viewIfClear.setOnClickListener(null);
    viewIfClear = null;
    viewIfEye.setOnClickListener(null);
    viewIfEye = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    this.target = null;
  }
}
