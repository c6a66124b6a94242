/*
 * Wraps the dismissal of an EditWindow in a SafeTask so that it can be queued and run later.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class DismissTask extends SafeTask {
    private EditWindow editWindow;

    DismissTask(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void doWork() {
        editWindow.dismiss();

    }
}
