/*
 * Lets the user pick a ride location from saved shortcuts, recent entries or live place
 * suggestions, and hands it back to the calling activity as a result. onCreate reads the saved
 * home, work, airport terminal and event addresses from preferences and shows a card for each one
 * that is set. It also lists de-duplicated recent entries from the local database and attaches a
 * text watcher that swaps those views for autocomplete results once the typed text is long enough.
 * GetPlaces fetches suggestions off the main thread and passes them to CustomAdapter, which shows
 * each address split at its commas. Tapping a card or a list row goes through Redirection, which
 * sets the result extra, records the location and finishes; the manual option instead returns a
 * "setLocation" flag.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.RecentBookcabsLocSQLControllor;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirportAddressMap extends MethodUtility {

    /**
     * Recent locations read from the local database, loaded in onCreate and loaded again whenever
     * the search text becomes blank.
     */
    public String[] RecentLoc = null;
    private EditText msrc_loc;

    private ListView mAddressList;
    private ImageView mclear_src;
    private RelativeLayout rootLayout;
    private RelativeLayout card1Address,card2Address,card3Address,card4Address,card6Address,card3list;
    private TextView RecentLocList;


    /**
     * Saved home address. Besides filling the first card, it filters the recent list: an entry
     * equal to it is left out, and when it is null no recent entry is listed at all.
     */
    private String mHomeAddress;
    /**
     * Filled from the launching intent's extras. Only keyFrom is read later: any non-null value
     * makes Redirection return a source location, and the exact value "keyFrom" (ignoring case)
     * selects the green dot.
     */
    private String keyFrom, keyTo;
    private String  to_city_id;
    private String mBooking_type;

    private Toolbar mToolbar; // Declaring the Toolbar Object
    private Boolean mSaveLocation = false;
    /**
     * The latest autocomplete request, kept so that the next qualifying keystroke can cancel it
     * before starting a new one.
     */
    private GetPlaces mPlacesTask;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass is called only below API 24 (Nougat). From API 24 on, this method writes
        // nothing into the bundle, so the activity's own state is not saved here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_address_map);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stored addresses are read once, at creation. The locals below are captured by the
        // listeners, so preference changes made while this screen is open are not picked up.
        mHomeAddress = RAPreferenceManager.getString("address", AirportAddressMap.this);

        String mAirportAddress = RAPreferenceManager.getString("airport_address", AirportAddressMap.this);
        RAPreferenceManager.getString("airport_lat", getApplicationContext());
        RAPreferenceManager.getString("airport_lng", getApplicationContext());

        String mAirportAddress_t2 = RAPreferenceManager.getString("airport_address_t2", AirportAddressMap.this);
        RAPreferenceManager.getString("airport_lat_t2", getApplicationContext());
        RAPreferenceManager.getString("airport_lng_t2", getApplicationContext());

        String mWorkAddres = RAPreferenceManager.getString("work_address", AirportAddressMap.this);
        String mEventtitle = RAPreferenceManager.getString("event_title", AirportAddressMap.this);
        String mEventLocation = RAPreferenceManager.getString("event_address", AirportAddressMap.this);

        RAPreferenceManager.getString("event_lat", AirportAddressMap.this);
        RAPreferenceManager.getString("event_lng", AirportAddressMap.this);
        // Html.fromHtml turns the font tag into a styled span, which renders the toolbar title in
        // white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + "Choose Location" + "</font>"));

        // The toolbar's up arrow behaves the same as the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All view lookup and listener wiring share this one try block. An exception part-way
        // through therefore leaves the later listeners unattached, and the exception is only
        // printed.
        try {
            View mOrg = findViewById(R.id.orngDot1);

            RelativeLayout mlayout = findViewById(R.id.choose_loc_lyt);
            msrc_loc = findViewById(R.id.choose_loc_txt);
            mclear_src = findViewById(R.id.clear_oneway_loc);
            mclear_src.setVisibility(View.GONE);
            mAddressList = findViewById(R.id.address_list);
            rootLayout = findViewById(R.id.layout_root);
            RelativeLayout mManual = findViewById(R.id.mannual_loc);

            TextView mtv1 = findViewById(R.id.location_text1);
            TextView mtv2 = findViewById(R.id.location_text2);
            TextView mtv3 = findViewById(R.id.location_text3);
            TextView mtv4 = findViewById(R.id.location_text6);
            TextView mtv5 = findViewById(R.id.location_text4);

            TextView mTerminal1_t1 = findViewById(R.id.firstText3);
            TextView mEventtext=findViewById(R.id.firstText4);


            card1Address = findViewById(R.id.card1Address);
            card2Address= findViewById(R.id.card2Address);
            card3Address = findViewById(R.id.card3Address);
            card6Address = findViewById(R.id.card6Address);
            card4Address= findViewById(R.id.card4Address);
            card3list= findViewById(R.id.card3list);
            RecentLocList = findViewById(R.id.recentLoc);
            mProgressBar = findViewById(R.id.progress);
    //get Values of Intents
            Bundle extras = getIntent().getExtras();
            // Without extras all four keys stay null, so Redirection falls through to returning a
            // destination location.
            if (extras != null) {
                mBooking_type = extras.getString("Booking_type");
                keyFrom = extras.getString("keyFrom");
                keyTo = extras.getString("keyTo");
                to_city_id = extras.getString("to_city_id");
                extras.getString("Ride_Location");
            }

            try {
                // Green dot when opened with the exact "keyFrom" marker, orange otherwise,
                // including when keyFrom is null.
                if (keyFrom != null && keyFrom.equalsIgnoreCase("keyFrom")) {
                    mOrg.setBackgroundResource(R.drawable.green_dot);
                } else {
                    mOrg.setBackgroundResource(R.drawable.orange_dot);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            setupSystemBars(rootLayout, mToolbar);

            // Touching the location area hides the keyboard and drops focus from the search box.
            // If no view has focus, getCurrentFocus returns null and the resulting exception is
            // caught. Returning false lets the touch continue to its normal handling.
            mlayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        InputMethodManager imm = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);
                        AirportAddressMap.this.msrc_loc.clearFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            try {
                // The home card is shown for any non-null, non-empty value. The work, airport and
                // event checks below also reject the literal text "null".
                if (mHomeAddress != null && !mHomeAddress.equals("")) {
                    card1Address.setVisibility(View.VISIBLE);
                    mtv1.setText(mHomeAddress);
                    Log.d("mHomeAddress", "mHomeAddress : " + mHomeAddress);
                }
                else {
                    card1Address.setVisibility(View.GONE);
                }

                if (mWorkAddres != null && !mWorkAddres.equals("") && !mWorkAddres.equals("null")) {
                    card2Address.setVisibility(View.VISIBLE);
                    mtv2.setText(mWorkAddres);
                    Log.d("mHomeAddress", "mWorkAddres : " + mWorkAddres);

                }
                else {
                    card2Address.setVisibility(View.GONE);
                }
                if (mAirportAddress != null && !mAirportAddress.equals("") && !mAirportAddress.equals("null")) {
                    card3Address.setVisibility(View.VISIBLE);
                    mtv3.setText(mAirportAddress);
                    Log.d("mHomeAddress", "mAirportAddress : " + mAirportAddress);

                }
                else {
                    card3Address.setVisibility(View.GONE);
                }
                // With a second terminal saved, its card appears and the first airport card is
                // headed "Airport Terminal 1"; otherwise the single airport card keeps the plain
                // heading "Airport".
                if (mAirportAddress_t2 != null && !mAirportAddress_t2.equals("") && !mAirportAddress_t2.equals("null")) {
                    card6Address.setVisibility(View.VISIBLE);
                    mtv4.setText(mAirportAddress_t2);
                    mTerminal1_t1.setText("Airport Terminal 1");

                }
                else {
                    Log.d("mTerminal", "mAirportAddress_t2 : " + mAirportAddress_t2);
                    card6Address.setVisibility(View.GONE);
                    mTerminal1_t1.setText("Airport");

                }

                // The event card uses the saved title as its heading when one exists and falls
                // back to "Event".
                if (mEventLocation != null && !mEventLocation.equals("") && !mEventLocation.equals("null")) {
                    card4Address.setVisibility(View.VISIBLE);
                    mtv5.setText(mEventLocation);
                    if (mEventtitle !=null && !mEventtitle.equals("")){
                        mEventtext.setText(mEventtitle);
                    }
                    else {
                        mEventtext.setText("Event");

                    }

                }
                else {
                    card4Address.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }


            try {
                // Loads the recent rows; a null or empty result hides both the recent heading and
                // the list container.
                RecentLoc = new RecentBookcabsLocSQLControllor(this).getRecentMapLocData();

                if (RecentLoc != null && RecentLoc.length != 0) {
                    // A LinkedHashSet drops duplicates but keeps the first-seen order. For
                    // example, recents ["Park St", "Park St", "Main Rd"] with home "Main Rd"
                    // produce the list ["Park St"].
                    Set<String> set = new LinkedHashSet<String>();
                    // Stays -1 unless an entry parses as an integer, and the adapter is built only
                    // while it is still -1.
                    int numericEntry = -1;
                    for (String recentEntry : RecentLoc) {
                        try {
                            // Once this succeeds numericEntry is no longer -1, so the recent list below
                            // is not rebuilt for this load.
                            numericEntry = Integer.parseInt(recentEntry);
                            // An integer entry causes every recent row to be deleted through the
                            // controller and ends the scan, so no recent list is built for this
                            // load.
                            new RecentBookcabsLocSQLControllor(AirportAddressMap.this).deleteRideLoc();
                            if (mHomeAddress != null && !mHomeAddress.equals("")) {
                                card1Address.setVisibility(View.VISIBLE);
                            }
                            RecentLocList.setVisibility(View.GONE);
                            break;
                        } catch (Exception e) {
                            // parseInt failing is the normal path for an address string; the catch
                            // block decides whether the entry is listed.
                            if (mHomeAddress == null || mHomeAddress.equals(recentEntry)) {
                            } else {
                                set.add(recentEntry);
                            }
                        }
                    }
                    // The adapter is set only when the set holds entries; an empty set leaves any
                    // earlier adapter in place and hides the heading.
                    if (numericEntry == -1) {
                        ArrayList<String> setList = new ArrayList<String>(set);
                        if (setList.size() != 0) {
                            AirportAddressMap.CustomAdapter contactListAdapter = new
                                    AirportAddressMap.CustomAdapter(this,R.layout.airport_address_list_item,
                                    setList);
                            mAddressList.setAdapter(contactListAdapter);
                            if (setList.size() == 0) {
                                RecentLocList.setVisibility(View.GONE);
                            } else {
                                RecentLocList.setVisibility(View.VISIBLE);
                            }

                        } else {
                            RecentLocList.setVisibility(View.GONE);
                        }
                    }
                    // Whenever any recent rows came back, this block ends by showing the list
                    // container, the heading and the list, whatever the branches above set.
                    card3list.setVisibility(View.VISIBLE);
                    RecentLocList.setVisibility(View.VISIBLE);
                    mAddressList.setVisibility(View.VISIBLE);
                } else {
                    RecentLocList.setVisibility(View.GONE);
                    card3list.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The window's soft input mode keeps the keyboard hidden on entry. The posted
                // runnable runs after the box is laid out and asks for the keyboard implicitly,
                // with focus already on the search box.
                msrc_loc.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                msrc_loc.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(msrc_loc, InputMethodManager.SHOW_IMPLICIT);
                        Log.d("msrc_loc", "msrc_loc" + imm);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            msrc_loc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button is visible only while the box holds text.
                    if (msrc_loc.getText().toString().length() == 0) {
                        mclear_src.setVisibility(View.GONE);
                    } else {
                        mclear_src.setVisibility(View.VISIBLE);
                    }
                    // Connectivity is checked on every text change; when offline, only the alert
                    // is shown and neither the recent list nor the suggestions are updated.
                    cd1 = new ConnectionDetector(AirportAddressMap.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        String location = msrc_loc.getText().toString();
                        // Blank or whitespace-only text restores the idle screen: recent entries
                        // are reloaded, using the same integer and home-address rules as at
                        // creation, and the saved-address cards are shown again.
                        if (location.trim().isEmpty()) {
                            RecentLoc = new RecentBookcabsLocSQLControllor(AirportAddressMap.this).getRecentMapLocData();
                            try {
                                Set<String> set = new LinkedHashSet<String>();
                                int numericEntry = -1;
                                for (String recentEntry : RecentLoc) {
                                    try {
                                        numericEntry = Integer.parseInt(recentEntry);
                                        new RecentBookcabsLocSQLControllor(AirportAddressMap.this).deleteRideLoc();
                                        RecentLocList.setVisibility(View.GONE);
                                        break;
                                    } catch (Exception e) {
                                        if (mHomeAddress == null || mHomeAddress.equals(recentEntry)) {
                                        } else {
                                            set.add(recentEntry);
                                        }
                                    }
                                }
                                if (numericEntry == -1) {
                                    ArrayList<String> setList = new ArrayList<String>(set);
                                    if (setList.size() != 0) {
                                        AirportAddressMap.CustomAdapter contactListAdapter = new
                                                AirportAddressMap.CustomAdapter(AirportAddressMap.this, R.layout.airport_address_list_item,
                                                setList);
                                        mAddressList.setAdapter(contactListAdapter);

                                        if (setList.size() == 0) {
                                            RecentLocList.setVisibility(View.GONE);
                                        } else {
                                            RecentLocList.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        RecentLocList.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            card3list.setVisibility(View.VISIBLE);
                            mAddressList.setVisibility(View.VISIBLE);
                            // Each card is shown again only when its stored address exists, with
                            // the same checks as at creation.
                            card1Address.setVisibility(mHomeAddress != null && !mHomeAddress.equals("") ? View.VISIBLE : View.GONE);
                            card2Address.setVisibility(mWorkAddres != null && !mWorkAddres.equals("") && !mWorkAddres.equals("null") ? View.VISIBLE : View.GONE);
                            card3Address.setVisibility(mAirportAddress != null && !mAirportAddress.equals("") && !mAirportAddress.equals("null") ? View.VISIBLE : View.GONE);
                            card6Address.setVisibility(mAirportAddress_t2 != null && !mAirportAddress_t2.equals("") && !mAirportAddress_t2.equals("null") ? View.VISIBLE : View.GONE);
                            card4Address.setVisibility(mEventLocation != null && !mEventLocation.equals("") && !mEventLocation.equals("null") ? View.VISIBLE : View.GONE);
                            RecentLocList.setVisibility(View.VISIBLE);

                        } else {
                            // The length check uses the untrimmed text. "Delhi" (5 characters)
                            // starts no request, while "Delhi " (6) does. Non-blank text of 1 to 5
                            // characters leaves the screen as it was.
                            if (s.length() > 5) {
                                AirportAddressMap.GetPlaces task = new AirportAddressMap.GetPlaces();
                                if (mPlacesTask != null) {
                                    mPlacesTask.cancel(true);
                                }
                                mPlacesTask = task;
                                // Requests run on the thread pool; the previous one is cancelled,
                                // so only the one for the latest text sets the adapter.
                                // doInBackground reads only the second argument.
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{location, s.toString()});
                                // While suggestions are showing, all saved-address cards and the
                                // recent heading are hidden, so the list holds only search
                                // results.
                                card3list.setVisibility(View.VISIBLE);
                                RecentLocList.setVisibility(View.GONE);
                                mAddressList.setVisibility(View.VISIBLE);
                                card1Address.setVisibility(View.GONE);
                                card2Address.setVisibility(View.GONE);
                                card3Address.setVisibility(View.GONE);
                                card6Address.setVisibility(View.GONE);
                                card4Address.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });

            mclear_src.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged again, and that call restores the
                    // recent list and the cards.
                    msrc_loc.setText("");
                    mclear_src.setVisibility(View.GONE);
                }
            });
            // Each card tap follows the same steps: check connectivity, hide the keyboard if a
            // view has focus, show the progress bar, and return the trimmed saved address through
            // Redirection.
            card1Address.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            if (mHomeAddress != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);
                                    Log.d("inputMethodManager", "inputMethodManager" + inputMethodManager);
                                }

                                mProgressBar.setVisibility(View.VISIBLE);
                                Redirection(mHomeAddress.trim());
                                Log.d("inputMethodManager", "inputMethodManager" + mHomeAddress);

                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            card2Address.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            if (mWorkAddres != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);
                                }
                                mProgressBar.setVisibility(View.VISIBLE);
                                Redirection(mWorkAddres.trim());
                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });

            card3Address.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            // The null check passes for an empty string, but an empty address
                            // keeps this card hidden, so it cannot be tapped in that case.
                            if (mAirportAddress != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);

                                }
                                // The parking flag is written "false" on every tap of this card.
                                RAPreferenceManager.putString(Config.KEY_AIRPORT_ADDRESS_t2_parking, "false", getApplicationContext());
                                mProgressBar.setVisibility(View.VISIBLE);

                                Redirection(mAirportAddress.trim());

                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            card6Address.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            if (mAirportAddress_t2 != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    Log.d("card3", mAirportAddress_t2);
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);


                                }
                                // This is the second-terminal counterpart: "true" is written on
                                // every tap of this card.
                                RAPreferenceManager.putString(Config.KEY_AIRPORT_ADDRESS_t2_parking, "true", getApplicationContext());
                                mProgressBar.setVisibility(View.VISIBLE);
                                Redirection(mAirportAddress_t2.trim());

                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            card4Address.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            if (mEventLocation != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);
                                    // This toast appears only when a view holds focus at the
                                    // moment the event card is tapped.
                                    Toast.makeText(AirportAddressMap.this, "new screen", Toast.LENGTH_SHORT).show();

                                }
                                mProgressBar.setVisibility(View.VISIBLE);
                                Redirection(mEventLocation.trim());
                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });



            mAddressList.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the list hides the keyboard. Returning false still lets the list
                    // scroll and receive item clicks.
                    InputMethodManager imm = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AirportAddressMap.this.mAddressList.getWindowToken(), 0);

                    return false;
                }
            });

            mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    try {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            // The row's text comes from CustomAdapter.getItem, so it is either a
                            // recent entry or an autocomplete description, depending on which
                            // adapter was set last.
                            String location = mAddressList.getItemAtPosition(position).toString();
                            if (location != null) {
                                if (AirportAddressMap.this.getCurrentFocus() != null) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) AirportAddressMap.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(AirportAddressMap.this.getCurrentFocus().getWindowToken(), 0);
                                }
                                mProgressBar.setVisibility(View.VISIBLE);
                                Redirection(location.trim());
                                Log.d("Working", "We are in redirection function  Redirection");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The manual option returns RESULT_OK with only a "setLocation" extra and no address,
            // leaving the caller to obtain the location another way.
            mManual.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra("setLocation", "setLocation");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the chosen address as "src_location" when keyFrom is non-null and as "dest_location"
     * otherwise. The address is then stored through the recent-locations controller before the
     * activity finishes.
     */
    private void Redirection(String location) {
        Intent intent = new Intent();
        Log.d("Working", "We are in redirection function");
        if (keyFrom != null) {

            intent.putExtra("src_location", location);
        } else {
            intent.putExtra("dest_location", location);

        }
        setResult(RESULT_OK, intent);
        new RecentBookcabsLocSQLControllor(AirportAddressMap.this).insertData(location);
        finish();
    }



    /**
     * Runs one place-autocomplete HTTP request in the background and shows the returned
     * descriptions in the address list.
     */
    private class GetPlaces extends AsyncTask<String, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(String... args) {
            ArrayList<String> resultList = new ArrayList<String>();
            try {

                // The API key is read from the "consumer_id" preference, and the base URL comes
                // from a string resource.
                String ixraRenKey = RAPreferenceManager.getString("consumer_id", getApplicationContext());
                StringBuilder sb = new StringBuilder(getString(R.string.place_base_url));
                // The input is URL-encoded as UTF-8, and results are limited to India through the
                // country:ind component filter.
                sb.append("/autocomplete/json?sensor=false&key=" + ixraRenKey + "&input="
                        + URLEncoder.encode(args[1], "utf8") + "&components=country:ind");
                // The request URL carries the API key, so only the search input is logged
                Log.d("airportmap", "autocomplete input: " + args[1]);
                URL url = new URL(sb.toString());
                URLConnection urlConnection = url.openConnection();
                StringBuilder result = new StringBuilder();
                // The whole response is read line by line into a single string; try-with-resources
                // closes the reader even if reading fails.
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()))) {
                    String jsonLine = "";
                    while ((jsonLine = br.readLine()) != null) {
                        result.append(jsonLine);
                    }
                }
                JSONObject jObject = new JSONObject(result.toString());
                // Only the "description" field of each prediction is kept, in the order the
                // service returns them.
                JSONArray predsJsonArray = new JSONArray(jObject.getString("predictions"));
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                }
                // Any failure, whether network, encoding or JSON, is caught silently, and whatever
                // was collected so far (possibly an empty list) is returned.
                return resultList;

            } catch (Exception e) {
            }
            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> s) {
            try {
                AirportAddressMap.CustomAdapter contactListAdapter = new
                        AirportAddressMap.CustomAdapter
                        (AirportAddressMap.this, R.layout.airport_address_list_item, s);
                mAddressList.setAdapter(contactListAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * List adapter over plain address strings; each row shows the text before the first comma as
     * its title and the rest as detail.
     */
    private class CustomAdapter extends BaseAdapter {

        private final Activity activity;
        private final ArrayList<String> data;
        private final int resId;
        private String resultData;


        public CustomAdapter(Activity activity, int resId, ArrayList<String> data) {
            // The adapter keeps the caller's list itself, so its count and items follow that list.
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

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions; the strings carry no stable id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            AirportAddressMap.CustomAdapter.ViewHolder holder = null;

            // A new row view is inflated only when none is recycled. Its child views are looked up
            // once and stored in the tag, so recycled rows skip the findViewById calls.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(resId, null);

                holder = new AirportAddressMap.CustomAdapter.ViewHolder();
                holder.firstText = view.findViewById(R.id.firstText);
                holder.locationlogo = view.findViewById(R.id.locationlogo);
                holder.textid = view.findViewById(R.id.textid);
                view.setTag(holder);
            } else {
                holder = (AirportAddressMap.CustomAdapter.ViewHolder) view.getTag();
            }

            resultData = data.get(position);
            if (resultData != null) {
                // For example, "Terminal 1, IGI Airport, New Delhi" shows "Terminal 1" as the
                // title and " IGI Airport New Delhi" as the detail: the pieces are joined without
                // commas and keep their leading spaces.
                String[] listTitle = resultData.split(",");
                String text = "";
                holder.textid.setText(text);
                for (int i = 0; i < listTitle.length; i++) {
                    if (i == 0) {
                        holder.firstText.setText(listTitle[0]);
                    } else {
                        text += listTitle[i];
                        // The detail text is cleared first and filled only when the address has
                        // at least one comma.
                        holder.textid.setText(text);
                    }
                }
            }
            notifyDataSetChanged();

            return view;
        }


        /**
         * Holds the row's child views so a recycled row can be refilled without looking them up
         * again.
         */
        private class ViewHolder {
            public TextView firstText;
            public ImageView locationlogo;
            public TextView textid;
        }
    }



}
