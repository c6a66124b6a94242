/*
 * Binds the feedback screen's views to FeedbackActivity's fields, failing at bind time if a
 * required view is missing or has the wrong type. It also connects the text field to the
 * activity's onTextChanged. unbind clears all of these references and must be called only once.
 */
package com.dorrefen.investment.feedback;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the same watcher from the same view.
   */
  private View feedbackView;

  private TextWatcher feedbackTextWatcher;

  @UiThread
  public FeedbackActivity_ViewBinding(final T activity, View view) {
    this.target = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.et_feedback, "field 'etFeedback' and method 'onTextChanged'");
    activity.etFeedback = Utils.castView(view1, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    feedbackView = view1;
    // Only onTextChanged forwards to the activity, so the submit button state is updated on every
    // edit. The other two callbacks are left empty.
    feedbackTextWatcher = new TextWatcher() {
      public void onTextChanged(
              CharSequence s,
              int start,
              int before,
              int count
      ) {
        activity.onTextChanged();
      }

      public void beforeTextChanged(
              CharSequence s,
              int start,
              int count,
              int after
      ) {
      }

      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) feedbackView).addTextChangedListener(feedbackTextWatcher);

    activity.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    activity.llPhoto = Utils.findRequiredViewAsType(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    activity.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    activity.ivAdd = Utils.findRequiredViewAsType(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    activity.flAdd = Utils.findRequiredViewAsType(view, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
  }

  /**
   * Nulls every bound field and detaches the watcher, so a released activity is no longer updated
   * or held by the text field. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedback = null;
    target.btnSubmit = null;
    target.llPhoto = null;
    target.llContainer = null;
    target.ivAdd = null;
    target.flAdd = null;
    target.scrollView = null;

    ((TextView) feedbackView).removeTextChangedListener(feedbackTextWatcher);
    feedbackTextWatcher = null;
    feedbackView = null;

    this.target = null;
  }
}
