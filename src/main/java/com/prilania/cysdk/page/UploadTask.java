/*
 * Wraps the given request string as the page path of an ActionLog and uploads it. The sent flag is
 * set only after upload returns, so a throw leaves it unset.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.data.ActionLog;

/**
 * 
 * 类描述：上传日志并设置已发送标记
 * 
 */
public class UploadTask extends SafeTask {

	private String requestData;
	
	public UploadTask(String requestData) {
		this.requestData = requestData;
	}
	
	@Override
	public void doWork() {
		ActionLog actionLog = new ActionLog();
		actionLog.setPagePath(requestData);
		UploadManager.upload(actionLog);
		SdkSettings settings = SdkSettings.getInstance();
		settings.setSentAdsLog(true);
	}
}
