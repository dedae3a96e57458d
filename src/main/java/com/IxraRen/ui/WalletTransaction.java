/*
 * Shows the signed-in user's wallet transaction history and, through inherited MethodUtility
 * state, the notification badge and contact menu. onCreate checks connectivity and calls
 * getWalletHistory, which POSTs user_id with Volley; the raw response goes to the getWalletDetails
 * AsyncTask, which maps it onto mWalletTransactionBean off the main thread and then reads "code"
 * from the same string to choose between the list and the empty-state view. Wallet_Adapter binds
 * rows from the activity's mData field, which its constructor replaces. getNotificationInfo,
 * JsonDataStringDecode and updateNotificationsBadge form a separate path that stores notification
 * JSON through ridecontroller and turns it into a badge count.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.WalletTransactionBean;
import com.IxraRen.Model.WalletTransactionDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class WalletTransaction extends MethodUtility {


    private RecyclerView mRecyclerView;
    private ProgressBar mProgress;
    /**
     * Passed to getWalletHistory from onCreate; the retry listener reads this field directly
     * because the method parameter of the same name shadows it.
     */
    private String URL_GET_WALLET_DETAILS = CHTTPAddress.URL_GET_WALLET_DETAILS;
    private RequestQueue mQueue;
    /**
     * Read from preferences in onCreate and sent as the only POST field; a null value is sent as
     * an empty string by checkParams.
     */
    public String user_id;
    /**
     * Assigned by the Wallet_Adapter constructor, so each new adapter replaces the list that
     * getItemCount and onBindViewHolder read.
     */
    private ArrayList<WalletTransactionDatum> mData;
    /**
     * Written on a background thread in getWalletDetails.doInBackground and read in its
     * onPostExecute; it keeps its previous value (null at first) when parsing throws.
     */
    public WalletTransactionBean mWalletTransactionBean;
    /**
     * Exactly one of these two containers is made visible after each response.
     */
    private RelativeLayout mWallet_trans_history, mNo_wallet_trans;
    private GridLayoutManager manager;
    private Toolbar mToolbar;
    private ConnectionDetector cd1;
    /**
     * Set here and reassigned by the assignment-in-condition checks in the menu handlers.
     */
    private boolean isInternetPresent1;
    public String mDataTime, mTransactionUpdate;
    private RelativeLayout rootLayout;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transaction_activity);
        rootLayout = findViewById(R.id.layout_root);

        mProgress = findViewById(R.id.progress);
        mNo_wallet_trans = findViewById(R.id.no_wallet_trans);
        mWallet_trans_history = findViewById(R.id.wallet_trans_history);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transaction History");


        // Inherited helper that receives both the root layout and the toolbar.
        setupSystemBars(rootLayout, mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        try {

            // getWalletHistory adds its request to this queue.
            mQueue = Volley.newRequestQueue(this);
        } catch (Exception | Error e) {
        }
        mRecyclerView = findViewById(R.id.wallet_history_recyclerview);
        user_id = RAPreferenceManager.getString("user_id", WalletTransaction.this);
        cd1 = new ConnectionDetector(WalletTransaction.this);
        isInternetPresent1 = cd1.isConnectingToInternet();
        mRecyclerView.setHasFixedSize(true);
        // A one-column grid lays rows out as a plain list; a "251" response replaces it with a
        // vertical LinearLayoutManager.
        manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        try {
            cd1 = new ConnectionDetector(this);
            // This second check writes the inherited isInternetPresent field, which is separate
            // from isInternetPresent1 above.
            isInternetPresent = cd1.isConnectingToInternet();
            // With no connection no request is sent, so the progress bar stays hidden and the
            // views keep their layout defaults.
            if (!isInternetPresent) {

                // Internet Connection is not present

                alertInternet();

            } else {
                try {
                    // Shown before the request; getWalletDetails.onPostExecute hides it, and so do
                    // the Volley listeners when pDialog is non-null.
                    mProgress.setVisibility(View.VISIBLE);
                    getWalletHistory(URL_GET_WALLET_DETAILS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // Fetches the wallet transaction history of the current user from the server

    public void getWalletHistory(final String URL_GET_WALLET_DETAILS) {
        Log.d("JSON", URL_GET_WALLET_DETAILS);

        // Post request with the user id; the response is parsed in the background

        StringRequest request = new StringRequest(Request.Method.POST, URL_GET_WALLET_DETAILS, response -> {

            Log.d("newres", "response" + response);
            try {
                // Volley calls this listener on the main thread, so the Jackson parse is moved to
                // the shared thread pool to keep the UI responsive.
                new getWalletDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // pDialog is inherited; when it is null the progress bar is left for
                // getWalletDetails.onPostExecute to hide.
                if (pDialog != null) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }, error -> {

            Log.d("responsess", "response" + "" + error);


            try {
                if (pDialog != null) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                }
            } catch (Exception e) {
            }

            try {

                // Throwable.toString gives only the class name when the message is null, so a
                // TimeoutError whose message is set, such as "com.android.volley.TimeoutError: x",
                // fails the equals checks, while NoConnectionError is matched with contains and
                // still matches in that form.
                if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {

                    alertServer();
                } else if (error.toString().contains("com.android.volley.NoConnectionError")) {


                    alertInternet();
                }

                // The alert_server layout's ok view gets a retry listener that calls
                // getWalletHistory again.
                final Dialog dialog = new Dialog(getApplication());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_server);
                dialog.setCanceledOnTouchOutside(false);


                TextView retry = dialog.findViewById(R.id.ok);

                retry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses the activity field because the parameter of the same name is not
                        // visible from this anonymous class.
                        getWalletHistory(WalletTransaction.this.URL_GET_WALLET_DETAILS);
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();


                params.put("user_id", user_id);


                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<>();

                // Declares the same form encoding that getParams produces.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Arguments are timeout in milliseconds, maximum retries and backoff multiplier; with a
        // negative retry count no retry attempt remains, so the first timeout goes straight to the
        // error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        // Tagging with the activity lets all of its pending requests be cancelled together through
        // RequestQueue.cancelAll(tag).
        request.setTag(WalletTransaction.this);
        mQueue.add(request);

    }

    /**
     * Replaces null values with "" in place and returns the same map, e.g. {user_id=null} becomes
     * {user_id=""}. Putting to an existing key only replaces a value, so the HashMap iterator does
     * not throw ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Both the notification and call items are hidden on every menu build.
        getMenuInflater().inflate(R.menu.menu_taxi_details, menu);


        MenuItem item = menu.findItem(R.id.action_notification);
        MenuItem itemcall = menu.findItem(R.id.mCall);
        itemcall.setVisible(false);
        item.setVisible(false);
        try {
            cd1 = new ConnectionDetector(getApplicationContext());
            // The assignment inside the condition stores the fresh connectivity result in
            // isInternetPresent1 and branches on it.
            if (isInternetPresent1 = cd1.isConnectingToInternet()) {
                // Creates the inherited ridecontroller that getNotificationInfo.onPostExecute
                // stores into and reads from.
                ridecontroller = new RidesSQLController(WalletTransaction.this);
                LayerDrawable icon = (LayerDrawable) item.getIcon();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Stores the count in the inherited notificationcount; invalidateOptionsMenu makes the
     * framework call onCreateOptionsMenu again.
     */
    private void updateNotificationsBadge(int count) {

        this.notificationcount = count;
        // force the ActionBar to relayout its MenuItems.
        // onCreateOptionsMenu(Menu) will be called again.
        invalidateOptionsMenu();
    }

    /**
     * Downloads notification data by POSTing the inherited mUserId through CHttpHandler, returning
     * the whole body as text, or null if anything fails because mJsonData is then never set.
     */
    public class getNotificationInfo extends AsyncTask<String, String, String> {
        private String line;
        private String mJsonData;
        private String mData1;
        private String mSubType = "notification";
        private String mMyRides = "ixraren";

        @Override
        protected String doInBackground(String... params) {
            String URL = params[0];
            // Callers must pass at least three strings: element 0 is the URL and element 2 is read
            // here.
            String message = params[2];

            BufferedReader reader = null;
            try {
                CHttpHandler jsonParser = new CHttpHandler();

                /* Setting user_id as key value pair for POST request */
                List<NameValuePair> arraylist = new ArrayList<>(1);
                arraylist.add(new BasicNameValuePair("user_id", mUserId));

                /* Creating an instance of an HttpResponse by calling the POST() method and begin to process the response data. */
                HttpResponse httpResponse = jsonParser.POST(URL, arraylist);

                /* Constructing a BufferedReader instance */
                reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

            /* Constructing a String build of appending each line text from the BufferedReader instance  */
                StringBuilder stringBuilder = new StringBuilder();
                String lineSeparator = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    // Each line is re-joined with the platform separator, so the returned text
                    // ends with one.
                    stringBuilder.append(line + lineSeparator);
                }

                reader.close();

                 /* Converting the final stringbuilder.toString() from the BufferedReader instance to String */
                mJsonData = stringBuilder.toString();
            } catch (Exception | Error e) {
            } finally {
                // The reader may already be closed by the try block; closing a BufferedReader
                // twice has no effect.
                try {
                    if (null != reader) {
                        reader.close();
                    }
                } catch (Exception | OutOfMemoryError ex) {
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {

            if (null != result) {

                // A non-null result is stored under mUserId, "ixraren" and "notification" before
                // the same key set is read back, so the badge reflects stored data even when this
                // download returned null.
                ridecontroller.insertRide(mUserId, mMyRides, mSubType, result);
            }

            TextView tv = findViewById(android.R.id.empty);

            // Overwrites mMyRides, which held the "ixraren" key until now, with the stored JSON
            // text.
            mMyRides = ridecontroller.getAllData(mUserId, "ixraren", "notification");

            if (null != mMyRides && mMyRides.length() > 25) {
                try {
                    mData1 = JsonDataStringDecode(mMyRides);

                    // A non-numeric value throws NumberFormatException, which is caught below,
                    // leaving the badge unchanged.
                    notificationcount = Integer.parseInt(mData1);

                    updateNotificationsBadge(notificationcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /* This is to extract the notification data to string format from the stored result using JSONArray and JSONObject class  */

    private String JsonDataStringDecode(String JsonString) {
        // Starts at "0" and is overwritten on each loop pass, so only the last array element
        // counts. For {"data":[{"data":"3"},{"data":" "}]} the result is "0"; for an empty array
        // it stays "0". json and jArray are inherited fields.
        String data = "0";
        try {
            json = new JSONObject(JsonString);
            jArray = json.getJSONArray("data");
            // looping through All post
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject c = jArray.getJSONObject(i);
                data = c.getString("data");
                if (data.trim().equals("") || data.trim().equals("null")) {
                    data = "0";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_notification:
                cd1 = new ConnectionDetector(WalletTransaction.this);
                // Same assignment-in-condition pattern: the result is saved in isInternetPresent1
                // before branching.
                if (isInternetPresent1 = cd1.isConnectingToInternet()) {
                    Intent i = new Intent(WalletTransaction.this, com.IxraRen.ui.Notifications.class);
                    startActivity(i);
                } else {
                    alertInternet();
                }
                // Returning true marks the notification item as handled; the call item breaks out
                // and falls through to the superclass handler.
                return true;
            case R.id.mCall:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:05550100100"));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Turns the raw response string into mWalletTransactionBean on a worker thread, then updates
     * the views on the main thread.
     */
    private class getWalletDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... emp) {


            String strJson = emp[0];

            ObjectMapper mapper = new ObjectMapper();

            JsonFactory jfactory = new JsonFactory();


            try {
                // Both features are set before readValue runs; with FAIL_ON_UNKNOWN_PROPERTIES
                // off, JSON fields that WalletTransactionBean lacks are skipped instead of failing
                // the whole parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

                JsonParser jp = jfactory.createJsonParser(strJson);

                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                mWalletTransactionBean = mapper.readValue(jp, WalletTransactionBean.class);

            } catch (Exception e) {

                e.printStackTrace();
            }

            // The unchanged response text is returned so onPostExecute can read code and message
            // with org.json regardless of whether the Jackson mapping succeeded.
            return strJson;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                mProgress.setVisibility(View.GONE);
            } catch (Exception e) {
            }

            JSONObject root = null;
            String message = null;
            String code = null;
            try {
                root = new JSONObject(result);
                // getString throws JSONException when the key is missing, and that exception skips
                // to the outer catch with both containers unchanged.
                code = root.getString("code");
                message = root.getString("message");

                if (code == null) {
                    return;
                }
                // "251" shows the list; "252" and any other code show the empty-state view.
                if (code.equals("251")) {

                    try {

                        mNo_wallet_trans.setVisibility(View.GONE);
                        mWallet_trans_history.setVisibility(View.VISIBLE);

                        LinearLayoutManager manager = new LinearLayoutManager(WalletTransaction.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setLayoutManager(manager);
                        // A null mWalletTransactionBean or null getData() throws here and is
                        // caught below, so alertServer runs after the list container was already
                        // made visible.
                        mRecyclerView.setAdapter(new Wallet_Adapter(mWalletTransactionBean.getData(), WalletTransaction.this));

                        if (mWalletTransactionBean.getData().size() > 0) {

                            if (null != mRecyclerView) {

                                mRecyclerView.setAdapter(new Wallet_Adapter(mWalletTransactionBean.getData(), WalletTransaction.this));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        alertServer();
                    }


                } else if (code.equals("252")) {
                    // These logs dereference mWalletTransactionBean, so when parsing failed the
                    // outer catch is reached before the visibility lines below run.
                    Log.d("code", "getting message" + mWalletTransactionBean.getMessage());
                    Log.d("code", "getting message" + mWalletTransactionBean.getCode());
                    mNo_wallet_trans.setVisibility(View.VISIBLE);
                    mWallet_trans_history.setVisibility(View.GONE);

                } else {

                    mNo_wallet_trans.setVisibility(View.VISIBLE);
                    mWallet_trans_history.setVisibility(View.GONE);
                }


            } catch (Exception e) {

                e.printStackTrace();
            }


        }


    }


    /**
     * Binds WalletTransactionDatum rows; the constructor writes the outer mData, so every bind and
     * count reads the activity field rather than a copy held by the adapter.
     */
    public class Wallet_Adapter extends RecyclerView.Adapter<Wallet_Adapter.Wallet_Adapter_ViewHolder> {
        private Context context;

        public Wallet_Adapter(ArrayList<WalletTransactionDatum> mData, Context context) {
            WalletTransaction.this.mData = mData;
            this.context = context;
        }

        private class Wallet_Adapter_ViewHolder extends RecyclerView.ViewHolder {
            public Button mRepeat_money;


            public TextView mTransactionType, mAmountUsedFor, mLastBalance, mMoney_update_date, mMoney_update_time,
                    mTblrIdPipe,
                    mTblrID;

            Wallet_Adapter_ViewHolder(View v) {
                super(v);

                mTblrID = v.findViewById(R.id.tblr_id);
                mAmountUsedFor = v.findViewById(R.id.money_txt);
                mTblrIdPipe = v.findViewById(R.id.tblr_id_pipe);
                mTransactionType = v.findViewById(R.id.money_success_fail_txt);
                mMoney_update_time = v.findViewById(R.id.money_update_time);
                mMoney_update_date = v.findViewById(R.id.money_update_date);
                mRepeat_money = v.findViewById(R.id.repeat_money);
            }
        }


        @Override
        public Wallet_Adapter_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView;
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still applies its layout parameters.
            layoutView = LayoutInflater.from(context).inflate(R.layout.wallet_transaction_list, parent, false);

            return new Wallet_Adapter_ViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(Wallet_Adapter_ViewHolder holder, int position) {

            int txnfailuraColor = ContextCompat.getColor(context, R.color.red);
            int txnpenddingColor = ContextCompat.getColor(context, R.color.blue);
            int txnsuccColor = ContextCompat.getColor(context, R.color.green_test_wallet);
            // The reason text is rendered as HTML. Fields skipped for null or empty values keep
            // whatever a reused holder showed before.
            if (mData.get(position).getReason() != null && !mData.get(position).getReason().equals("")) {
                holder.mAmountUsedFor.setText(Html.fromHtml(mData.get(position).getReason()));
            }
            // Matching ignores case: TXN_SUCCESS gives green "success", TXN_FAILURE red "failed",
            // and any other non-null status blue "pending"; a null status leaves the text
            // untouched.
            if (mData.get(position).getTxn_status() != null) {
                if (mData.get(position).getTxn_status().equalsIgnoreCase("TXN_SUCCESS")) {
                    holder.mTransactionType.setText("success");
                    holder.mTransactionType.setTextColor(txnsuccColor);
                } else if (mData.get(position).getTxn_status().equalsIgnoreCase("TXN_FAILURE")) {
                    holder.mTransactionType.setText("failed");
                    holder.mTransactionType.setTextColor(txnfailuraColor);
                } else {
                    holder.mTransactionType.setText("pending");
                    holder.mTransactionType.setTextColor(txnpenddingColor);
                }
            }

            if (mData.get(position).getTxn_date() != null && !mData.get(position).getTxn_date().equals("")) {
                holder.mMoney_update_date.setText(mData.get(position).getTxn_date());
            }
            if (mData.get(position).getTxn_time() != null && !mData.get(position).getTxn_time().equals("")) {
                holder.mMoney_update_time.setText(mData.get(position).getTxn_time());
            }
            try {
                // A null request id throws NullPointerException on this call, which the empty
                // catch absorbs, leaving the id views as they were; a non-null id shows the pipe
                // and the id.
                if (!mData.get(position).getTx_bk_request_id().equals(null)) {
                    holder.mTblrIdPipe.setVisibility(View.VISIBLE);
                    holder.mTblrID.setVisibility(View.VISIBLE);
                    holder.mTblrID.setText(mData.get(position).getTx_bk_request_id());
                } else {
                    holder.mTblrID.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
            }
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public long getItemId(int i) {
            // The stable id is just the adapter position.
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }
    }


}
