/*
 * Shows the user's own groups and the other groups they can join, and runs the join, cancel,
 * invite, member-list and detail actions for each row. onCreateView wires the widgets and replays
 * a cached my-groups response, and onResume fetches my groups again through Volley.
 * getMyOfficeData parses that reply off the main thread. It then binds the MyOffice adapter or,
 * when the list is empty, fetches all groups or the user's domain groups into the AllOffice or
 * AllDomainGroup adapter. Join taps reach GroupJoin directly, through a terms-of-use dialog, or
 * through SendGroupJoin and an email dialog, depending on the group's scope and membership status.
 * Every adapter's getView writes the same mGroup_* fields that GroupJoin's parameters read, so the
 * handlers that join or navigate first reload those fields from their own row. A receiver
 * registered in onResume and removed in onPause reloads the profile and my groups when a RESULT_OK
 * broadcast arrives.
 */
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
import android.graphics.Typeface;
import android.util.Log;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.IxraRen.retroModel.TermsOfUseDatum;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import retrofit2.Call;
import retrofit2.Callback;
import android.widget.BaseAdapter;
import com.IxraRen.Model.OfficeGroupDatum;
import java.io.IOException;
import java.util.ArrayList;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import com.IxraRen.Services.GroupJoinRequestService;

/**
 * Holds two list panes, mMy_OfficeList over listView and mAll_OfficeList over listView1, and shows
 * one at a time; the heading text and the My, Explore and search icons are switched together
 * whenever the visible pane changes. getUserDetails, UrlUserProfile, alertInternet, alertServer
 * and the fields gender, mFbId, State, mState and mInternet are not declared here and are
 * inherited through MethodUtility_AppFragment.
 */
public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener {

    private static final String TAG = AllOffices.class.getSimpleName();
    /**
     * Entries of the selected group's official domain split on commas, so
     * "example.com,example.org" gives two entries. SendGroupJoin and the terms Agree handler
     * rebuild it, and showEmailDialog and its submit handler only read it, so one of those two
     * must have run first.
     */
    private String[] mGroup_Domain_List;
    /**
     * Raw scope string of the row last bound or clicked; AllOffice and MyOffice also test it
     * directly against "0", which the integer form cannot tell apart from an unset value.
     */
    private String mGroupScope;
    private String mGroup_Domain;
    private String mGroup_Category_Key;
    /**
     * Integer form of mGroupScope. It is assigned only when the string is non-empty and parses, so
     * an empty or non-numeric scope leaves the previous row's value in place. Code compares it
     * with >0, >=1, >=2, >=3, ==1 and ==4 to pick labels, the join path and GroupJoin's follow-up.
     */
    private int mGroup_Scope;
    private String mDomainName;
    /**
     * Key of the group whose terms are requested; getTermsOfUseDetail sends it to the API and
     * showEmailDialog passes it to the TermsOfUse screen.
     */
    private String mGroup_TermsKey;
    /**
     * Snapshot of one row, written by every getView and by the click handlers; GroupJoin reads
     * mGroup_ID and mGroup_Category from here, so a click handler must reload them before calling
     * it.
     */
    private String mGroup_ID, mGroup_Name, mGroup_Description, mGroup_Location, mGroup_Category, mGroup_JoinedMember, mGroup_AgmshipType, mGroup_AgmshipStatus;
    private ProgressBar mProgress;
    /**
     * Shared progress dialog. GetWidgetFindviewById creates and shows it, some join paths replace
     * it with a new instance, and whichever load or join callback finishes dismisses it;
     * dismissing a dialog that is not showing has no effect.
     */
    private ProgressDialog pDialog;
    private TermsOfUseBeans mTermsOfUseData;
    /**
     * Result of the by-domain search, written in getGroupByDomainData.doInBackground and bound to
     * an AllDomainGroup adapter in its onPostExecute.
     */
    private OfficeSearchBean searchBeans;
    private static final String mUrl_Group_By_Domain = CHTTPAddress.URL_GET_GROUP_BY_DOMAIN;
    private String mUserId;
    private String mEml;
    /**
     * Request code passed with the storage permission request in onCreateView.
     */
    private int REQUEST_CODE = 6;
    private String mValidEmailPass;
    /**
     * Parsed secondary_email_status. SendGroupJoin accepts a secondary-email domain match only
     * when this is 2. It stays 0 when the preference is empty or not numeric, because the parse
     * failure is caught.
     */
    private int mSecEStatus;
    /**
     * Raw secondary_email_status string from preferences, parsed into mSecEStatus in
     * GetWidgetFindviewById and again in SendGroupJoin.
     */
    private String mSecEmailStatus = "";
    /**
     * Primary email from preferences, reloaded in onResume, SendGroupJoin and showEmailDialog and
     * matched against each domain entry.
     */
    private String mEmail = "";
    /**
     * Secondary email from preferences; showEmailDialog's submit overwrites the preference, and
     * GroupJoin sends this value when mCompanyEmail is empty.
     */
    private String mCorporateEmail = "";
    /**
     * Read once when the view is created; the value "1" hides the Explore icon over my groups and
     * the search icon over the domain results.
     */
    private String mHideAnywhereSharedPref;
    /**
     * Connection state is recomputed into cd1 and isInternetPresent1 right before each action
     * rather than trusted from an earlier check.
     */
    private ConnectionDetector cd1;

    // Internet status
    private boolean isInternetPresent1 = false;
    public CValidation validate = new CValidation();

    private ListView listView, listView1;
    public static String mPage;

    /**
     * Count of groups in the last my-groups reply; 0 means none. A non-zero count shows the My
     * icon in the all-groups pane and sends Explore to the all-groups fetch instead of the domain
     * fetch.
     */
    private int mMy_Office;

    /**
     * Parsed my-groups reply, written on a worker thread by getMyOfficeData and read by its
     * onPostExecute and by the My icon handler.
     */
    private OfficeGroupBean mMyOfficeGroupBeans;
    /**
     * Parsed all-groups reply, written by getAllOfficeData.doInBackground and bound in its
     * onPostExecute.
     */
    private OfficeGroupBean mAllOfficeGroupBeans;

    private RelativeLayout mMy_OfficeList, mAll_OfficeList;
    /**
     * Preference flag; "1" sends the Explore and refresh paths to getGroupByDomain when the user
     * has no groups of their own.
     */
    private String mIs_Verified_Domain;
    private ImageView mSearch_Icon;
    private TextView mMyOffice_Icon, mExplore_Icon, mTxtHeading;
    private static final String mUrl_MyGroup = CHTTPAddress.URL_GET_MY_GROUP;
    private static final String mUrl_AllGroup = CHTTPAddress.URL_GET_ALL_GROUP;
    private static final String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;
    private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
    /**
     * Dialog shared by the terms-of-use view and the email view; both check isShowing first, so a
     * second tap while one is open does not stack another.
     */
    private Dialog Tdialog;
    private View rootView;

    /**
     * Email chosen for the current join, set by the terms Agree handler or the email dialog's
     * submit; GroupJoin sends it first as secondary_email.
     */
    private String mCompanyEmail;
    private EditText mEmailEditText;
    private TextView mEmailSubmit;
    /**
     * Created once in onCreateView; every Volley request in this class is added here, so it must
     * exist before onResume issues its first getMyOffice.
     */
    private RequestQueue mQueue;

    private SwipeRefreshLayout mRefresh_MyOffice_List, mRefresh_AllOffice_List;

    // Broadcast receiver
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Code read from the latest broadcast; it is reset to null on each receive so a reply that
        // is not JSON never reuses an earlier code.
        private String mResponseFromService;

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts without extras are ignored; the "output" extra is read as the reply text
            // and the "result" int as its status.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    String resultValue = bundle.getString("output");
                    mResponseFromService = null;
                    try {
                        JSONObject jsonobject = new JSONObject(resultValue);
                        // getString throws when "code" is missing, the catch absorbs it, and the
                        // code stays null.
                        mResponseFromService = jsonobject.getString("code");
                    } catch (Exception json) {
                        json.printStackTrace();
                    }

                    // Only a RESULT_OK broadcast triggers a reload. If "output" is not JSON (a
                    // bare code), mResponseFromService is null and the output itself is read.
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
        // Removes the registration that onResume adds each time it runs, so broadcasts do not
        // reach the fragment while it is paused.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reloads the profile and my groups, then shows the cancel toast only for the code "1301". The
     * reloads come before the check, so they still run when the argument is null; the null then
     * fails at trim and is caught.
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

    /**
     * Each resume refreshes the profile, reloads the stored emails, verified-domain flag and
     * domain name, and fetches my groups only when a connection is present. Registering the
     * receiver comes last and pairs with the unregistration in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getUserDetails(UrlUserProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reread on every resume so that values written by showEmailDialog's submit, or
            // changed while the fragment was paused, reach the next join and domain fetch.
            mEmail = RAPreferenceManager.getString("email", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
            mIs_Verified_Domain = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, getActivity());
            // Sent as the domain parameter by getGroupByDomain; a null here becomes an empty
            // string in checkParams.
            mDomainName = RAPreferenceManager.getString(Config.KEY_DOMAIN_NAME, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();

        // With no connection only the alert is shown, and the lists keep whatever was bound
        // before.
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            getMyOffice(mUrl_MyGroup, null);
        }
        // From API 33 the receiver is registered through ContextCompat with RECEIVER_NOT_EXPORTED,
        // so only broadcasts from this app reach it; older levels use the plain two-argument
        // register.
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

    /**
     * Builds the pane UI, shows the progress dialog, replays the cached my-groups reply, and
     * attaches every icon and swipe-refresh listener; onResume then performs the network load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // The layout must be inflated into rootView before GetWidgetFindviewById, which looks
        // every widget up inside it.
        rootView = (View) inflater.inflate(R.layout.all_group, container, false);
        super.onCreate(savedInstanceState);

        // Must precede the listener setup below, which dereferences the icons, lists and refresh
        // layouts found there.
        GetWidgetFindviewById();
        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();
        try {
            // An optional category key from the fragment arguments; getMyOffice and getAllOffice
            // add it as the category parameter only when it is non-empty.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                mGroup_Category_Key = bundle.getString("group_category_Key");

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // A failure here is swallowed, and mQueue then stays null for every later add.
            mQueue = Volley.newRequestQueue(getActivity());
        } catch (Exception e) {
        } catch (Error e) {
        }
        // Read once here; later writes to the preference, such as GroupJoin's, are seen only when
        // the view is created again.
        mHideAnywhereSharedPref = RAPreferenceManager.getString("hideAnywhere", getActivity());

        // Asking Permission
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permission only when it is not yet granted, using REQUEST_CODE 6.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }

        try {
            // Cached reply saved by getMyOffice. A string of 100 characters or fewer is not
            // parsed, so an empty or near-empty cache never replaces the list before the network
            // reply arrives.
            String mOfflineResponse = RAPreferenceManager.getString("myoffice_off_res", getActivity());
            if (mOfflineResponse != null && !mOfflineResponse.equals("") && mOfflineResponse.length() > 100) {
                // Parses on the thread pool so the cached list can appear before the network
                // reply; this task and the one started by onResume may run side by side, and the
                // one that finishes last binds the list.
                new getMyOfficeData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mOfflineResponse);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Throws, and is caught, when the host is not an AppCompatActivity or has no support
            // action bar.
            activity.getSupportActionBar().setTitle("Groups");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reaches the toolbar through the static MainActivity.MainActivit reference and gives
            // it a click listener that does nothing, so toolbar taps have no effect while it is
            // set.
            Toolbar toolbar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switches back to the my-groups pane and rebinds from the last parsed reply instead of
        // fetching again.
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
                        // Turns on the list's text filter, the same way getMyOfficeData does when
                        // it binds this pane.
                        listView.setTextFilterEnabled(true);
                        if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1")) {
                            mExplore_Icon.setVisibility(View.VISIBLE);
                        }
                        // If nothing has been parsed yet, mMyOfficeGroupBeans is null, this chain
                        // throws, and the catch fetches my groups instead; a non-null but empty
                        // list leaves the current adapter in place.
                        if (mMyOfficeGroupBeans.getData().getMyOfficeGroups() != null && mMyOfficeGroupBeans.getData().getMyOfficeGroups().size() != 0) {

                            MyOffice adapter = new MyOffice(getActivity(),
                                    mMyOfficeGroupBeans.getData().getMyOfficeGroups(), R.layout.group_list_item);
                            listView.setAdapter(adapter);
                            // Kept in step with the bound list so the Explore handler knows
                            // whether to offer the My icon.
                            mMy_Office = mMyOfficeGroupBeans.getData().getMyOfficeGroups().size();
                        }
                    } catch (Exception e) {
                        getMyOffice(mUrl_MyGroup, null);
                        e.printStackTrace();
                    }
                }
            }

        });

        // Switches to the all-groups pane and always fetches again instead of reusing a previous
        // all-groups reply.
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

                        // The My icon is offered only when the user has at least one group to go
                        // back to.
                        if (mMy_Office != 0) {
                            mMyOffice_Icon.setVisibility(View.VISIBLE);
                        }

                        try {
                            // Reshows the shared progress dialog, which the fetch callbacks
                            // dismiss.
                            pDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Domain search runs only for a verified domain and a user with no groups:
                        // flag "1" with mMy_Office 0 calls getGroupByDomain, while flag "1" with 3
                        // groups, or any other flag, calls getAllOffice.
                        if (mIs_Verified_Domain != null && mIs_Verified_Domain.equals("1") && mMy_Office == 0) {
                            getGroupByDomain(mUrl_Group_By_Domain);
                        } else {
                            getAllOffice(mUrl_AllGroup, null);
                        }

                    } catch (Exception e) {
                        // Any exception in the pane switch still falls back to the plain
                        // all-groups fetch.
                        getAllOffice(mUrl_AllGroup, null);

                        e.printStackTrace();
                    }
                }
            }

        });
        mSearch_Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search is a separate activity; nothing here passes data to it or reads a result
                // back.
                Intent in = new Intent(getActivity(), All_Group_Search.class);
                startActivity(in);
            }
        });
        try {
            // Loads the profile in onCreateView as well as in onResume, so a new view is filled
            // even before the resume load.
            getUserDetails(UrlUserProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull-to-refresh on my groups; the spinner is turned on here and turned off in
        // getMyOfficeData.onPostExecute.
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
                        // With no connection alertInternet runs instead and the spinner is not
                        // turned on.
                        getMyOffice(mUrl_MyGroup, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Pull-to-refresh on the all-groups pane, using the same domain-versus-all rule as the
        // Explore icon; the spinner is turned off in the onPostExecute of the task that parses the
        // reply.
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

    /**
     * Shows the loading dialog, loads the user's identity and status values from preferences into
     * fields shared with the request builders, and looks up every pane widget in rootView.
     */
    private void GetWidgetFindviewById() {

        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
        try {
            // The dialog is cancelable, so the user can close it before a load finishes; the load
            // callbacks dismiss it otherwise.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading group(s)...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        } catch (Exception e) {
        }
        try {

            // mEml and mUserId are sent with cancel, invite and member requests, and mUserId with
            // every list fetch; gender, mFbId and State are inherited fields filled here for those
            // intents.
            mEml = RAPreferenceManager.getString("email", getActivity());
            mUserId = RAPreferenceManager.getString("user_id", getActivity());
            gender = RAPreferenceManager.getString("gender", getActivity());
            mFbId = RAPreferenceManager.getString("fb_id", getActivity());
            State = RAPreferenceManager.getString("state", getActivity());

            try {
                mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", getActivity());
                if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
                    // A non-numeric status throws inside the nested try, so the other preferences
                    // above are already loaded and mSecEStatus keeps its previous value.
                    mSecEStatus = Integer.parseInt(mSecEmailStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInternet = getString(R.string.internet);
            // Message shown by the email dialog's validation for any rejected company address.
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

    /**
     * The duration argument is not used; every toast from this method is LENGTH_LONG with the
     * custom_toast layout.
     */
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
        // put on a key already in the map only replaces its value, so HashMap allows it during
        // entrySet iteration without a ConcurrentModificationException.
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

        // Posts form parameters to url; a reply is handed to getMyOfficeData for parsing and also
        // saved under myoffice_off_res, the key onCreateView replays on the next start.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The parse starts before the cache write, and both use the same
                            // response string, so a failed save does not stop the list update.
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
                    // On failure the progress bar and dialog are cleared first so they do not hang
                    // over the alert and retry dialog.
                    mProgress.setVisibility(View.GONE);
                    pDialog.dismiss();
                } catch (Exception e) {

                }
                try {

                    // Throwable.toString is only the class name when the error has no message, so
                    // equals matches timeouts and server errors without one, while contains
                    // matches a connection error with or without a message.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError")
                            || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {

                        alertInternet();
                    }
                    // The retry dialog appears after any error, including after the alerts above;
                    // its OK button repeats the my-groups fetch with the fixed mUrl_MyGroup.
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
                    dialog.show();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body on its network thread, so mUserId
                // and mGroup_Category_Key are read at send time, not when getMyOffice was called.
                // page and limit are sent empty.
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", mUserId);
                params.put("page", "");
                params.put("limit", "");

                if (mGroup_Category_Key != null && !mGroup_Category_Key.equals(""))
                    params.put("category", mGroup_Category_Key);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Sent as a header for the form-encoded body built from getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }


        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tags the request with this fragment, so calling the queue's cancelAll with this tag
        // removes it together with the other list requests.
        request.setTag(this);

        mQueue.add(request);
    }

    /**
     * Posts the all-groups query and hands the reply to getAllOfficeData; errors follow the same
     * alert-then-retry pattern as getMyOffice, and the retry always uses mUrl_AllGroup. The second
     * argument is not read.
     */
    private void getAllOffice(String url, final String pNoOFAdaper) {
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            getAllOfficeData mServer_Challenge_Response = new getAllOfficeData();
                            // Parsing runs on the thread pool, and the adapter is built in
                            // onPostExecute on the main thread.
                            mServer_Challenge_Response.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                        } catch (Exception ex) {
                        }
                        try {
                            if (error != null
                                    && (error.toString().equals(
                                    "com.android.volley.TimeoutError") || error
                                    .toString().equals(
                                            "com.android.volley.ServerError"))) {
                                alertServer();
                            } else if (error
                                    .toString()
                                    .contains(
                                            "com.android.volley.NoConnectionError")) {
                                alertInternet();
                            }
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.alert_server);
                            dialog.setCanceledOnTouchOutside(false);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);
                            ok.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retries the all-groups fetch even when the failed request
                                    // came from another url argument.
                                    getAllOffice(mUrl_AllGroup, null);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }) {

            @Override
            protected Map<String, String> getParams() {
                // Same parameters as getMyOffice: user id, empty page and limit, and the category
                // only when one was passed in the fragment arguments.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("page", "");
                params.put("limit", "");
                if (mGroup_Category_Key != null
                        && !mGroup_Category_Key.equals("")) {
                    params.put("category", mGroup_Category_Key);
                }
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);

    }

    /**
     * Posts a search for groups in the user's domain and hands the reply to getGroupByDomainData.
     * Unlike the two list fetches it shows no retry dialog on error, only the server or internet
     * alert.
     */
    private void getGroupByDomain(String url) {
        StringRequest postRequest = new StringRequest(
                com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Writes the raw reply to the debug log before parsing.
                        Log.d("Search offfice response", response);

                        try {
                            getGroupByDomainData mServer_Challenge_Response = new getGroupByDomainData();
                            mServer_Challenge_Response.executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            mProgress.setVisibility(View.GONE);
                            pDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (error != null
                                    && (error.toString().equals(
                                    "com.android.volley.TimeoutError") || error
                                    .toString().equals(
                                            "com.android.volley.ServerError"))) {
                                alertServer();
                            } else {
                                if (error
                                        .toString()
                                        .contains(
                                                "com.android.volley.NoConnectionError")) {
                                    alertInternet();
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                }) {

            @Override
            protected Map<String, String> getParams() {

                // category and group_type go out empty and the domain comes from the preference
                // loaded in onResume. Example: a null domain becomes "" in checkParams, so the
                // request is still sent.
                Map<String, String> params = new HashMap<>();
                params.put("category", "");
                params.put("user_id", mUserId);
                params.put("group_type", "");
                params.put("domain", mDomainName);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);

    }

    /**
     * This fetches the terms for mGroup_TermsKey and shows them before joining when the first item
     * has content. A failed call hides the progress bar and shows the server alert.
     */
    public void getTermsOfUseDetail() {
        // Uses Retrofit against CHTTPAddress.OFFICE_SURL rather than the Volley queue; on Android
        // Retrofit runs these callbacks on the main thread, so the dialog code below can touch
        // views.
        APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

        // The terms key must already hold the clicked row's value; every caller sets
        // mGroup_TermsKey from its row right before calling this.
        Call<TermsOfUseBeans> call = apiService.getTermsOfUse(mUserId, mGroup_TermsKey);

        call.enqueue(new Callback<TermsOfUseBeans>() {
            @Override
            public void onResponse(Call<TermsOfUseBeans> call, retrofit2.Response<TermsOfUseBeans> response) {

                try {
                    mTermsOfUseData = response.body();
                    // Only the first entry of the data list is used. A null body or an empty list
                    // throws, and the outer catch returns without hiding the progress bar.
                    if (mTermsOfUseData.getData().get(0).getContent() != null) {
                        // When the shared dialog is already open, the reply is dropped through the
                        // else branch below so a second tap does not stack another dialog.
                        if (!(Tdialog != null && Tdialog.isShowing())) {
                            Tdialog = new Dialog(getActivity());
                            Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            Tdialog.setCanceledOnTouchOutside(false);
                            Tdialog.setContentView(R.layout.dialog_termsofuse);

                            try {
                                WebView webView = (WebView) Tdialog.findViewById(R.id.webView);
                                String mobileData = mTermsOfUseData.getData().get(0).getContent().toString();
                                // Passing null as the encoding leaves the charset to the MIME type
                                // string given with it.
                                webView.loadData(mobileData, "text/html; charset=UTF-8", null);


                                // Loads a font file from the app assets; a missing file throws
                                // inside this inner try, so the dialog still opens.
                                Typeface vFont = Typeface.createFromAsset(getActivity().getAssets(),
                                        "Fonts/helvetica Narrow CE Regular_0.ttf");
                                webView.getSettings().setFixedFontFamily(vFont.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            TextView mTermsOfUse = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);
                            TextView mDisAgree = (TextView) Tdialog.findViewById(R.id.mDisAgree);
                            TextView mAgree = (TextView) Tdialog.findViewById(R.id.mAgree);
                            // Keeps the layout's default heading when the terms item has no title.
                            if (mTermsOfUseData.getData().get(0).getTitle() != null) {
                                mTermsOfUse.setText(mTermsOfUseData.getData().get(0).getTitle());
                            }

                            // Agreeing shows progress and starts the join; the branch chosen only
                            // sets which address, if any, becomes mCompanyEmail for GroupJoin's
                            // secondary_email parameter.
                            mAgree.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // When the group has no domain the list is not rebuilt,
                                        // and the loop below runs over whatever list an earlier
                                        // call left.
                                        if (mGroup_Domain != null
                                                && !mGroup_Domain.equals("")) {
                                            mGroup_Domain_List = mGroup_Domain
                                                    .split(",");
                                        }

                                        // GroupJoin runs once, on the first entry matching an
                                        // email or after the last entry; the branches differ only
                                        // in which address is stored in mCompanyEmail.
                                        for (int i = 0; i < mGroup_Domain_List.length; i++) {
                                            if (mEmail
                                                    .contains(mGroup_Domain_List[i])) {
                                                mCompanyEmail = mEmail;
                                                GroupJoin(mUrlJoin);
                                                Tdialog.dismiss();
                                                break;
                                            } else if (mCorporateEmail != null && !mCorporateEmail.equals("") && mCorporateEmail.contains(mGroup_Domain_List[i])) {
                                                mCompanyEmail = mCorporateEmail;
                                                GroupJoin(mUrlJoin);
                                                Tdialog.dismiss();
                                                break;
                                            } else if (i == mGroup_Domain_List.length - 1) {
                                                GroupJoin(mUrlJoin);
                                                Tdialog.dismiss();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Declining closes the dialog without joining and leaves the progress
                            // bar as it is.
                            mDisAgree.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Tdialog.dismiss();

                                }
                            });

                            Tdialog.show();

                        } else {
                            return;
                        }
                    } else {
                        // A terms item with null content skips the dialog and joins at once.
                        GroupJoin(mUrlJoin);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Reached only after the terms dialog has been shown; the join paths and the
                    // early returns above skip this.
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<TermsOfUseBeans> call, Throwable t) {
                try {
                    mProgress.setVisibility(View.GONE);
                    alertServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Join path for groups of scope 2 or more that the user has not joined. It reloads both emails
     * and statuses from preferences, splits mGroup_Domain, and joins at once when a verified
     * address matches, otherwise it opens showEmailDialog. Callers must set mGroup_Domain and
     * mGroup_Scope from their row first.
     */
    private void SendGroupJoin() {

        try {
            // Read fresh because showEmailDialog's submit writes secondary_email, so a second
            // attempt sees the address just entered.
            mEmail = RAPreferenceManager.getString("email", getActivity());
            State = RAPreferenceManager.getString("state", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
            mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", getActivity());
            if (State != null && !State.equals("")) {
                // mState is an inherited field; it must equal 5 for a primary-email domain match
                // to join below, and a non-numeric State keeps its old value because the parse
                // throws into the catch.
                mState = Integer.parseInt(State);
            }
            if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
                mSecEStatus = Integer.parseInt(mSecEmailStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mGroup_Domain != null && !mGroup_Domain.equals("")) {
                mGroup_Domain_List = mGroup_Domain.split(",");
            } else {
                // An empty domain gives an empty array, not null, so the loop and the empty-list
                // check below have a list to test.
                mGroup_Domain_List = new String[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A join happens on the first entry where the primary email matches with mState == 5,
            // or the secondary email matches with mSecEStatus == 2. The email dialog opens only
            // after the last entry fails. An empty list ("," splits to zero entries) does neither
            // and only tells the user the email cannot be authorized.
            if (mGroup_Domain_List.length == 0) {
                mProgress.setVisibility(View.GONE);
                showToastErrorMessage("Sorry! we could not authorize your company email-id", 4000);
            }
            for (int i = 0; i < mGroup_Domain_List.length; i++) {
                if (mEmail.contains(mGroup_Domain_List[i])
                        && mState == 5) {
                    GroupJoin(mUrlJoin);
                    break;
                } else if ((mCorporateEmail != null && !mCorporateEmail.equals("")) && (mCorporateEmail.contains(mGroup_Domain_List[i])
                        && mSecEStatus == 2)) {
                    GroupJoin(mUrlJoin);
                    break;
                } else {
                    if (i == mGroup_Domain_List.length - 1) {
                        showEmailDialog();

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the company-email dialog, prefilled and labelled from the stored emails and the domain
     * list that SendGroupJoin built. Its submit checks the typed address against that list and
     * calls GroupJoin on a match; the guard on Tdialog keeps a second call from stacking a dialog.
     */
    private void showEmailDialog() {

        if (!(Tdialog != null && Tdialog.isShowing())) {
            Tdialog = new Dialog(getActivity());
            Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Tdialog.setCanceledOnTouchOutside(false);
            Tdialog.setContentView(R.layout.custom_emailverify);
            // The page progress bar and dialog are cleared before the email dialog opens so they
            // do not sit behind it.
            mProgress.setVisibility(View.GONE);
            if (pDialog != null) {
                pDialog.dismiss();
            }

            TextView textLabel = (TextView) Tdialog
                    .findViewById(R.id.message_emailverify);
            LinearLayout mTerms = (LinearLayout) Tdialog.findViewById(R.id.mTerms);
            TextView mTermsOfUse = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);
            mEmailSubmit = (TextView) Tdialog.findViewById(R.id.button_emailverify);
            TextView cancelButton = (TextView) Tdialog
                    .findViewById(R.id.button_cancel);
            mTerms.setVisibility(View.GONE);
            mEmailEditText = (EditText) Tdialog
                    .findViewById(R.id.edit_emailverify);
            mEmailEditText.setFocusable(true);
            mEmailEditText.setFocusableInTouchMode(true);
            mEmailEditText.setEnabled(true);
            try {
                mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
                if (mCorporateEmail != null) {
                    // The stored secondary email is prefilled in lower case; the loop below may
                    // replace it with the primary email.
                    mEmailEditText.setText(mCorporateEmail.toLowerCase());
                }

            } catch (Exception e) {
            }
            mEmail = RAPreferenceManager.getString("email", getActivity());
            mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());

            for (int i = 0; i < mGroup_Domain_List.length; i++) {
                if (mEmail.contains(mGroup_Domain_List[i])) {
                    if (mCorporateEmail == null || mCorporateEmail.equals("")) {
                        mEmailEditText.setText(mEmail,
                                TextView.BufferType.EDITABLE);
                        mEmailSubmit.setText(getString(R.string.btn_submit));
                        textLabel.setText(getString(R.string.email_for_tieup_workplaces));
                        break;
                    }
                }
                if (mCorporateEmail != null && !mCorporateEmail.equals("")) {
                    if (i == mGroup_Domain_List.length - 1) {
                        mEmailEditText.setText(mCorporateEmail
                                , TextView.BufferType.EDITABLE);
                        mEmailSubmit.setText(getString(R.string.only_resend));
                        textLabel
                                .setText(getString(R.string.resend_verification_message));
                    }
                } else {
                    mEmailSubmit.setText(getString(R.string.btn_submit));
                    textLabel
                            .setText(getString(R.string.share_company_email_for_verification));
                }
            }
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tdialog.dismiss();
                }
            });

            // The terms row is shown only for scope 3 or more while the button reads Submit, for
            // example scope 3 with Submit shows it, while scope 2 or a Resend button hides it.
            if (mGroup_Scope >= 3) {
                if (mEmailSubmit.getText().toString().equals(getString(R.string.btn_submit))) {
                    mTerms.setVisibility(View.VISIBLE);
                } else {
                    mTerms.setVisibility(View.GONE);
                }
            } else {
                mTerms.setVisibility(View.GONE);
            }

            mTermsOfUse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getActivity(), TermsOfUse.class);
                    // Passes the group's terms key so the TermsOfUse screen can load the same
                    // terms the join would require.
                    mIntent.putExtra("terms_of_use", mGroup_TermsKey);
                    startActivity(mIntent);
                }
            });

            // Validates the typed address and joins on a domain match; any failure leaves the
            // dialog open for correction.
            mEmailSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The trimmed, lower-cased text is stored as secondary_email before any
                        // validation, so even a rejected entry becomes the value SendGroupJoin and
                        // the prefill read next time.
                        mCompanyEmail = mEmailEditText.getText().toString().trim().toLowerCase();
                        RAPreferenceManager.putString("secondary_email", mCompanyEmail,
                                getActivity());
                        mCorporateEmail = RAPreferenceManager.getString("secondary_email", getActivity());
                        Boolean isInternetPresent = false;
                        ConnectionDetector cd = new ConnectionDetector(getActivity());
                        isInternetPresent = cd.isConnectingToInternet();
                        // With no connection the alert is raised on every pass, because the
                        // offline branch does not break.
                        for (int i = 0; i < mGroup_Domain_List.length; i++) {
                            if (!isInternetPresent) {
                                alertInternet();
                            } else {
                                // Whitespace-only input trims to length 0 and stops here before
                                // any domain is tested.
                                if (mCompanyEmail.length() == 0) {
                                    showToastErrorMessage("Please fill your company email id ", Toast.LENGTH_SHORT);
                                    mEmailEditText.requestFocus();
                                    break;
                                }

                                if (mCompanyEmail == null || mCompanyEmail.equals("")) {

                                    showToastErrorMessage("Please fill your company email id"
                                            , 4000);
                                    break;
                                } else if (mCompanyEmail.length() < 2
                                        || mCompanyEmail.length() > 80
                                        || !mCompanyEmail.contains("@")) {
                                    // Rejects addresses under 2 or over 80 characters and any
                                    // without "@". Example: "a@b" (3 characters) passes this
                                    // check, while "ab" fails it.
                                    showToastErrorMessage(mValidEmailPass
                                            , 4000);
                                    mEmailEditText.setError(mValidEmailPass);
                                    mEmailEditText.requestFocus();
                                    showToastErrorMessage(mValidEmailPass
                                            , 4000);
                                    break;
                                } else if (mCompanyEmail
                                        .contains(mGroup_Domain_List[i]
                                                .toLowerCase())) {
                                    if (mCompanyEmail
                                            .contains(mGroup_Domain_List[i].toLowerCase())) {
                                        // The domain check is a plain substring test, so the
                                        // stricter address format check from CValidation runs only
                                        // after a domain has matched.
                                        CValidation mCheckEmailPattern = new CValidation();
                                        String emailcheck = mCheckEmailPattern.emailPattern(mCompanyEmail);

                                        // Counts as valid only when emailPattern returns exactly
                                        // "correct"; any other result shows the invalid-email
                                        // error and keeps the dialog open.
                                        if (!mCompanyEmail.contains("@")
                                                || (mCompanyEmail.length() > 0
                                                && !emailcheck.equals("correct"))) {
                                            showToastErrorMessage(mValidEmailPass
                                                    , 4000);
                                            mEmailEditText.setError(mValidEmailPass);
                                            mEmailEditText.setFocusable(true);

                                        } else {
                                            // A new spinner replaces the shared pDialog, which
                                            // GroupJoin's callbacks dismiss.
                                            pDialog = new ProgressDialog(getActivity());
                                            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            pDialog.setMessage("Sending...");
                                            pDialog.show();
                                            try {
                                                mProgress.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // mCompanyEmail now holds the typed address, and
                                            // GroupJoin sends it as secondary_email for scope 2 or
                                            // more.
                                            GroupJoin(mUrlJoin);
                                        }
                                    }
                                    // Stops at the first matching domain, so at most one join
                                    // request is sent per submit.
                                    break;
                                } else {
                                    // The not-authorized error appears only after the last domain
                                    // has failed; earlier misses keep looking.
                                    if (i == mGroup_Domain_List.length - 1) {
                                        showToastErrorMessage("Sorry! we could not authorize your company email-id"
                                                , 4000);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shown only when the isShowing guard above passed, so a dialog already on screen is
            // left in place.
            Tdialog.show();
        }
    }



	/**
	 * Adapter for the domain search results. Each getView binds a row's labels and button
	 * visibility and attaches handlers that cancel a request, invite, join (scope 2 or more goes
	 * through the terms dialog), open the member list, open rides, or open details.
	 */
	private class AllDomainGroup extends BaseAdapter{

		 HashMap<String, String> mCustomData;
		/**
		 * Last row bound or clicked; the listeners re-read data.get(position) instead of trusting
		 * it, because every later getView overwrites it.
		 */
		private  OfficeGroupDatum mMyOffice;
		final Activity activity;
		final int resId;
		final ArrayList<OfficeGroupDatum> data;

		/**
		 * Stores the rows as given; getCount and getItem read this list directly, so later changes
		 * to it appear at the next redraw.
		 */
		AllDomainGroup(Activity activity, ArrayList<OfficeGroupDatum> data, int resId) {
			this.activity = activity;
			this.resId = resId;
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

		/**
		 * Caches the row's child views in the view tag so a recycled row skips the findViewById
		 * lookups.
		 */
		private class ViewHolder {
			public ImageView groupImg;
			TextView groupName;

			public TextView mCancelReq;
			public TextView mInvite;
			TextView mJoinGroup;
			TextView mMemberList;
			TextView mOfficeLocation;
			TextView mGroupJoinStatus;
			public TextView mRides;
			public ImageView groupImg1;

			public ImageView mRoute_Logo;
			public TextView mRoute_Location;

			public RelativeLayout mLayout;
			public RelativeLayout mLayout2;
			public RelativeLayout separatorLayout;
			public RelativeLayout main;
			public RelativeLayout card_view;
			
			public View view;
			public TextView separatorTitle;
		}

		/**
		 * Same fields as the first constructor, with the list and layout id in the other order.
		 */
		AllDomainGroup(Activity activity, int resId, ArrayList<OfficeGroupDatum> data) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			final ViewHolder holder;

			// A fresh row is inflated and its holder stored in the tag; a recycled row takes its
			// holder from the tag, so every visibility below must be set again for the new
			// position.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(resId, null);



				holder = new ViewHolder();

				holder.groupImg = (ImageView) view.findViewById(R.id.groupImg);
				holder.groupName = (TextView) view.findViewById(R.id.groupName);
				holder.mInvite = (TextView) view.findViewById(R.id.mInvite);
				holder.mCancelReq = (TextView) view.findViewById(R.id.mCancelReq);
				holder.mJoinGroup = (TextView) view.findViewById(R.id.mJoinGroup);

				holder.mMemberList = (TextView) view.findViewById(R.id.mMemberList);
				holder.mOfficeLocation = (TextView) view.findViewById(R.id.officelocation);

				holder.mRoute_Logo = (ImageView) view.findViewById(R.id.mRoute_Logo);
				holder.mRoute_Location = (TextView) view.findViewById(R.id.mRoute_Location);


				holder.mLayout = (RelativeLayout)view.findViewById(R.id.mLayout);
				holder.mLayout2 = (RelativeLayout)view.findViewById(R.id.mLayout2);
				holder.groupImg1 = (ImageView) view.findViewById(R.id.groupImg1);

				holder.mRides = (TextView) view.findViewById(R.id.mRides);
				holder.card_view = (RelativeLayout) view.findViewById(R.id.card_view);
				holder.main = (RelativeLayout) view.findViewById(R.id.main);
				holder.mGroupJoinStatus = (TextView) view.findViewById(R.id.group_join_status);

				holder.separatorLayout = (RelativeLayout) view.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) view.findViewById(R.id.separatorTitle);


				// Domain rows never use the separator header, so it is hidden once at inflation.
				holder.separatorLayout.setVisibility(View.GONE);



				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			//============================================================================================
			//==============================END OF  view.getTag()=========================================
			//============================================================================================

			mMyOffice = data.get(position);
			// Writes this row into the fragment's shared mGroup_* fields; those values stay there
			// until another row is bound or clicked.
			try{
				mMyOffice = this.data.get(position);
				mGroup_Name=mMyOffice.getGroupName();
				mGroup_Location=mMyOffice.getOfficeLoc();
				mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
				mGroup_AgmshipType=mMyOffice.getAgmshipType();
				mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
				mGroup_Category=mMyOffice.getGroupCategory();
				mGroup_Description=mMyOffice.getGroupDescription();
				mGroup_TermsKey=mMyOffice.getGroupTermsKey();
			}catch (Exception e) {
				e.printStackTrace();
			}
			// When the row's scope is null or empty, mGroup_Scope is not assigned and keeps the
			// previous row's value for the checks below.
			try
			
			{mGroupScope=mMyOffice.getGroupScope();
			if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
				mGroup_Scope=Integer.parseInt(mGroupScope);
			
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			holder.groupName.setText(mMyOffice.getGroupName());
			holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());

			try{
				// A destination line appears only for category "1" with a non-empty destination;
				// every other row hides it, which also clears what a recycled row showed.
				if(mMyOffice.getGroupCategory() != null && mMyOffice.getGroupCategory().equals("1")){
					if(mMyOffice.getOfficeDestLoc() == null || mMyOffice.getOfficeDestLoc().equals("")){
						holder.mRoute_Location.setVisibility(View.GONE);
						holder.mRoute_Logo.setVisibility(View.GONE);
					}
					else{
						holder.mRoute_Location.setText(mMyOffice.getOfficeDestLoc());
						holder.mRoute_Location.setVisibility(View.VISIBLE);
						holder.mRoute_Logo.setVisibility(View.VISIBLE);
					}
				}else{
					holder.mRoute_Location.setVisibility(View.GONE);
					holder.mRoute_Logo.setVisibility(View.GONE);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			try{
				mMyOffice = this.data.get(position);
				// Hands the group id, category and logo URL to Utils.GetGroupImage to fill
				// groupImg.
				Utils.GetGroupImage(getActivity(), holder.groupImg, mMyOffice.getGroupId(),mMyOffice.getGroupCategory(),mMyOffice.getGroupLogoUrl()); 
				mGroup_Category=mMyOffice.getGroupCategory();
			}catch (Exception e) {
				e.printStackTrace();
			}

			//OFFICE USER/GROUP
			try{
			// Scope 2 or more labels the button "Invite", anything lower labels it "Add".
			if(mGroup_Scope >= 2)
			{
				holder.mInvite.setText("Invite");
			}
			else
				{holder.mInvite.setText("Add");}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// A pending join (status "0" with scope above 0) shows an orange status: scope 2
				// or more reads awaiting email verification, lower scopes read awaiting approval.
				// mLayout appears only for members (status "1").
				if(mGroup_Scope >0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")){
					holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
					if(mGroup_Scope >= 2)
						{holder.mGroupJoinStatus.setText("Awaiting Email Verification");}
					else
						{holder.mGroupJoinStatus.setText("Awaiting for approval");}

					holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
					holder.mCancelReq.setVisibility(View.GONE);
					holder.mLayout.setVisibility(View.GONE);
				}
				else{
					holder.mGroupJoinStatus.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")){
						holder.mLayout.setVisibility(View.VISIBLE);
					}
					else{
						holder.mLayout.setVisibility(View.GONE);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// Pending rows hide Invite and Join. Members hide Join and show Invite unless the
				// category is 6, 11 or 1, where Invite needs membership type "1". Everyone else
				// sees Join. groupImg1 is shown when the scope is above 0.
				if(mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")){
					holder.mInvite.setVisibility(View.GONE);
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.groupImg1.setVisibility(View.VISIBLE);
				}
				else if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")){
					mGroup_Category = mMyOffice.getGroupCategory();
					if(mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))){
						if(mGroup_Scope >0){
						
							if(mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")){
								holder.mInvite.setVisibility(View.VISIBLE);
							}
							else{
								holder.mInvite.setVisibility(View.GONE);
							}
						}
						
					}
					else{
						holder.mInvite.setVisibility(View.VISIBLE);
					}

					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if(mGroup_Scope > 0){
						holder.groupImg1.setVisibility(View.VISIBLE);
					}
					else{
						holder.groupImg1.setVisibility(View.GONE);
					}

				}
				else{
					holder.mJoinGroup.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if(mGroup_Scope > 0){
						holder.groupImg1.setVisibility(View.VISIBLE);
					}
					else{
						holder.groupImg1.setVisibility(View.GONE);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}





			// Stores the position on the button; the listener itself captures position directly.
			holder.mCancelReq.setTag(position);

			
			// Cancel asks for confirmation and then passes the cancel to GroupJoinRequestService
			// instead of calling the server from this fragment.
			holder.mCancelReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {

						alertInternet();
					} else {


						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);

						TextView text = (TextView) dialog.findViewById(R.id.text);
						text.setText(getString(R.string.cancel_join_request_workplace));
						TextView dialogButtonYes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);

						TextView dialogButtonNo = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);
						dialogButtonYes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getActivity());
								isInternetPresent1 = cd1.isConnectingToInternet();

								if (!isInternetPresent1) {

									alertInternet();
								} else {
									// Reloads the row at confirm time, because mMyOffice may have
									// moved to another row while the dialog was open.
									mMyOffice = data.get(position);
									mGroup_ID = mMyOffice.getGroupId();

									// The cancelgroup extra, together with the cancel url, tells
									// the service which operation to perform; the dialog closes
									// right after the service starts.
									Intent iCancel = new Intent(getActivity(),GroupJoinRequestService.class);
									iCancel.putExtra("url", mSUrlGroupCancel);
									iCancel.putExtra("groupid", mGroup_ID);
									iCancel.putExtra("userid", mUserId);
									iCancel.putExtra("usermessage", "");
									iCancel.putExtra("keyName", mEml);
									iCancel.putExtra("gender", gender);
									iCancel.putExtra("fbid", mFbId);
									iCancel.putExtra("cancelgroup","cancelgroup");
									getActivity().startService(iCancel);
									dialog.dismiss();
								}
							}
						});
						dialogButtonNo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getActivity());
								isInternetPresent1 = cd1.isConnectingToInternet();

								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});
						dialog.show();

					}
				}
			});


			holder.mInvite.setTag(position);
			
			
			// Opens Invite_Group with the row's id, membership type and scope; this path needs no
			// membership check because the button is shown only to allowed rows.
			holder.mInvite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mMyOffice = data.get(position);
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {

						alertInternet();
					} else {

						Intent intent3 = new Intent(getActivity(),Invite_Group.class);
						intent3.putExtra("groupid", mMyOffice.getGroupId());
						intent3.putExtra("userid", mUserId); 
						intent3.putExtra("keyName",mEml);
						intent3.putExtra("gender", gender);
						intent3.putExtra("fbid", mFbId);
						intent3.putExtra("recommend","key");
						intent3.putExtra("keygroupinvite","keygroupinvite");
						intent3.putExtra("gmshiptype", mMyOffice.getAgmshipType());
						intent3.putExtra("group_scope", mMyOffice.getGroupScope());

						startActivity(intent3);

					}


				}
			});

			holder.mJoinGroup.setTag(position);

			// Joins the tapped group: scope 2 or more without membership asks for the terms first,
			// and any other row asks for a simple confirmation and then calls GroupJoin.
			holder.mJoinGroup.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {

						mMyOffice = data.get(position);

						try{

							// Reloads every shared field from this row, because GroupJoin and
							// getTermsOfUseDetail read mGroup_ID, mGroup_TermsKey, mGroup_Domain
							// and mGroup_Scope rather than taking arguments.
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						try{
							// Example: scope "2" with status "0" goes to the terms; scope "1" with
							// status "0", or scope "3" with status "1", gets the confirmation
							// dialog.
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}

								getTermsOfUseDetail();

							}
							else
							{ 
							  
								final Dialog dialog = new Dialog(getActivity());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);
								TextView text = (TextView) dialog.findViewById(R.id.text);
								mMyOffice = data.get(position);
								mGroup_ID = mMyOffice.getGroupId();
								try{
									// Scope is parsed a second time from the same row so the
									// dialog wording below uses this row's value.
									mGroupScope=mMyOffice.getGroupScope();
									if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
										mGroup_Scope=Integer.parseInt(mGroupScope);
									}
									}catch (Exception e) {
										e.printStackTrace();
									}
								// Scope 1 or more asks to send a join request, scope 0 asks to
								// join directly.
								if(mGroup_Scope >= 1){
									text.setText("Would you really like to send Join request in this group?");
								}
								else{
									text.setText("Would you really like to Join in this group?");
								}
								TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

								TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

								dialogButtonYes.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										cd1 = new ConnectionDetector(getActivity());
										isInternetPresent1 = cd1.isConnectingToInternet();

										if (!isInternetPresent1) {
											alertInternet();
										} else {
											// The progress bar shown here is hidden by GroupJoin's
											// callbacks.
											mProgress.setVisibility(View.VISIBLE);
											mMyOffice = data.get(position);
											mGroup_ID = mMyOffice.getGroupId();
											dialog.dismiss();
											GroupJoin(mUrlJoin);
										}
									}
								});
								dialogButtonNo.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										cd1 = new ConnectionDetector(getActivity());
										isInternetPresent1 = cd1.isConnectingToInternet();

										if (!isInternetPresent1) {
											alertInternet();
										} else {
											dialog.dismiss();
										}
									}
								});
								dialog.show();
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});



			// Tapping the row itself: scope 2 or more without membership goes to the terms flow,
			// scope above 0 without membership opens WorkplaceDetail, and members or scope-0
			// groups open MainActivity on the group's dashboard.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}

						try{
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_Scope >0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null))
							{	
								
								// Reached when scope is above 0 and status is not "1". && binds
								// tighter than ||, so the test is "non-null and not 1" or "null":
								// null and "0" pass, "1" does not.
								Intent intent= new Intent(getActivity(), WorkplaceDetail.class);	
								intent.putExtra("groupname", mGroup_Name );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								startActivity(intent);
								
							
								//not joined
							}
							else{
								// Opens the group inside MainActivity; dash_post "6" is passed
								// with the group id and category, the same pairing GroupJoin uses
								// after a successful join.
								Intent intent= new Intent(getActivity(), MainActivity.class);						
								intent.putExtra("groupname", mMyOffice.getGroupName() );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								intent.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								// Intent extras are keyed, so this second GroupUrl replaces the
								// URL key above and MainActivity receives the logo URL; groupname
								// is likewise written twice with the same value.
								intent.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());

								intent.putExtra("group_category", mMyOffice.getGroupCategory());
								intent.putExtra("groupname", mMyOffice.getGroupName());
								intent.putExtra("dash_post", "6");
								
								startActivity(intent);


							}}catch (Exception e) {
								e.printStackTrace();
							}

						}
				}
			});


			holder.mRides.setTag(position);

			// Rides button: same three-way choice as the row tap, but the member branch opens
			// MainActivity with KeyItemRide 7 and the keygroup flag along with the user identity.
			holder.mRides.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						try{
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_Scope >0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null))
							{	
								Intent intent= new Intent(getActivity(), WorkplaceDetail.class);	
								intent.putExtra("groupname", mGroup_Name );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								startActivity(intent);
								//not joined
							}
							else

							{							
								Intent intent= new Intent(getActivity(), MainActivity.class);
								intent.putExtra("keyName", mEml );
								intent.putExtra("gender", gender );
								intent.putExtra("fbid", mFbId );
								intent.putExtra("KeyItemRide", 7 );	
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("keygroup", "key" );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								intent.putExtra("group_category", mMyOffice.getGroupCategory());
								intent.putExtra("dash_post", "6");							
								startActivity(intent);


							}
						}catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			});



			holder.mMemberList.setTag(position);

			// Members button: the terms flow for unjoined groups of scope 2 or more, the member
			// list for members, and an error toast otherwise.
			holder.mMemberList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{

							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						try{

							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))
							{

								// Passes the member count, the membership type and the user's
								// identity to GroupMemberList; the keyMember, keycall and
								// keymember extras are fixed markers.
								Intent intent = new Intent(getActivity(), GroupMemberList.class);	
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mMyOffice.getGroupId());
								intent.putExtra("keybackground", "keybackground");
								intent.putExtra("mGroupMembercountS", mMyOffice.getGroupTotalMembers());
								intent.putExtra("keyMember", "key");
								intent.putExtra("keycall", "keycall");
								intent.putExtra("keyName", mEml);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("keymember", "group");
								intent.putExtra("grupname", mMyOffice.getGroupName());
								intent.putExtra("mGmshipTypeS", mMyOffice.getAgmshipType());
								startActivity(intent);

							}else{
								// Reached for unjoined groups below scope 2, which must be joined
								// before members can be listed.
								showToastErrorMessage("Please join this Group to see the members ",Toast.LENGTH_SHORT);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}	
					}
				}
			});




			return view;
		}



	}




	/**
	 * Posts the join for mGroup_ID and reacts to the reply's code: success toasts and screen
	 * changes, reloads of the profile and my groups, or error toasts; progress is cleared
	 * afterwards. All inputs come from fields, so callers must load the row and, for scope 2 or
	 * more, the email first.
	 */
	public void  GroupJoin(String url){
		   Log.d("JSON", url);
		   StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {

								JSONObject jobj = new JSONObject(response);
								// A reply that is not JSON, or has no code, throws into the catch
								// below, which skips both the code branches and the progress
								// clean-up after them.
								String code = jobj.getString("code");

		        	    		// Code 1271 either tells a scope-1 user the request went to the
		        	    		// admin, or confirms the join and opens the group's dashboard in
		        	    		// MainActivity, then reloads the profile and my groups in both
		        	    		// cases.
		        	    		if (code.equals("1271")) {

		        	    		   	if(mGroup_Scope == 1){
		        	    		   		showToastMessage("Thank you. Your request to join this group has been sent to the admin",0);
		        	    		   	}else{
		        	    		   		showToastMessage("Thank you. You have successfully joined in this group.",0);
		        	    		   		Intent intent = new Intent(getActivity(),MainActivity.class);
			        						intent.putExtra("group_category", mGroup_Category);
			        	    				intent.putExtra("groupid", mGroup_ID);
			        	    				intent.putExtra("dash_post", "6");
			        	    				// FLAG_ACTIVITY_NEW_TASK is added to this start and to
			        	    				// the 1275 branch.
			        	    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        						startActivity(intent);
		        	    		   	}
		        	    		   	getUserDetails(UrlUserProfile);
		        	    		   	getMyOffice(mUrl_MyGroup, null);

		        	    		}else if(code.equals("1275")){
		        	    			// Code 1275 opens the group's dashboard without a toast,
		        	    			// reloads, and closes the shared terms or email dialog.
		        	    			Intent intent = new Intent(getActivity(),MainActivity.class);
		        						intent.putExtra("group_category", mGroup_Category);
		        	    				intent.putExtra("groupid", mGroup_ID);
		        	    				intent.putExtra("dash_post", "6");
		        	    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        					startActivity(intent);
		        					getUserDetails(UrlUserProfile);
		        					getMyOffice(mUrl_MyGroup, null);
						    		   	try {
						    		   		Tdialog.dismiss();
						    			} catch (Exception e) {
						        			e.printStackTrace();
						        		}
		        	    		}else if(code.equals("1454")){
		        	    			// Code 1454 only shows an error; the email dialog stays open
		        	    			// so another address can be entered.
		        	    			showToastErrorMessage("This Email Id already exist",5000);
		        	    		}else if(code.equals("2001")){
		        	    			// Code 2001 shows the verification message, closes the shared
		        	    			// dialog and reloads the profile.
		        	    			showToastMessage("We have sent you a verification link to your email-id. Please verify it to proceed further. Please also check your spam folder.",5000);
		        	    			try {
		        	    				Tdialog.dismiss();
		        					} catch (Exception e) {
		        						e.printStackTrace();
		        					}
		        	    			getUserDetails(UrlUserProfile);

		        	    			// For scope 4 the hideAnywhere preference is set to "1",
		        	    			// MainActivity restarts with dash_post "0", and the host
		        	    			// activity is finished; other scopes only reload my groups.
		        	    			if(mGroup_Scope == 4){
		        	    				RAPreferenceManager.putString("hideAnywhere", "1", getActivity());
		        	    				Intent i = new Intent(getActivity(),
			                					        MainActivity.class);
		        	    				i.putExtra("dash_post", "0");
		        	    				i.putExtra("hide_anywhere", "1");
		        			    		startActivity(i);
		        			    		getActivity().finish();
		        	    			}else{
		        	    				getMyOffice(mUrl_MyGroup, null);
		        	    			}



		        	    		}else if(code.equals("1273")){
		        	    			// Code 1273 and every unlisted code end with an error toast
		        	    			// and no reload.
		        	    			showToastErrorMessage("Join Group Request Failed",0);
		        	    		}else{
		        	    			showToastErrorMessage("Sorry, we could not authorize your official email-id. Please check your email-id again or register again with correct email-id or contact customer care at 000 0000 0000.",5000);

		        	    		}

				    		   	// Runs after every recognised or unrecognised code so the progress
				    		   	// bar and the shared dialog do not stay up; a null pDialog throws
				    		   	// here after the bar is already hidden.
				    		   	mProgress.setVisibility(View.GONE);
				    			pDialog.dismiss();

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						// A failed join clears progress and raises the server or internet alert;
						// no retry dialog is offered.
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								mProgress.setVisibility(View.GONE);
				    			pDialog.dismiss();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							try {
                                if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                                    alertServer();
                                } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                                    alertInternet();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
						// user_id is reread from preferences at send time rather than taken from
						// the field loaded in GetWidgetFindviewById.
						mUserId = RAPreferenceManager.getString("user_id", getActivity());
						params.put("user_id", mUserId);
						params.put("group_id", mGroup_ID);

						if(mGroup_Scope  >= 2 ){
							if(mCompanyEmail != null && !mCompanyEmail.equals("")){
								params.put("secondary_email", mCompanyEmail);
							}else if(mCorporateEmail != null && !mCorporateEmail.equals("")){
								params.put("secondary_email", mCorporateEmail);
							}else{
								params.put("secondary_email", mEmail);
							}
						}

					return checkParams(params);
				}



				@Override
				public Map<String, String> getHeaders() {
					Map<String, String> headers = new HashMap<>();
					headers.put("Content-Type",
							"application/x-www-form-urlencoded");
					return headers;
				}

			};
			// With -1 as the retry count Volley has no attempt left after the first failure, so a
			// failed join POST is reported instead of being sent again.
			mStringRequest
			.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			mStringRequest.setTag(this);
			mQueue.add(mStringRequest);



	}


	/**
	 * Satisfies View.OnClickListener; all click handling here is done by per-view anonymous
	 * listeners, so this does nothing.
	 */
	@Override
	public void onClick(View view) {
	}


	/**
	 * Parses a my-groups reply with Jackson on a worker thread, then binds the my-groups pane, or
	 * falls back to the all-groups or domain fetch when the user has no groups.
	 */
	private class getMyOfficeData extends AsyncTask<String, String, String> {


		@Override
		protected String doInBackground(String... arg) {
			 // The raw reply is passed through unchanged to onPostExecute, which reads the parsed
			 // bean from the field rather than the string.
			 String data = arg[0];
			 ObjectMapper mapper = new ObjectMapper();
			 JsonFactory factory = new JsonFactory();
			 JsonParser jp = null;
				try{

					// Affects only properties declared as plain Object, which then receive
					// Object[] instead of List.
					mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);;
					jp = factory.createJsonParser(data);
					// Unknown JSON properties are skipped instead of failing the whole parse, so
					// extra server fields do not blank the list.
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
					// Written from the worker thread; AsyncTask makes this write visible to
					// onPostExecute on the main thread. A parse IOException is caught and leaves
					// the previous bean in place.
					mMyOfficeGroupBeans = mapper.readValue(jp, OfficeGroupBean.class);
				}catch(IOException e){
					e.printStackTrace();
				}finally {
					// The parser is closed in finally so it is released whether or not readValue
					// succeeded.
					try {
						if(jp!= null)
							jp.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


			return data;
		}


		/**
		 * doInBackground never calls publishProgress, so this override only defers to the
		 * superclass.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
		      super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(final String data) {

			try {
				// Stops the my-groups refresh spinner whichever way the reply turns out.
				mRefresh_MyOffice_List.setRefreshing(false);
			} catch (Exception e1) {
				e1.printStackTrace();
			}


			try {

				// A null bean or group list throws, and the catch leaves the panes as they were.
				if(mMyOfficeGroupBeans.getData().getMyOfficeGroups().size() != 0){
					mTxtHeading.setText(getString(R.string.list_of_my_places));
					mMy_OfficeList.setVisibility(View.VISIBLE);
					mAll_OfficeList.setVisibility(View.GONE);
					mSearch_Icon.setVisibility(View.GONE);
					mMyOffice_Icon.setVisibility(View.GONE);
					listView.setTextFilterEnabled(true);



					// With the hideAnywhere flag "1" the Explore icon stays hidden even though the
					// user has groups.
					if(mHideAnywhereSharedPref != null && !mHideAnywhereSharedPref.equals("") && mHideAnywhereSharedPref.equals("1")){
						mExplore_Icon.setVisibility(View.GONE);
					}else{
						mExplore_Icon.setVisibility(View.VISIBLE);

					}

					// Binds a new MyOffice adapter over the parsed list each time, replacing the
					// previous adapter.
					MyOffice adapter  = new  MyOffice(getActivity(), mMyOfficeGroupBeans.getData().getMyOfficeGroups() , R.layout.group_list_item );
					//Set the adapter to listView.
					listView.setAdapter(adapter);
					// Records the count so the Explore and refresh handlers can tell whether the
					// user has groups.
					mMy_Office = mMyOfficeGroupBeans.getData().getMyOfficeGroups().size();

					try {

						// The loading dialog is dismissed here only in the has-groups branch; in
						// the empty branch the follow-up fetch dismisses it.
						mProgress.setVisibility(View.GONE);
						pDialog.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}



				}else{
					// No groups: mMy_Office is reset and the all-groups pane is shown before the
					// follow-up fetch fills it.
					mMy_Office = 0;
					mMy_OfficeList.setVisibility(View.GONE);
					mAll_OfficeList.setVisibility(View.VISIBLE);
					mTxtHeading.setText(getString(R.string.list_of_all_places));
					mSearch_Icon.setVisibility(View.VISIBLE);
					mExplore_Icon.setVisibility(View.GONE);

					// Here the domain search depends only on the verified flag, since the user is
					// already known to have no groups.
					if(mIs_Verified_Domain!= null && mIs_Verified_Domain.equals("1")){
						getGroupByDomain(mUrl_Group_By_Domain);
					}else{
						getAllOffice(mUrl_AllGroup,null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}



		}



	}

	/**
	 * Parses a domain search reply into searchBeans on a worker thread and binds it to listView1
	 * through AllDomainGroup.
	 */
	public class getGroupByDomainData extends AsyncTask<String, String, String> {

		// Parses the JSON response into searchBeans and passes the raw response on
		@Override
		protected String doInBackground(String... args) {
			String returnString = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonParser parser = null;
			JsonFactory factory = new JsonFactory();
			try {
				try {
					mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
					parser = factory.createJsonParser(args[0]);
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					// Every exception is caught here, so a bad reply leaves searchBeans as it was
					// and onPostExecute binds that.
					searchBeans = mapper.readValue(parser, OfficeSearchBean.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				if (parser != null) {
					try {
						parser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return returnString;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Hides progress before building the adapter so a failure below does not leave the
				// dialog up; the same clean-up runs again at the end.
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			AllDomainGroup adapter = null;

			try {
				// Stops the all-groups refresh spinner started by that pane's listener.
				mRefresh_AllOffice_List.setRefreshing(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// A null searchBeans throws, and the catch skips the whole pane switch.
				adapter = new AllDomainGroup(getActivity(), searchBeans.getData(), R.layout.group_list_item);
				mMy_OfficeList.setVisibility(View.GONE);
				mAll_OfficeList.setVisibility(View.VISIBLE);
				mTxtHeading.setText(getString(R.string.list_of_all_places));
				mExplore_Icon.setVisibility(View.GONE);
				// The My icon is offered only when the user has groups to return to.
				if (mMy_Office != 0) {
					mMyOffice_Icon.setVisibility(View.VISIBLE);
				}
				listView1.setTextFilterEnabled(true);
				listView1.setAdapter(adapter);
				// The search icon is hidden when hideAnywhere is "1" and shown otherwise.
				if (mHideAnywhereSharedPref != null && !mHideAnywhereSharedPref.equals("")
						&& mHideAnywhereSharedPref.equals("1")) {
					mSearch_Icon.setVisibility(View.GONE);
				} else {
					mSearch_Icon.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
		}

	}

	/**
	 * Adapter for the all-groups list. It binds each row's labels and buttons and attaches the
	 * cancel, invite, join, member, row and rides handlers. Unlike AllDomainGroup, its join and
	 * detail paths for scope 2 or more use SendGroupJoin instead of the terms dialog.
	 */
	private class AllOffice extends BaseAdapter {
		/**
		 * Last row bound or clicked; the handlers re-read data.get(position) because later getView
		 * calls overwrite this field.
		 */
		private OfficeGroupDatum mMyOffice;
		final Activity activity;
		final int resId;
		final ArrayList<OfficeGroupDatum> data;
		HashMap<String, String> mCustomData;

		/**
		 * Constructor with the list before the layout id; getAllOfficeData uses this one.
		 */
		AllOffice(Activity activity, ArrayList<OfficeGroupDatum> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		/**
		 * Caches a row's child views in its tag to avoid repeated lookups when rows are recycled.
		 */
		public class ViewHolder {
			TextView mJoinGroup;
			TextView groupName;
			public ImageView groupImg, groupImg1, mRoute_Logo;
			public RelativeLayout separatorLayout, mLayout, mLayout2, card_view, main;
			public TextView mRides, mInvite, mCancelReq, mRoute_Location;
			TextView mMemberList;
			public TextView separatorTitle;
			TextView mOfficeLocation, mGroupJoinStatus;
			public View view;

		}

		/**
		 * Same fields with the layout id before the list.
		 */
		AllOffice(Activity activity, int resId, ArrayList<OfficeGroupDatum> data) {
			this.data = data;
			this.activity = activity;
			this.resId = resId;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder;

			// New rows are inflated and tagged, recycled rows reuse their holder, so the code
			// below resets every visibility for the row being shown.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(resId, null);

				holder = new ViewHolder();

				holder.groupImg = (ImageView) view.findViewById(R.id.groupImg);

				holder.groupName = (TextView) view.findViewById(R.id.groupName);
				holder.mInvite = (TextView) view.findViewById(R.id.mInvite);
				holder.mCancelReq = (TextView) view.findViewById(R.id.mCancelReq);
				holder.mJoinGroup = (TextView) view.findViewById(R.id.mJoinGroup);
				holder.mMemberList = (TextView) view.findViewById(R.id.mMemberList);
				holder.mOfficeLocation = (TextView) view.findViewById(R.id.officelocation);
				holder.mRoute_Logo = (ImageView) view.findViewById(R.id.mRoute_Logo);
				holder.mRoute_Location = (TextView) view.findViewById(R.id.mRoute_Location);
				holder.mLayout = (RelativeLayout) view.findViewById(R.id.mLayout);
				holder.mLayout2 = (RelativeLayout) view.findViewById(R.id.mLayout2);
				holder.groupImg1 = (ImageView) view.findViewById(R.id.groupImg1);
				holder.mRides = (TextView) view.findViewById(R.id.mRides);
				holder.card_view = (RelativeLayout) view.findViewById(R.id.card_view);
				holder.main = (RelativeLayout) view.findViewById(R.id.main);
				holder.mGroupJoinStatus = (TextView) view.findViewById(R.id.group_join_status);

				holder.separatorLayout = (RelativeLayout) view
						.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) view
						.findViewById(R.id.separatorTitle);
				// All-groups rows never show the separator header.
				holder.separatorLayout.setVisibility(View.GONE);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Writes this row into the shared mGroup_* fields used by the visibility checks below;
			// mGroup_TermsKey is not set here, only in the click handlers.
			mMyOffice = data.get(position);

			try {
				mMyOffice = data.get(position);
				mGroup_Name = mMyOffice.getGroupName();
				mGroup_Location = mMyOffice.getOfficeLoc();
				mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
				mGroup_AgmshipType = mMyOffice.getAgmshipType();
				mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
				mGroup_Category = mMyOffice.getGroupCategory();
				mGroup_Description = mMyOffice.getGroupDescription();
				mGroupScope = mMyOffice.getGroupScope();
				// An empty scope leaves mGroup_Scope at the previous row's value, while
				// mGroupScope itself becomes the empty string.
				if (mMyOffice.getGroupScope() != null
						&& !mMyOffice.getGroupScope().equals(""))
					mGroup_Scope = Integer.parseInt(mGroupScope);
			} catch (Exception e2) {

				e2.printStackTrace();
			}

			try {
				// Scope 2 or more labels the button "Invite", lower scopes "Add".
				if (mGroup_Scope >= 2) {
					holder.mInvite.setText("Invite");
				} else {
					holder.mInvite.setText("Add");
				}
			} catch (Exception e1) {

				e1.printStackTrace();
			}

			holder.groupName.setText(mMyOffice.getGroupName());
			holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());

			try {
				// The destination line is shown only for category "1" with a non-empty
				// destination; every other row hides it.
				if (mMyOffice.getGroupCategory() != null
						&& mMyOffice.getGroupCategory().equals("1"))
					if (mMyOffice.getOfficeDestLoc() != null
							&& !mMyOffice.getOfficeDestLoc().equals("")) {
						holder.mRoute_Location.setText(mMyOffice
								.getOfficeDestLoc());
						holder.mRoute_Location.setVisibility(View.VISIBLE);
						holder.mRoute_Logo.setVisibility(View.VISIBLE);
					} else {
						holder.mRoute_Location.setVisibility(View.GONE);
						holder.mRoute_Logo.setVisibility(View.GONE);
					}
				else {
					holder.mRoute_Location.setVisibility(View.GONE);
					holder.mRoute_Logo.setVisibility(View.GONE);
				}
			} catch (Exception e1) {

				e1.printStackTrace();
			}

			try {
				mMyOffice = data.get(position);

				// Hands the id, category and logo URL to Utils.GetGroupImage to fill groupImg.
				Utils.GetGroupImage(getActivity(), holder.groupImg,
						mMyOffice.getGroupId(), mMyOffice.getGroupCategory(),
						mMyOffice.getGroupLogoUrl());
				mGroup_Category = mMyOffice.getGroupCategory();

			} catch (Exception e) {

				e.printStackTrace();
			}

			// Button visibility. The status block after this one also sets mCancelReq and runs
			// later, so it decides that button's final state.
			try {

				// A scope string of exactly "0" with membership status "1" is tested first, by its
				// text, so this member row hides groupImg1 while members with higher scopes show
				// it.
				if (mGroupScope != null && mGroupScope.equals("0")
						&& mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("1")) {

					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					mGroup_Category = mMyOffice.getGroupCategory();
					// For categories 6, 11 and 1, Invite appears only when scope is above 0 and
					// the membership type is "1"; other categories always show it to members.
					if (mGroup_Category != null
							&& (mGroup_Category.equals("6")
									|| mGroup_Category.equals("11") || mGroup_Category
										.equals("1"))) {
						if (mGroup_Scope > 0) {
							if (mMyOffice.getAgmshipType() != null
									&& mMyOffice.getAgmshipType().equals("1")) {

								holder.mInvite.setVisibility(View.VISIBLE);
							} else {

								holder.mInvite.setVisibility(View.GONE);
							}
						}
					} else {
						holder.mInvite.setVisibility(View.VISIBLE);

					}

					holder.groupImg1.setVisibility(View.GONE);
				} else if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("1")) {
					// Members of groups with scope above 0 get the same Invite rule and show
					// groupImg1.
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					mGroup_Category = mMyOffice.getGroupCategory();
					if (mGroup_Category != null
							&& (mGroup_Category.equals("6")
									|| mGroup_Category.equals("11") || mGroup_Category
										.equals("1"))) {
						if (mGroup_Scope > 0) {
							if (mMyOffice.getAgmshipType() != null
									&& mMyOffice.getAgmshipType().equals("1")) {

								holder.mInvite.setVisibility(View.VISIBLE);
							} else {

								holder.mInvite.setVisibility(View.GONE);
							}
						}
					} else {
						holder.mInvite.setVisibility(View.VISIBLE);

					}

					holder.groupImg1.setVisibility(View.VISIBLE);
				} else if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("0")) {

					// Pending rows (status "0", scope above 0) show the cancel button here and
					// hide Invite and Join.
					holder.mCancelReq.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.groupImg1.setVisibility(View.VISIBLE);
				} else {

					// Rows that are neither members nor pending show Join; groupImg1 appears only
					// when scope is above 0.
					holder.mJoinGroup.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope > 0)
						holder.groupImg1.setVisibility(View.VISIBLE);
					else
						holder.groupImg1.setVisibility(View.GONE);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			// Pending rows show an orange status text: scope 2 or more awaits email verification,
			// lower scopes await approval. mLayout is shown only to members.
			try {
				if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("0")) {
					holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
					holder.mGroupJoinStatus.setTextColor(getResources().getColor(
							R.color.Orange3));
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope >= 2)
						holder.mGroupJoinStatus
								.setText("Awaiting Email Verification");
					else
						holder.mGroupJoinStatus.setText("Awaiting for approval");
					holder.mLayout.setVisibility(View.GONE);

				} else {
					holder.mGroupJoinStatus.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_AgmshipStatus != null
							&& mGroup_AgmshipStatus.equals("1")) {
						holder.mLayout.setVisibility(View.VISIBLE);
					} else {
						holder.mLayout.setVisibility(View.GONE);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			// Stores the position on the button; the listener captures position directly as well.
			holder.mMemberList.setTag(Integer.valueOf(position));
			holder.mMemberList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e2) {

							e2.printStackTrace();
						}

						// Connection is checked again after the row fields are loaded, and the
						// member list opens only if it is still present.
						cd1 = new ConnectionDetector(getActivity());
						isInternetPresent1 = cd1.isConnectingToInternet();

						if (!isInternetPresent1) {
							// Internet Connection is not present

							alertInternet();
						} else {
							// Only members (status "1") can open the member list; all others get
							// the join-first toast.
							if (mGroup_AgmshipStatus != null
									&& mGroup_AgmshipStatus.equals("1")) {

								Intent intent = new Intent(getActivity(),
										GroupMemberList.class);

								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid",
										mMyOffice.getGroupId());
								intent.putExtra("keybackground",
										"keybackground");
								intent.putExtra("mGroupMembercountS",
										mMyOffice.getGroupTotalMembers());
								intent.putExtra("keyMember", "key");
								intent.putExtra("keycall", "keycall");
								intent.putExtra("keyName", mEml);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("keymember", "group");
								intent.putExtra("grupname",
										mMyOffice.getGroupName());
								intent.putExtra("mGmshipTypeS",
										mMyOffice.getAgmshipType());

								startActivity(intent);
							} else {

								showToastErrorMessage(
										"Please join this Group to see the members ",
										Toast.LENGTH_SHORT);

							}

						}
					}

				}
			});

			holder.mInvite.setTag(Integer.valueOf(position));
			// Opens Invite_Group for the tapped row with its id, membership type and scope.
			holder.mInvite.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mMyOffice = data.get(position);

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						{
							Intent intent = new Intent(getActivity(),
									Invite_Group.class);

							intent.putExtra("groupid", mMyOffice.getGroupId());
							intent.putExtra("userid", mUserId);
							intent.putExtra("keyName", mEml);
							intent.putExtra("gender", gender);
							intent.putExtra("fbid", mFbId);
							intent.putExtra("recommend", "key");
							intent.putExtra("keygroupinvite", "keygroupinvite");
							intent.putExtra("gmshiptype",
									mMyOffice.getAgmshipType());
							intent.putExtra("group_scope",
									mMyOffice.getGroupScope());

							startActivity(intent);
						}

					}
				}
			});

			holder.mCancelReq.setTag(Integer.valueOf(position));
			// Asks for confirmation, then passes the cancel to GroupJoinRequestService.
			holder.mCancelReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present

						alertInternet();
					} else {
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);

						TextView text = (TextView) dialog
								.findViewById(R.id.text);

						try {
							mMyOffice = data.get(position);
							mGroup_Category = mMyOffice.getGroupCategory();

						} catch (Exception e1) {

							e1.printStackTrace();
						}
						text.setText("Would you really like to Cancel Join Request From this group?");

						TextView dialogButtonYes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);
						TextView dialogButtonNo = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);

						dialogButtonYes
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {

										cd1 = new ConnectionDetector(
												getActivity());
										isInternetPresent1 = cd1
												.isConnectingToInternet();
										if (!isInternetPresent1) {
											// Internet Connection is not present
											alertInternet();
										} else {

											// The row is reloaded at confirm time, since mMyOffice
											// may point elsewhere after the dialog opened.
											mMyOffice = data.get(position);
											mGroup_ID = mMyOffice.getGroupId();

											Intent intent = new Intent(
													getActivity(),
													GroupJoinRequestService.class);
											intent.putExtra("url",
													mSUrlGroupCancel);
											intent.putExtra("groupid",
													mGroup_ID);
											intent.putExtra("userid", mUserId);
											intent.putExtra("usermessage", "");
											intent.putExtra("keyName", mEml);
											intent.putExtra("gender", gender);
											intent.putExtra("fbid", mFbId);
											intent.putExtra("cancelgroup",
													"cancelgroup");
											getActivity().startService(intent);

											dialog.dismiss();
										}
									}
								});

						dialogButtonNo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								cd1 = new ConnectionDetector(getActivity());
								isInternetPresent1 = cd1
										.isConnectingToInternet();
								if (!isInternetPresent1) {
									// Internet Connection is not present

									alertInternet();
								} else {
									dialog.dismiss();

								}
							}
						});

						dialog.show();
					}

				}
			});

			holder.mJoinGroup.setTag(Integer.valueOf(position));
			// Join button: scope 2 or more without membership runs SendGroupJoin with its domain
			// and email checks; any other row gets a confirmation dialog and then GroupJoin.
			holder.mJoinGroup.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							// mGroup_TermsKey and mGroup_Domain are loaded here for SendGroupJoin
							// and the email dialog's terms link.
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e2) {

							e2.printStackTrace();
						}

						try {
							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {
								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Domain and email checks, not the terms dialog, decide this join;
								// SendGroupJoin may call GroupJoin directly or open
								// showEmailDialog.
								SendGroupJoin();

							} else {

								final Dialog dialog = new Dialog(getActivity());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);

								TextView text = (TextView) dialog
										.findViewById(R.id.text);

								mMyOffice = data.get(position);
								mGroup_ID = mMyOffice.getGroupId();
								// Scope 1 or more asks to send a request, scope 0 asks to join.
								if (mGroup_Scope >= 1)
									text.setText("Would you really like to send Join request in this group?");
								else
									text.setText("Would you really like to Join in this group?");

								TextView dialogButtonYes = (TextView) dialog
										.findViewById(R.id.dialogButtonYes);
								TextView dialogButtonNo = (TextView) dialog
										.findViewById(R.id.dialogButtonNo);

								dialogButtonYes
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {

												cd1 = new ConnectionDetector(
														getActivity());
												isInternetPresent1 = cd1
														.isConnectingToInternet();
												if (!isInternetPresent1) {
													// Internet Connection is
													// not
													// present
													alertInternet();
												} else {

													mMyOffice = data
															.get(position);
													mGroup_ID = mMyOffice
															.getGroupId();

													mProgress
															.setVisibility(View.VISIBLE);
													// GroupJoin reads mGroup_ID, set just above from the
													// confirmed row.
													GroupJoin(mUrlJoin);
													dialog.dismiss();
												}
											}
										});

								dialogButtonNo
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});

								dialog.show();
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			// Row tap: scope 2 or more without membership runs SendGroupJoin, scope above 0
			// without membership opens WorkplaceDetail, and members or scope-0 groups open
			// MainActivity with dash_post "6".
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e) {

							e.printStackTrace();
						}

						try {

							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SendGroupJoin();

							} else if ((mGroup_Scope) > 0
									&& (((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus
											.trim().equals("1")) || mGroup_AgmshipStatus == null))) {
								// Reached when scope is above 0 and status is null or anything
								// other than "1" after trimming; for example "0" or a null status
								// open the detail screen.
								Intent intent = new Intent(getActivity(),
										WorkplaceDetail.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intent);
							} else {
								// Opens the group's dashboard; groupname is put twice with the
								// same value from the row.
								Intent intent = new Intent(getActivity(),
										MainActivity.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("GroupUrl",
										mMyOffice.getGroupLogoUrl());
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								intent.putExtra("group_category",
										mMyOffice.getGroupCategory());
								intent.putExtra("groupname",
										mMyOffice.getGroupName());
								intent.putExtra("dash_post", "6");
								startActivity(intent);

							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			holder.mRides.setTag(Integer.valueOf(position));
			// Rides button: same choice as the row tap, but the member branch opens MainActivity
			// with KeyItemRide 7, the user identity and FLAG_ACTIVITY_NEW_TASK.
			holder.mRides.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e) {

							e.printStackTrace();
						}

						try {

							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SendGroupJoin();

							} else if ((mGroup_Scope) > 0
									&& (((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus
											.trim().equals("1")) || mGroup_AgmshipStatus == null))) {
								Intent intent = new Intent(getActivity(),
										WorkplaceDetail.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intent);
							} else {

								Intent intent = new Intent(getActivity(),
										MainActivity.class);

								intent.putExtra("keyName", mEml);
								intent.putExtra("userid", mUserId);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("KeyItemRide", 7);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("keygroup", "key");
								intent.putExtra("GroupUrl",
										mMyOffice.getGroupLogoUrl());
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("group_category",
										mMyOffice.getGroupCategory());
								intent.putExtra("dash_post", "6");
								// This is the only start in this adapter that adds
								// FLAG_ACTIVITY_NEW_TASK.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			return view;
		}
	}


	/**
	 * Adapter for the user's own groups. Rows whose id is "separator" become section headers, and
	 * the other rows bind labels, buttons and the member, invite, cancel, row and rides handlers;
	 * the Join button is never shown.
	 */
	private class MyOffice extends BaseAdapter {
		final int resId;
		final Activity activity;
		final ArrayList<OfficeGroupDatum> data;
		HashMap<String, String> mCustomData;
		/**
		 * Last row bound or clicked; the listeners reload data.get(position) because getView keeps
		 * overwriting it.
		 */
		private OfficeGroupDatum mMyOffice;

		/**
		 * Constructor used by getMyOfficeData and the My icon handler.
		 */
		MyOffice(Activity activity, ArrayList<OfficeGroupDatum> offData, int resId) {
			this.activity = activity;
			this.resId = resId;
			data = offData;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

        /**
         * Holds a row's child views in its tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView groupName;
            TextView mJoinGroup;
            TextView mMemberList;
            TextView mOfficeLocation;
            TextView mGroupJoinStatus;
            public TextView mCancelReq;
            public TextView mInvite;
            public ImageView groupImg;
            public ImageView groupImg1;
            public ImageView mRoute_Logo;
            public RelativeLayout mLayout;
            public RelativeLayout mLayout2;
            public TextView mRides;
            public View view;
            public TextView mRoute_Location;

            public RelativeLayout card_view;
            public RelativeLayout main;
            public RelativeLayout separatorLayout;
            public TextView separatorTitle;
        }

        /**
         * Same fields with the layout id before the list.
         */
        public MyOffice(
                final Activity activity,
                final int resId,
                final ArrayList<OfficeGroupDatum> data) {
            super();
            this.activity = activity;
            this.resId = resId;
            this.data = data;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View v = convertView;
            LayoutInflater inflater;

            final ViewHolder holder;
            // A fresh row is inflated and tagged, a recycled one reuses its holder, so each branch
            // below must reset what it shows.
            if (v == null) {
                inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.groupImg = (ImageView) v.findViewById(R.id.groupImg);
                holder.groupName = (TextView) v.findViewById(R.id.groupName);
                holder.mInvite = (TextView) v.findViewById(R.id.mInvite);
                holder.mCancelReq = (TextView) v.findViewById(R.id.mCancelReq);
                holder.mJoinGroup = (TextView) v.findViewById(R.id.mJoinGroup);
                holder.mMemberList = (TextView) v.findViewById(R.id.mMemberList);
                holder.mOfficeLocation = (TextView) v.findViewById(R.id.officelocation);
                holder.mRoute_Logo = (ImageView) v.findViewById(R.id.mRoute_Logo);

                holder.mRoute_Location = (TextView) v.findViewById(R.id.mRoute_Location);

                holder.mLayout = (RelativeLayout) v.findViewById(R.id.mLayout);
                holder.mLayout2 = (RelativeLayout) v.findViewById(R.id.mLayout2);
                holder.groupImg1 = (ImageView) v.findViewById(R.id.groupImg1);
                holder.mRides = (TextView) v.findViewById(R.id.mRides);
                holder.card_view = (RelativeLayout) v.findViewById(R.id.card_view);
                holder.main = (RelativeLayout) v.findViewById(R.id.main);
                holder.mGroupJoinStatus = (TextView) v.findViewById(R.id.group_join_status);
                holder.separatorLayout = (RelativeLayout) v.findViewById(R.id.separatorLayout);
                holder.separatorTitle = (TextView) v.findViewById(R.id.separatorTitle);
                // Join is hidden when the row view is first inflated, and nothing in this adapter
                // shows it again, so recycled rows keep it hidden too.
                holder.mJoinGroup.setVisibility(View.GONE);


                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            mMyOffice = data.get(position);

            // Writes the row into the shared fields; as in the other adapters, an empty scope
            // leaves mGroup_Scope at the previous row's value.
            try {
                mMyOffice = data.get(position);
                mGroup_Name = mMyOffice.getGroupName();
                mGroup_Location = mMyOffice.getOfficeLoc();
                mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                mGroup_AgmshipType = mMyOffice.getAgmshipType();
                mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                mGroup_Category = mMyOffice.getGroupCategory();
                mGroup_Description = mMyOffice.getGroupDescription();
                mGroupScope = mMyOffice.getGroupScope();
                if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                    mGroup_Scope = Integer.parseInt(mGroupScope);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }



            try {

                // A row whose id equals "separator" in any letter case hides the card and shows
                // its group name as the header title; the other branch hides the header again for
                // recycled rows.
                if (mMyOffice.getGroupId() != null && mMyOffice.getGroupId().equalsIgnoreCase("separator")) {
                    holder.main.setVisibility(View.GONE);
                    holder.separatorLayout.setVisibility(View.VISIBLE);
                    holder.separatorTitle.setText(mMyOffice.getGroupName());

                } else {

                holder.main.setVisibility(View.VISIBLE);
                holder.separatorLayout.setVisibility(View.GONE);

                holder.groupName.setText(mMyOffice.getGroupName());


                holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());
                try {
                    // The destination line appears only for category "1" with a non-empty
                    // destination.
                    if (mMyOffice.getGroupCategory() != null && mMyOffice.getGroupCategory().equals("1")) {

                        if (mMyOffice.getOfficeDestLoc() != null && !mMyOffice.getOfficeDestLoc().equals("")) {
                            holder.mRoute_Location.setText(mMyOffice.getOfficeDestLoc());
                            holder.mRoute_Location.setVisibility(View.VISIBLE);
                            holder.mRoute_Logo.setVisibility(View.VISIBLE);
                        } else {
                            holder.mRoute_Location.setVisibility(View.GONE);
                            holder.mRoute_Logo.setVisibility(View.GONE);

                        }
                    } else {
                        holder.mRoute_Location.setVisibility(View.GONE);
                        holder.mRoute_Logo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }



                try {
                    mMyOffice = data.get(position);

                    // Hands the id, category and logo URL to Utils.GetGroupImage to fill groupImg.
                    Utils.GetGroupImage(getActivity(), holder.groupImg, mMyOffice.getGroupId(), mMyOffice.getGroupCategory(), mMyOffice.getGroupLogoUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }







                try {
                    // Scope 2 or more labels the button "Invite", lower scopes "Add".
                    if (mGroup_Scope >= 2) {
                        holder.mInvite.setText("Invite");
                    } else {
                        holder.mInvite.setText("Add");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Pending rows (scope above 0, status "0") show the orange awaiting text,
                    // worded by scope; mLayout is shown only for members.
                    if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {

                        holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
                        holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
                        holder.mCancelReq.setVisibility(View.GONE);
                        if (mGroup_Scope >= 2) {
                            holder.mGroupJoinStatus.setText("Awaiting Email Verification");

                        } else {
                            holder.mGroupJoinStatus.setText("Awaiting for approval");

                        }
                        holder.mLayout.setVisibility(View.GONE);


                    } else {


                        holder.mGroupJoinStatus.setVisibility(View.GONE);
                        holder.mCancelReq.setVisibility(View.GONE);

                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            holder.mLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.mLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }





                try {
                    // Pending rows hide Invite and show groupImg1.
                    if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {

                        holder.mInvite.setVisibility(View.GONE);
                        holder.groupImg1.setVisibility(View.VISIBLE);


                    } else if (mGroup_Scope > 0) {
                        // Members with scope above 0 see Invite unless the category is 6, 11 or 1,
                        // where membership type "1" is also needed; non-members with scope above 0
                        // have Invite hidden, and groupImg1 is shown.
                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            mGroup_Category = mMyOffice.getGroupCategory();
                            if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {
                                if (mGroup_Scope > 0) {
                                    if (mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")) {
                                        holder.mInvite.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.mInvite.setVisibility(View.GONE);
                                    }
                                }
                            } else {

                                holder.mInvite.setVisibility(View.VISIBLE);
                            }


                        } else {
                            holder.mInvite.setVisibility(View.GONE);

                        }

                        holder.groupImg1.setVisibility(View.VISIBLE);


                    } else if (mGroupScope != null && mGroupScope.equals("0")) {

                        // A scope string of exactly "0" is tested by its text. For categories 6,
                        // 11 and 1 the inner scope check is false, so Invite is not changed there;
                        // other member rows show Invite, and groupImg1 is hidden.
                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            mGroup_Category = mMyOffice.getGroupCategory();
                            if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {
                                if (mGroup_Scope > 0) {
                                    if (mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")) {
                                        holder.mInvite.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.mInvite.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                holder.mInvite.setVisibility(View.VISIBLE);
                            }


                        } else {
                            holder.mInvite.setVisibility(View.GONE);


                        }
                        holder.groupImg1.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.mMemberList.setTag(position);
            // Members button: scope 2 or more without membership goes to SendGroupJoin, pending
            // rows get a not-approved toast, and everyone else opens GroupMemberList with only the
            // user and group ids.
            holder.mMemberList.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {
                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            // mGroup_Domain must be loaded before SendGroupJoin, which splits it
                            // into the domain list.
                            mGroup_Domain= mMyOffice.getOfficialDomain();

                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {

                                alertInternet();
                            } else {
                                if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {
                                    try {
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SendGroupJoin();


                                } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0"))) {
                                    // Example: scope 1 with status "0" lands here; scope 2 with
                                    // status "0" was already sent to SendGroupJoin above.
                                    showToastErrorMessage("Sorry, your request to join this group is not approved yet. Please try later", 0);

                                } else {
                                    Intent i = new Intent(getActivity(), GroupMemberList.class);
                                    i.putExtra("userid", mUserId);
                                    i.putExtra("groupid", mMyOffice.getGroupId());
                                    startActivity(i);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            });


            holder.mInvite.setTag(position);
            // Opens Invite_Group for the tapped row with its id, membership type and scope.
            holder.mInvite.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {
                    mMyOffice = data.get(position);

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {
                        Intent mInvite_Group = new Intent(getActivity(), Invite_Group.class);

                        mInvite_Group.putExtra("groupid", mMyOffice.getGroupId());
                        mInvite_Group.putExtra("userid", mUserId);
                        mInvite_Group.putExtra("keyName", mEml);
                        mInvite_Group.putExtra("gender", gender);
                        mInvite_Group.putExtra("fbid", mFbId);
                        mInvite_Group.putExtra("recommend", "key");
                        mInvite_Group.putExtra("keygroupinvite", "keygroupinvite");
                        mInvite_Group.putExtra("gmshiptype", mMyOffice.getAgmshipType());
                        mInvite_Group.putExtra("group_scope", mMyOffice.getGroupScope());


                        startActivity(mInvite_Group);

                    }
                }
            });


            holder.mCancelReq.setTag(position);
            // Asks for confirmation, then passes the cancel to GroupJoinRequestService with the
            // row's group id.
            holder.mCancelReq.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom);

                        TextView text = (TextView) dialog.findViewById(R.id.text);


                        try {
                            mMyOffice = data.get(position);


                            mGroup_Category = mMyOffice.getGroupCategory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        text.setText("Would you really like to Cancel Join Request From this group?");

                        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                            @SuppressWarnings("unused")
                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(getActivity());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {

                                    alertInternet();
                                } else {
                                    // The row is reloaded at confirm time, because the shared
                                    // mMyOffice may have been overwritten while the dialog was
                                    // open.
                                    mMyOffice = data.get(position);
                                    mGroup_ID = mMyOffice.getGroupId();
                                    Intent mGroupCancel = new Intent(getActivity(), GroupJoinRequestService.class);
                                    mGroupCancel.putExtra("url", mSUrlGroupCancel);
                                    mGroupCancel.putExtra("groupid", mGroup_ID);
                                    mGroupCancel.putExtra("userid", mUserId);
                                    mGroupCancel.putExtra("usermessage", "");
                                    mGroupCancel.putExtra("keyName", mEml);
                                    mGroupCancel.putExtra("gender", gender);
                                    mGroupCancel.putExtra("fbid", mFbId);
                                    mGroupCancel.putExtra("cancelgroup", "cancelgroup");

                                    getActivity().startService(mGroupCancel);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialogButtonNo.setOnClickListener(new View.OnClickListener() {

                            @SuppressWarnings("unused")
                            @Override
                            public void onClick(View v) {

                                cd1 = new ConnectionDetector(getActivity());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {

                                    alertInternet();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.show();

                    }
                }
            });

            // Row tap: scope 2 or more without membership runs SendGroupJoin behind a fresh
            // progress dialog, scope above 0 without membership opens WorkplaceDetail, and members
            // or scope-0 groups open MainActivity with dash_post "6".
            v.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {


                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            mGroup_Domain= mMyOffice.getOfficialDomain();
                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {


                                try {
                                    // The new dialog replaces the shared pDialog and is dismissed
                                    // by GroupJoin's callbacks or by showEmailDialog when the
                                    // email dialog opens.
                                    pDialog = new ProgressDialog(getActivity());
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.setMessage("Loading...");
                                    pDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SendGroupJoin();


                            } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null)) {
                                // Unlike the other adapters, this detail screen also receives the
                                // group's description and member count.
                                Intent i1 = new Intent(getActivity(), WorkplaceDetail.class);
                                i1.putExtra("groupname", mGroup_Name);
                                i1.putExtra("officeloc", mGroup_Location);
                                i1.putExtra("userid", mUserId);
                                i1.putExtra("groupid", mGroup_ID);
                                i1.putExtra("gmship", mGroup_AgmshipStatus);
                                i1.putExtra("gmshiptype", mGroup_AgmshipType);
                                i1.putExtra("mGroupMemberDesc", mGroup_Description);
                                i1.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                startActivity(i1);
                            } else {

                                Intent i = new Intent(getActivity(), MainActivity.class);
                                i.putExtra("groupname", mGroup_Name);
                                i.putExtra("officeloc", mGroup_Location);
                                i.putExtra("userid", mUserId);
                                i.putExtra("groupid", mGroup_ID);
                                i.putExtra("gmship", mGroup_AgmshipStatus);
                                i.putExtra("gmshiptype", mGroup_AgmshipType);
                                i.putExtra("mGroupMemberDesc", mGroup_Description);
                                i.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                i.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());
                                i.putExtra("group_category", mMyOffice.getGroupCategory());
                                i.putExtra("groupname", mMyOffice.getGroupName());
                                i.putExtra("dash_post", "6");
                                startActivity(i);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            holder.mRides.setTag(position);
            // Rides button: same three-way choice as the row tap; the member branch opens
            // MainActivity with KeyItemRide 7 and the user identity.
            holder.mRides.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {

                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            mGroup_Domain= mMyOffice.getOfficialDomain();
                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {


                                try {
                                    pDialog = new ProgressDialog(getActivity());
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.setMessage("Loading...");
                                    pDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SendGroupJoin();


                            } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null)) {
                                Intent i1 = new Intent(getActivity(), WorkplaceDetail.class);
                                i1.putExtra("groupname", mGroup_Name);
                                i1.putExtra("officeloc", mGroup_Location);
                                i1.putExtra("userid", mUserId);
                                i1.putExtra("groupid", mGroup_ID);
                                i1.putExtra("gmship", mGroup_AgmshipStatus);
                                i1.putExtra("gmshiptype", mGroup_AgmshipType);
                                i1.putExtra("mGroupMemberDesc", mGroup_Description);
                                i1.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                startActivity(i1);
                            } else {

                                Intent i = new Intent(getActivity(), MainActivity.class);
                                i.putExtra("keyName", mEml);
                                i.putExtra("gender", gender);
                                i.putExtra("fbid", mFbId);
                                i.putExtra("KeyItemRide", 7);
                                i.putExtra("userid", mUserId);
                                i.putExtra("groupid", mGroup_ID);
                                i.putExtra("keygroup", "key");
                                i.putExtra("gmship", mGroup_AgmshipStatus);
                                i.putExtra("gmshiptype", mGroup_AgmshipType);
                                i.putExtra("officeloc", mGroup_Location);
                                i.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());
                                i.putExtra("group_category", mMyOffice.getGroupCategory());
                                i.putExtra("groupname", mMyOffice.getGroupName());
                                i.putExtra("dash_post", "6");
                                startActivity(i);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return v;
        }

	}

	/**
	 * Parses an all-groups reply into mAllOfficeGroupBeans on a worker thread and binds it to
	 * listView1 through the AllOffice adapter.
	 */
	private class getAllOfficeData extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String response = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonParser jp = null;
			JsonFactory f = new JsonFactory();
			try {
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jp = f.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// A parse IOException is caught and leaves the previous bean, which onPostExecute
				// then binds again.
				mAllOfficeGroupBeans = mapper.readValue(jp, OfficeGroupBean.class);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (jp != null) {
						jp.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// Stops the all-groups refresh spinner even when the bind below fails.
			try {
				mRefresh_AllOffice_List.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// A null bean or group list throws, and the catch skips the pane switch, leaving
				// the panes as they were.
				AllOffice allOfficeAdapter = new AllOffice(getActivity(), mAllOfficeGroupBeans.getData().getAllOfficeGroups(),
						R.layout.group_list_item);
				listView1.setTextFilterEnabled(true);
				listView1.setAdapter(allOfficeAdapter);
				mMy_OfficeList.setVisibility(View.GONE);
				mAll_OfficeList.setVisibility(View.VISIBLE);

				mTxtHeading.setText(getString(R.string.list_of_all_places));
				mSearch_Icon.setVisibility(View.VISIBLE);
				mExplore_Icon.setVisibility(View.GONE);
				// The My icon is offered only when the user has groups to go back to.
				if (mMy_Office != 0)
					mMyOffice_Icon.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Runs after the bind attempt either way, so the loading dialog is cleared even
				// when the bind threw.
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
		}
	}

}
