/*
 * Binds ThemeEventListActivity's refresh layout and recycler view from a layout root, and clears
 * them again on unbind. Each lookup is by id and expected type and fails if the view is missing.
 * Once unbind has nulled the target, calling it again throws IllegalStateException.
 */
package com.dorrefen.investment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class ThemeEventListActivity_ViewBinding<T extends ThemeEventListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThemeEventListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees null and throws.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
