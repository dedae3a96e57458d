/*
 * Exercises the ride owner's screens end to end under Robolectric. Each test seeds users,
 * vehicles, groups and rides on the test server through the Steps and Rides helpers or the server
 * areas, then signs a user in. It builds each next activity from the intent the previous screen
 * started, taps views, and checks both what the screen shows and the ride the server stores, read
 * back through detail. pickTime, asks, rideDetail and updateScreen are shared steps. A click that
 * starts a screen must come before the nextStarted or started call that reads its intent.
 */
package com.IxraRen.carpool;

import static com.IxraRen.Steps.*;
import static com.IxraRen.carpool.Rides.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Model.RideDetail_PoolUserData;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.PathGoogleMapActivity;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.server.RidesArea;
import com.IxraRen.ui.AllAnywhere_ListView;
import com.IxraRen.ui.JoinMap;
import com.IxraRen.ui.JoinedMembers;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.Match_Suggestion;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.RideUpdate;
import com.IxraRen.ui.RiderDetail;
import com.IxraRen.view.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

/** Create a ride, the group dashboard, ride detail, members, update, a rider's profile. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.IxraRen.NoGeocoder.class)
public class RideOwnerTest {

    /** The ride's day and time chosen on Create Pool's date and time pickers. */
    static void pickTime(MainActivity main, int days, int hour, int minute) {
        // The date field's click opens a DatePickerDialog; the date set on it is today plus days,
        // so days 2 always lands two calendar days ahead, across month and year ends.
        main.findViewById(R.id.cs_date).performClick();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, days);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the time dialog that follows the date's OK is shown before
        // getLatestDialog reads it; the cast on the next line expects that dialog to be the
        // latest.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        // With hour 8 and minute 15 the ride starts at 08:15, which the first test reads back from
        // the server as "08:15 AM".
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRideOfferedFromCreatePoolIsCreatedAndOpened() throws Exception {
        // The owner here offers a ride from the Create Pool form itself, so the vehicle is taken
        // from the server record, not from any screen state.
        String owner = rider("Ravi", "M");
        signIn(owner);
        // The user's only vehicle is on the server (no vehicle screen has been opened).
        vehicle(owner, "Car", "Swift", "KA01XY4321", "5");
        // The tests open the Create Pool form, whose views carry the cs_ ids, with dash_post 20;
        // the idle lets the form's posted work finish before its fields are filled.
        MainActivity main = main("dash_post", "20");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.cs_from)).setText("Lake Road");
        ((EditText) main.findViewById(R.id.cs_to)).setText("Tech Park");
        // Choosing to offer makes the ride type O and brings in the vehicle and cost, so the cost
        // is typed only after this tap.
        main.findViewById(R.id.cs_offer).performClick();
        ((EditText) main.findViewById(R.id.cs_cost)).setText("3");
        pickTime(main, 2, 8, 15);
        // Picking the route is the step that checks the form and starts the map screen; the ride
        // itself is made from that screen.
        main.findViewById(R.id.cs_pick_route).performClick();
        Intent toRoute = nextStarted(main);
        assertEquals(PathGoogleMapActivity.class.getName(), toRoute.getComponent().getClassName());

        // The map never becomes ready here, so no route is drawn or picked; the ride is created on its ends.
        PathGoogleMapActivity route = Robolectric.buildActivity(PathGoogleMapActivity.class, toRoute).setup().get();
        route.findViewById(R.id.createride).performClick();
        Intent toDetail = nextStarted(route);
        assertEquals(RideDetail.class.getName(), toDetail.getComponent().getClassName());
        // The new ride's id comes back only as the poolid extra of the intent to its detail, and
        // every later check keys on it.
        String poolId = toDetail.getStringExtra("poolid");
        RideDetail ride = rideDetail(poolId);
        assertEquals("Tech Park", ((TextView) ride.findViewById(R.id.rd_to)).getText().toString());
        // The update button shows because the signed-in user created the ride.
        assertEquals(View.VISIBLE, ride.findViewById(R.id.rd_update).getVisibility());
        @SuppressWarnings("unchecked")
        Map<String, Object> pool = (Map<String, Object>) detail(poolId).get("pool_data");
        assertEquals("KA01XY4321", pool.get("vehicle_regno"));
        // With a five-seat vehicle the stored ride has 4 seats left.
        assertEquals("4", pool.get("seat_left"));
        assertEquals("08:15 AM", pool.get("pStartTime"));
    }

    /** A rider's request to join, through the endpoint. */
    static void asks(String poolId, String userId) throws Exception {
        // Posts the join request straight to the server endpoint, so no rider screen is involved.
        // The pickup is always Lake Road, the start the seeded rides show in rd_from.
        SERVER.call("/services/pool/joinride", "user_id", userId, "pool_id", poolId, "pickup_point", "Lake Road");
    }

    /** The ride's screen as the app opens it (after a create, a join, a notification). */
    static RideDetail rideDetail(String poolId) throws Exception {
        // Builds the detail screen from the same intent shape the app uses, with only the poolid
        // extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RideDetail.class).putExtra("poolid", poolId);
        RideDetail screen = Robolectric.buildActivity(RideDetail.class, i).setup().get();
        TextView from = screen.findViewById(R.id.rd_from);
        // The ride loads after setup returns, so the screen counts as ready once rd_from holds
        // text; the caller gets a filled screen.
        waitFor("the ride", () -> from.getText().length() > 0);
        return screen;
    }

    @Test
    public void theGroupDashboardListsTheGroupsRidesAndOpensOne() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-dash", "O", "KA01AB2000", "3");
        signIn(rider("Meera", "F"));
        // dash_post 6 with a groupid extra opens that group's dashboard. The signed-in user is not
        // the owner, so the ride listed is someone else's offer.
        MainActivity main = main("dash_post", "6", "groupid", "G-dash");
        LinearLayout rides = main.findViewById(R.id.cs_rides);
        waitFor("the group's rides", () -> rides.getChildCount() == 1);
        // The row text starts with the offered seat count, here the 3 seats groupRide was given.
        assertTrue(((TextView) rides.getChildAt(0).findViewById(R.id.cs_item_info)).getText().toString().startsWith("Offers 3 seat(s)"));
        rides.getChildAt(0).performClick();
        Intent toDetail = nextStarted(main);
        assertEquals(RideDetail.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(poolId, toDetail.getStringExtra("poolid"));

        // A ride needed in the group: the form opens from the dashboard, the ride is made in the group.
        main.findViewById(R.id.cs_create).performClick();
        ((EditText) main.findViewById(R.id.cs_from)).setText("Hill Road");
        ((EditText) main.findViewById(R.id.cs_to)).setText("Tech Park");
        // Needing a ride stores ride_type N and asks for no vehicle or cost.
        main.findViewById(R.id.cs_need).performClick();
        pickTime(main, 3, 18, 0);
        main.findViewById(R.id.cs_pick_route).performClick();
        PathGoogleMapActivity route = Robolectric.buildActivity(PathGoogleMapActivity.class, nextStarted(main)).setup().get();
        route.findViewById(R.id.createride).performClick();
        String created = nextStarted(route).getStringExtra("poolid");
        @SuppressWarnings("unchecked")
        Map<String, Object> pool = (Map<String, Object>) detail(created).get("pool_data");
        // The ride made from the dashboard takes the dashboard's group as its scope, though the
        // form was given no group.
        assertEquals("G-dash", pool.get("owner_pool_scope"));
        assertEquals("Hill Road", pool.get("source_location"));
        assertEquals("N", pool.get("ride_type"));
    }

    @Test
    public void aMemberOpensTheGroupsRidesFromTheGroupsScreen() throws Exception {
        // Creates a real group on the server, so the member's group list shows it; groupRide then
        // scopes the owner's ride to the returned group id.
        String group = GroupsArea.addGroup(SERVER, "group_name", "Park Riders", "group_scope", "0", "group_category", "7",
                "group_type", "6", "office_loc", "Tech Park");
        String poolId = groupRide(rider("Ravi", "M"), group, "O", "KA01AB2010", "3");
        String member = rider("Meera", "F");
        GroupsArea.addMember(SERVER, group, member, "1", "0");
        signIn(member);
        // dash_post 1 opens the user's groups, listed in the ListView with id list.
        MainActivity groups = main("dash_post", "1");
        ListView mine = groups.findViewById(R.id.list);
        waitFor("the member's group", () -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        // Tapping the group starts another MainActivity for it, and that screen's group-rides
        // button starts the list of the group's rides.
        row(mine, 0).performClick();
        MainActivity screen = open(MainActivity.class, started(groups, MainActivity.class));
        screen.findViewById(R.id.cs_group_rides).performClick();
        AllAnywhere_ListView all = open(AllAnywhere_ListView.class, started(screen, AllAnywhere_ListView.class));
        ListView rides = all.findViewById(R.id.list_rides_new);
        waitFor("the group's rides", () -> rides.getAdapter() != null && rides.getAdapter().getCount() == 1);
        row(rides, 0).findViewById(R.id.btn_join).performClick();
        // The join button on the ride's row starts JoinMap with the ride's id as poolid.
        assertEquals(poolId, started(all, JoinMap.class).getStringExtra("poolid"));
    }

    @Test
    public void theOwnerAcceptsARequestAmongTheRidesMembers() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-members", "O", "KA01AB2001", "3");
        String rider = rider("Meera", "F");
        // The request is made before the owner signs in, so the detail and members screens load it
        // on their first fetch.
        asks(poolId, rider);
        signIn(owner);
        RideDetail ride = rideDetail(poolId);
        assertEquals("Lake Road", ((TextView) ride.findViewById(R.id.rd_from)).getText().toString());
        // The type line joins the ride type with the seats left, 3 before anyone is accepted.
        assertEquals("Offers a ride, 3 seat(s) left", ((TextView) ride.findViewById(R.id.rd_ride_type)).getText().toString());
        ride.findViewById(R.id.rd_members).performClick();
        Intent toMembers = nextStarted(ride);
        assertEquals(JoinedMembers.class.getName(), toMembers.getComponent().getClassName());
        JoinedMembers members = Robolectric.buildActivity(JoinedMembers.class, toMembers).setup().get();
        ListView list = members.findViewById(android.R.id.list);
        // The accept is tapped only once the list exists and the points value is stored under
        // maximum_pints, since the wait requires both before any row is used.
        waitFor("the members and the points", () -> list.getAdapter() != null
                && !RAPreferenceManager.getString("maximum_pints", members).isEmpty());
        // Two rows: index 1 is the request, and only that row's accept button is asserted visible.
        assertEquals(2, list.getAdapter().getCount());
        View request = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, request.findViewById(R.id.poolmemlist_accept).getVisibility());
        request.findViewById(R.id.poolmemlist_accept).performClick();
        // runService follows the tap so the accept's server call is carried out before the wait
        // below.
        runService();
        // Accepted: the list is loaded again and the rider has joined.
        waitFor("the rider to have joined", () -> list.getAdapter().getCount() == 2
                && list.getAdapter().getView(1, null, list).findViewById(R.id.poolmemlist_accept).getVisibility() == View.GONE);
        // Accepting one rider takes the stored seats left from 3 to 2.
        assertTrue(detail(poolId).toString().contains("seat_left=2"));

        // A member's row opens the rider's profile.
        list.getAdapter().getView(1, null, list).performClick();
        Intent toRider = nextStarted(members);
        assertEquals(RiderDetail.class.getName(), toRider.getComponent().getClassName());
        RiderDetail profile = Robolectric.buildActivity(RiderDetail.class, toRider).setup().get();
        TextView name = profile.findViewById(R.id.riderName);
        waitFor("the rider's name", () -> name.getText().length() > 0);
        assertEquals("Meera Test", name.getText().toString());
    }

    @Test
    public void aMembersProfileShowsTheMembersVerificationAndNotTheViewers() throws Exception {
        String owner = rider("Ravi", "M");
        // The member is made with user_state 3, while the viewer's own state 5 and marital status
        // are put in preferences. A profile drawn from the viewer's values would show them instead
        // of the expected ones.
        String member = user("first_name", "Meera", "last_name", "Test", "gender", "F", "user_state", "3");
        signIn(owner);
        RAPreferenceManager.putString(Config.KEY_STATE, "5", app());
        RAPreferenceManager.putString("marital_status", "Married", app());
        // As JoinedMembers opens a member's row.
        Intent toRider = new Intent(app(), RiderDetail.class).putExtra("user_id", member)
                .putExtra("joinedmember", "joinedmember").putExtra("keyRider", "key");
        RiderDetail profile = Robolectric.buildActivity(RiderDetail.class, toRider).setup().get();
        TextView name = profile.findViewById(R.id.riderName);
        waitFor("the member's name", () -> name.getText().length() > 0);
        // State 3 of the member shows as Email Verified; the member has no marital status set, so
        // NA shows, not the viewer's Married.
        assertEquals("Email Verified", ((TextView) profile.findViewById(R.id.riderStatus)).getText().toString());
        assertEquals("NA", ((TextView) profile.findViewById(R.id.riderMaritalStatus2)).getText().toString());
    }

    @Test
    public void theOwnerAcceptsARequestWhenTheAllowanceIsADecimal() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-members-decimal", "O", "KA01AB2011", "3");
        asks(poolId, rider("Meera", "F"));
        // The owner's allowance is set to a value with a decimal part; the wait below needs the
        // screen to have stored exactly "20.50" before the accept is tapped.
        AccountsArea.changeUser(SERVER, owner, "max_allowed_points", "20.50");
        signIn(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JoinedMembers.class).putExtra("poolid", poolId);
        JoinedMembers members = Robolectric.buildActivity(JoinedMembers.class, i).setup().get();
        ListView list = members.findViewById(android.R.id.list);
        waitFor("the members and the points", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && "20.50".equals(RAPreferenceManager.getString("maximum_pints", members)));
        list.getAdapter().getView(1, null, list).findViewById(R.id.poolmemlist_accept).performClick();
        runService();
        waitFor("the rider to have joined", () -> list.getAdapter().getCount() == 2
                && list.getAdapter().getView(1, null, list).findViewById(R.id.poolmemlist_accept).getVisibility() == View.GONE);
        // The accept goes through with the decimal allowance: seats left go from 3 to 2 as with a
        // whole number.
        assertTrue(detail(poolId).toString().contains("seat_left=2"));
    }

    @Test
    public void theOwnerUpdatesWhoMayTravelOnTheRide() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2002", "5");
        String poolId = groupRide(owner, "G-update", "O", "KA01AB2002", "3");
        signIn(owner);
        RideDetail ride = rideDetail(poolId);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.rd_update).getVisibility());
        ride.findViewById(R.id.rd_update).performClick();
        Intent toUpdate = nextStarted(ride);
        assertEquals(RideUpdate.class.getName(), toUpdate.getComponent().getClassName());
        RideUpdate update = Robolectric.buildActivity(RideUpdate.class, toUpdate).setup().get();
        Spinner travelWith = update.findViewById(R.id.spinner_gender);
        // The option is found by its label, not by a fixed index, so the test does not depend on
        // the spinner's order.
        for (int i = 0; i < travelWith.getCount(); i++) {
            if ("Only Male".equals(travelWith.getItemAtPosition(i).toString())) travelWith.setSelection(i);
        }
        update.findViewById(R.id.addPoolOk).performClick();
        // Updated: after the message the ride's match suggestions open; the ride is stored with its new setting.
        waitFor("the message", () -> "Your ride has been updated successfully".equals(alert()));
        // The success message's OK starts the match suggestions, whose extra key is Pool_ID, not
        // the poolid the other screens use.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent toMatch = nextStarted(update);
        assertEquals(Match_Suggestion.class.getName(), toMatch.getComponent().getClassName());
        assertEquals(poolId, toMatch.getStringExtra("Pool_ID"));
        @SuppressWarnings("unchecked")
        Map<String, Object> pool = (Map<String, Object>) detail(poolId).get("pool_data");
        assertEquals("Only Male", pool.get("pool_type"));
        // The start's latitude is still 12.90 after the update, so changing who may travel did not
        // move the ride's start.
        assertEquals("12.90", pool.get("source_latitude"));
    }

    @Test
    public void createPoolAsksForATimeAndAVehicleAndRefusesASecondRideAtTheSameTime() throws Exception {
        String owner = rider("Ravi", "M");
        signIn(owner);
        MainActivity main = main("dash_post", "20");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.cs_to)).setText("Tech Park");
        ((EditText) main.findViewById(R.id.cs_from)).setText("Lake Road");
        // With both ends typed but no date or time chosen, the route tap is refused with a toast
        // and no screen starts.
        main.findViewById(R.id.cs_pick_route).performClick();
        assertEquals("Please select the date and time of the ride", toast());

        // No vehicle on the server: refused, whatever the vehicle setting holds.
        RAPreferenceManager.putString(Config.KEY_VEH_REG_NO, "null", RuntimeEnvironment.getApplication());
        main.findViewById(R.id.cs_offer).performClick();
        pickTime(main, 1, 7, 0);
        main.findViewById(R.id.cs_pick_route).performClick();
        // The refusal comes after a server check, so it is waited for rather than read at once.
        waitFor("the refusal", () -> main.getString(R.string.novehicle).equals(toast()));

        // Needing a ride asks for no vehicle; the same time twice is refused by the server.
        main.findViewById(R.id.cs_need).performClick();
        // The same form is sent twice without change: the first pass creates the ride and opens
        // its detail, the second has the same time and gets the server's refusal as an alert.
        for (int n = 0; n < 2; n++) {
            main.findViewById(R.id.cs_pick_route).performClick();
            PathGoogleMapActivity route = Robolectric.buildActivity(PathGoogleMapActivity.class, nextStarted(main)).setup().get();
            route.findViewById(R.id.createride).performClick();
            if (n == 0) {
                assertEquals(RideDetail.class.getName(), nextStarted(route).getComponent().getClassName());
            } else {
                waitFor("the refusal", () -> alert() != null && alert().startsWith("You are already travelling"));
            }
        }
    }

    @Test
    public void theOwnerDeclinesARequestGivingAReason() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-decline", "O", "KA01AB2003", "3");
        String rider = rider("Meera", "F");
        asks(poolId, rider);
        signIn(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JoinedMembers.class).putExtra("poolid", poolId);
        JoinedMembers members = Robolectric.buildActivity(JoinedMembers.class, i).setup().get();
        ListView list = members.findViewById(android.R.id.list);
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Declining opens a reason dialog instead of sending at once.
        list.getAdapter().getView(1, null, list).findViewById(R.id.poolmemlist_reject).performClick();
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        // Yes with an empty reason gives a toast and sends nothing; the same dialog is then filled
        // and confirmed.
        reason.findViewById(R.id.dialogButtonYes).performClick();
        assertEquals("Please provide any reason", toast());
        ((EditText) reason.findViewById(R.id.edtreason)).setText("Route changed");
        reason.findViewById(R.id.dialogButtonYes).performClick();
        runService();
        // The declined request is removed, so the list drops from 2 rows to 1.
        waitFor("the request to be gone", () -> list.getAdapter().getCount() == 1);
        // The comma after the id ends the match, so an id that only begins with the rider's id is
        // not taken for it.
        assertFalse(detail(poolId).toString().contains("user_id=" + rider + ","));
    }

    @Test
    public void theOwnerDeclinesTheRequestTappedNotTheLastOneDrawn() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-decline-two", "O", "KA01AB2012", "3");
        asks(poolId, rider("Meera", "F"));
        asks(poolId, rider("Asha", "F"));
        signIn(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JoinedMembers.class).putExtra("poolid", poolId);
        JoinedMembers members = Robolectric.buildActivity(JoinedMembers.class, i).setup().get();
        ListView list = members.findViewById(android.R.id.list);
        // Three rows: the owner and the two requests, read by position as items 1 and 2.
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String tapped = ((RideDetail_PoolUserData) list.getAdapter().getItem(1)).getUserId();
        String other = ((RideDetail_PoolUserData) list.getAdapter().getItem(2)).getUserId();
        View row = list.getAdapter().getView(1, null, list);
        // Row 2 is drawn after row 1 on purpose, so the row drawn last is not the one tapped; the
        // decline must still go to row 1's rider.
        list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.poolmemlist_reject).performClick();
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edtreason)).setText("Route changed");
        reason.findViewById(R.id.dialogButtonYes).performClick();
        runService();
        waitFor("the request to be gone", () -> list.getAdapter().getCount() == 2);
        assertFalse(detail(poolId).toString().contains("user_id=" + tapped + ","));
        // Only the tapped rider is gone from the stored ride; the other request remains.
        assertTrue(detail(poolId).toString().contains("user_id=" + other + ","));
    }

    /** The update screen of the ride, as its owner opens it from the ride's detail. */
    static RideUpdate updateScreen(String owner, String poolId) throws Exception {
        // Signs in as the owner first, because the update button is shown to the ride's creator,
        // then builds the update screen from the intent that button starts.
        signIn(owner);
        RideDetail ride = rideDetail(poolId);
        ride.findViewById(R.id.rd_update).performClick();
        return Robolectric.buildActivity(RideUpdate.class, nextStarted(ride)).setup().get();
    }

    @Test
    public void anUpdateWithoutChangesIsNotSent() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2004", "5");
        String poolId = groupRide(owner, "G-nochange", "O", "KA01AB2004", "3");
        RideUpdate update = updateScreen(owner, poolId);
        // Sending the untouched form shows the no-changes alert at once, with no wait for a server
        // reply.
        update.findViewById(R.id.addPoolOk).performClick();
        assertEquals("Sorry, there are no changes.", alert());
    }

    @Test
    public void anUpdateWithoutChangesOfARideWithoutARouteIsNotSent() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2013", "5");
        // dayAndTime gives the date in at[0] and the time in at[1], one day ahead.
        String[] at = dayAndTime(1);
        // A ride stored without a route: no via and no waypoints.
        String poolId = RidesArea.addRide(SERVER, "created_by", owner, "source", "Lake Road", "source_latitude", "12.90",
                "source_longitude", "77.60", "destination", "Tech Park", "destination_latitude", "12.95", "destination_longitude", "77.70",
                "pool_start_date", at[0], "pool_start_time", at[1], "pool_type", "A", "ride_type", "O", "pool_scope", "G-noroute",
                "veh_user_id", owner, "vehicle_regno", "KA01AB2013", "vehicle_capacity", "3", "cost", "0", "cost_type", "PK");
        RideUpdate update = updateScreen(owner, poolId);
        update.findViewById(R.id.addPoolOk).performClick();
        assertEquals("Sorry, there are no changes.", alert());
    }

    @Test
    public void anUpdateOfOnlyTheSeatCountIsSent() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2015", "5");
        String poolId = groupRide(owner, "G-seats", "O", "KA01AB2015", "3");
        RideUpdate update = updateScreen(owner, poolId);
        ((EditText) update.findViewById(R.id.veh_capacity)).setText("2");
        update.findViewById(R.id.addPoolOk).performClick();
        waitFor("the message", () -> "Your ride has been updated successfully".equals(alert()));
        @SuppressWarnings("unchecked")
        Map<String, Object> pool = (Map<String, Object>) detail(poolId).get("pool_data");
        assertEquals("2", pool.get("seat_left"));
    }

    @Test
    public void backingOutOfTheSourcePickerKeepsTheRidesRoute() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2016", "5");
        String[] at = dayAndTime(1);
        // The ride has a via and one waypoint, so the form starts with a route to keep.
        String poolId = RidesArea.addRide(SERVER, "created_by", owner, "source", "Lake Road", "source_latitude", "12.90",
                "source_longitude", "77.60", "destination", "Tech Park", "destination_latitude", "12.95", "destination_longitude", "77.70",
                "pool_start_date", at[0], "pool_start_time", at[1], "pool_type", "A", "ride_type", "O", "pool_scope", "G-backout",
                "veh_user_id", owner, "vehicle_regno", "KA01AB2016", "vehicle_capacity", "3", "cost", "0", "cost_type", "PK",
                "via", "Ring Road", "waypoints", "12.92,77.65");
        RideUpdate update = updateScreen(owner, poolId);
        update.findViewById(R.id.from_address_lay).performClick();
        // The picker the source tap started returns RESULT_CANCELED with no data; the form must
        // keep its route, so sending it still finds no changes.
        shadowOf(update).receiveResult(nextStarted(update), Activity.RESULT_CANCELED, null);
        update.findViewById(R.id.addPoolOk).performClick();
        assertEquals("Sorry, there are no changes.", alert());
    }

    @Test
    public void noOnTheVehicleDeleteConfirmationWhileOfflineClosesIt() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2017", "5");
        String poolId = groupRide(owner, "G-delete-no", "O", "KA01AB2017", "3");
        RideUpdate update = updateScreen(owner, poolId);
        RecyclerView vehicles = update.findViewById(R.id.vehicle_list);
        // Waits for more than one item, then builds and binds the holder for position 0 by hand to
        // reach that row's delete button.
        waitFor("the vehicles", () -> vehicles.getAdapter() != null && vehicles.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder row = vehicles.getAdapter().createViewHolder(vehicles, 0);
        vehicles.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.veh_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The network is dropped after the confirmation is shown and before No is tapped.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm.findViewById(R.id.dialogButtonNo).performClick();
        // No closes the confirmation, and the dialog shown next is the connection alert, known by
        // its try_again view.
        assertFalse(confirm.isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue("the connection alert shows", alert.isShowing() && alert.findViewById(R.id.try_again) != null);
    }

    @Test
    public void theTimePickerOfARideAtHalfPastMidnightOpensOnHourZero() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01MN1230", "5");
        String poolId = RidesArea.addRide(SERVER, "created_by", owner, "source", "Lake Road", "source_latitude", "12.90",
                "source_longitude", "77.60", "destination", "Tech Park", "destination_latitude", "12.95", "destination_longitude", "77.70",
                "pool_start_date", dayAndTime(2)[0], "pool_start_time", "12:30 AM", "pool_type", "A", "ride_type", "O", "pool_scope", "G-midnight",
                "veh_user_id", owner, "vehicle_regno", "KA01MN1230", "vehicle_capacity", "3", "cost", "0", "cost_type", "PK");
        RideUpdate update = updateScreen(owner, poolId);
        // Tapping the date layout leads to a dialog holding the timePicker1 view, read straight
        // from the latest dialog.
        update.findViewById(R.id.date_picker_layout_forward).performClick();
        android.widget.TimePicker time = ShadowDialog.getLatestDialog().findViewById(R.id.timePicker1);
        assertEquals(0, time.getHour());
        assertEquals(30, time.getMinute());
    }

    @Test
    public void aFailedUpdateClosesTheUpdatingDialog() throws Exception {
        String owner = rider("Ravi", "M");
        vehicle(owner, "Car", "Swift", "KA01AB2014", "5");
        String poolId = groupRide(owner, "G-update-fails", "O", "KA01AB2014", "3");
        RideUpdate update = updateScreen(owner, poolId);
        Spinner travelWith = update.findViewById(R.id.spinner_gender);
        for (int i = 0; i < travelWith.getCount(); i++) {
            if ("Only Male".equals(travelWith.getItemAtPosition(i).toString())) travelWith.setSelection(i);
        }
        // The server is set to fail the next update, so the change to Only Male is refused.
        RidesArea.failNextUpdate(SERVER);
        update.findViewById(R.id.addPoolOk).performClick();
        waitFor("the message", () -> "Slow Connection, Please try again.".equals(toast()));
        // After the failure toast, every ProgressDialog shown so far must be closed, including the
        // updating dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
    }

    @Test
    public void theOwnerDeletesTheRideFromItsDetailAndItIsGone() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-gone", "O", "KA01AB2005", "3");
        signIn(rider("Meera", "F"));
        RideDetail asRider = rideDetail(poolId);
        // For a user who did not create the ride the delete button is gone, so only the owner can
        // delete.
        assertEquals(View.GONE, asRider.findViewById(R.id.rd_delete).getVisibility());
        signIn(owner);
        RideDetail ride = rideDetail(poolId);
        ride.findViewById(R.id.rd_delete).performClick();
        // yes confirms the deletion and runService carries out the request; the screen then starts
        // MainActivity with dash_post 4.
        yes();
        runService();
        Intent next = nextStarted(ride);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("dash_post"));

        // Opening the deleted ride by its id again shows the unavailable alert instead of the
        // ride.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), RideDetail.class).putExtra("poolid", poolId);
        Robolectric.buildActivity(RideDetail.class, again).setup();
        waitFor("the message", () -> "This ride is no longer available.".equals(alert()));
    }
}
