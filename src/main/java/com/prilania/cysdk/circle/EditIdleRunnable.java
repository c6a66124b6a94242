/*
 * Runnable that keeps a CircleManager host and does no work when run.
 */
package com.prilania.cysdk.circle;

class EditIdleRunnable implements Runnable {


    private CircleManager host;

    EditIdleRunnable(CircleManager host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
