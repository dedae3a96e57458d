/*
 * Shows the server's subscription plans in a list, lets the user pick one row and one of three
 * share options, and returns that choice to the calling activity as a result. onCreate reads the
 * caller's extras and stored preferences. Unless the stored state is 1, 2 or 3, it then starts
 * getPriceInfo, whose onPostExecute parses the reply with JsonDataStringDecode into mMyList and
 * binds a CustomAdapter to the list view. A radio change in a row stores the row index in groupId,
 * sets one of the mFirst, mTwo and mThree flags, and rebinds every row through the static adapter
 * so only one button stays checked. Rebinding the selected row copies its cost, members and
 * vehicle type into fields, and SAVE returns those together with plan and groupId. createUrl and
 * routeResponse form a second path that posts a route request with Volley and parses the reply
 * with Jackson into routesBeans.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.RoutesBeans;
import com.IxraRen.Model.RoutesDatum;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Preferred_Subscription extends AppCompatActivity implements View.OnClickListener {

    /**
     * Endpoint that createUrl posts the route request to when it is given this value.
     */
    static final String URLROUTEREQUEST = CHTTPAddress.URL_CREATEROUTEREQUEST.toString();

    /**
     * Endpoint for the plan and price list, fetched once by getPriceInfo from onCreate.
     */
    static final String URLROUTEPRICE = CHTTPAddress.URL_REQUESTPOUTEPRICE.toString();
    private ImageView mMaplocmd;
    private ImageView mMaplocmd1;
    private String strcurdate;
    private String mRequest1, mRequest2, mRequest3, mRequest4, mRequest5, mRequest6, mRequest7, mRequest8, mRequest9, mRequest10;

    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    private Dialog dialog;
    private JSONObject json;
    /**
     * Filled in by getView only when the selected row is bound, and returned by SAVE; it stays
     * null until a selection has been rebound.
     */
    private String members;
    private String vehicle_type;
    /**
     * cost, cost1, cost3 and cost4 take the prices of plan ids 2, 5, 3 and 6 in
     * JsonDataStringDecode, and getView later overwrites cost with a row's additional_cst.
     * cost_ye_wala holds the selected row's cost and is returned as the "cost" extra.
     */
    private String cost, cost1, cost2, cost3, cost4, cost_ye_wala;
    private String mErrUnjoin;
    private String mUnjoin;
    /**
     * Join endpoint handed to GroupJoinRequestService when a route reply carries code "1071".
     */
    private String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN.toString();

    public CValidation validate = new CValidation();
    public String mStrData = null;
    public String FromLocation = "\'From\' location";
    public String ToLocation = "\'To\' location";
    /**
     * Sent as "0.0" by createUrl when nothing has set a position.
     */
    double mFromLat = 0.0;
    double mFromLon = 0.0;
    private double mToLat, mToLon;
    private double mLat, mLon;
    private String ValFromLoc, ValToLoc;
    private boolean isInternetPresent1;
    private TextView mTermsOf;
    private int onclickto;
    private int onclickfrom = 1;
    private TextView mTermsOfuse;
    private String pooltype;
    private String mValFromLoc;
    private String mDATEANDTIME;
    private RadioButton rbptypeAny, rbptypeMale, rbptypeFemale;
    private Button mBookTaxi, mNeedRide, mOfferRide, mOk;
    private String code, mComment, helpsubmit;
    private String mDeviceId;
    private Button mCancel, mCancel_Pre, mSave_Pre;
    private Button Submit;
    private EditText mHomLoc;
    private String mSourceLoc;
    private ProgressBar progress;
    private Calendar mCurDate;
    private Integer mHour;
    private Button mBtnClearFTxt, mBtnClearTTxt;
    private TextView mJoinExistingRide;
    private String mGender;
    private String mCost1, mFbId;
    private String mCost, mOfrPrivatdis, mDisShareAny, mDisShareFemale, mDisShareMale, mDisShare_3P, mGooglePlaces;
    private String mOfrDisShared_2, mOfrDisShare_3, mFreeOfCost, mMssg, mDestLoc, mDestLoc1;
    private int mSubsc, mComig, mGoing;
    private Integer mMinute;
    private Calendar tEndTime;
    private String mUserId, mGroupId;
    private String mInternet;
    private String mJsonData, mVehType;
    String mDat;
    /**
     * mMyList holds the plan rows shown by the adapter. mMyList1 and mMyList2 are only recreated
     * empty on each decode.
     */
    private ArrayList<HashMap<String, String>> mMyList, mMyList1, mMyList2;
    private RoutesBeans routesBeans;
    private ArrayList<RoutesDatum> mRouteList;
    private ProgressDialog mProgress;
    private RequestQueue mQueue;
    private RelativeLayout rootLayout;
    private Toolbar mToolbar;
    private int mMobStatus;
    /**
     * mFirst, mTwo and mThree record which option is checked. They are null until the first radio
     * change. After any change, exactly one of them holds a word and the other two are empty
     * strings, so getView can test length() > 1.
     */
    private String mOfficeLoc, mRs, mFirst, mTwo, mThree;
    private String mStrtTime, mEndTime, mRequestId, mSearchCurTime, mRideCategory;
    private String mFrom, mTo, mToLocation, message, subs_type, CurrentDate;
    private HashMap<String, String> mMap2;
    private int mpicUp;

    /**
     * Rebinds every visible row through the static adapter. If the adapter has been cleared by
     * onDestroy, the resulting NullPointerException is caught and nothing happens.
     */
    static void refresh_all_data() {
        try {
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "output" and "result" extras are read but not stored, so a broadcast leaves the
            // activity's state unchanged.
            Bundle info = intent.getExtras();

            if (info != null) {
                info.getString("output");
                info.getInt("result");

            }
        }
    };
    private int mCountFrom = 1;
    private List<Address> fromAdresses, toAdresses;
    private String mTimePickervalue;
    private String mPlanTyp, mStrtTime1;
    private int position;
    private String mFromSpcl, mFromSpclDigit, mToSpcl, mToSpclDigit;
    private String str;
    /**
     * Static so that the static refresh_all_data can reach it from the row listeners. It holds the
     * adapter of the most recently loaded instance until that instance is destroyed.
     */
    private static CustomAdapter adapter;
    private HashMap<String, String> user;

    /**
     * Next expected plan id for each of the three plan cycles and for the run that starts at 8.
     * JsonDataStringDecode advances them, and nothing resets them.
     */
    int vehid = 1, vehid1 = 2, vehid3 = 3, vehid8 = 8;
    private int ridekey;
    private ConnectionDetector cd1;
    private Calendar StrtTime;
    private EditText mTxtComment;
    private Calendar cal4;
    /**
     * Plan code set by the row buttons' click listeners. It starts at 0, is returned by SAVE and
     * is sent as request_plantype by createUrl.
     */
    private int plan = 0;
    /**
     * Index of the row whose radio group last changed, taken from the group's tag. It stays null
     * until the first change, and SAVE refuses to finish while it is null.
     */
    private Integer groupId;
    private String gender;
    private String mWorkPlace;
    private String mHomeLoc;
    private EditText mWrkPlc;
    private TimePicker mTimePicker;
    private DatePicker mDatePicker;
    private String mDesc;
    private int len;
    private String mEml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred__subscription);
        GetWidgetFindviewById();
        rootLayout  = (RelativeLayout) findViewById(R.id.layout_root);
        mRs = getString(R.string.Rs);

        // Volley queue used only by createUrl.
        mQueue = Volley.newRequestQueue(getApplicationContext());

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (rootLayout != null && mToolbar != null) {
            // Enable edge-to-edge using WindowCompat
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            // Draws behind the system bars and pads the root bottom by the navigation bar and the
            // toolbar top by the status bar. Returning the insets unconsumed lets child views
            // still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, insets) -> {
                Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                // Adjust rootLayout's padding for navigation bar
                rootLayout.setPadding(rootLayout.getPaddingLeft(), rootLayout.getPaddingTop(), rootLayout.getPaddingRight(), navigationBarInsets.bottom);

                // Adjust toolbar's padding for status bar
                mToolbar.setPadding(mToolbar.getPaddingLeft(), statusBarInsets.top, mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());

                return insets;
            });
        }
        progress = (ProgressBar) findViewById(R.id.progress);
        // Stays visible until getPriceInfo's onPostExecute hides it.
        progress.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Preferred Subscription</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle b = getIntent().getExtras();

        if (b != null) {

            // Each extra read here is null when the caller did not supply it.
            mOfficeLoc = b.getString("sourceLoc");
            mDestLoc1 = b.getString("destloc");
            pooltype = b.getString("pooltype");
            helpsubmit = b.getString("helpsubmit");
            mGroupId = b.getString("groupid");
            mUserId = b.getString("userid");
            mFbId = b.getString("fbid");
            gender = b.getString("gender");
            mEml = b.getString("keyName");
        }

        getString(R.string.noSource);
        getString(R.string.sourceLimit);
        mInternet = getString(R.string.internet);
        mCancel_Pre = (Button) findViewById(R.id.cancel_pre);
        mSave_Pre = (Button) findViewById(R.id.save_pre);
        // Overwrites the "userid" extra read above, so the stored user id always wins.
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mGender = RAPreferenceManager.getString("gender", getApplicationContext());
        // Integer.parseInt throws NumberFormatException if the stored state is absent or not
        // numeric, and nothing here catches it.
        mMobStatus = Integer.parseInt(RAPreferenceManager.getString("state", this));

        // States 1, 2 and 3 send the user to MainActivity with CLEAR_TOP and store a marker
        // preference. This activity is not finished and no price fetch runs, so its list stays
        // empty and its progress bar stays visible.
        if (mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3) {
            Intent register = new Intent(this, MainActivity.class);
            register.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(register);
            RAPreferenceManager.putString("mobcheckvrfy", "mobverifycheckinvalid", this);
        }
        else
        {
            // Runs on the thread pool rather than the default serial executor. Only the first
            // argument, the URL, is read by doInBackground.
            new getPriceInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URLROUTEPRICE, "", "");
        }

        mSave_Pre.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // groupId is set only by a radio change, so a user who never touches a row cannot
                // save.
                if(groupId==null){
                    showDialogBox("Please select preferred subscription.", 0);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("request_plantype", plan);
                intent.putExtra("groupid", groupId.toString());
                intent.putExtra("mUserId", mUserId);
                intent.putExtra("vehicle_type", vehicle_type);
                intent.putExtra("members", members);
                intent.putExtra("cost", cost_ye_wala);
                // The caller receives the plan code, the row index as
                // groupid, and the cost, members and vehicle type of the selected row.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Method for show Dialog Box
     */
    private void showDialogBox(String message, final int i) {
        // The i argument is not read. The OK listener does nothing, so pressing it only closes the
        // dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(Preferred_Subscription.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        alertDialog.show();
    }

    private void createUrl(String urlRequest) {


        // Posts the route fields as a form. A reply goes to routeResponse on the thread pool, and
        // any Volley error shows a toast instead.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, urlRequest,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("error issssssssssssssssssssssssssssssssssssssss", response);
                        new routeResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                // Doubles are turned into text by concatenation, so a position that was never set
                // is sent as "0.0".
                Map<String, String> params = new HashMap<>();

                Log.d("plan isssssssssssssssssssssssssssssss", plan + "");
                params.put("user_id", mUserId);
                params.put("from_location", mSourceLoc);
                params.put("from_lat", mFromLat + "");
                params.put("from_lon", mFromLon + "");
                params.put("to_location", mDestLoc);
                params.put("to_lat", mToLat + "");
                params.put("to_lon", mToLon + "");
                params.put("goingtime", mStrtTime);
                params.put("returntime", mEndTime);
                params.put("request_plantype", plan + "");
                params.put("home_location", mHomeLoc);
                params.put("work_place", mWorkPlace);
                params.put("request_type", pooltype);
                params.put("cmnt", mMssg);


                // Any field still null, such as a location or time that was never set, is sent as
                // an empty string, so no null value reaches Volley's form encoding.
                params = checkParams(params);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Matches the form encoding Volley uses for getParams values.
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
        };

        // Uses the timeout from CHTTPAddress.RETRY_POLICY. A maximum retry count of -1 means
        // Volley does not retry after the first attempt fails.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagging with the activity lets RequestQueue.cancelAll(this) cancel this request.
        mStringRequest.setTag(this);

        mQueue.add(mStringRequest);
    }

    /**
     * Replaces null parameter values with empty strings
     **/

    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of an existing key is not a structural change to the map, so it does
        // not break the iteration. For example, {"cmnt": null} comes back as {"cmnt": ""}.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Left-pads to two digits: "7" gives "07" and "12" gives "12". Text that is not a number makes
     * parseInt throw NumberFormatException.
     */
    public String pad(String textvalue) {
        int c = Integer.parseInt(textvalue);
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only if it was built for this instance. This keeps a newer
        // instance's adapter in place and drops the static reference to the destroyed activity.
        if (adapter != null && adapter.activity == this) {
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Turns a route reply string into routesBeans off the main thread, then reacts to the reply
     * code on the main thread.
     */
    private class routeResponse extends AsyncTask<String, String, String> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {

            // The single argument is the raw reply body, not a URL.
            String url = strings[0];

            String data = url;

            ObjectMapper mapper = new ObjectMapper();

            // Parse the input data
            JsonFactory factory = new JsonFactory();
            JsonParser parser;
            try {
                // Makes untyped JSON arrays deserialize as Java arrays instead of lists.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                parser = factory.createJsonParser(data.toString());
                // If parsing throws, routesBeans keeps its previous value, which is null on the
                // first reply, and null is then returned.
                routesBeans = mapper.readValue(parser, RoutesBeans.class);
                Log.d("Response from Routes url: ", data);
            } catch (JsonMappingException jme) {
                jme.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return routesBeans != null ? routesBeans.toString() : null;
        }

        @Override
        protected void onPostExecute(String data) {

            if (data != null) {
                try {


                    // Reply code "1071" starts GroupJoinRequestService with the join URL and the
                    // ids from the extras. Either branch first dismisses mProgress.
                    if (routesBeans.getCode().equals("1071")) {

                        mProgress.dismiss();
                        progress.setVisibility(View.GONE);
                        Intent intent1 = new Intent(Preferred_Subscription.this, GroupJoinRequestService.class);
                        intent1.putExtra("url", mUrlJoin);
                        intent1.putExtra("groupid", mGroupId);
                        intent1.putExtra("userid", mUserId);
                        intent1.putExtra("usermessage", "");
                        intent1.putExtra("keyName", mEml);
                        intent1.putExtra("gender", gender);
                        intent1.putExtra("fbid", mFbId);
                        Preferred_Subscription.this.startService(intent1);


                    } else {
                        mProgress.dismiss();


                    }
                    // Any exception in this block, such as an empty data list at get(0), is
                    // printed and returns early, so the login status is not written.
                    mRouteList = new ArrayList<>();
                    mRouteList = routesBeans.getData();


                    // Only the first entry's request id is kept.
                    mRequestId = routesBeans.getData().get(0).getRequestId();
                    RAPreferenceManager.putBoolean("false", true, Preferred_Subscription.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    super.onPostExecute(data);
                    return;
                }
                try {
                    // Runs only after the block above succeeded. A failure here is ignored.
                    LoginSQLController loginSQLController = new LoginSQLController(Preferred_Subscription.this);
                    loginSQLController.insertLoginStatus("true");
                } catch (Exception Ex) {
                }
            }
            super.onPostExecute(data);
        }


    }

    /**
     * Parses the plan list and the shared-plan costs from the price response
     **/

    private void JsonDataStringDecode(String data) {

        // All three lists are recreated on every call, so rows from an earlier response do not
        // carry over.
        mMyList = new ArrayList<HashMap<String, String>>();
        mMyList1 = new ArrayList<HashMap<String, String>>();
        mMyList2 = new ArrayList<HashMap<String, String>>();

        try {
            // A null or malformed reply ends in one of the catches below, leaving mMyList empty.
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("data");

            for (int i = 0; i < array.length(); ++i) {

                HashMap<String, String> map = new HashMap<String, String>();

                JSONObject matrix = array.getJSONObject(i);

                // A missing plan_id raises JSONException, which is caught. A plan_id that is not
                // numeric makes parseInt throw NumberFormatException, which none of the catches
                // handle.
                String mData = matrix.getString("plan_id");
                int planId= Integer.parseInt(mData);

                Log.d("wwwwwwwwwwwwwwwwwwwwweeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",mData);

                // The counter moves by 3 here but by 1 for the branch at id 8. An id equal to the
                // id-8 counter goes to that branch, so ids 1, 4, 7 and the run 8, 9, 10 stay apart.
                if(planId== vehid && planId != vehid8){
                    vehid=vehid+3;
                    // "id" is the index in the JSON array, not the plan id.
                    map.put("id", String.valueOf(i));
                    map.put("plantyp", matrix.getString("plan_type"));
                    map.put("cost", matrix.getString("cost"));
                    map.put("desc", matrix.getString("description"));
                    // Rows from this branch have no "members" or "additional_cst" key, so getView
                    // shows empty text for members.
                    map.put("vehtyp", matrix.getString("vehicle_type"));

                    mMyList.add(map);
                    Log.d("mylist isssssssssssssssssssssssssssssssssssss",mMyList+"");

                }
                else if(planId==vehid1 && planId != vehid8){
                    vehid1=vehid1+3;
                    if(planId==2){
                        cost = matrix.getString("cost");
                        Log.d("cost is222222222::::::::::::::::::::",cost);

                    }
                    if(planId==5){
                        cost1 = matrix.getString("cost");
                        Log.d("cost is55555555::::::::::::::::::::",cost1);

                    }

                }
                else if(planId==vehid3 && planId != vehid8){
                    vehid3=vehid3+3;
                    if(planId==3){
                        cost3 = matrix.getString("cost");
                        Log.d("cost is333333333::::::::::::::::::::",cost3);

                    }
                    if(planId==6){

                        cost4 = matrix.getString("cost");
                        Log.d("cost is4444::::::::::::::::::::",cost4);

                    }

                }
                else if(planId== vehid8){
                    vehid8=vehid8+1;
                    map.put("id", String.valueOf(i));
                    map.put("plantyp", matrix.getString("plan_type"));
                    map.put("cost", matrix.getString("cost"));
                    map.put("desc", matrix.getString("description"));
                    map.put("vehtyp", matrix.getString("vehicle_type"));
                    map.put("members", matrix.getString("members"));
                    // Only rows from the run that starts at 8 carry members and an additional
                    // cost.
                    map.put("additional_cst", matrix.getString("additional_cst"));

                    mMyList.add(map);
                    Log.d("mylist isssssssssssssssssssseeeesssssssssssssssss",mMyList+"");

                }
            }
        } catch (NullPointerException noP) {
            noP.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Even an out-of-memory error while parsing is caught, leaving whatever rows were
            // added so far.
            e.printStackTrace();
        }
    }

    private void GetWidgetFindviewById() {

    }

    /**
     * Does nothing. The buttons and rows here use their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * Binds one row per plan map and keeps the single-choice selection across rows through the
     * activity's groupId, plan and flag fields.
     */
    public class CustomAdapter extends BaseAdapter implements RadioGroup.OnCheckedChangeListener {
        private Object mVeh_RegNo;
        private int height, width;
        private HashMap<String, String> mCustomData;
        private HashMap<String, String> mCustomData1;
        int resId;
        ArrayList<HashMap<String, String>> data;
        Activity activity;

        CustomAdapter(Activity a, ArrayList<HashMap<String, String>> data, int index) {
            this.activity = a;
            // The data argument is not read. The adapter always wraps the activity's mMyList at
            // the time of construction.
            this.data = mMyList;
            // Layout resource inflated for each row.
            this.resId = index;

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

        // Builds one subscription plan row
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view. Its widgets are looked up
            // once and cached in a ViewHolder tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();

                holder.typeofcar = (TextView) convertView.findViewById(R.id.typeofcar);
                holder.members = (TextView) convertView.findViewById(R.id.members_count);
                holder.priceperunit = (TextView) convertView.findViewById(R.id.priceperunit);
                holder.perunit = (TextView) convertView.findViewById(R.id.perunit);
                holder.mRadioGroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);
                holder.any = (RadioButton) convertView.findViewById(R.id.radioone);
                holder.only = (RadioButton) convertView.findViewById(R.id.radioTwo);
                holder.only_text = (TextView) convertView.findViewById(R.id.additional_cost);
                holder.personal = (RadioButton) convertView.findViewById(R.id.radioThree);
                holder.titleall = (LinearLayout) convertView.findViewById(R.id.titleall);
                holder.shr_typ = (LinearLayout) convertView.findViewById(R.id.shr_typ);
                holder.mSharedAny = (TextView) convertView.findViewById(R.id.typany);
                holder.mSharedMale = (TextView) convertView.findViewById(R.id.onlyMF);
                holder.typany = (TextView) convertView.findViewById(R.id.typany);
                holder.typshared = (TextView) convertView.findViewById(R.id.onlyMF);

                // Each newly inflated row enables SAVE, so the button is enabled once at least one
                // row has been shown.
                mSave_Pre.setText("SAVE");
                mSave_Pre.setEnabled(true);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }




            mCustomData = null;
            mCustomData = data.get(position);

            // getView stores the row index on the group, and the checked-change listener later
            // reads it back into groupId.
            holder.mRadioGroup.setTag(Integer.valueOf(position));
            // Only row 0 shows the header sections. Recycled views must have them hidden again for
            // every other row.
            if (position == 0) {
                holder.titleall.setVisibility(View.VISIBLE);
                holder.shr_typ.setVisibility(View.VISIBLE);


            } else {
                holder.titleall.setVisibility(View.GONE);
                holder.shr_typ.setVisibility(View.GONE);

            }


            mVeh_RegNo = mCustomData.get("vehregno");
            holder.typeofcar.setText(mCustomData.get("vehtyp"));
            holder.members.setText(mCustomData.get("members"));
            holder.only_text.setVisibility(View.GONE);
                // For example, a cost of "12" shows as "12" followed by the currency string and
                // "/km".
                holder.any.setText(mCustomData.get("cost") + mRs + "/km");
            // Overwrites the shared cost field with this row's additional cost, which is null for
            // rows without that key.
            cost = mCustomData.get("additional_cst");

            mCustomData = data.get(position);
            // Setting the adapter's empty listener before the setChecked calls below keeps them
            // from firing the previous bind's listener. That listener would reset groupId and
            // refresh all rows again.
            holder.mRadioGroup.setOnCheckedChangeListener(CustomAdapter.this);
            // No row is restored until a first selection exists. groupId and the three flags are
            // set together, so unboxing groupId here never meets null.
            if (mFirst != null || mTwo != null || mThree != null) {
                if (groupId != position) {
                    holder.any.setChecked(false);
                    holder.only.setChecked(false);
                    holder.personal.setChecked(false);
                }
                // Only the selected row restores a checked button and sets the values returned by
                // SAVE. Every other row just has all three buttons cleared above.
                if (groupId == position) {
                    // Exactly one flag is longer than one character, so exactly one of these three
                    // blocks runs.
                    if (mFirst.length() > 1) {
                        HashMap<String, String> map = mCustomData = data.get(groupId);
                        cost_ye_wala = map.get("cost");
                        members = mCustomData.get("members");
                        vehicle_type = mCustomData.get("vehtyp");
                        holder.any.setChecked(groupId == position);
                        holder.only.setChecked(false);
                        holder.personal.setChecked(false);

                    }
                    if (mTwo.length() > 1) {
                        HashMap<String, String> map = mCustomData = data.get(groupId);
                        cost_ye_wala = map.get("cost");
                        members = mCustomData.get("members");
                        vehicle_type = mCustomData.get("vehtyp");
                        holder.only.setChecked(groupId == position);

                        holder.any.setChecked(false);
                        holder.personal.setChecked(false);

                    }
                    if (mThree.length() > 1) {
                        HashMap<String, String> map = mCustomData = data.get(groupId);
                        cost_ye_wala = map.get("cost");
                        members = mCustomData.get("members");
                        vehicle_type = mCustomData.get("vehtyp");
                        holder.personal.setChecked(groupId == position);
                        holder.only.setChecked(false);
                        holder.any.setChecked(false);

                    }

                }
            }

            // The plan code depends on both the button and the row. For "any", row 0 gives 8, row
            // 1 gives 9 and each later row 8 plus its index, as the rows are plans 8, 9, 10 and on.
            // For "only", row 0 gives 2 and row 1 gives 5. For "personal", row 0 gives 3 and row
            // 1 gives 6. Their other rows leave plan unchanged, and plan starts at 0.
            holder.any.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("2222222222222","");
                    if (position == 0) {
                        Log.d("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww","");

                        plan=8;
                    }
                    if (position == 1) {
                        Log.d("assssssssssssssssssssssssssssssssssssssss","");

                        plan=9;
                    }
                    if (position >= 2) {
                        Log.d("assssssssssssssssssssssssssssssssssssssss","");

                        plan=8+position;
                    }


                }
            });
            holder.only.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("111111111111111111111111111","");

                    if (position == 0) {
                        Log.d("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv","");

                        plan=2;

                    }
                    if (position == 1) {

                        Log.d("fffffffffffffffffffffffffffffff","");
                        plan=5;
                    }
                }
            });
            holder.personal.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("333333333333333333333","");

                    if (position == 0) {
                        Log.d("444444444444444444444444444444","");

                        plan=3;
                    }

                    if (position == 1) {
                        Log.d("6666666666666666666666","");

                        plan=6;

                    }
                }
            });
            // Final copy of the holder so the listener below can check this row's buttons.
            final ViewHolder checkedHolder = holder;
            // Registered after the restore above, so only a real user change reaches it. It
            // replaces the placeholder listener set earlier.
            holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // groupId is the row index, not a plan id. SAVE returns it as the "groupid"
                    // extra.
                    groupId = (Integer) group.getTag();
                    mCustomData = data.get(position);

                    if (checkedId == R.id.radioone) {

                        // Checking one button and clearing the other two keeps this row's three
                        // buttons consistent with the flags.
                        mFirst = "first";
                        mTwo = "";
                        mThree = "";
                        checkedHolder.any.setChecked(true);
                        checkedHolder.only.setChecked(false);
                        checkedHolder.personal.setChecked(false);
                    } else if (checkedId == R.id.radioTwo) {
                        mTwo = "second";
                        mFirst = "";
                        mThree = "";
                        checkedHolder.any.setChecked(false);
                        checkedHolder.only.setChecked(true);
                        checkedHolder.personal.setChecked(false);
                    } else {
                        mThree = "third";
                        mTwo = "";
                        mFirst = "";
                        checkedHolder.any.setChecked(false);
                        checkedHolder.only.setChecked(false);
                        checkedHolder.personal.setChecked(true);
                    }

                    // Each row has its own RadioGroup, so rebinding all rows is what clears the
                    // buttons in every other row and keeps the selection single across the list.
                    refresh_all_data();
                }
            });


            return convertView;
        }

        /**
         * Caches the views of one inflated row so that rebinding does not repeat findViewById.
         */
        public class ViewHolder {

            RadioGroup mRadioGroup;
            RadioButton any, only, personal;
            public TextView mSharedMale, mSharedAny;
            LinearLayout titleall,shr_typ;
            public TextView typany, typshared, only_text;
            TextView typeofcar, priceperunit, perunit;
            public TextView members, cost1;

        }

        /**
         * Empty listener installed during rebinding, so programmatic setChecked calls have no
         * effect on the selection state.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    }

    /**
     * Fetches the plan list on a background thread, then decodes it and builds the list adapter on
     * the main thread.
     */
    private class getPriceInfo extends AsyncTask<String, String, String> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpResponse response = null;
            BufferedReader reader = null;

            try {
                //Setup the parameters
                String url = params[0];

                // The list is empty, so the POST carries no form fields.
                List<NameValuePair> mParams = new ArrayList<NameValuePair>(1);

                response = new CHttpHandler().POST(url, mParams);

                // Setup the streams for handling the input/output
                reader = new BufferedReader(new InputStreamReader(response.getEntity()
                        .getContent()));

                StringBuffer strBuffer = new StringBuffer("");
                String line = "";
                String NL = System.getProperty("line.separator");
                // Lines are joined with the system line separator, so the JSON body arrives intact
                // apart from its line breaks.
                while ((line = reader.readLine()) != null) {
                    strBuffer.append(line + NL);
                }
                reader.close();
                // On an I/O, illegal-state or null-pointer failure, mJsonData keeps its previous
                // value, which is null on the first fetch.
                mJsonData = strBuffer.toString();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException ne) {
            }

            finally {
                //cleanup
                if (reader != null) {

                    try {
                        // Closing a BufferedReader that is already closed has no effect, so this
                        // second close after the one in the try is harmless.
                        reader.close();
                    } catch (IllegalStateException e) {
                    } catch (IOException e) {
                    } catch (NullPointerException ne) {
                    } catch (OutOfMemoryError e) {
                    }
                }
            }
            return mJsonData;
        }

        protected void onPostExecute(String data) {
            progress.setVisibility(View.GONE);
            // A null reply shows the toast but still goes on. Decoding null leaves mMyList empty,
            // so an empty list is bound.
            if (data == null) {
                Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
            }
            JsonDataStringDecode(data);

            ListView listView = (ListView) findViewById(android.R.id.list);
            // Single-choice mode applies to list items. Button selection itself is kept by the
            // adapter's fields.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setTextFilterEnabled(true);

            // The new adapter replaces the static one, so refresh_all_data acts on this instance's
            // list.
            adapter = new CustomAdapter(Preferred_Subscription.this, mMyList, R.layout.routedisplayall);
            listView.setAdapter(adapter);

        }

        /**
         * Nothing publishes progress, so this only passes through.
         */
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

    }

}
