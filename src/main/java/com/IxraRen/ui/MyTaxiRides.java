/*
 * Shows the signed-in user's taxi bookings in three tabs, upcoming ("U"), ongoing ("O") and
 * completed ("C"), and lets the user cancel, pay for, track, call about or download an invoice for
 * a booking. A tab click, pull-to-refresh or onResume stores the tab letter in mRidesType and
 * posts it with Volley; getRideList parses the reply with Jackson on a pool thread, and its
 * onPostExecute binds MyTaxiRides_Adapter or shows an empty message. The selected tab is also
 * encoded by which tab text is white, and several paths read that colour back to decide what to
 * load or which message to show. Cancelling opens a bottom sheet whose reasons come from
 * getCancleReason and Cancle_Adapters; the chosen reason is sent through TaxiUnjoinService, and
 * results broadcast on the service actions reach receiver, which is registered in onResume and
 * unregistered in onPause.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CancleReasonBean;
import com.IxraRen.Model.CancleReasonDatum;
import com.IxraRen.Model.MyTaxiRideBeans;
import com.IxraRen.Model.MyTaxiRideDatum;
import com.IxraRen.R;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class MyTaxiRides extends MethodUtility_AppFragment {
    static final String Notification = CHTTPAddress.URL_NOTIFICATION_NEW;
    /**
     * Filled by getCancleReasonList.doInBackground on a pool thread and read back in that task's
     * onPostExecute on the UI thread, so only that task's own onPostExecute should rely on it.
     */
    public CancleReasonBean mCancleReasonBean;
    public String UrlCancelCab = CHTTPAddress.URL_CANCEL_CAB_RIDE;
    public String UrlCancelReason = CHTTPAddress.URL_RIDE_CANCEL_REASON;
    /**
     * Spinner inside the cancel bottom sheet. DeleteRide reassigns it on every sheet, so
     * getCancleReason's callbacks act on the most recently built sheet.
     */
    public ProgressBar nProgressBar;
    private View rootView;
    private SwipeRefreshLayout offered_refresh;
    private ListView listView;
    /**
     * Bound to android.R.id.empty; onPostExecute fills it with a per-tab "no bookings" sentence
     * chosen by tab text colour.
     */
    private TextView mUpcomingRides, mOngoingRides, mCompletedRides, msg;
    private ImageView historyK;
    private String UrlTaxiRides = CHTTPAddress.URL_MY_TAXI_RIDES;
    /**
     * Reason list shared by Cancle_Adapters and its view holders; each adapter constructor
     * replaces it, so the newest adapter's list is what clicks index into.
     */
    private ArrayList<CancleReasonDatum> mData;
    private String mUserId;
    /**
     * One of "U", "O" or "C". Volley reads it through getParams when it builds the body, so the
     * value current at send time is posted; the adapter also reads it while binding to decide the
     * completed-row layout.
     */
    private String mRidesType = "";
    /**
     * Text of the chosen cancel reason. DeleteRide clears it for each new sheet, a radio click
     * sets it, and for "others" it is swapped for the typed text just before the service starts.
     */
    private String mReason = "";
    /**
     * Booking id of the row whose Cancel was tapped; sent as "poolid" to TaxiUnjoinService.
     */
    private String mBookingId = "";
    private ProgressBar mProgress;
    private boolean mCancelBtnClicked = false;
    private RecyclerView mRecyclerView;
    /**
     * Created once in onCreateView; both fetches add to it, so every request in this class depends
     * on it being non-null.
     */
    private RequestQueue mQueue;
    private TableLayout mListDetail;
    /**
     * Non-cancellable "Please wait" dialog covering the one-second wait before the cancel service
     * starts; dismissed right after startService.
     */
    private ProgressDialog pDialog1;
    /**
     * Last parsed ride list, assigned on the UI thread in onPostExecute; null when the last
     * response could not be parsed.
     */
    private MyTaxiRideBeans mMyTaxiRideBeans;
    private RelativeLayout NoRidesLyt, snacks,cabbook;
    private ImageView filter_checked;
    private RelativeLayout rltvlyt;
    /**
     * Null until a row whose reason is "others" is clicked; then it points at that row's EditText
     * so the cancel button can read the typed reason.
     */
    private EditText enter_reason;
    private TextView empty1;

    /**
     * Receives results broadcast on the "com.ixraren.services" and "com.IxraRen.Services"
     * actions. It reads a "result" code and an "output" JSON string with "code" and "message"
     * fields.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // "output" may be absent, leaving result null; any exception that follows is
                    // caught at the outer catch so the receiver never throws.
                    String result = extras.getString("output");
                    int resultcode = extras.getInt("result");
                    if (resultcode == Activity.RESULT_OK) {
                        if (result != null || result.equalsIgnoreCase("null") || result.trim().equalsIgnoreCase("")) {
                            try {
                                // First pass: only "code" is read and handed to the one-argument
                                // RequestSendValidation, which reacts solely to "91".
                                String code = new JSONObject(result).getString("code");
                                if (code != null)
                                    RequestSendValidation(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The loading dialog may be null or already gone; the failure is swallowed
                        // so the message handling below still runs.
                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {

                        }
                        // Second pass over the same JSON. Both "code" and "message" are required
                        // here; if either is missing getString throws, the outer catch logs it and
                        // no dialog is shown.
                        json = new JSONObject(result);
                        String code = json.getString("code");
                        String message = json.getString("message");
                        RequestSendValidation(code, message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Id of the most recently enqueued invoice download; 0 until the first enqueue. Because it is
     * overwritten on each enqueue, only the latest download's completion produces the toast.
     */
    private long downloadID = 0;
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // -1 is returned when the broadcast has no id extra, and any id other than the
            // remembered one is ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadID) {
                Toast.makeText(ctxt, "Downloaded", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    /**
     * Taken from the "from" argument; the value "ongoing" makes every onResume reopen the ongoing
     * tab instead of the tab that is currently white.
     */
    private String from;
    private String NotificationKey;

    @Override
    public void onResume() {
        super.onResume();

        // The whole body is guarded: any exception or Error, such as a view still being null,
        // falls to the catch, which loads upcoming rides instead of the chosen tab.
        try {
            historyK.setVisibility(View.GONE);
            filter_checked.setVisibility(View.GONE);
            cd1 = new ConnectionDetector(getActivity());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (isInternetPresent1) {

                // When a deep-link key is set, nothing is loaded here; the fragment only registers
                // receivers.
                if (DeepLink_Key == null || DeepLink_Key.equals("")) {
                    if (from != null && from.equals("ongoing")) {

                        mRidesType = "O";
                        getMyTaxiRides(UrlTaxiRides);
                        // The tab is repainted after the request is queued, which is still in time
                        // because the response arrives later on the UI thread, and onPostExecute
                        // picks its empty message from these colours.
                        mOngoingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_corners_click));
                        mOngoingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        mUpcomingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_leftcorners));
                        mUpcomingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                        mCompletedRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_rightcorners));
                        mCompletedRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    } else {
                        // Relies on R.color.white resolving to exactly Color.WHITE; if it did not,
                        // no tab would match and "C" would be loaded. On the first resume
                        // onCreateView has painted upcoming white, so "U" is chosen.
                        if (mUpcomingRides.getCurrentTextColor() == Color.WHITE) {

                            mRidesType = "U";
                            getMyTaxiRides(UrlTaxiRides);
                        } else if (mOngoingRides.getCurrentTextColor() == Color.WHITE) {

                            mRidesType = "O";
                            getMyTaxiRides(UrlTaxiRides);
                        } else {

                            mRidesType = "C";
                            getMyTaxiRides(UrlTaxiRides);
                        }
                    }

                }
            } else {
                // Offline: hide the spinner and the loading dialog opened in onCreateView before
                // the retry dialog appears; failures here are ignored.
                try {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                } catch (Exception e) {

                }
                // Empty data falls to the default branch of the retry switch, which reloads
                // upcoming rides.
                alertInternet("");
            }

            // Registered inside the try, so an exception earlier in the block skips this lowercase
            // registration while the registrations below still run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receiver, new IntentFilter("com.ixraren.services"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
            }
        } catch (Exception | Error e) {
            // on any failure fall back to loading the upcoming rides
            mRidesType = "U";
            getMyTaxiRides(UrlTaxiRides);
            e.printStackTrace();
        }

        // The same receiver object is registered once more here for a differently cased action,
        // and once for "com.IxraRen.Services". onPause unregisters it with all its actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);

            // The download receiver is registered on every resume and removed on every pause, so
            // downloads finishing while the fragment is paused produce no toast.
            getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);

        } else {
            getActivity().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));

            getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are registered on every onResume path, because the last registration
        // block sits outside the try, so each pause has a registration to remove.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(onDownloadComplete);
    }


    /**
     * Codes are matched with contains on the trimmed code, so "1711" also matches any code
     * containing those four digits. A "1711" code toasts the message and restarts MainActivity
     * with DeepLink_Key "6"; every other code shows the message in a dialog whose OK reloads the
     * page.
     */
    public void RequestSendValidation(String code, String message) {
        if (code.trim().contains("1711")) {

            try {
                // The static MainActivity instance may be null or already finishing; the failure
                // is ignored so the restart below still happens.
                MainActivity.MainActivit.finish();
            } catch (Exception e) {
            }

            showToastMessage(message, 0);

            Intent Dash = new Intent(getActivity(), MainActivity.class);
            Dash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Dash.putExtra("DeepLink_Key", "6");
            // NEW_TASK is added before starting, and the host activity is finished afterwards, so
            // the user lands on a fresh MainActivity.
            startActivity(Dash);
            getActivity().finish();
        } else if (code.trim().contains("1712")) {

            showDialogBox6(message, 0);
        } else if (code.trim().contains("1712")) {

            showDialogBox6(message, 0);
        } else {
            // Any code not matched above gets the same message dialog as "1712".
            showDialogBox6(message, 0);
        }
    }


    /**
     * Only the trimmed code "91" shows the cancel-invite toast for 4000; every other code is
     * ignored and a null code is caught and logged.
     */
    public void RequestSendValidation(String code) {
        try {
            if (code.trim().equals("91")) {
                showToastMessage(getString(R.string.cancelInvite), 4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the view is returned at the end and also kept in rootView
        // for spannable and onPostExecute.
        rootView = inflater.inflate(R.layout.taxi_ride_pool_list, container, false);

        ridecontroller = new RidesSQLController(getActivity());

        try {
            // A failure here is swallowed, leaving mQueue null for every later request.
            mQueue = Volley.newRequestQueue(getActivity());
        } catch (Exception | Error e) {

        }

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Rides");
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

        try {
            ((Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read once here; onResume consults it on every resume.
            from = bundle.getString("from");

        }
        // loading code ================================================================================================================

        mInternet = getString(R.string.internet);
        String failed = getString(R.string.txt_ownvehpool);
        // May be null when the preference is missing; checkParams turns a null user id into ""
        // before sending.
        mUserId = RAPreferenceManager.getString("user_id", getActivity());

        snacks = (RelativeLayout) rootView.findViewById(R.id.Layout);
        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
        snacks.setVisibility(View.VISIBLE);

        try {
            // Shown before any request exists; the first load happens in onResume, and the dialog
            // is dismissed by the response, error or onPostExecute paths.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading your ride(s)...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        } catch (Exception e) {

        }
        // loading code ================================================================================================================
        offered_refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.offered_refresh);

        mUpcomingRides = (TextView) rootView.findViewById(R.id.UpcomingRides);
        mOngoingRides = (TextView) rootView.findViewById(R.id.OngoingRides);
        mCompletedRides = (TextView) rootView.findViewById(R.id.CompletedRides);
        mListDetail = (TableLayout) rootView.findViewById(R.id.listDetails);
        msg = (TextView) rootView.findViewById(android.R.id.empty);
        historyK = (ImageView) rootView.findViewById(R.id.historyK);
        filter_checked = (ImageView) rootView.findViewById(R.id.filter_checked);

        NoRidesLyt = (RelativeLayout) rootView.findViewById(R.id.norides);
        listView = (ListView) rootView.findViewById(android.R.id.list);

        historyK.setVisibility(View.GONE);
        filter_checked.setVisibility(View.GONE);


        mFbId = RAPreferenceManager.getString("fb_id", getActivity());
        cabbook = (RelativeLayout)rootView.findViewById(R.id.cabbook);
        rltvlyt = (RelativeLayout)rootView.findViewById(R.id.rltvlyt);
        mEml = RAPreferenceManager.getString("email", getActivity());

        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();

        try {
            // Upcoming starts white, which is the state onResume reads to choose "U" on first
            // show.
            mUpcomingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_leftcorners_click));
            mUpcomingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mOngoingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_corners));
            mOngoingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
            mCompletedRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_rightcorners));
            mCompletedRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));

        } catch (Exception e) {
        }

            // Offline it hides the loading indicators and shows the retry dialog; online it opens
            // MainActivity with dash_post "1" when the "hideAnywhere" preference is "1", otherwise
            // "2".
            cabbook.setOnClickListener(v -> {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                    alertInternet();
                } else {
                    Intent intentCheckChanged = new Intent(getActivity(), MainActivity.class);
                    String mGetAnywhere = RAPreferenceManager.getString("hideAnywhere", getActivity());
                    // The null and empty checks are already covered by equals("1"); only the value
                    // "1" selects "1".
                    if (mGetAnywhere != null && !mGetAnywhere.equals("") && mGetAnywhere.equals("1")) {

                        intentCheckChanged.putExtra("dash_post", "1");
                    } else {
                        intentCheckChanged.putExtra("dash_post", "2");
                    }
                    startActivity(intentCheckChanged);
                }
            });

        // Pull-to-refresh reloads whichever tab is white. Offline it passes "offered_refresh" so
        // the retry dialog reloads the same tab.
        offered_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                    alertInternet("offered_refresh");
                } else {
                    try {
                        mProgress.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    // The refresh indicator is turned off again in getRideList.onPostExecute once
                    // the response is parsed.
                    offered_refresh.setRefreshing(true);
                    NoRidesLyt.setVisibility(View.GONE);
                    msg.setVisibility(View.GONE);
                    if (mUpcomingRides.getCurrentTextColor() == Color.WHITE) {

                        mRidesType = "U";
                        getMyTaxiRides(UrlTaxiRides);
                    } else if (mOngoingRides.getCurrentTextColor() == Color.WHITE) {

                        mRidesType = "O";
                        getMyTaxiRides(UrlTaxiRides);
                    } else {

                        mRidesType = "C";
                        getMyTaxiRides(UrlTaxiRides);
                    }
                }
            }
        });


        // Each tab click sets mRidesType, shows the spinner, repaints the three tabs and only then
        // sends the request, so the type and colours are in place before the response is handled.
        mUpcomingRides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();

                if (!isInternetPresent1) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                    alertInternet("upcoming");
                } else {
                    mRidesType = "U";
                    rltvlyt.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    mListDetail.setVisibility(View.VISIBLE);
                    historyK.setVisibility(View.GONE);
                    filter_checked.setVisibility(View.GONE);
                    NoRidesLyt.setVisibility(View.GONE);
                    msg.setVisibility(View.GONE);
                    mUpcomingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_leftcorners_click));
                    mUpcomingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    mOngoingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_corners));
                    mOngoingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    mCompletedRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_rightcorners));
                    mCompletedRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    getMyTaxiRides(UrlTaxiRides);
                }
            }
        });
        mOngoingRides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                    // The tag passed here makes the retry dialog reload the ongoing tab.
                    alertInternet("ongoing");
                } else {
                    mRidesType = "O";
                    rltvlyt.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    mListDetail.setVisibility(View.VISIBLE);
                    historyK.setVisibility(View.GONE);
                    filter_checked.setVisibility(View.GONE);
                    NoRidesLyt.setVisibility(View.GONE);
                    msg.setVisibility(View.GONE);
                    mOngoingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_corners_click));
                    mOngoingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    mUpcomingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_leftcorners));
                    mUpcomingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    mCompletedRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_rightcorners));
                    mCompletedRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    getMyTaxiRides(UrlTaxiRides);
                }

            }
        });
        mCompletedRides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                    alertInternet("complete");
                } else {

                    mRidesType = "C";
                    rltvlyt.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    // The details table is hidden only for the completed tab, but onPostExecute
                    // makes it visible again for every tab once the reply is parsed.
                    mListDetail.setVisibility(View.GONE);
                    historyK.setVisibility(View.GONE);
                    filter_checked.setVisibility(View.GONE);
                    NoRidesLyt.setVisibility(View.GONE);
                    msg.setVisibility(View.GONE);
                    mUpcomingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_leftcorners));
                    mUpcomingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    mOngoingRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_corners));
                    mOngoingRides.setTextColor(ContextCompat.getColor(getContext(), R.color.green_test_2));
                    mCompletedRides.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.textview_rightcorners_click));
                    mCompletedRides.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    getMyTaxiRides(UrlTaxiRides);
                }

            }
        });

        return rootView;
    }

    /**
     * Builds the clickable "Rides" link in the empty-state text. In "Meanwhile, you may try create
     * your Rides" the span 35 to 40 covers exactly the last five characters, "Rides", which are
     * bolded and made clickable.
     */
    private void spannable() {
        empty1 = (TextView) rootView.findViewById(R.id.empty1);
        SpannableString mSpannableStr = new SpannableString("Meanwhile, you may try create your Rides");
        mSpannableStr.setSpan(new StyleSpan(Typeface.BOLD), 35, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intentCheckChanged = new Intent(getActivity(), MainActivity.class);
                mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", FacebookSdk.getApplicationContext());
                // Opens MainActivity with dash_post "6" when the "hideAnywhere" preference is "1",
                // otherwise "0".
                if(mHideAnywhere != null && mHideAnywhere.equals("1") ){
                    intentCheckChanged.putExtra("dash_post", "6");
                } else{
                    intentCheckChanged.putExtra("dash_post", "0");
                }
                startActivity(intentCheckChanged);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and colours the span green.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.green_test_2));
            }
        };
        mSpannableStr.setSpan (clickableSpan, 35, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        empty1.setText(mSpannableStr);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the press colour.
        empty1.setMovementMethod(LinkMovementMethod.getInstance());
        empty1.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Shows a no-internet dialog whose "try again" retries the action named by data. Still
     * offline, it opens a fresh dialog with the same data and dismisses this one; online, it
     * reloads the tab matching data, with unknown values loading upcoming. Example: the ongoing
     * tab tapped offline passes "ongoing", and a later successful retry sets "O".
     */
    public void alertInternet(String data) {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);

            ImageView retry_internet = (ImageView) dialog.findViewById(R.id.retry_internet);
            TextView nointernetmsg = (TextView) dialog.findViewById(R.id.nointernetmsg);
            TextView nointernetmsg2 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
            TextView try_again = (TextView) dialog.findViewById(R.id.try_again);
            RelativeLayout internetissue = (RelativeLayout) dialog.findViewById(R.id.internetissue);

            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        cd1 = new ConnectionDetector(getActivity());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                            // The new dialog is shown before this one is dismissed at the end of
                            // the listener, so exactly one dialog stays open.
                            alertInternet(data);
                        } else {
                            switch (data) {
                                // The retry after a failed pull-to-refresh reloads the tab that
                                // is currently white.
                                case "offered_refresh":
                                    mProgress.setVisibility(View.VISIBLE);
                                    mRidesType = mUpcomingRides.getCurrentTextColor() == Color.WHITE ? "U" : (mOngoingRides.getCurrentTextColor() == Color.WHITE ? "O" : "C");
                                    getMyTaxiRides(UrlTaxiRides);
                                    break;
                                case "upcoming":
                                    mProgress.setVisibility(View.VISIBLE);
                                    mRidesType = "U";
                                    getMyTaxiRides(UrlTaxiRides);
                                    break;
                                case "ongoing":
                                    mProgress.setVisibility(View.VISIBLE);
                                    mRidesType = "O";
                                    getMyTaxiRides(UrlTaxiRides);
                                    break;
                                case "complete":
                                    mProgress.setVisibility(View.VISIBLE);
                                    mRidesType = "C";
                                    getMyTaxiRides(UrlTaxiRides);
                                    break;
                                default:
                                    mProgress.setVisibility(View.VISIBLE);
                                    mRidesType = "U";
                                    getMyTaxiRides(UrlTaxiRides);
                        }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // Reached on every path, including after an exception in the retry, so a tap
                    // always closes this dialog.
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a form request for the user's rides of type mRidesType. The raw reply is parsed off
     * the UI thread by getRideList, and the loading dialog is dismissed as soon as the reply
     * arrives, before parsing ends.
     */
    public void getMyTaxiRides(String url) {

        Log.d("JSON", url);

        StringRequest myRidesReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("JSONJSON2", "working" + response);

                try {
                    getRideList req1 = new getRideList();
                    // Tasks run on the shared pool executor, so two quick tab switches can parse
                    // in parallel and finish in either order; the last onPostExecute to run
                    // decides what the list shows.
                    req1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (pDialog != null) {
                        mProgress.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError er) {
                try {
                    if (pDialog != null) {
                        mProgress.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }

                } catch (Exception e) {


                }

                try {
                    // Errors are told apart by their toString. Throwable.toString gives only the
                    // class name when the message is null, so the equals checks match only
                    // message-less timeout and server errors; those with a message fall to the
                    // generic retry dialog below.
                    if (er != null && (er.toString().equals("com.android.volley.TimeoutError") || er.toString().equals("com.android.volley.ServerError"))) {

                        alertServer();

                    } else if (er.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    } else {

                        // This retry dialog is built with an OK button that reloads, and it is
                        // shown for any other error.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.alert_server);
                        dialog.setCanceledOnTouchOutside(false);
                        TextView ok = (TextView) dialog.findViewById(R.id.ok);

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reuses mRidesType as it stands when OK is tapped.
                                getMyTaxiRides(UrlTaxiRides);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        }) {


            @Override
            protected Map<String, String> getParams() {

                // page and per_page are sent empty; a null user id is replaced by checkParams.
                Map<String, String> params = new HashMap<>();

                params.put("user_id", mUserId);
                params.put("rides", mRidesType);
                params.put("page", "");
                params.put("per_page", "");
                params = checkParams(params);
                return params;
            }

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // With a max-retry count of -1, DefaultRetryPolicy allows no retry, so a single timeout of
        // CHTTPAddress.RETRY_POLICY milliseconds goes straight to the error listener.
        myRidesReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged with the fragment so queued requests can be cancelled by tag.
        myRidesReq.setTag(this);
        mQueue.add(myRidesReq);


    }


    /**
     * Replaces null values with "" in place. Setting the value of an existing key is not a
     * structural change to a HashMap, so doing it while iterating entrySet does not throw.
     * Example: {"user_id": null, "rides": "U"} becomes {"user_id": "", "rides": "U"}.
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
     * Builds and shows the cancel bottom sheet for mBookingId. The reason list is requested into
     * nProgressBar and mRecyclerView, the Cancel button validates the chosen reason, and the
     * service is started after a one-second background wait.
     */
    private void DeleteRide() {

        cd1 = new ConnectionDetector(FacebookSdk.getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {

            // Create custom dialog object
            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTheme);

            final View bottomSheetView = LayoutInflater.from(FacebookSdk.getApplicationContext())
                    .inflate(R.layout.cancle_booking_activity,
                            (LinearLayout) dialog.findViewById(R.id.bottomSheetContainer));
            // These two fields must be assigned before getCancleReason runs, because its callbacks
            // and getCancleReasonList act on whatever the fields hold when they fire.
            mRecyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.mRecyclerView);

            nProgressBar = (ProgressBar) bottomSheetView.findViewById(R.id.progress);

            try {
                nProgressBar.setVisibility(View.VISIBLE);

                getCancleReason(UrlCancelReason);
            } catch (Exception e) {
                e.printStackTrace();

            }

            // The sheet is not shown yet at this point, so this branch runs for every sheet and
            // clears any reason left from an earlier one.
            if (!dialog.isShowing()) {
                mCancelBtnClicked = false;
                mReason = "";
            }

            // Offline shows the retry dialog; with no reason an error toast; with "others" and
            // empty text a different toast; otherwise the send below.
            bottomSheetView.findViewById(R.id.mBtm_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        mCancelBtnClicked = true;
                        cd1 = new ConnectionDetector(getActivity());
                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {
                            alertInternet();
                        } else if (mReason == null || mReason.equals("")) {
                            mCancelBtnClicked = true;
                            showToastErrorMessage("Please select reason for cancellation", 0);
                        } else {

                            // The request is sent unless "others" is chosen with an empty text
                            // field. enter_reason points to the field of the chosen "others"
                            // row.
                            if (mReason == null || !mReason.equalsIgnoreCase("others") || enter_reason == null || !enter_reason.getText().toString().trim().equals("")) {
                                mProgressBar = (ProgressBar) bottomSheetView.findViewById(R.id.progress);

                            // Not cancellable, so the user cannot dismiss it during the wait; it
                            // is closed on the UI thread after startService.
                            pDialog1 = new ProgressDialog(getActivity());
                            pDialog1.setMessage("Please wait...");
                            pDialog1.setIndeterminate(false);
                            pDialog1.setCancelable(false);
                            pDialog1.show();

                            // The request is sent from the UI thread after a one-second background
                            // wait. The host activity is taken here, on the UI thread, so the
                            // background thread does not depend on the fragment staying attached.
                            final Activity hostActivity = getActivity();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // If the host is finishing, nothing is sent and the wait
                                    // dialog is left as is.
                                    if (!hostActivity.isFinishing()) {
                                        loadFeed();

                                        hostActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Resolved on the UI thread at send time, so the
                                                // text typed up to the moment of sending is used.
                                                // Example: "others" with typed "  driver late "
                                                // sends "driver late".
                                                if (mReason != null && mReason.equalsIgnoreCase("others") && enter_reason != null) {
                                                    mReason = enter_reason.getText().toString().trim();
                                                }
                                                // Extras read by TaxiUnjoinService: endpoint, user,
                                                // booking id as "poolid", reason, and deletekey
                                                // "delete".
                                                Intent intent = new Intent(hostActivity, TaxiUnjoinService.class);

                                                intent.putExtra("url", UrlCancelCab);
                                                intent.putExtra("mUserid", mUserId);
                                                intent.putExtra("poolid", mBookingId);
                                                intent.putExtra("reason", mReason);
                                                intent.putExtra("deletekey", "delete");
                                                hostActivity.startService(intent);
                                                try {
                                                    pDialog1.dismiss();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }
                                }

                                private void loadFeed() {

                                    try {
                                        // One-second pause on the background thread; interruption
                                        // and OutOfMemoryError are ignored so the send still
                                        // follows.
                                        Thread.currentThread().sleep(1000);

                                    } catch (Exception e) {
                                    }catch (OutOfMemoryError e) {

                                    }
                                }
                            }).start();
                            }else{
                                showToastErrorMessage("Please enter reason for cancellation", 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            dialog.setContentView(bottomSheetView);
            dialog.show();
        }
    }


    /**
     * Posts requested_from "1" and hands the reply to getCancleReasonList, which fills the sheet's
     * RecyclerView; the sheet spinner is hidden as soon as the reply arrives.
     */
    public void getCancleReason(String url) {

        Log.d("JSON", url);

        StringRequest cancleridereasonreq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("newres", "response" + response);

                try {
                    getCancleReasonList req1 = new getCancleReasonList();
                    req1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    nProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("responsess", "response" + volleyError);
                try {
                    // Error handling dismisses the ride-list indicators, not the sheet spinner.
                    if (pDialog != null) {
                        mProgress.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }

                } catch (Exception e) {


                }

                try {
                    // Same message-less toString matching as in getMyTaxiRides.
                    if (volleyError != null && (volleyError.toString().equals("com.android.volley.TimeoutError") || volleyError.toString().equals("com.android.volley.ServerError"))) {

                        alertServer();

                    } else if (volleyError.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }

                    // Unlike the one in getMyTaxiRides, this retry dialog is never shown.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView ok = (TextView) dialog.findViewById(R.id.ok);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCancleReason(UrlCancelReason);
                            nProgressBar.setVisibility(View.VISIBLE);

                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }) {


            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("requested_from", String.valueOf(1));
                params = checkParams(params);
                return params;
            }

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


        };
        cancleridereasonreq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        cancleridereasonreq.setTag(this);
        mQueue.add(cancleridereasonreq);

    }

    /**
     * Shows a message dialog whose OK button checks connectivity and then reloads via
     * RedirectPage. The from argument is not read.
     */
    void showDialogBox6(String message, int from) {
        try {
            android.app.AlertDialog ad = new android.app.AlertDialog.Builder(getActivity()).create();
            ad.setTitle("Message");
            ad.setIcon(R.drawable.info1);
            ad.setMessage(message);
            ad.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    cd1 = new ConnectionDetector(FacebookSdk.getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {

                        RedirectPage();
                    }

                }
            });
            ad.show();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the host activity with its own intent. finish only schedules the close, so
     * getActivity still returns the activity for the calls that follow; the two zero transitions
     * suppress both the exit and the entry animation.
     */
    public void RedirectPage() {

        cd1 = new ConnectionDetector(FacebookSdk.getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {

            alertInternet();
        } else {
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(getActivity().getIntent());
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Parses a ride-list reply off the UI thread and applies it on the UI thread. The parsed beans
     * stay in this task's own field until onPostExecute, so parallel tasks do not overwrite each
     * other's result before binding.
     */
    private class getRideList extends AsyncTask<String, String, String> {

        private MyTaxiRideBeans mParsedBeans;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... input1) {

            String responseStr = input1[0];
            ObjectMapper mapper = new ObjectMapper(); //json to java

            JsonFactory f = new JsonFactory(); //json to java
            JsonParser jp;

            try {
                // These features affect only untyped targets and unknown keys: JSON arrays bound
                // to Object become Java arrays, and keys without a matching property are skipped
                // instead of failing the parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(responseStr);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // The result is kept in this task until onPostExecute. On a parse failure it stays
                // null.
                mParsedBeans = mapper.readValue(jp, MyTaxiRideBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw string is returned but onPostExecute does not use it.
            return responseStr;
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                // Cleared whether the refresh came from a swipe or not.
                offered_refresh.setRefreshing(false);
            } catch (Exception e) {

            }
            try {
                mListDetail.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                pDialog.dismiss();

            } catch (Exception e) {

            }

            mMyTaxiRideBeans = mParsedBeans;
            try {
                listView = (ListView) rootView.findViewById(android.R.id.list);

                // A null parse result makes getData throw, which lands in the catch below and
                // shows the same empty state as an empty list.
                if (mMyTaxiRideBeans.getData() == null || mMyTaxiRideBeans.getData().size() == 0) {
                    listView.setVisibility(View.GONE);
                    NoRidesLyt.setVisibility(View.VISIBLE);
                    msg.setVisibility(View.VISIBLE);
                    // The message follows the white tab, the same test used to pick the request
                    // type.
                    if (mUpcomingRides.getCurrentTextColor() == Color.WHITE) {
                        msg.setText("You do not have any upcoming bookings right now.");
                    } else if (mOngoingRides.getCurrentTextColor() == Color.WHITE) {
                        msg.setText("You do not have any ongoing bookings right now.");
                    } else {
                        msg.setText("You do not have any completed bookings right now.");
                    }
                    spannable();
                } else {


                    if (msg.getVisibility() == View.VISIBLE)
                        NoRidesLyt.setVisibility(View.GONE);

                    msg.setVisibility(View.GONE);
                    listView.setTextFilterEnabled(true);

                    // A new adapter is created for every reply; its constructor also rewrites
                    // mUserId from preferences.
                    MyTaxiRides_Adapter myRides_ADAPTER = new MyTaxiRides_Adapter(getActivity(), R.layout.taxi_ride_list_item, mMyTaxiRideBeans.getData());

                    listView.setAdapter(myRides_ADAPTER);
                    listView.setVisibility(View.VISIBLE);
                    NoRidesLyt.setVisibility(View.GONE);

                    // The wallet amount of the first row is stored in preferences under the key
                    // "12345"; this branch runs only with at least one row.
                    RAPreferenceManager.putString("12345",  String.valueOf(mMyTaxiRideBeans.getData().get(0).getWallet_amount_available()), FacebookSdk.getApplicationContext());
                    Log.d("mywalletbalance", "updated balance" + mMyTaxiRideBeans.getData().get(0).getWallet_amount_available());
                    msg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while binding, including a null parse result, falls back to the
                // empty state for the white tab.
                e.printStackTrace();
                ((ListView) rootView.findViewById(android.R.id.list)).setVisibility(View.GONE);
                NoRidesLyt.setVisibility(View.VISIBLE);
                msg.setVisibility(View.VISIBLE);
                if (mUpcomingRides.getCurrentTextColor() == Color.WHITE) {
                    msg.setText("You do not have any upcoming bookings right now.");
                } else if (mOngoingRides.getCurrentTextColor() == Color.WHITE) {
                    msg.setText("You do not have any ongoing bookings right now.");
                } else {
                    msg.setText("You do not have any completed bookings right now.");
                }
                spannable();
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Binds one booking per row. mRideList is a field shared by all rows and overwritten on each
     * getView, so click handlers re-read data.get(position) instead of trusting it.
     */
    public class MyTaxiRides_Adapter extends BaseAdapter {

        public int count;
        public ImageLoader imageLoader;
        ImageLoaderConfiguration config;
        private MyTaxiRideDatum mRideList;
        private String mRidesDateNew;
        private String mRidesDate;
        private final Activity activity;
        private final ArrayList<MyTaxiRideDatum> data;
        int resId;

        public MyTaxiRides_Adapter(Activity _activity, int _resId, ArrayList<MyTaxiRideDatum> _data) {

            activity = _activity;
            resId = _resId;
            data = _data;

            // Overwrites the fragment's mUserId with the stored preference each time an adapter is
            // built.
            mUserId = RAPreferenceManager.getString("user_id", activity);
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

            ViewHolder holder;

            // Row views are recycled through the ViewHolder kept in the tag, so every visibility
            // toggle below sets both states, or a reused row would keep the previous booking's
            // state.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                try {
                    convertView = inflater.inflate(resId, null);
                } catch (Exception e) {

                }

                holder = new ViewHolder();

                holder.ride_sourceloc = (TextView) convertView.findViewById(R.id.ride_sourceloc);
                holder.ride_destloc = (TextView) convertView.findViewById(R.id.ride_destloc);
                holder.mDest_loc = (RelativeLayout) convertView.findViewById(R.id.dest_loc);
                holder.going_date = (TextView) convertView.findViewById(R.id.going_date);
                holder.going_time = (TextView) convertView.findViewById(R.id.going_time);
                holder.going_time_img = (ImageView) convertView.findViewById(R.id.going_time_img);
                holder.return_date = (TextView) convertView.findViewById(R.id.return_date);
                holder.return_time = (TextView) convertView.findViewById(R.id.return_time);
                holder.return_time_img = (ImageView) convertView.findViewById(R.id.return_time_img);
                holder.return_time_view = (View) convertView.findViewById(R.id.return_time_view);
                holder.ride_cost = (TextView) convertView.findViewById(R.id.ride_cost);
                holder.mBookingID = (TextView) convertView.findViewById(R.id.mBookingID);

                holder.mBookingName = (TextView) convertView.findViewById(R.id.mBookingName);
                holder.mPayNow = (TextView) convertView.findViewById(R.id.paynow);
                holder.mDownloadInvoice = (TextView) convertView.findViewById(R.id.download_invoice);
                holder.mCall = (TextView) convertView.findViewById(R.id.call);

                holder.mCancel = (TextView) convertView.findViewById(R.id.cancel);
                holder.mDriver_Otp_Layout = (RelativeLayout) convertView.findViewById(R.id.mDriver_Otp_Layout);
                holder.mDriver_Otp = (TextView) convertView.findViewById(R.id.mDriver_Otp);
                holder.View = (View) convertView.findViewById(R.id.view);
                // The divider and the action row start hidden and are shown only by the checks
                // further down.
                holder.View.setVisibility(View.GONE);

                holder.click_dots = (LinearLayout) convertView.findViewById(R.id.click_dots);
                holder.click_dots.setVisibility(View.GONE);

                holder.profileimage = (ImageView) convertView.findViewById(R.id.profileimage);

                holder.mCanceled_img = (ImageView) convertView.findViewById(R.id.cancel_status_img);
                holder.mCompleted_img = (ImageView) convertView.findViewById(R.id.complet_status_img);

                holder.mBookingDetails = (TextView) convertView.findViewById(R.id.booking_details);
                // The layout's original label is kept in the tag so a recycled row that showed
                // "Track" can restore it for status "2" or "6".
                holder.mBookingDetails.setTag(holder.mBookingDetails.getText());

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            mRideList = data.get(position);
            mCost = mRideList.getFinalCostWithTax();

            try {
                mRideList = data.get(position);
                if (mRideList.getBookingType() != null && !mRideList.getBookingType().equals("")) {

                    // Checks run in order with contains, so "cab_airport_x" gets the airport icon;
                    // any unmatched or empty type gets the distance icon.
                    if (mRideList.getBookingType().contains("cab_airport")) {
                        holder.profileimage.setImageResource(R.drawable.airport_svg);
                    } else if (mRideList.getBookingType().contains("cab_p2p")) {
                        holder.profileimage.setImageResource(R.drawable.p2p);
                    } else if (mRideList.getBookingType().contains("cab_outstation")) {
                        holder.profileimage.setImageResource(R.drawable.outstation);
                    } else if (mRideList.getBookingType().contains("cab_pkg")) {
                        holder.profileimage.setImageResource(R.drawable.packages);
                    } else {
                        holder.profileimage.setImageResource(R.drawable.distance);
                    }

                } else {
                    holder.profileimage.setImageResource(R.drawable.distance);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                mRidesDate = mRideList.getBookingStartDate();
                // Replaces " yyyy" with a comma for any four-digit year. For example, "05
                // Mar 2021" becomes "05 Mar,".
                mRidesDateNew = mRidesDate.replaceAll(" \\d{4}", ",");
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            // The current date is formatted as "dd MMM yyyy" in English and compared with the raw
            // start date. Example: start date "05 Mar 2021" on that day shows "Today "; any other
            // day shows "05 Mar,".
            try {
                Date curnDate = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                String curntTime = dateFormat2.format(curnDate);
                if (mRideList.getBookingStartDate().equals(curntTime)) {
                    mRidesDateNew = "Today ";
                    holder.going_date.setText("Today ");
                } else {
                    if (mRidesDateNew != null) {
                        holder.going_date.setText(mRidesDateNew);
                    } else {
                        holder.going_date.setText(mRideList.getBookingStartDate());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.ride_sourceloc.setText(mRideList.getSourceLocation());
                if (mRideList.getDestinationLocation() != null && !mRideList.getDestinationLocation().equals("")) {
                    holder.ride_destloc.setText(mRideList.getDestinationLocation());
                    holder.mDest_loc.setVisibility(View.VISIBLE);
                } else {
                    holder.mDest_loc.setVisibility(View.GONE);
                }
                holder.ride_cost.setText(mRideList.getFinalCostWithTax());
                // This sets the same label chosen above, either "Today " or the formatted
                // date.
                holder.going_date.setText(mRidesDateNew);
                holder.going_time.setText(mRideList.getBookingTime());
                holder.mBookingID.setText(mRideList.getTxBkRequestId());

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String mBookingType = mRideList.getBookingType();
                // Outstation bookings show the return date and time with their own icons; all
                // other types hide them and reset the leave icon.
                if (mBookingType != null && mBookingType.contains("outstation")) {
                    holder.return_date.setVisibility(View.VISIBLE);
                    holder.return_time.setVisibility(View.VISIBLE);
                    holder.return_time_img.setVisibility(View.VISIBLE);
                    holder.return_time_view.setVisibility(View.VISIBLE);
                    holder.going_time_img.setImageResource(R.drawable.leave_time_svg);
                    holder.return_time_img.setImageResource(R.drawable.return_time_svg);
                    String mReturnTime = "";
                    mReturnTime = mRideList.getReturnTime();
                    holder.return_time.setText(mReturnTime);
                    Log.d("mReturnTime", "mReturnTime" + mReturnTime);
                    String mReturnDate = mRideList.getBookingReturnDate();
                    // The return date strips any four-digit year.
                    mReturnDate = mReturnDate.replaceAll(" \\d{4}", ",");
                    holder.return_date.setText(mReturnDate);

                } else {
                    holder.return_date.setVisibility(View.GONE);
                    holder.return_time.setVisibility(View.GONE);
                    holder.return_time_img.setVisibility(View.GONE);
                    holder.return_time_view.setVisibility(View.GONE);
                    // Resets the icon because a recycled row may still carry the outstation leave
                    // icon.
                    holder.going_time_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.time));
                }
            } catch (Exception e) {

            }

            try {
                String mBookingType = mRideList.getBookingType();
                // A booking name is shown only for package or outstation types and only when
                // non-empty.
                if (mBookingType != null && (mBookingType.contains("pkg") || mBookingType.contains("outstation"))) {
                    String mBookingName = mRideList.getBooking_type_name();
                    if (mBookingName != null && !mBookingName.equals("")) {
                        holder.mBookingName.setText(mBookingName);
                        holder.mBookingName.setVisibility(View.VISIBLE);
                    } else {
                        holder.mBookingName.setVisibility(View.GONE);
                    }
                } else {
                    holder.mBookingName.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Completed tab: pay and call are hidden and the invoice link appears only when an
                // invoice URL exists; without one the whole action row is hidden.
                if (mRidesType != null && mRidesType.equalsIgnoreCase("C")) {
                    holder.View.setVisibility(View.VISIBLE);
                    holder.click_dots.setVisibility(View.VISIBLE);
                    holder.mPayNow.setVisibility(View.GONE);
                    holder.mCall.setVisibility(View.GONE);
                    Log.d("", "invoice : " + mRideList.getInvoice_url() + " : " + mRidesType);
                    if (mRideList.getInvoice_url() != null) {
                        holder.mDownloadInvoice.setVisibility(View.VISIBLE);
                    } else {
                        holder.click_dots.setVisibility(View.GONE);
                        holder.mDownloadInvoice.setVisibility(View.GONE);
                    }
                } else {
                    // For "pay online", Pay Now shows when nothing is recorded as paid or the due
                    // amount parses above zero. Example: due "150" shows Pay Now; due "0" with a
                    // paid amount hides it. A non-numeric due throws and the catch hides all
                    // actions.
                    if (mRideList.getPaymentMode() != null && mRideList.getPaymentMode().equalsIgnoreCase("pay online")) {
                        if (mRideList.getPaid_amount() == null || mRideList.getPaid_amount().equals("") || (mRideList.getDue() != null && (Double.parseDouble(mRideList.getDue()) > 0))) {
                            holder.View.setVisibility(View.VISIBLE);
                            holder.click_dots.setVisibility(View.VISIBLE);
                            Log.d("", "invoice : " + mRideList.getInvoice_url() + " : " + mRideList.getPaymentMode());
                            if (mRideList.getInvoice_url() != null) {
                                holder.mDownloadInvoice.setVisibility(View.VISIBLE);
                            } else {
                                holder.click_dots.setVisibility(View.GONE);
                                holder.mDownloadInvoice.setVisibility(View.GONE);
                            }
                            holder.mPayNow.setVisibility(View.VISIBLE);
                            if (mRideList.getDriver_mobile() != null && !mRideList.getDriver_mobile().equals("")) {
                                holder.mCall.setVisibility(View.VISIBLE);
                            } else {
                                holder.mCall.setVisibility(View.GONE);
                            }

                        } else {
                            holder.mPayNow.setVisibility(View.GONE);
                            if (mRideList.getDriver_mobile() != null && !mRideList.getDriver_mobile().equals("")) {
                                holder.mCall.setVisibility(View.VISIBLE);
                                holder.click_dots.setVisibility(View.VISIBLE);
                                holder.View.setVisibility(View.VISIBLE);
                            } else {
                                holder.mCall.setVisibility(View.GONE);
                                holder.click_dots.setVisibility(View.GONE);
                                holder.View.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Other payment modes never show Pay Now; the action row appears only when
                        // a driver number exists.
                        if (mRideList.getDriver_mobile() != null && !mRideList.getDriver_mobile().equals("")) {
                            holder.View.setVisibility(View.VISIBLE);
                            holder.click_dots.setVisibility(View.VISIBLE);
                            holder.mPayNow.setVisibility(View.GONE);
                            holder.mCall.setVisibility(View.VISIBLE);
                        } else {
                            holder.View.setVisibility(View.GONE);
                            holder.click_dots.setVisibility(View.GONE);
                            holder.mPayNow.setVisibility(View.GONE);
                            holder.mCall.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                holder.View.setVisibility(View.GONE);
                holder.click_dots.setVisibility(View.GONE);
                holder.mPayNow.setVisibility(View.GONE);
                holder.mCall.setVisibility(View.GONE);
                e.printStackTrace();
            }
            Log.d("", "invoice " + position + " : " + mRidesType + " : " + mRideList.getInvoice_url());

            try {

                String mOTP = mRideList.getCustomer_otp();
                // A plain OTP shows only on the upcoming tab when an OTP exists and the status is
                // not "6"; otherwise status "11" on package or outstation bookings shows it as a
                // closing OTP.
                int color = mUpcomingRides.getCurrentTextColor();
                if (color == Color.WHITE && mOTP != null && !mOTP.equals("") && (mRideList.getTxBkStatus() == null || !mRideList.getTxBkStatus().equals("6"))) {
                    holder.mDriver_Otp.setText("OTP: " + mOTP);
                    holder.mDriver_Otp_Layout.setVisibility(View.VISIBLE);
                } else {
                    if (mOTP != null && !mOTP.equals("") && mRideList.getTxBkStatus() != null && mRideList.getTxBkStatus().equals("11") && (mRideList.getBookingType().contains("pkg") || mRideList.getBookingType().contains("outstation"))) {
                        Log.d("mOTP", "getView: " + mRideList.getTxBkStatus());
                        holder.mDriver_Otp.setText("Closing OTP: " + mOTP);
                        holder.mDriver_Otp_Layout.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDriver_Otp_Layout.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mRideList.getTxBkStatus() != null) {
                    if (mRidesType != null && !mRidesType.equalsIgnoreCase("C")) {
                        // Outside the completed tab, statuses "2", "6" and "17" show Cancel; other
                        // statuses with nothing paid or a positive due hide Cancel and Call but
                        // keep the action row.
                        if (mRideList.getTxBkStatus().equals("2") || mRideList.getTxBkStatus().equals("6") || mRideList.getTxBkStatus().equals("17")) {
                            holder.mCancel.setVisibility(View.VISIBLE);
                            holder.click_dots.setVisibility(View.VISIBLE);
                            holder.View.setVisibility(View.VISIBLE);
                        } else {
                            if (mRideList.getPaid_amount() == null || mRideList.getPaid_amount().equals("") || (mRideList.getDue() != null && (Double.parseDouble(mRideList.getDue()) > 0))) {
                                    holder.mCancel.setVisibility(View.GONE);
                                    holder.mCall.setVisibility(View.GONE);
                                    holder.click_dots.setVisibility(View.VISIBLE);
                                    holder.View.setVisibility(View.VISIBLE);
                                    holder.mCall.setVisibility(View.GONE);
                                Log.d("holder", "1064check");
                            } else {
                                holder.click_dots.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Status "3", "4" and "5" show the cancel_driver, cancel_rider and
                    // cancel_ixraren images, "8" shows the completed image, and any other status
                    // hides both.
                    if (mRideList.getTxBkStatus().equals("3")) {
                        holder.mCompleted_img.setVisibility(View.GONE);
                        holder.mCanceled_img.setVisibility(View.VISIBLE);
                        holder.mCanceled_img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cancel_driver));
                    } else if (mRideList.getTxBkStatus().equals("4")) {
                        holder.mCompleted_img.setVisibility(View.GONE);
                        holder.mCanceled_img.setVisibility(View.VISIBLE);
                        holder.mCanceled_img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cancel_rider));
                    } else if (mRideList.getTxBkStatus().equals("5")) {
                        holder.mCompleted_img.setVisibility(View.GONE);
                        holder.mCanceled_img.setVisibility(View.VISIBLE);
                        holder.mCanceled_img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cancel_ixraren));
                    } else if (mRideList.getTxBkStatus().equals("8")) {
                        holder.mCompleted_img.setVisibility(View.VISIBLE);
                        holder.mCanceled_img.setVisibility(View.GONE);
                    } else {
                        holder.mCompleted_img.setVisibility(View.GONE);
                        holder.mCanceled_img.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

                // Runs after the blocks above, so for statuses "11", "16" and "17" it overrides
                // the Cancel, Call and action-row visibility set earlier. Unlike them it is not
                // inside a try.
                if (mRideList.getTxBkStatus() != null) {
                    Log.d("trackButton", "getView: " + mRideList.getTxBkRequestId() + "||" + mRideList.getTxBkStatus());
                    if (mRideList.getTxBkStatus().equals("2") || mRideList.getTxBkStatus().equals("6")) {
                        holder.mBookingDetails.setVisibility(View.VISIBLE);
                        holder.mBookingDetails.setText((CharSequence) holder.mBookingDetails.getTag());
                    } else if (mRideList.getTxBkStatus().equals("17") || mRideList.getTxBkStatus().equals("16")) {
                        holder.click_dots.setVisibility(View.VISIBLE);
                        holder.mCancel.setVisibility(View.VISIBLE);
                        holder.mBookingDetails.setVisibility(View.VISIBLE);
                        holder.mCall.setVisibility(View.VISIBLE);
                        holder.mBookingDetails.setText("Track");
                    } else if (mRideList.getTxBkStatus().equals("11")) {
                        holder.mCancel.setVisibility(View.GONE);
                        holder.click_dots.setVisibility(View.VISIBLE);
                        holder.mBookingDetails.setVisibility(View.VISIBLE);
                        holder.mCall.setVisibility(View.VISIBLE);
                        holder.mBookingDetails.setText("Track");
                    } else {
                        holder.mBookingDetails.setVisibility(View.GONE);
                    }
                }

            // Listeners are re-attached on every bind with the row's position, so a recycled view
            // acts on the booking it now shows.
            holder.mBookingDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        mRideList = data.get(position);
                        Intent intent = new Intent(activity, TaxiRideDetails.class);
                        intent.putExtra("poolid", mRideList.getBookingId());
                        intent.putExtra("booking_req_id", mRideList.getTxBkRequestId());
                        intent.putExtra("MyRide_Key", "MyRide_Key");
                        startActivity(intent);
                }
            });
            holder.mCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mRideList = data.get(position);
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + mRideList.getDriver_mobile()));
                        startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Offline shows the retry dialog; online remembers this booking id before opening the
            // cancel sheet, which sends it.
            holder.mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRideList = data.get(position);
                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        mProgress.setVisibility(View.GONE);
                        pDialog.dismiss();
                        alertInternet();
                    } else {
                        mBookingId = mRideList.getBookingId();
                        DeleteRide();
                    }
                }
            });
            holder.mPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mRideList = data.get(position);

                    cd1 = new ConnectionDetector(activity);
                    isInternetPresent1 = cd1.isConnectingToInternet();

                    if (!isInternetPresent1) {
                        mProgress.setVisibility(View.GONE);
                        pDialog.dismiss();
                        alertInternet();
                    }else {

                        try {
                            String mUserId = RAPreferenceManager.getString("user_id", activity);
                            // Records the click with the server; any failure is ignored so payment
                            // still opens.
                            setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.redirect_myridetaxi), mUserId);
                        } catch (Exception e) {

                        }

                        Intent intent = new Intent(activity, Cab_PaymentDetails.class);
                        intent.putExtra("poolid", mRideList.getBookingId());
                        intent.putExtra("booking_req_id", mRideList.getTxBkRequestId());
                        // The due amount is sent when it is non-empty and not the exact string
                        // "0"; otherwise the full cost plus the paid amount is sent. Example: due
                        // "0" sends the final cost, while due "0.00" is sent as "0.00".
                        if (mRideList.getDue() != null && !mRideList.getDue().equals("") && !mRideList.getDue().equals("0")) {
                            intent.putExtra("amt", mRideList.getDue());
                        } else {
                            intent.putExtra("amt", mRideList.getFinalCostWithTax());
                            intent.putExtra("payment_status", mRideList.getPaid_amount());
                        }
                        intent.putExtra("paymet_amount_paytm", mRideList.getPaid_paytm_amount());
                        intent.putExtra("paymet_amount_wallet", mRideList.getPaid_wallet_amount());
                        intent.putExtra("ride_status", mRideList.getTxBkStatus());
                        startActivity(intent);
                    }
                }
            });

            holder.mDownloadInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invoice button is shown only when the URL is non-null. The file is saved
                    // to the public Downloads folder under the URL's last path segment, and the
                    // enqueue id is kept for onDownloadComplete.
                    String url = data.get(position).getInvoice_url();
                    Uri source = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(source);
                    request.setTitle("Download Invoice")
                            .setDescription("Downloading...")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, source.getLastPathSegment());

                    DownloadManager downloadManager= (DownloadManager) FacebookSdk.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadID = downloadManager.enqueue(request);
                    Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                // These locals shadow the fragment's fields of the same names, so a row tap does
                // not change the fragment's connectivity state.
                private ConnectionDetector cd1;
                private boolean isInternetPresent1;

                @Override
                public void onClick(final View v) {

                        mRideList = data.get(position);

                        cd1 = new ConnectionDetector(activity);
                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                            alertInternet();
                        } else if (mRidesType == null || !mRidesType.equalsIgnoreCase("C")) {
                            Intent intent = new Intent(activity, TaxiRideDetails.class);
                            intent.putExtra("poolid", mRideList.getBookingId());
                            intent.putExtra("booking_req_id", mRideList.getTxBkRequestId());
                            intent.putExtra("MyRide_Key", "MyRide_Key");
                            startActivity(intent);

                        }

                    }
            });

            return convertView;
        }

        public class ViewHolder {

            public TextView ride_sourceloc;
            public TextView ride_destloc;
            public RelativeLayout mDest_loc;
            public TextView going_date;
            public TextView going_time;
            public ImageView going_time_img;
            public TextView return_date;
            public TextView return_time;
            public ImageView return_time_img;
            public TextView ride_cost;
            public View return_time_view;
            public TextView mBookingID;
            public TextView mBookingName;
            public TextView mPayNow;
            public TextView mCall;
            public TextView mCancel;
            public TextView mDownloadInvoice;
            public TextView mDriver_Otp;
            public RelativeLayout mDriver_Otp_Layout;
            public ImageView profileimage;
            public View View;
            public ImageView mCanceled_img;
            public ImageView mCompleted_img;
            public LinearLayout click_dots;
            public TextView mBookingDetails;
        }
    }

    /**
     * Parses the cancel-reason reply into mCancleReasonBean and, when the raw JSON's "code" is
     * "10001", fills the sheet's RecyclerView with a new Cancle_Adapters.
     */
    private class getCancleReasonList extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... input1) {

            String responseStr = input1[0];
            ObjectMapper mapper = new ObjectMapper(); //json to java

            JsonFactory f = new JsonFactory(); //json to java
            JsonParser jp;

            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = f.createJsonParser(responseStr);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCancleReasonBean = mapper.readValue(jp, CancleReasonBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseStr;
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                nProgressBar.setVisibility(View.GONE);
                // Also dismisses the ride-list loading dialog; failures are ignored.
                pDialog.dismiss();
            } catch (Exception e) {
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
                // Both "code" and "message" must be present in the raw JSON, or getString throws
                // and the list stays empty.
                String responseCode = jsonObject.getString("code");
                String responseMessage = jsonObject.getString("message");

                if (responseCode == null) {

                    Log.d("message", "message" + mCancleReasonBean.getMessage());
                } else if (responseCode.equals("10001")) {

                    try {
                        Log.d("message", "message" + mCancleReasonBean.getMessage());

                        // A vertical layout manager is set on each successful reply; the view is
                        // marked fixed-size since rows do not change its bounds.
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setLayoutManager(mLayoutManager);

                        Cancle_Adapters mCancle_Adapter = new Cancle_Adapters(mCancleReasonBean.getData(), FacebookSdk.getApplicationContext());
                        mRecyclerView.setAdapter(mCancle_Adapter);

                        if (mCancleReasonBean.getData().size() > 0) {

                            if (mRecyclerView != null) {
                                Cancle_Adapters mAdapter = new Cancle_Adapters(mCancleReasonBean.getData(), FacebookSdk.getApplicationContext());
                                mRecyclerView.setAdapter(mAdapter);// set adapter on recyclerview

                            }
                        }

                    } catch (Exception e) {

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Keeps a single reason selected across rows. rbChecked holds the checked button and
     * rbPosoition its position; editTextArrays collects each holder's "others" field container in
     * the order holders are created.
     */
    public class Cancle_Adapters extends RecyclerView.Adapter<Cancle_Adapters.Cancle_Adapter_ViewHolders> {

        private Context context;
        private RadioButton rbChecked = null;
        private int rbPosoition = 0;
        /**
         * Indexed by holder creation order, which the loop in the click handler compares against
         * adapter positions.
         */
        private List<RelativeLayout> editTextArrays = new ArrayList<>();

        public Cancle_Adapters(ArrayList<CancleReasonDatum> itemList, Context context) {
            // Writes the fragment's mData, which every holder's click reads.
            mData = itemList;
            this.context = context;
        }

        @Override
        public Cancle_Adapter_ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(context).inflate(R.layout.cancle_booking_list, parent, false);

            Cancle_Adapter_ViewHolders mCancle_Adapter_ViewHolders = new Cancle_Adapter_ViewHolders(layoutView);

            return mCancle_Adapter_ViewHolders;
        }

        @Override
        public void onBindViewHolder(final Cancle_Adapter_ViewHolders holder, int position) {

            Log.d("working", "messages" + mData.get(position).getReason());

            // A non-empty reason is shown after a no-break space to separate it from the radio
            // circle.
            if (!mData.get(position).getReason().equals("") && !mData.get(position).getReason().equals(null)) {
                holder.mCancleReason.setText("\u00A0" + mData.get(position).getReason());
                Log.d("working", "message" + mData.get(position).getReason());

            }

            // A checked button that is bound again updates the remembered position.
            if (holder.mCancleReason.isChecked())
            {
                rbPosoition = holder.getAdapterPosition();
            }


        }


        @Override
        public int getItemCount() {
            return mData.size();
        }


        public class Cancle_Adapter_ViewHolders extends RecyclerView.ViewHolder {
            RadioButton mCancleReason;
            RelativeLayout enter_reason_lyt;
            EditText mEnterReason;

            public Cancle_Adapter_ViewHolders(View itemView) {
                super(itemView);

                mCancleReason = (RadioButton) itemView.findViewById(R.id.cancle_reason);
                enter_reason_lyt = (RelativeLayout) itemView.findViewById(R.id.enter_reason_lyt);
                // Each holder adds its container once at creation, so the list grows with the
                // number of holders, not with the number of binds.
                editTextArrays.add(enter_reason_lyt);

                // Each row keeps its own field. The fragment's enter_reason is pointed at it when
                // this row's "others" reason is chosen.
                mEnterReason = (EditText) itemView.findViewById(R.id.enter_reason);

                // A button already checked at creation while the remembered position is still 0
                // becomes the remembered selection.
                if (rbPosoition == 0 && mCancleReason.isChecked()) {
                    //maintain single selection like radio
                    rbChecked = mCancleReason;
                    rbPosoition = 0;

                }

                mCancleReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioButton rb = (RadioButton) v;
                        int clickedPos = getAdapterPosition();

                        if (rb.isChecked()) {


                            // Unchecks the previously selected button so only one stays checked,
                            // then this button becomes the remembered one.
                            if (rbChecked != null) {

                                rbChecked.setChecked(false);
                                Log.d("working", "workigs");
                                enter_reason_lyt.setVisibility(View.GONE);
                            }


                            rbChecked = rb;
                            rbPosoition = clickedPos;


                            // The reason text becomes mReason, which the sheet's Cancel button
                            // validates and sends.
                            mReason = mData.get(rbPosoition).getReason();
                            Log.d("working", "getReason" + mData.get(rbPosoition).getReason());

                            // "others" needs a free-text reason field
                            if (mData.get(rbPosoition).getReason().equalsIgnoreCase("others")) {

                                Log.d("working", "edittext" + mReason);

                                Log.d("working", "edittext");
                                // The fragment's field is pointed at this row's EditText so the
                                // send path reads the text typed here.
                                enter_reason = mEnterReason;
                                enter_reason_lyt.setVisibility(View.VISIBLE);

                            } else {

                                enter_reason_lyt.setVisibility(View.GONE);
                                // Any other container whose index differs from the selected
                                // position is hidden, so a previously opened "others" field
                                // closes.
                                for (int i = 0; i < editTextArrays.size(); i++) {
                                    if (rbPosoition != i) {
                                        editTextArrays.get(i).setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // Clears the remembered selection when the button ends up unchecked.
                            enter_reason_lyt.setVisibility(View.GONE);
                            rbChecked = null;
                            rbPosoition = 0;
                            Log.d("working", "workigszz");

                        }
                    }
                });
            }
        }
    }
}
