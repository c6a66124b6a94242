/*
 * Binds the five text views and two buttons of the success page into the target's fields, and
 * routes both button clicks to target.onClick through debouncing listeners. The two View fields
 * keep the buttons so that unbind can remove their listeners. unbind then nulls everything and
 * throws if it is called again.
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

public class SubscriptionSuccessActivity_ViewBinding<T extends SubscriptionSuccessActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public SubscriptionSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has the wrong type,
    // naming the field from the quoted text.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvMoney = null;
    target.tvAccount = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Clearing the listeners drops the captured target reference held by each view.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
