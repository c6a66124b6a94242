/*
 * Connects the activity's recycler and refresh layout fields to the views with ids
 * sw_recycler_view and refresh_layout inside source, failing if either view is missing or has the
 * wrong type. unbind clears both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.dorrefen.investment.mine.favor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.dorrefen.investment.R;

public class FavorsActivity_ViewBinding<T extends FavorsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FavorsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sw_recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
