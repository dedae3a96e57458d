/*
 * Collects a shared-cab subscription request and posts it to the server as a form. The request
 * holds the from and to addresses, start and return times, a pool gender preference and a chosen
 * subscription plan. onCreateView inflates the form, fills or locks the address fields and wires
 * every listener. Two picker activities report back through onActivityResult, and the time dialogs
 * write their text straight into the form. Submit geocodes both addresses, parses the times and
 * checks the fields in a fixed order before createUrl queues the POST. routeResponse parses the
 * reply and starts GroupJoinRequestService on success; InsertHomeLoaction saves a home address.
 */
package com.IxraRen.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mInternet, mToLocation and alertInternet are not declared here and come from the superclass,
 * which also declares the showDialogBox and pad methods overridden below.
 */
public class AllRoutes extends MethodUtility_AppFragment {

    /**
     * Request code for the preferred-subscription activity. It must differ from LOC_VALUE, because
     * onActivityResult uses the code alone to decide which extras to read.
     */
    private static final int PRE_VALUE = 8;
    /**
     * mReturnRide shows or hides mReturnRidelayout through expand and collapse with a height
     * animation.
     */
    private CheckBox mReturnRide;
    private LinearLayout mReturnRidelayout;
    private TextView mGoingtime, mComingtime;
    private LinearLayout mGoingtimelayout, mComingtimelayout, LinearLayout1;
    private EditText mTxtComment;
    private Button Submit;
    /**
     * Set on each submit from ConnectionDetector; a false value stops validation at its first
     * step.
     */
    private boolean isInternetPresent1;
    private ConnectionDetector cd1;
    private RelativeLayout mpreferred, mFromAddressLayout, mToAddressLayout;
    private View rootView;
    private TextView vehicle, members, mTermsOfuse, fromLocationafterflip, Toloation, costfare;
    private RadioButton rbptypeAny, rbptypeMale, rbptypeFemale;
    /**
     * Hold the geocoder matches from the last submit; only element 0 of each list is used for
     * coordinates.
     */
    private List<Address> fromAdresses, toAdresses;
    /**
     * mUrlJoin goes to GroupJoinRequestService when mGroupId is set, and Urljoin when it is not.
     * homeLocation is read from the "address" preference and is sent as home_location.
     */
    private String groupid, helpsubmit, gender, cost, cost1, cost3, cost4, homeLocation, members_count,
            vehicle_type, mEml, mFirst, mUrlJoin = CHTTPAddress.SURL_GROUPJOIN, Urljoin = CHTTPAddress.URL_ROUTE_JOIN,
            mGender, mUserId, mDestLoc1, mFbId, mJsonData, mRequestId, mMssg;
    /**
     * Rebuilt by JsonDataStringDecode on every call, holding one map per plan that matched the
     * vehid or vehid8 counters.
     */
    private ArrayList<HashMap<String, String>> mMyList;
    /**
     * Start as the current time in GetWidgetFindviewById, then are overwritten from the TimePicker
     * each time a time dialog is confirmed.
     */
    private Integer mHour, mMinute;
    private String type;
    private ImageView mFromAddressArrow, mToAddressArrow;
    private HashMap<String, String> user;
    /**
     * Expected plan ids for JsonDataStringDecode, advanced each time one matches. They are
     * instance fields, so a second decode starts from where the first left off, not from 1, 2, 3
     * and 8.
     */
    int vehid = 1, vehid1 = 2, vehid3 = 3, vehid8 = 8;

    /**
     * True when the from layout opened the address map and false for the to layout;
     * onActivityResult uses it to choose which text view gets the picked address.
     */
    private boolean status;
    /**
     * Endpoint that createUrl posts the route request to when Submit passes validation.
     */
    static final String URLROUTEREQUEST = CHTTPAddress.URL_CREATEROUTEREQUEST;
    private RequestQueue mQueue;
    /**
     * Written by routeResponse.doInBackground on a worker thread and read afterwards in its
     * onPostExecute; it is set to null before each parse, so a failed parse leaves null.
     */
    private RoutesBeans routesBeans;
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar",
            "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * mMobStatus is parsed from the "state" preference; the values 1, 2 and 3 send the user back
     * to MainActivity instead of wiring the form.
     */
    private int plan = 0, mMobStatus;
    private TimePicker mTimePicker;
    private DatePicker mDatePicker;
    private TextView mOk, mCancel;
    /**
     * mSourceLoc and mDestLoc are read from the address fields on submit and later sent as
     * from_location and to_location. mStrtTime and mEndTime hold the displayed time text.
     */
    private String mSourceLoc, mDestLoc, mStrtTime, mEndTime, mStrtTime1, mOfficeLoc;
    /**
     * Built by parsing the time text on submit. They are only compared with equals, to reject a
     * start time equal to the return time.
     */
    private Calendar StrtTime, tEndTime;
    public CValidation validate = new CValidation();
    public String mStrData = null;
    public String FromLocation = "'From' location";
    public String ToLocation = "'To' location";
    private String mRs, mTwo, mThree;
    /**
     * Reset to 0 on each submit and set only when the from address geocodes. The to coordinates
     * below are not reset.
     */
    double mFromLat = 0, mFromLon = 0;
    private double mToLat, mToLon;
    private String pooltype, mkeyFrom;
    /**
     * Copied from the preferred-subscription result and sent as a string in the request_plantype
     * parameter; it stays 0 until a plan is chosen.
     */
    private int request_plantype = 0;
    String mDat;
    private static final int LOC_VALUE = 7;
    /**
     * Created anew on every Submit tap. It is dismissed by a failed validation step, by the Volley
     * error listener or by routeResponse, so it stays on screen until one of those runs.
     */
    private ProgressDialog mProgress;
    /**
     * Reads the "output" string and the "result" code from the broadcast extras when the intent
     * carries any.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String string = bundle.getString("output");
                int resultCode = bundle.getInt("result");

            }
        }
    };
    private int onclickfrom = 1;
    /**
     * When non-null, a successful route request also starts a group-join request; otherwise a
     * route-join request is started.
     */
    private String mGroupId;

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The queue is created here once per view and stopped in onDestroyView.
        mQueue = Volley.newRequestQueue(getActivity());
        // rootView has to exist before GetWidgetFindviewById, which looks up every widget through
        // it.
        rootView = inflater.inflate(R.layout.activity_share_taxi, container, false);
        GetWidgetFindviewById();
        mRs = getString(R.string.Rs);
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }
        // Fixes the host activity to portrait for as long as this form is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getSupportActionBar can return null and the cast needs an AppCompatActivity, so failures
        // are caught and only printed.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Shared Cab Subscription");
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        // The toolbar is found through the static MainActivity.MainActivit instance. Setting an
        // empty listener makes the toolbar clickable, so a tap on it does nothing.
        try {

            Toolbar mToolbar = (Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            mToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        homeLocation = RAPreferenceManager.getString("address", getActivity());
        // For the office type, keyTowork puts the saved home address in From and locks To to the
        // office address: arrow hidden, grey background, text and layout disabled. keyFromwork
        // mirrors this with From locked. Any other type shows the office address in From and
        // mDestLoc1 in To without locking.
        if (type != null && type.equalsIgnoreCase("ShareTaxiOffice")) {
            if (mkeyFrom != null && mkeyFrom.equals("keyTowork")) {
                if (homeLocation != null && !homeLocation.equals("")) {
                    fromLocationafterflip.setText(homeLocation);
                }
                Toloation.setText(mOfficeLoc);
                mToAddressArrow.setVisibility(View.GONE);
                mToAddressLayout.setBackgroundResource(R.color.WhiteSmoke);
                Toloation.setEnabled(false);
                mToAddressLayout.setEnabled(false);
                Toloation.setClickable(false);
                mToAddressLayout.setClickable(false);
            } else if (mkeyFrom != null && mkeyFrom.equals("keyFromwork")) {
                if (homeLocation != null && !homeLocation.equals("")) {
                    Toloation.setText(homeLocation);
                }
                fromLocationafterflip.setText(mOfficeLoc);
                mFromAddressArrow.setVisibility(View.GONE);
                mFromAddressLayout.setBackgroundResource(R.color.WhiteSmoke);
                fromLocationafterflip.setEnabled(false);
                mFromAddressLayout.setEnabled(false);
                fromLocationafterflip.setClickable(false);
                mFromAddressLayout.setClickable(false);

            }
        } else {
            fromLocationafterflip.setText(mOfficeLoc);
            Toloation.setText(mDestLoc1);
        }
        // Unless helpsubmit is "helpsubmit", the From text view is disabled. Its surrounding
        // layout keeps its own click listener unless the keyFromwork branch above disabled it.
        try {
            if (helpsubmit == null || !helpsubmit.equalsIgnoreCase("helpsubmit")) {
                fromLocationafterflip.setEnabled(false);
            }
        } catch (Exception e) {
        }
        String noSource = getString(R.string.noSource);
        String sourceLimit = getString(R.string.sourceLimit);
        mInternet = getString(R.string.internet);
        // The chosen plan comes back under PRE_VALUE. Submit treats the visibility of
        // LinearLayout1, which onActivityResult sets, as the sign that a plan was picked.
        mpreferred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Preferred_Subscription.class);
                startActivityForResult(intent, PRE_VALUE);
            }
        });
        // Clearing the error and setting status to true routes the returned address into the From
        // field.
        mFromAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLocationafterflip.setError(null);
                status = true;
                Intent i = new Intent(getActivity(), AddressMap.class);
                i.putExtra("type", "Airport");
                i.putExtra("keyFrom", "keyFrom");
                startActivityForResult(i, LOC_VALUE);
            }
        });
        // status false sends the returned address to the To field; unlike the From handler, no
        // error is cleared here.
        mToAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = false;
                Intent i = new Intent(getActivity(), AddressMap.class);
                i.putExtra("type", "Airport");
                i.putExtra("keyTo", "keyTo");
                startActivityForResult(i, LOC_VALUE);
            }
        });
        // mUserId read here can be replaced by the plan result, but getParams reads the preference
        // again when the request body is built.
        mUserId = RAPreferenceManager.getString("user_id", getActivity());
        mGender = RAPreferenceManager.getString("gender", getActivity());
        String mMobStatus1 = RAPreferenceManager.getString("state", getActivity());
        // Pool type defaults to any ("A"), which is what gets sent if the user never touches the
        // radios.
        rbptypeAny.setChecked(true);
        pooltype = "A";
        // The radios are kept exclusive by hand: each listener sets pooltype and unchecks the
        // other two. A male user loses the female option and a female user the male one. For any
        // other gender all three stay visible with no listeners. A null gender throws here, the
        // empty catch swallows it, and the "A" default stays.
        try {
            if (mGender.equalsIgnoreCase("male") || mGender.equalsIgnoreCase("m")) {
                rbptypeFemale.setVisibility(View.GONE);
                rbptypeAny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pooltype = "A";
                        rbptypeAny.setChecked(true);
                        rbptypeMale.setChecked(false);
                        rbptypeFemale.setChecked(false);
                    }
                });
                rbptypeMale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pooltype = "M";
                        rbptypeAny.setChecked(false);
                        rbptypeMale.setChecked(true);
                        rbptypeFemale.setChecked(false);
                    }
                });
            } else if (mGender.equalsIgnoreCase("female") || mGender.equalsIgnoreCase("f")) {
                rbptypeMale.setVisibility(View.GONE);
                rbptypeAny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pooltype = "A";
                        rbptypeAny.setChecked(true);
                        rbptypeMale.setChecked(false);
                        rbptypeFemale.setChecked(false);
                    }
                });
                rbptypeFemale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pooltype = "F";
                        rbptypeAny.setChecked(false);
                        rbptypeMale.setChecked(false);
                        rbptypeFemale.setChecked(true);
                    }
                });
            }
            // pooltype is "A" at this point, so this block checks Any and clears the others. The
            // block below then reads "A" back from the checked state.
            if (pooltype.equalsIgnoreCase("A")) {
                rbptypeAny.setChecked(true);
                rbptypeMale.setChecked(false);
                rbptypeFemale.setChecked(false);
            } else if (pooltype.equalsIgnoreCase("M")) {
                rbptypeAny.setChecked(false);
                rbptypeMale.setChecked(true);
                rbptypeFemale.setChecked(false);
            } else if (pooltype.equalsIgnoreCase("F")) {
                rbptypeAny.setChecked(false);
                rbptypeMale.setChecked(false);
                rbptypeFemale.setChecked(true);
            }

            if (rbptypeAny.isChecked()) {
                pooltype = "A";
            } else if (rbptypeMale.isChecked()) {
                pooltype = "M";
            } else if (rbptypeFemale.isChecked()) {
                pooltype = "F";
            }
        } catch (Exception e) {
        }
        // Any state other than 1, 2 or 3 wires the form; those three take the else branch at the
        // end, which leaves the form without handlers.
        mMobStatus = Integer.parseInt(mMobStatus1);
        if (mMobStatus != 1 && mMobStatus != 2 && mMobStatus != 3) {
            // The going-time row opens ShowTimeDailog1, which fills mGoingtime; the coming-time
            // row opens ShowTimeDailog, which fills mComingtime.
            mGoingtimelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGoingtime.setError(null);
                    ShowTimeDailog1();
                }
            });
            mComingtimelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mComingtime.setError(null);
                    ShowTimeDailog();
                }
            });
            // The check state after the click decides the direction: checked grows the return-ride
            // panel from 0 to its natural height, unchecked shrinks it to 0 and hides it.
            mReturnRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReturnRide.isChecked()) {
                        expand();

                    } else {
                        collapse();
                    }
                }
            });
            // Opens the terms page in whatever app handles an ACTION_VIEW intent for that address.
            mTermsOfuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse("https://carpool.example/pages/sharedtaxi-T&C"));
                    startActivity(mIntent);
                }
            });
            try {
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                String formattedDate = timeFormat.format(date);
            } catch (Exception e) {
            }
            Submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown before any check, so every rejecting branch below must
                    // dismiss it; the accepted branch leaves it for the network callbacks.
                    mProgress = new ProgressDialog(getActivity());
                    mProgress.setMessage("Sending...");
                    mProgress.show();
                    mStrtTime = mGoingtime.getText().toString();
                    mEndTime = mComingtime.getText().toString();
                    mMssg = mTxtComment.getText().toString();
                    // Geocoder lookups block and run on the UI thread here. The first match wins.
                    // When nothing matches the to address, its previous coordinates stay in place,
                    // which are 0 if none were ever set. The from coordinates are 0 unless this
                    // lookup matches.
                    mFromLat = 0;
                    mFromLon = 0;
                    Geocoder geocoder = new Geocoder(getActivity());
                    mSourceLoc = fromLocationafterflip.getText().toString().trim();
                    mDestLoc = Toloation.getText().toString().trim();
                    try {
                        toAdresses = geocoder.getFromLocationName(mDestLoc, 5);
                        Address address;
                        if (toAdresses.size() != 0) {
                            address = toAdresses.get(0);
                            mToLat = address.getLatitude();
                            mToLon = address.getLongitude();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fromAdresses = geocoder.getFromLocationName(mSourceLoc, 5);
                        Address address;
                        if (fromAdresses.size() != 0) {
                            address = fromAdresses.get(0);
                            mFromLat = address.getLatitude();
                            mFromLon = address.getLongitude();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sets the inherited mToLocation to the untrimmed To text, while mDestLoc
                    // holds the trimmed copy.
                    mToLocation = Toloation.getText().toString();
                    String startTimeText = mStrtTime;
                    // The pattern matches the text built by updateTimeDisplay, for example "09:30
                    // PM". Empty or unmatched text throws ParseException, which is caught, and
                    // StrtTime keeps its earlier value.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date date2 = null;
                    try {
                        // With no date in the text, both parsed times fall on the same default
                        // date, so equality below compares only hour, minute and AM/PM.
                        date2 = sdf.parse(startTimeText);
                        StrtTime = Calendar.getInstance();
                        StrtTime.setTime(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    String endTimeText = mEndTime;
                    SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date date3 = null;
                    try {
                        date3 = sdf1.parse(endTimeText);
                        tEndTime = Calendar.getInstance();
                        tEndTime.setTime(date3);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Internet is checked only after both geocoder lookups have already been
                    // tried.
                    cd1 = new ConnectionDetector(getActivity());
                    // Check for Internet connection
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        mProgress.dismiss();
                        alertInternet();
                    } else if (fromLocationafterflip.length() <= 0 || fromLocationafterflip.length() <= 5) {
                        mProgress.dismiss();
                        showDialogBox("Please provide from location", 0);
                    } else if (Toloation.length() <= 0 || Toloation.length() <= 5) {
                        mProgress.dismiss();
                        showDialogBox("Please provide to location", 0);
                    } else if (mStrtTime.length() == 0) {
                        mProgress.dismiss();
                        mGoingtime.setFocusable(true);
                        mGoingtime.setError("Select Start Time");
                        mGoingtime.requestFocus();
                    } else if (mEndTime.length() == 0) {
                        mProgress.dismiss();
                        mComingtime.setFocusable(true);
                        mComingtime.setError("Select Return Time");
                        mComingtime.requestFocus();
                    } else if (mDestLoc.equals(mSourceLoc)) {
                        mProgress.dismiss();
                        showDialogBox("Please ensure that 'From' and 'To' locations are different.", 0);
                    } else if (mStrtTime.length() != 0 && mEndTime.length() != 0 && StrtTime.equals(tEndTime)) {
                        mProgress.dismiss();
                        showDialogBox("Start and return time should not be same.", 0);
                    } else if (LinearLayout1.getVisibility() == View.GONE) {
                        mProgress.dismiss();
                        showDialogBox("Please select preferred subscription.", 0);

                    } else {
                        // createUrl only queues the request; the progress dialog stays up until
                        // the response or error callback runs.
                        createUrl(URLROUTEREQUEST);

                    }


                }
            });

        } else {
            // For states 1, 2 and 3 the user is sent to MainActivity with CLEAR_TOP, and
            // "mobverifycheckinvalid" is stored under "mobcheckvrfy".
            Intent mIntent = new Intent(getActivity(), MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            RAPreferenceManager.putString("mobcheckvrfy", "mobverifycheckinvalid", getActivity());
        }

        return rootView;
    }

    /**
     * cancelAll(this) matches the tag set in createUrl, so a pending route request gets no
     * callback after the view is gone. Nulling the queue makes the next onCreateView build a fresh
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
            mQueue = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The whole handler sits in a try with an empty catch, so a null intent or missing extras
        // leave the form unchanged without any message.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {

                case PRE_VALUE:
                    if (resultCode == Activity.RESULT_OK) {
                        // Showing LinearLayout1 is what lets Submit pass its last check.
                        LinearLayout1.setVisibility(View.VISIBLE);
                        Bundle bundle = data.getExtras();
                        groupid = bundle.getString("groupid");
                        cost = bundle.getString("cost");
                        members_count = bundle.getString("members");
                        vehicle_type = bundle.getString("vehicle_type");
                        request_plantype = bundle.getInt("request_plantype");
                        // Replaces mUserId with the id returned by the subscription screen.
                        mUserId = bundle.getString("mUserId");
                        vehicle.setText(vehicle_type);
                        members.setText(members_count);
                        // Shows the fare per kilometre, for example cost "12" gives "12 " followed
                        // by the currency string and "/km".
                        costfare.setText(cost + " " + mRs + "/km");

                    }
                    break;
                case LOC_VALUE:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.getExtras() != null) {
                            // The picked address is kept in mDestLoc whichever field it goes to;
                            // Submit later reloads mDestLoc from the To text.
                            mDestLoc = data.getStringExtra("location");
                            // Only in the keyTowork flow, a picked address that differs from the
                            // saved "address" preference (ignoring case) triggers an offer to save
                            // it as home.
                            if (mkeyFrom != null && mkeyFrom.equals("keyTowork")) {
                                if (!mDestLoc.equalsIgnoreCase(RAPreferenceManager.getString("address", getActivity()))) {
                                    if (mDestLoc != null && !mDestLoc.equals("")) {
                                        showHomeDialog(mDestLoc);
                                    }
                                }
                            }
                            // status records which layout started the picker, so the same request
                            // code serves both fields.
                            if (status) {
                                fromLocationafterflip.setText(mDestLoc);
                            } else {
                                Toloation.setText(mDestLoc);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The location is embedded in HTML so it shows in color. Yes saves it on the thread pool
     * through InsertHomeLoaction; No just closes the dialog.
     */
    public void showHomeDialog(final String mLocation) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Home Location");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(Html.fromHtml("Do you want to save <font color='#03c9a9'>" + mLocation + "</font>  as your Home Location ? "));
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new InsertHomeLoaction().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLocation);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Geocodes the given address and posts it with the user id to the set-home-location service,
     * then stores the address in preferences.
     */
    class InsertHomeLoaction extends AsyncTask<String, String, String> {
        /**
         * A separate dialog from the fragment's mProgress with the same name, so saving a home
         * address does not affect the submit dialog.
         */
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Saving...");
            mProgress.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String feeddata = args[0];
            // Stay 0.0 when the geocoder finds nothing or throws, and are then sent as "0.0".
            Double mLongitude = 0.0, mLatitude = 0.0;
            Geocoder geocoder = new Geocoder(getActivity());
            try {
                // Up to five matches are requested and only the first is used.
                List<Address> myLoc = geocoder.getFromLocationName(args[0], 5);
                Address mLoc;
                if (myLoc.size() == 0) {
                } else {
                    mLoc = myLoc.get(0);
                    mLatitude = mLoc.getLatitude();
                    mLongitude = mLoc.getLongitude();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String response = "";
            BufferedReader reader = null;
            try {

                CHttpHandler mHttpHandler = new CHttpHandler();
                List<NameValuePair> params = new ArrayList<NameValuePair>(5);
                params.add(new BasicNameValuePair("user_id", mUserId));
                params.add(new BasicNameValuePair("home_loc", feeddata));
                params.add(new BasicNameValuePair("home_loc_lat", mLatitude + ""));
                params.add(new BasicNameValuePair("home_loc_long", mLongitude + ""));
                HttpResponse httpResponse = mHttpHandler
                        .POST(CHTTPAddress.SERVICES_URL + "/officegroups/sethomelocation", params);
                // Reads the whole reply body line by line. Each line gets the platform line
                // separator appended, so a non-empty response ends with one.
                reader = new BufferedReader(new InputStreamReader(httpResponse
                        .getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                String NL = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    sb.append(line + NL);
                }
                reader.close();
                response = sb.toString();

            } catch (IllegalStateException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (OutOfMemoryError e) {
                return "";
            } finally {
                // Closing again after the normal close is harmless, as closing an already closed
                // BufferedReader does nothing; errors here are ignored.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
                }

            }
            return response;
        }

        /**
         * Runs for any outcome of doInBackground, including the empty string from a failed call.
         * It stores the fragment's current mDestLoc, not the argument, as the "address"
         * preference.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            Toast.makeText(getActivity(), "Saved", Toast.LENGTH_LONG).show();
            RAPreferenceManager.putString("address", mDestLoc, getActivity());
        }
    }

    /**
     * Measuring with UNSPECIFIED gives the panel's natural height before it is shown. The panel
     * then grows from 0 to that height, for example 0 to 240 pixels, and keeps that fixed height
     * afterwards.
     */
    private void expand() {
        //set Visible
        mReturnRidelayout.setVisibility(View.VISIBLE);

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mReturnRidelayout.measure(widthSpec, heightSpec);

        ValueAnimator mAnimator = slideAnimator(0, mReturnRidelayout.getMeasuredHeight());
        mAnimator.start();
    }

    /**
     * Builds, without starting, an integer animator over the given range with the animator's
     * default duration. Each frame writes the current value into the panel's layout height and
     * reapplies the params so layout runs again.
     */
    private ValueAnimator slideAnimator(int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = mReturnRidelayout.getLayoutParams();
                layoutParams.height = value;
                mReturnRidelayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Shrinks from the panel's current laid-out height to 0; the end listener then hides it so it
     * takes no space.
     */
    private void collapse() {
        int finalHeight = mReturnRidelayout.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                mReturnRidelayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }


    /**
     * Builds a form POST whose success body is parsed off the main thread by routeResponse. A
     * Volley error dismisses the progress dialog and shows a toast.
     */
    private void createUrl(String url1) {
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("error issssssssssssssssssssssssssssssssssssssss", response);
                        // Parsing runs on the shared thread pool; routeResponse's onPostExecute
                        // comes back to the main thread to update the UI.
                        new routeResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error mProgress is dismissed and a toast appears.
                        mProgress.dismiss();
                        Toast.makeText(getActivity(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Called when the request body is built, not when it is queued, so it sends the field
            // values at that moment. The user id is re-read from preferences and work_place is
            // always empty.
            @Override
            protected Map<String, String> getParams() {
                // Posting params for the route request
                Map<String, String> params = new HashMap<String, String>();
                mUserId = RAPreferenceManager.getString("user_id", getActivity());
                params.put("user_id", mUserId);
                params.put("from_location", mSourceLoc);
                params.put("from_lat", mFromLat + "");
                params.put("from_lon", mFromLon + "");
                params.put("to_location", mDestLoc);
                params.put("to_lat", mToLat + "");
                params.put("to_lon", mToLon + "");
                params.put("goingtime", mStrtTime);
                params.put("returntime", mEndTime);
                params.put("request_plantype", "" + request_plantype);
                params.put("home_location", homeLocation);
                params.put("work_place", "");
                params.put("request_type", pooltype);
                params.put("cmnt", mMssg);
                // checkParams turns null fields, for example a missing homeLocation, into empty
                // values so each key is still encoded.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. With -1 as the retry count, the first
        // timeout goes straight to the error listener with no retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The fragment is the tag that onDestroyView cancels by.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    /**
     * Replacing the value of an existing key is not a structural change to a HashMap, so put
     * inside the entrySet loop does not throw a concurrent modification error.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    /**
     * Must run after rootView is inflated. It also seeds mHour and mMinute with the current hour
     * and minute.
     */
    private void GetWidgetFindviewById() {
        mGoingtime = (TextView) rootView.findViewById(R.id.datetimepickerview);
        mComingtime = (TextView) rootView.findViewById(R.id.datetimepickerview1);
        mGoingtimelayout = (LinearLayout) rootView.findViewById(R.id.StartTimeL);
        mComingtimelayout = (LinearLayout) rootView.findViewById(R.id.ReturnTimeL);
        mTxtComment = (EditText) rootView.findViewById(R.id.comment);
        Submit = (Button) rootView.findViewById(R.id.add_ride_button);
        mTermsOfuse = (TextView) rootView.findViewById(R.id.term);
        rbptypeAny = (RadioButton) rootView.findViewById(R.id.togglebuttonAny);
        rbptypeMale = (RadioButton) rootView.findViewById(R.id.togglebuttonMale);
        rbptypeFemale = (RadioButton) rootView.findViewById(R.id.togglebuttonFemale);
        mpreferred = (RelativeLayout) rootView.findViewById(R.id.preferred);
        vehicle = (TextView) rootView.findViewById(R.id.vehicle);
        members = (TextView) rootView.findViewById(R.id.members);
        mFromAddressLayout = (RelativeLayout) rootView.findViewById(R.id.from_address_layout);
        fromLocationafterflip = (TextView) rootView.findViewById(R.id.from_address_text);
        mToAddressArrow = (ImageView) rootView.findViewById(R.id.to_location_arrow);
        mFromAddressArrow = (ImageView) rootView.findViewById(R.id.from_location_arrow);
        mToAddressLayout = (RelativeLayout) rootView.findViewById(R.id.to_address_layout);
        Toloation = (TextView) rootView.findViewById(R.id.to_address_text);
        costfare = (TextView) rootView.findViewById(R.id.costfare);
        mReturnRide = (CheckBox) rootView.findViewById(R.id.return_ride_checkbox);
        mReturnRidelayout = (LinearLayout) rootView.findViewById(R.id.return_ride_layout);
        LinearLayout1 = (LinearLayout) rootView.findViewById(R.id.LinearLayout1);
        /* Date time Picker*/
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
    }

    /**
     * Shows the message with a single OK button that only closes the dialog; the int argument is
     * not read.
     */
    @Override
    public void showDialogBox(String msg, int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Same dialog as showDialogBox, but OK opens MainActivity with keyitemselection set to 2; it
     * is used after a successful request.
     */
    private void showDialogBox1(String string, int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(string);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("keyitemselection", 2);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Opens the shared time dialog with the date picker hidden. OK copies the picker's 24-hour
     * time into mHour and mMinute, writes it to the return-time field through updateTimeDisplay,
     * then closes. mTimePicker, mOk and mCancel are shared fields, replaced on each open.
     */
    private void ShowTimeDailog() {
        final Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtimedate_dialog);
        dialog.setTitle("Set Time");
        mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        mDatePicker.setVisibility(View.GONE);
        mOk = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        mOk.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                mHour = mTimePicker.getCurrentHour();
                mMinute = mTimePicker.getCurrentMinute();
                updateTimeDisplay();
                dialog.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog as ShowTimeDailog, but OK writes the start-time field through
     * updateTimeDisplay1.
     */
    private void ShowTimeDailog1() {
        final Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtimedate_dialog);
        dialog.setTitle("Set Time");
        mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        mDatePicker.setVisibility(View.GONE);
        mOk = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
        mOk.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                mHour = mTimePicker.getCurrentHour();
                mMinute = mTimePicker.getCurrentMinute();
                updateTimeDisplay1();
                dialog.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Formats mHour and mMinute as "hh:mm AM/PM", the pattern Submit parses. Hour 0 of the 12-hour
     * clock is shown as 12, so 0:05 becomes "12:05 AM" and 13:07 becomes "01:07 PM". Stores the
     * text in mEndTime and the return-time field.
     */
    private void updateTimeDisplay() {
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, mHour);
        datetime.set(Calendar.MINUTE, mMinute);
        String am_pm = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";
        String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12"
                : datetime.get(Calendar.HOUR) + "";
        String Time = mHour + ":" + mMinute;
        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm");
            Date date = displayFormat.parse(Time);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mEndTime = pad(strHrsToShow) + ":"
                + pad(String.valueOf(datetime.get(Calendar.MINUTE))) + " "
                + am_pm;
        mComingtime.setText(mEndTime);
    }

    /**
     * Same 12-hour formatting as updateTimeDisplay, for example 9:30 becomes "09:30 AM", but the
     * text goes to mStrtTime1 and the start-time field.
     */
    private void updateTimeDisplay1() {
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, mHour);
        datetime.set(Calendar.MINUTE, mMinute);
        String am_pm = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";
        String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12"
                : datetime.get(Calendar.HOUR) + "";
        String Time = mHour + ":" + mMinute;
        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm");
            Date date = displayFormat.parse(Time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mStrtTime1 = pad(strHrsToShow) + ":"
                + pad(String.valueOf(datetime.get(Calendar.MINUTE))) + " "
                + am_pm;
        mGoingtime.setText(mStrtTime1);
    }


    /**
     * Parses the text as an int and adds a leading zero below 10, so "7" gives "07" and "12" gives
     * "12". Non-numeric text throws NumberFormatException.
     */
    @Override
    public String pad(String src) {
        int value = Integer.parseInt(src);
        if (value >= 10)
            return String.valueOf(value);
        else
            return "0" + String.valueOf(value);
    }

    /**
     * Walks the "data" array and compares each plan_id with the four moving counters. Ids matching
     * vehid (1, 4, 7…) or vehid8 (8, 9, 10…) add a plan map to mMyList; ids 2 and 5 set cost and
     * cost1, ids 3 and 6 set cost3 and cost4. Returns the string form of the last element's map.
     */
    private String JsonDataStringDecode(String jsonResponse) {

        HashMap<String, String> map = null;
        mMyList = new ArrayList<HashMap<String, String>>();
        try {
            JSONObject jObject = new JSONObject(jsonResponse);
            JSONArray mRoutes = jObject.getJSONArray("data");
            for (int i = 0; i < mRoutes.length(); i++) {
                map = new HashMap<String, String>();
                JSONObject planObject = mRoutes.getJSONObject(i);
                int mPlanId = Integer.parseInt(planObject.getString("plan_id"));
                // Matching depends on order: with ids 1, 2, 3, 4 in sequence, 1 moves vehid to 4,
                // so 4 is added too. If 4 came before 1 it would match nothing.
                if (mPlanId == vehid) {
                    vehid = vehid + 3;

                    map.put("id", String.valueOf(i));
                    map.put("plantyp", planObject.getString("plan_type"));
                    map.put("cost", planObject.getString("cost"));
                    map.put("desc", planObject.getString("description"));
                    map.put("vehtyp", planObject.getString("vehicle_type"));
                    mMyList.add(map);
                } else if (mPlanId == vehid1) {
                    vehid1 = vehid1 + 3;
                    if (mPlanId == 2) {
                        cost = planObject.getString("cost");
                        Log.d("cost is222222222::::::::::::::::::::", cost);
                    }
                    if (mPlanId == 5) {
                        cost1 = planObject.getString("cost");
                        Log.d("cost is55555555::::::::::::::::::::", cost1);
                    }

                } else if (mPlanId == vehid3) {
                    vehid3 = vehid3 + 3;
                    if (mPlanId == 3) {
                        cost3 = planObject.getString("cost");
                        Log.d("cost is333333333::::::::::::::::::::", cost3);
                    }
                    if (mPlanId == 6) {
                        cost4 = planObject.getString("cost");
                        Log.d("cost is4444::::::::::::::::::::", cost4);
                    }


                } else if (mPlanId == vehid8) {
                    vehid8 = vehid8 + 1;
                    map.put("id", String.valueOf(i));
                    map.put("plantyp", planObject.getString("plan_type"));
                    map.put("cost", planObject.getString("cost"));
                    map.put("desc", planObject.getString("description"));
                    map.put("vehtyp", planObject.getString("vehicle_type"));
                    map.put("members", planObject.getString("members"));
                    map.put("additional_cst", planObject.getString("additional_cst"));
                    mMyList.add(map);
                    Log.d("mylist isssssssssssssssssssseeeesssssssssssssssss", mMyList + "");
                }


            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return map.toString();

    }


    /* Parses the create route response */
    private class routeResponse extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Parses the reply with a Jackson ObjectMapper into RoutesBeans, with untyped JSON arrays
         * read as Java arrays. Parse and I/O errors are printed and leave routesBeans null.
         */
        @Override
        protected String doInBackground(String... JsonData) {
            String jsonResponse;
            jsonResponse = JsonData[0];
            ObjectMapper objectMapper = new ObjectMapper();
            JsonFactory jfactory = new JsonFactory();
            routesBeans = null;
            try {
                objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jParser = jfactory.createJsonParser(jsonResponse.toString());
                routesBeans = objectMapper.readValue(jParser, RoutesBeans.class);
                Log.d("Response from Routes url: ", "" + jsonResponse);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If parsing failed, routesBeans is null and the reply is handled as an error.
            return String.valueOf(routesBeans);
        }

        @Override
        protected void onPostExecute(String result) {

            // result is the string form of routesBeans, the text "null" when parsing failed, so
            // this test passes; the routesBeans null check below decides.
            if (result != null) {
                try {

                    // Only a parsed reply whose code equals "1071" takes the success path; a null
                    // bean or any other code shows the error dialog.
                    if (routesBeans != null && routesBeans.getCode().equals("1071")) {

                        /*Submitting join request for the group or the route*/
                        mProgress.dismiss();
                        showDialogBox1("Thanks for submitting your request. Our customer care will contact you within 2 working days for further process.", 0);
                        // With a group id, the service gets a group join request with the join
                        // address, user, email, gender and Facebook id. Otherwise it gets a route
                        // join request with rmship_status "1".
                        if (mGroupId != null) {
                            Intent intent2 = new Intent(getActivity(), GroupJoinRequestService.class);
                            intent2.putExtra("url", mUrlJoin);
                            intent2.putExtra("groupid", mGroupId);
                            intent2.putExtra("userid", mUserId);
                            intent2.putExtra("usermessage", "");
                            intent2.putExtra("keyName", mEml);
                            intent2.putExtra("gender", gender);
                            intent2.putExtra("fbid", mFbId);
                            getActivity().startService(intent2);
                        }
                        else {
                            Intent intent2 = new Intent(getActivity(), GroupJoinRequestService.class);
                            intent2.putExtra("user_id", mUserId);
                            intent2.putExtra("rmship_status", "1");
                            intent2.putExtra("rmship_user_message", "");
                            intent2.putExtra("route_join", "route_join");
                            intent2.putExtra("url_route", Urljoin);
                            getActivity().startService(intent2);
                        }
                    } else {
                        mProgress.dismiss();
                        showDialogBox("sorry, There is some error in request route", 0);
                    }
                    // Runs after both branches. A null bean or an empty data list throws here, and
                    // the catch returns early, so the preference write and login-status insert
                    // below are skipped.
                    mRequestId = ((RoutesDatum) routesBeans.getData().get(0)).getRequestId();
                    // Stores true under the preference key "false".
                    RAPreferenceManager.putBoolean("false",true,getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    super.onPostExecute(result);
                    return;
                }
                //To track login status locally
                try {
                    // Reached only when the request id was read; any failure of the local insert
                    // is ignored.
                    LoginSQLController loginSQLController = new LoginSQLController(getActivity());
                    loginSQLController.insertLoginStatus("true");
                } catch (Exception e) {
                }
            }

            super.onPostExecute(result);
        }

    }
}
