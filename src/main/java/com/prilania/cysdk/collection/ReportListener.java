package com.prilania.cysdk.collection;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * WebView 的 JS 采集回调，由 CollectionManager 持有弱引用。
 */
public interface ReportListener {

	/**
	 * 正在采集的 WebView
	 */
	WeakReference<View> getViewReference();

	/**
	 * 向 WebView 注入 JS 采集配置
	 */
	void initJsOption(View view);
}
