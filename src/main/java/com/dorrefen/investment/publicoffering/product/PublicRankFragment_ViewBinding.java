/*
 * Connects PublicRankFragment to its view. The constructor finds the pager, the tab layout and the
 * search control in source and routes search clicks through a debouncing listener. unbind clears
 * these references again. A missing view makes the lookup throw IllegalStateException.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicRankFragment_ViewBinding<T extends PublicRankFragment> implements Unbinder {
    protected T target;

    private View viewTvSearch;

    @UiThread
    public PublicRankFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Filled when onCreateView binds, so both fields are ready when onViewCreated runs init.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
        viewTvSearch = view;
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
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTablayout = null;

        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;

        this.target = null;
    }
}
