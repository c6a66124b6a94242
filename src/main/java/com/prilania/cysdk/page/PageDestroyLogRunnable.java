/*
 * Writes the final END record for the stored session page when an activity is destroyed. It
 * matches the activity against the stored page and clears the background time on a match. A
 * session id is chosen from how long ago the background time was stored, and the record is passed
 * to UploadManager.upload. Nothing is written when no page is stored.
 */
package com.prilania.cysdk.page;

import android.app.Activity;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.data.KeyValuePair;
import com.prilania.cysdk.data.PageLog;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

/**
 * 应用程序退出的时候
 */
public class PageDestroyLogRunnable extends SafeTask {
    /**
     * The activity being destroyed. Its class name is matched against the stored page.
     */
    private Activity activity;

    public PageDestroyLogRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        logDestroy();
    }

    private void logDestroy() {
        KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
        if (lastPage == null || StringUtils.isEmpty(lastPage.key)) return;
        // Uses contains rather than equals, so a class name that contains the stored name also
        // matches.
        boolean isEqu = activity.getClass().getName().contains(lastPage.key);
        long lastTime = SdkSettings.getInstance().getBackgroundProcessTimeValue();
        // Reads the background time before the reset below. If it is -1, the interval becomes the
        // current epoch in seconds, which is above 30.
        long interval = (System.currentTimeMillis() - lastTime) / 1000;
        // Clears the background time only when the destroyed activity is the stored page.
        if (isEqu) {
            Logger.info("", "=================================应用程序退出的时候==BackGroudProcessTime  被制空");
            SdkSettings.getInstance().setBackgroundProcessTime(-1);
        }
        PageLog pageLog = new PageLog();
        Logger.info("", "==============页面跳转==" + lastPage.key + "----页面到---" + (isEqu ? "END" : activity.getClass().getName()));
        pageLog.setEndTime(String.valueOf(System.currentTimeMillis()));
        pageLog.setStartTime(lastPage.value);
        pageLog.setPathPrimary(lastPage.key);
        // The secondary path is END whether or not the class matched.
        pageLog.setPathSecondary("END");
        // A match with more than 30 s in the background takes the stored previous session id. Any
        // other case takes the current one.
        if (isEqu && interval > 30) {
            pageLog.setSessionId(resolveSessionId());
        } else {
            Logger.info("SessionId", "============================PageDestoryLogRunnable  ---  页面跳转  ---  SessionHelper.getSessionId()");
            pageLog.setSessionId(SessionUtils.getSessionId());
        }
        Logger.info("", "==================sessionId=" + SdkSettings.sessionId);
        UploadManager.upload(pageLog);
    }


    private String resolveSessionId() {
        // Prefers lastSessionId, then sessionId, then SessionUtils.getSessionId(), which is called on
        // both branches.
        String last_session_id = StringUtils.isEmpty(SdkSettings.lastSessionId) ? SdkSettings.sessionId : SdkSettings.lastSessionId;
        Logger.info("", "==================last_session_id=" + last_session_id);
        if (StringUtils.isEmpty(last_session_id)) {
            Logger.info("SessionId", "============================PageDestoryLogRunnable --- getLastSession ---- lastSession is null ---  SessionHelper.getSessionId()");
            last_session_id = SessionUtils.getSessionId();
        } else {
            Logger.info("SessionId", "============================PageDestoryLogRunnable --- getLastSession ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
            SessionUtils.getSessionId();
        }
        return last_session_id;
    }

}
