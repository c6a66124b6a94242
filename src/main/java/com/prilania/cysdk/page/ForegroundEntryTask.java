/*
 * Runs when the app may have come to the foreground: it refreshes SdkConfig.initialized and, if an
 * activity is started, uses the stored background time to decide whether a new session id is
 * needed.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;

/**
 * 
 * 类描述：进入前台执行某些任务，包括记录最后活动时间。 
 *
 */
public class ForegroundEntryTask extends SafeTask {

	private ActivityRegistry sessionInfo;
	
	public ForegroundEntryTask(ActivityRegistry sessionInfo) {
		this.sessionInfo = sessionInfo;
	}
	
	@Override
	public void doWork() {
		checkForeground();
	}
	/**
	 * 检查是否进入前台
	 */
	private void checkForeground() {
		SdkConfig.initialized = sessionInfo.isActivityStarted();
		if (SdkConfig.initialized) {
			Long currentSystemTime = SdkSettings.getInstance().getBackgroundProcessTimeValue();
			// -1 means no background time was stored, so both flags keep their previous values.
			if (-1L != currentSystemTime) {
				// 在后台停留超过30秒
				SdkConfig.needNewSessionId = ((System.currentTimeMillis() - currentSystemTime) / 1000) > 30;
				SdkConfig.crashReportEnabled = SdkConfig.needNewSessionId;
			}
			Logger.info("", "==================  进入***前台进程===ConstFile.needChangeSessionid = " +SdkConfig.needNewSessionId);
		}
	}
}
