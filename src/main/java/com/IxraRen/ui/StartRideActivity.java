package com.IxraRen.ui;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.MyAdapter;
import com.IxraRen.Adapter.ProfileImageName;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Services.NotificationService;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.ObjectSerializer;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HttpConnection;
import com.IxraRen.quickview.PathJSONParser;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the map callback, the connection callback and the location listener for both
 * Play services clients it builds. googleApiClient is used for the location settings checks and
 * the timer's last-location reads. mGoogleApiClient is connected in onStart, disconnected in
 * onStop and carries the update requests. Because both clients report to the same onConnected,
 * that method checks mGoogleApiClient before it reads a location.
 */
public class StartRideActivity extends MethodUtility implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;

    /**
     * Inline spinner, visible from onCreate and after a Start click; it is hidden only when a
     * status reply reports some member as started or boarded.
     */
    private ProgressBar mProgress;
    /**
     * Set once in onMapReady; every marker, polyline and camera call in this class goes through
     * it, and the two background position tasks return nothing while it is still null.
     */
    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    /**
     * Request code for the fine-location prompt raised from the onCreate settings callback; case 1
     * of onRequestPermissionsResult handles the answer, as it does for the literal 1 used in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Ten minutes, 1000 × 60 × 10 = 600000 ms, is the requested interval for mLocationRequest, and
     * the fastest interval below is half of it: 300000 ms, or five minutes. These apply only to
     * the update request built in createLocationRequest, not to the 30-second requests used for
     * the settings checks.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 60 * 10;

    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Parallel per-member arrays, reallocated to the length of pool_users on each pool fetch so
     * that slot i always belongs to member i of the latest reply; the filled ones travel as extras
     * to ChatActivity.
     */
    private String[] drop_point, pickup_point, firstName, email,
            um_user_id, join_status, user_profilepicUrl,
            rideMember_fbid, fullName, veh_user_id;

    /**
     * Endpoints for the four ride transitions: the owner's start and stop go through RideStart and
     * RideEnd, and a joined member's through JoinedMemberStartRide and JoinedMemberStopRide.
     */
    public String urlRideStartByVehOwner = CHTTPAddress.URL_RIDE_START_VEHICLE_OWNER;
    public String urlRideEnd = CHTTPAddress.URL_RIDE_STOP_VEHICLE_OWNER;
    public String urlRideStartByMember = CHTTPAddress.URL_RIDE_START_JOINED_MEMBER;
    public String urlRideEndByMember = CHTTPAddress.URL_RIDE_STOP_JOINED_MEMBER;

    /**
     * First read from the launch intent, then overwritten by each pool fetch. mRide_Action is
     * consumed once, and mUser_CurrentStatus and mCurrentStatus decide which ride step
     * getJoinedMember takes.
     */
    private String poolJoinedMember, mCreator, mRide_Action, mCurrentStatus,
            mHelpEmail, mHelpNumber, mDriver_CurrentStatus, mUser_CurrentStatus, Group_ID, group_category;

    /**
     * Keys for the three values written in onSaveInstanceState and read back by
     * updateValuesFromBundle.
     */
    protected static final String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";
    protected static final String LOCATION_KEY = "location-key";
    protected static final String LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key";

    private final long SECONDS = 10000L;
    protected static final String TAG = "location-updates-sample";
    /**
     * Screen name sent with the start and stop analytics events.
     */
    private final String CLASS_NAME = getClass().getSimpleName();
    /**
     * RideEndKey becomes 4 in RideEndClick, which makes the next pool fetch send a stop request.
     * mRideStartKey becomes 4 after a start request succeeds, which stops CheckLocation from
     * sending another start. TotalSharedDistance adds up the ride_distance of completed members
     * across fetches, and countCalculation counts calls to startLocationUpdates.
     */
    private int countCalculation = 0, TotalSharedDistance = 0, RideEndKey, mRideStartKey;
    /**
     * members and members2 keep the member arrays from the last saveMarkerLoc and getMarkerLoc
     * replies, so a change in their length can trigger a full pool refetch; jArrayData holds
     * pool_users from the latest fetch.
     */
    private JSONArray members, members2, jArrayData, jArrayPoolGroups;
    private boolean isInternetPresent1;
    private ConnectionDetector cd1;
    /**
     * Single Volley queue for this screen; every request built here is added to it and tagged with
     * the activity.
     */
    private RequestQueue mQueue;
    private Polyline polyline;
    /**
     * Pool, pickup, drop and check-in values are kept as the strings the server sends and are
     * parsed to doubles only where a map point is needed. StartLocation starts empty, so RideStart
     * falls back to the pickup or source place until a geocode fills it. mCost starts at "0" but
     * is replaced by the intent extra and by the fetch.
     */
    private String mPoolId, waypoints, mVehTypeRider,
            mStart_Location, mEnd_Location, mSrcLat, mSrcLon, mDestLat,
            mDestLon, mDistance, mDropLat, mDropLon, mPickUpLat, mPickUpLon, mPickUpLocCreater,
            mDropLocCreaterLat, mDropLocCreaterLng, mPickUpLocCreaterLat,
            mPickUpLocCreaterLng, mSourceLoc, mDestLoc, mDropLocCreater, mDropLocation, mPickUpLocation,
            mYourLoc_Lat, mYourLoc_Lng, mYourLocation,
            StartTime, EndTime, LocalTime, mUserId, DriverEndKey, mVehUserId, mPoints,
            StartLocation = "", mCost = "0", mLastUpdateTime = "";
    /**
     * A field-level builder, so every pool fetch adds its points to it again; as long as the
     * server returns the same source and destination, the resulting bounds stay the same.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds = null;
    /**
     * Most recent position, from onConnected, onLocationChanged, the owner's timer task or
     * restored state. CheckLocation, RideEndClick and the current-location button read it and fall
     * into their catch blocks while it is null.
     */
    protected Location mCurrentLocation;
    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    /**
     * Boxed flag that onResume and onConnected unbox, so onCreate assigns false before anything
     * can connect; saved state may then replace it.
     */
    protected Boolean mRequestingLocationUpdates;
    private RelativeLayout Ride_layout;
    /**
     * latitude and longitude hold the last vehicle position, taken from the device for the owner
     * or from the server for members. They start at 0, and the code treats 0,0 as no position yet.
     * mCurrentLat and mCurrentLng are copies of mCurrentLocation taken for geocoding.
     */
    private double mCurrentLat, mCurrentLng, latitude, longitude;
    /**
     * AMarker is the pool source marker, hidden by the owner's position task. CarMarker is the
     * vehicle marker, removed and added again on every position update, so only one exists at a
     * time.
     */
    private Marker AMarker, CarMarker;
    /**
     * At most one of StartRide and StopRide is true: every place that sets one clears the other,
     * and the current-location button clears both. The settings and permission callbacks read them
     * to choose between the stop dialog, the check-in step and a plain pool fetch.
     */
    private boolean StopRide = false, StartRide = false, MyLocation = false;
    private LinearLayout mCheckin_lyt, mStop_lyt;
    protected Button mStartUpdatesButton;
    protected Button mStopUpdatesButton;
    private TextView Gps_Status;
    private RelativeLayout mStartRideLayout;
    private LatLng latLng;
    private String loc;
    private ImageView car_offr_veh, bike_offr_veh, org_need_veh;
    /**
     * markerLayout is inflated once and redrawn into a bitmap for each vehicle marker; plus,
     * rideCount and the layouts below are its children, switched on and off by
     * createDrawableFromView.
     */
    private View markerLayout;
    private TextView plus, rideCount;
    private FrameLayout rideCountLayout, rideCountLayout1;

    /**
     * Horizontal member strip. saveMarkerLoc and getMarkerLoc address its rows by position and
     * take row i to show member i of their reply.
     */
    private RecyclerView recycler;

    /**
     * Pool detail endpoint posted to by getJoinedMember, including from the retry dialog.
     */
    static final String mMemberUrl = CHTTPAddress.SURL_SURL_GETGROUPDETAIL;
    // Progress shown while the trip details are loaded
    private ProgressDialog mProgress1;
    /**
     * Pickup markers keyed by member user id. Because the map is static it outlives one activity
     * instance, so getJoinedMember removes every marker in it and clears it before adding new
     * ones. Markers are added hidden, shown while a status poll reports the member as waiting, and
     * removed from both the map and this map once the member boards or completes.
     */
    private static Map<String, Marker> WaitPickMarker = new TreeMap<>();

    /**
     * Reuses the home menu but shows only the chat action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.chat).setVisible(true);
        return true;
    }

    /**
     * Chat opens only when the pool reports joined members, that is when pool_joined_member is
     * present and not "0". The per-member arrays are passed whole, so the chat screen gets them in
     * the same order as the member strip. Every item, the chat item included, still reaches the
     * superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat) {
            if (poolJoinedMember != null && !poolJoinedMember.equals("0")) {
                Intent intent = new Intent(StartRideActivity.this, ChatActivity.class);
                intent.putExtra("receiver_id", um_user_id);
                intent.putExtra("join_status", join_status);
                intent.putExtra("user_profilepic_url", user_profilepicUrl);
                intent.putExtra("rideMember_fbid", rideMember_fbid);
                intent.putExtra("full_name", fullName);
                intent.putExtra("first_name", firstName);
                intent.putExtra("veh_user_id", veh_user_id);
                intent.putExtra("pool_id", mPoolId);
                startActivity(intent);
            } else {
                showToastMessage("There is no active user to chat.", Toast.LENGTH_SHORT);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the screen was opened from a deep link, MainActivity is launched before finishing; in
     * every case this activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (DeepLink_Key != null) {
            Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Sets up views and listeners, reads the intent extras, and starts two independent chains. One
     * is the location settings check, whose success or resolution leads to the first
     * getJoinedMember; the other is the map load, which ends in onMapReady. The pool fetch
     * therefore never runs until location settings and fine-location permission are settled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ride);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Ride Tracking</font>"));
        // The toolbar's up arrow takes the same route as the back key.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Extras are optional: an absent one leaves its field null, and most are replaced by the
        // server reply. mPoolId comes only from here, and every request sends it through
        // checkParams, which turns a null into an empty string.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            waypoints = b.getString("waypoints");
            mCost = b.getString("cost_per");
            mPoolId = b.getString("pool_id");
            mVehUserId = b.getString("veh_user_id");
            mVehTypeRider = b.getString("vehicletype");
            mCreator = b.getString("created_by");

            mUser_CurrentStatus = b.getString("user_current_status");
            mDriver_CurrentStatus = b.getString("driver_current_status");
            mCurrentStatus = b.getString("current_status");
            mHelpEmail = b.getString("Help_Email");
            mHelpNumber = b.getString("Help_Number");
            Group_ID = b.getString("Group_ID");
            group_category = b.getString("group_category");
            DeepLink_Key = b.getString("DeepLink_Key");
            mRide_Action = b.getString("Ride_Action_Key");
            NotificationId = b.getString("notificationid");
        }

        // Created before any request below is queued, including getSOS a few lines down.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        // Read once here and again in some getParams overrides; the owner checks compare it
        // case-insensitively with mVehUserId.
        mUserId = RAPreferenceManager.getString("user_id", StartRideActivity.this);
        mCheckin_lyt = findViewById(R.id.checkin_lyt);
        mStartUpdatesButton = findViewById(R.id.start_updates_button);
        mStop_lyt = findViewById(R.id.stop_lyt);
        mStopUpdatesButton = findViewById(R.id.stop_updates_button);
        mStartRideLayout = findViewById(R.id.start_ride_layout);
        snacks = findViewById(R.id.mRideTracking);
        mProgress = findViewById(R.id.progress);
        // All ride controls start hidden and the spinner visible; the pool fetch decides which
        // controls to show from the user's status.
        mCheckin_lyt.setVisibility(View.GONE);
        mStop_lyt.setVisibility(View.GONE);
        mStartUpdatesButton.setVisibility(View.GONE);
        mStopUpdatesButton.setVisibility(View.GONE);
        mStartRideLayout.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        recycler = findViewById(R.id.recycler);

        ImageView sosButton = findViewById(R.id.sos_button);
        ImageView trafficButton = findViewById(R.id.traffic);
        ImageView currentButton = findViewById(R.id.current);
        Gps_Status = findViewById(R.id.gps_status);
        mInternet = getString(R.string.internet);

        UserName = RAPreferenceManager.getString("f_name", StartRideActivity.this);
        UserNumber = RAPreferenceManager.getString("mobile", StartRideActivity.this);
        Gender = RAPreferenceManager.getString("gender", StartRideActivity.this).trim();

        // The marker view is inflated without a parent and never attached; createDrawableFromView
        // measures it and lays it out by hand before drawing it.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        markerLayout = inflater.inflate(R.layout.custom_ridemarker, null);
        plus = markerLayout.findViewById(R.id.plus);
        rideCount = markerLayout.findViewById(R.id.rideCount1);
        Ride_layout = markerLayout.findViewById(R.id.Marker_layout);
        rideCountLayout = markerLayout.findViewById(R.id.rideCountLayout);
        rideCountLayout.setVisibility(View.GONE);
        rideCountLayout1 = markerLayout.findViewById(R.id.rideCountLayout1);
        car_offr_veh = markerLayout.findViewById(R.id.org_need_veh);
        bike_offr_veh = markerLayout.findViewById(R.id.bike_offr_veh);
        org_need_veh = markerLayout.findViewById(R.id.org_offr_veh);

        // Assigned before updateValuesFromBundle, so a restored value can replace it.
        mRequestingLocationUpdates = false;
        // Loads the SOS contacts at start, so ContactList is filled before any SOS press.
        getSOS(getSOSUrl);
        // A fresh instance has no client here yet; buildGoogleApiClient2 reuses this client, so
        // the later settings checks share it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }

        // Local request used only for the settings check: high accuracy, 30000 ms interval, 5000
        // ms fastest. It shadows the mLocationRequest field, which createLocationRequest builds
        // with its own intervals.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                addLocationRequest(mLocationRequest);
        // Asks Play services to show the enable-location dialog without a never option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE are handled alike: without fine location
                // the permission prompt is raised and case 1 of onRequestPermissionsResult
                // continues; otherwise the pool is fetched at once. RESOLUTION_REQUIRED opens the
                // system dialog with request code 1000, which onActivityResult handles. Any other
                // status code does nothing, so no fetch starts.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(StartRideActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_CODE);
                            return;
                        } else {
                            getJoinedMember(mMemberUrl);
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // If the dialog cannot start, the exception is dropped and the screen
                            // stays in its loading state.
                            status.startResolutionForResult(StartRideActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(StartRideActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_CODE);
                            return;
                        } else {
                            getJoinedMember(mMemberUrl);
                        }
                        break;
                }
            }
        });

        // The map arrives asynchronously in onMapReady; updateValuesFromBundle then restores saved
        // values, and buildGoogleApiClient creates the update client that onStart connects.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        updateValuesFromBundle(savedInstanceState);
        buildGoogleApiClient();

        sosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh ConnectionDetector and stores the answer in the shared
                // isInternetPresent1 field before acting.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    SOSFunction();
                    // Analytics errors are swallowed so they cannot stop the SOS flow.
                    try {
                        MyApplication.getInstance().trackEvent(" Ride Details", "SOS", " SOS Button click ");
                    } catch (Exception e) {
                    }
                }
            }
        });
        trafficButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // The traffic layer switches between on and off; nothing happens before the
                    // map is ready.
                    if (null != googleMap) {
                        boolean myLayer = googleMap.isTrafficEnabled();
                        if (!myLayer) {
                            googleMap.setTrafficEnabled(true);
                        } else {
                            googleMap.setTrafficEnabled(false);
                        }
                    }
                }
            }
        });

        currentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both ride flags cleared, the settings check that follows ends in
                // CheckPermission doing nothing, or in a plain pool fetch after a resolved dialog,
                // rather than in a ride dialog.
                MyLocation = true;
                StartRide = false;
                StopRide = false;
                buildGoogleApiClient2();
                if (null != googleMap) {
                    CameraUpdate CurrentLocation;
                    // Centres the camera on the last position at zoom 15; with no position yet,
                    // mCurrentLocation is null, the call throws and the camera stays where it is.
                    try {
                        CurrentLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(),
                                mCurrentLocation.getLongitude()), 15);
                        googleMap.moveCamera(CurrentLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mStartUpdatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "StartRide Clicked", "Start Ride");
                    } catch (Exception e) {
                    }
                    // Start marks the flow as a check-in and runs the settings check. A successful
                    // check leads through CheckPermission to showStartRideDialog, and a resolved
                    // settings dialog leads there through onActivityResult.
                    StartRide = true;
                    StopRide = false;
                    mProgress.setVisibility(View.VISIBLE);
                    buildGoogleApiClient2();
                }
            }
        });
        mStopUpdatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "StopRide Clicked", "Stop Ride");
                    } catch (Exception e) {
                    }
                    // Stop skips the settings check and opens the confirmation dialog directly.
                    StartRide = false;
                    StopRide = true;
                    showStopRideDialog();
                }
            }
        });
        // A non-owner launched without a user status gets the check-in hint. Only the intent extra
        // is known at this point, because the pool fetch only starts from the later settings
        // callback; a null mUserId throws here and the hint is skipped.
        try {
            if (mUser_CurrentStatus == null && mVehUserId!=null && !mUserId.equalsIgnoreCase(mVehUserId)) {
                CustomDialogBox("Vehicle has been started, click on \u2018Check In\u2019 button once you board the ride");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //check Permission
    public void CheckPermission() {
        // Runs after a successful settings check from buildGoogleApiClient2. Without either
        // location permission it requests fine location under code 4 and stops; otherwise it opens
        // the dialog that matches the ride flag, and does nothing when neither flag is set.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    4);
            return;
        }
        if (StopRide) {
            showStopRideDialog();
        }
        if (StartRide) {
            showStartRideDialog();
        }
    }

    /**
     * Called for both clients, since both register this activity. The first block seeds
     * mCurrentLocation only while it is still null and mGoogleApiClient is connected; for the
     * vehicle owner it also starts the periodic upload.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Gets the last known location, which may be null when no location is available.
        if (mCurrentLocation == null && mGoogleApiClient.isConnected()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            // Owner means the logged-in user id equals the vehicle user id, compared
            // case-insensitively; only the owner uploads positions.
            if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
                schedulegsaveLocation();
            }
        }

        // If the user presses the Start Updates button before GoogleApiClient connects, we set
        // mRequestingLocationUpdates to true (see startUpdatesButtonHandler()). Here, we check
        // the value of mRequestingLocationUpdates and if it is true, we start location updates.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason. We call connect() to
        // attempt to re-establish the connection.
        Log.i(TAG, "Connection suspended");
        // Only mGoogleApiClient is reconnected, whichever client was suspended.
        mGoogleApiClient.connect();
    }

    /**
     * Each update replaces mCurrentLocation and, for the owner, calls schedulegsaveLocation;
     * updates arrive only after startLocationUpdates has registered this listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mCurrentLocation = location;

        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
            schedulegsaveLocation();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Each value is restored only when its key is present, so a bundle without them leaves the
     * values set in onCreate.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        Log.i(TAG, "Updating values from bundle");
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        REQUESTING_LOCATION_UPDATES_KEY);
            }
            if (savedInstanceState.keySet().contains(LOCATION_KEY)) {
                mCurrentLocation = savedInstanceState.getParcelable(LOCATION_KEY);
            }
            if (savedInstanceState.keySet().contains(LAST_UPDATED_TIME_STRING_KEY)) {
                mLastUpdateTime = savedInstanceState.getString(LAST_UPDATED_TIME_STRING_KEY);
            }
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request access to the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        // Not connected here: onStart connects it and onStop disconnects it, so it follows the
        // visible lifecycle of the screen.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Building the request together with the client ensures mLocationRequest exists before
        // startLocationUpdates can use it.
        createLocationRequest();
    }

    /**
     * Sets up the location request used for periodic location updates.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Handles the Start Updates button and requests start of location updates. Does nothing if
     * updates have already been requested.
     */
    public void startUpdatesButtonHandler(View view) {
        // The flag is set before startLocationUpdates, so if the client is not connected yet,
        // onConnected and onResume still start the updates later; setButtonsEnabledState reads it
        // to switch to the stop controls.
        if (!mRequestingLocationUpdates) {
            count = 1;
            mRequestingLocationUpdates = true;
            setButtonsEnabledState();
            startLocationUpdates();
        }
    }

    /**
     * Handles the Stop Updates button, and requests removal of location updates. Does nothing if
     * updates were not previously requested.
     */
    public void stopUpdatesButtonHandler(View view) {

        // The flag is cleared first, so setButtonsEnabledState changes nothing. CheckLocation runs
        // while updates are still active and may send a start request if the user has no status
        // yet.
        if (mRequestingLocationUpdates) {
            mRequestingLocationUpdates = false;
            CheckLocation();
            setButtonsEnabledState();
            stopLocationUpdates();
        }
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        // The counter goes up on every call, even when permission is missing and nothing is
        // requested.
        countCalculation++;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // If mGoogleApiClient is not connected, the request throws and the exception is dropped;
        // onConnected and onResume try again while mRequestingLocationUpdates is true.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the stop controls once location updates have been requested.
     */
    private void setButtonsEnabledState() {
        // Acts only while updates are requested: it swaps to the stop controls, geocodes the start
        // place through CheckLocation and, for the owner, starts the upload timer.
        if (mRequestingLocationUpdates) {
            mCheckin_lyt.setVisibility(View.GONE);
            mStartUpdatesButton.setEnabled(false);
            mStartUpdatesButton.setVisibility(View.GONE);
            mStopUpdatesButton.setEnabled(true);
            mStopUpdatesButton.setVisibility(View.VISIBLE);
            mStop_lyt.setVisibility(View.VISIBLE);
            CheckLocation();
            if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
                schedulegsaveLocation();
            }
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // Needs a connected client, which onPause checks before calling.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    protected void onStart() {
        // A failure to connect is logged rather than thrown; updates then cannot start until a
        // later connect succeeds.
        try {
            super.onStart();
            mGoogleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Within {@code onPause()}, we pause location updates, but leave the
        // connection to GoogleApiClient intact.  Here, we resume receiving
        // location updates if the user has requested them.

        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop location updates, but don't disconnect the GoogleApiClient object.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        // Disconnecting ends the client's update requests; onStart reconnects, and onConnected
        // restarts updates when the flag is set.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the owner's upload task; a cancelled Timer cannot take new tasks, which does not
        // matter since this instance is ending.
        vehicleMarkerTimer.cancel();
        super.onDestroy();
    }

    /**
     * Stores activity data in the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // On API levels below N the three values are saved under the keys that
        // updateValuesFromBundle reads back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            savedInstanceState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY, mRequestingLocationUpdates);
            savedInstanceState.putParcelable(LOCATION_KEY, mCurrentLocation);
            savedInstanceState.putString(LAST_UPDATED_TIME_STRING_KEY, mLastUpdateTime);
            super.onSaveInstanceState(savedInstanceState);
        }

    }

    /**
     * Turns off the built-in map buttons and layers. Without fine location it asks for it under
     * code 4; with it, it turns on the my-location dot.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        try {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.setTrafficEnabled(false);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        4);
            } else {
                if (googleMap != null) {
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.setIndoorEnabled(false);
                    googleMap.setBuildingsEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.setTrafficEnabled(false);
                    googleMap.setMyLocationEnabled(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts user_id and pool_id and rebuilds the screen from the reply: pool fields, help
     * contacts, markers and route, pickup markers, the member strip, the owner's and the user's
     * statuses, and then the next ride step. It is called after the first settings check, after a
     * start request succeeds, from RideEndClick, from the retry dialog, and whenever a status poll
     * sees the member count change.
     */
    public void getJoinedMember(String url) {
        Log.d("JSON", url);

        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject c = new JSONObject(response);
                    try {
                        // A reply without a usable vehicle user id ends this screen and returns to
                        // MainActivity.
                        mVehUserId = c.getString("veh_user_id");
                        if (mVehUserId == null || mVehUserId.trim().equalsIgnoreCase(null) || mVehUserId.trim().equalsIgnoreCase("null") || mVehUserId.equalsIgnoreCase("")) {
                            Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    } catch (Exception | Error e) {
                        Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        e.printStackTrace();
                    }

                    // Fields are read in order inside one try, so a missing key stops the reading
                    // at that key: earlier fields take the new values and later ones keep what
                    // they had.
                    try {
                        mCost = c.getString("pool_cost");
                        waypoints = c.getString("waypoints");
                        mCreator = c.getString("created_by");
                        mCurrentStatus = c.getString("current_status");
                        mSourceLoc = c.getString("source_location");
                        mSrcLat = c.getString("source_latitude");
                        mSrcLon = c.getString("source_longitude");
                        mDestLoc = c.getString("destination_location");
                        mDestLat = c.getString("destination_latitude");
                        mDestLon = c.getString("destination_longitude");
                        mPickUpLocCreater = c.getString("pickup_location_initiator");
                        mPickUpLocCreaterLat = c.getString("pickup_location_latitude");
                        mPickUpLocCreaterLng = c.getString("pickup_location_longitude");
                        mDropLocCreater = c.getString("drop_location_initiator");
                        mDropLocCreaterLat = c.getString("drop_location_latitude");
                        mDropLocCreaterLng = c.getString("drop_location_longitude");
                        mVehRegNo = c.getString("vehicle_regno");
                        poolJoinedMember = c.getString("pool_joined_member");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Help contacts are taken only when more than one group is returned, and
                        // the loop leaves the last group's values; with three groups, for example,
                        // index 2 wins. With zero or one group the intent values stay.
                        jArrayPoolGroups = c.getJSONArray("pool_groups");
                        if (jArrayPoolGroups.length() > 1) {
                            for (int i = 0; i < jArrayPoolGroups.length(); i++) {
                                JSONObject oObjPoolGroups = null;
                                oObjPoolGroups = jArrayPoolGroups.optJSONObject(i);
                                mHelpEmail = oObjPoolGroups.getString("help_email");
                                mHelpNumber = oObjPoolGroups.getString("help_nember");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Source and destination markers are added from the string coordinates. The
                    // next steps need both points: if either place is missing, its LatLng stays
                    // null, the bounds step throws, and the camera move and route drawing are
                    // skipped for this reply.
                    try {
                        String DPoint = null, PPoint = null;
                        LatLng srcLatLng = null, destLatLng = null;
                        if (mSourceLoc != null) {
                            DPoint = mSourceLoc;
                            double StartLat = Double.parseDouble(mSrcLat);
                            double StartLon = Double.parseDouble(mSrcLon);
                            srcLatLng = new LatLng(StartLat, StartLon);
                            AMarker = googleMap.addMarker(new MarkerOptions()
                                    .position(srcLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange))
                                    .title("From").snippet(DPoint));
                        }
                        if (mDestLoc != null) {
                            PPoint = mDestLoc;
                            double EndLat = Double.parseDouble(mDestLat);
                            double EndLon = Double.parseDouble(mDestLon);
                            destLatLng = new LatLng(EndLat, EndLon);
                            googleMap.addMarker(new MarkerOptions().position(destLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.finish_line))
                                    .title("To").snippet(PPoint));
                        }
                        builder.include(srcLatLng);
                        builder.include(destLatLng);
                        bounds = builder.build();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 35, 35, -150));
                        // A stored route is used before a Directions request. Text starting with
                        // "[" is a JSON array of points with string lat and lng values; anything
                        // else is taken as an encoded polyline and decoded with PolyUtil.
                        if (waypoints != null && !(waypoints.equals("null") || waypoints.equals(""))) {
                            if (waypoints.startsWith("[")) {
                                // The array is wrapped as the value of a data key, with newlines
                                // and carriage returns removed, so JSONObject can parse it. For
                                // example [{"lat":"1.5","lng":"2.5"}] becomes
                                // {data:[{"lat":"1.5","lng":"2.5"}]} and yields one point at 1.5,
                                // 2.5.
                                String waypointsJson = "{data:" + waypoints.replaceAll("\\n", "").replaceAll("\\r", "") + "}";
                                try {
                                    JSONObject jsonObj = new JSONObject(waypointsJson);
                                    JSONArray jsonArry = jsonObj.getJSONArray("data");
                                    ArrayList<LatLng> arrayPoints = new ArrayList<LatLng>();
                                    // get the list of points
                                    for (int i = 0; i < jsonArry.length(); i++) {
                                        double lat = Double.parseDouble(jsonArry.getJSONObject(i).getString("lat"));
                                        double lng = Double.parseDouble(jsonArry.getJSONObject(i).getString("lng"));
                                        arrayPoints.add(new LatLng(lat, lng));
                                    }
                                    // build the line
                                    PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.addAll(arrayPoints);
                                    polylineOptions.width(8);
                                    polylineOptions.color(ActivityCompat.getColor(StartRideActivity.this.getApplicationContext(), R.color.green_test_2));
                                    googleMap.addPolyline(polylineOptions);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.addAll(PolyUtil.decode(waypoints));
                                    polylineOptions.width(8);
                                    polylineOptions.color(ActivityCompat.getColor(StartRideActivity.this.getApplicationContext(), R.color.green_test_2));
                                    googleMap.addPolyline(polylineOptions);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Getting URL to the Google Directions API
                            String url = getDirectionsUrl(srcLatLng, destLatLng);
                            DownloadTask downloadTask = new DownloadTask();
                            // Start downloading json data from Google Directions API
                            if (url != null && !url.trim().equals("")) {
                                // With no stored route, the path is downloaded by DownloadTask and
                                // parsed by ParserTask off the main thread, on the thread pool
                                // executor rather than the serial default; a blank url, as
                                // returned when building it failed, skips the download.
                                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A reply without pool_users throws here and jumps to the outer catch, so none
                    // of the member, status or ride-step handling below runs; the Stop_Ride action
                    // check after that catch still runs.
                    jArrayData = c.getJSONArray("pool_users");
                    // Old pickup markers are removed from the map and the map of markers is
                    // cleared before new ones are made, so repeated fetches do not stack copies.
                    if (WaitPickMarker != null) {
                        try {
                            if (WaitPickMarker != null && WaitPickMarker.size() > 0) {
                                Iterator it = WaitPickMarker.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    Marker value = (Marker) pair.getValue();
                                    value.remove();
                                }
                            }
                            WaitPickMarker.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For each member, the pool owner and the vehicle user get no pickup marker;
                    // every other member gets a hidden one keyed by um_user_id, which the status
                    // polls show while that member waits.
                    for (int i = 0; i < jArrayData.length(); i++) {
                        JSONObject jObj1 = jArrayData.getJSONObject(i);
                        try {
                            String owner = jObj1.getString("owner_userid");
                            String user = jObj1.getString("um_user_id");
                            String fName = jObj1.getString("first_name");
                            String lat, log;
                            boolean isOwner = owner.equals(user);
                            if (isOwner || (mVehUserId!=null && user.equalsIgnoreCase(mVehUserId))) {
                                lat = null;
                                log = null;
                            } else {
                                lat = jObj1.getString("pickup_latitude");
                                log = jObj1.getString("pickup_longitude");
                            }
                            if (lat != null && log != null) {
                                double newLat = Double.parseDouble(lat);
                                double newLng = Double.parseDouble(log);
                                latLng = new LatLng(newLat, newLng);
                                loc = jObj1.getString("pickup_location");
                                Marker pickupMarker = googleMap.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pickupmarker))
                                        .title(fName).snippet(loc));
                                pickupMarker.setVisible(false);
                                WaitPickMarker.put(user, pickupMarker);
                            }
                            // Completed members other than the vehicle user add their
                            // ride_distance in whole units. For example "12km" adds 12, "7.6"
                            // rounds to 8, and "5" adds 5; a value that fails to parse, such as
                            // "12 km", whose space is still there after "km" is removed, is
                            // skipped by the catch.
                            String status = jObj1.getString("current_status");
                            if (status != null && status.equalsIgnoreCase("c") && !user.equalsIgnoreCase(mVehUserId)) {
                                String distance = jObj1.getString("ride_distance");
                                if (distance != null && !distance.equals("0")) {
                                    if (distance.contains("km") || distance.contains("KM")) {
                                        distance = distance.trim().replaceAll("km", "").replaceAll("KM", "");
                                        TotalSharedDistance = TotalSharedDistance + Integer.parseInt(distance);
                                    } else {
                                        if (distance.contains(".")) {
                                            long roundedDistance = Math.round(Double.parseDouble(distance.trim()));
                                            TotalSharedDistance = TotalSharedDistance + (int) roundedDistance;
                                        } else {
                                            TotalSharedDistance = TotalSharedDistance + Integer.parseInt(distance.trim());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The arrays are reallocated to the member count on every fetch, so entries
                    // from a longer earlier list cannot leak into the chat extras.
                    try {
                        pickup_point = new String[jArrayData.length()];
                        drop_point = new String[jArrayData.length()];
                        um_user_id = new String[jArrayData.length()];
                        join_status = new String[jArrayData.length()];
                        user_profilepicUrl = new String[jArrayData.length()];
                        rideMember_fbid = new String[jArrayData.length()];
                        fullName = new String[jArrayData.length()];
                        firstName = new String[jArrayData.length()];
                        email = new String[jArrayData.length()];
                        veh_user_id = new String[jArrayData.length()];
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(StartRideActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ArrayList<ProfileImageName> imageArry = new ArrayList<ProfileImageName>();
                    // The getString calls for a member sit outside an inner try, so a member
                    // missing first_name, full_name, current_status, user_profilepic_url,
                    // rideMember_fbid, um_user_id or join_status ends all remaining handling at
                    // the outer catch.
                    if (jArrayData.length() >= 1) {
                        for (int i = 0; i < jArrayData.length(); i++) {
                            JSONObject memberObj = jArrayData.getJSONObject(i);
                            String LoggedUser = memberObj.getString("first_name");
                            String fullNme = memberObj.getString("full_name");
                            String current_status = memberObj.getString("current_status");
                            String user_profilepic_url = memberObj.getString("user_profilepic_url");
                            String fbImageUrl = memberObj.getString("rideMember_fbid");
                            String User_UserID = memberObj.getString("um_user_id");
                            String imageUrl;
                            // Picture URL, in this order: the stored profile path with its
                            // backslashes removed, prefixed with S3BUCKET_URL unless it already
                            // points at graph.facebook.com; else a Facebook picture URL built from
                            // rideMember_fbid; else an empty string. For example "img\/a.jpg"
                            // becomes "img/a.jpg" with S3BUCKET_URL in front.
                            if (user_profilepic_url != null && !user_profilepic_url.equals("") && !user_profilepic_url.equals("null")) {
                                imageUrl = user_profilepic_url.replace("\\", "");
                                // Facebook picture URLs are already absolute
                                if (!imageUrl.contains("graph.facebook.com")) {
                                    imageUrl = CHTTPAddress.S3BUCKET_URL + imageUrl;
                                }
                            } else if (fbImageUrl != null && !fbImageUrl.equals("")) {
                                imageUrl = "https://graph.facebook.com/" + fbImageUrl.replace("\\", "") + "/picture?type=large";
                            } else {
                                imageUrl = "";
                            }
                            firstName[i] = LoggedUser;
                            fullName[i] = fullNme;
                            um_user_id[i] = User_UserID;
                            join_status[i] = memberObj.getString("join_status");
                            user_profilepicUrl[i] = user_profilepic_url;
                            rideMember_fbid[i] = fbImageUrl;

                            // A member row without veh_user_id stores an empty string instead of
                            // ending the loop.
                            try {
                                veh_user_id[i] = memberObj.getString("veh_user_id");
                            } catch (Exception e) {
                                veh_user_id[i] = "";
                            }
                            try {
                                // Both branches build the same entry, so every member read without
                                // error is listed, whatever its join_status.
                                if (join_status != null && (join_status[i].equalsIgnoreCase("P") || join_status[i].equalsIgnoreCase("f"))) {
                                    ProfileImageName profileImageName = new ProfileImageName();
                                    profileImageName.setFName(LoggedUser);
                                    profileImageName.setFullName(fullNme);
                                    profileImageName.setImageUrl(imageUrl);
                                    profileImageName.setCurrent_status(current_status);
                                    profileImageName.setVehicleUserId(mVehUserId);
                                    profileImageName.setCurrentUserId(User_UserID);
                                    imageArry.add(profileImageName);
                                } else {
                                    ProfileImageName profileImageName = new ProfileImageName();
                                    profileImageName.setFName(LoggedUser);
                                    profileImageName.setFullName(fullNme);
                                    profileImageName.setImageUrl(imageUrl);
                                    profileImageName.setCurrent_status(current_status);
                                    profileImageName.setVehicleUserId(mVehUserId);
                                    profileImageName.setCurrentUserId(User_UserID);
                                    imageArry.add(profileImageName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The adapter is replaced only when there is at least one member, and it
                    // receives the pickup marker map together with the entries.
                    try {
                        recycler.setHasFixedSize(true);
                        recycler.setLayoutManager(layoutManager);
                        if (imageArry.size() > 0) {
                            if (recycler != null)
                                recycler.setAdapter(new MyAdapter(WaitPickMarker, imageArry, StartRideActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Status of the vehicle owner
                    try {
                        // If no member matches mVehUserId, driverObj stays null, String.valueOf
                        // turns it into "null", the JSONObject constructor throws, and
                        // mDriver_CurrentStatus keeps its old value.
                        JSONObject driverObj = null;
                        for (int i = 0; i < jArrayData.length(); i++) {
                            JSONObject memberObj = jArrayData.getJSONObject(i);
                            String User_UserID = memberObj.getString("um_user_id");
                            if (mVehUserId != null && mVehUserId.equalsIgnoreCase(User_UserID)) {
                                driverObj = memberObj;
                                break;
                            }
                        }
                        JSONObject jbj = new JSONObject(String.valueOf(driverObj));
                        mDriver_CurrentStatus = jbj.getString("current_status");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Entry of the logged-in user
                    JSONObject userObj = null;
                    // The ride layout is shown as soon as the list has any member, and the loop
                    // stops at the logged-in user's row. If that row is absent, the same "null"
                    // route below throws and the whole status block is skipped.
                    for (int i = 0; i < jArrayData.length(); i++) {
                        JSONObject memberObj = jArrayData.getJSONObject(i);
                        try {
                            mStartRideLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String User_UserID = memberObj.getString("um_user_id");
                            if (mUserId.equalsIgnoreCase(User_UserID)) {
                                userObj = memberObj;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject jbj = new JSONObject(String.valueOf(userObj));
                        try {
                            mUser_CurrentStatus = jbj.getString("current_status");
                        } catch (Exception e) {
                        }
                        try {
                            mPickUpLocation = jbj.getString("pickup_location");
                            mPickUpLat = jbj.getString("pickup_latitude");
                            mPickUpLon = jbj.getString("pickup_longitude");
                            mDropLocation = jbj.getString("drop_location");
                            mDropLat = jbj.getString("drop_latitude");
                            mDropLon = jbj.getString("drop_longitude");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // mCurrentStatus is overwritten with the user's own status, so the
                            // branches below test the user's status, not the pool's.
                            mCurrentStatus = jbj.getString("current_status");
                            mUser_CurrentStatus = jbj.getString("current_status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A joined member who has not checked in, while no vehicle completion has
                        // been seen, starts polling the vehicle position.
                        if (mVehUserId != null && !mUserId.equalsIgnoreCase(mVehUserId)) {
                            if ((mUser_CurrentStatus == null || mUser_CurrentStatus.equals("null")) && DriverEndKey == null) {
                                schedulegetLocation();
                            }
                        }

                        try {
                            // Next ride step. RideEndKey 4, set by RideEndClick, sends the stop
                            // request for the owner or the member; when DriverEndKey is also set,
                            // by a vehicle completion seen in getMarkerLoc, a user with no status
                            // instead leaves for MainActivity. Without RideEndKey, the user's
                            // status decides: none or "null" goes to CheckLocation, "b" and "s"
                            // switch to the stop controls and start updates, "c" shows the
                            // completed notice and leaves, and anything else goes to
                            // CheckLocation.
                            if (RideEndKey == 4) {
                                if (DriverEndKey != null) {
                                    if (mUser_CurrentStatus != null && !mUser_CurrentStatus.equals("null") && !mUser_CurrentStatus.equals("")) {
                                        if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
                                            RideEnd(urlRideEnd);
                                        } else {
                                            JoinedMemberStopRide(urlRideEndByMember);
                                        }
                                    } else if (Group_ID != null) {
                                        // With a group known, MainActivity gets the group id,
                                        // category and a dash_post of "6"; otherwise it is opened
                                        // without extras.
                                        Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                                        intent.putExtra("groupid", Group_ID);
                                        intent.putExtra("group_category", group_category);
                                        intent.putExtra("dash_post", "6");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // Without DriverEndKey the stop request is sent even when the
                                    // user has no status.
                                    if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
                                        RideEnd(urlRideEnd);
                                    } else {
                                        JoinedMemberStopRide(urlRideEndByMember);
                                    }
                                }

                            } else if (mUser_CurrentStatus == null || mUser_CurrentStatus.equals("null")) {
                                // No status yet: CheckLocation either shows the check-in controls
                                // or, for the owner, sends the start request.
                                CheckLocation();
                            } else if (mCurrentStatus != null && (mCurrentStatus.equalsIgnoreCase("b") || mCurrentStatus.equalsIgnoreCase("B"))) {
                                // Boarded: stop controls show, count is reset to 1 as
                                // startUpdatesButtonHandler does, updates start, and a joined
                                // member also starts polling the vehicle.
                                mStartUpdatesButton.setEnabled(false);
                                mStartUpdatesButton.setVisibility(View.GONE);
                                mCheckin_lyt.setVisibility(View.GONE);
                                mStopUpdatesButton.setEnabled(true);
                                mStopUpdatesButton.setVisibility(View.VISIBLE);
                                mStop_lyt.setVisibility(View.VISIBLE);
                                count = 1;
                                mRequestingLocationUpdates = true;
                                setButtonsEnabledState();
                                startLocationUpdates();
                                if (mVehUserId != null && !mUserId.equalsIgnoreCase(mVehUserId)) {
                                    schedulegetLocation();
                                }

                            } else if (mCurrentStatus != null && (mCurrentStatus.equalsIgnoreCase("s") || mCurrentStatus.equalsIgnoreCase("S"))) {
                                // Started: the same switch to stop controls and updates, without
                                // starting the vehicle poll.
                                mStartUpdatesButton.setEnabled(false);
                                mStartUpdatesButton.setVisibility(View.GONE);
                                mCheckin_lyt.setVisibility(View.GONE);
                                mStopUpdatesButton.setEnabled(true);
                                mStopUpdatesButton.setVisibility(View.VISIBLE);
                                mStop_lyt.setVisibility(View.VISIBLE);
                                count = 1;
                                mRequestingLocationUpdates = true;
                                setButtonsEnabledState();
                                startLocationUpdates();

                            } else if (mCurrentStatus == null) {
                                CheckLocation();
                            } else if (mCurrentStatus.equalsIgnoreCase("c") || mCurrentStatus.equalsIgnoreCase("C")) {
                                // The notice is shown and the activity finishes right after,
                                // returning to MainActivity.
                                showDialogBox("SORRY! Your ride is already completed", 5000);
                                Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                CheckLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A Stop_Ride action from the launch intent is handled once, after the first
                    // reply, whether or not parsing succeeded: it runs the settings check with
                    // StopRide set, and clearing mRide_Action keeps later fetches from repeating
                    // it.
                    if (mRide_Action != null && mRide_Action.equalsIgnoreCase("Stop_Ride")) {
                        StartRide = false;
                        StopRide = true;
                        buildGoogleApiClient2();
                        mRide_Action = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    // Dismisses the trip-detail progress from RideEndClick; when that dialog was
                    // never created the call throws and is caught.
                    mProgress1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String mSlowIntenet = getString(R.string.internet_slow);
                    // The NoConnectionError branch computes a string it never uses. Either way,
                    // the retry dialog is then shown.
                    if (error != null && error.toString().equals("com.android.volley.TimeoutError")) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        cd1 = new ConnectionDetector(StartRideActivity.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (isInternetPresent1) {
                            String mServerError = getString(R.string.server_error);
                        }
                    }
                    // Whatever the error, a retry dialog follows; it ignores outside touches, and
                    // its button refetches the pool and closes the dialog.
                    final Dialog dialog = new Dialog(StartRideActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView dialogButtonYes = dialog.findViewById(R.id.ok);
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getJoinedMember(mMemberUrl);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // user_id is read again from preferences when the request is sent, so a changed
                // login is picked up.
                mUserId = RAPreferenceManager.getString("user_id", StartRideActivity.this.getApplicationContext());
                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // A negative retry count leaves Volley no retry attempt, so a timeout after
        // CHTTPAddress.RETRY_POLICY milliseconds goes straight to the error listener; the other
        // requests here use the same policy.
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    //get current Location
    Timer vehicleMarkerTimer = new Timer();

    /**
     * The timer is owned by this activity and cancelled in onDestroy. The first run is immediate,
     * with delay 0, then it repeats at a fixed rate on the timer thread and calls
     * getCurrentLocationLatLng only while a connection is present. Once the timer is cancelled,
     * scheduleAtFixedRate throws IllegalStateException, which the catch drops.
     */
    public void schedulegsaveLocation() {
        // Runs every 10 seconds
        try {
            vehicleMarkerTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (isInternetPresent1) {
                        getCurrentLocationLatLng();
                    }
                }
            }, 0, 10 * 1000);
        } catch (Error | Exception e) {
        }
    }

    /**
     * Boarded member count from the latest status reply, 0 when it cannot be parsed; it is drawn
     * on the vehicle marker.
     */
    private int BoardCount = 0;

    /**
     * Owner position step: reads the last fused location off the main thread, then on the main
     * thread updates latitude and longitude, the GPS banner and the vehicle marker, and uploads
     * the position through saveMarkerLoc.
     */
    private void getCurrentLocationLatLng() {
        try {
            new AsyncTask<Object, Object, Object>() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // The task yields a Location, TAG when no location permission is held, or null
                    // when there is no map or no position; only a Location updates the fields.
                    if (googleMap != null) {
                        try {
                            if (ActivityCompat.checkSelfPermission(StartRideActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(StartRideActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return TAG;
                            }
                            // Reads from googleApiClient, the client built in onCreate, not from
                            // the update client.
                            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                            if (location != null) {
                                return location;
                            }
                        } catch (Exception e) {
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (o instanceof Location) {
                        Location location = (Location) o;
                        mCurrentLocation = location;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                    // The banner follows whether the GPS provider is enabled, independent of
                    // whether a position was found.
                    String providerName = Context.LOCATION_SERVICE;
                    LocationManager locationManager = (LocationManager) getSystemService(providerName);
                    boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!enabled) {
                        Gps_Status.setVisibility(View.VISIBLE);
                    } else {
                        Gps_Status.setVisibility(View.GONE);
                    }

                    // When no position was read, latitude and longitude keep their previous
                    // values, so the marker is redrawn at the last known point and that point is
                    // uploaded again; 0,0 means no position yet and skips both.
                    if (latitude != 0 && longitude != 0) {
                        LatLng latLng = new LatLng(latitude, longitude);
                        if (CarMarker != null) {
                            CarMarker.remove();
                        }
                        // The source marker ends up hidden whenever the pool source coordinates
                        // parse; it is shown only when they fail to parse and the catch runs.
                        try {
                            double srcLat = Double.parseDouble(mSrcLat);
                            double srcLon = Double.parseDouble(mSrcLon);
                            Utils utils = new Utils();
                            double distance = utils.markerDistance(latitude, longitude, srcLat, srcLon);
                            if (distance >= 0.025) {
                                if (AMarker != null) {
                                    AMarker.setVisible(false);
                                }
                            } else {
                                if (AMarker != null) {
                                    AMarker.setVisible(false);
                                }
                            }
                        } catch (Exception e) {
                            if (AMarker != null) {
                                AMarker.setVisible(true);
                            }
                        }
                        // A bike pool gets the bike icon, and any other type, null included, gets
                        // the car icon. The resource icon is at once replaced by a bitmap of
                        // markerLayout carrying the boarded count.
                        if (mVehTypeRider != null && mVehTypeRider.equalsIgnoreCase("bike")) {
                            CarMarker = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bike_track_orng)));
                            CarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    createDrawableFromView(StartRideActivity.this, markerLayout, BoardCount,
                                            rideCount, "offrbike")));
                        } else {
                            CarMarker = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                            CarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    createDrawableFromView(StartRideActivity.this, markerLayout, BoardCount,
                                            rideCount, "offrcar")));
                        }
                        Location endPoint = new Location("");
                        endPoint.setLatitude(latitude);
                        endPoint.setLongitude(longitude);
                        float bearing = mCurrentLocation.bearingTo(endPoint);
                        Log.d(TAG, "True");
                        if (latitude != 0 && longitude != 0) {
                            saveMarkerLoc();
                        }

                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Convert a view to bitmap
    private Bitmap createDrawableFromView(Context context, View view, int driverCount,
                                          TextView rideCount, String offrCar) {
        // Type "m" hides the whole ride layout. Any other type hides all three vehicle icons and
        // then shows one: "offrcar" shows car_offr_veh, "offrbike" shows bike_offr_veh, and
        // anything else org_need_veh. The count badge is hidden when driverCount is 0.
        if (offrCar.equalsIgnoreCase("m")) {
            Ride_layout.setVisibility(View.GONE);
        } else {
            plus.setVisibility(View.VISIBLE);
            Ride_layout.setVisibility(View.VISIBLE);
            rideCountLayout1.setVisibility(View.VISIBLE);
            org_need_veh.setVisibility(View.GONE);
            car_offr_veh.setVisibility(View.GONE);
            bike_offr_veh.setVisibility(View.GONE);
            if (driverCount == 0) {
                rideCountLayout1.setVisibility(View.GONE);
            }
            if (offrCar.equalsIgnoreCase("offrcar")) {
                car_offr_veh.setVisibility(View.VISIBLE);
            } else if (offrCar.equalsIgnoreCase("offrbike")) {
                bike_offr_veh.setVisibility(View.VISIBLE);
            } else {
                org_need_veh.setVisibility(View.VISIBLE);
            }
        }
        // The text is set only for a positive count, so at 0 the hidden badge keeps the previous
        // number. Because markerLayout is shared, each call has to set every visibility that it
        // depends on.
        if (driverCount > 0) {
            rideCount.setText("" + driverCount);
        }
        // The detached view is measured and laid out against the display size, then drawn into an
        // ARGB_8888 bitmap of its measured size; without these steps its size would be zero and
        // createBitmap would throw.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //get and Save location on server
    private void saveMarkerLoc() {
        // Owner upload: posts the current latitude and longitude and reads back the pool members
        // and the boarded count, then refreshes the member strip and pickup markers the way
        // getMarkerLoc does for members. Failures are ignored, so the next timer tick simply tries
        // again.
        StringRequest jsArrayRequest = new StringRequest(Method.POST, CHTTPAddress.URL_UPDATE_RIDE_DISTANCE, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                try {
                    JSONArray oArrayData = null;
                    if (response != null) {
                        JSONObject oObj = new JSONObject(response);
                        oArrayData = oObj.getJSONArray("data");
                    }
                    String boardCount = null;
                    try {
                        if (oArrayData != null && oArrayData.length() > 0) {
                            for (int j = 0; j < oArrayData.length(); j++) {
                                JSONObject oObjData = oArrayData.getJSONObject(j);
                                try {
                                    // A change in member count triggers a full pool refetch. On
                                    // the first reply members is still null, the comparison
                                    // throws, and no refetch happens.
                                    if (members.length() != oObjData.getJSONArray("members").length()) {
                                        getJoinedMember(mMemberUrl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                members = oObjData.getJSONArray("members");
                                boardCount = oObjData.getString("count_of_borded_members");
                                try {
                                    // An unparsable count becomes 0, which hides the badge on the
                                    // next marker bitmap.
                                    BoardCount = Integer.parseInt(boardCount);
                                } catch (Exception e) {
                                    BoardCount = 0;
                                }
                                try {
                                    for (int i = 0; i < members.length(); i++) {
                                        JSONObject memberObj = members.getJSONObject(i);
                                        String joinedMemberStatus = memberObj.getString("current_status");
                                        String userid = memberObj.getString("user_id");
                                        // Rows are matched by position. getChildAt covers only
                                        // attached rows, so a member beyond them throws and the
                                        // catch ends the loop for the rest.
                                        TextView memberStartTxt = recycler.getChildAt(i).findViewById(R.id.status);
                                        ImageView memberProfilePic = recycler.getChildAt(i).findViewById(R.id.profileImg);
                                        String mStatus = "";
                                        // Status colours: "s" Started and "b" Boarded in orange,
                                        // "c" Completed in green, and anything else Waiting in
                                        // red. Started or boarded also hides the page spinner.
                                        if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("s")) {
                                            mStatus = "(Started)";
                                            mProgress.setVisibility(View.GONE);
                                            memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.Orange3));
                                            memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_orange));
                                        } else if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("b")) {
                                            mStatus = "(Boarded)";
                                            mProgress.setVisibility(View.GONE);
                                            memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.Orange3));
                                            memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_orange));
                                            try {
                                                // A boarded or completed member's pickup marker is
                                                // taken off the map and out of the marker map; the
                                                // size and null checks keep ids without a marker
                                                // from throwing.
                                                if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                        WaitPickMarker.get(userid) != null) {
                                                    WaitPickMarker.get(userid).remove();
                                                }
                                                if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                        WaitPickMarker.get(userid) != null) {
                                                    WaitPickMarker.remove(userid);
                                                }
                                            } catch (Exception e) {
                                               e.printStackTrace();
                                            }
                                        } else if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("c")) {
                                            mStatus = "(Completed)";
                                            memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.green_test_2));
                                            memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_green));
                                            try {
                                                if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                        WaitPickMarker.get(userid) != null) {
                                                    WaitPickMarker.get(userid).remove();
                                                }
                                                if (WaitPickMarker != null && WaitPickMarker.size() > 0 && WaitPickMarker.get(userid) != null) {
                                                    WaitPickMarker.remove(userid);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            mStatus = "(Waiting)";
                                            memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.red));
                                            memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_red));
                                            try {
                                                if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                        WaitPickMarker.get(userid) != null) {
                                                    // The pickup marker of a waiting member, added
                                                    // hidden by getJoinedMember, becomes visible.
                                                    WaitPickMarker.get(userid).setVisible(true);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (memberStartTxt != null && !(memberStartTxt.getText().equals(mStatus))) {
                                            memberStartTxt.setText(mStatus);
                                        }
                                    }
                                } catch (Exception e) {
                                   e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // user_id here is the vehicle user, not the logged-in one; pool_owner_type is "admin"
            // only when the pool creator is that vehicle user, and empty otherwise.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("location_lat", "" + latitude);
                params.put("location_long", "" + longitude);
                params.put("pool_id", mPoolId);
                params.put("user_id", mVehUserId);
                params.put("get_boarded_members", "1");
                if (mCreator != null && mCreator.equalsIgnoreCase(mVehUserId)) {
                    params.put("pool_owner_type", "admin");
                } else {
                    params.put("pool_owner_type", "");
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    /**
     * Member polling timer; it is cancelled when the vehicle is reported completed or when the
     * trip summary opens.
     */
    Timer getMarkerTimer = new Timer();

    // Polls the vehicle position from the server
    public void schedulegetLocation() {
        // Runs every 10 seconds
        try {
            // Fires getMarkerLoc at once and then at a fixed 10000 ms rate while online; once the
            // timer is cancelled it refuses new tasks, and the throw is dropped.
            getMarkerTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (isInternetPresent1) {
                        getMarkerLoc();
                    }
                }
            }, 0, 10 * 1000);

        } catch (Error | Exception e) {
        }
    }

    /**
     * Member poll: posts pool_id, parses the reply off the main thread, then on the main thread
     * moves the vehicle marker, updates member statuses and pickup markers, and ends the ride when
     * the vehicle user is reported completed.
     */
    private void getMarkerLoc() {
        StringRequest jsArrayRequest = new StringRequest(Method.POST, CHTTPAddress.URL_RIDE_RUNNING_STATUS, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {

                try {
                    new AsyncTask<Object, Void, JSONArray>() {
                        @Override
                        protected JSONArray doInBackground(Object[] params) {
                            // Parsing is skipped until the map exists, so early polls update
                            // nothing.
                            if (googleMap != null) {
                                try {
                                    JSONObject oObj = new JSONObject(response);
                                    JSONArray oArrayData = oObj.getJSONArray("data");
                                    return oArrayData;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(JSONArray oArrayData) {
                            super.onPostExecute(oArrayData);
                            try {
                                if (oArrayData != null) {

                                    for (int j = 0; j < oArrayData.length(); j++) {
                                        JSONObject oObjData = oArrayData.getJSONObject(j);
                                        try {
                                            // The same member-count check as in saveMarkerLoc,
                                            // against members2; on the first poll members2 is
                                            // null, the comparison throws, and the throw is
                                            // caught.
                                            if (members2.length() != oObjData.getJSONArray("members").length()) {
                                                getJoinedMember(mMemberUrl);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String boardCount = oObjData.getString("count_of_borded_members");
                                        try {
                                            BoardCount = Integer.parseInt(boardCount);
                                        } catch (Exception e) {
                                            BoardCount = 0;
                                        }


                                        // position is "lat,lng": for example "12.5,77.25" gives
                                        // latitude 12.5 and longitude 77.25. A value without a
                                        // comma or with non-numeric parts throws to the outer
                                        // catch and skips the member updates of this poll.
                                        String position = oObjData.getString("position");
                                        if (position != null) {
                                            String[] latlng = position.split(",");
                                            latitude = Double.parseDouble(latlng[0]);
                                            longitude = Double.parseDouble(latlng[1]);
                                            if (latitude != 0 && longitude != 0) {
                                                LatLng latLng = new LatLng(latitude, longitude);
                                                if (CarMarker != null) {
                                                    CarMarker.remove();
                                                }
                                                if (mVehTypeRider != null && mVehTypeRider.equalsIgnoreCase("bike")) {
                                                    CarMarker = googleMap.addMarker(new MarkerOptions()
                                                            .position(latLng)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.bike_track_orng)));
                                                    CarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                                            createDrawableFromView(StartRideActivity.this, markerLayout, BoardCount,
                                                                    rideCount, "offrbike")));
                                                } else {
                                                    CarMarker = googleMap.addMarker(new MarkerOptions()
                                                            .position(latLng)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                                                    CarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                                            createDrawableFromView(StartRideActivity.this, markerLayout, BoardCount,
                                                                    rideCount, "offrcar")));
                                                }
                                                Log.d(TAG, "Owner");
                                            }

                                            members2 = oObjData.getJSONArray("members");
                                            for (int i = 0; i < members2.length(); i++) {
                                                JSONObject memberObj = members2.getJSONObject(i);
                                                String joinedMemberStatus = memberObj.getString("current_status");
                                                String userid = memberObj.getString("user_id");
                                                // A row that is not attached is replaced by a
                                                // detached TextView and ImageView, so the loop keeps
                                                // going and that member's updates are simply
                                                // discarded.
                                                View memberRow = recycler.getChildAt(i);
                                                TextView memberStartTxt = memberRow != null ? (TextView) memberRow.findViewById(R.id.status) : new TextView(StartRideActivity.this);
                                                ImageView memberProfilePic = memberRow != null ? (ImageView) memberRow.findViewById(R.id.profileImg) : new ImageView(StartRideActivity.this);
                                                String mStatus = "";
                                                if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("s")) {
                                                    mStatus = "(Started)";
                                                    mProgress.setVisibility(View.GONE);
                                                    memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.Orange3));
                                                    memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_orange));
                                                } else if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("b")) {
                                                    mStatus = "(Boarded)";
                                                    mProgress.setVisibility(View.GONE);
                                                    memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.Orange3));
                                                    memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_orange));
                                                    try {
                                                        if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                                WaitPickMarker.get(userid) != null) {
                                                            WaitPickMarker.get(userid).remove();
                                                        }
                                                        if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                                WaitPickMarker.get(userid) != null) {
                                                            WaitPickMarker.remove(userid);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (joinedMemberStatus != null && joinedMemberStatus.equalsIgnoreCase("c")) {
                                                    mStatus = "(Completed)";
                                                    memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.green_test_2));
                                                    memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_green));
                                                    try {
                                                        if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                                WaitPickMarker.get(userid) != null) {
                                                            WaitPickMarker.get(userid).remove();
                                                        }
                                                        if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                                WaitPickMarker.get(userid) != null) {
                                                            WaitPickMarker.remove(userid);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // When the completed member is the vehicle user,
                                                    // polling stops, DriverEndKey is set to "4" so the
                                                    // next fetch knows the vehicle ended, and
                                                    // RideEndClick runs the stop sequence; the break
                                                    // skips the remaining members.
                                                    if (mVehUserId != null && mVehUserId.equals(userid)) {
                                                        try {
                                                            if ( getMarkerTimer!= null) {
                                                                getMarkerTimer.cancel();
                                                                getMarkerTimer.purge();
                                                            }
                                                        } catch (Exception | Error e) {

                                                        }
                                                        DriverEndKey = "4";
                                                        RideEndClick();
                                                        break;
                                                    }
                                                } else {
                                                    mStatus = "(Waiting)";
                                                    memberStartTxt.setTextColor(ContextCompat.getColor(StartRideActivity.this, R.color.red));
                                                    memberProfilePic.setBackground(getResources().getDrawable(R.drawable.border_image_red));
                                                    try {
                                                        if (WaitPickMarker != null && WaitPickMarker.size() > 0 &&
                                                                WaitPickMarker.get(userid) != null) {
                                                            WaitPickMarker.get(userid).setVisible(true);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (memberStartTxt != null && !(memberStartTxt.getText().equals(mStatus))) {
                                                    memberStartTxt.setText(mStatus);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                mUserId = RAPreferenceManager.getString("user_id", StartRideActivity.this);
                Map<String, String> params = new HashMap<String, String>();
                params.put("pool_id", mPoolId);
                params.put("get_boarded_members", "1");

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
                return super.setRetryPolicy(retryPolicy);
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    // Builds the Google Directions API url
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Builds a driving Directions request with the key stored under consumer_id. For origin
        // 1.5,2.5 and destination 3.5,4.5 the query is
        // origin=1.5,2.5&destination=3.5,4.5&mode=driving&key=…&sensor=false. A null point throws
        // inside the try, and the empty string is returned, which the caller skips.
        String url = "";
        try {
            String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
            // Destination of route
            String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
            String api = RAPreferenceManager.getString("consumer_id", StartRideActivity.this.getApplicationContext());
            String key = "key=" + api;
            // Building the parameters to the web service
            String parameters = str_origin + "&" + str_dest + "&mode=driving&" + key + "&sensor=false";

            // Output format
            String output = "json";

            // Building the url to the web service
            url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        } catch (Exception e) {
        }
        return url;
    }

    //A task to download the Google Map Direction of a location
    private class DownloadTask extends AsyncTask<String, Void, String> {

        /**
         * Reads the whole response body on a worker thread; any failure yields an empty string,
         * which ParserTask then fails to parse, so nothing is drawn.
         */
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";
            try {
                // Fetching the data from web service
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing is started from the main thread once the download has finished.
            ParserTask task = new ParserTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }

    // Parses the Google Directions response and draws the route
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        // Parsing the data in non-ui thread
        PathJSONParser parser;
        /**
         * routes stays null when parsing fails, and onPostExecute treats that as nothing to draw.
         */
        List<List<HashMap<String, String>>> routes = null;
        JSONObject jObject;

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            try {
                jObject = new JSONObject(jsonData[0]);
                parser = new PathJSONParser(jObject);
                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;

        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            if (result == null) {
                return;
            }
            // Points from every route and leg are collected into one list and one PolylineOptions;
            // each point map is read for its lat and lng strings.
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            PolylineOptions polyLineOptions = new PolylineOptions();
            // traversing through routes
            for (int i = 0; i < result.size(); i++) {
                List<HashMap<String, String>> path = result.get(i);
                // Getting legs
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    points.add(new LatLng(lat, lng));
                }
                try {
                    polyLineOptions.addAll(points);
                    polyLineOptions.width(8);
                    polyLineOptions.color(ActivityCompat.getColor(StartRideActivity.this.getApplicationContext(), R.color.green_test_2));
                    polyLineOptions.geodesic(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The route is drawn at z-index 1, so it sits above overlays left at the default 0.
            polyline = googleMap.addPolyline(polyLineOptions);
            polyline.setZIndex(1);
        }
    }

    // Checks the location settings before a ride action
    protected synchronized void buildGoogleApiClient2() {
        // Reuses the client from onCreate when there is one. The settings check matches the one in
        // onCreate, but success leads to CheckPermission and the ride dialogs rather than a pool
        // fetch; a settings dialog comes back through onActivityResult with code 1000.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        CheckPermission();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(StartRideActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        CheckPermission();
                        break;
                }
            }
        });
    }

    //Check Location

    public void CheckLocation() {
        // Two jobs: geocode the current position into StartLocation and, while the user has no
        // ride status and no start has been sent, show the check-in controls or send a start
        // request without a button press.
        Geocoder gcd = new Geocoder(this);
        try {
            // With no position, mCurrentLocation is null and everything down to the outer catch is
            // skipped, leaving StartLocation and StartTime unchanged.
            mCurrentLat = mCurrentLocation.getLatitude();
            mCurrentLng = mCurrentLocation.getLongitude();

            try {
                List<Address> addresses = gcd.getFromLocation(mCurrentLat, mCurrentLng,
                        1);

                // StartTime uses the device's default time format and is set only after the
                // platform geocoder returns; LocalTime is 12-hour English, for example "09:05 PM".
                StartTime = DateFormat.getTimeInstance().format(new Date());
                try {
                    Calendar currentDate = Calendar.getInstance();
                    Date date = currentDate.getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    LocalTime = dateFormat.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Up to four address lines are joined with ", ", skipping null or "null": lines
                // "12 Main St" and "Springfield" give "12 Main St, Springfield". An empty result
                // list throws at get(0) and drops to the fallback below.
                String address1 = addresses.get(0).getAddressLine(0);
                String address2 = addresses.get(0).getAddressLine(1);
                String address3 = addresses.get(0).getAddressLine(2);
                String address4 = addresses.get(0).getAddressLine(3);
                String locationName = "";
                if (address1 != null && (!address1.equals("null"))) {
                    locationName = locationName + address1;
                }
                if (address2 != null && (!address2.equals("null"))) {
                    locationName = locationName + ", " + address2;
                }
                if (address3 != null && (!address3.equals("null"))) {
                    locationName = locationName + ", " + address3;
                }
                if (address4 != null && (!address4.equals("null"))) {
                    locationName = locationName + ", " + address4;
                }
                StartLocation = locationName;
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback geocoder from the app's own geo package; its first formatted address is
                // used unless it contains "null".
                com.IxraRen.geo.Geocoder geocoder = new com.IxraRen.geo.Geocoder(StartRideActivity.this, Locale.getDefault());
                try {
                    List<com.IxraRen.geo.Address> addressArrayList = geocoder.getFromLocation(mCurrentLat, mCurrentLng, 1, true);
                    if (addressArrayList != null && addressArrayList.size() > 0) {
                        if (addressArrayList.get(0).getFormattedAddress() != null && (!addressArrayList.get(0).getFormattedAddress().contains("null"))) {
                            StartLocation = addressArrayList.get(0).getFormattedAddress();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // mRideStartKey 4 means a start request has already succeeded on this screen, so after
            // that this block does nothing.
            if ((mUser_CurrentStatus == null || mUser_CurrentStatus.equals("null")) && mRideStartKey != 4) {
                try {
                    // Non-owners get the check-in button; the check-in layout stays hidden when
                    // the launch action was Ride_Start_Rider, because the start is sent just
                    // below.
                    if (mUserId != null && !mUserId.equalsIgnoreCase(mVehUserId)) {
                        mStartUpdatesButton.setEnabled(true);
                        mStartUpdatesButton.setVisibility(View.VISIBLE);
                        if (mRide_Action != null && mRide_Action.equalsIgnoreCase("Ride_Start_Rider")) {
                            mCheckin_lyt.setVisibility(View.GONE);
                        } else {
                            mCheckin_lyt.setVisibility(View.VISIBLE);
                        }
                        mStopUpdatesButton.setEnabled(false);
                        mStopUpdatesButton.setVisibility(View.GONE);
                        mStop_lyt.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The owner, or any user launched with Ride_Start_Owner, sends the start request
                // without a button press; a notification id from the launch is then reported
                // through UpdateNotiStatus.
                if ((mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) || (mRide_Action != null && mRide_Action.equalsIgnoreCase("Ride_Start_Owner"))) {
                    RideStart(urlRideStartByVehOwner);
                    if (NotificationId != null && (!NotificationId.equals(""))) {
                        UpdateNotiStatus();
                    }
                }
                // A Ride_Start_Rider launch action sends the member check-in at once.
                if (mRide_Action != null && mRide_Action.equalsIgnoreCase("Ride_Start_Rider")) {
                    JoinedMemberStartRide(urlRideStartByMember);
                    if (NotificationId != null && (!NotificationId.equals(""))) {
                        UpdateNotiStatus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Owner start request. The reply body is not read: on success, and if still online,
     * mRideStartKey is set to 4 and the pool is refetched, which then sees the new status.
     */
    public void RideStart(String url) {
        Log.d("JSON", url);
        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    cd1 = new ConnectionDetector(StartRideActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mRideStartKey = 4;
                        getJoinedMember(mMemberUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Errors are only logged or shown as a toast; no state changes, so the start
                    // can be sent again from CheckLocation or the button.
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    // The check-in location is chosen in order: geocoded current place, the user's
                    // pickup, the creator's pickup, and then the pool source. An empty geocoded
                    // string is skipped.
                    if (StartLocation != null && !StartLocation.equals("null") && !StartLocation.equalsIgnoreCase("null") && !StartLocation.equals("")) {
                        mYourLocation = StartLocation;
                        mYourLoc_Lat = String.valueOf(mCurrentLat);
                        mYourLoc_Lng = String.valueOf(mCurrentLng);
                    } else if (mPickUpLocation != null && !mPickUpLocation.equals("null") && !mPickUpLocation.equalsIgnoreCase("null")) {
                        mYourLocation = mPickUpLocation;
                        mYourLoc_Lat = mPickUpLat;
                        mYourLoc_Lng = mPickUpLon;
                    } else if (mPickUpLocCreater != null && !mPickUpLocCreater.equals("null") && !mPickUpLocCreater.equalsIgnoreCase("null")) {
                        mYourLocation = mPickUpLocCreater;
                        mYourLoc_Lat = mPickUpLocCreaterLat;
                        mYourLoc_Lng = mPickUpLocCreaterLng;
                    } else {
                        mYourLocation = mSourceLoc;
                        mYourLoc_Lat = mSrcLat;
                        mYourLoc_Lng = mSrcLon;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("checkin_location", mYourLocation);
                params.put("checkin_lat", "" + mYourLoc_Lat);
                params.put("checkin_long", "" + mYourLoc_Lng);
                // StartTime comes from CheckLocation; if geocoding never succeeded it is null, and
                // checkParams sends it as an empty string.
                params.put("driver_start_time", StartTime);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    /**
     * Member check-in, the same as RideStart except for the endpoint and sending the time as
     * checkin_time; on success it sets mRideStartKey to 4 and refetches the pool.
     */
    public void JoinedMemberStartRide(String url) {
        Log.d("JSON", url);
        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    cd1 = new ConnectionDetector(StartRideActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mRideStartKey = 4;
                        getJoinedMember(mMemberUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                try {
                    // Writes the shared mYourLocation fields that the other ride requests also
                    // write; whichever getParams runs last leaves its values there.
                    if (StartLocation != null && !StartLocation.equals("null") && !StartLocation.equalsIgnoreCase("null") && !StartLocation.equals("")) {
                        mYourLocation = StartLocation;
                        mYourLoc_Lat = String.valueOf(mCurrentLat);
                        mYourLoc_Lng = String.valueOf(mCurrentLng);
                    } else if (mPickUpLocation != null && !mPickUpLocation.equals("null") && !mPickUpLocation.equalsIgnoreCase("null")) {
                        mYourLocation = mPickUpLocation;
                        mYourLoc_Lat = mPickUpLat;
                        mYourLoc_Lng = mPickUpLon;
                    } else if (mPickUpLocCreater != null && !mPickUpLocCreater.equals("null") && !mPickUpLocCreater.equalsIgnoreCase("null")) {
                        mYourLocation = mPickUpLocCreater;
                        mYourLoc_Lat = mPickUpLocCreaterLat;
                        mYourLoc_Lng = mPickUpLocCreaterLng;
                    } else {
                        mYourLocation = mSourceLoc;
                        mYourLoc_Lat = mSrcLat;
                        mYourLoc_Lng = mSrcLon;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("checkin_location", mYourLocation);
                params.put("checkin_lat", "" + mYourLoc_Lat);
                params.put("checkin_long", "" + mYourLoc_Lng);
                params.put("checkin_time", StartTime);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    /**
     * Owner stop request. The reply's data array supplies points, distance and the start and end
     * places, with the last item winning; when code matches the value compared below the trip
     * summary opens, otherwise the message is shown as a toast. Any exception, malformed JSON or a
     * missing key included, also opens the summary with whatever fields were set.
     */
    public void RideEnd(String url) {
        Log.d("JSON", url);
        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    cd1 = new ConnectionDetector(StartRideActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String code = null, message = null;
                        JSONObject oObj = new JSONObject(response);
                        code = oObj.getString("code");
                        message = oObj.getString("message");
                        JSONArray oArrayData = oObj.getJSONArray("data");
                        for (int i = 0; i < oArrayData.length(); i++) {
                            JSONObject oObjData = oArrayData.getJSONObject(i);
                            mPoints = oObjData.getString("points");
                            mDistance = oObjData.getString("distance");
                            mStart_Location = oObjData.getString("start_location");
                            mEnd_Location = oObjData.getString("end_location");
                        }
                        if (code != null && code.equals("18386")) {
                            RedirectToTripDetail();
                        } else {
                            showToastErrorMessage(message, Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    RedirectToTripDetail();
                    e.printStackTrace();
                }
            }

            // Opens TripDetailActivity with the distance, both times, points as cost_per and
            // "Earned", stops the member poll timer, finishes this screen and dismisses the
            // progress dialog from RideEndClick.
            private void RedirectToTripDetail() {
                Intent intent = new Intent(StartRideActivity.this,
                        TripDetailActivity.class);
                intent.putExtra("total_distance", mDistance);
                intent.putExtra("start_time", StartTime);
                intent.putExtra("end_time", EndTime);
                intent.putExtra("pool_id", mPoolId);
                intent.putExtra("poolJoinedMember", poolJoinedMember);
                intent.putExtra("cost_per", mPoints);
                intent.putExtra("earned_used", "Earned");
                intent.putExtra("start_loc", mStart_Location);
                intent.putExtra("end_loc", mEnd_Location);
                startActivity(intent);
                try {
                    if ( getMarkerTimer!= null) {
                        getMarkerTimer.cancel();
                        getMarkerTimer.purge();
                    }
                } catch (Exception | Error e) {
                }
                finish();
                try {
                    mProgress1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                try {
                    // Drop place, in this order: the user's own drop, the creator's drop, then the
                    // pool destination; only null and "null" are skipped, so an empty drop string
                    // is still used.
                    if (mDropLocation != null && !mDropLocation.equals("null") && !mDropLocation.equalsIgnoreCase("null")) {
                        mYourLocation = mDropLocation;
                        mYourLoc_Lat = mDropLat;
                        mYourLoc_Lng = mDropLon;
                    } else if (mDropLocCreater != null && !mDropLocCreater.equals("null") && !mDropLocCreater.equalsIgnoreCase("null")) {
                        mYourLocation = mDropLocCreater;
                        mYourLoc_Lat = mDropLocCreaterLat;
                        mYourLoc_Lng = mDropLocCreaterLng;
                    } else {
                        mYourLocation = mDestLoc;
                        mYourLoc_Lat = mDestLat;
                        mYourLoc_Lng = mDestLon;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("current_location", mYourLocation);
                params.put("current_lat", "" + mYourLoc_Lat);
                params.put("current_long", "" + mYourLoc_Lng);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    /**
     * Member stop request, parallel to RideEnd but marking the summary "Used".
     */
    public void JoinedMemberStopRide(String url) {
        Log.d("JSON", url);
        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    cd1 = new ConnectionDetector(StartRideActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String code = null, message = null;
                        JSONObject oObj = new JSONObject(response);
                        code = oObj.getString("code");
                        message = oObj.getString("message");
                        JSONArray oArrayData = oObj.getJSONArray("data");
                        for (int i = 0; i < oArrayData.length(); i++) {
                            JSONObject oObjData = oArrayData.getJSONObject(i);
                            mPoints = oObjData.getString("points");
                            mDistance = oObjData.getString("distance");
                            mStart_Location = oObjData.getString("start_location");
                            mEnd_Location = oObjData.getString("end_location");
                            // The redirect or toast is decided for each data item inside the loop,
                            // so an empty data array does neither and the screen stays open.
                            if (code != null && code.equals("18386")) {
                                RedirectToTripDetail();
                            } else {
                                showToastErrorMessage(message, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RedirectToTripDetail();
                }
            }

            private void RedirectToTripDetail() {
                Intent intent = new Intent(StartRideActivity.this,
                        TripDetailActivity.class);
                intent.putExtra("total_distance", mDistance);
                intent.putExtra("start_time", StartTime);
                intent.putExtra("end_time", EndTime);
                intent.putExtra("cost_per", mPoints);
                intent.putExtra("pool_id", mPoolId);
                intent.putExtra("poolJoinedMember", poolJoinedMember);
                intent.putExtra("earned_used", "Used");
                intent.putExtra("start_loc", mStart_Location);
                intent.putExtra("end_loc", mEnd_Location);
                startActivity(intent);
                try {
                    if (getMarkerTimer != null) {
                        getMarkerTimer.cancel();
                        getMarkerTimer.purge();
                    }
                } catch (Exception | Error e) {
                }
                finish();
                try {
                    mProgress1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                try {
                    if (mDropLocation != null && !mDropLocation.equals("null") && !mDropLocation.equalsIgnoreCase("null")) {
                        mYourLocation = mDropLocation;
                        mYourLoc_Lat = mDropLat;
                        mYourLoc_Lng = mDropLon;
                    } else if (mDropLocCreater != null && !mDropLocCreater.equals("null") && !mDropLocCreater.equalsIgnoreCase("null")) {
                        mYourLocation = mDropLocCreater;
                        mYourLoc_Lat = mDropLocCreaterLat;
                        mYourLoc_Lng = mDropLocCreaterLng;
                    } else {
                        mYourLocation = mDestLoc;
                        mYourLoc_Lat = mDestLat;
                        mYourLoc_Lng = mDestLon;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("current_location", mYourLocation);
                params.put("current_lat", "" + mYourLoc_Lat);
                params.put("current_long", "" + mYourLoc_Lng);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // Volley's form encoding cannot take null values, so nulls become empty strings. put on an
        // existing key only replaces a value, which is not a structural change, so the iteration
        // stays valid.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Check which request we're responding to
        try {
            // Code 1000 is the location settings dialog from either settings check. Cancelling
            // shows the GPS banner and, unless a check-in was in progress, leaves the screen,
            // through MainActivity after a deep link. Accepting hides the banner, asks for fine
            // location under code 1 if needed, and otherwise goes on to the stop dialog, the
            // check-in or the pool fetch according to the ride flags.
            if (requestCode == 1000) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Gps_Status.setVisibility(View.VISIBLE);
                    if (!StartRide) {
                        try {
                            if (DeepLink_Key != null) {
                                Intent intents = new Intent(StartRideActivity.this, MainActivity.class);
                                startActivity(intents);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    Gps_Status.setVisibility(View.GONE);
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                        return;
                    }
                    if (StopRide) {
                        showStopRideDialog();
                    } else if (StartRide) {
                        showStartRideDialog();
                    } else {
                        getJoinedMember(mMemberUrl);
                    }
                }
            }
            // Code 111 is the contact picker opened by NoSOS. Each returned row overwrites the
            // name and number in ContactElement1, strips "+91" and spaces from the number, marks
            // it selected and appends that map to ContactList, and the list is saved to
            // preferences. The last number read is passed to sendSOSSMS.
            if (requestCode == 111 && resultCode == RESULT_OK) {
                String num = "";
                try {
                    Uri contactData = intent.getData();
                    cursor_contact = managedQuery(contactData, null, null, null, null);
                    while (cursor_contact.moveToNext()) {
                        String name = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneId = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String hasNumber = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                        num = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        num = num.replace("+91", "");
                        num = num.replace(" ", "");
                        ContactElement1.put("name", name);
                        ContactElement1.put("number", num);
                        ContactElement1.put("call", "selected");
                        ContactList.add(ContactElement1);
                        try {
                            RAPreferenceManager.putString("", ObjectSerializer.serialize(ContactList), StartRideActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        int hasNumberFlag = Integer.parseInt(hasNumber);
                        if (hasNumberFlag == 1) {
                            Cursor numbers = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(phoneId)}, null);
                            while (numbers.moveToNext()) {
                            }
                            numbers.close();
                        }
                    }
                    sendSOSSMS(num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog goes into the shared dialog field so RideEndClick can dismiss it. STOP needs a
     * connection and runs RideEndClick; CANCEL only dismisses and logs an analytics event.
     */
    public void showStopRideDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView messageText = (TextView) dialog
                .findViewById(R.id.text);
        TextView stopButton = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        messageText.setText(" Would you really like to stop ride?    ");
        stopButton.setText("STOP");
        cancelButton.setText("CANCEL");
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    RideEndClick();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    MyApplication.getInstance().trackEvent("Start Ride Activity", "end Ride", " cancel Button");
                } catch (Exception e) {
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //EndRide
    private void RideEndClick() {
        // RideEndKey is set to 4 first, so the getJoinedMember call at the end sends the stop
        // request for the owner or member, or leaves the screen when the user never checked in.
        RideEndKey = 4;
        try {
            MyApplication.getInstance().trackEvent("Start Ride Activity", "end Ride", " ok Button");
        } catch (Exception e) {
        }

        try {
            // The end place is geocoded into StartLocation, and EndTime is recorded only when the
            // platform geocoder returns; with no position or no address both keep their earlier
            // values.
            Geocoder gcd = new Geocoder(this);
            mCurrentLat = mCurrentLocation.getLatitude();
            mCurrentLng = mCurrentLocation.getLongitude();
            List<Address> addresses = gcd.getFromLocation(mCurrentLat, mCurrentLng,
                    1);
            EndTime = DateFormat.getTimeInstance().format(new Date());
            String address1 = addresses.get(0).getAddressLine(0);
            String address2 = addresses.get(0).getAddressLine(1);
            String address3 = addresses.get(0).getAddressLine(2);
            String address4 = addresses.get(0).getAddressLine(3);
            String locationName = "";
            if (address1 != null && (!address1.equals("null"))) {
                locationName = locationName + address1;
            }
            if (address2 != null && (!address2.equals("null"))) {
                locationName = locationName + ", " + address2;
            }
            if (address3 != null && (!address3.equals("null"))) {
                locationName = locationName + ", " + address3;
            }
            if (address4 != null && (!address4.equals("null"))) {
                locationName = locationName + ", " + address4;
            }
            StartLocation = locationName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This method is also reached from getMarkerLoc, where no stop dialog may exist; a
            // failed dismiss is caught.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mStartUpdatesButton.setEnabled(true);
        mStartUpdatesButton.setVisibility(View.GONE);
        mCheckin_lyt.setVisibility(View.GONE);
        mStopUpdatesButton.setEnabled(false);
        mStopUpdatesButton.setVisibility(View.GONE);
        mStop_lyt.setVisibility(View.GONE);

        try {
            mCheckin_lyt.setVisibility(View.GONE);
            mStop_lyt.setVisibility(View.GONE);
            mStartUpdatesButton.setVisibility(View.GONE);
            mStopUpdatesButton.setVisibility(View.GONE);
            // The progress dialog stays up until the stop reply opens the summary or the fetch
            // fails; both paths dismiss it.
            mProgress1 = new ProgressDialog(StartRideActivity.this);
            mProgress1.setCanceledOnTouchOutside(false);
            mProgress1.setMessage("Getting Trip detail...");
            mProgress1.show();
        } catch (Exception e) {
        }
        getJoinedMember(mMemberUrl);
    }

    /**
     * Runs the check-in straight away when online: it switches to the stop controls, geocodes
     * through CheckLocation, and then, by the user's status, shows the completed notice, shows the
     * already-started notice and refetches, or sends the owner or member start request.
     */
    public void showStartRideDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView messageText = (TextView) dialog
                .findViewById(R.id.text);
        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        messageText.setText(" Would you really like to check in ride?    ");
        dialogButtonYes.setText("START");
        dialogButtonno.setText("CANCEL");
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        // check for Internet status
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            try {
                mStartUpdatesButton.setEnabled(false);
                mStartUpdatesButton.setVisibility(View.GONE);
                mCheckin_lyt.setVisibility(View.GONE);
                mStopUpdatesButton.setEnabled(true);
                mStopUpdatesButton.setVisibility(View.VISIBLE);
                mStop_lyt.setVisibility(View.VISIBLE);
                CheckLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mUser_CurrentStatus != null && mUser_CurrentStatus.equalsIgnoreCase("c")) {
                    showDialogBox("SORRY! Your ride is already completed", 5000);
                } else if (mUser_CurrentStatus != null && mUser_CurrentStatus.equalsIgnoreCase("b")) {
                    showDialogBox("SORRY! Your ride is already started", 5000);
                    getJoinedMember(mMemberUrl);
                } else {
                    if (mVehUserId != null && mUserId.equalsIgnoreCase(mVehUserId)) {
                        RideStart(urlRideStartByVehOwner);
                    } else {
                        JoinedMemberStartRide(urlRideStartByMember);
                    }
                }
            } catch (Exception e) {
                 e.printStackTrace();
            }
            try {
                MyApplication.getInstance().trackEvent("Start Ride Activity", "Start Ride", " Ok Button");
            } catch (Exception e) {

            }
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //SOS Task
    public void SOSFunction() {
        // Permissions are requested one at a time, location under code 5, then phone calls under
        // code 3, then SMS under code 6, returning after each request; only an SMS grant calls
        // SOSFunction again, from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    5);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    3);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},
                    6);
            return;
        }

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        title = (TextView) dialog.findViewById(R.id.tvmessagedialogtitle);
        title.setTextColor(ContextCompat.getColor(this, R.color.red));
        title.setText("Alert");
        text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Would you like to initiate emergency call?");
        String number = null;
        dialogButtonyes = (TextView) dialog
                .findViewById(R.id.dialogButtonYes);
        dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        dialogButtonyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialogButtonno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        try {
            // With no stored contacts and no help number there is no one to alert, so NoSOS opens
            // the contact picker instead.
            if (ContactList == null || ContactList.equals("null") || ContactList.size() == 0) {
                if (mHelpNumber == null || mHelpNumber.equals("") || mHelpNumber.equals("null")) {
                    NoSOS();
                    return;
                }
            }
            // The pronouns start as the neutral pair and switch by the profile gender.
            String sosRequest = null, genderSOS = "His/Her";
            String genderSOS2 = "He/She";
            if (Gender != null && (!Gender.trim().equalsIgnoreCase("null"))) {
                if (Gender.trim().equalsIgnoreCase("female") || Gender.equalsIgnoreCase("F")) {
                    genderSOS = "Her";
                    genderSOS2 = "She";
                } else {
                    genderSOS = "His";
                    genderSOS2 = "He";
                }

            }
            String vehRegNo = "";
            try {
                vehRegNo = mVehRegNo;
                if (vehRegNo == null && vehRegNo.trim().equalsIgnoreCase("null")) {
                    vehRegNo = "";
                }
            } catch (Exception e) {
                vehRegNo = "";
            }

            // The ride link carries the pool id and the last known position, for example
            // pool_id=7&lat=12.5&long=77.25 after responsiveSOSUrl.
            String SOSLink = "";
            try {
                SOSLink = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + latitude + "&long=" + longitude;
            } catch (Exception e) {
                SOSLink = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + "" + "&long=" + "";
            }
            // Four message shapes, depending on whether Current_Location and the vehicle
            // registration are present; each counts as absent when empty or "null".
            if (Current_Location != null && (!Current_Location.trim().equalsIgnoreCase("null")) && (!Current_Location.trim().equals(""))) {
                if (vehRegNo != null && (!vehRegNo.trim().equals("null")) && (!vehRegNo.trim().equals(""))) {
                    sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                            + " " + genderSOS + " " + "current location is" + " "
                            + Current_Location + " " + "and is travelling on vehicle"
                            + " " + vehRegNo+ " . Check ride information here "+
                            SOSLink+
                            " . Please check email for more details or call back.";
                } else {
                    sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                            + " " + genderSOS + " " + "current location is" + " "
                            + Current_Location + ". " + "Check ride information here "+SOSLink+
                            " . Please check email for more details or call back.";
                }
            } else {
                if (vehRegNo != null && (!vehRegNo.trim().equals("null")) && (!vehRegNo.trim().equals(""))) {
                    sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                            + " " + genderSOS2 + " " + "is travelling on vehicle"
                            + " " + vehRegNo + ". " + "Check ride information here "+SOSLink+
                            " . Please check email for more details or call back.";
                } else {
                    sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                            + " " + "Check ride information here "+SOSLink+" . Please check email for more details or call back";
                }
            }
            // Every contact is texted; divideMessage splits a long text into parts sent as one
            // multipart SMS, and a send failure for one number does not stop the others.
            for (int k = 0; k < ContactList.size(); k++) {
                number = ContactList.get(k).get("number");
                number = number.replace("+91","");
                number = number.replace(" ", "");
                try {
                    SmsManager smsManager = SmsManager.getDefault();
                    String sms = sosRequest;
                    ArrayList<String> parts = smsManager.divideMessage(sms);
                    smsManager.sendMultipartTextMessage(number, null, parts, null,
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The email request goes to the SendSOS endpoint whatever the SMS outcome was.
            sendSOSEmail(SendSOS);
            number = "";
            String Default = "";
            // The call goes to the help number when one is set, otherwise to the last contact
            // marked "selected", or to an empty number when none is marked.
            for (int i = 0; i < ContactList.size(); i++) {
                String UserNo = ContactList.get(i).get("number");
                Default = ContactList.get(i).get("call");
                UserNo = UserNo.replace("+91","");
                UserNo = UserNo.replace(" ", "");
                if (Default.trim().equalsIgnoreCase("selected")) {
                    number = UserNo;
                }
            }

            Intent smsIntent = new Intent(Intent.ACTION_CALL);
            if (mHelpNumber != null && (!mHelpNumber.equals("null")) && (!mHelpNumber.equals(""))) {
                smsIntent.setData(Uri.parse("tel:" + mHelpNumber));
            } else {
                smsIntent.setData(Uri.parse("tel:" + number));
            }
            // ACTION_CALL dials at once and relies on the CALL_PHONE grant checked above.
            startActivity(smsIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSOSEmail(String url) {
        // The activity's shared mQueue is reused; a queue is created only when none exists.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(StartRideActivity.this);
        }
        // Posts the alert details for email; the reply's message is shown as a toast only when
        // code matches the value compared below, and any network error shows a try-again message.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    String code = null, message = null;
                    JSONObject oObj = new JSONObject(response);
                    code = oObj.getString("code");
                    if (code != null && code.trim().equals("4600")) {
                        message = oObj.getString("message");
                        showToastMessage(message.toString(), Toast.LENGTH_LONG);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToastMessage("Slow Connection, Please try again.", Toast.LENGTH_SHORT);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {


                Map<String, String> params = new HashMap<String, String>();
                String newURL = null;
                try {
                    newURL = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + latitude + "&long=" + longitude;
                } catch (Exception e) {
                    newURL = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + "" + "&long=" + "";
                }
                params.put("url", newURL);
                // Gender becomes "His" or "Her" from M/Male or F/Female; anything else sends an
                // empty string.
                String genderSendItId = "";
                try {
                    String gender = RAPreferenceManager.getString("gender", StartRideActivity.this);
                    if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase("Male")) {
                        genderSendItId = "His";
                    } else if (gender.equalsIgnoreCase("F") || gender.equalsIgnoreCase("Female")) {
                        genderSendItId = "Her";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("user_id", RAPreferenceManager.getString("user_id", StartRideActivity.this));
                params.put("user_name", RAPreferenceManager.getString("f_name", StartRideActivity.this));
                params.put("user_number", RAPreferenceManager.getString("mobile", StartRideActivity.this));
                params.put("gender", genderSendItId);
                params.put("current_location", Current_Location);
                try {
                    params.put("vehicle_number", mVehRegNo);
                    params.put("veh_model", mVehType);
                    params.put("veh_type", mVehType);
                } catch (Exception e) {
                }
                if (mHelpEmail != null && (!mHelpEmail.equals(""))) {
                    params.put("help_mail", mHelpEmail);
                } else {
                    params.put("help_mail", "");
                }
                if (mHelpNumber != null && (!mHelpNumber.equals(""))) {
                    params.put("help_number", mHelpNumber);
                } else {
                    params.put("help_number", "");
                }
                try {
                    params.put("src_loc", mSourceLoc);
                    params.put("dest_loc", mDestLoc);
                } catch (Exception e) {
                 params.put("src_loc", mSourceLoc);
                 params.put("dest_loc", mDestLoc);
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        strReq.setTag(this);
        // Adding request to request queue
        mQueue.add(strReq);
    }

    /**
     * Loads up to two SOS contacts from the first data item. The first is added when
     * person_first_name is set and the second when person_second_name is; sos_default_person "1"
     * marks the first for calling and "2" the second. The list is then saved to preferences.
     */
    public void getSOS(String url) {

        StringRequest jsArrayRequest;
        jsArrayRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject oObj = new JSONObject(response);
                    JSONArray oArrayData = oObj.getJSONArray("data");
                    JSONObject oObjData = oArrayData.getJSONObject(0);
                    person_first_name = oObjData.getString("person_first_name");
                    if (person_first_name != null && (!person_first_name.trim().equalsIgnoreCase("null"))) {
                        ContactElement1.put("name", person_first_name);
                        sos_number = oObjData.getString("sos_number");
                        ContactElement1.put("number", sos_number);
                        sos_default_person = oObjData.getString("sos_default_person");
                        if (sos_default_person.trim().equals("1")) {
                            ContactElement1.put("call", "selected");
                        } else if (sos_default_person.trim().equals("2")) {
                            ContactElement1.put("call", "");
                        }
                        try {
                            sos_mail = oObjData.getString("sos_mail");
                            ContactElement1.put("email", sos_mail);
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        // contains compares map contents, so repeated loads do not add an equal
                        // entry twice.
                        if (!ContactList.contains(ContactElement1)) {
                            ContactList.add(ContactElement1);
                        }
                    }
                    try {
                        person_second_name = oObjData.getString("person_second_name");
                        if (person_second_name != null && (!person_second_name.trim().equalsIgnoreCase("null"))) {
                            sos_second_no = oObjData.getString("sos_second_no");
                            sos_default_person = oObjData.getString("sos_default_person");
                            ContactElement2.put("name", person_second_name);
                            ContactElement2.put("number", sos_second_no);
                            try {
                                sos_second_mail = oObjData.getString("sos_second_mail");
                                ContactElement2.put("email", sos_second_mail);
                            } catch (Exception e) {
                               e.printStackTrace();
                            }

                            if (sos_default_person.trim().equals("1")) {
                                ContactElement2.put("call", "");
                            } else if (sos_default_person.trim().equals("2")) {
                                ContactElement2.put("call", "selected");
                            }
                            if (!ContactList.contains(ContactElement2)) {
                                ContactList.add(ContactElement2);
                            }
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                } catch (JSONException e) {
                   e.printStackTrace();
                }
                try {
                    RAPreferenceManager.putString("", ObjectSerializer.serialize(ContactList),StartRideActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network failure the list saved by an earlier load is restored, taking one
                // or two entries; any other size leaves ContactList unchanged.
                try {
                    ArrayList<HashMap<String, String>> list1 = (ArrayList) ObjectSerializer.deserialize(
                            RAPreferenceManager.getString("", StartRideActivity.this));
                    if (list1.size() == 1) {
                        ContactElement1 = list1.get(0);
                        ContactList.add(ContactElement1);
                    } else if (list1.size() == 2) {
                        ContactElement1 = list1.get(0);
                        ContactElement2 = list1.get(1);
                        ContactList.add(ContactElement1);
                        ContactList.add(ContactElement2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsArrayRequest.setTag(this);
        mQueue.add(jsArrayRequest);
    }


    /**
     * On a worker thread, queues a request that saves the first contact as the only SOS contact,
     * with default person "1" and blank second-contact fields. The reply is ignored, and only a
     * failure is shown as a toast.
     */
    public class SaveSOS extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The first contact's name and number are read into fields before the request is
                // built, and getParams sends them; an empty ContactList leaves the fields
                // unchanged.
                SOS_first_name = ContactList.get(0).get("name");
                SOS_first_number = ContactList.get(0).get("number");
            } catch (Exception e) {
            }

            StringRequest strReq = new StringRequest(Request.Method.POST, saveSOSUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToastMessage("Slow Connection, Please try again.", Toast.LENGTH_SHORT);
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("user_id", RAPreferenceManager.getString("user_id", StartRideActivity.this));
                    params.put("person_first_name", SOS_first_name);
                    params.put("sos_mobile", SOS_first_number);
                    params.put("sos_mail", "");
                    params.put("person_second_name", "");
                    params.put("sos_second_no", "");
                    params.put("sos_second_mail", "");
                    params.put("sos_default_person", "1");

                    return checkParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
            strReq.setTag(this);
            // Adding request to request queue
            mQueue.add(strReq);
            return null;
        }
    }

    /**
     * Without contacts permission it asks for it under code 2 on either branch; with it, it opens
     * a phone-number picker whose result comes back in onActivityResult under code 111.
     */
    public void NoSOS() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        2);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        2);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, 111);
        }
    }

    //Send SOS SMS and Mail
    public void sendSOSSMS(String number) {
        // The picked contact is queued for saving as the user's SOS contact; the alert is then
        // built as in SOSFunction, texted to this one number, posted for email, and the number is
        // called.
        try {
            new SaveSOS().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sosRequest = null, genderSOS = "His/Her";
        String genderSOS2 = "He/She";
        if (Gender != null || !Gender.trim().equalsIgnoreCase("null") || !Gender.trim().equalsIgnoreCase("")) {
            if (Gender.trim().equalsIgnoreCase("female") || Gender.equalsIgnoreCase("F")) {
                genderSOS = "Her";
                genderSOS2 = "She";
            } else if (Gender.trim().equalsIgnoreCase("male") || Gender.equalsIgnoreCase("M")) {
                genderSOS = "His";
                genderSOS2 = "He";
            }
        }
        String vehReg = "";
        try {
            vehReg = mVehRegNo;
            if (vehReg == null && vehReg.trim().equalsIgnoreCase("null")) {
                vehReg = "";
            }
        } catch (Exception e) {
            vehReg = "";
        }
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }
        } catch (Exception e) {

        }

        String SOSLink = "";
        try {
            SOSLink = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + latitude + "&long=" + longitude;
        } catch (Exception e) {
            SOSLink = responsiveSOSUrl + "pool_id=" + mPoolId + "&lat=" + "" + "&long=" + "";
        }
        if (Current_Location != null && (!Current_Location.trim().equalsIgnoreCase("null")) && (!Current_Location.trim().equals(""))) {
            if (vehReg != null && (!vehReg.trim().equals("null")) && (!vehReg.trim().equals(""))) {
                sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                        + " " + genderSOS + " " + "current location is" + " "
                        + Current_Location + " " + "and is travelling on vehicle"
                        + " " + vehReg + ". Check ride information here "+SOSLink+
                        "  Please check email for more details or call back.";
            } else {
                sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                        + " " + genderSOS + " " + "current location is" + " "
                        + Current_Location + ". Check ride information here "+SOSLink+
                        "  Please check email for more details or call back.";
            }
        } else {
            if (vehReg != null && (!vehReg.trim().equals("null")) && (!vehReg.trim().equals(""))) {
                sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                        + " " + genderSOS2 + " is travelling on vehicle"
                        + " " + vehReg + ". " + "Check ride information here "+SOSLink+
                        " . Please check email for more details or call back.";
            } else {
                sosRequest = UserName + ", " + UserNumber + " " + "needs urgent help from you."
                        + " Check ride information here "+SOSLink+" . Please check email for more details or call back";
            }
        }

        try {
            SmsManager smsManager = SmsManager.getDefault();
            String sms = sosRequest;
            ArrayList<String> parts = smsManager.divideMessage(sms);
            smsManager.sendMultipartTextMessage(number, null, parts, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendSOSEmail(SendSOS);
        Intent smsIntent = new Intent(Intent.ACTION_CALL);
        smsIntent.setData(Uri.parse("tel:" + number));
        startActivity(smsIntent);
    }


    // Permission Check
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        try {
            switch (requestCode) {
                case 1: {
                    // Code 1 is fine location, requested from settings and onActivityResult. An
                    // empty grantResults after a cancelled request is ignored.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!StartRide) {
                            try {
                                if (DeepLink_Key != null) {
                                    Intent intent = new Intent(StartRideActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }

                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (StopRide) {
                            showStopRideDialog();
                        } else if (StartRide) {
                            showStartRideDialog();
                        } else {
                            getJoinedMember(mMemberUrl);
                        }
                    }
                    break;
                }
                // Code 6 is the SMS grant from SOSFunction: a grant runs SOSFunction again, and a
                // denial does nothing. Request codes not listed here are ignored.
                case 6: {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        SOSFunction();
                    }
                    break;
                }
            }

        } catch (IndexOutOfBoundsException e) {
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the notification id and the UpdateNotificationStatus url to NotificationService when
     * online; otherwise shows the connection alert.
     */
    private void UpdateNotiStatus() {
        cd1 = new ConnectionDetector(StartRideActivity.this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        // check for Internet status
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            Intent i = new Intent(this, NotificationService.class);
            i.putExtra("notificationid", NotificationId);
            i.putExtra("url", UpdateNotificationStatus);
            this.startService(i);
        }
    }
}
