package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.NotificationDatum;
import com.IxraRen.R;
import com.IxraRen.Services.NotificationService;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends MethodUtility {
    private String notfcreatedtime;
    private String sender_userid;
    private String wp_loc;
    private String notification_type;
    private String mUserId;
    private String to_loc;
    private String from_loc;
    private String group_name;
    private String tieup_status;
    private String croute_id;
    private String notificationmsg;
    public String urlDeleteNotification = CHTTPAddress.URL_DELETE_NOTIFICATIONS_ALL;
    private int currentPage = 1;
    private MenuItem mCheckAll;
    private String mPointsAvalable;
    private int mAvailablePoints;
    private RelativeLayout mLoadingProgress;
    public Boolean isInternetPresent1;
    public ConnectionDetector cd1;
    private MenuItem mDelete;
    private String notfstatus;
    private String notftype;
    private String notificationId;
    private ArrayList<String> UserIds = new ArrayList<String>();
    private Set<String> adminUserIds = new TreeSet<String>();
    private RequestQueue mQueue;
    private CustomAdapter ca;
    private ListView listView;
    private ArrayList<HashMap<String, String>> mylist;
    private HashMap<String, String> map;
    private JSONObject json;
    private JSONArray jArray;
    private String pool_id;
    private String sender_name;
    private ProgressBar mProgress;
    private String is_received;
    private String group_key;
    private String group_id;


    private String JsonDataStringDecode(String stringBuilder1) {

        try {
            json = new JSONObject(stringBuilder1);
            jArray = json.getJSONArray("notifications");

            // looping through all notifications
            for (int i = 0; i < jArray.length(); i++) {
                map = new HashMap<String, String>();
                JSONObject c = jArray.getJSONObject(i);

                // "id" is the index in the server array, counted before deleted rows are skipped,
                // so ids in mylist can have gaps.
                map.put("id", String.valueOf(i));
                // getString throws JSONException when a key is missing. That ends the loop, but
                // rows already added stay in mylist.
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
                // The server sends line breaks in the message as '*'.
                notificationmsg = notificationmsg.replace("*", "\n");
                // Rows whose status is "Delete", ignoring surrounding whitespace, are left out of
                // mylist. All other rows are appended, so mylist must be created before this runs.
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
        mDelete = (MenuItem) menu.findItem(R.id.mDelete);
        // Both actions start hidden and are turned on elsewhere once items are selected.
        mDelete.setVisible(false);
        mCheckAll = (MenuItem) menu.findItem(R.id.mCheckAll);
        mCheckAll.setVisible(false);
       invalidateOptionsMenu();
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mCheckAll:
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                // Select-all only checks connectivity here, and the event is consumed either way.
                if (!isInternetPresent1) {
                    alertInternet();
                }
                return true;

            case R.id.mDelete:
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


    public void getNotifications(String requestURL) {
        Log.d("getnotifi", requestURL);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
            requestURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Parsing runs on the shared thread pool instead of Volley's response thread,
                    // so responses from several pages can be parsed at the same time.
                    new getUserNotification().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
                    // Only the first page is cached under "notification", so later pages never
                    // overwrite it.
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
                    // Errors are ignored so the alert below still shows if the views are
                    // unavailable.
                    mLoadingProgress.setVisibility(View.GONE);
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {

                } catch (Error e) {
                    return;
                }
                try {
                    if (error != null) {
                        // Throwable.toString() returns the bare class name only when the message
                        // is null, so these equality checks match only message-less timeout and
                        // server errors. A connection error is matched with contains() so it is
                        // caught with or without a message.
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
                // Pages start at 1, and each page holds ten notifications.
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
        // Tagging with the activity lets all of its requests be cancelled together with
        // cancelAll(this).
        jsObjRequest.setTag(this);
        mQueue.add(jsObjRequest);
    }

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

        CustomAdapter(Activity activity, int resId, ArrayList<NotificationDatum> data) {
            this.activity = activity;
            this.resId = resId;
            this.data = data;
            // The array is sized once from the starting data, so it does not grow when rows are
            // added later.
            checkBoxState = new boolean[data.size()];
        }

        public void getDataFromLayout(int pos) {
            // The position indexes mylist, not data, so the two lists must stay in the same order.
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

    }

    /**
     * Turns every null parameter value into an empty string and returns the same map instance.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of a key that already exists does not change the map's structure, so
        // changing it during iteration is allowed. Volley cannot form-encode null values.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    private void scrollMyListViewToBottom() {
        // Posted so that it runs after the list has laid out the rows just added.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the row ten above the end so it scrolls into view
                listView.setSelection(ca.getCount() - 10);
                mLoadingProgress.setVisibility(View.GONE);
            }
        });
    }


    private void MultipleDelete() {
        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
            return;
        } else if (adminUserIds.size()==0){
            showToastMessage("Please select atleast one",Toast.LENGTH_SHORT);
        } else {
            // The TreeSet has already removed duplicate ids and sorted them before they are copied
            // for the service.
            UserIds.addAll(adminUserIds);

            try {
                // Failures are ignored so the delete request is still sent if the progress bar is
                // not available.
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

    public void getPointsDetails(String requestURL) {
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
                requestURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The points response is parsed off the main thread in the same way as
                    // notifications.
                    new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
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
        jsObjRequest.setTag(this);
        mQueue.add(jsObjRequest);
    }

    @Override
    public void showRechargeDialog(){
        final TextView yesBtn;
        final TextView noBtn;

        final Dialog dialog = new Dialog(Notifications.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        try {
            // The stored value may be fractional and is truncated for display, so 12.9 is shown as
            // 12. If parsing fails, the previous value is kept, which starts at 0.
            double points = Double.parseDouble(mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext()));
            mAvailablePoints = (int) points;
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            // A value of 4 selects the "accept" wording. Any other value, or an exception, gives
            // the "join" wording.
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
                // The "Redirection" extra with the value "Recharge" tells Activity_To_Fragment
                // which screen to open.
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
     * This reuses the no-internet layout but shows "OK" and only closes. Touching outside the
     * dialog also closes it.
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

}
