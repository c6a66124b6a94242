// Stand-in for JShare (not served by Maven Central): names the QQ share platform.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
