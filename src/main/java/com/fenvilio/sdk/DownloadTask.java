/*
 * Runs one request on a background thread and hands back the response body as the task result. The
 * constructor starts the task at once on the serial executor, so callers only wait with get(). The
 * timeout and request method apply only when the connection is HTTP, and any failure is logged and
 * returns an empty string.
 */
package com.fenvilio.sdk;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Background download task that joins the serial AsyncTask executor as soon as it is constructed.
 * <p>
 * Usage:
 *    DownloadTask task = new DownloadTask("GET", url, timeout);
 *    String responseBody = task.get(5000, TimeUnit.MILLISECONDS);
 */

class DownloadTask extends AsyncTask<URL, Void, String> {

    private final int timeout;
    private final String method;

    DownloadTask(String action, URL uri, int timeout) {
        this.timeout = timeout;
        this.method = action;    // GET/POST etc
        // Both fields are set before this call because doInBackground reads timeout and method.
        executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, uri); // join the queue immediately
    }

    @Override
    protected String doInBackground(URL... uri) {
        // Null comes back only when no URL was passed.
        if (uri.length < 1) { return null; };
        String dataUri = uri[0].toString();
        String result = "";
        try {
            Log.d("Fenvilio", String.format("DownloadTask opening connection to %s", dataUri));
            URLConnection conn = uri[0].openConnection();
            HttpURLConnection http;
            try
            {
                http = (HttpURLConnection) conn;
                http.setConnectTimeout(timeout);
                http.setRequestMethod(method);
            }
            catch (ClassCastException ex) {
                Log.d("Fenvilio", "DownloadTask URLConnection cannot be cast to HttpURLConnection, ignoring timeout and request method");
            }

            Log.d("Fenvilio", String.format("DownloadTask('%s') reading response...", dataUri));
            // conn and http are the same object, so the timeout and method set above still apply.
            result = Util.readAll(conn.getInputStream());
            Log.d("Fenvilio", String.format("DownloadTask complete (%d bytes).", result.length()));
        }
        catch (Exception ex) {
            // Any exception, including a connect timeout, leaves result as the empty string.
            Log.e("Fenvilio",String.format("DownloadTask failed: '%s'", ex.getMessage()));
            Log.e("Fenvilio", Util.join("\n", ex.getStackTrace()));
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.d("Fenvilio",String.format("DownloadTask onPostExecute (%d total bytes)", result.length()));
    }
}
