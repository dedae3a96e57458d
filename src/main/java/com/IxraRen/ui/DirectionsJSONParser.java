package com.IxraRen.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a Google Directions reply: the first route's encoded overview polyline, and how many of
 * its warnings and steps mention tolls.
 */
public class DirectionsJSONParser {
    private int mHasTollRoads;

    /**
     * Returns routes[0].overview_polyline.points, or null when the reply has no route.
     */
    public String parse(JSONObject jObject) {
        mHasTollRoads = 0;
        try {
            JSONObject route = jObject.getJSONArray("routes").getJSONObject(0);
            JSONArray warnings = route.optJSONArray("warnings");
            for (int i = 0; warnings != null && i < warnings.length(); i++) {
                if (warnings.getString(i).toLowerCase().contains("toll"))
                    mHasTollRoads++;
            }
            JSONArray legs = route.optJSONArray("legs");
            for (int i = 0; legs != null && i < legs.length(); i++) {
                JSONArray steps = legs.getJSONObject(i).optJSONArray("steps");
                for (int j = 0; steps != null && j < steps.length(); j++) {
                    if (steps.getJSONObject(j).optString("html_instructions").toLowerCase().contains("toll road"))
                        mHasTollRoads++;
                }
            }
            return route.getJSONObject("overview_polyline").getString("points");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getHasTollRoads() {
        return mHasTollRoads;
    }
}
