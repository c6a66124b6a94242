/*
 * SafeTask that, when run, shows the tag window for the tip window's current view node, wrapping
 * that node's view, index, content, xpath and page name in a new ViewElement before handing it to
 * showTagsFor.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.page.SafeTask;

class CircleTipTask extends SafeTask {
    private CircleTipWindow tipWindow;

    CircleTipTask(CircleTipWindow tipWindow) {
        this.tipWindow = tipWindow;
    }

    public void showTipOnNode() {

        Activity topActivity = CircleManager.getInstance().getActivity();
        // Skips quietly when no node is picked or no top activity is known.
        if (tipWindow.getViewNode() == null || topActivity == null) {
            return;
        }
        ViewElement newLevel = new ViewElement(null, tipWindow.getViewNode().mView,
                -2, 0, true, true,
                true,
                tipWindow.getViewNode().index, tipWindow.getViewNode().content, tipWindow.getViewNode().xpath, tipWindow.getViewNode().pageName, null, null);
        tipWindow.getTagsWindow().showTagsFor(newLevel);
    }

    @Override
    public void doWork() {
        showTipOnNode();
    }
}
