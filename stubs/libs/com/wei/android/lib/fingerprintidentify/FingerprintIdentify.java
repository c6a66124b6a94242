// Stand-in for FingerprintIdentify 1.1.x (not served by Maven Central): the fingerprint reader is device
// hardware this host doesn't have, so it reports no hardware and no enrolled fingerprint, and an
// identify attempt fails at once.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    public FingerprintIdentify(Context context) {
    }

    /** Whether a reader exists and has a fingerprint enrolled. */
    public boolean isFingerprintEnable() {
        return false;
    }

    /** Whether the device has a fingerprint reader. */
    public boolean isHardwareEnable() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        if (!isFingerprintEnable()) {
            listener.onFailed();
        }
    }

    public void cancelIdentify() {
        // No identify is ever running.
    }
}
