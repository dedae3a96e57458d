// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Wallet, cab payment and rating, points, RideCoins, referral and offers.
 * State: the wallet balance is the user's "wallet_amount_available" and the points a ride may take
 * beyond the user's balance the user's "max_allowed_points" (AccountsArea's users; "0" when unset);
 * "wallet_txns" (user_id, wallet_amount, txn_status, txn_type, reason, txn_date, txn_time, pool_id,
 * tx_bk_request_id, wallet_amount_available); "paytm_orders" by ORDER_ID (the tokens handed out;
 * the payment service stand-in answers every order unpaid, so no order is ever credited);
 * "cab_fares" by pool_id (the fare of a ride of CabsArea's "cab_rides": final_cost, tax, paid_amount,
 * due, and any other TaxiTripCostDatum key); "cab_ratings"; "points_txns" (user_id, kind "earned" /
 * "used", points, reason, txn_type, pool_id, pool_start_date); "reward_txns" (user_id, user_points,
 * txn_type "4" earned / "5" used / "6" returned, bonus_reason, txn_date, txn_time; CabBookingArea's bookings
 * spend them); "redeem_requests"; the offers are CabBookingArea's "cab_coupons", which booking checks;
 * "wallet_settings" (min_amount, recommended_amount, referral_points, reward_percent: the part of a
 * cab fare RideCoins may pay).
 */
public class WalletArea implements Area {
    /** A promotion's keys (MyOfferDatum): every offer has them all, "" when not set. */
    static final String[] OFFER_FIELDS = {"coupon_id", "coupon_code", "subject", "short_description", "description", "coupon_value",
            "coupon_value_type", "coupon_img_url", "applicable_for_booking_type", "create_date", "expire_date"};
    private final SecureRandom mRandom = new SecureRandom();
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        mStore.insert("wallet_settings", "id", row("id", "1", "min_amount", "100",
                "recommended_amount", List.of("100", "200", "500", "1000"), "referral_points", "50", "reward_percent", "10"));
        server.route("/services/user/getuserwallet", this::wallet);
        server.route("/services/user/getwalletpoints", r -> {
            List<Map<String, Object>> txns = mStore.find("wallet_txns", "user_id", r.text("user_id"));
            return txns.isEmpty() ? reply("252", "No transactions yet.", new ArrayList<>()) : reply("251", "Wallet transactions", txns);
        });
        server.route("/PaytmChecksum/initiateTransactionIOS.php", this::orderToken);
        server.route("/services/subscriptions/updatecustwallet", r -> {
            recordGatewayReply(r, r.text("user_id", "USERID"));
            return reply("200", "Transaction recorded", new ArrayList<>());
        });
        server.route("/services/subscriptions/updatetransactoin", this::payment);
        server.route("/services/taxiride/getbookcabcostdetails", this::cabFare);
        server.route("/services/taxiride/setcabrating", this::rateCab);
        server.route("/services/user/getuserpoints", this::points);
        server.route("/services/subscriptions/redeem", this::redeem);
        server.route("/services/user/getrewardpoints", this::rewards);
        server.route("/services/user/getreferralmessage", r -> {
            Map<String, Object> user = mStore.get("users", r.text("user_id"));
            if (user == null) return reply("401", "No such user.", new ArrayList<>());
            String code = "RAF" + r.text("user_id");
            String points = String.valueOf(settings().get("referral_points"));
            return reply("200", "Referral message", List.of(row("referral", row("subject", "Ride with me",
                    "message", user.get("first_name") + " invites you to share rides. Use the code " + code + " to earn " + points + " RideCoins.",
                    "twitter", "Share rides with me, code " + code, "points", points))));
        });
        server.route("/services/subscriptions/promotions", r -> {
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> coupon : mStore.all("cab_coupons")) {
                Map<String, Object> offer = new java.util.LinkedHashMap<>();
                for (String key : OFFER_FIELDS) offer.put(key, StandInServer.text(coupon.get(key)));
                offers.add(offer);
            }
            return reply("200", "Offers", offers);
        });
        // Test API: seed a fare of a cab ride, points, RideCoins and offers (fields by their app names).
        server.route("/standin/cabfares", r -> reply("200", "fare added", List.of(mStore.insert("cab_fares", "pool_id", new java.util.LinkedHashMap<>(r.params)))));
        server.route("/standin/points", r -> reply("200", "points added", List.of(mStore.insert("points_txns", "txn_id", new java.util.LinkedHashMap<>(r.params)))));
        server.route("/standin/rewards", r -> reply("200", "RideCoins added", List.of(mStore.insert("reward_txns", "txn_id", new java.util.LinkedHashMap<>(r.params)))));
        server.route("/standin/promotions", r -> reply("200", "offer added",
                List.of(mStore.insert("cab_coupons", "coupon_code", new java.util.LinkedHashMap<>(r.params)))));
    }

    /** Seeds a row through one of the test routes above (cabfares, points, rewards, promotions). */
    public static void seed(StandInServer server, String what, String... fields) throws java.io.IOException {
        server.call("/standin/" + what, fields);
    }

    static Map<String, Object> settings(Store store) {
        return store.get("wallet_settings", "1");
    }

    private Map<String, Object> settings() {
        return settings(mStore);
    }

    private String balance(String userId) {
        Map<String, Object> user = mStore.get("users", userId);
        return user == null ? "0" : String.valueOf(user.get("wallet_amount_available"));
    }

    /** URL_GET_WALLET (MyWallet): 420 with the balance, the minimum top-up and the suggested amounts. */
    private Object wallet(Request r) {
        if (mStore.get("users", r.text("user_id")) == null) return reply("401", "No such user.", null);
        Map<String, Object> s = settings();
        return reply("420", "Wallet", List.of(row("wallet_amount_available", balance(r.text("user_id")), "wallet_amount_used", "0",
                "min_amount", s.get("min_amount"), "recommended_amount", s.get("recommended_amount"))));
    }

    /** getCheckSum: a transaction token for the order, kept with its amount and customer. */
    private Object orderToken(Request r) {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        mStore.insert("paytm_orders", "ORDER_ID", row("ORDER_ID", r.text("ORDER_ID"), "TXN_AMOUNT", r.text("TXN_AMOUNT"),
                "CUST_ID", r.text("CUST_ID"), "txnToken", token, "status", "unpaid"));
        return row("head", row("responseTimestamp", String.valueOf(System.currentTimeMillis()), "version", "v1"),
                "body", row("resultInfo", row("resultStatus", "S", "resultCode", "0000", "resultMsg", "Success"),
                        "txnToken", token, "isPromoCodeValid", "false", "authenticated", false));
    }

    /** Records what the app reports of a gateway payment; nothing is credited (the order stays unpaid). */
    private Map<String, Object> recordGatewayReply(Request r, String userId) {
        String date = java.time.LocalDate.now().toString();
        return mStore.insert("wallet_txns", "txn_id", row("user_id", userId, "wallet_amount", r.text("TXNAMOUNT"),
                "txn_status", r.text("STATUS"), "txn_type", "1", "reason", "Paytm " + r.text("RESPMSG"), "ORDERID", r.text("ORDERID"),
                "txn_date", date, "txn_time", java.time.LocalTime.now().withNano(0).toString(), "txn_datetime", date,
                "pool_id", "", "tx_bk_request_id", "", "wallet_amount_available", balance(userId)));
    }

    /**
     * URL_RESPONSE_PAYMENT (Cab_PaymentDetails, MyAcc_Recharges). A cab fare paid from the wallet
     * (PAYMENTMODE USER_WALLET, the order id starting with the ride's tx_bk_request_id) is taken
     * from the balance and the ride is marked paid: 2990. A gateway payment is only recorded: the
     * payment service stand-in has it unpaid, so 2991.
     */
    private Object payment(Request r) {
        String userId = r.text("USERID", "user_id");
        String requestId = r.text("ORDERID").contains("-") ? r.text("ORDERID").substring(0, r.text("ORDERID").indexOf('-')) : "";
        Map<String, Object> ride = mStore.get("cab_rides", requestId);
        if ("USER_WALLET".equals(r.text("PAYMENTMODE")) && ride != null && userId.equals(ride.get("user_id"))) {
            Map<String, Object> fare = mStore.get("cab_fares", String.valueOf(ride.get("pool_id")));
            int due = fare == null ? 0 : Integer.parseInt(String.valueOf(fare.get("due")));
            int used = Integer.parseInt(r.text("wallet_amount_used").isEmpty() ? "0" : r.text("wallet_amount_used"));
            int available = Integer.parseInt(balance(userId));
            if (due <= 0 || used < due || used > available) return reply("2991", "The wallet does not cover this fare.", new ArrayList<>());
            String left = String.valueOf(available - used);
            mStore.update("users", userId, row("wallet_amount_available", left));
            mStore.update("cab_fares", String.valueOf(ride.get("pool_id")), row("due", "0", "paid_amount", String.valueOf(used),
                    "paid_wallet_amount", String.valueOf(used)));
            mStore.update("cab_rides", requestId, row("tx_bk_status", "8", "payment_mode", "wallet"));
            Map<String, Object> txn = mStore.insert("wallet_txns", "txn_id", row("user_id", userId, "wallet_amount", String.valueOf(used),
                    "txn_status", "TXN_SUCCESS", "txn_type", "2", "reason", "Cab ride " + requestId, "pool_id", ride.get("pool_id"),
                    "tx_bk_request_id", requestId, "txn_date", java.time.LocalDate.now().toString(), "wallet_amount_available", left));
            return reply("2990", "Payment received", List.of(row("paytm_transaction_id", "", "wallet_transaction_id", txn.get("txn_id"),
                    "wallet_amount_available", left)));
        }
        recordGatewayReply(r, userId);
        return reply("2991", "Payment not received.", new ArrayList<>());
    }

    /** URL_CAB_PAYMENT_DETAILS: the fare of the ride whose pool_id is booking_id. */
    private Object cabFare(Request r) {
        for (Map<String, Object> ride : mStore.find("cab_rides", "pool_id", r.text("booking_id"))) {
            if (!r.text("user_id").equals(ride.get("user_id"))) continue;
            Map<String, Object> fare = mStore.get("cab_fares", r.text("booking_id"));
            Map<String, Object> data = row("booking_type", ride.get("booking_type"), "due", "0", "paid_amount", "0");
            if (fare != null) data.putAll(fare);
            return reply("200", "Fare details", List.of(data));
        }
        return reply("404", "No such booking.", new ArrayList<>());
    }

    /** URL_SET_CAB_RATINGS: the rating (or a skip) of the rider's ride (booking_id = pool_id); 1515. */
    private Object rateCab(Request r) {
        for (Map<String, Object> ride : mStore.find("cab_rides", "pool_id", r.text("booking_id"))) {
            if (!r.text("user_id").equals(ride.get("user_id"))) continue;
            mStore.insert("cab_ratings", "rating_id", new java.util.LinkedHashMap<>(r.params));
            mStore.update("cab_rides", String.valueOf(ride.get("tx_bk_request_id")), row("rating_status", "1"));
            return reply("1515", "1".equals(r.text("is_skipped")) ? "Rating skipped." : "Thank you for rating us.", new ArrayList<>());
        }
        return reply("1516", "No such booking.", new ArrayList<>());
    }

    private long pointsOf(String userId, String kind) {
        long sum = 0;
        for (Map<String, Object> t : mStore.find("points_txns", "user_id", userId)) {
            if (kind.equals(t.get("kind"))) sum += Long.parseLong(String.valueOf(t.get("points")));
        }
        return sum;
    }

    /** URL_GET_USER_POINTS / URL_GETPOINTSLIST (the same path): totals and the earned / used lists. */
    private Object points(Request r) {
        String userId = r.text("user_id");
        List<Map<String, Object>> earned = new ArrayList<>(), used = new ArrayList<>();
        for (Map<String, Object> t : mStore.find("points_txns", "user_id", userId)) {
            ("used".equals(t.get("kind")) ? used : earned).add(t);
        }
        long in = pointsOf(userId, "earned"), out = pointsOf(userId, "used");
        Map<String, Object> user = mStore.get("users", userId);
        Object allowed = user == null || user.get("max_allowed_points") == null ? "0" : user.get("max_allowed_points");
        return reply("200", "Points", row("earned", earned, "used", used, "points_earned", in, "points_used", out,
                "points_available", in - out, "points_total", in - out, "points_bonus", 0, "points_as_bonus", 0, "points_redeemable", in - out,
                "max_allowed_points", allowed));
    }

    /** URL_USER_REDEEM_POINTS (MyAcc_Encashes): txn_amount points (the points plus 6 %) are taken when available; 2993. */
    private Object redeem(Request r) {
        String userId = r.text("user_id");
        long asked = Long.parseLong(r.text("txn_amount").isEmpty() ? "0" : r.text("txn_amount"));
        if (asked <= 0 || asked > pointsOf(userId, "earned") - pointsOf(userId, "used")) {
            return reply("2994", "You do not have sufficient points to encash.", new ArrayList<>());
        }
        mStore.insert("redeem_requests", "redeem_id", new java.util.LinkedHashMap<>(r.params));
        mStore.insert("points_txns", "txn_id", row("user_id", userId, "kind", "used", "points", String.valueOf(asked),
                "txn_type", "2", "reason", "Encashed to " + r.text("redeem_option"), "pool_start_date", java.time.LocalDate.now().toString()));
        return reply("2993", "Your encash request has been received.", new ArrayList<>());
    }

    /** The user's RideCoins earned (and returned) and used. */
    static long[] rideCoins(Store store, String userId) {
        long[] earnedUsed = new long[2];
        for (Map<String, Object> t : store.find("reward_txns", "user_id", userId)) {
            earnedUsed["5".equals(t.get("txn_type")) ? 1 : 0] += Long.parseLong(String.valueOf(t.get("user_points")));
        }
        return earnedUsed;
    }

    /** URL_GET_REWARDS: the RideCoins transactions and totals. */
    private Object rewards(Request r) {
        long[] coins = rideCoins(mStore, r.text("user_id"));
        return reply("200", "RideCoins", row("transaction", mStore.find("reward_txns", "user_id", r.text("user_id")),
                "points", row("total_points", String.valueOf(coins[0]), "used_points", String.valueOf(coins[1]),
                        "available_points", String.valueOf(coins[0] - coins[1]), "expire_points", "0", "expire_date", "")));
    }
}
