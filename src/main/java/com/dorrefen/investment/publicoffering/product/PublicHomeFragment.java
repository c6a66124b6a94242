/*
 * Embeds the home web page at HOME_URL in an AgentWeb view inside mContainer. onCreateView binds
 * the layout, and onViewCreated sets the status bar and builds the web view. After the load
 * starts, setupWebView appends a marker to the user agent and registers a JsBridge object built
 * from the host activity. shouldOverrideUrlLoading routes navigation: the app scheme and outside
 * web links leave the WebView, while pages on the home host load in place. Main-frame errors show
 * a retry error view over mContainer, and onPageFinished removes it after a clean load. Lifecycle
 * calls are passed on to AgentWeb.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.utils.NetworkUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicHomeFragment extends BaseFragment {

    @BindView(R.id.web_container)
    LinearLayout mContainer;
    private AgentWeb mAgentWeb;
    private String mUrl;
    private WebView mWebView;
    /**
     * Set by a main-frame error and reset whenever a page finishes, so it covers only the load in
     * progress. onPageFinished uses it to decide whether to remove the error view.
     */
    private boolean loadFailed;
    private boolean pageLoaded;

    private static final String HOME_URL = "https://web.sample-host.example//2.23.0/index.html#/raised-funds/";

    /**
     * Matches on scheme and host only: any https URL on HOME_URL's host counts whatever its path,
     * while the same host over http does not.
     */
    private static boolean isHomePage(Uri uri) {
        String host = Uri.parse(HOME_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container and binds mContainer, which setupWebView
        // later uses as the web view's parent.
        View view = inflater.inflate(R.layout.fragment_public_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBar(getActivity());
        mUrl = HOME_URL;
        // This runs after onCreateView has bound mContainer; setupWebView would have no parent
        // view before that point.
        setupWebView();
    }

    private void setupWebView() {
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebChromeClient(new WebChromeClient() {
                    // Titles are received but not shown anywhere.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        VdsAgent.onProgressChangedStart(view, newProgress);
                        super.onProgressChanged(view, newProgress);
                        VdsAgent.onProgressChangedEnd(view, newProgress);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Records the requested URL before routing, whether or not the WebView
                        // then loads it.
                        mUrl = url;
                        Uri uri = Uri.parse(url);
                        // links with the app's own scheme are opened natively
                        if ("jpym".equals(uri.getScheme())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        }
                        if (isHomePage(uri)) {
                            // The default result, false, lets the WebView load home-host pages
                            // itself.
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                        // other web pages are opened outside the app's page
                        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                        // Returning true cancels the in-view load for every other URL, and schemes
                        // other than http, https and the app scheme are dropped without opening
                        // anything.
                        return true;
                    }

                    // This overload is delivered only on API 23 and later. Errors for subresources
                    // are ignored, so one failed asset does not cover the page with the error
                    // view.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        // When the error arrives before onPageFinished for the same load,
                        // onPageFinished sees true, keeps the error view and clears the flag. A
                        // later successful reload finds it false and removes the view.
                        loadFailed = true;
                        pageLoaded = false;
                        showErrorPage();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (!loadFailed) {
                            pageLoaded = true;
                            removeErrorView();
                        }
                        loadFailed = false;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);

        mAgentWeb.clearWebCache();
        String old = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // For example, an agent string A becomes A/FROM_JPYM.
        String appended = old + "/FROM_JPYM";
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(appended);
        // The host activity is cast to BaseActivity, so this fragment must be attached to a
        // BaseActivity or the cast throws ClassCastException.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge((BaseActivity) getActivity(),null, mAgentWeb.getWebCreator().get()));
        mWebView = mAgentWeb.getWebCreator().get();
        // Stops scripts in file URLs from reading other file URLs.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void showErrorPage() {
        // Chooses NO_INTERNET when the device is offline and UNKNOWN_ERROR otherwise, passes
        // mContainer along, and its retry listener reloads the current page.
        showError(getContext(),
                NetworkUtils.isConnected(getContext()) ? ErrorType.UNKNOWN_ERROR : ErrorType.NO_INTERNET,
                "",
                true,
                mContainer,
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mAgentWeb.getLoader().reload();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The null check skips the call to AgentWeb if mAgentWeb was never assigned.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
