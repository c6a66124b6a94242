// Stand-in for JShare (not served by Maven Central): names the Wechat share platform.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
