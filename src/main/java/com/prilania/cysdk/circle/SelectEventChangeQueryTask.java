/*
 * Posts a change query for circled elements on a background thread and reacts on the UI thread.
 * params[0] is sent as the body of a POST to selectEventChange. If the reply is HTTP 200 with
 * status "1000", ShowTargetWindow opens its editor for the elements. Any other status goes to
 * showQueryFailed, and a non-200 code is only logged.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈选事件修改的同步
 */
public class SelectEventChangeQueryTask extends AsyncTask<String, Void, Pair> {
    private ShowTargetWindow targetWindow;
    private List<ViewElement> elements;

    public SelectEventChangeQueryTask(ShowTargetWindow targetWindow, List<ViewElement> elements) {
        this.targetWindow = targetWindow;
        this.elements = elements;
    }

    @Override
    protected Pair doInBackground(String... params) {
        return requestSelectEvent(params);
    }

    /**
     * 提交圈选的事件给服务器
     */
    protected Pair requestSelectEvent(String... params) {
        // This default pair, code 0 with an empty body, is returned when there is no parameter.
        // handleResponse then logs it as a failure, because 0 is not 200.
        Pair ret = new Pair<Integer, Object>(0, new byte[0]);
        if (params == null || params.length <= 0) {
            return ret;
        }

        String reqUrl = SdkConfig.sdkSelectedManagerUrl + "selectEventChange";
        UploadRequestBuilder builder = new UploadRequestBuilder();
        // Only the first parameter is sent, encoded with the platform default charset.
        builder.setUrl(reqUrl).setType("POST").setData(params[0].getBytes());

        // Make the request.
        ret = builder.build().execute();

        return ret;
    }

    @Override
    protected void onPostExecute(Pair checkResult) {
        handleResponse(checkResult);
    }

    /**
     * 处理服务器返回的数据
     */
    protected void handleResponse(Pair response) {
        try {
            // Unpack the response.
            byte[] bytes = (byte[]) response.second;
            // Decoded with the platform default charset, matching how the request body was
            // encoded.
            String respData = new String(bytes);
            Logger.info("", "===================返回结果：" + response.first + "  , " + respData);

            // Check the response code.
            int respCode = (Integer) response.first;
            if (HttpURLConnection.HTTP_OK != respCode) {
                // Log the failure message.
                Logger.error("", "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " + respData);
            } else {
                // Get the response status. 如果status的值为1000，打开保存页面。
                JSONObject jobject = new JSONObject(respData);
                // A missing status stays empty, which leads to showQueryFailed.
                String status = "";
                if (jobject.has("status")) {
                    status = jobject.getString("status");
                }
                Logger.info("", "===================返回的状态吗：" + status);
                if ("1000".equals(status)) {
                    // The raw response text is passed on, together with the fixed "elem" type and
                    // the same element list given to the constructor.
                    targetWindow.openEditor("elem", elements, respData);
                } else {
                    targetWindow.showQueryFailed(respData);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
