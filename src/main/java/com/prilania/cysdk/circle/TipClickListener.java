/*
 * On a tap of the tip, builds a UserEvent for the current activity with auto-send turned off. When
 * the current activity is the registered web activity, its control is replaced with an MD5 of the
 * web URL stripped of its protocol. The event JSON is then passed to PageCheckTask, which checks
 * whether the page is already defined.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.view.View;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.UserEvent;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.StringUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * tip窗口的点击事件
 */
public class TipClickListener implements View.OnClickListener {
    private CircleTipWindow tipWindow;

    public TipClickListener(CircleTipWindow tipWindow) {
        this.tipWindow = tipWindow;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //发起事件,异步检测页面是否重复定义
        String webAct = SdkConfig.webUrl;
        UserEvent uEvent = new UserEvent(tipWindow.getCircleManager().getActivity());
        uEvent.setAutoSend(false);

        /** 圈选h5页面时修改PageName */
        boolean isCycleH5Page = false;
        Logger.info("", "===================ConstFile.webAct = " + SdkConfig.webActivity + "--------circleTipWin.getCircleManager().getActivity() = " + tipWindow.getCircleManager().getActivity());
        // The two activities are compared by hashCode. A null webActivity skips the H5 handling.
        if (null != SdkConfig.webActivity && tipWindow.getCircleManager().getActivity().hashCode() == SdkConfig.webActivity.hashCode()) {
            Logger.info("", "===================圈选h5页面，修改页面为去掉协议后的MD5加密字符串");
            uEvent.setControl(Md5Utils.md5(StringUtils.stripProtocol(webAct)));
            isCycleH5Page = true;
        }
        // 检测页面是否重复定义
        Logger.info("", "====================检验页面是否重复定义 param = " + uEvent.toJsonObject().toString());
        // THREAD_POOL_EXECUTOR lets this check run alongside other AsyncTasks instead of waiting
        // in the serial queue. The event is serialised again here, separately from the log line
        // above.
        new PageCheckTask(tipWindow, isCycleH5Page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uEvent.toJsonObject().toString());
    }
}
