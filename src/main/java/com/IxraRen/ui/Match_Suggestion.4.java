package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.ServerUtilities;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class Match_Suggestion extends MethodUtility {



    Cursor phones;
    private ArrayList<Pool_Datum> data;
    private String mUserId, Ride_Pool_ID, mGroup_ID;
    static final String mMemberUrl = CHTTPAddress.SURL_OFFICEMEMBERLIST;
    private RequestQueue mQueue;
    private AutoCompleteTextView mMember_Search;
    private SwipeRefreshLayout allmember_refresh;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;


    public void SearchMemberList(String mMemberURL) {
        StringRequest strRequest = new StringRequest(Request.Method.POST, mMemberURL,
                response -> {
                    try {
                        // The search box is read again when the reply arrives; if the user cleared
                        // it meanwhile, the result is dropped so an empty query does not refill
                        // the list.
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
                            // The error is matched by its toString text, so only bare TimeoutError
                            // or ServerError (no message attached) reach alertServer;
                            // NoConnectionError is matched with contains, so it still matches when
                            // a message is appended.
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
                // The user id is read from preferences each time the body is built, so a retry
                // sends the current value rather than one captured earlier.
                mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);
                params.put("group_id", mGroup_ID);
                params.put("user_id", mUserId);
                params.put("member_name", mMember_Search.getText().toString());
                params.put("pool_id", Ride_Pool_ID);
                // Both membership states are requested in one call as a comma-separated list.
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
        // A max-retries value of -1 means Volley makes no retry: the first attempt's timeout is
        // final, so a slow search reports an error rather than resending the same member_name.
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
                    // An empty grantResults, which happens when the request is cancelled, throws
                    // on index 0; the outer catch absorbs that.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The cursor is kept in a field, and LoadContact is started only when the
                        // query returns one.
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

    public void InviteRide2(String inviteUrl, final String mobileNum) {
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                inviteUrl, response -> {
            // checking internet
            cd1 = new ConnectionDetector(getApplicationContext());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (!isInternetPresent1) {
                alertInternet();
            } else {

                try {
                    JSONArray jArray = null;
                    JSONObject jOBJ = new JSONObject(response);
                    jArray = jOBJ.getJSONArray("data");
                    // Each entry in "data" is handled on its own, so several numbers in one invite
                    // each get their own dialog, toast or screen change.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        ret_msgmobile = json_data.getString("msg");
                        ret_mobile = json_data.getString("mobile");
                        checkValidation("", ret_msgmobile, ret_mobile, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            try {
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
        // Unlike the search, invites keep Volley's default retry count, so a timed-out invite can
        // be sent again.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        strRequest.setTag(this);
        // A new queue is created per invite instead of using mQueue, so cancelling requests on
        // mQueue by this tag does not reach invites.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
    }


    // checking possibility of success msgs
    @Override
    public void checkValidation(String status, String msgmobile, final String mobile, String mobileNum) {

        final String OnlyFemaleRide1 = getString(R.string.onlyFemaleRide);
        final String OnlyMaleRide1 = getString(R.string.onlyMaleRide);
        final String noMatchingInitiate1 = getString(R.string.initiator);
        final String initiateInvitor1 = getString(R.string.alreadyJoined);
        final String initiateInvitee1 = getString(R.string.alreadySent);
        final String join_req_sent_status = getString(R.string.userSentJoinReq);


        mInviteKey = true;
        // Code 150 is checked only in msgmobile, while 151 to 156 may come from either argument.
        // When msgmobile is null, none of the 151 to 156 branches run, even if status matches.
        // When msgmobile is non-null, status must also be non-null, or trim() throws.
        if (msgmobile != null && msgmobile.trim().equals("150")) {
            // number not registered: remove it from the list and offer an SMS invite
            mMobile = mMobile.replace(mobile, "");
            // The two-comma pass runs first and reduces every run of commas by repeated halving,
            // so the longer patterns after it rarely match. For example, ",,,," becomes ",,", not
            // ",".
            mMobile = mMobile.replace(",,", ",");
            mMobile = mMobile.replace(",,,", ",");
            mMobile = mMobile.replace(",,,,", ",");
            mMobile = mMobile.replace(",,,,,", ",");
            mEdtMobile.setText(mMobile);

            try {
                // charAt(0) throws on an empty string once every number is removed; the catch
                // skips the trim and refocus in that case.
                if (mMobile.charAt(0) == ',') {
                    char ch = mMobile.charAt(0);
                    // This replaces every comma, not just the leading one, so "," followed by
                    // "111,222" becomes "111 222" after trim.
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
            showToastErrorMessage(OnlyFemaleRide1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("152") || status.trim().equals("152"))) {
            showToastErrorMessage(OnlyMaleRide1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("153") || status.trim().equals("153"))) {
            showToastErrorMessage(noMatchingInitiate1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("154") || status.trim().equals("154"))) {
            showToastErrorMessage(initiateInvitor1, 0);
        } else if (msgmobile != null && (msgmobile.trim().equals("155") || status.trim().equals("155"))) {
            // This case alone passes 4000 instead of 0 to the toast helper.
            showToastErrorMessage(initiateInvitee1, 4000);
        } else if (msgmobile != null && (msgmobile.trim().equals("156") || status.trim().equals("156"))) {
            showToastErrorMessage(join_req_sent_status, 0);
        } else if (msgmobile != null && msgmobile.trim().equals("160")) {
            // This message shows ret_mobile, the last number parsed in InviteRide2, while the
            // status-based branch below uses the mobileNum argument instead.
            showToastMessage("This " + ret_mobile + " is not Registered with Carpoolio, however invitation sent Successfully.", 0);
            Intent passFrinds;
            passFrinds = new Intent(this, RideDetail.class);
            // CLEAR_TOP plus finish() returns to an existing RideDetail for this pool instead of
            // stacking a new one on top.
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
            // The member list is requested just before this screen is finished, so its reply may
            // arrive after the activity has closed.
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
     * This adapter writes its list into the activity's data field and reads it back in getCount
     * and getItem, so all instances share that one list.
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
            // The list is kept by reference, so later changes the caller makes to it show up here.
            // A null list makes getCount throw.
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

    }
}
