/*
 * Shows one web page inside a pull-to-refresh layout, building an AgentWeb view on the first
 * online refresh and reloading it on later ones. Load state lives in the loading and isError
 * flags: onPageStarted sets loading, clears isError and starts a 30-second timer, main-frame
 * errors set isError, and the chrome client at progress 80 clears loading, cancels the timer and
 * shows either the page or the error view. The timer shows the timeout error only if loading is
 * still set when it fires. Tapped links never navigate inside this view; each one starts an
 * activity. onDestroyView cancels the timer and destroys the web view, so the next view builds a
 * new one.
 */
package com.dorrefen.investment.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.h5.NewsWebPageActivity;
import com.dorrefen.investment.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

public class InfoFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.web_container)
    LinearLayout mWebContainer;
    @BindView(R.id.web_loading)
    ImageView mWebLoading;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    private View mContentView;
    /**
     * Starts true and becomes false once a page finishes without error; it is passed to showError
     * on every later error.
     */
    private boolean showPlaceholder = true;
    private AgentWeb mAgentWeb;
    private String mUrl;//网址
    /**
     * Reset on each page start, set by main-frame errors, read when progress reaches 80.
     */
    private boolean isError;
    /**
     * True from onPageStarted until progress reaches 80; the timeout acts only while it is still
     * true.
     */
    private boolean loading;
    /**
     * Holds at most one pending timer: it is replaced on each page start and cancelled at progress
     * 80 and in onDestroyView.
     */
    private Subscription timeoutSubscription;

    /**
     * The URL is kept in the arguments and read into this field in onCreate. loadWeb hands it to go().
     */
    public static InfoFragment newInstance(String url) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // onCreate overwrites this from the arguments; only the arguments survive when the system
        // recreates the fragment without calling this factory.
        fragment.mUrl = url;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mUrl keeps its field value, which is null for an instance not made by
        // newInstance.
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
    }

    @Override
    public void onDestroyView() {
        // The timer callback touches refreshLayout and the web views, so it is cancelled before
        // those views go away.
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Clearing the reference makes the next view's first refresh call loadWeb instead of
            // reloading a destroyed web view.
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is read later by loadWeb, the link handler and the timeout toast.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, mContentView);
        initView();
        // autoRefresh fires the listener set in initView, so initView must run first; this first
        // refresh is what loads the page.
        refreshLayout.autoRefresh();
        return mContentView;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The web view is built on the first online refresh of a view, and later refreshes
                // reload it. When offline, the refresh ends and the web view is left untouched.
                if (NetworkUtils.isConnected(getActivity())) {
                    if (mAgentWeb == null) {
                        loadWeb();
                    } else {
                        mAgentWeb.getLoader().reload();
                    }
                } else {
                    // Stops the refresh spinner, since no page load will reach progress 80 to stop
                    // it.
                    refreshLayout.onRefreshComplete();
                    showErrorView();
                }
            }
        });
    }

    private void loadWeb() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //进度达到80即视为加载完成
                if (newProgress >= 80) {
                    loading = false;
                    timeoutSubscription.unsubscribe();
                    // Example: a main-frame 404 sets isError, so at progress 80 the error view is
                    // shown and the web container stays hidden.
                    if (isError) {
                        showErrorView();
                        mWebLoading.setVisibility(View.GONE);
                        mWebContainer.setVisibility(View.GONE);
                    } else {
                        showPlaceholder = false;
                        removeErrorView();
                        mWebLoading.setVisibility(View.GONE);
                        mWebContainer.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.onRefreshComplete();
                }
            }
        };
        // The web view is added to mWebContainer at full size; go(mUrl) starts the first load,
        // which leads to onPageStarted and the timer.
        mAgentWeb = AgentWeb.with(mContext)
                .setAgentWebParent(mWebContainer, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.d("webUrl = " + url);
                        Uri uri = Uri.parse(url);
                        // Links with the jpym scheme go to the system as an ACTION_VIEW intent;
                        // every other URL opens NewsWebPageActivity with the URL as its extra.
                        if ("jpym".equals(uri.getScheme())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NewsWebPageActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        // Returning true means the web view never follows the link itself, so this
                        // fragment keeps showing its own page.
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // This overload, like onReceivedHttpError, also fires for failed
                        // subresources, so only main-frame errors mark the page as failed.
                        if (request.isForMainFrame()) {
                            isError = true;
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        if (request.isForMainFrame()) {
                            isError = true;
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        loading = true;
                        // Clearing the flag here keeps an error from an earlier load from marking
                        // a later, successful one as failed.
                        isError = false;
                        //30秒后仍在加载则提示超时
                        if (timeoutSubscription != null) {
                            // Each new page start, such as a redirect or reload, drops the old
                            // timer so that only the latest load can time out.
                            timeoutSubscription.unsubscribe();
                        }
                        // Emits once after 30 seconds; observeOn delivers it on the main thread,
                        // where the toast and view changes are allowed.
                        timeoutSubscription = Observable.timer(30L, TimeUnit.SECONDS)
                                .subscribeOn(rx.schedulers.Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // If progress already reached 80, loading is false and the
                                        // timer does nothing.
                                        if (loading) {
                                            Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
                                            refreshLayout.onRefreshComplete();
                                            showErrorView();
                                            mWebLoading.setVisibility(View.GONE);
                                            mWebContainer.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                })
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(mUrl);
        mAgentWeb.clearWebCache();
        WebView webView = mAgentWeb.getWebCreator().get();
        WebSettings settings = webView.getSettings();
        // Stops JavaScript in file URLs from reading other file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    private void showErrorView() {
        // Connectivity picks both the error type and the message: offline gives NO_INTERNET with
        // the no-internet text, online gives UNKNOWN_ERROR. The retry click calls autoRefresh,
        // which runs onRefresh again.
        showError(mContext, NetworkUtils.isConnected(getActivity()) ? ErrorType.UNKNOWN_ERROR : ErrorType.NO_INTERNET,
                NetworkUtils.isConnected(getActivity()) ? getString(R.string.error_http_unknown) : getString(R.string.error_no_internet),
                showPlaceholder, flRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
    }

}
