/*
 * Wires the activity's recyclerView field to the R.id.recycler_view view found under the given
 * root, and fails if that view is absent. unbind clears the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ShareContactActivity_ViewBinding<T extends ShareContactActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
