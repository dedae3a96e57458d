/*
 * Lists the rides that match a search and lets the user join, offer a vehicle, unjoin, cancel a
 * request or invite from each row. onCreate reads route extras and posts the search with
 * authSearchResults. searchResponse parses the reply into Pool_Beans off the UI thread, and
 * ExistingRides_Adapter draws one card per Pool_Datum from the shared data list. Row actions start
 * services or requests whose replies come back through the broadcast receiver or unjoinNeededRide
 * into ReturnFrmJson, which shows a message and usually repeats the search. Points fetched in
 * onResume are cached in preferences and read when the join button checks the ride cost.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.Pool_Beans;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.geo.Address;
import com.IxraRen.geo.Geocoder;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Polyline;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Extends MethodUtility and uses its helpers, such as showToastMessage, alertInternet,
 * showDialogBox, setupSystemBars and setUserClick. It also reads and writes fields declared there,
 * such as mPoolId, mGroupId, mFromLat, mFromLon, mPoolType, mWork_Lat and DeletePool, next to its
 * own fields, so a change to how those are set elsewhere changes what requests here send.
 */
public class AllAnywhere_ListView extends MethodUtility {

    private ListView listView;
    private RelativeLayout rootLayout, NoRidesLyt, cabbook;
    private View view2;
    private TextView mNoRides, empty1;
    /**
     * Menu items found in onCreateOptionsMenu; they stay null until the options menu has been
     * inflated, so nothing may touch them before then.
     */
    MenuItem flipList, RideSearch, flipMap, Member_show;
    /**
     * Endpoint passed to ExploreRideService as its 'url' extra when the user cancels a sent join
     * request from a row.
     */
    public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
    /**
     * Rebuilt from scratch on each search reply in onPostExecute; an empty list there is what
     * switches the screen to the no-rides layout.
     */
    ArrayList<Pool_Datum> Rides;
    private RequestQueue mQueue;
    /**
     * Endpoint every search posts to, both at start, on pull-to-refresh and after each
     * ReturnFrmJson branch that refreshes.
     */
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;
    public String mStrData = null;
    private String dateOutput;
    public String mDestLon = null;
    public String mGender = null;
    /**
     * Used both for the storage permission request in onCreate and for starting GroupMemberList
     * from the invite dialog; onActivityResult only reacts to codes 16 and 17, so this value
     * changes nothing there.
     */
    private final static int REQUEST_CODE = 1;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1 = false;
    private SimpleDateFormat sdf;
    private String sTime;
    private RelativeLayout mLoadingProgress;
    /**
     * Row list the adapter reads. The ExistingRides_Adapter constructor points it at the list it
     * is given, and every click handler indexes it with the row position captured when that row
     * was bound.
     */
    private ArrayList<Pool_Datum> data;
    /**
     * Written by searchResponse.doInBackground on a pool thread and read by onPostExecute on the
     * UI thread; it is set to null at the start of each parse, so a failed parse is never mistaken
     * for the previous reply.
     */
    private Pool_Beans exploreBeans;
    private String mKeySpnrSelected, mUnjoin;
    private String mSpinnerSelected;
    private String message;
    /**
     * All three are filled from the same 'result' extra in the broadcast receiver, so they always
     * hold equal values after a broadcast.
     */
    int resultCode, resultCode1, resultCode2;
    private String mFreeOfCost;
    private String mPastSentRequest;
    private String mNoSeatLeftInvite;
    private String mRequest1, mRequest2, mRequest3, mRequest4, mRequest5, mRequest6, mRequest7, mRequest8, mRequest9, mRequest10;
    String mUpdateTimeInvite;
    String mRs;
    String mMsg72, mMsg73, mMsg75, mMsg76, mMsg77, mMsg78, mMsg79, mMsg711;
    private String mCreator, mEml, mFbId;
    private String mUserId;
    private String mDistance;
    /**
     * Ride distance in kilometres as text, reset to '0' on every join click before the ride's
     * distance string is parsed into it.
     */
    private String mTotalDist = "0";
    private double mRideCost;
    int position = 0;
    private int page = 0;
    /**
     * Search type handed to authSearchResults by ReturnFrmJson; every path through ReturnFrmJson
     * sets it to 'AC'.
     */
    private String searchtype = "AC";
    /**
     * Whole-number point balance parsed from the preference keyed '0' by getUserPoints,
     * showRechargeDialog and the join click; it stays 0 until one of them parses a value.
     */
    private int mAvailablePoints;
    private double mUserPoints;
    private ProgressBar mProgress;
    private String mVehUserId;

    /**
     * Shared progress dialog: onCreate shows 'Loading ride(s)...', the cancel confirmation
     * replaces it with 'Sending...', and search replies, search errors and several ReturnFrmJson
     * branches dismiss whichever dialog it holds at that moment.
     */
    private ProgressDialog pDialog;

    private String mServiceCall;
    private String mPointsAvalable;
    /**
     * Extra points allowed beyond the balance, cached in preferences under 'maximum_pints'; the
     * join check adds it to the balance before comparing with the ride cost.
     */
    private String mMaxAllowedPoints;
    private String mOfficeLoc;
    private String mGroupCategory;
    private String mInsuranceStatus;
    private String mGroup_ID;
    private String mGroupNameS;

    private String mStart_Loc;
    private String mEnd_Loc;
    private String Current_Location;
    private Toolbar mToolbar;

    String address;
    private String code;
    Bundle args;
    HashMap<String, String> user;
    String joinedMember;
    double latitude;
    double longitude;

    private TableLayout mExploreList_route_layout;
    private String mCost;
    static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
    private List<Address> fromAdresses;
    String cost;
    private String mFromLoc;
    private String mToLoc;
    String costtype;
    /**
     * Ride of the row last bound or clicked. getView and every click handler overwrite it, so
     * handlers re-read data.get(pos) at click time instead of trusting whatever it holds.
     */
    private Pool_Datum mExploreList;
    private double mToLat;
    private double mToLon;
    String mLoadMore;
    private String Workplace_Key;

    String country;
    private SwipeRefreshLayout allrides_refresh;
    public static String mPage;


    static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
    Polyline polyline;


    /**
     * Runs each time the screen comes to the front: refreshes the cached points when online and
     * registers the receiver so service replies reach ReturnFrmJson only while the activity is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // is device connected to the internet?
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (isInternetPresent1) {
            getPointsDetails(urlPoints);
        }
        // From API level 33 the receiver is registered as not exported, so only broadcasts sent
        // from inside this app reach it; below that level the plain two-argument overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
        }
        // The same receiver object is registered a second time for the action spelt with capitals,
        // so one object handles broadcasts sent under either spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // One unregisterReceiver call drops the receiver for both filters added in onResume. It
        // must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    /**
     * Takes replies broadcast by the services started from row buttons. The raw reply arrives in
     * 'output' and goes to ReturnFrmJson; 'message' and 'keyspnrselected' are copied into activity
     * fields first, so ReturnFrmJson can show that message when the reply is a bare code rather
     * than JSON.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private String mResponseFromService;

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mResponseFromService = extras.getString("output");
                message = extras.getString("message");
                mKeySpnrSelected = extras.getString("keyspnrselected");
                resultCode = extras.getInt("result");
                resultCode1 = extras.getInt("result");
                resultCode2 = extras.getInt("result");

                // Since the three codes are equal, the test passes only when 'result' is RESULT_OK
                // or -2; any other value, including 0 when the key is absent, drops the broadcast
                // without touching the screen.
                if (resultCode == RESULT_OK || resultCode == RESULT_OK || resultCode1 == RESULT_OK || resultCode2 == -2) {
                    ReturnFrmJson(mResponseFromService);

                }
            }
        }
    };

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // Calling put on a key already present changes only the value, not the map's structure, so
        // the iterator keeps going without a ConcurrentModificationException; for example
        // {source=null, user_id=7} comes back as {source=, user_id=7}.
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> pairs = iter.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        // Returns the same map instance, now holding no null values, for Volley to form-encode as
        // the request body.
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allrides_listview);

        // The loading dialog goes up before the first search is posted and is dismissed when that
        // reply has been drawn or the request fails; a failure to show it is ignored.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading ride(s)...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        } catch (Exception ignored) {
        }
        try {
            // All requests made by this activity go through this one queue and are tagged with the
            // activity.
            mQueue = Volley.newRequestQueue(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads group, workplace and route details passed by the opening screen; the group ID
            // later decides whether the search sends pool_scope and what RideSearch forwards.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mGroup_ID = extras.getString("Group_ID");
                mGroupNameS = extras.getString("groupname");
                mOfficeLoc = extras.getString("officeloc");
                mInsuranceStatus = extras.getString("insurance_status");
                mGroupCategory = extras.getString("group_category");
                mWork_Lat = extras.getString("mWork_Lat");
                mWork_Lng = extras.getString("mWork_Lng");
                Workplace_Key = extras.getString("Workplace_Key");
                mStart_Loc = extras.getString("Start_Loc");
                mEnd_Loc = extras.getString("End_Loc");
                Current_Location = extras.getString("Current_Location");


                // Coordinates arrive as strings. A missing or non-numeric extra makes parseDouble
                // throw, the catch skips the coordinates after it, and any latitude left at 0 is
                // geocoded by name inside authSearchResults.
                mFromLat = Double.parseDouble(extras.getString("from_lat"));
                mFromLon = Double.parseDouble(extras.getString("from_lon"));
                mToLat = Double.parseDouble(extras.getString("to_lat"));
                mToLon = Double.parseDouble(extras.getString("to_lon"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The screen is locked to portrait before the toolbar is set up.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mToolbar = findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // An HTML font tag is used so the title text is drawn white.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Existing Rides</font>"));
            if (mToolbar != null) {
                // The toolbar's up arrow behaves like the back key.
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the first search: it loads mUserId and the message strings that
        // getParams and ReturnFrmJson rely on, and finds mProgress and the route table.
        GetWidgetFindviewById();

        // Asks for storage write permission at start without waiting for the answer; the search
        // below is posted either way.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);


        }

        mLoadingProgress = (RelativeLayout) findViewById(R.id.mLoadingProgress);
        listView = (ListView) findViewById(R.id.list_rides_new);
        NoRidesLyt = (RelativeLayout) findViewById(R.id.norides);
        cabbook = (RelativeLayout) findViewById(R.id.cabbook);
        view2 = (View) findViewById(R.id.view2);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        mNoRides = (TextView) findViewById(R.id.still);
        // Both layouts start hidden; the location test below decides whether the cab-booking
        // layout and its divider and text appear.
        cabbook.setVisibility(View.GONE);
        NoRidesLyt.setVisibility(View.GONE);
        String address = RAPreferenceManager.getString("address", this);

        try {
            // The cab-booking layout is shown when the start location, end location, current
            // location or saved address, tested in that order, contains 'bengaluru' or 'bangalore'
            // in any letter case; for example an end location 'Whitefield, Bangalore' shows it.
            // Null values are skipped.
            if (mStart_Loc != null && (mStart_Loc.toLowerCase().contains("bengaluru") || mStart_Loc.toLowerCase().contains("bangalore"))) {
                cabbook.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                mNoRides.setVisibility(View.VISIBLE);
            } else if (mEnd_Loc != null && (mEnd_Loc.toLowerCase().contains("bengaluru") || mEnd_Loc.toLowerCase().contains("bangalore"))) {
                cabbook.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                mNoRides.setVisibility(View.VISIBLE);
            } else if (Current_Location != null && (Current_Location.toLowerCase().contains("bengaluru") || Current_Location.toLowerCase().contains("bangalore"))) {
                cabbook.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                mNoRides.setVisibility(View.VISIBLE);
            } else if (address != null && (address.toLowerCase().contains("bengaluru") || address.toLowerCase().contains("bangalore"))) {
                cabbook.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                mNoRides.setVisibility(View.VISIBLE);
            } else {
                cabbook.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                mNoRides.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Applies the system bar handling from MethodUtility to the root layout and toolbar once
        // the views exist.
        setupSystemBars(rootLayout, mToolbar);

        // First search of the screen, with no load-more marker and type 'AC'.
        authSearchResults(SearchPool, null, "AC");


        // Opens MainActivity with dash_post '1' when the saved hideAnywhere preference is exactly
        // '1' and with '2' otherwise; offline it only alerts.
        cabbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(AllAnywhere_ListView.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    Intent intent = new Intent(AllAnywhere_ListView.this, MainActivity.class);
                    mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", AllAnywhere_ListView.this);
                    if (mHideAnywhere != null && !mHideAnywhere.equals("") && mHideAnywhere.equals("1")) {
                        intent.putExtra("dash_post", "1");
                    } else {
                        intent.putExtra("dash_post", "2");
                    }
                    startActivity(intent);
                }
            }
        });

        allrides_refresh = (SwipeRefreshLayout) findViewById(R.id.allrides_refresh);
        allrides_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull checks connectivity first and only alerts when offline. Online it hides
                // the progress bar and the no-rides layout and reposts the search; onPostExecute
                // or the search error listener stops the refresh spinner.
                cd1 = new ConnectionDetector(AllAnywhere_ListView.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        mProgress.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    allrides_refresh.setRefreshing(true);
                    NoRidesLyt.setVisibility(View.GONE);
                    authSearchResults(SearchPool, null, "AC");


                }
            }
        });


    }

    /**
     * Loads string resources into the fields ReturnFrmJson and the adapter show as messages, reads
     * user details from preferences, and finds the progress bar and route table.
     */
    private void GetWidgetFindviewById() {


        this.mNoSeatLeftInvite = getString(R.string.noSeatLeftInvite);
        this.mPastSentRequest = getString(R.string.errPastSentRequest);
        this.mUnjoin = getString(R.string.unjoin);
        mInternet = getString(R.string.internet);
        mFreeOfCost = getString(R.string.freeOfCost);
        mRs = getString(R.string.Rs);

        mMsg72 = getString(R.string.msg72);
        mMsg73 = getString(R.string.msg73);
        mMsg75 = getString(R.string.msg75);
        mMsg76 = getString(R.string.msg76);
        mMsg77 = getString(R.string.msg77);
        mMsg78 = getString(R.string.msg78);
        mMsg79 = getString(R.string.msg79);
        this.mMsg711 = getString(R.string.msg1);

        // mRequest1 to mRequest10 are the texts ReturnFrmJson shows for codes 71 to 79 and 711,
        // with mRequest10 also used for 32. Resource names do not follow the field numbers; for
        // example mRequest1 takes msg711 and mRequest3 takes msg73.
        this.mRequest1 = getString(R.string.msg711);
        this.mRequest2 = getString(R.string.msg2);
        this.mRequest3 = getString(R.string.msg73);
        this.mRequest4 = getString(R.string.msg4);
        this.mRequest5 = getString(R.string.msg5);
        this.mRequest6 = getString(R.string.msg6);
        this.mRequest7 = getString(R.string.msg7);
        this.mRequest8 = getString(R.string.msg8);
        this.mRequest9 = getString(R.string.msg9);
        this.mRequest10 = getString(R.string.msg10);
        this.mUpdateTimeInvite = getString(R.string.updateTimeInvite);

        // mUserId is the ID compared with ride owners, vehicle users and creators in the adapter;
        // State and mShareStatus are inherited fields filled here.
        mUserId = RAPreferenceManager.getString("user_id", this);
        State = RAPreferenceManager.getString("state", this);
        try {
            mShareStatus = RAPreferenceManager.getString("share_mobile", this);
            mGender = RAPreferenceManager.getString("gender", this);
            mEml = RAPreferenceManager.getString("email", this);
            mFbId = RAPreferenceManager.getString("fb_id", this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgress = (ProgressBar) findViewById(R.id.progress);
        mExploreList_route_layout = (TableLayout) findViewById(R.id.tablel);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the shared list/map menu and leaves only RideSearch visible on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.IxraRen.R.menu.menu_filp_list_map, menu);
        flipList = menu.findItem(R.id.flipList);
        flipMap = menu.findItem(R.id.flipMap);
        RideSearch = menu.findItem(R.id.RideSearch);
        Member_show = menu.findItem(R.id.Member_show);

        flipList.setVisible(false);
        flipMap.setVisible(false);
        RideSearch.setVisible(true);
        Member_show.setVisible(false);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // RideSearch opens RidesNew when online. Group and route details go with it only when this
        // screen was opened with a Group_ID, and they are passed under different keys: 'groupid',
        // 'routesrc' and 'routedes'.
        if (menuItem.getItemId() == R.id.RideSearch) {
            // is device connected to the internet?
            cd1 = new ConnectionDetector(getApplicationContext());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (!isInternetPresent1) {
                alertInternet();
            } else {
                if (mGroup_ID != null) {

                    Intent intent = new Intent(this, RidesNew.class);
                    intent.putExtra("groupname", mGroupNameS);
                    intent.putExtra("officeloc", mOfficeLoc);
                    intent.putExtra("groupid", mGroup_ID);
                    intent.putExtra("insurance_status", mInsuranceStatus);
                    intent.putExtra("group_category", mGroupCategory);
                    intent.putExtra("mWork_Lat", mWork_Lat);
                    intent.putExtra("mWork_Lng", mWork_Lng);
                    intent.putExtra("routesrc", mStart_Loc);
                    intent.putExtra("routedes", mEnd_Loc);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RidesNew.class);
                    startActivity(intent);
                }
            }


        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Request codes 16 and 17 both make the route table visible, before and after the RESULT_OK
     * check; the 'location' extra is read but not stored. Any other code changes nothing, and a
     * null data with RESULT_OK throws inside the try and is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Vehicle", "on activity result...need a ride..." + requestCode + ";;;" + resultCode + ";;;" + data);

        try {

            if (requestCode == 16) {
                mExploreList_route_layout.setVisibility(View.VISIBLE);
                if (resultCode == Activity.RESULT_OK) {
                    mExploreList_route_layout.setVisibility(View.VISIBLE);
                    Bundle bundle = data.getExtras();
                    bundle.getString("location");
                }
            } else if (requestCode == 17) {
                mExploreList_route_layout.setVisibility(View.VISIBLE);
                if (resultCode == Activity.RESULT_OK) {
                    mExploreList_route_layout.setVisibility(View.VISIBLE);
                    Bundle bundle = data.getExtras();
                    bundle.getString("location");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This sets dateOutput and sTime for the search request. For example, day "5-3-<year>" becomes
     * "05-Mar-<year>", and the time uses "hh:mm a" in English. A parse failure leaves
     * dateOutput as it was.
     */
    public void dateTime1() {
        Calendar now = Calendar.getInstance();
        // The day is built without zero padding, for example '5-3-<year>'; parsing it with
        // 'dd-MM-yyyy' accepts single digits, so the parse and format round trip adds the padding
        // and the month abbreviation.
        String day = now.get(Calendar.DATE) + "-"
                + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
        Date dt = new Date();
        // sTime comes from a fresh Date rather than the Calendar above, giving text such as '09:05
        // PM'.
        sTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dt);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(day);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            dateOutput = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a reply from a service broadcast or from unjoinNeededRide into a toast and, for most
     * success codes, a new search. The reply may be JSON with 'code' and 'message' or a bare code
     * string. A few branches test the JSON code, but most match only the trimmed bare string.
     */
    protected void ReturnFrmJson(String result) {
        // Clearing the route names makes the next search send source and destination as empty
        // strings, because checkParams turns these nulls into ''.
        mFromLoc = null;
        mToLoc = null;
        // Either branch sets searchtype to 'AC', so the spinner value from the broadcast does not
        // change the refresh.
        if (mKeySpnrSelected != null && mKeySpnrSelected.equals("All")) {

            searchtype = "AC";
        } else {

            searchtype = "AC";
        }

        code = null;
        // If the reply is not JSON or has no 'code', code stays null and only the bare-string
        // tests can match. A JSON 'message' overwrites the one copied from the broadcast.
        try {
            json = new JSONObject(result);
            code = json.getString("code");
            message = json.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Branches are tried in order and the first match wins; for example a bare '93' shows
            // the plain cancel message and reposts the search, while '94' only shows an error. A
            // null reply throws at trim, and the catch then dismisses pDialog.
            if (result.trim().equals("91") || code != null && code.equals("91")) {

                showToastMessage("You Successfully cancelled the Ride & Notification Send to owner", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (code == "1711") {
                pDialog.dismiss();

                showToastMessage("You have successfully cancelled the ride", 40000);
                authSearchResults(SearchPool, null, searchtype);


            } else if (result.trim().equals("92")) {

                showToastMessage("You Successfully cancelled the Ride but Error in notification sending", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("93")) {

                showToastMessage("You Successfully cancelled the Ride", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("94")) {
                showToastMessage("Error in cancelled ride", 0);
            } else if (result.trim().equals("96")) {
                // '96' shows the past-request error text and does not refresh the list.
                showToastMessage(mPastSentRequest, 0);

            } else if (result.trim().equals("71")) {
                // Codes 71 to 79 and 711 each show their matching mRequest text; only 71, 73 and
                // 74 also repost the search.
                showToastMessage(mRequest1, 40000);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("72")) {
                showToastMessage(mRequest2, 40000);
            } else if (result.trim().equals("73")) {
                showToastMessage(mRequest3, 40000);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("74")) {
                showToastMessage(mRequest4, 40000);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("75")) {
                showToastMessage(mRequest5, 40000);
            } else if (result.trim().equals("76")) {
                showToastMessage(mRequest6, 40000);
            } else if (result.trim().equals("77")) {
                showToastMessage(mRequest7, 40000);
            } else if (result.trim().equals("78")) {
                showToastMessage(mRequest8, 4000);
            } else if (result.trim().equals("79")) {
                showToastMessage(mRequest9, 40000);
            } else if (result.trim().equals("711")) {
                showToastMessage(mRequest10, 40000);
            } else if (result.trim().equals("31")) {
                // '31' shows the unjoin text without a refresh, while '32' shows mRequest10 and
                // refreshes.
                showToastMessage(mUnjoin, 40000);
            } else if (result.trim().equals("32")) {
                showToastMessage(mRequest10, 40000);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("33") || code != null && code.equals("33")) {
                showToastMessage("You Successfully unjoin the Ride & Notification Send to members", 40000);
                authSearchResults(SearchPool, null, searchtype);


            } else if (result.trim().equals("34") || code != null && code.equals("34")) {
                showToastMessage("You Successfully unjoin the Ride", 40000);
                authSearchResults(SearchPool, null, searchtype);


            } else if (result.trim().equals("21")) {

                // The accept codes 21 to 24 refresh the list on success, with or without a
                // notification, and only show a message for '22'.
                showToastMessage("Request is successfully Accepted by you", 0);
                authSearchResults(SearchPool, null, searchtype);

            } else if (result.trim().equals("22")) {

                showToastMessage("Error in accepting request", 0);
            } else if (result.trim().equals("23")) {

                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 0);
                authSearchResults(SearchPool, null, searchtype);

            } else if (result.trim().equals("24")) {

                showToastMessage("Request is successfully Accepted by you but Error in notification sending", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("121")) {

                showToastMessage("New User Successfully accept in the Ride & Notification Send to owner", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("122")) {

                showToastMessage("New User Successfully accept in the Ride but Error in notification sending", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("61")) {

                // The reject codes 61 to 64 follow the same pattern as the accept codes: '62' only
                // reports the error, the rest refresh.
                showToastMessage("Request is successfully Rejected by you", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("62")) {

                showToastMessage("Error in rejecting request", 0);
            } else if (result.trim().equals("63")) {

                showToastMessage("Request is successfully Rejected by you & Notification Send to user", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("64")) {

                showToastMessage("Request is successfully Rejected by you but Error in notification sending", 0);
                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("131")) {

                // '131' shows its message without refreshing, while '132' refreshes after its
                // message.
                showToastMessage("New User Successfully reject from the Ride & Notification Send to owner", 0);
            } else if (result.trim().equals("132")) {

                showToastMessage("New User Successfully reject from the Ride but Error in notification sending", 0);
                authSearchResults(SearchPool, null, searchtype);

            } else if (result.trim().equals("1701")) {
                // Codes 1701 to 1703 show the text in message. A bare code is not JSON, so that
                // text is the broadcast's 'message' extra, or the last value held when the reply
                // came from unjoinNeededRide; only 1701 refreshes.
                showToastMessage(message, 40000);

                authSearchResults(SearchPool, null, searchtype);
            } else if (result.trim().equals("1702")) {
                showToastMessage(message, 40000);

            } else if (result.trim().equals("1703")) {
                showToastMessage(message, 40000);

            } else if ("1711".equals(code)) {
                // '1711' is matched against the JSON code with equals. It dismisses pDialog, which
                // may be the 'Sending...' dialog shown by the cancel confirmation, then shows the
                // cancel message and refreshes.
                pDialog.dismiss();

                showToastMessage("You have successfully cancelled the ride", 40000);
                authSearchResults(SearchPool, null, searchtype);


            } else if (result.trim().equals("1713")) {
                // '1713' closes pDialog and shows the message without a refresh.
                pDialog.dismiss();
                showToastMessage(message, 40000);


            } else if (result.trim().equals("1721")) {
                // '1721' and '1731' show the message and refresh; '1723' and '1733' only show it.
                showToastMessage(message, 40000);
                authSearchResults(SearchPool, null, searchtype);

            } else if (result.trim().equals("1723")) {
                showToastMessage(message, 40000);
            } else if (result.trim().equals("1731")) {
                showToastMessage(message, 40000);
                authSearchResults(SearchPool, null, searchtype);

            } else if (result.trim().equals("1733")) {
                showToastMessage(message, 40000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while matching closes pDialog so a progress dialog is not left on
            // screen.
            pDialog.dismiss();
        }
    }

    /**
     * This posts a search for rides and parses the reply in searchResponse. A network error shows
     * a toast and clears the loading indicators, so the list is left as it was.
     */
    public void authSearchResults(final String urlSearch, final String loadMore, final String mSearchType) {
        // Volley delivers onResponse on the main thread; the text is handed to searchResponse on
        // the shared thread pool so the Jackson parse does not block the UI.
        StringRequest strReq1 = new StringRequest(Request.Method.POST, urlSearch, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // loadMore and the search type travel as the second and third task arguments;
                    // doInBackground keeps the second in mLoadMore.
                    new searchResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response, loadMore, mSearchType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // All four indicators are cleared in one try, so an exception stops the clearing
                // at that point; the toast is in its own try and still shows.
                try {
                    pDialog.dismiss();
                    mLoadingProgress.setVisibility(View.GONE);
                    allrides_refresh.setRefreshing(false);
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Toast.makeText(AllAnywhere_ListView.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the body on its network thread, on every
                // attempt, so the geocoding and preference reads here run off the UI thread and
                // are repeated on each retry.
                Map<String, String> map = new HashMap<String, String>();

                mUserId = RAPreferenceManager.getString("user_id", AllAnywhere_ListView.this);

                java.util.Locale locale = Locale.getDefault();

                Geocoder geocoder = new Geocoder(AllAnywhere_ListView.this, locale);

                try {
                    // Geocoding runs only when the latitude is exactly 0, which means onCreate did
                    // not get a parsable from_lat; the first of up to five matches for mFromLoc
                    // supplies both coordinates. Any exception, including one from a null result,
                    // leaves the coordinates as they were.
                    if (mFromLat == 0) {
                        fromAdresses = geocoder.getFromLocationName(mFromLoc, 5, true);
                        if (fromAdresses.size() > 0) {
                            Address address = fromAdresses.get(0);
                            mFromLat = address.getLocation().latitude;
                            mFromLon = address.getLocation().longitude;

                        }

                    }

                } catch (Exception fromEnception) {

                }
                try {
                    // Same lookup for the destination by mToLoc, decided by mToLat alone.
                    if (mToLat == 0) {
                        fromAdresses = geocoder.getFromLocationName(mToLoc, 5, true);
                        if (fromAdresses.size() > 0) {
                            Address address = fromAdresses.get(0);
                            mToLat = address.getLocation().latitude;
                            mToLon = address.getLocation().longitude;

                        }
                    }

                } catch (Exception fromEnception) {

                }


                try{
                    mGender = RAPreferenceManager.getString("gender",AllAnywhere_ListView.this);

                    // Pool type follows the saved gender: 'F' in either case gives 'AF', 'M' gives
                    // 'AM', and anything else or no value gives 'A'.
                    if (mGender != null&&mGender.equalsIgnoreCase("F")) {
                        mPoolType = "AF";
                    }else if (mGender!=null && mGender.equalsIgnoreCase("M") ){
                        mPoolType = "AM";

                    } else {
                        mPoolType = "A";
                    }
                }catch (Exception ex){ex.printStackTrace();}
                // Refreshes dateOutput and sTime so every attempt searches from the current day
                // and time.
                dateTime1();

                map.put("user_id", mUserId);
                // search_type is sent as 'A' on every search.
                map.put("search_type", "A");
                map.put("pool_type", mPoolType);
                map.put("ride_type", "");
                map.put("pool_start_date", dateOutput);
                map.put("pool_start_time", sTime);
                map.put("source", mFromLoc);

                // Coordinates are sent as Java double text; for example 12.97 becomes '12.97', and
                // one never set becomes '0.0'.
                map.put("from_lat", mFromLat + "");
                map.put("from_lon", mFromLon + "");
                map.put("destination", mToLoc);
                map.put("to_lat", mToLat + "");
                map.put("to_lon", mToLon + "");
                map.put("time_range", "");


                // pool_scope is added only when a non-empty group ID came with the intent;
                // otherwise the key is left out of the body.
                if (mGroup_ID != null && !mGroup_ID.equals("")) {

                    map.put("pool_scope", mGroup_ID);
                }


                return checkParams(map);
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The content type matches the form encoding Volley uses for the getParams map.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Timeout comes from CHTTPAddress.RETRY_POLICY, with up to two retries and the default
        // backoff multiplier; each retry builds the body again through getParams.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq1.setRetryPolicy(policy);
        // Adding request to request queue

        strReq1.setTag(this);
        mQueue.add(strReq1);
    }

    /**
     * Parses a search reply into exploreBeans on a pool thread, then rebuilds the list and hides
     * all progress indicators on the UI thread.
     */
    private class searchResponse extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... datas) {
            String json = datas[0];
            mLoadMore = datas[1];
            exploreBeans = null;
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp = null;
            try {
                // JSON arrays become Java arrays, and unknown fields are ignored, so extra fields
                // in the server reply do not fail the parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jp = f.createJsonParser(json);
                exploreBeans = mapper.readValue(jp, Pool_Beans.class);
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The parser is closed whether or not the mapping succeeded.
                if (jp != null) {
                    try {
                        jp.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The raw text is returned unchanged; onPostExecute works from exploreBeans, not from
            // this value.
            return json;

        }

        /**
         * This runs on the UI thread. Rides is cleared first. A failed parse or a null bean falls
         * into the catch, which shows the no-rides layout. An empty result shows it too. A
         * non-empty result replaces Rides with a copy.
         */
        protected void onPostExecute(final String JsonData) {
            // The loading overlay is hidden first so it goes away on both the success and the
            // failure paths below.
            mLoadingProgress.setVisibility(View.GONE);


            try {
                Rides = new ArrayList<>();
                if (exploreBeans.getData().size() != 0) {
                    ArrayList<Pool_Datum> mBeans = new ArrayList<>();
                    mBeans = exploreBeans.getData();
                    Rides = new ArrayList<>(mBeans);
                }

                if (Rides.size() != 0) {
                    ArrayList<Pool_Datum> itemList = Rides;
                    // A fresh adapter is built for each reply; its constructor points the shared
                    // data field at this list, so click handlers index the rows now shown.
                    ExistingRides_Adapter listAdapter = new ExistingRides_Adapter(AllAnywhere_ListView.this, R.layout.ride_list_item, itemList);


                    listView.setVisibility(View.VISIBLE);


                    NoRidesLyt.setVisibility(View.GONE);

                    listView.setAdapter(listAdapter);
                    pDialog.dismiss();

                } else {
                    pDialog.dismiss();
                    NoRidesLyt.setVisibility(View.VISIBLE);
                    // The no-rides text gets its clickable 'Rides' link each time the empty layout
                    // is shown.
                    spanabble();
                    listView.setVisibility(View.GONE);

                }


            } catch (Exception e) {
                NoRidesLyt.setVisibility(View.VISIBLE);
                spanabble();
                listView.setVisibility(View.GONE);
                pDialog.dismiss();

                e.printStackTrace();

            }
            try {
                // The refresh spinner and the progress bar are stopped in separate tries so one
                // failure does not keep the other on screen.
                allrides_refresh.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mProgress.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            super.onPostExecute(JsonData);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Makes the word 'Rides' in the no-rides hint bold and clickable. The text is 40 characters
     * long, and 'Rides' is characters 35 to 39, so both spans use start 35 and end 40.
     */
    public void spanabble() {
        empty1 = (TextView) findViewById(R.id.empty1);
        SpannableString ss = new SpannableString("Meanwhile, you may try create your Rides");

        ss.setSpan(new StyleSpan(Typeface.BOLD), 35, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", AllAnywhere_ListView.this);

                // A tap always closes this screen; only when it was opened with Workplace_Key
                // 'details', in any case, does it first open MainActivity at dash_post '6' through
                // GoToSummary.
                if (Workplace_Key != null && Workplace_Key.equalsIgnoreCase("details")) {
                    GoToSummary();

                }
                AllAnywhere_ListView.this.finish();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link loses its underline and takes the green_test_2 colour; the highlight
                // colour set below is transparent, so a tap shows no background.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
            }
        };
        ss.setSpan(clickableSpan,
                35,
                40,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        empty1.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        empty1.setMovementMethod(LinkMovementMethod.getInstance());
        empty1.setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Opens MainActivity at dash_post '6' with group details and the user ID, as a new task, and
     * closes this screen.
     */
    private void GoToSummary() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("groupname", mGroupNameS);
        intent.putExtra("officeloc", mOfficeLoc);
        intent.putExtra("userid", mUserId);
        intent.putExtra("groupid", mGroup_ID);
        intent.putExtra("group_category", mGroupCategory);
        intent.putExtra("dash_post", "6");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Posts pool_id and user_id to the given URL and passes the reply to ReturnFrmJson. The body
     * reads mPoolId when Volley builds it, so the caller must set mPoolId first, as the unjoin
     * confirmation does.
     */
    public void unjoinNeededRide(final String urlSearch) {
        Log.d("JSON", urlSearch);
        // This local ProgressDialog shares its name with the ProgressBar field, which it hides
        // inside this method.
        final ProgressDialog mProgress = new ProgressDialog(this);
        mProgress.setMessage("Unjoining Ride...");
        mProgress.show();
        StringRequest strReq1 = new StringRequest(Request.Method.POST, urlSearch, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the reply is handled, so it closes even if
                // ReturnFrmJson throws.
                mProgress.dismiss();
                try {
                    ReturnFrmJson(response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                try {
                    // A VolleyError with a message is shown as a toast; one without a message is
                    // only printed.
                    if (error.getMessage() != null)
                        Toast.makeText(AllAnywhere_ListView.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        System.out.println("Error: " + error.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("pool_id", mPoolId);
                map.put("user_id", mUserId);
                return checkParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        // With a retry limit of -1 Volley's retry check fails after the first attempt, so the
        // unjoin request is sent once and never repeated.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq1.setRetryPolicy(policy);
        // Adding request to request queue

        strReq1.setTag(this);
        mQueue.add(strReq1);
    }

    /**
     * Posts the user ID to the points URL; getUserPoints parses the reply and caches the values in
     * preferences. onResume calls it when online, so the cache is refreshed whenever the screen
     * comes back.
     */
    public void getPointsDetails(final String urlSearch) {
        StringRequest strReq1 = new StringRequest(Request.Method.POST, urlSearch, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Getting Address List", response);

                try {
                    new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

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
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", mUserId);
                return checkParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        // Points requests use Volley's default retry count and backoff with the shared timeout.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq1.setRetryPolicy(policy);
        // Adding request to request queue

        strReq1.setTag(this);
        mQueue.add(strReq1);
    }

    /**
     * Shows a yes/no dialog saying the balance is too low; yes opens Activity_To_Fragment with
     * Redirection 'Recharge', no just closes it. The balance is re-read from the preference keyed
     * '0'; if that is missing or not a whole number, parseInt throws and the previous
     * mAvailablePoints is shown, for example 12 left by a join click that read '12.5'.
     */
    @Override
    public void showRechargeDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = (TextView) dialog.findViewById(R.id.text);


        try {
            mPointsAvalable = RAPreferenceManager.getString("0", this);
            mAvailablePoints = Integer.parseInt(mPointsAvalable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");


        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

        dialogButtonYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllAnywhere_ListView.this, Activity_To_Fragment.class);
                intent.putExtra("Redirection", "Recharge");
                startActivity(intent);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        dialogButtonNo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Offers an invite over WhatsApp, a cancel option and, for group rides, the group member list.
     * The member option is visible only when mGroupId is non-null and not 'PUBLIC' in any case;
     * the adapter's invite button sets mGroupId from the ride's pool scope.
     */
    @Override
    public void showInviteDialog(final String from) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_invite);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        FrameLayout whatsAppLayout = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
        FrameLayout cancelLayout = (FrameLayout) dialog.findViewById(R.id.tableLayout2);
        FrameLayout groupLayout = (FrameLayout) dialog.findViewById(R.id.tableLayout3);
        FrameLayout groupMemberLayout = (FrameLayout) dialog.findViewById(R.id.mGroupMemberLayout);

        try {
            if (mGroupId != null && !mGroupId.equalsIgnoreCase("PUBLIC")) {
                groupMemberLayout.setVisibility(View.VISIBLE);
            } else {
                groupMemberLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            groupMemberLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // WhatsApp_Invite comes from MethodUtility and receives the same 'from' value the
                // dialog was opened with.
                WhatsApp_Invite(from);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        groupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllAnywhere_ListView.this, GroupMemberList.class);
                intent.putExtra("groupid", mGroupId);
                // GroupMemberList starts for a result with REQUEST_CODE 1, a code onActivityResult
                // does not act on.
                startActivityForResult(intent, REQUEST_CODE);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Parses the points reply on a pool thread and caches it: available points under the
     * preference key '0' and the maximum under 'maximum_pints'. Each value is stored only when the
     * reply has data, then read back from preferences, so the fields reflect the cache rather than
     * the raw reply.
     */
    public class getUserPoints extends AsyncTask<String, String, String> {

        private PointsData mUserPointsDetails;
        private String mPointsAvalable;
        private String mPointsEarned;
        private String mPointsUsed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... datas) {
            String json = datas[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp = null;
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(json);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // A failed parse leaves mUserPointsDetails null, and the block below then writes
                // nothing.
                mUserPointsDetails = mapper.readValue(jp, PointsData.class);

            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (jp != null) {
                    try {
                        jp.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                if (mUserPointsDetails != null && mUserPointsDetails.getData() != null) {
                    try {
                        // String.valueOf always returns a non-null string, so this put runs
                        // whenever getData is present; for example a value 25 is cached as '25'.
                        mPointsAvalable = String.valueOf(mUserPointsDetails.getData().getPointsAvailable());
                        if (mPointsAvalable != null)
                            RAPreferenceManager.putString("0", mPointsAvalable, AllAnywhere_ListView.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mPointsAvalable = RAPreferenceManager.getString("0", AllAnywhere_ListView.this);
                        // mAvailablePoints is written from this pool thread. A cached value that
                        // is not a whole number, such as '12.5', makes parseInt throw and keeps
                        // the old count.
                        mAvailablePoints = Integer.parseInt(mPointsAvalable);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A null maximum in the reply keeps the previously cached one, which is
                        // then read back.
                        mMaxAllowedPoints = mUserPointsDetails.getData().getMaxAllowedPoints();
                        if (mMaxAllowedPoints != null) {
                            RAPreferenceManager.putString("maximum_pints", mMaxAllowedPoints, AllAnywhere_ListView.this);
                        }
                        mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", AllAnywhere_ListView.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Earned and used points are kept only in this task's own fields.
                        mPointsEarned = String.valueOf(mUserPointsDetails.getData().getPointsEarned());
                        mPointsUsed = String.valueOf(mUserPointsDetails.getData().getPointsUsed());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    /**
     * Binds each Pool_Datum in the shared data list to a ride card. It chooses the buttons and
     * labels from the ride's owner, status, vehicle and cost fields, and wires each button to act
     * on the ride at the position it was bound to.
     */
    public class ExistingRides_Adapter extends BaseAdapter {
        private String mSeatLeft;
        private final Activity activity;
        public ImageLoader imageLoader;
        ImageLoaderConfiguration config;
        int resId;

        public int count;
        private String mRidesDateNew;
        private String mRidesDate;


        /**
         * Points the activity's data field at the given list, which getCount, getItem and every
         * click handler then read, and refreshes mUserId, which getView compares with owner IDs.
         */
        public ExistingRides_Adapter(Activity a, int resX, ArrayList<Pool_Datum> ArrayList) {
            activity = a;
            resId = resX;
            data = ArrayList;
            mUserId = RAPreferenceManager.getString("user_id", a);

        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            return data.size();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItem(int)
         */
        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * Holds the views of one inflated card so a recycled row skips the findViewById calls; it
         * is stored as the card's tag.
         */
        public class ViewHolder {
            TextView time, date, duration, distance, distance_unit, duration_unit, deviceId, regNo, seat, ownerId, name, ownerFbid;
            TextView gender, poolType, poolId, source, dest, srcLat, srcLon, destLat, destLon, costtype;
            TextView vehType, capacity, vehName, cost, joinedMember, percnt_dis;
            TextView via;
            ImageView lines, VehImg, SeatLeftImg, joinedMemberImg;
            ImageView phone_logo, email_logo;
            View did, fare_view, did1;
            RelativeLayout color;
            TextView cost_main, cost1;
            ImageView hand_icon;
            TextView mname;
            TextView txtPoolId;
            LinearLayout mMemberLayout;
            TextView mLayout;
            FrameLayout ratingpoint, trusted;
            TextView rate;
            TextView cmpnyname;
            ImageView profileimage;
            TextView groupImg1;
            RelativeLayout search_imgVeh_layout;
            ImageView plusOrange, imageowner1, fare_img;
            CardView card_view;
            TextView btn_offer, btn_join, btn_cancel, btn_reject, btn_accept, btn_unjoin, viewDetails, btn_invite, btn_cancelsent, btn_approval;
            TextView mPool_Status;
            RelativeLayout layoutseat;
            TextView textview;

            ImageView userImg;


        }

        // create a new view for each item in the list.
        public View getView(final int position, View convertView, ViewGroup parent) {


            // Reuses convertView when given, otherwise inflates resId and fills a new ViewHolder.
            // Every listener below captures pos, so it acts on this row even after mExploreList
            // has moved on to another one.
            final int pos = position;
            final ViewHolder holder;

            View vi = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                try {
                    vi = inflater.inflate(resId, null);
                } catch (Exception E) {
                }
                holder = new ViewHolder();

                holder.btn_join = (TextView) vi.findViewById(R.id.btn_join);
                holder.btn_cancel = (TextView) vi.findViewById(R.id.btn_cancel);
                holder.btn_cancelsent = (TextView) vi.findViewById(R.id.btn_cancelsent);
                holder.mMemberLayout = (LinearLayout) vi.findViewById(R.id.memlyt);
                holder.btn_offer = (TextView) vi.findViewById(R.id.btn_offer);
                holder.btn_invite = (TextView) vi.findViewById(R.id.btn_invite);
                holder.btn_unjoin = (TextView) vi.findViewById(R.id.btn_unjoin);
                holder.poolId = (TextView) vi.findViewById(R.id.search_poolid);
                holder.gender = (TextView) vi.findViewById(R.id.search_ownergender);
                holder.regNo = (TextView) vi.findViewById(R.id.search_regno);
                holder.date = (TextView) vi.findViewById(R.id.search_date);
                holder.time = (TextView) vi.findViewById(R.id.search_time);
                holder.poolType = (TextView) vi.findViewById(R.id.search_pooltype);
                holder.deviceId = (TextView) vi.findViewById(R.id.search_deviceid);
                holder.name = (TextView) vi.findViewById(R.id.search_name);
                holder.vehType = (TextView) vi.findViewById(R.id.search_vehtype);
                holder.capacity = (TextView) vi.findViewById(R.id.search_vehcap);
                holder.vehName = (TextView) vi.findViewById(R.id.search_vehname);
                holder.via = (TextView) vi.findViewById(R.id.via_txt);
                holder.seat = (TextView) vi.findViewById(R.id.search_personCount);
                holder.source = (TextView) vi.findViewById(R.id.search_from);
                holder.dest = (TextView) vi.findViewById(R.id.search_to);

                holder.VehImg = (ImageView) vi.findViewById(R.id.search_imgVeh);
                holder.SeatLeftImg = (ImageView) vi.findViewById(R.id.search_imgNoPerson);

                holder.joinedMemberImg = (ImageView) vi.findViewById(R.id.search_imgNoPerson11);
                holder.joinedMember = (TextView) vi.findViewById(R.id.search_personCount11);

                holder.cost = (TextView) vi.findViewById(R.id.search_cost);

                holder.fare_view = vi.findViewById(R.id.fare_view);
                holder.fare_img = (ImageView) vi.findViewById(R.id.fare_img);
                holder.srcLat = (TextView) vi.findViewById(R.id.search_srclat);
                holder.srcLon = (TextView) vi.findViewById(R.id.search_srclon);
                holder.destLat = (TextView) vi.findViewById(R.id.search_destlat);
                holder.destLon = (TextView) vi.findViewById(R.id.search_destlon);
                holder.ownerFbid = (TextView) vi.findViewById(R.id.owner_fbid);
                holder.color = (RelativeLayout) vi.findViewById(R.id.color);
                holder.cost_main = (TextView) vi.findViewById(R.id.search_cost_main);
                holder.cost1 = (TextView) vi.findViewById(R.id.search_cost1);
                holder.hand_icon = (ImageView) vi.findViewById(R.id.get_ride_icon);
                holder.mname = (TextView) vi.findViewById(R.id.mname);
                holder.txtPoolId = (TextView) vi.findViewById(R.id.txt_PoolId);


                holder.ratingpoint = (FrameLayout) vi.findViewById(R.id.ratingpoint);
                holder.trusted = (FrameLayout) vi.findViewById(R.id.trusted);

                holder.rate = (TextView) vi.findViewById(R.id.rate);
                holder.cmpnyname = (TextView) vi.findViewById(R.id.cmpnyname);
                holder.did1 = (View) vi.findViewById(R.id.did1);
                holder.viewDetails = (TextView) vi.findViewById(R.id.viewdetails);
                holder.plusOrange = (ImageView) vi.findViewById(R.id.plusOrange);
                holder.layoutseat = (RelativeLayout) vi.findViewById(R.id.seat_layout);
                holder.imageowner1 = (ImageView) vi.findViewById(R.id.imageowner1);
                holder.groupImg1 = (TextView) vi.findViewById(R.id.groupImg1);
                holder.card_view = (CardView) vi.findViewById(R.id.card_view);
                holder.search_imgVeh_layout = (RelativeLayout) vi.findViewById(R.id.search_imgVeh_layout);


                holder.mLayout = (TextView) vi.findViewById(R.id.m);
                holder.profileimage = (ImageView) vi.findViewById(R.id.profileimage);

                holder.btn_approval = (TextView) vi.findViewById(R.id.mApproval);
                holder.mPool_Status = (TextView) vi.findViewById(R.id.mPool_Status);
                holder.phone_logo = (ImageView) vi.findViewById(R.id.mobileverify);
                holder.email_logo = (ImageView) vi.findViewById(R.id.emailverify);

                // The profile image is set to the seventy_dp size in both directions once for each
                // newly inflated card.
                int heightsize = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
                int weightsize = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
                holder.profileimage.getLayoutParams().height = heightsize;
                holder.profileimage.getLayoutParams().width = weightsize;
                vi.setTag(holder);


            } else {
                holder = (ViewHolder) vi.getTag();
            }


            // Everything that varies between rides is hidden first, because a recycled card still
            // carries the visibility it had for the ride it showed before.
            holder.profileimage.setVisibility(View.GONE);
            holder.joinedMemberImg.setVisibility(View.GONE);
            holder.btn_invite.setVisibility(View.GONE);
            holder.btn_join.setVisibility(View.GONE);
            holder.btn_offer.setVisibility(View.GONE);
            holder.btn_cancel.setVisibility(View.GONE);
            holder.btn_cancelsent.setVisibility(View.GONE);
            holder.mPool_Status.setVisibility(View.GONE);
            holder.btn_unjoin.setVisibility(View.GONE);
            holder.search_imgVeh_layout.setVisibility(View.GONE);
            holder.layoutseat.setVisibility(View.GONE);
            holder.hand_icon.setVisibility(View.GONE);
            holder.groupImg1.setVisibility(View.GONE);
            holder.cost.setVisibility(View.GONE);
            holder.cost1.setVisibility(View.GONE);
            holder.fare_img.setVisibility(View.GONE);
            holder.fare_view.setVisibility(View.GONE);


            // mPoolId and mCost are refreshed for every bound row, so after a scroll they hold the
            // values of the last row drawn.
            mExploreList = data.get(position);
            mPoolId = mExploreList.getPoolId();
            mCost = mExploreList.getCost();
            try {
                mRidesDate = mExploreList.getPoolStartDate();

                // Removes any run of four digits, so '05 Mar <year>' becomes '05 Mar ' for
                // display; a null start date throws here, is caught, and mRidesDateNew keeps its
                // earlier value.
                mRidesDateNew = mRidesDate.replaceAll("\\d{4}", "");
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }


            try {
                String profilepicStatus = mExploreList.getOwnerDetail().getProfilepicStatus();
                String profilePicUrl = mExploreList.getOwnerDetail().getProfilepicUrl();

                // Status '1' with a URL shows the profile picture from the storage bucket; status
                // '0' with a URL loads that URL as given into the owner image; anything else shows
                // the placeholder.
                if (profilepicStatus != null && profilepicStatus.equals("1") && profilePicUrl != null && !profilePicUrl.equals("")) {
                    holder.imageowner1.setVisibility(View.GONE);
                    holder.profileimage.setVisibility(View.VISIBLE);
                    holder.joinedMemberImg.setVisibility(View.GONE);

                    // Backslashes are stripped before the path is joined to the bucket base URL;
                    // for example 'users\/a.jpg' becomes 'users/a.jpg'.
                    profilePicUrl = profilePicUrl.replace("\\", "");

                    Glide.with(AllAnywhere_ListView.this).load(CHTTPAddress.S3BUCKET_URL + profilePicUrl).into(holder.profileimage);

                } else if (profilepicStatus != null && profilepicStatus.equals("0") && profilePicUrl != null && !profilePicUrl.equals("")) {
                    holder.joinedMemberImg.setVisibility(View.GONE);
                    holder.profileimage.setVisibility(View.GONE);
                    holder.imageowner1.setVisibility(View.VISIBLE);

                    Glide.with(AllAnywhere_ListView.this).load(profilePicUrl).into(holder.imageowner1);

                } else {
                    holder.imageowner1.setVisibility(View.GONE);
                    holder.profileimage.setVisibility(View.GONE);
                    holder.joinedMemberImg.setVisibility(View.VISIBLE);
                    holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);

                }
            } catch (Exception e) {
                holder.imageowner1.setVisibility(View.GONE);
                holder.profileimage.setVisibility(View.GONE);
                holder.joinedMemberImg.setVisibility(View.VISIBLE);
                holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
            }


            try {
                // Shows joined members plus one, for example '2' gives '(3)', while null or '0'
                // shows '(1)'; non-numeric text throws and is only logged.
                if(mExploreList.getJoinedMembers()!=null && !mExploreList.getJoinedMembers().equals("0")) {
                    int count = Integer.parseInt(mExploreList.getJoinedMembers())+1;
                    holder.joinedMember.setText("(" + count + ")");
                }else {
                    holder.joinedMember.setText("(1)");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The owner's company is shown only when it is non-empty.
                if (mExploreList.getOwnerDetail().getCurrent_Company() != null && !mExploreList.getOwnerDetail().getCurrent_Company().equals("")) {
                    holder.cmpnyname.setText(mExploreList.getOwnerDetail().getCurrent_Company());
                    holder.cmpnyname.setVisibility(View.VISIBLE);
                } else {
                    holder.cmpnyname.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
                // The trusted badge shows only when the owner's CC status is exactly '1'.
                String mUserStatus = mExploreList.getOwnerDetail().getCcStatus();
                if (mUserStatus != null && mUserStatus.equals("1")) {

                    holder.trusted.setVisibility(View.VISIBLE);
                } else {
                    holder.trusted.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {

                // The rating badge is hidden for null, the text 'null' or '0.0', and otherwise
                // shows the rating text as sent.
                if (mExploreList.getUserRating() != null && !(mExploreList.getUserRating().equals("null")) && !(mExploreList.getUserRating().equals("0.0"))) {
                    holder.ratingpoint.setVisibility(View.VISIBLE);

                    holder.rate.setText(mExploreList.getUserRating());
                } else {
                    holder.ratingpoint.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                holder.cost.setVisibility(View.VISIBLE);
                holder.cost1.setVisibility(View.GONE);
                holder.cost_main.setVisibility(View.GONE);


                // A priced ride needs a cost type that is not empty or 'null' and a cost other
                // than '0'. Without a vehicle user the card still reads as free; with one the cost
                // shows in the rupee font as points per kilometre, for example cost '2' gives '2
                // pts/km'.
                if (mExploreList.getCostType() != null && !mExploreList.getCostType().equals("")&& !mExploreList.getCostType().equals("null")&&!mExploreList.getCost().equals("0")) {
                    if (mExploreList.getVehUserId() == null) {
                        holder.fare_view.setVisibility(View.VISIBLE);
                        holder.fare_img.setVisibility(View.VISIBLE);
                        holder.cost.setText(mFreeOfCost);
                    } else {
                        // The rupee font is loaded from assets on every bind of a priced card.
                        Typeface face = Typeface.createFromAsset(getApplicationContext()
                                .getAssets(),
                                "Fonts/Rupee_Foradian.ttf");

                        holder.cost.setTypeface(face);
                        holder.fare_view.setVisibility(View.VISIBLE);
                        holder.fare_img.setVisibility(View.VISIBLE);
                        holder.cost.setText(mExploreList.getCost()+" pts/km");
                    }
                } else if (mExploreList.getRideType() != null && mExploreList.getRideType().equals("N")) {
                    if (mExploreList.getVehUserId() == null) {
                        holder.cost.setVisibility(View.GONE);
                        holder.fare_img.setVisibility(View.GONE);
                        holder.fare_view.setVisibility(View.GONE);
                    } else {

                        holder.cost.setText(mFreeOfCost);
                    }
                } else {
                    holder.fare_view.setVisibility(View.VISIBLE);
                    holder.fare_img.setVisibility(View.VISIBLE);
                    holder.cost.setText(mFreeOfCost);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The card shows 'Today ' when the start date equals today's date formatted as 'dd
                // MMM yyyy' in English; otherwise it shows the year-stripped date, or the raw date
                // if no stripped date has been made yet.
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                String formattedDate = df.format(c);

                if (mExploreList.getPoolStartDate().equals(formattedDate)) {
                    String mToday = "Today ";
                    holder.date.setText(mToday);
                } else if (mRidesDateNew != null) {
                    holder.date.setText(mRidesDateNew);
                } else {
                    holder.date.setText(mExploreList.getPoolStartDate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Plain texts are copied from the ride; pool ID goes into a text view as well as
                // into mPoolId.
                holder.time.setText(mExploreList.getPoolStartTime());

                holder.via.setText(mExploreList.getVia());
                holder.seat.setText(mExploreList.getSeatLeft());
                holder.source.setText(mExploreList.getFromLocation());
                holder.dest.setText(mExploreList.getToLocation());
                holder.mname.setText(mExploreList.getOwnerDetail().getFirstName());
                holder.txtPoolId.setText(mExploreList.getPoolId());

                // Three exclusive layouts follow: the user owns the ride; the user has joined and
                // been accepted (pool status 'J', request 'A'); or neither. mUserId has equals
                // called on it, so a null value throws into the catch below and the card keeps its
                // reset state.
                if (mExploreList.getOwnerId() != null && mUserId.equals(mExploreList.getOwnerId())) {
                    try {
                        // The approval button appears for the owner only when the pending member
                        // count is present and is neither '0' nor empty.
                        if (mExploreList.getOwnerId() != null && mExploreList.getOwnerId().equals(mUserId) && mExploreList.getPoolPendingMembers() != null && !mExploreList.getPoolPendingMembers().equals("0") && !mExploreList.getPoolPendingMembers().equals("")) {
                            holder.btn_approval.setVisibility(View.VISIBLE);

                        } else {
                            holder.btn_approval.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.btn_invite.setVisibility(View.VISIBLE);
                    // For ride type 'N' the owner sees the hand icon instead of the seat layout;
                    // other types show the seat and vehicle layouts.
                    if (mExploreList.getRideType().equalsIgnoreCase("N")) {
                        holder.layoutseat.setVisibility(View.GONE);
                        holder.hand_icon.setVisibility(View.VISIBLE);

                    } else {
                        holder.layoutseat.setVisibility(View.VISIBLE);
                        holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
                        holder.hand_icon.setVisibility(View.GONE);

                    }
                    holder.mMemberLayout.setVisibility(View.VISIBLE);

                    holder.mPool_Status.setVisibility(View.GONE);
                } else if (mExploreList.getPoolStatus() != null && mExploreList.getPoolStatus().equals("J") && mExploreList.getRequestedStatus() != null && mExploreList.getRequestedStatus().equals("A")) {

                    // An accepted member can unjoin unless the current status is 's', 'b' or 'c'.
                    if (mExploreList.getCurrentStatus() != null && (mExploreList.getCurrentStatus().equals("s") || mExploreList.getCurrentStatus().equals("b") || mExploreList.getCurrentStatus().equals("c"))) {
                        holder.btn_unjoin.setVisibility(View.GONE);
                    } else {
                        holder.btn_unjoin.setVisibility(View.VISIBLE);
                    }

                    holder.mMemberLayout.setVisibility(View.VISIBLE);
                    holder.btn_approval.setVisibility(View.GONE);
                } else {
                    // A request pending with both statuses 'P', or both 'F', compared without
                    // case, shows a status label instead of buttons: 'F' reads awaiting your
                    // approval and 'P' awaiting owner approval.
                    if (mExploreList.getPoolStatus() != null && (mExploreList.getPoolStatus().equalsIgnoreCase("P") && mExploreList.getRequestedStatus() != null && mExploreList.getRequestedStatus().equalsIgnoreCase("P"))
                            || (mExploreList.getPoolStatus() != null && mExploreList.getPoolStatus().equalsIgnoreCase("F") && mExploreList.getRequestedStatus() != null && mExploreList.getRequestedStatus().equalsIgnoreCase("F"))) {
                        holder.btn_cancelsent.setVisibility(View.GONE);
                        holder.mPool_Status.setVisibility(View.VISIBLE);
                        holder.mMemberLayout.setVisibility(View.GONE);
                        if (mExploreList.getRideType() != null && mExploreList.getRideType().equalsIgnoreCase("N")) {

                            holder.hand_icon.setVisibility(View.VISIBLE);
                        }
                        if (mExploreList.getPoolStatus().equalsIgnoreCase("F")) {
                            holder.mPool_Status.setText(R.string.awaiting_your_approval);

                        } else {
                            holder.mPool_Status.setText(R.string.awating_owner_approval);
                        }
                        holder.btn_approval.setVisibility(View.GONE);
                    } else {
                        // Otherwise the user may join. Rides with no vehicle model also offer a
                        // vehicle and hide all cost views; rides with a model show the vehicle and
                        // seat layouts.
                        if (mExploreList.getVehicleModel() == null) {
                            holder.btn_join.setVisibility(View.VISIBLE);
                            holder.btn_offer.setVisibility(View.VISIBLE);
                            holder.fare_img.setVisibility(View.GONE);
                            holder.fare_view.setVisibility(View.GONE);
                            holder.cost.setVisibility(View.GONE);
                            holder.cost1.setVisibility(View.GONE);
                            holder.cost_main.setVisibility(View.GONE);
                            holder.hand_icon.setVisibility(View.VISIBLE);
                            holder.mMemberLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
                            holder.btn_join.setVisibility(View.VISIBLE);
                            holder.layoutseat.setVisibility(View.VISIBLE);
                            holder.hand_icon.setVisibility(View.GONE);
                            holder.mMemberLayout.setVisibility(View.VISIBLE);

                        }
                        holder.mPool_Status.setVisibility(View.GONE);
                        holder.btn_approval.setVisibility(View.GONE);
                        holder.groupImg1.setVisibility(View.GONE);


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-null vehicle type then shows the vehicle and seat layouts and hides the hand
            // icon, overriding the choices above. The icon comes from the first substring matched
            // in lower case, in the order cab, car, bike, auto, tempo, suv, bus; for example 'SUV'
            // gives suv_grey, and an unmatched type keeps the recycled card's icon.
            if (mExploreList.getVehicleType() != null) {
                holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
                holder.layoutseat.setVisibility(View.VISIBLE);
                holder.hand_icon.setVisibility(View.GONE);

                if (mExploreList.getVehicleType().toLowerCase().contains("cab")) {

                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cab_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("car")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.car_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("bike")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bike_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("auto")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.auto_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("tempo")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.van_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("suv")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.suv_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                } else if (mExploreList.getVehicleType().toLowerCase().contains("bus")) {
                    Bitmap cabBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grey);
                    holder.VehImg.setImageBitmap(cabBitmap);
                }

            }

            holder.btn_unjoin.setTag(position);
            holder.btn_unjoin.setOnClickListener(new View.OnClickListener() {
                private boolean isInternetPresent1 = false;
                private ConnectionDetector cd1;
                private Dialog dialog;
                private TextView dialogButtonyes;
                private TextView dialogButtonno;
                private TextView text;

                @Override
                public void onClick(View v) {

                    // The click re-reads the ride at pos, and the dialog only opens when online.
                    mExploreList = data.get(pos);
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        dialog = new Dialog(AllAnywhere_ListView.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom);
                        text = (TextView) dialog.findViewById(R.id.text);
                        text.setText("Would you really like to unjoin this ride?");
                        dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                        dialogButtonyes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(getApplicationContext());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    alertInternet();
                                } else {

                                    dialog.dismiss();

                                    // The progress bar shown here is hidden when the refreshed
                                    // search finishes or fails.
                                    mProgress.setVisibility(View.VISIBLE);
                                    mExploreList = data.get(pos);
                                    // mPoolId is set before unjoinNeededRide because that request
                                    // reads it when building its body.
                                    mPoolId = mExploreList.getPoolId();

                                    mVehUserId = mExploreList.getVehUserId();
                                    mCreator = mExploreList.getCreatedBy();
                                    // If the user is the vehicle user or the creator, the ride is
                                    // deleted through RideDetailServices with DeletePool; if
                                    // someone else created it, the user leaves through
                                    // unjoinNeededRide. A null creator takes the delete path too.
                                    if (mVehUserId != null && mVehUserId.equalsIgnoreCase(mUserId)) {
                                        Intent intent = new Intent(AllAnywhere_ListView.this, RideDetailServices.class);
                                        intent.putExtra("poolid", mPoolId);
                                        intent.putExtra("url", DeletePool);
                                        intent.putExtra("deletekey", "key");
                                        startService(intent);
                                    } else if (mCreator != null && !mCreator.equals(mUserId)) {
                                        unjoinNeededRide(CHTTPAddress.URL_POOL_UNJOIN);
                                    } else {
                                        Intent intent = new Intent(AllAnywhere_ListView.this, RideDetailServices.class);
                                        intent.putExtra("poolid", mPoolId);
                                        intent.putExtra("url", DeletePool);
                                        intent.putExtra("deletekey", "key");
                                        startService(intent);

                                    }
                                }
                            }
                        });
                        dialogButtonno.setOnClickListener(new View.OnClickListener() {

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

                }
            });


            holder.btn_cancelsent.setTag(position);


            // Cancels the user's sent join request by starting ExploreRideService with request
            // type 'JR', service call 'cancelSent' and keyspnrselected 'All', the same key the
            // broadcast receiver reads back.
            holder.btn_cancelsent.setOnClickListener(new View.OnClickListener() {
                private String mRequestType;
                private boolean isInternetPresent1 = false;
                private ConnectionDetector cd1;


                @Override
                public void onClick(View v) {
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        final Dialog dialog = new Dialog(AllAnywhere_ListView.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom);
                        TextView text = (TextView) dialog.findViewById(R.id.text);
                        text.setText("Would you really like to cancel this sent request?");
                        TextView dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        TextView dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);

                        dialogButtonyes.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(getApplicationContext());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    alertInternet();
                                } else {
                                    mExploreList = data.get(pos);
                                    mPoolId = mExploreList.getPoolId();
                                    mRequestType = "JR";
                                    mServiceCall = "cancelSent";
                                    mSpinnerSelected = "All";
                                    Intent intent = new Intent(AllAnywhere_ListView.this, ExploreRideService.class);
                                    intent.putExtra("url", CancelSentRequest);
                                    intent.putExtra("poolid", mPoolId);
                                    intent.putExtra("userid", mUserId);
                                    intent.putExtra("reqtype", mRequestType);
                                    intent.putExtra("serviceCall", mServiceCall);
                                    intent.putExtra("keyspnrselected", mSpinnerSelected);

                                    activity.startService(intent);

                                    dialog.dismiss();
                                }
                            }
                        });
                        dialogButtonno.setOnClickListener(new View.OnClickListener() {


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
                }
            });

            holder.btn_cancel.setTag(position);
            // This button asks to unjoin and starts TaxiUnjoinService with the pool ID, cost, pool
            // category and URL_UNJOINTAXI.
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                private boolean isInternetPresent1 = false;
                private ConnectionDetector cd1;
                private Dialog dialog;
                private TextView dialogButtonyes;
                private TextView dialogButtonno;
                private TextView text;

                @Override
                public void onClick(View v) {
                    mSpinnerSelected = "All";
                    mExploreList = data.get(pos);
                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {

                        dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom);
                        text = (TextView) dialog.findViewById(R.id.text);
                        text.setText("Would you really like to unjoin this ride?");
                        dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);

                        dialogButtonyes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(activity);
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    alertInternet();
                                } else {
                                    dialog.dismiss();
                                    // The shared pDialog is replaced with a 'Sending...' dialog,
                                    // which the ReturnFrmJson branches that call pDialog.dismiss
                                    // close when the reply arrives.
                                    pDialog = new ProgressDialog(AllAnywhere_ListView.this);
                                    pDialog.setMessage("Sending...");
                                    pDialog.setIndeterminate(false);
                                    pDialog.setCancelable(true);
                                    pDialog.show();

                                    mExploreList = data.get(pos);
                                    Intent intent = new Intent(AllAnywhere_ListView.this, TaxiUnjoinService.class);
                                    intent.putExtra("mUserid", RAPreferenceManager.getString("user_id", AllAnywhere_ListView.this));
                                    intent.putExtra("poolid", mExploreList.getPoolId());
                                    intent.putExtra("cost", mExploreList.getCost());
                                    intent.putExtra("keyOffer", mExploreList.getPoolCategory());
                                    intent.putExtra("url", URL_UNJOINTAXI);
                                    intent.putExtra("keyspnrselected", mSpinnerSelected);
                                    startService(intent);


                                }
                            }
                        });


                        dialogButtonno.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(activity);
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
            });
            holder.btn_join.setTag(position);
            holder.btn_join.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Join re-reads the ride at pos and sets mPoolId and the spinner key before
                    // checking connectivity.
                    mExploreList = data.get(pos);
                    mSpinnerSelected = "All";
                    mPoolId = mExploreList.getPoolId();

                    ConnectionDetector connectionDetector = new ConnectionDetector(activity);
                    if (!connectionDetector.isConnectingToInternet()) {
                        alertInternet();
                    } else {

                        mSeatLeft = mExploreList.getSeatLeft();
                        // A ride whose seats-left text is '0' cannot be joined and shows the
                        // occupied message.
                        if (mSeatLeft != null && (mSeatLeft.equals(0) || mSeatLeft.equals("0"))) {
                            showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);


                        } else {

                            try {
                                // Available points are parsed as a double and truncated, for
                                // example '12.5' gives 12; a missing or unreadable value throws
                                // and keeps the last count.
                                mPointsAvalable = RAPreferenceManager.getString("0", AllAnywhere_ListView.this);
                                mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", AllAnywhere_ListView.this);
                                double availablePoints = Double.parseDouble(mPointsAvalable);
                                mAvailablePoints = (int) availablePoints;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                mCost = mExploreList.getCost();

                                // A missing cost, or the text 'null', counts as zero points per
                                // kilometre.
                                if (mCost == null || mCost.equals("null")) {
                                    mCost = "0";
                                }

                                mDistance = mExploreList.getDistance();

                                mTotalDist = "0";
                                if (mDistance != null && !mDistance.equals("null")) {
                                    mTotalDist = mDistance.trim();
                                    // Distance text is reduced to kilometres: '1500 m' has no 'km'
                                    // and ends in 'm', so it becomes 1500 / 1000 = '1.5'. '12.3
                                    // km' loses 'km' and becomes '12.3 ', which parseDouble
                                    // accepts because it ignores surrounding spaces.
                                    if (!mTotalDist.contains("km") && mTotalDist.endsWith("m")) {
                                        mTotalDist = String.valueOf(Double.parseDouble(mTotalDist.replaceAll("m", "").trim()) / 1000);
                                    }
                                    mTotalDist = mTotalDist.replaceAll("km", "");
                                    mTotalDist = mTotalDist.replaceAll("m", "");
                                }

                                double final_distance = Double.parseDouble(mTotalDist);
                                double final_cost = Double.parseDouble(mCost);

                                // For example 1.5 km at cost '2' gives a ride cost of 3.0 points.
                                // If a parse above throws, mRideCost and mUserPoints keep the
                                // values from the previous click.
                                mRideCost = final_distance * final_cost;
                                mUserPoints = mAvailablePoints;

                                double afterRidePoints = mUserPoints - mRideCost;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // An empty or missing maximum counts as 0, so Double.parseDouble below
                            // does not receive an empty string; a decimal maximum such as "20.5"
                            // parses there too.
                            if (mMaxAllowedPoints == null || mMaxAllowedPoints.equals("")) {
                                mMaxAllowedPoints = "0";
                            }

                            // Join goes ahead when balance plus allowed maximum covers the cost:
                            // 12 points with maximum '0' against 3.0 passes, while 2 points with
                            // maximum '0' against 3.0 opens the recharge dialog.
                            if ((mUserPoints + Double.parseDouble(mMaxAllowedPoints)) < mRideCost) {
                                showRechargeDialog();
                            } else {

                                // JoinMap gets the route ends, coordinates, pool ID, cost, cost
                                // type, pool category, waypoints and via text of the clicked ride.
                                Intent intent = new Intent(AllAnywhere_ListView.this, JoinMap.class);

                                intent.putExtra("source_location", mExploreList.getFromLocation());
                                intent.putExtra("desc_location", mExploreList.getToLocation());
                                intent.putExtra("Src_Lat", mExploreList.getFromLatitude());
                                intent.putExtra("Src_Lon", mExploreList.getFromLongitude());
                                intent.putExtra("Dest_Lat", mExploreList.getToLatitude());
                                intent.putExtra("Dest_Lon", mExploreList.getToLongitude());

                                intent.putExtra("poolid", mExploreList.getPoolId());
                                intent.putExtra("keyspnrselected", mSpinnerSelected);
                                intent.putExtra("serviceCall", mServiceCall);
                                intent.putExtra("cost", mExploreList.getCost());
                                intent.putExtra("costtype", mExploreList.getCostType());
                                intent.putExtra("pool_category", mExploreList.getPoolCategory());
                                intent.putExtra("waypoints", mExploreList.getWaypoints());
                                intent.putExtra("via", mExploreList.getVia());


                                startActivity(intent);
                                // The click is logged through setUserClick on a separate thread so
                                // it does not run on the UI thread; any failure there is ignored.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            setUserClick(UrlUserClick, "Join Button Clicked in Existing Ride", mUserId);

                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();

                            }
                        }
                    }
                }
            });
            holder.btn_offer.setTag(position);
            holder.btn_offer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mExploreList = data.get(pos);

                    ConnectionDetector connectionDetector = new ConnectionDetector(activity);
                    if (!connectionDetector.isConnectingToInternet()) {
                        alertInternet();
                    } else {
                        mSeatLeft = mExploreList.getSeatLeft();
                        // Offering a vehicle is blocked when seats left is '0' or empty; otherwise
                        // JoinMap opens with the offerkey and pick_drop_key markers, the ride's
                        // pool scope as groupId and the insurance status from the intent.
                        if (mSeatLeft != null && (mSeatLeft.equals("0") || mSeatLeft.equals(""))) {
                            showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);


                        } else {
                            Intent intent = new Intent(activity, JoinMap.class);
                            intent.putExtra("keyPoolId", mExploreList.getPoolId());
                            intent.putExtra("Src_Lat", mExploreList.getFromLatitude());
                            intent.putExtra("Src_Lon", mExploreList.getFromLongitude());
                            intent.putExtra("Dest_Lat", mExploreList.getToLatitude());
                            intent.putExtra("Dest_Lon", mExploreList.getToLongitude());
                            intent.putExtra("joinedMember",mExploreList.getJoinedMembers());
                            intent.putExtra("cost", mExploreList.getCost());
                            intent.putExtra("groupId", mExploreList.getPoolScope());
                            intent.putExtra("offerkey", "offerkey");
                            intent.putExtra("pick_drop_key", "pick_drop_key");
                            intent.putExtra("source_location", mExploreList.getFromLocation());
                            intent.putExtra("desc_location", mExploreList.getToLocation());
                            intent.putExtra("insurance_status", mInsuranceStatus);
                            intent.putExtra("pool_category",mExploreList.getPoolCategory());
                            intent.putExtra("waypoints", mExploreList.getWaypoints());
                            intent.putExtra("via", mExploreList.getVia());
                            startActivity(intent);
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, "Offer a Vehicle Button Clicked in Existing Ride", mUserId);

                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    }
                }
            });

            holder.mLayout.setTag(position);
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                private ConnectionDetector cd1;
                private boolean isInternetPresent1 = false;

                @Override
                public void onClick(View v) {
                    // Members are listed only for the owner or an accepted member, with the same
                    // test getView uses; anyone else gets a toast asking them to join first.
                    mExploreList = data.get(pos);
                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if ((mExploreList.getOwnerId() != null && mUserId.equals(mExploreList.getOwnerId())) || (mExploreList.getPoolStatus() != null && mExploreList.getPoolStatus().equals("J") && mExploreList.getRequestedStatus() != null && mExploreList.getRequestedStatus().equals("A"))) {
                            Intent intent = new Intent(activity, JoinedMembers.class);
                            intent.putExtra("poolid", mExploreList.getPoolId());
                            intent.putExtra("keyPage", page);
                            intent.putExtra("keyData", mStrData);
                            intent.putExtra("keyName", mEml);
                            intent.putExtra("fbid", mFbId);
                            intent.putExtra("stdate",mExploreList.getPoolStartDate());
                            intent.putExtra("sttime",mExploreList.getPoolStartTime());
                            intent.putExtra("keyexp", "keyexp");
                            intent.putExtra("keyNeedRide", "keyNeedRide");
                            startActivity(intent);
                        } else {
                            showToastMessage("Please join this ride to see the members. ", 0);

                        }


                    }


                }
            });


            holder.btn_invite.setTag(position);
            holder.btn_invite.setOnClickListener(new View.OnClickListener() {

                private boolean isInternetPresent1 = false;
                private ConnectionDetector cd1;

                @Override
                public void onClick(View v) {
                    // Invite is refused when seats left is '0'; otherwise it opens
                    // Match_Suggestion with the ride's route, time, types and coordinates.
                    mExploreList = data.get(pos);
                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mExploreList.getSeatLeft() != null && mExploreList.getSeatLeft().equals("0")) {
                            showDialogBox(mNoSeatLeftInvite, 0);
                        } else {
                            mPoolId = mExploreList.getPoolId();

                            // mGroupId is set from the ride's pool scope here, and
                            // showInviteDialog reads it to decide whether to show the group member
                            // option.
                            mGroupId = mExploreList.getPoolScope();

                            Intent intent = new Intent(AllAnywhere_ListView.this, Match_Suggestion.class);
                            // Group_ID is passed only for a pool scope other than 'PUBLIC',
                            // compared without case.
                            if (mExploreList.getPoolScope() != null && !mExploreList.getPoolScope().equalsIgnoreCase("PUBLIC")) {

                                intent.putExtra("Group_ID", mExploreList.getPoolScope());
                            }
                            intent.putExtra("From_Location", mExploreList.getFromLocation());
                            intent.putExtra("To_Location", mExploreList.getToLocation());
                            intent.putExtra("Date", mExploreList.getPoolStartDate());
                            intent.putExtra("Time", mExploreList.getPoolStartTime());
                            intent.putExtra("PoolType", mExploreList.getPoolType());
                            intent.putExtra("RideType", mExploreList.getRideType());
                            intent.putExtra("Pool_ID", mExploreList.getPoolId());
                            intent.putExtra("From_Lat", "" + mExploreList.getFromLatitude());
                            intent.putExtra("From_Lng", "" + mExploreList.getFromLongitude());
                            intent.putExtra("To_Lat", "" + mExploreList.getToLatitude());
                            intent.putExtra("To_Lng", "" + mExploreList.getToLongitude());
                            intent.putExtra("pool_category",mExploreList.getPoolCategory());

                            intent.putExtra("Second_tab", "Second_tab");
                            startActivity(intent);
                        }
                    }
                }
            });

            // Tapping the card opens RideDetail for this pool when online, after storing the pool
            // ID, vehicle registration and owner ID in the inherited fields.
            vi.setOnClickListener(new View.OnClickListener() {
                private ConnectionDetector cd1;
                private boolean isInternetPresent1;

                public void onClick(View view) {
                    mExploreList = data.get(pos);
                    mPoolId = mExploreList.getPoolId();
                    mVehRegNo = mExploreList.getVehicleRegno();
                    mOwnerId = mExploreList.getOwnerId();

                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {
                        Intent intent = new Intent(activity, RideDetail.class);
                        intent.putExtra("poolid", mExploreList.getPoolId());
                        intent.putExtra("OnBackPressKey", "OnBackPressKey");
                        startActivity(intent);
                    }
                }
            });
            return vi;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        public long getItemId(int position) {
            // Row IDs are the positions themselves, matching how getItem indexes data.
            return position;
        }
    }
}
