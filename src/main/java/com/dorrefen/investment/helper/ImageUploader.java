/*
 * Uploads images to the server as multipart request bodies, either one file or a numbered batch,
 * and turns the server file ids into image URLs. Each upload is run through RequestManager, which
 * ties the request to the caller's lifecycle subject so it is dropped at ActivityState.DESTROY,
 * and results come back through the UploadListener or BatchUploadListener callbacks. Bitmaps are
 * first written to a timestamped JPEG in the external cache dir by saveBitmapToTempFile, and the
 * returned File can then be passed to the upload methods.
 */
package com.dorrefen.investment.helper;

import android.content.Context;
import android.graphics.Bitmap;

import rx.subjects.BehaviorSubject;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * UploadImage Helper
 */
public class ImageUploader {
    private static Map<String, String> imagePathCache = new HashMap();
    private static Map<String, UploadEntity> uploadEntityCache = new HashMap();

    /**
     * Sends the file with media type image/png and the given param, and forwards the single result
     * or error to the listener, which may be null.
     */
    public static void uploadImage(Context context, BehaviorSubject<ActivityState> bindToLifecycle, File file, String param, final UploadListener listener) {
        RequestManager.getInstance().execute(ApiClient.getApiService()
                        .uploadImage(RequestBody.create(MediaType.parse("image/png"), file), param),
                new ApiSubscriber<UploadEntity>(context) {
                    @Override
                    protected void onSuccess(UploadEntity data) {
                        Logger.d("UploadEntity Successful!");
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String status, String error) {
                        Logger.e("UploadEntity Failed: " + error);
                        if (listener != null) {
                            listener.onFailure(errorType, error);
                        }
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, bindToLifecycle, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Keys of files must be "0" to "n-1", because each request looks its file up by the loop index
     * as a string. For example, with three files, requests go out for "0", "1" and "2" in
     * parallel, and success is reported once.
     */
    public static void uploadImages(Context context, BehaviorSubject<ActivityState> bindToLifecycle, final Map<String, File> files, final BatchUploadListener listener) {
        // Filled from the callbacks in whatever order responses arrive, keyed by the param the
        // server echoes back.
        final Map<String, String> paths = new HashMap();
        final Map<String, UploadEntity> entities = new HashMap();
        for (int i = 0; i < files.size(); ++i) {
            String param = String.valueOf(i);
            RequestManager.getInstance().execute(ApiClient.getApiService()
                            .uploadImage(RequestBody.create(MediaType.parse("image/png"), files.get(param)), param),
                    new ApiSubscriber<UploadEntity>(context) {
                        @Override
                        protected void onSuccess(UploadEntity data) {
                            Logger.d(data.getParam() + ": UploadEntity Successful! path = " + data.getUploadFile().getPath());
                            paths.put(data.getParam(), data.getUploadFile().getPath());
                            entities.put(data.getParam(), data);
                            // Fires only when every file has a path, so with two of three uploads
                            // done nothing is reported yet.
                            if (paths.size() == files.size() && listener != null) {
                                listener.onSuccess(entities, paths);
                            }
                        }

                        @Override
                        protected void onFailure(ErrorType errorType, String status, String error) {
                            Logger.e("UploadEntity Failed: " + error);
                            // Each failed request reports on its own, so the listener can get
                            // several failures, or failures after partial success, and never the
                            // batch success.
                            if (listener != null) {
                                listener.onFailure(errorType, error);
                            }
                        }
                    }, true, ProductListType.DEFAULT, ActivityState.DESTROY, bindToLifecycle, false, true,
                    TransactionMode.TRANDITIONAL);
        }
    }

    /**
     * Returns the written file, or null if opening, writing or flushing throws an IOException.
     */
    public static File saveBitmapToTempFile(Context mContext, Bitmap mBitmap) {
        File filePath;
        File tempFile;
        tempFile = getTempFile(mContext);
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(tempFile));
            // Quality 100 keeps JPEG compression at its highest quality setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            filePath = tempFile;

        } catch (IOException e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            // Closes the stream here as well, so it is released when compress or flush throws
            // before the close inside the try.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return filePath;
    }

    private static File getTempFile(Context context) {
        // The millisecond timestamp in the name keeps successive temp files from overwriting each
        // other.
        File tempFile = new File(context.getExternalCacheDir(), "tempImage" + System.currentTimeMillis());
        tempFile.getParentFile().mkdirs();
        return tempFile;
    }

    /**
     * Builds the image URL by appending the file id as the imageId query parameter of a fixed
     * endpoint.
     */
    public static String buildImageUrl(String fileId) {
        return "https://api.sample-host.example/api/internalImage?imageId=" + fileId;
    }

    /**
     * Uses the same endpoint as buildImageUrl, with each file's path as the id, and keeps the
     * input order. An empty list gives an empty list.
     */
    public static ArrayList<String> buildImageUrls(ArrayList<UploadFile> files) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (UploadFile uploadFile: files) {
            imageUrls.add("https://api.sample-host.example/api/internalImage?imageId=" + uploadFile.getPath());
        }
        return imageUrls;
    }

    public interface UploadListener {
        void onSuccess(UploadEntity file);
        void onFailure(ErrorType errorType, String errorMsg);
    }

    public interface BatchUploadListener {
        void onSuccess(Map<String, UploadEntity> files, Map<String, String> paths);
        void onFailure(ErrorType errorType, String errorMsg);
    }
}
