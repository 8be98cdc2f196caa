/*
 * Gives a Duktape script engine JavaScript-style timers. setTimeout and setInterval schedule a
 * callback handle on one shared single-thread executor and return a new numeric id, which
 * clearTimeout and clearInterval use to cancel the task. When a task fires, it runs the JS
 * callback for that handle through Util. A timeout also deletes the callback afterwards, while an
 * interval keeps it. Ids come from a per-instance counter, so the first id is 1.
 */
package com.fenvilio.sdk;

import android.util.SparseArray;

import com.squareup.duktape.Duktape;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class Timers implements TimerInterface {
    private Duktape duktape;

    /**
     * Because the executor is static, every Timers instance shares one thread, and all callbacks
     * run on it rather than on the caller's thread.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private SparseArray<ScheduledFuture<?>> pendingTimeouts = new SparseArray<>();

    private int lastTimeout = 0;

    Timers(Duktape duktape) {
        this.duktape = duktape;
    }

    @Override
    public void clearInterval(final int id) {
        // An unknown or already cleared id finds nothing and is ignored. Both clear methods use
        // one id map, so either one cancels either kind of timer.
        ScheduledFuture<?> task = pendingTimeouts.get(id, null);
        if (task != null) {
            task.cancel(true);
            pendingTimeouts.remove(id);
        }
    }

    @Override
    public void clearTimeout(final int id) {
        ScheduledFuture<?> task = pendingTimeouts.get(id, null);
        if (task != null) {
            task.cancel(true);
            pendingTimeouts.remove(id);
        }
    }

    @Override
    public int setInterval(final String jsCallback, int interval) {
        lastTimeout++;
        // Math.max keeps the period at least 1 ms, since scheduleAtFixedRate rejects a zero
        // period; an interval of 0 or -5 first runs at once and then repeats every 1 ms.
        ScheduledFuture future = executor.scheduleAtFixedRate(new Interval(jsCallback), interval, Math.max(interval, 1), TimeUnit.MILLISECONDS);
        pendingTimeouts.put(lastTimeout, future);
        return lastTimeout;
    }

    @Override
    public int setTimeout(String callback, int timeout) {
        Timeout runnable = new Timeout(callback);
        lastTimeout++;
        ScheduledFuture future = executor.schedule(runnable, timeout, TimeUnit.MILLISECONDS);
        pendingTimeouts.put(lastTimeout, future);
        return lastTimeout;
    }

    class Interval implements Runnable {
        private String callbackId;

        Interval (String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void run() {
            Util.doCallback(duktape, callbackId, null, null);
        }

    }

    class Timeout implements Runnable {
        String callbackId;

        Timeout(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void run() {
            Util.onceCallback(duktape, this.callbackId, null, null);
        }

    }
}
