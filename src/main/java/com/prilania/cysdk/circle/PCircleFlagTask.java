/*
 * SafeTask built for a PCircleDialogFragment that, when run, calls refresh(true) on the
 * ActivityRegistry singleton.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.page.SafeTask;

class PCircleFlagTask extends SafeTask {

    private PCircleDialogFragment fragment;

    PCircleFlagTask(PCircleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doWork() {
        ActivityRegistry.getInstance().refresh(true);
    }
}
