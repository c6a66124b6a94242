/*
 * Sends the signed-in user's id and product-detail view events to the GrowingIO analytics SDK,
 * fetching its shared instance on each call.
 */
package com.dorrefen.investment.utils;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtils {

    public static void setUserId(int id) {
        // The numeric id is sent as its decimal string, so id 42 becomes "42".
        GrowingIO.getInstance().setUserId(String.valueOf(id));
    }

    /**
     * 产品详情
     */
    public static void trackProductDetail(long productId, String productCode, String productName, String productRootType) {
        GrowingIO growingIO = GrowingIO.getInstance();
        JSONObject personProperties = new JSONObject();
        try {
            personProperties.put("product_id", productId);
            personProperties.put("product_code", productCode);
            personProperties.put("product_name", productName);
            personProperties.put("product_rootType", productRootType);
            personProperties.put("product_platform", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only prints its stack trace, so the event is still sent with whatever
        // properties were added before the failure.
        growingIO.track("product_detail", personProperties);
    }
}
