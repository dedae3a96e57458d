/*
 * Shows the outstation cab types and fares for a trip and returns the chosen cab's fare details to
 * the screen that opened it. onCreate reads the trip from the launch extras and posts it through
 * getPriceDetails. A background getCabPriceDetails task parses the reply, and its onPostExecute
 * fills AllCabTypeData and picks a default row. CustomAdapter then shows the rows and copies the
 * highlighted row's fare fields into the activity's fields. A row tap, or a back-press when the
 * screen was opened with "default", sends those fields back as the activity result, and the AC and
 * non-AC toggles repeat the request with a different ac_nonac value.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The activity's fields are the shared state between the request, the parse task and the adapter:
 * trip inputs go out as request parameters, and fare fields are filled by the adapter and read by
 * RedirectionToSummary.
 */
public class OutstationCabList extends MethodUtility {

    private String mSelected_Package;
    private String mReturnDate, mReturnTime;
    private String mFromLat, mFromLon, mToLat, mToLon;
    private CabPriceListBeans mCabPriceListBeans;
    private String mPickUpCityId;
    /**
     * Sent as ac_nonac and returned in the result: "1" for AC, the default, and "0" for non-AC;
     * set from the launch extras and by the two toggles.
     */
    private String mVehicles_Type = "1";
    private ListView mCabList;
    /**
     * These fare fields start empty and are overwritten from one cab row each time a row is
     * highlighted during binding or tapped, so they hold the most recent such row.
     */
    private String mSelectedVehiles = "";
    private String mFixedPrice = "";
    private String mBataPrice = "";
    private String mTax = "";
    private String mWaitingCharge = "";
    private String mFinalCost = "";
    private String mExtraPrice = "";
    private String mActualDistance = "";
    private String mNoOfDaysTravel = "";
    private String mNoOfNightTravel = "";
    private String mDriverBataPerDay = "";
    private String mDriverBataPerNight = "";
    private String mExtraKmRun = "";
    private String mMinimumKm = "";
    private String mBasePrice = "";
    private ProgressBar mProgress_Vehicle;


    /**
     * Unlike the fields above, these start as null, so a back-press before any row is highlighted
     * returns null for them.
     */
    private String mVehicleModel;
    private String mVehicleFuelType;
    private String mSelectedVehiclesModel;
    /**
     * True only when the model requested through the launch extras appears in the latest response;
     * it switches the adapter from the default-sedan highlight to a model-and-fuel match.
     */
    private boolean mSelectedVehiclesModelKey = false;
    private String mExtraTime;
    private String mExtraTime_PerMin;
    private String mExtraHour_Waiting;
    private String mExtraHour_Charges;
    private String mToll_Parking;
    private String mSelectedFuleType;
    private String mRs;
    private String mFinalCost_WithTax;
    private String mStringPolyline;
    private Toolbar mToolbar;
    /**
     * The rows the adapter shows; rebuilt from scratch on every response, so it is empty when a
     * response has no usable data.
     */
    private ArrayList<CabPriceListDatum> AllCabTypeData;
    private String mCabs_clicked;
    private String mParking, mPermit;
    private double mTaxable_amt;
    private RelativeLayout rootLayout;
    /**
     * Half the first entry's actual distance, sent back as the distance parameter on later
     * requests; empty until the first response sets it.
     */
    private String oDistace = "";
    private TextView msg;
    private RadioButton mAC_ON, mAC_OFF;
    private String mAC_NONAC;
    private String type_selected, defCoupon = "";
    private RequestQueue mQueue;
    /**
     * The first entry's route polyline, sent back as overview_polyline on later requests; empty
     * until the first response sets it.
     */
    private String polylineString = "";
    /**
     * One-based position of the default row, so row k of the data is stored as k + 1; -1 or 0
     * means no default has been chosen yet.
     */
    private int lastSelectedCab = -1;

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
        setContentView(R.layout.outstation_cab_list);
        rootLayout = findViewById(R.id.Layout);

        // The catch covers both Exception and Error, so a failure here leaves mQueue null and lets
        // onCreate continue.
        try {
            mQueue = Volley.newRequestQueue(this);
        } catch (Exception | Error e) {
        }

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Cab Type");

        // The system-bar setup needs both the root layout and the toolbar, so it is skipped if
        // either is absent from the layout.
        if (rootLayout != null && mToolbar != null)
            setupSystemBars(rootLayout, mToolbar);

        // Without extras every trip field stays null; checkParams later sends those as empty
        // strings, but the latitude and longitude fields become the text "null" through
        // String.valueOf.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCabs_clicked = mBundle.getString("Cabs_clicked");
            mFromLocation = mBundle.getString("from_location");
            mFromLat = mBundle.getString("from_lat");
            Log.d("mFromLat", "mFromLat" + mFromLat);
            mFromLon = mBundle.getString("from_lon");
            mToLocation = mBundle.getString("to_location");
            mToLat = mBundle.getString("to_lat");
            mToLon = mBundle.getString("to_lon");
            mSelected_Package = mBundle.getString("booking_type");
            mStartDate = mBundle.getString("start_date");
            mStartTime = mBundle.getString("start_time");
            mReturnDate = mBundle.getString("return_date");
            mReturnTime = mBundle.getString("return_time");
            mSelectedVehiclesModel = mBundle.getString("vehicle_model");
            mSelectedFuleType = mBundle.getString("vehicle_fuel_type");
            String mVehicles_Last = mBundle.getString("lastSelectedCab");
            mAC_NONAC = mBundle.getString("ac_nonac");
            mPickUpCityId = mBundle.getString("biz_city_id");
            type_selected = mBundle.getString("type_selected");

            // The extra must hold a whole number when present; Integer.parseInt throws on any
            // other text, and this line has no catch around it.
            if (mVehicles_Last != null && !mVehicles_Last.isEmpty()) {
                lastSelectedCab = Integer.parseInt(mVehicles_Last);
            }
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The user and domain ids come from stored preferences rather than the launch extras and
        // are both sent with every price request.
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mDomainId = RAPreferenceManager.getString("8847", getApplicationContext());
        mCabList = findViewById(R.id.cab_list);
        msg = findViewById(android.R.id.empty);

        mAC_ON = findViewById(R.id.ac);
        mAC_OFF = findViewById(R.id.nonac);

        mProgress_Vehicle = findViewById(R.id.mProgress_vehicle);

        mRs = getString(R.string.Rs);

        // Only the exact value "0" preselects non-AC; null or any other value keeps the default
        // "1" and the layout's own radio state.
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

        // pDialog is shown only for the first load and for retries from the alert dialogs; the AC
        // toggles use the inline mProgress_Vehicle bar instead.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading cabs info...");
            pDialog.setCanceledOnTouchOutside(false);
        } catch (Exception ignored) {
        }

        // Without a connection no request is made and the internet dialog offers a retry;
        // otherwise the first price request starts right away.
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            pDialog.show();
            getPriceDetails(UrlCabBookingTypes);
        }


        //AC on
        mAC_ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // call internet connecting status
                cd1 = new ConnectionDetector(OutstationCabList.this);
                // get internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // The click is logged on a new thread so the network call inside setUserClick
                    // does not run on the main thread; any exception there is dropped.
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setUserClick(UrlUserClick, type_selected + getString(R.string.clicked_ac_cabType), mUserId);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    mThread.start();

                    // The selected toggle's text turns white and the other grey, then the list is
                    // reloaded with ac_nonac set to "1".
                    mAC_ON.setTextColor(Color.parseColor("#ffffff"));
                    mAC_OFF.setTextColor(Color.parseColor("#a9a8a9"));
                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    mVehicles_Type = "1";
                    // The default row is picked afresh from the other type's list.
                    lastSelectedCab = -1;

                    getPriceDetails(UrlCabBookingTypes);
                }

            }
        });

        //AC off
        mAC_OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // call internet connecting status
                cd1 = new ConnectionDetector(OutstationCabList.this);
                // get internet status
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // Mirrors the AC handler, but logs the non-AC click and reloads with ac_nonac
                    // set to "0".
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setUserClick(UrlUserClick, type_selected + getString(R.string.clicked_non_ac_cabType), mUserId);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    mThread.start();

                    mAC_OFF.setTextColor(Color.parseColor("#ffffff"));
                    mAC_ON.setTextColor(Color.parseColor("#a9a8a9"));
                    mProgress_Vehicle.setVisibility(View.VISIBLE);
                    mVehicles_Type = "0";
                    // The default row is picked afresh from the other type's list.
                    lastSelectedCab = -1;

                    getPriceDetails(UrlCabBookingTypes);
                }
            }

        });


    }


    /**
     * RedirectionToSummary calls setResult and finish before super.onBackPressed, so the caller
     * receives RESULT_OK with whatever fare fields the last highlighted row left, possibly still
     * empty.
     */
    @Override
    public void onBackPressed() {

        if (mCabs_clicked != null && mCabs_clicked.equalsIgnoreCase("default"))
            RedirectionToSummary();
        super.onBackPressed();
    }

    //Getting cab types details
    public void getPriceDetails(String URL) {
        // Posts the trip as a form to URL and hands the raw reply to getCabPriceDetails, so
        // parsing runs off the main thread; the UI is updated only when that task finishes.
        Log.d("mprice", "getPrices: " + URL);
        final StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("price", "response" + response);

                try {
                    new getCabPriceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    // The alert is chosen by matching the error's toString: an exact match for
                    // timeout and server errors, and a substring match for no-connection errors.
                    // Other errors only hide the progress views.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) || error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertServer();
                    }
                    // Both the blocking dialog and the inline progress bar are hidden here, since
                    // either one may have been shown for this request.
                    if (pDialog != null)
                        pDialog.dismiss();
                    mProgress_Vehicle.setVisibility(View.GONE);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // getParams runs when Volley builds the body, so it reads the current field values
                // then, including an ac_nonac value changed by a toggle.
                Map<String, String> params = new HashMap<>();
                params.put("booking_type", mSelected_Package);
                params.put("ac_nonac", mVehicles_Type);
                params.put("from_location", mFromLocation);
                // String.valueOf turns a null coordinate into the text "null", which checkParams
                // does not replace because it is no longer a null value.
                params.put("from_lat", String.valueOf(mFromLat));
                params.put("from_lon", String.valueOf(mFromLon));
                params.put("to_location", mToLocation);
                params.put("to_lat", String.valueOf(mToLat));
                params.put("to_lon", String.valueOf(mToLon));
                params.put("start_date", mStartDate);
                params.put("start_time", mStartTime);
                params.put("return_date", mReturnDate);
                params.put("return_time", mReturnTime);
                params.put("biz_city_id", mPickUpCityId);
                params.put("user_id", mUserId);
                params.put("domain_id", mDomainId);
                // On the first request both distance and overview_polyline are empty; after a
                // response they carry the values taken from its first entry.
                params.put("distance", oDistace);
                params.put("overview_polyline", polylineString);
                Log.d("getparams", "params1 : " + params);
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY; with a maximum retry count below one,
        // Volley does not retry a failed attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets all of its requests be cancelled together through the
        // queue by that tag.
        request.setTag(this);
        mQueue.add(request);

    }

    /**
     * Replaces each null value with an empty string in place and returns the same map, so every
     * posted field is present. Changing a value for an existing key is not a structural change, so
     * iterating the entry set while calling put does not throw.
     */
    public Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }

        return map;
    }

    // Getting cab type details
    private class getCabPriceDetails extends
            AsyncTask<String, String, String> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * Parses the JSON reply into mCabPriceListBeans on a pool thread and passes the raw string
         * on unchanged; onPostExecute reads the field on the main thread after this returns.
         */
        @Override
        protected String doInBackground(String... params) {
            String response = params[0];
            // Parse JSON
            ObjectMapper mapper = new ObjectMapper(); // can reuse, share
            // globally
            JsonFactory f = new JsonFactory();

            try {

                // Untyped JSON arrays become Java arrays, and fields the bean does not declare are
                // skipped instead of failing the parse.
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                JsonParser jp = f.createJsonParser(response);
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);

                // If parsing throws, mCabPriceListBeans keeps its previous value, which is null
                // before the first successful response, and onPostExecute works from that.
                mCabPriceListBeans = mapper.readValue(jp, CabPriceListBeans.class);


            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }

        /**
         * Hides both progress views first, then builds the list from the parsed reply in two
         * guarded steps, so a failure in the first step still leaves the second step to show
         * either the list or the empty message.
         */
        protected void onPostExecute(String file_url) {
            try {
                if (pDialog != null)
                    pDialog.dismiss();
                mProgress_Vehicle.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

            try {
                // Code "1513" shows the server's message in a dialog but still shows the list. An
                // empty data list skips the whole block and leaves AllCabTypeData empty, so the
                // previous result is not shown again.
                AllCabTypeData = new ArrayList<>();
                if (mCabPriceListBeans.getData().size() != 0) {
                    if (mCabPriceListBeans.getCode().equals("1513")) {
                        showDialogBox(mCabPriceListBeans.getMessage(), 0);
                    }

                    polylineString = mCabPriceListBeans.getData().get(0).getOverview_polyline();

                    // Integer division halves the first entry's actual distance and truncates, so
                    // "240" becomes "120" and "241" also becomes "120". A non-numeric or null
                    // distance throws here, before AllCabTypeData is filled, which skips the
                    // default-cab scan below and shows the empty message.
                    oDistace = String.valueOf(Integer.parseInt(mCabPriceListBeans.getData().get(0).getTxvtActualDistance()) / 2);
                    Log.d("Disoutstation", "distance" + oDistace);
                    AllCabTypeData = new ArrayList<>(mCabPriceListBeans.getData());


                    // Chooses the default row among sedans by fuel. For rentals, the first non-CNG
                    // sedan is taken only while no default exists, and any CNG sedan overwrites
                    // it, so the last CNG sedan wins. Example with no default yet: [Mini petrol,
                    // Sedan diesel, Sedan CNG] gives 2 at k = 1, then 3 at k = 2.
                    for (int k = 0; k < mCabPriceListBeans.getData().size(); k++) {

                        // A null type_selected throws here, which ends the scan, but
                        // AllCabTypeData is already filled, so the list still shows.
                        if (type_selected.equalsIgnoreCase(getString(R.string.rentals))) {
                            if (!mCabPriceListBeans.getData().get(k).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(k).getTxvtModel().toLowerCase().contains("sedan")) {
                                if (lastSelectedCab <= 0) {//Handle if CNG car is not available;
                                    lastSelectedCab = k + 1;
                                }
                            } else if (mCabPriceListBeans.getData().get(k).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(k).getTxvtModel().toLowerCase().contains("sedan")) {
                                lastSelectedCab = k + 1;
                            }
                        } else {
                            // For all other trip types the same rule prefers diesel: the first
                            // non-diesel sedan fills an empty default and every diesel sedan
                            // overwrites it.
                            if (!mCabPriceListBeans.getData().get(k).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(k).getTxvtModel().toLowerCase().contains("sedan")) {
                                if (lastSelectedCab <= 0) {//Handle if Diesel car is not available;
                                    lastSelectedCab = k + 1;
                                }
                            } else if (mCabPriceListBeans.getData().get(k).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(k).getTxvtModel().toLowerCase().contains("sedan")) {
                                lastSelectedCab = k + 1;
                            }
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // An empty AllCabTypeData, from a response without data, shows the empty message.
                if (AllCabTypeData.size() != 0) {

                    msg.setVisibility(View.GONE);
                    CustomAdapter mCustomAdapter;
                    // Only records whether the requested model exists in the new data. The flag is
                    // cleared first, so after an AC toggle it does not stay true from an earlier
                    // response.
                    mSelectedVehiclesModelKey = false;
                    // Model names are compared ignoring case, and the first match ends the loop.
                    for (int k = 0; k < AllCabTypeData.size(); k++) {
                        if (mSelectedVehiclesModel != null && AllCabTypeData.get(k).getTxvtModel() != null) {
                            if (mSelectedVehiclesModel.equalsIgnoreCase(AllCabTypeData.get(k).getTxvtModel())) {
                                mSelectedVehiclesModelKey = true;
                                break;
                            }
                        }
                    }

                    mCabList.setVisibility(View.VISIBLE);
                    // A new adapter is built on every response; it keeps a reference to
                    // AllCabTypeData, which the next response replaces with a new list.
                    mCustomAdapter = new CustomAdapter(OutstationCabList.this, R.layout.outstation_cab_list_item, AllCabTypeData);
                    mCabList.setAdapter(mCustomAdapter);

                } else {
                    mCabList.setVisibility(View.GONE);
                    msg.setVisibility(View.VISIBLE);

                    // The server's message is preferred over the fixed text, so a reply with a
                    // code and message but no rows still explains why the list is empty.
                    if (mCabPriceListBeans != null && mCabPriceListBeans.message != null) {
                        msg.setText(mCabPriceListBeans.message);
                    } else {
                        msg.setText("No vehicle available");
                    }
                }

            } catch (Exception e) {
                // Any failure while binding the list falls back to the same empty state and
                // message as a reply without rows.
                mCabList.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
                if (mCabPriceListBeans != null && mCabPriceListBeans.message != null) {
                    msg.setText(mCabPriceListBeans.message);
                } else {
                    msg.setText("No vehicle available");
                }
                e.printStackTrace();
            }
        }

        // Progress Bar
        @Override
        protected void onProgressUpdate(String... progress) {

            super.onProgressUpdate(progress);

        }
    }

    /**
     * Returns the selected cab's fields to the caller through setResult and then finishes. The
     * intent has no target, so it only matters to an activity that started this one for a result.
     */
    private void RedirectionToSummary() {
        Intent i = new Intent();
        i.putExtra("fixed_price", mFixedPrice);
        i.putExtra("base_price", mBasePrice);
        i.putExtra("minimum_Km", mMinimumKm);
        i.putExtra("actual_distance", mActualDistance);
        i.putExtra("extra_price", mExtraPrice);
        i.putExtra("final_cost_tax", mFinalCost_WithTax);
        i.putExtra("final_cost", mFinalCost);
        i.putExtra("tax", mTax);
        i.putExtra("bata_price", mBataPrice);
        i.putExtra("extra_Km_travel", mExtraKmRun);
        i.putExtra("bata_per_night", mDriverBataPerNight);
        i.putExtra("bata_per_day", mDriverBataPerDay);
        i.putExtra("noof_days", mNoOfDaysTravel);
        i.putExtra("noof_night", mNoOfNightTravel);
        i.putExtra("waiting_charge", mWaitingCharge);
        i.putExtra("txvt_model", mSelectedVehiles);
        i.putExtra("vehicle_model", mVehicleModel);
        i.putExtra("vehicle_fuel_type", mVehicleFuelType);
        i.putExtra("ac_nonac", mVehicles_Type);
        i.putExtra("extra_time", mExtraTime);
        i.putExtra("extra_per_min", mExtraTime_PerMin);
        i.putExtra("extra_hr_waiting", mExtraHour_Waiting);
        i.putExtra("extra_hr_charges", mExtraHour_Charges);
        i.putExtra("toll_charge", mToll_Parking);
        i.putExtra("overview_polyline", mStringPolyline);
        i.putExtra("mParking", mParking);
        i.putExtra("mPermit", mPermit);
        // mTaxable_amt is a double, so this extra is read back as a double, not a string like most
        // others here.
        i.putExtra("mTaxable_amt", mTaxable_amt);
        i.putExtra("oDistace", oDistace);
        i.putExtra("def_coupon", defCoupon);
        // finish runs right after setResult, so any code after a call to this method runs while
        // the activity is finishing.
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    //Custom Adapter for ListView
    public class CustomAdapter extends BaseAdapter {

        /**
         * Binds one row per CabPriceListDatum from the list passed in; as a side effect, binding
         * and tapping copy a row's fare fields into the activity's fields.
         */
        Activity activity;
        int resId;
        ArrayList<CabPriceListDatum> data;
        public CabPriceListDatum mCustomData;

        CustomAdapter(Activity activity, int resId, ArrayList<CabPriceListDatum> data) {

            super();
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
            // The row position doubles as its id, so ids change whenever the list is rebuilt.
            return position;
        }

        /**
         * Builds or reuses a row, fills text, price, highlight and image, and attaches a tap
         * handler for that row's position. Each section has its own try block, so a failure in one
         * section does not stop the others.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A new row is inflated only when there is no view to reuse; its child views are
            // looked up once and cached in a ViewHolder on the row's tag.
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resId, null);

                holder = new ViewHolder();

                holder.mLayout = convertView.findViewById(R.id.mLayout);
                holder.mCabPicType = convertView.findViewById(R.id.veh_pic_type);
                holder.mCabModel = convertView.findViewById(R.id.veh_model);
                holder.mFuelTxt = convertView.findViewById(R.id.fuel_txt);
                holder.mCabFare = convertView.findViewById(R.id.fare_cab);
                holder.view = convertView.findViewById(R.id.view);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // mCustomData is one field shared by all rows and overwritten on every bind, so it
            // holds the row bound most recently, not necessarily the one on screen.
            mCustomData = data.get(position);


            try {
                // Model and fuel text are set only when the model is present and not the text
                // "null"; otherwise a reused row keeps the text it held before.
                if (mCustomData.getTxvtModel() != null && !mCustomData.getTxvtModel().equals("null")) {

                    holder.mCabModel.setText(mCustomData.getTxvtModel());

                    holder.mFuelTxt.setText(mCustomData.getTxvtFuelType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //To show the price rounding off
            try {
                // The price string is parsed as a double and rounded with RoundOf to zero decimals
                // before being shown after mRs; a non-numeric price throws and leaves the fare
                // text as it was.
                if (mCustomData.getEstimated_price() != null && !mCustomData.getEstimated_price().equals("null")) {
                    Double mDoublePrice = Double.parseDouble(mCustomData.getEstimated_price());
                    int mFare = MethodUtility.RoundOf(mDoublePrice, 0);

                    holder.mCabFare.setText(mRs + mFare);

                    // Each bound row with a price overwrites defCoupon, so it holds the coupon of
                    // the most recently bound such row.
                    defCoupon = mCustomData.getDefCoupon();


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                if (mCustomData.getTxvtModel() != null) {
                    // When the requested model exists in this response, the highlight follows it;
                    // otherwise the default sedan chosen in onPostExecute is highlighted.
                    if (mSelectedVehiclesModel != null && mSelectedVehiclesModelKey) {
                        // Both model and fuel type must match, ignoring case; a matching row turns
                        // green and its fare fields become the activity's current selection.
                        if (mSelectedVehiclesModel.equalsIgnoreCase(mCustomData.getTxvtModel()) && mSelectedFuleType.equalsIgnoreCase(mCustomData.getTxvtFuelType())) {
                            holder.mLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                            mNoOfDaysTravel = mCustomData.getNo_of_bata_day();
                            mNoOfNightTravel = mCustomData.getNo_of_bata_night();
                            mDriverBataPerDay = mCustomData.getBata_per_day();
                            mDriverBataPerNight = mCustomData.getBata_per_night();
                            mExtraKmRun = mCustomData.getTxvtExtraKm();
                            mSelectedVehiles = mCustomData.getTxvtId();
                            mFixedPrice = mCustomData.getTxvtFixedPrice();
                            mBataPrice = mCustomData.getTxvtBataPrice();
                            mWaitingCharge = mCustomData.getTxvtWaitingPrice();
                            mTax = mCustomData.getTax();
                            mFinalCost = mCustomData.getEstimated_price();
                            mFinalCost_WithTax = mCustomData.getEstimated_price_with_tax();
                            mExtraPrice = mCustomData.getTxvtExtraPrice();
                            mActualDistance = mCustomData.getTxvtActualDistance();
                            Log.d("newdistace", "newdistace" + mActualDistance);
                            mMinimumKm = mCustomData.getTofferRideMinimumKm();
                            mBasePrice = mCustomData.getTxvtBasePrice();
                            mVehicleModel = mCustomData.getTxvtModel();
                            mVehicleFuelType = mCustomData.getTxvtFuelType();
                            mExtraTime = mCustomData.getExtra_Time();
                            mExtraTime_PerMin = mCustomData.getExtra_per_min();
                            mExtraHour_Waiting = mCustomData.getExtra_hr_waiting();
                            mExtraHour_Charges = mCustomData.getRide_minimum_hr();
                            mToll_Parking = mCustomData.getTxvtTollPrice();
                            mStringPolyline = mCustomData.getOverview_polyline();
                            mTaxable_amt = mCustomData.getTaxable_amount();
                            mParking = mCustomData.getTxvt_parking_fee();
                            mPermit = mCustomData.getPermit();
                        } else {
                            holder.mLayout.setBackgroundColor(Color.WHITE);
                        }
                    } else if (mCustomData.getTxvtModel().toLowerCase().contains("sedan") && lastSelectedCab - 1 == position) {
                        holder.mLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        mNoOfDaysTravel = mCustomData.getNo_of_bata_day();
                        mNoOfNightTravel = mCustomData.getNo_of_bata_night();
                        mDriverBataPerDay = mCustomData.getBata_per_day();
                        mDriverBataPerNight = mCustomData.getBata_per_night();
                        mExtraKmRun = mCustomData.getTxvtExtraKm();
                        mSelectedVehiles = mCustomData.getTxvtId();
                        mFixedPrice = mCustomData.getTxvtFixedPrice();
                        mBataPrice = mCustomData.getTxvtBataPrice();
                        mWaitingCharge = mCustomData.getTxvtWaitingPrice();
                        mTax = mCustomData.getTax();
                        mFinalCost = mCustomData.getEstimated_price();
                        mFinalCost_WithTax = mCustomData.getEstimated_price_with_tax();
                        mExtraPrice = mCustomData.getTxvtExtraPrice();
                        mActualDistance = mCustomData.getTxvtActualDistance();
                        mMinimumKm = mCustomData.getTofferRideMinimumKm();
                        mBasePrice = mCustomData.getTxvtBasePrice();
                        mVehicleModel = mCustomData.getTxvtModel();
                        mVehicleFuelType = mCustomData.getTxvtFuelType();
                        mExtraTime = mCustomData.getExtra_Time();
                        mExtraTime_PerMin = mCustomData.getExtra_per_min();
                        mExtraHour_Waiting = mCustomData.getExtra_hr_waiting();
                        mExtraHour_Charges = mCustomData.getRide_minimum_hr();
                        mToll_Parking = mCustomData.getTxvtTollPrice();
                        mStringPolyline = mCustomData.getOverview_polyline();
                        mTaxable_amt = mCustomData.getTaxable_amount();
                        mParking = mCustomData.getTxvt_parking_fee();
                        mPermit = mCustomData.getPermit();
                    } else {
                        holder.mLayout.setBackgroundColor(Color.WHITE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set the image for the cab type
            try {
                String mType;
                // A row without a model keeps whatever image its reused view already had.
                if (mCustomData.getTxvtModel() != null) {
                    mType = mCustomData.getTxvtModel();

                    // The image is chosen from the model name, ignoring case except for "TT",
                    // with the first match winning. A name matching none of them shows no image.
                    if (mType.toLowerCase().contains("bus")) {
                        holder.mCabPicType.setImageResource(R.drawable.book_bus);
                    } else if (mType.toLowerCase().contains("sedan")) {
                        holder.mCabPicType.setImageResource(R.drawable.book_sedan);
                    } else if (mType.toLowerCase().contains("suv")) {
                        holder.mCabPicType.setImageResource(R.drawable.suv_outstn);
                    } else if (mType.toLowerCase().contains("innova")) {
                        holder.mCabPicType.setImageResource(R.drawable.suv_outstn);
                    } else if (mType.contains("TT")) {
                        holder.mCabPicType.setImageResource(R.drawable.book_tempo);
                    } else if (mType.toLowerCase().contains("mini")) {
                        holder.mCabPicType.setImageResource(R.drawable.book_mini);
                    } else {
                        holder.mCabPicType.setImageDrawable(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The list tag ends up holding the position bound most recently, and the item
                // listener is replaced on every bind.
                mCabList.setTag(position);
                mCabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // All visible rows are cleared to transparent before the tapped row is
                        // tinted, so only one row shows the tint.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            parent.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                        view.setBackgroundColor(Color.parseColor("#1a03c9a9"));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tapping a row needs a connection; without one, the internet dialog opens and nothing
            // is selected.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //To check internet connection
                    cd1 = new ConnectionDetector(OutstationCabList.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        try {

                            // The row is read again from data by its position, because binding
                            // other rows has overwritten mCustomData since this listener was
                            // created.
                            mCustomData = data.get(position);

                            mNoOfDaysTravel = mCustomData.getNo_of_bata_day();
                            mNoOfNightTravel = mCustomData.getNo_of_bata_night();
                            mDriverBataPerDay = mCustomData.getBata_per_day();
                            mDriverBataPerNight = mCustomData.getBata_per_night();
                            mExtraKmRun = mCustomData.getTxvtExtraKm();
                            mSelectedVehiles = mCustomData.getTxvtId();
                            mFixedPrice = mCustomData.getTxvtFixedPrice();
                            mBataPrice = mCustomData.getTxvtBataPrice();
                            mWaitingCharge = mCustomData.getTxvtWaitingPrice();
                            mTax = mCustomData.getTax();
                            mFinalCost = mCustomData.getEstimated_price();
                            mFinalCost_WithTax = mCustomData.getEstimated_price_with_tax();
                            mExtraPrice = mCustomData.getTxvtExtraPrice();
                            mActualDistance = mCustomData.getTxvtActualDistance();
                            mMinimumKm = mCustomData.getTofferRideMinimumKm();
                            mBasePrice = mCustomData.getTxvtBasePrice();
                            mVehicleModel = mCustomData.getTxvtModel();
                            mVehicleFuelType = mCustomData.getTxvtFuelType();
                            mExtraTime = mCustomData.getExtra_Time();
                            mExtraTime_PerMin = mCustomData.getExtra_per_min();
                            mExtraHour_Waiting = mCustomData.getExtra_hr_waiting();
                            mExtraHour_Charges = mCustomData.getRide_minimum_hr();
                            mToll_Parking = mCustomData.getTxvtTollPrice();
                            mStringPolyline = mCustomData.getOverview_polyline();
                            // These three fields are also copied when a row is highlighted
                            // during binding, so a back-press without a tap sends the highlighted
                            // row's values.
                            mTaxable_amt = mCustomData.getTaxable_amount();
                            mParking = mCustomData.getTxvt_parking_fee();
                            mPermit = mCustomData.getPermit();


                            // The result is set and the activity finishes before the click is
                            // logged; the logging thread still starts and reports the model just
                            // copied into mVehicleModel.
                            RedirectionToSummary();
                            Thread mThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, type_selected + getString(R.string.selected_cab_cabType) + mVehicleModel, mUserId);
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                            mThread.start();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so a reused row does not look them up again.
         */
        public class ViewHolder {
            public RelativeLayout mLayout;
            ImageView mCabPicType;
            TextView mCabModel;
            TextView mFuelTxt;
            TextView mCabFare;
            public View view;
        }
    }

    /**
     * Alert dialog to alert server error
     */
    @Override
    public void alertServer() {
        // custom dialog
        try {
            // Shows a dialog that cannot be dismissed by an outside touch; its button animates the
            // message away and retries the price request. The local msg shadows the field of the
            // same name.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_server);
            dialog.setCanceledOnTouchOutside(false);
            ImageView icon = dialog.findViewById(R.id.retry_server);
            TextView msg = dialog.findViewById(R.id.noservermsg);
            TextView msg2 = dialog.findViewById(R.id.noservermsg2);
            TextView okButton = dialog.findViewById(R.id.ok);
            final RelativeLayout mServerIssue = dialog.findViewById(R.id.serverissue);
            // if button is clicked, retry and close the custom dialog
            okButton.setOnClickListener(new View.OnClickListener() {
                // Checks the connection again, then either shows the internet dialog or shows
                // pDialog and repeats the request; the server dialog is dismissed in both cases.
                @Override
                public void onClick(View v) {

                    try {
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_right_out);
                        mServerIssue.startAnimation(animation);
                        mServerIssue.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // call internet connecting status
                        cd1 = new ConnectionDetector(OutstationCabList.this);
                        // get internet status
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            pDialog.show();
                            getPriceDetails(UrlCabBookingTypes);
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

    /**
     * Alert dialog to alert no internet
     */
    @Override
    public void alertInternet() {
        // custom dialog
        try {
            // Shows the no-internet dialog; its button retries the price request only once a
            // connection is present.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            ImageView icon = dialog.findViewById(R.id.retry_internet);
            TextView msg = dialog.findViewById(R.id.nointernetmsg);
            TextView msg2 = dialog.findViewById(R.id.nointernetmsg2);
            TextView okButton = dialog.findViewById(R.id.try_again);
            final RelativeLayout mInternetIssues = dialog.findViewById(R.id.internetissue);
            // if button is clicked, retry and close the custom dialog
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection, a fresh internet dialog is opened before the current
                    // one is dismissed below, so one dialog stays open until a retry can go ahead.
                    try {
                        // call internet connecting status
                        cd1 = new ConnectionDetector(OutstationCabList.this);
                        // get internet status
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            pDialog.show();
                            getPriceDetails(UrlCabBookingTypes);
                            dialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs in both branches, so the current dialog always closes after a tap; the
                    // dismiss call inside the connected branch makes this a second dismiss in that
                    // case.
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
