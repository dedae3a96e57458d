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

/**
 * Booking screen for city and airport cab rides. It owns the map, the pickup/drop inputs, trip
 * type, pricing and the first-visit guided tour. Many String fields hold flags as "0"/"1" text
 * rather than booleans.
 */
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

        // Popups are dismissed on pause unless the guide state is exactly "3", so tooltip windows
        // are not left attached to a backgrounded screen.
        if(isGuideShown == null || isGuideShown.isEmpty() || !isGuideShown.equals("3")) {
            toolTipPopup.dismissAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Pairs with registering gpsStatusReceiver. If it was never registered, unregisterReceiver
        // throws IllegalArgumentException.
        unregisterReceiver(gpsStatusReceiver);

        Log.d("called", "onDestroy");

    }


}
