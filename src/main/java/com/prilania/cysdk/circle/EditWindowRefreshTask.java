/*
 * SafeTask that makes its EditWindow refresh itself each time the task runs, holding no other
 * state.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.page.SafeTask;

class EditWindowRefreshTask extends SafeTask {


    private EditWindow editWindow;


    EditWindowRefreshTask(EditWindow editWindow) {
        this.editWindow = editWindow;
    }


    @Override
    public void doWork() {
        editWindow.refreshWindow();
    }
}
