/*
 * Connects the individual identification layout to IdentificationIndividualActivity and undoes
 * that in unbind. Only two views get listeners: the name field, which forwards focus changes to
 * onFocusChanged and text changes to onTextChanged, and the spinner row, which forwards debounced
 * clicks to onClick. Every other view, including the number field, is only found and cast into a
 * field. The name view, its watcher and the spinner row view are kept here so unbind can detach
 * them, and a null target marks the binding as already cleared.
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

public class IdentificationIndividualActivity_ViewBinding<T extends IdentificationIndividualActivity> implements Unbinder {
    /**
     * Non-null until unbind. A second unbind sees null and throws IllegalStateException.
     */
    protected T target;
    private View etNameView;
    private TextWatcher etNameWatcher;
    private View llSpinnerView;

    /**
     * Must run on the UI thread. A missing or mistyped view makes a Utils call throw, and later
     * fields stay unassigned.
     */
    @UiThread
    public IdentificationIndividualActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName', method 'onFocusChanged', and method 'onTextChanged'");
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        etNameView = view;
        // Only the focus flag reaches the activity, not the view, so onFocusChanged cannot
        // distinguish fields by its argument.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View p0, boolean p1) {
                VdsAgent.onFocusChange(this, p0, p1);
                target.onFocusChanged(p1);
            }
        });
        // Only onTextChanged is forwarded, with no arguments. The activity must read etName itself
        // to see the new text.
        etNameWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(etNameWatcher);
        // Unlike the company binding, etNumber gets no focus listener or watcher here, so typing
        // in it never triggers onTextChanged.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.spinnerId = Utils.findRequiredViewAsType(source, R.id.spinner_id, "field 'spinnerId'", Spinner.class);
        target.llIdentification = Utils.findRequiredViewAsType(source, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
        target.tvFront = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.icFront = Utils.findRequiredViewAsType(source, R.id.ic_front, "field 'icFront'", ImageView.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
        target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.flFront = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'flFront'", FrameLayout.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);

        target.llFront = Utils.findRequiredViewAsType(source, R.id.ll_front, "field 'llFront'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);

        // The single click handler on this screen. The debouncing listener ignores clicks that
        // arrive before its re-enable post has run.
        view = Utils.findRequiredView(source, R.id.ll_spinner, "field 'llSpinner' and method 'onClick'");
        target.llSpinner = Utils.castView(view, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
        llSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The hint, start and expiration views are only looked up, after the spinner row. They
        // stay unassigned if any earlier lookup throws.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.llExpiration = Utils.findRequiredViewAsType(source, R.id.ll_expiration, "field 'llExpiration'", LinearLayout.class);
        target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'tvExpiration'", TextView.class);
    }

    /**
     * Nulls all 24 view fields on the activity, then detaches the two kept listeners, and clears
     * target last.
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
        target.etNumber = null;
        target.spinnerId = null;
        target.llIdentification = null;
        target.tvFront = null;
        target.tvBack = null;
        target.icFront = null;
        target.icBack = null;
        target.ivFront = null;
        target.ivBack = null;
        target.flFront = null;
        target.flBack = null;
        target.llFront = null;
        target.llBack = null;
        target.llSpinner = null;
        target.tvHint = null;
        target.llStart = null;
        target.tvStart = null;
        target.llExpiration = null;
        target.tvExpiration = null;

        // The exact watcher instance stored at bind time has to be passed, or removal finds
        // nothing to remove.
        etNameView.setOnFocusChangeListener(null);
        ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
        etNameWatcher = null;
        etNameView = null;

        llSpinnerView.setOnClickListener(null);
        llSpinnerView = null;

        // Marks the binding as cleared, so a repeat call throws.
        this.target = null;
    }
}
