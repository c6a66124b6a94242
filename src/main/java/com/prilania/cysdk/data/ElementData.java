package com.prilania.cysdk.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈选标签：元素签名描述被圈选的元素，页面签名描述其所在页面。
 */
public class ElementData {
    public String id;
    public String eventType;
    public String platform;
    public ViewNode elementSignature;
    public ViewNode pageSignature;

    public ElementData copy() {
        ElementData copy = new ElementData();
        copy.id = id;
        copy.eventType = eventType;
        copy.platform = platform;
        copy.elementSignature = elementSignature == null ? null : elementSignature.copy();
        copy.pageSignature = pageSignature == null ? null : pageSignature.copy();
        return copy;
    }

    /**
     * 同一个标签：同一对象，或id相同且不为空
     */
    public boolean isSameTag(ElementData other) {
        return other == this || (other != null && !TextUtils.isEmpty(id) && id.equals(other.id));
    }

    /**
     * 类型相同且元素签名的域名、路径、query、xpath 都相同
     */
    public boolean matches(ElementData other) {
        if (other == null || !TextUtils.equals(eventType, other.eventType)
                || elementSignature == null || other.elementSignature == null) {
            return false;
        }
        return TextUtils.equals(elementSignature.domain, other.elementSignature.domain)
                && TextUtils.equals(elementSignature.path, other.elementSignature.path)
                && TextUtils.equals(elementSignature.query, other.elementSignature.query)
                && TextUtils.equals(elementSignature.xpath, other.elementSignature.xpath);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("eventType", eventType);
            json.put("platform", platform);
            if (elementSignature != null) {
                json.put("filter", elementSignature.toJson());
            }
            if (pageSignature != null) {
                json.put("page", pageSignature.toJson());
            }
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
