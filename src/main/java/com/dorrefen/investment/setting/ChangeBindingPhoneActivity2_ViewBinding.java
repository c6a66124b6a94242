/*
 * Connects a ChangeBindingPhoneActivity2 instance to its layout. The constructor looks up each
 * required view in the source view by id, casts it to the declared type and stores it in the
 * matching target field. It also hooks two views to target methods: clicks on the clear icon reach
 * target.onClick() through a debouncing listener, and every edit of the verification code field
 * calls target.onTextChanged(). unbind() undoes all of this once by nulling the target fields,
 * detaching both listeners and dropping the target, so a second call throws.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ChangeBindingPhoneActivity2_ViewBinding<T extends ChangeBindingPhoneActivity2> implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the binding as already released.
     */
    protected T target;
    /**
     * Kept so unbind() can later detach the click listener from the clear icon.
     */
    private View ifClearView;
    /**
     * The exact watcher instance is kept because removeTextChangedListener removes only the object
     * that was added.
     */
    private TextWatcher verifyCodeWatcher;

    @UiThread
    public ChangeBindingPhoneActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
        target.tvFormatPhone = Utils.findRequiredViewAsType(source, R.id.tv_format_phone, "field 'tvFormatPhone'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        // The clear icon is first fetched as a plain View so a listener can be attached to it,
        // then cast for the field; the message names both the field and the method that depend on
        // this id.
        View ifClearView = Utils.findRequiredView(source, R.id.if_clear, "field 'ifClear' and method 'onClick'");
        target.ifClear = Utils.castView(ifClearView, R.id.if_clear, "field 'ifClear'", IconFontView.class);
        this.ifClearView = ifClearView;
        // The debouncing listener ignores rapid repeated clicks, so one tap calls target.onClick()
        // once.
        this.ifClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        View etVerifyCodeView = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode' and method 'onTextChanged'");
        target.etVerifyCode = Utils.castView(etVerifyCodeView, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        this.etVerifyCodeView = etVerifyCodeView;
        // Only onTextChanged forwards to the activity, and it passes no arguments, so the activity
        // must read the field itself to get the new text.
        this.verifyCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) this.etVerifyCodeView).addTextChangedListener(this.verifyCodeWatcher);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.ifPhone = Utils.findRequiredViewAsType(source, R.id.if_phone, "field 'ifPhone'", IconFontView.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        target.mVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'mVoiceVerify'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(): target is nulled at the end of the first call, so a
        // repeat throws instead of touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvInfo = null;
        target.btnSubmit = null;
        target.llRoot = null;
        target.etPhone = null;
        target.tvWarningPhone = null;
        target.tvFormatPhone = null;
        target.llPhone = null;
        target.ifClear = null;
        target.etVerifyCode = null;
        target.tvError = null;
        target.ifPhone = null;
        target.tvGetVerifyCode = null;
        target.mVoiceVerify = null;

        // The listeners are detached before the references are dropped, because the anonymous
        // listeners hold the target and would otherwise keep the activity reachable from its
        // views.
        this.ifClearView.setOnClickListener(null);
        this.ifClearView = null;
        ((TextView) this.etVerifyCodeView).removeTextChangedListener(this.verifyCodeWatcher);
        this.verifyCodeWatcher = null;
        this.etVerifyCodeView = null;

        this.target = null;
    }
    /**
     * Holds the verification code view so that unbind() can remove the watcher from it; it is
     * assigned in the constructor before the watcher is added.
     */
    private View etVerifyCodeView;
}
