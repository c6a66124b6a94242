/*
 * Runs a page check against the circle-selection service: in the background the first string
 * parameter is posted as the body to the selectPageCheck endpoint, and the HTTP code and body come
 * back as a Pair. On the UI thread the reply is parsed as JSON and its status picks the next step:
 * 1000 opens an EditWindow for the current page, 1011 or 1013 pass the page's name, image and
 * control fields to the tip window, and any other status is ignored.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.UploadRequestBuilder;
import com.prilania.cysdk.data.ElementData;
import com.prilania.cysdk.data.TagStore;
import com.prilania.cysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PageCheckTask extends AsyncTask<String, Void, Pair> {

    private CircleTipWindow tipWindow;
    /**
     * Handed unchanged to the EditWindow through setShowFlag when status 1000 comes back.
     */
    private boolean showFlag;

    public PageCheckTask(CircleTipWindow circleTipWindow, boolean showDialog) {
        this.tipWindow = circleTipWindow;
        this.showFlag = showDialog;
    }

    @Override
    protected Pair doInBackground(String... params) {
        return postPageCheck(params);
    }

    protected Pair postPageCheck(String... params) {
        // Without parameters no request is sent and code 0 with an empty body is returned, which
        // handleResponse then logs and drops as a non-200 reply.
        if (params != null && params.length > 0) {
            //发送数据给圈选接口

            String url = SdkConfig.sdkSelectedManagerUrl + "selectPageCheck";
            Logger.info("", "===================圈选页面url ：" + url + "------params  = " + joinParams
                    (params));
            UploadRequestBuilder builder = new UploadRequestBuilder();
            // Only params[0] is sent; any further strings appear only in the log line.
            builder.setUrl(url).
                    setType("POST")
                    .setData(params[0].getBytes());
            Pair result = builder.build().execute();
            return result;
        }
        return new Pair<>(0, new byte[0]);
    }

    private String joinParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        for (String p : params) {
            // Every entry is followed by a separator, the last one included: {"a", "b"} gives "a ,
            // b , ".
            sb.append(p + " , ");
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(Pair pair) {
        handleResponse(pair);
    }

    protected void handleResponse(Pair resultPair) {
        try {
            String data = new String((byte[]) resultPair.second);
            Logger.info("", "===================上传结果：" + resultPair.first + "  , " + data);
            int respCode = (int) resultPair.first;
            // Any code other than 200 is logged with the body and ends handling.
            if (200 != respCode) {
                Logger.error("", "=======================返回的数据出现问题：respCode = " + respCode + "---------respData = " +
                        data);
                return;
            }

            JSONObject object = new JSONObject(data);
            // A reply with no status field falls to the default branch and is ignored.
            String status = "";
            if (object.has("status")) {
                status = object.getString("status");
            }

            switch (status) {
                case "1000":
                    openEditWindow(data, showFlag);
                    break;
                case "1011":
                case "1013":
                    showPageInfo(data);
                    break;
                default:
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPageInfo(String response) {

        JSONObject resultJson;
        try {
            resultJson = new JSONObject(response);
        } catch (JSONException e) {
            Logger.error("", "================" +
                    "====解析json异常(page)" + e.getMessage());
            return;
        }
        // optString gives an empty string for an absent field, so a partial reply still reaches
        // setPageInfo.
        String name = resultJson.optString("name");
        String logo = resultJson.optString("image");
        String editFlag = resultJson.optString("control");

        tipWindow.setPageInfo(response, name, logo, editFlag);
    }

    private void openEditWindow(String response, boolean showFlag) {
        //打开编辑窗口
        EditWindow editWindow = new EditWindow();
        //设置窗口数据
        Activity activity = tipWindow.getCircleManager().getActivity();
        // With no top activity no window is built and the tip window stays visible.
        if (activity == null) {
            return;
        }
        DeviceInfoCollector devInfo = DeviceInfoCollector.getInstance();
        ElementData pageTag = TagStore.getInstance().findOrCreatePageTag(devInfo.getPackageName(), devInfo.getPageName(activity), null);
        // A tag that already has an id is replaced by its copy() result before the window gets it;
        // a tag without an id is passed as returned.
        pageTag = pageTag.id == null ? pageTag : pageTag.copy();

        editWindow.initForElement(pageTag, activity, null);
        editWindow.setShowFlag(showFlag);
        editWindow.setPageCheckResponse(response);

        // The EditWindow is shown through the CircleManager before the tip window is hidden with
        // GONE.
        tipWindow.getCircleManager().showDialog(editWindow, EditWindow.class
                .getName());
        //先进行隐藏
        tipWindow.setVisibility(View.GONE);
    }


}
