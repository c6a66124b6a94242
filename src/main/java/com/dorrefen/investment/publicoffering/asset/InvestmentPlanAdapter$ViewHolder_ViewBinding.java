/*
 * Connects each TextView field of InvestmentPlanAdapter.ViewHolder to its view inside an inflated
 * row, and clears those fields again on unbind. The constructor looks up seven views by id in the
 * given row and assigns them straight into the holder's package-visible fields. unbind nulls the
 * same fields and drops the holder reference, so each binding can be unbound only once.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class InvestmentPlanAdapter$ViewHolder_ViewBinding<T extends InvestmentPlanAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvestmentPlanAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error message.
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMutualFundNumber = Utils.findRequiredViewAsType(source, R.id.tv_mutual_fund_number, "field 'tvMutualFundNumber'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvNextNumber = Utils.findRequiredViewAsType(source, R.id.tv_next_number, "field 'tvNextNumber'", TextView.class);
    target.tvStartNmuber = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'tvStartNmuber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvStatus = null;
    target.tvMutualFundNumber = null;
    target.tvTotalNumber = null;
    target.tvNextNumber = null;
    target.tvStartNmuber = null;

    this.target = null;
  }
}
