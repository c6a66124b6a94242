/*
 * Retries JavaScript setup on the WebView held by the collection manager's report listener. The
 * retry runs only while SdkConfig.crashReportEnabled is set. The work is posted to the view's
 * message queue, and the flag is cleared after it runs, so later runs do nothing until
 * ScreenStateRunnable sets the flag again.
 */
package com.prilania.cysdk.page;

import android.view.View;
import android.webkit.WebView;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.ReportListener;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;

import java.lang.ref.WeakReference;

/**
 * ------------webview 的JS数据初始化------------
 */
public class WebViewInitRunnable extends SafeTask {

    /**
     * Optional. When null, the activity-started check is skipped.
     */
    private ActivityRegistry activityRegistry;

    public WebViewInitRunnable() {
    }

    public WebViewInitRunnable(ActivityRegistry activityRegistry) {
        this.activityRegistry = activityRegistry;
    }

    @Override
    public void doWork() {
        // With a registry, its activity-started state is stored in SdkConfig.initialized, and the
        // run continues only when that state is true.
        if (activityRegistry == null || (SdkConfig.initialized = activityRegistry.isActivityStarted())) {
            if (CollectionManager.getInstance() != null && SdkConfig.crashReportEnabled) {
                // The listener is held through a WeakReference, and the view through another
                // reference. Either may have been cleared, hence the null checks.
                WeakReference<ReportListener> mReportListenerRef = CollectionManager.getInstance().getListenerRef();
                if (mReportListenerRef != null) {
                    final ReportListener reportListener = mReportListenerRef.get();
                    if (reportListener != null) {
                        final View view = (View) reportListener.getViewReference().get();
                        if (view != null && view instanceof WebView) {
                            Logger.info("", "=================================retry init js Option");
                            // initJsOption runs on the thread that owns the view's message queue,
                            // not on this task's thread. The flag is cleared only after the setup
                            // has run.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    reportListener.initJsOption(view);
                                    SdkConfig.crashReportEnabled = false;
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
