/*
 * Runs the round-trip cab booking screen. It posts the trip to the price service, parses the reply
 * into mCabPriceListBeans on a background task, and lists one fare row per vehicle covering the
 * outbound and return legs together. The list adapter draws each row, and when a row is bound or
 * tapped it also copies that vehicle's prices into activity fields. The price panels, the payment
 * sheet and the booking request read those fields later, so mVehiclesPosition and the copied
 * values must be current before any of them run. Coupons and ride coins share one set of fields
 * (PriceAfterCoupon, mCoupon_Discount, mCouponMaxValue, mCouponValueType), and whichever path sets
 * them then rebuilds the adapter so every fare is recomputed. Confirming opens a payment sheet and
 * schedules a two-minute reminder request; paying posts the booking, and only a reply code of 171
 * cancels the reminder, stores the returned ids and moves on to the main screen.
 */
package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.os.Handler;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.RequestQueue;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.HashMap;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.toolbox.Volley;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.IxraRen.CHTTPAddress;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;
import com.IxraRen.Model.CabPriceListDatum;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Html;
import androidx.core.app.ActivityCompat;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import java.util.Iterator;
import androidx.core.content.ContextCompat;
import android.view.animation.ScaleAnimation;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Inherits from MethodUtility the shared state this class uses without declaring it, such as
 * pDialog, cd1, the user fields, the Url constants, FirstTimeChecked, setUserClick and the static
 * RoundOf rounding helper.
 */
public class AirportRoundTrip extends MethodUtility {

    /**
     * Instance handle to the shared queue. All five request methods (prices, rewards, coupon
     * check, booking and reminder) add to it and tag their requests with this activity.
     */
    private RequestQueue mQueue;
    private static RequestQueue sQueue;
    /**
     * These ids come from the last booking reply whose code was 171. Because they are static they
     * outlive this activity instance. The pay button reads mBookingRequestId at click time, so
     * whatever an earlier booking in the same process left here is sent until a new reply replaces
     * it.
     */
    private static String mBookingRequestId;
    private static String mReturnBookingReqId;
    private static String mPoolId;
    private static String mReturnPoolId;
    /**
     * Toll flags for the outbound and return legs, held as "0" or "1". With "0" the fare code adds
     * the row's airport toll price; any other value treats the toll as zero. The value is also
     * sent as is_avoid_toll. Because the flags are static, a new instance starts from the last
     * values until onCreate reads the extras.
     */
    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";

    private TextView noVehTextView;

    Toolbar mToolbar;
    private Toolbar mtoolbar_actionbar;
    private FrameLayout mContainer;
    private FrameLayout mprice_estimation_new_lyt;
    private TextView mDistasper_number, mPriceafter, mPriceafter_number, mPriceupto, mEstiprice_cost, mPriceupto_cost, mEstiprice_price, mEstiprice_tax, mDiscountoff_cost;
    private ScrollView mScrollView;
    private ImageView pCabImage;
    private TextView pFromLocation, pToLocation, pLeaveOn, pReturnFromLocation, pReturnToLocation, pReturnOn;
    private Button mBtmConfirmbooking;
    private Button paynowbtn;
    private TextView mCabSelected, mPaymentSelected;
    /**
     * mBookCab, mGoing and mReturn all start false, and checkToll and mCheckWallet further down
     * copy mReturn, so all five begin false.
     */
    private Boolean mBookCab = false;
    private Boolean mGoing = mBookCab;
    private Boolean mReturn = mGoing;
    private View rootView;
    private View mView;
    private String mAC_NONAC, mCouponCode;
    private LinearLayout mAirportLyt, mRewards_Check_lyt;
    private LinearLayout onGoing_lyt, onReturn_lyt;
    private TextView mAirportToll_charges_txt;
    private CheckBox mbutton_airport_toll;
    public CabPriceListBeans mCabPriceListBeans;
    /**
     * 1000 × 60 × 2 = 120000 milliseconds, the two-minute wait before the payment sheet's reminder
     * request fires.
     */
    final int delay = 1000 * 60 * 2;
    private int mToll_charges, mReturnToll_charges;
    private int mRtnTollCharges;
    private RadioButton mbutton_online_pay, pOneWayTrip, pPayFull;
    private RadioButton mbutton_cash_pay, mAC_ON, mAC_OFF;
    /**
     * toll_check becomes true once the user unticks the toll box, and the price parser then stops
     * disabling the box. isFromLocAirport and isToLocAirport come from the extras and are passed
     * on to the coupon screen and to the coupon check.
     */
    private boolean clickedImg = false, toll_check = false, trueOneWay, isFromLocAirport, isToLocAirport;


    boolean doubleBackToExitPressedOnce = false;
    /**
     * One-based index of the preselected sedan, where 0 means none. The parser stores i + 1 and
     * the adapter compares position with lastSelectedCab - 1. Only the parser writes it, and it is
     * not reset between fetches.
     */
    private int lastSelectedCab = 0;
    private CheckBox mWallet_Check, mRewards_Check;
    private RelativeLayout selectPayment, mSelectPayment, rootLayout, mPaynow, mBtmComfirmbookings;
    private RelativeLayout ac_nonac;
    private RelativeLayout mWalletChk_Lyt;
    /**
     * Static so that a later payment sheet, even one from a new instance, can cancel the reminder
     * posted by an earlier one. getBottomSheetView removes any pending runnable before posting a
     * fresh one, and the booking reply removes it when the booking succeeds.
     */
    static Runnable cityRunnable;
    static final Handler timeForNotifyCityCC = new Handler();
    BottomSheetDialog bottomSheetDialog;
    private String mRoundFinalCost;
    private String mRoundFinalCost_WithTax;
    private String mRoundTripEstimatedWithTax;
    private String mRoundTripEstimated;
    private String mWallet_money;
    private String mReward_Percent;
    private String mRewards_Code;
    private String mTotal_Rewards;
    private String mLeaveOnRewardsValue;
    private View payview0, payview1;
    private TextView mRoundTripVec;
    private TextView mRoundSeat;
    private TextView mExclude_toll_p2p;
    private TextView mEmptyView;
    private int mToolTipStep;
    private String mFromLat, mFromLon, mToLat, mToLon;
    private String mNoSource, mNoDest, mSameCity;
    private String mRedirectionType;
    private String wAirportToll = "0";
    private String wAirportTollRound = "0";
    private String polylineString = "";
    private String wDistance = "", wPolyline = "", wDistanceRound = "", wPolylineRound = "";
    private String nDistance = "", aDistance = "", pDistance = "";
    private String nDistanceRound = "", aDistanceRound = "", pDistanceRound = "";
    private String nPolyline = "", aPolyline = "", pPolyline = "";
    private String nPolylineRound = "", aPolylineRound = "", pPolylineRound = "";

    private String is_avoid_toll = "0";
    private String is_return_avoid_toll = "0";

    private String barTitle = "";

    private boolean locationChange = false;

    /**
     * Row views keyed by model name plus fuel type, filled while rows are bound. A row click walks
     * each map to highlight the matching key and reset every other key. Two rows with the same
     * model and fuel share one key, so the later bind replaces the earlier entry.
     */
    HashMap<String, ImageView> PriceInfo = new HashMap<String, ImageView>();
    HashMap<String, ImageView> ChangeVehicle = new HashMap<String, ImageView>();
    HashMap<String, TextView> FareColor = new HashMap<String, TextView>();
    HashMap<String, RelativeLayout> FareColors = new HashMap<String, RelativeLayout>();

    private String mPickUpCityId = "";
    private String mDropCityId = "";
    /**
     * Index into mCabPriceListBeans.getData() of the chosen vehicle. The price panels, the payment
     * sheet and the booking request all read this row. Both AC buttons reset it to 0 before
     * refetching.
     */
    private int mVehiclesPosition = 0;

    private RelativeLayout mLayout;

    private ProgressBar mProgress_Vehicle;

    private TextView msg;

    private RelativeLayout mPriceInfo13;
    private RelativeLayout mPriceInfo14;
    private RelativeLayout mPriceInfo15;

    private String cityLoc = "";

    private boolean internetSpeed;

    /*Round trip details*/
    private TextView pRoundTripAmonut;
    /**
     * These return-leg values are copied by the price parser from every row in turn, so after
     * parsing they hold the last row's values. The return panel copies mReturnTax,
     * mReturnEstimatedPrice and mReturnEstdPriceWithTax into mTax and the return cost fields, and
     * mReturnTollPrice gates toll rounding in the discount paths.
     */
    private String mReturnOverviewPolyline;
    private String mReturnActulDistace;
    private String mReturnTax;
    private String mReturnEstimatedPrice;
    private String mReturnEstdPriceWithTax;
    private String mReturnFixedPrice;
    private String mReturnAvoidToll;
    private String mReturnTollPrice;
    private String mReturnExtraKm;
    private String mReturnBasePrice;
    private String mReturnTaxableAmount;
    private String mReturnPeakhrCharges;
    private String mReturnBookingPeakHr;
    private String mReturnTime;
    private String mReturnDate;
    private String mReturnExtraPrice;
    private String mWalletCalcucation1;
    /**
     * Default coupon taken from the first row of the price list. It is tried through
     * setDefaultCoupon only when the rewards reply shows ride coins cannot be used.
     */
    private String defCoupon;

    /**
     * Sent as tx_bk_request_id and return_tx_bk_request_id. The pay button fills both just before
     * booking. mpool_id and mreturn_pool_id are sent as id and return_id and are set only from a
     * booking reply with code 171.
     */
    private String mOneWayBookingID, mRoundTripBookingID;
    private String mpool_id, mreturn_pool_id;
    /**
     * Sent as ac_nonac in the price request: "1" for AC (the default, also set by the AC button)
     * and "0" for non-AC. The payment sheet branches on it to choose the vehicle label set.
     */
    private String mVehicles_Type = "1";
    private String driver_info_time;
    private boolean mAC_OFFS = false, mAC_ONSs = false, mAC_ONS = false;
    private String amountOneWay;
    private Button mAddAmount;
    private String amounts;
    private String amount;
    private String cost_updated;
    private boolean fullPay;
    private String mPaymentMode = "1";
    private String type_selected;
    private RelativeLayout Refer_now_lyt, use_rewards_coins, all_refer_lyt;
    private View return_on_view, leave_on_view;
    private String AndroidUniqueId;
    private LinearLayout Oneway_twoway;
    private RelativeLayout misc_stuff, mcouponcode_lyt;
    private TextView mparking_cost, mpermit_cost, mcoupon, mapply_code;
    /**
     * Marker string. "couponapplied" means a coupon or ride coins are active and every fare path
     * must deduct mCoupon_Discount. "codefail" or "" means no discount, and the fare checks treat
     * null the same way.
     */
    private String PriceAfterCoupon;
    private EditText mcoupon_feed, orderIdEditText;
    private String wallet_amount_available;
    private int mWalletCalcucation;
    private String cc_number;
    private String offeredMinKm;
    private String returnOfferedMinKm;
    private String returnPeakhrCharges;
    private TextView mRewards_Txt;
    private String mApplyCouponCode;
    private String mCouponReturnValue;
    private String mAfterDiscount;
    private String mAfterDiscounts;
    private RelativeLayout mDiscount_Lyt;
    private TextView mDiscount_Value;
    private LinearLayout mcoupon_lyt;
    private TextView mOtherTollCost;
    private RelativeLayout mOther_toll_lyt;
    /**
     * Outbound and return extra toll amounts. Every row bind overwrites them with that row's
     * values, so readers get the values of the most recently bound row.
     */
    private int mOtherToll = 0;
    private int mReturnOtherToll = 0;
    private String mReturnPaymentPercentage;
    private String parking;
    private RelativeLayout layout_parkingcharges;
    private RelativeLayout layout_permitcharges;
    private String mCabs_clicked;
    private RecyclerView mCarList;
    private RelativeLayout mRewards_Point_lyt;
    private TextView mRewards_Txt2;
    private TextView mExtra_km;
    private TextView mExtra_km_cost;
    private TextView mDiscount_txt;
    private TextView mImp_info_txt;
    private RelativeLayout mImp_info_lyt;
    private TextView mRewards_Usable;
    private String mCoupon_Discount;
    private ToolTipPopup toolTipPopup;
    private String return_datetime;
    /**
     * Blocking dialog shown by the pay button while the booking posts. The booking reply dismisses
     * it on every response, but it stays up if the request fails with an error.
     */
    private ProgressDialog pDialog1;
    private TextView mpayment;
    private String mVehicleModel, mVehType;
    private ImageView mCodeRetryImg, mSuccessCodeRetryImg;
    private RelativeLayout mCodeSuccessfulLyt, mCodeFailLyt;
    private TextView mCodeSuccessfulTxt, mCodeFailTxt;
    private RelativeLayout mLayout_nightcharges;
    /**
     * Tax figure shared by the fare panels, the payment sheet and the adapter. Each path
     * overwrites it just before displaying it, so its value only describes the last computation.
     */
    private float mTaxCalculation;
    private float reducedPriceAfterTax = 0;
    private String mBookingType = "";
    /**
     * Selected-vehicle values that the adapter writes when a row is highlighted or clicked, and
     * that BookingCabs reads. They stay empty strings until a selection happens. mToll_Parking and
     * mReturn_toll_parking stay "0" unless mAirportToll is "0".
     */
    private String mToll_Parking = "", mToll_ParkingR = "", mReturn_toll_parking = "", mGoing_Toll_Parking = "",
            mBata = "", mExtra_KM = "", mPermit = "", mReturnPermit = "", mDiscount = "", mOthers = "",
            mSelectedVehiles = "", mFixedPrice = "", mBataPrice = "", mTax = "", mWaitingCharge = "", mFinalCost = "",
            mFinalCostReturn = "", mExtraPrice = "", mActualDistance = "", mNoOfDaysTravel = "",
            mNoOfNightTravel = "", mDriverBataPerDay = "", mDriverBataPerNight = "", mExtraKmRun = "",
            mMinimumKm = "", mBasePrice = "";

    private boolean mSelectedVehiclesModelKey = false;
    private String mSelectedVehiclesModel;
    /**
     * Model name of the row the user last clicked. The adapter gives the full highlight only to
     * rows whose model matches it. The AC buttons clear it so no row carries a highlight over from
     * the other list.
     */
    private String mSelectedVehilesForDiscount;

    private LinearLayout mPayment_coupon;
    private TextView mWalletBalace;

    private String mGoingFixedPrice;

    private String paytm_transaction_id = "";
    private String wallet_transaction_id = "";

    private String mRs;

    private Boolean checkToll = mReturn;

    private Boolean mCheckWallet = mReturn;
    private boolean mLeaveOn = false;
    private boolean mReturnOn = false;
    /**
     * Business-partner and city values taken from the extras. BookingCabs sends the partner id,
     * unique name and commission percentage; the range and toll-enabled values are only stored.
     */
    private String mBizPartnerId, mBizCityRange, mBizCommPer, mBizUnqeName, mBizTollEnabled;
    private String mFinalCost_WithTax;
    private String mFinalCost_WithTaxReturn;
    private String mDateTime;
    private String mExtra_KM_Distance;
    AllBookCabs allBookCab;

    /**
     * Active discount terms. When mCouponValueType is "2", the discount is a percentage of the
     * base, capped at mCouponMaxValue; any other type is a flat amount. mCouponValue holds the
     * last computed discount and is sent with the booking.
     */
    private String mCouponMaxValue;
    private String mCouponValue;
    private String mCouponValueType;

    public AirportRoundTrip() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * Reads the trip extras, sets up the toolbar and the AC/non-AC, toll, rewards and
     * coupon controls, and fills in the fare breakdown for the outbound and return legs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_roundtrip_cabs);
        Log.d("", "called : AirportRoundTrip.java");
        // Must run before anything below, because the extras handling, the listeners and the
        // request parameters dereference the views and user fields it assigns.
        GetWidgetFindviewById();

        // Creation errors are swallowed, so mQueue can remain null if Volley fails to build the
        // queue. One queue serves every instance of this screen, so its threads do not pile up.
        try {
            if (sQueue == null)
                sQueue = Volley.newRequestQueue(getApplicationContext());
            mQueue = sQueue;
        } catch (Exception | Error ex) {
        }

        // The main toolbar's back arrow and the price panel's own toolbar both go to
        // onBackPressed, which closes the price panel first when it is open.
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Book Cabs");
        setupSystemBars(rootLayout, mToolbar);


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mtoolbar_actionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        // Every trip detail arrives in the extras. Without extras the fields keep their defaults,
        // and the static toll flags keep whatever an earlier instance left.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {

            mBookingType = bundle.getString("booking_type");
            mCabs_clicked = bundle.getString("Cabs_clicked");
            mFromLocation = bundle.getString("from_location");
            mToolTipStep = bundle.getInt("tooltipStep");
            Log.d("mFromLocation", "mFromLocation" + mFromLocation);
            mFromLat = bundle.getString("from_lat");
            mFromLon = bundle.getString("from_lon");
            mToLocation = bundle.getString("to_location");
            mToLat = bundle.getString("to_lat");
            mToLon = bundle.getString("to_lon");
            mStartDate = bundle.getString("start_date");
            mStartTime = bundle.getString("start_time");
            mReturnDate = bundle.getString("return_date");
            mReturnTime = bundle.getString("return_time");
            mSelectedVehiclesModel = bundle.getString("vehicle_model");
            mPickUpCityId = bundle.getString("biz_city_id");
            type_selected = bundle.getString("type_selected");
            mBizUnqeName = bundle.getString("mBizUnqeName");
            mDropCityId = bundle.getString("mDropCityId");
            mBizCommPer = bundle.getString("mBizCommPer");
            mBizPartnerId = bundle.getString("mBizPartnerId");
            mBizTollEnabled = bundle.getString("mBizTollEnabled");
            mBizCityRange = bundle.getString("mBizCityRange");
            mRedirectionType = bundle.getString("mRedirectionType");
            isFromLocAirport = bundle.getBoolean("isFromLocAirport");
            isToLocAirport = bundle.getBoolean("isToLocAirport");
            mDateTime = bundle.getString("booking_datetime");
            return_datetime = bundle.getString("return_datetime");
            // This is read without a presence check, so a missing extra leaves mAirportToll null
            // and the route-cache checks below skip both toll branches. The return flag is
            // replaced only when its own extra exists.
            mAirportToll = bundle.getString("is_avoid_toll");
            if (bundle.getString("return_is_avoid_toll") != null) {
                mAirportTollRound = bundle.getString("return_is_avoid_toll");
            }
            Log.d("", "mAirportToll : " + mAirportToll + " " + mAirportTollRound);

            // Files the route from the extras under the cache that matches the toll combination,
            // so getPriceDetails can send the same route back. With both flags "1" the values go
            // to the a-prefixed fields. With mixed flags they are filed only for a p2p round trip,
            // under the p-prefixed fields.
            if (mAirportToll != null && mAirportTollRound != null && mAirportToll.equals("0") && mAirportTollRound.equals("0")) {
                nDistance = bundle.getString("distance");
                Log.d("distanceRound", "nDistance : " + nDistance);
                nPolyline = bundle.getString("overview_polyline");
                nDistanceRound = bundle.getString("return_distance");
                Log.d("distanceRound", "nDistanceRound : " + nDistanceRound);
                nPolylineRound = bundle.getString("return_overview_polyline");
            } else if (mAirportToll != null && mAirportTollRound != null && mAirportToll.equals("1") && mAirportTollRound.equals("1")) {
                aDistance = bundle.getString("distance");
                aPolyline = bundle.getString("overview_polyline");
                aDistanceRound = bundle.getString("return_distance");
                aPolylineRound = bundle.getString("return_overview_polyline");
            } else if (mBookingType.equals("cab_p2p_roundtrip")) {
                pDistance = bundle.getString("distance");
                pPolyline = bundle.getString("overview_polyline");
                pDistanceRound = bundle.getString("return_distance");
                pPolylineRound = bundle.getString("return_overview_polyline");
            }

        }


        // Views bound outside GetWidgetFindviewById: the two AC radio buttons, the vehicle
        // spinner, and the rupee string kept in mRs.
        msg = findViewById(android.R.id.empty);
        mAC_ON = findViewById(R.id.ac);
        mAC_OFF = findViewById(R.id.nonac);
        mProgress_Vehicle = findViewById(R.id.mProgress_vehicle);
        mRs = getString(R.string.Rs);

        try {
            if (mAC_NONAC != null && mAC_NONAC.equals("0")) {
                mVehicles_Type = "0";
                mAC_ON.setChecked(false);
                mAC_OFF.setChecked(true);
                mAC_OFF.setTextColor(Color.parseColor("#ffffff"));
                mAC_ON.setTextColor(Color.parseColor("#a9a8a9"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog is created here so the fetch below can show it. The parser, the error
        // handler and both retry dialogs all dismiss or reshow this same instance.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading cabs info...");
            pDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }

        // With a connection, prices and reward status are requested together and their replies may
        // arrive in either order. That is why the price parser issues the rewards request again
        // once the list is built.
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            pDialog.show();
            getPriceDetails(UrlCabBookingTypes, false);
            CheckRewardsUses(UrlRewardsUses);

        }


        // The click is logged on its own thread, then the selection is reset to position 0 with an
        // empty clicked-model name, so nothing stays highlighted from the non-AC list. Prices are
        // then fetched again with ac_nonac "1" while the small spinner shows.
        mAC_ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    final Runnable r = new Runnable() {
                        public void run() {
                            try {
                                setUserClick(UrlUserClick, type_selected + getString(R.string.clicked_ac_cabType), mUserId);
                            } catch (Exception e) {
                            }
                        }
                    };
                    new Thread(r).start();

                    mAC_ONS = true;
                    mAC_ONSs = true;
                    mAC_OFFS = false;
                    mAC_ON.setTextColor(Color.parseColor("#ffffff"));
                    mAC_OFF.setTextColor(Color.parseColor("#a9a8a9"));
                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    mVehiclesPosition = 0;
                    mSelectedVehilesForDiscount = "";
                    mVehicles_Type = "1";
                    getPriceDetails(UrlCabBookingTypes, false);


                }
            }
        });

        toolTipPopup = new ToolTipPopup(this);


        // When the tooltip step extra is 8, the hints start one second later: first the cab list,
        // then the confirm button. Finishing the second hint stores the shown-tooltip preference,
        // opens AllBookCabs with Cabs_clicked set to city, and finishes this screen.
        if(mToolTipStep==8){
            toolTipPopup.dismissAll();

            new Handler().postDelayed(()->
            {
                View target = findViewById(R.id.cab_list);
                int  mBackgroundViewId = 11;
                boolean mPreventInteraction = true;
                String  mToolTipPosition= "1";

                toolTipPopup.showCustomPositionDialog(target, "Select Cab", "Choose your preferred cab for ride.",  false,"Next", true, mBackgroundViewId, mPreventInteraction,mToolTipPosition, () -> {

                    toolTipPopup.dismissAll();
                    View mBtmConfirm = mBtmConfirmbooking;

                    toolTipPopup.showCustomPositionDialog(mBtmConfirm, "Confirm Booking", "Click on Continue Button to confirm the booking",  false,"Got it", true, mBackgroundViewId, mPreventInteraction,mToolTipPosition, () ->{

                        toolTipPopup.dismissAll();
                        mToolTipStep=0;
                        try
                        {
                            RAPreferenceManager.putString(Config.KEY_SHOWN_TOOL_TIP,"1",this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent mIntent= new Intent(this, AllBookCabs.class);
                        mIntent.putExtra("Cabs_clicked", "city");
                        startActivity(mIntent);
                        finish();
                    });

                });

            },1000);
        }


        // Same as the AC handler, for non-AC: the same reset of position and clicked model, then a
        // refetch with ac_nonac "0".
        mAC_OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    mAC_ONSs = true;

                    mAC_OFFS = true;
                    mAC_ONS = false;

                    final Runnable r = new Runnable() {
                        public void run() {
                            try {
                                setUserClick(UrlUserClick, type_selected + getString(R.string.clicked_non_ac_cabType), mUserId);
                            } catch (Exception e) {
                            }
                        }
                    };
                    new Thread(r).start();

                    mAC_OFF.setTextColor(Color.parseColor("#ffffff"));
                    mAC_ON.setTextColor(Color.parseColor("#a9a8a9"));
                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    mVehicles_Type = "0";
                    mVehiclesPosition = 0;
                    mSelectedVehilesForDiscount = "";
                    getPriceDetails(UrlCabBookingTypes, false);
                }
            }
        });

        // Opens MainActivity with dash_post "24" after logging the click. The rewards reply shows
        // this row whenever ride coins cannot be used.
        all_refer_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            setUserClick(UrlUserClick, getString(R.string.clicked_rewards_zero_checkbox), mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                new Thread(r).start();

                Intent intent = new Intent(AirportRoundTrip.this, MainActivity.class);
                intent.putExtra("dash_post", "24");
                startActivity(intent);

            }
        });

        // By the time this listener runs, the click has already toggled the checkbox, so isChecked
        // reports the new state.
        mbutton_airport_toll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                    // Offline, the toggle is undone so the box keeps its old state. checkToll is
                    // set so the next parsed reply with checker false copies the server's toll
                    // flags into mAirportToll.
                    checkToll = true;
                    if (mbutton_airport_toll.isChecked()) {
                        mbutton_airport_toll.setChecked(false);
                    } else {
                        mbutton_airport_toll.setChecked(true);
                    }
                } else {

                    // Online, ticked means tolls are charged (both flags "0") and unticked means
                    // tolls are avoided (both flags "1"). toll_check records an untick so the
                    // parser will not disable the box afterwards.
                    if (mbutton_airport_toll.isChecked()) {
                        mbutton_airport_toll.setChecked(true);
                        mAirportToll = "0";
                        mAirportTollRound = "0";

                    } else {
                        mbutton_airport_toll.setChecked(false);
                        mAirportToll = "1";
                        mAirportTollRound = "1";
                        toll_check = true;
                    }

                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    // Passing true marks this fetch as checkbox-driven. When checkToll is set, the
                    // parser then leaves the flags chosen here instead of taking the server's.
                    getPriceDetails(UrlCabBookingTypes, true);
                    final Runnable r = new Runnable() {
                        public void run() {
                            try {
                                String airport_toll = null;
                                if (mbutton_airport_toll.isChecked()) {
                                    airport_toll = "Checked";
                                } else {
                                    airport_toll = "Un-Checked";
                                }
                                setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_aiport_toll) + airport_toll, mUserId);
                            } catch (Exception e) {
                            }
                        }
                    };
                    new Thread(r).start();
                }
            }
        });


        // Outbound tab of the price panel. Every figure comes from the row at mVehiclesPosition.
        // Before prices have loaded mCabPriceListBeans is null, and the catch leaves the panel as
        // it was.
        onGoing_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return_on_view.setVisibility(View.GONE);
                leave_on_view.setVisibility(View.VISIBLE);
                Log.d("mVehiclesPosition", "mVehiclesPosition : " + mVehiclesPosition);
                try {
                    // A distance of a single space counts as missing, as does null, and both show
                    // "Not available".
                    if (mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtActualDistance() != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtActualDistance().equals(" ")) {

                        mDistasper_number.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtActualDistance() + " KM");

                        Log.d("aDistanceRound", "aDistanceRound : " + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_actual_distance());
                    } else {
                        mDistasper_number.setText("Not available");
                    }

                    if (mOtherToll > 0) {
                        mOther_toll_lyt.setVisibility(View.VISIBLE);
                        mOtherTollCost.setText("\u20B9" + mOtherToll);

                    } else {
                        mOther_toll_lyt.setVisibility(View.GONE);
                    }


                    // Decimals are normalised to two places only when the string holds a dot:
                    // "12.5" becomes "12.50", while "12" stays "12". The same rule is used for the
                    // fixed price and the tax below.
                    String mBasePrice = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtBasePrice();
                    if (mBasePrice != null && mBasePrice.contains(".") && !mBasePrice.equals("")) {
                        double del = Double.parseDouble(mBasePrice);
                        mBasePrice = String.format("%.02f", del);
                    }
                    Log.d("", " mBasePrice : " + mBasePrice);

                    String mFixedPrice = mCabPriceListBeans.getData().get(mVehiclesPosition).getGoing_txvt_fixed_price();
                    if (mFixedPrice != null && mFixedPrice.contains(".") && !mFixedPrice.equals("")) {
                        double del = Double.parseDouble(mFixedPrice);
                        mFixedPrice = String.format("%.02f", del);
                    }
                    Log.d("", " mFixedPrice : " + mFixedPrice);


                    mTax = mCabPriceListBeans.getData().get(mVehiclesPosition).getTax();
                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                        double del = Double.parseDouble(mTax);
                        mTax = String.format("%.02f", del);
                    }
                    Log.d("", " mTax : " + mTax);

                    // The fixed price covers the ride up to the offered minimum kilometres, and
                    // the per-km base price applies beyond it. Both labels use the same minimum.
                    mPriceupto.setText("Price upto " + mCabPriceListBeans.getData().get(mVehiclesPosition).getTofferRideMinimumKm() + " KM");
                    mPriceupto_cost.setText("\u20B9" + mFixedPrice);
                    mPriceafter.setText("Price after " + mCabPriceListBeans.getData().get(mVehiclesPosition).getTofferRideMinimumKm() + " KM");
                    mPriceafter_number.setText("\u20B9" + mBasePrice + " per KM");
                    // The waiting charge is rounded to whole rupees and its row is hidden at 0. A
                    // null or blank value throws, and the outer catch skips the rest of the panel.
                    int mWaiting_Charge = RoundOf(Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtWaitingPrice()), 0);

                    if (mWaiting_Charge > 0) {
                        mDiscountoff_cost.setText("\u20B9" + mWaiting_Charge);
                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                    } else {
                        mLayout_nightcharges.setVisibility(View.GONE);
                    }

                    // Server totals for the outbound leg. They are shown as they are only when no
                    // discount is active.
                    mFinalCost = mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price();
                    mFinalCost_WithTax = mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax();
                    Log.d("", " mFinalCost : " + mFinalCost);
                    Log.d("", " mFinalCost_WithTax : " + mFinalCost_WithTax);

                    // The extra-distance row appears only when the extra km is not "0" and an
                    // extra price exists. It shows "(km KM X ₹ rate)" beside the price at two
                    // decimals. Its own catch keeps a bad number from aborting the rest of the
                    // panel.
                    try {
                        String mKm = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtExtraKm();
                        if (mKm != null && !mKm.equalsIgnoreCase("0")) {
                            mPriceInfo13.setVisibility(View.VISIBLE);
                            mExtra_km.setText("(" + mKm + " KM  X  \u20B9 " + mBasePrice + ")");
                            if (mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtExtraPrice() != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtExtraPrice().equals("")) {
                                mExtra_km_cost.setText("\u20B9" + String.format("%.02f", Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtExtraPrice())));
                                mPriceInfo13.setVisibility(View.VISIBLE);
                            } else {
                                mPriceInfo13.setVisibility(View.GONE);
                            }
                        } else {
                            mPriceInfo13.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The airport toll is taken from the row only while tolls are not avoided;
                    // with mAirportToll "1" it stays "0". P2P round trips hide the toll line
                    // instead of filling it.
                    mToll_Parking = "0";
                    if (mAirportToll.equals("0")) {
                        mToll_Parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtTollPrice();

                    }
                    Log.d("", " mToll_Parking : " + mToll_Parking);
                    if (mBookingType.equals("cab_p2p_roundtrip")) {
                        mPriceInfo15.setVisibility(View.GONE);

                    } else {
                        mAirportToll_charges_txt.setText("\u20B9" + RoundOf(Double.parseDouble(mToll_Parking),0));
                    }



                    // Parking and permit rows are hidden when the value is null, empty, "0" or
                    // "0.00". The permit is also rounded into permits for the discount base and
                    // kept in mPermit for the booking.
                    if ((mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee() != null) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee().equals("")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee().equals("0")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee().equals("0.00"))) {
                        layout_parkingcharges.setVisibility(View.VISIBLE);
                        mparking_cost.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());
                    } else {
                        layout_parkingcharges.setVisibility(View.GONE);
                    }

                    int permits = 0;
                    if ((mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit() != null) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit().equals("")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit().equals("0")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit().equals("0.00"))) {
                        layout_permitcharges.setVisibility(View.VISIBLE);
                        mpermit_cost.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit());
                        float permitFloat = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit());
                        permits = Math.round(permitFloat);
                        mPermit = mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit();
                    } else {
                        layout_permitcharges.setVisibility(View.GONE);
                    }

                    // With a discount active, the outbound price is rebuilt here. Tolls are
                    // removed from the server estimate so they are never discounted. Parking and
                    // permit are removed from the base the percentage applies to. Tolls are added
                    // back after the discount.
                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                        if ((mToll_Parking != null) && (!mToll_Parking.equals("")) && (!mToll_Parking.equals("0")) && (!mToll_Parking.equals("0.00"))) {
                            mToll_charges = RoundOf(Double.parseDouble(mToll_Parking),0);
                        } else {
                            mToll_charges = 0;
                        }

                        Log.d("", " mToll_charges : " + mToll_charges);

                        int getOriginalPrice = Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - mToll_charges;
                        getOriginalPrice = getOriginalPrice - mOtherToll;


                        Log.d("", "OriginalPrice : " + getOriginalPrice);

                        float parkings = 0;
                        if (mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee() != null) {
                            parkings = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());
                        }
                        // price without parking and permit, used as the base for a percentage discount
                        int basePrice = (int) ((getOriginalPrice - parkings) - permits);
                        Log.d("", " getOriginalPrice : " + basePrice);

                        // Both terms are parsed as whole numbers, so a decimal or empty coupon
                        // value throws, and the catch keeps the labels from before.
                        int promo = Integer.parseInt(mCoupon_Discount);
                        int amount = Integer.parseInt(mCouponMaxValue);
                        Log.d("", " promo : " + promo + ":" + amount);


                        if (mCouponValueType != null && mCouponValueType.equals("2")) // percentage discount, capped at the max value
                        {
                            // Example: estimate 1200, toll 100 and no other toll give 1100. Less
                            // parking 50 gives a base of 1050. 10 percent of that is 105, which a
                            // max of 80 cuts to 80, so discountedPrice is 1020 and ReducedPrice is
                            // 100 + 1020 = 1120.
                            int mDiscount = Math.round(basePrice / 100.0f * promo);
                            if (mDiscount > amount) {
                                mDiscount = amount;
                            }

                            Log.d("", " mDiscount : " + mDiscount);
                            int discountedPrice = getOriginalPrice - mDiscount;

                            String ReducedPrice = String.valueOf(mToll_charges + discountedPrice + mOtherToll);
                            Log.d("", " ReducedPrice : " + ReducedPrice);

                            mCouponValue = (String.valueOf(Math.round(mDiscount)));
                            Log.d("", " mCouponValue : " + mCouponValue);

                            mTaxCalculation = (discountedPrice - parkings) / 100 * 5;
                            // The displayed tax is 5 percent of ReducedPrice, tolls included.
                            // Continuing the example, 1120 gives 56, and the total shows
                            // round(1020 + 56 + 100) = 1176.
                            reducedPriceAfterTax = (float) (Float.parseFloat(ReducedPrice) * 0.05);
                            mTaxCalculation = reducedPriceAfterTax;


                            Log.d("", " mTaxCalculation : " + mTaxCalculation);
                            Log.d("reducedPriceAfterTax", "reducedPriceAfterTax : " + reducedPriceAfterTax);


                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mToll_charges + mOtherToll));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));

                            mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                            mDiscount_Value.setText("\u20B9" + mCouponValue);
                            mDiscount_Lyt.setVisibility(View.VISIBLE);

                        }else{
                            Log.d("reducedPriceAfterTax", "reducedPriceAfterTax2 : " + reducedPriceAfterTax);

                            // A flat coupon subtracts promo directly, with no cap. On this path
                            // tax is 5 percent of the discounted price less parking, so tolls are
                            // not taxed. Example: 1100 - 100 = 1000, and parking 50 gives (1000 -
                            // 50) / 100 × 5 = 47.5.
                            int discountedPrice = getOriginalPrice - promo;

                            String ReducedPrice = String.valueOf(mToll_charges + discountedPrice + mOtherToll);
                            mCouponValue = mCoupon_Discount;

                            mTaxCalculation = (discountedPrice - parkings) / 100 * 5;

                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mToll_charges + mOtherToll));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));

                            mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                            mDiscount_Value.setText("\u20B9" + mCouponValue);
                            Log.d("mCouponReturnValue", "mCouponReturnValue 1 : " + mCouponValue);

                            mDiscount_Lyt.setVisibility(View.VISIBLE);
                        }



                    } else {
                        // Without a discount the panel shows the server's own estimate, tax and
                        // total for the outbound leg.
                        mDiscount_Lyt.setVisibility(View.GONE);
                        mEstiprice_price.setText("\u20B9" + mFinalCost);
                        mEstiprice_tax.setText("\u20B9" + mTax);
                        mEstiprice_cost.setText("\u20B9" + mFinalCost_WithTax);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Return tab: the same layout, filled from the return_* getters of the selected row. The
        // tax and the return cost fields come instead from the values the parser kept from the
        // last row.
        onReturn_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return_on_view.setVisibility(View.VISIBLE);
                leave_on_view.setVisibility(View.GONE);
                try {
                    Log.d("mVehiclesPosition", "mVehiclesPosition : " + mVehiclesPosition);
                    if (mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_actual_distance() != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_actual_distance().equals(" ")) {

                        mDistasper_number.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_actual_distance() + " KM");
                        Log.d("aDistanceRound", "aDistanceRound : " + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_actual_distance());
                    } else {
                        mDistasper_number.setText("Not available");
                    }

                    if (mReturnOtherToll > 0) {
                        mOther_toll_lyt.setVisibility(View.VISIBLE);
                        mOtherTollCost.setText("\u20B9" + mReturnOtherToll);

                    } else {
                        mOther_toll_lyt.setVisibility(View.GONE);
                    }


                    // The return base price, fixed price and minimum km are formatted with the
                    // same two-decimal rule as the outbound tab.
                    String mBasePrice = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_base_price();
                    if (mBasePrice != null && mBasePrice.contains(".") && !mBasePrice.equals("")) {
                        double del = Double.parseDouble(mBasePrice);
                        mBasePrice = String.format("%.02f", del);
                    }
                    Log.d("", " mBasePrice : " + mBasePrice);

                    String mFixedPrice = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_fixed_price();
                    if (mFixedPrice != null && mFixedPrice.contains(".") && !mFixedPrice.equals("")) {
                        double del = Double.parseDouble(mFixedPrice);
                        mFixedPrice = String.format("%.02f", del);
                    }
                    Log.d("", " mFixedPrice : " + mFixedPrice);


                    // mTax is taken from the parser's mReturnTax, not from the selected row. The
                    // undiscounted branch further down shows the selected row's return tax
                    // directly.
                    mTax = mReturnTax;
                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                        double del = Double.parseDouble(mTax);
                        mTax = String.format("%.02f", del);
                    }
                    Log.d("", " mTax : " + mTax);
                    mPriceupto.setText("Price upto " + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTofferRideMinimumKm() + " KM");
                    mPriceupto_cost.setText("\u20B9" + mFixedPrice);
                    mPriceafter.setText("Price after " + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTofferRideMinimumKm() + " KM");
                    mPriceafter_number.setText("\u20B9" + mBasePrice + " per KM");
                    int mWaiting_Charge = RoundOf(Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtWaitingPrice()), 0);
                    if (mWaiting_Charge > 0) {
                        mDiscountoff_cost.setText("\u20B9" + mWaiting_Charge);
                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                    } else {
                        mLayout_nightcharges.setVisibility(View.GONE);
                    }

                    // These fields receive the parser's return estimates but are not shown on this
                    // tab. The labels use the selected row or the discount computation below.
                    mFinalCostReturn = mReturnEstimatedPrice;
                    Log.d("", " mFinalCost : " + mFinalCostReturn);
                    mFinalCost_WithTaxReturn = mReturnEstdPriceWithTax;
                    Log.d("", " mFinalCost_WithTax : " + mFinalCost_WithTaxReturn);

                    try {
                        String mKm = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_km();
                        if (mKm != null && !mKm.equalsIgnoreCase("0")) {
                            mPriceInfo13.setVisibility(View.VISIBLE);
                            mExtra_km.setText("(" + mKm + " KM  X  \u20B9 " + mBasePrice + ")");
                            if (mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_price() != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_price().equals("")) {
                                mExtra_km_cost.setText("\u20B9" + String.format("%.02f", Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_price())));
                                mPriceInfo13.setVisibility(View.VISIBLE);
                            } else {
                                mPriceInfo13.setVisibility(View.GONE);
                            }
                        } else {
                            mPriceInfo13.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The return toll follows its own flag, mAirportTollRound, whereas the
                    // outbound tab uses mAirportToll.
                    if (mAirportTollRound.equals("0"))
                        mToll_ParkingR = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_toll_price();
                    else
                        mToll_ParkingR = "0";

                    Log.d("", "mToll_Parking" + mToll_ParkingR);
                    if (mBookingType.equals("cab_p2p_roundtrip")) {
                        mPriceInfo15.setVisibility(View.GONE);

                    } else {
                        mAirportToll_charges_txt.setText("\u20B9" + RoundOf(Double.parseDouble(mToll_ParkingR),0));
                    }



                    // The return parking and permit rows use the same hiding rule as the outbound
                    // rows. The return permit is kept in mReturnPermit for the booking.
                    if ((mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee() != null) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee().equals("")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee().equals("0")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee().equals("0.00"))) {
                        layout_parkingcharges.setVisibility(View.VISIBLE);
                        mparking_cost.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                    } else {
                        layout_parkingcharges.setVisibility(View.GONE);
                    }

                    int permits = 0;
                    if ((mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit() != null) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit().equals("")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit().equals("0")) &&
                            (!mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit().equals("0.00"))) {
                        layout_permitcharges.setVisibility(View.VISIBLE);
                        mpermit_cost.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit());
                        float permitFloat = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit());
                        permits = Math.round(permitFloat);
                        mReturnPermit = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_permit();
                    } else {
                        layout_permitcharges.setVisibility(View.GONE);
                    }

                    // The return discount shares the coupon cap with the outbound leg. The
                    // outbound discount saved in mLeaveOnRewardsValue is subtracted from the max
                    // first; it is written when a row's price panel is opened with a percentage
                    // discount. Until that value exists, parseInt throws and the catch leaves the
                    // labels unchanged.
                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                        if ((mReturn_toll_parking != null) && (!mReturn_toll_parking.equals("")) && (!mReturn_toll_parking.equals("0")) && (!mReturn_toll_parking.equals("0.00"))) {
                            mRtnTollCharges = RoundOf(Double.parseDouble(mToll_ParkingR),0);

                        } else {
                            mRtnTollCharges = 0;
                        }

                        Log.d("", "mToll_charges : " + mRtnTollCharges);
                        int getOriginalPrice = Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) - mRtnTollCharges;

                        Log.d("", "OriginalPrice : " + getOriginalPrice);
                        float parkings = 0;
                        if (mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee() != null) {
                            parkings = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                        }
                        Log.d("", "parkings : " + parkings);

                        // price without parking and permit, used as the base for a percentage discount
                        int basePrice = (int) ((getOriginalPrice - parkings) - permits);
                        Log.d("", "getOriginalPrice : " + basePrice);

                        int promo = Integer.parseInt(mCoupon_Discount);
                        int am = Integer.parseInt(mCouponMaxValue);
                        // Example: a max of 200 with 120 already used on the outbound leg leaves
                        // 80. A 10 percent discount on a 1000 base is 100, which is cut to 80.
                        int amount = am - Integer.parseInt(mLeaveOnRewardsValue);
                        Log.d("", " promo : " + promo + ":" + amount);


                        if (mCouponValueType != null && mCouponValueType.equals("2")) // percentage discount, capped at what the outbound leg left over
                        {
                            int mDiscount = Math.round(basePrice / 100.0f * promo);
                            if (mDiscount > amount) {
                                mDiscount = amount;
                            }

                            Log.d("", "mDiscount : " + mDiscount);
                            int discountedPrice = getOriginalPrice - mDiscount;


                            String ReducedPrice = String.valueOf(mRtnTollCharges + discountedPrice);

                            Log.d("", "ReducedPrice : " + ReducedPrice);

                            mCouponReturnValue = (String.valueOf(Math.round(mDiscount)));
                            Log.d("", "mCouponValue : " + mCouponReturnValue);

                            // Tax is 5 percent of ReducedPrice, return toll included. A discount
                            // of exactly 0, as happens once the cap is used up, hides the discount
                            // row instead of showing ₹0.
                            mTaxCalculation = (float) (Float.parseFloat(ReducedPrice) * 0.05);
                            Log.d("", "mTaxCalculation : " + mTaxCalculation);

                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mRtnTollCharges));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));


                            if (mCouponReturnValue.equals("0")) {
                                mDiscount_Lyt.setVisibility(View.GONE);

                            } else {

                                mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                                mDiscount_Value.setText("\u20B9" + mCouponReturnValue);
                                mDiscount_Lyt.setVisibility(View.VISIBLE);
                            }

                        }
                        else
                        {
                            // A flat coupon takes the full promo off the return leg as well. Tax
                            // is charged on the discounted price less return parking.
                            int discountedPrice = getOriginalPrice - promo;


                            String ReducedPrice = String.valueOf(mRtnTollCharges + discountedPrice);



                            mCouponReturnValue = mCoupon_Discount;
                            mTaxCalculation = (discountedPrice - parkings) / 100 * 5;
                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mRtnTollCharges));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));

                            mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                            mDiscount_Value.setText("\u20B9" + mCouponReturnValue);
                            Log.d("reducedPriceAfterTax", "900  : " + mCoupon_Discount);
                            mDiscount_Lyt.setVisibility(View.VISIBLE);

                        }

                    } else {
                        // Without a discount the selected row's return estimate, return tax and
                        // return total are shown as they are.
                        mDiscount_Lyt.setVisibility(View.GONE);
                        mEstiprice_price.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price());
                        mEstiprice_tax.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_tax());
                        mEstiprice_cost.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price_with_tax());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The button is disabled while the sheet is open so repeated taps cannot stack sheets. The
        // sheet's dismiss listener turns it back on.
        mBtmConfirmbooking.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
                mBtmConfirmbooking.setEnabled(false);
              getBottomSheetView();
          }
        });

        // Clearing the coupon empties PriceAfterCoupon and installs a fresh adapter, because row
        // fares are only computed during binding. The list scrolls to the selected row when that
        // row is beyond the fourth.
        mSuccessCodeRetryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApplyCouponCode = null;
                mcouponcode_lyt.setVisibility(View.GONE);
                mCodeSuccessfulLyt.setVisibility(View.GONE);
                mCodeFailLyt.setVisibility(View.GONE);
                mcoupon.setText("Apply Coupon");
                mcoupon.setTextColor(Color.parseColor("#636162"));
                mSuccessCodeRetryImg.setVisibility(View.GONE);


                try {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mCarList.setHasFixedSize(true);
                    mCarList.setLayoutManager(linearLayoutManager);
                    if (mVehiclesPosition > 3) {
                        mCarList.scrollToPosition(mVehiclesPosition);
                    }
                    PriceAfterCoupon = "";
                    if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                        mEmptyView.setVisibility(View.GONE);
                        mCarList.setAdapter(new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_clear_coupon), mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                new Thread(r).start();


            }
        });
        // Ride coins and coupons exclude each other. A visible coupon-success row, or
        // mApplyCouponCode equal to 16181 (the code CheckCoupon applies a coupon on), refuses the
        // tick and unticks the box.
        mRewards_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCodeSuccessfulLyt.getVisibility() == View.VISIBLE || (mApplyCouponCode != null && (mApplyCouponCode.equals("16181")))) {
                    showToastErrorMessage("Oops! you can either use reward points or coupon.", 0);
                    mRewards_Check.setChecked(false);

                } else {
                    mcouponcode_lyt.setVisibility(View.GONE);
                    mCodeSuccessfulLyt.setVisibility(View.GONE);
                    mCodeFailLyt.setVisibility(View.GONE);

                    // Ticking turns ride coins into a percentage discount: reward_percent of the
                    // base, capped at the available points, labelled "Ride Coins". Unticking
                    // clears the marker. In both cases the adapter is rebuilt so every fare is
                    // recomputed.
                    if (mRewards_Check.isChecked()) {
                        mApplyCouponCode=mRewards_Code;
                        PriceAfterCoupon="couponapplied";
                        mCouponCode="Ride Coins";
                        mCouponValueType="2";
                        mCoupon_Discount=mReward_Percent;
                        mCouponMaxValue=mTotal_Rewards;
                         mRewards_Usable.setVisibility(View.VISIBLE);
                    } else {
                        mApplyCouponCode = null;
                        PriceAfterCoupon = "";
                        mRewards_Usable.setVisibility(View.GONE);

                    }
                    try {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mCarList.setHasFixedSize(true);
                        mCarList.setLayoutManager(linearLayoutManager);
                        if (mVehiclesPosition > 3) {
                            mCarList.scrollToPosition(mVehiclesPosition);
                        }
                        if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                            Log.d("CAbpriceList", "" + mCabPriceListBeans.getData());
                            mEmptyView.setVisibility(View.GONE);
                            mCarList.setAdapter(new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            String ride_coin = null;
                            if (mRewards_Check.isChecked()) {
                                ride_coin = "Checked";
                            } else {
                                ride_coin = "Un-Checked";
                            }
                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_rewards_checkbox) + ride_coin, mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                new Thread(r).start();
            }
        });

        // With ride coins on, the coupon screen is refused. With a coupon already applied, the tap
        // only restores the applied label. Otherwise, or when no marker exists yet, it opens
        // ApplyCoupon under request code 30, and the chosen code comes back through
        // onActivityResult.
        mcoupon_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRewards_Check.isChecked()) {
                    showToastErrorMessage("Oops! you can either use reward points or coupon.", 0);
                } else if (PriceAfterCoupon != null) {
                    if (PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                        mCodeSuccessfulLyt.setVisibility(View.GONE);
                        mcoupon.setText(mcoupon_feed.getText().toString() + " Applied");
                        mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                        mSuccessCodeRetryImg.setVisibility(View.VISIBLE);
                    } else {
                        mcouponcode_lyt.setVisibility(View.GONE);
                        cd1 = new ConnectionDetector(AirportRoundTrip.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            Intent intent = new Intent(AirportRoundTrip.this, ApplyCoupon.class);
                            intent.putExtra("booking_type", mBookingType);
                            intent.putExtra("biz_city_id", mPickUpCityId);
                            intent.putExtra("barTitle", barTitle);
                            intent.putExtra("isFromLocAirport", isFromLocAirport);
                            intent.putExtra("isToLocAirport", isToLocAirport);
                            startActivityForResult(intent, 30);
                        }
                    }
                } else {
                    cd1 = new ConnectionDetector(AirportRoundTrip.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Intent intent = new Intent(AirportRoundTrip.this, ApplyCoupon.class);
                        intent.putExtra("booking_type", mBookingType);
                        intent.putExtra("biz_city_id", mPickUpCityId);
                        intent.putExtra("barTitle", barTitle);
                        intent.putExtra("isFromLocAirport", isFromLocAirport);
                        intent.putExtra("isToLocAirport", isToLocAirport);
                        startActivityForResult(intent, 30);
                    }
                }

                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_apply_coupon), mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                new Thread(r).start();
            }
        });

        // The apply link opens the coupon screen directly, without the ride-coin exclusion check
        // the coupon row makes.
        mapply_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Intent intent = new Intent(AirportRoundTrip.this, ApplyCoupon.class);
                    intent.putExtra("booking_type", mBookingType);
                    intent.putExtra("biz_city_id", mPickUpCityId);
                    intent.putExtra("barTitle", barTitle);
                    intent.putExtra("isFromLocAirport", isFromLocAirport);
                    intent.putExtra("isToLocAirport", isToLocAirport);
                    startActivityForResult(intent, 30);
                }
            }
        });

        // Resets the coupon marker and hides the coupon rows but keeps the current adapter. Row
        // fares therefore keep the amounts they were bound with until the list is rebuilt.
        mCodeRetryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApplyCouponCode = null;
                mcouponcode_lyt.setVisibility(View.GONE);
                mCodeSuccessfulLyt.setVisibility(View.GONE);
                mCodeFailLyt.setVisibility(View.GONE);
                PriceAfterCoupon = "";
            }
        });

    }

    /**
     * Builds the payment sheet anew on each confirm tap from the row at mVehiclesPosition: trip
     * and return details, the round-trip amount, the vehicle label, and the pay button that posts
     * the booking.
     */
    void getBottomSheetView() {

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View bottomsheetLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_roundtrip_payment,
                (LinearLayout) findViewById(R.id.bottomSheetContainer));
        // Touches outside the sheet cannot close it. Any dismissal re-enables the confirm button
        // through the listener below.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(true);
                }
            }
        });

        // paynowbtn and mAddAmount are both bound to the same mBtm_paynow view, so the listener
        // set later on mAddAmount is that button's listener.
        paynowbtn = bottomsheetLayout.findViewById(R.id.mBtm_paynow);
        mWalletBalace = bottomsheetLayout.findViewById(R.id.total_wallet_balance);
        pLeaveOn = bottomsheetLayout.findViewById(R.id.leave_on);
        pReturnOn = bottomsheetLayout.findViewById(R.id.return_on);
        pRoundTripAmonut = bottomsheetLayout.findViewById(R.id.cab_roundtrip_pay_txt);
        pFromLocation = bottomsheetLayout.findViewById(R.id.p_from_location);
        pToLocation = bottomsheetLayout.findViewById(R.id.p_to_location);
        pReturnFromLocation = bottomsheetLayout.findViewById(R.id.return_p_from_location);
        pReturnToLocation = bottomsheetLayout.findViewById(R.id.return_p_to_location);
        mWallet_Check = bottomsheetLayout.findViewById(R.id.mWallet_Check);
        mWalletChk_Lyt = bottomsheetLayout.findViewById(R.id.wallet_check_lyt);
        pOneWayTrip = bottomsheetLayout.findViewById(R.id.button_one_way);
        pPayFull = bottomsheetLayout.findViewById(R.id.button_full_pay);
        mRoundTripVec = bottomsheetLayout.findViewById(R.id.cab_mini_txt);
        mRoundSeat = bottomsheetLayout.findViewById(R.id.cab_roundtrip_seat);
        pCabImage = bottomsheetLayout.findViewById(R.id.cab_img);
        orderIdEditText = bottomsheetLayout.findViewById(R.id.order_id);
        mProgressBar = bottomsheetLayout.findViewById(R.id.progress);
        mAddAmount = bottomsheetLayout.findViewById(R.id.mBtm_paynow);

        // The return leg is shown as the outbound trip reversed, dated with return_datetime from
        // the extras.
        pLeaveOn.setText(mDateTime);
        pFromLocation.setText(mFromLocation);
        pToLocation.setText(mToLocation);

        pReturnOn.setText(return_datetime);
        pReturnFromLocation.setText(mToLocation);
        pReturnToLocation.setText(mFromLocation);

        ////////////////Time to notify CC team///////////////
        timeForNotifyCityCC.removeCallbacks(cityRunnable);
        // Pending reminders from this screen's handler and from the package and outstation
        // screens' handlers are cancelled before a new one is posted. The new runnable is stored
        // in the static field so a later sheet or a successful booking can cancel it.
        AllPackage.timeForNotifyPkgCC.removeCallbacks(AllPackage.pkgRunnable);
        AllOutstation.timeForNotifyOsCC.removeCallbacks(AllOutstation.osRunnable);

        // After two minutes callNotifyCCTeam posts the user and trip details, unless a booking
        // reply with code 171 has removed the runnable first.
        timeForNotifyCityCC.postDelayed(cityRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("myHandler: here!");
                callNotifyCCTeam();
            }
        }, delay);

        // With a discount active the round-trip total is recomputed here instead of being taken
        // from the server.
        if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
            try {
                mToll_Parking = "0";
                // Only one toll source is read: the outbound toll price when outbound tolls apply,
                // otherwise the return toll price when return tolls apply.
                if (mAirportToll.equals("0")) {
                   mToll_Parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtTollPrice();
                } else if (mAirportTollRound.equals("0")) {
                   mReturn_toll_parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_toll_price();
                }

                if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals('0') && !mToll_Parking.equals("0.00")) {
                    if (mReturnTollPrice != null && !mReturnTollPrice.equals("") && !mReturnTollPrice.equals('0') && !mReturnTollPrice.equals("0.00")) {
                        mToll_charges = RoundOf(Double.parseDouble(mToll_Parking), 0);
                        mReturnToll_charges = RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                    } else {
                        mToll_charges = 0;
                        mReturnToll_charges = 0;
                    }
                } else {
                    mToll_charges = 0;
                    mReturnToll_charges = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // amt is the round-trip estimate with all four toll amounts removed, so tolls are
                // never discounted. Parking for both legs and the outbound permit are then removed
                // to get the base for the percentage.
                int amt = Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getRoundtrip_estimated_price())
                        - mToll_charges
                        - mOtherToll
                        - mReturnToll_charges
                        - mReturnOtherToll;
                float driverAllowance, driverAllowanceRound;
                String parkingFee = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee();
                if (parkingFee != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee().isEmpty()) {
                    driverAllowance = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());
                } else {
                    driverAllowance = 0;
                }
                String parkingFeeRound = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee();
                if (parkingFeeRound != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee().isEmpty()) {
                    driverAllowanceRound = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                } else {
                    driverAllowanceRound = 0;
                }

                String permitValue = mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit();
                float permitAmount = (permitValue != null && !permitValue.isEmpty()) ? Float.parseFloat(permitValue) : 0;
                final int reducedPriceAfterTax = (int) (amt - driverAllowance - driverAllowanceRound - permitAmount);
                int mCoupon_Discount1 = Integer.parseInt(mCoupon_Discount);
                int mCouponMaxValue1 = Integer.parseInt(mCouponMaxValue);
                if (mCouponValueType != null && mCouponValueType.equals("2")) {
                    Log.d("reducedPriceAfterTax", "1202");
                    int amt1 = Math.round((reducedPriceAfterTax / 100.0f) * mCoupon_Discount1);

                    // The cap is kept when the percentage exceeds it; otherwise the percentage is
                    // used. Example: a 2000 base at 10 percent gives 200, and with 150 points
                    // available the discount is 150. Tax is 5 percent of amt less the discount and
                    // both parking fees.
                    if (amt1 <= mCouponMaxValue1) {
                        mCouponMaxValue1 = amt1;
                    }
                    mCouponValue = String.valueOf(Math.round(mCouponMaxValue1));
                    mTaxCalculation = ((amt - mCouponMaxValue1 - driverAllowance - driverAllowanceRound) / 100.0f) * 5;
                    Log.d("reducedPriceAfterTax", "mTaxCalculation" + mTaxCalculation + " mCouponValue : " + mCouponValue);
                    // The percentage total shown is the one the adapter stored on the row while
                    // binding, not the figures just computed.
                    pRoundTripAmonut.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getTotalAmount());
                } else {
                    Log.d("reducedPriceAfterTax", "1211");
                    mCouponValue = mCoupon_Discount;
                    // Flat total: amt minus the coupon, plus 5 percent tax on that amount less
                    // parking, plus every toll. Example: amt 2000, coupon 100 and no parking give
                    // tax 95 and a total of 1995 before tolls.
                    mTaxCalculation = ((amt - mCoupon_Discount1 - driverAllowance - driverAllowanceRound) / 100.0f) * 5;
                    float finalAmt = amt - mCoupon_Discount1 + mTaxCalculation + mToll_charges + mOtherToll + mReturnToll_charges + mReturnOtherToll;
                    pRoundTripAmonut.setText("\u20B9" + Math.round(finalAmt));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Without a discount the server's round-trip total with tax is shown.
                pRoundTripAmonut.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getRoundtrip_estimated_price_with_tax());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ///////////////////Vehicle Type///////////////
        try {
            // The branch and the picture follow mVehType, which the parser sets from the first
            // row, while the model and seat text come from the selected row. An unknown type falls
            // through to the SUV picture in both AC modes, and any exception leaves the defaults
            // from the layout.
            if (mVehicles_Type.equals("1")) {
                if (mVehType.equalsIgnoreCase("MINI")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_mini);
                } else if (mVehType.equalsIgnoreCase("Sedan AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_sedan);
                } else if (mVehType.equalsIgnoreCase("TT")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_tt);
                } else if (mVehType.equalsIgnoreCase("SUV 6+1 AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else if (mVehType.equalsIgnoreCase("SUV 7+1 AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else if (mVehType.equalsIgnoreCase("SUV Prime")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                }
            } else if (mVehicles_Type.equals("0")) {
                if (mVehType.equalsIgnoreCase("MINI")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_mini);
                } else if (mVehType.equalsIgnoreCase("Sedan Non AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_sedan);
                } else if (mVehType.equalsIgnoreCase(" SUV 7+1 Non AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                }
            }
        } catch (Exception e) {

        }
        Log.d("mPaymentMode", "mPaymentMode" + mPaymentMode);
        // Each tap checks the connection again, shows a blocking dialog, disables the button and
        // posts the booking. BookingCabs re-enables the button on a rejected reply, on a parse
        // failure or on a network error.
        mAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckWallet = true;
                    cd1 = new ConnectionDetector(AirportRoundTrip.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Log.d("mpool_id", "mpool_id" + mOneWayBookingID);
                        // The booking ids are read at click time, not when the sheet is built, so
                        // the latest values are used. The one-way id comes from the last booking
                        // response and the return id from preferences.
                        mOneWayBookingID = mBookingRequestId;
                        mRoundTripBookingID = RAPreferenceManager.getString("TBLR20012", AirportRoundTrip.this);
                        try {
                            // The dialog is created per tap, and the booking reply dismisses it.
                            pDialog1 = new ProgressDialog(AirportRoundTrip.this);
                            pDialog1.setMessage("Please wait...");
                            pDialog1.setIndeterminate(false);
                            pDialog1.setCancelable(false);
                            pDialog1.show();
                            mAddAmount.setEnabled(false);
                            BookingCabs(UrlBookCabs);
                        } catch (Exception e) {
                        }
                    }
                }

        });
        // The content is attached only after every view is wired, then the sheet is shown.
        bottomSheetDialog.setContentView(bottomsheetLayout);
        bottomSheetDialog.show();
    }

    /**
     * Posts the user's city, name, mobile number, booking type and pickup time to the notify
     * endpoint. The reply is only logged, and errors are only logged or toasted.
     */
    private void callNotifyCCTeam() {
        StringRequest request = new StringRequest(Request.Method.POST,
                CHTTPAddress.URL_NOTIFY_CC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.e("ccMesg", "notified to cc successfully" + s
                        );
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        try {
                            if (volleyError.getMessage() != null) {
                                Log.d("Error: ", volleyError.getMessage());
                            } else {
                                Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("biz_city_id", mPickUpCityId);
                params.put("first_name", RAPreferenceManager.getString("f_name", getApplicationContext()));
                params.put("mobile_number", RAPreferenceManager.getString("mobile",
                        getApplicationContext()));
                // An empty or null booking type is sent as "City".
                if (mBookingType != null && !mBookingType.equalsIgnoreCase("")) {
                    params.put("booking_type", mBookingType);
                } else {
                    params.put("booking_type", "City");
                }
                // Date and time are joined with a space, and either part is left out when it is
                // empty, so the field can be just a date, just a time or empty.
                String dateTime = "";
                if (mStartDate != null && !mStartDate.equalsIgnoreCase(""))
                    dateTime = dateTime + mStartDate + " ";
                if (mStartTime != null && !mStartTime.equalsIgnoreCase(""))
                    dateTime = dateTime + mStartTime;
                params.put("date_time", dateTime);
                if (mFromLocation != null && !mFromLocation.equalsIgnoreCase("")) {
                    params.put("pickup_location", mFromLocation);
                } else {
                    params.put("pickup_location", "");
                }

                // checkParams turns null preference values into empty strings before the body is
                // encoded.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        // A max-retries value of -1 makes Volley's DefaultRetryPolicy give up after the first
        // timeout, so this request is never retried. The same pattern is used for every request in
        // this class.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        request.setTag(this);
        mQueue.add(request);
    }

    /**
     * Posts the booking for both legs, using the selected row's prices and any discount recomputed
     * in getParams. A reply code of 171 stores the returned ids and opens MainActivity with
     * dash_post "4" and select_tab 1; other codes leave the sheet open for another try.
     */
    public void BookingCabs(String url) {
        Log.d("response123", "url" + url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,  new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                Log.d("response123", "responseworking" + response);
                // Both dialogs are closed first: pDialog1 is the one the pay button showed, and
                // pDialog may already be closed.
                pDialog.dismiss();
                pDialog1.dismiss();
                try {

                    JSONObject jObj = new JSONObject(String.valueOf(response));

                    String code = jObj.getString("code");
                    String message = jObj.getString("message");

                    // Only code 171 counts as booked. Any other code shows the server message in a
                    // dialog and turns the pay button back on.
                    if (code != null && code.equals("171"))
                    {
                        // A booked trip cancels the pending two-minute reminder.
                        timeForNotifyCityCC.removeCallbacks(cityRunnable);

                        JSONArray dataArray = jObj.getJSONArray("data");
                        cc_number="";
                        driver_info_time="";
                        final ArrayList<String> cities_available_SMS_CC = new ArrayList<String>();
                        // Every entry writes the same fields, so the ids of the last entry are the
                        // ones kept.
                        for (int i = 0; i < dataArray.length(); i++)
                        {
                            JSONObject jObj1 = dataArray.getJSONObject(i);
                            mPoolId = jObj1.getString("pool_id");
                            mReturnPoolId = jObj1.getString("return_pool_id");
                            mBookingRequestId = jObj1.getString("tx_bk_request_id");
                            mReturnBookingReqId = jObj1.getString("return_tx_bk_request_id");
                            amountOneWay = jObj1.getString("final_cost_withtax");
                            amounts = jObj1.getString("total_final_cost_withtax");
                            cc_number = jObj1.getString("cc_number");
                            driver_info_time= jObj1.getString("driver_info_time");
                            wallet_amount_available = jObj1.getString("wallet_amount_available");
                            String cities = jObj1.getString("text_for_citis_available");
                            final JSONArray cities_available = jObj1.getJSONArray("cities_available");

                            Log.d("amount", "amount" + wallet_amount_available);
                            // Key 12345 is written twice per entry, and the later write with the
                            // booking request id replaces the wallet amount. The ids are read
                            // straight back from preferences, so the fields match what was stored.
                            RAPreferenceManager.putString("12345", String.valueOf(wallet_amount_available), AirportRoundTrip.this);
                            RAPreferenceManager.putString("one_way_pool_id", String.valueOf(mPoolId), AirportRoundTrip.this);
                            RAPreferenceManager.putString("return_pool_id", String.valueOf(mReturnPoolId), AirportRoundTrip.this);

                            mpool_id = RAPreferenceManager.getString("one_way_pool_id", AirportRoundTrip.this);
                            mreturn_pool_id = RAPreferenceManager.getString("return_pool_id", AirportRoundTrip.this);
                            RAPreferenceManager.putString("12345", String.valueOf(mBookingRequestId), AirportRoundTrip.this);
                            mOneWayBookingID = RAPreferenceManager.getString("12345", AirportRoundTrip.this);

                            RAPreferenceManager.putString("TBLR20012", String.valueOf(mReturnBookingReqId), AirportRoundTrip.this);
                            mRoundTripBookingID = RAPreferenceManager.getString("TBLR20012", AirportRoundTrip.this);
                        }

                        // Navigation needs a connection. Offline, the booking has already been
                        // made, the screen stays, and the internet alert is shown.
                        cd1 = new ConnectionDetector(AirportRoundTrip.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            // Internet Connection is not present
                            alertInternet();
                        }
                        else {
                            Intent intentBookingStatus = new Intent(getApplicationContext(), MainActivity.class);
                            intentBookingStatus.putExtra("dash_post", "4");
                            intentBookingStatus.putExtra("select_tab", 1);
                            startActivity(intentBookingStatus);
                            finish();
                        }
                    }

                    else
                    {
                        // A rejected booking re-enables the pay button so the user can try again
                        // from the same sheet.
                        try{ mAddAmount.setEnabled(true);}catch (Exception ignored){}
                        showAlertDialog(message);
                    }

                    try{
                        pDialog.dismiss();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                catch (JSONException e) {
                    try{ mAddAmount.setEnabled(true);}catch (Exception ignored){}
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    Log.d("response123", "error: " + error.toString());
                    try{ mAddAmount.setEnabled(true);} catch (Exception ignored){}
                    if (error != null) {
                        // Errors are matched on their string form: timeouts and server errors
                        // exactly, no-connection errors by substring. All three open the server
                        // dialog, whose retry refetches prices instead of rebooking.
                        if (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) {
                            alertServer();
                        } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                            alertServer();
                        }
                    }

                    if (pDialog != null)
                        pDialog.dismiss();

                }
                catch (Exception e){ e.printStackTrace();}
            } }) {

            @Override
            protected Map<String, String> getParams() {

                // Airport toll is only charged when tolls are not avoided
                String actual_toll_price = "0";
                if(mAirportToll.equals("0"))
                {
                    actual_toll_price = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtTollPrice();
                }

                System.out.println("p2p flow in book cab"+mAirportToll + actual_toll_price);

                Map<String, String> params = new HashMap();

                // Trip and user fields come first. Distance and polylines are taken from the first
                // row, while prices come from the selected row.
                params.put("user_id", mUserId);
                params.put("user_type", "");
                params.put("from_location", mFromLocation);
                params.put("from_lat", "" + mFromLat);
                params.put("from_lon", "" + mFromLon);
                params.put("to_location", mToLocation);
                params.put("to_lat", "" + mToLat);
                params.put("to_lon", "" + mToLon);
                params.put("booking_type", mBookingType);
                params.put("selected_vehicle", mSelectedVehiles);
                params.put("cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getGoing_txvt_fixed_price());
                params.put("bata", mBata);
                params.put("permit", mPermit);
                params.put("return_permit", mReturnPermit);
                params.put("discount", mDiscount);
                params.put("others", mOthers);
                params.put("extra_km", mExtra_KM);
                params.put("extra_km_distance", mExtra_KM_Distance);
                params.put("extra_hr_waiting", mWaitingCharge);
                params.put("is_cost_final", "");
                params.put("is_invoice_needed", "1");
                params.put("invoice_email_id", mEmail);
                params.put("invoice_person_name", mFirstName + " " + mLastName);
                params.put("booking_from", "");
                params.put("booking_from_corporate", "");
                params.put("members", "");
                params.put("alt_number", "");
                params.put("payment_type", "pay online");
                params.put("comments", "");
                params.put("booking_datetime", mDateTime);
                params.put("requested_from", "1");
                params.put("is_avoid_toll", mAirportToll);
                params.put("airport_toll",actual_toll_price);
                params.put("booking_as", "2");
                params.put("biz_city_id", mPickUpCityId);
                params.put("biz_city_unqename", mBizUnqeName);
                params.put("biz_commission_percentage", mBizCommPer);
                params.put("toffer_ride_minimum_km", offeredMinKm);
                params.put("return_toffer_ride_minimum_km", returnOfferedMinKm);
                params.put("return_cab_peak_percentage", returnPeakhrCharges);
                params.put("biz_partner_id", mBizPartnerId);
                // The route fields are read from the first row whichever vehicle is selected.
                params.put("distance",mCabPriceListBeans.getData().get(0).getTxvtActualDistance());
                params.put("overview_polyline",mCabPriceListBeans.getData().get(0).overview_polyline);
                params.put("return_distance",mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance());
                params.put("return_overview_polyline",mCabPriceListBeans.getData().get(0).getReturn_overview_polyline());
                params.put("parking",mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());

                // The discount is recomputed for the booking for coupons (16181) and ride coins
                // (251) alike. The outbound base is the selected row's estimate less tolls, with
                // the first row's parking and permit removed.
                if (mApplyCouponCode != null && (mApplyCouponCode.equals("16181") || mApplyCouponCode.equals("251"))) {

                    try {
                        if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00")) {
                            mToll_charges = RoundOf(Double.parseDouble(mToll_Parking), 0);
                        } else {
                            mToll_charges = 0;
                        }
                        int reducedPrice = (int) (Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) -
                                mToll_charges - mOtherToll -
                                Float.parseFloat(mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() != null ? mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() : "0") -
                                Float.parseFloat(mCabPriceListBeans.getData().get(0).getPermit() != null && !mCabPriceListBeans.getData().get(0).getPermit().isEmpty() ? mCabPriceListBeans.getData().get(0).getPermit() : "0"));
                        int couponDiscount = Integer.parseInt(mCoupon_Discount);
                        int couponMinimumValue = Integer.parseInt(mCouponMaxValue);

                        // Percentage discounts are capped at the max. Example: a base of 900 at 15
                        // percent is 135, and a max of 100 sends 100.
                        if (mCouponValueType != null && mCouponValueType.equals("2")) {
                            int discountPriceCoupan = Math.round(((float) reducedPrice / 100) * (float) couponDiscount);
                            if (discountPriceCoupan > couponMinimumValue) {
                                discountPriceCoupan = couponMinimumValue;
                            }
                            mCouponValue = String.valueOf(Math.round(discountPriceCoupan));
                        } else {
                            mCouponValue = mCoupon_Discount;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Log.d("reducedPriceAfterTax","1560");
                        double mServices_Tax_=0.05;
                        float txvtParkingFee = (mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() != null) ? Float.parseFloat(mCabPriceListBeans.getData().get(0).getTxvt_parking_fee()) : 0;
                        String mPriceResponce = mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price();
                        // final_cost is the estimate minus the discount. Tax is 5 percent of that
                        // amount less the first row's parking, and final_cost_withtax rounds their
                        // sum. Example: 1200 - 80 = 1120, and parking 50 gives tax 53.50 and 1174
                        // with tax.
                        mPriceResponce = String.valueOf(Integer.parseInt(mPriceResponce) - Integer.parseInt(mCouponValue));
                        float tax = (float) ((Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - Integer.parseInt(mCouponValue) - txvtParkingFee) * mServices_Tax_);
                        int reducedPriceAfterTax = Math.round(Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - Integer.parseInt(mCouponValue) + tax);

                        params.put("final_cost", mPriceResponce);
                        params.put("tax", String.format("%.02f", tax));
                        params.put("final_cost_withtax", String.valueOf(reducedPriceAfterTax));
                    }
                    catch (Exception exp){
                        // If any figure fails to parse, the server's undiscounted outbound figures
                        // are sent, and the discount fields below are still added.
                        params.put("final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price());
                        params.put("tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getTax());
                        params.put("final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax());
                        exp.printStackTrace();
                    }

                    // Ride coins are sent as reward_points, and a coupon as coupon_code plus
                    // coupon_discount.
                    if (mApplyCouponCode.equals("251")) {
                        params.put("reward_points", mCouponValue);
                    } else {
                        params.put("coupon_code", mCouponCode);
                        params.put("coupon_discount", mCouponValue);
                    }
                    // The device id is captured by CheckCoupon, so it is empty when no coupon
                    // check has run.
                    params.put("device_id", AndroidUniqueId);
                } else {
                    // Without a discount the server's outbound figures are sent unchanged.
                    params.put("final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price());
                    params.put("tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getTax());
                    params.put("final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax());
                }

                // The extra toll amounts are sent only when the selected row has them.
                if(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTollParking() != null)
                {
                    params.put("return_toll_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTollParking());
                }

                if(mCabPriceListBeans.getData().get(mVehiclesPosition).getOther_toll() != null)
                {
                    params.put("toll_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getOther_toll());
                }

                // Return-leg prices, extra distance, parking and toll always come from the
                // selected row. The return toll is sent even when return tolls are avoided.
                params.put("return_datetime", return_datetime);
                params.put("return_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_fixed_price());
                params.put("return_extra_km_dist", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_km());
                params.put("return_extra_km", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_price());
                params.put("return_price_per_km",mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_base_price());
                params.put("return_is_avoid_toll",mAirportTollRound);
                params.put("return_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                params.put("return_airport_toll", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_toll_price());

                // The return discount follows the same rules as the outbound one, with the return
                // estimate, return tolls and return parking.
                if (mApplyCouponCode != null && (mApplyCouponCode.equals("16181") || mApplyCouponCode.equals("251"))) {

                    try {
                        if (mReturnTollPrice != null && !mReturnTollPrice.equals("") && !mReturnTollPrice.equals("0")&& !mReturnTollPrice.equals("0.00") && mReturn_toll_parking != null) {
                            mReturnToll_charges = RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                        }
                        else
                        {
                            mReturnToll_charges = 0;
                        }
                        int reducedReturnPrice = (int) (Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) -
                                mReturnToll_charges - mReturnOtherToll -
                                (Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee() != null ? mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee() : "0")));
                        int couponDiscount = Integer.parseInt(mCoupon_Discount);
                        // The cap left for the return leg is the max minus the outbound discount,
                        // so percentage discounts on the two legs together stay within the max.
                        // Example: max 200 and outbound 80 leave 120, and a 1500 return base at 10
                        // percent gives 150, which is cut to 120.
                        int couponMinimumValue = Integer.parseInt(mCouponMaxValue) - Integer.parseInt(mCouponValue);

                        if (mCouponValueType != null && mCouponValueType.equals("2")) {
                            int discountReturnPriceCoupan = Math.round(((float) reducedReturnPrice / 100) * (float) couponDiscount);
                            if (discountReturnPriceCoupan > couponMinimumValue) {
                                discountReturnPriceCoupan = couponMinimumValue;
                            }
                            mCouponReturnValue = String.valueOf(Math.round(discountReturnPriceCoupan));
                        } else {
                            mCouponReturnValue = mCoupon_Discount;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Log.d("reducedPriceAfterTax","1626");
                        double mServices_ReturnTax_=0.05;
                        float returnTxvtParkingFee = (mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee() != null) ? Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee()) : 0;
                        String mReturnPriceResponce = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price();
                        // Return totals follow the outbound pattern, with tax on the return
                        // estimate less the return discount and the return parking.
                        mReturnPriceResponce = String.valueOf(Integer.parseInt(mReturnPriceResponce) - Integer.parseInt(mCouponReturnValue));
                        float returnTax = (float) ((Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) - Integer.parseInt(mCouponReturnValue) - returnTxvtParkingFee) * mServices_ReturnTax_);
                        int reducedReturnPriceAfterTax = Math.round(Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) - Integer.parseInt(mCouponReturnValue) + returnTax);
                        params.put("return_final_cost", mReturnPriceResponce);
                        params.put("return_tax", String.format("%.02f", returnTax));
                        params.put("return_final_cost_withtax", String.valueOf(reducedReturnPriceAfterTax));
                    }
                    catch (Exception exp){
                        // If parsing fails, the server's undiscounted return figures are sent
                        // instead.
                        params.put("return_final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price());
                        params.put("return_tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_tax());
                        params.put("return_final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price_with_tax());
                        exp.printStackTrace();
                    }

                    // Ride coins send return_reward_points, and a coupon sends coupon_code again
                    // together with return_cab_coupon_discount.
                    if (mApplyCouponCode.equals("251")) {
                        params.put("return_reward_points", mCouponReturnValue);
                    } else {
                        params.put("coupon_code", mCouponCode);
                        params.put("return_cab_coupon_discount", mCouponReturnValue);
                    }
                    params.put("device_id", AndroidUniqueId);
                } else {
                    params.put("return_final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price());
                    params.put("return_tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_tax());
                    params.put("return_final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price_with_tax());
                }

                // Booking and pool ids from the pay button and from earlier replies. checkParams
                // turns missing ones into empty strings.
                params.put("tx_bk_request_id", mOneWayBookingID);
                params.put("return_tx_bk_request_id", mRoundTripBookingID);

                // The pool ids are set only by a booking reply with code 171, so a first booking
                // sends them empty.
                params.put("id", mpool_id);
                params.put("return_id", mreturn_pool_id);

                Log.d("bookcabsparams", "bookcab : " + params);

                return checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };

        // Same no-retry policy as the other requests, with a backoff multiplier of 1.0.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy policy =
                new DefaultRetryPolicy(socketTimeout, -1, 1.0F);
        jsonObjReq.setRetryPolicy(policy);

        jsonObjReq.setTag(this);
        // Adding request to request mQueue
        mQueue.add(jsonObjReq);
    }

    /**
     * Loads the signed-in user's details from preferences and binds the screen's views. onCreate
     * calls it before touching any of them.
     */
    private void GetWidgetFindviewById() {

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        mNoSource = getString(R.string.noSource);
        mNoDest = getString(R.string.noDest);
        mSameCity = getString(R.string.samecity);
        // shared preferences
        mClickedCross = RAPreferenceManager.getString(Config.KEY_CLICKED_CROSS, getApplicationContext());
        // The email, names and user id loaded here go into the price, rewards, coupon and booking
        // requests. A missing preference becomes an empty parameter through checkParams.
        mEmail = RAPreferenceManager.getString("email", getApplicationContext());
        mMobile = RAPreferenceManager.getString("mobile", getApplicationContext());
        mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
        mLastName = RAPreferenceManager.getString("l_name", getApplicationContext());
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mLayout = (RelativeLayout) findViewById(R.id.Layout);
        ac_nonac = (RelativeLayout) findViewById(R.id.ac_nonac);
        mView = findViewById(R.id.view);
        leave_on_view = findViewById(R.id.leave_on_view);
        return_on_view = findViewById(R.id.return_on_view);
        mCodeFailLyt = findViewById(R.id.code_fail_lyt);
        use_rewards_coins = findViewById(R.id.use_rewards_coins);
        mRewards_Check_lyt = findViewById(R.id.mRewards_Check_lyt);
        mRewards_Point_lyt = findViewById(R.id.mRewards_Point_lyt);
        Refer_now_lyt = (RelativeLayout) findViewById(R.id.Refer_now_lyt);
        all_refer_lyt = (RelativeLayout) findViewById(R.id.all_refer_lyt);
        mEmptyView = (TextView) findViewById(R.id.empty_round_view);
        mBtmComfirmbookings = (RelativeLayout) findViewById(R.id.mBtmComfirmbooking);
        mRewards_Txt = findViewById(R.id.mRewards_Txt);
        mRewards_Txt2 = findViewById(R.id.mRewards_Txt2);
        mRewards_Usable = findViewById(R.id.mRewards_Usable);
        mRewards_Check = findViewById(R.id.mRewards_Check);
        mBtmConfirmbooking = (Button) findViewById(R.id.mBtmbooking);
        mprice_estimation_new_lyt = (FrameLayout) findViewById(R.id.price_estimation_new_lyt);
        mContainer = (FrameLayout) findViewById(R.id.container);
        mDistasper_number = (TextView) findViewById(R.id.distasper_number);
        mparking_cost = (TextView) findViewById(R.id.parking_cost);
        mpermit_cost = (TextView) findViewById(R.id.permit_cost);
        mPriceupto = (TextView) findViewById(R.id.priceupto);
        mPriceupto_cost = (TextView) findViewById(R.id.priceupto_cost);
        mPriceafter = (TextView) findViewById(R.id.priceafter);
        mPriceafter_number = (TextView) findViewById(R.id.priceafter_number);
        mDiscountoff_cost = (TextView) findViewById(R.id.discountoff_cost);
        mEstiprice_cost = (TextView) findViewById(R.id.estiprice_cost);
        mEstiprice_price = (TextView) findViewById(R.id.estimated_price);
        mEstiprice_tax = (TextView) findViewById(R.id.estimated_tax);
        mDiscount_Lyt = (RelativeLayout) findViewById(R.id.discount_lyt);
        mDiscount_txt = (TextView) findViewById(R.id.discount_txt);
        mDiscount_Value = (TextView) findViewById(R.id.discount_val);
        mPriceInfo13 = (RelativeLayout) findViewById(R.id.mPriceInfo13);
        mPriceInfo14 = (RelativeLayout) findViewById(R.id.mPriceInfo14);
        // Row 14 of the price panel is always hidden here. Row 15, the airport toll, stays visible
        // unless a p2p round trip hides it.
        mPriceInfo14.setVisibility(View.GONE);
        mPriceInfo15 = (RelativeLayout) findViewById(R.id.mPriceInfo15);
        mPriceInfo15.setVisibility(View.VISIBLE);
        mAirportToll_charges_txt = (TextView) findViewById(R.id.mAirportToll_charges);
        mExtra_km = (TextView) findViewById(R.id.mExtra_km);
        mExtra_km_cost = (TextView) findViewById(R.id.mExtra_km_cost);
        mLayout_nightcharges = (RelativeLayout) findViewById(R.id.layout_nightcharges);
        layout_parkingcharges = (RelativeLayout) findViewById(R.id.layout_parkingcharges);
        layout_permitcharges = (RelativeLayout) findViewById(R.id.layout_permitcharges);
        misc_stuff = (RelativeLayout) findViewById(R.id.misc_stuff);
        mOther_toll_lyt = (RelativeLayout) findViewById(R.id.layout_other_toll);
        mOtherTollCost = (TextView) findViewById(R.id.other_toll_cost);
        mCarList = (RecyclerView) findViewById(R.id.cab_list);
        mImp_info_txt = (TextView) findViewById(R.id.mImp_info_txt);
        selectPayment = (RelativeLayout) findViewById(R.id.selectPayment);
        mCabSelected = (TextView) findViewById(R.id.cab_type_mode);
        mPaymentSelected = (TextView) findViewById(R.id.cab_pay_mode);
        mtoolbar_actionbar = (Toolbar) findViewById(R.id.toolbar_actionbars);
        Oneway_twoway = (LinearLayout) findViewById(R.id.Oneway_twoway);
        onGoing_lyt = (LinearLayout) findViewById(R.id.onGoing_lyt);
        onReturn_lyt = (LinearLayout) findViewById(R.id.onReturn_lyt);
        mAirportLyt = (LinearLayout) findViewById(R.id.airport_toll_lyt);
        mbutton_airport_toll = (CheckBox) findViewById(R.id.airport_toll);
        mImp_info_lyt = (RelativeLayout) findViewById(R.id.mImp_info_lyt);
        mImp_info_txt = (TextView) findViewById(R.id.mImp_info_txt);
        mcoupon_lyt = (LinearLayout) findViewById(R.id.coupon_lyt);
        payview0 = findViewById(R.id.payview0);
        payview1 = findViewById(R.id.payview1);
        mcouponcode_lyt = (RelativeLayout) findViewById(R.id.couponcode_lyt);
        mcoupon = (TextView) findViewById(R.id.coupon);
        mcoupon_feed = (EditText) findViewById(R.id.coupon_feed);
        mapply_code = (TextView) findViewById(R.id.apply_code);
        mCodeRetryImg = findViewById(R.id.code_retry_img);
        mCodeSuccessfulLyt = findViewById(R.id.code_successful_lyt);
        mCodeSuccessfulTxt = findViewById(R.id.code_successful_txt);
        mSuccessCodeRetryImg = findViewById(R.id.success_code_retry_img1);
    }

    @Override
    public void onBackPressed() {
        Log.d("getback", "workingbackpress");
        try {
            // Back first closes the price panel and restores the title and the confirm bar. Only
            // when the panel is closed does it leave the screen.
            if (mprice_estimation_new_lyt.getVisibility() == View.VISIBLE) {
                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Book Cabs</font>"));
                mprice_estimation_new_lyt.setVisibility(View.GONE);
                mBtmComfirmbookings.setVisibility(View.VISIBLE);
            } else {
                //code for going back to previous activity
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Asks the rewards service whether ride coins can be used for this booking type. Code 251 with
     * non-zero points and percent shows the ride-coin row. Otherwise the refer row shows, and the
     * default coupon from the price list is tried.
     */
    public void CheckRewardsUses(final String URL) {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("mRedirectionType", "mReward_Percent" + response);
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    mRewards_Code = jsonObject.getString("code");
                    // mRewards_Code keeps the reply code, and ticking ride coins copies it into
                    // mApplyCouponCode so BookingCabs sends reward_points.
                    if (mRewards_Code != null && mRewards_Code.equals("251")) {
                        final JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            final JSONObject dataValue = data.getJSONObject(i);
                            mReward_Percent = dataValue.getString("reward_percent");
                            mTotal_Rewards = dataValue.getString("available_points");
                            Log.d("mRedirectionType", "mTotal_Rewards" + mTotal_Rewards);
                            Log.d("mRedirectionType", "mReward_Percent" + mReward_Percent);
                            // Both the points and the percent must be non-empty and not "0".
                            // Otherwise ride coins are hidden and the refer row takes their place.
                            if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0")) {
                                if (mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {
                                    mRewards_Txt.setText("Use my RideCoins" + " (" + "\u20b9" + mTotal_Rewards + ")");
                                    mRewards_Txt2.setText("You can use only " + mReward_Percent + "%" + " of booking amount");
                                    mRewards_Point_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.VISIBLE);
                                    all_refer_lyt.setVisibility(View.GONE);
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setVisibility(View.VISIBLE);
                                    } else {
                                        mRewards_Usable.setVisibility(View.GONE);
                                    }
                                    try {
                                        // FirstTimeChecked limits this auto-apply to one run. When
                                        // the box is already ticked, it copies the ride-coin terms
                                        // into the discount fields and rebuilds the adapter so
                                        // fares show the discount.
                                        if (!FirstTimeChecked) {
                                            if (mRewards_Check.isChecked()) {
                                                FirstTimeChecked = true;
                                                mApplyCouponCode = mRewards_Code;
                                                PriceAfterCoupon = "couponapplied";
                                                mCouponCode = "Ride Coins";
                                                mCouponValueType = "2";
                                                mCoupon_Discount = mReward_Percent;
                                                mCouponMaxValue = mTotal_Rewards;
                                                mRewards_Usable.setVisibility(View.VISIBLE);
                                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                mCarList.setHasFixedSize(true);
                                                mCarList.setLayoutManager(mLayoutManager);
                                                if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                                                    mEmptyView.setVisibility(View.GONE);
                                                    mCarList.setAdapter(new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this));
                                                }

                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    all_refer_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.GONE);
                                    // The request the price parser sends again is answered after
                                    // that parser has stored defCoupon, because Volley delivers
                                    // the reply on a later main-thread turn. A reply to the first
                                    // request can arrive before any list exists, when defCoupon is
                                    // still null and nothing is tried.
                                    if (null != defCoupon && !defCoupon.isEmpty()) {
                                        setDefaultCoupon(defCoupon);
                                    }
                                }
                            } else {
                                all_refer_lyt.setVisibility(View.VISIBLE);
                                use_rewards_coins.setVisibility(View.GONE);
                                if (null != defCoupon && !defCoupon.isEmpty()) {
                                    setDefaultCoupon(defCoupon);
                                }
                            }
                        }
                    } else {
                        all_refer_lyt.setVisibility(View.VISIBLE);
                        use_rewards_coins.setVisibility(View.GONE);
                        if (null != defCoupon && !defCoupon.isEmpty()) {
                            setDefaultCoupon(defCoupon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (null != error.getMessage()) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(AirportRoundTrip.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the request source, user id and booking type are sent. Null values become
                // empty strings.
                Map<String, String> map = new HashMap<String, String>();
                map.put("request_from", "1");
                map.put("user_id", mUserId);
                map.put("booking_type", mBookingType);
                return checkParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // No retry, as with the other requests.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        jsonObjectRequest.setTag(this);
        mQueue.add(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Any RESULT_OK is treated as the coupon screen returning a code. The code is placed
            // in the coupon field and checked with isDefault false, so a rejection is reported to
            // the user.
            if (resultCode == Activity.RESULT_OK) {
                String coupncode = intent.getExtras().getString("coupon_code");
                mcoupon_feed.setText(coupncode);
                try {
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Applying coupon...");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    pDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CheckCoupon(UrlCheckCoupon, false);

            } else {

                // A non-OK result for request code 1000 asks for fine location, with request code
                // 4, when neither location permission is held.
                if (requestCode == 1000) {

                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                4);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks the code in mcoupon_feed. The reply code overwrites mApplyCouponCode. Code 16181
     * loads the coupon terms and rebuilds the adapter so fares show the discount. Any other code
     * marks "codefail" and shows the message for user-entered coupons; a failing default coupon
     * changes nothing visible.
     */
    public void CheckCoupon(String url, final boolean isDefault) {

        StringRequest req = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("isToLocAirport", "CheckCoupon" + isToLocAirport);
                        try
                        {
                            JSONObject jsonobj = new JSONObject(String.valueOf(response));
                            // The reply code replaces mApplyCouponCode even on rejection, so a
                            // rejected check also changes which discount branch BookingCabs takes.
                            mApplyCouponCode = jsonobj.getString("code");
                            String Coupon_Message = jsonobj.getString("message");
                            Log.d("coupan", "applied" + jsonobj);

                            if (mApplyCouponCode != null && mApplyCouponCode.equals("16181")) {
                                JSONArray jarray = jsonobj.getJSONArray("data");

                                // Every entry overwrites the coupon terms, so the last entry's
                                // terms are the ones applied.
                                for (int i = 0; i < jarray.length(); i++) {

                                    JSONObject jobj = jarray.getJSONObject(i);
                                    mCouponCode = jobj.getString("coupon_code");
                                    mCoupon_Discount = jobj.getString("coupon_value");
                                    mCouponValueType = jobj.getString("coupon_value_type");
                                    mCouponMaxValue = jobj.getString("coupon_max_value");
                                    // An empty coupon value hides the discount row and leaves the
                                    // marker unset, while the coupon label below still reads as
                                    // applied.
                                    if (mCoupon_Discount!= null && !mCoupon_Discount.equals("") ) {

                                        try {

                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            mCarList.setHasFixedSize(true);
                                            mCarList.setLayoutManager(linearLayoutManager);
                                            if (mVehiclesPosition > 3) {
                                                mCarList.scrollToPosition(mVehiclesPosition);
                                            }
                                            PriceAfterCoupon = "couponapplied";
                                            if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                                                mEmptyView.setVisibility(View.GONE);
                                                CabRoundPriceList_ViewAdapter mAdapter = new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this);
                                                mCarList.setAdapter(mAdapter);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                    else
                                    {
                                        mDiscount_Lyt.setVisibility(View.GONE);
                                    }


                                    // Whatever the value, the coupon entry rows close and the
                                    // label shows the code as applied, with a clear icon that runs
                                    // the reset handler.
                                    mcouponcode_lyt.setVisibility(View.GONE);
                                    mCodeSuccessfulLyt.setVisibility(View.GONE);
                                    mCodeFailLyt.setVisibility(View.GONE);
                                    mcoupon.setText(mcoupon_feed.getText().toString() + " Applied");
                                    mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                                    mSuccessCodeRetryImg.setVisibility(View.VISIBLE);

                                }
                            } else {
                                // A default coupon that is rejected stays silent and leaves the
                                // marker as it was.
                                if (!isDefault) {
                                    PriceAfterCoupon = "codefail";
                                    mcouponcode_lyt.setVisibility(View.GONE);
                                    mCodeSuccessfulLyt.setVisibility(View.GONE);
                                    mDiscount_Lyt.setVisibility(View.GONE);
                                    mCodeFailLyt.setVisibility(View.GONE);
                                    showToastErrorMessage(mcoupon_feed.getText().toString() + " " + Coupon_Message, 0);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The "Applying coupon..." dialog closes after either outcome, and also
                        // after a parse failure.
                        try {
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog closes, and a toast appears only for a
                        // user-entered code.
                        try {
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (error.getMessage()!= null) {
                                Log.d("Error: ", error.getMessage());
                            } else if(!isDefault) {
                                Toast.makeText(AirportRoundTrip.this, error.getMessage(), Toast.LENGTH_SHORT).show();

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
                    // ANDROID_ID is captured here and kept in AndroidUniqueId, which BookingCabs
                    // later sends as device_id.
                    AndroidUniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("request_from", "1");
                // An empty booking type is sent as cab_airport_roundtrip.
                if(mBookingType!=null && !mBookingType.isEmpty()){
                    params.put("booking_type", mBookingType);
                }else {
                    params.put("booking_type", "cab_airport_roundtrip");
                }
                params.put("coupon_biz_city_ids", mPickUpCityId);
                params.put("coupon_code", mcoupon_feed.getText().toString());
                params.put("user_id", mUserId);
                params.put("device_id", AndroidUniqueId);

                // to_airport is "0" when the trip starts at an airport and "1" otherwise.
                if (isFromLocAirport) {
                    params.put("to_airport", "0");
                } else {
                    params.put("to_airport", "1");

                }


                Log.d("checkparams", "working" + params);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        req.setTag(this);

       mQueue.add(req);

    }



    /**
     * Requests fares for both legs. The reply is handed unparsed to getCabPriceDetails, and
     * mcheckObject is passed on as its checker; only the toll checkbox passes true.
     */
    public void getPriceDetails(String url, final boolean mcheckObject) {

        Log.d("mprice", "getPrices: " + url);

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("mprice", "response: " + response);
                try {
                    // The thread-pool executor lets this parse run alongside other AsyncTasks
                    // instead of queueing behind them on the default serial executor.
                    new getCabPriceDetails(mcheckObject).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Timeouts, server errors and lost connections open the server dialog. Every
                    // error also closes the loading dialog and hides the small spinner.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) || error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertServer();

                    }


                    if (pDialog != null) {
                        pDialog.dismiss();
                    }

                    mProgress_Vehicle.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // AC mode, both endpoints, both dates and times, and the toll flags make up the
                // request. The route fields below depend on the flags.
                Map<String, String> params = new HashMap<String, String>();

                params.put("booking_type",mBookingType);
                params.put("user_id", mUserId);
                params.put("ac_nonac", mVehicles_Type);
                params.put("from_location", mFromLocation);
                params.put("from_lat", "" + mFromLat);
                params.put("from_lon", "" + mFromLon);
                params.put("to_location", mToLocation);
                params.put("to_lat", "" + mToLat);
                params.put("to_lon", "" + mToLon);
                params.put("start_date", mStartDate);
                params.put("start_time", mStartTime);
                params.put("return_date", mReturnDate);
                params.put("return_time", mReturnTime);
                // When only the outbound leg avoids tolls ("1" and "0"), both legs are sent as
                // avoiding them. Every other combination is sent as set.
                if (mAirportToll.equals("1") && mAirportTollRound.equals("0")){
                    params.put("is_avoid_toll", "1");
                    params.put("return_is_avoid_toll", "1");
                }else {
                    params.put("is_avoid_toll", mAirportToll);
                    params.put("return_is_avoid_toll", mAirportTollRound);
                }
                Log.d("mAirportToll", "mAirportToll"+ mAirportTollRound);
                params.put("biz_city_id", mPickUpCityId);
                params.put("domain_id", "0");

                // The cached route for the current toll combination is sent again. A mixed
                // combination on a non-p2p booking sends no route fields.
                if (mAirportToll.equals("0") && mAirportTollRound.equals("0")) {
                    params.put("distance", nDistance);
                    params.put("overview_polyline", nPolyline);
                    params.put("return_distance", nDistanceRound);
                    params.put("return_overview_polyline", nPolylineRound);
                } else if(mAirportToll.equals("1") && mAirportTollRound.equals("1")){
                    params.put("distance", aDistance);
                    params.put("overview_polyline", aPolyline);
                    params.put("return_distance", aDistanceRound);
                    params.put("return_overview_polyline", aPolylineRound);


                }
                else if(mBookingType.equals("cab_p2p_roundtrip")){
                    params.put("distance", pDistance);
                    params.put("overview_polyline", pPolyline);
                    params.put("return_distance", pDistanceRound);
                    params.put("return_overview_polyline", pPolylineRound);
                }


                Log.d("mprice", "params: 4156: " + params);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag(this);

        mQueue.add(request);
    }

    // Replaces null values with empty strings so the request body can be encoded
    public Map<String, String> checkParams(Map<String, String> map) {
        // Replacing a value while iterating entrySet is allowed here, because put on a key that
        // already exists does not change the HashMap's structure.
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry<String, String> pair = (Map.Entry<String, String>) pairs.next();
            // Only null values are replaced. Empty strings and other values pass through
            // unchanged.
            if (pair.getValue() == null) {
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void alertServer() {
        // Server-error dialog. Outside touches cannot close it. Its try-again button is the only
        // way out.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_server);
            dialog.setCanceledOnTouchOutside(false);
            ImageView mRetryImge = (ImageView) dialog
                    .findViewById(R.id.retry_server);
            TextView mNoServer = (TextView) dialog
                    .findViewById(R.id.noservermsg);
            TextView mTryLater = (TextView) dialog
                    .findViewById(R.id.noservermsg2);
            TextView mTryAgain = (TextView) dialog.findViewById(R.id.ok);
            final RelativeLayout mServerIssue = (RelativeLayout) dialog
                    .findViewById(R.id.serverissue);

            mTryAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The message slides out with an animation before the retry. Animation errors
                    // are logged and do not stop the retry.
                    try {
                        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.trans_right_out);
                        mServerIssue.startAnimation(startAnimation);
                        mServerIssue.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // Still offline shows the internet alert. Online refetches prices behind
                        // the loading dialog. This dialog closes in both cases.
                        cd1 = new ConnectionDetector(AirportRoundTrip.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();

                        } else {
                            pDialog.show();
                            getPriceDetails(UrlCabBookingTypes, false);
                        }

                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void alertInternet() {
        // Internet alert. Try again refetches prices once a connection exists. Otherwise it opens
        // another alert of the same kind.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            ImageView mRetryImge = (ImageView) dialog
                    .findViewById(R.id.retry_internet);
            TextView mNoInternet = (TextView) dialog
                    .findViewById(R.id.nointernetmsg);
            TextView mTryLater = (TextView) dialog
                    .findViewById(R.id.nointernetmsg2);
            TextView mTryAgain = (TextView) dialog.findViewById(R.id.try_again);
            RelativeLayout mInternetIssue = (RelativeLayout) dialog
                    .findViewById(R.id.internetissue);

            mTryAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        // When the connection is still missing, a new alert is opened before this
                        // one closes, so exactly one stays on screen.
                        cd1 = new ConnectionDetector(AirportRoundTrip.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();

                        } else {
                            pDialog.show();
                            getPriceDetails(UrlCabBookingTypes, false);
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This dialog is closed on every path, including after an exception.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the coupon field with the price list's default coupon and checks it as a default, so a
     * rejection stays silent.
     */
    public void setDefaultCoupon(String coupanCode){
        Log.d("setDefaultCoupon","Coupon: "+coupanCode);
        mcoupon_feed.setText(coupanCode);
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Applying coupon...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        CheckCoupon(UrlCheckCoupon,true);
    }

    /**
     * Fare list adapter over the parsed rows. Besides drawing rows, binding writes fare figures
     * into activity fields and registers row views in the four maps the click handler uses to move
     * the highlight.
     */
    private class CabRoundPriceList_ViewAdapter extends RecyclerView.Adapter<CabRoundPriceList_ViewAdapter.cab_round_viewHolder> {
        /**
         * This is the same list object as mCabPriceListBeans.getData(), so setTotalAmount during
         * binding is visible to the payment sheet.
         */
        private ArrayList<CabPriceListDatum> mData;
        private Context context;
        /**
         * The highest position setAnimation has animated, starting at -1 so position 0 animates on
         * its first call.
         */
        private int lastPosition = -1;
        int row_index = -1;

        public CabRoundPriceList_ViewAdapter(ArrayList<CabPriceListDatum> data, android.content.Context context) {
            mData = data;
            this.context = context;

        }


        @Override
        public cab_round_viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View myView;
            cab_round_viewHolder viewHolder;
            // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
            myView = LayoutInflater.from(context).inflate(R.layout.roundtrip_bookcab_vehicle_list_item, parent, false);
            viewHolder = new cab_round_viewHolder(myView);

            return viewHolder;

        }


        @Override
        public void onBindViewHolder(final cab_round_viewHolder holder, int position) {
            // Model plus fuel type forms the key for all four view maps.
            final String mVehModel = mData.get(position).getTxvtModel();
            final String mFuelType = mData.get(position).getTxvtFuelType();

            // The info icon starts hidden. Only the highlighting branches below show it, and the
            // price panel opens only from a row whose icon is visible.
            holder.mVeh_Fare_Info.setVisibility(View.GONE);
            PriceInfo.put(mVehModel + mFuelType, holder.mVeh_Fare_Info);
            ChangeVehicle.put(mVehModel + mFuelType, holder.mVeh_Img);
            FareColor.put(mVehModel + mFuelType, holder.mVeh_Fare);
            FareColors.put(mVehModel + mFuelType, holder.mVeh_detail_Layout);


            try {
                // "AC" and "Non" are removed from the model for display; the fuel type appears in
                // its own text view.
                holder.mVeh_Model.setText(mVehModel.replace("AC", "").replace("Non", ""));
                holder.mFuelText.setText(mFuelType);

                // Each bind overwrites these activity fields with this row's extra tolls. An empty
                // value becomes 0, and a non-integer value throws into the outer catch.
                if (mData.get(position).getOther_toll() != null && !mData.get(position).getOther_toll().isEmpty()) {
                    mOtherToll = Integer.parseInt(mData.get(position).getOther_toll());
                } else {
                    mOtherToll = 0;
                }

                if (mData.get(position).getReturnTollParking() != null && !mData.get(position).getReturnTollParking().isEmpty()) {
                    mReturnOtherToll = Integer.parseInt(mData.get(position).getReturnTollParking());
                } else {
                    mReturnOtherToll = 0;
                }

                // With a discount active, only the selected row refreshes the toll amounts used
                // below. Other rows reuse whatever the selected row set last.
                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {

                    try {
                        if (position == mVehiclesPosition) {
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && (!mToll_Parking.equals("0.00") || mReturnTollPrice == null || mReturnTollPrice.equals("") || mReturnTollPrice.equals("0") || mReturnTollPrice.equals("0.00"))) {
                                mToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                mReturnToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                            } else {
                                mToll_charges = 0;
                                mReturnToll_charges = 0;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Per-row discounted fare. The percentage path computes each leg
                        // separately, while the flat path works on the round-trip estimate.
                        int discount = Integer.parseInt(mCoupon_Discount);

                        Log.d("", "position : " + position + " discount percentage : " + discount);

                        float parkingFee = 0f;
                        float returnTollParking = 0f;
                        float going_permit = 0f;
                        float return_permit = 0f;

                        // Parking fees count as zero when they are null or empty.
                        if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().isEmpty()) {
                            parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                        }

                        if (mData.get(position).getReturn_txvt_parking_fee() != null && !mData.get(position).getReturn_txvt_parking_fee().isEmpty()) {
                            returnTollParking = Float.parseFloat(mData.get(position).getReturn_txvt_parking_fee());
                        }

                        // Both permits are parsed as integers, so a decimal permit throws and the
                        // row keeps its previous fare text.
                        if (!mData.get(position).getPermit().isEmpty()) {
                            going_permit = Integer.parseInt(mData.get(position).getPermit());
                        }

                        if (!mData.get(position).getReturn_permit().isEmpty()) {
                            return_permit = Integer.parseInt(mData.get(position).getReturn_permit());
                        }


                        // Percentage discount: the outbound leg uses the cap first, and the return
                        // leg gets what remains.
                        if (mCouponValueType != null && mCouponValueType.equals("2")) {

                            float couponDiscount = 0f;

                            // going
                            int remainingCoupon = Integer.parseInt(mCouponMaxValue);
                            Log.d("", "position : " + position + " remaining coupon : " + remainingCoupon);

                            // The fixed prices are rounded to whole rupees before use, while the
                            // extra-km prices keep their decimals.
                            float fixedPrice = Math.round(Float.parseFloat(mData.get(position).getGoing_txvt_fixed_price()));
                            Log.d("", "position : " + position + " going fixed price : " + fixedPrice);

                            float extraPrice = Float.parseFloat(mData.get(position).getTxvtExtraPrice());
                            Log.d("", "position : " + position + " going extra km price : " + extraPrice);

                            float baseFare = fixedPrice + extraPrice;

                            // Example: fixed 1000 plus extra 200 gives 1200. 10 percent is 120,
                            // under a 200 cap, which leaves 80 for the return leg.
                            couponDiscount = Math.round((baseFare / 100 * discount));

                            if (couponDiscount > remainingCoupon) {
                                couponDiscount = remainingCoupon;
                            }

                            // The remaining cap is what stops the return leg from pushing the
                            // total discount past mCouponMaxValue.
                            remainingCoupon = remainingCoupon - Math.round(couponDiscount);

                            Log.d("", "position : " + position + " going toll charges : " + mToll_charges);
                            Log.d("", "position : " + position + " going parking : " + parkingFee);
                            Log.d("", "position : " + position + " going discount : " + couponDiscount);

                            // The outbound amount adds tolls, parking, extra km and both legs'
                            // permits, then subtracts the discount. With no tolls, parking 50 and
                            // no permits the example gives 1130.
                            float goingAmount = fixedPrice + mToll_charges + mOtherToll + parkingFee + extraPrice + going_permit + return_permit - couponDiscount;

                            Log.d("", "position : " + position + " going amount : " + goingAmount);

                            // 5 percent tax on the whole outbound amount: 1130 gives 56.5, and the
                            // leg rounds to 1187.
                            float goingTax = (float) (goingAmount * 0.05);

                            Log.d("", "position : " + position + " going tax : " + goingTax);

                            int goingFinalCost = Math.round(goingTax + goingAmount);

                            Log.d("", "position : " + position + " going final cost : " + goingFinalCost);


                            // return

                            float returnFixedPrice = Math.round(Float.parseFloat(mData.get(position).getReturn_txvt_fixed_price()));
                            Log.d("", "position : " + position + " return fixed price : " + returnFixedPrice);

                            float returnExtraKmPrice = Float.parseFloat(mData.get(position).getReturn_txvt_extra_price());
                            Log.d("", "position : " + position + " return extra km price : " + returnExtraKmPrice);

                            float returnBaseFare = returnFixedPrice + returnExtraKmPrice;

                            // Example: a 900 return base at 10 percent is 90, cut to the 80 left
                            // over, so the return amount is 820 with no tolls or parking.
                            float returnCouponDiscount = Math.round((returnBaseFare / 100 * discount));

                            if (returnCouponDiscount > remainingCoupon) {
                                returnCouponDiscount = remainingCoupon;
                            }

                            Log.d("", "position : " + position + " return toll charges : " + mToll_charges);
                            Log.d("", "position : " + position + " return parking : " + returnTollParking);
                            Log.d("", "position : " + position + " return discount : " + returnCouponDiscount);

                            // Return tolls, return extra tolls and return parking are added before
                            // the 5 percent tax, so 820 becomes round(861.0) = 861.
                            float returnAmount = returnFixedPrice + mReturnToll_charges + mReturnOtherToll + returnTollParking + returnExtraKmPrice - returnCouponDiscount;

                            Log.d("", "position : " + position + " return amount : " + returnAmount);

                            float returnTax = (float) (returnAmount * 0.05);

                            Log.d("", "position : " + position + " return tax : " + returnTax);

                            int returnFinalCost = Math.round(returnAmount + returnTax);

                            Log.d("", "position : " + position + " return final cost : " + returnFinalCost);

                            // The two rounded legs are added: 1187 + 861 = 2048.
                            int totalCost = goingFinalCost + returnFinalCost;

                            Log.d("", "position : " + position + " total ride cost : " + totalCost);

                            // The total is stored on the row so the payment sheet can show the
                            // same figure later.
                            mData.get(position).setTotalAmount(totalCost);
                            holder.mVeh_Fare.setText("₹" + mData.get(position).getTotalAmount());

                            // mCouponValue becomes the discount for both legs together (120 + 80 =
                            // 200 in the example) and is shown as the usable ride coins.
                            mCouponValue = String.valueOf(Math.round(couponDiscount + returnCouponDiscount));
                        } else {
                            // Flat discount on the round-trip estimate, with all tolls removed
                            // first.
                            int dividedVal = Integer.parseInt(mData.get(position).getRoundtrip_estimated_price()) - mToll_charges - mOtherToll - mReturnOtherToll - mReturnToll_charges;
                            mCouponValue = mCoupon_Discount;
                            Log.d("reducedPriceAfterTax", "2476");
                            float reducedPrice = dividedVal - discount;
                            // Tax is 5 percent of the discounted amount less both parking fees,
                            // and tolls are added back untaxed in the displayed fare.
                            mTaxCalculation = (reducedPrice - parkingFee - returnTollParking) / 100 * 5;
                            holder.mVeh_Fare.setText("₹" + Math.round(reducedPrice + mTaxCalculation + mToll_charges + mOtherToll + mReturnOtherToll + mReturnToll_charges));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Without a discount the server's round-trip total with tax is shown.
                    final String mPrice = mData.get(position).getRoundtrip_estimated_price_with_tax();
                    holder.mVeh_Fare.setText("₹" + mPrice);
                }


                // The small spinner is hidden once any row binds, which marks the end of a
                // refetch.
                mProgress_Vehicle.setVisibility(View.GONE);



                // Full highlight goes to rows whose model equals the last clicked model. Each
                // branch checks a type keyword in both names, then copies the row's prices into
                // the booking fields.
                if (mSelectedVehilesForDiscount != null && mData.get(position).getTxvtModel() != null && !mSelectedVehilesForDiscount.isEmpty()) {
                    if (mData.get(position).getTxvtModel().toLowerCase().contains("mini") && mSelectedVehilesForDiscount.toLowerCase().contains("mini") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        try {
                            // These values are what BookingCabs sends, so the highlighted row and
                            // the booked vehicle stay in step.
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();

                            // With ride coins on, the usable-coins label shows the current
                            // discount.
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && mSelectedVehilesForDiscount.toLowerCase().contains("sedan") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount) && mSelectedVehiles.equalsIgnoreCase(mData.get(position).getTxvtId())) {
                        // The sedan branch also requires the row id to equal mSelectedVehiles, so
                        // among same-model sedans only the clicked one is highlighted.
                        holder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                        holder.mPriceInfo.setBackgroundColor(Color.parseColor("#6a9be4"));
                        holder.mPriceInfo.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("suv") && mSelectedVehilesForDiscount.toLowerCase().contains("suv") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            // The SUV, Innova and preselected-sedan branches also move
                            // mVehiclesPosition to this row. The mini, sedan, TT and bus branches
                            // leave it at the clicked position.
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova") && mSelectedVehilesForDiscount.toLowerCase().contains("innova") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        // Innova rows use the SUV pictures.
                        holder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toUpperCase().contains("TT") && mSelectedVehilesForDiscount.toUpperCase().contains("TT") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        // TT matching is case-insensitive here. The plain icon branches below
                        // match "TT" exactly.
                        holder.mVeh_Img.setImageResource(R.drawable.selected_tt);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("bus") && mSelectedVehilesForDiscount.toLowerCase().contains("bus")) {
                        // Bus rows need only the keyword in both names, not an exact model match.
                        holder.mVeh_Img.setImageResource(R.drawable.selected_bus);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().contains("Mini")) {
                        // Rows that do not match the clicked model get the plain picture for their
                        // type.
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                    } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    } else if (mData.get(position).getTxvtModel().contains("TT")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                    } else if (mData.get(position).getTxvtModel().contains("bus")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    }
                } else if (mData.get(position).getTxvtModel() != null && !mData.get(position).getTxvtModel().equalsIgnoreCase("null")) {
                    // No row clicked yet: rows show plain pictures, except the sedan the parser
                    // preselected.
                    if (mData.get(position).getTxvtModel().contains("Mini")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position != lastSelectedCab - 1) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position == lastSelectedCab - 1) {
                        // The preselected sedan sits at lastSelectedCab - 1. It is highlighted and
                        // becomes the booked vehicle until the user clicks another row.
                        holder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        try {
                            // This branch also moves mVehiclesPosition, so the price panels and
                            // the payment sheet read the preselected sedan.
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    } else if (mData.get(position).getTxvtModel().contains("TT")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                    } else if (!mData.get(position).getTxvtModel().contains("bus")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    }
                    // select mini car as default
                    if ((mSelectedVehiles == null || mSelectedVehiles.isEmpty()) && position - 1 == mData.size()) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));

                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);

                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onClick Action in Car Layout
                holder.mClickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row click: copies the row's prices into the booking fields, records the
                        // clicked model and position, refreshes the discount label, then repaints
                        // every row through the view maps.
                        try {
                            // The tax is formatted with the same two-decimal rule used elsewhere.
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            try {
                                // Copied in the same order as the highlight branches, so a click
                                // and a later rebind leave the same values.
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                                returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                                returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                                mToll_Parking = "0";
                                mReturn_toll_parking = "0";
                                if (mAirportToll.equals("0")) {
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                                }
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mReturnPermit = mData.get(position).getReturn_permit();
                                mRoundFinalCost = mData.get(position).getRoundtrip_estimated_price();
                                mRoundFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                                // Recording the model makes later binds highlight this row.
                                // Recording the position points the panels and the payment sheet
                                // at it.
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // With a discount active, the discount for the new vehicle is
                                // recomputed so the ride-coin label matches it.
                                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00")) {
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                        mReturnToll_charges = MethodUtility.RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                                    } else {
                                        mToll_charges = 0;
                                        mReturnToll_charges = 0;
                                    }

                                    // Here a null parking fee counts as zero, but an empty one
                                    // throws into the catch.
                                    float parkingFee = 0f;
                                    float returnTollParking = 0f;

                                    if (mData.get(position).getTxvt_parking_fee() != null) {
                                        parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                                    }

                                    if (mData.get(position).getReturn_txvt_parking_fee() != null) {
                                        returnTollParking = Float.parseFloat(mData.get(position).getReturn_txvt_parking_fee());
                                    }
                                    int goingPermit = Integer.parseInt(mData.get(position).getPermit());
                                    int returnPermit = Integer.parseInt(mData.get(position).getReturn_permit());
                                    // Base for the percentage: the round-trip estimate less both
                                    // parking fees, all four toll amounts and both permits.
                                    // Example: 2500 - 100 parking - 200 tolls = 2200.
                                    int dividedVal = (int) (Integer.parseInt(mData.get(position).getRoundtrip_estimated_price()) - parkingFee - returnTollParking) - mToll_charges - mOtherToll - mReturnOtherToll - mReturnToll_charges - goingPermit - returnPermit;
                                    int couponValue = Integer.parseInt(mCoupon_Discount);
                                    int maxCouponVal = Integer.parseInt(mCouponMaxValue);
                                    // Percentage discounts only, capped at the max: 2200 at 10
                                    // percent is 220, and a max of 150 gives 150. A flat coupon
                                    // keeps its value.
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        int percentCoupon = Math.round((dividedVal / 100f) * (couponValue));
                                        if (percentCoupon <= maxCouponVal)
                                            maxCouponVal = percentCoupon;
                                        int finalPrice = Math.round(maxCouponVal);
                                        mCouponValue = String.valueOf(finalPrice);
                                        // The label is updated only while ride coins are ticked.
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("₹" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The click is logged on its own thread with the clicked model.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, (barTitle + getString(R.string.selected_cab_city) + mSelectedVehilesForDiscount), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                            // Shows the info icon only for the clicked key and hides it on every
                            // other registered row.
                            if (PriceInfo != null && PriceInfo.size() > 0) {
                                Iterator it = PriceInfo.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    ImageView mVeh_Info = (ImageView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mVeh_Info.setVisibility(View.VISIBLE);
                                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        mVeh_Info.setVisibility(View.GONE);
                                        holder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }

                            // Highlights the clicked row's fare in blue and greys all the others.
                            if (FareColor != null && FareColor.size() > 0) {
                                Iterator it = FareColor.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    TextView mFareColor = (TextView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mFareColor.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        mFareColor.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }
                            // Gives the clicked row the green background and turns every other
                            // registered row white.
                            if (FareColors != null && FareColors.size() > 0) {
                                Iterator it = FareColors.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    RelativeLayout mFareColor = (RelativeLayout) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mFareColor.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                                    } else {
                                        mFareColor.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    }
                                }
                            }

                            // Swaps the clicked row to its selected picture and every other row to
                            // its deselected picture, both chosen from keywords in the model name
                            // or key.
                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                Iterator pass = ChangeVehicle.entrySet().iterator();
                                while (pass.hasNext()) {
                                    Map.Entry pair = (Map.Entry) pass.next();
                                    ImageView mVeh_Pass = (ImageView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        if (mData.get(position).getTxvtModel() != null) {
                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_suv);
                                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_suv);
                                            } else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_bus);
                                            }
                                        }
                                    } else {
                                        // Other rows are matched on the map key, which is the
                                        // model plus fuel type.
                                        if (pair.getKey() != null) {
                                            if (pair.getKey().toString().contains("Mini")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_mini);
                                            } else if (pair.getKey().toString().contains("Sedan")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_sedan);
                                            } else if (pair.getKey().toString().contains("SUV")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_suv);
                                            } else if (pair.getKey().toString().toLowerCase().contains("innova")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_suv);
                                            } else if (pair.getKey().toString().contains("TT")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_tt);
                                            } else if (pair.getKey().toString().contains("bus")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                });

                // Price_Detail layout Click listener
                holder.mPrice_Detail_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the outbound price panel only from the selected row, the one whose
                        // info icon is visible.
                        if (holder.mVeh_Fare_Info.getVisibility() == View.VISIBLE) {
                            //Sub Layouts
                            mprice_estimation_new_lyt.setVisibility(View.VISIBLE);

                            return_on_view.setVisibility(View.GONE);
                            leave_on_view.setVisibility(View.VISIBLE);

                            //Toolbar
                            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));
                            // The panel's own toolbar is shown with the "Price Estimation" title,
                            // and the confirm bar is hidden while the panel is open.
                            mtoolbar_actionbar.setVisibility(View.VISIBLE);
                            mtoolbar_actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));

                            //Bottom Layout
                            mBtmComfirmbookings.setVisibility(View.INVISIBLE);

                            // The outbound and return tab bar appears, with the outbound indicator
                            // selected.
                            Oneway_twoway.setVisibility(View.VISIBLE);

                            try {
                                if (mData.get(position).getTxvtActualDistance() != null && !mData.get(position).getTxvtActualDistance().equals(" ")) {
                                    mDistasper_number.setText(mData.get(position).getTxvtActualDistance() + " KM");
                                } else {
                                    mDistasper_number.setText("Not available");
                                }
                                // The extra toll row uses mOtherToll, which holds the most
                                // recently bound row's value.
                                if (mOtherToll > 0) {
                                    mOther_toll_lyt.setVisibility(View.VISIBLE);
                                    mOtherTollCost.setText("₹" + mOtherToll);
                                } else {
                                    mOther_toll_lyt.setVisibility(View.GONE);
                                }
                                String mPriceat = mData.get(position).getTxvtBasePrice();
                                if (mPriceat != null && mPriceat.contains(".") && !mPriceat.equals("")) {
                                    mPriceat = String.format("%.02f", Double.parseDouble(mPriceat));
                                }

                                String fixedPrice = mData.get(position).getGoing_txvt_fixed_price();

                                if (fixedPrice != null && fixedPrice.contains(".") && !fixedPrice.equals("")) {
                                    fixedPrice = String.format("%.02f", Double.parseDouble(fixedPrice));
                                }

                                mTax = mData.get(position).getTax();
                                if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                    mTax = String.format("%.02f", Double.parseDouble(mTax));
                                }
                                mPriceupto.setText("Price upto " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                mPriceupto_cost.setText("₹" + fixedPrice);
                                Log.d("mPriceupto_cost", fixedPrice);
                                mPriceafter.setText("Price after " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                mPriceafter_number.setText("₹" + mPriceat + " per KM");


                                int finalWaiting = MethodUtility.RoundOf(Double.parseDouble(mData.get(position).getTxvtWaitingPrice()), 0);
                                if (finalWaiting > 0) {
                                    mDiscountoff_cost.setText("₹" + finalWaiting);
                                    mLayout_nightcharges.setVisibility(View.VISIBLE);
                                } else {
                                    mLayout_nightcharges.setVisibility(View.GONE);
                                }
                                // Outbound server totals, shown as they are when no discount is
                                // active.
                                mFinalCost = mData.get(position).getEstimated_price();
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();


                                try {
                                    String mExtraDistance = mData.get(position).getTxvtExtraKm();
                                    if (mExtraDistance != null && !mExtraDistance.equalsIgnoreCase("0")) {
                                        mPriceInfo13.setVisibility(View.VISIBLE);
                                        mExtra_km.setText("(" + mExtraDistance + " KM  X  ₹ " + mPriceat + ")");
                                        if (mData.get(position).getTxvtExtraPrice() != null && !mData.get(position).getTxvtExtraPrice().equals("")) {
                                            mExtra_km_cost.setText("₹" + String.format("%.02f", Double.parseDouble(mData.get(position).getTxvtExtraPrice())));
                                            mPriceInfo13.setVisibility(View.VISIBLE);
                                        } else {
                                            mPriceInfo13.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mPriceInfo13.setVisibility(View.GONE);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }


                                // The toll amounts are reset for this row; the toll applies only
                                // while outbound tolls are not avoided.
                                mToll_Parking = "0";
                                mReturn_toll_parking = "0";
                                if (mAirportToll.equals("0")) {
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                                    Log.d("mToll_Parking", "mToll_Parking" + mToll_Parking);
                                }


                                // P2P round trips hide the airport toll row, and other bookings
                                // show the rounded outbound toll.
                                if (mBookingType.equals("cab_p2p_roundtrip")) {
                                    mPriceInfo15.setVisibility(View.GONE);
                                } else {
                                    mAirportToll_charges_txt.setText("₹" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));
                                    Log.d("mToll_Parking", "mToll_Parking" + mReturnTollPrice);
                                }


                                if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().equals("") && !mData.get(position).getTxvt_parking_fee().equals("0") && !mData.get(position).getTxvt_parking_fee().equals("0.00")) {
                                    layout_parkingcharges.setVisibility(View.VISIBLE);
                                    mparking_cost.setText("₹" + mData.get(position).getTxvt_parking_fee());

                                } else {
                                    layout_parkingcharges.setVisibility(View.GONE);
                                }

                                // The permit is rounded into permit for the discount base, and the
                                // raw value goes to mPermit for the booking.
                                int permit = 0;

                                if (mData.get(position).getPermit() != null && !mData.get(position).getPermit().equals("") && !mData.get(position).getPermit().equals("0") && !mData.get(position).getPermit().equals("0.00")) {
                                    layout_permitcharges.setVisibility(View.VISIBLE);
                                    mpermit_cost.setText("₹" + mData.get(position).getPermit());
                                    permit = Math.round(Float.parseFloat(mData.get(position).getPermit()));
                                    mPermit = mData.get(position).getPermit();


                                } else {
                                    layout_permitcharges.setVisibility(View.GONE);
                                }


                                // The return permit is stored for the booking but not shown on
                                // this outbound panel.
                                if (mData.get(position).getReturn_permit() != null && !mData.get(position).getReturn_permit().equals("") && !mData.get(position).getReturn_permit().equals("0") && !mData.get(position).getReturn_permit().equals("0.00")) {
                                    mReturnPermit = mData.get(position).getReturn_permit();

                                }



                                // Discounted outbound panel. Tolls are removed before the discount
                                // and added back after it, as in the outbound tab handler.
                                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    mDiscount_Lyt.setVisibility(View.VISIBLE);

                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00")) {
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    } else {
                                        mToll_charges = 0;
                                    }

                                    float parkingFee = 0f;
                                   // dividedVal is the outbound estimate less tolls. Parking and
                                   // permit are removed only from the percentage base.
                                   int dividedVal = Integer.parseInt(mData.get(position).getEstimated_price()) - mToll_charges - mOtherToll;

                                    if ( mData.get(position).getTxvt_parking_fee() !=null) {
                                        parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                                    }
                                    // Example: estimate 1300, toll 100, parking 50 and permit 50
                                    // give dividedVal 1200 and a percentage base of 1100.
                                    int finalVal = (int) (dividedVal - parkingFee-permit );

                                    int couponValue = Integer.parseInt(mCoupon_Discount);
                                    int maxCouponVal = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        // 1100 at 10 percent is 110. A max below that replaces it;
                                        // otherwise 110 is the discount.
                                        int percentCoupon = Math.round((finalVal / 100f) * (couponValue));
                                        if (percentCoupon <= maxCouponVal)
                                            maxCouponVal = percentCoupon;


                                        Log.d("reducedPriceAfterTax", "3009");
                                        // Example: 1200 - 110 = 1090, and adding the toll back
                                        // gives a price of 1190.
                                        int reducedPriceAfterTax = dividedVal - maxCouponVal;
                                        int Res = reducedPriceAfterTax + mToll_charges+mOtherToll;
                                        String reducedPriceAfterTax1 = String.valueOf(Res);
                                        int finalPrice = Math.round(maxCouponVal);
                                        mCouponValue = String.valueOf(finalPrice);
                                        // The outbound discount is saved in preferences and read
                                        // back into mLeaveOnRewardsValue. The return tab subtracts
                                        // it from the cap, so opening this panel is what lets the
                                        // return tab compute its discount.
                                        RAPreferenceManager.putString("Leave_on_rewards", mCouponValue, AirportRoundTrip.this);
                                        mLeaveOnRewardsValue = RAPreferenceManager.getString("Leave_on_rewards", AirportRoundTrip.this);
                                        // Tax is 5 percent of the price with tolls, so 1190 gives
                                        // 59.5 and the total shows round(1090 + 59.5 + 100) = 1250
                                        // (1249.5 rounds up).
                                        mTaxCalculation = (float) (Float.parseFloat(reducedPriceAfterTax1) * 0.05);
                                        Log.d("reducedPriceAfterTax", "1mLeaveOnRewardsValue:  " + mTaxCalculation);
                                        Log.d("getdata", "2: " + mTaxCalculation);

                                        mEstiprice_price.setText("₹" + reducedPriceAfterTax1);
                                        mEstiprice_cost.setText("₹" + Math.round(reducedPriceAfterTax + mTaxCalculation+mToll_charges+mOtherToll));
                                        mEstiprice_tax.setText("₹" + String.format("%.02f", mTaxCalculation));
                                        Log.d("getdata", "3: " + mTaxCalculation);
                                        mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                                        mDiscount_Value.setText("₹" + mCouponValue);
                                        Log.d("getdata", "4 :" + mCouponValue);
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);


                                    } else {
                                        Log.d("reducedPriceAfterTax", "3026");
                                        // A flat coupon comes straight off dividedVal with no cap.
                                        int reducedPriceAfterTax = dividedVal - couponValue;
                                        int Res = reducedPriceAfterTax + mToll_charges + mOtherToll;
                                        String reducedPriceAfterTax1 = String.valueOf(Res);
                                        mCouponValue = mCoupon_Discount;
                                        // Flat-path tax is 5 percent of the discounted amount less
                                        // parking, so tolls are not taxed here.
                                        mTaxCalculation = (((reducedPriceAfterTax) - parkingFee) / 100) * 5;

                                        mEstiprice_price.setText("₹" + reducedPriceAfterTax1);
                                        mEstiprice_cost.setText("₹" + Math.round(reducedPriceAfterTax + mTaxCalculation+mToll_charges+mOtherToll));
                                        mEstiprice_tax.setText("₹" + String.format("%.02f", mTaxCalculation));
                                        mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                                        mDiscount_Value.setText("₹" + mCouponValue);
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                                    }

                                } else {
                                    // Without a discount the panel shows the outbound server
                                    // estimate, tax and total.
                                    mDiscount_Lyt.setVisibility(View.GONE);
                                    mEstiprice_price.setText("₹" + mFinalCost);
                                    mEstiprice_tax.setText("₹" + mTax);
                                    mEstiprice_cost.setText("₹" + mFinalCost_WithTax);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Opening the price panel is logged on its own thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, (barTitle + getString(R.string.clicked_price_estimation)), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();

                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return !( mData == null) ? mData.size() : 0;
        }


        /**
         * Animates a row only the first time its position is reached going down the list, then
         * raises lastPosition to that position.
         */
        private void setAnimation(View viewToAnimate, int position) {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition) {
                // Scales the view from nothing to full size around its centre over 550 ms.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(550);
                viewToAnimate.startAnimation(anim);
                lastPosition = position;
            }
        }

        /**
         * Holds each row's views so binding and click handling avoid repeated lookups.
         */
        public class cab_round_viewHolder extends RecyclerView.ViewHolder {
            RelativeLayout mPrice_Detail_lyt, mClickableLayout;
            public RelativeLayout mVeh_detail_Layout;
            final TextView mVeh_Model;
            final TextView mVeh_Fare;
            final TextView mFuelText;
            final ImageView mVeh_Fare_Info;
            private final RelativeLayout mPriceInfo;
            final ImageView mVeh_Img;

            public cab_round_viewHolder(View itemView) {
                super(itemView);
                mVeh_detail_Layout = itemView.findViewById(R.id.mVeh_detail_Layout);
                mVeh_Model = itemView.findViewById(R.id.veh_txt);
                mFuelText = itemView.findViewById(R.id.fuel_txt);
                mVeh_Fare = itemView.findViewById(R.id.veh_fare);
                mVeh_Fare_Info = itemView.findViewById(R.id.price_info);
                mVeh_Img = itemView.findViewById(R.id.veh_img);
                mPriceInfo = itemView.findViewById(R.id.mPriceInfo);
                mPrice_Detail_lyt = itemView.findViewById(R.id.price_detail_lyt);
                mClickableLayout = itemView.findViewById(R.id.clickableLayout);
                // Logs the first row's model for every holder created. The adapter is only created
                // when the list is not empty.
                Log.d("mVehModel", "mVehModel" + mData.get(0).getTxvtModel());
            }
        }



    }

    /**
     * Parses the price reply off the main thread, then updates the list, the route cache, the
     * preselection and the discount state on the main thread.
     */
    private class getCabPriceDetails extends AsyncTask<String, String, String> {
        /**
         * true only for refetches caused by the toll checkbox; in that case a set checkToll stops
         * the server's toll flags from being adopted.
         */
        boolean checker;

        getCabPriceDetails(boolean checker) {
            this.checker = checker;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // The raw reply text is both the input and the return value, so onPostExecute works
            // only from the parsed field.
            String jsonData = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory mCabPriceListFactory = new JsonFactory();
            JsonParser jp;

            try {
                // The Jackson settings are applied before reading: untyped JSON arrays bind as
                // Java arrays instead of lists, and fields missing from the bean classes are
                // ignored instead of failing.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = mCabPriceListFactory.createJsonParser(jsonData);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Reads through a parser made by a separate JsonFactory. The mapper's settings
                // still apply, because readValue deserialises with the mapper's configuration.
                CabPriceListBeans priceListBeans = mapper.readValue(jp, CabPriceListBeans.class);
                // The parsed beans are written to the activity field from the worker thread, and
                // onPostExecute reads them on the main thread. A parse failure leaves the previous
                // list in place, or null on the first fetch, in which case the catch below returns
                // early.
                AirportRoundTrip.this.mCabPriceListBeans = priceListBeans;
                String mCabList = new ObjectMapper().writeValueAsString(AirportRoundTrip.this.mCabPriceListBeans);
                Log.d("mcabpriceListBeans", mCabList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The raw text is returned unchanged; onPostExecute ignores its argument.
            return jsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Code 1515 shows the list and enables confirm. Any other code shows the empty
                // view and disables confirm.
                if (mCabPriceListBeans.getCode().equals("1515")) {
                mCarList.setVisibility(View.VISIBLE);
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(true);
                }
                mEmptyView.setVisibility(View.GONE);
            } else {
                mCarList.setVisibility(View.GONE);
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(false);
                }
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // The spinner and the loading dialog close whatever the code was.
            mProgress_Vehicle.setVisibility(View.GONE);
            pDialog.dismiss();
            // getData().get(0) throws when the reply has no rows. Control then goes to the catch,
            // which returns before defCoupon is read, while the visibility changes above remain.
            mCabPriceListBeans.getData().get(0).getOverview_polyline();
                // Caches this reply's route under the current toll combination, so later toggles
                // can send it back without a new route.
                if (mAirportToll.equals("0") && mAirportTollRound.equals("0")) {
                    nDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    nPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    nPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                } else if (mAirportToll.equals("1") && mAirportTollRound.equals("1")) {
                    aDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    aPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    aPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                } else if (mBookingType.equals("cab_p2p_roundtrip")) {
                    pDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    pPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    pPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                }

                // Walks every row to choose the preselected sedan and to store per-row return
                // values, which leaves the last row's values in the fields.
                for (int i = 0; i < mCabPriceListBeans.getData().size(); i++) {
                    // parking takes each row's fee in turn, with null read as "0", and ends with
                    // the last row's value.
                    if (mCabPriceListBeans.getData().get(i).getTxvt_parking_fee() == null){
                        parking = "0";
                    }else {
                        parking = mCabPriceListBeans.getData().get(i).getTxvt_parking_fee();
                    }
                    // Preselect a sedan: diesel ones win on airport trips, CNG ones otherwise
                    if (mBookingType.toLowerCase().contains("airport")){
                        // Example for an airport trip with rows [Mini CNG, Sedan CNG, Sedan
                        // Diesel]: the CNG sedan gives 2, then the diesel sedan replaces it with
                        // 3. On other trips a CNG sedan can replace an earlier pick, while a
                        // non-CNG sedan only fills an empty choice.
                        if (!mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan") && lastSelectedCab<=0){
                            lastSelectedCab = i+1;
                        }else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")){
                            lastSelectedCab = i+1;
                        }
                    }else {
                        if (!mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan") && lastSelectedCab<=0){
                            lastSelectedCab = i+1;
                        }else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")){
                            lastSelectedCab = i+1;
                        }
                    }
                    // These return fields are overwritten on every pass, so the return tab and the
                    // toll checks use the last row's values.
                    mReturnActulDistace = mCabPriceListBeans.getData().get(i).getReturn_txvt_actual_distance();
                    mReturnTollPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_toll_price();
                    mReturnExtraPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_extra_price();
                    mReturnExtraKm = mCabPriceListBeans.getData().get(i).getReturn_txvt_extra_km();
                    mReturnBasePrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_base_price();
                    mReturnBookingPeakHr = mCabPriceListBeans.getData().get(i).getReturn_is_booking_peak_hr();
                    mReturnPeakhrCharges = mCabPriceListBeans.getData().get(i).getReturn_peak_hr_charge();
                    mGoingFixedPrice = mCabPriceListBeans.getData().get(i).getGoing_txvt_fixed_price();
                    mReturnFixedPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_fixed_price();
                    mReturnEstimatedPrice = mCabPriceListBeans.getData().get(i).getReturn_estimated_price();
                    mReturnTaxableAmount = mCabPriceListBeans.getData().get(i).getReturn_taxable_amount();
                    mReturnTax = mCabPriceListBeans.getData().get(i).getReturn_tax();
                    mReturnEstdPriceWithTax = mCabPriceListBeans.getData().get(i).getReturn_estimated_price_with_tax();
                    mReturnAvoidToll = mCabPriceListBeans.getData().get(i).getReturn_is_avoid_toll();
                    mReturnOverviewPolyline = mCabPriceListBeans.getData().get(i).getReturn_overview_polyline();
                    mReturnPaymentPercentage = mCabPriceListBeans.getData().get(i).getPayment_percentage();

                    // The first row's wallet amount is written under key 12345 on each pass, and
                    // mVehType and the round-trip estimates always come from the first row.
                    RAPreferenceManager.putString("12345", mCabPriceListBeans.getData().get(0).getWallet_amount_available(), AirportRoundTrip.this);
                    mVehType = mCabPriceListBeans.getData().get(0).getTxvtModel();
                    mRoundTripEstimated = mCabPriceListBeans.getData().get(0).getRoundtrip_estimated_price();
                    mRoundTripEstimatedWithTax = mCabPriceListBeans.getData().get(0).getRoundtrip_estimated_price_with_tax();
                }

                // When the server says both legs avoid tolls and the user has not unticked the
                // box, the toll box is unticked and disabled.
                if (mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll().equalsIgnoreCase("1") && mCabPriceListBeans.getData().get(0).getIs_avoid_toll().equalsIgnoreCase("1") && !toll_check) {
                    mbutton_airport_toll.setChecked(false);
                    mbutton_airport_toll.setEnabled(false);
                }
                // Only after an offline toggle does the server's outbound flag become
                // mAirportToll, and the return flag is taken only when the outbound flag is null.
                // A checkbox refetch instead sets is_avoid_toll to the literal "22".
                if (checkToll) {
                    if (!checker) {
                        is_avoid_toll = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();
                        is_return_avoid_toll = mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll();
                        if (is_avoid_toll != null) {
                            mAirportToll = is_avoid_toll;
                        } else if (is_return_avoid_toll != null) {
                            mAirportTollRound = is_return_avoid_toll;
                        }
                    } else {
                        is_avoid_toll = "22";
                    }
                }

                // locationChange is only ever false here, so the list is rebuilt on every reply
                // that gets this far.
                if (!locationChange) {
                    LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                    verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // The scroll is requested before the layout manager is installed, for a
                    // selection beyond the fourth row.
                    if (mVehiclesPosition > 3)
                        mCarList.scrollToPosition(mVehiclesPosition);
                    mCarList.setHasFixedSize(true);
                    mCarList.setLayoutManager(verticalLayoutManager);
                    if (!mBookingType.equals("")) {
                        // For p2p round trips, an info line states the minimum chargeable km,
                        // adding a peak-hour note when the first row is booked at peak. It is
                        // hidden when no minimum is given.
                        if (mBookingType.equals("cab_p2p_roundtrip")) {
                            try {
                                String tofferRideMinimumKm = mCabPriceListBeans.getData().get(0).getTofferRideMinimumKm();
                                String is_booking_peak_hr = mCabPriceListBeans.getData().get(0).getIs_booking_peak_hr();
                                if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("") && is_booking_peak_hr != null && is_booking_peak_hr.equals("1")) {
                                    mImp_info_lyt.setVisibility(View.VISIBLE);
                                    mImp_info_txt.setText("We charge for a minimum of " + tofferRideMinimumKm + " kms." + " Rates are higher due to peak hours");
                                } else if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("")) {
                                    mImp_info_lyt.setVisibility(View.VISIBLE);
                                    mImp_info_txt.setText("We charge for a minimum of " + tofferRideMinimumKm + " kms.");
                                } else {
                                    mImp_info_lyt.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The toll row shows only when the extras redirect type is
                    // cab_airport_roundtrip. The coupon row shows whenever rows exist.
                    if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                        // A null redirect type throws here, and the outer catch returns before the
                        // adapter is installed.
                        if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport_roundtrip")) {
                            mAirportLyt.setVisibility(View.VISIBLE);
                        } else {
                            mAirportLyt.setVisibility(View.GONE);
                        }
                        mcoupon_lyt.setVisibility(View.VISIBLE);
                        // Ride coins are applied automatically with non-zero points and percent,
                        // unless a coupon's clear icon shows that a coupon is already applied, in
                        // which case the box is unticked.
                        if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0") &&
                                mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {
                            mRewards_Point_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.VISIBLE);
                            all_refer_lyt.setVisibility(View.GONE);
                            // The visible clear icon means a coupon is active, so ride coins are
                            // turned off to keep the two exclusive.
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
                            }
                        }
                        // A new adapter is installed so every fare is bound with the current
                        // discount state.
                        mCarList.setAdapter((new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this)));
                        mCarList.setVisibility(View.VISIBLE);
                        // The rewards request is sent again now that a list exists, so its reply
                        // can auto-apply ride coins or try the default coupon stored just below.
                        CheckRewardsUses(UrlRewardsUses);
                    } else {
                        // With no rows, the toll and coupon rows go, the refer row shows, and
                        // every discount is cleared.
                        mAirportLyt.setVisibility(View.INVISIBLE);
                        mcoupon_lyt.setVisibility(View.GONE);
                        all_refer_lyt.setVisibility(View.VISIBLE);
                        use_rewards_coins.setVisibility(View.GONE);
                        mApplyCouponCode = null;
                        PriceAfterCoupon = "";
                        mRewards_Usable.setVisibility(View.GONE);
                        mCabSelected.setText("-");
                        mRewards_Check.setChecked(false);
                        noVehTextView.setVisibility(View.VISIBLE);
                        if (mCabPriceListBeans != null && mCabPriceListBeans.message != null) {
                            noVehTextView.setText(mCabPriceListBeans.message);
                        }
                        mCarList.setVisibility(View.INVISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // Returning here skips reading the default coupon, so a failed parse leaves
                // defCoupon as it was.
                return;
            }
            try {
                // The first row's default coupon is stored after the rewards request is sent; the
                // rewards reply reads it only if ride coins cannot be used.
                defCoupon = mCabPriceListBeans.getData().get(0).getDefCoupon();
            }catch(Exception e){
                e.printStackTrace();
            }
        }



        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }


    }
}
