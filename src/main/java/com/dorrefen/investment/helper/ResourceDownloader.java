/*
 * Downloads the body at a URL and saves it in the app's internal files directory under the URL's
 * last path segment. Any existing file with that name is deleted before writing. The copy runs in
 * 2048-byte chunks, logging progress. Failures, both of the request and of the write, are only
 * logged and never reported to the caller.
 */
package com.dorrefen.investment.helper;

import android.content.Context;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResourceDownloader {

    public static void download(final Context context,
                                BehaviorSubject<ActivityState> activityStateCallback,
                                final String url) {
        // The request goes through RequestManager with TransactionMode.HAL and no error page.
        Observable<ResponseBody> apiCall = ApiClient.getApiService().fetchUrlBody(url);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<ResponseBody>(context) {
            @Override
            protected void onSuccess(ResponseBody response) {
                saveResource(response);
            }

            protected void saveResource(ResponseBody body) {
                Logger.d("downloadRes Successful!");
                // The file name is the text after the last '/'. For example, ".../h5/app.zip"
                // saves as "app.zip".
                String filename = url.substring(url.lastIndexOf("/") + 1);
                writeResponseToFile(body, context, filename);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorContent, String error) {
                // Only logged: no file is written and the caller is not told.
                Logger.e("downloadRes Failed, message = " + error);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, activityStateCallback, false, true, TransactionMode.HAL);
    }

    /**
     * Returns true after the full body is written and flushed, and false if any exception is
     * thrown along the way.
     */
    private static boolean writeResponseToFile(ResponseBody body, Context context, String fileName) {
        try {
            File file2Delete = new File(context.getFilesDir(), fileName);
            // The old file is deleted first, so a stale copy is gone even if the new download then
            // fails part way.
            if (file2Delete.exists()) {
                try {
                    file2Delete.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = body.byteStream();
                long total = body.contentLength();
                long sum = 0;

                // Makes sure the files directory exists before the file is created in it.
                File dir = new File(context.getFilesDir().getAbsolutePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(context.getFilesDir(), fileName);
                if (!file.exists()) {
                    boolean fileCreated = file.createNewFile();
                    Logger.d("H5 res mkdir, call: " + fileCreated);
                }
                fos = new FileOutputStream(file);
                // Reads until read returns -1, writing exactly len bytes each time, so a short
                // final chunk is not padded.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // For example, sum 1024 of total 4096 gives 25. The value is only logged.
                    int progress = (int) (sum * 1.0f / total * 100);
                    // 下载中
                    Logger.d("H5 res progress=" + progress);
                }
                fos.flush();
                // 下载完成
                Logger.d("H5 res save successfully!");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("exception = " + e.getMessage());
                Logger.d("H5 res save failed!");
                return false;
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Catches errors raised before the inner try, such as during the delete step, and
            // reports them as false.
            return false;
        }
    }
}
