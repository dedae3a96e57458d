/*
 * Shows the result of a cab payment or a finished ride, then lets the user rate the ride's
 * service, driver and vehicle or skip the rating. onCreate reads the launch extras, fills the
 * result header and posts the pool id to the taxi detail URL. getDetail passes the reply to
 * getRideDetail, which parses it off the main thread into mDetailBeans. It then does one of three
 * things: sends the user to MainActivity if ratings are already done, shows the rating form, or
 * shows a button to the ride details. The driver, vehicle and city ids taken from that reply are
 * sent later by SetCabServiceRating. Both requests are tagged with the activity so onDestroy can
 * cancel them.
 */
package com.IxraRen.payments;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.TaxiRideBeans;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MethodUtility;
import com.IxraRen.ui.TaxiRideDetails;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class Payment_Rating extends MethodUtility {
    /**
     * Ids and amounts come from the launch extras and from the detail reply. mDriver_id,
     * mVehicle_id and mBizCityId stay null until getRideDetail fills them, and checkParams then
     * sends any null as an empty string.
     */
    private String mPOOL_ID, mDriver_id, mSkip_Key, mVehicle_id, mWltAmount, cost, addedpoints, transId;
    private String mWlt_txn_id;
    private TextView mDate_Time, mStart_loc, mEnd_loc, mDriver_name, mVeh_reg_no, mSpace, mLineorange;
    private ImageView mDriver_img, mVeh_img, mBooking_type_img, mOvalgreen;
    private Button mSkip_Rate, mSubmit_Rate, GoToDetail;
    private EditText mComment_Rate;
    private RatingBar mRatingBar_Service, mRatingBar_Driver, mRatingBar_Vehicle;
    private LinearLayout mFooter_button;
    /**
     * Star values are held as the String form of each RatingBar's float, so 4.0f becomes "4.0",
     * and getParams sends them as they are.
     */
    private String Service_Stars, Driver_Stars, Vehicle_Stars, mComments, mRs, mPytm_txn_id;
    private RelativeLayout mRating_lyt, mRate_driver_lyt, mRate_veh_lyt, mTrans_Rating_lyt, rootLayout;
    public String UrlTaxiDetail = CHTTPAddress.URL_TAXI_DETAIL;
    public String urlSetCabRatings = CHTTPAddress.URL_SET_CAB_RATINGS;
    private String mBizCityId, mDeepLink_Key, mNotification_Key, mReturn, mBookingType;
    private TaxiRideBeans mDetailBeans;
    private Toolbar mToolbar;
    private View mView;

    /**
     * Taken from the success extra and false when that extra is missing. It picks the payment
     * header and is one of the conditions for showing the rating form.
     */
    private boolean success;

    /**
     * One Volley queue per activity instance. onCreate creates it and onDestroy cancels its
     * requests and stops it.
     */
    private RequestQueue mQueue;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onCreate fills mVersionCode from the checknew extra, so the version check runs on
            // resume only for launches that carried it. Any failure is logged and ignored.
            if (mVersionCode != null)
                checkVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Both request methods tag their requests with this activity. Cancelling by that tag
            // keeps their listeners from running against a destroyed screen.
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_process);
     rootLayout = findViewById(R.id.layout_root);
        // The queue must exist before getDetail runs further down, since both request methods add
        // to it.
        mQueue = Volley.newRequestQueue(this);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        setupSystemBars(rootLayout, mToolbar);

        if (mToolbar != null) {
            // The toolbar's back arrow acts like the system back key, including the redirects in
            // onBackPressed.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Any value read here is null when its extra is absent. Later code checks mDeepLink_Key,
        // mNotification_Key and mBookingType for null to choose its behaviour.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVersionCode = bundle.getString("checknew");
            success = bundle.getBoolean("success");

            bundle.getString("msg");
            transId = bundle.getString("transId");
            mPytm_txn_id = bundle.getString("paytm_transaction_id");
            mWlt_txn_id = bundle.getString("wallet_transaction_id");
            Log.d("mPytm_txn_id", "mPytm_txn_id " + mPytm_txn_id);
            Log.d("mPytm_txn_id", "mWlt_txn_id " + mWlt_txn_id);
            Log.d("mPytm_txn_id", "transId " + transId);
            mWltAmount = bundle.getString("walletamounts");
            cost = bundle.getString("cost");
            addedpoints = bundle.getString("addedpoints");
            mPOOL_ID = bundle.getString("poolid");
            mBookingRequestId = bundle.getString("booking_req_id");
            mDeepLink_Key = bundle.getString("DeepLink_Key");
            mNotification_Key = bundle.getString("notification_key");
            mReturn = bundle.getString("return");
            mBookingType = bundle.getString("mBookingType");
        }

        mRs = getString(R.string.Rs);

        ImageView SucessOrFailImg = findViewById(R.id.SucessOrFailImg);
        TextView SuccessOrFailText = findViewById(R.id.SuccessOrFailText);
        TextView message = findViewById(R.id.message);
        TextView statement = findViewById(R.id.statement);
        TextView statementFail = findViewById(R.id.statementFail);
        GoToDetail = findViewById(R.id.goto_detail);
        mTrans_Rating_lyt = findViewById(R.id.mTrans_Rating_lyt);
        // Kept hidden until getRideDetail.onPostExecute has handled the detail reply and makes it
        // visible.
        mTrans_Rating_lyt.setVisibility(View.GONE);
        RelativeLayout mTrans_lyt = findViewById(R.id.mTrans_lyt);
        mRating_lyt = findViewById(R.id.mRating_lyt);
        RelativeLayout rate_cmt_lyt = findViewById(R.id.rate_cmt_lyt);
        mSpace = findViewById(R.id.mSpace);

        mDate_Time = findViewById(R.id.date_time);
        mBooking_type_img = findViewById(R.id.booking_type_img);

        mStart_loc = findViewById(R.id.start_loc);
        mLineorange = findViewById(R.id.lineorange);
        mOvalgreen = findViewById(R.id.ovalgreen);

        mStart_loc = findViewById(R.id.start_loc);
        mStart_loc = findViewById(R.id.start_loc);
        mEnd_loc = findViewById(R.id.end_loc);

        mRate_driver_lyt = findViewById(R.id.rate_driver_lyt);
        mDriver_img = findViewById(R.id.driver_img);
        mDriver_name = findViewById(R.id.driver_name);

        mRate_veh_lyt = findViewById(R.id.rate_veh_lyt);
        mVeh_img = findViewById(R.id.veh_img);
        mVeh_reg_no = findViewById(R.id.veh_reg_no);

        //---- Ratings ----
        mRatingBar_Service = findViewById(R.id.ratingBar_service);
        mRatingBar_Driver = findViewById(R.id.ratingBar_driver);
        mRatingBar_Vehicle = findViewById(R.id.ratingBar_vehicle);

        //---- Edit Text Rating ----
        mComment_Rate = findViewById(R.id.edt_cmt);

        //---- Footer Button ----
        mFooter_button = findViewById(R.id.footer_button);
        // The footer with Skip and Submit also stays hidden until the detail reply has been
        // handled. That is when the driver, vehicle and city ids the rating request sends are
        // filled in.
        mFooter_button.setVisibility(View.GONE);
        mSkip_Rate = findViewById(R.id.skip);
        mView = findViewById(R.id.mView);
        mSubmit_Rate = findViewById(R.id.submit);

        mProgressBar = findViewById(R.id.progress);

        // ---- GET DETAIL OF TAXI ----
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        // When offline at launch, a retry dialog is shown instead of sending the request. The
        // progress bar appears only when the request actually goes out.
        if (!isInternetPresent1) {
            AlertRetry();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            getDetail(UrlTaxiDetail);
        }
        try {
            // A launch from a deep link or a notification is reported as a completed ride.
            // Otherwise the success extra chooses between the payment success and failure headers.
            if (mDeepLink_Key == null && mNotification_Key == null) {
                if (success) {
                    SucessOrFailImg.setImageResource(R.drawable.complete_trip);
                    SuccessOrFailText.setTextColor(ContextCompat.getColor(this, R.color.green_test_2));
                    SuccessOrFailText.setText("Payment Successful !");
                    // The line with the amount and transaction id is set only when the
                    // paytm_transaction_id extra is non-empty. Otherwise the message view keeps
                    // its layout text.
                    if (mPytm_txn_id != null && !mPytm_txn_id.equals("")) {
                        message.setText(Html.fromHtml("We have received your payment of " + mRs + "<b>" + cost + " </b>"
                                + " and your transaction id is <b> " + mPytm_txn_id + "</b>"));
                    }
                    ActionBar bar = getSupportActionBar();
                    // The title is the booking request id in white. getSupportActionBar returns
                    // the toolbar set as the support action bar earlier in onCreate.
                    bar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"12\">" + mBookingRequestId + "</font>"));
                    statement.setVisibility(View.GONE);
                    statementFail.setVisibility(View.GONE);
                } else {
                    SucessOrFailImg.setImageResource(R.drawable.payfail_svg);
                    SuccessOrFailText.setTextColor(ContextCompat.getColor(this, R.color.failtext_color));
                    SuccessOrFailText.setText("Payment Failed !");
                    // On failure the transId extra is shown as the reference for the user to
                    // quote.
                    message.setText(Html.fromHtml("There is some problem in transaction. Your reference ID for this transaction is <b>" + transId + "</b>. Please try again"));
                    ActionBar bar = getSupportActionBar();
                    bar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"12\">" + mBookingRequestId + "</font>"));
                    statement.setVisibility(View.GONE);
                    statementFail.setVisibility(View.GONE);
                }
            } else {
                SucessOrFailImg.setImageResource(R.drawable.complete_trip);
                SuccessOrFailText.setTextColor(ContextCompat.getColor(this, R.color.green_test_2));
                SuccessOrFailText.setText("Ride Completed !");
                ActionBar bar = getSupportActionBar();
                bar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"12\">" + mBookingRequestId + "</font>"));
                message.setVisibility(View.GONE);
                statement.setVisibility(View.GONE);
                statementFail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the ride details for this pool and booking with paymentStatus "success", whichever
        // header was shown.
        GoToDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // get Internet status
                cd = new ConnectionDetector(Payment_Rating.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent rideIntent = new Intent(Payment_Rating.this, TaxiRideDetails.class);
                    rideIntent.putExtra("poolid", mPOOL_ID);
                    rideIntent.putExtra("booking_req_id", mBookingRequestId);
                    rideIntent.putExtra("CreateRideKey", "CreateRideKey");
                    rideIntent.putExtra("paymentStatus", "success");
                    startActivity(rideIntent);
                } else {
                    alertInternet();
                }
            }
        });

        //---- Take Action When is Button is Clicked ----
        mSkip_Rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Tapping Skip sets mSkip_Key to "1" until Submit clears it. getParams and the
                    // response handler both branch on it.
                    mSkip_Key = "1";
                    SetCabServiceRating(urlSetCabRatings);
                }
                try {
                    // Analytics tracking is best-effort. Any exception is swallowed so the tap
                    // still completes.
                    MyApplication.getInstance().trackEvent("Cab Rating", "Skip", "Button");
                } catch (Exception e) {
                }
            }
        });

        mSubmit_Rate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When offline the tap only shows the alert, and the ratings are not read.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // Each bar's float is turned into a String and parsed back as a double for the
                    // checks below. A value of 0 means that bar was left untouched.
                    Service_Stars = String.valueOf(mRatingBar_Service.getRating());
                    Driver_Stars = String.valueOf(mRatingBar_Driver.getRating());
                    Vehicle_Stars = String.valueOf(mRatingBar_Vehicle.getRating());
                    mComments = mComment_Rate.getText().toString().trim();
                    // All three bars must be non-zero to send. Otherwise the chain below names the
                    // first empty bar in the order service, driver, vehicle, or asks for any
                    // rating when all three are empty. For example, service 3 with driver 0 and
                    // vehicle 0 gives the driver prompt.
                    if (Double.parseDouble(Service_Stars) != 0 && Double.parseDouble(Driver_Stars) != 0 && Double.parseDouble(Vehicle_Stars) != 0) {
                        // Sending needs either all three ratings at 5 or a non-empty trimmed
                        // comment. For example, 5/5/5 with no comment is sent, while 4/5/5 with an
                        // empty comment shows the comments prompt. Clearing mSkip_Key makes
                        // getParams send the stars and comment rather than a skip.
                        if ((Double.parseDouble(Service_Stars) == 5) && (Double.parseDouble(Driver_Stars) == 5) && (Double.parseDouble(Vehicle_Stars) == 5) || mComments != null && (mComments == null || !mComments.equals(""))) {
                            mSkip_Key = null;
                            SetCabServiceRating(urlSetCabRatings);
                            // The thank-you toast appears as soon as the request is queued, before
                            // the server replies.
                            showToastMessage("Thank you for rating us.", 0);
                        } else {
                            showToastErrorMessage("Please provide comments to serve you better.", 0);
                        }
                    } else if (Double.parseDouble(Service_Stars) == 0 && Double.parseDouble(Driver_Stars) == 0 && Double.parseDouble(Vehicle_Stars) == 0) {
                        showToastErrorMessage("please rate us to improve.", 0);
                    } else if (Double.parseDouble(Service_Stars) == 0) {
                        showToastErrorMessage("please provide service rating.", 0);
                    } else if (Double.parseDouble(Driver_Stars) == 0) {
                        showToastErrorMessage("please provide driver rating.", 0);
                    } else if (Double.parseDouble(Vehicle_Stars) == 0) {
                        showToastErrorMessage("please provide vehicle rating.", 0);
                    } else {
                        showToastErrorMessage("please rate us to improve.", 0);
                    }
                }
                try {
                    MyApplication.getInstance().trackEvent("Cab Rating", "Submit", "Button");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        try{
            // A deep-link launch goes to MainActivity and finishes. Otherwise, a launch carrying
            // mBookingType opens the ride details. In both cases super.onBackPressed still runs,
            // and any exception is ignored.
            if (mDeepLink_Key != null) {
                Intent p = new Intent(this, MainActivity.class);
                startActivity(p);
                finish();

            } else if (mBookingType != null) {
                Intent rideIntent = new Intent(this, TaxiRideDetails.class);
                rideIntent.putExtra("poolid", mPOOL_ID);
                rideIntent.putExtra("booking_req_id", mBookingRequestId);
                rideIntent.putExtra("CreateRideKey", "CreateRideKey");
                startActivity(rideIntent);
            }
            super.onBackPressed();
        }catch (Exception m){}
    }

    /**
     * Posts the rating or skip for the current booking as a form-encoded request. Volley builds
     * the body from getParams when it sends the request, so Skip and Submit differ only in
     * mSkip_Key and in the star and comment fields they set beforehand.
     */
    private void SetCabServiceRating(String url) {
        Log.d("JSON", url);
        {

            StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Connectivity is checked again when the reply arrives. If it is gone,
                        // only the internet alert is shown and the screen stays open.
                        ConnectionDetector detector = new ConnectionDetector(Payment_Rating.this);
                        boolean isInternetPresent = detector.isConnectingToInternet();
                        if (!isInternetPresent) {
                            alertInternet();
                        } else {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            // Only submitted ratings get a toast with the server message. The
                            // second argument is 0 for code "1515" and 100 for any other code.
                            // Skipped requests show nothing.
                            if (mSkip_Key == null) {
                                if (code != null && code.equals("1515"))
                                    showToastMessage(message, 0);
                                else
                                    showToastMessage(message, 100);
                            }
                            // After any parsed response, skipped or submitted, the user is sent to
                            // MainActivity. This activity is then finished.
                            Intent intent = new Intent(Payment_Rating.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // A reply that is not JSON, or lacks code or message, lands here and still
                        // leaves for MainActivity.
                        e.printStackTrace();
                        mProgressBar.setVisibility(View.GONE);
                        startActivity(new Intent(Payment_Rating.this, MainActivity.class));
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // A network or server error also opens MainActivity, and Volley's message
                        // is shown as a toast when it has one.
                        Intent intent = new Intent(Payment_Rating.this, MainActivity.class);
                        startActivity(intent);
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // booking_id is taken from mPOOL_ID. A skip sends is_skipped "1" with the
                    // three ratings empty. A submit sends is_skipped "0", the star strings and the
                    // comment.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", mUserId);
                    params.put("booking_id", mPOOL_ID);
                    params.put("driver_id", mDriver_id);
                    params.put("vehicle_id", mVehicle_id);
                    params.put("biz_city_id", mBizCityId);
                    if (mSkip_Key != null) {
                        params.put("is_skipped", mSkip_Key);
                        params.put("rating", "");
                        params.put("driver_rating", "");
                        params.put("vehicle_rating", "");
                    } else {
                        params.put("is_skipped", "0");
                        params.put("rating", Service_Stars);
                        params.put("driver_rating", Driver_Stars);
                        params.put("vehicle_rating", Vehicle_Stars);
                        if (mComment_Rate != null)
                            params.put("comments", mComments);
                    }
                    return checkParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // The content type matches the form-encoded body that Volley builds from
                    // getParams.
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            // The timeout comes from CHTTPAddress.RETRY_POLICY in milliseconds. With a negative
            // retry count, DefaultRetryPolicy makes no second attempt, so a timeout goes straight
            // to the error listener.
            str.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
            str.setTag(this);
            mQueue.add(str);
        }
    }

    /**
     * Replaces each null value with an empty string in place and returns the same map. Putting to
     * an existing key does not change the HashMap's structure, so this is allowed while iterating
     * entrySet. For example, {user_id=7, driver_id=null} becomes {user_id=7, driver_id=}.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Method GET DETAIL ACC. TO POOL ID
     *
     * @param URL
     */
    public void getDetail(String URL) {
        {
            // The raw reply is handed to getRideDetail on the shared thread pool, so JSON mapping
            // runs off the main thread. The screen is updated later in onPostExecute.
            StringRequest str = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        final getRideDetail getRideDetail = new getRideDetail();
                        Log.d("mDetailBeans", "459: " + String.valueOf(response));
                        getRideDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // On a request error, a server-alert dialog that can't be closed by an
                        // outside touch is shown. Its OK button retries getDetail when online or
                        // opens the internet retry dialog when offline, then dismisses itself.
                        final Dialog dialog = new Dialog(Payment_Rating.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.alert_server);
                        dialog.setCanceledOnTouchOutside(false);
                        TextView ok = dialog.findViewById(R.id.ok);
                        ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(getApplicationContext());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    AlertRetry();
                                } else {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    getDetail(UrlTaxiDetail);
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Send Param
                    mUserId = RAPreferenceManager.getString("user_id", Payment_Rating.this);
                    // The user_id just stored in mUserId is also the one SetCabServiceRating sends
                    // later.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", mUserId);
                    params.put("pool_id", mPOOL_ID);
                    Log.d("mDetailBeans", String.valueOf(params));
                    return checkParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            str.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
            str.setTag(this);
            mQueue.add(str);
        }
    }

    /**
     * Shows the no-internet dialog. Try Again shows a fresh copy of this dialog when still offline
     * or calls getDetail when online, then dismisses the current one.
     */
    public void AlertRetry() {
        try {
            final Dialog dialog = new Dialog(Payment_Rating.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            TextView try_again = dialog.findViewById(R.id.try_again);
            try_again.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // get Internet status
                    cd1 = new ConnectionDetector(Payment_Rating.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    // check for Internet status
                    if (!isInternetPresent1) {
                        AlertRetry();
                    } else
                        getDetail(UrlTaxiDetail);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the detail reply on a background thread, then updates the screen on the main thread.
     * mDetailBeans is written in doInBackground and read in onPostExecute, which AsyncTask runs
     * afterwards.
     */
    private class getRideDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String response = arg0[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp = null;
            try {
                // JSON arrays map to Java arrays and unknown properties are ignored, so extra
                // fields in the reply do not fail the parse. On a parse failure mDetailBeans keeps
                // its earlier value, which is null on the first load.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mDetailBeans = mapper.readValue(jp, TaxiRideBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (jp != null) {
                        jp.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("responsee is", response);
            // The raw text is returned unchanged. onPostExecute does not use it and works from
            // mDetailBeans.
            return response;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            String booking_status = null;
            String rating_done = null;
            try {
                // The layout and footer are shown first, so they appear even if reading the parsed
                // data fails.
                mProgressBar.setVisibility(View.GONE);
                mTrans_Rating_lyt.setVisibility(View.VISIBLE);
                mFooter_button.setVisibility(View.VISIBLE);
                rating_done = mDetailBeans.getData().get(0).getRating_done();
            } catch (Exception e) { }
            try {
                // Every read uses the first entry of data. Each group of reads has its own try, so
                // a missing driver or vehicle block does not stop the date, status or later
                // fields.
                booking_status = mDetailBeans.getData().get(0).getTxBkStatus();
                if (mDetailBeans.getData().get(0).getDriverData() != null && !mDetailBeans.getData().get(0).getDriverData().equals(""))
                    mDriver_id = mDetailBeans.getData().get(0).getDriverData().getDriverId();
                if (mDetailBeans.getData().get(0).getBizCityId() != null && !mDetailBeans.getData().get(0).getBizCityId().equals(""))
                    mBizCityId = mDetailBeans.getData().get(0).getBizCityId();
                if (mDetailBeans.getData().get(0).getVehicleData() != null && !mDetailBeans.getData().get(0).getVehicleData().equals(""))
                    mVehicle_id = mDetailBeans.getData().get(0).getVehicleData().getVehicleId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mStartDate = mDetailBeans.getData().get(0).getPStratDate();
                mStartTime = mDetailBeans.getData().get(0).getPStartTime();
                // The date and time are shown as "<date>, <time>" from the first data entry.
                mDate_Time.setText(mStartDate + ", " + mStartTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("mDetailBeans", "590: " + booking_status);
            // If ratings are already done, the user goes back to MainActivity with dash_post "20"
            // and this screen ends.
            if (rating_done != null && rating_done.equals("1")) {
                showToastMessage("Ratings already submitted.", 0);
                Intent intent = new Intent(Payment_Rating.this, MainActivity.class);
                intent.putExtra("dash_post", "20");
                startActivity(intent);
                finish();
            } else {
                // The rating form is shown only when the booking status is "23" and the screen was
                // opened after a successful payment, from a deep link, or from a notification.
                // Every other case, including a failed parse where booking_status stays null, falls
                // through to the button that opens the ride details.
                if (booking_status != null && booking_status.equals("23") && (success || mDeepLink_Key != null || mNotification_Key != null)) {
                        // Rating mode hides the details button, shows Skip and Submit with their
                        // divider, and swaps the spacer for the rating layout.
                        GoToDetail.setVisibility(View.GONE);
                        mSkip_Rate.setVisibility(View.VISIBLE);
                        mView.setVisibility(View.VISIBLE);
                        mSubmit_Rate.setVisibility(View.VISIBLE);
                        mRating_lyt.setVisibility(View.VISIBLE);
                        mSpace.setVisibility(View.GONE);
                        try {
                            mStart_loc.setText(mDetailBeans.getData().get(0).getSourceLocation());
                            String end_loc = mDetailBeans.getData().get(0).getDestinationLocation();
                            // The destination, its connecting line and its dot are shown only when
                            // there is a non-empty destination.
                            if (end_loc != null && !end_loc.equals("")) {
                                mEnd_loc.setText(end_loc);
                                mEnd_loc.setVisibility(View.VISIBLE);
                                mLineorange.setVisibility(View.VISIBLE);
                                mOvalgreen.setVisibility(View.VISIBLE);
                            } else {
                                mEnd_loc.setVisibility(View.GONE);
                                mLineorange.setVisibility(View.GONE);
                                mOvalgreen.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {

                        }
                        try {
                            // The contains checks run in order and the first match wins. For
                            // example, a type containing cab_outstation gets the outstation icon,
                            // and an empty or unmatched type gets the distance icon.
                            if (mDetailBeans.getData().get(0).getBookingType() != null && !mDetailBeans.getData().get(0).getBookingType().equals("")) {
                                if (mDetailBeans.getData().get(0).getBookingType().contains("cab_airport"))
                                    mBooking_type_img.setImageResource(R.drawable.airport_svg);
                                else if (mDetailBeans.getData().get(0).getBookingType().contains("cab_p2p"))
                                    mBooking_type_img.setImageResource(R.drawable.p2p);
                                else if (mDetailBeans.getData().get(0).getBookingType().contains("cab_outstation"))
                                    mBooking_type_img.setImageResource(R.drawable.outstation);
                                else if (mDetailBeans.getData().get(0).getBookingType().contains("cab_pkg"))
                                    mBooking_type_img.setImageResource(R.drawable.packages);
                                else
                                    mBooking_type_img.setImageResource(R.drawable.distance);
                            } else
                                mBooking_type_img.setImageResource(R.drawable.distance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Without a driver block, the driver rating row is hidden. With one,
                            // the name gets a "Drv " prefix and the photo loads through Glide,
                            // falling back to a bundled image when the URL is empty.
                            if (mDetailBeans.getData().get(0).getDriverData() != null) {
                                // Setting Driver Name
                                String Drv_name = mDetailBeans.getData().get((0)).getDriverData().getDriverFname();
                                if (Drv_name != null && !Drv_name.equals("")) {
                                    String drv_name = "Drv " + Drv_name;
                                    mDriver_name.setText(drv_name);
                                }

                                // Setting Driver Image
                                String Img = mDetailBeans.getData().get((0)).getDriverData().getProfilePicUrl();
                                if (Img != null && !Img.equals(""))
                                    Glide.with(Payment_Rating.this).load(Img).into(mDriver_img);
                                else {
                                    mDriver_img.setVisibility(View.VISIBLE);
                                    mDriver_img.setImageResource(R.drawable.man);
                                }
                                mRate_driver_lyt.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("mDetailBeans", "659: " + mDetailBeans.getData());
                                mRate_driver_lyt.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Setting Vehicle Model
                        try {
                            // Model names map to vehicle icons by case-sensitive substring, tried
                            // in the order Mini, Sedan, SUV, TT, bus. An empty model uses the Mini
                            // icon, and a non-empty model that matches none leaves the image as it
                            // was.
                            String mModel = mDetailBeans.getData().get(0).getVehicleData().getVehicleModel();
                            if (mModel != null && !mModel.equals("")) {
                                if (mModel.contains("Mini"))
                                    mVeh_img.setImageResource(R.drawable.selected_mini);
                                else if (mModel.contains("Sedan"))
                                    mVeh_img.setImageResource(R.drawable.selected_sedan);
                                else if (mModel.contains("SUV"))
                                    mVeh_img.setImageResource(R.drawable.selected_suv);
                                else if (mModel.contains("TT"))
                                    mVeh_img.setImageResource(R.drawable.selected_tt);
                                else if (mModel.contains("bus"))
                                    mVeh_img.setImageResource(R.drawable.selected_bus);
                            } else
                                mVeh_img.setImageResource(R.drawable.selected_mini);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Setting Vehicle REG.NO.
                        try {
                            // The vehicle row appears only when there is a non-empty registration
                            // number, which is shown trimmed.
                            String RegNo = mDetailBeans.getData().get(0).getVehicleData().getVehicleRegNo();
                            if (RegNo != null && !RegNo.equals("")) {
                                mVeh_reg_no.setText(RegNo.trim());
                                mRate_veh_lyt.setVisibility(View.VISIBLE);
                            } else
                                mRate_veh_lyt.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // In every other case only the ride-details button and the spacer are
                        // shown.
                        GoToDetail.setVisibility(View.VISIBLE);
                        mSkip_Rate.setVisibility(View.GONE);
                        mView.setVisibility(View.GONE);
                        mSubmit_Rate.setVisibility(View.GONE);
                        mRating_lyt.setVisibility(View.GONE);
                        mSpace.setVisibility(View.VISIBLE);
                    }
            }
            super.onPostExecute(result);
        }
    }
}
