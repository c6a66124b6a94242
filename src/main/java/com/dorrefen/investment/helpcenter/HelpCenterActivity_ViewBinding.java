/*
 * Connects HelpCenterActivity's two TextView fields and its onClick method to views in the
 * inflated layout, and undoes this in unbind. Each clickable view is found by id, kept in a field
 * so its listener can be removed later, and given a DebouncingOnClickListener that forwards to
 * target.onClick. unbind may run only once: it nulls the target's fields, detaches each listener
 * and clears target, so a second call throws IllegalStateException.
 */
package com.dorrefen.investment.helpcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  private View customerServiceView;

  private View policyView;

  private View privateView;

  private View faqView;

  private View feedbackView;

  private View contactView;

  private View aboutView;

  @UiThread
  public HelpCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is missing from the layout, naming the field or
    // method from the description string.
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    View view;
    // This one view is both the tvCustomerService field and a click source, so it is cast for the
    // field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onClick'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    customerServiceView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap does not start the same screen
    // twice.
    customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining six rows are click targets only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_policy, "method 'onClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContact = null;
    target.tvCustomerService = null;

    // Listeners are detached so the views no longer keep the activity reachable through the
    // anonymous listener classes.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    this.target = null;
  }
}
