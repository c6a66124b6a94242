/*
 * Shows a WebView with JavaScript enabled and loads a page bundled in the app's assets, sending
 * the authorizationToken field as an Authorization header. The chrome client and the load are also
 * passed to VdsAgent, and the progress callback is wrapped between VdsAgent's start and end hooks.
 * The WebViewClient only calls the default page-finished behaviour.
 */
package com.dorrefen.investment.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

import java.util.HashMap;

public class MessageDetailActivity extends BaseActivity{

    @BindView(R.id.web_view)
    WebView myWebView;
    private String authorizationToken = "dklfjghkdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);

        // Settings are applied before loadUrl, so the first page already runs with JavaScript.
        myWebView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Order is kept: start hook, default handling, end hook.
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        myWebView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(myWebView, chromeClient);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Extra headers go with this one loadUrl call only, not with later navigations inside the
        // page.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.authorizationToken);
        myWebView.loadUrl("file:///android_asset/error.html", headers);
        VdsAgent.loadUrl((View) myWebView, "file:///android_asset/error.html", headers);


    }

    /**
     * Only sets the toolbar title; no action is added.
     */
    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.message_detail);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
