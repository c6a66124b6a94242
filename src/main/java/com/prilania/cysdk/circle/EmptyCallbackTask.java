/*
 * SafeTask that keeps the ReportDispatchTask that posted it; its doWork performs nothing.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class EmptyCallbackTask extends SafeTask {
    private ReportDispatchTask parent;

    EmptyCallbackTask(ReportDispatchTask parent) {
        this.parent = parent;
    }

    @Override
    public void doWork() {
    }
}
