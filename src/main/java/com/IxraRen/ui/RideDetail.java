/*
 * Loads one ride for mPoolId, binds it in the background, then decides which actions the signed-in
 * user sees. The path is onCreate, getRideDetail, ParseRideDetail, showRide. showRide fills mPool
 * and several inherited fields that the buttons, UpdateRide and the reschedule call read, so those
 * actions expect the detail to have loaded. Joining first checks the user's points, then joining
 * or offering continues in JoinMap. Deleting runs in RideDetailServices, and its answer arrives
 * through the receiver registered between onResume and onPause.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.AnywhereBean;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.RideDetailBean;
import com.IxraRen.Model.RideDetail_Beans;
import com.IxraRen.Model.RideDetail_PoolData;
import com.IxraRen.Model.RideDetail_PoolUserData;
import com.IxraRen.R;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * One carpool ride (URL_GET_RIDE_DETAIL) and what its users can do with it: members, join or
 * offer a vehicle (a rider not on the ride), start or track, chat, invite, update, ride again (a
 * completed ride) and delete.
 */
public class RideDetail extends MethodUtility {
    /**
     * Static handle to the latest instance, set in onCreate.
     */
    public static Activity RideDetailActivity;
    private RequestQueue mQueue;
    /**
     * The bound reply, and its pool_data as mPool once showRide runs; both stay null if loading
     * fails.
     */
    private RideDetail_Beans mRideDetail;
    private RideDetail_PoolData mPool;
    /**
     * mStartedRideKey comes from the extras and marks the ride as started when non-null. The two
     * status fields come from the matching user rows and are passed to StartRideActivity.
     */
    private String mStartedRideKey, mSenderUserId, mMyCurrentStatus, mDriverCurrentStatus;
    private ProgressBar mProgress;
    private TextView mTxtStatus, mTxtFrom, mTxtTo, mTxtDateTime, mTxtOwner, mTxtRideType, mTxtVehicle, mTxtCost;
    private Button mBtnJoin, mBtnOffer, mBtnStart, mBtnChat, mBtnInvite, mBtnUpdate, mBtnReschedule, mBtnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_detail_view);
        RideDetailActivity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Ride Details</font>"));
        setupSystemBars((RelativeLayout) findViewById(R.id.layout_root), toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Built on the application context. Each request is tagged with this activity so onDestroy
        // can cancel it.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        // The signed-in user's id decides creator, driver and member below; the stored email is
        // forwarded as keyName.
        mUserId = RAPreferenceManager.getString("user_id", this);
        mEml = RAPreferenceManager.getString("email", this);
        mFbId = RAPreferenceManager.getString("fb_id", this);
        mGender = RAPreferenceManager.getString("gender", this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPoolId = extras.getString("poolid");
            DeepLink_Key = extras.getString("DeepLink_Key");
            mStartedRideKey = extras.getString("Started_Ride_Key");
            // A group id from the extras wins; showRide only fills it from the ride's first pool
            // group when this is null.
            mGroupId = extras.getString("groupid");
            mSenderUserId = extras.getString("sender_userid_notif");
        }

        mProgress = (ProgressBar) findViewById(R.id.progress);
        mTxtStatus = (TextView) findViewById(R.id.rd_status);
        mTxtFrom = (TextView) findViewById(R.id.rd_from);
        mTxtTo = (TextView) findViewById(R.id.rd_to);
        mTxtDateTime = (TextView) findViewById(R.id.rd_datetime);
        mTxtOwner = (TextView) findViewById(R.id.rd_owner);
        mTxtRideType = (TextView) findViewById(R.id.rd_ride_type);
        mTxtVehicle = (TextView) findViewById(R.id.rd_vehicle);
        mTxtCost = (TextView) findViewById(R.id.rd_cost);
        mBtnJoin = (Button) findViewById(R.id.rd_join);
        mBtnOffer = (Button) findViewById(R.id.rd_offer);
        mBtnStart = (Button) findViewById(R.id.rd_start);
        mBtnChat = (Button) findViewById(R.id.rd_chat);
        mBtnInvite = (Button) findViewById(R.id.rd_invite);
        mBtnUpdate = (Button) findViewById(R.id.rd_update);
        mBtnReschedule = (Button) findViewById(R.id.rd_reschedule);
        mBtnDelete = (Button) findViewById(R.id.rd_delete);

        findViewById(R.id.rd_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RideDetail.this, JoinedMembers.class);
                intent.putExtra("poolid", mPoolId);
                intent.putExtra("groupid", mGroupId);
                intent.putExtra("keyName", mEml);
                intent.putExtra("sender_userid_notif", mSenderUserId);
                // Before the detail loads, mPool is null and the members screen opens without
                // seat, date, route and distance extras.
                if (mPool != null) {
                    intent.putExtra("seatleft", mPool.getSeatLeft());
                    intent.putExtra("stdate", mPool.getPoolStartDate());
                    intent.putExtra("sttime", mPool.getPStartTime());
                    intent.putExtra("source", mPool.getSourceLocation());
                    intent.putExtra("dest", mPool.getDestinationLocation());
                    intent.putExtra("distance", mPool.getDistance());
                }
                startActivity(intent);
            }
        });
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seats are compared as text: only exactly "0" blocks the join, before any points
                // call.
                if ("0".equals(mPool.getSeatLeft())) {
                    showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);
                } else {
                    getPointsAndJoin();
                }
            }
        });
        mBtnOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true opens JoinMap as a vehicle offer.
                joinMap(true);
            }
        });
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RideDetail.this, StartRideActivity.class);
                intent.putExtra("pool_id", mPoolId);
                intent.putExtra("veh_user_id", mPool.getVehUserId());
                intent.putExtra("vehicletype", mPool.getVehicleType());
                intent.putExtra("created_by", mPool.getCreatedBy());
                intent.putExtra("current_status", mPool.getCurrentStatus());
                // Both statuses stay null when the user rows contain neither the viewer nor the
                // vehicle user.
                intent.putExtra("user_current_status", mMyCurrentStatus);
                intent.putExtra("driver_current_status", mDriverCurrentStatus);
                intent.putExtra("cost_per", mPool.getPoolCost());
                intent.putExtra("waypoints", mPool.getWaypoints());
                intent.putExtra("Group_ID", mGroupId);
                intent.putExtra("DeepLink_Key", DeepLink_Key);
                startActivity(intent);
            }
        });
        mBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RideDetail.this, ChatActivity.class);
                intent.putExtra("pool_id", mPoolId);
                startActivity(intent);
            }
        });
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a web link to this pool built from OFFICE_SURL.
                showInviteDialog(CHTTPAddress.OFFICE_SURL + "/ridedetail?pool_id=" + mPoolId);
            }
        });
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateRide();
            }
        });
        mBtnReschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRideAgainDate();
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        // Without a connection only the alert is shown and no request is made.
        cd1 = new ConnectionDetector(this);
        if (!cd1.isConnectingToInternet()) {
            alertInternet();
        } else {
            getRideDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33 the receiver is registered through InviteApiCompat with
        // RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InviteApiCompat.registerReceiverCompat(this, receiver, new IntentFilter(RideDetailServices.NOTIFICATION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(RideDetailServices.NOTIFICATION));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: a delete result broadcast while the screen is paused is not
        // received, and the progress bar stays up.
        unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        if (mQueue != null) {
            // cancelAll(this) matches the setTag(this) on the ride-detail request; the queue's
            // threads are then stopped.
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link or a notification: no screen of the app lies below.
        if (DeepLink_Key != null || isTaskRoot()) {
            startActivity(new Intent(RideDetail.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts user_id, pool_id and detail_key 1. The reply's data holds pool_data and user_data.
     */
    private void getRideDetail() {
        // Hidden again by ParseRideDetail's onPostExecute or by the error listener.
        mProgress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                CHTTPAddress.URL_GET_RIDE_DETAIL, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                new ParseRideDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.setVisibility(View.GONE);
                alertServer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("pool_id", mPoolId);
                params.put("detail_key", "1");
                return Utils.checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Form-encoded, matching the params map that Volley writes as the body.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // A negative retry count means Volley makes no retry. After CHTTPAddress.RETRY_POLICY
        // milliseconds without a reply, the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag(this);
        mQueue.add(request);
    }

    /**
     * Binds the reply into RideDetail_Beans, and its pool_data also into the RideDetailBean that
     * MethodUtility.UpdateRide reads from CreatedRideData.
     */
    private class ParseRideDetail extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                // The text is read into one tree and bound twice: once as the full reply and once
                // as data.pool_data.
                JsonNode root = mapper.readTree(params[0]);
                mRideDetail = mapper.readValue(root, RideDetail_Beans.class);
                RideDetailBean ride = mapper.readValue(root.path("data").path("pool_data"), RideDetailBean.class);
                // CreatedRideData is replaced only when both binds succeed. A failure leaves its
                // earlier value, and mRideDetail possibly null.
                CreatedRideData = new AnywhereBean();
                CreatedRideData.data = new ArrayList<>();
                CreatedRideData.data.add(ride);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The raw text is passed on so that onPostExecute can show the server's message.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            mProgress.setVisibility(View.GONE);
            // A reply without data or pool_data shows its "message". Text that is not JSON, or has
            // no message, falls back to a toast.
            if (mRideDetail == null || mRideDetail.getData() == null || mRideDetail.getData().getPoolData() == null) {
                try {
                    showDialogBox(new JSONObject(result).getString("message"), 0);
                } catch (Exception e) {
                    showToastErrorMessage("Ride details are not available.", 0);
                }
                return;
            }
            showRide();
        }
    }

    private void showRide() {
        // Copied into inherited fields shared with MethodUtility.
        mPool = mRideDetail.getData().getPoolData();
        mSourceLoc = mPool.getSourceLocation();
        mDestLoc = mPool.getDestinationLocation();
        mStartDate = mPool.getPStratDate();
        mStartTime = mPool.getPStartTime();
        mVehRegNo = mPool.getVehicleRegno();
        try {
            // CreatedRideData can be null or empty after a failed bind; the exception is logged
            // and the group fields keep their values.
            RideDetailBean ride = CreatedRideData.getData().get(0);
            if (ride.getPoolGroups().size() != 0) {
                if (mGroupId == null) {
                    mGroupId = ride.getPoolGroups().get(0).getGroupId();
                }
                // Type and insurance status come from the first pool group; mInsuranceStatus is
                // forwarded when offering a vehicle.
                mGroupType = ride.getPoolGroups().get(0).getGroupType();
                mInsuranceStatus = ride.getPoolGroups().get(0).getInsuranceStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts from the pool's own status and is replaced by the viewer's row, if one matches
        // mUserId.
        String myPoolStatus = mPool.getPoolStatus();
        String ownerName = null;
        ArrayList<RideDetail_PoolUserData> users = mRideDetail.getData().getPoolUserData();
        if (users != null) {
            // One pass sets three things: the viewer's statuses, the current status of the row
            // matching getVehUserId, and the creator's first name.
            for (RideDetail_PoolUserData user : users) {
                if (mUserId != null && mUserId.equals(user.getUserId())) {
                    myPoolStatus = user.getPoolStatus();
                    mMyCurrentStatus = user.getCurrentStatus();
                }
                if (user.getUserId() != null && user.getUserId().equals(mPool.getVehUserId())) {
                    mDriverCurrentStatus = user.getCurrentStatus();
                }
                if (user.getUserId() != null && user.getUserId().equals(mPool.getCreatedBy()) && user.getUserDetail() != null) {
                    ownerName = user.getUserDetail().getFirstName();
                }
            }
        }

        mTxtFrom.setText(mPool.getSourceLocation());
        mTxtTo.setText(mPool.getDestinationLocation());
        mTxtDateTime.setText(mPool.getPStratDate() + ", " + mPool.getPStartTime());
        mTxtOwner.setText(ownerName != null ? "Created by " + ownerName : "");
        // Ride type "N" in any case is a need; anything else is shown as an offer with the seats
        // left.
        if ("N".equalsIgnoreCase(mPool.getRideType())) {
            mTxtRideType.setText("Needs a ride");
        } else {
            mTxtRideType.setText("Offers a ride, " + mPool.getSeatLeft() + " seat(s) left");
        }
        // The vehicle and cost lines are set only when their values are non-empty; otherwise the
        // layout's text stays.
        if (mPool.getVehicleRegno() != null && !mPool.getVehicleRegno().equals("")) {
            mTxtVehicle.setText(mPool.getVehicleModel() + " (" + mPool.getVehicleRegno() + ")");
        }
        if (mPool.getPoolCost() != null && !mPool.getPoolCost().equals("")) {
            mTxtCost.setText(getString(R.string.Rs) + mPool.getPoolCost() + " / Km");
        }

        // For example, current status "S" with the viewer joined ("J") gives started true,
        // completed false and member true. The status reads "Ride started", Start shows as "Track
        // ride", Chat shows, and Invite, Update and Delete stay hidden.
        String current = mPool.getCurrentStatus();
        // A Started_Ride_Key extra forces started even when the server status is not "s".
        boolean started = "s".equalsIgnoreCase(current) || mStartedRideKey != null;
        boolean completed = "c".equalsIgnoreCase(current);
        boolean creator = mUserId != null && mUserId.equals(mPool.getCreatedBy());
        // Member means creator, vehicle user or joined ("J"); a "P" or "F" status alone does not
        // count.
        boolean member = creator || (mUserId != null && mUserId.equals(mPool.getVehUserId()))
                || "J".equalsIgnoreCase(myPoolStatus);

        // Completed outranks started, which outranks the two approval states. With none of them,
        // the status text is left unchanged.
        if (completed) {
            mTxtStatus.setText("Ride completed");
        } else if (started) {
            mTxtStatus.setText("Ride started");
        } else if ("P".equalsIgnoreCase(myPoolStatus)) {
            mTxtStatus.setText(R.string.awating_owner_approval);
        } else if ("F".equalsIgnoreCase(myPoolStatus)) {
            mTxtStatus.setText(R.string.awaiting_your_approval);
        }

        // Join needs a viewer with no role and no status on a ride that has neither started nor
        // completed. Offer also needs the pool to have no vehicle model.
        boolean open = !member && TextUtils.isEmpty(myPoolStatus) && !completed && !started;
        mBtnJoin.setVisibility(open ? View.VISIBLE : View.GONE);
        mBtnOffer.setVisibility(open && mPool.getVehicleModel() == null ? View.VISIBLE : View.GONE);
        mBtnStart.setText(started ? "Track ride" : "Start ride");
        // Start appears for members of an unfinished ride that has started or whose
        // pool_canbe_started value is "1".
        mBtnStart.setVisibility(member && !completed && (started || "1".equals(mPool.getPoolCanbeStarted())) ? View.VISIBLE : View.GONE);
        mBtnChat.setVisibility(member ? View.VISIBLE : View.GONE);
        mBtnInvite.setVisibility(member && !completed && !started ? View.VISIBLE : View.GONE);
        mBtnUpdate.setVisibility(creator && !completed && !started ? View.VISIBLE : View.GONE);
        mBtnDelete.setVisibility(creator && !completed && !started ? View.VISIBLE : View.GONE);
        // Ride-again is only for the creator of a completed ride; Update and Delete are only for
        // the creator before the ride starts.
        mBtnReschedule.setVisibility(creator && completed ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts user_id to URL_GET_USER_POINTS and keeps the points as the other Join screens read them
     * ("0" available, "maximum_pints" the overdraft allowed), then joins only when they cover the
     * ride's cost, points per km times the distance ("12.5 km" read as 12.5, "800 m" as 0.8); else the
     * recharge dialog.
     */
    private void getPointsAndJoin() {
        mProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        Utils.postForm(mQueue, this, CHTTPAddress.URL_GET_USER_POINTS, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                mProgress.setVisibility(View.GONE);
                double points = 0, cost = 0;
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    PointsData data = mapper.readValue(result, PointsData.class);
                    // Available points are stored as text. When the max allowed points are null,
                    // the earlier "maximum_pints" entry stays in place.
                    RAPreferenceManager.putString("0", String.valueOf(data.getData().getPointsAvailable()), RideDetail.this);
                    if (data.getData().getMaxAllowedPoints() != null) {
                        RAPreferenceManager.putString("maximum_pints", data.getData().getMaxAllowedPoints(), RideDetail.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The stored points are truncated to a whole number before the allowance is
                    // added: "12.7" and "50" give 62. If either parse fails, points keeps what was
                    // summed so far.
                    points = (int) Double.parseDouble(RAPreferenceManager.getString("0", RideDetail.this));
                    points += Double.parseDouble(RAPreferenceManager.getString("maximum_pints", RideDetail.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the cost or the distance cannot be parsed, cost stays 0 and the join goes
                // ahead.
                try {
                    // Cost per km times distance: cost "2" with "12.5 km" gives 25. With "800 m"
                    // the digits give 1600, which is divided by 1000 to 1.6.
                    cost = Double.parseDouble(mPool.getPoolCost())
                            * Double.parseDouble(mPool.getDistance().trim().replaceAll("km", "").replaceAll("m", ""));
                    if (!mPool.getDistance().contains("km") && mPool.getDistance().trim().endsWith("m")) cost /= 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Points equal to the cost are enough to join.
                if (points < cost) {
                    showRechargeDialog();
                } else {
                    joinMap(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.setVisibility(View.GONE);
                alertServer();
            }
        });
    }

    /**
     * Asks to join the ride, or offers a vehicle, through JoinMap with the extras the Join and
     * Offer buttons of AllAnywhere_ListView's rows give.
     */
    private void joinMap(boolean offer) {
        Intent intent = new Intent(this, JoinMap.class);
        // The pool id is sent as "keyPoolId" for an offer and as "poolid" for a join.
        intent.putExtra(offer ? "keyPoolId" : "poolid", mPoolId);
        intent.putExtra("source_location", mPool.getSourceLocation());
        intent.putExtra("desc_location", mPool.getDestinationLocation());
        intent.putExtra("Src_Lat", mPool.getSourceLatitude());
        intent.putExtra("Src_Lon", mPool.getSourceLongitude());
        intent.putExtra("Dest_Lat", mPool.getDestinationLatitude());
        intent.putExtra("Dest_Lon", mPool.getDestinationLongitude());
        intent.putExtra("cost", mPool.getPoolCost());
        intent.putExtra("pool_category", mPool.getPoolCategory());
        intent.putExtra("waypoints", mPool.getWaypoints());
        intent.putExtra("via", mPool.getVia());
        // Only an offer sends the member count, the scope, the insurance status and the two marker
        // extras; only a join sends the category filter "All" and the cost type.
        if (offer) {
            intent.putExtra("joinedMember", mPool.getJoinedMemberCount());
            intent.putExtra("groupId", mPool.getOwnerPoolScope());
            intent.putExtra("offerkey", "offerkey");
            intent.putExtra("pick_drop_key", "pick_drop_key");
            intent.putExtra("insurance_status", mInsuranceStatus);
        } else {
            intent.putExtra("keyspnrselected", "All");
            intent.putExtra("costtype", mPool.getPoolCostType());
        }
        startActivity(intent);
    }

    /**
     * Custom yes/no dialog. Yes rechecks the connection before handing the delete to
     * RideDetailServices.
     */
    private void confirmDelete() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        ((TextView) dialog.findViewById(R.id.text)).setText("Would you really like to delete this ride?");
        dialog.findViewById(R.id.dialogButtonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cd1 = new ConnectionDetector(RideDetail.this);
                if (!cd1.isConnectingToInternet()) {
                    alertInternet();
                } else {
                    // The progress bar stays until the receiver gets a RESULT_OK broadcast.
                    mProgress.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(RideDetail.this, RideDetailServices.class);
                    intent.putExtra("poolid", mPoolId);
                    // The service is told which URL to call and, through deletekey, that this is a
                    // delete.
                    intent.putExtra("url", DeletePool);
                    intent.putExtra("deletekey", "key");
                    startService(intent);
                }
            }
        });
        dialog.findViewById(R.id.dialogButtonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A completed ride is created again for a new date and time (URL_COMPLETED_RIDE_MODIFICATION);
     * Utils reopens this screen for the pool on success.
     */
    private void pickRideAgainDate() {
        // One calendar carries the picked date into the time picker.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                new TimePickerDialog(RideDetail.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // The date picker allows today, so a time earlier today is caught here and
                        // nothing is sent.
                        if (calendar.before(Calendar.getInstance())) {
                            showToastErrorMessage("Sorry, you cannot create a ride in the past", 0);
                            return;
                        }
                        // Sent as day, English short month and year, with 12-hour time and AM/PM:
                        // 7:05 in the evening becomes "07:05 PM".
                        new Utils().UpdateRescheduleRide(RideDetail.this, CHTTPAddress.URL_COMPLETED_RIDE_MODIFICATION, mRideDetail,
                                new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime()),
                                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // One second back from now, so today stays selectable.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * RideDetailServices answers the delete with code 53 (deleted) or 54 (deleted, notifications
     * failed).
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts without extras or without RESULT_OK are ignored, and the progress bar
            // stays visible.
            if (bundle == null || bundle.getInt(RideDetailServices.RESULT) != RESULT_OK) {
                return;
            }
            mProgress.setVisibility(View.GONE);
            try {
                JSONObject json = new JSONObject(bundle.getString("output"));
                String code = json.getString("code");
                if (code.equals("53") || code.equals("54")) {
                    showToastMessage(code.equals("53") ? "You have successfully deleted the ride."
                            : "You Successfully delete the Ride but Error in notification sending.", 0);
                    try {
                        // Closes the MainActivity instance below, if there is one; a null or
                        // failing handle is ignored.
                        MainActivity.MainActivit.finish();
                    } catch (Exception ec) {
                    }
                    // A fresh MainActivity is started with dash_post "4", and this screen
                    // finishes.
                    Intent main = new Intent(RideDetail.this, MainActivity.class);
                    main.putExtra("dash_post", "4");
                    startActivity(main);
                    finish();
                } else {
                    // Any other code shows the server's message, and the screen stays open.
                    showDialogBox(json.getString("message"), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
