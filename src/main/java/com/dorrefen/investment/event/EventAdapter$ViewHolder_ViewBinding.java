/*
 * Binds an EventAdapter.ViewHolder's four view fields to views found by id under the item's root,
 * and nulls them again in unbind(), which may run once per binding.
 */
package com.dorrefen.investment.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class EventAdapter$ViewHolder_ViewBinding<T extends EventAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already undone, so a repeat unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvName = null;
    target.llName = null;
    target.imgPreview = null;

    this.target = null;
  }
}
