/*
 * Fills PlannerProfileActivity's nine bound view fields from an inflated layout and clears them on
 * unbind. Each lookup fails, naming the field, if its id is missing or the view has another type.
 * The btn_submit id supplies the field btnContact. No listeners are attached here, so unbind only
 * nulls the fields and the target, and a second unbind throws because the target is already null.
 */
package com.dorrefen.investment.planner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PlannerProfileActivity_ViewBinding<T extends PlannerProfileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlannerProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnContact'", Button.class);
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, and this check detects that case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.tvDetail = null;
    target.tvPosition = null;
    target.btnContact = null;
    target.tvComplain = null;
    target.tvCancel = null;
    target.llMore = null;
    target.llProfile = null;

    this.target = null;
  }
}
