/*
 * Shows the user's notification feed as a paged list with swipe-to-refresh, and lets each row act
 * on the ride, group, chat, payment or link it refers to. getNotifications posts the user id and a
 * page number with Volley. getUserNotification parses the reply with Jackson into AllNotification,
 * and CustomAdapter binds those rows: icons, location lines, a relative time and the action
 * buttons each row carries. Most buttons start a background service or another screen; broadcasts
 * on two action names carry a JSON reply that the receiver reduces to a code for
 * RequestSendValidation, which shows a message and usually reloads page one. Many String fields
 * are shared scratch state, overwritten by whichever row was bound or clicked last, so handlers
 * re-read data.get(position) before using them. The receiver is registered in onResume and removed
 * in onPause, and paging depends on currentPage, previousTotal and loading changing together.
 */
package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.NotificationBeans;
import com.IxraRen.Model.NotificationDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.IxraRen.Services.NotificationService;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;
import org.json.JSONException;
import android.content.ActivityNotFoundException;
import android.graphics.Point;
import android.net.Uri;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.core.content.ContextCompat;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.Services.RequestAcceptRejectService;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.bumptech.glide.Glide;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import com.IxraRen.Model.PointsData;
import java.io.IOException;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Extends MethodUtility, which with its own supertypes supplies members used here but not declared
 * in this class, such as pDialog, snacks, mPoolId, NotificationId, mPoints, mCost, alertInternet,
 * alertServer, showToastMessage, showRejectDialog and setUserClick; RedirectPage and
 * showRechargeDialog override inherited versions.
 */
public class Notifications extends MethodUtility {

    public static Bundle args;
    public static String mPage = "";

    private SwipeRefreshLayout mNotification_Refresh;
    private RelativeLayout mNoNotiMsg_lyt;
    private RelativeLayout mLoadingProgress;
    private ListView listView;
    /**
     * Both menu items are hidden as soon as the menu is created. Only the row checkbox handler
     * makes mDelete visible again, and only while at least one notification id is selected;
     * mCheckAll is never shown again by the code here.
     */
    private MenuItem mCheckAll,mDelete;

    /**
     * json, jArray, map and mylist are written by JsonDataStringDecode. mylist collects one
     * HashMap per notification whose status is not "Delete", and getDataFromLayout reads it back
     * by position. The list that is actually displayed comes from AllNotification instead.
     */
    private JSONArray jArray;
    private JSONObject json;
    private HashMap<String, String> map;
    private ArrayList<HashMap<String, String>> mylist;
    public int content;
    private Toolbar mToolbar;
    //Notification and Invitation ListVew
    private String notfcreatedtime;
    /**
     * These scratch Strings hold one notification's values at a time. JsonDataStringDecode,
     * getView and the row click handler all overwrite them. After a redraw they therefore hold the
     * last row that was bound, not necessarily the one the user touched, which is why every click
     * handler copies values from data.get(position) again before using them.
     */
    private String notificationmsg;
    private String notftype;
    private String notfstatus;
    private String notificationId;
    private String is_received;
    private String notification_type;
    private String pool_id;
    private String OfflineNotification;
    private String croute_id;
    private String notif_type;
    private String from_loc;
    private String to_loc;
    private String wp_loc;
    private String sender_name;
    private String sender_userid;
    private String vehicle_userid;
    private String group_id;
    private String group_key;
    private String group_name;
    private String tieup_status;
    /**
     * Recreated before almost every network action, so each connectivity check reflects the moment
     * of the tap rather than the state when the screen was built.
     */
    public Boolean isInternetPresent1;
    public ConnectionDetector cd1;
    public RidesSQLController ridecontroller;
    public String urlNotification = CHTTPAddress.URL_GET_NOTIFICATIONS;
    public String urlDeleteNotification = CHTTPAddress.URL_DELETE_NOTIFICATIONS_ALL;
    /**
     * Unlike the other endpoints this one is static and final. It is handed to makeRidesInfoRead
     * when an unread row is tapped, so that the server records that single notification as read.
     */
    static final String UpdateNotification = CHTTPAddress.URL_UPDATE_NOTIFICATION_COUNT;
    public String mUrlAcceptReject = CHTTPAddress.SURL_GROUPACCEPTREJECT;
    /**
     * One Volley queue for this activity, created in onCreate. Both request builders tag their
     * requests with this activity before adding them to the queue.
     */
    private RequestQueue mQueue;
    public String dateOutput = null;

    public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
    /**
     * Id list passed to NotificationService for the bulk delete. MultipleDelete fills it from
     * adminUserIds just before sending.
     */
    private ArrayList<String> UserIds = new ArrayList<>();
    private String mUserId;
    /**
     * Notification ids ticked with the row checkboxes. Being a TreeSet, adding an id that is
     * already present has no effect and the ids are kept in sorted order; MultipleDelete copies
     * them into UserIds when it sends the delete.
     */
    private Set<String> adminUserIds = new TreeSet<>();
    private String Show_Notification="1";
    private String mAcceptRequest,mRejectRequest,mCancelInvite,mErrAcceptReq,mErrRejectReq,mErrCancelRequest;
    private String mAlreadyJoined,mPastSentRequest,mInitiatorCancelled;
    /**
     * Backing list of every notification loaded so far. The adapter receives this very list
     * object, not a copy, so removing a row from the adapter's data also removes it here, and a
     * refresh clears and refills it in place.
     */
    ArrayList<NotificationDatum> AllNotification= new ArrayList<>();
    private String mRequestType, mSpinnerSelected;
    private ProgressBar mProgress;
    private String mFcmKey;
    /**
     * When mNotification_RefreshKey is "4", the next parsed page replaces AllNotification instead
     * of being appended to it. getUserNotification and the request error listener reset it to null
     * once a reply or failure arrives.
     */
    private String mNotification_RefreshKey,mMaxAllowedPoints,mPointsAvalable;
    /**
     * mAvailablePoints is the integer point balance and mPayPoints the current ride's cost in
     * points. The join and accept handlers compare the cost with the balance plus the allowance in
     * mMaxAllowedPoints before they go ahead.
     */
    private int mAvailablePoints,mPayPoints;
    private String mRideFull,mGmship_Status,mPastAcceptReq,mServiceCall;
    /**
     * A new adapter is assigned every time a page is parsed. refreshItems and refreshItems2 can
     * run before the first page has arrived, while ca is still null, which is why their notify
     * calls are wrapped in try blocks.
     */
    private CustomAdapter ca;
    /**
     * Infinite-scroll state. currentPage is the page number sent with the next request,
     * previousTotal the row count when the last page was counted as arrived, and loading is true
     * while a page request is outstanding. visibleThreshold is how many rows before the end the
     * next page is fetched. refreshItems and the swipe listener reset all four together, and they
     * must stay in step for paging to work.
     */
    private int currentPage = 1;
    private int visibleThreshold = 5, previousTotal = 0;
    private boolean loading = true;

    /**
     * Handles broadcasts that carry an "output" JSON string and an int "result". Only a RESULT_OK
     * result is parsed; its "code" value goes to RequestSendValidation, and a reply that cannot be
     * parsed restarts the whole screen through RedirectPage. A broadcast without extras is
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Intent i = intent;
                String response;
                Bundle b = i.getExtras();
                if (b != null) {
                    response = b.getString("output");
                    int responseCode = b.getInt("result");
                    // Both variables read the same "result" extra, so the two-sided test below is
                    // equivalent to checking either one of them.
                    int result = b.getInt("result");
                    String message = null;
                    if ((responseCode == RESULT_OK || result == RESULT_OK)) {
                        if (response != null || response.equalsIgnoreCase("null") || response.trim().equalsIgnoreCase("")) {
                            try {
                                // getString throws when "code" is missing, so such a reply also
                                // lands in the catch below and reloads the screen instead of
                                // showing any message.
                                JSONObject json = new JSONObject(response);
                                message = json.getString("code");
                                if (message != null) {
                                    RequestSendValidation(message);
                                }
                            } catch (Exception e) {
                                RedirectPage();
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Maps a reply code to a message and a follow-up. Codes that changed something (21, 23, 24,
     * 63, 91, 121, 131, 1261, 1301) mark the acted-on notification through UpdateNotiStatus, reset
     * paging with refreshItems and fetch page one again. Error codes such as 22, 25 to 28, 62 and
     * 94 to 96 only show a message, 1341 only redraws, 13411 does nothing, and any other code
     * reopens the screen. The code is trimmed before every comparison, so surrounding whitespace
     * does not matter.
     */
    public void RequestSendValidation(String responValue) {
        try {
            String mRespovalue = responValue;
            //for Delete notifications
            if (mRespovalue.trim().equals("1341")) {
                // The single-row delete button has already removed its row from the list before
                // this code arrives, so a redraw without a fetch is enough and paging state stays
                // as it is.
                showToastMessage("Notification removed successfully.", 0);
                refreshItems2();
            }
            //for accept ride
            else if(mRespovalue.trim().equals("21")){
                // refreshItems must run before getNotifications: otherwise the reply would be
                // appended to the old rows and requested with the old page number instead of
                // replacing the list from page one.
                showToastMessage(mAcceptRequest, 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
            }
            else if(mRespovalue.trim().equals("22")){
                showToastMessage(mErrAcceptReq, 4000);
            }
            //for accept and reject group request
            else if (mRespovalue.trim().equals("23") || mRespovalue.trim().equals("24")) {
                // Codes 23 and 24 share one path and one fixed message, even though they arrive as
                // different codes.
                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);

                // Besides reloading, this opens RideDetail for mPoolId. The ride accept handler
                // sets mPoolId just before starting the accept service, so the detail screen shows
                // the ride that was just accepted.
                Intent intent = new Intent(Notifications.this, RideDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("poolid", mPoolId);
                intent.putExtra("NotificationKey", "NotificationKey");
                Notifications.this.startActivity(intent);
            }else if(mRespovalue.trim().equals("25")){
                showToastMessage(mAlreadyJoined, 0);
            }else if (mRespovalue.trim().equals("26")) {
                // Code 26 uses a dialog rather than a toast, so the user must dismiss the
                // ride-full message.
                showDialogBox(mRideFull, 0);
            } else if(mRespovalue.trim().equals("27")){
                showToastMessage(mPastAcceptReq, 0);
            }else if(mRespovalue.trim().equals("28")){
                showToastMessage(mInitiatorCancelled,0);
            } else if (mRespovalue.trim().equals("62")) {
                showToastMessage(mErrRejectReq, 4000);
            } else if (mRespovalue.trim().equals("63")) {
                // Codes 63 and 91 reload the list and then also call RedirectPage. When online
                // that restarts the whole screen, so the fetch queued just before belongs to an
                // activity that is finishing.
                showToastMessage("Request is successfully Rejected by you & Notification Send to user", 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
                RedirectPage();
            } else if (mRespovalue.trim().equals("91")) {
                showToastMessage(mCancelInvite, 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
                RedirectPage();
            } else if (mRespovalue.trim().equals("94")) {
                showToastMessage(mErrCancelRequest,4000);
            } else if (mRespovalue.trim().equals("95")) {
                showToastMessage(mAlreadyJoined, 4000);
            } else if (mRespovalue.trim().equals("96")) {
                showToastMessage(mPastSentRequest, 4000);
            } else if (mRespovalue.trim().equals("121")) {
                showToastMessage(mAcceptRequest, 0);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);

            } else if (mRespovalue.trim().equals("131")) {
                showToastMessage(mRejectRequest, 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
                //customized server error message 1261
            } else if (mRespovalue.trim().equals("1261")) {
                // mGmship_Status was set to "1" by the group accept dialog or "2" by the group
                // reject dialog, so the same reply code 1261 produces the matching wording.
                if ("1".equals(mGmship_Status)) {
                    showToastMessage("This member's request has been accepted successfully.", 0);
                } else {
                    showToastMessage("This member's request has been rejected successfully.", 0);
                }
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
            } else if (mRespovalue.trim().equals("1301")) {
                showToastMessage("You have successfully cancel join request from this group.", 0);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
            } else if (mRespovalue.trim().equals("13411")) {
                // nothing to do for this code
            }
            else {

                // Any code not listed above falls back to a full reload of this screen.
                RedirectPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reloads by restarting rather than refreshing in place: a new Notifications is started and
     * this one finished, which also drops paging state, ticked rows and any open dialogs. Without
     * a connection only the alert is shown and the current screen stays as it is.
     */
    @Override
    public void RedirectPage() {
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            Intent intent = new Intent(this, Notifications.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Returns paging to page one and sets the refresh key to "4" so that the next getNotifications
     * reply replaces the list. It does not fetch anything itself; every caller follows it with
     * getNotifications. The adapter and spinner calls are guarded because ca can be null before
     * the first page is shown.
     */
    void refreshItems() {
        mNotification_RefreshKey = "4";
        currentPage = 1;
        visibleThreshold = 5;
        previousTotal = 0;
        loading = true;
        try {
            ca.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            mProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
    /**
     * Redraw-only variant of refreshItems. It leaves paging and the refresh key untouched, for
     * when the rows were already changed locally and no fetch follows.
     */
    void refreshItems2(){
        try {
            ca.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            mProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
    /**
     * Fetches the points balance each time the screen returns, so the join and accept checks read
     * a fresh value from preferences. The receiver is registered under two action strings that
     * differ only in letter case, because IntentFilter action matching compares strings exactly.
     * super.onResume is called after registration.
     */
    @Override
    public void onResume(){
        getPointsDetails(urlPoints);
        // The flag argument of registerReceiver exists from API 33; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps away from this receiver. Older versions use the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
        }

        super.onResume();
    }

    /**
     * A single unregisterReceiver call removes the receiver from both filters registered in
     * onResume. Keeping registration and removal paired across resume and pause means broadcasts
     * that arrive while the screen is paused are not handled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }
    /**
     * Builds the screen in a fixed order: views and toolbar, message strings, the user id from
     * preferences, a blocking progress dialog, then the first page request. The scroll and refresh
     * listeners are attached after that request is queued. loading starts as true so that the
     * first scroll to the end counts page one as arrived instead of requesting it a second time:
     * with loading false and zero rows, the threshold test 0 - 0 <= 0 + 5 would pass at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        Log.d("getnotifi", "375");
        try {
            // When the launching intent carries a "message" extra it is kept in mFcmKey, and
            // onBackPressed then opens MainActivity before finishing.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mFcmKey = extras.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mQueue = Volley.newRequestQueue(this);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        snacks = (RelativeLayout) findViewById(R.id.snacks);
        mNotification_Refresh = (SwipeRefreshLayout) findViewById(R.id.mNotification_Refresh);
        mNoNotiMsg_lyt=(RelativeLayout)findViewById(R.id.nonoti_lyt);
        mLoadingProgress = (RelativeLayout) findViewById(R.id.mLoadingProgress);
        listView = (ListView) findViewById(android.R.id.list);

        if (snacks != null && mToolbar != null) {
            // System bar setup is applied only when both views exist in the inflated layout.
            setupSystemBars(snacks, mToolbar);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml is used only to colour the toolbar title white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Notifications</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notifications.this.onBackPressed();
            }
        });
        // Messages are resolved once here because RequestSendValidation and showDialogBox read
        // these fields instead of looking the resources up again on each reply.
        mRideFull = getString(R.string.rideFull);
        mErrAcceptReq = getString(R.string.errAcceptRequest);
        mAlreadyJoined = getString(R.string.alreadyJoined);
        mInitiatorCancelled = getString(R.string.initiatorCancelled);
        mPastAcceptReq = getString(R.string.pastAcceptRequest);
        mAcceptRequest = getString(R.string.acceptRequest);
        mRejectRequest = getString(R.string.rejectRequest);
        mCancelInvite = getString(R.string.cancelInvite);
        mErrRejectReq = getString(R.string.errRejectRequest);
        mErrCancelRequest = getString(R.string.errCancelRequest);
        mPastSentRequest = getString(R.string.errPastSentRequest);
        ridecontroller =new RidesSQLController(this);
        mInternet = getString(R.string.internet);
        // mUserId is sent with every request on this screen and compared with the vehicle owner's
        // id when accepting; the row click handler reads it from preferences again.
        mUserId = RAPreferenceManager.getString("user_id", Notifications.this);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        try {
            // The dialog is dismissed when a page has been parsed or when the request fails. The
            // try keeps a failure to show it from stopping onCreate.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading notifications...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        } catch (Exception e) {
        }
        // Kept for JsonDataStringDecode and getDataFromLayout; the rows shown on screen come from
        // AllNotification.
        mylist = new ArrayList<HashMap<String, String>>();
        cd1 = new ConnectionDetector(this);

        isInternetPresent1 = cd1.isConnectingToInternet();
        // Without a connection no request is queued here, so the progress dialog stays up until a
        // later fetch completes or it is cancelled.
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            getNotifications(urlNotification);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {}

            // Two steps run on every scroll event. First, reaching the last row while a page is
            // outstanding and the row count has grown marks that page as arrived: loading turns
            // false, previousTotal records the count and currentPage moves on. Second, while not
            // loading and within visibleThreshold rows of the end, the next page is fetched and
            // loading is set again. Example with 10 rows, 6 visible: at firstVisibleItem 4, 4 + 6
            // equals 10, so page becomes 2; then 10 - 6 = 4 is at most 4 + 5 = 9, so page 2 is
            // requested.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // Paging is suspended during a swipe refresh, so a list that is about to be
                    // replaced cannot trigger an extra page request.
                    if (!mNotification_Refresh.isRefreshing()) {
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            // An empty list, with a total of 0, is never counted as a page having
                            // arrived.
                            if (totalItemCount != 0) {
                                if (loading) {
                                    if (totalItemCount > previousTotal) {
                                        // The count must grow past previousTotal: if a page comes
                                        // back empty, the total stays the same, loading stays true
                                        // and no further page is requested, which is how paging
                                        // stops at the end of the feed.
                                        loading = false;
                                        previousTotal = totalItemCount;
                                        currentPage++;
                                    }
                                }
                            }
                        }

                        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                            // Connectivity is checked before each page. When offline, loading
                            // stays false and the next scroll event tries again.
                            cd1 = new ConnectionDetector(Notifications.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (isInternetPresent1) {
                                mLoadingProgress.setVisibility(View.VISIBLE);

                                getNotifications(urlNotification);
                                // Set right after queuing so that the stream of scroll callbacks
                                // before the reply arrives does not request the same page again.
                                loading = true;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        mNotification_Refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Resets paging to page one and sets the refresh key to "4" before fetching, so the
            // reply replaces AllNotification. When offline the refresh spinner is not started and
            // the list stays as it is.
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Notifications.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    currentPage = 1;
                    visibleThreshold = 5;
                    previousTotal = 0;
                    loading = true;

                    mNotification_RefreshKey="4";
                    mNotification_Refresh.setRefreshing(true);
                    getNotifications(urlNotification);
                }
            }
        });
    }
    /**
     * Always finishes this screen. Only when it was opened with a "message" extra does it first
     * start MainActivity.
     */
    @Override
    public void onBackPressed() {
        if(mFcmKey != null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
    /**
     * Posts user_id and one notification id to the URL in arg[0], with the id in arg[1], on a
     * background thread; the reply is ignored and nothing is returned. The capacity of 5 is only
     * an initial size for the list.
     */
    private class MakeRideRead extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg) {
            CHttpHandler jsonParser = new CHttpHandler();
            List<NameValuePair> params = new ArrayList<NameValuePair>(5);
            params.add(new BasicNameValuePair("user_id", mUserId));
            params.add(new BasicNameValuePair("notification_id", arg[1]));
            jsonParser.POST(arg[0], params);
            return null;
        }
    }
    /**
     * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting in the
     * default serial queue behind them.
     */
    private void makeRidesInfoRead(String url, String nid) {
        new MakeRideRead().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, nid);
    }


    /**
     * Reads the "notifications" array of a raw reply into one HashMap per entry and appends those
     * whose notfstatus is not "Delete" to mylist. Each key is fetched with getString, so a single
     * entry missing a key raises JSONException, ends the loop and keeps only the rows already
     * added. Returns the text of the last map built in the loop, which may be an entry that was
     * skipped as deleted.
     */
    private String JsonDataStringDecode(String response) {

        try {
            json = new JSONObject(response);
            jArray = json.getJSONArray("notifications");

            // looping through all notifications
            for (int i = 0; i < jArray.length(); i++) {
                map = new HashMap<String, String>();
                JSONObject c = jArray.getJSONObject(i);

                // The "id" is the index in the reply, taken before the Delete filter: if entries 0
                // and 2 are kept and entry 1 is deleted, mylist holds ids "0" and "2".
                map.put("id", String.valueOf(i));
                notificationId = c.getString("notification_id");
                pool_id = c.getString("pool_id");
                mBookingRequestId = c.getString("tx_bk_request_id");
                group_id = c.getString("group_id");
                from_loc = c.getString("from_loc");
                to_loc = c.getString("to_loc");
                group_name = c.getString("group_name");
                wp_loc = c.getString("wp_loc");
                sender_name = c.getString("sender_name");
                tieup_status = c.getString("tieup_status");
                group_key = c.getString("group_key");
                croute_id = c.getString("croute_id");
                sender_userid = c.getString("sender_userid");
                notificationmsg = c.getString("notfmsg");
                notification_type = c.getString("notification_type");
                Log.d("Dashboard_pos", "Dashboard_pos3 : " + notification_type);
                notftype = c.getString("notftype");
                notfstatus = c.getString("notfstatus");
                notfcreatedtime = c.getString("notfcreatedtime");
                is_received = c.getString("is_received");
                // Each "*" in the message becomes a line break, so "Ride ready*Tap to view" is
                // stored as two lines.
                notificationmsg = notificationmsg.replace("*", "\n");
                // The comparison is trimmed but case-sensitive: "Delete" is skipped, "delete" is
                // kept.
                if (!notfstatus.trim().equals("Delete")) {
                    map.put("notificationId", notificationId);
                    map.put("pool_id", pool_id);
                    map.put("group_id", group_id);
                    map.put("croute_id", croute_id);
                    map.put("sender_userid", sender_userid);
                    map.put("notificationmsg", notificationmsg);
                    map.put("notification_type", notification_type);
                    map.put("notftype", notftype);
                    map.put("notfstatus", notfstatus);
                    map.put("notfcreatedtime", notfcreatedtime);
                    map.put("from_loc", from_loc);
                    map.put("to_loc", to_loc);
                    map.put("group_name", group_name);
                    map.put("wp_loc", wp_loc);
                    map.put("sender_name", sender_name);
                    map.put("tieup_status", tieup_status);
                    map.put("notfstatus", notfstatus);
                    map.put("group_key", group_key);
                    map.put("is_received", is_received);
                    mylist.add(map);
                }


            }
        } catch (NullPointerException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        return map.toString();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_list, menu);
        mDelete = menu.findItem(R.id.mDelete);
        // Both items start hidden; the references are kept so the checkbox handler can show
        // mDelete later.
        mDelete.setVisible(false);
        mCheckAll = menu.findItem(R.id.mCheckAll);
        mCheckAll.setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mCheckAll:
                // Select-all only checks connectivity here; no rows are ticked by this item.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                }
                return true;

            case R.id.mDelete:
                // MultipleDelete checks connectivity again and also rejects an empty selection
                // with a toast.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                }
                else {
                    MultipleDelete();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Queues a form POST for page currentPage with 10 notifications per page. The reply is handed
     * to getUserNotification, which parses it off the main thread and then appends or replaces
     * rows. Volley builds the body when the request is sent, so getParams reads currentPage at
     * that time rather than when this method is called.
     */
    public void getNotifications(String requestURL) {
        Log.d("getnotifi", requestURL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
            requestURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Parsing runs on the shared thread pool so a large reply does not block the
                    // main thread; the UI is updated later in onPostExecute.
                    new getUserNotification().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
                    // Only the first page's raw reply is stored in preferences under
                    // "notification"; later pages never overwrite it.
                    if (currentPage == 1) {
                        RAPreferenceManager.putString("notification", response, getApplicationContext());
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Stops every progress indicator and clears the refresh key, so the next
                    // successful reply is appended rather than replacing the list.
                    mNotification_RefreshKey = null;
                    mNotification_Refresh.setRefreshing(false);
                    mLoadingProgress.setVisibility(View.GONE);
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                } catch (Exception e) {

                } catch (Error e) {
                    return;
                }
                try {
                    if (error != null) {
                        // TimeoutError and ServerError show the server alert, NoConnectionError
                        // the internet alert, and any other error shows nothing. The exact equals
                        // matches only an error without a message, because Throwable.toString
                        // appends ": message" when one is present; the NoConnectionError test uses
                        // contains and still matches then.
                        if (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) {
                            alertServer();
                        } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                            alertInternet();
                        }
                    }
                } catch (Exception e) {
                } catch (Error er) {
                    return;
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                params.put("last_7_days", "");
                // per_page is fixed at 10, and scrollMyListViewToBottom relies on that when it
                // selects the row ten places from the end. last_7_days is always sent empty.
                params.put("page", String.valueOf(currentPage));
                params.put("per_page", "10");

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to volley request queue
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        // The retry policy above passes -1 retries, so DefaultRetryPolicy gives up after the first
        // timeout; a backoff multiplier of 1 keeps the timeout the same. The tag ties the request
        // to this activity.
        jsObjRequest.setTag(this);
        mQueue.add(jsObjRequest);
    }

    /**
     * Adapter over the shared AllNotification list. It inflates notification_list rows with a
     * ViewHolder and rewires every button on every bind, because each listener captures the row
     * position it was created for. checkBoxState keeps one tick flag per row position.
     */
    class CustomAdapter extends BaseAdapter {
        Activity activity;
        int resId;
        ArrayList<NotificationDatum> data;
        public NotificationDatum mCustomData;
        private String SenderFirstName;
        private int width;
        private WindowManager mWindowManager;
        private Display mDisplay;

        private boolean[] checkBoxState;

        /**
         * data is stored as given, not copied, so removing a row here and changing AllNotification
         * are the same change.
         */
        CustomAdapter(Activity activity, int resId, ArrayList<NotificationDatum> data) {
            this.activity = activity;
            this.resId = resId;
            this.data = data;
            // The tick array is sized once from the row count at construction; a new adapter, and
            // so a fresh array of unticked flags, is built for each loaded page.
            checkBoxState = new boolean[data.size()];
        }

        public void getDataFromLayout(int pos) {
            // Reads mylist, the HashMap list built by JsonDataStringDecode, not this adapter's
            // data, so pos indexes that list and may not match a row on screen.
            HashMap<String, String> item = mylist.get(pos);

            try {
                notificationId = item.get("notificationId");
                notificationmsg = item.get("notificationmsg");
                notfcreatedtime = item.get("notfcreatedtime");
                notification_type = item.get("notification_type");
                notftype = item.get("notftype");
                pool_id = item.get("pool_id");
                croute_id = item.get("croute_id");
                group_id = item.get("group_id");
                tieup_status = item.get("tieup_status");
                notfstatus = item.get("notfstatus");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * Binds one notification in a fixed order: title, scratch fields, profile picture,
         * location lines, status colour, relative time, type icon, action buttons, then every
         * click listener. Visibilities are set on each bind rather than once, because a recycled
         * row still shows the state of whatever notification it displayed before. Each section has
         * its own try, so a bad field hides one detail instead of breaking the whole row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // A new row inflates once and caches all child views in a ViewHolder stored as the
            // row's tag; a recycled row takes its holder back from the tag without searching the
            // layout again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent the row root's layout_ attributes from the XML are not
                // applied; ListView gives the row its own layout params.
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.title_text);
                holder.remTextView = convertView.findViewById(R.id.textView1);
                holder.deleteNotf = convertView.findViewById(R.id.removeLayout);
                holder.image3dots = convertView.findViewById(R.id.imageView1);
                holder.msg = convertView.findViewById(R.id.msg);
                holder.fromRworkText = convertView.findViewById(R.id.fromRwork);
                holder.to = convertView.findViewById(R.id.to);
                holder.time = convertView.findViewById(R.id.time);
                holder.relLay = convertView.findViewById(R.id.relLay);
                holder.reddot = convertView.findViewById(R.id.redDot);
                holder.fromRworkIcon = convertView.findViewById(R.id.fromIcon);
                holder.toIcon = convertView.findViewById(R.id.toIcon);
                holder.logo = convertView.findViewById(R.id.logo);
                // The logo is hidden for good here; the button strip is shown again by the action
                // section when the row has actions.
                holder.logo.setVisibility(View.GONE);
                holder.title_new = convertView.findViewById(R.id.title_new);
                holder.officeRideLayout = convertView.findViewById(R.id.officeRideLayout);
                holder.from1 = convertView.findViewById(R.id.from1);
                holder.fromRLayout = convertView.findViewById(R.id.abcd);
                holder.toRLayout = convertView.findViewById(R.id.xyz);
                holder.mCheckBox = convertView.findViewById(R.id.mCheckBox);
                holder.imageOwner = convertView.findViewById(R.id.search_imgNoPerson11);
                holder.facebookpic = convertView.findViewById(R.id.imageowner1);
                holder.profileimage = convertView.findViewById(R.id.profileimage);
                holder.Noti_Img = convertView.findViewById(R.id.noti_img);
                holder.ActionBtnLyt = convertView.findViewById(R.id.action_btn_lyt);
                holder.ActionBtnLyt.setVisibility(View.GONE);
                holder.STOP = convertView.findViewById(R.id.stop);
                holder.START = convertView.findViewById(R.id.start);
                holder.ACCEPT = convertView.findViewById(R.id.accept);
                holder.REJECT = convertView.findViewById(R.id.reject);
                holder.JOIN = convertView.findViewById(R.id.join);
                holder.JOINACCEPT = convertView.findViewById(R.id.acceptjoin);
                holder.JOINOFFER = convertView.findViewById(R.id.offerjoin);
                holder.OFFER = convertView.findViewById(R.id.offer);
                holder.RATE = convertView.findViewById(R.id.rate);
                holder.CHAT = convertView.findViewById(R.id.chat);
                holder.TRACK = convertView.findViewById(R.id.track);
                holder.CHECKIN = convertView.findViewById(R.id.checkin);
                holder.CANCEL = convertView.findViewById(R.id.cancel);
                holder.CALL = convertView.findViewById(R.id.call);
                holder.PAYNOW = convertView.findViewById(R.id.pay_now);
                holder.RATE_CAB_SERVICE = convertView.findViewById(R.id.rate_cab_service);
                holder.OPEN_LINK = convertView.findViewById(R.id.open_link);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because a recycled row may still show the delete option that the
            // three-dot button opened for another notification.
            holder.deleteNotf.setVisibility(View.GONE);
            holder.remTextView.setVisibility(View.GONE);
            holder.officeRideLayout.setVisibility(View.GONE);
            // mCustomData is reassigned in each section and in each click handler, so it always
            // points at the row being handled at that moment.
            mCustomData = data.get(position);
            try {
                // The sender's first name is the text before the first space: a sender name of "X
                // Y" gives "X". A literal "null" string counts as no sender, and SenderFirstName
                // is cleared so it does not carry over from a previous row.
                if (mCustomData.getSenderName() != null && !mCustomData.getSenderName().equals("null")) {
                    SenderFirstName = (mCustomData.getSenderName().split(" "))[0];
                } else {
                    SenderFirstName = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the message already contains the sender's first name, it is shown after a
                // bold "You"; otherwise a known sender name is put in bold in front of it, and
                // with no sender the message is shown alone. The message is passed through
                // Html.fromHtml and back to plain text first, so markup inside it is dropped
                // before the new tags are added.
                if ((SenderFirstName != null && !SenderFirstName.equals("")) && ((mCustomData.getNotificationMessage() != null && mCustomData.getNotificationMessage().contains(SenderFirstName)))) {
                    Spanned messageT = Html.fromHtml(mCustomData.getNotificationMessage());
                    String formattedText = "<b><font size=\"14\"><font color=\"#48484a\">You</font></font></b> <font color=\"#5e5e5f\">" + messageT.toString() + "</font>";
                    holder.title.setText(Html.fromHtml(formattedText));
                } else {
                    if ((mCustomData.getSenderName() != null && !mCustomData.getSenderName().equals("null")) && (!mCustomData.getSenderName().equals(""))) {
                        Spanned messageT = Html.fromHtml(mCustomData.getNotificationMessage());
                        String formattedText = "<b><font size=\"24\"><font color=\"#48484a\">" + mCustomData.getSenderName() + "</font></font></b> <font color=\"#5e5e5f\">" + messageT.toString() + "</font>";
                        holder.title.setText(Html.fromHtml(formattedText));
                    } else {
                        holder.title.setText(Html.fromHtml(mCustomData.getNotificationMessage()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These row values are copied into the activity's scratch fields because the location
            // and icon sections below test pool_id, group_id and croute_id.
            mBookingRequestId = mCustomData.getRequestId();
            pool_id = mCustomData.getPoolId();
            notif_type = mCustomData.getNotifType();
            notification_type = mCustomData.getNotificationType();
            Log.d("Dashboard_pos", "Dashboard_pos4" + notification_type);
            sender_userid = mCustomData.getSenderId();
            vehicle_userid = mCustomData.getVehicleUserId();
            // String.valueOf turns a null id object into the text "null", which is why the checks
            // below compare against "null" as well as "" and "0".
            group_id = String.valueOf(mCustomData.getGroupId());
            croute_id = String.valueOf(mCustomData.getCrouteId());
            notificationmsg = mCustomData.getNotificationMessage();
            notfstatus = mCustomData.getNotificationStatus();
            try {
                // If the message is null, replace throws and the catch restores the original null
                // value instead of failing the bind.
                notificationmsg = notificationmsg.replace("*", "\n");
            } catch (Exception e) {
                notificationmsg = mCustomData.getNotificationMessage();
                e.printStackTrace();
            }
            tieup_status = String.valueOf(mCustomData.getTieupStatus());
            notfstatus = mCustomData.getNotificationStatus();
            notificationId = mCustomData.getNotificationId();

            holder.time.setVisibility(View.VISIBLE);
            mCustomData = data.get(position);
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mDisplay = mWindowManager.getDefaultDisplay();
            Display display = Notifications.this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;

            // Profile Image
            if (mCustomData.getProfilePicStatus() != null && mCustomData.getProfilePicStatus().equals("1")
                    && mCustomData.getProfilePicUrl() != null) {
                // An uploaded picture, marked by status "1" with a URL, is loaded with Glide from
                // S3BUCKET_URL plus the stored path after the image view is sized to seventy_dp
                // square. Otherwise a Facebook id loads the Graph picture URL into facebookpic,
                // and with neither, imageOwner gets the default drawable.
                holder.profileimage.setVisibility(View.GONE);
                holder.imageOwner.setVisibility(View.GONE);
                holder.facebookpic.setVisibility(View.GONE);
                // get the Height and Width of the Square box.
                int myHeight = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
                // The same dimension is read twice so the box is square: both sides are seventy_dp
                // converted to pixels.
                int myWidth = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
                holder.profileimage.getLayoutParams().height = myHeight;
                holder.profileimage.getLayoutParams().width = myWidth;
                String imagePath = mCustomData.getProfilePicUrl();
                // Backslashes are removed from the stored path, so "users\/a.jpg" becomes
                // "users/a.jpg" before the bucket prefix is added.
                imagePath = imagePath.replace("\\", "");
                Glide.with(Notifications.this).load(CHTTPAddress.S3BUCKET_URL + imagePath).into(holder.profileimage);
            } else {
                if (mCustomData.getFbId() != null && !mCustomData.getFbId().equals("")) {
                    holder.imageOwner.setVisibility(View.GONE);
                    holder.profileimage.setVisibility(View.GONE);
                    holder.facebookpic.setVisibility(View.GONE);
                    String imageURL = "https://graph.facebook.com/" + mCustomData.getFbId() + "/picture?type=large";
                    Glide.with(Notifications.this).load(imageURL).into(holder.facebookpic);
                } else {
                    holder.profileimage.setVisibility(View.GONE);
                    holder.facebookpic.setVisibility(View.GONE);
                    holder.imageOwner.setVisibility(View.GONE);
                    holder.imageOwner.setImageResource(R.drawable.backgroundimage);
                }
            }

            // source and destination of the workplace, route or ride
            try {

                // A row counts as a group notification when group_id is a real id and pool_id is
                // missing. It shows the group's name with an icon chosen by group category "1",
                // "6" or "11", or the default icon for any other category, followed by either the
                // source and destination or the group's location. Rows with a route id and all
                // remaining rows share the same source-and-destination layout, each part hidden
                // when empty.
                if ((group_id != null && group_id.equals("null") == false && group_id.equals("") == false && group_id.equals("0") == false) && (pool_id == null || pool_id.equals("null") || pool_id.equals("0"))) {
                    if (mCustomData.getGroupCategory() != null && mCustomData.getGroupCategory().equals("1")) {
                        holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.distance));
                    } else if (mCustomData.getGroupCategory() != null && mCustomData.getGroupCategory().equals("6")) {
                        holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.res_card));
                    } else if (mCustomData.getGroupCategory() != null && mCustomData.getGroupCategory().equals("11")) {
                        holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.event_card));
                    } else {
                        holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.wp_card));
                    }
                    holder.toIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.place_icon_green));
                    holder.fromRworkText.setText(mCustomData.getGroupName());

                    // officeRideLayout holds the source and destination for group rows that have a
                    // source; without one, only the group's location fills the "to" line.
                    if (mCustomData.getSource() != null && mCustomData.getSource().equals("null") == false && mCustomData.getSource().equals("") == false) {
                        holder.officeRideLayout.setVisibility(View.VISIBLE);
                        holder.from1.setText(mCustomData.getSource());
                        holder.to.setText(mCustomData.getDestination());
                    } else {
                        holder.officeRideLayout.setVisibility(View.GONE);
                        holder.to.setText(mCustomData.getWpLoc());
                    }
                } else if (croute_id != null && croute_id.equals("null") == false && croute_id.equals("") == false && croute_id.equals("0") == false) {
                    // Route rows and the final branch below set identical pins and texts; both
                    // hide the source or destination block when that value is "null" or empty.
                    holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.place_icon_orange));
                    holder.toIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.place_icon_green));
                    if (mCustomData.getSource() != null && mCustomData.getSource().equals("null") == false && mCustomData.getSource().equals("") == false) {
                        holder.fromRworkText.setText(mCustomData.getSource());
                        holder.fromRLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.fromRLayout.setVisibility(View.GONE);
                    }
                    if (mCustomData.getDestination() != null && mCustomData.getDestination().equals("null") == false && mCustomData.getDestination().equals("") == false) {
                        holder.to.setText(mCustomData.getDestination());
                        holder.toRLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.toRLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.fromRworkIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.place_icon_orange));
                    holder.toIcon.setImageDrawable(ContextCompat.getDrawable(Notifications.this, R.drawable.place_icon_green));
                    if (mCustomData.getSource() != null && mCustomData.getSource().equals("null") == false && mCustomData.getSource().equals("") == false) {
                        holder.fromRworkText.setText(mCustomData.getSource());
                        holder.fromRLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.fromRLayout.setVisibility(View.GONE);
                    }
                    if (mCustomData.getDestination() != null && mCustomData.getDestination().equals("null") == false && mCustomData.getDestination().equals("") == false) {
                        holder.to.setText(mCustomData.getDestination());
                        holder.toRLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.toRLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // background and red dot by notification status
            try {
                mCustomData = data.get(position);
                // Only the "Clicked" status shows the red dot, and the row click handler uses that
                // dot to decide whether to report the notification as read. "Expired" rows get the
                // pm_color background, and any other status, including null, a plain white row.
                // title_new is hidden in all three cases.
                if ((mCustomData.getNotificationStatus() != null) && (mCustomData.getNotificationStatus().equalsIgnoreCase("Clicked"))) {
                    holder.relLay.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.title_new.setVisibility(View.GONE);
                    holder.reddot.setVisibility(View.VISIBLE);
                } else if ((mCustomData.getNotificationStatus() != null) && (mCustomData.getNotificationStatus().equalsIgnoreCase("Expired"))) {
                    holder.title_new.setVisibility(View.GONE);
                    holder.relLay.setBackgroundColor(getResources().getColor(R.color.pm_color));
                    holder.reddot.setVisibility(View.GONE);
                } else {
                    holder.title_new.setVisibility(View.GONE);
                    holder.relLay.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.reddot.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // relative time of the notification
            try {
                mCustomData = data.get(position);
                notfcreatedtime = mCustomData.getCreatedTime();
                // The stored time has five space-separated parts, day, month, year, clock time and
                // AM or PM, and is rebuilt as "dd-MMM-yyyy hh:mm a": "DD Mon YYYY hh:mm PM"
                // becomes "DD-Mon-YYYY hh:mm PM". With any other number of parts the string stays
                // empty, parse throws, and the catch hides the time.
                String arr[] = notfcreatedtime.split(" ");
                String createdDate = "";
                if (arr.length == 5) {
                    createdDate = arr[0] + "-" + arr[1] + "-" + arr[2] + " " + arr[3]
                            + " " + arr[4];
                }
                // Locale.ENGLISH keeps month abbreviations and the AM/PM marker parseable whatever
                // the device language is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
                Date sentDate = (sdf.parse(createdDate));
                Date currentDate = new Date();
                long diff = currentDate.getTime() - sentDate.getTime();
                // toMillis on a value already in milliseconds returns it unchanged, so s is simply
                // the notification's age in milliseconds. A creation time in the future gives a
                // negative age and shows "just now".
                long s = TimeUnit.MILLISECONDS.toMillis(diff);
                // Ages are bucketed with integer division: 330,000 ms shows "5 minutes ago", 5 h
                // 40 min "5 hours ago", 30 h "yesterday" and 72 h "3 days ago". The thresholds are
                // int products; the largest, 48 hours in milliseconds, is 172,800,000 and fits in
                // an int before widening to long for the comparison.
                if (s < 60 * 1000) {
                    holder.time.setText("just now");
                } else if (s < 2 * 60 * 1000) {
                    holder.time.setText("a minute ago");
                } else if (s < 60 * 60 * 1000) {
                    holder.time.setText(String.valueOf(s / (60 * 1000)) + " minutes ago");
                } else if (s < 2 * 60 * 60 * 1000) {
                    holder.time.setText("an hour ago");
                } else if (s < 24 * 60 * 60 * 1000) {
                    holder.time.setText(String.valueOf(s / (60 * 60 * 1000)) + " hours ago");
                } else if (s < 48 * 60 * 60 * 1000) {
                    holder.time.setText("yesterday");
                } else {
                    holder.time.setText(String.valueOf(s / (24 * 60 * 60 * 1000)) + " days ago");
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.time.setVisibility(View.GONE);
            }

            // icon by notification type
            try {
                mCustomData = data.get(position);
                // The icon follows notification_type, compared without regard to case. Ride
                // request types use a ride or vehicle picture, stop types the rating icon,
                // cancellations the cancel icon, group join and leave types a per-category
                // picture, and chat, payment, offer, taxi and sos types their own icons. Unlisted
                // types fall back to pool_id, then group_id. With a null or empty type, or a group
                // type with a null category, no icon is set here.
                if (mCustomData.getNotificationType() != null && !mCustomData.getNotificationType().equals("")) {
                    if (mCustomData.getNotificationType().equalsIgnoreCase("ridematch") || mCustomData.getNotificationType().equalsIgnoreCase("Join") || mCustomData.getNotificationType().equalsIgnoreCase("Offer") || mCustomData.getNotificationType().equalsIgnoreCase("Invitefriend") || mCustomData.getNotificationType().equalsIgnoreCase("Accept") || mCustomData.getNotificationType().equalsIgnoreCase("Update") || mCustomData.getNotificationType().equalsIgnoreCase("Unjoin")) {
                        // Ride type "N" is checked before vehicle type, so a bike ride of type "N"
                        // still gets the getride icon.
                        if (mCustomData.getRideType() != null && mCustomData.getRideType().equalsIgnoreCase("N")) {
                            holder.Noti_Img.setImageResource(R.drawable.noti_getride);
                        } else if (mCustomData.getVehicleType() != null && mCustomData.getVehicleType().equalsIgnoreCase("bike")) {
                            holder.Noti_Img.setImageResource(R.drawable.noti_bike);
                        } else {
                            holder.Noti_Img.setImageResource(R.drawable.noti_car);
                        }
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("rider_stop") || mCustomData.getNotificationType().equalsIgnoreCase("driver_stop") || mCustomData.getNotificationType().equalsIgnoreCase("rider_stop_to_driver") || mCustomData.getNotificationType().equalsIgnoreCase("rider_stop_to_rider")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_rate);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("canceljoinrequest") || mCustomData.getNotificationType().equalsIgnoreCase("Delete") || mCustomData.getNotificationType().equalsIgnoreCase("ride_cancelled") || mCustomData.getNotificationType().equalsIgnoreCase("reject")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_cancel);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("group_joinadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("group_joinadmin") || mCustomData.getNotificationType().equalsIgnoreCase("group_joinadmin_received") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_recommendadmin_received") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_recommendadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_acceptadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_accept") || mCustomData.getNotificationType().equalsIgnoreCase("group_add/invite") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_acceptadmin_received")) {
                        // Categories "1", "6" and "11" get route, residential and event pictures;
                        // any other non-null category gets the workplace picture.
                        if (mCustomData.getGroupCategory() != null) {
                            if (mCustomData.getGroupCategory().equals("1")) {
                                holder.Noti_Img.setImageResource(R.drawable.route_join);
                            } else if (mCustomData.getGroupCategory().equals("6")) {
                                holder.Noti_Img.setImageResource(R.drawable.residential_join);
                            } else if (mCustomData.getGroupCategory().equals("11")) {
                                holder.Noti_Img.setImageResource(R.drawable.event_join);
                            } else {
                                holder.Noti_Img.setImageResource(R.drawable.noti_join_wp);
                            }
                        }
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("groupmember_unjoinadmin") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_removed") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_canceladmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_unjoinadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_removeadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_reject") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_rejectadmin_sent") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_canceladmin_received") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_unjoinadmin_received") || mCustomData.getNotificationType().equalsIgnoreCase("groupmember_removeadmin_received") || mCustomData.getNotificationType().equalsIgnoreCase("grouprequest_rejectadmin_received")) {
                        if (mCustomData.getGroupCategory() != null) {
                            if (mCustomData.getGroupCategory().equals("1")) {
                                holder.Noti_Img.setImageResource(R.drawable.route_unjoin);
                            } else if (mCustomData.getGroupCategory().equals("6")) {
                                holder.Noti_Img.setImageResource(R.drawable.residential_unjoin);
                            } else if (mCustomData.getGroupCategory().equals("11")) {
                                holder.Noti_Img.setImageResource(R.drawable.event_unjoin);
                            } else {
                                holder.Noti_Img.setImageResource(R.drawable.noti_unjoin_wp);
                            }
                        }
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("ride_start_reminder") || mCustomData.getNotificationType().equalsIgnoreCase("driver_start")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_start);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("Payment")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_payment);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("rider_checkin")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_track);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("g_chat") || mCustomData.getNotificationType().equalsIgnoreCase("p_chat") || mCustomData.getNotificationType().equalsIgnoreCase("chat")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_chat);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("offers") || mCustomData.getNotificationType().equalsIgnoreCase("myaccount")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_offer);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("ride_stop_reminder")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_stop);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("group_makeadmin")) {
                        if (mCustomData.getGroupCategory() != null && mCustomData.getGroupCategory().equals("1")) {
                            holder.Noti_Img.setImageResource(R.drawable.route_join);
                        } else {
                            holder.Noti_Img.setImageResource(R.drawable.noti_join_wp);
                        }
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("booktaxi") || mCustomData.getNotificationType().equalsIgnoreCase("taxicancel") || mCustomData.getNotificationType().equalsIgnoreCase("bookcab_city") || mCustomData.getNotificationType().equalsIgnoreCase("bookcab_airport") || mCustomData.getNotificationType().equalsIgnoreCase("bookcab_rentals") || mCustomData.getNotificationType().equalsIgnoreCase("bookcab_outstation")) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_car);
                    } else if (mCustomData.getNotificationType().equalsIgnoreCase("sos")) {
                        holder.Noti_Img.setImageResource(R.drawable.sos_red);
                    } else if (pool_id != null && pool_id.trim().equals("0") == false && pool_id.trim().equals("") == false) {
                        // These fallbacks read the scratch fields set earlier in this bind, which
                        // hold this row's pool and group ids.
                        holder.Noti_Img.setImageResource(R.drawable.noti_getride);
                    } else if (group_id != null && group_id.trim().equalsIgnoreCase("null") == false && group_id.trim().equalsIgnoreCase("0") == false && group_id.trim().equalsIgnoreCase("") == false) {
                        holder.Noti_Img.setImageResource(R.drawable.noti_join_wp);
                    } else {
                        holder.Noti_Img.setImageResource(R.drawable.noti_getride);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // action buttons of the notification
            try {

                mCustomData = data.get(position);
                // Each action in the list is handled in order, and each matching branch sets every
                // button's visibility, so a later action overrides an earlier one unless both
                // select the same buttons. For example ["ACCEPT_JOIN_REQUEST",
                // "DECLINE_JOIN_REQUEST"] hits one branch twice and shows Accept and Reject. A
                // null action list throws at size() and the catch leaves the buttons as they were.
                for (int i = 0; i < mCustomData.getActions().size(); i++) {
                    // The strip is shown at the start of each pass; the check after the loop
                    // decides its final visibility from the list size.
                    holder.ActionBtnLyt.setVisibility(View.VISIBLE);
                    ArrayList<String> actions = mCustomData.getActions();
                    if (actions != null && (mCustomData.getActions().get(i).equalsIgnoreCase("SEND_OFFER_REQUEST") || mCustomData.getActions().get(i).equalsIgnoreCase("SEND_JOIN_REQUEST"))) {
                        holder.OPEN_LINK.setVisibility(View.GONE);
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        // Ride type "O" offers only Join; every other ride type shows both Join
                        // and Offer.
                        if (mCustomData.getRideType().equalsIgnoreCase("O")) {
                            holder.JOIN.setVisibility(View.VISIBLE);
                            holder.OFFER.setVisibility(View.GONE);
                        } else {
                            holder.JOIN.setVisibility(View.VISIBLE);
                            holder.OFFER.setVisibility(View.VISIBLE);
                        }
                    } else if (actions != null && (mCustomData.getActions().get(i).equalsIgnoreCase("ACCEPT_JOIN_REQUEST") || mCustomData.getActions().get(i).equalsIgnoreCase("DECLINE_JOIN_REQUEST") || mCustomData.getActions().get(i).equalsIgnoreCase("DECLINE_OFFER_REQUEST"))) {
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        // Join requests and decline actions share this branch and show the Accept
                        // and Reject pair.
                        holder.ACCEPT.setVisibility(View.VISIBLE);
                        holder.REJECT.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (actions != null && (mCustomData.getActions().get(i).equalsIgnoreCase("DECLINE_TO_INVITE") || mCustomData.getActions().get(i).equalsIgnoreCase("OFFER_VEHICLE_TO_INVITED") || mCustomData.getActions().get(i).equalsIgnoreCase("JOIN_TO_INVITED"))) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        // Invitations keep Reject visible next to the join-and-accept buttons.
                        holder.REJECT.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                        // For invitations, type "O" rides show only join-and-accept; other ride
                        // types also show offer-and-accept.
                        if (mCustomData.getRideType().equalsIgnoreCase("O")) {
                            holder.JOINACCEPT.setVisibility(View.VISIBLE);
                            holder.JOINOFFER.setVisibility(View.GONE);
                        } else {
                            holder.JOINACCEPT.setVisibility(View.VISIBLE);
                            holder.JOINOFFER.setVisibility(View.VISIBLE);
                        }
                    } else if (actions != null && (mCustomData.getActions().get(i).equalsIgnoreCase("CANCEL_SENT_JOIN_REQUEST") || mCustomData.getActions().get(i).equalsIgnoreCase("CANCEL_SENT_INVITE") || mCustomData.getActions().get(i).equalsIgnoreCase("CANCEL_SENT_OFFER_REQUEST"))) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        // Cancelling a sent join request, invite or offer all use the same Cancel
                        // button; the click handler tells them apart by notification type.
                        holder.CANCEL.setVisibility(View.VISIBLE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("REPLY_CHAT")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        // REPLY_CHAT shows only the Chat button.
                        holder.CHAT.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if ((mCustomData.getActions().get(i).equalsIgnoreCase("RIDER_CHECK_IN") || mCustomData.getActions().get(i).equalsIgnoreCase("TRACK_RIDE")) && mCustomData.getActions().size() == 2) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        // Reached only when the list has exactly two items: then both Track and
                        // Check In are shown. TRACK_RIDE alone falls to the next branch, and
                        // RIDER_CHECK_IN alone matches no branch at all.
                        holder.TRACK.setVisibility(View.VISIBLE);
                        holder.CHECKIN.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions().get(i).equalsIgnoreCase("TRACK_RIDE")) {
                        // A lone TRACK_RIDE shows Track without Check In.
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.VISIBLE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("RATE_CO_RIDERS")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        // RATE_CO_RIDERS shows the co-rider rating button, which is separate from
                        // the cab service rating button.
                        holder.RATE.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("START_RIDE")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        // START_RIDE and STOP_RIDE each show a single button and hide the other.
                        holder.START.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("STOP_RIDE")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.VISIBLE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions().get(i).equalsIgnoreCase("ACCEPT_GROUP_JOIN_REQUEST") || mCustomData.getActions().get(i).equalsIgnoreCase("DECLINE_GROUP_JOIN_REQUEST")) {
                        // Group join requests reuse the Accept and Reject buttons; the handlers
                        // detect a group row by its gmship id.
                        holder.ACCEPT.setVisibility(View.VISIBLE);
                        holder.REJECT.setVisibility(View.VISIBLE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("CANCEL_GROUP_JOIN_REQUEST")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        // Cancelling a group join request reuses the Cancel button, told apart
                        // from ride cancels by the gmship id.
                        holder.CANCEL.setVisibility(View.VISIBLE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (actions != null && (mCustomData.getActions().get(i).equalsIgnoreCase("PAY_NOW") || mCustomData.getActions().get(i).equalsIgnoreCase("CALL_DRIVER"))) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                        // A two-item list shows both Pay Now and Call; with a single item only the
                        // named button appears, so ["PAY_NOW"] shows Pay Now and hides Call.
                        if (mCustomData.getActions().size() == 2) {
                            holder.PAYNOW.setVisibility(View.VISIBLE);
                            holder.CALL.setVisibility(View.VISIBLE);
                        } else if (mCustomData.getActions().get(i).equalsIgnoreCase("PAY_NOW")) {
                            holder.PAYNOW.setVisibility(View.VISIBLE);
                            holder.CALL.setVisibility(View.GONE);
                        } else if (mCustomData.getActions().get(i).equalsIgnoreCase("CALL_DRIVER")) {
                            holder.PAYNOW.setVisibility(View.GONE);
                            holder.CALL.setVisibility(View.VISIBLE);
                        }
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("RATE_NOW")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        // RATE_NOW shows the cab service rating button rather than the co-rider
                        // one.
                        holder.RATE_CAB_SERVICE.setVisibility(View.VISIBLE);
                        holder.OPEN_LINK.setVisibility(View.GONE);
                    } else if (mCustomData.getActions() != null && mCustomData.getActions().get(i).equalsIgnoreCase("EXTERNAL_LINK")) {
                        holder.ACCEPT.setVisibility(View.GONE);
                        holder.REJECT.setVisibility(View.GONE);
                        holder.JOIN.setVisibility(View.GONE);
                        holder.OFFER.setVisibility(View.GONE);
                        holder.CANCEL.setVisibility(View.GONE);
                        holder.CHAT.setVisibility(View.GONE);
                        holder.TRACK.setVisibility(View.GONE);
                        holder.CHECKIN.setVisibility(View.GONE);
                        holder.START.setVisibility(View.GONE);
                        holder.JOINACCEPT.setVisibility(View.GONE);
                        holder.JOINOFFER.setVisibility(View.GONE);
                        holder.STOP.setVisibility(View.GONE);
                        holder.PAYNOW.setVisibility(View.GONE);
                        holder.RATE.setVisibility(View.GONE);
                        holder.RATE_CAB_SERVICE.setVisibility(View.GONE);
                        // EXTERNAL_LINK shows only the open-link button.
                        holder.OPEN_LINK.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            //  below code to remove the space between notif when no actions
            try {
                // Hides the button strip for rows with no actions so no empty gap is left under
                // the text; a null list throws here and keeps whatever the loop set.
                if (mCustomData.getActions().size() == 0) {
                    holder.ActionBtnLyt.setVisibility(View.GONE);
                } else {
                    holder.ActionBtnLyt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            // ACTION_DIAL only fills in the dialer with the driver's number and the user still
            // places the call, so no call permission is involved.
            holder.CALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + mCustomData.getDriver_mobile()));
                        Log.d("mWallet_money", "mWallet_money" + mCustomData.getDriver_mobile());
                        startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reports the click with setUserClick before opening Cab_PaymentDetails with the row's
            // booking request id and pool id; if reporting fails, the exception is ignored so the
            // payment screen still opens.
            holder.PAYNOW.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(activity);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            mCustomData = data.get(position);
                            try {
                                // 'clicked pay now' to backend for user click
                                setUserClick(UrlUserClick, getString(R.string.clicked_paynow_noti), mUserId);
                            } catch (Exception e) {
                            }
                            Intent promo_cab = new Intent(activity, Cab_PaymentDetails.class);
                            promo_cab.putExtra("booking_req_id", mCustomData.getRequestId());
                            promo_cab.putExtra("poolid", mCustomData.getPoolId());
                            startActivity(promo_cab);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Opens the row's external link in whatever app handles it. If no app does, the
            // ActivityNotFoundException is swallowed and the tap does nothing.
            holder.OPEN_LINK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mCustomData = data.get(position);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mCustomData.getExternal_link()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                        }
                    }
                }
            });
            // Opens Payment_Rating for the row's booking request and pool, with a notification_key
            // extra.
            holder.RATE_CAB_SERVICE.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(activity);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            mCustomData = data.get(position);
                            Intent promo_cab = new Intent(activity, Payment_Rating.class);
                            promo_cab.putExtra("booking_req_id", mCustomData.getRequestId());
                            promo_cab.putExtra("poolid", mCustomData.getPoolId());
                            promo_cab.putExtra("notification_key", "notification_key");
                            startActivity(promo_cab);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //JOIN Click listener
            holder.JOIN.setTag(Integer.valueOf(position));
            // Reads the saved balance from preference "0", which getUserPoints writes, and the
            // allowance from "maximum_pints", converts the row's pool cost to points, and then
            // opens either the recharge dialog or JoinMap for this pool. mCost, mInsuranceStatus
            // and mGroupType are passed as they currently stand on the activity.
            holder.JOIN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mCustomData = data.get(position);
                        try {
                            mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
                            mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", getApplicationContext());
                            double d = Double.parseDouble(mPointsAvalable);
                            // The cast truncates the balance, so "120.9" becomes 120. If parsing
                            // fails, mAvailablePoints keeps its previous value.
                            mAvailablePoints = (int) d;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mPoints = mCustomData.getPool_cost();
                            if (mPoints != null && !mPoints.equals("")) {
                                // parseInt needs a whole number here: a cost such as "40.5"
                                // throws, is logged, and mPayPoints keeps whatever an earlier
                                // click left in it. An empty or null cost also leaves it
                                // unchanged.
                                mPayPoints = Integer.parseInt(mPoints);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The join is blocked only when balance plus allowance is below the
                            // cost. With 120 available and 50 allowed, a cost of 200 (170 < 200)
                            // opens the recharge dialog, while a cost of 170 goes through. If the
                            // allowance is null or not a number, parseDouble throws and the catch
                            // below opens JoinMap anyway, with no points check.
                            if ((mAvailablePoints + Double.parseDouble(mMaxAllowedPoints)) < mPayPoints) {
                                showRechargeDialog();
                            } else {
                                // Join passes the pool id under "poolid"; the offer handlers use
                                // "keyPoolId" instead.
                                Intent map = new Intent(Notifications.this, JoinMap.class);
                                map.putExtra("poolid", mCustomData.getPoolId());
                                map.putExtra("cost", mCost);
                                map.putExtra("source_location", mCustomData.getSource());
                                map.putExtra("desc_location", mCustomData.getDestination());
                                map.putExtra("insurance_status", mInsuranceStatus);
                                map.putExtra("group_type", mGroupType);
                                startActivity(map);
                            }
                        } catch (Exception e) {
                            Intent map = new Intent(Notifications.this, JoinMap.class);
                            map.putExtra("poolid", mCustomData.getPoolId());
                            map.putExtra("cost", mCost);
                            map.putExtra("source_location", mCustomData.getSource());
                            map.putExtra("desc_location", mCustomData.getDestination());
                            map.putExtra("insurance_status", mInsuranceStatus);
                            map.putExtra("group_type", mGroupType);
                            startActivity(map);
                            e.printStackTrace();
                        }
                    }

                }
            });
            //   OFFER Click listener
            holder.OFFER.setTag(Integer.valueOf(position));
            // Opens JoinMap in offer mode: the pool id goes under "keyPoolId", the group scope
            // under "groupId", and pickup and drop are the row's source and destination. No points
            // check runs for offering a vehicle.
            holder.OFFER.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(Notifications.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            mCustomData = data.get(position);
                            Intent map = new Intent(Notifications.this, JoinMap.class);
                            map.putExtra("keyPoolId", mCustomData.getPoolId());
                            map.putExtra("cost", mCost);
                            map.putExtra("groupId", mCustomData.getGroupScope());
                            map.putExtra("offerkey", "offerkey");
                            map.putExtra("pick_drop_key", "pick_drop_key");
                            map.putExtra("source_location", mCustomData.getSource());
                            map.putExtra("desc_location", mCustomData.getDestination());
                            map.putExtra("click", "pickup");
                            map.putExtra("pickup_location", mCustomData.getSource());
                            map.putExtra("drop_location", mCustomData.getDestination());
                            map.putExtra("insurance_status", mInsuranceStatus);
                            map.putExtra("group_type", mGroupType);
                            startActivity(map);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Join+Accept
            holder.JOINACCEPT.setTag(Integer.valueOf(position));
            // Same points check and JoinMap launch as Join, plus the row's group id and a
            // RideAcceptKey extra.
            holder.JOINACCEPT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mCustomData = data.get(position);
                        try {
                            mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
                            mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", getApplicationContext());
                            double d = Double.parseDouble(mPointsAvalable);
                            mAvailablePoints = (int) d;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mPoints = mCustomData.getPool_cost();
                            if (mPoints != null && !mPoints.equals("")) {
                                // A decimal cost is cut at the point rather than rounded: "120.75"
                                // becomes 120, and "99" stays 99.
                                if (mPoints.contains(".")) {
                                    int index = mPoints.indexOf(".");
                                    mPayPoints = Integer.parseInt(mPoints.substring(0, index));
                                } else {
                                    mPayPoints = Integer.parseInt(mPoints);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if ((mAvailablePoints + Double.parseDouble(mMaxAllowedPoints)) < mPayPoints) {
                                showRechargeDialog();
                            } else {
                                Intent map = new Intent(Notifications.this, JoinMap.class);
                                map.putExtra("poolid", mCustomData.getPoolId());
                                map.putExtra("cost", mCost);
                                map.putExtra("source_location", mCustomData.getSource());
                                map.putExtra("desc_location", mCustomData.getDestination());
                                map.putExtra("insurance_status", mInsuranceStatus);
                                map.putExtra("group_type", mGroupType);
                                // Unlike plain Join, accepting an invitation also passes the row's
                                // group id.
                                map.putExtra("groupId", mCustomData.getGroupId());
                                map.putExtra("RideAcceptKey", "RideAcceptKey");
                                startActivity(map);
                            }
                        } catch (Exception e) {
                            Intent map = new Intent(Notifications.this, JoinMap.class);
                            map.putExtra("poolid", mCustomData.getPoolId());
                            map.putExtra("cost", mCost);
                            map.putExtra("source_location", mCustomData.getSource());
                            map.putExtra("desc_location", mCustomData.getDestination());
                            map.putExtra("insurance_status", mInsuranceStatus);
                            map.putExtra("group_type", mGroupType);
                            map.putExtra("groupId", mCustomData.getGroupId());
                            map.putExtra("RideAcceptKey", "RideAcceptKey");
                            startActivity(map);
                            e.printStackTrace();
                        }
                    }
                }
            });
            //Offer+Accept
            holder.JOINOFFER.setTag(Integer.valueOf(position));
            // Same launch as Offer with a RideAcceptKey extra added.
            holder.JOINOFFER.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(Notifications.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            mCustomData = data.get(position);
                            Intent map = new Intent(Notifications.this, JoinMap.class);
                            map.putExtra("keyPoolId", mCustomData.getPoolId());
                            map.putExtra("cost", mCost);
                            map.putExtra("groupId", mCustomData.getGroupScope());
                            map.putExtra("offerkey", "offerkey");
                            map.putExtra("pick_drop_key", "pick_drop_key");
                            map.putExtra("source_location", mCustomData.getSource());
                            map.putExtra("desc_location", mCustomData.getDestination());
                            map.putExtra("click", "pickup");
                            map.putExtra("pickup_location", mCustomData.getSource());
                            map.putExtra("drop_location", mCustomData.getDestination());
                            map.putExtra("insurance_status", mInsuranceStatus);
                            map.putExtra("group_type", mGroupType);
                            map.putExtra("RideAcceptKey", "RideAcceptKey");
                            startActivity(map);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //ACCEPT Click listener
            holder.ACCEPT.setTag(Integer.valueOf(position));
            // Two different accepts share this button. A row with a gmship id is a group
            // membership request: after confirmation GroupJoinRequestService is started with
            // status "1". Any other row is a ride request: it passes the points check and then
            // RequestAcceptRejectService is started for the pool after a one-second pause.
            holder.ACCEPT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String admin_user_id = mCustomData.getGmship_id();
                        // A non-empty gmship id is what marks a group membership request; empty or
                        // null means a ride request.
                        if (admin_user_id != null && !admin_user_id.equals("")) {
                            final Dialog dialog = new Dialog(Notifications.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custom);
                            TextView mText = dialog.findViewById(R.id.text);
                            mText.setText("Would you really like to accept this request?");
                            TextView tv1 = dialog.findViewById(R.id.dialogButtonYes);
                            TextView tv2 = dialog.findViewById(R.id.dialogButtonNo);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cd1 = new ConnectionDetector(getApplicationContext());
                                    isInternetPresent1 = cd1.isConnectingToInternet();
                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        mCustomData = data.get(position);
                                        String mGmship_Id = mCustomData.getGmship_id();
                                        // Kept in the field so that RequestSendValidation can word
                                        // reply 1261 as an acceptance.
                                        mGmship_Status = "1";
                                        try {
                                            mProgress.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {

                                        }
                                        Intent i = new Intent(Notifications.this, GroupJoinRequestService.class);
                                        i.putExtra("url", CHTTPAddress.SURL_GROUPACCEPTREJECT);
                                        i.putExtra("gmshipid", mGmship_Id);
                                        i.putExtra("userid", mUserId);
                                        i.putExtra("gmshipstatus", mGmship_Status);
                                        i.putExtra("adminmessage", "");
                                        // The current user is sent as the admin who made the
                                        // decision.
                                        i.putExtra("admin_user_id", mUserId);
                                        i.putExtra("memberacceptreject", "memberacceptreject");
                                        startService(i);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            tv2.setOnClickListener(new View.OnClickListener() {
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
                        } else {
                            cd1 = new ConnectionDetector(Notifications.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                try {
                                    mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
                                    mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", getApplicationContext());
                                    // A missing or empty allowance is treated as 0 here, so the
                                    // parseDouble in the check below gets a number.
                                    if (mMaxAllowedPoints == null || (mMaxAllowedPoints != null && mMaxAllowedPoints.equals(""))) {
                                        mMaxAllowedPoints = "0";
                                    }
                                    double d = Double.parseDouble(mPointsAvalable);
                                    mAvailablePoints = (int) d;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mPoints = mCustomData.getPool_cost();
                                    if (mPoints != null && !mPoints.equals("")) {
                                        if (mPoints.contains(".")) {
                                            int index = mPoints.indexOf(".");
                                            mPayPoints = Integer.parseInt(mPoints.substring(0, index));
                                        } else {
                                            mPayPoints = Integer.parseInt(mPoints);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The recharge dialog appears only when the cost exceeds balance
                                // plus allowance, the ride has a known vehicle owner, and that
                                // owner is not the current user. With balance 30, allowance 0 and
                                // cost 50, accepting another user's ride is blocked, while the
                                // owner accepting on their own ride goes ahead.
                                if ((mAvailablePoints + Double.parseDouble(mMaxAllowedPoints)) < mPayPoints && mCustomData.getVehicleUserId() != null && !mUserId.equalsIgnoreCase(mCustomData.getVehicleUserId())) {
                                    showRechargeDialog();
                                } else {
                                    try {
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {

                                    }
                                    // The service is started after the worker thread sleeps one
                                    // second, then hopped back to the main thread with
                                    // runOnUiThread. isFinishing is checked once, before the
                                    // pause.
                                    Thread mThread = new Thread(new Runnable() {
                                        public void run() {
                                            if (!isFinishing()) {
                                                loadFeed();
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        mCustomData = data.get(position);
                                                        // mPoolId is set here, and codes 23 and 24 later
                                                        // open RideDetail with it.
                                                        mPoolId = mCustomData.getPoolId();
                                                        Intent accept = new Intent(Notifications.this, RequestAcceptRejectService.class);
                                                        accept.putExtra("url", UrlPoolAccept);
                                                        accept.putExtra("poolid", mPoolId);
                                                        accept.putExtra("userid", mCustomData.getSenderId());
                                                        accept.putExtra("reqtype", "Accept");
                                                        accept.putExtra("usertype", "Join");
                                                        accept.putExtra("keyAccept", "jj");
                                                        accept.putExtra("group_id", mCustomData.getGroupId());
                                                        // Accepting an "Offer" notification also sends
                                                        // updatePoolLoc "1".
                                                        if (mCustomData.getNotificationType() != null && mCustomData.getNotificationType().equalsIgnoreCase("Offer")) {
                                                            accept.putExtra("updatePoolLoc", "1");
                                                        }
                                                        startService(accept);
                                                    }
                                                });
                                            }
                                        }

                                        // waits a second before the accept request is sent
                                        private void loadFeed() {
                                            // Thread.currentThread() has no effect; Thread.sleep
                                            // pauses the calling worker thread for 1000 ms.
                                            try {
                                                Thread.currentThread();
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                            } catch (OutOfMemoryError e) {
                                            }
                                        }
                                    });
                                    mThread.start();
                                }
                            }
                        }
                    }

                }
            });
            //REJECT Click listener
            holder.REJECT.setTag(Integer.valueOf(position));
            // Group membership rows ask for a reason and send it with status "2". Ride rows set
            // NotificationId, mPoolId, the request status and the rider id in inherited fields and
            // hand over to showRejectDialog, which reads them.
            holder.REJECT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String admin_user_id = mCustomData.getGmship_id();
                        if (admin_user_id != null && !admin_user_id.equals("")) {
                            final Dialog dialog = new Dialog(Notifications.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custom_remove);
                            TextView mText = dialog.findViewById(R.id.text);
                            final EditText edtReason = dialog.findViewById(R.id.edtreason);
                            mText.setText("Please provide identity/reason to reject this members request.");
                            TextView tv1 = dialog.findViewById(R.id.dialogButtonYes);
                            // The yes button is relabelled "Reject"; unlike Accept, this confirm
                            // sends without checking connectivity again.
                            tv1.setText("Reject");
                            TextView tv2 = dialog.findViewById(R.id.dialogButtonNo);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomData = data.get(position);
                                    String mGmship_Id = mCustomData.getGmship_id();
                                    mGmship_Status = "2";
                                    Intent i = new Intent(Notifications.this, GroupJoinRequestService.class);
                                    i.putExtra("url", CHTTPAddress.SURL_GROUPACCEPTREJECT);
                                    i.putExtra("gmshipid", mGmship_Id);
                                    i.putExtra("userid", mUserId);
                                    i.putExtra("gmshipstatus", mGmship_Status);
                                    // getText returns the EditText's Editable, which is stored as
                                    // a CharSequence extra; an empty field sends an empty reason.
                                    i.putExtra("adminmessage", edtReason.getText());
                                    i.putExtra("memberacceptreject", "memberacceptreject");
                                    startService(i);
                                    dialog.dismiss();
                                }
                            });
                            tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            NotificationId = mCustomData.getNotificationId();
                            mPoolId = mCustomData.getPoolId();
                            notification_type = mCustomData.getNotificationType();
                            Log.d("Dashboard_pos", "Dashboard_pos5" + notification_type);
                            // Join and Offer requests are rejected for the sender with status "J";
                            // every other type uses status "F" with the current user as rider.
                            if (notification_type != null && (notification_type.equalsIgnoreCase("Join") || notification_type.equalsIgnoreCase("Offer"))) {
                                mRequestedStatus = "J";
                                mRider_UserId = mCustomData.getSenderId();
                            } else {
                                mRequestedStatus = "F";
                                mRider_UserId = RAPreferenceManager.getString("user_id", Notifications.this);
                            }
                            showRejectDialog();
                        }
                    }

                }
            });
            //CANCEL Click listener
            holder.CANCEL.setTag(Integer.valueOf(position));
            // Group rows confirm and then cancel the pending group join with SURL_GROUPCANCEL,
            // sending mEml, gender and mFbId as they stand. Ride rows confirm and start
            // ExploreRideService with CancelSentRequest.
            holder.CANCEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String admin_user_id = mCustomData.getGmship_id();
                        if (admin_user_id != null && !admin_user_id.equals("")) {
                            final Dialog dialog = new Dialog(Notifications.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custom);
                            TextView mText = dialog.findViewById(R.id.text);
                            mText.setText("Would you really like to Cancel Join Request From this group.");
                            TextView tv1 = dialog.findViewById(R.id.dialogButtonYes);
                            TextView tv2 = dialog.findViewById(R.id.dialogButtonNo);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cd1 = new ConnectionDetector(Notifications.this);
                                    isInternetPresent1 = cd1.isConnectingToInternet();
                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        // Not wrapped in try like the other spinner calls; a null
                                        // mProgress would throw out of this click.
                                        mProgress.setVisibility(View.VISIBLE);
                                        Intent i = new Intent(Notifications.this, GroupJoinRequestService.class);
                                        i.putExtra("url", CHTTPAddress.SURL_GROUPCANCEL);
                                        i.putExtra("groupid", mCustomData.getGroupId());
                                        i.putExtra("userid", mUserId);
                                        i.putExtra("keyName", mEml);
                                        i.putExtra("gender", gender);
                                        i.putExtra("fbid", mFbId);
                                        i.putExtra("cancelgroup", "cancelgroup");
                                        startService(i);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cd1 = new ConnectionDetector(Notifications.this);
                                    isInternetPresent1 = cd1.isConnectingToInternet();
                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            final Dialog dialog = new Dialog(Notifications.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custom);
                            TextView mText = dialog.findViewById(R.id.text);
                            mText.setText("Would you really like to cancel this sent request?");
                            TextView tv1 = dialog.findViewById(R.id.dialogButtonYes);
                            TextView tv2 = dialog.findViewById(R.id.dialogButtonNo);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cd1 = new ConnectionDetector(getApplicationContext());
                                    isInternetPresent1 = cd1.isConnectingToInternet();
                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        try {
                                            mProgress.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {

                                        }
                                        mCustomData = data.get(position);
                                        mPoolId = mCustomData.getPoolId();
                                        notification_type = mCustomData.getNotificationType();
                                        Log.d("Dashboard_pos", "Dashboard_pos6" + notification_type);
                                        // An invitation, type "invitefriend", is cancelled as
                                        // request type "FR"; every other type as "JR".
                                        if (notification_type != null && notification_type.trim().equalsIgnoreCase("invitefriend")) {
                                            mRequestType = "FR";
                                        } else {
                                            mRequestType = "JR";
                                        }
                                        mServiceCall = "cancelSent";
                                        mSpinnerSelected = "All";
                                        Intent acceptIntet = new Intent(Notifications.this, ExploreRideService.class);
                                        acceptIntet.putExtra("url", CancelSentRequest);
                                        acceptIntet.putExtra("poolid", mCustomData.getPoolId());
                                        acceptIntet.putExtra("userid", mCustomData.getSenderId());
                                        acceptIntet.putExtra("reqtype", mRequestType);
                                        acceptIntet.putExtra("serviceCall", mServiceCall);
                                        acceptIntet.putExtra("keyspnrselected", mSpinnerSelected);
                                        // Set before the service starts so that UpdateNotiStatus,
                                        // called when a success code such as 91 arrives, marks
                                        // this notification.
                                        NotificationId = mCustomData.getNotificationId();
                                        activity.startService(acceptIntet);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            tv2.setOnClickListener(new View.OnClickListener() {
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

                }
            });

            //CHAT Click listener
            holder.CHAT.setTag(Integer.valueOf(position));
            holder.CHAT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        // A private chat passes the pool id as "pool_id"; any other chat type
                        // passes the same pool id under "group_id".
                        if (mCustomData.getNotificationType() != null && mCustomData.getNotificationType().trim().equalsIgnoreCase("p_chat")) {
                            Intent intent = new Intent(Notifications.this, ChatActivity.class);
                            intent.putExtra("pool_id", mCustomData.getPoolId());
                            intent.putExtra("senderid", mCustomData.getSenderId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Notifications.this, ChatActivity.class);
                            intent.putExtra("group_id", mCustomData.getPoolId());
                            intent.putExtra("senderid", mCustomData.getSenderId());
                            startActivity(intent);
                        }
                    }

                }
            });

            //RATE Click listener
            holder.RATE.setTag(Integer.valueOf(position));
            holder.RATE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Intent trip_detail = new Intent(Notifications.this, TripDetailActivity.class);
                        trip_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        trip_detail.putExtra("pool_id", mCustomData.getPoolId());
                        trip_detail.putExtra("Rating_Key", "Rating_Key");
                        NotificationId = mCustomData.getNotificationId();
                        // UpdateNotiStatus reads NotificationId, so it must be set on the line
                        // above before the call.
                        UpdateNotiStatus();
                        startActivity(trip_detail);
                    }
                }
            });

            //TRACK Click listener
            holder.TRACK.setTag(Integer.valueOf(position));
            holder.TRACK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Intent rideDetailIntent = new Intent(Notifications.this, RideDetail.class);
                        rideDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        rideDetailIntent.putExtra("poolid", mCustomData.getPoolId());
                        startActivity(rideDetailIntent);
                        // Finishing removes this screen from the back stack, so leaving RideDetail
                        // does not return here. Check In and Start do the same; Stop does not.
                        finish();
                    }

                }
            });

            //CHECKIN Click listener
            holder.CHECKIN.setTag(Integer.valueOf(position));
            holder.CHECKIN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    NotificationId = mCustomData.getNotificationId();
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Intent startRiderRideActivity = new Intent(Notifications.this, RideDetail.class);
                        startRiderRideActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startRiderRideActivity.putExtra("poolid", mCustomData.getPoolId());
                        // Check In, Start and Stop open the same RideDetail screen and differ only
                        // in the Ride_Action_Key value and whether this screen finishes.
                        startRiderRideActivity.putExtra("Ride_Action_Key", "Ride_Start_Rider");
                        startRiderRideActivity.putExtra("notificationid", NotificationId);
                        startActivity(startRiderRideActivity);
                        finish();
                    }

                }
            });

            //START click listener
            holder.START.setTag(Integer.valueOf(position));
            holder.START.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mCustomData = data.get(position);
                    NotificationId = mCustomData.getNotificationId();
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mCustomData = data.get(position);
                        Intent startOwnerRide = new Intent(Notifications.this, RideDetail.class);
                        startOwnerRide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startOwnerRide.putExtra("poolid", mCustomData.getPoolId());
                        startOwnerRide.putExtra("Ride_Action_Key", "Ride_Start_Owner");
                        startOwnerRide.putExtra("notificationid", NotificationId);
                        startActivity(startOwnerRide);
                        finish();
                    }
                }
            });
            //STOP Click listener
            holder.STOP.setTag(Integer.valueOf(position));
            holder.STOP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    NotificationId = mCustomData.getNotificationId();
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mCustomData = data.get(position);
                        Intent stopride = new Intent(Notifications.this, RideDetail.class);
                        stopride.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        stopride.putExtra("poolid", mCustomData.getPoolId());
                        stopride.putExtra("Ride_Action_Key", "Stop_Ride");
                        stopride.putExtra("notificationid", NotificationId);
                        // Stop leaves this screen open behind RideDetail.
                        startActivity(stopride);
                    }
                }
            });
            // The checkbox is hidden on every bind, but its ticked state is still restored from
            // checkBoxState by position so a recycled row shows its own tick.
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mCheckBox.setChecked(checkBoxState[position]);
            holder.mCheckBox.setTag(Integer.valueOf(position));
            // Ticking adds the row's notification id to adminUserIds and unticking removes it; the
            // delete menu item is shown whenever at least one id is selected. When offline the box
            // still changes on screen but the selection set does not.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            mCustomData = data.get(position);
                            if (((CheckBox) v).isChecked()) {
                                checkBoxState[position] = true;
                                mCustomData = data.get(position);
                                adminUserIds.add(mCustomData.getNotificationId());
                            } else {
                                checkBoxState[position] = false;
                                mCustomData = data.get(position);
                                adminUserIds.remove(mCustomData.getNotificationId());
                            }
                            if (adminUserIds.size() == 0) {
                                mDelete.setVisible(false);
                            } else {
                                mDelete.setVisible(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.image3dots.setTag(Integer.valueOf(position));
            // Toggles the row's delete option; the reset near the top of getView closes it again
            // whenever the row is rebound.
            holder.image3dots.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Guarded because this row's captured position can be past the end after
                    // earlier deletes shrank the list.
                    if (position < data.size()) {
                        mCustomData = data.get(position);
                    }
                    if (holder.deleteNotf.getVisibility() == View.VISIBLE) {
                        holder.deleteNotf.setVisibility(View.GONE);
                        holder.remTextView.setVisibility(View.GONE);
                    } else {
                        holder.deleteNotf.setVisibility(View.VISIBLE);
                        holder.remTextView.setVisibility(View.VISIBLE);
                    }

                }
            });
            holder.deleteNotf.setTag(Integer.valueOf(position));
            holder.deleteNotf.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    // Tapping the open delete area closes it without deleting; only the remove
                    // button inside it deletes.
                    if (holder.deleteNotf.getVisibility() == View.VISIBLE) {
                        holder.deleteNotf.setVisibility(View.GONE);
                        holder.remTextView.setVisibility(View.GONE);
                    }
                }
            });
            holder.remTextView.setTag(Integer.valueOf(position));
            holder.remTextView.setOnClickListener(new View.OnClickListener() {
                // This listener's own isInternetPresent1 hides the activity field of the same name
                // inside onClick.
                private boolean isInternetPresent1;

                @Override
                public void onClick(View v) {
                    // position was fixed when the row was bound, so after another delete shrank
                    // the list it may lie past the end; the click is then ignored.
                    if (data == null || (data != null && data.size() <= position)) {
                        return;
                    }
                    mCustomData = data.get(position);
                    cd1 = new ConnectionDetector(Notifications.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        try {
                            mProgress.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        mCustomData = data.get(position);

                        // The single-row delete URL is used here, while MultipleDelete sends the
                        // bulk URL with a list of ids.
                        Intent i = new Intent(Notifications.this, NotificationService.class);
                        i.putExtra("notificationid", mCustomData.getNotificationId());
                        i.putExtra("url", CHTTPAddress.SURL_DELETENOTIFICATIONS);
                        startService(i);
                        // The row leaves data as soon as the delete request is started, without
                        // waiting for its result. Every later row moves down one index, and the
                        // list is redrawn so each row's listeners are bound to its new
                        // position.
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

            // Reports the notification as read when its red dot is showing, marks it "Read"
            // locally, and then opens the screen that fits its type. Expired rows open nothing.
            // Cab booking types, bookcab, cancelcab and any row with an external link go to
            // MainActivity; sos, myaccount and government id types have their own targets; wallet
            // types go to MainActivity; the rest are routed by pool_id, then group_id, then chat,
            // offers and refer types.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomData = data.get(position);
                    // The user id is read from preferences again on every row click.
                    mUserId = RAPreferenceManager.getString("user_id", Notifications.this);
                    try {
                        cd1 = new ConnectionDetector(Notifications.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            if (holder.reddot.getVisibility() == View.VISIBLE) {
                                // Sent only while the dot shows; setting "Read" locally means the
                                // next bind of this row shows no dot and a second tap sends
                                // nothing.
                                makeRidesInfoRead(UpdateNotification, mCustomData.getNotificationId());
                                mCustomData.setNotificationStatus("Read");
                            }
                            try {
                                holder.reddot.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The scratch fields are refreshed from this row here, so the routing
                            // below never acts on values left by another row's bind.
                            mCustomData = data.get(position);
                            mBookingRequestId = mCustomData.getRequestId();
                            pool_id = mCustomData.getPoolId();
                            notif_type = mCustomData.getNotifType();
                            notification_type = mCustomData.getNotificationType();
                            Log.d("Dashboard_pos", "Dashboard_pos7" + notification_type);
                            sender_userid = mCustomData.getSenderId();
                            group_id = String.valueOf(mCustomData.getGroupId());
                            croute_id = String.valueOf(mCustomData.getCrouteId());
                            notificationmsg = mCustomData.getNotificationMessage();
                            tieup_status = String.valueOf(mCustomData.getTieupStatus());
                            notificationId = mCustomData.getNotificationId();
                            notfstatus = mCustomData.getNotificationStatus();
                            // expired notifications open nothing
                            if (mCustomData.getNotificationStatus() == null || !mCustomData.getNotificationStatus().equalsIgnoreCase("Expired")) {
                                // The four bookcab_ types pass their own trimmed name as
                                // book_cab_button, with dash_post "25".
                                if (notification_type != null && (notification_type.trim().equalsIgnoreCase("bookcab_city") || (notification_type.trim().equalsIgnoreCase("bookcab_airport")) || (notification_type.trim().equalsIgnoreCase("bookcab_rentals")) || (notification_type.trim().equalsIgnoreCase("bookcab_outstation")))) {
                                    Intent i = new Intent(Notifications.this, MainActivity.class);
                                    i.putExtra("dash_post", "25");
                                    i.putExtra("book_cab_button", notification_type.trim());
                                    startActivity(i);
                                } else if (notification_type != null && (notification_type.trim().equalsIgnoreCase("bookcab") || notification_type.trim().equalsIgnoreCase("cancelcab") || (mCustomData.getExternal_link() != null && !mCustomData.getExternal_link().equals("")))) {
                                    // Any row with a non-empty external link lands here before the
                                    // type checks below, whatever its type; hideAnywhere "1"
                                    // selects dash_post "23", anything else "0".
                                    mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Notifications.this);
                                    Intent i = new Intent(Notifications.this, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                        i.putExtra("dash_post", "23");
                                    } else {
                                        i.putExtra("dash_post", "0");
                                    }
                                    startActivity(i);
                                } else if (notification_type != null && notification_type.equalsIgnoreCase("sos")) {
                                    // sos opens MainActivity with dash_post "7" and myaccount with
                                    // "8".
                                    Intent i = new Intent(Notifications.this, MainActivity.class);
                                    i.putExtra("dash_post", "7");
                                    startActivity(i);
                                } else if (notification_type != null && notification_type.equalsIgnoreCase("myaccount")) {
                                    Intent i = new Intent(Notifications.this, MainActivity.class);
                                    i.putExtra("dash_post", "8");
                                    startActivity(i);
                                } else if (notification_type != null && notification_type.equalsIgnoreCase("govt_id_verified")) {
                                    // A verified government id uses the same hideAnywhere switch,
                                    // choosing "23" or "20".
                                    mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Notifications.this);
                                    Intent i = new Intent(Notifications.this, MainActivity.class);
                                    if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                        i.putExtra("dash_post", "23");
                                    } else {
                                        i.putExtra("dash_post", "20");
                                    }
                                    startActivity(i);
                                } else if (notification_type != null && notification_type.equalsIgnoreCase("govt_id_rejected")) {
                                    // A rejected government id opens the verification screen with
                                    // a "device_noti" marker.
                                    Intent i = new Intent(Notifications.this, Trusted_ByGovt_ID.class);
                                    i.putExtra("govt_id", "device_noti");
                                    startActivity(i);
                                } else if (!notification_type.trim().equalsIgnoreCase("add_wallet_amount") && !notification_type.trim().equalsIgnoreCase("refund_wallet_amount")) {
                                    // Reached for every type except the two wallet types. A null
                                    // type would already have thrown in the wallet test above, and
                                    // the outer catch then ends the click without opening
                                    // anything. A real pool id makes this a ride notification, and
                                    // ride types not listed below open nothing.
                                    if (pool_id != null && pool_id.trim().equals("0") == false && pool_id.trim().equals("") == false) {
                                        if (notification_type.trim().equalsIgnoreCase("invitefriend")) {
                                            // Invitations branch on message text: a message
                                            // containing "You have invited" opens the member list
                                            // for the pool.
                                            if (notificationmsg != null && notificationmsg.contains("You have invited")) {
                                                Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("seatleft", "seatleft");
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                                startActivity(goto_next_activity);
                                            } else if (tieup_status != null && tieup_status.equals("1")) {
                                                // A tie-up status of "1" also passes the group id
                                                // and tie-up status to RideDetail.
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("groupid", group_id);
                                                goto_next_activity.putExtra("tieup_status", tieup_status);
                                                goto_next_activity.putExtra("reqtypef", "reqtypef");
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                startActivity(goto_next_activity);
                                            } else {
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("reqtypef", "reqtypef");
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                startActivity(goto_next_activity);
                                            }
                                        } else if (notification_type.trim().equalsIgnoreCase("Join") || notification_type.trim().equalsIgnoreCase("Offer")) {
                                            // For Join and Offer, the sender's own request or
                                            // offer messages open RideDetail with NotificationKey.
                                            if (notificationmsg != null && notificationmsg.trim().contains("You have sent join request")) {
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                startActivity(goto_next_activity);
                                            } else if (notificationmsg != null && notificationmsg.trim().contains("You have offered vehicle")) {
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                startActivity(goto_next_activity);
                                            } else if (sender_userid != null && !sender_userid.equals("null") && sender_userid.equals("0")) {
                                                // A sender id of "0" opens RideDetail with the seat
                                                // and NotificationKey extras; any other sender is
                                                // passed to RideDetail as sender_userid_notif
                                                // without NotificationKey.
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("seatleft", "seatleft");
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                startActivity(goto_next_activity);
                                            } else {
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("seatleft", "seatleft");
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                                startActivity(goto_next_activity);
                                            }
                                        } else if (notification_type.trim().equalsIgnoreCase("update")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("ridematch")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("extrarequestreject")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("delete")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("friendrequestaccept")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("friendrequestreject")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("accept")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("memberunjoin") || notification_type.trim().equalsIgnoreCase("unjoin")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("reject")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("offercanceled")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("canceljoinrequest")) {
                                            // The message text decides the target: one naming the
                                            // taxi service opens TaxiRideDetails with the booking
                                            // request id; any other opens RideDetail.
                                            if (notificationmsg.contains("IxraRen Taxi Services")) {
                                                Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                                System.out.println("22222" + mBookingRequestId);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                                startActivity(goto_next_activity);
                                            } else {
                                                Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                                goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                goto_next_activity.putExtra("poolid", pool_id);
                                                goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                                startActivity(goto_next_activity);
                                            }
                                        } else if (notification_type.trim().equalsIgnoreCase("newmemberjoin")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("FR")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiconfirmbook")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("222223333" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiconfirmbookdriver")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("222224444" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiinvitationaccept")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("222225555" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiinvitationreject")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("222226666" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiinvitation")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("2222277777" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxiunjoin")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxicancel")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("2222288888" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("Payment") || notification_type.trim().equalsIgnoreCase("payment_start")) {
                                            try {
                                                // 'clicked payment paynow' to backend for user click
                                                setUserClick(UrlUserClick, getString(R.string.clicked_payment_noti), mUserId);
                                            } catch (Exception e) {
                                            }
                                            // Payment types report the click first; a failure to
                                            // report does not stop the payment screen from
                                            // opening.
                                            Intent goto_next_activity = new Intent(Notifications.this, Cab_PaymentDetails.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            goto_next_activity.putExtra("from", "notification");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("payment_actual_complete") || notification_type.trim().equalsIgnoreCase("money_recieved")) {
                                            // Completed or received payments open the rating
                                            // screen with the pool and booking ids.
                                            Intent goto_next_activity = new Intent(activity, Payment_Rating.class);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taximemberunjoin")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, JoinedMembers.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("seatleft", "seatleft");
                                            goto_next_activity.putExtra("sender_userid_notif", sender_userid);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxijoin") || notification_type.trim().equalsIgnoreCase("JR")) {
                                            // taxijoin and JR open TaxiRideDetails without a
                                            // booking request id.
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("2222299999" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxinewmemberjoin")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("22222aaaaa" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("booktaxi") || notification_type.trim().equalsIgnoreCase("cab_ride_started") || notification_type.trim().equalsIgnoreCase("driver_arrived") || notification_type.trim().equalsIgnoreCase("payment_complete") || notification_type.trim().equalsIgnoreCase("payment_failed")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("22222bbbb" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            // mNotiType is passed as it currently stands on the
                                            // activity.
                                            goto_next_activity.putExtra("notity", mNotiType);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("bookcab")) {
                                            mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Notifications.this);
                                            // bookcab with a pool id uses the same hideAnywhere
                                            // switch as the earlier bookcab branch, which already
                                            // catches it first.
                                            Intent book_cab = new Intent(Notifications.this, MainActivity.class);
                                            book_cab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                                                book_cab.putExtra("dash_post", "23");
                                            } else {
                                                book_cab.putExtra("dash_post", "0");
                                            }
                                            startActivity(book_cab);
                                        } else if (notification_type.trim().equalsIgnoreCase("taxireminder")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TaxiRideDetails.class);
                                            System.out.println("22222cccccc" + mBookingRequestId);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("booking_req_id", mBookingRequestId);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupridecreate")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            goto_next_activity.putExtra("NotificationKey", "NotificationKey");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("ride_reminder")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, RideDetail.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("poolid", pool_id);
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("ride_start")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            acceptedRides.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("ride_start_reminder")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("driver_start")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            acceptedRides.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("rider_checkin")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            acceptedRides.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("rider_stop_to_rider")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TripDetailActivity.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("pool_id", pool_id);
                                            goto_next_activity.putExtra("Rating_Key", "Rating_Key");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("rider_stop_to_driver")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            acceptedRides.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("driver_stop")) {
                                            Intent goto_next_activity = new Intent(Notifications.this, TripDetailActivity.class);
                                            goto_next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            goto_next_activity.putExtra("pool_id", pool_id);
                                            goto_next_activity.putExtra("Rating_Key", "Rating_Key");
                                            startActivity(goto_next_activity);
                                        } else if (notification_type.trim().equalsIgnoreCase("ride_stop_reminder")) {
                                            Intent acceptedRides = new Intent(Notifications.this, RideDetail.class);
                                            acceptedRides.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            acceptedRides.putExtra("poolid", pool_id);
                                            acceptedRides.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                            startActivity(acceptedRides);
                                        } else if (notification_type.trim().equalsIgnoreCase("p_chat")) {
                                            // Inside the ride branch, p_chat passes the pool id as
                                            // "pool_id" and g_chat passes it as "group_id", as the
                                            // Chat button does.
                                            Intent intent = new Intent(Notifications.this, ChatActivity.class);
                                            intent.putExtra("pool_id", pool_id);
                                            intent.putExtra("senderid", sender_userid);
                                            startActivity(intent);
                                        } else if (notification_type.trim().equalsIgnoreCase("g_chat")) {
                                            Intent intent = new Intent(Notifications.this, ChatActivity.class);
                                            intent.putExtra("group_id", pool_id);
                                            intent.putExtra("senderid", sender_userid);
                                            startActivity(intent);
                                        }
                                    } else if (group_id != null && group_id.trim().equalsIgnoreCase("null") == false && group_id.trim().equalsIgnoreCase("0") == false && group_id.trim().equalsIgnoreCase("") == false) {
                                        // Group notifications route by type to MainActivity's
                                        // group section with dash_post "6", to WorkplaceDetail, or
                                        // to GroupMemberList, each with the group id; unlisted
                                        // group types open nothing.
                                        if (notification_type.trim().equalsIgnoreCase("group_join_decline_user")
                                                || notification_type.trim().equalsIgnoreCase("group_member_remove_to_user")) {
                                            // Declined or removed users are sent to MainActivity
                                            // with dash_post "0" and no group id.
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.putExtra("dash_post", "0");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("group_joinadmin_sent")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_acceptadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_acceptadmin_sent")
                                                || notification_type.trim().equalsIgnoreCase("group_join_accept_user")
                                                || notification_type.trim().equalsIgnoreCase("group_join_decline_admin")
                                                || notification_type.trim().equalsIgnoreCase("group_join_remove_to_admin")) {
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_rejectadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_rejectadmin_sent")
                                                || notification_type.trim().equalsIgnoreCase("group_join_admin")
                                                || notification_type.trim().equalsIgnoreCase("group_join_accept_admin")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_canceladmin_sent")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_canceladmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_unjoinadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_unjoinadmin_sent")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_removeadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_removeadmin_sent")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_recommendadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_recommendadmin_sent")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_accept") && notificationmsg != null && notificationmsg.contains("accepted your request")) {
                                            // A grouprequest_accept whose message says "accepted
                                            // your request" is taken here, so the later
                                            // grouprequest_accept branch only sees other messages
                                            // and opens WorkplaceDetail for them.
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_removed")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_reject")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("tieupwpjoin")) {
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("addworkplace")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_acceptadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_accept")) {
                                            if (notificationmsg != null && notificationmsg.contains("accepted your request")) {
                                                Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                                wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                wp_detail.putExtra("groupid", group_id);
                                                wp_detail.putExtra("dash_post", "6");
                                                startActivity(wp_detail);
                                            } else {
                                                Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                                wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                wp_detail.putExtra("groupid", group_id);
                                                startActivity(wp_detail);
                                            }
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_rejectadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_removeadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_canceladmin") || notification_type.trim().equalsIgnoreCase("group_makeadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_unjoinadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("group_joinadmin")) {
                                            // A group_joinadmin message containing "Likes to join"
                                            // opens the member list; any other opens the group's
                                            // detail, both with the same extras.
                                            if (notificationmsg != null && notificationmsg.contains("Likes to join")) {
                                                Intent wpDetail = new Intent(Notifications.this, GroupMemberList.class);
                                                wpDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                wpDetail.putExtra("mGmshipTypeS", "1");
                                                wpDetail.putExtra("keymember", "group");
                                                wpDetail.putExtra("groupid", group_id);
                                                startActivity(wpDetail);
                                            } else {
                                                Intent wpDetail = new Intent(Notifications.this, WorkplaceDetail.class);
                                                wpDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                wpDetail.putExtra("mGmshipTypeS", "1");
                                                wpDetail.putExtra("keymember", "group");
                                                wpDetail.putExtra("groupid", group_id);
                                                startActivity(wpDetail);
                                            }
                                        } else if (notification_type.trim().equalsIgnoreCase("groupmember_recommendadmin")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("grouprequest_reject")) {
                                            Intent wp_detail = new Intent(Notifications.this, WorkplaceDetail.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("group_add/invite")) {
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("group_joinadmin_received")) {
                                            Intent wp_detail = new Intent(Notifications.this, GroupMemberList.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            startActivity(wp_detail);
                                        } else if (notification_type.trim().equalsIgnoreCase("activegroup")) {
                                            Intent wp_detail = new Intent(Notifications.this, MainActivity.class);
                                            wp_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            wp_detail.putExtra("groupid", group_id);
                                            wp_detail.putExtra("dash_post", "6");
                                            startActivity(wp_detail);
                                        }
                                    } else if (notification_type.trim().equalsIgnoreCase("p_chat")) {
                                        // With neither a pool id nor a group id, only chat, offers
                                        // and refer types open anything.
                                        Intent intent = new Intent(Notifications.this, ChatActivity.class);
                                        intent.putExtra("pool_id", pool_id);
                                        intent.putExtra("senderid", sender_userid);
                                        startActivity(intent);
                                    } else if (notification_type.trim().equalsIgnoreCase("g_chat")) {
                                        Intent intent = new Intent(Notifications.this, ChatActivity.class);
                                        intent.putExtra("group_id", pool_id);
                                        intent.putExtra("senderid", sender_userid);
                                        startActivity(intent);
                                    } else if (notification_type.trim().equalsIgnoreCase("offers")) {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        // CLEAR_TOP brings an existing MainActivity forward and
                                        // closes the screens above it instead of stacking another
                                        // copy.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("dash_post", "21");
                                        startActivity(intent);
                                    } else if (notification_type.trim().equalsIgnoreCase("refer")) {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("dash_post", "24");
                                        startActivity(intent);
                                    }
                                } else {
                                    // Reached only for the add_wallet_amount and
                                    // refund_wallet_amount types, which open MainActivity with
                                    // dash_post "49".
                                    Intent i = new Intent(activity, MainActivity.class);
                                    i.putExtra("dash_post", "49");
                                    startActivity(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }


		/**
		 * Caches each row's child views so a recycled row does not search its layout again; the
		 * handlers use these only for visibility, text, images and listeners.
		 */
		public class ViewHolder {

			public View PAYNOW;
			public View RATE_CAB_SERVICE , CALL;
			public TextView CHAT, START, STOP, TRACK, OFFER, CANCEL,
					ACCEPT , RATE;
			public TextView REJECT, CHECKIN, JOINOFFER, JOINACCEPT , JOIN;
			public View OPEN_LINK;
			public CheckBox mCheckBox;
			FrameLayout deleteNotf;
			public ImageView profileimage;
			public View reddot;
			public ImageView imageOwner, Noti_Img;

			TextView from1;
			TextView to;
			ImageView logo;
			TextView title, title_new;
			Button remTextView;
			TextView msg;
			RelativeLayout fromRLayout;
			RelativeLayout toRLayout;
			public RelativeLayout ActionBtnLyt;
			ImageView fromRworkIcon;
			TextView time;
			TextView fromRworkText;
			ImageView toIcon;
			public ImageView facebookpic;
			CardView relLay;
			RelativeLayout officeRideLayout;
			ImageView image3dots;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift when a row is removed.
			return position;
		}

    }

    /**
     * Replaces each null value with an empty string in place and returns the same map, so every
     * parameter is sent, as an empty value when unset.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                // Replacing the value of an existing key is not a structural change, so the
                // HashMap iterator does not throw while this loop runs.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    private void scrollMyListViewToBottom() {
        // post runs the selection after the list has laid out the new adapter, so the row being
        // selected exists.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the row ten above the end so it scrolls into view
                listView.setSelection(ca.getCount() - 10);
                // The load-more spinner is hidden at the same moment the list jumps to the new
                // rows. With per_page 10, ten from the end is the first row of the newest page
                // when that page was full: 20 rows selects row 10.
                mLoadingProgress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sends every ticked notification id to NotificationService with the bulk-delete URL. Rows are
     * not removed from the list here, and adminUserIds is left as it is.
     */
    private void MultipleDelete() {
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
            return;
        } else if (adminUserIds.size()==0){
            // The second argument is Toast.LENGTH_SHORT, while other calls pass 0 or 4000.
            showToastMessage("Please select atleast one",Toast.LENGTH_SHORT);
        } else {
            // UserIds receives the selection with addAll and is not cleared here, so a later call
            // sends these ids together with the new ones.
            UserIds.addAll(adminUserIds);

            try {
                mProgress.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
//        Call api here
            Intent i = new Intent(Notifications.this, NotificationService.class);
            i.putExtra("notificationid_all", UserIds);
            i.putExtra("url", urlDeleteNotification);
            startService(i);
        }
    }


    /**
     * Asks NotificationService to update NotificationId, the inherited field and not the scratch
     * notificationId, at UpdateNotificationStatus. Callers set NotificationId first;
     * RequestSendValidation relies on the value left by whichever handler ran last. When offline
     * only the alert is shown.
     */
    private void UpdateNotiStatus() {
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
            return;
        } else {
            Intent i = new Intent(Notifications.this, NotificationService.class);
            i.putExtra("notificationid", NotificationId);
            i.putExtra("url", UpdateNotificationStatus);
            startService(i);
        }
    }

    /**
     * Posts the user id for the points summary and passes the reply to getUserPoints, which stores
     * the balance and allowance in preferences for the join and accept checks.
     */
    public void getPointsDetails(String requestURL) {
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
                requestURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // With a message the error is logged; without one a toast is attempted, and
                    // any exception from either is caught.
                    if (error.getMessage() != null)
                        Log.d("Error: ", error.getMessage());
                    else
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to volley request queue
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, 1, 1));
        // The retry policy just above allows one retry, unlike the notification request.
        jsObjRequest.setTag(this);
        mQueue.add(jsObjRequest);
    }

    /**
     * Shows the balance from preference "0", truncated to an int, with accept wording when the
     * inherited AcceptKey is 4 and join wording otherwise. Yes opens the recharge screen through
     * Activity_To_Fragment with Redirection "Recharge"; No only closes the dialog.
     */
    @Override
    public void showRechargeDialog(){
        final TextView yesBtn;
        final TextView noBtn;

        final Dialog dialog = new Dialog(Notifications.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        try {
            // mPointsAvalable is assigned inside the parse call, so afterwards it holds the stored
            // balance text even if parsing fails.
            double points = Double.parseDouble(mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext()));
            mAvailablePoints = (int) points;
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            // If reading AcceptKey throws, the catch falls back to the join wording.
            if (AcceptKey == 4) {
                text.setText("SORRY! You cannot accept this ride because your available points is " + mAvailablePoints + ", please recharge and accept this ride.");
            }else{
                text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");

            }
        }catch (Exception e){
            e.printStackTrace();
            text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");

        }


        yesBtn = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        noBtn = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed after the recharge screen is started; dismissal errors
                // are caught so the navigation is not affected.
                Intent i = new Intent(getApplicationContext(), Activity_To_Fragment.class);
                i.putExtra("Redirection", "Recharge");
                startActivity(i);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A dismiss-only connection alert: its button is relabelled "OK" and simply closes the dialog,
     * which can also be closed by touching outside it.
     */
    public void alertInternet2() {
        try {

            final Dialog dialog = new Dialog(Notifications.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(true);
            ImageView refresh = (ImageView) dialog.findViewById(R.id.retry_internet);
            TextView text = (TextView) dialog.findViewById(R.id.nointernetmsg);
            TextView text1 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
            TextView closeBtn = (TextView) dialog.findViewById(R.id.try_again);
            closeBtn.setText("OK");
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.internetissue);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	/**
	 * Parses one notifications reply into NotificationBeans off the main thread, then on the main
	 * thread merges it into AllNotification and rebuilds the adapter. A parse failure leaves
	 * mUserNotifications null, and the merge step turns that into a caught exception.
	 */
	private class getUserNotification extends AsyncTask<String, String, String> {
		private NotificationBeans mUserNotifications;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {

			ObjectMapper objmapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jsonParser = null;
			try {
				// Jackson 1.x settings: untyped JSON arrays become Java arrays, and fields the
				// bean does not declare are ignored instead of failing the parse.
				objmapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jsonParser = jsonFactory.createJsonParser(params[0]);
				objmapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mUserNotifications = objmapper.readValue(jsonParser, NotificationBeans.class);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The parser is closed whether or not mapping succeeded.
				if (jsonParser != null)
					try {
						jsonParser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			// Returns the raw text unchanged; onPostExecute works from mUserNotifications, not
			// from this value.
			return params[0];
		}

		@Override
		protected void onPostExecute(String response) {

			try {
				// All three progress indicators are cleared first, whatever the reply holds.
				mLoadingProgress.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception e) {
			}
			try {
				// A refresh reply replaces the list; any other reply is appended. The list is
				// cleared before getData is read, so on a refresh a reply that failed to parse
				// leaves the list empty and the empty-state layout is shown.
				if (mNotification_RefreshKey != null && mNotification_RefreshKey.equals("4")) {
					mNotification_RefreshKey = null;
					mNotification_Refresh.setRefreshing(false);
					AllNotification.clear();
					AllNotification.addAll(mUserNotifications.getData());
				} else {
					// An empty page adds nothing; the scroll listener then never sees the row
					// count grow, so no further page is requested.
					if (mUserNotifications.getData().size() != 0) {
						AllNotification.addAll(mUserNotifications.getData());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The empty-state layout and the list are shown as alternatives, never together.
				if (AllNotification.size() == 0) {
					listView.setVisibility(View.GONE);
					mNoNotiMsg_lyt.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					mNoNotiMsg_lyt.setVisibility(View.GONE);
					// A new adapter is built for every page, which starts every checkbox flag
					// unticked and puts the list back at its top. For later pages, the transcript
					// mode and scrollMyListViewToBottom bring the newly added rows back into view.
					ca = new CustomAdapter(Notifications.this,
							R.layout.notification_list, AllNotification);
					listView.setAdapter(ca);
					if(currentPage > 1){
						listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
						scrollMyListViewToBottom();
					}
				}

			} catch (Exception e) {
				// If building or showing the list fails, the empty-state layout is shown instead.
				listView.setVisibility(View.GONE);
				mNoNotiMsg_lyt.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the points summary into PointsData, writes the available points to preference "0" and
	 * the allowance to "maximum_pints", then reads both back into the activity's fields. Its own
	 * mPointsAvalable hides the activity field of that name, so only the activity's
	 * mAvailablePoints and mMaxAllowedPoints change.
	 */
	public class getUserPoints extends AsyncTask<String, String, String> {
		private String mPointsEarned, mPointsUsed;
		private PointsData mUserPointsDetails;
		private String  mPointsAvalable = "0";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {
			ObjectMapper objmapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jsonParser = null;
			try {
				objmapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jsonParser = jsonFactory.createJsonParser(params[0]);
				objmapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// In Jackson 1.x, JSON syntax errors are IOExceptions, so they are caught here
				// along with mapping errors.
				mUserPointsDetails = objmapper.readValue(jsonParser, PointsData.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (jsonParser != null) {
					try {
						jsonParser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return params[0];
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				// Nothing is stored when the reply has no data; if parsing failed altogether, the
				// null mUserPointsDetails throws and the outer catch also ends the method.
				if (mUserPointsDetails.getData() == null)
					return;
				try {
					// The balance is stored as text; reading it back and casting to int truncates,
					// so "120.5" becomes 120.
					mPointsAvalable = String.valueOf(mUserPointsDetails.getData()
							.getPointsAvailable());
					if (mPointsAvalable != null)
						RAPreferenceManager.putString("0", mPointsAvalable,
								getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Reading back from preferences means a failed store above still leaves the
					// previously saved balance in use.
					mPointsAvalable = RAPreferenceManager.getString("0",
							getApplicationContext());
					double points = Double.parseDouble(mPointsAvalable);
					mAvailablePoints = (int) points;
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// The allowance is saved only when present, then read back, so a reply without
					// it keeps the last saved value.
					mMaxAllowedPoints = mUserPointsDetails.getData()
							.getMaxAllowedPoints();
					if (mMaxAllowedPoints != null)
						RAPreferenceManager.putString("maximum_pints",
								mMaxAllowedPoints, getApplicationContext());
					mMaxAllowedPoints = RAPreferenceManager.getString(
							"maximum_pints", getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Earned and used points are kept only in this task's fields.
					mPointsEarned = String.valueOf(mUserPointsDetails.getData()
							.getPointsEarned());
					mPointsUsed = String.valueOf(mUserPointsDetails.getData()
							.getPointsUsed());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
