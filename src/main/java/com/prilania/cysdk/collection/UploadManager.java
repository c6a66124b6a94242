/*
 * Maps each log to a data-type key by its class and wraps its data in a one-element JSON array
 * under that key. It then either sends the log at once or stores it locally. Device info and
 * action logs, or any log when the server type is 1, are sent immediately if network permission
 * and connectivity allow; a non-200 reply or no network stores the event instead. With server type
 * 2, every log is stored, and a history upload task starts once the threshold check passes. With
 * any other server type, a non-realtime log is neither sent nor stored.
 */
package com.prilania.cysdk.collection;

import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.ActionLog;
import com.prilania.cysdk.data.BaseLog;
import com.prilania.cysdk.data.CrashLog;
import com.prilania.cysdk.data.DeviceInfo;
import com.prilania.cysdk.data.EventLog;
import com.prilania.cysdk.data.PageLog;
import com.prilania.cysdk.data.UserEventLog;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.page.HistoryUploader;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {

	/**
	 * Serializes every call to upload and also guards realtimeMode.
	 */
	private static Object lock = new Object();
	/**
	 * Reset at the start of each call, so a previous realtime log does not carry over.
	 */
	private static boolean realtimeMode = false;

	public static void upload(BaseLog data) {
		synchronized (lock) {
			realtimeMode = false;
			UploadRequestBuilder urb = new UploadRequestBuilder();
			try {

				JSONObject json = new JSONObject();

				// Log classes not listed below keep this default key.
				String dataType = "";
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(data.getData());
				if (data instanceof DeviceInfo) {
					dataType = "client_start";
					realtimeMode = true;
				} else if (data instanceof PageLog) {
					dataType = "pagepath";
				} else if (data instanceof EventLog) {
					dataType = "client_event";
				} else if (data instanceof UserEventLog) {
					dataType = "client_eventu";
				} else if (data instanceof CrashLog) {
					dataType = "abnormal";
				} else if (data instanceof ActionLog) {
					dataType = "aidalog";
					realtimeMode = true;
				}

				json.put(dataType, jsonArray);

				Logger.info("", "===============上传策略 : "
						+ "UploadType = " + SdkSettings.getInstance().getServerType() + "======uploadValue = "
						+ SdkSettings.getInstance().getExtValue() + "-------historyLogCount = "+ SdkSettings.backgroundProcessTime);

				// 如果是实时日志，则立即上传
				if (SdkSettings.getInstance().getServerType() == 1 || realtimeMode) {

					// 实时上传
					if (PermissionChecker.getNetworkState() && NetworkUtils.isConnected(DeviceInfoCollector.getInstance().getApplicationContext())) {
						Pair<Integer, byte[]> pair;
						byte[] data1 = null;
						try {	
							// UTF-8 is preferred; the fallback uses the platform default charset.
							data1 = json.toString().getBytes("UTF-8");
							
						} catch (UnsupportedEncodingException e) {
							data1 = json.toString().getBytes();
						}
						
						urb.setData(data1);
						pair = urb.build().execute();

						String upload = new String(pair.second);
						
						Logger.info("*******","===========pair.first = " + pair.first + "----- pair.second = "+upload);
						// Only a status other than 200 stores the log for later; the response body
						// is only logged.
						if (pair.first.intValue() != 200) {
							getUploader().saveEvent(dataType, true,
									data.getData());
						}
						String resultMessage = (pair.first.intValue() == 200) ? "成功"
								: "失败";
						String message = data.getData() + "-------上传实时日志-----"
								+ resultMessage;
						Logger.verbose("", message, pair.first.intValue() == 200);
						
						
					} else {
						// 网络不可用时保存日志
						getUploader().saveEvent(dataType, true, data.getData());
					}
					// After a realtime log, wifiOnly is cleared whether or not the send succeeded.
					if (realtimeMode) {
						SdkConfig.wifiOnly = false;
					}
				} else if (SdkSettings.getInstance().getServerType() == 2) {
					// Stored before the threshold check. Example: with getExtValue() at 50 and
					// backgroundProcessTime at 50, a history upload starts if the network is
					// usable; a backgroundProcessTime of 0 never starts one.
					getUploader().saveEvent(dataType, true, data.getData());

					// 日志条数达到阈值时上报历史日志
					if (SdkSettings.backgroundProcessTime != 0
							&& SdkSettings.backgroundProcessTime >= SdkSettings.getInstance()
									.getExtValue()) {
						if (PermissionChecker.getNetworkState() && NetworkUtils.isConnected(DeviceInfoCollector.getInstance().getApplicationContext())) {
							Logger.info("", "========================按照条数上报历史日志");
							// 批量发送一次历史日志
							TaskExecutor.execute(new HistoryUploader(false));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Initializes the event store from CollectionManager's application context when no instance
	 * exists yet, then reads the instance again.
	 */
	static EventDbAdapter getUploader() {
        EventDbAdapter uploader = EventDbAdapter.getInstance();
        if (uploader == null) {
            // 初始化
            EventDbAdapter.init(CollectionManager.getInstance().getApplicationContext());
            uploader = EventDbAdapter.getInstance();
        }
        return uploader;
    }
	
	
}
