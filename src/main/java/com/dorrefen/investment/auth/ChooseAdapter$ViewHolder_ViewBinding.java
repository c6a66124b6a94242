/*
 * Binds the title text and check image views of a ChooseAdapter row to its ViewHolder fields and
 * clears them again. The constructor throws if either id is missing or of the wrong type. unbind
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.dorrefen.investment.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChooseAdapter$ViewHolder_ViewBinding<T extends ChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imageCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.imageCheck = null;

    this.target = null;
  }
}
