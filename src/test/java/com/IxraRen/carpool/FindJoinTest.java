/*
 * Exercises the carpool ride screens under Robolectric against the server reached through SERVER,
 * covering finding group rides, sending join or vehicle-offer requests, leaving or deleting rides,
 * withdrawing a request and inviting group members. Each test seeds users, rides, vehicles, wallet
 * points or allowances through the server helpers, signs a user in, and builds each screen from
 * the same Intent the previous screen started. It then clicks views and follows the next started
 * Intent onward. Results are checked both on screen (row button visibility, alerts, toasts) and by
 * querying the server afterwards. The static helpers here chain those steps so several tests share
 * one path.
 */
package com.IxraRen.carpool;

import static com.IxraRen.Steps.*;
import static com.IxraRen.carpool.Rides.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.server.RidesArea;
import com.IxraRen.server.WalletArea;
import com.IxraRen.ui.AllAnywhere_ListView;
import com.IxraRen.ui.JoinMap;
import com.IxraRen.ui.JoinedMembers;
import com.IxraRen.ui.Match_Suggestion;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.RidesNew;
import com.IxraRen.ui.SplashScreen;
import com.IxraRen.ui.VehicleUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Find rides, join, offer a vehicle, cancel, unjoin, delete, invite. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.IxraRen.NoGeocoder.class)
public class FindJoinTest {

    /** The group's rides list as WorkplaceDetail's "show rides" opens it. */
    static AllAnywhere_ListView groupRides(String groupId) {
        // Delegates with insurance status "0", so the list behaves as for a group that does not
        // require insurance on offered vehicles.
        return groupRides(groupId, "0");
    }

    /** As above, for a group that requires insurance ("1") or not ("0"). */
    static AllAnywhere_ListView groupRides(String groupId, String insuranceStatus) {
        // The office name and coordinates set here (Tech Park at 12.95, 77.70) are the same place
        // a later test picks as the from location to provoke the same-ends alert, so changing them
        // here changes that test too.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllAnywhere_ListView.class);
        i.putExtra("groupname", "Tech Park");
        i.putExtra("officeloc", "Tech Park");
        i.putExtra("mWork_Lat", "12.95");
        i.putExtra("mWork_Lng", "77.70");
        // Passed through unchanged from the caller; "1" is what makes the offer flow demand the
        // vehicle's insurance in
        // aGroupThatRequiresInsuranceRefusesTheOfferedVehicleWithoutItsPhoto.
        i.putExtra("insurance_status", insuranceStatus);
        i.putExtra("Group_ID", groupId);
        i.putExtra("group_category", "7");
        i.putExtra("Workplace_Key", "details");
        // setup() runs create, start and resume, so loading begun on create is already under way
        // on return; callers still wait for the list's adapter before reading rows.
        return Robolectric.buildActivity(AllAnywhere_ListView.class, i).setup().get();
    }

    @Test
    public void groupRidesListShowsTheRidesOfTheGroup() throws Exception {
        // The ride belongs to Ravi but Meera is signed in, so the row is seen by a rider who can
        // join it and the join button is expected visible.
        String owner = rider("Ravi", "M");
        groupRide(owner, "G-list", "O", "KA01AB1234", "3");
        signIn(rider("Meera", "F"));
        AllAnywhere_ListView screen = groupRides("G-list");
        ListView list = screen.findViewById(R.id.list_rides_new);
        // The adapter is only set once the rides arrive, so a non-null adapter is the signal that
        // loading finished; counting rows before that would find no adapter.
        waitFor("the rides", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Lake Road", ((TextView) row.findViewById(R.id.search_from)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_join).getVisibility());
    }

    /** Search Rides as the group's list opens it (its search item). */
    static RidesNew searchScreen(AllAnywhere_ListView list) throws Exception {
        // clickMenuItem delivers the RideSearch options item to the activity without a real menu
        // being inflated or shown.
        shadowOf(list).clickMenuItem(R.id.RideSearch);
        // The started Intent is reused unchanged to build RidesNew, so every extra the list passes
        // along reaches the search screen exactly as in the app.
        Intent toSearch = nextStarted(list);
        assertEquals(RidesNew.class.getName(), toSearch.getComponent().getClassName());
        return Robolectric.buildActivity(RidesNew.class, toSearch).setup().get();
    }

    @Test
    public void searchByPlaceFindsTheRideAndAJoinRequestReachesItsOwner() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-join", "O", "KA01AB1235", "3");
        String rider = rider("Meera", "F");
        signIn(rider);
        AllAnywhere_ListView all = groupRides("G-join");
        RidesNew search = searchScreen(all);
        // The from area starts a place picker; instead of running it, the test answers that
        // started Intent with RESULT_OK and a location name plus coordinates, as the picker's
        // reply would carry.
        search.findViewById(R.id.from_address_layout).performClick();
        shadowOf(search).receiveResult(nextStarted(search), Activity.RESULT_OK,
                new Intent().putExtra("location", "Lake Road Junction").putExtra("mLoc_Lat", 12.91).putExtra("mLoc_Lng", 77.61));
        // Pressing search with the picked from place and the group's office as the other end runs
        // the search that fills list_rides_new.
        search.findViewById(R.id.mRideSearch).performClick();
        ListView list = search.findViewById(R.id.list_rides_new);
        waitFor("the rides found", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        row.findViewById(R.id.btn_join).performClick();
        Intent toJoin = nextStarted(search);
        assertEquals(JoinMap.class.getName(), toJoin.getComponent().getClassName());

        // JoinMap is built from the Intent the row's join button started, so it receives the ride
        // and pick-up the search screen chose.
        JoinMap join = Robolectric.buildActivity(JoinMap.class, toJoin).setup().get();
        Button submit = join.findViewById(R.id.Submit);
        // The first press turns the button's label into "Send Join Request"; only the second press
        // sends, which is why Submit is pressed twice here, in the offer test and in sent.
        submit.performClick();
        assertEquals("Send Join Request", submit.getText().toString());
        submit.performClick();
        // The request reaches the server only through the service Submit starts, so it must be run
        // before RideDetail is expected or the server is queried.
        runService();
        Intent toDetail = nextStarted(join);
        assertEquals(RideDetail.class.getName(), toDetail.getComponent().getClassName());
        // RideDetail is opened for the same pool that was joined, carried in the "poolid" extra.
        assertEquals(poolId, toDetail.getStringExtra("poolid"));
        // The request is stored, pending the owner, with the pick-up the rider searched from.
        String members = SERVER.call("/services/pool/getmemberdetails", "pool_id", poolId).toString();
        assertTrue(members, members.contains("pool_status=P") && members.contains("pickup_location=Lake Road Junction")
                && members.contains("pickup_latitude=12.91"));
    }

    @Test
    public void aVehicleIsOfferedToARideThatNeedsOne() throws Exception {
        String owner = rider("Ravi", "M");
        // The ride is created with type "N" and no registration or capacity, so its row offers a
        // vehicle rather than a join; Kiran's car registered below has capacity "5".
        String poolId = groupRide(owner, "G-offer", "N", "", "");
        String driver = rider("Kiran", "M");
        vehicle(driver, "Car", "Swift", "KA05CD6789", "5");
        signIn(driver);
        AllAnywhere_ListView all = groupRides("G-offer");
        ListView list = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_offer).getVisibility());
        row.findViewById(R.id.btn_offer).performClick();
        Intent toOffer = nextStarted(all);
        JoinMap offer = Robolectric.buildActivity(JoinMap.class, toOffer).setup().get();
        // Seats are read from veh_capacity, which is filled only after the user's vehicle is
        // fetched, hence the wait rather than an immediate read.
        TextView seats = offer.findViewById(R.id.veh_capacity);
        // The user's vehicle and the seats it offers (its capacity less the driver).
        waitFor("the vehicle", () -> "4".equals(seats.getText().toString()));
        assertEquals("Car | KA05CD6789", ((TextView) offer.findViewById(R.id.veh_detail)).getText().toString());
        Button submit = offer.findViewById(R.id.Submit);
        submit.performClick();
        // The same two-press pattern as joining: the first press relabels the button to "Send
        // Offer Request", the second sends the offer.
        assertEquals("Send Offer Request", submit.getText().toString());
        submit.performClick();
        // The offer, like the join, is sent by the service and must be run before RideDetail opens
        // and the member details show it.
        runService();
        assertEquals(RideDetail.class.getName(), nextStarted(offer).getComponent().getClassName());
        String members = SERVER.call("/services/pool/getmemberdetails", "pool_id", poolId).toString();
        // vehicle_regno among the members shows the offered car is attached to the pending
        // request.
        assertTrue(members, members.contains("pool_status=P") && members.contains("vehicle_regno=KA05CD6789"));
    }

    @Test
    public void aGroupThatRequiresInsuranceRefusesTheOfferedVehicleWithoutItsPhoto() throws Exception {
        String owner = rider("Ravi", "M");
        groupRide(owner, "G-insured", "N", "", "");
        String driver = rider("Kiran", "M");
        vehicle(driver, "Car", "Swift", "KA05CD6792", "5");
        signIn(driver);
        // Insurance status "1" makes this group's offer flow require insurance details on the
        // vehicle.
        AllAnywhere_ListView all = groupRides("G-insured", "1");
        ListView list = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.btn_offer).performClick();
        JoinMap offer = Robolectric.buildActivity(JoinMap.class, nextStarted(all)).setup().get();
        // Opening the vehicle section loads the user's vehicle; waiting for "Car" in the type
        // spinner keeps the insurance step from starting before that data is in.
        offer.findViewById(R.id.vehi_lay).performClick();
        Spinner type = offer.findViewById(R.id.spinner_veh_type);
        waitFor("the vehicle's type", () -> "Car".equals(type.getSelectedItem()));
        offer.findViewById(R.id.ins_lyt).performClick();
        // VehicleUpdate is built from the Intent the insurance layout started; every insurance
        // field is filled except a photo, so the photo is the only thing left to reject.
        VehicleUpdate update = Robolectric.buildActivity(VehicleUpdate.class, started(offer, VehicleUpdate.class)).setup().get();
        ((EditText) update.findViewById(R.id.insurer_name)).setText("Kiran Test");
        ((Spinner) update.findViewById(R.id.ins_cmp_name)).setSelection(1);
        ((EditText) update.findViewById(R.id.ins_id)).setText("POL-1234");
        ((TextView) update.findViewById(R.id.ins_exp_date)).setText(dayAndTime(30)[0]);
        // Submitting from VehicleUpdate is expected to stop at the alert below instead of saving
        // the vehicle.
        update.findViewById(R.id.mBtm_Submit2).performClick();
        assertEquals("Please upload a valid Insurance photo copy", alert());
    }

    /** A member who asked to join (or offered a vehicle) and whom the owner accepted, through the endpoints. */
    static void joined(String poolId, String userId, String regNo) throws Exception {
        // A null regNo files a plain join through joinride with an empty vehicle; any other value
        // files an offer through offerride carrying that car. Capacity "4" and pick-up "Lake Road"
        // are sent in both cases.
        SERVER.call(regNo == null ? "/services/pool/joinride" : "/services/pool/offerride", "user_id", userId, "pool_id", poolId,
                "vehregno", regNo == null ? "" : regNo, "vehicle_capacity", "4", "pickup_point", "Lake Road");
        // Acceptance must follow the request, since it acts on the request just filed for this
        // user and pool.
        SERVER.call("/services/pool/acceptride", "user_id", userId, "pool_id", poolId, "requestType", "Accept");
    }

    @Test
    public void aJoinedRiderLeavesTheRideFromTheList() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-unjoin", "O", "KA01AB1236", "3");
        String rider = rider("Meera", "F");
        // Meera is made an accepted member through the endpoints before signing in, so the list
        // opens already showing her as joined.
        joined(poolId, rider, null);
        signIn(rider);
        AllAnywhere_ListView all = groupRides("G-unjoin");
        ListView list = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null);
        View row = row(list, 0);
        // Being a member hides the join button and leaves the unjoin button to press.
        assertEquals(View.GONE, row.findViewById(R.id.btn_join).getVisibility());
        row.findViewById(R.id.btn_unjoin).performClick();
        // yes() confirms the leave dialog; nothing is sent until it is confirmed.
        yes();
        // The list is searched again and the ride offers a join once more.
        waitFor("the ride to be open to the rider again", () -> row(list, 0).findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        // The trailing comma keeps one id from matching another that starts with it; for ids 1 and
        // 12, "user_id=1," does not match "user_id=12,".
        assertFalse(detail(poolId).toString().contains("user_id=" + rider + ","));
    }

    @Test
    public void leavingARideLeavesTheOneConfirmedEvenIfTheListIsRedrawnMeanwhile() throws Exception {
        String owner = rider("Ravi", "M");
        // Two rides in the same group by different owners, both joined by Meera, so the list shows
        // two rows each with an unjoin button.
        String first = groupRide(owner, "G-unjoin2", "O", "KA01AB1240", "3");
        String second = groupRide(rider("Kiran", "M"), "G-unjoin2", "O", "KA01AB1241", "3");
        String rider = rider("Meera", "F");
        joined(first, rider, null);
        joined(second, rider, null);
        signIn(rider);
        AllAnywhere_ListView all = groupRides("G-unjoin2");
        ListView list = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The order of the two rows is not assumed; the first row's pool id is read and the other
        // one is worked out as the ride to keep.
        String left = ((Pool_Datum) list.getAdapter().getItem(0)).getPoolId();
        String kept = left.equals(first) ? second : first;
        row(list, 0).findViewById(R.id.btn_unjoin).performClick();
        // The list draws its other row while the confirm dialog is open.
        row(list, 1);
        yes();
        // Waits until either membership changes, then checks which one did, so leaving the wrong
        // ride fails the assertions instead of timing out.
        waitFor("the rider to leave a ride", () -> !on(left, rider) || !on(kept, rider));
        assertFalse(on(left, rider));
        assertTrue(on(kept, rider));
    }

    /**
     * Checked exceptions from detail are rethrown unchecked, so the method can be used inside the
     * waitFor conditions.
     */
    static boolean on(String poolId, String userId) {
        try {
            // Same membership check as in the unjoin test, with the trailing comma keeping one id
            // from matching a longer one.
            return detail(poolId).toString().contains("user_id=" + userId + ",");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theDriverOfARideDeletesItFromTheList() throws Exception {
        String owner = rider("Ravi", "M");
        // The ride is created needing a vehicle; Kiran offers his car through joined with its
        // registration and is accepted, so he becomes the ride's driver.
        String poolId = groupRide(owner, "G-delete", "N", "", "");
        String driver = rider("Kiran", "M");
        vehicle(driver, "Car", "Swift", "KA05CD6790", "5");
        joined(poolId, driver, "KA05CD6790");
        signIn(driver);
        AllAnywhere_ListView all = groupRides("G-delete");
        ListView list = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.btn_unjoin).performClick();
        yes();
        // For the driver, leaving runs the delete service rather than a plain unjoin; the pool's
        // detail then comes back null.
        Intent service = runService();
        assertEquals(CHTTPAddress.URL_POOL_DELETE, service.getStringExtra("url"));
        assertEquals(null, detail(poolId));
    }

    @Test
    public void theOwnerInvitesAGroupMemberFoundByName() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-invite", "O", "KA01AB1237", "3");
        String member = rider("Anjali", "F");
        // Both Anjali and the owner are added as members of G-invite, so the owner's member search
        // can find Anjali.
        GroupsArea.addMember(SERVER, "G-invite", member, "1", "0");
        GroupsArea.addMember(SERVER, "G-invite", owner, "1", "0");
        // Anjali posts a ride of type "N" with capacity "1"; this is the ride the Riders tab is
        // expected to suggest for the owner's offered ride.
        String needed = groupRide(member, "G-invite", "N", "", "1");
        signIn(owner);
        AllAnywhere_ListView all = groupRides("G-invite");
        ListView rides = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> rides.getAdapter() != null);
        row(rides, 0).findViewById(R.id.btn_invite).performClick();
        Intent toMatch = nextStarted(all);
        assertEquals(Match_Suggestion.class.getName(), toMatch.getComponent().getClassName());
        Match_Suggestion match = Robolectric.buildActivity(Match_Suggestion.class, toMatch).setup().get();
        // The Riders tab of the offered ride suggests the ride Anjali needs on its route.
        ListView riders = match.findViewById(R.id.list_rides_new);
        waitFor("the riders", () -> riders.getAdapter() != null);
        assertEquals(1, riders.getAdapter().getCount());
        // The single suggestion must be exactly Anjali's needed ride, matched by pool id.
        assertEquals(needed, ((Pool_Datum) riders.getAdapter().getItem(0)).getPoolId());
        ((EditText) match.findViewById(R.id.mMember_Search)).setText("anj");
        // Typing "anj" starts a member search whose results fill android.R.id.list; a lower-case
        // part of the name is enough to match Anjali.
        ListView members = match.findViewById(android.R.id.list);
        waitFor("the members found", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter, so its name and invite button can be
        // read without the list laying it out.
        View found = members.getAdapter().getView(0, null, members);
        assertEquals("Anjali Test", ((TextView) found.findViewById(R.id.poolmemlist_name)).getText().toString().trim());
        found.findViewById(R.id.wp_button4).performClick();
        Intent back = nextStarted(match);
        assertEquals(RideDetail.class.getName(), back.getComponent().getClassName());
        // After the invite, the ride's details hold a member with status F, the status later tests
        // also count as invited.
        assertTrue(detail(poolId).toString().contains("pool_status=F"));
    }

    @Test
    public void invitingToARideSearchesTheSuggestionsOnTheRidesDate() throws Exception {
        String owner = rider("Ravi", "M");
        groupRide(owner, "G-invite-date", "O", "KA01AB1238", "3");
        signIn(owner);
        AllAnywhere_ListView all = groupRides("G-invite-date");
        ListView rides = all.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> rides.getAdapter() != null);
        row(rides, 0).findViewById(R.id.btn_invite).performClick();
        Intent toMatch = nextStarted(all);
        // The Date extra handed to Match_Suggestion must equal the ride's own start date from its
        // Pool_Datum, not any other day.
        assertEquals(((Pool_Datum) rides.getAdapter().getItem(0)).getPoolStartDate(), toMatch.getStringExtra("Date"));
    }

    @Test
    public void aGroupWithoutRidesShowsItsEmptyMessage() throws Exception {
        signIn(rider("Meera", "F"));
        AllAnywhere_ListView all = groupRides("G-empty");
        // No rides are seeded for G-empty, so the empty message shows once loading ends and the
        // list itself stays hidden.
        waitFor("the empty list", () -> all.findViewById(R.id.norides).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all.findViewById(R.id.list_rides_new).getVisibility());
    }

    @Test
    public void aSearchNeedsAPlaceAndTwoDifferentEnds() throws Exception {
        signIn(rider("Meera", "F"));
        AllAnywhere_ListView all = groupRides("G-places");
        RidesNew search = searchScreen(all);
        // The group's office is the destination already; an empty "from" is allowed, the same place is not.
        search.findViewById(R.id.from_address_layout).performClick();
        shadowOf(search).receiveResult(nextStarted(search), Activity.RESULT_OK,
                new Intent().putExtra("location", "Tech Park").putExtra("mLoc_Lat", 12.95).putExtra("mLoc_Lng", 77.70));
        search.findViewById(R.id.mRideSearch).performClick();
        assertEquals("From & To location of your ride is same, please change \"To\" location.", alert());

        // Built without an Intent, this RidesNew has no group office as destination, so with
        // neither end picked the search is refused.
        RidesNew plain = Robolectric.buildActivity(RidesNew.class).setup().get();
        plain.findViewById(R.id.mRideSearch).performClick();
        assertEquals("Please Provide From or To Location.", alert());
    }

    /** The group's rides as Meera sees them, signed in with 10 points and an allowance of 20. */
    static AllAnywhere_ListView meeraWithPoints(String groupId) throws Exception {
        // Delegates with the default allowance "20", the value most points tests assume.
        return meeraWithPoints(groupId, "20");
    }

    /** As above, with the allowance given. */
    static AllAnywhere_ListView meeraWithPoints(String groupId, String allowance) throws Exception {
        String rider = rider("Meera", "F");
        // Meera gets 10 earned points and the allowance in max_allowed_points before signing in,
        // so both are on the server when the app fetches them.
        WalletArea.seed(SERVER, "points", "user_id", rider, "kind", "earned", "points", "10");
        AccountsArea.changeUser(SERVER, rider, "max_allowed_points", allowance);
        signIn(rider);
        AllAnywhere_ListView all = groupRides(groupId);
        ListView list = all.findViewById(R.id.list_rides_new);
        // The wait ends only when the app's stored "maximum_pints" preference equals the allowance
        // string exactly; "20.5" must come back as "20.5", not "20".
        waitFor("the rides and the points", () -> list.getAdapter() != null && allowance.equals(RAPreferenceManager.getString("maximum_pints", all)));
        return all;
    }

    @Test
    public void aJoinNeedsAFreeSeatAndEnoughPoints() throws Exception {
        String owner = rider("Ravi", "M");
        // Capacity "1" and one accepted member (Asha) leave this ride with no free seat.
        String full = groupRide(owner, "G-rules", "O", "KA01AB3000", "1");
        joined(full, rider("Asha", "F"), null);
        // 9 km at 3 points a km (27) is within 10 points and the allowance of 20; at 4 (36) it is not.
        groupRide(rider("Kiran", "M"), "G-rules", "O", "KA01AB3001", "3", "3");
        groupRide(rider("Arun", "M"), "G-rules", "O", "KA01AB3002", "3", "4");
        AllAnywhere_ListView all = meeraWithPoints("G-rules");
        ListView list = all.findViewById(R.id.list_rides_new);
        // The assertions take rows in creation order: row 0 the full ride, row 1 Kiran's at 3
        // points a km (27), row 2 Arun's at 4 (36).
        assertEquals(3, list.getAdapter().getCount());
        row(list, 0).findViewById(R.id.btn_join).performClick();
        assertEquals("Sorry, You cannot join this ride because all the seats are occupied.", alert());
        // Clearing earlier started activities makes the next check see only what the 36-point join
        // starts, which must be nothing.
        shadowOf(all).clearNextStartedActivities();
        row(list, 2).findViewById(R.id.btn_join).performClick();
        assertEquals(null, shadowOf(all).getNextStartedActivity());
        // Instead of JoinMap, the refused join shows a dialog with a yes button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes) != null);
        row(list, 1).findViewById(R.id.btn_join).performClick();
        assertEquals(JoinMap.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    @Test
    public void aShortRideMeasuredInMetresCostsItsPointsPerKilometre() throws Exception {
        String owner = rider("Ravi", "M");
        // at[0] and at[1] supply the ride's date and going time for the request below.
        String[] at = dayAndTime(1);
        // 800 m at 3 points a km is 2.4 points, well within 10 points and the allowance of 20.
        data("/services/officegroups/createofcridenew", "user_id", owner, "pool_scope", "G-metres",
                "from_location", "Lake Road", "from_lat", "12.90", "from_lon", "77.60", "to_location", "Tech Park",
                "to_lat", "12.95", "to_lon", "77.70", "selected_dates", at[0], "goingtime", at[1], "pooltype", "A",
                "ridetype", "O", "vehregno", "KA01AB3010", "veh_capacity", "3", "cost", "3", "cost_type", "PK", "distance", "800 m");
        AllAnywhere_ListView all = meeraWithPoints("G-metres");
        ListView list = all.findViewById(R.id.list_rides_new);
        row(list, 0).findViewById(R.id.btn_join).performClick();
        assertEquals(JoinMap.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    @Test
    public void aDecimalAllowanceCountsWhenJoiningFromTheGroupsList() throws Exception {
        // 9 km at 3 points a km (27) is within 10 points and the allowance of 20.5.
        groupRide(rider("Ravi", "M"), "G-decimal-list", "O", "KA01AB3013", "3", "3");
        // The allowance "20.5" is a decimal; 27 points must be judged against 20.5 plus the 10
        // earned points.
        AllAnywhere_ListView all = meeraWithPoints("G-decimal-list", "20.5");
        row(all.findViewById(R.id.list_rides_new), 0).findViewById(R.id.btn_join).performClick();
        assertEquals(JoinMap.class.getName(), nextStarted(all).getComponent().getClassName());
    }

    /** Search Rides from the group's list as Meera, with 10 points and the allowance; the first ride's join pressed. */
    static RidesNew joinFromSearch(String groupId, String allowance) throws Exception {
        String rider = rider("Meera", "F");
        WalletArea.seed(SERVER, "points", "user_id", rider, "kind", "earned", "points", "10");
        AccountsArea.changeUser(SERVER, rider, "max_allowed_points", allowance);
        signIn(rider);
        RidesNew search = searchScreen(groupRides(groupId));
        // The search screen has to hold the fetched allowance before join is pressed, or the
        // points check would run against an old value.
        waitFor("the points", () -> allowance.equals(RAPreferenceManager.getString("maximum_pints", search)));
        search.findViewById(R.id.from_address_layout).performClick();
        shadowOf(search).receiveResult(nextStarted(search), Activity.RESULT_OK,
                new Intent().putExtra("location", "Lake Road Junction").putExtra("mLoc_Lat", 12.91).putExtra("mLoc_Lng", 77.61));
        search.findViewById(R.id.mRideSearch).performClick();
        ListView list = search.findViewById(R.id.list_rides_new);
        waitFor("the rides found", () -> list.getAdapter() != null);
        // Returns with the first ride's join already pressed; callers check what it started.
        row(list, 0).findViewById(R.id.btn_join).performClick();
        return search;
    }

    @Test
    public void aShortRideFoundBySearchCostsItsPointsPerKilometre() throws Exception {
        String[] at = dayAndTime(1);
        // 800 m at 3 points a km is 2.4 points, well within 10 points and the allowance of 20.
        data("/services/officegroups/createofcridenew", "user_id", rider("Ravi", "M"), "pool_scope", "G-metres-search",
                "from_location", "Lake Road", "from_lat", "12.90", "from_lon", "77.60", "to_location", "Tech Park",
                "to_lat", "12.95", "to_lon", "77.70", "selected_dates", at[0], "goingtime", at[1], "pooltype", "A",
                "ridetype", "O", "vehregno", "KA01AB3011", "veh_capacity", "3", "cost", "3", "cost_type", "PK", "distance", "800 m");
        // Same 800 m ride as the list test, this time joined through Search Rides.
        assertEquals(JoinMap.class.getName(), nextStarted(joinFromSearch("G-metres-search", "20")).getComponent().getClassName());
    }

    @Test
    public void aDecimalAllowanceCountsWhenJoiningARideFoundBySearch() throws Exception {
        // 9 km at 3 points a km (27) is within 10 points and the allowance of 20.5.
        groupRide(rider("Ravi", "M"), "G-decimal", "O", "KA01AB3012", "3", "3");
        // Same 27-point ride and 20.5 allowance as the list test, joined through Search Rides.
        assertEquals(JoinMap.class.getName(), nextStarted(joinFromSearch("G-decimal", "20.5")).getComponent().getClassName());
    }

    @Test
    public void aRiderWithdrawsTheirRequestAmongTheRidesMembers() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-cancel", "O", "KA01AB3003", "3");
        String rider = rider("Meera", "F");
        // joinride with no acceptance leaves Meera's request pending, which the ride's status
        // reports as awaiting approval.
        SERVER.call("/services/pool/joinride", "user_id", rider, "pool_id", poolId);
        signIn(rider);
        RideDetail ride = Robolectric.buildActivity(RideDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), RideDetail.class).putExtra("poolid", poolId)).setup().get();
        TextView status = ride.findViewById(R.id.rd_status);
        waitFor("the ride", () -> status.getText().length() > 0);
        assertEquals("Awaiting owner approval", status.getText().toString());
        ride.findViewById(R.id.rd_members).performClick();
        JoinedMembers members = Robolectric.buildActivity(JoinedMembers.class, nextStarted(ride)).setup().get();
        ListView list = members.findViewById(android.R.id.list);
        // Two members are listed, the owner and Meera; Meera's own row is at index 1.
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View mine = list.getAdapter().getView(1, null, list);
        // On the requester's own row the accept button is hidden, leaving only remove.
        assertEquals(View.GONE, mine.findViewById(R.id.poolmemlist_accept).getVisibility());
        mine.findViewById(R.id.poolmemlist_remove).performClick();
        yes();
        Intent service = runService();
        // Removing one's own pending request runs the cancel-sent-request service, not an unjoin.
        assertEquals(CHTTPAddress.URL_CANCELSENTREQUEST, service.getStringExtra("url"));
        // The list refreshes down to the single remaining member once the request is gone.
        waitFor("the request to be gone", () -> list.getAdapter().getCount() == 1);
    }

    /** JoinMap's request sent (its Submit pressed twice, the service run); returns the ride's members. */
    static String sent(JoinMap join, String poolId) throws Exception {
        // Two presses as in the join and offer tests; the first only relabels Submit.
        join.findViewById(R.id.Submit).performClick();
        join.findViewById(R.id.Submit).performClick();
        runService();
        // Exactly one RideDetail start is expected here, consuming it so a later check can see
        // nothing further was started.
        assertEquals(RideDetail.class.getName(), nextStarted(join).getComponent().getClassName());
        return SERVER.call("/services/pool/getmemberdetails", "pool_id", poolId).toString();
    }

    @Test
    public void anInviteeAsksToJoinFromTheRideLinkAndOffersAVehicleWhereARideNeedsOne() throws Exception {
        String poolId = groupRide(rider("Ravi", "M"), "G-link", "O", "KA01AB1238", "3");
        String invitee = rider("Meera", "F");
        vehicle(invitee, "Car", "Swift", "KA05CD6791", "5");
        signIn(invitee);
        // A ride link carrying pool_id is opened through SplashScreen, which is expected to start
        // RideDetail for that pool.
        SplashScreen splash = open(SplashScreen.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://carpool.example/ride/ridedetail?pool_id=" + poolId), app(), SplashScreen.class));
        RideDetail ride = open(RideDetail.class, started(splash, RideDetail.class));
        View join = ride.findViewById(R.id.rd_join);
        waitFor("the ride", () -> join.getVisibility() == View.VISIBLE);
        // The linked ride already has a vehicle ("O"), so the offer button stays hidden while join
        // is shown.
        assertEquals(View.GONE, ride.findViewById(R.id.rd_offer).getVisibility());
        join.performClick();
        String members = sent(open(JoinMap.class, started(ride, JoinMap.class)), poolId);
        assertTrue(members, members.contains("pool_status=P"));

        String needsOne = groupRide(rider("Arun", "M"), "G-link", "N", "", "");
        // A second ride needing a vehicle is opened through RideOwnerTest.rideDetail and offered
        // the invitee's car; its capacity "5" shows as 4 seats.
        RideDetail needs = RideOwnerTest.rideDetail(needsOne);
        needs.findViewById(R.id.rd_offer).performClick();
        JoinMap offer = open(JoinMap.class, started(needs, JoinMap.class));
        waitFor("the vehicle", () -> "4".equals(((TextView) offer.findViewById(R.id.veh_capacity)).getText().toString()));
        members = sent(offer, needsOne);
        assertTrue(members, members.contains("pool_status=P") && members.contains("vehicle_regno=KA05CD6791"));
    }

    @Test
    public void aSentJoinRequestOpensTheRideOnce() throws Exception {
        String poolId = groupRide(rider("Ravi", "M"), "G-once", "O", "KA01AB1240", "3");
        signIn(rider("Meera", "F"));
        RideDetail ride = RideOwnerTest.rideDetail(poolId);
        ride.findViewById(R.id.rd_join).performClick();
        JoinMap join = open(JoinMap.class, started(ride, JoinMap.class));
        sent(join, poolId);
        // After sent consumed the one RideDetail start, any further started activity would mean
        // the ride opened twice.
        assertEquals(null, shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void aJoinFromTheRideLinkNeedsEnoughPointsAndAFreeSeat() throws Exception {
        // 9 km at 3 points a km (27): the rider has none and no allowance, then 30.
        String poolId = groupRide(rider("Farhan", "M"), "G-link-rules", "O", "KA01AB3004", "3", "3");
        String full = groupRide(rider("Leela", "F"), "G-link-rules", "O", "KA01AB3005", "1");
        joined(full, rider("Divya", "F"), null);
        // Tara has no points and no allowance yet, so the 27-point join must be refused.
        String rider = signIn(rider("Tara", "F"));
        SplashScreen splash = open(SplashScreen.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://carpool.example/ride/ridedetail?pool_id=" + poolId), app(), SplashScreen.class));
        RideDetail ride = open(RideDetail.class, started(splash, RideDetail.class));
        View join = ride.findViewById(R.id.rd_join);
        waitFor("the ride", () -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        // String.valueOf turns a missing alert into "null", so the wait keeps polling instead of
        // failing on a null.
        waitFor("the recharge dialog", () -> String.valueOf(alert()).startsWith("SORRY! You cannot join this ride"));
        assertEquals(null, shadowOf(ride).getNextStartedActivity());
        // 30 earned points cover the 27 the ride costs, so the same join button now starts
        // JoinMap.
        WalletArea.seed(SERVER, "points", "user_id", rider, "kind", "earned", "points", "30");
        join.performClick();
        started(ride, JoinMap.class);

        // The second ride has capacity "1" and Divya accepted on it, so its join is refused for
        // seats, not points.
        RideOwnerTest.rideDetail(full).findViewById(R.id.rd_join).performClick();
        assertEquals("Sorry, You cannot join this ride because all the seats are occupied.", alert());
    }

    @Test
    public void aShortRideJoinedFromItsDetailCostsItsPointsPerKilometreWithinADecimalAllowance() throws Exception {
        String[] at = dayAndTime(1);
        // 800 m at 3 points a km is 2.4 points: the rider has none, but an allowance of 20.5.
        String poolId = (String) data("/services/officegroups/createofcridenew", "user_id", rider("Ravi", "M"), "pool_scope", "G-detail-metres",
                "from_location", "Lake Road", "from_lat", "12.90", "from_lon", "77.60", "to_location", "Tech Park",
                "to_lat", "12.95", "to_lon", "77.70", "selected_dates", at[0], "goingtime", at[1], "pooltype", "A",
                "ridetype", "O", "vehregno", "KA01AB3014", "veh_capacity", "3", "cost", "3", "cost_type", "PK", "distance", "800 m")
                .get(0).get("pool_id");
        String rider = signIn(rider("Tara", "F"));
        // The allowance is set with no earned points; 2.4 points within 20.5 must be enough to
        // open JoinMap.
        AccountsArea.changeUser(SERVER, rider, "max_allowed_points", "20.5");
        RideDetail ride = RideOwnerTest.rideDetail(poolId);
        ride.findViewById(R.id.rd_join).performClick();
        started(ride, JoinMap.class);
    }

    /** The ride's invite screen on its group-member tab, as the owner opens it from the ride's detail. */
    static Match_Suggestion memberTab(RideDetail ride) throws Exception {
        // The invite button opens a dialog; tableLayout3 in it picks the group-member tab, which
        // starts Match_Suggestion.
        ride.findViewById(R.id.rd_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tableLayout3).performClick();
        return open(Match_Suggestion.class, started(ride, Match_Suggestion.class));
    }

    @Test
    public void theOwnerInvitesTwoGroupMembersFromTheRide() throws Exception {
        String owner = rider("Ravi", "M");
        // addGroup returns the new group's id, used for the ride and for every member below.
        String group = GroupsArea.addGroup(SERVER, "group_name", "Invite Riders", "group_category", "7");
        String poolId = groupRide(owner, group, "O", "KA01AB1239", "3");
        GroupsArea.addMember(SERVER, group, owner, "1", "0");
        for (String name : new String[]{"Anjali", "Bhavna", "Deepa"}) GroupsArea.addMember(SERVER, group, rider(name, "F"), "1", "0");
        String joined = rider("Chitra", "F");
        GroupsArea.addMember(SERVER, group, joined, "1", "0");
        // Chitra is added straight to the ride with status J, so she counts as already joined
        // rather than invited.
        RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", joined, "pool_status", "J");
        signIn(owner);
        RideDetail ride = RideOwnerTest.rideDetail(poolId);
        // Each invite returns to RideDetail, so the member tab is opened afresh for every name
        // searched.
        for (String name : new String[]{"anj", "bha"}) {
            Match_Suggestion match = memberTab(ride);
            ((EditText) match.findViewById(R.id.mMember_Search)).setText(name);
            ListView members = match.findViewById(android.R.id.list);
            waitFor("the member found", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
            row(members, 0).findViewById(R.id.wp_button4).performClick();
            started(match, RideDetail.class);
        }
        // Exactly two ride members must carry status F, one for each invite sent.
        assertEquals(2, rows("ride_members", "pool_id", poolId).stream().filter(m -> "F".equals(m.get("pool_status"))).count());
        // Opened again, the member tab shows each member's status on the ride, as it opens and after a search.
        Match_Suggestion match = memberTab(ride);
        ListView members = match.findViewById(android.R.id.list);
        for (String search : new String[]{null, "test"}) {
            if (search != null) {
                // Clearing the adapter before searching keeps the wait from passing on the list
                // shown before the search.
                members.setAdapter(null);
                ((EditText) match.findViewById(R.id.mMember_Search)).setText(search);
            }
            // Four rows are expected on the opened list and again after searching "test".
            waitFor("the members listed", () -> members.getAdapter() != null && members.getAdapter().getCount() == 4);
            for (int i = 0; i < 4; i++) {
                Button button = row(members, i).findViewById(R.id.wp_button4);
                // By row, the two invited members read "Invite Again", the uninvited one "Invite",
                // and the joined member "Joined", the only button disabled.
                assertEquals(new String[]{"Invite Again", "Invite Again", "Invite", "Joined"}[i], button.getText().toString());
                assertEquals(i != 3, button.isEnabled());
            }
        }
    }

    @Test
    public void invitingAMemberAgainClosesTheInvitingDialogWhenTheAnswerComes() throws Exception {
        String owner = rider("Ravi", "M");
        String group = GroupsArea.addGroup(SERVER, "group_name", "Invite Again", "group_category", "7");
        String poolId = groupRide(owner, group, "O", "KA01AB1242", "3");
        GroupsArea.addMember(SERVER, group, owner, "1", "0");
        String invited = rider("Anjali", "F");
        GroupsArea.addMember(SERVER, group, invited, "1", "0");
        // Anjali is already invited (status F) before the owner opens the tab, so inviting her
        // again gets the already-sent answer.
        RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", invited, "pool_status", "F");
        signIn(owner);
        RideDetail ride = RideOwnerTest.rideDetail(poolId);
        Match_Suggestion match = memberTab(ride);
        ((EditText) match.findViewById(R.id.mMember_Search)).setText("anj");
        ListView members = match.findViewById(android.R.id.list);
        waitFor("the member found", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        row(members, 0).findViewById(R.id.wp_button4).performClick();
        // The wait ends when the toast shows the alreadySent string, the answer to a repeated
        // invite.
        waitFor("the answer", () -> match.getString(R.string.alreadySent).equals(toast()));
        // The screen stays open, and the inviting dialog no longer blocks it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBareStatusAfterAJsonReplyShowsItsOwnMessageOnTheInviteScreen() throws Exception {
        String owner = rider("Ravi", "M");
        String poolId = groupRide(owner, "G-bare", "O", "KA01AB1243", "3");
        signIn(owner);
        memberTab(RideOwnerTest.rideDetail(poolId));
        // A reply with its JSON body (as a cancelled request's), then a bare status (as a join's).
        for (String output : new String[]{"{\"code\":\"91\",\"message\":\"Request cancelled.\"}", "94"}) {
            // Each reply is broadcast on the service's NOTIFICATION action, scoped to the app's
            // package, with the output and RESULT_OK, as the service's answer would arrive.
            app().sendBroadcast(new Intent(ExploreRideService.NOTIFICATION).setPackage(app().getPackageName())
                    .putExtra("output", output).putExtra(ExploreRideService.RESULT, Activity.RESULT_OK));
            // Idling the main looper delivers each broadcast before the next one is sent, so the
            // replies are handled in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toast checked is the one shown for the second, bare reply, after the JSON reply was
        // handled.
        assertEquals("Error in cancelled ride", toast());
    }
}
