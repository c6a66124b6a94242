package com.dorrefen.investment.api.install;

public interface ProgressListener {

    /**
     * 成功后回调
     */
     void onSuccess(String apkPath);

    /**
     * 失败后回调
     *
     * @param msg 错误信息
     */
     void onError(String msg);

    /**
     * 进度回调
     *
     * @param progress 百分比
     */
    void onProgress(int progress);
}
