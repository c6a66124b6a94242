/*
 * Binds the views of InvestmentProductFragment. The constructor finds each required view in source
 * and stores five of them in the fragment's fields. It routes clicks on tv_public, tv_private and
 * tv_ybr through DebouncingOnClickListener to the fragment's onClick. unbind undoes this by
 * nulling the fields and detaching the three listeners. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dorrefen.investment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class InvestmentProductFragment_ViewBinding<T extends InvestmentProductFragment> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so unbind can remove the click listeners; tv_private and tv_ybr
   * have no field in the fragment.
   */
  private View tvPublicView;
  private View tvPrivateView;
  private View tvYbrView;

  @UiThread
  public InvestmentProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    View view;
    // tv_public is looked up once and serves both as the tvPublic field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onClick'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ybr, "method 'onClick'");
    tvYbrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.flRoot = null;
    target.tvPublic = null;

    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    tvYbrView.setOnClickListener(null);
    tvYbrView = null;

    this.target = null;
  }
}
