/*
 * Puts the views of a PublicAssetDetailActivity layout into the activity's fields and sends taps
 * on ll_head to clickDetail. The constructor finds each required view in `source` and assigns it
 * to the target. `unbind` nulls those fields and detaches the click listener. `unbind` works only
 * once per binding.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class PublicAssetDetailActivity_ViewBinding<T extends PublicAssetDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds ll_head separately so `unbind` can still detach its listener after `target.llHead` has
   * been nulled.
   */
  private View llHeadView;

  @UiThread
  public PublicAssetDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the description names both;
    // `castView` then checks the LinearLayout type.
    View headView = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'clickDetail'");
    target.llHead = Utils.castView(headView, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = headView;
    // Butter Knife's DebouncingOnClickListener drops repeated taps that arrive in quick
    // succession, so a double tap reaches clickDetail once.
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickDetail();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
    target.tvHoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_hold_number, "field 'tvHoldNumber'", TextView.class);
    target.tvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of the first call, so a second `unbind` lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.llHead = null;
    target.refreshLayout = null;
    target.tvFundName = null;
    target.tvFundCode = null;
    target.tvHoldNumber = null;
    target.tvNav = null;
    target.tvIncome = null;
    target.mRecyclerView = null;

    // Removes the anonymous listener, which holds `target`, so the view no longer reaches the
    // activity.
    llHeadView.setOnClickListener(null);
    llHeadView = null;

    this.target = null;
  }
}
