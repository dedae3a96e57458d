/*
 * Holds the state and server calls shared by the booking screens. After setContentView a subclass
 * calls initScreen; address picks then trigger getBizDetail, whose onBizDetail hook lets the
 * subclass fetch and show its trip types. The bottom button first reads the pickers and calls the
 * subclass's onSearch, which leads to getPriceDetails; onPrices hands the cabs to showCabs and
 * either reapplies the active discount or checks RideCoins, which may fall back to a default
 * coupon. Coupons and RideCoins share the same fields and reach the subclass's adapter through
 * applyDiscount, and the adapter reports the repriced cab to setSelectedCab. Once prices are
 * shown, the button books through confirmBooking and BookingCabs.
 */
package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.BizDetailBean;
import com.IxraRen.Model.BizDetailDataBean;
import com.IxraRen.Model.CabBookingTypeBeans;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.Model.CitiesAvailable;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Request flow shared by the point-to-point, outstation and rentals booking screens, taken from
 * AllBookCabs: addresses from AirportAddressMap (18 pickup, 19 drop), city details, booking types,
 * the price list (all cab types in OutstationCabList, 32), coupon (ApplyCoupon, 30) or RideCoins,
 * the booking and the customer-care notice.
 */
public abstract class BookCabsBase extends MethodUtility {

    /**
     * One minute in milliseconds, the delay before each screen's customer-care notice runs.
     */
    static final int NOTIFY_DELAY = 60000;

    RequestQueue mQueue;
    private static RequestQueue sQueue;
    Toolbar mToolbar;
    RelativeLayout rootLayout;
    TextView mEmpty_view, mApply_coupon, mCoupon_status, mSelected_txt;
    DateAndTimePicker mDateTimePicker, mReturnPicker;
    RadioButton mAC_ON, mAC_OFF, mbutton_online_pay, mbutton_cash_pay;
    ProgressBar mProgress_Vehicle;
    RecyclerView mCabPriceList;
    CheckBox mRewards_Check;
    Button mBtm_Submit;

    /**
     * mCabs_clicked comes from the starting intent and decides onBackPressed; barTitle is the
     * title passed to initScreen and prefixes click labels.
     */
    String mCabs_clicked, barTitle;
    /**
     * Start as "" and are only set to non-empty addresses, so the subclass checks compare with "".
     */
    String mSource = "", mDestination = "";
    /**
     * Set from the looked-up address in getBizDetail and reset to "" when a pickup lookup finds no
     * city; mPickUpCC_Number is the care number quoted when a pickup is too early.
     */
    String mPickUpCityId = "", mDropCityId = "", mPickUpCC_Number = "", mBizUnqeName = "", mBizCommPer = "", mBizPartnerId = "";
    String mIs_city_range_check_enableed, mIsAirportSrc = "0", mIsAirportDest = "0";
    /**
     * mPricesShown is true only between a non-empty price answer and the next clearPrices or empty
     * answer; it decides whether the bottom button searches or books.
     */
    boolean isFromLocAirport, isToLocAirport, mPricesShown;
    // mBookingType is matched with the offered toffer keys and sent with coupons and RideCoins;
    // mPriceType is the booking_type of the price list and the booking.
    String mBookingType = "", mPriceType = "", mVehicles_Type = "1";
    /**
     * mBookingTime is the lead time in minutes, mBookingDays the length of the booking window in
     * days; mDateTime and mReturnDateTime join date and time with a comma.
     */
    String mBookingTime, mBookingDays = "60", mDateTime = "", mReturnDateTime = "", mPaymentMode = "";
    /**
     * Route values echoed to the server: onPrices stores the first cab's distance, polyline and
     * toll flag, the next price request sends them, and an address change clears them.
     */
    String mAirportToll = "", mDistance = "", mPolyline = "";
    CabPriceListBeans mCabPriceListBeans;
    CabPriceListDatum mSelectedCab;
    /**
     * Fare strings set by setSelectedCab and sent with the booking; mCouponValue stays "0" when no
     * discount applies.
     */
    String mFinalCost, mTax, mFinalCost_WithTax, mCouponValue = "0";
    /**
     * PriceAfterCoupon "couponapplied" marks an active discount, and mApplyCouponCode tells which:
     * "16181" for a coupon, "251" for RideCoins, null for none; BookingCabs chooses its discount
     * fields by it.
     */
    String mApplyCouponCode, mCouponFeed = "", mCouponCode = "", mCoupon_Discount, mCouponValueType, mCouponMaxValue, PriceAfterCoupon;
    String mTotal_Rewards, mReward_Percent, defCoupon, mPreferredCabId;
    /**
     * Makes the automatic RideCoins tick happen once per screen instance, so a user who unticks it
     * is not overridden by a later price refresh.
     */
    boolean FirstTimeChecked;
    /**
     * Locale.ENGLISH keeps the month abbreviation and the AM/PM marker in English whatever the
     * device language.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    SimpleDateFormat mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /** booking_category of URL_GET_BOOKING_TYPES: 1 city/airport, 2 packages, 3 outstation. */
    abstract String bookingCategory();

    /**
     * Always called with a non-null list, empty when the reply failed to parse or carried no data.
     */
    abstract void onBookingTypes(ArrayList<CabBookingTypeDatum> types);

    /** Shows the priced cabs in mCabPriceList. */
    abstract void showCabs(ArrayList<CabPriceListDatum> cabs);

    /** Passes the coupon state to the list's adapter, which reprices the selected cab. */
    abstract void updateDiscount(int discount, String isCouponApplied, String valueType, int maxDiscount, String couponCode);

    /** Validates the inputs and starts the price lookup. */
    abstract void onSearch();

    /**
     * Cancels the subclass's pending customer-care notice; BookingCabs calls it after a successful
     * booking.
     */
    abstract void stopNotifyTimer();

    /** The label TaxiRideDetails receives as booking_type. */
    abstract String bookingLabel();

    /**
     * Must run after setContentView because it looks up the shared views; it also installs the
     * address, AC, coupon, RideCoins and bottom-button listeners and finally sets the pickers'
     * range.
     */
    void initScreen(String title) {
        rootLayout = findViewById(R.id.layout_root);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        barTitle = title;
        getSupportActionBar().setTitle(title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupSystemBars(rootLayout, mToolbar);
        // One queue serves every booking screen and is kept when a screen closes, so its threads
        // do not pile up and a customer-care notice due after the screen closed still goes out.
        if (sQueue == null)
            sQueue = Volley.newRequestQueue(getApplicationContext());
        mQueue = sQueue;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCabs_clicked = extras.getString("Cabs_clicked");
        }

        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mDomainId = RAPreferenceManager.getString("8847", getApplicationContext());
        mEmail = RAPreferenceManager.getString("email", getApplicationContext());
        mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
        mLastName = RAPreferenceManager.getString("l_name", getApplicationContext());
        // Lead time in minutes used by resetTimer and confirmBooking; onPrices may later replace
        // it with the server's value.
        mBookingTime = RAPreferenceManager.getString(Config.KEY_CAB_BOOKING_AFTER_HRS, getApplicationContext());

        msrc_loc = findViewById(R.id.src_loc);
        mdest_loc = findViewById(R.id.dest_loc);
        mDateTimePicker = findViewById(R.id.start_picker);
        mReturnPicker = findViewById(R.id.return_picker);
        mAC_ON = findViewById(R.id.ac);
        mAC_OFF = findViewById(R.id.nonac);
        mProgress_Vehicle = findViewById(R.id.progress_vehicle);
        mCabPriceList = findViewById(R.id.cab_list);
        mEmpty_view = findViewById(R.id.empty_view);
        mSelected_txt = findViewById(R.id.selected_cab_txt);
        mApply_coupon = findViewById(R.id.apply_coupon);
        mCoupon_status = findViewById(R.id.coupon_status);
        mRewards_Check = findViewById(R.id.rewards_check);
        mbutton_online_pay = findViewById(R.id.pay_online);
        mbutton_cash_pay = findViewById(R.id.pay_cash);
        mBtm_Submit = findViewById(R.id.btm_submit);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCabPriceList.setLayoutManager(mLayoutManager);

        msrc_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookCabsBase.this, AirportAddressMap.class);
                intent.putExtra("keyFrom", "keyFrom");
                intent.putExtra("Ride_Location", "BookCabs");
                startActivityForResult(intent, 18);
                logClick(getString(R.string.clicked_src_loc));
            }
        });
        // Null-checked because a layout may have no drop field; the pickup field is looked up
        // unconditionally.
        if (mdest_loc != null) {
            mdest_loc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BookCabsBase.this, AirportAddressMap.class);
                    intent.putExtra("keyTo", "keyTo");
                    intent.putExtra("Ride_Location", "BookCabs");
                    // The pickup city's id goes to the drop picker as to_city_id.
                    intent.putExtra("to_city_id", mPickUpCityId);
                    startActivityForResult(intent, 19);
                }
            });
        }

        View.OnClickListener acListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AC is "1" and non-AC "0", the ac_nonac value of the price request.
                mVehicles_Type = v == mAC_ON ? "1" : "0";
                logClick(barTitle + getString(v == mAC_ON ? R.string.clicked_ac : R.string.clicked_non_ac));
                // Prices are fetched again only when a list is already shown; before a search the
                // new type is simply used by the next one.
                if (mPricesShown) {
                    if (!checkInternet())
                        return;
                    // The small progress bar is used here instead of the dialog; the price reply
                    // hides both.
                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    getPriceDetails();
                }
            }
        };
        mAC_ON.setOnClickListener(acListener);
        mAC_OFF.setOnClickListener(acListener);

        mApply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon needs a shown price list because its discount is applied through the
                // list's adapter.
                if (!mPricesShown) {
                    showToastErrorMessage("Please search cabs first.", 0);
                } else if (checkInternet()) {
                    Intent intent = new Intent(BookCabsBase.this, ApplyCoupon.class);
                    intent.putExtra("booking_type", mBookingType);
                    intent.putExtra("biz_city_id", mPickUpCityId);
                    intent.putExtra("barTitle", barTitle);
                    intent.putExtra("isFromLocAirport", isFromLocAirport);
                    intent.putExtra("isToLocAirport", isToLocAirport);
                    startActivityForResult(intent, 30);
                }
            }
        });

        mRewards_Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // RideCoins use the coupon fields: percent of the fare, capped at the balance
                    mApplyCouponCode = "251";
                    PriceAfterCoupon = "couponapplied";
                    mCouponCode = "Ride Coins";
                    mCouponValueType = "2";
                    mCoupon_Discount = mReward_Percent;
                    mCouponMaxValue = mTotal_Rewards;
                    mCoupon_status.setText("");
                    applyDiscount();
                } else if ("251".equals(mApplyCouponCode)) {
                    clearCoupon();
                }
            }
        });

        mBtm_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInternet())
                    return;
                // Until prices are shown the button searches, reading the pickers first so the
                // price request sends the current date and time; afterwards it books.
                if (!mPricesShown) {
                    readDateTime();
                    onSearch();
                } else {
                    confirmBooking();
                }
            }
        });

        // Needs mBookingTime, read above, and the pickers found above.
        resetTimer();
    }

    /**
     * Stores the result in the inherited fields and shows the no-internet alert when offline.
     */
    boolean checkInternet() {
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1)
            alertInternet();
        return isInternetPresent1;
    }

    void logClick(final String action) {
        // The click log goes over the network on its own thread, and any failure is swallowed so
        // it cannot affect the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setUserClick(UrlUserClick, action, mUserId);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Rounds to the nearest whole number: "12.5" gives 13 and "12.4" gives 12; null, "" or
     * non-numeric text gives 0.
     */
    static int toInt(String value) {
        try {
            return (int) Math.round(Double.parseDouble(value));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Ignores unknown JSON properties and maps JSON arrays to Java arrays; any failure returns
     * null, so callers must null-check.
     */
    static <T> T parse(String json, Class<T> type) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JsonParser jp = new JsonFactory().createJsonParser(json);
            return mapper.readValue(jp, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Posts a form to url; a null listener ignores the reply. */
    void post(String url, final Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Empty listeners are substituted so Utils.postForm always receives non-null ones; a null
        // error listener only logs.
        Utils.postForm(mQueue, this, url, params, listener != null ? listener : new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, errorListener != null ? errorListener : new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error: ", "" + error);
            }
        });
    }

    Response.ErrorListener serverErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Only timeouts, server errors and no-connection errors, matched by their
                    // toString text, raise the server alert; every error still hides both progress
                    // indicators and re-enables the bottom button so the user can retry.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")
                            || error.toString().contains("com.android.volley.NoConnectionError"))) {
                        alertServer();
                    }
                    if (pDialog != null)
                        pDialog.dismiss();
                    mProgress_Vehicle.setVisibility(View.GONE);
                    mBtm_Submit.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    void showProgress(String message) {
        try {
            // A new dialog each time; pDialog keeps only the latest, which is the one
            // dismissProgress closes.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(message);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void dismissProgress() {
        try {
            if (pDialog != null)
                pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null)
            return;
        Bundle extra = data.getExtras();
        if (requestCode == 18 || requestCode == 19) {
            boolean source = requestCode == 18;
            final String location = extra.getString(source ? "src_location" : "dest_location");
            // An empty result leaves the earlier address and prices untouched.
            if (location == null || location.equals(""))
                return;
            // Any address change invalidates the prices and the echoed route values, so the next
            // search recalculates distance, polyline and toll.
            clearPrices();
            mDistance = "";
            mPolyline = "";
            mAirportToll = "";
            if (source) {
                mSource = location;
                mFromLocation = location;
                msrc_loc.setText(location);
                logClick(getString(R.string.selected_src_city) + location);
            } else {
                mDestination = location;
                mToLocation = location;
                mdest_loc.setText(location);
                logClick(getString(R.string.selected_dest_city) + location);
            }
            // The lookup reply sets city and coordinates, then calls the subclass's onBizDetail.
            getBizDetail(source);
        } else if (requestCode == 30) {
            // The code typed in ApplyCoupon; CheckCoupon(false) shows the server's message if it
            // is rejected.
            mCouponFeed = extra.getString("coupon_code");
            showProgress("Applying coupon...");
            CheckCoupon(false);
        } else if (requestCode == 32) {
            // the cab chosen in OutstationCabList, in its AC / non-AC list
            mPreferredCabId = extra.getString("txvt_model");
            String acNonAc = extra.getString("ac_nonac");
            // If the chosen cab is in the other AC list, the radio buttons are switched and prices
            // fetched again; mPreferredCabId waits until preferredCabs consumes it.
            if (acNonAc != null && !acNonAc.equals(mVehicles_Type)) {
                mVehicles_Type = acNonAc;
                mAC_ON.setChecked(acNonAc.equals("1"));
                mAC_OFF.setChecked(!acNonAc.equals("1"));
                mProgress_Vehicle.setVisibility(View.VISIBLE);
                getPriceDetails();
            } else {
                // Same AC type: the stored price answer is shown again without a request, and
                // preferredCabs keeps only the chosen cab.
                onPrices();
            }
        }
    }

    /** OutstationCabList for the trip and the selected cab; it returns the chosen cab (32). */
    void openAllCabs(String typeSelected) {
        if (!mPricesShown) {
            showToastErrorMessage("Please search cabs first.", 0);
            return;
        }
        if (!checkInternet())
            return;
        Intent intent = new Intent(this, OutstationCabList.class);
        intent.putExtra("Cabs_clicked", "default");
        intent.putExtra("from_location", mSource);
        intent.putExtra("from_lat", mFromLat + "");
        intent.putExtra("from_lon", mFromLon + "");
        intent.putExtra("to_location", mDestination);
        intent.putExtra("to_lat", mToLat + "");
        intent.putExtra("to_lon", mToLon + "");
        intent.putExtra("booking_type", mPriceType);
        intent.putExtra("start_date", mStartDate);
        intent.putExtra("start_time", mStartTime);
        intent.putExtra("return_date", mReturnDate);
        intent.putExtra("return_time", mReturnTime);
        // The current selection's model and fuel type are passed so the list can mark it; without
        // a selection they are left out.
        if (mSelectedCab != null) {
            intent.putExtra("vehicle_model", mSelectedCab.getTxvtModel());
            intent.putExtra("vehicle_fuel_type", mSelectedCab.getTxvtFuelType());
        }
        intent.putExtra("ac_nonac", mVehicles_Type);
        intent.putExtra("biz_city_id", mPickUpCityId);
        intent.putExtra("type_selected", typeSelected);
        startActivityForResult(intent, 32);
    }

    /** A cab chosen in OutstationCabList is listed alone, so the list's adapter selects it. */
    ArrayList<CabPriceListDatum> preferredCabs(ArrayList<CabPriceListDatum> cabs) {
        // With cabs [A, B, C] and mPreferredCabId equal to B's id the result is [B]; with no match
        // the full list is returned, and if ids repeat the last match wins.
        ArrayList<CabPriceListDatum> shown = cabs;
        if (mPreferredCabId != null) {
            for (CabPriceListDatum cab : cabs) {
                if (mPreferredCabId.equals(cab.getTxvtId())) {
                    shown = new ArrayList<>();
                    shown.add(cab);
                }
            }
            // Cleared after one use, so later refreshes, such as an AC switch, list every cab
            // again.
            mPreferredCabId = null;
        }
        return shown;
    }

    /** Clears the price list after a change of address, package, date or vehicle type. */
    void clearPrices() {
        // After this the bottom button searches again and the fare screen refuses to open.
        mPricesShown = false;
        mSelectedCab = null;
        mCabPriceList.setAdapter(null);
        mEmpty_view.setVisibility(View.GONE);
        mSelected_txt.setText("");
        mBtm_Submit.setText("Search Cabs");
    }

    /** URL_GET_BIZ_DETAILS: city, business and coordinates of the picked address (code 15193). */
    void getBizDetail(final boolean source) {
        // The bar stays visible until the lookup answers; the error listener hides it too.
        mProgress_Vehicle.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("address", source ? mSource : mDestination);
        post(UrlBizDetails, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress_Vehicle.setVisibility(View.GONE);
                BizDetailBean bean = parse(response, BizDetailBean.class);
                BizDetailDataBean biz = null;
                // Anything other than code 15193 with at least one data entry counts as not found,
                // and only the first entry is used.
                if (bean != null && "15193".equals(bean.getCode()) && bean.getData() != null && bean.getData().size() > 0)
                    biz = bean.getData().get(0);
                try {
                    if (source) {
                        // When no city is found the pickup fields become "" (airport flag "0"), so
                        // onSearch refuses; the previous coordinates are kept.
                        mPickUpCityId = biz != null ? biz.getCityId() : "";
                        mPickUpCC_Number = biz != null ? biz.getCCNumber() : "";
                        mBizUnqeName = biz != null ? biz.getCityUnqeName() : "";
                        mBizCommPer = biz != null ? biz.getFranCommPer() : "";
                        mBizPartnerId = biz != null ? biz.getBizId() : "";
                        mIs_city_range_check_enableed = biz != null ? biz.getIs_city_range_check_enableed() : "";
                        mIsAirportSrc = biz != null ? biz.getIsAirport() : "0";
                        if (biz != null) {
                            // Double.parseDouble throws on null or non-numeric text; the catch
                            // below keeps the fields already set and onBizDetail still runs.
                            mFromLat = Double.parseDouble(biz.getLoc_lat());
                            mFromLon = Double.parseDouble(biz.getLoc_lon());
                        }
                    } else {
                        mDropCityId = biz != null ? biz.getCityId() : "";
                        mIsAirportDest = biz != null ? biz.getIsAirport() : "0";
                        if (biz != null) {
                            mToLat = Double.parseDouble(biz.getLoc_lat());
                            mToLon = Double.parseDouble(biz.getLoc_lon());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBizDetail(source, biz != null);
            }
        }, serverErrorListener());
    }

    /** Called after an address was looked up; found is false when no city serves it. */
    void onBizDetail(boolean source, boolean found) {
    }

    /** URL_RANGE_LOCATION: code 1191 means both ends are within the city's range. */
    void checkLocationRange() {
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
        // For airport trips the side of the airport is sent: "0" when the pickup is the airport,
        // "1" when the drop is; the pickup wins when both are.
        if (mBookingType.equals("cab_airport")) {
            if (isFromLocAirport) {
                params.put("airport_is_drop_or_pickup", "0");
            } else if (isToLocAirport) {
                params.put("airport_is_drop_or_pickup", "1");
            }
        }
        post(CHTTPAddress.URL_RANGE_LOCATION, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if ("1191".equals(obj.getString("code"))) {
                        // A pickup and drop within range lead straight to the booking types;
                        // otherwise the server's message is shown.
                        getBookingType();
                    } else {
                        dismissProgress();
                        showToastErrorMessage(obj.getString("message"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }
        }, serverErrorListener());
    }

    /** URL_GET_BOOKING_TYPES: the booking types (toffers) the pickup city offers. */
    void getBookingType() {
        Map<String, String> params = new HashMap<>();
        // The subclass's category decides which booking types come back.
        params.put("booking_category", bookingCategory());
        params.put("toffer_biz_city_id", mPickUpCityId);
        post(UrlBookingTypes, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CabBookingTypeBeans beans = parse(response, CabBookingTypeBeans.class);
                ArrayList<CabBookingTypeDatum> types = new ArrayList<>();
                // Parse failures and missing data give an empty list, and onBookingTypes is called
                // either way.
                if (beans != null && beans.getData() != null)
                    types.addAll(beans.getData());
                onBookingTypes(types);
            }
        }, serverErrorListener());
    }

    /** URL_GET_CAB_VEHICLES_TYPES: the priced cabs for the trip. */
    void getPriceDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("booking_type", mPriceType);
        params.put("ac_nonac", mVehicles_Type);
        params.put("from_location", mSource);
        params.put("from_lat", mFromLat + "");
        params.put("from_lon", mFromLon + "");
        params.put("to_location", mDestination);
        params.put("to_lat", mToLat + "");
        params.put("to_lon", mToLon + "");
        params.put("start_date", mStartDate);
        params.put("start_time", mStartTime);
        params.put("return_date", mReturnDate);
        params.put("return_time", mReturnTime);
        params.put("is_avoid_toll", mAirportToll);
        params.put("biz_city_id", mPickUpCityId);
        params.put("user_id", mUserId);
        params.put("domain_id", mDomainId);
        params.put("distance", mDistance);
        params.put("overview_polyline", mPolyline);
        post(UrlCabBookingTypes, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both indicators are hidden because a search uses the dialog and an AC switch
                // uses the bar.
                dismissProgress();
                mProgress_Vehicle.setVisibility(View.GONE);
                // Null when the reply fails to parse; onPrices then shows the empty view.
                mCabPriceListBeans = parse(response, CabPriceListBeans.class);
                onPrices();
            }
        }, serverErrorListener());
    }

    void onPrices() {
        // The old selection is dropped before any new list exists, so a stale cab cannot be booked
        // with the new prices.
        mSelectedCab = null;
        mCabPriceList.setAdapter(null);
        String code = mCabPriceListBeans != null ? mCabPriceListBeans.getCode() : null;
        ArrayList<CabPriceListDatum> cabs = mCabPriceListBeans != null ? mCabPriceListBeans.getData() : null;
        // Code "1516", a missing code or an empty list shows the empty view with the server's
        // message or a fallback text, and the button stays on Search Cabs.
        if (code == null || code.equals("1516") || cabs == null || cabs.isEmpty()) {
            mPricesShown = false;
            mBtm_Submit.setText("Search Cabs");
            mEmpty_view.setText(mCabPriceListBeans != null && mCabPriceListBeans.message != null ? mCabPriceListBeans.message : "No vehicle available");
            mEmpty_view.setVisibility(View.VISIBLE);
            return;
        }
        // Codes "1513" and "1514" still list the cabs but show the server's message in a dialog.
        if (code.equals("1513") || code.equals("1514"))
            showDialogBox(mCabPriceListBeans.getMessage(), 0);
        CabPriceListDatum first = cabs.get(0);
        // The first cab's route values are kept and sent with the next price request.
        mDistance = first.getTxvtActualDistance();
        mPolyline = first.getOverview_polyline();
        if (first.getIs_avoid_toll() != null)
            mAirportToll = first.getIs_avoid_toll();
        if (first.getCab_booking_time_app() != null && !first.getCab_booking_time_app().equals("")) {
            // The server's lead time is saved to preferences, so later screens start with it, and
            // confirmBooking checks against it; the pickers' minimum is not reset here.
            RAPreferenceManager.putString(Config.KEY_CAB_BOOKING_AFTER_HRS, first.getCab_booking_time_app(), getApplicationContext());
            mBookingTime = first.getCab_booking_time_app();
        }
        // Kept for CheckRewardsUses, which falls back to this coupon when no RideCoins can be
        // used.
        defCoupon = first.getDefCoupon();
        mEmpty_view.setVisibility(View.GONE);
        mPricesShown = true;
        mBtm_Submit.setText("Confirm Booking");
        showCabs(cabs);
        // An active coupon or RideCoins discount is reapplied to the new adapter; otherwise the
        // RideCoins balance is checked.
        if (PriceAfterCoupon != null && PriceAfterCoupon.equals("couponapplied"))
            applyDiscount();
        else
            CheckRewardsUses();
    }

    /** The selected cab and its fare as the list's adapter computed it (coupon and 5 % tax). */
    void setSelectedCab(CabPriceListDatum cab, int discount, int priceWithoutTax, int tax, int priceWithTax) {
        mSelectedCab = cab;
        // With a discount the adapter's computed figures are used; otherwise the server's own
        // fares are stored, the discount argument is ignored and mCouponValue is "0".
        if (PriceAfterCoupon != null && PriceAfterCoupon.equals("couponapplied")) {
            mCouponValue = String.valueOf(discount);
            mFinalCost = String.valueOf(priceWithoutTax);
            mTax = String.valueOf(tax);
            mFinalCost_WithTax = String.valueOf(priceWithTax);
        } else {
            mCouponValue = "0";
            mFinalCost = cab.getEstimated_price();
            mTax = cab.getTax();
            mFinalCost_WithTax = cab.getEstimated_price_with_tax();
        }
        mSelected_txt.setText(cab.getTxvtModel() + "  " + getString(R.string.Rs) + mFinalCost_WithTax);
        // With RideCoins ticked the label also shows how much of the balance this fare uses.
        if (mRewards_Check.isChecked())
            mRewards_Check.setText("Use my RideCoins (\u20B9" + mTotal_Rewards + "): \u20B9" + mCouponValue);
    }

    void applyDiscount() {
        // Coupon values are rounded to ints, e.g. a value "10" and maximum "150" become 10 and
        // 150; a missing value becomes 0.
        updateDiscount(toInt(mCoupon_Discount), PriceAfterCoupon, mCouponValueType, toInt(mCouponMaxValue), mCouponCode);
    }

    void clearCoupon() {
        mApplyCouponCode = null;
        PriceAfterCoupon = null;
        mCouponCode = "";
        mCoupon_status.setText("");
        // Nulls and zeros tell the adapter that no discount applies.
        updateDiscount(0, null, null, 0, null);
    }

    /** URL_GET_REWARDS_USES: code 251 gives the RideCoins balance and the usable percent. */
    void CheckRewardsUses() {
        Map<String, String> params = new HashMap<>();
        params.put("request_from", "1");
        params.put("user_id", mUserId);
        params.put("booking_type", mBookingType);
        post(UrlRewardsUses, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    // Only code "251" is read, and with several data entries the last one wins;
                    // values from an earlier reply stay if this one fails.
                    if ("251".equals(jsonobject.getString("code"))) {
                        JSONArray jArray = jsonobject.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            mReward_Percent = jArray.getJSONObject(i).getString("reward_percent");
                            mTotal_Rewards = jArray.getJSONObject(i).getString("available_points");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both the balance and the percent must be present and not "0"; e.g. a balance "0"
                // hides the checkbox.
                if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0")
                        && mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {
                    mRewards_Check.setText("Use my RideCoins (\u20B9" + mTotal_Rewards + ")");
                    mRewards_Check.setVisibility(View.VISIBLE);
                    // RideCoins are applied by themselves on the first qualifying answer
                    if (!FirstTimeChecked) {
                        FirstTimeChecked = true;
                        // Ticking the box runs its listener, which applies RideCoins through
                        // applyDiscount.
                        mRewards_Check.setChecked(true);
                    }
                } else {
                    mRewards_Check.setVisibility(View.GONE);
                    // The default coupon from the price list is tried silently, since
                    // CheckCoupon(true) shows no message when it is rejected.
                    if (defCoupon != null && !defCoupon.isEmpty()) {
                        mCouponFeed = defCoupon;
                        CheckCoupon(true);
                    }
                }
            }
        }, null);
    }

    /** URL_CHECK_COUPON_CODE: code 16181 with the coupon's value, value type and maximum. */
    void CheckCoupon(final boolean isDefault) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("request_from", "1");
        params.put("booking_type", mBookingType);
        params.put("coupon_biz_city_ids", mPickUpCityId);
        params.put("coupon_code", mCouponFeed);
        params.put("user_id", mUserId);
        params.put("device_id", androidId);
        // "0" when the pickup is an airport, "1" otherwise.
        params.put("to_airport", isFromLocAirport ? "0" : "1");
        post(UrlCheckCoupon, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    String code = jsonobject.getString("code");
                    if (code.equals("16181")) {
                        JSONArray jArray = jsonobject.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject c = jArray.getJSONObject(i);
                            mCouponCode = c.getString("coupon_code");
                            mCoupon_Discount = c.getString("coupon_value");
                            mCouponValueType = c.getString("coupon_value_type");
                            mCouponMaxValue = c.optString("coupon_max_value");
                        }
                        // Storing "16181" makes BookingCabs send coupon_code and coupon_discount.
                        mApplyCouponCode = code;
                        PriceAfterCoupon = "couponapplied";
                        // a coupon replaces RideCoins
                        mRewards_Check.setChecked(false);
                        mCoupon_status.setText(mCouponFeed + " Applied");
                        applyDiscount();
                    } else if (!isDefault) {
                        showToastErrorMessage(mCouponFeed + " " + jsonobject.getString("message"), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error: ", "" + error);
                dismissProgress();
            }
        });
    }

    /** Reads the pickup (and return, when shown) date and time from the pickers. */
    void readDateTime() {
        // Patterns "dd MMM yyyy" and "hh:mm a"; mDateTime joins them with a comma for the booking.
        mStartDate = mDateFormat.format(mDateTimePicker.getDate());
        mStartTime = mTimeFormat.format(mDateTimePicker.getDate());
        mDateTime = mStartDate + "," + mStartTime;
        // The return values are filled only while a return picker exists and is visible, otherwise
        // they become "".
        if (mReturnPicker != null && mReturnPicker.getVisibility() == View.VISIBLE) {
            mReturnDate = mDateFormat.format(mReturnPicker.getDate());
            mReturnTime = mTimeFormat.format(mReturnPicker.getDate());
            mReturnDateTime = mReturnDate + "," + mReturnTime;
        } else {
            mReturnDate = "";
            mReturnTime = "";
            mReturnDateTime = "";
        }
    }

    /** Sets the pickers' range: from now plus the booking lead time and 5 minutes, up to 60 days. */
    void resetTimer() {
        try {
            Calendar calendar = Calendar.getInstance();
            // A lead time "120" sets the earliest pickup 125 minutes from now; no lead time gives
            // 60 minutes; non-numeric text throws and the catch leaves the pickers unchanged.
            if (mBookingTime != null && !mBookingTime.trim().equals("")) {
                calendar.add(Calendar.MINUTE, 5 + Integer.parseInt(mBookingTime.trim()));
            } else {
                calendar.add(Calendar.MINUTE, 60);
            }
            Calendar maxTime = Calendar.getInstance();
            // mBookingDays "60" ends both pickers' range 60 days from now.
            maxTime.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mBookingDays));
            for (DateAndTimePicker picker : new DateAndTimePicker[]{mDateTimePicker, mReturnPicker}) {
                if (picker != null) {
                    picker.setMaxDate(maxTime.getTime());
                    // Default and minimum are the same instant, and both pickers get the same
                    // range.
                    picker.setDefaultDate(calendar.getTime());
                    picker.setMinDate(calendar.getTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Checks the payment choice and the pickup time, then books the selected cab. */
    void confirmBooking() {
        if (mSelectedCab == null) {
            showToastErrorMessage("Sorry, no vehicles are available right now.", 0);
            return;
        }
        // If neither button is checked, mPaymentMode keeps any earlier choice, starting as "".
        if (mbutton_online_pay.isChecked()) {
            mPaymentMode = "pay online";
        } else if (mbutton_cash_pay.isChecked()) {
            mPaymentMode = "cash";
        }
        if (mPaymentMode.equals("")) {
            showToastErrorMessage("Please provide payment method.", 0);
            return;
        }
        readDateTime();
        // This check uses the lead time without the 5-minute margin of resetTimer; with lead
        // "120", a pickup 100 minutes ahead is refused, the pickers are reset and the dialog
        // quotes the city's care number.
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, toInt(mBookingTime));
        if (mDateTimePicker.getDate().before(earliest.getTime())) {
            resetTimer();
            showDialogBox("Sorry, you can book cab only after " + toInt(mBookingTime) + " mins  from current time. To request cab on urgent basis call "
                    + mPickUpCC_Number + ".", 0);
            return;
        }
        showProgress("Creating your ride...");
        // Disabled so a second tap cannot book twice; a non-171 reply, a parse failure or a server
        // error re-enables it.
        mBtm_Submit.setEnabled(false);
        BookingCabs();
        logClick(barTitle + getString(R.string.clicked_confirm_booking));
    }

    /** Extra booking fields of a screen (return leg of an outstation round trip). */
    void addBookingParams(Map<String, String> params) {
    }

    /** URL_BOOK_CABS: code 171 with the new booking's pool and request ids opens TaxiRideDetails. */
    void BookingCabs() {
        CabPriceListDatum cab = mSelectedCab;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("user_type", "");
        params.put("from_location", mSource);
        params.put("from_lat", mFromLat + "");
        params.put("from_lon", mFromLon + "");
        params.put("to_location", mDestination);
        params.put("to_lat", mToLat + "");
        params.put("to_lon", mToLon + "");
        params.put("booking_type", mPriceType);
        params.put("selected_vehicle", cab.getTxvtId());
        params.put("cost", cab.getTxvtFixedPrice());
        params.put("bata", cab.getTxvtBataPrice());
        params.put("permit", cab.getPermit());
        params.put("discount", "");
        params.put("others", "");
        params.put("extra_km", cab.getTxvtExtraPrice());
        params.put("extra_km_distance", cab.getTxvtExtraKm());
        params.put("extra_hr_waiting", cab.getTxvtWaitingPrice());
        params.put("is_cost_final", "");
        params.put("is_invoice_needed", "1");
        params.put("invoice_email_id", mEmail);
        params.put("invoice_person_name", mFirstName + " " + mLastName);
        params.put("booking_from", "");
        params.put("booking_from_corporate", "");
        params.put("members", "");
        params.put("alt_number", "");
        params.put("payment_type", mPaymentMode);
        params.put("comments", "");
        params.put("booking_datetime", mDateTime);
        params.put("requested_from", "1");
        params.put("is_avoid_toll", mAirportToll);
        // The toll price is sent only when is_avoid_toll is "0"; any other value, including "",
        // sends "0".
        params.put("airport_toll", mAirportToll.equals("0") ? cab.getTxvtTollPrice() : "0");
        params.put("booking_as", "2");
        params.put("biz_city_id", mPickUpCityId);
        params.put("biz_city_unqename", mBizUnqeName);
        params.put("biz_commission_percentage", mBizCommPer);
        params.put("biz_partner_id", mBizPartnerId);
        params.put("cab_booking_time_laps", mBookingTime);
        params.put("overview_polyline", cab.getOverview_polyline());
        params.put("parking", cab.getTxvt_parking_fee() != null ? cab.getTxvt_parking_fee() : "0");
        params.put("distance", cab.getTxvtActualDistance());
        params.put("toll_parking", cab.getOther_toll());
        params.put("toffer_ride_minimum_km", cab.getTofferRideMinimumKm());
        params.put("final_cost", mFinalCost);
        params.put("tax", mTax);
        params.put("final_cost_withtax", mFinalCost_WithTax);
        // "251" sends the RideCoins used as reward_points, "16181" sends the coupon code and
        // discount; device_id goes out only with one of the two.
        if (mApplyCouponCode != null && (mApplyCouponCode.equals("16181") || mApplyCouponCode.equals("251"))) {
            if (mApplyCouponCode.equals("251")) {
                params.put("reward_points", mCouponValue);
            } else {
                params.put("coupon_code", mCouponCode);
                params.put("coupon_discount", mCouponValue);
            }
            try {
                params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Subclass fields are added last, so they can overwrite a shared key.
        addBookingParams(params);
        Log.d("booking params", "" + params);
        post(UrlBookCabs, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Any code but "171" shows the server's message and leaves the form for
                    // another try.
                    if (!code.equals("171")) {
                        mBtm_Submit.setEnabled(true);
                        showAlertDialog(jsonObject.optString("message"));
                        return;
                    }
                    // The pending notice is cancelled before the details open, so customer care is
                    // not told about a completed booking.
                    stopNotifyTimer();
                    JSONObject jsonObj = jsonObject.getJSONArray("data").getJSONObject(0);
                    ArrayList<CitiesAvailable> citiesAvailable = new ArrayList<>();
                    JSONArray jsonArrayCA = jsonObj.optJSONArray("cities_available");
                    // A missing cities_available array gives an empty list.
                    for (int j = 0; jsonArrayCA != null && j < jsonArrayCA.length(); j++) {
                        JSONObject city = jsonArrayCA.getJSONObject(j);
                        CitiesAvailable ca = new CitiesAvailable();
                        ca.city_id = city.optString("city_id");
                        ca.city_unqename = city.optString("city_unqename");
                        ca.city_name = city.optString("city_name");
                        ca.city_airport = city.optString("city_airport");
                        ca.city_airport_lat = city.optString("city_airport_lat");
                        ca.city_airport_long = city.optString("city_airport_long");
                        citiesAvailable.add(ca);
                    }
                    Intent intentride = new Intent(getApplicationContext(), TaxiRideDetails.class);
                    intentride.putExtra("booking_req_id", jsonObj.getString("tx_bk_request_id"));
                    intentride.putExtra("poolid", jsonObj.getString("pool_id"));
                    intentride.putExtra("CreateRideKey", "CreateRideKey");
                    intentride.putExtra("bookingDateTime", mDateTime);
                    intentride.putExtra("cc_number", jsonObj.optString("cc_number"));
                    intentride.putExtra("driver_info_time", jsonObj.optString("driver_info_time"));
                    intentride.putExtra("text_for_citis_available", jsonObj.optString("text_for_citis_available"));
                    intentride.putExtra("cities_available", citiesAvailable);
                    intentride.putExtra("booking_type", bookingLabel());
                    intentride.putExtra("isToLocAirport", isToLocAirport);
                    startActivity(intentride);
                    // Finishing keeps Back on the details screen from returning to the filled
                    // booking form.
                    finish();
                } catch (Exception e) {
                    mBtm_Submit.setEnabled(true);
                    e.printStackTrace();
                }
            }
        }, serverErrorListener());
    }

    /** URL_NOTIFY_CC: tells customer care about a booking left unfinished (timer of each screen). */
    void callNotifyCCTeam() {
        // Reads whatever state the screen holds when the timer fires, and the reply is ignored
        // since both listeners are null.
        Map<String, String> params = new HashMap<>();
        params.put("biz_city_id", mPickUpCityId);
        params.put("first_name", RAPreferenceManager.getString("f_name", getApplicationContext()));
        params.put("mobile_number", RAPreferenceManager.getString("mobile", getApplicationContext()));
        // An empty mBookingType is sent as "City".
        params.put("booking_type", mBookingType == null || mBookingType.equals("") ? "City" : mBookingType);
        String date = "";
        if (mStartDate != null && !mStartDate.equals(""))
            date = mStartDate + " ";
        if (mStartTime != null && !mStartTime.equals(""))
            date = date + mStartTime;
        params.put("date_time", date);
        params.put("pickup_location", mSource);
        params.put("pickup_lat", "" + mFromLat);
        params.put("pickup_lon", "" + mFromLon);
        params.put("to_location", mDestination);
        params.put("to_lat", "" + mToLat);
        params.put("to_lon", "" + mToLon);
        params.put("user_id", mUserId);
        params.put("payment_mode", mPaymentMode);
        params.put("requested_from", "1");
        post(CHTTPAddress.URL_NOTIFY_CC, params, null, null);
    }

    /** Screens opened from a bookcab_* notification go back to the home screen. */
    @Override
    public void onBackPressed() {
        if (mCabs_clicked != null && mCabs_clicked.startsWith("bookcab_")) {
            Intent menuIntent = new Intent(this, MainActivity.class);
            menuIntent.putExtra("dash_post", "22");
            startActivity(menuIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
