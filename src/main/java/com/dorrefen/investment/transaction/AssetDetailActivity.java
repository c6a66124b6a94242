/*
 * Shows one asset's report in an embedded AgentWeb page whose address is built from the "groupId"
 * intent extra. Links with the scheme "jpym" are caught in shouldOverrideUrlLoading and handled in
 * native code by handleAppUri, which routes on the path: show a dialog, dismiss it, place a call,
 * or open an ACTION_VIEW intent. Dialog buttons call back into the page by function name through
 * callJsFunction. An injected JsBridge reports page actions to jsBridgeCallback. The shared dialog
 * field lets a later hideDialog link close what showDialog opened, and the activity lifecycle is
 * forwarded to AgentWeb.
 */
package com.dorrefen.investment.transaction;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.previewlibrary.media.MediaItem;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.img_product_detail.ImagePreview;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.h5.ProgressWebChromeClient;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlidePreviewLoader;
import com.dorrefen.investment.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产详情
 */
public class AssetDetailActivity extends BaseActivity {

    /**
     * Parent view into which AgentWeb inserts its WebView; ButterKnife must bind it before
     * loadAssetWeb runs.
     */
    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;

    /**
     * Taken from the "groupId" extra; if the extra is absent it is null, and string concatenation
     * puts the text "null" into the page path.
     */
    private String                   groupId;

    private AgentWeb mAgentWeb;

    /**
     * Only the most recently shown dialog is kept, so a hideDialog link dismisses only that one.
     */
    private AlertDialog              dialog = null;

    /**
     * Set only inside loadAssetWeb, which is why onBackPressed checks it for null.
     */
    private WebView mWebView;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and binding come before loadAssetWeb because the web view is attached to
        // llWebContainer.
        setContentView(R.layout.activity_asset_detail);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        Logger.d("mGroupId = " + groupId);

        loadAssetWeb();
    }

    private void loadAssetWeb() {
        final String url = "https://h5.example//2.23.0/index.html#/assets/" + groupId + "?tabIndex=report";
        Logger.d("url = " + url);

        // Only action 5 is handled and other ids are ignored. The value is cast to ImagePreview,
        // and each item's URL is collected in order. For example, three images with index 1 open
        // the preview on the second image, alongside the summary list.
        final JsBridge.JsBridgeCallback jsBridgeCallback = new JsBridge.JsBridgeCallback() {
            @Override
            public void onAction(int methodId, Object value) {
                switch (methodId) {
                    case 5:
                        ImagePreview ip                    = (ImagePreview) value;
                        List<MediaItem> mediaItemList            = ip.getImgUrlList();
                        ArrayList<String> thumbUrls        = new ArrayList<>();
                        for (MediaItem mi : mediaItemList) {
                            thumbUrls.add(mi.getUrl());
                        }

                        GlidePreviewLoader.showPreviewDialog(getSupportFragmentManager(),
                            thumbUrls, ip.getSummaryList(), ip.getIndex());
                        break;
                }
            }
        };
        // The -1, -1 layout params are MATCH_PARENT, so the page fills the container. The default
        // progress indicator is given a transparent colour.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setIndicatorColor(android.R.color.transparent)
            .setSecutityType(AgentWeb.SecurityType.strict)
            .setWebChromeClient(new ProgressWebChromeClient(this))
            .setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.d("webView url = " + url);

                    try {

                        // Runs on every navigation attempt, so the options menu is rebuilt even
                        // for ordinary page links.
                        invalidateOptionsMenu();
                        Uri uri = Uri.parse(url);
                        if ("jpym".equals(uri.getScheme())) {
                            handleAppUri(uri);
                            return true;
                        }
                    } catch (Exception e) {
                        Logger.d("webView error = " + e.getMessage());
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            }).createAgentWeb()
            .ready()
            .go(url);

        mAgentWeb.clearWebCache();
        //设置UA
        final String ua = mAgentWeb.getAgentWebSettings()
            .getWebSettings()
            .getUserAgentString();
        // The marker is appended to the existing user agent, e.g. "Mozilla/5.0 ... Chrome/xx"
        // becomes "Mozilla/5.0 ... Chrome/xx/FROM_JPYM", so the page can tell it is running inside
        // the app.
        final String userAgent = ua + "/" + "FROM_JPYM";

        mWebView = mAgentWeb.getWebCreator().get();
        mAgentWeb.getAgentWebSettings()
            .getWebSettings()
            .setUserAgentString(userAgent);

        // 允许自动读取FileURL
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);

        //IMPORTANT：注入对象
        mAgentWeb.getJsInterfaceHolder()
            .addJavaObject("JSBridge", new JsBridge(this, jsBridgeCallback, mWebView));

        mAgentWeb.getWebLifeCycle().onResume();
    }


    private void handleAppUri(Uri uri) {
        String path = uri.getPath();
        if ("/showDialog".equals(path)) {
            showJsDialog(uri);
        } else if ("/hideDialog".equals(path)) {
            hideJsDialog();
        } else if ("/callPhone".equals(path)) {
            callPhone(uri);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * A missing or empty "phone" query parameter falls back to the current user's planner phone.
     */
    private void callPhone(Uri uri) {
        String phone = uri.getQueryParameter("phone");
        if (TextUtils.isEmpty(phone)) {
            phone      = UserManager.getUser().getPlannerPhone();
        }
        PhoneUtils.callPhone(this, phone);
    }

    /**
     * All texts and callback names come from query parameters. When cancelText is missing or
     * empty, a single-button confirm dialog is shown; otherwise a dialog with both buttons is
     * used. For example, confirmText=OK&onConfirm=app.done makes OK run window.app.done(). The
     * dialog is stored so hideJsDialog can close it.
     */
    private void showJsDialog(Uri uri) {
        String title = uri.getQueryParameter("title");
        String content       = uri.getQueryParameter("content");
        String onCancelText  = uri.getQueryParameter("cancelText");
        String onConfirmText = uri.getQueryParameter("confirmText");
        final String onCancelAction  = uri.getQueryParameter("onCancel");
        final String onConfirmAction = uri.getQueryParameter("onConfirm");

        if (TextUtils.isEmpty(onCancelText)) {
            dialog = DialogUtils.showConfirmDialogWithResult(this,
                false,
                title,
                content,
                onConfirmText,
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object result) {
                        callJsFunction(onConfirmAction);
                    }
                });
        } else {
            dialog = DialogUtils.showConfirmCancelDialogWithResult(this,
                title,
                content,
                onConfirmText,
                onCancelText,
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object result) {
                        callJsFunction(onConfirmAction);

                    }

                    @Override
                    public void onCancel2(Object result) {
                        callJsFunction(onCancelAction);
                    }
                });
        }

    }

    /**
     * Builds "window.<name>()" and evaluates it; the returned value is ignored. Null names are
     * dropped, and so are names that are not plain dotted identifiers. For example, "app.done"
     * runs, while "alert(1)" or "a..b" do nothing.
     */
    private void callJsFunction(String function) {
        // only plain (dotted) identifiers from the page may be called
        if (function == null || !function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        mWebView.evaluateJavascript("window." + function + "()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    private void hideJsDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The AgentWeb lifecycle is notified before the activity's own pause, resume and destroy
     * handling.
     */
    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Back first steps through the page's history and leaves the activity only when there is
     * nothing left to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty on purpose, so the title the page reports is not applied to the toolbar.
     */
    @Override
    protected void setPageTitle(String _t) {}
}
