/*
 * Lets the user confirm signing a contract by picking a bank card and entering a verification
 * code, requested either normally or by voice, then submits and waits for the contract preview.
 * The SignContractInfo from the launching intent supplies the ids, and the submit button turns on
 * only once a card has been picked and the trimmed code is non-empty. A successful submit posts a
 * runnable through PollingHandler that requests the preview after 3 s. A preview success stores
 * the list with Hawk and opens SignContractListActivity, while hitting the polling limit asks
 * whether to keep waiting or leave. A non-cancelable loading dialog covers the whole submit and
 * polling phase.
 */
package com.dorrefen.investment.contract;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.contract.Prepare;
import com.dorrefen.investment.bean.contract.Preview;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PollingHandler;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignContractConfirmActivity extends BaseActivity
{
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_choose_bank_card)
    TextView tvChooseBankCard;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.ll_choose_account)
    LinearLayout llChooseAccount;
    @BindView(R.id.ll_contract_confirm)
    LinearLayout llContractConfirm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.if_verify_code)
    IconFontView ifVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;
    @BindView(R.id.ll_voice_verify)
    LinearLayout llVoiceVerify;

    /**
     * Created once in initPolling and reused for every submit and every retry; mRunnable is the
     * task it posts and stops.
     */
    private PollingHandler pollTimer;
    private Runnable mRunnable;
    /**
     * Copied from signContractInfo in onCreate. orderGroupId and contractId go into the Prepare
     * request, and contractId also goes into each preview request.
     */
    private long orderGroupId;
    private long contractId;
    private long orderId;
    private String mName;
    /**
     * These two flags gate btnSubmit through updateSubmitState. bankCardSelected becomes true only
     * on a successful card pick and never returns to false in this class.
     */
    private boolean bankCardSelected;
    private boolean verifyCodeFilled;
    /**
     * Read from the picker result and stays 0 until a card is picked. Submit cannot be tapped
     * before then because the button stays disabled.
     */
    private long bankCardId;

    private SignContractInfo signContractInfo;
    /**
     * At most one countdown runs: a new code request cancels the previous timer before starting
     * another, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Replaced by a fresh dialog on every showLoadingDialog call, so dismissLoadingDialog closes
     * only the latest one.
     */
    private AlertDialog loadingDialog;
    private long projectId;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract_confirm);
        ButterKnife.bind(this);
        // The launching intent must carry a SignContractInfo under this key; if it is missing, the
        // next line throws a NullPointerException.
        signContractInfo = (SignContractInfo) getIntent().getSerializableExtra("signContractInfo");
        orderGroupId = signContractInfo.getOrderGroupId();
        contractId = signContractInfo.getContractId();
        orderId = signContractInfo.getOrderId();
        mName = signContractInfo.getName();
        projectId = signContractInfo.getProjectId();
        // Submit starts disabled because neither a card nor a code has been supplied yet.
        btnSubmit.setEnabled(false);
        btnSubmit.setText(R.string.confirm);
        etVerifyCode.setHint(R.string.hint_sign_contract_verify_code);
        // Tapping the page background hides the soft keyboard.
        llContractConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this,v);
                hideSoftInput();
            }
        });
        // initListeners uses the bound views, so it must come after ButterKnife.bind.
        initListeners();
        initPolling();

    }

    // Polls the contract preview until it is available or the attempt limit is reached
    private void initPolling()
    {
        // Runs when the wait never produced a preview: it closes the loading dialog, stops the
        // runnable and asks the user whether to keep waiting.
        pollTimer = new PollingHandler(new Handler(), 40, new PollingHandler.PollingCallback()
        {
            @Override
            public void onMaxCountReached()
            {
                dismissLoadingDialog();
                pollTimer.stopPolling(mRunnable);
                showGenerateTimeoutDialog();
            }
        });

        // Each run only sends one preview request; post and stopPolling decide when it runs.
        mRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                requestPreview();
            }
        };
    }

    private void initListeners()
    {
        etVerifyCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // The check uses the trimmed text, the same value that submit sends, so
                // whitespace alone does not count as filled.
                if (etVerifyCode.getText().toString().trim().length() > 0)
                {
                    verifyCodeFilled = true;
                } else
                {
                    verifyCodeFilled = false;
                }
                // Recomputed on every edit, so clearing the field disables submit again.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // sends one request.
        RxView.clicks(tvGetVerifyCode)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>()
                {
                    @Override
                    public void call(final Void aVoid)
                    {
                        sendVerifyCode(false);
                    }
                }).subscribe();

        // Same throttle for the voice option, which passes true so the code is requested by voice.
        RxView.clicks(llVoiceVerify)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>()
                {
                    @Override
                    public void call(final Void aVoid)
                    {
                        sendVerifyCode(true);
                    }
                }).subscribe();
    }

    private void sendVerifyCode(final boolean isVoice)
    {
        // The literal arguments are sent unchanged; only isVoice differs between the two triggers.
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().sendVerifyCode("onlineSign_", "", isVoice, "", "");
        RequestManager.getInstance()
                .execute(apiCall, new ApiSubscriber<String>(this)
                {
                    @Override
                    protected void onSuccess(final String s)
                    {
                        Logger.d("getVerifyCode onNext: " + s);
                        // The old timer is cancelled first so two countdowns never write into the
                        // same label.
                        if (countDownTimer != null)
                        {
                            countDownTimer.cancel();
                        }
                        // Counts 60 s in 1 s ticks and shows the whole seconds left, zero-padded
                        // to two digits: 59400 ms shows "59 s" and 5000 ms shows "05 s".
                        countDownTimer = new CountDownTimer(60 * 1000, 1000)
                        {
                            @Override
                            public void onTick(final long millisUntilFinished)
                            {
                                String showTime = String.format("%02d", millisUntilFinished / 1000);
                                RxTextView.text(tvGetVerifyCode).call(showTime + " s");
                            }

                            @Override
                            public void onFinish()
                            {
                                // At the end the label becomes the resend text and both triggers
                                // are enabled again, whichever one was disabled.
                                RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
                                RxView.enabled(tvGetVerifyCode).call(true);
                                RxView.enabled(llVoiceVerify).call(true);
                            }
                        }.start();
                        // Only the trigger that was used is disabled, so during a voice countdown
                        // the text option stays tappable and the other way round. A voice request
                        // also shows a dialog with the user's masked phone number.
                        if (isVoice){

                            RxView.enabled(llVoiceVerify).call(false);
                            String phone = UserManager.getUser().getPhoneMask();
                            DialogUtils.showConfirmDialog(SignContractConfirmActivity.this, false,
                                    getString(R.string.voice_verify_title), String.format(getString(R.string.voice_verify_content),phone),
                                    getString(R.string.understand), null);
                        } else
                        {
                            RxView.enabled(tvGetVerifyCode).call(false);
                        }
                    }

                    @Override
                    protected void onFailure(final ErrorType errorType, final String code, final String error)
                    {
                        Logger.e("getVerifyCode onError: " + error);
                        // On failure both triggers are re-enabled and no countdown starts, so the
                        // user can retry at once.
                        RxView.enabled(tvGetVerifyCode).call(true);
                        RxView.enabled(llVoiceVerify).call(true);

                        SignContractConfirmActivity.this.showError(getApplicationContext(), errorType, error, false, null);
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews()
    {
        // Hides the inherited divider view on this page.
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown so its ticks no longer update a destroyed page.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setPageTitle(final String statisticsPageName)
    {

    }

    @OnClick({R.id.btn_submit, R.id.ll_choose_account})
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        switch (view.getId())
        {
            // Opens the card list in pick mode with request code 1, which onActivityResult
            // matches. addBankFrom carries this class's canonical name.
            case R.id.ll_choose_account:
                Intent chooseBankIntent = new Intent(this, MyBankCardActivity.class);
                chooseBankIntent.putExtra("isChooseAccount", true);
                chooseBankIntent.putExtra("addBankFrom", getClass().getCanonicalName());
                startActivityForResult(chooseBankIntent, 1);
                break;
            // Reachable only when updateSubmitState has enabled the button.
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void updateSubmitState()
    {
        // Both conditions are required: a picked card with an empty code, for example, leaves
        // submit disabled.
        if (bankCardSelected && verifyCodeFilled)
        {
            btnSubmit.setEnabled(true);
        } else
        {
            btnSubmit.setEnabled(false);
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored and keep the
        // previous selection.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // Request code 1 is the card picker; any other code is passed to super.
                    showSelectedBankCard(data);
                    bankCardSelected = true;
                    updateSubmitState();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void showSelectedBankCard(final Intent data)
    {
        // The picker result must carry extras. A missing bankCardId reads as 0 from getLong.
        String bankInfo = data.getExtras()
                .getString("bank");
        bankCardId = data.getExtras()
                .getLong("bankCardId");

        // Swaps the choose prompt for the chosen card's text.
        tvChooseBankCard.setVisibility(View.GONE);
        tvBankCard.setText(bankInfo);
        tvBankCard.setVisibility(View.VISIBLE);
    }

    private void submit()
    {
        // The dialog cannot be cancelled, so it blocks input until a submit failure, a preview, or
        // the polling limit dismisses it.
        showLoadingDialog();
        // Trimmed, matching the check that enabled submit.
        String verifyCode = etVerifyCode.getText().toString().trim();
        Prepare prepare=new Prepare(orderGroupId,contractId,verifyCode,bankCardId);
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().prepareContract(prepare);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this)
        {
            @Override
            protected void onSuccess(@Nullable final String data)
            {
                handleSubmitSuccess(data);
            }

            protected void handleSubmitSuccess(final String data)
            {
                Logger.d("contractConfirm onNext: " + data);
                // The server accepted the request, so the first preview request is posted 3 s
                // later while the loading dialog stays up.
                pollTimer.post(mRunnable, 3000L);
            }

            @Override
            protected void onFailure(final ErrorType type, final String code, final String message)
            {
                Logger.e("contractConfirm onError: " + message);
                dismissLoadingDialog();
                // Code TA013 shows the message and keeps the page open; every other failure closes
                // the page once the user confirms.
                if ("TA013".equals(code))
                {
                    SignContractConfirmActivity.this.showErrorDialog(message);
                }else
                {
                    SignContractConfirmActivity.this.showErrorAndExit(message);
                }
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,false, true, TransactionMode.TRANDITIONAL );

    }

    private void requestPreview()
    {
        // Requests the preview of this page's contractId.
        Observable<HttpResult<List<Preview>>> apiCall = ApiClient.getApiService()
                .getContractPreview(contractId);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<List<Preview>>(this)
        {

            @Override
            protected void onSuccess(@Nullable final List<Preview> data)
            {
                handlePreviewSuccess(data);
            }

            protected void handlePreviewSuccess(final List<Preview> data)
            {
                Logger.d("contractPreview onNext");
                // Closes the dialog and stops polling before leaving the page.
                dismissLoadingDialog();
                pollTimer.stopPolling(mRunnable);
                Intent intent = new Intent(SignContractConfirmActivity.this, SignContractListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("signContractInfo", signContractInfo);
                intent.putExtras(bundle);
                // The preview list is stored with Hawk under "contractPreviewList" instead of in
                // the intent; only signContractInfo travels in the bundle.
                com.orhanobut.hawk.Hawk.put("contractPreviewList", data);
                startActivity(intent);
                // Removes this page so back navigation does not return to the confirmation form.
                finish();
            }

            @Override
            protected void onFailure(final ErrorType type, final String code, final String message)
            {
                // A failed preview only logs; the loading dialog and polling are left as they are.
                Logger.e("contractPreview onError: " + message);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private void showLoadingDialog()
    {
        // Inflated without a parent because the dialog supplies the container; the loading
        // drawable is then loaded into it as a GIF.
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.text_layout, null);
        ImageView ivLoading = (ImageView) layout.findViewById(R.id.iv_loading);
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.loading))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);

        loadingDialog = new AlertDialog.Builder(this).setView(layout)
                .create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        VdsAgent.showDialog((Dialog) loadingDialog);
    }

    private void dismissLoadingDialog()
    {
        // Expects showLoadingDialog to have run already; every caller here comes after a submit,
        // which shows it first.
        loadingDialog.dismiss();
    }

    private void showGenerateTimeoutDialog()
    {
        // Confirm shows the loading dialog again and restarts the wait with a 3 s delay; the other
        // button closes the page.
        DialogUtils.showConfirmCancelDialog(this, true, null, getString(R.string.contract_generate_timeout),
                getString(R.string.contract_continue), getString(R.string.exit_sign_contract), new DialogUtils.ConfirmCancelListener()
                {
                    @Override
                    public void onConfirm(final Object data)
                    {
                        showLoadingDialog();
                        pollTimer.post(mRunnable, 3000L);
                    }

                    @Override
                    public void onCancel2(final Object data)
                    {
                        finish();
                    }
                });

    }

    private void showErrorAndExit(String error)
    {
        // The page closes only after the user confirms the message.
        DialogUtils.showConfirmDialog(this, false, null, error, getString(R.string.understand), new DialogUtils.ConfirmListener()
        {
            @Override
            public void onConfirm(final Object data)
            {
                finish();
            }
        });
    }
    private void showErrorDialog(String error)
    {
        // Same message dialog with no listener, so the page stays open.
        DialogUtils.showConfirmDialog(this, false, null, error, getString(R.string.understand), null);
    }
}
