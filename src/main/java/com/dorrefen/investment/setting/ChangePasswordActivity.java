/*
 * Runs a form that lets the user change their password by entering the old password, a new one and
 * a confirmation. Each field is checked live by a shared path: text watchers and one focus
 * listener both call validateField, which sets the warning, hint, border and text color, and
 * updateSubmitState enables the button only when all three fields pass PasswordValidator. A
 * throttled submit click first checks that the new and confirm texts match, then submit() sends
 * the old and new passwords to the API. On success the returned token and a reset attempt counter
 * are stored before the activity finishes, and on failure the error is shown in the page title
 * area. Soft keyboard events scroll the root layout and swap the large title for the toolbar
 * title.
 */
package com.dorrefen.investment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.Token;
import com.dorrefen.investment.bean.password.ChangePassword;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.account.SoftKeyboardWatcher;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.PasswordValidator;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.concurrent.TimeUnit;

/**
 * Change password page fill in new password here
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.et_password_old)
    EditText etPasswordOld;
    @BindView(R.id.tv_warning_password_old)
    TextView tvWarningPasswordOld;
    @BindView(R.id.tv_format_password_old)
    TextView tvFormatPasswordOld;
    @BindView(R.id.ll_password_old)
    LinearLayout llPasswordOld;

    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.tv_warning_password_new)
    TextView tvWarningPasswordNew;
    @BindView(R.id.tv_format_password_new)
    TextView tvFormatPasswordNew;
    @BindView(R.id.ll_password_new)
    LinearLayout llPasswordNew;

    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.tv_warning_password_confirm)
    TextView tvWarningPasswordConfirm;
    @BindView(R.id.tv_format_password_confirm)
    TextView tvFormatPasswordConfirm;
    @BindView(R.id.ll_password_confirm)
    LinearLayout llPasswordConfirm;

    @BindView(R.id.if_eye)
    IconFontView ifEye;
    @BindView(R.id.if_eye_confirm)
    IconFontView ifEyeConfirm;

    /**
     * Whether the soft keyboard is currently shown.
     */
    private boolean isKeyboardShown = false;
    /**
     * Whether the new password is shown as plain text. Hidden by default.
     */
    private boolean isNewPasswordVisible = false;
    /**
     * Whether the confirm password is shown as plain text. Hidden by default.
     */
    private boolean isConfirmPasswordVisible = false;
    /**
     * A single listener shared by all three password fields; it switches on the view id so that
     * each field updates its own warning, hint and border.
     */
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Initialize the page parameters
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // ButterKnife.bind must run after setContentView, because the fields are looked up in the
        // inflated layout, and initView must follow bind because it uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        initView();

        // Tapping empty space in the root layout dismisses the keyboard, which in turn triggers
        // the keyboard-hidden branch below.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideSoftInput();
            }
        });

        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                onKeyboardChange(true, height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                onKeyboardChange(false, height);
            }

            // The shown branch is guarded by isKeyboardShown, so repeated shown events do not
            // scroll again, while the hidden branch always resets the scroll, the title and the
            // divider.
            public void onKeyboardChange(boolean isOpen, int keyboardHeight) {
                if (isOpen) {
                    if (!isKeyboardShown) {
                        // Scrolls the form up by 75dp converted to pixels, so the fields stay
                        // visible above the keyboard while the large title is hidden.
                        llRoot.scrollTo(0, (int) DensityUtils.dpToPx(75.0F, getApplicationContext()));
                        isKeyboardShown = true;
                        setToolbarTitleRes(R.string.password_setting_title);
                        findViewById(R.id.tv_title).setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    llRoot.scrollTo(0, 0);
                    setToolbarTitle("");
                    findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                    isKeyboardShown = false;
                    divider.setVisibility(View.GONE);
                }
            }
        });

        // throttleFirst passes the first click and drops any other click within the next 500 ms;
        // clicks at 0, 200 and 600 ms lead to two runs, at 0 and 600 ms.
        RxView.clicks(btnSubmit).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                tvError.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                /** Hide softInput on the activity **/
                hideSoftInput();
                // The match between the new and confirm fields is checked only here:
                // updateSubmitState enables the button when each field is valid on its own, even
                // if they differ.
                if (!etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    setPageTitle(getString(R.string.password_setting_not_match));
                } else {
                    submit();
                }
            }
        }).subscribe();

    }

    /**
     * Change password API call
     */
    private void submit() {

        /** Hide the error msg textView **/
        hideError();

        /** Populate submit data **/
        ChangePassword changePassword = new ChangePassword();
        // Only the old and new passwords are sent; the confirm field is left out because the click
        // handler has already required it to equal the new one.
        changePassword.setPassword(etPasswordOld.getText().toString());
        changePassword.setNewPassword(etPasswordNew.getText().toString());

        /** API call **/
        Observable<HttpResult<Token>> call = ApiClient.getApiService().changePassword(changePassword);
        // The trailing arguments configure how RequestManager runs this call; lifecycleSubject
        // ties the request to this activity's lifecycle.
        RequestManager.getInstance().execute(call, new ApiSubscriber<Token>(this) {
            @Override
            protected void onSuccess(Token result) {

                /** Show toast **/
                Toast toast = Toast.makeText(ChangePasswordActivity.this, getString(R.string.edit_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                /** Update local storage **/
                Hawk.put("x-auth-token", result.getToken());
                /** Reset passwordChanceCount as the password has been successfully changed **/
                Hawk.put("passwordChanceCount", 5);
                // The new token is stored before finish(), so later requests use the credentials
                // returned for the changed password.
                finish();
            }

            @Override
            protected void onFailure(ErrorType type, String errorCode, String errorMsg) {

                Logger.e(errorMsg);

                if (type == ErrorType.BUSINESS_ERROR) {

                    // Only TA006 and TA005 get extra handling; any other business code falls
                    // through to setPageTitle with the server message unchanged.
                    switch (errorCode) {
                        case "TA006":
                            /** Reduce the remaining chance counter
                             * If the counter drops below 1, reset it to the init value 5 **/

                            int count = Hawk.get("passwordChanceCount", 5);
                            // The message uses the decremented value, even when the stored value
                            // is reset: a stored 3 saves 2 and shows 2, while a stored 1 gives 0,
                            // saves 5 and shows 0.
                            count--;
                            if (count < 1) {
                                Hawk.put("passwordChanceCount", 5);
                            } else {
                                Hawk.put("passwordChanceCount", count);
                            }
                            // The server message carries a ${0} placeholder that is replaced by
                            // the remaining count.
                            errorMsg = errorMsg.replace("${0}", String.valueOf(count));
                            break;
                        case "TA005":
                            /** Reset Login Credentials & Logout **/
                            LogoutHelper.logout(ChangePasswordActivity.this);

                            showError(getApplicationContext(), type, errorMsg, false, null);
                            break;
                    }
                    // Runs for every business error, including TA005 after logout, so the message
                    // always ends up in the error text view in place of the info text.
                    setPageTitle(errorMsg);
                } else {
                    /** Other errors **/

                    showError(getApplicationContext(), type, errorMsg, false, null);
                    // For an unauthorized error the page closes after the error has been shown.
                    if (type == ErrorType.UNAUTHORIZE) {
                        finish();
                    }
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    /**
     * Initialize the views & the watchers
     */
    private void initView() {
        tvTitle.setText(R.string.password_setting_title);
        tvInfo.setText(R.string.password_setting_info);

        // The button starts disabled and is enabled only by updateSubmitState once all three
        // fields hold valid passwords.
        btnSubmit.setEnabled(false);
        btnSubmit.setText(R.string.btn_submit);
        focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View view, boolean hasFocus) {
                VdsAgent.onFocusChange(this, view, hasFocus);

                /** Hide the general error msg once a field gains focus **/
                if (hasFocus) {
                    hideError();
                }

                // Each case first checks whether its warning is already visible; if it is, focus
                // changes leave the field as it is, so an existing error stays until the text
                // changes.
                switch (view.getId()) {
                    case R.id.et_password_old:
                        /** If the warning textView is visible, it means the current textView has already had error msg
                         *  The error msg will not be refreshed no matter focus in or focus out, until the text is changed
                         *  When the error msg is displayed, keep the background & text color unchanged
                         * **/
                        if (tvWarningPasswordOld.getVisibility() != View.VISIBLE) {
                            /**
                             * Switch the format message visibility
                             * appear when focus in
                             * disappear when focus out
                             */
                            tvFormatPasswordOld.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            if (!hasFocus) {
                                // On blur the minimum length is 1 and textChanged is false: any
                                // non-empty text that fails the validator is flagged, and the hint
                                // is always hidden; an empty field counts as valid and shows no
                                // warning.
                                validateField(etPasswordOld.getText().toString(), 1, tvWarningPasswordOld, tvFormatPasswordOld, llPasswordOld, etPasswordOld, false);
                            }
                        }
                        break;
                    case R.id.et_password_new:
                        if (tvWarningPasswordNew.getVisibility() != View.VISIBLE) {
                            tvFormatPasswordNew.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            if (!hasFocus) {
                                validateField(etPasswordNew.getText().toString(), 1, tvWarningPasswordNew, tvFormatPasswordNew, llPasswordNew, etPasswordNew, false);
                            }
                        }
                        break;
                    case R.id.et_password_confirm:
                        if (tvWarningPasswordConfirm.getVisibility() != View.VISIBLE) {
                            tvFormatPasswordConfirm.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            if (!hasFocus) {
                                validateField(etPasswordConfirm.getText().toString(), 1, tvWarningPasswordConfirm, tvFormatPasswordConfirm, llPasswordConfirm, etPasswordConfirm, false);
                            }
                        }
                        break;
                }
            }
        };
        // The same listener instance serves all three fields, so a new field needs both this call
        // and its own case in the switch.
        etPasswordOld.setOnFocusChangeListener(focusChangeListener);
        etPasswordNew.setOnFocusChangeListener(focusChangeListener);
        etPasswordConfirm.setOnFocusChangeListener(focusChangeListener);

        /**
         * Add TextChangeListener for the Edit Text.
         */
        etPasswordOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * Hide error message on the top.
                 */
                hideError();

                /**
                 * Validate the entering field
                 * Highlight the field with error color if not valid.
                 * The format warning msg is shown if password is not valid
                 */
                validateField(s.toString(), 8, tvWarningPasswordOld, tvFormatPasswordOld, llPasswordOld, etPasswordOld, true);

                // This runs on every edit, so the button state follows the latest text in all
                // three fields.
                updateSubmitState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        etPasswordNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                // While typing, the minimum length is 8, so shorter text is treated as not yet
                // invalid and shows the format hint; for example, "abc" is 3 characters, less than
                // 8, so no warning appears until the field loses focus.
                validateField(s.toString(), 8, tvWarningPasswordNew, tvFormatPasswordNew, llPasswordNew, etPasswordNew, true);
                updateSubmitState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                validateField(s.toString(), 8, tvWarningPasswordConfirm, tvFormatPasswordConfirm, llPasswordConfirm, etPasswordConfirm, true);
                updateSubmitState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * Change the Editable layout background, the warning TextView beside & the TextColor
     *
     * @params text, minlength, warning, hint, layout, editText, textChanged
     * */
    private void validateField(String text, int minLength, TextView warning, TextView hint, LinearLayout layout, EditText editText, boolean textChanged) {
        // Null or empty text is made "" so that the length check below cannot fail on null.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // Input shorter than minLength skips the validator and counts as valid, so partial text is
        // not flagged; with minLength 8, a 7-character input is treated as valid whatever its
        // content.
        boolean isInputEmpty = text.length() < minLength;
        boolean isInputValid = isInputEmpty || PasswordValidator.isValidPassword(text);
        /** The warning message is shown only if the field input length meets the minimum length and invalid format of password **/
        warning.setVisibility(isInputValid ? View.INVISIBLE : View.VISIBLE);
        /** The format hint is shown only while the text is changing and the input is not flagged as invalid **/
        hint.setVisibility((isInputValid && textChanged) ? View.VISIBLE : View.INVISIBLE);
        // Border and text color follow the same valid flag as the warning, so the three always
        // switch together.
        layout.setBackgroundResource(isInputValid ? R.drawable.bg_border_normal : R.drawable.bg_border_warning);
        editText.setTextColor(isInputValid ? ContextCompat.getColor(getApplicationContext(), R.color.input_dark) : ContextCompat.getColor(getApplicationContext(), R.color.divider_warning));
    }

    /**
     * Check if the content is ready to be submitted
     */
    private void updateSubmitState() {
        // Each field must pass PasswordValidator on its own; the new and confirm texts are
        // compared only when the button is clicked.
        boolean enableSubmit = PasswordValidator.isValidPassword(etPasswordOld.getText().toString())
                && PasswordValidator.isValidPassword(etPasswordNew.getText().toString())
                && PasswordValidator.isValidPassword(etPasswordConfirm.getText().toString());
        if (enableSubmit) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Keeps the toolbar divider hidden at first; the keyboard-shown branch makes it visible and
     * the hidden branch hides it again.
     */
    @Override
    protected void initViews() {
        /**
         * Toolbar divider disappear by default.
         * Might be shown if soft keyboard pointing up.
         */
        divider.setVisibility(View.GONE);
    }

    /**
     * Shows the error message in place of the info text
     *
     * @param msg: error message
     * */
    @Override
    protected void setPageTitle(String msg) {
        // Errors take the place of the info line instead of appearing beside it; hideError swaps
        // them back.
        tvInfo.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
    }

    /**
     * Reverses setPageTitle; it is called on submit, on any field gaining focus and on every edit,
     * so a shown error lasts only until the user interacts again.
     */
    private void hideError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * OnClick events handle method.
     */
    @OnClick({R.id.if_eye, R.id.if_eye_confirm})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            /** Switch password visibility and change the eye icon display **/
            case R.id.if_eye:
                // The icon and the input type are set from the same flag: TYPE_CLASS_TEXT alone
                // shows plain text, and adding TYPE_TEXT_VARIATION_PASSWORD masks it.
                isNewPasswordVisible = (!isNewPasswordVisible);
                ifEye.setText(isNewPasswordVisible ? R.string.icon_font_eye_on : R.string.icon_font_eye_off);
                etPasswordNew.setInputType(isNewPasswordVisible ? InputType.TYPE_CLASS_TEXT : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Setting the input type can move the cursor, so it is put back at the end of the
                // current text.
                etPasswordNew.setSelection(etPasswordNew.getText().length());
                break;

            case R.id.if_eye_confirm:
                isConfirmPasswordVisible = (!isConfirmPasswordVisible);
                ifEyeConfirm.setText(isConfirmPasswordVisible ? R.string.icon_font_eye_on : R.string.icon_font_eye_off);
                etPasswordConfirm.setInputType(isConfirmPasswordVisible ? InputType.TYPE_CLASS_TEXT : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                etPasswordConfirm.setSelection(etPasswordConfirm.getText().length());
                break;
            default:
                break;
        }
    }

}
