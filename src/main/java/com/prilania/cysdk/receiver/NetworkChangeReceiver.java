/*
 * Reacts to connectivity broadcasts by refreshing the detected network type and the batchEnabled
 * flag. Batch mode is switched off at the start of every non-null broadcast. It is turned back on
 * only when the mobile or WiFi network reports connected, which also queues a HistoryUploader;
 * with no connection it stays off.
 */
package com.prilania.cysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.HistoryUploader;
import com.prilania.cysdk.util.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 
 * 类描述：监听网络变化的广播接收器。 
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		VdsAgent.onBroadcastReceiver(this, context, intent);
		if (intent != null) {
			// When wifiOnly is set, the type is not re-detected here up front, only inside the
			// branches below.
			if (!SdkConfig.wifiOnly) {
				DeviceInfoCollector.getInstance().detectNetType(context);
			}
			SdkConfig.batchEnabled = false;
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// If either NetworkInfo is null, neither branch runs and batch mode stays off.
			if (mobNetInfo != null && wifiNetInfo != null) {
				Logger.info("", "================== 网络状态变化 -----mobNetInfo.isAvailable()  = " + mobNetInfo.isAvailable() + "------------mobNetInfo.isConnected() = " + mobNetInfo.isConnected());
				// With neither network connected, only the type is refreshed.
				if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
					DeviceInfoCollector.getInstance().detectNetType(context);
				} else {
					if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
						if (mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
							DeviceInfoCollector.getInstance().detectNetType(context);
						}
					} else {
						TaskExecutor.execute(new HistoryUploader(true));	//网络连通时上传本地保存的历史日志
						SdkConfig.batchEnabled = true;
						DeviceInfoCollector.getInstance().detectNetType(context);
					}
				}
			}
		}
	}
}
