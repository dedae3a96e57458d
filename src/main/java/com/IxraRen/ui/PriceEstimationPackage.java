/*
 * Shows a trip's price breakdown: the covered distance, the package price, the per-km rate after
 * the package, extra-time and extra-distance charges, the coupon discount, tax, toll, parking and
 * other charges, and the total. onCreate reads values from the launching intent's extras. When a
 * "poolid" extra is present, it posts the booking id and the stored user id to the payment-details
 * URL and keeps the content hidden behind a non-cancelable progress dialog. The reply is parsed
 * into TaxiTripCostBeans on a thread-pool AsyncTask, and onPostExecute fills the rows from the
 * first data entry, hiding rows whose value is missing, empty or "0". Without a booking id, the
 * rows are filled at once from the extras alone.
 */
package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.TaxiTripCostBeans;
import com.IxraRen.Model.TaxiTripCostDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * pDialog, mProgressBar, mDistance, RoundOf and setupSystemBars are not declared here and are
 * inherited through MethodUtility.
 */
public class PriceEstimationPackage extends MethodUtility {

    /**
     * The extras path and the reply path write to the same text views, so either source produces
     * the same screen layout.
     */
    private TextView mDistasper_number, mPriceupto, mPriceupto_cost, mPriceafter, mPriceafter_number, mEstiprice, mEstiprice_cost, mEstiprice_price, mEstiprice_tax
            , mAdditional_Charges_txt, mAdditional_Charges, mDiscount_txt, mDiscount_Value
            , mExtraHour_Charges_txt, mExtraHour_Charges, mParking_charge, mOthers_charge, mToll_charges;
    /**
     * Rows that are hidden as a whole when their value is absent; mPriceInfo10, mPriceInfo11 and
     * mPriceInfo12 hold the toll, parking and other-charge rows.
     */
    private RelativeLayout mTaxLayout, mLayout_discountprice, mDiscount_Lyt, mAdditional_Charges_layout, mExtraHour_Charges_layout, mPriceInfo10, mPriceInfo11, mPriceInfo12;
    /**
     * Created in onCreate before getTripDetail adds to it; requests are tagged with this activity
     * so onDestroy can cancel them.
     */
    private RequestQueue mQueue;

    /**
     * Booking id taken from the "poolid" extra and sent as booking_id. Being static, it is shared
     * by every instance of this activity and holds the last value assigned to it.
     */
    private static String POOL_ID;
    private String mTitle;

    private TaxiTripCostBeans mTaxiTripCostBeans;
    private ArrayList<TaxiTripCostDatum> mPriceData = null;

    /**
     * Raw strings from the intent extras. In the fetch path, the waiting charge, minimum km, extra
     * time, per-minute rate and hour limit are overwritten from the reply before they are shown.
     */
    private String mTax = "", mWaitingCharge = "",  mFinalCost = "", mActualDistance = "",  mMinimumKm = "", mBasePrice = "", mCouponValue
            , mCouponCode,  mRs, mExtraTime,  mExtraTime_PerMin, mExtraHr_Charges, mFinalCost_WithTax, mFixedPrice, mExtraDistance, mRide_Status;

    private Toolbar mToolbar;
    private RelativeLayout rootLayout;
    private android.widget.ScrollView mLayout;


    /**
     * Endpoint for the payment-details POST, passed to getTripDetail from onCreate.
     */
    public String urlCabPaymentDetails = CHTTPAddress.URL_CAB_PAYMENT_DETAILS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_estimation_package);

        rootLayout = findViewById(R.id.layout_root);

        Log.d("called..", "priceEstimation");

        // The queue must exist before getTripDetail runs later in this method.
        mQueue = Volley.newRequestQueue(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        // System-bar setup runs only when the layout has both the root view and the toolbar.
        if (rootLayout != null && mToolbar != null) setupSystemBars(rootLayout, mToolbar);
        if (mToolbar != null)
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        // Currency prefix from resources, used only for the toll, parking and other-charge rows;
        // the other rows use a literal "₹".
        mRs = getString(R.string.Rs);

        mLayout = (ScrollView) findViewById(R.id.mLayout);
        mDistasper_number = (TextView) findViewById(R.id.distasper_number);
        mPriceupto = (TextView) findViewById(R.id.priceupto);
        mPriceupto_cost = (TextView) findViewById(R.id.priceupto_cost);
        mPriceafter = (TextView) findViewById(R.id.priceafter);
        mPriceafter_number = (TextView) findViewById(R.id.priceafter_number);
        mEstiprice = (TextView) findViewById(R.id.estiprice);
        mEstiprice_cost = (TextView) findViewById(R.id.estiprice_cost);
        mEstiprice_price = (TextView) findViewById(R.id.estimated_price);
        mEstiprice_tax = (TextView) findViewById(R.id.estimated_tax);
        mDiscount_Lyt = (RelativeLayout) findViewById(R.id.discount_lyt);
        mDiscount_txt = (TextView) findViewById(R.id.discount_txt);
        mDiscount_Value = (TextView) findViewById(R.id.discount_val);
        mLayout_discountprice = (RelativeLayout) findViewById(R.id.layout_discountprice);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.eta_price);
        mTaxLayout = (RelativeLayout) findViewById(R.id.eta_tax);
        mDiscount_Value = (TextView) findViewById(R.id.discount_val);
        mExtraHour_Charges_layout = (RelativeLayout) findViewById(R.id.mExtraHour_Charges_layout);
        mExtraHour_Charges_txt = (TextView) findViewById(R.id.mExtraHour_Charges_txt);
        mExtraHour_Charges = (TextView) findViewById(R.id.mExtraHour_Charges);
        mAdditional_Charges_layout = (RelativeLayout) findViewById(R.id.mAdditional_Charges_layout);
        mAdditional_Charges_txt = (TextView) findViewById(R.id.mAdditional_Charges_txt);
        mAdditional_Charges = (TextView) findViewById(R.id.mAdditional_Charges);
        mPriceInfo10 = (RelativeLayout) findViewById(R.id.mPriceInfo10);
        mPriceInfo11 = (RelativeLayout) findViewById(R.id.mPriceInfo11);
        mPriceInfo12 = (RelativeLayout) findViewById(R.id.mPriceInfo12);

        mOthers_charge = (TextView) findViewById(R.id.mOthers_charge);
        mToll_charges = (TextView) findViewById(R.id.mToll_charges);
        mParking_charge = (TextView) findViewById(R.id.mParking_charge);


        // Every key is optional; Bundle.getString returns null for a missing key, and later checks
        // treat null as a reason to hide a row.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            mTitle = extras.getString("title");
            POOL_ID = extras.getString("poolid");
            mFixedPrice = extras.getString("fixed_price");
            mFinalCost_WithTax = extras.getString("final_cost_tax");
            mFinalCost = extras.getString("final_cost");
            mTax = extras.getString("tax");
            mWaitingCharge = extras.getString("waiting_charge");
            mActualDistance = extras.getString("actual_distance");
            mMinimumKm = extras.getString("minimum_Km");
            mBasePrice = extras.getString("base_price");
            mCouponValue = extras.getString("coupon_value");
            mCouponCode = extras.getString("coupon_code");
            mExtraTime = extras.getString("extra_time");
            mExtraTime_PerMin = extras.getString("extra_per_min");
            mExtraHr_Charges = extras.getString("extra_hr_charges");
            mRide_Status = extras.getString("ride_status");
        }
        // A title equal to "pricedetail", in any letter case, gives "Price Details"; any other
        // title, or none, gives "Price Estimation". The catch covers a layout with no support
        // action bar.
        try {
            if (mTitle != null && mTitle.equalsIgnoreCase("pricedetail")) {
                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\" size=\"" + "12" + "\">Price Details</font>"));
            } else {
                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\" size=\"" + "12" + "\">Price Estimation</font>"));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Content stays hidden until its data is ready: straight away in the extras path, or after
        // parsing in the fetch path.
        mLayout.setVisibility(View.GONE);

        try {
            // Ride status "7" or "8" relabels the total row "Total". The same two values also hide
            // the per-km and per-minute rows in onPostExecute.
            if (mRide_Status != null) {
                if (mRide_Status.equals("7") || mRide_Status.equals("8")) {
                    mEstiprice.setText("Total");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With a booking id, the screen waits for the server reply; otherwise it is filled from
        // the extras below.
        if (POOL_ID != null) {

            try {
                mProgressBar = (ProgressBar) findViewById(R.id.progress);
                // The dialog is not cancelable, so it stays up until the reply or an error
                // dismisses it.
                pDialog = new ProgressDialog(PriceEstimationPackage.this);
                pDialog.setMessage("Fetching price detail...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The outcome arrives asynchronously: failures go to the Volley error listener, and
            // replies go to getPriceDetails.
            getTripDetail(urlCabPaymentDetails);
        } else {
            mLayout.setVisibility(View.VISIBLE);

            try {
                // For example, minimum_Km "40" shows "40 KM", while null or "" shows "Not
                // available".
                if (mMinimumKm != null && !mMinimumKm.equals("")) {
                    mDistasper_number.setText(mMinimumKm + " KM");
                } else {
                    mDistasper_number.setText("Not available");
                }

                // With extra_hr_charges "4" and minimum_Km "40", this shows "Price up to 4 hrs 40
                // Km"; without the hour limit it shows "Price up to 40 Km".
                if (mExtraHr_Charges != null) {
                    mPriceupto.setText("Price up to " + mExtraHr_Charges + " hrs " + mMinimumKm + " Km");
                } else {
                    mPriceupto.setText("Price up to " + mMinimumKm + " Km");
                }
                // A null or non-numeric fixed price throws here, and the empty catch skips only
                // the cost, leaving the two labels above already set. The cost is shown as the int
                // that RoundOf returns.
                int mCostTemp = RoundOf(Double.parseDouble(mFixedPrice), 0);
                mPriceupto_cost.setText("₹" + mCostTemp);

            } catch (Exception e) {
            }

            try {
                mPriceafter.setText("Price after " + mMinimumKm + " KM");
                // Without a base price, the whole per-km row is hidden, even though its label was
                // set on the line above.
                if (mBasePrice != null) {
                    int mBasePriceTemp = RoundOf(Double.parseDouble(mBasePrice), 0);
                    mPriceafter_number.setText("₹" + mBasePriceTemp + " per KM");
                } else {
                    mLayout_discountprice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The per-minute row needs both values. With extra_per_min "2" and
                // extra_hr_charges "4", it reads "₹2 per Min" under "Price after 4 hrs".
                if (mExtraTime_PerMin != null) {
                    mExtraHour_Charges.setText("₹" + mExtraTime_PerMin + " per Min");
                    if (mExtraHr_Charges != null) {
                        mExtraHour_Charges_txt.setText("Price after " + mExtraHr_Charges + " hrs");
                        mExtraHour_Charges_layout.setVisibility(View.VISIBLE);
                    } else mExtraHour_Charges_layout.setVisibility(View.GONE);

                } else {
                    mExtraHour_Charges_layout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The discount row appears when the coupon value is non-null and is neither a
                // single space nor "0". Both branches show the same final cost, so a coupon only
                // adds a row.
                if (mCouponValue != null && !mCouponValue.equals(" ") && !mCouponValue.equals("0")) {
                    mDiscount_Lyt.setVisibility(View.VISIBLE);
                    mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                    mDiscount_Value.setText("₹" + mCouponValue);
                    mEstiprice_price.setText("₹" + mFinalCost);
                } else {
                    mDiscount_Lyt.setVisibility(View.GONE);
                    mEstiprice_price.setText("₹" + mFinalCost);
                }


                // Here the tax row is hidden only for a null tax; the total with tax is written in
                // either case.
                if (mTax != null) {
                    mEstiprice_tax.setText("₹" + mTax);
                } else mTaxLayout.setVisibility(View.GONE);
                mEstiprice_cost.setText("₹" + mFinalCost_WithTax);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts a form-encoded booking_id and user_id to url. On success, the raw string goes to
     * getPriceDetails. On failure, the progress dialog is dismissed and a short toast reports the
     * problem. The request is tagged with this activity so that onDestroy can cancel it.
     */
    public void getTripDetail(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // THREAD_POOL_EXECUTOR runs the parse in parallel rather than on
                        // AsyncTask's shared serial executor, so JSON parsing stays off the main
                        // thread without waiting behind other tasks.
                        new getPriceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissProgressDialog();
                try {
                    // The log line is written only when the error carries a message; the toast is
                    // shown either way.
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    }
                    Toast.makeText(PriceEstimationPackage.this, "Unable to fetch price detail", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the body, so POOL_ID is read at send time,
                // not when the request object is created.
                params.put("booking_id", POOL_ID);
                params.put("user_id", RAPreferenceManager.getString("user_id", PriceEstimationPackage.this));
                // Any null value, such as a user_id missing from preferences, is replaced with ""
                // before the body is encoded.
                params = checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY, with Volley's default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Matches the cancelAll(this) call in onDestroy.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    /**
     * Parses on a worker thread and fills views on the main thread. It shares mTaxiTripCostBeans
     * with the activity: the field is written in doInBackground and read in onPostExecute, which
     * AsyncTask runs only after doInBackground returns.
     */
    private class getPriceDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            String response = args[0];

            ObjectMapper parser = new ObjectMapper();
            JsonFactory factory = new JsonFactory();

            try {
                // Both mapper features are set before readValue uses them. Disabling
                // FAIL_ON_UNKNOWN_PROPERTIES lets reply fields that TaxiTripCostBeans lacks be
                // skipped instead of raising JsonMappingException.
                parser.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = factory.createJsonParser(response);
                parser.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mTaxiTripCostBeans = parser.readValue(jp, TaxiTripCostBeans.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The raw string is handed on, but onPostExecute reads the parsed result from
            // mTaxiTripCostBeans. If parsing failed, that field is still null, and onPostExecute
            // then reports the failure instead of showing the content.
            return response;
        }

        @Override
        protected void onPostExecute(String mResultsString) {
            // The content is shown only when the reply was parsed.
            if (mTaxiTripCostBeans == null) {
                dismissProgressDialog();
                Toast.makeText(PriceEstimationPackage.this, "Unable to fetch price detail", Toast.LENGTH_SHORT).show();
                return;
            }
            mLayout.setVisibility(View.VISIBLE);

            try {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Only the first data entry is read. A null or empty list throws at this point,
                // and each later try block catches its own failure, so every row block succeeds or
                // fails independently.
                mPriceData = mTaxiTripCostBeans.getData();
                mWaitingCharge = mPriceData.get(0).getExtraHrWaiting();
                mExtraTime_PerMin = mPriceData.get(0).getExtra_per_min();
                mExtraTime = mPriceData.get(0).getExtra_Time();
                mExtraHr_Charges = mPriceData.get(0).getOffer_ride_minimum_hr();

                mMinimumKm = mPriceData.get(0).getTofferRideMinimumKm();
                mExtraDistance = mPriceData.get(0).getExtra_km_distance();

                // Picks the distance in this order: the reply's distance if it is non-empty and
                // not "0"; otherwise the minimum km plus the extra distance; otherwise the minimum
                // km alone. Example: distance "0", minimum "80.50", extra "4.50" gives the
                // BigDecimal sum 85.00, which becomes "85" after stripping zeros.
                if (mPriceData.get(0).getDistance() != null && !mPriceData.get(0).getDistance().equals("") && !mPriceData.get(0).getDistance().equals("0")) {
                    mDistance = mPriceData.get(0).getDistance();
                } else if (mMinimumKm != null && !mMinimumKm.equals("") && !mMinimumKm.equals("0")) {
                    if (mExtraDistance != null && !mExtraDistance.equals("")) {
                        // Decimal strings such as "80.5" are summed exactly, without trailing zeros.
                        mDistance = new BigDecimal(mMinimumKm).add(new BigDecimal(mExtraDistance)).stripTrailingZeros().toPlainString();
                    } else {
                        mDistance = mMinimumKm;
                    }
                } else {
                    mDistance = mMinimumKm;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // "0" counts as missing here, as well as null and "".
                if (mDistance != null && !mDistance.equals("") && !mDistance.equals("0")) {
                    mDistasper_number.setText(mDistance + " KM");
                } else {
                    mDistasper_number.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mExtraHr_Charges != null) {
                    mPriceupto.setText("Price up to " + mExtraHr_Charges + " hrs " + mMinimumKm + " Km");
                } else {
                    mPriceupto.setText("Price up to " + mMinimumKm + " KM");
                }
                // The package price is the reply's cost as the int that RoundOf returns; a parse
                // failure leaves only the label set.
                int mCostTemp = RoundOf(Double.parseDouble(mPriceData.get(0).getCost()),0);
                mPriceupto_cost.setText("₹" + mCostTemp);

            } catch (Exception e) {
            }

            try {
                // For ride status "7" or "8", the per-km row is hidden entirely and no rate is
                // written.
                if (mRide_Status != null && (mRide_Status.equals("7") || mRide_Status.equals("8"))) {
                    mLayout_discountprice.setVisibility(View.GONE);
                } else {

                    mPriceafter.setText("Price after " + mMinimumKm + " KM");

                    // The base price is shown as the int that RoundOf returns; a null base price
                    // hides the row.
                    if (mPriceData.get(0).getTxvtBasePrice() != null) {
                        int mBasePriceTemp = RoundOf(Double.parseDouble(mPriceData.get(0).getTxvtBasePrice()),0);
                        mPriceafter_number.setText("₹" + mBasePriceTemp + " per KM");
                    } else {
                        mLayout_discountprice.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A waiting charge that is non-empty and not "0" takes precedence. It fills the
                // same row in place of the per-minute rate and hides the per-km row. With extra
                // time "12" and a rate of "2", the label reads "Additional Time \n(12 mins  X
                // ₹2)".
                if (mWaitingCharge != null && !mWaitingCharge.equals("") && !mWaitingCharge.equals("0")) {
                    mExtraHour_Charges.setText("₹" + mWaitingCharge);
                    mExtraHour_Charges_layout.setVisibility(View.VISIBLE);
                    mLayout_discountprice.setVisibility(View.GONE);
                    if (mExtraTime != null && !mExtraTime.equals("") && mExtraTime_PerMin != null && !mExtraTime_PerMin.equals("")) {
                        mExtraHour_Charges_txt.setText("Additional Time " + "\n(" + mExtraTime + " mins" + " " + " X " + " ₹" + mExtraTime_PerMin + ")");
                    } else {
                        mExtraHour_Charges_txt.setText("Additional Time ");
                    }
                } else if (mExtraTime_PerMin != null) {

                    // With no waiting charge, ride status "7" or "8" hides the per-minute row even
                    // when a rate is present.
                    if (mRide_Status != null && (mRide_Status.equals("7") || mRide_Status.equals("8"))) {
                        mExtraHour_Charges_layout.setVisibility(View.GONE);
                    } else {
                        mExtraHour_Charges.setText("₹" + mExtraTime_PerMin + " per Min");
                        if (mExtraHr_Charges != null) {
                            mExtraHour_Charges_txt.setText("Price after " + mExtraHr_Charges + " hrs");
                            mExtraHour_Charges_layout.setVisibility(View.VISIBLE);
                        } else mExtraHour_Charges_layout.setVisibility(View.GONE);
                    }
                } else {
                    mExtraHour_Charges_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The additional-km row shows the extra-km charge. Its label adds a breakdown of
                // extra distance times the rounded base price, for example "Additional KM \n(5 KM
                // X  ₹12)".
                String mExtraChargesKm = mPriceData.get(0).getExtraKm();
                String mExtraChargesKmDistance = mPriceData.get(0).getExtra_km_distance();
                if (mExtraChargesKm != null && !mExtraChargesKm.equals("") && !mExtraChargesKm.equals("0")) {
                    mAdditional_Charges.setText("₹" + mExtraChargesKm);
                    mAdditional_Charges_layout.setVisibility(View.VISIBLE);

                    // The breakdown needs the base price, so without one only the label is shown.
                    if (mExtraChargesKmDistance != null && !mExtraChargesKmDistance.equals("") && mPriceData.get(0).getTxvtBasePrice() != null) {
                        int mBASEPRICE = RoundOf(Double.parseDouble(mPriceData.get(0).getTxvtBasePrice()),0);
                        mAdditional_Charges_txt.setText("Additional KM " + "\n(" + mExtraChargesKmDistance + " KM  X  " + "₹" + mBASEPRICE + ")");
                    } else {
                        mAdditional_Charges_txt.setText("Additional KM");
                    }

                } else {
                    mAdditional_Charges_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same visibility rule as the extras path (not null, not a single space, not "0"),
                // but reading the coupon code and discount from the reply.
                if (mPriceData.get(0).getCabCouponDiscount() != null && !mPriceData.get(0).getCabCouponDiscount().equals(" ") && !mPriceData.get(0).getCabCouponDiscount().equals("0")) {
                    mDiscount_Lyt.setVisibility(View.VISIBLE);
                    mDiscount_txt.setText("Discount (" + mPriceData.get(0).getCabCoupon() + ")");
                    mDiscount_Value.setText("₹" + mPriceData.get(0).getCabCouponDiscount());
                    mEstiprice_price.setText("₹" + mPriceData.get(0).getFinalCost());
                } else {
                    mDiscount_Lyt.setVisibility(View.GONE);
                    mEstiprice_price.setText("₹" + mPriceData.get(0).getFinalCost());
                }

                // Unlike the extras path, the tax row is also hidden when the tax is "" or "0".
                if (mPriceData.get(0).getTax() != null && !mPriceData.get(0).getTax().equals("") && !mPriceData.get(0).getTax().equals("0")) {
                    mEstiprice_tax.setText("₹" + mPriceData.get(0).getTax());
                } else mTaxLayout.setVisibility(View.GONE);
                mEstiprice_cost.setText("₹" + mPriceData.get(0).getFinalCostWithTax());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Toll charges

            try {
                // The toll row takes its value from getTollParking and shows it after the resource
                // currency prefix.
                String mTollCharges = mPriceData.get(0).getTollParking();
                if (mTollCharges != null && !mTollCharges.equals("") && !mTollCharges.equals("0")) {
                    mToll_charges.setText(mRs + mTollCharges);
                    mPriceInfo10.setVisibility(View.VISIBLE);
                } else mPriceInfo10.setVisibility(View.GONE);
            } catch (Exception e) {

            }


            // Parking charges
            try {
                String mParkingCharges = mPriceData.get(0).getParking();
                // Logs the raw parking value before the visibility check.
                Log.d("mParkingCharges", "mParkingCharges" + mParkingCharges);

                if (mParkingCharges != null && !mParkingCharges.equals("") && !mParkingCharges.equals("0")) {
                    mParking_charge.setText(mRs + mParkingCharges);
                    mPriceInfo11.setVisibility(View.VISIBLE);
                } else mPriceInfo11.setVisibility(View.GONE);
            } catch (Exception e) {

            }


            // Other charges
            try {
                String mOthersCharges = mPriceData.get(0).getOthers();
                if (mOthersCharges != null && !mOthersCharges.equals("") && !mOthersCharges.equals("0")) {
                    // The other-charge row puts a space between the prefix and the amount; the
                    // toll and parking rows do not.
                    mOthers_charge.setText(mRs + " " + mOthersCharges);
                    mPriceInfo12.setVisibility(View.VISIBLE);
                } else mPriceInfo12.setVisibility(View.GONE);
            } catch (Exception e) {

            }
            // Runs after every row block has either filled its row or caught its own failure.
            super.onPostExecute(mResultsString);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Hides the soft keyboard again each time the activity becomes visible, including when the
        // user returns from another screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces null values with "" in place and returns the same map, e.g. {booking_id="12",
     * user_id=null} becomes {booking_id="12", user_id=""}. Putting a new value for a key that
     * already exists is not a structural change, so the iterator stays valid.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry pair = (Map.Entry) pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey().toString(), "");
            }
        }
        return map;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // cancelAll(this) drops every queued or in-flight request tagged with this activity, so
        // Volley delivers no response to its listeners after destruction; stop then halts the
        // queue's dispatcher threads.
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Shared by the error listener and the parse-failure path. It does nothing when no dialog
     * exists, and exceptions from dismiss are printed rather than thrown.
     */
    private void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToastMessage(String message, int duration) {

        View view = (View) getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView text1 = (TextView) view.findViewById(R.id.toast_text_1);
        text1.setText(message);
        Toast toast1 = new Toast(getBaseContext());
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setView(view);
        toast1.show();
    }

}
