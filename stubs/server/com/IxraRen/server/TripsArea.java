// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;
import static com.IxraRen.server.StandInServer.text;

/**
 * Carpool trips: a ride's live detail (members and their trip state), the vehicle owner's start
 * and stop, a rider's check-in and stop, the vehicle's position, SOS alerts, the trip summary and
 * the co-rider ratings.
 * Reads the carpool rides of RidesArea by its tables and names: "rides" by pool_id (created_by,
 * veh_user_id, source, destination with _latitude/_longitude, pool_start_date, pool_start_time,
 * vehicle_regno, vehicle_type, cost, waypoints, current_status) and "ride_members" (pool_id,
 * user_id, pool_status J joined / P asked / F invited, pickup_point(_lat/_long),
 * drop_point(_lat/_long)); the ride's current_status is set here: s started, c completed.
 * State: "ride_trips" by trip_id (pool_id:user_id; current_status s started by the vehicle owner /
 * b boarded (checked in) / c completed, where and when, ride_distance, points, rated "1" once
 * rated or skipped; an unrated completed trip is the relaunch's driver_complete_pool_id), "vehicle_positions"
 * by pool_id ("lat,lng"), "ride_sos" (alerts sent), "ride_ratings". SOS contacts are SupportArea's.
 */
public class TripsArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.route("/services/pool/getdetails", this::detail);
        server.route("/services/pool/driverstart", r -> start(r, true));
        server.route("/services/pool/ridercheckin", r -> start(r, false));
        server.route("/services/pool/driverstop", r -> stop(r, true));
        server.route("/services/pool/riderstop", r -> stop(r, false));
        server.route("/services/pool/ridepossitionupdate", this::position);
        server.route("/services/pool/getriderunningstatus", this::position);
        server.route("/services/pool/tripdetail", this::tripDetail);
        server.route("/services/pool/setpoolrating", this::rate);
        server.route("/services/pool/rideallysos", r -> {
            if (mStore.get("users", r.text("user_id")) == null) return reply("401", "No such user.", new ArrayList<>());
            mStore.insert("ride_sos", "sos_id", new LinkedHashMap<>(r.params));
            return reply("4600", "Your SOS alert has been sent.", new ArrayList<>());
        });
        server.hooks("relaunch").add((user, data) -> {
            for (Map<String, Object> trip : mStore.find("ride_trips", "user_id", text(user.get("user_id")))) {
                if ("c".equals(trip.get("current_status")) && !"1".equals(trip.get("rated"))) {
                    data.put("driver_complete_pool_id", trip.get("pool_id"));
                }
            }
        });
    }

    private Map<String, Object> trip(Object poolId, Object userId) {
        return mStore.get("ride_trips", text(poolId) + ":" + text(userId));
    }

    /** A member's trip state as the app reads it: null (JSON null) before the trip starts. */
    private Object status(Object poolId, Object userId) {
        Map<String, Object> trip = trip(poolId, userId);
        return trip == null ? null : trip.get("current_status");
    }

    private Map<String, Object> user(Object userId) {
        Map<String, Object> u = mStore.get("users", text(userId));
        return u == null ? new LinkedHashMap<>() : u;
    }

    /** The ride's users: its creator first (joined, picked up at the start), then its members. */
    private List<Map<String, Object>> poolUsers(Map<String, Object> ride) {
        List<Map<String, Object>> members = new ArrayList<>();
        members.add(row("user_id", ride.get("created_by"), "pool_status", "J",
                "pickup_point", ride.get("source"), "pickup_point_lat", ride.get("source_latitude"), "pickup_point_long", ride.get("source_longitude"),
                "drop_point", ride.get("destination"), "drop_point_lat", ride.get("destination_latitude"), "drop_point_long", ride.get("destination_longitude")));
        members.addAll(mStore.find("ride_members", "pool_id", text(ride.get("pool_id"))));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> m : members) {
            Map<String, Object> u = user(m.get("user_id"));
            Map<String, Object> trip = trip(ride.get("pool_id"), m.get("user_id"));
            users.add(row("um_user_id", m.get("user_id"), "owner_userid", ride.get("created_by"),
                    "first_name", text(u.get("first_name")), "last_name", text(u.get("last_name")),
                    "full_name", (text(u.get("first_name")) + " " + text(u.get("last_name"))).trim(), "email", text(u.get("email")),
                    "join_status", m.get("pool_status"), "user_profilepic_url", text(u.get("profilepic_url")),
                    "user_profilepic_status", "", "rideMember_fbid", "", "rider_cost", text(ride.get("cost")),
                    "pickup_point", text(m.get("pickup_point")), "pickup_location", text(m.get("pickup_point")),
                    "pickup_latitude", text(m.get("pickup_point_lat")), "pickup_longitude", text(m.get("pickup_point_long")),
                    "drop_point", text(m.get("drop_point")), "drop_location", text(m.get("drop_point")),
                    "drop_latitude", text(m.get("drop_point_lat")), "drop_longitude", text(m.get("drop_point_long")),
                    "current_status", status(ride.get("pool_id"), m.get("user_id")),
                    "ride_distance", trip == null ? "0" : text(trip.get("ride_distance")),
                    "vehicle_regno", text(ride.get("vehicle_regno")), "vehicle_type", text(ride.get("vehicle_type")),
                    "vehicle_capacity", text(ride.get("vehicle_capacity")), "veh_user_id", text(ride.get("veh_user_id"))));
        }
        return users;
    }

    /**
     * SURL_SURL_GETGROUPDETAIL (StartRideActivity, JoinedFlipMapView): user_id, pool_id. The
     * ride's fields at the top level of the reply, its users in pool_users.
     */
    private Object detail(Request r) {
        Map<String, Object> ride = mStore.get("rides", r.text("pool_id"));
        if (ride == null) return reply("401", "No such ride.", null);
        Map<String, Object> d = reply("200", "Ride details", null);
        d.putAll(row("pool_id", ride.get("pool_id"), "veh_user_id", text(ride.get("veh_user_id")), "pool_cost", text(ride.get("cost")),
                "waypoints", text(ride.get("waypoints")), "created_by", ride.get("created_by"),
                "current_status", ride.get("current_status") == null || text(ride.get("current_status")).isEmpty() ? null : ride.get("current_status"),
                "source_location", text(ride.get("source")), "source_latitude", text(ride.get("source_latitude")),
                "source_longitude", text(ride.get("source_longitude")), "destination_location", text(ride.get("destination")),
                "destination_latitude", text(ride.get("destination_latitude")), "destination_longitude", text(ride.get("destination_longitude")),
                "pickup_location_initiator", text(ride.get("source")), "pickup_location_latitude", text(ride.get("source_latitude")),
                "pickup_location_longitude", text(ride.get("source_longitude")), "drop_location_initiator", text(ride.get("destination")),
                "drop_location_latitude", text(ride.get("destination_latitude")), "drop_location_longitude", text(ride.get("destination_longitude")),
                "vehicle_regno", text(ride.get("vehicle_regno")), "distance", text(ride.get("distance")),
                "pool_joined_member", String.valueOf(RidesArea.count(mStore, ride.get("pool_id"), "J")), "seat_left", RidesArea.seatLeft(mStore, ride),
                "pool_groups", text(ride.get("pool_scope")).isEmpty() || "PUBLIC".equals(ride.get("pool_scope")) ? new ArrayList<>()
                        : List.of(row("group_id", ride.get("pool_scope"), "help_email", "", "help_nember", "")),
                "pool_users", poolUsers(ride)));
        return d;
    }

    /** The user's entry among the ride's users (pickup_point ... as in ride_members). */
    private Map<String, Object> pickup(Map<String, Object> ride, String userId) {
        for (Map<String, Object> u : poolUsers(ride)) {
            if (userId.equals(text(u.get("um_user_id")))) {
                return row("pickup_point", u.get("pickup_point"), "pickup_point_lat", u.get("pickup_latitude"), "pickup_point_long", u.get("pickup_longitude"));
            }
        }
        return new LinkedHashMap<>();
    }

    private boolean member(Map<String, Object> ride, String userId) {
        if (userId.equals(text(ride.get("created_by")))) return true;
        for (Map<String, Object> m : mStore.find("ride_members", "pool_id", text(ride.get("pool_id")))) {
            if (userId.equals(text(m.get("user_id"))) && "J".equals(m.get("pool_status"))) return true;
        }
        return false;
    }

    /**
     * URL_RIDE_START_VEHICLE_OWNER (the vehicle's user starts: s) and URL_RIDE_START_JOINED_MEMBER
     * (a joined member checks in: b): user_id, pool_id, checkin_location, checkin_lat, checkin_long,
     * driver_start_time / checkin_time.
     */
    private Object start(Request r, boolean owner) {
        Map<String, Object> ride = mStore.get("rides", r.text("pool_id"));
        String userId = r.text("user_id");
        if (ride == null) return reply("401", "No such ride.", new ArrayList<>());
        if (owner ? !userId.equals(text(ride.get("veh_user_id"))) : !member(ride, userId)) {
            return reply("18385", owner ? "Only the vehicle's owner can start this ride." : "You have not joined this ride.", new ArrayList<>());
        }
        if (status(ride.get("pool_id"), userId) != null) return reply("18384", "You have already started this ride.", new ArrayList<>());
        // Where the app could not place the user (no location fix), the trip starts at the pickup.
        Map<String, Object> pickup = pickup(ride, userId);
        boolean placed = !r.text("checkin_location").isEmpty() && km(r.text("checkin_lat"), r.text("checkin_long"), "0", "0") > 0;
        mStore.insert("ride_trips", "trip_id", row("trip_id", ride.get("pool_id") + ":" + userId, "pool_id", ride.get("pool_id"),
                "user_id", userId, "current_status", owner ? "s" : "b",
                "start_location", placed ? r.text("checkin_location") : pickup.get("pickup_point"),
                "start_lat", placed ? r.text("checkin_lat") : pickup.get("pickup_point_lat"),
                "start_long", placed ? r.text("checkin_long") : pickup.get("pickup_point_long"),
                "start_time", r.text("driver_start_time", "checkin_time"), "ride_distance", "0", "points", "0"));
        if (owner) mStore.update("rides", text(ride.get("pool_id")), row("current_status", "s"));
        return reply("18383", owner ? "Your ride has started." : "You have checked in.", new ArrayList<>());
    }

    /** Kilometres between two points given as text, to one decimal; 0 when one is unknown. */
    private static double km(Object lat1, Object lon1, Object lat2, Object lon2) {
        try {
            double km = CabBookingArea.km(Double.parseDouble(text(lat1)), Double.parseDouble(text(lon1)),
                    Double.parseDouble(text(lat2)), Double.parseDouble(text(lon2)));
            return Math.round(km * 10) / 10.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * URL_RIDE_STOP_VEHICLE_OWNER and URL_RIDE_STOP_JOINED_MEMBER: user_id, pool_id,
     * current_location, current_lat, current_long. 18386 with points (the owner earns the ride's
     * cost per rider who checked in, a rider spends it), distance, start and end location.
     */
    private Object stop(Request r, boolean owner) {
        Map<String, Object> ride = mStore.get("rides", r.text("pool_id"));
        String userId = r.text("user_id");
        Map<String, Object> trip = ride == null ? null : trip(ride.get("pool_id"), userId);
        if (trip == null || "c".equals(trip.get("current_status"))) {
            return reply("18387", "You have not started this ride.", new ArrayList<>());
        }
        long cost = 0;
        try {
            cost = Math.round(Double.parseDouble(text(ride.get("cost"))));
        } catch (NumberFormatException ignored) {
        }
        long points = cost;
        if (owner) {
            points = 0;
            for (Map<String, Object> t : mStore.find("ride_trips", "pool_id", text(ride.get("pool_id")))) {
                if (!userId.equals(t.get("user_id"))) points += cost;
            }
            mStore.update("rides", text(ride.get("pool_id")), row("current_status", "c"));
        }
        double km = km(trip.get("start_lat"), trip.get("start_long"), r.text("current_lat"), r.text("current_long"));
        Map<String, Object> done = mStore.update("ride_trips", text(trip.get("trip_id")), row("current_status", "c",
                "end_location", r.text("current_location"), "ride_distance", String.valueOf(km), "points", String.valueOf(points)));
        return reply("18386", "Your ride is complete.", List.of(row("points", String.valueOf(points), "distance", km + " km",
                "start_location", done.get("start_location"), "end_location", done.get("end_location"))));
    }

    /**
     * URL_UPDATE_RIDE_DISTANCE (the vehicle's position: location_lat, location_long) and
     * URL_RIDE_RUNNING_STATUS (read): pool_id. data[0]: position, the members' trip states and
     * how many have boarded.
     */
    private Object position(Request r) {
        Map<String, Object> ride = mStore.get("rides", r.text("pool_id"));
        if (ride == null) return reply("401", "No such ride.", new ArrayList<>());
        if (!r.text("location_lat").isEmpty()) {
            mStore.insert("vehicle_positions", "pool_id", row("pool_id", ride.get("pool_id"),
                    "position", r.text("location_lat") + "," + r.text("location_long")));
        }
        Map<String, Object> at = mStore.get("vehicle_positions", text(ride.get("pool_id")));
        List<Map<String, Object>> members = new ArrayList<>();
        int boarded = 0;
        for (Map<String, Object> u : poolUsers(ride)) {
            if (!"J".equals(u.get("join_status"))) continue;
            if ("b".equals(u.get("current_status"))) boarded++;
            members.add(row("user_id", u.get("um_user_id"), "current_status", u.get("current_status")));
        }
        return reply("200", "Ride status", List.of(row("position", at == null ? "0,0" : at.get("position"),
                "members", members, "count_of_borded_members", String.valueOf(boarded))));
    }

    /** URL_GET_TRIP_DETAIL (TripDetailActivity): user_id, pool_id. The user's trip and who travelled. */
    private Object tripDetail(Request r) {
        Map<String, Object> ride = mStore.get("rides", r.text("pool_id"));
        Map<String, Object> trip = ride == null ? null : trip(ride.get("pool_id"), r.text("user_id"));
        if (trip == null) return reply("401", "This trip was not found.", null);
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> t : mStore.find("ride_trips", "pool_id", text(ride.get("pool_id")))) {
            Map<String, Object> u = user(t.get("user_id"));
            members.add(row("um_user_id", t.get("user_id"), "first_name", text(u.get("first_name")), "profilepic_status", "",
                    "user_profilepic_url", text(u.get("profilepic_url"))));
        }
        String distance = text(trip.get("ride_distance"));
        return reply("200", "Trip details", row("pool_data", row("user_id", r.text("user_id"), "pool_id", ride.get("pool_id"),
                "pool_start_date", text(ride.get("pool_start_date")), "pool_start_time", text(ride.get("pool_start_time")),
                "points", text(trip.get("points")), "distance", distance.equals("0") ? "" : distance + " km", "cost", text(ride.get("cost")),
                "source", text(ride.get("source")), "destination", text(ride.get("destination")),
                "source_location", text(trip.get("start_location")), "destination_location", text(trip.get("end_location")),
                "is_driver", r.text("user_id").equals(text(ride.get("veh_user_id"))) ? "1" : "0"), "members_data", members));
    }

    /**
     * URL_POOL_RATING_MEMBER (TripDetailActivity): user_id, pool_id, rate_to_user_id and rating
     * (comma lists in the same order), is_skipped. 1601 saved; 1602 when the lists differ in length.
     */
    private Object rate(Request r) {
        Map<String, Object> trip = trip(r.text("pool_id"), r.text("user_id"));
        if (trip == null) return reply("1602", "This trip was not found.", new ArrayList<>());
        String[] to = r.text("rate_to_user_id").split(",");
        String[] stars = r.text("rating").split(",");
        boolean skipped = "1".equals(r.text("is_skipped"));
        if (!skipped && to.length != stars.length) return reply("1602", "Please rate each co-rider.", new ArrayList<>());
        for (int i = 0; i < to.length && !to[i].isEmpty(); i++) {
            mStore.insert("ride_ratings", "rating_id", row("pool_id", trip.get("pool_id"), "user_id", trip.get("user_id"),
                    "rate_to_user_id", to[i], "rating", skipped ? "" : stars[i], "is_skipped", skipped ? "1" : "0"));
        }
        mStore.update("ride_trips", text(trip.get("trip_id")), row("rated", "1"));
        return reply("1601", skipped ? "Rating skipped." : "Thank you for rating your co-riders.", new ArrayList<>());
    }
}
