/*
 * Looks up the three views of a CheckHolder row in an inflated item view and assigns them to the
 * holder's fields, all at construction. unbind drops only this binding's reference to the holder,
 * and the holder keeps the views it was given.
 */
package com.dorrefen.investment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class InvestmentProductAdapter$CheckHolder_ViewBinding<T extends InvestmentProductAdapter.CheckHolder> implements Unbinder {
    protected T target;

    @UiThread
    public InvestmentProductAdapter$CheckHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws at construction if the id is missing from the source or the view
        // found has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        target = null;
    }
}
