/*
 * Builds a DeviceInfo record from the package name, values read from the device collector and the
 * current SdkConfig coordinates, then hands it to UploadManager.upload. The coordinates are read
 * when doWork runs, not when the task is built.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.UploadManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.DeviceInfo;
import com.prilania.cysdk.util.AppInfo;

/**
 * ------------定位信息上传------------
 */
public class LocationUploadRunnable extends SafeTask {

    private DeviceInfoCollector deviceInfo = DeviceInfoCollector.getInstance();

    @Override
    public void doWork() {
        DeviceInfo baseLog = new DeviceInfo();
        baseLog.setPackageName(AppInfo.getPackageName());
        baseLog.setAppKey(deviceInfo.getCpuInfo());
        baseLog.setNetworkType(deviceInfo.getNetType());
        baseLog.setCarrier(deviceInfo.getCarrier());
        // Concatenating with an empty string turns each numeric coordinate into its decimal text.
        baseLog.setDisplaySize(SdkConfig.longitude + "");
        baseLog.setDisplayDensity(SdkConfig.latitude + "");
        UploadManager.upload(baseLog);
    }
}
