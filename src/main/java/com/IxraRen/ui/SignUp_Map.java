/*
 * Collects a home location as the last sign-up step, then registers the user with the server. Form
 * values arrive as intent extras. The location comes from panning the map, whose center is
 * reverse-geocoded into HomeLocation, or from a suggestion picked in the search overlay or in the
 * field's own dropdown. The flags keyitem, mCountTo, keylength and fromTextField are shared by
 * these listeners and record whether the text still matches a picked place. The sign-up button
 * checks them and posts the form through Volley; loginResponse parses the reply in the background,
 * stores the user in preferences and opens MobileVerify.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.LoginBeans;
import com.IxraRen.Model.UserDatum;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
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
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
 * Serves as its own callback for the Play services client, the fused location updates and the map.
 * The connection and location methods below are entered by those libraries, not called from this
 * class. onMapReady is requested through getMapAsync at the end of onCreate, and everything that
 * needs googleMap hangs off that call.
 */
public class SignUp_Map extends MethodUtility implements
        ConnectionCallbacks, OnConnectionFailedListener, LocationListener,
        OnMapReadyCallback {
    /**
     * Request code passed to PermissionUtils.requestPermission whenever fine location has not been
     * granted yet.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Static handle to the running instance, set in onCreate. onDestroy clears it only while it
     * still points to this instance, so an older instance being destroyed cannot wipe the
     * reference held for a newer one.
     */
    public static Activity SignUp_NewActivity;
    /**
     * The most recent suggestion lookup, kept so the next qualifying keystroke can cancel it
     * before starting its own.
     */
    private GetPlaces mPlacesTask;
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private String city1;
    private String country;
    private String Address1;
    private String Address2;
    LocationManager mLocationManager;
    String Gender;
    String fbId;
    String Email;
    GoogleMap googleMap;
    /**
     * Target of the map camera, refreshed on every camera change; two of the branches in getParams
     * send its latitude and longitude with the request. It stays null until the first camera
     * change fires.
     */
    private LatLng center;
    private Button mBack, mSignUp, locationPick1;
    private AutoCompleteTextView HomeLocation;
    private AutoCompleteTextView mEditlocationyour;
    private FrameLayout rootLayout, search_Overlay;
    private RelativeLayout addressText;
    /**
     * Set to 1 when a place is picked through the touch-installed dropdown listener, or when a
     * camera change reverse-geocodes successfully. Only the sign-up check sets it back to 0. The
     * sign-up check reads it together with keyitem.
     */
    private int mCountTo;
    /**
     * A value of 1 means the field text is taken to match a resolved place; 0 means the text must
     * be checked again. It becomes 1 after a pick or camera move and drops to 0 when the text
     * length no longer equals keylength.
     */
    private int keyitem;
    /**
     * Copied from the intent extras in onCreate. The name, email, password and mobile values are
     * sent again in getParams when the request is built.
     */
    private String mGroupid, mEmailData, mPasswordData;
    private String mGmcId;
    private String mHomeLocation;
    private String mMobileData;
    private String mReferralCode;
    private String mFName;
    /**
     * DeepLink_Key comes from the extras and mRedirectionKey from the sign-up reply; both are
     * forwarded to MobileVerify, the second under the extra name dash_post.
     */
    private String mLName, DeepLink_Key, mRedirectionKey;
    /**
     * Length of the field text at the moment keyitem was last set to 1. A different length later
     * is treated as the user having edited the text after choosing a place.
     */
    private int keylength;
    /**
     * Volley queue created in onCreate; authMediaLogin adds the sign-up request here, tagged with
     * this activity.
     */
    private RequestQueue mQueue;
    /**
     * Created once by buildGoogleApiClient, and only after fine location has been granted in
     * onMapReady. Until then it is null, and the connect and disconnect calls in onStart and
     * onStop land in their empty catch blocks.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Coordinates of the last forward-geocoded place. The list handler, both dropdown handlers and
     * getCustomLocLatLong write them, and one branch of getParams sends them.
     */
    private double mFromLat, mFromLon;
    /**
     * Holds up to five forward-geocoding matches for the chosen text; every handler reads only the
     * first.
     */
    private List<Address> mHomeLocation1;
    private ArrayList<UserDatum> mUserDataList;
    /**
     * Result of the last response parse, kept on the activity. If a parse throws, doInBackground
     * returns whatever was stored before, which is null on the first attempt.
     */
    private LoginBeans loginBeans;
    private SessionManager sessionmngr;
    String code;
    /**
     * Filled from the sign-up reply and forwarded to MobileVerify as is_official_email.
     */
    private String mOfficialEmailCheck;
    public ProgressDialog pDialog;
    TextView tvLocation;
    String userid;
    /**
     * mFbLink is built in onCreate from the id extra and sent as fb_link alongside fb_id.
     */
    private String Current_Location, mFbLink;
    private boolean fromTextField = true;// to check where user has dragged the
    // map or entered address manually
    private int ZOOM_IN = 16;
    /**
     * Parts of the search overlay: the clear icon for the search box, the card holding the
     * suggestion list, and the list itself.
     */
    private ImageView cross;
    private CardView card3list;
    private ListView mAddressList;
    private TextView homeMessage;
    /**
     * Progress dialog shown while signing up. Every path that ends the request dismisses it inside
     * its own try, so a failed dismiss does not stop the rest of that handler.
     */
    private ProgressDialog mProgress;
    private ImageView mBtnClearTxt;
    private TextView mTextMob;
    private ImageView whyHadd;
    /**
     * Sign-up endpoint that the sign-up button passes to authMediaLogin.
     */
    public String url = CHTTPAddress.URL_SIGNUP.toString();
    private int mKeyItemRide;
    /**
     * Reused for both the slide-in and slide-out animations of the search overlay; each handler
     * reloads it before starting it.
     */
    private Animation animFadein;

    /**
     * Resetting fromTextField on every return to the screen means the next camera change is not
     * taken for a map drag, so the field text set earlier is not overwritten by SetAddress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fromTextField=true;
    }

    /**
     * Wires the views and their listeners, copies the sign-up form from the intent extras, then
     * requests the map. The camera listener, the pick button and the sign-up button are attached
     * later in onMapReady, so they only work once the map has loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_map);
        mQueue = Volley.newRequestQueue(this);
        rootLayout = (FrameLayout) findViewById(R.id.layout_root);
        addressText = (RelativeLayout) findViewById(R.id.layout_toolbar);
        setupSystemBars(rootLayout, addressText);
        SignUp_NewActivity = this;
        // Extras come from the previous sign-up screen. When the bundle is absent, every form
        // field stays null and those nulls are later put into the request parameters as they are.
        Bundle b1=getIntent().getExtras();
        if(b1!=null) {
            mGroupid = b1.getString("groupid");
            mGmcId = b1.getString("gmship");
            mKeyItemRide = b1.getInt("KeyItemRide");
            mFName = b1.getString("user_first_name");
            mLName = b1.getString("user_last_name");
            mEmailData = b1.getString("user_email");
            mPasswordData = b1.getString("user_password");
            mGender = b1.getString("user_gender");
            mMobileData = b1.getString("user_mobile");
            mReferralCode = b1.getString("Referral_Code");
            mFbId = b1.getString("id");
            DeepLink_Key = b1.getString("DeepLink_Key");
            mPoolId = b1.getString("poolid");
            // Built from the id even when the id is null or empty; getParams only sends it when
            // the id is a non-empty value other than the text null.
            mFbLink = "https://www.facebook.com/" + mFbId + "/";
        }
        mBack = (Button) findViewById(R.id.mBack);
        mSignUp = (Button) findViewById(R.id.mSignUp);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        whyHadd = (ImageView) findViewById(R.id.why);
        HomeLocation = (AutoCompleteTextView) findViewById(R.id.HomeLocation);
        mBtnClearTxt = (ImageView) findViewById(R.id.clear_txt_floc);
        search_Overlay = (FrameLayout) findViewById(R.id.search_Overlay);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        mSignUp = (Button) findViewById(R.id.mSignUp);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        mEditlocationyour = (AutoCompleteTextView) findViewById(R.id.mAddressSearch);
        mAddressList = (ListView) findViewById(R.id.address_list);
        cross = (ImageView) findViewById(R.id.cross);
        card3list = (CardView) findViewById(R.id.card3list);
        // The clear icon starts hidden. ClearText1 makes it empty the search box and hide itself,
        // and the text watcher shows it again once a lookup of more than two characters starts.
        cross.setVisibility(View.GONE);
        ClearText1(cross, mEditlocationyour);
        mInternet = getString(R.string.internet);

        // Device id
         mDeviceId=RAPreferenceManager.getString("device_id",this);

        if (mDeviceId != null && mDeviceId.equals("")) {
            mDeviceId = new FcmTokenSQLController(this).getTokenData();
        }

        // Show dialog box explaining the home location
       whyHadd.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDialogBoxMb();

                }
                return true;
            }
        });

        // Back button
        mBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApplication.getInstance().trackEvent("SignUp Page", "Back Press Button", "Map Page");
                onBackPressed();
            }
        });

        // Tapping the home field opens the search overlay instead of editing in place: the overlay
        // slides in, the search box takes focus and the keyboard is asked to show.
        HomeLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    search_Overlay.setVisibility(View.VISIBLE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.trans_left_in);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.requestFocus();
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    // Posted to the search box so showSoftInput runs on a later pass of the
                    // message queue, after requestFocus above has taken effect on the window.
                    mEditlocationyour.post(new Runnable() {

                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditlocationyour, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Performs the same overlay opening as tapping the field itself; despite its name, this
        // icon does not clear the home field.
        mBtnClearTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    search_Overlay.setVisibility(View.VISIBLE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.trans_left_in);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.requestFocus();
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mEditlocationyour.post(new Runnable() {

                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditlocationyour, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Closes the overlay: hides the keyboard, slides the panel out and drops focus from the
        // search box, leaving the current suggestions in the list for the next opening.
        arrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                    search_Overlay.setVisibility(View.GONE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.trans_left_out);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mEditlocationyour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                final GetPlaces task = new GetPlaces();
                final String txt = mEditlocationyour.getText().toString();
                // Suggestions are requested only for inputs longer than two characters that are
                // not all whitespace. Each keystroke starts its own task and cancels the previous
                // one, so only the latest task sets the list.
                if (!txt.trim().isEmpty() && s.length() > 2) {
                    if (mPlacesTask != null) {
                        mPlacesTask.cancel(true);
                    }
                    mPlacesTask = task;
                    // Run on the thread pool so lookups for quick keystrokes do not wait behind
                    // one another on the serial executor. GetPlaces encodes only the second
                    // argument into its query.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            txt, s.toString());

                    // The suggestion card, clear icon and list become visible as soon as the
                    // lookup starts, before results arrive; the list keeps its previous adapter
                    // until onPostExecute replaces it.
                    card3list.setVisibility(View.VISIBLE);
                    cross.setVisibility(View.VISIBLE);
                    mAddressList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Hiding the clear icon before every edit means it stays hidden for text of two
                // characters or fewer and for blank text, since onTextChanged shows it only when a
                // lookup starts.
                cross.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Choosing a suggestion closes the overlay, copies the text into the home field and
        // centers the map on it. The platform geocoder is tried first; when that call throws, the
        // app's own geocoder is the fallback.
        mAddressList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
                String item = null;
                try {
                    item = mAddressList.getItemAtPosition(position)
                            .toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item != null) {
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                     search_Overlay.setVisibility(View.GONE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.trans_left_out);
                     search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.clearFocus();

                    Locale locale = Locale.getDefault();
                    Geocoder coder = new Geocoder(SignUp_Map.this, locale);
                    try {
                        item = item.trim();
                        HomeLocation.setText(item);
                        // Setting fromTextField here makes the coming camera move skip SetAddress
                        // in onCameraChange, so the picked text is not replaced by a
                        // reverse-geocoded one.
                        fromTextField = true;
                        // Up to five matches are requested. When none come back, the camera stays
                        // where it is and mFromLat and mFromLon keep their previous values.
                        mHomeLocation1 = coder.getFromLocationName(item, 5);
                        if (mHomeLocation1.size() == 0) {

                        } else {
                            Address location = mHomeLocation1.get(0);
                            mFromLat = location.getLatitude();
                            mFromLon = location.getLongitude();
                           double lat = mFromLat;
                           double lng = mFromLon;


                            CameraUpdate cameraUpdate = CameraUpdateFactory
                                    .newLatLngZoom(
                                            new LatLng(lat,
                                                    lng), 15);
                            googleMap
                                    .moveCamera(cameraUpdate);

                        }
                    } catch (Exception e) {
                        // Reached when anything in the try throws, for example the platform
                        // geocoder failing with an IOException. getCustomLocLatLong returns null
                        // only when its own lookup also throws, in which case the camera is not
                        // moved.
                        String loc[] = getCustomLocLatLong(item.trim());
                        if (loc != null) {
                           double lat = Double.parseDouble(loc[0]);
                           double lng = Double.parseDouble(loc[1]);
                            CameraUpdate cameraUpdate = CameraUpdateFactory
                                    .newLatLngZoom(
                                            new LatLng(lat,
                                                    lng), ZOOM_IN);
                            googleMap
                                    .moveCamera(cameraUpdate);

                        }

                    }


                }

            }
        });
        // On each finger-down the flags are re-checked and a new dropdown item listener is
        // installed, replacing the one set further down in onCreate from the first touch on.
        // Returning false leaves the touch unconsumed, so the field's click listener, which opens
        // the overlay, still fires.
        HomeLocation
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // keyitem survives the touch only if the text length still equals
                            // keylength; otherwise, or when it was not 1, it is cleared. Example:
                            // after picking a 30-character address, deleting one character leaves
                            // 29, so keyitem becomes 0.
                            if (keyitem == 1) {
                                if (HomeLocation.getText().toString().length() != keylength)
                                    keyitem = 0;
                            } else
                                keyitem = 0;
                            // Restoring the threshold to 2 lets typing in the field show
                            // suggestions again once two characters are entered.
                            HomeLocation.setThreshold(2);
                            HomeLocation
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent,
                                                                View view, int position, long id) {
                                            // keyitem and mCountTo are set before any geocoding,
                                            // so they stay 1 even when the lookups below find
                                            // nothing or throw. fromTextField is set so the camera
                                            // move below does not start SetAddress.
                                            mCountTo = 1;
                                            keyitem = 1;
                                            fromTextField = true;
                                            HomeLocation.setThreshold(2);
                                            mBtnClearTxt.setVisibility(View.VISIBLE);
                                            Places place = (Places) parent.getItemAtPosition(position);
                                            mHomeLocation = HomeLocation.getText()
                                                    .toString().trim();
                                            keylength = HomeLocation.getText()
                                                    .toString().length();
                                            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                                                    .getSystemService(
                                                            Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(
                                                    HomeLocation.getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
                                            try {
                                                // Keeps the last comma-separated part of the text in
                                                // mTo; for the text A, B, C that is the part C with
                                                // its leading space. For text made only of commas
                                                // the split yields an empty array, the index throws,
                                                // and the empty catch absorbs it.
                                                String[] mTocity = mHomeLocation
                                                        .split("\\,");
                                                if (mTocity[mTocity.length - 1] != null)
                                                    mTo = mTocity[mTocity.length - 1];
                                            } catch (Exception e) {
                                            }

                                            // The field receives the suggestion's description, and
                                            // mTo is then recomputed from that text, since it may
                                            // differ from what the dropdown had written into the
                                            // field.
                                            HomeLocation
                                                    .setText(place.description);
                                            // Raising the threshold to 1000 keeps the later
                                            // setText calls in this handler, such as the
                                            // reverse-geocoded address, from opening the dropdown
                                            // again, since no address text reaches that length.
                                            HomeLocation
                                                    .setThreshold(1000);
                                            mHomeLocation = HomeLocation
                                                    .getText().toString()
                                                    .trim();
                                            try {
                                                String[] mTocity = mHomeLocation
                                                        .split("\\,");
                                                if (mTocity[mTocity.length - 1] != null)
                                                    mTo = mTocity[mTocity.length - 1];
                                            } catch (Exception e) {
                                            }
                                            Locale locale = Locale
                                                    .getDefault();
                                            Geocoder coder = new Geocoder(
                                                    SignUp_Map.this, locale);
                                            try {
                                                mHomeLocation = HomeLocation
                                                        .getText().toString()
                                                        .trim();
                                                // Forward geocodes the chosen text and moves the
                                                // camera there, then reverse geocodes the found
                                                // point and writes that address into the field. The
                                                // stored text therefore ends up in the geocoder's
                                                // form of the address, not the suggestion's.
                                                mHomeLocation1 = coder
                                                        .getFromLocationName(
                                                                mHomeLocation, 5);
                                                if (mHomeLocation1
                                                        .size() == 0) {
                                                } else {
                                                    Address location = mHomeLocation1
                                                            .get(0);
                                                    mFromLat = location
                                                            .getLatitude();
                                                    mFromLon = location
                                                            .getLongitude();
                                                    LatLng latlng = new LatLng(
                                                            mFromLat, mFromLon);

                                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
                                                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(15f));

                                                    CameraUpdate cameraUpdate = CameraUpdateFactory
                                                            .newLatLngZoom(
                                                                    latlng,
                                                                    15);

                                                    googleMap
                                                            .moveCamera(cameraUpdate);
                                                    Geocoder geocoder = new Geocoder(
                                                            SignUp_Map.this,
                                                            Locale.getDefault());

                                                    try {
                                                        List<android.location.Address> list = geocoder
                                                                .getFromLocation(
                                                                        mFromLat,
                                                                        mFromLon, 5);
                                                        if (list.size() > 0) {
                                                            String Address = "";
                                                            // For address lines A and B the loop builds A,B,
                                                            // with a trailing comma, and the check below trims
                                                            // it to A,B. When getMaxAddressLineIndex is -1 the
                                                            // loop runs zero times and the field is set to an
                                                            // empty string.
                                                            for (int i = 0; i <= (list
                                                                    .get(0))
                                                                    .getMaxAddressLineIndex(); i++) {// to
                                                                // get the
                                                                // address
                                                                // in
                                                                // proper
                                                                // comma
                                                                // separated
                                                                // from
                                                                Address += (list
                                                                        .get(0))
                                                                        .getAddressLine(
                                                                                i).toString()
                                                                        + ",";
                                                            }

                                                            if (Address != null
                                                                    && Address.length() > 0
                                                                    && Address.charAt(Address
                                                                    .length() - 1) == ',') {

                                                                Address = Address
                                                                        .substring(
                                                                                0,
                                                                                Address.length() - 1);// to
                                                                // chop
                                                                // last
                                                                // comma.
                                                            }

                                                            HomeLocation
                                                                    .setText(Address);

                                                        }

                                                    } catch (Exception e) {

                                                        e.printStackTrace();
                                                    }
                                                    // keylength is taken after the address has been
                                                    // written, so the sign-up check compares against the
                                                    // length of the reverse-geocoded text. If the
                                                    // reverse lookup threw, it is the length of the
                                                    // suggestion description instead.
                                                    keyitem = 1;
                                                    keylength = HomeLocation
                                                            .getText().toString().length();
                                                }

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                        }
                        return false;
                    }
                });

        // Dropdown handler used until the first touch installs the one above. It performs the same
        // text, geocoding and reverse-geocoding steps but sets neither mCountTo nor fromTextField,
        // and keyitem only becomes 1 when forward geocoding finds a match.
        HomeLocation
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        HomeLocation.setThreshold(2);
                        mBtnClearTxt.setVisibility(View.VISIBLE);
                        Places place = (Places) parent
                                .getItemAtPosition(position);
                        mHomeLocation = HomeLocation.getText().toString()
                                .trim();

                        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                HomeLocation.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        try {
                            String[] mTocity = mHomeLocation
                                    .split("\\,");
                            if (mTocity[mTocity.length - 1] != null)
                                mTo = mTocity[mTocity.length - 1];
                        } catch (Exception e) {
                        }
                        HomeLocation.setText(place.description);
                        HomeLocation.setThreshold(1000);
                        mHomeLocation = HomeLocation.getText()
                                .toString().trim();
                        try {
                            String[] mTocity = mHomeLocation
                                    .split("\\,");
                            if (mTocity[mTocity.length - 1] != null)
                                mTo = mTocity[mTocity.length - 1];
                        } catch (Exception e) {
                        }
                        Locale locale = Locale.getDefault();
                        Geocoder coder = new Geocoder(SignUp_Map.this,
                                locale);
                        try {

                            mHomeLocation = HomeLocation.getText()
                                    .toString().trim();
                            mHomeLocation1 = coder
                                    .getFromLocationName(
                                            mHomeLocation, 5);
                            if (mHomeLocation1.size() == 0) {

                            } else {
                                Address location = mHomeLocation1
                                        .get(0);
                                mFromLat = location.getLatitude();
                                mFromLon = location.getLongitude();
                                LatLng latlng = new LatLng(mFromLat,
                                        mFromLon);
                                // fromTextField is left as it was, so when it is false the camera
                                // change caused here starts SetAddress, which may replace the
                                // field text again.
                                googleMap.moveCamera(CameraUpdateFactory
                                        .newLatLng(latlng));
                                googleMap.moveCamera(CameraUpdateFactory
                                        .zoomTo(15));
                                Geocoder geocoder = new Geocoder(
                                        SignUp_Map.this);
                                try {
                                    List<android.location.Address> list = geocoder
                                            .getFromLocation(
                                                    mFromLat,
                                                    mFromLon, 5);
                                    if (list.size() > 0) {
                                        String Address = "";
                                        for (int i = 0; i <= (list.get(0))
                                                .getMaxAddressLineIndex(); i++) {// to
                                            // get
                                            // the
                                            // address
                                            // in
                                            // proper
                                            // comma
                                            // separated
                                            // from
                                            Address += (list.get(0))
                                                    .getAddressLine(
                                                            i)
                                                    .toString()
                                                    + ",";
                                        }

                                        if (Address != null
                                                && Address.length() > 0
                                                && Address.charAt(Address
                                                .length() - 1) == ',') {

                                            Address = Address
                                                    .substring(
                                                            0,
                                                            Address.length() - 1);// to
                                            // chop
                                            // last
                                            // comma.
                                        }
                                        HomeLocation
                                                .setText(Address);
                                    }

                                } catch (Exception e) {

                                    e.printStackTrace();
                                }

                                keyitem = 1;
                                keylength = HomeLocation.getText()
                                        .toString().length();
                            }

                        } catch (Exception e) {

                        }
                    }
                });
        GoogleMapOptions options = new GoogleMapOptions();
        options.liteMode(true);
        // Without Play services only the error dialog, with request code 10, is shown. The map is
        // then never requested, so onMapReady and every listener it attaches never run.
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getBaseContext());
        if (status != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
                    requestCode);
            dialog.show();

        } else {
            SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // The map calls onMapReady on the main thread once it is ready; googleMap stays null
            // until then.
            fm.getMapAsync(this);
        }

    }

    /**
     * Builds and connects the location client once, and in the same pass asks Play services
     * whether the device settings allow high-accuracy location. The synchronized keyword together
     * with the null check keeps a second call from creating another client.
     */
    protected synchronized void buildGoogleApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)

                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
            // connect() returns at once; onConnected runs later and starts the location updates.
            googleApiClient.connect();
            LocationRequest locationRequest = new LocationRequest();
            locationRequest
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setSmallestDisplacement(0.1F);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            // With setAlwaysShow, the settings dialog offered below is shown to the user each time
            // the settings are not met.
            builder.setAlwaysShow(true);
            // The answer arrives asynchronously in the callback below; nothing here waits for it.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                    .checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result
                            .getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client
                            // can
                            // initialize location requests here.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be
                            // fixed by showing the user a dialog.
                            try {
                                // Show the dialog by calling
                                // startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(
                                        SignUp_Map.this, 1000);
                            } catch (SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        // The settings cannot be changed from the app, so nothing is done and
                        // location updates may never arrive.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });

        }

    }

    /**
     * Stores the map, then wires everything that needs it: the camera listener, the pick button
     * and the sign-up button. The location client is only built when fine location is already
     * granted.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        fromTextField = true;
        // Without fine location the permission is requested and the location client is not built
        // here, so no device position is shown. The camera listener and buttons below are still
        // attached either way.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (map != null) {
            map.setMyLocationEnabled(true);
            buildGoogleApiClient();

            googleApiClient.connect();

        }

        // Runs after every camera move, whether it was made by code or by a drag. It reverse
        // geocodes the new center on the main thread and starts SetAddress only when the move did
        // not follow a programmatic pick, that is, when fromTextField is false.
        map.setOnCameraChangeListener(new OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition arg0) {
                center = googleMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(SignUp_Map.this);
                List<android.location.Address> list = null;
                try {
                    list = geocoder.getFromLocation(center.latitude,
                            center.longitude, 5);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // getAddressLine returns null for a line that does not exist, so for a short
                    // address a toString call throws and the remaining fields keep their old
                    // values; the empty catch absorbs that.
                    Address1 = (list.get(0)).getAddressLine(0).toString();
                    Address2 = (list.get(0)).getAddressLine(1).toString();
                    city1 = (list.get(0)).getAddressLine(2).toString();
                    country = (list.get(0)).getAddressLine(3).toString();

                } catch (Exception e) {

                }

                try {
                    if (list.size() > 0) {

                        String address = "";
                        for (int i = 0; i <= (list.get(0))
                                .getMaxAddressLineIndex(); i++) {// to get the
                            // address in
                            // proper comma
                            // separated from
                            address += (list.get(0)).getAddressLine(i)
                                    .toString() + ",";
                        }

                        if (address != null && address.length() > 0
                                && address.charAt(address.length() - 1) == ',') {

                            address = address.substring(0, address.length() - 1);// to
                            // chop
                            // last
                            // comma.
                        }
                        // The first change after a pick or after onResume sees fromTextField true
                        // and leaves the field text alone. The flag is then set false below, so
                        // the next move, such as a drag, does update the field.
                        if (!fromTextField) {
                            new SetAddress().executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR, center);
                        }

                        // Treats the map position as a chosen place: both flags are set, and
                        // keylength is taken from the field text as it stands at this moment,
                        // before SetAddress finishes.
                        mCountTo = 1;
                        keyitem = 1;
                        keylength = HomeLocation.getText().toString().length();
                        fromTextField = false;

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // On any failure in this block fromTextField still becomes false, so the next
                    // camera move is treated as a drag.
                    fromTextField = false;
                }
            }
        });

        // Returns the text of tvLocation to the caller as the location extra and closes the screen
        // without signing up.
        locationPick1 = (Button) findViewById(R.id.locationPick1);
        locationPick1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("location", tvLocation.getText()
                        .toString());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        // Shown once the map is up; this icon opens the search overlay rather than clearing the
        // field.
        mBtnClearTxt.setVisibility(View.VISIBLE);

        // Get Internet
        mInternet = getString(R.string.internet);

        // Signup Button
        mSignUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only the alert is shown; the flags are left unchanged and
                // no progress dialog is opened.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    MyApplication.getInstance().trackEvent("SignUp Page", "Submit Button", "Map Page");
                    try {
                        // The dialog is shown before validation; each rejection below dismisses
                        // it, and on the send path the response or error handler does.
                        mProgress = new ProgressDialog(SignUp_Map.this);
                        mProgress.setMessage("Signing Up...");
                        mProgress.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                            // Re-checks whether the text still matches a place. With keyitem 1 and
                            // mCountTo 0, any length change from keylength clears keyitem. With
                            // keyitem 0, the text is forward geocoded on the main thread, and
                            // keyitem becomes 1 only if a match exists and either mCountTo is 1 or
                            // the length equals keylength.
                            mHomeLocation = HomeLocation.getText().toString().trim();
                            if (keyitem == 1) {
                                if (mCountTo == 0) {
                                    if (HomeLocation.getText().toString().length() != keylength) {
                                        keyitem = 0;
                                        mCountTo = 0;
                                    }
                                }
                            } else {
                                Geocoder coder = new Geocoder(SignUp_Map.this);
                                double fromLatitude = 0;
                                double fromLongitude = 0;
                                try {
                                    List<Address> addressList1 = null;
                                    addressList1 = coder.getFromLocationName(
                                            HomeLocation.getText().toString(), 5);
                                    if (addressList1.size() == 0) {

                                    } else {
                                        Address fromLocation = addressList1
                                                .get(0);
                                        fromLatitude = fromLocation.getLatitude();
                                        fromLongitude = fromLocation.getLongitude();

                                    }
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                                // A coordinate of exactly 0.0 counts as no match. Since both
                                // values start at 0, this also covers a geocoder that throws or
                                // returns nothing.
                                if (fromLatitude == 0.0 || fromLongitude == 0.0) {
                                    keyitem = 0;
                                    mCountTo = 0;
                                } else {
                                    if (mCountTo == 0) {
                                        if (HomeLocation.getText().toString().length() == keylength)
                                            keyitem = 1;
                                        else {
                                            keyitem = 0;
                                            mCountTo = 0;
                                        }
                                    } else {
                                        keyitem = 1;
                                    }

                                }
                            }


                    // An empty field shows the home-location error. Otherwise, with neither flag
                    // set, the user is asked to pick a suggestion. Only keyitem equal to 1 sends
                    // the request, and each rejection dismisses the progress dialog shown above.
                    if (HomeLocation.length() == 0 || HomeLocation == null || mHomeLocation.equalsIgnoreCase(null)
                            || mHomeLocation.length() == 0 || mHomeLocation.equals("0") || mHomeLocation.equals(0)) {
                            HomeLocation.setError("Please provide your Home location");
                            HomeLocation.requestFocus();
                            try {
                                mProgress.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    } else if (mCountTo != 1 && keyitem != 1) {
                            HomeLocation.setError("Please select google places");
                            HomeLocation.requestFocus();
                            try {
                                mProgress.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    } else if (keyitem == 1) {

                                authMediaLogin(url);// if Registration true webservice
                        }

                }

            }

        });

    }

    /**
     * Reverse geocodes through the app's own geocoder. On failure or no match, it returns null.
     */
    private String getCustomLocName(final LatLng position) {
        String AddressLocation = null;
        com.IxraRen.geo.Geocoder geocoder;

        geocoder = new com.IxraRen.geo.Geocoder(this, Locale.getDefault());
        try {
            List<com.IxraRen.geo.Address> addressList = geocoder
                    .getFromLocation(position.latitude, position.longitude, 5,
                            true);
            // Only the first of up to five results is used; its formatted address becomes the
            // return value.
            if (addressList.size() > 0) {
                AddressLocation = addressList.get(0)
                        .getFormattedAddress();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return AddressLocation;
    }

    /**
     * Inflates the custom layout, puts the fixed explanation into its iconText view and shows it
     * in an alert titled with the question. No buttons are set on the dialog here.
     */
    private void showDialogBoxMb() {

        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.custom_signup_notification,
                null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(dialogView);
        alertDialog.setTitle("Why Home Location?");
        mTextMob = (TextView) dialogView.findViewById(R.id.iconText);
        mTextMob.setText("Enter the location you normally start your rides from (e.g your home location, or if you prefer not to reveal it, choose a nearby location like a bus stop or landmark.) IxraRen saves this as your HOME location. With this you can  create rides with minimal steps. IxraRen also proposes you if any ride matches found in the neighborhood.");
        alertDialog.show();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * Attaches a click handler that empties the given text field and hides the button. Clearing
     * fires the search box's text watcher, whose length check keeps it from starting a lookup for
     * the empty text.
     */
    private void ClearText1(final ImageView btn,
                            final AutoCompleteTextView autotxt1) {
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                autotxt1.setText(null);
                btn.setVisibility(View.GONE);
            }
        });

    }

    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getApplicationContext()
                .getSystemService(LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                        Manifest.permission.ACCESS_FINE_LOCATION, true);
            } else if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
            }

            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
               bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Receives fixes from the request made in onConnected. googleMap is already set by then,
     * because the client is only built from onMapReady after the map is stored.
     */
    @Override
    public void onLocationChanged(Location location) {
       double mylatitude = location.getLatitude();
       double myLongitude = location.getLongitude();

        LatLng latLng = new LatLng(mylatitude, myLongitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                15);
        // The first fix moves the camera; further updates are then stopped until the client
        // connects again, so a chosen address is not replaced by the device position.
        googleMap.moveCamera(cameraUpdate);// to make map move to the current
        // location
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

    }

    /**********************************/
    // Login request of user SignUp_merge to App server
    public void authMediaLogin(String mUrl) {

        // Posts the sign-up form as URL-encoded fields. A success body goes to loginResponse for
        // parsing; an error dismisses the progress dialog and shows the Volley message when there
        // is one.
        StringRequest ObjReq = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                       // Volley delivers the response on the main thread, so the Jackson parsing
                       // is moved to a pool thread.
                       new loginResponse().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            mProgress.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Non-null messages are logged and shown; a null message is only
                            // logged.
                            if(error.getMessage()!=null){
                                Log.d("Error: ", error.getMessage());
                                Toast.makeText(SignUp_Map.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                           }else{
                                Log.d("Error: ", String.valueOf(error));
                            }}catch (Exception e){
                                e.printStackTrace();
                        } }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_first_name", mFName);
                params.put("user_last_name", mLName);
                params.put("user_email", mEmailData);
                params.put("user_password", mPasswordData);
                params.put("user_gender", mGender);
                params.put("user_mobile", mMobileData);
                params.put("device_id", mDeviceId);
                params.put("device_type", "1");

                if (mHomeLocation != null
                        && HomeLocation.getText().toString() == "") {
                    params.put("user_homeloc", mHomeLocation);
                    params.put("user_homeloc_lat", "" + mFromLat);
                    params.put("user_homeloc_long", "" + mFromLon);

                } else if (mHomeLocation == null
                        && HomeLocation.getText().toString() != "") {
                    params.put("user_homeloc", HomeLocation.getText().toString());
                    params.put("user_homeloc_lat", "" + center.latitude);
                    params.put("user_homeloc_long", "" + center.longitude);

                } else if (mHomeLocation != null
                        && HomeLocation.getText().toString() != "") {
                    params.put("user_homeloc", HomeLocation.getText().toString());
                    params.put("user_homeloc_lat", "" + center.latitude);
                    params.put("user_homeloc_long", "" + center.longitude);

                }

                // The referral code is sent only when present, and the text null is treated like a
                // missing value. The same rule governs fb_id and fb_link below.
                if (mReferralCode != null && !mReferralCode.equals("null")
                        && !mReferralCode.equals("")){
                    params.put("ref_code", mReferralCode);
                      }
                if (mFbId != null && !mFbId.equals("null")
                        && !mFbId.equals("")){
                    params.put("fb_id", mFbId);
                    params.put("fb_link", mFbLink);
                      }
                return Utils.checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Content-Type is set by hand to the form encoding that Volley uses for the
                // parameters from getParams.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. With -1 as the retry count, the first
        // timeout is final: after it the attempt count becomes 1, which exceeds -1, so the request
        // is not sent again.
        RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1, 1.0f);
        ObjReq.setRetryPolicy(policy);
        ObjReq.setTag(this);
        mQueue.add(ObjReq);
    }

    private void ReturnFrmJson(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            pDialog.dismiss();
            showToastMessage(jObj.getString("message"),1000);
            code = jObj.getString("code");
            JSONArray arr = jObj.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject c = arr.getJSONObject(i);
                userid = c.getString("user_id");
                fbId = c.getString("fb_id");
                Email = c.getString("email");
                poolid = c.getString("pool_id");
                String state = c.getString("user_state");
                if (Integer.parseInt(state) > 1)
                { state = "2";
                }
                String fName = c.getString("first_name");
                String lName = c.getString("last_name");
                String fullName = c.getString("full_name");
                String fbUrl = c.getString("facebook_url");
                String emailId = c.getString("email_id");
                String secEmail = c.getString("secondary_email");

                String isEmailVerified = c.getString("secondary_email_status");
                String dob = c.getString("dob");
                String mobileNumber = c.getString("mobile_number");
                String shareMobile = c.getString("share_mobile_number");
                Gender = c.getString("gender");
                String marriageStatus = c.getString("marital_status");
                String Address1 = c.getString("address");
                String cityName = c.getString("city_name");
                String Pin = c.getString("pin");
                String smoker = c.getString("smoker");
                String linkedIn = c.getString("linkedin_url");
                String current_company = c.getString("current_company");
                String Designation = c.getString("current_designation");
                String mVehicleCount = c.getString("vehicle_count");
                sessionmngr.storeUserDetail(userid, fbId, Email, poolid, state,
                        fName, lName, fullName, fbUrl, emailId, secEmail,
                        isEmailVerified, dob, mobileNumber, shareMobile,
                        Gender, marriageStatus, Address1, cityName, Pin,
                        smoker, linkedIn, current_company, Designation,
                        mVehicleCount);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError er) {
        }

        if (code.equals("450")) {
            try {
                WelcomeNew1.WelcomNewActivity.finish();
            } catch (Exception e) {
            }
            try {
                SignUp_Form.SignUp_FormActivity.finish();
            } catch (Exception e) {
            }
            showToastMessage("We have sent you a new verification code to your mobile no." + "Please verify here",
                    1000);
            Intent intent = new Intent(SignUp_Map.this,
                    MobileVerify.class);
            intent.putExtra("userid", userid);
            intent.putExtra("keyName", Email);
            intent.putExtra("fbid", fbId);
            intent.putExtra("gender", Gender);
            intent.putExtra("is_official_email", mOfficialEmailCheck);
            intent.putExtra("DeepLink_Key", DeepLink_Key);
            intent.putExtra("poolid", mPoolId);
            startActivity(intent);
            finish();
        }

    }

    private void loadFeed() {
        try {
            Thread.currentThread();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        } catch (OutOfMemoryError er) {
        }

    }

    /**
     * The toolbar up button behaves like back; other items go to the superclass, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    // used to get the current location when class runs the first time

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only when fine or coarse location is granted. With neither, the
        // method returns and the map keeps its current position.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Balanced accuracy is requested here, while the settings check in buildGoogleApiClient
        // asked for high accuracy. The 0.1 m smallest displacement lets nearly every fix through,
        // and onLocationChanged removes the request after the first one.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setSmallestDisplacement(0.1F);
        LocationServices.FusedLocationApi.requestLocationUpdates(
                googleApiClient, locationRequest, this);
    }

    /**
     * Suspension and failure are ignored; updates resume only through a later connect, such as the
     * one in onStart, which leads to onConnected again.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    /**
     * Reconnects each time the screen becomes visible; the reconnect restarts location updates
     * through onConnected. Before the client exists, the call throws and the empty catch absorbs
     * it.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            googleApiClient.connect();
        } catch (Exception e) {
        }
    }

    /**
     * Disconnecting while the screen is hidden also ends any location request still active.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            googleApiClient.disconnect();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (SignUp_NewActivity == this) {
            SignUp_NewActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Forward geocodes through the app's geocoder and returns the latitude and longitude as
     * strings, also storing them in mFromLat and mFromLon. With no match it returns the values
     * those fields already held; for example, 12.5 and 77.0 would come back unchanged. It returns
     * null only when the lookup throws.
     */
    private String[] getCustomLocLatLong(final String locationName) {
        com.IxraRen.geo.Geocoder geocoder;
        try {
            geocoder = new com.IxraRen.geo.Geocoder(this, Locale.getDefault());
            List<com.IxraRen.geo.Address> addressList = geocoder
                    .getFromLocationName(locationName, 5, true);
            if (addressList.size() == 0) {
            } else {
                com.IxraRen.geo.Address address = addressList.get(0);
                mFromLat = address.getLocation().latitude;
                mFromLon = address.getLocation().longitude;
            }

            return new String[]{String.valueOf(mFromLat),
                    String.valueOf(mFromLon)};
        } catch (Exception e1) {
            return null;
        }
    }

    /**
     * Parses the sign-up reply with Jackson in the background, then acts on its code on the main
     * thread. Code 450 stores the user and opens MobileVerify; 454 and 456 show the duplicate
     * email and duplicate mobile messages.
     */
    private class loginResponse extends AsyncTask<String, String, LoginBeans> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LoginBeans doInBackground(String... params) {

            String response = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();

            try {

                // Values bound to untyped targets become Java arrays rather than lists, and
                // unknown properties are ignored, so extra fields in the reply do not fail the
                // mapping.
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                JsonParser jp = factory.createJsonParser(response);
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);

                loginBeans = mapper.readValue(jp, LoginBeans.class);

            } catch (JsonMappingException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }

            return loginBeans;
        }

        @Override
        protected void onPostExecute(LoginBeans result) {
            try {
                // Dismissed first, so the dialog closes whatever the result turns out to be.
                mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result, which happens when the first parse fails, leaves the screen as it is
            // with the dialog closed.
            if (result != null) {
                try {
                    if (result.getCode().equals("450")) {
                        mUserDataList = new ArrayList<UserDatum>();
                        mUserDataList = result.getData();
                        RAPreferenceManager
                                .putBoolean("false", true, SignUp_Map.this);
                        try {
                            new LoginSQLController(SignUp_Map.this).insertLoginStatus("true");
                        }catch (Exception e){}

                        // Each field of the first user record is copied into preferences. An empty
                        // data list makes get(0) throw, which the outer catch absorbs after the
                        // login flags above have already been written.
                        RAPreferenceManager.putString("user_id", mUserDataList
                                .get(0).getUserId(), SignUp_Map.this);
                        RAPreferenceManager.putString("fb_id",
                                mUserDataList.get(0).fb_id, SignUp_Map.this);
                        RAPreferenceManager.putString("email", mUserDataList
                                .get(0).email, SignUp_Map.this);
                        RAPreferenceManager.putString("pool_id", mUserDataList
                                .get(0).pool_id, SignUp_Map.this);
                        RAPreferenceManager.putString("state", mUserDataList
                                .get(0).user_state, SignUp_Map.this);
                        RAPreferenceManager.putString("f_name", mUserDataList
                                .get(0).first_name, SignUp_Map.this);
                        RAPreferenceManager.putString("l_name", mUserDataList
                                .get(0).last_name, SignUp_Map.this);
                        RAPreferenceManager.putString("full_name", mUserDataList
                                .get(0).full_name, SignUp_Map.this);
                        RAPreferenceManager.putString("fb_url", mUserDataList
                                .get(0).facebook_url, SignUp_Map.this);
                        RAPreferenceManager.putString("email_id", mUserDataList
                                .get(0).email_id, SignUp_Map.this);
                        RAPreferenceManager.putString("dob", mUserDataList.get(0)
                                .dob, SignUp_Map.this);
                        RAPreferenceManager.putString("mobile", mUserDataList
                                .get(0).mobile_number, SignUp_Map.this);
                        RAPreferenceManager.putString("country_code",
                                mUserDataList.get(0).country_code,
                                SignUp_Map.this);
                        RAPreferenceManager.putString("share_mobile",
                                mUserDataList.get(0).share_mobile_number,
                                SignUp_Map.this);
                        RAPreferenceManager.putString("gender", mUserDataList
                                .get(0).gender, SignUp_Map.this);
                        RAPreferenceManager.putString("marital_status",
                                mUserDataList.get(0).marital_status,
                                SignUp_Map.this);
                        RAPreferenceManager.putString("address", mUserDataList
                                .get(0).address, SignUp_Map.this);
                        RAPreferenceManager.putString("city", mUserDataList
                                .get(0).city_name, SignUp_Map.this);
                        RAPreferenceManager.putString("pin", mUserDataList.get(0)
                                .pin, SignUp_Map.this);
                        RAPreferenceManager.putString("smoker", mUserDataList
                                .get(0).smoker, SignUp_Map.this);
                        RAPreferenceManager.putString("linkedin_url", mUserDataList.get(0)
                                .linkedin_url, SignUp_Map.this);
                        RAPreferenceManager.putString("company", mUserDataList.get(0)
                                .current_company, SignUp_Map.this);
                        RAPreferenceManager.putString("designation", mUserDataList.get(0)
                                .current_designation, SignUp_Map.this);
                        RAPreferenceManager.putString("veh_count", mUserDataList
                                .get(0).vehicle_count, SignUp_Map.this);
                        RAPreferenceManager.putString("veh_count", mUserDataList
                                .get(0).vehicle_count, SignUp_Map.this);
                        RAPreferenceManager.putString("11", mUserDataList
                                .get(0).getReferralCodeUsed(), SignUp_Map.this);
                        RAPreferenceManager.putString("hideAnywhere", mUserDataList
                                .get(0).getHideAnywhere(), SignUp_Map.this);

                        RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", SignUp_Map.this);
                        String mHideAnywhere ="";
                        try {
                            mHideAnywhere = mUserDataList.get(0).getHideAnywhere();
                            mRedirectionKey = mUserDataList.get(0).getRedirectTo();
                            mOfficialEmailCheck = mUserDataList.get(0)
                                    .getIsOfficialEmail();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The earlier sign-up screens are closed through their static handles.
                        // Each finish() is wrapped on its own so that a failure on one does not
                        // stop the navigation below.
                        try {
                            WelcomeNew1.WelcomNewActivity.finish();
                        } catch (Exception e) {
                        }
                        try {
                            SignUp_Form.SignUp_FormActivity.finish();
                        } catch (Exception e) {
                        }

                        // MobileVerify receives the official-email flag, redirect key, hide flag,
                        // deep link key and pool id. This screen then finishes, so back does not
                        // return to it.
                        Intent i1 = new Intent(SignUp_Map.this,
                                MobileVerify.class);
                        i1.putExtra("is_official_email", mOfficialEmailCheck);
                        i1.putExtra("dash_post", mRedirectionKey);
                        i1.putExtra("hide_anywhere", mHideAnywhere);
                        i1.putExtra("DeepLink_Key", DeepLink_Key);
                        i1.putExtra("poolid", mPoolId);
                        startActivity(i1);
                        finish();
                    }
                    // These checks run separately from the 450 branch; each shows a message and
                    // leaves the screen open so the user can correct the form.
                    if (result.getCode().equals("454")) {
                        showToastMessage("Email already exist.",0);
                    }
                    if (result.getCode().equals("456")) {
                        showToastMessage(" This mobile Number is  already exist.",0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Adapter for the search suggestions. Each row shows the text before the first comma in
     * firstText, and the remaining parts with their commas dropped in textid. Example: A, B, C
     * shows A on the first line and the second line built from the parts B and C, each keeping its
     * leading space.
     */
    private class CustomAdapter extends BaseAdapter {

        private final Activity activity;
        private final ArrayList<String> data;

        private final int resId;
        private String resultData;

        public CustomAdapter(final Activity activity, final int resId,
                             final ArrayList<String> data) {
            this.activity = activity;
            this.resId = resId;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when no old row is passed in.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.firstText = (TextView) convertView
                        .findViewById(R.id.firstText);
                holder.locationlogo = (ImageView) convertView
                        .findViewById(R.id.locationlogo);

                holder.textid = (TextView) convertView
                        .findViewById(R.id.textid);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

             // resultData is overwritten on every call, so it only holds the row currently being
             // bound.
             resultData = data.get(position);

            if (resultData != null) {

                String[] mTocity = resultData.split("\\,");

                StringBuilder mAddData = new StringBuilder();
                // textid is cleared first, so a recycled row showing a one-part suggestion does
                // not keep the previous row's second line.
                holder.textid.setText("");
                for (int i = 0; i < mTocity.length; i++) {
                    if (i == 0) {
                        holder.firstText.setText(mTocity[0]
                                + "");
                    }else {
                        mAddData.append(mTocity[i]);
                        holder.textid.setText(mAddData.toString());
                    }
                }
            }

            notifyDataSetChanged();
            return convertView;
        }

        /**
         * Caches a row's views so getView does not repeat findViewById for recycled rows;
         * locationlogo is looked up but its image is not changed here.
         */
        private class ViewHolder {
            public TextView firstText;
            public ImageView locationlogo;
            public TextView textid;
        }

    }

    /**
     * Fetches place suggestions for the typed text from the places autocomplete endpoint on a
     * background thread and puts them into the overlay list.
     */
    class GetPlaces extends
            AsyncTask<String, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(String... args) {
            ArrayList<String> resultList = new ArrayList<String>();

            try {
                // The URL combines the base from resources, the key stored under consumer_id, the
                // encoded input and a fixed country filter.
                StringBuilder stringBuilder = new StringBuilder(getString(R.string.place_base_url)+"/autocomplete/json");
                stringBuilder.append("?sensor=false&key="
                        + RAPreferenceManager.getString("consumer_id",getApplicationContext()));
                // URL-encoding turns the text a b,c into a+b%2Cc, so spaces and commas survive in
                // the query string.
                stringBuilder.append("&input="
                        + URLEncoder.encode(args[1], "utf8"));
                stringBuilder.append("&components=country:ind");
                URL url = new URL(stringBuilder.toString());

                URLConnection urlConnection = url.openConnection();
                StringBuffer jsonResults = new StringBuffer();
                // try-with-resources closes the reader, and with it the connection's input stream,
                // even if reading fails partway.
                try (BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()))) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        jsonResults.append(line);
                    }
                }

                // Only the description of each prediction is kept. On an IO or JSON error the
                // catch blocks leave the list as built so far, so the adapter may receive an empty
                // or partial list.
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                JSONArray predsJsonArray = new JSONArray(
                        jsonObj.getString("predictions"));
                int size = predsJsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject prediction = (JSONObject) predsJsonArray.get(i);
                    resultList.add(prediction.getString("description"));

                }

            } catch (IOException e) {

            } catch (JSONException e) {

            }

            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // A cancelled task never reaches onPostExecute, so an older lookup cancelled by a
            // newer keystroke cannot overwrite the newer results.
            try {
                CustomAdapter adapter = new CustomAdapter(
                        SignUp_Map.this,R.layout.address_list_item, result);
                mAddressList.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    // To show the location whose latitude and longitude is displayed.

    private class SetAddress extends
            AsyncTask<LatLng, String, String> {

        @Override
        protected String doInBackground(LatLng... params) {
            LatLng position = params[0];
            String AddressLocation = null;

            Locale locale = Locale.getDefault();
            Geocoder coder = new Geocoder(SignUp_Map.this, locale);
            try {
                List<Address> addressList = coder.getFromLocation(
                        position.latitude, position.longitude, 5);
                addressList.toString();
                if (addressList.size() > 0) {
                    String mAddressline1 = addressList.get(0)
                            .getAddressLine(0);
                    String mAddressline2 = addressList.get(0)
                            .getAddressLine(1);
                    String mAddressline3 = addressList.get(0)
                            .getAddressLine(2);
                    String mAddressline4 = addressList.get(0)
                            .getAddressLine(3);
                    String Address = "";
                    if (mAddressline1 != null
                            && !mAddressline1.equals("null"))
                        Address += "" + mAddressline1;

                    if (mAddressline2 != null
                            && !mAddressline2.equals("null"))
                        Address += ", " + mAddressline2;

                    if (mAddressline3 != null
                            && !mAddressline3.equals("null"))
                        Address += ", " + mAddressline3;

                    if (mAddressline4 != null
                            && !mAddressline4.equals("null"))
                        Address += ", " + mAddressline4;

                    AddressLocation = Address;
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                AddressLocation = getCustomLocName(position);
            }
            return AddressLocation;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Null or empty results leave the field unchanged.
            if (result != null && !result.equals("")) {
                if (!HomeLocation.getText().equals(result)) {
                    HomeLocation.setText(result);
                     }
            }
        }
    }

}
