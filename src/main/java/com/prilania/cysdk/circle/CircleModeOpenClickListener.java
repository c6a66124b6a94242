/*
 * Click handler that opens the tag editor for the current page. It looks up or creates the page
 * tag for the circle manager's activity, shows an EditWindow for it through the circle manager,
 * and then dismisses the chooser dialog.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.view.View;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.data.ElementData;
import com.prilania.cysdk.data.TagStore;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CircleModeOpenClickListener implements View.OnClickListener {
    private CircleModeChooserDialog chooserDialog;

    CircleModeOpenClickListener(CircleModeChooserDialog chooserDialog) {
        this.chooserDialog = chooserDialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        EditWindow editorWindow = new EditWindow();
        Activity activity = chooserDialog.getCircleManager().getActivity();
        if (activity != null) {
            DeviceInfoCollector deviceInfoCollector = DeviceInfoCollector.getInstance();
            ElementData element = TagStore.getInstance().findOrCreatePageTag(deviceInfoCollector.getPackageName(), deviceInfoCollector.getPageName(activity),null);
            // A tag with an id already exists in the store, so the editor receives the result of
            // copy() instead of the instance the store returned.
            if (element.id != null) {
                element = element.copy();
            }
            editorWindow.initForElement(element, activity, null);
            chooserDialog.getCircleManager().showDialog(editorWindow, EditWindow.class.getName());
        }
        // Runs even when the activity is null, so the chooser closes every time; in that case no
        // editor is shown.
        chooserDialog.dismiss();
    }
}
