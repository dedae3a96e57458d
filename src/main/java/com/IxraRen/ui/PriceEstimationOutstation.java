/*
 * Shows an itemised price for an outstation taxi trip, one row per charge, hiding rows whose value
 * is missing or zero. onCreate binds every view and then takes one of two paths. With a "poolid"
 * extra it hides the scroll layout, shows the progress bar and POSTs the booking and user id
 * through Volley. Without it, the rows are filled straight from the Intent extras. A reply is
 * parsed off the main thread by getPriceDetails, which overwrites the shared string fields from
 * the first data entry and refills the same rows plus toll, parking, permit, payment and
 * other-charge rows.
 */
package com.IxraRen.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class PriceEstimationOutstation extends MethodUtility {

    /**
     * Parsed server reply; it stays null until a reply maps without a JsonMappingException or
     * IOException, and onPostExecute tests it to choose between the error toast and the filled
     * layout.
     */
    private TaxiTripCostBeans mTaxiTripCostBeans;
    private ScrollView mLayout;
    private TextView mNoOfDays, mDistasper_number, mPriceupto, mPriceupto_cost,
            mPriceafter, mDriverBataRate, mDriverBataCost, mDriverBataNightRate, mDriverBataNightCost,
            mPriceafter_number, mEstiprice_cost, mEstiprice_price, mEstiprice_tax, mDiscount_txt, mDiscount_Value, mOthers_charge;
    private RelativeLayout mPriceInfo4, mPriceInfo5, mPriceInfo6, mPriceInfo7, mTax_lyt;
    private RelativeLayout mPriceInfo10, mPriceInfo11, mPriceInfo12, mPriceInfo13;
    private TextView mToll_charges, mParking_charge, mPermit_charge;
    private RelativeLayout mPayment_info, mPriceInfo8;
    private TextView mPaid_amount, mDue_amount;
    private RequestQueue mQueue;
    /**
     * A non-null POOL_ID decides in onCreate that prices come from the server instead of from the
     * extras; it is also sent as the booking_id form field.
     */
    private String mTitle, POOL_ID;
    /**
     * Endpoint handed to getTripDetail from onCreate.
     */
    public String urlCabPaymentDetails = CHTTPAddress.URL_CAB_PAYMENT_DETAILS;
    /**
     * Shared price state read by both fill paths. The "" initial values are replaced by
     * Bundle.getString results when extras exist, so any of them may be null for a missing key.
     * The network path replaces them again with values from the parsed reply.
     */
    private String mRs, mSelectedVehiles = "", mFixedPrice = "", mBataPrice = "", mTax = "", mWaitingCharge = "",
            mFinalCost = "", mNoOfDaysTravel = "", mNoOfNightTravel = "", mDriverBataPerDay = "", mDriverBataPerNight = "", mExtraKmRun = "",
            mActualDistance = "", mMinimumKm = "", mBasePrice = "", mCouponValue, mFinalCost_WithTax, mCouponCode;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_estimation_outstation);
        try {
            // The queue is created before any request can be made, since getTripDetail adds to
            // mQueue later in this same method.
            mQueue = Volley.newRequestQueue(PriceEstimationOutstation.this);
        } catch (Error | Exception e) {
        }
        // Each value is read by key. A key the caller did not put yields null, which the fill
        // blocks below treat as "Not available" or as a hidden row.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mTitle = b.getString("title");
            POOL_ID = b.getString("poolid");
            mFixedPrice = b.getString("fixed_price");
            mFinalCost_WithTax = b.getString("final_cost_tax");
            mFinalCost = b.getString("final_cost");
            mTax = b.getString("tax");
            mBataPrice = b.getString("bata_price");
            mExtraKmRun = b.getString("extra_Km_travel");
            mDriverBataPerNight = b.getString("bata_per_night");
            mDriverBataPerDay = b.getString("bata_per_day");
            mNoOfDaysTravel = b.getString("noof_days");
            mNoOfNightTravel = b.getString("noof_night");
            mWaitingCharge = b.getString("waiting_charge");
            mSelectedVehiles = b.getString("txvt_model");
            mActualDistance = b.getString("actual_distance");
            mMinimumKm = b.getString("minimum_Km");
            mBasePrice = b.getString("base_price");
            mCouponValue = b.getString("coupon_value");
            mCouponCode = b.getString("coupon_code");
        }
        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title extra only picks the toolbar heading; its own text is never shown.
        if (mTitle != null && !mTitle.equals("")) {
            getSupportActionBar().setTitle("Price Details");
        } else {
            getSupportActionBar().setTitle("Price Estimation");
        }
        // The toolbar's up arrow runs the same path as the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Currency prefix used only by the server-only rows (toll, parking, permit, paid, due,
        // others); the other rows hard-code "₹ ".
        mRs = getString(R.string.Rs);
        mLayout = findViewById(R.id.mLayout);
        // mProgressBar is not declared here, so it is inherited from MethodUtility; the network
        // callbacks hide it again.
        mProgressBar = findViewById(R.id.progress);
        mNoOfDays = findViewById(R.id.days_count);
        mDistasper_number = findViewById(R.id.distasper_number);
        mPriceupto = findViewById(R.id.priceupto);
        mPriceupto_cost = findViewById(R.id.priceupto_cost);
        mPriceafter = findViewById(R.id.priceafter);
        mDriverBataRate = findViewById(R.id.driverbata_rate);
        mDriverBataCost = findViewById(R.id.driverbata_cost);
        mDriverBataNightRate = findViewById(R.id.nightbata_rate);
        mDriverBataNightCost = findViewById(R.id.drivernightbata_cost);
        mPriceafter_number = findViewById(R.id.priceafter_number);
        mEstiprice_cost = findViewById(R.id.estiprice_cost);
        mEstiprice_price = findViewById(R.id.estimated_price);
        mEstiprice_tax = findViewById(R.id.estimated_tax);
        mDiscount_txt = findViewById(R.id.discount_txt);
        mDiscount_Value = findViewById(R.id.discount_val);
        mPriceInfo4 = findViewById(R.id.mPriceInfo4);
        mPriceInfo5 = findViewById(R.id.mPriceInfo5);
        mPriceInfo6 = findViewById(R.id.mPriceInfo6);
        mPriceInfo7 = findViewById(R.id.mPriceInfo7);
        mPriceInfo10 = findViewById(R.id.mPriceInfo10);
        mPriceInfo11 = findViewById(R.id.mPriceInfo11);
        mPriceInfo12 = findViewById(R.id.mPriceInfo12);
        mPriceInfo13 = findViewById(R.id.mPriceInfo13);
        mOthers_charge = findViewById(R.id.mOthers_charge);
        mTax_lyt = findViewById(R.id.eta_tax);
        mToll_charges = findViewById(R.id.mToll_charges);
        mParking_charge = findViewById(R.id.mParking_charge);
        mPermit_charge = findViewById(R.id.mPermit_charge);
        mPayment_info = findViewById(R.id.mPayment_info);
        mPriceInfo8 = findViewById(R.id.mPriceInfo8);
        mPaid_amount = findViewById(R.id.mPaid_amount);
        mDue_amount = findViewById(R.id.mDue_amount);
        // All views above must be bound before this branch, because both the network callbacks and
        // the direct fill write to them.
        if (POOL_ID != null) {
            // The breakdown stays hidden until onPostExecute has a parsed reply, so half-filled
            // rows are never shown while loading.
            mLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            getTripDetail(urlCabPaymentDetails);
        } else {
            // Direct path: every row is built only from the extras. Each row sits in its own try,
            // so a bad value hides or blanks that row alone and the rest still fill.
            try {
                if (mNoOfDaysTravel != null) {
                    // Example: "1" gives "1 day" and "3" gives "3 days". Any other text, including
                    // "0", takes the plural form.
                    if (mNoOfDaysTravel != null && mNoOfDaysTravel.equalsIgnoreCase("1")) {
                        mNoOfDays.setText(mNoOfDaysTravel + " day");
                    } else {
                        mNoOfDays.setText(mNoOfDaysTravel + " days");
                    }
                } else {
                    mNoOfDays.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only null or a single space count as missing here; any other value, including an
                // empty string, is printed with " KM" appended.
                if (mActualDistance != null && !mActualDistance.equals(" ")) {
                    mDistasper_number.setText(mActualDistance + " KM");
                } else {
                    mDistasper_number.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mNoOfDaysTravel != null) {
                    // A non-numeric day count throws NumberFormatException here. The catch below
                    // then also skips the fixed-price text in this block.
                    int mIntNoOfDay = Integer.parseInt(mNoOfDaysTravel);
                    if (mIntNoOfDay > 1) {
                        mPriceupto.setText("(" + mMinimumKm + " KM  X  " + mIntNoOfDay + " days  X  ₹ " + mBasePrice + ")");
                    } else {
                        mPriceupto.setText("(" + mMinimumKm + " KM  X  " + mIntNoOfDay + " day  X  ₹ " + mBasePrice + ")");
                    }
                }
                if (mFixedPrice != null) {
                    mPriceupto_cost.setText("₹ " + mFixedPrice);
                } else {
                    mPriceupto_cost.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The extra-distance row appears only for a non-null count other than "0". Its
                // charge is the RoundOf result for the base price times the extra km. For example,
                // if RoundOf returns 12 and mExtraKmRun is "40", it shows "₹ 480".
                if (mExtraKmRun != null && !mExtraKmRun.equalsIgnoreCase("0")) {
                    mPriceInfo4.setVisibility(View.VISIBLE);
                    mPriceafter.setText("(" + mExtraKmRun + " KM  X  ₹ " + mBasePrice + ")");
                    // Both parses must succeed; a null or non-numeric base price or km count lands
                    // in the catch, leaving the row visible with its label text set but its amount
                    // unchanged.
                    int mExtraCharge = RoundOf(Double.parseDouble(mBasePrice), 0);
                    mExtraCharge = mExtraCharge * Integer.parseInt(mExtraKmRun);
                    mPriceafter_number.setText("₹ " + mExtraCharge);
                } else {
                    mPriceInfo4.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null day count falls to the plural label. The row is then hidden just below,
                // so that label is never seen.
                if (mNoOfDaysTravel != null && mNoOfDaysTravel.equalsIgnoreCase("1")) {
                    mDriverBataRate.setText("(" + mNoOfDaysTravel + " day  X  ₹ " + mDriverBataPerDay + ")");
                } else {
                    mDriverBataRate.setText("(" + mNoOfDaysTravel + " days  X  ₹ " + mDriverBataPerDay + ")");
                }
                if (mNoOfDaysTravel != null) {
                    // Day charge = RoundOf(per-day rate) × day count. For example, if RoundOf
                    // returns 300 for 3 days, the row shows "₹ 900".
                    int mDriverbatInt = RoundOf(Double.parseDouble(mDriverBataPerDay), 0);
                    mDriverbatInt = Integer.parseInt(mNoOfDaysTravel) * mDriverbatInt;
                    mDriverBataCost.setText("₹ " + mDriverbatInt);
                    mPriceInfo5.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo5.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The night row needs a non-null count other than "0". Its labels reuse the words
                // "day"/"days", and its amount is the RoundOf result for the night rate times the
                // night count.
                if (mNoOfNightTravel != null && !mNoOfNightTravel.equalsIgnoreCase("0")) {
                    mPriceInfo6.setVisibility(View.VISIBLE);
                    if (mNoOfNightTravel.equalsIgnoreCase("1")) {
                        mDriverBataNightRate.setText("(" + mNoOfNightTravel + " day  X  ₹ " + mDriverBataPerNight + ")");
                    } else {
                        mDriverBataNightRate.setText("(" + mNoOfNightTravel + " days  X  ₹ " + mDriverBataPerNight + ")");
                    }
                    int mDriverbatInt = RoundOf(Double.parseDouble(mDriverBataPerNight), 0);
                    mDriverbatInt = Integer.parseInt(mNoOfNightTravel) * mDriverbatInt;
                    mDriverBataNightCost.setText("₹ " + mDriverbatInt);
                } else {
                    mPriceInfo6.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both totals are shown exactly as passed in, not recomputed from the rows above,
                // so they need not equal the sum of the shown items.
                mEstiprice_price.setText("₹ " + mFinalCost);
                mEstiprice_cost.setText("₹ " + mFinalCost_WithTax);
                // A missing tax hides the whole tax row; the "Not available" text is set first but
                // is not visible once the row is gone.
                if (mTax != null) {
                    mEstiprice_tax.setText("₹ " + mTax);
                } else {
                    mEstiprice_tax.setText("Not available");
                    mTax_lyt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The discount row is shown only for a coupon value that is non-null, not "0" and
                // not empty; the value is printed as given, without a currency prefix.
                if (mCouponValue != null && !mCouponValue.equals("0") && !mCouponValue.equals("")) {
                    mDiscount_Value.setText(mCouponValue);
                    mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                    mPriceInfo7.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo7.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends a form POST with booking_id and user_id. A success hands the raw body to
     * getPriceDetails on the thread pool, so Jackson parsing stays off the main thread. A failure
     * hides the progress bar and shows a toast but leaves the layout hidden, so the screen stays
     * blank apart from the toolbar.
     */
    public void getTripDetail(final String url) {
        Log.d("JSON", url);
        StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String stringResponse) {
                new getPriceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stringResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    // Some Volley errors, such as a timeout, may carry no message, so it is logged
                    // only when present.
                    if (error.getMessage() != null)
                        Log.d("Error: ", error.getMessage());
                    Toast.makeText(PriceEstimationOutstation.this, "Unable to fetch price detail", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            /**
             * Passing the booking and user as form parameters
             */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    // The user id is read from preferences each time Volley builds the body, not
                    // when onCreate runs. A failed read leaves the inherited mUserId as it was.
                    mUserId = RAPreferenceManager.getString("user_id", PriceEstimationOutstation.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("booking_id", POOL_ID);
                params.put("user_id", mUserId);
                // checkParams turns any null value into "", so a missing user id is sent as an
                // empty field.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Matches the form encoding Volley uses for getParams, so the server reads the
                // body as key=value pairs.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. With a max retry count of -1,
        // DefaultRetryPolicy allows no attempt after the first failure, so one timeout goes
        // straight to the error listener.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets every request it queued be cancelled at once through the
        // queue by this tag.
        jsonRequest.setTag(this);
        mQueue.add(jsonRequest);
    }


    /**
     * Rewrites null values to "" in place and returns the same map object. Putting a key that is
     * already present changes no structure in the map, so the open iterator stays valid through
     * the loop. Example: {booking_id=null, user_id="7"} becomes {booking_id="", user_id="7"}.
     */
    public Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    //parses the cab payment details and shows the price breakup
    private class getPriceDetails extends AsyncTask<String, String, String> {
        /**
         * Entries of the parsed reply. Only index 0 is ever read; an empty or null list throws in
         * each block that reads it, and that block's catch skips it.
         */
        private ArrayList<TaxiTripCostDatum> mPriceData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The raw body comes from onResponse as the single argument; it is returned unchanged
            // and is used afterwards only for the log line.
            String result = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();

            try {
                // Both features are set before readValue, since they only affect reads made after
                // configure. Setting FAIL_ON_UNKNOWN_PROPERTIES to false lets reply fields with no
                // match in TaxiTripCostBeans be skipped instead of failing the whole parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = f.createJsonParser(result);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a mapping or IO error, mTaxiTripCostBeans keeps its previous value, null on
                // the first call, and onPostExecute then reports the failure instead of showing
                // the layout.
                mTaxiTripCostBeans = mapper.readValue(jp, TaxiTripCostBeans.class);
            } catch (JsonMappingException je) {
                je.printStackTrace();
            } catch (IOException je) {
                je.printStackTrace();
            }
            Log.d("Response from login url: ", "" + result);
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            // The layout is shown only when the reply was parsed.
            mProgressBar.setVisibility(View.GONE);
            // A reply that never parsed leaves the bean null, so the user gets the same toast as a
            // network failure.
            if (mTaxiTripCostBeans == null) {
                Toast.makeText(PriceEstimationOutstation.this, "Unable to fetch price detail", Toast.LENGTH_SHORT).show();
                return;
            }
            mLayout.setVisibility(View.VISIBLE);
            try {
                // Copies the first entry into the shared fields so the blocks below can reuse the
                // same formatting as the direct path. If the list is empty, the catch keeps
                // whatever the extras had supplied.
                mPriceData = mTaxiTripCostBeans.getData();
                mFixedPrice = mPriceData.get(0).getTxvtFixedPrice();
                mFinalCost_WithTax = mPriceData.get(0).getFinalCostWithTax();
                mFinalCost = mPriceData.get(0).getFinalCost();
                mTax = mPriceData.get(0).getTax();
                mBataPrice = mPriceData.get(0).getTxvtBataPrice();
                mExtraKmRun = mPriceData.get(0).getExtra_km_distance();
                mDriverBataPerNight = mPriceData.get(0).getBata_per_night();
                mDriverBataPerDay = mPriceData.get(0).getBata_per_day();
                mNoOfDaysTravel = mPriceData.get(0).getNo_of_bata_day();
                mNoOfNightTravel = mPriceData.get(0).getNo_of_bata_night();
                mWaitingCharge = mPriceData.get(0).getExtraHrWaiting();
                mActualDistance = mPriceData.get(0).getTxvtActualDistance();
                mMinimumKm = mPriceData.get(0).getTofferRideMinimumKm();
                mBasePrice = mPriceData.get(0).getTxvtBasePrice();
                mCouponValue = mPriceData.get(0).getCabCouponDiscount();
                mCouponCode = mPriceData.get(0).getCabCoupon();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same day-count text as the direct path, now fed from the server's bata day
                // count.
                if (mNoOfDaysTravel != null) {
                    if (mNoOfDaysTravel != null && mNoOfDaysTravel.equalsIgnoreCase("1")) {
                        mNoOfDays.setText(mNoOfDaysTravel + " day");
                    } else {
                        mNoOfDays.setText(mNoOfDaysTravel + " days");
                    }
                } else {
                    mNoOfDays.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mActualDistance != null && !mActualDistance.equals(" ")) {
                    mDistasper_number.setText(mActualDistance + " KM");
                } else {
                    mDistasper_number.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Minimum distance × days × base price are shown as a formula only; the amount
                // beside it is the server's fixed price, not a product computed here.
                if (mNoOfDaysTravel != null) {
                    int mIntNoOfDay = Integer.parseInt(mNoOfDaysTravel);
                    if (mIntNoOfDay > 1) {
                        mPriceupto.setText("(" + mMinimumKm + " KM  X  " + mIntNoOfDay + " days  X  ₹ " + mBasePrice + ")");
                    } else {
                        mPriceupto.setText("(" + mMinimumKm + " KM  X  " + mIntNoOfDay + " day  X  ₹ " + mBasePrice + ")");
                    }
                }
                if (mFixedPrice != null) {
                    mPriceupto_cost.setText("₹ " + mFixedPrice);
                } else {
                    mPriceupto_cost.setText("Not available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same extra-distance rule as the direct path. A count of "0" or null hides the
                // row, and a non-numeric base price or count stops the block in its catch.
                if (mExtraKmRun != null && !mExtraKmRun.equalsIgnoreCase("0")) {
                    mPriceInfo4.setVisibility(View.VISIBLE);
                    mPriceafter.setText("(" + mExtraKmRun + " KM  X  ₹ " + mBasePrice + ")");
                    int mExtraCharge = RoundOf(Double.parseDouble(mBasePrice), 0);
                    mExtraCharge = mExtraCharge * Integer.parseInt(mExtraKmRun);
                    mPriceafter_number.setText("₹ " + mExtraCharge);
                } else {
                    mPriceInfo4.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Unlike the direct path, both the label and the amount sit under the null check,
                // so a null day count only hides the row.
                if (mNoOfDaysTravel != null) {
                    if (mNoOfDaysTravel.equalsIgnoreCase("1")) {
                        mDriverBataRate.setText("(" + mNoOfDaysTravel + " day  X  ₹ " + mDriverBataPerDay + ")");
                    } else {
                        mDriverBataRate.setText("(" + mNoOfDaysTravel + " days  X  ₹ " + mDriverBataPerDay + ")");
                    }
                    int mDriverbatInt = RoundOf(Double.parseDouble(mDriverBataPerDay), 0);
                    mDriverbatInt = Integer.parseInt(mNoOfDaysTravel) * mDriverbatInt;
                    mDriverBataCost.setText("₹ " + mDriverbatInt);
                    mPriceInfo5.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo5.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Night charge = night count × RoundOf(night rate). For example, 2 nights with
                // RoundOf returning 250 shows "₹ 500".
                if (mNoOfNightTravel != null && !mNoOfNightTravel.equalsIgnoreCase("0")) {
                    mPriceInfo6.setVisibility(View.VISIBLE);
                    if (mNoOfNightTravel.equalsIgnoreCase("1")) {
                        mDriverBataNightRate.setText("(" + mNoOfNightTravel + " day  X  ₹ " + mDriverBataPerNight + ")");
                    } else {
                        mDriverBataNightRate.setText("(" + mNoOfNightTravel + " days  X  ₹ " + mDriverBataPerNight + ")");
                    }
                    int mDriverbatInt = RoundOf(Double.parseDouble(mDriverBataPerNight), 0);
                    mDriverbatInt = Integer.parseInt(mNoOfNightTravel) * mDriverbatInt;
                    mDriverBataNightCost.setText("₹ " + mDriverbatInt);
                } else {
                    mPriceInfo6.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // These read the entry directly rather than the copied fields. The values are the
                // same, but an empty list makes this block fail on its own.
                mEstiprice_price.setText("₹ " + mPriceData.get(0).getFinalCost());
                mEstiprice_cost.setText("₹ " + mPriceData.get(0).getFinalCostWithTax());
                if (mPriceData.get(0).getTax() != null) {
                    mEstiprice_tax.setText("₹ " + mPriceData.get(0).getTax());
                } else {
                    mEstiprice_tax.setText("Not available");
                    mTax_lyt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same coupon rule as the direct path: non-null, not "0" and not empty, with the
                // coupon code shown in the label.
                if (mPriceData.get(0).getCabCouponDiscount() != null && !mPriceData.get(0).getCabCouponDiscount().equals("0") && !mPriceData.get(0).getCabCouponDiscount().equals("")) {
                    mDiscount_Value.setText(mPriceData.get(0).getCabCouponDiscount());
                    mDiscount_txt.setText("Discount (" + mPriceData.get(0).getCabCoupon() + ")");
                    mPriceInfo7.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo7.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The toll value goes to the toll row. Like the rows below, it is shown with the
                // currency prefix only when non-null, non-empty and not "0"; otherwise row 10 is
                // hidden.
                String parking = mPriceData.get(0).getTollParking();
                if (parking != null && !parking.equals("") && !parking.equals("0")) {
                    mToll_charges.setText(mRs + " " + parking);
                    mPriceInfo10.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo10.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            try {
                // Parking is read separately from the toll value above and has its own row, hidden
                // under the same empty or "0" rule.
                String parking = mPriceData.get(0).getParking();
                if (parking != null && !parking.equals("") && !parking.equals("0")) {
                    mParking_charge.setText(mRs + " " + parking);
                    mPriceInfo11.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo11.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            try {
                // Permit charge follows the same show-or-hide rule, controlling row 12.
                String permit = mPriceData.get(0).getPermit();
                if (permit != null && !permit.equals("") && !permit.equals("0")) {
                    mPermit_charge.setText(mRs + " " + permit);
                    mPriceInfo12.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo12.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            try {
                // The paid row depends only on the paid amount. The due block below needs both
                // amounts, so paid "500" with due "0" shows this row but hides the payment info
                // row.
                String paidamount = mPriceData.get(0).getPaid_amount();
                if (paidamount != null && !paidamount.equals("") && !paidamount.equals("0")) {
                    mPaid_amount.setText(mRs + " " + paidamount);
                    mPriceInfo8.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo8.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String paidamount = mPriceData.get(0).getPaid_amount();
                String dueamount = mPriceData.get(0).getDue_amount();
                // Due is shown only when something was paid and something is still due; if either
                // is null, empty or "0", the whole payment info group is hidden.
                if (paidamount != null && !paidamount.equals("") && !paidamount.equals("0")) {
                    if (dueamount != null && !dueamount.equals("") && !dueamount.equals("0")) {
                        mDue_amount.setText(mRs + " " + dueamount);
                        mPayment_info.setVisibility(View.VISIBLE);
                    } else {
                        mPayment_info.setVisibility(View.GONE);
                    }
                } else {
                    mPayment_info.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            try {
                // Other charges get the last row (13), under the same rule, after the totals and
                // payments above.
                String other = mPriceData.get(0).getOthers();
                if (other != null && !other.equals("") && !other.equals("0")) {
                    mOthers_charge.setText(mRs + " " + other);
                    mPriceInfo13.setVisibility(View.VISIBLE);
                } else {
                    mPriceInfo13.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Called last, after every row has been decided; the base class does nothing with the
            // result.
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}
