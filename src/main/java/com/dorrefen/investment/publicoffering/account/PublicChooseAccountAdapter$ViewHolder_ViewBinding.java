/*
 * Fills the adapter ViewHolder's eight view fields from its item layout and clears them on unbind.
 * No listeners are set here; the holder sets its own click listeners after binding.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicChooseAccountAdapter$ViewHolder_ViewBinding<T extends PublicChooseAccountAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public PublicChooseAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not the expected class, so
        // a changed row layout fails at bind time.
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.tvCertified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind throw instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBank = null;
        target.tvCity = null;
        target.tvBranch = null;
        target.tvNumber = null;
        target.llRoot = null;
        target.llBottom = null;
        target.llItem = null;
        target.tvCertified = null;

        // Dropping the target reference is also what makes the next unbind call fail.
        this.target = null;
    }
}
