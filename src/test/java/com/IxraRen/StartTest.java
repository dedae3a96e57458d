package com.IxraRen;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.CabsArea;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.SplashScreen;
import com.IxraRen.ui.WelcomeNew1;
import com.IxraRen.ui.WelcomePage_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (SplashScreen) against the server stand-in: logged out it leads to the welcome
 * screen; logged in it fetches the relaunch details and routes by what the server has stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The launcher's intent for the splash, as the home screen sends it. */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), SplashScreen.class);
    }

    @Test
    public void loggedOutStartReachesTheWelcomeScreen() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        // nextStarted idles the main looper for up to 10 s, passes over permission requests, and
        // fails the test if no start appears.
        Intent toWelcomePage = nextStarted(splash);
        assertEquals(WelcomePage_fragment.class.getName(), toWelcomePage.getComponent().getClassName());

        WelcomePage_fragment page = Robolectric.buildActivity(WelcomePage_fragment.class, toWelcomePage).setup().get();
        Intent toWelcome = nextStarted(page);
        assertEquals(WelcomeNew1.class.getName(), toWelcome.getComponent().getClassName());

        WelcomeNew1 welcome = Robolectric.buildActivity(WelcomeNew1.class, toWelcome).setup().get();
        // Only the continue button's presence is checked, which shows the welcome layout was
        // inflated.
        assertNotNull(welcome.findViewById(R.id.mcontinue));
    }

    @Test
    public void loggedInStartFetchesTheRelaunchDetailsAndOpensTheMainScreen() throws Exception {
        // signedIn stores the user with home_address "12 Lake Road", the value later expected
        // under "address" in the preferences.
        signedIn("9000000101");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The profile came from the server's reply.
        assertEquals("12 Lake Road", RAPreferenceManager.getString("address", splash.getApplicationContext()));
    }

    @Test
    public void loggedInStartWithAnUnpaidCabRideOpensItsPayment() throws Exception {
        String userId = signedIn("9000000102");
        // tx_bk_status "7" stores an unpaid ride for this user; the returned request id must reach
        // the payment screen as booking_req_id.
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "7");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Cab_PaymentDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("booking_req_id"));
    }

    @Test
    public void loggedInStartWithAPaidUnratedCabRideOpensItsRating() throws Exception {
        String userId = signedIn("9000000103");
        // Status "8" with rating_status "0" stores a paid but unrated ride, for which the rating
        // screen is expected instead of payment.
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "8", "rating_status", "0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher()).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Payment_Rating.class.getName(), next.getComponent().getClassName());
        assertEquals(requestId, next.getStringExtra("booking_req_id"));
    }
}
