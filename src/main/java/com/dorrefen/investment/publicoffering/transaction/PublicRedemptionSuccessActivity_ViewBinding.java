/*
 * Wires the five text views and two buttons of PublicRedemptionSuccessActivity. The left button
 * calls onLeftClick and the right one onRightClick, each through a debounced listener. The text
 * views only need lookup and a type cast; the buttons are also kept in private fields so unbind
 * can remove their listeners. Lookups throw if an id is missing or the view has the wrong type.
 * unbind clears the target's seven fields, both listeners and target itself, and throws
 * IllegalStateException if called again.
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

public class PublicRedemptionSuccessActivity_ViewBinding<T extends PublicRedemptionSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public PublicRedemptionSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These five views get no listener, so they need no private reference for unbind.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The button is found as a plain View and then cast, because the same instance is stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onLeftClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onLeftClick takes no argument, so the tapped view is dropped.
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onRightClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws before touching the cleared button
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvMoney = null;
    target.tvAccount = null;
    target.btnLeft = null;
    target.btnRight = null;
    // Removing the listener releases the anonymous class that captured target, so the button stops
    // holding the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    this.target = null;
  }
}
