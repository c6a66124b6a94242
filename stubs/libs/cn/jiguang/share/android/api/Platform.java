// Stand-in for JShare (not served by Maven Central): the share target handed back to PlatActionListener.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }
}
