/*
 * Exercises the MainActivity shell under Robolectric. Drawer rows, toolbar menu items and start
 * extras each either put a fragment into R.id.container or start another activity, and the home
 * tiles and booking banner start the booking screens. Fragment checks go through shown, which
 * drains the main looper before reading the container, and drawer checks go through pick. Server
 * state is seeded with AccountsArea, CabsArea and GroupsArea. Several tests wait for values from
 * the relaunch reply to appear in RAPreferenceManager before acting on them.
 */
package com.IxraRen.shell;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.started;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.ui.Activity_To_Fragment;
import com.IxraRen.ui.AllAnywhere_ListView;
import com.IxraRen.ui.AllBookCabs;
import com.IxraRen.ui.AllBookCabs_Carpool;
import com.IxraRen.ui.AllOutstation;
import com.IxraRen.ui.AllPackage;
import com.IxraRen.ui.BookCabsPointP;
import com.IxraRen.ui.EmergencyContacts;
import com.IxraRen.ui.IxraRenPersonal;
import com.IxraRen.ui.IxraRenProfileNew;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MyAcc_Coupons;
import com.IxraRen.ui.MyAccountActivity;
import com.IxraRen.ui.MyRidesTab;
import com.IxraRen.ui.MyWallet;
import com.IxraRen.ui.Notifications;
import com.IxraRen.ui.PointsActivity;
import com.IxraRen.ui.ReferAndEarn;
import com.IxraRen.ui.SplashScreen;
import com.IxraRen.ui.RewardsActivity;
import com.IxraRen.ui.SupportList;
import com.IxraRen.ui.TaxiRideDetails;
import com.IxraRen.ui.VehiclesNew;
import com.IxraRen.ui.WalletTransaction;
import com.IxraRen.ui.WelcomeNew1;
import com.IxraRen.view.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app shell against the stand-in: MainActivity's drawer, toolbar menu and start extras, the
 * home dashboard (relaunch details, ongoing booking, tiles), and the relaunch fetch when the app
 * comes back to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private static Fragment shown(MainActivity main) {
        // Fragment transactions are committed on the main looper, so it is drained first.
        // Otherwise the container could still hold the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the drawer as a swipe does and taps the row with that label. */
    private static void pick(MainActivity main, String label) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // Rows exist only once the RecyclerView has laid them out. Each position is therefore
        // scrolled to and the list measured and laid out at a fixed 560x2000 before its view
        // holder is read. Rows are then matched by the text of item_name.
        RecyclerView list = main.findViewById(R.id.drawerList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 560, 2000);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().equals(label)) {
                // Idling after the click lets the resulting fragment swap or activity start land
                // before the caller inspects it.
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's label matches, so a renamed or missing drawer item fails with
        // its label in the message.
        throw new AssertionError("no drawer item " + label);
    }

    @Test
    public void drawerItemsOpenTheirSections() throws Exception {
        signedIn("9250000001");
        MainActivity main = main();
        // With no start extras, the home container first holds AllBookCabs_Carpool.
        assertTrue(shown(main) instanceof AllBookCabs_Carpool);
        Object[][] sections = {{"My Rides", MyRidesTab.class}, {"Wallet", MyWallet.class}, {"Earn Ride Coins", ReferAndEarn.class},
                {"Offers & Discounts", MyAcc_Coupons.class}, {"Settings", IxraRenProfileNew.class}, {"Support", SupportList.class},
                {"Book Cabs", AllBookCabs_Carpool.class}};
        for (Object[] section : sections) {
            pick(main, (String) section[0]);
            // The section label is the assertion message, so a failure names the drawer row that
            // opened the wrong fragment.
            assertEquals((String) section[0], ((Class<?>) section[1]).getName(), shown(main).getClass().getName());
        }
        pick(main, "Profile");
        // Profile is the one checked row that starts an activity instead of swapping a fragment.
        assertEquals(IxraRenPersonal.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheAccountAndGoesToTheWelcomeScreen() throws Exception {
        signedIn("9250000002");
        // Marking the local login status true first gives the false after sign-out something to
        // overturn.
        new LoginSQLController(app()).insertLoginStatus("true");
        MainActivity main = main();
        pick(main, "Sign Out");
        Intent next = nextStarted(main);
        assertEquals(WelcomeNew1.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK together with finishing the activity leaves no shell screen to return to. The
        // user id, logged-in flag and local login status are all reset.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals("", RAPreferenceManager.getString(Config.KEY_USERID, app()));
        assertFalse(RAPreferenceManager.getBoolean(Config.IS_LOGGED_IN, app()));
        assertFalse(Boolean.parseBoolean(new LoginSQLController(app()).getLogStatus()));
    }

    @Test
    public void toolbarMenuOpensNotificationsShareAndHistories() throws Exception {
        signedIn("9250000003");
        // The stored badge count of 3 must drop to 0 when notifications are opened. Reading with a
        // default of -1 tells a reset value apart from a removed key.
        app().getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit().putInt("my_fcm_token", 3).commit();
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_notification);
        assertEquals(Notifications.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, app().getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getInt("my_fcm_token", -1));
        // Share swaps in the ReferAndEarn fragment in place, while the two history items start
        // activities.
        shadowOf(main).clickMenuItem(R.id.action_app_share);
        assertTrue(shown(main) instanceof ReferAndEarn);
        shadowOf(main).clickMenuItem(R.id.action_app_history);
        assertEquals(WalletTransaction.class.getName(), nextStarted(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_rideCoin_history);
        assertEquals(RewardsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void startExtrasChooseTheSection() throws Exception {
        signedIn("9250000004");
        // Each start extra picks a fragment: dash_post "5" gives IxraRenProfileNew, "21" gives
        // MyAcc_Coupons, and DeepLink_Key "24" gives ReferAndEarn.
        assertTrue(shown(main("dash_post", "5")) instanceof IxraRenProfileNew);
        assertTrue(shown(main("dash_post", "21")) instanceof MyAcc_Coupons);
        assertTrue(shown(main("DeepLink_Key", "24")) instanceof ReferAndEarn);
        // dash_post wins over DeepLink_Key.
        assertTrue(shown(main("dash_post", "4", "DeepLink_Key", "24")) instanceof MyRidesTab);
        // 50: the RideCoins push.
        assertEquals(RewardsActivity.class.getName(), nextStarted(main("dash_post", "50")).getComponent().getClassName());
        // dash_post "25" starts AllBookCabs and passes book_cab_button on as Cabs_clicked.
        MainActivity booking = main("dash_post", "25", "book_cab_button", "bookcab_airport");
        Intent next = nextStarted(booking);
        assertEquals(AllBookCabs.class.getName(), next.getComponent().getClassName());
        assertEquals("bookcab_airport", next.getStringExtra("Cabs_clicked"));
    }

    @Test
    public void activityToFragmentHostsTheScreenItIsSentTo() throws Exception {
        signedIn("9250000010");
        Object[][] hosted = {{"Recharge", MyAccountActivity.class}, {"Vehicles", VehiclesNew.class},
                {"EmergencyContacts", EmergencyContacts.class}, {"Transaction", PointsActivity.class}};
        for (Object[] h : hosted) {
            // The Redirection extra chooses which fragment the host puts into its container. The
            // looper is drained before the check so the transaction has been committed.
            Activity_To_Fragment host = Robolectric.buildActivity(Activity_To_Fragment.class,
                    new Intent(app(), Activity_To_Fragment.class).putExtra("Redirection", (String) h[0])).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((String) h[0], ((Class<?>) h[1]).getName(),
                    host.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getName());
        }
    }

    @Test
    public void homeShowsTheOngoingBookingFromTheRelaunchDetails() throws Exception {
        String userId = signedIn("9250000005");
        // A cab request with tx_bk_status "2" should surface on the home banner as "Driver
        // Assigned". The info line starts with the request id and booking type separated by " | ",
        // and the date part after them is left unchecked.
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "2", "booking_type", "cab_airport",
                "booking_datetime", "2026-05-04 09:30:00");
        MainActivity main = main();
        View banner = main.findViewById(R.id.next_ride_lyt);
        TextView headline = main.findViewById(R.id.next_ride);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && headline.getText().toString().equals("Driver Assigned"));
        assertEquals("Driver Assigned", headline.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.next_ride_info)).getText().toString().startsWith(requestId + " | cab_airport | "));
        // Tapping the banner opens TaxiRideDetails for that same request id.
        banner.performClick();
        Intent next = nextStarted(main);
        assertEquals(TaxiRideDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("booking_req_id"));
    }

    @Test
    public void homeTilesOpenTheBookingScreens() throws Exception {
        signedIn("9250000006");
        MainActivity main = main();
        // The airport tile starts BookCabsPointP with Cabs_clicked "p2p". The package tile starts
        // AllPackage with booking_type "cab_pkg".
        main.findViewById(R.id.airport_lyt).performClick();
        Intent next = nextStarted(main);
        assertEquals(BookCabsPointP.class.getName(), next.getComponent().getClassName());
        assertEquals("p2p", next.getStringExtra("Cabs_clicked"));
        main.findViewById(R.id.outstation_lyt).performClick();
        assertEquals(AllOutstation.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.package_lyt).performClick();
        next = nextStarted(main);
        assertEquals(AllPackage.class.getName(), next.getComponent().getClassName());
        assertEquals("cab_pkg", next.getStringExtra("booking_type"));
    }

    @Test
    public void carpoolTilesFollowTheUsersGroupsAndTrust() throws Exception {
        signedIn("9250000007", "trusted_status", "1");
        // This first home screen serves only to fetch the relaunch details. The wait ensures the
        // trusted status is stored before the tiles read it.
        main();
        waitFor(() -> "1".equals(RAPreferenceManager.getString(Config.KEY_TRUSTED_STATUS, app())));
        // Trusted with a home address: the create-pool dashboard (dash_post 20).
        MainActivity main = main("dash_post", "23");
        main.findViewById(R.id.trusted_memb_lyt).performClick();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("dash_post"));
        // No approved group: the groups list with the workplace category.
        main.findViewById(R.id.workplace_lyt).performClick();
        next = nextStarted(main);
        assertEquals("1", next.getStringExtra("dash_post"));
        assertEquals("7", next.getStringExtra("group_category"));
    }

    @Test
    public void theCarpoolTileTakesAUserWithOneApprovedGroupToIt() throws Exception {
        // The membership added with "1" makes the user's one group count as approved, so the
        // workplace tile should lead straight to it.
        String userId = signedIn("9250000011", "trusted_status", "1");
        String group = GroupsArea.addGroup(SERVER, "group_name", "Acme Works", "group_scope", "0", "group_category", "7",
                "office_loc", "Acme Gate Road");
        GroupsArea.addMember(SERVER, group, userId, "1", "0");
        // The home intent is taken from what SplashScreen starts, so the screen is built the way
        // the app launches it.
        Intent home = started(open(SplashScreen.class), MainActivity.class);
        // The home fetches the relaunch details as its view is made and again as it resumes.
        AccountsArea.changeUser(SERVER, userId, "home_address", "1 First Street");
        // Only create and start run at first. The address changes between the two waits, so each
        // reply can be told apart: the first fetch happens as the view is made and the second as
        // the screen resumes.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, home).create().start();
        waitFor("the first reply", () -> "1 First Street".equals(RAPreferenceManager.getString("address", app())));
        AccountsArea.changeUser(SERVER, userId, "home_address", "2 Second Street");
        MainActivity main = screen.postCreate(null).resume().visible().get();
        waitFor("the second reply", () -> "2 Second Street".equals(RAPreferenceManager.getString("address", app())));
        // The drawer's Book Cabs row brings back the tiles before the workplace tile is tapped.
        pick(main, "Book Cabs");
        main.findViewById(R.id.workplace_lyt).performClick();
        Intent next = started(main, MainActivity.class);
        // With one approved group, the tile opens dash_post "6" for that group id instead of the
        // groups list.
        assertEquals("6", next.getStringExtra("dash_post"));
        assertEquals(group, next.getStringExtra("groupid"));
        // The shortcut passes no location: the group screen takes it from the group's detail.
        MainActivity groupScreen = open(MainActivity.class, next);
        TextView info = groupScreen.findViewById(R.id.cs_group_info);
        // The member count shows up once the group's detail has loaded. Only then is cs_to
        // expected to hold the group's office location, and the rides button to pass it on as
        // officeloc.
        waitFor("the group's detail", () -> info.getText().toString().equals("1 member(s)"));
        assertEquals("Acme Gate Road", ((TextView) groupScreen.findViewById(R.id.cs_to)).getText().toString());
        groupScreen.findViewById(R.id.cs_group_rides).performClick();
        assertEquals("Acme Gate Road", started(groupScreen, AllAnywhere_ListView.class).getStringExtra("officeloc"));
    }

    @Test
    public void drawerMyAccountOpensThePointsScreens() throws Exception {
        String userId = signedIn("9250000012");
        // The membership in a scope "4" group, together with the preference below, sets the
        // conditions under which My Account opens PointsActivity.
        GroupsArea.addMember(SERVER, GroupsArea.addGroup(SERVER, "group_name", "Gated Homes", "group_scope", "4"), userId, "1", "0");
        RAPreferenceManager.putString("hideAnywhere", "1", app()); // as the start's relaunch details leave it
        MainActivity main = main();
        pick(main, "My Account");
        assertTrue(shown(main) instanceof PointsActivity);
    }

    @Test
    public void returningToTheForegroundFetchesTheRelaunchDetails() throws Exception {
        String userId = signedIn("9250000008");
        // The platform creates the manifest's providers, this one among them, when the process
        // starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Opening any screen with full setup starts the first relaunch fetch, which stores the
        // account's address.
        ActivityController<Notifications> screen = Robolectric.buildActivity(Notifications.class,
                new Intent(app(), Notifications.class)).setup();
        waitFor(() -> "12 Lake Road".equals(RAPreferenceManager.getString("address", app())));
        assertEquals("12 Lake Road", RAPreferenceManager.getString("address", app()));
        // Stopping the only screen and idling two seconds lets the process lifecycle register the
        // app as backgrounded.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The profile changes on the server while the app is in the background.
        AccountsArea.changeUser(SERVER, userId, "home_address", "7 Hill Street");
        // Restarting moves the process back to the foreground. That triggers a new relaunch fetch,
        // which picks up the address changed on the server.
        screen.restart().resume();
        waitFor(() -> "7 Hill Street".equals(RAPreferenceManager.getString("address", app())));
        assertEquals("7 Hill Street", RAPreferenceManager.getString("address", app()));
        // The test ends with the screen stopped and the looper idled, so the lifecycle reaches
        // background before the test finishes.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
