/*
 * Wires MutualFundAssetDetailActivity's annotated fields and click methods to its content view,
 * and undoes that in unbind. The constructor resolves ten required views by id. The header and the
 * stop button are looked up once as plain Views, cast into their fields and kept in headClickView
 * and stopClickView. Keeping them lets unbind detach the listeners that call clickDetail and
 * onClick.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MutualFundAssetDetailActivity_ViewBinding<T extends MutualFundAssetDetailActivity> implements Unbinder {
  protected T target;

  private View headClickView;

  private View stopClickView;

  @UiThread
  public MutualFundAssetDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and the description names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'clickDetail'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    headClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled, so
    // a double tap does not open two product pages or two password dialogs.
    headClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickDetail();
      }
    });
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvInvestment = Utils.findRequiredViewAsType(source, R.id.tv_investment, "field 'tvInvestment'", TextView.class);
    target.tvTotalInvestment = Utils.findRequiredViewAsType(source, R.id.tv_total_investment, "field 'tvTotalInvestment'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", TextView.class);
    stopClickView = view;
    stopClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.llHead = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvInvestment = null;
    target.tvTotalInvestment = null;
    target.tvNextDate = null;
    target.tvStartDate = null;
    target.tvBank = null;
    target.btnStop = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // callbacks.
    headClickView.setOnClickListener(null);
    headClickView = null;
    stopClickView.setOnClickListener(null);
    stopClickView = null;

    this.target = null;
  }
}
