/*
 * Connects QuestionnaireActivity's annotated fields to views in the inflated layout. It also wires
 * the Last and exit controls to onLast and onExit. The constructor looks up each id in source and
 * casts it to the field's type. unbind reverses every step by clearing the fields and both
 * listeners, and it can run only once per binding.
 */
package com.dorrefen.investment.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class QuestionnaireActivity_ViewBinding<T extends QuestionnaireActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener set on the Last view. exitView plays the
   * same role for the exit icon.
   */
  private View lastView;

  private View exitView;

  @UiThread
  public QuestionnaireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is absent or of another type, the lookup throws an exception naming the quoted
    // field, so a layout mismatch shows up at bind time.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onLast'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    lastView = view;
    // ButterKnife's debouncing listener forwards the click to onLast. Submit gets no listener here
    // because the activity attaches its own click stream.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLast();
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.if_exit, "field 'ifExit' and method 'onExit'");
    target.ifExit = Utils.castView(view, R.id.if_exit, "field 'ifExit'", IconFontView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rbOption1 = Utils.findRequiredViewAsType(source, R.id.rb_option1, "field 'rbOption1'", RadioButton.class);
    target.rbOption2 = Utils.findRequiredViewAsType(source, R.id.rb_option2, "field 'rbOption2'", RadioButton.class);
    target.rbOption3 = Utils.findRequiredViewAsType(source, R.id.rb_option3, "field 'rbOption3'", RadioButton.class);
    target.rbOption4 = Utils.findRequiredViewAsType(source, R.id.rb_option4, "field 'rbOption4'", RadioButton.class);
    target.rbOption5 = Utils.findRequiredViewAsType(source, R.id.rb_option5, "field 'rbOption5'", RadioButton.class);
    target.rgOptions = Utils.findRequiredViewAsType(source, R.id.rg_options, "field 'rgOptions'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.tvLast = null;
    target.tvIndex = null;
    target.ifExit = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.rbOption1 = null;
    target.rbOption2 = null;
    target.rbOption3 = null;
    target.rbOption4 = null;
    target.rbOption5 = null;
    target.rgOptions = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    lastView.setOnClickListener(null);
    lastView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
