package com.IxraRen.p06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.StandInServer;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.view.Config;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyRidesTest {
    static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.shared();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Android creates the manifest's providers at start; Robolectric does not (the Facebook SDK's init). */
    @Before
    public void startProviders() {
        // The manifest has no com.facebook.sdk.ClientToken yet, without which the SDK refuses to start.
        // Its background work (fetches from Facebook's servers) is dropped: no outside host is reached.
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.IxraRen.FacebookInitProvider");
    }

    static String loggedIn(String mobile) throws Exception {
        String userId = AccountsArea.addUser(SERVER, "mobile_number", mobile, "first_name", "Asha", "last_name", "Rao",
                "email", mobile + "@example.com", "password", "secret", "gender", "female");
        AccountsArea.startSession(SERVER, userId, "device-" + mobile);
        Context context = RuntimeEnvironment.getApplication();
        RAPreferenceManager.putBoolean(Config.IS_LOGGED_IN, true, context);
        RAPreferenceManager.putString(Config.KEY_USERID, userId, context);
        RAPreferenceManager.putString(Config.KEY_MOBILE, mobile, context);
        RAPreferenceManager.putString("f_name", "Asha", context);
        RAPreferenceManager.putString("gender", "female", context);
        return userId;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myRidesListsTheUpcomingCabBookings() throws Exception {
        String userId = loggedIn("9000000601");
        CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "6", "source_location", "Lake Road",
                "destination_location", "Airport T1", "booking_datetime", "2030-05-06 07:30:00", "final_cost_with_tax", "640");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("dash_post", "4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.findViewById(android.R.id.list) != null
                && ((ListView) main.findViewById(android.R.id.list)).getAdapter() != null);
        ListView list = main.findViewById(android.R.id.list);
        assertNotNull(list.getAdapter());
        assertEquals(1, list.getAdapter().getCount());
    }
}
