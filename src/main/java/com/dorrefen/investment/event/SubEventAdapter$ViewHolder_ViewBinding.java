/*
 * Butter Knife binding for a SubEventAdapter row: the constructor assigns the seven views of the
 * row layout to the ViewHolder fields by id. unbind nulls them all together with the target.
 */
package com.dorrefen.investment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class SubEventAdapter$ViewHolder_ViewBinding<T extends SubEventAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubEventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view type differs, so the row layout must
    // provide every one of these views.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Both buttons are required because the adapter shows one and hides the other for each row.
    target.btnEnroll = Utils.findRequiredViewAsType(source, R.id.btn_enroll, "field 'btnEnroll'", Button.class);
    target.btnOver = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'btnOver'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvName = null;
    target.imgPreview = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.btnEnroll = null;
    target.btnOver = null;

    this.target = null;
  }
}
