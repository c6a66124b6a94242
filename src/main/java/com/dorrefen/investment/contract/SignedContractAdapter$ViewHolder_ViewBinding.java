/*
 * Binds a SignedContractAdapter row's name text and root layout, throwing through Utils if either
 * id is missing from the row layout. unbind nulls both fields and throws if it is called twice.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class SignedContractAdapter$ViewHolder_ViewBinding<T extends SignedContractAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  /**
   * No click listener is set here; the ViewHolder attaches its own listener to llRoot after this
   * binding runs.
   */
  @UiThread public SignedContractAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.llRoot = null;

    this.target = null;
  }
}
