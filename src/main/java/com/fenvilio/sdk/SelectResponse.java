package com.fenvilio.sdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returned by {@code Fenvilio::select(String agentCode)} to describe the Fenvilio API's selection choice
 * for the particular agent/treatment group pair.
 */
public class SelectResponse {
    private String a;
    private String c;
    private String p;
    private HashMap<String, String> meta;

    /**
     * meta starts empty here, so getMeta returns null for any key.
     */
    SelectResponse(String agent, String code, String policy) {
        meta = new HashMap<>();
        a = agent;
        c = code;
        p = policy;
    }

    /**
     * Returns the agent code representing the present treatment
     */
    public String getAgent() { return a; }

    /**
     * Returns the name of the treatment, typically 'A' or 'B' in binary feature flags,
     * or a category name in some instances
     */
    public String getCode() { return c; }

    /**
     * Returns the value of the named attribute in the treatment's metadata
     * @param key
     * @return Value associated with the provided key
     */
    public String getMeta(String key) { return meta.get(key); }

    /**
     * Returns the name of how the choice was made, e.g. "bot" for 'b'; unknown codes are returned as is.
     */
    public String getPolicy() {
        // A null p matches no case and is returned as is.
        switch (p == null ? "" : p) {
            case "r": return "random";
            case "s": return "sticky";
            case "a": return "adaptive";
            case "f": return "fixed";
            case "b": return "bot";
            case "c": return "control";
            case "x": return "none";
            case "p": return "paused";
            default: return p;
        }
    }

    /**
     * Fields are read in order c, a, p, then md; a missing one leaves the rest unset.
     */
    SelectResponse(JSONObject json) {
        // meta is created before parsing, so a missing field still leaves it empty rather than null.
        meta = new HashMap<>();
        try {
            // { "c": "A", "a": "agent", "p": "r", "md": {} }
            c = json.getString("c");
            a = json.getString("a");
            p = json.getString("p");
            JSONObject jsmeta = json.getJSONObject("md");
            Iterator<String> jsKeys = jsmeta.keys();
            while (jsKeys.hasNext()) {
                String key = jsKeys.next();
                meta.put(key, jsmeta.getString(key));
            }
        }
        catch (JSONException ex) {
            // do nothing
        }
    }
}
