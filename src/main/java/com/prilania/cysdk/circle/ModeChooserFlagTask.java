/*
 * SafeTask built for a mode chooser dialog that, when run, calls refresh(true) on the
 * ActivityRegistry singleton.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.page.SafeTask;

class ModeChooserFlagTask extends SafeTask {

    private CircleModeChooserDialog dialog;

    ModeChooserFlagTask(CircleModeChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doWork() {
        ActivityRegistry.getInstance().refresh(true);
    }
}
