/*
 * Exercises the carpool trip screens against the test server: ride() seeds a pool with its owner's
 * vehicle and one joined rider, then each test moves the trip on either through the screens or
 * directly with SERVER.call on the pool endpoints, and checks the ride_trips, ride_sos and
 * ride_ratings rows. StartRideActivity is where trips start and stop and where SOS is raised;
 * TripDetailActivity shows the finished trip and collects ratings for co-riders. Each user's trip
 * state lives in ride_trips under the pool id and user id, and tripStatus reads it. Location, call
 * and SMS permissions are granted before every test, so the screens do not stop at a prompt unless
 * a test denies one.
 */
package com.IxraRen.myrides;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.waitFor;
import static com.IxraRen.Steps.yes;
import static com.IxraRen.myrides.MyRidesTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.Steps;
import com.IxraRen.server.RidesArea;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.StartRideActivity;
import com.IxraRen.ui.TripDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** A carpool trip: the vehicle owner starts and stops it, a rider checks in and sends an SOS, co-riders are rated. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    @Before
    public void grantPermissions() {
        // Granted on the application shadow before each test; a test that needs a refusal calls
        // denyPermissions after this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
    }

    /** A ride offered by its owner's vehicle from Lake Road to Tech Park, with a joined rider. */
    static String ride(String owner, String rider) throws Exception {
        // The owner is both creator and vehicle user, so whoever opens the ride as owner is its
        // driver; the route, cost and start time are fixed so every test gets the same pool.
        String poolId = RidesArea.addRide(SERVER, "created_by", owner, "veh_user_id", owner, "source", "Lake Road",
                "source_latitude", "12.930", "source_longitude", "77.620", "destination", "Tech Park",
                "destination_latitude", "12.990", "destination_longitude", "77.700", "cost", "40",
                "vehicle_regno", "KA01XY9999", "pool_start_date", "06-May-2030", "pool_start_time", "08:00 AM");
        // Adds the rider with pool_status J and a pickup and drop point, making them the pool's
        // only member besides the owner until a test adds more.
        RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", rider, "pool_status", "J", "pickup_point", "Hill Street",
                "pickup_point_lat", "12.950", "pickup_point_long", "77.640", "drop_point", "Tech Park",
                "drop_point_lat", "12.990", "drop_point_long", "77.700");
        return poolId;
    }

    static String user(String mobile, String name) throws Exception {
        // Creates a user with this mobile and first name and a fixed last name K; the tests use it
        // for whichever party is not signed in through loggedIn.
        return Steps.user("mobile_number", mobile, "first_name", name, "last_name", "K");
    }

    /** StartRideActivity as RideDetail's start button opens it. */
    static StartRideActivity startRide(String poolId, String owner) {
        // Extras as the start button passes them: the pool, the owner as both vehicle user and
        // creator, and a cost_per of 40.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartRideActivity.class).putExtra("pool_id", poolId)
                .putExtra("veh_user_id", owner).putExtra("created_by", owner).putExtra("cost_per", "40");
        StartRideActivity start = Robolectric.buildActivity(StartRideActivity.class, intent).setup().get();
        // Play services never answers the location-settings check under Robolectric: the test gives
        // the answer Android brings when the user accepts the settings dialog.
        start.onActivityResult(1000, Activity.RESULT_OK, null);
        return start;
    }

    /** TripDetailActivity for the ride, once its co-riders are drawn. */
    static TripDetailActivity tripDetail(String poolId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class).putExtra("pool_id", poolId);
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
        RecyclerView riders = detail.findViewById(R.id.cardView);
        // The co-rider list fills after its fetch, so the helper returns only once at least one
        // row is laid out.
        waitFor(() -> riders.getChildCount() > 0);
        return detail;
    }

    static String tripStatus(String poolId, String userId) {
        // Trip rows are keyed by pool id and user id joined with a colon, for example pool 7 and
        // user 3 give trip_id 7:3; a user with no row yet yields null.
        List<Map<String, Object>> trip = rows("ride_trips", "trip_id", poolId + ":" + userId);
        return trip.isEmpty() ? null : (String) trip.get(0).get("current_status");
    }

    @Test
    public void theVehicleOwnerStartsAndStopsTheRideAndSeesTheTrip() throws Exception {
        String owner = loggedIn("9000000611");
        String rider = user("9000000612", "Kiran");
        String poolId = ride(owner, rider);
        StartRideActivity start = startRide(poolId, owner);
        // The stop button appears once the start has gone through, and by then the owner's trip is
        // recorded with status s.
        waitFor(() -> start.findViewById(R.id.stop_updates_button).getVisibility() == View.VISIBLE);
        assertEquals("s", tripStatus(poolId, owner));

        start.findViewById(R.id.stop_updates_button).performClick();
        // Stopping asks for confirmation; yes() answers it, after which the owner's status becomes
        // c and TripDetailActivity is opened for the pool.
        yes();
        Intent trip = nextStarted(start);
        assertEquals(TripDetailActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(poolId, trip.getStringExtra("pool_id"));
        assertEquals("c", tripStatus(poolId, owner));

        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, trip).setup().get();
        waitFor(() -> detail.findViewById(R.id.mTripDetails).getVisibility() == View.VISIBLE);
        assertEquals("Lake Road", text(detail, R.id.start_loc));
        // The owner's summary labels the points as Earned, whereas a rider's summary, in
        // aRiderRatesTheCoRidersAfterTheTrip, says Used.
        assertEquals("Earned", text(detail, R.id.earned_pts));
    }

    @Test
    public void aRiderChecksInAndSendsAnSosToTheDefaultContact() throws Exception {
        String owner = user("9000000613", "Ravi");
        String rider = loggedIn("9000000614");
        String poolId = ride(owner, rider);
        // The owner's start and the rider's SOS contact are set directly on the server, so the
        // rider's screen opens on a started pool with a contact to call.
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId, "checkin_location", "Lake Road",
                "checkin_lat", "12.930", "checkin_long", "77.620");
        SERVER.call("/services/user/addsos", "user_id", rider, "person_first_name", "Meera", "sos_num1", "9811111111");
        StartRideActivity start = startRide(poolId, owner);
        waitFor(() -> start.findViewById(R.id.start_updates_button).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.start_updates_button).performClick();
        // Pressing start runs the location-settings check again, so the OK answer is given a
        // second time before the check-in goes on.
        start.onActivityResult(1000, Activity.RESULT_OK, null);
        waitFor(() -> start.findViewById(R.id.stop_updates_button).getVisibility() == View.VISIBLE);
        // Once checked in, the rider's trip status is b.
        assertEquals("b", tripStatus(poolId, rider));

        start.findViewById(R.id.sos_button).performClick();
        Intent call = nextStarted(start);
        // SOS places a direct call, which relies on the CALL_PHONE grant above, to the first SOS
        // number, and records a ride_sos row carrying the pool's vehicle number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811111111", call.getDataString());
        // The SMS to the contacts goes through telephony, which Robolectric has not (an outside host).
        waitFor(() -> !rows("ride_sos", "user_id", rider).isEmpty());
        assertEquals("KA01XY9999", rows("ride_sos", "user_id", rider).get(0).get("vehicle_number"));
    }

    @Test
    public void aRiderWhoRefusesSmsForAnSosStaysOnTheRideAndGrantingItGoesOnWithTheSos() throws Exception {
        String owner = user("9000000619", "Ravi");
        String rider = loggedIn("9000000620");
        String poolId = ride(owner, rider);
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId);
        SERVER.call("/services/user/addsos", "user_id", rider, "person_first_name", "Meera", "sos_num1", "9811111111");
        // SEND_SMS is taken away after the @Before grant, so pressing SOS must ask for it first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
        StartRideActivity start = startRide(poolId, owner);
        waitFor(() -> start.findViewById(R.id.start_updates_button).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.sos_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.SEND_SMS, asked.requestedPermissions[0]);
        // The refusal is delivered with the same request code and permissions the screen asked
        // for; the rider stays on the ride instead of the screen finishing.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(start.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // After the grant, replaying the result carries on with the SOS, which starts the call to
        // the contact.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:9811111111", nextStarted(start).getDataString());
    }

    @Test
    public void aRiderRatesTheCoRidersAfterTheTrip() throws Exception {
        String owner = user("9000000615", "Ravi");
        String rider = loggedIn("9000000616");
        String poolId = ride(owner, rider);
        // Start, check-in and stop are all done on the server, so the trip is complete before the
        // detail screen opens.
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId);
        SERVER.call("/services/pool/ridercheckin", "user_id", rider, "pool_id", poolId);
        SERVER.call("/services/pool/riderstop", "user_id", rider, "pool_id", poolId);
        TripDetailActivity detail = tripDetail(poolId);
        RecyclerView riders = detail.findViewById(R.id.cardView);
        assertEquals("Used", text(detail, R.id.earned_pts));
        // The rider's only co-rider is the owner, so the list has a single row.
        assertEquals(1, riders.getAdapter().getItemCount());

        ((RatingBar) riders.getChildAt(0).findViewById(R.id.ratingBar1)).setRating(4);
        detail.findViewById(R.id.rate_submit).performClick();
        Intent home = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Submitting stores a ride_ratings row naming the rated co-rider and returns to
        // MainActivity; the bar's 4 is stored as the float string 4.0.
        Map<String, Object> rating = rows("ride_ratings", "pool_id", poolId).get(0);
        assertEquals(owner, rating.get("rate_to_user_id"));
        assertEquals("4.0", rating.get("rating"));
    }

    @Test
    public void aSecondRatingByTheVehicleOwnerNamesEachCoRiderOnce() throws Exception {
        String owner = loggedIn("9000000619");
        String rider = user("9000000620", "Kiran");
        String poolId = ride(owner, rider);
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId);
        SERVER.call("/services/pool/ridercheckin", "user_id", rider, "pool_id", poolId);
        TripDetailActivity detail = tripDetail(poolId);
        RecyclerView riders = detail.findViewById(R.id.cardView);

        ((RatingBar) riders.getChildAt(0).findViewById(R.id.ratingBar1)).setRating(5);
        // Each submit adds a row; after two submits with a single co-rider there are two rows, and
        // the second one still names the rider.
        detail.findViewById(R.id.rate_submit).performClick();
        nextStarted(detail);
        detail.findViewById(R.id.rate_submit).performClick();
        nextStarted(detail);
        List<Map<String, Object>> ratings = rows("ride_ratings", "pool_id", poolId);
        assertEquals(2, ratings.size());
        assertEquals(rider, ratings.get(1).get("rate_to_user_id"));
    }

    @Test
    public void submittingWithMoreCoRidersThanFitOnScreenAsksForEachRating() throws Exception {
        String owner = user("9000000621", "Ravi");
        String rider = loggedIn("9000000622");
        String poolId = ride(owner, rider);
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId);
        SERVER.call("/services/pool/ridercheckin", "user_id", rider, "pool_id", poolId);
        // Twelve extra checked-in members plus the owner make 13 co-riders for the signed-in
        // rider.
        for (int i = 0; i < 12; i++) {
            String other = Steps.user("first_name", "Rider" + i);
            RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", other, "pool_status", "J");
            SERVER.call("/services/pool/ridercheckin", "user_id", other, "pool_id", poolId);
        }
        TripDetailActivity detail = tripDetail(poolId);
        RecyclerView riders = detail.findViewById(R.id.cardView);
        assertEquals(13, riders.getAdapter().getItemCount());
        // The loop reaches only the rows laid out as children; with more co-riders than fit, the
        // rest keep no rating, and submitting answers with the alert instead of saving.
        for (int i = 0; i < riders.getChildCount(); i++) {
            ((RatingBar) riders.getChildAt(i).findViewById(R.id.ratingBar1)).setRating(4);
        }

        detail.findViewById(R.id.rate_submit).performClick();
        assertEquals("Please give your precious feedback to each partner.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aCompletedRideIsNotStartedAgainAndRatingAsksForEveryCoRider() throws Exception {
        String owner = user("9000000617", "Ravi");
        String rider = loggedIn("9000000618");
        String poolId = ride(owner, rider);
        SERVER.call("/services/pool/driverstart", "user_id", owner, "pool_id", poolId);
        SERVER.call("/services/pool/ridercheckin", "user_id", rider, "pool_id", poolId);
        SERVER.call("/services/pool/riderstop", "user_id", rider, "pool_id", poolId);

        // With the rider's trip already stopped, the screen does not start the trip again: it
        // shows the alert and reopens MainActivity, leaving the status at c.
        StartRideActivity start = startRide(poolId, owner);
        Intent home = nextStarted(start);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("SORRY! Your ride is already completed",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("c", tripStatus(poolId, rider));

        TripDetailActivity detail = tripDetail(poolId);
        // Submitting with no rating bar touched shows the alert and saves no rating.
        detail.findViewById(R.id.rate_submit).performClick();
        assertEquals("Please rate your Co-Riders", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, rows("ride_ratings", "pool_id", poolId).size());
    }
}

