/*
 * Event handler that lets elements through the base filter and then ignores each one it receives.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.event.EventHandler;

class NoOpCallback extends EventHandler {
    private CircleManager owner;

    NoOpCallback(CircleManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(ViewElement element) {
    }

}
