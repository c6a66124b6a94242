/*
 * Binds QuestionnaireH5Activity's web container field to its view when constructed. unbind clears
 * the field and throws if the binding was already cleared.
 */
package com.dorrefen.investment.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class QuestionnaireH5Activity_ViewBinding<T extends QuestionnaireH5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The container must be a LinearLayout, since setupWebView attaches the web view to it.
    target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llWebContainer = null;

    this.target = null;
  }
}
