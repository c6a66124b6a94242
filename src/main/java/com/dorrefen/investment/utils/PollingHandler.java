/*
 * Runs a task repeatedly on an Android Handler, scheduling the next run a fixed delay after each
 * run. At most maxCount schedulings are allowed, and that count is shared by all tasks. Each task
 * is wrapped once, and the wrapper is stored in pollTasks so later calls reuse it and
 * removeCallbacks can find it. When the shared count reaches maxCount, the callback fires and the
 * count resets to zero instead of scheduling another run.
 */
package com.dorrefen.investment.utils;

import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class PollingHandler {
    /**
     * Shared by every task. It goes up by one on each successful schedule.
     */
    private int count;
    private int maxCount;
    private PollingCallback callback;
    private Handler handler;

    private Map<Runnable, Runnable> pollTasks = new HashMap<>();

    public PollingHandler(Handler handler, int maxCount, PollingCallback callback) {
        this.handler = handler;
        this.maxCount = maxCount;
        this.callback = callback;
    }

    public void post(Runnable task, long delay) {
        // Nothing runs immediately, but the wrapper still reschedules itself after each run.
        startPolling(task, delay, false);
    }

    public void startPolling(final Runnable task, final long delay, boolean runNow) {
        // With runNow set, the task runs synchronously on the caller's thread before the first
        // scheduling.
        if (runNow)
            task.run();

        Runnable pollTask = pollTasks.get(task);
        if (pollTask == null) {
            pollTask = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    schedulePoll(task, delay);
                }
            };
            pollTasks.put(task, pollTask);
        }

        // Worked example with maxCount 3: schedules happen at counts 0, 1 and 2. The fourth
        // attempt sees 3, fires onMaxCountReached, resets to 0 and schedules nothing, so the
        // polling stops.
        schedulePoll(task, delay);
    }

    public void stopPolling(Runnable task) {
        if (pollTasks.containsKey(task)) {
            // Only the pending wrapper is removed. The map entry and the shared count stay as they
            // were.
            handler.removeCallbacks(pollTasks.get(task));
        }
    }

    private void schedulePoll(Runnable task, long delay) {
        if (count >= maxCount) {
            callback.onMaxCountReached();
            count = 0;
        } else {
            Runnable pollTask = pollTasks.get(task);
            // Removing before posting keeps a repeated start from queueing two copies of the same
            // wrapper.
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, delay);
            Logger.d("polling: count = " + count++);
        }
    }

    public interface PollingCallback {

        void onMaxCountReached();

    }

}
