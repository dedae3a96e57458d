package com.IxraRen.wallet;

import static com.IxraRen.wallet.AppRun.SERVER;
import static com.IxraRen.wallet.AppRun.alertMessage;
import static com.IxraRen.wallet.AppRun.app;
import static com.IxraRen.wallet.AppRun.loggedIn;
import static com.IxraRen.wallet.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.IxraRen.R;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.WalletArea;
import com.IxraRen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** P11: cab payment and rating, wallet, points, RideCoins, referral and offers against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The unpaid cab ride as SplashScreen opens its payment (relaunch payment_rating "0"). */
    private static Intent paymentOf(String userId, String requestId) throws Exception {
        String poolId = String.valueOf(WalletArea.rows(SERVER, "cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        return new Intent(app(), Cab_PaymentDetails.class).putExtra("poolid", poolId).putExtra("checknew", "version")
                .putExtra("booking_req_id", requestId).putExtra("from", "notification").putExtra("backpress", "goback");
    }

    private static String cabRide(String userId, String status, String fare) throws Exception {
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", status);
        String poolId = String.valueOf(WalletArea.rows(SERVER, "cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        WalletArea.seed(SERVER, "cabfares", "pool_id", poolId, "final_cost", fare, "due", fare, "paid_amount", "0", "tax", "0");
        return requestId;
    }

    @Test
    public void payingACabFareThroughPaytmReachesTheServiceAndShowsItUnpaid() throws Exception {
        String userId = loggedIn("9100000001");
        String requestId = cabRide(userId, "7", "350");
        Cab_PaymentDetails screen = Robolectric.buildActivity(Cab_PaymentDetails.class, paymentOf(userId, requestId)).setup().get();
        View pay = screen.findViewById(R.id.paynowbtn);
        assertTrue("the fare arrives and the pay button shows", waitFor(() -> screen.findViewById(R.id.pay_lyt).getVisibility() == View.VISIBLE));
        pay.performClick();
        assertTrue(waitFor(() -> alertMessage().contains("Payment service not available")));
        List<Map<String, Object>> reported = WalletArea.rows(SERVER, "wallet_txns", "user_id", userId);
        assertEquals("TXN_FAILURE", reported.get(0).get("txn_status"));
        assertEquals("350", reported.get(0).get("wallet_amount"));
        assertEquals("7", WalletArea.rows(SERVER, "cab_rides", "tx_bk_request_id", requestId).get(0).get("tx_bk_status"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void ratingACabRideStoresItAndGoesHome() throws Exception {
        String userId = loggedIn("9100000002");
        String requestId = cabRide(userId, "8", "200");
        String poolId = String.valueOf(WalletArea.rows(SERVER, "cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        Intent open = new Intent(app(), Payment_Rating.class).putExtra("poolid", poolId).putExtra("checknew", "version")
                .putExtra("booking_req_id", requestId).putExtra("DeepLink_Key", "DeepLink_Key");
        Payment_Rating screen = Robolectric.buildActivity(Payment_Rating.class, open).setup().get();
        ((RatingBar) screen.findViewById(R.id.ratingBar_service)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingBar_driver)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingBar_vehicle)).setRating(5);
        screen.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", WalletArea.rows(SERVER, "cab_rides", "tx_bk_request_id", requestId).get(0).get("rating_status"));
        assertEquals("5.0", WalletArea.rows(SERVER, "cab_ratings", "booking_id", poolId).get(0).get("driver_rating"));
    }
}
