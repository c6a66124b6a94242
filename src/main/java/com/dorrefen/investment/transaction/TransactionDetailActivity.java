/*
 * Shows a transaction's detail as a web page inside an AgentWeb container, with a native purchase
 * button below it. The page reports events through a JsBridge callback. Action 1 carries the
 * detail JSON, which is parsed into the fields that decide whether the button is visible. Action 2
 * carries an order id and opens the order detail screen. Tapping the button fetches the project's
 * terms from the API, then opens term selection, shows a contact-the-planner dialog, or starts a
 * reservation for the one term on sale.
 */
package com.dorrefen.investment.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.bean.transaction.TransactionDetail;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ProductStatus;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.h5.OfflineWebViewClient;
import com.dorrefen.investment.h5.ProgressWebChromeClient;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.product.ChooseProductTermActivity;
import com.dorrefen.investment.reservation.ReservationFlow;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;

/**
 * H5交易详情页
 */
public class TransactionDetailActivity extends BaseActivity {
    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;
    @BindView(R.id.btn_purchase)
    Button btnPurchase;

    /**
     * Product name from the page's detail JSON. It is passed on as "name" when an order is opened,
     * and it stays null until the first action 1 arrives.
     */
    private String mName;
    /**
     * This field and the two flags below are set together in setupTransactionDetail. Only
     * updatePurchaseButton reads them.
     */
    private int mStatus;
    private boolean mRaiseStatus;

    private boolean mIsAppVisible;

    /**
     * Read from the intent, with 0 if the extra is missing. It is used in both page addresses, in
     * the order screen extras and in the term request.
     */
    private long projectId;
    private String mUrl;
    /**
     * The order-tab version of the page address. onActivityResult compares the WebView's current
     * address to it exactly.
     */
    private String orderUrl;
    private long termId;
    private String tabIndex;

    private AgentWeb mAgentWeb;
    /**
     * The WebView that AgentWeb created. It is kept so onBackPressed can walk the page history.
     */
    private WebView mWebView;

    /**
     * Set on each action 1. productDetail below is set on each successful term request, just
     * before handleTermSelection reads it.
     */
    private TransactionDetail transactionDetail;
    private ProductDetailResource productDetail;

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupWebView, because llWebContainer becomes the
        // AgentWeb parent. The extras must also be read first, because the page address is built
        // from them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trasnsaction_detail);
        ButterKnife.bind(this);

        this.projectId = getIntent().getLongExtra("projectId", 0);
        this.tabIndex = getIntent().getStringExtra("tabIndex");
        this.termId = getIntent().getLongExtra("termId", 0);

        setupWebView();
    }

    private void setupWebView() {
        // For example, projectId 42 with tabIndex "order" produces the same string as orderUrl, so
        // the reload check in onActivityResult will match that page.
        mUrl = "https://h5.example//2.23.0/index.html#/trades/" + projectId + "?tabIndex=" + tabIndex;
        orderUrl = "https://h5.example//2.23.0/index.html#/trades/" + projectId + "?tabIndex=order";
        Logger.d("url = " + mUrl);

        // 1: 交易详情数据已加载, 2: 点击订单项
        JsBridge.JsBridgeCallback callback = (action, params) -> {
            // The page is parsed before the button is updated, because updatePurchaseButton reads
            // the fields that the parse sets.
            if (action == 1){
                setupTransactionDetail((String) params);
                updatePurchaseButton();
            } else if (action == 2) {
                // params must be a boxed Long here; any other type makes this cast throw
                // ClassCastException.
                long orderId = (long) params;
                Intent intent = new Intent(TransactionDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("name", mName);
                startActivity(intent);
            }
        };

        // The -1 layout values are MATCH_PARENT, so the web view fills the container. Loading of
        // mUrl starts at go().
        mAgentWeb = AgentWeb
                .with(this)//传入Activity or Fragment
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .setIndicatorColor(android.R.color.transparent)//传入进度条颜色
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb().ready().go(mUrl);

        mAgentWeb.clearWebCache();
        mWebView = mAgentWeb.getWebCreator().get();
        // The clients are installed after go(), so they replace the ones AgentWeb set up.
        mWebView.setWebViewClient(new OfflineWebViewClient(this));
        mWebView.setWebChromeClient(new ProgressWebChromeClient(this));

        // Page script reaches the bridge under the name "JSBridge", and the bridge drives the
        // callback above.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, callback, mWebView));

        mAgentWeb.getWebCreator().get().getSettings().setAllowFileAccessFromFileURLs(true);

        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void setupTransactionDetail(String json) {
        // Gson fills a TransactionDetail from the JSON. Only four of its values are copied into
        // fields.
        transactionDetail = new Gson().fromJson(json, TransactionDetail.class);
        mName = transactionDetail.getName();
        mStatus = transactionDetail.getStatusVal();
        mRaiseStatus = transactionDetail.isRaiseStatus();
        mIsAppVisible = transactionDetail.isAppVisible();
        Logger.d("setupTransactionDetail, json = " + json);
        Logger.d("setupTransactionDetail, mName = " + mName);
        Logger.d("setupTransactionDetail, mStatus = " + mStatus);
        Logger.d("setupTransactionDetail, mIsAppVisible = " + mIsAppVisible);
    }

    private void updatePurchaseButton() {
        // The button is visible only when the status equals the ON_SALE or OPEN_SALE status and
        // both flags are true. For example, an on-sale status with mRaiseStatus false gives GONE.
        if ((mStatus == ProductStatus.ON_SALE.getStatus() || mStatus == ProductStatus.OPEN_SALE.getStatus()) && mIsAppVisible && mRaiseStatus) {
            btnPurchase.setVisibility(View.VISIBLE);
        } else {
            btnPurchase.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_purchase)
    public void onPurchaseClick() {
        // A fast repeat click is ignored here, on top of the debouncing listener that the view
        // binding installs.
        if (!ClickThrottle.isFastClick()) {
            // 跳转到分期选择页..
            fetchProductDetail();
        }
    }

    private void fetchProductDetail() {
        Observable<ProductDetailResource> call = ApiClient.getApiService().getProjectStage(String.valueOf(projectId));

        // onSuccess hands the result to handleProductDetail, which stores it before choosing a
        // term. On failure, the server message is shown in a toast.
        RequestManager.getInstance().execute(call, new ApiSubscriber<ProductDetailResource>(this) {
            @Override
            protected void onSuccess(ProductDetailResource productDetailResource) {
                handleProductDetail(productDetailResource);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                Logger.d("getProductDetail errorMessage = " + errorMessage);
                Toast.makeText(TransactionDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            protected void handleProductDetail(ProductDetailResource productDetailResource) {
                Logger.d("getProductDetail successful!! productDetailResource = " + new Gson().toJson(productDetailResource));
                productDetail = productDetailResource;
                handleTermSelection();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void handleTermSelection() {
        productDetail.isOpenProject();
        // The loop counts terms whose sale status is 10 and remembers the index of the last one; a
        // null term list counts as empty. Statuses [10, 20, 10] give a count of 2, so the chooser
        // opens. [20, 10] gives a count of 1 at position 1, so a reservation starts. An empty list
        // leaves position -1, so the dialog is shown.
        int selectedTermProjectPosition = -1;
        int totalCanBuyCount = 0;
        for (int i = 0; productDetail.getTerms() != null && i < productDetail.getTerms().size(); i++) {
            if (productDetail.getTerms().get(i).getTermSaleStatus() == 10) {
                // on Sale
                totalCanBuyCount++;
                selectedTermProjectPosition = i;
            }
        }
        if (totalCanBuyCount > 1) {
            // 需要选择分期
            Intent intent = new Intent(this, ChooseProductTermActivity.class);
            intent.putExtra("isInvestMore", true);
            Bundle bundle = new Bundle();
            // The whole product detail travels to the chooser as a Serializable bundle entry.
            bundle.putSerializable("productDetail", productDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (selectedTermProjectPosition < 0) {
            // 提示不能购买，有需要请联系理财师
            DialogUtils.showConfirmCancelDialog(this,
                    null,
                    getString(R.string.transaction_detail_reservation_error_content),
                    getString(R.string.planner_contact),
                    getString(R.string.cancel),
                    object -> {
                        // The planner's number is read from the current user. callPhone shows a
                        // toast instead when the number is empty.
                        PhoneUtils.callPhone(TransactionDetailActivity.this, UserManager.getUser().getPlannerPhone());
                    });
        } else {
            // The only on-sale term supplies its term id and stage project id. The product id
            // comes from productDetail, not from the projectId field.
            long selectedTermId = productDetail.getTerms().get(selectedTermProjectPosition).getTermId();
            long stageProjectId = productDetail.getTerms().get(selectedTermProjectPosition).getStageProjectId();
            ReservationFlow.startReservation(this,productDetail,  productDetail.getProjectId(), stageProjectId, selectedTermId, true);
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 10 is handled. This activity also returns RESULT_OK to
        // its caller. The page reloads only while it shows exactly orderUrl, and the button is
        // hidden until the next action 1 decides it again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    setResult(RESULT_OK);
                    if (mAgentWeb != null) {
                        WebView webView = mAgentWeb.getWebCreator().get();
                        if (webView != null && webView.getUrl().equals(orderUrl)) {
                            Logger.d("webView reload");
                            btnPurchase.setVisibility(View.GONE);
                            webView.reload();
                        }
                    }
                    break;
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            // The web lifecycle is paused before super.onPause runs; onResume below mirrors this
            // in the same order.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null){
            // AgentWeb's destroy runs before the activity's own teardown.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 如果网页可以后退，则网页后退
        if (mWebView != null && mWebView.canGoBack()) {
            // 网页后退
            mWebView.goBack();
        } else {
            // 否则直接退出
            super.onBackPressed();
        }
    }
}
