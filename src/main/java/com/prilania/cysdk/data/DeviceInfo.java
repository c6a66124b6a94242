/*
 * Holds device and app details for one log record and serialises them, together with the fields
 * inherited from BaseLog, into a JSON object with short keys. Getters replace empty values with
 * placeholders (" " or "NONE"). Display size and density are reported only when SdkSettings says
 * isPositionTop; otherwise they are sent as " ". getData returns the same JSON text as toString.
 */
package com.prilania.cysdk.data;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends BaseLog {

    private String packageName;

    private String networkType;
    private String carrier;
    /**
     * Captured once, when the object is constructed.
     */
    private String startTime = String.valueOf(System.currentTimeMillis());
    private String appKey;
    private String displaySize;
    private String displayDensity;

    public String getAppKey() {
        return StringUtils.isEmpty(appKey) ? " " : appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getStartTime() {
        return StringUtils.isEmpty(startTime) ? " " : startTime;
    }


    public String getNetworkType() {
        // Empty or null network type is reported as "NONE" rather than blank.
        return StringUtils.isEmpty(networkType) ? "NONE" : networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getCarrier() {
        return StringUtils.isEmpty(carrier) ? " " : carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDisplaySize() {
        // The stored size is used only when isPositionTop() is true; in every other case a single
        // space is sent.
        return SdkSettings.getInstance().isPositionTop() ? (StringUtils.isEmpty(displaySize) ? " " : displaySize) : " ";
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public String getDisplayDensity() {
        return SdkSettings.getInstance().isPositionTop() ? (StringUtils.isEmpty(displayDensity) ? " " : displayDensity) : " ";
    }

    public void setDisplayDensity(String displayDensity) {
        this.displayDensity = displayDensity;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("a", getAppId());
            object.put("ap", getPackageName());
            object.put("b", getAppVersion());
            object.put("c", getChannelid());
            object.put("e", getDeviceId());
            object.put("f", getDevice());
            object.put("g", getOs());
            object.put("h", getOsVersion());
            // Resolution comes from SdkSettings, not from this object, with " " when it is empty.
            object.put("i", StringUtils.isEmpty(SdkSettings.getInstance().getPhoneResolution()) ? " " : SdkSettings.getInstance().getPhoneResolution());
            object.put("k", getAppKey());
            object.put("t1", getStartTime());
            object.put("n", getNetworkType());
            object.put("o", getCarrier());
            object.put("s", getDisplaySize());
            object.put("t", getDisplayDensity());
            object.put("u", getSdkVersion());
            object.put("s2",getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public String getData() {
        return toString();
    }
}
