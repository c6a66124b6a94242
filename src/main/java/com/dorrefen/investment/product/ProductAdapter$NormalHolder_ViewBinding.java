/*
 * Fills the sixteen view fields of a ProductAdapter.NormalHolder from its item view and nulls them
 * all on unbind. Every lookup is required, so the item layout must contain each listed id with the
 * matching view class, and a missing one fails with the quoted field name. The holder binds in its
 * constructor and attaches its click listener to llRoot right after, so llRoot must be assigned
 * here before that happens.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.FlowLayout;

public class ProductAdapter$NormalHolder_ViewBinding<T extends ProductAdapter.NormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductAdapter$NormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    // flLabel is the container the adapter clears and refills with tag chips on every bind.
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNumberType = Utils.findRequiredViewAsType(source, R.id.tv_number_type, "field 'tvNumberType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    // llRoot is the view whose clicks the holder reports to the adapter's listener.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // The four ll rows bound from here on are containers the adapter shows or hides per product
    // layout, while the text views inside them carry the values.
    target.llFirstRatio = Utils.findRequiredViewAsType(source, R.id.ll_first_ratio, "field 'llFirstRatio'", LinearLayout.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.llMinAmount = Utils.findRequiredViewAsType(source, R.id.ll_min_amount, "field 'llMinAmount'", LinearLayout.class);
    target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_amount, "field 'tvMinAmount'", TextView.class);
    target.llExpiration = Utils.findRequiredViewAsType(source, R.id.ll_expiration, "field 'llExpiration'", LinearLayout.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.llNetValue = Utils.findRequiredViewAsType(source, R.id.ll_net_value, "field 'llNetValue'", LinearLayout.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind clears only these fields; the click listener the holder set on llRoot stays on the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flLabel = null;
    target.tvNumber = null;
    target.tvNumberType = null;
    target.tvTitle = null;
    target.ivFlag = null;
    target.llRoot = null;
    target.llRecommend = null;
    target.tvRecommend = null;
    target.llFirstRatio = null;
    target.tvRatio = null;
    target.llMinAmount = null;
    target.tvMinAmount = null;
    target.llExpiration = null;
    target.tvExpire = null;
    target.llNetValue = null;
    target.tvNetValue = null;

    this.target = null;
  }
}
