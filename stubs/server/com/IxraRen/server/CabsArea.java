package com.IxraRen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Cab bookings. State: "cab_rides" rows by tx_bk_request_id with user_id, pool_id, booking_id,
 * booking_type, booking_datetime, tx_bk_status (the app's codes: 6 confirmed, 2 driver assigned,
 * 16 started, 17 arrived, 11 on the way, 7 trip ended with the fare due, 8 completed, 3/4/5
 * cancelled), payment_mode and rating_status ("1" once the rider has rated).
 * Adds to the relaunch reply: ongoing_pool_id with payment_rating "0" (fare due), "1" (paid, not
 * rated) or "2" (booked or on the way), pool_or_cab "1", and home_taxi_id for a booked/ongoing ride.
 */
public class CabsArea implements Area {
    private static final List<String> CLOSED = List.of("3", "4", "5");

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
        server.hooks("relaunch").add((user, data) -> relaunchPart(store, (String) user.get("user_id"), data));
        // Test API: a cab booking of a user, fields by their app names (see above).
        server.route("/standin/cabrides", r -> {
            Map<String, Object> ride = row("user_id", r.text("user_id"), "pool_id", store.newId(), "booking_id", "",
                    "booking_type", r.text("booking_type").isEmpty() ? "cab_city" : r.text("booking_type"),
                    "booking_datetime", r.text("booking_datetime"), "tx_bk_status", r.text("tx_bk_status"),
                    "payment_mode", r.text("payment_mode"), "rating_status", r.text("rating_status").isEmpty() ? "0" : r.text("rating_status"));
            ride.put("booking_id", ride.get("pool_id"));
            return reply("200", "cab ride added", List.of(store.insert("cab_rides", "tx_bk_request_id", ride)));
        });
    }

    /** Adds a cab ride through the test API (fields alternate names and values); returns its tx_bk_request_id. */
    public static String addCabRide(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/cabrides", fields), "tx_bk_request_id");
    }

    private static void relaunchPart(Store store, String userId, Map<String, Object> data) {
        List<Map<String, Object>> ongoing = new ArrayList<>();
        for (Map<String, Object> ride : store.find("cab_rides", "user_id", userId)) {
            String status = String.valueOf(ride.get("tx_bk_status"));
            String paymentRating;
            if (CLOSED.contains(status) || (status.equals("8") && "1".equals(ride.get("rating_status")))) continue;
            if (status.equals("7")) paymentRating = "0";
            else if (status.equals("8")) paymentRating = "1";
            else {
                paymentRating = "2";
                data.put("home_taxi_id", row("tx_bk_request_id", ride.get("tx_bk_request_id"), "booking_id", ride.get("booking_id"),
                        "booking_datetime", ride.get("booking_datetime"), "tx_bk_status", status, "booking_type", ride.get("booking_type")));
            }
            ongoing.add(row("tx_bk_request_id", ride.get("tx_bk_request_id"), "pool_id", ride.get("pool_id"), "user_id", userId,
                    "payment_mode", ride.get("payment_mode"), "payment_rating", paymentRating, "tx_bk_status", status));
        }
        if (!ongoing.isEmpty()) {
            data.put("ongoing_pool_id", ongoing);
            data.put("pool_or_cab", "1");
        }
    }
}
