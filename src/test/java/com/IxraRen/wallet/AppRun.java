package com.IxraRen.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.IxraRen.googleanalytics.TestMyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.view.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Shared steps of the part tests: the stand-in, a logged-in user, waiting, started services. */
public final class AppRun {
    public static final StandInServer SERVER = TestMyApplication.SERVER;

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user seeded in the stand-in (extra fields alternate names and values) and logged in here. */
    public static String loggedIn(String mobile, String... fields) throws Exception {
        String[] all = new String[fields.length + 8];
        String[] base = {"mobile_number", mobile, "first_name", "Asha", "email", mobile + "@example.com", "password", "secret"};
        System.arraycopy(base, 0, all, 0, 8);
        System.arraycopy(fields, 0, all, 8, fields.length);
        String userId = AccountsArea.addUser(SERVER, all);
        AccountsArea.startSession(SERVER, userId, "device-" + mobile);
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, app());
        RAPreferenceManager.putString(Config.KEY_USERID, userId, app());
        RAPreferenceManager.putString(Config.KEY_MOBILE, mobile, app());
        RAPreferenceManager.putString("email", mobile + "@example.com", app());
        return userId;
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return true;
            } catch (RuntimeException notYet) {
                // a view or reply not there yet
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the IntentServices the app has started (as Android would), so their broadcasts come back. */
    public static int runStartedServices() {
        int n = 0;
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.IntentService> c = Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.IntentService.class);
                Robolectric.buildIntentService(c, service).create().startCommand(0, ++n);
            } catch (ClassNotFoundException | ClassCastException e) {
                // not an IntentService of the app
            }
        }
        return n;
    }

    /** The message of the alert dialog shown last, or "". */
    public static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }
}
