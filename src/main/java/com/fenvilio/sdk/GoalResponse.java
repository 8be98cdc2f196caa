package com.fenvilio.sdk;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents metadata around the consequences of making an Execute call that included a goal item.
 */

public class GoalResponse {
    private String g;
    /**
     * Stays null when built from a code alone; acceptedValue then returns 0.0.
     */
    private HashMap<String, Double> rs;

    GoalResponse(String code) {
        g = code;
    }

    /**
     * Returns the response's goal code, used to associate this response with the reward that generated it
     * @return goal string
     */
    public String goalCode() { return g; }

    /**
     * Returns the credit, amount or reward associated with the given agent and goal.
     * @param agentCode agent who received reward
     * @return credit amount, or zero if none was recorded for the agent
     */
    public Double acceptedValue(String agentCode) {
        if (rs != null && rs.containsKey(agentCode)) { return rs.get(agentCode); }
        return 0.0;
    }

    GoalResponse(JSONObject json) {
        try {
            // { "g": "goal", "rs": [ { "a": "agent", "v": 10 }, ... ] }
            g = json.optString("g", null);
            rs = new HashMap<>();
            // A missing "rs" leaves an empty map; a bad entry keeps the entries before it.
            JSONArray rsitems = json.getJSONArray("rs");
            for (int i = 0; i < rsitems.length(); i++) {
                JSONObject rsobj = rsitems.getJSONObject(i);
                // A repeated agent keeps the last value.
                rs.put(rsobj.getString("a"), rsobj.getDouble("v"));
            }
        }
        catch (JSONException ex) {
            // do nothing
        }
    }
}
