/*
 * Binds the sign-guide activity's cancel view. The constructor finds it by id, stores it as a
 * TextView in tvCancel and attaches a debouncing click listener that forwards to the activity's
 * onClick. unbind removes that listener, clears the field and the stored view, and drops the
 * target; calling it again throws IllegalStateException.
 */
package com.dorrefen.investment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class SignGuideActivity_ViewBinding<T extends SignGuideActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public SignGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
