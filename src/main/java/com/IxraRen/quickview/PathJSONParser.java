/*
 * Reads routes out of a Directions reply in two ways. The constructor keeps the reply's routes
 * array and picks the short route once. The getters then look up route i in that array and give ""
 * when a route or field is absent. parse strictly reads the object it is given and decodes each
 * step's polyline into points, so any missing field there throws JSONException.
 */
package com.IxraRen.quickview;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Directions reply. Route i of parse() is route i of the getters; the short route
 * is the one with the smallest total distance.
 */
public class PathJSONParser {
    private final JSONArray mRoutes;
    /**
     * Stays -1 when there are no routes, so isShortRoute is then false for every index from 0 up.
     */
    private int mShortRoute = -1;

    public PathJSONParser(JSONObject jObject) {
        JSONArray routes = jObject.optJSONArray("routes");
        mRoutes = routes != null ? routes : new JSONArray();
        long shortest = Long.MAX_VALUE;
        for (int i = 0; i < mRoutes.length(); i++) {
            long distance = 0;
            JSONArray legs = route(i).optJSONArray("legs");
            for (int l = 0; legs != null && l < legs.length(); l++) {
                JSONObject d = legs.optJSONObject(l).optJSONObject("distance");
                // Sums the meter values of all legs, and a leg without a distance adds 0: legs of
                // 5000 and 2000 give 7000, shorter than a one-leg route of 8000.
                distance += d != null ? d.optLong("value") : 0;
            }
            // The comparison is strict, so on a tie the earlier route stays the short one.
            if (distance < shortest) {
                shortest = distance;
                mShortRoute = i;
            }
        }
    }

    /**
     * Every route as its list of points, each point a map with "lat" and "lng".
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray legs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int l = 0; l < legs.length(); l++) {
                JSONArray steps = legs.getJSONObject(l).getJSONArray("steps");
                for (int s = 0; s < steps.length(); s++) {
                    String points = steps.getJSONObject(s).getJSONObject("polyline").getString("points");
                    // Points of consecutive steps and legs are appended in order into one flat
                    // path per route.
                    for (LatLng point : PolyUtil.decode(points)) {
                        HashMap<String, String> node = new HashMap<>();
                        node.put("lat", Double.toString(point.latitude));
                        node.put("lng", Double.toString(point.longitude));
                        path.add(node);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    public boolean isShortRoute(int i) {
        return i == mShortRoute;
    }

    public String getDistance(int i) {
        return legText(i, "distance");
    }

    public String getDuration(int i) {
        return legText(i, "duration");
    }

    public String getVia(int i) {
        return route(i).optString("summary");
    }

    public String getOverview_Polyline(int i) {
        JSONObject overview = route(i).optJSONObject("overview_polyline");
        return overview != null ? overview.optString("points") : "";
    }

    private JSONObject route(int i) {
        JSONObject route = mRoutes.optJSONObject(i);
        // An out-of-range index or a non-object entry reads as an empty object, which makes every
        // getter return "".
        return route != null ? route : new JSONObject();
    }

    private String legText(int i, String name) {
        JSONArray legs = route(i).optJSONArray("legs");
        // Only the first leg is read, so a route with several legs shows that leg's text, not a
        // total.
        JSONObject leg = legs != null ? legs.optJSONObject(0) : null;
        JSONObject value = leg != null ? leg.optJSONObject(name) : null;
        return value != null ? value.optString("text") : "";
    }
}
