/*
 * SafeTask that ends the current app process when run, by killing its own process ID.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class ProcessKiller extends SafeTask {
    ProcessKiller(CircleManager circleManager) {
    }

    @Override
    public void doWork() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
