/*
 * Binds the intro screen's submit button and bottom text view by id when constructed, and nulls
 * both on unbind. No click listener is set here; the activity attaches its own in onCreate. A
 * second unbind throws.
 */
package com.dorrefen.investment.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class QuestionnaireIntroActivity_ViewBinding<T extends QuestionnaireIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionnaireIntroActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.tvBottom = null;

    this.target = null;
  }
}
