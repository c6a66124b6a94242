/*
 * Puts the views of the PublicOfferingAssetActivity layout into the activity's fields and sends
 * taps on rl_buying to the activity's `onClick`. The constructor resolves each required view from
 * `source`. `unbind` nulls every field and removes the listener. `unbind` can run only once.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class PublicOfferingAssetActivity_ViewBinding<T extends PublicOfferingAssetActivity> implements Unbinder {
  protected T target;

  /**
   * Holds rl_buying so `unbind` can detach its listener after `target.rlBuying` has been cleared.
   */
  private View rlBuyingView;

  @UiThread
  public PublicOfferingAssetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
    target.tvYesIncome = Utils.findRequiredViewAsType(source, R.id.tv_yes_income, "field 'tvYesIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    // A single lookup serves both the field and the click method; `castView` then checks the
    // RelativeLayout type.
    View rlBuying = Utils.findRequiredView(source, R.id.rl_buying, "field 'rlBuying' and method 'onClick'");
    target.rlBuying = Utils.castView(rlBuying, R.id.rl_buying, "field 'rlBuying'", RelativeLayout.class);
    rlBuyingView = rlBuying;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not
    // open PublicOnRouteActivity twice.
    rlBuying.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.tvBuyingAsset = Utils.findRequiredViewAsType(source, R.id.tv_buying_asset, "field 'tvBuyingAsset'", TextView.class);
    target.tvBuyingNumber = Utils.findRequiredViewAsType(source, R.id.tv_buying_number, "field 'tvBuyingNumber'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first `unbind` nulls `target`, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalAsset = null;
    target.tvYesIncome = null;
    target.tvTotalIncome = null;
    target.rlBuying = null;
    target.tvBuyingAsset = null;
    target.tvBuyingNumber = null;
    target.mViewPager = null;
    target.mTablayout = null;
    target.appBarLayout = null;
    target.refreshLayout = null;

    // Detaches the listener, which holds `target`, so the view stops referencing the activity.
    rlBuyingView.setOnClickListener(null);
    rlBuyingView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
