/*
 * Decides whether the fingerprint lock or the gesture lock is on, from Hawk flags keyed by the
 * stored user id, and opens the matching lock screen. The fingerprint lock takes precedence; the
 * gesture lock is checked only when the fingerprint lock is off. When the caller is
 * SplashActivity, isFromGestureSplash is stored as true before either screen starts.
 */
package com.dorrefen.investment.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.SplashActivity;
import com.dorrefen.investment.fingerprint.FingerprintActivity;
import com.dorrefen.investment.gesturelock.GestureLockActivity;

public class LockScreenGuard {

    public static boolean isFingerprintLockOn(Activity activity) {
        // An empty stored id means no lock. Otherwise the flag key is "isFingerprintOn" plus the
        // id, for example "isFingerprintOn7", and the device's fingerprint support must also be
        // enabled.
        String id = Hawk.get("userId", "");
        com.wei.android.lib.fingerprintidentify.FingerprintIdentify fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(activity);
        return !TextUtils.isEmpty(id)
                && fingerprintManager.isFingerprintEnable()
                && Hawk.get("isFingerprintOn" + id, false);
    }


    public static boolean isGestureLockOn() {
        String id = Hawk.get("userId", "");
        return !TextUtils.isEmpty(Hawk.get("userId", ""))
                && Hawk.get("isGestureOn" + id, false);
    }

    public static void checkLockScreen(Activity activity) {
        if (isFingerprintLockOn(activity)) {
            if (activity instanceof SplashActivity) {
                Hawk.put("isFromGestureSplash", true);
            }
            activity.startActivity(new Intent(activity, FingerprintActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // A gesture screen that triggers this check is finished, so the fingerprint screen
            // replaces it.
            if (activity instanceof GestureLockActivity) {
                activity.finish();
            }
        } else if (isGestureLockOn()) {
            // The gesture screen is never opened from the fingerprint screen.
            if (!(activity instanceof FingerprintActivity)) {
                if (activity instanceof SplashActivity) {
                    Hawk.put("isFromGestureSplash", true);
                }
                activity.startActivity(new Intent(activity, GestureLockActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
    }

}
