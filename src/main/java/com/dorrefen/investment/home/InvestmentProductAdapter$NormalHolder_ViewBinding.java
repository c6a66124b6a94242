/*
 * Fills the thirteen view fields of a NormalHolder from its inflated row layout in one pass at
 * construction. NormalHolder's constructor reaches this through ButterKnife.bind. Each field is
 * looked up by its own id, so the row layout must contain all thirteen ids. unbind clears only
 * this object's reference to the holder, and the holder's fields keep their views.
 */
package com.dorrefen.investment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class InvestmentProductAdapter$NormalHolder_ViewBinding<T extends InvestmentProductAdapter.NormalHolder> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread; the first id not found in source, or found with the wrong view
     * type, stops binding with an exception that names the field.
     */
    @UiThread
    public InvestmentProductAdapter$NormalHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvNumberType = Utils.findRequiredViewAsType(source, R.id.tv_number_type, "field 'tvNumberType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        // llRoot must be bound here, because the holder's constructor attaches its click listener
        // to it right after binding.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.llGap = Utils.findRequiredViewAsType(source, R.id.ll_gap, "field 'llGap'", LinearLayout.class);
        target.llExpiration = Utils.findRequiredViewAsType(source, R.id.ll_expiration, "field 'llExpiration'", LinearLayout.class);
        target.tvShareType = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'tvShareType'", TextView.class);
        target.llStructure = Utils.findRequiredViewAsType(source, R.id.ll_structure, "field 'llStructure'", LinearLayout.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    }

    /**
     * Calling unbind twice only sets the reference to null again.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
