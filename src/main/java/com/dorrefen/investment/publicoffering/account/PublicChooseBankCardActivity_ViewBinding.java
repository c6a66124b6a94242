/*
 * Wires the four annotated views of PublicChooseBankCardActivity from a source view, and routes
 * taps on the add-account row to target.onClick through a DebouncingOnClickListener. unbind clears
 * those fields, removes the click listener and drops the target, and a second unbind call throws
 * IllegalStateException.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class PublicChooseBankCardActivity_ViewBinding<T extends PublicChooseBankCardActivity> implements Unbinder {
    protected T target;

    private View addAccountView;

    @UiThread
    public PublicChooseBankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired helpers fail at bind time if the layout lacks one of these ids or it
        // has the wrong type.
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayoutFinal.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_account, "field 'llAddAccount' and method 'onClick'");
        target.llAddAccount = Utils.castView(view, R.id.ll_add_account, "field 'llAddAccount'", LinearLayout.class);
        // This view is kept so unbind can detach the click listener it installs.
        addAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Ensures unbind runs once; target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPrompt = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.llAddAccount = null;

        addAccountView.setOnClickListener(null);
        addAccountView = null;

        this.target = null;
    }
}
