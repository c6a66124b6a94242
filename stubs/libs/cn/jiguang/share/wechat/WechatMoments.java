// Stand-in for JShare (not served by Maven Central): names the WechatMoments share platform.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
