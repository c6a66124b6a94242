package com.prilania.cysdk.web.client;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 功能描述：页面取到广告id后跳转到带 aid 参数的地址，这里截下该地址并回调 aid
 */
public class CallbackWebViewClient extends WebViewClient {
    private UrlCallback callback;

    public CallbackWebViewClient(UrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String aid = uri.isHierarchical() ? uri.getQueryParameter("aid") : null;
        if (!TextUtils.isEmpty(aid)) {
            callback.onResult(aid);
            return true;
        }
        return false;
    }
}
