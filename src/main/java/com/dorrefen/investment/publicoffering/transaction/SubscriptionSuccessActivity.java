/*
 * Shows the result page after a successful order. It reads fund name, fund code, amount and
 * account from the launching Intent, writes them into bound text views, and lets the user go on to
 * the asset screen or the product detail screen. It follows the same onCreate order as the offline
 * variant: set the layout, bind, then read the extras before initView uses them. Each button opens
 * its screen and then finishes this one.
 */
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
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 下单结果-成功
 */
public class SubscriptionSuccessActivity extends BaseActivity {
    /**
     * Null when the matching extra is absent; the concatenated account line would then show the
     * word null.
     */
    private String fundName, fundCode, money, account;
    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.tv_fund_name) TextView tvFundName;
    @BindView(R.id.tv_fund_code) TextView tvFundCode;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.btn_left) Button btnLeft;
    @BindView(R.id.btn_right) Button btnRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_result_success);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        fundName = getIntent().getStringExtra("fundName");
        fundCode = getIntent().getStringExtra("fundCode");
        money = getIntent().getStringExtra("money");
        account = getIntent().getStringExtra("account");
        initView();
    }

    private void initView() {
        // Unlike the amount and account lines, the headline is a fixed string resource and does
        // not use the extras.
        tvResult.setText(R.string.subscription_result_success);
        btnLeft.setText(R.string.subscription_result_view_account);
        btnRight.setText(R.string.subscription_result_continue);
        tvFundName.setText(fundName);
        tvFundCode.setText(fundCode);
        tvMoney.setText("购买金额：" + NumberFormatUtils.formatThousands(money) + "元");
        tvAccount.setText("投资账户：" + account);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.subscription_result));
        divider.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent before either branch runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_left:
                startActivity(new Intent(this, PublicOfferingAssetActivity.class));
                // Calling finish after startActivity keeps the result page off the back stack, so
                // Back cannot reopen it.
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, PublicProductDetailActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
