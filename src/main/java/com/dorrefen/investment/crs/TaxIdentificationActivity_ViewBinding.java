/*
 * Assigns the seven required views of a TaxIdentificationActivity layout to the activity's fields
 * by id and clears them again on unbind; no listeners are attached.
 */
package com.dorrefen.investment.crs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.FlowLayout;

public class TaxIdentificationActivity_ViewBinding<T extends TaxIdentificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaxIdentificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.flPhoto1 = Utils.findRequiredViewAsType(source, R.id.fl_photo_1, "field 'flPhoto1'", FlowLayout.class);
    target.flPhoto2 = Utils.findRequiredViewAsType(source, R.id.fl_photo_2, "field 'flPhoto2'", FlowLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared at the end, so a second call returns here without touching the activity.
    T target = this.target;
    if (target == null) return;

    target.tvType = null;
    target.tvId = null;
    target.flPhoto1 = null;
    target.flPhoto2 = null;
    target.img1 = null;
    target.img2 = null;
    target.llController = null;

    this.target = null;
  }
}
