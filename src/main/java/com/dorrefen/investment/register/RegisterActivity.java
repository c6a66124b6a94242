/*
 * Drives the screen for both creating an account and resetting a forgotten password; the
 * "isForgetPassword" intent extra picks the mode once in onCreate, and the mode then sets the
 * title texts, the verify-code prefix, the submit call and the back-press prompt. The user enters
 * a phone number, passes an image captcha dialog to get an SMS or voice code, and types a
 * password, while text and focus listeners keep the warnings and the submit button's enabled state
 * current. Registration then runs as a chain of callbacks: the token is stored, init data is
 * loaded, and an identifier code is looked up and matched; both success and failure of the last
 * two steps end in the gesture-lock screen. A reset shows the server message and closes the
 * screen.
 */
package com.dorrefen.investment.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import rx.functions.Action1;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.Token;
import com.dorrefen.investment.bean.identifier.Customer;
import com.dorrefen.investment.bean.identifier.IdentifierCode;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.password.ResetPassword;
import com.dorrefen.investment.bean.register.Register;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.PasswordScene;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.helper.VerifyCodeHelper;
import com.dorrefen.investment.login.LoginActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.push.PushAliasHelper;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.AnalyticsUtils;
import com.dorrefen.investment.utils.EnvironmentUtils;
import com.dorrefen.investment.utils.PasswordValidator;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.concurrent.TimeUnit;

/**
 * Field views are bound by ButterKnife in onCreate, so no listener or helper that touches them may
 * run before that bind call.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * tvError and tvInfo share one slot in the header: setPageTitle shows the error and hides the
     * info, and hideError does the reverse.
     */
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.if_phone)
    IconFontView ifPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.if_clear)
    IconFontView ifClear;
    /**
     * The tvWarning and tvFormat views work as a pair under each input: the warning appears for
     * invalid input, and the format hint appears only while the field has focus and no warning is
     * shown.
     */
    @BindView(R.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R.id.tv_format_phone)
    TextView tvFormatPhone;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;
    @BindView(R.id.if_verify_code)
    IconFontView ifVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.ll_voice_verify)
    LinearLayout llVoiceVerify;
    @BindView(R.id.if_password)
    IconFontView ifPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.if_eye)
    IconFontView ifEye;
    @BindView(R.id.tv_warning_password)
    TextView tvWarningPassword;
    @BindView(R.id.tv_format_password)
    TextView tvFormatPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;

    /**
     * Set from the "isFromWelcomeGuideActivity" extra; it hides the action bar's up arrow and
     * makes the login link open LoginActivity before this screen closes.
     */
    private boolean fromWelcomeGuide;
    /**
     * True for password-reset mode and false for registration; it is read once from the intent and
     * never changes afterwards.
     */
    private boolean forgetPassword;
    private boolean passwordVisible = false; // 密码是否可见
    /**
     * Holds the most recent 60-second resend countdown so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    // 密码可见性变更的时候避免触发输入变化事件
    private boolean suppressPasswordCheck;
    private boolean canRegister = false;

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is read before super.onCreate, so the flag is already set if initViews runs during
        // the base class's onCreate.
        fromWelcomeGuide = getIntent().getBooleanExtra("isFromWelcomeGuideActivity", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        forgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);

        // The setup helpers read forgetPassword, so that field must be assigned before they run.
        setupPhoneInput();
        setupVerifyCodeInput();
        setupPasswordInput();
        setupAgreementText();
        setupVerifyCodeButton();

        tvTitle.setText(forgetPassword ? R.string.forget_password_title : R.string.create_account);
        tvInfo.setText(forgetPassword ? R.string.forget_password_info : R.string.register_info);

        divider.setVisibility(View.GONE);

        // A tap on the outer layout hides the soft keyboard.
        llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                hideSoftInput();
            }
        });

        // throttleFirst passes only the first tap in any 500 ms window, so a quick double tap
        // sends one submit request instead of two.
        com.jakewharton.rxbinding.view.RxView.clicks(btnRegister)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (forgetPassword) {
                            resetPassword();
                        } else {
                            registerAccount();
                        }
                    }
                })
                .subscribe();

        // The link back to login is shown only in registration mode.
        tvLogin.setVisibility(forgetPassword ? View.GONE : View.VISIBLE);

        rxPermissions = new RxPermissions(this);
        // Ticking the agreement box re-checks all submit conditions, because the checkbox is one
        // of the four things the register button needs.
        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                updateRegisterButton();
            }
        });
    }

    /**
     * Wires the text "get code" button to an SMS code request (isVoice false); the voice layout
     * does the same with isVoice true in setupVerifyCodeInput.
     */
    private void setupVerifyCodeButton() {
        com.jakewharton.rxbinding.view.RxView.clicks(tvGetVerifyCode)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendVerifyCode(false);
                    }
                })
                .subscribe();
    }

    /**
     * Both code buttons are re-enabled right after the captcha dialog is shown; they are disabled
     * only once the user submits a captcha in onVerify.
     */
    private void requestVerifyCode(boolean isVoice) {
        String url = VerifyCodeHelper.refreshVerifyCodeUrl();
        verifyCaptcha(isVoice, url);

        tvGetVerifyCode.setEnabled(true);
        llVoiceVerify.setEnabled(true);
    }

    /**
     * The phone number is checked before any captcha dialog appears; an invalid number only shows
     * a toast, and nothing is sent.
     */
    private void sendVerifyCode(boolean isVoice) {
        hideError();
        String phone = etPhone.getText().toString();
        if (PhoneUtils.isPhoneNumber(phone)) {
            requestVerifyCode(isVoice);
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.warning_phone_number), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Shows an image-captcha dialog and, on submit, disables both code buttons before the request,
     * so that no second request can start while this one is in flight.
     */
    private void verifyCaptcha(boolean isVoice, String url) {
        String phone = etPhone.getText().toString();
        DialogUtils.showImageVerifyDialog(this, url, lifecycleSubject,
                new DialogUtils.VerifyCodeListener() {
                    @Override
                    public void onVerify(String captchaId, String captcha) {
                        com.jakewharton.rxbinding.view.RxView.enabled(tvGetVerifyCode).call(false);
                        com.jakewharton.rxbinding.view.RxView.enabled(llVoiceVerify).call(false);

                        // 请求验证码
                        fetchVerifyCode(phone, isVoice, captchaId, captcha);
                    }

                    // Cancelling waits 300 ms before hiding the keyboard. The Handler is created
                    // on the main thread, so the Runnable runs on the UI thread.
                    @Override
                    public void onCancel() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideSoftInput();
                            }
                        }, 300L);
                    }
                });
    }

    /**
     * The scene prefix tells the server which flow the code is for: "forgetPwd_" in reset mode and
     * "register_" otherwise.
     */
    private void fetchVerifyCode(final String phone, final boolean isVoice, String captchaId, String captcha) {
        String prefix = forgetPassword ? "forgetPwd_" : "register_";
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().sendVerifyCode(
                prefix, phone, isVoice, captchaId, captcha);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
            @Override
            protected void onSuccess(String sendCode) {
                Logger.d("getVerifyCode onNext: " + sendCode.toString());

                // Counts down 60 s in 1 s ticks and shows whole seconds padded to two digits. For
                // example, 59,400 ms left gives 59 and "59 s", and 5,200 ms gives "05 s". The
                // buttons stay disabled until onFinish.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sec = String.format("%02d", millisUntilFinished / 1000);
                        com.jakewharton.rxbinding.widget.RxTextView.text(tvGetVerifyCode).call(sec + " s");
                    }

                    @Override
                    public void onFinish() {
                        com.jakewharton.rxbinding.widget.RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
                        com.jakewharton.rxbinding.view.RxView.enabled(tvGetVerifyCode).call(true);
                        com.jakewharton.rxbinding.view.RxView.enabled(llVoiceVerify).call(true);
                    }
                };
                // A new timer replaces the field on each successful send; onDestroy cancels only
                // the one held at that point.
                countDownTimer.start();

                // For a voice code, a dialog also tells the user which number will get the call,
                // using the phone number read from the field at this moment.
                if (isVoice) {
                    String phone = etPhone.getText().toString();
                    DialogUtils.showConfirmDialog(RegisterActivity.this, false,
                            getString(R.string.voice_verify_title),
                            String.format(getString(R.string.voice_verify_content), phone),
                            getString(R.string.understand), null);
                }
            }

            // On failure both code buttons are enabled again so the user can retry. Business
            // errors replace the header info text, and other errors go to the shared showError
            // handler.
            @Override
            protected void onFailure(ErrorType errType, String code, String message) {
                Logger.e("getVerifyCode onError: " + message);
                com.jakewharton.rxbinding.view.RxView.enabled(tvGetVerifyCode).call(true);
                com.jakewharton.rxbinding.view.RxView.enabled(llVoiceVerify).call(true);

                if (errType == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(message);
                } else {
                    showError(getApplicationContext(), errType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews() {
        // The up arrow is hidden when the screen was opened from the welcome guide.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!fromWelcomeGuide);
    }

    /**
     * Overridden so that a page-level error message goes into the header error slot in place of
     * the info text.
     */
    @Override
    protected void setPageTitle(String errorMsg) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        tvError.setText(errorMsg);
    }

    private void hideError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the phone field: focus shows or hides the format hint, and leaving the field validates
     * what it holds.
     */
    private void setupPhoneInput() {
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    hideError();
                }

                // While a warning is visible, focus changes leave both hint views alone, so the
                // warning stays until the text changes.
                if (tvWarningPhone.getVisibility() != View.VISIBLE) {
                    tvFormatPhone.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    if (!hasFocus) {
                        // Validates with isFocus false, so even a valid number hides the format
                        // hint after blur.
                        validatePhone(etPhone.getText().toString(), hasFocus);
                    }
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                // Validation runs only at 11 characters or 0 characters. Typing "1381234" leaves
                // the views unchanged; the 11th digit triggers the check, and clearing the field
                // resets the warning because empty input never warns.
                if (s.toString().length() == 11 || s.toString().length() == 0) {
                    validatePhone(s.toString(), true);
                }
                // The clear icon is shown only when there is text to clear.
                ifClear.setVisibility(s.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

                // Each edit re-checks the submit button, including edits that skip validatePhone.
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets the warning state, the border drawable and the text and icon colors from a single
     * isWarning flag. Empty input is never a warning, and the format hint shows only if the field
     * has focus and the input is not a warning.
     */
    private void validatePhone(String s, boolean isFocus) {
        boolean isWarning = s.length() > 0 && !PhoneUtils.isPhoneNumber(s);
        tvWarningPhone.setVisibility(isWarning ? View.VISIBLE : View.INVISIBLE);
        tvFormatPhone.setVisibility(isWarning || !isFocus ? View.INVISIBLE : View.VISIBLE);

        llPhone.setBackgroundResource(isWarning ? R.drawable.bg_border_warning : R.drawable.bg_border_normal);
        etPhone.setTextColor(isWarning ? ContextCompat.getColor(getApplicationContext(), R.color.divider_warning)
                : ContextCompat.getColor(getApplicationContext(), R.color.input_dark));
        ifPhone.setTextColor(isWarning ? ContextCompat.getColor(getApplicationContext(), R.color.divider_warning)
                : ContextCompat.getColor(getApplicationContext(), R.color.title_gray));
    }

    /**
     * Setting empty text fires the phone TextWatcher, which takes the length-0 path and resets the
     * warning and the clear icon.
     */
    @OnClick(R.id.if_clear)
    public void onClearClick() {
        etPhone.setText("");
    }

    private void setupVerifyCodeInput() {
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any change to the code clears the header error and re-checks the button, which needs
            // at least one character here.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    hideError();
                }
            }
        });

        // The voice layout requests a voice call code and uses the same 500 ms throttle as the
        // text code button.
        com.jakewharton.rxbinding.view.RxView.clicks(llVoiceVerify)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendVerifyCode(true);
                    }
                })
                .subscribe();
    }

    /**
     * Sends the phone number, the code and the password together with environment JSON from
     * EnvironmentUtils. Success starts the login chain: store the token, load init data, then look
     * up the identifier code.
     */
    private void registerAccount() {
        hideError();

        String phone = etPhone.getText().toString();
        Register register = new Register();
        register.setUsername(phone);
        register.setVerifyCode(etVerifyCode.getText().toString());
        register.setPassword(etPassword.getText().toString());

        Observable<HttpResult<Token>> apiCall = ApiClient.getApiService().register(
                EnvironmentUtils.buildEnvironmentJson(this), register);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Token>(this) {
            @Override
            protected void onSuccess(Token token) {
                handleToken(token);
            }

            // The token is stored in Hawk under "x-auth-token" before init runs, and loadInitData
            // deletes it if init fails.
            protected void handleToken(Token token) {
                com.orhanobut.hawk.Hawk.put("x-auth-token", token.getToken());

                loadInitData();
            }

            // Handles failures the same way as the code request: business errors go to the header,
            // and all others go to showError.
            @Override
            protected void onFailure(ErrorType errType, String code, String message) {
                Logger.e(message);
                if (errType == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(message);
                } else {
                    showError(getApplicationContext(), errType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * After init succeeds it shows a success toast, sets the analytics user id and the push alias,
     * and then goes on to the identifier lookup. Failure undoes the stored token and closes the
     * screen without a result.
     */
    private void loadInitData() {
        InitManager.fetchInitInfo(this, true, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                Toast toast = Toast.makeText(RegisterActivity.this,
                        getString(R.string.register_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                AnalyticsUtils.setUserId(init.getUser().getOperatorId());

                // 设置推送Alias
                Logger.d("Alias = " + UserManager.getUser().getPhoneCipher());
                // The alias is set with sequence number 0, and the value comes from
                // PushAliasHelper.
                JPushInterface.setAlias(RegisterActivity.this, 0, PushAliasHelper.getAlias());

                fetchIdentifierCode();
            }

            @Override
            public void onInitFailed(ErrorType errType, String message) {
                com.orhanobut.hawk.Hawk.delete("x-auth-token");
                finish();
            }
        });
    }

    /**
     * Starts the gesture-lock screen with the REGISTER scene passed as its ordinal, returns
     * RESULT_OK with the original intent to the caller, and closes this screen. Every path through
     * the identifier steps ends here.
     */
    private void openGestureLock() {
        Intent intent = new Intent(this, GestureLockActivity.class);
        intent.putExtra("entryType", PasswordScene.REGISTER.ordinal());
        startActivity(intent);
        setResult(RESULT_OK, getIntent());
        finish();
    }


    /**
     * Asks the server for an identifier code tied to the phone number. A null or empty code, or a
     * failed request, goes straight to the gesture lock, and a non-empty code is matched first.
     */
    private void fetchIdentifierCode() {

        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().findIdentifierByPhone();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
            @Override
            protected void onSuccess(String code) {
                handleCode(code);
            }

            protected void handleCode(String code) {
                Logger.d("code =" + code);
                if (code == null || code.equals("")) {
                    openGestureLock();
                } else {
                    sendIdentifierCode(code);
                }
            }

            @Override
            protected void onFailure(ErrorType errType, String code, String message) {
                Logger.d(message);
                openGestureLock();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
                TransactionMode.TRANDITIONAL);

    }

    /**
     * Matches the identifier code. A non-null Customer is stored in Hawk under "customer"; a null
     * Customer or a failed match still opens the gesture lock, so registration is never blocked by
     * this step.
     */
    private void sendIdentifierCode(String code) {
        IdentifierCode identifierCode = new IdentifierCode(code);
        Observable<HttpResult<Customer>> apiCall = ApiClient.getApiService().matchIdentifierCode(identifierCode);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Customer>(this) {
            @Override
            protected void onSuccess(Customer customer) {
                handleCustomer(customer);

            }

            protected void handleCustomer(Customer customer) {
                Logger.d("sendIdentifierCode Successful!");
                if (customer != null) {
                    com.orhanobut.hawk.Hawk.put("customer", customer);
                }
                openGestureLock();
            }

            @Override
            protected void onFailure(ErrorType errType, String code, String message) {
                Logger.e(message);
                openGestureLock();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
                TransactionMode.TRANDITIONAL);
    }


    /**
     * Resets the password with the same three field values as registration, but the password is
     * sent as the new password and no environment data is added.
     */
    private void resetPassword() {
        ResetPassword resetPassword = new ResetPassword();
        resetPassword.setUsername(etPhone.getText().toString());
        resetPassword.setVerifyCode(etVerifyCode.getText().toString());
        resetPassword.setNewPassword(etPassword.getText().toString());

        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().resetPassword(resetPassword);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
            @Override
            protected void onSuccess(String message) {
                handleResetResult(message);
            }

            // The server's success message is shown as a toast, and the screen closes without
            // setting a result.
            protected void handleResetResult(String message) {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }

            @Override
            protected void onFailure(ErrorType errType, String code, String message) {
                Logger.e(message);
                if (errType == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(message);
                } else {
                    showError(getApplicationContext(), errType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Sets a different hint for reset mode. Focus and text listeners apply different minimum
     * lengths before any warning appears.
     */
    private void setupPasswordInput() {
        etPassword.setHint(forgetPassword ? R.string.input_new_password : R.string.hint_password);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    hideError();
                }

                if (tvWarningPassword.getVisibility() != View.VISIBLE) {
                    tvFormatPassword.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    if (!hasFocus) {
                        // On blur the minimum length is 1, so any non-empty invalid password gets
                        // the warning. For example, "abc" shows no warning while typing but does
                        // once the field loses focus.
                        validatePassword(etPassword.getText().toString(), 1, false);
                    }
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                if (!suppressPasswordCheck) {
                    validatePassword(s.toString(), 8, true);
                    updateRegisterButton();
                }
                suppressPasswordCheck = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Null or empty input becomes "", which is shorter than both minimum lengths used, so it never
     * warns. The warning needs at least minLength characters that PasswordValidator rejects.
     */
    private void validatePassword(String s, int minLength, boolean isFocus) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }

        boolean isWarning = s.length() >= minLength && !PasswordValidator.isValidPassword(s);
        tvWarningPassword.setVisibility(isWarning ? View.VISIBLE : View.INVISIBLE);
        tvFormatPassword.setVisibility(isWarning || !isFocus ? View.INVISIBLE : View.VISIBLE);

        llPassword.setBackgroundResource(isWarning ? R.drawable.bg_border_warning : R.drawable.bg_border_normal);
        etPassword.setTextColor(isWarning ? ContextCompat.getColor(getApplicationContext(), R.color.divider_warning)
                : ContextCompat.getColor(getApplicationContext(), R.color.input_dark));
        ifPassword.setTextColor(isWarning ? ContextCompat.getColor(getApplicationContext(), R.color.divider_warning)
                : ContextCompat.getColor(getApplicationContext(), R.color.title_gray));
    }

    /**
     * The button is enabled only when all four hold: a valid phone number, a non-empty code, a
     * password accepted by PasswordValidator, and a ticked agreement box. Any one missing keeps it
     * disabled.
     */
    private void updateRegisterButton() {
        if (PhoneUtils.isPhoneNumber(etPhone.getText().toString())
                && etVerifyCode.getText().length() > 0
                && PasswordValidator.isValidPassword(etPassword.getText().toString())
                && checkBoxAgree.isChecked()) {
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setEnabled(false);
        }
    }

    /**
     * The policy row is hidden in reset mode. The text is built with three index pairs and three
     * callbacks, and each callback opens WebPageActivity with its own title and page.
     */
    private void setupAgreementText() {
        llPolicy.setVisibility(forgetPassword ? View.GONE : View.VISIBLE);

        CharSequence spannableString = ClickableSpanUtils.buildTripleLinkSpan(
                getString(R.string.login_agree),
                ContextCompat.getColor(this, R.color.text_blue),
                7, 13,
                14, 20,
                21, 31,
                new ClickableSpanUtils.ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(RegisterActivity.this,
                                WebPageActivity.class);
                        intent.putExtra("title", getString(R.string.setting_policy));
                        intent.putExtra("url", "file:///android_asset/web/agreement.html");
                        startActivity(intent);
                    }
                },
                new ClickableSpanUtils.ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(RegisterActivity.this,
                                WebPageActivity.class);
                        intent.putExtra("title", getString(R.string.setting_private));
                        intent.putExtra("url", "https://web.example//pub-private.html");
                        startActivity(intent);
                    }
                },
                new ClickableSpanUtils.ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(RegisterActivity.this,
                                WebPageActivity.class);
                        intent.putExtra("title", getString(R.string.investor_agree));
                        intent.putExtra("url", "https://web.example//pub-policy.html");
                        startActivity(intent);
                    }
                });

        tvAgree.setText(spannableString);
        // LinkMovementMethod is needed for the clickable spans in the text view to respond to
        // taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Switches between plain and password input types and swaps the eye icon. The suppress flag is
     * set before setInputType so that any text event the change fires does not re-run validation.
     */
    @OnClick(R.id.if_eye)
    public void onEyeClick() {
        passwordVisible = !passwordVisible;
        ifEye.setText(passwordVisible ? R.string.icon_font_eye_on : R.string.icon_font_eye_off);
        suppressPasswordCheck = true;
        etPassword.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor is moved to the end of the text after the input type change.
        etPassword.setSelection(etPassword.getText().length());

        // Updates the format hint by hand, since validation was skipped: it stays hidden while a
        // warning shows and otherwise follows focus.
        if (tvWarningPassword.getVisibility() == View.VISIBLE) {
            tvFormatPassword.setVisibility(View.INVISIBLE);
        } else if (etPassword.isFocused()) {
            tvFormatPassword.setVisibility(View.VISIBLE);
        } else {
            tvFormatPassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancelling the timer stops later ticks from updating the code button after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * True if any of the three inputs holds at least one character.
     */
    private boolean hasInput() {
        return etPhone.getText().toString().length() > 0 ||
                etVerifyCode.getText().toString().length() > 0 ||
                etPassword.getText().toString().length() > 0;
    }

    /**
     * If any field has text, a dialog asks the user to confirm leaving, with a message that
     * depends on the mode. "Stay" does nothing, and "give up" (onCancel2) closes the screen. With
     * no input, back works as usual.
     */
    @Override
    public void onBackPressed() {
        if (!forgetPassword && hasInput()) {
            // 输入框有内容的时候弹出提示
            DialogUtils.showConfirmCancelDialog(this, true, null,
                    getString(R.string.alert_exit_register),
                    getString(R.string.btn_stay),
                    getString(R.string.btn_give_up),
                    new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            // do nothing
                        }

                        @Override
                        public void onCancel2(Object obj) {
                            finish();
                        }
                    });
        } else if (forgetPassword && hasInput()) {
            DialogUtils.showConfirmCancelDialog(this, true, null,
                    getString(R.string.alert_exit_forget_password),
                    getString(R.string.btn_stay),
                    getString(R.string.btn_give_up),
                    new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            // do nothing
                        }

                        @Override
                        public void onCancel2(Object obj) {
                            finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The login screen is started only when this screen came from the welcome guide; in every case
     * this screen then closes.
     */
    @OnClick(R.id.tv_login)
    public void onLoginClick() {
        if (fromWelcomeGuide) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

}
