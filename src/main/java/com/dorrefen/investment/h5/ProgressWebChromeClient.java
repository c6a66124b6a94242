/*
 * Copies page titles to the host activity's toolbar, and wraps the default progress handling
 * between VdsAgent start and end hooks.
 */
package com.dorrefen.investment.h5;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.utils.NetworkUtils;

public class ProgressWebChromeClient extends WebChromeClient {

    private BaseActivity activity;

    public ProgressWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles are ignored while offline, when null, or when they contain the asset base
        // address, so an address reported as a title never reaches the toolbar.
        if (NetworkUtils.isConnected(activity) && title != null && !title.contains("https://web.app.example//2.23.0/")) {
            activity.setToolbarTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        super.onProgressChanged(view, newProgress);
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }
}
