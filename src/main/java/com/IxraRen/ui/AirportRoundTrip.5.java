package com.IxraRen.ui;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Booking screen for an airport round trip. Loads the views, decides between the RideCoins row and
 * the referral/default-coupon row, and applies coupons chosen on another screen.
 */
public class AirportRoundTrip extends MethodUtility {
    private Toolbar mtoolbar_actionbar;
    private RelativeLayout mLayout, ac_nonac, selectPayment, Refer_now_lyt, mImp_info_lyt, rootLayout,
            mPriceInfo13, mPriceInfo14, mPriceInfo15, mLayout_nightcharges, layout_parkingcharges, layout_permitcharges, misc_stuff,
            mcouponcode_lyt, mOther_toll_lyt, mRewards_Point_lyt, all_refer_lyt, mBtmComfirmbookings, use_rewards_coins,
            mCodeSuccessfulLyt, mCodeFailLyt, mDiscount_Lyt;
    private TextView mcoupon, mapply_code, mEmptyView, mImp_info_txt, mRewards_Txt, mRewards_Txt2, mRewards_Usable, mDistasper_number, mparking_cost, mpermit_cost, mPriceupto, mPriceupto_cost,
            mPriceafter, mPriceafter_number, mDiscountoff_cost, mEstiprice_cost, mCabSelected, mPaymentSelected, mEstiprice_price, mEstiprice_tax, mDiscount_txt, mDiscount_Value,
            mAirportToll_charges_txt, mExtra_km, mExtra_km_cost, mOtherTollCost, mCodeSuccessfulTxt;
    private EditText mcoupon_feed;
    private RecyclerView mCarList;
    private CheckBox mbutton_airport_toll, mRewards_Check;
    private LinearLayout mcoupon_lyt, onGoing_lyt, onReturn_lyt, Oneway_twoway, mAirportLyt, mRewards_Check_lyt;
    private FrameLayout mprice_estimation_new_lyt, mContainer;
    private View payview0, payview1, mView, leave_on_view, return_on_view;
    private ImageView mCodeRetryImg, mSuccessCodeRetryImg;
    private Button mBtmConfirmbooking;

    public CabPriceListBeans mCabPriceListBeans;
    private String mCouponCode, mCouponValueType, mCoupon_Discount, mCouponMaxValue, mApplyCouponCode, mReward_Percent, mTotal_Rewards;
    private String mNoSource, mNoDest, mSameCity;
    private String PriceAfterCoupon, defCoupon;
    private String mBookingType = "";
    private RequestQueue mQueue;
    private String mRewards_Code;

    /**
     * Binds every view and reads the cached user fields from preferences. This must run before any
     * request or callback here, because those read these fields without null checks.
     */
    private void GetWidgetFindviewById() {

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        mNoSource = getString(R.string.noSource);
        mNoDest = getString(R.string.noDest);
        mSameCity = getString(R.string.samecity);
        // shared preferences
        mClickedCross = RAPreferenceManager.getString(Config.KEY_CLICKED_CROSS, getApplicationContext());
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
        // Row 14 always starts hidden and row 15 always starts shown, whatever the layout file
        // declares.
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
        // mImp_info_txt is looked up a second time here. Both lookups give the same view.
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

    /**
     * Back first closes the price-estimation overlay if it is showing, and brings back the bottom
     * confirm bar and the title. Only when the overlay is hidden does back leave the activity. Any
     * exception is swallowed, so a back press never crashes the screen.
     */
    @Override
    public void onBackPressed() {
        Log.d("getback", "workingbackpress");
        try {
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
     * Posts the user id and booking type to URL. It shows the RideCoins option only when the reply
     * code is "251" and both available_points and reward_percent are non-empty and not "0". In
     * every other case the referral layout is shown, and defCoupon is applied if it is set.
     */
    public void CheckRewardsUses(final String URL) {
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("mRedirectionType", "mReward_Percent" + response);
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    mRewards_Code = jsonObject.getString("code");
                    // "251" is the only code treated as rewards being usable. Any other code, or a
                    // missing key, falls through to the referral branch or to the catch.
                    if (mRewards_Code != null && mRewards_Code.equals("251")) {
                        final JSONArray data = jsonObject.getJSONArray("data");
                        // Each array entry overwrites the percent and the balance, so only the
                        // last entry decides what is shown and applied.
                        for (int i1 = 0; i1 < data.length(); i1++) {
                            final JSONObject dataValue = data.getJSONObject(i1);
                            mReward_Percent = dataValue.getString("reward_percent");
                            mTotal_Rewards = dataValue.getString("available_points");
                            Log.d("mRedirectionType", "mTotal_Rewards" + mTotal_Rewards);
                            Log.d("mRedirectionType", "mReward_Percent" + mReward_Percent);
                            if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0")) {
                                if (mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {
                                    // Example: available_points "150" gives "Use my RideCoins
                                    // (₹150)". reward_percent "10" gives "You can use only 10% of
                                    // booking amount".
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
                                        // FirstTimeChecked ensures the coins are applied as a
                                        // coupon only once, even if this request runs again while
                                        // the box stays ticked.
                                        if (!FirstTimeChecked) {
                                            if (mRewards_Check.isChecked()) {
                                                FirstTimeChecked = true;
                                                // RideCoins reuse the coupon fields. The value type
                                                // is "2", the discount is the reward percent and the
                                                // cap is the point balance. The price list reads
                                                // these fields when it is rebuilt below.
                                                mApplyCouponCode = mRewards_Code;
                                                PriceAfterCoupon = "couponapplied";
                                                mCouponCode = "Ride Coins";
                                                mCouponValueType = "2";
                                                mCoupon_Discount = mReward_Percent;
                                                mCouponMaxValue = mTotal_Rewards;
                                                mRewards_Usable.setVisibility(View.VISIBLE);
                                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                // The adapter is recreated so each row's price
                                                // reflects the coins discount that was just applied.
                                                mCarList.setHasFixedSize(true);
                                                mCarList.setLayoutManager(mLayoutManager);
                                                // The size check comes before the null check, so a
                                                // null mCarList would throw here. The outer catch
                                                // only logs that.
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
                                    // With no usable percent, the default coupon, if one exists,
                                    // is applied in place of coins.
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
                        // A non-"251" code is handled the same way as having no usable rewards.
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
                    // A message is logged if present. Otherwise a toast shows the message, which
                    // in that case is null.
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
                Map<String, String> map = new HashMap<String, String>();
                // request_from "1" is sent on every call. The map goes through checkParams before
                // it is sent.
                map.put("request_from", "1");
                map.put("user_id", mUserId);
                map.put("booking_type", mBookingType);
                return checkParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The body is form-encoded, so the params above travel as key=value pairs.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. Max retries is -1, which keeps Volley
        // from retrying after the first attempt, and the backoff multiplier is 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // The tag is the activity, so its pending requests can be cancelled as a group through the
        // queue.
        jsonObjectRequest.setTag(this);
        mQueue.add(jsonObjectRequest);
    }

    /**
     * RESULT_OK from any request code is taken as a coupon pick. Its code is put into the coupon
     * field and checked against the server behind a modal progress dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (resultCode == Activity.RESULT_OK) {
                // getExtras() is not null-checked. A result without extras throws and is swallowed
                // by the outer catch.
                String coupncode = intent.getExtras().getString("coupon_code");
                mcoupon_feed.setText(coupncode);
                try {
                    // The dialog cannot be cancelled. CheckCoupon's callbacks are expected to
                    // dismiss it.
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

                // A non-OK result from request 1000 asks for fine location again, but only when
                // both fine and coarse location are denied. The reply arrives with request code 4.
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

}
