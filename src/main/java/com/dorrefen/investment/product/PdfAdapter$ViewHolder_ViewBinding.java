/*
 * Finds the required name TextView and root LinearLayout in a row view and stores them in a
 * PdfAdapter.ViewHolder. unbind nulls both fields and its own target. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.dorrefen.investment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PdfAdapter$ViewHolder_ViewBinding<T extends PdfAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PdfAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.llRoot = null;

    this.target = null;
  }
}
