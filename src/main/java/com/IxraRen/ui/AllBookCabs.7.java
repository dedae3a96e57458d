package com.IxraRen.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    Marker A1Marker;
    Marker AMarker;
    Marker B1Marker;
    Marker B2Marker;
    Marker BMarker;
    Polyline polyline;
    private boolean isFromLocAirport;
    private boolean isToLocAirport;
    private RequestQueue mQueue;
    private String mRedirectionType;
    private CheckBox mbutton_airport_toll;
    private boolean isSpinnerValueEntered = false;
    private Boolean mTollCheck = false;
    private String polylineString = "";
    private boolean isTollOffManually;
    private String mBookingType = "";
    private String mAirportToll = "0";
    private String is_avoid_toll = "0";
    private String mPickUpCityId = "";
    private String mDropCityId = "";
    private String mSource;
    private String mDestination;
    private ProgressBar mProgressBar;

    private GoogleMap googleMap;


    /**
     * Clears the previous pickup and drop markers and redraws both, then frames the route. Only
     * one thread at a time may run this, so two overlapping redraws cannot leave duplicate markers
     * behind.
     */
    private synchronized void routeSuggestions() {
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            try {
                // Every marker field is removed, including the ones this method never re-adds, so
                // no stale marker survives a redraw. Null entries are skipped because a marker may
                // not exist yet.
                Marker[] markers = {AMarker, A1Marker, BMarker, B1Marker, B2Marker};
                for (Marker m : markers) {
                    if (m != null)
                        m.remove();
                }
                // Resets to the map's default info window, so the snippet set below is what the
                // marker shows.
                googleMap.setInfoWindowAdapter(null);

                // Snippets are cut to 20 characters plus "...". For example, a 35-character
                // address shows its first 20 characters followed by "...".
                String destination_trimmed = mDestination.length() > 20 ? mDestination.substring(0, 20) + "..." : mDestination;
                String source_trimmed = mSource.length() > 20 ? mSource.substring(0, 20) + "..." : mSource;
                Log.d("getData", "mFromLat_sugg : " + mFromLat);
                Log.d("getData", "mFromLon_sugg : " + mFromLon);
                // A coordinate of exactly 0 is treated as "not yet resolved" throughout this
                // class, not as a real position.
                if ((mFromLat != 0) && (mFromLon != 0)) {
                    Log.d("setting_fromsnippet1", "");
                    final LatLng source_destination = new LatLng(mFromLat, mFromLon);
                    AMarker = googleMap.addMarker(new MarkerOptions().position(source_destination)
                            .title("Pick_up")
                            .snippet(source_trimmed)
                            .icon(bitmapDescriptorFromVector(this, R.drawable.location_end)));
                } else {
                    // onMapReady tries to geocode the missing coordinates by name first. The
                    // marker is then placed from whatever mFromLat and mFromLon hold afterwards,
                    // which may still be 0.
                    onMapReady();
                    Log.d("setting_fromsnippet2", "");
                    final LatLng source_destination = new LatLng(mFromLat, mFromLon);
                    AMarker = googleMap.addMarker(new MarkerOptions().position(source_destination)
                            .title("Pick_up")
                            .snippet(source_trimmed)
                            .icon(bitmapDescriptorFromVector(this, R.drawable.location_end)));
                }

                // The same rule as the pickup marker: a zero latitude or longitude triggers a
                // geocode attempt before the drop marker is placed.
                if ((mToLat != 0) && (mToLon != 0)) {
                    Log.d("setting_tosnippet1", "");
                    final LatLng destination = new LatLng(mToLat, mToLon);
                    BMarker = googleMap.addMarker(new MarkerOptions().position(destination)
                            .title("Drop")
                            .snippet(destination_trimmed)
                            .icon(bitmapDescriptorFromVector(this, R.drawable.end_loc_marker)));
                } else {
                    onMapReady();
                    Log.d("setting_tosnippet2", "");
                    final LatLng destination = new LatLng(mToLat, mToLon);
                    BMarker = googleMap.addMarker(new MarkerOptions().position(destination)
                            .title("Drop")
                            .snippet(destination_trimmed)
                            .icon(bitmapDescriptorFromVector(this, R.drawable.end_loc_marker)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                LatLng sl = new LatLng(mFromLat, mFromLon);
                LatLng des = new LatLng(mToLat, mToLon);
                builder.include(sl);
                builder.include(des);
                // The bounds always contain both end points. If either point is still unresolved,
                // (0,0) is included and the frame stretches to cover it.
                LatLngBounds bounds = builder.build();
                // The 300 px padding keeps both markers clear of the screen edges.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 300);

                // newLatLngBounds needs the map to have been laid out. The camera move therefore
                // waits for the map-loaded callback instead of running at once.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.moveCamera(cu);
                        // After framing, the view scrolls up by 250 px, which moves the route
                        // lower on the screen.
                        googleMap.animateCamera(CameraUpdateFactory.scrollBy(0, -250f));
                    }
                });
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            Log.d("polylineString", "String 3: " + polylineString);
            setPolyline();
            // The progress bar is hidden here whether or not the steps above succeeded.
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole response body into one string, with line breaks dropped. On any failure it
     * logs the error and returns "", so callers must treat an empty result as a failed request.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (iStream != null)
                iStream.close();
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Draws the route from the stored encoded polyline and syncs the airport-toll checkbox with
     * the route's toll state. With no polyline, the route is requested again through
     * getFromLocationValidation.
     */
    public void setPolyline() {
        System.out.println("p2p flow in set polyline" + is_avoid_toll);
        Log.d("polylinestring2", "" + polylineString);
        Log.d("polylineString", "p2p flow in set polyline" + polylineString);
        // The old route is removed first so that only one polyline is ever on the map.
        if (polyline != null)
            polyline.remove();
        if (polylineString != null && !polylineString.equals("")) {
            Log.d("polyline1", "executing");
            // polylineString holds the encoded-polyline text format, which PolyUtil turns back
            // into points.
            List<LatLng> list = PolyUtil.decode(polylineString);
            PolylineOptions options = new PolylineOptions();
            options.addAll(list);
            options.width(7);
            options.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
            // A zIndex of 1 draws the route above overlays that keep the default of 0.
            options.zIndex(1);
            polyline = googleMap.addPolyline(options);
            // For airport bookings, is_avoid_toll "0" with mAirportToll "0" ticks and enables the
            // toll checkbox. Each airport branch returns, so at most one branch applies.
            if (is_avoid_toll != null && is_avoid_toll.equalsIgnoreCase("0") && mRedirectionType != null
                    && mRedirectionType.equalsIgnoreCase("cab_airport")) {
                if (mAirportToll.equals("0")) {
                    mbutton_airport_toll.setChecked(true);
                    mbutton_airport_toll.setEnabled(true);
                    mTollCheck = false;
                }
                return;
            }
            if (is_avoid_toll != null && is_avoid_toll.equalsIgnoreCase("1") && mRedirectionType != null
                    && mRedirectionType.equalsIgnoreCase("cab_airport")) {
                // With is_avoid_toll "1" and mAirportToll "1", the box is unticked and locked.
                // This is skipped when the user has already turned toll off by hand, so their
                // choice is not overwritten.
                if (mAirportToll.equals("1")) {
                    if (!isTollOffManually) {
                        mbutton_airport_toll.setChecked(false);
                        mbutton_airport_toll.setEnabled(false);
                        mTollCheck = true;
                    }
                }
                return;
            }
            // For is_avoid_toll "22", the checkbox is only re-enabled and its ticked state is left
            // as it is.
            if (is_avoid_toll != null && is_avoid_toll.equalsIgnoreCase("22") && mRedirectionType != null
                    && mRedirectionType.equalsIgnoreCase("cab_airport")) {
                mbutton_airport_toll.setEnabled(true);
                mTollCheck = false;
            }
            return;
        }
        // A new route is requested only when both end points have non-zero coordinates.
        if (!((mFromLat == 0) || (mFromLon == 0))) {
            if (!((mToLat == 0) || (mToLon == 0))) {
                Log.d("polyline2", "executing");
                getFromLocationValidation(mFromLat, mFromLon);
            }
        }
    }


    /**
     * Resolves any missing coordinates by geocoding the place names, then either draws the route
     * or centres the camera on the one known point. A point counts as missing when it is 0.
     */
    public void onMapReady() {
        Log.d("getData", "onMap : ");
        try {
            String origin = mSource;
            Log.d("checking_Src", "" + origin);
            String destination = mDestination;
            Log.d("log4", "" + destination);
            mProgressBar.setVisibility(View.VISIBLE);
            ShowImageLike_Liked();
            if ((origin != null) && (!origin.equals(""))) {
                Log.d("mfromLat,mfromlon", mFromLat + " " + mFromLon);
                // The pickup is geocoded only when both of its coordinates are 0. Geocoder blocks
                // while it works, and only the first match is used.
                if ((mFromLat == 0) && (mFromLon == 0)) {
                    List<Address> fromlatlon;
                    try {
                        fromlatlon = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocationName(mSource, 1);
                        // If there is no match, the coordinates stay at 0 and the camera falls
                        // back to (0,0) below.
                        if (fromlatlon.size() > 0) {
                            Log.d("fromlatlon", "location found");
                            Address address = fromlatlon.get(0);
                            mFromLat = address.getLatitude();
                            mFromLon = address.getLongitude();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                Log.d("getData", "mFromLat_map : " + mFromLat);
                Log.d("getData", "mFromLon_map : " + mFromLon);
                // On the pickup path, the route is drawn only when a spinner value has also been
                // entered. Otherwise the camera zooms to the pickup at level 17.
                if ((mFromLat != 0) && (mFromLon != 0) && (mToLat != 0) && (mToLon != 0) && (isSpinnerValueEntered)) {
                    Log.d("isspinnerValueEntered", "" + isSpinnerValueEntered);
                    Log.d("Log6", "routesuggestion");
                    routeSuggestions();
                } else {
                    try {
                        Log.d("log2", "executing");
                        LatLng source_destination = new LatLng(mFromLat, mFromLon);
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(source_destination, 17);
                        googleMap.animateCamera(update);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            if ((destination != null) && (!destination.equals(""))) {
                // The drop is re-geocoded when either of its coordinates is 0, which is looser
                // than the pickup test above.
                if ((mToLat == 0) || (mToLon == 0)) {
                    Log.d("log5", "" + destination);
                    List<Address> fromlatlon;
                    try {
                        fromlatlon = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocationName(mDestination, 1);
                        if (fromlatlon.size() > 0) {
                            Log.d("tolatlon", "fetching");
                            Address address = fromlatlon.get(0);
                            mToLat = address.getLatitude();
                            mToLon = address.getLongitude();
                            Log.d("airportDataList", "3507: " + mToLat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.d("getData", "mToLat_map : " + mToLat);
                Log.d("getData", "mToLon_map : " + mToLon);
                // This path has no spinner check, so once both points resolve the route may be
                // drawn here a second time.
                if ((mFromLat != 0) && (mFromLon != 0) && (mToLat != 0) && (mToLon != 0)) {
                    routeSuggestions();
                } else {
                    try {
                        Log.d("log3", "executing");
                        LatLng source_destination = new LatLng(mToLat, mToLon);
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(source_destination, 17);
                        googleMap.moveCamera(update);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // The catch below ignores any failure silently, so the progress bar can stay visible
            // if an exception escapes first.
            mProgressBar.setVisibility(View.GONE);

        } catch (Exception e) {

        }
    }

    /**
     * Posts the source address and hands the response to the getSrcBizDetails task off the main
     * thread. isCalledFromFlip is passed through to that task.
     */
    public void getSrcBizDetail(final String url, final boolean isCalledFromFlip) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("getsrc", "src1" + response);
                        try {
                            getSrcBizDetails runner = new getSrcBizDetails(isCalledFromFlip);
                            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("address", mSource);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // With a retry count of -1, Volley makes a single attempt and never retries. The timeout
        // comes from CHTTPAddress.RETRY_POLICY.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        // Tagging the request with the activity lets every pending request it made be cancelled by
        // that tag.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    /**
     * The same request as getSrcBizDetail, but for the destination address, with the response
     * handled by getDestBizDetails.
     */
    public void getDestBizDetail(final String url, final boolean isCalledFromFlip) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("getParams", "response : " + response);
                        try {
                            getDestBizDetails runner = new getDestBizDetails(isCalledFromFlip);
                            runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (NullPointerException n) {

                            }
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("address", mDestination);
                Log.d("srcloc", "getDest : " + params);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    /**
     * Sends both end points, the booking type and both city ids to the server. Only code "1191"
     * lets the flow continue to getBookingType; any other code shows the server's message.
     */
    public void checkLocationRange(final String url) {
        Log.d("bookingSteps", "step: checkLocationRange()");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("", "checkLocationRange " + response);
                            String code;
                            String message;
                            // A missing "code" or "message" key throws JSONException, which is
                            // only logged, so the flow then stops without telling the user.
                            JSONObject obj = new JSONObject(String.valueOf(response));
                            code = obj.getString("code");
                            if (code != null && code.equals("1191")) {
                                getBookingType(UrlBookingTypes);
                            } else {
                                message = obj.getString("message");
                                showToastErrorMessage(message, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("from_location", mSource);
                params.put("from_lat", mFromLat + "");
                params.put("from_long", mFromLon + "");
                params.put("to_location", mDestination);
                params.put("to_lat", mToLat + "");
                params.put("to_long", mToLon + "");
                params.put("booking_type", mBookingType);
                params.put("from_city_id", mPickUpCityId);
                params.put("to_city_id", mDropCityId);
                // For airport bookings, "0" marks the pickup as the airport and "1" marks the
                // drop. The pickup wins if both flags are set, and the key is left out if neither
                // is.
                if (!mBookingType.equals("")) {
                    if (mBookingType.equals("cab_airport")) {

                        if (isFromLocAirport) {
                            params.put("airport_is_drop_or_pickup", "0");
                        } else if (isToLocAirport) {
                            params.put("airport_is_drop_or_pickup", "1");
                        }
                    }

                }
                Log.d("checkLocationRange", String.valueOf(params));
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    /**
     * Fetches the booking types for the pickup city and parses them on a background executor
     * through getBookingTypes.
     */
    public void getBookingType(final String url) {
        System.out.println(" calling early");
        Log.d("bookingSteps", "step: getBookingType()");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            new getBookingTypes().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The booking category is always sent as "1" here.
                params.put("booking_category", "1");
                params.put("toffer_biz_city_id", mPickUpCityId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }


}
