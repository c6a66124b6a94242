/*
 * Wires ChangeNicknameActivity to its layout for ButterKnife. The constructor looks up the six
 * views by id, casts them, assigns them to the activity's fields and installs a text watcher that
 * forwards each text change to onNicknameChanged. unbind reverses every step and may run only once
 * per binding.
 */
package com.dorrefen.investment.customer_info;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChangeNicknameActivity_ViewBinding<T extends ChangeNicknameActivity> implements Unbinder {
  protected T target;

  /**
   * The view and watcher are kept so that unbind can detach exactly the listener added here.
   */
  private View nameView;
  private TextWatcher nameWatcher;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the lookup fail
    // instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNicknameChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    nameView = view;
    nameWatcher = new TextWatcher() {
      // Only onTextChanged is forwarded; the other two callbacks stay empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNicknameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInfo = null;
    target.btnSubmit = null;
    target.llRoot = null;
    target.tvError = null;
    target.etName = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;

    this.target = null;
  }
}
