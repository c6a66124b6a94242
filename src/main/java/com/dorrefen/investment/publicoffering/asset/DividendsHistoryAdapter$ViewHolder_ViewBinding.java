/*
 * Looks up the four text views of one dividend-history row by id and stores them in the row
 * holder's fields. unbind nulls them and can be called only once.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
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

    // Each lookup throws, naming the field, if the row layout lacks the id or the view is not a
    // TextView.
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvDividends = Utils.findRequiredViewAsType(source, R.id.tv_dividends, "field 'tvDividends'", TextView.class);
    target.tvDividendsDate = Utils.findRequiredViewAsType(source, R.id.tv_dividends_date, "field 'tvDividendsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvDividends = null;
    target.tvDividendsDate = null;

    this.target = null;
  }
}
