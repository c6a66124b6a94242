/*
 * Holds one page-visit record, with start and end times, two paths and two extra values, and
 * serializes it to a JSON string keyed by short codes together with fields inherited from BaseLog.
 * The caller sets the values, and they are read only when toString or getData runs.
 */
package com.prilania.cysdk.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.util.StringUtils;

public class PageLog extends BaseLog {

    private String startTime;
    private String endTime;
    private String pathPrimary;
    private String pathSecondary;

    private String sourceId;
    private String prValue;
    private String qrValue;

    /**
     * BaseLog's constructor skips the session id for PageLog instances, so getSessionId returns a
     * single space unless setSessionId is called before serializing.
     */
    public  PageLog(){
        super();
    }

    public String getPathPrimary() {
        return StringUtils.isEmpty(pathPrimary) ? " " : pathPrimary;
    }

    public void setPathPrimary(String path) {
        this.pathPrimary = path;
    }

    public String getPathSecondary() {
        return StringUtils.isEmpty(pathSecondary) ? " " : pathSecondary;
    }

    public void setPathSecondary(String path) {
        this.pathSecondary = path;
    }

    public String getStartTime() {
        return StringUtils.isEmpty(startTime) ? " " : startTime;
    }

    public void setStartTime(String time) {
        this.startTime = time;
    }


    public String getEndTime() {
        return StringUtils.isEmpty(endTime) ? " " : endTime;
    }

    public void setEndTime(String time) {
        this.endTime = time;
    }
    /**
     * The field has no initial value, so the id comes only from a non-empty uid; once stored it is
     * kept even if the uid later becomes empty.
     */
    public String getSourceId() {
        if (!StringUtils.isEmpty(CollectionManager.getUid())) {
            sourceId = CollectionManager.getUid();
        }
        return StringUtils.isEmpty(sourceId) ? " " : sourceId;
    }
    public String getPrValue(){
        // Unset values fall back to "none", not the single space the other getters use.
        return StringUtils.isEmpty(prValue) ? "none" : prValue;
    }
    public void setPrValue(String value){
        this.prValue=value;
    }
    public String getQrValue(){
        return StringUtils.isEmpty(qrValue) ? "none" : qrValue;
    }
    public void setQrValue(String value){
        this.qrValue=value;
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
            // In this record "t1" holds the start time, while EventLog and CrashLog use "t1" for
            // the timestamp.
            jsonObject.put("t1", getStartTime());
            // An unset end time is sent as a single space, so a record serialized before
            // setEndTime still carries t2.
            jsonObject.put("t2", getEndTime());
            jsonObject.put("p",getPathPrimary());
            jsonObject.put("q",getPathSecondary());
            jsonObject.put("pr",getPrValue());
            jsonObject.put("qr",getQrValue());
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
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
