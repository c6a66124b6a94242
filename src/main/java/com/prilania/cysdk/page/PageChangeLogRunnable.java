/*
 * Turns activity changes into PageLog uploads. Each run takes a class-wide lock and compares the
 * activity with the stored session page (class name and start time) and the stored background
 * time. It first handles hybrid H5 moves tied to SdkConfig.topActivity, then decides whether the
 * move is an in-page change, a continuing page, a nested-group END or a real switch or END. The
 * steps share SdkSettings state (session page, last H5 page, background time) and the SdkConfig
 * flags lastUrl, h5Logged, lastActivityWasWeb and needNewSessionId. The H5 helpers clear
 * canSendPageLog so that the normal record is not also written in the same run.
 */
package com.prilania.cysdk.page;

import android.app.Activity;
import android.app.ActivityGroup;
import android.support.v4.app.FragmentActivity;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.KeyValuePair;
import com.prilania.cysdk.data.PageLog;
import com.prilania.cysdk.data.StringPair;
import com.prilania.cysdk.ui.Callback;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

/**
 * 统计页面之间的跳转。
 */
public class PageChangeLogRunnable extends SafeTask {

    /**
     * Read only in the skip rule, together with a non-FragmentActivity and more than one pending
     * entry.
     */
    private boolean singleTaskMode;// 是否单实例
    /**
     * When true, every skip check fails, so a record is written unless an H5 helper already wrote
     * one in this run.
     */
    private boolean forceChange;
    /**
     * Per instance, so the suppression lasts for this run only.
     */
    private boolean canSendPageLog = true;

    private Activity activity;
    private ActivityRegistry activityRegistry;

    public PageChangeLogRunnable(Activity activity, ActivityRegistry registry, boolean isSingleTask, boolean forceChange) {
        this.activity = activity;
        singleTaskMode = isSingleTask;
        activityRegistry = registry;
        this.forceChange = forceChange;
    }

    @Override
    public void doWork() {
        // Every instance reads and writes the same static and singleton state, so the class object
        // serializes them all.
        synchronized (PageChangeLogRunnable.class) {
            Logger.info("", "======================= 页面之间的跳转（PageChangeLogRunnable） act.getClass().getName() = " + activity.getClass().getName());
            logPageChange();
        }
    }

    private void logPageChange() {
        boolean isFragmentActivity = activity instanceof FragmentActivity;
        boolean isActivityGroup = activity instanceof ActivityGroup;
        // Size of the collection manager's pending list. Used only in the skip rule below.
        int actCount = CollectionManager.getInstance().getPendingList().size();
        // lastPage为空则退出
        KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
        if (lastPage == null || StringUtils.isEmpty(lastPage.key) || activity == null) return;

        Logger.info("", "=======================lastPage.curName=" + lastPage.key + ", act.getClass().getName() = " + activity.getClass().getName());
        boolean isEqu = activity.getClass().getName().equals(lastPage.key);
        Logger.info("", "=======================lastPage.curName=" + lastPage.key + ", act.getClass().getName() = " + activity.getClass().getName() + "-----isequ = " + isEqu);
        // The background time is in milliseconds, and -1 means none is stored, which leaves
        // interval at 0. Example: a time stored 45,500 ms ago gives 45 after integer division.
        long lastTime = SdkSettings.getInstance().getBackgroundProcessTimeValue();
        long curTime = System.currentTimeMillis();
        long interval = 0;
        if (-1 != lastTime) interval = (curTime - lastTime) / 1000;
        Logger.info("", "===========================ConstFile.webAct = " + (SdkConfig.topActivity == null ? "" : SdkConfig.topActivity.getClass().getName()) + "------ConstFile.hasLogH5 = " + SdkConfig.h5Logged + "------ConstFile.lastActConWeb = " + SdkConfig.lastActivityWasWeb + "---------lastTime = " + lastTime + "---------curTime=" + curTime + "----------interval= " + interval);
        boolean curActConstaintWdb = false;
        // 得到高级混合开发的当前webViewActivity名--- 如果到混合本根页面
        if (SdkConfig.topActivity != null && activity.hashCode() == SdkConfig.topActivity.hashCode() && !SdkConfig.h5Logged) {
            SdkConfig.lastActivityWasWeb = true;
            curActConstaintWdb = true;
            logActToH5(interval);
        }
        // 把高级混合开发的flag变量修改
        if (SdkConfig.topActivity != null) {
            // Leaving the hybrid root. Clearing lastActivityWasWeb first means the H5-to-native record is
            // written only once.
            if (activity.hashCode() != SdkConfig.topActivity.hashCode()) {
                if (SdkConfig.lastActivityWasWeb) {
                    SdkConfig.lastActivityWasWeb = false;
                    logH5PageChange();
                }
            }
        }
        // Same class, the registry reports a page switch, and the run is not forced: this is
        // treated as a change inside the page, and nothing is written.
        if (isEqu && activityRegistry.isPageSwitched() && !forceChange) {// 内部页面改变
        } else {
            Logger.info("", "=======================isEqu=" + isEqu + " , ConstFile.needChangeSessionid = " + SdkConfig.needNewSessionId);
            // Same class with no pending session change means the page simply continues, and its
            // start time is kept.
            if (isEqu && !SdkConfig.needNewSessionId && (!forceChange)) {
                Logger.info("", "=======================是否是FragmentActivity=" + isFragmentActivity + " , curActivityName = " + activity.getClass().getName() + " , ---lastActivityPage = " + lastPage.key + " --- ConstFile.needChangeSessionid = " + SdkConfig.needNewSessionId);
                // 页面继续
            } else {
                // False when logActToH5 or logActToH5Back already uploaded a record in this run.
                if (canSendPageLog) {
                    // An ActivityGroup coming back after a long screen-off closes the stored page
                    // with END and starts a new session page. The background time is then cleared
                    // so that no later run reuses it.
                    if (isActivityGroup && SdkConfig.needNewSessionId && !forceChange) {
                        logSpecialEnd(lastPage);
                        Logger.info("", "=================================特殊嵌套Activity页面End的日志==BackGroudProcessTime  被制空");
                        SdkSettings.getInstance().setBackgroundProcessTime(-1);
                    } else {
                        Logger.info("", "=======================是否是FragmentActivity=" + isFragmentActivity + " ----actCount  = " + actCount + " , curActivityName = " + activity.getClass().getName() + " , ---lastActivityPage = " + lastPage.key);
                        // Skips the record when not forced and fewer than 30 s passed, if there is
                        // at most one pending entry or the class is unchanged. Example: same class
                        // with interval 12 is skipped, while interval 45 is recorded. A different
                        // class with interval 12 is recorded only when more than one entry is
                        // pending.
                        if ((actCount <= 1 && interval < 30 && !forceChange) || (singleTaskMode && !isFragmentActivity && actCount > 1 && interval < 30 && isEqu && !forceChange) || (isEqu && interval < 30 && !forceChange)) {
                        } else {
                            PageLog pageLog = new PageLog();
                            Logger.info("", "==============页面跳转(正常)==" + lastPage.key + "----页面到---" + (isEqu ? "END" : activity.getClass().getName()));
                            String lastActName = lastPage.key;
                            pageLog.setStartTime(lastPage.value);
                            pageLog.setPathPrimary(lastActName);
                            // The same class means a return from the background, so the stored
                            // page is closed with END. Otherwise the target is the new activity.
                            pageLog.setPathSecondary(isEqu ? "END" : activity.getClass().getName());
                            Long lastBackgroundTime = SdkSettings.getInstance().getBackgroundProcessTimeValue();
                            String title_2 = String.valueOf(System.currentTimeMillis());
                            // The same timestamp ends this record and starts the next session
                            // page, so consecutive records join without a gap.
                            SdkSettings.getInstance().setPageStartTime(title_2);
                            Logger.info("", "======================PageChangeLogRunnable ----setStartPageTime   -- time = " + title_2);
                            // An END record ends at the background time, or now if that time is
                            // cleared. A switch ends now.
                            pageLog.setEndTime(isEqu && lastBackgroundTime != -1 ? String.valueOf(lastBackgroundTime) : title_2);
                            // An interval of exactly 30 passes the skip rule but fails this test,
                            // so it takes the current session id. Above 30, resolveSessionId
                            // prefers the stored lastSessionId.
                            if (isEqu && interval > 30) {
                                pageLog.setSessionId(resolveSessionId());
                            } else {
                                Logger.info("SessionId", "============================pagechangeLogRunnable  ---  页面跳转  ---  SessionHelper.getSessionId()");
                                pageLog.setSessionId(SessionUtils.getSessionId());
                            }
                            Logger.info("", "==================sessionId=" + SdkSettings.sessionId);
                            // The current activity becomes the stored page from here on, with the
                            // time written as the end of this record.
                            SdkSettings.getInstance().setSessionState(new KeyValuePair(activity.getClass().getName(), title_2));// 新的当前页面
                            Logger.info("", "==============页面跳转(正常)== 当前页面和时间： " + activity.getClass().getName() + "-------时间：" + title_2 + "-------curActConstaintWdb = " + curActConstaintWdb);
                            // Only an END record consumes the background time. A plain switch
                            // leaves it in place.
                            if (isEqu) {
                                Logger.info("", "================================= 在打开屏幕的时候清除进入后台的时间==BackGroudProcessTime  被制空");
                                SdkSettings.getInstance().setBackgroundProcessTime(-1);
                            }
                            UploadManager.upload(pageLog);
                            // Set only when this run matched the hybrid root. It enables
                            // locationEnabled and notifies the registry callback, if one is set,
                            // after the upload.
                            if (curActConstaintWdb) {
                                SdkConfig.locationEnabled = true;
                                Callback callback = ActivityRegistry.getInstance().getListener();
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*H5当前是活动的，说明可能跳转到原生，或者跳转到另一个activity*/
    private void logH5PageChange() {
        // Expects getLastH5Page and getSessionState to return non-null pairs. It runs only while
        // lastActivityWasWeb is set, and nothing is written when no H5 key is recorded.
        StringPair lastH5Page = SdkSettings.getInstance().getLastH5Page();
        KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
        PageLog pageLog = new PageLog();
        String activityName = SdkConfig.topActivity.getClass().getName();
        // The start time comes from the H5 pair when it has a key, and from the session page
        // otherwise.
        String lastTime = StringUtils.isEmpty(lastH5Page.key) ? lastPage.value : lastH5Page.value;
        if (!StringUtils.isEmpty(lastH5Page.key)) {
            Logger.info("", "==============页面跳转(doH52ActPage  -- 打印h5到原生的日志)==" + lastH5Page.key + "----页面到-----------------" + activityName + "-------lastTime = " + lastTime);
            pageLog.setStartTime(lastTime);
            String title_2 = String.valueOf(System.currentTimeMillis());
            pageLog.setEndTime(title_2);
            // The primary path is the MD5 of the encoded URL. The readable URL goes into prValue.
            pageLog.setPathPrimary(Md5Utils.md5(StringUtils.encodeUrl(lastH5Page.key)));
            pageLog.setPrValue(lastH5Page.key);
            pageLog.setPathSecondary(activityName);
            pageLog.setSessionId(resolveSessionId());
            UploadManager.upload(pageLog);
            // Changes the returned objects directly instead of calling setters. The session page
            // becomes topActivity, and both start times become this record's end time.
            lastPage.value = title_2;
            lastH5Page.value = title_2;
            lastPage.key = activityName;
        }
    }

    /*处理的是activity接h5，及h5后续接h5数据*/
    private void logActToH5(long interval) {
        // Fetched before either branch runs. The first branch later stores a new pair, and this
        // reference still points to the older one.
        StringPair lastH5Page = SdkSettings.getInstance().getLastH5Page();
        // needNewSessionId is set after the screen was off for more than 30 s. The H5 page is then
        // closed with END.
        if (SdkConfig.needNewSessionId) {// 锁屏或者后台
            if (!StringUtils.isEmpty(SdkConfig.lastUrl)) {
                PageLog pageLog = new PageLog();
                Logger.info("", "==============页面跳转(doH5Page ----------锁屏或且后台 )==" + SdkConfig.lastUrl + "----页面到-----------------END");
                // Without a stored H5 start, the start is estimated as now minus the interval.
                // Example: interval 40 gives a time 40,000 ms before now.
                pageLog.setStartTime(StringUtils.isEmpty(lastH5Page.value) ? System.currentTimeMillis() - (1000 * interval) + "" : lastH5Page.value);
                long time2 = SdkSettings.getInstance().getBackgroundProcessTimeValue();
                // The END time is the moment the app went to the background, or now if no
                // background time is stored.
                String currentTime = String.valueOf(time2 == -1 ? System.currentTimeMillis() : time2);
                String timeString = String.valueOf(System.currentTimeMillis());
                pageLog.setEndTime(currentTime);
                pageLog.setPathPrimary(Md5Utils.md5(StringUtils.encodeUrl(SdkConfig.lastUrl)));
                pageLog.setPrValue(SdkConfig.lastUrl);
                pageLog.setPathSecondary("END");
                pageLog.setSessionId(resolveSessionId());
                // The stored H5 page restarts at the present time with the same URL.
                SdkSettings.getInstance().setLastH5Page(new StringPair(SdkConfig.lastUrl, timeString));
                UploadManager.upload(pageLog);
                if (lastH5Page != null) {
                    lastH5Page.value = currentTime;
                }
                Logger.error("", "=================================H5 --- end==BackGroudProcessTime  被制空");
                // Clearing the background time here means a later END record cannot reuse it.
                SdkSettings.getInstance().setBackgroundProcessTime(-1);
                // Stops the normal page record in this run. h5Logged also blocks repeat H5 records
                // until it is reset.
                canSendPageLog = false;
                SdkConfig.h5Logged = true;
            }
        } else if (!StringUtils.isEmpty(SdkConfig.lastUrl) && !SdkConfig.needNewSessionId) {// 如果是从原生activity到h5
            KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
            Logger.info("", "==============页面跳转（doH5Page ----- 从原生到h5页面）=当前activity 页面=" + activity.getClass().getName() + "--------上一个activity 页面" + lastPage.key);
            // Runs only when the current class differs from the stored page. It first closes the
            // native page, then writes the native-to-H5 record.
            if (lastH5Page != null && lastPage != null && !activity.getClass().getName().equals(lastPage.key)) {// 当前页面和上一个页面不相同
                logActToActBack();// 原生activity切换
                logActToH5Back(lastH5Page);
            }
        }
    }

    /*原生的两个页面跳转*/
    private void logActToActBack() {
        // Writes a record from the stored native page to the current activity. The current
        // activity then becomes the stored page, starting now.
        KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
        String activityName = activity.getClass().getName();
        PageLog pageLog = new PageLog();
        Logger.info("", "==============页面跳转（doH5Page ----- doAct2ActBack）==" + lastPage.key + "----页面到-----------------" + activityName);
        pageLog.setStartTime(lastPage.value);
        pageLog.setPathPrimary(lastPage.key);
        String title_2 = String.valueOf(System.currentTimeMillis());
        pageLog.setPathSecondary(activityName);
        pageLog.setEndTime(title_2);
        pageLog.setSessionId(resolveSessionId());
        UploadManager.upload(pageLog);
        SdkSettings.getInstance().setSessionState(new KeyValuePair(activityName, title_2));
    }

    /*原生接h5后从h5返回原生*/
    private void logActToH5Back(StringPair lastH5Page) {
        // Reads the session page after logActToActBack replaced it. So this record starts at that
        // record's end time, and its primary path is the current activity.
        KeyValuePair lastPage = SdkSettings.getInstance().getSessionState();
        PageLog pageLog = new PageLog();
        // Falls back to lastUrl when no H5 key is stored.
        String h5Url = StringUtils.isEmpty(lastH5Page.key) ? SdkConfig.lastUrl : lastH5Page.key;
        Logger.info("", "==============页面跳转（doH5Page ----- doAct2H5Back）==" + lastPage.key + "----页面到-----------------" + h5Url);
        pageLog.setStartTime(lastPage.value);
        pageLog.setPathPrimary(lastPage.key);
        String time_title2 = String.valueOf(System.currentTimeMillis());
        // The secondary path is the MD5 of the encoded URL. Here the readable URL goes into
        // qrValue, not prValue.
        pageLog.setPathSecondary(Md5Utils.md5(StringUtils.encodeUrl(h5Url)));
        pageLog.setQrValue(h5Url);
        pageLog.setEndTime(time_title2);
        pageLog.setSessionId(resolveSessionId());
        UploadManager.upload(pageLog);
        // Stores the H5 page with this record's end time as its start. Clearing canSendPageLog and
        // setting h5Logged stop the normal record in this run and further H5 entry records.
        SdkSettings.getInstance().setLastH5Page(new StringPair(h5Url, time_title2));
        canSendPageLog = false;
        SdkConfig.h5Logged = true;
    }

    private String resolveSessionId() {
        // Prefers lastSessionId, then sessionId, then a fresh SessionUtils.getSessionId() when both are
        // empty.
        String last_session_id = StringUtils.isEmpty(SdkSettings.lastSessionId) ? SdkSettings.sessionId : SdkSettings.lastSessionId;
        Logger.info("", "==================last_session_id=" + last_session_id);
        if (StringUtils.isEmpty(last_session_id)) {
            Logger.info("SessionId", "============================pagechangeLogRunnable --- getLastSession ---- lastSession is null ---  SessionHelper.getSessionId()");
            last_session_id = SessionUtils.getSessionId();
        } else {
            Logger.info("SessionId", "============================pagechangeLogRunnable --- getLastSession ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
            SessionUtils.getSessionId();
        }
        return last_session_id;
    }

    /**
     * Closes the stored page with END, ending at the background time, or now when it is -1. It
     * picks the session id the same way resolveSessionId does, and then makes the current activity
     * the stored page, starting now.
     */
    private void logSpecialEnd(KeyValuePair lastPage) {
        PageLog pageLog = new PageLog();
        Logger.info("", "==============页面跳转==" + lastPage.key + "----页面到--------从特殊主页回来的----------END");
        pageLog.setStartTime(lastPage.value);
        long time2 = SdkSettings.getInstance().getBackgroundProcessTimeValue();
        String currentTime = String.valueOf(time2 == -1 ? System.currentTimeMillis() : time2);
        pageLog.setEndTime(currentTime);
        pageLog.setPathPrimary(lastPage.key);
        pageLog.setPathSecondary("END");
        // Prefers lastSessionId, then sessionId, then a fresh id from SessionUtils.
        String last_session_id = StringUtils.isEmpty(SdkSettings.lastSessionId) ? SdkSettings.sessionId : SdkSettings.lastSessionId;
        if (StringUtils.isEmpty(last_session_id)) {
            Logger.info("SessionId", "============================pagechangeLogRunnable --- printSpecialEndLog ---- lastSession is  null ---  SessionHelper.getSessionId()");
            last_session_id = SessionUtils.getSessionId();
        } else {
            Logger.info("SessionId", "============================pagechangeLogRunnable --- printSpecialEndLog ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
            SessionUtils.getSessionId();
        }
        pageLog.setSessionId(last_session_id);
        Logger.info("", "==================sessionId=" + SdkSettings.sessionId);
        UploadManager.upload(pageLog);
        SdkSettings.getInstance().setSessionState(new KeyValuePair(activity.getClass().getName(), String.valueOf(System.currentTimeMillis())));// 新的当前页面
    }

}
