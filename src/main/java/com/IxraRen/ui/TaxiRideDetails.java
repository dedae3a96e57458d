/*
 * Shows one cab booking from the server and turns its status into the actions on offer: calling
 * the driver, tracking, SOS, paying and cancelling. onResume registers the cancel-result receiver
 * and reloads the booking through getTaxiDetail. ParseTaxiDetail parses the Volley reply off the
 * main thread, and its first record becomes mRide, from which showRide fills the views and sets
 * which buttons show. The Call, Track, SOS and Pay handlers all read mRide, so they depend on a
 * load having finished. Cancelling runs from the reasons dialog, through an optional free-text
 * dialog, to TaxiUnjoinService, whose broadcast reply reaches the receiver, which either leaves
 * for the home screen or reloads.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CancleReasonBean;
import com.IxraRen.Model.DriverDetails;
import com.IxraRen.Model.TaxiRideBeans;
import com.IxraRen.Model.TaxiRideDatum;
import com.IxraRen.R;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DriverCurrLocationBean;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One cab booking (URL_TAXI_DETAIL): its state, fare and driver, with calling, tracking, SOS,
 * paying and cancelling as the booking's status allows.
 */
public class TaxiRideDetails extends MethodUtility {
    /**
     * One Volley queue serves every post this screen makes; the error listener in post hides
     * mProgress and shows the server alert.
     */
    private RequestQueue mQueue;
    /**
     * The booking on screen. It is set only from the first record of a successful detail reply and
     * replaced on each reload.
     */
    private TaxiRideDatum mRide;
    private ProgressBar mProgress;
    private TextView mTxtStatus, mTxtBooking, mTxtFrom, mTxtTo, mTxtDateTime, mTxtOtp, mTxtFare, mTxtDriver, mTxtDriverLocation;
    private Button mBtnCall, mBtnTrack, mBtnSos, mBtnPay, mBtnCancel;
    /**
     * Reason picked in the cancel dialog. It is reset to empty each time the reasons are shown, so
     * the positive button can tell that nothing was picked.
     */
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_ride_detail_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Booking Details</font>"));
        setupSystemBars((RelativeLayout) findViewById(R.id.layout_root), toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mQueue = Volley.newRequestQueue(getApplicationContext());
        // Stopped in onDestroy.
        mUserId = RAPreferenceManager.getString("user_id", this);
        // The poolid and booking_req_id extras become the keys for the first detail load. A
        // DeepLink_Key extra marks the screen as opened from outside the app, which onBackPressed
        // checks.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPoolId = extras.getString("poolid");
            mBookingRequestId = extras.getString("booking_req_id");
            DeepLink_Key = extras.getString("DeepLink_Key");
            // Set by the payment_failed notification.
            if (extras.getBoolean("payment_check")) {
                showToastErrorMessage("Your payment has failed, please pay again.", 0);
            }
        }

        mProgress = (ProgressBar) findViewById(R.id.progress);
        mTxtStatus = (TextView) findViewById(R.id.tr_status);
        mTxtBooking = (TextView) findViewById(R.id.tr_booking);
        mTxtFrom = (TextView) findViewById(R.id.tr_from);
        mTxtTo = (TextView) findViewById(R.id.tr_to);
        mTxtDateTime = (TextView) findViewById(R.id.tr_datetime);
        mTxtOtp = (TextView) findViewById(R.id.tr_otp);
        mTxtFare = (TextView) findViewById(R.id.tr_fare);
        mTxtDriver = (TextView) findViewById(R.id.tr_driver);
        mTxtDriverLocation = (TextView) findViewById(R.id.tr_driver_location);
        mBtnCall = (Button) findViewById(R.id.tr_call);
        mBtnTrack = (Button) findViewById(R.id.tr_track);
        mBtnSos = (Button) findViewById(R.id.tr_sos);
        mBtnPay = (Button) findViewById(R.id.tr_pay);
        mBtnCancel = (Button) findViewById(R.id.tr_cancel);

        mBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows when showRide found a driver with a non-empty mobile and
                // the ride is neither cancelled nor completed.
                dial(mRide.getDriverData().getDriverMobile());
            }
        });
        mBtnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverDetails driver = mRide.getDriverData();
                Intent intent = new Intent(TaxiRideDetails.this, TrackVehicle.class);
                // Coordinates arrive as strings. If one fails to parse, the ones after it are
                // skipped and the catch only logs, so the intent goes out with just the coordinate
                // extras put before the failure.
                try {
                    intent.putExtra("mSrcLat", Double.parseDouble(mRide.getSourceLatitude()));
                    intent.putExtra("mSrcLon", Double.parseDouble(mRide.getSourceLongitude()));
                    intent.putExtra("mDestLat", Double.parseDouble(mRide.getDestinationLatitude()));
                    intent.putExtra("mDestLon", Double.parseDouble(mRide.getDestinationLongitude()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("mPickup", mRide.getSourceLocation());
                intent.putExtra("mDrop", mRide.getDestinationLocation());
                intent.putExtra("mPickupLocation", mRide.getSourceLocation());
                intent.putExtra("mDestinationLocation", mRide.getDestinationLocation());
                intent.putExtra("mPolyline", mRide.getOverview_polyline());
                // Same id rule as the visibility check in showRide: the driver record's id, else
                // the booking's own driver id.
                intent.putExtra("mDriverID", driverId());
                if (driver != null) {
                    intent.putExtra("mDriver_ContactNo", driver.getDriverMobile());
                    intent.putExtra("mDriver_Name", driver.getDriverFname());
                }
                if (mRide.getVehicleData() != null) {
                    intent.putExtra("mDriver_VehRegNo", mRide.getVehicleData().getVehicleRegNo());
                    intent.putExtra("mDriver_VehModel", mRide.getVehicleData().getVehicleModel());
                }
                startActivity(intent);
            }
        });
        mBtnSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCabSOS();
            }
        });
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaxiRideDetails.this, Cab_PaymentDetails.class);
                // The booking's ids from the reply are passed, not the ones from the launch
                // extras.
                intent.putExtra("poolid", mRide.getBookingId());
                intent.putExtra("booking_req_id", mRide.getTxBkRequestId());
                // As in MyTaxiRides: only the due amount when one is due, else the full cost.
                if (mRide.getDue() != null && !mRide.getDue().equals("") && !mRide.getDue().equals("0")) {
                    intent.putExtra("amt", mRide.getDue());
                } else {
                    // Reached when due is null, empty or exactly "0". A due of "0.00" is not "0",
                    // so it takes the branch above and is sent as the amount.
                    intent.putExtra("amt", mRide.getFinalCostWithTax());
                    intent.putExtra("payment_status", mRide.getPaid_amount());
                }
                // The Paytm and wallet amounts already paid go in both branches.
                intent.putExtra("paymet_amount_paytm", mRide.getPaid_paytm_amount());
                intent.putExtra("paymet_amount_wallet", mRide.getPaid_wallet_amount());
                intent.putExtra("ride_status", mRide.getTxBkStatus());
                startActivity(intent);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the reasons request is guarded here; cancelBooking hands off to
                // TaxiUnjoinService without checking again.
                if (!new ConnectionDetector(TaxiRideDetails.this).isConnectingToInternet()) {
                    alertInternet();
                } else {
                    getCancelReasons();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // From Android 13 the registration passes RECEIVER_NOT_EXPORTED, so only broadcasts from
        // this app reach the receiver; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InviteApiCompat.registerReceiverCompat(this, receiver, new IntentFilter(TaxiUnjoinService.NOTIFICATION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(TaxiUnjoinService.NOTIFICATION));
        }
        // Reloaded on every return, e.g. after paying.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            alertInternet();
        } else {
            getTaxiDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume. The receiver is live only while the screen is in
        // the foreground, so a cancel reply broadcast while paused is not delivered here.
        unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            // Stopping the queue means requests still waiting are no longer processed once the
            // activity is gone.
            mQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link, a notification or the launcher redirect: no app screen below.
        if (DeepLink_Key != null || isTaskRoot()) {
            // A new home screen is started and this one finished, so back lands on the home screen
            // instead of leaving the app.
            startActivity(new Intent(TaxiRideDetails.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Prefers the id in the driver record and falls back to getTxbDriverId. It returns null only
     * when both are null, which hides Track and skips the location lookup.
     */
    private String driverId() {
        if (mRide.getDriverData() != null && mRide.getDriverData().getDriverId() != null) {
            return mRide.getDriverData().getDriverId();
        }
        return mRide.getTxbDriverId();
    }

    /**
     * Opens the dialer with the number filled in rather than calling directly; a failure to start
     * it is only logged.
     */
    private void dial(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all three form posts. Success goes to the caller's listener, while any Volley
     * error hides the spinner and shows the server alert, so callers need no error handling of
     * their own.
     */
    private void post(String url, Response.Listener<String> listener, final Map<String, String> params) {
        Utils.postForm(mQueue, this, url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.setVisibility(View.GONE);
                alertServer();
            }
        });
    }

    /**
     * Posts user_id, booking_id (the "poolid" extra) and tx_bk_request_id; data[0] is the booking.
     */
    private void getTaxiDetail() {
        // Hidden again in ParseTaxiDetail's onPostExecute or in the post error listener.
        mProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("booking_id", mPoolId);
        params.put("tx_bk_request_id", mBookingRequestId);
        post(CHTTPAddress.URL_TAXI_DETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Parsing runs on the thread-pool executor rather than the serial default executor
                // for AsyncTask.
                new ParseTaxiDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
            }
        }, params);
    }

    /**
     * Turns the raw detail reply into TaxiRideBeans in the background and applies it on the main
     * thread; a null from doInBackground stands for any parse failure.
     */
    private class ParseTaxiDetail extends AsyncTask<String, String, TaxiRideBeans> {
        private String mMessage;

        @Override
        protected TaxiRideBeans doInBackground(String... params) {
            try {
                // Read before the full mapping so that a reply mapping to no rows can still show
                // the server's message. If the text is not JSON at all, mMessage stays null and
                // the generic text is used.
                mMessage = new JSONObject(params[0]).optString("message");
                ObjectMapper mapper = new ObjectMapper();
                // JSON arrays bound to untyped targets become Java arrays instead of lists.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                // Unknown properties are skipped, so extra fields in the reply do not make the
                // mapping fail.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                return mapper.readValue(params[0], TaxiRideBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(TaxiRideBeans beans) {
            mProgress.setVisibility(View.GONE);
            // A null result, a missing data list and an empty one all end here. mRide keeps its
            // previous value, so an earlier booking stays on screen.
            if (beans == null || beans.getData() == null || beans.getData().size() == 0) {
                showDialogBox(mMessage != null && !mMessage.equals("") ? mMessage : "Booking details are not available.", 0);
                return;
            }
            mRide = beans.getData().get(0);
            // The ids are refreshed from the reply, so later reloads use the server's values
            // rather than the launch extras.
            mPoolId = mRide.getBookingId();
            mBookingRequestId = mRide.getTxBkRequestId();
            showRide();
        }
    }

    /**
     * Reads the status as a string code. A null status becomes "" and matches no case, which hides
     * Track, SOS and Cancel, while Call and Pay depend on other fields.
     */
    private void showRide() {
        String status = mRide.getTxBkStatus() == null ? "" : mRide.getTxBkStatus();
        // Statuses 3, 4 and 5 are treated as cancelled and 8 as completed. Both hide Call and the
        // plain OTP, and cancelled also hides Pay.
        boolean cancelled = status.equals("3") || status.equals("4") || status.equals("5");
        boolean completed = status.equals("8");

        mTxtStatus.setText(mRide.getStatusUpdateDetails());
        String name = mRide.getBooking_type_name() != null ? mRide.getBooking_type_name() + "  " : "";
        mTxtBooking.setText(name + "Booking ID: " + mRide.getTxBkRequestId());
        mTxtFrom.setText(mRide.getSourceLocation());
        mTxtTo.setText(mRide.getDestinationLocation());
        // Date and time are joined as "date, time". Only booking types containing "outstation"
        // that have a return date add the return leg.
        String when = mRide.getPStratDate() + ", " + mRide.getPStartTime();
        if (mRide.getBookingType() != null && mRide.getBookingType().contains("outstation") && mRide.getPReturnDate() != null) {
            when += "  Return: " + mRide.getPReturnDate() + ", " + mRide.getPReturnTime();
        }
        mTxtDateTime.setText(when);
        // As in MyTaxiRides: the OTP shows until status 6; status 11 of packages and outstation
        // trips shows the closing OTP.
        String otp = mRide.getCustomer_otp();
        if (otp != null && !otp.equals("") && status.equals("11") && mRide.getBookingType() != null
                && (mRide.getBookingType().contains("pkg") || mRide.getBookingType().contains("outstation"))) {
            // Example: a "pkg" booking at status 11 shows "Closing OTP: …". A plain booking at
            // status 11 falls to the next branch and shows "OTP: …", since 11 is neither 6,
            // cancelled nor completed.
            mTxtOtp.setText("Closing OTP: " + otp);
        } else if (otp != null && !otp.equals("") && !status.equals("6") && !cancelled && !completed) {
            mTxtOtp.setText("OTP: " + otp);
        } else {
            mTxtOtp.setText("");
        }
        // Example: vehicle type "Sedan", cost "420" and due "120" give "Sedan  ", the Rs string
        // and 420, then "  Due: ", the Rs string and 120. A due of "0" or empty adds nothing.
        String fare = mRide.getVehicleType() != null ? mRide.getVehicleType() + "  " : "";
        fare += getString(R.string.Rs) + mRide.getFinalCostWithTax();
        if (mRide.getDue() != null && !mRide.getDue().equals("") && !mRide.getDue().equals("0")) {
            fare += "  Due: " + getString(R.string.Rs) + mRide.getDue();
        }
        mTxtFare.setText(fare);

        DriverDetails driver = mRide.getDriverData();
        // Call needs a non-empty mobile, while the driver line only needs a first name, so either
        // can show without the other.
        boolean hasDriver = driver != null && driver.getDriverMobile() != null && !driver.getDriverMobile().equals("");
        if (driver != null && driver.getDriverFname() != null) {
            // The vehicle goes on its own line only when vehicle data exists, and the rating
            // follows a star character.
            String vehicle = mRide.getVehicleData() != null ? "\n" + mRide.getVehicleData().getVehicleModel() + " (" + mRide.getVehicleData().getVehicleRegNo() + ")" : "";
            String rating = driver.getDriver_rating() != null ? "  \u2605 " + driver.getDriver_rating() : "";
            mTxtDriver.setText("Driver: " + driver.getDriverFname() + rating + vehicle);
        } else {
            mTxtDriver.setText("");
        }

        // Statuses 16, 17 and 11 allow tracking. Track and the location lookup also need a
        // non-null id from driverId().
        boolean tracking = status.equals("16") || status.equals("17") || status.equals("11");
        // Pay shows only for "pay online" bookings, with case ignored, that have no paid amount
        // recorded or a positive numeric due. For example, paid "420" with due "0" hides it, and
        // paid "420" with due "50" shows it.
        boolean unpaid = mRide.getPaymentMode() != null && mRide.getPaymentMode().equalsIgnoreCase("pay online")
                && (mRide.getPaid_amount() == null || mRide.getPaid_amount().equals("") || isDue());
        mBtnCall.setVisibility(hasDriver && !cancelled && !completed ? View.VISIBLE : View.GONE);
        mBtnTrack.setVisibility(tracking && driverId() != null ? View.VISIBLE : View.GONE);
        // SOS is offered only at status 11.
        mBtnSos.setVisibility(status.equals("11") ? View.VISIBLE : View.GONE);
        mBtnPay.setVisibility(unpaid && !cancelled ? View.VISIBLE : View.GONE);
        // Cancel is offered at statuses 2, 6, 16 and 17. It overlaps the tracking statuses 16 and
        // 17 but not 11.
        mBtnCancel.setVisibility(status.equals("2") || status.equals("6") || status.equals("16") || status.equals("17") ? View.VISIBLE : View.GONE);
        if (tracking && driverId() != null) {
            getDriverLocation();
        } else {
            // Cleared so that a location from an earlier load does not linger after the status
            // changes.
            mTxtDriverLocation.setText("");
        }
    }

    /**
     * Unlike the string checks elsewhere, this compares due as a number: "0.00" or "-5" gives
     * false, "12.5" gives true, and text that is not a number gives false instead of throwing.
     */
    private boolean isDue() {
        try {
            return mRide.getDue() != null && Double.parseDouble(mRide.getDue()) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Where the assigned driver is now (Retrofit getDriverLocation).
     */
    private void getDriverLocation() {
        // The reply only ever sets the location text. A missing body, an empty data list or a
        // failure is just logged, and the text keeps its value.
        APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class)
                .getDriverLocation(driverId())
                .enqueue(new Callback<DriverCurrLocationBean>() {
                    @Override
                    public void onResponse(Call<DriverCurrLocationBean> call, retrofit2.Response<DriverCurrLocationBean> response) {
                        try {
                            // Uses the first location record; a null body or an empty list throws
                            // into the catch below.
                            String place = response.body().data.get(0).getLocationName();
                            if (place != null && !place.equals("")) {
                                mTxtDriverLocation.setText("Driver is near " + place);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverCurrLocationBean> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Opens the dialer on the SOS number the booking carries (the corporate one first), then
     * alerts the cab SOS desk (URL_SENDCAB_SOS) when online.
     */
    private void sendCabSOS() {
        // The corporate SOS mobile, when non-empty, replaces the booking's own SOS mobile.
        String number = mRide.getSosMobile();
        if (mRide.getCorporateSosDeatils() != null && mRide.getCorporateSosDeatils().getCorpSosMobile() != null
                && !mRide.getCorporateSosDeatils().getCorpSosMobile().equals("")) {
            number = mRide.getCorporateSosDeatils().getCorpSosMobile();
        }
        // Dialling comes first and does not wait for connectivity, so the call can be placed even
        // when offline.
        if (number != null && !number.equals("")) {
            dial(number);
        }
        // Being offline stops only the server alert, because the dialer has already opened.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            alertInternet();
            return;
        }
        // The sender's name and mobile come from stored preferences. Driver and vehicle fields are
        // sent only when the booking has those records.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("user_name", RAPreferenceManager.getString("f_name", this));
        params.put("user_number", RAPreferenceManager.getString("mobile", this));
        params.put("booking_id", mRide.getBookingId());
        params.put("tx_bk_request_id", mRide.getTxBkRequestId());
        params.put("src_loc", mRide.getSourceLocation());
        params.put("dest_loc", mRide.getDestinationLocation());
        if (mRide.getDriverData() != null) {
            params.put("driver_name", mRide.getDriverData().getDriverFname());
            params.put("driver_number", mRide.getDriverData().getDriverMobile());
        }
        if (mRide.getVehicleData() != null) {
            params.put("vehicle_number", mRide.getVehicleData().getVehicleRegNo());
        }
        post(CHTTPAddress.URL_SENDCAB_SOS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 4600 shows the server message. Other codes and replies that cannot
                    // be parsed pass without any notice.
                    if (json.getString("code").trim().equals("4600")) {
                        showToastMessage(json.getString("message"), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * As in MyTaxiRides: the reasons come from URL_RIDE_CANCEL_REASON (requested_from 1); the
     * chosen one, or the typed text for "others", goes to TaxiUnjoinService.
     */
    private void getCancelReasons() {
        mProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // requested_from is always 1 from this screen.
        params.put("requested_from", String.valueOf(1));
        post(CHTTPAddress.URL_RIDE_CANCEL_REASON, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.setVisibility(View.GONE);
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    CancleReasonBean reasons = mapper.readValue(response, CancleReasonBean.class);
                    // Reason texts keep the server's order, so the dialog's which index maps
                    // straight back into this array.
                    final String[] items = new String[reasons.getData().size()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = reasons.getData().get(i).getReason();
                    }
                    // Reset on each load so that a choice from an earlier dialog is not reused.
                    mReason = "";
                    new AlertDialog.Builder(TaxiRideDetails.this)
                            .setTitle("Reason for cancellation")
                            .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mReason = items[which];
                                }
                            })
                            .setPositiveButton("Cancel booking", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button closes the dialog even when no reason
                                    // was chosen, so the toast leaves the user to press Cancel
                                    // again.
                                    if (mReason.equals("")) {
                                        showToastErrorMessage("Please select reason for cancellation", 0);
                                    } else if (mReason.equalsIgnoreCase("others")) {
                                        // A reason whose text is "others", in any case, asks for
                                        // typed text instead of sending that word.
                                        askOtherReason();
                                    } else {
                                        cancelBooking(mReason);
                                    }
                                }
                            })
                            .setNegativeButton("Close", null)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    alertServer();
                }
            }
        }, params);
    }

    /**
     * Free-text follow-up for "others". The trimmed text is sent as the reason, and blank or
     * spaces-only input is refused with a toast.
     */
    private void askOtherReason() {
        final EditText reason = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Reason for cancellation")
                .setView(reason)
                .setPositiveButton("Cancel booking", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reason.getText().toString().trim().equals("")) {
                            showToastErrorMessage("Please enter reason for cancellation", 0);
                        } else {
                            cancelBooking(reason.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    /**
     * The cancel request runs in TaxiUnjoinService against URL_CANCEL_CAB_RIDE, with the booking
     * id sent as poolid. The spinner shown here is hidden by the receiver once the reply arrives.
     */
    private void cancelBooking(String reason) {
        mProgress.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, TaxiUnjoinService.class);
        intent.putExtra("url", CHTTPAddress.URL_CANCEL_CAB_RIDE);
        intent.putExtra("mUserid", mUserId);
        intent.putExtra("poolid", mRide.getBookingId());
        intent.putExtra("reason", reason);
        intent.putExtra("deletekey", "delete");
        startService(intent);
    }

    /**
     * TaxiUnjoinService's reply to the cancel: code 1711 means cancelled (back to the home screen,
     * as MyTaxiRides does); any other code shows its message and reloads the booking.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Only a broadcast carrying RESULT_OK is handled; its output extra holds the server's
            // JSON reply with code and message.
            if (extras == null || extras.getInt(TaxiUnjoinService.RESULT) != RESULT_OK) {
                return;
            }
            mProgress.setVisibility(View.GONE);
            try {
                JSONObject json = new JSONObject(extras.getString("output"));
                String code = json.getString("code");
                String message = json.getString("message");
                // Uses contains rather than equals, so " 1711 " and "1711" both match, and so
                // would any longer code with 1711 inside it.
                if (code.trim().contains("1711")) {
                    showToastMessage(message, 0);
                    try {
                        // Closes the home screen held in MainActivity's static field; any
                        // exception from this is swallowed.
                        MainActivity.MainActivit.finish();
                    } catch (Exception e) {
                    }
                    // Starts a fresh home screen in a new task with DeepLink_Key "6", and then
                    // this screen finishes.
                    Intent dash = new Intent(TaxiRideDetails.this, MainActivity.class);
                    dash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dash.putExtra("DeepLink_Key", "6");
                    startActivity(dash);
                    finish();
                } else {
                    // Shows the message and reloads the booking, so the buttons follow the
                    // server's current status.
                    showDialogBox(message, 0);
                    getTaxiDetail();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
