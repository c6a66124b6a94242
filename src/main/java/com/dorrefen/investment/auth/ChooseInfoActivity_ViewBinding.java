package com.dorrefen.investment.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

/**
 * Binds only recyclerView, so the layout must contain R.id.recycler_view.
 */
public class ChooseInfoActivity_ViewBinding<T extends ChooseInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Subclasses that override unbind must call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
