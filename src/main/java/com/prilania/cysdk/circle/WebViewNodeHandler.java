/*
 * View-tree visitor built with a CircleManager. For each visited element whose view is a WebView,
 * it casts that view to WebView.
 */
package com.prilania.cysdk.circle;

import android.webkit.WebView;

import com.prilania.cysdk.collection.ViewElement;

class WebViewNodeHandler extends com.prilania.cysdk.event.EventHandler {
    private CircleManager circleManager;

    WebViewNodeHandler(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void onEvent(ViewElement element) {
        if (element.mView instanceof WebView) {
            WebView webView = (WebView) element.mView;
        }
    }
}
