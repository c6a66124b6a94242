/*
 * Resets hybrid-page tracking. When SdkConfig.lastUrl holds a URL, it clears that URL, drops
 * topActivity, blanks the stored last H5 page pair in place and removes the ActivityRegistry
 * listener. When lastUrl is already empty, the run changes nothing.
 */
package com.prilania.cysdk.page;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.StringPair;
import com.prilania.cysdk.ui.Callback;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

/**
 * ------------清除ConstFile.lastUrl------------
 */
public class ClearLastUrlRunnable extends SafeTask {

    private String url ;

    public ClearLastUrlRunnable(String url) {
        this.url = url;
    }

    @Override
    public void doWork() {
        if (!StringUtils.isEmpty(SdkConfig.lastUrl)) {
            Logger.info("", "===========================ConstFile.lastUrl is empty");
            SdkConfig.lastUrl = "";
            SdkConfig.topActivity = null;
            StringPair lastH5Page = SdkSettings.getInstance().getLastH5Page();
            // The stored pair is emptied in place, so getLastH5Page must return non-null.
            lastH5Page.value = "";
            lastH5Page.key = "";
            // With no listener registered, PageChangeLogRunnable finds no callback to notify when
            // it records the hybrid root page.
            ActivityRegistry.getInstance().setListener((Callback) null);
        }
    }
}
