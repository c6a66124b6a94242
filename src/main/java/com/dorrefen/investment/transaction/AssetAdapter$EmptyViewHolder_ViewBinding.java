/*
 * Looks up the empty-state holder's clickable title layout by id in the given root and stores it
 * in llTitleClick, failing if it is absent. unbind clears that field and the target, and throws on
 * a repeat call.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class AssetAdapter$EmptyViewHolder_ViewBinding<T extends AssetAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AssetAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llTitleClick = Utils.findRequiredViewAsType(source, R.id.ll_title_click, "field 'llTitleClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitleClick = null;

    this.target = null;
  }
}
