/*
 * Connects IdentifierNameActivity to its layout. The constructor looks up each view by ID, casts
 * it into the matching field of target, and attaches a click listener to the submit button that
 * calls target.onClick(). unbind reverses this by setting those fields to null and detaching the
 * listener.
 */
package com.dorrefen.investment.identifier;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class IdentifierNameActivity_ViewBinding<T extends IdentifierNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public IdentifierNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llIdentifier = Utils.findRequiredViewAsType(source, R.id.ll_identifier, "field 'llIdentifier'", LinearLayout.class);
    target.tvIdentifier1 = Utils.findRequiredViewAsType(source, R.id.tv_identifier1, "field 'tvIdentifier1'", TextView.class);
    target.tvIdentifier2 = Utils.findRequiredViewAsType(source, R.id.tv_identifier2, "field 'tvIdentifier2'", TextView.class);
    target.tvIdentifier3 = Utils.findRequiredViewAsType(source, R.id.tv_identifier3, "field 'tvIdentifier3'", TextView.class);
    target.llIdentifier1 = Utils.findRequiredViewAsType(source, R.id.ll_identifier1, "field 'llIdentifier1'", LinearLayout.class);
    target.llIdentifier2 = Utils.findRequiredViewAsType(source, R.id.ll_identifier2, "field 'llIdentifier2'", LinearLayout.class);
    target.llIdentifier3 = Utils.findRequiredViewAsType(source, R.id.ll_identifier3, "field 'llIdentifier3'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etIdentifier = Utils.findRequiredViewAsType(source, R.id.et_identifier, "field 'etIdentifier'", EditText.class);
    View view;
    // Looked up as a plain View first, because the same view serves both the btnSubmit field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses to run when target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is set to null so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.tvName = null;
    target.llIdentifier = null;
    target.tvIdentifier1 = null;
    target.tvIdentifier2 = null;
    target.tvIdentifier3 = null;
    target.llIdentifier1 = null;
    target.llIdentifier2 = null;
    target.llIdentifier3 = null;
    target.llContainer = null;
    target.etIdentifier = null;
    target.btnSubmit = null;

    // Detaching the listener drops its reference to target, since the listener calls
    // target.onClick().
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
