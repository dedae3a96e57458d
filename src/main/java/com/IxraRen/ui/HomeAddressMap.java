/*
 * Lets the user pick a home location on a map and then saves it. The user can type in an
 * autocomplete search overlay, tap the saved address or the current-location icon, or drag the map
 * so its centre sits on the place. Typed text goes to the Places autocomplete endpoint in
 * GetPlaces, and GetAddressPositionTask turns a picked suggestion into coordinates. The camera
 * move that follows reaches the camera-change listener, which reverse-geocodes through SetAddress
 * when the move was map-driven. The fields mFromLat and mFromLon carry the chosen point to the
 * save button, which stores it in preferences, posts it through InsertHomeLoaction and routes to
 * the next screen by the home_post extra. The location client is built only in onMapReady, and
 * fixes recentre the camera only after that client connects.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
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
import android.view.Window;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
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
import java.util.List;
import java.util.Locale;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own GoogleApiClient connection listener, fused LocationListener and
 * OnMapReadyCallback, so all of those calls arrive on this instance. Fields such as mGroupID,
 * mPoolId, cd1, snacks, TAG and mUserId are not declared in this class and come from the
 * MethodUtility superclass.
 */
public class HomeAddressMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {
    /**
     * Used as the analytics event category when the save button is pressed.
     */
    private final String CLASS_NAME = getClass().getSimpleName();
    GoogleMap googleMap;

    /**
     * mBtnClearTxt opens the search overlay when tapped, but onMapReady hides it as soon as the
     * map is ready.
     */
    private ImageView mBtnClearTxt,mBlack_Marker;
    private ProgressDialog pDialogNew;
    String userid, code;
    String Email, fbId;
    private GoogleApiClient googleApiClient;
    /**
     * Both request codes are 1 but arrive through different callbacks: the settings resolution
     * from getMyLocation returns through onActivityResult, and the permission request from
     * onMapReady returns through onRequestPermissionsResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    TextView tvLocation;
    /**
     * Holds the Geocoder matches from the second fallback in GetAddressPositionTask.onPostExecute.
     */
    private List<Address> mHomeLocation1;
    /**
     * HomeLocation shows the chosen address and is the text the save button reads.
     * mEditlocationyour is the search box inside the overlay, and its text drives the
     * autocomplete.
     */
    private AutoCompleteTextView mEditlocationyour,HomeLocation;
    private ListView mAddressList;
    /**
     * Set by getMyLocation from the fused provider's last location. Camera moves come from
     * onLocationChanged, not from this field.
     */
    private Location mylocation;
    private LocationManager mLocationManager;
    private Animation animFadein;
    private FrameLayout search_Overlay;
    private RelativeLayout rootLayout;
    /**
     * A result for this request code carries a "location" extra that fills HomeLocation and is
     * then geocoded.
     */
    private static final int SEARCH_ADDRESS_ACTIVITY = 25;
    private Button mSignUp;
    /**
     * Latest camera target, written by the camera-change listener before each reverse lookup.
     */
    private LatLng center;
    /**
     * The point that gets saved. GetAddressPositionTask writes it from its worker thread, its
     * fallbacks write it on the main thread, and every camera change overwrites it with the camera
     * target. A pick therefore ends with these fields at the point the camera was moved to. The
     * save button and InsertHomeLoaction read them.
     */
    private double mFromLat, mFromLon;
    public ProgressDialog pDialog;
    /**
     * mHome_Post is the home_post extra; "1" to "6" select where saving goes next, and null or any
     * other value goes to a plain MainActivity. mHomeAddress is the saved "address" preference
     * read in onCreate, used by the saved-address card and by the last geocoding fallback.
     */
    private String mHome_Post;
    private String mHomeLocation, mHomeAddress;
    private String work_name;
    /**
     * These three values and RedirectionData are read from preferences once in onCreate and used
     * only by the save routing, so later preference changes are not seen while the activity is
     * open.
     */
    private String mTrustedStatus;
    private String mIs_Verified_Domain;
    private String mHideAnywhere;
    private int RedirectionData;
    private ImageView cross;
    private CardView card2home, card3list;
    public String url=CHTTPAddress.URL_SIGNUP;
    public String urlDynamicOffer=CHTTPAddress.URL_USER_DYNAMIC_OFFER_STRING;
    private TextView offer_caption;
    private TextView offer_title;
    private TextView msetLocMarkerText;
    Toolbar mToolbar;
    /**
     * True while the address came from text (a list pick, the saved-address card, a search result)
     * or just after onResume. onCameraMove clears it. The camera-change listener only starts
     * SetAddress while it is false, so a picked address is not replaced by the reverse lookup of
     * the point the camera was moved to.
     */
    private boolean fromTextField = true;
    /**
     * The autocomplete task most recently started by the text watcher, kept so the next keystroke
     * can cancel it.
     */
    private GetPlaces mPlacesTask;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // On API 24 and above super is skipped, so the framework records none of the view or
        // fragment state in the bundle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Reuses the sign-up notification layout for the "why home location" help. The divider and the
     * second text view are hidden, leaving one explanatory text. Any inflation or lookup failure
     * is only logged and no dialog appears.
     */
    private void showDialogBoxMb() {
        try {
            LayoutInflater inflater = LayoutInflater.from(HomeAddressMap.this);
            View subView = inflater.inflate(R.layout.custom_signup_notification, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeAddressMap.this);
            AlertDialog ad = builder.create();
            ad.setView(subView);
            ad.setTitle("Why Home Location?");
            TextView entermobile = (TextView) subView.findViewById(R.id.iconText);
            TextView whymobile = (TextView) subView.findViewById(R.id.why_mobile);
            subView.findViewById(R.id.view).setVisibility(View.GONE);
            whymobile.setVisibility(View.GONE);
            entermobile.setText("Enter the location where you stay currently, e.g. any landmark near your home location. With this, IxraRen can propose you if any matches found in the vicinity and you can create rides with minimal steps.");
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen marks the address as text-driven again, so a camera change
        // that arrives before the user drags the map does not overwrite HomeLocation.
        fromTextField = true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Forward-geocodes an address string to a LatLng through the public geocode JSON service, then
     * centres the map at zoom 15. If that camera move throws, onPostExecute falls back to the
     * platform Geocoder, and then to HelperMap.
     */
    private class GetAddressPositionTask extends AsyncTask<String, Integer, LatLng> {
        private String YourAddress;
        private JSONObject jsonObject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected LatLng doInBackground(String... argu) {

            LatLng marker = null;
            // Kept in a field so the Geocoder fallback in onPostExecute can look up the same text.
            YourAddress = argu[0];

            // Percent-encodes the whole string, e.g. "Park Street, Pune" becomes
            // "Park%20Street%2C%20Pune", so spaces and commas survive in the query.
            String encodedAddress = Uri.encode(YourAddress);

            String url = "https://maps.google.com/maps/api/geocode/json?address=" + encodedAddress + "&sensor=true";

            try {

                HttpGet httpGet = new HttpGet(url);

                // A fresh client serves each lookup, and its connection manager is shut down in
                // the finally block once the body has been read. If the request fails,
                // stringBuilder stays empty, the JSON parse below throws, and marker stays null.
                HttpClient client = new DefaultHttpClient();
                HttpResponse response;
                StringBuilder stringBuilder = new StringBuilder();

                try {
                    response = client.execute(httpGet);
                    HttpEntity entity = response.getEntity();
                    InputStream stream = entity.getContent();
                    int b;
                    // Reads one byte at a time, casting each to a char, until the stream reports
                    // -1.
                    while ((b = stream.read()) != -1) {
                        stringBuilder.append((char) b);
                    }
                } catch (ClientProtocolException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }

                try {
                    jsonObject = new JSONObject(stringBuilder.toString());

                    String StatusString = jsonObject.getString("status");

                    // Only an "OK" status is read, and then only the first result's
                    // geometry.location, as in
                    // {"status":"OK","results":[{"geometry":{"location":{"lat":..,"lng":..}}}]}.
                    if (StatusString.equals("OK")) {
                        jsonObject = jsonObject.getJSONArray("results").getJSONObject(0);

                        jsonObject = jsonObject.getJSONObject("geometry");

                        jsonObject = jsonObject.getJSONObject("location");

                        // These shared fields are written here on the worker thread, before
                        // onPostExecute runs on the main thread.
                        mFromLat = Double.parseDouble(jsonObject.getString("lat"));
                        mFromLon = Double.parseDouble(jsonObject.getString("lng"));
                        marker = new LatLng(mFromLat, mFromLon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null when the request, the parse or the status check fails.
            return marker;
        }

        @Override
        protected void onPostExecute(LatLng marker) {

            try {
                // Zoom 15 is the street-level zoom used for every pick in this screen. Any throw
                // here, including googleMap still being null before the map is ready, moves on to
                // the Geocoder fallback.
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(marker, 15);
                googleMap.moveCamera(center);
            } catch (Error | Exception err1) {
                err1.printStackTrace();
                try {
                    Geocoder coder = new Geocoder(HomeAddressMap.this, Locale.getDefault());
                    // Asks the platform Geocoder for up to 5 matches of the same text and uses
                    // only the first. An empty list leaves the camera where it is.
                    mHomeLocation1 = coder.getFromLocationName(YourAddress, 5);

                    if (mHomeLocation1.size() > 0) {
                        Address location = mHomeLocation1.get(0);

                        mFromLat = location.getLatitude();
                        mFromLon = location.getLongitude();

                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(mFromLat, mFromLon), 15);
                        googleMap.moveCamera(center);
                    }
                } catch (Error | Exception err2) {
                    err2.printStackTrace();
                    try {
                        // The last fallback looks up mHomeAddress, the saved preference address,
                        // rather than YourAddress. It expects a two-element array of latitude and
                        // longitude strings, and a null array or map skips the move.
                        String[] loc = HelperMap.getCustomLocLatLong(HomeAddressMap.this, mHomeAddress.trim());
                        if (loc != null && googleMap != null) {
                            mFromLat = Double.parseDouble(loc[0]);
                            mFromLon = Double.parseDouble(loc[1]);

                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(mFromLat, mFromLon), 15);
                            googleMap.moveCamera(center);
                        }
                    } catch (Error | Exception err3) {
                        err3.printStackTrace();
                    }
                }
            }

            super.onPostExecute(marker);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_address_map);

        // With no extras, mHome_Post, work_name, mGroupID and mPoolId all stay null, which leads
        // to the plain search screen and the default save route.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mHome_Post = extra.getString("home_post");
            work_name = extra.getString("work_name");
            mGroupID = extra.getString("groupid");
            mPoolId = extra.getString("poolid");
        }


        // Any exception during setup is logged and the activity is finished, so a missing view
        // ends the screen instead of leaving it half-wired.
        try {
            // Touches outside the window do not close the activity.
            setFinishOnTouchOutside(false);
            mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", HomeAddressMap.this);
            mIs_Verified_Domain = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN,HomeAddressMap.this);
            RedirectionData = RAPreferenceManager.getInt(Config.KEY_REDIRECTION_DATA,getApplicationContext());
            mTrustedStatus = RAPreferenceManager.getString(Config.KEY_TRUSTED_STATUS,getApplicationContext());


            HomeLocation = (AutoCompleteTextView) findViewById(R.id.HomeLocation);
            ImageView mwhy = (ImageView) findViewById(R.id.why);
            mBtnClearTxt = (ImageView) findViewById(R.id.clear_txt_floc);
            search_Overlay = (FrameLayout) findViewById(R.id.search_Overlay);
            rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
            ImageView arrow = (ImageView) findViewById(R.id.arrow);
            mSignUp = (Button) findViewById(R.id.mSignUp);
            tvLocation = (TextView) findViewById(R.id.tv_location);
            mEditlocationyour = (AutoCompleteTextView) findViewById(R.id.mAddressSearch);
            mAddressList = (ListView) findViewById(R.id.address_list);
            cross = (ImageView) findViewById(R.id.cross);
            offer_caption = (TextView) findViewById(R.id.offer);
            offer_title = (TextView) findViewById(R.id.home);
            TextView home_text = (TextView) findViewById(R.id.home_text);
            card2home = (CardView) findViewById(R.id.card2home);
            card3list = (CardView) findViewById(R.id.card3list);
            mBlack_Marker=(ImageView)findViewById(R.id.black_marker);
            msetLocMarkerText=(TextView)findViewById(R.id.set_loc_marker);

            // The cross starts hidden; the text watcher shows it once a search starts, and
            // ClearText1 wires it to clear the search box.
            cross.setVisibility(View.GONE);
            ClearText1(cross, mEditlocationyour);

            //toolbar start
            try {
                //Declaring the Toolbar and setting it as the actionbar
                mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
                snacks  = (RelativeLayout) findViewById(R.id.snacks);
                // Setting the toolbar as the action bar must come before the getSupportActionBar
                // calls that follow, or they would act on a null bar.
                setSupportActionBar(mToolbar);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The orientation is locked to portrait here, inside the toolbar try, so a failure
                // earlier in this block skips the lock.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getSupportActionBar().setDisplayShowTitleEnabled(false);   //hide the title
                if(mToolbar != null){
                    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();

                        }
                    });
                }
                //to set bar colors
                setupSystemBars((RelativeLayout)rootLayout,mToolbar);
            }

            catch (Exception e){e.printStackTrace();}
            // toolbar  end

            //for dynamic offer
            try {
                // The offer banner is fetched only when a connection is present; otherwise the
                // superclass alert is shown and the offer views keep their layout visibility.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();

                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    getdynamicOffer(urlDynamicOffer);
                }



            } catch (Exception e) {
                e.printStackTrace();
            }





            // The current-location icon goes through getMyLocation, which may only build the
            // location client on its first tap.
            ImageView current = (ImageView) findViewById(R.id.current);
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMyLocation();
                }
            });

            try {
                HomeLocation.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            } catch (NullPointerException ex) {
            }

            // The map fragment is asked for the map only when Play services report SUCCESS.
            // Otherwise an error dialog is shown with request code 10, onMapReady never runs, and
            // no location client is built.
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
            if (status != ConnectionResult.SUCCESS) {
                int requestCode = 10;
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
                dialog.show();

            } else {

                SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                fm.getMapAsync(this);
            }

            // A work_name extra opens the search overlay straight away with that text filled in
            // and the keyboard shown.
            if (work_name != null) {
                search_Overlay.setVisibility(View.VISIBLE);

                animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_left_in);
                search_Overlay.startAnimation(animFadein);

                mEditlocationyour.requestFocus();
                mEditlocationyour.setText(work_name);

                // The keyboard request is posted to the view's queue so it runs after the focus
                // change has been processed, when showSoftInput can attach to the focused field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                mEditlocationyour.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEditlocationyour, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }

            // The listener returns true for every event, consuming the whole gesture, and opens
            // the help dialog only on ACTION_UP, so one tap shows one dialog.
            mwhy.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showDialogBoxMb();
                    }
                    return true;
                }
            });

            mBtnClearTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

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
                }
            });

            // Tapping the address field opens the search overlay instead of editing HomeLocation
            // in place.
            HomeLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search_Overlay.setVisibility(View.VISIBLE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_left_in);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mEditlocationyour.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditlocationyour, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });

            // The keyboard is hidden only when some view has focus, because getCurrentFocus() can
            // be null and its window token is needed.
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    search_Overlay.setVisibility(View.GONE);
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.trans_left_out);
                    search_Overlay.startAnimation(animFadein);
                    mEditlocationyour.clearFocus();

                }
            });

            // Example: a saved address "12 Park St" and no work_name shows the saved-address card;
            // an empty or missing saved address, or any work_name, shows the suggestion list
            // instead.
            mHomeAddress = RAPreferenceManager.getString("address", HomeAddressMap.this);
            if (mHomeAddress != null && !mHomeAddress.equals("") && work_name == null) {
                card3list.setVisibility(View.GONE);
                card2home.setVisibility(View.VISIBLE);
            } else {
                card3list.setVisibility(View.VISIBLE);
                card2home.setVisibility(View.GONE);
            }

            // The text watcher is attached only further down, so neither this setText nor the one
            // above starts a second search. The pre-fill needs more than 2 trimmed characters:
            // "Ab" is skipped, "Abc" searches. This task is not stored in mPlacesTask, so the
            // first keystroke search does not cancel it.
            if(work_name != null){
                mEditlocationyour.setText(work_name);
                String defLocName = mEditlocationyour.getText().toString();
                GetPlaces task1 = new GetPlaces();
                if (!defLocName.trim().isEmpty() && defLocName.trim().length() > 2) {
                    task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, defLocName, defLocName);
                    card3list.setVisibility(View.VISIBLE);
                    card2home.setVisibility(View.GONE);
                    cross.setVisibility(View.VISIBLE);
                    mAddressList.setVisibility(View.VISIBLE);
                }
            }

            // Each qualifying keystroke starts a new autocomplete task and cancels the previous
            // one, so only the latest task sets the list.
            mEditlocationyour.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Connectivity is rechecked on every text change, so typing while offline
                    // shows the alert on each keystroke.
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1
                            .isConnectingToInternet();
                    if (!isInternetPresent1)
                        alertInternet();
                    else {
                        GetPlaces task = new GetPlaces();
                        String defLocName = mEditlocationyour.getText().toString();

                        // The trimmed text must be non-empty and the raw text longer than 5
                        // characters. " abc  " (6 characters) passes and searches for it as typed,
                        // while "Kolka" (5) does not. GetPlaces reads only its second argument,
                        // s.toString().
                        if (!defLocName.trim().isEmpty() && s.length() > 5) {


                            if (mPlacesTask != null) {
                                mPlacesTask.cancel(true);
                            }
                            mPlacesTask = task;
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, defLocName, s.toString());


                            card3list.setVisibility(View.VISIBLE);
                            card2home.setVisibility(View.GONE);

                            cross.setVisibility(View.VISIBLE);
                            mAddressList.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {
                    // Hidden before every change; onTextChanged shows it again only when a search
                    // starts, so text of 5 characters or fewer leaves it hidden.
                    cross.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            card2home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The saved address fills HomeLocation. fromTextField is set before the
                        // geocode starts, so the camera change it causes keeps this text instead
                        // of reverse-geocoding over it.
                        if (mHomeAddress != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                            search_Overlay.setVisibility(View.GONE);
                            animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.trans_left_out);
                            search_Overlay.startAnimation(animFadein);
                            mEditlocationyour.clearFocus();

                            HomeLocation.setText(mHomeAddress);

                            fromTextField = true;
                            String mWorkLocation = mHomeAddress.trim();
                            new GetAddressPositionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mWorkLocation.trim());


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String FromText = null;
                    try {
                        // getItemAtPosition returns the full prediction description from
                        // CustomAdapter.getItem. A throw leaves FromText null, and then the tap
                        // does nothing.
                        FromText = mAddressList.getItemAtPosition(i).toString();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    if (FromText != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        search_Overlay.setVisibility(View.GONE);
                        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.trans_left_out);
                        search_Overlay.startAnimation(animFadein);
                        mEditlocationyour.clearFocus();
                        // The picked description becomes the home text, and the forward geocode
                        // moves the camera. The camera-change listener then sets mFromLat and
                        // mFromLon from the new target.
                        mHomeLocation = FromText;
                        HomeLocation.setText(FromText);
                        fromTextField = true;
                        String mWorkLocation = mHomeLocation;
                        new GetAddressPositionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mWorkLocation);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


    }

    /**
     * The parameter is only logged; the request itself is getDynamicOfferString on the OFFICE_SURL
     * base URL, and the result is handled in the Retrofit callback.
     */
    private void getdynamicOffer(String urlDynamicOffer) {
        Log.d(TAG, "getdynamicOffer: "+urlDynamicOffer);

        APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

        Call<DataArryResponseModel> dynamicOffersCall = apiInterface.getDynamicOfferString();
        dynamicOffersCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // A null body makes the res.code read throw. The catch then only logs it,
                    // leaving both offer views as they were.
                    DataArryResponseModel res = (DataArryResponseModel) response.body();
                    String title, caption;
                    // Only code "111" shows offers; any other code hides both views.
                    if (!(res.code == null) && res.code.equals("111")) {

                        List<DataArryResponseModel.Datas> dataArry_LIst = res.data;

                        // Each entry overwrites the same two views, so the last entry's screen3
                        // decides what shows. With two entries, a second title of "null" hides the
                        // title even if the first had one. An empty list leaves the views
                        // unchanged.
                        for (int j = 0; j < dataArry_LIst.size(); j++) {

                            title = dataArry_LIst.get(j).screen3.title;
                            caption = dataArry_LIst.get(j).screen3.caption;

                            // The literal text "null" is treated like a missing value, as is an
                            // empty string.
                            if (title != null && !title.equals("null") && !title.equals("")) {
                                offer_title.setVisibility(View.VISIBLE);
                                offer_title.setText(title);
                            }else {
                                offer_title.setVisibility(View.GONE);

                            }

                            if (caption != null && !caption.equals("null") && !caption.equals("")) {
                                offer_caption.setText(caption);
                                offer_caption.setVisibility(View.VISIBLE);
                            }else {
                                offer_caption.setVisibility(View.GONE);
                            }


                        }

                    }else {
                        offer_title.setVisibility(View.GONE);
                        offer_caption.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }


    /**
     * Subscribes to location updates once the client connects. The first fix then recentres the
     * camera through onLocationChanged.
     */
    @Override
    public void onConnected(Bundle arg0) {
        // Balanced-power updates with a 0.1 m smallest displacement are requested with this
        // activity as the listener. onLocationChanged removes them again after the first fix. Any
        // exception, such as a denied permission, is only logged.
        try {
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setSmallestDisplacement(0.1F);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * A fix moves the camera to zoom 15, which triggers the camera-change reverse lookup, and then
     * stops the updates, so a point the user drags the map to is not replaced by the device position.
     * Before the map is ready, googleMap is null and the throw is caught.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(
                    currentLatitude, currentLongitude), 15);
            googleMap.moveCamera(center);
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // googleApiClient stays null until onMapReady or getMyLocation builds it, so the first
            // onStart does nothing. Later starts reconnect, onConnected requests updates again,
            // and the next fix recentres the map once more.
            if (googleApiClient != null) {
                googleApiClient.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Disconnecting here also ends any location updates still registered with this client.
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check inside this synchronized method lets only one client exist per activity.
     * After connecting, it asks the settings API whether high-accuracy location is enabled. When
     * the user can resolve that, the system dialog starts with code 1000, and a RESULT_OK for it
     * is handled in onActivityResult. Every other status code is ignored.
     */
    protected synchronized void buildGoogleApiClient() {
        try {
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
                googleApiClient.connect();

                LocationRequest mLocationRequest = new LocationRequest();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setSmallestDisplacement(0.1F);

                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                        addLocationRequest(mLocationRequest);
                builder.setAlwaysShow(true);

                LocationServices.SettingsApi
                        .checkLocationSettings(googleApiClient, builder.build())
                        .setResultCallback(new ResultCallback<LocationSettingsResult>() {

                            public void onResult(LocationSettingsResult result) {
                                final com.google.android.gms.common.api.Status status = result.getStatus();
                                final LocationSettingsStates states = result.getLocationSettingsStates();
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            status.startResolutionForResult(HomeAddressMap.this, 1000);
                                        } catch (IntentSender.SendIntentException e) {

                                        }
                                        break;

                                }
                            }


                        });


            }
        } catch (Exception ecx) {
            ecx.printStackTrace();
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        try {
            // The field is set first so onLocationChanged, the AsyncTasks and the listeners below
            // can reach the map.
            this.googleMap = googleMap;
            //Call map style
            try {
                // The style comes from the raw style_json resource; a false return or a missing
                // resource is only logged and the default style stays.
                boolean success = googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                getApplicationContext(), R.raw.style_json));

                if (!success) {
                    Log.e("MapsActivityRaw", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("MapsActivityRaw", "Can't find style.", e);
            }

            // Without fine-location permission, only the permission request is made. The grant
            // path in onRequestPermissionsResult calls getLastKnownLocation, which enables the
            // my-location layer but builds no client. The client is then built on the first tap of
            // the current-location icon.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            } else {
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                    // The built-in button is hidden; the layout's current icon calls getMyLocation
                    // instead.
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    buildGoogleApiClient();

                    // buildGoogleApiClient has already called connect on a new client, so this
                    // second call matters only when the client existed before.
                    googleApiClient.connect();
                }
            }

            try {
                // A fixed starting view at zoom 4, set after the client has been started; a later
                // location fix moves the camera to zoom 15.
                LatLng latLng = new LatLng(20.593684, 78.962880);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 4));
            } catch (Exception e) {

            }


            googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {

                public void onCameraMove() {
                    // Marks the next camera change as map-driven, so its reverse lookup may
                    // replace HomeLocation.
                    fromTextField = false;

                }

            });

            // Every camera change hides the keyboard and copies the target into center, mFromLat
            // and mFromLon, whatever fromTextField says. The Geocoder call here only checks for at
            // least one match. A failed call leaves addr null, the size check throws into the
            // catch, and no SetAddress starts. SetAddress repeats the lookup in the background to
            // build the address text.
            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                public void onCameraChange(CameraPosition arg0) {

                    InputMethodManager imm = (InputMethodManager)
                            getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(HomeLocation.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    try {
                        center = googleMap.getCameraPosition().target;

                        mFromLat = center.latitude;
                        mFromLon = center.longitude;
                        Geocoder coder = new Geocoder(HomeAddressMap.this);
                        List<Address> addr = null;
                        try {
                            addr = coder.getFromLocation(mFromLat, mFromLon, 5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Example: after a drag, fromTextField is false and HomeLocation
                            // becomes the address under the centre. After a list pick,
                            // fromTextField is still true, so only the coordinates change and the
                            // picked text stays.
                            if (addr.size() > 0 && !fromTextField) {
                                new SetAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, center);
                            }

                        } catch (Error|Exception err) {
                            err.printStackTrace();
                        }

                    } catch (Error|Exception err2) {
                        err2.printStackTrace();
                    }

                }


            });

            // Returns tvLocation's text to the caller as the "location" extra with RESULT_OK and
            // closes the screen, without saving anything.
            Button SearchAddress = (Button) findViewById(R.id.locationPick1);
            SearchAddress.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("location", tvLocation.getText().toString());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();

                }
            });
            // The clear icon is hidden once the map is ready.
            mBtnClearTxt.setVisibility(View.GONE);

            mSignUp.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // While offline, pressing save only shows the alert; nothing is stored or
                    // sent.
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1
                            .isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        try {
                            // An analytics failure is swallowed so it cannot stop the save.
                            MyApplication.getInstance().trackEvent(CLASS_NAME, "Save Home Location Clicked", "Save Home Location");
                        } catch (Exception ex) {
                        }

                        try {
                            pDialogNew = new ProgressDialog(HomeAddressMap.this);
                            pDialogNew.setMessage("Saving Your Home Location...");
                            pDialogNew.show();
                        } catch (Exception er) {
                            er.printStackTrace();
                        }

                        // getText().toString() never yields null, so of the checks below only the
                        // empty test can fail; a blank field gives the toast and closes the
                        // progress dialog.
                        mHomeLocation = HomeLocation.getText().toString().trim();

                        if (mHomeLocation == null || mHomeLocation.trim().equalsIgnoreCase("") || mHomeLocation.length() == 0) {
                            showToastMessage("Please provide your home location", 0);
                            pDialogNew.dismiss();
                        } else {

                            try {
                                // The address and coordinates are stored locally before the server
                                // answers. The coordinates become strings through + "", e.g. 18.52
                                // becomes "18.52".
                                RAPreferenceManager.putString("address", mHomeLocation, HomeAddressMap.this);
                                RAPreferenceManager.putString("address_LAT", mFromLat + "", getApplicationContext());
                                RAPreferenceManager.putString("address_LNG", mFromLon + "", getApplicationContext());
                            } catch (Exception ce) {
                                ce.printStackTrace();
                            }

                            // The post runs on the pool executor and this activity finishes right
                            // after starting it, so only InsertHomeLoaction handles the server
                            // reply.
                            new InsertHomeLoaction().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    mHomeLocation);

                            // Route "1" opens MainActivity with dash_post "0" when the
                            // hideAnywhere preference is "1" and "1" otherwise. Example:
                            // hideAnywhere null gives "1".
                            if (mHome_Post != null && mHome_Post.equals("1")) {
                                Intent intent = new Intent(HomeAddressMap.this, MainActivity.class);
                                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                    intent.putExtra("dash_post", "0");
                                } else {
                                    intent.putExtra("dash_post", "1");
                                }
                                startActivity(intent);

                            } else if (mHome_Post != null && mHome_Post.equals("2")) {
                                // Route "2": a trusted status of "1" or "2" opens MainActivity
                                // with dash_post "0" or "20" by hideAnywhere. Any other status,
                                // including null, opens Trusted_ByEmail.
                                if (mTrustedStatus != null && (mTrustedStatus.equals("1")
                                        || mTrustedStatus.equals("2"))) {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                        intent.putExtra("dash_post", "0");
                                    } else {
                                        intent.putExtra("dash_post", "20");
                                    }
                                    startActivity(intent);

                                } else {
                                    Intent i = new Intent(getApplicationContext(), Trusted_ByEmail.class);
                                    startActivity(i);
                                }


                            } else if (mHome_Post != null && mHome_Post.equals("3")) {
                                // Route "3" first checks the same condition in both domain
                                // branches. hideAnywhere present and not "1", plus a trusted
                                // status present and neither "1" nor "2", opens
                                // Workplace_Add_SignUp. Example: hideAnywhere "0" and status "3"
                                // goes there, but hideAnywhere null and status "3" does not. A
                                // verified domain otherwise opens MainActivity with dash_post "0"
                                // or "1".
                                if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1")) {
                                    if (mHideAnywhere != null && !mHideAnywhere.equals("1")
                                            && mTrustedStatus != null
                                            && !mTrustedStatus.equals("1") && !mTrustedStatus.equals("2")) {
                                        Intent intent = new Intent(getApplicationContext(), Workplace_Add_SignUp.class);
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(HomeAddressMap.this, MainActivity.class);

                                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                            intent.putExtra("dash_post", "0");
                                        } else {
                                            intent.putExtra("dash_post", "1");
                                        }
                                        startActivity(intent);
                                    }


                                } else {
                                    if (mHideAnywhere != null && !mHideAnywhere.equals("1")
                                            && mTrustedStatus != null
                                            && !mTrustedStatus.equals("1") && !mTrustedStatus.equals("2")) {
                                        Intent intent = new Intent(getApplicationContext(), Workplace_Add_SignUp.class);
                                        startActivity(intent);

                                    } else {
                                        // On an unverified domain, a RedirectionData of 1 opens
                                        // MainActivity in a new task with dash_post "6", the
                                        // superclass ride type and "frombookcab". Any other value
                                        // opens MainActivity with dash_post "0" or "1" and the
                                        // superclass group category.
                                        if(RedirectionData == 1){
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("dash_post", "6");
                                            intent.putExtra("ride_type",mRideType);
                                            intent.putExtra("open_new_ride", "frombookcab");
                                            startActivity(intent);

                                        }else {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                            intent.putExtra("dash_post", "0");
                                        } else {
                                            intent.putExtra("dash_post", "1");
                                        }
                                        intent.putExtra("group_category", mGroupCategory);
                                        startActivity(intent);
                                    }
                                        }
                                }

                            } else if (mHome_Post != null && mHome_Post.equals("4")) {
                                // Route "4" passes the groupid extra on with dash_post "6", route
                                // "5" opens MainActivity with dash_post "20", and route "6" opens
                                // RideDetail with the poolid extra. Each passes only the value it
                                // received in onCreate, which may be null.
                                Intent intent = new Intent(HomeAddressMap.this, MainActivity.class);
                                intent.putExtra("dash_post", "6");
                                intent.putExtra("groupid", mGroupID);
                                startActivity(intent);
                            } else if (mHome_Post != null && mHome_Post.equals("5")) {
                                Intent intent = new Intent(HomeAddressMap.this, MainActivity.class);
                                intent.putExtra("dash_post", "20");
                                startActivity(intent);
                            } else if (mHome_Post != null && mHome_Post.equals("6")) {
                                Intent intent = new Intent(HomeAddressMap.this, RideDetail.class);
                                intent.putExtra("poolid", mPoolId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeAddressMap.this, MainActivity.class);
                                startActivity(intent);
                            }
                            // The progress dialog is dismissed before finish so it is not left
                            // attached to a finishing window.
                            pDialogNew.dismiss();
                            finish();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter mBtnClearTxt shadows the field of that name; onCreate passes the cross icon.
     * Trace: setText(null) fires the watcher, whose beforeTextChanged hides the cross, and the
     * empty text starts no search. The click handler then makes the cross visible again, so it
     * stays shown after clearing.
     */
    private void ClearText1(ImageView mBtnClearTxt, AutoCompleteTextView autotxt1) {
        try {

            mBtnClearTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autotxt1.setText(null);
                    autotxt1.setFocusable(true);
                    autotxt1.setFocusableInTouchMode(true);
                    mBtnClearTxt.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every enabled provider's last fix and keeps the one with the smallest accuracy
     * radius. Example: gps at 12 m and network at 40 m gives the gps fix. Providers with no fix
     * are skipped, and the result is null if none has one. With permission granted, each pass also
     * turns on the map's my-location layer. Without permission, getLastKnownLocation throws a
     * SecurityException, which both callers catch.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
            }
            Location l = mLocationManager.getLastKnownLocation(provider);

            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    private void getMyLocation() {
        // With no client yet, this tap only builds and connects one; a later tap, once the client
        // is connected, requests the fix. While the client is still connecting, or without
        // permission, the tap does nothing.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // The last known fused fix is kept in mylocation; the camera moves only from
                    // onLocationChanged.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest mLocationRequest = new LocationRequest();
                    // Fixes every 3 s at high accuracy; the first one recentres the map and stops
                    // them.
                    mLocationRequest.setInterval(3000);
                    mLocationRequest.setFastestInterval(3000);
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                            addLocationRequest(mLocationRequest);
                    builder.setAlwaysShow(true);
                    // Updates are requested before the settings check, so on a device whose
                    // location is already on the first fix can arrive while the check is still
                    // pending.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                            .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                        @Override
                        public void onResult(LocationSettingsResult result1) {
                            final com.google.android.gms.common.api.Status status = result1.getStatus();
                            switch (status.getStatusCode()) {

                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Shows the system dialog to turn location on, and its
                                        // result comes back through onActivityResult with request
                                        // code 1.
                                        status.startResolutionForResult(HomeAddressMap.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e1) {

                                    }
                                    break;
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // On SUCCESS the permission is checked again before
                                    // getLastLocation, because this callback runs later and apart
                                    // from the check above.
                                    if (ContextCompat.checkSelfPermission(HomeAddressMap.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                            PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                            }

                        }
                    });
                }
            }
        } else {
            buildGoogleApiClient();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant of the first permission in the request counts; a denial leaves the map
        // without the my-location layer.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                getLastKnownLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the settings resolution started in buildGoogleApiClient. Once the user
        // accepts it, getLastKnownLocation runs to turn on the my-location layer.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            try {
                getLastKnownLocation();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    try {
                        e1.printStackTrace();
                    } catch (Exception ex) {
                    }
                }
            }

        } else if (requestCode == SEARCH_ADDRESS_ACTIVITY) {
            try {
                // A missing data intent makes data.getExtras() throw, and the outer catch only
                // logs it.
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {

                    String location = data.getStringExtra("location");

                    if (location != null) {
                        HomeLocation.setText(location);
                    }

                    // A null "location" leaves HomeLocation unchanged, and then
                    // mWorkLocation.trim() throws inside the inner try, so no geocode starts.
                    fromTextField = true;
                    String mWorkLocation = location;
                    try {
                        new GetAddressPositionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mWorkLocation.trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // Request codes 13, 718, 14 and 15 are handled alike: a non-null "location" extra
                // is returned to this activity's caller with RESULT_OK and the screen closes.
                // Without the extra it stays open.
                if (requestCode == 13) {
                    if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                        String location = data.getStringExtra("location");
                        if (location != null) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("location", location);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                } else if (requestCode == 718) {
                    if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                        String location = data.getStringExtra("location");
                        if (location != null) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("location", location);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }

                } else if (requestCode == 14) {
                    if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                        String location = data.getStringExtra("location");
                        if (location != null) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("location", location);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }


                } else if (requestCode == 15) {
                    if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                        String location = data.getStringExtra("location");
                        if (location != null) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("location", location);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches place predictions for the typed text on a pool thread and shows their descriptions
     * in mAddressList. A cancelled task does not reach onPostExecute, because AsyncTask calls
     * onCancelled instead, so an older search cannot overwrite a newer list.
     */
    class GetPlaces extends AsyncTask<String, Void, ArrayList<String>> {



        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            ArrayList<String> resultList = new ArrayList<>();
            try {

                // The key comes from the "consumer_id" preference; the base URL comes from the
                // place_base_url string resource.
                String key = RAPreferenceManager.getString("consumer_id", getApplicationContext());
                StringBuilder sb = new StringBuilder(getString(R.string.place_base_url) + "/autocomplete/json?sensor=false");
                sb.append("&key=" + key);
                // URLEncoder uses form encoding, so "MG Road" is sent as "MG+Road".
                sb.append("&input=" + URLEncoder.encode(strings[1], "utf8"));
                // A fixed country component narrows every prediction to one country.
                sb.append("&components=country:ind");

                URL url = new URL(sb.toString());
                URLConnection conn = url.openConnection();
                StringBuilder jsonResults = new StringBuilder();
                // The reader is closed by try-with-resources even when a read throws.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        jsonResults.append(line);
                    }
                }
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                JSONArray predsJsonArray = new JSONArray(jsonObj.getString("predictions"));
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    // Descriptions are added in the order the service returns its predictions.
                    resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // On any failure the list built so far is returned, often empty, so the list shows
            // fewer or no rows rather than stopping the screen.
            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> aVoid) {

            try {
                // Each result gets a new adapter, replacing the previous list as a whole.
                CustomAdapter mylocationAdapter = new CustomAdapter(HomeAddressMap.this, R.layout.address_list_item, aVoid);
                mAddressList.setAdapter(mylocationAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverse-geocodes a map point on a pool thread and writes the address text into HomeLocation.
     * The camera-change listener starts it only for map-driven moves.
     */
    private class SetAddress extends AsyncTask<LatLng, String, String> {


        @Override
        protected String doInBackground(LatLng... argu) {

            LatLng center = argu[0];
            String AddressLocation = null;
            Geocoder coder = new Geocoder(HomeAddressMap.this);
            List<Address> addresses = null;
            try {
                // Up to 5 matches are requested, but only the first is used.
                addresses = coder.getFromLocation(center.latitude, center.longitude, 5);
                // A null list throws here, and the method returns null.
                addresses.toString();
                if (addresses.size() > 0) {
                    String _fromAddress0 = addresses.get(0).getAddressLine(0);
                    String _fromAddress1 = addresses.get(0).getAddressLine(1);
                    String _fromAddress2 = addresses.get(0).getAddressLine(2);
                    String _fromAddress3 = addresses.get(0).getAddressLine(3);

                    if (_fromAddress0 != null && !_fromAddress0.equals("null")) {
                        AddressLocation = "" + _fromAddress0;
                    } else {
                        AddressLocation = "";
                    }
                    if (_fromAddress1 != null && !_fromAddress1.equals("null")) {
                        AddressLocation = AddressLocation + ", " + _fromAddress1;
                    }
                    if (_fromAddress2 != null && !_fromAddress2.equals("null")) {
                        AddressLocation = AddressLocation + ", " + _fromAddress2;
                    }
                    if (_fromAddress3 != null && !_fromAddress3.equals("null")) {
                        AddressLocation = AddressLocation + ", " + _fromAddress3;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // AddressLocation is local to this task, so concurrent lookups do not share it. When no
            // address is found or the lookup throws, null is returned.
            return AddressLocation;
        }

        @Override
        protected void onPostExecute(String address) {

            super.onPostExecute(address);
            // The "set location" caption is hidden after any lookup finishes, including one that
            // found nothing.
            msetLocMarkerText.setVisibility(View.GONE);
            // A null or empty result leaves HomeLocation as it was.
            if (address == null || address.equals("") || (HomeLocation.getText().equals(address))) {

            } else {
                HomeLocation.setText(address);
            }

        }


    }
    /**
     * Lists prediction descriptions, showing each one's first comma-separated part as a title and
     * the rest as a subtitle.
     */
    private class CustomAdapter extends BaseAdapter {

        private ArrayList<String> data;
        private final Activity activity;
        private final int resId;
        private String resultData;

        public CustomAdapter(Activity activity, int resId, ArrayList<String> data){
            this.activity = activity;
            this.resId = resId;
            this.data = data;
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the whole description, which the item-click listener in onCreate uses as the
            // home location text.
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, because the descriptions carry no id of their
            // own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;

            // A row view is inflated and its holder tagged only once; recycled rows reuse the
            // tagged holder without another findViewById.
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(resId,null);

                holder = new ViewHolder();
                holder.firstText = (TextView) view.findViewById(R.id.firstText);
                holder.locationlogo = (ImageView) view.findViewById(R.id.locationlogo);
                holder.textid = (TextView) view.findViewById(R.id.textid);
                view.setTag(holder);
            } else{
                holder = (ViewHolder) view.getTag();
            }

            try {
                resultData= data.get(i);

                if(resultData != null){
                    // Example: "Koramangala, Bengaluru, India" splits into three parts; only part
                    // 0 becomes firstText.
                    String[] str = resultData.split(",");
                    String concatedStr= "";
                    holder.textid.setText(concatedStr);

                        for (int l = 0 ; l <str.length;++l)
                        {
                            if(l==0){

                                holder.firstText.setText(str[0]);
                            }else {
                                // The remaining parts are joined with no separator, so the commas
                                // are dropped and their leading spaces kept. "Koramangala,
                                // Bengaluru, India" gives the title "Koramangala" and the subtitle
                                // " Bengaluru India". textid is cleared first, so a description
                                // with no comma shows no subtitle.
                                concatedStr= concatedStr + str[l];
                                holder.textid.setText(concatedStr);
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();

            return view;
        }
        private class ViewHolder{
            public  TextView firstText;
            public  ImageView locationlogo;
            public  TextView textid;
        }
    }

    /**
     * Posts the saved home location and coordinates to the server on a pool thread. On either
     * success code the toast is shown and the preferences are written again.
     */
    class InsertHomeLoaction extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        private String home_location;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            // Kept in a field so onPostExecute stores the same text that was posted.
            home_location = param[0];
            BufferedReader mBuffer = null;
            String page = null;

            try {
                CHttpHandler mHandler = new CHttpHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<>(5);

                // The user id is read from preferences here, on the worker thread, when the post
                // starts.
                mUserId = RAPreferenceManager.getString("user_id", HomeAddressMap.this);

                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                nameValuePairs.add(new BasicNameValuePair("home_loc", home_location));
                // The coordinates are read as they stand when the task runs, each turned into a
                // string by + "".
                nameValuePairs.add(new BasicNameValuePair("home_loc_lat", mFromLat + ""));
                nameValuePairs.add(new BasicNameValuePair("home_loc_long", mFromLon + ""));

                // CHttpHandler.POST sends the four form pairs to SURL_SET_HOMELOCATION.
                HttpResponse mHttpResponse = mHandler.POST(CHTTPAddress.SURL_SET_HOMELOCATION, nameValuePairs);

                mBuffer = new BufferedReader(new InputStreamReader(mHttpResponse.getEntity().getContent()));
                //READ RESPONSE
                StringBuffer sb = new StringBuffer("");

                String newLine = System.getProperty("line.separator");
                String line;

                while ((line = mBuffer.readLine()) != null) {
                    // Each line gets the platform line separator back, so the page keeps its line
                    // breaks.
                    sb.append(line + newLine);
                }
                mBuffer.close();

                // The response goes into the shared static MethodUtility.mPage. If the request
                // fails, the method returns null.
                page = sb.toString();
                MethodUtility.mPage = page;

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    try {
                        e1.printStackTrace();
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception ex) {
                        }
                    }
                }
            } finally {
                // The reader may already be closed above; closing it again here covers the paths
                // where the loop threw first.
                if (mBuffer != null) {
                    try {
                        mBuffer.close();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            try {
                                e1.printStackTrace();
                            } catch (OutOfMemoryError ex) {
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            try {
                                e1.printStackTrace();
                            } catch (Exception e2) {
                                try {
                                    e2.printStackTrace();
                                } catch (OutOfMemoryError ex) {
                                }
                            }
                        }
                    }
                }
            }
            return page;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // A null or non-JSON result throws here, and the catch only logs it, so no toast
                // appears.
                JSONObject jsonObj = new JSONObject(result);
                String code = jsonObj.getString("code");

                // Only these two codes count as success; any other code leaves the preferences as
                // the save button wrote them and shows nothing.
                if (code.equals("8535") || code.equals("8636")) {
                    showToastMessage("Your home location is saved successfully", 0);
                    RAPreferenceManager.putString("address", home_location, HomeAddressMap.this);
                    RAPreferenceManager.putString("address_LAT", mFromLat + "", HomeAddressMap.this);
                    RAPreferenceManager.putString("address_LNG", mFromLon + "", HomeAddressMap.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
}
