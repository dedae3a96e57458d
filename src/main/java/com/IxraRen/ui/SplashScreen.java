/*
 * Launch screen that decides where the app opens. onCreate reads an optional deep-link URI, turns
 * its last path segment into a DeepLink_Key string, and checks the stored login state. Most
 * outcomes start the matching screen and finish this one at once. When a logged-in, verified user
 * opens the app with no link and is online, UserRelaunchDetails fetches relaunch data with
 * Retrofit and writes it to preferences and fields. RedirectTo then reads those values, including
 * the refreshed "state", to pick the screen. RedirectTo runs at the end of both the success and
 * the failure callback, so the fetch must finish before any redirect.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.OfferDetail;
import com.IxraRen.retroModel.OngoingPoolId;
import com.IxraRen.retroModel.Redirect;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.retroModel.Version;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity
{
    /**
     * Login flag. It comes from the preference read in onCreate, or from the database status if
     * that read gives false. It is forced to false when no user id is stored.
     */
    private boolean mLoggedIn;
    /**
     * mUserId is the stored "user_id". mOngoing_RequestId is the request id of the first ongoing
     * pool in the relaunch response, sent to the cab screens as "booking_req_id".
     */
    private String mUserId, mOngoing_RequestId;
    private String mMobile;
    private String Msupport_call_contact, Msupport_call_city;
    /**
     * Values parsed from the deep link (mDeepLink_ID, mLinkType) or from the relaunch response
     * (the rest). RedirectTo branches on the response values; each stays null when its field is
     * missing from the response.
     */
    private String mDeepLink_ID, mLinkType, mPool_or_Cab, mOnGoing_PoolId, mDriver_complete_pool_id, mPayment_Rating;
    /**
     * Parsed from the "state" preference. It keeps its old value, 0 on the first read, when the
     * stored text is not an integer. Values 1, 2 and 3 send the user to MobileVerify.
     */
    private int mState;
    private int is_default_roundTrip;
    /**
     * mUrl is the whole incoming URI as text. mUrl_Key is its last path segment. DeepLink_Key is
     * the code chosen from mUrl_Key and forwarded to the next screen; it stays null when nothing
     * matches.
     */
    private String mUrl, mPoolId = null, mBookingRequestId = null, mUrl_Key, DeepLink_Key = null;

    /**
     * Passed to UserRelaunchDetails. The request itself is built from CHTTPAddress.OFFICE_SURL.
     */
    public String SuserlaunchdetailsURL = CHTTPAddress.URL_USERLAUNCHDETAILS;

    /**
     * Groups the response reports with membership status "1". If the list holds exactly one entry,
     * RedirectTo opens that group directly.
     */
    Redirect mGroup_Data = null ;
    ArrayList<Redirect> RedirectionData = new ArrayList<Redirect>();

    /**
     * Groups with membership status "0" and scope "3". A non-empty list sends an unverified user
     * to the dashboard variant rather than the plain main screen.
     */
    Redirect mGroup_Data_Pending = null ;
    ArrayList<Redirect> RedirectionData_Pending = new ArrayList<Redirect>();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before routing, so it shows while the relaunch request is in flight.
        setContentView(R.layout.rideallysplash);

        // Deep-link parsing sits in its own try, so a malformed URI leaves the fields partly
        // filled and onCreate still goes on to the login checks.
        try {
            Uri data = getIntent().getData();
            if (data != null) {
                mPoolId = data.getQueryParameter("pool_id");
                mBookingRequestId = data.getQueryParameter("tx_bk_request_id");
                // The last path segment drives most routing. For example, ".../app/profile" gives
                // "profile".
                mUrl_Key = data.getLastPathSegment();
                // The raw query string, not a single parameter. So "coupons" and "shared" match
                // only when the whole query is exactly that word.
                mDeepLink_ID = data.getQuery();
                // Concatenating with an empty string stores the URI's text form. A non-null mUrl
                // later marks that some link was opened.
                mUrl = data + "";

                try
                {
                    String url = data.getPath();
                    // Splitting keeps leading empty strings but drops trailing ones. "/groups/abc"
                    // gives ["", "groups", "abc"], so arr[length-2] is "groups". A one-segment
                    // path such as "/abc" yields "". A null or empty path throws, the exception is
                    // caught here, and mLinkType stays null.
                    String[] arr = url.split("/");
                    mLinkType = arr[arr.length - 2];
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            // Checks run in order and only the first match sets a key. For example, "ride" with no
            // query gives "13", and "ride" with query "shared" gives "14". Group links need
            // mLinkType, so they only match when no earlier segment name such as "profile" matched
            // first.
            if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ridedetail"))
                DeepLink_Key = "3";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("taxidetails"))
                DeepLink_Key = "4";
            else if ((mDeepLink_ID != null && mDeepLink_ID.equalsIgnoreCase("coupons"))
                    || (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("offers")))
                DeepLink_Key = "5";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("airport"))
                DeepLink_Key = "6";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("myrides"))
                DeepLink_Key = "7";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("myridesgoing"))
                DeepLink_Key = "8";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("myrideshistory"))
                DeepLink_Key = "9";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("myvehicles"))
                DeepLink_Key = "10";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("profile"))
                DeepLink_Key = "11";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("settings"))
                DeepLink_Key = "12";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ride") && mDeepLink_ID == null)
                DeepLink_Key = "13";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ride") && mDeepLink_ID != null && mDeepLink_ID.equalsIgnoreCase("shared"))
                DeepLink_Key = "14";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("guidelines"))
            {
                // no deep link key is set for guidelines
            }
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("testimonials"))
            {
                // no deep link key is set for testimonials
            }
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("contactus"))
                DeepLink_Key = "17";
            else if (mUrl_Key != null && mLinkType != null &&
                    (mLinkType.equalsIgnoreCase("workplace") || mLinkType.equalsIgnoreCase("groups") || mLinkType.equalsIgnoreCase("event")))
                DeepLink_Key = "18";
            else if (mUrl_Key != null && (mUrl_Key.equalsIgnoreCase("myaccount") || mUrl_Key.equalsIgnoreCase("mywallet")))
                DeepLink_Key = "19";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("sos"))
                DeepLink_Key = "20";
            else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("refer"))
                DeepLink_Key = "24";
            else if (mUrl_Key != null &&
                (
                    mUrl_Key.trim().equalsIgnoreCase("bookcab_city") ||
                    mUrl_Key.trim().equalsIgnoreCase("bookcab_airport") ||
                    mUrl_Key.trim().equalsIgnoreCase("bookcab_rentals") ||
                    mUrl_Key.trim().equalsIgnoreCase("bookcab_outstation")
                )
            )
            {
                // Any of the four trimmed cab-booking segments gives the same key, "25".
                DeepLink_Key = "25";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        try
        {
            // The boolean is read under the key "false". mUserId and mMobile come from their own
            // keys and may be null or empty when never stored.
            mLoggedIn = RAPreferenceManager.getBoolean("false",this);
            mUserId = RAPreferenceManager.getString("user_id",  this);
            RAPreferenceManager.getString("02", this);
            RAPreferenceManager.getString("01", this);
            mMobile = RAPreferenceManager.getString("mobile", this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Check login status in database
        if (!mLoggedIn)
            mLoggedIn = Boolean.parseBoolean(new LoginSQLController(SplashScreen.this).getLogStatus());
        // A login flag without a stored user id is treated as logged out.
        if (mUserId == null || mUserId.equals(""))
            mLoggedIn = false;


        // By this point a true mLoggedIn also means a non-empty user id, so the logged-out path
        // below also covers users whose flag was set but whose id was lost.
        if(mLoggedIn)
        {
            if(mUserId!=null && !mUserId.equals(""))
            {
                try {
                    // A missing or non-numeric "state" throws. The exception is ignored, which
                    // leaves mState at 0 and sends the user down the normal routing path.
                    mState = Integer.parseInt(RAPreferenceManager.getString("state", this));
                }
                catch (Exception e)
                {

                }

                // A logged-in user without a stored mobile number goes to the welcome screen, like
                // a logged-out user.
                if (mMobile != null && !mMobile.equals("")) {
                    // States 1 to 3 take priority over any deep link. The link data is dropped and
                    // MobileVerify opens.
                    if (mState == 1 || mState == 2 || mState == 3) {
                        Intent signup = new Intent(SplashScreen.this, MobileVerify.class);
                        signup.putExtra("checknew", "version");
                        startActivity(signup);
                        finish();
                    } else {
                        // Group-type links are checked first and pass the last segment as
                        // "groupid". So ".../event/42" opens MainActivity with groupid "42" and
                        // key "18".
                        if(mUrl_Key!=null && mLinkType!=null && (mLinkType.equalsIgnoreCase("workplace") ||
                                mLinkType.equalsIgnoreCase("groups") || mLinkType.equalsIgnoreCase("event")))
                        {
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //"groupid" used for both Workplace/Groups and Events
                            intent.putExtra("groupid", mUrl_Key);
                            intent.putExtra("Version_Code", "Update");
                            intent.putExtra("event_clicked","menu_event_clicked");
                            intent.putExtra("DeepLink","DeepLink");
                            intent.putExtra("checknew", "version");
                            intent.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(intent);
                            finish();
                        }
                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ridedetail")) {
                            // Opens the pool detail screen with the "pool_id" query value, which
                            // may be null if the link had no such parameter.
                            Intent meta = new Intent(SplashScreen.this, RideDetail.class);
                            meta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            meta.putExtra("poolid", mPoolId);
                            meta.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(meta);
                            finish();
                        }
                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("taxidetails")) {
                            // The taxi screen gets both the "pool_id" and the "tx_bk_request_id"
                            // query values, either of which may be null.
                            Intent meta = new Intent(SplashScreen.this, TaxiRideDetails.class);
                            meta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            meta.putExtra("poolid", mPoolId);
                            meta.putExtra("checknew", "version");
                            meta.putExtra("booking_req_id", mBookingRequestId);
                            meta.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(meta);
                            finish();
                        }
                        else if ((mDeepLink_ID != null && mDeepLink_ID.equalsIgnoreCase("coupons")) ||
                                (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("offers"))) {
                            // Coupon and offer links only pass the key "5". MainActivity is
                            // expected to act on it.
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(intent);
                            finish();
                        }

                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("refer")) {
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(intent);
                            finish();
                        }

                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("airport") && mLinkType != null && mLinkType.equalsIgnoreCase("book")) {
                            // An "airport" segment only routes here when the segment before it is
                            // "book". Any other airport link falls through to the generic mUrl
                            // branch below.
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("checknew", "version");
                            intent.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(intent);
                            finish();
                        }

                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("profile")) {
                            // The profile link goes straight to the personal details screen
                            // instead of MainActivity.
                            Intent intent = new Intent(SplashScreen.this, IxraRenPersonal.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(intent);
                            finish();
                        }

                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ride") && mDeepLink_ID == null) {
                            // Both "ride" variants open MainActivity and differ only in the key,
                            // "13" or "14".
                            Intent meta = new Intent(SplashScreen.this, MainActivity.class);
                            meta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            meta.putExtra("checknew", "version");
                            meta.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(meta);
                            finish();
                        }

                        else if (mUrl_Key != null && mUrl_Key.equalsIgnoreCase("ride") && mDeepLink_ID != null && mDeepLink_ID.equalsIgnoreCase("shared")) {
                            Intent meta = new Intent(SplashScreen.this, MainActivity.class);
                            meta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            meta.putExtra("checknew", "version");
                            meta.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(meta);
                            finish();
                        }

                        else if (mUrl_Key != null && (mUrl_Key.equalsIgnoreCase("contactus") || mUrl_Key.equalsIgnoreCase("sos") || mUrl_Key.equalsIgnoreCase("settings")
                                || mUrl_Key.equalsIgnoreCase("myvehicles") || mUrl_Key.equalsIgnoreCase("myrideshistory")
                                || mUrl_Key.equalsIgnoreCase("myridesgoing") || mUrl_Key.equalsIgnoreCase("myrides") || mUrl_Key.equalsIgnoreCase("myaccount"))) {
                            // These segments share one MainActivity intent; only DeepLink_Key
                            // tells them apart. "mywallet", the cab-booking segments, "guidelines"
                            // and "testimonials" are not listed here, so they reach the next
                            // branch.
                            Intent contactus = new Intent(SplashScreen.this, MainActivity.class);
                            contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            contactus.putExtra("checknew", "version");
                            contactus.putExtra("DeepLink_Key", DeepLink_Key);
                            startActivity(contactus);
                            finish();
                        }

                        else if (mUrl != null) {
                            // Any other link that reached here sends the whole URI text under
                            // "DeepLink_Key" instead of a numeric code.
                            Intent signup = new Intent(SplashScreen.this, MainActivity.class);
                            signup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            signup.putExtra("checknew", "version");
                            signup.putExtra("DeepLink_Key", mUrl);
                            startActivity(signup);
                            finish();
                        }

                        else {
                            // With no link at all, an offline device skips the relaunch request
                            // and opens MainActivity directly. Online, the activity stays open
                            // until RedirectTo finishes it.
                            if (!new ConnectionDetector(SplashScreen.this).isConnectingToInternet())
                            {
                                Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                                signup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                signup.putExtra("checknew", "version");
                                startActivity(signup);
                                finish();
                            }
                            else
                                UserRelaunchDetails(SuserlaunchdetailsURL);
                        }

                    }
                }

                else
                {

                    // Non-null mPoolId wins. Otherwise the last path segment is sent as "poolid"
                    // so the welcome screen can keep the link target, and it may be null.
                    Intent signupIntent = new Intent(SplashScreen.this,WelcomePage_fragment.class);
                    signupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    signupIntent.putExtra("DeepLink_Key", DeepLink_Key);
                    if (mPoolId != null)
                        signupIntent.putExtra("poolid", mPoolId);
                    else
                        signupIntent.putExtra("poolid", mUrl_Key);
                    startActivity(signupIntent);
                    finish();
                }
            }
        }
        else
        {
            // Logged-out users go to the welcome screen with the same key and pool-id fallback as
            // the no-mobile case above.
            Intent signupIntent = new Intent(SplashScreen.this,WelcomePage_fragment.class);
            signupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            signupIntent.putExtra("DeepLink_Key", DeepLink_Key);
            if (mPoolId != null)
                signupIntent.putExtra("poolid", mPoolId);
            else
                signupIntent.putExtra("poolid", mUrl_Key);
            startActivity(signupIntent);
            finish();
        }
    }


    /**
     * Shows message in a custom long-duration toast. The toast layout is inflated with the
     * toast_layout view, if present, as its parent.
     */
    public void showToastMessage(String message)
    {
        //get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        //inflate the custom toast layout
        View layouts = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));

        //set alert message
        String text = message;
        // The inflated view must contain toast_text_1, or this lookup returns null and setText
        // throws.
        TextView textView = (TextView) layouts.findViewById(R.id.toast_text_1);
        textView.setText(text);

        //create a new toast
        Toast toast = new Toast(getApplicationContext());

        //set duration and view of our custom toast
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layouts);
        toast.show();
    }

    /** Fetches the user's relaunch details and then redirects **/
    public void UserRelaunchDetails(String userrelaunchdetailsUrl) {

        // Retrofit request for relaunch data. It sends the stored user id and the fixed value "1".
        APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<DataArryRelaunchDetails> call = apiInterface.getRelaunchDetail(
                RAPreferenceManager.getString("user_id",getApplicationContext()),
                "1");

        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so startActivity in RedirectTo is called from there.
        call.enqueue(new Callback<DataArryRelaunchDetails>() {
            @Override
            public void onResponse(Call<DataArryRelaunchDetails> call, Response<DataArryRelaunchDetails> response) {

                // The outer try catches a null body or data. In that case the sections below are
                // skipped but RedirectTo still runs. Each inner try isolates one part of the
                // response, so one missing field doesn't stop the others from being stored.
                try
                {
                    try
                    {
                        List<Version> version = response.body().data.version;
                        if (version != null && version.size() > 0)
                        {
                            // Only the first version entry is used. Its airport default type is
                            // stored as text under IS_DEFAULT_ROUNDTRIP.
                            is_default_roundTrip = response.body().data.version.get(0).getAirportDefType();
                            RAPreferenceManager.putString(Config.IS_DEFAULT_ROUNDTRIP, String.valueOf(is_default_roundTrip), getApplicationContext());
                        }
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // This is outside the inner tries. If data is null this line throws, and the
                    // outer catch skips every later section.
                    List<Userdata> body = response.body().data.user;

                    RAPreferenceManager.putString("consumer_id", response.body().data.consumer_key, getApplicationContext());

                    if (body != null && body.size() > 0) {
                        // Each user entry writes the same preference keys, so with several entries
                        // the last one's values remain.
                        for (int i = 0; i < body.size(); i++)
                        {

                            // One try covers all the profile writes. If a getter throws partway
                            // through, the remaining writes for this entry are skipped, but the
                            // work and event blocks below still run.
                            try
                            {
                                // The empty prefix keeps the log message non-null, so a null home
                                // address still lets every write in this try block run.
                                Log.d("userProfile",""+body.get(i).getHomeAddress());

                                RAPreferenceManager.putString("profile_id", body.get(i).getProfilepicUrl(),getApplicationContext());

                                RAPreferenceManager.putString("address", body.get(i).getHomeAddress(),getApplicationContext());
                                RAPreferenceManager.putString("address_LAT", body.get(i).getLatitude(), getApplicationContext());
                                RAPreferenceManager.putString("address_LNG", body.get(i).getLongitude(), getApplicationContext());
                                RAPreferenceManager.putString("9", body.get(i).getUserActivityStatus(), getApplicationContext());

                                RAPreferenceManager.putString("device_id", body.get(i).getDevice_id(), getApplicationContext());

                                RAPreferenceManager.putString("10", body.get(i).getRiderType(), getApplicationContext());


                                RAPreferenceManager.putString("secondary_email", body.get(i).getSecondaryEmail(),getApplicationContext());
                                RAPreferenceManager.putString("secondary_email_status", body.get(i).getSecondaryEmailStatus(), getApplicationContext());

                                // This refreshed "state" is what RedirectTo parses next. It
                                // decides whether MobileVerify opens.
                                RAPreferenceManager.putString("state", body.get(i).getUserState(), getApplicationContext());
                                RAPreferenceManager.putString("email", body.get(i).getEmail(), getApplicationContext());
                                RAPreferenceManager.putString("mobile", body.get(i).getMobileNumber(), getApplicationContext());
                                RAPreferenceManager.putString("country_code", body.get(i).getCountryCode(), getApplicationContext());
                                RAPreferenceManager.putString("12345", body.get(i).getWallet_amount_available(), getApplicationContext());

                                RAPreferenceManager.putString("8847", body.get(i).getDomainId(), getApplicationContext());
                                Log.d("DOMAIN_ID", "solash : " + body.get(i).getDomainId());

                                RAPreferenceManager.putString("f_name", body.get(i).getFirstName(),getApplicationContext());
                                RAPreferenceManager.putString("l_name", body.get(i).getLastName(),getApplicationContext());
                                RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE, body.get(i).getApp_share_message(), getApplicationContext());

                                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, body.get(i).getTrusted_status(),getApplicationContext());
                                // The cross-clicked flag is reset to "NO" on every relaunch that
                                // reaches this point.
                                RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getApplicationContext());
                            }

                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                            try {
                                Log.d("cabpop","get time after splace: "+response.body().data.cab_booking_after_hrs);
                                // The work address is written only when present, so a previously
                                // stored one survives a response without it.
                                if (body.get(i).getWp_address()!=null)
                                    RAPreferenceManager.putString("work_address", body.get(i).getWp_address(), getApplicationContext());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            try {
                                // Event fields are written even when null, which replaces any
                                // earlier values.
                                RAPreferenceManager.putString("event_title", body.get(i).getEvt_title(), getApplicationContext());
                                RAPreferenceManager.putString("event_address", body.get(i).getEvt_address(), getApplicationContext());
                                RAPreferenceManager.putString("event_lat", body.get(i).getEvt_latitude(), getApplicationContext());
                                RAPreferenceManager.putString("event_lng", body.get(i).getEvt_longitude(), getApplicationContext());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }

                    try
                    {
                        // Each redirect entry gets fresh Redirect objects holding only group id,
                        // status and category. A status "1" entry is copied to RedirectionData,
                        // and a status "0" entry with scope "3" to RedirectionData_Pending. Other
                        // entries are ignored.
                        List<Redirect> redirect = response.body().data.redirect;

                        if (redirect != null && redirect.size() > 0) {
                            for (int i = 0; i < redirect.size(); i++) {

                                mGroup_Data = new Redirect();
                                mGroup_Data_Pending = new Redirect();

                                if (redirect.get(i).getGmship_status() != null && redirect.get(i).getGmship_status().equals("1")) {
                                    mGroup_Data.setGroupId(redirect.get(i).getGroupId());
                                    mGroup_Data.setGmship_status(redirect.get(i).getGmship_status());
                                    mGroup_Data.setGroupCategory(redirect.get(i).getGroupCategory());
                                    RedirectionData.add(mGroup_Data);
                                    // The stored count is rewritten after every add, so it ends at
                                    // the final list size. If no entry matches, the preference is
                                    // left unchanged from earlier runs.
                                    RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData.size(), getApplicationContext());
                                }
                                if (redirect.get(i).getGmship_status() != null && redirect.get(i).getGmship_status().equals("0")) {
                                    if (redirect.get(i).getGroupScope() != null && redirect.get(i).getGroupScope().equals("3")) {
                                        mGroup_Data_Pending.setGroupId(redirect.get(i).getGroupId());
                                        mGroup_Data_Pending.setGmship_status(redirect.get(i).getGmship_status());
                                        mGroup_Data_Pending.setGroupCategory(redirect.get(i).getGroupCategory());
                                        RedirectionData_Pending.add(mGroup_Data_Pending);
                                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA, RedirectionData_Pending.size(), getApplicationContext());
                                    }
                                }

                            }

                            // Writes "0" for each entry until one has scope "4", then writes "1"
                            // and stops. The result is "1" if any entry has scope "4". For
                            // example, scopes ["3", "4", "2"] write "0", then "1", then break.
                            for(int i =0 ;i < redirect.size(); i++) {
                                if (redirect.get(i).getGroupScope() != null && redirect.get(i).getGroupScope().equals("4")) {
                                    RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                                    break;
                                }
                                else
                                {
                                    RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                                }

                            }
                        } else
                        {
                            // With no redirect entries the flag is reset to "0". The top-level
                            // group scope check further down can still turn it to "1".
                            RAPreferenceManager.putString("hideAnywhere", "0",getApplicationContext());
                        }

                        DataArryRelaunchDetails.Data.AccessKeys accessKeys = response.body().data.getAccessKeys();

                        // Access and secret keys are stored only when the response includes them,
                        // so older values are kept otherwise.
                        if (accessKeys != null) {
                            RAPreferenceManager.putString(Config.KEY_ACCESS_KEY, accessKeys.getAccess(), getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_SECRET_KEY, accessKeys.getSecret(), getApplicationContext());
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }





                    try
                    {
                        // Only the first ongoing pool is used. Its pool id makes RedirectTo open a
                        // ride or payment screen instead of the dashboard.
                        List<OngoingPoolId> ongoingPoolId = response.body().data.ongoingPoolId;
                        if (ongoingPoolId != null && ongoingPoolId.size() > 0)
                        {
                            mOnGoing_PoolId = (response.body().data.ongoingPoolId.get(0).getPoolId());
                            mOngoing_RequestId = (response.body().data.ongoingPoolId.get(0).getRequestId());
                            mPayment_Rating = (response.body().data.ongoingPoolId.get(0).getPayment_rating());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        // "1" marks the ongoing trip as a cab in RedirectTo; any other value, or
                        // null, opens the pool detail screen.
                        mPool_or_Cab = (response.body().getData().pool_or_cab);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        // RedirectTo uses this only when there is no ongoing pool id, and only if
                        // it is non-empty.
                        mDriver_complete_pool_id = (response.body().data.driver_complete_pool_id);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try {
                        RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, response.body().data.is_verified_domain, getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME, response.body().data.domain_name, getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, response.body().data.group_scope, getApplicationContext());
                        // A top-level scope of "4" forces hideAnywhere to "1" even if the redirect
                        // loop wrote "0". It never resets the flag to "0".
                        if (response.body().data.group_scope != null && response.body().data.group_scope.equals("4")) {
                            RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    //set offers
                    try
                    {
                        // The occurrence flag is set to true before the offer fields are read, so
                        // it is stored even if the offer data later throws.
                        RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE, true, getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_SHOW_OFFER, response.body().data.showOffer, getApplicationContext());
                        List<OfferDetail> offerDetails = response.body().data.raOffer;
                        // Only the first offer's link, frequency and image are stored. Without
                        // offers, earlier values remain.
                        if (offerDetails != null && offerDetails.size() > 0)
                        {
                            RAPreferenceManager.putString(Config.KEY_OFFER_LINK, offerDetails.get(0).OfferLink, getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY, offerDetails.get(0).OfferFrequency, getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL, offerDetails.get(0).OfferImageUrl, getApplicationContext());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // RedirectTo runs after every section, whether or not each succeeded, so the
                // splash always moves on once a response arrives.
                RedirectTo();

            }

            @Override
            public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {
                // On network failure RedirectTo works from whatever preferences and fields already
                // hold. The ongoing-pool fields stay null, so it falls to the dashboard choices.
                RedirectTo();
            }
        });

    }




    /**
     * Chooses the screen after the relaunch request ends, in a fixed priority order. First come
     * states 1 to 3, then an ongoing pool, then a driver-completed pool, and then the dashboard,
     * shaped by domain verification and group counts. Any exception opens the plain MainActivity
     * instead.
     */
    private void RedirectTo()
    {
        try
        {
            // Re-reads "state" because the relaunch response may have just replaced it. A parse
            // failure keeps the value read in onCreate.
            mState = Integer.parseInt(RAPreferenceManager.getString("state", getApplicationContext()));
        }
        catch (Exception e)
        {

        }

        try
        {
            if (mState == 1 || mState == 2 || mState == 3)
            {
                Intent signup = new Intent(getApplicationContext(), MobileVerify.class);
                signup.putExtra("checknew", "version");
                startActivity(signup);
                finish();
            }
            else
            {
                // An ongoing pool takes priority over group redirection. The branches below it
                // always finish the activity after starting one screen.
                if (mOnGoing_PoolId != null)
                {
                    // The value is concatenated so that a null mPayment_Rating is logged as
                    // "null".
                    Log.d("mPayment_Rating", "" + mPayment_Rating);

                    if (mPool_or_Cab != null && mPool_or_Cab.equals("1"))//CAB not pool
                    {
                        // Payment rating "0" opens cab payment details, "1" opens the rating
                        // screen, and anything else, including null, opens the taxi detail screen.
                        if (mPayment_Rating != null && mPayment_Rating.equals("0"))
                        {
                            try
                            {
                                // The stored user id is sent as the receiver in the click report.
                                // Any failure while sending it is ignored, so navigation still
                                // happens.
                                String mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                                setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.redirect_splash), mUserId);

                            }
                            catch (Exception e)
                            {

                            }

                            // The extras "from" = "notification" and "backpress" = "goback" are
                            // set only on this payment path.
                            Intent taxidetails = new Intent(SplashScreen.this, Cab_PaymentDetails.class);
                            taxidetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            taxidetails.putExtra("poolid", mOnGoing_PoolId);
                            taxidetails.putExtra("checknew", "version");
                            taxidetails.putExtra("booking_req_id", mOngoing_RequestId);
                            taxidetails.putExtra("from", "notification");
                            taxidetails.putExtra("backpress", "goback");

                            startActivity(taxidetails);

                        }
                        else if (mPayment_Rating != null && mPayment_Rating.equals("1"))
                        {
                            Log.d("mPayment_Rating", "518: "+ mPayment_Rating);
                            Intent payment_rating = new Intent(SplashScreen.this, Payment_Rating.class);
                            payment_rating.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            payment_rating.putExtra("poolid", mOnGoing_PoolId);
                            payment_rating.putExtra("checknew", "version");
                            payment_rating.putExtra("booking_req_id", mOngoing_RequestId);
                            payment_rating.putExtra("DeepLink_Key", "DeepLink_Key");
                            startActivity(payment_rating);
                        }

                        else
                        {
                            Intent taxidetails = new Intent(SplashScreen.this, TaxiRideDetails.class);
                            taxidetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            taxidetails.putExtra("poolid", mOnGoing_PoolId);
                            taxidetails.putExtra("checknew", "version");
                            taxidetails.putExtra("booking_req_id", mOngoing_RequestId);
                            taxidetails.putExtra("DeepLink_Key", "DeepLink_Key");
                            startActivity(taxidetails);
                        }
                    }
                    else
                    {
                        // Pool trips, or a null or other pool_or_cab value, open the pool detail
                        // screen with only the pool id.
                        Intent ridedetail = new Intent(getApplicationContext(), RideDetail.class);
                        ridedetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ridedetail.putExtra("poolid", mOnGoing_PoolId);
                        ridedetail.putExtra("DeepLink_Key", "DeepLink_Key");
                        startActivity(ridedetail);
                    }
                    // One finish call covers all four ongoing-pool screens started above.
                    finish();
                }
                else if (mDriver_complete_pool_id != null && !mDriver_complete_pool_id.equals(""))
                {
                    // The driver-completed pool id is passed under "pool_id", not "poolid" as on
                    // the other screens.
                    Intent intent = new Intent(getApplicationContext(), TripDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pool_id", mDriver_complete_pool_id);
                    intent.putExtra("DeepLink_Key", "DeepLink_Key");
                    startActivity(intent);
                    finish();
                }
                else
                {

                    // Both values come from preferences just written by the response handler, or
                    // from earlier runs if the request failed.
                    String hideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                    String is_Verified = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, SplashScreen.this);

                    // Verified and unverified users are handled alike when there is exactly one
                    // active group or any group list is non-empty. With no groups at all, a
                    // verified user still gets the dash_post choice and deep-link extras, while an
                    // unverified user gets the plain MainActivity.
                    if (is_Verified != null && is_Verified.equals("1")) {

                        // Exactly one active group is stored as the current group and opened with
                        // dash_post "23". Two or more active groups go to the general dashboard
                        // instead.
                        if (RedirectionData.size() == 1) {

                            RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                            Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                            signup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            signup.putExtra("checknew", "version");
                            signup.putExtra("dash_post", "23");
                            signup.putExtra("groupid", RedirectionData.get(0).getGroupId());
                            signup.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                            startActivity(signup);
                            finish();
                        } else {
                            // dash_post is "23" when hideAnywhere is "1" and "1" otherwise. This
                            // intent, unlike the others here, has no NEW_TASK flag.
                            Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                            signup.putExtra("checknew", "version");
                            signup.putExtra("DeepLink_Key", DeepLink_Key);
                            signup.putExtra("poolid", mPoolId);

                            if (hideAnywhere != null && hideAnywhere.equals("1")) {
                                signup.putExtra("dash_post", "23");
                            } else
                                signup.putExtra("dash_post", "1");

                            startActivity(signup);
                            finish();
                        }
                    } else {


                        // Same single-group shortcut as the verified branch.
                        if (RedirectionData.size() == 1) {
                            RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                            Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                            signup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            signup.putExtra("checknew", "version");
                            signup.putExtra("dash_post", "23");
                            signup.putExtra("groupid", RedirectionData.get(0).getGroupId());
                            signup.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                            startActivity(signup);
                            finish();
                        } else if (RedirectionData.size() > 1 || RedirectionData_Pending.size() > 0) {

                            // Several active groups, or any pending group, open the dashboard with
                            // the hideAnywhere-based dash_post value.
                            Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                            signup.putExtra("checknew", "version");
                            signup.putExtra("DeepLink_Key", DeepLink_Key);
                            signup.putExtra("poolid", mPoolId);

                            if (hideAnywhere != null && hideAnywhere.equals("1")) {
                                signup.putExtra("dash_post", "23");
                            } else
                                signup.putExtra("dash_post", "1");


                            startActivity(signup);
                            finish();
                        } else {

                            // With no active or pending groups, an unverified user gets
                            // MainActivity with only the "checknew" extra.
                            Intent signup = new Intent(getApplicationContext(), MainActivity.class);
                            signup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            signup.putExtra("checknew", "version");
                            startActivity(signup);
                            finish();

                        }

                    }

                }
            }
        }
        catch (Exception e)
        {
            // Fallback so the splash never stays on screen when routing throws. Deep-link and
            // group extras are not passed.
            Intent signupIntent = new Intent(getApplicationContext(), MainActivity.class);
            signupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            signupIntent.putExtra("checknew", "version");
            startActivity(signupIntent);
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Reports a user action to url as a form-encoded POST. It sends the stored user id,
     * receiverUserId, device_type "1" and action. The response body is not read; both outcomes
     * only stop the queue.
     */
    private void setUserClick(final String url, final String action, final String receiverUserId)
    {
        // A new queue is started for each call and stopped in both listeners, so its threads end
        // after this one request.
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest getuserproperties = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
            }
        }) {

            // Volley calls this when building the request body. The stored user id is read at that
            // moment, not when setUserClick was called.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", RAPreferenceManager.getString("user_id", getApplicationContext()));
                params.put("receiver_user_id", receiverUserId);
                params.put("device_type", "1");
                params.put("action", action);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //add headers <key,value>
                HashMap<String, String> headers = new HashMap<String, String>();
                // Declares the body as form-urlencoded, matching the params returned above.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY in milliseconds, with Volley's default
        // retry count and backoff multiplier.
        getuserproperties.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity allows requests to be cancelled by this tag.
        getuserproperties.setTag(this);

        // A new queue is created on each call, so this request does not share a queue with other
        // requests; it is stopped once the request is answered.
        requestQueue.add(getuserproperties);

    }
    /**
     * Replaces any null value in the params with an empty string
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        // Iterates the entries and replaces each null value with "", so every parameter is still
        // sent, with an empty value. For example, a null "receiver_user_id" is posted as
        // "receiver_user_id=".
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry pair = (Map.Entry) pairs.next();
            if (pair.getValue() == null) {
                // Putting to a key that already exists only replaces the value, which is not a
                // structural change to a HashMap, so the open iterator stays valid.
                map.put(pair.getKey() + "", "");
            }
        }
        // The same map is returned after being changed in place, not a copy.
        return map;
    }
}
