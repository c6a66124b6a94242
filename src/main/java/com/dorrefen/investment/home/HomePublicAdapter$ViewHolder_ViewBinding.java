/*
 * Looks up the name and number text views in a HomePublicAdapter.ViewHolder's item view, stores
 * them in the holder, and clears both fields again on unbind.
 */
package com.dorrefen.investment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class HomePublicAdapter$ViewHolder_ViewBinding<T extends HomePublicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePublicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required; a missing id or a widget that is not a TextView throws while the
    // ViewHolder is being built.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvNumber = null;

    this.target = null;
  }
}
