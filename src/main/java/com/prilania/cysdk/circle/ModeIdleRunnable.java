/*
 * Runnable that keeps a CircleManager host and does no work when run.
 */
package com.prilania.cysdk.circle;

class ModeIdleRunnable implements Runnable {


    private CircleManager host;

    ModeIdleRunnable(CircleManager host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
