/*
 * Lets the signed-in user request a new group: it prefills name, location, coordinates and
 * category from the launching intent, lets the user pick one or two places through AddressMap,
 * checks the form and posts it to the server. Places picked come back through onActivityResult
 * into the mLoc_* fields, which getParams reads when Volley builds the POST body. The raw response
 * is parsed off the main thread by OfficeCreateData into the shared createbean field, and
 * onPostExecute turns its code and message into a dialog. GetActivePlaces fills CategoryList and
 * the category spinner, whose listener reads CategoryList to set mCategoryKey.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeCreateBean;
import com.IxraRen.R;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * createbean is written on a background thread by doInBackground and read on the main thread by
 * onPostExecute; the other fields are shared between the UI listeners and the Volley callbacks.
 */
public class Request_Group extends MethodUtility {

    /**
     * Simple class name, used as the analytics category in the trackEvent calls.
     */
    private final String CLASS_NAME = getClass().getSimpleName();
    /**
     * Public static reference to the current instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity Request_Group_Activity;
    private Toolbar mToolbar;
    private RequestQueue mQueue;
    private EditText mWP_Name;
    private TextView mWP_Location,mWP_Location1;
    private CheckBox mCheckBox;
    private RelativeLayout rootLayout;
    private OfficeCreateBean createbean;
    private int WORK = 1;
    private int WORK1 = 4;
    /**
     * WORK_LOC (2) and WORK_LOC1 (3) are the request codes that tell onActivityResult whether a
     * picked place fills the first or the second location.
     */
    private int WORK_LOC = 2;
    private int WORK_LOC1 = 3;
    private String mOfficeName;
    private String mOfficelocation;
    private RelativeLayout mwp_lyt_Location1;
    /**
     * Maps each category display name to its server JSON object; GetActivePlaces fills it and the
     * spinner listener reads it. Because it is keyed by name, a duplicate name keeps only the last
     * object.
     */
    private TreeMap<String,JSONObject> CategoryList;
    /**
     * Server id of the group category, sent as group_category; onCreate defaults it to "7", and
     * the spinner listener may reset it to an empty string.
     */
    private String mCategoryKey;
    private Spinner mGroupCategory_Filter;
    /**
     * The first pair of coordinates comes from the intent extras or the picker. The second pair
     * (suffix 1) comes only from the picker and stays 0.0 otherwise.
     */
    private double mLoc_Lat,mLoc_Lat1;
    private double mLoc_lng,mLoc_lng1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_group);
        // One queue per activity instance; both requests below are added to it.
        mQueue = Volley.newRequestQueue(this);
        try {
            Request_Group_Activity = Request_Group.this;
        } catch(Exception e) {
            e.printStackTrace();
        }

        // When extras exist, mFromLat and mFromLon must be numeric strings. Double.parseDouble
        // sits outside any try here, so a missing or malformed value throws out of onCreate.
        Bundle extras = getIntent().getExtras();
        if (extras !=null){
            mOfficeName= extras.getString("mOfficeName");
            mOfficelocation= extras.getString("mOfficelocation");
            mLoc_Lat = Double.parseDouble(extras.getString("mFromLat"));
            mLoc_lng = Double.parseDouble(extras.getString("mFromLon"));
            mCategoryKey= extras.getString("Category_Key");
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml renders the title text white through the font tag.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Request Group</font>"));
        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout, mToolbar);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Profile values read from preferences. mEml drives the email checkbox below, and mUserId
        // and mGender go into the request.
        mEml = RAPreferenceManager.getString("email", this);
        mUserId = RAPreferenceManager.getString("user_id", this);
        mGender = RAPreferenceManager.getString("gender", this);
        mFbId = RAPreferenceManager.getString("fb_id", this);
        State = RAPreferenceManager.getString("state", this);
        mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", this);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        mWP_Name = (EditText) findViewById(R.id.WP_name);
        mWP_Location = (TextView) findViewById(R.id.WP_Location);
        mWP_Location1 = (TextView) findViewById(R.id.WP_Location1);
        mwp_lyt_Location1=(RelativeLayout) findViewById(R.id.wp_lyt_Location1);
        mWP_email = (EditText) findViewById(R.id.WP_email);
        mCheckBox = (CheckBox) findViewById(R.id.mCheckBox);
        Button mSubmit = (Button) findViewById(R.id.submit);
        RelativeLayout mCategory_lyt=(RelativeLayout) findViewById(R.id.mCategory_lyt);
        TextView groupCategory_Text=(TextView) findViewById(R.id.groupCategory_Text);


        try {
            if (mOfficeName != null && !mOfficeName.equals("")) {
                mWP_Name.setText(mOfficeName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            if (mOfficelocation != null && !mOfficelocation.equals("")) {
                mWP_Location.setText(mOfficelocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Known keys set the label: "7" Workplace, "6" Housing Complex, "11" Events, and "1"
        // Routes, which also shows the second location row that submit then requires. Any other or
        // empty key hides the category row and falls back to "7". For example, "3" hides the row
        // and sends group_category 7.
        try {
            if (mCategoryKey != null && !mCategoryKey.equals("")) {
                if(mCategoryKey.equals("7")){
                    groupCategory_Text.setText("Workplace");
                }else if(mCategoryKey.equals("1")){
                    groupCategory_Text.setText("Routes");
                    mwp_lyt_Location1.setVisibility(View.VISIBLE);
                }else if(mCategoryKey.equals("6")){
                    groupCategory_Text.setText("Housing Complex");
                }else if(mCategoryKey.equals("11")){
                    groupCategory_Text.setText("Events");
                }else{
                    mCategory_lyt.setVisibility(View.GONE);
                    mCategoryKey="7";
                }


            } else {
                mCategory_lyt.setVisibility(View.GONE);
                mCategoryKey="7";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            mGroupCategory_Filter = (Spinner) findViewById(R.id.groupCategory_Filter);
            mGroupCategory_Filter.setPadding(6,0,50,0);
            mGroupCategory_Filter.requestFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The listener turns the chosen display name back into its JSON object through
            // CategoryList to read group_cat_id. If CategoryList is still null or the name is
            // absent, the lookup throws and the catch clears the key to an empty string.
            mGroupCategory_Filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> view, View arg1,
                                           int position, long id) {

                    try {
                        JSONObject selVehicle =  CategoryList.get((String)view.getAdapter().getItem(position));
                        mCategoryKey = selVehicle.getString("group_cat_id");
                        // only the workplace and housing complex categories are kept
                        if((mCategoryKey!=null  && mCategoryKey.equals("7"))|| (mCategoryKey!=null  && mCategoryKey.equals("6"))){

                        }else{
                            // For example, picking a category whose id is "11" sends
                            // group_category as an empty string.
                            mCategoryKey="";
                        }
                        ((TextView) view.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_grey));
                        ((TextView) view.getChildAt(0)).setTextSize(12);
                    } catch (Exception e) {
                        mCategoryKey="";
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Tapping the name field shows its cursor again; the location handlers hide it before
        // opening the picker.
        mWP_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    mWP_Name.setCursorVisible(true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Opening the picker needs a connection and a non-empty group name. The picked place
        // returns through onActivityResult under WORK_LOC.
        mWP_Location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                        try {
                            mWP_Name.setCursorVisible(false);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        if (mWP_Name.getText().toString().length() == 0){
                            showToastErrorMessage("Please provide group name",0);
                    } else {
                        Intent intent = new Intent(Request_Group.this, AddressMap.class);
                        intent.putExtra("location", "location");
                        startActivityForResult(intent, WORK_LOC);
                    }

                }
            }
        });
        // Same flow for the route's second location, which returns under WORK_LOC1. This row is
        // visible only for the Routes category.
        mwp_lyt_Location1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        mWP_Name.setCursorVisible(false);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    if (mWP_Name.getText().toString().length() == 0){
                        showToastErrorMessage("Please provide Route name",0);
                    } else {
                        Intent intent = new Intent(Request_Group.this, AddressMap.class);
                        intent.putExtra("location", "location");
                        startActivityForResult(intent, WORK_LOC1);
                    }

                }
            }
        });

        // Keeps the checkbox in step with the email field, checked exactly when the typed text
        // equals the profile email ignoring case. If mEml is null, equalsIgnoreCase throws and the
        // catch leaves the box as it was.
        mWP_email.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    if (!mEml.equalsIgnoreCase(mWP_email.getText().toString())) {
                        mCheckBox.setChecked(false);
                    } else if (mEml.equalsIgnoreCase(mWP_email.getText().toString())) {
                        mCheckBox.setChecked(true);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });
        // Checking the box copies the profile email into the field, and unchecking clears it. Each
        // setText fires afterTextChanged above, which sets the box to the same state; setChecked
        // does not call this click listener, so the two do not loop.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Analytics failures are swallowed so the checkbox action still runs.
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Checkbox Clicked", "Checkbox");
                } catch(Exception ex){}
                if (mCheckBox.isChecked()) {
                    mWP_email.setText(mEml);
                } else {
                    mWP_email.setText("");
                }
            }
        });

        // Checks run in order and stop at the first failure: name, first location, second location
        // (only when its row is visible), email present, then not a public mail domain. The
        // progress bar is shown first and hidden on each failure; on success it stays up until the
        // request's response or error path hides it.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "Submit Clicked", "Submit");
                    } catch(Exception ex){}

                    mProgress.setVisibility(View.VISIBLE);
                    if (mWP_Name.getText().toString().length() == 0) {
                        showToastErrorMessage("Please provide group name",0);
                        mProgress.setVisibility(View.GONE);
                    } else if (mWP_Location.getText().toString().length() == 0) {
                        showToastErrorMessage("Please provide group location",0);
                        mProgress.setVisibility(View.GONE);
                    }else if (mWP_Location1.getText().toString().length() == 0 && mwp_lyt_Location1.getVisibility()==View.VISIBLE) {
                        showToastErrorMessage("Please provide second group location",0);
                        mProgress.setVisibility(View.GONE);
                    } else if (mWP_email.getText().toString().length() == 0) {
                        showToastErrorMessage("Please enter your Workplace Email Address",0);
                        mProgress.setVisibility(View.GONE);
                    } else if (isPublicMailDomain(mWP_email.getText().toString())) {
                        // personal mail providers are not accepted as a workplace address
                        showToastErrorMessage("Please enter your Workplace Email Address",0);
                        mProgress.setVisibility(View.GONE);
                    } else{
                        // UrlGroupRequest is the target of the POST built by RequestGroup.
                        RequestGroup(UrlGroupRequest);
                    }

                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // The comparison keeps the destruction of an older instance from wiping the reference to a
        // newer one.
        if (Request_Group_Activity == this) {
            Request_Group_Activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both blocks run for every result, and the request code picks which location to fill. A
        // null data intent throws in getExtras and is absorbed by the outer catch, which leaves
        // the fields as they were.
        try {
            if (requestCode == WORK_LOC) {
                Bundle bun = data.getExtras();
                String loc = bun.getString("location");
                try {
                    mWP_Location.setText(loc);
                    // Bundle.getDouble returns 0.0 when the key is absent, so a result without
                    // coordinates resets them to 0.0.
                    mLoc_Lat= bun.getDouble("mLoc_Lat");
                    mLoc_lng= bun.getDouble("mLoc_Lng");
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (Exception |Error  e) {
            e.printStackTrace();
        }
        try {
            if (requestCode == WORK_LOC1) {
                Bundle bun1 = data.getExtras();
                String loc1 = bun1.getString("location");
                try {
                    mWP_Location1.setText(loc1);
                    mLoc_Lat1= bun1.getDouble("mLoc_Lat");
                    mLoc_lng1= bun1.getDouble("mLoc_Lng");
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (Exception |Error  e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every null value with an empty string and returns the same map, so each form field
     * is still sent. Calling put for a key already in the map is not a structural change, so the
     * iterator stays valid.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Shows a blocking spinner dialog, then queues the form POST. The success path hands the
     * response to OfficeCreateData for parsing, and the error path dismisses the dialog itself.
     */
    public void RequestGroup(String url) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Submiting your request...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setIndeterminate(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        Log.d("JSON", url);
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing runs on the thread pool executor rather than on the main thread,
                        // where Volley delivers this response.
                        new OfficeCreateData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    pDialog.dismiss();
                    mProgress.setVisibility(View.GONE);
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    }
                    // The user is told the submit did not go through, whatever the error text.
                    Toast.makeText(Request_Group.this, "Unable to submit your request. Please try again.", Toast.LENGTH_SHORT).show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the form-encoded body, so values are read from
                // the fields at send time. Coordinates become strings by concatenation: 12.97
                // gives "12.97", and a place never picked sends "0.0".
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                params.put("office_name", mWP_Name.getText().toString());
                params.put("office_loc",mWP_Location.getText().toString());
                params.put("office_lat", ""+mLoc_Lat);
                params.put("office_long", ""+mLoc_lng);
                // A route's second location goes under the group's end-point fields.
                params.put("office_dest_loc",mWP_Location1.getText().toString());
                // For categories other than Routes the row stays hidden, so these fields carry an
                // empty name and 0.0 coordinates.
                params.put("office_dest_lat", ""+mLoc_Lat1);
                params.put("office_dest_long", ""+mLoc_lng1);
                params.put("office_scope", "0");
                params.put("office_desc", "");
                params.put("group_gender", mGender);
                params.put("office_key", "");
                params.put("wp_email_id", mWP_email.getText().toString());
                params.put("group_category", mCategoryKey);
                params.put("create_grp", "1");
                // Null values, such as a missing mUserId, mGender or mCategoryKey, become empty
                // strings here.
                Map<String, String> mParam = checkParams(params);

                return mParam;
            }
            @Override
            public Map <String, String> getHeaders() throws AuthFailureError{
                HashMap<String, String> headers  = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY, with Volley's default backoff
        // multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets RequestQueue.cancelAll(this) select these requests.
        req.setTag(this);
        mQueue.add(req);
    }

        /**
         * Parses the raw response into createbean in doInBackground, then reacts to it in
         * onPostExecute on the main thread.
         */
        private class OfficeCreateData extends AsyncTask<String, String, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... args) {
                String result = args[0];
                // USE_JAVA_ARRAY_FOR_JSON_ARRAY maps JSON arrays to Java arrays. Turning off
                // FAIL_ON_UNKNOWN_PROPERTIES lets the response carry fields that OfficeCreateBean
                // does not declare.
                ObjectMapper mapper = new ObjectMapper();
                JsonFactory factory = new JsonFactory();
                try {
                    mapper.configure(
                            DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                            true
                    );
                    JsonParser parser = factory.createJsonParser(result);
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // If parsing fails, createbean stays null. Its fields are read only in
                    // onPostExecute.
                    createbean = null;
                    createbean = mapper.readValue(parser, OfficeCreateBean.class);
                } catch(JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The raw response passes through unchanged; onPostExecute works from createbean,
                // not from this string.
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The progress dialog and bar are dismissed before getCode and getMessage are
                    // read, so a failure there cannot leave them up.
                    pDialog.dismiss();
                    mProgress.setVisibility(View.GONE);
                    // A null createbean throws here, and the catch then shows the retry toast
                    // instead of a dialog.
                    String button_code = createbean.getCode();
                    String popup = createbean.getMessage();
                    // Code "1411" replaces the server message with fixed text and makes the dialog
                    // button move on to MainActivity. Any other code shows the server's message
                    // with a button that only closes the dialog.
                    if("1411".equals(button_code)){
                        String newMessage= "Thank you for requesting your group. You would need to verify your corporate email-id to activate the group and share rides with colleagues.";
                        showAlertDialogBox(newMessage,button_code);
                    }else {
                        showAlertDialogBox(popup,button_code);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToastErrorMessage("Unable to submit your request. Please try again.",0);
                }
                super.onPostExecute(result);
            }
        }

    /**
     * Shows a modal dialog with no title and the given text; button_code decides what its button
     * does.
     */
    public void showAlertDialogBox(String popup, final String button_code){
        try {
            final Dialog dialog = new Dialog(this);
            // A touch outside the dialog does not close it, so it stays up until the button is
            // pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog);

            final TextView text = (TextView) dialog.findViewById(R.id.text);
            final FrameLayout tableLayout=(FrameLayout) dialog.findViewById(R.id.tableLayout1);
            final TextView mGotIt=(TextView) dialog.findViewById(R.id.mGotIt);

            text.setText(popup);

            mGotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // For "1411" the button calls getUserDetails with UrlUserProfile, opens
                    // MainActivity and finishes this screen. dismiss runs afterwards for every
                    // code.
                    if(button_code !=null  && button_code.equals("1411")){
                        getUserDetails(UrlUserProfile);
                        Intent mIntent = new Intent(Request_Group.this, MainActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
         } catch (Exception e) {
            e.printStackTrace();
         }
    }

    /**
     * Fetches the category list with group_cat_type 1, then fills CategoryList and the spinner. If
     * parsing throws, setSpinnerValue is skipped, so the spinner keeps its previous items.
     */
    public void GetActivePlaces(String url) {
        Log.d("JSON", url);
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Search offfice response", response);
                        JSONObject jsonObj;
                        try {
                            jsonObj = new JSONObject(response);
                            JSONArray JsonArray = jsonObj.getJSONArray("data");
                            // Each response replaces the old map, so stale names do not linger.
                            // The names also go into an array in server order for the spinner; the
                            // map is used only for lookup.
                            CategoryList = new TreeMap<>();
                            String[] CategoryName = new String[JsonArray.length()];
                            for (int i = 0; i < JsonArray.length(); i++) {
                                JSONObject jsonObjectChild = JsonArray.getJSONObject(i);
                                CategoryName[i] = jsonObjectChild.getString("group_cat_name");
                                CategoryList.put(CategoryName[i], jsonObjectChild);
                            }
                            setSpinnerValue(mGroupCategory_Filter,CategoryName);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("group_cat_type", "1");

                Map<String, String> mParam = checkParams(params);

                return mParam;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError{
                HashMap<String, String> headers  = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Unlike RequestGroup, this request uses Volley's default retry count.
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        req.setTag(this);
        mQueue.add(req);
    }

    /**
     * Builds an adapter over the given names, with a separate layout for the dropdown rows, and
     * attaches it to the category spinner. The listener set in onCreate then maps each selected
     * name back through CategoryList.
     */
    public void setSpinnerValue(Spinner spinner,String[] array){
        mVtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array);
        mVtypeAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
        mGroupCategory_Filter.setAdapter(mVtypeAdapter);
    }
}
