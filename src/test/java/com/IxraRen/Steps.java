package com.IxraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.googleanalytics.TestMyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.view.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in (TestMyApplication.SERVER), users signed in on this device,
 * waiting on the main looper for replies that arrive on other threads, the screens and services
 * the app starts, its toasts and dialogs.
 */
public final class Steps {
    public static final StandInServer SERVER = TestMyApplication.SERVER;

    private Steps() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The "data" of the stand-in's reply to a POST of the fields. */
    private static Object reply(String path, String... fields) {
        try {
            return SERVER.call(path, fields).get("data");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The data rows of the stand-in's reply to a POST of the fields (empty when it has none). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> data(String path, String... fields) {
        Object data = reply(path, fields);
        return data instanceof List ? (List<Map<String, Object>>) data : new ArrayList<>();
    }

    /** The stored rows of a stand-in table whose field has the value. */
    public static List<Map<String, Object>> rows(String table, String field, String value) {
        return data("/standin/rows", "table", table, "field", field, "value", value);
    }

    /** The user as the stand-in's relaunch reply shows it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> serverUser(String userId) {
        return ((List<Map<String, Object>>) ((Map<String, Object>) reply("/services/user/getrelaunchdetails", "user_id", userId)).get("user")).get(0);
    }

    /** A user stored in the stand-in with the fields (names and values alternate), a new mobile number unless given. */
    public static String user(String... fields) throws java.io.IOException {
        if (!Arrays.asList(fields).contains("mobile_number")) {
            // A number no test names, unique in this JVM (test classes may run in other class loaders).
            long next = Long.getLong("steps.mobile", 9600000000L) + 1;
            System.setProperty("steps.mobile", String.valueOf(next));
            fields = concat(new String[]{"mobile_number", String.valueOf(next)}, fields);
        }
        return AccountsArea.addUser(SERVER, fields);
    }

    /** A vehicle of the user, added as the vehicle screens add one. */
    public static void vehicle(String userId, String type, String model, String regNo, String capacity) throws java.io.IOException {
        SERVER.call("/services/vehicle/vehinsurance", "user_id", userId, "vehicle_type", type, "vehicle_model", model,
                "vehicle_regno", regNo, "vehicle_capacity", capacity);
    }

    /** The user signed in on this device, as a login and the relaunch details leave the preferences. */
    public static String signIn(String userId) throws java.io.IOException {
        Map<String, Object> user = serverUser(userId);
        AccountsArea.startSession(SERVER, userId, "device-" + userId);
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, app());
        RAPreferenceManager.putString(Config.KEY_USERID, userId, app());
        RAPreferenceManager.putString(Config.KEY_MOBILE, (String) user.get("mobile_number"), app());
        RAPreferenceManager.putString(Config.KEY_STATE, "0", app());
        for (String[] key : new String[][]{{"email", "email"}, {"f_name", "first_name"}, {"l_name", "last_name"}, {"gender", "gender"},
                {"share_mobile", "share_mobile_number"}}) {
            RAPreferenceManager.putString(key[0], (String) user.get(key[1]), app());
        }
        return userId;
    }

    /** A user (Asha Rao with an e-mail, a password and a home, unless the fields say otherwise) signed in here. */
    public static String signedIn(String mobile, String... fields) throws java.io.IOException {
        return signIn(user(concat(new String[]{"mobile_number", mobile, "first_name", "Asha", "last_name", "Rao",
                "email", mobile + "@example.com", "password", "secret", "home_address", "12 Lake Road"}, fields)));
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * Idles the main looper until the condition holds, at most 10 s; a condition that throws (a view
     * or reply not there yet) is asked again, and its exception is thrown if it still does at the end.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return true;
            } catch (RuntimeException notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
            }
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** As waitFor, failing the test when the condition does not come to hold. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        if (!waitFor(condition)) throw new AssertionError("timed out waiting for " + what);
    }

    /** MainActivity as the app opens one of its sections, with extras (dash_post, DeepLink_Key ...). */
    public static MainActivity main(String... extras) {
        return open(MainActivity.class, extras);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen started as its caller does, with extras (names and values alternate). */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(screen, intent);
    }

    /** The latest start of the activity, past the platform's permission requests (dropped). */
    private static Intent latest(Activity activity) {
        Intent peek = shadowOf(activity).peekNextStartedActivity();
        while (peek != null && peek.getComponent() == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(peek.getAction())) {
            shadowOf(activity).getNextStartedActivity();
            peek = shadowOf(activity).peekNextStartedActivity();
        }
        return peek;
    }

    /** The next screen (or other intent) the activity starts, waited for. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> latest(activity) != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started by " + activity.getClass().getSimpleName(), next);
        return next;
    }

    /** The screen of that class the activity starts, waited for as its latest start; earlier starts are dropped. */
    public static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        waitFor(() -> latest(activity) != null && latest(activity).getComponent() != null
                && screen.getName().equals(latest(activity).getComponent().getClassName()));
        Intent next = nextStarted(activity);
        assertEquals(screen.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // earlier starts
        }
        return next;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter makes for that position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Starts the app's IntentService as the system would; false for another kind of service. */
    private static boolean run(Intent service) {
        try {
            Class<? extends IntentService> type = Class.forName(service.getComponent().getClassName()).asSubclass(IntentService.class);
            Robolectric.buildIntentService(type, service).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        } catch (ClassNotFoundException | ClassCastException | NullPointerException e) {
            return false;
        }
    }

    /** Runs the app's next started IntentService; returns its intent. */
    public static Intent runService() {
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            if (run(service)) return service;
        }
        throw new AssertionError("no service started");
    }

    /** Runs every IntentService the app has started; returns how many. */
    public static int runServices() {
        int n = 0;
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            if (run(service)) n++;
        }
        return n;
    }

    /** The app's start of that service so far (other starts are passed over), or null. */
    public static Intent startedServiceNow(Class<?> service) {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) return i;
        }
        return null;
    }

    /** The app's next start of that service, waited for, or null. */
    public static Intent startedService(Class<?> service) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = startedServiceNow(service)) != null);
        return found[0];
    }

    /** The text of the app's latest toast (its own toast layout, or a plain one), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text_1);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The message of the latest dialog shown that has one: an alert's (android.app or androidx; not
     * a progress dialog's) or the text of the app's own message dialog (R.id.text), or null.
     */
    public static String alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog instanceof ProgressDialog) continue;
            CharSequence message = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : null;
            for (int id : new int[]{android.R.id.message, R.id.text}) {
                View view = message == null ? dialog.findViewById(id) : null;
                if (view instanceof TextView) message = ((TextView) view).getText();
            }
            if (message != null) return message.toString();
        }
        return null;
    }

    /** Confirms the app's yes / no dialog. */
    public static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes).performClick();
    }
}
