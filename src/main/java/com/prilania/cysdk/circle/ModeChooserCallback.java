/*
 * Event handler whose filter defers to the base shouldHandle and whose onEvent is empty, so the
 * elements it receives are left unchanged.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;

class ModeChooserCallback extends EventHandler {
    private CircleModeChooserDialog dialog;

    ModeChooserCallback(CircleModeChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldHandle(ViewElement element) {
        return super.shouldHandle(element);
    }

    @Override
    public void onEvent(ViewElement element){
    }


}
