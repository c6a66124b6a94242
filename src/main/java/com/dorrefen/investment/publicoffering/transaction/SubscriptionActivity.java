/*
 * Runs the purchase-application screen for a public fund: it reads the fund from the launching
 * intent, shows its name, code and minimum amount, and loads the fee tiers and the redemption
 * rules in the background. Each edit to the amount re-checks the limits and re-picks the fee tier.
 * A bank card picked in the chooser screen sets the per-transaction limit and which payment modes
 * are offered. The submit button stays disabled until both the amount is valid and a card is
 * chosen. Submitting asks for the password through a dialog, sends the order with the returned
 * key, and replaces this screen with a success or error screen.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.PublicFeeResult;
import com.dorrefen.investment.bean.puboffered.PublicProductDetail;
import com.dorrefen.investment.bean.puboffered.PublicSubscriptionBody;
import com.dorrefen.investment.bean.puboffered.RedeemToDateResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.account.PublicChooseBankCardActivity;
import com.dorrefen.investment.utils.DecimalInputFilter;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.List;

/**
 * 公募认购
 */
public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.tv_fund_name)
    TextView tvFundName;

    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;

    @BindView(R.id.rl_add_account)
    RelativeLayout rlAddAccount;

    @BindView(R.id.tv_add_account)
    TextView tvAddAccount;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.tv_rate_number)
    TextView tvRateNumber;

    @BindView(R.id.tv_rate_number_execution)
    TextView tvRateNumberExecution;

    @BindView(R.id.tv_bank_quota)
    TextView tvBankQuota;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.ll_pay_method_title)
    TextView tvPayMethodTitle;

    @BindView(R.id.ll_pay_method)
    LinearLayout llPayMethod;

    @BindView(R.id.ll_pay_online)
    LinearLayout llPayOnline;

    @BindView(R.id.tv_online)
    TextView tvOnline;

    @BindView(R.id.checkbox_online)
    CheckBox checkBoxOnline;

    @BindView(R.id.checkbox_transfer)
    CheckBox checkBoxTransfer;

    /**
     * Parsed from the "fundJsonStr" extra in onCreate; initView and every request read it, so a
     * missing extra fails on first use.
     */
    private PublicProductDetail fundDetail;
    /**
     * Fee tiers from the fee request; stays null until it succeeds, which makes updateFeeDisplay
     * do nothing.
     */
    private List<PublicFeeResult.TatandardfeeBean.ApplyfeeBean> applyFeeList;
    /**
     * Stays null if the redemption-rule request fails or has not returned, and is handed as-is to
     * the rule dialog.
     */
    private RedeemToDateResult redeemRuleResult;

    /**
     * Written only by validateAmount and read by updateSubmitEnabled; starts false, so the button
     * starts disabled.
     */
    private boolean amountValid;
    private boolean isRiskMatching;
    /**
     * Purchase bounds parsed once in initView from the fund detail strings and used by
     * validateAmount.
     */
    private double maxAmount, minAmount;

    /**
     * Card values from the chooser result; tradeLimit stays 0 until a card is picked and caps
     * online payment in validateAmount.
     */
    private long bankCardId, dayLimit, tradeLimit;
    /**
     * Second gate for the submit button alongside amountValid.
     */
    private boolean bankCardSelected;
    private String bankName;
    /**
     * Decides in updatePayMethodViews whether online payment is offered or transfer is forced.
     */
    private boolean isPublicProduct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        // The fund must be parsed before initView, and both loads read its fund code.
        fundDetail = new Gson().fromJson(getIntent().getStringExtra("fundJsonStr"), PublicProductDetail.class);
        isRiskMatching = getIntent().getBooleanExtra("isRiskMatching", false);

        initView();

        // The two requests run independently; whichever finishes later does not depend on the
        // other.
        loadFeeRules();
        loadRedeemRule();
    }

    private void initView() {
        tvFundName.setText(fundDetail.getFundname());
        tvFundCode.setText(fundDetail.getFundcode());
        etAmount.setHint(NumberFormatUtils.formatThousands(fundDetail.getFirst_per_min_22()) + "元起购");
        etAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        tvRateNumber.setText("- -");

        // Parsed as doubles so validateAmount can compare them directly with the typed amount.
        maxAmount = Double.parseDouble(fundDetail.getFirst_per_max_22());
        minAmount = Double.parseDouble(fundDetail.getFirst_per_min_22());

        // Only onTextChanged does work, so every keystroke re-validates and re-picks the fee tier
        // from the current text.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateAmount();
                updateFeeDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The two boxes act as a radio pair: checking one unchecks the other. The second listener
        // call sets the first box to the state it already has, and CompoundButton fires no
        // callback for an unchanged state, so the ping-pong stops after one step.
        checkBoxOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Re-validation is needed here because the online limit check depends on which box
                // is checked.
                checkBoxTransfer.setChecked(!isChecked);
                validateAmount();
            }
        });

        checkBoxTransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                checkBoxOnline.setChecked(!isChecked);
                validateAmount();
            }
        });
    }

    /**
     * A failed fee request is ignored and the rate text keeps its "- -" placeholder.
     */
    private void loadFeeRules() {
        Observable<PublicFeeResult> publicFundFeeApiCall = ApiClient.getApiService().getPublicFeeResult(fundDetail.getFundcode());
        RequestManager.getInstance().execute(publicFundFeeApiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object o) {
                handleFeeResult((PublicFeeResult) o);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {

            }

            // Stores the tiers and redraws at once, in case the user typed an amount before the
            // response arrived.
            protected void handleFeeResult(PublicFeeResult publicFundFeeResult) {
                applyFeeList = publicFundFeeResult.getTatandardfee().getApplyfee();
                updateFeeDisplay();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.HAL);
    }

    /**
     * Finds the tier whose half-open range [down, up) holds the typed amount, with empty input
     * counted as 0. For example, with tiers [0, 1000000) and [1000000, 5000000), an amount of
     * 1000000 falls in the second tier. The loop does not stop on a match, so if ranges overlap
     * the last matching tier wins. If no tier matches, the previous text stays.
     */
    private void updateFeeDisplay() {
        if (applyFeeList != null) {
            double amount = Double.parseDouble(etAmount.getEditableText().toString().isEmpty() ? "0" : etAmount.getEditableText().toString());
            for (PublicFeeResult.TatandardfeeBean.ApplyfeeBean bean : applyFeeList) {
                double down = Double.parseDouble(bean.getDownamount());
                double up = Double.parseDouble(bean.getUpamount());
                if (amount >= down && amount < up) {
                    String feeUnit;
                    // A feepolicy of "3" shows the value in yuan with thousands separators; any
                    // other policy shows it as a percent.
                    if ("3".equals(bean.getFeepolicy())) {
                        feeUnit = "元";
                    } else {
                        feeUnit = "%";
                    }
                    // With no execution rate, the standard rate is the final rate. setFlags
                    // replaces every paint flag, which also clears a strike-through left by an
                    // earlier discounted tier.
                    if (TextUtils.isEmpty(bean.getExecutionrate())) {
                        String feeRate = bean.getFeerate();
                        if ("3".equals(bean.getFeepolicy())) {
                            feeRate = NumberFormatUtils.formatThousands(feeRate);
                        }
                        tvRateNumber.setText(String.format("%s%s", feeRate, feeUnit));
                        tvRateNumber.setTextColor(ContextCompat.getColor(this, R.color.public_rate_orange));
                        tvRateNumber.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvRateNumberExecution.setVisibility(View.GONE);
                    } else {
                        String feeRate = bean.getFeerate();
                        if ("3".equals(bean.getFeepolicy())) {
                            feeRate = NumberFormatUtils.formatThousands(feeRate);
                        }
                        String feeRateExecution = bean.getExecutionrate();
                        if ("3".equals(bean.getFeepolicy())) {
                            feeRateExecution = NumberFormatUtils.formatThousands(feeRateExecution);
                        }
                        // With an execution rate, the standard rate is struck through in grey and
                        // the execution rate is shown next to it as the rate that applies.
                        tvRateNumber.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvRateNumber.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
                        tvRateNumber.setText(String.format("%s%s", feeRate, feeUnit));
                        tvRateNumberExecution.setVisibility(View.VISIBLE);
                        tvRateNumberExecution.setText(String.format("%s%s", feeRateExecution, feeUnit));
                    }
                }
            }
        }
    }

    private void loadRedeemRule() {
        Observable<HttpResult<RedeemToDateResult>> httpResultApiCall = ApiClient.getApiService().queryRedeemToDate(fundDetail.getFundcode());
        RequestManager.getInstance().execute(httpResultApiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object o) {
                handleRedeemResult((RedeemToDateResult) o);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {

            }

            // Only caches the result; it is read when the rule link is tapped.
            protected void handleRedeemResult(RedeemToDateResult redeemToDateResult) {
                redeemRuleResult = redeemToDateResult;
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    /**
     * Starts from invalid with the error hidden, then checks in order: minimum, maximum, and the
     * card's per-transaction limit (online payment only). The first failing check sets the
     * message. Empty input stays invalid but shows no error. For example, with min 1000 and max
     * 5000000, typing 500 shows the minimum message and disables submit.
     */
    private void validateAmount() {
        amountValid = false;
        tvError.setVisibility(View.GONE);
        String amountStr = etAmount.getEditableText().toString();
        if (!TextUtils.isEmpty(amountStr)) {
            double amount = Double.parseDouble(amountStr);
            if (amount < minAmount) {
                amountValid = false;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("最低买入" + NumberFormatUtils.formatDouble(minAmount) + "元");
            } else if (amount > maxAmount) {
                amountValid = false;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("最高买入" + NumberFormatUtils.formatDouble(maxAmount) + "元");
            } else if (checkBoxOnline.isChecked() && (amount > tradeLimit)) {
                amountValid = false;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("支付金额不能超过银行支付限额，请使用转账支付");
            } else {
                amountValid = true;
            }
        }
        // Always runs, so every change of amount or payment mode refreshes the button state.
        updateSubmitEnabled();
    }

    /**
     * Toolbar setup hook overridden from BaseActivity; it hides the divider and sets the title.
     */
    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbarTitle.setText("购买申请");
    }

    @Override
    protected void setPageTitle(String name) {

    }

    /**
     * No-op; the checkbox logic lives in the OnCheckedChangeListeners set in initView.
     */
    @OnClick({R.id.checkbox_online, R.id.checkbox_transfer})
    public void onCheckBoxClicked(View view) {

    }

    /**
     * Results without RESULT_OK are dropped entirely, including ones for other request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 2 is the bank-card chooser started from onClick. The limits default
                // to 0 when absent.
                case 2:
                    bankCardSelected = true;
                    bankName = data.getStringExtra("bank");
                    bankCardId = data.getLongExtra("bankCardId", 0);
                    dayLimit = data.getLongExtra("dayLimit", 0);
                    tradeLimit = data.getLongExtra("tradeLimit", 0);
                    isPublicProduct = data.getBooleanExtra("isPublic", false);
                    tvOnline.setText("单笔限额" + tradeLimit + "元, 单日限额" + dayLimit + "元");
                    tvAddAccount.setText(bankName);
                    // The payment views are set before validating, so the online-limit check sees
                    // the final checkbox state.
                    updatePayMethodViews();
                    validateAmount();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Non-public products hide online payment, force transfer on (which unchecks online through
     * its listener), and disable the transfer box so it cannot be turned off.
     */
    private void updatePayMethodViews() {
        if (bankCardSelected) {
            tvPayMethodTitle.setVisibility(View.VISIBLE);
            llPayMethod.setVisibility(View.VISIBLE);
        }
        if (isPublicProduct) {
            llPayOnline.setVisibility(View.VISIBLE);
            checkBoxOnline.setChecked(true);
            checkBoxTransfer.setEnabled(true);
        } else {
            llPayOnline.setVisibility(View.GONE);
            checkBoxTransfer.setChecked(true);
            checkBoxTransfer.setEnabled(false);
        }
    }

    @OnClick({R.id.rl_add_account, R.id.btn_submit, R.id.tv_rule})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_add_account:
                Intent chooseIntent = new Intent(this, PublicChooseBankCardActivity.class);
                chooseIntent.putExtra("addBankFrom", SubscriptionActivity.class.getCanonicalName());
                startActivityForResult(chooseIntent, 2);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_rule:
                // May pass null if the rule request has not succeeded.
                DialogUtils.showRedeemRuleDialog(this, redeemRuleResult);
                break;
        }
    }

    /**
     * The password dialog hands back a cache key, and the order is sent only after that callback.
     */
    private void submit() {
        EnterPwdDialogFragment.show(getSupportFragmentManager(), new EnterPwdDialogFragment.CacheKeyListener() {
            @Override
            public void onCacheKey(String cacheKey) {
                submitSubscription(cacheKey);
            }
        });
    }

    private void updateSubmitEnabled() {
        btnSubmit.setEnabled(amountValid && bankCardSelected);
    }

    /**
     * Expects the amount text to be parseable, which holds because submit is only enabled after
     * validateAmount parsed it.
     */
    private void submitSubscription(String cacheKey) {
        PublicSubscriptionBody body = new PublicSubscriptionBody();
        body.setAmount(Double.parseDouble(etAmount.getText().toString()));
        body.setFundCode(fundDetail.getFundcode());
        body.setFundType(fundDetail.getFundtype());
        body.setTaNo(fundDetail.getTano());
        body.setBankCardId(bankCardId);
        body.setIsRiskMatching(isRiskMatching);

        // The business code depends only on the fund's subscription status; "01" maps to "22" and
        // every other status maps to "20".
        if ("01".equals(fundDetail.getSubscriptionstatus())) {
            body.setBusinessCode("22");
        } else {
            body.setBusinessCode("20");
        }

        // Apply type follows the payment mode: "1" when online is checked, "0" for transfer.
        if (checkBoxOnline.isChecked()) {
            body.setApplyType("1");
        } else {
            body.setApplyType("0");
        }

        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().subscribePublic(body, cacheKey);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object o) {
                // The success screen is chosen by the payment mode at response time. Either way
                // this screen finishes, so Back does not return to a submitted form.
                Intent i;
                if (checkBoxOnline.isChecked()) {
                    i = new Intent(SubscriptionActivity.this, SubscriptionSuccessActivity.class);
                } else {
                    i = new Intent(SubscriptionActivity.this, SubscriptionOfflineSuccessActivity.class);
                }
                i.putExtra("fundName", fundDetail.getFundname());
                i.putExtra("fundCode", fundDetail.getFundcode());
                i.putExtra("money", etAmount.getText().toString());
                i.putExtra("account", bankName);

                startActivity(i);
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                // Any failure goes to the error screen with the server message, and this screen
                // finishes as well.
                Intent intent = new Intent(SubscriptionActivity.this, SubscriptionErrorActivity.class);
                intent.putExtra("errorMsg", message);
                startActivity(intent);
                finish();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }
}
