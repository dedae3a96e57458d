/*
 * Fetches the booking packages offered for a pickup city, shows them in a list, and hands the
 * tapped package back to the calling screen. onCreate reads the intent extras and checks
 * connectivity. If connected, it shows the progress dialog and calls getBookingType, which POSTs a
 * form request through Volley. The response string is passed to the getBookingTypes task, which
 * parses it with Jackson off the main thread and then binds the parsed entries to CustomAdapter.
 * Failures and lost connectivity open alertServer or alertInternet, whose buttons repeat the same
 * connectivity check and request. pDialog, cd1, isInternetPresent1 and the URLs are inherited from
 * MethodUtility and shared by all these paths.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabBookingTypeBeans;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class OutstationPackageActivity extends MethodUtility {

    /**
     * Filled from the intent extras and null when an extra is absent: mCabs_clicked chooses
     * booking_category, mSelectedPackage highlights the matching row, mPickUpCityId is sent as
     * toffer_biz_city_id, and type_selected prefixes the click-log text.
     */
    private String mCabs_clicked, mSelectedPackage, mPickUpCityId,type_selected;
    private Toolbar mToolbar;
    /**
     * Created in onCreate; every request added to it is tagged with this activity so onDestroy can
     * cancel them all at once.
     */
    private RequestQueue mQueue;
    private RelativeLayout rootLayout;
    private ListView mPackageList;

    private CabBookingTypeBeans mCabBookingTypeBeans;
    /**
     * Assigned only when a response carries non-empty data, so it stays null until then, or keeps
     * the earlier list after a later empty response.
     */
    private ArrayList<CabBookingTypeDatum> AllBookingType;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // cancelAll(this) matches the tag set in getBookingType, so pending listeners are not
        // called on a destroyed activity; stop then halts the queue's dispatch threads.
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.outstation_package_activity);

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

        try {
            mQueue = Volley.newRequestQueue(this);
        } catch (Exception e) {
        } catch (Error e) {
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar); //Toolbar
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Package");

        // setupSystemBars is inherited and needs both views, so it is skipped if either lookup
        // returned null.
        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout, mToolbar);
        }


        // Without extras, all four fields stay null: booking_category then falls back to "2", and
        // the city id is sent as "" by checkParams.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCabs_clicked = extras.getString("Cabs_clicked");
            mSelectedPackage = extras.getString("Selected_Package");
            mPickUpCityId = extras.getString("biz_city_id");
            type_selected = extras.getString("type_selected");
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        mPackageList = (ListView) findViewById(R.id.package_list);

        // The progress dialog is built before the connectivity check because the request path and
        // both retry dialogs call pDialog.show().
        try {
            pDialog = new ProgressDialog(OutstationPackageActivity.this);
            pDialog.setMessage("Loading package...");
            pDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }


        cd1 = new ConnectionDetector(this);
        isInternetPresent1 = cd1.isConnectingToInternet();

        // When offline, no request is made here; the internet dialog's button repeats this same
        // check-then-request step.
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            pDialog.show();
            getBookingType(UrlBookingTypes);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sends a form-encoded POST to url and routes the result. On success the raw body goes to the
     * getBookingTypes task for parsing; on failure the progress dialog is dismissed, and a server
     * alert is shown for timeout, server and no-connection errors.
     */
    public void getBookingType(String url) {

        Log.d("JSON", url);

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                try {

                    // Running on THREAD_POOL_EXECUTOR lets the JSON parse run in parallel with
                    // other AsyncTasks instead of queuing on the default serial executor.
                    new getBookingTypes().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Throwable.toString yields just the class name only when the error carries no
                    // message, so the equals tests match only message-less timeout and server
                    // errors; the contains test also matches a NoConnectionError with a message.
                    // Any other error type only dismisses the progress dialog.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))
                            || error.toString().contains("com.android.volley.NoConnectionError")) {

                        alertServer();
                    }

                    if (pDialog != null) {
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // The match ignores case, so "Outstation" or "OUTSTATION" sends category "3"; any
                // other value, including null, sends "2".
                if (mCabs_clicked != null && mCabs_clicked.equalsIgnoreCase("outstation")) {
                    params.put("booking_category", "3");
                } else {
                    params.put("booking_category", "2");
                }

                params.put("toffer_biz_city_id", mPickUpCityId);
                // Null values are replaced with "", so a missing biz_city_id is sent as an empty
                // toffer_biz_city_id.
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                // This content type matches the form body that Volley builds from getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };


        // A maximum of -1 retries leaves no attempt after the first, so a timeout goes straight to
        // the error listener, and the 1.0 multiplier would not lengthen the timeout anyway.
        sr.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));
        // The tag is what onDestroy's cancelAll(this) uses to find this request.
        sr.setTag(this);
        mQueue.add(sr);

    }


    /**
     * Replaces each null value with "" in place and returns the same map. Overwriting an existing
     * key is not a structural change, so calling put inside the entry loop does not raise
     * ConcurrentModificationException.
     */
    public Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Shows a title-less server-problem dialog. Only its "ok" view has a listener: it slides the
     * issue panel out, re-checks connectivity, and then either opens the internet dialog or
     * resends the request.
     */
    @Override
    public void alertServer() {
        try {

            final Dialog server_dialog;

            server_dialog = new Dialog(OutstationPackageActivity.this);

            server_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            server_dialog.setContentView(R.layout.alert_server);

            // Outside taps do not close the dialog, but the back key still can, because
            // setCancelable is left at the Dialog default of true.
            server_dialog.setCanceledOnTouchOutside(false);

            ImageView serverretry = (ImageView) server_dialog.findViewById(R.id.retry_server);

            TextView serverdialoginfo1 = (TextView) server_dialog.findViewById(R.id.noservermsg);

            TextView serverdialoginfo2 = (TextView) server_dialog.findViewById(R.id.noservermsg2);

            TextView serverdialogcontact = (TextView) server_dialog.findViewById(R.id.ok);

            final RelativeLayout mServerIssue = (RelativeLayout) server_dialog.findViewById(R.id.serverissue);


            serverdialogcontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_right_out);
                        mServerIssue.startAnimation(animation);
                        mServerIssue.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {


                        cd1 = new ConnectionDetector(OutstationPackageActivity.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {

                            alertInternet();

                        } else {
                            pDialog.show();
                            getBookingType(UrlBookingTypes);
                        }

                        // Reached in both branches, so the server dialog closes whether the retry
                        // went to the request or to the internet dialog; an exception earlier in
                        // the block leaves it open.
                        server_dialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            server_dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a title-less no-internet dialog whose try_again view re-checks connectivity. If the
     * device is still offline, a fresh internet dialog is opened before this one is dismissed, so
     * one dialog stays on screen; otherwise the request is resent.
     */
    @Override
    public void alertInternet() {
        try {

            final Dialog alert_dialog;

            alert_dialog = new Dialog(OutstationPackageActivity.this);

            alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alert_dialog.setContentView(R.layout.alert_internet);

            alert_dialog.setCanceledOnTouchOutside(false);

            ImageView retry = (ImageView) alert_dialog.findViewById(R.id.retry_internet);

            TextView dialoginfo1 = (TextView) alert_dialog.findViewById(R.id.nointernetmsg);

            TextView dialoginfo2 = (TextView) alert_dialog.findViewById(R.id.nointernetmsg2);

            TextView dialogcontact = (TextView) alert_dialog.findViewById(R.id.try_again);

            RelativeLayout mInternetIssue = (RelativeLayout) alert_dialog.findViewById(R.id.internetissue);

            dialogcontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        cd1 = new ConnectionDetector(OutstationPackageActivity.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {

                            alertInternet();

                        } else {
                            pDialog.show();
                            getBookingType(UrlBookingTypes);

                            alert_dialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alert_dialog.dismiss();

                }
            });

            alert_dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * *****************
     * AsyncTask Package
     * *******************
     */
    private class getBookingTypes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The single argument is the raw response body passed by getBookingType's success
            // listener.
            String myJson = strings[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();

            try {

                // Untyped JSON arrays become Java arrays. Turning off FAIL_ON_UNKNOWN_PROPERTIES
                // lets response fields that CabBookingTypeBeans does not declare be skipped
                // instead of aborting the parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser parser = factory.createJsonParser(myJson);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);


                // Written on the background thread and read in onPostExecute on the main thread;
                // AsyncTask makes writes in doInBackground visible to onPostExecute.
                mCabBookingTypeBeans = mapper.readValue(parser, CabBookingTypeBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
                // A null result tells onPostExecute that parsing failed, and it reacts by showing
                // the server alert.
                return null;
            }

            // The raw string is passed on (null after a parse failure), but onPostExecute reads
            // the parsed bean from the field instead.
            return myJson;
        }

        @Override
        protected void onPostExecute(String s) {

            // The progress dialog is closed first, so it disappears on every outcome, including a
            // parse failure.
            try {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            if (s == null) {
                alertServer();
                return;
            }

            // Only a non-empty data list replaces AllBookingType, and it is copied into a new
            // ArrayList that the adapter then holds.
            if (mCabBookingTypeBeans != null && mCabBookingTypeBeans.getData() != null && !mCabBookingTypeBeans.getData().isEmpty()) {
                AllBookingType = new ArrayList<>(mCabBookingTypeBeans.getData());
            }

            try {
                // If no response has yet carried data, AllBookingType is null, size() throws
                // NullPointerException, and the catch hides the list just as an empty list would.
                if (AllBookingType.size() == 0) {
                    mPackageList.setVisibility(View.GONE);
                } else {
                    mPackageList.setVisibility(View.VISIBLE);
                    CustomAdapter adapter = new CustomAdapter(OutstationPackageActivity.this, R.layout.outstation_package_list_item, AllBookingType);
                    mPackageList.setAdapter(adapter);
                }
            } catch (Exception e) {
                mPackageList.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }


    /**
     * **********
     * Adapter
     * ***********
     */
    public class CustomAdapter extends BaseAdapter {
        /**
         * Binds each CabBookingTypeDatum to a row: the name goes into the text view, and the
         * background shows whether the row is the preselected package. Each row also gets a click
         * listener that returns its package to the caller.
         */
        int resId;
        Activity activity;
        ArrayList<CabBookingTypeDatum> data;
        /**
         * Overwritten on every getView call and on every row click, so it holds whichever row was
         * touched last.
         */
        public CabBookingTypeDatum mCustomData;

        CustomAdapter(Activity activity, int resId, ArrayList<CabBookingTypeDatum> objects) {
            this.activity = activity;
            this.resId = resId;
            this.data = objects;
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


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // Rows are inflated once and their child views are cached in a ViewHolder tag, so
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();

                holder.mLayout = (RelativeLayout) convertView.findViewById(R.id.mLayout);

                holder.mPackagetypeinfo = (TextView) convertView.findViewById(R.id.package_type_data);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            mCustomData = data.get(position);

            try {
                // Some names arrive as the literal text "null"; these are shown as empty text.
                if (mCustomData.getTofferName() != null && !mCustomData.getTofferName().equals("null")) {
                    holder.mPackagetypeinfo.setText(mCustomData.getTofferName());
                } else {
                    holder.mPackagetypeinfo.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The key comparison ignores case, so a Selected_Package of "PKG" highlights the
                // row whose key is "pkg". Every other row is set to white explicitly, because a
                // recycled view may still carry the previous row's highlight.
                if (mSelectedPackage != null && mCustomData.getTofferKey() != null) {
                    if (mSelectedPackage.equalsIgnoreCase(mCustomData.getTofferKey())) {
                        holder.mLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                    } else {
                        holder.mLayout.setBackgroundColor(Color.WHITE);
                    }
                } else {
                    holder.mLayout.setBackgroundColor(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // set on item selected
            try {
                // The list-level listener is replaced on every getView call, so the last one set
                // wins. When it fires, it clears every visible child's background and tints only
                // the tapped row.
                mPackageList.setTag(position);
                mPackageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> av, View v, int position, long id) {

                        for (int i = 0; i < av.getChildCount(); i++) {
                            av.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                        v.setBackgroundColor(Color.parseColor("#1a03c9a9"));

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


            // return the chosen package to the caller
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Connectivity is checked again at tap time; when offline, the internet dialog
                    // opens and no result is returned.
                    cd1 = new ConnectionDetector(OutstationPackageActivity.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();

                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {

                        // The row is re-read by its captured position because mCustomData may
                        // point at another row after later getView calls.
                        mCustomData = data.get(position);

                        Intent intent = new Intent();
                        intent.putExtra("Selected_Package", mCustomData.getTofferKey());
                        intent.putExtra("Selected_Package_name", mCustomData.getTofferName());
                        // The caller receives the package key and display name under these extra
                        // names; finish() does not stop this method, so the logging thread below
                        // still starts.
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                        /**
                         * **
                         * Send User Click
                         * ***
                         */
                        final String clickedName = mCustomData.getTofferName();
                        new Thread(new Runnable() {
                            public void run() {

                                try {
                                    setUserClick(UrlUserClick, type_selected + getString(R.string.selected_package) + clickedName, mUserId);
                                } catch (Exception ignored) {
                                }

                            }
                        }).start();

                    }
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public RelativeLayout mLayout;
            TextView mPackagetypeinfo;
        }

    }


}
