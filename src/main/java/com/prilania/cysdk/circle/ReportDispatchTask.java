/*
 * SafeTask that, when run, posts through LooperHelper a new EmptyCallbackTask referring back to
 * this task.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class ReportDispatchTask extends SafeTask {

    public CircleManager holder;

    ReportDispatchTask(CircleManager holder) {
        this.holder = holder;
    }

    @Override
    public void doWork() {
        com.prilania.cysdk.regex.LooperHelper.post(new EmptyCallbackTask(this));
    }
}
