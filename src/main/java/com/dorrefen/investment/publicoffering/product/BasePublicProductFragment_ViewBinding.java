/*
 * Connects BasePublicProductFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields, and attaches click listeners to nine sort
 * headers, each of which calls onClickSort. unbind reverses this work and may run only once per
 * binder.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class BasePublicProductFragment_ViewBinding<T extends BasePublicProductFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and uses that to reject a second call.
   */
  protected T target;

  /**
   * Header views are kept so unbind can detach their listeners.
   */
  private View viewDayIncreaseTitle;

  private View viewOneWeekTitle;

  private View viewOneMonthTitle;

  private View viewSixMonthTitle;

  private View viewOneYearTitle;

  private View viewTwoYearTitle;

  private View viewThreeYearTitle;

  private View viewFiveYearTitle;

  private View viewEstablishmentTitle;

  /**
   * Every lookup is required. The string argument names the field or method in the error raised
   * when the id is missing from the source or, for the typed lookups, has the wrong view class.
   */
  @UiThread
  public BasePublicProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each header lookup. Each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mRecyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'mRecyclerViewNumber'", RecyclerViewFinal.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'", RecyclerViewFinal.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llPublicProductNumberTitle = Utils.findRequiredViewAsType(source, R.id.ll_public_product_number_title, "field 'llPublicProductNumberTitle'", LinearLayout.class);
    target.llPublicProductNameTitle = Utils.findRequiredViewAsType(source, R.id.ll_public_product_name_title, "field 'llPublicProductNameTitle'", TextView.class);
    target.llCurrency = Utils.findRequiredViewAsType(source, R.id.ll_currency, "field 'llCurrency'", LinearLayout.class);
    target.llNoCurrency = Utils.findRequiredViewAsType(source, R.id.ll_no_currency, "field 'llNoCurrency'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dayincrease_title, "method 'onClickSort'");
    viewDayIncreaseTitle = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a header does
    // not advance the sort cycle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_week_title, "method 'onClickSort'");
    viewOneWeekTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_month_title, "method 'onClickSort'");
    viewOneMonthTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six_month_title, "method 'onClickSort'");
    viewSixMonthTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_year_title, "method 'onClickSort'");
    viewOneYearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_year_title, "method 'onClickSort'");
    viewTwoYearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_year_title, "method 'onClickSort'");
    viewThreeYearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_year_title, "method 'onClickSort'");
    viewFiveYearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_establishment_title, "method 'onClickSort'");
    viewEstablishmentTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again after the bindings are cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view fields lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.mRecyclerViewNumber = null;
    target.mRecyclerViewTitle = null;
    target.mRefreshLayout = null;
    target.llRoot = null;
    target.llPublicProductNumberTitle = null;
    target.llPublicProductNameTitle = null;
    target.llCurrency = null;
    target.llNoCurrency = null;

    // Each listener is removed before its view reference is dropped. Otherwise the header would
    // keep a listener that calls into the fragment.
    viewDayIncreaseTitle.setOnClickListener(null);
    viewDayIncreaseTitle = null;
    viewOneWeekTitle.setOnClickListener(null);
    viewOneWeekTitle = null;
    viewOneMonthTitle.setOnClickListener(null);
    viewOneMonthTitle = null;
    viewSixMonthTitle.setOnClickListener(null);
    viewSixMonthTitle = null;
    viewOneYearTitle.setOnClickListener(null);
    viewOneYearTitle = null;
    viewTwoYearTitle.setOnClickListener(null);
    viewTwoYearTitle = null;
    viewThreeYearTitle.setOnClickListener(null);
    viewThreeYearTitle = null;
    viewFiveYearTitle.setOnClickListener(null);
    viewFiveYearTitle = null;
    viewEstablishmentTitle.setOnClickListener(null);
    viewEstablishmentTitle = null;

    this.target = null;
  }
}
