/*
 * A started service that initializes the JPush SDK each time it receives a start request. It turns
 * on debug mode first and passes the application context. Create, start and destroy are each
 * logged.
 */
package com.dorrefen.investment.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PushService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means callers can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t("PushService").d("startcommand");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        Logger.t("PushService").d("startcommand");
        JPushInterface.setDebugMode(true);
        // Init sits in onStartCommand rather than onCreate, so every startService call repeats it.
        JPushInterface.init(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.t("PushService").d("destory");

    }
}
