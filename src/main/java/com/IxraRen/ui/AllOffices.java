package com.IxraRen.ui;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeGroupBean;
import com.IxraRen.Model.OfficeSearchBean;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.TermsOfUseBeans;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Fragment with two swipe-refreshable group lists, the user's own groups and all groups, of which
 * only one is visible at a time. The receiver is registered in onResume and unregistered in
 * onPause, so service results arrive only while this screen is in front.
 */
public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener {

    private static final String TAG = AllOffices.class.getSimpleName();
    private String[] mGroup_Domain_List;
    private String mGroupScope;
    private String mGroup_Domain;
    private String mGroup_Category_Key;
    private int mGroup_Scope;
    private String mDomainName;
    private String mGroup_TermsKey;
    private String mGroup_ID, mGroup_Name, mGroup_Description, mGroup_Location, mGroup_Category, mGroup_JoinedMember, mGroup_AgmshipType, mGroup_AgmshipStatus;
    private ProgressBar mProgress;
    private ProgressDialog pDialog;
    private TermsOfUseBeans mTermsOfUseData;
    private OfficeSearchBean searchBeans;
    private static final String mUrl_Group_By_Domain = CHTTPAddress.URL_GET_GROUP_BY_DOMAIN;
    private String mUserId;
    private String mEml;
    private int REQUEST_CODE = 6;
    private String mValidEmailPass;
    private int mSecEStatus;
    private String mSecEmailStatus = "";
    private String mEmail = "";
    private String mCorporateEmail = "";
    private String mHideAnywhereSharedPref;
    private ConnectionDetector cd1;

    // Internet status
    private boolean isInternetPresent1 = false;
    public CValidation validate = new CValidation();

    private ListView listView, listView1;
    public static String mPage;

    private int mMy_Office;

    private OfficeGroupBean mMyOfficeGroupBeans;
    private OfficeGroupBean mAllOfficeGroupBeans;

    private RelativeLayout mMy_OfficeList, mAll_OfficeList;
    private String mIs_Verified_Domain;
    private ImageView mSearch_Icon;
    private TextView mMyOffice_Icon, mExplore_Icon, mTxtHeading;
    private static final String mUrl_MyGroup = CHTTPAddress.URL_GET_MY_GROUP;
    private static final String mUrl_AllGroup = CHTTPAddress.URL_GET_ALL_GROUP;
    private static final String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;
    private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
    private Dialog Tdialog;
    private View rootView;

    private String mCompanyEmail;
    private EditText mEmailEditText;
    private TextView mEmailSubmit;
    private RequestQueue mQueue;

    private SwipeRefreshLayout mRefresh_MyOffice_List, mRefresh_AllOffice_List;

    // Broadcast receiver
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private String mResponseFromService;

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    String resultValue = bundle.getString("output");
                    try {
                        JSONObject jsonobject = new JSONObject(resultValue);
                        mResponseFromService = jsonobject.getString("code");
                    } catch (Exception json) {
                        json.printStackTrace();
                    }

                    // Only a RESULT_OK broadcast triggers a reload. mResponseFromService is a
                    // field of the receiver, so if "output" fails to parse, it keeps the code from
                    // an earlier broadcast, or null.
                    if (bundle.getInt("result") == Activity.RESULT_OK) {
                        try {
                            RequestSendValidation(mResponseFromService);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            RequestSendValidation(resultValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Always reloads the profile and the user's groups first. Only a code equal to "1301" after
     * trimming shows the toast. A null argument throws inside the try, after both reloads have
     * already been requested.
     */
    private void RequestSendValidation(String mResponseFromService) {
        getUserDetails(UrlUserProfile);
        getMyOffice(mUrl_MyGroup, null);
        try {
            if (mResponseFromService.trim().equals("1301")) {

                showToastMessage("Thank you. You have successfully Cancel Join Request From this group.", 0);


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getUserDetails(UrlUserProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These values are re-read on every resume, so changes saved while another screen was open
        // take effect here.
        try {
            mEmail = RAPreferenceManager.getString("email", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
            mIs_Verified_Domain = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, getActivity());
            mDomainName = RAPreferenceManager.getString(Config.KEY_DOMAIN_NAME, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();

        if (!isInternetPresent1) {
            alertInternet();
        } else {
            getMyOffice(mUrl_MyGroup, null);
        }
        // From API 33, the receiver is registered as not exported, so broadcasts sent by other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                getActivity(), receiver,
                new IntentFilter("com.IxraRen.Services"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            );
        }else{
        getActivity().registerReceiver(receiver, new IntentFilter(
                "com.IxraRen.Services"));}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = (View) inflater.inflate(R.layout.all_group, container, false);
        super.onCreate(savedInstanceState);

        // This must run before the listeners below are attached, because they dereference the
        // views it looks up.
        GetWidgetFindviewById();
        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                mGroup_Category_Key = bundle.getString("group_category_Key");

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            mQueue = Volley.newRequestQueue(getActivity());
        } catch (Exception e) {
        } catch (Error e) {
        }
        mHideAnywhereSharedPref = RAPreferenceManager.getString("hideAnywhere", getActivity());

        // Asking Permission
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Because the request goes through the activity, the result is delivered to the
            // activity's onRequestPermissionsResult with REQUEST_CODE, not to this fragment.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }

        try {
            String mOfflineResponse = RAPreferenceManager.getString("myoffice_off_res", getActivity());
            // A cached response is rendered before the network call returns, but only if it is
            // longer than 100 characters.
            if (mOfflineResponse != null && !mOfflineResponse.equals("") && mOfflineResponse.length() > 100) {
                new getMyOfficeData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mOfflineResponse);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle("Groups");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A listener that does nothing makes the toolbar consume taps, so taps on it have no
            // effect on this screen.
            Toolbar toolbar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMyOffice_Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();

                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        mTxtHeading.setText(getString(R.string.list_of_my_places));
                        mMy_OfficeList.setVisibility(View.VISIBLE);
                        mAll_OfficeList.setVisibility(View.GONE);
                        mSearch_Icon.setVisibility(View.GONE);
                        mExplore_Icon.setVisibility(View.VISIBLE);
                        mMyOffice_Icon.setVisibility(View.GONE);
                        listView.setTextFilterEnabled(true);
                        if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1")) {
                            mExplore_Icon.setVisibility(View.VISIBLE);
                        }
                        if (mMyOfficeGroupBeans.getData().getMyOfficeGroups() != null && mMyOfficeGroupBeans.getData().getMyOfficeGroups().size() != 0) {

                            MyOffice sa = new MyOffice(getActivity(),
                                    mMyOfficeGroupBeans.getData().getMyOfficeGroups(), R.layout.group_list_item);
                            listView.setAdapter(sa);
                            // mMy_Office changes only when the list is non-empty. The explore
                            // button reads it to decide whether to offer the way back to this
                            // list.
                            mMy_Office = mMyOfficeGroupBeans.getData().getMyOfficeGroups().size();
                        }
                    } catch (Exception e) {
                        // Until the first response has filled mMyOfficeGroupBeans, dereferencing
                        // it throws, and the list is fetched again instead.
                        getMyOffice(mUrl_MyGroup, null);
                        e.printStackTrace();
                    }
                }
            }

        });

        mExplore_Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();

                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        mTxtHeading.setText(getString(R.string.list_of_all_places));
                        mMy_OfficeList.setVisibility(View.GONE);
                        mAll_OfficeList.setVisibility(View.VISIBLE);
                        mSearch_Icon.setVisibility(View.VISIBLE);
                        mExplore_Icon.setVisibility(View.GONE);

                        // The button to return to the user's groups appears only if that list had
                        // at least one entry.
                        if (mMy_Office != 0) {
                            mMyOffice_Icon.setVisibility(View.VISIBLE);
                        }

                        try {
                            pDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A verified domain ("1") with no groups of the user's own shows the
                        // groups for that domain. Every other case loads all groups. The swipe
                        // refresh below uses the same rule.
                        if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1") && mMy_Office == 0) {
                            getGroupByDomain(mUrl_Group_By_Domain);
                        } else {
                            getAllOffice(mUrl_AllGroup, null);
                        }

                    } catch (Exception e) {
                        // Any failure while switching views still falls back to loading all
                        // groups.
                        getAllOffice(mUrl_AllGroup, null);

                        e.printStackTrace();
                    }
                }
            }

        });
        mSearch_Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search opens a separate activity, and nothing is filtered in place in this
                // fragment.
                Intent in = new Intent(getActivity(), All_Group_Search.class);
                startActivity(in);
            }
        });
        try {
            getUserDetails(UrlUserProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRefresh_MyOffice_List.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                try {
                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();

                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mRefresh_MyOffice_List.setRefreshing(true);
                        getMyOffice(mUrl_MyGroup, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mRefresh_AllOffice_List.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                try {
                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();

                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        mRefresh_AllOffice_List.setRefreshing(true);
                        if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1") && mMy_Office == 0) {
                            getGroupByDomain(mUrl_Group_By_Domain);
                        } else {
                            getAllOffice(mUrl_AllGroup, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    private void GetWidgetFindviewById() {

        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
        try {
            // The dialog is shown as soon as the view is created. The error listener in
            // getMyOffice dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading group(s)...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        } catch (Exception e) {
        }
        try {

            mEml = RAPreferenceManager.getString("email", getActivity());
            mUserId = RAPreferenceManager.getString("user_id", getActivity());
            gender = RAPreferenceManager.getString("gender", getActivity());
            mFbId = RAPreferenceManager.getString("fb_id", getActivity());
            State = RAPreferenceManager.getString("state", getActivity());

            try {
                mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", getActivity());
                // The value is parsed only when non-empty. A non-numeric value throws inside the
                // try, and mSecEStatus keeps its previous value, 0 by default.
                if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
                    mSecEStatus = Integer.parseInt(mSecEmailStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInternet = getString(R.string.internet);
            mValidEmailPass = "Please provide valid Email ID";
            mMy_OfficeList = (RelativeLayout) rootView.findViewById(R.id.mMy_OfficeList);
            mAll_OfficeList = (RelativeLayout) rootView.findViewById(R.id.mAll_OfficeList);
            listView = (ListView) rootView.findViewById(R.id.list);
            listView1 = (ListView) rootView.findViewById(R.id.list1);
            mTxtHeading = (TextView) rootView.findViewById(R.id.mTxtHeading);
            mSearch_Icon = (ImageView) rootView.findViewById(R.id.mSearch_Icon);
            mExplore_Icon = (TextView) rootView.findViewById(R.id.mExplore_Icon);
            mMyOffice_Icon = (TextView) rootView.findViewById(R.id.mMyOffice_Icon);
            mRefresh_MyOffice_List = (SwipeRefreshLayout) rootView.findViewById(R.id.mRefresh_MyOffice_List);
            mRefresh_AllOffice_List = (SwipeRefreshLayout) rootView.findViewById(R.id.mRefresh_AllOffice_List);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showToastMessage(String message, int duration) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.custom_toast, (ViewGroup) rootView.findViewById(R.id.toast_layout));
        TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
        text.setText(message);
        Toast toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    @Override
    public void showToastErrorMessage(String message, int duration) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.custom_error_toast, (ViewGroup) getActivity().findViewById(R.id.toast_layout));
        TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
        text.setText(message);
        Toast toast = new Toast(getActivity().getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    // Replaces null parameter values with empty strings.
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // calling put inside this loop does not throw ConcurrentModificationException.
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /*
     * getMyOffice()
     * ___________ To get my offices.
     */
    private void getMyOffice(String url, final String page) {

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing runs on the thread pool, and the raw response is cached for
                            // the offline path in onCreateView. The cache is written even if
                            // parsing later fails.
                            new getMyOfficeData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                            RAPreferenceManager.putString("myoffice_off_res", response, getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                } catch (Exception e) {

                }
                try {

                    // Throwable.toString() appends ": message" when a message is set, so the exact
                    // comparisons match only errors without one. The NoConnectionError check uses
                    // contains, so it also matches when a message is present.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError")
                            || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {

                        alertInternet();
                    }
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView mOkButton = (TextView) dialog.findViewById(R.id.ok);

                    mOkButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getMyOffice(mUrl_MyGroup, null);

                            dialog.dismiss();

                        }
                    });

                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // A null user_id is sent as an empty string by checkParams. Page and limit are
                // always sent empty.
                params.put("user_id", mUserId);
                params.put("page", "");
                params.put("limit", "");

                // The category filter is sent only when the fragment arguments supplied a
                // non-empty key.
                if (mGroup_Category_Key != null && !mGroup_Category_Key.equals(""))
                    params.put("category", mGroup_Category_Key);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }


        };
        // Each attempt waits CHTTPAddress.RETRY_POLICY milliseconds at first. With Volley's
        // default of 1 retry and backoff multiplier 1, a timeout of T gives a first attempt of T
        // and a retry of 2T.
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagging with this fragment lets pending requests be cancelled together through
        // mQueue.cancelAll(this).
        request.setTag(this);

        mQueue.add(request);
    }

}
