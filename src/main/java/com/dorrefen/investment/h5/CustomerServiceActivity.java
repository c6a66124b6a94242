/*
 * Shows a customer-service chat page in an embedded web view that is built once, during onCreate.
 * onCreate reads an optional style id from the launching intent, then initWebView builds the
 * AgentWeb instance. Its client hands links with the jpym scheme to other activities and removes
 * the page's own header after each load. buildCustomerServiceUrl adds the current user's id and a
 * name-plus-level label to the query string. The lifecycle callbacks forward to AgentWeb's
 * lifecycle, so mAgentWeb must exist before onResume, onPause or onDestroy run.
 */
package com.dorrefen.investment.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private AgentWeb mAgentWeb;
    /**
     * Default chat style. It is used unless the intent carries a non-empty "styleId" extra, and it
     * becomes the style query parameter.
     */
    private String styleId = "1";
    private LinearLayout mContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        StatusBarUtils.setDarkStatusBar(this);
        // Both a missing and an empty extra keep the default, so the style parameter is never
        // blank.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("styleId"))) {
            styleId = getIntent().getStringExtra("styleId");
        }

        // Must run after styleId is settled, because the URL is built inside initWebView.
        initWebView();
    }

    private void initWebView() {
        // The value is the status bar height, even though the variable is named for the navigation
        // bar.
        int navigationBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The container gets a negative top margin equal to the status bar height, which pulls the
        // web content up under the status bar. The cast requires the container's parent to be a
        // LinearLayout.
        mContainer = findViewById(R.id.webview_container);
        ((LinearLayout.LayoutParams) mContainer.getLayoutParams()).setMargins(0, -navigationBarHeight, 0, 0);

        // The -1, -1 parameters are MATCH_PARENT for width and height. go() starts loading the URL
        // built by buildCustomerServiceUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator() // 进度条
                .setIndicatorColor(ContextCompat.getColor(this, R.color.progress_blue))
                .setSecutityType(AgentWeb.SecurityType.strict) // 严格模式
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                        invalidateOptionsMenu(); // refresh right corner menu status
                        // A jpym link is sent to the system as an ACTION_VIEW intent and consumed
                        // by returning true, so the web view never loads it. Every other URL gets
                        // the default handling.
                        Uri uri = Uri.parse(url);
                        if ("jpym".equals(uri.getScheme())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // 隐藏网页自带的标题栏
                        String js = "javascript:document.querySelector(\".mobile-header\").remove()";
                        // Loading a javascript: URL runs the script inside the current page
                        // instead of navigating away from it.
                        view.loadUrl(js);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(buildCustomerServiceUrl());

        // The cache is cleared after go() has started loading. The AgentWeb lifecycle is then
        // resumed by hand once.
        mAgentWeb.clearWebCache();
        WebView currentWebView = mAgentWeb.getWebCreator().get();
        currentWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private String buildCustomerServiceUrl() {
        // Needs a current user from UserManager, because its id, name and level are read directly.
        User user = UserManager.getUser();
        String id = user.getUserId();
        String name = user.getName();
        String level = user.getCurrentLevelName();
        // Example: name Alice and level Gold give "Alice(Gold)", which is then encoded for the
        // query string.
        String u_cust_name = name + "(" + level + ")";

        // u_cust_id：设置用户ID
        // u_cust_name：设置用户名称
        String url = "http://www16.53kf.com/m.php?cid=YOUR_53KF_CID&arg=YOUR_53KF_ARG&style=" + styleId +
                "&u_cust_id=" + Uri.encode(id) + "&u_cust_name=" + Uri.encode(u_cust_name);
        // The full URL, including the user id and name, goes to the debug log.
        Logger.d("Customer Service, url = " + url);

        return url;
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is torn down before the base activity's own cleanup runs.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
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
    }

    @Override
    protected void initViews() {
        // Restyles the toolbar, toolbarTitle and divider inherited from BaseActivity: a white back
        // icon and title on the button background, with the divider hidden.
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setBackgroundResource(R.drawable.bg_button);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        setToolbarTitleRes(R.string.customer_service);
        divider.setVisibility(View.GONE);
    }

    /**
     * Left empty, so this activity ignores page title updates and keeps the title set in
     * initViews.
     */
    @Override
    protected void setPageTitle(String newTitle) {
    }
}
