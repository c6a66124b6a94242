/*
 * Connects the detail activity's fields to views in the given layout root and routes taps on both
 * bottom buttons to the activity's onClick. The constructor looks up each view by id and requires
 * it to exist with the expected type, then attaches a debouncing click listener to each button.
 * unbind reverses this: it nulls the activity's fields, detaches both listeners and drops the
 * target, so a second call throws.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicProductDetailActivity_ViewBinding<T extends PublicProductDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The two button views are kept so that unbind can detach their listeners.
     */
    private View mutualFundView;

    private View buyView;

    @UiThread
    public PublicProductDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
        target.toolbarFund = Utils.findRequiredViewAsType(source, R.id.toolbar_fund, "field 'toolbarFund'", Toolbar.class);
        target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
        target.toolbarCode = Utils.findRequiredViewAsType(source, R.id.toolbar_code, "field 'toolbarCode'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_mutual_fund, "field 'tvMutualFund' and method 'onClick'");
        target.tvMutualFund = Utils.castView(view, R.id.tv_mutual_fund, "field 'tvMutualFund'", TextView.class);
        mutualFundView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // starts the risk check only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        buyView = view;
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
        // target is null after the first unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;
        target.toolbarFund = null;
        target.toolbarName = null;
        target.toolbarCode = null;
        target.llBottom = null;
        target.dividerView = null;
        target.tvMutualFund = null;
        target.tvBuy = null;

        mutualFundView.setOnClickListener(null);
        mutualFundView = null;
        buyView.setOnClickListener(null);
        buyView = null;

        this.target = null;
    }
}
