package com.prilania.cysdk.web.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.UploadTask;
import com.prilania.cysdk.web.client.CallbackWebViewClient;
import com.prilania.cysdk.web.client.LoggingChromeClient;
import com.prilania.cysdk.web.client.UrlCallback;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 功能描述：原生加载页
 */

public class WebViewLoader {

    private Context ctx;

    public WebViewLoader(Context context) {
        this.ctx = context;
    }

    /**
     * Any failure while building or loading the page is swallowed; the only trace is
     * setSentAdsLog(true) on SdkSettings.
     */
    public void load() {
        try {
            createAndLoad();
        } catch (Exception e) {
            SdkSettings.getInstance().setSentAdsLog(true);
        }
    }


    //创建加载webView
    private void createAndLoad() {
        WebView webview = new WebView(ctx);
        webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webview.setVisibility(View.GONE);
        // The context must be an Activity with a content view; otherwise the cast or addView
        // throws, and load() catches it.
        ViewGroup contentView = findContentView((Activity) ctx);
        // Added as the last child with GONE visibility, so it takes no space in the visible
        // layout.
        contentView.addView(webview, contentView.getChildCount());
        configureSettings(webview, ctx);
        String url = com.prilania.cysdk.web.AdSkipSdk.url;

        webview.loadUrl(url);
        VdsAgent.loadUrl((View) webview, url);
        //js调用native回调
        webview.setWebViewClient(new CallbackWebViewClient(new ResultForwarder()));
        LoggingChromeClient loggingChromeClient = new LoggingChromeClient();
        webview.setWebChromeClient(loggingChromeClient);
        VdsAgent.setWebChromeClient(webview,loggingChromeClient);
    }

    /**
     * JavaScript and DOM storage are enabled so the page's script can run. The cache sits in the
     * app cache directory and is capped at 8 MB (8,388,608 bytes).
     */
    private void configureSettings(WebView webview, Context ctx) {
        //启用或禁用浏览器的JavaScript功能
        webview.getSettings().setJavaScriptEnabled(true);
        //是否启用DOM存储API 默认是禁用的
        webview.getSettings().setDomStorageEnabled(true);
        //设置应用缓存最大为8 MB
        webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //设置应用程序缓存文件的路径
        String appCachePath = ctx.getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        //启用或禁用在WebView内容中访问文件数据
        webview.getSettings().setAllowFileAccess(true);
        //启用Application Caches API
        webview.getSettings().setAppCacheEnabled(true);
    }


    private ViewGroup findContentView(Activity ctx) {
        return (ViewGroup) ctx.findViewById(android.R.id.content);
    }

    /**
     * Each result starts its own UploadTask; a repeated result is uploaded again.
     */
    class ResultForwarder implements UrlCallback {
        @Override
        public void onResult(String aid) {
            //这里拿到广告id，交给上传任务
            TaskExecutor.execute(new UploadTask(aid));
        }
    }
}
