/*
 * Implements Reportable and keeps a reference to the CircleManager; it declares no methods of its
 * own.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.Reportable;

class HostCallback implements Reportable {
    private CircleManager circleManager;

    HostCallback(CircleManager circleManager) {
        this.circleManager = circleManager;
    }
}
