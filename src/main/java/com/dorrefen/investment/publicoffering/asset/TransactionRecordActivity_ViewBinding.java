/*
 * Assigns a TransactionRecordActivity's refresh layout and recycler view from views under a source
 * view, and sets them back to null on unbind. The activity's ButterKnife.bind(this) call in
 * onCreate leads here.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public TransactionRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required. A missing id or a wrong view class throws during binding,
        // before initView uses either field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}
