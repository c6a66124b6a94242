/*
 * Butter Knife binding for a MyEventAdapter row: the constructor looks up the five views of the
 * row layout by id and assigns them to the ViewHolder fields. unbind nulls them along with the
 * target, so the holder no longer references its views.
 */
package com.dorrefen.investment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MyEventAdapter$ViewHolder_ViewBinding<T extends MyEventAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyEventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is of another
    // type, so the row layout must contain all five views.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_failed_reason, "field 'tvFailedReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvName = null;
    target.tvFailedReason = null;
    target.tvTime = null;
    target.tvLocation = null;

    this.target = null;
  }
}
