// Stand-in for FingerprintIdentify 1.1.x (not served by Maven Central): holds the identify callback.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface FingerprintIdentifyListener {
        void onSucceed();

        /** A finger that did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        void onFailed();
    }
}
