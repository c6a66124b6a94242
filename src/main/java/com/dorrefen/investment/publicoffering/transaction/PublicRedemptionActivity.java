package com.dorrefen.investment.publicoffering.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dorrefen.investment.bean.puboffered.PublicAssetDetail;
import com.dorrefen.investment.bean.puboffered.RedeemBody;
import com.dorrefen.investment.bean.puboffered.RedeemToDateResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.BankUtils;
import com.dorrefen.investment.utils.DecimalInputFilter;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 公募赎回：按份额赎回一张卡上的持有份额，提交前先输入交易密码。
 * Extras: taNo, fundCode, fundName and fundBankAssetBean (PublicAssetDetail.FundCardsBean JSON).
 */
public class PublicRedemptionActivity extends BaseActivity {

    @BindView(R.id.et_redemption)
    EditText etRedemption;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.checkbox_one)
    CheckBox checkBoxOne;
    @BindView(R.id.checkbox_two)
    CheckBox checkBoxTwo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String taNo;
    private String fundCode;
    private String fundName;
    private PublicAssetDetail.FundCardsBean fundCard;
    /**
     * 可赎回份额
     */
    private double availableShares;
    /**
     * Stays null until the rule request succeeds; the rule link passes whatever is here.
     */
    private RedeemToDateResult redeemRuleResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_redemption);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        taNo = getIntent().getStringExtra("taNo");
        fundCode = getIntent().getStringExtra("fundCode");
        fundName = getIntent().getStringExtra("fundName");
        fundCard = new Gson().fromJson(getIntent().getStringExtra("fundBankAssetBean"), PublicAssetDetail.FundCardsBean.class);
        initView();
        loadRedeemRule();
    }

    private void initView() {
        tvBank.setText(BankUtils.formatBankCard(fundCard.getBankName(), fundCard.getCardNo()));
        availableShares = TextUtils.isEmpty(fundCard.getTotalAvailableModel()) ? 0 : Double.parseDouble(fundCard.getTotalAvailableModel());
        etRedemption.setHint("最多可赎回" + NumberFormatUtils.formatThousands(fundCard.getTotalAvailableModel()) + "份");
        etRedemption.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // 巨额赎回默认顺延
        checkBoxOne.setChecked(true);
        checkBoxTwo.setChecked(false);
        btnSubmit.setEnabled(false);
        etRedemption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Submit is enabled only for a share count above 0 and not above the available shares.
     */
    private void validateAmount() {
        String amountStr = etRedemption.getText().toString();
        boolean valid = false;
        if (!TextUtils.isEmpty(amountStr)) {
            double amount = Double.parseDouble(amountStr);
            valid = amount > 0 && amount <= availableShares;
        }
        btnSubmit.setEnabled(valid);
    }

    private void loadRedeemRule() {
        Observable<HttpResult<RedeemToDateResult>> apiCall = ApiClient.getApiService().queryRedeemToDate(fundCode);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<RedeemToDateResult>(this) {
            @Override
            protected void onSuccess(RedeemToDateResult redeemToDateResult) {
                redeemRuleResult = redeemToDateResult;
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {

            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    /**
     * 巨额赎回处理方式，两项互斥：checkbox_one 顺延赎回，checkbox_two 放弃超额部分
     */
    @OnClick({R.id.checkbox_one, R.id.checkbox_two})
    public void onCheck(View view) {
        checkBoxOne.setChecked(view.getId() == R.id.checkbox_one);
        checkBoxTwo.setChecked(view.getId() == R.id.checkbox_two);
    }

    @OnClick({R.id.tv_all_redeem, R.id.tv_rule})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_all_redeem:
                // 全部赎回：填入全部可赎回份额。先清空，DecimalInputFilter 按原有文字的小数位裁剪新文字
                etRedemption.setText("");
                etRedemption.setText(fundCard.getTotalAvailableModel());
                etRedemption.setSelection(etRedemption.getText().length());
                break;
            case R.id.tv_rule:
                DialogUtils.showRedeemRuleDialog(this, redeemRuleResult);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.if_question_mark)
    public void clickMark() {
        DialogUtils.showFullscreenAssetIntro(this, "巨额赎回",
                "当日基金净赎回申请超过上一开放日基金总份额的10%时为巨额赎回。选择顺延赎回，未受理部分顺延至下一开放日继续赎回；选择放弃超额部分，未受理部分将被取消。");
    }

    /**
     * The redemption is sent only after the password dialog returns a cache key.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        EnterPwdDialogFragment.show(getSupportFragmentManager(), new EnterPwdDialogFragment.CacheKeyListener() {
            @Override
            public void onCacheKey(String cacheKey) {
                submitRedemption(cacheKey);
            }
        });
    }

    private void submitRedemption(String cacheKey) {
        RedeemBody body = new RedeemBody();
        body.setAmount(Double.parseDouble(etRedemption.getText().toString()));
        body.setFundCode(fundCode);
        body.setTaNo(taNo);
        body.setTransactionAccountId(fundCard.getTransactionAccountId());
        body.setVasterRedeemed(checkBoxOne.isChecked() ? 1 : 0);

        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().redeemPublic(body, cacheKey);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                Intent intent = new Intent(PublicRedemptionActivity.this, PublicRedemptionSuccessActivity.class);
                intent.putExtra("fundName", fundName);
                intent.putExtra("fundCode", fundCode);
                intent.putExtra("money", etRedemption.getText().toString());
                intent.putExtra("account", BankUtils.formatBankCard(fundCard.getBankName(), fundCard.getCardNo()));
                startActivity(intent);
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                // The form stays open, so the error screen's retry (back) returns to it.
                Intent intent = new Intent(PublicRedemptionActivity.this, PublicRedemptionErrorActivity.class);
                intent.putExtra("errorMsg", message);
                startActivity(intent);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.redemption));
        divider.setVisibility(View.GONE);
    }
}
