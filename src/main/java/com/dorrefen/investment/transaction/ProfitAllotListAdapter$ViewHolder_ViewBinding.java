/*
 * Fills the five view fields of a profit allotment row holder from the row's root view, and unbind
 * nulls them. The adapter's row holder constructor creates this binding through ButterKnife.bind,
 * so the fields are set before the holder is first bound.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ProfitAllotListAdapter$ViewHolder_ViewBinding<T extends ProfitAllotListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitAllotListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or the view has a different type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoneyNew = Utils.findRequiredViewAsType(source, R.id.tv_money_new, "field 'tvMoneyNew'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvTitle = null;
    target.tvMoneyNew = null;
    target.tvMoneyTotal = null;
    target.tvTime = null;

    this.target = null;
  }
}
