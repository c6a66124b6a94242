/*
 * Runs when the app may have left the foreground. It refreshes the shared SdkConfig.initialized
 * flag from the registry and, if no activity is started, stores the current time as the background
 * time that ForegroundEntryTask later compares against.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;

/**
 * 
 * 类描述：进入后台执行某些任务，包括记录最后的活动时间。
 *
 */
public class BackgroundEntryTask extends SafeTask {

	private ActivityRegistry sessionInfo;
	
	public BackgroundEntryTask(ActivityRegistry sessionInfo) {
		this.sessionInfo = sessionInfo;
	}
	
	@Override
	public void doWork() {
		checkBackground();
	}
	
	/**
	 * 检查是否进入后台
	 */
	public void checkBackground() {
		SdkConfig.initialized = sessionInfo.isActivityStarted();
		if (!SdkConfig.initialized) {
			Logger.info("", "==================  进入后台进程");
			SdkSettings.getInstance().setBackgroundProcessTime(System.currentTimeMillis());
			// The history upload and the clearing of foregroundActivity need debug mode, a true
			// network state and a live connection; otherwise only the time is stored.
			if (SdkConfig.debugMode && PermissionChecker.getNetworkState()) {
				if (NetworkUtils.isConnected(DeviceInfoCollector.getInstance().getApplicationContext())) {
					Logger.info("", "========================切入后台时，上报历史日志");
					TaskExecutor.execute(new HistoryUploader(true));
					SdkConfig.foregroundActivity = null;
				}
			}
		}
	}
}
