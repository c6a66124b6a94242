/*
 * Binds the activity's llRoot field to the view with id ll_root when constructed, and clears that
 * field on unbind. unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorrefen.investment.h5;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if ll_root is missing from the source view or is not a
    // LinearLayout.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    this.target = null;
  }
}
