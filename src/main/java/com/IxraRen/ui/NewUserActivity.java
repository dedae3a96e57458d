/*
 * Shows the first-choice screen for a new user, with a workplace-carpool option, an airport taxi
 * option and an event option, each saving a click key through the inherited SaveStatus before
 * starting the next screen. The preference values it needs are read once in onCreate, except
 * "event_size", which the event handler reads again at click time. The toolbar arrow, the back
 * image and the system back key all lead to WelcomePage_fragment through onBackPressed. A static
 * field keeps the current instance so other code can reach it.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

public class NewUserActivity extends MethodUtility implements OnClickListener {

    private String mHide_Anywhere;
    private String mUser_Activity_Status;
    /**
     * Assigned in onCreate and never cleared here, so it keeps pointing to the last instance
     * created.
     */
    public static Activity NewUserActivity_Activity;
    private final String CLASS_NAME = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_activity);
        NewUserActivity_Activity = NewUserActivity.this;
        mHide_Anywhere = RAPreferenceManager.getString("hideAnywhere", NewUserActivity.this);
        // The user activity status is stored under the preference key "9"; the event handler
        // compares it with "9" and "10".
        mUser_Activity_Status = RAPreferenceManager.getString("9", NewUserActivity.this);
        String mShowEventButton = RAPreferenceManager.getString("showeventbuttons", NewUserActivity.this);
        String eventname = RAPreferenceManager.getString("eventname", NewUserActivity.this);
        String event_size = RAPreferenceManager.getString("event_size", NewUserActivity.this);
        ImageView back_Button = (ImageView) findViewById(R.id.mBackButtom);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // onBackPressed already opens WelcomePage_fragment and finishes this activity; the
                // main screen is then finished too. A null MainActivity.MainActivit throws, and
                // the catch ignores it, so NewUserActivity.this.finish() is skipped then.
                try {
                    onBackPressed();
                    MainActivity.MainActivit.finish();
                    NewUserActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        back_Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                    // The inner try keeps a failure to finish MainActivity from reaching the outer
                    // catch; navigation back to the welcome page has already happened by then.
                    try {
                        MainActivity.MainActivit.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RelativeLayout mWorkplaceCarPool = (RelativeLayout) findViewById(R.id.mLayout);
        RelativeLayout mAirport = (RelativeLayout) findViewById(R.id.mLayout2);
        LinearLayout mevent = (LinearLayout) findViewById(R.id.mLayout_event);
        TextView mDivider = (TextView) findViewById(R.id.or_event);
        TextView mAirPortTxt = (TextView) findViewById(R.id.mMenu3Txt);
        TextView meventname = (TextView) findViewById(R.id.mMenu_event_name);
        mInternet = getString(R.string.internet);
        // With exactly one event ("event_size" equal to "1"), the label names it, for example
        // "Event - Expo"; otherwise it reads "Events". A null event name leaves the label
        // unchanged.
        if (event_size != null && event_size.equalsIgnoreCase("1")) {
            if (eventname != null) {
                meventname.setText("Event - " + eventname);
                meventname.setVisibility(View.VISIBLE);
            }
        } else {
            meventname.setText("Events");
        }
        mWorkplaceCarPool.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Analytics errors are swallowed so tracking never blocks navigation.
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Carpool Txt Clicked", "WishCarPool");
                } catch (Exception e) {
                }
                // The click key must be set before SaveStatus runs, since the same inherited field
                // is read there and later passed as an extra.
                mUserClickKey = "1";
                SaveStatus(UrlStatus);
                Intent mIntent = new Intent(NewUserActivity.this, Workplace_Add_SignUp.class);
                startActivity(mIntent);
            }
        });


        mAirport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Airport Txt Clicked", "Book Taxi");
                } catch (Exception e) {
                }
                mUserClickKey = "2";
                SaveStatus(UrlStatus);
                Intent mIntent = new Intent(NewUserActivity.this, MainActivity.class);
                // "hideAnywhere" equal to "1" sends dash_post "1"; any other value, including a
                // missing one, sends "2".
                if (mHide_Anywhere != null && mHide_Anywhere.equals("1")) {
                    mIntent.putExtra("dash_post", "1");
                } else {
                    mIntent.putExtra("dash_post", "2");
                }
                mIntent.putExtra("User_Activity_Status", mUserClickKey);
                startActivity(mIntent);
                // This screen is finished only on the airport path; the carpool and event paths
                // leave it on the back stack.
                finish();
            }
        });
        // Both branches hide the event row, the airport text and the divider, so
        // "showeventbuttons" has no visible effect here.
        if (mShowEventButton != null && mShowEventButton.equalsIgnoreCase("1")) {
            mevent.setVisibility(View.GONE);
            mAirPortTxt.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mevent.setVisibility(View.GONE);
            mAirPortTxt.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        mevent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Event Txt Clicked", "Book Taxi");
                } catch (Exception e) {
                }
                String event = RAPreferenceManager.getString("event_size", NewUserActivity.this);
                // With one event, users whose status is "9" or "10" open the event screen without
                // extras; everyone else gets click key "8" saved and the stored event id, name and
                // location passed along.
                if (event != null && event.equalsIgnoreCase("1")) {
                    if (mUser_Activity_Status != null && (mUser_Activity_Status.equals("9") || mUser_Activity_Status.equals("10"))) {
                        Intent mIntent = new Intent(NewUserActivity.this, EventUserActivity.class);
                        startActivity(mIntent);
                    } else {
                        mUserClickKey = "8";
                        SaveStatus(UrlStatus);
                        Intent mIntent = new Intent(NewUserActivity.this, EventUserActivity.class);
                        mIntent.putExtra("event_group_id", RAPreferenceManager.getString("eventgroupid", NewUserActivity.this));
                        mIntent.putExtra("event_name", RAPreferenceManager.getString("eventname", NewUserActivity.this));
                        mIntent.putExtra("event_location", RAPreferenceManager.getString("eventlocation", NewUserActivity.this));
                        mIntent.putExtra("User_Activity_Status", mUserClickKey);
                        startActivity(mIntent);
                    }
                } else {
                    // With no single event, the workplace search list opens in event mode, marked
                    // by the "Event_Key" extra.
                    Context mContext = getApplicationContext();
                    Intent mIntent = new Intent(mContext, Workplace_Search_List.class);
                    mIntent.putExtra("Event_Key", "Event_Key");
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back always goes to WelcomePage_fragment and closes this screen instead of returning to
        // the previous activity.
        try {
            Intent goHome = new Intent(this, WelcomePage_fragment.class);
            startActivity(goHome);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
