/*
 * Binds RedemptionListActivity's mRecyclerView to the required list view under the given source
 * view, failing if that view is absent or of another type. unbind clears the field and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.R;

public class RedemptionListActivity_ViewBinding<T extends RedemptionListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedemptionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.redemption_list_recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
