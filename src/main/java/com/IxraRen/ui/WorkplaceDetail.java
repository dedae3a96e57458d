/*
 * Shows the details of one group and lets the user act on their membership in it. It posts the
 * group id to a details endpoint with Volley, parses the reply into an OfficeDetailBean on a
 * background task, and then fills the map, title, logo, description, event dates and action
 * buttons from that bean. The unjoin, join, join-request and cancel actions each confirm with a
 * dialog and hand the work to GroupJoinRequestService. The service's answer comes back as a
 * broadcast, and RequestSendValidation turns it into a toast and, for group codes, a reload or a
 * restart of this screen. The map arrives separately through onMapReady, so markers drawn from the
 * details appear only if googleMap is already set when parsing finishes. Route groups (category
 * "1") also fetch driving directions through DownloadTask and ParserTask and draw them as a
 * polyline.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.ImageLoader;
import com.IxraRen.Model.OfficeDetailBean;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.geo.Address;
import com.IxraRen.geo.Geocoder;
import com.IxraRen.geo.GeocoderException;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class WorkplaceDetail extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * Set in onMapReady and null until then. Each use before that either checks for null or sits
     * in a try block that swallows the NullPointerException, so map drawing is skipped rather than
     * crashing.
     */
    GoogleMap googleMap;
    private ProgressBar mProgress;
    /**
     * Action buttons whose visibility getGroupDetail.onPostExecute sets from the user's role in
     * the group. Every click handler checks connectivity again before it does anything.
     */
    private Button mJoinGroup, mJoinRequest, mAddMember, mUnjoin, mUpdate, mCancelReq;
    /**
     * Group fields copied from the parsed bean in getGroupDetail.onPostExecute. mGroup_ID,
     * mGroup_Name and mGroup_Location start from the launching intent's extras, and the first two
     * are then replaced by the server's values.
     */
    private String mGroupScope, mGroup_ID, mGroup_Domain, mGroup_AgmshipStatus, mGroup_TieupStatus, mGroup_Status, mGroup_Name, mGroup_Location, mGroup_Category, mGroup_Description, mGroup_Member, mGroup_Initiater, mGroup_PendingMember, mSource, mDestination, mGroup_TermsKey;
    /**
     * Source and destination coordinates parsed from the bean's strings. They stay 0.0 when
     * parsing fails, and a zero latitude keeps setPolyline from running. The source pair is also
     * passed to the ride list as the workplace position.
     */
    public double mSrcLat, mSrcLon, mDestLat, mDestLon;
    private TextView mOfficeLocName, mRoute_Location, mDescription, mGroupMemberDesc, mGroupName, ImageMember;
    private ImageView mRoute_Logo;
    private MapView mMapView;
    private RelativeLayout mDescLayout, mLayoutAll, EventDateDetails;
    private LinearLayout mButtonLayout;
    private RelativeLayout mWorkplaceDetails;
    private TextView showride, StartDate, EndDate;
    /**
     * Shown and hidden together with showride in every role branch of onPostExecute.
     */
    private View View0;
    private Date mEventStartDate, mEventEndDate;
    private ImageView worplace_icon, GrpLockIcon;
    /**
     * Integer form of the scope string, left at 0 when that string is null or empty. Above 0, the
     * title gains " (Private)" and the lock icon shows, and code 1271 is described as a sent
     * request. A value of 2 or less labels the member button Invite, and a higher value labels it
     * Add.
     */
    private int mGroup_Scope;
    /**
     * sdf parses the server's full "yyyy-MM-dd HH:mm:ss" timestamps. sdf2 reduces them to
     * "yyyy-MM-dd" so the parts can be split on '-'.
     */
    private SimpleDateFormat sdf;
    private DateFormat sdf2;
    /**
     * Date-only strings produced by sdf2, split into year, month and day when the event dates are
     * built.
     */
    private String mEventStartDateNew, mEventEndDateNew;
    private String mEndDate;
    public ImageLoader imageLoader;
    /**
     * Indexed by the 1-based month number, so slot 0 is only a placeholder. A month part of "03"
     * parses to 3 and picks "Mar".
     */
    private static final String MONTH[] = {" ", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Written by setPolyline and read later by ParserTask.onPostExecute to place the From and To
     * markers. They must therefore be set before the directions task finishes.
     */
    private LatLng latLng_src, latLng_dest;
    /**
     * mUserId comes from the "user_id" preference in onCreate. It is compared with the group's
     * initiator id to decide who sees the update button.
     */
    public String jArrayData, mUserId;
    public String mGender = null;
    /**
     * Filled in onCreate from mHour and mMinute: minutes is zero-padded and timeSet holds "AM" or
     * "PM".
     */
    private String minutes, timeSet;
    /**
     * Written by getGroupDetail.doInBackground and read on the main thread in onPostExecute and
     * GetGroupImage. AsyncTask makes the background write visible to onPostExecute. A failed parse
     * leaves the previous bean, which is null on the first load.
     */
    private OfficeDetailBean detailBeans;
    /**
     * Endpoints from CHTTPAddress. The details URL is used by getOfficeDetail. The join, unjoin
     * and cancel URLs go to GroupJoinRequestService as its "url" extra. The group-image URL is the
     * fallback logo location in GetGroupImage.
     */
    private String mSUrlGetGroupImage = CHTTPAddress.SURL_GETGROUPIMAGE;
    private String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;
    private String mSUrlGroupUnjoin = CHTTPAddress.SURL_GROUPUNJOIN;
    private String mSUrlGROUPDetails = CHTTPAddress.SURL_GROUPRIDEDETAILS;
    private String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    LocationManager mLocationManager;
    View v1;


    /**
     * Volley queue created once in onCreate. Each details request added to it is tagged with this
     * activity.
     */
    private RequestQueue mQueue;
    HashMap<String, String> user;
    String mKey;
    private String[] mGroup_Domain_List;


    /**
     * Receives results broadcast by GroupJoinRequestService under the action
     * "com.IxraRen.Services". The "output" extra is JSON whose "code" field carries the server
     * result, and the "result" extra is the service's result code. The receiver exists only
     * between onResume and onPause, so a result that arrives while the screen is paused is never
     * shown.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Hold the raw "output" extra and its parsed "code". Because they are fields of the
        // receiver, a payload that fails to parse leaves the code from the previous broadcast in
        // place.
        private String mResponseFrom, mResponseFromService;

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();


            // A broadcast without extras is ignored completely, and the spinner stays as it was.
            if (bundle != null) {

                mResponseFrom = bundle.getString("output");
                try {
                    // If "output" is not JSON with a "code" string, the exception is only logged
                    // and mResponseFromService keeps its earlier value.
                    JSONObject jsonrootObject = new JSONObject(mResponseFrom);
                    mResponseFromService = jsonrootObject.getString("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Bundle.getInt returns 0 when the extra is absent, and 0 is not RESULT_OK (-1),
                // so such a broadcast shows no toast.
                int resultCode = bundle.getInt("result");

                try {
                    // The spinner is hidden for any broadcast that carries extras, whatever its
                    // result code.
                    mProgress.setVisibility(ProgressBar.GONE);
                } catch (Exception e) {
                }

                if (resultCode == RESULT_OK || resultCode == RESULT_OK) {

                    try {
                        // The parsed code is tried first and the raw string second, so a bare code
                        // sent as "output" is still recognized. A null value throws inside
                        // RequestSendValidation, and the exception is caught here.
                        RequestSendValidation(mResponseFromService);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        RequestSendValidation(mResponseFrom);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Maps a service code to a toast and a follow-up. Codes 71 to 79 only show messages about ride
     * requests. Code 1301 (request cancelled) and code 1291 (unjoined) reload the details and pass
     * the code to getUserDetails. Codes 1274 and 1271 relaunch this screen with the current group
     * id and name and finish this instance. Any other code does nothing. The input is trimmed
     * first, so " 1291 " matches 1291, and a null input throws a NullPointerException that the
     * callers catch.
     */
    private void RequestSendValidation(String result) {

        if (result.trim().equals("71")) {
            showToastMessage("You have successfully rejected this request.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("72")) {
            showToastErrorMessage("Sorry, there is error in rejecting the request. Please try later.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("73")) {
            showToastMessage("Thank you! Your request to join this ride has been sent to the initiator.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("74")) {
            showToastMessage("You have successfully rejected this request.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("75")) {
            showToastErrorMessage("Sorry, you will not be able to offer, as the vehicle capacity is less.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("76")) {
            showToastErrorMessage("Sorry, you are the initiator of this ride hence you cannot join your own ride.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("79")) {
            showToastMessage("Your friend has already invited you to join this ride.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("78")) {
            showToastMessage("You have already joined this ride", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("77")) {
            showToastMessage("You have already sent a request to join this ride.", (Toast.LENGTH_SHORT));

        } else if (result.trim().equals("1301")) {
            // The reload runs all of onPostExecute again, so the buttons are rebuilt for the new
            // membership state.
            getOfficeDetail(mSUrlGROUPDetails);
            showToastMessage("You have successfully cancel join request from this group.", (Toast.LENGTH_SHORT));
            getUserDetails(result);
        } else if (result.trim().equals("1291")) {
            getOfficeDetail(mSUrlGROUPDetails);
            showToastMessage("You have successfully unjoined from this group.", (Toast.LENGTH_SHORT));
            getUserDetails(result);
        } else if (result.trim().equals("1274")) {

            try {

                // Both scope branches show the same text and do the same thing here. Only code
                // 1271 words its message by scope.
                if (mGroup_Scope > 0) {
                    showToastMessage("You have already sent a request to join this group.", (Toast.LENGTH_SHORT));
                    // A fresh instance inflates the layout again, so no button visibility from the
                    // previous state carries over. finish() then removes the old instance from the
                    // back stack.
                    Intent i = new Intent(WorkplaceDetail.this, WorkplaceDetail.class);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("groupname", mGroup_Name);
                    startActivity(i);
                    finish();
                } else {
                    showToastMessage("You have already sent a request to join this group.", (Toast.LENGTH_SHORT));
                    Intent i = new Intent(WorkplaceDetail.this, WorkplaceDetail.class);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("groupname", mGroup_Name);
                    startActivity(i);
                    finish();
                }


            } catch (Exception e) {
                // If the relaunch throws, the details are reloaded in place instead.
                getOfficeDetail(mSUrlGROUPDetails);
                e.printStackTrace();
            }


        } else if (result.trim().equals("1271")) {


            try {

                // A scope above 0 means the join needs approval, so the message says a request was
                // sent. Otherwise it reports a direct join.
                if (mGroup_Scope > 0) {
                    showToastMessage(" Thank you. Your request to join group has been sent.", (Toast.LENGTH_SHORT));
                    Intent i = new Intent(WorkplaceDetail.this, WorkplaceDetail.class);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("groupname", mGroup_Name);
                    startActivity(i);
                    finish();

                } else {
                    showToastMessage("Thank you. You have successfully joined in this group.", (Toast.LENGTH_SHORT));
                    Intent i = new Intent(WorkplaceDetail.this, WorkplaceDetail.class);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("groupname", mGroup_Name);
                    startActivity(i);
                    finish();
                }


            } catch (Exception e) {
                getOfficeDetail(mSUrlGROUPDetails);
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView only works when it receives the activity's lifecycle calls. onPause and
        // onDestroy below forward the matching calls.
        if (mMapView != null) {
            mMapView.onResume();
        }
        // On API 33 and later the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it. Older versions register without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(
                    "com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(
                    "com.IxraRen.Services"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(receiver);
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the screen. It reads the group name, location and id from the extras, binds the
     * views, starts the map, wires the click handlers and sends the first details request. The
     * detail panel stays hidden and the spinner visible until getGroupDetail.onPostExecute applies
     * the reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.workplace_detail_new);

        // Portrait is fixed, so turning the device does not recreate the activity and send the
        // details request again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mQueue = Volley.newRequestQueue(getApplicationContext());

        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBarToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any of these can be null when the extra is missing. A null group id is sent as an
            // empty string, because checkParams replaces null values.
            mGroup_Name = extras.getString("groupname");
            mGroup_Location = extras.getString("officeloc");
            mGroup_ID = extras.getString("groupid");
        }

        // updating title in actionbar
        try {
            // The title is blanked until the details arrive. onPostExecute then sets it to the
            // group name.
            getSupportActionBar().setTitle(
                    Html.fromHtml("<font color=\"#ffffff\">"
                            + "" + "" + "</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Locale.ENGLISH keeps the parsing of the server's digits and fields independent of
            // the device language.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //getting user details from shared preferences
        mUserId = RAPreferenceManager.getString("user_id",getApplicationContext());

        mInternet = getString(R.string.internet);

        mGroupName = (TextView) findViewById(R.id.GroupName);
        mGroupMemberDesc = (TextView) findViewById(R.id.groupMemberDesc);
        ImageMember = (TextView) findViewById(R.id.members);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        // The spinner stays visible until onPostExecute or a service broadcast hides it.
        mProgress.setVisibility(ProgressBar.VISIBLE);

        mUpdate = (Button) findViewById(R.id.update);
        mUnjoin = (Button) findViewById(R.id.unjoin);
        mAddMember = (Button) findViewById(R.id.addmember);
        mJoinGroup = (Button) findViewById(R.id.mJoinGroup);
        mJoinRequest = (Button) findViewById(R.id.mJoinRequest);
        mCancelReq = (Button) findViewById(R.id.mCancel);

        mOfficeLocName = (TextView) findViewById(R.id.officeloc);
        mRoute_Location = (TextView) findViewById(R.id.mRoute_Location);
        mRoute_Logo = (ImageView) findViewById(R.id.mRoute_Logo);
        mDescription = (TextView) findViewById(R.id.mDescription);

        mLayoutAll = (RelativeLayout) findViewById(R.id.layoutall);
        mWorkplaceDetails = (RelativeLayout) findViewById(R.id.mWorkplaceDetails);
        mButtonLayout = (LinearLayout) findViewById(R.id.relative_layout_4);

        showride = (TextView) findViewById(R.id.showride);
        View0 = (View) findViewById(R.id.view0);
        worplace_icon = (ImageView) findViewById(R.id.worplace_icon);

        GrpLockIcon = (ImageView) findViewById(R.id.groupImg1);

        mDescLayout = (RelativeLayout) findViewById(R.id.mDescLayout);

        EventDateDetails = (RelativeLayout) findViewById(R.id.EventDateDetails);
        StartDate = (TextView) findViewById(R.id.StartDate);
        EndDate = (TextView) findViewById(R.id.EndDate);

        //showing the initial preview page
        mOfficeLocName.setText(mGroup_Location);
        // Only the location preview shows at first. onPostExecute reveals the detail panel once
        // the reply has been applied.
        mWorkplaceDetails.setVisibility(RelativeLayout.GONE);
        mButtonLayout.setVisibility(LinearLayout.VISIBLE);


        // The wrapper is initialised later in onMapReady, with the map and a 59 dp offset
        // converted to pixels.
        mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);

        GoogleMapOptions options = new GoogleMapOptions()
                .liteMode(true)
                .mapType(GoogleMap.MAP_TYPE_SATELLITE)
                .compassEnabled(false)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false);


        try {
            // onCreate and onResume are forwarded at once so the view can draw before the
            // activity's own onResume. getMapAsync later calls onMapReady on this activity.
            mMapView = (MapView) findViewById(R.id.map);
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();

            try {
                // Initialises the Maps SDK so factories such as BitmapDescriptorFactory can be
                // used. A failure is only logged, and the map request still goes ahead.
                MapsInitializer.initialize(getApplicationContext().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mMapView.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //showride button functionality
        showride.setOnClickListener(new View.OnClickListener() {
            // Opens the ride list for this group and passes the group's source coordinates as the
            // workplace position. Those coordinates are still 0.0 if the details have not loaded
            // or failed to parse.
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    Intent i = new Intent(WorkplaceDetail.this, AllAnywhere_ListView.class);
                    i.putExtra("groupname", mGroup_Name);
                    i.putExtra("officeloc", mGroup_Location);
                    i.putExtra("mWork_Lat", mSrcLat);
                    i.putExtra("mWork_Lng", mSrcLon);
                    i.putExtra("insurance_status", mInsuranceStatus);
                    i.putExtra("Group_ID", mGroup_ID);
                    i.putExtra("group_category", mGroup_Category);
                    i.putExtra("Workplace_Key", "details");
                    startActivity(i);
                }
            }
        });

        // creating connection detector class instance
        cd1 = new ConnectionDetector(getApplicationContext());

        // get Internet status
        isInternetPresent1 = cd1.isConnectingToInternet();

        // check for Internet status
        if (!isInternetPresent1) {
            // Internet Connection is not present
            alertInternet();
        } else {

            // Computes AM or PM for the inherited mHour:mMinute plus two hours, and a zero-padded
            // minute string. For example, 11:05 becomes 13:05, which gives "PM" and minutes "05".
            Calendar cal = Calendar.getInstance();

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MMM-yyyy", Locale.ENGLISH);
            String date_ = dateFormat.format(cal.getTime());

            Calendar calender = Calendar.getInstance();
            calender.set(Calendar.HOUR_OF_DAY, mHour);
            calender.set(Calendar.MINUTE, mMinute);

            // Adding two hours can roll into the next day. Only the AM_PM field is read
            // afterwards, so 23:30 becomes 01:30 and timeSet becomes "AM".
            calender.add(Calendar.HOUR_OF_DAY, +2);

            int m = calender.get(Calendar.AM_PM);
            if (m == Calendar.AM) {
                timeSet = "AM";
            } else if (m == Calendar.PM) {
                timeSet = "PM";
            }

            //			if minute value is less than 10 prefix it with "0"

            if (mMinute < 10) {
                // Single-digit minutes get a leading zero, so 7 becomes "07" and the text "9:07"
                // fits the HH:mm pattern below.
                minutes = "0" + String.valueOf(mMinute);
            } else {
                minutes = String.valueOf(mMinute);
            }

            //			value of hour and padded minute value
            String strTime = mHour + ":"
                    + minutes;
            //			pattern of input time
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            // Parses the 24-hour text and formats it with the 12-hour "hh:mm" pattern. A parse
            // failure is only logged.
            try {
                //				parse input time in 24 hours format
                Date date = sdf.parse(strTime);
                //				convert input time pattern 24 hours format to 12 hours format
                SimpleDateFormat output = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
                output.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imageLoader = new ImageLoader(this);

        // This first details request drives all of the group-specific UI.
        getOfficeDetail(mSUrlGROUPDetails);


        // Opens the member list only for an approved member, whose membership status is "1".
        // Status "0" gets a not-yet-approved message. Any other value, including null before the
        // details load, asks the user to join first.
        ImageMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //creating connection detector class instance
                cd1 = new ConnectionDetector(getApplicationContext());
                //get Internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                //check for Internet status
                if (!isInternetPresent1) {
                    //Internet Connection is not present
                    alertInternet();
                } else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                    Intent i = new Intent(WorkplaceDetail.this, GroupMemberList.class);
                    i.putExtra("userid", mUserId);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("grupname", mGroup_Name);
                    i.putExtra("member_list", "member_list");
                    startActivity(i);

                } else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {
                    showToastErrorMessage("Sorry, your request to join this group is not approved yet. Please try later.", (Toast.LENGTH_SHORT));
                } else {
                    showToastErrorMessage("Please join this group to see the members.", (Toast.LENGTH_SHORT));
                }
            }
        });

        // update button functionality
        mUpdate.setOnClickListener(new View.OnClickListener() {
            // Opens UpdateOffice with the current group fields and a fixed "keyOfficeDetail" of 4.
            // onPostExecute shows this button only in the initiator branch.
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    Intent i = new Intent(WorkplaceDetail.this, UpdateOffice.class);
                    i.putExtra("userid", mUserId);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("groupname", mGroup_Name);
                    i.putExtra("officeloc", mGroup_Location);
                    i.putExtra("groupcatname", mGroup_Category);
                    i.putExtra("groupdesc", mGroup_Description);
                    i.putExtra("keyOfficeDetail", 4);
                    startActivity(i);
                }
            }
        });

        // unjoin button functionality
        mUnjoin.setOnClickListener(new View.OnClickListener() {
            // Asks for confirmation, then starts GroupJoinRequestService with the unjoin URL and
            // the "cancelgroup" marker. The answer returns through receiver, where code 1291
            // reloads the details.
            @Override
            public void onClick(View v) {

                // creating connection detector class instance
                cd1 = new ConnectionDetector(WorkplaceDetail.this);
                // get Internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    // Internet Connection is not present
                    alertInternet();
                } else {

                    // Each of the four membership actions builds a new dialog from the shared
                    // custom layout and sets its own question text.
                    final Dialog dialog = new Dialog(WorkplaceDetail.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom);

                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText("Would you really like to unjoin from this group?");
                    TextView dialogButtonYes = (TextView) dialog
                            .findViewById(R.id.dialogButtonYes);
                    TextView dialogButtonNo = (TextView) dialog
                            .findViewById(R.id.dialogButtonNo);
                    // if button is clicked, close the custom dialog
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {

                                // Shown before the service starts and hidden when the service's
                                // broadcast arrives.
                                mProgress.setVisibility(View.VISIBLE);

                                Intent intent = new Intent(WorkplaceDetail.this, GroupJoinRequestService.class);
                                intent.putExtra("url", mSUrlGroupUnjoin);
                                intent.putExtra("groupid", mGroup_ID);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("keyName", mEml);
                                intent.putExtra("gender", gender);
                                intent.putExtra("fbid", mFbId);
                                intent.putExtra("cancelgroup", "cancelgroup");
                                startService(intent);

                                // The dialog is dismissed only after the service has started. When
                                // offline, it stays open behind the internet alert.
                                dialog.dismiss();
                            }

                        }
                    });
                    // if button is clicked, close the custom dialog
                    dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {
                                dialog.dismiss();
                            }


                        }
                    });
                    dialog.show();
                }

            }
        });

        // join group button functionality
        mJoinGroup.setOnClickListener(new View.OnClickListener() {
            // Sends a join through the same URL and extras as mJoinRequest, but without showing
            // the spinner. onPostExecute hides this button in every branch where it sets it.
            @Override
            public void onClick(View v) {

                // creating connection detector class instance
                cd1 = new ConnectionDetector(WorkplaceDetail.this);
                // get Internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    // Internet Connection is not present
                    alertInternet();
                } else {

                    final Dialog dialog = new Dialog(WorkplaceDetail.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom);

                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText("Would you really like to Join in this group?");
                    TextView dialogButtonYes = (TextView) dialog
                            .findViewById(R.id.dialogButtonYes);
                    TextView dialogButtonNo = (TextView) dialog
                            .findViewById(R.id.dialogButtonNo);
                    // if button is clicked, close the custom dialog
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {

                                // Nothing on screen changes until the broadcast's toast arrives,
                                // because no spinner is shown here.
                                Intent intent = new Intent(WorkplaceDetail.this, GroupJoinRequestService.class);
                                intent.putExtra("url", mUrlJoin);
                                intent.putExtra("groupid", mGroup_ID);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("usermessage", "");
                                intent.putExtra("keyName", mEml);
                                intent.putExtra("gender", gender);
                                intent.putExtra("fbid", mFbId);
                                startService(intent);

                                dialog.dismiss();
                            }

                        }
                    });
                    // if button is clicked, close the custom dialog
                    dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {
                                dialog.dismiss();
                            }


                        }
                    });
                    dialog.show();
                }

            }
        });


        // join request button functionality
        mJoinRequest.setOnClickListener(new View.OnClickListener() {
            // onPostExecute shows this button to every user who is neither the initiator nor an
            // approved or pending member, whatever the scope. The server's code 1271 or 1274 then
            // relaunches this screen.
            @Override
            public void onClick(View v) {

                // creating connection detector class instance
                cd1 = new ConnectionDetector(WorkplaceDetail.this);
                // get Internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    // Internet Connection is not present
                    alertInternet();
                } else {

                    final Dialog dialog = new Dialog(WorkplaceDetail.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom);

                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText("Would you really like to send join request in this group?");
                    TextView dialogButtonYes = (TextView) dialog
                            .findViewById(R.id.dialogButtonYes);
                    TextView dialogButtonNo = (TextView) dialog
                            .findViewById(R.id.dialogButtonNo);
                    // if button is clicked, close the custom dialog
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {


                                Intent intent = new Intent(WorkplaceDetail.this, GroupJoinRequestService.class);
                                intent.putExtra("url", mUrlJoin);
                                intent.putExtra("groupid", mGroup_ID);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("usermessage", "");
                                intent.putExtra("keyName", mEml);
                                intent.putExtra("gender", gender);
                                intent.putExtra("fbid", mFbId);
                                startService(intent);

                                dialog.dismiss();
                                // The spinner comes up after the dialog closes and goes away when
                                // the service broadcast arrives.
                                mProgress.setVisibility(View.VISIBLE);

                            }

                        }
                    });
                    // if button is clicked, close the custom dialog
                    dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {
                                dialog.dismiss();
                            }


                        }
                    });
                    dialog.show();
                }

            }
        });


        // invite button functionality
        mAddMember.setOnClickListener(new View.OnClickListener() {
            // Opens Invite_Group for this group and passes the tie-up status from the details,
            // which is null before they load. Category "11" adds a "keyTaxi" extra with the value
            // "keyEvent".
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {

                    Intent i = new Intent(WorkplaceDetail.this, Invite_Group.class);
                    i.putExtra("groupid", mGroup_ID);
                    i.putExtra("userid", mUserId);
                    i.putExtra("keyName", mEml);
                    i.putExtra("gender", gender);
                    i.putExtra("fbid", mFbId);
                    i.putExtra("recommend", "key");
                    i.putExtra("keygroupinvite", "keygroupinvite");
                    i.putExtra("tieup_status", mGroup_TieupStatus);
                    if (mGroup_Category != null && mGroup_Category.equals("11")) {
                        i.putExtra("keyTaxi", "keyEvent");
                    }
                    startActivity(i);
                }


            }
        });


        // Cancel join request functionality
        mCancelReq.setOnClickListener(new View.OnClickListener() {
            // Cancels a pending join request through the cancel URL. Service code 1301 then
            // reloads the details and confirms the cancellation.
            @Override
            public void onClick(View v) {

                // creating connection detector class instance
                cd1 = new ConnectionDetector(WorkplaceDetail.this);
                // get Internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check for Internet status
                if (!isInternetPresent1) {
                    // Internet Connection is not present
                    alertInternet();
                } else {

                    final Dialog dialog = new Dialog(WorkplaceDetail.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom);

                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText("Would you really like to Cancel Join Request From this group.");
                    TextView dialogButtonYes = (TextView) dialog
                            .findViewById(R.id.dialogButtonYes);
                    TextView dialogButtonNo = (TextView) dialog
                            .findViewById(R.id.dialogButtonNo);
                    // if button is clicked, close the custom dialog
                    dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {

                                mProgress.setVisibility(View.VISIBLE);

                                // Carries the same "cancelgroup" marker as the unjoin action. The
                                // two requests differ only in their URL.
                                Intent intent = new Intent(WorkplaceDetail.this, GroupJoinRequestService.class);
                                intent.putExtra("url", mSUrlGroupCancel);
                                intent.putExtra("groupid", mGroup_ID);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("keyName", mEml);
                                intent.putExtra("gender", gender);
                                intent.putExtra("fbid", mFbId);
                                intent.putExtra("cancelgroup", "cancelgroup");
                                startService(intent);

                                dialog.dismiss();
                            }

                        }
                    });
                    // if button is clicked, close the custom dialog
                    dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // creating connection detector class instance
                            cd1 = new ConnectionDetector(WorkplaceDetail.this);
                            // get Internet status
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            // check for Internet status
                            if (!isInternetPresent1) {
                                // Internet Connection is not present
                                alertInternet();
                            } else {
                                dialog.dismiss();
                            }


                        }
                    });
                    dialog.show();
                }

            }
        });
    }


    /**
     * Returns the most accurate last-known fix among the enabled providers, or null if none has
     * one. Accuracy is a radius in meters, so the smaller value wins: with fixes of 30 m and 12 m,
     * the 12 m fix is kept. Any exception ends the loop, and the best fix found so far is
     * returned.
     */
    private Location getLastKnownLocation() {
        Location location_ = null;

        try {
            mLocationManager = (LocationManager) getApplicationContext()
                    .getSystemService(LOCATION_SERVICE);

            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                // The permission is checked once per provider. While it is not granted,
                // PermissionUtils is asked again on each pass. When it is granted and the map is
                // ready, the map's my-location layer is switched on.
                if (ContextCompat.checkSelfPermission( this, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestPermission(this, 4, Manifest.permission.ACCESS_FINE_LOCATION, true);
                } else if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (location_ == null
                        || (l.getAccuracy() < location_.getAccuracy())) {
                    // Found best last known location
                    location_ = l;
                }
            }

        } catch (Exception e) {
        }

        return location_;
    }


    /**
     * Centres the map on the fix at zoom 15, then animates to bounds around that single point with
     * 80 px padding. Any exception is swallowed, including a null location or a map that is not
     * ready yet.
     */
    public void onLocationChanged(Location location) {
        try {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);

            Geocoder geo = new Geocoder(this, Locale.getDefault());

            try {
                // Up to five addresses are requested. Only the first is used, and only to print
                // its formatted address to standard output.
                List<Address> addresses = geo.getFromLocation(latitude, longitude, 5, true);
                if (addresses.size() > 0) {
                    System.out.println(addresses.get(0).getFormattedAddress());
                }
            } catch (GeocoderException e) {
                e.printStackTrace();
            }

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);

            LatLngBounds bounds = builder.build();
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 80);

            googleMap.animateCamera(cu);

        } catch (Exception e) {
        }

    }

    //Controlling the imageview height and width here
    private void GetGroupImage(ImageView img, String Group_ID) throws IOException {

        // A non-empty logo path from the bean has its backslashes removed and is appended to the
        // S3 bucket base. Otherwise the image is requested from the group-image endpoint as the id
        // plus ".jpg", so group 42 ends in "42.jpg". A null detailBeans, data or group throws
        // here, and the caller in onPostExecute catches it.
        String GroupImageUrl;

        if (detailBeans.getData().getGroup().getGroupLogoUrl() != null && !detailBeans.getData().getGroup().getGroupLogoUrl().equals("")) {

            String finalResult = detailBeans.getData().getGroup().getGroupLogoUrl().replace("\\", "");//replacing backslash from string

            GroupImageUrl = CHTTPAddress.S3BUCKET_URL + finalResult;

        } else {
            GroupImageUrl = mSUrlGetGroupImage + Group_ID + ".jpg";
        }

        // Controlling the imageview height and width here
        // making connection to urls off the main thread; the image, or the default icon when it
        // cannot be fetched, is set back on the main thread
        new Thread(new Runnable() {
            public void run() {
                // The fetch runs on its own thread because network access on the main thread
                // throws NetworkOnMainThreadException. try-with-resources closes the stream.
                try (InputStream in = new java.net.URL(GroupImageUrl)
                            .openConnection().getInputStream()) {
                    Bitmap bmImg = BitmapFactory.decodeStream(in);
                    // The image is scaled to 140 by 140 pixels. If decodeStream returns null for
                    // non-image data, createScaledBitmap throws and the fallback below runs.
                    final Bitmap bitmap1 = Bitmap.createScaledBitmap(bmImg, 140, 140,
                            true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            img.setImageBitmap(bitmap1);
                        }
                    });

                } catch (Exception e) {
                    // Picks a fallback icon by category: "11" gets the event logo, "6" the
                    // residential one, "1" the route image and anything else the workplace icon.
                    // It is set as the background of worplace_icon, not as the image of the img
                    // argument.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (mGroup_Category != null && mGroup_Category.equals("11")) {
                                worplace_icon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.event_logo));
                            } else if (mGroup_Category != null && mGroup_Category.equals("6")) {
                                worplace_icon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.residential));
                            } else if (mGroup_Category != null && mGroup_Category.equals("1")) {
                                worplace_icon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.route_image));
                            } else {
                                worplace_icon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.workplace_icon));
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // API to get group details
    public void getOfficeDetail(String URL) {

        // Posts user_id, with the group id as both group_id and group_key, in a form body to the
        // given URL. A successful reply goes to getGroupDetail as a raw string. On an error the
        // message is logged and the screen keeps its preview state with the spinner showing.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {

                        // Runs on the thread pool rather than the serial executor, so parsing does
                        // not wait behind other AsyncTasks in the process.
                        new getGroupDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, s);

                    }
                },
                new Response.ErrorListener() {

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
                // Posting parameters to URL
                Map<String, String> params = new HashMap<String, String>();

                String userID = RAPreferenceManager.getString("user_id", getApplicationContext());
                params.put("user_id", userID);
                params.put("group_id", mGroup_ID);
                params.put("group_key", mGroup_ID);

                // Volley cannot encode a null form value, so missing values are replaced before
                // the body is built.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // request headers
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY. A maximum retry count of -1 fails the
        // retry check on the first timeout, so the request is never retried.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        jsonObjReq.setTag(WorkplaceDetail.this);
        mQueue.add(jsonObjReq);

    }

    /**
     * Replaces null values with empty strings in place and returns the same map. Changing a value
     * for an existing key during entrySet iteration makes no structural change to a HashMap, so
     * the loop does not throw. For example, a null user_id is posted as user_id with an empty
     * value.
     */
    private Map<String, String> checkParams(Map<String, String> map) {

        for (Map.Entry<String, String> pairs : map.entrySet()) {

            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");

            }
        }

        return map;
    }

    // Parsing Group detail API response string
    private class getGroupDetail extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Deserialises the reply into detailBeans with Jackson 1.x, ignoring unknown properties
         * and reading JSON arrays as Java arrays. The raw string is returned unchanged.
         */
        protected String doInBackground(String... args0) {

            String result = args0[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();

            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                // A null or non-JSON reply throws here or in readValue. The exception is logged
                // and detailBeans keeps its old value.
                JsonParser parser = factory.createJsonParser(result);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                detailBeans = mapper.readValue(parser, OfficeDetailBean.class);
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Applies the parsed details to the UI in separately guarded steps, so one missing field
         * does not stop the rest. The steps are: copy fields, label the member button, draw the
         * map, load the logo, choose the action buttons, set the name and title, reveal the panel,
         * fill the event dates and the description.
         */
        protected void onPostExecute(String result) {
            try {
                // Each getter chain throws if data or group is missing. The catch then skips the
                // remaining assignments in this block, which keep their previous values.
                mGroup_Name = detailBeans.getData().getGroup().getGroupName();
                mGroup_ID = detailBeans.getData().getGroup().getGroupId();
                mGroup_Category = detailBeans.getData().getGroup().getGroupCategory();
                mGroup_Member = detailBeans.getData().getGroup().getGroupTotalMembers();
                mGroup_Description = detailBeans.getData().getGroup().getGroupDescription();
                mGroup_Initiater = detailBeans.getData().getGroup().getGroupInitiator();
                mGroup_PendingMember = detailBeans.getData().getGroup().getGroupPendingMembers();
                mGroup_AgmshipStatus = detailBeans.getData().getGroup().getGmshipStatus();
                mGroup_TieupStatus = detailBeans.getData().getGroup().getTieupStatus();
                mGroup_Status = detailBeans.getData().getGroup().getGroupStatus();
                mGroupScope = detailBeans.getData().getGroup().getGroupScope();
                // A null or empty scope leaves mGroup_Scope unchanged, at 0 on the first load.
                // Non-numeric text throws, and the exception is caught below.
                if (mGroupScope != null && !mGroupScope.equals("")) {
                    mGroup_Scope = Integer.parseInt(mGroupScope);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // mSource is assigned before the coordinates are parsed, so it survives a bad
                // latitude. A missing or non-numeric coordinate keeps its previous value, which is
                // 0.0 on the first load.
                mSource = detailBeans.getData().getGroup().getSrcLocation();
                mSrcLat = Double.parseDouble(detailBeans.getData().getGroup().getSrcLat());
                mSrcLon = Double.parseDouble(detailBeans.getData().getGroup().getSrcLng());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The destination is used only for route groups (category "1"), where it feeds the
                // polyline and the destination row.
                mDestination = String.valueOf(detailBeans.getData().getGroup().getDestLocation());
                mDestLat = Double.parseDouble(detailBeans.getData().getGroup().getDestLat());
                mDestLon = Double.parseDouble(detailBeans.getData().getGroup().getDestLng());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // Scope 0, 1 or 2 gives "Invite", and 3 gives "Add".
                if (mGroup_Scope <= 2) {
                    mAddMember.setText("Invite");

                } else {
                    mAddMember.setText("Add");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // getting source location lat,lng for map
            try {
                // Needs googleMap from onMapReady. If the map is not ready yet, the exception is
                // caught and nothing is drawn for this load. Events, homes (category "6") and all
                // other non-route groups get one source marker at zoom 15. Routes draw directions
                // instead.
                LatLng loc = new LatLng(mSrcLat, mSrcLon);
                if (mGroup_Category != null && mGroup_Category.equals("11")) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(loc)
                            .title("Event")
                            .snippet(mSource)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.event_marker_grn)));

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));

                } else if (mGroup_Category != null && mGroup_Category.equals("1")) {

                    // A zero latitude counts as a missing coordinate. setPolyline fetches the
                    // directions asynchronously and fits the camera to both ends.
                    if (mSrcLat != 0.0 && mDestLat != 0.0) {
                        setPolyline();
                    }

                } else if (mGroup_Category != null && mGroup_Category.equals("6")) {

                    googleMap.addMarker(new MarkerOptions()
                            .position(loc)
                            .title("Home")
                            .snippet(mSource)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.residential_marker)));

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));

                } else {

                    googleMap.addMarker(new MarkerOptions()
                            .position(loc)
                            .title("Work")
                            .snippet(mSource)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.grn_wp_tail)));

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // passing src loc to textview
            mOfficeLocName.setText(mSource);

            //for group img
            try {
                // GetGroupImage fetches the logo off the main thread and sets it back on the main
                // thread. On failure, GetGroupImage sets a default icon itself.
                GetGroupImage(worplace_icon, mGroup_ID);
            } catch (Exception e) {
                // GetGroupImage throws synchronously only while building the URL. A failed
                // download is handled on its own thread.
                e.printStackTrace();
            }


            try {

                // Chooses the action buttons from the user's role. The initiator gets update and
                // the ride link. An approved member (status "1") gets unjoin and the ride link. A
                // pending member (status "0") gets cancel. Anyone else sees only the join-request
                // button. In categories "6", "11" and "1", the add button needs scope above 0 and
                // membership type "1". With scope 0 in those categories, its visibility is left as
                // it was.
                if (mGroup_Initiater != null && mGroup_Initiater.equals(mUserId)) {
                    if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {

                        if (mGroup_Scope > 0) {
                            if (detailBeans.getData().getGroup().getGmshipType() != null && detailBeans.getData().getGroup().getGmshipType().equals("1")) {
                                mAddMember.setVisibility(Button.VISIBLE);
                            } else {
                                mAddMember.setVisibility(Button.GONE);
                            }
                        }

                    } else {
                        mAddMember.setVisibility(Button.VISIBLE);
                    }
                    // The initiator is never offered unjoin, only update and the ride list.
                    mUpdate.setVisibility(Button.VISIBLE);
                    showride.setVisibility(TextView.VISIBLE);
                    View0.setVisibility(View.VISIBLE);
                    mUnjoin.setVisibility(Button.GONE);


                } else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equalsIgnoreCase("1")) {
                    mUpdate.setVisibility(Button.GONE);
                    mUnjoin.setVisibility(Button.VISIBLE);

                    if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {

                        if (mGroup_Scope > 0) {

                            if (detailBeans.getData().getGroup().getGmshipType() != null && detailBeans.getData().getGroup().getGmshipType().equals("1")) {
                                mAddMember.setVisibility(Button.VISIBLE);
                            } else {
                                mAddMember.setVisibility(Button.GONE);
                            }
                        }

                    } else {
                        mAddMember.setVisibility(Button.VISIBLE);
                    }

                    showride.setVisibility(TextView.VISIBLE);
                    View0.setVisibility(View.VISIBLE);

                } else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equalsIgnoreCase("0")) {
                    // A pending member gets the cancel-request button; the update, add and ride
                    // views are hidden.
                    mUpdate.setVisibility(Button.GONE);
                    mCancelReq.setVisibility(Button.VISIBLE);
                    mAddMember.setVisibility(Button.GONE);
                    showride.setVisibility(TextView.GONE);
                    View0.setVisibility(View.GONE);

                } else {
                    mUpdate.setVisibility(Button.GONE);
                    mUnjoin.setVisibility(Button.GONE);
                    mCancelReq.setVisibility(Button.GONE);
                    mAddMember.setVisibility(Button.GONE);
                    showride.setVisibility(TextView.GONE);
                    View0.setVisibility(View.GONE);

                    // Both scope branches show the join-request button and hide the direct join
                    // button.
                    if (mGroup_Scope > 0) {
                        mJoinGroup.setVisibility(Button.GONE);
                        mJoinRequest.setVisibility(Button.VISIBLE);
                    } else {
                        mJoinGroup.setVisibility(Button.GONE);
                        mJoinRequest.setVisibility(Button.VISIBLE);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // A scope above 0 appends " (Private)" and shows the lock icon. For example, scope
                // 2 and the name "Tech Park" display "Tech Park (Private)".
                if (mGroup_Scope > 0) {


                    // Route names (category "1") are shown as sent. Other names pass through
                    // Html.fromHtml, so entities such as "&amp;" display as "&" and tags are
                    // dropped.
                    if (mGroup_Category != null && mGroup_Category.equals("1")) {
                        mGroupName.setText(mGroup_Name + " (Private)");
                    } else {
                        mGroupName.setText(Html.fromHtml(mGroup_Name + " (Private)").toString());
                    }

                    GrpLockIcon.setVisibility(TextView.VISIBLE);
                } else {

                    if (mGroup_Category != null && mGroup_Category.equals("1")) {
                        mGroupName.setText(mGroup_Name);
                    } else {
                        mGroupName.setText(Html.fromHtml(mGroup_Name).toString());
                    }

                    GrpLockIcon.setVisibility(TextView.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Only route groups show the destination row, and only when a destination is set.
                // Otherwise the row keeps its layout visibility.
                if (mGroup_Category != null && mGroup_Category.equals("1")) {
                    if (mDestination != null && !mDestination.equals("")) {
                        mRoute_Location.setText(mDestination);
                        mRoute_Location.setVisibility(View.VISIBLE);
                        mRoute_Logo.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // updating title in actionbar
            try {
                // Route titles are set as plain text. Other titles go through Html.fromHtml inside
                // a white font tag, so markup in the name is interpreted.
                if (mGroup_Category != null && mGroup_Category.equals("1")) {
                    getSupportActionBar().setTitle(mGroup_Name + " Details");
                } else {
                    getSupportActionBar().setTitle(
                            Html.fromHtml("<font color=\"#ffffff\">"
                                    + mGroup_Name + " Details" + "</font>"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The panel is revealed and the spinner hidden even when parsing failed, so a
                // reply that parsed badly does not leave the spinner running.
                mWorkplaceDetails.setVisibility(RelativeLayout.VISIBLE);
                mLayoutAll.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(LinearLayout.VISIBLE);
                mProgress.setVisibility(ProgressBar.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Event groups (category "11") show start and end dates as day and short month. A
                // timestamp with month part 03 and day part 07 goes through sdf and sdf2, splits
                // into year, month and day, and displays as "07 Mar".
                if (mGroup_Category != null && mGroup_Category.equals("11")) {

                    mDescription.setText("Event Description :");
                    EventDateDetails.setVisibility(RelativeLayout.VISIBLE);
                    StartDate.setVisibility(TextView.VISIBLE);
                    EndDate.setVisibility(TextView.VISIBLE);
                    Calendar cal = Calendar.getInstance();
                    Date today = cal.getTime();

                    try {
                        // mStartDate is an inherited field. A null or malformed value throws in
                        // sdf.parse, and the catch leaves the start text unchanged.
                        mStartDate = detailBeans.getData().getGroup().getGroupStartDate();
                        mEventStartDate = sdf.parse(mStartDate);
                        mEventStartDateNew = sdf2.format(mEventStartDate);
                        // Splitting "yyyy-MM-dd" on '-' gives the year, month and day in that
                        // order. The year is parsed but not displayed.
                        String[] separated = mEventStartDateNew.split("-");
                        String event_startYear = separated[0];
                        String event_startMonth = separated[1];
                        String strDate = separated[2];
                        int event_startDate = Integer.parseInt(strDate);
                        int event_startMonthInt = Integer.parseInt(event_startMonth);
                        int event_startYearInt = Integer.parseInt(event_startYear);

                        String strDateStartFinal;
                        // Days below 10 get a leading zero, so the displayed day always has two
                        // digits.
                        if (10 > event_startDate) {
                            strDateStartFinal = ("0" + event_startDate) + " " + MONTH[event_startMonthInt];
                        } else {
                            strDateStartFinal = event_startDate + " " + MONTH[event_startMonthInt];

                        }
                        // The all-zero timestamp shows an empty start date. This check runs after
                        // formatting, so a value that throws earlier leaves the text as it was.
                        if ((mStartDate != null) && mStartDate.equals("0000-00-00 00:00:00")) {
                            StartDate.setText("");
                        } else {
                            StartDate.setText(strDateStartFinal);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        mEndDate = detailBeans.getData().getGroup().getGroupEndDate();
                        mEventEndDate = sdf.parse(mEndDate);
                        mEventEndDateNew = sdf2.format(mEventEndDate);
                        String[] separated1 = mEventEndDateNew.split("-");
                        String event_endYear = separated1[0];
                        String event_endMonth = separated1[1];
                        String strDateEnd = separated1[2];
                        int event_endDate = Integer.parseInt(strDateEnd);
                        int event_endMonthInt = Integer.parseInt(event_endMonth);
                        int event_endYearInt = Integer.parseInt(event_endYear);

                        String strDateEndFinal;
                        if (10 > event_endDate) {
                            strDateEndFinal = ("0" + event_endDate) + " " + MONTH[event_endMonthInt];

                        } else {
                            strDateEndFinal = event_endDate + " " + MONTH[event_endMonthInt];

                        }
                        // The end date is also blanked when its raw text contains "1970".
                        // Otherwise it follows the start date after a dash, for example " - 09
                        // Apr".
                        if (mEndDate != null && mEndDate.equals("0000-00-00 00:00:00")) {
                            EndDate.setText("");
                        } else if (mEndDate != null && mEndDate.contains("1970")) {
                            EndDate.setText("");
                        } else {
                            EndDate.setText(" - " + strDateEndFinal);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    mDescription.setText("Group Description :");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // The literal text "null" is treated like a missing description and hides the
                // whole section.
                if (mGroup_Description == null || mGroup_Description.equals("null") || mGroup_Description.equals("")) {

                    mDescLayout.setVisibility(LinearLayout.GONE);

                } else {

                    mDescLayout.setVisibility(LinearLayout.VISIBLE);

                    // Strips paragraph tags, "&quot;", carriage returns and the two-character
                    // sequence newline-semicolon. Other markup is shown as text.
                    String txt = mGroup_Description.trim().replaceAll("<p>", "").replaceAll("&quot;", "").replaceAll("\n;", "").replaceAll("\r", "").replaceAll("<\\/p>", "");

                    // For example, "<p>Carpool &quot;A&quot;</p>" displays as "Carpool A".
                    mGroupMemberDesc.setText((txt));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }


    }

    /**
     * Assigned in onCreate and initialised with the map in onMapReady.
     */
    private MapWrapperLayout mapWrapperLayout;

    /**
     * Stores the map, applies the raw style resource, hides the map toolbar and hands the map to
     * mapWrapperLayout. The rest runs only if the MapView contains the view found by the id parsed
     * from "1". That part enables gestures and returns early without location permission. It moves
     * the camera to the stored address_LAT and address_LNG, enables the my-location layer, moves
     * the view held in locationButton and centres on the best last-known fix.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parameter shadows the field. From here on both refer to the same map, so
        // getGroupDetail and the directions tasks can draw on it.
        this.googleMap = googleMap;
        try {
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            getApplicationContext(), R.raw.style_json));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }

        this.googleMap.getUiSettings().setMapToolbarEnabled(false);


        // The 59 dp offset converted to pixels, which is 118 at density 2.0.
        mapWrapperLayout.init(googleMap, getPixelsFromDp(this, 59));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mMapView != null && mMapView.findViewById(Integer.parseInt("1")) != null) {
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setTiltGesturesEnabled(true);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            googleMap.setBuildingsEnabled(true);
            googleMap.setTrafficEnabled(false);


            // At least one of fine or coarse location is needed. Without either, the camera and
            // location setup below are skipped.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            try {

                String mAddress_LatSt = RAPreferenceManager.getString("address_LAT", getApplicationContext());
                String mAddress_LngSt = RAPreferenceManager.getString("address_LNG", getApplicationContext());


                // The longitude is parsed only when the latitude is usable. A null or malformed
                // longitude throws and is caught, leaving the camera where it was.
                if (mAddress_LatSt != null && (!mAddress_LatSt.equals("0.0") && !mAddress_LatSt.equals(""))) {

                    double mAddress_Lat = Double.parseDouble(mAddress_LatSt);
                    double mAddress_Lng = Double.parseDouble(mAddress_LngSt);

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                            mAddress_Lat, mAddress_Lng), 15);

                    googleMap.moveCamera(cameraUpdate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only after the permission check above, which the my-location layer requires.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);

            // The view is found by the id parsed from "2" under the parent of the view found by
            // the id parsed from "1".
            View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position at the bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 15, 125);

            // The best last-known fix, or null when no provider has one. In that case the camera
            // stays where the stored address put it.
            Location loc = getLastKnownLocation();

            // Copies the displayed location back into mSource. This is the intent's location, or
            // the parsed source if the details have already been applied.
            mSource = mOfficeLocName.getText().toString();


            if (loc != null) {
                onLocationChanged(loc);
            }

        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For 59 dp at density 2.625:
     * 154.875 + 0.5 = 155.375, which truncates to 155.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Starts a background download of driving directions between the source and the destination
     * and fits the camera to both points right away. The markers and the route line come later
     * from ParserTask.onPostExecute, which reads the latLng_src and latLng_dest set here.
     */
    public void setPolyline() {
        latLng_src = new LatLng(mSrcLat, mSrcLon);
        latLng_dest = new LatLng(mDestLat, mDestLon);

        String url = "";
        try {

            // Getting URL to the Google Directions API
            url = getDirectionsUrl(latLng_src, latLng_dest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = null;

        try {


            // An empty URL means getDirectionsUrl failed, so no download is started.
            if (url != null && !url.trim().equals("")) {

                // Start downloading json data from Google Directions API
                downloadTask = new DownloadTask();

                downloadTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // code to center the mapview content.
        try {

            if (latLng_src.equals("lat/lng: (0.0,0.0)") || latLng_dest.equals("lat/lng: (0.0,0.0)")) {

            } else {


                // The bounds cover both endpoints. The camera moves only when the map is ready,
                // and any Error or Exception from the move is logged.
                LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
                mBuilder.include(latLng_src);
                mBuilder.include(latLng_dest);
                LatLngBounds mBounds = mBuilder.build();


                if (googleMap != null && mBounds != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 15, 15, -100));
                }
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a Directions API request for driving mode. Origin and destination use the doubles'
     * default text form, for example origin=10.5,20.25. The key is read from the consumer_id
     * preference. Any failure returns an empty string, which setPolyline treats as no route.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        String url = "";
        try {

            // Origin of route
            String str_origin = "origin=" + origin.latitude + ","
                    + origin.longitude;

            // Destination of route
            String str_dest = "destination=" + dest.latitude + ","
                    + dest.longitude;

            String key = "key=" + RAPreferenceManager.getString("consumer_id",getApplicationContext());

            // Sensor parameter
            String sensor = "sensor=false";

            // Building the parameters to the web service
            String parameters = str_origin + "&" + str_dest + "&mode=driving&"
                    + key + "&" + sensor;

            // Output format
            String output = "json";

            // Building the url to the web service
            url = "https://maps.googleapis.com/maps/api/directions/" + output
                    + "?" + parameters;
        } catch (Error | Exception e) {
        }

        return url;
    }

    /**
     * Required by the GoogleApiClient callback interfaces and left empty.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Reads the whole response body into one string. Line breaks are dropped, which does not
        // affect JSON parsing. DownloadTask catches anything thrown from here and falls back to an
        // empty string.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();
        } catch (Error | Exception e) {
            e.printStackTrace();
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    // Fetches data from url passed
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // Any failure yields "", which ParserTask cannot parse as JSON. Only the From and To
            // markers then appear, with no route line.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ParserTask parserTask = null;

            try {

                // The parse is chained as a second background task, so JSON work stays off the
                // main thread.
                parserTask = new ParserTask();

                parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        result);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * A class to parse the Google Directions response in JSON format
     */
    private class ParserTask extends
            AsyncTask<String, Integer, String> {

        // Parsing the data in non-ui thread
        @Override
        protected String doInBackground(String... jsonData) {

            JSONObject jObject;
            String route = null;

            try {
                // An empty or non-JSON download throws here, and route stays null.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                route = parser.parse(jObject);

            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            return route;

        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(String route) {
            // Adds the From and To markers at the points set by setPolyline, then decodes the
            // route into points. If route is null, decoding throws and is caught, and a polyline
            // with no points is added.
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            PolylineOptions lineOptions = new PolylineOptions();

            //adding source and destination markers
            try {

                // The markers are added whether or not a route was parsed, and only if the map is
                // ready. Otherwise the exception is caught.
                googleMap.addMarker(new MarkerOptions().position(latLng_src)
                        .title("From")
                        .snippet(mSource)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.from_loc)));

                googleMap.addMarker(new MarkerOptions().position(latLng_dest)
                        .title("To")
                        .snippet(mDestination)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dest_loc)));

            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            //drawing route

            try {
                // PolyUtil.decode turns the encoded polyline string into a list of LatLng points.
                List<LatLng> list_master = PolyUtil.decode(route);
                lineOptions.addAll(list_master);
                // 7 pixels wide and black. zIndex 1 draws the line above overlays left at the
                // default 0.
                lineOptions.width(7);
                lineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
                lineOptions.zIndex(1);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            // Drawing polyline on the Google Map, once it is ready
            if (googleMap != null) {
                // Skipped while the map is not ready, so a route that arrives first is not drawn.
                googleMap.addPolyline(lineOptions);
            }

        }
    }


}
