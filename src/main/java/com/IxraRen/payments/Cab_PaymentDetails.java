/*
 * Shows the fare breakdown for one cab booking and lets the rider pay what is due, either from the
 * in-app wallet balance, through the installed payment app, or through the pgsdk
 * TransactionManager flow. onCreate reads fare values from intent extras, or, when a pool id is
 * present, posts to the trip-cost endpoint with Volley; getPriceDetails then parses the reply with
 * Jackson and copies it into the same String fields before setCostDetails draws the rows. The pay
 * button fetches a transaction token with Retrofit and launches the payment. Each outcome, whether
 * from transaction(), onActivityResult or the wallet-only path, is posted to the server by
 * UpdatePayment, which opens the rating screen when called with flag 1. A pending result locks the
 * button for five minutes; the lock lives in the static buttonTimer, preference keys, a
 * CountDownTimer and a TimerService broadcast that unlocks it.
 */
package com.IxraRen.payments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.TaxiRideBeans;
import com.IxraRen.Model.TaxiRideDatum;
import com.IxraRen.Model.TaxiTripCostBeans;
import com.IxraRen.Model.TaxiTripCostDatum;
import com.IxraRen.R;
import com.IxraRen.Services.TimerService;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.TransactionTokenModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.ui.MethodUtility;
import com.IxraRen.ui.TaxiRideDetails;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmUtility;
import com.paytm.pgsdk.TransactionManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends MethodUtility. setUserClick, checkVersionCode, setupSystemBars and mVersionCode are used
 * here but not declared, so they come from MethodUtility or its ancestors. All fare values are
 * kept as Strings and only parsed where a row or the wallet split needs a number.
 */
public class Cab_PaymentDetails extends MethodUtility {
    /**
     * Endpoint posted by getDetail when the screen opens with neither a booking id nor a title;
     * its reply supplies the booking request id shown in the title.
     */
    public String UrlTaxiDetail = CHTTPAddress.URL_TAXI_DETAIL;
    /**
     * Endpoint posted by getTripDetail with the pool id; its reply feeds getPriceDetails and
     * replaces every fare field.
     */
    public String urlCabPriceDetails = CHTTPAddress.URL_CAB_PAYMENT_DETAILS;
    /**
     * Static, so the value outlives this instance and is shared with any other instance in the
     * process. It comes from the extras or, failing that, from getRideDetail, and it prefixes
     * every payment order id.
     */
    private static String mBookingRequestId;
    private View mBullet;
    /**
     * Static pool id from the extras. When it is non-null, onCreate fetches the fare from the
     * server instead of using the fare extras, and it is sent as booking_id or pool_id in the
     * requests.
     */
    private static String POOL_ID;
    private TextView mPriceupto_cost, mToll_txt, mWaiting_rate, mPrice, mWalletBalace;
    private TextView mDistance, mAdditional_km_cost, mTotal_cost, mEstimated_tax,
            mWaiting_cost, mExclude_toll_p2p;
    private TextView mToll_charges, mBata_night_cost,
           mDue_amount, mPaid_amount, mOtherDiscount_cost,
            mDriver_bata_cost, mDriver_bata_rate, airport_cancel_policy, pkg_cancelPolicy, mPaid_amount_paytm;
    private TextView mParking_charge, mAddln_charge, mPermit_charge, mOthers_charge, mWaiting_txt;
    private TextView mAirportToll_charges, mBata_night_rate, mTotal_cost_txt, mDistance_txt, mDriver_bata;
    private TextView mDiscount_txt, mOtherDiscount_txt, mAddln_txt, mAdditional_km, mBata_night_txt;
    private TextView mDiscount_cost;
    private CountDownTimer countDownTimer;
    private TextView mPriceupto_breakups, statTimer, mNoOfDays, out_cancelPolicy, priceupto, priceafter, priceafter_number;
    private Button paynowbtn;
    /**
     * amount is the due amount that drives the button labels, the wallet split and the payment
     * requests. In the code shown it is only assigned in getPriceDetails.onPostExecute, from the
     * server's due_amount.
     */
    private String mFixedPrice = "", mBataPrice = "", payment_mode, amount, mTollCharges, mAirportTollCharges,
            mAddnlChanges, mOthers, Paymet_amount_paytm, mTax = "", mWaitingCharge = "", cost_updated, mPaytmAmount, mWalletmAmount, mWalletTxnID;
    private ProgressBar mProgressBar;
    private ProgressDialog pDialog, pDialog1;
    /**
     * mWallet_money is the wallet balance read from the preference key "12345", the key that
     * UpdatePayment rewrites with the server's wallet_amount_available. Every comparison parses it
     * with Integer.parseInt, so a decimal or null balance throws NumberFormatException inside the
     * surrounding try.
     */
    private String mFinalCost = "", mNoOfDaysTravel = "", mNoOfNightTravel = "", mDiscount, mWallet_money,
            mDriverBata_PerDay = "", mDriverBata_PerNight = "", mExtraKM_Distance = "", mActualDistance = "", mMinimumKm = "",
            mBasePrice = "", mParkingCharges, mPermitCharges, mNoti_type;
    private TextView samepickupdropterm, mAdditional_km_txt;
    private View samepickupdropterm_buttet;
    private RelativeLayout mWalletChk_Lyt,Rewards_lyt;
    /**
     * Lock length in seconds: 60 × 5 = 300. getPaybuttonTimer schedules the unlock after 1000 ×
     * SECONDS = 300000 ms, and onCreate subtracts the elapsed seconds from it when restoring a
     * lock.
     */
    private final long SECONDS = 60 * 5;
    /**
     * Static, so a lock started by one instance is still seen after the activity is recreated in
     * the same process. null means no in-process timer; onCreate, the broadcast receiver and the
     * timer task itself all set it back to null when unlocking.
     */
    private static Timer buttonTimer;
    private RelativeLayout mPriceInfo1, mPriceInfo2, mPriceInfo3, mPriceInfo4, mPriceInfo5, mPriceInfo6, mPayment_info,
            mPriceInfo7, mPriceInfo8, mPriceInfo9, mPriceInfo10, mPriceInfo11, mPriceInfo12,
            mPriceInfo13, mPriceInfo14, mPriceInfo15, mTermsDetails, mPriceInfo18,
            mPriceInfo16, mPriceInfo17, mTerms_airport, mTerms_outstation, mPriceInfo100,
            mNoOfDays_lyt, mPriceInfo20, mPriceInfo81, mPay_lyt, mTerms_package, mAdd_eye_lyt;
    private TextView mTimerTextView;
    private String mHideBackPress, mTitle, mRide_status, mPayment_status, mRedirectionKey, mCouponValue, mCouponCode, mBooking_type;
    private RelativeLayout rootLayout;
    private Toolbar mToolbar;
    private String mFinalCost_WithTax;
    private String mExtraKM,  mRewards_Discount;
    private String mExtraTime, mExtraHr_Charges, mExtraTime_PerMin;
    private String mPaidAmount, mDueAmount, mSight_Seen_Km, mSight_Seen_Price;
    private ImageView mAdd_eye;
    private CheckBox mWallet_Check;
    private RequestQueue mQueue;
    private ScrollView mLayout;
    private EditText orderIdEditText;
    private ConnectionDetector cd1;
    private boolean internetSpeed;
    private boolean isInternetPresent1;
    private TaxiTripCostBeans mTaxiTripCostBeans;
    /**
     * Amount actually sent to the gateway. It is the full amount, or amount minus the wallet
     * balance when the wallet box is ticked but does not cover it. Example: 200 due and a 50
     * balance gives "150".
     */
    private String mAfterDiscount;
    /**
     * Used only for the button label. It holds the same difference as mAfterDiscount, computed
     * whenever the label is refreshed.
     */
    private String mAfterDiscounts;
    /**
     * Filled from the data array of a code-2990 reply in UpdatePayment and passed to the rating
     * screen.
     */
    private String paytm_transaction_id = "";
    private String wallet_transaction_id = "";
    /**
     * Balance reported by the server after an update; it starts at "0" and is also written to the
     * stored preference.
     */
    private String wallet_amount_available ="0";
    private String mRs;
    public boolean checkboxcliked = false;
    /**
     * Comes from the "isPaymentCheck" extra and selects which formula onCreate uses when restoring
     * a pending-payment lock.
     */
    public boolean isPaymentCheck = false;

    /**
     * Builds the screen in a fixed order, because each step touches what the previous one set.
     * Views are bound first, then the extras are read. Next the fare is either fetched (pool id
     * present) or drawn from the extras. Last, the pay-button lock is restored and the click
     * listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cab_payment_details);

        rootLayout = findViewById(R.id.layout_root);
        GetWidgetFindviewById();
        // The balance field is read once here and not read again. UpdatePayment's reply only
        // updates the stored preference, not this field.
        mWallet_money = RAPreferenceManager.getString("12345", Cab_PaymentDetails.this);
        Log.d("mWallet_money", "mWallet_money: " + mWallet_money);
       
        // One Volley queue per activity instance, shared by getTripDetail, getDetail and
        // UpdatePayment.
        mQueue = Volley.newRequestQueue(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        setupSystemBars(rootLayout, mToolbar);
        if (mToolbar != null)
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        // Every fare value arrives as a String extra. A missing key gives null, which the null, ""
        // and "0" checks in setCostDetails treat as "hide this row".
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mPaytmAmount = bundle.getString("paymet_amount_paytm");
            mWalletmAmount = bundle.getString("paymet_amount_wallet");
            mParkingCharges = bundle.getString("parking");
            mPermitCharges = bundle.getString("permit");
            mAddnlChanges = bundle.getString("addnl_services");

            Log.d("paymemt", "" + mPaytmAmount);
            Log.d("paymemt", "" + mWalletmAmount);

            mVersionCode = bundle.getString("checknew");
            mBookingRequestId = bundle.getString("booking_req_id");
            POOL_ID = bundle.getString("poolid");
            payment_mode = bundle.getString("payment_mode");
            Paymet_amount_paytm = bundle.getString("payment_mode");
            cost_updated = bundle.getString("cost_updated");
            mRide_status = bundle.getString("ride_status");
            mPayment_status = bundle.getString("payment_status");
            mRedirectionKey = bundle.getString("from");
            mHideBackPress = bundle.getString("backpress");
            mTitle = bundle.getString("title");
            mFixedPrice = bundle.getString("fixed_price");
            mFinalCost_WithTax = bundle.getString("final_cost_tax");
            mFinalCost = bundle.getString("final_cost");
            mTax = bundle.getString("tax");
            mBataPrice = bundle.getString("bata_price");
            mExtraKM_Distance = bundle.getString("extra_Km_travel");
            mExtraKM = bundle.getString("extra_Km_price");
            mDriverBata_PerNight = bundle.getString("bata_per_night");
            mDriverBata_PerDay = bundle.getString("bata_per_day");
            mNoOfDaysTravel = bundle.getString("noof_days");
            mNoOfNightTravel = bundle.getString("noof_night");
            mWaitingCharge = bundle.getString("waiting_charge");
            mPermitCharges = bundle.getString("permit");
            mActualDistance = bundle.getString("actual_distance");
            mMinimumKm = bundle.getString("minimum_Km");
            mBasePrice = bundle.getString("base_price");

            mCouponValue = bundle.getString("coupon_value");
            mDiscount = bundle.getString("discount");
            mCouponCode = bundle.getString("coupon_code");
            mExtraTime = bundle.getString("extra_time");
            mExtraTime_PerMin = bundle.getString("extra_per_min");
            mExtraHr_Charges = bundle.getString("extra_hr_charges");
            mBooking_type = bundle.getString("booking_type");
            mNoti_type = bundle.getString("notity");
            mNoti_type = bundle.getString("paymet_amount_paytm");
            isPaymentCheck = bundle.getBoolean("isPaymentCheck");

            System.out.println("in detials" + mCouponValue);
            Log.d("cost_updated", "in detials" + cost_updated);
        }

        // A launch from a background notification is reported once through setUserClick with the
        // logged-in user's id. A failure only prints a stack trace and does not stop setup.
        if (mRedirectionKey != null && mRedirectionKey.equalsIgnoreCase("bgnotification")) {
            try {
                String User_Id = RAPreferenceManager.getString("user_id", getApplicationContext());
                setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.clicked_bg_noti), User_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any non-empty title extra switches the bar to "Price Estimation"; the title's own text
        // is not shown. Otherwise the booking id, when known, is appended, e.g. "Price Details
        // (ABC12)".
        try {
            if (mTitle != null && !mTitle.equals("")) {
                getSupportActionBar().setTitle("Price Estimation");
            } else if (mBookingRequestId != null && !mBookingRequestId.equals("")) {
                getSupportActionBar().setTitle("Price Details" + " (" + mBookingRequestId + ")");
            } else {
                getSupportActionBar().setTitle("Price Details");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ride lookup runs only when neither a booking id nor a title came in. getDetail's
        // reply then sets mBookingRequestId and the title and hides the progress bar.
        if ((mBookingRequestId != null && !mBookingRequestId.equals(""))
                || (mTitle != null && !mTitle.equals(""))) {
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getDetail(UrlTaxiDetail);
        }

        try {
            if (!mWallet_money.equals(mBookingRequestId)) {
                mWalletChk_Lyt.setVisibility(View.VISIBLE);
                 Rewards_lyt.setVisibility(View.VISIBLE);
            } else {
                mWallet_Check.setChecked(false);
                mWalletChk_Lyt.setVisibility(View.GONE);
                Rewards_lyt.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Draws the numeric order-id suffix before any payment can start. onStart and onResume
        // draw a new one each time the screen returns to the front.
        initOrderId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With a pool id the fare is fetched from the server. The blocking dialog and the hidden
        // content stay until getPriceDetails.onPostExecute shows the layout and dismisses pDialog;
        // the error listener only dismisses the dialog.
        if (POOL_ID != null) {

            try {
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Fetching price detail...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLayout.setVisibility(View.GONE);
            mPay_lyt.setVisibility(View.GONE);
            getTripDetail(urlCabPriceDetails);
        } else {
            // Without a pool id the fare extras are already in the fields, so the rows are drawn
            // right away and no request is made.
            mLayout.setVisibility(View.VISIBLE);
            setCostDetails();
        }

        // Restores the five-minute lock after a pending payment. KEY_STARTTIME holds the epoch
        // milliseconds saved by getPaybuttonTimer; an empty value means no lock was started.
        if (paynowbtn != null) {
            String startTime = RAPreferenceManager.getString(Config.KEY_STARTTIME, getApplicationContext());
            if (startTime != null && !startTime.equalsIgnoreCase("")) {
                Date date = new Date();
                // Elapsed milliseconds since the lock began. Math.abs keeps the value non-negative
                // even if the stored time is later than now.
                long diff = Math.abs(date.getTime() - Long.parseLong(startTime));
                if (isPaymentCheck) {
                    long lefttime = 0 - ((diff / 60000) % 60 * 60 + (diff / 1000) % 60);
                    Log.d("lefttime", "lefttime" + lefttime);
                    Log.e("seconds left ", "seconds left " + lefttime);
                    if (lefttime > 0) {
                        Intent intentService = new Intent(Cab_PaymentDetails.this, TimerService.class);
                        intentService.putExtra("timerValue", lefttime);
                        startService(intentService);
                    } else {
                        RAPreferenceManager.putString(Config.KEY_STARTTIME, "", getApplicationContext());
                        buttonTimer = null;
                        RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, false, getApplicationContext());
                    }
                } else {
                    // Seconds left = 300 − (whole elapsed minutes within the hour × 60 + leftover
                    // seconds). For 125000 ms elapsed: 2 × 60 + 5 = 125, so 175 s remain and
                    // TimerService receives 175. When the result is 0 or less, the stored start
                    // time and the flag are cleared instead.
                    long lefttime = SECONDS - ((diff / 60000) % 60 * 60 + (diff / 1000) % 60);
                    Log.d("lefttime", "lefttime" + lefttime);
                    Log.e("seconds left ", "seconds left " + lefttime);
                    if (lefttime > 0) {
                        Intent intentService = new Intent(Cab_PaymentDetails.this, TimerService.class);
                        intentService.putExtra("timerValue", lefttime);
                        startService(intentService);
                    } else {
                        RAPreferenceManager.putString(Config.KEY_STARTTIME, "", getApplicationContext());
                        buttonTimer = null;
                        RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, false, getApplicationContext());
                    }
                }
            }

            // Either an in-process timer or the persisted flag keeps the button disabled and grey.
            // startTimer resumes the countdown from the milliseconds stored under "StoreMinutes".
            if (buttonTimer != null || RAPreferenceManager.getBoolean(Config.KEY_TIMER_START, getApplicationContext())) {
                paynowbtn.setEnabled(false);
                Log.e("startTime", "visible visible");
                mTimerTextView.setVisibility(View.VISIBLE);
                startTimer();
                paynowbtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
            } else if (!RAPreferenceManager.getBoolean(Config.KEY_TIMER_START, getApplicationContext())) {
                RAPreferenceManager.putString(Config.KEY_STARTTIME, "", getApplicationContext());
                buttonTimer = null;
                paynowbtn.setEnabled(true);
                Log.e("setEnabled", "449 setEnabled");
                Log.e("startTime", "paynowbtn visible");
                paynowbtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
            }

            // The info icon next to additional charges explains what that row covers.
            mAdd_eye_lyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showDialogBox("Charges for Placard, extra luggage, Additional pickup/customer, pet etc", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Toggling the wallet box only recomputes the button label. The wallet split that is
            // actually charged is computed again in the pay click and again in UpdatePayment's
            // parameters.
            mWallet_Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mAfterDiscount = amount;

                        if (mWallet_Check.isChecked()) {
                            // Example: a balance of 50 against 200 due gives "PROCEED TO PAY" with
                            // 150; a balance of 300 gives "PAY From Wallet" with 200. Both values
                            // go through Integer.parseInt, so a decimal string throws and the
                            // catch leaves the label as it was.
                            if (Integer.parseInt(mWallet_money) < Integer.parseInt(amount)) {
                                mAfterDiscounts = String.valueOf(Integer.parseInt(amount) - Integer.parseInt(mWallet_money));
                                paynowbtn.setText("PROCEED TO PAY " + mRs + mAfterDiscounts);
                            } else if (Integer.parseInt(amount) <= Integer.parseInt(mWallet_money)) {
                                paynowbtn.setText("PAY From Wallet " + mRs + amount);
                            }
                        }
                        if (!mWallet_Check.isChecked()) {
                            // When cost_updated is "0", the label reads "AMOUNT TO PAY". This
                            // matches the pay click, which refuses payment in that state until a
                            // driver is assigned.
                            if (cost_updated != null && cost_updated.equals("0")) {
                                mWallet_Check.setChecked(false);
                                paynowbtn.setText("AMOUNT TO PAY" + mRs + amount);
                            } else {
                                mWallet_Check.setChecked(false);
                                paynowbtn.setText("PROCEED TO PAY " + mRs + amount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The guards run in order. No connection opens the retry dialog; a slow link
            // (checkInternetSpeed returning false) shows a wait message; only after both pass does
            // any payment path run.
            paynowbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cd1 = new ConnectionDetector(getApplicationContext());
                    internetSpeed = checkInternetSpeed();
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    }
                    else if(internetSpeed == false){
                        showDialogBox("We have detected slow internet connection, Please wait for a while or try again.", 0);
                    }
                    else {
                        try {
                            // The analytics event is best effort; any exception is swallowed so it
                            // cannot block the payment.
                            MyApplication.getInstance().trackEvent("Payment Page Online","Pay Now Button","Make Payment via Paytm");
                        } catch(Exception ignored){}

                        try {
                            Log.d("workinglive", "paymentPage");
                            // Three paths follow. If the cost is not updated yet, a message is
                            // shown. If the wallet covers the whole amount, payment settles
                            // locally. Anything else goes through a transaction token and the
                            // payment app or SDK.
                            if (cost_updated != null && cost_updated.equals("0")) {
                                showDialogBox("You can proceed for payment once the driver is assigned.", 0);
                            } else if (mWallet_Check.isChecked() && Integer.parseInt(amount) <= Integer.parseInt(mWallet_money)) {
                                // Order ids always have the form <booking request id>-<suffix from
                                // initOrderId>, e.g. "ABC12-20000537".
                                final String orderId = mBookingRequestId +
                                        "-" + orderIdEditText.getText().toString();

                                // No gateway is involved here. A success-shaped result is built
                                // locally with PAYMENTMODE USER_WALLET, RESPCODE 01 and RESPMSG
                                // SUCCESS, and Android's org.json tokenizer accepts its
                                // single-quoted keys and values. UpdatePayment reads the fields
                                // with optString and, with flag 1, opens the rating screen once
                                // the server replies.
                                String checkSumString = "{'STATUS':'','BANKNAME':'','BANKNAME':'','ORDERID':" + orderId +
                                        ",'TXNAMOUNT':" + amount + ",'TXNDATE':'',"
                                        + "'MID':'','TXNID':'','RESPCODE':'01','PAYMENTMODE':'USER_WALLET',"
                                        + "'BANKTXNID':'','CURRENCY':'',"
                                        + "'GATEWAYNAME':'','RESPMSG':'SUCCESS',"
                                        + "'CHECKSUMHASH':''," + "'wallet_amount_used':''" + "}";
                                JSONObject jsonObj = new JSONObject(checkSumString);
                                mProgressBar.setVisibility(View.VISIBLE);
                                UpdatePayment(jsonObj, 1);
                            } else {
                                Log.d("workinglive", "mAfterDiscount "+mAfterDiscount);
                                Log.d("workinglive", "mWallet_Check "+mWallet_Check.isChecked());
                                Log.d("workinglive", "mWallet_Check "+amount);
                                // Computes what the gateway must charge. With the box ticked and a
                                // balance of 50 against 200 due, mAfterDiscount becomes "150". In
                                // every other case the box is cleared and the full amount is
                                // charged.
                                if(mWallet_Check.isChecked() && Integer.parseInt(mWallet_money) < Integer.parseInt(amount)){
                                    mAfterDiscount = String.valueOf(Integer.parseInt(amount)-Integer.parseInt(mWallet_money));
                                    Log.d("workinglive", "mAfterDiscount2"+mAfterDiscount);

                                }
                                else{
                                    Log.d("workinglive", "else state ");
                                    mWallet_Check.setChecked(false);
                                    mAfterDiscount = amount;
                                }

                                // The label is reset to "PROCEED TO PAY" by both failure callbacks
                                // below. On success it stays as is until the payment screen
                                // returns and onResume rebuilds it.
                                paynowbtn.setText("Please Wait");
                                mProgressBar.setVisibility(View.VISIBLE);


                                // Retrofit asks the server for a transaction token for this order.
                                // The order id, amount and callback URL sent here must be the same
                                // ones later handed to the payment app or SDK, or the token will
                                // not match the order.
                                APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
                                Log.d("workinglive", "workinglive");
                                Log.d("working", "mBookingRequestId : " + mBookingRequestId);
                                Log.d("working", "orderIdEditText : " + orderIdEditText.getText().toString());

                                Log.d("working", "workinglive" + POOL_ID);

                                Call<TransactionTokenModel> call = apiService.getCheckSum(mBookingRequestId +
                                                "-" + orderIdEditText.getText().toString(),
                                        CHTTPAddress.PAYTM_MID, mAfterDiscount.trim(),
                                        RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this),
                                        CHTTPAddress.PAYTM_CHNNL_ID,
                                        CHTTPAddress.PAYTM_INDUST_ID,
                                        CHTTPAddress.PAYTM_WEBSITE,
                                        CHTTPAddress.PAYTM_CALLBACK_URL +
                                                mBookingRequestId +
                                                "-" + orderIdEditText.getText().toString(),
                                        "merchant", "Payment");
                                // Retrofit on Android delivers these callbacks on the main thread,
                                // so the views are updated directly.
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        TransactionTokenModel tansactionTokenModel = (TransactionTokenModel) response.body();
                                        // A null body, a null inner body or an empty token all
                                        // count as failure, which restores the button label and
                                        // shows a toast.
                                        String txnToken = tansactionTokenModel != null && tansactionTokenModel.body != null ? tansactionTokenModel.body.txnToken : null;

                                        if (txnToken != null && !txnToken.equals("")) {

                                            String currentAppVersion = getPaytmVersion(Cab_PaymentDetails.this);
                                            Log.d("workingnew", "working");

                                            // Both app launches below report back through
                                            // onActivityResult with request code
                                            // ActivityRequestCode (2). The not-installed case goes
                                            // through transaction() and its callback object
                                            // instead.
                                            if (currentAppVersion == null) {
                                                // PAYTM NOT INSTALLED
                                                Log.d("PENDING", "currentAppVersion");
                                                transaction(txnToken);
                                            } else if (versionCompare(currentAppVersion, "8.6.0") < 0) {
                                                // PAYTM less than 8.6.0

                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                // This older path passes the amount as a double
                                                // inside a "bill" bundle; the newer path passes the
                                                // same value as a trimmed string extra.
                                                bundle.putDouble("nativeSdkForMerchantAmount", Double.parseDouble(mAfterDiscount.trim()));
                                                bundle.putString("orderid", mBookingRequestId +
                                                        "-" + orderIdEditText.getText().toString());
                                                bundle.putString("txnToken", txnToken);
                                                bundle.putString("mid", CHTTPAddress.PAYTM_MID);
                                                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                                                intent.putExtra("paymentmode", 2);
                                                intent.putExtra("bill", bundle);
                                                startActivityForResult(intent, ActivityRequestCode);

                                            } else {
                                                // PAYTM 8.6.0 or greater
                                                Log.d("workingnew", "workingstage");
                                                Intent intent = new Intent();
                                                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity"));
                                                intent.putExtra("paymentmode", 2);
                                                intent.putExtra("enable_paytm_invoke", true);
                                                intent.putExtra("paytm_invoke", true);
                                                intent.putExtra("price", mAfterDiscount.trim());
                                                intent.putExtra("nativeSdkEnabled", true);
                                                intent.putExtra("orderid", mBookingRequestId +
                                                        "-" + orderIdEditText.getText().toString());
                                                intent.putExtra("txnToken", txnToken);
                                                intent.putExtra("mid", CHTTPAddress.PAYTM_MID);
                                                startActivityForResult(intent, ActivityRequestCode);

                                            }
                                        } else {
                                            // No usable token: the label shows the amount that was
                                            // about to be charged again, so the user can retry
                                            // with a fresh request.
                                            paynowbtn.setText("PROCEED TO PAY " + mRs + mAfterDiscount);
                                            mProgressBar.setVisibility(View.GONE);
                                            Toast.makeText(Cab_PaymentDetails.this, "Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        // The token request itself failed (network or parsing).
                                        // The same label and progress reset is applied as for an
                                        // empty token.
                                        paynowbtn.setText("PROCEED TO PAY " + mRs + mAfterDiscount);
                                        mProgressBar.setVisibility(View.GONE);
                                        Toast.makeText(Cab_PaymentDetails.this, "testing Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Returns false when there is no active network, or when a mobile link reports subtype GPRS or
     * EDGE. UMTS, EVDO_0, EVDO_A, any other mobile subtype and every non-mobile network return
     * true. The pay click treats false as too slow to start a payment.
     */
    public boolean checkInternetSpeed() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // only the slowest mobile network types count as slow
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
                    return false;
                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
                    return false;
                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                    return false;
                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                    return true;
                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                    return true;
                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                    return true;
                }
            }
            return true;
        } else {
            // not connected to the internet
            return false;
        }
    }

    /**
     * Compares dotted version strings and returns -1, 0 or 1. Matching leading segments are
     * skipped as text, the first differing pair is compared as integers, and if one string runs
     * out first the longer one counts as newer. "8.6" vs "8.6.0" gives -1, and "8.10" vs "8.6.0"
     * gives 1 because 10 > 6.
     */
    private int versionCompare(String str1, String str2) {
        // An empty string on either side returns 1, which the caller reads as "not older than
        // 8.6.0".
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return 1;
        }
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        while (i < vals1.length && i < vals2.length && vals1[i].equalsIgnoreCase(vals2[i])) {
            i++;
        }
        if (i < vals1.length && i < vals2.length) {
            // Integer.valueOf throws NumberFormatException if the first differing segment is not a
            // plain integer, such as "0-beta".
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    /**
     * Runs the payment through pgsdk's TransactionManager when the payment app is not installed.
     * The order id, the amount (mAfterDiscount) and the token must be the ones used for the token
     * request in the pay click. The callback URL carries the same order id as ORDER_ID.
     */
    private void transaction(String txnToken) {
        String orderId = mBookingRequestId + "-" + orderIdEditText.getText().toString();
        String mId = CHTTPAddress.PAYTM_MID;
        String amount = mAfterDiscount.trim();
        String callbackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=" + orderId;

        PaytmOrder Order = new PaytmOrder(orderId, mId, txnToken, amount, callbackUrl);
        TransactionManager transactionManager = new TransactionManager(Order, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {

                try {
                    String transactionResponse = bundle.getString("STATUS");
                    Log.d("PENDING", "671: " + bundle);
                    JSONObject jsonObj = new JSONObject();
                    // The SDK's result Bundle is copied key by key into a JSONObject, so
                    // UpdatePayment can read it the same way as the JSON returned to
                    // onActivityResult. JSONObject.wrap converts each value to a JSON-compatible
                    // form, and a key whose put throws is skipped rather than aborting the copy.
                    for (String key : bundle.keySet()) {
                        try {
                            jsonObj.put(key, JSONObject.wrap(bundle.get(key)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The raw status is reported through setUserClick before branching; any
                    // failure there is ignored so the result is still handled.
                    try{
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment status (WebView) - "+transactionResponse, RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                    }
                    catch(Exception ignored){}

                    // Branches are checked in order: PENDING, then the "notity" case, then
                    // SUCCESS, then everything else. Because contains is used, a status such as
                    // "TXN_SUCCESS" reaches the success branch. A pending result is recorded with
                    // flag 0, the user is asked to wait, and the five-minute lock starts.
                    if (transactionResponse != null && transactionResponse.contains("PENDING")) {
                        mPay_lyt.setVisibility(View.VISIBLE);
                        Log.d("PENDING", "PENDING" + transactionResponse.contains("PENDING"));
                        UpdatePayment(jsonObj, 0);
                        String MessageRes = jsonObj.optString("RESPMSG") + "\n\nPlease try again after 5 minutes.";
                        showDialogBox(MessageRes, 0);
                        getPaybuttonTimer();
                    } else if (mNoti_type != null && mNoti_type.equalsIgnoreCase("notity")) {
                        if (buttonTimer != null) {
                            buttonTimer.cancel();
                            buttonTimer = null;
                        }
                    } else if (transactionResponse != null && transactionResponse.contains("SUCCESS")) {
                        // Flag 1 makes UpdatePayment open the rating screen and finish this
                        // activity after the server accepts the update.
                        UpdatePayment(jsonObj, 1);
                        mPay_lyt.setVisibility(View.GONE);
                    } else {
                        // Failures are recorded with flag 0 and the pay layout stays visible for a
                        // retry. pDialog1 was just created by the UpdatePayment call above, so
                        // dismissing it here closes the "Updating transaction" dialog while that
                        // request carries on.
                        mPay_lyt.setVisibility(View.VISIBLE);
                        UpdatePayment(jsonObj, 0);
                        pDialog1.dismiss();

                        String RESPCODE = bundle.getString("RESPCODE");

                        // Response code "269" gets its own wallet-withdrawal toast; every other
                        // code shows the gateway's RESPMSG in a dialog.
                        if (RESPCODE.equals("269")) {
                            try {
                                Toast.makeText(getApplicationContext(), "Wallet does not allow multiple withdrawls within a minute. Please try to withdraw after some time.", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                showDialogBox("" + bundle.getString("RESPMSG"), 0);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Transaction failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the result is reported through setUserClick
                    // with its message and ends in a "Transaction failed" toast.
                    e.printStackTrace();
                    try{
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment WebView - got exception "+e.getMessage(), RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                    }
                    catch(Exception ignored){}
                    Toast.makeText(getApplicationContext(), "Transaction failed", Toast.LENGTH_SHORT).show();
                }
            }

            // The remaining SDK callbacks only show toasts. None of them posts an update, changes
            // the pay layout or starts the lock.
            @Override
            public void networkNotAvailable() {
                Toast.makeText(Cab_PaymentDetails.this, "networkNotAvailable", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorProceed(String s) {
                Toast.makeText(Cab_PaymentDetails.this, "onErrorProceed" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Toast.makeText(Cab_PaymentDetails.this, "clientAuthenticationFailed" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Toast.makeText(Cab_PaymentDetails.this, "someUIErrorOccurred" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                Toast.makeText(Cab_PaymentDetails.this, inErrorMessage + "onErrorLoadingWebPage" + inFailingUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Toast.makeText(Cab_PaymentDetails.this, "You have cancelled the transaction", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Toast.makeText(Cab_PaymentDetails.this, "onTransactionCancel" + s, Toast.LENGTH_SHORT).show();
            }
        });

        // The payment-page endpoint is set before startTransaction, which opens the SDK screen
        // with request code ActivityRequestCode.
        transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/" + "theia/api/v1/showPaymentPage");
        transactionManager.startTransaction(Cab_PaymentDetails.this, ActivityRequestCode);
    }

    /**
     * Request code used by both app launches and by the SDK start. onActivityResult handles only
     * results that carry this code and non-null extras.
     */
    Integer ActivityRequestCode = 2;

    /**
     * Handles what the payment app returns. The JSON in the "response" extra is sorted like the
     * SDK callback: PENDING is recorded with flag 0, a wait message is shown and the lock starts;
     * SUCCESS is recorded with flag 1; anything else is recorded with flag 0 and shows either the
     * code 269 toast or RESPMSG.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ActivityRequestCode && data != null && data.getExtras() != null) {

            try {
                // If the "response" extra is not valid JSON, the JSONException branch below
                // explains the outcome from nativeSdkForMerchantMessage instead and posts nothing
                // to the server.
                JSONObject jsonObject = new JSONObject(data.getExtras().getString("response"));


                String status = jsonObject.optString("STATUS");
                try{
                    setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment status (onActivityResult) - "+status, RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                }
                catch(Exception ignored){}
                if (status != null && status.contains("PENDING")) {
                    UpdatePayment(jsonObject, 0);
                    String MessageRes = jsonObject.optString("RESPMSG") + "\n\nPlease try again after 5 minutes.";
                    showDialogBox(MessageRes, 0);
                    getPaybuttonTimer();
                } else if (status != null && status.contains("SUCCESS")) {
                    UpdatePayment(jsonObject, 1);
                } else {

                    UpdatePayment(jsonObject, 0);
                    String RESPCODE = jsonObject.optString("RESPCODE");
                    if (RESPCODE.equals("269")) {
                        try {
                            Toast.makeText(getApplicationContext(), "Wallet does not allow multiple withdrawls within a minute. Please try to withdraw after some time.", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            showDialogBox("" + jsonObject.optString("RESPMSG"), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Payment failed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                try{
                    setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment SDK - got exception "+e.getMessage(), RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                }
                catch(Exception ignored){}
                // A back-press cancellation gets a plain message. Any other message is shown
                // joined directly to the raw response text.
                if(data.getStringExtra("nativeSdkForMerchantMessage") !=null && data.getStringExtra("nativeSdkForMerchantMessage").equalsIgnoreCase("onBackPressedCancelTransaction")) {
                    showDialogBox("You have cancelled the transaction", 0);
                } else {
                    showDialogBox(data.getStringExtra("nativeSdkForMerchantMessage") + data.getStringExtra("response"), 0);
                }
            }
        } else {
            // Results with another request code, or with no extras, are only reported through
            // setUserClick.
            try{
                setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment SDK - data is null ", RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
            }
            catch(Exception ignored){}
        }
    }

    /**
     * Starts the five-minute lock after a pending payment. The countdown length is saved to
     * "StoreMinutes" before startTimer reads it back, so that order matters. The TimerRunning flag
     * lets the broadcast receiver know a CountDownTimer needs cancelling.
     */
    public void getPaybuttonTimer() {
        mTimerTextView.setVisibility(View.VISIBLE);
        // 5 × 60 × 1000 = 300000 ms, the same five minutes as SECONDS.
        millisecondsLeft = 5 * 60 * 1000;
        saveServiceSecondsInDB(millisecondsLeft);
        timerRunning(true);
        startTimer();
        paynowbtn.setEnabled(false);
        paynowbtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        Log.e("startTime", "buttonTimer " + buttonTimer);

        // Only the first call while no timer exists starts TimerService, stores the start time for
        // onCreate's restore and schedules the unlock. A second pending result inside the window
        // only rewrites the stored values; startTimer sees isRunning and leaves the running
        // countdown and timer as they are.
        if (buttonTimer == null) {
            RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, true, getApplicationContext());
            Date date = new Date();
            long startTime = date.getTime();
            RAPreferenceManager.putString(Config.KEY_STARTTIME, startTime + "", getApplicationContext());
            Log.e("startTime", "TimerService " + startTime);
            Intent intentService = new Intent(Cab_PaymentDetails.this, TimerService.class);
            startService(intentService);

            buttonTimer = new Timer();
            // java.util.Timer runs its task on its own background thread, so the view changes are
            // posted with runOnUiThread. The delay is 1000 × SECONDS = 300000 ms.
            buttonTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlock: clears the static timer and the persisted flag, re-enables
                            // the button, stops the countdown and hides the timer view.
                            buttonTimer = null;
                            RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, false, getApplicationContext());
                            paynowbtn.setEnabled(true);
                            Log.e("setEnabled", "926 setEnabled");
                            countDownTimer.cancel();
                            mTimerTextView.setVisibility(View.GONE);
                            paynowbtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        }
                    });
                }
            }, 1000 * SECONDS);

        }
    }

    /**
     * Binds every view the rest of the class uses, so it must run right after setContentView and
     * before any other method touches these fields. The outstation same-pickup/drop term and its
     * bullet are looked up inside mTerms_outstation rather than the whole layout.
     */
    private void GetWidgetFindviewById() {
        // mRs is the currency prefix from string resources, used in button labels and the
        // extra-charge rows.
        mRs = getString(R.string.Rs);
        mLayout = (ScrollView) findViewById(R.id.mLayout);
        mPay_lyt = (RelativeLayout) findViewById(R.id.pay_lyt);
        paynowbtn = (Button) findViewById(R.id.paynowbtn);
        mTimerTextView = (TextView) findViewById(R.id.timerTextView);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        out_cancelPolicy = (TextView) findViewById(R.id.out_stmt4);
        pkg_cancelPolicy = (TextView) findViewById(R.id.pkg_stmt4);
        airport_cancel_policy = (TextView) findViewById(R.id.stmtp1);

        mNoOfDays_lyt = (RelativeLayout) findViewById(R.id.mNoOfDays_lyt);
        mNoOfDays = (TextView) findViewById(R.id.days_count);

        mPriceInfo1 = (RelativeLayout) findViewById(R.id.mPriceInfo1);
        mDistance_txt = (TextView) findViewById(R.id.mDistance_txt);
        mDistance = (TextView) findViewById(R.id.mDistance);

        mPriceInfo2 = (RelativeLayout) findViewById(R.id.mPriceInfo2);
        priceupto = (TextView) findViewById(R.id.priceupto);
        mPriceupto_breakups = (TextView) findViewById(R.id.priceupto_breakups);
        mPriceupto_cost = (TextView) findViewById(R.id.priceupto_cost);

        mPriceInfo3 = (RelativeLayout) findViewById(R.id.mPriceInfo3);
        priceafter = (TextView) findViewById(R.id.priceafter);
        priceafter_number = (TextView) findViewById(R.id.priceafter_number);

        mPriceInfo4 = (RelativeLayout) findViewById(R.id.mPriceInfo4);
        mAdditional_km_txt = (TextView) findViewById(R.id.mAdditional_km_txt);
        mAdditional_km = (TextView) findViewById(R.id.mAdditional_km);
        mAdditional_km_cost = (TextView) findViewById(R.id.mAdditional_km_cost);

        mAddln_txt = (TextView) findViewById(R.id.mAddln_txt);
        mAdd_eye = (ImageView) findViewById(R.id.mAdd_eye);
        mAdd_eye_lyt = (RelativeLayout) findViewById(R.id.mAdd_eye_lyt);

        mPriceInfo5 = (RelativeLayout) findViewById(R.id.mPriceInfo5);
        mDriver_bata = (TextView) findViewById(R.id.driver_bata);
        mDriver_bata_rate = (TextView) findViewById(R.id.driver_bata_rate);
        mDriver_bata_cost = (TextView) findViewById(R.id.driver_bata_cost);

        mPriceInfo6 = (RelativeLayout) findViewById(R.id.mPriceInfo6);
        mBata_night_txt = (TextView) findViewById(R.id.bata_night_txt);
        mBata_night_rate = (TextView) findViewById(R.id.bata_night_rate);
        mBata_night_cost = (TextView) findViewById(R.id.bata_night_cost);

        mPriceInfo7 = (RelativeLayout) findViewById(R.id.mPriceInfo7);
        mWaiting_txt = (TextView) findViewById(R.id.mWaiting_txt);
        mWaiting_rate = (TextView) findViewById(R.id.mWaiting_rate);
        mWaiting_cost = (TextView) findViewById(R.id.mWaiting_cost);

        mPriceInfo8 = (RelativeLayout) findViewById(R.id.mPriceInfo8);
        mPriceInfo81 = (RelativeLayout) findViewById(R.id.mPriceInfo81);
        mDiscount_txt = (TextView) findViewById(R.id.mDiscount_txt);
        mDiscount_cost = (TextView) findViewById(R.id.mDiscount_cost);
        mOtherDiscount_txt = (TextView) findViewById(R.id.mOtherDiscount_txt);
        mOtherDiscount_cost = (TextView) findViewById(R.id.mOtherDiscount_cost);

        mPriceInfo9 = (RelativeLayout) findViewById(R.id.mPriceInfo9);
        mToll_charges = (TextView) findViewById(R.id.mToll_charges);
        mToll_txt = (TextView) findViewById(R.id.mToll_txt);

        mPriceInfo18 = (RelativeLayout) findViewById(R.id.mPriceInfo18);
        mAirportToll_charges = (TextView) findViewById(R.id.mAirportToll_charges);

        mPriceInfo10 = (RelativeLayout) findViewById(R.id.mPriceInfo10);
        mParking_charge = (TextView) findViewById(R.id.mParking_charge);

        mPriceInfo100 = (RelativeLayout) findViewById(R.id.mPriceInfo100);
        mAddln_charge = (TextView) findViewById(R.id.mAddln_charge);

        mPriceInfo11 = (RelativeLayout) findViewById(R.id.mPriceInfo11);
        mPermit_charge = (TextView) findViewById(R.id.mPermit_charge);

        mPriceInfo12 = (RelativeLayout) findViewById(R.id.mPriceInfo12);
        mOthers_charge = (TextView) findViewById(R.id.mOthers_charge);

        mPriceInfo13 = (RelativeLayout) findViewById(R.id.mPriceInfo13);
        mPrice = (TextView) findViewById(R.id.mPrice);

        mPriceInfo14 = (RelativeLayout) findViewById(R.id.mPriceInfo14);
        mEstimated_tax = (TextView) findViewById(R.id.estimated_tax);

        mPriceInfo15 = (RelativeLayout) findViewById(R.id.mPriceInfo15);
        mTotal_cost_txt = (TextView) findViewById(R.id.mTotal_cost_txt);
        mTotal_cost = (TextView) findViewById(R.id.mTotal_cost);

        mPriceInfo16 = (RelativeLayout) findViewById(R.id.mPriceInfo16);
        mPriceInfo20 = (RelativeLayout) findViewById(R.id.mPriceInfo20);
        mPaid_amount = (TextView) findViewById(R.id.mPaid_amount);
        mPaid_amount_paytm = (TextView) findViewById(R.id.mPaid_amount_paytm);
        mPriceInfo17 = (RelativeLayout) findViewById(R.id.mPriceInfo17);
        mDue_amount = (TextView) findViewById(R.id.mDue_amount);

        mPayment_info = (RelativeLayout) findViewById(R.id.mPayment_info);
        mTermsDetails = (RelativeLayout) findViewById(R.id.mTermsDetails);

        mTerms_airport = (RelativeLayout) findViewById(R.id.mTerms_airport);
        mTerms_package = (RelativeLayout) findViewById(R.id.mTerms_package);
        mTerms_outstation = (RelativeLayout) findViewById(R.id.mTerms_outstation);
        samepickupdropterm = (TextView) mTerms_outstation.findViewById(R.id.out_stmt3);
        samepickupdropterm_buttet = (View) mTerms_outstation.findViewById(R.id.out_bullet3);

        mExclude_toll_p2p = (TextView) findViewById(R.id.stmt2);
        mBullet = (View) findViewById(R.id.bullet2);

        mWalletBalace = (TextView) findViewById(R.id.total_wallet_balance);
        mWallet_Check = (CheckBox) findViewById(R.id.mWallet_Check);
        mWalletChk_Lyt = (RelativeLayout) findViewById(R.id.wallet_check_lyt);
        Rewards_lyt = (RelativeLayout) findViewById(R.id.Rewards_lyt);

    }

    /**
     * Posts booking_id (the pool id) and user_id as a form body. The raw reply is parsed off the
     * main thread by getPriceDetails, which then draws the fare.
     */
    public void getTripDetail(final String dUrl) {
        Log.d("gettripdetail", "exec");
        Log.d("JSON1", dUrl);
        StringRequest postRequest = new StringRequest(Request.Method.POST, dUrl,
                new com.android.volley.Response.Listener<String>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response) {
                        Log.d("getTripDetail", response);
                        getPriceDetails mGetPriceDetails = new getPriceDetails();
                        // THREAD_POOL_EXECUTOR lets the parse run alongside other AsyncTasks
                        // instead of waiting behind them on the default serial executor.
                        mGetPriceDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // On error the blocking "Fetching price detail" dialog closes, but the
                            // content layout stays hidden, since only getPriceDetails makes it
                            // visible.
                            pDialog.dismiss();
                            if (error.getMessage() != null) {
                                Log.d("Error: ", error.getMessage());
                            }
                            Toast.makeText(Cab_PaymentDetails.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("booking_id", POOL_ID);
                params.put("user_id", RAPreferenceManager.getString("user_id",
                        Cab_PaymentDetails.this));
                // checkParams turns a null pool id or user id into "" before Volley encodes the
                // body.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY, with a retry count of -1.
        // DefaultRetryPolicy then allows no retries, so the first timeout goes straight to the
        // error listener.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // The activity is used as the tag, which RequestQueue.cancelAll(Object) can match.
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    ///////////////////////======Set Cost Details================///////////////////////
    private void setCostDetails() {
        // Draws every fare row from the String fields. Each row is shown only when its value is
        // non-null and not empty or zero. Each section sits in its own try, so a bad value skips
        // or hides one row without stopping the rest. It must run after the fields are set, either
        // from the extras in onCreate or from the server data in getPriceDetails.
        try {
            // When no actual distance is known, it is derived as minimum km plus extra km with
            // BigDecimal: "80" + "12.50" = 92.50, shown as "92.5" after stripTrailingZeros.
            // toPlainString avoids exponent forms such as "1E+2" for 100.
            if (mActualDistance == null || mActualDistance.equals("") || mActualDistance.equals("0")
                    || mActualDistance.equals("0.00")) {
                if (mMinimumKm != null && !mMinimumKm.equals("") && !mMinimumKm.equals("0")
                        && !mMinimumKm.equals("0.00")) {
                    if (mExtraKM_Distance != null && !mExtraKM_Distance.equals("")) {
                        mActualDistance = new BigDecimal(mMinimumKm).add(new BigDecimal(mExtraKM_Distance))
                                .stripTrailingZeros().toPlainString();
                    } else {
                        mActualDistance = mMinimumKm;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // One day reads "1 day" and any other count reads "N days". Empty or "0" shows "Not
            // available" and hides the row.
            if (mNoOfDaysTravel != null && !mNoOfDaysTravel.equals("")
                    && !mNoOfDaysTravel.equals("0")) {
                mNoOfDays_lyt.setVisibility(View.VISIBLE);
                if (mNoOfDaysTravel != null && mNoOfDaysTravel.equalsIgnoreCase("1")) {
                    mNoOfDays.setText(mNoOfDaysTravel + " day");
                } else {
                    mNoOfDays.setText(mNoOfDaysTravel + " days");
                }
            } else {
                mNoOfDays.setText("Not available");
                mNoOfDays_lyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mActualDistance != null && !mActualDistance.equals("")) {
                mDistance.setText(mActualDistance + " KM");
                mPriceInfo1.setVisibility(View.VISIBLE);
                if (mBooking_type != null && mBooking_type.contains("pkg")) {
                    mDistance_txt.setText("Distance");
                }
            } else {
                mDistance.setText("Not available");
                mPriceInfo1.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        // A price containing a decimal point is reformatted to two places in the default locale,
        // so "1200.5" becomes "1200.50". A price without a point, such as "1200", is left as it
        // is.
        if (mFixedPrice != null && mFixedPrice.contains("."))
            mFixedPrice = String.format("%.02f", (Double.parseDouble(mFixedPrice)));
        if (mBasePrice != null && mBasePrice.contains("."))
            mBasePrice = String.format("%.02f", (Double.parseDouble(mBasePrice)));

        try {
            // The base-price rows depend on booking type. Packages show the price up to the
            // included hours and km plus the per-km rate after that. Outstation bookings show a
            // base-price breakup. Every other type shows the price up to the minimum km.
            if (mBooking_type != null && mBooking_type.contains("pkg")) {
                if (mExtraHr_Charges != null)
                    priceupto.setText("Price up to " + mExtraHr_Charges + " hrs " + mMinimumKm + " Km");
                else
                    priceupto.setText("Price up to " + mMinimumKm + " Km");

                mPriceupto_cost.setText("\u20B9" + mFixedPrice);

                priceafter.setText("Price after " + mMinimumKm + " KM");
                if (mBasePrice != null) {

                    priceafter_number.setText("\u20B9" + mBasePrice
                            + " per KM");
                } else {
                    mPriceInfo3.setVisibility(View.GONE);
                }
            } else if (mBooking_type != null && mBooking_type.contains("outstation")) {
                // Example: 20 extra km at base 12 shows "(20 KM  X  12)" next to the server's
                // mExtraKM amount; that amount is not recomputed here.
                if (mExtraKM_Distance != null && !mExtraKM_Distance.equals("0")
                        && mBasePrice != null) {
                    mAdditional_km_cost.setText("\u20B9" + mExtraKM);
                    mAdditional_km.setText("(" + mExtraKM_Distance + " KM  X  " + "\u20B9"
                            + mBasePrice + ")");
                    mPriceInfo4.setVisibility(View.VISIBLE);
                } else {
                    Log.d("cabpayment1", "");
                    mPriceInfo4.setVisibility(View.GONE);
                }

                if (mNoOfDaysTravel != null && !mNoOfDaysTravel.equals("")
                        && !mNoOfDaysTravel.equals("0")) {
                    // Example: a 250 km minimum, 2 days and base 12 gives "(250 KM  X  2 days  X
                    // 12)". The figure beside it is mFixedPrice, not this product.
                    int noOfDays = Integer.parseInt(mNoOfDaysTravel);
                    priceupto.setText("Base price");
                    if (noOfDays > 1) {
                        mPriceupto_breakups.setText("(" + mMinimumKm + " KM  X  " + noOfDays + " days"
                                + "  X  " + "\u20B9" + mBasePrice + ")");
                    } else {
                        mPriceupto_breakups.setText("(" + mMinimumKm + " KM  X  " + noOfDays + " day"
                                + "  X  " + "\u20B9" + mBasePrice + ")");
                    }

                    mPriceupto_breakups.setVisibility(View.VISIBLE);
                    mPriceInfo2.setVisibility(View.VISIBLE);

                    mPriceInfo3.setVisibility(View.GONE);
                    priceafter.setText("Price after " + mMinimumKm + " KM");
                    if (mBasePrice != null) {

                        priceafter_number.setText("\u20B9" + mBasePrice
                                + " per KM");
                        mPriceInfo3.setVisibility(View.VISIBLE);
                    } else {
                        mPriceInfo3.setVisibility(View.GONE);
                    }
                } else if (mNoOfDaysTravel != null && mNoOfDaysTravel.equals("0")) {
                    priceupto.setText("Base price");
                    mPriceupto_breakups.setText("(" + mMinimumKm + " KM  X  " + "\u20B9" + mBasePrice + ")");

                    mPriceupto_breakups.setVisibility(View.VISIBLE);
                    mPriceInfo2.setVisibility(View.VISIBLE);

                    priceafter.setText("Price after " + mMinimumKm + " KM");
                    if (mBasePrice != null) {
                        priceafter_number.setText("\u20B9" + mBasePrice + " per KM");
                        mPriceInfo3.setVisibility(View.VISIBLE);
                    } else {
                        mPriceInfo3.setVisibility(View.GONE);
                    }

                    mPriceInfo5.setVisibility(View.VISIBLE);
                    mDriver_bata_rate.setVisibility(View.GONE);
                    // RoundOf(…, 0) rounds half up, so "300.5" becomes 301.
                    int driver_bata_cost = RoundOf(Double.parseDouble(mDriverBata_PerDay), 0);
                    mDriver_bata_cost.setText("\u20B9" + driver_bata_cost);
                    samepickupdropterm_buttet.setVisibility(View.GONE);
                    samepickupdropterm.setVisibility(View.GONE);
                } else {
                    mPriceInfo2.setVisibility(View.GONE);
                    mPriceInfo2.setVisibility(View.GONE);
                }

                if (mFixedPrice != null) {
                    mPriceupto_cost.setText("\u20B9" + mFixedPrice);
                } else {
                    mPriceupto_cost.setText("Not available");
                }
            } else {
                // Any other booking type shows the "up to minimum km" price and the per-km rate
                // after it. Both rows are hidden when the minimum km is empty.
                if (mMinimumKm != null && !mMinimumKm.equals("")) {
                    priceupto.setText("Price upto " + mMinimumKm + " KM");
                    mPriceupto_cost.setText("\u20B9" + mFixedPrice);

                    mPriceInfo2.setVisibility(View.VISIBLE);

                    priceafter.setText("Price after " + mMinimumKm + " KM");
                    if (mBasePrice != null) {
                        priceafter_number.setText("\u20B9" + mBasePrice + " per KM");
                        mPriceInfo3.setVisibility(View.VISIBLE);
                    } else {
                        mPriceInfo3.setVisibility(View.GONE);
                    }
                } else {
                    mPriceInfo2.setVisibility(View.GONE);
                    mPriceInfo3.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // For packages, the extra-km amount alone decides whether the row shows, and it hides
            // the price-after row. For other types the row needs both a non-zero extra distance
            // and a non-zero amount.
            if (mBooking_type != null && mBooking_type.contains("pkg")) {
                if (mExtraKM != null && !mExtraKM.equals("") && !mExtraKM.equals("0") && !mExtraKM.equals("0.00")) {
                    mAdditional_km_cost.setText("\u20B9" + mExtraKM);
                    mPriceInfo3.setVisibility(View.GONE);
                    mPriceInfo4.setVisibility(View.VISIBLE);
                } else {
                    Log.d("cabpayment2", "");
                    mPriceInfo4.setVisibility(View.GONE);
                }

                if (mExtraKM_Distance != null && !mExtraKM_Distance.equals("0") && !mExtraKM_Distance.equals("0.00")) {
                    mAdditional_km.setText("(" + mExtraKM_Distance + " KM  X  " + "\u20B9"
                            + mBasePrice + ")");
                    mAdditional_km.setVisibility(View.VISIBLE);
                } else {
                    mAdditional_km.setVisibility(View.GONE);
                }
            } else {
                if (mExtraKM_Distance != null && !mExtraKM_Distance.equals("0") && !mExtraKM_Distance.equals("0.00")) {
                    mPriceInfo4.setVisibility(View.VISIBLE);
                    mAdditional_km.setText("(" + mExtraKM_Distance + " KM  X  " + "\u20B9"
                            + mBasePrice + ")");

                    if (mExtraKM != null && !mExtraKM.equals("") && !mExtraKM.equals("0")) {
                        mAdditional_km_cost.setText("\u20B9" + mExtraKM);
                    } else {
                        Log.d("cabpayment3", "");
                        mPriceInfo4.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("cabpayment4", "");
                    mPriceInfo4.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The per-day rate is rounded before multiplying: "250.6" for 3 days gives 251 × 3 =
            // 753, not 751.8.
            if (mNoOfDaysTravel != null && !mNoOfDaysTravel.equals("")
                    && !mNoOfDaysTravel.equals("0")) {
                mPriceInfo5.setVisibility(View.VISIBLE);

                if (mNoOfDaysTravel.equalsIgnoreCase("1")) {
                    mDriver_bata_rate.setText("(" + mNoOfDaysTravel + " day  X  " + "\u20B9"
                            + mDriverBata_PerDay + ")");
                } else {
                    mDriver_bata_rate.setText("(" + mNoOfDaysTravel + " days  X  " + "\u20B9"
                            + mDriverBata_PerDay + ")");

                }
                int driver_bata_cost = RoundOf(Double.parseDouble(mDriverBata_PerDay), 0);
                int no_oftrips = Integer.parseInt(mNoOfDaysTravel);
                driver_bata_cost = driver_bata_cost * no_oftrips;
                mDriver_bata_cost.setText("\u20B9" + driver_bata_cost);
            } else if(!mBooking_type.contains("outstation")) {
                mPriceInfo5.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Nights use the same calculation: "120.4" for 2 nights gives 120 × 2 = 240.
            if (mNoOfNightTravel != null && !mNoOfNightTravel.equals("")
                    && !mNoOfNightTravel.equals("0")) {
                mPriceInfo6.setVisibility(View.VISIBLE);

                if (mNoOfNightTravel.equalsIgnoreCase("1")) {
                    mBata_night_rate.setText("(" + mNoOfNightTravel + " day  X  " + "\u20B9"
                            + mDriverBata_PerNight + ")");
                } else {
                    mBata_night_rate.setText("(" + mNoOfNightTravel + " days  X  " + "\u20B9"
                            + mDriverBata_PerNight + ")");
                }
                int driver_bata_night_cost = RoundOf(Double.parseDouble(mDriverBata_PerNight), 0);
                int no_of_Night_trips = Integer.parseInt(mNoOfNightTravel);
                driver_bata_night_cost = driver_bata_night_cost * no_of_Night_trips;
                mBata_night_cost.setText("\u20B9" + driver_bata_night_cost);
            } else {
                mPriceInfo6.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Package bookings show the extra time used as the waiting charge, with a "(mins X
            // rate)" line when both parts are non-zero. With no charge, ride status 7 or 15 hides
            // the row; otherwise the per-minute rate after the included hours is shown. Other
            // types show only a non-zero waiting charge.
            if (mBooking_type != null && mBooking_type.contains("pkg")) {
                if (mWaitingCharge != null && !mWaitingCharge.equals("")
                        && !mWaitingCharge.equals("0") && !mWaitingCharge.equals("0.00")) {
                    mWaiting_cost.setText("\u20B9" + mWaitingCharge);
                    mPriceInfo7.setVisibility(View.VISIBLE);
                    mWaiting_txt.setText("Additional Time ");

                    if(mExtraTime != null && !mExtraTime.equals("")
                            && !mExtraTime.equals("0") && !mExtraTime.equals("0.00")
                            && mExtraTime_PerMin != null && !mExtraTime_PerMin.equals("")
                            && !mExtraTime_PerMin.equals("0") && !mExtraTime_PerMin.equals("0.00")) {
                        mWaiting_rate.setText("(" + mExtraTime + " mins  X  "
                                + "\u20B9"+ mExtraTime_PerMin + ")");
                        mWaiting_rate.setVisibility(View.VISIBLE);
                    }
                    else{
                        mWaiting_rate.setVisibility(View.GONE);
                    }

                } else if (mExtraTime_PerMin != null && mRide_status != null
                        && (mRide_status.equals("7") || mRide_status.equals("15")) ) {
                    mPriceInfo7.setVisibility(View.GONE);
                } else if (mExtraTime_PerMin != null) {
                        // The rate goes through Double.parseDouble before display, so "2" shows as
                        // "2.0" and "1.5" stays "1.5".
                        mWaiting_cost.setText("\u20B9" + Double.parseDouble(mExtraTime_PerMin) + " per Min");
                        if (mExtraHr_Charges != null) {
                            mWaiting_txt.setText("Price after " + mExtraHr_Charges + " hrs");
                            mPriceInfo7.setVisibility(View.VISIBLE);
                        } else {
                            mPriceInfo7.setVisibility(View.GONE);
                        }
                } else {
                    mPriceInfo7.setVisibility(View.GONE);
                }
            } else {
                if (mWaitingCharge != null && !mWaitingCharge.equals("")
                        && !mWaitingCharge.equals("0") && !mWaitingCharge.equals("0.00")) {
                    mWaiting_cost.setText("\u20B9" + mWaitingCharge);
                    mPriceInfo7.setVisibility(View.VISIBLE);

                } else {
                    mPriceInfo7.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }

        try{
            // The RideCoins discount takes precedence. When it is set, the coupon discount is not
            // shown, because both use the same row.
            if (mRewards_Discount != null && !mRewards_Discount.equals("") &&
                    !mRewards_Discount.equals("0")) {
                mPriceInfo8.setVisibility(View.VISIBLE);
                mDiscount_txt.setText("Discount (RideCoins)");
                mDiscount_cost.setText("\u20B9" + mRewards_Discount);
            }
            else{
                if (mCouponValue != null && !mCouponValue.equals("") &&
                        !mCouponValue.equals("0")) {
                    mPriceInfo8.setVisibility(View.VISIBLE);
                    mDiscount_txt.setText("Discount" + " (" + mCouponCode + ")");
                    mDiscount_cost.setText("\u20B9" + mCouponValue);
                } else {
                    mPriceInfo8.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored){
        }

        try{
            // The "Other Discount" row is separate from the coupon and RideCoins row and can
            // appear alongside it.
            if (mDiscount != null && !mDiscount.equals("") &&
                    !mDiscount.equals("0")) {
                mPriceInfo81.setVisibility(View.VISIBLE);
                mOtherDiscount_txt.setText("Other Discount");
                mOtherDiscount_cost.setText("\u20B9" + mDiscount);
            } else {
                mPriceInfo81.setVisibility(View.GONE);
            }
        } catch (Exception ignored){
        }

        try {
            // Airport bookings get a separate airport toll row, and the general toll row is
            // relabelled "Other Toll Charges".
            if(mBooking_type != null && mBooking_type.contains("cab_airport")) {

                mAirportToll_charges.setText("\u20B9" + mAirportTollCharges);
                mPriceInfo18.setVisibility(View.VISIBLE);
                mToll_txt.setText("Other Toll Charges");
            }
            else{
                mPriceInfo18.setVisibility(View.GONE);
                mToll_txt.setText("Toll Charges");
            }
        } catch (Exception ex) {
        }

        try {
            // Toll is hidden for empty, "0" and "0.00". For some booking types it is evaluated
            // again in the terms section at the end.
            if (mTollCharges != null && !mTollCharges.equals("") &&
                    !mTollCharges.equals("0") && !mTollCharges.equals("0.00")){
                mToll_charges.setText("\u20B9" + mTollCharges);
                mPriceInfo9.setVisibility(View.VISIBLE);
            } else {
                mPriceInfo9.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            if (mAddnlChanges != null && !mAddnlChanges.equals("") &&
                    !mAddnlChanges.equals("0")){
                mAddln_charge.setText(mRs+ mAddnlChanges);
                mPriceInfo100.setVisibility(View.VISIBLE);
            } else {
                mPriceInfo100.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            if(mParkingCharges != null && !mParkingCharges.equals("") &&
                    !mParkingCharges.equals("0") && !mParkingCharges.equals("0.00")){
                mParking_charge.setText(mRs+mParkingCharges);
                mPriceInfo10.setVisibility(View.VISIBLE);
            }
            else{
                mPriceInfo10.setVisibility(View.GONE);
            }
        } catch (Exception e){
        }

        try {
            if(mPermitCharges != null && !mPermitCharges.equals("") &&
                    !mPermitCharges.equals("0") && !mPermitCharges.equals("0.00")) {
                mPermit_charge.setText(mRs + mPermitCharges);
                mPriceInfo11.setVisibility(View.VISIBLE);
            }
            else{
                mPriceInfo11.setVisibility(View.GONE);
            }
        } catch (Exception e){
        }

        try {
            if(mOthers != null && !mOthers.equals("") && !mOthers.equals("0")) {
                mOthers_charge.setText(mRs+mOthers);
                mPriceInfo12.setVisibility(View.VISIBLE);
            }
            else{
                mPriceInfo12.setVisibility(View.GONE);
            }
        } catch (Exception e){
        }

        try {
            // Both totals come straight from the server or the extras; nothing here sums the rows.
            mPrice.setText("\u20B9" + mFinalCost);
            mTotal_cost.setText("\u20B9" + mFinalCost_WithTax);

            if(mTax != null && !mTax.equals("")) {
                mEstimated_tax.setText("\u20B9" + mTax);
                mPriceInfo14.setVisibility(View.VISIBLE);
            }
            else{
                mPriceInfo14.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Amounts already paid by wallet and through the payment app each get their own row.
            // When either exists, the wallet checkbox row is hidden unless some amount is still
            // due and the balance is above zero.
            if (mWalletmAmount != null && !mWalletmAmount.equals("") &&
                    !mWalletmAmount.equals("0")) {
                mPriceInfo16.setVisibility(View.VISIBLE);
                mPaid_amount.setText("\u20B9" + mWalletmAmount);
                mWalletChk_Lyt.setVisibility(View.GONE);
                if (mDueAmount != null && !mDueAmount.equals("") && !mDueAmount.equals("0")) {
                    mDue_amount.setText(mRs + mDueAmount);
                    Log.d("mDueAmount", "mDueAmount" + mDueAmount);
                    mPayment_info.setVisibility(View.VISIBLE);

                    if (!mWallet_money.equals(null) && Integer.parseInt(mWallet_money) > 0 ) {
                        mWalletChk_Lyt.setVisibility(View.VISIBLE);
                        Rewards_lyt.setVisibility(View.VISIBLE);
                    } else {
                        Rewards_lyt.setVisibility(View.GONE);
                    }
                } else {
                    mPayment_info.setVisibility(View.GONE);
                }
            } else {
                mPriceInfo16.setVisibility(View.GONE);
                mPayment_info.setVisibility(View.GONE);
            }

            // This block runs after the wallet one and sets mPayment_info and the wallet rows
            // again, so its result is the one that stays on screen.
            if (mPaytmAmount != null && !mPaytmAmount.equals("") &&
                    !mPaytmAmount.equals("0")) {
                mPriceInfo20.setVisibility(View.VISIBLE);
                mPaid_amount_paytm.setText("\u20B9" + mPaytmAmount);
                mWalletChk_Lyt.setVisibility(View.GONE);
                if (mDueAmount != null && !mDueAmount.equals("") && !mDueAmount.equals("0")) {
                    mDue_amount.setText(mRs + mDueAmount);
                    Log.d("mDueAmount", "mDueAmount" + mDueAmount);
                    mPayment_info.setVisibility(View.VISIBLE);

                    if (!mWallet_money.equals(null) && Integer.parseInt(mWallet_money) > 0) {
                        mWalletChk_Lyt.setVisibility(View.VISIBLE);
                        Rewards_lyt.setVisibility(View.VISIBLE);
                    } else {
                        mWalletChk_Lyt.setVisibility(View.GONE);
                        Rewards_lyt.setVisibility(View.GONE);
                    }
                } else {
                    mPayment_info.setVisibility(View.GONE);
                }
            } else {
                mPriceInfo20.setVisibility(View.GONE);
                mPayment_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toll-exclusion note starts visible and airport bookings hide it. Ride status 7 or 15
        // shows only the generic terms. Statuses 4, 5, 9, 10 and 18 hide the terms and the wallet
        // row. Otherwise the terms for the booking type are shown with the cancellation-policy
        // link.
        try {
            mExclude_toll_p2p.setVisibility(View.VISIBLE);
            mBullet.setVisibility(View.VISIBLE);

            if((mBooking_type != null) && mBooking_type.contains("cab_airport")) {
                mExclude_toll_p2p.setVisibility(View.GONE);
                mBullet.setVisibility(View.GONE);
            }
            if (mRide_status != null && (mRide_status.equals("7") || mRide_status.equals("15"))){
                mTotal_cost_txt.setText("Total");
                mTerms_airport.setVisibility(View.GONE);
                mTerms_package.setVisibility(View.GONE);
                mTerms_outstation.setVisibility(View.GONE);
                mTermsDetails.setVisibility(View.VISIBLE);

            } else {
                if (mRide_status != null && (mRide_status.equals("4") || mRide_status.equals("5") ||
                        mRide_status.equals("9") || mRide_status.equals("10") || mRide_status.equals("18"))){
                    mTermsDetails.setVisibility(View.GONE);
                    mWalletChk_Lyt.setVisibility(View.GONE);
                }
                else {
                    mTermsDetails.setVisibility(View.VISIBLE);
                }

                if (mBooking_type != null && mBooking_type.contains("pkg")) {
                    mTerms_airport.setVisibility(View.GONE);
                    mTerms_package.setVisibility(View.VISIBLE);
                    mTerms_outstation.setVisibility(View.GONE);
                    setCancelPolicy(pkg_cancelPolicy);

                } else if (mBooking_type != null && mBooking_type.contains("outstation")) {
                    mTerms_airport.setVisibility(View.GONE);
                    mTerms_package.setVisibility(View.GONE);
                    mTerms_outstation.setVisibility(View.VISIBLE);
                    setCancelPolicy(out_cancelPolicy);
                }
                else{
                    mTerms_airport.setVisibility(View.VISIBLE);
                    setCancelPolicy(airport_cancel_policy);
                    mTerms_package.setVisibility(View.GONE);
                    mTerms_outstation.setVisibility(View.GONE);
                    if(mBooking_type != null && mBooking_type.contains("cab_p2p")) {
                        mExclude_toll_p2p.setVisibility(View.GONE);
                    }
                    else{
                        // Types other than package, outstation and p2p get the toll row evaluated
                        // again here, with the same rule as earlier in this method.
                        if (mTollCharges != null && !mTollCharges.equals("") &&
                                !mTollCharges.equals("0") && !mTollCharges.equals("0.00")){
                            mToll_charges.setText("\u20B9" + mTollCharges);
                            mPriceInfo9.setVisibility(View.VISIBLE);
                        }
                        else{
                            mPriceInfo9.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen comes to the front. It draws a new order-id suffix and shows the
     * wallet balance. The wallet row appears only when the pay layout is visible and the balance
     * is a positive integer. Integer.parseInt throws NumberFormatException for a null or decimal
     * balance, which leaves the visibility unchanged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initOrderId();
        try {
            mWalletBalace.setText(mWallet_money);
            if(Integer.parseInt(mWallet_money) > 0){
                if(mPay_lyt.getVisibility() == View.VISIBLE
                        && !mWallet_money.equals(null) && !mWallet_money.equals(mBookingRequestId) &&
                        !mWallet_money.equals("0")) {
                    mWalletChk_Lyt.setVisibility(View.VISIBLE);
                    Rewards_lyt.setVisibility(View.VISIBLE);
                } else  {
                    mWalletChk_Lyt.setVisibility(View.GONE);
                    Rewards_lyt.setVisibility(View.GONE);
                }
            } else {
                mWalletChk_Lyt.setVisibility(View.GONE);
                Rewards_lyt.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Registers the TimerService receiver, draws a new order-id suffix and rebuilds the pay label
     * from amount and the wallet box. Both a payment attempt and the lock overwrite that label, so
     * it is rebuilt here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // From API 33 (TIRAMISU) a runtime receiver must say whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"),Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
        }

        initOrderId();
        try {
            mAfterDiscount = amount ;

            if (mWallet_Check.isChecked()) {
                if (Integer.parseInt(mWallet_money) < Integer.parseInt(amount)) {
                    mAfterDiscounts = String.valueOf(Integer.parseInt(amount) - Integer.parseInt(mWallet_money));
                    paynowbtn.setText("PROCEED TO PAY " + mRs + mAfterDiscounts);
                } else if (Integer.parseInt(amount) <= Integer.parseInt(mWallet_money)) {
                    paynowbtn.setText("PAY From Wallet " +  mRs + amount);
                }
            }
            if (!mWallet_Check.isChecked()) {
                if (cost_updated != null && cost_updated.equals("0")) {
                    mWallet_Check.setChecked(false);
                    paynowbtn.setText("AMOUNT TO PAY"+ mRs + amount);
                } else {
                    mWallet_Check.setChecked(false);
                    paynowbtn.setText("PROCEED TO PAY " + mRs + amount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Returning from the payment screen leaves the progress bar visible, so it is hidden
            // here.
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The version check runs only when the "checknew" extra supplied mVersionCode.
            if (mVersionCode != null) {
                checkVersionCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the order-id suffix by string concatenation, not addition. The first term is 10000 or
     * 20000, and the second, 0 to 9999, is appended as text, so draws of 1 and 537 give
     * "20000537". The Random is seeded from the clock, so two calls in the same millisecond give
     * the same suffix.
     */
    private void initOrderId() {
        Random r = new Random(System.currentTimeMillis());
        String orderId = "" + (1 + r.nextInt(2)) * 10000 + r.nextInt(10000);
        orderIdEditText = (EditText) findViewById(R.id.order_id);
        if (orderIdEditText != null) {
            orderIdEditText.setText(orderId);
        }
    }

    /////=======Method to upload response=============/////////
    private void UpdatePayment(final JSONObject result, final int i) {
        // Posts a payment outcome to URL_RESPONSE_PAYMENT. result is the gateway's JSON or the
        // locally built wallet JSON. A flag i of 1 opens the rating screen after the server
        // replies; 0 only records. A null result posts nothing.
        if (result != null) {
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
            try {
                // pDialog1 blocks the screen until the reply or error listener dismisses it.
                // Elsewhere, a failed SDK result closes it early.
                pDialog1 = new ProgressDialog(this);
                pDialog1.setMessage("Updating transaction, Please wait...");
                pDialog1.setIndeterminate(false);
                pDialog1.setCancelable(false);
                pDialog1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringRequest postRequest0 = new StringRequest(Request.Method.POST, CHTTPAddress.URL_RESPONSE_PAYMENT,
                    new com.android.volley.Response.Listener<String>() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResponse(String response) {
                            Log.d("paramsnew","response"+response);
                            try {
                                Log.d("response", "response" + response);
                                pDialog1.dismiss();
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");

                                // Only code "2990" carries data. Each array element overwrites the
                                // same fields, so the last one wins. wallet_amount_available is
                                // saved under the preference key "12345", which onCreate reads as
                                // the balance.
                                if(code != null &&  code.equals("2990")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Log.d("new_working1", "message" + message);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject responseresult = jsonArray.getJSONObject(i);

                                        paytm_transaction_id = responseresult.getString("paytm_transaction_id");
                                        wallet_transaction_id = responseresult.getString("wallet_transaction_id");
                                        wallet_amount_available = responseresult.getString("wallet_amount_available");
                                        RAPreferenceManager.putString("12345", String.valueOf(wallet_amount_available), Cab_PaymentDetails.this);
                                    }
                                }
                                else {
                                    pDialog1.cancel();
                                }
                            } catch (Exception ignored){}
                            // These steps run whatever code came back, since any parse error above
                            // is swallowed. With i == 1 the rating screen opens and finish removes
                            // this activity from the back stack.
                            try{
                                setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment Update success", RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                            if (i == 1) {
                                // The gateway fields are passed with optString, so a missing key
                                // arrives at the rating screen as "".
                                startActivity(new Intent(Cab_PaymentDetails.this, Payment_Rating.class)
                                                .putExtra("success", true)
                                                .putExtra("msg", result.optString("RESPMSG"))
                                                .putExtra("transId", result.optString("TXNID"))
                                                .putExtra("orderId", result.optString("ORDERID"))
                                                .putExtra("cost", result.optString("TXNAMOUNT"))
                                                .putExtra("walletamounts", mWallet_money)
                                                .putExtra("poolid", POOL_ID)
                                                .putExtra("paytm_transaction_id", paytm_transaction_id)
                                                .putExtra("wallet_transaction_id",  mWalletTxnID)
                                                .putExtra("booking_req_id", mBookingRequestId)
                                );
                                finish();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the dialog closes, the failure is reported
                    // through setUserClick and a toast is shown. The rating screen is not opened
                    // on this path.
                    Log.d("Cabresponse", "response" + error);
                    try {
                        pDialog1.dismiss();
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Update failed - " + error.getLocalizedMessage() , RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        pDialog1.dismiss();
                    } catch (Exception ignored) {
                    }
                    Toast.makeText(Cab_PaymentDetails.this,"Slow Connection, Please try again.",Toast.LENGTH_SHORT).show();
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    String STATUS = result.optString("STATUS");
                    String BANKNAME = result.optString("BANKNAME");
                    String ORDERID = result.optString("ORDERID");
                    String TXNAMOUNT = result.optString("TXNAMOUNT");
                    String TXNDATE = result.optString("TXNDATE");
                    String MID = result.optString("MID");
                    String TXNID = result.optString("TXNID");
                    String RESPCODE = result.optString("RESPCODE");
                    String PAYMENTMODE = result.optString("PAYMENTMODE");
                    String BANKTXNID = result.optString("BANKTXNID");
                    String CURRENCY = result.optString("CURRENCY");
                    String GATEWAYNAME = result.optString("GATEWAYNAME");
                    String RESPMSG = result.optString("RESPMSG");
                    String CHECKSUMHASH = result.optString("CHECKSUMHASH");
                    String wallet_amount_used = result.optString("wallet_amount_used");

                    params.put("USERID", RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
                    params.put("ORDERID", ORDERID);
                    params.put("TXNID", TXNID);
                    params.put("MID", MID);
                    params.put("RESPCODE", RESPCODE);
                    params.put("CURRENCY", CURRENCY);
                    params.put("GATEWAYNAME", GATEWAYNAME);
                    params.put("channel_type","WAP");
                    params.put("RESPMSG", RESPMSG);
                    params.put("transaction_from", "2");
                    params.put("TXNDATE", TXNDATE);
                    params.put("CHECKSUMHASH", CHECKSUMHASH);
                    params.put("BANKTXNID", BANKTXNID);
                    params.put("PAYMENTMODE", PAYMENTMODE);
                    params.put("BANKNAME", BANKNAME);
                    params.put("STATUS", STATUS);
                    params.put("requested_from", "1");
                    params.put("calling_from", "Cab_PaymentDetails");

                    // Wallet split example with 200 due: a balance of 300 sends TXNAMOUNT 200 and
                    // wallet_amount_used 200; a balance of 50 sends TXNAMOUNT 150 and
                    // wallet_amount_used 50.
                    if (mWallet_Check.isChecked() && Integer.parseInt(amount) <=
                            Integer.parseInt(mWallet_money)) {
                        params.put("TXNAMOUNT", amount);
                        params.put("wallet_amount_used", amount);
                    } else if(mWallet_Check.isChecked() && Integer.parseInt(mWallet_money) < Integer.parseInt(amount)){
                        mAfterDiscount = String.valueOf(Integer.parseInt(amount)-Integer.parseInt(mWallet_money));
                        params.put("wallet_amount_used", mWallet_money);
                        params.put("TXNAMOUNT", mAfterDiscount);
                    }

                    // An unticked box or a hidden wallet row overrides the split above:
                    // wallet_amount_used is sent empty and TXNAMOUNT is the full amount.
                    if (!mWallet_Check.isChecked() || mWalletChk_Lyt.getVisibility() == View.GONE) {
                        mWallet_Check.setChecked(false);
                        params.put("wallet_amount_used", "");
                        params.put("TXNAMOUNT", amount);
                    }
                    Log.d("paramsnew","params"+params);
                    return checkParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            postRequest0.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
            postRequest0.setTag(this);
            mQueue.add(postRequest0);
        }
    }

    /**
     * Replaces null values with "" in place and returns the same map, since Volley cannot
     * form-encode a null value. Replacing the value of an existing key is not a structural change,
     * so doing it while iterating entrySet does not throw ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        for(Map.Entry<String, String> pairs : map.entrySet()){
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the installed payment app's versionName, or null when the package is not found. The
     * pay click treats null as "use the SDK flow in transaction()".
     */
    private String getPaytmVersion(Context context) {
        String pkgName = "net.one97.paytm";
        PackageManager pm = context.getPackageManager();
        String version = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            PaytmUtility.debugLog("Paytm app not installed");
        }
        return version;
    }

    /**
     * Shows msg in the custom_toast layout as a long toast.
     */
    @Override
    public void showToastMessage(String msg, int length){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));

        TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
        text.setText(msg);

        Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Back is blocked with a message when the "backpress" extra is "goback". After a notification
     * launch, back opens TaxiRideDetails with the pool and booking ids instead of the previous
     * screen, unless the due-amount panel is visible, in which case it only shows a reminder. In
     * every other case normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mHideBackPress != null && mHideBackPress.equalsIgnoreCase("goback")) {
                showDialogBox("Please pay the amount to proceed further.", 0);
            } else if (mRedirectionKey != null && (mRedirectionKey.equalsIgnoreCase("notification")
                    || mRedirectionKey.equalsIgnoreCase("bgnotification"))) {

                Intent I = new Intent(this, TaxiRideDetails.class);
                I.putExtra("poolid", POOL_ID);
                I.putExtra("booking_req_id", mBookingRequestId);

                if (mPayment_info.getVisibility() == View.VISIBLE) {
                    showToastMessage("Please proceed for payment, otherwise you cannot use our service.", 0);
                } else {
                    startActivity(I);
                    finish();
                }
            }
            else{
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds d half up at the given number of decimals and returns the scaled value as an int:
     * RoundOf(1.25, 2) gives 125, not 1.25, and RoundOf(149.5, 0) gives 150. A negative decimals
     * argument throws IllegalArgumentException, and a scaled value beyond int range is cut down by
     * the long-to-int cast.
     */
    public static int RoundOf(double d, int decimal) {
        if (decimal < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, decimal);
        d = d * factor;
        long tmp = Math.round(d);
        return (int) tmp;
    }

    /**
     * Shows the no-connection dialog. Try Again re-checks the connection; if it is still offline,
     * a fresh dialog opens before this one is dismissed, so only one stays on screen.
     */
    @Override
    public void alertInternet() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);

            ImageView retry = (ImageView) dialog.findViewById(R.id.retry_internet);
            TextView textView = (TextView) dialog.findViewById(R.id.nointernetmsg);
            TextView textView1 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
            TextView try_again = (TextView) dialog.findViewById(R.id.try_again);
            RelativeLayout internetissue = (RelativeLayout) dialog.findViewById(R.id.internetissue);
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        cd1 = new ConnectionDetector(Cab_PaymentDetails.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {

                            alertInternet();
                        } else {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows data in a modal "Message" alert whose OK button only closes it; touching outside does
     * not close it. Any exception while building or showing the alert is swallowed.
     */
    @Override
    public void showDialogBox(final String data, int typess) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Message");
            alertDialog.setIcon(R.drawable.info1);
            alertDialog.setMessage(data);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Posts user_id and pool_id to look up the ride. getRideDetail parses the reply and sets the
     * booking id and the title.
     */
    public void getDetail(final String url) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response) {
                        try{
                            getRideDetail mGetProfileDetails = new getRideDetail();
                            mGetProfileDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // On error the progress bar is hidden and a slow-connection toast is
                            // shown; no retry is made.
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final Dialog dialog = new Dialog(Cab_PaymentDetails.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.alert_server);
                        dialog.setCanceledOnTouchOutside(false);
                        TextView txt = (TextView) dialog.findViewById(R.id.ok);
                        txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        Toast.makeText(Cab_PaymentDetails.this,"Slow Connections, Please try again.",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                String User_Id = RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this);
                Map<String, String> params = new HashMap<>();

                params.put("user_id",User_Id );
                params.put("pool_id",POOL_ID);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Parses the ride JSON off the main thread into TaxiRideBeans. Then, on the main thread, it
     * takes tx_bk_request_id from the first data element for the title and for mBookingRequestId.
     */
    private class getRideDetail extends AsyncTask<String, String, String> {
        TaxiRideBeans mDetailBeans;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params_url) {
            JsonFactory f = null;
            JsonParser jp = null;
            // The parameter named url holds the response body, not a URL. Jackson parses it with
            // unknown properties ignored and JSON arrays mapped to Java arrays. On failure
            // mDetailBeans stays null and onPostExecute's catch leaves the title unchanged.
            String url = params_url[0];

            ObjectMapper mapper = new ObjectMapper();

            f = new JsonFactory();
            try {
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                jp = f.createJsonParser(url);
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                mDetailBeans = mapper.readValue(jp, TaxiRideBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The parser is closed in finally, so it is released even when mapping fails.
                if (jp != null) {
                    try {
                        jp.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                // Only the first element is read; an empty or missing list throws and is caught
                // silently.
                getSupportActionBar().setTitle("Price Details" + " (" + (((TaxiRideDatum) mDetailBeans.getData().get(0)).tx_bk_request_id) + ")");
                mBookingRequestId = ((TaxiRideDatum) mDetailBeans.getData().get(0)).tx_bk_request_id;
                Log.d("mBookingRequestId", "mBookingRequestId" + mBookingRequestId);
            }
            catch(Exception e){
            }

            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    private class Transaction extends AsyncTask<String,String,String> {
        String checksumHash;
        TransactionManager Service;

        Transaction(String checksumHash) {
            this.checksumHash = checksumHash;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("ORDER_ID", mBookingRequestId + "-" + orderIdEditText.getText().toString());
            paramMap.put("MID", CHTTPAddress.PAYTM_MID);
            paramMap.put("TXN_AMOUNT", mAfterDiscount.trim());
            paramMap.put("CUST_ID", RAPreferenceManager.getString("user_id", Cab_PaymentDetails.this));
            paramMap.put("CHANNEL_ID", CHTTPAddress.PAYTM_CHNNL_ID);
            paramMap.put("INDUSTRY_TYPE_ID", CHTTPAddress.PAYTM_INDUST_ID);
            paramMap.put("WEBSITE", CHTTPAddress.PAYTM_WEBSITE);
            paramMap.put("THEME", "merchant");
            paramMap.put("CALLBACK_URL", CHTTPAddress.PAYTM_CALLBACK_URL + mBookingRequestId + "-" + orderIdEditText.getText().toString());
            paramMap.put("CHECKSUMHASH", checksumHash);

            PaytmOrder Order = new PaytmOrder(paramMap);
        }
        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Receives the "com.IxraRen.Services" broadcast registered in onResume and unlocks the pay
     * button. It clears the static timer and the persisted flag, restores the green button,
     * cancels the countdown when TimerRunning says one is running, and then calls onResume to
     * rebuild the label. Errors as well as exceptions are caught.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("Iam in Cab","TimerService");
                buttonTimer = null;
                RAPreferenceManager.putBoolean(Config.KEY_TIMER_START, false, getApplicationContext());
                paynowbtn.setEnabled(true);
                Log.e("setEnabled","889 889");
                paynowbtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
                SharedPreferences prefs = getSharedPreferences("TimerRunning", MODE_PRIVATE);

                boolean isTimer = prefs.getBoolean("is_running", false);

                if (isTimer) {
                    countDownTimer.cancel();
                    mTimerTextView.setVisibility(View.GONE);
                }
                onResume();
            }catch (Error |Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Countdown state in milliseconds, starting at 5 × 60 × 1000 = 300000. It is updated on every
     * tick and saved in onDestroy, so startTimer can resume from it.
     */
    private long millisecondsLeft = 60 * 5 * 1000; // 5 minute

    /**
     * True while a CountDownTimer from startTimer is active; it stops a second one from starting.
     */
    private boolean isRunning = false;

    /**
     * Saves the remaining milliseconds, so a new instance's startTimer resumes the countdown
     * instead of restarting at five minutes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveServiceSecondsInDB(millisecondsLeft);
    }

    /**
     * Reloads the remaining time from "StoreMinutes" (default 300000 ms) and starts a one-second
     * CountDownTimer, unless one is already running. Each tick stores the remaining time and
     * redraws the label; the finish callback clears isRunning and hides the timer view.
     */
    public void startTimer() {
        millisecondsLeft = getSharedPreferences("StoreMinutes", MODE_PRIVATE).getLong("minutes", 60 * 5 * 1000);
        if (!isRunning) {
            Log.d("startTime", "millisecondsLeft: "+ millisecondsLeft);
            countDownTimer = new CountDownTimer(millisecondsLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    millisecondsLeft = millisUntilFinished;
                    updateTimerText();
                }

                @Override
                public void onFinish() {
                    isRunning = false;
                    mTimerTextView.setVisibility(View.GONE);
                }
            };
            isRunning = true;
            countDownTimer.start();
        }
    }

    /**
     * Shows the countdown on the pay button. Example: 125000 ms → 125 s → 2 min 5 s → "02:05" in
     * bold. toLowerCase runs on the whole sentence, tags included, before Html.fromHtml renders
     * the bold parts.
     */
    private void updateTimerText() {
        int minutes = ((int) (millisecondsLeft / 1000)) / 60;
        int seconds = ((int) (millisecondsLeft / 1000)) % 60;

        String pay_status_1 = String.format("Your last transaction was pending, please wait for <b>%02d</b>:<b>%02d</b> mins", minutes, seconds).toLowerCase();
        TextView timerTextView = (TextView) findViewById(R.id.timerTextView);
        timerTextView.setVisibility(View.GONE);
        paynowbtn.setText(Html.fromHtml(pay_status_1));
    }

    /**
     * Stores milliseconds under the key "minutes". commit writes synchronously, so the value is
     * saved before this method returns.
     */
    private void saveServiceSecondsInDB(Long seconds) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("StoreMinutes", MODE_PRIVATE).edit();
            editor.putLong("minutes", seconds);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists whether the countdown is running; the broadcast receiver reads it to decide whether
     * countDownTimer needs cancelling.
     */
    private  void timerRunning(Boolean value){
        try {
            SharedPreferences.Editor editor = getSharedPreferences("TimerRunning", MODE_PRIVATE).edit();
            editor.putBoolean("is_running",value);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Renders the cancellation-policy sentence as HTML with a link. LinkMovementMethod is what
     * makes the link respond to taps.
     */
    public void setCancelPolicy(TextView textView){

        String cancel = "Please refer <a href='https://cabs.example/policy/cancel'>Cancellation policy</a> for cancellation charges.";

        textView.setText(Html.fromHtml(cancel));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Parses the trip-cost reply off the main thread into the activity field mTaxiTripCostBeans.
     * onPostExecute then sets the amount due, decides whether payment is offered, labels the pay
     * button, copies the first data element into the fare fields, adds the sightseeing extras and
     * calls setCostDetails.
     */
    private class getPriceDetails extends AsyncTask<String, String, String> {

        private ArrayList<TaxiTripCostDatum> mPriceData;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params_url) {
            JsonFactory f;
            String url = params_url[0];
            ObjectMapper mapper = new ObjectMapper();
            f = new JsonFactory();
            try {
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                // The parameter named url is the response body; it is parsed with the same Jackson
                // settings as getRideDetail. A failure leaves mTaxiTripCostBeans null, and the
                // later blocks catch the resulting exceptions.
                JsonParser jp = f.createJsonParser(url);
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                mTaxiTripCostBeans = mapper.readValue(jp, TaxiTripCostBeans.class);
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            return url;
        }

        @Override
        protected void onPostExecute(String result) {

            // The layout hidden in onCreate is shown and the blocking dialog closed first, even if
            // parsing failed.
            mLayout.setVisibility(View.VISIBLE);
            try {
                pDialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            try {
                if (amount != null && !amount.equals("")){
                    amount = amount;
                }else {
                    // amount comes from the server's due_amount unless it is already set. This
                    // runs before the fields below are copied, because the visibility and label
                    // blocks need it.
                    amount = mTaxiTripCostBeans.getData().get(0).getDue_amount();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Payment is not offered for cash bookings or when any payment status came in.
                // Otherwise it is offered for a positive amount, unless the ride status is 4, 5,
                // 9, 10 or 18.
                if ((payment_mode != null && payment_mode.equalsIgnoreCase("cash"))||
                        (mPayment_status !=null && !mPayment_status.equals(""))) {
                    mPay_lyt.setVisibility(View.GONE);
                    mWalletChk_Lyt.setVisibility(View.GONE);
                }
                else if (amount != null && Double.parseDouble(amount)> 0) {

                    Log.d("mNoti_type","mNoti_type "+mNoti_type);

                    if (mRide_status != null && (mRide_status.equals("4") || mRide_status.equals("5") ||
                            mRide_status.equals("9") || mRide_status.equals("10") || mRide_status.equals("18"))){

                        mPay_lyt.setVisibility(View.GONE);
                        mWalletChk_Lyt.setVisibility(View.GONE);
                        mTermsDetails.setVisibility(View.GONE);
                    }
                    else {
                        mPay_lyt.setVisibility(View.VISIBLE);
                    }

                    // The wallet row is offered whenever the balance parses to more than zero,
                    // even when the pay layout is hidden by the ride status above.
                    if (!mWallet_money.equals(null) && Integer.parseInt(mWallet_money) > 0) {
                        mWalletChk_Lyt.setVisibility(View.VISIBLE);
                        Rewards_lyt.setVisibility(View.VISIBLE);
                    } else {
                        mWalletChk_Lyt.setVisibility(View.GONE);
                        Rewards_lyt.setVisibility(View.GONE);
                    }


                } else {
                    mPay_lyt.setVisibility(View.GONE);
                    mWalletChk_Lyt.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            try{
                    // The label rule is the same as in the wallet box listener and onResume: a
                    // wallet split when ticked, otherwise the full amount.
                    mAfterDiscount = amount ;
                    if (mWallet_Check.isChecked()) {
                        if (Integer.parseInt(mWallet_money) < Integer.parseInt(amount)) {
                            mAfterDiscounts = String.valueOf(Integer.parseInt(amount) - Integer.parseInt(mWallet_money));
                            paynowbtn.setText("PROCEED TO PAY " + mRs + mAfterDiscounts);
                        } else if (Integer.parseInt(amount) <= Integer.parseInt(mWallet_money)) {
                            paynowbtn.setText("PAY From Wallet " + mRs + amount);
                        }
                    }
                    if (!mWallet_Check.isChecked()) {
                        if (cost_updated != null && cost_updated.equals("0")) {
                            mWallet_Check.setChecked(false);
                            paynowbtn.setText("AMOUNT TO PAY" + mRs + amount);
                        } else {
                            mWallet_Check.setChecked(false);
                            paynowbtn.setText("PROCEED TO PAY " + mRs + amount);
                        }
                    }
            }catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All fare fields are replaced from the first data element, overwriting the extras
                // given to onCreate, including parking, permit and additional services.
                mPriceData = mTaxiTripCostBeans.getData();

                mFixedPrice = mPriceData.get(0).getTxvtFixedPrice();
                mFinalCost_WithTax = mPriceData.get(0).getFinalCostWithTax();
                mFinalCost = mPriceData.get(0).getFinalCost();
                mTax = mPriceData.get(0).getTax();
                mBataPrice = mPriceData.get(0).getTxvtBataPrice();
                mExtraKM = mPriceData.get(0).getExtraKm();
                mExtraKM_Distance = mPriceData.get(0).getExtra_km_distance();
                Log.d("extrakm1",""+mPriceData.get(0).getExtra_km_distance());
                mDriverBata_PerNight = mPriceData.get(0).getBata_per_night();
                mDriverBata_PerDay = mPriceData.get(0).getBata_per_day();
                mNoOfDaysTravel = mPriceData.get(0).getNo_of_bata_day();
                mNoOfNightTravel = mPriceData.get(0).getNo_of_bata_night();
                mWaitingCharge = mPriceData.get(0).getExtraHrWaiting();
                mActualDistance = mPriceData.get(0).getTxvtActualDistance();
                mMinimumKm = mPriceData.get(0).getTofferRideMinimumKm();
                mBasePrice = mPriceData.get(0).getTxvtBasePrice();
                mCouponValue = mPriceData.get(0).getCabCouponDiscount();
                mDiscount = mPriceData.get(0).getDiscount();
                mCouponCode = mPriceData.get(0).getCabCoupon();
                mBooking_type = mPriceData.get(0).getBookingType();
                mTollCharges = mPriceData.get(0).getTollParking();
                mAirportTollCharges = mPriceData.get(0).get_airport_toll();
                mParkingCharges = mPriceData.get(0).getParking();
                mAddnlChanges = mPriceData.get(0).getAddnl_services();
                mPermitCharges = mPriceData.get(0).getPermit();
                mPaidAmount = mPriceData.get(0).getPaid_amount();
                mDueAmount = mPriceData.get(0).getDue_amount();
                mOthers = mPriceData.get(0).getOthers();
                mWaitingCharge = mPriceData.get(0).getExtraHrWaiting();
                mExtraTime_PerMin = mPriceData.get(0).getExtra_per_min();
                mExtraTime = mPriceData.get(0).getExtra_Time();
                mExtraHr_Charges = mPriceData.get(0).getOffer_ride_minimum_hr();
                mRewards_Discount = mPriceData.get(0).getReward_discount();
                mPaytmAmount = mPriceData.get(0).getPaid_paytm_amount();
                mWalletmAmount = mPriceData.get(0).getPaid_wallet_amount();

                Log.d("allworking","mParkingCharges"+mParkingCharges);
                Log.d("allworking","mAddnlChanges"+mAddnlChanges);


                try {
                    // Sightseeing km are rounded and added to the extra distance: extra "20" plus
                    // sightseeing "15.6" gives 20 + 16 = "36". Integer.parseInt on the extra
                    // distance means a decimal such as "20.5" throws, and the catch leaves the
                    // distance unchanged.
                    mSight_Seen_Km = mPriceData.get(0).getSight_seen_km();
                    if (mSight_Seen_Km != null && !mSight_Seen_Km.equals("") && !mSight_Seen_Km.equals("0") &&
                            !mSight_Seen_Km.equals("0.00")) {
                        int sightSeenKm = RoundOf(Double.parseDouble(mSight_Seen_Km), 0);
                        mExtraKM_Distance = String.valueOf(Integer.parseInt(mExtraKM_Distance)+sightSeenKm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mSight_Seen_Price = mPriceData.get(0).getSight_seen_price();
                // The sightseeing price is added to the extra-km price in the same way. A parse
                // failure here falls to the outer catch, and setCostDetails still runs afterwards.
                if (mSight_Seen_Price != null && !mSight_Seen_Price.equals("") && !mSight_Seen_Price.equals("0") && !mSight_Seen_Price.equals("0.00")) {
                    int sightSeenPrice = RoundOf(Double.parseDouble(mSight_Seen_Price), 0);
                    mExtraKM = String.valueOf(Integer.parseInt(mExtraKM)+sightSeenPrice);
                }

            } catch(Exception e){
                e.printStackTrace();
            }
            // Drawing happens only after every field has been copied and the sightseeing extras
            // added.
            setCostDetails();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}
