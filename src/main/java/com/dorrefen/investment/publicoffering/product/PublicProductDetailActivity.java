/*
 * Shows one public fund's detail page as a web page inside an AgentWeb WebView, and routes its two
 * bottom buttons (regular investment and subscribe) through server and account checks before
 * opening a trade screen. onCreate builds the page address from the "fundCode" extra, starts the
 * web view and asks the server for the fund's file record. The page sends fund data back by
 * navigating to a "jpym" URL. handleJpymUri turns that URL into fundJsonStr and fundDetail, and
 * initView uses them to enable the buttons. A click runs checkRiskStatus, then
 * checkTradeEligibility, then verifyLoginThenOpen, and finally openTradePage. The risk result is
 * kept in riskChecked and riskMessage, and the page-load state is kept in pageLoaded and
 * hasLoadError; each pair is shared between callbacks.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.puboffered.PublicProductDetail;
import com.dorrefen.investment.bean.puboffered.QueryFundFileResult;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.CrsHelper;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.identification.IdentificationCompanyActivity;
import com.dorrefen.investment.identification.IdentificationIndividualActivity;
import com.dorrefen.investment.publicoffering.account.OpenAccountActivity;
import com.dorrefen.investment.publicoffering.transaction.ApplyMutualFundActivity;
import com.dorrefen.investment.publicoffering.transaction.SubscriptionActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.NetworkUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 公募-基金详情
 */
public class PublicProductDetailActivity extends BaseActivity {

    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.toolbar_fund)
    Toolbar toolbarFund;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.toolbar_code)
    TextView toolbarCode;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.tv_mutual_fund)
    TextView tvMutualFund;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Created in initAgentWeb during onCreate. onPause, onResume and onDestroy forward to its
     * lifecycle, so they depend on onCreate having run first.
     */
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * Built from fundCode and loaded once by initAgentWeb. onBackPressed overwrites it with the
     * WebView's current URL.
     */
    private String mUrl;
    /**
     * Taken from the launching intent. It is used in the page URL, in the fund-file query and in
     * the extras sent to PublicFundFileActivity.
     */
    private String fundCode;

    /**
     * JSON rebuilt from the query of the latest postPublicProductInfo callback. It is passed
     * unchanged to the trade screens as the "fundJsonStr" extra.
     */
    private String fundJsonStr;
    /**
     * Null until the page posts product data. initView does nothing while it is null, and
     * checkRiskStatus reads the fund code and tano from it.
     */
    private PublicProductDetail fundDetail;

    /**
     * Set true by a successful checkPublicRisk and false by a business error. The value persists
     * between clicks, and checkTradeEligibility reads it as its final gate.
     */
    private boolean riskChecked;
    /**
     * Server message from a failed risk check, shown as the body of the risk-mismatch dialog.
     */
    private String riskMessage;

    /**
     * Both fields are set only when queryFundFile returns a non-null result. When hasFundFile is
     * true, openTradePage goes through PublicFundFileActivity first.
     */
    private String fundFileId;
    private boolean hasFundFile;

    /**
     * onReceivedError sets hasLoadError for a main-frame failure. The next onPageFinished reads it
     * to keep the error view and then clears it, so a later successful reload removes that view.
     */
    private boolean pageLoaded;//h5页面加载完成的标志
    private boolean hasLoadError;//h5页面加载出错的标志

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_product_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        // The inherited toolbar is hidden because toolbarFund from this layout becomes the action
        // bar below.
        toolbar.setVisibility(View.GONE);

        // Must be read before the URL is built and before requestFundFile runs, because both use
        // it.
        fundCode = getIntent().getStringExtra("fundCode");

        toolbarFund.setNavigationIcon(R.drawable.ic_back);
        // The action bar shows no title text; the fund name and code appear in toolbarName and
        // toolbarCode once initView runs.
        toolbarFund.setTitle("");
        setSupportActionBar(toolbarFund);
        // The path ends with the fund code, so the same page renders whichever fund was passed in.
        mUrl = "https://invest-web.example//2.23.0/index.html#/raised-Funds/"
                + "products/" + fundCode;

        initAgentWeb();
        // Runs alongside the page load. Its result only matters later, when openTradePage chooses
        // its target.
        requestFundFile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 按类名返回或返回同一基金时保留当前页面；带了另一只基金的代码则按它重建页面
        if (intent.hasExtra("fundCode") && !TextUtils.equals(fundCode, intent.getStringExtra("fundCode"))) {
            // setIntent must come before recreate so that the rebuilt activity's onCreate reads
            // the new fundCode from getIntent().
            setIntent(intent);
            recreate();
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * 根据缓存的数据来更新view
     */
    private void initView() {
        // Runs after each postPublicProductInfo callback, and "00" counts as closed. Example:
        // fixedinveststate "00" with subscriptionstatus "01" disables tvMutualFund, enables tvBuy
        // and keeps the bar blue. Only when both fields are "00" does the bar switch to the
        // disabled blue.
        if (fundDetail != null) {
            llBottom.setVisibility(View.VISIBLE);
            toolbarName.setText(fundDetail.getFundname());
            toolbarCode.setText(fundDetail.getFundcode());
            tvMutualFund.setEnabled(!"00".equals(fundDetail.getFixedinveststate()));
            tvBuy.setEnabled(!"00".equals(fundDetail.getSubscriptionstatus()));
            if (!"00".equals(fundDetail.getFixedinveststate()) || !"00".equals(fundDetail.getSubscriptionstatus())) {
                llBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.public_blue));
                dividerView.setVisibility(View.VISIBLE);
            } else if ("00".equals(fundDetail.getFixedinveststate()) && "00".equals(fundDetail.getSubscriptionstatus())) {
                llBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.public_blue_disable));
                dividerView.setVisibility(View.VISIBLE);
            } else dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Fetches init info on every resume. The callbacks here ignore both the result and any
        // failure.
        loadInitData();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private void loadInitData() {
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init initData) {
            }

            @Override
            public void onInitFailed(ErrorType type, String msg) {
            }
        });
    }

    private void initAgentWeb() {
        // Layout params of -1 and -1 are MATCH_PARENT in both directions, so the web view fills
        // mContainer.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String title) {
                        // Titles from the page are forwarded to the inherited setToolbarTitle.
                        setToolbarTitle(title);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        VdsAgent.onProgressChangedStart(view, newProgress);
                        super.onProgressChanged(view, newProgress);
                        VdsAgent.onProgressChangedEnd(view, newProgress);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // URLs with the "jpym" scheme are handled natively, and returning true
                        // stops the WebView from navigating to them. Every other URL keeps the
                        // default handling.
                        Uri uri = Uri.parse(url);
                        boolean intercepted = false;
                        if ("jpym".equals(uri.getScheme())) {
                            handleJpymUri(uri);
                            intercepted = true;
                        } else intercepted = super.shouldOverrideUrlLoading(view, url);
                        return intercepted;
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only main-frame failures count. A failed image or script leaves the page
                        // and its flags untouched.
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        // Clears pageLoaded and records the error so that the following
                        // onPageFinished keeps the error view instead of removing it.
                        hasLoadError = true;
                        pageLoaded = false;
                        showLoadError();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Example: after an error, hasLoadError is true, so the error view stays
                        // and the flag resets. After a clean reload, pageLoaded becomes true and
                        // removeErrorView runs.
                        if (!hasLoadError) {
                            pageLoaded = true;
                            removeErrorView();
                        }
                        hasLoadError = false;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
        mAgentWeb.clearWebCache();//清除缓存
        //在UA后添加标识
        String ua = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "/FROM_JPYM";
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua);
        // web与原生之间js交互
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, null, mAgentWeb.getWebCreator().get()));
        mWebView = mAgentWeb.getWebCreator().get();
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void requestFundFile() {
        // On success with a non-null result, this records the file id and marks hasFundFile. A
        // null result leaves both fields unchanged, so openTradePage goes straight to the trade
        // screen.
        Observable<HttpResult<QueryFundFileResult>> apiCall = ApiClient.getApiService()
                .queryFundFile(fundCode);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<QueryFundFileResult>(this) {

            @Override
            protected void onSuccess(QueryFundFileResult result) {
                if (result != null) {
                    hasFundFile = true;
                    fundFileId = result.getFileId();
                }
            }

            @Override
            protected void onFailure(ErrorType type, String code, String msg) {
                // Shows the error view with a retry handler that removes the view and calls this
                // method again. Retries repeat for as long as the user keeps tapping.
                showError(PublicProductDetailActivity.this, type, msg, true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        removeErrorView();
                        requestFundFile();
                    }
                });
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void handleJpymUri(Uri uri) {
        // Only two paths are acted on; a jpym URL with any other path is swallowed without effect.
        String path = uri.getPath();
        if ("/postPublicProductInfo".equals(path)) {
            // Each product-info callback replaces the previous fundJsonStr and fundDetail, then
            // refreshes the bottom bar.
            fundJsonStr = buildJsonFromQuery(uri.getEncodedQuery());
            fundDetail = new Gson().fromJson(fundJsonStr, PublicProductDetail.class);
            initView();
        } else if ("/openNewPage".equals(path)) {
            // The whole jpym URI is handed to an ACTION_VIEW intent, so it opens whatever activity
            // is registered for that scheme and path.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 把h5回传的query参数拼接成json字符串
     */
    private String buildJsonFromQuery(String query) {
        // Splits the encoded query first and decodes afterwards, so an encoded "&" or "=" inside a
        // value does not break a pair. Example: "fundname=A%20B&fundcode=001&flag" becomes
        // {"fundname":"A B","fundcode":"001","flag":""}. A null query gives "{}". For a repeated
        // key, the later value replaces the earlier one.
        JsonObject json = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                // Splits at the first "=", so "a=b=c" gives key "a" and value "b=c".
                int idx = pair.indexOf('=');
                String key = idx >= 0 ? pair.substring(0, idx) : pair;
                String value = idx >= 0 ? pair.substring(idx + 1) : "";
                json.addProperty(Uri.decode(key), Uri.decode(value));
            }
        }
        return json.toString();
    }


    @OnClick({R.id.tv_mutual_fund, R.id.tv_buy})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both buttons share one flow. The View travels through every step so that later steps can
        // choose subscription or regular investment by its id.
        checkRiskStatus(view);
    }

    /**
     * Checks run top to bottom, and only the first failing one shows its dialog. Trading is
     * reached only from the final risk branches, with the risk-match result passed as
     * isRiskMatching.
     */
    private void checkTradeEligibility(final View view) {
        // certificateType is compared with AuditStatus ordinals, so reordering that enum's
        // constants changes which branch runs.
        if (UserManager.getUser().getCertificateType() == AuditStatus.UNCOMMITTED.ordinal()) {
            DialogUtils.showConfirmCancelDialog(this, true, true, "", "你还没有有效的风险评测结果，请先进行实名认证，等待审核通过后进行风险评测。" +
                            " 注：非身份证认证的客户暂无法线上购买公募产品，需到星河柜台办理。",
                    getString(R.string.goto_identification), getString(R.string.btn_consider), new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            DialogUtils.showIdentificationChoiceDialog(PublicProductDetailActivity.this, false);
                        }

                        @Override
                        public void onCancel2(Object obj) {

                        }
                    });

        } else if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_FAILURE.ordinal()) {
            // A failed audit reopens the individual identification screen when identifyType is 1,
            // and the company screen otherwise.
            if (UserManager.getUser().getIdentifyType() == 1) {
                startActivity(new Intent(PublicProductDetailActivity.this, IdentificationIndividualActivity.class));
            } else startActivity(new Intent(PublicProductDetailActivity.this, IdentificationCompanyActivity.class));
        } else if (UserManager.getUser().getCertificateType() == AuditStatus.PENDING_AUDIT.ordinal()) {
            DialogUtils.showConfirmDialog(this, true, "",
                    getString(R.string.questionnaire_invalid_identification_pending_content), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object obj) {

                        }
                    });
        } else if (UserManager.getUser().getCerts().get(0).getCertType() != 1) {
            DialogUtils.showConfirmDialog(this, true, "",
                    "暂不支持非身份证认证线上购买公募产品，请到星河柜台办理。", getString(R.string.understand), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object obj) {
                        }
                    });
        } else if (!UserManager.getUser().isRiskAssess()) {
            DialogUtils.showConfirmCancelDialog(this, true, true, "", getString(R.string.questionnaire_invalid_content), getString(R.string.go_questionnaire),
                    getString(R.string.btn_consider), new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            startActivity(new Intent(PublicProductDetailActivity.this, QuestionnaireIntroActivity.class));
                        }

                        @Override
                        public void onCancel2(Object obj) {

                        }
                    });
        } else if (!UserManager.getUser().isPubOpened()) {
            DialogUtils.showConfirmNoContentDialog(this, true, getString(R.string.open_account_dialog_title), getString(R.string.open_account),
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            Intent intent = new Intent(PublicProductDetailActivity.this, OpenAccountActivity.class);
                            // Tells the account-opening screen which button started the flow.
                            intent.putExtra("openAccountFrom", view.getId() == R.id.tv_buy ? "subscription_btn" : "mutual_fund_btn");
                            PublicProductDetailActivity.this.startActivity(intent);
                        }
                    });
        } else if (UserManager.getUser().getQuestionnaire().isRiskIsExpire()) {
            DialogUtils.showConfirmNoContentDialog(this, true, "您的风险评测已过期", getString(R.string.public_risk_prompt_cancel),
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            startActivity(new Intent(PublicProductDetailActivity.this, QuestionnaireIntroActivity.class));
                        }
                    });
        } else if (!riskChecked) {
            // The confirm label depends on the button. Confirming continues with isRiskMatching
            // false, and cancelling sends the user to the questionnaire instead.
            int confirmText = view.getId() == R.id.tv_buy ? R.string.public_risk_prompt_confirm1 : R.string.public_risk_prompt_confirm2;
            DialogUtils.showConfirmCancelDialog(this, true, true, getString(R.string.public_risk_prompt_title),
                    riskMessage, getString(confirmText), getString(R.string.public_risk_prompt_cancel),
                    new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object obj) {
                            verifyLoginThenOpen(view, false);
                        }

                        @Override
                        public void onCancel2(Object obj) {
                            startActivity(new Intent(PublicProductDetailActivity.this, QuestionnaireIntroActivity.class));
                        }
                    });
        } else {
            verifyLoginThenOpen(view, true);
        }
    }

    private void verifyLoginThenOpen(final View view, final boolean isRiskMatching) {
        // onConfirm opens the CRS page instead of trading. onCancel2 continues to the trade page
        // only when it receives a null object; any non-null object ends the flow.
        CrsHelper.checkCrsStatus(this, new DialogUtils.ConfirmCancelListener() {
            @Override
            public void onConfirm(Object obj) {
                CrsHelper.openCrsPage(PublicProductDetailActivity.this);
            }

            @Override
            public void onCancel2(Object obj) {
                if (obj == null) {
                    openTradePage(view, isRiskMatching);
                }
            }
        });
    }

    private void openTradePage(final View view, final boolean isRiskMatching) {
        // PublicFundFileActivity receives the canonical name of the trade activity as
        // "destination", plus the data that activity needs. The direct path below sends no
        // fundCode.
        if (hasFundFile) {
            Intent intent = new Intent(this, PublicFundFileActivity.class);
            if (view.getId() == R.id.tv_buy) {// 认/申购按钮
                intent.putExtra("destination", SubscriptionActivity.class.getCanonicalName());
            } else {// 定投按钮
                intent.putExtra("destination", ApplyMutualFundActivity.class.getCanonicalName());
            }
            intent.putExtra("fundFileId", fundFileId);
            intent.putExtra("fundJsonStr", fundJsonStr);
            intent.putExtra("isRiskMatching", isRiskMatching);
            intent.putExtra("fundCode", fundCode);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, view.getId() == R.id.tv_buy ? SubscriptionActivity.class : ApplyMutualFundActivity.class);
            intent.putExtra("fundJsonStr", fundJsonStr);
            intent.putExtra("isRiskMatching", isRiskMatching);
            startActivity(intent);
        }
    }

    /**
     * 风险匹配确认
     */
    private void checkRiskStatus(final View view) {
        // Takes the fund code and tano from fundDetail, which the page's postPublicProductInfo
        // callback fills.
        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().checkPublicRisk(fundDetail.getFundcode(), fundDetail.getTano());
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                riskChecked = true;
                checkTradeEligibility(view); // 风险匹配后，也需要检查交易资格限制
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String msg) {
                // A BUSINESS_ERROR counts as a risk mismatch: its message is stored and the
                // eligibility checks still run. Other error types show the error view and stop the
                // flow, leaving riskChecked as it was.
                if (errorType == ErrorType.BUSINESS_ERROR) {
                    riskChecked = false;
                    riskMessage = msg;
                    checkTradeEligibility(view); // 风险不匹配，也需要检查交易资格
                } else showError(PublicProductDetailActivity.this, errorType, msg, true, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void showLoadError() {
        // Chooses NO_INTERNET when the device is offline and UNKNOWN_ERROR otherwise. Retry
        // reloads the page, and the load callbacks then clear or keep the error view.
        showError(this,
                NetworkUtils.isConnected(this) ? ErrorType.UNKNOWN_ERROR : ErrorType.NO_INTERNET,
                "",
                true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mAgentWeb.getLoader().reload();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first; the activity closes only when there is
        // no history left.
        if (mWebView.canGoBack()) {
            mUrl = mWebView.getUrl();
            mWebView.goBack();
            invalidateOptionsMenu();
        } else
            super.onBackPressed();
    }
}
