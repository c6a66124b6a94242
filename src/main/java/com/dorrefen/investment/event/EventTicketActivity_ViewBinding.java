/*
 * Butter Knife binding for EventTicketActivity: the constructor finds img_qrcode in the source
 * view and assigns it to imgQrcode, failing if it is missing or not an ImageView; unbind clears
 * that field and the target.
 */
package com.dorrefen.investment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class EventTicketActivity_ViewBinding<T extends EventTicketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgQrcode = null;

    this.target = null;
  }
}
