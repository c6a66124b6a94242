/*
 * Hosts a general web page in AgentWeb, configured from the launching intent's url, title, eventId
 * and web_type extras. onCreate reads the extras, then initContainer sizes the container.
 * initWebView builds the web view, registers a JsBridge as JSBridge and extends the user agent.
 * The web view client sends jpym links to closing the screen, to handleCustomUri for subclasses,
 * or to the system, and it tracks error and load state for main-frame loads. After each clean load
 * it asks the page for its head HTML, which returns through the bridge as share text. mUrl follows
 * navigation and decides whether the share menu item shows.
 */
package com.dorrefen.investment.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.EventEnroller;
import com.dorrefen.investment.utils.NetworkUtils;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.utils.ShareDialogUtils;
import com.dorrefen.investment.utils.SoftKeyboardResizer;
import com.dorrefen.investment.utils.StatusBarUtils;

public class WebPageActivity extends BaseActivity {
    private String mUrl;
    protected String mTitle;

    private AgentWeb mAgentWeb;
    private LinearLayout mContainer;
    private WebView mWebView;
    private boolean pageError;
    private boolean pageLoaded;

    private String shareDescription;
    private String eventId;
    private String webType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews reads mTitle and webType, so these fields are filled in before any base-class
        // setup in super.onCreate.
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        eventId = getIntent().getStringExtra("eventId");
        webType = getIntent().getStringExtra("web_type");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        initContainer();
        initWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String type = intent.getStringExtra("type");
    }

    private void initContainer() {
        mContainer = findViewById(R.id.news_container);

        SoftKeyboardResizer.assist(this);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
        Logger.d("虚拟导航栏高度 = " + navigationBarHeight);
        // A bottom margin equal to the navigation bar height is set only when such a bar exists,
        // keeping page content above it. For example, a 126-pixel bar gives a 126-pixel margin.
        if (navigationBarHeight > 0) {
            mContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ((ViewGroup.MarginLayoutParams) mContainer.getLayoutParams()).setMargins(0, 0, 0, navigationBarHeight);
        }
    }

    private void initWebView() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator() // 进度条
                .setIndicatorColor(ContextCompat.getColor(this, R.color.progress_blue))
                .setSecutityType(AgentWeb.SecurityType.strict) // 严格模式
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Every page title goes through onReceivedPageTitle, which subclasses may
                        // override.
                        onReceivedPageTitle(title);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.d("webView url = " + url);
                        try {
                            // mUrl is updated before the checks, so the menu refresh that follows
                            // sees the new URL.
                            mUrl = url;
                            invalidateOptionsMenu(); // refresh right corner menu status
                            Uri uri = Uri.parse(url);
                            // A jpym link with path /closeNewPage closes the screen. Any other
                            // jpym link goes to handleCustomUri and, if that does not handle it,
                            // to the system as ACTION_VIEW. Every jpym link is consumed.
                            if ("jpym".equals(uri.getScheme())) {
                                if ("/closeNewPage".equals(uri.getPath())) {
                                    // 关闭当前页面
                                    finish();
                                } else if (!handleCustomUri(uri)) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                                return true;
                            } else if (mUrl.startsWith("http://bridge.example/common/auto-trigger-bridge.html")) {
                                String queryEventId = uri.getQueryParameter("eventId");
                                handleEventAction(queryEventId);
                                return true;
                            } else {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        } catch (Exception e) {
                            Logger.d("webView error = " + e.getMessage());
                            return true;
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                    {
                        Logger.d("onReceivedError error = " + error.getDescription());
                        Logger.d("onReceivedError error code = " + error.getErrorCode());
                        // Only main-frame failures mark the page as failed; failed images or
                        // scripts leave the state alone. The error screen is skipped while the
                        // Hawk flag isShowErrorOn is true.
                        if (request.isForMainFrame()) {
                            pageError = true;
                            pageLoaded = false;
                            if (!Hawk.get("isShowErrorOn", false)) {
                                showErrorPage();
                            }
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // pageError is reset after every finish, so an error affects only the
                        // finish of its own load. A clean load removes the error view and requests
                        // the head HTML for the share description.
                        if (!pageError) {
                            pageLoaded = true;
                            removeErrorView();
                            // 获取网页的meta信息
                            String script;
                            // Sends the html element's inner markup, wrapped in a head tag, to
                            // JsBridge.getHtmlMeta. Its SHARE_CONTENT action sets
                            // shareDescription.
                            script = "javascript:window.JSBridge.getHtmlMeta('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";

                            view.loadUrl(script);
                        }
                        pageError = false;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);

        mAgentWeb.clearWebCache();
        String defaultUa = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // For example, an agent ending in Safari/537.36 becomes one ending in
        // Safari/537.36/FROM_JPYM.
        final String ua = defaultUa + "/FROM_JPYM";  //添加UA
        // The bridge is added after go(), so its origin comes from whatever URL the web view
        // reports at this moment. Only SHARE_CONTENT and ENROLL_EVENT are handled; other flags are
        // ignored.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, new JsBridge.JsBridgeCallback() {
            @Override
            public void onAction(int flag, Object data) {
                if (flag == JsBridge.SHARE_CONTENT) {
                    if (data != null) {
                        // A null description leaves the previous value in place.
                        shareDescription = (String) data;
                    }
                } else if (flag == JsBridge.ENROLL_EVENT) {
                    handleEventAction((String) data);
                }
            }
        }, mAgentWeb.getWebCreator().get()));
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua);
        mWebView = mAgentWeb.getWebCreator().get();
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void handleEventAction(String targetEventId) {
        // A null or empty id from the page falls back to the intent's eventId. The screen closes
        // only when enrollment succeeds.
        EventEnroller.enrollEvent(this,
                TextUtils.isEmpty(targetEventId) ? eventId : targetEventId,
                new EventEnroller.EnrollCallback() {
            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    private void showErrorPage() {
        // Chooses the no-internet error when offline and an unknown error otherwise. The retry
        // button reloads the page.
        ErrorType errorType = NetworkUtils.isConnected(this) ? ErrorType.UNKNOWN_ERROR : ErrorType.NO_INTERNET;
        showError(this, errorType, "", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWeb.getLoader().reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the activity closes only when there is no history.
        if (mWebView.canGoBack()) {
            mUrl = mWebView.getUrl();
            mWebView.goBack(); // 后退
            invalidateOptionsMenu(); // refresh right corner menu status
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        // jclub pages reload on every resume, including the first resume right after creation.
        if ("jclub".equals(webType)) {
            mAgentWeb.getWebCreator().get().reload();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    public void onReceivedPageTitle(String newTitle) {
        // only use the page title when no title was passed in and it is not part of the URL
        if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(newTitle) && !mAgentWeb.getWebCreator().get().getUrl().contains(newTitle)) {
            setToolbarTitle(newTitle);
        }
    }

    @Override
    protected void setPageTitle(String newTitle) {
        // ignore parent activity method.
    }

    @Override
    protected void initViews() {
        if(!TextUtils.isEmpty(mTitle)) {
            setToolbarTitle(mTitle);
        }
        // The share button builds its text from the current page's title and URL, followed by a
        // fixed download invitation.
        setRightActionWithIcon("", R.drawable.ic_share, new RightClickListener() {
            @Override
            public void onClick() {
                String title = mAgentWeb.getWebCreator().get().getTitle();
                String url = mAgentWeb.getWebCreator().get().getUrl();
                String content = "我刚在示例金服看到这个：" +
                        "【" + title + "】 " + url +
                        " 下载示例金服APP，开启您的投资理财之路 http://app.example/download";
                ShareDialogUtils.showShareDialog(WebPageActivity.this, title, content, url);
            }
        });
        // jevent pages get a white-on-blue toolbar with a fixed title that replaces any title set
        // above. jclub pages hide the toolbar and use a transparent status bar.
        if ("jevent".equals(webType)) {
            StatusBarUtils.setDarkStatusBar(this);
            divider.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.ic_back_white);
            toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
            toolbarTitle.setText(getString(R.string.jevent_toolbar_title));
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.jevent_blue));
        }
        if ("jclub".equals(webType)) {
            StatusBarUtils.setTransparent(this);
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The share item shows only while mUrl contains isDetail=true. The invalidateOptionsMenu
        // calls made on navigation re-run this check.
        if(mUrl.contains("isDetail=true")) {
            menu.findItem(R.id.item_right).setVisible(true);
        } else {
            menu.findItem(R.id.item_right).setVisible(false);
        }
        return true;
    }

    /**
     * 处理自定义的URI
     *
     * @param uri Custom URI
     * @return 是否已经处理
     */
    protected boolean handleCustomUri(Uri uri) {
        // The base version handles nothing, so jpym links other than /closeNewPage go to the
        // system. Subclasses return true for the links they handle.
        return false;
    }
}
