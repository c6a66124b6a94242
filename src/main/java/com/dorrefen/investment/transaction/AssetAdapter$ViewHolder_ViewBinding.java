/*
 * Fills the asset row holder's nine view fields by looking each id up in the row's root view,
 * failing at the first one that is missing. The fields cover the title, three amount texts, two
 * amount labels, the bottom row layout, the clickable item layout and the event marker image.
 * unbind nulls all nine fields and then the target reference. Because that reference is checked
 * first, a second unbind throws IllegalStateException instead of touching the holder.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class AssetAdapter$ViewHolder_ViewBinding<T extends AssetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AssetAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    target.tvAmount1Title = Utils.findRequiredViewAsType(source, R.id.tv_amount1_title, "field 'tvAmount1Title'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.tvAmount2Title = Utils.findRequiredViewAsType(source, R.id.tv_amount2_title, "field 'tvAmount2Title'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tvAmount3'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivEvent = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'ivEvent'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAmount1 = null;
    target.tvAmount1Title = null;
    target.tvAmount2 = null;
    target.tvAmount2Title = null;
    target.tvAmount3 = null;
    target.llBottom = null;
    target.llItem = null;
    target.ivEvent = null;

    // Clearing the target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
