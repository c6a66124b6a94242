// Stand-in for AgentWeb 1.x/2.x (package com.just.library; not served by Maven Central): builds a WebView
// inside the given parent, with an optional progress bar on top, the caller's WebViewClient and
// WebChromeClient, JavaScript and DOM storage on, and loads the first URL. The pieces the callers reach
// (web view, settings, JS interfaces, reload and load, lifecycle) are handed out through the small holders below.
package com.just.library;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        /** Default settings. */
        default_check,
        /** Also drops the JS interfaces old WebViews expose on their own. */
        strict
    }

    private final WebView mWebView;
    private final ViewGroup mContainer;
    private final WebCreator mWebCreator;
    private final AgentWebSettings mAgentWebSettings;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final UrlLoader mUrlLoader;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        mWebView = new WebView(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = null;
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != null) {
                indicator.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    activity.getResources().getDisplayMetrics());
            container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        builder.parent.addView(container, builder.layoutParams);
        mContainer = container;

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (builder.securityType == SecurityType.strict) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        mWebView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        mWebView.setWebChromeClient(new IndicatorChromeClient(indicator, builder.webChromeClient));

        mWebCreator = new WebCreator();
        mAgentWebSettings = new AgentWebSettings();
        mJsInterfaceHolder = new JsInterfaceHolder();
        mUrlLoader = new UrlLoader();
        mWebLifeCycle = new WebLifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public AgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public UrlLoader getLoader() {
        return mUrlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private Integer indicatorColor;
        private SecurityType securityType = SecurityType.default_check;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        public AgentBuilder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder closeProgressBar() {
            this.useIndicator = false;
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its first page is loaded. */
    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public class WebCreator {
        public WebView get() {
            return mWebView;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class UrlLoader {
        public void reload() {
            mWebView.reload();
        }

        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        /** Takes the web view out of its parent and frees it; the AgentWeb is unusable afterwards. */
        public void onDestroy() {
            mWebView.stopLoading();
            if (mContainer.getParent() != null) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            mWebView.destroy();
        }
    }

    /**
     * Drives the progress bar and passes progress and title on to the caller's chrome client.
     */
    private static class IndicatorChromeClient extends WebChromeClient {
        private final ProgressBar mIndicator;
        private final WebChromeClient mDelegate;

        IndicatorChromeClient(ProgressBar indicator, WebChromeClient delegate) {
            mIndicator = indicator;
            mDelegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (mDelegate != null) {
                mDelegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mDelegate != null) {
                mDelegate.onReceivedTitle(view, title);
            }
        }
    }
}
