package com.IxraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.IxraRen.googleanalytics.TestMyApplication;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.SplashScreen;
import com.IxraRen.ui.WelcomeNew1;
import com.IxraRen.ui.WelcomePage_fragment;
import com.IxraRen.view.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (SplashScreen) against the server stand-in: logged out it leads to the welcome
 * screen; logged in it fetches the relaunch details and routes by what the server has stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final StandInServer SERVER = TestMyApplication.SERVER;

    /** The launcher's intent for the splash, as the home screen sends it. */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
    }

    /**
     * The next screen the activity starts, waiting (up to 10 s) for replies that arrive on
     * background threads and are delivered on the main looper.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started by " + activity.getClass().getSimpleName(), next);
        return next;
    }

    /** A user seeded in the server and logged in on this device, as Login/SetRedirection store it. */
    static String loggedIn(String mobile) throws Exception {
        String userId = AccountsArea.addUser(SERVER, "mobile_number", mobile, "first_name", "Asha", "last_name", "Rao",
                "email", mobile + "@example.com", "password", "secret", "home_address", "12 Lake Road");
        AccountsArea.startSession(SERVER, userId, "device-" + mobile);
        Context context = RuntimeEnvironment.getApplication();
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, context);
        RAPreferenceManager.putString(Config.KEY_USERID, userId, context);
        RAPreferenceManager.putString(Config.KEY_MOBILE, mobile, context);
        RAPreferenceManager.putString(Config.KEY_STATE, "0", context);
        return userId;
    }

    @Test
    public void loggedOutStartReachesTheWelcomeScreen() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent toWelcomePage = nextStarted(splash);
        assertEquals(WelcomePage_fragment.class.getName(), toWelcomePage.getComponent().getClassName());

        WelcomePage_fragment page = Robolectric.buildActivity(WelcomePage_fragment.class, toWelcomePage).setup().get();
        Intent toWelcome = nextStarted(page);
        assertEquals(WelcomeNew1.class.getName(), toWelcome.getComponent().getClassName());

        WelcomeNew1 welcome = Robolectric.buildActivity(WelcomeNew1.class, toWelcome).setup().get();
        assertNotNull(welcome.findViewById(R.id.mcontinue));
    }

    @Test
    public void loggedInStartFetchesTheRelaunchDetailsAndOpensTheMainScreen() throws Exception {
        loggedIn("9000000101");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The profile came from the server's reply.
        assertEquals("12 Lake Road", RAPreferenceManager.getString("address", splash.getApplicationContext()));
    }

    @Test
    public void loggedInStartWithAnUnpaidCabRideOpensItsPayment() throws Exception {
        String userId = loggedIn("9000000102");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "7");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Cab_PaymentDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("booking_req_id"));
    }

    @Test
    public void loggedInStartWithAPaidUnratedCabRideOpensItsRating() throws Exception {
        String userId = loggedIn("9000000103");
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "8", "rating_status", "0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Payment_Rating.class.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("booking_req_id"));
    }
}
