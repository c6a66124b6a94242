/*
 * Downloads a PDF into the app's external "pdf" directory and saves a bitmap as a PNG in the
 * external pictures directory. downloadPdf removes any earlier copy of the target file, then
 * requests the URL through ApiClient on an IO thread and observes the result on the main thread.
 * The success handler streams the body to disk and hands the file to DownloadCallback. The error
 * handler logs the failure and logs the user out on HTTP 401. saveBitmapAsPng overwrites one fixed
 * file name and returns its absolute path, or an empty string on failure.
 */
package com.dorrefen.investment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.net.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

public class FileHelper {
    /**
     * 下载pdf
     * @param fileUrl 下载的地址
     */
    public static void downloadPdf(final Context context, final String fileUrl, final DownloadCallback callback) throws IOException {
        // The name is the text after the last slash, e.g. ".../docs/a.pdf" gives "a.pdf"; a URL
        // with no slash keeps the whole string, because lastIndexOf returns -1 and the substring
        // starts at 0.
        final String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        final String directory = context.getExternalFilesDir("pdf").getPath();
        final File file = new File(directory, fileName);
        // An existing file with the same name is removed before the request, so the saved copy
        // comes only from this download.
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        com.orhanobut.logger.Logger.d("path" + directory);
        // This call returns at once and the handlers below run later, so callers receive the file
        // only through the callback.
        ApiClient.getApiService()
                 .fetchByUrl(fileUrl)
                 .subscribeOn(rx.schedulers.Schedulers.io())
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new rx.functions.Action1<ResponseBody>() {
                     @Override
                     public void call(ResponseBody responseBody) {
                         saveResponse(responseBody);
                     }

                     // Copies the body to directory/fileName in 2048-byte chunks, creating the
                     // directory and file if they are missing. The callback fires only after the
                     // whole stream is written and flushed. Any exception is logged and the
                     // callback is skipped.
                     private void saveResponse(ResponseBody response) {
                         InputStream is = null;
                         byte[] buf = new byte[2048];
                         int len = 0;
                         FileOutputStream fos = null;
                         // 储存下载文件的目录
                         try {
                             is = response.byteStream();
                             long total = response.contentLength();
                             File file = new File(directory);
                             if (!file.exists()) {
                                 file.mkdirs();
                             }

                             File file2 = new File(directory, fileName);
                             if (!file2.exists()) {
                                 boolean result = file2.createNewFile();
                                 com.orhanobut.logger.Logger.d("pdf mkdir, call: " + result);
                             }

                             fos = new FileOutputStream(file2);
                             long sum = 0;
                             while ((len = is.read(buf)) != -1) {
                                 fos.write(buf, 0, len);
                                 sum += len;
                                 // Percent of the bytes received so far, e.g. 1024 of 4096 gives
                                 // 25; it is only logged.
                                 int progress = (int) (sum * 1.0f / total * 100);
                                 com.orhanobut.logger.Logger.d("pdf progress=" + progress);
                             }
                             fos.flush();
                             com.orhanobut.logger.Logger.d("pdf download successfully!");
                             callback.setFile(file2);
                         } catch (Exception e) {
                             e.printStackTrace();
                             com.orhanobut.logger.Logger.d("pdf download failed!");
                         } finally {
                             // Each stream is closed in its own try, so a failure while closing
                             // the input still lets the output close.
                             try {
                                 if (is != null)
                                     is.close();
                             } catch (IOException e) {
                                 e.printStackTrace();
                             }
                             try {
                                 if (fos != null)
                                     fos.close();
                             } catch (IOException e) {
                                 e.printStackTrace();
                             }
                         }
                     }
                 }, new rx.functions.Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         handleError(throwable);
                     }

                     // Logs the full stack trace. For an HTTP 401 it shows the expired-token toast
                     // only when a token is stored under "x-auth-token", then logs out whether or
                     // not one was stored. Other errors are only logged, and the callback is not
                     // called on this path.
                     private void handleError(Throwable e) {
                         com.orhanobut.logger.Logger.d("pdf download failed...");
                         StringWriter errors = new StringWriter();
                         e.printStackTrace(new PrintWriter(errors));
                         com.orhanobut.logger.Logger.e("e.printStackTrace() = " + errors.toString());
                         if (e instanceof HttpException) {
                             HttpException exception = (HttpException) e;
                             int statusCode = exception.code();
                             com.orhanobut.logger.Logger.e("statusCode = " + statusCode);
                             if (statusCode == 401) {
                                 com.orhanobut.logger.Logger.e("Token过期");
                                 if (!TextUtils.isEmpty(com.orhanobut.hawk.Hawk.get("x-auth-token", ""))) {
                                     Toast toast = Toast.makeText(context, context.getString(R.string.error_token_expired), Toast.LENGTH_SHORT);
                                     toast.show();
                                     VdsAgent.showToast(toast);
                                 }
                                 LogoutHelper.logout(context);
                             }
                         }
                     }
                 });
    }

    /**
     * 将Bitmap转为PNG图片
     */
    public static String saveBitmapAsPng(Context context, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            String fileName = "";
            // One fixed file name is used, so each call replaces the image written by the previous
            // call.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = new File(file, "popwindow.png");
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fileName = file.getAbsolutePath();
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught; callers must treat an empty string as
        // failure.
        return "";
    }


    /**
     * Receives the saved file on the main thread after a successful download; it is not invoked
     * when the download or the save fails.
     */
    public interface DownloadCallback {
        void setFile(File file);
    }
}
