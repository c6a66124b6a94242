/*
 * Binds PrivateAssetActivity's view fields from a root view and routes clicks on the back and
 * right-menu views to the activity's onClick. The constructor fills every field. unbind nulls
 * those fields and detaches both listeners, and it may run only once.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class PrivateAssetActivity_ViewBinding<T extends PrivateAssetActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept here so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View llBackView;

  private View tvRightMenuView;

  @UiThread
  public PrivateAssetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewFinal.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap leads to a
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_small, "field 'tvTitleSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'tvRightMenu' and method 'onClick'");
    target.tvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    tvRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.flRoot = null;
    target.refreshLayout = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleSmall = null;
    target.tvRightMenu = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightMenuView.setOnClickListener(null);
    tvRightMenuView = null;

    this.target = null;
  }
}
