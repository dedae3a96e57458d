/*
 * Reads the flow and the number from the launching intent, falls back to preferences, fills the
 * device fields, then lets the user submit or resend a code. verifyOtp picks one of two server
 * calls by mSet_Password. Each reply either goes to onMobileVerified, which may chain a
 * launch-details call, or goes straight to getLoginData, which binds mUserData in the background
 * and routes on the main thread. mDialog is opened only by verifyOtp and is closed where that
 * chain ends: post's error listener, a failed or reset reply in onMobileVerified, or
 * onPostExecute. All requests go through the one mQueue made in onCreate.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.Model.UserPersonalData;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Checks the OTP sent to the user's mobile. "CMS_User" (OTP sign-in) logs in through
 * SURL_VERIFY_OTP; "reset_password" verifies through URL_VERIFY and opens ChangePassword; any
 * other start (user state 1 to 3) verifies through URL_VERIFY and reloads the launch details.
 * Signed-in users are routed by SetRedirection, users without a name go to SignUp_Form.
 */
public class MobileVerify extends MethodUtility {
    /**
     * Static handle to the most recently created instance, assigned in onCreate and never cleared
     * here.
     */
    public static Activity MobileVerify_Activity;

    private RequestQueue mQueue;
    private ProgressDialog mDialog;
    private EditText mOtpText;
    /**
     * mSet_Password selects the flow: "CMS_User", "reset_password" or anything else. mKeyName and
     * mFbIdExtra are only forwarded to ChangePassword.
     */
    private String mSet_Password, mMobileNo, mCountryCode, mKeyName, mFbIdExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_verify);
        MobileVerify_Activity = this;
        // One queue per screen; every post below uses it.
        mQueue = Volley.newRequestQueue(this);

        // A prefilled code: when present it is written into the OTP box, so the user only has to
        // tap verify.
        String mResMess = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mResMess = extras.getString("res_mess");
            mMobileNo = extras.getString("user_mobile");
            mCountryCode = extras.getString("user_country");
            mSet_Password = extras.getString("Set_Password");
            // These extras go into inherited fields; of them, only mPoolId and DeepLink_Key are
            // read again here, when forwarding to SignUp_Form.
            mPoolId = extras.getString("poolid");
            DeepLink_Key = extras.getString("DeepLink_Key");
            mVersionCode = extras.getString("checknew");
            mHideAnywhere = extras.getString("hide_anywhere");
            mUserId = extras.getString("userid");
            mFbIdExtra = extras.getString("fbid");
            mKeyName = extras.getString("keyName");
        }
        // IncomingSms restarts this screen with the code only, so the flow and the number are
        // kept in preferences.
        if (mSet_Password != null) {
            // A non-null extra overwrites the stored flow, so the latest start wins. A restart
            // without it reuses the stored value until a successful verify clears it to empty.
            RAPreferenceManager.putString(Config.KEY_SET_PASSWORD, mSet_Password, getApplicationContext());
        } else {
            mSet_Password = RAPreferenceManager.getString(Config.KEY_SET_PASSWORD, getApplicationContext());
        }
        // An empty or missing number, country and user id fall back to the same keys getLoginData
        // writes for a new account.
        if (mMobileNo == null || mMobileNo.equals("")) {
            mMobileNo = RAPreferenceManager.getString("mobile", getApplicationContext());
        }
        if (mCountryCode == null || mCountryCode.equals("")) {
            mCountryCode = RAPreferenceManager.getString("country_code", getApplicationContext());
        }
        if (mUserId == null || mUserId.equals("")) {
            mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        }
        // Must run before verifyOtp, which sends mDeviceId, Device_Details, OS_Details and
        // mVersionName on the sign-in path.
        setDeviceDetails();

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.mBack);
        setupSystemBars(rootLayout, toolbar);
        ImageView backButton = (ImageView) findViewById(R.id.mBackButtom);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView mobileText = (TextView) findViewById(R.id.verify_mobile_number);
        // Shown as the country code, a space, then the number; a missing value prints as "null".
        mobileText.setText(mCountryCode + " " + mMobileNo);
        mOtpText = (EditText) findViewById(R.id.verify_otp);
        if (mResMess != null) {
            mOtpText.setText(mResMess);
        }
        Button verify = (Button) findViewById(R.id.verify_submit);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });
        TextView resend = (TextView) findViewById(R.id.verify_resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
            }
        });
    }

    /**
     * Fills the inherited device fields sent with an OTP sign-in. Any failure inside the try block
     * is logged and leaves the fields that were already set.
     */
    private void setDeviceDetails() {
        mDeviceId = RAPreferenceManager.getString("device_id", this);
        // Falls back to the token kept by FcmTokenSQLController only when the stored id is the
        // empty string; a null stays null.
        if (mDeviceId != null && mDeviceId.equals("")) {
            mDeviceId = new FcmTokenSQLController(this).getTokenData();
        }
        try {
            Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
            // Upper-cases only the first character. The string is never empty, because of the
            // space joined in above.
            Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
            OS_Details = new StringBuilder();
            // Scans the public constants of Build.VERSION_CODES for the one equal to this device's
            // SDK_INT, giving for example "TIRAMISU(13)" on API level 33.
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                int value = -1;
                try {
                    // The fields are static, so the object argument is ignored. A non-int field
                    // throws, is logged and keeps value at -1, which never matches.
                    value = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (value == Build.VERSION.SDK_INT) {
                    OS_Details.append(field.getName()).append("(").append(Build.VERSION.RELEASE).append(")");
                }
            }
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-internet alert itself, so callers just return on false.
     */
    private boolean isOnline() {
        if (!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            alertInternet();
            return false;
        }
        return true;
    }

    private void verifyOtp() {
        final String otp = mOtpText.getText().toString().trim();
        // Only the trimmed length is checked; a 5 or 7 character entry is rejected here without a
        // request.
        if (otp.length() != 6) {
            mOtpText.setError("Please enter the 6 digit OTP");
            mOtpText.requestFocus();
            return;
        }
        if (!isOnline()) {
            return;
        }
        // Not cancelable, so the user cannot submit twice while waiting. It is closed by post's
        // error listener, by onMobileVerified or by getLoginData.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Verifying...");
        mDialog.setCancelable(false);
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobile_number", mMobileNo);
        params.put("otp", otp);
        // Case-insensitive match. The sign-in path sends device and app details and its reply
        // carries the token read in getLoginData; the other path sends user_id.
        if ("CMS_User".equalsIgnoreCase(mSet_Password)) {
            params.put("device_id", mDeviceId);
            params.put("device_type", "1");
            params.put("device_model", Device_Details);
            params.put("device_os_version", String.valueOf(OS_Details));
            params.put("app_version", mVersionName);
            params.put("user_country", mCountryCode);
            // Details SignUp_Form kept when the server asked for this verification ("456"),
            // so the account can be completed with the sign-in.
            params.put("user_first_name", RAPreferenceManager.getString(Config.KEY_TEMP_F_NAME, getApplicationContext()));
            params.put("user_last_name", RAPreferenceManager.getString(Config.KEY_TEMP_L_NAME, getApplicationContext()));
            params.put("user_gender", RAPreferenceManager.getString(Config.KEY_TEMP_GENDER, getApplicationContext()));
            params.put("user_email", RAPreferenceManager.getString(Config.KEY_TEMP_EMAIL, getApplicationContext()));
            params.put("user_password", RAPreferenceManager.getString(Config.KEY_TEMP_PASS, getApplicationContext()));
            params.put("fb_id", RAPreferenceManager.getString(Config.KEY_TEMP_FBID, getApplicationContext()));
            post(CHTTPAddress.SURL_VERIFY_OTP, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Parsing is handed to a pooled background thread; true makes onPostExecute
                    // check the code and store the token.
                    new getLoginData(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                }
            });
        } else {
            // mUserId comes from the extra or from the "user_id" preference.
            params.put("user_id", mUserId);
            post(CHTTPAddress.URL_VERIFY, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    onMobileVerified(response);
                }
            });
        }
    }

    /**
     * A body that is not JSON or lacks "code" leaves code null. That counts as failure and shows
     * the alert with a null message.
     */
    private void onMobileVerified(String response) {
        String code = null, message = null;
        try {
            JSONObject object = new JSONObject(response);
            code = object.getString("code");
            message = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!"200".equals(code)) {
            dismissDialog();
            showAlertDialog(message);
            return;
        }
        // Clearing the stored flow after success keeps a later SMS restart from resuming it.
        RAPreferenceManager.putString(Config.KEY_SET_PASSWORD, "", getApplicationContext());
        if ("reset_password".equalsIgnoreCase(mSet_Password)) {
            dismissDialog();
            Intent intent = new Intent(MobileVerify.this, ChangePassword.class);
            intent.putExtra("Set_Password", "reset_password");
            // Defaults the key name to "email" and the fb id to the stored "fb_id" when the extras
            // were absent.
            intent.putExtra("keyName", mKeyName != null ? mKeyName : "email");
            intent.putExtra("fbid", mFbIdExtra != null ? mFbIdExtra : RAPreferenceManager.getString("fb_id", getApplicationContext()));
            startActivity(intent);
        } else {
            // Any other flow reloads the launch details for mUserId; the dialog stays up until
            // getLoginData finishes.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", mUserId);
            params.put("device_type", "1");
            post(CHTTPAddress.URL_USERLAUNCHDETAILS, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // false skips the code check, because the launch-details reply is only bound
                    // and routed.
                    new getLoginData(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                }
            });
        }
    }

    /**
     * Needs no dialog. The server's message is shown as a toast, and a reply without "message" is
     * only logged.
     */
    private void resendOtp() {
        if (!isOnline()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("mobile_number", mMobileNo);
        params.put("user_country", mCountryCode);
        post(CHTTPAddress.URL_RESEND, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    showToastMessage(new JSONObject(response).getString("message"), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps Utils.postForm with one shared error listener, so every failed call closes the dialog
     * and shows an alert.
     */
    private void post(String url, final Map<String, String> params, Response.Listener<String> listener) {
        Utils.postForm(mQueue, this, url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // VolleyError.toString starts with the class name, so a NoConnectionError is told
                // apart from other failures by that text.
                if (error != null && error.toString().contains("com.android.volley.NoConnectionError")) {
                    alertInternet();
                } else {
                    alertServer();
                }
            }
        });
    }

    /**
     * Does nothing when no dialog was made. Errors from dismiss, such as when the window is
     * already gone, are logged instead of thrown.
     */
    private void dismissDialog() {
        try {
            if (mDialog != null)
                mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a sign-in or launch-details reply into mUserData off the main thread, then routes. Only
     * the sign-in reply carries a code to check and the token for later authorised calls.
     */
    private class getLoginData extends AsyncTask<String, String, String> {
        /**
         * true for the sign-in reply, false for launch details.
         */
        private final boolean mLogin;

        getLoginData(boolean login) {
            mLogin = login;
        }

        @Override
        protected String doInBackground(String... a) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                // JSON arrays bind to Java arrays and unknown keys are ignored, so extra server
                // fields do not fail the bind.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a parse failure mUserData keeps its previous value, possibly null; the raw
                // text is still returned for onPostExecute.
                mUserData = mapper.readValue(new JsonFactory().createJsonParser(a[0]), UserBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return a[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Closed first, so no route below leaves the dialog showing.
            dismissDialog();
            try {
                if (mLogin) {
                    JSONObject object = new JSONObject(result);
                    // Any code other than "200" shows the server message and stops before any
                    // preference is touched.
                    if (!object.getString("code").equals("200")) {
                        showAlertDialog(object.optString("message"));
                        return;
                    }
                    // Stores the token, then wipes the flow and the six temporary sign-up values,
                    // so they are not sent again on a later sign-in.
                    RAPreferenceManager.putString(Config.KEY_JWT_TOKEN, object.optString("token"), getApplicationContext());
                    RAPreferenceManager.putString(Config.KEY_SET_PASSWORD, "", getApplicationContext());
                    for (String key : new String[]{Config.KEY_TEMP_F_NAME, Config.KEY_TEMP_L_NAME, Config.KEY_TEMP_GENDER,
                            Config.KEY_TEMP_EMAIL, Config.KEY_TEMP_PASS, Config.KEY_TEMP_FBID}) {
                        RAPreferenceManager.putString(key, "", getApplicationContext());
                    }
                    // Only the first user in the reply is read. An empty list or null data throws,
                    // is logged, and nothing is routed.
                    UserPersonalData user = mUserData.getData().getUser().get(0);
                    String firstName = user.getFirstName();
                    // A first name that is null, empty or the text "null" marks the account as
                    // new.
                    if (firstName == null || firstName.equals("") || firstName.equals("null")) {
                        // A new account: its profile is completed on the sign-up form.
                        RAPreferenceManager.putString("user_id", user.getUserId(), getApplicationContext());
                        RAPreferenceManager.putString("mobile", mMobileNo, getApplicationContext());
                        RAPreferenceManager.putString("country_code", mCountryCode, getApplicationContext());
                        Intent intent = new Intent(MobileVerify.this, SignUp_Form.class);
                        intent.putExtra("user_id", user.getUserId());
                        intent.putExtra("user_mobile", mMobileNo);
                        intent.putExtra("user_country", mCountryCode);
                        intent.putExtra("user_state", String.valueOf(user.getUserState()));
                        intent.putExtra("first_name", String.valueOf(firstName));
                        intent.putExtra("last_name", String.valueOf(user.getLastName()));
                        intent.putExtra("gender", String.valueOf(user.getGender()));
                        intent.putExtra("Set_Password", "CMS_User");
                        intent.putExtra("checknew", "version");
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);
                        startActivity(intent);
                        return;
                    }
                }
                SetRedirection();
                // Same values Login stores after its redirection
                if (mUserData.getData().getUser() != null) {
                    // Runs only when the user list is present, after SetRedirection has been
                    // called; stores the consumer key and the first user's wallet amount.
                    RAPreferenceManager.putString("consumer_id", mUserData.getData().getConsumer_key(), getApplicationContext());
                    RAPreferenceManager.putString("12345", mUserData.getData().user.get(0).getWallet_amount_available(), MobileVerify.this);
                }
            } catch (Exception e) {
                // A failure here, such as a null mUserData, leaves the user on this screen with
                // the dialog already closed.
                e.printStackTrace();
            }
        }
    }
}
