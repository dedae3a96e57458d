package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportRoundTrip extends MethodUtility{
    private String mFromLat;
    private String mFromLon;
    private String mToLat;
    private String mToLon;
    private String mApplyCouponCode;
    private String mCouponCode;
    private String mCouponValue;
    private String mCoupon_Discount;
    private String mCouponMaxValue;
    private String mCouponReturnValue;
    private String mCouponValueType;
    private String mLeaveOnRewardsValue;
    private String mRoundTripBookingID;
    private String mOneWayBookingID;
    private String mBizCommPer,mBizPartnerId;
    private String mBizUnqeName;
    private String mReturnTollPrice;
    private String mDateTime;
    private String mExtra_KM_Distance;
    private RequestQueue mQueue;
    private ProgressDialog pDialog1;
    private String amountOneWay, amounts, wallet_amount_available, AndroidUniqueId;
    private String return_datetime,cc_number,driver_info_time;
    private String offeredMinKm,returnOfferedMinKm,returnPeakhrCharges;
    private String mpool_id, mreturn_pool_id;
    private static String mPoolId,mReturnPoolId,mBookingRequestId,mReturnBookingReqId;
    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";
    public CabPriceListBeans mCabPriceListBeans;
    static final Handler timeForNotifyCityCC = new Handler();
    private Button mAddAmount;
    static Runnable cityRunnable;
    private int mToll_charges;
    private int mReturnToll_charges;
    private String mPickUpCityId = "";
    private int mVehiclesPosition = 0;
    private String mBookingType = "";
    private String mToll_Parking = "";
    private String mReturn_toll_parking = "";
    private String mBata = "";
    private String mExtra_KM = "";
    private String mPermit = "";
    private String mReturnPermit = "";
    private String mDiscount = "";
    private String mOthers = "";
    private String mSelectedVehiles = "";
    private String mWaitingCharge = "";
    private String mBasePrice = "";
    private int mOtherToll;
    private int mReturnOtherToll;

    public void BookingCabs(String url) {
        Log.d("response123", "url" + url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,  new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                Log.d("response123", "responseworking" + response);
                pDialog.dismiss();
                pDialog1.dismiss();
                try {

                    JSONObject jObj = new JSONObject(String.valueOf(response));

                    String code = jObj.getString("code");
                    String message = jObj.getString("message");

                    if (code != null && code.equals("171"))
                    {
                        timeForNotifyCityCC.removeCallbacks(cityRunnable);

                        JSONArray dataArray = jObj.getJSONArray("data");
                        cc_number="";
                        driver_info_time="";
                        final ArrayList<String> cities_available_SMS_CC = new ArrayList<String>();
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
                params.put("distance",mCabPriceListBeans.getData().get(0).getTxvtActualDistance());
                params.put("overview_polyline",mCabPriceListBeans.getData().get(0).overview_polyline);
                params.put("return_distance",mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance());
                params.put("return_overview_polyline",mCabPriceListBeans.getData().get(0).getReturn_overview_polyline());
                params.put("parking",mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());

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
                                Integer.parseInt(mCabPriceListBeans.getData().get(0).getPermit()));
                        int couponDiscount = Integer.parseInt(mCoupon_Discount);
                        int couponMinimumValue = Integer.parseInt(mCouponMaxValue);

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
                        mPriceResponce = String.valueOf(Integer.parseInt(mPriceResponce) - Integer.parseInt(mCouponValue));
                        float tax = (float) ((Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - Integer.parseInt(mCouponValue) - txvtParkingFee) * mServices_Tax_);
                        int reducedPriceAfterTax = Math.round(Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price()) - Integer.parseInt(mCouponValue) + tax);

                        params.put("final_cost", mPriceResponce);
                        params.put("tax", String.format("%.02f", tax));
                        params.put("final_cost_withtax", String.valueOf(reducedPriceAfterTax));
                    }
                    catch (Exception exp){
                        params.put("final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price());
                        params.put("tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getTax());
                        params.put("final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax());
                        exp.printStackTrace();
                    }

                    if (mApplyCouponCode.equals("251")) {
                        params.put("reward_points", mCouponValue);
                    } else {
                        params.put("coupon_code", mCouponCode);
                        params.put("coupon_discount", mCouponValue);
                    }
                    params.put("device_id", AndroidUniqueId);
                } else {
                    params.put("final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price());
                    params.put("tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getTax());
                    params.put("final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getEstimated_price_with_tax());
                }

                if(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTollParking() != null)
                {
                    params.put("return_toll_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturnTollParking());
                }

                if(mCabPriceListBeans.getData().get(mVehiclesPosition).getOther_toll() != null)
                {
                    params.put("toll_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getOther_toll());
                }

                params.put("return_datetime", return_datetime);
                params.put("return_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_fixed_price());
                params.put("return_extra_km_dist", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_km());
                params.put("return_extra_km", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_extra_price());
                params.put("return_price_per_km",mBasePrice);
                params.put("return_is_avoid_toll",mAirportTollRound);
                params.put("return_parking", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                params.put("return_airport_toll", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_toll_price());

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
                        int couponMinimumValue = Integer.parseInt(mCouponMaxValue) - Integer.parseInt(mLeaveOnRewardsValue);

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
                        mReturnPriceResponce = String.valueOf(Integer.parseInt(mReturnPriceResponce) - Integer.parseInt(mCouponReturnValue));
                        float returnTax = (float) ((Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) - Integer.parseInt(mCouponReturnValue) - returnTxvtParkingFee) * mServices_ReturnTax_);
                        int reducedReturnPriceAfterTax = Math.round(Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price()) - Integer.parseInt(mCouponReturnValue) + returnTax);
                        params.put("return_final_cost", mReturnPriceResponce);
                        params.put("return_tax", String.format("%.02f", returnTax));
                        params.put("return_final_cost_withtax", String.valueOf(reducedReturnPriceAfterTax));
                    }
                    catch (Exception exp){
                        params.put("return_final_cost", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price());
                        params.put("return_tax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_tax());
                        params.put("return_final_cost_withtax", mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_estimated_price_with_tax());
                        exp.printStackTrace();
                    }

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

                params.put("tx_bk_request_id", mOneWayBookingID);
                params.put("return_tx_bk_request_id", mRoundTripBookingID);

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

        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy policy =
                new DefaultRetryPolicy(socketTimeout, -1, 1.0F);
        jsonObjReq.setRetryPolicy(policy);

        jsonObjReq.setTag(this);
        // Adding request to request mQueue
        mQueue.add(jsonObjReq);
    }




}
