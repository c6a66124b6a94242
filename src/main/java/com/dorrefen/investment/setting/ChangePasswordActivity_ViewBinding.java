/*
 * Connects a ChangePasswordActivity instance to its layout. The constructor finds each required
 * view by id, casts it and assigns it to the matching target field. The two eye icons also get
 * debouncing click listeners that both call target.onClick(v), which tells them apart by view id.
 * unbind() may run once: it nulls every target field, detaches both listeners and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.dorrefen.investment.setting;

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
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
    /**
     * Cleared by unbind(); null means the bindings are already released.
     */
    protected T target;
    /**
     * The icon views are kept in fields so unbind() can detach their listeners after the target
     * fields are nulled.
     */
    private View ifEyeView;
    private View ifEyeConfirmView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'etPasswordOld'", EditText.class);
        target.tvWarningPasswordOld = Utils.findRequiredViewAsType(source, R.id.tv_warning_password_old, "field 'tvWarningPasswordOld'", TextView.class);
        target.tvFormatPasswordOld = Utils.findRequiredViewAsType(source, R.id.tv_format_password_old, "field 'tvFormatPasswordOld'", TextView.class);
        target.llPasswordOld = Utils.findRequiredViewAsType(source, R.id.ll_password_old, "field 'llPasswordOld'", LinearLayout.class);
        target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
        target.tvWarningPasswordNew = Utils.findRequiredViewAsType(source, R.id.tv_warning_password_new, "field 'tvWarningPasswordNew'", TextView.class);
        target.tvFormatPasswordNew = Utils.findRequiredViewAsType(source, R.id.tv_format_password_new, "field 'tvFormatPasswordNew'", TextView.class);
        target.llPasswordNew = Utils.findRequiredViewAsType(source, R.id.ll_password_new, "field 'llPasswordNew'", LinearLayout.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
        target.tvWarningPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_warning_password_confirm, "field 'tvWarningPasswordConfirm'", TextView.class);
        target.tvFormatPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_format_password_confirm, "field 'tvFormatPasswordConfirm'", TextView.class);
        target.llPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ll_password_confirm, "field 'llPasswordConfirm'", LinearLayout.class);
        // Fetched as a plain View so the click listener can be attached to it, then cast to
        // IconFontView for the field; the message names both the field and the method that need
        // this id.
        View ifEyeView = Utils.findRequiredView(source, R.id.if_eye, "field 'ifEye' and method 'onClick'");
        target.ifEye = Utils.castView(ifEyeView, R.id.if_eye, "field 'ifEye'", IconFontView.class);
        this.ifEyeView = ifEyeView;
        // The debouncing listener ignores rapid repeated taps, so one tap toggles visibility only
        // once and does not flip it back.
        this.ifEyeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View ifEyeConfirmView = Utils.findRequiredView(source, R.id.if_eye_confirm, "field 'ifEyeConfirm' and method 'onClick'");
        target.ifEyeConfirm = Utils.castView(ifEyeConfirmView, R.id.if_eye_confirm, "field 'ifEyeConfirm'", IconFontView.class);
        this.ifEyeConfirmView = ifEyeConfirmView;
        // Both icons share the target's onClick(View); it passes the view, so the target switches
        // on its id to choose which field to toggle.
        this.ifEyeConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here, because target is nulled only after all the cleanup below
        // has run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.llRoot = null;
        target.btnSubmit = null;
        target.tvTitle = null;
        target.tvInfo = null;
        target.tvError = null;
        target.etPasswordOld = null;
        target.tvWarningPasswordOld = null;
        target.tvFormatPasswordOld = null;
        target.llPasswordOld = null;
        target.etPasswordNew = null;
        target.tvWarningPasswordNew = null;
        target.tvFormatPasswordNew = null;
        target.llPasswordNew = null;
        target.etPasswordConfirm = null;
        target.tvWarningPasswordConfirm = null;
        target.tvFormatPasswordConfirm = null;
        target.llPasswordConfirm = null;
        target.ifEye = null;
        target.ifEyeConfirm = null;

        // The listeners are removed before the view references are dropped, because each anonymous
        // listener holds the target activity.
        this.ifEyeView.setOnClickListener(null);
        this.ifEyeView = null;
        this.ifEyeConfirmView.setOnClickListener(null);
        this.ifEyeConfirmView = null;

        this.target = null;
    }
}
