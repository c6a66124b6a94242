/*
 * Wires YbrActivity's four view fields to their layout ids on construction and nulls them on
 * unbind. The target reference is kept only until unbind, which can run once.
 */
package com.dorrefen.investment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class YbrActivity_ViewBinding<T extends YbrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YbrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llFirstLaunch = Utils.findRequiredViewAsType(source, R.id.ll_first_launch, "field 'llFirstLaunch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPolicy = null;
    target.webviewContainer = null;
    target.btnSubmit = null;
    target.llFirstLaunch = null;

    this.target = null;
  }
}
