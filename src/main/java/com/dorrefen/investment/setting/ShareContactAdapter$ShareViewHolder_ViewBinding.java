/*
 * Connects a share-contact row holder to its name and invite text views, looked up by id in the
 * row's root view; a missing view fails the lookup. unbind nulls both fields and then the target
 * reference, so calling it twice throws IllegalStateException.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ShareContactAdapter$ShareViewHolder_ViewBinding<T extends ShareContactAdapter.ShareViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareContactAdapter$ShareViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvInvite = null;

    this.target = null;
  }
}
