package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Round-trip fare screen for a cab booking. It holds one fare list for both legs, and the outbound
 * and return tabs each redraw the same breakdown views from it, using mVehiclesPosition as the
 * selected row.
 */
public class AirportRoundTrip extends MethodUtility {

    Toolbar mToolbar;
    public CabPriceListBeans mCabPriceListBeans;
    private String barTitle = "";
    private String type_selected;
    private TextView mPriceupto, mPriceupto_cost, mPriceafter, mPriceafter_number, mExtra_km, mExtra_km_cost;
    private TextView mEstiprice_price, mEstiprice_cost, mEstiprice_tax, mDiscountoff_cost, mDistasper_number;
    private String mBookingType = "";
    private String mCouponReturnValue, mTotal_Rewards, mReward_Percent;
    private String mApplyCouponCode, mCouponValueType, PriceAfterCoupon, mCouponCode, mCoupon_Discount, mCouponMaxValue;
    private RelativeLayout mDiscount_Lyt, mLayout_nightcharges, mPriceInfo15, mPriceInfo13,mCodeSuccessfulLyt,mCodeFailLyt;
    private TextView mDiscount_txt, mDiscount_Value,  mcoupon;
    private EditText mcoupon_feed;

    private ImageView mCodeRetryImg,mSuccessCodeRetryImg;
    private CheckBox mRewards_Check, mbutton_airport_toll;
    private TextView mRewards_Usable;
    private TextView mOtherTollCost, mAirportToll_charges_txt, msg;
    private RelativeLayout mOther_toll_lyt,rootLayout;
    private String mCouponValue, mRewards_Code, mCabs_clicked;
    private String mRs,mFinalCost_WithTaxReturn,mFinalCost_WithTax;
    private TextView  mparking_cost, mpermit_cost;
    private RelativeLayout layout_parkingcharges, layout_permitcharges;
    private String mDateTime, mReturnEstdPriceWithTax;
    private int mRtnTollCharges;

    private int mToll_charges;
    private float mTaxCalculation;
    private int mToolTipStep;
    private ToolTipPopup toolTipPopup;
    private RecyclerView mCarList;
    private TextView mEmptyView;
    private float reducedPriceAfterTax;

    /**
     * These are static, so a value set by one instance of this screen is still there when the next
     * instance is created. onCreate only replaces mAirportTollRound when the
     * "return_is_avoid_toll" extra is present, so an old return-leg toll choice can carry over.
     */
    private static String mAirportTollRound = "0";
    private String mLeaveOnRewardsValue, mReturnEstimatedPrice, mReturnDate, mReturnTime, mReturnTax;

    /**
     * Read as "0" for toll routes and "1" for toll-free routes. The toll checkbox sets "0" when
     * checked, and the outbound tab adds the toll price only when this is "0".
     */
    private static String mAirportToll = "0";
    private String mBizPartnerId, mBizCommPer, mBizUnqeName, aDistance = "", nDistance = "", nPolyline = "", aPolyline = "", aDistanceRound = "", nDistanceRound = "", nPolylineRound = "", aPolylineRound = "";
    private String mDropCityId = "", mBizTollEnabled, pDistanceRound = "", pPolylineRound = "", pDistance = "", pPolyline = "", mBizCityRange, mRedirectionType, return_datetime;
    private int mOtherToll,mReturnOtherToll;
    private boolean isFromLocAirport, isToLocAirport;
    private boolean toll_check = false;
    private LinearLayout onGoing_lyt, onReturn_lyt;
    private View return_on_view, leave_on_view;

    private TextView mapply_code;
    private RelativeLayout all_refer_lyt;
    private RelativeLayout mcouponcode_lyt;
    private  LinearLayout mcoupon_lyt;

    private String mAC_NONAC;
    private RadioButton mAC_OFF, mAC_ON;
    private Button mBtmConfirmbooking;
    private String mFromLat, mFromLon, mToLat, mToLon;
    private ProgressBar mProgress_Vehicle;
    private RequestQueue mQueue;
    private String mSelectedVehiclesModel, mSelectedVehilesForDiscount;
    private Toolbar mtoolbar_actionbar;
    private String mPickUpCityId = "";
    private int mVehiclesPosition = 0;
    private String mVehicles_Type = "1";
    private boolean mAC_OFFS = false;
    private boolean mAC_ONSs = false;
    private boolean mAC_ONS = false;
    private String mToll_Parking = "";
    private String mToll_ParkingR = "";
    private String mReturn_toll_parking = "";
    private String mPermit = "";
    private String mReturnPermit = "";
    private String mTax = "";
    private String mFinalCost = "";
    private String mFinalCostReturn = "";
    /**
     * This is evaluated once, when the instance is created, from whatever mReturn holds at that
     * moment. Later changes to mReturn are not seen here; only the toll click handler reassigns
     * this field.
     */
    private Boolean checkToll = mReturn;

    /*
     * Reads the trip extras, sets up the toolbar and the AC/non-AC, toll, rewards and
     * coupon controls, and fills in the fare breakdown for the outbound and return legs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_roundtrip_cabs);
        Log.d("", "called : AirportRoundTrip.java");
        GetWidgetFindviewById();

        // Creation errors are swallowed, so mQueue can remain null if Volley fails to build the
        // queue.
        try {
            mQueue = Volley.newRequestQueue(AirportRoundTrip.this);
        } catch (Exception | Error ex) {
        }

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


        // Extras are read only when a bundle was passed. Without one, mBookingType stays "" and
        // every route and distance field keeps its empty default.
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
            // This can be null when the extra is missing. The route branches below guard against
            // that, but the tab handlers call equals on it directly, so a null here surfaces
            // inside their catch blocks.
            mAirportToll = bundle.getString("is_avoid_toll");
            if (bundle.getString("return_is_avoid_toll") != null) {
                mAirportTollRound = bundle.getString("return_is_avoid_toll");
            }
            Log.d("", "mAirportToll : " + mAirportToll + " " + mAirportTollRound);

            // Route data is stored by toll choice. The "n" fields hold toll routes (both legs
            // "0"), the "a" fields hold toll-free routes (both legs "1"), and the "p" fields are
            // used only for point-to-point round trips whose two legs differ.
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


        msg = findViewById(android.R.id.empty);
        mAC_ON = findViewById(R.id.ac);
        mAC_OFF = findViewById(R.id.nonac);
        mProgress_Vehicle = findViewById(R.id.mProgress_vehicle);
        mRs = getString(R.string.Rs);

        try {
            // mAC_NONAC is never assigned in this method. The non-AC preselection runs only if
            // something sets it to "0" before this point.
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
        // If the dialog cannot be built, pDialog stays null, and the show() call below throws when
        // a connection is present.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading cabs info...");
            pDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }

        // With no connection, neither the price nor the rewards request is sent and the loading
        // dialog is never shown. The list stays empty until a toggle is clicked while online.
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            pDialog.show();
            getPriceDetails(UrlCabBookingTypes, false);
            CheckRewardsUses(UrlRewardsUses);

        }


        // Switching to AC resets the selection to the first cab and clears the discount cab,
        // because the new price list may contain different vehicles.
        mAC_ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // Click analytics go out on a separate thread so the network call does not
                    // block the UI. Any failure is ignored.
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


        // Step 8 of the guided tour. After a one-second delay it points at the cab list and then
        // at the confirm button. Finishing the tour records it as shown and replaces this screen
        // with AllBookCabs.
        if(mToolTipStep==8){
            toolTipPopup.dismissAll();

            // The delay gives the layout time to lay out the cab list so the tooltip can anchor to
            // it.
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
                            // Storing "1" marks the tour as seen so it is not shown again. A
                            // failure here only loses that flag, and the navigation below still
                            // happens.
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


        mAC_OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // mAC_ONSs is set true for both the AC and non-AC choices, so it records that
                    // a toggle was used, not which one.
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

        // Clicking the toll box with no connection flips it back, so the box keeps matching the
        // fare already shown. Otherwise both legs get the same toll flag and prices are reloaded.
        mbutton_airport_toll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(AirportRoundTrip.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                    checkToll = true;
                    if (mbutton_airport_toll.isChecked()) {
                        mbutton_airport_toll.setChecked(false);
                    } else {
                        mbutton_airport_toll.setChecked(true);
                    }
                } else {

                    // The check state has already flipped by the time onClick runs, so these
                    // setChecked calls only confirm it. Checked means toll routes ("0").
                    if (mbutton_airport_toll.isChecked()) {
                        mbutton_airport_toll.setChecked(true);
                        mAirportToll = "0";
                        mAirportTollRound = "0";

                    } else {
                        mbutton_airport_toll.setChecked(false);
                        mAirportToll = "1";
                        mAirportTollRound = "1";
                        // toll_check is only ever set to true here, never back to false, so it
                        // marks that toll-free was picked at least once.
                        toll_check = true;
                    }

                    mProgress_Vehicle.setVisibility(View.VISIBLE);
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


        // Redraws the breakdown for the outbound leg of the selected cab. Any parse or index error
        // is caught and leaves the views partly updated.
        onGoing_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return_on_view.setVisibility(View.GONE);
                leave_on_view.setVisibility(View.VISIBLE);
                Log.d("mVehiclesPosition", "mVehiclesPosition : " + mVehiclesPosition);
                try {
                    // An actual distance of a single space counts as missing. An empty string does
                    // not, and would be shown as " KM".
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


                    String mBasePrice = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtBasePrice();
                    // Prices with a decimal point are rounded to two places, for example "12.5"
                    // becomes "12.50". Whole numbers such as "12" are shown as they are.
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

                    mPriceupto.setText("Price upto " + mCabPriceListBeans.getData().get(mVehiclesPosition).getTofferRideMinimumKm() + " KM");
                    mPriceupto_cost.setText("\u20B9" + mFixedPrice);
                    mPriceafter.setText("Price after " + mCabPriceListBeans.getData().get(mVehiclesPosition).getTofferRideMinimumKm() + " KM");
                    mPriceafter_number.setText("\u20B9" + mBasePrice + " per KM");
                    // The waiting charge is rounded to a whole rupee and its row is hidden when
                    // that comes to zero. The night-charges layout is used to display it.
                    int mWaiting_Charge = RoundOf(Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtWaitingPrice()), 0);

                    if (mWaiting_Charge > 0) {
                        mDiscountoff_cost.setText("\u20B9" + mWaiting_Charge);
                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                    } else {
                        mLayout_nightcharges.setVisibility(View.GONE);
                    }

                    mFinalCost = mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price();
                    mFinalCost_WithTax = mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax();
                    Log.d("", " mFinalCost : " + mFinalCost);
                    Log.d("", " mFinalCost_WithTax : " + mFinalCost_WithTax);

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

                    // Toll counts only when toll routes are selected. For toll-free routes it is
                    // "0", so the fare math below excludes it.
                    mToll_Parking = "0";
                    if (mAirportToll.equals("0")) {
                        mToll_Parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtTollPrice();

                    }
                    Log.d("", " mToll_Parking : " + mToll_Parking);
                    // Point-to-point round trips hide the airport toll row completely instead of
                    // showing 0.
                    if (mBookingType.equals("cab_p2p_roundtrip")) {
                        mPriceInfo15.setVisibility(View.GONE);

                    } else {
                        // This throws if the toll price is null, which aborts the rest of the
                        // redraw.
                        mAirportToll_charges_txt.setText("\u20B9" + RoundOf(Double.parseDouble(mToll_Parking),0));
                    }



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

                    // Coupons and Ride Coins both go through this path. The rewards checkbox also
                    // sets PriceAfterCoupon to "couponapplied".
                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                        if ((mToll_Parking != null) && (!mToll_Parking.equals("")) && (!mToll_Parking.equals("0")) && (!mToll_Parking.equals("0.00"))) {
                            mToll_charges = RoundOf(Double.parseDouble(mToll_Parking),0);
                        } else {
                            mToll_charges = 0;
                        }

                        Log.d("", " mToll_charges : " + mToll_charges);

                        // Tolls and other tolls are removed before the discount is worked out, so
                        // no discount is ever applied to them. For example, 1200 - 100 toll - 50
                        // other gives 1050.
                        int getOriginalPrice = Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - mToll_charges;
                        getOriginalPrice = getOriginalPrice - mOtherToll;


                        Log.d("", "OriginalPrice : " + getOriginalPrice);

                        float parkings = 0;
                        if (mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee() != null) {
                            // A parking fee that is present but empty throws here. The display
                            // check above skips empty values, but this parse does not.
                            parkings = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());
                        }
                        // price without parking and permit, used as the base for a percentage discount
                        int basePrice = (int) ((getOriginalPrice - parkings) - permits);
                        Log.d("", " getOriginalPrice : " + basePrice);

                        // Both values must be whole-number strings. Something like "10.5" throws
                        // NumberFormatException and leaves the fare views unchanged.
                        int promo = Integer.parseInt(mCoupon_Discount);
                        int amount = Integer.parseInt(mCouponMaxValue);
                        Log.d("", " promo : " + promo + ":" + amount);


                        if (mCouponValueType != null && mCouponValueType.equals("2")) // percentage discount, capped at the max value
                        {
                            // Example: 10% of 900 is 90, then capped at the max value. If the max
                            // is 75, the discount is 75.
                            int mDiscount = Math.round(basePrice / 100.0f * promo);
                            if (mDiscount > amount) {
                                mDiscount = amount;
                            }

                            Log.d("", " mDiscount : " + mDiscount);
                            int discountedPrice = getOriginalPrice - mDiscount;

                            // Tolls are added back after the discount, so they are shown
                            // undiscounted in the pre-tax price.
                            String ReducedPrice = String.valueOf(mToll_charges + discountedPrice + mOtherToll);
                            Log.d("", " ReducedPrice : " + ReducedPrice);

                            mCouponValue = (String.valueOf(Math.round(mDiscount)));
                            Log.d("", " mCouponValue : " + mCouponValue);

                            // This value is overwritten two lines below. The tax actually used is
                            // 5% of ReducedPrice, which includes tolls and parking. For example, a
                            // ReducedPrice of 1125 gives 56.25.
                            mTaxCalculation = (float) (discountedPrice - parkings) / 100 * 5;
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

                            // A flat coupon subtracts promo rupees directly. There is no cap and
                            // no floor, so the price can go negative.
                            int discountedPrice = getOriginalPrice - promo;

                            String ReducedPrice = String.valueOf(mToll_charges + discountedPrice + mOtherToll);
                            mCouponValue = mCoupon_Discount;

                            // In the flat case, tax is 5% of the discounted price minus parking,
                            // so tolls are left out. This is a different base from the percentage
                            // case.
                            mTaxCalculation = (float) (discountedPrice - parkings) / 100 * 5;

                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mToll_charges + mOtherToll));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));

                            mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                            mDiscount_Value.setText("\u20B9" + mCouponValue);
                            Log.d("mCouponReturnValue", "mCouponReturnValue 1 : " + mCouponValue);

                            mDiscount_Lyt.setVisibility(View.VISIBLE);
                        }



                    } else {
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


        // Redraws the breakdown for the return leg of the selected cab. It uses the return_*
        // fields of the same row together with values cached in mReturn* fields.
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


                    // mReturnTax, mReturnEstimatedPrice and mReturnEstdPriceWithTax are not set in
                    // this method. They show whatever was last assigned elsewhere, or null.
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
                    // The return tab reuses the outbound waiting price. This bean does not provide
                    // a separate return waiting field here.
                    int mWaiting_Charge = RoundOf(Double.parseDouble(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtWaitingPrice()), 0);
                    if (mWaiting_Charge > 0) {
                        mDiscountoff_cost.setText("\u20B9" + mWaiting_Charge);
                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                    } else {
                        mLayout_nightcharges.setVisibility(View.GONE);
                    }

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
                    // Unlike the outbound leg, the return leg never adds mReturnOtherToll to its
                    // totals. It is only displayed.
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

                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                        // The guard checks mReturn_toll_parking, but the value parsed is
                        // mToll_ParkingR. The return toll is used only when the first field is
                        // non-zero.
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
                        // The return leg's cap is the max value minus mLeaveOnRewardsValue, which
                        // the code treats as the amount already used on the outbound leg. For
                        // example, 200 - 75 leaves 125. This throws if mLeaveOnRewardsValue is
                        // null.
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

                            // Tax here is 5% of the whole reduced price, tolls included. For
                            // example, a ReducedPrice of 1100 gives 55.00.
                            mTaxCalculation = (float) (Float.parseFloat(ReducedPrice) * 0.05);
                            Log.d("", "mTaxCalculation : " + mTaxCalculation);

                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mRtnTollCharges));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));


                            // When the outbound leg has already used up the whole cap, the
                            // discount is 0 and its row is hidden.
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
                            int discountedPrice = getOriginalPrice - promo;


                            String ReducedPrice = String.valueOf(mRtnTollCharges + discountedPrice);



                            mCouponReturnValue = mCoupon_Discount;
                            mTaxCalculation = (float) (discountedPrice - parkings) / 100 * 5;
                            mEstiprice_price.setText("\u20B9" + ReducedPrice);
                            mEstiprice_cost.setText("\u20B9" + Math.round(discountedPrice + mTaxCalculation + mRtnTollCharges));
                            mEstiprice_tax.setText("\u20B9" + String.format("%.02f", mTaxCalculation));

                            mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                            mDiscount_Value.setText("\u20B9" + mCouponReturnValue);
                            Log.d("reducedPriceAfterTax", "900  : " + mCoupon_Discount);
                            mDiscount_Lyt.setVisibility(View.VISIBLE);

                        }

                    } else {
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
        mBtmConfirmbooking.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
                // The button is disabled before the sheet opens to stop double bookings. The code
                // shown here never re-enables it.
                mBtmConfirmbooking.setEnabled(false);
              getBottomSheetView();
          }
        });

        // Clearing an applied coupon resets the coupon state and rebuilds the adapter, so each
        // row's price is shown again without the discount.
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
                    // The list only scrolls to the selection when it is past the first four rows,
                    // because those are already visible.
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
        mRewards_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewards and coupons cannot be combined. A visible success banner, or the code
                // "16181", blocks turning rewards on.
                if (mCodeSuccessfulLyt.getVisibility() == View.VISIBLE || (mApplyCouponCode != null && (mApplyCouponCode.equals("16181")))) {
                    showToastErrorMessage("Oops! you can either use reward points or coupon.", 0);
                    mRewards_Check.setChecked(false);

                } else {
                    mcouponcode_lyt.setVisibility(View.GONE);
                    mCodeSuccessfulLyt.setVisibility(View.GONE);
                    mCodeFailLyt.setVisibility(View.GONE);

                    if (mRewards_Check.isChecked()) {
                        // Ride Coins are handled as a percentage coupon. mReward_Percent is the
                        // rate and the total rewards act as the cap, so the same discount code
                        // path applies.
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
                            // The second click on the rewards box is reported on a background
                            // thread after the UI has already changed, so the logged state is the
                            // box's new checked state.
                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_rewards_checkbox) + ride_coin, mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                new Thread(r).start();
            }
        });

        // The coupon row has three outcomes. With rewards active it shows an error. With a coupon
        // already applied it only relabels the row. Otherwise it opens ApplyCoupon with request
        // code 30.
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

        // Retrying after a failed code clears the coupon state but leaves the list as it is, since
        // no discount was applied.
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

}
