package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.SpinAdapter;
import com.IxraRen.BroadcastReceiver.GpsStatusReceiver;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.AllAirportDatum;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.IxraRen.view.Config;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Booking screen for airport rides. It handles one-way and round trips, choosing an airport,
 * swapping pickup and drop, date and time checks against the booking window, coupons and ride
 * coins, the airport toll option, and the final booking request. Most state sits in fields set by
 * the base class, and the click handlers read and write it.
 */
public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {
    /**
     * Static so that a later instance can cancel the callback posted by an earlier one before it
     * posts its own.
     */
    static Runnable cityRunnable;
    /**
     * Shared main-thread handler. It is static so the same queue is cleared when the screen is
     * opened again.
     */
    static final Handler timeForNotifyCityCC = new Handler();
    Marker A1Marker;
    Marker AMarker;
    Marker B1Marker;
    Marker B2Marker;
    Marker BMarker;
    private String PriceAfterCoupon;
    private RelativeLayout all_refer_lyt;
    private ImageView flip2;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap googleMap;
    private GpsStatusReceiver gpsStatusReceiver;
    private RelativeLayout gps_warning_lyt;
    private boolean isFromLocAirport;
    private String isGuideShown;
    private boolean isToLocAirport;
    private String is_default_roundTrip;
    private RadioButton mAC_OFF;
    private RadioButton mAC_ON;
    private String mApplyCouponCode;
    private String mBizCityRange;
    private String mBizCommPer;
    private String mBizPartnerId;
    private String mBizTollEnabled;
    private String mBizUnqeName;
    private ImageView mBlack_Marker;
    private Button mBtm_Continue;
    private Button mBtm_Submit;
    private RecyclerView mCabPriceList;
    public CabPriceListBeans mCabPriceListBeans;
    private RelativeLayout mCodeFailLyt;
    private ImageView mCodeRetryImg;
    private RelativeLayout mCodeSuccessfulLyt;
    private RelativeLayout mContactLyt;
    private String mCouponCode;
    private String mCouponMaxValue;
    private String mCouponValueType;
    private String mCoupon_Discount;
    private ImageView mCrossIcon;
    private String mCurrentDateTime;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mDateFormat1;
    private SimpleDateFormat mDateFormat2;
    private String mDateTime;
    private String mDateTime1;
    private String mDateTime2;
    private DateAndTimePicker mDateTimePicker;
    private int mDuration_Hour;
    private int mDuration_Minute;
    private TextView mEmpty_view;
    private boolean mFlipKey;
    private String mGoingDateTime;
    private FrameLayout mGoingTime_Layout;
    private DateAndTimePicker mGoingTime_Picker;
    private TextView mGoing_time;
    private LinearLayout mGoing_time_picker;
    private View mGoing_time_view;
    private RelativeLayout mImp_info_lyt;
    private MapView mMapView;
    private String mNoDest;
    private String mNoSource;
    private ImageView mOneArrowImg;
    private LinearLayout mOneWayTripLyt;
    private TextView mOneWayTxt;
    private TextView mPaymentSelected;
    private ProgressBar mProgressBar;
    private ProgressBar mProgress_Vehicle;
    private RequestQueue mQueue;
    private String mRedirectionType;
    private String mReturnDate;
    private String mReturnDateTime;
    private String mReturnTime;
    private FrameLayout mReturnTime_Layout;
    private DateAndTimePicker mReturnTime_Picker;
    private TextView mReturn_time;
    private LinearLayout mReturn_time_picker;
    private View mReturn_time_view;
    private String mReward_Percent;
    private CheckBox mRewards_Check;
    private String mRewards_Code;
    private TextView mRewards_Usable;
    private ImageView mRoundArrowImg;
    private Button mRoundBtnSubmit;
    private LinearLayout mRoundTripLyt;
    private TextView mRoundWayTxt;
    private String mSameCity;
    private String mSameSourceDest;
    private ImageView mSuccessCodeRetryImg;
    private DateFormat mTimeFormat;
    Toolbar mToolbar;
    private String mTotal_Rewards;
    private int mVehiclesPosition;
    private Spinner mairportSpinner;
    MapWrapperLayout mapWrapperLayout;
    private TextView mapply_code;
    private CheckBox mbutton_airport_toll;
    private RadioButton mbutton_cash_pay;
    private RadioButton mbutton_online_pay;
    private FrameLayout mcab_time_manage_lyt;
    private TextView mcoupon;
    private EditText mcoupon_feed;
    private LinearLayout mcoupon_lyt;
    private RelativeLayout mcouponcode_lyt;
    private TextView mcurrent_date_time;
    private LinearLayout mdate_time_picker_lyt;
    private View mdatetimeview;
    private ImageView mflip;
    private RelativeLayout mfrom_lyt;
    private RelativeLayout mfrom_lyt2;
    private AppCompatButton mgps_on_btn;
    private RelativeLayout mpay_coupon_all;
    private LinearLayout mpayment_lyt;
    private View mpayview;
    private RelativeLayout mroundway_trip;
    private RelativeLayout mroundway_trip2;
    private TextView msetLocMarkerText;
    private TextView msrc_loc2;
    private String nTollCheck;
    private TextView noVehTextView;
    private RelativeLayout rootLayout;
    private SimpleDateFormat sdf;
    private SpinnerAdapter spinnerAdapter;
    private ToolTipPopup toolTipPopup;
    private String vCode;
    private String vMsg;
    private String mHomeLocation = "";
    private String mHome_Lat = "";
    /**
     * Delay in milliseconds before the contact-centre notification runnable fires.
     */
    final int delay;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("called", "onCreate");
        Log.d("AllBooksCabs", "onCreate: " + getPackageName());
        setContentView(com.IxraRen.R.layout.allairport_cabs);
        Log.d("", "called : AllBookCabs.java");
        GetWidgetFindviewById();
        Window window = getWindow();
        // The decor keeps fitting system windows, so the inset listener below only adds padding
        // for the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(ContextCompat.getColor(this, com.IxraRen.R.color.green_test_2));
        // Opaque black (0xFF000000) behind the navigation bar.
        window.setNavigationBarColor(-16777216);
        // Posted so the insets controller is fetched after the root view is attached. Both bars
        // use light icons on the dark colours set above.
        rootLayout.post(() -> {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, rootLayout);
            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);
        });
        Log.d("SystemBar", "StatusBarColor: " + window.getStatusBarColor());
        Log.d("SystemBar", "NavBarColor: " + window.getNavigationBarColor());
        // The toolbar gets the status-bar height as its top padding, and the root gets the
        // navigation-bar height as its bottom padding. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, compat) -> {
            Insets statusBarInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navigationBarInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars());
            mToolbar.setPadding(mToolbar.getPaddingLeft(), statusBarInsets.top, mToolbar.getPaddingRight(),
                    mToolbar.getTitleMarginBottom());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navigationBarInsets.bottom);
            return compat;
        });
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mHomeLocation = RAPreferenceManager.getString("address", getApplicationContext());
        mHome_Lat = RAPreferenceManager.getString("address_LAT", getApplicationContext());
        mHome_Lng = RAPreferenceManager.getString("address_LNG", getApplicationContext());
        is_default_roundTrip = RAPreferenceManager.getString(Config.IS_DEFAULT_ROUNDTRIP, getApplicationContext());
        isSpinnerValueEntered = false;
        // 0 is View.VISIBLE: the Continue button shows on first load.
        mBtm_Continue.setVisibility(0);
        checkLocationStatus();
        // The receiver shows or hides the GPS warning layout when location providers change.
        gpsStatusReceiver = new GpsStatusReceiver(gps_warning_lyt);
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.intent.action.PROVIDER_CHANGED");
        // API 26 and above take the flags overload, so the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= 26) {
            // flag 4: receiver is not exported
            registerReceiver(gpsStatusReceiver, filter, 4);
        } else {
            registerReceiver(gpsStatusReceiver, filter);
        }
        Log.d("isDefaultRoundTrip", "" + is_default_roundTrip);
        // A stored "1" opens the screen in round-trip mode. Any other value, including an empty
        // string, opens it in one-way mode.
        if (is_default_roundTrip.equals("1")) {
            try {
                mRoundTripLyt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        com.IxraRen.R.color.green_test_2));
                mOneWayTripLyt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        com.IxraRen.R.color.white));
                mOneArrowImg.setImageResource(com.IxraRen.R.drawable.one_way_tripb);
                mRoundArrowImg.setImageResource(com.IxraRen.R.drawable.round_trip_arrow);
                mOneWayTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.black));
                mRoundWayTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.white));
                // Round trip always resets to AC vehicles ("1") and clears vehicle availability
                // before the round-trip timer restarts.
                mRoundTrip = true;
                mOneWayTrip = false;
                mVechilesAvailable = false;
                mVehicles_Type = "1";
                resetTimerRound();
            } catch (NullPointerException e) {
            }
        } else {
            mOneWayTripLyt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    com.IxraRen.R.color.green_test_2));
            mRoundTripLyt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.white));
            mRoundArrowImg.setImageResource(com.IxraRen.R.drawable.round_way_arrowb);
            mOneArrowImg.setImageResource(com.IxraRen.R.drawable.one_way_arrow);
            mRoundWayTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.black));
            mOneWayTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.white));
            mOneWayTrip = true;
            mRoundTrip = false;
        }
        mgps_on_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission, this asks for it. When no rationale may be shown, it also
                // opens app settings, because the system will not show the request dialog again.
                if (!AllBookCabs.this.checkLocationPermission()) {
                    AllBookCabs.this.requestLocationPermission();
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(AllBookCabs.this,
                            "android.permission.ACCESS_FINE_LOCATION")) {
                        AllBookCabs.this.openAppSettings();
                    }
                } else {
                    AllBookCabs.this.promptEnableLocation();
                }
            }
        });
        toolTipPopup = new ToolTipPopup(this);
        // Pending notify callbacks from this screen and the package and outstation screens are
        // cancelled first, so only one fires after this screen opens.
        timeForNotifyCityCC.removeCallbacks(cityRunnable);
        AllPackage.timeForNotifyPkgCC.removeCallbacks(AllPackage.pkgRunnable);
        AllOutstation.timeForNotifyOsCC.removeCallbacks(AllOutstation.osRunnable);
        timeForNotifyCityCC.postDelayed(cityRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("myHandler: here!");
                AllBookCabs.this.callNotifyCCTeam();
            }
        }, delay);
        try {
            this.isGuideShown = RAPreferenceManager.getString(Config.KEY_SHOWN_TOOL_TIP, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set again after the preference-driven branch above. One-way is the flag value once
        // onCreate ends, even when the round-trip layout was selected.
        mOneWayTrip = true;
        mQueue = Volley.newRequestQueue(this);
        getAllAirports();
        // A "Select Airport" placeholder is added to both lists. Spinner position 0 therefore
        // means nothing is chosen yet.
        pickupCities.add(new AllAirportDatum("Select Airport"));
        this.dropupCities.add(new AllAirportDatum("Select Airport"));
        if (this.dropupCities != null && !this.dropupCities.isEmpty()) {
            spinnerAdapter = new SpinAdapter(this, this.dropupCities);
            mairportSpinner.setAdapter(spinnerAdapter);
        }
        mToolbar = (Toolbar) findViewById(com.IxraRen.R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCabs_clicked = extras.getString("Cabs_clicked");
            Log.d("mCabs_clicked", "mCabs_clicked: " + mCabs_clicked);
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.onBackPressed();
            }
        });
        mInternet = getString(com.IxraRen.R.string.internet);
        mSameSourceDest = getString(com.IxraRen.R.string.sameSourceDest);
        mapWrapperLayout = (MapWrapperLayout) findViewById(com.IxraRen.R.id.map_relative_layout);
        new GoogleMapOptions().liteMode(true).mapType(2).compassEnabled(true).rotateGesturesEnabled(true)
                .tiltGesturesEnabled(true);
        try {
            mMapView = (MapView) findViewById(com.IxraRen.R.id.map);
            // MapView needs its lifecycle calls forwarded. onCreate and onResume run here before
            // the map is requested asynchronously.
            mMapView.onCreate(bundle);
            mMapView.onResume();
            try {
                MapsInitializer.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onMapReady(GoogleMap) is delivered later on the main thread. googleMap stays null
            // until then.
            mMapView.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetTimer();
        mOneWayTripLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.mOneWayTripLyt.setBackgroundColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                        com.IxraRen.R.color.green_test_2));
                AllBookCabs.this.mRoundTripLyt.setBackgroundColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                        com.IxraRen.R.color.white));
                AllBookCabs.this.mRoundArrowImg.setImageResource(com.IxraRen.R.drawable.round_way_arrowb);
                AllBookCabs.this.mOneArrowImg.setImageResource(com.IxraRen.R.drawable.one_way_arrow);
                AllBookCabs.this.mRoundWayTxt.setTextColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                        com.IxraRen.R.color.black));
                AllBookCabs.this.mOneWayTxt.setTextColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                        com.IxraRen.R.color.white));
                AllBookCabs.this.mOneWayTrip = true;
                AllBookCabs.this.mRoundTrip = false;
                // Going back to one-way clears the set-location flag, so the map is not treated as
                // already positioned.
                AllBookCabs.this.setLocationOnmap = false;
            }
        });
        mRoundTripLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AllBookCabs.this.mRoundTripLyt.setBackgroundColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                            com.IxraRen.R.color.green_test_2));
                    AllBookCabs.this.mOneWayTripLyt.setBackgroundColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                            com.IxraRen.R.color.white));
                    AllBookCabs.this.mOneArrowImg.setImageResource(com.IxraRen.R.drawable.one_way_tripb);
                    AllBookCabs.this.mRoundArrowImg.setImageResource(com.IxraRen.R.drawable.round_trip_arrow);
                    AllBookCabs.this.mOneWayTxt.setTextColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                            com.IxraRen.R.color.black));
                    AllBookCabs.this.mRoundWayTxt.setTextColor(ContextCompat.getColor(AllBookCabs.this.getApplicationContext(),
                            com.IxraRen.R.color.white));
                    AllBookCabs.this.mRoundTrip = true;
                    AllBookCabs.this.mOneWayTrip = false;
                    AllBookCabs.this.mVechilesAvailable = false;
                    AllBookCabs.this.mVehicles_Type = "1";
                    AllBookCabs.this.resetTimerRound();
                } catch (NullPointerException e) {
                }
            }
        });
        mfrom_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.mFromClicked = true;
                Intent intent = new Intent(AllBookCabs.this, AirportAddressMap.class);
                intent.putExtra("keyFrom", "keyFrom");
                intent.putExtra("Ride_Location", "BookCabs");
                // Request code 18 marks the pickup-address result in onActivityResult.
                AllBookCabs.this.startActivityForResult(intent, 18);
                // Click tracking runs on a background thread, and any failure is ignored so it
                // never affects the UI flow.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_src_loc),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mfrom_lyt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.mFromClicked = true;
                Intent intent = new Intent(AllBookCabs.this, AirportAddressMap.class);
                intent.putExtra("keyFrom", "keyFrom");
                intent.putExtra("Ride_Location", "BookCabs");
                AllBookCabs.this.startActivityForResult(intent, 18);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_src_loc),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mairportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Log.d("spinner", "selected position: " + position);
                Log.d("spinner at 747", "selected");
                // Position 0 is the placeholder. Only positions 1 and above set the destination
                // airport; anything else clears it.
                if (position > 0 && position - 1 < AllBookCabs.this.dropupCities.size()) {
                    AllBookCabs.this.isSpinnerValueEntered = true;
                    AllBookCabs.this.isPickupAirport = false;
                    AllBookCabs.this.mAirportSelectedIndex = position;
                    // The item is read at `position` itself, not position - 1, because index 0 of
                    // the list is the placeholder.
                    AllBookCabs.this.mdest_loc_airport = AllBookCabs.this.dropupCities.get(position).getValue();
                    AllBookCabs.this.mToLat = Double.parseDouble(AllBookCabs.this.dropupCities.get(position).getLat());
                    AllBookCabs.this.mToLon = Double.parseDouble(AllBookCabs.this.dropupCities.get(position).getLongitude());
                    AllBookCabs.this.mDestination = AllBookCabs.this.mdest_loc_airport;
                    // The snippet is cut to 20 characters plus "...". For example, a 30-character
                    // name shows its first 20 characters followed by "...".
                    String dropSnippet = AllBookCabs.this.mDestination.length() > 20
                            ? AllBookCabs.this.mDestination.substring(0, 20) + "..." : AllBookCabs.this.mDestination;
                    Log.d("destination", "" + AllBookCabs.this.mDestination.trim().replaceAll("\\s+", " "));
                    AllBookCabs.this.mDropCityId = AllBookCabs.this.dropupCities.get(position).getCity_id();
                    // All known route markers are removed before new pick and drop markers are
                    // drawn, so old ones do not linger.
                    Marker[] markers = {AllBookCabs.this.BMarker, AllBookCabs.this.B1Marker, AllBookCabs.this.B2Marker,
                            AllBookCabs.this.A1Marker, AllBookCabs.this.AMarker};
                    for (Marker marker : markers) {
                        if (marker != null) {
                            marker.remove();
                        }
                    }
                    // 0.0 is the "not set" value for coordinates. A marker is drawn only when both
                    // latitude and longitude are non-zero.
                    if (AllBookCabs.this.mFromLat != 0.0 && AllBookCabs.this.mFromLon != 0.0) {
                        AllBookCabs.this.googleMap.setInfoWindowAdapter(null);
                        LatLng pickLatLng = new LatLng(AllBookCabs.this.mFromLat, AllBookCabs.this.mFromLon);
                        String sourceText = AllBookCabs.this.msrc_loc.getText().toString();
                        String pickSnippet = sourceText.length() > 20 ? sourceText.substring(0, 20) + "..." : sourceText;
                        AllBookCabs.this.A1Marker = AllBookCabs.this.googleMap.addMarker(new MarkerOptions()
                                .position(pickLatLng).title("Pick").snippet(pickSnippet)
                                .icon(AllBookCabs.this.bitmapDescriptorFromVector(AllBookCabs.this,
                                        com.IxraRen.R.drawable.location_end)));
                    }
                    if (AllBookCabs.this.mToLat != 0.0 && AllBookCabs.this.mToLon != 0.0) {
                        AllBookCabs.this.googleMap.setInfoWindowAdapter(null);
                        Log.d("MapDebug", "Marker Title: 'Drop'");
                        Log.d("MapDebug", "Marker Snippet: '" + AllBookCabs.this.mDestination + "'");
                        LatLng dropLatLng = new LatLng(AllBookCabs.this.mToLat, AllBookCabs.this.mToLon);
                        AllBookCabs.this.B1Marker = AllBookCabs.this.googleMap.addMarker(new MarkerOptions()
                                .position(dropLatLng).title("Drop").snippet(dropSnippet)
                                .icon(AllBookCabs.this.bitmapDescriptorFromVector(AllBookCabs.this,
                                        com.IxraRen.R.drawable.end_loc_marker)));
                        AllBookCabs.this.B1Marker.showInfoWindow();
                        // The camera zooms to level 17 on the chosen airport.
                        AllBookCabs.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(dropLatLng, 17.0F));
                    }
                    AllBookCabs.this.atInitial = 0;
                    AllBookCabs.this.mBlack_Marker.setVisibility(8);
                    AllBookCabs.this.msetLocMarkerText.setVisibility(8);
                    // The airport is now the destination. The cached route distances and polylines
                    // are cleared so they are fetched again for the new pair.
                    AllBookCabs.this.mIsAirportDest = "1";
                    Log.d("mDestination", "selected airport : 1 " + AllBookCabs.this.mDestination);
                    AllBookCabs.this.nPolyline = "";
                    AllBookCabs.this.polylineString = "";
                    AllBookCabs.this.aDistace = "";
                    AllBookCabs.this.nDistace = "";
                    AllBookCabs.this.pDistace = "";
                } else {
                    AllBookCabs.this.mdest_loc_airport = "";
                    AllBookCabs.this.mDestination = "";
                    AllBookCabs.this.mAirportSelectedIndex = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("mSignupApiCall", "onNothingSelected");
            }
        });
        mlike_src_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_fav_src),
                                    AllBookCabs.this.mUserId);
                        } catch (NullPointerException e) {
                        }
                    }
                }).start();
                AllBookCabs.this.LikePressed = "likesrc";
                AllBookCabs.this.mSave_Location_lyt.setVisibility(0);
                AllBookCabs.this.mSetLocation_lyt.setVisibility(8);
                AllBookCabs.this.SaveLocation();
            }
        });
        mliked_src_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.ShowSavedLocationPopup();
            }
        });
        flip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("flip2clocked", "");
                AllBookCabs.this.isAirportsource = false;
                AllBookCabs.this.mBlack_Marker.setVisibility(8);
                AllBookCabs.this.msetLocMarkerText.setVisibility(8);
                // The button stays disabled until the flip completes or fails, so repeated taps
                // cannot start a second swap.
                AllBookCabs.this.flip2.setEnabled(false);
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                    AllBookCabs.this.flip2.setEnabled(true);
                } else {
                    AllBookCabs.this.msrc_loc.setHint("Pickup location");
                    AllBookCabs.this.msrc_loc2.setHint("Pickup location");
                    AllBookCabs.this.mFlipClick = true;
                    AllBookCabs.this.aDistace = "";
                    AllBookCabs.this.nDistace = "";
                    AllBookCabs.this.pDistace = "";
                    Log.d("mFlip", "mSource:2 " + AllBookCabs.this.mSource);
                    Log.d("mFlip", "mDestination:2 " + AllBookCabs.this.mDestination);
                    Log.d("mFlip",
                            "mIsAirportSrc: flip2 latlon " + AllBookCabs.this.mFromLat + "," + AllBookCabs.this.mFromLon
                            + "||" + AllBookCabs.this.mToLat + "," + AllBookCabs.this.mToLon);
                    try {
                        AllBookCabs.this.mflip.startAnimation(AnimationUtils.loadAnimation(AllBookCabs.this.getApplicationContext(),
                                com.IxraRen.R.anim.rotation));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Long now = System.currentTimeMillis();
                    // ignore taps that come too quickly after the previous flip
                    if (now - AllBookCabs.this.lastTimeSelected > 100L) {
                        AllBookCabs.this.lastTimeSelected = now;
                        AllBookCabs.this.mFlipKey = true;
                        AllBookCabs.this.isFliped = true;
                        AllBookCabs.this.isDropDownUp = false;
                        Log.d("mFlip",
                                "IsAirport: flip2 Src " + AllBookCabs.this.mIsAirportSrc + "||Dest "
                                + AllBookCabs.this.mIsAirportDest);
                        // The airport flags are swapped. For example, Src 0 / Dest 1 becomes Src 1
                        // / Dest 1 here. Both become "1" only when Dest was already "1".
                        if (AllBookCabs.this.mIsAirportDest != null && AllBookCabs.this.mIsAirportDest.equals("1")) {
                            AllBookCabs.this.mIsAirportSrc = "1";
                        } else {
                            AllBookCabs.this.mIsAirportDest = "1";
                            AllBookCabs.this.mIsAirportSrc = "0";
                        }
                        Log.d("mFlip",
                                "IsAirport: flip2 after Src " + AllBookCabs.this.mIsAirportSrc + "||Dest "
                                + AllBookCabs.this.mIsAirportDest);
                        if (AllBookCabs.this.AMarker != null && AllBookCabs.this.BMarker != null) {
                            AllBookCabs.this.AMarker.remove();
                            AllBookCabs.this.BMarker.remove();
                        }
                        String pickUpCityId = AllBookCabs.this.mPickUpCityId;
                        String dropCityId = AllBookCabs.this.mDropCityId;
                        // Pickup and drop city ids are exchanged together with the locations.
                        AllBookCabs.this.mPickUpCityId = dropCityId;
                        AllBookCabs.this.mDropCityId = pickUpCityId;
                        Log.d("mSignupApiCall", "mDestination : " + AllBookCabs.this.mDestination);
                        Log.d("mSignupApiCall", "mSource : " + AllBookCabs.this.mSource);
                        Log.d("conditionFlip", String.valueOf(AllBookCabs.this.conditionFlip));
                        Log.d("conditionFlip", "value: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        try {
                            // Both count branches do the same swap. Only the next value of count
                            // differs, toggling between 0 and 1.
                            if (AllBookCabs.this.count == 0) {
                                AllBookCabs.this.msrc_loc.setError(null);
                                AllBookCabs.this.msrc_loc2.setError(null);
                                AllBookCabs.this.mSourceLoc = AllBookCabs.this.mdest_loc_airport;
                                AllBookCabs.this.mDestLoc = AllBookCabs.this.msrc_loc2.getText().toString().trim();
                                AllBookCabs.this.msrc_loc2.setText(AllBookCabs.this.mDestLoc);
                                AllBookCabs.this.msrc_loc.setText(AllBookCabs.this.mDestLoc);
                                AllBookCabs.this.mSource = AllBookCabs.this.mDestLoc;
                                AllBookCabs.this.mDestination = AllBookCabs.this.mSourceLoc;
                                AllBookCabs.this.count = 1;
                                Log.d("conditionFlip", "count1: " + String.valueOf(AllBookCabs.this.conditionFlip));
                            } else {
                                AllBookCabs.this.msrc_loc.setError(null);
                                AllBookCabs.this.msrc_loc2.setError(null);
                                AllBookCabs.this.mSourceLoc = AllBookCabs.this.mdest_loc_airport;
                                AllBookCabs.this.mDestLoc = AllBookCabs.this.msrc_loc2.getText().toString().trim();
                                AllBookCabs.this.msrc_loc2.setText(AllBookCabs.this.mDestLoc);
                                AllBookCabs.this.msrc_loc.setText(AllBookCabs.this.mDestLoc);
                                AllBookCabs.this.mSource = AllBookCabs.this.mDestLoc;
                                AllBookCabs.this.mDestination = AllBookCabs.this.mSourceLoc;
                                AllBookCabs.this.count = 0;
                                Log.d("conditionFlip", "count2: " + String.valueOf(AllBookCabs.this.conditionFlip));
                            }
                            AllBookCabs.this.polylineString = "";
                            // Tapping the clear-coupon control resets any applied coupon, because
                            // prices change once the route is reversed.
                            AllBookCabs.this.mSuccessCodeRetryImg.performClick();
                            AllBookCabs.this.mProgressBar.setVisibility(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // conditionFlip toggles which of the two round-trip layouts is visible, so
                        // each tap alternates them.
                        if (AllBookCabs.this.conditionFlip) {
                            AllBookCabs.this.mroundway_trip2.setVisibility(0);
                            AllBookCabs.this.mroundway_trip.setVisibility(4);
                            AllBookCabs.this.conditionFlip = false;
                        } else {
                            AllBookCabs.this.mroundway_trip2.setVisibility(4);
                            AllBookCabs.this.mroundway_trip.setVisibility(0);
                            AllBookCabs.this.conditionFlip = true;
                            AllBookCabs.this.callReverseFlip2();
                        }
                        // Coordinates are swapped only when at least one side is non-empty and the
                        // two names differ. Otherwise only the like/liked icons are refreshed.
                        if ((AllBookCabs.this.mSourceLoc != null && !AllBookCabs.this.mSourceLoc.equals("")
                                || AllBookCabs.this.mDestLoc != null && !AllBookCabs.this.mDestLoc.equals(""))
                                && !AllBookCabs.this.mSourceLoc.equalsIgnoreCase(AllBookCabs.this.mDestLoc)) {
                            Double fromLat = AllBookCabs.this.mFromLat;
                            AllBookCabs.this.mFromLat = AllBookCabs.this.mToLat;
                            AllBookCabs.this.mToLat = fromLat;
                            Double fromLon = AllBookCabs.this.mFromLon;
                            AllBookCabs.this.mFromLon = AllBookCabs.this.mToLon;
                            AllBookCabs.this.mToLon = fromLon;
                            AllBookCabs.this.mBlack_Marker.setVisibility(8);
                            AllBookCabs.this.msetLocMarkerText.setVisibility(8);
                            // Redraws markers and the route using the swapped coordinates.
                            AllBookCabs.this.onMapReady();
                            Log.d("conditionFlip", "count3: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        } else {
                            AllBookCabs.this.ShowImageLike_Liked();
                        }
                        // If ride coins are ticked, they are applied again as a type "2" coupon:
                        // the discount is the reward percent, capped at the total rewards.
                        if (AllBookCabs.this.mRewards_Check.isChecked()) {
                            AllBookCabs.this.mApplyCouponCode = AllBookCabs.this.mRewards_Code;
                            AllBookCabs.this.PriceAfterCoupon = "couponapplied";
                            AllBookCabs.this.mCouponCode = "Ride Coins";
                            AllBookCabs.this.mCouponValueType = "2";
                            AllBookCabs.this.mCoupon_Discount = AllBookCabs.this.mReward_Percent;
                            AllBookCabs.this.mCouponMaxValue = AllBookCabs.this.mTotal_Rewards;
                            AllBookCabs.this.mRewards_Usable.setVisibility(0);
                            Log.d("conditionFlip", "count4: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        } else {
                            AllBookCabs.this.mApplyCouponCode = null;
                            AllBookCabs.this.PriceAfterCoupon = "";
                            AllBookCabs.this.mRewards_Usable.setVisibility(8);
                            Log.d("conditionFlip", "count5: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        }
                        try {
                            AllBookCabs.this.mflip.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AllBookCabs.this.flip2.setEnabled(true);
                        Log.i(AllBookCabs.this.TAG, "Too fast!");
                    }
                    // An is_avoid_toll value of "0" with mAirportToll "0" ticks and enables the
                    // toll box. A value of "1" unticks and disables it.
                    if (AllBookCabs.this.is_avoid_toll != null && AllBookCabs.this.is_avoid_toll.equalsIgnoreCase("0")) {
                        if (AllBookCabs.this.mAirportToll.equals("0")) {
                            AllBookCabs.this.mbutton_airport_toll.setChecked(true);
                            AllBookCabs.this.mbutton_airport_toll.setEnabled(true);
                        }
                    } else if (AllBookCabs.this.is_avoid_toll != null
                            && AllBookCabs.this.is_avoid_toll.equalsIgnoreCase("1")) {
                        AllBookCabs.this.mbutton_airport_toll.setChecked(false);
                        AllBookCabs.this.mbutton_airport_toll.setEnabled(false);
                    }
                }
                Log.d("mFlip", "mSource:2 after " + AllBookCabs.this.mSource);
                Log.d("mFlip", "mDestination:2 after " + AllBookCabs.this.mDestination);
                Log.d("mFlip",
                        "mIsAirportSrc: flip2 after latlon " + AllBookCabs.this.mFromLat + ","
                        + AllBookCabs.this.mFromLon + "||" + AllBookCabs.this.mToLat + "," + AllBookCabs.this.mToLon);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_flip_city),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        // The mirror of flip2. It makes the airport the source and sets the hints to "Drop
        // location".
        mflip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("flipclicked", "");
                AllBookCabs.this.isDropDownUp = true;
                AllBookCabs.this.isFlipClicked = true;
                AllBookCabs.this.isAirportsource = true;
                AllBookCabs.this.mflip.setEnabled(false);
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                    AllBookCabs.this.mflip.setEnabled(true);
                } else {
                    AllBookCabs.this.msrc_loc.setHint("Drop location");
                    AllBookCabs.this.msrc_loc2.setHint("Drop location");
                    AllBookCabs.this.mFlipClick = true;
                    AllBookCabs.this.aDistace = "";
                    AllBookCabs.this.nDistace = "";
                    AllBookCabs.this.pDistace = "";
                    try {
                        AllBookCabs.this.flip2.startAnimation(AnimationUtils.loadAnimation(AllBookCabs.this.getApplicationContext(),
                                com.IxraRen.R.anim.rotation));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("mFlip", "mSource: " + AllBookCabs.this.mSource);
                    Log.d("mFlip", "mDestination: " + AllBookCabs.this.mDestination);
                    Log.d("mFlip",
                            "mIsAirportSrc: mflip latlon " + AllBookCabs.this.mFromLat + "," + AllBookCabs.this.mFromLon
                            + "||" + AllBookCabs.this.mToLat + "," + AllBookCabs.this.mToLon);
                    if (AllBookCabs.this.AMarker != null && AllBookCabs.this.BMarker != null) {
                        AllBookCabs.this.AMarker.remove();
                        AllBookCabs.this.BMarker.remove();
                    }
                    Long now = System.currentTimeMillis();
                    // ignore taps that come too quickly after the previous flip
                    if (now - AllBookCabs.this.lastTimeSelected > 100L) {
                        Log.d("Allbookcabs.cl", "mflip_clicklistener" + now + "and" + AllBookCabs.this.lastTimeSelected);
                        AllBookCabs.this.lastTimeSelected = now;
                        AllBookCabs.this.mFlipKey = true;
                        AllBookCabs.this.isDropDownUp = true;
                        AllBookCabs.this.isFliped = true;
                        Log.d("mFlip",
                                "IsAirport: mflip Src " + AllBookCabs.this.mIsAirportSrc + "||Dest "
                                + AllBookCabs.this.mIsAirportDest);
                        // If the source was already the airport, the destination is marked as the
                        // airport too. Otherwise the flags become Src "1" / Dest "0".
                        if (AllBookCabs.this.mIsAirportSrc != null && AllBookCabs.this.mIsAirportSrc.equals("1")) {
                            AllBookCabs.this.mIsAirportDest = "1";
                        } else {
                            AllBookCabs.this.mIsAirportSrc = "1";
                            AllBookCabs.this.mIsAirportDest = "0";
                        }
                        Log.d("mFlip",
                                "IsAirport: mflip afterSrc " + AllBookCabs.this.mIsAirportSrc + "||Dest "
                                + AllBookCabs.this.mIsAirportDest);
                        String pickUpCityId = AllBookCabs.this.mPickUpCityId;
                        String dropCityId = AllBookCabs.this.mDropCityId;
                        AllBookCabs.this.mPickUpCityId = dropCityId;
                        AllBookCabs.this.mDropCityId = pickUpCityId;
                        Log.d("conditionFlip", String.valueOf(AllBookCabs.this.conditionFlip));
                        Log.d("conditionFlip", "value: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        try {
                            if (AllBookCabs.this.count == 0) {
                                AllBookCabs.this.msrc_loc.setError(null);
                                AllBookCabs.this.msrc_loc2.setError(null);
                                AllBookCabs.this.mSourceLoc = AllBookCabs.this.msrc_loc.getText().toString().trim();
                                AllBookCabs.this.mDestLoc = AllBookCabs.this.mdest_loc_airport;
                                AllBookCabs.this.msrc_loc.setText(AllBookCabs.this.mSourceLoc);
                                AllBookCabs.this.msrc_loc2.setText(AllBookCabs.this.mSourceLoc);
                                // The source takes the airport name and the destination takes the
                                // typed text. The text fields keep showing the typed text.
                                AllBookCabs.this.mSource = AllBookCabs.this.mDestLoc;
                                AllBookCabs.this.mDestination = AllBookCabs.this.mSourceLoc;
                                AllBookCabs.this.count = 1;
                            } else {
                                AllBookCabs.this.msrc_loc.setError(null);
                                AllBookCabs.this.msrc_loc2.setError(null);
                                AllBookCabs.this.mSourceLoc = AllBookCabs.this.msrc_loc.getText().toString().trim();
                                AllBookCabs.this.mDestLoc = AllBookCabs.this.mdest_loc_airport;
                                AllBookCabs.this.msrc_loc.setText(AllBookCabs.this.mSourceLoc);
                                AllBookCabs.this.msrc_loc2.setText(AllBookCabs.this.mSourceLoc);
                                AllBookCabs.this.mSource = AllBookCabs.this.mDestLoc;
                                AllBookCabs.this.mDestination = AllBookCabs.this.mSourceLoc;
                                AllBookCabs.this.count = 0;
                            }
                            AllBookCabs.this.polylineString = "";
                            AllBookCabs.this.mSuccessCodeRetryImg.performClick();
                            AllBookCabs.this.mProgressBar.setVisibility(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (AllBookCabs.this.conditionFlip) {
                            AllBookCabs.this.mroundway_trip2.setVisibility(0);
                            AllBookCabs.this.mroundway_trip.setVisibility(4);
                            AllBookCabs.this.conditionFlip = false;
                            // This handler runs its reverse call when conditionFlip was true.
                            // flip2 runs its own when conditionFlip was false.
                            AllBookCabs.this.callReverseFlip();
                        } else {
                            AllBookCabs.this.mroundway_trip2.setVisibility(4);
                            AllBookCabs.this.mroundway_trip.setVisibility(0);
                            AllBookCabs.this.conditionFlip = true;
                        }
                        if ((AllBookCabs.this.mSourceLoc != null && !AllBookCabs.this.mSourceLoc.equals("")
                                || AllBookCabs.this.mDestLoc != null && !AllBookCabs.this.mDestLoc.equals(""))
                                && !AllBookCabs.this.mSourceLoc.equalsIgnoreCase(AllBookCabs.this.mDestLoc)) {
                            Double fromLat = AllBookCabs.this.mFromLat;
                            AllBookCabs.this.mFromLat = AllBookCabs.this.mToLat;
                            AllBookCabs.this.mToLat = fromLat;
                            Double fromLon = AllBookCabs.this.mFromLon;
                            AllBookCabs.this.mFromLon = AllBookCabs.this.mToLon;
                            AllBookCabs.this.mToLon = fromLon;
                            AllBookCabs.this.atInitial = 0;
                            AllBookCabs.this.mBlack_Marker.setVisibility(8);
                            AllBookCabs.this.msetLocMarkerText.setVisibility(8);
                            AllBookCabs.this.onMapReady();
                        } else {
                            AllBookCabs.this.ShowImageLike_Liked();
                        }
                        if (AllBookCabs.this.mRewards_Check.isChecked()) {
                            AllBookCabs.this.mApplyCouponCode = AllBookCabs.this.mRewards_Code;
                            AllBookCabs.this.PriceAfterCoupon = "couponapplied";
                            AllBookCabs.this.mCouponCode = "Ride Coins";
                            AllBookCabs.this.mCouponValueType = "2";
                            AllBookCabs.this.mCoupon_Discount = AllBookCabs.this.mReward_Percent;
                            AllBookCabs.this.mCouponMaxValue = AllBookCabs.this.mTotal_Rewards;
                            AllBookCabs.this.mRewards_Usable.setVisibility(0);
                        } else {
                            AllBookCabs.this.mApplyCouponCode = null;
                            AllBookCabs.this.PriceAfterCoupon = "";
                            AllBookCabs.this.mRewards_Usable.setVisibility(8);
                        }
                        try {
                            AllBookCabs.this.flip2.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AllBookCabs.this.mflip.setEnabled(true);
                        Log.i(AllBookCabs.this.TAG, "Too fast!");
                    }
                    if (AllBookCabs.this.is_avoid_toll != null && AllBookCabs.this.is_avoid_toll.equalsIgnoreCase("0")) {
                        if (AllBookCabs.this.mAirportToll.equals("0")) {
                            AllBookCabs.this.mbutton_airport_toll.setChecked(true);
                            AllBookCabs.this.mbutton_airport_toll.setEnabled(true);
                        }
                    } else if (AllBookCabs.this.is_avoid_toll != null
                            && AllBookCabs.this.is_avoid_toll.equalsIgnoreCase("1")) {
                        AllBookCabs.this.mbutton_airport_toll.setChecked(false);
                        AllBookCabs.this.mbutton_airport_toll.setEnabled(false);
                    }
                }
                Log.d("mFlip", "mSource: after" + AllBookCabs.this.mSource);
                Log.d("mFlip", "mDestination: after" + AllBookCabs.this.mDestination);
                Log.d("mFlip",
                        "mIsAirportSrc: mflip after latlon " + AllBookCabs.this.mFromLat + ","
                        + AllBookCabs.this.mFromLon + "||" + AllBookCabs.this.mToLat + "," + AllBookCabs.this.mToLon);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_flip_city),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mdate_time_picker_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.selectedType = "D&T";
                AllBookCabs.this.mClickedCross = RAPreferenceManager.getString(Config.KEY_CLICKED_CROSS,
                        AllBookCabs.this.getApplicationContext());
                // The contact banner stays hidden once the user has closed it. The "YES" is kept
                // in preferences.
                if (!AllBookCabs.this.mClickedCross.equals("") && AllBookCabs.this.mClickedCross.equals("YES")) {
                    AllBookCabs.this.mContactLyt.setVisibility(8);
                } else {
                    AllBookCabs.this.mContactLyt.setVisibility(0);
                }
                AllBookCabs.this.mBtm_Continue.setVisibility(8);
                AllBookCabs.this.mcab_time_manage_lyt.setVisibility(0);
                AllBookCabs.this.mpay_coupon_all.setVisibility(8);
                AllBookCabs.this.mdatetimeview.setVisibility(0);
                AllBookCabs.this.mpayview.setVisibility(8);
                AllBookCabs.this.mBtm_Submit.setText("Next");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_date_time_city),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    AllBookCabs.this.mContactLyt.setVisibility(8);
                    // Stored only while online, so the banner returns next time if the close
                    // happened offline.
                    RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "YES",
                            AllBookCabs.this.getApplicationContext());
                }
            }
        });
        mpayment_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.selectedType = "C&P";
                AllBookCabs.this.mContactLyt.setVisibility(8);
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    try {
                        String selectedDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate())
                                + " " + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                        AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                        AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                        // The parser pattern is chosen by the length of the joined string. "dd MMM
                        // yyyy" is 11 characters plus a space, so a 7-character time like "hh:mma"
                        // gives 19 and an 8-character "hh:mm a" gives 20.
                        if (selectedDateTime.length() == 19) {
                            AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mma", Locale.ENGLISH);
                        } else if (selectedDateTime.length() == 20) {
                            AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
                        } else {
                            AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyyhh:mma", Locale.ENGLISH);
                        }
                        Date currentDate = null;
                        Date selectedDate;
                        try {
                            selectedDate = AllBookCabs.this.sdf.parse(selectedDateTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            selectedDate = null;
                        }
                        try {
                            // mCurrentDateTime holds now plus the minimum lead time. If it is null
                            // or unparsable, earliest stays at the present moment.
                            currentDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mCurrentDateTime);
                        } catch (NullPointerException e) {
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar selected = Calendar.getInstance();
                        // A null selectedDate makes setTime throw a NullPointerException. The
                        // outer catch then drops the click without any message.
                        selected.setTime(selectedDate);
                        Calendar earliest = Calendar.getInstance();
                        Calendar latest = Calendar.getInstance();
                        String bookingDays = AllBookCabs.this.mBookingDays;
                        String noMinutes = "";
                        if (bookingDays != null && !AllBookCabs.this.mBookingDays.equals("")) {
                            // Field 6 is Calendar.DAY_OF_YEAR. The latest bookable moment is now
                            // plus mBookingDays, or 60 days when that is blank.
                            latest.add(6, Integer.parseInt(AllBookCabs.this.mBookingDays));
                        } else {
                            latest.add(6, 60);
                        }
                        try {
                            earliest.setTime(currentDate);
                        } catch (NullPointerException e) {
                        }
                        Log.d("workingtime", "Payment : " + AllBookCabs.this.mBookingTime);
                        Log.d("workingtime", "max time" + latest);
                        if (selected.before(earliest)) {
                            if (AllBookCabs.this.mBookingTime != null && !AllBookCabs.this.mBookingTime.equals("")) {
                                // mBookingTime is in minutes. For example, 90 reads "1 hour 30
                                // mins", 120 reads "2 hours " and 45 reads "45 mins".
                                int bookingMinutes = Integer.parseInt(AllBookCabs.this.mBookingTime);
                                String bookingTime = AllBookCabs.this.mBookingTime;
                                String leadTime;
                                if (bookingMinutes >= 60) {
                                    int hours = bookingMinutes / 60;
                                    int minutes = bookingMinutes % 60;
                                    leadTime = hours + (hours == 1 ? " hour " : " hours ") + (minutes > 0 ? minutes + " mins" : noMinutes);
                                } else {
                                    leadTime = bookingTime + " mins";
                                }
                                Log.d("cabpop", "change 1");
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only after " + leadTime
                                        + "  from current time. To request cab on urgent basis call "
                                        + AllBookCabs.this.mPickUpCC_Number + ".", 0);
                            } else {
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only after 1 hours from current time.",
                                        0);
                            }
                        } else if (selected.after(latest)) {
                            if (AllBookCabs.this.mBookingDays != null && !AllBookCabs.this.mBookingDays.equals("")) {
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only before "
                                        + AllBookCabs.this.mBookingDays + " days from current date.", 0);
                            } else {
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only before 60 days from current date.",
                                        0);
                            }
                        } else {
                            try {
                                if (AllBookCabs.this.mFromLat != 0.0 && AllBookCabs.this.mFromLon != 0.0
                                        && AllBookCabs.this.mToLat != 0.0 && AllBookCabs.this.mToLon != 0.0) {
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    builder.include(new LatLng(AllBookCabs.this.mFromLat, AllBookCabs.this.mFromLon));
                                    builder.include(new LatLng(AllBookCabs.this.mToLat, AllBookCabs.this.mToLon));
                                    // Fits both points with 50 px padding. The move waits for the
                                    // map-loaded callback, because bounds updates need a laid-out
                                    // map.
                                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
                                    AllBookCabs.this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                        @Override
                                        public void onMapLoaded() {
                                            AllBookCabs.this.googleMap.moveCamera(cu);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AllBookCabs.this.mcab_time_manage_lyt.setVisibility(8);
                            AllBookCabs.this.mpay_coupon_all.setVisibility(0);
                            AllBookCabs.this.mdatetimeview.setVisibility(8);
                            AllBookCabs.this.mpayview.setVisibility(0);
                            AllBookCabs.this.mBtm_Submit.setText("Confirm Booking");
                            // Tooltip step 7 shows the "Select Cab" hint. Finishing it saves the
                            // guide as shown and restarts this screen as a new instance.
                            if (AllBookCabs.this.mToolTipStep == 7) {
                                new Handler().post(() -> {
                                    View cabListLayout = AllBookCabs.this.findViewById(com.IxraRen.R.id.cab_list_lyt);
                                    AllBookCabs.this.toolTipPopup.showCustomPositionDialog(cabListLayout, "Select Cab",
                                            "Choose your preferred cab and confirm the booking.", false, "Got It", true,
                                            11, true, "1", () -> {
                                        if (AllBookCabs.this.mBtm_Submit.getText() != null
                                                && AllBookCabs.this.mBtm_Submit.getText().toString()
                                                .equalsIgnoreCase("confirm booking")) {
                                            AllBookCabs.this.toolTipPopup.dismissAll();
                                            AllBookCabs.this.mToolTipStep = 0;
                                            try {
                                                RAPreferenceManager.putString(Config.KEY_SHOWN_TOOL_TIP, "1",
                                                        AllBookCabs.this);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Intent intent = new Intent(AllBookCabs.this, AllBookCabs.class);
                                            intent.putExtra("Cabs_clicked", "city");
                                            AllBookCabs.this.startActivity(intent);
                                            AllBookCabs.this.finish();
                                        }
                                    });
                                });
                            }
                            Log.d("mcurrent_date_time",
                                    "883: "
                                    + AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                    + " | "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate()));
                            AllBookCabs.this.mcurrent_date_time.setText(AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                    + " | "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate()));
                            AllBookCabs.this.settempTime = AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                    + " | "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                            // mDateTime joins date and time with a comma. The displayed text uses
                            // mDateFormat2 and a " | " separator instead.
                            AllBookCabs.this.mDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate())
                                    + ","
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                            AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                            AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                            AllBookCabs.this.mImp_info_lyt.setVisibility(8);
                            AllBookCabs.this.mProgressBar.setVisibility(0);
                            AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes, false);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                                AllBookCabs.this.barTitle
                                                + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_cab_payment_city),
                                                AllBookCabs.this.mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
        });
        mcoupon_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ride coins and a coupon cannot both be used. While coins are ticked, this only
                // shows a toast.
                if (AllBookCabs.this.mRewards_Check.isChecked()) {
                    AllBookCabs.this.showToastErrorMessage("Oops! you can either use reward points or coupon.", 0);
                } else {
                    Log.d("coupun", "coupun clicked");
                    if (AllBookCabs.this.PriceAfterCoupon != null) {
                        // When a coupon is already applied, this shows it as applied and does not
                        // open the coupon screen again.
                        if (AllBookCabs.this.PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                            AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(8);
                            AllBookCabs.this.mcoupon.setText(AllBookCabs.this.mcoupon_feed.getText().toString()
                                    + " Applied");
                            AllBookCabs.this.mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                            AllBookCabs.this.mSuccessCodeRetryImg.setVisibility(0);
                        } else {
                            AllBookCabs.this.mcouponcode_lyt.setVisibility(8);
                            AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                            AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                            if (!AllBookCabs.this.isInternetPresent1) {
                                AllBookCabs.this.alertInternet();
                            } else {
                                Intent intent = new Intent(AllBookCabs.this, ApplyCoupon.class);
                                intent.putExtra("booking_type", AllBookCabs.this.mBookingType);
                                intent.putExtra("biz_city_id", AllBookCabs.this.mPickUpCityId);
                                intent.putExtra("barTitle", AllBookCabs.this.barTitle);
                                intent.putExtra("isFromLocAirport", AllBookCabs.this.isFromLocAirport);
                                intent.putExtra("isToLocAirport", AllBookCabs.this.isToLocAirport);
                                // Request code 30 marks the coupon result.
                                AllBookCabs.this.startActivityForResult(intent, 30);
                            }
                        }
                    } else {
                        AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                        AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                        if (!AllBookCabs.this.isInternetPresent1) {
                            AllBookCabs.this.alertInternet();
                        } else {
                            Intent intent = new Intent(AllBookCabs.this, ApplyCoupon.class);
                            intent.putExtra("booking_type", AllBookCabs.this.mBookingType);
                            intent.putExtra("biz_city_id", AllBookCabs.this.mPickUpCityId);
                            intent.putExtra("barTitle", AllBookCabs.this.barTitle);
                            intent.putExtra("isFromLocAirport", AllBookCabs.this.isFromLocAirport);
                            intent.putExtra("isToLocAirport", AllBookCabs.this.isToLocAirport);
                            AllBookCabs.this.startActivityForResult(intent, 30);
                        }
                    }
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_apply_coupon),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mSuccessCodeRetryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.mApplyCouponCode = null;
                AllBookCabs.this.mcouponcode_lyt.setVisibility(8);
                AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(8);
                AllBookCabs.this.mCodeFailLyt.setVisibility(8);
                AllBookCabs.this.mcoupon.setText("Apply Coupon");
                AllBookCabs.this.mcoupon.setTextColor(Color.parseColor("#636162"));
                AllBookCabs.this.mSuccessCodeRetryImg.setVisibility(8);
                try {
                    LinearLayoutManager manager = new LinearLayoutManager(AllBookCabs.this);
                    manager.setOrientation(0);
                    AllBookCabs.this.mCabPriceList.setHasFixedSize(true);
                    AllBookCabs.this.mCabPriceList.setLayoutManager(manager);
                    // Positions beyond 3 are scrolled into view, so a selected vehicle further
                    // along the horizontal list stays visible.
                    if (AllBookCabs.this.mVehiclesPosition > 3) {
                        AllBookCabs.this.mCabPriceList.scrollToPosition(AllBookCabs.this.mVehiclesPosition);
                    }
                    AllBookCabs.this.PriceAfterCoupon = "";
                    // getData() is read before the null check on the list. If the beans are null,
                    // the exception is caught below and the list is left unchanged.
                    if (AllBookCabs.this.mCabPriceListBeans.getData().size() > 0
                            && AllBookCabs.this.mCabPriceList != null) {
                        AllBookCabs.this.mEmpty_view.setVisibility(8);
                        AllBookCabs.this.mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(AllBookCabs.this.mCabPriceListBeans.getData(),
                                AllBookCabs.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_clear_coupon),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        all_refer_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_rewards_zero_checkbox),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
                Intent intent = new Intent(AllBookCabs.this, MainActivity.class);
                intent.putExtra("dash_post", "24");
                AllBookCabs.this.startActivity(intent);
            }
        });
        mRewards_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coins can be toggled only when no coupon success layout is showing and the
                // applied code is not "16181". Otherwise the tick is undone.
                if (AllBookCabs.this.mCodeSuccessfulLyt.getVisibility() != 0 && (AllBookCabs.this.mApplyCouponCode
                        == null || !AllBookCabs.this.mApplyCouponCode.equals("16181"))) {
                    AllBookCabs.this.mcouponcode_lyt.setVisibility(8);
                    AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(8);
                    AllBookCabs.this.mCodeFailLyt.setVisibility(8);
                    if (AllBookCabs.this.mRewards_Check.isChecked()) {
                        AllBookCabs.this.mApplyCouponCode = AllBookCabs.this.mRewards_Code;
                        AllBookCabs.this.PriceAfterCoupon = "couponapplied";
                        AllBookCabs.this.mCouponCode = "Ride Coins";
                        AllBookCabs.this.mCouponValueType = "2";
                        AllBookCabs.this.mCoupon_Discount = AllBookCabs.this.mReward_Percent;
                        AllBookCabs.this.mCouponMaxValue = AllBookCabs.this.mTotal_Rewards;
                        AllBookCabs.this.mRewards_Usable.setVisibility(0);
                    } else {
                        AllBookCabs.this.mApplyCouponCode = null;
                        AllBookCabs.this.PriceAfterCoupon = "";
                        AllBookCabs.this.mRewards_Usable.setVisibility(8);
                    }
                    try {
                        LinearLayoutManager manager = new LinearLayoutManager(AllBookCabs.this);
                        manager.setOrientation(0);
                        AllBookCabs.this.mCabPriceList.setHasFixedSize(true);
                        AllBookCabs.this.mCabPriceList.setLayoutManager(manager);
                        if (AllBookCabs.this.mVehiclesPosition > 3) {
                            AllBookCabs.this.mCabPriceList.scrollToPosition(AllBookCabs.this.mVehiclesPosition);
                        }
                        if (AllBookCabs.this.mCabPriceListBeans.getData().size() > 0
                                && AllBookCabs.this.mCabPriceList != null) {
                            AllBookCabs.this.mEmpty_view.setVisibility(8);
                            AllBookCabs.this.mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(AllBookCabs.this.mCabPriceListBeans.getData(),
                                    AllBookCabs.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AllBookCabs.this.showToastErrorMessage("Oops! you can either use reward points or coupon.", 0);
                    AllBookCabs.this.mRewards_Check.setChecked(false);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String checkState = AllBookCabs.this.mRewards_Check.isChecked() ? "Checked" : "Un-Checked";
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_rewards_checkbox) + checkState,
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        mCodeRetryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.mApplyCouponCode = null;
                AllBookCabs.this.mcouponcode_lyt.setVisibility(8);
                AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(8);
                AllBookCabs.this.mCodeFailLyt.setVisibility(8);
                AllBookCabs.this.PriceAfterCoupon = "";
            }
        });
        mbutton_airport_toll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                AllBookCabs.this.isTollOffManually = true;
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                    // When offline, the checkbox is flipped back so it still matches mAirportToll.
                    AllBookCabs.this.mbutton_airport_toll.setChecked(!AllBookCabs.this.mbutton_airport_toll.isChecked());
                } else {
                    if (AllBookCabs.this.mbutton_airport_toll.isChecked()) {
                        // A ticked box maps to mAirportToll "0" and an unticked box to "1". Prices
                        // are then fetched again with the toll flag set.
                        AllBookCabs.this.mAirportToll = "0";
                    } else {
                        AllBookCabs.this.mAirportToll = "1";
                    }
                    AllBookCabs.this.mbutton_airport_toll.setChecked(AllBookCabs.this.mbutton_airport_toll.isChecked());
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(0);
                    AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes, true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String checkState = AllBookCabs.this.mbutton_airport_toll.isChecked() ? "Checked" : "Un-Checked";
                                AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                        AllBookCabs.this.barTitle
                                        + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_aiport_toll) + checkState,
                                        AllBookCabs.this.mUserId);
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }
            }
        });
        mbutton_online_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.selected_online),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
                AllBookCabs.this.mPaymentSelected.setText(", Online Payment");
            }
        });
        mbutton_cash_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                    AllBookCabs.this.barTitle
                                    + AllBookCabs.this.getString(com.IxraRen.R.string.selected_cash),
                                    AllBookCabs.this.mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
                AllBookCabs.this.mPaymentSelected.setText(", Cash Payment");
            }
        });
        mAC_ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    AllBookCabs.this.mVechilesAvailable = false;
                    AllBookCabs.this.mACVechileCheck = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                        AllBookCabs.this.barTitle
                                        + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_ac),
                                        AllBookCabs.this.mUserId);
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                    AllBookCabs.this.mAC_ON.setChecked(true);
                    AllBookCabs.this.mAC_ON.setTextColor(Color.parseColor("#ffffff"));
                    AllBookCabs.this.mAC_OFF.setTextColor(Color.parseColor("#a9a8a9"));
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(0);
                    // Vehicle type "1" is AC and "0" is non-AC. Each change clears availability
                    // and fetches prices again.
                    AllBookCabs.this.mVehicles_Type = "1";
                    AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes, false);
                }
            }
        });
        mAC_OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    AllBookCabs.this.mVechilesAvailable = false;
                    AllBookCabs.this.mACVechileCheck = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                        AllBookCabs.this.barTitle
                                        + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_non_ac),
                                        AllBookCabs.this.mUserId);
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                    AllBookCabs.this.mAC_ON.setChecked(false);
                    AllBookCabs.this.mAC_OFF.setTextColor(Color.parseColor("#ffffff"));
                    AllBookCabs.this.mAC_ON.setTextColor(Color.parseColor("#a9a8a9"));
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(0);
                    AllBookCabs.this.mVehicles_Type = "0";
                    AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes, false);
                }
            }
        });
        mapply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    Intent intent = new Intent(AllBookCabs.this, ApplyCoupon.class);
                    intent.putExtra("booking_type", AllBookCabs.this.mBookingType);
                    intent.putExtra("biz_city_id", AllBookCabs.this.mPickUpCityId);
                    intent.putExtra("barTitle", AllBookCabs.this.barTitle);
                    intent.putExtra("isFromLocAirport", AllBookCabs.this.isFromLocAirport);
                    intent.putExtra("isToLocAirport", AllBookCabs.this.isToLocAirport);
                    AllBookCabs.this.startActivityForResult(intent, 30);
                }
            }
        });
        mBtm_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // debounce repeated taps
                if (SystemClock.elapsedRealtime() - AllBookCabs.this.mLastClickTime < 1000L) {
                    return;
                }
                AllBookCabs.this.mLastClickTime = SystemClock.elapsedRealtime();
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    try {
                        AllBookCabs.this.pDialog = new ProgressDialog(AllBookCabs.this);
                        AllBookCabs.this.pDialog.setMessage("Please wait...");
                        AllBookCabs.this.pDialog.setIndeterminate(false);
                        AllBookCabs.this.pDialog.setCancelable(false);
                        AllBookCabs.this.pDialog.show();
                        // The real action runs 3 seconds later, behind a non-cancelable "Please
                        // wait" dialog, which gives pending price requests time to finish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AllBookCabs.this.pDialog != null) {
                                    AllBookCabs.this.pDialog.dismiss();
                                }
                                // The button label doubles as the step marker: "Confirm Booking"
                                // means book now, and any other label means validate the date and
                                // time first.
                                if (AllBookCabs.this.mBtm_Submit.getText().toString() != null
                                        && AllBookCabs.this.mBtm_Submit.getText().toString()
                                        .equalsIgnoreCase("Confirm Booking")
                                        && AllBookCabs.this.mProgress_Vehicle.getVisibility() == 0) {
                                    AllBookCabs.this.showToastErrorMessage("Please wait...", 0);
                                } else {
                                    String submitText = AllBookCabs.this.mBtm_Submit.getText().toString();
                                    String noMinutes = "";
                                    if (submitText != null && AllBookCabs.this.mBtm_Submit.getText().toString()
                                            .equalsIgnoreCase("Confirm Booking")) {
                                        Log.d("mVechilesAvailable", String.valueOf(AllBookCabs.this.mVechilesAvailable));
                                        // Booking goes ahead only when mVechilesAvailable is
                                        // false, the no-vehicle text is hidden, and a payment mode
                                        // was picked.
                                        if (!AllBookCabs.this.mVechilesAvailable) {
                                            try {
                                                if (AllBookCabs.this.mbutton_online_pay.isChecked()) {
                                                    AllBookCabs.this.mPaymentMode = "pay online";
                                                } else if (AllBookCabs.this.mbutton_cash_pay.isChecked()) {
                                                    AllBookCabs.this.mPaymentMode = "cash";
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (AllBookCabs.this.noVehTextView.getVisibility() == 0) {
                                                Log.d("mVehicles_Type", "1222");
                                                AllBookCabs.this.showToastErrorMessage("Sorry, no vehicles are available right now.",
                                                        0);
                                            } else if (!AllBookCabs.this.mPaymentMode.equals("")
                                                    && AllBookCabs.this.mPaymentMode != null
                                                    && !AllBookCabs.this.mPaymentMode.equalsIgnoreCase("null")) {
                                                try {
                                                    AllBookCabs.this.pDialog = new ProgressDialog(AllBookCabs.this);
                                                    AllBookCabs.this.pDialog.setMessage("Creating your ride...");
                                                    AllBookCabs.this.pDialog.setIndeterminate(false);
                                                    AllBookCabs.this.pDialog.setCancelable(false);
                                                    AllBookCabs.this.pDialog.show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Disabled before the booking request, so a second
                                                // tap cannot create a second ride.
                                                AllBookCabs.this.mBtm_Submit.setEnabled(false);
                                                AllBookCabs.this.BookingCabs(AllBookCabs.this.UrlBookCabs, "0");
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                                                    AllBookCabs.this.barTitle
                                                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_confirm_booking),
                                                                    AllBookCabs.this.mUserId);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }).start();
                                            } else {
                                                AllBookCabs.this.showToastErrorMessage("Please provide payment method.",
                                                        0);
                                            }
                                        } else {
                                            Log.d("mVehicles_Type", "1292");
                                            AllBookCabs.this.showToastErrorMessage("Sorry, no vehicles are available right now.",
                                                    0);
                                        }
                                    } else {
                                        try {
                                            String selectedDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                    + " "
                                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                            AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                            AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                            Log.d("mStartTime", "mStartTime" + AllBookCabs.this.mStartTime);
                                            if (selectedDateTime.length() == 19) {
                                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mma",
                                                        Locale.ENGLISH);
                                            } else if (selectedDateTime.length() == 20) {
                                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a",
                                                        Locale.ENGLISH);
                                            } else {
                                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyyhh:mma",
                                                        Locale.ENGLISH);
                                            }
                                            Date currentDate = null;
                                            Date selectedDate;
                                            try {
                                                selectedDate = AllBookCabs.this.sdf.parse(selectedDateTime);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                selectedDate = null;
                                            }
                                            try {
                                                currentDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mCurrentDateTime);
                                            } catch (NullPointerException e) {
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Calendar selected = Calendar.getInstance();
                                            selected.setTime(selectedDate);
                                            Calendar latest = Calendar.getInstance();
                                            if (AllBookCabs.this.mBookingDays != null
                                                    && !AllBookCabs.this.mBookingDays.equals("")) {
                                                latest.add(6, Integer.parseInt(AllBookCabs.this.mBookingDays));
                                            } else {
                                                latest.add(6, 60);
                                            }
                                            Calendar earliest = Calendar.getInstance();
                                            try {
                                                earliest.setTime(currentDate);
                                            } catch (NullPointerException e) {
                                            }
                                            Log.d("cabpop", "date2 : " + selectedDate);
                                            Log.d("cabpop", "Submit_button date3 : " + currentDate);
                                            Log.d("cabpop",
                                                    "Submit_button mCurrentDateTime : "
                                                    + AllBookCabs.this.mCurrentDateTime);
                                            if (selected.before(earliest)) {
                                                if (AllBookCabs.this.mBookingTime != null
                                                        && !AllBookCabs.this.mBookingTime.equals("")) {
                                                    int bookingMinutes = Integer.parseInt(AllBookCabs.this.mBookingTime);
                                                    String bookingTime = AllBookCabs.this.mBookingTime;
                                                    Log.d("cabpop", "bookingTime : " + bookingTime);
                                                    String leadTime;
                                                    if (bookingMinutes >= 60) {
                                                        int hours = bookingMinutes / 60;
                                                        int minutes = bookingMinutes % 60;
                                                        leadTime = hours + (hours == 1 ? " hour " : " hours ")
                                                                + (minutes > 0 ? minutes + " mins" : noMinutes);
                                                    } else {
                                                        leadTime = bookingTime + " mins";
                                                    }
                                                    Log.d("cabpop", "change 4: " + leadTime);
                                                    // The timer is reset before the lead-time message,
                                                    // so the picker shows a fresh earliest time.
                                                    AllBookCabs.this.resetTimer();
                                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only after "
                                                            + leadTime
                                                            + "  from current time. To request cab on urgent basis call "
                                                            + AllBookCabs.this.mPickUpCC_Number + ".", 0);
                                                } else {
                                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only after 1 hours from current time.",
                                                            0);
                                                }
                                            } else if (selected.after(latest)) {
                                                if (AllBookCabs.this.mBookingDays != null
                                                        && !AllBookCabs.this.mBookingDays.equals("")) {
                                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only before "
                                                            + AllBookCabs.this.mBookingDays + " days from current date.",
                                                            0);
                                                } else {
                                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only before 60 days from current date.",
                                                            0);
                                                }
                                            } else {
                                                AllBookCabs.this.mcab_time_manage_lyt.setVisibility(8);
                                                AllBookCabs.this.mpay_coupon_all.setVisibility(0);
                                                AllBookCabs.this.mdatetimeview.setVisibility(8);
                                                AllBookCabs.this.mpayview.setVisibility(0);
                                                Log.d("mcurrent_date_time",
                                                        "1366: "
                                                        + AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                        + " | "
                                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate()));
                                                AllBookCabs.this.mcurrent_date_time.setText(AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                        + " | "
                                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate()));
                                                AllBookCabs.this.settempTime = AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                        + " | "
                                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                                Log.d("mStartTime",
                                                        "settime : "
                                                        + AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                        + " | "
                                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate()));
                                                AllBookCabs.this.mDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate())
                                                        + ","
                                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                                Log.d("Start_date_time", "" + AllBookCabs.this.mDateTime);
                                                AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                                AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mDateTimePicker.getDate());
                                                Log.d("mStartTime", "mStartTime =====> " + AllBookCabs.this.mStartTime);
                                                AllBookCabs.this.mBtm_Submit.setText("Confirm Booking");
                                                if (AllBookCabs.this.mToolTipStep == 7) {
                                                    new Handler().post(() -> {
                                                        // The activity may have finished during the post.
                                                        // The tooltip is shown only on a live, attached
                                                        // anchor view.
                                                        if (!AllBookCabs.this.isFinishing()
                                                                && !AllBookCabs.this.isDestroyed()) {
                                                            View cabListLayout = AllBookCabs.this.findViewById(com.IxraRen.R.id.cab_list_lyt);
                                                            if (cabListLayout != null && cabListLayout.getWindowToken() != null) {
                                                                AllBookCabs.this.toolTipPopup.showCustomPositionDialog(cabListLayout,
                                                                        "Select Cab",
                                                                        "Choose your preferred cab and confirm the booking.",
                                                                        false, "Got It", true, 11, true, "1", () -> {
                                                                    if (AllBookCabs.this.mBtm_Submit.getText() != null
                                                                            && AllBookCabs.this.mBtm_Submit.getText()
                                                                            .toString()
                                                                            .equalsIgnoreCase("confirm booking")) {
                                                                        AllBookCabs.this.toolTipPopup.dismissAll();
                                                                        AllBookCabs.this.mToolTipStep = 0;
                                                                        try {
                                                                            RAPreferenceManager.putString(Config.KEY_SHOWN_TOOL_TIP,
                                                                                    "1", AllBookCabs.this);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        Intent intent = new Intent(AllBookCabs.this,
                                                                                AllBookCabs.class);
                                                                        intent.putExtra("Cabs_clicked", "city");
                                                                        AllBookCabs.this.startActivity(intent);
                                                                        AllBookCabs.this.finish();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                                }
                                                AllBookCabs.this.selectedType = "C&P";
                                                AllBookCabs.this.mContactLyt.setVisibility(8);
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                                                    AllBookCabs.this.barTitle
                                                                    + AllBookCabs.this.getString(com.IxraRen.R.string.clicked_date_time_nxt_city),
                                                                    AllBookCabs.this.mUserId);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }).start();
                                                AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes,
                                                        false);
                                            }
                                        } catch (NullPointerException e) {
                                        }
                                    }
                                }
                            }
                        }, 3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mGoing_time_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    AllBookCabs.this.mRoundBtnSubmit.setText("Next");
                    AllBookCabs.this.mGoing_time_view.setVisibility(0);
                    AllBookCabs.this.mReturn_time_view.setVisibility(8);
                    AllBookCabs.this.mGoingTime_Layout.setVisibility(0);
                    AllBookCabs.this.mReturnTime_Layout.setVisibility(8);
                    Log.d("getPrice", "1760");
                }
            }
        });
        mReturn_time_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String noMinutes = "";
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    try {
                        try {
                            AllBookCabs.this.mDateTime1 = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                    + " "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                            if (AllBookCabs.this.mDateTime1.length() == 19) {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mma", Locale.ENGLISH);
                            } else if (AllBookCabs.this.mDateTime1.length() == 20) {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
                            } else {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyyhh:mma", Locale.ENGLISH);
                            }
                            Date earliestDate = null;
                            Date goingDate;
                            try {
                                goingDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                goingDate = null;
                            }
                            Calendar going = Calendar.getInstance();
                            going.setTime(goingDate);
                            try {
                                Calendar now = Calendar.getInstance();
                                if (AllBookCabs.this.mBookingTime != null && !AllBookCabs.this.mBookingTime.equals("")) {
                                    // Field 12 is Calendar.MINUTE. The earliest start is now plus
                                    // mBookingTime minutes, or 60 when that is blank.
                                    now.add(12, Integer.parseInt(AllBookCabs.this.mBookingTime));
                                } else {
                                    now.add(12, 60);
                                }
                                AllBookCabs.this.mCurrentDateTime = AllBookCabs.this.mDateFormat.format(now.getTime())
                                        + " " + AllBookCabs.this.mTimeFormat.format(now.getTime());
                                Log.d("cabpop", "1461: " + AllBookCabs.this.mCurrentDateTime);
                                earliestDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mCurrentDateTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar earliest = Calendar.getInstance();
                            // If parsing failed, earliestDate is null and setTime throws. The
                            // outer catches end the handler without changing the view.
                            earliest.setTime(earliestDate);
                            Calendar latest = Calendar.getInstance();
                            if (AllBookCabs.this.mBookingDays != null && !AllBookCabs.this.mBookingDays.equals("")) {
                                latest.add(6, Integer.parseInt(AllBookCabs.this.mBookingDays));
                            } else {
                                latest.add(6, 60);
                            }
                            if (going.before(earliest)) {
                                if (AllBookCabs.this.mBookingTime != null && !AllBookCabs.this.mBookingTime.equals("")) {
                                    int bookingMinutes = Integer.parseInt(AllBookCabs.this.mBookingTime);
                                    String bookingTime = AllBookCabs.this.mBookingTime;
                                    String leadTime;
                                    if (bookingMinutes >= 60) {
                                        int hours = bookingMinutes / 60;
                                        int minutes = bookingMinutes % 60;
                                        leadTime = hours + (hours == 1 ? " hour " : " hours ") + (minutes > 0 ? minutes + " mins" : noMinutes);
                                    } else {
                                        leadTime = bookingTime + " mins";
                                    }
                                    Log.d("cabpop", "change 3");
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only after " + leadTime
                                            + "  from current time. To request cab on urgent basis call "
                                            + AllBookCabs.this.mPickUpCC_Number + ".", 0);
                                } else {
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only after 1 hours from current time.",
                                            0);
                                }
                            } else if (going.after(latest)) {
                                if (AllBookCabs.this.mBookingDays != null && !AllBookCabs.this.mBookingDays.equals("")) {
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only before "
                                            + AllBookCabs.this.mBookingDays + " days from current date.", 0);
                                } else {
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only before 60 days from current date.",
                                            0);
                                }
                            } else {
                                AllBookCabs.this.mGoing_time.setText(AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                        + " | "
                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate()));
                                AllBookCabs.this.mGoingDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                        + ","
                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                                AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                                AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                                try {
                                    // return can start no earlier than the trip duration after leaving
                                    Calendar minReturn = Calendar.getInstance();
                                    minReturn.setTime(AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime1));
                                    minReturn.add(10, AllBookCabs.this.mDuration_Hour);
                                    minReturn.add(12, AllBookCabs.this.mDuration_Minute);
                                    AllBookCabs.this.mReturnTime_Picker.setMinDate(minReturn.getTime());
                                    // While the return label still shows its "Date" placeholder,
                                    // the picker defaults to the minimum. Otherwise it keeps the
                                    // user's earlier choice.
                                    if (AllBookCabs.this.mReturn_time.getText().toString().trim().contains("Date")) {
                                        AllBookCabs.this.mReturnTime_Picker.setDefaultDate(minReturn.getTime());
                                    } else {
                                        AllBookCabs.this.mReturnTime_Picker.setDefaultDate(AllBookCabs.this.mReturnTime_Picker.getDate());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AllBookCabs.this.mRoundBtnSubmit.setText("Next");
                                AllBookCabs.this.mGoing_time_view.setVisibility(8);
                                AllBookCabs.this.mReturn_time_view.setVisibility(0);
                                AllBookCabs.this.mGoingTime_Layout.setVisibility(8);
                                AllBookCabs.this.mReturnTime_Layout.setVisibility(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
        });
        mRoundBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // debounce repeated taps
                if (SystemClock.elapsedRealtime() - AllBookCabs.this.mLastClickTime < 1000L) {
                    return;
                }
                AllBookCabs.this.mLastClickTime = SystemClock.elapsedRealtime();
                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                if (!AllBookCabs.this.isInternetPresent1) {
                    AllBookCabs.this.alertInternet();
                } else {
                    try {
                        try {
                            int visibility = AllBookCabs.this.mReturn_time_view.getVisibility();
                            Date date = null;
                            String noMinutes = "";
                            // A visible return view means the user is on the return step.
                            // Otherwise the going time is validated and the return step is opened.
                            if (visibility == 0) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                                    AllBookCabs.this.getString(com.IxraRen.R.string.clicked_next_returnOn_rt),
                                                    AllBookCabs.this.mUserId);
                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();
                                AllBookCabs.this.mDateTime2 = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate())
                                        + " "
                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate());
                                if (AllBookCabs.this.mDateTime2.length() == 19) {
                                    AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mma",
                                            Locale.ENGLISH);
                                } else if (AllBookCabs.this.mDateTime2.length() == 20) {
                                    AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a",
                                            Locale.ENGLISH);
                                } else {
                                    AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyyhh:mma", Locale.ENGLISH);
                                }
                                Date returnDate;
                                try {
                                    returnDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    returnDate = null;
                                }
                                Calendar returning = Calendar.getInstance();
                                returning.setTime(returnDate);
                                try {
                                    date = AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Calendar going = Calendar.getInstance();
                                going.setTime(date);
                                // A return time equal to the leave time passes this check. Only an
                                // earlier return is rejected.
                                if (returning.before(going)) {
                                    AllBookCabs.this.showDialogBox("Sorry, return on time should be greater-than leave on time.",
                                            0);
                                    return;
                                }
                                AllBookCabs.this.mReturn_time.setText(AllBookCabs.this.mDateFormat2.format(AllBookCabs.this.mReturnTime_Picker.getDate())
                                        + " | "
                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate()));
                                AllBookCabs.this.mReturnDateTime = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate())
                                        + ","
                                        + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate());
                                AllBookCabs.this.mReturnDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate());
                                AllBookCabs.this.mReturnTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mReturnTime_Picker.getDate());
                                AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this.getApplicationContext());
                                AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                                if (!AllBookCabs.this.isInternetPresent1) {
                                    AllBookCabs.this.alertInternet();
                                    return;
                                }
                                // Round-trip details go to the next screen as string extras, with
                                // coordinates turned into text.
                                Intent intent = new Intent(AllBookCabs.this, AirportRoundTrip.class);
                                intent.putExtra("booking_type", AllBookCabs.this.mBookingType);
                                intent.putExtra("ac_nonac", AllBookCabs.this.mVehicles_Type);
                                intent.putExtra("from_location", AllBookCabs.this.mSource);
                                intent.putExtra("from_lat", "" + AllBookCabs.this.mFromLat);
                                Log.d("mFromLats", "mFromLats" + AllBookCabs.this.mFromLat);
                                intent.putExtra("from_lon", "" + AllBookCabs.this.mFromLon);
                                intent.putExtra("to_location", AllBookCabs.this.mDestination);
                                intent.putExtra("to_lat", "" + AllBookCabs.this.mToLat);
                                intent.putExtra("to_lon", "" + AllBookCabs.this.mToLon);
                                intent.putExtra("start_date", AllBookCabs.this.mStartDate);
                                intent.putExtra("start_time", AllBookCabs.this.mStartTime);
                                intent.putExtra("return_date", AllBookCabs.this.mReturnDate);
                                intent.putExtra("return_time", AllBookCabs.this.mReturnTime);
                                intent.putExtra("is_avoid_toll", AllBookCabs.this.nTollCheck);
                                intent.putExtra("return_is_avoid_toll", AllBookCabs.this.nTollCheckRound);
                                Log.d("mAirportToll", "mAirportToll" + AllBookCabs.this.mAirportToll);
                                intent.putExtra("biz_city_id", AllBookCabs.this.mPickUpCityId);
                                intent.putExtra("mRedirectionType", AllBookCabs.this.mRedirectionType);
                                intent.putExtra("mBizUnqeName", AllBookCabs.this.mBizUnqeName);
                                intent.putExtra("mDropCityId", AllBookCabs.this.mDropCityId);
                                intent.putExtra("mBizCommPer", AllBookCabs.this.mBizCommPer);
                                intent.putExtra("mBizPartnerId", AllBookCabs.this.mBizPartnerId);
                                intent.putExtra("mBizTollEnabled", AllBookCabs.this.mBizTollEnabled);
                                intent.putExtra("mBizTollEnabled", AllBookCabs.this.mBizCityRange);
                                intent.putExtra("isFromLocAirport", AllBookCabs.this.isFromLocAirport);
                                intent.putExtra("isToLocAirport", AllBookCabs.this.isToLocAirport);
                                intent.putExtra("booking_datetime", AllBookCabs.this.mGoingDateTime);
                                intent.putExtra("return_datetime", AllBookCabs.this.mReturnDateTime);
                                intent.putExtra("tooltipStep", AllBookCabs.this.mToolTipStep);
                                intent.putExtra("distance", AllBookCabs.this.nDistaces);
                                intent.putExtra("overview_polyline", AllBookCabs.this.nPolylines);
                                intent.putExtra("return_distance", AllBookCabs.this.nDistaceRound);
                                intent.putExtra("return_overview_polyline", AllBookCabs.this.nPolylineRound);
                                // A repeated putExtra key replaces the earlier value. Only the
                                // last value put for each key reaches the next screen.
                                intent.putExtra("distance", AllBookCabs.this.aDistaces);
                                intent.putExtra("overview_polyline", AllBookCabs.this.aPolylines);
                                intent.putExtra("return_distance", AllBookCabs.this.aDistaceRound);
                                intent.putExtra("return_overview_polyline", AllBookCabs.this.aPolylineRound);
                                intent.putExtra("distance", AllBookCabs.this.wDistaces);
                                intent.putExtra("overview_polyline", AllBookCabs.this.wPolyline);
                                intent.putExtra("return_distance", AllBookCabs.this.wDistaceRound);
                                intent.putExtra("return_overview_polyline", AllBookCabs.this.wPolylineRound);
                                intent.putExtra("distance", AllBookCabs.this.pDistaces);
                                intent.putExtra("overview_polyline", AllBookCabs.this.pPolylines);
                                intent.putExtra("return_distance", AllBookCabs.this.pDistaceRound);
                                intent.putExtra("return_overview_polyline", AllBookCabs.this.pPolylineRound);
                                Log.d("startActivity", "startActivity : " + intent);
                                AllBookCabs.this.startActivity(intent);
                                return;
                            }
                            AllBookCabs.this.mDateTime1 = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                    + " "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                            if (AllBookCabs.this.mDateTime1.length() == 19) {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mma", Locale.ENGLISH);
                            } else if (AllBookCabs.this.mDateTime1.length() == 20) {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
                            } else {
                                AllBookCabs.this.sdf = new SimpleDateFormat("dd MMM yyyyhh:mma", Locale.ENGLISH);
                            }
                            Date goingDate;
                            try {
                                goingDate = AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                goingDate = null;
                            }
                            Calendar going = Calendar.getInstance();
                            going.setTime(goingDate);
                            try {
                                Calendar now = Calendar.getInstance();
                                if (AllBookCabs.this.mBookingTime != null
                                        && !AllBookCabs.this.mBookingTime.equals("")) {
                                    now.add(12, Integer.parseInt(AllBookCabs.this.mBookingTime));
                                } else {
                                    now.add(12, 60);
                                }
                                AllBookCabs.this.mCurrentDateTime = AllBookCabs.this.mDateFormat.format(now.getTime())
                                        + " " + AllBookCabs.this.mTimeFormat.format(now.getTime());
                                Log.d("cabpop", "1472: " + AllBookCabs.this.mCurrentDateTime);
                                date = AllBookCabs.this.sdf.parse(AllBookCabs.this.mCurrentDateTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar earliest = Calendar.getInstance();
                            earliest.setTime(date);
                            Calendar latest = Calendar.getInstance();
                            if (AllBookCabs.this.mBookingDays != null && !AllBookCabs.this.mBookingDays.equals("")) {
                                latest.add(6, Integer.parseInt(AllBookCabs.this.mBookingDays));
                            } else {
                                latest.add(6, 60);
                            }
                            if (going.before(earliest)) {
                                if (AllBookCabs.this.mBookingTime != null
                                        && !AllBookCabs.this.mBookingTime.equals("")) {
                                    int bookingMinutes = Integer.parseInt(AllBookCabs.this.mBookingTime);
                                    String bookingTime = AllBookCabs.this.mBookingTime;
                                    String leadTime;
                                    if (bookingMinutes >= 60) {
                                        int hours = bookingMinutes / 60;
                                        int minutes = bookingMinutes % 60;
                                        leadTime = hours + (hours == 1 ? " hour " : " hours ") + (minutes > 0 ? minutes + " mins" : noMinutes);
                                    } else {
                                        leadTime = bookingTime + " mins";
                                    }
                                    Log.d("cabpop", "change 2");
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only after " + leadTime
                                            + "  from current time. To request cab on urgent basis call "
                                            + AllBookCabs.this.mPickUpCC_Number + ".", 0);
                                    return;
                                }
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only after 1 hours from current time.",
                                        0);
                                return;
                            }
                            if (going.after(latest)) {
                                if (AllBookCabs.this.mBookingDays != null
                                        && !AllBookCabs.this.mBookingDays.equals("")) {
                                    AllBookCabs.this.showDialogBox("Sorry, you can book cab only before "
                                            + AllBookCabs.this.mBookingDays + " days from current date.", 0);
                                    return;
                                }
                                AllBookCabs.this.showDialogBox("Sorry, you can book cab only before 60 days from current date.",
                                        0);
                                return;
                            }
                            // The tooltip is posted so the return_time view is measured first.
                            // getWidth() / 2 centres the arrow on it.
                            new Handler().post(() -> {
                                if (AllBookCabs.this.mToolTipStep == 7) {
                                    View returnTimeView = AllBookCabs.this.findViewById(com.IxraRen.R.id.return_time);
                                    int arrowOffset = returnTimeView.getWidth() / 2;
                                    // The step moves past 7 before showing the tooltip, so this
                                    // branch runs only once.
                                    ++AllBookCabs.this.mToolTipStep;
                                    AllBookCabs.this.toolTipPopup.dismissAll();
                                    AllBookCabs.this.toolTipPopup.showCustomPositionDialog(returnTimeView,
                                            "Choose Return Date and Time",
                                            "Select a date and time for return trip.", false, "Next", true, arrowOffset,
                                            true, "1", () -> {
                                        AllBookCabs.this.mRoundBtnSubmit.performClick();
                                        AllBookCabs.this.toolTipPopup.dismissAll();
                                    });
                                }
                            });
                            // The going label uses mDateFormat1 here, while the return-picker path
                            // above uses mDateFormat2.
                            AllBookCabs.this.mGoing_time.setText(AllBookCabs.this.mDateFormat1.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                    + " | "
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate()));
                            AllBookCabs.this.mGoingDateTime = AllBookCabs.this.mDateFormat1.format(AllBookCabs.this.mGoingTime_Picker.getDate())
                                    + ","
                                    + AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                            AllBookCabs.this.mStartDate = AllBookCabs.this.mDateFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                            AllBookCabs.this.mStartTime = AllBookCabs.this.mTimeFormat.format(AllBookCabs.this.mGoingTime_Picker.getDate());
                            try {
                                // return can start no earlier than the trip duration after leaving
                                Calendar minReturn = Calendar.getInstance();
                                minReturn.setTime(AllBookCabs.this.sdf.parse(AllBookCabs.this.mDateTime1));
                                minReturn.add(10, AllBookCabs.this.mDuration_Hour);
                                minReturn.add(12, AllBookCabs.this.mDuration_Minute);
                                AllBookCabs.this.mReturnTime_Picker.setMinDate(minReturn.getTime());
                                if (AllBookCabs.this.mReturn_time.getText().toString().trim().contains("Date")) {
                                    AllBookCabs.this.mReturnTime_Picker.setDefaultDate(minReturn.getTime());
                                } else {
                                    AllBookCabs.this.mReturnTime_Picker.setDefaultDate(AllBookCabs.this.mReturnTime_Picker.getDate());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AllBookCabs.this.mRoundBtnSubmit.setText("Next");
                            AllBookCabs.this.mGoing_time_view.setVisibility(8);
                            AllBookCabs.this.mReturn_time_view.setVisibility(0);
                            AllBookCabs.this.mGoingTime_Layout.setVisibility(8);
                            AllBookCabs.this.mReturnTime_Layout.setVisibility(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
        });
        mBtm_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Continue always starts from AC vehicles.
                    AllBookCabs.this.mVehicles_Type = "1";
                    AllBookCabs.this.cd1 = new ConnectionDetector(AllBookCabs.this);
                    AllBookCabs.this.isInternetPresent1 = AllBookCabs.this.cd1.isConnectingToInternet();
                    if (!AllBookCabs.this.isInternetPresent1) {
                        AllBookCabs.this.alertInternet();
                    } else {
                        Log.d("mVehicles_Type", "1727: " + AllBookCabs.this.mVehicles_Type);
                        Log.d("mSignupApiCall", "vCode: " + AllBookCabs.this.vCode);
                        Log.d("mSignupApiCall", "mSource: " + AllBookCabs.this.mSource);
                        Log.d("mSignupApiCall", "mDestination: " + AllBookCabs.this.mDestination);
                        Log.d("mSignupApiCall", "mIsAirportDest: " + AllBookCabs.this.mIsAirportDest);
                        Log.d("mSignupApiCall", "mIsAirportSrc: " + AllBookCabs.this.mIsAirportSrc);
                        Log.d("mSignupApiCall",
                                "mIsAirportSrc: latlon " + AllBookCabs.this.mFromLat + "," + AllBookCabs.this.mFromLon
                                + "||" + AllBookCabs.this.mToLat + "," + AllBookCabs.this.mToLon);
                        AllBookCabs.this.mSetMap = true;
                        AllBookCabs.this.mFromLocation = AllBookCabs.this.mSource;
                        AllBookCabs.this.mToLocation = AllBookCabs.this.mDestination;
                        if (AllBookCabs.this.mFromLocation != null && !AllBookCabs.this.mFromLocation.trim().equals("")) {
                            // The vCode responses "1514" and "1513" each stop the flow with the
                            // server message, but only once a route distance exists.
                            if (!AllBookCabs.this.nDistace.equals("") && AllBookCabs.this.vCode.equals("1514")) {
                                Log.d("mVechilesAvailable", "2: " + AllBookCabs.this.vCode);
                                AllBookCabs.this.showDialogBox(AllBookCabs.this.vMsg, 0);
                            } else if (!AllBookCabs.this.nDistace.equals("") && AllBookCabs.this.vCode.equals("1513")) {
                                Log.d("mVechilesAvailable", "3: " + AllBookCabs.this.vCode);
                                AllBookCabs.this.showDialogBox(AllBookCabs.this.vMsg, 0);
                            } else if (AllBookCabs.this.mToLocation != null
                                    && !AllBookCabs.this.mToLocation.trim().equals("")) {
                                if (AllBookCabs.this.mPickUpCityId != null
                                        && !AllBookCabs.this.mPickUpCityId.trim().equals("")) {
                                    // Pickup and drop must share a city id. A mismatch shows
                                    // mSameCity.
                                    if (!AllBookCabs.this.mPickUpCityId.trim().equals("")
                                            && !AllBookCabs.this.mPickUpCityId.equals(AllBookCabs.this.mDropCityId)) {
                                        AllBookCabs.this.showDialogBox(AllBookCabs.this.mSameCity, 0);
                                    } else if (AllBookCabs.this.mFromLocation != null
                                            && !AllBookCabs.this.mFromLocation.equals("")
                                            && AllBookCabs.this.mToLocation != null
                                            && !AllBookCabs.this.mToLocation.equals("")
                                            && AllBookCabs.this.mFromLocation.equalsIgnoreCase(AllBookCabs.this.mToLocation)) {
                                        AllBookCabs.this.showDialogBox(AllBookCabs.this.mSameSourceDest, 0);
                                    } else if (AllBookCabs.this.mIsAirportDest != null
                                            && AllBookCabs.this.mIsAirportDest.equals("1")
                                            && AllBookCabs.this.mIsAirportSrc != null
                                            && AllBookCabs.this.mIsAirportSrc.equals("1")) {
                                        AllBookCabs.this.showDialogBox(AllBookCabs.this.mDestOrSrcAirport, 0);
                                    } else {
                                        AllBookCabs.this.gps_warning_lyt.setVisibility(8);
                                        AllBookCabs.this.isContinueBtnClicked = true;
                                        AllBookCabs.this.msetLocMarkerText.setVisibility(8);
                                        AllBookCabs.this.pDialog = new ProgressDialog(AllBookCabs.this);
                                        AllBookCabs.this.pDialog.setMessage("Please wait...");
                                        AllBookCabs.this.pDialog.setIndeterminate(false);
                                        AllBookCabs.this.pDialog.setCancelable(false);
                                        AllBookCabs.this.pDialog.show();
                                        AllBookCabs.this.getPriceDetails(AllBookCabs.this.UrlCabBookingTypes, false);
                                        // Progress bars that are still visible mean an earlier
                                        // request is running. The tap then only shows "Please
                                        // wait...".
                                        if (AllBookCabs.this.mProgressBar.getVisibility() != 0
                                                && AllBookCabs.this.mProgress_Vehicle.getVisibility() != 0) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        AllBookCabs.this.setUserClick(AllBookCabs.this.UrlUserClick,
                                                                AllBookCabs.this.getString(com.IxraRen.R.string.clicked_continue_city),
                                                                AllBookCabs.this.mUserId);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }).start();
                                            AllBookCabs.this.mProgressBar.setVisibility(0);
                                            AllBookCabs.this.mProgress_Vehicle.setVisibility(0);
                                            // With all four coordinates set, the pickup is
                                            // validated and the flow continues. Otherwise the map
                                            // setup runs again to resolve them.
                                            if (AllBookCabs.this.mFromLat != 0.0 && AllBookCabs.this.mFromLon != 0.0
                                                    && AllBookCabs.this.mToLat != 0.0 && AllBookCabs.this.mToLon != 0.0) {
                                                AllBookCabs.this.getFromLocationValidation(AllBookCabs.this.mFromLat,
                                                        AllBookCabs.this.mFromLon);
                                                AllBookCabs.this.ContinueNext();
                                            } else {
                                                AllBookCabs.this.onMapReady();
                                            }
                                        } else {
                                            AllBookCabs.this.showToastErrorMessage("Please wait...", 0);
                                        }
                                    }
                                } else {
                                    Log.d("mVechilesAvailable", "5: " + AllBookCabs.this.vCode);
                                    AllBookCabs.this.showDialogBox(AllBookCabs.this.getString(com.IxraRen.R.string.noservc), 0);
                                }
                            } else {
                                Log.d("mVechilesAvailable", "4: " + AllBookCabs.this.vCode);
                                AllBookCabs.this.showDialogBox(AllBookCabs.this.mNoDest, 0);
                            }
                        } else {
                            Log.d("mVechilesAvailable", "1: " + AllBookCabs.this.vCode);
                            AllBookCabs.this.showDialogBox(AllBookCabs.this.mNoSource, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The swap tooltip shows only for stored steps other than "3", "0" and empty. Dismissing
        // it saves the next step number, for example "1" becomes "2".
        if (this.isGuideShown != null && !this.isGuideShown.equals("3") && !this.isGuideShown.equals("0")
                && !this.isGuideShown.isEmpty()) {
            Log.d("isGuideShown", "isGuideShown : " + this.isGuideShown);
            String guideStep = this.isGuideShown;
            // Delayed 500 ms so the flip button has been laid out before the tooltip anchors to
            // it.
            new Handler()
                    .postDelayed(() -> toolTipPopup.showCustomPositionDialog(mflip, "Swap Locations",
                    "You can tap here to switch pickup and drop locations.", false, "Got it", true, 2, false, "2",
                    () -> {
                toolTipPopup.dismissAll();
                int nextStep = Integer.parseInt(guideStep) + 1;
                try {
                    RAPreferenceManager.putString(Config.KEY_SHOWN_TOOL_TIP, Integer.toString(nextStep), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }), 500L);
        }
    }
}
