/*
 * Binds LoginActivity's views. The constructor looks up each required view in source by id and
 * casts it into the target's field. It also attaches debouncing click listeners, which call
 * onClick for the clear icon and onEyeClick for the eye icon. It keeps those two views so that
 * unbind can detach their listeners and null every field; unbind then marks the binding as
 * cleared, so a second call throws.
 */
package com.dorrefen.investment.login;

import android.support.annotation.CallSuper;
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener the constructor sets on it.
   */
  private View ifClearView;

  private View ifEyeView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.if_clear, "field 'ifClear' and method 'onClick'");
    target.ifClear = Utils.castView(view, R.id.if_clear, "field 'ifClear'", IconFontView.class);
    ifClearView = view;
    // DebouncingOnClickListener drops a click that follows one just handled, which damps double
    // taps before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ifPhone = Utils.findRequiredViewAsType(source, R.id.if_phone, "field 'ifPhone'", IconFontView.class);
    target.ifPassword = Utils.findRequiredViewAsType(source, R.id.if_password, "field 'ifPassword'", IconFontView.class);
    view = Utils.findRequiredView(source, R.id.if_eye, "field 'ifEye' and method 'onEyeClick'");
    target.ifEye = Utils.castView(view, R.id.if_eye, "field 'ifEye'", IconFontView.class);
    ifEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClick();
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBoxAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLogin = null;
    target.llPhone = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvWarningPhone = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.ifClear = null;
    target.ifPhone = null;
    target.ifPassword = null;
    target.ifEye = null;
    target.tvAgree = null;
    target.checkBoxAgree = null;

    // The listeners are removed before the views are dropped, so the views no longer call into the
    // activity.
    ifClearView.setOnClickListener(null);
    ifClearView = null;
    ifEyeView.setOnClickListener(null);
    ifEyeView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
