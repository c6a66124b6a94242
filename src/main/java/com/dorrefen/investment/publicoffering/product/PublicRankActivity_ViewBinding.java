/*
 * Connects PublicRankActivity to its views. The constructor looks up the tab layout and the two
 * clickable controls in source and routes both clicks to search. unbind drops those references so
 * the activity and views are no longer held. Each lookup throws IllegalStateException if the view
 * is missing from the layout.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicRankActivity_ViewBinding<T extends PublicRankActivity> implements Unbinder {
    protected T target;

    private View viewTvSearch;

    private View viewIvBack;

    @UiThread
    public PublicRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
        viewTvSearch = view;
        // The debouncing listener drops clicks that arrive before the main thread runs the task
        // posted after an accepted click, so a fast double tap reaches search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'search'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTablayout = null;

        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
