/*
 * Describes one view node as a set of string fields that toJson writes, fromJson reads back and
 * copy duplicates. The ignored flag is kept only in memory, because none of these three methods
 * carries it.
 */
package com.prilania.cysdk.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewNode {
    public boolean ignored = false;
    public String domain;

    public String path;
    public String xpath;
    public String content;
    public String index;
    public String query;
    public String href;

    public String nodeType;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() without calling Object.clone, so no CloneNotSupportedException is raised
        // even though the class does not declare Cloneable.
        return copy();
    }

    public JSONObject toJson() {
        JSONObject info = new JSONObject();
        try {
            info.put("domain", domain);
            // domain and path are put even when empty; JSONObject.put drops a key whose value is
            // null, so a null domain or path is simply absent.
            info.put("path", path);
            if (!TextUtils.isEmpty(xpath))
                info.put("xpath", xpath);
            if (!TextUtils.isEmpty(content))
                info.put("content", content);
            if (!TextUtils.isEmpty(index))
                info.put("index", index);
            if (!TextUtils.isEmpty(query))
                info.put("query", query);
            if (!TextUtils.isEmpty(href))
                info.put("href", href);
            if(!TextUtils.isEmpty(nodeType)){
                info.put("nodeType",nodeType);
            }
        } catch (JSONException e) {
        }
        return info;
    }

    public static ViewNode fromJson(JSONObject info) {
        ViewNode node = new ViewNode();

        try {
            // A missing "domain" is read back as null, matching what toJson leaves out.
            node.domain = info.has("domain") ? info.getString("domain") : null;
            // optString returns an empty string for a missing key, so absent fields come back as
            // "" rather than null. toJson skips those again, except path, which it writes as "".
            node.xpath = info.optString("xpath");
            node.path = info.optString("path");
            node.content = info.optString("content");
            node.index = info.optString("index");
            node.query = info.optString("query");
            node.href = info.optString("href");
            node.nodeType = info.optString("nodeType");
        } catch (JSONException exc) {
        }
        return node;
    }

    public ViewNode copy() {
        ViewNode copy = new ViewNode();
        copy.xpath = xpath;
        copy.path = path;
        copy.content = content;
        copy.domain = domain;
        copy.index = index;
        copy.query = query;
        copy.href = href;
        copy.nodeType = nodeType;
        return copy;
    }

}
