/*
 * Connects the company identification layout to IdentificationCompanyActivity. The constructor
 * finds each required view in source and stores it in the activity's fields. Five edit texts
 * (name, number, and the business, tax and organization numbers) each get a focus listener that
 * calls onFocusChanged and a text watcher that calls onTextChanged. The spinner row gets a
 * debounced click listener that calls onClick. The views that carry listeners, and their watchers,
 * are kept here so unbind can detach exactly those, and unbind may run only once.
 */
package com.dorrefen.investment.identification;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

public class IdentificationCompanyActivity_ViewBinding<T extends IdentificationCompanyActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind clears it, and
     * unbind checks it to detect a second call.
     */
    protected T target;
    /**
     * Each View/TextWatcher pair keeps the view a listener went on and the exact watcher instance
     * added to it. removeTextChangedListener must get that same instance; a freshly built watcher
     * would not detach the old one.
     */
    private View etNameView;
    private TextWatcher etNameWatcher;
    private View etNumberView;
    private TextWatcher etNumberWatcher;
    private View etNumberBusinessView;
    private TextWatcher etNumberBusinessWatcher;
    private View etNumberTaxView;
    private TextWatcher etNumberTaxWatcher;
    private View etNumberOrganizationView;
    private TextWatcher etNumberOrganizationWatcher;
    /**
     * Kept only so unbind can clear its click listener.
     */
    private View llSpinnerView;

    /**
     * Must run on the UI thread. Every lookup is required: if an id is absent from source or has
     * the wrong type, the Utils call throws IllegalStateException. The target then keeps whatever
     * fields were assigned before the failure.
     */
    @UiThread
    public IdentificationCompanyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Reused for each view that needs both a field and listeners. It is found once as a plain
        // View, cast for the typed field, and the untyped reference is kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName', method 'onFocusChanged', and method 'onTextChanged'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        etNameView = view;
        // p1 is true when the field gains focus and false when it loses it. All five fields call
        // the same onFocusChanged with only that flag, so the activity cannot tell which field
        // changed from the call alone.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        // Only onTextChanged is forwarded, and without its arguments. The activity learns that
        // some field changed, not which one or the new text, so it has to read the fields itself.
        etNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            // The TextWatcher interface requires both of these callbacks, and they are left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etNameWatcher);
        // Views with no listeners are only found and cast. If one is missing, every assignment
        // after it is skipped.
        target.spinnerId = Utils.findRequiredViewAsType(source, R.id.spinner_id, "field 'spinnerId'", Spinner.class);
        target.llIdentification = Utils.findRequiredViewAsType(source, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
        target.llSocial = Utils.findRequiredViewAsType(source,R.id.ll_social,"field 'llSocial'",LinearLayout.class);
        target.llTrinity = Utils.findRequiredViewAsType(source,R.id.ll_trinity,"field 'llTrinity'",LinearLayout.class);
        target.ivTrinityBusiness = Utils.findRequiredViewAsType(source,R.id.iv_trinity_business,"field 'ivTrinityBusiness'",ImageView.class);
        target.ivTrinityTax = Utils.findRequiredViewAsType(source,R.id.iv_trinity_tax,"field 'ivTrinityTax'",ImageView.class);
        target.ivTrinityOrganization = Utils.findRequiredViewAsType(source,R.id.iv_trinity_orgnization,"field 'ivTrinityOrganization'",ImageView.class);
        target.tvTrinityBusiness = Utils.findRequiredViewAsType(source,R.id.tv_trinity_business,"field 'tvTrinityBusiness'",TextView.class);
        target.tvTrinityTax = Utils.findRequiredViewAsType(source,R.id.tv_trinity_tax,"field 'tvTrinityTax'",TextView.class);
        target.tvTrinityOrganization = Utils.findRequiredViewAsType(source,R.id.tv_trinity_organization,"field 'tvTrinityOrganization'",TextView.class);
        target.ivSocial = Utils.findRequiredViewAsType(source,R.id.iv_social,"field 'ivSocial'",ImageView.class);
        target.tvSocial = Utils.findRequiredViewAsType(source,R.id.tv_social,"field 'tvSocial'",TextView.class);
        // Same focus-and-watcher wiring as the name field, with its own watcher instance.
        view = Utils.findRequiredView(source,R.id.et_number,"field 'etNumber', method 'onFocusChanged', and method 'onTextChanged'");
        target.etNumber = Utils.castView(view, R.id.et_number, "field 'etNumber'", EditText.class);
        etNumberView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        etNumberWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etNumberWatcher);
        // The frame layouts sit between the edit texts in lookup order but carry no listeners.
        target.flSocial = Utils.findRequiredViewAsType(source,R.id.fl_social,"field 'flSocial'",FrameLayout.class);
        // The business, tax and organization number fields repeat the name-field pattern. Each has
        // a separate watcher so unbind can remove each one individually.
        view = Utils.findRequiredView(source,R.id.et_number_business,"field 'etNumberBusiness', method 'onFocusChanged', and method 'onTextChanged'");
        target.etNumberBusiness = Utils.castView(view, R.id.et_number_business, "field 'etNumberBusiness'", EditText.class);
        etNumberBusinessView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        etNumberBusinessWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etNumberBusinessWatcher);
        target.flTrinityBusiness = Utils.findRequiredViewAsType(source,R.id.fl_trinity_business,"field 'flTrinityBusiness'",FrameLayout.class);
        view = Utils.findRequiredView(source,R.id.et_number_tax,"field 'etNumberTax', method 'onFocusChanged', and method 'onTextChanged'");
        target.etNumberTax = Utils.castView(view, R.id.et_number_tax, "field 'etNumberTax'", EditText.class);
        etNumberTaxView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        etNumberTaxWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etNumberTaxWatcher);
        target.flTrinityTax = Utils.findRequiredViewAsType(source,R.id.fl_trinity_tax,"field 'flTrinityTax'",FrameLayout.class);
        view = Utils.findRequiredView(source,R.id.et_number_organization,"field 'etNumberOrganization', method 'onFocusChanged', and method 'onTextChanged'");
        target.etNumberOrganization = Utils.castView(view, R.id.et_number_organization, "field 'etNumberOrganization'", EditText.class);
        etNumberOrganizationView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        etNumberOrganizationWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(etNumberOrganizationWatcher);
        target.flTrinityOrganization = Utils.findRequiredViewAsType(source,R.id.fl_trinity_organization,"field 'flTrinityOrganization'",FrameLayout.class);

        // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable, posted
        // to the view, has run. Surviving clicks call onClick with no arguments.
        view = Utils.findRequiredView(source, R.id.ll_spinner, "field 'llSpinner' and method 'onClick'");
        target.llSpinner = Utils.castView(view, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
        llSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls every view field on the activity, then removes the listeners from the kept views, and
     * clears target last. Clearing target is what makes a second call throw.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSubmit = null;
        target.tvError = null;
        target.tvInfo = null;
        target.tvTitle = null;
        target.etName = null;
        target.spinnerId = null;
        target.llIdentification = null;
        target.llSocial = null;
        target.llTrinity = null;
        target.ivTrinityBusiness = null;
        target.ivTrinityTax = null;
        target.ivTrinityOrganization = null;
        target.tvTrinityBusiness = null;
        target.tvTrinityTax = null;
        target.tvTrinityOrganization = null;
        target.ivSocial = null;
        target.tvSocial = null;
        target.etNumber = null;
        target.flSocial = null;
        target.etNumberBusiness = null;
        target.flTrinityBusiness = null;
        target.etNumberTax = null;
        target.flTrinityTax = null;
        target.etNumberOrganization = null;
        target.flTrinityOrganization = null;
        target.llSpinner = null;

        // The cast to TextView holds because castView already checked this view as an EditText at
        // bind time.
        etNameView.setOnFocusChangeListener(null);
        ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
        etNameWatcher = null;
        etNameView = null;

        etNumberView.setOnFocusChangeListener(null);
        ((TextView) etNumberView).removeTextChangedListener(etNumberWatcher);
        etNumberWatcher = null;
        etNumberView = null;

        etNumberBusinessView.setOnFocusChangeListener(null);
        ((TextView) etNumberBusinessView).removeTextChangedListener(etNumberBusinessWatcher);
        etNumberBusinessWatcher = null;
        etNumberBusinessView = null;

        etNumberTaxView.setOnFocusChangeListener(null);
        ((TextView) etNumberTaxView).removeTextChangedListener(etNumberTaxWatcher);
        etNumberTaxWatcher = null;
        etNumberTaxView = null;

        etNumberOrganizationView.setOnFocusChangeListener(null);
        ((TextView) etNumberOrganizationView).removeTextChangedListener(etNumberOrganizationWatcher);
        etNumberOrganizationWatcher = null;
        etNumberOrganizationView = null;

        // This view only had a click listener, so clearing that is enough.
        llSpinnerView.setOnClickListener(null);
        llSpinnerView = null;

        // After this, the binding is spent and cannot be reused or unbound again.
        this.target = null;
    }
}
