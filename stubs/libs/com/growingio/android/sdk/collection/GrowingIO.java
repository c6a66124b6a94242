// Stand-in for GrowingIO autotrack SDK (not served by Maven Central): the analytics entry point. The real
// SDK sends events to the GrowingIO server; this one records nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

import org.json.JSONObject;

public class GrowingIO {
    private static GrowingIO sInstance = new GrowingIO();

    private GrowingIO() {
    }

    public static void startWithConfiguration(Application application, Configuration configuration) {
        // Nothing to start: there is no collector behind this stand-in.
    }

    public static GrowingIO getInstance() {
        return sInstance;
    }

    public void setUserId(String userId) {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
