package com.dorrefen.investment.transaction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.h5.ProgressWebChromeClient;

/**
 * 存续报告（H5页面，页面内的 jpym 链接交给 SchemeFilterActivity）
 */
public class SurvivingReportActivity extends BaseActivity {

    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;

    private AgentWeb mAgentWeb;

    private WebView mWebView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SurvivingReportActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surviving_report);
        ButterKnife.bind(this);
        loadReportWeb();
    }

    private void loadReportWeb() {
        final String url = "https://h5.example//2.23.0/index.html#/assets?tabIndex=report";
        Logger.d("url = " + url);
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setIndicatorColor(android.R.color.transparent)
            .setSecutityType(AgentWeb.SecurityType.strict)
            .setWebChromeClient(new ProgressWebChromeClient(this))
            .setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    if ("jpym".equals(uri.getScheme())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }).createAgentWeb()
            .ready()
            .go(url);
        mWebView = mAgentWeb.getWebCreator().get();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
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
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.surviving_report_title);
    }

    @Override
    protected void setPageTitle(String title) {
    }
}
