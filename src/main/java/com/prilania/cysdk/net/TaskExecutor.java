/*
 * Runs SDK background work on one shared pool of ten scheduled threads. execute always delays the
 * task by 100 ms, while post can also run it at once.
 */
package com.prilania.cysdk.net;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);

    public static void post(Runnable task, boolean isDelay) {
        if (isDelay) {
            scheduler.schedule(task, 100, TimeUnit.MILLISECONDS);
        } else {
            scheduler.execute(task);
        }
    }

    public static void execute(Runnable task) {
        post(task, true);
    }

}
