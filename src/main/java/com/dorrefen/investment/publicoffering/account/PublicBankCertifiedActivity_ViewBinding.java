/*
 * Connects PublicBankCertifiedActivity's fields and click handlers to views in a given root. The
 * constructor looks up each id, fails when a view is missing or has the wrong type, and sets
 * listeners for the root tap and the submit button. unbind undoes all of this once.
 */
package com.dorrefen.investment.publicoffering.account;

import android.support.annotation.CallSuper;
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

public class PublicBankCertifiedActivity_ViewBinding<T extends PublicBankCertifiedActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can remove the listeners it set; the root view serves as both the llRoot
     * field and the clickHideKeyboard target.
     */
    private View rootClickView;
    private View submitView;

    @UiThread
    public PublicBankCertifiedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only labels the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'clickHideKeyboard'");
        target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        rootClickView = view;

        // DebouncingOnClickListener ignores a click that follows another too closely, giving one
        // call to clickHideKeyboard per tap.
        this.rootClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickHideKeyboard();
            }
        });

        // Each lookup checks both that the id exists and that the view is a TextView, so a layout
        // change surfaces here rather than later as a ClassCastException.
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etBankPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        target.tvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'tvPhoneNumberError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;

        // Submit goes through a debounced listener, so a double tap starts one addPublicBankCard
        // request.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llRoot = null;
        target.tvBank = null;
        target.tvCity = null;
        target.tvBranch = null;
        target.tvNumber = null;
        target.llPhone = null;
        target.etBankPhone = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.tvPhoneNumberError = null;
        target.btnSubmit = null;

        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        rootClickView.setOnClickListener(null);
        rootClickView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
