/*
 * Receives Firebase Cloud Messaging callbacks, stores refreshed registration tokens, and turns
 * each data message into a system notification whose tap opens a screen chosen from the message's
 * fields. onMessageReceived copies the payload into instance fields and then calls
 * generateNotification. generateNotification reads those fields as well as its parameters, so the
 * copy must happen first for the same message. The routing looks at login state, the pool, group
 * and route ids, and the category and type strings to pick a target activity, wraps it in a
 * PendingIntent and posts it on a single high-importance channel. Payment notifications also fire
 * a Volley POST through setUserClick, and every such call shares one static request queue.
 */
package com.IxraRen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.IxraRen.chat.ChatActivity;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.GroupMemberList;
import com.IxraRen.ui.JoinedMembers;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.Notifications;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.TaxiRideDetails;
import com.IxraRen.ui.TripDetailActivity;
import com.IxraRen.ui.Trusted_ByGovt_ID;
import com.IxraRen.ui.WelcomePage_fragment;
import com.IxraRen.ui.WorkplaceDetail;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Instance fields live only as long as this service object, while the static fields last for the
 * whole process. The counters, the notification id and the request queue therefore carry over from
 * one service instance to the next.
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Process-wide counter that generateNotification compares with 1 before each post. It starts
     * at 0, and the only change shown here happens when it already equals 1. A local variable of
     * the same name inside generateNotification hides it, so that method reaches this one through
     * the class name.
     */
    static int count = 0;
    /**
     * Id of the next posted notification, also used as the request code of its PendingIntent. On
     * the usual path it grows by one per post: 0 before the first message, 1 for that message,
     * then 2 for the next, and so on. Being an int, it would wrap to a negative value after
     * Integer.MAX_VALUE increments.
     */
    static int notificationId = 0;
    /**
     * Simple name of the runtime class, passed as the event category to every trackEvent call. It
     * is taken from getClass() on each instance, so a subclass would report its own name.
     */
    private final String CLASS_NAME = this.getClass().getSimpleName();
    /**
     * Payload values for the message being handled. Each non-empty payload overwrites every one of
     * them, and a key missing from the data map sets its field to null. A value therefore never
     * leaks from the previous message into routing for the next.
     */
    private String mMessage, mNotiType, mNotiCategory, mRouteId,
            mSubject, mPoolId, mReceiverUserId, mSender_userid, mGroupId, mTieUpStatus;

    /**
     * Taxi booking request id read from tx_bk_request_id. The taxi routes forward it as the
     * booking_req_id extra.
     */
    private String mBookingRequestId;
    /**
     * Target of external_link notifications, parsed into a Uri for an ACTION_VIEW intent.
     */
    private String mRedirect_link;
    /**
     * Application context cast to InvokeUserId in onMessageReceived. It is used only when a chat
     * notification is held back, to hand the sender id to the application instead of posting. If
     * the cast fails, the field keeps its previous value, which is null for a fresh service
     * instance.
     */
    InvokeUserId invokeUserId;

    /**
     * Volley queue created on the first setUserClick call and reused afterwards by every instance
     * of this service in the process.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Channel id used both when the channel is created on Android O and later and when every
     * notification is built. The two must stay identical, or notifications would be posted to a
     * channel that was never created.
     */
    public static final String CHANNEL_ID = "IXRAREN_CHANNEL";

    /**
     * The Android framework instantiates services reflectively, which needs this public
     * no-argument constructor.
     */
    public MyFcmListenerService() {

    }

    /**
     * Called when Firebase issues or rotates the registration token. The token is written to the
     * local SQL table through FcmTokenSQLController. Any exception is swallowed, so a failed
     * insert leaves the stored token as it was and is not retried here. The log line records that
     * a refresh happened but not the token itself.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        try {
            FcmTokenSQLController controller = new FcmTokenSQLController(getApplicationContext());
            controller.insertData(token);
            Log.e("NEW_TOKEN", "token refreshed");
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles data messages only: the notification block of a RemoteMessage is never read, and an
     * empty data map produces no notification at all. All payload fields are copied into instance
     * fields before generateNotification runs, because its routing reads mNotiType, mPoolId and
     * the rest directly.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        message.getFrom();
        Map<String, String> data = message.getData();
        // Prints the whole payload map to standard output, which Android sends to logcat.
        System.out.println(data);
        Log.e("NEW_TOKEN", "onMessageReceived");
        if (data != null) {
            if (data.size() > 0) {
                // The lookup uses the key noti_catagory exactly as written. A payload that spells
                // it any other way leaves mNotiCategory null and sends the message down the paths
                // that ignore category.
                mNotiType = data.get("noti_type");
                mNotiCategory = data.get("noti_catagory");
                mSubject = data.get("subject");
                // Chat payloads carry their pool or group id under id rather than pool_id. For
                // example, category chat with id 42 sets mPoolId to 42, while the same message
                // with category ride reads pool_id and gets null if that key is absent. The
                // category match ignores letter case but not surrounding spaces.
                if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("chat")) {
                    mPoolId = data.get("id");
                } else {
                    mPoolId = data.get("pool_id");
                }
                // A missing key leaves the field null, and the intent extras below then carry that
                // null value.
                mBookingRequestId = data.get("tx_bk_request_id");
                mGroupId = data.get("group_id");
                mRouteId = data.get("route_id");
                mReceiverUserId = data.get("reciever_userid");
                mMessage = data.get("message");
                mTieUpStatus = data.get("tieup_status");
                mSender_userid = data.get("sender_userid");
                mRedirect_link = data.get("redirect_link");

                // The cast is attempted on every message. A ClassCastException, raised when the
                // application class does not implement InvokeUserId, is printed and ignored, and
                // the notification is still generated.
                try {
                    invokeUserId = (InvokeUserId) getApplicationContext();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // mMessage and mSubject travel as parameters, but the method also reads the other
                // fields set just above, so this call has to come after them.
                generateNotification(getApplicationContext(), mMessage, mSubject);

            }
        }
    }


    /**
     * Builds the tap intent, then either posts a notification or, for a chat message while the
     * chat flag reads open, passes the sender to InvokeUserId instead. Routing runs top to bottom
     * and the first match wins: wallet and ridecoins types first, then a usable pool id, then
     * group id, then route id, then category-only cases. A usable id is non-null, non-empty and
     * not "0". Any exception is printed and ends the method, so that message gets no notification.
     */
    public void generateNotification(Context context, String message,
                                     String subject) {
        try {
            // Stays null unless a branch assigns it. A null intent is replaced by an empty one
            // just before the PendingIntent is built, so getActivity never receives null.
            Intent i = null;
            boolean isMember;

            Log.d("NEW_TOKEN", "generate 125: myGlobalVariable");

            // Counts every call under my_fcm_token in the my_prefs file: a stored 4 becomes 5, and
            // a missing value reads as 0 and is stored as 1. The local count hides the static
            // field of the same name. apply updates the in-memory preferences at once and writes
            // to disk later.
            SharedPreferences myPrefs = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            int count = myPrefs.getInt("my_fcm_token", 0);
            SharedPreferences.Editor editor = getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit();

            editor.putInt("my_fcm_token", count + 1);
            editor.apply();
            // The user counts as logged in when the boolean preference stored under the key false
            // is true, or when the SQL login status parses as true. Boolean.parseBoolean accepts
            // only "true" in any letter case, so null, empty or "yes" all count as logged out.
            // Logged-out users always get the welcome screen, whatever the payload holds.
            isMember = RAPreferenceManager.getBoolean("false", context);
            if (isMember == true || Boolean.parseBoolean(new LoginSQLController(context).getLogStatus())) {
                // Wallet top-up and refund types are tested before any id. They open MainActivity
                // with dash_post 49 even when the payload also carries a usable pool or group id.
                if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("add_wallet_amount") || mNotiType.trim().equalsIgnoreCase("refund_wallet_amount"))) {
                    i = new Intent(context, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("dash_post", "49");
                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ridecoins"))) {
                    i = new Intent(context, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("dash_post", "50");
                } else {
                    // Analytics failures are ignored so they cannot stop the notification. The
                    // event is recorded when the notification is built, not when the user taps it.
                    try {
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "Device Notification Clicked", "From Status bar LoggedIn");

                    } catch (Exception e) {
                    }

                    // A usable pool id sends routing through the category checks below. A pool_id
                    // of "0" or "" skips this block and falls through to the group id test, even
                    // when the category is ride.
                    if (mPoolId != null && (!mPoolId.equals("")) && (!mPoolId.equals("0"))) {
                        // With a pool id but no category, the message goes to the generic
                        // Notifications screen at the end of this block.
                        if (mNotiCategory != null) {
                            // group is compared after trimming, so " group " matches. The ride,
                            // route, taxi and chat comparisons further down compare the category
                            // without trimming, so a padded value misses them.
                            if (mNotiCategory.trim().equalsIgnoreCase("group")) {
                                // Only this pool route adds the current user's id, read from the
                                // user_id preference, as the userid extra.
                                if (mNotiType != null && mNotiType.trim().equalsIgnoreCase("tieupwpjoin")) {
                                    String userid = RAPreferenceManager.getString("user_id", getApplicationContext());
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("userid", userid);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("join") || mNotiType.trim().equalsIgnoreCase("JR"))) {
                                    if (mMessage != null && mMessage.trim().contains("You have sent join request")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mMessage != null && mMessage.trim().contains("You have offered vehicle")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // seatleft is passed with itself as the value, so only
                                        // whether the extra is present carries information.
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("sender_userid_notif", mSender_userid);
                                    }
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("update"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("extrarequestreject"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("delete"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("friendrequestaccept"))) {
                                    // Friend-request accept and reject open the joined-member list
                                    // instead of the ride, each with the seatleft marker.
                                    i = new Intent(context, JoinedMembers.class);
                                    i.putExtra("seatleft", "seatleft");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("friendrequestreject"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.putExtra("seatleft", "seatleft");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("invitefriend"))) {
                                    // invitefriend splits on the message text. A message
                                    // containing "You have invited" opens the member list. Any
                                    // other message opens RideDetail with reqtypef, plus groupid
                                    // and tieup_status when tieup_status is exactly "1".
                                    if (mMessage != null && mMessage.contains("You have invited")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        // tieup_status "1" adds groupid and tieup_status on top of
                                        // poolid and reqtypef. "0", any other value or null adds
                                        // only reqtypef.
                                        if (mTieUpStatus != null && mTieUpStatus.equals("1")) {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                            i.putExtra("groupid", mGroupId);
                                            i.putExtra("tieup_status", mTieUpStatus);
                                            i.putExtra("reqtypef", "reqtypef");
                                        } else {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                            i.putExtra("reqtypef", "reqtypef");
                                        }
                                    }
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("accept"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("memberunjoin") || mNotiType.trim().equalsIgnoreCase("unjoin"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("seatleft", "seatleft");
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("reject"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("offercanceled"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("canceljoinrequest"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("newmemberjoin"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("seatleft", "seatleft");
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("FR"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ride_reminder"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                }

                                else {
                                    // Any group type not listed above falls back to the
                                    // Notifications screen, which receives the raw message and
                                    // subject.
                                    i = new Intent(context, Notifications.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("message", message);
                                    i.putExtra("subject", subject);
                                }
                            } else if (mNotiCategory.equalsIgnoreCase("ride")) {
                                if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("join"))) {
                                    if (mMessage != null && mMessage.trim().contains("You have sent join request")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mMessage != null && mMessage.trim().contains("You have offered vehicle")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("sender_userid_notif", mSender_userid);
                                    }
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("groupridecreate"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("update"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("extrarequestreject"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("delete"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("friendrequestaccept"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.putExtra("seatleft", "seatleft");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("friendrequestreject"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.putExtra("seatleft", "seatleft");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("invitefriend"))) {
                                    if (mMessage != null && mMessage.contains("You have invited")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.putExtra("seatleft", "seatleft");
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        if (mTieUpStatus != null && mTieUpStatus.equals("1")) {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                            i.putExtra("groupid", mGroupId);
                                            i.putExtra("tieup_status", mTieUpStatus);
                                            i.putExtra("reqtypef", "reqtypef");
                                        } else {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                            i.putExtra("reqtypef", "reqtypef");
                                        }
                                    }
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("accept"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("memberunjoin") || mNotiType.trim().equalsIgnoreCase("unjoin"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.putExtra("seatleft", "seatleft");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("reject"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("offercanceled"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("canceljoinrequest"))) {
                                    // Messages containing the taxi-services phrase tested here
                                    // open the member list; other cancelled join requests open
                                    // RideDetail.
                                    if (mMessage != null && mMessage.contains("IxraRen Taxi Services")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.putExtra("seatleft", "seatleft");
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    }
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("newmemberjoin"))) {
                                    i = new Intent(context, JoinedMembers.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("seatleft", "seatleft");
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("FR"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ride_reminder"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ride_start"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ride_start_reminder"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("driver_start"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("rider_checkin"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("rider_stop_to_rider"))) {
                                    // Stop messages for the rider and for the driver open
                                    // TripDetailActivity with Rating_Key. That screen receives the
                                    // id under pool_id, with an underscore, where RideDetail gets
                                    // poolid.
                                    i = new Intent(context, TripDetailActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("pool_id", mPoolId);
                                    i.putExtra("Rating_Key", "Rating_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("rider_stop_to_driver"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("driver_stop"))) {
                                    i = new Intent(context, TripDetailActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("pool_id", mPoolId);
                                    i.putExtra("Rating_Key", "Rating_Key");
                                } else if (mNotiType != null && (mNotiType.trim().equalsIgnoreCase("ride_stop_reminder"))) {
                                    i = new Intent(context, RideDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("poolid", mPoolId);
                                    i.putExtra("Started_Ride_Key", "Started_Ride_Key");
                                }
                                else {
                                    i = new Intent(context, Notifications.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("message", message);
                                    i.putExtra("subject", subject);
                                }
                            } else if (mNotiCategory.equalsIgnoreCase("route")) {
                                if (mNotiType.trim() != null) {
                                    if (mNotiType.trim().equalsIgnoreCase("join") || mNotiType.trim().equalsIgnoreCase("JR")) {
                                        if (mMessage != null && mMessage.trim().contains("You have sent join request")) {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                        } else if (mMessage != null && mMessage.trim().contains("You have offered vehicle")) {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("poolid", mPoolId);
                                        } else {
                                            i = new Intent(context, RideDetail.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("seatleft", "seatleft");
                                            i.putExtra("poolid", mPoolId);
                                            i.putExtra("sender_userid_notif", mSender_userid);
                                        }
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("update")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("extrarequestreject")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("delete")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("friendrequestaccept")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.putExtra("seatleft", "seatleft");
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("friendrequestreject")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.putExtra("seatleft", "seatleft");
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("invitefriend")) {
                                        if (mMessage != null && mMessage.contains("You have invited")) {
                                            i = new Intent(context, JoinedMembers.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("seatleft", "seatleft");
                                            i.putExtra("poolid", mPoolId);
                                        } else {
                                            if (mTieUpStatus != null && mTieUpStatus.equals("1")) {
                                                i = new Intent(context, RideDetail.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                i.putExtra("poolid", mPoolId);
                                                i.putExtra("groupid", mGroupId);
                                                i.putExtra("tieup_status", mTieUpStatus);
                                                i.putExtra("reqtypef", "reqtypef");
                                            } else {
                                                i = new Intent(context, RideDetail.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                i.putExtra("poolid", mPoolId);
                                            }
                                        }
                                    } else if (mNotiType.trim().equalsIgnoreCase("accept")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("memberunjoin") || mNotiType.trim().equalsIgnoreCase("unjoin")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("reject")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("offercanceled")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("canceljoinrequest")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("newmemberjoin")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("FR")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("ride_reminder")) {
                                        i = new Intent(context, RideDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("poolid", mPoolId);
                                    } else {
                                        i = new Intent(context, Notifications.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("message", message);
                                        i.putExtra("subject", subject);
                                    }
                                }
                            } else if (mNotiCategory.equalsIgnoreCase("taxi")) { // Add Condition for taxi
                                if (mNotiType.trim() != null) {
                                    if (mNotiType.trim().equalsIgnoreCase("taxiconfirmbook")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // checknew is always given the value version on the
                                        // TaxiRideDetails routes.
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxiconfirmbookdriver")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxiinvitationaccept")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxiinvitationreject")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxiinvitation")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxiunjoin")) {
                                        // Taxi unjoin types still pass booking_req_id, even though
                                        // they open the member list.
                                        i = new Intent(context, JoinedMembers.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxicancel") || mNotiType.trim().equalsIgnoreCase("cancelcab")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                        // Cancellations add the notifiyIcon marker that no other
                                        // taxi route sets.
                                        i.putExtra("notifiyIcon", "notifiyIcon");
                                    } else if (mNotiType.trim().equalsIgnoreCase("taximemberunjoin")) {
                                        i = new Intent(context, JoinedMembers.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("seatleft", "seatleft");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxijoin") || mNotiType.trim().equalsIgnoreCase("JR")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxinewmemberjoin")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("payment_failed")) {
                                        // payment_failed is the only route that sets the boolean
                                        // payment_check, and it is set to true.
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("notity", mNotiType);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                        i.putExtra("payment_check", true);
                                    } else if (mNotiType.trim().equalsIgnoreCase("booktaxi") || mNotiType.trim().equalsIgnoreCase("cab_ride_started") ||
                                            mNotiType.trim().equalsIgnoreCase("ride_started") || mNotiType.trim().equalsIgnoreCase("payment_complete") ||
                                            mNotiType.trim().equalsIgnoreCase("driver_arrived")) {
                                        // These tracking types pass the type string as notity
                                        // without trimming, so the screen receives exactly what
                                        // the payload sent, padding included.
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("notity", mNotiType);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("payment_actual_complete") || mNotiType.trim().equalsIgnoreCase("money_recieved")) {
                                        // Completed payments open Payment_Rating with DeepLink_Key
                                        // in place of the details screen.
                                        i = new Intent(context, Payment_Rating.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                        i.putExtra("DeepLink_Key", "DeepLink_Key");
                                    } else if (mNotiType.trim().equalsIgnoreCase("bookcab")) {
                                            i = new Intent(context, MainActivity.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.putExtra("dash_post", "0");
                                    } else if (mNotiType.trim().equalsIgnoreCase("taxireminder")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("canceljoinrequest")) {
                                        i = new Intent(context, TaxiRideDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                    } else if (mNotiType.trim().equalsIgnoreCase("Payment") || mNotiType.trim().equalsIgnoreCase("payment_start") ) {
                                        // Before the intent is built, the background notification
                                        // is reported to the server through setUserClick, with the
                                        // current user id as the receiver and the received_bg_noti
                                        // string as the action. A failure to queue the request is
                                        // printed, and the intent is still built. The request is
                                        // sent asynchronously and may finish after the
                                        // notification is posted.
                                        try {
                                            String userId = RAPreferenceManager.getString("user_id", getApplicationContext());
                                            setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.received_bg_noti), userId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        i = new Intent(context, Cab_PaymentDetails.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("checknew", "version");
                                        i.putExtra("poolid", mPoolId);
                                        i.putExtra("booking_req_id", this.mBookingRequestId);
                                        // from marks that Cab_PaymentDetails was opened from a
                                        // background notification.
                                        i.putExtra("from", "bgnotification");
                                    }  else {
                                        i = new Intent(context, Notifications.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("message", message);
                                        i.putExtra("subject", subject);
                                    }
                                }

                            } else if (mNotiCategory.equalsIgnoreCase("chat") &&
                                    (mNotiType == null || !mNotiType.equalsIgnoreCase("g_chat"))) {

                                i = new Intent(context, ChatActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("pool_id", mPoolId);
                                i.putExtra("senderid", mSender_userid);
                                i.putExtra("from", "notification");

                            } else if (mNotiType != null &&
                                    mNotiType.equalsIgnoreCase("g_chat")) {

                                i = new Intent(context, ChatActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("group_id", mPoolId);
                                i.putExtra("senderid", mSender_userid);
                                i.putExtra("from", "notification");

                            } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("settings") && (mNotiType != null) && (mNotiType.equalsIgnoreCase("govt_id_rejected"))) {
                                i = new Intent(context, Trusted_ByGovt_ID.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("govt_id", "device_noti");

                            } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("settings")) {

                                // hideAnywhere picks the dashboard tab. null or "1" gives
                                // dash_post 0, and any other value, such as "0", gives 20.
                                String am = RAPreferenceManager.getString("hideAnywhere", context);
                                i = new Intent(context, MainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (am != null && !am.equals("1")) {
                                    i.putExtra("dash_post", "20");
                                } else {
                                    i.putExtra("dash_post", "0");
                                }

                            } else if (mNotiCategory != null &&
                                    mNotiCategory.equalsIgnoreCase("external_link")) {
                                // The link is only wrapped in a view intent here. The system
                                // starts it when the user taps the notification.
                                try {
                                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(mRedirect_link));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                } catch (ActivityNotFoundException ignored) {
                                }

                            } else {
                                // Final fallback for categories with a usable pool id that none of
                                // the checks above recognised.
                                i = new Intent(context, Notifications.class);

                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("message", message);
                                i.putExtra("subject", subject);
                            }

                        } else {
                            i = new Intent(context, Notifications.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("message", message);
                            i.putExtra("subject", subject);
                        }
                    } else if (mGroupId != null && (!mGroupId.equals("")) && (!mGroupId.equals("0"))) {
                        if (mNotiCategory != null && (mNotiCategory.trim().equalsIgnoreCase("group"))) {
                            if (mNotiType != null) {
                                // These two types return to the dashboard with dash_post 0 and
                                // pass no group id.
                                if (mNotiType.trim().equalsIgnoreCase("group_join_decline_user") || mNotiType.trim().equalsIgnoreCase("group_member_remove_to_user")) {
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("dash_post", "0");
                                } else if (mNotiType.trim().equalsIgnoreCase("group_joinadmin_sent")) { // Workplace Detail
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_acceptadmin_received") || mNotiType.trim().equalsIgnoreCase("group_makeadmin") ||
                                        mNotiType.trim().equalsIgnoreCase("group_join_accept_admin") || mNotiType.trim().equalsIgnoreCase("group_join_admin")) { // Group Member List

                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_acceptadmin_sent") || mNotiType.trim().equalsIgnoreCase("group_join_accept_user") || mNotiType.trim().equalsIgnoreCase("group_join_decline_admin")
                                        || mNotiType.trim().equalsIgnoreCase("group_join_remove_to_admin")) {
                                    // These four types open the dashboard at dash_post 6 together
                                    // with the group id.
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "6");

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_rejectadmin_received")) { // Workplace Detail
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_rejectadmin_sent")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_canceladmin_sent")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_canceladmin_received")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_unjoinadmin_received")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_unjoinadmin_sent")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_removeadmin_received")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_removeadmin_sent")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_recommendadmin_received")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_recommendadmin_sent")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_accept") && mMessage != null && mMessage.contains("accepted your request")) { // Main Activity
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "6");

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_removed")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_reject")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                } else if (mNotiType.trim().equalsIgnoreCase("tieupwpjoin")) {
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "6");

                                } else if (mNotiType.trim().equalsIgnoreCase("activegroup")) {
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "6");

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_acceptadmin")) {
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "6");

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_rejectadmin")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_removeadmin")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_canceladmin")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_unjoinadmin")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("group_joinadmin")) {
                                    // Messages containing the join-request phrase open
                                    // WorkplaceDetail, and all other group_joinadmin messages open
                                    // GroupMemberList. Both add mGmshipTypeS "1" and keymember
                                    // "group".
                                    if (mMessage.contains("You have sent request to join workplace")) {
                                        i = new Intent(context, WorkplaceDetail.class);
                                        i.putExtra("mGmshipTypeS", "1");
                                        i.putExtra("keymember", "group");
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("groupid", mGroupId);
                                    } else {
                                        i = new Intent(context, GroupMemberList.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("mGmshipTypeS", "1");
                                        i.putExtra("keymember", "group");
                                        i.putExtra("groupid", mGroupId);
                                    }

                                } else if (mNotiType.trim().equalsIgnoreCase("groupmember_recommendadmin")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_accept")) {
                                    if (mMessage != null && mMessage.contains("accepted your request")) {
                                        i = new Intent(context, MainActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("groupid", mGroupId);
                                        i.putExtra("dash_post", "6");
                                    } else {
                                        i = new Intent(context, WorkplaceDetail.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("groupid", mGroupId);
                                    }

                                } else if (mNotiType.trim().equalsIgnoreCase("grouprequest_reject")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("group_add/invite")) {
                                    // Invites open the dashboard at dash_post 0 but still pass the
                                    // group id.
                                    i = new Intent(context, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);
                                    i.putExtra("dash_post", "0");
                                } else if (mNotiType.trim().equalsIgnoreCase("group_joinadmin_received")) {
                                    i = new Intent(context, GroupMemberList.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else if (mNotiType.trim().equalsIgnoreCase("addworkplace")) {
                                    i = new Intent(context, WorkplaceDetail.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("groupid", mGroupId);

                                } else {
                                    i = new Intent(context, Notifications.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("message", message);
                                    i.putExtra("subject", subject);
                                }
                            } else {
                                // A group id with a category other than group: external links
                                // still get the view intent, and everything else goes to
                                // Notifications.
                                if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("external_link")) {
                                    try {
                                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(mRedirect_link));
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    } catch (ActivityNotFoundException ignored) {
                                    }

                                } else {
                                    i = new Intent(context, Notifications.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("message", message);
                                    i.putExtra("subject", subject);
                                }
                            }
                        } else {
                            i = new Intent(context, Notifications.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("message", message);
                            i.putExtra("subject", subject);
                        }

                    } else if (mRouteId != null && (!mRouteId.equals("")) && (!mRouteId.equals("0"))) {
                        // With only a route id usable, every outcome is the Notifications screen,
                        // so the category and type tests here do not change the target.
                        if (mNotiCategory != null && mNotiCategory.trim().equalsIgnoreCase("route") && mNotiType != null) {
                            if (mNotiType.trim() != null) {
                                i = new Intent(context, Notifications.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("message", message);
                                i.putExtra("subject", subject);
                            }
                        } else {
                            i = new Intent(context, Notifications.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("message", message);
                            i.putExtra("subject", subject);
                        }
                    } else if (mNotiCategory != null &&
                            mNotiCategory.equalsIgnoreCase("offers")) {
                        // offers and refer open fixed dashboard tabs, 21 and 24, and pass no id.
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("dash_post", "21");
                    } else if (mNotiCategory != null &&
                            mNotiCategory.equalsIgnoreCase("refer")) {
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("dash_post", "24");
                    } else if (mNotiType != null &&
                            (mNotiType.trim().equalsIgnoreCase("bookcab_city") ||
                                    mNotiType.trim().equalsIgnoreCase("bookcab_airport") ||
                                    mNotiType.trim().equalsIgnoreCase("bookcab_rentals") ||
                                    mNotiType.trim().equalsIgnoreCase("bookcab_outstation"))
                    ) {
                        // The four booking-entry types share dash_post 25 and pass the trimmed
                        // type as book_cab_button. For example, " bookcab_airport " arrives as
                        // bookcab_airport.
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("dash_post", "25");
                        i.putExtra("book_cab_button", mNotiType.trim());
                    } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("chat")) {
                        // A chat without a usable pool id still opens ChatActivity. It passes the
                        // pool_id value that failed the check above (null, empty or "0") and no
                        // sender extra.
                        i = new Intent(context, ChatActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("pool_id", mPoolId);
                    } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("ride_create")) {
                        // PUBLIC opens dash_post 0. Any other type string is passed as groupid
                        // with dash_post 6; for example, type 17 gives groupid 17.
                        if (mNotiType != null && mNotiType.trim().equalsIgnoreCase("PUBLIC")) {
                            i = new Intent(context, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("dash_post", "0");
                        } else {
                            i = new Intent(context, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("groupid", mNotiType);
                            i.putExtra("dash_post", "6");
                        }
                    } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("sos")) {
                        // sos and myaccount also pass the type string as groupid, with dash_post 7
                        // and 8.
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("groupid", mNotiType);
                        i.putExtra("dash_post", "7");
                    } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("myaccount")) {
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("groupid", mNotiType);
                        i.putExtra("dash_post", "8");
                    } else if (mNotiType != null && mNotiType.trim().equalsIgnoreCase("bookcab")) {
                        i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("dash_post", "0");
                    } else if (mNotiCategory != null && mNotiCategory.equalsIgnoreCase("taxi")) {
                        if (mNotiType != null && mNotiType.trim().equalsIgnoreCase("bookcab")) {
                            i = new Intent(context, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("dash_post", "0");
                        } else {
                            // Taxi messages without a usable pool id and with any type other than
                            // bookcab land on the Notifications screen.
                            i = new Intent(context, Notifications.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("message", message);
                            i.putExtra("subject", subject);
                        }
                    } else if (mNotiCategory != null &&
                            mNotiCategory.equalsIgnoreCase("settings")) {
                        // Same settings handling as in the pool-id block, repeated for messages
                        // without a usable pool id.
                        if (mNotiType != null && (mNotiType.equalsIgnoreCase("govt_id_rejected"))) {
                            i = new Intent(context, Trusted_ByGovt_ID.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("govt_id", "device_noti");

                        } else {
                            String am = RAPreferenceManager.getString("hideAnywhere", context);
                            i = new Intent(context, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (am != null && !am.equals("1")) {
                                i.putExtra("dash_post", "20");
                            } else {
                                i.putExtra("dash_post", "0");
                            }
                        }

                    } else if (mNotiCategory != null &&
                            mNotiCategory.equalsIgnoreCase("external_link")) {
                        try {
                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(mRedirect_link));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        } catch (ActivityNotFoundException ignored) {
                        }
                    } else {
                        i = new Intent(context, Notifications.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("message", message);
                        i.putExtra("subject", subject);
                    }
                }
            } else {
                // Unlike the logged-in path, this analytics call has no local try. If it throws,
                // the outer catch ends the method and nothing is posted.
                MyApplication.getInstance().trackEvent(CLASS_NAME, "Device Notification Clicked", "From Status bar !LoggedIn");
                i = new Intent(context, WelcomePage_fragment.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The static count is read here, not the local count loaded from preferences. When it
            // equals 1 it becomes 2 and the id is reused. Otherwise notificationId rises, so with
            // count at its initial 0 the ids run 1, 2, 3 across posts.
            if (MyFcmListenerService.count == 1) {
                MyFcmListenerService.count++;
            } else {
                notificationId++;
            }

            // The value read here matters only through its comparisons with "open" and "" below.
            String chatClearFlag =RAPreferenceManager.getString("", context);

            // A notification is posted unless the category is null or chat and the flag equals
            // open. A ride message is always posted, and a chat message is posted whenever the
            // flag holds anything other than open.
            if((mNotiCategory!=null && !mNotiCategory.equalsIgnoreCase("chat") )|| !chatClearFlag.equals("open") || chatClearFlag.equals("")) {

                if(i==null){
                    i = new Intent();
                }
                // notificationId doubles as the request code, so each post gets its own
                // PendingIntent and does not overwrite the extras of an earlier notification still
                // in the tray. FLAG_ONE_SHOT lets the intent fire once, FLAG_UPDATE_CURRENT
                // refreshes the extras when the request code and intent match, and FLAG_IMMUTABLE
                // is required on Android 12 and later.
                PendingIntent pi = PendingIntent.getActivity(context,
                        notificationId, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE | Intent.FILL_IN_DATA);

                NotificationManager mNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Channels exist only from Android O. Creating a channel whose id already exists
                // adds no duplicate, so this runs on every post. High importance allows heads-up
                // display where the device permits it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name);// The user-visible name of the channel.
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    mNotificationManager.createNotificationChannel(mChannel);
                }

                // From Android O the channel's sound applies and this builder setting is ignored.
                // Older versions play the sound given here.
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // The large icon is decoded from resources again on each post.
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);

                // The title comes from the subject parameter and the ticker from the message
                // parameter, while the body text and expanded style use the field mMessage.
                // onMessageReceived passes mMessage as message, so the two match for its calls.
                // The second setWhen replaces the first, so the timestamp is the post time, and
                // setPriority only matters below Android O.
                Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.logo_small)
                        .setLargeIcon(icon)
                        .setTicker(message).setWhen(0)
                        .setWhen(System.currentTimeMillis()).setContentIntent(pi)
                        .setAutoCancel(true)
                        .setContentTitle(subject)
                        .setSound(alarmSound)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(mMessage))
                        .setContentText(mMessage)
                        .setOngoing(false)
                        .setChannelId(CHANNEL_ID)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .build();

                // Posting with an id that is already showing replaces that notification, so a
                // reused id updates the existing entry instead of adding one.
                mNotificationManager.notify(notificationId, notification);

                // The message text is written to the error log on every post.
                Log.e("NEW_TOKEN", "noti done: " + mMessage);
                Log.d("NEW_TOKEN", "mNotiCategory: " + mNotiCategory);

                try {
                    // On Android 7.x and earlier (API 24 and below), the service also moves itself
                    // to the foreground with the fixed id 1337 and a generic notification that
                    // opens MainActivity. Newer versions skip this. A failure is printed and does
                    // not affect the notification already posted.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                    {
                        final Intent notificationIntent = new Intent(this, MainActivity.class);
                        Log.d("NEW_TOKEN", "startForeground");
                        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        final Notification notification1 = new NotificationCompat.
                                Builder(context, CHANNEL_ID)
                                .setSmallIcon(R.drawable.logo_small)
                                .setContentTitle("IxraRen")
                                .setContentText("Carpool,Bikepool")
                                .setContentIntent(pendingIntent)
                                .build();
                        startForeground(1337, notification1);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }else
            {
                // Given the outer test, this branch runs only when the flag equals open and the
                // category is null or chat. The sender id is then handed to the application's
                // InvokeUserId instead of posting a notification.
                if((mNotiCategory!=null && mNotiCategory.equalsIgnoreCase("chat") )|| chatClearFlag.equals("open") || chatClearFlag.equals("")){
                    if(mSender_userid!=null) {
                        Log.d("NEW_TOKEN","sender_userid");
                    }
                   // mSender_userid may be null; the null check above affects only the log line.
                   invokeUserId.getOnlineUserInvoked(mSender_userid);
                }
            }

        } catch (Exception e) {
            // Catches every failure in routing and posting, so a message that throws gets no
            // notification and no retry.
            e.printStackTrace();
        }
    }

    /**
     * Queues a form-encoded POST carrying the current user id, the given receiver id, device_type
     * 1 and the action string. Both listeners ignore the result, so success and failure look the
     * same to callers. Nothing is retried beyond what the retry policy below allows.
     */
    private void setUserClick(String url, final String action, final String receiver_user_id) {

        StringRequest postLocReq = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mparams = new HashMap<>();
                mparams.put("user_id", RAPreferenceManager.getString("user_id", getApplicationContext()));
                mparams.put("receiver_user_id", receiver_user_id);
                mparams.put("device_type", "1");
                mparams.put("action", action);
                return checkParams(mparams);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // CHTTPAddress.RETRY_POLICY is the initial timeout in milliseconds. DEFAULT_MAX_RETRIES
        // allows one retry, and a backoff multiplier of 1 doubles the timeout for it: 30000 gives
        // a first attempt of 30 s and a retry of 60 s.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        postLocReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        // Requests tagged with this service can later be cancelled together through the queue's
        // cancelAll with the same tag.
        postLocReq.setTag(this);
        // One request queue is shared by all calls, and the tag set above ties the request to
        // this service.
        if (sRequestQueue == null) {
            // Building from the application context stops the static queue from holding a
            // reference to this service after it is destroyed.
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // add returns immediately, and the request runs on Volley's worker threads.
        sRequestQueue.add(postLocReq);
    }

    /**
     * Replaces null values with empty strings in place and returns the same map. Overwriting the
     * value of a key that is already present is not a structural change to a HashMap, so doing it
     * during entrySet iteration does not throw ConcurrentModificationException. For example, a
     * null receiver_user_id is sent as an empty field.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }
}
