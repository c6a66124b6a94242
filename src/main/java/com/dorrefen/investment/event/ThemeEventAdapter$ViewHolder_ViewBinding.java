/*
 * Binds the four views of a ThemeEventAdapter row holder from its item view, and clears them again
 * on unbind. Each lookup is by id and expected type and fails if the view is missing. After unbind
 * the target is null, so a second unbind throws IllegalStateException.
 */
package com.dorrefen.investment.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ThemeEventAdapter$ViewHolder_ViewBinding<T extends ThemeEventAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ThemeEventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
    // llMask is the overlay that the adapter shows or hides according to each item's status.
    target.llMask = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvName = null;
    target.imgPreview = null;
    target.llMask = null;
  }
}
