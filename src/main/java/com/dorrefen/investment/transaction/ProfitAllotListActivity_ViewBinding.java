/*
 * Fills ProfitAllotListActivity's recycler view field from a root view, and unbind nulls it again,
 * which may happen only once.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.R;

public class ProfitAllotListActivity_ViewBinding<T extends ProfitAllotListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitAllotListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a RecyclerViewFinal.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
