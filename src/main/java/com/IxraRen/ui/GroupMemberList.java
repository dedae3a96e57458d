package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeDetailBean;
import com.IxraRen.Model.OfficeMemberDatum;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.chat.ChatActivity;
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
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Activity listing a group's members. The list comes from a "memberArray" extra, or failing that
 * from a POST to the member list URL. Row actions (accept, reject, remove, make admin) are started
 * on GroupJoinRequestService, and its result comes back through the broadcast receiver registered
 * in onResume.
 */
public class GroupMemberList extends MethodUtilityList {

    static final String mMemberUrl = CHTTPAddress.SURL_OFFICEMEMBERLIST;
    public static CustomAdapter adapter;
    private String mUrlRemove = CHTTPAddress.SURL_GROUPREMOVE.toString();
    private String mUrlAcceptReject = CHTTPAddress.SURL_GROUPACCEPTREJECT.toString();
    MenuItem Action_done;
    private String mMember_list;
    private RequestQueue mQueue;
    ArrayList<OfficeMemberDatum> memberArray;
    MenuItem Member_show;
    MenuItem flipList;
    MenuItem flipMap;
    MenuItem RideSearch;
    private TextView msg;
    private OfficeDetailBean mridersBeans;
    private OfficeMemberDatum mRiderList;
    private String mGmShipStatus;
    private String mGmShipType;
    private String mGmshipStatusA;
    private String mGmshipTypeS;
    private String mConnectUser;
    private String mMemberName;
    private String mMemberMobile;
    private String urladdAdmin = CHTTPAddress.URL_ADD_ADMIN;
    private String mCancelOffered, mErrCancelRequest, mAlreadyJoined, mPastSentRequest, mErrAcceptReq;
    private String mRideFull, mPastAcceptReq;
    private String mRejectRequest, mErrRejectReq, mAddedAnotherVeh;
    private String mAcceptRequest;
    // Remove Editext
    private EditText editTxtReason;
    private String mGroupId, mInitiatorCancelled, mGroupCategory;
    private int gmshiptype, gmshiptypess, gmshipstatus;
    private String mCode;
    private Toolbar mToolbar;
    private RelativeLayout rootLayout;
    private ProgressBar mProgress;
    private LinearLayout Make_Admin;
    private LinearLayout Remove_Member;
    private LinearLayout Chat;
    private LinearLayout View_Detail;
    private LinearLayout mAddAdmin;
    private Button AddAdmin2;
    private String mAdminKey;
    private ArrayList<String> UserIds = new ArrayList<String>();
    private Set<String> adminUserIds = new TreeSet<String>();

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered once while the
        // screen is in the foreground.
        unregisterReceiver(receiver);
    }

    private void refreshList() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // From API 33 (TIRAMISU) on, a context-registered receiver must declare whether it is
            // exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app's own
            // components.
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the two-argument overload is the only one, and it takes no export
            // flag.
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joined_member_list);
        rootLayout = findViewById(R.id.layout_root);
        msg = (TextView) findViewById(android.R.id.empty);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The window now draws behind the system bars. The insets listener below adds the padding
        // back, so the toolbar clears the status bar and the content clears the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {

            Insets statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Only the top padding changes, to the status bar height. The other sides keep the
            // toolbar's own padding.
            mToolbar.setPadding(
                    mToolbar.getPaddingLeft(),
                    statusInsets.top,
                    mToolbar.getPaddingRight(),
                    mToolbar.getPaddingBottom()
            );
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    navInsets.bottom
            );
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mQueue = Volley.newRequestQueue(getApplicationContext());
        mInternet = getString(R.string.internet);
        mRideFull = getString(R.string.rideFull);
        mErrAcceptReq = getString(R.string.errAcceptRequest);
        mAlreadyJoined = getString(R.string.alreadyJoined);
        mInitiatorCancelled = getString(R.string.initiatorCancelled);
        mPastAcceptReq = getString(R.string.pastAcceptRequest);
        mAcceptRequest = getString(R.string.acceptRequest);
        mRejectRequest = getString(R.string.rejectRequest);
        mErrRejectReq = getString(R.string.errRejectRequest);
        mAddedAnotherVeh = getString(R.string.addedAnotherVeh);
        mErrCancelRequest = getString(R.string.errCancelRequest);
        mCancelOffered = getString(R.string.cancelOffered);
        mPastSentRequest = getString(R.string.errPastSentRequest);
        // User id and email
        mUserId = RAPreferenceManager.getString("user_id", this);
        mEml = RAPreferenceManager.getString("email", GroupMemberList.this);


        mProgress = (ProgressBar) findViewById(R.id.progress);
        mAddAdmin = (LinearLayout) findViewById(R.id.AddAdmin);
        AddAdmin2 = (Button) findViewById(R.id.AddAdmin2);
        mProgress.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        String mMemberchat = null;
        if (bundle != null) {
            mGroupId = bundle.getString("groupid");
            mMember_list = bundle.getString("member_list");
            mMemberchat = bundle.getString("member_chat");
            mGmshipTypeS = bundle.getString("mGmshipTypeS");
            memberArray = (ArrayList<OfficeMemberDatum>) bundle.getSerializable("memberArray");
        }
        cd1 = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            // Internet Connection is not present

            alertInternet();

        } else {
            // A non-empty list passed in by the caller is shown with no network request. In that
            // case mGroupCategory and mAdminKey stay null, so the admin-only controls stay hidden.
            if (memberArray != null && memberArray.size() > 0) {

                try {
                    mProgress.setVisibility(View.GONE);// close Progress Bar
                } catch (Exception ex) {
                }
                try {
                    getSupportActionBar().setTitle(
                            Html.fromHtml("<font color=\"#ffffff\">" + memberArray.get(0).getGroupName() + " Member's</font>")
                    );
                } catch (Exception ex) {

                    try {
                        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Places Member's</font>"));
                        ex.printStackTrace();
                    } catch (Exception e) {
                    }
                }
                try {
                    final ListView lv1 = (ListView) findViewById(android.R.id.list);
                    lv1.setTextFilterEnabled(true);
                    // The passed-in path hands member_chat to the adapter. The fetched path in
                    // onPostExecute passes null instead.
                    lv1.setAdapter(new CustomAdapter(GroupMemberList.this, memberArray, R.layout.joined_member_list_item, mMemberchat));
                    checkButtonClick();
                } catch (Exception e) {

                }
            } else {
                // An empty or missing list is fetched from the server. The progress bar stays
                // visible until the request succeeds or fails.
                getJoinedMember(mMemberUrl);
            }
        }
    }

    // Action Menu Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The shared menu is inflated only to hide all of its items. action_done stays hidden, so
        // Submit() is reachable only if something makes it visible again.
        getMenuInflater().inflate(R.menu.menu_filp_list_map, menu);

        flipList = menu.findItem(R.id.flipList);
        flipMap = menu.findItem(R.id.flipMap);
        RideSearch = menu.findItem(R.id.RideSearch);
        Member_show = menu.findItem(R.id.Member_show);
        Action_done = menu.findItem(R.id.action_done);

        flipList.setVisible(false);
        flipMap.setVisible(false);
        RideSearch.setVisible(false);
        Member_show.setVisible(false);
        Action_done.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_done:
                Submit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Alert when No internet connection
    @Override
    public void alertInternet() {
        try {

            final Dialog dialog = new Dialog(GroupMemberList.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.alert_internet);

            dialog.setCanceledOnTouchOutside(false);

            TextView Again = (TextView) dialog.findViewById(R.id.try_again);
            Again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(GroupMemberList.this);

                        // Check if Internet present
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            // Internet Connection is not present

                            alertInternet();
                        } else {

                            // The retry path fetches from the server even when a member list was
                            // passed in.
                            getJoinedMember(mMemberUrl);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The old dialog is dismissed after the retry. If there is still no
                    // connection, alertInternet() has already shown a new dialog, so at most one
                    // stays open.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //    AlertDialog to show the Response according to response Code
    private void showDialogBox(String response, int what) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(GroupMemberList.this).create();
            alertDialog.setTitle("Message");
            alertDialog.setIcon(R.drawable.info1);
            alertDialog.setMessage(response);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Response Validation and request send
    public void RequestSendValidation(String result) {
        // The member list is requested again before the code is read, so every service result
        // reloads the list, whatever the code turns out to be.
        getJoinedMember(mMemberUrl);
        // Null or empty results show no dialog. Any code not listed below is also ignored without
        // a message, though the reload above still happens.
        if (result != null && !result.equals("")) {
            if (result.trim().equals("21")) {
                showDialogBox("Request is successfully Accepted by you", 0);
            } else if (result.trim().equals("22")) {
                showDialogBox(mErrAcceptReq, 0);
            } else if (result.trim().equals("vehicle present in this pool")) {
                showDialogBox(mAddedAnotherVeh, 0);
            } else if (result.trim().equals("23")) {
                showDialogBox("Request is successfully Accepted by you & Notification Send to user", 0);
            } else if (result.trim().equals("25")) {
                showDialogBox(mAlreadyJoined, 0);
            } else if (result.trim().equals("26")) {
                showDialogBox(mRideFull, 0);
            } else if (result.trim().equals("27")) {
                showDialogBox(mPastAcceptReq, 0);
            } else if (result.trim().equals("28")) {
                showDialogBox(mInitiatorCancelled, 0);
            } else if (result.trim().equals("62")) {
                showDialogBox(mErrRejectReq, 0);
            } else if (result.trim().equals("91")) {
                showDialogBox(mCancelOffered, 0);
            } else if (result.trim().equals("94")) {
                showDialogBox(mErrCancelRequest, 0);
            } else if (result.trim().equals("95")) {
                // Codes 25 and 95 both show the already-joined message.
                showDialogBox(mAlreadyJoined, 0);
            } else if (result.trim().equals("96")) {
                showDialogBox(mPastSentRequest, 0);
            } else if (result.trim().equals("121")) {
                showDialogBox(mAcceptRequest, 0);
            } else if (result.trim().equals("131")) {
                showDialogBox(mRejectRequest, 0);
            } else if (result.trim().equals("1301")) {
                showDialogBox("Cancel Process Action Done", 0);
            } else if (result.trim().equals("1303")) {
                showDialogBox("Cancel Process Action Failed", 0);
            } else if (result.trim().equals("1321")) {
                showDialogBox("Member has been removed successfully.", 0);
                // Only the remove-success code refreshes the adapter at once. The others rely on
                // the reload started at the top of this method.
                refreshList();
            } else if (result.trim().equals("1323")) {
                showDialogBox("Remove Process Action Failed", 0);
            } else if (result.trim().equals("1351")) {
                showDialogBox("New Admin added successfully ", 0);
            } else if (result.trim().equals("1261")) {
                // mGmshipStatusA is set to "1" by the accept dialog and to "2" by the reject
                // dialog just before the service starts. It is the only way to tell which of the
                // two produced code 1261.
                if ("1".equals(mGmshipStatusA)) {
                    showDialogBox("This member's request has been accepted successfully.", 0);
                } else {
                    showDialogBox("This member's request has been rejected successfully.", 0);
                }
            }
        }
    }

    // Get all the Joined Member
    public void getJoinedMember(String Url) {
        Log.d("JSON", Url);

        StringRequest request = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                new getRiderDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                try {
                    // Only timeout, server and no-connection errors show the server alert. Any
                    // other failure just hides the progress bar and leaves the list empty with no
                    // message.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError")
                            || (error.toString().equals("com.android.volley.ServerError")))
                            || error.toString().contains("com.android.volley.NoConnectionError") ) {
                        alertServer();
                    }
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mParam = new HashMap<String, String>();
                // The user id is read from preferences again each time the body is built, so the
                // request carries the id stored at send time.
                mUserId = RAPreferenceManager.getString("user_id", GroupMemberList.this);
                mParam.put("group_id", mGroupId);
                mParam.put("user_id", mUserId);
                // The server is asked only for members with gmship status 0 or 1.
                mParam.put("check_gmship_status", "0,1");
                // Volley cannot encode null parameter values, so null values such as a missing
                // group id are sent as empty strings.
                return checkParams(mParam);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. A max retry count of -1 means
        // Volley does not retry the request.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding String request to request queue
        request.setTag(this);
        mQueue.add(request);
    }

    /**
     * Replaces each null value in the map with "" in place, and returns the same map. Using put()
     * on a key that already exists is a value change, not a structural one, so it does not upset
     * the iterator.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Entry<String, String>> pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Entry<String, String> pair = pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    // Class used to show Joined Member
    private class getRiderDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = params[0];// getting JSON Data from Result

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            // Map data with pojo class
            JsonParser jp;
            try {
                // JSON arrays become Java arrays instead of Lists.
                mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(response);
                // Unknown JSON fields are skipped, so extra server fields do not fail the parse.
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                // Getting All Joined MEmber Data from POJO CLASS
                mridersBeans = mapper.readValue(jp, OfficeDetailBean.class);
            } catch (IOException e) {
                // If parsing fails, mridersBeans keeps its earlier value, which may be null. The
                // response is still returned, and onPostExecute's try blocks absorb the resulting
                // errors.
                e.printStackTrace();
            }

            return response;
        }


        @Override
        protected void onPostExecute(String responses) {
            try {
                mProgress.setVisibility(View.GONE); // Close Progress bar
            } catch (Exception ex) {
            }

            if (responses != null) {
                // Setting Title on the basis of the Ride Catagory
                try {
                    // Set the Title the data
                    if (mridersBeans.getData().getGroup().getGroupCategory() != null
                            && mridersBeans.getData().getGroup().getGroupCategory().equals("1")) {
                        getSupportActionBar()
                                .setTitle(mridersBeans.getData().getGroup().getGroupName() + " Member's");
                    } else {
                        getSupportActionBar().setTitle(
                                Html.fromHtml("<font color=\"#ffffff\">" + mridersBeans.getData().getGroup().getGroupName() + " Member's</font>")
                        );
                    }
                } catch (Exception ex) {
                    // Any missing part of the parsed tree (bean, data or group) falls back to a
                    // generic title.
                    getSupportActionBar().setTitle(
                            Html.fromHtml("<font color=\"#ffffff\">Group Member's</font>")
                    );
                    ex.printStackTrace();
                }

                // Getting Group Category Type
                try {
                    mGroupCategory = mridersBeans.getData().getGroup().getGroupCategory();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // If copying fails, data stays null. data.size() below then throws, the outer
                    // catch takes it, and no list or empty message is shown.
                    ArrayList<OfficeMemberDatum> data = null;

                    try {
                        // Copy each member of the response into data
                        ArrayList<OfficeMemberDatum> rideShareListBeans = new ArrayList<OfficeMemberDatum>();
                        data = new ArrayList<OfficeMemberDatum>();
                        rideShareListBeans.addAll(mridersBeans.getData().getMembers());
                        for (OfficeMemberDatum dataModel : rideShareListBeans) {
                            OfficeMemberDatum table = new OfficeMemberDatum();
                            table.setFirstName(dataModel.getFirstName());
                            table.setLastName(dataModel.getLastName());
                            table.setHome_lat(dataModel.getHome_lat());
                            table.setHome_lng(dataModel.getHome_lng());
                            table.setHome_location(dataModel.getHome_location());
                            table.setProfilepicUrl(dataModel.getProfilepicUrl());
                            table.setFbId(dataModel.getFbId());
                            table.setUserId(dataModel.getUserId());
                            table.setEmail(dataModel.getEmail());
                            table.setMobileNumber(dataModel.getMobileNumber());
                            table.setIs_active_user(dataModel.getIs_active_user());
                            table.setGroupName(dataModel.getGroupName());
                            // setGroupName is called three times, so the copied groupName ends up
                            // holding the group category, not the name.
                            table.setGroupName(dataModel.getGroupType());
                            table.setGroupName(dataModel.getGroupCategory());
                            table.setGmshipType(dataModel.getGmshipType());
                            table.setGmshipStatus(dataModel.getGmshipStatus());
                            table.setGmshipId(dataModel.getGmshipId());
                            table.setAvg_Rating(dataModel.getAvg_Rating());
                            table.setUserDistance(dataModel.getUserDistance());
                            table.setGender(dataModel.getGender());
                            table.setCcStatus(dataModel.getCcStatus());
                            table.setUserTrustStatus(dataModel.getUserTrustStatus());
                            data.add(table);
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    try {
                        // The admin flag is decided by the current user's own row: gmship type "1"
                        // sets mAdminKey to "4". The loop stops at the user's row, admin or not.
                        // mAdminKey is never reset, so it stays "4" across later reloads.
                        for (int i = 0; i < mridersBeans.getData().getMembers().size(); i++) {
                            if (mridersBeans.getData().getMembers().get(i).getUserId() != null && mUserId.equals(mridersBeans.getData().getMembers().get(i).getUserId())) {
                                if (mridersBeans.getData().getMembers().get(i).getGmshipType() != null && mridersBeans.getData().getMembers().get(i).getGmshipType().equals("1")) {
                                    mAdminKey = "4";
                                }
                                break;
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Length are zero then Show the List is empty
                    if (data.size() == 0) {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("Opps!! Currently there is no riders Available.");
                    } else {
                        // Show the List data in the form of List using Listview
                        final ListView lv1 = (ListView) findViewById(android.R.id.list);
                        lv1.setTextFilterEnabled(true);
                        // A new adapter replaces the old one on every reload. That also resets its
                        // checkbox states and sizes them to the new list.
                        lv1.setAdapter(new CustomAdapter(GroupMemberList.this, data, R.layout.joined_member_list_item, null));
                        checkButtonClick();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            super.onPostExecute(responses);
        }

    }


    private void checkButtonClick() {
        AddAdmin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(GroupMemberList.this);

                // Check if Internet present
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    // Internet Connection is not present

                    alertInternet();
                } else {
                    // Adds the selected mobile numbers. UserIds is never cleared, so a second tap
                    // would add them again. finish() right after makes a second tap unlikely.
                    UserIds.addAll(adminUserIds);
                    try {
                        mProgress.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                    }
                    Intent resultIntent = new Intent();
                    // The selected ids are returned to the caller under "member_lists" and the
                    // activity closes.
                    resultIntent.putExtra("member_lists", UserIds);

                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }


    /**
     * Same behaviour as the AddAdmin2 button, reached from the action_done menu item.
     */
    private void Submit() {

        cd1 = new ConnectionDetector(GroupMemberList.this);

        // Check if Internet present
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            // Internet Connection is not present

            alertInternet();
        } else {
            UserIds.addAll(adminUserIds);
            try {
                mProgress.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("member_lists", UserIds);

            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * The mobile argument is not used. The dialog reads mMemberName and mMemberMobile, which the
     * Connect button sets just before calling this.
     */
    public void showConnectDialog(String mobile) {
        final Dialog dialog = new Dialog(GroupMemberList.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_connect_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView text2 = (TextView) dialog.findViewById(R.id.text2);
        FrameLayout dialogButtonNo = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
        FrameLayout dialogButtonYes = (FrameLayout) dialog.findViewById(R.id.tableLayout2);

        text2.setText("You would be inviting '" + mMemberName + "' to ride with you. Would you like to continue?");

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
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();

                // The extra key is spelled "Mubile_number". A caller reading it must use that
                // exact spelling.
                resultIntent.putExtra("Mubile_number", mMemberMobile);
                resultIntent.putExtra("Connect_User_Key", mConnectUser);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // mResponseFromService is null when the "output" extra is missing. JSONObject then throws,
        // and RequestSendValidation(null) does nothing.
        private String mResponseFromService;

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Extract data included in the Intent
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mResponseFromService = bundle.getString("output");
                int resultcode = bundle.getInt("result");
                if (resultcode == Activity.RESULT_OK) {
                    mCode = null;
                    try {
                        // A non-JSON output (make admin's bare code), or one with no "code" key,
                        // leaves mCode null, so the output itself is read below.
                        JSONObject jObj = new JSONObject(mResponseFromService);
                        mCode = jObj.getString("code");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // With no code, the raw service output is matched directly. That is how
                        // the plain-text "vehicle present in this pool" reply reaches its dialog.
                        if (mCode != null && !mCode.equals("")) {

                            RequestSendValidation(mCode);
                        } else {
                            RequestSendValidation(mResponseFromService);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    };

    //	 Adapter Class load Data in the Form of List
    public class CustomAdapter extends BaseAdapter {

        Activity activity;
        ArrayList<OfficeMemberDatum> data;
        private String mFName;
        private String mLName;
        private String gmship_id;
        /**
         * These arrays always hold two entries for chat: index 0 is the current user, index 1 is
         * the tapped member. The adapter reuses them, so each chat tap overwrites them before the
         * intent is built.
         */
        private String[] um_user_id = new String[2];
        private String[] user_profilepic_url = new String[2];
        private String[] rideMember_fbid = new String[2];
        private String[] full_name = new String[2];
        private String[] first_name = new String[2];
        private String[] join_status = new String[2];
        int resId;
        private String member_chat;
        private boolean[] checkBoxState;

        CustomAdapter(Activity activity, ArrayList<OfficeMemberDatum> data, int res_layoutID, String member_chat) {

            this.activity = activity;
            this.data = data;
            resId = res_layoutID;
            // The checkbox state array is sized once, here. The data list must not grow
            // afterwards, or checkBoxState[position] would go out of range.
            checkBoxState = new boolean[data.size()];
            this.member_chat = member_chat;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the row ignores layout params from the ListView.
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.CardView = (RelativeLayout) convertView.findViewById(R.id.card_view);
                holder.profileimage = (ImageView) convertView.findViewById(R.id.profileimage);
                holder.profileimage.setVisibility(View.VISIBLE);
                holder.name = (TextView) convertView.findViewById(R.id.poolmemlist_name);
                holder.mainlayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
                holder.mAddMember = (CheckBox) convertView.findViewById(R.id.mAddMember);
                holder.mAddMember.setVisibility(View.GONE);
                holder.mobile = (TextView) convertView.findViewById(R.id.phoneno);
                holder.RaitingLayout = (RelativeLayout) convertView.findViewById(R.id.RaitingLayout);
                holder.mRatingTxt = (TextView) convertView.findViewById(R.id.mRatingTxt);
                holder.mTrusted = (TextView) convertView.findViewById(R.id.trusted);
                holder.mAdmin = (TextView) convertView.findViewById(R.id.admin);
                holder.mAdmin.setVisibility(View.GONE);
                holder.mRating = (RatingBar) convertView.findViewById(R.id.mRating);
                holder.mConnect = (Button) convertView.findViewById(R.id.wp_button4);
                holder.mConnect.setVisibility(View.GONE);
                holder.mChat = (Button) convertView.findViewById(R.id.wp_button5);
                holder.wp_accrejlayout = (RelativeLayout) convertView.findViewById(R.id.wp_accrejlayout);
                holder.btn_accept = (Button) convertView.findViewById(R.id.poolmemlist_accept);
                holder.btn_reject = (Button) convertView.findViewById(R.id.poolmemlist_reject);
                holder.btn_reject.setText("Decline");


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // This check can never be true inside getView with a valid position. holder.date is
            // also never assigned.
            if (data.size() <= 0) {
                holder.date.setText("No Data");
            }

            // Setting all values in listview
            mRiderList = data.get(position);


            mFName = mRiderList.getFirstName();
            mLName = mRiderList.getLastName();
            mUserId = RAPreferenceManager.getString("user_id", GroupMemberList.this);
            mName = mFName + " " + mLName;

            try {
                mGmShipStatus = mRiderList.getGmshipStatus();
                // A status or type that is not numeric stops this block at the first failure, and
                // the remaining fields keep the last row's values.
                gmshipstatus = Integer.parseInt(mGmShipStatus);
                mGmShipType = mRiderList.getGmshipType();
                gmshiptype = Integer.parseInt(mGmShipType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gmship_id = mRiderList.getGmshipId();
            mGender = mRiderList.getGender();
            try {
                // The admin badge appears only in categories "6" and "1", and only on members of
                // gmship type "1". The chat button is hidden in every case here.
                if (mGroupCategory != null && (mGroupCategory.equals("6") || mGroupCategory.equals("1"))) {

                    // A null gmship type throws here, and the catch leaves the badge visibility
                    // from the recycled view.
                    if (mRiderList.getGmshipType().equalsIgnoreCase("1")) {
                        holder.mAdmin.setVisibility(View.VISIBLE);
                        holder.mChat.setVisibility(View.GONE);
                    } else {
                        holder.mAdmin.setVisibility(View.GONE);
                        holder.mChat.setVisibility(View.GONE);
                    }

                } else {
                    holder.mAdmin.setVisibility(View.GONE);
                    holder.mChat.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

            }
            try {
                // Accept and decline appear only when the current user is an admin ("4") and the
                // row is a pending plain member: type "0" with status "0".
                if (mAdminKey != null && mAdminKey.equals("4")) {
                    if (mRiderList.getGmshipType() != null && mRiderList.getGmshipType().equals("0") &&
                            mRiderList.getGmshipStatus() != null && mRiderList.getGmshipStatus().equals("0")) {
                        holder.btn_accept.setVisibility(View.VISIBLE);
                        holder.btn_reject.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn_accept.setVisibility(View.GONE);
                        holder.btn_reject.setVisibility(View.GONE);
                    }
                } else {
                    holder.btn_accept.setVisibility(View.GONE);
                    holder.btn_reject.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The trusted badge shows if ccStatus is "1" or the trust status is "trusted" in any
            // letter case.
            if ((mRiderList.getCcStatus() != null && mRiderList.getCcStatus().equals("1")) || (mRiderList.getUserTrustStatus() != null && mRiderList.getUserTrustStatus().equalsIgnoreCase("trusted"))) {
                holder.mTrusted.setVisibility(View.VISIBLE);
                holder.mTrusted.setText("Trusted");
                holder.mTrusted.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
            } else {
                holder.mTrusted.setVisibility(View.GONE);
                holder.mTrusted.setText("");
            }

            // Both branches show the accept/reject container. Whether the buttons inside show is
            // decided above.
            if (member_chat != null && member_chat.equals("chat")) {
                holder.wp_accrejlayout.setVisibility(View.VISIBLE);
            } else {
                holder.wp_accrejlayout.setVisibility(View.VISIBLE);
            }
            try {
                if (mRiderList.getAvg_Rating() != null && !mRiderList.getAvg_Rating().equals("")) {
                    double d = Double.parseDouble(mRiderList.getAvg_Rating());
                    // One decimal place at most, e.g. "4.25" shows as "4.2", since DecimalFormat
                    // rounds half-even, and "4.0" shows as "4". Text that is not a number throws,
                    // and the catch leaves the rating layout as it was.
                    DecimalFormat f = new DecimalFormat("#.#");
                    String value = f.format(d);
                    holder.mRatingTxt.setText(value + " ");
                    holder.RaitingLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.RaitingLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // For group type and category both "6", the distance line is hidden. Otherwise it
                // shows the member's distance.
                if (mridersBeans.getData().getGroup().getGroupType() != null && mridersBeans.getData().getGroup().getGroupType().equals("6") && mGroupCategory.equals("6")) {
                    holder.mobile.setVisibility(View.GONE);
                    holder.mRating.getProgressDrawable().setColorFilter(Color.parseColor("#03c9a9"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    try {

                        if (mRiderList.getUserDistance() != null) {
                            double distance = Double.parseDouble(mRiderList.getUserDistance());

                            // Up to two decimals, e.g. "3.456" shows as "3.46 KM".
                            DecimalFormat f = new DecimalFormat("##.##");
                            String distanceText = f.format(distance);
                            holder.mobile.setText(distanceText + " KM");
                            holder.mobile.setVisibility(View.VISIBLE);
                        } else {
                            holder.mobile.setVisibility(View.GONE);
                        }
                        holder.mRating.getProgressDrawable().setColorFilter(Color.parseColor("#03c9a9"), PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {
                        // A distance that is not a number is shown as its raw text with "KM"
                        // added.
                        holder.mobile.setText(mRiderList.getUserDistance() + " KM");
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The current user's own row reads "You" instead of the name.
                if (mRiderList.getUserId() != null && mUserId.equals(mRiderList.getUserId())) {
                    holder.name.setText("You");
                } else {
                    holder.name.setText(mName);
                }
            } catch (Exception e) {
                holder.name.setText(mName);
                e.printStackTrace();
            }
            try {
                String Img_URL = "";
                try {
                    // Null, empty and the literal text "null" all mean there is no picture.
                    if (mRiderList.getProfilepicUrl() != null && !mRiderList.getProfilepicUrl().equals("") && !mRiderList.getProfilepicUrl().equalsIgnoreCase("null")) {
                        // Backslashes are stripped, e.g. "a\/b.jpg" becomes "a/b.jpg".
                        Img_URL = mRiderList.getProfilepicUrl().replace("\\", "");
                        // Facebook pictures are absolute URLs, others live in the S3 bucket
                        if (!Img_URL.contains("graph.facebook.com")) {
                            Img_URL = CHTTPAddress.S3BUCKET_URL + Img_URL.replace("\\", "");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!Img_URL.equals("")) {
                    Glide.with(GroupMemberList.this)
                            .load(Img_URL)
                            .into(holder.profileimage);
                } else {
                    holder.profileimage.setImageResource(R.drawable.backgroundimage); // set thumpnail None
                }
            } catch (Exception e) {
                holder.profileimage.setImageResource(R.drawable.backgroundimage); // set thumpnail None
                e.printStackTrace();
            }

            try {
                if (mMember_list != null) {
                    // The checkbox is hidden in both branches. The stored checked state is
                    // restored only when no member list was passed in.
                    holder.mAddMember.setVisibility(View.GONE);
                } else {
                    holder.mAddMember.setVisibility(View.GONE);
                    holder.mAddMember.setChecked(checkBoxState[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            /* Assgin checkbox position */
            holder.mAddMember.setTag(position);
            holder.mAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mRiderList = data.get(position);
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());

                        // Check if Internet present
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            // Internet Connection is not present

                            alertInternet();
                        } else {
                            mRiderList = data.get(position);
                            if (((CheckBox) v).isChecked()) {

                                checkBoxState[position] = true;
                                mRiderList = data.get(position);
                                // The mobile number goes into adminUserIds, not the user id. Since
                                // it is a TreeSet, duplicates collapse and entries are kept in
                                // sorted order.
                                adminUserIds.add(mRiderList.getMobileNumber());

                            } else {
                                checkBoxState[position] = false;
                                mRiderList = data.get(position);
                                adminUserIds.remove(mRiderList.getMobileNumber());
                            }

                            // The Add Admin bar shows only while at least one member is selected.
                            if (adminUserIds.size() == 0) {
                                mAddAdmin.setVisibility(View.GONE);
                            } else {
                                mAddAdmin.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            /**
             * Connect Button
             */
            holder.mConnect.setTag(position);
            holder.mConnect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // get the position to perform the onclick
                    cd1 = new ConnectionDetector(activity);

                    // Check if Internet present
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        // Internet Connection is not present

                        alertInternet();
                    } else {
                        mRiderList = data.get(position);
                        // mConnectUser "4" and the member's mobile number are returned to the
                        // caller when the connect dialog is confirmed.
                        mConnectUser = "4";
                        mMemberMobile = mRiderList.getMobileNumber();
                        mMemberName = mRiderList.getFirstName();
                        showConnectDialog(mMemberMobile);
                    }
                }
            });

            /**
             * Chat Button
             */
            holder.mChat.setTag(position);
            holder.mChat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // get the position to perform the onclick
                    cd1 = new ConnectionDetector(activity);

                    // Check if Internet present
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        // Internet Connection is not present

                        alertInternet();
                    } else {
                        mRiderList = data.get(position);

                        for (int i = 0; i < um_user_id.length; i++) {

                            if (i == 0) {
                                um_user_id[i] = mUserId;
                                join_status[i] = "j";
                                user_profilepic_url[i] = RAPreferenceManager.getString("profile_id", activity);
                                rideMember_fbid[i] = RAPreferenceManager.getString("fb_id", activity);
                                // The full names are joined with no space between first and last
                                // name.
                                full_name[i] = RAPreferenceManager.getString("f_name", activity) + RAPreferenceManager.getString("l_name", activity);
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
                        Intent chat = new Intent(activity, ChatActivity.class);
                        chat.putExtra("receiver_id", um_user_id);
                        chat.putExtra("join_status", join_status);
                        chat.putExtra("user_profilepic_url", user_profilepic_url);
                        chat.putExtra("rideMember_fbid", rideMember_fbid);
                        chat.putExtra("full_name", full_name);
                        chat.putExtra("first_name", first_name);
                        chat.putExtra("group_id", mGroupId);
                        // senderid is set to the tapped member's id, not the current user's.
                        chat.putExtra("senderid", mRiderList.getUserId());
                        startActivity(chat);

                        try {
                            MyApplication.getInstance().trackEvent("GoingToOffice", "Chat Button", "Chat");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            /**
             * Accept Button
             */
            holder.btn_accept.setTag(position);
            holder.btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getApplicationContext());

                    // Check if Internet present
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        // Internet Connection is not present
                        alertInternet();
                    } else {
                        final Dialog dialog = new Dialog(GroupMemberList.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom);
                        TextView text = (TextView) dialog.findViewById(R.id.text);
                        text.setText("Would you really like to accept this request?");
                        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                        // if button is clicked, close the custom dialog
                        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                cd1 = new ConnectionDetector(getApplicationContext());

                                // Check if Internet present
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    // Internet Connection is not present
                                    alertInternet();
                                } else {
                                    mRiderList = data.get(position);
                                    String Share_Id = mRiderList.getGmshipId();
                                    // Recorded so that result code 1261 can say whether an accept
                                    // or a reject finished.
                                    mGmshipStatusA = "1";

                                    Intent intent = new Intent(GroupMemberList.this, GroupJoinRequestService.class);
                                    intent.putExtra("url", mUrlAcceptReject);
                                    intent.putExtra("gmshipid", Share_Id);
                                    intent.putExtra("userid", mUserId);
                                    intent.putExtra("gmshipstatus", "1");
                                    intent.putExtra("adminmessage", "");
                                    // Unlike reject, accept also sends admin_user_id.
                                    intent.putExtra("admin_user_id", mUserId);
                                    intent.putExtra("memberacceptreject", "memberacceptreject");
                                    startService(intent);

                                }
                                dialog.dismiss();
                            }
                        });

                        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                cd1 = new ConnectionDetector(getApplicationContext());

                                // Check if Internet present
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                // The No button checks for a connection first. When offline it
                                // opens the internet alert and leaves this dialog open.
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

            /**
             * Reject Button
             */
            holder.btn_reject.setTag(position);
            holder.btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getApplicationContext());

                    // Check if Internet present
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        // Internet Connection is not present
                        alertInternet();
                    } else {
                        final Dialog dialog = new Dialog(GroupMemberList.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_remove);

                        // Remove Editext
                        TextView text = (TextView) dialog.findViewById(R.id.text);
                        // This local EditText hides the activity's editTxtReason field, so reject
                        // reads its own dialog's text. The remove dialog writes the field instead.
                        final EditText editTxtReason = (EditText) dialog.findViewById(R.id.edtreason);
                        text.setText("Please provide identity/reason to reject this members request.");
                        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        dialogButtonYes.setText("Reject");
                        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                        // if button is clicked, close the custom dialog
                        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRiderList = data.get(position);
                                String mReason = editTxtReason.getText().toString();
                                String Share_Id = mRiderList.getGmshipId();
                                // Status "2" marks a reject, both for the service request and for
                                // the result dialog.
                                mGmshipStatusA = "2";
                                Intent intent = new Intent(GroupMemberList.this, GroupJoinRequestService.class);
                                intent.putExtra("url", mUrlAcceptReject);
                                intent.putExtra("gmshipid", Share_Id);
                                intent.putExtra("userid", mUserId);
                                intent.putExtra("gmshipstatus", "2");
                                intent.putExtra("adminmessage", mReason);
                                intent.putExtra("memberacceptreject", "memberacceptreject");
                                startService(intent);

                                dialog.dismiss();
                            }
                        });

                        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            // Tapping the row outside the card opens the member detail. The card handler below
            // opens the action dialog instead.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // get the position to perform the onclick
                    cd1 = new ConnectionDetector(GroupMemberList.this);

                    // Check if Internet present
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        // Internet Connection is not present

                        alertInternet();
                    } else {
                        mRiderList = data.get(position);

                        Intent intent = new Intent(GroupMemberList.this, RiderDetail.class);
                        intent.putExtra("user_id", mRiderList.getUserId());
                        intent.putExtra("keyName", mRiderList.getEmail());
                        intent.putExtra("mGroupID", mGroupId);
                        intent.putExtra("workplacedetail", "workplacedetail");
                        intent.putExtra("keyRider", "key");
                        startActivity(intent);

                    }
                }
            });

            holder.CardView.setTag(position);
            holder.CardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // get the position to perform the onclick

                    mRiderList = data.get(position);

                    final Dialog dialog_list = new Dialog(GroupMemberList.this);
                    dialog_list.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_list.setContentView(R.layout.admin_member_dialog);

                    Make_Admin = (LinearLayout) dialog_list.findViewById(R.id.admin);
                    Remove_Member = (LinearLayout) dialog_list.findViewById(R.id.member);
                    Chat = (LinearLayout) dialog_list.findViewById(R.id.chat);
                    View_Detail = (LinearLayout) dialog_list.findViewById(R.id.detail);
                    try {
                        if (mGroupCategory != null && (mGroupCategory.equals("6") || mGroupCategory.equals("1"))) {

                            mGmShipStatus = mRiderList.getGmshipStatus();
                            mGmShipType = mRiderList.getGmshipType();
                            // The admin options need the current user to be an admin ("4") and the
                            // row to be an accepted member (status "1"). Type "0" gets every
                            // option. Type "1" (another admin) gets everything except Make Admin,
                            // and the user's own admin row shows only View Detail.
                            if (mAdminKey != null && mAdminKey.equals("4") && mGmShipStatus != null && mGmShipStatus.equals("1")) {
                                if (mRiderList.getGmshipType() != null && mRiderList.getGmshipType().equals("0")) {
                                    Make_Admin.setVisibility(View.VISIBLE);
                                    Remove_Member.setVisibility(View.VISIBLE);
                                    Chat.setVisibility(View.VISIBLE);
                                    View_Detail.setVisibility(View.VISIBLE);
                                } else if (mRiderList.getGmshipType() != null && mRiderList.getGmshipType().equals("1")) {
                                    if (mRiderList.getUserId() != null && mUserId.equals(mRiderList.getUserId())) {
                                        Make_Admin.setVisibility(View.GONE);
                                        Remove_Member.setVisibility(View.GONE);
                                        Chat.setVisibility(View.GONE);
                                        View_Detail.setVisibility(View.VISIBLE);
                                    } else {
                                        Make_Admin.setVisibility(View.GONE);
                                        Remove_Member.setVisibility(View.VISIBLE);
                                        Chat.setVisibility(View.VISIBLE);
                                        View_Detail.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                Make_Admin.setVisibility(View.GONE);
                                Remove_Member.setVisibility(View.GONE);
                                Chat.setVisibility(View.VISIBLE);
                                View_Detail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Make_Admin.setVisibility(View.GONE);
                            Remove_Member.setVisibility(View.GONE);
                            Chat.setVisibility(View.VISIBLE);
                            View_Detail.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    /**
                     * MAKE ADMIN BUTTON
                     */
                    mRiderList = data.get(position);
                    // Chatting with yourself is never offered, whatever the branches above chose.
                    if (mRiderList.getUserId() != null && mUserId.equals(mRiderList.getUserId())) {
                        Chat.setVisibility(View.GONE);
                    }

                    Make_Admin.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // get the position to perform the onclick
                            cd1 = new ConnectionDetector(GroupMemberList.this);

                            // Check if Internet present
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                // Internet Connection is not present

                                alertInternet();
                            } else {
                                try {
                                    // The progress bar shown here is hidden only when the list
                                    // reloads, which happens when the service result arrives.
                                    mProgress.setVisibility(View.VISIBLE);
                                } catch (Exception ex) {
                                }
                                mRiderList = data.get(position);
                                Intent intent = new Intent(GroupMemberList.this, GroupJoinRequestService.class);
                                intent.putExtra("url", urladdAdmin);
                                intent.putExtra("groupid", mGroupId);
                                intent.putExtra("userid", mUserId);
                                // Only this one member's user id is sent, under the plural key
                                // "user_ids".
                                intent.putExtra("user_ids", mRiderList.getUserId());
                                intent.putExtra("add_admin", "add_admin");
                                startService(intent);

                                dialog_list.dismiss();
                            }
                        }
                    });

                    /**
                     *  Remove Member from list
                     */
                    Remove_Member.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            cd1 = new ConnectionDetector(getApplicationContext());

                            // Check if Internet present
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                // Internet Connection is not present

                                alertInternet();
                            } else {
                                final Dialog dialog = new Dialog(GroupMemberList.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom_remove);

                                // Remove Editext
                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                // The activity field is reassigned on every remove dialog, so the
                                // Yes handler reads the reason from the newest dialog.
                                editTxtReason = (EditText) dialog.findViewById(R.id.edtreason);
                                text.setText("Please provide Reason to remove this member.");
                                TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                                TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                                // if button is clicked, close the custom dialog
                                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRiderList = data.get(position);
                                        String mReason = editTxtReason.getText().toString();
                                        // Delete service is start here
                                        Intent intent = new Intent(GroupMemberList.this, GroupJoinRequestService.class);
                                        intent.putExtra("url", mUrlRemove);
                                        intent.putExtra("groupid", mGroupId);
                                        intent.putExtra("userid", mUserId);
                                        intent.putExtra("adminmessage", mReason);
                                        intent.putExtra("keyremove", "keyremove");
                                        // The member being removed is sent as "keyowner". The
                                        // acting user goes as "userid".
                                        intent.putExtra("keyowner", mRiderList.getUserId());
                                        startService(intent);
                                        dialog.dismiss();
                                        dialog_list.dismiss();
                                    }
                                });

                                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Cancelling also closes the parent action dialog.
                                        dialog_list.dismiss();

                                    }
                                });
                                dialog.show();
                            }
                        }
                    });

                    /**
                     * Chat Button
                     */

                    Chat.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // get the position to perform the onclick
                            cd1 = new ConnectionDetector(activity);

                            // Check if Internet present
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                // Internet Connection is not present

                                alertInternet();
                            } else {
                                mRiderList = data.get(position);

                                for (int i = 0; i < um_user_id.length; i++) {

                                    if (i == 0) {
                                        um_user_id[i] = mUserId;
                                        join_status[i] = "j";
                                        user_profilepic_url[i] = RAPreferenceManager.getString("profile_id", activity);
                                        rideMember_fbid[i] = RAPreferenceManager.getString("fb_id", activity);
                                        full_name[i] = RAPreferenceManager.getString("f_name", activity) + RAPreferenceManager.getString("l_name", activity);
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
                                Intent chat = new Intent(activity, ChatActivity.class);
                                chat.putExtra("receiver_id", um_user_id);
                                chat.putExtra("join_status", join_status);
                                chat.putExtra("user_profilepic_url", user_profilepic_url);
                                chat.putExtra("rideMember_fbid", rideMember_fbid);
                                chat.putExtra("full_name", full_name);
                                chat.putExtra("first_name", first_name);
                                chat.putExtra("group_id", mGroupId);
                                chat.putExtra("senderid", mRiderList.getUserId());

                                startActivity(chat);

                                try {
                                    MyApplication.getInstance().trackEvent("GoingToOffice", "Chat Button", "Chat");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog_list.dismiss();
                            }
                        }
                    });

                    /**
                     * View Button
                     */
                    View_Detail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // get the position to perform the onclick
                            cd1 = new ConnectionDetector(GroupMemberList.this);

                            // Check if Internet present
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                // Internet Connection is not present

                                alertInternet();
                            } else {
                                mRiderList = data.get(position);

                                Intent intent = new Intent(GroupMemberList.this, RiderDetail.class);
                                intent.putExtra("user_id", mRiderList.getUserId());
                                intent.putExtra("keyName", mRiderList.getEmail());
                                intent.putExtra("mGroupID", mGroupId);
                                intent.putExtra("workplacedetail", "workplacedetail");
                                intent.putExtra("keyRider", "key");
                                startActivity(intent);

                                dialog_list.dismiss();

                            }
                        }
                    });
                    dialog_list.show();

                }
            });

            return convertView;
        }

        public class ViewHolder {
            RelativeLayout CardView;
            public TextView mAdmin;
            TextView name, date, gender;
            public ImageView profileimage;
            RelativeLayout mainlayout;
            CheckBox mAddMember;
            RelativeLayout RaitingLayout;
            TextView mRatingTxt;
            TextView mTrusted;
            RatingBar mRating;
            Button mChat, mConnect, btn_accept, btn_reject;
            RelativeLayout wp_accrejlayout;
            public TextView mAbout;
            public ListView listView;
            public TextView mobile;
        }

    }
}
