/*
 * Shows the result page after an order placed for offline payment. It reads fund name, fund code,
 * amount and account from the launching Intent, fills the bound text views, and offers copy links
 * for the payee details. onCreate must set the layout and bind the views before initView writes
 * into them. Clicks from the two buttons and the three copy links all arrive at one onClick, which
 * either opens another screen and finishes this one or puts a fixed string on the clipboard.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
 * 下单结果-成功-线下打款
 */
public class SubscriptionOfflineSuccessActivity extends BaseActivity {
    /**
     * These are filled from Intent extras in onCreate and stay null when an extra is absent; a
     * missing account would then appear as the text null in the concatenated lines.
     */
    private String fundName, fundCode, money, account;
    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.tv_fund_name) TextView tvFundName;
    @BindView(R.id.tv_fund_code) TextView tvFundCode;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_account_name) TextView tvAccountName;
    @BindView(R.id.tv_account_name_copy) TextView tvAccountNameCopy;
    @BindView(R.id.tv_card_no) TextView tvCardNo;
    @BindView(R.id.tv_card_no_copy) TextView tvCardNoCopy;
    @BindView(R.id.tv_open_account_name) TextView tvOpenAccountName;
    @BindView(R.id.tv_open_account_name_copy) TextView tvOpenAccountNameCopy;
    @BindView(R.id.btn_left) Button btnLeft;
    @BindView(R.id.btn_right) Button btnRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_result_offline_success);
        // Binding must follow setContentView, since it looks up the ids in the layout just
        // inflated; the view fields are null until then.
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        fundName = getIntent().getStringExtra("fundName");
        fundCode = getIntent().getStringExtra("fundCode");
        money = getIntent().getStringExtra("money");
        account = getIntent().getStringExtra("account");
        // Runs only after all four extras are read, because it builds the displayed text from
        // them.
        initView();
    }

    private void initView() {
        tvResult.setText("请务必使用您的投资账户" + account + "于当日15点前打款，具体以打款到账时间为准！");
        btnLeft.setText(R.string.subscription_result_view_account);
        btnRight.setText(R.string.subscription_result_continue);
        tvFundName.setText(fundName);
        tvFundCode.setText(fundCode);
        tvMoney.setText("下单金额：" + NumberFormatUtils.formatThousands(money) + "元");
        tvAccount.setText("投资账户：" + account);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("下单结果");
        divider.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_account_name_copy, R.id.tv_card_no_copy, R.id.tv_open_account_name_copy})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the id switch, so the report is made for
        // the copy links as well as the buttons.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_left:
                startActivity(new Intent(this, PublicOfferingAssetActivity.class));
                // Finishing removes the result page from the back stack, so Back from the asset
                // screen does not return here.
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, PublicProductDetailActivity.class));
                finish();
                break;
            case R.id.tv_account_name_copy:
                // Each copy link puts constant text on the clipboard; it does not read the
                // neighbouring tvAccountName, tvCardNo or tvOpenAccountName views.
                copyToClipboard("示例理财机构");
                break;
            case R.id.tv_card_no_copy:
                copyToClipboard("123456789");
                break;
            case R.id.tv_open_account_name_copy:
                copyToClipboard("中国民生银行上海分行营业部");
                break;
            default:
                break;
        }
    }

    /**
     * 复制到剪贴板
     *
     * @param content 要复制的内容
     */
    private void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        // Replaces the current primary clip with a plain-text clip whose label is Label.
        clipboardManager.setPrimaryClip(clipData);
        Toast toast = Toast.makeText(SubscriptionOfflineSuccessActivity.this, "复制成功", Toast.LENGTH_SHORT);
        toast.show();
        // The toast is shown first and only then passed to the analytics agent.
        VdsAgent.showToast(toast);
    }
}
