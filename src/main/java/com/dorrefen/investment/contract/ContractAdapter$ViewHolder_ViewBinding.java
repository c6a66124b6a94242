/*
 * Fills a ContractAdapter.ViewHolder's name text and root layout from its item view, and clears
 * them again on unbind, which throws if called twice.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ContractAdapter$ViewHolder_ViewBinding<T extends ContractAdapter.ViewHolder> implements Unbinder {
    protected  T  target;

    @UiThread
    public ContractAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T boundTarget = this.target;
        if(boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // No click listener is set here; the holder's own constructor attaches it to llRoot.
            boundTarget.tvName = null;
            boundTarget.llRoot = null;
            this.target = null;
        }
    }
}
