// Stand-in for Tencent Bugly crashreport (served, but its AAR ships only ARM .so files that no desktop JVM
// loads): crash reports went to the Bugly server, so initialisation does nothing here and crashes take
// the platform's default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
