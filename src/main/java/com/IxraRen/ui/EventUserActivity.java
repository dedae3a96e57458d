/*
 * Shows a choice between two event travel options and routes the user to the next screen for each.
 * onCreate reads event and group extras and the hideAnywhere preference, then wires one layout to
 * a branch on two stored preferences. The second layout saves a status and opens MainActivity. A
 * static field holds the live instance so other screens can finish it, and onDestroy clears it.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

public class EventUserActivity extends MethodUtility implements View.OnClickListener {

    private Toolbar mToolbar;
    private RelativeLayout rootLayout;
    /**
     * Static handle to the current instance; onCreate sets it and onDestroy clears it only if it
     * still points to that instance.
     */
    public static Activity EventUserActivity_2;
    private String mevent_group_id;
    private String mevent_name;
    private String mevent_location;
    /**
     * Copy of the hideAnywhere preference used by the first layout's handler; the inherited
     * mHideAnywhere holds the same preference for the second layout.
     */
    private String mHide_Anywhere;
    private final String CLASS_NAME = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_user_activity);
        EventUserActivity_2 = this;

        mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", EventUserActivity.this);

        ImageView mBackButtom = (ImageView) findViewById(R.id.mBackButtom);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        rootLayout = findViewById(R.id.layout_root);
        // The progress bar is hidden at once because this screen starts no loading of its own.
        progressBar.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mevent_group_id = bundle.getString("event_group_id");
            mevent_name = bundle.getString("event_name");
            mevent_location = bundle.getString("event_location");
            // May be null; each handler then falls back to the eventgroupid preference for the
            // groupid extra.
            mGroupID = bundle.getString("groupid");
        }


        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /* This is for statusbar and toolbarcolor change */
        setupSystemBars(rootLayout, mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mHide_Anywhere = RAPreferenceManager.getString("hideAnywhere", EventUserActivity.this);

        mBackButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RelativeLayout mlayout = (RelativeLayout) findViewById(R.id.mLayout);
        RelativeLayout mlayout2 = (RelativeLayout) findViewById(R.id.mLayout2);
        LinearLayout mlayout_event = (LinearLayout) findViewById(R.id.mLayout_event);
        mInternet = getString(R.string.internet);
        mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Carpool Txt Clicked", "WishCarPool");
                } catch (Exception e) {
                }
                // Both values are read on every click rather than once in onCreate, so changes
                // made by other screens while this one is open are seen.
                String current_event_status = RAPreferenceManager.getString("9", EventUserActivity.this);
                String current_event_groupId = RAPreferenceManager.getString("10", EventUserActivity.this);
                // Only status values 8, 9 or 10 together with a non-empty stored group id lead to
                // MainActivity; every other case saves status 9 and opens NewUserActivity2.
                if (current_event_status != null && (current_event_status.equals("8") || current_event_status.equals("9") || current_event_status.equals("10"))) {

                    if (current_event_groupId != null && !current_event_groupId.equals("")) {
                        Intent mIntent = new Intent(EventUserActivity.this, MainActivity.class);
                        mIntent.putExtra("Event_Key", "Event_Key");
                        mIntent.putExtra("event_clicked", "menu_event_clicked");
                        // The same group-id rule is used in every branch: the extra if present,
                        // otherwise the stored eventgroupid.
                        if (mGroupID != null) {
                            mIntent.putExtra("groupid", mGroupID);
                        } else {
                            mIntent.putExtra("groupid", RAPreferenceManager.getString("eventgroupid", EventUserActivity.this));
                        }
                        mIntent.putExtra("dash_post", "6");
                        startActivity(mIntent);
                        // NewUserActivity's static instance may be null; the resulting exception
                        // is caught so that this screen still finishes.
                        try {
                            NewUserActivity.NewUserActivity_Activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventUserActivity.this.finish();
                    } else {
                        // The click key is set before SaveStatus, which is called with UrlStatus;
                        // this screen stays open under NewUserActivity2.
                        mUserClickKey = "9";
                        SaveStatus(UrlStatus);
                        Intent iContacts = new Intent(EventUserActivity.this, NewUserActivity2.class);
                        iContacts.putExtra("Event_Key", "Event_Key");
                        iContacts.putExtra("event_clicked", "menu_event_clicked");
                        if (mGroupID != null) {
                            iContacts.putExtra("groupid", mGroupID);
                        } else {
                            iContacts.putExtra("groupid", RAPreferenceManager.getString("eventgroupid", EventUserActivity.this));
                        }
                        startActivity(iContacts);
                    }
                } else {
                    mUserClickKey = "9";
                    SaveStatus(UrlStatus);
                    // Either value of mHide_Anywhere leads to NewUserActivity2 with the same
                    // extras.
                    if (mHide_Anywhere != null && mHide_Anywhere.equals("1")) {
                        Intent iContacts = new Intent(EventUserActivity.this, NewUserActivity2.class);
                        iContacts.putExtra("Event_Key", "Event_Key");
                        iContacts.putExtra("event_clicked", "menu_event_clicked");
                        if (mGroupID != null) {
                            iContacts.putExtra("groupid", mGroupID);
                        } else {
                            iContacts.putExtra("groupid", RAPreferenceManager.getString("eventgroupid", EventUserActivity.this));
                        }
                        startActivity(iContacts);
                    } else {
                        Intent iContacts = new Intent(EventUserActivity.this, NewUserActivity2.class);
                        iContacts.putExtra("Event_Key", "Event_Key");
                        iContacts.putExtra("event_clicked", "menu_event_clicked");
                        if (mGroupID != null) {
                            iContacts.putExtra("groupid", mGroupID);
                        } else {
                            iContacts.putExtra("groupid", RAPreferenceManager.getString("eventgroupid", EventUserActivity.this));
                        }
                        startActivity(iContacts);
                    }
                }
            }
        });
        mlayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Airport Txt Clicked", "Book Taxi");
                } catch (Exception e) {

                }
                // The key 10 is saved and also sent as User_Activity_Status, so MainActivity gets
                // the same value that was stored.
                mUserClickKey = "10";
                SaveStatus(UrlStatus);
                Intent iContacts = new Intent(EventUserActivity.this, MainActivity.class);
                // dash_post is 1 when hideAnywhere is "1" and 2 for any other value, null
                // included.
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                    iContacts.putExtra("dash_post", "1");
                } else {
                    iContacts.putExtra("dash_post", "2");
                }
                iContacts.putExtra("User_Activity_Status", mUserClickKey);
                startActivity(iContacts);
                EventUserActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed after it.
        if (EventUserActivity_2 == this) {
            EventUserActivity_2 = null;
        }
        super.onDestroy();
    }

    /**
     * Required by the View.OnClickListener interface; it does nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
