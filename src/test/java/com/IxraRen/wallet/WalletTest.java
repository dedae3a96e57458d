package com.IxraRen.wallet;

import static com.IxraRen.wallet.AppRun.SERVER;
import static com.IxraRen.wallet.AppRun.alertMessage;
import static com.IxraRen.wallet.AppRun.app;
import static com.IxraRen.wallet.AppRun.loggedIn;
import static com.IxraRen.wallet.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.WalletArea;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.RewardsActivity;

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

    /** MainActivity opened on a section, as a push or a deep link does (dash_post). */
    static MainActivity main(String dashPost) {
        Intent open = new Intent(app(), MainActivity.class).putExtra("dash_post", dashPost);
        return Robolectric.buildActivity(MainActivity.class, open).setup().get();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalanceAndAddingMoneyIsLeftUnpaidByPaytm() throws Exception {
        String userId = loggedIn("9100000003", "wallet_amount_available", "250");
        MainActivity main = main("49");
        assertTrue(waitFor(() -> text(main, R.id.wallet_balance).equals("250")));
        ((EditText) main.findViewById(R.id.top_up_amount)).setText("500");
        main.findViewById(R.id.add_amount).performClick();
        assertTrue(waitFor(() -> alertMessage().contains("Payment service not available")));
        assertTrue(waitFor(() -> !WalletArea.rows(SERVER, "wallet_txns", "user_id", userId).isEmpty()));
        Map<String, Object> reported = WalletArea.rows(SERVER, "wallet_txns", "user_id", userId).get(0);
        assertEquals("TXN_FAILURE", reported.get("txn_status"));
        assertEquals("500", reported.get("wallet_amount"));
        assertEquals("250", WalletArea.rows(SERVER, "users", "user_id", userId).get(0).get("wallet_amount_available"));
    }

    @Test
    public void theWalletRefusesLessThanTheMinimumTopUp() throws Exception {
        loggedIn("9100000004", "wallet_amount_available", "0");
        MainActivity main = main("49");
        assertTrue(waitFor(() -> text(main, R.id.wallet_balance).equals("0")));
        ((EditText) main.findViewById(R.id.top_up_amount)).setText("50");
        main.findViewById(R.id.add_amount).performClick();
        assertEquals("Amount should be minimum \u20B9100", toastText(main));
    }

    static String toastText(android.app.Activity screen) {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_text_1)).getText().toString();
    }

    @Test
    public void rideCoinsOpenFromThePaymentsTabsWithTheirTotalsAndTransactions() throws Exception {
        String userId = loggedIn("9100000005");
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "120", "txn_type", "4", "bonus_reason", "Points for a referral",
                "txn_date", "2026-01-05", "txn_time", "10:00");
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "20", "txn_type", "5", "bonus_reason", "Points used on a cab",
                "txn_date", "2026-01-06", "txn_time", "11:00");
        MainActivity main = main("49");
        Intent rewards = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(RewardsActivity.class.getName())) rewards = i;
        }
        assertNotNull("the RideCoins page opens RewardsActivity", rewards);
        RewardsActivity screen = Robolectric.buildActivity(RewardsActivity.class, rewards).setup().get();
        ListView list = screen.findViewById(R.id.rewards_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("100", text(screen, R.id.remaining_pts));
    }
}
