/*
 * Screen that lists the orders of one contract, shows the total signing amount in units of ten
 * thousand (万) and leads on to contract confirmation. onCreate reads the order, project, name and
 * currency extras, and loadOrders then fetches the orders; the first order supplies the contract
 * and group ids that submitConfirm needs later. The submit button stays disabled until an order
 * with a contract amount is shown, so the confirm request only runs once contractId has been set.
 * Tapping the button fetches the confirmation info and opens ContractInfoConfirmActivity with a
 * SignContractInfo built from the stored ids.
 */
package com.dorrefen.investment.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.contract.ConfirmInfo;
import com.dorrefen.investment.bean.contract.ContractOrder;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.bean.contract.Signature;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.List;

public class BargainDetermineActivity extends BaseActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Currency label appended after 万 in the total line; it comes from the currencyCH extra.
     */
    private String currencyName;
    /**
     * Order id from the intent, or 0 when the extra is missing; it selects the orders that
     * loadOrders fetches and is copied into the signature data.
     */
    private long orderId;
    /**
     * Set from the first loaded order in handleOrders; it stays 0 if no orders arrive.
     */
    private long contractId;
    /**
     * Like contractId, this is read from the first order and passed on unchanged into
     * SignContractInfo.
     */
    private long orderGroupId;
    private long projectId;
    /**
     * Taken from the name extra and passed unchanged into SignContractInfo.
     */
    private String mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getLongExtra("orderId",0);
        projectId = getIntent().getLongExtra("projectId",0);
        mName = getIntent().getStringExtra("name");
        currencyName =getIntent().getStringExtra("currencyCH");
        Logger.d("orderId = "+orderId);
        setContentView(R.layout.activity_bargain_determine);
        ButterKnife.bind(this);
        initView();
        // initView runs before the request, so the button is already disabled when a response
        // could enable it.
        loadOrders();
    }

    /**
     * Submit starts disabled with the next-step label; only showOrders enables it.
     */
    private void initView() {
        btnSubmit.setText(R.string.next_step);
        btnSubmit.setEnabled(false);
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
    }

    /**
     * 获取合同订单详情
     */
    private void loadOrders() {
        // Orders are requested by orderId, and the result arrives in onSuccess or onFailure of the
        // subscriber below.
        Observable<HttpResult<List<ContractOrder>>> call = ApiClient.getApiService().getContractOrders(orderId);
        RequestManager.getInstance().execute(call, new ApiSubscriber(BargainDetermineActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                handleOrders((List<ContractOrder>) data);
            }

            /**
             * 将订单解析展示
             * @param orders
             */
            protected void handleOrders(List<ContractOrder> orders) {
                // A null or empty list leaves the screen blank and the submit button disabled.
                if (orders != null && orders.size() > 0) {
                    // Both ids are read from the first order alone, whatever the size of the list.
                    orderGroupId = orders.get(0).getOrderGroupId();
                    contractId = orders.get(0).getContractId();
                    showOrders(orders);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String msg) {
                Logger.e(msg);
                showError(getApplicationContext(), errorType, msg, false, null);
                // For these error codes the screen also closes and returns RESULT_OK to its
                // caller; any other failure only shows the error and keeps the screen open.
                if ("TA105".equals(code) || "TA106".equals(code) || "TA107".equals(code) || "TA108".equals(code) || "TA109".equals(code)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * 展示订单信息
     *
     * @param orders
     */
    private void showOrders(List<ContractOrder> orders) {
        // The total and the enabled button both depend on the first order's contract amount;
        // without it, the order rows still appear but submit stays disabled.
        if(!TextUtils.isEmpty(orders.get(0).getContractAmount())){
            String str = orders.get(0).getContractAmount();
            // The amount is divided by 10000 to show it in 万, e.g. a contract amount of "1500000"
            // shows as 150; the font tag colours the figure through Html.fromHtml.
            String ss = "本次合同签约金额共计 <font color='#3B68ED'>"+ new BigDecimal(str).divide(BigDecimal.valueOf(10000))+" 万"+currencyName+"</font>，包含以下订单：";
            tvInfo.setText(Html.fromHtml(ss),TextView.BufferType.SPANNABLE);
            btnSubmit.setEnabled(true);
        }

        // One contract_order row is inflated and appended for each order, in list order.
        for (int i = 0; i < orders.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.contract_order, null);
            TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvOrderAmount = (TextView) view.findViewById(R.id.tv_order_amount);
            TextView tvOtherExpense = (TextView) view.findViewById(R.id.tv_other_expense);
            // Row numbers start at 1 and are zero-padded to two digits, e.g. index 0 shows "01"
            // and index 9 shows "10".
            tvNumber.setText(String.format("%02d", i + 1));
            // Keeps only the first ten characters of the appointment time.
            tvTime.setText(orders.get(i).getAppointSuccTime().substring(0, 10));
            if(!TextUtils.isEmpty(orders.get(i).getAppointAmount())) {
                // BigDecimal keeps the input's scale, so "10000.0" becomes "1.0" and the trailing
                // ".0" is stripped to show "1"; "15000" shows as "1.5".
                String amount = String.valueOf(new BigDecimal(orders.get(i).getAppointAmount()).divide(BigDecimal.valueOf(10000)));
                if (amount.endsWith(".0")) {
                    amount = amount.replace(".0", "");
                }
                tvOrderAmount.setText(amount + "万");
            }
            if(!TextUtils.isEmpty(orders.get(i).getOtherFee())) {
                String otherFee = String.valueOf(new BigDecimal(orders.get(i).getOtherFee()).divide(BigDecimal.valueOf(10000)));
                if (otherFee.endsWith(".0")) {
                    otherFee = otherFee.replace(".0", "");
                }
                tvOtherExpense.setText(otherFee + "万");
            }

            // The row is added before its layout params are read, because a view inflated with a
            // null parent has none until LinearLayout assigns them in addView; each row then gets
            // a 12 dp bottom margin.
            llDetail.addView(view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) DensityUtils.dpToPx(12, this));
        }

    }

    /**
     * Bound by the generated view binding; the VdsAgent call is made before the click is
     * dispatched by view id.
     */
    @OnClick({R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                submitConfirm();
                break;
        }
    }

    /**
     * 获取确认信息并进入合同信息确认页
     */
    private void submitConfirm() {
        // Uses the contractId set in handleOrders; the button is only enabled after that point.
        Observable<HttpResult<ConfirmInfo>> call = ApiClient.getApiService().getContractConfirmInfo(contractId);
        RequestManager.getInstance().execute(call, new ApiSubscriber(BargainDetermineActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                openSignContract((ConfirmInfo) data);
            }

            // Copies the stored ids, the name and the fetched ConfirmInfo into SignContractInfo,
            // and mirrors the confirm and rebuild flags into a Signature for the next screen.
            protected void openSignContract(ConfirmInfo confirmInfo) {
                Intent intent = new Intent(BargainDetermineActivity.this, ContractInfoConfirmActivity.class);
                SignContractInfo signContractInfo = new SignContractInfo();
                signContractInfo.setOrderGroupId(orderGroupId);
                signContractInfo.setContractId(contractId);
                signContractInfo.setOrderId(orderId);
                signContractInfo.setProjectId(projectId);
                signContractInfo.setName(mName);
                signContractInfo.setConfirmInfo(confirmInfo);
                Signature signature = new Signature();
                signature.setContractId(contractId);
                signature.setOrderId(orderId);
                signature.setRiskConfirm(confirmInfo.isRiskConfirm());
                signature.setCrsPersonalConfirm(confirmInfo.isCrsPersonalConfirm());
                signature.setCrsSpecialConfirm(confirmInfo.isCrsSpecialConfirm());
                signature.setCrsSpecialRebuild(confirmInfo.isCrsSpecialRebuild());
                signature.setInvestorBaseMessageConfirm(confirmInfo.isInvestorBaseMessageConfirm());
                signature.setInvestorBaseMessageRebuild(confirmInfo.isInvestorBaseMessageRebuild());
                signContractInfo.setSignature(signature);
                Bundle bundle = new Bundle();
                // The whole object travels as one Serializable extra under the key
                // "signContractInfo".
                bundle.putSerializable("signContractInfo",signContractInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen stays open; the caller receives RESULT_OK whenever it later
                // finishes.
                setResult(Activity.RESULT_OK);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String msg) {
                // A failure here is only shown as a toast; the button stays enabled, so the user
                // can tap again.
                Toast toast = Toast.makeText(BargainDetermineActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
