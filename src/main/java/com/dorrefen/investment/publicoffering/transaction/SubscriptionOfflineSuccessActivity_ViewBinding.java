/*
 * Wires the activity's annotated fields and its click handler to the views of its layout, and
 * later undoes that wiring. The constructor looks up each id in the given root view and stores the
 * view in the matching field of the target. For the five clickable ids it also keeps the raw View
 * and installs a listener that forwards to target.onClick. unbind clears all those fields and
 * listeners and can run only once, since it nulls target and throws on a second call.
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

public class SubscriptionOfflineSuccessActivity_ViewBinding<T extends SubscriptionOfflineSuccessActivity> implements Unbinder {
  /**
   * Held until unbind; its null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The five View fields keep the clickable views so that unbind can detach their listeners after
   * the target's own fields have been nulled.
   */
  private View tvAccountNameCopyView;

  private View tvCardNoCopyView;

  private View tvOpenAccountNameCopyView;

  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public SubscriptionOfflineSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent from the layout or its view is
    // not a TextView; the quoted text names the field in that error message.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvOpenAccountName = Utils.findRequiredViewAsType(source, R.id.tv_open_account_name, "field 'tvOpenAccountName'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // typed field and also stored for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_account_name_copy, "field 'tvAccountNameCopy' and method 'onClick'");
    target.tvAccountNameCopy = Utils.castView(view, R.id.tv_account_name_copy, "field 'tvAccountNameCopy'", TextView.class);
    tvAccountNameCopyView = view;
    // DebouncingOnClickListener passes one click and drops further clicks on debounced views until
    // the next frame. A fast double tap on a button therefore starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_copy, "field 'tvCardNoCopy' and method 'onClick'");
    target.tvCardNoCopy = Utils.castView(view, R.id.tv_card_no_copy, "field 'tvCardNoCopy'", TextView.class);
    tvCardNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_account_name_copy, "field 'tvOpenAccountNameCopy' and method 'onClick'");
    target.tvOpenAccountNameCopy = Utils.castView(view, R.id.tv_open_account_name_copy, "field 'tvOpenAccountNameCopy'", TextView.class);
    tvOpenAccountNameCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // A second unbind reaches this check and throws, because the first call ends by setting target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvMoney = null;
    target.tvAccount = null;
    target.tvAccountName = null;
    target.tvCardNo = null;
    target.tvOpenAccountName = null;
    target.tvAccountNameCopy = null;
    target.tvCardNoCopy = null;
    target.tvOpenAccountNameCopy = null;
    target.btnLeft = null;
    // Nulling these fields drops the activity's references to the view tree.
    target.btnRight = null;

    // Removing each listener breaks the link from the view back to the target, which the anonymous
    // listener captured; the field is then nulled so the binding holds no views.
    tvAccountNameCopyView.setOnClickListener(null);
    tvAccountNameCopyView = null;
    tvCardNoCopyView.setOnClickListener(null);
    tvCardNoCopyView = null;
    tvOpenAccountNameCopyView.setOnClickListener(null);
    tvOpenAccountNameCopyView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
