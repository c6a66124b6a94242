/*
 * Fills the adapter ViewHolder's name and code TextViews from the item view and clears them on
 * unbind. Each lookup fails if the view is missing or has the wrong type, and a second unbind
 * throws IllegalStateException.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicProductTitleAdapter$ViewHolder_ViewBinding<T extends PublicProductTitleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PublicProductTitleAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.code = null;

        this.target = null;
    }
}
