/*
 * Posts the first string parameter to the service's selectEventChange endpoint in the background
 * and returns the HTTP code and body as a Pair. On the UI thread a 200 reply is parsed as JSON and
 * its whole body passed to the EditWindow's onEventChangeResult.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectEventChangeTask extends AsyncTask<String, Void, Pair> {

    private EditWindow editWindow;

    public SelectEventChangeTask(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    protected Pair doInBackground(String... params) {
        // Starts as code 0 with an empty body, so a call with no parameters sends nothing and the
        // reply is later dropped as non-200.
        Pair result = new Pair<>(0, new byte[0]);
        if (params != null && params.length > 0) {
            //发送数据给圈选接口

            String url = SdkConfig.sdkSelectedManagerUrl + "selectEventChange";
            UploadRequestBuilder builder = new UploadRequestBuilder();
            builder.setUrl(url).
                    setType("POST")
                    .setData(params[0].getBytes());
            result = builder.build().execute();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Pair pair) {
        handleResponse(pair);
    }

    protected void handleResponse(Pair resultPair) {
        try {
            String data = new String((byte[]) resultPair.second);
            Logger.info("", "===================返回结果：" + resultPair.first + "  , " + data);
            int respCode = (int) resultPair.first;
            // Non-200 replies are logged and never reach the EditWindow.
            if (200 != respCode) {
                Logger.error("", "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " +
                        data);
                return;
            }

            JSONObject object = new JSONObject(data);
            String status = "";
            if (object.has("status")) {
                status = object.getString("status");
            }
            Logger.info("", "===================返回的状态吗：" + status);
            // Both branches pass the whole body to onEventChangeResult, so any status, or none,
            // reaches the window; only a body that is not valid JSON stops it.
            switch (status) {
                case "1000":
                    editWindow.onEventChangeResult(data);
                    break;
                default:
                    editWindow.onEventChangeResult(data);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
