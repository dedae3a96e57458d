/*
 * Runs a mobile-number sign-in screen. It reads optional extras from the launching intent and
 * collects device, OS and app-version details. It enables a Continue button once the typed number
 * is long enough for the chosen country. When Continue passes its checks, it shows a blocking
 * progress dialog, stores the number and calls sendOtpRequest, whose success response opens
 * MobileVerify. ExistingMobileCheck posts the country and number to a second endpoint and routes
 * to Login, SignUp_Form or MobileVerify by the returned code. Both requests share one Volley
 * queue, clean their form fields with checkParams, and on failure offer a dialog that resends the
 * same request.
 */
package com.IxraRen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.hbb20.CountryCodePicker;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeNew1 extends MethodUtility
{
    /**
     * Set only by the Facebook button handler, which creates a fresh detector on each click.
     */
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    private EditText mEditMobile;
    private LinearLayout toolbar;
    private ScrollView rootLayout;
    private RelativeLayout layout;
    /**
     * mMobileData mirrors the edit text and is refreshed on every TextWatcher callback.
     * mCountryCode holds the picker's code with its plus sign, for example "+91". Both are read
     * again when the request bodies are built.
     */
    private String mMobileData, mCountryCode, mNoMobNo, mValidMobNo, mPoolId, mFbCode, mLoginMessage,DeepLink_Key;
    /**
     * Points at the most recently created instance of this screen; onCreate sets it so other
     * screens can reach this activity.
     */
    public static Activity WelcomNewActivity;
    private ProgressBar mProgress;
    /**
     * Created only when Continue passes validation. Both error listeners and the OTP success path
     * dismiss it, so they rely on the click handler having created it first.
     */
    private ProgressDialog mProgress2;
    private Button mContinue;
    CountryCodePicker ccp;
    /**
     * Created in onCreate. Both request methods add to this queue, so neither may run before
     * onCreate.
     */
    private RequestQueue mQueue;
    public String checkMobile = CHTTPAddress.URL_EXISTING_MOBIIL_CHECK;
    public String sendOtpForLogin = CHTTPAddress.URL_SEND_OTP_FOR_LOGIN;
    /**
     * Its mobileLength result is kept in val_ph. The click handler treats only the exact string
     * "correct" as a valid number and otherwise shows the returned text as the field error.
     */
    public CValidation validate = new CValidation();

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.signup_signin_new);
        WelcomNewActivity = this;
        mQueue = Volley.newRequestQueue(this);

        toolbar = findViewById(R.id.topview);
        rootLayout = findViewById(R.id.layout_root1);

        setupSystemBars(rootLayout, toolbar);

        try {
            // Every extra stays null when the screen is opened without extras. They are forwarded
            // later to FacebookActivity, MobileVerify or SignUp_Form as intent extras.
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                DeepLink_Key = mBundle.getString("DeepLink_Key");
                mPoolId = mBundle.getString("poolid");
                mFbId = mBundle.getString("id");
                mFirstName = mBundle.getString("first_name");
                mLastName = mBundle.getString("last_name");
                mEmail = mBundle.getString("email");
                mGender = mBundle.getString("gender");
                mFbCode = mBundle.getString("Code");
                DeepLink_Key = mBundle.getString("DeepLink_Key");
                mLoginMessage = mBundle.getString("login_message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mNoMobNo = getString(R.string.noMobileNo);
        mValidMobNo = getString(R.string.validMobileNo);
        mProgress = findViewById(R.id.progress);
        layout = findViewById(R.id.layout);
        mEditMobile = findViewById(R.id.perinfo_mob);
        mContinue = findViewById(R.id.mcontinue);
        ccp = findViewById(R.id.ccp);
        // Reads the picker's initial code before any listener exists, so the TextWatcher has a
        // country to validate against from the first keystroke.
        mCountryCode = ccp.getSelectedCountryCodeWithPlus();
        ccp.showNameCode(false);
        try {
            // On API 28 and later the long version code is read; older releases use the int field.
            // Either way it becomes a string that sendOtpRequest sends as "name(code)", for
            // example "2.1(45)".
            mVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mVersionCode = String.valueOf(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).getLongVersionCode());
            } else {
                mVersionCode = String.valueOf(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The database fallback runs only when the stored value is the empty string. A null result
        // is left as null, and checkParams later sends it as "".
        mDeviceId = RAPreferenceManager.getString("device_id", this);
        if (mDeviceId != null && mDeviceId.equals("")) {
            FcmTokenSQLController db = new FcmTokenSQLController(this);
            mDeviceId = db.getTokenData();
        }
        try {
            // Capitalises only the first character, so "samsung SM-A505F" becomes "Samsung
            // SM-A505F". Manufacturer plus a space always has at least one character, so
            // substring(0, 1) has something to take.
            Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
            Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
            OS_Details = new StringBuilder();
            // Scans every public constant of VERSION_CODES and appends the name whose value equals
            // the running SDK level, for example "R(11)" on API 30. getInt ignores its object
            // argument because these fields are static. Fields that are not ints throw, keep -1
            // and never match.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    fieldValue = field.getInt(new Object());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    OS_Details.append(fieldName).append("(");
                    OS_Details.append(Build.VERSION.RELEASE).append(")");
                }
            }
            Log.d("OS: ", OS_Details.toString() + "  " + Device_Details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the surrounding layout clears any error shown on the mobile field.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditMobile.setError(null);
            }
        });
        mEditMobile.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(@NonNull CharSequence s, int start, int before,
                                      int count) {
                // All three callbacks re-read the field and rerun mobileLength, so val_ph always
                // matches the current text and country when Continue is tapped.
                mMobileData = mEditMobile.getText().toString();
                val_ph = validate.mobileLength(mMobileData, mCountryCode);
                // Exactly 10 characters hides the keyboard and drops focus whatever the country,
                // because this test does not look at mCountryCode.
                if (s.length() == 10) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputManager != null)
                        inputManager.hideSoftInputFromWindow(mEditMobile.getWindowToken(), 0);
                    mEditMobile.clearFocus();
                }
            }

            public void beforeTextChanged(@NonNull CharSequence s, int start, int count,
                                          int after) {
                mMobileData = mEditMobile.getText().toString();
                val_ph = validate.mobileLength(mMobileData, mCountryCode);
            }

            public void afterTextChanged(@NonNull Editable s) {
                mMobileData = mEditMobile.getText().toString();
                val_ph = validate.mobileLength(mMobileData, mCountryCode);
                try {
                    // Indian numbers need 10 digits, other countries at least 8
                    int max = 8;
                    // An empty code is treated like India. For example, "+44" with 8 digits
                    // enables the button, while "+91" with 9 digits keeps it disabled.
                    if (mCountryCode.equals("") || mCountryCode.equals("+91")) {
                        max = 10;
                    }
                    if (s.length() >= max) {
                        mContinue.setBackgroundResource(R.drawable.customgreenbutton);
                        mContinue.setAlpha(1f);
                        mContinue.setEnabled(true);
                        mContinue.setClickable(true);
                        mContinue.setText("Continue");
                    } else {

                        // Below the threshold the button stays visible at half opacity with prompt
                        // text, and it cannot be tapped.
                        mContinue.setBackgroundResource(R.drawable.customgreenbutton);
                        mContinue.setAlpha(0.5f);
                        mContinue.setEnabled(false);
                        mContinue.setClickable(false);
                        mContinue.setText("Enter Mobile Number");
                    }
                } catch (Exception e) {
                    // If anything above throws, the button is enabled without resetting its alpha
                    // or text, so the user is not locked out.
                    mContinue.setBackgroundResource(R.drawable.customgreenbutton);
                    mContinue.setEnabled(true);
                    mContinue.setClickable(true);
                    e.printStackTrace();
                }
            }

        });
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // mCountryCode is only updated here and at startup. Text entered before a country
                // change is validated again against the new country right away.
                mCountryCode = ccp.getSelectedCountryCodeWithPlus();
                // Setting the same text again fires the TextWatcher, which recomputes val_ph and
                // the button state against the new country. setSelection puts the cursor back at
                // the end, because setText moves it to the start.
                if (mEditMobile.getText().length() > 0) {
                    mEditMobile.setText(mEditMobile.getText().toString());
                    mEditMobile.setSelection(mEditMobile.getText().length());
                }
            }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {
                // Hides the keyboard before validating, so any error balloon shown below is not
                // covered by it.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        (null == mContinue.getWindowToken()) ? null
                                : mContinue.getWindowToken(), 0);
                String text1 = "working" + inputManager;
                Log.d("contact", text1);

                // Both checkInternetConnection and a fresh ConnectionDetector must report a
                // connection. Otherwise the same internet alert is shown and nothing is sent.
                if (!checkInternetConnection()) {
                    alertInternet();
                } else {
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    if (!cd.isConnectingToInternet()) {
                        alertInternet();
                    } else if (mEditMobile.getText().length() == 0) {
                        mEditMobile.setFocusable(true);
                        mEditMobile.setError(mNoMobNo);
                        mEditMobile.requestFocus();
                        try {
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mMobileData.length() > 0 && mMobileData.equals("0000000000")) {
                        mEditMobile.setError(mValidMobNo);
                        mEditMobile.setFocusable(true);
                        mEditMobile.requestFocus();
                        try {
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mEditMobile.getText().length() > 0 && mMobileData.charAt(0) == '0' && mMobileData.charAt(1) == '0' && mMobileData.charAt(2) == '0') {
                        mEditMobile.setError(mValidMobNo);
                        mEditMobile.setFocusable(true);
                        mEditMobile.requestFocus();
                        try {
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mMobileData.length() > 0 && !val_ph.equals("correct")) {
                        mEditMobile.setError(val_ph);
                        mEditMobile.requestFocus();
                        mEditMobile.setFocusable(true);
                        try {
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mMobileData.length() > 0 && (mMobileData.contains("+91") || mMobileData.contains("+"))) {
                        mEditMobile.setError(mValidMobNo);
                        mEditMobile.requestFocus();
                        mEditMobile.setFocusable(true);
                        try {
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The dialog is not cancelable, so the user waits until a response or
                            // error listener dismisses it.
                            mProgress2 = new ProgressDialog(WelcomeNew1.this);
                            mProgress2.setMessage("Sending OTP...");
                            mProgress2.setIndeterminate(false);
                            mProgress2.setCancelable(false);
                            mProgress2.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            MyApplication.getInstance().trackEvent("Welcome screen", "Continue Button", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reports the click through setUserClick on a separate thread so the UI
                        // thread does not wait on that call. Any exception there is ignored.
                        Runnable Task = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String mBt = "Continue Button Clicked in Welcome";
                                    setUserClick(UrlUserClick, mBt, mUserId);
                                } catch (Exception e) {
                                }
                            }
                        };
                        Thread mythread = new Thread(Task);
                        mythread.start();
                        try {
                            // Stores the number before the request; sendOtpRequest stores it again
                            // on a 200 response.
                            RAPreferenceManager.putString("mobile",
                                    mMobileData, getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reads the device id again at click time, with the same empty-string
                        // database fallback, so the request carries the latest stored value.
                        mDeviceId = RAPreferenceManager.getString("device_id", WelcomeNew1.this);
                        if (mDeviceId != null && mDeviceId.equals("")) {
                            FcmTokenSQLController db = new FcmTokenSQLController(WelcomeNew1.this);
                            mDeviceId = db.getTokenData();
                        }
                        Log.d("sendLoginOtp", "mDeviceId: " + mDeviceId);
                        // Must come after mDeviceId is set, because getParams reads that field
                        // when Volley builds the body.
                        sendOtpRequest();
                    }
                }
            }
        });

        Button mFacebook = findViewById(R.id.signin_facebook);
        mFacebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cd1 = new ConnectionDetector(getApplicationContext());

                // Offline taps only show the internet alert; the click is still reported by the
                // thread started below.
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    MyApplication.getInstance().trackEvent(
                            "Welcome screen",
                            "Facebook Button", "");
                    try {
                        // Logs the Base64 of the SHA digest of each signing certificate of the
                        // "com.IxraRen" package. Flag 0 is Base64.DEFAULT, so each logged value
                        // ends with a newline. Any failure here is ignored and does not stop the
                        // Facebook screen from opening.
                        PackageInfo info = getPackageManager()
                                .getPackageInfo(
                                        "com.IxraRen",
                                        PackageManager.GET_SIGNATURES);
                        for (Signature signature : info.signatures) {
                            MessageDigest md = MessageDigest
                                    .getInstance("SHA");
                            md.update(signature.toByteArray());
                            Log.d("KeyHash:",
                                    Base64.encodeToString(
                                            md.digest(), 0));
                        }
                    } catch (Exception e) {
                    }
                    // Only the deep-link key and pool id are passed on; the other extras read in
                    // onCreate are not forwarded here.
                    Intent mFbIntent = new Intent(
                            WelcomeNew1.this,
                            FacebookActivity.class);
                    mFbIntent.putExtra("DeepLink_Key", DeepLink_Key);
                    mFbIntent.putExtra("poolid", mPoolId);
                    startActivity(mFbIntent);
                }
                // Sits outside the if/else, so the click is reported whether or not a connection
                // was found.
                Runnable Task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String mBt = "Facebook Button Clicked in Welcome";
                            setUserClick(UrlUserClick, mBt, mUserId);
                        } catch (Exception e) {
                        }
                    }
                };
                Thread mythread = new Thread(Task);
                mythread.start();
            }
        });

        try {
            // Shows the login_message extra as a dialog only when it is present and non-empty.
            if (mLoginMessage != null && !mLoginMessage.equals("")) {
                showAlertDialog(mLoginMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the device and number details to the OTP endpoint. A JSON reply with code "200" opens
     * MobileVerify; code "403" shows the server message. Any other code only closes the progress
     * dialog. The retry button in the error dialog calls this method again with whatever field
     * values are current at that time.
     */
    public void sendOtpRequest() {
        @SuppressLint("StringFormatMatches")
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, sendOtpForLogin, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismisses first, so the dialog closes even when the JSON below fails to
                    // parse. That parse failure is caught and leaves the user on this screen.
                    mProgress2.dismiss();
                    Log.d("Response for otp", "" + response);
                    String mCode, mMessage;
                    JSONObject responseObject = new JSONObject(response);
                    mMessage = responseObject.getString("message");
                    mCode = responseObject.getString("code");
                    if (mCode.equals("200")) {
                        // If "data" is missing or not an array, getJSONArray throws before
                        // navigation, so a "200" reply without it opens nothing.
                        JSONArray mArray = responseObject.getJSONArray("data");
                        RAPreferenceManager.putString("mobile",
                                mMobileData, getApplicationContext());
                        // Passes the country, number and pool id, plus a fixed Set_Password marker
                        // for the next screen.
                        Intent checkLogin = new Intent(WelcomeNew1.this, MobileVerify.class);
                        checkLogin.putExtra("Set_Password", "CMS_User");
                        checkLogin.putExtra("user_country", mCountryCode);
                        checkLogin.putExtra("user_mobile", mMobileData);
                        checkLogin.putExtra("poolid", mPoolId);
                        startActivity(checkLogin);
                    }else if (mCode.equals("403")) {
                        showAlertDialog(mMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Each cleanup step has its own try, so a failure in one still lets the others
                    // run.
                    mProgress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Timeout and no-connection errors also call alertServer. The retry dialog
                    // below is then shown for every error, including those two.
                    if (error!= null && error.toString().equals("com.android.volley.TimeoutError") ||
                            error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertServer();
                    }
                    final Dialog dialog = new Dialog(WelcomeNew1.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView mTryAgain = dialog.findViewById(R.id.ok);
                    mTryAgain
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry resends without showing a new progress dialog; the
                                    // listeners only dismiss the existing one.
                                    sendOtpRequest();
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
            public @NonNull
            Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile_number", mMobileData);
                params.put("device_type", "1");
                params.put("device_id", mDeviceId);
                params.put("device_model", Device_Details);
                params.put("device_os_version", OS_Details.toString());
                params.put("app_version", mVersionName + "(" + mVersionCode + ")");
                Log.d("sendLoginOtp", "getParams: " + params);
                // Null values, such as a null device id, are replaced with "" before Volley
                // encodes the form body.
                return checkParams(params);
            }

            @Override
            public @NotNull Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY in milliseconds. A max-retry value of
        // -1 means Volley's "retries used <= max" check fails after the first attempt, so it never
        // retries on its own.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The activity is the tag, so every request from this screen can be cancelled together
        // with mQueue.cancelAll(this).
        jsonObjReq.setTag(this);
        mQueue.add(jsonObjReq);
    }

    /**
     * Asks the server whether the number and country are known and routes on the reply. Status "2"
     * shows a deactivation notice. Otherwise the user data is stored and code "456" opens Login,
     * "1456" opens SignUp_Form with the Facebook extras, and any other code, including null, opens
     * MobileVerify.
     */
    public void ExistingMobileCheck(String url) {

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String mCode = null;
                        // These locals shadow the class's user id and email fields. Their defaults
                        // mean a reply that fails to parse still reaches the storing branch with
                        // status "1", empty ids and a null code, which leads to MobileVerify.
                        String mUserId = "", mStatus = "1", mEmail = "";
                        try {
                            JSONObject mResponseObject = new JSONObject(response);
                            mCode = mResponseObject.getString("code");
                            JSONArray mArray = mResponseObject.getJSONArray("data");
                            // Each element overwrites the three values, so with several entries
                            // only the last one is used.
                            for (int i = 0; i < mArray.length(); i++) {
                                mResponseObject = mArray.getJSONObject(i);
                                mUserId = mResponseObject.getString("user_id");
                                mStatus = mResponseObject.getString("user_status");
                                mEmail = mResponseObject.getString("email");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // A deactivated account stores nothing and does not navigate; it only
                            // shows the notice.
                            if (mStatus.equals("2")) {
                                String mAlgDeactivated = "Your account is deactivated and please call our customer care 000 0000 0000 for more details.";
                                showAlertDialog(mAlgDeactivated);
                            } else {
                                // Saves the server's user id and email along with the typed number
                                // and country, before any screen is opened.
                                RAPreferenceManager.putString("user_id",
                                        mUserId, getApplicationContext());
                                RAPreferenceManager.putString("email",
                                        mEmail, getApplicationContext());
                                RAPreferenceManager.putString("mobile",
                                        mMobileData, getApplicationContext());
                                RAPreferenceManager.putString("country_code",
                                        mCountryCode, getApplicationContext());

                                if (mCode != null && mCode.equals("456")) {
                                    Intent checkLogin = new Intent(
                                            WelcomeNew1.this, Login.class);
                                    checkLogin.putExtra("user_country", mCountryCode);
                                    checkLogin.putExtra("user_mobile", mMobileData);
                                    checkLogin.putExtra("user_email", mEmail);
                                    startActivity(checkLogin);
                                } else if (mCode != null && mCode.equals("1456")) {
                                    Intent checkLogin = new Intent(
                                            WelcomeNew1.this, SignUp_Form.class);
                                    checkLogin.putExtra("user_country", mCountryCode);
                                    checkLogin.putExtra("user_mobile", mMobileData);
                                    checkLogin.putExtra("id", mFbId);
                                    // Qualified on purpose: the local mEmail holds the server's
                                    // value, while SignUp_Form receives the email extra read in
                                    // onCreate.
                                    checkLogin.putExtra("email", WelcomeNew1.this.mEmail);
                                    checkLogin.putExtra("first_name", mFirstName);
                                    checkLogin.putExtra("last_name", mLastName);
                                    checkLogin.putExtra("gender", mGender);
                                    checkLogin.putExtra("Code", mFbCode);
                                    checkLogin.putExtra("checknew", "version");
                                    checkLogin.putExtra("DeepLink_Key", DeepLink_Key);
                                    checkLogin.putExtra("poolid", mPoolId);
                                    // CLEAR_TOP removes any activities above an existing instance
                                    // of the target screen in the task.
                                    checkLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(checkLogin);
                                } else {
                                    Intent checkLogin = new Intent(
                                            WelcomeNew1.this, MobileVerify.class);
                                    checkLogin.putExtra("Set_Password", "CMS_User");
                                    checkLogin.putExtra("user_country", mCountryCode);
                                    checkLogin.putExtra("user_mobile", mMobileData);
                                    checkLogin.putExtra("poolid", mPoolId);
                                    checkLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(checkLogin);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after navigation is started. mProgress2 is null-checked because
                        // this path does not create the Continue dialog.
                        try {
                            mProgress.setVisibility(View.GONE);
                            if (mProgress2 != null)
                                mProgress2.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors the error handling of sendOtpRequest. The retry calls
                // ExistingMobileCheck with the checkMobile field, not with the url argument of the
                // failed call.
                try {
                    mProgress2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (error!= null && error.toString().equals("com.android.volley.TimeoutError") ||
                            error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertServer();
                    }
                    final Dialog dialog = new Dialog(WelcomeNew1.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView mTryAgain = dialog.findViewById(R.id.ok);
                    mTryAgain
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ExistingMobileCheck(checkMobile);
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
            public @NonNull
            Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The form body carries only the country code with its plus sign and the typed
                // number; nulls become "" through checkParams.
                params.put("user_country", mCountryCode);
                params.put("user_mobile", mMobileData);
                return checkParams(params);
            }

            @Override
            public @NotNull Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// include this request in the RequestQueue using a tag
        jsonObjReq.setTag(this);
// add the request object to the queue to be executed
        mQueue.add(jsonObjReq);
    }

    /**
     * Replaces each null value with "" in place and returns the same map, so {device_id=null}
     * becomes {device_id=""}. Calling put on a key that already exists does not change the map's
     * structure, so it is allowed while iterating. Volley's form encoding cannot encode a null
     * value.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry<String, String> pair = pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void showDialogBox(String fromServer, int length) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);

        alertDialog.setMessage(fromServer);
        alertDialog.setButton(("OK"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.show();
    }
}
