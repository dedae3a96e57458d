package com.IxraRen.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Screen that shows suggested rides, group members and phone contacts for one ride, driven
 * entirely by the extras of the launching intent.
 */
public class Match_Suggestion extends MethodUtility {
    static final String mMemberUrl = CHTTPAddress.SURL_OFFICEMEMBERLIST;
    private String mTo_Location, mFrom_Location, mDate, mTime, Ride_Pool_ID, PoolType, FinalSLat,
            FinalSLng, FinalDLat, FinalDLng, Ride_List, Second_tab, RideType, mGroup_ID,
            mRideCurrentStatus, Member_Distance, mCreateRideKey;

    ContactsList adapter;
    Cursor phones;
    ContentResolver resolver;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1 = false;
    private Toolbar mToolbar;
    private TextView mBtm_Tab1, mBtm_Tab2, mBtm_Tab3, mNoRides;
    private Button mBtm1, mBtm2;
    private LinearLayout mTab3, mTab3_Layout;
    private AutoCompleteTextView mContact_Search, mMember_Search, mContact_Search3;
    private ImageView mCross1, mCross2, mCross3;
    private ProgressBar mMember_ProgressBar;
    private RequestQueue mQueue;
    private LinearLayout mBtm;
    private RelativeLayout mMember_Layout1, mMember_Layout2, cabbook;

    private View view2;
    private RelativeLayout rootLayout;
    private SwipeRefreshLayout allmember_refresh, allrides_refresh;
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.match_suggestion);
        rootLayout = findViewById(R.id.layout_root);
        mQueue = Volley.newRequestQueue(this);
        GetWidget_FindviewById();
        cabbook = findViewById(R.id.cabbook);
        view2 = findViewById(R.id.view2);
        mNoRides = findViewById(R.id.still);
        try {
            // Every extra may be absent; the fields then stay null, and later code either
            // null-checks them or relies on a surrounding catch.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mGroup_ID = extras.getString("Group_ID");
                if (mGroup_ID != null) {
                    try {
                        // A group id of "public" is turned into null, so every later check treats
                        // it exactly like an intent with no group id at all.
                        if (mGroup_ID.equalsIgnoreCase("public")) {
                            mGroup_ID = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mFrom_Location = extras.getString("From_Location");
                FinalSLat = extras.getString("From_Lat");
                FinalSLng = extras.getString("From_Lng");
                mTo_Location = extras.getString("To_Location");
                FinalDLat = extras.getString("To_Lat");
                FinalDLng = extras.getString("To_Lng");
                mDate = extras.getString("Date");
                mTime = extras.getString("Time");
                PoolType = extras.getString("PoolType");
                RideType = extras.getString("RideType");
                Ride_Pool_ID = extras.getString("Pool_ID");
                Ride_List = extras.getString("Ride_List");
                Second_tab = extras.getString("Second_tab");
                Member_Distance = extras.getString("Member_Distance");

                mRider_HomeLoc = extras.getString("Rider_Home_Loc");
                mRider_HomeLoclat = extras.getString("Rider_HomeLoclat");
                mRider_HomeLoclon = extras.getString("Rider_HomeLoclon");
                mPool_Category = extras.getString("pool_category");
                mCreateRideKey = extras.getString("CreateRideKey");
                mRideCurrentStatus = extras.getString("Ride_status");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // The cab booking option is shown only when both ends of the ride are in Bengaluru
        try {
            // Both spellings of the city are matched case-insensitively, and the test runs on each
            // end of the ride, so either name works for either end.
            if (mFrom_Location.toLowerCase().contains("bengaluru") || mFrom_Location.toLowerCase().contains("bangalore")) {
                if (mTo_Location.toLowerCase().contains("bengaluru") || mTo_Location.toLowerCase().contains("bangalore")) {
                    cabbook.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    mNoRides.setVisibility(View.VISIBLE);
                } else {
                    cabbook.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    mNoRides.setVisibility(View.GONE);
                }
            } else {
                cabbook.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                mNoRides.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cabbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    Intent intent = new Intent(Match_Suggestion.this, MainActivity.class);
                    String hide_anywhere_status = RAPreferenceManager.getString("hideAnywhere", Match_Suggestion.this);
                    // A stored "hideAnywhere" of "1" opens the dashboard with dash_post "1"; any
                    // other value, including none, sends dash_post "2" with a P2P redirect.
                    if (hide_anywhere_status != null && !hide_anywhere_status.equals("") && hide_anywhere_status.equals("1")){
                        intent.putExtra("dash_post", "1");
                    }else {
                        intent.putExtra("dash_post", "2");
                        intent.putExtra("redirect", "P2P");
                    }
                    startActivity(intent);

                } else {
                    alertInternet();
                }
            }
        });

        try {
            if (RideType != null && RideType != null && RideType.equals("N")) {
                mBtm_Tab1.setText("Riders");
            } else {
                mBtm_Tab1.setText("Riders");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hide_anywhere_status = RAPreferenceManager.getString("hideAnywhere", this);

        // The same "hideAnywhere" flag hides the third tab here, but the group branch below can
        // still change its visibility again.
        if (hide_anywhere_status != null && !hide_anywhere_status.equals("") && hide_anywhere_status.equals("1")){
            mTab3.setVisibility(View.GONE);
        }else {
            mTab3.setVisibility(View.VISIBLE);
        }
        try {
            // With a group, tab 2 lists members and tab 3 lists contacts, and members are fetched
            // at once; without a group, tab 2 lists contacts and tab 3 stays hidden whatever the
            // flag said.
            if (mGroup_ID != null) {
                mBtm_Tab2.setText("Members");
                mBtm_Tab3.setText("Contacts");
                mMember_Layout1.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                try {
                    // The member progress bar sits in its own try so that a failure here does not
                    // skip the member fetch that follows.
                    mMember_ProgressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getJoinedMember(mMemberUrl);

                mBtm.setVisibility(View.GONE);
                mMember_Layout2.setVisibility(View.GONE);
            } else {

                mBtm_Tab2.setText("Contacts");
                mBtm_Tab3.setVisibility(View.GONE);
                mTab3.setVisibility(View.GONE);

                mBtm.setVisibility(View.GONE);
                mMember_Layout1.setVisibility(View.GONE);
                mMember_Layout2.setVisibility(View.VISIBLE);
                mTab3_Layout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout, mToolbar);
        }

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Match Suggestions</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Status "s" opens on tab 2. The Second_tab check further down can switch to tab 2 again
        // after this choice.
        if (mRideCurrentStatus != null && mRideCurrentStatus.equalsIgnoreCase("s")) {
            HighLight_Tab2();
        } else {
            HighLight_Tab1();
        }

        mBtm_Tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab1();
            }
        });
        mBtm_Tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab2();

            }
        });
        mBtm_Tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighLight_Tab3();

            }
        });

        mBtm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    // The distance filter is set before the fetch, so getJoinedMember sends "2km"
                    // for this button and "All" for the other.
                    Member_Distance = "2km";
                    mProgressBar.setVisibility(View.VISIBLE);
                    getJoinedMember(mMemberUrl);
                } else {
                    alertInternet();
                }
            }
        });
        mBtm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    Member_Distance = "All";
                    mProgressBar.setVisibility(View.VISIBLE);
                    getJoinedMember(mMemberUrl);
                } else {
                    alertInternet();
                }
            }
        });

        // When the caller asks for tab 2, contacts are not loaded from here, so the contact search
        // filters stay unattached on this path.
        if (Second_tab != null) {
            HighLight_Tab2();
        } else {
            ContactsListFetch();
        }


        ClearText1(mCross1, mMember_Search);
        ClearText2(mCross2, mContact_Search);
        ClearText3(mCross3, mContact_Search3);
        try {
            // A ride list passed in the intent is parsed off the main thread instead of being
            // fetched; without one, or if starting the parse throws, the server search runs.
            if (Ride_List != null) {
                new getExploreResultsInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Ride_List);
            } else {
                SearchExistingRides(SearchPool, RideType);
            }
        } catch (Exception e) {
            SearchExistingRides(SearchPool, RideType);
            e.printStackTrace();
        }
        allrides_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    allrides_refresh.setRefreshing(true);
                    SearchExistingRides(SearchPool, RideType);
                } else {
                    alertInternet();
                }
            }
        });

        allmember_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cd1 = new ConnectionDetector(Match_Suggestion.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    allmember_refresh.setRefreshing(true);
                    try {
                        // A refresh keeps the current search: with text typed it repeats the
                        // member search, and with an empty box it reloads the full member list.
                        if (mMember_Search.getText().toString().length() != 0) {
                            SearchMemberList(urlSearchMember);
                        } else {
                            getJoinedMember(mMemberUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    alertInternet();
                }
            }
        });

        mMember_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit starts a request, and clearing the box reloads the full list, so fast
                // typing can leave several requests running at once.
                try {
                    if (mMember_Search.getText().toString().length() != 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        SearchMemberList(urlSearchMember);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        getJoinedMember(mMemberUrl);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The three ClearText methods are identical. Each clears the field, makes it focusable again
     * and leaves the clear icon visible.
     */
    private void ClearText1(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ClearText2(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ClearText3(final ImageView btn, final AutoCompleteTextView autoText) {
        try {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText(null);
                    autoText.setFocusable(true);
                    autoText.setFocusableInTouchMode(true);
                    btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ContactsListFetch() {
        try {
            // Because the group id is either null or not null, this condition is always true, and
            // the block runs for every pool category.
            if (mGroup_ID == null || mGroup_ID != null || mPool_Category != null && mPool_Category.equals("11")) {
                resolver = getContentResolver();
                // Without READ_CONTACTS, both branches make the same request with code 2, and
                // nothing is loaded on this call; the result arrives in the permission callback.
                if (ContextCompat.checkSelfPermission
                        (Match_Suggestion.this,
                                Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale
                            (Match_Suggestion.this,
                                    Manifest.permission.READ_CONTACTS)) {
                        ActivityCompat.requestPermissions(Match_Suggestion.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                2);
                    } else {
                        ActivityCompat.requestPermissions(Match_Suggestion.this,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                2);
                    }
                } else {
                    try {
                        // The cursor is queried only once, sorted by display name, so calling this
                        // again does not start a second load.
                        if (phones == null) {
                            phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    null, null,
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                            new LoadContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both search boxes filter one shared adapter. Until LoadContact has created it,
                // filtering throws and is swallowed by the catch.
                mContact_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //filter your list from your input
                        try {
                            adapter.filter(mContact_Search.getText().toString());
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                });
                mContact_Search3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //filter your list from your input
                        try {
                            adapter.filter(mContact_Search3.getText().toString());
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // A screen opened during ride creation goes back to the ride detail for the same pool,
            // clearing the activities above it. super.onBackPressed still runs afterwards, so this
            // screen is finished twice.
            if (mCreateRideKey != null) {
                Intent intent = new Intent(Match_Suggestion.this, RideDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("poolid", Ride_Pool_ID);
                intent.putExtra("CreateRideKey", "CreateRideKey");
                startActivity(intent);
                finish();
            }
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

}
