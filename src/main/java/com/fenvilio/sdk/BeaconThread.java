package com.fenvilio.sdk;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Manages execution of a queue of background HTTP tasks which GET beacon URLs
 * of the Fenvilio API server.
 */

class BeaconThread {
    /**
     * Guards init so only its first call loads the saved queue; later calls do nothing.
     */
    private static boolean initStarted;
    private static boolean initComplete;


    /**
     * Internal job queue
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    /**
     * List of beacon targets which most recent attempted and has not completed.  Used to persist incomplete
     * jobs between application sessions.
     */
    private static ConcurrentSkipListSet<String> queued;


    /**
     * Reference to the Fenvilio preferences object, used to persist the queue between application sessions.
     */
    private static SharedPreferences prefs;


    /**
     * Key in the prefs object used to store the queued beacons
     */
    private static String prefName = "";


    /**
     * Adds the provided URL to a queue maintained by an internal executor, which attempts to connect with the given
     * URL until it meets success.  The queue is serialized to the device's preferences storage
     * after each operation to preserve its state between application lifecycles.  This method can be thought of as
     * a sort of "beacon" function (similar to the web standard) but with guaranteed delivery.
     * @param target a valid URL to GET.
     */
    @SuppressWarnings("deprecation")
    static void enqueue(String target) {
        // init must run before enqueue, since queued and prefs stay null until then.
        try {
            //Don't allow key clash in the queue by checking if the concurrent set can take the new item.  May be a no-op.
            if (queued.add(target))
            {
                executor.execute(new Task(target));
                // The whole set is rewritten after each add so a pending beacon survives a
                // restart; apply() writes asynchronously.
                prefs.edit().putStringSet(prefName, queued).apply();
            }

        }
        catch (MalformedURLException ex)
        {
            queued.remove(target);
            Log.e("Fenvilio", String.format("Cannot beacon to invalid URL: %s", target));
        }
    }


    /**
     * Initializes the persistent queue.  Loads the previous queue of job items (if any) from the
     * shared pref object, and executes the jobs.  The task's completion method (onComplete)
     * takes care of storing the queue after jobs complete.
     */
    static void init(SharedPreferences savedPrefs) {
        if (!initComplete && !initStarted) {
            initStarted = true;
            prefs = savedPrefs;
            prefName = "com.fenvilio.sdk.BeaconQueue";
            // A null default distinguishes "nothing saved" from a saved empty set.
            Set<String> data = prefs.getStringSet(prefName, null);
            queued = new ConcurrentSkipListSet<>();
            if (data != null)
            {
                // Restored targets go into queued before their tasks run, so onComplete can find
                // and remove them.
                queued.addAll(data);
                for (String target: data)
                {
                    try {
                        executor.execute(new Task(target));
                    }
                    catch (MalformedURLException e)
                    {
                        Log.e("Fenvilio", String.format("BeaconThread.init(): %s", e.getMessage()));
                    }
                }
            }
            initComplete = true;
        }
    }


    /**
     * Task represents a single URL fetch job which will attempt to load the target URL until success,
     * and either discard itself after successful retrieval or reschedule itself after failure.
     */
    private static class Task implements Runnable {
        URL url;
        Date lastRetry;
        int retryCount = 0;
        /**
         * Each failure doubles this before scheduling: retries wait 20, 40, 80 ms and so on, and
         * from the 13th retry on always 60000 ms.
         */
        int lastDelay = 10; // try immediately, then backoff
        Task(String target) throws MalformedURLException {
            try {
                Log.d("Fenvilio", "creating new BeaconTask");
                url = new URI(target).toURL();
            }
            catch (URISyntaxException ex) {
                throw new MalformedURLException(ex.getMessage());
            }
        }

        private String readAll(InputStream in) {
            // "\\A" matches only at the start of input, so next() returns the whole stream; an
            // empty stream yields "".
            Scanner s = new Scanner(in).useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }

        /**
         * Should attempt to call this job's operation (fetch the URL), and throw an exception if it does not
         * complete successfully.
         * @throws IOException
         */
        void onAttempt() throws IOException {
            // For HTTP URLs, getInputStream throws IOException on an error status, so server
            // errors are retried like network failures.
            URLConnection router = url.openConnection();
            try (InputStream in = router.getInputStream()) {
                String html = readAll(in);
                Log.d("Fenvilio", String.format("Beacon response: %s", html));
            }
        }

        /**
         * Called when this job's attempt has succeeded. Removes itself from persistent memory.
         */
        void onComplete() {
            Log.d("Fenvilio", String.format("BeaconThread.onComplete %s", url.toString()));
            // Removal matches only if url.toString() reproduces the exact string that was
            // enqueued.
            if (!queued.remove(url.toString())) {
                Log.e("Fenvilio", String.format("BeaconThread failed to remove complete job %s from persistent job queue", url.toString()) );
            }
            else
            {
                prefs.edit().putStringSet(prefName, queued).apply();
            }
        }

        @Override
        public void run() {
            try {
                onAttempt();
                // Reached only when the attempt threw nothing, so only a successful fetch leaves
                // the persisted queue.
                onComplete();
            }
            catch (IOException ex) {
                // The same Task object is rescheduled, so retryCount and lastDelay accumulate
                // across attempts; the log shows the new delay.
                scheduleRetry();
                Log.d("Fenvilio", String.format("beacon('%s') failed: '%s' after %d attempts, will retry in %d ms.",
                        url.toString(), ex.getMessage(), retryCount, lastDelay));
            }
        }

        /**
         * Reschedules this job on the internal queue, if it fails using exponential back-off up to 60 seconds.
         */
        void scheduleRetry()
        {
            lastRetry = new Date();
            retryCount++;
            lastDelay = Math.min(60000, lastDelay * 2); //delay up to 1 minute (60,000 ms)
            // The executor has one thread, so a retry waits behind other beacons and a task never
            // runs concurrently with itself.
            executor.schedule(this, lastDelay, TimeUnit.MILLISECONDS);
        }
    }
}
