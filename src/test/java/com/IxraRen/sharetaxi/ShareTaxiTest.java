/*
 * Robolectric tests that drive the route-subscription and shared-taxi screens end to end against
 * the SERVER helper, then check the rows it stored. Screens are built by hand from the very
 * intents that earlier screens started, and activity results are handed back with receiveResult,
 * so each step sees the extras a real launch would carry. The intent services
 * GroupJoinRequestService and SandTaxiJoinRequestService are first captured as started intents and
 * then run by hand with handleIntent, so a test can check rows both before and after the service
 * does its work. The helpers pickTime, pickPlace, existingRides, sharedTaxiAt, sharedTaxi and
 * ownTaxi set up the shared steps, and each test first logs a user in through loggedIn.
 */
package com.IxraRen.sharetaxi;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.data;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.row;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.startedService;
import static com.IxraRen.Steps.startedServiceNow;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.waitFor;
import static com.IxraRen.myrides.MyRidesTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.IxraRen.Model.AirportPool;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.Services.SandTaxiJoinRequestService;
import com.IxraRen.NoGeocoder;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.Json;
import com.IxraRen.ui.AddressMap;
import com.IxraRen.ui.Invite;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.Preferred_Subscription;
import com.IxraRen.ui.PriceDetail;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.TaxiDetail;
import com.IxraRen.ui.ShowExistingRides;
import com.IxraRen.ui.TaxiRideDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * A shared cab subscription on a route; shared taxis (legacy: no screen of the app opens
 * ShowExistingRides, so it is opened as its search screen would, with that search's reply) and
 * the invitations to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoGeocoder.class)
public class ShareTaxiTest {
    /**
     * Sets a time through the dialog that the clicked layout opens. The hour is in 24-hour form
     * and the minute is always 0, so hour 8 becomes the "08:00 AM" that the first test reads from
     * the stored request.
     */
    static void pickTime(Activity activity, int layout, int hour) {
        // getLatestDialog returns whatever dialog was shown last, so this click must itself open
        // the time picker, or the steps below would work on an older dialog.
        activity.findViewById(layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker1)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.timePicker1)).setMinute(0);
        // Only the yes button hands the chosen hour and minute back to the screen; until it is
        // clicked, the picker's values reach nothing.
        picker.findViewById(R.id.dialogButtonYes).performClick();
    }

    /** The address AddressMap (a Places picker, an outside host) hands back. */
    static void pickPlace(MainActivity main, int layout, String place) {
        // The click must start AddressMap for a result. That request is checked and then answered
        // at once with the address under the "location" extra, as if the user had picked it.
        main.findViewById(layout).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddressMap.class.getName(), asked.getComponent().getClassName());
        // The answer is sent with the same intent that was asked for, which lets the shadow route
        // it to the screen's matching request.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("location", place));
    }

    /**
     * Runs the full subscription flow: choose a plan, fill in the route and times, submit, then
     * run the join service the submit started and check that membership is stored.
     */
    @Test
    public void aSharedCabSubscriptionIsRequestedOnARouteWithAPlan() throws Exception {
        String userId = loggedIn("9000000901");
        MainActivity main = main("DeepLink_Key", "14");
        waitFor(() -> main.findViewById(R.id.preferred) != null);

        main.findViewById(R.id.preferred).performClick();
        // The preferred click starts Preferred_Subscription for a result. Building that screen
        // from the same intent gives it the extras that MainActivity sent.
        Intent plans = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Preferred_Subscription.class.getName(), plans.getComponent().getClassName());
        Preferred_Subscription choose = Robolectric.buildActivity(Preferred_Subscription.class, plans).setup().get();
        ListView list = choose.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        // The first row's label is read before it is clicked so that, at the end, it can be
        // checked against the cost of the plan the server holds.
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.radioone)).getText().toString();
        list.getChildAt(0).findViewById(R.id.radioone).performClick();
        waitFor(() -> true);
        choose.findViewById(R.id.save_pre).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Handing the chosen plan back to MainActivity is what fills the vehicle field, which is
        // checked on the next line.
        shadowOf(main).receiveResult(plans, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("Sedan", text(main, R.id.vehicle));

        pickPlace(main, R.id.from_address_layout, "12 Lake Road, Bengaluru");
        pickPlace(main, R.id.to_address_layout, "Tech Park, Whitefield");
        pickTime(main, R.id.StartTimeL, 8);
        pickTime(main, R.id.ReturnTimeL, 18);
        main.findViewById(R.id.add_ride_button).performClick();

        // The submit only starts the service. The route_requests row checked below already exists
        // at this point, before the service runs.
        Intent join = startedService(GroupJoinRequestService.class);
        assertEquals(GroupJoinRequestService.class.getName(), join.getComponent().getClassName());
        Map<?, ?> request = rows("route_requests", "user_id", userId).get(0);
        assertEquals("Tech Park, Whitefield", request.get("to_location"));
        assertEquals("08:00 AM", request.get("goingtime"));
        // The plan type is stored as the string "8", the id of the plan that the first row showed.
        assertEquals("8", request.get("request_plantype"));
        // The stand-in's plan 8 is the one the row showed.
        Map<String, Object> plan = data("/services/routes/getplandetail").stream().filter(p -> "8".equals(p.get("plan_id"))).findFirst().get();
        assertEquals("Sedan", plan.get("vehicle_type"));
        // The row's label is made of the plan's cost, then the Rs string resource, then "/km".
        assertEquals(plan.get("cost") + choose.getString(R.string.Rs) + "/km", shown);
        // The service runs only here, by hand, so the route_members row checked next comes from
        // this call.
        Robolectric.buildIntentService(GroupJoinRequestService.class, join).create().handleIntent();
        assertEquals("1", rows("route_members", "user_id", userId).get(0).get("rmship_status"));
    }

    /**
     * Checks that clicking the second choice in the first plan row checks it, unchecks the third,
     * and saves plan type 2.
     */
    @Test
    public void aPlansSameGenderChoiceStaysChosen() throws Exception {
        loggedIn("9000000911");
        MainActivity main = main("DeepLink_Key", "14");
        waitFor(() -> main.findViewById(R.id.preferred) != null);
        main.findViewById(R.id.preferred).performClick();
        Intent plans = shadowOf(main).getNextStartedActivityForResult().intent;
        Preferred_Subscription choose = Robolectric.buildActivity(Preferred_Subscription.class, plans).setup().get();
        ListView list = choose.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.radioTwo).performClick();
        waitFor(() -> true);
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.radioTwo)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.radioThree)).isChecked());
        choose.findViewById(R.id.save_pre).performClick();
        assertEquals(2, shadowOf(choose).getResultIntent().getIntExtra("request_plantype", 0));
    }

    /**
     * Adds a fourth plan through a server call so that it appears at list position 3, past the
     * three plans that the other tests count.
     */
    @Test
    public void aPlanPastTheThirdRowIsSavedWithItsOwnCode() throws Exception {
        loggedIn("9000000913");
        SERVER.call("/standin/routeplans", "plan_id", "11", "plan_type", "Shared", "cost", "7", "description", "Mini shared with anyone",
                "vehicle_type", "Mini", "members", "4", "additional_cst", "0");
        try {
            MainActivity main = main("DeepLink_Key", "14");
            waitFor(() -> main.findViewById(R.id.preferred) != null);
            main.findViewById(R.id.preferred).performClick();
            Preferred_Subscription choose = Robolectric.buildActivity(Preferred_Subscription.class,
                    shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
            ListView list = choose.findViewById(android.R.id.list);
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // The first row is chosen first, so the later click on row 3 must replace that choice
            // rather than add to it.
            list.getChildAt(0).findViewById(R.id.radioone).performClick();
            row(list, 3).findViewById(R.id.radioone).performClick();
            choose.findViewById(R.id.save_pre).performClick();
            // The saved type is the plan's own id, 11, and groupid is "3", the same as the row's
            // position.
            assertEquals(11, shadowOf(choose).getResultIntent().getIntExtra("request_plantype", 0));
            assertEquals("3", shadowOf(choose).getResultIntent().getStringExtra("groupid"));
        } finally {
            // The extra plan is removed even if an assert fails, so the first test still finds
            // exactly three plans.
            SERVER.call("/standin/routeplans/remove", "plan_id", "11");
        }
    }

    /** ShowExistingRides as the search screen opens it: with the reply of the taxi search and the price chosen. */
    static ShowExistingRides existingRides(String userId, String from, String to, Intent price) throws Exception {
        // Opens ShowExistingRides the way its search screen would. The taxi search reply is
        // written as JSON into "response", and the date, distance, duration and payment mode are
        // fixed. The date, 06-May-2030 08:00, is the same one that sharedTaxi uses.
        String reply = Json.write(SERVER.call("/services/pool/searchride", "searchType", "taxirides", "userId", userId,
                "startLoc", from, "endLoc", to));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowExistingRides.class).putExtra("response", reply)
                .putExtra("mSourceLoc", from).putExtra("mDestLoc", to).putExtra("mDat", "06-May-2030 08:00")
                .putExtra("mStrtdate", "06-May-2030").putExtra("mTime", "08:00").putExtra("distance", "35 km")
                .putExtra("duration", "70 mins").putExtra("paymentMode", "cash");
        // A price chosen on PriceDetail is merged in whole, and its "pooltype" is copied again
        // under "pooltype1". When price is null, the screen gets only the search extras.
        if (price != null) {
            intent.putExtras(price).putExtra("pooltype1", price.getStringExtra("pooltype"));
        }
        ShowExistingRides rides = Robolectric.buildActivity(ShowExistingRides.class, intent).setup().get();
        // The method returns only once lmessage is visible, because callers read the list and
        // message right away.
        waitFor(() -> rides.findViewById(R.id.lmessage).getVisibility() == View.VISIBLE);
        return rides;
    }

    /** A shared taxi (a Sedan for anyone) that the owner created, as its create posts it. */
    static String sharedTaxiAt(String owner, String from, String to, Calendar at) {
        // Creates a shared taxi through the create call and returns the pool_id of the first row
        // it answers with. The date and time are formatted with an English locale, so 8:00 on 6
        // May 2030 becomes "06-May-2030" and "08:00" whatever the default locale is. The fare of
        // 420 is the "(420 Rs)" that a list row shows.
        return (String) data("/services/taxiride/create", "user_id", owner,
                "from_location", from, "to_location", to, "ridestartdate", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(at.getTime()),
                "ridestarttime", new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(at.getTime()), "ride_pool_type", "A", "final_cost", "420",
                "main_cost", "1260", "veh_type", "Sedan", "veh_seat", "4", "pool_taxi_booking", "1").get(0).get("pool_id");
    }

    static String sharedTaxi(String owner, String from, String to) {
        Calendar at = Calendar.getInstance();
        // set changes only the year, month, day, hour and minute, so leftover seconds from
        // getInstance are dropped by the minute-level formats.
        at.set(2030, Calendar.MAY, 6, 8, 0);
        return sharedTaxiAt(owner, from, to, at);
    }

    /**
     * Picks a price on the chart, finds that no taxi fits, follows the "book a new taxi" link, and
     * checks the stored taxi and the screens it opens.
     */
    @Test
    public void aNewSharedTaxiIsBookedFromThePriceChartWhenNoneFits() throws Exception {
        String userId = loggedIn("9000000902");
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), PriceDetail.class).putExtra("source", "Railway Station")
                .putExtra("dest", "Tech Park").putExtra("date", "06-May-2030 08:00").putExtra("radecat", "2")
                .putExtra("noridesmssg", "2").putExtra("sharetype", "A").putExtra("distance", "35 km").putExtra("duration", "70 mins");
        PriceDetail chart = Robolectric.buildActivity(PriceDetail.class, ask).setup().get();
        ListView prices = chart.findViewById(android.R.id.list);
        waitFor(() -> prices.getAdapter() != null && prices.getChildCount() > 0);
        assertEquals(3, prices.getAdapter().getCount());
        // The second price row's radio button is clicked on a view built straight from the
        // adapter. The Sedan fare of 385 in the result confirms that the choice took.
        prices.getAdapter().getView(1, null, prices).findViewById(R.id.radioone).performClick();
        chart.findViewById(R.id.sharearide).performClick();
        Intent price = shadowOf(chart).getResultIntent();
        assertEquals("Sedan", price.getStringExtra("vehtypo"));
        assertEquals("385", price.getStringExtra("mtotalCost"));

        ShowExistingRides rides = existingRides(userId, "Railway Station", "Tech Park", price);
        TextView message = rides.findViewById(R.id.message);
        Spanned link = (Spanned) message.getText();
        // Element 0 is taken to be the first clickable span in the message. The next line confirms
        // that it covers the words "book a new taxi".
        ClickableSpan book = link.getSpans(0, link.length(), ClickableSpan.class)[0];
        assertEquals("book a new taxi", link.subSequence(link.getSpanStart(book), link.getSpanEnd(book)).toString());
        book.onClick(message);

        // Clicking the link both stores the taxi and starts TaxiRideDetails with its pool_id. The
        // stored main_cost equals the chart's mtotalCost of 385.
        Intent detail = nextStarted(rides);
        assertEquals(TaxiRideDetails.class.getName(), detail.getComponent().getClassName());
        Map<?, ?> taxi = rows("taxi_rides", "created_by", userId).get(0);
        assertEquals(taxi.get("pool_id"), detail.getStringExtra("poolid"));
        assertEquals("Railway Station", taxi.get("from_location"));
        assertEquals("06-May-2030 08:00", taxi.get("start_at"));
        assertEquals("385", taxi.get("main_cost"));

        // TaxiDetail (the shared taxi's own screen) is opened by no screen; it opens on the new taxi.
        TaxiDetail own = Robolectric.buildActivity(TaxiDetail.class, new Intent(RuntimeEnvironment.getApplication(), TaxiDetail.class)
                .putExtra("poolid", (String) taxi.get("pool_id")).putExtra("user_id", userId)).setup().get();
        // The screen fills its fields only after a load, so the test waits until the source field
        // has text before comparing it.
        waitFor(() -> text(own, R.id.owner_sourceloc).length() > 0);
        assertEquals("Railway Station", text(own, R.id.owner_sourceloc));
    }

    /** A shared taxi of the owner from Railway Station to Tech Park at that fare, opened on its own screen. */
    static TaxiDetail ownTaxi(String owner, String finalCost, String mainCost) {
        // Like sharedTaxiAt, but with coordinates, a caller-chosen fare, and the screen opened for
        // the owner with keydetail 1.
        String poolId = (String) data("/services/taxiride/create", "user_id", owner, "from_location", "Railway Station",
                "to_location", "Tech Park", "from_lat", "12.97", "from_lon", "77.59", "to_lat", "12.98", "to_lon", "77.72",
                "ridestartdate", "06-May-2030", "ridestarttime", "08:00", "ride_pool_type", "A", "final_cost", finalCost, "main_cost", mainCost, "veh_type", "Sedan", "veh_seat", "4", "pool_taxi_booking", "1")
                .get(0).get("pool_id");
        return Robolectric.buildActivity(TaxiDetail.class, new Intent(RuntimeEnvironment.getApplication(), TaxiDetail.class)
                .putExtra("poolid", poolId).putExtra("user_id", owner).putExtra("keydetail", 1)).setup().get();
    }

    @Test
    public void aSharedTaxiWithAFareInPaiseShowsItRoundedToTen() throws Exception {
        // A final cost of 385.50 is shown as 390, rounded to the nearest ten. trim drops any
        // spaces around the shown text.
        String owner = loggedIn("9000000910");
        TaxiDetail own = ownTaxi(owner, "385.50", "1156.50");
        waitFor(() -> text(own, R.id.cost).trim().length() > 0);
        assertEquals("390", text(own, R.id.cost).trim());
    }

    @Test
    public void anOwnerWithABirthDateOnFileOpensTheSharedTaxi() throws Exception {
        String owner = loggedIn("9000000912");
        // The birth date is stored in preferences before the screen opens, so the screen loads
        // with it present and still shows the plain fare of 420.
        RAPreferenceManager.putString("dob", "05-Mar-1990", RuntimeEnvironment.getApplication());
        TaxiDetail own = ownTaxi(owner, "420", "1260");
        waitFor(() -> text(own, R.id.cost).trim().length() > 0);
        assertEquals("420", text(own, R.id.cost).trim());
    }

    @Test
    public void aRiderJoinsAnExistingSharedTaxi() throws Exception {
        // The owner is added straight on the server without logging in, so only the rider is
        // logged in when the list opens.
        String owner = AccountsArea.addUser(SERVER, "mobile_number", "9000000903", "first_name", "Ravi");
        String poolId = sharedTaxi(owner, "Airport T1", "Tech Park");
        String rider = loggedIn("9000000904");
        // Searching from "Airport" finds the taxi that starts at "Airport T1", which is the single
        // row counted next.
        ShowExistingRides rides = existingRides(rider, "Airport", "Tech Park", null);
        ListView list = rides.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_join).getVisibility());

        row.findViewById(R.id.btn_join).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.droppoint)).setText("Gate 2");
        join.findViewById(R.id.dialogButtonYes).performClick();
        Intent service = startedService(SandTaxiJoinRequestService.class);
        assertEquals(SandTaxiJoinRequestService.class.getName(), service.getComponent().getClassName());
        // The member row exists only after this service run, so the checks below depend on it.
        Robolectric.buildIntentService(SandTaxiJoinRequestService.class, service).create().handleIntent();

        Map<?, ?> member = rows("taxi_members", "pool_id", poolId).get(0);
        assertEquals(rider, member.get("user_id"));
        assertEquals("Gate 2", member.get("drop_point"));
    }

    @Test
    public void aJoinSendsTheFareOfTheTaxiTappedThoughAnotherRowWasDrawnLast() throws Exception {
        // Builds two taxis on one route with fares 300 and 420. Each owner's mobile number ends in
        // that fare, which keeps the two owners distinct.
        for (String cost : new String[]{"300", "420"}) {
            data("/services/taxiride/create", "user_id", AccountsArea.addUser(SERVER, "mobile_number", "9000000" + cost),
                    "from_location", "Mill Road", "to_location", "Tech Park", "ridestartdate", "06-May-2030", "ridestarttime", "08:00",
                    "ride_pool_type", "A", "final_cost", cost, "main_cost", cost, "veh_type", "Sedan", "veh_seat", "4", "pool_taxi_booking", "1");
        }
        ShowExistingRides rides = existingRides(loggedIn("9000000913"), "Mill Road", "Tech Park", null);
        ListView list = rides.findViewById(android.R.id.list);
        View first = list.getAdapter().getView(0, null, list);
        // Row 1 is drawn after row 0, so a value shared by the rows would hold row 1's fare when
        // row 0's join is clicked.
        list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.btn_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes).performClick();
        // The "pcost" sent to the service must be the final cost of item 0, the row that was
        // tapped.
        assertEquals(((AirportPool) list.getAdapter().getItem(0)).getFinalCost(),
                startedService(SandTaxiJoinRequestService.class).getStringExtra("pcost"));
    }

    @Test
    public void aRowThatIsNoTaxiShowsNoPriceInTheViewOfATaxiRowBefore() throws Exception {
        // The first taxi is a booked shared taxi at 420, and a second user joins it. The next
        // create adds a ride with booking flag "0" and a cost of 0.
        String taxi = sharedTaxi(AccountsArea.addUser(SERVER, "mobile_number", "9000000915"), "Fort Road", "Tech Park");
        SERVER.call("/services/taxiride/jointaxiride", "pool_id", taxi, "user_id", AccountsArea.addUser(SERVER, "mobile_number", "9000000916"));
        data("/services/taxiride/create", "user_id", AccountsArea.addUser(SERVER, "mobile_number", "9000000917"), "from_location", "Fort Road",
                "to_location", "Tech Park", "ridestartdate", "06-May-2030", "ridestarttime", "08:00", "ride_pool_type", "A",
                "final_cost", "0", "main_cost", "0", "veh_type", "Sedan", "veh_seat", "4", "pool_taxi_booking", "0");
        ShowExistingRides rides = existingRides(loggedIn("9000000918"), "Fort Road", "Tech Park", null);
        ListView list = rides.findViewById(android.R.id.list);
        // Row 0 is the booked taxi, so its main cost text is "(420 Rs)".
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("(420 Rs)", ((TextView) row.findViewById(R.id.search_cost_main)).getText().toString());
        assertEquals("0", ((AirportPool) list.getAdapter().getItem(1)).getPoolTaxiBooking());
        // Row 0's view is reused to draw item 1. The non-taxi item must hide the cost view and not
        // keep the "(420 Rs)" left over from the earlier draw.
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.search_cost_main).getVisibility());
    }

    @Test
    public void theOwnerOpensHisSharedRideFromTheList() throws Exception {
        String owner = loggedIn("9000000914");
        // The owner's own ride, with booking flag "0", comes back in the owner's own search.
        String poolId = (String) data("/services/taxiride/create", "user_id", owner, "from_location", "Park Lane",
                "to_location", "Tech Park", "ridestartdate", "06-May-2030", "ridestarttime", "08:00", "ride_pool_type", "A",
                "final_cost", "0", "main_cost", "0", "veh_type", "Sedan", "veh_seat", "4", "pool_taxi_booking", "0").get(0).get("pool_id");
        ShowExistingRides rides = existingRides(owner, "Park Lane", "Tech Park", null);
        ListView list = rides.findViewById(android.R.id.list);
        // Clicking the whole row, not a button, opens RideDetail with the row's pool_id.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = nextStarted(rides);
        assertEquals(RideDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(poolId, detail.getStringExtra("poolid"));
    }

    @Test
    public void theOwnerInvitesByEMailToHisSharedTaxi() throws Exception {
        // The owner invites a registered user by e-mail, and the invite is stored as a
        // taxi_members row for that user.
        String owner = loggedIn("9000000905");
        String poolId = sharedTaxi(owner, "Lake Road", "City Mall");
        String friend = AccountsArea.addUser(SERVER, "mobile_number", "9000000906", "first_name", "Meera", "email", "meera@example.com");
        ShowExistingRides rides = existingRides(owner, "Lake Road", "City Mall", null);
        ListView list = rides.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        // The invite button opens Invite with the taxi's pool_id, and that intent is used to build
        // the Invite screen.
        row.findViewById(R.id.btn_invite).performClick();
        Intent invite = nextStarted(rides);
        assertEquals(Invite.class.getName(), invite.getComponent().getClassName());
        assertEquals(poolId, invite.getStringExtra("poolid"));

        Invite screen = Robolectric.buildActivity(Invite.class, invite).setup().get();
        ((EditText) screen.findViewById(R.id.edtextemail)).setText("meera@example.com");
        screen.findViewById(R.id.inviteemail).performClick();
        // Waiting until the screen starts another activity also gives the invite time to reach the
        // server, so the row read next already exists.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Map<?, ?> member = rows("taxi_members", "pool_id", poolId).get(0);
        assertEquals(friend, member.get("user_id"));
        // The invited member is stored with pool_status "F".
        assertEquals("F", member.get("pool_status"));
        assertTrue(shadowOf(screen).getNextStartedActivity() != null);
    }

    /**
     * Checks that a submit with no plan is refused with an alert, and that a repeat of an existing
     * request is refused without a new row or service.
     */
    @Test
    public void aRouteRequestNeedsAPlanAndIsNotTakenTwice() throws Exception {
        String userId = loggedIn("9000000907");
        MainActivity main = main("DeepLink_Key", "14");
        waitFor(() -> main.findViewById(R.id.preferred) != null);
        pickPlace(main, R.id.from_address_layout, "12 Lake Road, Bengaluru");
        pickPlace(main, R.id.to_address_layout, "Tech Park, Whitefield");
        // Hours 9 and 19 give "09:00 AM" and "07:00 PM", the same times as the request that is
        // stored directly below.
        pickTime(main, R.id.StartTimeL, 9);
        pickTime(main, R.id.ReturnTimeL, 19);
        main.findViewById(R.id.add_ride_button).performClick();
        assertEquals("Please select preferred subscription.", alert());

        // Stores a request with the same user, route and times as the screen will send, so the
        // screen's submit is a repeat.
        SERVER.call("/services/routes/routecreate", "user_id", userId, "from_location", "12 Lake Road, Bengaluru",
                "to_location", "Tech Park, Whitefield", "goingtime", "09:00 AM", "returntime", "07:00 PM", "request_plantype", "9");
        // A hand-made plan result with request_plantype and groupid, as Preferred_Subscription's
        // result carries them, plus vehicle_type. It is answered to the preferred click's request
        // without opening that screen.
        Intent choice = new Intent().putExtra("request_plantype", 8).putExtra("groupid", "0").putExtra("vehicle_type", "Sedan");
        main.findViewById(R.id.preferred).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, choice);
        main.findViewById(R.id.add_ride_button).performClick();
        waitFor(() -> "sorry, There is some error in request route".equals(alert()));
        assertEquals("sorry, There is some error in request route", alert());
        // After the refused repeat there is still only the single row stored directly.
        assertEquals(1, rows("route_requests", "user_id", userId).size());
        // startedServiceNow returns null here, so the refused submit started no join service.
        assertEquals(null, startedServiceNow(GroupJoinRequestService.class));
    }

    /**
     * First, inviting an unregistered mobile number shows a dialog naming it and starts no
     * activity. Second, joining a taxi that starts an hour from now is refused.
     */
    @Test
    public void aSharedTaxiIsNotJoinedSoonBeforeItStartsAndAnUnknownNumberIsOfferedAnSms() throws Exception {
        String owner = loggedIn("9000000908");
        String poolId = sharedTaxi(owner, "Hill Street", "Expo Centre");
        ShowExistingRides mine = existingRides(owner, "Hill Street", "Expo Centre", null);
        ListView list = mine.findViewById(android.R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_invite).performClick();
        Invite screen = Robolectric.buildActivity(Invite.class, nextStarted(mine)).setup().get();
        ((EditText) screen.findViewById(R.id.edtextmob)).setText("9123456780");
        screen.findViewById(R.id.inviteemail).performClick();
        // The condition first checks that a dialog with a text view exists, so it never reads the
        // text of a dialog that has not been shown yet.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().contains("9123456780"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().contains("is not Registered"));
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        // A taxi that starts within two hours takes no one any more.
        Calendar soon = Calendar.getInstance();
        // The taxi is created five hours ahead, and its start is then moved back by four hours, to
        // one hour from now, through a separate server call.
        soon.add(Calendar.HOUR_OF_DAY, 5);
        String late = sharedTaxiAt(owner, "Hill Street", "Expo Centre", soon);
        soon.add(Calendar.HOUR_OF_DAY, -4);
        // The start_at value is formatted as "dd-MMM-yyyy HH:mm" with an English locale, the same
        // form that the stored start_at has in the booking test.
        SERVER.call("/standin/taxistart", "pool_id", late, "start_at", new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(soon.getTime()));
        String rider = loggedIn("9000000909");
        ShowExistingRides rides = existingRides(rider, "Hill Street", "Expo Centre", null);
        ListView found = rides.findViewById(android.R.id.list);
        // The search returns both of the owner's taxis, and the test does not rely on their order.
        // It picks the row whose pool id is that of the later taxi.
        int row = ((AirportPool) found.getAdapter().getItem(0)).getPoolId().equals(late) ? 0 : 1;
        found.getAdapter().getView(row, null, found).findViewById(R.id.btn_join).performClick();
        // The join is refused by an alert before any member is stored. The next line checks that
        // no member row was added.
        assertTrue(alert().startsWith("SORRY! You cannot join shared taxi within 2 hrs"));
        assertEquals(0, rows("taxi_members", "pool_id", late).size());
        // The owner's first taxi was created with a non-empty pool id.
        assertEquals(poolId.isEmpty(), false);
    }
}

