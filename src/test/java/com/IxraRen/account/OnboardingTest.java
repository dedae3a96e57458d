/*
 * Covers what follows sign-up: choosing a use case and agreeing to the terms, joining or
 * requesting a workplace, and joining an event. Each test signs in a user seeded with
 * AccountTest.seedUser, adds groups through GroupsArea, then walks the screens. Each screen is
 * opened from the intent the previous one started, and results from the search list and map picker
 * are handed back by hand through Robolectric shadows. Outcomes are checked in started intents,
 * preferences, toasts and alerts, and in the server's stored user and its relaunch reply, which
 * redirect reads.
 */
package com.IxraRen.account;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.serverUser;
import static com.IxraRen.Steps.signIn;
import static com.IxraRen.Steps.started;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static com.IxraRen.account.AccountTest.click;
import static com.IxraRen.account.AccountTest.seedUser;
import static com.IxraRen.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.ui.EventUserActivity;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.NewUserActivity2;
import com.IxraRen.ui.NewUserActivity3;
import com.IxraRen.ui.TermsOfUse;
import com.IxraRen.ui.Workplace_Add_SignUp;
import com.IxraRen.ui.Workplace_Search_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** After sign-up: the use case and the terms, joining a workplace or an event. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** The user's group memberships as the relaunch reply lists them. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> redirect(String userId) throws Exception {
        // An unchecked cast of the reply's "data" map; a reply without "data" throws here.
        Map<String, Object> data = (Map<String, Object>) SERVER.call("/services/user/getrelaunchdetails", "user_id", userId).get("data");
        // The list is empty when the user has no membership;
        // aWorkplaceOfADomainNeedsAWorkplaceEmailOfIt asserts size 0 after a refused email.
        return (List<Map<String, Object>>) data.get("redirect");
    }

    /** Picks the first row Workplace_Search_List shows and hands its result back to the caller. */
    static void pickFirst(Activity caller, Workplace_Search_List search) throws Exception {
        ListView list = search.findViewById(R.id.address_list);
        // The adapter is only set once the search results arrive, so clicking earlier would find
        // no rows.
        waitFor(() -> list.getAdapter() != null);
        // The row view is built from the adapter and clicked directly, so the row's own click
        // listener handles the pick.
        list.getAdapter().getView(0, null, list).performClick();
        // Hands the search screen's result back to the caller by hand. This consumes the caller's
        // pending startActivityForResult, so it must run after the row click has set that result.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    static Workplace_Add_SignUp searchWorkplace(String name) throws Exception {
        Workplace_Add_SignUp add = open(Workplace_Add_SignUp.class, new Intent(app(), Workplace_Add_SignUp.class));
        click(add, R.id.WP_name);
        // peek leaves the started intent queued, so pickFirst can still take it with
        // getNextStartedActivityForResult to deliver the result.
        Workplace_Search_List search = open(Workplace_Search_List.class, shadowOf(add).peekNextStartedActivityForResult().intent);
        type(search, R.id.mAddressSearch, name);
        pickFirst(add, search);
        return add;
    }

    @Test
    public void theTermsAreShownAndAgreedAndTheRoleChosen() throws Exception {
        // signIn returns the id it was given, which is used below to read the server user.
        String userId = signIn(seedUser("9000000301", "secret1"));
        NewUserActivity3 useCase = open(NewUserActivity3.class, new Intent(app(), NewUserActivity3.class));
        // mLayout2 is the use case whose path goes through TermsOfUse.
        click(useCase, R.id.mLayout2);
        TermsOfUse terms = open(TermsOfUse.class, started(useCase, TermsOfUse.class));
        // The action bar title appears only after the screen loads, so it is awaited before the
        // assert.
        waitFor(() -> "Terms of Use".contentEquals(terms.getSupportActionBar().getTitle()));
        assertEquals("Terms of Use", terms.getSupportActionBar().getTitle());
        click(terms, R.id.mAgree);
        NewUserActivity2 role = open(NewUserActivity2.class, started(terms, NewUserActivity2.class));
        click(role, R.id.mLayout);
        // Picking the role in mLayout sends MainActivity a dash_post of "20".
        assertEquals("20", started(role, MainActivity.class).getStringExtra("dash_post"));
        // The server user is updated after MainActivity has started, so rider_type is polled;
        // user_activity_status is read only after that.
        waitFor(() -> "3".equals(serverUser(userId).get("rider_type")));
        assertEquals("6", serverUser(userId).get("user_activity_status"));
        assertEquals("3", serverUser(userId).get("rider_type"));
    }


    @Test
    public void joiningAnOpenWorkplaceAtSignUp() throws Exception {
        String userId = signIn(seedUser("9000000302", "secret1"));
        // The group is stored with group_scope "0" and no official_domain, and any email is
        // accepted on submit.
        String groupId = GroupsArea.addGroup(SERVER, "group_name", "Lakeside Tech Park", "office_loc", "12 Lake Road", "group_scope", "0",
                "group_category", "7", "hide_anywhere", "0");
        Workplace_Add_SignUp add = searchWorkplace("Lakeside Tech");
        // Picking the search row copies the group's office_loc into the location field.
        assertEquals("12 Lake Road", text(add, R.id.WP_Location));
        type(add, R.id.WP_email, "asha@lakeside.example");
        click(add, R.id.submit);
        // The group's scope is passed on to NewUserActivity2.
        assertEquals("0", started(add, NewUserActivity2.class).getStringExtra("group_scope"));
        Map<String, Object> membership = redirect(userId).get(0);
        assertEquals(groupId, membership.get("group_id"));
        // The membership is stored with gmship_status "1" for this open group, against "0" for the
        // domain groups below.
        assertEquals("1", membership.get("gmship_status"));
    }

    @Test
    public void aWorkplaceOfADomainNeedsAWorkplaceEmailOfIt() throws Exception {
        String userId = signIn(seedUser("9000000303", "secret1"));
        // With group_scope "3" and an official_domain, the email typed on the form must belong to
        // that domain.
        GroupsArea.addGroup(SERVER, "group_name", "Orbit Systems", "office_loc", "4 Ring Road", "group_scope", "3", "group_category", "7",
                "official_domain", "orbit.example");
        Workplace_Add_SignUp add = searchWorkplace("orbit");
        type(add, R.id.WP_email, "ravi@other.example");
        click(add, R.id.submit);
        // The refused email gives a toast and creates no membership.
        assertEquals("Sorry! we could not authorize your company email-id", toast());
        assertEquals(0, redirect(userId).size());

        // Once the matching email is accepted it is also saved on the user as secondary_email.
        type(add, R.id.WP_email, "ravi@orbit.example");
        click(add, R.id.submit);
        started(add, NewUserActivity2.class);
        assertEquals("0", redirect(userId).get(0).get("gmship_status"));
        assertEquals("ravi@orbit.example", serverUser(userId).get("secondary_email"));
    }

    @Test
    public void aWorkplaceDomainListedInCapitalsTakesAWorkplaceEmailOfIt() throws Exception {
        String userId = signIn(seedUser("9000000306", "secret1"));
        // The domain is stored as "Zenith.example" while the email is typed in lower case; the
        // membership must still be created.
        GroupsArea.addGroup(SERVER, "group_name", "Zenith Labs", "office_loc", "9 Peak Road", "group_scope", "3", "group_category", "7",
                "official_domain", "Zenith.example");
        Workplace_Add_SignUp add = searchWorkplace("zenith");
        type(add, R.id.WP_email, "mira@zenith.example");
        click(add, R.id.submit);
        started(add, NewUserActivity2.class);
        assertEquals("0", redirect(userId).get(0).get("gmship_status"));
    }

    @Test
    public void anUnlistedWorkplaceIsRequested() throws Exception {
        signIn(seedUser("9000000304", "secret1"));
        Workplace_Add_SignUp add = open(Workplace_Add_SignUp.class, new Intent(app(), Workplace_Add_SignUp.class));
        click(add, R.id.WP_name);
        // Opened with peek so the result can later be delivered against the same pending request.
        Workplace_Search_List search = open(Workplace_Search_List.class, shadowOf(add).peekNextStartedActivityForResult().intent);
        type(search, R.id.mAddressSearch, "Nowhere Labs");
        // With no match the search screen shows mAddGroup; the test waits for that before reading
        // the "no results" text.
        waitFor(() -> search.findViewById(R.id.mAddGroup).getVisibility() == android.view.View.VISIBLE);
        assertEquals("Oops! No results for this workplace.", text(search, R.id.mOpps));
        click(search, R.id.mAddGroup);
        // Tapping mAddGroup ends the search with the typed name as its result, which the form then
        // shows in WP_name.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals("Nowhere Labs", text(add, R.id.WP_name));
        // The place comes from the map picker (AddressMap), whose map host is not rebuilt.
        click(add, R.id.WP_Location);
        // The map picker's reply is built by hand with a place name and coordinates in the extras
        // "location", "mLoc_Lat" and "mLoc_Lng".
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("location", "7 Hill Street").putExtra("mLoc_Lat", 12.9).putExtra("mLoc_Lng", 77.6));
        type(add, R.id.WP_email, "me@nowhere.example");
        click(add, R.id.submit);
        // A requested group creates no membership here; the thank-you alert is the outcome.
        waitFor(() -> alert() != null && alert().startsWith("Thank you"));
        assertEquals("Thank you for requesting your group. You would need to verify your corporate email-id to activate the group"
                + " and share rides with colleagues.", alert());
    }

    @Test
    public void joiningAnEventAtSignUp() throws Exception {
        signIn(seedUser("9000000305", "secret1"));
        // An event is a group with group_category "11" and start and end dates.
        String eventId = GroupsArea.addGroup(SERVER, "group_name", "City Marathon", "office_loc", "Stadium", "group_category", "11",
                "event_start_date", "2030-01-05", "event_end_date", "2030-01-05");
        // "1" is stored under "showeventbuttons" before NewUserActivity3 opens; its mLayout_event1
        // is tapped next.
        RAPreferenceManager.putString("showeventbuttons", "1", app());
        NewUserActivity3 useCase = open(NewUserActivity3.class, new Intent(app(), NewUserActivity3.class));
        click(useCase, R.id.mLayout_event1);
        Workplace_Search_List events = open(Workplace_Search_List.class, started(useCase, Workplace_Search_List.class));
        ListView list = events.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter() != null);
        // The first row is the event seeded above, and clicking it starts EventUserActivity with
        // the event's id.
        list.getAdapter().getView(0, null, list).performClick();
        Intent toEvent = started(events, EventUserActivity.class);
        assertEquals(eventId, toEvent.getStringExtra("groupid"));
        // The test waits until the preference "9" holds "8" before opening EventUserActivity.
        waitFor(() -> "8".equals(RAPreferenceManager.getString("9", app())));
        EventUserActivity event = open(EventUserActivity.class, toEvent);
        click(event, R.id.mLayout);
        NewUserActivity2 role = open(NewUserActivity2.class, started(event, NewUserActivity2.class));
        click(role, R.id.mLayout);
        Intent main = started(role, MainActivity.class);
        // The event's id reaches MainActivity along with a dash_post of "6".
        assertEquals("6", main.getStringExtra("dash_post"));
        assertEquals(eventId, main.getStringExtra("groupid"));
    }
}
