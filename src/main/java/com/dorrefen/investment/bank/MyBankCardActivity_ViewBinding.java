/*
 * Connects MyBankCardActivity's annotated fields to views in the given root. It looks up the
 * add-card text, the list, the refresh layout and the info text, and routes clicks on the add-card
 * view to activity.onClick through a debouncing listener. unbind nulls those fields and detaches
 * the listener, and it may run only once.
 */
package com.dorrefen.investment.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class MyBankCardActivity_ViewBinding<T extends MyBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View addNewCardView;

  @UiThread
  public MyBankCardActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    // A required lookup throws if the id is missing; the description string names the field and
    // method in that error message.
    View search = Utils.findRequiredView(source, R.id.tv_add_new_card, "field 'tvAddNewCard' and method 'onClick'");
    activity.tvAddNewCard = Utils.castView(search, R.id.tv_add_new_card, "field 'tvAddNewCard'", TextView.class);
    addNewCardView = search;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so one fast
    // double tap opens only one add screen.
    addNewCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) { activity.onClick();
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
    activity.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddNewCard = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvInfo = null;

    // Removes the listener so the view no longer references the activity through it.
    addNewCardView.setOnClickListener(null);
    addNewCardView = null;

    this.target = null;
  }
}
