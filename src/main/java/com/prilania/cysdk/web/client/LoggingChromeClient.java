package com.prilania.cysdk.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 功能描述：监听H5
 */

public class LoggingChromeClient extends WebChromeClient {
  @Override
  public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    super.onConsoleMessage(message, lineNumber, sourceID);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The VdsAgent start and end calls bracket the default progress handling; keep this order.
    VdsAgent.onProgressChangedStart(view, newProgress);
    super.onProgressChanged(view, newProgress);
    VdsAgent.onProgressChangedEnd(view, newProgress);
  }
}
