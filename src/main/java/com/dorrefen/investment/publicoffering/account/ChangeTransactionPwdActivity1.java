/*
 * Verifies the user's phone with an SMS or voice code before the transaction password can be set.
 * The phone field is filled from UserManager and locked. Tapping get-code or voice-verify checks
 * the number, asks for storage permission, shows an image captcha, then requests the code. On
 * success it starts a 60 second countdown that later re-enables both triggers. A code of six
 * characters enables the next button, which submits it via checkPhone and on success replaces this
 * screen with TransactionPwdActivity. When setPasswordFrom names OpenAccountActivity, the title
 * changes, the navigation icon is removed and back does nothing.
 */
package com.dorrefen.investment.publicoffering.account;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.CheckPhoneBody;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.helper.VerifyCodeHelper;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.concurrent.TimeUnit;

public class ChangeTransactionPwdActivity1 extends BaseActivity {
    @BindView(R.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_verify_code)
    IconFontView ifVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_next)
    Button btnSubmit;
    @BindView(R.id.ll_voice_verify)
    LinearLayout llVoiceVerify;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_format_phone)
    TextView tvFormatPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;

    /**
     * Created in onCreate, before any click can reach requestStoragePermission.
     */
    private RxPermissions rxPermissions;

    /**
     * Replaced on each successful code request and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Forwarded to the password screen only when the launching intent supplied it.
     */
    private String openAccountFrom;
    /**
     * Controls the title and back behaviour, and is always forwarded to the password screen.
     */
    private String setPasswordFrom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_transaction_pwd_1);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBar(this);

        rxPermissions = new RxPermissions(this);

        // Both extras are read before initTitle, which depends on setPasswordFrom.
        openAccountFrom = getIntent().getStringExtra("openAccountFrom");
        setPasswordFrom = getIntent().getStringExtra("setPasswordFrom");

        initTitle();

        initView();
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
    }

    private void initView() {
        // The number cannot be edited here, yet sendVerifyCode still checks its format before any
        // request.
        etPhone.setText(UserManager.getUser().getPhonePlain());
        etPhone.setFocusable(false);
        etPhone.setFocusableInTouchMode(false);
        // Characters 11 to 15 of the contact text become the clickable part that dials the stored
        // service number.
        tvCustomerService.setText(ClickableSpanUtils.buildSingleLinkSpan(getString(R.string.set_password_contact_customer_service),
                ContextCompat.getColor(this, R.color.text_blue),
                11,
                15,
                new ClickableSpanUtils.ClickCallback() {
                    @Override
                    public void onClick() {
                        PhoneUtils.callPhone(ChangeTransactionPwdActivity1.this, Hawk.get("servicePhone400", ""));
                    }
                }));
        // Without LinkMovementMethod the clickable span in this TextView would not receive taps.
        tvCustomerService.setMovementMethod(LinkMovementMethod.getInstance());

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks the length on every edit, so the button tracks the code as it is typed
                // or deleted.
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst drops taps within 500 ms of the last accepted one, so a double tap sends
        // only one request.
        RxView.clicks(tvGetVerifyCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        sendVerifyCode(false);
                    }
                }).subscribe();

        // Same flow as the text trigger, but with isVoice true so the code is sent by voice call.
        RxView.clicks(llVoiceVerify)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        sendVerifyCode(true);
                    }
                }).subscribe();

    }

    @OnClick(R.id.ll_root)
    public void clickOther() {
        // Tapping the root layout outside the inputs hides the keyboard.
        hideSoftInput();
    }

    private void sendVerifyCode(final boolean isVoice) {
        if (PhoneUtils.isPhoneNumber(etPhone.getText().toString())) {
            requestStoragePermission(isVoice);
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.warning_phone_number), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 获取图形验证码需要先申请读取手机存储的权限
     */
    private void requestStoragePermission(final boolean isVoice) {
        // requestEach emits one Permission result; only a granted result goes on to the captcha.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            requestVerifyCode(isVoice);
                        } else {
                            // shouldShowRationale false after a denial means the system will not
                            // ask again, so the dialog's confirm closes the screen.
                            if (!permission.shouldShowRationale) {
                                DialogUtils.showConfirmDialog(
                                        ChangeTransactionPwdActivity1.this,
                                        false,
                                        getString(R.string.toast_permission_image_verify_deny_title),
                                        getString(R.string.toast_permission_image_verify_deny_content),
                                        getString(R.string.understand),
                                        new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Object data) {
                                                finish();
                                            }
                                        });
                            } else {
                                // The user can still tap again and be asked once more, so only a
                                // toast is shown.
                                Toast toast = Toast.makeText(ChangeTransactionPwdActivity1.this, getString(R.string.toast_permission_image_verify_deny_content), Toast.LENGTH_LONG);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }

                    }
                });
    }

    private void requestVerifyCode(boolean isVoice) {
        // Each attempt fetches a fresh captcha URL from VerifyCodeHelper.
        showImageCaptcha(isVoice, VerifyCodeHelper.refreshVerifyCodeUrl());
        // 重新允许点击获取验证码
        tvGetVerifyCode.setEnabled(true);
        llVoiceVerify.setEnabled(true);
    }

    private void showImageCaptcha(final boolean isVoice, String verifyCodeUrl) {
        final String phone = etPhone.getText().toString();
        DialogUtils.showImageVerifyDialog(this, verifyCodeUrl, lifecycleSubject, new DialogUtils.VerifyCodeListener() {
            @Override
            public void onVerify(String verifyCodeShow, String verifyCodeUUID) {
                // 点击获取验证码之后禁止所有获取验证码的操作
                RxView.enabled(tvGetVerifyCode).call(false);
                RxView.enabled(llVoiceVerify).call(false);
                requestSmsCode(phone, isVoice, verifyCodeShow, verifyCodeUUID);

            }

            @Override
            public void onCancel() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        hideSoftInput();
                    }
                }, 300);

            }
        });
    }

    private void requestSmsCode(final String phone,
                                final boolean isVoice,
                                String verifyCodeShow,
                                String verifyCodeUUID) {

        // The phone is taken when the captcha opens, so the request uses that number.
        Observable<HttpResult<String>> call = ApiClient.getApiService().sendVerifyCode("checkPhone_", phone, isVoice, verifyCodeShow, verifyCodeUUID);
        RequestManager.getInstance().execute(
                call,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        Logger.d("getVerifyCode onNext: " + result.toString());
                        // Counts down 60 seconds in 1 second ticks; with 5,000 ms left the %02d
                        // format shows "05 s", and with 59,000 ms it shows "59 s".
                        countDownTimer = new CountDownTimer(60000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                String text = String.format("%02d", millisUntilFinished / 1000);

                                RxTextView.text(tvGetVerifyCode).call(text + " s");
                            }

                            // Restores the resend text and re-enables both triggers once the
                            // minute is up.
                            public void onFinish() {
                                RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
                                RxView.enabled(tvGetVerifyCode).call(true);
                                RxView.enabled(llVoiceVerify).call(true);
                            }
                        }.start();

                        // For voice codes, a dialog also tells the user that the call goes to the
                        // shown number.
                        if (isVoice) {
                            String num = etPhone.getText().toString();
                            DialogUtils.showConfirmDialog(
                                    ChangeTransactionPwdActivity1.this,
                                    false,
                                    getString(R.string.voice_verify_title),
                                    String.format(getString(R.string.voice_verify_content), num),
                                    getString(R.string.understand),
                                    null);
                        }
                    }

                    @Override
                    protected void onFailure(ErrorType type, String code, String message) {
                        Logger.e("getVerifyCode onError: " + message);
                        // Re-enables both triggers so the user can retry at once after a failed
                        // send.
                        RxView.enabled(tvGetVerifyCode).call(true);
                        RxView.enabled(llVoiceVerify).call(true);
                        showError(getApplicationContext(), type, message, false, null);
                    }
                },
                false,
                ProductListType.DEFAULT,
                ActivityState.DESTROY,
                lifecycleSubject,
                false,
                true,
                TransactionMode.TRANDITIONAL);
    }

    private void updateSubmitButton() {
        // Exactly six characters enables the button; five or seven disable it.
        if (etVerifyCode.getText().toString().length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_next)
    public void submit() {
        // The request body carries only the entered code, not the phone number.
        CheckPhoneBody body = new CheckPhoneBody();
        body.setVerifyCode(etVerifyCode.getText().toString());

        Observable<HttpResult<Object>> call = ApiClient.getApiService().checkPhone(body);
        RequestManager.getInstance().execute(
                call,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        Intent intent = new Intent(ChangeTransactionPwdActivity1.this, TransactionPwdActivity.class);
                        if (openAccountFrom != null) {
                            intent.putExtra("openAccountFrom", openAccountFrom);
                        }

                        // setPasswordFrom is put even when null, unlike openAccountFrom.
                        intent.putExtra("setPasswordFrom", setPasswordFrom);
                        startActivity(intent);
                        // Finishing here means back from the password screen does not return to
                        // this one.
                        finish();
                    }

                    @Override
                    protected void onFailure(ErrorType type, String code, String message) {
                        Toast toast = Toast.makeText(ChangeTransactionPwdActivity1.this, message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                },
                true,
                ProductListType.DEFAULT,
                ActivityState.DESTROY,
                lifecycleSubject,
                false,
                true,
                TransactionMode.TRANDITIONAL);

    }

    private void initTitle() {
        // A null setPasswordFrom fails the equals check and gets the normal change-password title.
        if (OpenAccountActivity.class.getCanonicalName().equals(setPasswordFrom)) {
            tvTitle.setText("还未设置交易密码，请先设置交易密码");
            toolbar.setNavigationIcon(null);
        } else {
            tvTitle.setText(R.string.change_transaction_pwd_title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in the open-account flow, which together with the removed navigation
        // icon keeps the user on this screen.
        if (!OpenAccountActivity.class.getCanonicalName().equals(setPasswordFrom)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setPageTitle(String title) {
    }
}
