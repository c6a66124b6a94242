/*
 * Shows a WebView with JavaScript enabled and loads the app's bundled test.html asset into it. The
 * same asset URL is also handed to VdsAgent.
 */
package com.dorrefen.investment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class TestActivity extends AppCompatActivity {

    private String name = "dklfjghkdf";
    @BindView(R.id.web_view)
    WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        myWebView.getSettings().setJavaScriptEnabled(true);
        String uri = "file:///android_asset/test.html";
        myWebView.loadUrl(uri);
        VdsAgent.loadUrl(myWebView, uri);
    }
}
