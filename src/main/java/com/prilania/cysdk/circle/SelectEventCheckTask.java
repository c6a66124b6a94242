/*
 * Asks the server whether the circled elements are already defined and opens the matching window.
 * The POST to selectEventCheck with params[0] as body runs on a background thread, and the reply
 * is handled on the UI thread. After HTTP 200, status "1012" with a data1 array hands the array
 * and eventId to onElementsDefined. Status "1000" opens the target window or the edit window,
 * depending on the first element's showFlag. Other statuses and non-200 codes only lead to
 * logging.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.util.Pair;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.util.Logger;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查当前圈选元素的task
 */
public class SelectEventCheckTask extends AsyncTask<String, Void, Pair> {
    private List<ViewElement> elements;
    private CircleTipWindow tipWindow;
    private String pageName;
    private String eventId;

    public SelectEventCheckTask(CircleTipWindow tipWindow, String pageName, List<ViewElement> elements, String eventId) {
        this.tipWindow = tipWindow;
        this.pageName = pageName;
        this.elements = elements;
        this.eventId = eventId;
    }

    @Override
    protected Pair doInBackground(String... params) {
        return requestCheck(params);
    }

    /**
     * 请求服务器检查当前的圈选元素
     */
    protected Pair requestCheck(String... params) {
        // Returned unchanged when there is no parameter. A code of 0 is treated as a failure in
        // handleCheckResponse.
        Pair ret = new Pair<Integer, Object>(0, new byte[0]);
        if (params == null || params.length <= 0) {
            return ret;
        }
        Logger.info("", "=======================CheckWidgetHasDefined======params = " + params[0]);

        String reqUrl = SdkConfig.sdkSelectedManagerUrl + "selectEventCheck";
        UploadRequestBuilder builder = new UploadRequestBuilder();
        // Only the first parameter is sent, as bytes in the platform default charset.
        builder.setUrl(reqUrl).setType("POST").setData(params[0].getBytes());

        // Make the request.
        ret = builder.build().execute();

        return ret;
    }

    @Override
    protected void onPostExecute(Pair checkResult) {
        handleCheckResponse(checkResult);
    }

    /**
     * 处理服务器返回的检验结果数据
     */
    protected void handleCheckResponse(Pair response) {
        try {
            // Unpack the response.
            byte[] bytes = (byte[]) response.second;
            String respData = new String(bytes);
            Logger.info("", "===================查询结果：" + response.first + "  , " + respData);

            // Check the response code.
            int respCode = (Integer) response.first;
            // Any non-200 code, including the 0 from the default pair, is only logged, and no
            // window callback runs.
            if (HttpURLConnection.HTTP_OK != respCode) {
                // Log the failure message.
                Logger.error("", "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " + respData);
            } else {
                // Get the response status. 如果status的值为1000，打开保存页面。
                JSONObject jobject = new JSONObject(respData);
                String status = "";
                if (jobject.has("status")) {
                    status = jobject.getString("status");
                }

                // With no elements, nothing is opened whatever the status.
                if (elements == null || elements.size() == 0) {
                    return;
                }
                // Only the first element's showFlag chooses between the target and edit windows,
                // even for several elements.
                ViewElement ele = elements.get(0);
                if ("1012".equals(status)) {
                    JSONArray jarray = null;
                    // A "1012" reply without data1 is ignored silently.
                    if (jobject.has("data1")) {
                        jarray = jobject.getJSONArray("data1");
                        tipWindow.onElementsDefined(elements, jarray, eventId);
                    }
                } else if ("1000".equals(status)) {
                    if (ele.showFlag) {
                        // Both windows get the page name, the full element list and the raw
                        // response text.
                        tipWindow.openTargetWindow(pageName, elements, respData);
                    } else {
                        tipWindow.openEditWindow(pageName, elements, respData);
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
