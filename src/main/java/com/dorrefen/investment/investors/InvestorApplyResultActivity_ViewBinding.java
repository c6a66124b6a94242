/*
 * Connects InvestorApplyResultActivity's seven annotated view fields and its three click handlers
 * to the inflated layout. ButterKnife.bind(this) in the activity constructs this class with the
 * window's decor view as the source. The constructor looks up each id, casts the view and stores
 * it on the target. For the three clickable views it also keeps the view in a field and attaches a
 * listener that forwards to the handler. unbind() reverses all of this and may be called only
 * once.
 */
package com.dorrefen.investment.investors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class InvestorApplyResultActivity_ViewBinding<T extends InvestorApplyResultActivity> implements Unbinder {
  protected T target;

  private View applyHelpView;
  private View applyButtonView;
  private View updateButtonView;

  @UiThread
  public InvestorApplyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, using the given description, when an id is missing or has
    // another type, so layout ids and field types must stay in sync.
    target.applyIcon = Utils.findRequiredViewAsType(source, R.id.apply_icon, "field 'applyIcon'", ImageView.class);
    target.applyTitle = Utils.findRequiredViewAsType(source, R.id.apply_title, "field 'applyTitle'", TextView.class);
    target.applyContent = Utils.findRequiredViewAsType(source, R.id.apply_content, "field 'applyContent'", TextView.class);
    // For clickable views the plain view is found first, so the same reference can both receive
    // the listener and be cast for the field.
    view = Utils.findRequiredView(source, R.id.apply_help, "field 'applyHelp' and method 'applyHelp'");
    target.applyHelp = Utils.castView(view, R.id.apply_help, "field 'applyHelp'", TextView.class);
    applyHelpView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap does not start two activities.
    applyHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyHelp(clickedView);
      }
    });
    target.applyDate = Utils.findRequiredViewAsType(source, R.id.apply_date, "field 'applyDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'applyButton' and method 'onApplyClick'");
    target.applyButton = Utils.castView(view, R.id.apply_button, "field 'applyButton'", TextView.class);
    applyButtonView = view;
    applyButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApplyClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onUpdateClick'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", TextView.class);
    updateButtonView = view;
    updateButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyIcon = null;
    target.applyTitle = null;
    target.applyContent = null;
    target.applyHelp = null;
    target.applyDate = null;
    target.applyButton = null;
    target.updateButton = null;

    // Detaching the listeners drops the references the anonymous listeners hold to target.
    applyHelpView.setOnClickListener(null);
    applyHelpView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    this.target = null;
  }
}
