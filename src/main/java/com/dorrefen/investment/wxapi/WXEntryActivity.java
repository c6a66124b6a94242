/*
 * Entry activity whose handling comes from the JiGuang share library's WeChatHandleActivity; the
 * only addition is that onNewIntent reports each new intent to the GrowingIO VdsAgent before the
 * superclass handles it.
 */
package com.dorrefen.investment.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class WXEntryActivity extends WeChatHandleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        @Instrumented
        protected void onNewIntent(Intent intent) {
            VdsAgent.onNewIntent(this, intent);
            super.onNewIntent(intent);
        }
    }
