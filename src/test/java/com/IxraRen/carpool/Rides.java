package com.IxraRen.carpool;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.view.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the carpool tests share: the stand-in, users, rides made through its endpoints, waiting. */
final class Rides {
    static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.shared();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static int sNext = 0;
    private static final java.util.Map<String, String> GENDERS = new java.util.HashMap<>();

    private Rides() {
    }

    /** A new user in the stand-in; returns user_id. */
    static String user(String firstName, String gender) throws Exception {
        String mobile = String.valueOf(9400000000L + (System.nanoTime() / 1000 % 1000000) * 100 + (sNext++ % 100));
        String userId = AccountsArea.addUser(SERVER, "mobile_number", mobile, "first_name", firstName, "last_name", "Test",
                "gender", gender, "email", mobile + "@example.com", "password", "secret", "home_address", "4 Hill Road");
        GENDERS.put(userId, gender);
        return userId;
    }

    /** The user logged in on this device, as the login and the launch details store it. */
    static void logIn(String userId) throws Exception {
        AccountsArea.startSession(SERVER, userId, "device-" + userId);
        Context context = RuntimeEnvironment.getApplication();
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, context);
        RAPreferenceManager.putString(Config.KEY_USERID, userId, context);
        RAPreferenceManager.putString(Config.KEY_STATE, "0", context);
        RAPreferenceManager.putString("gender", GENDERS.get(userId), context);
    }

    /** dd-MMM-yyyy and hh:mm a of a time some days from now (the app's create format). */
    static String[] dayAndTime(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        return new String[]{new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(c.getTime()),
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime())};
    }

    /** A ride created through the office-ride endpoint (a group ride, as PathGoogleMapActivity posts it). */
    static String groupRide(String ownerId, String groupId, String rideType, String regNo, String seats) throws Exception {
        return groupRide(ownerId, groupId, rideType, regNo, seats, "0");
    }

    /** As above, at a cost per km (the ride is 9 km long). */
    static String groupRide(String ownerId, String groupId, String rideType, String regNo, String seats, String cost) throws Exception {
        String[] at = dayAndTime(1);
        return first(SERVER.call("/services/officegroups/createofcridenew", "user_id", ownerId, "pool_scope", groupId,
                "from_location", "Lake Road", "from_lat", "12.90", "from_lon", "77.60", "to_location", "Tech Park",
                "to_lat", "12.95", "to_lon", "77.70", "selected_dates", at[0], "goingtime", at[1], "pooltype", "A",
                "ridetype", rideType, "vehregno", regNo, "veh_capacity", seats, "cost", cost, "cost_type", "PK", "distance", "9"),
                "pool_id");
    }

    /** A car of the user in the stand-in (its vehicles list). */
    static void vehicle(String userId, String regNo) throws Exception {
        SERVER.call("/services/vehicle/vehinsurance", "user_id", userId, "vehicle_type", "Car", "vehicle_model", "Swift",
                "vehicle_regno", regNo, "vehicle_capacity", "5");
    }

    @SuppressWarnings("unchecked")
    static String first(Map<String, Object> reply, String key) {
        List<Object> data = (List<Object>) reply.get("data");
        return data == null || data.isEmpty() ? null : (String) ((Map<String, Object>) data.get(0)).get(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(String poolId) throws Exception {
        return (Map<String, Object>) SERVER.call("/services/pool/ridedetails", "pool_id", poolId).get("data");
    }

    /** Idles the main looper until the condition holds (replies come on other threads), up to 10 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next screen of the app the activity starts (not a system request), waited for. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor("a screen started by " + activity.getClass().getSimpleName(), () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the next IntentService the app started, as the system would; returns its intent. */
    @SuppressWarnings("unchecked")
    static Intent runService() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildIntentService(type, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    /** The text of the app's latest toast (its own layouts), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        android.widget.TextView text = t.getView() == null ? null : t.getView().findViewById(com.IxraRen.R.id.toast_text_1);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The message of the latest alert dialog, or null. */
    static String alert() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }
}
