/*
 * Robolectric tests that drive the cab payment, rating, wallet, points, RideCoins, referral and
 * offer screens against the server reached through SERVER. They seed its tables with WalletArea
 * and CabsArea and read them back with rows to check what each screen sent. Each test signs a user
 * in with its own mobile number and opens a screen, either directly with Robolectric.buildActivity
 * or as a MainActivity section chosen by a dash_post value. It then clicks views and uses waitFor
 * for replies that come later. Paytm never completes a payment here: each transaction comes back
 * TXN_FAILURE with "Payment service not available". So the Paytm tests check that the failure is
 * reported and that balances and ride statuses stay as they were.
 */
package com.IxraRen.wallet;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.CabsArea;
import com.IxraRen.server.WalletArea;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.ui.Activity_To_Fragment;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MyAcc_Encashes;
import com.IxraRen.ui.MyAcc_Recharges;
import com.IxraRen.ui.MyAccountActivity;
import com.IxraRen.ui.MyPaymentTab;
import com.IxraRen.ui.PointsActivity;
import com.IxraRen.ui.RewardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

/** Cab payment and rating, wallet, points, RideCoins, referral and offers against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The unpaid cab ride as SplashScreen opens its payment (relaunch payment_rating "0"). The
     * payment screen checks the network's speed: the device is on Wi-Fi (Robolectric's default
     * network is a slow EDGE one).
     */
    private static Intent paymentOf(String userId, String requestId) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The payment intent carries the ride's pool id, read from its cab_rides row; get(0)
        // throws if the request id has no row.
        String poolId = String.valueOf(rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        return new Intent(app(), Cab_PaymentDetails.class).putExtra("poolid", poolId).putExtra("checknew", "version")
                .putExtra("booking_req_id", requestId).putExtra("from", "notification").putExtra("backpress", "goback");
    }

    /**
     * Creates a ride in the given tx_bk_status and returns its booking request id, the key the
     * other steps look rides up by. The paid-from-wallet test expects status 7 to become 8, and
     * the rating tests start from 8.
     */
    private static String cabRide(String userId, String status, String fare) throws Exception {
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", status);
        String poolId = String.valueOf(rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        // The fare row is keyed by pool_id rather than the request id, so the pool id is looked up
        // first; final_cost and due both equal the fare, with nothing paid and no tax.
        WalletArea.seed(SERVER, "cabfares", "pool_id", poolId, "final_cost", fare, "due", fare, "paid_amount", "0", "tax", "0");
        return requestId;
    }

    @Test
    public void payingACabFareThroughPaytmReachesTheServiceAndShowsItUnpaid() throws Exception {
        String userId = signedIn("9100000001");
        String requestId = cabRide(userId, "7", "350");
        Cab_PaymentDetails screen = Robolectric.buildActivity(Cab_PaymentDetails.class, paymentOf(userId, requestId)).setup().get();
        // The button is looked up once but clicked only after the fare has loaded and pay_lyt is
        // visible.
        View pay = screen.findViewById(R.id.paynowbtn);
        assertTrue("the fare arrives and the pay button shows", waitFor(() -> screen.findViewById(R.id.pay_lyt).getVisibility() == View.VISIBLE));
        pay.performClick();
        // The Paytm answer is posted to the main looper, so the alert can only be checked after
        // waiting.
        assertTrue(waitFor(() -> alert().contains("Payment service not available")));
        assertTrue("the failure is reported", waitFor(() -> !rows("wallet_txns", "user_id", userId).isEmpty()));
        List<Map<String, Object>> reported = rows("wallet_txns", "user_id", userId);
        // A failed Paytm transaction is still reported with the full fare of 350, while the ride
        // keeps status 7 and no next screen is started.
        assertEquals("TXN_FAILURE", reported.get(0).get("txn_status"));
        assertEquals("350", reported.get(0).get("wallet_amount"));
        assertEquals("7", rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("tx_bk_status"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFareTheWalletCoversIsPaidFromItAndOpensTheRating() throws Exception {
        // The server holds 500 for the user; the fare of 350 is below it, so the wallet can cover
        // it in full.
        String userId = signedIn("9100000011", "wallet_amount_available", "500");
        RAPreferenceManager.putString("12345", "500", app()); // the balance the wallet screen cached
        String requestId = cabRide(userId, "7", "350");
        Cab_PaymentDetails screen = Robolectric.buildActivity(Cab_PaymentDetails.class, paymentOf(userId, requestId)).setup().get();
        View useWallet = screen.findViewById(R.id.mWallet_Check);
        assertTrue(waitFor(() -> screen.findViewById(R.id.wallet_check_lyt).getVisibility() == View.VISIBLE));
        useWallet.performClick();
        // With the wallet box ticked, the button offers the whole fare from the wallet: 350 out of
        // 500.
        assertEquals("PAY From Wallet \u20B9350", text(screen, R.id.paynowbtn));
        screen.findViewById(R.id.paynowbtn).performClick();
        // peek leaves the intent in place for getNextStartedActivity on the next line to take.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent rating = shadowOf(screen).getNextStartedActivity();
        assertEquals(Payment_Rating.class.getName(), rating.getComponent().getClassName());
        assertEquals(requestId, rating.getStringExtra("booking_req_id"));
        assertFalse("the Updating transaction dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        // The server deducts the fare, 500 - 350 = 150, and moves the ride from status 7 to 8.
        assertEquals("150", rows("users", "user_id", userId).get(0).get("wallet_amount_available"));
        assertEquals("8", rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("tx_bk_status"));
    }

    @Test
    public void aFareRequestThatFailsSaysToTryAgain() throws Exception {
        String userId = signedIn("9100000015");
        ActivityController<Cab_PaymentDetails> open = Robolectric.buildActivity(Cab_PaymentDetails.class, paymentOf(userId, cabRide(userId, "7", "350")));
        // The URL is set between build and setup, so the fare request the screen makes while it is
        // set up goes to a path the server fails.
        open.get().urlCabPriceDetails = SERVER.address() + "/services/taxiride/nosuchfare"; // a request the server fails
        open.setup();
        // The wait's result is not asserted; the next line fails with the expected text if no
        // toast came.
        waitFor(() -> toast() != null);
        assertEquals("Slow Connection, Please try again.", toast());
    }

    @Test
    public void ratingACabRideStoresItAndGoesHome() throws Exception {
        String userId = signedIn("9100000002");
        String requestId = cabRide(userId, "8", "200");
        String poolId = String.valueOf(rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        Intent open = new Intent(app(), Payment_Rating.class).putExtra("poolid", poolId).putExtra("checknew", "version")
                .putExtra("booking_req_id", requestId).putExtra("DeepLink_Key", "DeepLink_Key");
        Payment_Rating screen = Robolectric.buildActivity(Payment_Rating.class, open).setup().get();
        ((RatingBar) screen.findViewById(R.id.ratingBar_service)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingBar_driver)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.ratingBar_vehicle)).setRating(5);
        screen.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The ride is found by its request id, but ratings are stored under the pool id as
        // booking_id; the driver's 5 stars come back as "5.0".
        assertEquals("1", rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("rating_status"));
        assertEquals("5.0", rows("cab_ratings", "booking_id", poolId).get(0).get("driver_rating"));
    }

    @Test
    public void skippingTheRatingClosesItsScreen() throws Exception {
        String userId = signedIn("9100000013");
        String requestId = cabRide(userId, "8", "200");
        String poolId = String.valueOf(rows("cab_rides", "tx_bk_request_id", requestId).get(0).get("pool_id"));
        Intent open = new Intent(app(), Payment_Rating.class).putExtra("poolid", poolId).putExtra("checknew", "version")
                .putExtra("booking_req_id", requestId).putExtra("DeepLink_Key", "DeepLink_Key");
        Payment_Rating screen = Robolectric.buildActivity(Payment_Rating.class, open).setup().get();
        screen.findViewById(R.id.skip).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Skipping still writes a cab_ratings row, with is_skipped "1".
        assertEquals("1", rows("cab_ratings", "booking_id", poolId).get(0).get("is_skipped"));
        assertTrue("the rating screen is not left behind to be sent again", screen.isFinishing());
    }

    @Test
    public void theWalletShowsTheBalanceAndAddingMoneyIsLeftUnpaidByPaytm() throws Exception {
        String userId = signedIn("9100000003", "wallet_amount_available", "250");
        // dash_post "49" opens MainActivity on its wallet section, whose balance comes from the
        // user's wallet_amount_available.
        MainActivity main = main("dash_post", "49");
        assertTrue(waitFor(() -> text(main, R.id.wallet_balance).equals("250")));
        ((EditText) main.findViewById(R.id.top_up_amount)).setText("500");
        main.findViewById(R.id.add_amount).performClick();
        assertTrue(waitFor(() -> alert().contains("Payment service not available")));
        assertTrue(waitFor(() -> !rows("wallet_txns", "user_id", userId).isEmpty()));
        Map<String, Object> reported = rows("wallet_txns", "user_id", userId).get(0);
        assertEquals("TXN_FAILURE", reported.get("txn_status"));
        assertEquals("500", reported.get("wallet_amount"));
        // The failed top-up is reported with the 500 asked for, but the balance stays 250.
        assertEquals("250", rows("users", "user_id", userId).get(0).get("wallet_amount_available"));
    }

    @Test
    public void theWalletRefusesLessThanTheMinimumTopUp() throws Exception {
        signedIn("9100000004", "wallet_amount_available", "0");
        MainActivity main = main("dash_post", "49");
        assertTrue(waitFor(() -> text(main, R.id.wallet_balance).equals("0")));
        ((EditText) main.findViewById(R.id.top_up_amount)).setText("50");
        main.findViewById(R.id.add_amount).performClick();
        // The minimum of 100 is checked on the click itself, so the toast is read at once without
        // waiting; 50 is below it.
        assertEquals("Amount should be minimum \u20B9100", toast());
    }

    @Test
    public void addingMoneyWhenTheWalletOpenedOfflineAsksToTryAgain() throws Exception {
        signedIn("9100000014", "wallet_amount_available", "250");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back once MainActivity has been created
        // with no network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = main("dash_post", "49");
        // The network is back before the click, yet the test expects the error, which ties it to
        // how the section was opened.
        shadowOf(cm).setActiveNetworkInfo(online);
        ((EditText) main.findViewById(R.id.top_up_amount)).setText("500");
        main.findViewById(R.id.add_amount).performClick();
        assertEquals("Some thing went wrong please try again later", toast());
    }

    @Test
    public void rideCoinsOpenFromThePaymentsTabsWithTheirTotalsAndTransactions() throws Exception {
        String userId = signedIn("9100000005");
        // Two rewards rows: 120 points earned (txn_type 4) and 20 used (txn_type 5). The page
        // lists both and shows 120 - 20 = 100 remaining.
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "120", "txn_type", "4", "bonus_reason", "Points for a referral",
                "txn_date", "2026-01-05", "txn_time", "10:00");
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "20", "txn_type", "5", "bonus_reason", "Points used on a cab",
                "txn_date", "2026-01-06", "txn_time", "11:00");
        MainActivity main = main("dash_post", "49");
        Intent rewards = null;
        // Takes every activity MainActivity started while opening, so after the tab change the
        // next started activity can only come from that tab.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(RewardsActivity.class.getName())) rewards = i;
        }
        assertNull("the Wallet tab opens no RewardsActivity", rewards);
        ((TabLayout) shown(main, MyPaymentTab.class).getView().findViewById(R.id.tabs)).getTabAt(1).select();
        rewards = shadowOf(main).getNextStartedActivity();
        assertEquals("the RideCoins page opens RewardsActivity", RewardsActivity.class.getName(), rewards == null ? null : rewards.getComponent().getClassName());
        // The RewardsActivity is built from the intent MainActivity recorded, so it gets the same
        // extras.
        RewardsActivity screen = Robolectric.buildActivity(RewardsActivity.class, rewards).setup().get();
        ListView list = screen.findViewById(R.id.rewards_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("100", text(screen, R.id.remaining_pts));
    }

    /** The fragment of that class shown in the activity (pages of a pager, a fragment's children, included). */
    static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        return shown(screen.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside, since asking a fragment that is not added
            // for its child manager can throw.
            T child = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Seeds one earned points row of the given size and returns the same user id, so the call can
     * wrap signedIn.
     */
    private static String earned(String userId, String points) throws Exception {
        WalletArea.seed(SERVER, "points", "user_id", userId, "kind", "earned", "points", points, "txn_type", "1",
                "reason", "Shared a ride", "pool_start_date", "2026-01-02");
        return userId;
    }

    /** Encashes 550 points to a Paytm number from the encash page and waits for the server's answer. */
    private static void encash550ToPaytm(View page) throws Exception {
        ((EditText) page.findViewById(R.id.selected_pts)).setText("550");
        page.findViewById(R.id.btn_encash).performClick();
        Dialog dialog = null;
        // Picks the shown dialog that has the Paytm button; if several do, the last in the list is
        // used. The helper needs such a dialog to be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.btnpaytm) != null) dialog = d;
        dialog.findViewById(R.id.btnpaytm).performClick();
        ((EditText) dialog.findViewById(R.id.reg_mob_paytm)).setText("9876543210");
        dialog.findViewById(R.id.submit).performClick();
        // Returns only after the server's confirmation alert, so callers can go on to check the
        // stored request and the new balance.
        assertTrue(waitFor(() -> alert().startsWith("Your transfer to paytm request has been received")));
    }

    @Test
    public void encashingPointsToPaytmTakesThemOffTheBalance() throws Exception {
        String userId = earned(signedIn("9100000006"), "1200");
        MainActivity main = main("dash_post", "8");
        assertTrue(waitFor(() -> shown(main, MyAcc_Encashes.class) != null));
        View page = shown(main, MyAcc_Encashes.class).getView();
        assertTrue(waitFor(() -> ((TextView) page.findViewById(R.id.pts_count)).getText().toString().equals("1200")));
        encash550ToPaytm(page);
        // For 550 points the request stores 583 as txn_amount.
        assertEquals("583", rows("redeem_requests", "user_id", userId).get(0).get("txn_amount"));
        // The balance shown falls by that 583, not by 550: 1200 - 583 = 617.
        assertTrue(waitFor(() -> ((TextView) page.findViewById(R.id.pts_count)).getText().toString().equals("617")));
    }

    @Test
    public void backOnTheRechargeTabAfterAnEncashItShowsThePointsLeft() throws Exception {
        earned(signedIn("9100000012"), "1200");
        MainActivity main = main("dash_post", "8");
        assertTrue(waitFor(() -> shown(main, MyAcc_Encashes.class) != null));
        // MyAccountActivity pages through Recharges at tab 0 and Encashes at tab 1, as the lookups
        // after each select show.
        TabLayout tabs = shown(main, MyAccountActivity.class).getView().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        View page = shown(main, MyAcc_Encashes.class).getView();
        assertTrue(waitFor(() -> ((TextView) page.findViewById(R.id.pts_count)).getText().toString().equals("1200")));
        encash550ToPaytm(page);
        tabs.getTabAt(0).select();
        View recharge = shown(main, MyAcc_Recharges.class).getView();
        // The Recharges page shows the 617 the encash left, not the 1200 it could have loaded
        // before.
        assertTrue(waitFor(() -> ((TextView) recharge.findViewById(R.id.pts_count)).getText().toString().equals("617")));
    }

    @Test
    public void encashingIsRefusedBelowTheBalanceAndOutsideMultiplesOf550() throws Exception {
        // With 600 points, the first attempt asks 550 and is refused for the balance; the second
        // asks 500, below the 550 minimum.
        earned(signedIn("9100000007"), "600");
        MainActivity main = main("dash_post", "8");
        assertTrue(waitFor(() -> shown(main, MyAcc_Encashes.class) != null));
        View page = shown(main, MyAcc_Encashes.class).getView();
        assertTrue(waitFor(() -> ((TextView) page.findViewById(R.id.pts_count)).getText().toString().equals("600")));
        ((EditText) page.findViewById(R.id.selected_pts)).setText("550");
        page.findViewById(R.id.btn_encash).performClick();
        // Both refusals come as toasts on the click itself, so neither waits.
        assertEquals("You do not have sufficient points to encash.", toast());
        ((EditText) page.findViewById(R.id.selected_pts)).setText("500");
        page.findViewById(R.id.btn_encash).performClick();
        assertEquals("Please enter above or 550 points to encash.", toast());
    }

    @Test
    public void rechargingPointsAsksPaytmForATokenAndItsHistoryListsThePoints() throws Exception {
        String userId = earned(signedIn("9100000008"), "300");
        MainActivity main = main("dash_post", "8");
        assertTrue(waitFor(() -> shown(main, MyAcc_Recharges.class) != null));
        View page = shown(main, MyAcc_Recharges.class).getView();
        // rs50 chooses the amount and btn_rchrg starts the recharge; the Paytm order the server
        // records asks 51.25.
        page.findViewById(R.id.rs50).performClick();
        page.findViewById(R.id.btn_rchrg).performClick();
        assertTrue(waitFor(() -> !rows("paytm_orders", "CUST_ID", userId).isEmpty()));
        assertEquals("51.25", rows("paytm_orders", "CUST_ID", userId).get(0).get("TXN_AMOUNT"));
        // Paytm answers (unpaid here): the server is told and the user sees the answer.
        assertTrue(waitFor(() -> "Payment service not available".equals(alert())));
        // As with the wallet, the unpaid answer is reported with the order's amount.
        assertTrue(waitFor(() -> !rows("wallet_txns", "user_id", userId).isEmpty()));
        assertEquals("TXN_FAILURE", rows("wallet_txns", "user_id", userId).get(0).get("txn_status"));
        assertEquals("51.25", rows("wallet_txns", "user_id", userId).get(0).get("wallet_amount"));

        // The transaction link starts Activity_To_Fragment with Redirection "Transaction", and
        // that activity hosts PointsActivity as a fragment.
        page.findViewById(R.id.transaction).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals("Transaction", history.getStringExtra("Redirection"));
        Activity_To_Fragment screen = Robolectric.buildActivity(Activity_To_Fragment.class, history).setup().get();
        PointsActivity points = shown(screen, PointsActivity.class);
        ListView list = points.getView().findViewById(R.id.points_list);
        // One list row for the one earned entry, and the earned count shows its 300 points.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertEquals("300", ((TextView) points.getView().findViewById(R.id.earned_pts_cnt)).getText().toString());
    }

    @Test
    public void referAndEarnShowsTheReferralOfferAndSharesTheServersMessage() throws Exception {
        String userId = signedIn("9100000009");
        WalletArea.seed(SERVER, "promotions", "coupon_code", "RAF", "subject", "Refer and earn", "short_description",
                "Earn coins for each friend", "coupon_id", "2", "applicable_for_booking_type", "all");
        MainActivity main = main("dash_post", "24");
        // The offer shows the user's own referral code, RAF followed by the user id.
        assertTrue(waitFor(() -> text(main, R.id.couponCode).equals("RAF" + userId)));
        assertEquals("Refer and earn", text(main, R.id.sub));
        // The share text is the referral message, a reply of its own that may come after the offer's;
        // until it has come the screen shares no text.
        Intent[] share = new Intent[1];
        // Clicks share again on each check until the chooser it starts wraps a share intent with
        // text. The array carries that intent out of the lambda.
        assertTrue(waitFor(() -> {
            main.findViewById(R.id.more).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            // A chooser holds the intent it offers under EXTRA_INTENT.
            share[0] = chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            return share[0] != null && share[0].getStringExtra(Intent.EXTRA_TEXT) != null;
        }));
        assertTrue(share[0].getStringExtra(Intent.EXTRA_TEXT).contains("RAF" + userId));
    }

    @Test
    public void offersListTheServersOffersAndAvailingOneOpensBooking() throws Exception {
        signedIn("9100000010");
        WalletArea.seed(SERVER, "promotions", "coupon_code", "CAB50", "subject", "50 off your cab", "coupon_value", "50",
                "coupon_value_type", "1", "description", "Flat 50 off", "applicable_for_booking_type", "cab_city", "expire_date", "2027-01-01");
        MainActivity main = main("dash_post", "21");
        ListView list = main.findViewById(R.id.offer_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // The adapter counts one empty row after the offers.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
        row.findViewById(R.id.avail_coupon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !"22".equals(next.getStringExtra("dash_post"))) next = shadowOf(main).getNextStartedActivity();
        assertNotNull("avail opens the booking section", next);
    }
}
