package com.fenvilio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.squareup.duktape.Duktape;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance of a Fenvilio SDK Client.
 * <p>
 * The SDK loads a JavaScript package from the class resource "distro.js" and
 * runs it in an embedded Duktape engine.
 * <p>
 * Use {@code select(String agent)} to ask to be assigned to treatments, and
 * {@code reward(String goal)} to send rewards to the Fenvilio API servers.
 * <p>
 *     <strong>NOTE</strong>: This class logs status, errors, and warnings
 *     to the Android logcat system with the tag "Fenvilio".
 * </p>
 */
public class Fenvilio {
    /**
     * Set when the package cannot be read or does not define Fenvilio; Select and exec then
     * return defaults or null.
     */
    private boolean packageFailed = false;
    private List<String> traits = null;
    private String ip = null;
    private SharedPreferences prefs;

    private final Duktape duktape;
    /**
     * The harness exposes Java storage, network and timing to the JavaScript package; its
     * setLoaded counts down readyLatch.
     */
    private final HarnessInterface harness;

    /**
     * Counted down when the package reports that it has loaded
     */
    private final CountDownLatch readyLatch = new CountDownLatch(1);


    /**
     * Constructs a new Fenvilio API client
     * @param context Typically the current activity, required for accessing Persistence and Network.
     * @param apiKey ignored
     * @deprecated use {@link #Fenvilio(Context)}
     */
    @Deprecated
    public Fenvilio(Context context, String apiKey) { this(context); }


    /**
     * Constructs a new Client.
     * @param context current application context, typically an Activity
     */
    @SuppressWarnings("deprecation")
    public Fenvilio(Context context)  {
        // allow network access on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        // The policy applies only to the thread running this constructor, usually the main thread,
        // where exec and harness calls block on network results.
        StrictMode.setThreadPolicy(policy);
        // Must be assigned before init(), which hands it to BeaconThread.init.
        prefs = context.getSharedPreferences("com.fenvilio.sdk.Preferences", Context.MODE_PRIVATE);

        duktape = Duktape.create();
        // Created before the package is read because init() registers it in the JavaScript
        // environment.
        harness = new Fenvilio.BaseHarness(this);


        harness.log("Reading package file...");
        // A missing resource gives null; the resulting exception is caught below and marks the
        // package failed.
        URL url = Fenvilio.class.getResource("distro.js");
        try {
            String pkg = Util.readAll(url.openStream());
            init(pkg, harness);
        }
        catch (java.lang.Exception ex) {
            harness.log(String.format("Fatal: readFile failed %s", ex.getLocalizedMessage()));
            packageFailed = true;
        }
    }


    /**
     * Constructs a client that runs the given package against a mock harness.
     */
    Fenvilio(String pkg, MockHarness harness) {
        duktape = Duktape.create();
        this.harness = harness;
        // The mock needs this back-reference to reach duktape for callbacks and readyLatch for
        // setLoaded.
        harness.api = this;
        init(pkg, harness);
    }


    private static long minutes(int count) {
        // Multiplies in int before widening, so count must stay at or below 35791; e.g. minutes(5)
        // = 300000, hours(2) = 7200000.
        return count * 60000;
    }

    private static long hours(int count) {
        return minutes(count) * 60L;
    }


    @SuppressWarnings("deprecation")
    private void init(String pkg, HarnessInterface harness) {
        // A null or empty package is not evaluated; the globals check below then fails and marks
        // the package failed.
        if (pkg == null || pkg.length() <= 0) {
            Log.d("Fenvilio", "init() refusing to load a null package.");
        } else {
            Log.d("Fenvilio", String.format("init() loading %d bytes in package content", pkg.length()));
            // console.log arguments are converted with String and joined with single spaces before
            // reaching the native Console.
            duktape.set("__nativeConsole__", ConsoleInterface.class, new Console());
            duktape.evaluate("var g = (function(){return this})(); g.console = { log: function(){  g.__nativeConsole__.log(Array.prototype.slice.call(arguments, 0).map(String).join(' '));} };");
            duktape.set("__nativeTimers__", TimerInterface.class, new Timers(duktape));
            // Callbacks are stored in g.__callbacks__ under a random "CB" id and only the id
            // crosses to Java; g.__callbacks__ must exist when setTimeout or setInterval is
            // called.
            duktape.evaluate("var g = (function(){return this;})();g.setTimeout = function(cb,ms) { var id = 'CB' + Math.random(); g.__callbacks__[id] = cb; return g.__nativeTimers__.setTimeout(id, ms); };g.clearTimeout = g.__nativeTimers__.clearTimeout;g.setInterval = function(cb,ms) { var id = 'CB' + Math.random(); g.__callbacks__[id] = cb; return g.__nativeTimers__.setInterval(id, ms); };g.clearInterval = g.__nativeTimers__.clearInterval;");
            // Registered before the package runs so the package's top-level code can call harness
            // methods.
            duktape.set("harness", HarnessInterface.class, harness);
            harness.log("Calling evaluate(packageBytes)");
            duktape.evaluate(pkg);
        }

        // This is a substring test on the comma-joined global names, so any global whose name
        // contains "Fenvilio" passes.
        String globals = (String) duktape.evaluate("var g = (function(){return this})(); Object.keys(g).join(',');");
        if (!globals.contains("Fenvilio")) {
            Log.e("Fenvilio", "Fatal: Package script did not put Fenvilio into JS environment.");
            Log.d("Fenvilio", String.format("Globals: %s", globals));
            packageFailed = true;
        }

        // start persistent queue
        BeaconThread.init(prefs);
    }


    /**
     * The Exec method provides the most general access to the suite of inter-related Fenvilio services. Employ
     * Exec when you wish to use multiple features (agent selection, rewards) in a single request.
     * Exec combines multiple requests for offer choices and rewards into a single operation.
     * <p>
     * The request argument to Exec is a JSON array that bundles together one or more agent
     * ('a') and/or goal ('g') items to handle.
     * </p>
     * <p>
     * Traits and the session IP, if set, are sent with the request.
     * </p>
     * @param request JSON request object
     * @return Response JSON
     */
    public ExecResponse Exec(final JSONArray request) {
        // A null from exec still yields an ExecResponse, with empty selections and rewards.
        return new ExecResponse(exec(request));
    }


    /**
     * Selects treatment for given agent and returns the selection response.  Equivalent to calling Exec with a single-
     * element request array with an 'a' agent item.
     * @param agentCode agent to select (call with listAgents())
     * @return The choice's code is set to the default {@code A} in the event of an error.
     */
    public SelectResponse Select(final String agentCode) {
        // Returned unchanged when the package failed or the request could not be built: treatment
        // "A", policy "f".
        SelectResponse choice = new SelectResponse(agentCode, "A", "f" /* fixed */);

        if (packageFailed) { return choice; }
        JSONArray fetchSelection = new JSONArray();

        try {
            fetchSelection.put(new JSONObject().put("a", agentCode));
            ExecResponse resp = Exec(fetchSelection);
            if (resp != null)
            {
                choice = resp.getSelection(agentCode);
            }
            else
            {
                Log.e("Fenvilio", String.format("exec(%s) returned null.", fetchSelection.toString()));
            }
        }
        catch (JSONException ex) {
            Log.e("Fenvilio", String.format("Agent code: '%s' could not be formatted in request JSON.", agentCode));
        }

        return choice;
    }

    /**
     * <p>
     * Call to notify Fenvilio that a particular GoalCode has been observed, with a value of 1.
     * </p>
     * @param code Goal code to report to Fenvilio logs
     */
    public void reward(final String code) { Reward(code); }

    /**
     * Reports the goal with the value 1.
     */
    public GoalResponse Reward(final String code) { return Reward(code, 1); }


    public void reward(final String code, final double amount) { Reward(code, amount); }

    /**
     * <p>
     * Call to notify Fenvilio that a particular GoalCode has been observed with the given amount.
     * </p>
     * @param code Goal code to report
     * @param amount Amount, revenue, or reward (can be 0 or 1)
     */
    public GoalResponse Reward(final String code, double amount) {
        JSONArray request = new JSONArray();
        try {
            request.put(new JSONObject().put("g", code).put("v", amount));
            ExecResponse response = Exec(request);
            // Exec never returns null; a goal missing from the response yields an empty
            // GoalResponse.
            return response.getReward(code);
        }
        catch (JSONException ex) {
            Log.e("Fenvilio", String.format("Goal code: '%s' could not be formatted inside a JSON object.", code));
        }
        // invalid reward param for server
        return new GoalResponse(code);
    }


    /**
     * <p>
     * Clears any pending traits, the current session IP and session storage.
     * </p>
     */
    public void clearSession() {
        clearSessionIP();
        clearSessionTraits();
        // Goes through the harness so JavaScript and Java clear the same session storage.
        duktape.evaluate("var g = (function(){return this})(); g.harness.sess_del();");
    }


    /**
     * Clears the session IP.
     */
    public void clearSessionIP() { ip = null; }


    /**
     * <p>
     * Clears any pending traits to be sent along with future requests.
     * </p>
     */
    public void clearSessionTraits() {
        traits = null;
    }


    /**
     * Runs the given request array through the JavaScript ClientApi's do_exec, passing along
     * the session traits and IP if set.  Waits up to 3 seconds for the package to finish loading.
     * @param request JSON request object encoded for JavaScript API
     * @return Response JSON, or null if the package failed to load or the request failed
     */
    public JSONObject exec(final JSONArray request) {
        if (packageFailed) { return null; }
        JSONObject response = null;
        try {
            // wait up to 3 secondes for initialization to finish
            readyLatch.await(3000, TimeUnit.MILLISECONDS);
            String reqString = request.toString();
            Log.d("Fenvilio", String.format("exec: %s", reqString));
            JSONObject content = new JSONObject();
            if (traits != null)
            {
                JSONArray traitArray = new JSONArray(traits);

                content.put("traits", traitArray);
            }
            if (ip != null)
            {
                content.put("ip", ip);
            }
            String apiArgsJson = content.toString();
            // JSON text is spliced straight into the script; valid JSON is a valid JavaScript
            // expression. A new ClientApi is built per call.
            response = new JSONObject((String) duktape.evaluate(
                    "var g = (function(){return this})(); " +
                            "var api = new g.Fenvilio.ClientApi(" + apiArgsJson + "); " +
                            "JSON.stringify(api.do_exec(" + reqString + "));"
            ));
        }
        catch (JSONException ex) {
            Log.e("Fenvilio", "JSONException in exec(): " + ex.getLocalizedMessage());
        }
        catch (InterruptedException ex) {
            Log.e("Fenvilio", "Interrupted waiting for readyLatch");
        }
        return response;
    }


    /**
     * Returns the version of the ClientApi distribution.
     * @return Version String
     */
    public String getDistroVersion() {
        return (String) duktape.evaluate(
                "var g = (function(){return this})(); " +
                        "new g.Fenvilio.ClientApi().version()");
    }


    /**
     * Returns a list of the agent keys which may be passed to select() and reward().
     * @return String List of agent codes, or empty list
     */
    public List<String> listAgents()  {
        JSONObject result;
        List<String> list = new ArrayList<String>();
        if (packageFailed) { return list; }
        try
        {
            // Expects an object keyed "0", "1", …; reading stops at result.length(), so keys must
            // run contiguously from 0. Any parse failure leaves the list empty.
            result = new JSONObject((String) duktape.evaluate(
                    "var g = (function(){return this})(); " +
                            "JSON.stringify(new g.Fenvilio.ClientApi().listAgents());"
                    ));
            for (int i=0;i<result.length();i++)
            {
                list.add(result.getString(Integer.toString(i)));
            }
        } catch (JSONException ex)
        {
            Log.e("Fenvilio", "Failed to parse response to listAgents()" + ex.getLocalizedMessage());
        }
        return list;
    }


    /**
     * Selects a treatment for the given agent code and returns the treatment code.  Simplified form of {@link #Select(String)}
     * @param agentCode agent to select
     * @return Treatment code (e.g. "A", "B", "Foo")
     */
    public String select(final String agentCode) {
        return Select(agentCode).getCode();
    }


    /**
     * Sets the visitor IP address sent along with future requests.
     * @param value IP address
     */
    public void setSessionIP(final String value) { ip = value; }

    /**
     * <p>
     * Sets the traits to be sent along with future requests, replacing any previous traits.
     * </p>
     * @param traits Vararg list of trait strings to send with each API call in this client's session
     */
    public void setSessionTraits(String... traits) {
        // Replaces rather than appends; calling with no arguments sends an empty traits array,
        // unlike clearSessionTraits which sends none.
        this.traits = new LinkedList<>();
        for (String trait: traits)
        {
            this.traits.add(trait);
        }
    }

    /**
     * Appends a trait to be sent along with future requests.
     * @param trait string to send with each API call from this client
     */
    public void addSessionTrait(String trait)
    {
        if (traits == null) { traits = new LinkedList<>(); }
        traits.add(trait);
    }

    /**
     * Harness which logs and records every call instead of using the network or storage.
     */
    private static class MockHarness implements HarnessInterface {
        /**
         * Must be set before the package runs, since callbacks and setLoaded go through it.
         */
        Fenvilio api;
        final Map<String, String> persisted = new HashMap<>();
        final Map<String, String> callbacks = new HashMap<>();
        String session = "{}";
        String lastBeaconUrl = null;
        String nextHttpResponse = null;
        String lastHttpUrl = null;
        String nextLoadResponse = null;
        String lastLoadUrl = null;
        boolean isLoaded = false;

        @Override
        public void beacon(String href) {
            log(String.format("beacon('%s')", href));
            lastBeaconUrl = href;
        }

        @Override
        public int getTimestamp() {
            // Seconds since the epoch, truncated to int.
            int timestamp = (int) (System.currentTimeMillis()/1000);
            log(String.format(Locale.getDefault(), "getTimestamp() -> %d", timestamp));
            return timestamp;
        }

        @Override
        public int getTimezoneOffset() {
            // Raw offset in seconds, ignoring daylight saving; e.g. UTC-5 gives -18000.
            int offset = Calendar.getInstance().getTimeZone().getRawOffset() / 1000;
            log(String.format(Locale.getDefault(), "getTimezoneOffset() -> %d", offset));
            return offset;
        }

        @Override
        public void http(String action, String uri, int timeout, String callbackInstance) {
            log(String.format(Locale.getDefault(), "http('%s', '%s', %d, '%s')", action, uri, timeout, callbackInstance));
            lastHttpUrl = uri;
            callbacks.put(callbackInstance, nextHttpResponse);
            // The callback fires synchronously with the queued response, which is then cleared so
            // each canned response is used once.
            Util.onceCallback(api.duktape, callbackInstance, null, nextHttpResponse);
            nextHttpResponse = null;
        }

        @Override
        public void load(String uri, int timeout, String callbackInstance) {
            log(String.format(Locale.getDefault(), "load('%s', %d, '%s')", uri, timeout, callbackInstance));
            lastLoadUrl = uri;
            callbacks.put(callbackInstance, nextLoadResponse);
            Util.onceCallback(api.duktape, callbackInstance, null, nextLoadResponse);
            nextLoadResponse = null;
        }

        @Override
        public void log(String... message) {
            for (String line : message) {
                Log.d("Fenvilio", "MockHarness.log: " + line);
            }
        }

        @Override
        public void persist(String key, String val) {
            log(String.format("persist('%s', '%s')", key, val));
            persisted.put(key, val);
        }

        @Override
        public void sess_del() {
            log("sess_del()");
            session = "{}";
        }

        @Override
        public String sess_get() {
            log(String.format("sess_get() -> %s", session));
            return session;
        }

        @Override
        public void sess_set(String val) {
            log(String.format("sess_set('%s')", val));
            session = val;
        }

        @Override
        public void setLoaded(boolean loaded) {
            log(String.format("setLoaded(%b)", loaded));
            isLoaded = loaded;
            // Counts down whatever the flag, releasing any exec waiting on readyLatch.
            api.readyLatch.countDown();
        }

        @Override
        public String st_get() {
            log("st_get()");
            return null;
        }

        @Override
        public void unpersist(String key, String result) {
            String value = persisted.get(key);
            log(String.format("unpersist('%s') -> %s", key, value));
            callbacks.put(result, value);
            Util.onceCallback(api.duktape, result, null, value);
        }
    }

    /**
     * Inner class so it can use the outer prefs, duktape and readyLatch directly.
     */
    private class BaseHarness implements HarnessInterface {
        /**
         * Session JSON lives under its own key in the same preferences file that persist() writes
         * to.
         */
        private final String prefName = "com.fenvilio.sdk.Session" ;
        private final Fenvilio api;

        BaseHarness(Fenvilio fenvilio) {
            api = fenvilio;
        }

        @Override
        public void setLoaded(boolean loaded) {
            log(String.format("setLoaded(%b)", loaded));
            // Counts down whatever the flag; the latch opens on the first call and later calls
            // have no effect.
            readyLatch.countDown();
        }

        @Override
        public void beacon(String href) {
            log(String.format("BeaconThread.enqueue: %s", href));
            BeaconThread.enqueue(href);
        }

        @Override
        public void http(String action, String uri, int timeout, String callbackInstance) {
            Log.d("Fenvilio", String.format("BaseHarness.http START %s %s %s", callbackInstance, action, uri));
            try {
                DownloadTask dl = new DownloadTask(action, new URI(uri).toURL(), timeout);
                // Blocks the calling thread up to timeout ms, including time queued behind other
                // serial tasks; a timeout lands in the catch below.
                String result = dl.get(timeout, TimeUnit.MILLISECONDS);
                Log.d("Fenvilio", String.format(Locale.getDefault(), "BaseHarness.http RESULT %s %d", callbackInstance, (result != null) ? result.length() : 0));
                Util.onceCallback(duktape, callbackInstance, null, result);
            }
            catch (Exception ex) {
                // The error message is passed as the first callback argument, with no result.
                Util.onceCallback(duktape, callbackInstance, ex.getMessage(), null);
            }
        }

        @Override
        public void load(String uri, int timeout, String callbackInstance) {
            // load is a plain GET using the same timeout and callback handling.
            http("GET", uri, timeout, callbackInstance);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void log(String... message) {
            Log.d("Fenvilio", "Harness.log " + Util.join(" ", message));
        }

        @Override
        public void persist(String key, String val) {
            Log.d("Fenvilio", String.format("persist: %s %d bytes", key, val.length()));
            prefs.edit().putString(key, val).apply();
        }

        @Override
        public void sess_del() {
            log("sess_del()");
            // Writes "{}" rather than removing the key, matching sess_get's default.
            sess_set("{}");
        }

        @Override
        public String sess_get() {
            // Falls back to "{}" so the package always receives a JSON object.
            String val = prefs.getString(prefName, "{}");
            log(String.format("sess_get: %s", val));
            return val;
        }

        @Override
        public void sess_set(String val) {
            log(String.format("sess_set: %s", val));
            prefs.edit().putString(prefName, val).apply();
        }

        @Override
        public String st_get() {
            return null;
        }

        @Override
        public int getTimestamp() {
            return (int) (System.currentTimeMillis()/1000);
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public int getTimezoneOffset() {
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            return tz.getRawOffset() / 1000;
        }

        @Override
        public void unpersist(String key, String result) {
            String value = prefs.getString(key, null);
            int len = (value != null) ? value.length() : 0;
            log(String.format(Locale.getDefault(), "unpersist: %s %d bytes", key, len));
            // A missing key passes null as the value.
            Util.doCallback(duktape, result, null, value);
        }
    }

}
