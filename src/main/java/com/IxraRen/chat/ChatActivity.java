/*
 * Shows a chat screen for one pool, one group or the user's chat history, with a horizontal strip
 * of member avatars above a list of messages. Member data is kept in parallel arrays
 * (receiver_ids, join_status, names, picture URLs, fb ids, chatpool_id) indexed by avatar
 * position. onCreate either takes these arrays from the intent or asks getValues to fetch them,
 * and showImagesBar then builds the strip and enables sending. While the screen is resumed, a
 * Timer calls getChatMsg every 5 seconds, and the message list is rebuilt only when the message
 * count changes. Pressing send picks members whose online dot is visible and posts through
 * sendChatMsg, which triggers an immediate refetch on success.
 */
package com.IxraRen.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.ImageClicked;
import com.IxraRen.Adapter.MyAdapter;
import com.IxraRen.Adapter.ProfileImageName;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.InvokeUserId;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MethodUtility;
import com.IxraRen.ui.Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends MethodUtility implements ImageClicked, InvokeUserId {

    /**
     * Used as the analytics category when a send is tracked.
     */
    private final String CLASS_NAME = getClass().getSimpleName();
    private EditText chatmsgeditxt;
    private TextView EmptyChat;
    private ImageView chatsend;
    private String pool_id;
    private String mUserId;
    /**
     * receiver_userid holds the recipients of the current send, either a single id or ids joined
     * by commas. It is cleared before each scan of the avatars.
     */
    private String mGroup_id, receiver_userid = "";
    /**
     * These one-slot defaults are replaced by intent extras or by a server response. Once an extra
     * is read, an array is null if that key was absent.
     */
    private String[] receiver_ids = new String[1];
    private String[] join_status = new String[1];
    private String senderid, chat_history, GlobalChat, LocalChat, messages, from;
    private RequestQueue mQueue;
    /**
     * Message count of the last list drawn by getChatMsg. It is compared with each poll result to
     * decide whether to redraw.
     */
    private int lastJsonArraylength;
    private ProgressBar mProgressBar;
    private ListView chatlist;
    private RelativeLayout msg_lyt;
    private RecyclerView MyRecyclerView;
    /**
     * All of these arrays share the avatar index. chatpool_id is filled only by the chat-history
     * branch of getValues, with one pool id per conversation partner.
     */
    String[] user_profilepic_url = new String[1], full_name = new String[1], first_name = new String[1],
            veh_user_id = new String[1], rideMember_fbid = new String[1], chatpool_id = new String[1];
    private Boolean checkOnline;
    /**
     * Created in onResume and cancelled in onPause, so polling runs only while the screen is in
     * the foreground.
     */
    private Timer timer;

    /**
     * Stores "close" through RAPreferenceManager. onResume stores "open" with the same call, so
     * the stored value follows whether this screen is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RAPreferenceManager.putString("", "close", this);
        // A cancelled java.util.Timer cannot take new tasks, so the field is cleared and onResume
        // creates a new Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        RAPreferenceManager.putString("", "close", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RAPreferenceManager.putString("", "close", this);
    }

    /**
     * super finishes the activity first. When the chat was opened from a notification,
     * MainActivity is then started with dash_post "0", so the user lands on the main screen
     * instead of leaving the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from != null && from.equals("notification")) {
            Intent it = new Intent(this, MainActivity.class);
            it.putExtra("dash_post", "0");
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Locked to portrait, so the activity is not recreated by rotation while requests are in
        // flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If applying the centred title style throws, the title is still set in the catch.
        try {
            getSupportActionBar().setTitle("Chat");
            toolbar.setTitleTextAppearance(getApplicationContext(), R.style.centerText);
        } catch (Exception e) {
            getSupportActionBar().setTitle("Chat");
        }

        // The toolbar's up arrow goes through onBackPressed, so it also gets the notification
        // redirect.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Starting at 0 makes the first non-empty poll always differ from it and draw the list.
        lastJsonArraylength = 0;
        // One queue per activity. Every request below is tagged with this activity.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        chatlist = (ListView) findViewById(R.id.chatlist);
        msg_lyt = (RelativeLayout) findViewById(R.id.msg_txt);

        EmptyChat = (TextView) findViewById(R.id.EmptyChat);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // The progress bar stays visible until showImagesBar hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        chatmsgeditxt = (EditText) findViewById(R.id.chatmsgeditxt);
        // Input and send stay disabled until showImagesBar runs. If getValues finds no pool id,
        // group id or history flag, they stay disabled.
        chatmsgeditxt.setClickable(false);
        chatmsgeditxt.setEnabled(false);
        chatsend = (ImageView) findViewById(R.id.chatsend);
        chatsend.setClickable(false);
        chatsend.setEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            receiver_ids = bundle.getStringArray("receiver_id");
            join_status = bundle.getStringArray("join_status");
            user_profilepic_url = bundle.getStringArray("user_profilepic_url");
            rideMember_fbid = bundle.getStringArray("rideMember_fbid");
            full_name = bundle.getStringArray("full_name");
            first_name = bundle.getStringArray("first_name");
            veh_user_id = bundle.getStringArray("veh_user_id");
            pool_id = bundle.getString("pool_id");
            mGroup_id = bundle.getString("group_id");
            senderid = bundle.getString("senderid");
            from = bundle.getString("from");
            chat_history = bundle.getString("main_chat");
        }

        // Two or more receiver ids in the extras means the caller already supplied the member
        // arrays, so the strip is built at once. Otherwise, including when the extra is missing
        // and receiver_ids is null, the members are fetched.
        if (receiver_ids != null && receiver_ids.length >= 2) {
            showImagesBar();
        } else {
            getValues(pool_id, mGroup_id, chat_history);
        }
        GlobalChat = RAPreferenceManager.getString("mainchatclicked", this);
        LocalChat = RAPreferenceManager.getString("ridechatclicked", this);
        // The logged-in user. It is used to skip oneself as a recipient and to put one's own
        // messages on the right.
        mUserId = RAPreferenceManager.getString("user_id", this);

        if (chatmsgeditxt != null) {
            // Focus is enabled on the first touch, and returning false lets the EditText handle
            // the touch normally, placing the cursor and opening the keyboard.
            chatmsgeditxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    chatmsgeditxt.setFocusable(true);
                    chatmsgeditxt.setFocusableInTouchMode(true);
                    return false;
                }
            });
        }

        if (chatsend != null) {
            chatsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cd1 and isInternetPresent1 are inherited from MethodUtility. When offline,
                    // the method returns before the text is read, so what the user typed stays in
                    // the box.
                    cd1 = new ConnectionDetector(ChatActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (isInternetPresent1 == false) {
                        alertInternet();
                        return;
                    } else {
                        if (chatmsgeditxt != null) {
                            // The box is cleared immediately. If the post fails, the error
                            // listener in sendChatMsg writes messages back into the box.
                            messages = chatmsgeditxt.getText().toString();
                            chatmsgeditxt.setText("");
                        }
                    }

                    // Only reached when online, so messages holds the text just typed.
                    if (messages != null && !messages.trim().equals("")) {
                        // collect the other members whose online dot is showing
                        if (receiver_ids.length > 0) {
                            // Reset so that recipients from the previous send are not reused.
                            receiver_userid = "";
                            for (int i = 0; i < receiver_ids.length; i++) {
                                View imageView = null;
                                try {
                                    // The avatar row is found by its adapter position, which
                                    // matches receiver_ids. A row that is not laid out (not yet, or
                                    // scrolled off) gives null, the exception is caught, and that
                                    // member then counts as not online.
                                    imageView = MyRecyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.greenDot);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The current user never becomes a recipient of their own message.
                                if (!mUserId.equals(receiver_ids[i])) {
                                    // Only members with join status o, j or p (in any case) are
                                    // considered.
                                    if (join_status[i] != null && (join_status[i].equalsIgnoreCase("o") || join_status[i].equalsIgnoreCase("j")
                                            || join_status[i].equalsIgnoreCase("p"))) {
                                        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                                            try {
                                                // In history mode, each qualifying member replaces
                                                // the previous one and switches pool_id to that
                                                // member's conversation. The send therefore goes to
                                                // the last qualifying member in list order. For
                                                // example, with receivers [me, A, B], both online,
                                                // and pools [p0, p1, p2], the result is pool_id p2
                                                // and receiver B.
                                                if (chat_history != null && chatpool_id != null && chatpool_id.length > 0 &&
                                                        !chatpool_id[i].equals("")) {
                                                    pool_id = chatpool_id[i];
                                                    receiver_userid = receiver_ids[i];
                                                } else {
                                                    if (receiver_userid.equals("")) {
                                                        receiver_userid = receiver_ids[i];
                                                    } else {
                                                        // Outside history mode, ids accumulate in list
                                                        // order. For example, A and then B gives "A,B", and
                                                        // sendChatMsg passes that string as receiver_id.
                                                        receiver_userid = receiver_userid + "," + receiver_ids[i];
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // No qualifying recipient means nothing is posted. The cleared text is not
                        // restored in this case.
                        if (receiver_userid == null || receiver_userid.equals("")) {
                            showToastMessage2("There is no active user to message", Toast.LENGTH_SHORT, ChatActivity.this);
                        } else {
                            sendChatMsg();
                            try {
                                // Tracking is wrapped in try so that an analytics failure cannot
                                // interrupt the send that has already been queued.
                                MyApplication.getInstance().trackEvent(CLASS_NAME,
                                        "Send Button", "Chat");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

    }


    /**
     * Builds one ProfileImageName per index, attaches them to a horizontal RecyclerView and
     * enables the input controls. The loop runs up to user_profilepic_url.length and reads
     * receiver_ids, join_status, first_name and full_name at the same index, so those arrays must
     * be at least that long. The adapter receives this activity, which implements ImageClicked and
     * InvokeUserId.
     */
    private void showImagesBar() {
        MyRecyclerView = (RecyclerView) findViewById(R.id.cardView);
        mProgressBar.setVisibility(View.GONE);
        chatmsgeditxt.setClickable(true);
        chatmsgeditxt.setEnabled(true);
        chatsend.setClickable(true);
        chatsend.setEnabled(true);
        // Horizontal orientation lays the avatars out in a single row.
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this);
        MyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ArrayList<ProfileImageName> profileImageNames = new ArrayList<>();

        if (user_profilepic_url.length > 0) {
            for (int i = 0; i < user_profilepic_url.length; i++) {
                ProfileImageName pImageName = new ProfileImageName();
                pImageName.setCurrentUserId(receiver_ids[i]);
                pImageName.setJoinedStatus(join_status[i]);
                pImageName.setFName(first_name[i]);
                pImageName.setFullName(full_name[i]);
                if (user_profilepic_url[i] != null && !user_profilepic_url[i].equals("") && !user_profilepic_url[i].equalsIgnoreCase("null")) {
                    // Backslashes are stripped, and relative paths get the bucket prefix. For
                    // example, "\/img\/a.jpg" becomes "/img/a.jpg" and then S3BUCKET_URL +
                    // "/img/a.jpg".
                    String picUrl = user_profilepic_url[i].replace("\\", "");
                    // Facebook picture URLs are already absolute
                    if (!picUrl.contains("graph.facebook.com")) {
                        picUrl = CHTTPAddress.S3BUCKET_URL + picUrl;
                    }
                    pImageName.setImageUrl(picUrl);
                } else {
                    // An empty string or the literal text "null" (in any case) gives an empty
                    // image URL.
                    pImageName.setImageUrl("");
                }

                profileImageNames.add(pImageName);
            }
        }
        MyRecyclerView.setHasFixedSize(true);
        MyRecyclerView.setLayoutManager(MyLayoutManager);
        // An empty member list leaves the RecyclerView without an adapter, although the input
        // controls have already been enabled above.
        if (profileImageNames.size() > 0) {
            if (MyRecyclerView != null) {
                MyRecyclerView.setAdapter(new MyAdapter(null, profileImageNames, ChatActivity.this));
            }

        }
    }

    /**
     * Picks one source in priority order: pool id, then group id, then the chat-history flag. Each
     * branch posts a request, rebuilds the parallel arrays from the response and calls
     * showImagesBar. When none of the three is set, nothing is requested.
     */
    private void getValues(final String poolid, final String mGroup_id, String main_chat) {
        if (poolid != null && !poolid.equals("")) {
            // Pool branch. data.user_data holds one entry per member, with the user in user_detail
            // and pool_status taken as the join status.
            StringRequest strRequest = new StringRequest(Request.Method.POST, CHTTPAddress.URL_GET_RIDE_DETAIL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobject = new JSONObject(response);
                                JSONObject data = jobject.getJSONObject("data");
                                JSONArray user_data = data.getJSONArray("user_data");
                                // Every array except chatpool_id is resized to the member count.
                                // chatpool_id keeps its earlier contents.
                                first_name = new String[user_data.length()];
                                full_name = new String[user_data.length()];
                                receiver_ids = new String[user_data.length()];
                                join_status = new String[user_data.length()];
                                user_profilepic_url = new String[user_data.length()];
                                rideMember_fbid = new String[user_data.length()];
                                veh_user_id = new String[user_data.length()];
                                for (int i = 0; i < user_data.length(); i++) {
                                    JSONObject jb = user_data.getJSONObject(i);
                                    JSONObject user_details = jb.getJSONObject("user_detail");
                                    first_name[i] = user_details.getString("first_name");
                                    // full_name is also filled from first_name here, so in pool
                                    // mode the names shown on bubbles are first names.
                                    full_name[i] = user_details.getString("first_name");
                                    receiver_ids[i] = user_details.getString("user_id");
                                    join_status[i] = jb.getString("pool_status");
                                    user_profilepic_url[i] = user_details.getString("profilepic_url");
                                    // Both reads share one try. If veh_user_id is missing, it
                                    // becomes "" and the fb id read is skipped, leaving that slot
                                    // null.
                                    try {
                                        veh_user_id[i] = jb.getString("veh_user_id");
                                        rideMember_fbid[i] = user_details.getString("rideMember_fbid");
                                    } catch (Exception e) {
                                        veh_user_id[i] = "";
                                    }
                                }

                                showImagesBar();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors only show a toast. The member list is not requested again.
                    Toast.makeText(ChatActivity.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                }
            }) {
                // The user id is read again from preferences when Volley builds the body, and the
                // field is updated with it.
                @Override
                protected Map<String, String> getParams() {
                    mUserId = RAPreferenceManager.getString("user_id", ChatActivity.this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", mUserId);
                    params.put("pool_id", poolid);
                    params.put("detail_key", "1");
                    return Utils.checkParams(params);
                }

                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    return params;
                }

            };
            // In Volley's DefaultRetryPolicy, a maximum retry count of -1 means the first failure
            // is never retried. The request waits RETRY_POLICY milliseconds before timing out.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
            // The activity tag lets the queue cancel all of this screen's requests together with
            // cancelAll(this).
            strRequest.setTag(this);
            mQueue.add(strRequest);
        } else if (mGroup_id != null && !mGroup_id.equals("")) {
            // Group branch. It always produces exactly two slots: slot 0 is the current user,
            // built from preferences, and slot 1 is the group member whose user_id equals
            // senderid.
            StringRequest strRequest = new StringRequest(Request.Method.POST, CHTTPAddress.SURL_GROUPRIDEDETAILS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobject = new JSONObject(response);
                                JSONObject data = jobject.getJSONObject("data");
                                if (data != null) {
                                    first_name = new String[2];
                                    full_name = new String[2];
                                    receiver_ids = new String[2];
                                    join_status = new String[2];
                                    user_profilepic_url = new String[2];
                                    rideMember_fbid = new String[2];
                                    // The outer loop runs once per key in data but reads the same
                                    // members array each time, so matching slots are written again
                                    // with the same values.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONArray jsonArray = data.getJSONArray("members");
                                        if (jsonArray != null) {
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                String SenderId = jsonArray.getJSONObject(j).getString("user_id");
                                                // Only a member matching senderid fills the slots.
                                                // If none matches, both slots stay null and
                                                // showImagesBar builds two avatars from null fields.
                                                if (senderid != null && senderid.equals(SenderId)) {
                                                    receiver_ids[0] = mUserId;
                                                    join_status[0] = "j";
                                                    user_profilepic_url[0] = RAPreferenceManager.getString("profile_id", ChatActivity.this);
                                                    rideMember_fbid[0] = RAPreferenceManager.getString("fb_id", ChatActivity.this);
                                                    // First and last names are joined without a space.
                                                    // For example, "Ann" and "Lee" give "AnnLee".
                                                    full_name[0] = RAPreferenceManager.getString("f_name", ChatActivity.this) + RAPreferenceManager.getString("l_name", ChatActivity.this);
                                                    first_name[0] = RAPreferenceManager.getString("f_name", ChatActivity.this);
                                                    receiver_ids[1] = SenderId;
                                                    first_name[1] = jsonArray.getJSONObject(j).getString("first_name");
                                                    full_name[1] = jsonArray.getJSONObject(j).getString("first_name") +
                                                            jsonArray.getJSONObject(j).getString("last_name");
                                                    join_status[1] = "j";
                                                    user_profilepic_url[1] = jsonArray.getJSONObject(j).getString("profilepic_url");
                                                    rideMember_fbid[1] = jsonArray.getJSONObject(j).getString("fb_id");
                                                }

                                            }
                                        }

                                    }

                                    showImagesBar();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A non-null error message is only logged. The toast branch runs only when the
                    // message is null.
                    try {
                        if (error.getMessage() != null) {
                            String mError_message = error.getMessage();
                            Log.d("Error: ", mError_message);
                        } else {
                            String mError_message = error.getMessage();
                            Toast.makeText(getApplicationContext(), mError_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", mUserId);
                    params.put("group_id", mGroup_id);
                    params.put("check_gmship_status", "0,1");
                    return Utils.checkParams(params);
                }

                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    return params;
                }

            };
            strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
            strRequest.setTag(this);
            mQueue.add(strRequest);
        } else if (main_chat != null && !main_chat.equals("")) {
            // History branch. data holds one entry per earlier conversation partner, each with its
            // own pool_id.
            StringRequest strRequest = new StringRequest(Request.Method.POST, CHTTPAddress.SURL_SURL_GETUSERCHATFROMHISTORY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jobject = new JSONObject(response);
                                JSONArray data = jobject.getJSONArray("data");
                                first_name = new String[data.length()];
                                full_name = new String[data.length()];
                                receiver_ids = new String[data.length()];
                                join_status = new String[data.length()];
                                user_profilepic_url = new String[data.length()];
                                rideMember_fbid = new String[data.length()];
                                chatpool_id = new String[data.length()];
                                for (int i = 0; i < data.length(); i++) {
                                    // Each entry has its own try, so a malformed entry leaves its
                                    // slots null while the rest still load.
                                    try {
                                        JSONObject jsonObject = data.getJSONObject(i);
                                        first_name[i] = jsonObject.getString("first_name");
                                        full_name[i] = jsonObject.getString("full_name");
                                        // Every history partner gets status "j", so each one
                                        // passes the join-status check when sending.
                                        join_status[i] = "j";
                                        receiver_ids[i] = jsonObject.getString("user_id");
                                        user_profilepic_url[i] = jsonObject.getString("profilepic_url");
                                        rideMember_fbid[i] = jsonObject.getString("fb_id");
                                        chatpool_id[i] = jsonObject.getString("pool_id");
                                        // The first conversation's pool becomes pool_id, so the
                                        // polling timer starts fetching that conversation.
                                        if(i == 0){
                                            pool_id = jsonObject.getString("pool_id");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                showImagesBar();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(ChatActivity.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    mUserId = RAPreferenceManager.getString("user_id", ChatActivity.this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", mUserId);
                    return Utils.checkParams(params);
                }

                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/x-www-form-urlencoded");
                    return params;
                }

            };
            strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
            strRequest.setTag(this);
            mQueue.add(strRequest);
        }
    }

    /**
     * Posts messages to receiver_userid. The conversation is chosen as in getChatMsg: a non-empty
     * pool_id wins with chat_type P, otherwise group_id with chat_type G. A server reply of
     * "success" (in any case) starts getChatMsg at once, without waiting for the next timer tick.
     */
    private void sendChatMsg() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, CHTTPAddress.URL_CHAT_SENDMSG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jobject = new JSONObject(response);
                            String msg = jobject.getString("message");
                            if (msg != null && msg.equalsIgnoreCase("success")) {
                                getChatMsg();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The text is put back only if the box is still empty, so anything typed since the
                // send is not overwritten.
                if (chatmsgeditxt != null && chatmsgeditxt.getText().length() == 0) {
                    chatmsgeditxt.setText(messages);
                }
                Toast.makeText(ChatActivity.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                if (pool_id != null && !pool_id.equals("")) {
                    params.put("pool_id", pool_id);
                    params.put("chat_type", "P");
                } else if (mGroup_id != null && !mGroup_id.equals("")) {
                    params.put("pool_id", mGroup_id);
                    params.put("chat_type", "G");
                }
                // receiver_id may be a comma-joined list built by the send button's scan.
                params.put("sender_id", mUserId);
                params.put("receiver_id", receiver_userid);
                params.put("messages", messages);

                return Utils.checkParams(params);
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        strRequest.setTag(this);
        mQueue.add(strRequest);
    }

    /**
     * The poll first runs with no delay and then every 5000 ms on the Timer's background thread.
     * getChatMsg only adds a request to the queue, and Volley delivers responses on the main
     * thread, where the views are updated.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RAPreferenceManager.putString("", "open", this);
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Polling continues while either id is non-null, even if it is empty, in which
                // case getChatMsg sends no conversation fields.
                if (pool_id != null || mGroup_id != null) {
                    getChatMsg();
                }
            }
        }, 0, 5000);
    }

    /**
     * Fetches all messages of the current conversation for this user and redraws the ListView when
     * the count differs from lastJsonArraylength. For example, if the last count was 12 and the
     * server returns 12, nothing happens; if it returns 13, a new ChatAdapter replaces the old one
     * with all 13 messages.
     */
    private void getChatMsg() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, CHTTPAddress.URL_CHAT_RECEIVEMSG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<JSONObject> arrayList = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray != null) {
                                if (getLastJsonArraylength() != jsonArray.length()) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
                                        jsonObjects.add(jsonObject);
                                        // Each message is wrapped in a one-element list and then
                                        // appended, which gives the same result as adding it
                                        // directly.
                                        arrayList.addAll(jsonObjects);
                                    }
                                    if (arrayList.size() != 0) {
                                        // Recording the drawn count stops the next identical poll
                                        // from rebuilding the list and resetting its scroll.
                                        setLastJsonArraylength(arrayList.size());
                                        chatlist.setVisibility(View.VISIBLE);
                                        EmptyChat.setVisibility(View.GONE);
                                        ChatAdapter adapter = new ChatAdapter(ChatActivity.this, R.layout.chat_item, arrayList);
                                        chatlist.setAdapter(adapter);
                                        // Stacking from the bottom keeps the newest message, the
                                        // last array item, in view.
                                        chatlist.setStackFromBottom(true);

                                    } else {
                                        chatlist.setVisibility(View.GONE);
                                        EmptyChat.setVisibility(View.VISIBLE);
                                    }
                                } else if (getLastJsonArraylength() == 0) {
                                    chatlist.setVisibility(View.GONE);
                                    EmptyChat.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Poll failures are silent. The next timer tick tries again.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // In pool mode, sender_id is sent empty. In group mode it carries senderid from
                // the intent. receiver_id is always the current user.
                if (pool_id != null && !pool_id.equals("")) {
                    params.put("pool_id", pool_id);
                    params.put("sender_id", "");
                    params.put("chat_type", "P");
                } else if (mGroup_id != null && !mGroup_id.equals("")) {
                    params.put("pool_id", mGroup_id);
                    params.put("sender_id", senderid);
                    params.put("chat_type", "G");
                }
                params.put("receiver_id", mUserId);

                return Utils.checkParams(params);
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        strRequest.setTag(this);
        mQueue.add(strRequest);
    }

    private int getLastJsonArraylength() {
        return lastJsonArraylength;
    }

    /**
     * Also used to reset the count to 0 when another avatar is chosen, which forces a redraw.
     */
    public void setLastJsonArraylength(int lastJsonArraylength) {
        this.lastJsonArraylength = lastJsonArraylength;
    }

    /**
     * Called with the index of the avatar that was tapped. chatpool_id is filled only in history
     * mode. Otherwise it is a one-slot array, so index 0 sets pool_id to that slot's value and
     * larger indexes throw, leaving pool_id unchanged.
     */
    @Override
    public void getIndexofClickedImage(int index) {
        try {
            pool_id = chatpool_id[index];
        } catch (Exception e) {

        }
        mUserId = RAPreferenceManager.getString("user_id", ChatActivity.this);
        mProgressBar.setVisibility(View.GONE);
        try {
            // Only the tapped avatar loses its new-message badge and shows its green dot. If that
            // row is not laid out, the exception ends the loop quietly.
            for (int i = 0; i < receiver_ids.length; i++) {
                if (i == index) {
                    MyRecyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.new_ping).setVisibility(View.GONE);
                    MyRecyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.greenDot).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
        // Fetch the chosen conversation right away. lastJsonArraylength is reset here, so a
        // new conversation with the same message count as the old one is still redrawn.
        setLastJsonArraylength(0);
        getChatMsg();
    }

    /**
     * Shows the new-message badge on every avatar whose id matches receiver_id. An avatar row that
     * is not laid out throws, and the catch ends the loop, skipping any later matches.
     */
    @Override
    public void getOnlineUserInvoked(String receiver_id) {

        try {
            for (int i = 0; i < receiver_ids.length; i++) {
                if (receiver_id != null && receiver_id.equals(receiver_ids[i])) {
                    MyRecyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.new_ping).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Binds one message JSON per row. Each row holds a right layout for the user's own messages
     * and a left layout for others, and one of the two is hidden. msg, senderid, receiver and
     * ChatTime hold the row being bound and are overwritten by every getView call. LuserId holds
     * the sender of the row above.
     */
    private class ChatAdapter extends BaseAdapter {
        private final int ResId;
        private final Activity activity;
        private final ArrayList<JSONObject> data;
        /**
         * Hides the activity's senderid field. Inside the adapter, this name means the sender of
         * the current row.
         */
        private String senderid;
        private String receiver;
        private String msg = "";
        private String LuserId = "";
        private String ChatTime = "";

        ChatAdapter(Activity a, int resId, ArrayList<JSONObject> data) {
            this.activity = a;
            this.ResId = resId;
            this.data = data;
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
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binding needs receiver_ids, full_name and the picture arrays from the activity to
         * resolve names and avatars. It reads the row above to collapse repeated avatars.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(ResId, null);
                holder = new ViewHolder();
                holder.layout1_right = (LinearLayout) convertView.findViewById(R.id.layout1_right);
                holder.layout2_left = (LinearLayout) convertView.findViewById(R.id.layout2_left);
                holder.textView1_right = (TextView) convertView.findViewById(R.id.textView1_right);
                holder.textView2_left = (TextView) convertView.findViewById(R.id.textView2_left);
                holder.right_cor_image = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.left_cor_image = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.right_profile_img = (ImageView) convertView.findViewById(R.id.imageView1_right);
                holder.left_profile_img = (ImageView) convertView.findViewById(R.id.imageView2_left);
                holder.chatRhtTime = (TextView) convertView.findViewById(R.id.chatRhtTime);
                holder.chatLftTime = (TextView) convertView.findViewById(R.id.chatLftTime);
                holder.chatRhtName = (TextView) convertView.findViewById(R.id.chatRhtName);
                holder.chatLftName = (TextView) convertView.findViewById(R.id.chatLftName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // If any key is missing, the fields set before the failing read keep the values of the
            // previously bound row.
            try {
                msg = data.get(position).getString("messages");
                senderid = data.get(position).getString("sender_id");
                receiver = data.get(position).getString("receiver_id");
                ChatTime = data.get(position).getString("message_date_time");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a value of the form "<date> HH:mm:ss" is converted. For example, a time part of
            // 14:05:00 becomes "02:05 PM" in an English locale. Any other shape leaves the time
            // blank.
            String[] dateAndTime = ChatTime.split(" ");
            String displayTime = "";
            if (dateAndTime.length == 2) {
                String timeFromDb = dateAndTime[1];
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                try {
                    Date date = sdf.parse(timeFromDb);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                    displayTime = sdf2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            // Both name labels start hidden. getImageUrlAndSetName shows one only for the first
            // bubble of a run by the same sender.
            holder.chatLftName.setVisibility(View.GONE);
            holder.chatRhtName.setVisibility(View.GONE);
            if (msg != null && !msg.equals("")) {
                // Messages from the current user go on the right, and all others go on the left.
                if (senderid != null && senderid.equals(mUserId)) {
                    holder.layout2_left.setVisibility(View.GONE);
                    holder.layout1_right.setVisibility(View.VISIBLE);
                    holder.textView1_right.setText(msg);
                    holder.chatRhtTime.setText(displayTime);
                    // compare with the sender of the previous message
                    if (position > 0) {
                        try {
                            // For row 0 this read is skipped and LuserId keeps a value from an
                            // earlier row. The position > 0 check below makes sure row 0 always
                            // shows its avatar.
                            String lueserId = data.get(position - 1).getString("sender_id");
                            setLUserId(lueserId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String LastsenderId = getLastUserId();
                    // Consecutive messages from one sender hide the avatar and corner image after
                    // the first. INVISIBLE keeps their space, so the bubbles stay aligned. For
                    // example, senders A, A, B give an avatar on rows 0 and 2.
                    if (LastsenderId.equals(senderid) && position > 0) {
                        holder.right_cor_image.setVisibility(View.INVISIBLE);
                        holder.right_profile_img.setVisibility(View.INVISIBLE);
                    } else {
                        // Sets the sender's name label and loads their picture in one step, using
                        // the member arrays.
                        insertImage(holder.right_profile_img, ChatActivity.this,
                                getImageUrlAndSetName(senderid, holder.chatRhtName));
                        holder.right_cor_image.setVisibility(View.VISIBLE);
                        holder.right_profile_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.layout1_right.setVisibility(View.GONE);
                    holder.layout2_left.setVisibility(View.VISIBLE);
                    holder.textView2_left.setText(msg);
                    holder.chatLftTime.setText(displayTime);
                    if (position > 0) {
                        try {
                            String lueserId = data.get(position - 1).getString("sender_id");
                            setLUserId(lueserId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String LastsenderId = getLastUserId();
                    if (LastsenderId.equals(senderid) && position > 0) {
                        holder.left_cor_image.setVisibility(View.INVISIBLE);
                        holder.left_profile_img.setVisibility(View.INVISIBLE);
                    } else {

                        insertImage(holder.left_profile_img, ChatActivity.this,
                                getImageUrlAndSetName(senderid, holder.chatLftName));
                        holder.left_cor_image.setVisibility(View.VISIBLE);
                        holder.left_profile_img.setVisibility(View.VISIBLE);
                    }
                }
            }


            // Text is selectable, and opening the context menu copies the whole message to the
            // clipboard and shows a centred toast.
            holder.textView1_right.setTextIsSelectable(true);
            holder.textView1_right.setOnCreateContextMenuListener(

                    new View.OnCreateContextMenuListener() {

                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                            // The view that raised the menu is this TextView, so the reassignment
                            // leaves the holder pointing at the same view.
                            holder.textView1_right = (TextView) view;
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("label", holder.textView1_right.getText()));
                            Toast toast = Toast.makeText(ChatActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });

            holder.textView2_left.setTextIsSelectable(true);
            holder.textView2_left.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

                @Override
                public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                    holder.textView2_left = (TextView) view;

                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", holder.textView2_left.getText()));
                    Toast toast = Toast.makeText(ChatActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });

            notifyDataSetChanged();

            return convertView;
        }

        /**
         * Stores the sender of the previous row for the repeated-sender check in getView.
         */
        private void setLUserId(String user_id) {
            LuserId = user_id;
        }

        private String getLastUserId() {
            return LuserId;
        }

        /**
         * Caches a row's child views. It is stored as the convertView tag, so recycled rows skip
         * the findViewById lookups.
         */
        private class ViewHolder {
            LinearLayout layout1_right;
            LinearLayout layout2_left;
            ImageView right_cor_image;
            ImageView left_cor_image;
            TextView textView1_right;
            TextView textView2_left;
            ImageView right_profile_img;
            ImageView left_profile_img;
            TextView chatRhtTime;
            TextView chatLftTime;
            TextView chatRhtName;
            TextView chatLftName;
        }
    }

    /**
     * Searches receiver_ids for send_id, which must not be null. On the first match, it shows the
     * name label (" You " for the current user, otherwise full_name) and returns a picture URL.
     * The stored picture is used first (prefixed unless it is already a graph URL), then the graph
     * picture built from the fb id, and otherwise "". With no match, the label stays hidden and ""
     * is returned, so the result is never null.
     */
    private String getImageUrlAndSetName(String send_id, TextView name) {
        String imageUrl = "";
        if (receiver_ids != null && receiver_ids.length > 0) {
            for (int i = 0; i < receiver_ids.length; i++) {
                if (send_id.equals(receiver_ids[i])) {
                    name.setVisibility(View.VISIBLE);
                    if (send_id.equals(mUserId)) {
                        name.setText(" You ");

                    } else {
                        name.setText(full_name[i]);
                    }


                    if (user_profilepic_url[i] != null && !user_profilepic_url[i].equals("") && !user_profilepic_url[i].equalsIgnoreCase("null")) {
                        String picUrl = user_profilepic_url[i].replace("\\", "");
                        // As in showImagesBar, Facebook picture URLs are already absolute. The
                        // Facebook graph URL is used only when there is no stored picture.
                        if (!picUrl.contains("graph.facebook.com")) {
                            picUrl = CHTTPAddress.S3BUCKET_URL + picUrl;
                        }
                        imageUrl = picUrl;
                    } else if (rideMember_fbid[i] != null && !rideMember_fbid[i].equals("")) {
                        imageUrl = "https://graph.facebook.com/" + rideMember_fbid[i].replace("\\", "") + "/picture?type=large";
                    }
                    return imageUrl;
                }
            }
        }
        return "";
    }

    /**
     * An empty URL shows the bundled backgroundimage drawable. Any other URL is loaded
     * asynchronously by Glide into the view. imageUrl must not be null, and getImageUrlAndSetName
     * never returns null.
     */
    private void insertImage(final ImageView profile_image, Context context, String imageUrl) {

        if (!imageUrl.equals("")) {
            Glide.with(context).load(imageUrl).into(profile_image);
        } else {
            profile_image.setImageResource(R.drawable.backgroundimage);
        }

    }
}
