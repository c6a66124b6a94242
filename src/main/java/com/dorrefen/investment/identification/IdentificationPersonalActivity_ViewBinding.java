/*
 * Binds the activity's view fields to their views by id and connects the ll_address row's click to
 * onAddressClick. unbind clears the same fields and the listener and may be called only once.
 */
package com.dorrefen.investment.identification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.MySpinner;

public class IdentificationPersonalActivity_ViewBinding<T extends IdentificationPersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  private View addressView;

  @UiThread
  public IdentificationPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.spinnerProfession = Utils.findRequiredViewAsType(source, R.id.spinner_profession, "field 'spinnerProfession'", MySpinner.class);
    target.llSpinnerProffesion = Utils.findRequiredViewAsType(source, R.id.ll_spinner_proffesion, "field 'llSpinnerProffesion'", LinearLayout.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinnerGender'", MySpinner.class);
    target.llSpinnerGender = Utils.findRequiredViewAsType(source, R.id.ll_spinner_gender, "field 'llSpinnerGender'", LinearLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.llBirth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.spinnerNation = Utils.findRequiredViewAsType(source, R.id.spinner_nation, "field 'spinnerNation'", MySpinner.class);
    target.llSpinnerNation = Utils.findRequiredViewAsType(source, R.id.ll_spinner_nation, "field 'llSpinnerNation'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The ll_address row is not stored on the activity; it only carries the click listener.
    addressView = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressClick'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.tvNation = null;
    target.spinnerProfession = null;
    target.llSpinnerProffesion = null;
    target.spinnerGender = null;
    target.llSpinnerGender = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.llPersonal = null;
    target.btnSubmit = null;
    target.tvProfession = null;
    target.tvGender = null;
    target.spinnerNation = null;
    target.llSpinnerNation = null;
    target.tvAddress = null;

    // Removing the listener drops the last reference from the view back to the activity.
    addressView.setOnClickListener(null);
    addressView = null;

    this.target = null;
  }
}
