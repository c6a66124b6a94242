/*
 * Connects the list, refresh layout and root container of BaseProductFragment's layout to its
 * fields. The constructor throws if any id is missing from source or has the wrong type. unbind
 * nulls the fields once and throws IllegalStateException if called again.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class BaseProductFragment_ViewBinding<T extends BaseProductFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseProductFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind detectable.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.llRoot = null;
    }
}
