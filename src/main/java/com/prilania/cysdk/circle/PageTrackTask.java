/*
 * SafeTask that, when run, notifies its CircleManager host of a "page" change with null data.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class PageTrackTask extends SafeTask {

    private CircleManager host;

    PageTrackTask(CircleManager host) {
        this.host = host;
    }

    @Override
    public void doWork() {
        host.notifyChange("page", null);
    }
}
