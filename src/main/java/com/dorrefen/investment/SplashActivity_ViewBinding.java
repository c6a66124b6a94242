/*
 * Connects a SplashActivity to its layout by storing the ad image in imageAd and sending its taps,
 * through a debouncing listener, to onClickAd. The constructor must run first. unbind clears the
 * field and the listener and throws if called a second time.
 */
package com.dorrefen.investment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;
  private View adClickView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {

    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no image_ad view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image_ad, "field 'imageAd' and method 'onClickAd'");
    target.imageAd = butterknife.internal.Utils.castView(view, R.id.image_ad, "field 'imageAd'", ImageView.class);
    adClickView = view;
    adClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageAd = null;

    // Removing the listener stops the view from keeping the activity reachable through it.
    adClickView.setOnClickListener(null);
    adClickView = null;

    this.target = null;
  }
}
