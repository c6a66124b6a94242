/*
 * Wires the result and reason text views and the two buttons of PublicRedemptionErrorActivity.
 * Taps on both buttons go to the activity's single onClick, which tells them apart by view id.
 * Lookups throw if an id is missing from the layout or the view has the wrong type. Each button
 * view is also kept in a private field so unbind can detach its debounced listener even after the
 * target's fields are cleared. unbind nulls the target's four fields, the listeners and then
 * target itself, so a second call throws IllegalStateException.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicRedemptionErrorActivity_ViewBinding<T extends PublicRedemptionErrorActivity> implements Unbinder {
  protected T target;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public PublicRedemptionErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The description names both the field and the method, so a missing btn_left is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right button shares onClick with the left one; the id switch in the activity decides
    // what happens.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets one null check guard every clear that follows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvReason = null;
    target.btnLeft = null;
    target.btnRight = null;
    // Clearing the listener releases the anonymous class that captured target, so the button no
    // longer holds the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    this.target = null;
  }
}
