/*
 * Connects a ChooseAddressWheel to its inflated layout: the constructor copies the three wheel
 * views into the target's fields and routes clicks on the confirm and cancel buttons to confirm
 * and cancel, and unbind reverses each of those steps. ButterKnife.bind in
 * ChooseAddressWheel.initView reaches this class, so the wheel fields are set only after that
 * call.
 */
package com.dorrefen.investment.widget.location_picker.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.location_picker.view.wheelview.MyWheelView;

public class ChooseAddressWheel_ViewBinding<T extends ChooseAddressWheel> implements Unbinder {
  protected T target;

  private View confirmButton;

  private View cancelButton;

  @UiThread
  public ChooseAddressWheel_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field or method, when the layout lacks the id or the view has
    // another type.
    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.province_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.city_wheel, "field 'cityWheel'", MyWheelView.class);
    target.districtWheel = Utils.findRequiredViewAsType(source, R.id.district_wheel, "field 'districtWheel'", MyWheelView.class);
    confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap calls confirm once.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceWheel = null;
    target.cityWheel = null;
    target.districtWheel = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    this.target = null;
  }
}
