/*
 * Holds one user-event record and serializes it to a JSON string keyed by short codes, mixing
 * fields inherited from BaseLog with event fields the caller sets. The time and an initial source
 * id are captured when the object is built. Gesture type and page start time are read from
 * SdkSettings only when toString or getData runs, so they reflect the settings at serialization
 * time.
 */
package com.prilania.cysdk.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.util.StringUtils;

public class EventLog extends BaseLog {
    /**
     * UT1 触发时间
     */
    private String timestamp = String.valueOf(System.currentTimeMillis());
    /**
     * Initial source id taken at construction; getSourceId may replace it later.
     */
    private String sourceId = CollectionManager.getUid();
    private String eventData;// 数据
    private String eventId;//事件
    private int eventType;//事件类型
    private String eventExtra;//自定义
    private String mClassName; //类名
    private int eventCount;
    /**
     * 事件的目标对象
     */
    private String eventTarget;
    private String pagePath;

    /**
     * BaseLog's constructor fills app, device and channel fields and, because this is not a
     * PageLog, the session id.
     */
    public EventLog() {
        super();
    }

    public String getEventId() {
        return StringUtils.isEmpty(eventId) ? " " : eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSourceId() {
        // A non-empty uid at read time replaces the stored value; otherwise the earlier value
        // stays, and if that is empty too a single space is returned.
        if (!StringUtils.isEmpty(CollectionManager.getUid())) {
            sourceId = CollectionManager.getUid();
        }
        return StringUtils.isEmpty(sourceId) ? " " : sourceId;
    }

    public String getTimestamp() {
        return StringUtils.isEmpty(timestamp) ? " " : timestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * get class name
     *类名
     * @return class name
     */
    public String getClassName() {
        // An unset class name is sent as a fixed placeholder label instead of a space.
        return StringUtils.isEmpty(mClassName) ? "内部类" : mClassName;
    }
    /**
     * set class name
     *类名
     * @param  className ;
     */
    public void setClassName(String className) {
        mClassName=className;
    }
    /**
     * get Event Data
     *事件数据
     * @return Event Data
     */
    public String getEventData() {
        // Returned as stored, with no space fallback; a null here makes toString leave key z out,
        // since JSONObject.put removes a key whose value is null.
        return eventData;
    }

    /**
     * set Event Data
     *事件数据
     * @param  csData;
     */
    public void setEventData(String csData) {
        this.eventData = csData;
    }
    /**
     * get event count
     *@return event count
     */
    public int getEventCount() {
        return eventCount;
    }
    /**
     * set event count
     *@param  count;
     */
    public void setEventCount(int count) {
        this.eventCount = count;
    }
    /**
     * get event target
     *事件目标
     *@return event target
     */
    public String getEventTarget() {
        return StringUtils.isEmpty(eventTarget) ? " " : eventTarget;
    }

    /**
     * set event target
     *事件目标
     * @param  target;
     */
    public void setEventTarget(String target) {
        this.eventTarget = target;
    }
    /**
     * get event page path
     *页面的地址
     *@return event page path
     */
    public String getPagePath() {
        // Example: "/home/detail" is returned as "home/detail", while "//a" becomes "/a", because
        // only the first character is checked.
        return StringUtils.isEmpty(pagePath) ? " " : trimLeadingSlash(pagePath);
    }
    private String trimLeadingSlash(String pagePath) {
        if(!StringUtils.isEmpty(pagePath)&&pagePath.indexOf("/")==0){
            pagePath=pagePath.substring(1,pagePath.length());
        }
        return pagePath;
    }
    /**
     * set page path
     *页面的地址
     *@param  pagePath;;
     */
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }
    /**
     * get Event Extra
     *自定义数据，存放在数据最外层
     * @return Event Extra
     */
    public String getEventExtra() {
        // Like getEventData, a null extra means key y3 is absent from the output.
        return eventExtra;
    }

    /**
     * set Event Extra
     *自定义数据，存放在数据最外层
     * @param  extra;
     * */
    public void setEventExtra(String extra) {
        this.eventExtra = extra;
    }

    @Override
    public synchronized String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannelid());
            jsonObject.put("d", getSourceId());
            jsonObject.put("e", getDeviceId());
            jsonObject.put("g", getOs());
            jsonObject.put("t1", getTimestamp());
            jsonObject.put("v", getEventId());
            // Read from SdkSettings now, not when the event was created.
            jsonObject.put("w", SdkSettings.getInstance().getGestureType());
            jsonObject.put("x1", getEventType());
            jsonObject.put("y1", getEventCount());
            jsonObject.put("y", getEventTarget());
            jsonObject.put("pt", SdkSettings.getInstance().getPageStartTime());
            jsonObject.put("y2", getPagePath());
            jsonObject.put("y3", getEventExtra());
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
            jsonObject.put("z", getEventData());
            jsonObject.put("y4", getClassName());
            // w2 is always the string "0" here.
            jsonObject.put("w2", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String getData() {
        return toString();
    }
}
