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

public class Notifications extends MethodUtility {

    public static Bundle args;
    public static String mPage = "";

    private SwipeRefreshLayout mNotification_Refresh;
    private RelativeLayout mNoNotiMsg_lyt;
    private RelativeLayout mLoadingProgress;
    private ListView listView;
    private MenuItem mCheckAll,mDelete;

    private JSONArray jArray;
    private JSONObject json;
    private HashMap<String, String> map;
    private ArrayList<HashMap<String, String>> mylist;
    public int content;
    private Toolbar mToolbar;
    //Notification and Invitation ListVew
    private String notfcreatedtime;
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
    public Boolean isInternetPresent1;
    public ConnectionDetector cd1;
    public RidesSQLController ridecontroller;
    public String urlNotification = CHTTPAddress.URL_GET_NOTIFICATIONS;
    public String urlDeleteNotification = CHTTPAddress.URL_DELETE_NOTIFICATIONS_ALL;
    static final String UpdateNotification = CHTTPAddress.URL_UPDATE_NOTIFICATION_COUNT;
    public String mUrlAcceptReject = CHTTPAddress.SURL_GROUPACCEPTREJECT;
    private RequestQueue mQueue;
    public String dateOutput = null;

    public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
    private ArrayList<String> UserIds = new ArrayList<>();
    private String mUserId;
    private Set<String> adminUserIds = new TreeSet<>();
    private String Show_Notification="1";
    private NotificationBeans mUserNotifications;
    private String mAcceptRequest,mRejectRequest,mCancelInvite,mErrAcceptReq,mErrRejectReq,mErrCancelRequest;
    private String mAlreadyJoined,mPastSentRequest,mInitiatorCancelled;
    ArrayList<NotificationDatum> AllNotification= new ArrayList<>();
    private String mRequestType, mSpinnerSelected;
    private ProgressBar mProgress;
    private String mFcmKey;
    private String mNotification_RefreshKey,mMaxAllowedPoints,mPointsAvalable;
    private int mAvailablePoints,mPayPoints;
    private String mRideFull,mGmship_Status,mPastAcceptReq,mServiceCall;
    private CustomAdapter ca;
    private int currentPage = 1;
    private int visibleThreshold = 5, previousTotal = 0;
    private boolean loading = true;

    /**
     * Receives results broadcast on the two actions registered in onResume. Only a "result" of -1
     * leads to parsing "output" as JSON and passing its "code" string to RequestSendValidation.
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
                    int result = b.getInt("result");
                    String message = null;
                    if ((responseCode == -1 || result == -1)) {
                        if (response != null || response.equalsIgnoreCase("null") || response.trim().equalsIgnoreCase("")) {
                            try {
                                // Output that is not JSON, or has no "code" key, lands in the
                                // catch below, which reloads the screen.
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
     * Maps a server response code to a toast or dialog. Successful actions also refresh the list.
     * Codes are trimmed before comparing, so surrounding whitespace does not matter. "13411" is
     * ignored on purpose, and any code not listed restarts the activity through RedirectPage.
     */
    public void RequestSendValidation(String responValue) {
        try {
            String mRespovalue = responValue;
            //for Delete notifications
            if (mRespovalue.trim().equals("1341")) {
                showToastMessage("Notification removed successfully.", 0);
                // Delete only redraws the adapter. Paging counters are kept and nothing is
                // refetched.
                refreshItems2();
            }
            //for accept ride
            else if(mRespovalue.trim().equals("21")){
                showToastMessage(mAcceptRequest, 4000);
                UpdateNotiStatus();
                // Paging is reset to page 1 before the refetch, so the reloaded list starts from
                // the top.
                refreshItems();
                getNotifications(urlNotification);
            }
            else if(mRespovalue.trim().equals("22")){
                showToastMessage(mErrAcceptReq, 4000);
            }
            //for accept and reject group request
            else if (mRespovalue.trim().equals("23") || mRespovalue.trim().equals("24")) {
                showToastMessage("Request is successfully Accepted by you & Notification Send to user", 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);

                // After a group accept, RideDetail is opened for mPoolId. The "NotificationKey"
                // extra tells that screen where it was opened from.
                Intent intent = new Intent(Notifications.this, RideDetail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("poolid", mPoolId);
                intent.putExtra("NotificationKey", "NotificationKey");
                Notifications.this.startActivity(intent);
            }else if(mRespovalue.trim().equals("25")){
                showToastMessage(mAlreadyJoined, 0);
            }else if (mRespovalue.trim().equals("26")) {
                showDialogBox(mRideFull, 0);
            } else if(mRespovalue.trim().equals("27")){
                showToastMessage(mPastAcceptReq, 0);
            }else if(mRespovalue.trim().equals("28")){
                showToastMessage(mInitiatorCancelled,0);
            } else if (mRespovalue.trim().equals("62")) {
                showToastMessage(mErrRejectReq, 4000);
            } else if (mRespovalue.trim().equals("63")) {
                showToastMessage("Request is successfully Rejected by you & Notification Send to user", 4000);
                UpdateNotiStatus();
                refreshItems();
                getNotifications(urlNotification);
                // The refetch above is followed by a full restart of this activity, whose onCreate
                // fetches again.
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
                // Only the exact value "1" gives the accepted wording. Null or any other value
                // gives the rejected text.
                if ("1".equals(mGmship_Status)) {
                    showToastMessage("This member's request has been accepted successfully.", 0);
                } else {
                    showToastMessage("This member's request has been rejected successfully.", 0);
                }
                UpdateNotiStatus();
                getNotifications(urlNotification);
            } else if (mRespovalue.trim().equals("1301")) {
                showToastMessage("You have successfully cancel join request from this group.", 0);
                UpdateNotiStatus();
                getNotifications(urlNotification);
            } else if (mRespovalue.trim().equals("13411")) {
                // nothing to do for this code
            }
            else {

                RedirectPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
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
     * Puts the infinite-scroll state back to its field defaults. Keep these values in step with
     * onRefresh. The empty catches keep a missing adapter or progress bar from stopping the reset.
     */
    void refreshItems() {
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
     * Redraws only; the paging state is left as it is.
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
    @Override
    public void onResume(){
        getPointsDetails(urlPoints);
        // The export flag is available from API 33. RECEIVER_NOT_EXPORTED accepts only broadcasts
        // sent from this app. Both action spellings are registered because action matching is
        // case-sensitive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
        }

        // Points are fetched again on every resume, not just on first creation.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. One unregister removes the receiver for both
        // filters.
        unregisterReceiver(receiver);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        Log.d("getnotifi", "375");
        try {
            // A non-null "message" extra makes back open MainActivity before closing.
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
            setupSystemBars(snacks, mToolbar);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Notifications</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notifications.this.onBackPressed();
            }
        });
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
        mUserId = RAPreferenceManager.getString("user_id", Notifications.this);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        // The loading dialog is optional. A failure to show it must not stop the rest of setup.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading notifications...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        } catch (Exception e) {
        }
        mylist = new ArrayList<HashMap<String, String>>();
        cd1 = new ConnectionDetector(this);

        isInternetPresent1 = cd1.isConnectingToInternet();
        // Offline start shows an alert and fetches nothing. Pull-to-refresh or scrolling can load
        // later.
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            getNotifications(urlNotification);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    if (!mNotification_Refresh.isRefreshing()) {
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            if (totalItemCount != 0) {
                                if (loading) {
                                    if (totalItemCount > previousTotal) {
                                        loading = false;
                                        previousTotal = totalItemCount;
                                        currentPage++;
                                    }
                                }
                            }
                        }

                        // The next page is fetched once the user is within visibleThreshold rows
                        // of the end. Example: 20 rows with 8 visible and first visible 7 gives 20
                        // - 8 = 12 <= 7 + 5 = 12, so a request goes out. Setting loading to true
                        // then blocks repeat requests until the list grows. When offline, loading
                        // stays false and the check repeats on the next scroll.
                        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                            cd1 = new ConnectionDetector(Notifications.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (isInternetPresent1) {
                                mLoadingProgress.setVisibility(View.VISIBLE);

                                getNotifications(urlNotification);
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
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Notifications.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    // Same reset as refreshItems, so the refreshed list pages from the start.
                    currentPage = 1;
                    visibleThreshold = 5;
                    previousTotal = 0;
                    loading = true;

                    mNotification_RefreshKey="4";
                    // While the spinner shows, the onScroll paging stays paused.
                    mNotification_Refresh.setRefreshing(true);
                    getNotifications(urlNotification);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Opens MainActivity first, so leaving a screen reached with a "message" extra does not
        // leave an empty back stack.
        if(mFcmKey != null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
    /**
     * Posts user_id and notification_id to the URL in arg[0], with the id in arg[1]. The response
     * is not read.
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
    private void makeRidesInfoRead(String url, String nid) {
        // The thread-pool executor runs this alongside other AsyncTasks instead of queuing it
        // behind them.
        new MakeRideRead().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, nid);
    }

}
