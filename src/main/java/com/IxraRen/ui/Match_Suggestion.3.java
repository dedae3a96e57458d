package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Match_Suggestion extends MethodUtility {

//region variables

    String mRs;

    private String mPastSentRequest, mUnjoin;
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;

    private String mRequest1;
    private String mRequest2;
    private String mRequest3;
    private String mRequest4;
    private String mRequest5;
    private String mRequest6;
    private String mRequest7;
    private String mRequest8;
    private String mRequest9;
    private String mRequest10;

    private String PoolType;

    // ****************** l o c a l  v a r i a b l e *******************
    private String mDate, mTime;

    private ProgressDialog pDialog;
    private ProgressBar mMember_ProgressBar;
    private ListView listView;
    private RequestQueue mQueue;

    private LinearLayout mBtm;
    private Button mBtm1, mBtm2;
    private TextView mBtm_Tab1, mBtm_Tab2, mBtm_Tab3;
    private TextView mNoContacts;

    private View viewtab1, viewtab2, viewtab3;
    private LinearLayout mTab1, mTab2, mTab3;

    private LinearLayout mTab1_Layout, mTab2_Layout, mTab3_Layout;

    private SwipeRefreshLayout allrides_refresh, allmember_refresh;

    private LinearLayout mContactInvite;
    private AutoCompleteTextView mMember_Search, mContact_Search;
    private AutoCompleteTextView mContact_Search3;

    private String mUserId, mEml, mFbId;
    private String mTo_Location, mFrom_Location, mGroup_ID;

    private TextView mNoRideMsg;

    private RelativeLayout mNoRideMsg_lyt;

    String mMsg711, mMsg72, mMsg73, mMsg75, mMsg76, mMsg77, mMsg78, mMsg79;

    private String Ride_Pool_ID, FinalSLat, FinalSLng, FinalDLat, FinalDLng, Member_Distance;
    private ImageView mCross1, mCross2, mCross3;
    private ListView Contacts_List_any, Contacts_List_group;

    private RelativeLayout mMember_Layout1, mMember_Layout2;

    private String mFreeOfCost;
    private int mAvailablePoints;
    String mUpdateTimeInvite;
    String address;
    private String mPointsAvalable;

//endregion

    //------------------------------------------------------------------------------
    private void GetWidget_FindviewById() {

        mEml = RAPreferenceManager.getString("email", this);
        mUserId = RAPreferenceManager.getString("user_id", this);
        gender = RAPreferenceManager.getString("gender", this);
        mFbId = RAPreferenceManager.getString("fb_id", this);

        mProgressBar = findViewById(R.id.progress);
        mMember_ProgressBar = findViewById(R.id.mMember_Progress);
        // The progress dialog is shown as soon as the views are looked up. It can be cancelled,
        // and any failure to show it is ignored.
        try {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Finding riders...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        } catch (Exception e) {
        }

        mTab1 = (LinearLayout) findViewById(R.id.tab1);
        mTab2 = (LinearLayout) findViewById(R.id.tab2);
        mTab3 = (LinearLayout) findViewById(R.id.tab3);

        mBtm_Tab1 = (TextView) findViewById(R.id.mBtm_Tab1);
        mBtm_Tab2 = (TextView) findViewById(R.id.mBtm_Tab2);
        mBtm_Tab3 = (TextView) findViewById(R.id.mBtm_Tab3);

        viewtab1 = (View) findViewById(R.id.viewtab1);
        viewtab2 = (View) findViewById(R.id.viewtab2);
        viewtab3 = (View) findViewById(R.id.viewtab3);

        mTab1_Layout = (LinearLayout) findViewById(R.id.mTab1_Layout);
        mTab2_Layout = (LinearLayout) findViewById(R.id.mTab2_Layout);
        mTab3_Layout = (LinearLayout) findViewById(R.id.mTab3_Layout);

        mMember_Layout1 = (RelativeLayout) findViewById(R.id.mMember_Layout1);
        mMember_Layout2 = (RelativeLayout) findViewById(R.id.mMember_Layout2);

        mBtm = (LinearLayout) findViewById(R.id.mBtm);

        mBtm1 = (Button) findViewById(R.id.mBtm1);
        mBtm2 = (Button) findViewById(R.id.mBtm2);
        // The bottom bar and its two buttons start hidden.
        mBtm.setVisibility(View.GONE);
        mBtm1.setVisibility(View.GONE);
        mBtm2.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.list_rides_new);
        mNoRideMsg = (TextView) findViewById(R.id.empty);
        mNoRideMsg_lyt = (RelativeLayout) findViewById(R.id.noride_lyt);

        mContactInvite = (LinearLayout) findViewById(R.id.mContactInvite);
        mNoContacts = (TextView) findViewById(R.id.mNoContacts);

        Contacts_List_any = (ListView) findViewById(R.id.Contacts_List);
        Contacts_List_group = (ListView) findViewById(R.id.Contacts_List_group);

        mMember_Search = (AutoCompleteTextView) findViewById(R.id.mMember_Search);
        mContact_Search = (AutoCompleteTextView) findViewById(R.id.mContact_Search);
        mContact_Search3 = (AutoCompleteTextView) findViewById(R.id.mContact_Search3);

        allrides_refresh = (SwipeRefreshLayout) findViewById(R.id.allrides_refresh);
        allmember_refresh = (SwipeRefreshLayout) findViewById(R.id.allmember_refresh);

        mCross1 = (ImageView) findViewById(R.id.mCross1);
        mCross2 = (ImageView) findViewById(R.id.mCross2);
        mCross3 = (ImageView) findViewById(R.id.mCross3);

        mPastSentRequest = getString(R.string.errPastSentRequest);

        mUnjoin = getString(R.string.unjoin);
        mInternet = getString(R.string.internet);

        mFreeOfCost = getString(R.string.freeOfCost);
        mRs = getString(R.string.Rs);
        mMsg72 = getString(R.string.msg72);
        mMsg73 = getString(R.string.msg73);
        mMsg75 = getString(R.string.msg75);

        mMsg76 = getString(R.string.msg76);
        mMsg77 = getString(R.string.msg77);
        mMsg78 = getString(R.string.msg78);
        mMsg79 = getString(R.string.msg79);
        // Note the crossed names here: mMsg711 holds msg1, mRequest1 holds msg711, and mRequest3
        // repeats msg73.
        mMsg711 = getString(R.string.msg1);
        mRequest1 = getString(R.string.msg711);
        mRequest2 = getString(R.string.msg2);
        mRequest3 = getString(R.string.msg73);
        mRequest4 = getString(R.string.msg4);
        mRequest5 = getString(R.string.msg5);
        mRequest6 = getString(R.string.msg6);
        mRequest7 = getString(R.string.msg7);
        mRequest8 = getString(R.string.msg8);
        mRequest9 = getString(R.string.msg9);
        mRequest10 = getString(R.string.msg10);
        mUpdateTimeInvite = getString(R.string.updateTimeInvite);

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab1() {
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));

        viewtab1.setVisibility(View.VISIBLE);
        viewtab2.setVisibility(View.GONE);
        viewtab3.setVisibility(View.GONE);

        // Only one tab layout is visible at a time. Each HighLight method sets all three layouts
        // and all three underline views.
        mTab1_Layout.setVisibility(View.VISIBLE);
        mTab2_Layout.setVisibility(View.GONE);
        mTab3_Layout.setVisibility(View.GONE);

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab2() {
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));

        viewtab1.setVisibility(View.GONE);
        viewtab2.setVisibility(View.VISIBLE);
        viewtab3.setVisibility(View.GONE);

        mTab1_Layout.setVisibility(View.GONE);
        mTab2_Layout.setVisibility(View.VISIBLE);
        mTab3_Layout.setVisibility(View.GONE);
        // Selecting tab 2 fetches contacts again every time it is opened.
        ContactsListFetch();

    }

    //------------------------------------------------------------------------------
    private void HighLight_Tab3() {
        mBtm_Tab1.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab2.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.activate_text_color));
        mBtm_Tab3.setTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.white));

        viewtab1.setVisibility(View.GONE);
        viewtab2.setVisibility(View.GONE);
        viewtab3.setVisibility(View.VISIBLE);

        mTab1_Layout.setVisibility(View.GONE);
        mTab2_Layout.setVisibility(View.GONE);
        mTab3_Layout.setVisibility(View.VISIBLE);
        // Tab 3 also fetches contacts again each time it is selected, as tab 2 does.
        ContactsListFetch();

    }

    //------------------------------------------------------------------------------
    private void SearchExistingRides(final String SearchPool, final String urlGetRide) {

        StringRequest request = new StringRequest(Request.Method.POST, SearchPool,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is parsed on the shared thread pool, so several
                            // searches started by retries can be parsed at the same time.
                            getExploreResultsInfo task = new getExploreResultsInfo();
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                try {
                    // The error is matched on its exact string form. Any other error, including
                    // one whose text differs, shows neither alert, but the retry dialog below is
                    // still built.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }

                    // The retry dialog cannot be dismissed by tapping outside it. Only the ok
                    // button retries the search and then closes it.
                    final Dialog dialog = new Dialog(Match_Suggestion.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView ok = (TextView) dialog.findViewById(R.id.ok);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry against the field value, not the URL passed in
                            SearchExistingRides(Match_Suggestion.this.SearchPool, urlGetRide);
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                // Fixed search settings for this screen: search type "M", an empty time_range, and
                // the caller's own rides excluded.
                params.put("search_type", "M");
                params.put("pool_type", PoolType);
                params.put("ride_type", urlGetRide);
                params.put("pool_start_date", mDate);
                params.put("pool_start_time", mTime);
                params.put("source", mFrom_Location);
                // The "" + prefix turns a null coordinate into the text "null" rather than null,
                // so these four fields are never blanked by checkParams.
                params.put("from_lat", "" + FinalSLat);
                params.put("from_lon", "" + FinalSLng);
                params.put("destination", mTo_Location);
                params.put("to_lat", "" + FinalDLat);
                params.put("to_lon", "" + FinalDLng);
                params.put("time_range", "");
                params.put("exclude_created_by_me", "1");
                try {
                    // pool_scope is sent only for a non-empty group id. Without it the server
                    // receives no scope field at all.
                    if (mGroup_ID != null && !mGroup_ID.equals("")) {
                        params.put("pool_scope", mGroup_ID);
                    }
                } catch (Exception e) {
                }

                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                1));

        // Tagging with the activity lets every pending request from this screen be cancelled
        // together with RequestQueue.cancelAll(this).
        request.setTag(this);
        mQueue.add(request);

    }

    //------------------------------------------------------------------------------
    private Map<String, String> checkParams(Map<String, String> map) {
        // Values are replaced in place through put on keys that already exist. That is not a
        // structural change, so iterating entrySet while doing it does not throw
        // ConcurrentModificationException.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            // Every posted field must be non-null when Volley form-encodes the body. A null value
            // becomes "" so the key is still sent.
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    //------------------------------------------------------------------------------

    public Snackbar showSnackbar(CharSequence msg, View context, String Reload) {
        // The action button does nothing when tapped. The Reload argument only decides whether the
        // button is visible.
        final Snackbar snackbar1 = Snackbar.make(context, msg, Snackbar.LENGTH_LONG).setAction(getString(R.string.snack_btn_text), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });

        View view = snackbar1.getView();
        // Full-width parameters with TOP gravity move the snackbar to the top of its parent when
        // they are applied below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        snackbar1.setActionTextColor(ContextCompat.getColor(Match_Suggestion.this, R.color.Orange3));
        view.setBackgroundColor(ContextCompat.getColor(Match_Suggestion.this, R.color.background_dark));
        TextView textView = (TextView) view.findViewById(com.IxraRen.R.id.snackbar_text);
        Button snackbar_action = (Button) view.findViewById(com.IxraRen.R.id.snackbar_action);
        if (Reload != null) {
            snackbar_action.setVisibility(View.VISIBLE);
        } else {
            snackbar_action.setVisibility(View.GONE);
        }
        textView.setTextColor(Color.WHITE);
        // A negative left padding shifts the content slightly to the left.
        view.setPadding(-10, 0, 0, 0);
        view.setLayoutParams(params);
        return snackbar1;
    }

    //------------------------------------------------------------------------------
    public void showErrorMsg(Snackbar snackbar1) {
        // A null snackbar is ignored. An exception from show is logged rather than passed on.
        if (snackbar1 != null) {
            try {
                snackbar1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //------------------------------------------------------------------------------
    @Override
    public void showRechargeDialog() {
        final Dialog dialog = new Dialog(Match_Suggestion.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);

        TextView text = (TextView) dialog.findViewById(R.id.text);

        try {
            // Points are read from the preference key "0". If that value cannot be parsed,
            // mAvailablePoints keeps its previous value, which is 0 until it is first set.
            mPointsAvalable = RAPreferenceManager.getString(String.valueOf(0), this);
            mAvailablePoints = Integer.parseInt(mPointsAvalable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");

        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen through Activity_To_Fragment, with "Recharge" passed
                // as the Redirection extra.
                Intent Activity_To_Fragment = new Intent(getApplicationContext(), Activity_To_Fragment.class);
                Activity_To_Fragment.putExtra("Redirection", "Recharge");
                startActivity(Activity_To_Fragment);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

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

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------
    @Override
    public String UnjoinAndPendingData(String url, String pool_id, String user_id) {
        String res = "";
        CHttpHandler jsonpareser = new CHttpHandler();

        List<NameValuePair> input_data = new ArrayList<NameValuePair>(2);
        input_data.add(new BasicNameValuePair("user_id", user_id));
        input_data.add(new BasicNameValuePair("pool_id", pool_id));

        // This is a blocking network call. Android rejects network access on the main thread, so
        // it has to run from a background thread.
        HttpResponse response = jsonpareser.POST(url, input_data);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            // Only the last line of the response body is kept. The result is "" if the request
            // fails or the body is empty.
            while ((line = reader.readLine()) != null) {
                res = line;
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        return res;
    }

    //------------------------------------------------------------------------------
    public void getJoinedMember(final String url) {

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The member list response is parsed off the main thread on the shared
                        // pool executor.
                        getRiderDetail task = new getRiderDetail();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                try {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    try {
                        allmember_refresh.setRefreshing(false);
                    } catch (Exception e) {
                    }
                } catch (Error ew) {
                    return;
                }

                try {

                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }
                } catch (Exception e) {
                } catch (Error ew) {
                    return;
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to server url
                Map<String, String> params = new HashMap<String, String>();
                // user_id is read again from preferences each time the body is built, so a change
                // since the screen was set up is picked up here.
                mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);

                try {
                    // Geocode the home address when no usable latitude is known
                    if (mRider_HomeLoclat == null || mRider_HomeLoclat.equalsIgnoreCase("0.0")) {
                        if (mRider_HomeLoc == null) {
                            mRider_HomeLoc = RAPreferenceManager.getString("address", Match_Suggestion.this);
                        }
                        Geocoder geoCoder = new Geocoder(Match_Suggestion.this);
                        // Asks for up to 5 matches but only the first is used. If nothing matches,
                        // the home latitude and longitude keep their old values, which may still
                        // be null or "0.0".
                        List<Address> addresses = geoCoder.getFromLocationName(mRider_HomeLoc, 5);
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mRider_HomeLoclat = String.valueOf(address.getLatitude());
                            mRider_HomeLoclon = String.valueOf(address.getLongitude());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("group_id", mGroup_ID);
                params.put("user_id", mUserId);
                params.put("check_gmship_status", "0,1");
                params.put("get_recent_invited", "1");
                params.put("pool_id", Ride_Pool_ID);

                // Only the exact "2km" setting, in any letter case, adds a distance filter. The
                // filter is sent as distance_range "2" with the home coordinates. Any other
                // setting sends no location at all.
                if ((Member_Distance != null) && (Member_Distance.equalsIgnoreCase("2km"))) {
                    params.put("distance_range", "2");
                    // A null coordinate becomes the text "null" through string concatenation, so
                    // checkParams does not blank it.
                    params.put("latitude", "" + mRider_HomeLoclat);
                    params.put("longitude", "" + mRider_HomeLoclon);
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                1.0f));

        request.setTag(this);
        mQueue.add(request);

    }

 }
