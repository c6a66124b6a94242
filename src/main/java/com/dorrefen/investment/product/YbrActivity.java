/*
 * Hosts a web page inside an AgentWeb view whose URL comes from the server. On a user's first
 * visit, tracked by the Hawk key "isYbrFirstLaunch" plus userId, it shows a policy link and a
 * continue button; pressing it clears the flag, hides the intro and fetches the URL. Later visits
 * fetch at once. The first URL response builds the AgentWeb inside webviewContainer. After any
 * navigation has been intercepted, later responses load into that same view. Intercepted paths can
 * close the screen or trigger a fresh URL request. Load errors and the TA999 failure code show a
 * toast and leave the screen; other failures offer a way to the authentication center.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.yibairun.YiBaiRunUrlInfo;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;

public class YbrActivity extends BaseActivity {
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.webview_container)
    LinearLayout webviewContainer;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_first_launch)
    LinearLayout llFirstLaunch;

    /**
     * Suffix for the per-user first-launch flag key, read in onCreate.
     */
    private String userId;
    /**
     * Stays null until the first URL response arrives; onDestroy checks for that.
     */
    private AgentWeb mAgentWeb;
    /**
     * Set by onReceivedError and cleared by onPageFinished, so it only covers the load in
     * progress.
     */
    private boolean pageErrored;
    /**
     * True only when a page finished without an error reported since the previous finish.
     */
    private boolean pageLoadedOk;
    /**
     * Decides whether handleUrlInfo reuses the existing AgentWeb or builds a new one.
     */
    private boolean urlOverridden;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybr);
        ButterKnife.bind(this);

        // userId must be read before initView, because the first-launch key is built from it.
        userId = Hawk.get("userId", "");
        initView();
    }

    private void initView() {
        // Missing flags default to true, so a user with nothing stored sees the intro.
        if (Hawk.get("isYbrFirstLaunch" + userId, true)) {
            btnSubmit.setText(R.string.ybr_continue);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The flag is stored before the request, so the intro is not shown again even
                    // if loading then fails.
                    Hawk.put("isYbrFirstLaunch" + userId, false);
                    llFirstLaunch.setVisibility(View.GONE);
                    requestYbrUrl();
                }
            });
            showPolicyLink();
        } else {
            llFirstLaunch.setVisibility(View.GONE);
            requestYbrUrl();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mAgentWeb is still null if the user never passed the intro or the URL request failed.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // The toolbar is hidden, so the page fills the screen, though its title is still set.
        toolbar.setVisibility(View.GONE);
        setToolbarTitleRes(R.string.ybr);
    }

    @Override
    protected void setPageTitle(String title) {
    }

    private void requestYbrUrl() {
        Observable<YiBaiRunUrlInfo> call = ApiClient.getApiService().getYiBaiRunUrl();
        RequestManager.getInstance().execute(
                call,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The response's getContent value is used as the URL to load.
                        YiBaiRunUrlInfo bankInfo = (YiBaiRunUrlInfo) result;
                        handleUrlInfo(bankInfo);
                    }

                    // Once the page has gone through an intercepted URL, a new response loads its
                    // URL into the existing page instead of building a second AgentWeb.
                    protected void handleUrlInfo(YiBaiRunUrlInfo urlInfo) {
                        if (urlOverridden && mAgentWeb != null) {
                            mAgentWeb.getLoader().loadUrl(urlInfo.getContent());
                        } else {
                            loadWebView(urlInfo.getContent());
                        }
                    }

                    @Override
                    protected void onFailure(ErrorType type, String code, String message) {
                        // TA999 leaves through showLoadError; every other code keeps the screen
                        // open behind a dialog whose confirm opens the authentication center.
                        if ("TA999".equals(code)) {
                            showLoadError();
                        } else {
                            DialogUtils.showConfirmDialog(YbrActivity.this, true, "",
                                    "未完成实名认证、风险评测",
                                    "去个人中心", new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object data) {
                                            startActivity(new Intent(YbrActivity.this, AuthenticationCenterActivity.class));
                                        }
                                    });
                        }
                    }
                },
                true,
                ProductListType.DEFAULT,
                ActivityState.DESTROY,
                lifecycleSubject,
                false,
                false,
                TransactionMode.HAL);
    }

    private void loadWebView(String url) {
        // The container is looked up again by id before being handed to AgentWeb as its parent.
        webviewContainer = (LinearLayout) findViewById(R.id.webview_container);

        // -1 in both LayoutParams arguments is MATCH_PARENT, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webviewContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(ContextCompat.getColor(this, R.color.progress_blue))
                .setSecutityType(AgentWeb.SecurityType.strict) // 严格模式
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Set on every intercepted navigation and never reset, so every later URL
                        // response loads into the existing view instead of building a new one.
                        urlOverridden = true;
                        // Only the URL path is matched, by substring, so host and query string do
                        // not affect which action runs.
                        String path = Uri.parse(url).getPath();
                        if (path != null && path.contains("close100RunWebView")) {
                            onBackPressed();
                        } else if (path != null && path.contains("request100RunToken")) {
                            requestYbrUrl();
                        }
                        // The plain WebViewClient returns false here, so the WebView still loads
                        // the URL, including the close and token paths.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Marks the current load as failed before leaving, so onPageFinished will
                        // not count it as a success.
                        pageErrored = true;
                        pageLoadedOk = false;
                        showLoadError();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Resetting pageErrored afterwards makes the next load start with no error
                        // recorded.
                        if (!pageErrored) {
                            pageLoadedOk = true;
                        }
                        pageErrored = false;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // Runs after go(url) has started the load, clearing the cache of the newly built view.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebCreator().get().getSettings().setAllowFileAccessFromFileURLs(true);
        // The WebView is built in a network callback rather than in this activity's lifecycle
        // methods, so its lifecycle is resumed by hand here; onDestroy ends it.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void showLoadError() {
        Toast toast = Toast.makeText(YbrActivity.this, "加载失败", Toast.LENGTH_SHORT);
        toast.show();
        // VdsAgent is told about each toast shown, next to the normal show call.
        VdsAgent.showToast(toast);
        // Leaves the screen after every load failure, whether from the WebView or the URL request.
        onBackPressed();
    }

    private void showPolicyLink() {
        int color = getResources().getColor(R.color.text_blue);
        // The policy text is wrapped in a font tag coloured with text_blue so Html.fromHtml
        // renders it as coloured text.
        String one = "<font color='" + color + "'>" + getString(R.string.ybr_policy) + "</font>";
        tvPolicy.setText(Html.fromHtml(one), TextView.BufferType.SPANNABLE);

        //设置点击事件
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the policy in WebPageActivity with the policy name as its title.
                Intent intent = new Intent(YbrActivity.this, WebPageActivity.class);
                intent.putExtra("title", getString(R.string.ybr_policy));
                intent.putExtra("url", "");
                startActivity(intent);
            }
        });
    }
}
