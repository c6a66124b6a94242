/*
 * Binds TransactionDetailActivity's web container and purchase button from the source view.
 * Purchase clicks go through a debouncing listener to onPurchaseClick. unbind nulls those fields
 * and removes the listener, and a second unbind call throws.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class TransactionDetailActivity_ViewBinding<T extends TransactionDetailActivity> implements Unbinder {
  protected T target;

  private View purchaseView;

  @UiThread
  public TransactionDetailActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
    // The button view is kept in its own field so unbind can remove its listener after the
    // activity's reference has been nulled.
    purchaseView = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchase' and method 'onPurchaseClick'");
    activity.btnPurchase = Utils.castView(purchaseView, R.id.btn_purchase, "field 'btnPurchase'", Button.class);
    purchaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickSource) {
        activity.onPurchaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llWebContainer = null;
    target.btnPurchase = null;

    purchaseView.setOnClickListener(null);
    purchaseView = null;

    this.target = null;
  }
}
