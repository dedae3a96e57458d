package com.IxraRen.shell;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.view.Config;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What the shell's tests share: the stand-in, a signed-in user, waiting, services, toasts. */
final class Shell {
    static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.shared();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Shell() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user seeded in the server and signed in on this device, as a login stores it. */
    static String signedIn(String mobile, String... fields) throws Exception {
        String[] all = new String[fields.length + 8];
        System.arraycopy(new String[]{"mobile_number", mobile, "first_name", "Asha", "last_name", "Rao", "home_address", "12 Lake Road"}, 0, all, 0, 8);
        System.arraycopy(fields, 0, all, 8, fields.length);
        String userId = AccountsArea.addUser(SERVER, all);
        AccountsArea.startSession(SERVER, userId, "device-" + mobile);
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, app());
        RAPreferenceManager.putString(Config.KEY_USERID, userId, app());
        RAPreferenceManager.putString(Config.KEY_MOBILE, mobile, app());
        RAPreferenceManager.putString(Config.KEY_STATE, "0", app());
        return userId;
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The next screen the app starts (from any context), past the platform's permission requests. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> {
            Intent peek = shadowOf(activity).peekNextStartedActivity();
            while (peek != null && peek.getComponent() == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(peek.getAction())) {
                shadowOf(activity).getNextStartedActivity();
                peek = shadowOf(activity).peekNextStartedActivity();
            }
            return peek != null;
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started by " + activity.getClass().getSimpleName(), next);
        return next;
    }

    /** Runs the next IntentService the app started, as the platform would, and delivers its broadcast. */
    @SuppressWarnings("unchecked")
    static Intent runNextService() throws Exception {
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", work);
        Class<? extends IntentService> service = (Class<? extends IntentService>) Class.forName(work.getComponent().getClassName());
        Robolectric.buildIntentService(service, work).create().startCommand(0, 1).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return work;
    }

    /** The text of the app's last toast (its own toast layout, or a plain one). */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        if (ShadowToast.getLatestToast().getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_1)).getText().toString();
    }
}
