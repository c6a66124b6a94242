/*
 * Builds request parameters for a widget event on top of BaseActivityEvent's shared keys, with
 * widgetType choosing which extra keys appendParams writes. Callers set widgetType through
 * setWidgetType. For the management-company type, that call also snapshots the user id, app
 * version code, SDK version and channel from settings, while the other fields come from their
 * setters.
 */
package com.prilania.cysdk.data;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.AppInfo;

public class WidgetEvent extends BaseActivityEvent {

    public WidgetEvent(Activity activity) {
        super(activity);
    }

    @Override
    public void appendParams(JSONObject jsonObject) throws JSONException {
        // Type 1 writes indexid and widgets, type 2 writes only indexid, and type 3 writes the ten
        // user and widget keys. Any other value, including the default 0, adds nothing, and keys
        // whose value is null are dropped by put.
        if (DATA_SALE_COUNSELLOR == widgetType) {
            jsonObject.put("indexid", getIndexId());
            jsonObject.put("widgets", getWidgets());
        } else if (DATA_BUILDING_DETAIL == widgetType) {
            jsonObject.put("indexid", getIndexId());
        } else if (DATA_MANAGEMENT_COMPANY == widgetType) {
            jsonObject.put("userid", getUserId());
            jsonObject.put("versionC", getVersionC());
            jsonObject.put("versionS", getVersionS());
            jsonObject.put("channel", getChannel());
            jsonObject.put("name", getName());
            jsonObject.put("type", getType());
            jsonObject.put("charopen", getCharOpen());
            jsonObject.put("value", getValue());
            jsonObject.put("level", getLevel());
            jsonObject.put("indexid", getIndexId());
        }
    }

    /**
     * Codes accepted by setWidgetType; only these three select extra keys.
     */
    private final static int DATA_SALE_COUNSELLOR = 1;
    private final static int DATA_BUILDING_DETAIL = 2;
    private final static int DATA_MANAGEMENT_COMPANY = 3;
    /**
     * Starts at 0, which matches none of the codes until setWidgetType is called.
     */
    private int widgetType;

    private String indexId;

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    private String widgets;

    public String getWidgets() {
        return widgets;
    }

    public void setWidgets(String widgets) {
        this.widgets = widgets;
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

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String charOpen;

    public String getCharOpen() {
        return charOpen;
    }

    public void setCharOpen(String charOpen) {
        this.charOpen = charOpen;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
        // Choosing type 3 overwrites any user id, versions and channel set earlier, so set those
        // by hand only after this call. Types 1 and 2 leave them untouched, and appendParams does
        // not write them for those types.
        if (DATA_MANAGEMENT_COMPANY == widgetType) {
            //用户ID
            setUserId(SdkSettings.getInstance().getUserId());
            // The app version code comes from AppInfo here, while UserEvent takes it from
            // ResourceUtils.
            setVersionC(AppInfo.getVersionCode());
            setVersionS(SdkConfig.SDK_VERSION);
            setChannel(SdkSettings.getInstance().getChannel());
        }
    }
}
