/*
 * Displays one ride pool's route and its joined members on a map, and lets the pool creator accept
 * or reject pending requests from the markers' info windows. onCreate reads the intent extras and
 * posts the pool-detail request. Its response fills parallel per-member arrays indexed by member
 * position, and setUpMap turns each member into a source and a destination marker, then downloads
 * and draws the route on background tasks. onMapReady installs an info window adapter whose touch
 * listeners read those same arrays through marker ids, and setUpMap uses the googleMap it stores,
 * so the map has to be ready before the response is handled. Accept and reject go through services
 * whose results come back on a broadcast receiver that is registered only between onResume and
 * onPause, and most outcomes restart this screen through redirect. A separate points request keeps
 * the user's available and maximum allowed points in preferences for the join-cost check.
 */
package com.IxraRen.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.ImageLoader;
import com.IxraRen.Model.PointsData;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.Services.RequestAcceptRejectService;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.IxraRen.quickview.OnInfoWindowElemTouchListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map-ready callback plus the Google API client connection callbacks. The three
 * client callbacks at the end of the class have empty bodies, so only onMapReady does any work
 * here.
 */
public class JoinedFlipMapView extends MethodUtility implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned in onMapReady and read by setUpMap, addMarker and the camera move. Until onMapReady
     * has run it is null, and the marker and camera calls in setUpMap fail inside their try
     * blocks.
     */
    private GoogleMap googleMap;
    /**
     * Marker icon templates, inflated in setUpMap. addMarker renders one of them to a bitmap at
     * call time, so an icon shows whatever image views are visible at that moment. Later
     * visibility changes on the shared markerLayout only affect markers added after them.
     */
    View markerLayout, markerLayout_Owner, markerLayout1, markerLayout2,
            markerLayout3;
    /**
     * Per-screen state. The source/destination fields, created_by, mSeatLeft, mVeh_UserId and
     * mDistance come from the pool response. mRideCost, mvehicle_regno and mVehCapacity are copied
     * from the tapped member during accept, and mTotalDist is derived from mDistance. mUserIdNew
     * is the logged-in user's id from preferences.
     */
    private String source_location, source_latitude, source_longitude, mkeyMember,
            mSeatLeft, mSeatLeft1, destination_location, destination_latitude, destination_longitude,
            created_by, mGmshipId, mUserId, sender_userid_notif, mDistance,
            mVehCapacity, mRejectRequest, mvehicle_regno, mRideCost,
            mPointsAvalable, mKeyDetail, mMainCost, mAcceptRequest, mTotalDist, mgroup_id,
            mInternet, mRideFull, mAlreadyJoined, mErrRejectReq, mErrAcceptReq, mPastAcceptReq,
            mMaxAllowedPoints, mUserIdNew,
            mCancelOffered, mVeh_UserId, mErrCancelRequest, mInitiatorCancelled, mPastSentRequest;
    /**
     * jArrayData holds the pool_users array from the response. Its length sizes every per-member
     * array and bounds the marker loop in setUpMap. It stays null until a response has been
     * parsed.
     */
    private JSONArray jArrayData, jArrayGroupData;
    /**
     * Endpoint handed to GroupJoinRequestService when a group membership request is accepted (the
     * keyMember path).
     */
    private String mUrlAcceptReject = CHTTPAddress.SURL_GROUPACCEPTREJECT;
    /**
     * A single Volley queue serves both the pool-detail request and the points request.
     */
    private RequestQueue mQueue;
    // Image loader
    private ImageLoader imageLoader;
    // Options for display image
    private DisplayImageOptions doption;
    // Listener
    private AnimateFirstDisplayListener animateFirstListener;
    /**
     * The marker whose info window was built most recently, set in getInfoWindow. The card and
     * accept listeners read it to find the tapped member, because after onMapReady the
     * infoButtonListener field no longer refers to them.
     */
    private Marker ButtonMarker;
    /**
     * Reassigned three times in onMapReady: card, accept, then reject. Afterwards it holds the
     * reject listener, so the setMarker call in getInfoWindow only updates that one.
     */
    private OnInfoWindowElemTouchListener infoButtonListener;
    // ProgressBar
    private ProgressBar mProgress;
    /**
     * Container for the map. It is hidden in onCreate and shown in setUpMap once the pool data has
     * been parsed.
     */
    private RelativeLayout mMapLayout;
    /**
     * Set to this activity in onCreate.
     */
    private JoinedFlipMapView mContext;
    // IxraRen Services Data Url
    private String mMemberUrl = CHTTPAddress.SURL_SURL_GETGROUPDETAIL;
    /**
     * Endpoint used by getPointsDetails on every onResume.
     */
    public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS.toString();
    // Join Ride Cost
    private double mRideJoinCost=0,mUserTotalPoints=0,mIxraRenPoints=0;
    // Available points
    private int mAvailablePoints = 0;

    /**
     * Parallel arrays with one slot per pool_users entry, in response order. Slot i describes
     * member i, and setUpMap treats slot 0 as the pool owner. Each member gets two markers, so the
     * listeners map ids m0/m1 to slot 0, m2/m3 to slot 1, and so on up to slot 3. Optional fields
     * that are absent hold "".
     */
    private String[] first_name, last_name, full_name, um_user_id, email, join_status, owner_userid, user_profilepic_url, user_profilepic_status, rideMember_fbid,
            pickup_point, drop_point, pickup_latitude, pickup_longitude, drop_latitude, drop_longitude, vehicle_type, vehicle_regno, vehicle_capacity, rider_cost, veh_user_id;
    /**
     * Custom wrapper around the map that receives the current marker and info window view in
     * getInfoWindow, so buttons inside the window can get touches.
     */
    MapWrapperLayout mapWrapperLayout;

    /**
     * Connectivity checker, recreated before each user action. isInternetPresent1 keeps the latest
     * result.
     */
    public ConnectionDetector cd1;
    public Boolean isInternetPresent1;

    private Toolbar mToolbar;
    RelativeLayout rootLayout;
    /**
     * Options-menu item that switches to the list view of joined members.
     */
    MenuItem flipList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.joined_flip_map_view);

        // The toolbar becomes the action bar. Its navigation click goes through onBackPressed, so
        // the up arrow also follows the mKeyDetail redirect to RideDetail.
        mToolbar = (Toolbar)findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        //Display icon in Actionbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (rootLayout!=null && mToolbar!=null)
            setupSystemBars(rootLayout,mToolbar);

        //Display sub title in Actionbar
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\"> Joined Members</font>"));

        // Created before any request is sent; getJoinedMember at the end of onCreate and
        // getPointsDetails in onResume both enqueue on it.
        mQueue = Volley.newRequestQueue(getApplicationContext());

        // Message strings are resolved once here; RequestSendValidation uses them as toast or
        // dialog text for the service result codes.
        mInternet = getString(R.string.internet);
        mRideFull = getString(R.string.rideFull);
        mErrAcceptReq = getString(R.string.errAcceptRequest);
        mAlreadyJoined = getString(R.string.alreadyJoined);
        mInitiatorCancelled = getString(R.string.initiatorCancelled);
        mPastAcceptReq = getString(R.string.pastAcceptRequest);
        mAcceptRequest = getString(R.string.acceptRequest);
        mRejectRequest  = getString(R.string.rejectRequest);
        mErrRejectReq  = getString(R.string.errRejectRequest);
        mErrCancelRequest = getString(R.string.errCancelRequest);
        mCancelOffered = getString(R.string.cancelOffered);
        mPastSentRequest = getString(R.string.errPastSentRequest);
        // Views are looked up after setContentView; findViewById returns null before the layout is
        // set.
        mContext = this;
        mMapLayout = (RelativeLayout) findViewById(R.id.mMapLayout);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mapWrapperLayout= (MapWrapperLayout) findViewById(R.id.map_relative_layout);
        // Shows the spinner and hides the map until setUpMap swaps them back. If a view is
        // missing, the exception is ignored and creation continues.
        try {
            mProgress.setVisibility(View.VISIBLE);
            mMapLayout.setVisibility(View.GONE);
        }catch (Exception ex){}

        // MAP PROPERTIES
        GoogleMapOptions options = new GoogleMapOptions();
        options.liteMode(true).mapType(GoogleMap.MAP_TYPE_SATELLITE) .compassEnabled(false).rotateGesturesEnabled(false).tiltGesturesEnabled(false);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later on the main thread. That is where the style, the
        // wrapper layout and the info window adapter are installed.
        mapFragment.getMapAsync(this);

        // Creating an instance of DisplayOption
        doption = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.backgroundimage) // resource or drawable
                .showImageOnFail(R.drawable.backgroundimage).cacheInMemory(true) // default
                .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(2)) // rounded
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bmp) {
                        // Every bitmap this loader displays is rescaled to a fixed 140 by 140
                        // pixels with filtering, whatever its source size.
                        return Bitmap.createScaledBitmap(bmp, 140, 140, true);
                    }
                }).build();

        // OptionListener
        animateFirstListener = new AnimateFirstDisplayListener();
        // The Universal Image Loader options and this loader are prepared here. The marker images
        // in setUpMap are fetched separately through URL streams.
        imageLoader = new ImageLoader(this);

        // With no extras nothing is requested, so the spinner stays visible and the map stays
        // hidden.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            // A non-null keyMember sends a tap on accept down the group membership path in the
            // accept listener instead of the pool accept path.
            mkeyMember = bun.getString("keyMember");
            mSeatLeft1 = bun.getString("seatleft1");

            /*Ride Detail*/
            mPoolId = bun.getString("poolid");
            // A non-empty key_ridedetail makes onBackPressed open RideDetail for this pool.
            mKeyDetail = bun.getString("key_ridedetail");

        /* Touch From RideCard When a request is accepted*/
            sender_userid_notif = bun.getString("sender_userid_notif");

            // The logged-in user id is read before the requests go out. It is sent by
            // getPointsDetails and compared with mVeh_UserId in the recharge check.
            mUserIdNew = RAPreferenceManager.getString("user_id",
                    getApplicationContext());

        /* Load the pool details and joined members */
            getJoinedMember(mMemberUrl);
        }
    }



    /**
     * Receives the accept, reject and cancel results that the request services broadcast on the
     * "com.ixraren.services" action. It is only registered while the activity is resumed, so
     * results that arrive while it is paused are not handled here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private String mResponseFromService;

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without extras is ignored.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                 // "output" carries the service's raw response text, which RequestSendValidation
                 // scans for status codes. "result" carries an Activity result code.
                 mResponseFromService = bundle.getString("output");
                 int intAcceptResult = bundle.getInt("result");

                int intRejectResult = bundle.getInt("result");

                 int memberCancelReqResult = bundle.getInt("result");

                // A RESULT_OK code hands the response text to RequestSendValidation, which shows
                // the message and may restart this screen.
                if(intAcceptResult == Activity.RESULT_OK){

                    RequestSendValidation(mResponseFromService);

                } else if (intRejectResult == Activity.RESULT_OK) {

                    RequestSendValidation(mResponseFromService);

                    Intent flipViewIntent = new Intent(JoinedFlipMapView.this,MainActivity.class);

                    startActivity(flipViewIntent);


                } else if(memberCancelReqResult == Activity.RESULT_OK) {

                    RequestSendValidation(mResponseFromService);

                }
            }
        }
    };

    //Method Used to show the message for the service response
    public void RequestSendValidation(String responseofService) {

            // Each branch checks whether the trimmed response contains a code anywhere in its
            // text, and the first match in this order wins. For example, a response containing
            // "22" shows the accept-error toast and then reloads through redirect. A response that
            // contains none of the codes shows nothing.
            if (responseofService.trim().contains("21")) {
                showToastMessage(mAcceptRequest,4000);
                // Successful accept: redirect restarts this activity for mPoolId, so the markers
                // and statuses are reloaded.
                redirect(mPoolId);
            } else if (responseofService.trim().contains("22")) {
                /*invalid_accept_request*/

                showToastMessage(mErrAcceptReq, 4000);


                // Invalid accept also reloads, so the map reflects the server's current
                // membership.
                redirect(mPoolId);

            } else if (responseofService.trim().contains("23")) {
                // Codes 23 and 24 both show the same fixed success text and reload.
                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 4000);

                redirect(mPoolId);

            } else if (responseofService.trim().contains("24")) {
                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 4000);

                redirect(mPoolId);

            } else if (responseofService.trim().contains("25")) {
                /*invalid_already_joined*/
                showToastMessage(mAlreadyJoined, 0);


            } else if (responseofService.trim().contains("26")) {
                /*Seat Full*/
                showDialogBox(mRideFull, 0);

            } else if (responseofService.trim().contains("27")) {
                /*past_request*/
                showToastMessage(mPastAcceptReq, 0);


            } else if (responseofService.trim().contains("28")) {
                /*initiator_cancelled*/
                showToastMessage(mInitiatorCancelled, 0);


            } else if (responseofService.trim().contains("62")) {
                /*invalid_reject_request*/
                showToastMessage(mErrRejectReq, 4000);

            } else if (responseofService.trim().contains("63")) {
                /*reject user*/
                showToastMessage("Request is successfully Rejected by you & Notification Send to user", 4000);

                // Successful reject reloads the screen so that the rejected member's markers are
                // gone.
                redirect(mPoolId);


            } else if (responseofService.trim().contains("91")) {
                /*cancel sent request*/
                showToastMessage(mCancelOffered, 4000);
                // Cancelled offer: the screen reloads after the toast.
                redirect(mPoolId);

            } else if (responseofService.trim().contains("94")) {
                /*invalid_cancel_request*/
                showToastMessage(mErrCancelRequest, 4000);

            } else if (responseofService.trim().contains("95")) {
                /*already_joined*/
                showToastMessage(mAlreadyJoined, 4000);

            } else if (responseofService.trim().contains("96")) {
                /*past_sent_request*/
                showToastMessage(mPastSentRequest, 4000);

            }
            // ACCEPT REQUEST FROM OWNER
            else if (responseofService.trim().contains("121")) {
                // Owner accept uses duration 0 for showToastMessage, unlike the 4000 used in most
                // other branches.
                showToastMessage(mAcceptRequest, 0);

                redirect(mPoolId);

            } else if (responseofService.trim().contains("131")) {
                /*reject user*/
                showToastMessage(mRejectRequest, 4000);
                // Reject from the owner side also reloads the pool.
                redirect(mPoolId);

            }

    }
    @Override
    public void onResume() {
        // Runs each time the screen returns to the foreground, so points are re-read and the
        // receiver is re-registered.
        super.onResume();

        try {
            // Preference key "0" holds the available points as text. "45.7" gives 45 after the int
            // cast. A missing or non-numeric value throws, which leaves mAvailablePoints
            // unchanged.
            mPointsAvalable = RAPreferenceManager.getString("0",
                    getApplicationContext());

            double temp = Double.parseDouble(mPointsAvalable);
            mAvailablePoints = (int) temp;
        }catch (Exception e){e.printStackTrace();}
        // GET POINTS OF LOGGED IN USER
        getPointsDetails(urlPoints);

        // From API 33 (TIRAMISU) a runtime receiver must declare whether other apps may send to
        // it. RECEIVER_NOT_EXPORTED limits it to this app's own broadcasts. Earlier versions use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(
                            "com.ixraren.services"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else
            registerReceiver(receiver, new IntentFilter(
                    "com.ixraren.services"));

    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        unregisterReceiver(receiver);
    }
    /**
     * Starts a fresh instance of this screen carrying only "poolid", then finishes this one. The
     * new instance therefore has no keyMember, key_ridedetail or sender_userid_notif extras.
     */
    public void redirect(String poolid) {
        startActivity(new Intent(JoinedFlipMapView.this ,JoinedFlipMapView.class)
                .putExtra("poolid", poolid));
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and makes the list-toggle item visible.
        getMenuInflater().inflate(R.menu.menu_filp_list_map, menu);
        flipList = menu.findItem(R.id.flipList);
        flipList.setVisible(true);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.flipList:

                // Connectivity is checked first; when offline only the alert appears.
                cd1 = new ConnectionDetector(this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // Switches to the list form of the joined members for the same pool and passes
                    // along the notification sender. This screen finishes, so back from the list
                    // does not return here.
                    Intent jMembersIntent = new Intent(JoinedFlipMapView.this,JoinedMembers.class);
                    jMembersIntent.putExtra("poolid",mPoolId);
                    jMembersIntent.putExtra("sender_userid_notif",sender_userid_notif);

                    startActivity(jMembersIntent);
                    finish();
                }
                break;



            default:
                break;
        }

        // Both cases fall through to the superclass, whose return value is what is reported to the
        // framework.
        return super.onOptionsItemSelected(menuItem);
    }


    // Get pool details and joined members
    public void getJoinedMember(String url) {
        // Logs the request URL, then posts the user and pool ids. The response is handled on the
        // main thread, where it fills all the per-member state and then calls setUpMap.
        Log.d("JSON", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only "distance" and the optional per-member fields are allowed to be
                            // missing. Any other missing key throws JSONException, which skips
                            // setUpMap and leaves the spinner showing.
                            JSONObject jObj = new JSONObject(response);
                            try {
                                // mDistance stays null when the key is absent. The accept cost
                                // calculation then has no fresh distance to parse.
                                mDistance = jObj.getString("distance");
                            }catch (Exception ex){ex.printStackTrace();}

                            // Coordinates stay as strings. Their exact text is compared with the
                            // members' pickup and drop values, and they are only parsed to doubles
                            // when markers and the camera are placed.
                            source_location = jObj.getString("source_location");
                            source_latitude = jObj.getString("source_latitude");
                            source_longitude = jObj.getString("source_longitude");

                            destination_location = jObj.getString("destination_location");
                            destination_latitude = jObj.getString("destination_latitude");
                            destination_longitude = jObj.getString("destination_longitude");
                            created_by = jObj.getString("created_by");
                            // seat_left gates the pool accept path; null, "null" or "0" shows the
                            // ride-full toast instead of the dialog.
                            mSeatLeft = jObj.getString("seat_left");
                            mVeh_UserId = jObj.getString("veh_user_id");

                            // The loop keeps only the last group's id, so with several groups
                            // mgroup_id ends up as the final one.
                            jArrayGroupData = jObj.getJSONArray("pool_groups");
                            if (jArrayGroupData != null && jArrayGroupData.length() >0){
                                for (int m = 0; m < jArrayGroupData.length(); m++) {
                                    JSONObject obj = jArrayGroupData.getJSONObject(m);
                                    mgroup_id= obj.getString("group_id");
                                }
                            }

                            // All arrays are sized to the member count before filling. With an
                            // empty pool_users array they are all empty, and setUpMap adds no
                            // markers but still moves the camera and requests the route.
                            jArrayData = jObj.getJSONArray("pool_users");
                            first_name = new String[jArrayData.length()];
                            last_name = new String[jArrayData.length()];
                            full_name = new String[jArrayData.length()];
                            um_user_id = new String[jArrayData.length()];
                            email = new String[jArrayData.length()];
                            join_status = new String[jArrayData.length()];
                            user_profilepic_url = new String[jArrayData.length()];
                            user_profilepic_status = new String[jArrayData.length()];
                            owner_userid = new String[jArrayData.length()];
                            rideMember_fbid = new String[jArrayData.length()];
                            pickup_point = new String[jArrayData.length()];
                            drop_point = new String[jArrayData.length()];
                            pickup_latitude = new String[jArrayData.length()];
                            pickup_longitude = new String[jArrayData.length()];
                            drop_latitude = new String[jArrayData.length()];
                            drop_longitude = new String[jArrayData.length()];
                            vehicle_capacity = new String[jArrayData.length()];
                            vehicle_regno = new String[jArrayData.length()];
                            vehicle_type = new String[jArrayData.length()];
                            veh_user_id = new String[jArrayData.length()];
                            rider_cost = new String[jArrayData.length()];


                            // Required member fields throw out of the whole loop on a missing key.
                            // The three optional groups below each have their own try, so a
                            // missing pickup/drop or vehicle field only blanks its own group for
                            // that member.
                            for (int i = 0; i < jArrayData.length(); i++) {
                                JSONObject memberJson = jArrayData.getJSONObject(i);
                                first_name[i] = memberJson.getString("first_name");
                                last_name[i] = memberJson.getString("last_name");
                                full_name[i] = memberJson.getString("full_name");
                                um_user_id[i] = memberJson.getString("um_user_id");
                                email[i] = memberJson.getString("email");
                                join_status[i] = memberJson.getString("join_status");
                                user_profilepic_url[i] = memberJson.getString("user_profilepic_url");
                                user_profilepic_status[i] = memberJson.getString("user_profilepic_status");
                                owner_userid[i] = memberJson.getString("owner_userid");
                                rideMember_fbid[i] = memberJson.getString("rideMember_fbid");
                                rider_cost[i] = memberJson.getString("rider_cost");

                                try {
                                    // If either the pickup or the drop name is missing, both are
                                    // set to "". The info window then falls back to the pool's
                                    // source or destination name.
                                    pickup_point[i] = memberJson.getString("pickup_point");
                                    drop_point[i] = memberJson.getString("drop_point");
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                    pickup_point[i] = "";
                                    drop_point[i] = "";
                                }

                                try {
                                    // Missing coordinates become "". That matches none of the pool
                                    // coordinates and none of the "null"/"0.0000000" markers, so
                                    // in setUpMap such a member counts as having its own
                                    // pickup/drop point, yet the later parse of "" fails.
                                    pickup_latitude[i] = memberJson.getString("pickup_latitude");
                                    pickup_longitude[i] = memberJson.getString("pickup_longitude");
                                    drop_latitude[i] = memberJson.getString("drop_latitude");
                                    drop_longitude[i] = memberJson.getString("drop_longitude");

                                }catch (Exception ex){
                                    pickup_latitude[i] = "";
                                    pickup_longitude[i] = "";
                                    drop_latitude[i] = "";
                                    drop_longitude[i] = "";
                                }
                                try {
                                    // Members without a vehicle get "" in all four fields. The
                                    // info window then hides the vehicle and cost rows, and the
                                    // pool accept path skips the route-mismatch wording.
                                    vehicle_regno[i] = memberJson.getString("vehicle_regno");
                                    vehicle_type[i] = memberJson.getString("vehicle_type");
                                    vehicle_capacity[i] = memberJson.getString("vehicle_capacity");
                                    veh_user_id[i] = memberJson.getString("veh_user_id");
                                }catch (Exception ex){
                                    vehicle_regno[i] = "";
                                    vehicle_type[i] = "";
                                    vehicle_capacity[i] = "";
                                    veh_user_id[i] = "";
                                }
                                }



                            // Called only after every array is filled. setUpMap reads them all and
                            // builds the markers from them.
                            setUpMap();

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // When the error has a message it is only logged; when it has none, a short toast
                // is shown. Either way the spinner stays visible.
                try {
                    if (error.getMessage() != null)
                        Log.d("Error: ", error.getMessage());
                    else {
                        Toast.makeText(getApplicationContext(),
                                "Slow Connection, Please try again.", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception ex){ex.printStackTrace();}
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // The form body carries the logged-in user and the pool. checkParams turns a null
                // value, such as a missing pool id, into "" before Volley encodes it.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", RAPreferenceManager.getString("user_id",
                        getApplicationContext()));
                params.put("pool_id", mPoolId);

                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Declares a URL-encoded form body, matching what getParams produces.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // The activity becomes the request tag, so its requests can be cancelled together through
        // the queue by tag.
        if (strReq.getTag() == null) {
            strReq.setTag(JoinedFlipMapView.this);
        }
        // Enqueued last, after the retry policy and tag are set. The -1 retry count means a
        // timed-out request is not retried.
        mQueue.add(strReq);


    }

    // Replace null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replaces null values in place with "". Putting a new value under a key that already
        // exists is not a structural change to a HashMap, so iterating over entrySet continues
        // without a concurrent-modification error. Example: {user_id=null} becomes {user_id=""}.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                map.put(entry.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored so that setUpMap, addMarker and the route tasks can draw on it later.
        this.googleMap = googleMap;
        try {
            // Applies the raw JSON style resource. false means the style text was rejected; a
            // missing resource throws and is logged. In both cases the map keeps its default look.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            getApplicationContext(), R.raw.style_json));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
        // Hides the map's own toolbar buttons that open external map apps for a tapped marker.
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The offset passed to the wrapper is 59 dp (39 + 20) converted to pixels. At density 2.0
        // that is 118 px, telling the wrapper how far the info window sits above the marker point.
        mapWrapperLayout.init(googleMap, getPixelsFromDp(this,39 + 20));

        // MarkerOnBottom + Padding
        final View infoWindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup, null);
        final RelativeLayout layout;
        final RelativeLayout accrejlayout;
        final TextView popUpTitle;
        final TextView popUpContent;
        final TextView popUpVehicle;
        final TextView popUpVehicleTitle;
        final TextView popUpCost;
        final TextView popUpCostTitle;
        final RelativeLayout popup_layout;
        final TextView popUplocationName;

        // These views are looked up once and shared by every info window. getInfoWindow rewrites
        // their text, visibility and background for each marker.
        layout = ((RelativeLayout) infoWindow.findViewById(R.id.popup_layout));
        accrejlayout = ((RelativeLayout) infoWindow.findViewById(R.id.accrejlayout));
        popUpTitle = ((TextView) infoWindow.findViewById(R.id.popup_title));
        popUpContent = ((TextView) infoWindow.findViewById(R.id.popup_content));
        popUpVehicle = ((TextView) infoWindow.findViewById(R.id.popup_vehtype));
        popUpVehicleTitle = ((TextView) infoWindow.findViewById(R.id.popup_vehtype_title));
        popUpCost = ((TextView) infoWindow.findViewById(R.id.popup_cost));
        popUpCostTitle = ((TextView) infoWindow.findViewById(R.id.popup_cost_title));
        popup_layout = ((RelativeLayout) infoWindow.findViewById(R.id.pop_lay));

        popUplocationName = ((TextView) infoWindow.findViewById(R.id.locationName));

        final Button accept = (Button) infoWindow.findViewById(R.id.button);
        final Button reject = (Button) infoWindow.findViewById(R.id.button1);

        // Tapping the card body opens the member's RiderDetail screen. The member is chosen from
        // ButtonMarker's id, not from the listener's marker argument.
        infoButtonListener = new OnInfoWindowElemTouchListener(layout) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                final Marker marker_Update = ButtonMarker;
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    if (marker_Update != null) {
                        String requestUserID = "", join_status_single = null;
                        // Each member has two markers, source then destination, so ids m0/m1 map
                        // to slot 0, m2/m3 to slot 1, m4/m5 to slot 2 and m6/m7 to slot 3. Any
                        // other id leaves the keyName blank and join_status_single null, and
                        // mUserId keeps its previous value.
                        if (marker_Update.getId().equals("m0") || marker_Update.getId().equals("m1")) {
                            mUserId = um_user_id[0];
                             join_status_single = join_status[0];
                             requestUserID = email[0];

                        } else if (marker_Update.getId().equals("m2") || marker_Update.getId().equals("m3")) {
                            mUserId = um_user_id[1];
                             join_status_single = join_status[1];
                             requestUserID = email[1];
                        }
                        else if (marker_Update.getId().equals("m4") || marker_Update.getId().equals("m5")) {
                            mUserId = um_user_id[2];
                             join_status_single = join_status[2];
                             requestUserID = email[2];
                        }
                        else if (marker_Update.getId().equals("m6") || marker_Update.getId().equals("m7")) {
                            mUserId = um_user_id[3];
                             join_status_single = join_status[3];
                             requestUserID = email[3];
                        }

                        cd1 = new ConnectionDetector(JoinedFlipMapView.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        // RiderDetail receives the member id, their email as keyName, a null group
                        // id, their join status and the pool id. The "joinedmember" and "keyRider"
                        // extras mark where it was opened from.
                        Intent intent = new Intent(JoinedFlipMapView.this, RiderDetail.class);
                        intent.putExtra("user_id", mUserId); //user_id_Rider
                        intent.putExtra("keyName", requestUserID);
                        intent.putExtra("mGroupID", (String) null);
                        intent.putExtra("mGmshipstatusS", join_status_single); //status of user
                        intent.putExtra("poolid", mPoolId);
                        intent.putExtra("joinedmember", "joinedmember");
                        intent.putExtra("keyRider", "key");
                        startActivity(intent);
                    }
                }
            }
        };
        layout.setOnTouchListener(infoButtonListener);

        // Accept button. It copies the tapped member's vehicle and cost data, computes the join
        // cost, and then either shows the recharge prompt or asks for confirmation before starting
        // an accept service.
        infoButtonListener = new OnInfoWindowElemTouchListener(accept) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                final Marker marker_Update = ButtonMarker;

/*Check connectivity before accepting*/
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();

                } else {

                    if (marker_Update != null) {

                        // index records which member slot was matched. An unmatched id leaves it
                        // at 0.
                        int index = 0;
                        if (marker_Update.getId().equals("m0") || marker_Update.getId().equals("m1")) {
                            // A slot that is out of range throws and is ignored, which leaves the
                            // previous mvehicle_regno, mVehCapacity or mRideCost values in place.
                            try {
                                mvehicle_regno = vehicle_regno[0];
                                mVehCapacity = vehicle_capacity[0];
                            }catch (Exception ex){}
                            try{
                                mRideCost = rider_cost[0];
                            }catch (Exception ex){}
                            index = 0;

                        } else if (marker_Update.getId().equals("m2") || marker_Update.getId().equals("m3")) {
                            try {
                                mVehCapacity = vehicle_capacity[1];
                            }catch (Exception ex){}
                            try {
                                mvehicle_regno = vehicle_regno[1];
                            }catch (Exception ex){}
                            try{
                                mRideCost = rider_cost[1];
                            }catch (Exception ex){}
                            index = 1;
                        }
                        else if (marker_Update.getId().equals("m4") || marker_Update.getId().equals("m5")) {
                            try {
                                mvehicle_regno = vehicle_regno[2];
                                mVehCapacity = vehicle_capacity[2];
                            }catch (Exception ex){}
                            try{
                                mRideCost = rider_cost[2];
                            }catch (Exception ex){}
                            index = 2;
                        }
                        else if (marker_Update.getId().equals("m6") || marker_Update.getId().equals("m7")) {
                            try {
                                mvehicle_regno = vehicle_regno[3];
                                mVehCapacity = vehicle_capacity[3];
                            }catch (Exception ex){}
                            try{
                                mRideCost = rider_cost[3];
                            }catch (Exception ex){}
                            index = 3;
                        }
                         // A non-null keyMember means the screen was opened for a group membership
                         // request. That path skips the seats-left check that the pool path below
                         // applies.
                         if (mkeyMember != null){
                            try {

                                // Refreshes the available points and the allowed overdraft from
                                // preferences. getUserPoints writes both after each points
                                // response. "maximum_pints" is the exact key used everywhere for
                                // the allowed overdraft.
                                mPointsAvalable = RAPreferenceManager.getString("0",
                                        getApplicationContext());
                                mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", getApplicationContext());
                                double temp = Double.parseDouble(mPointsAvalable);
                                mAvailablePoints = (int) temp;
                            }catch (Exception e ) {e.printStackTrace();}

                            // EXCEPTION HANDADLE
                            try {
                                // A missing per-km cost counts as 0, which makes the join cost 0,
                                // so the recharge prompt never shows for such a member.
                                if (mRideCost == null || mRideCost.equals("null"))
                                    mRideCost = "0";
                                // The distance text has "km" and then any "m" stripped before
                                // parsing. For example, "12.5 km" becomes "12.5 ", and parseDouble
                                // accepts the trailing space; "800 m" is then turned into
                                // kilometres, 0.8. If mDistance is absent, mTotalDist
                                // keeps its earlier value, and parsing null throws, which skips
                                // the cost update.
                                if (mDistance != null && !mDistance.equals("null"))
                                    mTotalDist = mDistance.trim().replaceAll("km", "").replaceAll("m", "");
                                if (mDistance != null && !mDistance.contains("km") && mDistance.trim().endsWith("m"))
                                    mTotalDist = String.valueOf(Double.parseDouble(mTotalDist) / 1000);

                                double dist = Double.parseDouble(mTotalDist);
                                double cost = Double.parseDouble(mRideCost);

                                // Example: a distance of 12.5 and a per-km cost of 4 give a join
                                // cost of 50. With 30 points available, mIxraRenPoints is 30 - 50
                                // = -20. A member with no cost gives 0 and leaves the points
                                // unchanged.
                                mRideJoinCost = dist * cost;
                                mUserTotalPoints = mAvailablePoints;
                                mIxraRenPoints = mUserTotalPoints - mRideJoinCost;

                            }catch (Exception e ) {e.printStackTrace();}

                            try {
                                // The recharge prompt appears only when available points plus the
                                // allowed overdraft are below the join cost, and the vehicle
                                // belongs to someone other than the logged-in user. Example: 30
                                // available plus 10 allowed is 40, which is less than a cost of
                                // 50, so the prompt shows. If mMaxAllowedPoints is not a number,
                                // parseDouble throws and no dialog appears.
                                if (mUserTotalPoints + Double.parseDouble(mMaxAllowedPoints) < mRideJoinCost
                                        && mVeh_UserId!=null && !mUserIdNew.equalsIgnoreCase(mVeh_UserId)) {
                                    showRechargeDialog();
                                } else {
                                    // Confirmation dialog built from the shared custom layout. Its
                                    // Yes and No views are TextViews used as buttons.
                                    final Dialog dialog = new Dialog(JoinedFlipMapView.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.custom);
                                    TextView text = (TextView) dialog.findViewById(R.id.text);
                                    text.setText("Would you really like to accept this request?");

                                    // set the custom dialog components - text,
                                    // image and button

                                    TextView yesButton = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                                    TextView noButton = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                                    // if button is clicked, accept the request

                                    final int indexLocal = index;

                                    // The member slot is captured as a final local when the dialog
                                    // is built, so the service gets the member that was tapped
                                    // even if later taps change the fields.
                                    yesButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            cd1 = new ConnectionDetector(getApplicationContext());
                                            isInternetPresent1 = cd1.isConnectingToInternet();
                                            if (!isInternetPresent1) {
                                                alertInternet();

                                            } else {
                                                // Group accept: GroupJoinRequestService gets the
                                                // accept/reject URL, the membership id, the member's
                                                // user id and status "1". Its result arrives later
                                                // through the broadcast receiver.
                                                Intent intent = new Intent(JoinedFlipMapView.this, GroupJoinRequestService.class);
                                                intent.putExtra("url", mUrlAcceptReject);
                                                intent.putExtra("gmshipid", mGmshipId);
                                                intent.putExtra("userid", um_user_id[indexLocal]);
                                                intent.putExtra("gmshipstatus", "1");
                                                intent.putExtra("adminmessage", "");
                                                intent.putExtra("memberacceptreject", "memberacceptreject");
                                                startService(intent);
                                            }
                                            dialog.dismiss();
                                        }
                                    });

                                    // if button is clicked, close the custom
                                    // dialog

                                    noButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Offline, No shows the internet alert and leaves the
                                            // dialog open; online, it only dismisses.
                                            cd1 = new ConnectionDetector(getApplicationContext());
                                            isInternetPresent1 = cd1.isConnectingToInternet();
                                            if (!isInternetPresent1) {
                                                alertInternet();

                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    });

                                    dialog.show();


                                }
                    }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                } else {
                             // Pool accept path. The slot is copied into a final local so the
                             // dialog's click handler can use it.
                             final int finalIndex = index;

                            // The dialog only appears when seat_left is present and not "0".
                            // Otherwise the ride-full toast shows at the bottom of this branch.
                            if (mSeatLeft != null && !mSeatLeft.equals("null") && !mSeatLeft.equals("0")) {

                                /*Calculation Into CarPool*/
                                try {

                                    mPointsAvalable = RAPreferenceManager.getString("0",
                                            getApplicationContext());
                                    mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", getApplicationContext());
                                    double temp = Double.parseDouble(mPointsAvalable);
                                    mAvailablePoints = (int) temp;
                                }catch (Exception e ) {e.printStackTrace();}

                                // EXCEPTION HANDADLE
                                try {
                                    if (mRideCost == null || mRideCost.equals("null"))
                                        mRideCost = "0";
                                    if (mDistance != null && !mDistance.equals("null"))
                                        mTotalDist = mDistance.trim().replaceAll("km", "").replaceAll("m", "");
                                    if (mDistance != null && !mDistance.contains("km") && mDistance.trim().endsWith("m"))
                                        mTotalDist = String.valueOf(Double.parseDouble(mTotalDist) / 1000);

                                    double dist = Double.parseDouble(mTotalDist);
                                    double cost = Double.parseDouble(mRideCost);

                                    mRideJoinCost = dist * cost;
                                    mUserTotalPoints = mAvailablePoints;
                                    mIxraRenPoints = mUserTotalPoints - mRideJoinCost;

                                }catch (Exception e ) {e.printStackTrace();}

                                try {
                                    // Same rule as the group path: points plus the overdraft must
                                    // cover the join cost unless the logged-in user owns the
                                    // vehicle. Here the ids are compared case-sensitively with
                                    // equals.
                                    if (mUserTotalPoints + Double.parseDouble(mMaxAllowedPoints) < mRideJoinCost
                                            && mVeh_UserId!=null && !mUserIdNew.equals(mVeh_UserId)) {
                                        showRechargeDialog();
                                    } else {
                                        final Dialog dialog = new Dialog(JoinedFlipMapView.this);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.custom);
                                        TextView text = (TextView) dialog.findViewById(R.id.text);
                                        // Only a member who has a vehicle gets the mismatch
                                        // wording, and only when their pickup or drop differs from
                                        // the pool's endpoints.
                                        if (mvehicle_regno != null && !mvehicle_regno.trim().equalsIgnoreCase("null") && !mvehicle_regno.trim().equalsIgnoreCase("")) {

                                            // A point counts as matching when it equals the pool's
                                            // coordinate text, or when both parts are null, "null"
                                            // or "0.0000000". A member with pickup "" (coordinates
                                            // absent in the response) does not match, so the
                                            // mismatch text is shown.
                                            if (((pickup_latitude[finalIndex].equals(source_latitude) && pickup_longitude[finalIndex].equals(source_longitude)) || (pickup_latitude[finalIndex] == null && pickup_longitude[finalIndex] == null) || (pickup_latitude[finalIndex].equals("null") && pickup_longitude[finalIndex].equals("null")) || (pickup_latitude[finalIndex].equals("0.0000000") && pickup_longitude[finalIndex].equals("0.0000000")))
                                                    && ((drop_latitude[finalIndex].equals(destination_latitude) && drop_longitude[finalIndex].equals(destination_longitude)) || (drop_latitude[finalIndex] == null && drop_longitude[finalIndex] == null) || (drop_latitude[finalIndex].equals("0.0000000") && drop_longitude[finalIndex].equals("0.0000000")) || (drop_latitude[finalIndex].equals("null") && drop_longitude[finalIndex].equals("null"))))
                                                text.setText("Would you really like to accept this request?");
                                            else
                                                text.setText("Vehicle owner source or destination didn't match with the ride. Would you really like to accept this Offer Request? ");
                                        } else
                                            text.setText("Would you really like to accept this request?");

                                        TextView yesButton = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                                        TextView noButton = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                                        // if button is clicked, accept the request

                                        yesButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Offline, Yes only shows a toast and keeps the
                                                // dialog open, so the user can retry once connected.
                                                cd1 = new ConnectionDetector(getApplicationContext());
                                                isInternetPresent1 = cd1.isConnectingToInternet();
                                                if (!isInternetPresent1) {
                                                    showToastMessage(mInternet,4000);

                                                } else {
                                                    // updatePoolLoc is "1" only when the accepted member
                                                    // has a vehicle; otherwise it stays null in the
                                                    // extras.
                                                    String updatePoolLoc = null;
                                                    try {
                                                        if (mvehicle_regno != null && !mvehicle_regno.trim().equalsIgnoreCase("null") && !mvehicle_regno.trim().equalsIgnoreCase("")) {
                                                            updatePoolLoc = "1";
                                                        }
                                                    }catch (Exception e ){e.printStackTrace();}

                                                    // RequestAcceptRejectService posts an Accept of type
                                                    // Join for the member's user id on this pool. Its
                                                    // response comes back through the receiver and is
                                                    // decoded by RequestSendValidation.
                                                    Intent intent = new Intent(JoinedFlipMapView.this, RequestAcceptRejectService.class);
                                                    intent.putExtra("url", UrlPoolAcceptReject);
                                                    intent.putExtra("poolid", mPoolId);
                                                    intent.putExtra("userid", um_user_id[finalIndex]);
                                                    intent.putExtra("reqtype", "Accept");
                                                    intent.putExtra("usertype", "Join");
                                                    intent.putExtra("updatePoolLoc",updatePoolLoc);

                                                    startService(intent);
                                                    dialog.dismiss();
                                                }
                                            }
                                        });

                                        // if button is clicked, close the custom
                                        // dialog

                                        noButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                cd1 = new ConnectionDetector(getApplicationContext());
                                                isInternetPresent1 = cd1.isConnectingToInternet();
                                                if (!isInternetPresent1) {
                                                    alertInternet();

                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });

                                        dialog.show();


                                    }



                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // seat_left was missing, "null" or "0".
                                showToastMessage(mRideFull,2000);


                            }
                        }

                    }
                }
            }
        };
        // Setting custom OnTouchListener which deals with the pressed state
        // so it shows up

        accept.setOnTouchListener(infoButtonListener);
        // Reject button. Unlike the other two listeners, it uses the marker passed to
        // onClickConfirmed, which getInfoWindow keeps current through setMarker.
        infoButtonListener = new OnInfoWindowElemTouchListener(reject) {
            @Override
            protected void onClickConfirmed(final View v, final Marker marker) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();

                } else {

                    // Same id-to-slot mapping as the card listener. An unmatched id leaves mUserId
                    // as it was before showRejectDialog runs.
                    if (marker.getId().equals("m0") || marker.getId().equals("m1")) {
                        mUserId = um_user_id[0];

                    } else if (marker.getId().equals("m2") || marker.getId().equals("m3")) {
                        mUserId = um_user_id[1];
                    }
                    else if (marker.getId().equals("m4") || marker.getId().equals("m5")) {
                        mUserId = um_user_id[2];
                    }
                    else if (marker.getId().equals("m6") || marker.getId().equals("m7")) {
                        mUserId = um_user_id[3];
                    }
                    // showRejectDialog receives no arguments; it works on the mUserId set just
                    // above.
                    showRejectDialog();
                }
            }

        };
        reject.setOnTouchListener(infoButtonListener);
        // A custom window replaces the whole default info window frame. Before returning, it
        // rebinds the shared view to the tapped member and hands it to the wrapper so its buttons
        // can be touched.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(final Marker marker) {
                // Recorded before anything else so that the card and accept listeners know which
                // marker the window belongs to.
                ButtonMarker = marker;
                // Before the pool response arrives, full_name is null and the window keeps
                // whatever text it last had.
                if (full_name != null) {
                    if (marker.getId().equals("m0") || marker.getId().equals("m1")) {
                        try {
                            popUpTitle.setText(full_name[0]);
                            popUpContent.setText(email[0]);

                            // The even id of each pair is the member's source marker, which shows
                            // the pickup name, or the pool's source name when no pickup name
                            // exists. The odd id is the destination and uses the drop name the
                            // same way.
                            if (marker.getId().equals("m0")) {
                                if (pickup_point[0] != null && !pickup_point[0].equals("") && !pickup_point[0].equals("null"))
                                    popUplocationName.setText(pickup_point[0]);
                                else popUplocationName.setText(source_location);
                            } else {
                                if (drop_point[0] != null && !drop_point[0].equals("") && !drop_point[0].equals("null"))
                                    popUplocationName.setText(drop_point[0]);
                                else popUplocationName.setText(destination_location);
                            }

                            // The frame colour identifies the member slot: green for 0, orange for
                            // 1, red for 2 and yellow for 3. These are the same colours setUpMap
                            // uses for the marker points.
                            popup_layout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_infowindow_green));

                            // Vehicle and cost rows are shown only for members whose vehicle_type
                            // is non-blank and not "null". They render as, for example,
                            // "Car(AB12)" and "5/KM".
                            if (vehicle_type[0] != null && !vehicle_type[0].trim().equalsIgnoreCase("null") && !vehicle_type[0].trim().equalsIgnoreCase("")) {
                                popUpVehicleTitle.setVisibility(View.VISIBLE);
                                popUpCostTitle.setVisibility(View.VISIBLE);
                                popUpVehicle.setVisibility(View.VISIBLE);
                                popUpCost.setVisibility(View.VISIBLE);
                                popUpVehicle.setText(vehicle_type[0].toString() + "(" + vehicle_regno[0] + ")");
                                popUpCost.setText(rider_cost[0] + "/KM");
                            } else {
                                popUpVehicle.setVisibility(View.GONE);
                                popUpCost.setVisibility(View.GONE);
                                popUpVehicleTitle.setVisibility(View.GONE);
                                popUpCostTitle.setVisibility(View.GONE);
                            }

                            // The accept/reject bar appears only for a member with status "P" and
                            // only when the logged-in user created the pool. Every other
                            // combination hides it.
                            if (join_status != null && join_status[0].equals("P")) {
                                if (created_by != null && um_user_id != null) {
                                    if (created_by.equals(RAPreferenceManager.getString("user_id", JoinedFlipMapView.this)))
                                        accrejlayout.setVisibility(View.VISIBLE);
                                    else
                                        accrejlayout.setVisibility(View.GONE);
                                }

                            } else
                                accrejlayout.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (marker.getId().equals("m2") || marker.getId().equals("m3")) {
                        try {
                            popUpTitle.setText(full_name[1]);
                            popUpContent.setText(email[1]);

                            if (marker.getId().equals("m2")) {
                                if (pickup_point[1] != null && !pickup_point[1].equals("") && !pickup_point[1].equals("null"))
                                    popUplocationName.setText(pickup_point[1]);
                                else popUplocationName.setText(source_location);
                            } else {
                                if (drop_point[1] != null && !drop_point[1].equals("") && !drop_point[1].equals("null"))
                                    popUplocationName.setText(drop_point[1]);
                                else popUplocationName.setText(destination_location);
                            }

                            if (vehicle_type[1] != null && !vehicle_type[1].trim().equalsIgnoreCase("null") && !vehicle_type[1].trim().equalsIgnoreCase("")) {
                                popUpVehicleTitle.setVisibility(View.VISIBLE);
                                popUpCostTitle.setVisibility(View.VISIBLE);
                                popUpVehicle.setVisibility(View.VISIBLE);
                                popUpCost.setVisibility(View.VISIBLE);
                                popUpVehicle.setText(vehicle_type[1].toString() + "(" + vehicle_regno[1] + ")");
                                popUpCost.setText(rider_cost[1] + "/KM");
                            } else {
                                popUpVehicle.setVisibility(View.GONE);
                                popUpCost.setVisibility(View.GONE);
                                popUpVehicleTitle.setVisibility(View.GONE);
                                popUpCostTitle.setVisibility(View.GONE);
                            }

                            // Slot 1's background is set after the vehicle rows, unlike slot 0;
                            // the order makes no difference to the result.
                            popup_layout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_infowindow_orange));
                            if (join_status != null && join_status[1].equals("P")) {
                                if (created_by != null && um_user_id != null) {
                                    if (created_by.equals(RAPreferenceManager.getString("user_id", JoinedFlipMapView.this)))
                                        accrejlayout.setVisibility(View.VISIBLE);
                                    else
                                        accrejlayout.setVisibility(View.GONE);
                                }

                            } else
                                accrejlayout.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    else if (marker.getId().equals("m4") || marker.getId().equals("m5")) {
                        try {
                            popUpTitle.setText(full_name[2]);
                            popUpContent.setText(email[2]);

                            if (marker.getId().equals("m4")) {
                                if (pickup_point[2] != null && !pickup_point[2].equals("") && !pickup_point[2].equals("null"))
                                    popUplocationName.setText(pickup_point[2]);
                                else popUplocationName.setText(source_location);
                            } else {
                                if (drop_point[2] != null && !drop_point[2].equals("") && !drop_point[2].equals("null"))
                                    popUplocationName.setText(drop_point[2]);
                                else popUplocationName.setText(destination_location);
                            }

                            if (vehicle_type[2] != null && !vehicle_type[2].trim().equalsIgnoreCase("null") && !vehicle_type[2].trim().equalsIgnoreCase("")) {
                                popUpVehicleTitle.setVisibility(View.VISIBLE);
                                popUpCostTitle.setVisibility(View.VISIBLE);
                                popUpVehicle.setVisibility(View.VISIBLE);
                                popUpCost.setVisibility(View.VISIBLE);
                                popUpVehicle.setText(vehicle_type[2] + "(" + vehicle_regno[2] + ")");
                                popUpCost.setText(rider_cost[2] + "/KM");
                            } else {
                                popUpVehicle.setVisibility(View.GONE);
                                popUpCost.setVisibility(View.GONE);
                                popUpVehicleTitle.setVisibility(View.GONE);
                                popUpCostTitle.setVisibility(View.GONE);
                            }

                            popup_layout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_infowindow_red));
                            if (join_status != null && join_status[2].equals("P")) {
                                if (created_by != null && um_user_id != null) {
                                    if (created_by.equals(RAPreferenceManager.getString("user_id", JoinedFlipMapView.this)))
                                        accrejlayout.setVisibility(View.VISIBLE);
                                    else
                                        accrejlayout.setVisibility(View.GONE);
                                }

                            } else
                                accrejlayout.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    else if(marker.getId().equals("m6") || marker.getId().equals("m7")){
                        try {
                        popUpTitle.setText(full_name[3]);
                        popUpContent.setText(email[3]);

                            if (marker.getId().equals("m6")) {
                        if (pickup_point[3]!= null && !pickup_point[3].equals("") && !pickup_point[3].equals("null"))
                            popUplocationName.setText(pickup_point[3]);
                        else popUplocationName.setText(source_location);
                    } else {
                        if (drop_point[3] != null && !drop_point[3].equals("") && !drop_point[3].equals("null"))
                            popUplocationName.setText(drop_point[3]);
                        else popUplocationName.setText(destination_location);
                    }

                            if (vehicle_type[3] != null && !vehicle_type[3].trim().equalsIgnoreCase("null") && !vehicle_type[3].trim().equalsIgnoreCase("")) {
                                popUpVehicleTitle.setVisibility(View.VISIBLE);
                                popUpCostTitle.setVisibility(View.VISIBLE);
                                popUpVehicle.setVisibility(View.VISIBLE);
                                popUpCost.setVisibility(View.VISIBLE);
                                popUpVehicle.setText(vehicle_type[3].toString() + "(" + vehicle_regno[3] + ")");
                                popUpCost.setText(rider_cost[3] + "/KM");
                            } else {
                                popUpVehicle.setVisibility(View.GONE);
                                popUpCost.setVisibility(View.GONE);
                                popUpVehicleTitle.setVisibility(View.GONE);
                                popUpCostTitle.setVisibility(View.GONE);
                            }

                        popup_layout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.border_infowindow_yellow));
                            if (join_status != null && join_status[3].equals("P")) {
                                if (created_by != null && um_user_id != null) {
                                    if (created_by.equals(RAPreferenceManager.getString("user_id", JoinedFlipMapView.this)))
                                accrejlayout.setVisibility(View.VISIBLE);
                            else
                                accrejlayout.setVisibility(View.GONE);
                                }

                            } else
                            accrejlayout.setVisibility(View.GONE);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    }
                }

                // After onMapReady this field holds the reject listener, so the reject button's
                // marker follows the window that is currently open.
                infoButtonListener.setMarker(marker);

                // We must call this to set the current marker and infoWindow
                // references
                // to the MapWrapperLayout
                mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                // The same view object is returned for every marker; only its contents differ.
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                // Never called for content, because getInfoWindow always returns a full window.
                return null;
            }
        });

    }

    /**
     * Builds the marker icons from the parsed arrays, adds two markers per member, centres the
     * camera on the pool source and starts the route download. It relies on onMapReady having
     * stored googleMap.
     */
    private void setUpMap() {
        try {
            // Swaps the spinner for the map as soon as data is ready, even if marker building
            // later fails.
            mProgress.setVisibility(View.GONE);
            mMapLayout.setVisibility(View.VISIBLE);
        }catch (Exception ex){ex.printStackTrace();}

        String imageurl;

        // Fresh templates are inflated on every call. markerLayout_Owner is for the owner,
        // markerLayout carries the coloured point images, and markerLayout1 to markerLayout3 each
        // carry one image slot.
        markerLayout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
        markerLayout_Owner = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_owner, null);
        markerLayout1 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker1_layout, null);
        markerLayout2 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker2_layout, null);
        markerLayout3 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker3_layout, null);

        // OWNER COLOR
        ImageView point_green = (ImageView) markerLayout_Owner.findViewById(R.id.point_green);

        // GMSHIP COLOR
        ImageView point_orange = (ImageView) markerLayout.findViewById(R.id.point_orange);
        ImageView point_red = (ImageView) markerLayout.findViewById(R.id.point_red);
        ImageView point_yellow = (ImageView) markerLayout.findViewById(R.id.point_yellow);

        // Everything starts hidden. Each member's case then switches on only the views it needs
        // before its addMarker call renders them.
        point_green.setVisibility(View.GONE);
        point_orange.setVisibility(View.GONE);
        point_red.setVisibility(View.GONE);
        point_yellow.setVisibility(View.GONE);

        ImageView round = (ImageView) markerLayout_Owner.findViewById(R.id.markerCustomImage);
        ImageView round1 = (ImageView) markerLayout.findViewById(R.id.markerCustomImage1);
        ImageView round2 = (ImageView) markerLayout.findViewById(R.id.markerCustomImage2);
        ImageView round3 = (ImageView) markerLayout.findViewById(R.id.markerCustomImage3);

        round.setVisibility(View.GONE);
        round1.setVisibility(View.GONE);
        round2.setVisibility(View.GONE);
        round3.setVisibility(View.GONE);

        ImageView round1_custom_marker1 = (ImageView) markerLayout1.findViewById(R.id.markerCustomImage1);
        ImageView round1_custom_marker2 = (ImageView) markerLayout2.findViewById(R.id.markerCustomImage2);
        ImageView round1_custom_marker3 = (ImageView) markerLayout3.findViewById(R.id.markerCustomImage3);

        round1_custom_marker1.setVisibility(View.GONE);
        round1_custom_marker2.setVisibility(View.GONE);
        round1_custom_marker3.setVisibility(View.GONE);

        try {


            // Each member is handled in its own try, so a failure for one member skips only that
            // member's markers.
            if (jArrayData != null) {
/*==============================Binding Image URL(S)======================================*/
                for (int i = 0; i < jArrayData.length(); i++) {
                    try {

                        // A stored picture path has escaping backslashes removed and is joined to
                        // the bucket URL, unless it is already an absolute social-graph URL.
                        // Without a stored path, a non-empty social id is used to build the
                        // picture URL. Otherwise imageurl is null.
                        if (user_profilepic_url[i] != null && !user_profilepic_url[i].equals("null")) {

                            // Backslashes are removed from the stored path, because it may arrive
                            // JSON-escaped, before it is joined to the bucket URL. Facebook picture
                            // URLs are already absolute and are used as they are.
                            String profile_pic_URL = user_profilepic_url[i].replace("\\", "");
                            imageurl = profile_pic_URL.contains("graph.facebook.com") ? profile_pic_URL
                                    : (CHTTPAddress.S3BUCKET_URL + profile_pic_URL);

                        } else if (rideMember_fbid[i] != null && !rideMember_fbid[i].equals("")) {
                            imageurl = "https://graph.facebook.com/" + rideMember_fbid[i] + "/picture?type=large";
                        } else {
                            imageurl = null;
                        }

                    } catch (Exception ex) {
                        // Any error leaves imageurl as "", which the next step treats like null
                        // and replaces with the bundled background image.
                        imageurl = "";
                    }

    /*=======================Binding Image(S)=========================================*/
                    try {


                        // A null or "" URL decodes the bundled background image. A failed download
                        // or decode leaves bitmap null, and the marker image views are then given
                        // no picture.
                        Bitmap bitmap = null;
                        try {
                            if (imageurl != null && !imageurl.equals("")) {
                                try (InputStream stream = new URL(imageurl).openConnection().getInputStream()) {
                                    bitmap = BitmapFactory.decodeStream(stream);
                                }
                            } else
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.backgroundimage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // All marker images use the same pixel size from the dimension resources.
                        int heightmarker = getResources().getDimensionPixelSize(R.dimen.imageLoader_height);
                        int widthmarker = getResources().getDimensionPixelSize(R.dimen.imageLoader_width);

                        // isShowGreenPoint is true when the member's pickup matches the pool
                        // source text, or is null/"null"/"0.0000000" in both parts. Example:
                        // pickup "12.97","77.59" against source "12.97","77.59" gives true.
                        // isShowRedPoint applies the same rule to the drop point and the pool
                        // destination.
                        boolean isShowGreenPoint = false;
                        if ((pickup_latitude[i].equals(source_latitude) && pickup_longitude[i].equals(source_longitude)) || (pickup_latitude[i] == null && pickup_longitude[i] == null) || (pickup_latitude[i].equals("null") && pickup_longitude[i].equals("null")) || (pickup_latitude[i].equals("0.0000000") && pickup_longitude[i].equals("0.0000000"))) {
                            isShowGreenPoint = true;
                        }
                        boolean isShowRedPoint = false;
                        if ((drop_latitude[i].equals(destination_latitude) && drop_longitude[i].equals(destination_longitude)) || (drop_latitude[i] == null && drop_longitude[i] == null) || (drop_latitude[i].equals("0.0000000") && drop_longitude[i].equals("0.0000000")) || (drop_latitude[i].equals("null") && drop_longitude[i].equals("null"))) {
                            isShowRedPoint = true;
                        }
                        // The marker style depends on the member's position in the response.
                        // Positions above 4 fall through with no case, so those members get no
                        // markers.
                        switch (i) {
                            // Position 0 is drawn as the owner. Both markers use the owner
                            // template with the green point and sit on the pool's own source and
                            // destination.
                            case 0:
                                point_green.setVisibility(View.VISIBLE);
                                round.setVisibility(View.VISIBLE);
                                round.getLayoutParams().height = heightmarker;
                                round.getLayoutParams().width = widthmarker;

                                round.setImageBitmap(bitmap);

                                addMarker(i, markerLayout_Owner, markerLayout_Owner, Double.parseDouble(source_latitude), Double.parseDouble(source_longitude), Double.parseDouble(destination_latitude), Double.parseDouble(destination_longitude));
                                break;

                            // Each coordinate starts as the pool's value and is replaced by the
                            // member's own value when that value is present, differs from the
                            // pool's and is not "0.0000000" or "null".
                            case 1:
                                String new_source_latitude = source_latitude;
                                String new_source_longitude = source_longitude;
                                String new_dest_latitude = destination_latitude;
                                String new_dest_longitude = destination_longitude;

                                try {
                                    if (pickup_latitude[i] != null && !pickup_latitude[i].equals(source_latitude) && !pickup_latitude[i].equals("0.0000000") && !pickup_latitude[i].equals("null"))
                                        new_source_latitude = pickup_latitude[i];
                                }catch (Exception ex){}
                                try {    if (pickup_longitude[i] != null && !pickup_longitude[i].equals(source_longitude) && !pickup_longitude[i].equals("0.0000000") && !pickup_longitude[i].equals("null"))
                                    new_source_longitude = pickup_longitude[i];
                                }catch (Exception ex){}
                                try {    if (drop_latitude[i] != null && !drop_latitude[i].equals(destination_latitude) && !drop_latitude[i].equals("0.0000000") && !drop_latitude[i].equals("null"))
                                    new_dest_latitude = drop_latitude[i];
                                }catch (Exception ex){}
                                try {    if (drop_longitude[i] != null && !drop_longitude[i].equals(destination_longitude) && !drop_longitude[i].equals("0.0000000") && !drop_longitude[i].equals("null"))
                                    new_dest_longitude = drop_longitude[i];
                                }catch (Exception ex){}

                                // When both points match the pool route, both markers use the
                                // single-image template markerLayout1.
                                if ((isShowGreenPoint) && (isShowRedPoint)) {
                                    round1_custom_marker1.setVisibility(View.VISIBLE);
                                    round1_custom_marker1.getLayoutParams().height = heightmarker;
                                    round1_custom_marker1.getLayoutParams().width = widthmarker;
                                    round1_custom_marker1.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout1, markerLayout1, Double.parseDouble(new_source_latitude), Double.parseDouble(new_source_longitude), Double.parseDouble(new_dest_latitude), Double.parseDouble(new_dest_longitude));

                                } else if ((isShowGreenPoint) && (!isShowRedPoint)) {
                                    // When only the pickup matches, the source marker uses
                                    // markerLayout1 and the destination uses markerLayout with the
                                    // orange point showing.
                                    round1_custom_marker1.setVisibility(View.VISIBLE);
                                    round1_custom_marker1.getLayoutParams().height = heightmarker;
                                    round1_custom_marker1.getLayoutParams().width = widthmarker;
                                    round1_custom_marker1.setImageBitmap(bitmap);
                                    point_orange.setVisibility(View.VISIBLE);
                                    round1.setVisibility(View.VISIBLE);
                                    round1.getLayoutParams().height = heightmarker;
                                    round1.getLayoutParams().width = widthmarker;
                                    round1.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout1, markerLayout, Double.parseDouble(new_source_latitude), Double.parseDouble(new_source_longitude), Double.parseDouble(new_dest_latitude), Double.parseDouble(new_dest_longitude));

                                } else if ((!isShowGreenPoint) && (isShowRedPoint)) {
                                    // When only the drop matches, the two templates are swapped:
                                    // markerLayout with orange at the source and markerLayout1 at
                                    // the destination.
                                    round1_custom_marker1.setVisibility(View.VISIBLE);
                                    round1_custom_marker1.getLayoutParams().height = heightmarker;
                                    round1_custom_marker1.getLayoutParams().width = widthmarker;
                                    round1_custom_marker1.setImageBitmap(bitmap);
                                    point_orange.setVisibility(View.VISIBLE);
                                    round1.setVisibility(View.VISIBLE);
                                    round1.getLayoutParams().height = heightmarker;
                                    round1.getLayoutParams().width = widthmarker;
                                    round1.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout, markerLayout1, Double.parseDouble(new_source_latitude), Double.parseDouble(new_source_longitude), Double.parseDouble(new_dest_latitude), Double.parseDouble(new_dest_longitude));

                                } else {
                                    // Neither point matches, so both markers use markerLayout with
                                    // the orange point.
                                    point_orange.setVisibility(View.VISIBLE);
                                    round1.setVisibility(View.VISIBLE);
                                    round1.getLayoutParams().height = heightmarker;
                                    round1.getLayoutParams().width = widthmarker;
                                    round1.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout, markerLayout, Double.parseDouble(new_source_latitude), Double.parseDouble(new_source_longitude), Double.parseDouble(new_dest_latitude), Double.parseDouble(new_dest_longitude));

                                }
                                break;

                            case 2:    String new_source_latitude1 = source_latitude;
                                String new_source_longitude1 = source_longitude;
                                String new_dest_latitude1 = destination_latitude;
                                String new_dest_longitude1 = destination_longitude;
                                try {
                                    if (pickup_latitude[i] != null && !pickup_latitude[i].equals(source_latitude) && !pickup_latitude[i].equals("0.0000000") && !pickup_latitude[i].equals("null"))
                                        new_source_latitude1 = pickup_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (pickup_longitude[i] != null && !pickup_longitude[i].equals(source_longitude) && !pickup_longitude[i].equals("0.0000000") && !pickup_longitude[i].equals("null"))
                                        new_source_longitude1 = pickup_longitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (drop_latitude[i] != null && !drop_latitude[i].equals(destination_latitude) && !drop_latitude[i].equals("0.0000000") && !drop_latitude[i].equals("null"))
                                        new_dest_latitude1 = drop_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (drop_longitude[i] != null && !drop_longitude[i].equals(destination_longitude) && !drop_longitude[i].equals("0.0000000") && !drop_longitude[i].equals("null"))
                                        new_dest_longitude1 = drop_longitude[i];
                                    }catch (Exception ex){ex.printStackTrace();}

                                // For position 2 on the shared route, the visibility of
                                // markerLayout1's image shows whether position 1 already used that
                                // template. If it did, position 2 moves on to markerLayout2; if
                                // not, it takes markerLayout1.
                                if ((isShowGreenPoint) && (isShowRedPoint)) {
                                    if (round1_custom_marker1.getVisibility() == View.VISIBLE) {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout2, markerLayout2, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    } else {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout1, markerLayout1, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    }

                                } else if ((!isShowGreenPoint) && (isShowRedPoint)) {
                                    // With only the drop matching, the member's own source uses
                                    // markerLayout with the red point, and the destination takes
                                    // the first free single-image template.
                                    if (round1_custom_marker1.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        point_red.setVisibility(View.VISIBLE);
                                        round2.setVisibility(View.VISIBLE);
                                        round2.getLayoutParams().height = heightmarker;
                                        round2.getLayoutParams().width = widthmarker;
                                        round2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout, markerLayout1, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    } else {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        point_red.setVisibility(View.VISIBLE);
                                        round2.setVisibility(View.VISIBLE);
                                        round2.getLayoutParams().height = heightmarker;
                                        round2.getLayoutParams().width = widthmarker;
                                        round2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout, markerLayout2, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    }

                                } else if ((!isShowGreenPoint) && (!isShowRedPoint)) {
                                    // Neither point matches, so both markers use markerLayout with
                                    // the red point.
                                    point_red.setVisibility(View.VISIBLE);
                                    round2.setVisibility(View.VISIBLE);
                                    round2.getLayoutParams().height = heightmarker;
                                    round2.getLayoutParams().width = widthmarker;
                                    round2.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout, markerLayout, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));

                                } else {
                                    // Only the pickup matches: the first free single-image
                                    // template marks the source and markerLayout with red marks
                                    // the destination.
                                    if (round1_custom_marker1.getVisibility() == View.VISIBLE) {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        point_red.setVisibility(View.VISIBLE);
                                        round2.setVisibility(View.VISIBLE);
                                        round2.getLayoutParams().height = heightmarker;
                                        round2.getLayoutParams().width = widthmarker;
                                        round2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout2, markerLayout, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    } else {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        point_red.setVisibility(View.VISIBLE);
                                        round2.setVisibility(View.VISIBLE);
                                        round2.getLayoutParams().height = heightmarker;
                                        round2.getLayoutParams().width = widthmarker;
                                        round2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout1, markerLayout, Double.parseDouble(new_source_latitude1), Double.parseDouble(new_source_longitude1), Double.parseDouble(new_dest_latitude1), Double.parseDouble(new_dest_longitude1));
                                    }
                                }
                                break;

                            case 3:
                                String new_source_latitude2 = source_latitude;
                                String new_source_longitude2 = source_longitude;
                                String new_dest_latitude2 = destination_latitude;
                                String new_dest_longitude2 = destination_longitude;

                                try {
                                    if (pickup_latitude[i] != null && !pickup_latitude[i].equals(source_latitude) && !pickup_latitude[i].equals("0.0000000") && !pickup_latitude[i].equals("null"))
                                        new_source_latitude2 = pickup_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (pickup_longitude[i] != null && !pickup_longitude[i].equals(source_longitude) && !pickup_longitude[i].equals("0.0000000") && !pickup_longitude[i].equals("null"))
                                        new_source_longitude2 = pickup_longitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (drop_latitude[i] != null && !drop_latitude[i].equals(destination_latitude) && !drop_latitude[i].equals("0.0000000") && !drop_latitude[i].equals("null"))
                                        new_dest_latitude2 = drop_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (drop_longitude[i] != null && !drop_longitude[i].equals(destination_longitude) && !drop_longitude[i].equals("0.0000000") && !drop_longitude[i].equals("null"))
                                        new_dest_longitude2 = drop_longitude[i];
                                }catch (Exception ex){ex.printStackTrace();}

                                // Position 3 chooses the next free single-image template by
                                // checking templates 1 and 2 in order. If template 1 is hidden
                                // while template 2 is visible, none of the branches runs and no
                                // marker is added.
                                if ((isShowGreenPoint) && (isShowRedPoint)) {
                                    if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() == View.VISIBLE) {
                                        round1_custom_marker3.setVisibility(View.VISIBLE);
                                        round1_custom_marker3.getLayoutParams().height = heightmarker;
                                        round1_custom_marker3.getLayoutParams().width = widthmarker;
                                        round1_custom_marker3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout3, markerLayout3, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout2, markerLayout2, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() != View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout1, markerLayout1, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));
                                    }

                                } else if ((!isShowGreenPoint) && (isShowRedPoint)) {
                                    if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() == View.VISIBLE) {
                                        round1_custom_marker3.setVisibility(View.VISIBLE);
                                        round1_custom_marker3.getLayoutParams().height = heightmarker;
                                        round1_custom_marker3.getLayoutParams().width = widthmarker;
                                        round1_custom_marker3.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout, markerLayout3, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout, markerLayout2, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() != View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout, markerLayout1, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));
                                    }

                                } else if ((!isShowGreenPoint) && (!isShowRedPoint)) {
                                    // Neither point matches, so both markers use markerLayout with
                                    // the yellow point.
                                    point_yellow.setVisibility(View.VISIBLE);
                                    round3.setVisibility(View.VISIBLE);
                                    round3.getLayoutParams().height = heightmarker;
                                    round3.getLayoutParams().width = widthmarker;
                                    round3.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout, markerLayout, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                } else {
                                    if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() == View.VISIBLE) {
                                        round1_custom_marker3.setVisibility(View.VISIBLE);
                                        round1_custom_marker3.getLayoutParams().height = heightmarker;
                                        round1_custom_marker3.getLayoutParams().width = widthmarker;
                                        round1_custom_marker3.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout3, markerLayout, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() == View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker2.setVisibility(View.VISIBLE);
                                        round1_custom_marker2.getLayoutParams().height = heightmarker;
                                        round1_custom_marker2.getLayoutParams().width = widthmarker;
                                        round1_custom_marker2.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout2, markerLayout, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));

                                    } else if (round1_custom_marker1.getVisibility() != View.VISIBLE && round1_custom_marker2.getVisibility() != View.VISIBLE) {
                                        round1_custom_marker1.setVisibility(View.VISIBLE);
                                        round1_custom_marker1.getLayoutParams().height = heightmarker;
                                        round1_custom_marker1.getLayoutParams().width = widthmarker;
                                        round1_custom_marker1.setImageBitmap(bitmap);
                                        point_yellow.setVisibility(View.VISIBLE);
                                        round3.setVisibility(View.VISIBLE);
                                        round3.getLayoutParams().height = heightmarker;
                                        round3.getLayoutParams().width = widthmarker;
                                        round3.setImageBitmap(bitmap);
                                        addMarker(i, markerLayout1, markerLayout, Double.parseDouble(new_source_latitude2), Double.parseDouble(new_source_longitude2), Double.parseDouble(new_dest_latitude2), Double.parseDouble(new_dest_longitude2));
                                    }
                                }

                                break;

                            // Position 4 uses markerLayout with orange when neither point matches.
                            // Otherwise both markers use markerLayout3.
                            case 4:
                                String new_source_latitude3 = source_latitude;
                                String new_source_longitude3 = source_longitude;
                                String new_dest_latitude3 = destination_latitude;
                                String new_dest_longitude3 = destination_longitude;
                                try {

                                    if (pickup_latitude[i] != null && !pickup_latitude[i].equals(source_latitude) && !pickup_latitude[i].equals("0.0000000") && !pickup_latitude[i].equals("null"))
                                        new_source_latitude3 = pickup_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (pickup_longitude[i] != null && !pickup_longitude[i].equals(source_longitude) && !pickup_longitude[i].equals("0.0000000") && !pickup_longitude[i].equals("null"))
                                        new_source_longitude3 = pickup_longitude[i];
                                    }catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (drop_latitude[i] != null && !drop_latitude[i].equals(destination_latitude) && !drop_latitude[i].equals("0.0000000") && !drop_latitude[i].equals("null"))
                                        new_dest_latitude3 = drop_latitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                try{
                                    if (drop_longitude[i] != null && !drop_longitude[i].equals(destination_longitude) && !drop_longitude[i].equals("0.0000000") && !drop_longitude[i].equals("null"))
                                        new_dest_longitude3 = drop_longitude[i];
                                }catch (Exception ex){ex.printStackTrace();}
                                if ((!isShowGreenPoint) && (!isShowRedPoint)) {
                                    point_orange.setVisibility(View.VISIBLE);
                                    round1.setVisibility(View.VISIBLE);
                                    round1.getLayoutParams().height = heightmarker;
                                    round1.getLayoutParams().width = widthmarker;
                                    round1.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout, markerLayout, Double.parseDouble(new_source_latitude3), Double.parseDouble(new_source_longitude3), Double.parseDouble(new_dest_latitude3), Double.parseDouble(new_dest_longitude3));

                                } else {
                                    round1_custom_marker3.setVisibility(View.VISIBLE);
                                    round1_custom_marker3.getLayoutParams().height = heightmarker;
                                    round1_custom_marker3.getLayoutParams().width = widthmarker;
                                    round1_custom_marker3.setImageBitmap(bitmap);
                                    addMarker(i, markerLayout3, markerLayout3, Double.parseDouble(new_source_latitude3), Double.parseDouble(new_source_longitude3), Double.parseDouble(new_dest_latitude3), Double.parseDouble(new_dest_longitude3));

                                }

                                break;

                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


        }catch (Exception ex ){ex.printStackTrace();}

        String url;
        // The camera centres on the pool source at zoom 11. If either endpoint does not parse, the
        // method returns here and no route is requested.
        try {
            // Center the map on the source
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom (new LatLng(Double.parseDouble(source_latitude),Double.parseDouble(source_longitude)),11));

            url = getDirectionsUrl(new LatLng(Double.parseDouble(source_latitude), Double.parseDouble(source_longitude)), new LatLng(Double.parseDouble(destination_latitude), Double.parseDouble(destination_longitude)));
        }catch (Exception ex){
            ex.printStackTrace();
            return;
        }

        try {
            // The download runs on the shared thread-pool executor, so it does not wait for other
            // AsyncTasks queued in the app.
            DownloadTask downloadTask = new DownloadTask(googleMap);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }catch (Exception ex){ex.printStackTrace();}
    }
    // Show custom infowindow on marker
    private class InfoWindowAdapterMarker implements GoogleMap.InfoWindowAdapter {
        /**
         * An alternative adapter that keeps the default window frame: getInfoWindow returns null,
         * so the map asks for getInfoContents. It fills only the title and the marker's snippet.
         */
        private Context mContext;
        private Marker markerShowingInfoWindow;

        public InfoWindowAdapterMarker(Context ctx) {
            mContext = ctx;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(final Marker marker) {
            markerShowingInfoWindow = marker;
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup, null);
            TextView title = ((TextView) view.findViewById(R.id.popup_title));
            TextView snippet = ((TextView) view.findViewById(R.id.popup_content));
            Button Accept = (Button) view.findViewById(R.id.button);
            Button Reject = (Button) view.findViewById(R.id.button1);

            if (full_name != null) {
                // Uses the same id-to-slot mapping as the main adapter.
                if (markerShowingInfoWindow.getId().equals("m0") || markerShowingInfoWindow.getId().equals("m1")) {
                    title.setText(full_name[0]);

                } else if (markerShowingInfoWindow.getId().equals("m2") || markerShowingInfoWindow.getId().equals("m3")) {
                    title.setText(full_name[1]);
                }
                else if (markerShowingInfoWindow.getId().equals("m4") || markerShowingInfoWindow.getId().equals("m5")) {
                    title.setText(full_name[2]);
                }
                else if(markerShowingInfoWindow.getId().equals("m6") || markerShowingInfoWindow.getId().equals("m7")){
                    title.setText(full_name[3]);
                }
            }
            snippet.setText(marker.getSnippet());
            return view;
        }
    }

    /**
     * Renders a view that is not attached to any window into a bitmap so it can be used as a
     * marker icon. The view is measured and laid out against the screen size, and the bitmap takes
     * the view's measured size. The context must be an Activity, or the cast fails.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
        // The raw pixel counts are passed as measure specs without a mode, so the view is measured
        // without a hard bound and ends up at its content size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 keeps transparency, so areas outside the round image stay clear on the map.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Adds a member's source marker, drawn from the inner template, and destination marker, drawn
     * from the outer template. The same template can be passed for both. Each template is rendered
     * at the moment of the call.
     */
    private void addMarker(final int position, View markerlayoutInner, View markerlayoutOuter, double source_lat, double source_long, double dest_lat, double dest_long) {
        // Change Google Map Marker to User Image
        MarkerOptions marker1;
        // Below MarkerOptions for Source Marker


        marker1 = new MarkerOptions()
                .position(new LatLng(source_lat, source_long))
                .title("start Location")
                .snippet("Thinking of finding some thing...")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, markerlayoutInner)));

        // Markers are added in pairs, source first, which is why the listeners expect even ids for
        // source markers and odd ids for destinations.
        Marker sourceMarker = googleMap.addMarker(marker1);

        /* Show the popup again when the request was accepted from the ride card */
        if (sender_userid_notif!=null && sender_userid_notif.equals(um_user_id[position])) {
            // When the screen was opened from a notification about this member, their source
            // marker's window opens straight away, so the accept/reject bar is visible.
            sourceMarker.showInfoWindow();
        }

        MarkerOptions marker2 = new MarkerOptions()
                .position(new LatLng(dest_lat, dest_long))
                .title("end Location")
                .snippet("Thinking of finding some thing...")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, markerlayoutOuter)));

        // The destination marker is added without opening its window.
        googleMap.addMarker(marker2);
    }
    // Google Directions API url
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + ","
                + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + ","
                + dest.longitude;

        // Sensor parameter
        String sensor = "sensor=false";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

        // Example: origin (12.9, 77.5) and destination (13.0, 77.6) give
        // ".../directions/json?origin=12.9,77.5&destination=13.0,77.6&sensor=false".
        return url;
    }

    /**
     * Converts dp to pixels and rounds half up before truncating. For example, 59 dp at density
     * 1.5 gives 88.5 + 0.5 = 89 px.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel instead of always rounding
        // down.
        return (int)(dp * scale + 0.5f);


    }
    /** A method to download json data from url */
    private String downloadUrl(String strUrl) throws IOException{
        // Reads the whole response body over HTTP as text. A failure while connecting or reading
        // is logged and "" is returned.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine removes the line breaks, so the lines are joined without them. JSON parsing
            // is unaffected because line breaks there are only whitespace.
            while( ( line = br.readLine()) != null){
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        }catch(Exception e){
            Log.d("Exception while downloading url", e.toString());
        }finally{
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /** A class to download data from Google Directions URL */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Downloads the directions JSON in the background and then hands it to ParserTask, which
         * draws the line.
         */
        GoogleMap map;

        DownloadTask(GoogleMap googleMap) {
            map = googleMap;
        }

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try{
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            }catch(Exception e){
                Log.d("Background Task",e.toString());
            }
            // Returns "" on failure. ParserTask then fails to parse it and draws nothing.
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Parsing runs as a second background task; only drawing the line happens back on the
            // main thread.
            ParserTask parserTask = new ParserTask(map);

            // Invokes the thread for parsing the JSON data
            parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,result);
        }
    }

    /** A class to parse the Google Directions JSON and draw the route */
    private class ParserTask extends AsyncTask<String, Integer, String> {
        /**
         * Extracts the encoded route line from the directions JSON in the background and draws it
         * on the map it was given.
         */
        GoogleMap map;

        ParserTask(GoogleMap googleMap) {
            map = googleMap;
        }

        // Parsing the data in non-ui thread
        @Override
        protected String doInBackground(String... jsonData) {

            JSONObject jObject;
            String encodedPolyLine = null;

            try{
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // The parser returns the route as an encoded polyline string, or leaves it null if
                // the JSON did not parse.
                encodedPolyLine = parser.parse(jObject);

            }catch(Exception e){
                e.printStackTrace();
            }
            return encodedPolyLine;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(String result) {

            // A null or empty result means there is nothing to draw. Otherwise PolyUtil.decode
            // turns the encoded string into the list of LatLng points.
            if (result != null && !result.equals("")) {
                List<LatLng> decodedPath = PolyUtil.decode(result);
                PolylineOptions lineOptions = new PolylineOptions();

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(decodedPath);
                // A 7-pixel black line at z-index 1, so it draws above overlays that have a lower
                // z-index.
                lineOptions.width(7);
                lineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
                lineOptions.zIndex(1);

                // Drawing polyline in the Google Map
                map.addPolyline(lineOptions);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When opened from ride detail, back opens RideDetail for this pool and finishes this
        // screen. The key is cleared first so that the redirect happens only once.
        if (mKeyDetail !=null && !mKeyDetail.trim().equalsIgnoreCase("null") && !mKeyDetail.trim().equals("")) {
            mKeyDetail = null;
            startActivity(new Intent(JoinedFlipMapView.this,RideDetail.class)
                    .putExtra("poolid",mPoolId));
            finish();
        }

        // The superclass back handling runs in both cases, including after the redirect.
        super.onBackPressed();


    }


    /*For Points*/

    public void getPointsDetails(String url) {
        // Fetches the logged-in user's points. The response is parsed in getUserPoints, which
        // stores the values in preferences for the accept cost check.
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Getting Address List", response);

                        try {
                            // Mapping the JSON to PointsData runs off the main thread; only the
                            // preference updates happen back on the main thread.
                            new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
                        }catch (Exception ex){ex.printStackTrace();}

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null)
                        Log.d("Error: ", error.getMessage());
                    else {
                        Toast.makeText(getApplicationContext(),
                                error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){ex.printStackTrace();}
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sends mUserIdNew, which is read from preferences in onCreate before onResume
                // enqueues this request.
                params.put("user_id", mUserIdNew);
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is tagged with this activity, like the pool-detail request, and is allowed
        // one retry with the default backoff.
        if (strReq.getTag() == null) {
            strReq.setTag(JoinedFlipMapView.this);
        }
        mQueue.add(strReq);


    }

    /**
     * Maps the points response to PointsData in the background, then writes the available points
     * and allowed overdraft to preferences and copies them back into the activity's fields.
     */
    public class getUserPoints extends AsyncTask<String, String, String> {

        private String mPointsEarned;
        private String mPointsUsed;
        private PointsData mUserPointsDetails;
        /**
         * This field shadows the activity's mPointsAvalable, so the writes in this task do not
         * change the activity's copy; mAvailablePoints and mMaxAllowedPoints are the ones updated.
         */
        private String mPointsAvalable = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String response = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp;
            try {
                // JSON arrays become Java arrays, and unknown properties are ignored, so extra
                // fields in the response do not break the mapping.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(response.toString());
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mUserPointsDetails = mapper.readValue(jp, PointsData.class);
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The raw response is passed through unchanged; the parsed result is kept in
            // mUserPointsDetails.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // If mapping failed, mUserPointsDetails is null and this line throws. The outer
                // catch swallows it, and the stored preferences stay as they were.
                if (mUserPointsDetails.getData() == null) {
                    return;
                } else {
                    try {
                        // Available points are stored as text under key "0", the same key the
                        // accept path and onResume read.
                        mPointsAvalable = String.valueOf(mUserPointsDetails.getData().getPointsAvailable());
                        if (mPointsAvalable!=null)
                            RAPreferenceManager.putString("0",
                                    mPointsAvalable, getApplicationContext());
                    }catch (Exception ex){ex.printStackTrace();}

                    try {

                        // The value is read back from preferences and truncated to an int. For
                        // example, "120.9" becomes 120.
                        mPointsAvalable = RAPreferenceManager.getString("0",
                                getApplicationContext());
                        double temp = Double.parseDouble(mPointsAvalable);
                        mAvailablePoints = (int) temp;
                        }catch (Exception ex){ex.printStackTrace();}

                    try{
                        // A null overdraft is not stored, so the previous "maximum_pints" value
                        // remains and is read back.
                        mMaxAllowedPoints = mUserPointsDetails.getData().getMaxAllowedPoints();
                        if (mMaxAllowedPoints!=null)
                            RAPreferenceManager.putString("maximum_pints",mMaxAllowedPoints,getApplicationContext());

                        mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints",
                                getApplicationContext());

                    }catch (Exception ex){ex.printStackTrace();}

                    try {

                        // Points earned and used are read into this task's fields only.
                        mPointsEarned = String.valueOf(mUserPointsDetails.getData().getPointsEarned());
                        mPointsUsed = String.valueOf(mUserPointsDetails.getData().getPointsUsed());
                    }catch (Exception ex){ex.printStackTrace();}
                }
            }catch (Exception ex){ex.printStackTrace();}

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /*Open When POINTS < MaxPointSystem*/
    @Override
    public void showRechargeDialog(){


        // Shown when points plus overdraft do not cover the join cost. The message shows the
        // current available points as a whole number.
        final Dialog dialog = new Dialog(JoinedFlipMapView.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = (TextView) dialog.findViewById(R.id.text);


        try {
            mPointsAvalable = RAPreferenceManager.getString("0",
                    getApplicationContext());
            // Re-reads the stored points so the message reflects the latest points response; a
            // parse failure keeps the previous count.
            double temp = Double.parseDouble(mPointsAvalable);
            mAvailablePoints = (int) temp;
        }catch (Exception e ) {e.printStackTrace();}
        text.setText("SORRY! You cannot accept this ride " +
                "because your available points is "+ mAvailablePoints +", please recharge and accept this ride.");


        // set the custom dialog components - text,
        // image and button

        TextView yesButton = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView noButton = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        // if button is clicked, open the recharge screen

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes opens the recharge section through Activity_To_Fragment and finishes this
                // screen before dismissing the dialog.
                Intent intent = new Intent(getApplicationContext(),Activity_To_Fragment.class);
                intent.putExtra("Redirection","Recharge");
                startActivity(intent);
                finish();

                try {
                    dialog.dismiss();
                }catch (Exception ex){ex.printStackTrace();}
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    dialog.dismiss();
                }catch (Exception ex){ex.printStackTrace();}
            }
        });

        try {
            // Showing is guarded because the dialog is tied to this activity; any exception, such
            // as when the activity is already finishing, is only logged.
            dialog.show();
        }catch (Exception ex){
            ex.printStackTrace();}

    }


    /**
     * The Google API client callbacks have no behaviour on this screen.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
