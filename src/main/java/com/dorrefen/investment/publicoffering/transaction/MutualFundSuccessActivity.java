package com.dorrefen.investment.publicoffering.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.publicoffering.asset.PublicOfferingAssetActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 定投结果-成功
 */
public class MutualFundSuccessActivity extends BaseActivity {
    /**
     * Extras from ApplyMutualFundActivity: fundName, fundCode, money, account and firstInvestDate.
     */
    private String fundName, fundCode, money, account, firstInvestDate;
    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.tv_fund_name) TextView tvFundName;
    @BindView(R.id.tv_fund_code) TextView tvFundCode;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_first_date) TextView tvFirstDate;
    @BindView(R.id.btn_left) Button btnLeft;
    @BindView(R.id.btn_right) Button btnRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_fund_success);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        fundName = getIntent().getStringExtra("fundName");
        fundCode = getIntent().getStringExtra("fundCode");
        money = getIntent().getStringExtra("money");
        account = getIntent().getStringExtra("account");
        firstInvestDate = getIntent().getStringExtra("firstInvestDate");
        initView();
    }

    private void initView() {
        tvResult.setText("定投计划设置成功");
        btnLeft.setText(R.string.subscription_result_view_account);
        btnRight.setText(R.string.subscription_result_continue);
        tvFundName.setText(fundName);
        tvFundCode.setText(fundCode);
        tvMoney.setText("每期定投金额：" + NumberFormatUtils.formatThousands(money) + "元");
        tvAccount.setText("扣款账户：" + account);
        tvFirstDate.setText("首次扣款日期：" + DateUtils.formatCompactDate(firstInvestDate));
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.apply_mutual_fund_title));
        divider.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_left:
                startActivity(new Intent(this, PublicOfferingAssetActivity.class));
                finish();
                break;
            case R.id.btn_right:
                Intent intent = new Intent(this, PublicProductDetailActivity.class);
                intent.putExtra("fundCode", fundCode);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
