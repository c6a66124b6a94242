/*
 * Looks up the recycler view and title text view in a source view hierarchy, stores them on a
 * PdfListActivity, and nulls them again on unbind. Unbind works once: a second call finds target
 * already null and throws.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PdfListActivity_ViewBinding<T extends PdfListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PdfListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so an absent id or a view of another class fails here with the
    // quoted field name in the message instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
