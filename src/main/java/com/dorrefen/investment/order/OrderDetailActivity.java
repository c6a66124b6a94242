/*
 * Shows one order's detail as a web page inside an AgentWeb view and bridges that page to native
 * screens. The order id from the launching intent picks the page URL. The page sends its detail
 * JSON back through the JSBridge object, and the fields it fills are used later when native
 * screens open. Links with the "jpym" scheme are caught in shouldOverrideUrlLoading and routed by
 * path in handleUrl to dialogs, calls, recording, signing and voucher screens. Results from those
 * screens, an online signing found by polling, and a committed EventBus recording all end in a
 * reload of the page.
 */
package com.dorrefen.investment.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.PaymentType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.order.DoubleRecordCommitBean;
import com.dorrefen.investment.bean.order.OrderDetail;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.contract.BargainDetermineActivity;
import com.dorrefen.investment.contract.SignContractListActivity;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.recording.PlayerRecordingEntranceDealActivity;
import com.dorrefen.investment.recording.model.RecordInfo;
import com.dorrefen.investment.utils.PollingHandler;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.EventBusUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    private AgentWeb mAgentWeb;
    private WebView mWebView;

    /**
     * Repeats mRunnable, which fetches the order detail, until its max-count callback stops it;
     * built in initTasks.
     */
    private PollingHandler delayedRunner;
    private Runnable mRunnable;
    /**
     * Order ids stored in Hawk under the same key. An id is removed when the order turns out
     * signed or when polling gives up, and the list is written back each time.
     */
    private List<Long> contractSignedPendingList;

    /**
     * Currency label from the page JSON or the order API. formatAmount appends it after the 万
     * unit, and it is passed to the signing and voucher screens, so it starts empty rather than
     * null.
     */
    private String raiseCurrencyCH = "";
    /**
     * Updated only when needDoubleRecord is true, so an older value survives a later detail that
     * does not need recording.
     */
    private String doubleRecord;
    private int doubleRecordRange;
    /**
     * Raw amount string from the page; formatAmount turns it into 万-unit text before it reaches
     * the recording screen.
     */
    private String doubleRecordAmount;
    /**
     * Stays -1 until the page delivers its detail; after that, a missing key sets it to 0 through
     * optInt.
     */
    private int recordAuditStatus = -1;
    private String riskEvaluationTypeName;
    private boolean redeemLabel;
    private boolean onlineSigned;//是否线上签约
    private boolean canOnlineSign;//是否可以线上签约
    private boolean canCallPay;
    private boolean canSupplyCallPay;
    private boolean needDoubleRecord;//是否需要双录
    private long contractId;
    private int statusVal;
    private int investorType;
    private int contractPdfGenerationStatus;
    private long projectId;
    private long orderId;
    private int mType;
    private String mName = "";
    /**
     * Latest dialog opened by /showDialog, kept so /hideDialog can dismiss it; an earlier dialog
     * is no longer reachable once this is replaced.
     */
    private AlertDialog confirmDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        // Intent extras seed the ids and state; mType and statusVal are overwritten later by the
        // page's detail JSON.
        projectId = getIntent().getLongExtra("projectId", 0L);
        orderId = getIntent().getLongExtra("orderId", 0L);
        mType = getIntent().getIntExtra("type", 0);
        statusVal = getIntent().getIntExtra("statusVal", 0);
        mName = getIntent().getStringExtra("name");

        initTasks();
        // setupWebView reads orderId to build the page URL, so the extras above must be read
        // first.
        setupWebView();

        // Pull-to-refresh reloads the page; the spinner is cleared in onPageFinished.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /**
     * A return by class alone carries no order id and keeps the order shown; a start naming an
     * order rebuilds the screen for it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("orderId") && intent.getLongExtra("orderId", 0L) != orderId) {
            setIntent(intent);
            recreate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void reload() {
        // Guarded so that a refresh before setupWebView has built AgentWeb does nothing.
        if (mAgentWeb != null && mAgentWeb.getLoader() != null) {
            mAgentWeb.getLoader().reload();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the AgentWeb view each time the screen returns; the field is null until
        // setupWebView runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Needs API 23 because View.setOnScrollChangeListener exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupWebView() {
        JsBridge.JsBridgeCallback jsBridgeCallback = new JsBridge.JsBridgeCallback() {
            @Override
            public void onAction(int action, Object data) {
                // Only action 3 is handled; every other action from the page is ignored.
                switch (action) {
                    // order detail JSON delivered by the page
                    case 3:
                        try {
                            String response = (String) data;
                            Logger.d("onOrderDetailCompleted: response = " + response);
                            // A malformed string throws here, before any field is touched, so the
                            // previous values remain.
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt, optBoolean and optString give 0, false or an empty string
                            // for absent keys, so each field below is reset, not kept, when the
                            // page leaves it out.
                            mType = jsonObject.optInt("type");
                            statusVal = jsonObject.optInt("statusVal");
                            recordAuditStatus = jsonObject.optInt("recordAuditStatus");
                            redeemLabel = jsonObject.optBoolean("redeemLabel");
                            canOnlineSign = jsonObject.optBoolean("canOnlineSign");
                            needDoubleRecord = jsonObject.optBoolean("needDoubleRecord");
                            if (needDoubleRecord) {
                                doubleRecord = jsonObject.optString("doubleRecord");
                            }
                            doubleRecordAmount = jsonObject.optString("doubleRecordAmount");
                            doubleRecordRange = jsonObject.optInt("doubleRecordRange");
                            riskEvaluationTypeName = jsonObject.optString("riskEvaluationTypeName");
                            onlineSigned = jsonObject.optBoolean("onlineSigned");
                            canCallPay = jsonObject.optBoolean("canCallPay");
                            canSupplyCallPay = jsonObject.optBoolean("canSupplyCallPay");
                            contractId = jsonObject.optLong("contractId");
                            raiseCurrencyCH = jsonObject.optString("raiseCurrencyCH");
                            investorType = jsonObject.optInt("investorType");
                            contractPdfGenerationStatus = jsonObject.optInt("contractPdfGenerationStatus");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.d("onOrderDetailCompleted: ERROR = " + e.toString());
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColor(android.R.color.transparent)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean result;
                        Logger.d("webView url = " + url);
                        try {
                            // Refreshes the options menu on every navigation attempt, before the
                            // URL is examined.
                            invalidateOptionsMenu();
                            final Uri uri = Uri.parse(url);
                            // jpym links are never loaded; handleUrl turns them into native
                            // actions, and returning true cancels the navigation.
                            if ("jpym".equals(uri.getScheme())) {
                                handleUrl(uri);
                                result = true;
                            } else {
                                result = super.shouldOverrideUrlLoading(view, url);
                            }
                        } catch (Exception e) {
                            // Any failure is logged and the navigation is still cancelled. This
                            // includes an ActivityNotFoundException from handleUrl's fallback
                            // intent.
                            Logger.d("webView error = " + e.getMessage());
                            result = true;
                        }
                        return result;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Ends the pull-to-refresh spinner after any load finishes, whether the
                        // swipe started it or a reload elsewhere did.
                        mRefreshLayout.onRefreshComplete();
                    }
                })
                .createAgentWeb()
                .ready()
                .go("https://h5.example//2.23.0/index.html#/orders/" + orderId);

        mAgentWeb.clearWebCache();
        String ua = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "/FROM_JPYM";
        mWebView = mAgentWeb.getWebCreator().get();
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);

        // Exposes the bridge to page scripts as window.JSBridge; its callback is jsBridgeCallback
        // above, which stores the order detail.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, jsBridgeCallback, mWebView));
        mAgentWeb.getWebLifeCycle().onResume();

        mAgentWeb.getWebCreator().get()
                .setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Pull-to-refresh is enabled only when the page sits at the very top, so a
                        // downward drag anywhere else scrolls the page instead of refreshing it.
                        if (scrollY == 0) {
                            mRefreshLayout.setEnabled(true);
                        } else {
                            mRefreshLayout.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Dispatches on the path alone, and each handler reads its own query parameters. A link whose
     * path is /callPhone goes to callPhone. Unmatched paths go to a system ACTION_VIEW intent for
     * the same URI, which throws if nothing handles it; the caller catches that.
     */
    private void handleUrl(Uri uri) {
        String uriText = uri.getPath();
        if ("/showDialog".equals(uriText)) {
            showDialog(uri);
        } else if ("/hideDialog".equals(uriText)) {
            hideDialog();
        } else if ("/showCancelOrders".equals(uriText)) {
            showCancelOrders(uri);
        } else if ("/startRecord".equals(uriText)) {
            startRecord();
        } else if ("/onlineSign".equals(uriText)) {
            onlineSign();
        } else if ("/uploadPayFile".equals(uriText)) {
            uploadPayFile();
        } else if ("/callPay".equals(uriText)) {
            callPay();
        } else if ("/addCallPay".equals(uriText)) {
            addCallPay();
        } else if ("/showOnlineSignFile".equals(uriText)) {
            showOnlineSignFile();
        } else if ("/callPhone".equals(uriText)) {
            callPhone(uri);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Titles, button labels and the names of page functions to run all come from query parameters;
     * button presses reach the page through callJs.
     */
    private void showDialog(Uri uri) {
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String cancelText = uri.getQueryParameter("cancelText");
        String confirmText = uri.getQueryParameter("confirmText");
        final String onCancelFunc = uri.getQueryParameter("onCancel");
        final String onConfirmFunc = uri.getQueryParameter("onConfirm");
        // Without cancelText the dialog has only a confirm button, and onCancel is never used.
        if (TextUtils.isEmpty(cancelText)) {
            confirmDialog = DialogUtils.showConfirmDialogWithResult(this, false, title, content, confirmText, new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object data) {
                    callJs(onConfirmFunc);
                }
            });
        } else {
            confirmDialog = DialogUtils.showConfirmCancelDialogWithResult(this, title, content, confirmText, cancelText, new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onConfirm(Object data) {
                    callJs(onConfirmFunc);
                }

                @Override
                public void onCancel(Object data) {
                    callJs(onCancelFunc);
                }
            });
        }
    }

    private void hideDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    private void startRecord() {
        // Uses the values stored from the latest page detail. The same contractId becomes the
        // owner id when the recording result comes back in Event.
        PlayerRecordingEntranceDealActivity.startActivity(this, doubleRecord,
                formatAmount(doubleRecordAmount), riskEvaluationTypeName, orderId, contractId);
    }

    private void showCancelOrders(Uri uri) {
        // Hands the URI to the system unchanged, just like the fallback in handleUrl.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void callPhone(Uri uri) {
        String phoneNumber = uri.getQueryParameter("phone");
        if (TextUtils.isEmpty(phoneNumber))
            phoneNumber = UserManager.getUser().getPlannerPhone();
        PhoneUtils.callPhone(this, phoneNumber);
    }

    private void onlineSign() {
        Intent intent = new Intent(this, BargainDetermineActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("name", mName);
        intent.putExtra("currencyCH", raiseCurrencyCH);
        // Request codes 1 to 4 only tell these screens apart; onActivityResult reloads on
        // RESULT_OK whichever one returns.
        startActivityForResult(intent, 4);
    }

    private void callPay() {
        Intent intent = new Intent(this, VoucherActivity.class);
        intent.putExtra("voucherType", PaymentType.CALL_PAY);
        intent.putExtra("orderId", orderId);
        intent.putExtra("projectId", projectId);
        startActivityForResult(intent, 2);
    }

    private void addCallPay() {
        Intent intent = new Intent(this, VoucherActivity.class);
        intent.putExtra("voucherType", PaymentType.CALL_PAY);
        intent.putExtra("orderId", orderId);
        intent.putExtra("projectId", projectId);
        // isSupply marks the supplementary call payment; otherwise the extras match callPay.
        intent.putExtra("isSupply", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 显示已签合同
     */
    private void showOnlineSignFile() {
        Intent intent = new Intent(this, SignContractListActivity.class);
        intent.putExtra("isSigned", true);
        intent.putExtra("name", mName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("contractId", contractId);
        startActivity(intent);
    }

    /**
     * 上传凭证
     */
    private void uploadPayFile() {
        Intent intent = new Intent(this, VoucherActivity.class);
        // REGULAR voucher type, unlike the CALL_PAY type used by callPay and addCallPay, and it
        // adds the currency label.
        intent.putExtra("voucherType", PaymentType.REGULAR);
        intent.putExtra("orderId", orderId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("currencyCH", raiseCurrencyCH);
        startActivityForResult(intent, 1);
    }

    /**
     * Calls the given global JS function of the page.
     */
    private void callJs(String funcName) {
        // JSONObject.quote turns the name into an escaped JS string literal, so the page function
        // is looked up on window by name and called with no arguments; its return value is
        // ignored.
        mWebView.evaluateJavascript("window[" + JSONObject.quote(funcName) + "]()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Sets up polling of the order detail. When the maximum count is reached, polling stops and
     * the order is removed from contractSignedPendingList, which is saved back to Hawk.
     */
    private void initTasks() {
        // Created on the main thread in onCreate, so the Handler posts to the main looper. The
        // callback reads mRunnable only when it fires, so assigning mRunnable after this line
        // works.
        delayedRunner = new PollingHandler(new Handler(), 5, new PollingHandler.PollingCallback() {
            @Override
            public void onMaxCountReached() {
                delayedRunner.stopPolling(mRunnable);
                // remove(orderId) boxes the long and removes the matching id, not an index,
                // because remove(int) cannot take a long.
                contractSignedPendingList.remove(orderId);
                Hawk.put("contractSignedPendingList", contractSignedPendingList);
            }
        });

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each polling tick makes one order-detail request.
                loadOrderDetail();
            }
        };
    }

    private void loadOrderDetail() {
        Observable<HttpResult<OrderDetail>> orderDetail = ApiClient.getApiService()
                .getOrderDetail(orderId);

        ApiSubscriber subscriber = new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                onOrderDetailLoaded((OrderDetail) data);
            }

            protected void onOrderDetailLoaded(OrderDetail orderDetail) {
                Logger.d("getOrderDetail onNext");
                Logger.d("getOrderDetail, customerName = " + orderDetail.getCustomerName());
                Logger.d("getOrderDetail, onlineSigned = " + String.valueOf(orderDetail.isOnlineSigned()));
                raiseCurrencyCH = orderDetail.getRaiseCurrencyCH();
                // Only a signed result changes state: online signing is no longer offered, the
                // order leaves the pending list in Hawk, and the page reloads. An unsigned result
                // just refreshes raiseCurrencyCH, and a failure is only logged.
                if (orderDetail.isOnlineSigned()) {
                    canOnlineSign = false;
                    onlineSigned = true;

                    // remove the order from pending list
                    contractSignedPendingList.remove(orderId);
                    Hawk.put("contractSignedPendingList", contractSignedPendingList);

                    // reload webview
                    mAgentWeb.getLoader().reload();
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                Logger.e("getOrderDetail onError: " + errorMessage);
            }
        };

        RequestManager manager = RequestManager.getInstance();
        manager.execute(orderDetail, subscriber, false, ProductListType.DEFAULT,
                ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Divides the raw amount by 10000 and groups thousands. "123456" gives 12.3456, printed with
     * two decimals as "12.35"; "50000" gives 5 and prints "5". Each result gets 万 and the currency
     * label. A null or empty string gives an empty result.
     */
    private String formatAmount(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            // The quotient keeps the input's scale, so "10000.00" yields 1.00, takes the decimal
            // branch and prints "1.00".
            BigDecimal decimal = new BigDecimal(str).divide(new BigDecimal("10000"));
            String s = decimal + "";
            DecimalFormat df;
            if (s.contains(".")) {
                double d = Double.parseDouble(decimal + "");
                df = new DecimalFormat(",##0.00");
                s = df.format(d);
            } else {
                int n = Integer.parseInt(decimal + "");
                df = new DecimalFormat(",##0");
                s = df.format(n);
            }
            result = s + "万" + raiseCurrencyCH;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so a successful return from any screen started here
        // reloads the page.
        if (RESULT_OK == resultCode) {
            mAgentWeb.getLoader().reload();
        }

        // a stored sign-contract success message also triggers a reload
        String successMessage = (String) Hawk.get("signContractSuccessMessage", "");
        if (!TextUtils.isEmpty(successMessage)) {
            // The stored message is cleared so that it triggers only one reload; when both checks
            // match, the page reloads twice.
            Hawk.put("signContractSuccessMessage", "");
            mAgentWeb.getLoader().reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view and stops EventBus delivery before the base class tears down.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.order_detail));
    }

    /**
     * Empty, so a title passed here does not replace the toolbar title set in initViews.
     */
    @Override
    protected void setPageTitle(String title) {
    }


    /**
     * Delivered on the main thread; only recordings tagged RECORDING_TYPE_ORDER_DETAIL are
     * committed, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecordInfo event) {
        if (event != null) {
            String type = event.getActivityType();
            if (type.equals("RECORDING_TYPE_ORDER_DETAIL")) {
                DoubleRecordCommitBean bean = new DoubleRecordCommitBean();
                // The contract id, as a string, is the owner of the recording.
                bean.setOwnerId(contractId + "");
                bean.setBeginTime(event.getBeginTime());
                bean.setCustomerRecord(event.getCustomerRecord());
                bean.setDoubleRecord(event.getDoubleRecord());
                commitDoubleRecord(bean);
            }
        }
    }

    private void commitDoubleRecord(DoubleRecordCommitBean bean) {
        // On success the page reloads so it reflects the committed recording. On failure the
        // server message is shown as a short toast, which is also passed to VdsAgent.
        Observable<HttpResult<String>> ob = ApiClient.getApiService().commitDoubleRecord(bean);
        ApiSubscriber apiSubscriber = new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                onCommitSuccess((String) data);
            }

            protected void onCommitSuccess(String content) {
                Log.e(TAG, "------------requestTradeDoubleRecordCommit content: " + content);
                reload();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                Log.e(TAG, "------------requestTradeDoubleRecordCommit Failed: " + errorMessage);
                Toast toast = Toast.makeText(OrderDetailActivity.this, errorMessage, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        };
        RequestManager manager = RequestManager.getInstance();
        manager.execute(ob, apiSubscriber, true, ProductListType.DEFAULT,
                ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

}
