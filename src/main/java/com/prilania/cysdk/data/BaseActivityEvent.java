/*
 * Base for activity-bound events that become request parameters rather than log strings. The
 * constructor records the activity, takes the app id from DeviceInfoCollector and uses the
 * activity's fully qualified class name as control. toJsonObject writes those shared keys and then
 * calls the subclass hook appendParams, and toMap flattens that object into a string map.
 */
package com.prilania.cysdk.data;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.DeviceInfoCollector;

public abstract class BaseActivityEvent {

    /**
     * activity must be non-null, since its class name is read here.
     */
    public BaseActivityEvent(Activity activity) {
        this.activity = activity;
        setAppId(DeviceInfoCollector.getInstance().getAppId());
        control = activity.getClass().getName();
    }

    public Activity activity;

    public abstract void appendParams(JSONObject jsonObject) throws JSONException;

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String control;

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", getAppId());
            jsonObject.put("os", "Android");
            jsonObject.put("control", getControl());

            // Subclass keys go in after the shared ones, so a subclass key named appid, os or
            // control would replace the shared value.
            appendParams(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = null;
        try {
            JSONObject jsonObject = toJsonObject();
            map = new HashMap<>();
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String n = iter.next();
                // Every value is turned into its string form; a key whose value was null is
                // already absent, because JSONObject.put removes it.
                String v = jsonObject.get(n).toString();
                map.put(n, v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

}
