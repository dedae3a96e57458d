/*
 * Holds a place's description and reference, plus an optional LatLng string, and toString renders
 * all three as a JSON object string.
 */
package com.IxraRen.ui;

import org.json.JSONException;
import org.json.JSONObject;

public class Places {
    public String description;
    public String reference;
    /**
     * While this is null, JSONObject.put removes the key, so the LatLng key is left out of
     * toString's output.
     */
    public String LatLng = null;

    public Places(String description, String reference) {
        this.description = description;
        this.reference = reference;
    }

    public String toString() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("description", description);
            jsonObject.put("reference", reference);
            jsonObject.put("LatLng", LatLng);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Falls back to Object.toString if building the JSON fails.
            return super.toString();
        }
    }
}
