/*
 * Sets up app-wide services when the process starts: logging, Hawk storage, a persistent device
 * id, the user manager, lifecycle tracking, analytics, crash reporting and a data-collection SDK.
 * Activity lifecycle callbacks count started activities to tell foreground from background,
 * sharing the count and time fields. When the last activity stops, the app posts RecordSettings,
 * uploads online time if a token exists, and records the moment. On return to the foreground,
 * LockScreenGuard runs if the app was away five minutes or longer.
 */
package com.dorrefen.investment.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.SdkSettings;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.point.UserOnlineTimeBean;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.EventBusUtils;
import com.dorrefen.investment.utils.LockScreenGuard;
import com.dorrefen.investment.utils.UrlConfig;
import com.dorrefen.investment.recording.model.RecordSettings;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public class BaseApplication extends Application {
    /**
     * Sentinel or timestamp. -2 means no background since launch and -1 means the foreground state
     * is already handled; any other value is the time in ms when the last activity stopped.
     */
    private long time = -2;
    /**
     * Activities started but not yet stopped; 0 means the app is in the background.
     */
    private int count = 0;

    /**
     * Passed with ActivityState.DESTROY to the request made in uploadOnlineTime.
     */
    public final rx.subjects.BehaviorSubject<ActivityState> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // Log output is emitted only when isReleaseBuild returns false.
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return !isReleaseBuild();
            }
        });
        // Runs before ensureDeviceId and the lifecycle callbacks, which both call Hawk.
        Hawk.init(this).build();
        // Runs before UserManager.init and the callbacks, so a device id is stored from the start.
        ensureDeviceId();
        UserManager.init();
        registerLifecycleCallbacks();
        if (isReleaseBuild()) {
            // Analytics starts only when isReleaseBuild returns true; the test and debug flags are
            // its inverse.
            GrowingIO.startWithConfiguration(this, new Configuration().trackAllFragments().setChannel(getChannel()).setTestMode(!isReleaseBuild()).setDebugMode(!isReleaseBuild()));
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", !isReleaseBuild());

        logBaseUrls();

        // A failure to start the collection SDK is printed and ignored, so app start continues.
        try{
            SdkSettings.DEBUG = !isReleaseBuild() ? true : false;
            CollectionManager.init(getApplicationContext(), "YOUR_CYSDK_ACCOUNT_KEY");
        }catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void logBaseUrls() {
        Logger.t("baseurl").d("BASE_URL = https://backend.example/");
        Logger.t("baseurl").d("AGREEMENT_URL = file:///android_asset/web/agreement.html");
        Logger.t("baseurl").d("ABOUT_US_URL = https://site.example//about.html");
        Logger.t("baseurl").d("HELP_CENTER_URL = file:///android_asset/web/helps.html");
        Logger.t("baseurl").d("H5URL = " + UrlConfig.getIndexUrl());
    }

    private void registerLifecycleCallbacks() {
        // Resets the flag on every process start, before any activity callback runs.
        Hawk.put("isFromGestureSplash", false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The first activity to start takes the app from background to foreground.
                if (count == 0) {
                    // A start time is recorded only for a logged-in session, one with a non-empty
                    // token.
                    if (!TextUtils.isEmpty((String) Hawk.get("x-auth-token", ""))) {
                        Hawk.put("appUserUseTime", DateUtils.getCurrentTime());
                    }
                    if (-2 == time) {
                        LockScreenGuard.checkLockScreen(activity);
                    } else {
                        // Back from the background: check the lock screen after five minutes or more
                        long now = new Date().getTime();
                        // Example: stopped at 1,000,000 ms and started again at 1,200,000 gives
                        // 200,000 < 300,000, so time becomes -1 and no check runs. At 1,400,000 it
                        // gives 400,000, so the lock screen is checked.
                        double calVal = new BigDecimal(now).subtract(new BigDecimal(time)).doubleValue();
                        if (calVal >= 300 * 1000) {
                            LockScreenGuard.checkLockScreen(activity);
                        } else {
                            time = -1;
                        }
                    }
                } else {
                    // While time is still -2, a start with other activities already running checks
                    // too. Setting -1 afterwards stops further checks on later starts.
                    if (-2 == time) {
                        LockScreenGuard.checkLockScreen(activity);
                    }
                    time = -1;
                }
                count++;
            }

            @Override
            public void onActivityResumed(final Activity activity) {
                CurrentActivityHolder.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrementing first means 0 here marks the moment the app leaves the foreground.
                count--;
                if (count == 0) {
                    EventBusUtils.post(new RecordSettings());
                    if (!TextUtils.isEmpty((String) Hawk.get("x-auth-token", ""))) {
                        uploadOnlineTime();
                    }
                    Date now = new Date();
                    // The timestamp is read by the next foreground start to measure time spent
                    // away.
                    time = now.getTime();
                } else {
                    // Stopping one activity while others remain started clears any pending
                    // timestamp.
                    time = -1;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private String getChannel() {
        // Returned unchanged if the package lookup fails.
        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("Channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    private boolean isReleaseBuild() {
        return "release".equals("release");
    }

    private void ensureDeviceId() {
        // A random UUID is generated once and stored, so later starts reuse the same id.
        String deviceId = (String) Hawk.get("X-DEVICE-ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            Hawk.put("X-DEVICE-ID", UUID.randomUUID().toString());
        }
    }

    private void uploadOnlineTime() {
        // Reads the foreground start time saved in onActivityStarted; this local variable shadows
        // the time field. DateUtils.getSeconds turns it into the duration that is sent.
        String time = (String) Hawk.get("appUserUseTime");
        long betweenTime = DateUtils.getSeconds(time);

        UserOnlineTimeBean userOnlineTimeBean = new UserOnlineTimeBean();
        UserOnlineTimeBean.ParamsBean timeBean = new UserOnlineTimeBean.ParamsBean();
        timeBean.setOnlineTime(betweenTime);
        userOnlineTimeBean.setCode("custOnlineTime");
        userOnlineTimeBean.setParams(timeBean);

        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().postUserBehavior(userOnlineTimeBean);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<HttpResult<String>>(this) {
            @Override
            protected void onSuccess(HttpResult<String> data) {
                // Cleared only on success; on failure the stored time is kept and the error is
                // ignored.
                Hawk.put("appUserUseTime", "");
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorMessage, String message) {
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }
}
