/*
 * Shows one fixed investment plan and lets the user stop it. onCreate restores the plan from the
 * "mutualFund" JSON extra and fills the labels. Tapping the header opens the fund's product page.
 * Tapping stop asks for the trade password through EnterPwdDialogFragment, and stopPlan then sends
 * the stop request. On success a dialog offers the asset list or the public home screen; on
 * failure the server message appears as a toast.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.FixedPlan;
import com.dorrefen.investment.bean.puboffered.StopFixedBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.publicoffering.transaction.EnterPwdDialogFragment;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class MutualFundAssetDetailActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_investment)
    TextView tvInvestment;
    @BindView(R.id.tv_total_investment)
    TextView tvTotalInvestment;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.btn_stop)
    TextView btnStop;

    /**
     * 理财计划信息
     */
    private FixedPlan.ResultsetBean plan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_fund_asset_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        // plan must be set before initView and before any click handler runs, since all of them
        // dereference it. The extra is written by InvestmentPlanFragment.onItemClick; without it
        // plan ends up null.
        plan = new Gson().fromJson(getIntent().getStringExtra("mutualFund"), FixedPlan.ResultsetBean.class);

        initView();
    }

    @Override
    protected void initViews() {
        toolbarTitle.setText(R.string.asset_detail);
        divider.setVisibility(View.GONE);
    }

    private void initView() {
        tvFundName.setText(plan.getFundname());
        tvFundCode.setText(plan.getFundcode());
        tvInvestment.setText(NumberFormatUtils.formatThousands(plan.getFirstinvestamount()));
        tvTotalInvestment.setText(NumberFormatUtils.formatThousands(plan.getTotalsuccamount
            ()));
        tvNextDate.setText(DateUtils.formatCompactDate(plan.getNextinvestdate()));
        tvStartDate.setText(DateUtils.formatCompactDate(plan.getFirstinvestdate()));
        // formatBankAccount shows only the last four characters of the deposit account.
        tvBank.setText(formatBankAccount(plan.getBankname(), plan.getDepositacct()));
    }

    @OnClick(R.id.ll_head)
    public void clickDetail() {
        // 跳转产品详情
        Intent intent = new Intent(this, PublicProductDetailActivity.class);
        intent.putExtra("fundCode", plan.getFundcode());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btn_stop)
    public void onClick() {
        // stopPlan runs only from this callback, and the key the dialog returns is used as the
        // trade password.
        EnterPwdDialogFragment.show(getSupportFragmentManager(), new EnterPwdDialogFragment.CacheKeyListener() {
            @Override
            public void onCacheKey(String cachedKey) {
                stopPlan(cachedKey);
            }
        });
    }

    private void stopPlan(String tradePassword) {
        // The server identifies the plan by its plan number, deposit account and transaction
        // account id, all copied from the plan in the intent. The password is passed as a separate
        // argument, not in the body.
        StopFixedBody body = new StopFixedBody();
        body.setBuyPlanNo(plan.getBuyplanno());
        body.setDepositAcct(plan.getDepositacct());
        body.setTransactionAccountId(plan.getTransactionaccountid());
        Observable<HttpResult<Object>> service = ApiClient.getApiService().stopFixedPublic(body, tradePassword);
        RequestManager.getInstance().execute(
            service,
            new ApiSubscriber(this) {
                @Override
                protected void onSuccess(Object value) {
                    // onConfirm opens the asset list and onCancel2 opens the public home screen.
                    // Neither calls finish, so this activity stays on the back stack.
                    DialogUtils.showConfirmCancelDialog(
                        MutualFundAssetDetailActivity.this, true, "",
                        "终止定投成功", "看资产", "去首页", new DialogUtils
                            .ConfirmCancelListener() {
                            @Override
                            public void onConfirm(Object params) {
                                MutualFundAssetDetailActivity.this.startActivity(new Intent
                                    (MutualFundAssetDetailActivity.this, PublicOfferingAssetActivity
                                        .class));
                            }

                            @Override
                            public void onCancel2(Object params) {
                                MutualFundAssetDetailActivity.this.startActivity(new Intent
                                    (MutualFundAssetDetailActivity.this, PublicHomeActivity.class));
                            }
                        });
                }

                @Override
                protected void onFailure(ErrorType errorType, String code, String message) {
                    // The server's message is shown unchanged, then the toast is reported to the
                    // instrumentation agent.
                    Toast toast = Toast.makeText(MutualFundAssetDetailActivity.this, message, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
            false, false, TransactionMode.TRANDITIONAL);
    }

    /**
     * Returns the bank name followed by the last four characters of the account in full-width
     * parentheses; e.g. "Bank" and "6222001234" give "Bank（1234）". bankAccount must be non-null
     * and at least four characters long, or substring throws.
     */
    private String formatBankAccount(String bankName, String bankAccount) {
        return bankName + "（" + bankAccount.substring(bankAccount.length() - 4) + "）";
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
