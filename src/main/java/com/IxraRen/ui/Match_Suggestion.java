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

/**
 * Screen that lists ride matches and turns server status codes from service broadcasts into user
 * messages and list refreshes.
 */
public class Match_Suggestion extends MethodUtility {

    private static ExistingRides_Adapter ca_all;
    public static String mPage;
    static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
    static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
    static final String mMemberUrl = CHTTPAddress.SURL_OFFICEMEMBERLIST;
    private ListView Contacts_List_any, Contacts_List_group;
    private String FinalDLat, FinalDLng, FinalSLat, FinalSLng;
    private String Member_Distance;
    private String PoolType;
    private String RideType;
    private String Ride_List;
    private String Ride_Pool_ID;
    ArrayList<Pool_Datum> Rides;
    private String Second_tab;
    ContactsList adapter;
    String address;
    private SwipeRefreshLayout allmember_refresh, allrides_refresh;
    Bundle args;
    private RelativeLayout cabbook;
    private ConnectionDetector cd1;
    private String code;
    String cost, costtype, country;
    private ArrayList<Pool_Datum> data;
    Cursor email;
    private Pool_Beans exploreBeans;
    private boolean isInternetPresent1;
    String joinedMember;
    double latitude;
    private ListView listView;
    double longitude;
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
    private RequestQueue mQueue;
    private String mRequest1, mRequest10, mRequest2, mRequest3, mRequest4;
    private String mRequest5, mRequest6, mRequest7, mRequest8, mRequest9;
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
    private ProgressDialog pDialog;
    Cursor phones;
    Polyline polyline;
    ContentResolver resolver;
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
    private String mTotalDist = "0";
    /**
     * Receives results posted by the app's service and routes the "output" string to
     * ReturnFrmJson; it runs on the main thread, so the toasts and refresh calls below can touch
     * views.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private String mResponseFromService;
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A broadcast without extras is ignored entirely.
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                mResponseFromService = mBundle.getString("output");
                message = mBundle.getString("message");
                resultCode = mBundle.getInt("result");
                resultCode1 = mBundle.getInt("result");
                resultCode2 = mBundle.getInt("result");
                // All three result fields read the same "result" extra, so this passes only when
                // it equals RESULT_OK (-1) or -2; any other value, or a missing key (read as 0),
                // drops the broadcast.
                if (resultCode == RESULT_OK || resultCode == RESULT_OK
                        || resultCode1 == RESULT_OK || resultCode2 == -2) {
                    ReturnFrmJson(mResponseFromService);
                }
            }
        }
    };
    ArrayList<Contacts_List> selectUsers = new ArrayList<>();

    // The response is either a JSON object carrying a code or a bare status code.
    protected void ReturnFrmJson(String responseFromService) {
        String mResponseFromService = responseFromService;
        try {
            // code and message are fields, so when the response is not JSON (a bare status such as
            // "93") parsing throws here and code keeps whatever an earlier response set.
            JSONObject mObject = new JSONObject(mResponseFromService);
            code = mObject.getString("code");
            message = mObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Successful outcomes re-run SearchExistingRides with the current pool URL and ride type
        // so the list reflects the change; error and informational codes only show a toast.
        try {
            // Branches are tried in order and the first match wins; only 91, 1711, 33 and 34 are
            // also matched against the JSON code, every other status only against the raw string.
            // If the "output" extra was absent the string is null, equals throws, and the catch
            // below ends the handler with nothing shown.
            if (mResponseFromService.equals("91") || code != null && code.equals("91")) {
                showToastMessage("You Successfully cancelled the Ride & Notification Send to owner", 0);
                SearchExistingRides(SearchPool, RideType);
            } else if (code != null && code.equals("1711")) {

                // pDialog must already exist here; if it is null the exception is swallowed and
                // neither the toast nor the refresh happens.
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
                // mPastSentRequest and the mRequest/mUnjoin strings are fields; if they were never
                // assigned the toast receives null.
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
                // For the 17xx codes the text comes from the JSON "message" field, so these are
                // meaningful only when the response parsed as JSON.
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
            // Any failure to register is swallowed, leaving the screen without service updates
            // until the next resume.
            try {
                // From Android 13 (TIRAMISU) an export flag can be passed; RECEIVER_NOT_EXPORTED
                // limits delivery to broadcasts from this app or the system.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Two action strings differing only in case are registered, since intent
                    // actions match case-sensitively.
                    registerReceiver(receiver, new IntentFilter("com.ixraren.services"), RECEIVER_NOT_EXPORTED);
                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);

                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
                    registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
                }
            } catch (Exception e) {
            }
    }

    @Override
    public void onStop() {
        // super.onStop() is wrapped so any exception it throws is logged rather than ending the
        // activity.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Registration happens in onResume and removal here, so results arriving while the screen
        // is paused are not delivered to it.
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example when registration failed in onResume; the catch keeps
            // onPause from crashing.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
