/*
 * Runs the phone-and-password login screen. Watchers on both fields restyle the phone row, and
 * they enable the login button only when the phone passes PhoneUtils.isPhoneNumber, the password
 * has at least eight characters and the agreement box is ticked. A throttled button click sends
 * the credentials with an environment JSON; on success the token goes into Hawk and InitManager
 * loads the user before MainActivity opens and this screen finishes. On creation an options
 * request may also open an update dialog that downloads an APK and installs it, asking for install
 * permission through onActivityResult first when needed. Failure messages replace the info line
 * via setPageTitle until hideError restores it.
 */
package com.dorrefen.investment.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.prilania.cysdk.collection.CollectionManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.Option;
import com.dorrefen.investment.bean.Token;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.login.Login;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.api.install.DownloadHelper;
import com.dorrefen.investment.api.install.ProgressListener;
import com.dorrefen.investment.download.DialogFragmentHelper;
import com.dorrefen.investment.push.PushAliasHelper;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.register.RegisterActivity;
import com.dorrefen.investment.utils.AnalyticsUtils;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.EnvironmentUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.if_clear)
    IconFontView ifClear;
    @BindView(R.id.if_phone)
    IconFontView ifPhone;
    @BindView(R.id.if_password)
    IconFontView ifPassword;
    @BindView(R.id.if_eye)
    IconFontView ifEye;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.checkbox)
    CheckBox checkBoxAgree;

    private boolean agreeChecked = false;
    /**
     * Whether the password is shown as plain text; onEyeClick flips it and picks both the icon and
     * the input type from it. It starts false, so the first eye tap shows the password.
     */
    private boolean passwordVisible = false;

    private String cachedText = "";
    /**
     * Passed to MainActivity as isNeedUpdate after login; nothing in this class changes it from
     * true.
     */
    private boolean needUpdate = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView and come before every use of the bound fields below, because
        // it fills them from the layout just set.
        ButterKnife.bind(this);
        // The options request runs in the background; when it returns it may open the update
        // dialog over this screen.
        loadInitOption();

        setupPhoneWatcher();
        setupPasswordWatcher();

        //set texts
        tvTitle.setText(R.string.login);
        tvInfo.setText(R.string.login_info);

        llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the background of the form hides the keyboard.
                hideSoftInput();
            }
        });

        //點擊登入
        RxView.clicks(btnLogin)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst passes only the first click in each 500 ms window, so a
                        // double tap sends one login request. For example, taps at 0 ms and 300 ms
                        // give one call, and a tap at 600 ms gives another.
                        hideSoftInput();
                        doLogin();
                    }
                }).subscribe();


        //忘記密碼
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // The same RegisterActivity is opened, marked with the isForgetPassword extra.
                intent.putExtra("isForgetPassword", true);
                startActivity(intent);
            }
        });

        //註冊跳轉
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Request code 1 is matched in onActivityResult, where a RESULT_OK from
                // registration finishes this screen as well.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);
            }
        });

        // The agreement text gets three clickable spans, and the callbacks are matched to them in
        // order. Each callback opens WebPageActivity with its own title string and page address.
        tvAgree.setText(ClickableSpanUtils.buildTripleLinkSpan(getString(R.string.login_agree), ContextCompat.getColor(this, R.color.text_blue), 7, 13, 14, 20, 21, 31, new ClickableSpanUtils.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(LoginActivity.this, WebPageActivity.class);
                intent.putExtra("title", LoginActivity.this.getString(R.string.setting_policy));
                intent.putExtra("url", "file:///android_asset/web/agreement.html");
                LoginActivity.this.startActivity(intent);
            }
        }, new ClickableSpanUtils.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(LoginActivity.this, WebPageActivity.class);
                intent.putExtra("title", LoginActivity.this.getString(R.string.setting_private));
                intent.putExtra("url", "https://app-web.example//pub-private.html");
                LoginActivity.this.startActivity(intent);
            }
        }, new ClickableSpanUtils.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent(LoginActivity.this, WebPageActivity.class);
                intent.putExtra("title", LoginActivity.this.getString(R.string.investor_agree));
                intent.putExtra("url", "https://app-web.example//pub-policy.html");
                LoginActivity.this.startActivity(intent);
            }
        }));
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The agreement box is one of the three conditions for the login button, so every
                // change rechecks the button.
                updateLoginButton();
            }
        });
    }

    /**
     * Asks the server for app options and hands a success to handleUpdateUrl. The failure handler
     * is empty, so a failed request leaves the login screen as it was.
     */
    private void loadInitOption() {
        Observable<HttpResult<Option>> call = ApiClient.getApiService().getOptions();
        RequestManager.getInstance().execute(call, new ApiSubscriber<Option>(this) {
            @Override
            protected void onSuccess(Option option) {
                handleUpdateUrl(option);
            }

            @Override
            protected void onFailure(ErrorType errorType, String requestID, String message) {
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
                TransactionMode.TRANDITIONAL);
    }


    /**
     * Offers the update the options name: the dialog downloads the APK, which then goes to the
     * installer. From Android O on, installing from this app is asked for first; the answer comes
     * back to onActivityResult (0x1001), which installs it.
     */
    private void handleUpdateUrl(final Option option) {
        // With no update address there is nothing to offer, and no dialog is shown.
        if (TextUtils.isEmpty(option.getUpdateUrl())) {
            return;
        }
        // the dialog reads the version info from here
        Hawk.put("appVersionInfo", option.getVersionInfo());
        final DialogFragmentHelper dialog = new DialogFragmentHelper();
        dialog.setVersionName(option.getVersion());
        dialog.setForceUpdate(option.isForce());
        dialog.setListener(new DialogFragmentHelper.UpdateDialogListener() {
            @Override
            public void onSubmit(Button button) {
                DownloadHelper.downloadApk(LoginActivity.this, option.getUpdateUrl(), new ProgressListener() {
                    @Override
                    public void onSuccess(String apkPath) {
                        // From Android O an app needs the user's leave to install packages.
                        // Without it, the unknown-sources settings page opens with request code
                        // 0x1001, and the install waits for onActivityResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 0x1001);
                        } else {
                            DownloadHelper.installApk(LoginActivity.this, apkPath);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toast toast = Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onProgress(final int progress) {
                        // reported from the download thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                });
            }

            @Override
            public void onClose() {
            }
        });
        // The fragment is added to the support FragmentManager under the tag "update".
        dialog.show(getSupportFragmentManager(), "update");
    }

    //登入
    private void doLogin() {
        // Clears any earlier error text before the new attempt. The fields are read as typed,
        // since updateLoginButton has already gated the button on their format.
        hideError();
        String phoneNumber = etPhone.getText().toString();
        String password = etPassword.getText().toString();

        Login data = new Login(phoneNumber, password);
        // The device environment goes with the credentials as a JSON string.
        String environment = EnvironmentUtils.buildEnvironmentJson(this);
        Observable<HttpResult<Token>> call = ApiClient.getApiService().login(environment, data);

        RequestManager.getInstance().execute(call, new ApiSubscriber<Token>(this) {
            @Override
            protected void onSuccess(Token token) {
                // This stored token is the one onInitFailed deletes if the follow-up init request
                // fails.
                Hawk.put("x-auth-token", token.getToken());
                //注册错误次数
                Hawk.put("passwordChanceCount", 5);
                LoginActivity.this.onLoginSuccess();
            }

            @Override
            protected void onFailure(ErrorType errorType, String responseCode, String message) {
                Logger.e(message);
                if (errorType == ErrorType.BUSINESS_ERROR) {
                    // For TA006 the stored attempts counter is decremented, and the result fills
                    // ${0} in the server message. Stored 5 gives chance 4, which is saved and
                    // shown as 4. Stored 1 gives chance 0, so the counter goes back to 5 while the
                    // message still shows 0.
                    if (responseCode.equals("TA006")) {
                        int chance = Hawk.get("passwordChanceCount", 5) - 1;
                        if (chance < 1) {
                            Hawk.put("passwordChanceCount", 5);
                        } else {
                            Hawk.put("passwordChanceCount", chance);
                        }
                        message = message.replace("${0}", String.valueOf(chance));
                    }
                    // Business errors put the server text in the error line in place of the info
                    // line; all other error types go to the inherited showError.
                    LoginActivity.this.setPageTitle(message);
                } else {
                    LoginActivity.this.showError(LoginActivity.this.getApplicationContext(), errorType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Login completes only after InitManager fetches the user. On success the operator id is
     * registered with analytics, the collection SDK and the push alias, then MainActivity opens
     * and this screen finishes. On failure the stored token is deleted, so no token remains from
     * the half-finished login.
     */
    private void onLoginSuccess() {
        InitManager.fetchInitInfo(this, true, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.login_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                // external tool Analytics setup
                AnalyticsUtils.setUserId(init.getUser().getOperatorId());

                CollectionManager.getInstance();
                CollectionManager.setUid(String.valueOf(init.getUser().getOperatorId()));

                Logger.d("Alias = " + UserManager.getUser().getPhoneCipher());
                JPushInterface.setAlias(LoginActivity.this, 0, PushAliasHelper.getAlias());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("isNeedUpdate", needUpdate);
                startActivity(intent);
                // Finishing takes the login screen off the back stack, so Back from MainActivity
                // does not return here.
                LoginActivity.this.finish();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String errorMessage) {
                Hawk.delete("x-auth-token");
                Toast toast = Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    //密码校验
    private void setupPasswordWatcher() {
        // Every password edit clears the error line and rechecks the button, so the
        // eight-character minimum is applied as the user types.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Focusing the password field clears any error shown from the last attempt.
                if (hasFocus) {
                    hideError();
                }
            }
        });
    }

    //手机号检验
    private void setupPhoneWatcher() {
        // Focusing the phone field clears the error line. Losing focus checks the number, but only
        // when no warning is already visible.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    hideError();
                }

                if (tvWarningPhone.getVisibility() != View.VISIBLE) {
                    if (!hasFocus) {
                        showPhoneWarning(etPhone.getText().toString());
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
                // Styling is checked only at 11 characters or when the field is emptied, so
                // partial input is not flagged while typing. At 10 digits nothing changes, at 11
                // an invalid number turns the row to warning colours, and clearing the field
                // resets it.
                if (s.toString().length() == 11 || s.toString().length() == 0) {
                    showPhoneWarning(s.toString());
                }

                // The clear icon is visible only while the field holds text.
                ifClear.setVisibility(s.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    //手机号输入错误
    private void showPhoneWarning(String inputNumber) {
        // Empty input is not treated as wrong: it takes the else branch and restores normal
        // styling. Both branches set the same four properties, so each one fully undoes the other.
        if (inputNumber.length() > 0 && !PhoneUtils.isPhoneNumber(inputNumber)) {
            tvWarningPhone.setVisibility(View.VISIBLE);
            llPhone.setBackgroundResource(R.drawable.bg_border_warning);
            etPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_warning));
            ifPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_warning));
        } else {
            tvWarningPhone.setVisibility(View.INVISIBLE);
            llPhone.setBackgroundResource(R.drawable.bg_border_normal);
            etPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_dark));
            ifPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.title_gray));
        }
    }


    //手机号和密码都满足条件后,login按钮才能点击
    private void updateLoginButton() {
        // All three conditions are checked again on each call; the two text watchers and the
        // checkbox listener call this method.
        if (PhoneUtils.isPhoneNumber(etPhone.getText().toString())
                && etPassword.getText().length() >= 8
                && checkBoxAgree.isChecked()) {

            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from registration ends this screen too. Code 0x1001 is the return from the
        // unknown-sources settings page: the downloaded APK is installed only if permission is now
        // granted, and otherwise nothing happens.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        } else if (requestCode == 0x1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    // The path comes from DownloadHelper, because the path given to onSuccess is
                    // not kept in this class.
                    DownloadHelper.installApk(this, DownloadHelper.getApkPath());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * divider is inherited from the base class and is not bound in this class.
     */
    @Override
    protected void initViews() {
        // hide back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // hide divider
        divider.setVisibility(View.GONE);
    }

    /**
     * Overridden so that a title passed in appears in the error line in place of the info line;
     * doLogin uses it for business errors, and hideError reverses it.
     */
    @Override
    protected void setPageTitle(String title) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);

        tvError.setText(title);
    }


    private void hideError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Bound by LoginActivity_ViewBinding to the clear icon. Emptying the field fires the phone
     * watcher, which resets the warning, hides the icon and disables the button.
     */
    @OnClick
    public void onClick() {
        etPhone.setText("");
    }

    @OnClick
    public void onEyeClick() {
        // Bound to the eye icon. Changing the input type can move the cursor, so the selection is
        // put back at the end of the text afterwards.
        passwordVisible = !passwordVisible;
        ifEye.setText(passwordVisible ? R.string.icon_font_eye_on : R.string.icon_font_eye_off);

        int inputType = passwordVisible ? (InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setInputType(inputType);

        etPassword.setSelection(etPassword.getText().length());
    }
}
