/*
 * Uploads a screenshot as a multipart request to the service URL plus a given suffix, with the
 * given name plus ".jpg" as the file name, and turns the JSON reply's status into a result code.
 * The result reaches the EditWindow through onSaveResult on the UI thread.
 */
package com.prilania.cysdk.circle;

import android.os.AsyncTask;
import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.HttpUploader;
import com.prilania.cysdk.data.UploadPayload;
import com.prilania.cysdk.util.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class SaveScreenshotTask extends AsyncTask<UploadPayload, Void, Pair> {
    private String fileName;
    /**
     * Held weakly so a pending upload does not keep a closed window reachable; a collected window
     * gets no result.
     */
    private WeakReference<EditWindow> windowRef;
    private String urlSuffix;


    public SaveScreenshotTask(EditWindow window, String name, String uriSuffix) {
        windowRef = new WeakReference<>(window);
        fileName = name;
        this.urlSuffix = uriSuffix;
    }

    @Override
    protected Pair doInBackground(UploadPayload... params) {
        return saveImage(params);
    }

    protected Pair saveImage(UploadPayload... params) {
        UploadPayload payload = params[0];
        String uploadUrl = SdkConfig.sdkSelectedManagerUrl + urlSuffix;
        try {
            // Only the first payload is used; its params and body go into the multipart upload.
            String res = HttpUploader.uploadMultipart(uploadUrl, payload.getParams(), payload.getBody(), fileName + ".jpg");
            Logger.info("", "====================== 保存结果" + res);

            JSONObject resJson = new JSONObject(res);
            String status = "";
            if (resJson.has("status")) {
                status = resJson.getString("status");
            }
            switch (status) {
                // Status 1023 counts as success and maps to 200; any other numeric status is
                // returned as the code itself, so "1011" becomes 1011.
                case "1023":
                    return new Pair<>(200, res);
                default:
                    return new Pair<>(Integer.parseInt(status), res);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // An IO, JSON or status parse failure ends here with code 400 and an empty body.
        return new Pair<>(400, "");
    }

    @Override
    protected void onPostExecute(Pair result) {
        onResult(result);
    }

    protected void onResult(Pair resultPair) {
        super.onPostExecute(resultPair);
        // A cancelled task or a collected window drops the result.
        if (!isCancelled()) {
            EditWindow circleEditWindow = windowRef.get();
            if (circleEditWindow != null) {
                circleEditWindow.onSaveResult(resultPair);
            }
        }
    }


}
