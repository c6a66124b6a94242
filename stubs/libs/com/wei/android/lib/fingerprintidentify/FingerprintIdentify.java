// Stand-in for FingerprintIdentify 1.1.x (not served by Maven Central): the fingerprint reader is device
// hardware this host doesn't have, so it reports no hardware and no enrolled fingerprint, and an
// identify attempt fails at once. Only a test may give it a reader with one enrolled finger (enroll);
// a finger laid on it (touch) then answers the identify that is running, as the library does: a match
// succeeds, each other finger uses up one of the tries, the last one fails.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    private static String enrolled;
    private static FingerprintIdentify running;

    private int availableTimes;
    private BaseFingerprint.FingerprintIdentifyListener listener;

    public FingerprintIdentify(Context context) {
    }

    /** For tests only: a reader with this finger enrolled (null: no reader, as on this host). */
    public static void enroll(String finger) {
        enrolled = finger;
        running = null;
    }

    /** For tests only: a finger on the reader; false when no identify is waiting for one. */
    public static boolean touch(String finger) {
        FingerprintIdentify f = running;
        if (f == null) {
            return false;
        }
        if (finger.equals(enrolled)) {
            running = null;
            f.listener.onSucceed();
        } else if (--f.availableTimes > 0) {
            f.listener.onNotMatch(f.availableTimes);
        } else {
            running = null;
            f.listener.onFailed();
        }
        return true;
    }

    /** Whether a reader exists and has a fingerprint enrolled. */
    public boolean isFingerprintEnable() {
        return enrolled != null;
    }

    /** Whether the device has a fingerprint reader. */
    public boolean isHardwareEnable() {
        return enrolled != null;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        if (!isFingerprintEnable()) {
            listener.onFailed();
            return;
        }
        this.availableTimes = maxAvailableTimes;
        this.listener = listener;
        running = this;
    }

    public void cancelIdentify() {
        if (running == this) {
            running = null;
        }
    }
}
