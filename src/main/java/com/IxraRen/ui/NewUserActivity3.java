/*
 * Shows a choice screen with an event row, a workplace row and an "anywhere" row, using stored
 * preference strings to decide what is visible and where each tap leads. onCreate reads most
 * preferences once into fields, fills the labels and registers the click listeners. The workplace
 * listener re-reads keys "7" and "8" at click time, and the event listener re-reads "event_size".
 * Several routes also finish earlier onboarding screens through their static activity references.
 * Back opens WelcomePage_fragment whether or not the "OnBackPress" extra was given, closes two
 * other screens and finishes this one.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

public class NewUserActivity3 extends MethodUtility {
    /**
     * Held statically so other screens can finish this one; cleared when this instance is
     * destroyed.
     */
    public static Activity NewUserActivity3_Activity = null;
    /**
     * Read once in onCreate from preference key "9". The event listener compares it with "9" and
     * "10", and the anywhere listener compares it with "6".
     */
    String mUser_Activity_Status;
    /**
     * Set only when the launching intent has an "OnBackPress" extra. onBackPressed only checks it
     * for null.
     */
    private String OnBackPress;
    /**
     * Both are loaded once in onCreate. A null or empty mRiderType sends workplace and anywhere
     * taps back to NewUserActivity2 instead of onward.
     */
    private String mShowEventButton, mRiderType;
    /**
     * Simple class name used as the analytics category for every tracked click on this screen.
     */
    private final String CLASS_NAME = getClass().getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_activity3);
        // Read before the views are filled so the event label can be chosen. An event_size of "1",
        // in any case, means a single event, which is shown by name.
        String mEventSize = RAPreferenceManager.getString("event_size", NewUserActivity3.this);
        String mEventName = RAPreferenceManager.getString("eventname", NewUserActivity3.this);
        ProgressBar pb = (ProgressBar) findViewById(R.id.progress);
        pb.setVisibility(View.GONE);
        // Published before any listener exists so other screens can finish this instance.
        // onDestroy clears it only while it still points here.
        NewUserActivity3_Activity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any non-null value, even an empty string, counts as set when onBackPressed checks
            // it.
            OnBackPress = extras.getString("OnBackPress");
        }

        ImageView imgBack = findViewById(R.id.mBackButtom);
        // The layout's own back image is hidden and the toolbar's up arrow is used instead; both
        // still route to onBackPressed.
        imgBack.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so these calls have a bar
        // to act on.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mShowEventButton = RAPreferenceManager.getString("showeventbuttons", NewUserActivity3.this);
        // Keys "10" and "9" are read through the application context, while the others use the
        // activity. All the values stay fixed for the life of this instance.
        mRiderType = RAPreferenceManager.getString("10", getApplicationContext());
        mUser_Activity_Status = RAPreferenceManager.getString("9", getApplicationContext());

        LinearLayout mLayout_event = findViewById(R.id.mLayout_event1);
        TextView or_event = findViewById(R.id.or_event1);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        mInternet = getString(R.string.internet);

        RelativeLayout mLayout = findViewById(R.id.mLayout);
        RelativeLayout mLayout1 = findViewById(R.id.mLayout2);
        TextView mMenu3Txt1 = findViewById(R.id.mMenu3Txt1);
        TextView mMenu_event_name1 = findViewById(R.id.mMenu_event_name1);
        // Example: event_size "1" with eventname "Expo" shows "Event - Expo" and makes the label
        // visible. A null name leaves the label as laid out. Any other size, null included, sets
        // "Events" without changing the label's visibility.
        if (mEventSize != null && mEventSize.equalsIgnoreCase("1")) {
            if (mEventName != null) {
                mMenu_event_name1.setText("Event - " + mEventName);
                mMenu_event_name1.setVisibility(View.VISIBLE);
            }
        } else {
            mMenu_event_name1.setText("Events");
        }

        // The event row, its heading and the "or" separator are shown only when "showeventbuttons"
        // is "1" in any case. Otherwise they keep their visibility from the layout.
        if(mShowEventButton != null && mShowEventButton.equalsIgnoreCase("1")) {
            mLayout_event.setVisibility(View.VISIBLE);
            mMenu3Txt1.setVisibility(View.VISIBLE);
            or_event.setVisibility(View.VISIBLE);
        }

        // Attached even when the row stays hidden, so it only fires if the layout or the flag
        // above makes the row reachable.
        mLayout_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Analytics failures are swallowed so that tracking never blocks navigation.
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Event Txt Clicked", "Book Taxi");
                }
                catch (Exception e){
                }

                // Re-read at click time, shadowing the onCreate value, so a size stored after this
                // screen was created still decides the route.
                String mEventSize = RAPreferenceManager.getString("event_size", NewUserActivity3.this);

                if (mEventSize != null && mEventSize.equalsIgnoreCase("1")) {

                    // A status of "9" or "10" opens the event screen with no extras. Any other
                    // status, null included, first records click key "8" through SaveStatus, then
                    // passes the stored event group, name and location along with that key.
                    if (mUser_Activity_Status != null && (mUser_Activity_Status.equals("9") || mUser_Activity_Status.equals("10"))) {

                        Intent intent1 = new Intent(NewUserActivity3.this, EventUserActivity.class);
                        startActivity(intent1);

                    } else {

                        mUserClickKey = "8";
                        SaveStatus(UrlStatus);
                        Intent intent1 = new Intent(NewUserActivity3.this, EventUserActivity.class);
                        intent1.putExtra("event_group_id", RAPreferenceManager.getString("eventgroupid", NewUserActivity3.this));
                        intent1.putExtra("event_name", RAPreferenceManager.getString("eventname", NewUserActivity3.this));
                        intent1.putExtra("event_location", RAPreferenceManager.getString("eventlocation", NewUserActivity3.this));
                        intent1.putExtra("User_Activity_Status", mUserClickKey);
                        startActivity(intent1);
                    }

                } else {
                    // Used for every size other than "1", including null: opens the search list
                    // with the "Event_Key" marker extra.
                    Context context = getApplicationContext();
                    Intent intent1 = new Intent(context, Workplace_Search_List.class);
                    intent1.putExtra("Event_Key", "Event_Key");
                    startActivity(intent1);
                }
            }
        });

        mLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Workplace Clicked", "Workplace");
                }
                catch (Exception e){
                }

                try {

                    // Key "7" is checked before key "8". When "7" holds anything other than null
                    // or "0", the tap opens MainActivity with dash_post "4" if a rider type
                    // exists, or NewUserActivity2 otherwise, and this screen finishes in both
                    // cases.
                    if (RAPreferenceManager.getString("7", NewUserActivity3.this) != null && !RAPreferenceManager.getString("7", NewUserActivity3.this).equals("0")) {


                        if (mRiderType != null && !mRiderType.equals("")) {

                            Intent intent3 = new Intent(NewUserActivity3.this, MainActivity.class);
                            intent3.putExtra("dash_post", "4");
                            startActivity(intent3);

                            // Each static reference may be null or point at a screen that is
                            // already gone. Separate try blocks let the second finish run even
                            // when the first one throws.
                            try {
                                com.IxraRen.ui.NewUserActivity.NewUserActivity_Activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                com.IxraRen.ui.NewUserActivity2.NewUserActivity2_Activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Context context = getApplicationContext();
                            Intent intent3 = new Intent(context, NewUserActivity2.class);
                            intent3.putExtra("OnBackPress", "OnBackPress");
                            startActivity(intent3);
                        }
                        finish();
                    }

                    else if (RAPreferenceManager.getString("8", NewUserActivity3.this) != null && !RAPreferenceManager.getString("8", NewUserActivity3.this).equals("0")) {


                        // Reached when "7" is null or "0" and "8" is neither. A value of exactly
                        // "1" opens MainActivity with dash_post "6" plus a summary_key extra. Any
                        // other value opens it with dash_post "0" when mHideAnywhere is "1", or
                        // "1" otherwise. Unlike the "7" branch, this screen stays open on the
                        // NewUserActivity2 route.
                        if (mRiderType != null && !mRiderType.equals("")) {

                            if(RAPreferenceManager.getString("8", NewUserActivity3.this).equals("1")){

                                Intent intent3 = new Intent(NewUserActivity3.this, MainActivity.class);
                                intent3.putExtra("summary_key", "summary_key");
                                intent3.putExtra("dash_post", "6");
                                startActivity(intent3);

                                try {
                                    com.IxraRen.ui.NewUserActivity.NewUserActivity_Activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    com.IxraRen.ui.NewUserActivity2.NewUserActivity2_Activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            } else {

                                Intent intent3 = new Intent(NewUserActivity3.this, MainActivity.class);
                                if(mHideAnywhere != null && mHideAnywhere.equals("1"))
                                {
                                    intent3.putExtra("dash_post", "0");
                                }
                                else {
                                    intent3.putExtra("dash_post", "1");
                                }
                                startActivity(intent3);

                                try {
                                    com.IxraRen.ui.NewUserActivity.NewUserActivity_Activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    com.IxraRen.ui.NewUserActivity2.NewUserActivity2_Activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }

                        } else {
                            Context context = getApplicationContext();
                            Intent intent3 = new Intent(context, NewUserActivity2.class);
                            intent3.putExtra("OnBackPress", "OnBackPress");
                            startActivity(intent3);
                        }
                    }

                    else {

                        // Neither key is set: click key "5" is recorded before the workplace
                        // sign-up screen opens.
                        mUserClickKey = "5";
                        SaveStatus(UrlStatus);
                        Intent intent3 = new Intent(NewUserActivity3.this, Workplace_Add_SignUp.class);
                        startActivity(intent3);
                    }
                } catch (Exception e) {
                    // Any exception escaping the branches above takes the same route as the final
                    // else: it records key "5" and opens the sign-up screen.
                    mUserClickKey = "5";//5-> Option for Workplace function
                    SaveStatus(UrlStatus);
                    Intent intent3 = new Intent(NewUserActivity3.this, Workplace_Add_SignUp.class);
                    startActivity(intent3);
                    e.printStackTrace();
                }


            }
        });

        mLayout1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Anywhere Clicked", "Anywhere");
                }
                catch (Exception e){
                }
                // Set before the connectivity check, so the key is already "6" even when the alert
                // is shown and no screen starts.
                mUserClickKey = "6";
                // A fresh ConnectionDetector is built on every tap so the check reflects the
                // connection at that moment.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {

                    // Only a status of "6" makes the terms route depend on a rider type. Any other
                    // status, null included, goes straight to the terms screen.
                    if (mUser_Activity_Status != null && mUser_Activity_Status.equals("6")) {

                        if (mRiderType != null && !mRiderType.equals("")) {
                            Intent intent = new Intent(NewUserActivity3.this, TermsOfUse.class);
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing TermsOfUse in the task
                            // forward by clearing the activities above it, instead of stacking a
                            // second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("termsofuse", "termsofuse");
                            intent.putExtra("dash_post", "0");
                            intent.putExtra("User_Activity_Status", mUserClickKey);
                            startActivity(intent);
                        }
                        else {
                            Context context = getApplicationContext();
                            Intent intent3 = new Intent(context, NewUserActivity2.class);
                            intent3.putExtra("OnBackPress", "OnBackPress");
                            startActivity(intent3);
                        }

                    } else {

                        Intent intent = new Intent(NewUserActivity3.this, TermsOfUse.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("termsofuse", "termsofuse");
                        intent.putExtra("dash_post", "0");
                        intent.putExtra("User_Activity_Status", mUserClickKey);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Does not call super. It opens WelcomePage_fragment, then finishes EventUserActivity's static
     * screen, the first onboarding screen and this one, each in its own try so a null reference
     * does not stop the rest.
     */
    @Override
    public void onBackPressed(){

        try {
            if (OnBackPress != null) {
                Intent mIntent = new Intent(NewUserActivity3.this, WelcomePage_fragment.class);
                startActivity(mIntent);

            } else {
                Intent mIntent = new Intent(NewUserActivity3.this, WelcomePage_fragment.class);
                startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.IxraRen.ui.EventUserActivity.EventUserActivity_2.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.IxraRen.ui.NewUserActivity.NewUserActivity_Activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

    @Override
    public void onDestroy() {
        // Cleared only if it still refers to this instance, so a newer instance that has already
        // replaced the reference stays reachable.
        if (NewUserActivity3_Activity == this) {
            NewUserActivity3_Activity = null;
        }
        super.onDestroy();
    }

}
