/*
 * Serves three fixed script and stylesheet addresses from files in the activity's private files
 * directory instead of the network, hands links with the custom jpym scheme to the system, and
 * shows or clears the activity's error view depending on connectivity. shouldInterceptRequest maps
 * an exact address to a file name and MIME type, and falls back to the default WebView handling
 * whenever no local stream was opened. onReceivedError shows a retryable no-internet screen only
 * when the device is offline, and onPageFinished removes that screen once a page finishes loading
 * while connected. All four callbacks share the BaseActivity given to the constructor.
 */
package com.dorrefen.investment.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.utils.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class OfflineWebViewClient extends WebViewClient {

    /**
     * Host activity that supplies the files directory, the error view, the context for
     * connectivity checks and the starter for outside intents.
     */
    private BaseActivity activity;

    public OfflineWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Stays null unless a local file stream is opened; null sends the request to the default
        // handling below.
        WebResourceResponse handUpResponse = null;
        String fileName = "";
        String mimeType = "";
        // 地址完全匹配时才查找本地文件
        if (url.equals("https://web.app.example//2.23.0/index.js") || url.equals("https://web.app.example//2.23.0/common.js") ||
                url.equals("https://web.app.example//2.23.0/index.css")) {
            try {
                // 根据地址确定文件名和类型
                if (url.equals("https://web.app.example//2.23.0/index.js")) {
                    fileName = "index.js";
                    mimeType = "text/javascript";
                } else if (url.equals("https://web.app.example//2.23.0/common.js")) {
                    fileName = "common.js";
                    mimeType = "text/javascript";
                } else if (url.equals("https://web.app.example//2.23.0/index.css")) {
                    fileName = "index.css";
                    mimeType = "text/css";
                }
                if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(mimeType)) {
                    File file = new File(activity.getFilesDir(), fileName);
                    // A missing file throws FileNotFoundException, a subclass of IOException, so
                    // the catch logs it and the request goes over the network instead.
                    FileInputStream fileInput = new FileInputStream(file);
                    handUpResponse = new WebResourceResponse(mimeType, "utf-8", fileInput);
                    Logger.d("WebResourceResponse Successful");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d("WebResourceResponse Failed: " + e.getMessage());
            }
        }
        // Reached both for addresses that did not match and for local files that failed to open.
        if (null == handUpResponse) {
            handUpResponse = super.shouldInterceptRequest(view, url);
        }

        return handUpResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("webUrl = " + url);

        Uri uri = Uri.parse(url);
        //自定义Scheme
        if ("jpym".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            //返回true，不需要webview加载
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(final WebView webView, WebResourceRequest request, WebResourceError error) {
        Logger.d("onReceivedError, error = " + error.getDescription());
        Logger.d("onReceivedError, url = " + request.getUrl());
        // Offline errors get the NO_INTERNET screen, whose click reloads the same WebView; errors
        // while connected fall through to the default behaviour and show no error view.
        if (!NetworkUtils.isConnected(activity)) {
            activity.showError(activity, ErrorType.NO_INTERNET, "", true, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    webView.reload();
                }
            });
        } else {
            super.onReceivedError(webView, request, error);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The error view is removed only when connected, so a page that finishes while still
        // offline keeps the no-internet screen.
        if (NetworkUtils.isConnected(activity)) {
            activity.removeErrorView();
        }
        super.onPageFinished(view, url);
    }

}
