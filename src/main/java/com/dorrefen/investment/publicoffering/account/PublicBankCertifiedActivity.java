/*
 * Screen that confirms a bank card with a verification code. The card arrives as JSON in the
 * "bankInfo" intent extra, and a checkBankCard request decides whether the phone field is locked
 * to the account's number or left for the user to type. A verification request then returns a
 * cache key and starts a 60-second resend countdown, and submit sends the typed code, that cache
 * key and the flag to addPublicBankCard. pubAuthFlag and cacheKey are shared across these steps:
 * the flag is set by the status check and sent in both later requests, while the key is set only
 * after a code request succeeds. Two text watchers keep the submit button's enabled state in step
 * with the phone and code fields.
 */
package com.dorrefen.investment.publicoffering.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyBody;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyResult;
import com.dorrefen.investment.bean.puboffered.PublicBankCertifiedBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import rx.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

/**
 * 公募银行卡认证
 */
public class PublicBankCertifiedActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etBankPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_phone_number_error)
    TextView tvPhoneNumberError;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Only one countdown exists at a time: a new one cancels the old one, and onDestroy cancels it
     * so no tick touches views after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Filled only by a successful verify-code response and sent with submit, so it stays null
     * until a code request has succeeded.
     */
    private String cacheKey;
    /**
     * Result of checkBankCard; it stays false until that response arrives, and it is sent in both
     * the verify-code request and the submit body.
     */
    private boolean pubAuthFlag;

    /**
     * Parsed once in onCreate; the status check, the labels and the verify request all read its
     * card fields.
     */
    private BankCardResource bankCardResource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_bank_certified);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        // The extra is required: if it is missing, Gson returns null for a null string and the
        // following calls would dereference null.
        String bankInfo = getIntent().getStringExtra("bankInfo");
        bankCardResource = new Gson().fromJson(bankInfo, BankCardResource.class);
        // Runs after parsing because the request needs the card id; the response arrives later and
        // may change the phone field after initView has already run.
        loadBankStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 加载是否需要绑定手机号
     */
    private void loadBankStatus() {
        Observable<HttpResult<Boolean>> apiCall = ApiClient.getApiService().checkBankCard(bankCardResource.getBankCardId());

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean data) {
                applyPhoneState(data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String resultCode, String message) {

            }

            // The parameter shadows the field, so the qualified this is what stores the flag. For
            // false, the field shows the user's getPhoneMask value and is locked; for true, it is
            // cleared for input.
            protected void applyPhoneState(Boolean pubAuthFlag) {
                PublicBankCertifiedActivity.this.pubAuthFlag = pubAuthFlag;
                if (!PublicBankCertifiedActivity.this.pubAuthFlag) {
                    etBankPhone.setText(UserManager.getUser().getPhoneMask());
                    etBankPhone.setEnabled(false);
                } else {
                    etBankPhone.setText("");
                    etBankPhone.setEnabled(true);
                }
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void initView() {
        tvBank.setText(bankCardResource.getDeposit());
        tvCity.setText(bankCardResource.getCity());
        tvBranch.setText(bankCardResource.getSubbranch());
        tvNumber.setText(bankCardResource.getCardNoMask());

        etBankPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View view, boolean hasFocus) {
                VdsAgent.onFocusChange(this, view, hasFocus);
                // A warning is shown only if all of these hold: focus has left, the text is
                // non-empty, it fails PhoneUtils.isPhoneNumber and the field is editable. An empty
                // or locked field therefore gets the normal border back.
                if (!hasFocus && !PhoneUtils.isPhoneNumber(etBankPhone.getText().toString()) && etBankPhone.getText().length() != 0 && etBankPhone.isEnabled()) {
                    llPhone.setBackgroundResource(R.drawable.bg_border_warning);
                    tvPhoneNumberError.setVisibility(View.VISIBLE);
                } else {
                    llPhone.setBackgroundResource(R.drawable.bg_border_normal2);
                    tvPhoneNumberError.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The activity itself is the watcher, so each phone edit runs updateSubmitButton through
        // onTextChanged.
        etBankPhone.addTextChangedListener(this);

        bindListeners();
    }

    private void bindListeners() {

        // 获取验证码
        RxView.clicks(tvGetVerifyCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        requestVerifyCode();
                    }
                })
                .subscribe();

        // 当验证码改变时，改变提交按钮的状态
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 如果电话号输入正确，获取验证码
     */
    private void requestVerifyCode() {
        // A locked field holds the masked number, which would not pass validation, so the check is
        // skipped in that case. An editable field with an invalid number does nothing and shows no
        // message.
        if (PhoneUtils.isPhoneNumber(etBankPhone.getText().toString()) || !etBankPhone.isEnabled()) {
            // The button is disabled before the request goes out, to stop duplicates. Only the
            // failure callback or the countdown's onFinish turns it back on.
            RxView.enabled(tvGetVerifyCode).call(false);
            PublicBankVerifyBody publicBankVerifyBody = new PublicBankVerifyBody();
            publicBankVerifyBody.setBankCardId(bankCardResource.getBankCardId());
            publicBankVerifyBody.setPubAuthflag(pubAuthFlag);
            // A locked field sends the account's getPhonePlain value instead of the masked text on
            // screen.
            publicBankVerifyBody.setMobileNo(etBankPhone.isEnabled() ? etBankPhone.getText().toString() : UserManager.getUser().getPhonePlain());

            Observable<HttpResult<PublicBankVerifyResult>> apiCall = ApiClient.getApiService().verifyPublicBankCard(publicBankVerifyBody);
            RequestManager.getInstance().execute(apiCall, new ApiSubscriber<PublicBankVerifyResult>(this) {
                @Override
                protected void onSuccess(PublicBankVerifyResult data) {
                    onVerifyCodeSent(data);
                }

                protected void onVerifyCodeSent(PublicBankVerifyResult requestVerify) {
                    // Get cache key and starts count down
                    cacheKey = requestVerify.getCacheKey();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Sixty seconds with one tick per second. For example, 59000 ms left gives
                    // 59000 / 1000 = 59, shown as "59 s", and 5400 ms gives 5, padded by %02d to
                    // "05 s".
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String text = String.format("%02d", millisUntilFinished / 1000);
                            RxTextView.text(tvGetVerifyCode).call(text + " s");
                        }

                        @Override
                        public void onFinish() {
                            // The resend label and re-enabling happen only here, so the button
                            // stays disabled for the full countdown.
                            RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
                            RxView.enabled(tvGetVerifyCode).call(true);
                        }
                    }.start();
                }

                @Override
                protected void onFailure(ErrorType errorType, String resultCode, String message) {
                    Logger.d("resultCode = " + resultCode + ", message = " + message);
                    // Re-enables the button at once so the user can retry, and shows the server
                    // message as a toast.
                    RxView.enabled(tvGetVerifyCode).call(true);
                    Toast toast = Toast.makeText(PublicBankCertifiedActivity.this, message, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {

        // The body carries only the code, the cache key and the flag; it has no card id and no
        // phone number.
        PublicBankCertifiedBody publicBankCertifiedBody = new PublicBankCertifiedBody();
        publicBankCertifiedBody.setVerifyCode(etVerifyCode.getText().toString());
        publicBankCertifiedBody.setCacheKey(cacheKey);
        publicBankCertifiedBody.setPubAuthflag(pubAuthFlag);

        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().addPublicBankCard(publicBankCertifiedBody);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                Toast toast = Toast.makeText(PublicBankCertifiedActivity.this, R.string.public_bank_certified_success, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // The screen closes only on success; on failure it stays open with the entered
                // values and shows the message.
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String resultCode, String message) {
                Toast toast = Toast.makeText(PublicBankCertifiedActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitButton() {

        // The code must be exactly 6 characters, so lengths 5 and 7 both disable the button. A
        // locked phone field needs no further check; for example, locked with "123456" enables the
        // button.
        if (!etBankPhone.isEnabled() && etVerifyCode.getText().length() == 6) {

            btnSubmit.setEnabled(true);

        } else if (PhoneUtils.isPhoneNumber(etBankPhone.getText().toString())
                && etVerifyCode.getText().length() == 6) {

            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 点击空白处，隐藏键盘
     */
    @OnClick(R.id.ll_root)
    public void clickHideKeyboard() {
        // hideSoftInput comes from BaseActivity; ll_root is the screen's root, so a tap on empty
        // space reaches this.
        hideSoftInput();
    }

    @Override
    protected void initViews() {
        // toolbarTitle is a BaseActivity field; the title is set here rather than through
        // setPageTitle, which does nothing.
        toolbarTitle.setText(R.string.public_bank_certified_title);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Fires for phone edits only; code edits go through the anonymous watcher in
        // bindListeners.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
