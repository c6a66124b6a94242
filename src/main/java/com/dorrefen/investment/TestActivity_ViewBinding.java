/*
 * Stores the web_view view in TestActivity's myWebView field on binding, and clears it on unbind.
 * A second unbind throws.
 */
package com.dorrefen.investment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {

    this.target = target;

    target.myWebView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'myWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myWebView = null;

    this.target = null;
  }
}
