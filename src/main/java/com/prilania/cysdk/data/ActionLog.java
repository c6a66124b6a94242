/*
 * Builds one action record as a JSON string keyed by short codes, combining device and app fields
 * inherited from BaseLog with this record's own time and page path. The time is captured when the
 * object is created. The caller sets the page path before getData runs, and getData also reads the
 * screen resolution from SdkSettings at that moment.
 */
package com.prilania.cysdk.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.util.StringUtils;

public class ActionLog extends BaseLog{
    /**
     * UT5 行为时间
     */
    private String timestamp = System.currentTimeMillis() + "";
    private String pagePath; //VA 页面路径
    /**
     * to json string data
     *
     * @return json data
     */
    @Override
    public String getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a",getAppId());
            jsonObject.put("b",getAppVersion());
            jsonObject.put("e",getDeviceId());
            jsonObject.put("g",getOs());
            jsonObject.put("f",getDevice());
            jsonObject.put("h",getOsVersion());
            // An empty resolution is sent as a single space, the same fallback the inherited
            // getters use, so key i is always present.
            jsonObject.put("i",StringUtils.isEmpty(SdkSettings.getInstance().getPhoneResolution()) ? " " : SdkSettings.getInstance().getPhoneResolution());
            jsonObject.put("t5",getTimestamp());
            jsonObject.put("va",getPagePath());
            jsonObject.put("mm","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getTimestamp() {
        return timestamp;
    }
    /**
     * get page path
     * @return page path
     */
    public String getPagePath() {
        return StringUtils.isEmpty(pagePath) ? " " : pagePath;
    }
    /**
     * set page path
     * @param pagePath page path
     */
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * toString keeps Object's default form; the JSON form comes only from getData.
     */
    @Override
   public String toString() {
        return super.toString();
    }
}
