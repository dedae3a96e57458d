package com.IxraRen.ui;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.BroadcastReceiver.GpsStatusReceiver;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.AllAirportDatum;
import com.IxraRen.Model.BizDetailBean;
import com.IxraRen.Model.CabBookingTypeBeans;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.IxraRen.view.Config;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.IxraRen.Adapter.SpinAdapter;
import com.IxraRen.ConnectionDetector;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;
import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import com.IxraRen.controller.RecentBookcabsLocSQLControllor;
import com.google.android.gms.maps.model.CameraPosition;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.MapStyleOptions;
import java.io.IOException;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONException;
import org.json.JSONObject;
import com.IxraRen.Model.CitiesAvailable;
import java.util.Iterator;
import java.util.Map.Entry;
import org.json.JSONArray;
import android.app.Dialog;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import com.IxraRen.Model.AllAirportBean;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import retrofit2.Call;
import retrofit2.Callback;
import android.location.LocationManager;
import android.view.ViewGroup;
import com.IxraRen.CHttpHandler;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import java.net.URLEncoder;
import java.util.Arrays;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Booking screen for city and airport cab rides. It owns the map, the pickup/drop inputs, trip
 * type, pricing and the first-visit guided tour. Many String fields hold flags as "0"/"1" text
 * rather than booleans.
 */
@SuppressWarnings("deprecation")
public class AllBookCabs extends MethodUtility implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMarkerClickListener {

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 102;
    private static final int REQUEST_CHECK_SETTINGS = 101;
    static Runnable cityRunnable;
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Created on the thread that first loads this class, which is normally the main thread.
     * Because it is static, it outlives any single instance of the screen, so pending callbacks
     * can still run after the screen has gone.
     */
    static final android.os.Handler timeForNotifyCityCC = new Handler();
    Marker A1Marker;
    Marker A2Marker;
    Marker AMarker;
    private String AndroidUniqueId;
    Marker B1Marker;
    Marker B2Marker;
    Marker BMarker;
    private String PriceAfterCoupon;
    private RelativeLayout Refer_now_lyt;
    private TextView aCrossIcon;
    private RelativeLayout all_refer_lyt;
    private LatLng center;
    private String defCoupon;
    private ImageView flip2;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleApiClient googleApiClient;
    private GoogleMap googleMap;
    private GpsStatusReceiver gpsStatusReceiver;
    private RelativeLayout gps_warning_lyt;
    private TextView gps_warningtxt;
    private boolean isFromLocAirport;
    private String isGuideShown;
    private boolean isToLocAirport;
    private String is_default_roundTrip;
    private RelativeLayout layout_parkingcharges;
    private RelativeLayout layout_permitcharges;
    private RadioButton mAC_OFF;
    private RadioButton mAC_ON;
    private boolean mAirportAddress;
    private LinearLayout mAirportLyt;
    private TextView mAirportToll_charges_txt;
    private String mApplyCouponCode;
    private String mBizCityRange;
    private String mBizCommPer;
    private BizDetailBean mBizDetailBeans;
    private String mBizPartnerId;
    private String mBizTollEnabled;
    private String mBizUnqeName;
    private ImageView mBlack_Marker;
    private Button mBtm_Continue;
    private Button mBtm_Submit;
    private View mBullet;
    private CabBookingTypeBeans mCabBookingTypeBeans;
    private RecyclerView mCabPriceList;
    public CabPriceListBeans mCabPriceListBeans;
    private TextView mCabSelected;
    private double mCenterDropLat;
    private double mCenterDropLon;
    private double mCenterPickLat;
    private double mCenterPickLon;
    private RelativeLayout mCodeFailLyt;
    private TextView mCodeFailTxt;
    private ImageView mCodeRetryImg;
    private RelativeLayout mCodeSuccessfulLyt;
    private TextView mCodeSuccessfulTxt;
    private RelativeLayout mContactLyt;
    private String mCouponCode;
    private String mCouponMaxValue;
    private String mCouponValue;
    private String mCouponValueType;
    private String mCoupon_Discount;
    private ImageView mCrossIcon;
    private String mCurrentDateTime;
    private ArrayList<CabPriceListDatum> mData;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mDateFormat1;
    private SimpleDateFormat mDateFormat2;
    private String mDateTime, mDateTime1, mDateTime2;
    private DateAndTimePicker mDateTimePicker;
    private RelativeLayout mDiscount_Lyt;
    private TextView mDiscount_Value;
    private TextView mDiscount_txt;
    private TextView mDiscountoff_cost;
    private String mDistaceString;
    private TextView mDistasper_number;
    private int mDuration_Hour, mDuration_Minute;
    private TextView mEmpty_view;
    private TextView mEstiprice_cost, mEstiprice_price, mEstiprice_tax, mExclude_toll_p2p;
    private String mExtra_KM_Distance;
    private TextView mExtra_km;
    private TextView mExtra_km_cost;
    private String mFinalCost_WithTax;
    private boolean mFlipKey;
    private String mGoingDateTime;
    private FrameLayout mGoingTime_Layout;
    private DateAndTimePicker mGoingTime_Picker;
    private RelativeLayout mGoing_Return_TimeLayout;
    private TextView mGoing_time;
    private LinearLayout mGoing_time_picker;
    private View mGoing_time_view;
    private RelativeLayout mImp_info_lyt;
    private TextView mImp_info_txt;
    private String mIs_city_range_check_enableed;
    private RelativeLayout mLayout_nightcharges;
    private MapView mMapView;
    private String mNoDest;
    private String mNoSource;
    private ImageView mOneArrowImg;
    private LinearLayout mOneWayTripLyt;
    private TextView mOneWayTxt;
    private TextView mOtherTollCost;
    private String mParking;
    private TextView mPaymentSelected;
    private RelativeLayout mPriceInfo13, mPriceInfo14, mPriceInfo15;
    private TextView mPriceafter;
    private TextView mPriceafter_number;
    private TextView mPriceupto, mPriceupto_cost;
    private ProgressBar mProgressBar;
    private ProgressBar mProgress_Vehicle;
    private RequestQueue mQueue;
    private static RequestQueue sQueue;
    private String mRedirectionType;
    private TextView mRefer_now;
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
    private LinearLayout mRewards_Check_lyt;
    private String mRewards_Code;
    private RelativeLayout mRewards_Point_lyt;
    private TextView mRewards_Txt, mRewards_Txt2;
    private TextView mRewards_Usable;
    private ImageView mRoundArrowImg;
    private Button mRoundBtnSubmit;
    private LinearLayout mRoundTripLyt;
    private TextView mRoundWayTxt;
    private String mSameCity, mSameSourceDest;
    private String mSelectedVehilesForDiscount;
    private ImageView mSuccessCodeRetryImg;
    private TextView mSummaryLeaveDatefirst;
    private TextView mSummaryLeaveDatesecond;
    private TextView mSummaryLeaveTime;
    private TextView mSummaryReturnDatefirst;
    private TextView mSummaryReturnDatesecond;
    private TextView mSummaryReturnTime;
    private float mTaxCalculation;
    private DateFormat mTimeFormat;
    private int mToll_charges;
    Toolbar mToolbar;
    private String mTotal_Rewards;
    private int mVehiclesPosition;
    private Spinner mairportSpinner;
    private Spinner mairportSpinner2;
    MapWrapperLayout mapWrapperLayout;
    private TextView mapply_code;
    private CheckBox mbutton_airport_toll;
    private RadioButton mbutton_cash_pay, mbutton_online_pay;
    private FrameLayout mcab_time_manage_lyt;
    private TextView mcontact_text;
    private TextView mcontact_text_Airport;
    private TextView mcoupon;
    private EditText mcoupon_feed;
    private LinearLayout mcoupon_lyt;
    private RelativeLayout mcouponcode_lyt;
    private TextView mcurrent_date_time;
    private RelativeLayout mdate_time_cab_pay;
    private LinearLayout mdate_time_picker_lyt;
    private View mdatetimeview;
    private ImageView mflip;
    private RelativeLayout mfrom_lyt;
    private RelativeLayout mfrom_lyt2;
    private AppCompatButton mgps_on_btn;
    private RelativeLayout misc_stuff;
    private TextView moneway;
    private LinearLayout moneway_lyt;
    private RelativeLayout moneway_trip;
    private View monewayview;
    private RelativeLayout mother_toll_lyt;
    private RelativeLayout moutsatation_card_view;
    private TextView mparking_cost;
    private RelativeLayout mpay_coupon_all;
    private TextView mpayment;
    private LinearLayout mpayment_lyt;
    private View mpayview;
    private TextView mpermit_cost;
    private FrameLayout mprice_estimation_new_lyt;
    private TextView mroundway;
    private LinearLayout mroundway_lyt;
    private RelativeLayout mroundway_trip;
    private RelativeLayout mroundway_trip2;
    private View mroundwayview;
    private TextView msetLocMarkerText;
    private TextView msrc_loc2;
    private RelativeLayout mto_lyt;
    private String nTollCheck;
    private TextView noVehTextView;
    String offeredMinKm;
    private String parking;
    private View payview0, payview1;
    Polyline polyline;
    private String return_datetime;
    private RelativeLayout rootLayout;
    private SimpleDateFormat sdf;
    private RelativeLayout selectPayment;
    private SpinnerAdapter spinnerAdapter;
    private ToolTipPopup toolTipPopup;
    private RelativeLayout use_rewards_coins;
    private String vCode, vMsg;
    public String UrlStatus = CHTTPAddress.URL_All_AIRPORTS;
    private String mHomeLocation = "";
    private String mHome_Lat = "";
    private String mHome_Lng = "";
    private boolean isSpinnerValueEntered = false;
    private boolean isContinueBtnClicked = false;
    private boolean isFlipClicked = false;
    private boolean isAirportsource = false;
    private boolean mRoundTrip = false;
    private boolean setLocations = false;
    private boolean isTouch = false;
    private boolean mOneWayTrip = false;
    /**
     * A single worker thread, so background jobs submitted here run one at a time, in order.
     * Results must be posted back through mainHandler before touching views.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mTotalDistance = null;
    private String mVehicles_Type = "1";
    private String mPaymentMode = "";
    private String mSelectedVehiles = "";
    private String mFixedPrice = "", mBata = "", mPermit = "", mDiscount = "", mOthers = "", mTax = "", mToll_Parking = "", mExtra_KM = "", mWaitingCharge = "", mFinalCost = "";
    private String mBookingType = "";
    HashMap<String, ImageView> PriceInfo = new HashMap<>();
    HashMap<String, ImageView> ChangeVehicle = new HashMap<>();
    HashMap<String, TextView> FareColor = new HashMap<>();
    /**
     * Starts at 1 to mark the first pass through initial setup.
     */
    private int atInitial = 1;
    private String mBookingTime = "2";
    private String mBookingDays = "60";
    private boolean mEditLocation = false;
    private boolean mFlipClick = false;
    private boolean mGetDTime = false;
    private boolean mSetMap = false;
    private String nPolyline = "";
    private String pPolyline = "";
    private String aPolyline = "";
    private String nDistace = "";
    private String pDistace = "";
    private String aDistace = "";
    private String nPolylines = "";
    private String pPolylines = "";
    private String aPolylines = "";
    private String nDistaces = "";
    private String aDistaces = "";
    private String pDistaces = "";
    private String wDistaces = "";
    private String wDistaceRound = "";
    private String wPolyline = "";
    private String wPolylineRound = "";
    private String nTollCheckRound = "";
    private String nDistaceRound = "";
    private String aDistaceRound = "";
    private String pDistaceRound = "";
    private String nPolylineRound = "";
    private int mOtherToll = 0;
    private String aPolylineRound = "";
    private String pPolylineRound = "";
    private Boolean mTollCheck = false;
    private String mAirportToll = "0";
    private String polylineString = "";
    private String is_avoid_toll = "0";
    private String mPickUpCityId = "";
    private String mDropCityId = "";
    /**
     * A placeholder contact number used until a real one is loaded for the pickup city.
     */
    private String mPickUpCC_Number = "000 0000 0000";
    final int delay;
    private String barTitle;
    private String mCabs_clicked;
    private boolean mFromClicked;
    private boolean locationChange;
    private boolean setLocationOnmap;
    private String cityLoc;
    private boolean mVechilesAvailable;
    private boolean mNACVechileCheck;
    private boolean mACVechileCheck;
    private String settempTime;
    private int mAirportSelectedIndex;
    List<AllAirportDatum> pickupCities;
    List<AllAirportDatum> dropupCities;
    private String mdest_loc_airport;
    private boolean isTollOffManually;
    boolean conditionFlip;
    private boolean isPickupAirport;
    private boolean isFliped;
    private String mSource;
    private String mDestination;
    private boolean isDropDownUp;
    private String selectedType;
    private long mLastClickTime;
    private float reducedPriceAfterTax;
    private String mIsAirportSrc;
    private String mIsAirportDest;
    private long lastTimeSelected;
    private String mDestOrSrcAirport;
    private boolean startedToolTip;
    private int isToolTipBackPressed;
    private int mToolTipStep;
    private int lastSelectedCab;

    /**
     * Sets the starting state, notably delay = 60000 ms and conditionFlip = true. The fixed
     * airport-only message stored in mDestOrSrcAirport is also set here.
     */
    public AllBookCabs() {
        delay = 60000;
        barTitle = "";
        mCabs_clicked = "";
        mFromClicked = false;
        locationChange = true;
        setLocationOnmap = true;
        cityLoc = "";
        mVechilesAvailable = false;
        mNACVechileCheck = false;
        mACVechileCheck = false;
        settempTime = "";
        mAirportSelectedIndex = 0;
        pickupCities = new ArrayList<>();
        dropupCities = new ArrayList<>();
        mdest_loc_airport = "";
        isTollOffManually = false;
        conditionFlip = true;
        isPickupAirport = false;
        isFliped = false;
        mSource = "";
        mDestination = "";
        isDropDownUp = false;
        // The default selection type is "D&T". Any code comparing selectedType must use this exact
        // text.
        selectedType = "D&T";
        mLastClickTime = 0L;
        reducedPriceAfterTax = 0.0F;
        mIsAirportSrc = "";
        mIsAirportDest = "";
        lastTimeSelected = 0L;
        // Message shown when both pickup and drop resolve to airports, since a ride cannot have an
        // airport at both ends.
        mDestOrSrcAirport = "Sorry, both pickup and drop cannot be Airport locations.";
        startedToolTip = false;
        isToolTipBackPressed = 0;
        mToolTipStep = 0;
        lastSelectedCab = 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        Log.d("PermissionCheck", "Permission granted: " + checkLocationPermission());
        checkLocationStatus();
        // After Continue is pressed, the GPS warning stays hidden even if checkLocationStatus()
        // has just shown it. This is why the order of these two calls matters.
        if (isContinueBtnClicked) {
            gps_warning_lyt.setVisibility(View.GONE);
        }


        // startedToolTip is only set once the user has gone past the welcome dialog. A resume
        // while it is true means the tour was interrupted, for example by leaving and coming back.
        // The screen is relaunched in "city" mode rather than trying to resume the tour in place.
        if (startedToolTip) {
            // The tour was left midway: restart the screen fresh
            startedToolTip = false;
            toolTipPopup.dismissAll();
            Intent intent = new Intent(AllBookCabs.this, AllBookCabs.class);
            // "Cabs_clicked" carries the mode to the new instance. Here the value is "city".
            intent.putExtra("Cabs_clicked", "city");
            startActivity(intent);
            // Finishing this instance keeps only the relaunched copy on the back stack.
            finish();
        }
        else {
            // A null, empty or "0" value all count as "tour not yet shown". Any other value skips
            // the tour.
            if(isGuideShown == null || isGuideShown.isEmpty() || isGuideShown.equals("0")) {
                // First visit: walk the user through the booking screen step by step
                isToolTipBackPressed = 0;
                mToolTipStep = 0;
                // Waits 500 ms before showing the tour, so the views the tooltips point at have
                // been laid out first.
                new Handler().postDelayed(
                        () -> {
                            toolTipPopup.dismissAll();
                            toolTipPopup.showCustomStarterDialog("Welcome!", "Get ready for a quick tour of how to book your airport ride.",
                                    () -> {
                                        try {
                                            RAPreferenceManager.putString(Config.KEY_SHOWN_TOOL_TIP, "1", AllBookCabs.this);
                                            isGuideShown = "1";
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, () -> {
                                        // From here on, a resume restarts the screen (see the
                                        // branch above).
                                        if (!startedToolTip)
                                            startedToolTip = true;
                                        mToolTipStep++;
                                        toolTipPopup.showCustomPositionDialog(mflip, "Swap Locations",
                                                "You can tap here to switch pickup and drop locations.", false, "Next", true, 2,
                                                false, "2", () -> {
                                                    toolTipPopup.dismissAll();
                                                    mToolTipStep++;
                                                    toolTipPopup.showCustomPositionDialog(mfrom_lyt, "Pickup", "Choose your preferred pickup location.",
                                                            false, "Next", true, 0, 60, () -> {
                                                                mToolTipStep++;
                                                                // The tour fills in a default pickup so the
                                                                // following steps have a route to show. Zeroing
                                                                // mFromLat/mFromLon before onMapReady() leaves the
                                                                // map to resolve the position from the location
                                                                // text.
                                                                mSourceLoc = Config.DEFAULT_PICKUP_LOCATION;
                                                                mSource = Config.DEFAULT_PICKUP_LOCATION;
                                                                msrc_loc2.setText(mSourceLoc);
                                                                msrc_loc.setText(mSourceLoc);
                                                                toolTipPopup.dismissAll();
                                                                toolTipPopup.dismissAll();
                                                                mFromLat = (double) 0;
                                                                mFromLon = (double) 0;
                                                                onMapReady();
                                                                toolTipPopup.showCustomPositionDialog(mairportSpinner, "Drop", "Choose your preferred Airport location.",
                                                                        false, "Next", true, 0, 60, () -> {
                                                                            // Picks index 1 because index 0 of the airport
                                                                            // spinner is taken to be a non-selection entry. If
                                                                            // the adapter holds fewer than two items, this
                                                                            // selection fails.
                                                                            mairportSpinner.setSelection(1);
                                                                            mToolTipStep++;
                                                                            toolTipPopup.dismissAll();

                                                                            // The round-trip step is only shown when round trip
                                                                            // is not already the default. is_default_roundTrip
                                                                            // must be non-null here, otherwise equals throws.
                                                                            if (is_default_roundTrip.equals("0")) {
                                                                                View view = findViewById(R.id.round_way_txt);
                                                                                toolTipPopup.showCustomPositionDialog(view, "Round Trip Option",
                                                                                        "You can select this option for a round-trip booking.\n\n" +
                                                                                                "You can select ongoing/return booking date time as per your convenience."
                                                                                        , false, "Next", true, 1, false, "2", () -> {
                                                                                            toolTipPopup.dismissAll();
                                                                                            mToolTipStep++;
                                                                                            toolTipPopup.showCustomPositionDialog(mBtm_Continue, "Proceed", "Click here to continue."
                                                                                                    , true, "Next", true, 12, true, "1", () -> {
                                                                                                        toolTipPopup.dismissAll();
                                                                                                        mToolTipStep++;
                                                                                                    });
                                                                                        });
                                                                            } else {
                                                                                // Increments once here to keep mToolTipStep aligned
                                                                                // with the round-trip branch, which spends one extra
                                                                                // step on its round-trip tooltip.
                                                                                mToolTipStep++;
                                                                                toolTipPopup.showCustomPositionDialog(mBtm_Continue, "Proceed", "Click here to continue."
                                                                                        , true, "Next", true, 12, true, "1", () -> {
                                                                                            toolTipPopup.dismissAll();
                                                                                            mToolTipStep++;
                                                                                        });
                                                                            }
                                                                        });
                                                            });
                                                });
    });
        }
                                    ,500);
    }
        }

        Log.d("validpoint", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }

        // Popups are dismissed on pause unless the guide state is exactly "3", so tooltip windows
        // are not left attached to a backgrounded screen.
        if(isGuideShown == null || isGuideShown.isEmpty() || !isGuideShown.equals("3")) {
            toolTipPopup.dismissAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();

        // Pairs with registering gpsStatusReceiver. If it was never registered, unregisterReceiver
        // throws IllegalArgumentException.
        unregisterReceiver(gpsStatusReceiver);

        Log.d("called", "onDestroy");

    }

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
        window.setNavigationBarColor(Color.BLACK);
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
        // The Continue button shows on first load.
        mBtm_Continue.setVisibility(View.VISIBLE);
        checkLocationStatus();
        // The receiver shows or hides the GPS warning layout when location providers change.
        gpsStatusReceiver = new GpsStatusReceiver(gps_warning_lyt);
        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.intent.action.PROVIDER_CHANGED");
        // API 26 and above take the flags overload, so the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(gpsStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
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
        // One queue serves every instance of this screen, so its threads do not pile up.
        if (sQueue == null)
            sQueue = Volley.newRequestQueue(getApplicationContext());
        mQueue = sQueue;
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
        new GoogleMapOptions().liteMode(true).mapType(GoogleMap.MAP_TYPE_SATELLITE).compassEnabled(true).rotateGesturesEnabled(true)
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
                    AllBookCabs.this.mBlack_Marker.setVisibility(View.GONE);
                    AllBookCabs.this.msetLocMarkerText.setVisibility(View.GONE);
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
                AllBookCabs.this.mSave_Location_lyt.setVisibility(View.VISIBLE);
                AllBookCabs.this.mSetLocation_lyt.setVisibility(View.GONE);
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
                AllBookCabs.this.mBlack_Marker.setVisibility(View.GONE);
                AllBookCabs.this.msetLocMarkerText.setVisibility(View.GONE);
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
                            AllBookCabs.this.mProgressBar.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // conditionFlip toggles which of the two round-trip layouts is visible, so
                        // each tap alternates them.
                        if (AllBookCabs.this.conditionFlip) {
                            AllBookCabs.this.mroundway_trip2.setVisibility(View.VISIBLE);
                            AllBookCabs.this.mroundway_trip.setVisibility(View.INVISIBLE);
                            AllBookCabs.this.conditionFlip = false;
                        } else {
                            AllBookCabs.this.mroundway_trip2.setVisibility(View.INVISIBLE);
                            AllBookCabs.this.mroundway_trip.setVisibility(View.VISIBLE);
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
                            AllBookCabs.this.mBlack_Marker.setVisibility(View.GONE);
                            AllBookCabs.this.msetLocMarkerText.setVisibility(View.GONE);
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
                            AllBookCabs.this.mRewards_Usable.setVisibility(View.VISIBLE);
                            Log.d("conditionFlip", "count4: " + String.valueOf(AllBookCabs.this.conditionFlip));
                        } else {
                            AllBookCabs.this.mApplyCouponCode = null;
                            AllBookCabs.this.PriceAfterCoupon = "";
                            AllBookCabs.this.mRewards_Usable.setVisibility(View.GONE);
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
                            AllBookCabs.this.mProgressBar.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (AllBookCabs.this.conditionFlip) {
                            AllBookCabs.this.mroundway_trip2.setVisibility(View.VISIBLE);
                            AllBookCabs.this.mroundway_trip.setVisibility(View.INVISIBLE);
                            AllBookCabs.this.conditionFlip = false;
                            // This handler runs its reverse call when conditionFlip was true.
                            // flip2 runs its own when conditionFlip was false.
                            AllBookCabs.this.callReverseFlip();
                        } else {
                            AllBookCabs.this.mroundway_trip2.setVisibility(View.INVISIBLE);
                            AllBookCabs.this.mroundway_trip.setVisibility(View.VISIBLE);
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
                            AllBookCabs.this.mBlack_Marker.setVisibility(View.GONE);
                            AllBookCabs.this.msetLocMarkerText.setVisibility(View.GONE);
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
                            AllBookCabs.this.mRewards_Usable.setVisibility(View.VISIBLE);
                        } else {
                            AllBookCabs.this.mApplyCouponCode = null;
                            AllBookCabs.this.PriceAfterCoupon = "";
                            AllBookCabs.this.mRewards_Usable.setVisibility(View.GONE);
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
                    AllBookCabs.this.mContactLyt.setVisibility(View.GONE);
                } else {
                    AllBookCabs.this.mContactLyt.setVisibility(View.VISIBLE);
                }
                AllBookCabs.this.mBtm_Continue.setVisibility(View.GONE);
                AllBookCabs.this.mcab_time_manage_lyt.setVisibility(View.VISIBLE);
                AllBookCabs.this.mpay_coupon_all.setVisibility(View.GONE);
                AllBookCabs.this.mdatetimeview.setVisibility(View.VISIBLE);
                AllBookCabs.this.mpayview.setVisibility(View.GONE);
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
                    AllBookCabs.this.mContactLyt.setVisibility(View.GONE);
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
                AllBookCabs.this.mContactLyt.setVisibility(View.GONE);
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
                            // The latest bookable moment is now plus mBookingDays, or 60 days when that is blank.
                            latest.add(Calendar.DAY_OF_YEAR, Integer.parseInt(AllBookCabs.this.mBookingDays));
                        } else {
                            latest.add(Calendar.DAY_OF_YEAR, 60);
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
                            AllBookCabs.this.mcab_time_manage_lyt.setVisibility(View.GONE);
                            AllBookCabs.this.mpay_coupon_all.setVisibility(View.VISIBLE);
                            AllBookCabs.this.mdatetimeview.setVisibility(View.GONE);
                            AllBookCabs.this.mpayview.setVisibility(View.VISIBLE);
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
                            AllBookCabs.this.mImp_info_lyt.setVisibility(View.GONE);
                            AllBookCabs.this.mProgressBar.setVisibility(View.VISIBLE);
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
                            AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(View.GONE);
                            AllBookCabs.this.mcoupon.setText(AllBookCabs.this.mcoupon_feed.getText().toString()
                                    + " Applied");
                            AllBookCabs.this.mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                            AllBookCabs.this.mSuccessCodeRetryImg.setVisibility(View.VISIBLE);
                        } else {
                            AllBookCabs.this.mcouponcode_lyt.setVisibility(View.GONE);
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
                AllBookCabs.this.mcouponcode_lyt.setVisibility(View.GONE);
                AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(View.GONE);
                AllBookCabs.this.mCodeFailLyt.setVisibility(View.GONE);
                AllBookCabs.this.mcoupon.setText("Apply Coupon");
                AllBookCabs.this.mcoupon.setTextColor(Color.parseColor("#636162"));
                AllBookCabs.this.mSuccessCodeRetryImg.setVisibility(View.GONE);
                try {
                    LinearLayoutManager manager = new LinearLayoutManager(AllBookCabs.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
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
                        AllBookCabs.this.mEmpty_view.setVisibility(View.GONE);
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
                    AllBookCabs.this.mcouponcode_lyt.setVisibility(View.GONE);
                    AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(View.GONE);
                    AllBookCabs.this.mCodeFailLyt.setVisibility(View.GONE);
                    if (AllBookCabs.this.mRewards_Check.isChecked()) {
                        AllBookCabs.this.mApplyCouponCode = AllBookCabs.this.mRewards_Code;
                        AllBookCabs.this.PriceAfterCoupon = "couponapplied";
                        AllBookCabs.this.mCouponCode = "Ride Coins";
                        AllBookCabs.this.mCouponValueType = "2";
                        AllBookCabs.this.mCoupon_Discount = AllBookCabs.this.mReward_Percent;
                        AllBookCabs.this.mCouponMaxValue = AllBookCabs.this.mTotal_Rewards;
                        AllBookCabs.this.mRewards_Usable.setVisibility(View.VISIBLE);
                    } else {
                        AllBookCabs.this.mApplyCouponCode = null;
                        AllBookCabs.this.PriceAfterCoupon = "";
                        AllBookCabs.this.mRewards_Usable.setVisibility(View.GONE);
                    }
                    try {
                        LinearLayoutManager manager = new LinearLayoutManager(AllBookCabs.this);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        AllBookCabs.this.mCabPriceList.setHasFixedSize(true);
                        AllBookCabs.this.mCabPriceList.setLayoutManager(manager);
                        if (AllBookCabs.this.mVehiclesPosition > 3) {
                            AllBookCabs.this.mCabPriceList.scrollToPosition(AllBookCabs.this.mVehiclesPosition);
                        }
                        if (AllBookCabs.this.mCabPriceListBeans.getData().size() > 0
                                && AllBookCabs.this.mCabPriceList != null) {
                            AllBookCabs.this.mEmpty_view.setVisibility(View.GONE);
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
                AllBookCabs.this.mcouponcode_lyt.setVisibility(View.GONE);
                AllBookCabs.this.mCodeSuccessfulLyt.setVisibility(View.GONE);
                AllBookCabs.this.mCodeFailLyt.setVisibility(View.GONE);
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
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(View.VISIBLE);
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
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(View.VISIBLE);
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
                    AllBookCabs.this.mProgress_Vehicle.setVisibility(View.VISIBLE);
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
                                                latest.add(Calendar.DAY_OF_YEAR, Integer.parseInt(AllBookCabs.this.mBookingDays));
                                            } else {
                                                latest.add(Calendar.DAY_OF_YEAR, 60);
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
                                                AllBookCabs.this.mcab_time_manage_lyt.setVisibility(View.GONE);
                                                AllBookCabs.this.mpay_coupon_all.setVisibility(View.VISIBLE);
                                                AllBookCabs.this.mdatetimeview.setVisibility(View.GONE);
                                                AllBookCabs.this.mpayview.setVisibility(View.VISIBLE);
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
                                                AllBookCabs.this.mContactLyt.setVisibility(View.GONE);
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
                    AllBookCabs.this.mGoing_time_view.setVisibility(View.VISIBLE);
                    AllBookCabs.this.mReturn_time_view.setVisibility(View.GONE);
                    AllBookCabs.this.mGoingTime_Layout.setVisibility(View.VISIBLE);
                    AllBookCabs.this.mReturnTime_Layout.setVisibility(View.GONE);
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
                                    // The earliest start is now plus mBookingTime minutes, or 60 when that is blank.
                                    now.add(Calendar.MINUTE, Integer.parseInt(AllBookCabs.this.mBookingTime));
                                } else {
                                    now.add(Calendar.MINUTE, 60);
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
                                latest.add(Calendar.DAY_OF_YEAR, Integer.parseInt(AllBookCabs.this.mBookingDays));
                            } else {
                                latest.add(Calendar.DAY_OF_YEAR, 60);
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
                                    minReturn.add(Calendar.HOUR, AllBookCabs.this.mDuration_Hour);
                                    minReturn.add(Calendar.MINUTE, AllBookCabs.this.mDuration_Minute);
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
                                AllBookCabs.this.mGoing_time_view.setVisibility(View.GONE);
                                AllBookCabs.this.mReturn_time_view.setVisibility(View.VISIBLE);
                                AllBookCabs.this.mGoingTime_Layout.setVisibility(View.GONE);
                                AllBookCabs.this.mReturnTime_Layout.setVisibility(View.VISIBLE);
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
                                    now.add(Calendar.MINUTE, Integer.parseInt(AllBookCabs.this.mBookingTime));
                                } else {
                                    now.add(Calendar.MINUTE, 60);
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
                                latest.add(Calendar.DAY_OF_YEAR, Integer.parseInt(AllBookCabs.this.mBookingDays));
                            } else {
                                latest.add(Calendar.DAY_OF_YEAR, 60);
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
                                minReturn.add(Calendar.HOUR, AllBookCabs.this.mDuration_Hour);
                                minReturn.add(Calendar.MINUTE, AllBookCabs.this.mDuration_Minute);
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
                            AllBookCabs.this.mGoing_time_view.setVisibility(View.GONE);
                            AllBookCabs.this.mReturn_time_view.setVisibility(View.VISIBLE);
                            AllBookCabs.this.mGoingTime_Layout.setVisibility(View.GONE);
                            AllBookCabs.this.mReturnTime_Layout.setVisibility(View.VISIBLE);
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
                                        AllBookCabs.this.gps_warning_lyt.setVisibility(View.GONE);
                                        AllBookCabs.this.isContinueBtnClicked = true;
                                        AllBookCabs.this.msetLocMarkerText.setVisibility(View.GONE);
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
                                            AllBookCabs.this.mProgressBar.setVisibility(View.VISIBLE);
                                            AllBookCabs.this.mProgress_Vehicle.setVisibility(View.VISIBLE);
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

    /*This function is Reverse Call for Pickup Airport*/
    private void callReverseFlip() {

        if (pickupCities != null && !pickupCities.isEmpty()) {
            spinnerAdapter = new SpinAdapter(this, pickupCities);
            mairportSpinner2.setAdapter((SpinAdapter) spinnerAdapter);
        }

        isPickupAirport = true;

        // The stored index is restored only when it is above 0. The new adapter therefore starts
        // on its first row otherwise.
        if (mAirportSelectedIndex > 0) {
            mairportSpinner2.setSelection(mAirportSelectedIndex);
        }
        mairportSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("mSignupApiCall","onNothingSelected");
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is treated as "nothing chosen". It clears the chosen airport and
                // index instead of moving markers.
                if (position > 0) {
                    // Cached route data is cleared on every real selection, so a polyline or
                    // distance from the previous pair is not reused.
                    nPolyline = "";
                    aDistace = "";
                    nDistace = "";
                    pDistace = "";
                    // Reselecting the current index skips the rebuild. mAirportSelectedIndex is
                    // shared with the drop spinner, so the same position in the other list is also
                    // skipped.
                    if (mAirportSelectedIndex != position) {
                        isSpinnerValueEntered = true;
                        mAirportSelectedIndex = position;
                        mFromLat = Double.parseDouble(pickupCities.get(position).getLat());
                        mFromLon = Double.parseDouble(pickupCities.get(position).getLongitude());
                        mdest_loc_airport = pickupCities.get(position).getValue();
                        mSource = mdest_loc_airport;
                        String str_source;

                        // Names over 20 characters are shortened for the info window. For example,
                        // a 25-character name becomes its first 20 characters plus "...", which is
                        // 23 in total.
                        if (mSource.length() > 20) {
                            str_source = mSource.substring(0, 20);
                            str_source = str_source + "...";
                        } else {
                            str_source = mSource;
                        }

                        mPickUpCityId = pickupCities.get(position).getCity_id();
                        // All five markers are removed before A1Marker and B1Marker are re-added.
                        // Afterwards only those two exist on the map.
                        Marker[] markers = {AMarker, A1Marker,BMarker,B1Marker,B2Marker};



                        for (Marker marker :markers) {
                            if(null != marker){
                                marker.remove();
                            }}



                        // A zero latitude or longitude counts as "not yet set", so the drop marker
                        // is drawn only once both drop coordinates are non-zero.
                        if (mToLat != 0 && mToLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            String str_dest = msrc_loc.getText().toString();
                            if (mDestination.length() > 20) {
                                str_dest = mDestination.substring(0, 20);
                                str_dest = str_dest + "...";
                            } else {
                                str_dest = mDestination;
                            }

                            LatLng latLng = new LatLng(mToLat, mToLon);
                            B1Marker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Drop").snippet(str_source)
                                    .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.end_loc_marker)));



                        }

                        googleMap.setInfoWindowAdapter(null);


                        LatLng srcLocation = new LatLng(mFromLat, mFromLon);


                        Log.d("mDestination","selected airport : SRC "+mSource);
                        A1Marker=googleMap.addMarker(new MarkerOptions().position(srcLocation).title("Pick_up").snippet(str_source)
                                .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.location_end)));
                        // The pickup marker's info window is opened and the camera zooms to level
                        // 17 on it, since pickup is the field just changed.
                        A1Marker.showInfoWindow();

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(srcLocation, 17.0f));

                        isFliped = false;

                    }

                } else {
                    mdest_loc_airport = "";
                    mAirportSelectedIndex = 0;
                }

                Log.d("mFlip","mSource: callReverseFlip "+mSource);
                Log.d("mFlip","mDestination:callReverseFlip "+mDestination);
                Log.d("mFlip","mIsAirportSrc: callReverseFlip latlon "+mFromLat+","+mFromLon+"||"+mToLat+","+mToLon);


            }
        });

    }

    /**
     * This mirrors callReverseFlip for the drop side. It fills mairportSpinner from dropupCities
     * and sets mToLat/mToLon, mDestination and mDropCityId.
     */
    private void callReverseFlip2() {
        if (dropupCities != null&& !dropupCities.isEmpty()) {
            spinnerAdapter = new SpinAdapter(this, dropupCities);
            mairportSpinner.setAdapter((SpinAdapter) spinnerAdapter);
        }

        isPickupAirport = false;

        if (mAirportSelectedIndex > 0) {
            mairportSpinner.setSelection(mAirportSelectedIndex);
        }
        mairportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("mSignupApiCall","onNothingSelected");

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Log.d("airportSpinner2","2569");


                if (position > 0) {
                    if (mAirportSelectedIndex != position) {
                        isSpinnerValueEntered = true;
                        mAirportSelectedIndex = position;
                        mToLat = Double.parseDouble(dropupCities.get(position).getLat());
                        mToLon = Double.parseDouble(dropupCities.get(position).getLongitude());
                        mdest_loc_airport = dropupCities.get(position).getValue();
                        mDestination = mdest_loc_airport;
                        String str_dest;
                        if (mDestination.length() > 20) {
                            str_dest = mDestination.substring(0, 20);
                            str_dest = str_dest + "...";
                        } else {
                            str_dest = mDestination;
                        }

                        mDropCityId = dropupCities.get(position).getCity_id();
                        Log.d("mDestination","selected airport : 2 "+mDestination);
                        // All five markers are removed here as well, before the pickup and drop
                        // markers are redrawn.
                        Marker[] markers = {BMarker, B1Marker,B2Marker,AMarker,A1Marker};




                        for (Marker marker :markers) {
                            if(null != marker){
                                marker.remove();
                            }}



                        // The pickup marker is redrawn only when both pickup coordinates are
                        // non-zero.
                        if (mFromLat != 0 && mFromLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            LatLng location = new LatLng(mFromLat, mFromLon);
                            String str_source = msrc_loc.getText().toString();
                            if (str_source.length() > 20) {
                                str_source = str_source.substring(0, 20);
                                str_source = str_source + "...";
                            } else {
                                str_source = mDestination;
                            }
                            A1Marker=googleMap.addMarker(new MarkerOptions().position(location).title("Pick").snippet(str_source).
                                    icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.location_end)));

                        }


                        if (mToLat != 0 && mToLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            Log.d("MapDebug", "Marker Title: 'Drop'");
                            Log.d("MapDebug", "Marker Snippet: '" + mDestination + "'");
                            LatLng latLng = new LatLng(mToLat, mToLon);
                            B1Marker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Drop").snippet(str_dest)
                                    .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.end_loc_marker)));
                            // The drop marker's info window is opened and the camera centers on
                            // the drop point, since drop is the field just changed.
                            B1Marker.showInfoWindow();

                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
                        }


                        // atInitial is set to 0 once a drop airport has been chosen.
                        atInitial = 0;

                        isFliped = false;


                    }

                    // Unlike the pickup listener, route data here is cleared even when the same
                    // index is reselected.
                    nPolyline = "";
                    aDistace = "";
                    nDistace = "";
                    pDistace = "";

                } else {
                    mdest_loc_airport = "";
                    mAirportSelectedIndex = 0;
                }

                Log.d("mFlip","mSource: callReverseFlip2 "+mSource);
                Log.d("mFlip","mDestination:callReverseFlip2 "+mDestination);
                Log.d("mFlip","mIsAirportSrc: callReverseFlip2 latlon "+mFromLat+","+mFromLon+"||"+mToLat+","+mToLon);


            }
        });
    }
    // Notifies the CC team about a new booking
    private void callNotifyCCTeam() {
        Log.d("bookingSteps", "step: callNotifyCCTeam()");
        StringRequest req = new StringRequest(Request.Method.POST, CHTTPAddress.URL_NOTIFY_CC, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // A message is logged when present. Otherwise a toast is shown, and any
                    // exception from that is caught so the error callback cannot throw.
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("biz_city_id", mPickUpCityId);
                params.put("first_name", RAPreferenceManager
                        .getString("f_name", getApplicationContext()));
                params.put("mobile_number", RAPreferenceManager
                        .getString("mobile", getApplicationContext()));


                Log.d("booking_type", "2133: " + mBookingType);

                // An empty or null booking type is sent as "City".
                if (mBookingType == null || mBookingType.equalsIgnoreCase("")) {
                    params.put("booking_type", "City");
                } else {
                    params.put("booking_type", mBookingType);
                }

                // date_time joins start date and start time with one space. If only the time is
                // set, only the time is sent, and if neither is set, the value is empty.
                String date = "";
                if (mStartDate != null && !mStartDate.equalsIgnoreCase("")) {
                    date = date + mStartDate + " ";
                }

                if (mStartTime != null && !mStartTime.equalsIgnoreCase("")) {
                    date = date + mStartTime;
                }


                params.put("date_time", date);
                if (mSource != null && mSource != null && !mSource.equalsIgnoreCase("")) {
                    params.put("pickup_location", mSource);

                } else {
                    params.put("pickup_location", "");
                }

                // Coordinates are sent as Java double text. Unset points go out as "0.0".
                params.put("pickup_lat", "" + mFromLat);
                params.put("pickup_lon", "" + mFromLon);
                // to_location is sent only when an airport is currently chosen, that is, when
                // mdest_loc_airport is non-empty.
                if (mdest_loc_airport != null && mdest_loc_airport != null && !mdest_loc_airport.equalsIgnoreCase("")) {
                    params.put("to_location", mDestination);
                } else {
                    params.put("to_location", "");
                }
                params.put("to_lat", "" + mToLat);
                params.put("to_lon", "" + mToLon);

                params.put("user_id", mUserId);
                params.put("payment_mode", mPaymentMode);
                // requested_from is always "1" for this screen.
                params.put("requested_from", "1");

                // The params map passes through checkParams before it is sent.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The Content-Type header matches the form-encoded body that Volley builds from
                // getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. With a retry count of -1, Volley
        // makes no further attempt after the first failure.
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets all of its pending requests be cancelled together through
        // the queue.
        req.setTag(this);
        mQueue.add(req);
    }
    /**
     * Computes the pickup window from the lead time in minutes (mBookingTime) and the day limit
     * (mBookingDays). With the defaults "2" and "60", the earliest and default pickup is now + 7
     * minutes, the current time reference is now + 2 minutes, and the latest date is 60 days
     * ahead.
     */
    public void resetTimer() {
        // Sets the picker range and the shown date/time from the booking lead time
        try {
            Calendar calendar = Calendar.getInstance();
            int toatalTime = Integer.parseInt(mBookingTime);

            if (mBookingTime != null && !mBookingTime.equals("")) {
                // Adds 5 minutes on top of the lead time, so the earliest selectable time sits a
                // little after mCurrentDateTime. For example, a lead of 2 gives now + 7 minutes.
                calendar.add(Calendar.MINUTE, 5 + toatalTime);
            } else {
                calendar.add(Calendar.MINUTE, 60);
            }
            Calendar currentTime1 = Calendar.getInstance();

            if (mBookingTime != null && !mBookingTime.equals("")) {
                Log.d("cabpop", "1931: " + mBookingTime);
                // mCurrentDateTime uses the lead time without the 5-minute margin, so it is always
                // 5 minutes before the picker minimum when a lead is set.
                currentTime1.add(Calendar.MINUTE, toatalTime);
            } else {
                Log.d("cabpop", "1935: " + mBookingTime);
                currentTime1.add(Calendar.MINUTE, 30);
            }

            Calendar maxTime = Calendar.getInstance();
            if (mBookingDays != null && !mBookingDays.equals("")) {
                // mBookingDays is a count of days from today. For example, "60" allows booking up
                // to 60 days ahead.
                maxTime.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mBookingDays));
            } else {
                maxTime.add(Calendar.DAY_OF_YEAR, 60);
            }

            mDateTimePicker.setMaxDate(maxTime.getTime());
            // The default and the minimum are the same instant, so the picker opens on the
            // earliest allowed time.
            mDateTimePicker.setDefaultDate(calendar.getTime());
            mDateTimePicker.setMinDate(calendar.getTime());
            mCurrentDateTime = mDateFormat.format(currentTime1.getTime()) + " " + mTimeFormat.format(currentTime1.getTime());
            // Date and time are read back from the picker after its range is set, so mDateTime
            // reflects what the picker holds. It is stored as "date,time".
            String date1 = mDateFormat.format(mDateTimePicker.getDate());
            String time = mTimeFormat.format(mDateTimePicker.getDate());
            Log.d("cabpop", "1943: " + mCurrentDateTime);
            // The label and settempTime use mDateFormat2 with " | " between date and time.
            // mDateTime instead uses mDateFormat with a comma.
            mcurrent_date_time.setText(mDateFormat2.format(calendar.getTime()) + " | " + time);
            settempTime = mDateFormat2.format(calendar.getTime()) + " | " + time;
            mDateTime = date1 + "," + time;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
    /**
     * This is the return-trip variant of resetTimer and drives mGoingTime_Picker. When no lead
     * time is set, both the minimum and the current time reference fall back to now + 60 minutes.
     */
    public void resetTimerRound() {
        // Sets the return picker range and the shown date/time from the booking lead time
        try {
            Calendar calendar = Calendar.getInstance();

            // Here the lead time is trimmed before the empty check, so a value of spaces only
            // takes the 60-minute fallback.
            if (mBookingTime != null && !mBookingTime.trim().equals("")) {
                calendar.add(Calendar.MINUTE, 5 + (Integer.parseInt(mBookingTime)));
            } else {
                calendar.add(Calendar.MINUTE, 60);
            }
            Calendar currentTime1 = Calendar.getInstance();

            if (mBookingTime != null && !mBookingTime.equals("")) {
                currentTime1.add(Calendar.MINUTE, Integer.parseInt(mBookingTime));
            } else {
                currentTime1.add(Calendar.MINUTE, 60);
            }

            Calendar maxTime = Calendar.getInstance();
            if (mBookingDays != null && !mBookingDays.equals("")) {
                maxTime.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mBookingDays));
            } else {
                maxTime.add(Calendar.DAY_OF_YEAR, 60);
            }

            mGoingTime_Picker.setMaxDate(maxTime.getTime());
            mGoingTime_Picker.setDefaultDate(calendar.getTime());
            mGoingTime_Picker.setMinDate(calendar.getTime());
            mCurrentDateTime = mDateFormat.format(currentTime1.getTime()) + " " + mTimeFormat.format(currentTime1.getTime());
            String date1 = mDateFormat.format(mGoingTime_Picker.getDate());
            String time = mTimeFormat.format(mGoingTime_Picker.getDate());
            Log.d("cabpop", "1965: " + mDateFormat2.format((calendar.getTime())) + " | " + time);
            mcurrent_date_time.setText(mDateFormat2.format(calendar.getTime()) + " | " + time);
            settempTime = mDateFormat2.format(calendar.getTime()) + " | " + time;
            mDateTime = date1 + "," + time;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up every view this screen uses and loads the cached user and booking values from
     * preferences. Every later handler reads these fields, so this must run after the content view
     * is set and before any listener or map callback touches them.
     */
    private void GetWidgetFindviewById() {
        // Only the format setup and the first two lookups are inside this try; a
        // NullPointerException here is printed and the method carries on with the remaining
        // lookups, so mDateTimePicker or the formats may stay null.
        try{
            rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
            mDateTimePicker = (DateAndTimePicker) findViewById(R.id.picker);
            // Locale.ENGLISH keeps month names such as "Jan" and the AM/PM marker the same on
            // every device language, so the text stays in one fixed form.
            mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            mDateFormat2 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            // "hh" is the 12-hour clock (01-12) and "a" adds AM or PM, e.g. 14:05 is shown as
            // "02:05 PM".
            mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Log.d("mStartTime", "mTimeFormat : " + mTimeFormat);
            mDateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // This assigns mDateFormat2 a second time with the same pattern; the later instance is
            // the one kept.
            mDateFormat2 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        gps_warning_lyt = (RelativeLayout) findViewById(R.id.gps_warning_lyt);
        gps_warningtxt = (TextView) findViewById(R.id.gps_warningtxt);
        mgps_on_btn = (AppCompatButton) findViewById(R.id.gps_on_btn);
        mNoSource = getString(R.string.noSource);
        mNoDest = getString(R.string.noDest);
        mSameCity = getString(R.string.samecity);
        // Read before the contact-banner check at the end of this method; that check calls equals
        // on this value, so it must not be null by then.
        mClickedCross = RAPreferenceManager.getString(Config.KEY_CLICKED_CROSS, getApplicationContext());
        mEmail = RAPreferenceManager.getString("email", getApplicationContext());
        mMobile = RAPreferenceManager.getString("mobile", getApplicationContext());
        mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
        mLastName = RAPreferenceManager.getString("l_name", getApplicationContext());
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        // The preference key is the literal "8847", not a Config constant; whatever stores this
        // value must use the same literal key.
        mDomainId = RAPreferenceManager.getString("8847", getApplicationContext());
        // Kept as the raw stored string; nothing is parsed here.
        mBookingTime = RAPreferenceManager.getString(Config.KEY_CAB_BOOKING_AFTER_HRS, getApplicationContext());
        // Boolean.parseBoolean gives true only for "true" in any letter case. A missing, empty or
        // other stored value reads as false and does not throw.
        mAirportAddress=Boolean.parseBoolean(RAPreferenceManager.getString("airport_address", getApplicationContext()));
        mProgressBar = (ProgressBar)findViewById(R.id.airport_progress);
        mflip = (ImageView) findViewById(R.id.flip);
        flip2 = (ImageView) findViewById(R.id.flip2);
        mCabPriceList = (RecyclerView) findViewById(R.id.cab_list_lyt);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mairportSpinner = (Spinner) findViewById(R.id.airport_spinner);
        mairportSpinner2 = (Spinner) findViewById(R.id.airport_spinner2);
        moutsatation_card_view = (RelativeLayout) findViewById(R.id.outsatation_card_view);
        mGoing_Return_TimeLayout = (RelativeLayout) findViewById(R.id.return_date_time_cab_pay);
        mOneWayTripLyt = (LinearLayout) findViewById(R.id.oneway_lyt);
        mOneWayTxt = (TextView) findViewById(R.id.one_way_txt);
        mOneArrowImg = (ImageView) findViewById(R.id.one_way_arrow_img);
        mRoundTripLyt = (LinearLayout) findViewById(R.id.roundway_lyt);
        mRoundWayTxt = (TextView) findViewById(R.id.round_way_txt);
        mRoundArrowImg = (ImageView) findViewById(R.id.round_arrow_img);
        monewayview = findViewById(R.id.onewayview);
        mroundwayview = findViewById(R.id.roundwayview);
        mroundway_trip = (RelativeLayout) findViewById(R.id.roundway_trip);
        mroundway_trip2 = (RelativeLayout) findViewById(R.id.roundway_trip2);
        moneway_trip = (RelativeLayout) findViewById(R.id.oneway_trip);
        mfrom_lyt = (RelativeLayout) findViewById(R.id.from_lyt);
        msrc_loc = (TextView) findViewById(R.id.src_loc);
        mfrom_lyt2 = (RelativeLayout) findViewById(R.id.from_lyt2);
        msrc_loc2 = (TextView) findViewById(R.id.src_loc2);
        mto_lyt = (RelativeLayout) findViewById(R.id.to_lyt);
        mSetLocation_lyt = (RelativeLayout) findViewById(R.id.setlocation_lyt);
        misc_stuff = (RelativeLayout)findViewById(R.id.misc_stuff);
        mContactLyt = (RelativeLayout) findViewById(R.id.mContact_lyt);
        mcontact_text_Airport = (TextView) findViewById(R.id.mcontact_text_Airport);
        mcontact_text = (TextView) findViewById(R.id.mcontact_text);
        mCrossIcon = (ImageView) findViewById(R.id.mcontact_icross);
        mdate_time_cab_pay = (RelativeLayout) findViewById(R.id.date_time_cab_pay);
        layout_parkingcharges = (RelativeLayout) findViewById(R.id.layout_parkingcharges);
        layout_permitcharges = (RelativeLayout) findViewById(R.id.layout_permitcharges);
        mprice_estimation_new_lyt = (FrameLayout ) findViewById(R.id.price_estimation_new_lyt);
        mother_toll_lyt = (RelativeLayout) findViewById(R.id.layout_other_toll);
        mDistasper_number = (TextView) findViewById(R.id.distasper_number);
        mparking_cost = (TextView) findViewById(R.id.parking_cost);
        mpermit_cost = (TextView) findViewById(R.id.permit_cost);
        mPriceupto = (TextView) findViewById(R.id.priceupto);
        mPriceupto_cost = (TextView) findViewById(R.id.priceupto_cost);
        mOtherTollCost = (TextView) findViewById(R.id.other_toll_cost);
        mPriceafter = (TextView) findViewById(R.id.priceafter);
        mPriceafter_number = (TextView) findViewById(R.id.priceafter_number);
        mDiscountoff_cost = (TextView) findViewById(R.id.discountoff_cost);
        mEstiprice_cost = (TextView) findViewById(R.id.estiprice_cost);
        mEstiprice_price = (TextView) findViewById(R.id.estimated_price);
        mEstiprice_tax = (TextView) findViewById(R.id.estimated_tax);
        mDiscount_Lyt = (RelativeLayout) findViewById(R.id.discount_lyt);
        mDiscount_txt = (TextView) findViewById(R.id.discount_txt);
        mDiscount_Value = (TextView) findViewById(R.id.discount_val);
        mPriceInfo14 = (RelativeLayout) findViewById(R.id.mPriceInfo14);
        // Of the two price-info rows, 14 starts hidden and 15 starts shown, so the screen opens in
        // a known state before any fare data arrives.
        mPriceInfo14.setVisibility(View.GONE);
        mPriceInfo15 = (RelativeLayout) findViewById(R.id.mPriceInfo15);
        mPriceInfo15.setVisibility(View.VISIBLE);
        mAirportToll_charges_txt = (TextView) findViewById(R.id.mAirportToll_charges);
        mdate_time_picker_lyt = (LinearLayout) findViewById(R.id.date_time_picker);
        mcurrent_date_time = (TextView) findViewById(R.id.current_time);
        mdatetimeview = findViewById(R.id.datetimeview);
        mpayment_lyt = (LinearLayout) findViewById(R.id.payment_lyt);
        mCabSelected = (TextView) findViewById(R.id.cab_type_mode);
        mPaymentSelected = (TextView) findViewById(R.id.cab_pay_mode);
        mpayview = findViewById(R.id.payview);
        mcab_time_manage_lyt = (FrameLayout) findViewById(R.id.cab_time_manage_lyt);
        mpay_coupon_all = (RelativeLayout) findViewById(R.id.pay_coupon_all);
        selectPayment = (RelativeLayout) findViewById(R.id.selectPayment);
        mAC_ON = (RadioButton) findViewById(R.id.ac);
        mAC_OFF = (RadioButton) findViewById(R.id.nonac);
        mProgress_Vehicle = (ProgressBar) findViewById(R.id.mProgress_vehicle);
        noVehTextView = (TextView) findViewById(R.id.noVehTextView);
        mbutton_airport_toll = (CheckBox) findViewById(R.id.airport_toll);
        mbutton_online_pay = (RadioButton) findViewById(R.id.button_online_pay);
        mbutton_cash_pay = (RadioButton) findViewById(R.id.button_cash_pay);
        mcoupon_lyt = (LinearLayout) findViewById(R.id.coupon_lyt);
        payview0 = findViewById(R.id.payview0);
        payview1 = findViewById(R.id.payview1);
        mcouponcode_lyt = (RelativeLayout) findViewById(R.id.couponcode_lyt);
        mcoupon = (TextView) findViewById(R.id.coupon);
        mcoupon_feed = (EditText) findViewById(R.id.coupon_feed);
        mapply_code = (TextView) findViewById(R.id.apply_code);
        mCodeRetryImg = (ImageView) findViewById(R.id.code_retry_img);
        mCodeSuccessfulLyt = (RelativeLayout) findViewById(R.id.code_successful_lyt);
        mCodeSuccessfulTxt = (TextView) findViewById(R.id.code_successful_txt);
        mSuccessCodeRetryImg = (ImageView) findViewById(R.id.success_code_retry_img1);
        mGoing_time_picker = (LinearLayout) findViewById(R.id.mGoing_time_picker);
        mReturn_time_picker = (LinearLayout) findViewById(R.id.mReturn_time_picker);
        mGoing_time_view = (View) findViewById(R.id.going_time_view);
        mReturn_time_view = (View) findViewById(R.id.return_time_view);
        mGoingTime_Layout = (FrameLayout) findViewById(R.id.mGoingTime_Layout);
        mReturnTime_Layout = (FrameLayout) findViewById(R.id.mReturnTime_Layout);
        mGoing_time = (TextView) findViewById(R.id.going_time);
        mReturn_time = (TextView) findViewById(R.id.return_time);
        mGoingTime_Picker = (DateAndTimePicker) findViewById(R.id.picker3);
        mReturnTime_Picker = (DateAndTimePicker) findViewById(R.id.picker2);
        mCodeFailLyt =(RelativeLayout)findViewById(R.id.code_fail_lyt) ;
        mCodeFailTxt =(TextView)findViewById(R.id.code_fail_txt) ;

        mBtm_Continue= (Button)findViewById(R.id.mBtm_Next);
        mBtm_Submit= (Button)findViewById(R.id.mBtm_Submit);
        mRoundBtnSubmit= (Button)findViewById(R.id.mBtm_SaveTime);
        mBlack_Marker = (ImageView) findViewById(R.id.black_marker);
        // The centre marker and its label start hidden; they are only meant to show once location
        // picking is active.
        mBlack_Marker.setVisibility(View.GONE);
        msetLocMarkerText = (TextView) findViewById(R.id.set_loc_marker);
        msetLocMarkerText.setVisibility(View.GONE);
        mPriceInfo13 = (RelativeLayout) findViewById(R.id.mPriceInfo13);
        mExtra_km = (TextView)findViewById(R.id.mExtra_km);
        mExtra_km_cost = (TextView)findViewById(R.id.mExtra_km_cost);
        mLayout_nightcharges = (RelativeLayout)findViewById(R.id.layout_nightcharges);
        mImp_info_lyt =(RelativeLayout)findViewById(R.id.mImp_info_lyt);
        // The important-info block starts hidden until there is something to put in it.
        mImp_info_lyt.setVisibility(View.GONE);
        mImp_info_txt =(TextView)findViewById(R.id.mImp_info_txt);
        mAirportLyt =(LinearLayout)findViewById(R.id.airport_toll_lyt);
        mRewards_Check_lyt =(LinearLayout)findViewById(R.id.mRewards_Check_lyt);
        mRewards_Point_lyt =(RelativeLayout)findViewById(R.id.mRewards_Point_lyt);
        use_rewards_coins =(RelativeLayout)findViewById(R.id.use_rewards_coins);
        Refer_now_lyt =(RelativeLayout)findViewById(R.id.Refer_now_lyt);
        all_refer_lyt =(RelativeLayout)findViewById(R.id.all_refer_lyt);
        mRewards_Txt =(TextView)findViewById(R.id.mRewards_Txt);
        mRewards_Txt2 =(TextView)findViewById(R.id.mRewards_Txt2);
        mRewards_Usable  =(TextView)findViewById(R.id.mRewards_Usable);
        mRewards_Check =(CheckBox)findViewById(R.id.mRewards_Check);
        mSave_Location_lyt =(RelativeLayout)findViewById(R.id.mSave_Location_lyt);
        RadioHome =(RadioButton)findViewById(R.id.rd_home_save);
        RadioWork =(RadioButton)findViewById(R.id.rd_work_save);
        ImageLoc =(ImageView)findViewById(R.id.img_loc);
        SavedLocText=(TextView)findViewById(R.id.save_loc_as);
        BtnSaveLoc=(TextView)findViewById(R.id.btn_save_loc);
        BtnCancelLoc=(TextView)findViewById(R.id.btn_cancel_loc);
        mlike_src_loc=(ImageView)findViewById(R.id.like_src_loc);
        mliked_src_loc =(ImageView)findViewById(R.id.liked_src_loc);
        mlike_dest_loc=(ImageView)findViewById(R.id.like_dest_loc);
        mliked_dest_loc =(ImageView)findViewById(R.id.liked_dest_loc);

        mExclude_toll_p2p = (TextView) findViewById(R.id.stmt2);
        mBullet = (View) findViewById(R.id.bullet2);
        // The toll-exclusion note and its bullet are hidden together so a lone bullet is never
        // left on screen.
        mExclude_toll_p2p.setVisibility(View.GONE);
        mBullet.setVisibility(View.GONE);

        // Hide the contact banner once the user has dismissed it
        if (!mClickedCross.equals("")) {
            if (mClickedCross.equals("YES")) {
                mContactLyt.setVisibility(View.GONE);
            }
        }
    }
	
	
	/**
	 * Tests the pickup point against the stored airport position. A pickup within mBizCityRange
	 * metres makes this an airport pickup. Otherwise the drop point is tested instead. The stored
	 * airport coordinates and mBizCityRange must parse as doubles, or parseDouble throws.
	 */
	private void getFromLocationValidation(double lat, double lon) {

		Location mSourceLocation = new Location(mSource);
		mSourceLocation.setLatitude(lat);
		mSourceLocation.setLongitude(lon);

		Location mDestinationLocation = new Location(RAPreferenceManager.getString("airport_address", getApplicationContext()));
		mDestinationLocation.setLatitude(Double.parseDouble(RAPreferenceManager.getString("airport_lat", getApplicationContext())));
		mDestinationLocation.setLongitude(Double.parseDouble(RAPreferenceManager.getString("airport_lng", getApplicationContext())));

		// distanceTo gives the distance in metres, so mBizCityRange is read as metres. For
		// example, a range of "25000" accepts pickups up to 25 km from the airport.
		double aDistnace = mSourceLocation.distanceTo(mDestinationLocation);
		System.out.println(aDistnace);

		boolean src_in_range = aDistnace <= Double.parseDouble(mBizCityRange);
		Log.d("booking_type","2250[2]: " + src_in_range);
		if (src_in_range) {

			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
			}
			
			Log.d("booking_type","2486: " + mBookingType);
			isFromLocAirport = true;
			isToLocAirport = false;

			// Both toll branches and the fallback end in the same value: "cab_airport_roundtrip"
			// when mRoundTrip is set, otherwise "cab_airport". The toll flag changes only which
			// log lines appear. mBizTollEnabled must be non-null here, or equals throws.
			if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("1")) {
				if (mRoundTrip) {
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2495: " + mBookingType);
				Log.d("booking_type","2496: mRedirectionType : " + mRedirectionType);
			} else if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("0")) {
				if (mRoundTrip) {
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2503: " + mBookingType);
				Log.d("booking_type","2505: mRedirectionType : " + mRedirectionType);
			} else {
				if (mRoundTrip) {
					mBookingType = "cab_airport_roundtrip";
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mBookingType = "cab_airport";
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2513: " + mBookingType);
				Log.d("booking_type","2514: mRedirectionType : " + mRedirectionType);
			}

			// Both addresses are saved to the recent-locations store only when the pickup side is
			// the airport.
			new RecentBookcabsLocSQLControllor(this).insertData(mSource);
			new RecentBookcabsLocSQLControllor(this).insertData(mDestination);
		} else {
			// A drop point of exactly 0.0/0.0 is the marker for "not resolved yet", so the map
			// flow runs again instead of validating the drop point.
			if(mToLat == 0.0 && mToLon == 0.0){
				onMapReady();
			} else {
				getToLocationValidation(mToLat, mToLon);
				// When count is 1, the pickup is saved here and getToLocationValidation saves the
				// drop address, so both are stored once.
				if (count == 1) {
					new RecentBookcabsLocSQLControllor(this).insertData(mSource);
				}
			}
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same distance test as getFromLocationValidation, but for the drop point, which the
	 * mDestination label is attached to. It also sets locationChange for every caller.
	 */
	private void getToLocationValidation(double lat, double lon) {

		Location mSourceLocation = new Location(mDestination);
		mSourceLocation.setLatitude(lat);
		mSourceLocation.setLongitude(lon);

		Location mDestinationLocation = new Location(RAPreferenceManager.getString("airport_address", getApplicationContext()));
		mDestinationLocation.setLatitude(Double.parseDouble(RAPreferenceManager.getString("airport_lat", getApplicationContext())));
		mDestinationLocation.setLongitude(Double.parseDouble(RAPreferenceManager.getString("airport_lng", getApplicationContext())));

		double aDistnace = mSourceLocation.distanceTo(mDestinationLocation);

		boolean mDest_in_range = aDistnace <= Double.parseDouble(mBizCityRange);

		locationChange = true;
		if (mDest_in_range) {
			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
			}
			isFromLocAirport = false;
			isToLocAirport = true;

			// With a toll flag other than "1" or "0", this in-range branch leaves mRedirectionType
			// as it was. The out-of-range branch below always sets it.
			if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("1")) {
					mRedirectionType = mBookingType;
				} else if(!mBizTollEnabled.equals("") && mBizTollEnabled.equals("0")) {
					if (mRoundTrip) {
						mRedirectionType = "cab_airport_roundtrip";
					} else {
						mRedirectionType = "cab_airport";
					}
			}
		} else {
			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
				mRedirectionType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
				mRedirectionType = "cab_airport";
			}
		}
		if (count == 1) {
			new RecentBookcabsLocSQLControllor(this).insertData(mDestination);
		}
		mProgressBar.setVisibility(View.GONE);
	}
	
	
	/**
	 * Before continuing, removes any drawn route and resolves the booking type. The range check is
	 * used only when the business enables it with "1". It then formats the pickup and return
	 * times: "date | time" for the labels and "date,time" for the values that are sent.
	 */
	private void ContinueNext() {

		// Marking atInitial as 0 tells the rest of the screen that the first map setup is over.
		atInitial = 0;

		// A failure while removing the polyline is only logged, so it cannot block the booking
		// step.
		try {
			if(polyline != null) {
				polyline.remove();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mIs_city_range_check_enableed != null && mIs_city_range_check_enableed.equals("1")) {
			checkLocationRange(CHTTPAddress.URL_RANGE_LOCATION);
		} else {
			getBookingType(UrlBookingTypes);
		}

		mcurrent_date_time.setText(mDateFormat2.format(mDateTimePicker.getDate()) + " | "+ mTimeFormat.format(mDateTimePicker.getDate()));
		Log.d("mcurrent_date_time","4191: " + mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate()));
		settempTime = mDateFormat2.format(mDateTimePicker.getDate()) + " | "+ mTimeFormat.format(mDateTimePicker.getDate());

		mDateTime = mDateFormat.format(mDateTimePicker.getDate()) + ","+ mTimeFormat.format(mDateTimePicker.getDate());

		mGoing_time.setText(mDateFormat2.format(mGoingTime_Picker.getDate()) + " | "+ mTimeFormat.format(mGoingTime_Picker.getDate()));
		mGoingDateTime = mDateFormat.format(mGoingTime_Picker.getDate()) + ","+ mTimeFormat.format(mGoingTime_Picker.getDate());
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {

			// Request 18 returns a pickup address and request 19 returns a drop address. Request
			// 30 returns a coupon, request 1000 re-checks location permission, and request 101
			// re-checks location settings.
			if (requestCode == 18) {
				if (resultCode == RESULT_OK) {

						nDistace ="";
						mEditLocation = true;

						// Assumes the result Intent carries extras. A null data or bundle throws,
						// and the outer catch only logs it.
						Bundle extra = data.getExtras();
						final String finalMLocation = extra.getString("src_location");
						String setLocation = extra.getString("setLocation");
						System.out.println("4444444" + finalMLocation);

						if (finalMLocation != null && !finalMLocation.equals("")) {

							Log.d("log1","executing");
							atInitial = 0;
							// A new address makes the earlier distances, tolls, booking time and
							// route stale, so they are cleared here.
							aDistace="";
							nDistace="";
							pDistace="";
							mAirportToll="";
							is_avoid_toll="";
							mBookingTime="";

							Log.d("onActivityResult","blackmarker");
							mBlack_Marker.setVisibility(View.VISIBLE);

							msetLocMarkerText.setVisibility(View.GONE);
							Log.d("srcloc","2783");
							msrc_loc.setText(finalMLocation);
							msrc_loc2.setText(finalMLocation);

							// While the drop-down is up, the chosen text becomes the destination
							// and the destination coordinates are reset to 0.0. Otherwise it
							// becomes the source and the source coordinates are reset.
							if (isDropDownUp) {
								Log.d("isdropdownup1","");
								mToLat = 0.0;
								mToLon = 0.0;
								mDestination = finalMLocation;
								mFromLocation = mSource;
								mToLocation = mDestination;

								moveLocPickerToInputAddress(mDestination);

								// atInitial is set back to 1 so SetLocationMap treats the next
								// camera change as a fresh placement.
								atInitial = 1;
								SetLocationMap();
							} else {
								Log.d("!isdropdownup1","");
								mFromLat = 0.0;
								mFromLon = 0.0;
								mSource = finalMLocation;
								mFromLocation = finalMLocation;
								mToLocation = mDestination;

								moveLocPickerToInputAddress(mSource);
								atInitial = 1;
								SetLocationMap();
							}

							// The click is sent on a background thread because it may do network
							// work. Any failure there is ignored.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										setUserClick(UrlUserClick, getString(R.string.selected_src_city) + finalMLocation, mUserId);
									} catch (Exception e) { }
								}
							}).start();
						} else {
							if (setLocation != null) {
								atInitial = 1;
								nDistace = "";
								SetLocationMap();
							}
							OnLocationChange();
						}
				}
			} else if (requestCode == 19) {
				if (resultCode == RESULT_OK) {

						nDistace ="";
						mEditLocation = true;

						Bundle extra = data.getExtras();
						final String finalMLocation = extra.getString("dest_location");
						String setLocation = extra.getString("setLocation");

						if (finalMLocation != null && !finalMLocation.equals("")) {

							atInitial = 0;
							// mToLat and mToLon are zeroed just before the check below, so that
							// check is false here unless getDestBizDetail sets them synchronously.
							mToLat = 0.0;
							mToLon = 0.0;
							aDistace="";
							nDistace="";
							pDistace="";
							mAirportToll="";
							is_avoid_toll="";
							mBookingTime="";
							aPolyline = "";
							mBlack_Marker.setVisibility(View.GONE);
							msetLocMarkerText.setVisibility(View.GONE);
							mdest_loc.setText(finalMLocation);
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										setUserClick(UrlUserClick,
												getString(R.string.selected_dest_city)
														+ finalMLocation, mUserId);
									} catch (Exception e) {
									}
								}
							}).start();

							getDestBizDetail(UrlBizDetails, false);
							Log.d("srcBiz","2869");
							mFromLocation = msrc_loc.getText().toString();
							mToLocation = mDestination;

							if (mToLat != 0.0 && mToLon != 0.0) {
								getFromLocationValidation(mToLat, mToLon);
								
							}

							if (mFromLocation != null&& !mFromLocation.equals("")&& mToLocation != null && !mToLocation.equals("")) {
								mBtm_Continue.setVisibility(View.VISIBLE);

									// A pickup equal to the drop, ignoring case, shows the
									// same-place message instead of starting the timers and the
									// map refresh.
									if (mFromLocation.equalsIgnoreCase(mToLocation)) {
										showDialogBox(mSameSourceDest, 0);
									} else {
										resetTimerRound();
										resetTimer();
										onMapReady();
									}
							} else {
								ShowImageLike_Liked();
							}
						} else if (setLocation != null) {
							atInitial = 2;
							SetLocationMap();
						}
						OnLocationChange();
				}
			} else if (requestCode == 30) {
				if (resultCode == RESULT_OK) {
					String mcoupon_code = data.getExtras().getString("coupon_code");
					mcoupon_feed.setText(mcoupon_code);
					try {

						// The dialog is not cancelable, so the user cannot back out while
						// CheckCoupon runs. A failure to show it does not stop the coupon check.
						pDialog = new ProgressDialog(this);
						pDialog.setMessage("Applying coupon...");
						pDialog.setIndeterminate(false);
						pDialog.setCancelable(false);
						pDialog.show();

					} catch (Exception e) {
						e.printStackTrace();
					}

					CheckCoupon(UrlCheckCoupon, false);

				}
			} else if (requestCode == 1000) {
				Log.d("access", "location2453");
				// The request goes out only when both fine and coarse location are denied. It asks
				// for fine location only, with code 102.
				if (ActivityCompat. checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
				}
			} else if (requestCode == REQUEST_CHECK_SETTINGS) {

				if (resultCode == RESULT_OK) {
					checkLocationStatus();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Switches the screen into map-picking mode. The pin shows pickup unless isAirportsource is
	 * set, in which case it shows drop. googleMap must already be ready.
	 */
	private void SetLocationMap() {
		try {
			setLocations = true;
			mdate_time_cab_pay.setVisibility(View.GONE);
			mSetLocation_lyt.setVisibility(View.VISIBLE);
			moutsatation_card_view.setVisibility(View.VISIBLE);


			Log.d("SetLocationMap", "blackmarker");
			mBlack_Marker.setVisibility(View.VISIBLE);


			Log.d("setlocationMap", "isairportsource: " + isAirportsource);
			if (!isAirportsource) {
				msetLocMarkerText.setText(getString(R.string.pickup_marker_txt));
				mBlack_Marker.setImageResource(R.drawable.pickup_picker);
			} else {
				msetLocMarkerText.setText(getString(R.string.drop_marker_txt));
				// The line after this if/else makes the hint visible again, so hiding it here has
				// no lasting effect.
				msetLocMarkerText.setVisibility(View.GONE);
				mBlack_Marker.setImageResource(R.drawable.drop_picker);
			}

			msetLocMarkerText.setVisibility(View.VISIBLE);

			Handler handler = new Handler();

			Runnable hideTextRunnable = new Runnable() {
				@Override
				public void run() {
					msetLocMarkerText.setVisibility(View.GONE);
				}
			};

			// Hide the marker hint after ten seconds unless the user moves the map first
			handler.postDelayed(hideTextRunnable, 10000);

			// Only a camera move started by a user gesture hides the hint and cancels the delayed
			// hide. Moves made by the app leave both in place.
			googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
				@Override
				public void onCameraMoveStarted(int reason) {
					if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
						Log.d("CameraMoveStarted", "User initiated camera movement.");

						msetLocMarkerText.setVisibility(View.GONE);

						handler.removeCallbacks(hideTextRunnable);
					} else {
						Log.d("CameraMoveStarted", "Camera movement started by reason: " + reason);
					}
				}
			});


			// Every camera change starts a new address lookup on the shared thread pool. Lookups
			// can therefore overlap and finish in any order.
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {
					Log.d("CameraChange", "Camera moved: " + cameraPosition.toString());
					center = googleMap.getCameraPosition().target;

					new SetAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, center);
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    @Override
    public void onBackPressed() {
        // The title is reset on every back press, whichever panel is being left.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
        mGetDTime = true;
        // Restores the rewards label while the rewards box is still checked, so it keeps showing
        // the coupon value.
        if(mRewards_Check.isChecked()){
            mRewards_Usable.setText("\u20b9"+ mCouponValue);
        }
        try {
            if(!isInternetPresent1){
                alertInternet();
            }else{
                // During the tour, back needs two presses. The second press restarts this screen
                // in "city" mode instead of leaving it.
                if(startedToolTip){
                    if(isToolTipBackPressed < 1){
                        Toast.makeText(this, "Press back again to exit tour.", Toast.LENGTH_SHORT).show();
                        isToolTipBackPressed++;
                    }else{
                        isToolTipBackPressed = 0;
                        startedToolTip = false;
                        Intent menuIntent = new Intent(AllBookCabs.this, AllBookCabs.class);
                        menuIntent.putExtra("Cabs_clicked", "city");
                        startActivity(menuIntent);
                        finish();
                    }
                }else{
                    // When the toll option is on, both toll fields are cleared. Otherwise they
                    // fall back to "0".
                    if(mTollCheck){
                        mAirportToll = "";
                        is_avoid_toll = "";
                    }
                    else{
                        mTollCheck = false;
                        mAirportToll = "0";
                        is_avoid_toll = "0";}
                    // Round trips drop the chosen time so it has to be picked again after going
                    // back.
                    if(mBookingType.equals("cab_p2p_roundtrip") ||
                            mBookingType.equals("cab_airport_roundtrip")) {
                        mBookingTime = "";
                    }
                    // Panels are unwound one level at a time, from the deepest (price estimation)
                    // to the location picker. Only when no inner panel is open does back leave the
                    // screen.
                    if(mprice_estimation_new_lyt.getVisibility()  == View.VISIBLE){
                        // Marks that this press left the price panel, so the AC reset below is
                        // skipped just this once.
                        mNACVechileCheck = true; // back pressed from price estimation
                        mprice_estimation_new_lyt.setVisibility(View.GONE);
                        mBtm_Continue.setVisibility(View.GONE);
                        misc_stuff.setVisibility(View.VISIBLE);
                        mdate_time_cab_pay.setVisibility(View.VISIBLE);
                    }
                    else if(mdate_time_cab_pay.getVisibility()== View.VISIBLE){
                        mdate_time_cab_pay.setVisibility(View.GONE);
                        mSetLocation_lyt.setVisibility(View.VISIBLE);
                        moutsatation_card_view.setVisibility(View.VISIBLE);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    else if(mGoing_Return_TimeLayout.getVisibility() == View.VISIBLE){
                        mGoing_Return_TimeLayout.setVisibility(View.GONE);
                        mSetLocation_lyt.setVisibility(View.VISIBLE);
                        moutsatation_card_view.setVisibility(View.VISIBLE);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    else if (mCabs_clicked.equalsIgnoreCase("bookcab_airport")){
                        Intent menuIntent = new Intent(AllBookCabs.this, MainActivity.class);
                        menuIntent.putExtra("dash_post", "22");
                        startActivity(menuIntent);
                    }
                    else{
                        super.onBackPressed();
                    }
                    // Unless AC is already flagged, every back press resets the vehicle choice to
                    // AC ("1"), except the one that came from the price panel.
                    if(!mACVechileCheck)
                    {
                        if(mNACVechileCheck) // back pressed from price estimation
                        {
                            Log.d("onBackPressed","price details");
                            mNACVechileCheck = false;
                        }
                        else
                        {
                            Log.d("onBackPressed","AC");
                            mVechilesAvailable = false;
                            // Click tracking runs off the main thread, and its failures are
                            // ignored so they never affect navigation.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_ac), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();

                            mAC_ON.setChecked(true);
                            mAC_ON.setTextColor(Color.parseColor("#ffffff"));
                            mAC_OFF.setTextColor(Color.parseColor("#a9a8a9"));
                            mProgress_Vehicle.setVisibility(View.GONE);
                            mVehicles_Type = "1";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client may still be null before the map is ready; the exception is swallowed in that
        // case.
        try { googleApiClient.connect(); }catch (Exception e){}
        Log.d("called", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        try { googleApiClient.disconnect(); }catch (Exception e){}

        Log.d("called", "onStart");
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // A city location saved in preferences takes priority over the device fix. The first
            // update after it is consumed only clears the saved city, and this fix is ignored.
            if (cityLoc != null && !cityLoc.equalsIgnoreCase("")) {
                RAPreferenceManager.putString("city_location", "", getApplicationContext());
                RAPreferenceManager.putString("city_LAT", "", getApplicationContext());
                RAPreferenceManager.putString("city_LNG", "", getApplicationContext());
                cityLoc = "";
            } else {
                // A zero coordinate counts as "not set". Both ends must be set, and the user must
                // be editing, before the route bounds are considered.
                if (mFromLat != 0 && mFromLon != 0 && mToLat != 0 && mToLon != 0 && mEditLocation) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(new LatLng(mFromLat, mFromLon));
                    builder.include(new LatLng(mToLat, mToLon));
                    CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                        }
                    });

                } else if (!mEditLocation && !mFlipKey) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    final LatLng latlng = new LatLng(latitude, longitude);

                    executor.execute(() -> {
                        List<Address> addressList;
                        try {
                            // Up to 5 results are requested, but only the first is used.
                            addressList = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(latlng.latitude, latlng.longitude, 5);
                            if (addressList != null && !addressList.isEmpty()) {
                                String address = addressList.get(0).getAddressLine(0);
                                String city = addressList.get(0).getAddressLine(1);
                                String country = addressList.get(0).getAddressLine(2);
                                String country1 = addressList.get(0).getAddressLine(3);

                                // Address lines can be null or the literal text "null"; both
                                // become empty. Each later line gets a ", " prefix only when
                                // present, so there is no leading or doubled separator.
                                address = (address != null && !address.equals("null") ? address : "");
                                city = (city != null && !city.equals("null") ? ", " + city : "");
                                country = (country != null && !country.equals("null") ? ", " + country : "");
                                country1 = (country1 != null && !country1.equals("null") ? ", " + country1 : "");

                                final String FinalAddress = address + city + country + country1;

                                mainHandler.post(() -> {
                                    Log.d("srcloc", "3213");
                                    msrc_loc.setText(FinalAddress);
                                    msrc_loc2.setText(FinalAddress);
                                    // The geocoded address fills whichever field the dropdown
                                    // currently points to: the destination when it is up,
                                    // otherwise the source.
                                    if (isDropDownUp) mDestination = FinalAddress;
                                    else mSource = FinalAddress;
                                    ShowImageLike_Liked();
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });


                    // The camera moves right away, without waiting for the geocoding result.
                    CameraPosition mCameraPosition = new CameraPosition.Builder().target(latlng).zoom(17f).bearing(19).tilt(30).build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));

                }
            }
            // UI settings are reapplied on every update. The map toolbar and compass stay off,
            // while rotate and tilt gestures stay on.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setTiltGesturesEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        try {
            Log.d("access", "location");
            // Either fine or coarse permission is enough. With neither, no updates are requested
            // and the method quietly returns.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("access", "location2");
                return;
            } else {
                Log.d("access", "location22792");
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // A 0.1 m displacement threshold means almost any movement triggers
                // onLocationChanged.
                locationRequest.setSmallestDisplacement(0.1F);
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(final GoogleMap mMap) {
        Log.d("onMapready()", "overridden method called");
        try {
            // The map must be stored before SetLocationMap and the later handlers use googleMap.
            googleMap = mMap;
            SetLocationMap();
            mBtm_Continue.setVisibility(View.VISIBLE);

            // This adapter is replaced further down by the popup adapter, which is the one in
            // effect once this method finishes.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View view = LayoutInflater.from(AllBookCabs.this).inflate(R.layout.custom_info_window,
                            null);

                    TextView title = view.findViewById(R.id.infoTitle);
                    TextView snippet = view.findViewById(R.id.infoSnippet);

                    title.setText(marker.getTitle());
                    snippet.setText(marker.getSnippet());
                    return view;
                }
            });
            try {
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                getApplicationContext(), R.raw.style_json));

                if (!success) {
                    Log.e("MapsActivityRaw", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("MapsActivityRaw", "Can't find style.", e);
            }
            try {
                // A map that becomes ready while the price panel is open must not show the
                // continue button.
                if (mprice_estimation_new_lyt.getVisibility() == View.VISIBLE) {
                    mBtm_Continue.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cityLoc = RAPreferenceManager.getString("city_location", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShowImageLike_Liked();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            Log.d("access", "location9");
            // Only fine permission is requested here, with request code 102. The location layer
            // and client start only once it is already granted.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("access", "location10");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);

            } else {
                if (googleMap != null) {
                    Log.d("access", "location11");
                    googleMap.setMyLocationEnabled(true);
                    this.buildGoogleApiClient2();
                    googleApiClient.connect();
                }
            }
            checkLocationPermissionAndMoveCamera();
            googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    buildGoogleApiClient2();
                    return false;
                }
            });
            // Finds the my-location button through view ids on the map's inner views. The cast
            // below expects a RelativeLayout parent; if it is anything else, the outer catch
            // swallows the failure.
            View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 removes the top rule, so the button can be pinned to the bottom right
            // instead.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 15, 20);
            Log.d("polylineString", "String 2: " + polylineString);
            setPolyline();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The 59 dp offset is turned into pixels, for example 59 × 2.0 + 0.5 = 118 px at
            // density 2.0.
            mapWrapperLayout.init(googleMap, getPixelsFromDp(this, 59));
        } catch (Exception e) {

        }
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One popup view is inflated once and reused for every marker. Its text is overwritten
            // on each getInfoWindow call.
            final View popUp = inflater.inflate(R.layout.ride_detail_info_window, null);
            CardView name_loc_view = popUp.findViewById(R.id.name_loc_view);
            TextView mName = popUp.findViewById(R.id.mName);
            TextView mLoc = popUp.findViewById(R.id.mLoc);
            ImageView right_arrow = popUp.findViewById(R.id.right_arrow);
            ImageView left_arrow = popUp.findViewById(R.id.left_arrow);

            googleMap.setOnMarkerClickListener(this);
            this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                private View getInfoContent(int index) {
                    if (ButtonMarker != null && ButtonMarker.isInfoWindowShown()) {
                        if (index <= 2) {
                            ButtonMarker.hideInfoWindow();
                            ButtonMarker.showInfoWindow();
                        }
                    }
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoWindow(final Marker marker) {
                    // Remembers the last marker asked for, so other code can refresh or hide its
                    // window.
                    ButtonMarker = marker;
                    try {
                        right_arrow.setVisibility(View.GONE);
                        left_arrow.setVisibility(View.GONE);
                        // A marker with a null snippet throws here; the catch just logs it, and
                        // the popup is still returned.
                        if (ButtonMarker.getSnippet()
                                .equalsIgnoreCase("pick")) {
                            mLoc.setText(mSource);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);
                            double startX = 3.1;
                            double startY = 0.3;
                            double offsetX = 0.5;
                            double offsetY = 0.5;
                            // The angle is about -130°, with sin ≈ -0.766 and cos ≈ -0.643. For
                            // pick, x = 3.1 - 0.383 ≈ 2.717 and y = 0.3 - 0.321 ≈ -0.021, so the
                            // anchor is (2.717, 0.021), which shifts the window to the right of
                            // the pin.
                            double angle = -2.2689280275926285;
                            double newX = startX + offsetX * Math.sin(angle);
                            double newY = startY + offsetY * Math.cos(angle);
                            ButtonMarker.setInfoWindowAnchor((float) newX,(float) -newY);
                        }
                        else if (ButtonMarker.getSnippet().equalsIgnoreCase("drop")) {
                            mLoc.setText(mDestination);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);
                            double startX = 5.5;
                            double startY = 0.3;
                            double offsetX = 0.5;
                            double offsetY = 0.5;
                            // Same offset as pick, but starting at x = 5.5, so the anchor is about
                            // (5.117, 0.021).
                            double angle = -2.2689280275926285;
                            double newX = startX + offsetX * Math.sin(angle);
                            double newY = startY + offsetY * Math.cos(angle);
                            ButtonMarker.setInfoWindowAnchor((float) newX,(float) -newY);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // Registers the popup with the wrapper layout so touches on it can be
                        // handled. Returning the view from getInfoWindow replaces the default
                        // frame.
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, popUp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return popUp;
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public static int getPixelsFromDp(Context context, float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating, for example 10 dp × 1.5 =
        // 15.5 → 15.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds and connects the client only once, but checks location settings on every call, for
     * example each time the my-location button is pressed.
     */
    protected synchronized void buildGoogleApiClient2() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 5000 × 60 ms is 5 minutes. This request is used only for the settings check, not for
        // updates.
        locationRequest.setInterval(5000*60);
        locationRequest.setFastestInterval(5000*60);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Shows the enable-location dialog without a "never" option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> locationPendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        locationPendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates locationSettingsStates = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Only the resolvable case is acted on. It opens the system dialog with
                    // request code 1000, and all other statuses are ignored.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(AllBookCabs.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }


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

	public void getPriceDetails(final String uri, final boolean checker) {
		Log.d("bookingSteps", "step: getPriceDetails()");

		StringRequest postRequest = new StringRequest(Request.Method.POST, uri,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							new getCabPriceDetails(checker).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("VolleyError", "Error Message: " + error.getMessage());
				try {
					if (mProgress_Vehicle != null)
						mProgress_Vehicle.setVisibility(View.GONE);
					if (pDialog != null)
						pDialog.dismiss();
					if (error.getMessage() != null)
						Log.d("mCities_available: ",
								error.getMessage());
					else
						Toast.makeText(getApplicationContext(),
								error.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Log.d("booking_type", "4319: " + mBookingType);
				if (mBookingType.equals("cab_airport_roundtrip")) {
					params.put("booking_type", "cab_airport_roundtrip");
					params.put("return_is_avoid_toll", "0");
					params.put("is_avoid_toll", "0");
				} else if (mBookingType.equals("cab_p2p_roundtrip")) {
					params.put("booking_type", "cab_p2p_roundtrip");
				} else {
					if (isDropDownUp) {
						params.put("booking_type", "cab_airport_to_city");
					} else {
						params.put("booking_type", "cab_airport_from_city");
					}
				}

				params.put("ac_nonac", mVehicles_Type);
				params.put("from_location", mSource);
				params.put("from_lat", mFromLat + "");
				params.put("from_lon", mFromLon + "");
				params.put("to_location", mDestination);
				params.put("to_lat", mToLat + "");
				params.put("to_lon", mToLon + "");

				params.put("start_date", mStartDate);
				params.put("start_time", mStartTime);

				params.put("return_date", "");
				params.put("return_time", "");
				params.put("is_avoid_toll", mAirportToll);
				Log.d("mAirportToll", "mAirportToll" + mAirportToll);
				params.put("biz_city_id", mPickUpCityId);
				params.put("user_id", mUserId);

				params.put("domain_id", mDomainId);

				// distance and polyline of the route that matches the toll choice
				if (mAirportToll.equals("0")) {
					params.put("distance", nDistace);
					params.put("overview_polyline", nPolyline);
				} else if(mAirportToll.equals("1")) {
					params.put("distance", aDistace);
					params.put("overview_polyline", aPolyline);
				} else {
					params.put("distance", "");
					params.put("overview_polyline", "");
				}

				Log.d("cabpop1", "getPriceDetail: " + params);
				return checkParams(params);

			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		postRequest.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		postRequest.setTag(this);
		mQueue.add(postRequest);
	}

	// replaces null values with empty strings before the request body is built
	public Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> pairs = it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	public void BookingCabs(final String url, final String cc_number) {
		Log.d("bookcabsparams", "BookingCabs: " + url);
		Log.d("bookingSteps", "step: BookingCabs()");
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("mCities_available", "5147" + response);
						try {
							JSONObject jsonObject = new JSONObject(
									String.valueOf(response));

							String code = jsonObject.getString("code");
							String message = jsonObject.getString("message");
							String cc_number = "";
							String driverInfoTime = "";
							String textForCitiesAvailable = "";
							if (code != null && code.equals("171")) {

								timeForNotifyCityCC
										.removeCallbacks(cityRunnable);
								JSONArray jsonArr = jsonObject
										.getJSONArray("data");
								ArrayList<CitiesAvailable> citiesAvailable = new ArrayList<CitiesAvailable>();
								for (int i = 0; i < jsonArr.length(); i++) {
									JSONObject jsonObj = jsonArr
											.getJSONObject(i);
									mPoolId = jsonObj.getString("pool_id");
									mBookingRequestId = jsonObj
											.getString("tx_bk_request_id");
									cc_number = jsonObj.getString("cc_number");
									driverInfoTime = jsonObj
											.getString("driver_info_time");
									textForCitiesAvailable = jsonObj
											.getString("text_for_citis_available");
									JSONArray jsonArrayCA = jsonObj
											.getJSONArray("cities_available");
									if (jsonArrayCA != null) {
										for (int j = 0; j < jsonArrayCA
												.length(); j++) {
											CitiesAvailable ca = new CitiesAvailable();
											Log.d("cassss", "ca" + ca);
											ca.city_id = jsonArrayCA
													.optJSONObject(j)
													.optString("city_id");
											ca.city_unqename = jsonArrayCA
													.optJSONObject(j)
													.optString("city_unqename");
											ca.city_name = jsonArrayCA
													.optJSONObject(j)
													.optString("city_name");
											ca.city_airport = jsonArrayCA
													.optJSONObject(j)
													.optString("city_airport");
											Log.d("ca", "ca" + ca.city_airport);
											ca.city_airport_lat = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_lat") + "";
											ca.city_airport_long = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_long");
											ca.fran_comm_per = jsonArrayCA
													.optJSONObject(j)
													.optString("fran_comm_per");
											ca.is_city_range_check_enableed = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"is_city_range_check_enableed");
											ca.cab_booking_time_app = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"cab_booking_time_app");

											ca.city_toll_enabled = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_toll_enabled");

											ca.biz_id = jsonArrayCA
													.optJSONObject(j)
													.optString("biz_id");
											ca.city_airport_range = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_range");

											citiesAvailable.add(ca);
										}

									}
								}

								cd1 = new ConnectionDetector(
										AllBookCabs.this);
								isInternetPresent1 = cd1
										.isConnectingToInternet();

								if (!isInternetPresent1) {
									alertInternet();
								} else {

									Log.d("AllBookCab", "TaxirideDetail exec");

									Intent intentride = new Intent(
											getApplicationContext(),
											TaxiRideDetails.class);
									intentride.putExtra("booking_req_id",
											mBookingRequestId); // tx_bk_request_id
									intentride.putExtra("poolid", mPoolId);
									intentride.putExtra("CreateRideKey",
											"CreateRideKey");
									intentride.putExtra("bookingDateTime",
											mDateTime);
									intentride.putExtra("cc_number", cc_number);
									intentride.putExtra("driver_info_time",
											driverInfoTime);
									intentride
											.putExtra("text_for_citis_available",
													textForCitiesAvailable);
									intentride.putExtra("cities_available",
											citiesAvailable);
									intentride.putExtra("booking_type",
											"bookcab_airport");
									intentride.putExtra("isToLocAirport",
											isToLocAirport);
									startActivity(intentride);
									Log.d("working", "intent" + intentride);
									finish();

								}

							} else {
								try {
									mBtm_Submit.setEnabled(true);
								} catch (Exception e) {
								}
								Log.d("ShowAlertDiaslog", "");
								showAlertDialog(message);
							}
							try {
								pDialog.dismiss();
							} catch (Exception e1) {
								e1.printStackTrace();
							}

						} catch (JSONException e) {
							try {
								mBtm_Submit.setEnabled(true);
							} catch (Exception e1) {
							}
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Log.d("mCities_available", String.valueOf(error));
					if (error != null && (error
							.toString()
							.equals("com.android.volley.TimeoutError") || error
							.toString().equals(
									"com.android.volley.ServerError")) || error
							.toString().contains(
									"com.android.volley.NoConnectionError")) {
						alertServer();

					}
					try {
						mBtm_Submit.setEnabled(true);
					} catch (Exception e) {
					}
					if (pDialog != null)
						pDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				String airportToll = "";
				if (mAirportToll.equals("0")) {
					airportToll = mToll_Parking;
				} else {
					airportToll = "0";
				}
				System.out.println("p2p flow in book cab" + mAirportToll
						+ airportToll);

				params.put("user_id", mUserId);
				params.put("user_type", "");
				params.put("from_location", mSource);
				params.put("from_lat", mFromLat + "");
				params.put("from_lon", mFromLon + "");
				params.put("to_location", mDestination);
				params.put("to_lat", mToLat + "");
				params.put("to_lon", mToLon + "");

				if (isDropDownUp) {
					params.put("booking_type", "cab_airport_to_city");
				} else {
					params.put("booking_type", "cab_airport_from_city");
				}

				Log.d("sendConsumer", "5661: " + mBookingType);
				params.put("selected_vehicle", mSelectedVehiles);
				params.put("cost", mFixedPrice);
				params.put("bata", mBata);
				params.put("permit", mPermit);
				params.put("discount", mDiscount);
				params.put("others", mOthers);
				params.put("extra_km", mExtra_KM);
				params.put("extra_km_distance", mExtra_KM_Distance);
				params.put("extra_hr_waiting", mWaitingCharge);
				params.put("is_cost_final", "");
				params.put("is_invoice_needed", "1");
				params.put("invoice_email_id", mEmail);
				params.put("invoice_person_name", mFirstName + " "
						+ mLastName);

				params.put("booking_from", "");
				params.put("booking_from_corporate", "");
				params.put("members", "");
				params.put("alt_number", "");
				params.put("payment_type", mPaymentMode);

				params.put("comments", "");
				params.put("booking_datetime", mDateTime);
				params.put("requested_from", "1");

				params.put("is_avoid_toll", mAirportToll
						);
				params.put("airport_toll", airportToll);
				params.put("booking_as", "2"
						);
				params.put("biz_city_id", mPickUpCityId);
				params.put("biz_city_unqename", mBizUnqeName);
				params.put("biz_commission_percentage", mBizCommPer);
				params.put("biz_partner_id", mBizPartnerId);
				params.put("cab_booking_time_laps", mBookingTime);
				params.put("overview_polyline", polylineString);
				params.put("parking", parking);
				params.put("distance", mDistaceString);
				params.put("toll_parking",String.valueOf(mOtherToll));
				params.put("toffer_ride_minimum_km",offeredMinKm);
				// apply the coupon or reward points to the fare
				if (mApplyCouponCode != null && (mApplyCouponCode
						.equals("16181") || mApplyCouponCode
						.equals("251"))) {
					try {
						if (mToll_Parking != null && !mToll_Parking.equals("")
								&& !mToll_Parking.equals("0")
								&& !mToll_Parking.equals("0.00")) {
							mToll_charges = RoundOf(
									Double.parseDouble(mToll_Parking), 0);
						} else {
							mToll_charges = 0;
						}

						// fare without tolls, parking fee and permit
						int balance = (int) (Integer.parseInt(mFinalCost)
								- mToll_charges - mOtherToll
								- (mCabPriceListBeans.getData().get(0)
										.getTxvt_parking_fee() != null ? Float.parseFloat(mCabPriceListBeans
										.getData().get(0).getTxvt_parking_fee())
										: 0)
								- Integer.parseInt((mCabPriceListBeans
								.getData().get(0)
								.getPermit())));
						int couponDis = Integer.parseInt(mCoupon_Discount);
						int couponMaxVal = Integer.parseInt(mCouponMaxValue);
						// coupon value type flow
						if (mCouponValueType != null
								&& mCouponValueType.equals("2")) {
							float couponDis1 = (((float) balance / 100) * couponDis);
							int coupDiscount = Math.round(couponDis1);
							if (coupDiscount <= couponMaxVal) {
								mCouponValue = String.valueOf(coupDiscount);
							} else {
								mCouponValue = String.valueOf(couponMaxVal);
							}

						} else {
							mCouponValue = mCoupon_Discount;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						String fixed_rate = String
								.valueOf(Integer.parseInt(mFinalCost)
										- Integer.parseInt(mCouponValue));
						float tax1 = (float) (Float.parseFloat(fixed_rate) * 0.05);
						int totalFare = Math.round(Integer
								.parseInt(mFinalCost)
								- Integer.parseInt(mCouponValue)
								+ tax1);

						params.put("final_cost", fixed_rate);
						params.put("tax", String.format("%.02f", tax1));
						params.put("final_cost_withtax", String.valueOf(totalFare));
					} catch (Exception e) {
						params.put("final_cost", mFinalCost);
						params.put("tax", mTax);
						params.put("final_cost_withtax", mFinalCost_WithTax);
						e.printStackTrace();
					}
					if (mApplyCouponCode.equals("251")) {
						params.put("reward_points", mCouponValue);
					} else {
						params.put("coupon_code", mCouponCode);
						params.put("coupon_discount", mCouponValue);
					}

					params.put("device_id", AndroidUniqueId);

				} else {
					params.put("final_cost", mFinalCost);
					params.put("tax", mTax);
					params.put("final_cost_withtax", mFinalCost_WithTax);

				}
				Log.d("booking params", "" + params);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY_2, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		postRequest.setTag(this);
		mQueue.add(postRequest);

	}

    public void CheckRewardsUses(final String url) {

        Log.d("bookingSteps", "step: CheckRewardsUses()");

        StringRequest carRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonobject = new JSONObject(String.valueOf(response));
                        mRewards_Code = jsonobject.getString("code");

                        // Code 251 carries the user's reward coin balance
                        if (mRewards_Code != null && mRewards_Code.equals("251")) {
                            JSONArray jArray = jsonobject.getJSONArray("data");
                            // Each array element overwrites the reward fields, so with several
                            // entries only the last one decides the final state.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject c = jArray.getJSONObject(i);

                                mReward_Percent = c.getString("reward_percent");
                                mTotal_Rewards = c.getString("available_points");

                                // Both the balance and the percent must be non-empty and not "0";
                                // otherwise the rewards option is hidden and the refer layout
                                // shown instead.
                                if (mTotal_Rewards != null && !mTotal_Rewards.equals("")
                                        && !mTotal_Rewards.equals("0") &&
                                        mReward_Percent != null && !mReward_Percent.equals("")
                                        && !mReward_Percent.equals("0")) {
                                    mRewards_Txt.setText("Use my RideCoins (\u20B9" + mTotal_Rewards + ")");
                                    mRewards_Txt2.setText("You can use only " + mReward_Percent + "% of booking amount");
                                    mRewards_Point_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.VISIBLE);
                                    all_refer_lyt.setVisibility(View.GONE);

                                    // The "usable" line follows the checkbox state each time the
                                    // reward balance is loaded; the first-load branch below forces
                                    // it visible regardless.
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setVisibility(View.VISIBLE);
                                    } else {
                                        mRewards_Usable.setVisibility(View.GONE);
                                    }

                                    try {
                                        // FirstTimeChecked makes the reward coins act as the
                                        // applied discount only on the first qualifying response,
                                        // so later refreshes keep whatever coupon state the user
                                        // has chosen since.
                                        if (!FirstTimeChecked) {
                                            FirstTimeChecked = true;

                                            // Reward coins reuse the coupon fields: the response
                                            // code stands in as the applied code, the reward
                                            // percent becomes the discount with value type "2",
                                            // and the available points become the cap.
                                            mApplyCouponCode = mRewards_Code;
                                            PriceAfterCoupon = "couponapplied";
                                            mCouponCode = "Ride Coins";
                                            mCouponValueType = "2";
                                            mCoupon_Discount = mReward_Percent;
                                            mCouponMaxValue = mTotal_Rewards;
                                            mRewards_Usable.setVisibility(View.VISIBLE);
                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                                            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            mCabPriceList.setHasFixedSize(true);
                                            mCabPriceList.setLayoutManager(mLayoutManager);

                                            // The list is rebuilt so the adapter reprices every
                                            // cab with the reward discount; getData() is
                                            // dereferenced before the null check on the list.
                                            if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {
                                                mEmpty_view.setVisibility(View.GONE);
                                                mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    all_refer_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.GONE);
                                }
                            }

                            // A default coupon is tried only when no reward balance is usable, so
                            // coins and the default coupon are never applied together from this
                            // path.
                            if (defCoupon != null) {
                                if (!defCoupon.isEmpty())
                                    if (mTotal_Rewards == null || mTotal_Rewards.isEmpty() || mTotal_Rewards.equalsIgnoreCase("0"))
                                        setDefaultCoupon(defCoupon);
                            }

                        } else {
                            if (defCoupon != null) {
                                if (!defCoupon.isEmpty())
                                    setDefaultCoupon(defCoupon);
                            }

                            all_refer_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.GONE);
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }


                },
                error -> {
                    try {
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                        } else {
                            // Reached only when the message is null, so the toast shows no text.
                            Toast.makeText(AllBookCabs.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                params.put("request_from", "1");
                params.put("user_id", mUserId);
                params.put("booking_type", mBookingType);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // A timeout of RETRY_POLICY with -1 retries and a backoff of 1.0.
        carRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // Tagging with the activity lets queued requests be cancelled together by tag.
        carRequest.setTag(this);
        mQueue.add(carRequest);

    }

    /**
     * isDefault marks a coupon applied automatically: its failure leaves the layouts alone and
     * shows no error toast to the user.
     */
    public void CheckCoupon(final String url, final boolean isDefault) {

        Log.d("bookingSteps", "step: CheckCoupon()");

        StringRequest carRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonobject = new JSONObject(String.valueOf(response));
                        mApplyCouponCode = jsonobject.getString("code");
                        String message = jsonobject.getString("message");
                        // Code 16181 means the coupon is valid; data then holds its value, value
                        // type and maximum.
                        if (mApplyCouponCode != null && mApplyCouponCode.equals("16181")) {
                            JSONArray jArray = jsonobject.getJSONArray("data");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject c = jArray.getJSONObject(i);

                                mCouponCode = c.getString("coupon_code");
                                mCoupon_Discount = c.getString("coupon_value");
                                mCouponValueType = c.getString("coupon_value_type");
                                mCouponMaxValue = c.getString("coupon_max_value");


                                if (mCoupon_Discount != null && !mCoupon_Discount.equals("")) {
                                    try {
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        mCabPriceList.setHasFixedSize(true);
                                        mCabPriceList.setLayoutManager(mLayoutManager);
                                        // Positions above 3 are restored after the layout manager
                                        // is replaced, so the user's selected vehicle stays in
                                        // view.
                                        if (mVehiclesPosition > 3)
                                            mCabPriceList.scrollToPosition(mVehiclesPosition);

                                        // PriceAfterCoupon is set before the adapter is created,
                                        // which is when prices are recomputed with the coupon.
                                        PriceAfterCoupon = "couponapplied";
                                        if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {

                                            mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    mDiscount_Lyt.setVisibility(View.GONE);
                                }

                                mcouponcode_lyt.setVisibility(View.GONE);
                                mCodeSuccessfulLyt.setVisibility(View.GONE);
                                mCodeFailLyt.setVisibility(View.GONE);
                                // The label reads from the input field, so for a default coupon it
                                // shows the value set by setDefaultCoupon.
                                mcoupon.setText(mcoupon_feed.getText().toString() + " Applied");
                                mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                                mSuccessCodeRetryImg.setVisibility(View.VISIBLE);

                            }
                        } else if (!isDefault) {
                            PriceAfterCoupon = "codefail";
                            mcouponcode_lyt.setVisibility(View.GONE);
                            mCodeSuccessfulLyt.setVisibility(View.GONE);
                            mDiscount_Lyt.setVisibility(View.GONE);
                            mCodeFailLyt.setVisibility(View.GONE);
                            showToastErrorMessage(mcoupon_feed.getText().toString() + " " + message, 0);
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    // The progress dialog is dismissed after either outcome of the response, but
                    // the error listener never dismisses it.
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                },
                error -> {
                    try {
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                        } else {
                            if (!isDefault)
                                Toast.makeText(AllBookCabs.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                try {
                    // If reading ANDROID_ID throws, the value from an earlier call, or null, is
                    // sent as device_id.
                    AndroidUniqueId = Settings.Secure.getString(AllBookCabs.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("request_from", "1");

                params.put("booking_type", mBookingType);

                params.put("coupon_biz_city_ids", mPickUpCityId);
                params.put("coupon_code", mcoupon_feed.getText().toString());

                params.put("user_id", mUserId);
                params.put("device_id", AndroidUniqueId);
                // to_airport is the inverse of isFromLocAirport: "1" when the trip goes to an
                // airport.
                params.put("to_airport", isFromLocAirport ? "0" : "1");

                Log.d("checkparams", "working" + params);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        carRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        carRequest.setTag(this);
        mQueue.add(carRequest);

    }

    /**
     * Putting the coupon in the input field first matters, because CheckCoupon reads the code from
     * that field when building its parameters.
     */
    public void setDefaultCoupon(String coupon) {
        Log.d("setDefaultCoupon", "Coupon: " + coupon);
        mcoupon_feed.setText(coupon);
        CheckCoupon(UrlCheckCoupon, true);
    }

    @Override
    public void showAlertDialog(String text) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);

            TextView text_update = dialog.findViewById(R.id.text);
            TextView text2_updated = dialog.findViewById(R.id.text2);
            TextView text_later = dialog.findViewById(R.id.mLater);
            TextView text_yes = dialog.findViewById(R.id.mYes);

            FrameLayout Tablelayout1 = dialog.findViewById(R.id.tableLayout1);
            FrameLayout Tablelayout2 = dialog.findViewById(R.id.tableLayout2);

            if (text != null && !text.equals("")) {
                // This exact server message is swapped for a formatted version; below API 24 the
                // text view is left empty for it.
                if (text.equalsIgnoreCase("You already have a confirmed booking at the same time. Please check my rides > upcoming for existing bookings.")) {
                    Log.d("formatedtext exec", "");
                    String formatedtext = "You already have a confirmed booking at the same time.<br><br>Please check <b>MyRides</b> > <b>Upcoming</b> for existing bookings.";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        text2_updated.setText(Html.fromHtml(formatedtext, 0));
                } else {
                    text2_updated.setText(text);
                }

            } else {
                text2_updated.setText("Something went wrong.");
            }
            // Only the "OK" button is shown; the second button and its layout are hidden.
            text_yes.setText("Create");
            text_yes.setVisibility(View.GONE);
            Tablelayout2.setVisibility(View.GONE);
            text_later.setText("OK");

            Tablelayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            Tablelayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_taxi_details, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        MenuItem item1 = menu.findItem(R.id.mCall);

        item1.setVisible(false);
        item.setVisible(false);

        try {
            // The rides database controller is created only when a connection is present.
            cd1 = new ConnectionDetector(getApplicationContext());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (isInternetPresent1)
                ridecontroller = new RidesSQLController(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public void getAllAirports() {
        Log.d("cityresponse", UrlStatus);

        final APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<AllAirportBean> call = apiInterface.getAllAirports();
        call.enqueue(new Callback<AllAirportBean>() {
            @Override
            public void onResponse(Call<AllAirportBean> call, retrofit2.Response<AllAirportBean> response) {
                Log.d("", "airport list : " + response);
                // A failed HTTP response has a null body, which throws here; the failure callback
                // does nothing.
                ArrayList<AllAirportDatum> datum = response.body().getData();

                for (int i = 0; i < datum.size(); i++) {
                    AllAirportDatum data = datum.get(i);

                    // Names containing "drop" are drop-only and names containing "pickup" are
                    // pickup-only, checked in that order; any other airport goes into both lists.
                    // pickupCities and dropupCities must be created before this runs.
                    if (data.getName().toLowerCase().contains("drop"))
                        dropupCities.add(data);
                    else if (data.getName().toLowerCase().contains("pickup"))
                        pickupCities.add(data);
                    else {
                        pickupCities.add(data);
                        dropupCities.add(data);
                    }
                }
                // The label names are swapped relative to the values logged.
                Log.d("", "drop size : " + pickupCities.size() + "pick size : " + dropupCities.size());
            }

            @Override
            public void onFailure(Call<AllAirportBean> call, Throwable t) {


            }
        });
    }

    private void updateNotificationsBadge(int count) {
        // invalidateOptionsMenu makes the menu be rebuilt so the badge count is redrawn.
        notificationcount = count;
        invalidateOptionsMenu();
    }

    /**
     * Returns the "data" field of the last array element, with blank or "null" turned into "0"; on
     * an empty array or a parse error it returns "0".
     */
    private String JsonDataStringDecode(String msg) {

        String TwoGig_Pos = "0";
        String LatLng, DataResponce;

        try {
            json = new JSONObject(msg);
            jArray = json.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject c = jArray.getJSONObject(i);
                LatLng = c.getString("data");


                if (LatLng.trim().equals("") || LatLng.trim().equals("null"))
                    LatLng = "0";

                DataResponce = LatLng;
                TwoGig_Pos = DataResponce;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TwoGig_Pos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.mCall:
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // The action_notification case returns true directly, while mCall breaks and
                    // falls through to the superclass call.
                    callIntent.setData(Uri.parse("tel:" + "08000000000"));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_notification:
                cd1 = new ConnectionDetector(AllBookCabs.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    Intent mNotification = new Intent(AllBookCabs.this, Notifications.class);
                    startActivity(mNotification);
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    public class getNotificationInfo extends AsyncTask<String, String, String> {

        private String mJsonData;
        private String mSubType = "notification";
        private String mMyRides = "ixraren";
        private String mData1;
        private String line;

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the endpoint and params[2] is read as well, so callers must pass at
            // least three arguments or this throws before the request starts.
            String url1 = params[0];
            String id = params[2];
            BufferedReader reader = null;
            try {
                CHttpHandler httpHandler = new CHttpHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                // Only the current user id is posted; params beyond the URL do not change the
                // request body.
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                HttpResponse httpresponse = httpHandler.POST(url1, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String IO_LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    // Each line gets the platform separator appended, so the stored text ends with
                    // one extra separator after the last line.
                    stringBuffer.append(line + IO_LINE_SEPARATOR);
                }
                reader.close();
                mJsonData = stringBuffer.toString();
            } catch (Exception | Error f) {
                // request failed; whatever was read before stays in mJsonData
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the request failed before any body was read, so nothing is
            // stored and the badge falls back to whatever was saved on an earlier run.
            if (null != result) {
                ridecontroller.insertRide(mUserId, mMyRides, mSubType, result);
            }

            TextView emptyElement = ((TextView) findViewById(android.R.id.empty));
            // The stored entry is read back rather than using the result directly, so the badge
            // also reflects data saved earlier when this request returned nothing.
            mMyRides = ridecontroller.getAllData(mUserId, "ixraren", "notification");
            if (mMyRides != null) {
                if (mMyRides.length() > 25) {
                    // string decoded variable assigning here
                    try {
                        mData1 = JsonDataStringDecode(mMyRides);
                        // The decoded text must be a plain integer; anything else throws here, is
                        // caught below, and the badge is not updated.
                        notificationcount = Integer.parseInt(mData1);
                        updateNotificationsBadge(notificationcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }



        }
    }

    /**
     * Splits a minute count into an advance-booking hint and puts it in the text view that matches
     * the booking type. For example "45" gives "45 mins", "120" gives "2 hrs", "61" gives "1 hr 1
     * mins" and "150" gives "2 hrs 30 mins". Null or empty input leaves both views untouched;
     * non-numeric input throws NumberFormatException to the caller.
     */
    public void getTimeFormat(String mFare_Time) {
        if (mFare_Time != null) {
            if (!mFare_Time.isEmpty()) {
                int actualtime;
                String time;
                Log.d("5687", mFare_Time);
                actualtime = Integer.parseInt(mFare_Time);

                if (actualtime < 60) {
                    time = "Get a guaranteed cab by scheduling " + actualtime + " mins in advance.";

                    // Point-to-point and airport bookings use mcontact_text; every other booking
                    // type, including the empty default, uses mcontact_text_Airport. Every branch
                    // below keeps this same split.
                    if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                        mcontact_text_Airport.setText(time);
                    } else {
                        mcontact_text.setText(time);
                    }

                }else if (actualtime >= 60) {
                    // A zero remainder means a whole number of hours, so the minutes part is left
                    // out of the message.
                    int result= actualtime % 60;
                    if (result == 0){
                        result = actualtime / 60;
                        // Exactly one hour takes the singular "hr"; two or more take "hrs".
                        if (result == 1){
                            time = "Get a guaranteed cab by scheduling "+result+" hr in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }else {
                            time = "Get a guaranteed cab by scheduling "+result+" hrs in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }

                    }else{
                        result = actualtime / 60;
                        if (result == 1){
                            time = "Get a guaranteed cab by scheduling "+result+" hr "+ actualtime % 60+" mins in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }else{
                            time = "Get a guaranteed cab by scheduling "+result+" hrs "+ actualtime % 60+" mins in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }

                    }

                }
            }
        }
    }


    public int convertTimeToMinutes(String timeStr) {
        // the input is ignored; a fixed value is returned
        return 32;
    }

    private void OnLocationChange() {

    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    private void checkLocationStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Permission is checked before the providers, so a missing permission shows its own
        // warning even when GPS is off as well.
        if (!checkLocationPermission()) {
            Log.d("checklocstatus", "elseif exec");
            gps_warningtxt.setText("Location permission is denied. Enable it to get accurate location.");
            mgps_on_btn.setText("Enable");
            gps_warning_lyt.setVisibility(View.VISIBLE);
        } else if (!gpsEnabled && !networkEnabled) {
            gps_warningtxt.setText(getString(R.string.GPS_OFF_warning));
            mgps_on_btn.setText("Turn ON");
            gps_warning_lyt.setVisibility(View.VISIBLE);
        } else {
            gps_warning_lyt.setVisibility(View.GONE);
        }
    }


    /**
     * Asks Play services whether the device settings meet a high-accuracy, 10-second request, and
     * if not, shows the system dialog that lets the user change them.
     */
    private void promptEnableLocation() {
        LocationRequest locationRequest;
        // The builder form is used on Android 12 and later; older versions keep the create-and-set
        // form with the same priority and interval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationRequest = new LocationRequest.Builder(10000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build();
        } else {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000);
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // On success the warning banner is refreshed, because settings may now allow location.
        task.addOnSuccessListener(this, response -> checkLocationStatus());
        task.addOnFailureListener(this, e -> {
            // Only resolvable failures can show the settings dialog; any other failure is ignored
            // and the banner stays as it is.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(AllBookCabs.this, REQUEST_CHECK_SETTINGS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestLocationPermission() {

        // Request code 102 must match the check in onRequestPermissionsResult, or the result is
        // not handled.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            Log.d("onrequestlocpermission", "permission: " + Arrays.toString(grantResults));
            // An empty grant array happens when the request is interrupted, and it counts as a
            // denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationStatus();
            } else {
                gps_warningtxt.setText("Location permission is denied. Enable it to get accurate location.");
                gps_warning_lyt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Geocodes a typed address and moves the map to it. The answer is written to the pickup or
     * drop coordinates depending on which field is active.
     */
    private void moveLocPickerToInputAddress(String address) {
        try {
            String apiKey = RAPreferenceManager.getString("consumer_id", getApplicationContext());
            RequestQueue requestQueue = Volley.newRequestQueue(AllBookCabs.this);

            // The address is URL-encoded as UTF-8 so spaces and symbols do not break the query
            // string.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?address="
                    + URLEncoder.encode(address, "UTF-8") +
                    "&key=" + apiKey;

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        try {
                            JSONArray results = response.getJSONArray("results");
                            LatLng bestLatLng = null;

                            // The first precise result wins, even if a less precise result comes
                            // earlier in the list.
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject result = results.getJSONObject(i);
                                JSONObject geometry = result.getJSONObject("geometry");
                                String locationType = geometry.getString("location_type");
                                JSONArray types = result.getJSONArray("types");

                                if (isPrecise(locationType, types)) {
                                    JSONObject loc = geometry.getJSONObject("location");
                                    bestLatLng = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
                                    break;
                                }
                            }

                            // With no precise match, the first result is used as a fallback; a
                            // toast is shown only when the results list is empty.
                            if (bestLatLng == null && results.length() > 0) {
                                JSONObject loc = results.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                                bestLatLng = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
                            }

                            if (bestLatLng != null) {
                                // isDropDownUp chooses the target: false updates the pickup
                                // coordinates, true updates the drop coordinates.
                                if (!isDropDownUp) {
                                    mFromLat = bestLatLng.latitude;
                                    mFromLon = bestLatLng.longitude;
                                } else {
                                    mToLat = bestLatLng.latitude;
                                    mToLon = bestLatLng.longitude;
                                }
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bestLatLng, 17));
                            } else {
                                Toast.makeText(this, "No precise location found.", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                    });

            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result counts as precise when its location type is ROOFTOP or its types include premise or
     * street_address, compared without regard to case.
     */
    private boolean isPrecise(String locationType, JSONArray types) throws JSONException {
        if ("ROOFTOP".equalsIgnoreCase(locationType)) {
            return true;
        }
        for (int i = 0; i < types.length(); i++) {
            String type = types.getString(i);
            if ("premise".equalsIgnoreCase(type) || "street_address".equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    private void checkLocationPermissionAndMoveCamera() {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // This is called only after the permission check above passes, since enabling the
            // my-location layer without it throws SecurityException.
            googleMap.setMyLocationEnabled(true);
            buildGoogleApiClient2();
            googleApiClient.connect();
            moveCameraToCurrentLocation();
        } else {
            // The camera moves to a default spot before the permission prompt, so the map is not
            // left blank while the user decides.
            moveCameraToDefaultLocation();
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    102);
        }
    }

    private void moveCameraToCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            buildGoogleApiClient2();
            googleApiClient.connect();
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        // getLastLocation can succeed with null, for example when no fix is
                        // cached; the default location is used in that case.
                        if (location != null) {
                            onLocationChanged(location);
                        } else {
                            moveCameraToDefaultLocation();
                        }
                    });
        }
    }

    private void moveCameraToDefaultLocation() {
        try {
            // When no home location is saved, or the user is editing, and no city is known either,
            // the method returns early and does not fill the source fields.
            if (mHomeLocation == null || mHomeLocation.equals("") || mEditLocation) {
                if (cityLoc == null || cityLoc.equalsIgnoreCase("")) {
                    // While editing, the camera and the Continue button are left as they are.
                    if (!mEditLocation) {
                        LatLng latLng = new LatLng(12.9715987, 77.5945627);
                        Log.d("", "latLng : else hard coded");
                        CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                        googleMap.moveCamera(cameraUpdates);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            // A latitude of "0.0", empty or null counts as unset and falls back to the fixed
            // coordinates.
            if (mHome_Lat == null || mHome_Lat.equals("0.0") || mHome_Lat.equals("")) {
                LatLng latLng = new LatLng(12.9715987, 77.5945627);
                Log.d("", "latLng : hard coded");
                CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                googleMap.moveCamera(cameraUpdates);
            } else {
                LatLng latLng = new LatLng(Double.parseDouble(mHome_Lat), Double.parseDouble(mHome_Lng));
                Log.d("", "latLng : not hard coded");
                CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                googleMap.moveCamera(cameraUpdates);
            }
            System.out.println("5555555" + mHomeLocation);
            Log.d("srcloc", "3313");
            msrc_loc.setText(mHomeLocation);
            msrc_loc2.setText(mSource = mHomeLocation);
            // If mHome_Lat is empty this parse throws; the catch below stops the method after the
            // camera has already moved, so the source coordinates keep their earlier values.
            mFromLat = Double.parseDouble(mHome_Lat);
            mFromLon = Double.parseDouble(mHome_Lng);
            mBtm_Continue.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class CabPriceList_ViewHolder extends RecyclerView.ViewHolder {

        final TextView mVeh_Model,mFuelText;
        final TextView mVeh_Fare;
        final ImageView mVeh_Img;
        final ImageView mVeh_Fare_Info;
        RelativeLayout mPrice_Detail_lyt;
        public RelativeLayout mVeh_detail_Layout;
        private final RelativeLayout mPriceInfo;

        CabPriceList_ViewHolder(View view) {
            super(view);
            mVeh_detail_Layout = view.findViewById(R.id.mVeh_detail_Layout);
            mVeh_Model = view.findViewById(R.id.veh_txt);
            mFuelText = view.findViewById(R.id.fuel_txt);
            mVeh_Fare = view.findViewById(R.id.veh_fare);
            mVeh_Fare_Info = view.findViewById(R.id.price_info);
            mVeh_Img = view.findViewById(R.id.veh_img);
            mPriceInfo = view.findViewById(R.id.mPriceInfo);

            mPrice_Detail_lyt = view.findViewById(R.id.price_detail_lyt);

        }

    }

    private class CabPriceList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;

        CabPriceList_ViewAdapter(ArrayList<CabPriceListDatum> data, Context context) {
            // The adapter writes the list into the activity's mData field, so the activity and the
            // adapter share one list reference.
            mData = data;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view holder is built only when the adapter's context is this activity; in any
            // other case onCreateViewHolder returns null.
            if (context instanceof AllBookCabs) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookcab_vehicle_list_item, parent, false);
                return new CabPriceList_ViewHolder(view);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // mData must be set before the adapter is attached, or this call throws.
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof CabPriceList_ViewHolder) {
                final CabPriceList_ViewHolder CabPriceListHolder = (CabPriceList_ViewHolder) holder;
                final String mVehModel = mData.get(position).getTxvtModel();
                final String mFuelType = mData.get(position).getTxvtFuelType();
                Log.d("mData", "mData: " + mData.get(position).getTxvtModel());
                // The info icon is hidden first, so a recycled holder does not keep an old
                // selection. Only the selected branches show it again.
                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.GONE);
                // The key is model plus fuel type. Rows with the same model and fuel share one
                // key, so the view bound last replaces the earlier one.
                PriceInfo.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Fare_Info);
                ChangeVehicle.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Img);
                FareColor.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Fare);


                try {

                    // Strips "AC" and "Non" for the row label. Example: "Non AC Mini" becomes "
                    // Mini", and the spaces are kept.
                    CabPriceListHolder.mVeh_Model.setText(mVehModel.replace("AC", "").replace("Non", ""));

                    CabPriceListHolder.mFuelText.setText(mFuelType);

                    if (mData.get(position).getOther_toll() != null && !mData.get(position).getOther_toll().isEmpty()) {
                        // mOtherToll is one field shared by all rows and is overwritten on every
                        // bind. The click handlers read the value from whichever row was bound
                        // last.
                        mOtherToll = Integer.parseInt(mData.get(position).getOther_toll());
                    } else {
                        mOtherToll = 0;
                    }
                    // The fare is recomputed on the device only while a coupon is applied.
                    // Otherwise the server's total with tax is shown.
                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) { // if applying coupon and amount after coupon applied is set up into textview

                        try {
                            final String mToll_Price;
                            // When an airport toll is set, the per-vehicle toll counts as 0 in
                            // every price here.
                            if (mAirportToll.equals("0"))
                                mToll_Price = mData.get(position).getTxvtTollPrice();
                            else
                                mToll_Price = "0";

                            // Empty, "0" and "0.00" all mean no toll. Any other value is rounded
                            // to a whole number.
                            if (mToll_Price != null && !mToll_Price.equals("") && !mToll_Price.equals("0") && !mToll_Price.equals("0.00")) {
                                mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Price), 0);
                            } else
                                mToll_charges = 0;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            float mTxvt_parking_fees;
                            int mPermit_price;

                            // Price without toll charges
                            int  mPrice = Integer.parseInt(mData.get(position).getEstimated_price()) - mToll_charges - mOtherToll;

                            if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().isEmpty()) {
                                mTxvt_parking_fees = Float.parseFloat(mData.get(position).getTxvt_parking_fee());

                            } else {

                                mTxvt_parking_fees = 0;
                            }
                            if(!mData.get(position).getPermit().isEmpty())

                                mPermit_price = Integer.parseInt(mData.get(position).getPermit());
                            else

                                mPermit_price = 0;
                            // The percentage base also leaves out parking and permit. Example:
                            // 1200 - 150 parking - 50 permit = 1000.
                            int temp_mPrice = (int) (mPrice - mTxvt_parking_fees - mPermit_price);

                            Log.d("mprice", position + " : " + mPrice + " : " + mTxvt_parking_fees + " " + mPermit_price + " totoalOrignalPrice: " + temp_mPrice);
                            // Integer.parseInt throws when a coupon field is null or not a whole
                            // number. The catch below then skips the rest, and no fare text is
                            // written for this row.
                            int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                            int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                            // if promo code type is 2(percentage) otherwise amount
                            if (mCouponValueType != null && mCouponValueType.equals("2")) {

                                // Percentage coupon: the discount is taken from the price without
                                // tolls, parking and permit, then capped at the coupon's maximum.
                                // Example: temp_mPrice 1000 at 10% gives 100; with a maximum of 80
                                // it becomes 80.
                                int temp_mCouponValue = Math.round((temp_mPrice / 100f) * mCoupon_Discount_int);
                                if (temp_mCouponValue <= mCouponMaxValue_int)
                                    temp_mCouponValue = temp_mCouponValue;
                                else
                                    temp_mCouponValue = mCouponMaxValue_int;

                                mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                Log.d("mCouponValue3", "mCouponValue" + mCouponValue);

                                mPrice = mPrice - temp_mCouponValue;
                                // This 5% value is overwritten three lines below, so only
                                // reducedPriceAfterTax decides the tax shown.
                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;
                                String mReducedPrice = String.valueOf(mPrice + mToll_charges);
                                // Tax is 5% of the discounted price plus the per-vehicle toll.
                                // Example: mPrice 900 after discount, toll 50 gives 950 * 0.05 =
                                // 47.5, and the fare shows round(47.5 + 900 + 50 + other toll).
                                reducedPriceAfterTax = (float) (Float.parseFloat(mReducedPrice) * 0.05);
                                mTaxCalculation = reducedPriceAfterTax;

                                CabPriceListHolder.mVeh_Fare.setText("\u20b9" + Math.round(mTaxCalculation + mPrice + mToll_charges + mOtherToll));
                                Log.d("checkCar", "fare0" + Math.round(mPrice + mTaxCalculation + mToll_charges));


                            } else {
                                // Flat-amount coupon: the whole discount value comes off the price
                                // with no cap, and tax is 5% of the reduced price without parking.
                                mCouponValue = mCoupon_Discount;
                                mPrice = mPrice - mCoupon_Discount_int;

                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;
                                CabPriceListHolder.mVeh_Fare.setText("\u20b9" + Math.round(mTaxCalculation + mPrice + mToll_charges + mOtherToll));
                                Log.d("checkCar", "fare1" + Math.round(mPrice + mTaxCalculation + mToll_charges));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Set value for each vehicle type
                        CabPriceListHolder.mVeh_Fare.setText("\u20b9" + mData.get(position).getEstimated_price_with_tax());
                        Log.d("checkCar", "fare2" + mData.get(position).getEstimated_price_with_tax());
                    }

                    // Any bound row hides the list's loading bar.
                    mProgress_Vehicle.setVisibility(View.GONE);

                    Log.d("mCities_available", "fare2" + mData.get(position).getTxvtFixedPrice());
                    if (mSelectedVehilesForDiscount != null) {
                        if (mData.get(position).getTxvtModel() != null) {

                            // A row shows as selected only when its model matches the remembered
                            // model exactly, ignoring case. The "Mini"/"Sedan"/... check only
                            // picks the image.
                            if (mData.get(position).getTxvtModel().contains("Mini") && mSelectedVehilesForDiscount.contains("Mini") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    // Copies this row's fare parts into the fields that booking
                                    // and the price screen read. Every selected branch below
                                    // repeats the same copy.
                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    // Setting up data into on select vehicle type variables
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    // A tax with a decimal point is shown with two decimals, for
                                    // example "12.5" becomes "12.50". A whole number such as "12"
                                    // is left as it is. The format uses the default locale.
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue2", "mCouponValue" + mCouponValue);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("Sedan") && mSelectedVehilesForDiscount.contains("Sedan") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount) && mData.get(position).getTxvtId().equalsIgnoreCase(mSelectedVehiles)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                Log.d("checkCar", "4468" + mData.get(position).getTxvtModel());
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue1", "mCouponValue" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("SUV") && mSelectedVehilesForDiscount.contains("SUV") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue", "mCouponValue" + mCouponValue);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if ((mData.get(position).getTxvtModel().toLowerCase().contains("innova")) && (mSelectedVehilesForDiscount.toLowerCase().contains("innova")) && (mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount))) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue", "mCouponValue" + mCouponValue);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("TT") && mSelectedVehilesForDiscount.contains("TT") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_tt);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("bus") && mSelectedVehilesForDiscount.contains("bus")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_bus);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (mData.get(position).getTxvtModel().contains("Mini")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan")) {
                                    Log.d("mData", "4587: mData.get(position).getTxvtModel()");
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                                } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                                } else if (mData.get(position).getTxvtModel().contains("TT")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                                } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                                }
                                else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                                }
                                else {
                                    // Set vehicle image
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                }
                            }
                        }

                    } else {
                        // The literal text "null" from the server is treated like a missing model.
                        if (mData.get(position).getTxvtModel() != null && !mData.get(position).getTxvtModel().equalsIgnoreCase("null")) {

                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                Log.d("gettxvtmodel", "model" + mData.get(position).getTxvtModel());
                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position != lastSelectedCab - 1) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);

                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position == lastSelectedCab - 1) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected

                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                            }
                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                            {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                            }
                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                            } else if (mData.get(position).getTxvtModel().contains("Sedan Prime")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                            } else {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                            }
                        }
                        if ((mSelectedVehiles == null || mSelectedVehiles.isEmpty()) && (position - 1 == mData.size())) {
                            CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                            Log.d("checkCar", "model" + mData.get(position).getTxvtModel());
                            CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected
                            CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                            try {
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mTax = mData.get(position).getTax();
                                if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                    mTax = String.format("%.02f", Double.parseDouble(mTax));
                                }
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                if (mRewards_Check.isChecked())
                                    mRewards_Usable.setText("\u20b9" + mCouponValue);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }


                    // Click listener for price detail_lyt textview clicked

                    CabPriceListHolder.mPrice_Detail_lyt.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View view) {
                            // Only the row whose info icon is visible, that is the selected row,
                            // opens the price breakdown.
                            if (CabPriceListHolder.mVeh_Fare_Info.getVisibility() == View.VISIBLE) {
                                mprice_estimation_new_lyt.setVisibility(View.VISIBLE);
                                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));
                                misc_stuff.setVisibility(View.GONE);
                                misc_stuff.setVisibility(View.GONE);

                                try {

                                    // A single space from the server means no distance.
                                    if (mData.get(position).getTxvtActualDistance() != null && !mData.get(position).getTxvtActualDistance().equals(" "))
                                        mDistasper_number.setText(mData.get(position).getTxvtActualDistance() + " KM");
                                    else
                                        mDistasper_number.setText("Not available");

                                    if (mOtherToll > 0) {
                                        mother_toll_lyt.setVisibility(View.VISIBLE);
                                        mOtherTollCost.setText("\u20b9" + mOtherToll);
                                    } else {
                                        mother_toll_lyt.setVisibility(View.GONE);
                                    }
                                    // The per-KM rate shown here and in the extra-KM line is the
                                    // base price, not the bata price.
                                    String mBata_Price = mData.get(position).getTxvtBasePrice();

                                    if (mBata_Price != null && mBata_Price.contains(".") && !mBata_Price.equals("")) {
                                        mBata_Price = String.format("%.02f", Double.parseDouble(mBata_Price));
                                    }
                                    String mFixed_Price = mData.get(position).getTxvtFixedPrice();


                                    if (mFixed_Price != null && mFixed_Price.contains(".") && !mFixed_Price.equals("")) {
                                        mFixed_Price = String.format("%.02f", Double.parseDouble(mFixed_Price));
                                    }
                                    mTax = mData.get(position).getTax();

                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }

                                    mPriceupto.setText("Price upto " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                    mPriceupto_cost.setText("\u20b9" + mFixed_Price);

                                    mPriceafter.setText("Price after " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                    mPriceafter_number.setText("\u20b9" + mBata_Price + " per KM");


                                    // If waiting charges are "0" hide the night charges view, show it otherwise
                                    int actual_mNightCharges = MethodUtility.RoundOf(Double.parseDouble(mData.get(position).getTxvtWaitingPrice()), 0);
                                    if (actual_mNightCharges > 0) {
                                        mDiscountoff_cost.setText("\u20b9" + actual_mNightCharges);
                                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                                    } else {
                                        mLayout_nightcharges.setVisibility(View.GONE);
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();


                                    try {
                                        String extraKm = mData.get(position).getTxvtExtraKm();
                                        // A null or "0" extra distance hides the extra-KM row. An
                                        // empty extra price hides it as well.
                                        if ((extraKm == null) || (extraKm.equalsIgnoreCase("0"))) {
                                            mPriceInfo13.setVisibility(View.GONE);

                                        } else {
                                            mPriceInfo13.setVisibility(View.VISIBLE);
                                            mExtra_km.setText("(" + extraKm + " KM  X  \u20b9 " + mBata_Price + ")");

                                            if (mData.get(position).getTxvtExtraPrice() != null && !mData.get(position).getTxvtExtraPrice().equals("")) {
                                                mExtra_km_cost.setText("\u20b9" + String.format("%.02f", Double.parseDouble(mData.get(position).getTxvtExtraPrice())));
                                                mPriceInfo13.setVisibility(View.VISIBLE);
                                            } else {
                                                mPriceInfo13.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0")) {
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                        Log.d("mToll_Parking", "mToll_Parking" + mToll_Parking);
                                    }
                                    // For "cab_p2p" bookings the toll row is hidden.
                                    if (mBookingType.equals("cab_p2p")) {
                                        mPriceInfo15.setVisibility(View.GONE);
                                    } else {
                                        mPriceInfo15.setVisibility(View.VISIBLE);
                                        mAirportToll_charges_txt.setText("\u20b9" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));

                                    }


                                    // Airport charges
                                    mAirportToll_charges_txt.setText("\u20b9" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));
                                    if(mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().equals("") && !mData.get(position).getTxvt_parking_fee().equals("0") && !mData.get(position).getTxvt_parking_fee().equals("0.00")){
                                        layout_parkingcharges.setVisibility(View.VISIBLE);
                                        mparking_cost.setText("\u20b9" + mData.get(position).getTxvt_parking_fee());
                                    }else{
                                        layout_parkingcharges.setVisibility(View.GONE);
                                    }

                                    int temp_mPermit_price = 0;
                                    if(mData.get(position).getPermit() != null && !mData.get(position).getPermit().equals("") && !mData.get(position).getPermit().equals("0") && !mData.get(position).getPermit().equals("0.00")){
                                        layout_permitcharges.setVisibility(View.VISIBLE);
                                        mpermit_cost.setText("\u20b9" + mData.get(position).getPermit());
                                         // The permit is rounded to whole rupees before it is
                                         // subtracted. Example: "49.6" becomes 50.
                                         temp_mPermit_price = Math.round(Float.parseFloat(mData.get(position).getPermit()));
                                         mPermit = mData.get(position).getPermit();
                                    }else{

                                        layout_permitcharges.setVisibility(View.GONE);
                                    }


                                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);
                                        // Discount

                                        // Try catch to handle exception if something unusual happen
                                        try {
                                            if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                                mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                            else
                                                mToll_charges = 0;



                                            // Same breakdown as the row fare: take the tolls out
                                            // of the estimated price, then parking and permit, to
                                            // get the percentage base.
                                            int  mPrice = Integer.parseInt(mFinalCost)-mToll_charges - mOtherToll;
                                            float mTxvt_parking_fees;
                                            if (mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() != null) {
                                                mTxvt_parking_fees= Float.parseFloat(mCabPriceListBeans.getData().get(0).getTxvt_parking_fee());

                                            } else {
                                                mTxvt_parking_fees = 0;
                                            }
                                            mPrice =(int)  (mPrice - mTxvt_parking_fees - temp_mPermit_price);

                                            int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                            int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);

                                            if (mCouponValueType != null && mCouponValueType.equals("2")) {

                                                int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                                if (temp_mCouponValue <= mCouponMaxValue_int)
                                                    temp_mCouponValue = temp_mCouponValue;
                                                else
                                                    temp_mCouponValue = mCouponMaxValue_int;

                                                // The discount is taken from the full estimated
                                                // price again. Parking and permit stay in the price
                                                // that is shown, and were only left out of the base.
                                                mPrice =  Integer.parseInt(mFinalCost) - temp_mCouponValue - mToll_charges - mOtherToll;


                                                // Example: estimated 1200, toll 50, other toll 30,
                                                // discount 100 gives mPrice 1020 and a shown price
                                                // of 1100.
                                                String mReducedTotalPrice = String.valueOf(mToll_charges + mPrice + mOtherToll);

                                                mCouponValue = String.valueOf(Math.round(temp_mCouponValue));

                                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;

                                                reducedPriceAfterTax = (float) (Float.parseFloat(mReducedTotalPrice) * 0.05);
                                                mTaxCalculation = reducedPriceAfterTax;


                                                mEstiprice_price.setText("\u20b9" + mReducedTotalPrice);
                                                // Total = shown price + 5% tax. Example: 1100 + 55 =
                                                // 1155.
                                                mEstiprice_cost.setText("\u20b9" + Math.round(Float.parseFloat(mReducedTotalPrice) + reducedPriceAfterTax )); // Total price to display
                                                mEstiprice_tax.setText("\u20b9" + String.format("%.02f", reducedPriceAfterTax)); // Tax calculation
                                                mDiscount_txt.setText("Discount" + " (" + mCouponCode + ")");

                                                mDiscount_Value.setText("\u20b9" + mCouponValue);
                                                mDiscount_Lyt.setVisibility(View.VISIBLE);

                                            }
                                            else {

                                                // Flat coupon: the fixed amount comes off the
                                                // estimated price, again with no cap.
                                                mPrice = Integer.parseInt(mFinalCost) - mCoupon_Discount_int - mToll_charges - mOtherToll;

                                                String mReducedTotalPrice = String.valueOf(mToll_charges + mPrice);

                                                mCouponValue = mCoupon_Discount;

                                                mTaxCalculation = (mPrice - mTxvt_parking_fees + mOtherToll) / 100 * 5;


                                                mEstiprice_price.setText("\u20b9" + mReducedTotalPrice);
                                                mEstiprice_cost.setText("\u20b9" + Math.round(mPrice + mTaxCalculation + mToll_charges + mOtherToll)); // Total price to display

                                                mEstiprice_tax.setText("\u20b9" + String.format("%.02f", mTaxCalculation)); // Tax calculation
                                                mDiscount_txt.setText("Discount" + " (" + mCouponCode + ")");
                                                mDiscount_Value.setText("\u20b9" + mCouponValue);
                                                mDiscount_Lyt.setVisibility(View.VISIBLE);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Log.d("ReducedPrice", "3: reducedPrice2");

                                        mDiscount_Lyt.setVisibility(View.GONE);

                                        // Without a coupon the server's own price, tax and total
                                        // are shown unchanged.
                                        mEstiprice_price.setText("\u20b9" + mFinalCost);
                                        mEstiprice_tax.setText("\u20b9" + mTax);
                                        mEstiprice_cost.setText("\u20b9" + mFinalCost_WithTax);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Log view
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_price_estimation), mUserId);

                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();

                            }
                        }
                    });

                    CabPriceListHolder.mVeh_Img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Tapping the vehicle image makes this row the selection.
                            // mSelectedVehilesForDiscount is what later binds compare against to
                            // redraw it as selected.
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            try {
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Coupon value for the selected vehicle
                            try {
                                if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    else
                                        mToll_charges = 0;
                                    float mTxvt_parking_fee;
                                    if (mData.get(position).getTxvt_parking_fee() != null) {
                                        mTxvt_parking_fee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());

                                    } else {
                                        mTxvt_parking_fee = 0;
                                    }
                                    // Here parking is taken out before the percentage is applied.
                                    // Example: 1200 - 50 toll - 0 other - 150 parking = 1000.
                                    int mPrice = (int) (Integer.parseInt(mFinalCost) -mToll_charges - mOtherToll - mTxvt_parking_fee);
                                    int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                    int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                        Log.d("promo", "promo3" + mCoupon_Discount_int);
                                        if (temp_mCouponValue <= mCouponMaxValue_int)
                                            temp_mCouponValue = temp_mCouponValue;
                                        else
                                            temp_mCouponValue = mCouponMaxValue_int;
                                        // Only the percentage coupon updates the reward amount
                                        // here. A flat coupon keeps the value set during binding.
                                        mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("\u20b9" + mCouponValue);
                                            Log.d("mCouponValue13", "promo3" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (PriceInfo != null && PriceInfo.size() > 0) {


                                // Shows the info icon only on the entry whose key is this row's
                                // model plus fuel, and hides it on every other row that is bound.
                                for (Map.Entry<String, ImageView> entry : PriceInfo.entrySet()) {

                                    ImageView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {
                                        temp_PriceInfo.setVisibility(View.VISIBLE);

                                        // Change text color when selected
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        temp_PriceInfo.setVisibility(View.GONE);

                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (FareColor != null && FareColor.size() > 0) {

                                // Colours every bound fare: blue for this row, grey for the rest.
                                for (Map.Entry<String, TextView> entry : FareColor.entrySet()) {

                                    TextView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Change text color when selected
                                        temp_PriceInfo.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {

                                        temp_PriceInfo.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                for (Map.Entry<String, ImageView> entry : ChangeVehicle.entrySet()) {

                                    ImageView temp_ChangeVehicle = entry.getValue();

                                    // The key matches, so this row gets its selected image and its
                                    // name goes into the summary.
                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Set vehicle image
                                        if (mData.get(position).getTxvtModel() != null) {

                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                Log.d("mData", "4934: " + mData.get(position).getTxvtModel());
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                                            {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_bus);
                                            }
                                            // "AC", "Non" and spaces are removed. Example: "Non AC
                                            // Sedan" becomes "Sedan".
                                            mCabSelected.setText(mData.get(position).getTxvtModel().replace("AC", "").replace("Non", "").replace(" ", ""));
                                        }

                                    } else {

                                        // Set vehicle image
                                        if (entry.getKey() != null) {
                                            // Other entries are checked by their key, which is
                                            // model plus fuel, to pick the grey image. Keys of an
                                            // unknown class keep their current image.
                                            if (entry.getKey().toString().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_mini);
                                            } else if (entry.getKey().toString().contains("Sedan")) {
                                                Log.d("mData", "4954: " + mData.get(position).getTxvtModel());
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_sedan);
                                            } else if (entry.getKey().toString().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if ((entry.getKey().toString().toLowerCase().contains("innova"))) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_tt);
                                            } else if (entry.getKey().toString().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }


                            // Logs the chosen model in the background. Errors are ignored.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {

                                        setUserClick(UrlUserClick, barTitle + getString(R.string.selected_cab_city) + mSelectedVehilesForDiscount, mUserId);

                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    });

                    // The price-info icon selects the row just like the image does. The only
                    // difference is that parking is not taken out of the coupon base here.
                    CabPriceListHolder.mPriceInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            try {
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                                Log.d("mVehiclesPosition", "mVehiclesPosition" + mVehiclesPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // coupon

                            try {
                                if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    else
                                        mToll_charges = 0;
                                    // Example: 1200 - 50 toll - 30 other = 1120. At 10% this gives
                                    // 112, capped at the coupon's maximum.
                                    int mPrice = (int) (Integer.parseInt(mFinalCost) - mToll_charges - mOtherToll);
                                    int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                    int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                        if (temp_mCouponValue <= mCouponMaxValue_int)
                                            temp_mCouponValue = temp_mCouponValue;
                                        else
                                            temp_mCouponValue = mCouponMaxValue_int;
                                        mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (PriceInfo != null && PriceInfo.size() > 0) {


                                for (Map.Entry<String, ImageView> entry : PriceInfo.entrySet()) {

                                    ImageView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {
                                        temp_PriceInfo.setVisibility(View.VISIBLE);
                                        // Change text color when selected
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        temp_PriceInfo.setVisibility(View.GONE);
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }
                            if (FareColor != null && FareColor.size() > 0) {

                                for (Map.Entry<String, TextView> entry : FareColor.entrySet()) {

                                    TextView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Change text color when selected
                                        temp_PriceInfo.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {

                                        temp_PriceInfo.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                for (Map.Entry<String, ImageView> entry : ChangeVehicle.entrySet()) {

                                    ImageView temp_ChangeVehicle = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Set vehicle image
                                        if (mData.get(position).getTxvtModel() != null) {
                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                Log.d("mData", "5076: mData.get(position).getTxvtModel()");
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                                            {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);

                                            }
                                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_bus);
                                            }
                                            mCabSelected.setText(mData.get(position).getTxvtModel().replace("AC", "").replace("Non", "").replace(" ", ""));
                                        }

                                    } else {

                                        // Set vehicle image
                                        if (entry.getKey() != null) {
                                            if (entry.getKey().toString().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_mini);
                                            } else if (entry.getKey().toString().contains("Sedan")) {
                                                Log.d("mData", "5098: mData.get(position).getTxvtModel()");
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_sedan);
                                            } else if (entry.getKey().toString().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().toLowerCase().contains("innova")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_tt);
                                            } else if (entry.getKey().toString().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Parses the cab price response on a background thread into mCabPriceListBeans. If parsing
     * fails, the old value stays, and the raw string is still returned.
     */
    private class getCabPriceDetails extends AsyncTask<String, String, String> {


        boolean checker;

        getCabPriceDetails(boolean cardetail) {
            Log.d("cabpricedetail_", "called");

            this.checker = cardetail;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            noVehTextView.setVisibility(View.GONE);
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        }

        @Override
        protected String doInBackground(String... strings) {

            String response = strings[0];
            ObjectMapper map = new ObjectMapper();
            JsonFactory jsonfactory = new JsonFactory();

            try {
                // JSON arrays become Java arrays instead of lists.
                map.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = jsonfactory.createJsonParser(response);
                // Fields that CabPriceListBeans does not declare are ignored, so they do not fail
                // the parse.
                map.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCabPriceListBeans = map.readValue(jp, CabPriceListBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            // Any exception thrown anywhere below, including an empty data list or a null field,
            // is caught by the outer catch and logged, so the rest of the screen update is skipped
            // silently.
            try {
                mProgress_Vehicle.setVisibility(View.GONE);
                vCode = mCabPriceListBeans.getCode();
                vMsg = mCabPriceListBeans.getMessage();
                // Posted to run after the current layout pass, so the tooltip anchor view has been
                // measured; getWidth() below would otherwise return 0.
                new Handler().post(() -> {
                    // The tour only advances from step 6. It points at the one-way date selector
                    // or at the round-trip leave-on time, and its callback presses the matching
                    // submit button.
                    if(is_default_roundTrip.equals("0")){
                        final View view = findViewById(com.IxraRen.R.id.dtSelector);
                        if (mToolTipStep == 6) {
                            mToolTipStep++;
                            toolTipPopup.dismissAll();
                            toolTipPopup.showCustomPositionDialog(view, "Choose Date and Time", "Select a date and time for your trip.",
                                    false, "Next",true, 12, true, "1", () -> {

                                        mBtm_Submit.performClick();
                                        toolTipPopup.dismissAll();

                                    });
                        }
                    }else {
                        final View view =  findViewById(com.IxraRen.R.id.going_time);
                        if (mToolTipStep == 6) {
                            // Half the anchor width, so the tooltip arrow is centred on the
                            // going_time view. The one-way branch uses a fixed 12 instead.
                            int i = view.getWidth() / 2;
                            mToolTipStep++;
                            toolTipPopup.dismissAll();
                            toolTipPopup.showCustomPositionDialog(view, "Choose Leave-on Date and Time", "Select a date and time for your trip.",
                                    false, "Next",true, i, true, "4", () -> {

                                        mRoundBtnSubmit.performClick();
                                        toolTipPopup.dismissAll();

                                    });
                        }
                    }
                });
                // A code of 1515 only clears the availability flag; the list, the empty view and
                // the payment layouts are left as they were.
                if (vCode.equals("1515")) {
                    mVechilesAvailable = false;
                } else if (vCode.equals("1516") && mVehicles_Type.equals("1")) {
                    Log.d("mVehicles_Type", "4071: "+vMsg);
                    Log.d("mVehicles_Type", "4042: "+mVehicles_Type);
                    mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mVechilesAvailable = true;

                }
                else if (vCode.equals("1516") && mVehicles_Type.equals("0")) {
                    Log.d("mVehicles_Type", "3989: "+vMsg);
                    Log.d("mVehicles_Type", "4050: "+mVehicles_Type);
                    mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mVechilesAvailable = true;
                    mRewards_Point_lyt.setVisibility(View.GONE);
                    use_rewards_coins.setVisibility(View.GONE);
                    all_refer_lyt.setVisibility(View.GONE);
                    mRewards_Usable.setVisibility(View.GONE);
                    mcoupon_lyt.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.GONE);
                }

                // The progress dialog is closed a second later rather than at once, so it stays on
                // screen while the list and the map update.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                    }
                }, 1000);

                //Get data
                String polyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                Log.d("overview_polyline1", "from_lat  from_long   polyline" + mFromLat + ":::" + mFromLon + ":::" + mCabPriceListBeans.getData().get(0).getOverview_polyline());
                Log.d("overview_polyline_anu", "" + polyline);
                mDistaceString = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();

                // A missing parking fee is stored as "0" so later arithmetic on it does not fail
                // on null.
                if (mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() == null) {
                    parking = "0";
                } else {
                    parking = mCabPriceListBeans.getData().get(0).getTxvt_parking_fee();
                }

                nTollCheck = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();

                // When checker is true the route type is forced to "22", and mAirportToll keeps
                // its previous value, so the polyline and distance slots chosen below follow the
                // last unforced response.
                if (checker == false) {

                    is_avoid_toll = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();

                    if (is_avoid_toll != null ){
                        // A null avoid-toll value leaves mAirportToll unchanged instead of
                        // resetting it, so the previous route type is kept.
                        mAirportToll = is_avoid_toll;
                    }
                }else {
                    is_avoid_toll = "22";
                }

                Log.d("", "model22 mAirportToll " + mAirportToll);

                // Only point-to-point one-way bookings fill the p slot. The round-trip types are
                // handled in the block below.
                if (mBookingType.equals("cab_p2p")) {
                    pDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                }

                // mAirportToll selects which slot holds this route: "0" fills the n fields and "1"
                // fills the a fields; any other value stores neither.
                if (mAirportToll.equals("0")) {
                    nPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();

                } else if (mAirportToll.equals("1")) {
                    aPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                }

                // For round trips, the w slot is filled only when the outbound route avoids tolls
                // and the return route does not.
                if (mBookingType.equals("cab_airport_roundtrip") || mBookingType.equals("cab_p2p_roundtrip")) {

                    nTollCheckRound = mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll();
                    // nTollCheck is dereferenced here without a null check, so a round trip whose
                    // response lacks the outbound avoid-toll flag throws and ends this update
                    // through the outer catch.
                    if (nTollCheck.equals("1") && nTollCheckRound.equals("0")){
                        wDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                        wPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                        wDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                        Log.d("distanceRound","wDistaceRound : "+nDistaceRound);
                        wPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                    }

                    // For round trips the n, a and p slots all receive the same outbound and
                    // return route, so switching toll options later reads identical values until a
                    // fresh response arrives.
                    nDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    Log.d("distanceRound","nDistaces : "+nDistaces);
                    nPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    Log.d("distanceRound","distanceRound : "+nDistaceRound);
                    nPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();



                    aDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    aPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    aPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();

                    pDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    pDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    pPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                }

                //Cab selected
                for (int i = 0; i < mCabPriceListBeans.getData().size(); i++) {
                    // Picks a default cab, stored 1-based so that 0 means nothing chosen. A
                    // non-diesel sedan is taken only when nothing was picked yet, while a diesel
                    // sedan always overwrites it, so the last diesel sedan in the list wins. For
                    // example, with diesel sedans at indexes 1 and 3, lastSelectedCab ends as 4.
                    if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") == false &&
                            mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")) {
                        if (lastSelectedCab <= 0)
                            lastSelectedCab = i + 1;
                    } else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") &&
                            mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")) {
                        lastSelectedCab = i + 1;
                    }
                }

                // The server value is stored only when present and non-empty, so an empty response
                // keeps the last stored lead time instead of clearing it.
                if (mCabPriceListBeans.getData().get(0).getCab_booking_time_app() != null &&
                        mCabPriceListBeans.getData().get(0).getCab_booking_time_app().equals("") == false) {
                    RAPreferenceManager.putString(Config.KEY_CAB_BOOKING_AFTER_HRS, mCabPriceListBeans.getData().get(0).getCab_booking_time_app(), getApplicationContext());
                }
                mBookingTime = RAPreferenceManager.getString(Config.KEY_CAB_BOOKING_AFTER_HRS, getApplicationContext());

                //DateTime
                Log.d("mcurrent_date_time", "4191: " + mDateFormat2.format(mDateTimePicker.getDate()) +" | " + mTimeFormat.format(mDateTimePicker.getDate()));

                settempTime = mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate());

                try {

                    // parseInt runs before the null and empty checks, so an empty or missing
                    // mBookingTime throws into the catch below, and the 60 and 30 minute fallbacks
                    // can never be reached.
                    if (selectedType.equals("D&T")) {
                        Calendar calendar = Calendar.getInstance();
                        int time = Integer.parseInt(mBookingTime);
                        Log.d("workingtimes", "get time after : " + time);
                        if (mBookingTime != null && mBookingTime.equals("") == false)
                            calendar.add(Calendar.MINUTE, time + 5);
                        else
                            calendar.add(Calendar.MINUTE, 60);
                        Log.d("mStartTime", "4191: " + mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate()));
                        final Calendar getTimeLimits = Calendar.getInstance();
                        if (mBookingTime != null && mBookingTime.equals("") == false)
                            getTimeLimits.add(Calendar.MINUTE, time);
                        else
                            getTimeLimits.add(Calendar.MINUTE, 30);

                        mDateTimePicker.setDefaultDate(calendar.getTime());
                        mDateTimePicker.setMinDate(calendar.getTime());
                        mCurrentDateTime = mDateFormat.format(getTimeLimits.getTime()) + " " + mTimeFormat.format(getTimeLimits.getTime());

                        getTimeFormat(mBookingTime);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Map Polyline
                if (polylineString == null || polylineString.equalsIgnoreCase("") || polylineString.equalsIgnoreCase(polyline)) {

                    Log.d("polylineString_before", "String 6: " + polylineString);
                    polylineString = polyline;
                    if (locationChange) {
                        Log.d("polylineString_after", "String 6: " + polylineString);
                        setPolyline();
                    }
                } else {

                    Log.d("polylineString_before", "String 5: " + polylineString);
                    polylineString = polyline;
                    Log.d("polylineString_after", "String 5: " + polylineString);
                    setPolyline();

                }
                // The list layout and the payment section are rebuilt only when this is not a
                // location change whose map position was already set.
                if (!locationChange || !setLocationOnmap){

                    LinearLayoutManager eLinearLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                    eLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Scrolling happens before the layout manager is attached, and only when the saved
                // position is beyond the first four cards.
                if (mVehiclesPosition > 3)
                    mCabPriceList.scrollToPosition(mVehiclesPosition);
                mCabPriceList.setHasFixedSize(true);
                mCabPriceList.setLayoutManager(eLinearLayoutManager);

                try {

                    if (!mBookingType.equals("") && mBookingType.contains("cab_airport")) {

                        String tofferRideMinimumKm = mCabPriceListBeans.getData().get(0).getTofferRideMinimumKm();
                        String is_booking_peak_hr = mCabPriceListBeans.getData().get(0).getIs_booking_peak_hr();
                        String peak_hr_charge = mCabPriceListBeans.getData().get(0).getPeak_hr_charge();

                        // The peak-hour wording appears only for airport bookings with a minimum
                        // distance, a peak flag of "1" and a peak charge of at least 15. A charge
                        // that is not an integer throws, and the catch then skips the whole info
                        // banner update.
                        if (tofferRideMinimumKm != null
                                && !tofferRideMinimumKm.equals("")
                                && is_booking_peak_hr != null
                                && is_booking_peak_hr.equals("1")
                                && peak_hr_charge != null
                                && !peak_hr_charge.trim().equals("")
                                && Integer.parseInt(peak_hr_charge) >= 15) {

                            mImp_info_lyt.setVisibility(View.VISIBLE);
                            mImp_info_txt.setText(
                                    "Below price is for a minimum of " + " " + tofferRideMinimumKm + " kms. " +
                                            "Rates are higher due to peak hours");

                        } else if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("")) {

                            mImp_info_lyt.setVisibility(View.VISIBLE);
                            mImp_info_txt.setText(
                                    "Below price is for a minimum of " + " " + tofferRideMinimumKm + " kms.");

                        } else {

                            mImp_info_lyt.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {

                        // mRedirectionType must be non-null here; a null value throws into the
                        // catch below, which returns before defCoupon is read.
                        if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport")) {
                            mAirportLyt.setVisibility(View.VISIBLE);
                        } else mAirportLyt.setVisibility(View.GONE);

                        mcoupon_lyt.setVisibility(View.VISIBLE);
                        selectPayment.setVisibility(View.VISIBLE);
                        payview0.setVisibility(View.VISIBLE);
                        payview1.setVisibility(View.VISIBLE);


                        // Ride Coins are offered only when both the total and the percentage are
                        // non-empty and non-zero.
                        if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0")
                                && mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {

                            mRewards_Point_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.VISIBLE);
                            all_refer_lyt.setVisibility(View.GONE);

                            // A visible retry image leaves coins unchecked. Otherwise coins are
                            // auto-applied as a percentage coupon (value type "2") capped at the
                            // total rewards, overwriting any coupon that was already applied.
                            if (mSuccessCodeRetryImg.getVisibility() == View.VISIBLE) {
                                mRewards_Check.setChecked(false);
                            } else {
                                mRewards_Check.setChecked(true);
                                mApplyCouponCode = mRewards_Code;
                                PriceAfterCoupon = "couponapplied";
                                mCouponCode = "Ride Coins";
                                mCouponValueType = "2";
                                mCoupon_Discount = mReward_Percent;
                                mCouponMaxValue = mTotal_Rewards;

                                mRewards_Usable.setVisibility(View.VISIBLE);
                            }
                        }

                        mEmpty_view.setVisibility(View.GONE);
                        mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                        mCabPriceList.setVisibility(View.VISIBLE);
                        CheckRewardsUses(UrlRewardsUses);
                    } else {
                        mAirportLyt.setVisibility(View.INVISIBLE);
                        mcoupon_lyt.setVisibility(View.GONE);
                        selectPayment.setVisibility(View.INVISIBLE);
                        payview0.setVisibility(View.GONE);
                        payview1.setVisibility(View.GONE);
                        all_refer_lyt.setVisibility(View.VISIBLE);
                        use_rewards_coins.setVisibility(View.GONE);
                        mRewards_Check.setChecked(false);
                        mApplyCouponCode = null;
                        PriceAfterCoupon = "";
                        mRewards_Usable.setVisibility(View.GONE);

                        mCabSelected.setText("-");
                        noVehTextView.setVisibility(View.VISIBLE);
                        if (mCabPriceListBeans != null && mCabPriceListBeans.message != null)
                            noVehTextView.setText(mCabPriceListBeans.message);
                        mCabPriceList.setVisibility(View.INVISIBLE);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                }

                try {
                    defCoupon = mCabPriceListBeans.getData().get(0).getDefCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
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


    private class getBookingTypes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String sContent = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = factory.createJsonParser(sContent);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCabBookingTypeBeans = mapper.readValue(jp, CabBookingTypeBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sContent;
        }

        @Override
        protected void onPostExecute(String sResult) {
            try {
                // The parsed result is shared through a field rather than the return value. If
                // parsing failed, the field keeps its earlier value or stays null. Any exception
                // thrown here is caught below, so the screen is left unchanged.
                if (mCabBookingTypeBeans.getData() != null && mCabBookingTypeBeans.getData().size() > 0) {

                    // Stays true unless some offered type's key matches mBookingType, ignoring
                    // case. With no match, the user gets the unavailability toast and none of the
                    // layouts change.
                    boolean checker = true;
                    for (int i = 0; i < mCabBookingTypeBeans.getData().size(); i++) {
                        if (mBookingType.equalsIgnoreCase(mCabBookingTypeBeans.getData().get(i).getTofferKey())) {
                            checker = false;
                        }
                    }
                    if (checker) {
                        showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
                    } else {
                        // A non-blank pickup city that differs from the drop city takes priority
                        // over every other branch. In that case the mSameCity message is shown
                        // instead of continuing.
                        if (!mPickUpCityId.trim().equals("") && !mPickUpCityId.equals(mDropCityId)) {
                            showDialogBox(mSameCity, 0);
                        } else if (!nDistace.equals("") && mCabPriceListBeans.getCode().equals("1516")) {
                            showToastErrorMessage("Please wait...", 0);
                        } else {
                            // The round-trip branch shows the going/return time layout and stops
                            // after route suggestions. Only the one-way branch fetches prices.
                            if (mRoundTrip) {
                                mGoing_Return_TimeLayout.setVisibility(View.VISIBLE);
                                mdate_time_cab_pay.setVisibility(View.GONE);
                                mBtm_Continue.setVisibility(View.GONE);
                                mBlack_Marker.setVisibility(View.GONE);
                                moutsatation_card_view.setVisibility(View.GONE);
                                // The title and the toll note follow mBookingType, but mAirportLyt
                                // below follows mRedirectionType. The two can disagree.
                                if (!mBookingType.equals("") && mBookingType.equals("cab_airport_roundtrip")) {
                                    barTitle="Airport";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
                                    mBullet.setVisibility(View.GONE);
                                    mExclude_toll_p2p.setVisibility(View.GONE);
                                    mPriceInfo15.setVisibility(View.VISIBLE);
                                } else {
                                    barTitle="p2p";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Point to Point</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.GONE);
                                }

                                // The airport layout is visible only when the redirection type is
                                // exactly "cab_airport_roundtrip".
                                if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport_roundtrip")) {
                                    mAirportLyt.setVisibility(View.VISIBLE);
                                } else {
                                    mAirportLyt.setVisibility(View.GONE);
                                }
                                routeSuggestions();

                            } else {
                                // Marks that the one-way flow has been entered. The price-list
                                // area is hidden and the vehicle progress bar is shown until
                                // getPriceDetails returns.
                                mOneWayTrip = true;
                                mBlack_Marker.setVisibility(View.GONE);
                                msetLocMarkerText.setVisibility(View.GONE);
                                mBtm_Continue.setVisibility(View.GONE);
                                moutsatation_card_view.setVisibility(View.GONE);
                                mprice_estimation_new_lyt.setVisibility(View.GONE);
                                mProgress_Vehicle.setVisibility(View.VISIBLE);
                                mdate_time_cab_pay.setVisibility(View.VISIBLE);
                                mImp_info_lyt.setVisibility(View.GONE);
                                Log.d("booking_type", "4217: " + mBookingType);
                                if (!mBookingType.equals("") && mBookingType.equals("cab_airport")) {
                                    barTitle="Airport";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.VISIBLE);

                                    mBtm_Submit.setEnabled(true);
                                    Log.d("gettiming", "Airport : " + mBookingTime);

                                } else {
                                    barTitle="p2p";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Point to Point</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.GONE);
                                    Log.d("gettiming", "p2p : " + mBookingTime);

                                    // A non-empty mDomainId other than "0" disables point-to-point
                                    // booking. The price list is hidden and submit is turned off.
                                    // With "0" or empty, submit stays enabled.
                                    if (!mDomainId.equals("0") && !mDomainId.equals("")) {
                                        // barTitle was set to "p2p" just above, so this test
                                        // always passes in this branch.
                                        if (barTitle.equals("p2p")) {
                                            mCabPriceList.setVisibility(View.GONE);
                                            showDialogBox("Sorry, this service is not available. Please choose Rentals option to book cabs within city.", 0);
                                            mBtm_Submit.setEnabled(false);
                                        }
                                    } else {
                                        mBtm_Submit.setEnabled(true);
                                    }
                                }

                                // Unlike the title logic above, this compares mRedirectionType,
                                // and only the exact value "cab_airport" shows the airport layout.
                                if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport")) {
                                    mAirportLyt.setVisibility(View.VISIBLE);
                                } else {
                                    mAirportLyt.setVisibility(View.GONE);
                                }

                               // The map-selection flag is cleared only when all three distance
                               // strings are empty.
                               if (nDistace.equals("") && pDistace.equals("") && aDistace.equals("")) {
                                    if(setLocationOnmap){
                                        setLocationOnmap = false;
                                    }
                                }
                                // Prices are requested before the route suggestions are drawn, in
                                // the one-way case only.
                                getPriceDetails(UrlCabBookingTypes, false);
                                routeSuggestions();
                            }
                        }
                    }
                } else {
                    showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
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

    /**
     * Loads the business and city details for the destination. isCalledFromFlip is true when the
     * caller swapped pickup and drop; then the existing destination coordinates and the airport
     * flag are kept.
     */
    private class getDestBizDetails extends AsyncTask<String, String, String> {
        boolean isCalledFromFlip;

        public getDestBizDetails(boolean isCalledFromFlip) {
            this.isCalledFromFlip = isCalledFromFlip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar may not be inflated yet, so a null reference is ignored.
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (NullPointerException e) {

            }
        }

        @Override
        protected String doInBackground(String... params) {
            String sContent = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = factory.createJsonParser(sContent);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // As in getBookingTypes, a parse failure leaves mBizDetailBeans as it was. A null
                // bean then throws in onPostExecute, and the exception is caught there.
                mBizDetailBeans = mapper.readValue(jp, BizDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sContent;
        }

        @Override
        protected void onPostExecute(String sResult) {
            try {
                System.out.println(mBizDetailBeans.getCode());
                // Only response code "15193" with at least one data row counts as success. Only
                // the first row is used.
                if (mBizDetailBeans.getCode().equals("15193") && mBizDetailBeans.getData() != null && mBizDetailBeans.getData().size() > 0) {

                    // Airport address and coordinates go to preferences so other screens can read
                    // them. The failure branch below writes empty strings for the same keys, so no
                    // stale values remain.
                    RAPreferenceManager.putString("airport_address",mBizDetailBeans.getData().get(0).getCityAirport(),getApplicationContext());
                    RAPreferenceManager.putString("airport_lat",mBizDetailBeans.getData().get(0).getCityAirportLat(),getApplicationContext());
                    RAPreferenceManager.putString("airport_lng",mBizDetailBeans.getData().get(0).getCityAirportLong(),getApplicationContext());
                    Log.d("vcheck","3504 :  "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    if(mBizDetailBeans.getData().get(0).getCity_airport_t2()!=null && mBizDetailBeans.getData().get(0).getCity_airport_t2()!=""){

                        Log.d("vcheck","3507: "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                        // The second airport entry is stored only when its address is present.
                        // Otherwise the earlier "_t2" values stay.
                        RAPreferenceManager.putString("airport_address_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2(),getApplicationContext());
                        RAPreferenceManager.putString("airport_lat_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2_lat(),getApplicationContext());
                        RAPreferenceManager.putString("airport_lng_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2_long(),getApplicationContext());

                    }

                    Log.d("vcheck","3514: "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    // mDropCityId is compared with mPickUpCityId in getBookingTypes to decide
                    // whether the same-city dialog appears.
                    mDropCityId = mBizDetailBeans.getData().get(0).getCityId();
                    Log.d("vcheck","3516: "+mPickUpCityId);
                    mBizUnqeName = mBizDetailBeans.getData().get(0).getCityUnqeName();
                    mBizCommPer = mBizDetailBeans.getData().get(0).getFranCommPer();
                    mBizPartnerId = mBizDetailBeans.getData().get(0).getBizId();
                    mIs_city_range_check_enableed = mBizDetailBeans.getData().get(0).getIs_city_range_check_enableed();
                    mBizTollEnabled = mBizDetailBeans.getData().get(0).getTollEnabled();
                    mBizCityRange = mBizDetailBeans.getData().get(0).getCityRange();
                    // Coordinates and the airport flag are overwritten only on a normal lookup.
                    // After a flip, they already hold the swapped destination.
                    if (!isCalledFromFlip) {
                        // parseDouble throws on a null or non-numeric value. The fields assigned
                        // before this line keep their new values, and the rest are skipped.
                        mToLat = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lat());
                        mToLon = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lon());
                        mIsAirportDest = mBizDetailBeans.getData().get(0).getIsAirport();
                    }
                    Log.d("mFlip", "mIsAirportSrc: destBiz latlon to" + mFromLat + "," + mFromLon + "||" + mToLat + "," + mToLon);
                } else {
                    // No valid destination business, so the city and business fields are cleared.
                    // An empty mDropCityId differs from any non-blank pickup city, which triggers
                    // the same-city dialog later.
                    RAPreferenceManager.putString("airport_address","",getApplicationContext());
                    RAPreferenceManager.putString("airport_lat","",getApplicationContext());
                    RAPreferenceManager.putString("airport_lng","",getApplicationContext());
                    RAPreferenceManager.putString("airport_address_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng_t2", "", getApplicationContext());
                    mDropCityId = "";
                    mBizUnqeName = "";
                    mBizCommPer = "";
                    mBizPartnerId = "";
                    mBizTollEnabled = "";
                    mBizCityRange = "";
                    if (!isCalledFromFlip) {
                        // "0" marks the destination as not an airport, but only when this is not a
                        // flip.
                        mIsAirportDest = "0";
                    }
                }
                Log.d("getDestBizDetails", "getDestBizDetails");
                System.out.println(mDropCityId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    private class getSrcBizDetails extends AsyncTask<String, String, String> {
        boolean isCalledFromFlip;

        public getSrcBizDetails(boolean isCalledFromFlip) {
            this.isCalledFromFlip = isCalledFromFlip;
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                mProgressBar.setVisibility(View.GONE);
            } catch (NullPointerException e) {

            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The parameter holds the JSON body itself, not a URL, since it goes straight into the
            // parser. The same string is returned unchanged.
            String url = params[0];
            ObjectMapper jsonToObject = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                jsonToObject.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jsonParser = factory.createJsonParser(url);
                jsonToObject.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // If parsing fails, mBizDetailBeans keeps its earlier value, so onPostExecute may
                // act on stale details or hit the null-pointer catch.
                mBizDetailBeans = jsonToObject.readValue(jsonParser, BizDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                System.out.println(mBizDetailBeans.getCode());
                // Only a response carrying this code with at least one row counts as a hit. Any
                // other response clears the stored airport values and the business fields below.
                if (mBizDetailBeans.getCode().equals("15193") && mBizDetailBeans.getData() != null && mBizDetailBeans.getData().size() > 0) {


                    RAPreferenceManager.putString("airport_address", mBizDetailBeans.getData().get(0).getCityAirport(), getApplicationContext());
                    RAPreferenceManager.putString("airport_lat", mBizDetailBeans.getData().get(0).getCityAirportLat(), getApplicationContext());
                    RAPreferenceManager.putString("airport_lng", mBizDetailBeans.getData().get(0).getCityAirportLong(), getApplicationContext());
                    Log.d("vcheck", "3504 :  " + mBizDetailBeans.getData().get(0).getCity_airport_t2());
                    // The second-terminal keys are written only when present. A hit without them
                    // leaves any earlier second-terminal values in preferences.
                    if (mBizDetailBeans.getData().get(0).getCity_airport_t2() != null && mBizDetailBeans.getData().get(0).getCity_airport_t2() != "") {
                        Log.d("vcheck", "3507: " + mBizDetailBeans.getData().get(0).getCity_airport_t2());
                        RAPreferenceManager.putString("airport_address_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2(), getApplicationContext());
                        RAPreferenceManager.putString("airport_lat_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2_lat(), getApplicationContext());
                        RAPreferenceManager.putString("airport_lng_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2_long(), getApplicationContext());

                    }
                    Log.d("vcheck", "3514: " + mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    mPickUpCityId = mBizDetailBeans.getData().get(0).getCityId();
                    mPickUpCC_Number = mBizDetailBeans.getData().get(0).getCCNumber();
                    mBizUnqeName = mBizDetailBeans.getData().get(0).getCityUnqeName();
                    mBizCommPer = mBizDetailBeans.getData().get(0).getFranCommPer();
                    mBizPartnerId = mBizDetailBeans.getData().get(0).getBizId();
                    mIs_city_range_check_enableed = mBizDetailBeans.getData().get(0).getIs_city_range_check_enableed();

                    mBizTollEnabled = mBizDetailBeans.getData().get(0).getTollEnabled();

                    mBizCityRange = mBizDetailBeans.getData().get(0).getCityRange();
                    // a flip keeps the current source coordinates
                    if (!isCalledFromFlip) {
                        // Throws NumberFormatException if the location fields are not numbers.
                        // Only NullPointerException is caught, so that error is not handled here.
                        mFromLat = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lat());
                        mFromLon = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lon());
                        mIsAirportSrc = mBizDetailBeans.getData().get(0).getIsAirport();
                    }
                    Log.d("mFlip", "mIsAirportSrc: srcBiz latlon from" + mFromLat + "," + mFromLon + "||" + mToLat + "," + mToLon);
                } else {
                    RAPreferenceManager.putString("airport_address", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_address_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng_t2", "", getApplicationContext());
                    mPickUpCityId = "";
                    mBizUnqeName = "";
                    mBizCommPer = "";
                    mBizPartnerId = "";
                    mBizTollEnabled = "";
                    mBizCityRange = "";
                    // After a flip the airport flag is kept, matching the kept coordinates above.
                    if (!isCalledFromFlip) {
                        mIsAirportSrc = "0";
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
        }
    }

    private class ParserTask extends AsyncTask<String, Integer, String> {
        GoogleMap map;

        ParserTask(GoogleMap map) {
            this.map = map;
        }
        // Parsing the data in non-ui thread

        @Override
        protected String doInBackground(String... jsonData) {

            JSONObject jObject;
            String polyline = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                polyline = parser.parse(jObject);
                // A route with any toll road clears both flags. A toll-free route sets only
                // is_avoid_toll and leaves mAirportToll as it was, which decides whether
                // onPostExecute may lock the toll box.
                if (parser.getHasTollRoads() > 0) {

                    is_avoid_toll = "0";
                    mAirportToll = "0";
                } else {
                    is_avoid_toll = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return polyline;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(String result) {

            // Inside this task, polyline is the outer field rather than the local in
            // doInBackground, so the route drawn earlier is removed before the new one is added.
            if (polyline != null) {
                polyline.remove();
            }

            // A value of "1" makes this block do nothing, so once the airport toll box is locked
            // off it stays that way until doInBackground resets mAirportToll on a route with toll
            // roads.
            if (mAirportToll.equals("1"))
                ;
            else
            if(is_avoid_toll!=null && is_avoid_toll.equalsIgnoreCase("1")  && mRedirectionType!=null && mRedirectionType.equalsIgnoreCase("cab_airport"))
            {
                 mbutton_airport_toll.setChecked(false);
                 mbutton_airport_toll.setEnabled(false);
                mAirportToll = "1";
            }
            else {
                 mbutton_airport_toll.setChecked(true);
                 mbutton_airport_toll.setEnabled(true);
                mAirportToll = "0";
            }

            try {
                if (result != null && !result.equalsIgnoreCase("")) {
                    List<LatLng> list = PolyUtil.decode(result);
                    PolylineOptions options = new PolylineOptions();
                    options.addAll(list);
                    options.width(7);
                    options.color(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.black));
                    options.zIndex(1);
                    // Keeps the new line so the next ParserTask can remove it. An empty or null
                    // result draws nothing and leaves the old line removed.
                    polyline = googleMap.addPolyline(options);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {

        GoogleMap map;

        DownloadTask(GoogleMap map) {

            this.map = map;

        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parse = new ParserTask(map);
            // Parsing runs on the pool executor, not the default serial one, so a second route
            // request does not wait on this parse. A failed download passes "" here and the
            // parser's exception is only logged.
            parse.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }

    private class SetAddress extends AsyncTask<LatLng, String, String> {
        String Address = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("", "SetAddress-onpreexc");
        }

        @Override
        protected String doInBackground(LatLng... params) {
            LatLng mloc_to_append = params[0];
            // Asks for a single result. The first four address lines are joined with ", ", and
            // lines that are missing or literally "null" are skipped.
            Geocoder mGeocoder = new Geocoder(AllBookCabs.this);
            try {
                List<Address> mListAddresses = mGeocoder.getFromLocation(mloc_to_append.latitude, mloc_to_append.longitude, 1);
                if (null != mListAddresses && mListAddresses.size() > 0) {
                    // Whether the dropdown is up decides which centre this point updates: down
                    // means pickup, up means drop.
                    if (isDropDownUp == false) {
                        mCenterPickLat = mloc_to_append.latitude;
                        mCenterPickLon = mloc_to_append.longitude;
                    } else {//dest based
                        mCenterDropLat = mloc_to_append.latitude;
                        mCenterDropLon = mloc_to_append.longitude;
                    }


                    String State = mListAddresses.get(0).getAddressLine(0);
                    String mCity = mListAddresses.get(0).getAddressLine(1);
                    String mCountry_r = mListAddresses.get(0).getAddressLine(2);
                    String mzip_code = mListAddresses.get(0).getAddressLine(3);
                    if (State != null && !State.equals("null")) {
                        Address += State;
                    }
                    if (mCity != null && !mCity.equals("null")) {
                        Address += ", " + mCity;
                    }
                    if (mCountry_r != null && !mCountry_r.equals("null")) {
                        Address += ", " + mCountry_r;
                    }
                    if (mzip_code != null && !mzip_code.equals("null")) {
                        Address += ", " + mzip_code;
                    }
                }
            } catch (Error | Exception e) {
                e.printStackTrace();
                // on failure the existing values are left unchanged
            }
            return Address;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Log.d("srcloc", "3024: " + mToLat);
                if (result != null && !result.equals("")) {
                    // atInitial selects the target. 1 fills both source text views and, depending
                    // on isDropDownUp, sets either the destination or the source before fetching
                    // that side's business details. 2 fills only the destination view.
                    if (atInitial == 1) {

                        msrc_loc.setText(result);
                        msrc_loc2.setText(result);
                        // A new address makes any earlier distances stale, so both are cleared.
                        aDistace = pDistace = "";


                        if (isDropDownUp) {
                            mDestination = result;
                            mToLat = mCenterDropLat;
                            mToLon = mCenterDropLon;

                            // In this branch the destination coordinates change but mdest_loc is
                            // not updated here. Only msrc_loc and msrc_loc2 are set above.
                            getDestBizDetail(UrlBizDetails, false);
                        }
                        else {
                            mSource = result;
                            mFromLat = mCenterPickLat;
                            mFromLon = mCenterPickLon;

                            getSrcBizDetail(UrlBizDetails, false);

                            Log.d("SetAddress", "mFromLatlon " + mFromLat + " " + mFromLon);
                        }
                    } else if (atInitial == 2) {

                        mdest_loc.setText(result);
                        // In this branch mDestination is not assigned, so the continue check below
                        // depends on a value set elsewhere.
                        mToLat = mCenterDropLat;
                        mToLon = mCenterDropLon;
                        aDistace = pDistace = "";
                        Log.d("srcloc", "3044: " + mToLat);
                        getDestBizDetail(UrlBizDetails, false);
                    }
                }

                if (atInitial == 1 || atInitial == 2) {
                    // both source and destination are needed before continuing
                    if (msrc_loc.getText() != null && !msrc_loc.getText().toString().equals("") && mDestination != null && !mDestination.equals("")) {
                        // The button is only ever made visible here, never hidden, so clearing a
                        // field later does not hide it again.
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }

                }
                ShowImageLike_Liked();


            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }


}
