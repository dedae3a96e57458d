/*
 * Shows a map for a planned ride, fetches driving alternatives between the two entered places,
 * lets the user choose one and then posts the ride to the server. onCreate copies the launching
 * intent's extras into fields and asks for the map. onMapReady geocodes the two place strings,
 * adds markers, fits the camera and starts ReadTask, which hands the downloaded directions JSON to
 * ParserTask for drawing. The drawn or tapped route sets via, waypoints, mTotalDistance and
 * mTotalDuration. The create button's request reads those fields, and CreatedRideDetails turns the
 * server reply into a dialog, a toast or a move to RideDetail.
 */
package com.IxraRen.quickview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.AnywhereBean;
import com.IxraRen.Model.RideDetailBean;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.MethodUtility;
import com.IxraRen.ui.RideDetail;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so the map fragment can hand the map to onMapReady, and overrides
 * showDialogBox, which CreatedRideDetails uses for every reply it reports in a dialog.
 */
public class PathGoogleMapActivity extends MethodUtility implements OnMapReadyCallback {
    /**
     * Gets exactly the two marker positions in onMapReady, and only when both geocoding lookups
     * succeed, so build() never runs on an empty builder.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds = null;
    /**
     * Assigned in onMapReady before ReadTask starts, so ParserTask and the polyline click listener
     * always find it set.
     */
    GoogleMap googleMap;
    /**
     * Created in onCreate; if creation throws, the exception is only printed and mQueue stays
     * null, so CreateRide's add call would fail.
     */
    private RequestQueue mQueue;
    /**
     * Filled only by a successful geocoding result in onMapReady; otherwise they stay 0.0 and are
     * still sent as "0.0" in the mWorkRideKey == 4 request.
     */
    private double FinalSLat, FinalSLng, FinalDLat, FinalDLng;
    private String SelectedFirstDate, SelectFinalVehCap, CostFinalValue, ForwardFinalTime, ReturnFinalTime, TravelWithFinalValue, SelectFinalVehicle, RecurrentFinalType, CostTypeFinalValue, mUserId;
    private String FromFinalValue, ToFinalValue, StartFinalDate, StartFinalTime, Comment, SelectedFinalDate, ReturnFinalDate, mReturnOn, mEventKey, mRideKey, mRouteKey, mGroupCategory, mRideType, retPoolId;
    private String CurrentDate, FinalTime, FinalVehicleCapacity, FinalVehicleRegNo, FinalCost, FinalRideType, mGroupID, FinalPoolType;
    private boolean mReturnRide, mRecurrentRide;
    /**
     * mFlipKey starts at 1, but onCreate overwrites it with getInt whenever extras exist, and a
     * missing key then gives 0. Only the value 3 changes the direction sent to the server.
     */
    private int SelectedDatesize, mReturnRideKey, mRepeatRideKey, mFlipKey = 1, mSearchKey, mWorkRideKey;
    String src, dest;
    private TextView disText, viaText, durText;
    /**
     * via, waypoints, mTotalDistance and mTotalDuration describe the selected route. They stay
     * null until ParserTask draws a highlighted route or the user taps a line; checkParams sends
     * any that are still null as empty strings.
     */
    private String via, waypoints, mGroupId, mTotalDistance, mTotalDuration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_google_map);
        try {
            // One Volley queue for the activity; CreateRide adds its POST here.
            mQueue = Volley.newRequestQueue(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Locks the screen to portrait, so the map and the route text views are not rebuilt on
            // rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The two-argument fromHtml exists from API 24; older devices use the one-argument
            // form. The flag version passes plain text via toString, while the older branch passes
            // the styled Spanned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Pick Route</font>", Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Pick Route</font>"));
            }

            if (toolbar != null) {
                // Makes the toolbar's up arrow act exactly like the back key.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Fills the fields read by the route, ride and office branches of getParams. Some
            // fields are assigned twice: SelectedFinalDate ends up holding the "SelectedFinalDate"
            // extra and mReturnOn the "mReturnOn" extra. Because getString returns null for a
            // missing key, a missing second key clears whatever the first read stored.
            if (extras != null) {
                SelectedFirstDate = extras.getString("mDate");
                // getInt and getBoolean return 0 and false for missing keys, so absent flags
                // behave as "off".
                SelectedDatesize = extras.getInt("SelectedDatesize");
                CostFinalValue = extras.getString("CostFinalValue");
                ReturnFinalTime = extras.getString("ReturnFinalTime");
                ForwardFinalTime = extras.getString("ForwardFinalTime");
                mRepeatRideKey = extras.getInt("mRepeatRideKey");
                TravelWithFinalValue = extras.getString("pooltype");
                mRideType = extras.getString("ridetype");
                SelectFinalVehicle = extras.getString("vehregno");
                RecurrentFinalType = extras.getString("RecurrentFinalType");
                SelectFinalVehCap = extras.getString("veh_capacity");
                CostTypeFinalValue = extras.getString("cost");
                mGroupId = extras.getString("pool_scope");
                mRecurrentRide = extras.getBoolean("mRecurrentRide");
                mReturnRide = extras.getBoolean("mReturnRide");
                mReturnOn = extras.getString("return_on");
                SelectedFinalDate = extras.getString("selected_dates");
                mRideKey = extras.getString("mRideKey");
                mEventKey = extras.getString("EventKey");
                mRouteKey = extras.getString("mRouteKey");
                mFlipKey = extras.getInt("mFlipKey");
                mSearchKey = extras.getInt("mSearchKey");
                mReturnRideKey = extras.getInt("mReturnRideKey");
                FromFinalValue = extras.getString("SLoc");
                ToFinalValue = extras.getString("DLoc");
                StartFinalDate = extras.getString("StartFinalDate");
                StartFinalTime = extras.getString("StartFinalTime");
                Comment = extras.getString("Comment");
                SelectedFinalDate = extras.getString("SelectedFinalDate");
                mGroupCategory = extras.getString("mGroupCategory");
                ReturnFinalDate = extras.getString("ReturnFinalDate");
                mReturnOn = extras.getString("mReturnOn");
            }
        }
        if (extras != null) {
            // Fills the fields read only by the mWorkRideKey == 4 branch of getParams. src and
            // dest also name the places that onMapReady geocodes.
            src = extras.getString("SLoc");
            dest = extras.getString("DLoc");
            FinalPoolType = extras.getString("pooltype");
            FinalRideType = extras.getString("ridetype");
            mGroupID = extras.getString("pool_scope");
            CurrentDate = extras.getString("selected_dates");
            // FinalTime comes from "goingtime", whereas the other branches send StartFinalTime as
            // the time.
            FinalTime = extras.getString("goingtime");
            FinalVehicleCapacity = extras.getString("veh_capacity");
            mFlipKey = extras.getInt("mFlipKey");
            FinalVehicleRegNo = extras.getString("vehregno");
            FinalCost = extras.getString("cost");
            // The value 4 selects the work-ride set of parameters in getParams, which takes
            // precedence over mRouteKey and mRideKey there.
            mWorkRideKey = extras.getInt("mWorkRideKey");
        }
        // Sent as "user_id" in every branch of getParams.
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady on the main thread. All route drawing
        // starts from there, so nothing is drawn before the map exists.
        mapFragment.getMapAsync(this);

        viaText = (TextView) findViewById(R.id.viaText);
        disText = (TextView) findViewById(R.id.disText);
        durText = (TextView) findViewById(R.id.durText);

        Button createride = (Button) findViewById(R.id.createride);
        createride.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picks the endpoint: mRideKey wins over mRouteKey, and the office URL is the
                // default. getParams tests mWorkRideKey first and then mRouteKey before mRideKey,
                // so the URL and the parameter set come from separate checks. A tap before any
                // route is drawn sends empty via and waypoints.
                if (mRideKey!=null){
                    CreateRide(CHTTPAddress.URL_CREATERIDE_NEW);
                }else if (mRouteKey!=null){
                    CreateRide(CHTTPAddress.URL_ROUTE_RIDE_CREATE);
                }else{
                    CreateRide(CHTTPAddress.URL_CREATE_OFFICE_RIDE_NEW);
                }
            }
        });
    }

    /**
     * Downloads the directions response on a pool thread and passes it straight to ParserTask.
     */
    private class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                // Only the first URL argument is used. Any exception is logged and leaves data as
                // "", which ParserTask then fails to parse, so no routes are drawn.
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing runs as its own pool task, so the main thread only receives the finished
            // list of routes.
            new ParserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }

    /**
     * Parses the Google Directions JSON into routes and draws them on the map.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        /**
         * The parser is kept as a field so onPostExecute and the polyline click listener can ask
         * it for each route's distance, duration, via text and encoded polyline by route index.
         */
        JSONObject jObject;
        PathJSONParser parser;

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes = null;
            try {
                // Any exception here, including one from invalid or empty JSON, leaves routes
                // null, and onPostExecute then draws nothing.
                jObject = new JSONObject(jsonData[0]);
                parser = new PathJSONParser(jObject);
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // With no parsed routes the map keeps its markers only, and the text views and
            // selection fields keep their earlier values.
            if (routes == null) {
                return;
            }
            // polys and overview_polyline are filled in route order, so position i in each list
            // matches route i in the parser. The click listener depends on that.
            final List<Polyline> polys = new ArrayList<>();
            final List<String> overview_polyline = new ArrayList<>();
            ArrayList<LatLng> points;
            PolylineOptions lineOptions;
            // traversing through routes
            for (int i = 0; i < routes.size(); i++) {
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();
                // Each route is a list of point maps whose "lat" and "lng" strings are parsed as
                // doubles. A missing or non-numeric value makes parseDouble throw on the main
                // thread.
                List<HashMap<String, String>> path = routes.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> node = path.get(j);
                    double lat = Double.parseDouble(node.get("lat"));
                    double lng = Double.parseDouble(node.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }

                lineOptions.addAll(points);
                lineOptions.width(11);

                // The route the parser marks as short is drawn in the highlight colour at z-index
                // 1, above the grey lines at the default 0, and its figures fill the text views
                // and selection fields. If several routes were marked, the last one would hold the
                // fields.
                if (parser.isShortRoute(i)){
                    lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                    Polyline polyline = googleMap.addPolyline(lineOptions);
                    polyline.setClickable(true);
                    polyline.setZIndex(1);
                    polys.add(polyline);
                    overview_polyline.add(parser.getOverview_Polyline(i));
                    mTotalDistance = parser.getDistance(i);
                    mTotalDuration = parser.getDuration(i);
                    via = parser.getVia(i);
                    disText.setText(mTotalDistance);
                    durText.setText(mTotalDuration);
                    viaText.setText(via);
                    // waypoints holds the encoded overview polyline string, not a list of points,
                    // and is posted unchanged as the "waypoints" parameter.
                    waypoints = parser.getOverview_Polyline(i);
                }else{
                    // Alternative routes are grey but still clickable, so the user can select
                    // them.
                    lineOptions.color(Color.GRAY);
                    Polyline polyline = googleMap.addPolyline(lineOptions);
                    polyline.setClickable(true);
                    polys.add(polyline);
                    overview_polyline.add(parser.getOverview_Polyline(i));
                }
            }
            // Any tap redraws every route. The tapped one becomes highlighted and the rest grey,
            // and each Polyline is replaced, so polys must be refreshed with the new objects.
            googleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(Polyline polyline) {
                    // Collects the replacement polylines in route order; it then replaces polys so
                    // that the ids compared on the next tap belong to lines that are still on the
                    // map.
                    List<Polyline> temp = new ArrayList<>();
                    temp.clear();
                    // Flip from green to gray or vice versa

                    for (int i = 0; i < polys.size(); i++) {
                         // The tapped line is found by comparing ids, so its position i also
                         // indexes overview_polyline and the parser's per-route data.
                         if (polys.get(i).getId() != null && polys.get(i).getId().equals(polyline.getId())) {
                             // The highlighted replacement is built by decoding the route's
                             // encoded overview polyline, not from the per-step points drawn
                             // first, so its shape can be coarser.
                             polyline.remove();
                             PolylineOptions polylineOptions = new PolylineOptions();
                             String pointsStr = "";

                             if (overview_polyline != null){
                                 pointsStr = overview_polyline.get(i);
                             }

                             // Updating these fields makes the next CreateRide send the tapped
                             // route's distance, duration, via text and encoded path.
                             mTotalDistance = parser.getDistance(i);
                             mTotalDuration = parser.getDuration(i);
                             via = parser.getVia(i);
                             disText.setText(mTotalDistance);
                             durText.setText(mTotalDuration);
                             viaText.setText(via);
                             waypoints = pointsStr;
                             // PolyUtil.decode expands the Google encoded-polyline string into
                             // LatLng points; an empty string gives no points and an invisible
                             // line.
                             polylineOptions.addAll(PolyUtil.decode(pointsStr));

                             polylineOptions.width(11);
                             polylineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                             Polyline polyline_1 = googleMap.addPolyline(polylineOptions);
                             polyline_1.setClickable(true);
                             polyline_1.setZIndex(1);

                             temp.add(polyline_1);
                        } else {
                                 // Every other line is rebuilt in grey from its own point list
                                 // without a z-index, so it draws under the highlighted route.
                                 polys.get(i).remove();
                                 PolylineOptions rectOptions = new PolylineOptions();
                                 rectOptions.addAll(polys.get(i).getPoints());
                                 rectOptions.width(11);
                                 rectOptions.color(Color.GRAY);
                                 Polyline polyline_3 = googleMap.addPolyline(rectOptions);
                                 polyline_3.setClickable(true);
                                 temp.add(polyline_3);
                             }
                         }
                      // Swaps in the new polylines while keeping the same final list object that
                      // the listener captured.
                      polys.clear();
                      polys.addAll(temp);
                    }
                });
            }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            // Turns off the my-location button and the traffic layer, leaving only the markers and
            // routes on the map.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.setTrafficEnabled(false);

            Geocoder coder = new Geocoder(getApplicationContext(), Locale.getDefault());

            LatLng fromlatlon = null;
            if (src==null){
                src = FromFinalValue;
            }
            if (dest==null){
                dest = ToFinalValue;
            }
            // Coordinates for the directions request; the fields keep the entered addresses
            String origin = src;
            String destination = dest;
            if (src != null) {
                try {
                    // Asks for at most one match. An empty list or any exception, which is caught
                    // and printed, leaves no marker, keeps the text origin and leaves FinalSLat
                    // and FinalSLng at their previous values.
                    List<Address> addressF = coder.getFromLocationName(src, 1);
                    if (addressF.size() != 0 && addressF.size() > 0) {
                        Address location = addressF.get(0);
                        FinalSLat = location.getLatitude();
                        FinalSLng = location.getLongitude();
                        // mFromLat and mFromLon get the same values. The route, ride and office
                        // branches of getParams read these, while the mWorkRideKey == 4 branch
                        // reads FinalSLat and FinalSLng.
                        mFromLat = FinalSLat;
                        mFromLon = FinalSLng;
                        // Example: a match at 12.97, 77.59 makes origin "12.97,77.59".
                        origin = FinalSLat + "," + FinalSLng;
                        fromlatlon = new LatLng(FinalSLat, FinalSLng);
                        // MarkerOptions is used to create a marker for the Maps.
                        MarkerOptions markerOptions = new MarkerOptions();

                        markerOptions.position(fromlatlon);
                        markerOptions.title("From");
                        markerOptions.snippet(src);

                        // adding marker
                        googleMap.addMarker(markerOptions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LatLng tolatlon = null;
            if (dest != null) {
                try {
                    List<Address> addressT = coder.getFromLocationName(dest, 1);
                    if (addressT.size() != 0 && addressT.size() > 0) {
                        Address location1 = addressT.get(0);
                        FinalDLat = location1.getLatitude();
                        FinalDLng = location1.getLongitude();
                        // mToLat and mToLon mirror the destination coordinates for the getParams
                        // branches that read them.
                        mToLat = FinalDLat;
                        mToLon = FinalDLng;
                        destination = FinalDLat + "," + FinalDLng;
                        tolatlon = new LatLng(FinalDLat, FinalDLng);
                        // MarkerOptions is used to create a marker for the Maps.
                        MarkerOptions markerOptions1 = new MarkerOptions();
                        markerOptions1.position(tolatlon);
                        markerOptions1.title("To");
                        markerOptions1.snippet(dest);
                        // adding marker
                        googleMap.addMarker(markerOptions1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When both markers exist, the camera is fitted to them before the directions are
            // fetched, so the view is already in place when the routes are drawn.
            if (fromlatlon != null && tolatlon != null) {
                // If only one place was found, this block is skipped and the camera keeps its
                // default position.
                builder.include(fromlatlon);
                builder.include(tolatlon);


                bounds = builder.build();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 35, 35, -250));
            }

            // Getting URL to the Google Directions API
            String url = HelperMap.getMapsApiDirectionsUrl(origin, destination);

            // Starting the download here, after this.googleMap is set, guarantees the map exists
            // when ParserTask adds polylines.
            ReadTask downloadTask = new ReadTask();

            // Start downloading json data from Google Directions API
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the ride form to inUrl through the Volley queue. A success body goes to
     * CreatedRideDetails for parsing off the main thread, and an error shows its message as a
     * toast when there is one, otherwise it is only logged.
     */
    private void CreateRide(String inUrl) {
        Log.d("JSON", inUrl);
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, inUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String stringdata) {
                        CreatedRideDetails asynload = new CreatedRideDetails();
                        asynload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringdata);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    String errormessage = error.getMessage();
                    if (errormessage != null) {
                        Log.d("Error: ", errormessage);
                        Toast.makeText(getApplicationContext(), errormessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("Error: ", String.valueOf(error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            // Set only in the mWorkRideKey == 4 branch, and only for the owner ride type, which is
            // the only case that sends it.
            String mSeatLeftNew;

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // via and waypoints are sent in every branch, so the route last drawn or tapped is
                // always part of the request.
                params.put("via", via);
                params.put("waypoints", waypoints);

                if (mWorkRideKey == 4){
                    try {
                        // One seat of the vehicle is taken by the driver
                        int mNew = Integer.parseInt(FinalVehicleCapacity) - 1;
                        mSeatLeftNew = String.valueOf(mNew);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.put("user_id", mUserId);
                    params.put("distance", mTotalDistance);
                    params.put("duration", mTotalDuration);
                    params.put("pooltype", FinalPoolType);
                    params.put("ridetype", FinalRideType);
                    params.put("cost_type", "PK");
                    params.put("pool_category", "2");
                    params.put("pool_scope", mGroupID);
                    params.put("ridemessage", "");
                    params.put("pool_shared", "1");
                    params.put("created_from", "1");
                    params.put("selected_dates", CurrentDate);
                    params.put("goingtime",FinalTime);
                    params.put("return_on", "0");

                    // With mFlipKey == 3 the ride goes from src to dest and flip_loc is "1"; any
                    // other value swaps the two ends and sends "0".
                    if (mFlipKey == 3){
                        params.put("from_location", src);
                        params.put("from_lat", "" + FinalSLat);
                        params.put("from_lon", "" + FinalSLng);
                        params.put("to_location", dest);
                        params.put("to_lat", "" + FinalDLat);
                        params.put("to_lon", "" + FinalDLng);
                        params.put("flip_loc","1");
                    }else{
                        params.put("from_location", dest);
                        params.put("from_lat", "" + FinalDLat);
                        params.put("from_lon", "" + FinalDLng);
                        params.put("to_location", src);
                        params.put("to_lat", "" + FinalSLat);
                        params.put("to_lon", "" + FinalSLng);
                        params.put("flip_loc","0");
                    }

                    // The second test already covers the first, so "O" and "o" both count. Only
                    // that ride type sends the vehicle, the reduced capacity and the cost; others
                    // send empty strings.
                    if (FinalRideType != null && (FinalRideType.equals("O") || FinalRideType.equalsIgnoreCase("O"))) {
                        params.put("vehregno", FinalVehicleRegNo);
                        params.put("veh_capacity", mSeatLeftNew);
                        params.put("cost", FinalCost);
                    } else {
                        params.put("vehregno", "");
                        params.put("veh_capacity", "");
                        params.put("cost", "");
                    }
                }else {
                    // Route rides use pool_category "10" and the coordinates from onMapReady's
                    // geocoding, sent as "0.0"-style strings whatever their value.
                    if (mRouteKey != null) {
                        params.put("user_id", mUserId);
                        params.put("from_location", FromFinalValue);
                        params.put("from_lat", "" + mFromLat);
                        params.put("from_lon", "" + mFromLon);
                        params.put("to_location", ToFinalValue);
                        params.put("to_lat", "" + mToLat);
                        params.put("to_lon", "" + mToLon);
                        params.put("poolstartdate", StartFinalDate);
                        params.put("poolstarttime", StartFinalTime);
                        params.put("pooltype", TravelWithFinalValue);
                        params.put("ridetype", mRideType);
                        params.put("pool_shared", "1");
                        params.put("pool_scope", mGroupId);
                        params.put("pool_category", "10");
                        params.put("ridemessage", Comment);
                        params.put("cost", CostFinalValue);
                        params.put("cost_type", CostTypeFinalValue);

                        // Sends "0" when the distance is missing or is the literal text "null", so
                        // the server always receives a value here.
                        if (mTotalDistance != null && !mTotalDistance.equals("null")) {
                            params.put("distance", mTotalDistance);
                        } else {
                            params.put("distance", "0");
                        }
                        params.put("duration", mTotalDuration);
                        params.put("created_from", "1");

                        if (mRideType != null && mRideType.trim().equalsIgnoreCase("O")) {
                            params.put("vehregno", SelectFinalVehicle);
                            params.put("veh_capacity", SelectFinalVehCap);
                        }else{
                            params.put("vehregno", "");
                            params.put("veh_capacity", "");
                        }
                    } else if (mRideKey != null) {
                        params.put("user_id", mUserId);
                        params.put("from_location", FromFinalValue);
                        params.put("from_lat", "" + mFromLat);
                        params.put("from_lon", "" + mFromLon);
                        params.put("pickup_point", "");
                        params.put("to_location", ToFinalValue);
                        params.put("to_lat", "" + mToLat);
                        params.put("to_lon", "" + mToLon);
                        if (mTotalDistance != null && !mTotalDistance.equals("null")) {
                            params.put("distance", mTotalDistance);
                        } else {
                            params.put("distance", "0");
                        }
                        params.put("duration", mTotalDuration);
                        params.put("drop_point", "");
                        params.put("pooltype", TravelWithFinalValue);
                        params.put("poolstartdate", SelectedFinalDate);
                        params.put("poolstarttime", StartFinalTime);
                        params.put("ridetype", mRideType);
                        params.put("cost", CostFinalValue);
                        params.put("cost_type", CostTypeFinalValue);
                        params.put("pool_category", "9");
                        params.put("pool_shared", "1");
                        params.put("ridemessage", Comment);
                        params.put("route_id", "");
                        params.put("pool_scope", "PUBLIC");
                        params.put("pool_groupids", "");
                        params.put("pool_repeat_days", "");
                        params.put("pool_taxi_booking", "0");
                        params.put("request_from", "app");


                        if (mRideType != null && mRideType.trim().equalsIgnoreCase("O")) {
                            params.put("vehregno", SelectFinalVehicle);
                            params.put("veh_capacity", SelectFinalVehCap);
                        }else{
                            params.put("vehregno", "");
                            params.put("veh_capacity", "");
                        }
                    } else {
                        // Direction depends on two flags. mFlipKey 3 with group category "6" sends
                        // To→From with "0", and mFlipKey 3 otherwise sends From→To with "1". Any
                        // other mFlipKey with category "6" sends From→To with "1", and otherwise
                        // To→From with "0". flip_loc "1" always goes with From→To order.
                        if (mFlipKey == 3) {
                            if (mGroupCategory != null && mGroupCategory.equals("6")) {
                                params.put("from_location",ToFinalValue);
                                params.put("from_lat","" + mToLat);
                                params.put("from_lon","" + mToLon);
                                params.put("to_location", FromFinalValue);
                                params.put("to_lat", "" + mFromLat);
                                params.put("to_lon", "" + mFromLon);
                                params.put("flip_loc", "0");
                            } else {
                                params.put("from_location",FromFinalValue);
                                params.put("from_lat","" + mFromLat);
                                params.put("from_lon","" + mFromLon);
                                params.put("to_location", ToFinalValue);
                                params.put("to_lat", "" + mToLat);
                                params.put("to_lon", "" + mToLon);
                                params.put("flip_loc", "1");

                            }
                        } else {
                            if (mGroupCategory != null && mGroupCategory.equals("6")) {
                                params.put("from_location", FromFinalValue);
                                params.put("from_lat", "" + mFromLat);
                                params.put("from_lon", "" + mFromLon);
                                params.put("to_location", ToFinalValue);
                                params.put("to_lat", "" + mToLat);
                                params.put("to_lon", "" + mToLon);
                                params.put("flip_loc", "1");
                            } else {
                                params.put("from_location", ToFinalValue);
                                params.put("from_lat", "" + mToLat);
                                params.put("from_lon", "" + mToLon);
                                params.put("to_location", FromFinalValue);
                                params.put("to_lat", "" + mFromLat);
                                params.put("to_lon", "" + mFromLon);
                                params.put("flip_loc", "0");
                            }
                        }
                        params.put("goingtime", StartFinalTime);
                        params.put("comingtime", ReturnFinalTime);
                        params.put("user_id", mUserId);
                        // Event rides send the single start date, and the rest send the selected
                        // dates string.
                        if (mEventKey != null) {
                            params.put("selected_dates", StartFinalDate);
                        } else {
                            params.put("selected_dates", SelectedFinalDate);
                        }
                        params.put("pooltype", TravelWithFinalValue);
                        params.put("ridetype", mRideType);
                        params.put("pool_shared", "1");

                        params.put("pool_scope", mGroupId);
                        params.put("pool_category", "2");
                        params.put("ridemessage", Comment);
                        params.put("return_on", mReturnOn);

                        params.put("cost", CostFinalValue);
                        params.put("cost_type", CostTypeFinalValue);
                        if (mTotalDistance != null && !mTotalDistance.equals("null")) {
                            params.put("distance", mTotalDistance);
                        } else {
                            params.put("distance", "0");
                        }
                        params.put("duration", mTotalDuration);
                        params.put("created_from", "1");

                        if (mRideType != null && mRideType.trim().equalsIgnoreCase("O")) {
                            params.put("vehregno", SelectFinalVehicle);
                            params.put("veh_capacity", SelectFinalVehCap);
                        }else{
                            params.put("vehregno", "");
                            params.put("veh_capacity", "");
                        }
                    }
                }

                // Replaces null values with empty strings before Volley encodes the map.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Volley's DefaultRetryPolicy takes the timeout in milliseconds. With a retry count of -1
        // no retry is attempted, so one timeout ends the request.
        int socketTimeout = CHTTPAddress.RETRY_POLICY + 2000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, 1.0f);
        MyStringRequest.setRetryPolicy(policy);
        // Tagging with the activity lets the queue cancel this activity's requests as a group.
        MyStringRequest.setTag(this);
        mQueue.add(MyStringRequest);
    }

    /**
     * Changes the value of keys that are already present while iterating. That is not a structural
     * change to the map, so the entry-set iteration does not throw.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Maps the create-ride reply to AnywhereBean off the main thread, then on the main thread
     * reads the code, message and pool id and chooses a dialog, a toast or RideDetail.
     */
    public class CreatedRideDetails extends AsyncTask<String, String, String> {
        private String PoolId = null;
        private String mCode, mMessage = null;
        private AnywhereBean CreatedRideData;
        private String Distance = "";
        private String Duration = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String stringdata = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory jsonFactory = new JsonFactory();
            JsonParser jp = null;

            try {
                // Arrays map to Java arrays, and unknown properties are ignored, so extra fields
                // in the reply do not stop the mapping.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = jsonFactory.createJsonParser(stringdata);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                CreatedRideData = mapper.readValue(jp, AnywhereBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the raw body unchanged so onPostExecute can parse it again with org.json if
            // the bean mapping left CreatedRideData null.
            return stringdata;
        }

        @Override
        protected void onPostExecute(String stringdata) {
            try {
                if (CreatedRideData != null) {
                    mCode = CreatedRideData.getCode();
                    mMessage = CreatedRideData.getMessage();
                    try {
                        // Takes the pool id from the first data element. A missing, empty or
                        // differently typed list is caught and leaves retPoolId as it was.
                        retPoolId = ((RideDetailBean) CreatedRideData.getData().get(0)).getPoolId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fall back to plain JSON parsing when the bean mapping failed
                    try {
                        JSONObject jsonObj = new JSONObject(stringdata);
                        mCode = jsonObj.getString("code");
                        mMessage = jsonObj.getString("message");
                        JSONArray jData = jsonObj.getJSONArray("data");
                        // If data holds several elements, retPoolId ends with the last element's
                        // pool_id.
                        for (int i = 0; i < jData.length(); i++) {
                            JSONObject c = jData.getJSONObject(i);
                            retPoolId = c.getString("pool_id");
                        }
                    } catch (JSONException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialogBox("Sorry! you can create ride after some time.", 0);
                return;
            }

            try {
                // Checks run in order. 1811 with the "failed, ride present" message gets the clash
                // dialog before the general 1811/1802 dialog. 1800 needs the "Success" message for
                // its toast and otherwise falls to the final dialog showing mMessage. A null
                // mMessage throws in equalsIgnoreCase and ends the whole block.
                int responseCode = Integer.parseInt(mCode);
                if (responseCode == 1811 && mMessage.equalsIgnoreCase("failed, ride present")) {

                    showDialogBox("You are already travelling on this time so you will not be able to create new ride on the same time.", 0);
                } else if (responseCode == 1811 || responseCode == 1802) {
                    showDialogBox(" Sorry! Weekdays are considered from monday to friday. For saturday & sunday create only single ride.", 0);
                } else if (responseCode == 1271) {
                    showToastMessage("You have successfully Joined this Workplace.", 5000);
                } else if (responseCode == 1274) {
                    showDialogBox("You have already Joined this Workplace.", 0);
                } else if (responseCode == 1800 && mMessage.equalsIgnoreCase("Success")) {
                    showToastMessage("Your ride has been created successfully.", 5000);
                } else if (responseCode == 173) {
                    showDialogBox("You are already travelling on this time so you will not be able to create new ride on the same time.", 0);
                } else if (responseCode == 5711 || responseCode == 571){
                    showToastMessage("Your ride is created successfully. You may invite your friends to travel together.", 5000);
                    Intent MyRideIntent1 = new Intent(getApplicationContext(), RideDetail.class);
                    MyRideIntent1.putExtra("poolid", retPoolId);
                    MyRideIntent1.putExtra("keyoffered", "offered");
                    MyRideIntent1.putExtra("key4", "key4");
                    MyRideIntent1.putExtra("Route_Id", mGroupId);
                    startActivity(MyRideIntent1);
                    finish();

                } else {
                    showDialogBox(mMessage, 0);
                }

                // For 1800, whatever the message, RideDetail opens after the toast or dialog with
                // CLEAR_TOP, the pool id, CreateRideKey and the event key, and this activity
                // finishes.
                if (responseCode == 1800) {
                    if (responseCode == 5711 || responseCode == 571) {
                        Intent MyRideIntent2 = new Intent(getApplicationContext(), RideDetail.class);
                        MyRideIntent2.putExtra("poolid", retPoolId);
                        MyRideIntent2.putExtra("keyoffered", "offered");
                        MyRideIntent2.putExtra("key4", "key4");
                        MyRideIntent2.putExtra("Route_Id", mGroupId);
                        startActivity(MyRideIntent2);
                        finish();
                    } else {
                        Intent launch = new Intent(PathGoogleMapActivity.this, RideDetail.class);
                        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        launch.putExtra("poolid", retPoolId);
                        launch.putExtra("CreateRideKey", "CreateRideKey");
                        launch.putExtra("EventKey", mEventKey);
                        startActivity(launch);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void showDialogBox(String message, final int Status) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}
