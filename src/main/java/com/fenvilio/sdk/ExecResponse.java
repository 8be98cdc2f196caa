package com.fenvilio.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response from {@code Fenvilio::exec()}.
 */
public class ExecResponse {
    private HashMap<String, SelectResponse> sels;
    private HashMap<String, GoalResponse> rewards;
    private List<String> traits;

    /**
     * A null json leaves all collections empty, so lookups return defaults.
     */
    public ExecResponse(JSONObject json) {
        sels = new HashMap<>();
        rewards = new HashMap<>();
        traits = new ArrayList<>();
        if (json == null) { return; }
        try {
            // "items" is required; without it nothing is parsed, not even traits.
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // An item with both "a" and "g" counts only as a selection; a repeated code keeps
                // the last item.
                if (item.has("a")) {
                    sels.put(item.getString("a"), new SelectResponse(item));
                } else if (item.has("g")) {
                    rewards.put(item.getString("g"), new GoalResponse(item));
                }
            }
            // optional trait responses
            if (json.has("traits")) {
                JSONArray jstraits = json.getJSONArray("traits");
                for (int i = 0; i < jstraits.length(); i++)
                {
                    // Traits are parsed only after all items succeed, so an item error leaves
                    // traits empty.
                    traits.add(jstraits.getString(i));
                }
            }
        }
        catch (JSONException ex) {
            // keep whatever was parsed so far
        }
    }

    /**
     * Returns the GoalResponse object for the goal if it was part of the associated Execute API call.
     * @param goal Goal code to check
     * @return GoalResponse object, or an empty one for the goal code if it was not part of the call
     */
    public GoalResponse getReward(String goal) {
        if (rewards != null && rewards.containsKey(goal)) { return rewards.get(goal); }
        return new GoalResponse(goal);
    }

    /**
     * Returns the SelectResponse object for the agent if it was part of the associated Execute API call.
     * @param agent Agent code to check
     * @return SelectResponse object, or a default "A" selection with policy "x" if it was not part of the call
     */
    public SelectResponse getSelection(String agent) {
        if (sels != null && sels.containsKey(agent)) { return sels.get(agent); }
        // Policy "x" marks an agent absent from the response, distinct from the "f" that Select
        // returns when no request is made.
        return new SelectResponse(agent, "A", "x");
    }

    /**
     * Returns the internal list, so changes made by callers show up here.
     */
    public List<String> getTraits() { return traits;}
}
