/*
 * Builds one user event record and serialises it as a JSON object with short keys, combining its
 * own event fields with those inherited from BaseLog and with values read at serialisation time
 * from CollectionManager and SdkSettings. getData returns the same text as toString. toString is
 * synchronized, so concurrent calls on one instance serialise one at a time.
 */
package com.prilania.cysdk.data;

import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventLog extends BaseLog {
    private String eventId;
    private String eventSource;
    /**
     * Event time is the moment this object was created, not the moment it is serialised.
     */
    private String timestamp = String.valueOf(System.currentTimeMillis());

    private String pageName;

    private String url;

    public String getUserId() {
        // The uid is fetched on every call, so each serialisation carries the current uid and
        // writes it to the log.
        String userId = CollectionManager.getUid();
        Logger.info("CYIO","===========================UserEventLog===uid = "+userId);
        return userId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getEventSource() {
        return eventSource;
    }

    @Override
    public String getData() {
        return toString();
    }

    public String getUrl() {

        // An empty or null url is reported as "none".
        return StringUtils.isEmpty(url) ?  "none": url;

    }

    @Override
    public synchronized String toString() {
        JSONObject object = new JSONObject();
        try {

            object.put("a", getAppId());
            object.put("b", getAppVersion());
            object.put("c", getChannelid());
            object.put("d",getUserId());
            object.put("e", getDeviceId());
            object.put("g", getOs());
            object.put("t1", getTimestamp());
            // The page start time is read from SdkSettings when the record is serialised, not
            // stored in the event.
            object.put("pt", SdkSettings.getInstance().getPageStartTime());
            object.put("v1", getEventId());
            object.put("x", getEventSource());
            object.put("u", getSdkVersion());
            object.put("s2",getSessionId());
            object.put("y4",getPageName());
            object.put("ur",getUrl());
            object.put("w2","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
