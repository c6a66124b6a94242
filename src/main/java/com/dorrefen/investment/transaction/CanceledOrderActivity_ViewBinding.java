/*
 * Binds CanceledOrderActivity's recycler view (R.id.recycler_view) and refresh layout
 * (R.id.refresh_layout) from the source view, checking each view's type and failing if either is
 * missing. unbind clears both fields and the target, and because target is then null, any later
 * call does nothing.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class CanceledOrderActivity_ViewBinding<T extends CanceledOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CanceledOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mRecyclerView = null;
            target.mRefreshLayout = null;
            target = null;
        }
    }
}
