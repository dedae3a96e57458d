package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Member_Search_datum;
import com.IxraRen.Model.OfficeDetailBean;
import com.IxraRen.Model.OfficeMemberDatum;
import com.IxraRen.Model.Pool_Beans;
import com.IxraRen.Model.Pool_Datum;
import com.android.volley.RequestQueue;
import com.google.android.gms.maps.model.Polyline;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.toolbox.Volley;
import android.app.Dialog;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import com.IxraRen.CHttpHandler;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import android.app.Activity;
import android.widget.BaseAdapter;
import com.IxraRen.ServerUtilities;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import org.json.JSONArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.bumptech.glide.Glide;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;
import java.util.Set;
import java.util.TreeSet;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import android.graphics.PorterDuff;
import android.widget.RatingBar;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.googleanalytics.MyApplication;
import java.text.DecimalFormat;

public class Match_Suggestion extends MethodUtility {

    /**
     * Latest rides adapter; getExploreResultsInfo.onPostExecute replaces it with a new instance
     * after every non-empty search result.
     */
    private static ExistingRides_Adapter ca_all;
    public static String mPage;
    static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
    /**
     * Endpoint handed to TaxiUnjoinService by the btn_cancel confirmation in the rides list.
     */
    static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
    /**
     * Endpoint for the group member list, posted by getJoinedMember from onCreate, the distance
     * buttons, the refresh gesture, an emptied member search and checkValidation.
     */
    static final String mMemberUrl = CHTTPAddress.SURL_OFFICEMEMBERLIST;
    private ListView Contacts_List_any, Contacts_List_group;
    /**
     * Trip coordinates kept as the strings received in the extras. They are posted unchanged in
     * the search request, with null sent as the text "null" because of the "" + prefix, and
     * forwarded to JoinMap on join and offer.
     */
    private String FinalDLat, FinalDLng, FinalSLat, FinalSLng;
    /**
     * Chooses the member query scope: only the value "2km" (any case) adds distance_range and the
     * home coordinates to the member request; "All" or null sends the unfiltered query.
     */
    private String Member_Distance;
    private String PoolType;
    private String RideType;
    private String Ride_List;
    private String Ride_Pool_ID;
    /**
     * Copy of the rides from the last non-empty search. An empty result does not touch it, because
     * it is only assigned when data is present.
     */
    ArrayList<Pool_Datum> Rides;
    private String Second_tab;
    /**
     * Contacts adapter built by LoadContact.onPostExecute; until then it is null, so the
     * search-box watchers hit a NullPointerException that their catch blocks absorb.
     */
    ContactsList adapter;
    String address;
    private SwipeRefreshLayout allmember_refresh, allrides_refresh;
    Bundle args;
    private RelativeLayout cabbook;
    private ConnectionDetector cd1;
    private String code;
    String cost, costtype, country;
    /**
     * Rides list read by the rides adapter; the adapter constructor writes this outer field, so
     * getCount, getItem and every row click read the list of the most recently built adapter.
     */
    private ArrayList<Pool_Datum> data;
    Cursor email;
    private Pool_Beans exploreBeans;
    private boolean isInternetPresent1;
    String joinedMember;
    double latitude;
    private ListView listView;
    double longitude;
    /**
     * Whole points derived from preferences by showRechargeDialog and by the join click; it keeps
     * its previous value when parsing fails.
     */
    private int mAvailablePoints;
    private LinearLayout mBtm;
    private Button mBtm1, mBtm2;
    private TextView mBtm_Tab1, mBtm_Tab2, mBtm_Tab3;
    private LinearLayout mContactInvite;
    private AutoCompleteTextView mContact_Search;
    private AutoCompleteTextView mContact_Search3;
    private String mCost;
    private String mCreateRideKey;
    private ImageView mCross1, mCross2, mCross3;
    private String mDate;
    private String mDistance;
    private String mEml;
    /**
     * Shared "current ride" cursor. getView overwrites it for every row it binds, so each click
     * handler reloads it from data.get(position) before reading it.
     */
    private Pool_Datum mExploreList;
    private String mFbId;
    private String mFreeOfCost;
    private String mFrom_Location;
    private String mGroup_ID;
    private String mMaxAllowedPoints;
    private Member_Search_datum mMemberBeans;
    private String mMemberMobile;
    private RelativeLayout mMember_Layout1, mMember_Layout2;
    private ProgressBar mMember_ProgressBar;
    private AutoCompleteTextView mMember_Search;
    String mMsg711;
    String mMsg72;
    String mMsg73;
    String mMsg75;
    String mMsg76;
    String mMsg77;
    String mMsg78;
    String mMsg79;
    private TextView mNoContacts;
    private TextView mNoRideMsg;
    private RelativeLayout mNoRideMsg_lyt;
    private TextView mNoRides;
    private String mPastSentRequest;
    private String mPointsAvalable;
    /**
     * Single Volley queue created in onCreate and used for the pool search and both member
     * requests; it must exist before the first of those calls at the end of onCreate.
     */
    private RequestQueue mQueue;
    /**
     * Toast texts chosen by ReturnFrmJson for the status codes 71 to 79 and 711; they are loaded
     * from string resources in GetWidget_FindviewById.
     */
    private String mRequest1, mRequest10, mRequest2, mRequest3, mRequest4;
    private String mRequest5, mRequest6, mRequest7, mRequest8, mRequest9;
    /**
     * Estimated price of joining, computed in the join click as distance in km times the per-km
     * cost, and compared with the user's points.
     */
    private double mRideCost;
    private String mRideCurrentStatus;
    private OfficeMemberDatum mRiderList;
    String mRs;
    private String mServiceCall;
    private String mSpinnerSelected;
    private LinearLayout mTab1, mTab1_Layout, mTab2, mTab2_Layout, mTab3, mTab3_Layout;
    private String mTime;
    private String mTo_Location;
    private Toolbar mToolbar;
    private String mUnjoin;
    String mUpdateTimeInvite;
    private String mUserId;
    private double mUserPoints;
    private String message;
    private OfficeDetailBean mridersBeans;
    /**
     * Blocking progress dialog. It is created and shown in GetWidget_FindviewById and dismissed
     * when a search result is parsed or the search fails. The btn_cancel flow replaces it with a
     * "Sending..." dialog, which ReturnFrmJson dismisses on code 1711 or 1713.
     */
    private ProgressDialog pDialog;
    Cursor phones;
    Polyline polyline;
    ContentResolver resolver;
    /**
     * All three are filled from the same "result" extra in the receiver, so they always hold one
     * value.
     */
    int resultCode, resultCode1, resultCode2;
    private RelativeLayout rootLayout;
    SearchView search;
    List<Contacts_List> temp;
    HashMap<String, String> user;
    private View view2;
    private View viewtab1, viewtab2, viewtab3;
    public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;
    public String mStrData = null;
    public String mDestLon = null;
    public String mGender = null;
    int position = 0;
    private int page = 0;
    /**
     * Starts at "0", so a join on a ride without a distance parses as zero km and the ride cost
     * becomes zero; afterwards it keeps the last parsed distance.
     */
    private String mTotalDist = "0";
    /**
     * Broadcast handler registered in onResume and removed in onPause. It takes the service reply
     * from the "output" extra, stores the "message" extra into the activity field read by
     * ReturnFrmJson, and checks the "result" extra.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private String mResponseFromService;
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                mResponseFromService = mBundle.getString("output");
                message = mBundle.getString("message");
                resultCode = mBundle.getInt("result");
                resultCode1 = mBundle.getInt("result");
                resultCode2 = mBundle.getInt("result");
                // Only results of RESULT_OK (-1) or -2 are forwarded. For example, a broadcast
                // carrying result 0 is ignored, and a broadcast without a "result" extra reads as
                // 0 and is ignored too.
                if (resultCode == RESULT_OK || resultCode == RESULT_OK
                        || resultCode1 == RESULT_OK || resultCode2 == -2) {
                    // onReceive of a receiver registered this way runs on the main thread, so
                    // ReturnFrmJson may touch views and dialogs directly.
                    ReturnFrmJson(mResponseFromService);
                }
            }
        }
    };
    ArrayList<Contacts_List> selectUsers = new ArrayList<>();

    // The response is either a JSON object carrying a code or a bare status code.
    protected void ReturnFrmJson(String responseFromService) {
        String mResponseFromService = responseFromService;
        // Reset so that a code parsed from an earlier response can never match a later, non-JSON
        // response.
        code = null;
        try {
            // code and message are fields; when the response is not JSON (a bare status such as
            // "93") parsing throws here, code stays null and message keeps its earlier value.
            JSONObject mObject = new JSONObject(mResponseFromService);
            code = mObject.getString("code");
            message = mObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The first matching branch wins, so the order of tests matters. A null response makes
            // equals throw, and the silent catch at the end means nothing is shown. An empty
            // string, which UnjoinAndPendingData returns on a read failure, matches no branch
            // either.
            if (mResponseFromService.equals("91") || code != null && code.equals("91")) {
                showToastMessage("You Successfully cancelled the Ride & Notification Send to owner", 0);
                // Branches that change ride state repeat the search with the same trip parameters,
                // so the list shows the new join or request status.
                SearchExistingRides(SearchPool, RideType);
            } else if (code != null && code.equals("1711")) {

                // Closes the "Sending..." dialog that the btn_cancel confirmation opened before
                // starting TaxiUnjoinService.
                pDialog.dismiss();
                showToastMessage("You have successfully cancelled the ride", 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("92")) {
                showToastMessage("You Successfully cancelled the Ride but Error in notification sending", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("93")) {
                showToastMessage("You Successfully cancelled the Ride", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("94")) {
                showToastMessage("Error in cancelled ride", 0);
            } else if (mResponseFromService.equals("96")) {
                // mPastSentRequest is the text loaded from R.string.errPastSentRequest.
                showToastMessage(mPastSentRequest, 0);
            } else if (mResponseFromService.equals("71")) {
                showToastMessage(mRequest1, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("72")) {
                showToastMessage(mRequest2, 40000);
            } else if (mResponseFromService.equals("73")) {
                showToastMessage(mRequest3, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("74")) {
                showToastMessage(mRequest4, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("75")) {
                showToastMessage(mRequest5, 40000);
            } else if (mResponseFromService.equals("76")) {
                showToastMessage(mRequest6, 40000);
            } else if (mResponseFromService.equals("77")) {
                showToastMessage(mRequest7, 40000);
            } else if (mResponseFromService.equals("78")) {
                showToastMessage(mRequest8, 4000);
            } else if (mResponseFromService.equals("79")) {
                showToastMessage(mRequest9, 40000);
            } else if (mResponseFromService.equals("711")) {
                showToastMessage(mRequest10, 40000);
            } else if (mResponseFromService.equals("31")) {
                showToastMessage(mUnjoin, 40000);
            } else if (mResponseFromService.equals("32")) {
                showToastMessage(mRequest10, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("33") || code != null && code.equals("33")) {
                showToastMessage("You Successfully unjoin the Ride & Notification Send to members", 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("34") || code != null && code.equals("34")) {
                showToastMessage("You Successfully unjoin the Ride but Error in notification sending", 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("21")) {
                showToastMessage("Request is successfully Accepted by you", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("22")) {
                showToastMessage("Error in accepting request", 0);
            } else if (mResponseFromService.equals("23")) {
                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("24")) {
                showToastMessage("Request is successfully Accepted by you but Error in notification sending", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("121")) {
                showToastMessage("New User Successfully accept in the Ride & Notification Send to owner", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("122")) {
                showToastMessage("New User Successfully accept in the Ride but Error in notification sending", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("61")) {
                showToastMessage("Request is successfully Rejected by you", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("62")) {
                showToastMessage("Error in rejecting request", 0);
            } else if (mResponseFromService.equals("63")) {
                showToastMessage("Request is successfully Rejected by you & Notification Send to user", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("64")) {
                showToastMessage("Request is successfully Rejected by you but Error in notification sending", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("131")) {
                showToastMessage("New User Successfully reject from the Ride & Notification Send to owner", 0);
            } else if (mResponseFromService.equals("132")) {
                showToastMessage("New User Successfully reject from the Ride but Error in notification sending", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("1701")) {
                // For the 17xx codes the toast shows the message field. It comes from the JSON
                // body when parsing succeeded; otherwise it still holds the "message" extra the
                // receiver stored just before this call.
                showToastMessage(message, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("1702")) {
                showToastMessage(message, 40000);
            } else if (mResponseFromService.equals("1703")) {
                showToastMessage(message, 40000);
            } else if (code != null && code.equals("1711")) {
                pDialog.dismiss();
                showToastMessage("You have successfully cancelled the ride", 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("1713")) {
                pDialog.dismiss();
                showToastMessage(message, 40000);
            } else if (mResponseFromService.equals("1721")) {
                showToastMessage(message, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("1723")) {
                showToastMessage(message, 40000);
            } else if (mResponseFromService.equals("1731")) {
                showToastMessage(message, 40000);
                SearchExistingRides(SearchPool, RideType);
            } else if (mResponseFromService.equals("1733")) {
                showToastMessage(message, 40000);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // Both action strings are registered because intent-filter action matching is
            // case-sensitive and the two differ only in case. Android 13 and later take
            // RECEIVER_NOT_EXPORTED, which limits delivery to broadcasts sent from inside this
            // app. A single unregisterReceiver in onPause removes both filters.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(receiver, new IntentFilter("com.ixraren.services"), RECEIVER_NOT_EXPORTED);
                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
                }
            } catch (Exception e) {
            }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered, for example after registration
            // failed in onResume, throws IllegalArgumentException; the catch keeps onPause from
            // crashing.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.match_suggestion);
        rootLayout = findViewById(R.id.layout_root);
        // The queue is created before any request method runs; getJoinedMember and
        // SearchExistingRides later in onCreate both add to it.
        mQueue = Volley.newRequestQueue(this);
        // Besides binding views and loading strings, this reads the user id from preferences and
        // shows the "Finding riders..." dialog, which the first search result later dismisses.
        GetWidget_FindviewById();
        cabbook = findViewById(R.id.cabbook);
        view2 = findViewById(R.id.view2);
        mNoRides = findViewById(R.id.still);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mGroup_ID = extras.getString("Group_ID");
                if (mGroup_ID != null) {
                    try {
                        // The literal group id "public" (any case) is treated as having no group:
                        // the screen switches to contacts-only mode and the search omits
                        // pool_scope.
                        if (mGroup_ID.equalsIgnoreCase("public")) {
                            mGroup_ID = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFrom_Location = extras.getString("From_Location");
                FinalSLat = extras.getString("From_Lat");
                FinalSLng = extras.getString("From_Lng");
                mTo_Location = extras.getString("To_Location");
                FinalDLat = extras.getString("To_Lat");
                FinalDLng = extras.getString("To_Lng");
                mDate = extras.getString("Date");
                mTime = extras.getString("Time");
                PoolType = extras.getString("PoolType");
                RideType = extras.getString("RideType");
                Ride_Pool_ID = extras.getString("Pool_ID");
                Ride_List = extras.getString("Ride_List");
                Second_tab = extras.getString("Second_tab");
                Member_Distance = extras.getString("Member_Distance");

                // Home location text and coordinates stored in superclass fields; getJoinedMember
                // geocodes the text when the latitude is null or "0.0".
                mRider_HomeLoc = extras.getString("Rider_Home_Loc");
                mRider_HomeLoclat = extras.getString("Rider_HomeLoclat");
                mRider_HomeLoclon = extras.getString("Rider_HomeLoclon");
                mPool_Category = extras.getString("pool_category");
                mCreateRideKey = extras.getString("CreateRideKey");
                // A status of "s" opens the second tab first, in the check further down.
                mRideCurrentStatus = extras.getString("Ride_status");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // The cab booking option is shown only when both ends of the ride are in Bengaluru
        try {
            // Cab booking shows only when both places match one of the two spellings tested here.
            // With no extras mFrom_Location is null, toLowerCase throws, and the three views keep
            // their layout visibility.
            if (mFrom_Location.toLowerCase().contains("bengaluru") || mFrom_Location.toLowerCase().contains("bangalore")) {
                if (mTo_Location.toLowerCase().contains("bengaluru") || mTo_Location.toLowerCase().contains("bangalore")) {
                    cabbook.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    mNoRides.setVisibility(View.VISIBLE);
                } else {
                    cabbook.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    mNoRides.setVisibility(View.GONE);
                }
            } else {
                cabbook.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                mNoRides.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cabbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    Intent intent = new Intent(Match_Suggestion.this, MainActivity.class);
                    // Only the exact value "1" counts as set; the null and empty checks beside it
                    // never change that outcome. "1" sends dash_post 1, anything else sends
                    // dash_post 2 with redirect P2P.
                    String hide_anywhere_status = RAPreferenceManager.getString("hideAnywhere", Match_Suggestion.this);
                    if (hide_anywhere_status != null && !hide_anywhere_status.equals("") && hide_anywhere_status.equals("1")){
                        intent.putExtra("dash_post", "1");
                    }else {
                        intent.putExtra("dash_post", "2");
                        intent.putExtra("redirect", "P2P");
                    }
                    startActivity(intent);

                } else {
                    alertInternet();
                }
            }
        });

        try {
            if (RideType != null && RideType != null && RideType.equals("N")) {
                mBtm_Tab1.setText("Riders");
            } else {
                mBtm_Tab1.setText("Riders");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Value "1" hides the third tab here; the no-group branch below hides it as well, whatever
        // this value is.
        String hide_anywhere_status = RAPreferenceManager.getString("hideAnywhere", this);

        if (hide_anywhere_status != null && !hide_anywhere_status.equals("") && hide_anywhere_status.equals("1")){
            mTab3.setVisibility(View.GONE);
        }else {
            mTab3.setVisibility(View.VISIBLE);
        }
        try {
            // In group mode the tabs read Members and Contacts and the member list loads at once;
            // otherwise the second tab becomes Contacts and the third tab and its layout are
            // hidden.
            if (mGroup_ID != null) {
                mBtm_Tab2.setText("Members");
                mBtm_Tab3.setText("Contacts");
                mMember_Layout1.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                try {
                    mMember_ProgressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This first member request uses the Member_Distance value from the extras; only
                // the two buttons below change it.
                getJoinedMember(mMemberUrl);

                mBtm.setVisibility(View.GONE);
                mMember_Layout2.setVisibility(View.GONE);
            } else {

                mBtm_Tab2.setText("Contacts");
                mBtm_Tab3.setVisibility(View.GONE);
                mTab3.setVisibility(View.GONE);

                mBtm.setVisibility(View.GONE);
                mMember_Layout1.setVisibility(View.GONE);
                mMember_Layout2.setVisibility(View.VISIBLE);
                mTab3_Layout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setupSystemBars runs only when both the root layout and the toolbar were found in
        // match_suggestion.
        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout, mToolbar);
        }

        // The HTML font tag colours the title white; Html.fromHtml turns it into styled text.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Match Suggestions</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // HighLight_Tab2 also calls ContactsListFetch, so opening on the second tab may already
        // ask for the contacts permission.
        if (mRideCurrentStatus != null && mRideCurrentStatus.equalsIgnoreCase("s")) {
            HighLight_Tab2();
        } else {
            HighLight_Tab1();
        }

        mBtm_Tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab1();
            }
        });
        mBtm_Tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab2();

            }
        });
        mBtm_Tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab3();

            }
        });

        mBtm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    // Selects the two-kilometre member query; getParams then adds distance_range
                    // "2" and the rider's home coordinates.
                    Member_Distance = "2km";
                    mProgressBar.setVisibility(View.VISIBLE);
                    getJoinedMember(mMemberUrl);
                } else {
                    alertInternet();
                }
            }
        });
        mBtm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    // "All" drops the distance filter from the member query.
                    Member_Distance = "All";
                    mProgressBar.setVisibility(View.VISIBLE);
                    getJoinedMember(mMemberUrl);
                } else {
                    alertInternet();
                }
            }
        });

        // Second_tab opens the contacts tab; otherwise contacts are still fetched so the list is
        // ready. Repeat calls do not reload, because ContactsListFetch queries only while phones
        // is null.
        if (Second_tab != null) {
            HighLight_Tab2();
        } else {
            ContactsListFetch();
        }


        // setText(null) on a field fires its TextWatcher with empty text, so a cross tap on the
        // member search reloads the full member list, and on a contact search restores the
        // unfiltered contacts.
        ClearText1(mCross1, mMember_Search);
        ClearText2(mCross2, mContact_Search);
        ClearText3(mCross3, mContact_Search3);
        try {
            // Ride_List carries an already fetched search reply that is parsed directly without a
            // network call; any exception falls back to a fresh search.
            if (Ride_List != null) {
                new getExploreResultsInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Ride_List);
            } else {
                SearchExistingRides(SearchPool, RideType);
            }
        } catch (Exception e) {
            SearchExistingRides(SearchPool, RideType);
            e.printStackTrace();
        }
        // The spinner is switched on here and cleared in getExploreResultsInfo.onPostExecute once
        // the new reply is parsed.
        allrides_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    allrides_refresh.setRefreshing(true);
                    SearchExistingRides(SearchPool, RideType);
                } else {
                    alertInternet();
                }
            }
        });

        // Refreshing repeats whichever member query the screen shows: a name search when the
        // member search box has text, otherwise the full joined-member list.
        allmember_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    allmember_refresh.setRefreshing(true);
                    try {
                        // Text in the search box selects the name search endpoint; an empty box
                        // falls back to the full member list.
                        if (mMember_Search.getText().toString().length() != 0) {
                            SearchMemberList(urlSearchMember);
                        } else {
                            getJoinedMember(mMemberUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    alertInternet();
                }
            }
        });

        // Every edit sends a request. SearchMemberList drops a reply that arrives after the box
        // was emptied, so an old search cannot overwrite the full list.
        mMember_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Both branches show the progress bar first. getMemberList or getRiderDetail
                    // hides it after parsing, and the error listeners hide it on failure.
                    if (mMember_Search.getText().toString().length() != 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        SearchMemberList(urlSearchMember);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        getJoinedMember(mMemberUrl);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * ClearText1, ClearText2 and ClearText3 have the same body. Each empties its field, makes it
     * focusable again and keeps the cross icon visible.
     */
    private void ClearText1(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ClearText2(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ClearText3(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ContactsListFetch() {
        try {
            if (mGroup_ID == null || mGroup_ID != null || mPool_Category != null && mPool_Category.equals("11")) {
                resolver = getContentResolver();
                // Without READ_CONTACTS both branches ask for it with request code 2, and
                // onRequestPermissionsResult handles the reply; the rationale check does not
                // change what is requested.
                if (ContextCompat.checkSelfPermission
                        (Match_Suggestion.this,
                                Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale
                            (Match_Suggestion.this,
                                    Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(Match_Suggestion.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                2);
                    } else {
                        ActivityCompat.requestPermissions(Match_Suggestion.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                2);
                    }
                } else {
                    try {
                        // The cursor is queried once, sorted by display name; phones stays
                        // non-null after LoadContact closes it, so later calls never query or load
                        // again.
                        if (phones == null) {
                            phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    null, null,
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                            new LoadContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both contact search boxes filter the one shared ContactsList adapter, and
                // through it both contact list views.
                mContact_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //filter your list from your input
                        try {
                            // adapter is null until LoadContact finishes, and the catch absorbs
                            // the resulting exception, so typing before contacts load does
                            // nothing.
                            adapter.filter(mContact_Search.getText().toString());
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                });
                mContact_Search3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //filter your list from your input
                        try {
                            adapter.filter(mContact_Search3.getText().toString());
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // When the screen was opened while creating a ride, RideDetail is started for that
            // pool with CLEAR_TOP and this activity finishes; super.onBackPressed still runs
            // afterwards in both cases.
            if (mCreateRideKey != null) {
                Intent intent = new Intent(Match_Suggestion.this, RideDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("poolid", Ride_Pool_ID);
                intent.putExtra("CreateRideKey", "CreateRideKey");
                startActivity(intent);
                finish();
            }
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

//endregion

    //------------------------------------------------------------------------------
    private void GetWidget_FindviewById() {

        // User identity read from preferences; mUserId goes into every request and decides which
        // rides in the list belong to the user.
        mEml = RAPreferenceManager.getString("email", this);
        mUserId = RAPreferenceManager.getString("user_id", this);
        gender = RAPreferenceManager.getString("gender", this);
        mFbId = RAPreferenceManager.getString("fb_id", this);

        mProgressBar = findViewById(R.id.progress);
        mMember_ProgressBar = findViewById(R.id.mMember_Progress);
        try {
            // Shown straight away so the user sees progress until the first search result or error
            // arrives. A failure to show is ignored.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Finding riders...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        } catch (Exception e) {
        }

        mTab1 = (LinearLayout) findViewById(R.id.tab1);
        mTab2 = (LinearLayout) findViewById(R.id.tab2);
        mTab3 = (LinearLayout) findViewById(R.id.tab3);

        mBtm_Tab1 = (TextView) findViewById(R.id.mBtm_Tab1);
        mBtm_Tab2 = (TextView) findViewById(R.id.mBtm_Tab2);
        mBtm_Tab3 = (TextView) findViewById(R.id.mBtm_Tab3);

        viewtab1 = (View) findViewById(R.id.viewtab1);
        viewtab2 = (View) findViewById(R.id.viewtab2);
        viewtab3 = (View) findViewById(R.id.viewtab3);

        mTab1_Layout = (LinearLayout) findViewById(R.id.mTab1_Layout);
        mTab2_Layout = (LinearLayout) findViewById(R.id.mTab2_Layout);
        mTab3_Layout = (LinearLayout) findViewById(R.id.mTab3_Layout);

        mMember_Layout1 = (RelativeLayout) findViewById(R.id.mMember_Layout1);
        mMember_Layout2 = (RelativeLayout) findViewById(R.id.mMember_Layout2);

        mBtm = (LinearLayout) findViewById(R.id.mBtm);

        mBtm1 = (Button) findViewById(R.id.mBtm1);
        mBtm2 = (Button) findViewById(R.id.mBtm2);
        // The distance bar and both its buttons start hidden, and onCreate keeps the bar hidden in
        // both group and non-group modes.
        mBtm.setVisibility(View.GONE);
        mBtm1.setVisibility(View.GONE);
        mBtm2.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.list_rides_new);
        mNoRideMsg = (TextView) findViewById(R.id.empty);
        mNoRideMsg_lyt = (RelativeLayout) findViewById(R.id.noride_lyt);

        mContactInvite = (LinearLayout) findViewById(R.id.mContactInvite);
        mNoContacts = (TextView) findViewById(R.id.mNoContacts);

        Contacts_List_any = (ListView) findViewById(R.id.Contacts_List);
        Contacts_List_group = (ListView) findViewById(R.id.Contacts_List_group);

        mMember_Search = (AutoCompleteTextView) findViewById(R.id.mMember_Search);
        mContact_Search = (AutoCompleteTextView) findViewById(R.id.mContact_Search);
        mContact_Search3 = (AutoCompleteTextView) findViewById(R.id.mContact_Search3);

        allrides_refresh = (SwipeRefreshLayout) findViewById(R.id.allrides_refresh);
        allmember_refresh = (SwipeRefreshLayout) findViewById(R.id.allmember_refresh);

        mCross1 = (ImageView) findViewById(R.id.mCross1);
        mCross2 = (ImageView) findViewById(R.id.mCross2);
        mCross3 = (ImageView) findViewById(R.id.mCross3);

        // All user-facing texts that ReturnFrmJson and checkValidation choose from are loaded once
        // here; those methods must not run before this.
        mPastSentRequest = getString(R.string.errPastSentRequest);

        mUnjoin = getString(R.string.unjoin);
        mInternet = getString(R.string.internet);

        mFreeOfCost = getString(R.string.freeOfCost);
        mRs = getString(R.string.Rs);
        mMsg72 = getString(R.string.msg72);
        mMsg73 = getString(R.string.msg73);
        mMsg75 = getString(R.string.msg75);

        mMsg76 = getString(R.string.msg76);
        mMsg77 = getString(R.string.msg77);
        mMsg78 = getString(R.string.msg78);
        mMsg79 = getString(R.string.msg79);
        mMsg711 = getString(R.string.msg1);
        mRequest1 = getString(R.string.msg711);
        mRequest2 = getString(R.string.msg2);
        mRequest3 = getString(R.string.msg73);
        mRequest4 = getString(R.string.msg4);
        mRequest5 = getString(R.string.msg5);
        mRequest6 = getString(R.string.msg6);
        mRequest7 = getString(R.string.msg7);
        mRequest8 = getString(R.string.msg8);
        mRequest9 = getString(R.string.msg9);
        mRequest10 = getString(R.string.msg10);
        mUpdateTimeInvite = getString(R.string.updateTimeInvite);

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab1() {
        // The selected tab label turns white and the others take activate_text_color. Each tab's
        // underline view and content layout are shown only for the selected tab.
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));

        viewtab1.setVisibility(View.VISIBLE);
        viewtab2.setVisibility(View.GONE);
        viewtab3.setVisibility(View.GONE);

        mTab1_Layout.setVisibility(View.VISIBLE);
        mTab2_Layout.setVisibility(View.GONE);
        mTab3_Layout.setVisibility(View.GONE);

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab2() {
        // Same pattern as HighLight_Tab1 for the second tab, followed by ContactsListFetch so
        // contacts load or the permission prompt appears.
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));

        viewtab1.setVisibility(View.GONE);
        viewtab2.setVisibility(View.VISIBLE);
        viewtab3.setVisibility(View.GONE);

        mTab1_Layout.setVisibility(View.GONE);
        mTab2_Layout.setVisibility(View.VISIBLE);
        mTab3_Layout.setVisibility(View.GONE);
        ContactsListFetch();

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab3() {
        // Same pattern for the third tab, also followed by ContactsListFetch.
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));

        viewtab1.setVisibility(View.GONE);
        viewtab2.setVisibility(View.GONE);
        viewtab3.setVisibility(View.VISIBLE);

        mTab1_Layout.setVisibility(View.GONE);
        mTab2_Layout.setVisibility(View.GONE);
        mTab3_Layout.setVisibility(View.VISIBLE);
        ContactsListFetch();

    }

    //------------------------------------------------------------------------------
    private void SearchExistingRides(final String SearchPool, final String urlGetRide) {

        // The second parameter is sent as ride_type. The reply is parsed on the thread pool by
        // getExploreResultsInfo, whose onPostExecute binds the list and dismisses the progress UI.
        StringRequest request = new StringRequest(Request.Method.POST, SearchPool,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            getExploreResultsInfo task = new getExploreResultsInfo();
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                try {
                    // The tests compare Throwable.toString(), which is the bare class name only
                    // when the error carries no message. If error were null, the else-if call
                    // would throw and the outer catch would absorb it.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }

                    final Dialog dialog = new Dialog(Match_Suggestion.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView ok = (TextView) dialog.findViewById(R.id.ok);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry against the field value, not the URL passed in
                            SearchExistingRides(Match_Suggestion.this.SearchPool, urlGetRide);
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to server url
                Map<String, String> params = new HashMap<String, String>();
                // Fixed values: search_type "M", exclude_created_by_me "1" and an empty
                // time_range; the rest comes from the extras and preferences.
                params.put("user_id", mUserId);
                params.put("search_type", "M");
                params.put("pool_type", PoolType);
                params.put("ride_type", urlGetRide);
                params.put("pool_start_date", mDate);
                params.put("pool_start_time", mTime);
                params.put("source", mFrom_Location);
                params.put("from_lat", "" + FinalSLat);
                params.put("from_lon", "" + FinalSLng);
                params.put("destination", mTo_Location);
                params.put("to_lat", "" + FinalDLat);
                params.put("to_lon", "" + FinalDLng);
                params.put("time_range", "");
                params.put("exclude_created_by_me", "1");
                try {
                    // pool_scope is posted only in group mode, so a public search carries no scope
                    // at all.
                    if (mGroup_ID != null && !mGroup_ID.equals("")) {
                        params.put("pool_scope", mGroup_ID);
                    }
                } catch (Exception e) {
                }

                // Every null value, such as a missing extra, becomes an empty string before Volley
                // encodes the body.
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                1));

        // A maximum retry count of -1 in the policy above leaves no retry attempts, so one timeout
        // of CHTTPAddress.RETRY_POLICY milliseconds ends in the error listener. The activity tag
        // marks the request as belonging to this screen.
        request.setTag(this);
        mQueue.add(request);

    }

    //------------------------------------------------------------------------------
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of an existing key while iterating over entrySet is allowed for a
        // HashMap because the map's structure does not change. For example, {source=null,
        // user_id=7} becomes {source="", user_id=7}.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    //------------------------------------------------------------------------------

    public Snackbar showSnackbar(CharSequence msg, View context, String Reload) {
        // The action button is shown only when Reload is non-null, and its click does nothing. The
        // layout params place the bar at the top, and the view ids are looked up in the app's own
        // R class.
        final Snackbar snackbar1 = Snackbar.make(context, msg, Snackbar.LENGTH_LONG).setAction(getString(R.string.snack_btn_text), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });

        View view = snackbar1.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        snackbar1.setActionTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.Orange3));
        view.setBackgroundColor(ContextCompat.getColor(Match_Suggestion.this, R.color.background_dark));
        TextView textView = (TextView) view.findViewById(com.IxraRen.R.id.snackbar_text);
        Button snackbar_action = (Button) view.findViewById(com.IxraRen.R.id.snackbar_action);
        if (Reload != null) {
            snackbar_action.setVisibility(View.VISIBLE);
        } else {
            snackbar_action.setVisibility(View.GONE);
        }
        textView.setTextColor(Color.WHITE);
        view.setPadding(-10, 0, 0, 0);
        view.setLayoutParams(params);
        return snackbar1;
    }

    //------------------------------------------------------------------------------
    public void showErrorMsg(Snackbar snackbar1) {
        if (snackbar1 != null) {
            try {
                snackbar1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //------------------------------------------------------------------------------
    @Override
    public void showRechargeDialog() {
        final Dialog dialog = new Dialog(Match_Suggestion.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);

        TextView text = (TextView) dialog.findViewById(R.id.text);

        try {
            // Points are stored under the preference key "0". parseInt rejects a decimal such as
            // "12.5", and the catch then keeps the previous mAvailablePoints, which is the number
            // the message shows.
            mPointsAvalable = RAPreferenceManager.getString(String.valueOf(0), this);
            mAvailablePoints = Integer.parseInt(mPointsAvalable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");

        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens Activity_To_Fragment with Redirection "Recharge"; both buttons dismiss
                // the dialog.
                Intent Activity_To_Fragment = new Intent(getApplicationContext(), Activity_To_Fragment.class);
                Activity_To_Fragment.putExtra("Redirection", "Recharge");
                startActivity(Activity_To_Fragment);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------
    @Override
    public String UnjoinAndPendingData(String url, String pool_id, String user_id) {
        // Blocking HTTP POST of user_id and pool_id through CHttpHandler. It must run off the main
        // thread, as the unjoin click does. Any read failure, including OutOfMemoryError, leaves
        // the empty string as the result.
        String res = "";
        CHttpHandler jsonpareser = new CHttpHandler();

        List<NameValuePair> input_data = new ArrayList<NameValuePair>(2);
        input_data.add(new BasicNameValuePair("user_id", user_id));
        input_data.add(new BasicNameValuePair("pool_id", pool_id));

        HttpResponse response = jsonpareser.POST(url, input_data);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            // Only the last line of the body is kept. For example, a body whose last line is "33"
            // returns "33", which ReturnFrmJson then matches.
            while ((line = reader.readLine()) != null) {
                res = line;
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        return res;
    }

    //------------------------------------------------------------------------------
    public void getJoinedMember(final String url) {

        // The member reply is parsed on the thread pool by getRiderDetail, which switches to
        // contacts mode or fills the member list.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getRiderDetail task = new getRiderDetail();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    try {
                        allmember_refresh.setRefreshing(false);
                    } catch (Exception e) {
                    }
                } catch (Error ew) {
                    return;
                }

                try {

                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }
                } catch (Exception e) {
                } catch (Error ew) {
                    return;
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to server url
                Map<String, String> params = new HashMap<String, String>();
                // The user id is read from preferences again for each request, so the value in the
                // body is current when the request is sent.
                mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);

                try {
                    // Geocode the home address when no usable latitude is known
                    if (mRider_HomeLoclat == null || mRider_HomeLoclat.equalsIgnoreCase("0.0")) {
                        if (mRider_HomeLoc == null) {
                            mRider_HomeLoc = RAPreferenceManager.getString("address", Match_Suggestion.this);
                        }
                        // getParams is called while Volley builds the request body on its network
                        // thread, so this blocking geocoder lookup stays off the main thread. Up
                        // to five matches are asked for and only the first is used.
                        Geocoder geoCoder = new Geocoder(Match_Suggestion.this);
                        List<Address> addresses = geoCoder.getFromLocationName(mRider_HomeLoc, 5);
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mRider_HomeLoclat = String.valueOf(address.getLatitude());
                            mRider_HomeLoclon = String.valueOf(address.getLongitude());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("group_id", mGroup_ID);
                params.put("user_id", mUserId);
                // check_gmship_status "0,1" and get_recent_invited "1" are constants; the recently
                // invited list they ask for is merged in front of the members by getRiderDetail.
                params.put("check_gmship_status", "0,1");
                params.put("get_recent_invited", "1");
                params.put("pool_id", Ride_Pool_ID);

                // With "2km" the coordinates are sent as text; if geocoding found nothing and no
                // coordinates were passed in, "" + null posts the literal "null".
                if ((Member_Distance != null) && (Member_Distance.equalsIgnoreCase("2km"))) {
                    params.put("distance_range", "2");
                    params.put("latitude", "" + mRider_HomeLoclat);
                    params.put("longitude", "" + mRider_HomeLoclon);
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                1.0f));

        request.setTag(this);
        mQueue.add(request);

    }


    /**
     * Search by the member search text. The reply is parsed by getMemberList only while the search
     * box still has text.
     */
    public void SearchMemberList(String mMemberURL) {
        StringRequest strRequest = new StringRequest(Request.Method.POST, mMemberURL,
                response -> {
                    try {
                        // Reading the length when the reply arrives, not when the request was
                        // sent, drops replies that come back after the user emptied the box.
                        int count1 = mMember_Search.getText().toString().length();
                        if (count1 != 0)
                            new getMemberList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    try {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                        try {
                            allmember_refresh.setRefreshing(false);
                        } catch (Exception ignored) {
                        }
                        try {
                            if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                                alertServer();
                            } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                                alertInternet();
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Error ignored) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);
                params.put("group_id", mGroup_ID);
                params.put("user_id", mUserId);
                params.put("member_name", mMember_Search.getText().toString());
                params.put("pool_id", Ride_Pool_ID);
                params.put("check_gmship_status", "0,1");
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Same no-retry policy as the other member request: a retry count of -1 with the default
        // backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        strRequest.setTag(this);
        mQueue.add(strRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                try {
                    // A cancelled permission dialog yields an empty grantResults array;
                    // grantResults[0] then throws and the catch absorbs it. A denial only hides
                    // the progress bar.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                        if (phones != null)
                            new LoadContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                        try {
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Invites one or more mobile numbers to the pool in mPoolId. Each call builds its own request
     * queue and uses the default retry count, unlike the other requests here.
     */
    public void InviteRide2(String inviteUrl, final String mobileNum) {
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                inviteUrl, response -> {
            // checking internet
            cd1 = new ConnectionDetector(getApplicationContext());
            // Connectivity is checked after the reply has arrived; without a connection the reply
            // is not parsed, but the dialogs are still closed below.
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (!isInternetPresent1) {
                alertInternet();
            } else {

                try {
                    JSONArray jArray = null;
                    JSONObject jOBJ = new JSONObject(response);
                    jArray = jOBJ.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        // Each entry in the data array gives one number and its status code. These
                        // go into the superclass fields ret_msgmobile and ret_mobile and are
                        // checked one by one with an empty status.
                        ret_msgmobile = json_data.getString("msg");
                        ret_mobile = json_data.getString("mobile");
                        checkValidation("", ret_msgmobile, ret_mobile, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                pDialog_invite.dismiss();
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            try {
                pDialog_invite.dismiss();
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);

                params.put("owner_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("email_string", "");
                params.put("mobile_string", mobileNum);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        strRequest.setTag(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
    }


    // checking possibility of success msgs
    @Override
    public void checkValidation(String status, String msgmobile, final String mobile, String mobileNum) {

        // Messages for codes 151 to 156, which come from string resources. The msgmobile code is
        // tested before status, and the first match decides.
        final String OnlyFemaleRide1 = getString(R.string.onlyFemaleRide);
        final String OnlyMaleRide1 = getString(R.string.onlyMaleRide);
        final String noMatchingInitiate1 = getString(R.string.initiator);
        final String initiateInvitor1 = getString(R.string.alreadyJoined);
        final String initiateInvitee1 = getString(R.string.alreadySent);
        final String join_req_sent_status = getString(R.string.userSentJoinReq);


        // mInviteKey is a superclass flag set on every call, whatever the code turns out to be.
        mInviteKey = true;
        if (msgmobile != null && msgmobile.trim().equals("150")) {
            // number not registered: remove it from the list and offer an SMS invite
            mMobile = mMobile.replace(mobile, "");
            // Removing a number leaves a double comma that is collapsed here. For example,
            // removing 222 from "111,222,333" gives "111,,333" and then "111,333". The longer
            // patterns handle runs left by several removals.
            mMobile = mMobile.replace(",,", ",");
            mMobile = mMobile.replace(",,,", ",");
            mMobile = mMobile.replace(",,,,", ",");
            mMobile = mMobile.replace(",,,,,", ",");
            mEdtMobile.setText(mMobile);

            try {
                // When the list ends up empty, charAt(0) throws StringIndexOutOfBoundsException
                // and the catch skips the rest of this block, so the field keeps the text set just
                // above.
                if (mMobile.charAt(0) == ',') {
                    char ch = mMobile.charAt(0);
                    mMobile = mMobile.replace(ch, ' ');
                    mMobile = mMobile.trim();
                }
                mMobile = mMobile.trim();
                mEdtMobile.setText(mMobile);
                mEdtMobile.requestFocus();
            } catch (Exception | OutOfMemoryError ignored) {
            }

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom);
            TextView text = dialog.findViewById(R.id.text);
            text.setText("This " + mobile + " is not Registered with Carpoolio, Would you like to send your Invitation SMS, which will be charge from your mobile?");
            TextView dialogButtonYes = dialog.findViewById(R.id.dialogButtonYes);
            TextView dialogButtonNo = dialog.findViewById(R.id.dialogButtonNo);
            dialogButtonYes
                    .setOnClickListener(arg0 -> {
                        try {
                            // Yes sends an SMS invitation through ServerUtilities with the ride
                            // details held in superclass fields; No only closes the dialog.
                            ServerUtilities.InviteFriendMobile(Match_Suggestion.this, mobile, mFirstName,
                                    mSourceLoc, mDestLoc, mVehRegNo, mStartDate, mStartTime);

                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    });
            dialogButtonNo
                    .setOnClickListener(arg0 -> dialog.dismiss());
            dialog.show();
        } else if (msgmobile != null && (msgmobile.trim().equals("151") || status.trim().equals("151"))) {
            // status.trim() throws if status is null; InviteRide2 always passes an empty string,
            // so only a non-null status works here.
            showToastErrorMessage(OnlyFemaleRide1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("152") || status.trim().equals("152"))) {
            showToastErrorMessage(OnlyMaleRide1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("153") || status.trim().equals("153"))) {
            showToastErrorMessage(noMatchingInitiate1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("154") || status.trim().equals("154"))) {
            showToastErrorMessage(initiateInvitor1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("155") || status.trim().equals("155"))) {
            showToastErrorMessage(initiateInvitee1, 4000);
        } else if (msgmobile != null && (msgmobile.trim().equals("156") || status.trim().equals("156"))) {
            showToastErrorMessage(join_req_sent_status, 0);
        } else if (msgmobile != null && msgmobile.trim().equals("160")) {
            // Code 160 in msgmobile: a toast naming ret_mobile, then a return to RideDetail for
            // this pool with CLEAR_TOP, and this activity finishes.
            showToastMessage("This " + ret_mobile + " is not Registered with Carpoolio, however invitation sent Successfully.", 0);
            Intent passFrinds;
            passFrinds = new Intent(this, RideDetail.class);
            passFrinds.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            passFrinds.putExtra("poolid", Ride_Pool_ID);
            passFrinds.putExtra("CreateRideKey", "CreateRideKey");
            startActivity(passFrinds);
            finish();
        } else if (status != null && status.trim().equals("160")) {
            showToastMessage("This " + mobileNum + " is not Registered with Carpoolio, however invitation sent Successfully.", 0);
            Intent passFrinds;
            passFrinds = new Intent(this, RideDetail.class);
            passFrinds.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            passFrinds.putExtra("poolid", Ride_Pool_ID);
            passFrinds.putExtra("CreateRideKey", "CreateRideKey");
            startActivity(passFrinds);
            finish();
        } else if (status != null && status.trim().equals("141") ||
                (msgmobile != null && msgmobile.trim().equals("141")) || status != null && status.trim().equals("158")) {
            // && binds tighter than ||, so this branch runs for status 141, msgmobile 141 or
            // status 158. The member list is refreshed, but the activity then finishes and returns
            // to RideDetail.
            getJoinedMember(mMemberUrl);
            showToastMessage("Your Invitation has been sent successfully.", 1000);
            Intent passFrinds;
            passFrinds = new Intent(this, RideDetail.class);
            passFrinds.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            passFrinds.putExtra("poolid", Ride_Pool_ID);
            passFrinds.putExtra("CreateRideKey", "CreateRideKey");
            startActivity(passFrinds);
            finish();
        }
    }

    /**
     * Binds search results into ride_list_item rows. The visible controls depend on whether the
     * user owns the ride, has joined it, has a pending request or can join or offer. Clicks start
     * join, offer, unjoin, cancel, member, invite and detail flows.
     */
    public class ExistingRides_Adapter extends BaseAdapter {
        private final Activity activity;
        ImageLoaderConfiguration config;
        public ImageLoader imageLoader;
        int resId;
        private String mRidesDate, mRidesDateNew, mSeatLeft;
        public int count;


        public ExistingRides_Adapter(Activity act, int resourceId,
                                     ArrayList<Pool_Datum> dr_TrackStatus) {
            activity = act;
            // Writes the activity's data field, not a field of the adapter, so building a new
            // adapter changes the list every earlier click handler reads.
            data = dr_TrackStatus;
            resId = resourceId;
            mUserId = RAPreferenceManager.getString("user_id", activity);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

		/**
		 * Rows are recycled through ViewHolder. Because a reused view keeps the visibility set by
		 * its previous row, every conditional control is reset to GONE below before this row's
		 * state is applied.
		 */
		public View getView(final int position, View convertView,ViewGroup parent) {
			View rowView = convertView;

			final ViewHolder holder;
			if (rowView == null) {

				LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				try {
					rowView=inflater.inflate(resId, null);
				}catch(Exception e) {

				}
				holder = new ViewHolder();
				holder.btn_join = (TextView)rowView.findViewById(R.id.btn_join);
				holder.btn_cancel = (TextView)rowView.findViewById(R.id.btn_cancel);
				holder.btn_cancelsent = (TextView)rowView.findViewById(R.id.btn_cancelsent);
				holder.btn_approval = (TextView)rowView.findViewById(R.id.mApproval);
				holder.mPool_Status = (TextView)rowView.findViewById(R.id.mPool_Status);
				holder.mMemberLayout = (LinearLayout)rowView.findViewById(R.id.memlyt);
				holder.btn_offer = (TextView)rowView.findViewById(R.id.btn_offer);
				holder.btn_invite = (TextView)rowView.findViewById(R.id.btn_invite);
				holder.btn_unjoin = (TextView)rowView.findViewById(R.id.btn_unjoin);
				holder.poolId = (TextView)rowView.findViewById(R.id.search_poolid);
				holder.gender = (TextView)rowView.findViewById(R.id.search_ownergender);
				holder.regNo = (TextView)rowView.findViewById(R.id.search_regno);
				holder.date = (TextView)rowView.findViewById(R.id.search_date);
				holder.time = (TextView)rowView.findViewById(R.id.search_time);
				holder.poolType = (TextView)rowView.findViewById(R.id.search_pooltype);
				holder.deviceId = (TextView)rowView.findViewById(R.id.search_deviceid);
				holder.name = (TextView)rowView.findViewById(R.id.search_name);
				holder.vehType = (TextView)rowView.findViewById(R.id.search_vehtype);
				holder.capacity = (TextView)rowView.findViewById(R.id.search_vehcap);
				holder.vehName = (TextView)rowView.findViewById(R.id.search_vehname);
				holder.via = (TextView)rowView.findViewById(R.id.via_txt);
				holder.seat = (TextView)rowView.findViewById(R.id.search_personCount);

				holder.source = (TextView)rowView.findViewById(R.id.search_from);
				holder.dest = (TextView)rowView.findViewById(R.id.search_to);
				holder.VehImg = (ImageView)rowView.findViewById(R.id.search_imgVeh);
				holder.SeatLeftImg = (ImageView)rowView.findViewById(R.id.search_imgNoPerson);
				holder.joinedMemberImg =(ImageView)rowView.findViewById(R.id.search_imgNoPerson11);
				holder.joinedMember = (TextView) rowView.findViewById(R.id.search_personCount11);
				holder.cost = (TextView)rowView.findViewById(R.id.search_cost);
				holder.fare_view=rowView.findViewById(R.id.fare_view);
				holder.fare_img=(ImageView)rowView.findViewById(R.id.fare_img);

				holder.srcLat = (TextView)rowView.findViewById(R.id.search_srclat);
				holder.srcLon = (TextView)rowView.findViewById(R.id.search_srclon);
				holder.destLat = (TextView)rowView.findViewById(R.id.search_destlat);
				holder.destLon = (TextView)rowView.findViewById(R.id.search_destlon);
				holder.ownerFbid = (TextView)rowView.findViewById(R.id.owner_fbid);
				holder.color = (RelativeLayout)rowView.findViewById(R.id.color);
				holder.cost_main = (TextView)rowView.findViewById(R.id.search_cost_main);
				holder.cost1 = (TextView)rowView.findViewById(R.id.search_cost1);
				holder.hand_icon = (ImageView)rowView.findViewById(R.id.get_ride_icon);
				holder.mname = (TextView)rowView.findViewById(R.id.mname);
				holder.txtPoolId = (TextView)rowView.findViewById(R.id.txt_PoolId);
				holder.ratingpoint=(FrameLayout) rowView.findViewById(R.id.ratingpoint);
				holder.trusted=(FrameLayout) rowView.findViewById(R.id.trusted);
				holder.rate = (TextView)rowView.findViewById(R.id.rate);
				holder.cmpnyname=(TextView) rowView.findViewById(R.id.cmpnyname);
				holder.did1 = rowView.findViewById(R.id.did1);
				holder.viewDetails = (TextView)rowView.findViewById(R.id.viewdetails);
				holder.plusOrange = (ImageView)rowView.findViewById(R.id.plusOrange);
				holder.layoutseat = (RelativeLayout)rowView.findViewById(R.id.seat_layout);
				holder.imageowner1=(ImageView)rowView.findViewById(R.id.imageowner1);
				holder.groupImg1=(TextView)rowView.findViewById(R.id.groupImg1);
				holder.card_view = (CardView)rowView.findViewById(R.id.card_view);
				holder.search_imgVeh_layout= (RelativeLayout)rowView.findViewById(R.id.search_imgVeh_layout);
				holder.mLayout = (TextView)rowView.findViewById(R.id.m);

				holder.profileimage = (ImageView)rowView.findViewById(R.id.profileimage);

				holder.phone_logo=(ImageView)rowView.findViewById(R.id.mobileverify);
				holder.email_logo=(ImageView)rowView.findViewById(R.id.emailverify);

				// The owner's profile picture is forced to a square of R.dimen.seventy_dp on each
				// side.
				int width1 = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
				int height1 = getResources().getDimensionPixelSize(R.dimen.seventy_dp);

				holder.profileimage.getLayoutParams().height = width1;
				holder.profileimage.getLayoutParams().width = height1;
				rowView.setTag(holder);
			}else{
				holder = (ViewHolder) rowView.getTag();
			}
			// Reset of every optional control; the ownership and status checks further down turn
			// back on only what applies to this row.
			holder.profileimage.setVisibility(View.GONE);
			holder.joinedMemberImg.setVisibility(View.GONE);
			holder.btn_invite.setVisibility(View.GONE);
			holder.btn_join.setVisibility(View.GONE);
			holder.btn_offer.setVisibility(View.GONE);
			holder.btn_cancel.setVisibility(View.GONE);
			holder.btn_cancelsent.setVisibility(View.GONE);
			holder.mPool_Status.setVisibility(View.GONE);
			holder.btn_unjoin.setVisibility(View.GONE);
			holder.search_imgVeh_layout.setVisibility(View.GONE);
			holder.layoutseat.setVisibility(View.GONE);
			holder.hand_icon.setVisibility(View.GONE);
			holder.groupImg1.setVisibility(View.GONE);
			holder.cost.setVisibility(View.GONE);
			holder.cost1.setVisibility(View.GONE);
			holder.fare_img.setVisibility(View.GONE);
			holder.fare_view.setVisibility(View.GONE);

			// The shared cursor is pointed at this row. The superclass field mPoolId and the field
			// mCost also take this row's values until the next bind or click changes them.
			mExploreList = data.get(position);

			mPoolId = mExploreList.getPoolId();
			mCost = mExploreList.getCost();  // Costing Calculation, For Points Purpose....

			try {
				mRidesDate = mExploreList.getPoolStartDate();
				// Two fixed four-digit year strings are removed from the shown date, so a date in
				// one of those years loses its year and any other date keeps it.
				mRidesDateNew = mRidesDate.replace("2018", "");
				mRidesDateNew = mRidesDateNew.replace("2019", "");
			}catch(Error | Exception e){
				e.printStackTrace();
			}

      try {
				String profileimgstatus = mExploreList.getOwnerDetail().getProfilepicStatus();
				String profileimg_url = mExploreList.getOwnerDetail().getProfilepicUrl();
				// Status "1" with a URL loads that URL, stripped of backslashes and prefixed with
				// CHTTPAddress.S3BUCKET_URL, into profileimage. Status "0" with a URL loads it as
				// given into imageowner1. Anything else, or any exception, shows the placeholder.
				if (profileimgstatus != null && profileimgstatus.equals("1") && profileimg_url != null && !profileimg_url.equals("")) {
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setVisibility(View.GONE);
					String profileimg = profileimg_url.replace("\\", "");
					Glide.with(Match_Suggestion.this).load(CHTTPAddress.S3BUCKET_URL+profileimg).into(holder.profileimage);
				}else if(profileimgstatus != null && profileimgstatus.equals("0") && profileimg_url!=null && !profileimg_url.equals("")){
					holder.joinedMemberImg.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.imageowner1.setVisibility(View.VISIBLE);
					Glide.with(Match_Suggestion.this).load(profileimg_url).into(holder.imageowner1);
				}else{
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.joinedMemberImg.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
				}

			}catch (java.lang.Exception e){
				holder.imageowner1.setVisibility(View.GONE);
				holder.profileimage.setVisibility(View.GONE);
				holder.joinedMemberImg.setVisibility(View.VISIBLE);
				holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
			}

			try{
				if(mExploreList.getJoinedMembers() != null && !mExploreList.getJoinedMembers().equals("0")){
					// The shown count adds one to the joined members to include the owner. For
					// example, "2" shows "(3)". Null or "0" shows "(1)", and a non-number throws
					// and leaves the recycled text.
					holder.joinedMember.setText("(" +String.valueOf(Integer.parseInt(mExploreList.getJoinedMembers())+1)+ ")");
				}else{
					holder.joinedMember.setText("(1)");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mExploreList.getOwnerDetail().getCurrent_Company() != null && !mExploreList.getOwnerDetail().getCurrent_Company().equals("")) {
					holder.cmpnyname.setText(mExploreList.getOwnerDetail().getCurrent_Company());
					holder.cmpnyname.setVisibility(View.VISIBLE);
				} else {
					holder.cmpnyname.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mExploreList.getOwnerDetail().getCcStatus() != null && mExploreList.getOwnerDetail().getCcStatus().equals("1")) {
					holder.trusted.setVisibility(View.VISIBLE);
				} else {
					holder.trusted.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// The rating badge is hidden for null, the text "null" and "0.0"; any other text
				// is shown unchanged.
				if(mExploreList.getUserRating() != null && !mExploreList.getUserRating().equals("null") && !mExploreList.getUserRating().equals("0.0")){
					holder.ratingpoint.setVisibility(View.VISIBLE);
					holder.rate.setText(mExploreList.getUserRating());
				}else{
					holder.ratingpoint.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				holder.cost.setVisibility(View.VISIBLE);
				holder.cost1.setVisibility(View.GONE);
				holder.cost_main.setVisibility(View.GONE);
				// With a cost type set and a cost other than "0", a ride without a vehicle user
				// shows the free text, and one with a vehicle user shows e.g. "3 pts/km" in the
				// rupee font. Otherwise type N rides hide the fare when there is no vehicle user,
				// and other types show the free text.
				if (mExploreList.getCostType() != null && !mExploreList.getCostType().equals("") &&
						!mExploreList.getCostType().equals("null") && !mExploreList.getCost().equals("0")) {
					if ((mExploreList.getVehUserId()) == null) {
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					} else {

						Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Fonts/Rupee_Foradian.ttf");
						holder.cost.setTypeface(typeface);
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mExploreList.getCost() + " pts" + "/km");
					}

				} else {
					if ((mExploreList.getRideType() != null) && (mExploreList.getRideType().equals("N"))) {
						if ((mExploreList.getVehUserId()) == null) {
							holder.cost.setVisibility(View.GONE);
							holder.fare_img.setVisibility(View.GONE);
							holder.fare_view.setVisibility(View.GONE);

						} else {
							holder.cost.setText(mFreeOfCost);
						}
					} else {
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			try {
			Date today = Calendar.getInstance().getTime();
			String date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(today);
                // Today's date is formatted as "dd MMM yyyy" with English month names; only an
                // exact text match with the pool start date shows "Today ".
                if (mExploreList.getPoolStartDate().equals(date)) {
                    holder.date.setText("Today ");
                } else {
					if(mRidesDateNew!=null) {
						holder.date.setText(mRidesDateNew);
					}
					else{
						holder.date.setText(mExploreList.getPoolStartDate());
					}

                }
            }catch(Exception e){
                e.printStackTrace();
            }

			try {
				holder.time.setText(mExploreList.getPoolStartTime());

				holder.via.setText(mExploreList.getVia());
				holder.seat.setText(mExploreList.getSeatLeft());

				holder.source.setText(mExploreList.getFromLocation());
				holder.dest.setText(mExploreList.getToLocation());
				holder.mname.setText(mExploreList.getOwnerDetail().getFirstName());
				holder.txtPoolId.setText(mExploreList.getPoolId());
				// Owner rows show Invite, and show the approval label when the pending count is
				// neither "0" nor empty. A type N ride shows the hand icon instead of the seat and
				// vehicle area.
				if (mExploreList.getOwnerId() != null && ((mUserId.equals(mExploreList.getOwnerId())))) {

                    try {
					if((mExploreList.getOwnerId()) != null && (mExploreList.getOwnerId().equals(mUserId)) && (mExploreList.getPoolPendingMembers()) != null && !mExploreList.getPoolPendingMembers().equals("0") && !mExploreList.getPoolPendingMembers().equals("")){
						holder.btn_approval.setVisibility(View.VISIBLE);
					} else {
						holder.btn_approval.setVisibility(View.GONE);
					}
                    } catch (Exception e) {
                    e.printStackTrace();
                    }


					holder.btn_invite.setVisibility(View.VISIBLE);


					if (mExploreList.getRideType().equalsIgnoreCase("N")) {
						holder.layoutseat.setVisibility(View.GONE);
						holder.hand_icon.setVisibility(View.VISIBLE);

					} else {
						holder.layoutseat.setVisibility(View.VISIBLE);
						holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
						holder.hand_icon.setVisibility(View.GONE);
					}

					holder.mMemberLayout.setVisibility(View.VISIBLE);
				} //IF USER HIMSELF IS OWNER OF THE SEARCHED POOL.
				else if (((mExploreList.getPoolStatus()) != null && (mExploreList.getPoolStatus().equals("J"))) && ((mExploreList.getRequestedStatus() != null) && (mExploreList.getRequestedStatus().equals("A")))) {     //IF USER IS ALREADY IN JOINED STATE.
					// A joined and accepted user can unjoin unless the ride's current status is
					// "s", "b" or "c".
					if ((mExploreList.getCurrentStatus() != null) && ((mExploreList.getCurrentStatus().equals("s")) || ((mExploreList.getCurrentStatus().equals("b"))) || (mExploreList.getCurrentStatus().equals("c")))) {
						holder.btn_unjoin.setVisibility(View.GONE);

					} else {
						holder.btn_unjoin.setVisibility(View.VISIBLE);
					}
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.mPool_Status.setVisibility(View.GONE);
				}//ShowUnJoin
				else if (((mExploreList.getPoolStatus() != null) && mExploreList.getPoolStatus().equalsIgnoreCase("P")) && ((mExploreList.getRequestedStatus() != null)) && (mExploreList.getRequestedStatus().equalsIgnoreCase("P")) || ((mExploreList.getPoolStatus() != null) && (mExploreList.getPoolStatus().equalsIgnoreCase("F")) && (mExploreList.getRequestedStatus() != null)) && (mExploreList.getRequestedStatus().equalsIgnoreCase("F"))) { // IF USER IS ALREADY IN PENDING STATE.
					holder.btn_cancelsent.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.VISIBLE);
					holder.mMemberLayout.setVisibility(View.GONE);
					if (mExploreList.getRideType() != null && (mExploreList.getRideType().equalsIgnoreCase("N"))) {

						holder.hand_icon.setVisibility(View.VISIBLE);

					}

					// In a pending row the label reads awaiting your approval when the pool status
					// is F, and awaiting owner approval otherwise.
					if (mExploreList.getPoolStatus().equalsIgnoreCase("F"))
					{
						holder.mPool_Status.setText(R.string.awaiting_your_approval);

					} else {
						holder.mPool_Status.setText(R.string.awating_owner_approval);

					}

				} else if ((mExploreList.getVehicleModel() == null)) {


					// Rides without a vehicle model can be joined or offered, and the fare area is
					// hidden.
					holder.btn_join.setVisibility(View.VISIBLE);
					holder.btn_offer.setVisibility(View.VISIBLE);
					holder.fare_img.setVisibility(View.GONE);
					holder.fare_view.setVisibility(View.GONE);
					holder.cost.setVisibility(View.GONE);
					holder.cost1.setVisibility(View.GONE);
					holder.cost_main.setVisibility(View.GONE);
					holder.hand_icon.setVisibility(View.VISIBLE);
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.groupImg1.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.GONE);



				}
				else {
					holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
					holder.btn_join.setVisibility(View.VISIBLE);
					holder.layoutseat.setVisibility(View.VISIBLE);
					holder.hand_icon.setVisibility(View.GONE);
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.groupImg1.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.GONE);
				}
			} catch (Exception e) {
               e.printStackTrace();
			}

			Bitmap bitmap;
			// This runs after the status branches and overrides them: any row with a vehicle type
			// shows the seat and vehicle area and hides the hand icon.
			if ((mExploreList.getVehicleType() != null)) {
				holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
				holder.layoutseat.setVisibility(View.VISIBLE);
				holder.hand_icon.setVisibility(View.GONE);
				// The first substring match picks the icon. For example, "Cab Sedan" gets the cab
				// icon, and a type matching none of the checks keeps the recycled image.
				if (mExploreList.getVehicleType().toLowerCase().contains("cab")){
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cab_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("car")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.car_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("bike")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bike_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("auto")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.auto_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("tempo")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.van_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("suv")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.suv_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("bus")) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grey);
					holder.VehImg.setImageBitmap(bitmap);
				}

			}
			// Listeners are attached again on each bind and capture this row's position, so a
			// click acts on the row shown at that moment.
			holder.btn_unjoin.setTag(position);
			holder.btn_unjoin.setOnClickListener(new OnClickListener() {

				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private TextView text;
				private TextView dialogButtonno;
				private TextView dialogButtonyes;
				private Dialog dialog;

				@Override
				public void onClick(View v) {
					// Reloads the ride at the clicked position because the shared cursor may point
					// at another row by now.
					mExploreList = data.get(position);

					cd1 = new ConnectionDetector(getApplicationContext());

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						dialog = new Dialog(Match_Suggestion.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());

								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();

									// The pool id is taken from the ride loaded when the unjoin
									// button was tapped and passed to the worker thread through
									// the superclass field mPoolId.
									mPoolId = mExploreList.getPoolId();
									// The unjoin request is sent from a background thread, not
									// through a service, and its response handled back on the UI
									// thread.
									new Thread(new Runnable() {
										public void run() {
											// The blocking POST runs on the worker; an empty reply
											// matches no branch in ReturnFrmJson, so a read
											// failure shows nothing.
											final String requestMethod=UnjoinAndPendingData(CHTTPAddress.URL_POOL_UNJOIN, mPoolId,mUserId);
											runOnUiThread(new Runnable() {
												public void run() {
													ReturnFrmJson(requestMethod);
												}
											});
										}
									}).start();

								}
							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());

								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();

								}
							}
						});

						dialog.show();

					}
				}
			});
			holder.btn_cancelsent.setTag(position);
			// Cancelling a sent join request is handed to ExploreRideService. The service receives
			// request type "JR", service call "cancelSent" and spinner "All" along with the pool
			// and user ids.
			holder.btn_cancelsent.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private String mRequestType;

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {

						alertInternet();
					} else {
						final Dialog dialog = new Dialog(Match_Suggestion.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						final TextView text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to cancel this sent request?");
						TextView dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						TextView dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {

									// The ride is reloaded only inside the Yes click, so the pool
									// id is read at the moment of confirmation.
									mExploreList = data.get(position);

									mPoolId = mExploreList.getPoolId();

									mRequestType = "JR";
									mServiceCall = "cancelSent";
									mSpinnerSelected = "All";

									Intent i = new Intent(Match_Suggestion.this, ExploreRideService.class);
									i.putExtra("url", CancelSentRequest);
									i.putExtra("poolid", mPoolId);
									i.putExtra("userid", mUserId);
									i.putExtra("reqtype", mRequestType);
									i.putExtra("serviceCall", mServiceCall);
									i.putExtra("keyspnrselected", mSpinnerSelected);
									activity.startService(i);

									dialog.dismiss();
								}
							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}

							}
						});
						dialog.show();

					}
				}
			});

			holder.btn_cancel.setTag(position);
			// Despite the button name, the dialog asks to unjoin. On Yes, TaxiUnjoinService
			// receives the user id, pool id, cost, pool category and URL_UNJOINTAXI.
			holder.btn_cancel.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private TextView text;
				private TextView dialogButtonno;
				private TextView dialogButtonyes;
				private Dialog dialog;

				@Override
				public void onClick(View v) {
					mSpinnerSelected = "All";
					mExploreList = data.get(position);

					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						dialog = new Dialog(activity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(activity);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
									// A new progress dialog replaces pDialog. ReturnFrmJson
									// dismisses it only for code 1711 or 1713.
									pDialog = new ProgressDialog(Match_Suggestion.this);
									pDialog.setMessage("Sending...");
									pDialog.setIndeterminate(false);
									pDialog.setCancelable(true);
									pDialog.show();
									Intent i=new Intent(Match_Suggestion.this,TaxiUnjoinService.class);
									i.putExtra("mUserid",RAPreferenceManager.getString("user_id",Match_Suggestion.this));
									i.putExtra("poolid",mExploreList.getPoolId());
									i.putExtra("cost",mExploreList.getCost());
									i.putExtra("keyOffer",mExploreList.getPoolCategory());//Category
									i.putExtra("url", URL_UNJOINTAXI);
									i.putExtra("keyspnrselected",mSpinnerSelected);
									startService(i);

								}

							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(activity);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});

						dialog.show();
					}
				}
			});

			holder.btn_join.setTag(position);
			holder.btn_join.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Join runs four checks in order: connectivity, seats left, the user's points
					// plus the allowed overdraft against the ride cost, and then the JoinMap
					// screen.
					mExploreList = data.get(position);

					mSpinnerSelected = "All";

					mPoolId = mExploreList.getPoolId();

					  /** Check For Internet Connection. **/
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {
						mSeatLeft = Match_Suggestion.this.mExploreList.getSeatLeft();

						// Only the text "0" blocks here; an empty seat count passes on to the cost
						// check.
						if (mSeatLeft != null && (mSeatLeft.equals(0) || mSeatLeft.equals("0"))) {
							showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);
						} else {

							try {
								// Points are stored under the preference key "0" and the overdraft
								// limit under "maximum_pints". A failure to parse keeps the
								// previous mAvailablePoints.
								mPointsAvalable = RAPreferenceManager.getString("0", Match_Suggestion.this);
								mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", Match_Suggestion.this);
								// The value is parsed as a double and then truncated. For example,
								// "12.9" becomes 12 points.
								double doublePoint = Double.parseDouble(mPointsAvalable);
								mAvailablePoints = (int) doublePoint;
							} catch (Exception e) {
								e.printStackTrace();
							}
							//Calculating the Cost of the Ride... based on distance of the poolRoute.
							try {
								// A missing cost, or the text "null", counts as "0", so such a
								// ride costs nothing.
								mCost = mExploreList.getCost();
								if ((mCost == null) || (mCost.equals("null"))) {
									mCost = "0";
								}

								mDistance = mExploreList.getDistance();
								if ((mDistance != null) && (!mDistance.equals("null"))) {
									// Unit text is stripped before parsing. For example, "12.5 km"
									// becomes "12.5", and "800 m" is turned into kilometres, 0.8.
									// If the distance is missing, mTotalDist keeps its last value,
									// which starts at "0".
									mTotalDist = mDistance.trim().replaceAll("km", "").replaceAll("m", "");
									if (!mDistance.contains("km") && mDistance.trim().endsWith("m")) {
										mTotalDist = String.valueOf(Double.parseDouble(mTotalDist) / 1000);
									}
								}
								// The space left by stripping "km" is harmless because
								// Double.parseDouble ignores surrounding whitespace. For example,
								// "12.5 km" parses as 12.5.
								double doublecost = Double.parseDouble(mTotalDist); // Convert string to double.
								double doubleMcost = Double.parseDouble(mCost); // Convert string to double.
								// For example, 12.5 km at cost "2" gives a ride cost of 25. If
								// either parse throws, mRideCost and mUserPoints keep their
								// previous values.
								mRideCost = doublecost * doubleMcost;

								mUserPoints = (double) mAvailablePoints;

							} catch (Exception e) {
								e.printStackTrace();
							}

							// With no overdraft limit stored, the limit counts as zero, so points
							// alone must cover the cost.
							if (mMaxAllowedPoints == null || mMaxAllowedPoints.equals("")) {
								mMaxAllowedPoints = "0";
							}
							// Joining needs the user's points plus the allowed overdraft to cover
							// the cost. For example, 30 + 25 = 55 is at least 50, so the join
							// proceeds. mMaxAllowedPoints may be a whole or a decimal number.
							if ((mUserPoints + (Double.parseDouble(mMaxAllowedPoints))) < mRideCost) {
								showRechargeDialog();
							} else {
								// JoinMap receives this ride's route, cost, category, waypoints
								// and via, and also the searcher's own trip places and
								// coordinates.
								Intent i = new Intent(Match_Suggestion.this, JoinMap.class);
								i.putExtra("source_location", mExploreList.getFromLocation());
								i.putExtra("desc_location", mExploreList.getToLocation());
								i.putExtra("Src_Lat", mExploreList.getFromLatitude());
								i.putExtra("Src_Lon", mExploreList.getFromLongitude());
								i.putExtra("Dest_Lat", mExploreList.getToLatitude());
								i.putExtra("Dest_Lon", mExploreList.getToLongitude());
								i.putExtra("poolid", mPoolId);
								i.putExtra("keyspnrselected", mSpinnerSelected);
								i.putExtra("serviceCall", mServiceCall);
								i.putExtra("cost", mExploreList.getCost());
								i.putExtra("costtype", mExploreList.getCostType());
								i.putExtra("pool_category", mExploreList.getPoolCategory());
								i.putExtra("waypoints", mExploreList.getWaypoints());
								i.putExtra("via", mExploreList.getVia());
								i.putExtra("From_Location", mFrom_Location);
								i.putExtra("mFrom_Lat", FinalSLat);
								i.putExtra("mFrom_Lon", FinalSLng);
								i.putExtra("To_Location", mTo_Location);
								i.putExtra("mTo_Lat", FinalDLat);
								i.putExtra("mTo_Lon", FinalDLng);

								startActivity(i);
							}
						}
					}
				}

			});
			holder.btn_offer.setTag(position);
			holder.btn_offer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);

					//CONNECTION DETECTOR.
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {

						mSeatLeft = Match_Suggestion.this.mExploreList.getSeatLeft();


						// Here both "0" and an empty seat count block the offer, unlike join.
						if ((mSeatLeft != null && (mSeatLeft.equals("0") || mSeatLeft.equals("")))) {
							showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);
						} else {
						    // Offer opens JoinMap with offerkey and pick_drop_key set, the ride's
						    // scope as groupId, and the superclass value mInsuranceStatus.
						    Intent i = new Intent(activity, JoinMap.class);
							i.putExtra("keyPoolId", mExploreList.getPoolId());
							i.putExtra("Src_Lat", mExploreList.getFromLatitude());
							i.putExtra("Src_Lon", mExploreList.getFromLongitude());
							i.putExtra("Dest_Lat", mExploreList.getToLatitude());
							i.putExtra("Dest_Lon", mExploreList.getToLongitude());
							i.putExtra("joinedMember", mExploreList.getJoinedMembers());
							i.putExtra("cost", mExploreList.getCost());
							i.putExtra("groupId", mExploreList.getPoolScope());
							i.putExtra("offerkey", "offerkey");
							i.putExtra("pick_drop_key", "pick_drop_key");
							i.putExtra("source_location", mExploreList.getFromLocation());
							i.putExtra("desc_location", mExploreList.getToLocation());
							i.putExtra("insurance_status", mInsuranceStatus);
							i.putExtra("pool_category", mExploreList.getPoolCategory());
							i.putExtra("waypoints", mExploreList.getWaypoints());
							i.putExtra("via", mExploreList.getVia());
							i.putExtra("From_Location", mFrom_Location);
							i.putExtra("mFrom_Lat", FinalSLat);
							i.putExtra("mFrom_Lon", FinalSLng);
							i.putExtra("To_Location", mTo_Location);
							i.putExtra("mTo_Lat", FinalDLat);
							i.putExtra("mTo_Lon", FinalDLng);
							startActivity(i);

						}
					}
				}
			});
			holder.mLayout.setTag(position);
			holder.mLayout.setOnClickListener(new OnClickListener() { // CALLS THE ACTIVITY TO SHOW ALL THE JOINED MEMBERS FOR THAT POOL.
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);


					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// Members can be viewed by the owner or by a user whose pool status is J
						// with requested status A; everyone else gets a toast.
						if (((mExploreList.getOwnerId()) != null) && (mUserId.equals(mExploreList.getOwnerId()))) {



							Intent i = new Intent(activity, JoinedMembers.class);
							i.putExtra("poolid", mExploreList.getPoolId());
							i.putExtra("keyPage", page);
							i.putExtra("keyData", mStrData);
							i.putExtra("keyName", mEml);
							i.putExtra("fbid", mFbId);
							i.putExtra("stdate", mExploreList.getPoolStartDate());
							i.putExtra("sttime", mExploreList.getPoolStartTime());
							i.putExtra("keyexp", "keyexp");
							i.putExtra("keyNeedRide", "keyNeedRide");
							startActivity(i);
						} else if (mExploreList.getPoolStatus() != null && ((mExploreList.getPoolStatus()).equals("J")) && ((mExploreList.getRequestedStatus() != null) && (mExploreList.getRequestedStatus()).equals("A"))) {



							Intent i = new Intent(activity, JoinedMembers.class);
							i.putExtra("poolid", mExploreList.getPoolId());
							i.putExtra("keyPage", page);
							i.putExtra("keyData", mStrData);
							i.putExtra("keyName", mEml);
							i.putExtra("fbid", mFbId);
							i.putExtra("stdate", mExploreList.getPoolStartDate());
							i.putExtra("sttime", mExploreList.getPoolStartTime());
							i.putExtra("keyexp", "keyexp");
							i.putExtra("keyNeedRide", "keyNeedRide");
							startActivity(i);

						} else {
							showToastMessage("Please join this ride to see the members. ", 0);

						}
					}
				}
			});

	  /** INVITES FRIENDS TO THE RIDE.  **/
			holder.btn_invite.setTag(position);
			holder.btn_invite.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);


					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// A full ride cannot be invited to. Otherwise the ride's pool and scope go
						// into superclass fields, and the contacts tab opens to pick invitees.
						if (mExploreList.getSeatLeft() != null && mExploreList.getSeatLeft().equals("0")) {
							showDialogBox(getString(R.string.noSeatLeftInvite), 0);
						} else {

							mPoolId = mExploreList.getPoolId();
							mGroupId = mExploreList.getPoolScope();
							HighLight_Tab2();
						}
					}
				}
			});

			// Tapping anywhere else on the row opens RideDetail for the pool. It also stores the
			// pool id, registration number and owner id in superclass fields that the invite SMS
			// and other flows read.
			rowView.setOnClickListener(new OnClickListener() {

				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {

					mExploreList = data.get(position);

					mPoolId = mExploreList.getPoolId();
					mVehRegNo = mExploreList.getVehicleRegno();
					mOwnerId = mExploreList.getOwnerId();
					// CONNECTION DETECTOR.
					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {

						Intent i = new Intent(activity, RideDetail.class);
						i.putExtra("poolid", mExploreList.getPoolId());
						i.putExtra("OnBackPressKey", "OnBackPressKey");
						startActivity(i);

					}

				}
			});
			return rowView;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		/**
		 * Caches the row's child views so that recycled rows skip findViewById.
		 */
		public class ViewHolder {
			public TextView btn_invite, mPool_Status, groupImg1, btn_approval;
			TextView btn_join, btn_offer, btn_cancel, textview;
			public TextView mLayout, txtPoolId, rate, cmpnyname, cost1, mname, btn_reject, btn_accept, btn_cancelsent, btn_unjoin, joinedMember;
			public RelativeLayout color, search_imgVeh_layout, layoutseat;
			public FrameLayout ratingpoint, trusted;
			public View did, did1, fare_view;
			public LinearLayout mMemberLayout;
			public ImageView email_logo, phone_logo, SeatLeftImg, plusOrange, hand_icon, imageowner1, joinedMemberImg, profileimage, lines, userImg, fare_img;
			public CardView card_view;

			TextView time, duration, duration_unit, distance, distance_unit, source, dest, date, name, cost, costtype, cost_main, seat;
			TextView capacity, destLat, destLon, srcLat, srcLon, poolId, ownerId, regNo, vehName, vehType, gender, ownerFbid, deviceId;
			TextView via, poolType;
			public TextView viewDetails, percnt_dis;
			ImageView VehImg;

		}

    }

	/**
	 * Parses a search reply into exploreBeans on a worker thread, then on the main thread shows
	 * the rides or a no-rides message with links to the other tabs.
	 */
	private class getExploreResultsInfo extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// The raw reply is passed through as the result; only the parsed exploreBeans field is
			// used in onPostExecute.
			String response = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			try {
				// Untyped JSON arrays map to Java arrays, and unknown properties are ignored, so
				// extra server fields do not fail the parse.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser jp = f.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

				// On a parse failure exploreBeans keeps whatever the previous parse left, null at
				// first. In that case the checks in onPostExecute throw, and only the dialog and
				// spinner are cleared.
				exploreBeans = mapper.readValue(jp, Pool_Beans.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				try {
					// The rides are copied into a new list, so the adapter does not share a list
					// with the parsed bean.
					if (exploreBeans.getData() != null && exploreBeans.getData().size() != 0) {
						ArrayList<Pool_Datum> exploreData = exploreBeans.getData();
						Rides = new ArrayList<Pool_Datum>(exploreData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (exploreBeans.getData() != null && exploreBeans.getData().size() != 0) {

					listView.setVisibility(View.VISIBLE);
					mNoRideMsg_lyt.setVisibility(View.GONE);

					// A new adapter is built for each reply; its constructor points the shared
					// data field at Rides.
					ca_all = new ExistingRides_Adapter(Match_Suggestion.this, R.layout.ride_list_item, Rides);
					listView.setAdapter(ca_all);

				} else {
					mNoRideMsg_lyt.setVisibility(View.VISIBLE);
					mNoRideMsg.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);

					// Value "1" selects the shorter message that offers only group members.
					boolean hideAnywhereBoolean1;
					String hideAnywhere = RAPreferenceManager.getString("hideAnywhere", Match_Suggestion.this);
					if (hideAnywhere != null && !hideAnywhere.equals("")) {
						if (hideAnywhere.equals("1")) {
							hideAnywhereBoolean1 = true;
						} else {
							hideAnywhereBoolean1 = false;
						}
					} else
						hideAnywhereBoolean1 = false;

					if (hideAnywhereBoolean1) {
						if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
							// The prefix is 37 characters long and "Group-Members" adds 13, for 50
							// in total, so the span from length minus 13 to length covers exactly
							// "Group-Members" (37 to 50).
							SpannableStringBuilder ssBuilder = new SpannableStringBuilder("Meanwhile, you may try inviting your " + "Group-Members");
							ClickableSpan clickableSpan1 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}
							};
							ssBuilder.setSpan(clickableSpan1, ssBuilder.length() - 13, ssBuilder.length(), 0);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setText(ssBuilder, TextView.BufferType.SPANNABLE);
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);
						}
					} else {
						if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
							SpannableStringBuilder ssBuilder = new SpannableStringBuilder("Meanwhile, you may try inviting your " + "Group-Members");
							ClickableSpan clickableSpan1 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}
							};
							ssBuilder.setSpan(clickableSpan1, ssBuilder.length() - 13, ssBuilder.length(), 0);
							// After " or" the text is 53 long; the black span from 51 to 53 covers
							// "or" and leaves the space at 50 uncoloured.
							ssBuilder.append(" or");

							ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
							ssBuilder.setSpan(fcs, 51, ssBuilder.length(), 0);
							ssBuilder.append(" Contacts");

							ClickableSpan clickableSpan2 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab3();

								}
							};
							// After " Contacts" the text is 62 long, so the span starts at 62 - 13
							// + 4 = 53 and covers " Contacts", which opens the third tab.
							ssBuilder.setSpan(clickableSpan2, ssBuilder.length() - 13 + 4, ssBuilder.length(), 0);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setText(ssBuilder, TextView.BufferType.SPANNABLE);
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);

						} else {
							// In the contacts-only message, "Contacts" occupies characters 37 to
							// 45, which get bold and a green link without an underline that opens
							// the second tab.
							SpannableString spannableString = new SpannableString("Meanwhile, you may try inviting your Contacts");
							spannableString.setSpan(new StyleSpan(Typeface.BOLD), 37, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							ClickableSpan clickableSpanNo = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}

								@Override
								public void updateDrawState(TextPaint ds) {
									super.updateDrawState(ds);
									ds.setUnderlineText(false);
									ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));

								}
							};

							if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
								spannableString.setSpan(clickableSpanNo, 37, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							} else {
								spannableString.setSpan(clickableSpanNo, 37, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}

							mNoRideMsg.setText(spannableString);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after both the list and the empty-message cases, so the progress UI is cleared
			// even when the parse failed.
			try {
				pDialog.dismiss();
				mProgressBar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				allrides_refresh.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Reads the contacts cursor on a worker thread, normalises each number and collects contacts
	 * into selectUsers. Then on the main thread it builds the shared ContactsList adapter for both
	 * contact lists.
	 */
	private class LoadContact extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			if (phones != null) {

				try {
					// An empty cursor shows the no-contacts text and hides both contact lists.
					if (phones.getCount() == 0) {
						Toast.makeText(Match_Suggestion.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
						mNoContacts.setVisibility(View.VISIBLE);
						Contacts_List_any.setVisibility(View.GONE);
						Contacts_List_group.setVisibility(View.GONE);
					} else {
						mNoContacts.setVisibility(View.GONE);
						Contacts_List_any.setVisibility(View.VISIBLE);
						Contacts_List_group.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Last added number, used to skip consecutive duplicates
				String lastAddedNumber = "0";
				try {
					// The cursor is sorted by display name, so the same number saved twice under
					// one contact tends to come out in a row. Only such adjacent repeats are
					// skipped by the lastAddedNumber check.
					while (phones.moveToNext()) {
						try {
							String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.CONTACT_ID));
							String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

							// Strip the country code and all non-digits to get the local number
							String phonenumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// For example, "+91 12345-67890" becomes "1234567890". Removing the
							// prefix, dashes and spaces first, then every other non-digit, leaves
							// digits only.
							phonenumber = phonenumber.replace("+91", "").replace("-", "").replace(" ", "").replaceAll("[\\D]", "");
							// Numbers still longer than ten digits lose one leading "91" or "0".
							// For example, "911234567890" and "01234567890" both become
							// "1234567890".
							if (phonenumber.length() > 10 && phonenumber.startsWith("91")) {
								phonenumber = phonenumber.replaceFirst("91", "");
							} else if (phonenumber.length() > 10 && phonenumber.startsWith("0")) {
								phonenumber = phonenumber.replaceFirst("0", "");
							}

							Bitmap thumbnail = null;
							try {
								if (image_thumb != null) {
									// resolver is assigned in ContactsListFetch before this task
									// is started; a failed thumbnail load leaves the contact
									// without a picture.
									thumbnail = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
								} else {
									Log.e("No Image Thumb", "--------------");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// The number is compared after normalisation, so "+91 12345-67890"
							// followed by "1234567890" counts as one contact.
							if (phonenumber.equals(lastAddedNumber)) {

							} else {
								Contacts_List contact = new Contacts_List();

								contact.setThumb(thumbnail);
								contact.setName(name);
								contact.setPhone(phonenumber);
								// setEmail receives the contact id, not an address.
								contact.setEmail(id);
								selectUsers.add(contact);
								lastAddedNumber = phonenumber;
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
				// The cursor is closed, but phones stays non-null, so ContactsListFetch never
				// starts another load.
				phones.close();

			} else {
				Log.e("Cursor close 1", "----------------");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// The adapter is created only when some contact was read, and the same instance
				// backs both lists, so a filter typed in either search box changes both.
				if (selectUsers.size() > 0) {
					adapter = new ContactsList(Match_Suggestion.this, selectUsers, R.layout.contact_info);
					Contacts_List_any.setAdapter(adapter);
					Contacts_List_any.setVisibility(View.VISIBLE);
					Contacts_List_group.setAdapter(adapter);
					Contacts_List_group.setVisibility(View.VISIBLE);
				}
				mProgressBar.setVisibility(View.GONE);
				for (int i = 0; i < selectUsers.size(); i++) {

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Binds contacts into contact_info rows that have an invite button and a selection box. data
	 * is the list being shown; arraylist is a full copy that filter rebuilds data from.
	 */
	public class ContactsList extends BaseAdapter {
		private Contacts_List mMyPhone;
		private int list;
		Activity activity;
		int resId;
		List<Contacts_List> data;
		/**
		 * Full copy taken in the constructor; filtering never changes it, so clearing the search
		 * restores every contact.
		 */
		private ArrayList<Contacts_List> arraylist = new ArrayList<Contacts_List>();
		private Set<String> adminUserIds = new TreeSet<String>();
		boolean[] checkBoxState;
		HashMap<String, String> mCustomData;

		/**
		 * data is the same list object as selectUsers, so filter clears and refills that activity
		 * list in place.
		 */
		private ContactsList(Activity activity, List<Contacts_List> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
			this.list = list;
			this.arraylist.addAll(data);
			checkBoxState = new boolean[this.data.size()];
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resId, null);
				holder = new ViewHolder();

				holder.title = (TextView) convertView.findViewById(R.id.name);
				holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
				holder.phone = (TextView) convertView.findViewById(R.id.no);
				holder.imageView = (ImageView) convertView.findViewById(R.id.pic);
				holder.mInvite = (TextView) convertView.findViewById(R.id.mInvite);
				holder.mInvite.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The shared field is updated on each bind; the click handlers reload it for their own
			// position.
			mMyPhone = data.get(position);
			try {
				if (mMyPhone.getName() != null) {
					holder.title.setText(mMyPhone.getName());
				} else {
					holder.title.setText(mMyPhone.getPhone());
				}
				holder.phone.setText(mMyPhone.getPhone());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mMyPhone.getThumb() != null) {
					holder.imageView.setImageBitmap(mMyPhone.getThumb());
				} else {
					holder.imageView.setImageResource(R.drawable.backgroundimage);
				}
			} catch (Exception | OutOfMemoryError e) {
				e.printStackTrace();
			}

			holder.mInvite.setTag(Integer.valueOf(position));

			holder.mInvite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// The keyboard is hidden first so the progress dialog is not covered.
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(holder.mInvite.getWindowToken(), 0);
						mProgressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Invitations from the contacts list always target the ride this screen was
					// opened for.
					mPoolId = Ride_Pool_ID;
					mMyPhone = data.get(position);
					String PhoneNO = mMyPhone.getPhone();

					// Keep only the digits of the number
					try {
						// Numbers shorter than ten characters are sent unchanged. Longer ones keep
						// only their digits, after "+91" and dashes are removed. For example, "+91
						// 12345 67890" becomes "1234567890".
						if (PhoneNO.length() >= 10) {
							if (mMyPhone.getPhone().startsWith("+91")) {
								PhoneNO = PhoneNO.replace("+91", "");
								PhoneNO = PhoneNO.replace("-", "");
								String newPhone = "";
								for (int i = 0; i < PhoneNO.length(); i++) {
									if (isNumber(PhoneNO.charAt(i))) {
										newPhone = newPhone + PhoneNO.charAt(i);
									}
								}
								if (!newPhone.equals("")) {
									PhoneNO = newPhone;
								}
							} else {
								String newPhone = "";
								for (int i = 0; i < mMyPhone.getPhone().length(); i++) {
									if (isNumber(mMyPhone.getPhone().charAt(i))) {
										newPhone = newPhone + mMyPhone.getPhone().charAt(i);
									}
								}
								if (!newPhone.equals("")) {
									PhoneNO = newPhone;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A null number makes length() throw above, which is caught; the dialog is
					// then skipped, but InviteRide is still called with null.
					if (PhoneNO != null) {
						try {
							pDialog_invite = new ProgressDialog(Match_Suggestion.this);
							pDialog_invite.setMessage("Inviting...");
							pDialog_invite.setIndeterminate(false);
							pDialog_invite.setCancelable(false);
							pDialog_invite.show();
						} catch (Exception e) {
						}
					}

					// InviteRide and UrlInviteRide come from the superclass; the member list uses
					// InviteRide2 instead.
					InviteRide(UrlInviteRide, PhoneNO);

				}
			});

			holder.mCheckBox.setTag(Integer.valueOf(position));
			// Ticked numbers are collected in a TreeSet, so two rows with the same number count
			// once and unticking either one removes it. The invite bar shows while the set is not
			// empty.
			holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mMyPhone = data.get(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();

					} else {

						mMyPhone = data.get(position);
						if (((CheckBox) v).isChecked()) {

							mMyPhone = data.get(position);
							adminUserIds.add(mMyPhone.getPhone());

						} else {

							adminUserIds.remove(mMyPhone.getPhone());
						}

						if (adminUserIds.isEmpty()) {
							mContactInvite.setVisibility(View.GONE);
						} else {
							mContactInvite.setVisibility(View.VISIBLE);
						}

					}

				}
			});

			return convertView;
		}

		/**
		 * Matching ignores case on names but uses the raw text for phone numbers. For example,
		 * "ra" keeps every name containing "ra", and "678" keeps every number containing those
		 * digits. A contact without a name throws and ends the scan with the matches found so far.
		 */
		void filter(String charText) {
			try {
				charText = charText.toLowerCase(Locale.getDefault());
				data.clear();
				if (charText.length() == 0) {
					data.addAll(arraylist);
				} else {
					for (Contacts_List wp : arraylist) {
						if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
							data.add(wp);
						} else if (wp.getPhone().contains(charText)) {
							data.add(wp);
						}
					}
				}
				notifyDataSetChanged();
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
		}

		public class ViewHolder {
			public TextView title;
			TextView mInvite;
			CheckBox mCheckBox;
			private TextView phone;
			public ImageView imageView;

		}

	}

	/**
	 * Binds group members into joined_member_list_item rows with Invite and Chat buttons. Rows
	 * whose user id is "separator" become section headers, and a row click opens the member's
	 * details.
	 */
	public class GroupMember_Adapter extends BaseAdapter {
		Activity activity;
		int resId;
		ArrayList<OfficeMemberDatum> data;
		private String mFName, mLName, member_chat;
		/**
		 * Two-slot arrays filled for each chat click: slot 0 holds the current user, slot 1 the
		 * selected member.
		 */
		private String[] um_user_id = new String[2];
		private String[] user_profilepic_url = new String[2];
		private String[] rideMember_fbid = new String[2];
		private String[] full_name = new String[2];
		private String[] first_name = new String[2];
		private String[] join_status = new String[2];
		private boolean[] checkBoxState;

		GroupMember_Adapter(Activity activity, ArrayList<OfficeMemberDatum> data, int resId, String member_chat) {
			super();
			this.activity = activity;
			this.data = data;
			this.resId = resId;
			this.checkBoxState = new boolean[data.size()];
			this.member_chat = member_chat;
		}

		@Override
		public int getCount() {
			return this.data.size();
		}

		@Override
		public Object getItem(int position) {
			return this.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView gender, name, mAbout, date;
			TextView mRatingTxt;
			RelativeLayout wp_accrejlayout, mainlayout, RaitingLayout, card_view, separatorLayout;
			Button mConnect, mChat;
			public ImageView profileimage;
			RatingBar mRating;
			CheckBox mAddMember;
			public TextView mobile;
			public ListView listView;
			TextView separatorTitle;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater =
						(LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(this.resId, null);
				holder = new ViewHolder();
				holder.profileimage = (ImageView) convertView.findViewById(R.id.profileimage);
				holder.profileimage.setVisibility(View.VISIBLE);
				holder.name = (TextView) convertView.findViewById(R.id.poolmemlist_name);
				holder.mainlayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
				holder.mAddMember = (CheckBox) convertView.findViewById(R.id.mAddMember);
				holder.mobile = (TextView) convertView.findViewById(R.id.phoneno);
				holder.RaitingLayout = (RelativeLayout) convertView.findViewById(R.id.RaitingLayout);
				holder.mRatingTxt = (TextView) convertView.findViewById(R.id.mRatingTxt);
				holder.mRating = (RatingBar) convertView.findViewById(R.id.mRating);
				holder.mConnect = (Button) convertView.findViewById(R.id.wp_button4);
				holder.mConnect.setText("Invite");
				holder.mChat = (Button) convertView.findViewById(R.id.wp_button5);
				holder.wp_accrejlayout = (RelativeLayout) convertView.findViewById(R.id.wp_accrejlayout);
				holder.card_view = (RelativeLayout) convertView.findViewById(R.id.card_view);
				holder.separatorLayout = (RelativeLayout) convertView.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) convertView.findViewById(R.id.separatorTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (this.data.size() <= 0) {
				holder.date.setText("No Data");
			}

			// The shared fields mRiderList, mName and mGender take this row's member on each bind.
			mRiderList = data.get(position);
			mFName = mRiderList.getFirstName();
			mLName = mRiderList.getLastName();
			mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);
			mName = mFName + " " + mLName;
			mGender = mRiderList.getGender();

			if (member_chat != null && member_chat.equals("chat")) {
				holder.wp_accrejlayout.setVisibility(View.VISIBLE);
			} else {
				holder.wp_accrejlayout.setVisibility(View.VISIBLE);
			}
			try {
				// A separator entry hides the card and shows its first name as the section title.
				if (mRiderList.getUserId() != null && mRiderList.getUserId().equalsIgnoreCase("separator")) {
					holder.separatorLayout.setVisibility(View.VISIBLE);
					holder.card_view.setVisibility(View.GONE);
					holder.separatorTitle.setText(mRiderList.getFirstName());
				} else {
					holder.separatorLayout.setVisibility(View.GONE);
					holder.card_view.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Status f shows "Invite Again" and j shows a disabled "Joined"; no status shows
				// "Invite". Any other non-empty status leaves the button as the recycled row had
				// it.
				if (mRiderList.getInvited_Status() != null && !mRiderList.getInvited_Status().equals("")) {
					if (mRiderList.getInvited_Status().equalsIgnoreCase("f")) {
						holder.mConnect.setText("Invite Again");
						holder.mConnect.setVisibility(View.VISIBLE);
						holder.mConnect.setClickable(true);
						holder.mConnect.setEnabled(true);
					} else if (mRiderList.getInvited_Status().equalsIgnoreCase("j")) {
						holder.mConnect.setText("Joined");
						holder.mConnect.setVisibility(View.VISIBLE);
						holder.mConnect.setClickable(false);
						holder.mConnect.setEnabled(false);
					}
				} else {
					holder.mConnect.setText("Invite");
					holder.mConnect.setVisibility(View.VISIBLE);
					holder.mConnect.setClickable(true);
					holder.mConnect.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (mRiderList.getAvg_Rating() != null && !mRiderList.getAvg_Rating().equals("")) {
					// The average is shown with at most one decimal. For example, 3.76 shows "3.8"
					// and 4.0 shows "4".
					double avarage_ratting = Double.parseDouble(mRiderList.getAvg_Rating());
					DecimalFormat decim = new DecimalFormat("#.#");
					String format_ratting = decim.format(avarage_ratting);
					holder.mRatingTxt.setText(format_ratting + " ");
					holder.RaitingLayout.setVisibility(View.VISIBLE);
				} else {
					holder.RaitingLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mRiderList.getUserDistance() != null) {
					// At most two decimals are shown, so 3.14159 shows "3.14 KM". A non-numeric
					// distance throws and the catch shows the raw text with " KM".
					double theday = Double.parseDouble(mRiderList.getUserDistance());
					// at most two decimal places
					DecimalFormat numberFormat = new DecimalFormat("##.##");
					String afterDay = numberFormat.format(theday);
					holder.mobile.setText(afterDay + " KM");
					holder.mobile.setVisibility(View.VISIBLE);
				} else {
					holder.mobile.setVisibility(View.GONE);
				}
				holder.mRating.getProgressDrawable().setColorFilter(Color
						.parseColor("#03c9a9"), PorterDuff.Mode.SRC_ATOP);
			} catch (Exception e) {
				holder.mobile.setText(mRiderList.getUserDistance() + " KM");
				e.printStackTrace();
			}

			try {
				// The user's own entry shows "You" instead of the name.
				if (mRiderList.getUserId() != null && mUserId.equals(mRiderList.getUserId())) {
					holder.name.setText("You");
				} else {
					holder.name.setText(mName);
				}
			} catch (Exception e) {
				holder.name.setText(mName);
				e.printStackTrace();
			}

			if (mGender != null) {
				mRiderList = data.get(position);
				if (mRiderList.getGender().equalsIgnoreCase("Male") || mRiderList.getGender().equalsIgnoreCase("M")
						|| mRiderList.getGender().equalsIgnoreCase("Female")
						|| mRiderList.getGender().equalsIgnoreCase("F")
						|| mRiderList.getFbId() != null
						|| mRiderList.getProfilepicUrl() != null) {
					try {
						String url = "";
						// A stored profile picture path, stripped of backslashes and placed under
						// the S3 bucket URL, wins over the Graph picture URL built from the fb id.
						// With neither, the placeholder is shown.
						if (mRiderList.getProfilepicUrl() != null && !mRiderList.getProfilepicUrl().equals("")
								&& !mRiderList.getProfilepicUrl().equalsIgnoreCase("null")) {
							String profileimage = mRiderList.getProfilepicUrl().replace("\\", "");
							String S3Upload_ImagePath = CHTTPAddress.S3BUCKET_URL;
							url = S3Upload_ImagePath + profileimage;
						} else if (mRiderList.getFbId() != null && !mRiderList.getFbId().equals("")) {
							String imageurl = mRiderList.getFbId().replace("\\", "");
							url = ("https://graph.facebook.com/" + imageurl + "/picture?type=large");
						}

						if (!url.equals("")) {
							Glide.with(Match_Suggestion.this).load(url).into(holder.profileimage);
						} else {
							holder.profileimage.setImageResource(R.drawable.backgroundimage);
						}

					} catch (Exception e) {
						holder.profileimage.setImageResource(R.drawable.backgroundimage);
						e.printStackTrace();
					}
				} else {
					holder.profileimage.setImageResource(R.drawable.backgroundimage);
				}
			} else {
				holder.profileimage.setImageResource(R.drawable.backgroundimage);
			}

			holder.mConnect.setTag(position);
			holder.mConnect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mRiderList = data.get(position);
						// The member's mobile number and the screen's own pool id are passed to
						// InviteRide2; the response handler closes the dialog and progress bar.
						mMemberMobile = mRiderList.getMobileNumber();
						mPoolId = Ride_Pool_ID;
						mProgressBar.setVisibility(View.VISIBLE);
						try {
							pDialog_invite = new ProgressDialog(Match_Suggestion.this);
							pDialog_invite.setMessage("Inviting...");
							pDialog_invite.setIndeterminate(false);
							pDialog_invite.setCancelable(false);
							pDialog_invite.show();
						} catch (Exception e) {

						}
						InviteRide2(UrlInviteRide, mMemberMobile);
					}

				}
			});

			holder.mChat.setTag(position);
			holder.mChat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mRiderList = data.get(position);
						// index 0 is the current user, index 1 the selected rider
						for (int i = 0; i < um_user_id.length; i++) {
							// Both chat participants are marked joined. The current user's details
							// come from preferences and the member's from the row.
							if (i == 0) {
								um_user_id[i] = mUserId;
								join_status[i] = "j";
								user_profilepic_url[i] = RAPreferenceManager.getString("profile_id", activity);
								rideMember_fbid[i] = RAPreferenceManager.getString("fb_id", activity);
								// First and last name are joined without a space, so "Ann" and
								// "Lee" become "AnnLee".
								full_name[i] = RAPreferenceManager.getString("f_name", activity) +
										RAPreferenceManager.getString("l_name", activity);
								first_name[i] = RAPreferenceManager.getString("f_name", activity);
							}
							if (i == 1) {
								um_user_id[i] = mRiderList.getUserId();
								join_status[i] = "j";
								user_profilepic_url[i] = mRiderList.getProfilepicUrl();
								rideMember_fbid[i] = mRiderList.getFbId();
								full_name[i] = mRiderList.getFirstName() + mRiderList.getLastName();
								first_name[i] = mRiderList.getFirstName();
							}
						}

						// ChatActivity receives the two-slot arrays, the group id and the member's
						// id as sender.
						Intent showContent1 = new Intent(activity, ChatActivity.class);
						showContent1.putExtra("receiver_id", um_user_id);
						showContent1.putExtra("join_status", join_status);
						showContent1.putExtra("user_profilepic_url", user_profilepic_url);
						showContent1.putExtra("rideMember_fbid", rideMember_fbid);
						showContent1.putExtra("full_name", full_name);
						showContent1.putExtra("first_name", first_name);
						showContent1.putExtra("group_id", mGroup_ID);
						showContent1.putExtra("senderid", mRiderList.getUserId());
						startActivity(showContent1);
						try {
							MyApplication.getInstance().trackEvent("GoingToOffice", "Chat Button", "Chat");
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					mRiderList = data.get(position);
					String user_id = mRiderList.getUserId();
					cd1 = new ConnectionDetector(Match_Suggestion.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					Intent showContent = new Intent(Match_Suggestion.this, RiderDetail.class);
					showContent.putExtra("user_id", user_id);
					showContent.putExtra("keyName", mRiderList.getEmail());
					showContent.putExtra("mGroupID", mGroup_ID);
					showContent.putExtra("workplacedetail", "workplacedetail");
					showContent.putExtra("keyRider", "key");
					// Separator rows open nothing; every other row, including one with a null user
					// id, opens RiderDetail.
					if (mRiderList.getUserId() == null
							|| !mRiderList.getUserId().equalsIgnoreCase("separator")) {
						startActivity(showContent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Parses a member name search reply into mMemberBeans on a worker thread. It then shows the
	 * matches in the member list, or a no-one-nearby message when there are none.
	 */
	private class getMemberList extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg2) {
			String jsonStr = arg2[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			try {
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = f.createJsonParser(jsonStr);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// A failed parse leaves mMemberBeans as it was, null at first; onPostExecute then
				// throws inside its try and the progress bar stays visible.
				mMemberBeans = mapper.readValue(jp, Member_Search_datum.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String ridegroups) {
			if (ridegroups != null) {
				try {
					final TextView mNoMember = (TextView) findViewById(R.id.mNoMember);
					ListView listView = (ListView) findViewById(android.R.id.list);
					// The search matches are bound unfiltered, unlike getRiderDetail, which drops
					// the current user and inactive members.
					if (mMemberBeans.getData().size() > 0) {
						listView.setTextFilterEnabled(true);
						ArrayList<OfficeMemberDatum> mMemberList = mMemberBeans.getData();
						GroupMember_Adapter adapter = new GroupMember_Adapter(Match_Suggestion.this, mMemberList,
								R.layout.joined_member_list_item, null);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
						mNoMember.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						mNoMember.setVisibility(View.VISIBLE);
						mNoMember.setText("Oops! No one is near you currently to connect.");
					}
					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				try {
					allmember_refresh.setRefreshing(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(ridegroups);
		}
	}


    /**
     * Parses the joined-member reply into mridersBeans. If the user's group membership is not
     * active it switches to contacts mode; otherwise it merges recent invitees and members,
     * filters them and binds GroupMember_Adapter.
     */
    private class getRiderDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory jfactory = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = jfactory.createJsonParser(result);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // A failed parse leaves mridersBeans as before. onPostExecute then fails inside
                // its try blocks, and only the refresh spinner is reset.
                mridersBeans = mapper.readValue(jp, OfficeDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A non-null status other than "1" drops group mode. Contacts load instead and the
            // member list is not built; a null status continues to the list.
            try {
                // Membership not active: switch to the contacts view instead of the member list
                if(mridersBeans.getData().getGroup().getGmshipStatus()!=null&&!mridersBeans.getData().getGroup().getGmshipStatus().equals("1")){
                    mGroup_ID = null;
                    mBtm_Tab2.setText("Contacts");
                    mBtm_Tab3.setText("Contacts");
                    mBtm_Tab3.setVisibility(View.VISIBLE);
                    mBtm.setVisibility(View.GONE);
                    mMember_Layout1.setVisibility(View.GONE);
                    mMember_Layout2.setVisibility(View.VISIBLE);
                    ContactsListFetch();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(result!=null) {
                // Members that pass the filter are copied field by field into fresh objects for
                // the adapter.
                ArrayList<OfficeMemberDatum> listFullData = new ArrayList();
                ArrayList<OfficeMemberDatum> listMembersData = null;

                try {
                    // Recent invitees come first, followed by the members; an entry in both lists
                    // appears twice.
                    if (mridersBeans.getData().getRecentInvitedMembers().size() != 0) {
                        listMembersData = new ArrayList<>(mridersBeans.getData().getRecentInvitedMembers());
                        listMembersData.addAll(mridersBeans.getData().getMembers());
                    } else {
                        listMembersData = new ArrayList(mridersBeans.getData().getMembers());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try{
                    listMembersData = new ArrayList(mridersBeans.getData().getMembers());
                    }catch (Exception e1){}
                }

                try {
                    for (int i = 0; i < listMembersData.size(); i++) {
                        // && binds tighter than ||, so an entry is kept when its user id is
                        // non-null, differs from the current user, and either its membership
                        // status is "1" or it is a separator.
                        OfficeMemberDatum mMemberDatum = new OfficeMemberDatum();
                        // Keep other active members and "separator" entries, skipping the current user
                        if (listMembersData.get(i).getUserId() != null&&!listMembersData.get(i).getUserId().equalsIgnoreCase(mUserId) && (listMembersData.get(i).getGmshipStatus() != null && listMembersData.get(i).getGmshipStatus().equalsIgnoreCase("1")||listMembersData.get(i).getUserId() != null&&listMembersData.get(i).getUserId().equalsIgnoreCase("separator"))) {
                            mMemberDatum.setFirstName(listMembersData.get(i).getFirstName());
                            mMemberDatum.setLastName(listMembersData.get(i).getLastName());
                            mMemberDatum.setHome_lat(listMembersData.get(i).getHome_lat());
                            mMemberDatum.setHome_lng(listMembersData.get(i).getHome_lng());
                            mMemberDatum.setHome_location(listMembersData.get(i).getHome_location());
                            mMemberDatum.setProfilepicUrl(listMembersData.get(i).getProfilepicUrl());
                            mMemberDatum.setFbId(listMembersData.get(i).getFbId());
                            mMemberDatum.setUserId(listMembersData.get(i).getUserId());
                            mMemberDatum.setEmail(listMembersData.get(i).getEmail());
                            mMemberDatum.setMobileNumber(listMembersData.get(i).getMobileNumber());
                            mMemberDatum.setIs_active_user(listMembersData.get(i).getIs_active_user());
                            mMemberDatum.setGroupName(listMembersData.get(i).getGroupName());
                            mMemberDatum.setGmshipType(listMembersData.get(i).getGmshipType());
                            mMemberDatum.setGmshipId(listMembersData.get(i).getGmshipId());
                            mMemberDatum.setAvg_Rating(listMembersData.get(i).getAvg_Rating());
                            mMemberDatum.setUserDistance(listMembersData.get(i).getUserDistance());
                            mMemberDatum.setGender(listMembersData.get(i).getGender());
                            mMemberDatum.setInvited_Status(listMembersData.get(i).getInvited_Status());
                            listFullData.add(mMemberDatum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    TextView mNoMember = (TextView) findViewById(R.id.mNoMember);
                    ListView mMemberListView = (ListView) findViewById(android.R.id.list);

                    // The test counts the unfiltered entries, so a single entry shows the no-one
                    // message, while two or more bind listFullData even if the filter removed all
                    // of them.
                    if (listMembersData.size() > 1) {
                        mMemberListView.setTextFilterEnabled(true);
                        mMemberListView.setAdapter(new GroupMember_Adapter(Match_Suggestion.this, listFullData, R.layout.joined_member_list_item,null));
                        mMemberListView.setVisibility(View.VISIBLE);
                        mNoMember.setVisibility(View.GONE);
                    } else {
                        mMemberListView.setVisibility(View.GONE);
                        mNoMember.setVisibility(View.VISIBLE);
                        mNoMember.setText("Oops! No one is near you currently to connect.");
                    }
                    mProgressBar.setVisibility(View.GONE);
                    mMember_ProgressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                }
                try {
                    allmember_refresh.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }
}
