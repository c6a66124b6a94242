/*
 * Binds EventCenterActivity's refresh layout, banner and recycler fields to views found by id
 * under the given root, and nulls them in unbind(), which may run only once.
 */
package com.dorrefen.investment.event;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.youth.banner.Banner;
import com.dorrefen.investment.R;

public class EventCenterActivity_ViewBinding<T extends EventCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so the layout must
    // contain all three.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mBanner = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
