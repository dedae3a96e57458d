package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.RecentMapLocSQLController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses cd1, isInternetPresent1, mInternet, mUserId, mPage, alertInternet and setupSystemBars,
 * which are not declared here and come from MethodUtility or its ancestors, and registers itself
 * as the GoogleApiClient connection and failure listener, the fused location listener and the
 * map-ready callback.
 */
public class AddressMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {

    public static Activity AddressMapActivity;
    String userid, Email,fbId,code;
    TextView tvLocation;
    private FrameLayout rootLayout, search_Overlay;
    private Animation animFadein;
    private AutoCompleteTextView HomeLocation, mEditlocationyour;
    private Button PickUpLocation;
    /**
     * mHomeLocation holds the trimmed HomeLocation text at the moment confirm is pressed; mType,
     * mGroup_Location and mGroup_Category come from the launching intent's extras.
     */
    private String AddressLocation, work_name, mHomeLocation,mType,mGroup_Location, mGroup_Category;
    /**
     * Last chosen coordinates. SetAddress.onPostExecute writes the camera target here,
     * GetAddressPositionTask writes geocoded results both from its worker thread and from its
     * fallbacks, and the confirm button and InsertHomeLoaction read whichever value was written
     * last.
     */
    private double mFromLat, mFromLon;
    private GoogleApiClient googleApiClient;
    /**
     * Shared by both requestPermissions calls so that onRequestPermissionsResult recognises the
     * answer to either of them.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Zoom used only by the fallback camera moves in GetAddressPositionTask.onPostExecute; the
     * direct camera moves elsewhere use 15.
     */
    private int ZOOM_IN = 16;
    private ImageView mBtnClearTxt, cross;
    private ListView mAddressList;
    private String mHomeAddress,mSavedWorkAddres;
    /**
     * Recent searches as returned by RecentMapLocSQLController; filled once in onCreate and not
     * reloaded while the screen is open.
     */
    public String[] RecentLoc = null;
    private TextView RecentLocList, homeMessage,mHeadingTxt2, mAddressTxt, mWork_Addr;
    private CardView card2home, card3list, card2Address, card2work;
    private ProgressBar mProgressBar;
    private List<String> providers;
    /**
     * Most recent camera-driven SetAddress. Selecting an address cancels it, and
     * SetAddress.onPostExecute checks this field rather than its own task before writing text, so
     * a reverse-geocoded name is applied only while the task held here exists and is not
     * cancelled.
     */
    SetAddress add;
    /**
     * When this extra equals home_address, ignoring case and surrounding spaces, the screen is
     * titled Home Location and the confirm button saves the address as home instead of returning
     * it.
     */
    private String keysavehomeaddress;
    /**
     * Receives the Geocoder matches from GetAddressPositionTask when its direct camera move fails.
     */
    private List<Address> mHomeLocation1;
    public ProgressDialog pDialog;
    public String url = CHTTPAddress.URL_SIGNUP;
    LocationManager mLocationManager;
    /**
     * Set to true just before a text-driven camera move. The next onCameraChange sees it, skips
     * the reverse lookup that would replace the chosen text with a geocoded name, and resets it to
     * false, so one raised flag suppresses exactly one camera change.
     */
    private boolean fromTextField = false;
    static String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};
    GoogleMap googleMap;

    /*
    The instance state is only saved below API 24.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // From API 24 up super is not called, so neither view nor fragment state is written into
        // outState.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Binds views and wires every listener inside one outer try; an exception at any step is
     * printed and all later steps, including the listeners set up after it, are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_map);
        // A static reference lets other screens reach this activity. It is cleared in onDestroy.
        AddressMapActivity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The address key is the same one the confirm button writes in home-address mode, so a
        // home saved there shows up in card2home on the next visit.
        mHomeAddress = RAPreferenceManager.getString("address",
                AddressMap.this);
        mSavedWorkAddres = RAPreferenceManager.getString("work_address",
                AddressMap.this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {           // Handle back click to finish current activity
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            rootLayout = (FrameLayout) findViewById(R.id.layout_root);
            HomeLocation = (AutoCompleteTextView) findViewById(R.id.HomeLocation);
            mBtnClearTxt = (ImageView) findViewById(R.id.clear_txt_floc);
            search_Overlay = (FrameLayout) findViewById(R.id.search_Overlay);
            ImageView arrow = (ImageView) findViewById(R.id.arrow);
            PickUpLocation = (Button) findViewById(R.id.mSignUp);
            tvLocation = (TextView) findViewById(R.id.tv_location);
            mEditlocationyour = (AutoCompleteTextView) findViewById(R.id.mAddressSearch);
            mAddressList = (ListView) findViewById(R.id.address_list);
            cross = (ImageView) findViewById(R.id.cross);
            homeMessage = (TextView) findViewById(R.id.home);
            TextView home_text = (TextView) findViewById(R.id.home_text);
            card2home = (CardView) findViewById(R.id.card2home);
            card3list = (CardView) findViewById(R.id.card3list);
            card2Address = (CardView) findViewById(R.id.card2Address);
            card2work = (CardView) findViewById(R.id.card2work);
            mHeadingTxt2 = (TextView) findViewById(R.id.firstText2);
            mAddressTxt = (TextView) findViewById(R.id.home_text2);
            mWork_Addr = (TextView) findViewById(R.id.work_text2);
            RecentLocList = (TextView) findViewById(R.id.recentLoc);
            mProgressBar = (ProgressBar) findViewById(R.id.progress);
            cross.setVisibility(View.GONE);
            ClearText1(cross, mEditlocationyour);
            setupSystemBars(rootLayout, toolbar);
            // With no extras at all, none of the title, card or button setup below runs, and the
            // group and work cards keep the visibility set in the layout.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                work_name = b.getString("work_name");
                b.getString("location");
                String keyfrom = b.getString("keyFrom");
                String keyto = b.getString("keyTo");
                mType = b.getString("type");
                String keywork = b.getString("keywork");
                String keyhome = b.getString("keyhome");
                keysavehomeaddress = b.getString("home_address");
                String mGroup_Type = b.getString("Group_Type");
                mGroup_Location = b.getString("Group_Location");
                mGroup_Category = b.getString("Group_Category");
                /*
                set saved groups location and category.
                 */
                try {
                    // The group card appears only for a non-empty Group_Location; its heading
                    // comes from Group_Type, which may be null.
                    if (mGroup_Location != null && !mGroup_Location.equals("")) {
                        mAddressTxt.setText(mGroup_Location);
                        mHeadingTxt2.setText(mGroup_Type);
                        card2Address.setVisibility(View.VISIBLE);
                    } else {
                        card2Address.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The work card needs both Group_Category exactly equal to 1 and a non-empty
                    // saved work address; every other combination hides it.
                    if (mGroup_Category != null &&
                            mGroup_Category.equals("1")) {
                        if (mSavedWorkAddres != null && !mSavedWorkAddres.equals("")) {
                            mWork_Addr.setText(mSavedWorkAddres);
                            card2work.setVisibility(View.VISIBLE);
                        } else {
                            card2work.setVisibility(View.GONE);
                        }
                    } else {
                        card2work.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setupSystemBars(rootLayout, toolbar);
                // Only the first matching extra counts, in the order keyhome, keywork, keyFrom,
                // keyTo, home_address; for example an intent carrying both keyFrom and keyTo gets
                // the title From.
                if (keyhome != null) {
                    getSupportActionBar().setTitle("Home");
                    PickUpLocation.setText("save location");
                } else if (keywork != null) {
                    getSupportActionBar().setTitle("Work");
                    PickUpLocation.setText("save location");
                } else if (keyfrom != null) {
                    getSupportActionBar().setTitle("From");
                    // From and To make the confirm button fully opaque, enabled and clickable;
                    // Home and Work only relabel it and keep the state it has from the layout.
                    PickUpLocation.setAlpha((float) 1.0);
                    PickUpLocation.setEnabled(true);
                    PickUpLocation.setClickable(true);
                } else if (keyto != null) {
                    getSupportActionBar().setTitle("To");
                    PickUpLocation.setAlpha((float) 1.0);
                    PickUpLocation.setEnabled(true);
                    PickUpLocation.setClickable(true);
                } else if (keysavehomeaddress != null &&
                        keysavehomeaddress.trim().equalsIgnoreCase("home_address")) {
                    getSupportActionBar().setTitle("Home Location");
                    homeMessage.setVisibility(View.VISIBLE);
                } else
                    getSupportActionBar().setTitle(" Choose Location ");
            }
            mInternet = getString(R.string.internet);
            try {
                HomeLocation.setTextColor(ContextCompat.getColor(this,
                        android.R.color.black));
            } catch (NullPointerException ignored) {
            }
            // When Play services are unavailable only the error dialog is shown, with request code
            // 10; the map is not requested on this path, so onMapReady does not run and the
            // confirm button gets no listener.
            int resultCode = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(getBaseContext());
            if (resultCode != ConnectionResult.SUCCESS) {
                int requestCode = 10;
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
                        this, requestCode);
                dialog.show();
            } else {
                SupportMapFragment mapFragment =
                        (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                mapFragment.getMapAsync(this);

            }
            // The clear button and the HomeLocation field both open the search overlay the same
            // way: make it visible, slide it in, focus the search field and raise the keyboard.
            mBtnClearTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        search_Overlay.setVisibility(View.VISIBLE);
                        animFadein = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.trans_left_in);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.requestFocus();
                        getWindow()
                                .setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        // Posting delays showSoftInput until the focus request has been handled on
                        // the UI thread, so the keyboard attaches to the focused search field.
                        mEditlocationyour.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(mEditlocationyour,
                                        InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                        work_name = null;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            HomeLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        search_Overlay.setVisibility(View.VISIBLE);
                        animFadein = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.trans_left_in);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.requestFocus();
                        getWindow()
                                .setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        mEditlocationyour.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(mEditlocationyour,
                                        InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                        work_name = null;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            // The arrow closes the overlay: it hides the keyboard, slides the overlay out and
            // takes focus away from the search field.
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        search_Overlay.setVisibility(View.GONE);
                        animFadein = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.trans_left_out);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.clearFocus();
                        if (work_name != null) {
                        } else {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Touches that reach the overlay itself close it in the same way as the arrow;
            // returning false leaves the event unconsumed, so normal touch handling continues.
            search_Overlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        search_Overlay.setVisibility(View.GONE);
                        animFadein = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.trans_left_out);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.clearFocus();
                        if (work_name != null) {
                        } else {
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return false;
                }
            });
            // Initial cards: with a saved home address and no work_name, card2home shows that
            // address; otherwise the list card shows and the home card hides. The recent-search
            // block below may change these again.
            if (mHomeAddress != null && !mHomeAddress.equals("")) {
                if (work_name != null && !(work_name.equals(""))) {
                    card3list.setVisibility(View.VISIBLE);
                    RecentLocList.setVisibility(View.GONE);
                    card2home.setVisibility(View.GONE);
                } else {
                    card3list.setVisibility(View.GONE);
                    card2home.setVisibility(View.VISIBLE);
                    RecentLocList.setVisibility(View.GONE);
                    home_text.setText(mHomeAddress);
                }
            } else {
                card3list.setVisibility(View.VISIBLE);
                RecentLocList.setVisibility(View.GONE);
                card2home.setVisibility(View.GONE);
            }
            try {                                                                                       // Get data from the database for list of recent searched locations.
                RecentMapLocSQLController recentMapLocSQLController = new RecentMapLocSQLController(this);
                RecentLoc = recentMapLocSQLController.getRecentMapLocData();
                // Whenever the controller returns a non-null array, the list card, cross button
                // and address list are made visible before its entries are examined.
                if (RecentLoc != null && !RecentLoc.equals("")) {
                    card3list.setVisibility(View.VISIBLE);
                    RecentLocList.setVisibility(View.VISIBLE);
                    if (mHomeAddress != null && !mHomeAddress.equals(""))
                        card2home.setVisibility(View.VISIBLE);
                    cross.setVisibility(View.VISIBLE);
                    mAddressList.setVisibility(View.VISIBLE);
                    try {
                        int flagdone = -1;
                        ArrayList<String> listData = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<>();
                        // Entries are checked in order. A numeric entry clears the stored recent
                        // data through deleteRideLoc, hides the heading and stops the loop; each
                        // other entry goes into the LinkedHashSet, which drops duplicates and
                        // keeps first-seen order.
                        for (String load : RecentLoc) {
                            try {
                                // flagdone keeps the parsed number, and any value other than -1
                                // suppresses the list below. An entry that parses to -1 still
                                // clears the stored data but lets the list be built from the
                                // entries before it.
                                flagdone = Integer.parseInt(load);
                                RecentMapLocSQLController sqlController = new RecentMapLocSQLController(this);
                                sqlController.deleteRideLoc();
                                if (mHomeAddress != null && !mHomeAddress.equals("")) {
                                    card2home.setVisibility(View.VISIBLE);
                                }
                                RecentLocList.setVisibility(View.GONE);
                                break;
                            } catch (Exception e) {
                                // An entry joins the list only when a home address is saved and
                                // the entry differs from it. Example: entries Park St, Lake Rd,
                                // Park St with home Lake Rd give the single row Park St; with no
                                // home address saved, no rows are added.
                                if (mHomeAddress != null && !mHomeAddress.equals(load)) {
                                    set.add(load);
                                }
                            }
                        }
                        if (flagdone == -1) {
                            listData.addAll(set);
                            if (!listData.equals("")) {
                                CustomAdapter customAdapter = new CustomAdapter(this, R.layout.address_list_item, listData);
                                mAddressList.setAdapter(customAdapter);
                                // An empty list still gets an adapter, which clears the rows, and
                                // the Recent heading is hidden.
                                if (listData.size() == 0) {
                                    RecentLocList.setVisibility(View.GONE);
                                } else {
                                    RecentLocList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                RecentLocList.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception m) {
                        m.printStackTrace();
                    }
                } else {
                    if (mHomeAddress != null && !mHomeAddress.equals("")) {
                        card2home.setVisibility(View.VISIBLE);
                    }
                    RecentLocList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A preset work_name is searched at once. The TextWatcher is attached further down, so
            // this setText does not start a second search, and the limit here is more than two
            // trimmed characters, looser than the watcher's.
            if (work_name != null || work_name == null) {
                if (work_name != null && !work_name.equals("")) {
                    mEditlocationyour.setText(work_name);
                    GetPlaces task = new GetPlaces();
                    String searchTxt = mEditlocationyour.getText()
                            .toString();
                    if (searchTxt.trim().isEmpty()) {
                    } else {
                        // The text is passed twice because GetPlaces reads only the second
                        // argument, using it both as the search input and as the query it later
                        // compares against the current text.
                        if (searchTxt.trim().length() > 2) {
                            task.executeOnExecutor(
                                   AsyncTask.THREAD_POOL_EXECUTOR, searchTxt, searchTxt);
                            card3list.setVisibility(View.VISIBLE);
                            RecentLocList.setVisibility(View.GONE);
                            card2home.setVisibility(View.GONE);
                            cross.setVisibility(View.VISIBLE);
                            mAddressList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // from_address, to_address and Airport, in any letter case, open the search overlay as
            // soon as the screen starts.
            if (mType != null && (mType.equalsIgnoreCase("from_address") ||
                    mType.equalsIgnoreCase("to_address") || mType.equalsIgnoreCase("Airport"))) {
                try {
                    search_Overlay.setVisibility(View.VISIBLE);
                    animFadein = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.trans_left_in);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.requestFocus();
                    getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mEditlocationyour.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditlocationyour,
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                    work_name = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every change that leaves more than five characters starts a new GetPlaces; earlier
            // tasks keep running, and GetPlaces.onPostExecute drops their results once the text
            // has moved on. Example: typing abcdefg starts lookups for abcdef and for abcdefg.
            mEditlocationyour.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int arg1,
                                          int arg2, int arg3) {
                    GetPlaces task = new GetPlaces();
                    String searchTxt = mEditlocationyour.getText()
                            .toString();
                    if (searchTxt.trim().isEmpty()) {
                    } else {
                        // The length check uses the untrimmed text while the emptiness check
                        // trims: six spaces are skipped, but a space, two letters and three
                        // spaces, six characters in all, are searched.
                        if (s.length() > 5) {
                            task.executeOnExecutor(
                                   AsyncTask.THREAD_POOL_EXECUTOR, searchTxt, s.toString());
                            card3list.setVisibility(View.VISIBLE);
                            RecentLocList.setVisibility(View.GONE);
                            card2home.setVisibility(View.GONE);
                            cross.setVisibility(View.VISIBLE);
                            mAddressList.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                    // The cross hides at every edit and is shown again when a search starts.
                    cross.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

            // Each saved-address card follows the same steps: cancel the pending camera lookup so
            // a late reverse-geocoded name cannot overwrite the choice, hide the keyboard and
            // overlay, put the address in HomeLocation, raise fromTextField and forward-geocode
            // the address to move the camera.
            card2home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        if (mHomeAddress != null) {                                     // close the search view and use the saved home address as the location.
                            if (add != null) {
                                add.cancel(true);
                            }
                            InputMethodManager imm = null;
                            if (getCurrentFocus() != null) {
                                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                            search_Overlay.setVisibility(View.GONE);
                            animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_left_out);
                            search_Overlay.startAnimation(animFadein);
                            mEditlocationyour.clearFocus();
                            HomeLocation.setText(mHomeAddress);
                            // Raised before the task starts so that the camera move it causes is
                            // ignored by onCameraChange. If every geocoding path fails, no move
                            // happens and the flag stays raised, so the next camera change, such
                            // as a drag, is skipped.
                            fromTextField = true;
                            String[] url = new String[1];
                            url[0] = mHomeAddress.trim();
                            new GetAddressPositionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            card2Address.setOnClickListener(new View.OnClickListener() {                         //Saved Address , group location
                @Override
                public void onClick(View arg0) {
                    try {
                        // Same steps as the home card, using the group location passed in the
                        // intent.
                        if (mGroup_Location != null) {
                            if (add != null) {
                                add.cancel(true);
                            }
                            InputMethodManager imm = null;
                            if (getCurrentFocus() != null) {
                                imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                            search_Overlay.setVisibility(View.GONE);
                            animFadein = AnimationUtils.loadAnimation(
                                    getApplicationContext(), R.anim.trans_left_out);
                            search_Overlay.startAnimation(animFadein);
                            mEditlocationyour.clearFocus();
                            HomeLocation.setText(mGroup_Location);
                            fromTextField = true;
                            String[] url = new String[1];
                            url[0] = mGroup_Location.trim();
                            new GetAddressPositionTask()
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

             card2work.setOnClickListener(new View.OnClickListener() {                           //Saved Address , work location
                 @Override
                 public void onClick(View arg0) {
                     try {
                         // Same steps again, using the work address read from preferences in
                         // onCreate.
                         if (mSavedWorkAddres != null) {
                             if (add != null) {
                                 add.cancel(true);
                             }
                             InputMethodManager imm = null;
                             if (getCurrentFocus() != null) {
                                 imm = (InputMethodManager) getSystemService(
                                         Context.INPUT_METHOD_SERVICE);
                                 imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                             }
                             search_Overlay.setVisibility(View.GONE);
                             animFadein = AnimationUtils.loadAnimation(
                                     getApplicationContext(), R.anim.trans_left_out);
                             search_Overlay.startAnimation(animFadein);
                             mEditlocationyour.clearFocus();
                             HomeLocation.setText(mSavedWorkAddres);
                             fromTextField = true;
                             String[] url = new String[1];
                             url[0] = mSavedWorkAddres.trim();
                             new GetAddressPositionTask()
                             .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             });

            mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
                    String listData = null;
                    try {
                        // CustomAdapter.getItem returns the stored String, so this is the full
                        // entry text whether the row came from recent searches or from
                        // suggestions.
                        listData = mAddressList.getItemAtPosition(arg2).toString();
                    } catch (Exception e1) {
                        e1.printStackTrace(); }
                    if (listData != null) {
                        InputMethodManager imm = null;
                        if (getCurrentFocus() != null) {
                            imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        // Cancels the pending camera lookup before the new text is set, as the
                        // card handlers do.
                        if (add != null)
                        {
                            add.cancel(true);
                        }
                        search_Overlay.setVisibility(View.GONE);
                        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_left_out);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.clearFocus();
                        try {
                            // The trimmed entry becomes both the HomeLocation text and the
                            // geocoding input.
                            String[] url1 = new String[1];
                            url1[0] = listData.trim();
                            HomeLocation.setText(listData.trim());
                            fromTextField = true;
                            new GetAddressPositionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects the location client and asks the user to enable location settings if needed.
     */
    protected synchronized void buildGoogleApiClient() {
        try {
            // The whole body runs only while no client exists, so a second call neither reconnects
            // nor repeats the settings check; buildGoogleApiClient2 checks settings on every call
            // instead.
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
                googleApiClient.connect();
                // This request only feeds the settings check below; location updates are requested
                // separately in onConnected, with balanced power priority.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setSmallestDisplacement(0.1F);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        final LocationSettingsStates state = result.getLocationSettingsStates();
                        // Request code 1000 ties the resolution dialog to onActivityResult, where
                        // OK reads the last known location and CANCELED does nothing; SUCCESS and
                        // SETTINGS_CHANGE_UNAVAILABLE only break.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                // All location settings are satisfied. The client can initialize location requests here.
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(
                                            AddressMap.this,
                                            1000);
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the toolbar arrow as well as from the system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * To clear the text present in the search box.
     */
    private void ClearText1(final ImageView btn, final AutoCompleteTextView autotxt1) {
        try {
            // Clearing the box fires the TextWatcher, whose beforeTextChanged hides the cross and
            // whose onTextChanged starts no search for empty text; the next lines keep the box
            // focusable and make the cross visible again.
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    autotxt1.setText(null);
                    autotxt1.setFocusable(true);
                    autotxt1.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks every provider, enabled or not, for its cached location and keeps the one with the
     * smallest accuracy radius. Example: gps at 20 m and network at 50 m gives the gps location;
     * providers with nothing cached are skipped.
     */
    private Location getLastKnownLocation() {
        Location bestLocation = null;
        try {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            providers = mLocationManager.getAllProviders();
            for (String provider : providers) {
                // The permission check runs per provider. Without the permission a request is
                // started and getLastKnownLocation then throws SecurityException, so the loop ends
                // at the first provider and null is returned; with it, the map's my-location layer
                // is enabled.
                if (ContextCompat.checkSelfPermission(AddressMap.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddressMap.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            LOCATION_PERMISSION_REQUEST_CODE);
                } else {
                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        } catch (Exception A) {
            A.printStackTrace();
        }
        return bestLocation;
    }

    /**
     *      set current lat lng for map view.
     */
    @Override
    public void onLocationChanged(Location arg0) {
        // A fix starts a reverse lookup that is not stored in add, then snaps the camera to
        // zoom 15. That camera move also fires onCameraChange, which starts a second lookup.
        // Further updates are then stopped until the client connects again, so a point the user
        // drags the map to is not replaced by the device position.
        cd1 = new ConnectionDetector(this);
        // Without a connection alertInternet is called and this location is dropped; updates are
        // not removed on this path, so a later update tries again.
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            try {
                double latitude;
                double longitude;
                latitude = arg0.getLatitude();
                longitude = arg0.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                new SetAddress()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, latLng);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        latLng, 15.0f);
                googleMap.moveCamera(cameraUpdate);
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests location updates once the client is connected and permission is granted.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Returns without requesting updates when neither fine nor coarse location has been
            // granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Updates use balanced power priority and a 0.1 m smallest displacement;
            // onLocationChanged removes them after the first delivery, and each reconnect from
            // onStart requests them again, recentring the map on the device.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setSmallestDisplacement(0.1F);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * onStart
     */
    @Override
    protected void onStart() {
        // googleApiClient stays null until onMapReady or the my-location button builds it, so the
        // first onStart's connect throws and is ignored. Later starts reconnect, which leads to
        // onConnected and a fresh location request.
        super.onStart();
        try {
            googleApiClient.connect();
        } catch (Exception ignored) {
        }
    }

    /**
     * onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Disconnecting here pairs with the connect in onStart; any exception, including one
            // from a null client, is ignored.
            googleApiClient.disconnect();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that registered itself in its own onCreate keeps its reference.
        if (AddressMapActivity == this) {
            AddressMapActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Runs once the map fragment is ready. Without internet it stops after alertInternet:
     * googleMap stays null and neither the map listeners nor the confirm button listener are
     * installed.
     */
    @Override
    public void onMapReady(GoogleMap googleMapObject) {
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            try {
                googleMap = googleMapObject;
                try {                                  // set custom style for google map view.
                    // setMapStyle returns false when the style JSON is rejected, and a missing raw
                    // resource throws NotFoundException instead; in both cases the map keeps its
                    // default style.
                    boolean success = googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    getApplicationContext(), R.raw.style_json));
                    if (!success) {
                        android.util.Log.e("MapsActivityRaw", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    android.util.Log.e("MapsActivityRaw", "Can't find style.", e);
                }
                try {
                    String latitude = RAPreferenceManager.getString(
                            "address_LAT", getApplicationContext());
                    String longitude = RAPreferenceManager.getString(
                            "address_LNG", getApplicationContext());
                    // Starts at the saved home coordinates when address_LAT is neither null, empty
                    // nor 0.0; only latitude is checked, so a longitude that fails to parse throws
                    // and the catch leaves the camera unmoved.
                    if (latitude != null && !latitude.equals("0.0") && !latitude.equals("")) {
                        googleMap
                                .moveCamera(CameraUpdateFactory
                                        .newLatLngZoom(
                                                new LatLng(Double
                                                        .parseDouble(latitude),
                                                        Double.parseDouble(longitude)),
                                                15.0f));
                    } else {
                        // Otherwise the camera opens at fixed default coordinates at zoom 15.
                        googleMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(
                                        new LatLng(12.9715987,77.5945627),
                                        15.0f));
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
                // Without fine location the user is asked and the fused client is not built on
                // this path; after a grant, onRequestPermissionsResult reads LocationManager's
                // last known location instead.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            LOCATION_PERMISSION_REQUEST_CODE);
                } else {
                    // With the permission, the my-location layer is enabled and the client is
                    // built and connected.
                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                        buildGoogleApiClient();
                        googleApiClient.connect();
                    }
                }
                // Reads the fused client's cached location at once; any exception is ignored and a
                // null result is skipped, and otherwise the device position arrives through the
                // updates requested in onConnected.
                try {
                    Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    if (location != null) {
                        onLocationChanged(location);
                    }
                } catch (Exception ignored) {
                }
                // Returning false keeps the map's default behaviour of centring on the user's
                // location, after buildGoogleApiClient2 has started its settings check.
                googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        buildGoogleApiClient2();
                        return false;
                    }
                });
                // Each camera change starts a fresh SetAddress and stores it in add, replacing the
                // previous reference without cancelling that task; results are filtered only
                // through add and fromTextField.
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition arg0) {
                        try {
                            if (fromTextField == false) {
                                CameraPosition cameraPosition = googleMap.getCameraPosition();
                                LatLng cameraTarget = cameraPosition.target;
                                add = new SetAddress();
                                add.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraTarget);
                            }
                        } catch (Exception ignored) {
                        }
                        fromTextField = false;
                    }
                });
                mBtnClearTxt.setVisibility(View.VISIBLE);
                // The confirm button receives its listener only here, so it does nothing until the
                // map is ready and internet was present at that moment.
                PickUpLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MyApplication.getInstance().trackEvent("Map Page", "Select Address Button", "Address Map ");

                        // Blank text sets an error on the field and keeps the screen open.
                        mHomeLocation = HomeLocation.getText().toString().trim();
                        if (mHomeLocation != null
                                && !mHomeLocation.trim().equalsIgnoreCase("")
                                && mHomeLocation.length() != 0) {
                            try {
                                // The text is recorded as a recent search only when a home address
                                // is saved and the untrimmed text differs from it; with no home
                                // address saved nothing is recorded.
                                if (mHomeAddress != null) {
                                    if (!mHomeAddress.equals(HomeLocation.getText()
                                            .toString())) {
                                        RecentMapLocSQLController recentMapLocSQLController
                                                = new RecentMapLocSQLController(AddressMap.this);
                                        recentMapLocSQLController.insertData(HomeLocation.getText()
                                                .toString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Home-address mode: the trimmed text is stored under address, posted
                            // to the server by InsertHomeLoaction without waiting for the reply,
                            // and MainActivity is opened while this screen finishes.
                            if (keysavehomeaddress != null &&
                                    keysavehomeaddress.trim().equalsIgnoreCase("home_address")) {
                                RAPreferenceManager.putString("address", mHomeLocation,
                                        AddressMap.this);
                                new InsertHomeLoaction()
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                mHomeLocation);
                                {
                                    Intent i = new Intent(AddressMap.this, MainActivity.class);
                                    AddressMap.this.startActivity(i);
                                    finish();
                                }
                            } else {
                                // Otherwise the caller receives the untrimmed text and mFromLat
                                // and mFromLon, the coordinates written by the last lookup, with
                                // RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("location", HomeLocation.getText()
                                        .toString());
                                intent.putExtra("mLoc_Lat", mFromLat);
                                intent.putExtra("mLoc_Lng", mFromLon);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            HomeLocation.setError("Please provide a location");
                            HomeLocation.requestFocus();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the last known location once the location permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, matching the single permission requested. A
        // grant reads the last known location from LocationManager and passes it to
        // onLocationChanged; a denial does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Location location = getLastKnownLocation();
                    if (location != null) {
                        onLocationChanged(location);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the location settings dialog and results of the location search screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from the location settings dialog: cancelling does nothing and
        // accepting reads the last known location. Any other result for 1000 falls through to the
        // branches below, none of which match it.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1000) {
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) {                                       //location settings changes
            try {
                Location location = getLastKnownLocation();
                if (location != null) {
                    onLocationChanged(location);
                }
            } catch (Exception A) {
            }
        } else {
            // A result from the search screen puts the chosen text in HomeLocation and
            // forward-geocodes it. Non-OK results or missing extras return early.
            if (requestCode == 25) {                                //search screen
                try {
                    String result1 = null;
                    if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                        return;
                    }
                    result1 = data.getStringExtra("location");
                    if (result1 != null)
                        HomeLocation.setText(result1);
                    // fromTextField is raised even when the location extra is null and no task
                    // starts, in which case the next camera change is skipped.
                    fromTextField = true;
                    if (result1 != null) {
                        new GetAddressPositionTask()
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result1.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 13) {
                // For codes 13, 718, 14 and 15 the location returned by the other screen is passed
                // straight back to this activity's caller and the screen finishes; a null location
                // keeps the screen open.
                try {
                    String result1 = null;
                    if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                        return;
                    }
                    result1 = data.getStringExtra("location");
                    if (result1 != null) {
                        Intent intent = new Intent();
                        intent.putExtra("location", result1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 718) {
                try {
                    String result1 = null;
                    if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                        return;
                    }
                    result1 = data.getStringExtra("location");
                    if (result1 != null) {
                        Intent intent = new Intent();
                        intent.putExtra("location", result1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 14) {
                try {
                    String result1 = null;
                    if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                        return;
                    }
                    result1 = data.getStringExtra("location");
                    if (result1 != null) {
                        Intent intent = new Intent();
                        intent.putExtra("location", result1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 15) {
                try {
                    String result1 = null;
                    if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
                        return;
                    }
                    result1 = data.getStringExtra("location");
                    if (result1 != null) {
                        Intent intent = new Intent();
                        intent.putExtra("location", result1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves the address for the map's centre position.
     */
    private class SetAddress extends AsyncTask<LatLng, String, String> {
        /**
         * Kept so onPostExecute stores the coordinates this task looked up, not the camera
         * position at the time it finishes.
         */
        private LatLng center;
        @Override
        protected String doInBackground(LatLng... params) {
            center = params[0];
            String AddressLocation = null;
            Geocoder geocoder = new Geocoder(AddressMap.this, Locale.getDefault());
            try {
                // Asks for up to five addresses but uses only the first. getAddressLine returns
                // null for indexes past the last line, hence the checks below; the literal text
                // null is treated the same way.
                List<Address> addresses = geocoder.getFromLocation(center.latitude,
                        center.longitude, 5);
                Log.d("element", String.valueOf(addresses));
                addresses.toString();
                String addressLine0 = "";
                String addressLine1 = "";
                String addressLine2 = "";
                String addressLine3 = "";
                // An empty list leaves AddressLocation null, so onPostExecute updates the
                // coordinates but not the text.
                if (addresses.size() > 0) {
                    addressLine0 = addresses.get(0).getAddressLine(0);
                    addressLine1 = addresses.get(0).getAddressLine(1);
                    addressLine2 = addresses.get(0).getAddressLine(2);
                    addressLine3 = addresses.get(0).getAddressLine(3);
                    if (addressLine0 != null && !addressLine0.equals("null"))
                        addressLine0 = addressLine0 + "";
                    else
                        addressLine0 = "";
                    if (addressLine1 != null && !addressLine1.equals("null"))
                        addressLine1 = ", " + addressLine1;
                    else
                        addressLine1 = "";
                    if (addressLine2 != null && !addressLine2.equals("null"))
                        addressLine2 = ", " + addressLine2;
                    else
                        addressLine2 = "";
                    if (addressLine3 != null && !addressLine3.equals("null"))
                        addressLine3 = ", " + addressLine3;
                    else
                        addressLine3 = "";
                    // AddressLocation is local to this task, so concurrent SetAddress tasks do
                    // not share the value.
                    AddressLocation = addressLine0 + addressLine1 + addressLine2 + addressLine3;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // HelperMap supplies the name only when the geocoder throws. An empty result list
                // leaves AddressLocation null.
                AddressLocation = HelperMap.getCustomLocName(AddressMap.this, center);                      // fall back to a name from HelperMap if the geocoder fails.
            }
            return AddressLocation;
        }

        /**
         * A cancelled task does not reach this method, since AsyncTask calls onCancelled instead.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Coordinates are stored for every finished task, even when no name was found, so
                // confirm returns the point this task looked up.
                mFromLat = center.latitude;
                mFromLon = center.longitude;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (add != null) {
                System.out.println("SetAddress.iscancelled " + add.isCancelled());
            }
            // The text changes only for a non-empty name that differs from the current text, while
            // fromTextField is down and add is live; because the check reads add, a task started
            // from onLocationChanged applies its name only if a camera task exists and is not
            // cancelled.
            if (result != null && !result.equals("")) {
                if (HomeLocation != null && !HomeLocation.getText().toString().equals(result)) {
                    if (!fromTextField && add != null && !add.isCancelled()) {
                        HomeLocation.setText(result);
                    }
                }
            }
        }
    }

    /**
     * Turns an address string into coordinates and moves the camera there. doInBackground tries
     * the web geocoding service and, failing that, collects Geocoder matches; onPostExecute moves
     * to the service result or walks down the fallbacks.
     */
    private class GetAddressPositionTask extends AsyncTask<String, Integer, LatLng> {
        private JSONObject jsonObject;
        private String YourAddress;
        private List<Address> geocoded;
        @Override
        protected void onPreExecute() {
            try {
                // The progress bar stays visible until onPostExecute, which hides it on every
                // path.
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }
        @Override
        protected LatLng doInBackground(String... args) {
            String uri;
            HttpGet httpGet;
            StringBuilder stringBuilder;
            HttpClient client;
            InputStream stream = null;
            YourAddress = args[0];
            try {
                // The address is percent-encoded with Uri.encode and sent to the geocoding
                // endpoint; the body is read one byte at a time, each byte appended as a char.
                String encodedAddress = Uri.encode(YourAddress);
                uri = "https://maps.google.com/maps/api/geocode/json?address="
                        + encodedAddress + "&sensor=true";
                httpGet = new HttpGet(uri);
                client = new DefaultHttpClient();
                stringBuilder = new StringBuilder();
                try {
                    org.apache.http.HttpResponse response = client.execute(httpGet);
                    HttpEntity httpEntity = response.getEntity();
                    stream = httpEntity.getContent();
                    int ch = -1;
                    while ((ch = stream.read()) != -1)
                        stringBuilder.append((char) ch);
                } catch (ClientProtocolException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The stream is closed and the client's connection manager shut down whether
                    // the request succeeded or not.
                    client.getConnectionManager().shutdown();
                }
                // An empty body, as after a failed request, makes this constructor throw, and the
                // catch moves on to the Geocoder.
                jsonObject = new JSONObject(stringBuilder.toString());
                // Only status OK is used: the first result's geometry.location lat and lng are
                // assigned to mFromLat and mFromLon from this worker thread and returned. Any
                // other status also falls through to the Geocoder.
                if (jsonObject.getString("status").equals("OK")) {
                    jsonObject = jsonObject.getJSONArray("results").getJSONObject(0);
                    jsonObject = jsonObject.getJSONObject("geometry");
                    jsonObject = jsonObject.getJSONObject("location");
                    mFromLat = Double.parseDouble(jsonObject.getString("lat"));
                    mFromLon = Double.parseDouble(jsonObject.getString("lng"));
                    return new LatLng(mFromLat, mFromLon);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reached only when the service gave no coordinates; the matches are kept for
            // onPostExecute and null is returned.
            try {
                Geocoder geocoder = new Geocoder(AddressMap.this, Locale.getDefault());
                geocoded = geocoder.getFromLocationName(YourAddress, 5);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @SuppressWarnings({"deprecation"})
        @Override
        protected void onPostExecute(LatLng latLng) {
            try {
                // The camera jumps to the service result at zoom 15. Any Error or Exception from
                // this move leads to the fallbacks, which animate at ZOOM_IN instead.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f);
                googleMap.moveCamera(cameraUpdate);
            } catch (Error | Exception ae) {
                ae.printStackTrace();
                try {
                    // The geocoder call ran in doInBackground, so the UI thread is not blocked here.
                    mHomeLocation1 = geocoded;
                    Log.d("element", "mHomeLocation1: " + String.valueOf(mHomeLocation1));
                    // Uses the first Geocoder match; a null list throws here and hands control to
                    // the HelperMap fallback, while an empty list leaves the camera where it was
                    // without trying HelperMap.
                    if (mHomeLocation1.size() > 0) {
                        Address location = mHomeLocation1.get(0);
                        mFromLat = location.getLatitude();
                        mFromLon = location.getLongitude();
                        CameraUpdate cameraUpdate1 = CameraUpdateFactory.newLatLngZoom(new LatLng(mFromLat, mFromLon), ZOOM_IN);
                        googleMap.animateCamera(cameraUpdate1);
                    }
                } catch (Error | Exception ae1) {
                    ae1.printStackTrace();
                    try {
                        // The last fallback looks up the searched YourAddress.
                        // If YourAddress is null, the trim throws and the catch below swallows
                        // it.
                        String[] temp = HelperMap.getCustomLocLatLong(AddressMap.this, YourAddress.trim());
                        // The HelperMap lookup gives latitude and longitude as strings at indexes
                        // 0 and 1; a null result leaves the camera unmoved.
                        if (temp != null && googleMap != null) {
                            mFromLat = Double.parseDouble(temp[0]);
                            mFromLon = Double.parseDouble(temp[1]);
                            CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(new LatLng(mFromLat, mFromLon), ZOOM_IN);
                            googleMap.animateCamera(cameraUpdate2);
                        }
                    } catch (Error | Exception ae2) {
                        ae2.printStackTrace();
                    }
                }
            }
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(latLng);
        }
    }

    /**
     * use for google map current location button.
     */
    protected synchronized void buildGoogleApiClient2() {
        // Builds and connects a client only when none exists, but unlike buildGoogleApiClient it
        // repeats the settings check on every call, so each tap of the my-location button can
        // raise the enable-location dialog.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }
        // The 30 second interval and 5 second fastest interval only describe the request given to
        // the settings check; no updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // As in buildGoogleApiClient, a resolvable status opens the dialog with request
                // code 1000, handled in onActivityResult.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            status.startResolutionForResult(AddressMap.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    /**
     * Fetches place autocomplete suggestions for the search box and shows their description
     * strings in mAddressList.
     */
    private class GetPlaces extends AsyncTask<String, Void, ArrayList<String>> {
        private String query;
        @Override
        protected ArrayList<String> doInBackground(String... params) {
            ArrayList<String> resultList = new ArrayList<String>();
            // Only params[1] is used; it is both the search input and the query onPostExecute
            // compares with the current text.
            query = params[1];
            BufferedReader br = null;
            try {
                // The key is read from preferences under consumer_id, the input is URL-encoded as
                // UTF-8, and a fixed country component narrows the results.
                String api_key = RAPreferenceManager.getString("consumer_id", AddressMap.this.getApplicationContext());
                StringBuilder sb = new StringBuilder(getString(R.string.place_base_url) + "/autocomplete/json?sensor=false&key="
                        + api_key
                        + "&input="
                        + URLEncoder.encode(params[1], "utf8") +
                        "&components=country:ind");
                URL url = new URL(sb.toString());
                URLConnection conn = url.openConnection();
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder jsonResults = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    jsonResults.append(line);
                }
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                // Each prediction's description becomes one row. Any failure, from network to
                // JSON, is swallowed and the rows gathered so far are returned, possibly an empty
                // list.
                JSONArray predsJsonArray = new JSONArray(jsonObj.getString("predictions"));
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    resultList.add(((JSONObject) predsJsonArray.get(i)).getString("description"));
                }
            } catch (Exception e) {

            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            try {
                // A task whose query no longer matches the search text is ignored, so a slower,
                // older query cannot overwrite the results of a newer one.
                if (query != null && !query.equals(mEditlocationyour.getText().toString())) {
                    return;
                }
                // A result that passes the staleness check replaces the adapter, so an empty
                // result clears the suggestions.
                CustomAdapter customAdapter = new CustomAdapter(AddressMap.this, R.layout.address_list_item, result);
                mAddressList.setAdapter(customAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the new home address and the current coordinates to the server after a home-address
     * confirm, and shows a toast when the reply carries one of two success codes.
     */
    class InsertHomeLoaction extends
            AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... data) {
            String mHomeData = data[0];
            BufferedReader reader = null;
            try {
                CHttpHandler mHandler = new CHttpHandler();
                List<NameValuePair> mValuePairs = new ArrayList<NameValuePair>(
                        5);
                // mUserId and mPage are inherited fields; the user id is read from preferences
                // under user_id for each post.
                mUserId = RAPreferenceManager.getString("user_id",
                        AddressMap.this);
                mValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                mValuePairs.add(new BasicNameValuePair("home_loc", mHomeData));
                // The coordinates are read from mFromLat and mFromLon when this runs, after the
                // confirm tap, so they are the last values written by any lookup; concatenation
                // with an empty string gives their decimal text, such as 12.5.
                mValuePairs.add(new BasicNameValuePair("home_loc_lat", mFromLat
                        + ""));
                mValuePairs.add(new BasicNameValuePair("home_loc_long", mFromLon
                        + ""));
                HttpResponse response = mHandler.POST(
                        CHTTPAddress.SURL_SET_HOMELOCATION, mValuePairs);
                reader = new BufferedReader(new InputStreamReader(response
                        .getEntity().getContent()));
                // Each response line is appended with the platform line separator, and the full
                // body goes into mPage and is returned.
                StringBuffer strB = new StringBuffer("");
                String line = null;
                String Newlines = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    strB.append(line + Newlines);
                }
                reader.close();
                mPage = strB.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is not an Exception, so the catch above does not cover it; it
                // is printed like the rest.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
            // On failure mPage is not assigned in this call, so whatever the inherited field held
            // before is returned.
            return mPage;
        }
        @Override
        protected void onPostExecute(String result) {
            try
            {
                // The reply must be JSON with a code field; only codes 8535 and 8636 produce the
                // toast, and any other code or a parse failure, including a null result, shows
                // nothing.
                JSONObject json_data = new JSONObject(result);
                String code = json_data.getString("code");
                if (code.equals("8535") || (code.equals("8636")))
                {
                    Toast.makeText(AddressMap.this, "Saved successfully", Toast.LENGTH_LONG).show();
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Shows each address string on two lines: the text before the first comma as the heading and
     * the rest beneath it.
     */
    private class CustomAdapter extends BaseAdapter
    {
        private final int resId;
        private final Activity activity;
        private final ArrayList<String> data;
        private String resultData;

        /**
         * Holds the list passed in without copying it, and each getView reads from it.
         */
        public CustomAdapter(Activity context, int resId, ArrayList<String> data) {
            this.activity = context;
            this.resId = resId;
            this.data = data;
            Log.d("element", "CustomAdapter: "+data);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * Returns the String itself, which onItemClick turns back into the entry text.
         */
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its views cached in a ViewHolder stored as the tag;
            // recycled rows reuse the cached views.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(resId, null);
                viewHolder = new ViewHolder();
                viewHolder.firstText = (TextView) view.findViewById(R.id.firstText);
                viewHolder.locationlogo = (ImageView) view.findViewById(R.id.locationlogo);
                viewHolder.textid = (TextView) view.findViewById(R.id.textid);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            resultData = data.get(position);
            if (resultData != null) {
                // Splitting at commas: the first piece fills firstText and the remaining pieces
                // are joined without commas into textid. Example: Park St, Ward 4, City gives Park
                // St above and " Ward 4 City" below, each piece keeping its leading space.
                String[] strOrder = resultData.split(",");
                String order = "";
                // textid is cleared first so a recycled row showing an entry without commas does
                // not keep the previous row's second line.
                viewHolder.textid.setText(order);
                for (int i = 0; i < strOrder.length; i++) {
                    if (i == 0) {
                        viewHolder.firstText.setText(strOrder[0]);
                    } else {
                        order += strOrder[i];
                        viewHolder.textid.setText(order);
                    }
                }
            }
            notifyDataSetChanged();
            return view;
        }

        /**
         * Caches the row's views so getView avoids repeated findViewById lookups on recycled rows.
         */
        private class ViewHolder {
            public TextView firstText;
            public ImageView locationlogo;
            public TextView textid;
        }
    }
}
