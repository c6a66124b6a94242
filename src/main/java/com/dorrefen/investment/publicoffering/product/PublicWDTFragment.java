/*
 * Embeds a web page in the fragment through AgentWeb and tracks whether the main page failed, so
 * an error view can be shown and later removed. onViewCreated sets the start address and calls
 * loadWebPage. That method builds the web view inside mContainer, starts loading, then adjusts
 * settings and registers a JavaScript bridge. A main-frame error sets pageFailed and shows a retry
 * view; the next onPageFinished reads and resets that flag. The lifecycle overrides forward pause,
 * resume and destroy to AgentWeb.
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
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.utils.NetworkUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicWDTFragment extends BaseFragment {

    @BindView(R.id.web_container)
    LinearLayout mContainer;
    /**
     * Created in loadWebPage and null until then, which is why the lifecycle overrides check it.
     */
    private AgentWeb mAgentWeb;
    /**
     * Holds the first address to load, then is overwritten with each link the page navigates to.
     */
    private String mUrl;
    private WebView mWebView;
    /**
     * Set by a main-frame error and cleared at the end of each onPageFinished, so it spans a
     * single load.
     */
    private boolean pageFailed;
    private boolean pageLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_wdt, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBar(getActivity());
        mUrl = "https://h5.example//2.23.0/index.html#/raised-funds/investment/";
        loadWebPage();
    }

    private void loadWebPage(){
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                                .MATCH_PARENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebChromeClient(new WebChromeClient() {
                    // Empty, so page titles are not used by this screen.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        VdsAgent.onProgressChangedStart(view, newProgress);
                        super.onProgressChanged(view, newProgress);
                        VdsAgent.onProgressChangedEnd(view, newProgress);
                    }
                }).setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                            mUrl = url;
                            Uri uri = Uri.parse(url);
                            // Links with the jpym scheme leave the WebView: they go out as an
                            // ACTION_VIEW intent, and returning true stops the WebView loading
                            // them. Any other link falls through to the default, which lets the
                            // WebView load it.
                            if (!"jpym".equals(uri.getScheme())) {
                                return super.shouldOverrideUrlLoading(view, url);
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                return true;
                            }
                        }

                        // The platform calls this overload only on API 23 and up. It also fires
                        // for subresource errors, which are ignored here.
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            if (!request.isForMainFrame()) {
                                return;
                            }
                            // This tells the onPageFinished that follows the failure to leave the
                            // error view up.
                            pageFailed = true;
                            pageLoaded = false;
                            showErrorView();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // onPageFinished also runs after a failed load. For example, a
                            // main-frame error sets pageFailed, this call keeps the error view and
                            // resets the flag. After a retry succeeds the flag is false, so the
                            // error view is removed.
                            if (!pageFailed) {
                                pageLoaded = true;
                                removeErrorView();
                            }
                            pageFailed = false;
                        }
                    }
                )
                .createAgentWeb()
                .ready().go(mUrl);
        mAgentWeb.clearWebCache();
        String agent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        agent += "/FROM_JPYM";
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(agent);
        // Exposes JsBridge to page scripts under the name JSBridge; the host activity must be a
        // BaseActivity or the cast throws ClassCastException.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge((BaseActivity)
                getActivity(), null, mAgentWeb.getWebCreator().get()));
        mWebView = mAgentWeb.getWebCreator().get();
        // Scripts on pages loaded from file URLs may not read other file URLs or content from any
        // other origin.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void showErrorView() {
        // Picks NO_INTERNET when the device has no connection and UNKNOWN_ERROR otherwise, so the
        // message matches the likely cause.
        ErrorType errorType = NetworkUtils.isConnected(getContext()) ? ErrorType.UNKNOWN_ERROR : ErrorType.NO_INTERNET;
        showError(getContext(), errorType, "", true, mContainer, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Retry reloads the current page; its onPageFinished then decides whether the
                // error view goes away.
                mAgentWeb.getLoader().reload();
            }
        });
    }

    @Override
    public void onDestroy() {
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
