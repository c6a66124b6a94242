/*
 * Collects a fixed-investment order for a public fund and submits it. onCreate reads the fund
 * detail as JSON and a risk-matching flag from the intent, sets up the amount field and requests
 * the fund's fee table. Every edit to the amount re-runs validateAmount and updateFeeRate. The
 * cycle sheet, the day picker and the bank card screen fill cycleType, cycleValue and the card
 * fields; choosing a card re-runs validation against that card's per-transaction limit. Submit
 * stays disabled until the amount is valid and a card is chosen; it then asks for the trade
 * password and sends the order with the returned cache key.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dorrefen.investment.bean.puboffered.FixedBuyBody;
import com.dorrefen.investment.bean.puboffered.FixedBuyResult;
import com.dorrefen.investment.bean.puboffered.PublicFeeResult;
import com.dorrefen.investment.bean.puboffered.PublicProductDetail;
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

public class ApplyMutualFundActivity extends BaseActivity {

    /**
     * 扣款周期 0月 1周 2双周
     */
    private int cycleType = 0;

    /**
     * 扣款取值
     */
    private String cycleValue = "01";

    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_add_account)
    RelativeLayout rlAddAccount;
    @BindView(R.id.tv_add_account)
    TextView tvAddAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    /**
     * tvRateNumber holds the standard fee rate; when a band has an execution rate, this label is
     * struck through and tvRateNumberExecution shows the execution rate.
     */
    @BindView(R.id.tv_rate_number)
    TextView tvRateNumber;
    @BindView(R.id.tv_rate_number_execution)
    TextView tvRateNumberExecution;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Filled with the chosen card's per-transaction and daily limits once the card screen returns
     * a card.
     */
    @BindView(R.id.tv_bank_quota)
    TextView tvBankQuota;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private BottomSheetDialog cycleDialog;
    private TextView tvMonth;
    private TextView tvWeek;
    private TextView tvTwoWeek;
    private ImageButton btnClose;
    /**
     * Parsed from the intent in onCreate; it supplies the fund name, fund code, TA number and
     * purchase bounds.
     */
    private PublicProductDetail productDetail;
    private boolean isRiskMatching;
    /**
     * dayLimit is only displayed; validateAmount checks tradeLimit, and only after a card is
     * chosen.
     */
    private long dayLimit;
    private long tradeLimit;
    /**
     * Recomputed on every amount edit and after a card is chosen; together with bankCardSelected
     * it decides whether submit is enabled.
     */
    private boolean amountValid;
    private boolean bankCardSelected;
    private String bankName;
    private long bankCardId;
    /**
     * Stays null until the fee request succeeds, and while it is null updateFeeRate does nothing.
     */
    private List<PublicFeeResult.TatandardfeeBean.FixedinvestfeeBean> feeList;
    private double minAmount;
    private double maxAmount;

    /**
     * Left empty; the toolbar title is set in initViews instead.
     */
    @Override
    protected void setPageTitle(String page) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_mutual_fund);
        // Binding must happen before initView, which writes to the bound views; productDetail must
        // also be parsed before initView reads it.
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        String fundJsonStr = getIntent().getStringExtra("fundJsonStr");
        productDetail = new Gson().fromJson(fundJsonStr, PublicProductDetail.class);
        isRiskMatching = getIntent().getBooleanExtra("isRiskMatching", false);
        initView();
        loadFeeStandard();
    }

    private void initView() {
        tvFundName.setText(productDetail.getFundname());
        tvFundCode.setText(productDetail.getFundcode());
        etAmount.setHint(NumberFormatUtils.formatThousands(productDetail.getPer_min_39()) + "元起购");
        etAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        tvRateNumber.setText("- -");
        // Parsed once here from per_max_39 and per_min_39; validateAmount compares every typed
        // amount against these bounds.
        maxAmount = Double.parseDouble(productDetail.getPer_max_39());
        minAmount = Double.parseDouble(productDetail.getPer_min_39());
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, so clearing the field disables submit at once and an
                // out-of-range number shows its error immediately.
                validateAmount();
                updateFeeRate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void loadFeeStandard() {
        Observable<PublicFeeResult> apiCall = ApiClient.getApiService().getPublicFeeResult(productDetail.getFundcode());
        // onFailure is empty, so a failed fee request leaves feeList null and the rate label keeps
        // the "- -" placeholder set in initView.
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<PublicFeeResult>(ApplyMutualFundActivity.this) {
            @Override
            protected void onSuccess(PublicFeeResult feeResult) {
                handleFeeResult(feeResult);
            }

            @Override
            protected void onFailure(ErrorType errorType, String subCode, String subMsg) {
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.HAL);
    }

    private void handleFeeResult(PublicFeeResult feeResult) {
        feeList = feeResult.getTatandardfee().getFixedinvestfee();
        // Also called here so an amount typed before the table arrived gets its rate as soon as
        // the table loads.
        updateFeeRate();

    }

    private void updateFeeRate() {
        if (feeList != null) {
            // An empty field counts as 0, so the band that covers 0 is shown before anything is
            // typed.
            double amount = Double.parseDouble(etAmount.getEditableText().toString().isEmpty() ? "0" : etAmount.getEditableText().toString());
            // A band matches when the amount is at least downamount and below upamount. For
            // example, with bands 0–1000 and 1000–5000, an amount of 1000 fails the first band and
            // matches the second. The loop has no break, so if bands overlap the last match wins;
            // if no band matches, the labels keep their previous text.
            for (PublicFeeResult.TatandardfeeBean.FixedinvestfeeBean bean : feeList) {
                double up = Double.parseDouble(bean.getDownamount());
                double down = Double.parseDouble(bean.getUpamount());
                if (amount >= up && amount < down) {
                    // Fee policy "3" shows rates with the 元 unit and thousands formatting; every
                    // other policy shows the raw rate followed by %.
                    String unit = "3".equals(bean.getFeepolicy()) ? "元" : "%";
                    if (TextUtils.isEmpty(bean.getExecutionrate())) {
                        String feerate = "3".equals(bean.getFeepolicy()) ? NumberFormatUtils.formatThousands(bean.getFeerate()) : bean.getFeerate();
                        tvRateNumber.setText(feerate + unit);
                        tvRateNumber.setTextColor(ContextCompat.getColor(ApplyMutualFundActivity.this, R.color.public_rate_orange));
                        // setFlags replaces the paint's whole flag set, so this clears any
                        // strike-through that the execution-rate branch below set for an earlier
                        // amount.
                        tvRateNumber.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvRateNumberExecution.setVisibility(View.GONE);
                    } else {
                        String feerate = "3".equals(bean.getFeepolicy()) ? NumberFormatUtils.formatThousands(bean.getFeerate()) : bean.getFeerate();
                        String executionrate = "3".equals(bean.getFeepolicy()) ? NumberFormatUtils.formatThousands(bean.getExecutionrate()) : bean.getExecutionrate();
                        // The standard rate is struck through and greyed, and the execution rate
                        // is shown beside it in the second label.
                        tvRateNumber.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvRateNumber.setTextColor(ContextCompat.getColor(ApplyMutualFundActivity.this, R.color.text_grey) );
                        tvRateNumber.setText(feerate + unit);
                        tvRateNumberExecution.setVisibility(View.VISIBLE);
                        tvRateNumberExecution.setText(executionrate + unit);
                    }
                }
            }
        }
    }

    private void validateAmount() {
        // Each run starts from invalid with no error shown, so empty input leaves submit disabled
        // and shows no message.
        amountValid = false;
        tvError.setVisibility(View.GONE);
        String amountStr = etAmount.getEditableText().toString();
        if (!TextUtils.isEmpty(amountStr)) {
            double amount = Double.parseDouble(amountStr.toString());
            // Example: with a minimum of 100 and a maximum of 50000, an amount of 50 shows the
            // minimum message and 60000 shows the maximum message. 3000 is valid unless a chosen
            // card's trade limit is below 3000.
            if (amount < minAmount) {
                amountValid = false;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("最低买入" + NumberFormatUtils.formatDouble(minAmount) + "元");
            } else if (amount > maxAmount) {
                amountValid = false;
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("最高买入" + NumberFormatUtils.formatDouble(maxAmount) + "元");
            } else if (bankCardSelected) {
                if (amount > tradeLimit) {
                    amountValid = false;
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("定投金额超出银行卡限额");
                } else {
                    amountValid = true;
                }
            } else {
                amountValid = true;
            }
        }
        // Reached on every path, including empty input, so the button always reflects the latest
        // check.
        updateSubmitButton();
    }

    /**
     * Base-class hook; divider and toolbarTitle are inherited from BaseActivity.
     */
    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.apply_mutual_fund_title);
    }

    /**
     * One handler serves the cycle row, the day row, the bank card row and the rule text, told
     * apart by view id.
     */
    @Instrumented
    @OnClick({R.id.rl_cycle, R.id.rl_day, R.id.rl_add_account, R.id.tv_rule})
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_cycle:
                showCycleDialog();
                break;
            case R.id.rl_day:
                MutualFundTimeDialog dialog = new MutualFundTimeDialog(this);
                dialog.setListener(new MutualFundTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int cycleType, int day, String daystr) {
                        // The dialog's day index goes through updateCycleValue, and the dialog's
                        // own label is shown as is.
                        updateCycleValue(cycleType, day);
                        tvDay.setText(daystr);
                    }
                });
                // The picker is chosen by comparing tvCycle's shown text with the monthly label,
                // so monthly gets the day picker and both weekly cycles get the week picker.
                if (tvCycle.getText().equals(getString(R.string.mutual_fund_cycle_everymonth))) {
                    dialog.showDayPicker();
                } else {
                    dialog.showWeekPicker();
                }
                break;
            case R.id.rl_add_account:
                Intent intent = new Intent(this, PublicChooseBankCardActivity.class);
                intent.putExtra("addBankFrom", ApplyMutualFundActivity.class.getCanonicalName());
                // Request code 2 is matched in onActivityResult to read the chosen card.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_rule:
                DialogUtils.showFullscreenAssetIntro(this, getString(R.string.mutual_fund_rule_title), getString(R.string.mutual_fund_rule_content));
                break;
        }
    }

    private void updateCycleValue(int cycleType, int day) {
        // The day from the dialog is zero-based, so index 0 becomes value 1 and cycleValue "01".
        int value = day + 1;
        // The cycleType parameter shadows the field, so only cycleValue changes here. For cycle
        // type 1, values of 10 and up get no zero prefix (day 11 gives "12"); the other branch
        // prefixes "0" to every value.
        if (cycleType == 1) {
            if (value < 10) {
                cycleValue = "0" + value;
            } else {
                cycleValue = "" + value;
            }
        } else {
            cycleValue = "0" + value;
        }

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        //购买 交易密码
        EnterPwdDialogFragment.show(getSupportFragmentManager(), new EnterPwdDialogFragment.CacheKeyListener() {
            @Override
            public void onCacheKey(String cacheKey) {
                submitFixedBuy(cacheKey);
            }
        });
    }

    private void submitFixedBuy(String cacheKey) {
        FixedBuyBody body = new FixedBuyBody();
        // The amount is parsed again from the current text, and the fund code and TA number come
        // from the intent's fund detail.
        body.setAmount(Double.parseDouble(etAmount.getText().toString()));
        body.setFundCode(productDetail.getFundcode());
        body.setBankCardId(bankCardId);
        body.setTaNo(productDetail.getTano());
        body.setCycleType(cycleType);
        body.setCycleValue(cycleValue);
        body.setRiskMatching(isRiskMatching);

        Observable<HttpResult<FixedBuyResult>> apiCall = ApiClient.getApiService().fixedBuyPublic(body, cacheKey);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<FixedBuyResult>(ApplyMutualFundActivity.this) {

            @Override
            protected void onSuccess(FixedBuyResult result) {
                handleBuyResult(result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String subCode, String subMsg) {
                // On failure the server's subMsg is shown as a toast, and the user stays on the
                // filled-in form.
                Toast toast = Toast.makeText(ApplyMutualFundActivity.this, subMsg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void handleBuyResult(FixedBuyResult result) {
        Intent intent = new Intent(ApplyMutualFundActivity.this, MutualFundSuccessActivity.class);
        intent.putExtra("fundName", productDetail.getFundname());
        intent.putExtra("fundCode", productDetail.getFundcode());
        intent.putExtra("money", etAmount.getText().toString());
        intent.putExtra("account", bankName);
        intent.putExtra("firstInvestDate", result.getFirstinvestdate());
        startActivity(intent);
        // finish keeps the back button on the success screen from returning to the submitted form.
        finish();
    }

    private void showCycleDialog() {
        // A new sheet is built on every tap; the option listeners reach it through the cycleDialog
        // field to dismiss it.
        cycleDialog = new BottomSheetDialog(ApplyMutualFundActivity.this);
        View view = LayoutInflater.from(ApplyMutualFundActivity.this).inflate(R.layout.dialog_mutual_fund_cycle, null);
        tvMonth = (TextView) view.findViewById(R.id.tv_month);
        tvWeek = (TextView) view.findViewById(R.id.tv_week);
        tvTwoWeek = (TextView) view.findViewById(R.id.tv_two_week);
        btnClose = (ImageButton) view.findViewById(R.id.btn_close);
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Each option resets cycleValue to "01" and the day label to that cycle's default,
                // so a day picked earlier is dropped when the cycle changes.
                cycleType = 0;
                cycleValue = "01";
                tvCycle.setText(R.string.mutual_fund_cycle_everymonth);
                tvDay.setText(R.string.mutual_fund_day_default_month);
                cycleDialog.dismiss();
            }
        });

        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                cycleType = 1;
                cycleValue = "01";
                tvCycle.setText(R.string.mutual_fund_cycle_everyweek);
                tvDay.setText(R.string.mutual_fund_day_default_week);
                cycleDialog.dismiss();
            }
        });

        tvTwoWeek.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                cycleType = 2;
                cycleValue = "01";
                tvCycle.setText(R.string.mutual_fund_cycle_everytwoweek);
                tvDay.setText(R.string.mutual_fund_day_default_week);
                cycleDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                cycleDialog.dismiss();
            }
        });

        cycleDialog.setContentView(view);
        ((View) cycleDialog.getDelegate().findViewById(R.id.design_bottom_sheet)).setBackgroundColor(getResources().getColor(R.color.time_picker_background));
        cycleDialog.show();
        VdsAgent.showDialog((Dialog) cycleDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped for every request code without reaching super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The card fields are stored before validateAmount re-runs, because the new
                    // tradeLimit now applies to the amount already typed.
                    bankCardSelected = true;
                    bankName = data.getStringExtra("bank");
                    bankCardId = data.getLongExtra("bankCardId", 0);
                    // Missing extras default to 0; with a tradeLimit of 0, any positive amount
                    // fails the card-limit check.
                    dayLimit = data.getLongExtra("dayLimit", 0);
                    tradeLimit = data.getLongExtra("tradeLimit", 0);
                    tvBankQuota.setVisibility(View.VISIBLE);
                    tvBankQuota.setText("该卡本次最多可支付" + NumberFormatUtils.formatLong(tradeLimit) + "元\n该卡本日最多可支付" + NumberFormatUtils.formatLong(dayLimit) + "元");
                    tvAddAccount.setText(bankName);
                    validateAmount();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        }
    }

    private void updateSubmitButton() {
        // Both conditions are needed: a valid amount with no card, or a card with an invalid
        // amount, keeps submit disabled.
        btnSubmit.setEnabled(amountValid && bankCardSelected);
    }

}
