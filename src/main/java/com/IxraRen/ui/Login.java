/*
 * Drives a sign-in screen: onCreate reads the caller's extras, loads message strings and a device
 * id, builds device and OS descriptions, and wires the field and button listeners. Pressing
 * sign-in checks connectivity and validates the user name and password locally, then
 * authMediaLogin posts the credentials with Volley while a modal progress dialog is shown. The raw
 * reply goes to the getLoginData task, which maps it onto mUserData off the main thread and then
 * branches on the reply's code to show a message or, on 400, redirect and store account values.
 * The click handler sets mUsr, mPwd and mDeviceId, and getParams reads them, so they must be set
 * before the request is queued.
 */
package com.IxraRen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.UserBeans;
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

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mUsr, mPwd, mEmail, mUserData, mDeviceId, the URLs and the toast and alert
 * helpers are not declared here and come from the superclass chain; this class reads and assigns
 * them.
 */
public class Login extends MethodUtility {
    LinearLayout mToolbar;

    //to Access other activities methods
    public static Activity loginActivity;

    /**
     * Each authMediaLogin call creates a new dialog; the Volley callbacks and the fallback branch
     * of getLoginData dismiss whichever instance is current.
     */
    ProgressDialog pDialog;
    public String state;
    /**
     * Message texts loaded once from string resources in onCreate and used as field errors or
     * toasts.
     */
    private String mMobileNo, mCountryCode, mNoEmailId, mNoCurPass, mValidEmailPass, mNotExistEmailId,mMultipleEmail;

    /**
     * One Volley queue per activity, created in onCreate; authMediaLogin depends on it being set
     * first.
     */
    private RequestQueue mQueue;

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The version check only runs once mVersionCode holds a value; any failure is logged
            // and does not block the start.
            if (mVersionCode != null) {
                checkVersionCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_new);
        mQueue = Volley.newRequestQueue(this);

        loginActivity = this;
        mToolbar = (LinearLayout) findViewById(R.id.mBack);


        try {
            // Portrait is forced only below Android O; on newer levels the orientation is left as
            // the manifest or system sets it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Extras are optional; without them the mobile number, country code and email stay null
        // and the user name field stays editable.
        Bundle verifyValues = getIntent().getExtras();
        if (verifyValues != null) {
            mMobileNo = verifyValues.getString("user_mobile");
            mCountryCode = verifyValues.getString("user_country");
            mEmail = verifyValues.getString("user_email");
            DeepLink_Key = verifyValues.getString("DeepLink_Key");
            mPoolId = verifyValues.getString("poolid");
        }
        mInternet = getString(R.string.internet);
        mNoEmailId = getString(R.string.noEmailId);
        mNoCurPass = getString(R.string.noCurPass);

        mValidEmailPass = getString(R.string.validEmailPass);
        mNotExistEmailId=getString(R.string.notExistEmailId);
        mMultipleEmail=getString(R.string.multipleEmail);

        final CValidation validate = new CValidation();

        mDeviceId = RAPreferenceManager.getString("device_id", this);
        Log.d("mDeviceId","mDeviceId"+mDeviceId);
        // Only an empty stored id falls back to the token kept by FcmTokenSQLController; a null id
        // stays null and is later sent as an empty string by checkParams.
        if(mDeviceId!=null&&mDeviceId.equals("")){
            FcmTokenSQLController notidDB = new FcmTokenSQLController(this);
            mDeviceId = notidDB.getTokenData();
            Log.d("mDeviceId","mDeviceId"+mDeviceId);
        }

        //EditText's Initiallization (Start).....................................................
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.layout);
        mUserName = (EditText) findViewById(R.id.login_emailAddress);
        mUserPwd = (EditText) findViewById(R.id.login_password);
        snacks = (RelativeLayout) findViewById(R.id.scroll1);
        mForgetpassword = (TextView) findViewById(R.id.tv_frgetpsd);
        mBtnSignIn = (Button) findViewById(R.id.login_sign);

        // System bar setup needs both the root layout and the back bar, so it is skipped if either
        // view is missing from the layout.
        if (linearLayout != null && this.mToolbar != null)
        {
            setupSystemBars(linearLayout, this.mToolbar);
        }

        try {
            Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
            // Capitalises only the first character, e.g. manufacturer "samsung" and model "SM-A"
            // give "Samsung SM-A".
            Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
            OS_Details = new StringBuilder();
            // Find the release codename matching the running SDK level
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                int index = -1;
                String name = field.getName();

                try {
                    // For a static field the object argument is ignored; a field that is not an
                    // int throws, leaving index at -1 so it can never match.
                    index = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: on SDK level 29 the field Q matches and "Q(10)" is appended; if no
                // field matches, OS_Details stays empty.
                if (index == Build.VERSION.SDK_INT) {
                    OS_Details.append(name).append("(");
                    OS_Details.append(Build.VERSION.RELEASE).append(")");
                }
            }
            Log.d("", "OS: " + OS_Details.toString() + "  " + Device_Details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A literal "null" string is treated the same as a missing number. With a known
            // number, e.g. country "+91" and mobile "9876543210", the field shows "+91 9876543210"
            // and is locked, and the request later sends mMobileNo rather than this text.
            if (mMobileNo == null || mMobileNo.equals("") || mMobileNo.equals("null")) {
                mUserName.setText("");
                mUserName.setClickable(true);
                mUserName.setEnabled(true);
            }
            else {
                mUserName.setText(mCountryCode + " " + mMobileNo);
                mUserName.setClickable(false);
                mUserName.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //EditText's Initiallization (End).....................................................

        //Focus click listener (Start).....................................................
        ImageView mBackButton = (ImageView) findViewById(R.id.mBackButtom);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both focus listeners clear the errors on both fields whenever focus is gained or lost,
        // so a stale error never stays on the other field.
        View.OnFocusChangeListener lgn_username_focusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mUserPwd.setError(null);
                mUserName.setError(null);
            }
        };

        View.OnFocusChangeListener lgn_cpassword_focusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mUserPwd.setError(null);
                mUserName.setError(null);
            }
        };

        simpleEdittextDesign(mUserName);
        simpleEdittextDesign(mUserPwd);

        linearLayout.setOnTouchListener(new View.OnTouchListener() {

            // Returning false leaves the touch unconsumed, so the layout's children still receive
            // it after the errors are cleared.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUserName.setError(null);
                mUserPwd.setError(null);
                return false;
            }
        });
        //Focus click listener (End).....................................................

        //Button Click Listener (Start).....................................................
        mForgetpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApplication.getInstance().trackEvent("Login Page", "Forgot Password Button","");
                // Forgot-password gets the same country, mobile and email extras this screen
                // received.
                Intent forgotpassword = new Intent(Login.this, ForgotPassword.class);
                forgotpassword.putExtra("user_country", mCountryCode);
                forgotpassword.putExtra("user_mobile", mMobileNo);
                forgotpassword.putExtra("user_email", mEmail);
                startActivity(forgotpassword);
                // The click report runs on its own thread so the network call stays off the main
                // thread; any failure is ignored.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick, "Forgot password clicked from login", mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });

        View.OnClickListener lgn_sign_onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    MyApplication.getInstance().trackEvent("Login Page", "Submit Button","");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mBtnSignIn.getWindowToken(), 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                final Animation shake= AnimationUtils.loadAnimation(Login.this,R.anim.shake);
                // Two connectivity checks must both pass; failing either shows the same internet
                // alert.
                if (!checkInternetConnection()) {
                    alertInternet();
                }
                else {
                    // The user name is trimmed but the password is not, so spaces count toward the
                    // password length limits.
                    mUsr = mUserName.getText().toString().trim();
                    mPwd = mUserPwd.getText().toString();
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    Boolean isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        if (mUsr != null && !mUsr.equals("")) {
                            // This uses the raw field length, including leading and trailing
                            // spaces, while the emptiness test above uses the trimmed text.
                            if (mUserName.length() >= 2 && mUserName.length() <=80) {
                                if (mPwd.length() == 0) {
                                    mUserPwd.setError(mNoCurPass, null);
                                    mUserPwd.startAnimation(shake);
                                    mUserPwd.requestFocus();
                                } else if (mPwd.length() < 6 || mPwd.length() > 32) {
                                        mUserPwd.setError(mValidEmailPass, null);
                                        mUserPwd.startAnimation(shake);
                                        mUserPwd.requestFocus();
                                } else {

                                    String val_None = validate.emailPattern(mUsr);
                                    String checkNum = validate.mobileLength(mUsr, mCountryCode == null ? "" : mCountryCode);
                                    boolean mobileNumber = mUsr.matches("\\d+");
                                    // Position of the first '@', or -1 when absent; a missing
                                    // country code is passed to mobileLength as an empty string.
                                    index = mUsr.indexOf("@");


                                    if (mUserName.getText().length() == 0) {
                                        mUserName.requestFocus();
                                        mUserName.startAnimation(shake);
                                        mUserName.setError(mNoEmailId,null);
                                    } else if ((mUserName.getText().length() < 2 || mUserName.getText().length() > 80)) {
                                        mUserName.requestFocus();
                                        mUserName.startAnimation(shake);
                                        mUserName.setError(mValidEmailPass,null);
                                    }else if (mUsr.contains("@") && (index < 2 || index > 80)) {
                                        mUserName.requestFocus();
                                        mUserName.startAnimation(shake);
                                        mUserName.setError(mValidEmailPass,null);
                                    } else if (mUsr.contains("@") && mUserName.length() > 0 && !(val_None.equals("correct"))) {
                                        mUserName.setError(mValidEmailPass);
                                        mUserName.requestFocus();
                                        mUserName.startAnimation(shake);
                                    } else if (mobileNumber && !(checkNum.equals("correct"))) {
                                        mUserName.setError(checkNum);
                                        mUserName.requestFocus();
                                        mUserName.startAnimation(shake);
                                    } else {
                                        // Only input passing every check above is sent; the
                                        // request body uses mMobileNo when known, else the typed user name.
                                        authMediaLogin(SLoginURL);
                                        new Thread(new Runnable() {

                                            @Override
                                            public void run() {
                                                try {
                                                    setUserClick(UrlUserClick, "Login Clicked in login screen",mUserId);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            } else {
                                mUserName.requestFocus();
                                mUserName.setError(mValidEmailPass);
                                mUserName.startAnimation(shake);
                            }
                        } else {
                            mUserName.setError(mNoEmailId);
                            mUserName.startAnimation(shake);
                            mUserName.requestFocus();

                        }
                    }
                    else {
                        alertInternet();
                    }
                }
            }
        };

        mUserName.setOnFocusChangeListener(lgn_username_focusListener);
        mUserPwd.setOnFocusChangeListener(lgn_cpassword_focusListener);
        mBtnSignIn.setOnClickListener(lgn_sign_onClickListener);
        //Button Click Listener (End).....................................................

    }

    /**
     * Shows a non-cancelable progress dialog, then queues a form-encoded POST built from the
     * fields the sign-in handler set. Success hands the body to getLoginData; failure dismisses
     * the dialog and picks an alert by error type.
     */
    @SuppressLint("NewApi")
    public void authMediaLogin(String url) {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Signing In...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest loginRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissal is wrapped because the dialog may already be gone by the
                            // time the reply arrives.
                            pDialog.dismiss();
                        } catch (Exception e) {

                        }
                        // A new task per reply is required because an AsyncTask instance can
                        // execute only once; the thread pool executor keeps it from queueing
                        // behind other serial tasks.
                        getLoginData task = new getLoginData();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try{
                            pDialog.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try {
                            // Timeouts get the server alert and lost connections the internet
                            // alert; both are matched on the error's string form.
                            if(error!=null&&error.toString().equals("com.android.volley.TimeoutError")){
                                alertServer();
                            } else if(error.toString().contains("com.android.volley.NoConnectionError")){
                                alertInternet();
                            }

                            // The retry dialog is built with its OK action set to resend the
                            // login, and is shown for errors other than a timeout or lost connection.
                            final Dialog mNetworkDialog = new Dialog(Login.this);
                            mNetworkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                //to hide the title in the dialog.
                            mNetworkDialog.setContentView(R.layout.alert_server);                             // layout to display in the dialog.
                            mNetworkDialog.setCanceledOnTouchOutside(false);                              // to handle dialog canceling when ouside.
                            TextView mCanceling = (TextView) mNetworkDialog.findViewById(R.id.ok);                    // Initialising the textview(canceling) in the dialog.
                            mCanceling.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // OK resends the same request, reusing the current mUsr, mPwd
                                    // and mDeviceId, then closes this dialog.
                                    authMediaLogin(SLoginURL);
                                    mNetworkDialog.dismiss();
                                }
                            });
                            if (!error.toString().equals("com.android.volley.TimeoutError") && !error.toString().contains("com.android.volley.NoConnectionError")) {
                                mNetworkDialog.show();
                            }

                        } catch (Exception ex) {
                        }
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_country", mCountryCode);
                // The account identifier is the known mobile number when one came with the extras,
                // otherwise the typed user name.
                params.put("email", (mMobileNo == null || mMobileNo.equals("") || mMobileNo.equals("null")) ? mUsr : mMobileNo);
                params.put("password",mPwd);
                params.put("device_id",mDeviceId);
                params.put("device_type","1");
                Log.d("getting_device","getthedata"+params.keySet());

                // Any null value, such as a missing country code or device id, is replaced with an
                // empty string before Volley encodes the form body.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // A retry count of -1 means Volley does not resend after the first timeout; the timeout
        // length comes from CHTTPAddress.RETRY_POLICY_2.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY_2,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to request queue
        loginRequest.setTag(this);
        // Tagging with the activity lets all of its requests be cancelled together via
        // cancelAll(this).
        mQueue.add(loginRequest);
    }

    /**
     * Replaces null values with "" in place and returns the same map. Calling put on a key that is
     * already present only swaps the value, so the HashMap iteration is not structurally changed
     * and does not throw.
     */
    private Map<String, String> checkParams(Map<String, String> params){
        for(Map.Entry<String, String> pairs : params.entrySet()){
            if(pairs.getValue()==null){
                params.put(pairs.getKey(), "");
            }
        }
        return params;
    }

    /**
     * Maps the login reply onto mUserData on a background thread, then reads its code on the main
     * thread to choose the screen's reaction.
     */
    private class getLoginData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... a) {
            String response = a[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp;
            try {
                // Arrays map to Java arrays and unknown properties are ignored, so extra fields in
                // the reply do not abort the mapping.
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                jp = f.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                mUserData = mapper.readValue(jp, UserBeans.class);
                Log.d("Response from l ", response + "");

                // The raw reply is returned whether or not mapping succeeded, so onPostExecute can
                // still read its code and message.
                return response;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            String strMessage = null;
            String strCOde = null;
            try{
                    // If the reply is not JSON, or "code" is missing, both values stay null and
                    // the fallback branch runs; if only "message" is missing, the code is kept and
                    // the message is null.
                    JSONObject jObject = new JSONObject(String.valueOf(result));
                    strCOde = jObject.getString("code");
                    strMessage = jObject.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Example: {"code":"402", ...} shows the invalid email or password toast; only
                // "400" counts as success.
                if (strCOde != null && strCOde.equals("401")) {
                    showToastErrorMessage(mNotExistEmailId, 0);
                } else if(strCOde != null && strCOde.equals("402")){
                    showToastErrorMessage(mValidEmailPass, 0);
                }else if (strCOde != null && strCOde.equals("403")) {
                    showToastMessage(mMultipleEmail, 0);
                }else if (strCOde != null && strCOde.equals("404")) {
                    showToastMessage("Sorry, Login failed.", 0);
                }  else if (strCOde != null && strCOde.equals("400") ) {
                    // Redirection happens before the stored values are written, so a failure while
                    // reading mUserData never blocks it.
                    SetRedirection();
                    // Store consumer key and wallet balance only after a successful login
                    try{
                        Log.d("userData", mUserData.getData().consumer_key+"");
                        // Values are stored only when the mapped reply has a user list; the wallet
                        // amount comes from its first entry, and any failure here is swallowed.
                        if(mUserData.getData().getUser()!=null){
                            RAPreferenceManager.putString("consumer_id", mUserData.getData().getConsumer_key(),getApplicationContext());
                            RAPreferenceManager.putString("12345",mUserData.getData().user.get(0).getWallet_amount_available(),Login.this);
                            Log.d("new_working", "work" + mUserData.getData().user.get(0).getWallet_amount_available());
                        }

                    }catch (Exception e){

                    }
                } else {
                    // Any other code, or an unreadable reply, shows the server's message, which
                    // may be null, and dismisses the progress dialog.
                    showAlertDialog(strMessage);
                    pDialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            super.onPostExecute(result);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The back image in the layout also routes here; it only defers to the superclass handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
