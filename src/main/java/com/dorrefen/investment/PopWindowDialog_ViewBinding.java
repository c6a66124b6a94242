/*
 * Connects a PopWindowDialog to its layout by storing the image and close views in the dialog's
 * fields and sending taps on both through debouncing listeners to the dialog's one onClick
 * handler. The constructor must run first. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.dorrefen.investment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class PopWindowDialog_ViewBinding<T extends PopWindowDialog> implements Unbinder {
  protected T target;
  private View imageClickView;
  private View closeClickView;

  @UiThread
  public PopWindowDialog_ViewBinding(final T target, View source) {

    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description if the layout has no such id, so
    // a renamed id shows up as soon as the dialog is bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = butterknife.internal.Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    imageClickView = view;
    // Both listeners pass the tapped view to the same onClick, so the dialog must tell the image
    // and the close button apart by the view it receives.
    imageClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = butterknife.internal.Utils.castView(view, R.id.close, "field 'mCloseBtn'", ImageView.class);
    closeClickView = view;
    closeClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mCloseBtn = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the dialog, reachable after unbinding.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;

    this.target = null;
  }
}
