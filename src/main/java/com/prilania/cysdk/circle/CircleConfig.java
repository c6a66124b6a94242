/*
 * Lazily creates one shared configuration object that holds the application context and its files
 * directory path. isReady reports a flag that starts false, and prepare leaves it unchanged.
 */
package com.prilania.cysdk.circle;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.prilania.cysdk.collection.DeviceInfoCollector;

public class CircleConfig {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CircleConfig instance = null;
    private boolean ready = false;
    /**
     * Field initializers run during construction, so DeviceInfoCollector must already hold an
     * application context before the first getInstance call, because the next line dereferences
     * it.
     */
    private Context ctx = DeviceInfoCollector.getInstance().getApplicationContext();
    private String filesDirPath = ctx.getFilesDir().toString();

    private CircleConfig() {
    }

    public static CircleConfig getInstance() {
        if (instance == null) {
            synchronized (CircleConfig.class) {
                if (instance == null)
                    instance = new CircleConfig();
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void prepare() {

    }

}
