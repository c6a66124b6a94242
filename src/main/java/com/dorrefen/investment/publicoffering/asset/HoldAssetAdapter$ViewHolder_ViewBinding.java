/*
 * Looks up the seven text views of one held-fund row by id, stores them in
 * HoldAssetAdapter.ViewHolder's fields, and nulls them all on unbind. Construction throws, naming
 * the field, if any id is missing from the row layout or is not a TextView.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class HoldAssetAdapter$ViewHolder_ViewBinding<T extends HoldAssetAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public HoldAssetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvMarketVal = Utils.findRequiredViewAsType(source, R.id.tv_market_val, "field 'tvMarketVal'", TextView.class);
    target.tvUnitNav = Utils.findRequiredViewAsType(source, R.id.tv_unitnav, "field 'tvUnitNav'", TextView.class);
    target.tvUnitNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_unitnav_title, "field 'tvUnitNavTitle'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvMarketVal = null;
    target.tvUnitNav = null;
    target.tvUnitNavTitle = null;
    target.tvTotalIncome = null;
    target.tvYesterdayIncome = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
