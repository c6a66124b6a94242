/*
 * Downloads an APK over HTTP into the app's external cache directory, reports progress and the
 * outcome through a ProgressListener, and can launch the system installer on the saved file.
 * downloadApk builds a fresh Retrofit client via createApi, and its ProgressInterceptor wraps the
 * response body so that reads made by saveStream emit percentage callbacks. The stream is fetched
 * on the io scheduler and written to disk on the computation scheduler, and success or failure is
 * delivered on the main thread. The static apiService and apkPath hold the latest client and
 * target path, and getApkPath exposes the path for installApk or deleteFile.
 */
package com.dorrefen.investment.api.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class DownloadHelper {

    /**
     * Overwritten by each createApi call, so it holds only the client of the latest download.
     */
    private static DownloadApi apiService;
    /**
     * Absolute path of the latest download target; downloadApk sets it before the request starts,
     * so it is set even if that download later fails, and it is null until the first call.
     */
    private static String apkPath;

    /**
     * Create and return a API service to make API calls; built for each download, so that the
     * progress goes to that download's listener
     */
    public static DownloadApi createApi(final ProgressListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
        // The progress interceptor is added first, so it runs outermost and wraps the body
        // returned after the header interceptor below has run.
        builder.addInterceptor(progressInterceptor).addInterceptor(new Interceptor() {
            // Adds the JSON, auth token and device id headers to every request
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Header values are read from Hawk storage at request time, so a token stored
                // after the client was built is still sent; a missing key falls back to the given
                // default.
                return chain.proceed(request.newBuilder().header("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .addHeader("x-auth-token", Hawk.get("x-auth-token", "")).addHeader("X-DEVICE-ID", Hawk.get("X-DEVICE-ID", ""))
                        .method(request.method(), request.body()).build());
            }
        }).retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS);

        // Retrofit requires a base URL, taken here from a system property with a fallback; an
        // absolute URL passed to downloadFile through @Url replaces it for that call.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("download.base.url", "https://download-api.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(DownloadApi.class);
        return apiService;
    }

    /**
     * Copies the whole stream into file in 1 KB chunks and rethrows any I/O failure as a
     * RuntimeException, so that inside downloadApk's Rx chain it reaches onError; progress
     * callbacks fire from the wrapped body as reads pull bytes, on the thread running this method.
     */
    private static void saveStream(Context context, InputStream is, File file, ProgressListener listener) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int len;
            byte[] buffer = new byte[1024];
            // read returns -1 only at end of stream, and each write uses just the len bytes
            // actually read, e.g. a final read of 300 bytes writes 300, not 1024.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Runs on every path and closes whichever streams were opened; a failure while closing
            // is only printed.
            try {
                if (null != is) {
                    is.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the path set by the most recent downloadApk call, or null if none has run.
     */
    public static String getApkPath() {
        return apkPath;
    }

    /**
     * Opens the system package installer for the file at apkPath; if no activity can handle the
     * intent, nothing happens.
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.dorrefen.investment.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Starts the activity only if some activity resolves the intent, so startActivity is not
        // called when there is no handler.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Downloads apkUrl into the external cache directory, named after the URL's last path segment,
     * and reports through listener: onProgress while the file is written, then onSuccess with the
     * absolute path or onError with a fixed message.
     */
    public static void downloadApk(final Context context, String apkUrl, final ProgressListener listener) {

        File file = context.getExternalCacheDir();
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name is whatever follows the last slash, e.g. "files/app/release.apk" gives
        // "release.apk".
        String[] split = apkUrl.split("/");
        String fileName = split[split.length - 1];
        final File APK = new File(file, fileName);
        apkPath = APK.getAbsolutePath();
        // An existing file with the same name is deleted so the new download replaces it; the
        // FileOutputStream in saveStream creates the file again.
        if (!APK.exists()) {
            try {
                APK.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            APK.delete();
        }
        Observable<ResponseBody> downloadCall = createApi(listener).downloadFile(apkUrl);
        // The result is reported on the main thread
        downloadCall.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        // Only the stream is passed on; the body is read lazily, so the network
                        // transfer actually happens inside saveStream.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        // Runs on the computation scheduler; a RuntimeException from saveStream
                        // ends the sequence and goes to onError instead of onCompleted.
                        saveStream(context, inputStream, APK, listener);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InputStream>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows the single saved stream, so at this point the file
                        // has been fully written.
                        listener.onSuccess(APK.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whether network or disk, gets the same fixed user-facing
                        // message; the Throwable itself is not passed to the listener.
                        listener.onError("下载失败，请稍后再试");
                    }

                    @Override
                    public void onNext(InputStream inputStream) {

                    }
                });
    }

    /**
     * Deletes the file at path if it exists; a null path or a missing file is ignored, and the
     * result of delete is not checked.
     */
    public static void deleteFile(String path){
        if(null != path){
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }
    }


}
