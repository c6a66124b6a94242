/*
 * Finds the ten text views of a transaction-record row and assigns them to a
 * TransactionRecordAdapter.ViewHolder, then clears them on unbind. The holder's constructor
 * reaches this class through ButterKnife.bind, so every field is set before onBindViewHolder
 * writes to it.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class TransactionRecordAdapter$ViewHolder_ViewBinding<T extends TransactionRecordAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public TransactionRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required and typed as TextView. A missing id or another view class
        // throws, and the message names the field.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // tvErrorMsg is always bound, even for rows where it ends up hidden; the adapter only
        // toggles its visibility.
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
        target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvConfirmVol = Utils.findRequiredViewAsType(source, R.id.tv_confirm_vol, "field 'tvConfirmVol'", TextView.class);
        target.tvNav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tvNav'", TextView.class);
        target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a repeat call, because the target reference is dropped before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvDate = null;
        target.tvErrorMsg = null;
        target.tvFundName = null;
        target.tvFundCode = null;
        target.tvNumber = null;
        target.tvBank = null;
        target.tvConfirmVol = null;
        target.tvNav = null;
        target.tvCharge = null;
    }
}
