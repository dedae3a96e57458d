// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Cab bookings. State: "cab_rides" rows by tx_bk_request_id with user_id, pool_id, booking_id,
 * booking_type, booking_datetime, tx_bk_status (the app's codes: 6 confirmed, 2 driver assigned,
 * 16 started, 17 arrived, 11 on the way, 7 trip ended with the fare due, 8 completed, 3/4/5
 * cancelled), payment_mode and rating_status ("1" once the rider has rated), plus RIDE_FIELDS (the
 * names CabBookingArea books with: from_location, from_lat ... final_cost_withtax, txvt_model);
 * "drivers" by driver_id (DRIVER_FIELDS, where the driver is now); "cancel_reasons" by reason_id
 * (reason, requested_from); "cab_sos" (alerts sent from a booking).
 * Adds to the relaunch reply: ongoing_pool_id with payment_rating "0" (fare due), "1" (paid, not
 * rated) or "2" (booked or on the way), pool_or_cab "1", and home_taxi_id for a booked/ongoing ride.
 */
public class CabsArea implements Area {
    private static final List<String> CLOSED = List.of("3", "4", "5");
    private static final List<String> UPCOMING = List.of("6", "2");
    private static final List<String> ONGOING = List.of("16", "17", "11", "7");
    private static final List<String> CANCELLABLE = List.of("2", "6", "16", "17");
    /** Booking fields kept as given (a booking or the test API sets them). */
    static final String[] RIDE_FIELDS = {"booking_type_name", "return_datetime", "from_location", "from_lat", "from_lon",
            "to_location", "to_lat", "to_lon", "final_cost_withtax", "txvt_model", "biz_city_id", "customer_otp", "driver_id",
            "paid_amount", "due", "sos_mobile", "invoice_url"};
    static final String[] DRIVER_FIELDS = {"driver_fname", "driver_lname", "driver_mobile", "driver_rating",
            "vehicle_id", "vehicle_reg_no", "vehicle_model", "latitude", "longitude", "location_name", "last_updated_time"};
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form the booking screens send (URL_BOOK_CABS booking_datetime). */
    private static final DateTimeFormatter BOOKED = DateTimeFormatter.ofPattern("dd MMM yyyy,hh:mm a", Locale.ENGLISH);

    private Store mStore;

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
        mStore = store;
        server.hooks("relaunch").add((user, data) -> relaunchPart(store, (String) user.get("user_id"), data));
        for (String reason : new String[]{"Driver asked me to cancel", "Driver is not responding", "Changed my plans",
                "Booked by mistake", "others"}) {
            store.insert("cancel_reasons", "reason_id", row("reason", reason, "requested_from", "1"));
        }
        server.route("/services/user/getcabridescount", this::counts);
        server.route("/services/pool/mytaxirides", this::myRides);
        server.route("/services/partner/getcancelassignedreasons", this::cancelReasons);
        server.route("/services/taxiride/cancelcab", this::cancel);
        server.route("/services/pool/taxidetails", this::detail);
        server.route("/services/taxiride/getdrivercurloc", this::driverLocation);
        server.route("/services/driver/drivercurrentlocation", this::driverLocation);
        server.route("/services/taxiride/cabsos", this::sos);
        // Test API: a cab booking of a user, fields by their app names (see above).
        server.route("/standin/cabrides", r -> {
            Map<String, Object> ride = row("user_id", r.text("user_id"), "pool_id", store.newId(), "booking_id", "",
                    "booking_type", r.text("booking_type").isEmpty() ? "cab_city" : r.text("booking_type"),
                    "booking_datetime", r.text("booking_datetime"), "tx_bk_status", r.text("tx_bk_status"),
                    "payment_mode", r.text("payment_mode"), "rating_status", r.text("rating_status").isEmpty() ? "0" : r.text("rating_status"));
            ride.put("booking_id", ride.get("pool_id"));
            for (String field : RIDE_FIELDS) ride.put(field, r.text(field));
            return reply("200", "cab ride added", List.of(store.insert("cab_rides", "tx_bk_request_id", ride)));
        });
        // Test API: move a booking (tx_bk_request_id) on to a tx_bk_status, as its driver would.
        server.route("/standin/cabride", r -> reply("200", "cab ride moved",
                List.of(store.update("cab_rides", r.text("tx_bk_request_id"), row("tx_bk_status", r.text("tx_bk_status"))))));
        // Test API: a driver (and where the driver is now), by driver_id.
        server.route("/standin/drivers", r -> {
            Map<String, Object> driver = row("driver_id", r.text("driver_id"));
            for (String field : DRIVER_FIELDS) driver.put(field, r.text(field));
            return reply("200", "driver added", List.of(store.insert("drivers", "driver_id", driver)));
        });
    }

    /** Adds a cab ride through the test API (fields alternate names and values); returns its tx_bk_request_id. */
    public static String addCabRide(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/cabrides", fields), "tx_bk_request_id");
    }

    /** Adds or moves a driver through the test API; returns the driver_id. */
    public static String addDriver(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/drivers", fields), "driver_id");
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

    /** The tab a booking shows under in My Rides: U upcoming, O ongoing, C completed or cancelled. */
    private static String tab(Map<String, Object> ride) {
        String status = String.valueOf(ride.get("tx_bk_status"));
        return UPCOMING.contains(status) ? "U" : ONGOING.contains(status) ? "O" : "C";
    }

    private static String text(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : value.toString();
    }

    /** A stored date-time in the app's display form ("dd MMM yyyy" or "hh:mm a"), or "". */
    private static String when(Object stored, String pattern) {
        for (DateTimeFormatter form : List.of(STORED, BOOKED)) {
            try {
                return LocalDateTime.parse(String.valueOf(stored), form).format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
            } catch (RuntimeException e) {
                // not in this form
            }
        }
        return "";
    }

    /** URL_GET_MY_CAB_RIDES_COUNT (MyRidesTab): user_id. */
    private Object counts(Request r) {
        int upcoming = 0, ongoing = 0;
        for (Map<String, Object> ride : mStore.find("cab_rides", "user_id", r.text("user_id"))) {
            if (tab(ride).equals("U")) upcoming++;
            if (tab(ride).equals("O")) ongoing++;
        }
        return reply("200", "Cab rides count", List.of(row("upcoming", String.valueOf(upcoming), "on_going", String.valueOf(ongoing))));
    }

    /** URL_MY_TAXI_RIDES (MyTaxiRides): user_id, rides U/O/C. Rows as MyTaxiRideDatum reads them. */
    private Object myRides(Request r) {
        String wallet = text(mStore.get("users", r.text("user_id")), "wallet_amount_available");
        List<Map<String, Object>> rides = new ArrayList<>();
        for (Map<String, Object> ride : mStore.find("cab_rides", "user_id", r.text("user_id"))) {
            if (!tab(ride).equals(r.text("rides"))) continue;
            Map<String, Object> driver = mStore.get("drivers", text(ride, "driver_id"));
            rides.add(row("booking_id", ride.get("booking_id"), "tx_bk_request_id", ride.get("tx_bk_request_id"),
                    "user_id", ride.get("user_id"), "final_cost_with_tax", text(ride, "final_cost_withtax"),
                    "booking_start_date", when(ride.get("booking_datetime"), "dd MMM yyyy"),
                    "booking_time", when(ride.get("booking_datetime"), "hh:mm a"),
                    "booking_return_date", when(ride.get("return_datetime"), "dd MMM yyyy"),
                    "return_time", when(ride.get("return_datetime"), "hh:mm a"),
                    "booking_type", ride.get("booking_type"), "booking_type_name", text(ride, "booking_type_name"),
                    "tx_bk_status", ride.get("tx_bk_status"), "payment_mode", ride.get("payment_mode"),
                    "driver_mobile", text(driver, "driver_mobile"),
                    "source_location", text(ride, "from_location"), "slat", text(ride, "from_lat"),
                    "slon", text(ride, "from_lon"), "destination_location", text(ride, "to_location"),
                    "dlat", text(ride, "to_lat"), "dlon", text(ride, "to_lon"),
                    "vehicle_type", text(ride, "txvt_model"), "paid_amount", text(ride, "paid_amount"),
                    "customer_otp", text(ride, "customer_otp"), "due", text(ride, "due"),
                    "invoice_url", ride.get("invoice_url") == null || text(ride, "invoice_url").isEmpty() ? null : ride.get("invoice_url"),
                    "wallet_amount_available", wallet));
        }
        if (rides.isEmpty()) return reply("1001", "No rides found", new ArrayList<>());
        return reply("200", "My cab rides", rides);
    }

    /** URL_RIDE_CANCEL_REASON: requested_from ("1" a rider). 10001 with the reasons. */
    private Object cancelReasons(Request r) {
        List<Map<String, Object>> reasons = new ArrayList<>();
        for (Map<String, Object> reason : mStore.find("cancel_reasons", "requested_from", r.text("requested_from"))) {
            reasons.add(row("reason", reason.get("reason")));
        }
        return reply("10001", "Cancellation reasons", reasons);
    }

    private Map<String, Object> ride(String bookingId) {
        for (Map<String, Object> ride : mStore.find("cab_rides", "booking_id", bookingId)) return ride;
        return null;
    }

    /**
     * URL_CANCEL_CAB_RIDE (TaxiUnjoinService, "delete" form): user_id, booking_id, reason. 1711
     * cancelled by the rider (status 4); 1712 when the booking is not the user's or can no longer
     * be cancelled.
     */
    private Object cancel(Request r) {
        Map<String, Object> ride = ride(r.text("booking_id"));
        if (ride == null || !r.text("user_id").equals(ride.get("user_id"))) {
            return reply("1712", "This booking was not found.", new ArrayList<>());
        }
        if (!CANCELLABLE.contains(String.valueOf(ride.get("tx_bk_status")))) {
            return reply("1712", "This booking can no longer be cancelled.", new ArrayList<>());
        }
        mStore.update("cab_rides", (String) ride.get("tx_bk_request_id"), row("tx_bk_status", "4", "cancel_reason", r.text("reason")));
        return reply("1711", "Your booking has been cancelled.", new ArrayList<>());
    }

    private static String statusText(String status) {
        switch (status) {
            case "6": return "Your booking is confirmed.";
            case "2": return "A driver has been assigned.";
            case "16": return "The driver is on the way to you.";
            case "17": return "The driver has arrived.";
            case "11": return "Your trip has started.";
            case "7": return "Your trip has ended, please pay.";
            case "8": return "Your trip is complete.";
            default: return "This booking was cancelled.";
        }
    }

    /**
     * URL_TAXI_DETAIL: user_id with tx_bk_request_id, or booking_id / pool_id (TaxiRideDetails,
     * Cab_PaymentDetails, Payment_Rating). data[0] as TaxiRideDatum reads it.
     */
    private Object detail(Request r) {
        Map<String, Object> ride = mStore.get("cab_rides", r.text("tx_bk_request_id"));
        if (ride == null) ride = ride(r.text("booking_id", "pool_id"));
        if (ride == null || !r.text("user_id").equals(ride.get("user_id"))) {
            return reply("1001", "Booking details are not available.", new ArrayList<>());
        }
        String status = String.valueOf(ride.get("tx_bk_status"));
        Map<String, Object> driver = mStore.get("drivers", text(ride, "driver_id"));
        Map<String, Object> detail = row("booking_id", ride.get("booking_id"), "tx_bk_request_id", ride.get("tx_bk_request_id"),
                "user_id", ride.get("user_id"), "booking_type", ride.get("booking_type"),
                "booking_type_name", text(ride, "booking_type_name"), "statusUpdateDetails", statusText(status),
                "booking_datetime", ride.get("booking_datetime"), "return_datetime", text(ride, "return_datetime"),
                "pStratDate", when(ride.get("booking_datetime"), "dd MMM yyyy"), "pStartTime", when(ride.get("booking_datetime"), "hh:mm a"),
                "pReturnDate", when(ride.get("return_datetime"), "dd MMM yyyy"), "pReturnTime", when(ride.get("return_datetime"), "hh:mm a"),
                "tx_bk_status", status, "payment_mode", ride.get("payment_mode"), "rating_done", ride.get("rating_status"),
                "source_location", text(ride, "from_location"), "source_latitude", text(ride, "from_lat"),
                "source_longitude", text(ride, "from_lon"), "destination_location", text(ride, "to_location"),
                "destination_latitude", text(ride, "to_lat"), "destination_longitude", text(ride, "to_lon"),
                "final_cost_with_tax", text(ride, "final_cost_withtax"), "vehicle_type", text(ride, "txvt_model"),
                "customer_otp", text(ride, "customer_otp"), "paid_amount", text(ride, "paid_amount"), "due", text(ride, "due"),
                "sos_mobile", text(ride, "sos_mobile"), "txb_driver_id", text(ride, "driver_id"), "biz_city_id", text(ride, "biz_city_id"));
        if (driver != null) {
            detail.put("driver_data", row("driver_id", driver.get("driver_id"), "driver_fname", driver.get("driver_fname"),
                    "driver_lname", driver.get("driver_lname"), "driver_mobile", driver.get("driver_mobile"),
                    "driver_rating", driver.get("driver_rating")));
            detail.put("vehicle_data", row("vehicle_id", driver.get("vehicle_id"), "vehicle_reg_no", driver.get("vehicle_reg_no"),
                    "vehicle_model", driver.get("vehicle_model")));
        }
        return reply("200", "Booking details", List.of(detail));
    }

    /** URL_DRIVER_CURRENT_LOCATION (TrackVehicle) and getDriverLocation (Retrofit): driver_id. */
    private Object driverLocation(Request r) {
        Map<String, Object> driver = mStore.get("drivers", r.text("driver_id"));
        if (driver == null || text(driver, "latitude").isEmpty()) {
            return reply("1001", "The driver's location is not known.", new ArrayList<>());
        }
        return reply("200", "Driver location", List.of(row("driver_cur_loc_id", driver.get("driver_id"), "driver_id", driver.get("driver_id"),
                "location_name", driver.get("location_name"), "latitude", driver.get("latitude"), "longitude", driver.get("longitude"),
                "last_updated_time", driver.get("last_updated_time"))));
    }

    /** URL_SENDCAB_SOS (TaxiRideDetails): the alert is kept in "cab_sos"; 4600 sent. */
    private Object sos(Request r) {
        Map<String, Object> ride = ride(r.text("booking_id"));
        if (ride == null || !r.text("user_id").equals(ride.get("user_id"))) {
            return reply("1001", "This booking was not found.", new ArrayList<>());
        }
        mStore.insert("cab_sos", "sos_id", new java.util.LinkedHashMap<>(r.params));
        return reply("4600", "Your SOS alert has been sent.", new ArrayList<>());
    }
}
