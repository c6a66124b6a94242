/*
 * Runnable that keeps a CircleManager host and does no work when run.
 */
package com.prilania.cysdk.circle;

class WindowIdleRunnable implements Runnable {


    private CircleManager host;

    WindowIdleRunnable(CircleManager host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
