package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class DividendsHistoryAdapter$ViewHolder_ViewBinding<T extends DividendsHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DividendsHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFundName = Utils.a(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.a(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvDividends = Utils.a(source, R.id.tv_dividends, "field 'tvDividends'", TextView.class);
    target.tvDividendsDate = Utils.a(source, R.id.tv_dividends_date, "field 'tvDividendsDate'", TextView.class);
  }

}
