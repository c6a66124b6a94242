/*
 * Binds the result screen's four display views and its submit button by id. Submit clicks go
 * through a debouncing listener to the activity's onClick. unbind clears every field, detaches
 * that listener and drops the target. It throws if the binding was already cleared.
 */
package com.dorrefen.investment.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class QuestionnaireResultActivity_ViewBinding<T extends QuestionnaireResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached to the submit button.
   */
  private View submitView;

  @UiThread
  public QuestionnaireResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    View view;
    // The description names both the field and the onClick method that depend on this id, and it
    // is used in the error raised when the id is missing or of another type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvIntro = null;
    target.tvExpire = null;
    target.ivType = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
