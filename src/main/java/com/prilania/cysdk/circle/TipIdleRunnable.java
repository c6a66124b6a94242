/*
 * Runnable that keeps a CircleManager host and does no work when run.
 */
package com.prilania.cysdk.circle;

class TipIdleRunnable implements Runnable {


    private CircleManager host;

    TipIdleRunnable(CircleManager host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
