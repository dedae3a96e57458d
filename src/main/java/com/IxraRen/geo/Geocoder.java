/*
 * Turns a place name or a position into addresses with the web geocoding service. Both public
 * lookups build a query part and hand it to request. request appends the language and the stored
 * key, fetches the reply with HttpConnection and reads its JSON. A reply with status OK gives up
 * to maxResults addresses in reply order, and ZERO_RESULTS gives an empty list. Any other status,
 * and any network or parse failure, ends in a GeocoderException.
 */
package com.IxraRen.geo;

import android.content.Context;

import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HttpConnection;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocoding through Google's web geocoding API (JSON), with the Maps key the app keeps under the
 * preference "consumer_id". Calls block on the network: run them off the main thread.
 */
public class Geocoder {
    private static final String GEOCODE_URL = "https://maps.googleapis.com/maps/api/geocode/json?";
    private final Context mContext;
    /**
     * May be null, and then no language parameter is sent.
     */
    private final Locale mLocale;

    public Geocoder(Context context, Locale locale) {
        mContext = context;
        mLocale = locale;
    }

    // The last argument (the old "sensor" flag) is not used.
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults, boolean sensor)
            throws GeocoderException {
        // Both doubles are joined with Double.toString, so 12.5 and 77.25 give
        // "latlng=12.5,77.25".
        return request("latlng=" + latitude + "," + longitude, maxResults);
    }

    public List<Address> getFromLocationName(String locationName, int maxResults, boolean sensor)
            throws GeocoderException {
        try {
            // The name is form-encoded, so "Main St" is sent as "Main+St".
            return request("address=" + URLEncoder.encode(locationName, "UTF-8"), maxResults);
        } catch (UnsupportedEncodingException e) {
            throw new GeocoderException("encoding", e);
        }
    }

    // An empty list when nothing matches.
    private List<Address> request(String query, int maxResults) throws GeocoderException {
        List<Address> addresses = new ArrayList<>();
        String status;
        try {
            String url = GEOCODE_URL + query
                    + (mLocale != null ? "&language=" + mLocale.getLanguage() : "")
                    + "&key=" + URLEncoder.encode(RAPreferenceManager.getString("consumer_id", mContext), "UTF-8");
            JSONObject reply = new JSONObject(new HttpConnection().readUrl(url));
            status = reply.optString("status");
            JSONArray results = reply.optJSONArray("results");
            if ("OK".equals(status) && results != null) {
                // Stops at maxResults: with 5 results and maxResults 1, one address is returned,
                // and maxResults 0 returns none even on OK.
                for (int i = 0; i < results.length() && addresses.size() < maxResults; i++) {
                    JSONObject result = results.getJSONObject(i);
                    JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                    addresses.add(new Address(result.optString("formatted_address", null),
                            new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
                }
            } else if (!"ZERO_RESULTS".equals(status)) {
                // Also reached for OK with no results array, and for a missing status, which
                // optString reads as "".
                throw new GeocoderException(status + " " + reply.optString("error_message"));
            }
        } catch (GeocoderException e) {
            // Rethrown as it is, so the catch below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            throw new GeocoderException("geocoding failed", e);
        }
        return addresses;
    }
}
