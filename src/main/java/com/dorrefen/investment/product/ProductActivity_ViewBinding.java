/*
 * Binds the pager and tab layout onto a ProductActivity and routes clicks on the back and search
 * views to its onClick and search methods. The clicked views are kept in fields so unbind can
 * detach their listeners as well as null the activity's fields; a second unbind throws.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can reach this view again to remove its listener.
   */
  private View ivBack;

  private View tvSearch;

  @UiThread
  public ProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    // Clicks go through DebouncingOnClickListener, which ignores repeat clicks until its posted
    // re-enable runs on the main thread.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTablayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps the activity reachable.
    ivBack.setOnClickListener(null);
    ivBack = null;

    tvSearch.setOnClickListener(null);
    tvSearch = null;

    this.target = null;
  }
}
