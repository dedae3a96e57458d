/*
 * Shows a signup screen with two choices: tapping either layout records a value of "3" or "4"
 * under preference key "10" and opens MainActivity. Each tap first checks connectivity and shows
 * the progress bar, then calls SaveStatus, then re-reads the stored status under key "9". A status
 * of "8" or "9" sends the user to the event view of MainActivity; any other status picks the
 * dashboard from the group scope extra. A successful result for request code VEH_ADD follows the
 * same path with "4", then adds one to the stored vehicle count. Leaving by back or by the toolbar
 * also finishes the earlier signup screens through their static references.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

public class NewUserActivity2 extends MethodUtility {
   /**
    * getSimpleName() yields "NewUserActivity2", which is sent as the analytics category for both
    * taps.
    */
   private  final String CLASS_NAME = getClass().getSimpleName();

    /**
     * Request code that onActivityResult matches before it reads a vehicle registration from the
     * result.
     */
    private int VEH_ADD = 1;
    private boolean ridetakerorgiver = false;
    private String mHide_Anywhere;
    private String OnBackPress;
    private String mUser_Activity_Status;
    private String mUser_Vehicles_Count;
    /**
     * Static handle to the live instance, assigned in onCreate, so other code can reach this
     * screen and finish it.
     */
    public static Activity NewUserActivity2_Activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_activity2);
        NewUserActivity2_Activity=NewUserActivity2.this;
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            // With no extras, OnBackPress, mGroupID and mGroupScope keep the values they already
            // had.
            OnBackPress=extras.getString("OnBackPress");
            mGroupID = extras.getString("groupid");
            mGroupScope = extras.getString("group_scope");
        }

        // These three values are read once at creation; the tap handlers read key "9" again rather
        // than relying on this copy.
        mUser_Activity_Status = RAPreferenceManager.getString("9",this);
        mUser_Vehicles_Count = RAPreferenceManager.getString("veh_count",this);
        mHide_Anywhere = RAPreferenceManager.getString("hideAnywhere",this);

        ImageView backButton = (ImageView) findViewById(R.id.mBackButtom);
        // The back image is hidden here, so its listener below runs only if the view is made
        // visible.
        backButton.setVisibility(View.GONE);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        mProgress.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow goes through onBackPressed, so it closes the earlier signup
        // screens as well as this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    onBackPressed();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        String getrideandgiver = RAPreferenceManager.getString("ridetakerorgiver",this);
        // equalsIgnoreCase means "TRUE" or "True" also set the flag; null or any other text leaves
        // it false.
        if(getrideandgiver != null && getrideandgiver.equalsIgnoreCase("true")) {
            ridetakerorgiver = true;
        }
        RelativeLayout mLayout1 = (RelativeLayout)findViewById(R.id.mLayout);
        RelativeLayout mLayout2 = (RelativeLayout)findViewById(R.id.mLayout2);
        mInternet = getString(R.string.internet);

        // The first option: connectivity is checked on each tap, so a connection regained after
        // creation is still seen.
        mLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();


                if (isInternetPresent1) {
                    mProgress.setVisibility(View.VISIBLE);


                    try {
                        // An analytics failure is swallowed so the choice is still saved and
                        // navigation goes on.
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "Ride Taker clicked",
                                "As a ride Taker");
                    } catch (Exception e) {
                    }
                    // Ride_Taker_Or_Giver and mUserClickKey are not declared here, so they come
                    // from MethodUtility; they are set before SaveStatus runs.
                    mUserClickKey = "";
                    Ride_Taker_Or_Giver = "3";

                    SaveStatus(UrlStatus);

                    try{

                        // Key "10" keeps the chosen value; if the write throws, the trace is
                        // printed and the flow goes on.
                        RAPreferenceManager.putString("10",Ride_Taker_Or_Giver,NewUserActivity2.this);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // Re-read after SaveStatus so the branch uses the status stored at this
                    // moment, not the one from onCreate.
                    mUser_Activity_Status = RAPreferenceManager.getString("9",NewUserActivity2.this);

                    // A status of "8" or "9" leads to the event view with dash_post "6"; for
                    // example, a status of "9" with no groupid extra takes the group from the
                    // "eventgroupid" preference.
                    if(mUser_Activity_Status != null && (mUser_Activity_Status.equals("8") || mUser_Activity_Status.equals("9"))){
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        dashboard.putExtra("Event_Key", "Event_Key");
                        dashboard.putExtra("event_clicked", "menu_event_clicked");
                        if(mGroupID != null){
                            dashboard.putExtra("groupid", mGroupID);
                        }else{
                            dashboard.putExtra("groupid", RAPreferenceManager.getString("eventgroupid",NewUserActivity2.this));
                        }
                        dashboard.putExtra("dash_post", "6");
                        dashboard.putExtra("new_signup", "new_signup");
                        startActivity(dashboard);
                        try{
                            // Each earlier screen is finished in its own try block, so a null
                            // static reference only skips that one screen and the rest still
                            // close.
                            NewUserActivity.NewUserActivity_Activity.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            EventUserActivity.EventUserActivity_2.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            Workplace_Add_SignUp.Workplace_Add_SignUp_Activity.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        // Scope "3" gives dash_post "1", scope "4" gives "0", and null or any
                        // other scope gives "20".
                        if (mGroupScope != null && mGroupScope.equals("3")) {
                            dashboard.putExtra("dash_post", "1");
                        } else if (mGroupScope != null && mGroupScope.equals("4")) {
                            dashboard.putExtra("dash_post", "0");
                        }else{
                            dashboard.putExtra("dash_post", "20");
                        }
                        dashboard.putExtra("new_signup", "new_signup");
                        startActivity(dashboard);
                    }
                    // This screen finishes after MainActivity starts, so back from the dashboard
                    // does not come back to this screen.
                    finish();
                } else {
                    alertInternet();
                }
            }

        });


        // The second option runs the same steps as the first, but stores "4" as the choice.
        mLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();


                if (isInternetPresent1) {
                    mProgress.setVisibility(View.VISIBLE);


                    try {
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "Ride Taker clicked",
                                "As a ride Taker");
                    } catch (Exception e) {
                    }
                    mUserClickKey = "";
                    Ride_Taker_Or_Giver = "4";

                    SaveStatus(UrlStatus);

                    try{

                        RAPreferenceManager.putString("10",Ride_Taker_Or_Giver, NewUserActivity2.this);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    mUser_Activity_Status = RAPreferenceManager.getString("9",NewUserActivity2.this);

                    if(mUser_Activity_Status != null && (mUser_Activity_Status.equals("8") || mUser_Activity_Status.equals("9"))){
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        dashboard.putExtra("Event_Key", "Event_Key");
                        dashboard.putExtra("event_clicked", "menu_event_clicked");
                        if(mGroupID != null){
                            dashboard.putExtra("groupid", mGroupID);
                        }else{
                            dashboard.putExtra("groupid", RAPreferenceManager.getString("eventgroupid",NewUserActivity2.this));
                        }
                        dashboard.putExtra("dash_post", "6");
                        dashboard.putExtra("new_signup", "new_signup");
                        startActivity(dashboard);

                        try {
                            NewUserActivity.NewUserActivity_Activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try{
                            EventUserActivity.EventUserActivity_2.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            Workplace_Add_SignUp.Workplace_Add_SignUp_Activity.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        if (mGroupScope != null && mGroupScope.equals("3")) {
                            dashboard.putExtra("dash_post", "1");
                        } else if (mGroupScope != null && mGroupScope.equals("4")) {
                            dashboard.putExtra("dash_post", "0");
                        }else{
                            dashboard.putExtra("dash_post", "20");
                        }
                        dashboard.putExtra("new_signup", "new_signup");
                        startActivity(dashboard);
                    }
                    finish();
                } else {
                    alertInternet();
                }

            }
        });


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a RESULT_OK reply to request code 1 is handled; other replies do nothing beyond
            // the super call.
            if (requestCode == VEH_ADD && resultCode == RESULT_OK) {
                // If data or its extras are null, the exception goes to the outer catch, which
                // opens NewUserActivity3.
                mVehRegNo = data.getExtras().getString("vehicle_reg");

                // A null registration skips the whole block, so nothing is saved and this screen
                // stays open.
                if (mVehRegNo != null) {
                    mUserClickKey = "";
                    Ride_Taker_Or_Giver = "4";

                    SaveStatus(UrlStatus);

                    RAPreferenceManager.putString("10",Ride_Taker_Or_Giver,NewUserActivity2.this);

                    mUser_Activity_Status = RAPreferenceManager.getString("9", this);

                    if(mUser_Activity_Status != null && (mUser_Activity_Status.equals("8") || mUser_Activity_Status.equals("9"))){
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        dashboard.putExtra("Event_Key", "Event_Key");
                        dashboard.putExtra("event_clicked", "menu_event_clicked");
                        if(mGroupID != null){
                            dashboard.putExtra("groupid", mGroupID);
                        }else{
                            dashboard.putExtra("groupid", RAPreferenceManager.getString("eventgroupid",this));
                        }
                        // Unlike the tap handlers, this path adds no new_signup extra and does not
                        // finish Workplace_Add_SignUp.
                        dashboard.putExtra("dash_post", "6");
                        startActivity(dashboard);
                        try{
                            EventUserActivity.EventUserActivity_2.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            NewUserActivity.NewUserActivity_Activity.finish();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        Intent dashboard = new Intent(NewUserActivity2.this, MainActivity.class);
                        // && binds tighter than ||, so this reads (hide is "1") or
                        // ridetakerorgiver; for example, hide "0" with the flag true still gives
                        // dash_post "0".
                        if (mHide_Anywhere != null && mHide_Anywhere.equals("1") || ridetakerorgiver) {
                            dashboard.putExtra("dash_post", "0");
                        } else {
                            dashboard.putExtra("dash_post", "1");
                        }

                        // mUserClickKey was set to "" a few lines above, so MainActivity receives
                        // an empty status.
                        dashboard.putExtra("User_Activity_Status", mUserClickKey);
                        dashboard.putExtra("Final_Submit_Status", "4");
                        startActivity(dashboard);
                    }
                    try{
                        mUser_Vehicles_Count = RAPreferenceManager.getString("veh_count",this);
                        // A stored count of "2" becomes "3"; a null or non-numeric value makes
                        // parseInt throw, and the catch writes "1".
                        int veh_count = Integer.parseInt(mUser_Vehicles_Count) + 1;
                        RAPreferenceManager.putString("veh_count",""+veh_count,this);
                    }catch(Exception e){
                        RAPreferenceManager.putString("veh_count","1",this);
                        e.printStackTrace();
                    }

                    finish();

                }

            }


        } catch (Exception e) {
            // Any exception in the result handling ends here and opens NewUserActivity3 instead of
            // the dashboard.
            startActivity(new Intent(NewUserActivity2.this, NewUserActivity3.class));
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed(){
        // Closes the two earlier signup screens, each guarded against a null reference, before
        // this one finishes.
        try{
            EventUserActivity.EventUserActivity_2.finish();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            NewUserActivity.NewUserActivity_Activity.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
        // finish() closes this screen directly in place of calling super.onBackPressed().
        finish();
    }




}
