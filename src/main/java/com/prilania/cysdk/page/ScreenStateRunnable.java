/*
 * Reacts to screen on and off. On screen off, it stores the current time as the background time,
 * queues a HistoryUploader and clears the foreground activity. On screen on, it uses the stored
 * time to decide whether a new session id is needed and whether WebView JS setup should be
 * retried. It then queues a WebViewInitRunnable, which reads that retry flag.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.util.Logger;

/**
 * 屏幕开关状态变化时的处理
 *
 * - 锁屏时记录进入后台的时间并上报历史日志
 * - 亮屏时若距离锁屏超过30秒, 则标记需要更换sessionID
 */
public class ScreenStateRunnable extends SafeTask {

    /**
     * True for screen on and false for screen off.
     */
    private boolean screenOn;

    public ScreenStateRunnable(boolean locationReport) {
        SdkConfig.debugMode = locationReport;
        screenOn = locationReport;
    }

    @Override
    public void doWork() {
        handleScreenChange();
    }

    private void handleScreenChange() {
        if (screenOn == false) {
            //screen off, like display is shutdown
            SdkSettings.getInstance().setBackgroundProcessTime(System.currentTimeMillis());
            Logger.info("", "========================锁屏幕时，上报历史日志");
            TaskExecutor.execute(new HistoryUploader(true));
            SdkConfig.foregroundActivity = null;
        } else {
            //screen is on
            Long bgPtime = SdkSettings.getInstance().getBackgroundProcessTimeValue();
            // -1 means no off time is stored, and both flags are left as they are. Example: 45 s
            // off sets both to true, and 20 s sets both to false.
            if (-1 != bgPtime) {
                long timeSpan = (System.currentTimeMillis() - bgPtime) / 1000;
                SdkConfig.needNewSessionId = timeSpan > 30;
                SdkConfig.crashReportEnabled = SdkConfig.needNewSessionId;
            }
            // Built without a registry, so WebViewInitRunnable skips its activity-started check.
            TaskExecutor.execute(new WebViewInitRunnable());
        }
    }
}
