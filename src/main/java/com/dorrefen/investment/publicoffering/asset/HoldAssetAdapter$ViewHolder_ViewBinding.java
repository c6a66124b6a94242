package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class HoldAssetAdapter$ViewHolder_ViewBinding<T extends HoldAssetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HoldAssetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFundName = Utils.a(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.a(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvMarketVal = Utils.a(source, R.id.tv_market_val, "field 'tvMarketVal'", TextView.class);
    target.tvUnitNav = Utils.a(source, R.id.tv_unitnav, "field 'tvUnitNav'", TextView.class);
    target.tvUnitNavTitle = Utils.a(source, R.id.tv_unitnav_title, "field 'tvUnitNavTitle'", TextView.class);
    target.tvTotalIncome = Utils.a(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvYesterdayIncome = Utils.a(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
  }

}
