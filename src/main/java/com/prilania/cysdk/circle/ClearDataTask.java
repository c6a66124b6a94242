/*
 * SafeTask that asks its CircleManager host to clear its data whenever the task runs.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class ClearDataTask extends SafeTask {


    private CircleManager host;

    ClearDataTask(CircleManager host) {
        this.host = host;

    }

    @Override
    public void doWork() {
        host.clearData();
    }
}
