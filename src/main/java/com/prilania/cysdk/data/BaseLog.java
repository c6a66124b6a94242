package com.prilania.cysdk.data;

import android.os.Build;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

/**
 * Shared device and app fields for upload records, read once when the object is built.
 */
public abstract class BaseLog {
    private String os = "Android";
    private String sdkVersion = SdkConfig.SDK_VERSION;
    private String osVersion = Build.VERSION.RELEASE;
    private String device = Build.MODEL;
    private String sessionId;
    private String deviceId;
    private String appId;
    private String appVersion;
    private String channelid;
    private DeviceInfoCollector appInfo = DeviceInfoCollector.getInstance();

    public BaseLog() {
        // PageLog instances get no session id here and send a single space unless setSessionId is
        // called.
        if (!(this instanceof PageLog)) {
            Logger.info("SessionId","============================BaseLog not pagepath --------SessionHelper.getSessionId() ");
            sessionId = SessionUtils.getSessionId();
        }
        appId = appInfo.getAppId();
        appVersion = "" + appInfo.getAppVersion();
        deviceId = appInfo.getDeviceIdentifier();
        channelid = SdkSettings.getInstance().getChannel();
    }


    /**
     * get app id
     * @return app id
     */
    public String getAppId() {
        // Each getter turns null or empty into a single space, so the matching JSON key is always
        // written.
        return StringUtils.isEmpty(appId) ? " " : appId;
    }

    /**
     * get app version code
     * 客户App的版本号
     * @return app version code
     */
    public String getAppVersion() {
        return StringUtils.isEmpty(appVersion) ? " " : appVersion;
    }

    /**
     * get channel
     * @return channel
     */
    public String getChannelid() {
        return StringUtils.isEmpty(channelid) ? " " : channelid;
    }

    /**
     * get device id
     * @return device id
     */
    public String getDeviceId() {
        return StringUtils.isEmpty(deviceId) ? " " : deviceId;
    }

    /**
     * get device os
     *“Android
     * @return device os
     */
    public String getOs() {
        return StringUtils.isEmpty(os) ? " " : os;
    }
    /**
     * get sdk version
     * @return sdk version
     */
    public String getSdkVersion() {
        return StringUtils.isEmpty(sdkVersion) ? " " : sdkVersion;
    }
    /**
     * get session id
     * @return session id
     */
    public String getSessionId() {
        return StringUtils.isEmpty(sessionId) ? " " : sessionId;
    }
    public void setSessionId(String sId) {
         sessionId=sId;
    }
    /**
     * get device os version
     * 设备操作系统版本号
     * @return device os version
     */
    public String getOsVersion() {
        return StringUtils.isEmpty(osVersion) ? " " : osVersion;
    }
    /**
     * get device name
     * 设备型号
     * @return device name
     */
    public String getDevice() {
        return StringUtils.isEmpty(device) ? " " : device;
    }
    /**
     * get json data
     * 上报数据包转Json
     * @return json data
     */
    public abstract String getData();
}
