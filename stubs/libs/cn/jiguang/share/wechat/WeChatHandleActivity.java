// Stand-in for JShare's WeChat module (not served by Maven Central): the invisible activity WeChat calls
// back into after a share or login. Without the WeChat SDK there is no response to read, so it closes.
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeChatHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
