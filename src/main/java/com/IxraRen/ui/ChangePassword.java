/*
 * Shows a password form that works in one of two modes: it changes an existing password using the
 * old, new and confirm fields, or, when the "Set_Password" extra equals "reset_password", it sets
 * a new one with the old-password field hidden. onCreate loads messages, preferences and extras,
 * then attaches focus listeners that flag bad lengths when a field loses focus, and an OK handler
 * that validates and calls changePwd or ResetPassword. Both post form fields through the
 * activity's Volley queue and turn codes 460–464 in the reply into toasts. In reset mode, a 460
 * reply starts getRedirectionData; its reply is parsed into mUserData on a background task and
 * then SetRedirection runs. The three password fields are filled in the click handler and read
 * later by each request's getParams.
 */
package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Fields such as mInternet, mDeviceId, mUserData, Device_Details and OS_Details, and helpers such
 * as showToastMessage, alertServer, alertInternet and SetRedirection, are used here without being
 * declared, so they come from MethodUtility.
 */
public class ChangePassword extends MethodUtility {
    EditText mTxtOldpwd, mTxtNewpwd, mTxtConfirmpwd;
    Button mBtnOk;
    SessionManager session1;
    /**
     * The three passwords are copied from the inputs on each OK click and read at send time by
     * getParams. mSet_Password picks the mode and holds null when the extra is absent.
     */
    private String mOldpwd, mNewpwd, mConfirmpwd, mUserId, mSet_Password;
    /**
     * Localized messages, loaded once in onCreate and shared by the focus listeners, the click
     * handler and the response handlers.
     */
    private String mNoCurrPass, mNoNewPass, mNoConfPass, mCurrPassLimit, mNewPassLimit, mConfPassLimit;
    private String mDiffCurNew, mSameNewCon, mWrongOldPass, mChangePass, mNoField, mErrChangePass;
    /**
     * A queue created per activity. Every request is tagged with the activity so that onDestroy
     * can cancel them together.
     */
    private RequestQueue mQueue;
    private RelativeLayout mtoolbar;
    private RelativeLayout rootLayout;
    /**
     * The reset flow's progress dialog is a field because it spans three asynchronous steps (the
     * reset request, the redirection request and parsing). Whichever step ends the chain dismisses
     * it.
     */
    private ProgressDialog mDialog;
    private String SCpwdURL = CHTTPAddress.SURL_CHANGEPASSWORD;
    private String UrlResetPassword = CHTTPAddress.URL_RESET_PASSWORD;
    int content;
    JSONObject json;
    /**
     * Endpoint that returns the user's launch details once a reset succeeds.
     */
    public String SuserlaunchdetailsURL = CHTTPAddress.URL_USERLAUNCHDETAILS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);
        rootLayout = findViewById(R.id.layout_root);
        mtoolbar = findViewById(R.id.toolbar);

        try {
            // Portrait is forced only below API 26 (Android 8.0). On newer versions the
            // orientation is left unchanged here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Finishes the verification screen through its static reference, if one is held, so it
            // is no longer in the back stack under this screen.
            if (MobileVerify.MobileVerify_Activity != null) {
                MobileVerify.MobileVerify_Activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupSystemBars(mtoolbar, rootLayout);

        mInternet = getString(R.string.internet);
        mNoCurrPass = getString(R.string.noCurrentPass);
        mNoNewPass = getString(R.string.noNewPass);
        mNoConfPass = getString(R.string.noConfirmPass);
        mCurrPassLimit = getString(R.string.currrentPassLimit);
        mNewPassLimit = getString(R.string.newPassLimit);
        mConfPassLimit = getString(R.string.conPassLimit);
        mDiffCurNew = getString(R.string.diffCurNew);
        mSameNewCon = getString(R.string.sameNewCon);
        mWrongOldPass = getString(R.string.wrongCurPass);
        mChangePass = getString(R.string.changePass);
        mErrChangePass = getString(R.string.errChangePass);
        mNoField = getString(R.string.noField);

        mQueue = Volley.newRequestQueue(this);

        // The stored email is the default. Extras may replace it, and a literal value of "email"
        // in the extra is swapped back for the stored address.
        String keyName = RAPreferenceManager.getString("email",getApplicationContext());
        mUserId = RAPreferenceManager.getString("user_id",getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSet_Password = extras.getString("Set_Password");
            keyName = extras.getString("keyName");
            mFbId = extras.getString("fbid");
            mDeviceId = extras.getString("mDeviceId");
            mSourceLoc = extras.getString("keySourceLoc");
            mDestLoc = extras.getString("keyDestLoc");
            extras.getString("keyDate");
            mStartTime = extras.getString("keyTime");
            mPoolType = extras.getString("keyPoolType");
            mGender = extras.getString("gender");
        }
        if (keyName != null && keyName.equals("email")) {
            keyName = RAPreferenceManager.getString("email",getApplicationContext());
        }

        TextInputLayout mtil = findViewById(R.id.mOldpwd_Layout);
        mTxtOldpwd = findViewById(R.id.oldpwd_txt);
        mTxtConfirmpwd = findViewById(R.id.confirm_txt);
        mTxtNewpwd = findViewById(R.id.newpwd_txt);
        String mHeader = "Change Password";
        try {
            // Reset mode hides the old-password layout and retitles the screen. Every other value,
            // including null, keeps the change-password layout.
            if (mSet_Password != null && mSet_Password.equalsIgnoreCase("reset_password")) {
                mtil.setVisibility(View.GONE);
                mHeader = "Set Password";
            } else {
                mtil.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView back_button = findViewById(R.id.mBackButtom);
        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(mHeader);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //For Device Details
        try {
            // Builds a label from manufacturer and model with the first character upper-cased,
            // e.g. "samsung SM-G960F" becomes "Samsung SM-G960F". The joining space means the
            // string is never empty, so substring(0, 1) cannot fail.
            Device_Details = "";
            Device_Details += Build.MANUFACTURER + " " + Build.MODEL;
            Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
            OS_Details = new StringBuilder("");
            // Scans the public constants of VERSION_CODES by reflection and appends
            // "NAME(release)" for each one whose value equals the running SDK_INT, e.g. SDK_INT 28
            // gives "P(9)". If a field's getInt call throws, sdkInt stays -1, which never matches.
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                String codeName = field.getName();
                int sdkInt = -1;
                try {
                    sdkInt = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sdkInt == Build.VERSION.SDK_INT) {
                    OS_Details.append(codeName).append("(");
                    OS_Details.append(Build.VERSION.RELEASE).append(")");
                }
            }
            Log.d("", "OS: " + OS_Details.toString() + "  " + Device_Details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mVersionName = ChangePassword.this.getPackageManager().getPackageInfo(ChangePassword.this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the device id from preferences. Only an empty string falls back to the token
            // stored through FcmTokenSQLController; a null value stays null.
            mDeviceId = RAPreferenceManager.getString("device_id", ChangePassword.this);
            if (mDeviceId != null && mDeviceId.equals("")) {
                mDeviceId = new FcmTokenSQLController(ChangePassword.this).getTokenData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Attached to the new-password field. When that field loses focus: an empty value gets the
        // missing-field error, a length of 1–5 or over 32 gets the limit error, and 6–32 passes.
        // For example, 4 characters fails ">= 6" and then matches "<= 6"; 33 characters passes ">=
        // 6" and then fails "> 32".
        OnFocusChangeListener CurrentEditTextListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String CurrentPass = null;

                if (hasFocus == false) {
                    CurrentPass = mTxtNewpwd.getText().toString();

                    if (CurrentPass.length() == 0) {
                        mTxtNewpwd.setFocusable(true);
                        mTxtNewpwd.setError(mNoNewPass);
                    } else if (CurrentPass.length() >= 6) {
                        int passwordLength = mTxtNewpwd.getText().length();
                        if (passwordLength > 32) {
                            mTxtNewpwd.setError(mNewPassLimit);
                            mTxtNewpwd.setFocusable(true);
                        }
                    } else if (CurrentPass.length() <= 6) {
                        mTxtNewpwd.setError(mNewPassLimit);
                        mTxtNewpwd.setFocusable(true);
                    }
                }

            }

        };

        // Attached to the old-password field. It applies the same blur rules as the other
        // listeners to that field's text and uses the current-password messages.
        OnFocusChangeListener NewPasswordEditTextListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String NewPass = null;

                if (hasFocus == false) {
                    NewPass = mTxtOldpwd.getText().toString();

                    if (NewPass.length() == 0) {
                        mTxtOldpwd.setFocusable(true);
                        mTxtOldpwd.setError(mNoCurrPass);
                    } else if (NewPass.length() >= 6) {
                        int passwordLength = mTxtOldpwd.getText().length();
                        if (passwordLength > 32) {
                            mTxtOldpwd.setError(mCurrPassLimit);
                            mTxtOldpwd.setFocusable(true);
                        }
                    } else if (NewPass.length() <= 6) {
                        mTxtOldpwd.setError(mCurrPassLimit);
                        mTxtOldpwd.setFocusable(true);
                    }
                }

            }

        };

        // Checks the confirm field on blur with the same empty, 1–5 and over-32 rules.
        OnFocusChangeListener ConfirmEditTextListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String ConfirmPass = null;

                if (hasFocus == false) {
                    ConfirmPass = mTxtConfirmpwd.getText().toString();

                    if (ConfirmPass.length() == 0) {
                        mTxtConfirmpwd.setFocusable(true);
                        mTxtConfirmpwd.setError(mNoConfPass);
                    } else if (ConfirmPass.length() >= 6) {
                        int passwordLength = mTxtConfirmpwd.getText().length();
                        if (passwordLength > 32) {
                            mTxtConfirmpwd.setError(mConfPassLimit);
                            mTxtConfirmpwd.setFocusable(true);
                        }
                    } else if (ConfirmPass.length() <= 6) {
                        mTxtConfirmpwd.setError(mConfPassLimit);
                        mTxtConfirmpwd.setFocusable(true);
                    }
                }

            }

        };

        mTxtOldpwd = findViewById(R.id.oldpwd_txt);
        mTxtOldpwd.setTypeface(Typeface.SANS_SERIF);
        simpleEdittextDesign(mTxtOldpwd);

        mTxtNewpwd = findViewById(R.id.newpwd_txt);
        mTxtConfirmpwd = findViewById(R.id.confirm_txt);
        LinearLayout mtl = findViewById(R.id.layout);
        // Any touch on the form container clears all three field errors. Returning false leaves
        // the touch unconsumed, so the layout's normal handling still runs.
        mtl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mTxtOldpwd.setError(null);
                mTxtNewpwd.setError(null);
                mTxtConfirmpwd.setError(null);
                return false;
            }
        });

        mBtnOk = findViewById(R.id.okchangepassword);


        // Runs the full validation on OK. The three values are captured first, and connectivity is
        // checked before any field rules, so when offline only the internet alert is shown.
        View.OnClickListener okClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                mNewpwd = mTxtNewpwd.getText().toString();
                mConfirmpwd = mTxtConfirmpwd.getText().toString();
                mOldpwd = mTxtOldpwd.getText().toString();

                Boolean isInternetPresent;
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent == false) {

                    alertInternet();
                } else {
                    // Reset order: both fields empty gives a toast; then new empty, confirm empty,
                    // new length outside 6–32, confirm length outside 6–32, and a mismatch. Only
                    // when all pass is the request sent. The old-password value is ignored in this
                    // mode.
                    if (mSet_Password != null && mSet_Password.equalsIgnoreCase("reset_password")) {
                        if (mNewpwd.length() == 0 && mConfirmpwd.length() == 0) {
                            showToastMessage(mNoField, Toast.LENGTH_SHORT);
                        } else if (mNewpwd.length() == 0) {
                            mTxtNewpwd.requestFocus();
                            mTxtNewpwd.setError(mNoNewPass);
                        } else if (mConfirmpwd.length() == 0) {
                            mTxtConfirmpwd.requestFocus();
                            mTxtConfirmpwd.setError(mNoConfPass);
                        } else {
                            if (mNewpwd.length() >= 6 && mNewpwd.length() <= 32) {
                                if (mConfirmpwd.length() >= 6 && mConfirmpwd.length() <= 32) {

                                    if (!mNewpwd.equals(mConfirmpwd)) {
                                        showToastMessage("'New Password' and 'Confirm Password' must match.", Toast.LENGTH_SHORT);
                                    } else {
                                        try {
                                            // The dialog is created before the request so the
                                            // later handlers can dismiss it. Those handlers check
                                            // for null in case creating the dialog threw.
                                            mDialog = new ProgressDialog(ChangePassword.this);
                                            mDialog.setMessage("Saving Password...");
                                            mDialog.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ResetPassword(UrlResetPassword);
                                    }

                                } else {
                                    mTxtConfirmpwd.requestFocus();
                                    mTxtConfirmpwd.setError(mConfPassLimit);
                                }
                            } else {
                                mTxtNewpwd.requestFocus();
                                mTxtNewpwd.setError("Please provide 'New Password' between 6 and 32 characters.");
                            }
                        }
                    } else {
                        // Change order: all three empty gives a toast; then presence of old, new
                        // and confirm; the 6–32 length of old, new and confirm; new differing from
                        // old; and new matching confirm. For example, old "secret1" with new
                        // "secret1" shows mDiffCurNew and sends nothing.
                        if (mNewpwd.length() == 0 && mConfirmpwd.length() == 0 && mOldpwd.length() == 0) {
                            showToastMessage(mNoField, Toast.LENGTH_SHORT);
                        } else if (mOldpwd.length() == 0) {
                            mTxtOldpwd.requestFocus();
                            mTxtOldpwd.setError(mNoCurrPass);
                        } else if (mNewpwd.length() == 0) {
                            mTxtNewpwd.requestFocus();
                            mTxtNewpwd.setError(mNoNewPass);
                        } else if (mConfirmpwd.length() == 0) {
                            mTxtConfirmpwd.requestFocus();
                            mTxtConfirmpwd.setError(mNoConfPass);
                        } else {
                            if (mOldpwd.length() >= 6 && mOldpwd.length() <= 32) {
                                if (mNewpwd.length() >= 6 && mNewpwd.length() <= 32) {
                                    if (mConfirmpwd.length() >= 6 && mConfirmpwd.length() <= 32) {
                                        if (mNewpwd.equals(mOldpwd)) {
                                            showToastMessage(mDiffCurNew, Toast.LENGTH_SHORT);
                                        } else {
                                            if (!mNewpwd.equals(mConfirmpwd)) {
                                                showToastMessage("'New Password' and 'Confirm Password' must match.", Toast.LENGTH_SHORT);
                                            } else {
                                                changePwd(SCpwdURL);
                                            }
                                        }
                                    } else {
                                        mTxtConfirmpwd.requestFocus();
                                        mTxtConfirmpwd.setError(mConfPassLimit);
                                    }
                                } else {
                                    mTxtNewpwd.requestFocus();
                                    mTxtNewpwd.setError("Please provide 'New Password' between 6 and 32 characters.");
                                }
                            } else {
                                mTxtOldpwd.requestFocus();
                                mTxtOldpwd.setError(mCurrPassLimit);
                            }
                        }
                    }
                }


            }

        };

        mBtnOk.setOnClickListener(okClick);

        mTxtOldpwd.setOnFocusChangeListener(NewPasswordEditTextListener);
        mTxtNewpwd.setOnFocusChangeListener(CurrentEditTextListener);
        mTxtConfirmpwd.setOnFocusChangeListener(ConfirmEditTextListener);


    }

    /**
     * Posts user_id, opassword, npassword and cpassword with a progress dialog held only by this
     * call. The reply is matched by substring, tested in the order 460, 461, 462, 463, 464, so a
     * body containing several codes takes the first in that order. Any other body shows the
     * wrong-password toast. Only 460 closes the screen.
     */
    public void changePwd(String SCPURL) {
        final ProgressDialog mProgress = new ProgressDialog(ChangePassword.this);
        mProgress.setMessage("Changing Password...");
        mProgress.show();
        StringRequest mRequestChangePwd = new StringRequest(Request.Method.POST, SCPURL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        mProgress.dismiss();
                        Log.d(" ChangePassword response is ::::::::  ", response);

                        // contains() matches "460" anywhere in the body, including inside longer
                        // text.
                        if (response.contains("460")) {

                            showToastMessage(mChangePass, Toast.LENGTH_SHORT);
                            finish();
                        } else if (response.contains("461")) {


                            showToastMessage(mWrongOldPass, Toast.LENGTH_SHORT);

                        } else if (response.contains("462")) {

                            showToastMessage(mSameNewCon, Toast.LENGTH_SHORT);

                        } else if (response.contains("463")) {

                            showToastMessage(mNewPassLimit, Toast.LENGTH_SHORT);

                        } else if (response.contains("464")) {

                            showToastMessage(mErrChangePass, Toast.LENGTH_SHORT);

                        } else {
                            showToastMessage(mWrongOldPass, Toast.LENGTH_SHORT);


                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // For an error whose string form is a timeout or a server error, or
                            // contains a no-connection error, the server alert is shown. The
                            // progress dialog is then dismissed, and exceptions here are only
                            // logged.
                            if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) || error.toString().contains("com.android.volley.NoConnectionError"))
                                alertServer();
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


        ) {


            @Override
            public Map<String, String> getParams() {
                // The user id is re-read from preferences when the body is built, not taken from
                // the value loaded in onCreate.
                mUserId = RAPreferenceManager.getString("user_id", ChangePassword.this);

                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("opassword", mOldpwd);
                params.put("npassword", mNewpwd);
                params.put("cpassword", mConfirmpwd);

                Log.d("the responses are ::::::::::::::::::::::::", String.valueOf(mUserId));

                // Null values become empty strings so every key is sent. Replacing the value of an
                // existing key is not a structural change, so calling put inside the entry-set
                // loop does not throw ConcurrentModificationException.
                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Volley's DefaultRetryPolicy allows a retry only while the retry count is at most the
        // maximum. With -1, the first failure goes straight to the error listener; the timeout
        // comes from RETRY_POLICY.
        mRequestChangePwd.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onDestroy cancel this request with cancelAll(this).
        mRequestChangePwd.setTag(this);
        mQueue.add(mRequestChangePwd);

    }

    /**
     * Posts user_id, password and confirm_password in reset mode. On 460, mDialog is kept open and
     * the chain continues to getRedirectionData. Every other outcome shows a toast and dismisses
     * mDialog.
     */
    public void ResetPassword(String SCPURL) {
        StringRequest mRequestChangePwd = new StringRequest(Request.Method.POST, SCPURL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.contains("460")) {
                            getRedirectionData(SuserlaunchdetailsURL);
                        } else if (response.contains("461")) {
                            showToastMessage(mWrongOldPass, Toast.LENGTH_SHORT);
                            if (mDialog != null)
                                mDialog.dismiss();
                        } else if (response.contains("462")) {
                            showToastMessage(mSameNewCon, Toast.LENGTH_SHORT);
                            if (mDialog != null)
                                mDialog.dismiss();
                        } else if (response.contains("463")) {
                            showToastMessage(mNewPassLimit, Toast.LENGTH_SHORT);
                            if (mDialog != null)
                                mDialog.dismiss();
                        } else if (response.contains("464")) {
                            showToastMessage(mErrChangePass, Toast.LENGTH_SHORT);
                            if (mDialog != null)
                                mDialog.dismiss();
                        } else {
                            showToastMessage(mWrongOldPass, Toast.LENGTH_SHORT);
                            if (mDialog != null)
                                mDialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) || error.toString().contains("com.android.volley.NoConnectionError"))
                                alertServer();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


        ) {


            @Override
            public Map<String, String> getParams() {
                // Refreshes the mUserId field, which getRedirectionData then sends as well.
                mUserId = RAPreferenceManager.getString("user_id", ChangePassword.this);

                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("password", mNewpwd);
                params.put("confirm_password", mConfirmpwd);

                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        mRequestChangePwd.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestChangePwd.setTag(this);
        mQueue.add(mRequestChangePwd);

    }

    /**
     * Posts user_id from the field and device_type "1". The raw reply goes to
     * getRedirectionDetails; network errors show the server alert and close mDialog, ending the
     * reset chain.
     */
    public void getRedirectionData(String SURL) {
        StringRequest mStrRequestCRD = new StringRequest(Request.Method.POST, SURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // THREAD_POOL_EXECUTOR runs the parse off the main thread and in parallel,
                        // rather than on AsyncTask's default serial executor.
                        new getRedirectionDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) || error.toString().contains("com.android.volley.NoConnectionError"))
                                alertServer();
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


        ) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("device_type", "1");


                return checkParams(params);
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
        };

        mStrRequestCRD.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mStrRequestCRD.setTag(this);
        mQueue.add(mStrRequestCRD);

    }

    /**
     * Maps the launch-details reply onto UserBeans in the background, then on the main thread
     * shows the success toast, runs SetRedirection and closes mDialog.
     */
    private class getRedirectionDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String mCheckRedirectionData = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                // JSON arrays become Java arrays, and unknown properties are ignored so extra
                // server fields do not fail the mapping. If parsing throws, the exception is
                // logged, mUserData keeps its previous value, and onPostExecute still runs.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp;
                jp = factory.createJsonParser(mCheckRedirectionData);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mUserData = mapper.readValue(jp, UserBeans.class);
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns the raw body unchanged; onPostExecute does not use it.
            return mCheckRedirectionData;
        }


        @Override
        protected void onPostExecute(String s) {
            try {
                // SetRedirection runs after the background assignment to mUserData has finished,
                // because onPostExecute is delivered on the main thread after doInBackground
                // returns.
                showToastMessage(mChangePass, Toast.LENGTH_SHORT);
                SetRedirection();
                if (mDialog != null)
                    mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home item acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Requests cancelled by tag have their response callbacks suppressed, so none of them
        // touch this finished activity. stop() then halts the queue that this activity created in
        // onCreate.
        mQueue.cancelAll(this);
        mQueue.stop();
        super.onDestroy();
    }
}
