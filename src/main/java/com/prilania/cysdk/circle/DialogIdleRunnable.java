/*
 * Runnable that keeps a CircleManager host and does no work when run.
 */
package com.prilania.cysdk.circle;

class DialogIdleRunnable implements Runnable {


    private CircleManager host;

    DialogIdleRunnable(CircleManager host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
