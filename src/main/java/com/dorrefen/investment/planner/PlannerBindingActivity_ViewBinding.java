/*
 * Fills PlannerBindingActivity's seven bound view fields from a layout and clears them again. The
 * constructor looks up each view by id and fails, naming the field, when an id is missing or the
 * view has another type. No listeners are attached here because the activity sets its own. unbind
 * nulls the same fields and then the target, so a second call throws.
 */
package com.dorrefen.investment.planner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PlannerBindingActivity_ViewBinding<T extends PlannerBindingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlannerBindingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // The btn_submit id fills the field named btnBinding.
    target.btnBinding = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnBinding'", Button.class);
    target.tvTtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTtitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvServiceNumber'", TextView.class);
    target.llBinding = Utils.findRequiredViewAsType(source, R.id.ll_planner_binding, "field 'llBinding'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.btnBinding = null;
    target.tvTtitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.tvServiceNumber = null;
    target.llBinding = null;

    this.target = null;
  }
}
