package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class TaxiDetail extends MethodUtility {
    private Button mApplyCoupan;
    private EditText mCoupan;
    private String mCoupanCode;
    private Dialog cDialog;

    private String mCheckAge, mDOB;
    private String mDeviceId;

    private String mUserId, mOwnerId1;
    private String mPromoTaxiKey;
    private RequestQueue mQueue;
    private RelativeLayout mRelativeMainLay;

    getTaxiDetail detail;

    public String urlApplyCoupon = CHTTPAddress.URL_GET_USER_APPLY_COUPON.toString();

    void showDialogBox4(String msg, int checkList) {
        AlertDialog alertDialog = new AlertDialog.Builder(TaxiDetail.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(TaxiDetail.this, MainActivity.class);
                startActivity(intent);
            }
        });

        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    void showDialogBox1(String msg, int Checker) {
        AlertDialog alertDialog = new AlertDialog.Builder(TaxiDetail.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    // Returns "cannot create" when the given birth date is less than 18 years ago
    private String CheckAge(String msg) {
        // Returns "can create" unless a birth date falls after the date exactly 18 years before
        // now, in which case it returns "cannot create". In the short-format branch it returns
        // null if the comparison throws a NullPointerException.
        String CheckMsg = "can create";
        // A string longer than ten characters is read as "dd-MMM-yyyy" text such as "05-Mar-2001"
        // (eleven characters). Anything shorter is read as "yyyy-MM-dd" such as "2001-03-05" (ten
        // characters).
        if (msg.length() > 10) {
            DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Calendar mService = Calendar.getInstance();
            // This is the cut-off: on 5 Mar 2024 it becomes 5 Mar 2006, and any birth date after
            // it is under 18.
            mService.add(Calendar.YEAR, -18);
            Date todDate = mService.getTime();
            dateFormat.format(todDate);

            SimpleDateFormat df;

            df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date mAgevalue = null;
            try {
                mAgevalue = df.parse(msg);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar mAge = Calendar.getInstance();
            // The parsed date is applied only when the mDOB field is non-empty. The date comes
            // from msg, while this guard tests mDOB, so the two must refer to the same value. If
            // parsing failed, mAgevalue stays null and is still passed to setTime.
            if (mDOB.length() > 0)
                mAge.setTime(mAgevalue);

            if (mDOB.length() > 0) {
                // A birth date on the cut-off day itself is not after it, so someone who turns 18
                // today passes.
                if (mAge.after(mService)) {
                    CheckMsg = "cannot create";
                }
            }

            // This is called with mCheckAge, whatever this method computed, so the result returned
            // here is not what gets stored through this call.
            session1.checkAgeEligibility(mCheckAge);

        } else {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Calendar mService = Calendar.getInstance();
            mService.add(Calendar.YEAR, -18);
            Date todDate = mService.getTime();
            dateFormat.format(todDate);

            SimpleDateFormat df;

            df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date mAgevalue = null;
            try {
                mAgevalue = df.parse(msg);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar mAge = Calendar.getInstance();

            if (mDOB.length() > 0)
                mAge.setTime(mAgevalue);


            try {
                if (mDOB.length() > 0) {
                    if (mAge.after(mService)) {
                        CheckMsg = "cannot create";
                    }
                }
            } catch (NullPointerException e) {
                return null;
            }


            try {
                session1.checkAgeEligibility(mCheckAge);
            } catch (NullPointerException e) {
            }
        }
        return CheckMsg;
    }

    @Override
    public void RedirectPage() {

        // The user id is re-read from preferences rather than kept from the current intent, so the
        // relaunched screen gets whatever is stored now.
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        Intent intent = new Intent(this, TaxiDetail.class);
        // With CLEAR_TOP, if TaxiDetail is already on the back stack, the activities above it are
        // cleared. finish() then closes this instance, so the page reloads with the same pool id.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("user_id", mUserId);
        intent.putExtra("poolid", mPoolId);

        startActivity(intent);
        finish();
    }

    /**
     * The key is passed as "keyitemselection" so that MainActivity can choose which item to show
     * after the stack above it is cleared.
     */
    public void RedirectMyRides(String key) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("keyitemselection", key);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showCouponDialog() {
        cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(true);
        cDialog.setContentView(R.layout.custom_applycoupon);
        mCoupan = (EditText) cDialog.findViewById(R.id.mCoupan);
        mApplyCoupan = (Button) cDialog.findViewById(R.id.mApplyCoupan);

        mApplyCoupan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCoupanCode = mCoupan.getText().toString();

                // This checks the raw text length, so a code of only spaces passes here and is
                // later sent as an empty string after trim().
                if (mCoupan.getText().length() == 0) {
                    showToastMessage(" Please enter promo code ", 0);
                } else {

                    getCoupanDetails(urlApplyCoupon);
                }

            }
        });

        try {
            cDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getCoupanDetails(String mUrl) {


        Log.d("JSON", mUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing of the coupon response is handed to a task on the thread pool,
                        // so Volley's main-thread callback returns right away.
                        new getPriceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {

                            if (error.getMessage() != null) {
                                Log.d("Error: ", error.getMessage());
                            } else {
                                // This branch runs only when the message is null, so the toast
                                // shows no text.
                                Toast.makeText(TaxiDetail.this, error.getMessage(), Toast.LENGTH_SHORT).show();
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

                    mUserId = RAPreferenceManager.getString("user_id", TaxiDetail.this);
                    mDeviceId = RAPreferenceManager.getString("device_id", TaxiDetail.this);

                    // The FCM token from the local database is used only when the stored device id
                    // is exactly empty. A null id is left as null and becomes "" through
                    // checkParams.
                    if (mDeviceId != null && mDeviceId.equals("")) {
                        FcmTokenSQLController db = new FcmTokenSQLController(TaxiDetail.this);
                        mDeviceId = db.getTokenData();


                    }
                } catch (Exception e) {

                    e.printStackTrace();


                }


                // A promo key carried in from elsewhere takes priority over what the user typed.
                // The literal string "null" is treated like no key. Without a key, mCoupanCode
                // must have been set by the dialog, or trim() throws.
                if (mPromoTaxiKey != null && !mPromoTaxiKey.equals("null")) {
                    params.put("coupon_code", mPromoTaxiKey);
                } else {
                    params.put("coupon_code", mCoupanCode.trim());
                }

                params.put("user_id", RAPreferenceManager.getString("user_id", TaxiDetail.this));
                params.put("device_id", mDeviceId);
                params.put("pool_id", mPoolId);


                // Every null value is replaced with "", so the form body never contains null
                // values.
                return checkParams(params);
            }

            /* Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY. A retry count of -1 means Volley makes
        // no retries, so a timed-out coupon request is not sent twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagging with the activity lets the queue cancel all of this screen's requests as a
        // group.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);


    }


    /**
     * This rewrites null values in place. Using put on an existing key only replaces its value and
     * does not change the map's structure, so the loop's iterator stays valid.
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

    public void showInviteDialog() {
        final Dialog gDialog = new Dialog(this);
        gDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gDialog.setContentView(R.layout.custom_invite);

        TextView txtInfo = (TextView) gDialog.findViewById(R.id.text);
        FrameLayout mcustomok = (FrameLayout) gDialog.findViewById(R.id.tableLayout1);
        FrameLayout mcustomcancel = (FrameLayout) gDialog.findViewById(R.id.tableLayout2);

        txtInfo.setText(" Would you really like to Invite for this ride?    ");

        mcustomok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the WhatsApp invite with the "taxirides" key. This dialog is
                // not dismissed here, only by cancel.
                WhatsApp_Invite("taxirides");
            }
        });

        mcustomcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    gDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            gDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class getRideDetail extends AsyncTask<String, String, String> {
        private String mDropLoc;
        private String mPickuploc;
        private String mRequested, mRiderCost, mPoolTaxiBooking, mJoinedMemId, mRideId, mRideMsg;
        private HashMap<String, String> mRequested_status;

        @Override
        protected void onPreExecute() {
            // The main layout stays hidden while the detail call runs. Nothing in this task shows
            // it again.
            mRelativeMainLay.setVisibility(View.GONE);

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                // Log.d throws on a null message, and the catch below would then skip detail.call,
                // so mPoolId and mOwnerId1 must be set before this runs.
                Log.d("pool id isssssssssssssssss::::::::::::::::::::::::::::", mPoolId);
                Log.d("pool id isssssssssssssssss::::::::::::::::::::::::::::", mOwnerId1);

                detail.call(mPoolId, mOwnerId1);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is always an empty string, and this task defines no onPostExecute.
            return "";
        }

    }

}
