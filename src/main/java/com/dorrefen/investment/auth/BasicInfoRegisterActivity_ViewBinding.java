/*
 * Connects the views of a basic-info registration screen to the fields of a
 * BasicInfoRegisterActivity and routes their events to it, then undoes that wiring. The
 * constructor looks up each required view in the source hierarchy and assigns the typed view to
 * the activity field. It keeps the untyped reference in a private field and attaches a listener.
 * unbind uses those private references to detach every listener and null every field. Five views
 * forward clicks to the activity's single onClick(View), so the activity must tell them apart by
 * view id, and the email field forwards text changes to onTextChanged().
 */
package com.dorrefen.investment.auth;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class BasicInfoRegisterActivity_ViewBinding<T extends BasicInfoRegisterActivity>
    implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public BasicInfoRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method in the error. castView then throws if the view is not of the given
    // type.
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onClick'");
    target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", TextView.class);
    // Kept so unbind can still remove the listener after the activity field has been nulled.
    educationView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks and forwards the rest to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_annual_income, "field 'tvAnnualIncome' and method 'onClick'");
    target.tvAnnualIncome = Utils.castView(view, R.id.tv_annual_income, "field 'tvAnnualIncome'", TextView.class);
    annualIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onTextChanged'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    emailView = view;
    // Only onTextChanged forwards to the activity, and the other two callbacks are empty. The
    // activity method receives no text, so it must read etEmail itself.
    textWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.tv_certificate_address, "field 'tvCertificateAddress' and method 'onClick'");
    target.tvCertificateAddress = Utils.castView(view, R.id.tv_certificate_address, "field 'tvCertificateAddress'", TextView.class);
    certificateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_address, "field 'tvPostAddress' and method 'onClick'");
    target.tvPostAddress = Utils.castView(view, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    postAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Each activity field is nulled and its listener removed through the saved view. The watcher is
   * removed using the same instance stored at bind time, because removeTextChangedListener matches
   * by instance. A second call throws IllegalStateException.
   */
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvEducation = null;
    educationView.setOnClickListener(null);
    educationView = null;
    target.tvAnnualIncome = null;
    annualIncomeView.setOnClickListener(null);
    annualIncomeView = null;
    target.etEmail = null;
    ((TextView) emailView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    emailView = null;
    target.tvCertificateAddress = null;
    certificateAddressView.setOnClickListener(null);
    certificateAddressView = null;
    target.tvPostAddress = null;
    postAddressView.setOnClickListener(null);
    postAddressView = null;
    target.btnSubmit = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    target = null;
  }

  private View educationView;

  private View annualIncomeView;

  private View emailView;

  /**
   * The watcher added in the constructor, held so the exact same object can be removed in unbind.
   */
  private TextWatcher textWatcher;

  private View certificateAddressView;

  private View postAddressView;

  private View submitView;
}
