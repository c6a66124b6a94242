/*
 * Binds CropViewActivity's crop view and its two text buttons to the activity's fields by id, and
 * each lookup is required. unbind sets those fields back to null and throws if called a second
 * time.
 */
package com.dorrefen.investment.customer_info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevex.cropview.CropView;
import com.dorrefen.investment.R;

public class CropViewActivity_ViewBinding<T extends CropViewActivity> implements Unbinder {
  protected T target;

  /**
   * The target is held only until unbind, which drops it together with the three view fields.
   */
  @UiThread
  public CropViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cropView = null;
    target.tvCancel = null;
    target.tvDone = null;

    this.target = null;
  }
}
