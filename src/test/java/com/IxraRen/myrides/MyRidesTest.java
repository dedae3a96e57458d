/*
 * Drives the rider's cab-booking screens against the test server: each test seeds users, drivers
 * and cab_rides rows through CabsArea or SERVER.call, opens MainActivity's ride list or
 * TaxiRideDetails under Robolectric, clicks through, and then checks both the screen and the
 * server rows. Screens load their data in the background, so every check that depends on a fetch
 * goes through waitFor. Robolectric records started activities and services without running them,
 * so the tests read them back with nextStarted or startedService and run TaxiUnjoinService's
 * handleIntent themselves. loggedIn is reused by TripTest.
 */
package com.IxraRen.myrides;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.row;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.startedService;
import static com.IxraRen.Steps.startedServiceNow;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.server.CabsArea;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.TaxiRideDetails;
import com.IxraRen.ui.TrackVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** My cab rides: the list, cancelling with a reason, a booking's detail with SOS, tracking the driver. */
@RunWith(RobolectricTestRunner.class)
public class MyRidesTest {
    /** A rider signed in here, as the part's tests have her. */
    public static String loggedIn(String mobile) throws Exception {
        // Passes gender female and share_mobile_number "1" as extra key/value pairs to signedIn;
        // the returned value is used as the user_id of the rows each test seeds.
        return signedIn(mobile, "gender", "female", "share_mobile_number", "1");
    }

    static Map<String, Object> cabRide(String requestId) {
        // Reads the cab_rides row for this request id straight from the server table; get(0)
        // throws if no row matches, which fails the test.
        return rows("cab_rides", "tx_bk_request_id", requestId).get(0);
    }

    /** MainActivity's "My Rides" (dash_post 4, as the round-trip booking opens it), its list once loaded. */
    static ListView myRides(MainActivity[] main, int tab) throws Exception {
        // The activity goes out through main[0] so the caller can inspect it afterwards, and the
        // lambdas below can still read it, which they could not do with a reassigned local.
        main[0] = main("dash_post", "4");
        ListView list = main[0].findViewById(android.R.id.list);
        // The wait ends either when the list gets an adapter or when the norides view is shown, so
        // an empty tab does not stall the test.
        waitFor(() -> list.getAdapter() != null || main[0].findViewById(R.id.norides).getVisibility() == View.VISIBLE);
        if (tab != R.id.UpcomingRides) {
            // Clearing the adapter first means the next wait cannot be satisfied by the Upcoming
            // tab's adapter; it only ends once the clicked tab has loaded its own rows or shown
            // norides.
            list.setAdapter(null);
            main[0].findViewById(tab).performClick();
            waitFor(() -> list.getAdapter() != null || main[0].findViewById(R.id.norides).getVisibility() == View.VISIBLE);
        }
        return list;
    }

    @Test
    public void myRidesListsTheUpcomingBookingsAndOpensTheOneAsked() throws Exception {
        String userId = loggedIn("9000000601");
        String first = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "6", "from_location", "Lake Road",
                "to_location", "Airport T1", "booking_datetime", "2030-05-06 07:30:00", "final_cost_withtax", "640");
        CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "2", "from_location", "Hill Street",
                "to_location", "Central Station", "booking_datetime", "2030-05-07 09:00:00", "final_cost_withtax", "310");
        CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "8", "from_location", "Old Town");
        MainActivity[] main = new MainActivity[1];
        ListView list = myRides(main, R.id.UpcomingRides);

        // Of the three seeded bookings only the two with tx_bk_status 6 and 2 are listed under
        // Upcoming; the one with status 8 is left out.
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Lake Road", ((TextView) row.findViewById(R.id.ride_sourceloc)).getText().toString());
        assertEquals("Airport T1", ((TextView) row.findViewById(R.id.ride_destloc)).getText().toString());
        // going_time is the time part of booking_datetime in 12-hour form: 07:30:00 becomes 07:30
        // AM.
        assertEquals("07:30 AM", ((TextView) row.findViewById(R.id.going_time)).getText().toString());
        row(list, 1);
        // The first row's Details opens the first booking, though the second row was bound last.
        row.findViewById(R.id.booking_details).performClick();
        // The Details click only records the start, so the intent is read back to check the target
        // screen and the booking_req_id extra.
        Intent detail = nextStarted(main[0]);
        assertEquals(TaxiRideDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("booking_req_id"));
    }

    @Test
    public void aBookingIsCancelledWithTheChosenReason() throws Exception {
        String userId = loggedIn("9000000602");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "6", "from_location", "Lake Road",
                "booking_datetime", "2030-05-06 07:30:00");
        MainActivity[] main = new MainActivity[1];
        ListView list = myRides(main, R.id.UpcomingRides);
        row(list, 0).findViewById(R.id.cancel).performClick();

        // The cancel button opens a dialog whose RecyclerView lists the reasons; they arrive after
        // it opens, hence the wait for both an adapter and laid-out children.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.mRecyclerView);
        waitFor(() -> reasons.getAdapter() != null && reasons.getChildCount() > 0);
        View changedPlans = null;
        // Scans the laid-out rows for the reason text; if none contains it, changedPlans stays
        // null and the click below throws, failing the test.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView reason = reasons.getChildAt(i).findViewById(R.id.cancle_reason);
            if (reason.getText().toString().contains("Changed my plans")) changedPlans = reason;
        }
        changedPlans.performClick();
        sheet.findViewById(R.id.mBtm_cancel).performClick();

        // Confirming only starts TaxiUnjoinService; Robolectric records the intent without running
        // the service, so the test builds it from that intent and calls handleIntent to carry out
        // the cancellation against the server.
        Intent service = startedService(TaxiUnjoinService.class);
        assertNotNull(service);
        Robolectric.buildIntentService(TaxiUnjoinService.class, service).create().handleIntent();

        // Once the service has run, the booking's status is 4 and the chosen reason text is stored
        // as cancel_reason.
        assertEquals("4", cabRide(requestId).get("tx_bk_status"));
        assertEquals("Changed my plans", cabRide(requestId).get("cancel_reason"));
        // The cancellation then reopens MainActivity with DeepLink_Key "6".
        Intent home = nextStarted(main[0]);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("6", home.getStringExtra("DeepLink_Key"));
    }

    @Test
    public void aBookingShowsItsDriverWhereHeIsAndSendsAnSos() throws Exception {
        String userId = loggedIn("9000000603");
        String driverId = CabsArea.addDriver(SERVER, "driver_id", "D603", "driver_fname", "Ravi", "driver_mobile", "9800000603",
                "vehicle_reg_no", "KA01AB1234", "vehicle_model", "Dzire", "latitude", "12.97", "longitude", "77.59",
                "location_name", "MG Road", "last_updated_time", "2030-05-06 07:20:00");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "11", "driver_id", driverId,
                "from_location", "Lake Road", "to_location", "Airport T1", "booking_datetime", "2030-05-06 07:30:00",
                "final_cost_withtax", "640", "sos_mobile", "9100000000");
        // Builds the screen as the ride list would open it: the cab row's booking_id as poolid,
        // the request id, and the MyRide_Key marker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiRideDetails.class)
                .putExtra("poolid", (String) cabRide(requestId).get("booking_id")).putExtra("booking_req_id", requestId)
                .putExtra("MyRide_Key", "MyRide_Key");
        TaxiRideDetails detail = Robolectric.buildActivity(TaxiRideDetails.class, intent).setup().get();
        // The driver's location line is filled from the fetched driver row, so the checks below
        // wait for it to be non-empty.
        waitFor(() -> text(detail, R.id.tr_driver_location).length() > 0);

        assertEquals("Your trip has started.", text(detail, R.id.tr_status));
        assertTrue(text(detail, R.id.tr_driver).contains("Ravi"));
        // With status 11 the screen reports the trip as started, names the driver, builds the
        // location line from the driver's location_name, shows SOS and hides cancel.
        assertEquals("Driver is near MG Road", text(detail, R.id.tr_driver_location));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tr_sos).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tr_cancel).getVisibility());

        detail.findViewById(R.id.tr_sos).performClick();
        // SOS dials the booking's sos_mobile; the cab_sos row, keyed by booking_id and carrying
        // the driver's vehicle_reg_no, is written later, so it is polled.
        Intent dial = nextStarted(detail);
        assertEquals("tel:9100000000", dial.getDataString());
        String bookingId = (String) cabRide(requestId).get("booking_id");
        waitFor(() -> !rows("cab_sos", "booking_id", bookingId).isEmpty());
        assertEquals("KA01AB1234", rows("cab_sos", "booking_id", bookingId).get(0).get("vehicle_number"));
    }

    @Test
    public void anSosWithoutInternetStillOpensTheDialer() throws Exception {
        String userId = loggedIn("9000000606");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "11", "from_location", "Lake Road",
                "to_location", "Airport T1", "sos_mobile", "9100000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiRideDetails.class)
                .putExtra("poolid", (String) cabRide(requestId).get("booking_id")).putExtra("booking_req_id", requestId);
        TaxiRideDetails detail = Robolectric.buildActivity(TaxiRideDetails.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.tr_sos).getVisibility() == View.VISIBLE);

        // Clearing the active network makes the device report no connection before SOS is pressed;
        // the dial intent must still be started.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.findViewById(R.id.tr_sos).performClick();
        assertEquals("tel:9100000000", nextStarted(detail).getDataString());
    }

    @Test
    public void trackingAStartedCabFetchesWhereItsDriverIs() throws Exception {
        String userId = loggedIn("9000000604");
        String driverId = CabsArea.addDriver(SERVER, "driver_id", "D604", "driver_fname", "Mani", "driver_mobile", "9800000604",
                "latitude", "12.95", "longitude", "77.60", "location_name", "Richmond Road", "last_updated_time", "2030-05-06 07:25:00");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "16", "driver_id", driverId,
                "from_location", "Lake Road", "from_lat", "12.93", "from_lon", "77.62",
                "to_location", "Airport T1", "to_lat", "13.19", "to_lon", "77.70");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiRideDetails.class)
                .putExtra("poolid", (String) cabRide(requestId).get("booking_id")).putExtra("booking_req_id", requestId);
        TaxiRideDetails detail = Robolectric.buildActivity(TaxiRideDetails.class, intent).setup().get();
        // The track button only shows once the booking with status 16 has loaded; its intent
        // carries the driver id as mDriverID.
        waitFor(() -> detail.findViewById(R.id.tr_track).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tr_track).performClick();
        Intent track = nextStarted(detail);
        assertEquals(driverId, track.getStringExtra("mDriverID"));

        // TrackVehicle is built from the recorded intent; the pickup text comes from the booking,
        // and the driver's position is fetched afterwards.
        TrackVehicle tracking = Robolectric.buildActivity(TrackVehicle.class, track).setup().get();
        assertEquals("Lake Road", text(tracking, R.id.owner_sourceloc));
        // mLastDateTime is read by reflection, with setAccessible letting the test read it
        // whatever its access; it stays null until the driver fetch returns and then holds the
        // driver's last_updated_time.
        java.lang.reflect.Field last = TrackVehicle.class.getDeclaredField("mLastDateTime");
        last.setAccessible(true);
        waitFor(() -> {
            try {
                return last.get(tracking) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so a refused read is
                // rethrown as a test failure.
                throw new AssertionError(e);
            }
        });
        assertEquals("2030-05-06 07:25:00", last.get(tracking));
    }

    @Test
    public void anEmptyTabSaysSoAndACancelNeedsAReasonAndAStillCancellableBooking() throws Exception {
        String userId = loggedIn("9000000605");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "6", "from_location", "Lake Road",
                "booking_datetime", "2030-05-06 07:30:00");
        MainActivity[] main = new MainActivity[1];
        // The Ongoing tab of a user who has only an upcoming booking shows the empty-state text.
        myRides(main, R.id.OngoingRides);
        assertEquals("You do not have any ongoing bookings right now.", text(main[0], android.R.id.empty));

        ListView list = myRides(main, R.id.UpcomingRides);
        row(list, 0).findViewById(R.id.cancel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.mRecyclerView);
        waitFor(() -> reasons.getChildCount() > 0);
        // Cancelling without picking a reason must show a toast and start no service.
        sheet.findViewById(R.id.mBtm_cancel).performClick();
        assertEquals("Please select reason for cancellation", toast());
        // Advances the main looper two seconds so that anything posted with a delay has run before
        // the test checks that no TaxiUnjoinService was started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, startedServiceNow(TaxiUnjoinService.class));

        // The driver sets off before the rider confirms: the server refuses and says why.
        SERVER.call("/standin/cabride", "tx_bk_request_id", requestId, "tx_bk_status", "11");
        // The first listed reason is enough here, because the refusal comes from the server's
        // status and not from the reason.
        reasons.getChildAt(0).findViewById(R.id.cancle_reason).performClick();
        sheet.findViewById(R.id.mBtm_cancel).performClick();
        Robolectric.buildIntentService(TaxiUnjoinService.class, startedService(TaxiUnjoinService.class)).create().handleIntent();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This booking can no longer be cancelled.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server kept status 11, and the alert explains why.
        assertEquals("11", cabRide(requestId).get("tx_bk_status"));
    }
}

