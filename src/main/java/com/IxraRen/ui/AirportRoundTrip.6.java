package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AirportRoundTrip extends MethodUtility {

    /**
     * These are static, so the toll choices are shared by all instances and survive the activity
     * being recreated in the same process.
     */
    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";
    private String AndroidUniqueId;
    private EditText mcoupon_feed;
    private TextView mcoupon;
    private RelativeLayout mcouponcode_lyt, mCodeSuccessfulLyt, mCodeFailLyt,mDiscount_Lyt;
    private RequestQueue mQueue;
    private RecyclerView mCarList;
    private String mReturnDate, mReturnTime,
            mFromLat, mFromLon, mToLat, mToLon,
    PriceAfterCoupon, mApplyCouponCode;
    private String mCouponCode, mCoupon_Discount, mCouponValueType, mCouponMaxValue;
    private boolean isToLocAirport, isFromLocAirport;
    public CabPriceListBeans mCabPriceListBeans;
    private TextView mEmptyView;
    private ProgressBar mProgress_Vehicle;
    private String nDistance = "", aDistance = "", pDistance = "";
    private String nDistanceRound = "", aDistanceRound = "", pDistanceRound = "";
    private String nPolyline = "", aPolyline = "", pPolyline = "";
    private String nPolylineRound = "", aPolylineRound = "", pPolylineRound = "";

    private String mPickUpCityId = "";
    private ImageView mSuccessCodeRetryImg;
    private int mVehiclesPosition = 0;
    private String mVehicles_Type = "1";
    private String mBookingType = "";

    public void CheckCoupon(String url, final boolean isDefault) {

        StringRequest req = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("isToLocAirport", "CheckCoupon" + isToLocAirport);
                        try
                        {
                            JSONObject jsonobj = new JSONObject(String.valueOf(response));
                            mApplyCouponCode = jsonobj.getString("code");
                            String Coupon_Message = jsonobj.getString("message");
                            Log.d("coupan", "applied" + jsonobj);

                            // The server signals a valid coupon only with code "16181". Any other
                            // code, or a missing "code" key that throws, leaves the discount
                            // fields unchanged.
                            if (mApplyCouponCode != null && mApplyCouponCode.equals("16181")) {
                                JSONArray jarray = jsonobj.getJSONArray("data");

                                // Each element of "data" overwrites the four coupon fields, so
                                // after the loop they hold the last element's values. An empty
                                // array changes neither the fields nor the layouts.
                                for (int i = 0; i < jarray.length(); i++) {

                                    JSONObject jobj = jarray.getJSONObject(i);
                                    mCouponCode = jobj.getString("coupon_code");
                                    mCoupon_Discount = jobj.getString("coupon_value");
                                    mCouponValueType = jobj.getString("coupon_value_type");
                                    mCouponMaxValue = jobj.getString("coupon_max_value");
                                    // An empty or null coupon_value hides the discount row but
                                    // still marks the code as applied in the views below.
                                    if (mCoupon_Discount!= null && !mCoupon_Discount.equals("") ) {

                                        try {

                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            mCarList.setHasFixedSize(true);
                                            mCarList.setLayoutManager(linearLayoutManager);
                                            // The list only scrolls when the saved selection is
                                            // past the fourth row. Rows 0 to 3 are assumed to be
                                            // visible without scrolling.
                                            if (mVehiclesPosition > 3) {
                                                mCarList.scrollToPosition(mVehiclesPosition);
                                            }
                                            // This flag is set before the adapter is created and
                                            // attached, so it is already set when the adapter's
                                            // rows are built.
                                            PriceAfterCoupon = "couponapplied";
                                            // With no price rows, the old adapter and the empty
                                            // view are left as they are.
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


                                    mcouponcode_lyt.setVisibility(View.GONE);
                                    mCodeSuccessfulLyt.setVisibility(View.GONE);
                                    mCodeFailLyt.setVisibility(View.GONE);
                                    mcoupon.setText(mcoupon_feed.getText().toString() + " Applied");
                                    mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                                    mSuccessCodeRetryImg.setVisibility(View.VISIBLE);

                                }
                            } else {
                                // A default coupon applied through setDefaultCoupon fails
                                // silently. Only a coupon the user typed gets the "codefail" state
                                // and an error toast.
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
                        // The dialog is dismissed in its own try block so it still closes when
                        // parsing the response throws.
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
                    // The device id is read each time the body is built. If the read fails, the
                    // null value is turned into "" by checkParams.
                    AndroidUniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("request_from", "1");
                // If no booking type has been set, the coupon is checked against the airport
                // round-trip type.
                if(mBookingType!=null && !mBookingType.isEmpty()){
                    params.put("booking_type", mBookingType);
                }else {
                    params.put("booking_type", "cab_airport_roundtrip");
                }
                params.put("coupon_biz_city_ids", mPickUpCityId);
                params.put("coupon_code", mcoupon_feed.getText().toString());
                params.put("user_id", mUserId);
                params.put("device_id", AndroidUniqueId);

                // to_airport is the inverse of isFromLocAirport: a trip starting at the airport
                // sends "0", and any other trip sends "1".
                if (isFromLocAirport) {
                    params.put("to_airport", "0");
                } else {
                    params.put("to_airport", "1");

                }


                Log.d("checkparams", "working" + params);

                // Volley cannot encode null values, so every null value is sent as an empty
                // string.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. With a maximum retry count of -1,
        // Volley's retry check (attempts <= max) fails at once, so the request is sent exactly
        // once.
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets all its pending requests be cancelled together through
        // the queue's cancelAll(this).
        req.setTag(this);

       mQueue.add(req);

    }



    public void getPriceDetails(String url, final boolean mcheckObject) {

        Log.d("mprice", "getPrices: " + url);

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("mprice", "response: " + response);
                try {
                    // The price response is parsed on the shared thread pool instead of the serial
                    // executor, so it does not wait behind other AsyncTasks and stays off the main
                    // thread.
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
                    // Only timeouts, server errors and missing connections show the retry dialog.
                    // They are matched by the error's toString text. All other errors just stop
                    // the progress indicators.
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
                // If the outbound leg avoids tolls and the return leg does not, both legs are sent
                // as avoiding tolls. Every other combination is sent as it is.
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

                // Route data is picked from the raw toll flags, not from the values sent above.
                // 0/0 uses the n* routes and 1/1 uses the a* routes. Mixed flags use the p* routes
                // only for "cab_p2p_roundtrip"; otherwise no distance or polyline keys are sent.
                // This also compares the mixed 1/0 case, even though it was sent as 1/1.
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
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry<String, String> pair = (Map.Entry<String, String>) pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void alertServer() {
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

                    try {
                        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.trans_right_out);
                        mServerIssue.startAnimation(startAnimation);
                        // The panel is hidden right after its exit animation starts, so the
                        // animation runs on a view already marked GONE.
                        mServerIssue.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        cd1 = new ConnectionDetector(AirportRoundTrip.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        // Retrying without a connection opens the no-internet dialog instead of
                        // repeating the request.
                        if (!isInternetPresent1) {
                            alertInternet();

                        } else {
                            // pDialog must already exist here. It is the progress dialog created
                            // elsewhere or in setDefaultCoupon.
                            pDialog.show();
                            getPriceDetails(UrlCabBookingTypes, false);
                        }

                        // This dialog is dismissed in both branches, after any replacement dialog
                        // has been shown.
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

            // Try again checks the connection again. If it is still down, a fresh no-internet
            // dialog opens before this one closes.
            mTryAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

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
                    // This runs whatever the outcome, so the current dialog always closes after a
                    // tap, even when the request or the dialog call above threw.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the coupon field and checks it as a default coupon, so an invalid code shows no
     * message. The progress dialog is dismissed in either response listener.
     */
    public void setDefaultCoupon(String coupanCode){
        Log.d("setDefaultCoupon","Coupon: "+coupanCode);
        mcoupon_feed.setText(coupanCode);
        try {
            // A new ProgressDialog replaces the one held in pDialog. The earlier instance is no
            // longer referenced here.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Applying coupon...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The request reads the coupon code from mcoupon_feed when its body is built. That is why
        // the text is set before this call.
        CheckCoupon(UrlCheckCoupon,true);
    }

    /**
     * Builds one round-trip price row for each CabPriceListDatum. The adapter keeps the list it is
     * given rather than a copy.
     */
    private class CabRoundPriceList_ViewAdapter extends RecyclerView.Adapter<cab_round_viewHolder> {
        private ArrayList<CabPriceListDatum> mData;
        private Context context;
        /**
         * -1 means no row has been animated or selected yet. Valid positions start at 0.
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
            // The row is inflated with the parent for its layout params but not attached, because
            // RecyclerView attaches rows itself.
            myView = LayoutInflater.from(context).inflate(R.layout.roundtrip_bookcab_vehicle_list_item, parent, false);
            viewHolder = new cab_round_viewHolder(myView);

            return viewHolder;

        }



    }

}
