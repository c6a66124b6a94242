/*
 * Hosts the web version of the risk questionnaire in an AgentWeb view inside llWebContainer,
 * loading the page for the current user's identify type. The page reports back through the
 * JSBridge object. Code 6 carries the answers as a JSON string, which is passed to the signature
 * pad activity. When that activity returns RESULT_OK, this one finishes. Pause, resume and destroy
 * are forwarded to AgentWeb, so the page follows the screen's lifecycle.
 */
package com.dorrefen.investment.questionnaire;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 问卷调查
 */
public class QuestionnaireH5Activity extends BaseActivity {

    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;

    private AgentWeb mAgentWeb;
    private int identifyType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_h5);
        StatusBarUtils.setTransparent(this);
        ButterKnife.bind(this);

        // Read before setupWebView because it selects which exam the page loads.
        identifyType = UserManager.getUser().getIdentifyType();
        setupWebView();
    }

    private void setupWebView() {
        JsBridge.JsBridgeCallback bridgeCallback = new JsBridge.JsBridgeCallback() {

            // Every code other than 6 is ignored.
            @Override
            public void onAction(int code, Object arg) {
                // 6: risk assessment completed
                if (code == 6) {
                    // If the argument is not a String, the cast fails and is only logged, and the
                    // user stays on the web page.
                    try {
                        String answerInfoJson = ((String) arg);
                        Logger.d("ON_RISK_ACCESS_COMPLETED: response = " + answerInfoJson);
                        Intent intent = new Intent(QuestionnaireH5Activity.this, QuestionnaireSignaturePadActivity.class);
                        intent.putExtra("answerInfoJson", answerInfoJson);
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("ON_RISK_ACCESS_COMPLETED: ERROR = " + e.toString());
                    }
                }
            }
        };

        // The identify type forms the last segment of the page address.
        String url = "https://questionnaire.example//2.23.0/index.html#/exams/" + identifyType;
        Logger.d("url = " + url);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(android.R.color.transparent)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Rebuilds the options menu on every navigation the page attempts.
                        invalidateOptionsMenu();

                        boolean handled = false;
                        Uri uri = Uri.parse(url);
                        // A URI with the jpym scheme goes to whichever app handles ACTION_VIEW for
                        // it and is not loaded in the web view. Any other URL gets the default
                        // WebViewClient handling.
                        if ("jpym".equals(uri.getScheme())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            handled = true;
                        } else {
                            handled = super.shouldOverrideUrlLoading(view, url);
                        }
                        return handled;
                    }

                }).createAgentWeb()//
                .ready()//
                .go(url);

        mAgentWeb.clearWebCache();
        WebView mWebView = mAgentWeb.getWebCreator().get();
        mWebView.getSettings().setDomStorageEnabled(true);
        // Registered under the name JSBridge, the object the page's script calls. It holds this
        // activity, the callback above and the WebView.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, bridgeCallback, mWebView));
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the signature pad closes the questionnaire. Any other result
        // leaves the web page open.
        if (RESULT_OK == resultCode && requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Each lifecycle forward is skipped when mAgentWeb was never created.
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

    @Override
    protected void initViews() {
        toolbar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    public void onBackPressed() {
        // The two button labels are passed in the reverse order from QuestionnaireActivity.onExit.
        // Correspondingly, onCancel, not onConfirm, is the callback that finishes here.
        DialogUtils.showConfirmCancelDialog(this, true,
                getString(R.string.exit_questionnaire),
                getString(R.string.exit_content),
                getString(R.string.continue_questionnaire),
                getString(R.string.exit),
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object arg) {

                    }

                    @Override
                    public void onCancel(Object arg) {
                            finish();
                    }
                });
    }

}
