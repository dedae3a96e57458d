package com.IxraRen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.AllAirportBean;
import com.IxraRen.Model.AllAirportDatum;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.R;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public String UrlStatus = CHTTPAddress.URL_All_AIRPORTS;
    public CabPriceListBeans mCabPriceListBeans;
    private RecyclerView mCabPriceList;
    private TextView mEmpty_view;
    private RequestQueue mQueue;
    private String AndroidUniqueId;
    private String mApplyCouponCode, mCouponCode, mCoupon_Discount, mCouponValueType, mCouponMaxValue, mTotal_Rewards, mReward_Percent, mRewards_Code;
    private EditText mcoupon_feed;
    private TextView mcoupon, mRewards_Txt, mRewards_Txt2, mRewards_Usable;
    private RelativeLayout mcouponcode_lyt, mRewards_Point_lyt, mCodeSuccessfulLyt, use_rewards_coins, all_refer_lyt;
    private CheckBox mRewards_Check;
    private RelativeLayout mDiscount_Lyt, mCodeFailLyt;
    private ImageView mSuccessCodeRetryImg;
    private String defCoupon;
    private String PriceAfterCoupon;
    private int mVehiclesPosition;
    private String mBookingType = "";
    private String mPickUpCityId = "";
    private boolean isFromLocAirport;
    List<AllAirportDatum> pickupCities, dropupCities;

    public void CheckRewardsUses(final String url) {

        Log.d("bookingSteps", "step: CheckRewardsUses()");

        StringRequest carRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonobject = new JSONObject(String.valueOf(response));
                        mRewards_Code = jsonobject.getString("code");

                        // Code 251 carries the user's reward coin balance
                        if (mRewards_Code != null && mRewards_Code.equals("251")) {
                            JSONArray jArray = jsonobject.getJSONArray("data");
                            // Each array element overwrites the reward fields, so with several
                            // entries only the last one decides the final state.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject c = jArray.getJSONObject(i);

                                mReward_Percent = c.getString("reward_percent");
                                mTotal_Rewards = c.getString("available_points");

                                // Both the balance and the percent must be non-empty and not "0";
                                // otherwise the rewards option is hidden and the refer layout
                                // shown instead.
                                if (mTotal_Rewards != null && !mTotal_Rewards.equals("")
                                        && !mTotal_Rewards.equals("0") &&
                                        mReward_Percent != null && !mReward_Percent.equals("")
                                        && !mReward_Percent.equals("0")) {
                                    mRewards_Txt.setText("Use my RideCoins (\u20B9" + mTotal_Rewards + ")");
                                    mRewards_Txt2.setText("You can use only " + mReward_Percent + "% of booking amount");
                                    mRewards_Point_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.VISIBLE);
                                    all_refer_lyt.setVisibility(View.GONE);

                                    // The "usable" line follows the checkbox state each time the
                                    // reward balance is loaded; the first-load branch below forces
                                    // it visible regardless.
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setVisibility(View.VISIBLE);
                                    } else {
                                        mRewards_Usable.setVisibility(View.GONE);
                                    }

                                    try {
                                        // FirstTimeChecked makes the reward coins act as the
                                        // applied discount only on the first qualifying response,
                                        // so later refreshes keep whatever coupon state the user
                                        // has chosen since.
                                        if (!FirstTimeChecked) {
                                            FirstTimeChecked = true;

                                            // Reward coins reuse the coupon fields: the response
                                            // code stands in as the applied code, the reward
                                            // percent becomes the discount with value type "2",
                                            // and the available points become the cap.
                                            mApplyCouponCode = mRewards_Code;
                                            PriceAfterCoupon = "couponapplied";
                                            mCouponCode = "Ride Coins";
                                            mCouponValueType = "2";
                                            mCoupon_Discount = mReward_Percent;
                                            mCouponMaxValue = mTotal_Rewards;
                                            mRewards_Usable.setVisibility(View.VISIBLE);
                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                                            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            mCabPriceList.setHasFixedSize(true);
                                            mCabPriceList.setLayoutManager(mLayoutManager);

                                            // The list is rebuilt so the adapter reprices every
                                            // cab with the reward discount; getData() is
                                            // dereferenced before the null check on the list.
                                            if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {
                                                mEmpty_view.setVisibility(View.GONE);
                                                mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    all_refer_lyt.setVisibility(View.VISIBLE);
                                    use_rewards_coins.setVisibility(View.GONE);
                                }
                            }

                            // A default coupon is tried only when no reward balance is usable, so
                            // coins and the default coupon are never applied together from this
                            // path.
                            if (defCoupon != null) {
                                if (!defCoupon.isEmpty())
                                    if (mTotal_Rewards == null || mTotal_Rewards.isEmpty() || mTotal_Rewards.equalsIgnoreCase("0"))
                                        setDefaultCoupon(defCoupon);
                            }

                        } else {
                            if (defCoupon != null) {
                                if (!defCoupon.isEmpty())
                                    setDefaultCoupon(defCoupon);
                            }

                            all_refer_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.GONE);
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }


                },
                error -> {
                    try {
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                        } else {
                            // Reached only when the message is null, so the toast shows no text.
                            Toast.makeText(AllBookCabs.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                params.put("request_from", "1");
                params.put("user_id", mUserId);
                params.put("booking_type", mBookingType);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // A timeout of RETRY_POLICY with -1 retries and a backoff of 1.0.
        carRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // Tagging with the activity lets queued requests be cancelled together by tag.
        carRequest.setTag(this);
        mQueue.add(carRequest);

    }

    /**
     * isDefault marks a coupon applied automatically: its failure leaves the layouts alone and
     * shows no error toast to the user.
     */
    public void CheckCoupon(final String url, final boolean isDefault) {

        Log.d("bookingSteps", "step: CheckCoupon()");

        StringRequest carRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonobject = new JSONObject(String.valueOf(response));
                        mApplyCouponCode = jsonobject.getString("code");
                        String message = jsonobject.getString("message");
                        // Code 16181 means the coupon is valid; data then holds its value, value
                        // type and maximum.
                        if (mApplyCouponCode != null && mApplyCouponCode.equals("16181")) {
                            JSONArray jArray = jsonobject.getJSONArray("data");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject c = jArray.getJSONObject(i);

                                mCouponCode = c.getString("coupon_code");
                                mCoupon_Discount = c.getString("coupon_value");
                                mCouponValueType = c.getString("coupon_value_type");
                                mCouponMaxValue = c.getString("coupon_max_value");


                                if (mCoupon_Discount != null && !mCoupon_Discount.equals("")) {
                                    try {
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        mCabPriceList.setHasFixedSize(true);
                                        mCabPriceList.setLayoutManager(mLayoutManager);
                                        // Positions above 3 are restored after the layout manager
                                        // is replaced, so the user's selected vehicle stays in
                                        // view.
                                        if (mVehiclesPosition > 3)
                                            mCabPriceList.scrollToPosition(mVehiclesPosition);

                                        // PriceAfterCoupon is set before the adapter is created,
                                        // which is when prices are recomputed with the coupon.
                                        PriceAfterCoupon = "couponapplied";
                                        if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {

                                            mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    mDiscount_Lyt.setVisibility(View.GONE);
                                }

                                mcouponcode_lyt.setVisibility(View.GONE);
                                mCodeSuccessfulLyt.setVisibility(View.GONE);
                                mCodeFailLyt.setVisibility(View.GONE);
                                // The label reads from the input field, so for a default coupon it
                                // shows the value set by setDefaultCoupon.
                                mcoupon.setText(mcoupon_feed.getText().toString() + " Applied");
                                mcoupon.setTextColor(Color.parseColor("#6a9be4"));
                                mSuccessCodeRetryImg.setVisibility(View.VISIBLE);

                            }
                        } else if (!isDefault) {
                            PriceAfterCoupon = "codefail";
                            mcouponcode_lyt.setVisibility(View.GONE);
                            mCodeSuccessfulLyt.setVisibility(View.GONE);
                            mDiscount_Lyt.setVisibility(View.GONE);
                            mCodeFailLyt.setVisibility(View.GONE);
                            showToastErrorMessage(mcoupon_feed.getText().toString() + " " + message, 0);
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    // The progress dialog is dismissed after either outcome of the response, but
                    // the error listener never dismisses it.
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                },
                error -> {
                    try {
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                        } else {
                            if (!isDefault)
                                Toast.makeText(AllBookCabs.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }) {


            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                try {
                    // If reading ANDROID_ID throws, the value from an earlier call, or null, is
                    // sent as device_id.
                    AndroidUniqueId = Settings.Secure.getString(AllBookCabs.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("request_from", "1");

                params.put("booking_type", mBookingType);

                params.put("coupon_biz_city_ids", mPickUpCityId);
                params.put("coupon_code", mcoupon_feed.getText().toString());

                params.put("user_id", mUserId);
                params.put("device_id", AndroidUniqueId);
                // to_airport is the inverse of isFromLocAirport: "1" when the trip goes to an
                // airport.
                params.put("to_airport", isFromLocAirport ? "0" : "1");

                Log.d("checkparams", "working" + params);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        carRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        carRequest.setTag(this);
        mQueue.add(carRequest);

    }

    /**
     * Putting the coupon in the input field first matters, because CheckCoupon reads the code from
     * that field when building its parameters.
     */
    public void setDefaultCoupon(String coupon) {
        Log.d("setDefaultCoupon", "Coupon: " + coupon);
        mcoupon_feed.setText(coupon);
        CheckCoupon(UrlCheckCoupon, true);
    }

    @Override
    public void showAlertDialog(String text) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);

            TextView text_update = dialog.findViewById(R.id.text);
            TextView text2_updated = dialog.findViewById(R.id.text2);
            TextView text_later = dialog.findViewById(R.id.mLater);
            TextView text_yes = dialog.findViewById(R.id.mYes);

            FrameLayout Tablelayout1 = dialog.findViewById(R.id.tableLayout1);
            FrameLayout Tablelayout2 = dialog.findViewById(R.id.tableLayout2);

            if (text != null && !text.equals("")) {
                // This exact server message is swapped for a formatted version; below API 24 the
                // text view is left empty for it.
                if (text.equalsIgnoreCase("You already have a confirmed booking at the same time. Please check my rides > upcoming for existing bookings.")) {
                    Log.d("formatedtext exec", "");
                    String formatedtext = "You already have a confirmed booking at the same time.<br><br>Please check <b>MyRides</b> > <b>Upcoming</b> for existing bookings.";
                    if (Build.VERSION.SDK_INT >= 24)
                        text2_updated.setText(Html.fromHtml(formatedtext, 0));
                } else {
                    text2_updated.setText(text);
                }

            } else {
                text2_updated.setText("Something went wrong.");
            }
            // Only the "OK" button is shown; the second button and its layout are hidden.
            text_yes.setText("Create");
            text_yes.setVisibility(View.GONE);
            Tablelayout2.setVisibility(View.GONE);
            text_later.setText("OK");

            Tablelayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            Tablelayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_taxi_details, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        MenuItem item1 = menu.findItem(R.id.mCall);

        item1.setVisible(false);
        item.setVisible(false);

        try {
            // The rides database controller is created only when a connection is present.
            cd1 = new ConnectionDetector(getApplicationContext());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (isInternetPresent1)
                ridecontroller = new RidesSQLController(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public void getAllAirports() {
        Log.d("cityresponse", UrlStatus);

        final APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<AllAirportBean> call = apiInterface.getAllAirports();
        call.enqueue(new Callback<AllAirportBean>() {
            @Override
            public void onResponse(Call<AllAirportBean> call, retrofit2.Response<AllAirportBean> response) {
                Log.d("", "airport list : " + response);
                // A failed HTTP response has a null body, which throws here; the failure callback
                // does nothing.
                ArrayList<AllAirportDatum> datum = response.body().getData();

                for (int i = 0; i < datum.size(); i++) {
                    AllAirportDatum data = datum.get(i);

                    // Names containing "drop" are drop-only and names containing "pickup" are
                    // pickup-only, checked in that order; any other airport goes into both lists.
                    // pickupCities and dropupCities must be created before this runs.
                    if (data.getName().toLowerCase().contains("drop"))
                        dropupCities.add(data);
                    else if (data.getName().toLowerCase().contains("pickup"))
                        pickupCities.add(data);
                    else {
                        pickupCities.add(data);
                        dropupCities.add(data);
                    }
                }
                // The label names are swapped relative to the values logged.
                Log.d("", "drop size : " + pickupCities.size() + "pick size : " + dropupCities.size());
            }

            @Override
            public void onFailure(Call<AllAirportBean> call, Throwable t) {


            }
        });
    }

    private void updateNotificationsBadge(int count) {
        // invalidateOptionsMenu makes the menu be rebuilt so the badge count is redrawn.
        notificationcount = count;
        invalidateOptionsMenu();
    }

    /**
     * Returns the "data" field of the last array element, with blank or "null" turned into "0"; on
     * an empty array or a parse error it returns "0".
     */
    private String JsonDataStringDecode(String msg) {

        String TwoGig_Pos = "0";
        String LatLng, DataResponce;

        try {
            json = new JSONObject(msg);
            jArray = json.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject c = jArray.getJSONObject(i);
                LatLng = c.getString("data");


                if (LatLng.trim().equals("") || LatLng.trim().equals("null"))
                    LatLng = "0";

                DataResponce = LatLng;
                TwoGig_Pos = DataResponce;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TwoGig_Pos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.mCall:
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // The action_notification case returns true directly, while mCall breaks and
                    // falls through to the superclass call.
                    callIntent.setData(Uri.parse("tel:" + "08000000000"));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_notification:
                cd1 = new ConnectionDetector(AllBookCabs.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    Intent mNotification = new Intent(AllBookCabs.this, Notifications.class);
                    startActivity(mNotification);
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
