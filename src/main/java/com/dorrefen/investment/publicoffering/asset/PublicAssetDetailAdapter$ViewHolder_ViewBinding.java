/*
 * Assigns the three TextViews of one redemption row to a PublicAssetDetailAdapter.ViewHolder.
 * `unbind` clears them again. No click handling is bound here, so the adapter sets button
 * listeners itself.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicAssetDetailAdapter$ViewHolder_ViewBinding<T extends PublicAssetDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublicAssetDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBnak = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBnak'", TextView.class);
    target.tvRedemptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_redemption_number, "field 'tvRedemptionNumber'", TextView.class);
    target.btnRedemption = Utils.findRequiredViewAsType(source, R.id.btn_redemption, "field 'btnRedemption'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBnak = null;
    target.tvRedemptionNumber = null;
    target.btnRedemption = null;

    this.target = null;
  }
}
