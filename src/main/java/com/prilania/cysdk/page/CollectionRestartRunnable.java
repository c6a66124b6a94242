/*
 * Marks the SDK as not initialized by passing false, with the application context, to SdkSettings.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.SdkSettings;

/**
 * ------------重置初始化参数------------
 */
public class CollectionRestartRunnable extends SafeTask {
    @Override
    public void doWork() {
        SdkSettings.setSystemInitialized(SdkSettings.getInstance().getApplicationContext(), false);
    }
}
