/*
 * Binds the two text views of a private asset row by id and releases them on unbind.
 */
package com.dorrefen.investment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MinePrivateAssetAdapter$ViewHolder_ViewBinding<T extends MinePrivateAssetAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MinePrivateAssetAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and the quoted
        // field name appears in that error.
        target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
        target.tvCurrencyAmount = Utils.findRequiredViewAsType(source, R.id.tv_currency_amount, "field 'tvCurrencyAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target as well makes a second unbind a no-op.
        if (target != null) {
            target.tvCurrencyName = null;
            target.tvCurrencyAmount = null;
            target = null;
        }
    }

}
