package com.IxraRen.groups;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.started;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.yes;
import static com.IxraRen.Steps.runServices;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.ui.Accounts;
import com.IxraRen.ui.All_Group_Search;
import com.IxraRen.ui.All_Group_Search_Details;
import com.IxraRen.ui.GroupMemberList;
import com.IxraRen.ui.Invite_Group;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MemberJoinedWorkplace;
import com.IxraRen.ui.UpdateOffice;
import com.IxraRen.ui.Request_Group;
import com.IxraRen.ui.WorkplaceDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Groups (workplaces, housing complexes, events) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Seeds a group from a name, a scope and extra key/value pairs, and returns the new group_id.
     * In these tests scope "0" groups join straight to status "1", scope "1" joins stay pending at
     * "0", and scope "2" groups are checked against a workplace e-mail domain.
     */
    private static String group(String name, String scope, String... more) throws Exception {
        // Ten slots hold the five base pairs and the extras follow them. For example, group("X",
        // "1", "group_category", "6") makes 12 entries in which group_category appears twice, and
        // GroupsArea.addGroup decides which of the two counts.
        String[] fields = new String[more.length + 10];
        String[] base = {"group_name", name, "group_scope", scope, "group_category", "7", "group_type", "6", "office_loc", "Tech Park"};
        // The base pairs must come first so that the extras land after them and can repeat a base
        // key such as group_category.
        System.arraycopy(base, 0, fields, 0, 10);
        System.arraycopy(more, 0, fields, 10, more.length);
        return GroupsArea.addGroup(SERVER, fields);
    }

    /**
     * Gives a user's membership rows in a group, or an empty list when there are none. Because
     * removeIf is called on the list that rows returns, that list must be modifiable.
     */
    private static List<Map<String, Object>> membership(String groupId, String userId) {
        List<Map<String, Object>> rows = rows("group_members", "group_id", groupId);
        // Rows whose user_id is missing or different are dropped. A null userId would throw here.
        rows.removeIf(m -> !userId.equals(m.get("user_id")));
        return rows;
    }

    /** The row of the list whose group name (R.id.groupName) is the name, built by the list's adapter. */
    private static View row(ListView list, String name) {
        // Each row is built fresh with getView(i, null, list), so the lookup does not depend on
        // what the ListView has laid out or recycled. A null adapter ends the loop at once, and
        // the method returns null.
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.groupName);
            // Only an exact, case-sensitive title match counts, and the first matching row is
            // returned.
            if (title != null && name.equals(title.getText().toString())) return row;
        }
        return null;
    }

    /**
     * My Groups (R.id.list) must show only the group the user belongs to, and Explore (R.id.list1)
     * must show both groups.
     */
    @Test
    public void theGroupsTabListsMyGroupsAndExploreListsAllGroups() throws Exception {
        String userId = signedIn("9200000001");
        // mine is seeded with the user as a member. The other group has no members.
        String mine = group("Acme Works", "0");
        group("Lakeside Homes", "0");
        // The fourth and fifth arguments are the membership values that later checks read as
        // gmship_status and gmship_type. Here they are "1","0": a plain, accepted member. Admins
        // are seeded with "1","1" and pending requesters with "0","0".
        GroupsArea.addMember(SERVER, mine, userId, "1", "0");
        MainActivity main = main("dash_post", "1");
        ListView myList = main.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(myList, "Acme Works") != null));
        // This negative check comes only after the positive wait, so the list has loaded before
        // the absence is asserted.
        assertEquals(null, row(myList, "Lakeside Homes"));
        main.findViewById(R.id.mExplore_Icon).performClick();
        ListView allList = main.findViewById(R.id.list1);
        // Both groups have to be present at the same time, because a single waitFor polls the
        // combined condition.
        assertTrue(waitFor(() -> row(allList, "Lakeside Homes") != null && row(allList, "Acme Works") != null));
    }

    /**
     * On a scope "0" group, a join is accepted at once (status "1"), and the app then returns to
     * MainActivity on that group.
     */
    @Test
    public void joiningAnOpenGroupMakesAMemberAndOpensIt() throws Exception {
        String userId = signedIn("9200000002");
        String open = group("Open Commuters", "0");
        MainActivity main = main("dash_post", "1");
        ListView allList = main.findViewById(R.id.list1);
        assertTrue(waitFor(() -> row(allList, "Open Commuters") != null));
        row(allList, "Open Commuters").findViewById(R.id.mJoinGroup).performClick();
        // The join first asks for confirmation, and yes answers it.
        yes();
        assertTrue(waitFor(() -> !membership(open, userId).isEmpty()));
        assertEquals("1", membership(open, userId).get(0).get("gmship_status"));
        // The wait comes before started, so the launch intent has been queued by the time it is
        // read.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent home = started(main, MainActivity.class);
        // dash_post "6" together with the group id is what the join leads to, unlike the "1" used
        // to open the groups tab.
        assertEquals("6", home.getStringExtra("dash_post"));
        assertEquals(open, home.getStringExtra("groupid"));
    }

    /**
     * An accepted member unjoins from WorkplaceDetail. The membership row must go away, a toast
     * must confirm it, and the screen must fetch the detail again so that it offers to join.
     */
    @Test
    public void leavingAGroupFromItsDetailEndsTheMembership() throws Exception {
        String userId = signedIn("9200000003");
        String office = group("River Office", "0", "group_description", "Riverside campus");
        GroupsArea.addMember(SERVER, office, userId, "1", "0");
        Intent open = new Intent(app(), WorkplaceDetail.class).putExtra("groupid", office).putExtra("groupname", "River Office");
        // setup() takes the activity through create, start and resume, so the detail request is
        // sent before the checks.
        WorkplaceDetail screen = Robolectric.buildActivity(WorkplaceDetail.class, open).setup().get();
        View unjoin = screen.findViewById(R.id.unjoin);
        // unjoin is shown only once the detail reply marks the user as a member, so its visibility
        // is a sign that the reply has come in.
        assertTrue(waitFor(() -> unjoin.getVisibility() == View.VISIBLE));
        unjoin.performClick();
        yes();
        // The unjoin is sent through a service. Exactly one service must have run, and the stored
        // row is read only after that.
        assertEquals(1, runServices());
        assertTrue(waitFor(() -> membership(office, userId).isEmpty()));
        assertTrue(waitFor(() -> toast().equals("You have successfully unjoined from this group.")));
        assertTrue("the detail is fetched again and offers to join", waitFor(() -> screen.findViewById(R.id.mJoinRequest).getVisibility() == View.VISIBLE));
    }

    /**
     * A requester still pending (status "0") on a scope "1" group sees mCancel. Cancelling deletes
     * the row and switches the buttons back to mJoinRequest.
     */
    @Test
    public void aPendingRequesterCancelsTheRequestFromTheDetail() throws Exception {
        String userId = signedIn("9200000127");
        // The extra group_category "6" follows the base "7" in the field list.
        String closed = group("Birch Court", "1", "group_category", "6");
        GroupsArea.addMember(SERVER, closed, userId, "0", "0");
        WorkplaceDetail screen = open(WorkplaceDetail.class, "groupid", closed, "groupname", "Birch Court");
        View cancel = screen.findViewById(R.id.mCancel);
        assertTrue(waitFor(() -> cancel.getVisibility() == View.VISIBLE));
        cancel.performClick();
        yes();
        assertEquals(1, runServices());
        assertTrue(waitFor(() -> membership(closed, userId).isEmpty()));
        // Both visibilities are checked in one poll, so the screen must show the join button and
        // hide cancel at the same moment.
        assertTrue(waitFor(() -> screen.findViewById(R.id.mJoinRequest).getVisibility() == View.VISIBLE && cancel.getVisibility() == View.GONE));
    }

    /**
     * A route group (category "1" with start and destination coordinates) must open and keep
     * working even though its map is not ready in Robolectric.
     */
    @Test
    public void aRouteGroupsDetailOpensWhileItsMapIsNotReady() throws Exception {
        String userId = signedIn("9200000128");
        // The coordinates give the detail screen a route to ask directions for.
        String route = group("Ring Road", "0", "group_category", "1", "office_lat", "12.9", "office_long", "77.6",
                "dest_lat", "13.0", "dest_lng", "77.7");
        GroupsArea.addMember(SERVER, route, userId, "1", "0");
        WorkplaceDetail screen = open(WorkplaceDetail.class, "groupid", route, "groupname", "Ring Road");
        assertTrue(waitFor(() -> screen.findViewById(R.id.unjoin).getVisibility() == View.VISIBLE));
        // The route's directions reply, or its failure, comes in meanwhile.
        long settled = System.currentTimeMillis() + 2000;
        // The result of waitFor is ignored here. The call only lets about two seconds pass, so
        // that a late directions reply or failure can reach the screen before the last check.
        waitFor(() -> System.currentTimeMillis() > settled);
        // unjoin is still visible afterwards, so the screen survived that reply.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unjoin).getVisibility());
    }
    /** All_Group_Search's intent for a search by name. */
    private static Intent search(String name) {
        // The location and category are empty and the coordinates are zero, which leaves the name
        // as the only criterion.
        return new Intent(app(), All_Group_Search_Details.class).putExtra("Group_Name", name).putExtra("Group_Location", "")
                .putExtra("Category_Key", "").putExtra("mLoc_Lat", 0.0).putExtra("mLoc_Lng", 0.0);
    }

    /**
     * Searching for "zephyr" in lower case must find the group whose name is capitalised, and only
     * that group.
     */
    @Test
    public void searchingGroupsByNameListsTheMatches() throws Exception {
        signedIn("9200000004");
        group("Zephyr Labs", "0");
        group("Quartz Tower", "0");
        All_Group_Search_Details screen = Robolectric.buildActivity(All_Group_Search_Details.class, search("zephyr")).setup().get();
        ListView list = screen.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(list, "Zephyr Labs") != null));
        // A count of one shows that the other seeded group was filtered out.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * With no category picked in All_Group_Search, a name search must return groups of different
     * categories: the default "7" and an explicit "8".
     */
    @Test
    public void searchingByNameUnderAllFindsTheGroupsOfEveryCategory() throws Exception {
        signedIn("9200000104");
        group("Orchid Works", "0");
        group("Orchid Homes", "0", "group_category", "8");
        All_Group_Search search = Robolectric.buildActivity(All_Group_Search.class).setup().get();
        ((EditText) search.findViewById(R.id.editnameyour)).setText("orchid");
        // mApply starts All_Group_Search_Details. started returns the intent it was given, and
        // that intent is used to build the results screen.
        search.findViewById(R.id.mApply).performClick();
        All_Group_Search_Details found = Robolectric.buildActivity(All_Group_Search_Details.class,
                started(search, All_Group_Search_Details.class)).setup().get();
        ListView list = found.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(list, "Orchid Works") != null && row(list, "Orchid Homes") != null));
    }

    /**
     * An empty result offers mAddGroup, which leads to Request_Group prefilled with the searched
     * name. A workplace address is then required before a request row is stored.
     */
    @Test
    public void aSearchWithNoResultLeadsToRequestingTheGroup() throws Exception {
        String userId = signedIn("9200000005");
        All_Group_Search_Details search = Robolectric.buildActivity(All_Group_Search_Details.class, search("Nowhere Inc")).setup().get();
        // mNoResults becomes visible only after the search reply, hence the wait.
        assertTrue(waitFor(() -> search.findViewById(R.id.mNoResults).getVisibility() == View.VISIBLE));
        assertEquals("Oops! No results for this group.", ((TextView) search.findViewById(R.id.mOpps)).getText().toString());
        search.findViewById(R.id.mAddGroup).performClick();
        Intent request = started(search, Request_Group.class);
        Request_Group screen = Robolectric.buildActivity(Request_Group.class, request).setup().get();
        assertEquals("Nowhere Inc", ((TextView) screen.findViewById(R.id.WP_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.WP_Location)).setText("Harbour Road");
        ((EditText) screen.findViewById(R.id.WP_email)).setText("me@gmail.com");
        // The first submit uses a public-mail address. The toast shows it is rejected, and no
        // group_requests row is expected yet.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please enter your Workplace Email Address", toast());
        ((EditText) screen.findViewById(R.id.WP_email)).setText("me@nowhere.example");
        screen.findViewById(R.id.submit).performClick();
        // Only the second submit, with a workplace-style address, stores a row.
        assertTrue(waitFor(() -> !rows("group_requests", "user_id", userId).isEmpty()));
        Map<String, Object> stored = rows("group_requests", "user_id", userId).get(0);
        assertEquals("Nowhere Inc", stored.get("office_name"));
        assertEquals("me@nowhere.example", stored.get("wp_email_id"));
        // The confirmation text is matched by prefix only, so the rest of the message may change
        // freely.
        assertTrue(waitFor(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString()
                .startsWith("Thank you for requesting your group.")));
        // Dismissing the dialog with mGotIt must lead back to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.mGotIt).performClick();
        assertNotNull(started(screen, MainActivity.class));
    }
    /**
     * The initiator, seeded as an admin, sees update on the detail. UpdateOffice loads the current
     * description, saves a new one to the groups row, and returns to WorkplaceDetail on the same
     * group.
     */
    @Test
    public void theInitiatorEditsTheGroupFromItsDetail() throws Exception {
        String userId = signedIn("9200000006");
        // group_initiator is the signed-in user, which is what makes update appear in this test.
        String office = group("Harbour Office", "0", "group_initiator", userId, "group_description", "Old text",
                "group_url", "harbour", "group_key", "harbour");
        GroupsArea.addMember(SERVER, office, userId, "1", "1");
        Intent open = new Intent(app(), WorkplaceDetail.class).putExtra("groupid", office).putExtra("groupname", "Harbour Office");
        WorkplaceDetail detail = Robolectric.buildActivity(WorkplaceDetail.class, open).setup().get();
        View update = detail.findViewById(R.id.update);
        assertTrue(waitFor(() -> update.getVisibility() == View.VISIBLE));
        update.performClick();
        // The screen is built from the very intent that the detail started, so it receives the
        // same group extras.
        UpdateOffice screen = Robolectric.buildActivity(UpdateOffice.class, started(detail, UpdateOffice.class)).setup().get();
        EditText description = screen.findViewById(R.id.eofficeDesp);
        // The form is filled from a reply, so editing before it arrives would be overwritten.
        assertTrue(waitFor(() -> description.getText().toString().equals("Old text")));
        description.setText("Pier 4, second floor");
        screen.findViewById(R.id.btnupdate).performClick();
        // Success is judged on the stored row, not on the screen.
        assertTrue(waitFor(() -> "Pier 4, second floor".equals(rows("groups", "group_id", office).get(0).get("group_description"))));
        Intent back = started(screen, WorkplaceDetail.class);
        assertEquals(office, back.getStringExtra("groupid"));
    }

    /**
     * Toggling only needed_ride and sending must still go through. Reaching WorkplaceDetail shows
     * that the update was sent without any other field being changed.
     */
    @Test
    public void theInitiatorMakesTheGroupPrivateWithNoOtherChange() throws Exception {
        String userId = signedIn("9200000126");
        String office = group("Dock Office", "0", "group_initiator", userId, "group_description", "Dock 2",
                "group_url", "dock", "group_key", "dock");
        GroupsArea.addMember(SERVER, office, userId, "1", "1");
        // open builds UpdateOffice straight from extras, without going through the detail.
        UpdateOffice screen = open(UpdateOffice.class, "groupid", office, "userid", userId);
        // The tap waits for the loaded description, so the toggle is not undone when the form
        // fills.
        assertTrue(waitFor(() -> ((EditText) screen.findViewById(R.id.eofficeDesp)).getText().toString().equals("Dock 2")));
        screen.findViewById(R.id.needed_ride).performClick();
        screen.findViewById(R.id.btnupdate).performClick();
        assertEquals("the update is sent", office, started(screen, WorkplaceDetail.class).getStringExtra("groupid"));
    }

    /**
     * An admin's member list shows accept on the pending requester's row. Accepting makes one
     * service call, turns the membership to status "1" and shows a confirming alert.
     */
    @Test
    public void anAdminAcceptsAJoinRequestFromTheMemberList() throws Exception {
        String asker = AccountsArea.addUser(SERVER, "mobile_number", "9200000017", "first_name", "Ravi", "last_name", "Kumar");
        String adminId = signedIn("9200000007");
        String closed = group("Gated Towers", "1", "group_category", "6");
        GroupsArea.addMember(SERVER, closed, adminId, "1", "1");
        GroupsArea.addMember(SERVER, closed, asker, "0", "0");
        Intent open = new Intent(app(), GroupMemberList.class).putExtra("userid", adminId).putExtra("groupid", closed);
        GroupMemberList screen = Robolectric.buildActivity(GroupMemberList.class, open).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // Two rows are expected: the admin and the requester.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        View accept = null;
        // Rows are rendered by hand and their accept buttons inspected. If more than one were
        // visible, the last one would win.
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.poolmemlist_accept).getVisibility() == View.VISIBLE) accept = row.findViewById(R.id.poolmemlist_accept);
        }
        assertNotNull("the admin sees accept on the request", accept);
        accept.performClick();
        yes();
        // The accept goes through a single service, which must have run before the stored row is
        // checked.
        assertEquals(1, runServices());
        assertTrue(waitFor(() -> "1".equals(membership(closed, asker).get(0).get("gmship_status"))));
        assertTrue(waitFor(() -> alert().equals("This member's request has been accepted successfully.")));
    }

    /**
     * The list is left and reopened, and only then is the request accepted. The result must
     * produce exactly one alert, not one for each time the screen came back.
     */
    @Test
    public void aResultAfterTheMemberListIsLeftAndReopenedShowsOneMessage() throws Exception {
        String asker = AccountsArea.addUser(SERVER, "mobile_number", "9200000024", "first_name", "Tara");
        String adminId = signedIn("9200000014");
        String closed = group("Cedar Heights", "1", "group_category", "6");
        GroupsArea.addMember(SERVER, closed, adminId, "1", "1");
        GroupsArea.addMember(SERVER, closed, asker, "0", "0");
        Intent open = new Intent(app(), GroupMemberList.class).putExtra("userid", adminId).putExtra("groupid", closed);
        // The controller is kept so that the lifecycle can be driven after setup.
        ActivityController<GroupMemberList> controller = Robolectric.buildActivity(GroupMemberList.class, open).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The steps pause, stop, restart, start and resume act out leaving the screen and
        // returning to it.
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 2; i++) {
            View accept = list.getAdapter().getView(i, null, list).findViewById(R.id.poolmemlist_accept);
            // Every visible accept is tapped. With one pending requester, that is one tap.
            if (accept.getVisibility() == View.VISIBLE) accept.performClick();
        }
        yes();
        assertEquals(1, runServices());
        String accepted = "This member's request has been accepted successfully.";
        assertTrue(waitFor(() -> accepted.equals(alert())));
        // All dialogs shown so far are counted, so a duplicate alert from the reopened screen
        // would raise the count to two.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && accepted.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
    }

    /** Taps the member list's row of that name and picks the option (R.id.admin, R.id.member ...) it offers. */
    private static void memberOption(ListView list, String name, int option) {
        // Names match by prefix, because a row's name view may hold more than the first name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.poolmemlist_name)).getText().toString().startsWith(name)) {
                // Tapping the row's card opens a dialog of options, and the option is looked up in
                // the latest dialog.
                row.findViewById(R.id.card_view).performClick();
                ShadowDialog.getLatestDialog().findViewById(option).performClick();
                return;
            }
        }
        // When no row matches, the test fails with the name it looked for.
        throw new AssertionError("no member " + name);
    }

    /**
     * An admin removes one accepted member, giving a reason, and then promotes another. Removal
     * shrinks the list from three rows to two, and promotion sets gmship_type "1".
     */
    @Test
    public void anAdminRemovesAMemberThenMakesAnotherAdmin() throws Exception {
        String leaver = AccountsArea.addUser(SERVER, "mobile_number", "9200000021", "first_name", "Kiran");
        String helper = AccountsArea.addUser(SERVER, "mobile_number", "9200000022", "first_name", "Lata");
        String adminId = signedIn("9200000012");
        String closed = group("Maple Court", "1", "group_category", "6");
        GroupsArea.addMember(SERVER, closed, adminId, "1", "1");
        GroupsArea.addMember(SERVER, closed, leaver, "1", "0");
        GroupsArea.addMember(SERVER, closed, helper, "1", "0");
        Intent open = new Intent(app(), GroupMemberList.class).putExtra("userid", adminId).putExtra("groupid", closed);
        GroupMemberList screen = Robolectric.buildActivity(GroupMemberList.class, open).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // R.id.member opens the removal dialog, which asks for a reason in edtreason.
        memberOption(list, "Kiran", R.id.member);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtreason)).setText("Moved away");
        yes();
        // Each of the two actions is sent through one service run.
        assertEquals(1, runServices());
        assertTrue(waitFor(() -> "Member has been removed successfully.".equals(alert())));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        memberOption(list, "Lata", R.id.admin);
        assertEquals(1, runServices());
        assertEquals("1", membership(closed, helper).get(0).get("gmship_type"));
        // The alert text is trimmed before the comparison, so surrounding whitespace is allowed.
        assertTrue(waitFor(() -> "New Admin added successfully".equals(alert().trim())));
    }

    /**
     * A plain member (type "0") viewing the same list must not get accept on either row, their own
     * or the requester's.
     */
    @Test
    public void onlyAnAdminSeesAcceptOnARequest() throws Exception {
        String asker = AccountsArea.addUser(SERVER, "mobile_number", "9200000018", "first_name", "Mina");
        String memberId = signedIn("9200000008");
        String closed = group("Quiet Courts", "1", "group_category", "6");
        GroupsArea.addMember(SERVER, closed, memberId, "1", "0");
        GroupsArea.addMember(SERVER, closed, asker, "0", "0");
        Intent open = new Intent(app(), GroupMemberList.class).putExtra("userid", memberId).putExtra("groupid", closed);
        GroupMemberList screen = Robolectric.buildActivity(GroupMemberList.class, open).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) {
            // GONE is required, not merely invisible.
            assertEquals(View.GONE, list.getAdapter().getView(i, null, list).findViewById(R.id.poolmemlist_accept).getVisibility());
        }
    }
    /**
     * MemberJoinedWorkplace lists another rider's groups with a join button. Joining that scope
     * "1" group from there leaves the viewer pending.
     */
    @Test
    public void aRidersGroupsAreListedAndTheViewerCanAskToJoinOne() throws Exception {
        String rider = AccountsArea.addUser(SERVER, "mobile_number", "9200000019", "first_name", "Dev");
        String viewer = signedIn("9200000009");
        String hill = group("Hill Riders", "1");
        GroupsArea.addMember(SERVER, hill, rider, "1", "0");
        Intent open = new Intent(app(), MemberJoinedWorkplace.class).putExtra("user_id", rider).putExtra("rider_name", "Dev");
        MemberJoinedWorkplace screen = Robolectric.buildActivity(MemberJoinedWorkplace.class, open).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        assertTrue(waitFor(() -> row(list, "Hill Riders") != null));
        View join = row(list, "Hill Riders").findViewById(R.id.mJoinGroup);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        yes();
        assertTrue(waitFor(() -> !membership(hill, viewer).isEmpty()));
        // Status "0" means pending here, unlike the immediate "1" given for the scope "0" group in
        // the open-join test.
        assertEquals("0", membership(hill, viewer).get(0).get("gmship_status"));
    }

    /** The phone's contact book, with one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The four columns are the contact id, display name, photo thumbnail and phone number.
            // The thumbnail is null, so no photo needs to be loaded.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Only the number's digits can match the seeded friend's mobile number; the spaces and
            // country prefix are part of the row as given.
            c.addRow(new Object[]{"1", "Neha", null, "+91 92000 00020"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Inviting a phone contact who has an account adds them straight to the group as an accepted
     * member, and a toast names them.
     */
    @Test
    public void invitingAContactWithAnAccountAddsThemToTheGroup() throws Exception {
        String friend = AccountsArea.addUser(SERVER, "mobile_number", "9200000020", "first_name", "Neha");
        String userId = signedIn("9200000010");
        String open = group("Open Carpoolers", "0");
        GroupsArea.addMember(SERVER, open, userId, "1", "1");
        // The provider must be registered, and the permissions granted, before Invite_Group starts
        // and reads the contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Intent invite = new Intent(app(), Invite_Group.class).putExtra("groupid", open).putExtra("userid", userId)
                .putExtra("recommend", "key").putExtra("keygroupinvite", "keygroupinvite");
        Invite_Group screen = Robolectric.buildActivity(Invite_Group.class, invite).setup().get();
        ListView contacts = screen.findViewById(R.id.Contacts_List);
        assertTrue(waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1));
        contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.mInvite).performClick();
        // runServices is polled until one call reports exactly one service run, because the
        // invite's service may only be queued after the reply.
        assertTrue(waitFor(() -> runServices() == 1));
        assertTrue(waitFor(() -> !membership(open, friend).isEmpty()));
        assertEquals("1", membership(open, friend).get(0).get("gmship_status"));
        // The toast's name comes from the contact row.
        assertTrue(waitFor(() -> toast().equals("Neha has been added to your Group")));
    }
    /**
     * Picking radioone and sending stores a group_visibility row with scope PUBLIC and returns to
     * MainActivity.
     */
    @Test
    public void aSignedInUserMakesTheirGroupsVisibleToEveryone() throws Exception {
        String userId = signedIn("9200000013");
        Accounts screen = open(Accounts.class);
        screen.findViewById(R.id.radioone).performClick();
        screen.findViewById(R.id.send).performClick();
        assertTrue(waitFor(() -> !rows("group_visibility", "user_id", userId).isEmpty()));
        assertEquals("PUBLIC", rows("group_visibility", "user_id", userId).get(0).get("scope_type"));
        assertNotNull(started(screen, MainActivity.class));
    }

    /**
     * A saved scope "ALL" must show as radioTwo checked, together with the chk box.
     */
    @Test
    public void theAccountsScreenShowsTheSavedScope() throws Exception {
        String userId = signedIn("9200000031");
        GroupsArea.addMember(SERVER, group("Pine Office", "0"), userId, "1", "0");
        // The visibility is set on the server before the screen opens, so the screen shows only
        // what it loads.
        SERVER.call("/services/user/setgroupvisibility", "user_id", userId, "scope_type", "ALL");
        Accounts screen = open(Accounts.class);
        assertTrue(waitFor(() -> ((RadioButton) screen.findViewById(R.id.radioTwo)).isChecked()));
        assertTrue(((CheckBox) screen.findViewById(R.id.chk)).isChecked());
    }

    /**
     * Ticking the one group under radioTwo and then rebinding its row must still save the group's
     * id a single time.
     */
    @Test
    public void tickingAllOnTheAccountsScreenSavesEachGroupOnce() throws Exception {
        String userId = signedIn("9200000032");
        String office = group("Birch Office", "0");
        GroupsArea.addMember(SERVER, office, userId, "1", "0");
        Accounts screen = open(Accounts.class);
        ListView list = screen.findViewById(android.R.id.list);
        // With nothing saved, the screen starts on radioone.
        assertTrue(waitFor(() -> ((RadioButton) screen.findViewById(R.id.radioone)).isChecked()));
        screen.findViewById(R.id.radioTwo).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.chklist1).performClick();
        // The list binds its row again, as on scrolling.
        for (int i = 0; i < 2; i++) list.getAdapter().getView(0, null, list);
        screen.findViewById(R.id.send).performClick();
        assertTrue(waitFor(() -> !rows("group_visibility", "user_id", userId).isEmpty()));
        assertEquals(office, rows("group_visibility", "user_id", userId).get(0).get("groups_id"));
    }

    /**
     * A group saved as chosen starts ticked. Unticking and then reticking it must leave it saved.
     */
    @Test
    public void unTickingAndReTickingASavedGroupOnTheAccountsScreenSavesIt() throws Exception {
        String userId = signedIn("9200000033");
        String office = group("Cedar Office", "0");
        GroupsArea.addMember(SERVER, office, userId, "1", "0");
        // The server's pool_scope for chosen groups lists their ids after "specific".
        SERVER.call("/services/user/setgroupvisibility", "user_id", userId, "scope_type", "specific," + office);
        Accounts screen = open(Accounts.class);
        ListView list = screen.findViewById(android.R.id.list);
        assertTrue(waitFor(() -> ((RadioButton) screen.findViewById(R.id.radioTwo)).isChecked()));
        // chklist is the per-row box that reflects the saved choice. The row is built fresh, so it
        // shows the loaded state.
        CheckBox saved = list.getAdapter().getView(0, null, list).findViewById(R.id.chklist);
        assertTrue(saved.isChecked());
        saved.performClick();
        // The second click restores the tick, and sending must then store the id again.
        saved.performClick();
        screen.findViewById(R.id.send).performClick();
        assertTrue(waitFor(() -> office.equals(rows("group_visibility", "user_id", userId).get(0).get("groups_id"))));
    }

    /**
     * On a scope "2" group, a join first asks for a workplace e-mail. Once the account and the
     * device both hold a verified matching address (user_state "5"), the same tap joins straight
     * away with status "1".
     */
    @Test
    public void joiningAWorkplaceAsksForTheWorkplaceEmailUnlessAVerifiedOneMatches() throws Exception {
        String userId = signedIn("9200000011");
        String work = group("Acme Campus", "2", "official_domain", "acme.example");
        MainActivity main = main("dash_post", "1");
        ListView allList = main.findViewById(R.id.list1);
        assertTrue(waitFor(() -> row(allList, "Acme Campus") != null));
        row(allList, "Acme Campus").findViewById(R.id.mJoinGroup).performClick();
        // The check dialog opens at once on the tap, without waiting for any reply.
        assertNotNull("the e-mail check opens", ShadowDialog.getLatestDialog().findViewById(R.id.edit_emailverify));
        assertTrue(membership(work, userId).isEmpty());

        // The account's login e-mail becomes a verified workplace one (user_state 5), and the device learns it.
        AccountsArea.changeUser(SERVER, userId, "email", "9200000011@acme.example", "user_state", "5");
        RAPreferenceManager.putString("email", "9200000011@acme.example", app());
        RAPreferenceManager.putString("state", "5", app());
        // The rows of Explore were built before the change, and the same row is tapped again.
        row(allList, "Acme Campus").findViewById(R.id.mJoinGroup).performClick();
        assertTrue(waitFor(() -> !membership(work, userId).isEmpty()));
        assertEquals("1", membership(work, userId).get(0).get("gmship_status"));
    }

    /**
     * A workplace with two comma-separated domains and terms joins once after agreeing. Exactly
     * one MainActivity launch must follow, not one for each domain.
     */
    @Test
    public void agreeingToAWorkplacesTermsJoinsItOnceWhateverItsNumberOfDomains() throws Exception {
        // signedIn takes extra account fields, here a verified workplace address.
        String userId = signedIn("9200000012", "email", "9200000012@acme.example", "user_state", "5");
        String work = group("Acme Labs", "2", "official_domain", "acme.example,acme.co", "group_terms_key", "terms");
        // The device knows the account's verified domain, so Explore lists that domain's groups.
        RAPreferenceManager.putString("email", "9200000012@acme.example", app());
        RAPreferenceManager.putString("state", "5", app());
        // The verified-domain flag and the domain name let Explore list that domain's groups.
        RAPreferenceManager.putString(com.IxraRen.view.Config.KEY_IS_VERIFIED_DOMAIN, "1", app());
        RAPreferenceManager.putString(com.IxraRen.view.Config.KEY_DOMAIN_NAME, "acme.example", app());
        MainActivity main = main("dash_post", "1");
        ListView allList = main.findViewById(R.id.list1);
        assertTrue(waitFor(() -> row(allList, "Acme Labs") != null));
        row(allList, "Acme Labs").findViewById(R.id.mJoinGroup).performClick();
        // The terms dialog with mAgree appears before any join.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mAgree) != null));
        // Earlier launches are cleared, so the count below covers only those caused by agreeing.
        shadowOf(main).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.mAgree).performClick();
        assertTrue(waitFor(() -> !membership(work, userId).isEmpty() && shadowOf(main).peekNextStartedActivity() != null));
        // Any second join's reply comes in meanwhile.
        long settled = System.currentTimeMillis() + 2000;
        // Another pause, whose result is ignored, gives any second join reply time to arrive and
        // launch a screen.
        waitFor(() -> System.currentTimeMillis() > settled);
        int opened = 0;
        // The queue of started activities is drained, counting each MainActivity launch and
        // skipping others.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        assertEquals("the group is joined and opened once", 1, opened);
        // The membership that was stored is accepted.
        assertEquals("1", membership(work, userId).get(0).get("gmship_status"));
    }
}
