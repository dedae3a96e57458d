/*
 * Hosts the app's main screen: one container whose fragment is chosen at launch from the dash_post
 * and DeepLink_Key extras, then swapped by navigation-drawer picks and toolbar menu actions.
 * onCreate reads the extras and preferences, then either places a fragment or hands off to another
 * activity. It then sets the toolbar title and wires up the drawer. That title string is read back
 * later by onCreateOptionsMenu, onBackPressed and method(), which use it to pick the visible menu
 * items and to decide whether back exits the app or relaunches this activity on a home tab. The
 * notification badge is fed from an integer in the "my_prefs" preferences and by
 * getNotificationInfo, which posts the user id, caches the reply locally, and either refreshes the
 * count or signs the user out when the server reports session_id "0". An offer popup is shown at
 * launch according to a stored frequency and image URL.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.Profile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Implements NavigationDrawerCallbacks so the drawer fragment set up at the end of onCreate
 * reports picks to onNavigationDrawerItemSelected. Several fields used here, such as mVersionCode,
 * DeepLink_Key, mPoolId, notificationcount and checker, are not declared in this class and come
 * from MethodUtility.
 */
public class MainActivity extends MethodUtility implements NavigationDrawerCallbacks {

    /**
     * Assigned only in the second try block of onCreate, after the launch routing, so the routing
     * code sees it as null and skips its own title updates.
     */
    private Toolbar mToolbar;
    /**
     * Read by onBackPressed and onStop; ShowOfferDialog builds its popup in a local variable of
     * the same name rather than in this field.
     */
    private Dialog dialog;
    private NavigationDrawerFragment mNavigationDrawerFragment;

    private String add_wallet_amount;
    private String book_cab_button;
    private ConnectionDetector cd1;
    /**
     * Refreshed from a new ConnectionDetector before each network-backed action, so a connection
     * lost after launch is noticed when the user next taps something.
     */
    private boolean isInternetPresent1;

    private FragmentManager fragmentManager;
    Fragment fragment, fragment_group;
    private String mGroupName;
    private String mGroupURL;
    private String mRideType,mUserId;
    private String history;
    private String mRoute_Key;
    /**
     * Cleared whenever a drawer or menu action shows another screen, and set again in
     * onBackPressed after a pop; while true, the next back press calls finish() or
     * finishAffinity().
     */
    private boolean homeFragmentShown;
    private String mWork_Location;
    /**
     * Starts as "0", and onNavigationDrawerItemSelected resets it to "0" on every pick; the drawer
     * handler tests it for "1" or "3" to set checker, and onBackPressed tests it against "0"
     * through "3".
     */
    private String key_menu = "0";
    /**
     * Tab index handed to MyRidesTab when dash_post is "4"; Bundle.getInt gives 0 when the
     * select_tab extra is absent.
     */
    private int select_tab;
    /**
     * Launch destination from the dash_post extra. onCreate replaces a null value with "0" once
     * routing is done, and onBackPressed and method() use it to choose between exiting and
     * relaunching.
     */
    private String Dashboard_pos;
    public static String mPage;
    /**
     * Set as soon as a sign-out starts, whether from the drawer or from the session check in
     * getNotificationInfo, so that the session check does not run the logout a second time.
     */
    private boolean LogoutKey;

    /**
     * Dashboard_pos values for the ride, work-group and airport tabs. With two tabs, onCreate
     * remaps them to 21, 0 and 1, so that "0" then titles the screen Groups instead of Book Cabs.
     */
    int tabRide = 0;
    int tabWork = 1;
    int tabAir = 2;
    boolean OnlyTwoTabs;
    /**
     * Scratch parse results shared by JsonDataStringDecode and getNotificationInfo.onPostExecute;
     * both run on the main thread, so their use never overlaps.
     */
    private JSONObject json;
    private JSONArray jArray;

    /**
     * Copy of the "my_fcm_token" int from the "my_prefs" preferences, loaded in onCreate and
     * onResume. It starts at 1, and a missing key also reads as 1, so a fresh install shows a
     * badge of 1 until the notification screen is opened and storeFcmToken writes 0.
     */
    private int myGlobalVariable =1;
    /**
     * Created in onCreateOptionsMenu; getNotificationInfo.onPostExecute uses it without a null
     * check, so that task has to complete only after the options menu has been built.
     */
    public RidesSQLController ridecontroller;
    private int myFreqVariable;
    /**
     * Static handle to the latest instance, set in onCreate, in the same style as the static
     * activity handles that onCreate finishes at its start.
     */
    public static Activity MainActivit;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the limit that lets only the first updateNotificationsBadge call rebuild the
        // menu.
        notiCounter = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    private RelativeLayout rootLayout;
    /**
     * Reloads the badge source each time the screen returns, then runs the version check before
     * the framework's own resume handling.
     */
    @Override
    public void onResume() {
        Log.d("NEW_TOKEN","on Resume called: " +notificationcount);
        //update notification count
        try {
            // After the notification screen has run storeFcmToken, this reads 0, so the next menu
            // build takes the zero-count branch. invalidateOptionsMenu runs only when
            // notificationcount is already 0, which rebuilds the menu and redraws the badge.
            SharedPreferences prefs = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            int tokenN = prefs.getInt("my_fcm_token", 1);
            myGlobalVariable = tokenN;
            if(notificationcount==0) {
                Log.d("NEW_TOKEN", "noti count on Resume:");
                invalidateOptionsMenu();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            // mVersionCode comes from the checknew extra, so checkVersionCode runs only when the
            // launch intent carried that extra.
            if (mVersionCode!=null) {
                checkVersionCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById call below, including the root layout,
        // toolbar and drawer lookups.
        setContentView(R.layout.activity_main);
         rootLayout = (RelativeLayout) findViewById(R.id.layout);
        //To close activity
        try {
            // Each static handle is null if that screen never ran in this process; calling
            // finish() on it throws, and the exception is swallowed so the remaining handles are
            // still tried.
            WelcomeNew1.WelcomNewActivity.finish();
        } catch (Exception ignored) {
        }

        try {
            MobileVerify.MobileVerify_Activity.finish();
        } catch (Exception ignored) {
        }

        try {
            Login.loginActivity.finish();
        } catch (Exception ignored) {
        }

        MainActivit = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            // S_V2 is API 32, so the request is made only on API 33 and later, where
            // POST_NOTIFICATIONS is a runtime permission. PERMISSION_REQUEST_CODE is already set
            // here because field initializers run when the instance is constructed, before
            // onCreate.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                askForPermission(Manifest.permission.POST_NOTIFICATIONS, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Bundle extras = getIntent().getExtras();

        // Without extras, none of these fields is assigned here, so routing below depends on their
        // current values and Dashboard_pos stays null.
        if(extras != null) {

            mVersionCode      = extras.getString("checknew");
            Dashboard_pos     = extras.getString("dash_post");
            mRideType         = extras.getString("ride_type");
            DeepLink_Key      = extras.getString("DeepLink_Key");
            mPoolId           = extras.getString("poolid");
            mBookingRequestId = extras.getString("booking_req_id");
            mHideAnywhere     = extras.getString("hide_anywhere");
            mGroupID          = extras.getString("groupid");
            mWork_Location    = extras.getString("officeloc");
            mGroupName        = extras.getString("groupname");
            mGroupURL         = extras.getString("GroupUrl");

            mInsuranceStatus  = extras.getString("mInsuranceStatus");
            mEmissionStatus   = extras.getString("emission_status");
            mGroupCategory    = extras.getString("group_category");
            mRoute_Key        = extras.getString("Route_Key");
            select_tab        = extras.getInt("select_tab");
           book_cab_button =extras.getString("book_cab_button");
            add_wallet_amount =extras.getString("add_wallet_amount");

            Log.d("adding_the_amout","getting the amount"+add_wallet_amount);
        }

        try {
            // Same read as in onResume; 1 is used when the key was never written.
            SharedPreferences prefs = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            int tokenN = prefs.getInt("my_fcm_token", 1);
            myGlobalVariable = tokenN;
        }catch(Exception e){
            e.printStackTrace();
        }

        cd1 = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled once for the offer popup; with no connection the popup is
        // skipped for this launch even if its conditions are met.
        isInternetPresent1 = cd1.isConnectingToInternet();

        if (isInternetPresent1) {

            try {
                String frequency = RAPreferenceManager.getString(Config.KEY_OFFER_FREQUENCY,MainActivity.this);
                Log.e("","frequency :" + frequency);
                // Frequency "1" shows the popup when the stored image URL differs from the last
                // one shown, or when it matches but the user has not closed it with the cross. Any
                // other non-empty value shows it on every launch, and an empty value skips it.
                // Example with "1": the current URL differs from the stored last one, so the popup
                // shows and the last URL and flag "false" are saved. On the next launch the URLs
                // match and the flag is still "false", so it shows again. Once the cross is
                // tapped, the flag becomes "true" and the popup stays hidden until the URL
                // changes.
                if (!frequency.isEmpty()) {
                    if (frequency.equals("1")) {
                        String offerLastShowedImageURL = RAPreferenceManager.getString(Config.KEY_LAST_SHOWED_IMAGE_URL,MainActivity.this);
                        String currImageURL = RAPreferenceManager.getString(Config.KEY_OFFER_IMG_URL,MainActivity.this);

                        if (!offerLastShowedImageURL.equals(currImageURL)) {
                            ShowOfferDialog();
                        } else {
                            String userShowFlag = RAPreferenceManager.getString(Config.KEY_IS_USER_SHOWED_OFFER,MainActivity.this);
                            if (!userShowFlag.equals("true")) {
                                ShowOfferDialog();
                            }
                        }
                    } else {
                        ShowOfferDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

         mUserId = RAPreferenceManager.getString("user_id", MainActivity.this);
         mRegMobile = RAPreferenceManager.getString("mobile", MainActivity.this);
         // This preference value replaces any hide_anywhere extra read above, so the two-tab
         // layout follows the stored setting rather than the intent.
         mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", MainActivity.this);

        // OnlyTwoTabs changes which fragment the home values "0" and "1" open, which titles they
        // get, and which screen back navigation treats as home.
        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
            OnlyTwoTabs = true;
        } else {
            OnlyTwoTabs = false;
        }

        try {
            // Routing order: a dash_post extra wins, then the absence of a deep link, then the
            // DeepLink_Key value. Each fragment branch replaces the container and adds the change
            // to the back stack under a name, so even the first screen counts as a back-stack
            // entry for onBackPressed.
            if (Dashboard_pos != null) {

                // "4" opens the rides list on the tab given by the select_tab extra, for example 0
                // when the extra was absent.
                if (Dashboard_pos.equals("4")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyRidesTab();
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectTab", select_tab);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("My Rides").commit();
                } else if (Dashboard_pos.equals("5")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new IxraRenProfileNew();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Settings").commit();
                } else if (Dashboard_pos.equals("6")) {
                    fragmentManager = getSupportFragmentManager();
                    // The group summary receives every group-related extra; any that the intent
                    // lacked are passed on as null.
                    fragment_group = new AllCarpoolSummary();

                    Bundle bundle = new Bundle();
                    bundle.putString("groupid", mGroupID);
                    bundle.putString("groupname", mGroupName);
                    bundle.putString("GroupUrl", mGroupURL);
                    bundle.putString("group_category",mGroupCategory);
                    bundle.putString("officeloc", mWork_Location);
                    bundle.putString("Route_Key", mRoute_Key);
                    bundle.putString("summary_key", "group");
                    bundle.putString("ride_type",mRideType);
                    fragment_group.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment_group).addToBackStack("Group").commit();
                } else if (Dashboard_pos.equals("7")) {
                    // mToolbar has not been looked up yet at this point in onCreate, so this title
                    // is skipped; the same guard protects the other title updates in this block.
                    if (mToolbar != null) {
                        mToolbar.setTitle("Emergency Contacts");
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, new EmergencyContacts()).addToBackStack("Emergency Contacts").commit();
                    homeFragmentShown = false;
                } else if (Dashboard_pos.equals("49")) {
                    // The menu items are assigned only in onCreateOptionsMenu, so on a first
                    // launch they are still null and these visibility changes are skipped.
                    if (action_app_history != null) {
                        action_app_history.setVisible(true);
                        action_app_share.setVisible(false);
                    }
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_rewards));
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyPaymentTab();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "navigation");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_rewards)).commit();
                } else if (Dashboard_pos.equals("8")){
                    fragmentManager = getSupportFragmentManager();
                    // Two-tab users, whose hideAnywhere preference is "1", get PointsActivity and
                    // everyone else gets MyAccountActivity; the drawer's My Account and deep link
                    // "19" make the same choice.
                    if (RAPreferenceManager.getString("hideAnywhere", MainActivity.this) != null && RAPreferenceManager.getString("hideAnywhere", MainActivity.this).equals("1")) {
                        fragmentManager.beginTransaction().replace(R.id.container, new PointsActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    } else {
                        fragmentManager.beginTransaction().replace(R.id.container, new MyAccountActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    }
                } else if (Dashboard_pos.equals("20")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllCarpoolSummary();
                    Bundle bundle = new Bundle();
                    bundle.putString("summary_key", "create_ride");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Create Pool").commit();
                } else if (Dashboard_pos.equals("21")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyAcc_Coupons();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_promotions)).commit();
                } else if (Dashboard_pos.equals("22")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllBookCabs_Carpool();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Book Cabs").commit();
                } else if (Dashboard_pos.equals("23")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllBookCabs_Carpool();
                    Bundle bundle = new Bundle();
                    bundle.putString("Carpool_Bikepool","Carpool_Bikepool");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Create Pool").commit();
                } else if (Dashboard_pos.equals("24")) { //Refer and Earn
                    fragmentManager = getSupportFragmentManager();
                    fragment = new ReferAndEarn();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_refer_earn)).commit();
                } else if (Dashboard_pos.equals("50")) {
                    // "50" starts RewardsActivity on top without placing any fragment in this
                    // activity's container.
                    Intent intent = new Intent(MainActivity.this, RewardsActivity.class);
                    startActivity(intent);
                } else if (Dashboard_pos.equals("25")){

                    // The book_cab_button extra selects one of four booking activities and is
                    // passed on as Cabs_clicked; a null or unmatched value starts nothing and
                    // leaves the container empty.
                    if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_city")){
                        Intent bookCabs = new Intent(MainActivity.this, BookCabsPointP.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_airport")){
                        Intent bookCabs = new Intent(MainActivity.this, AllBookCabs.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_rentals")){
                        Intent bookCabs = new Intent(MainActivity.this, AllPackage.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    } else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_outstation")){
                        Intent bookCabs = new Intent(MainActivity.this,AllOutstation.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }


                } else {
                    // The remaining values pick a home tab, and their meaning depends on
                    // OnlyTwoTabs. For example, "1" opens the groups list with three tabs but the
                    // cab screen with two, while "2" opens the cab screen only with three tabs.
                    fragmentManager = getSupportFragmentManager();

                    if (!OnlyTwoTabs) {
                        if (Dashboard_pos.equals("0") || Dashboard_pos.equals("2")) {
                            fragment = new AllBookCabs_Carpool();
                        } else if (Dashboard_pos.equals("1")) {
                            fragment = new AllOffices(); //Groups
                        }
                    } else {
                        if (Dashboard_pos.equals("0")) {
                            fragment = new AllOffices();
                        } else if (Dashboard_pos.equals("1")) {
                            fragment = new AllBookCabs_Carpool();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("group_category_Key", mGroupCategory);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Book Cabs").commit();
                }


            } else if (DeepLink_Key == null){
                // With no dash_post and no deep link, two-tab users whose preference under key "8"
                // is "1" land on the group summary; everyone else lands on the default home tab
                // for their layout.
                mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", this);
                String history = RAPreferenceManager.getString("8", this);

                if (mHideAnywhere != null && mHideAnywhere.equals("1") && history != null && history.equals("1")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment_group = new AllCarpoolSummary();
                    Bundle bundle = new Bundle();
                    bundle.putString("summary_key", "group");
                    fragment_group.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment_group).addToBackStack("Group").commit();

                } else {
                    fragmentManager = getSupportFragmentManager();
                    if (!OnlyTwoTabs) {
                        fragment = new AllBookCabs_Carpool();
                    } else {
                        fragment = new AllOffices();
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Groups").commit();
                }

            }else if (DeepLink_Key.equals("3")) {
                // Deep links "3" and "4" open a detail screen in a new task, clear DeepLink_Key so
                // the title block below does not act on it, and finish this activity.
                Intent rideDetail = new Intent(MainActivity.this, RideDetail.class);
                rideDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rideDetail.putExtra("poolid", mPoolId);
                rideDetail.putExtra("DeepLink_Key", DeepLink_Key);
                startActivity(rideDetail);
                DeepLink_Key = null;
                finish();
            } else if (DeepLink_Key.equals("4")) {
                Intent taxiDetail = new Intent(MainActivity.this, TaxiRideDetails.class);
                taxiDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                taxiDetail.putExtra("poolid", mPoolId);
                taxiDetail.putExtra("booking_req_id", mBookingRequestId);
                taxiDetail.putExtra("DeepLink_Key", DeepLink_Key);
                startActivity(taxiDetail);
                DeepLink_Key = null;
                finish();
            } else {
                // The other deep-link values map to fragments much like the dash_post values;
                // unknown values fall back to the home tab at the end.
                if (DeepLink_Key.equals("5")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyAcc_Coupons();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_promotions)).commit();
                } else if (DeepLink_Key.equals("6")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllBookCabs_Carpool();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Book Cabs").commit();
                } else if (DeepLink_Key.equals("7") || DeepLink_Key.equals("8") || DeepLink_Key.equals("9")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyRidesTab();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("My Rides").commit();
                } else if (DeepLink_Key.equals("10")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new VehiclesNew();
                    Bundle bundle = new Bundle();
                    bundle.putString("DeepLink_Key", DeepLink_Key);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("My Vehicles").commit();
                } else if (DeepLink_Key.equals("11")) {
                    Intent intent = new Intent(getApplicationContext(), IxraRenPersonal.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("DeepLink_Key", DeepLink_Key);
                    startActivity(intent);
                    DeepLink_Key = null;
                    finish();
                } else if (DeepLink_Key.equals("12")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new IxraRenProfileNew();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Settings").commit();
                } else if (DeepLink_Key.equals("13")) {
                    fragmentManager = getSupportFragmentManager();
                    if (!OnlyTwoTabs) {
                        fragment = new AllBookCabs_Carpool();
                    } else {
                        fragment = new AllOffices();
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Create Pool").commit();
                } else if (DeepLink_Key.equals("14")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllRoutes();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Cab Subscription").commit();
                } else if (DeepLink_Key.equals("18")) {
                    fragmentManager = getSupportFragmentManager();
                    fragment_group = new AllCarpoolSummary();
                    Bundle bundle = new Bundle();

                    // The poolid extra is preferred as the group id, falling back to groupid when
                    // poolid is null or empty.
                    if (mPoolId != null && !mPoolId.equals("")) {
                        bundle.putString("groupid", mPoolId);
                    } else {
                        bundle.putString("groupid", mGroupID);
                    }

                    bundle.putString("DeepLink", "DeepLink");
                    bundle.putString("summary_key", "group");
                    fragment_group.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment_group).addToBackStack("Group").commit();
                } else if (DeepLink_Key.equals("17")) {   //Contact Support
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_contactUs));
                    }
                    // Contact support opens as its own activity, so the container stays empty
                    // behind it on a fresh launch.
                    Intent intent = new Intent(getApplicationContext(), Contact_Support.class);
                    startActivity(intent);
                    homeFragmentShown = false;
                } else if (DeepLink_Key.equals("19")) { //Points
                    fragmentManager = getSupportFragmentManager();
                    if (RAPreferenceManager.getString("hideAnywhere", MainActivity.this) != null && RAPreferenceManager.getString("hideAnywhere", MainActivity.this).equals("1")) {
                        fragmentManager.beginTransaction().replace(R.id.container, new PointsActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    } else {
                        fragmentManager.beginTransaction().replace(R.id.container, new MyAccountActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    }
                } else if (DeepLink_Key.equals("20")) {
                    if (mToolbar != null) {
                        mToolbar.setTitle("Emergency Contacts");
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, new EmergencyContacts()).addToBackStack("Emergency Contacts").commit();
                    homeFragmentShown = false;
                } else if(DeepLink_Key.equals("24")) { //RideCoins
                    fragmentManager = getSupportFragmentManager();
                    fragment = new ReferAndEarn();

                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_refer_earn)).commit();
                } else if (DeepLink_Key.equals("25")){
                    if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_city")){
                        Intent bookCabs = new Intent(MainActivity.this, BookCabsPointP.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_airport")){
                        Intent bookCabs = new Intent(MainActivity.this, AllBookCabs.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_rentals")){
                        Intent bookCabs = new Intent(MainActivity.this, AllPackage.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    } else if (book_cab_button!=null && book_cab_button.equalsIgnoreCase("bookcab_outstation")){
                        Intent bookCabs = new Intent(MainActivity.this,AllOutstation.class);
                        bookCabs.putExtra("Cabs_clicked",book_cab_button);
                        startActivity(bookCabs);
                    }
                } else {
                    // An unrecognised deep-link value opens the home tab for the current layout,
                    // the same as deep link "13".
                    fragmentManager = getSupportFragmentManager();
                    if (!OnlyTwoTabs) {
                        fragment = new AllBookCabs_Carpool();
                    } else {
                        fragment = new AllOffices();
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Create Pool").commit();
                }
            }
        } catch (Exception e) {
            // A failure anywhere in routing is logged and leaves whatever was already committed,
            // so the toolbar and drawer setup below still run.
            e.printStackTrace();
        }
        try {
            // Find the toolbar view inside the activity layout
            // Sets the Toolbar to act as the ActionBar for this Activity window.
            mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            // setSupportActionBar has to come first, because getSupportActionBar returns this
            // toolbar only after it is set.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Taps on the toolbar's navigation icon go through onBackPressed, so they follow the
            // same pop, exit and relaunch rules as the system back button.
            mToolbar.setNavigationOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    onBackPressed ();
                }
            });

            mToolbar.setTitleTextAppearance(MainActivity.this, R.style.centerText);

            // With two tabs, "0" becomes the work-group tab and "1" the airport tab, and the ride
            // tab moves to 21, which the home values no longer reach.
            if (OnlyTwoTabs) {
                tabRide = 21;
                tabWork = 0;
                tabAir = 1;
            }

            // These exact title strings are later compared in onBackPressed, method() and
            // onCreateOptionsMenu. tabWork is tested first, so with three tabs "1" gives Groups
            // and "2" gives Book Cabs, while with two tabs "0" gives Groups.
            if (Dashboard_pos != null && Dashboard_pos.equals("" + tabWork)) {
                getSupportActionBar().setTitle("Groups");
            } else if (Dashboard_pos != null && Dashboard_pos.equals("" + tabAir)) {
                getSupportActionBar().setTitle("Book Cabs");
            } else if (Dashboard_pos != null && Dashboard_pos.equals("" + tabRide)) {
                getSupportActionBar().setTitle("Book Cabs");
            } else if (Dashboard_pos != null && Dashboard_pos.equals("4")) {
                getSupportActionBar().setTitle("My Rides");
            } else if (Dashboard_pos != null && Dashboard_pos.equals("5")) {
                getSupportActionBar().setTitle("Settings");
            } else if (Dashboard_pos != null && Dashboard_pos.equals("20")) {
                getSupportActionBar().setTitle("Create Pool");
            } else if (Dashboard_pos == null) {
                // A null Dashboard_pos becomes "0" here, so from now on onBackPressed treats this
                // launch as the home tab. With a deep link, its title is set and DeepLink_Key is
                // cleared; otherwise the title follows whichever tab "0" now maps to.
                Dashboard_pos = "0";
                if (DeepLink_Key != null) {
                    if (DeepLink_Key.equals("5")) {
                        getSupportActionBar().setTitle(getString(R.string.text_promotions));
                    } else if (DeepLink_Key.equals("6")) {
                        getSupportActionBar().setTitle("Book Cabs");
                    } else if (DeepLink_Key.equals("7") || DeepLink_Key.equals("8") || DeepLink_Key.equals("9")) {
                        getSupportActionBar().setTitle("My Rides");
                    } else if (DeepLink_Key.equals("10")) {
                        getSupportActionBar().setTitle("My Vehicles");
                    } else if (DeepLink_Key.equals("12")) {
                        getSupportActionBar().setTitle("Settings");
                    } else if (DeepLink_Key.equals("13")) {
                        getSupportActionBar().setTitle("Create Pool");
                    } else if (DeepLink_Key.equals("14")) {
                        getSupportActionBar().setTitle("Cab Subscription");
                    } else if (DeepLink_Key.equals("17")) {
                        getSupportActionBar().setTitle("Need Help?");
                    } else if (DeepLink_Key.equals("19")) {
                        getSupportActionBar().setTitle(getString(R.string.text_myaccount));
                    } else if (DeepLink_Key.equals("20")) {
                        getSupportActionBar().setTitle("Emergency Contacts");
                    } else if (DeepLink_Key.equals("24")){
                        getSupportActionBar().setTitle(getString(R.string.text_refer_earn));
                    }
                    DeepLink_Key = null;
                } else if (Dashboard_pos.equals("" + tabRide)) {
                    getSupportActionBar().setTitle("Book Cabs");
                } else if (Dashboard_pos.equals("" + tabWork)) {
                    getSupportActionBar().setTitle("Groups");
                } else if (Dashboard_pos.equals("" + tabAir)) {
                    getSupportActionBar().setTitle("Book Cabs");
                }
            }

        } catch (Exception e) {
            // If any title step throws, the title is blanked so it matches none of the strings
            // that the menu and back logic look for.
            getSupportActionBar().setTitle("");
            e.printStackTrace();
        }

        // Find the drawer view
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Find the navigation drawer fragment
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);

        // Populate the navigation drawer
        mNavigationDrawerFragment.setup(R.id.fragment_drawer, drawerLayout, mToolbar,OnlyTwoTabs);
        // The drawer fragment is fetched through the framework getFragmentManager(), not the
        // support manager that holds the content fragments. It is set up with the same OnlyTwoTabs
        // flag and then closed, so every launch starts with the drawer shut.
        mNavigationDrawerFragment.closeDrawer();
    }

    /**
     * Request code sent with the notification permission request from onCreate and from
     * requestStoragePermission.
     */
    final int PERMISSION_REQUEST_CODE=112;
    /**
     * Does nothing when the permission is already granted. If the system says a rationale is due,
     * requestStoragePermission explains and points to app settings; otherwise the system
     * permission dialog is requested directly.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            Log.d("askForPermission","permisson check");
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                Log.d("askForPermission","permisson if");
                requestStoragePermission();
            } else {
                Log.d("askForPermission","permisson else");
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
            }
        }
    }

    private void requestStoragePermission() {
        // Re-checks the rationale for POST_NOTIFICATIONS specifically, whichever permission
        // askForPermission was given, and falls back to a direct request when no rationale is due.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setTitle("Allow Commuto App to Send Notification.");
            alertDialog .setMessage("This permission is needed to send notification.");
            alertDialog.setInverseBackgroundForced(true);
            // This later call overrides setCancelable(true) above, so back presses and outside
            // taps do not close the dialog; only its button does.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(" GRANT Permission ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Opens this app's details page in system settings, where the notification
                    // permission can be switched on by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

            });

            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
            // getButton returns the button only once the dialog has been shown, so the colour is
            // applied after show().
            alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#03c9a9"));
        } else {
            Log.d("askForPermission","855");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * Maps a drawer pick to a screen by the item's display text, which is read only while the
     * drawer is open. If this is called with the drawer closed, NavItemSelect stays empty, matches
     * no case and nothing changes.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        try {
            fragmentManager = getSupportFragmentManager();
            checker = false;
            try {
                // checker ends up true only when key_menu was "1" or "3" on entry; key_menu is
                // reset to "0" in both outcomes.
                if (key_menu.equals("3") || key_menu.equals("1")) {
                    key_menu = "0";
                    checker = true;
                } else {
                    key_menu = "0";
                }
            } catch (Exception ignored) {
            }
            String NavItemSelect = "";

            if (mNavigationDrawerFragment != null) {
                if (mNavigationDrawerFragment.isDrawerOpen()) {
                    NavigationItem item = mNavigationDrawerFragment.getMenu().get(position);
                    NavItemSelect = item.getText();
                    if (action_app_history != null) {
                        action_app_history.setVisible(false);
                        action_app_share.setVisible(true);
                    }
                }
            }
            // Case labels have to match the NavigationItem text exactly; a label that differs by
            // spelling or language matches no case, so the pick does nothing.
            switch (NavItemSelect) {
                case "Create Pool":
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.anywhere_txt));

                        if (action_app_history != null) {
                            action_app_history.setVisible(false);
                            action_app_share.setVisible(true);
                        }
                    }
                    // Unlike the dash_post "23" route, which uses the same fragment and bundle,
                    // this pick also clears homeFragmentShown, so back pops instead of exiting.
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllBookCabs_Carpool();
                    Bundle bundle = new Bundle();
                    bundle.putString("Carpool_Bikepool","Carpool_Bikepool");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Create Pool").commit();
                    homeFragmentShown = false;
                    break;

                case "Sign Out":  //Sign Out
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_signout));
                    }
                    // LogoutKey is set first so a pending notification check does not start a
                    // second logout. Stored preferences, the local login table and the Facebook
                    // token and profile are then cleared before the welcome screen starts in a
                    // fresh task that replaces this one.
                    LogoutKey = true;
                    RAPreferenceManager.Logout(getApplicationContext());

                    LoginSQLController loginSQLController = new LoginSQLController(MainActivity.this);
                    loginSQLController.deleteAllData();

                    AccessToken.setCurrentAccessToken(null);
                    Profile.setCurrentProfile(null);

                    Intent intent = new Intent(getApplicationContext(), WelcomeNew1.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    homeFragmentShown = false;
                    break;

                case "Settings":  //IxraRen Profile New
                    // Each network-backed screen re-checks connectivity and shows alertInternet
                    // instead when offline; homeFragmentShown is cleared either way, so back then
                    // pops rather than exits.
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_settings));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new IxraRenProfileNew()).addToBackStack("Settings").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Profile":  //IxraRen Profile
                    // Profile opens a separate activity and leaves homeFragmentShown unchanged, so
                    // back on return behaves as it did before the pick.
                    Intent profileIntent = new Intent(MainActivity.this, IxraRenPersonal.class);
                    startActivity(profileIntent);
                    break;

                case "My Vehicles":  //My Vehicles

                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.my_vehicles));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new VehiclesNew()).addToBackStack("My Vehicles").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Wallet":
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.Wallet));
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyWallet();
                    // The wallet is pushed under the rewards back-stack name and given from =
                    // "navigation" so it knows it was opened from the drawer.
                    bundle = new Bundle();
                    bundle.putString("from", "navigation");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(getString(R.string.text_rewards)).commit();
                    homeFragmentShown = false;
                    break;

                case "My Account":  // as dash_post 8
                    // Same choice as dash_post "8": PointsActivity for two-tab users,
                    // MyAccountActivity for the rest.
                    if (RAPreferenceManager.getString("hideAnywhere", MainActivity.this) != null && RAPreferenceManager.getString("hideAnywhere", MainActivity.this).equals("1")) {
                        fragmentManager.beginTransaction().replace(R.id.container, new PointsActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    } else {
                        fragmentManager.beginTransaction().replace(R.id.container, new MyAccountActivity()).addToBackStack(getString(R.string.text_myaccount)).commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Earn Ride Coins":

                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_refer_earn));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new ReferAndEarn()).addToBackStack("Refer and Earn").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "My Rides":
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.My_ride));
                    }

                    fragmentManager = getSupportFragmentManager();
                    fragment = new MyRidesTab();
                    bundle = new Bundle();
                    bundle.putString("from", "navigation");
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("My Rides").commit();
                    homeFragmentShown = false;
                    break;

                case "Book Cabs": {
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_airport));
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllBookCabs_Carpool();
                    bundle = new Bundle();
                    // The version check value from the launch extras is passed on, so the cab
                    // screen receives whatever checknew the activity was started with.
                    bundle.putString("checknew", mVersionCode);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Book Cabs").commit();
                    homeFragmentShown = false;

                    // Record the Book Cabs menu click
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The click report is a network call, so it runs on a plain background
                            // thread; any failure is ignored and does not affect the screen switch
                            // above.
                            try {
                                setUserClick(UrlUserClick, getString(R.string.clicked_bookcabs_menu), mUserId);
                            } catch (Exception ignored) {

                            }
                        }
                    }).start();
                }
                break;

                case "Groups":
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_placeswork));
                    }
                    fragmentManager = getSupportFragmentManager();
                    fragment = new AllOffices();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Groups").commit();
                    homeFragmentShown = false;
                    break;

                case "Cab Subscription":
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_share_taxi));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new AllRoutes()).addToBackStack("Cab Subscription").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Offers & Discounts":  //Offers and Discounts
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_promotions));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new MyAcc_Coupons()).addToBackStack(getString(R.string.text_promotions)).commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Emergency Contacts":  //Emergency Contacts
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_emergency));
                        }
                        fragmentManager.beginTransaction().replace(R.id.container, new EmergencyContacts()).addToBackStack("Emergency Contacts").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Support":   //Support
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (mToolbar != null) {
                            mToolbar.setTitle(getString(R.string.text_support));
                        }
                        fragmentManager = getSupportFragmentManager();
                        fragment = new SupportList();
                        bundle = new Bundle();
                        bundle.putBoolean("OnlyTwoTabs", OnlyTwoTabs);
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Support").commit();
                    }
                    homeFragmentShown = false;
                    break;

                case "Events":
                    isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        if (action_app_history != null) {
                            action_app_history.setVisible(false);
                            action_app_share.setVisible(true);
                        }
                        try{
                            // When the stored event count is "1", the app goes straight to that
                            // event's group summary using the stored eventgroupid; any other value
                            // opens the event search list instead.
                            String event_size = RAPreferenceManager.getString("event_size", MainActivity.this);
                            if (event_size!=null && !event_size.equals("") && event_size.equalsIgnoreCase("1")){
                                fragmentManager = getSupportFragmentManager();
                                fragment_group = new AllCarpoolSummary();

                                bundle = new Bundle();
                                bundle.putString("groupid", RAPreferenceManager.getString("eventgroupid", MainActivity.this));
                                bundle.putString("event_clicked","menu_event_clicked");
                                bundle.putString("summary_key", "group");
                                fragment_group.setArguments(bundle);
                                fragmentManager.beginTransaction().replace(R.id.container, fragment_group).addToBackStack("Group").commit();
                            }else {
                                Intent eventarray = new Intent(getApplicationContext(), Workplace_Search_List.class);
                                eventarray.putExtra("Event_Key", "Event_Key");
                                eventarray.putExtra("Menu_Event_Key", "Menu_Event_Key");
                                startActivity(eventarray);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    homeFragmentShown = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: an open drawer is closed; otherwise, if the home flag is set, the app
     * exits. Then one back-stack entry is popped, and the current title decides whether to exit or
     * to restart this activity on a home tab through method(). finish() and finishAffinity() only
     * schedule the end, so later checks in this method still run after them.
     */
    @Override
    public void onBackPressed() {
        // Close the navigation drawer when the back button is pressed
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            try {
                if (homeFragmentShown) {
                    if (mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.closeDrawer();
                    } else {
                        // finish() ends only this activity when the dialog field holds a showing
                        // dialog; otherwise finishAffinity() ends every activity below it in the
                        // task as well.
                        if (dialog != null && dialog.isShowing()) {
                            finish();
                        } else {
                            finishAffinity();
                        }
                    }
                }
                // Pop the stack before kill the Activity
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // popBackStack only schedules the pop, so the title and state read below still
                    // belong to the screen being left.
                    getSupportFragmentManager().popBackStack();
                    // On the RideCoins screen, back just pops, with no exit or relaunch, and
                    // homeFragmentShown stays unchanged.
                    if (getSupportActionBar().getTitle().equals("RideCoins")){
                        return;
                    }
                    homeFragmentShown = true;
                    if (mToolbar != null) {
                        try {

                            // Dashboard_pos is set to "0" in onCreate's title block, so this test
                            // can pass only if that block failed before reaching that point.
                            if((Dashboard_pos == null) && !key_menu.equals("0") && !key_menu.equals("1") && !key_menu.equals("2") && !key_menu.equals("3")){
                                finishAffinity();
                            }

                            // On the home tab, back exits when the title is already the home title
                            // (the text_placeswork string with two tabs, "Book Cabs" otherwise);
                            // from any other title, method() relaunches the activity instead.
                            if (Dashboard_pos==null || Dashboard_pos.equals("0")) {

                                if (OnlyTwoTabs) {
                                    if (getSupportActionBar().getTitle().equals(getString(R.string.text_placeswork))) {
                                        finishAffinity();
                                    } else {
                                        method();
                                    }

                                } else {

                                    if (getSupportActionBar().getTitle().equals("Book Cabs")) {
                                        finishAffinity();
                                    } else {
                                        method();
                                    }
                                }

                            } else {
                                method();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // With nothing left on the back stack and key_menu at "0", back exits the
                    // whole task.
                    if (key_menu != null && key_menu.equals("0")){
                        finishAffinity();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the checks above throw, the app still exits when launched on the home tab, so
                // back is not left doing nothing.
                if (Dashboard_pos==null || Dashboard_pos.equals("0")){
                    finishAffinity();
                }
            }
        }
    }

    /**
     * Leaves the current screen by finishing this activity. It exits entirely when launched on My
     * Rides (dash_post "4"). Otherwise it starts a new MainActivity whose dash_post depends on the
     * share item and the title: share hidden with two tabs or "Earn Ride Coins" gives "0", share
     * hidden otherwise gives "1", share visible with "RideCoins" gives "24", and anything else
     * passes no extra, so onCreate takes the default route. If the menu is not built yet,
     * action_app_share is null, the call throws, and the catch exits with finishAffinity().
     */
    void method(){
        try {
            if (Dashboard_pos != null && Dashboard_pos.equals("4")) {
                finishAffinity();
            } else {
                // The value is captured before the item is made visible again, because the
                // relaunch choice below depends on whether it was hidden.
                boolean shareWasHidden = !action_app_share.isVisible();
                if (shareWasHidden) {
                    action_app_share.setVisible(true);
                }
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                if (action_app_share != null && shareWasHidden) {
                    if (OnlyTwoTabs || getSupportActionBar().getTitle().equals("Earn Ride Coins")) {
                        intent.putExtra("dash_post", "0");
                    } else {
                        intent.putExtra("dash_post", "1");
                    }
                } else if(getSupportActionBar().getTitle().equals("RideCoins")) {
                    intent.putExtra("dash_post", "24");
                }
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            finishAffinity();
            e.printStackTrace();
        }
    }

    /**
     * Counts badge refreshes from updateNotificationsBadge so that only the first one rebuilds the
     * menu; onDestroy sets it back to 0.
     */
    private int notiCounter = 0;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
    /**
     * Assigned in onCreateOptionsMenu and null before it, which is why routing and drawer code
     * check action_app_history before using it.
     */
    MenuItem item_note,action_app_share,action_app_history,action_RideCoin_history;
    /**
     * Read once per menu build, so a tooltip dismissed after the build is still seen as not shown
     * until the next build.
     */
    private String RideCoinTransToolTipShown;
    /**
     * Runs on each invalidateOptionsMenu call. It inflates the items, picks which are visible from
     * the current action bar title, draws the notification badge, and schedules the RideCoins
     * tooltip.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Log.d("notcall","menu");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        item_note = menu.findItem(R.id.action_notification);
        action_app_share = menu.findItem(R.id.action_app_share);
        action_app_history = menu.findItem(R.id.action_app_history);
        action_RideCoin_history = menu.findItem(R.id.action_rideCoin_history);
        RideCoinTransToolTipShown = RAPreferenceManager.getString("ride_coin_tool_tip",getApplicationContext());
        // Toggle option visibility
        try {
            // The second block below re-decides share visibility for the same titles and has the
            // final say; a null title makes equals throw here, and the catch falls back to showing
            // share.
            if (getSupportActionBar().getTitle().equals("Earn Ride Coins")) {
                action_app_share.setVisible(false);
            } else {
                action_app_share.setVisible(true);
            }
        } catch (Exception e) {
            action_app_share.setVisible(true);
        }

        try {
            // Wallet shows only the history item, "Earn Ride Coins" only the RideCoins history
            // item, and "RideCoins" none of the three. Any other title shows share and hides
            // history, leaving the RideCoins history item as inflated.
            if (getSupportActionBar().getTitle().equals("Wallet")) {
                action_app_history.setVisible(true);
                action_app_share.setVisible(false);
                action_RideCoin_history.setVisible(false);
            } else if (getSupportActionBar().getTitle().equals("Earn Ride Coins")) {
                action_app_share.setVisible(false);
                action_app_history.setVisible(false);
                action_RideCoin_history.setVisible(true);
            } else if(getSupportActionBar().getTitle().equals("RideCoins")) {
                action_app_share.setVisible(false);
                action_app_history.setVisible(false);
                action_RideCoin_history.setVisible(false);
            } else {
                action_app_history.setVisible(false);
                action_app_share.setVisible(true);
            }
        } catch (Exception e) {
            action_app_share.setVisible(true);
            action_app_history.setVisible(false);
        }
        //To set notification counts
        try {
            // Utils.setBadgeCount needs the notification icon to be a LayerDrawable; if it is not,
            // the cast throws and the badge is skipped for this build.
            LayerDrawable icon = (LayerDrawable) item_note.getIcon();
            ridecontroller = new RidesSQLController(this);
            isInternetPresent1 = (cd1 = new ConnectionDetector(this)).isConnectingToInternet();
            try {
                // A positive stored value replaces notificationcount, so a stored 1 shows a badge
                // of 1. Once storeFcmToken has written 0, the badge is drawn only when
                // notificationcount is also 0, and otherwise no count is set.
                if (myGlobalVariable > 0) {
                    notificationcount = myGlobalVariable;
                    Utils.setBadgeCount(this, icon, notificationcount, "orange");
                } else {
                    if (notificationcount == 0) {
                        Log.d("NEW_TOKEN", "noti count:");
                        Utils.setBadgeCount(this, icon, notificationcount, "orange");
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show the RideCoins history tooltip once the menu is laid out
        new Handler().postDelayed(()->{ View holder = findViewById(R.id.action_rideCoin_history);
            // The menu item's view can be looked up only after the toolbar is laid out, hence the
            // 300 ms delay. The tooltip appears only if that item is on screen and the user has
            // not already acknowledged it.
            if (holder!=null && holder.isShown() && !"true".equalsIgnoreCase(RideCoinTransToolTipShown)){
                showTooltip(holder);
            }

        }, 300);
        return true;
    }

    /**
     * Highlights the given view with a tap-target prompt whose text width is capped at 45% of the
     * display width, for example 486 px on a 1080 px wide display.
     */
    private void showTooltip(View holder){
        float per = (float) .45; //45%
        float tooltipWidth = Resources.getSystem().getDisplayMetrics().widthPixels * per;
        new MaterialTapTargetPrompt.Builder(MainActivity.this)
                .setTarget(holder)
                .setPrimaryText("RideCoins Detail")
                .setSecondaryText("Tap here to view RideCoins Transactions")
                .setPromptStateChangeListener((prompt, state) -> {
                    // Prompt states 6 and 4 store "true" under ride_coin_tool_tip, which stops the
                    // check in onCreateOptionsMenu from showing the prompt again.
                    if(state == 6 || state == 4){
                        RAPreferenceManager.putString("ride_coin_tool_tip","true",getApplicationContext());
                    }
                })
                .setBackgroundColour(getResources().getColor(R.color.highlight)).setFocalColour(Color.TRANSPARENT)
                .setFocalRadius(40f)
                .setMaxTextWidth(tooltipWidth) // Set the maximum width as 45% of the screen width
                .setTextGravity(Gravity.BOTTOM) // Position the text below the target
                .show();
    }

    /**
     * Each toolbar action re-checks connectivity first. Handled items return true so the framework
     * goes no further; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_app_history:
                isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    startActivity(new Intent(MainActivity.this,WalletTransaction.class));
                }
                return true;

            case R.id.action_app_share:
                isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_refer_earn));
                    }
                    // fragmentManager here is the one assigned during onCreate routing or by the
                    // last drawer pick.
                    fragmentManager.beginTransaction().replace(R.id.container, new ReferAndEarn()).addToBackStack("Refer and Earn").commit();
                }
                homeFragmentShown = false;
                return true;

            case R.id.action_notification:  //Notification
                isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        // Zeroing both the in-memory count and the stored token before opening the
                        // list means the next onResume and menu build clear the badge.
                        notificationcount = 0;
                        storeFcmToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(MainActivity.this, Notifications.class));
                }
                return true;

            case R.id.action_rideCoin_history:
                isInternetPresent1 = (cd1 = new ConnectionDetector(MainActivity.this)).isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    if (mToolbar != null) {
                        mToolbar.setTitle(getString(R.string.text_refer_earn));
                    }
                    // The share item is hidden before RewardsActivity opens, and method() later
                    // reads that hidden state to choose the relaunch tab.
                    action_app_share.setVisible(false);
                    startActivity(new Intent(MainActivity.this,RewardsActivity.class));
                }
                homeFragmentShown = false;
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a share chooser limited to installed ACTION_SEND targets whose package names contain
     * one of the three substrings tested below. The first match becomes the chooser's main intent
     * and the rest go in as EXTRA_INITIAL_INTENTS. With three matches, one is passed to
     * createChooser and two are offered alongside it; with none, nothing is started.
     */
    private void ShareIt() {
        String text = RAPreferenceManager.getString(Config.KEY_APP_SHARE_MESSAGE, MainActivity.this);

        // When no share message is stored, or it is empty, the built-in text below is used.
        if (text == null || text.equals("")) {
            text = "Thought of suggesting Commuto, a platform for safe/secure commute.\n\n"
                    + "It helped me to carpool, bikepool on personal vehicles with my colleagues and neighbors in legal way. Also, got cabs for Airport/Outstation/Local travels at Bengaluru.\n\n"
                    + "Download app https://commuto.example/app now.";
        }
        final List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        final PackageManager pm = getPackageManager();
        // Flag 0 returns every activity that accepts plain-text ACTION_SEND, and the loop below
        // filters that list by package name.
        final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        if (!activityList.isEmpty()) {
            for (final ResolveInfo app : activityList) {
                String packageName = app.activityInfo.packageName;
                Log.i("Package Name", packageName);

                if (packageName.contains("twitter") || packageName.contains("android.gm") || packageName.contains("whatsapp")) {
                    final Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, app.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    if (packageName.contains("com.whatsapp")) {
                        // Check if package name is com.whatsapp then assign the default share message
                        intent.setComponent(new ComponentName(packageName, app.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage(packageName);

                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    } else if (packageName.contains("twitter")) {
                        // Check if twitter then assign the default share message
                        intent.setPackage("com.twitter.android");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    } else if (packageName.contains("facebook")) {
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    } else if (packageName.contains("com.google.android.gm")) {
                        intent.setPackage("com.google.android.gm");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Commuto:  Carpool and Share Taxi\n");
                        intent.setType("message/rfc822");
                    }

                    // LabeledIntent keeps each app's own label and icon in the chooser list.
                    intentList.add(new LabeledIntent(intent, packageName, app.loadLabel(pm), app.icon));
                }
            }

            if (!intentList.isEmpty()) {
                // remove(0) pulls the first match out as the chooser's base intent, so it is not
                // listed a second time among the initial intents.
                final Intent openInChooser = Intent.createChooser(intentList.remove(0), "Share using");
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
                startActivity(openInChooser);
            } else {
                System.out.println("Do not Have Intent");
            }
        }
    }

    /**
     * Builds a long-duration toast from the custom_toast layout and fills only its toast_text_1
     * view with the message.
     */
    @Override
    public void showToastMessage(String message, int icon) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));

        // set a message
        TextView toast_text1 = (TextView) layout.findViewById(R.id.toast_text_1);
        toast_text1.setText(message); // Set Toast Message

        Toast toast = new Toast(MainActivity.this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout); toast.show();


    }

    /**
     * Dismisses a dialog held in the field if it is still showing, so its window does not stay
     * attached after the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Sets the count and rebuilds the menu only on the first call after the counter was reset. For
     * example, the first call moves notiCounter from 0 to 1 and redraws; a second call moves it to
     * 2 and only updates notificationcount.
     */
    private void updateNotificationsBadge(int count) {
        notificationcount = count;

        notiCounter++;
        if (notiCounter < 2) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Parses the JSON and returns the last "data" value of its "data" array,
     * or "0" when that value is empty or "null".
     *
     * @param JsonData
     */
    private String JsonDataStringDecode(String JsonData) {
        // This default is returned when parsing fails before any element is read or the array is
        // empty. For example, {"data":[{"data":"4"},{"data":" "}]} returns "0" because the last
        // value is blank, while {"data":[{"data":"4"}]} returns "4".
        String data = "0";
        try {
            json = new JSONObject(JsonData);
            jArray = json.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                data = obj.getString("data");
                if (data.trim().equals("") || data.trim().equals("null")) {
                    data = "0";
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // If parsing fails partway through, the value from the last element read before the
        // failure is returned.
        return data;
    }

    /**
     * Builds the full-screen offer popup and records it as shown before it appears. The current
     * image URL becomes the last-shown URL and the dismissed flag is reset to "false", which the
     * launch check in onCreate reads next time. Touching outside does not close it; only the cross
     * image sets the flag to "true".
     */
    public void ShowOfferDialog() {

        try {

            final  Dialog dialog = new Dialog(MainActivity.this, R.style.TransparentDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.offer_popup);

            String imageUrl = RAPreferenceManager.getString(Config.KEY_OFFER_IMG_URL,MainActivity.this);

            // These writes happen even if the image fails to load, so the launch check treats this
            // offer as shown regardless.
            RAPreferenceManager.putString(Config.KEY_LAST_SHOWED_IMAGE_URL,imageUrl,getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_IS_USER_SHOWED_OFFER,"false",MainActivity.this);

            ImageView show_offer_image = (ImageView) dialog.findViewById(R.id.show_offer_image);
            ImageView cancel_offer_image = (ImageView) dialog.findViewById(R.id.show_cross_image) ;

            try {
                if (imageUrl != null) {
                    if (!imageUrl.equals("")) {
                        // Backslashes are removed from the stored path before it is appended to
                        // CHTTPAddress.S3BUCKET_URL; Glide then loads the result into the view
                        // asynchronously.
                        imageUrl = imageUrl.replace("\\","");
                        String image = CHTTPAddress.S3BUCKET_URL + imageUrl;
                        Log.d("mshow","imageurl: "+image);
                        show_offer_image.setBackgroundColor(Color.TRANSPARENT);
                        Glide.with(MainActivity.this).load(image).into(show_offer_image);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            cancel_offer_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only this cross sets the dismissed flag, which stops the popup under
                        // frequency "1" until the image URL changes.
                        RAPreferenceManager.putString(Config.KEY_IS_USER_SHOWED_OFFER,"true",MainActivity.this);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //Init offer visibility
            try {
                String frequency  = RAPreferenceManager.getString(Config.KEY_OFFER_FREQUENCY,MainActivity.this);
                // Frequency "1" records "onetime" and "2" records "everytime"; any other value
                // leaves the stored visibility as it was.
                if (frequency!=null && frequency.equalsIgnoreCase("1")){
                    RAPreferenceManager.putString(Config.KEY_OFFER_VISIBILITY,"onetime",MainActivity.this);
                }else if (frequency!=null && frequency.equalsIgnoreCase("2")){
                    RAPreferenceManager.putString(Config.KEY_OFFER_VISIBILITY,"everytime",MainActivity.this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //show after 1 sec
            try{
                // The popup is shown after a one-second delay on the main looper.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       try {
                               dialog.show();
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                        // The runnable re-posts itself and then removes every pending callback on
                        // this handler, so the dialog is shown only once.
                        handler.postDelayed(this, 1000);
                        handler.removeCallbacksAndMessages(null);
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes 0 to the badge source that onResume and onCreate read. apply() saves to disk in the
     * background but updates the in-memory preferences at once, so an immediate read already sees
     * 0.
     */
    private void storeFcmToken() {
        SharedPreferences prefs = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("my_fcm_token", 0); //integer
        editor.apply();
    }

    /**
     * Stores the value under my_freq_token in a separate my_freqs preferences file, apart from the
     * badge preferences.
     */
    private void storeFrequencyToken(int value) {
        try {
            SharedPreferences prefs = getSharedPreferences("my_freqs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("my_freq_token", value); //integer
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's notifications on a background thread; back on the main thread it caches
     * the reply, checks the session and refreshes the badge. Callers have to pass at least three
     * parameters: index 0 is the URL and index 2 is read, otherwise indexing throws before any
     * request is made.
     */
    public class getNotificationInfo extends AsyncTask<String, String, String> {
        private String line;
        private String mData1;
        private String mJsonData;
        private String mSubType = "notification";
        private String mMyRides = "ixraren";

        @Override
        protected String doInBackground(String... arg0) {
            // Only the first parameter affects the request; the value read from index 2 is not
            // used further in this method.
            String GetURL = arg0[0];
            String importantVariable = arg0[2];
            BufferedReader reader = null;
            try {

                CHttpHandler mJsonService = new CHttpHandler();

                // The POST body carries only user_id, taken from the activity field loaded in
                // onCreate.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
                nameValuePair.add(new BasicNameValuePair("user_id", mUserId));
                HttpResponse response = mJsonService.POST(GetURL, nameValuePair);

                // Read the response
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                // Lines are joined with the platform line separator, so the stored JSON text keeps
                // its line breaks.
                StringBuffer sb = new StringBuffer("");
                String inputStr = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    sb.append(line + inputStr);
                }
                reader.close();
                mJsonData = sb.toString();
            } catch (Exception | Error e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
            }
            // Any failure, including an Error, leaves mJsonData null, and onPostExecute treats
            // that as no new data.
            return mJsonData;
        }

        /**
         * The cache write is skipped when the fetch returned null, but the badge is still
         * refreshed from the previously stored copy.
         */
        @Override
        protected void onPostExecute(String jsonDataString) {
            if(jsonDataString != null) {
                ridecontroller.insertRide(mUserId, mMyRides, mSubType, jsonDataString);
            }
            // Reusing mMyRides is harmless because an AsyncTask instance executes only once, so
            // the insert above always receives "ixraren". The badge is read from the stored copy,
            // so a failed fetch still shows the last cached count.
            mMyRides  = ridecontroller.getAllData(mUserId, "ixraren", "notification");

            // Stored copies of 25 characters or fewer count as empty, and the session check and
            // badge update are skipped.
            if (mMyRides != null && mMyRides.length() > 25) {
                String sessionId="";
                if (jsonDataString != null) {
                    if (!jsonDataString.isEmpty()) {
                        try {
                            json = new JSONObject(jsonDataString);
                            jArray = json.getJSONArray("data");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject obj = jArray.getJSONObject(i);
                                // The loop keeps the session_id of the last array element. It
                                // comes only from the fresh reply, so a failed fetch leaves
                                // sessionId empty and cannot trigger a logout.
                                sessionId = obj.getString("session_id");
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    if (!LogoutKey) {
                        // A session_id of "0" signs the user out with the same steps as the
                        // drawer's Sign Out; LogoutKey blocks a second run.
                        if (sessionId != null  && sessionId.equals("0")){
                            LogoutKey = true;

                            RAPreferenceManager.Logout(getApplicationContext());

                            LoginSQLController loginSQLController = new LoginSQLController(MainActivity.this);
                            loginSQLController.deleteAllData();

                            AccessToken.setCurrentAccessToken(null);
                            Profile.setCurrentProfile(null);

                            Intent intent = new Intent(getApplicationContext(), WelcomeNew1.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                        else {
                            // The count is decoded from the cached copy, so
                            // {"data":[{"data":"7"}]} gives a badge of 7. A non-numeric value
                            // makes parseInt throw, and the silent catch leaves the badge
                            // unchanged.
                            mData1 = JsonDataStringDecode(mMyRides);
                            notificationcount = Integer.parseInt(mData1);
                            updateNotificationsBadge(notificationcount);   //Updating value of Notification Count
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

    }

}
