/*
 * Event handler that calls reset on each element it receives and leaves the filtering to the base
 * shouldHandle.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;

class ElementResetCallback extends EventHandler {
    private CircleManager owner;

    ElementResetCallback(CircleManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(ViewElement element) {
        element.reset();
    }
}
