/*
 * Connects PublicBankListDialogFragment's list field and close handler to the inflated view.
 * unbind clears the field and the listener exactly once.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicBankListDialogFragment_ViewBinding<T extends PublicBankListDialogFragment> implements Unbinder {

    protected T target;

    private View closeView;

    @UiThread
    public PublicBankListDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // The close view is bound only for its click method and is not stored in any fragment
        // field.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        closeView = view;

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
