package com.prilania.cysdk.web.client;

/**
 * 功能描述：成功拿到广告id的回调
 */

public interface UrlCallback {
    /**
     * Receives the page's result; WebViewLoader forwards it to an UploadTask.
     */
    void onResult(String data);
}
