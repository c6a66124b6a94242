/*
 * Fills BasePublicAssetFragment's root frame and RecyclerViewFinal fields from the inflated view
 * by id, and clears them again on unbind. The lookup throws if either id is missing or has another
 * type.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.R;

public class BasePublicAssetFragment_ViewBinding<T extends BasePublicAssetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasePublicAssetFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRoot = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
