// Stand-in for JShare (not served by Maven Central): sharing to WeChat/QQ goes through those apps and the
// JiGuang app keys, neither of which is here, so every share ends in onError.
package cn.jiguang.share.android.api;

public class JShareInterface {
    /** Action code reported with share results. */
    private static final int ACTION_SHARE = 9;
    /** Error code: the platform's client or SDK is not available. */
    private static final int ERROR_NOT_AVAILABLE = 40009;

    private JShareInterface() {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platformName), ACTION_SHARE, ERROR_NOT_AVAILABLE,
                    new IllegalStateException(platformName + " sharing is not available"));
        }
    }
}
