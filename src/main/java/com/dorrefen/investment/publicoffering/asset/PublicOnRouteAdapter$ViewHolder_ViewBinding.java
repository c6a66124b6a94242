/*
 * Looks up the ten views of one on-route row and stores them in a
 * PublicOnRouteAdapter.ViewHolder's fields, then nulls those fields on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind. That means every field is set before
 * the adapter binds any data or attaches the cancel click listener.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicOnRouteAdapter$ViewHolder_ViewBinding<T extends PublicOnRouteAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PublicOnRouteAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view that is not of the named class, stops
        // construction with an exception whose message quotes the field name.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
        target.tvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tvFundCode'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
        target.tvDeclared = Utils.findRequiredViewAsType(source, R.id.tv_declared, "field 'tvDeclared'", TextView.class);
        // The only LinearLayout here; the adapter toggles its visibility together with tvToBePaid.
        target.llToBePaid = Utils.findRequiredViewAsType(source, R.id.ll_to_be_paid, "field 'llToBePaid'", LinearLayout.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
        target.tvToBePaid = Utils.findRequiredViewAsType(source, R.id.tv_to_be_paid, "field 'tvToBePaid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is nulled first, so a repeat call fails
        // fast with IllegalStateException instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvFundName = null;
        target.tvFundCode = null;
        target.tvCancel = null;
        target.tvMoney = null;
        target.tvMoneyTitle = null;
        target.tvDeclared = null;
        target.llToBePaid = null;
        target.tvBankNumber = null;
        target.tvToBePaid = null;
    }
}
