/*
 * Builds the request parameters for a user rename event on top of BaseActivityEvent's shared keys.
 * Nothing beyond those keys is written until setRenamed(true) is called. That call also snapshots
 * the user id, app version code, SDK version and channel, while the caller must set name, flag and
 * oldName.
 */
package com.prilania.cysdk.data;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.regex.ResourceUtils;

public class UserEvent extends BaseActivityEvent {

    public UserEvent(Activity activity) {
        super(activity);
    }

    @Override
    public void appendParams(JSONObject jsonObject) throws JSONException {
        // With renamed false, toJsonObject yields only appid, os and control. Keys whose getter
        // returns null are dropped by put.
        if (renamed) {
            jsonObject.put("userid", getUserId());
            jsonObject.put("versionC", getVersionC());
            jsonObject.put("versionS", getVersionS());
            jsonObject.put("channel", getChannel());
            jsonObject.put("name", getName());
            // type is always "0" for this event, regardless of any field.
            jsonObject.put("type", "0");
            jsonObject.put("flag", getFlag());
            jsonObject.put("oldName", getOldName());
        }
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String versionC;

    public String getVersionC() {
        return versionC;
    }

    public void setVersionC(String versionC) {
        this.versionC = versionC;
    }

    private String versionS;

    public String getVersionS() {
        return versionS;
    }

    public void setVersionS(String versionS) {
        this.versionS = versionS;
    }

    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean renamed = false;

    public void setRenamed(boolean renamed) {
        this.renamed = renamed;
        // Setting true overwrites any user id, versions or channel set earlier, so change those by
        // hand only after this call. Setting false keeps the stored values but stops them being
        // written.
        if (renamed) {
            //用户ID
            setUserId(SdkSettings.getInstance().getUserId());
            setVersionC(ResourceUtils.getVersionCode() + "");
            setVersionS(SdkConfig.SDK_VERSION);
            setChannel(SdkSettings.getInstance().getChannel());
        }
    }

    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String oldName;

    /**
     * 调用方是否希望单独上报该事件；UserEvent 只生成请求参数，本身不上报
     */
    private boolean autoSend = true;

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

}
