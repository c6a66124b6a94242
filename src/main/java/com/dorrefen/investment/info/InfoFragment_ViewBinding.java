/*
 * Fills InfoFragment's four bound view fields from the inflated root by their ids, and clears them
 * again on unbind.
 */
package com.dorrefen.investment.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted field name is used in that failure message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", LinearLayout.class);
    target.mWebLoading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'mWebLoading'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mWebContainer = null;
    target.mWebLoading = null;
    target.flRoot = null;

    // Dropping the target stops this binding from keeping the fragment reachable.
    this.target = null;
  }
}
