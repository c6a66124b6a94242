/*
 * Connects ReservationResultActivity's three panel fields to its layout and sends clicks on
 * btn_order and btn_contact to the activity's single onClick method, which tells the two apart by
 * view id. unbind nulls the panel fields, detaches both listeners from the kept views and clears
 * target, so a second call throws.
 */
package com.dorrefen.investment.reservation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ReservationResultActivity_ViewBinding<T extends ReservationResultActivity> implements Unbinder {
  protected T target;

  /**
   * The order and contact buttons have no field on the activity. They are kept here only so that
   * unbind can remove their listeners.
   */
  private View viewBtnOrder;

  private View viewBtnContact;

  @UiThread
  public ReservationResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.llFailed = Utils.findRequiredViewAsType(source, R.id.ll_failed, "field 'llFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llWait = null;
    target.llSuccess = null;
    target.llFailed = null;

    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;

    this.target = null;
  }
}
