// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;
import static com.IxraRen.server.StandInServer.text;

/**
 * Carpool rides: create (anywhere, in a group, on a route), search, detail, join, offer a vehicle,
 * accept / decline / cancel a request, invite, unjoin, update, delete; the members list, a rider's
 * profile, the ride config, the group member search.
 * State: "rides" by pool_id (the app's names: source, destination, source_latitude ...,
 * pool_start_date dd-MMM-yyyy, pool_start_time hh:mm a, pool_type, ride_type O offers seats / N
 * needs a ride, pool_scope PUBLIC or a group id, created_by, veh_user_id, vehicle_regno,
 * vehicle_capacity = seats offered, cost, cost_type, current_status); "ride_members" by member_id
 * (pool_id, user_id, pool_status J joined / P asked, awaiting the owner / F invited, awaiting the
 * user, pickup and drop, an offered vehicle, invited_by); "ride_config" by vehicle kind (default
 * and max cost per km). Reads VehiclesArea's "vehicles" and GroupsArea's "groups" and "group_members".
 * Reply codes are the ones the app branches on (JoinMap, RidesNew, JoinedMembers, RideUpdate,
 * PathGoogleMapActivity, Match_Suggestion); messages carry no digits, as JoinedMembers matches
 * codes inside the whole reply. A ride's live detail (members' trip states) is TripsArea's.
 */
public class RidesArea implements Area {
    private Store mStore;
    /** Set through the test API: the next ride update fails (HTTP 500). */
    private volatile boolean mFailUpdate;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        for (String[] c : new String[][]{{"bike", "2", "3"}, {"car", "4", "6"}, {"suv", "5", "8"}}) {
            mStore.insert("ride_config", "kind", row("kind", c[0], "default", c[1], "max", c[2]));
        }
        server.route("/services/anywheres/createridenew", r -> create(r, "9", "5711"));
        server.route("/services/officegroups/createofcridenew", r -> create(r, "2", "1800"));
        server.route("/services/routegroup/createrouteride", r -> create(r, "10", "1800"));
        server.route("/services/pool/searchride", this::search);
        server.route("/services/pool/ridedetails", this::detail);
        server.route("/services/pool/getmemberdetails", r -> {
            Map<String, Object> ride = ride(r);
            return ride == null ? reply("401", "No such ride.", null) : reply("200", "Members", users(ride));
        });
        server.route("/services/pool/joinride", this::join);
        server.route("/services/pool/offerride", this::offer);
        server.route("/services/pool/acceptride", this::accept);
        server.route("/services/pool/declineride", this::decline);
        server.route("/services/pool/cancelrequest", this::cancel);
        server.route("/services/pool/unjoin", this::unjoin);
        server.route("/services/pool/delete", this::delete);
        server.route("/services/pool/updatepool", this::update);
        server.route("/services/pool/inviteride", this::invite);
        server.route("/services/group/getgroupmembersearch", this::memberSearch);
        server.route("/services/user/userdetails", this::riderDetails);
        server.route("/services/vehicle/getrideconfigdata", r -> {
            Map<String, Object> def = new LinkedHashMap<>(), max = new LinkedHashMap<>();
            for (Map<String, Object> c : mStore.all("ride_config")) {
                def.put((String) c.get("kind"), row("2", c.get("default")));
                max.put((String) c.get("kind"), row("2", c.get("max")));
            }
            return reply("200", "Ride config", row("default_data", def, "max_data", max));
        });
        // Test API: a ride and a member of it as stored (the names above), e.g. for trips that start at once.
        server.route("/standin/poolrides", r -> reply("200", "ride added",
                List.of(mStore.insert("rides", "pool_id", new LinkedHashMap<>(r.params)))));
        server.route("/standin/poolmembers", r -> reply("200", "member added",
                List.of(mStore.insert("ride_members", "member_id", new LinkedHashMap<>(r.params)))));
        server.route("/standin/failupdate", r -> {
            mFailUpdate = true;
            return reply("200", "the next ride update fails", null);
        });
    }

    /** Adds a ride (its stored names, alternating with values) through the test API; returns its pool_id. */
    public static String addRide(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/poolrides", fields), "pool_id");
    }

    /** Makes the next ride update (URL_UPDATERIDE) fail on the server, through the test API. */
    public static void failNextUpdate(StandInServer server) throws java.io.IOException {
        server.call("/standin/failupdate");
    }

    /** Adds a member of a ride (pool_id, user_id, pool_status, pickup_point ...) through the test API. */
    public static void addRideMember(StandInServer server, String... fields) throws java.io.IOException {
        server.call("/standin/poolmembers", fields);
    }

    private Map<String, Object> ride(Request r) {
        return mStore.get("rides", r.text("pool_id", "poolID", "poolid", "poolId"));
    }

    private Map<String, Object> user(Object userId) {
        Map<String, Object> u = mStore.get("users", userId == null ? null : userId.toString());
        return u == null ? new LinkedHashMap<>() : u;
    }

    private Map<String, Object> member(Object poolId, Object userId) {
        return member(mStore, poolId, userId);
    }

    static Map<String, Object> member(Store store, Object poolId, Object userId) {
        for (Map<String, Object> m : store.find("ride_members", "pool_id", text(poolId))) {
            if (text(userId).equals(text(m.get("user_id")))) return m;
        }
        return null;
    }

    /** invited_status of the member lists: the user's pool_status on the ride in lower case, "" when not on it. */
    static String invitedStatus(Store store, Object poolId, Object userId) {
        Map<String, Object> m = member(store, poolId, userId);
        return m == null ? "" : text(m.get("pool_status")).toLowerCase();
    }

    private int count(Object poolId, String status) {
        return count(mStore, poolId, status);
    }

    /** How many members of the ride have the status (J joined, P asked, F invited). */
    static int count(Store store, Object poolId, String status) {
        int n = 0;
        for (Map<String, Object> m : store.find("ride_members", "pool_id", text(poolId))) {
            if (status.equals(m.get("pool_status"))) n++;
        }
        return n;
    }

    private String seatLeft(Map<String, Object> ride) {
        return seatLeft(mStore, ride);
    }

    /** Seats left of a ride with a vehicle: seats offered less the joined members. */
    static String seatLeft(Store store, Map<String, Object> ride) {
        try {
            return String.valueOf(Math.max(0, Integer.parseInt(text(ride.get("vehicle_capacity"))) - count(store, ride.get("pool_id"), "J")));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static Date when(Object date, Object time) {
        String d = text(date).trim().replace(' ', '-');
        for (String f : new String[]{"dd-MMM-yyyy hh:mm a", "dd-MMM-yyyy HH:mm"}) {
            try {
                return new SimpleDateFormat(f, Locale.ENGLISH).parse(d + " " + text(time).trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static boolean past(Map<String, Object> ride) {
        Date at = when(ride.get("pool_start_date"), ride.get("pool_start_time"));
        return at != null && at.before(new Date());
    }

    private static String shown(Object date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(text(date).replace(' ', '-')));
        } catch (ParseException e) {
            return text(date);
        }
    }

    private Map<String, Object> vehicle(Object userId, Object regNo) {
        for (Map<String, Object> v : mStore.find("vehicles", "RegNo", text(regNo))) {
            if (text(userId).isEmpty() || text(userId).equals(v.get("userId"))) return v;
        }
        return new LinkedHashMap<>();
    }

    /** Puts an offered vehicle (regno and seats) of a user on the ride. */
    private static void putVehicle(Map<String, Object> ride, Object userId, Object regNo, Object seats, Map<String, Object> v) {
        ride.put("veh_user_id", userId);
        ride.put("vehicle_regno", regNo);
        ride.put("vehicle_capacity", seats);
        ride.put("vehicle_type", text(v.get("vehicleType")));
        ride.put("vehicle_model", text(v.get("vehicleModel")));
    }

    /** The three create endpoints (PathGoogleMapActivity); anywhere rides are PUBLIC. */
    private Object create(Request r, String category, String okCode) {
        String userId = r.text("user_id");
        if (user(userId).isEmpty()) return reply("401", "No such user.", null);
        String date = r.text("poolstartdate", "selected_dates");
        String time = r.text("poolstarttime", "goingtime");
        if (when(date, time) == null) return reply("1811", "Please select the date and time of the ride.", null);
        for (Map<String, Object> other : mStore.find("rides", "created_by", userId)) {
            if (when(date, time).equals(when(other.get("pool_start_date"), other.get("pool_start_time")))) {
                return reply("1811", "failed, ride present", null);
            }
        }
        Map<String, Object> ride = row("created_by", userId, "source", r.text("from_location"),
                "source_latitude", r.text("from_lat"), "source_longitude", r.text("from_lon"),
                "destination", r.text("to_location"), "destination_latitude", r.text("to_lat"), "destination_longitude", r.text("to_lon"),
                "pool_start_date", date.replace(' ', '-'), "pool_start_time", time, "pool_type", r.text("pooltype"),
                "ride_type", r.text("ridetype").isEmpty() ? "N" : r.text("ridetype").toUpperCase(),
                "pool_scope", r.text("pool_scope").isEmpty() ? "PUBLIC" : r.text("pool_scope"), "pool_category", category,
                "cost", r.text("cost"), "cost_type", r.text("cost_type"), "distance", r.text("distance"), "duration", r.text("duration"),
                "via", r.text("via"), "waypoints", r.text("waypoints"), "ride_message", r.text("ridemessage"), "current_status", "");
        if ("O".equals(ride.get("ride_type"))) {
            putVehicle(ride, userId, r.text("vehregno"), r.text("veh_capacity"), vehicle(userId, r.text("vehregno")));
        }
        Map<String, Object> stored = mStore.insert("rides", "pool_id", ride);
        return reply(okCode, "Success", List.of(row("pool_id", stored.get("pool_id"), "distance", ride.get("distance"), "duration", ride.get("duration"))));
    }

    private static boolean near(String text, String lat, String lon, Object rideText, Object rideLat, Object rideLon) {
        if (text.isEmpty()) return true;
        try {
            double a = Double.parseDouble(lat), b = Double.parseDouble(lon), c = Double.parseDouble(text(rideLat)), d = Double.parseDouble(text(rideLon));
            if (a != 0 && c != 0 && Math.hypot(a - c, (b - d) * Math.cos(Math.toRadians(a))) < 0.05) return true;
        } catch (NumberFormatException ignored) {
        }
        String t = text.toLowerCase(), rt = text(rideText).toLowerCase();
        return !rt.isEmpty() && (rt.contains(t) || t.contains(rt));
    }

    /**
     * Rides from the given time on: A (all of a scope), S (by from / to), M (matches for a ride of
     * ride_type: the other type); in pool_scope, or else public and in the user's groups.
     */
    private Object search(Request r) {
        String userId = r.text("user_id");
        String gender = r.text("pool_type");
        Date from = when(r.text("pool_start_date"), r.text("pool_start_time"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> ride : mStore.all("rides")) {
            String type = text(ride.get("pool_type")).toUpperCase();
            Date at = when(ride.get("pool_start_date"), ride.get("pool_start_time"));
            if ("c".equalsIgnoreCase(text(ride.get("current_status")))) continue;
            if (from != null && at != null && at.before(from)) continue;
            if (r.param("pool_scope") != null ? !r.text("pool_scope").equals(ride.get("pool_scope"))
                    : !"PUBLIC".equals(ride.get("pool_scope")) && !inGroup(userId, ride.get("pool_scope"))) continue;
            if (r.text("exclude_created_by_me").equals("1") && userId.equals(ride.get("created_by"))) continue;
            // A match search (M) is for a ride of ride_type: the rides of the other type match it.
            if (!r.text("ride_type").isEmpty() && r.text("ride_type").equalsIgnoreCase(text(ride.get("ride_type"))) == r.text("search_type").equals("M")) continue;
            if ((type.equals("F") || type.contains("FEMALE")) && !gender.equals("AF")) continue;
            if ((type.equals("M") || type.equals("ONLY MALE")) && !gender.equals("AM")) continue;
            if (!near(r.text("source"), r.text("from_lat"), r.text("from_lon"), ride.get("source"), ride.get("source_latitude"), ride.get("source_longitude"))
                    || !near(r.text("destination"), r.text("to_lat"), r.text("to_lon"), ride.get("destination"), ride.get("destination_latitude"), ride.get("destination_longitude"))) continue;
            found.add(listed(ride, userId));
        }
        return reply(found.isEmpty() ? "204" : "200", found.isEmpty() ? "No rides found." : "Rides", found);
    }

    /** A member (gmship_status "1") of the group, in GroupsArea's "group_members". */
    private boolean inGroup(String userId, Object groupId) {
        for (Map<String, Object> g : mStore.find("group_members", "user_id", userId)) {
            if (text(groupId).equals(g.get("group_id")) && "1".equals(g.get("gmship_status"))) return true;
        }
        return false;
    }

    /** A ride as a row of the ride lists (Model.Pool_Datum), with the viewer's own status. */
    private Map<String, Object> listed(Map<String, Object> ride, String viewer) {
        Map<String, Object> owner = user(ride.get("created_by"));
        Map<String, Object> mine = member(ride.get("pool_id"), viewer);
        Map<String, Object> d = row("pool_id", ride.get("pool_id"), "pool_scope", ride.get("pool_scope"),
                "source", ride.get("source"), "destination", ride.get("destination"),
                "from_location", ride.get("source"), "from_latitude", ride.get("source_latitude"), "from_longitude", ride.get("source_longitude"),
                "to_location", ride.get("destination"), "to_latitude", ride.get("destination_latitude"), "to_longitude", ride.get("destination_longitude"),
                "pool_start_date", shown(ride.get("pool_start_date")), "pool_start_time", ride.get("pool_start_time"),
                "pool_type", ride.get("pool_type"), "ride_type", ride.get("ride_type"), "pool_category", ride.get("pool_category"),
                "cost", text(ride.get("cost")).isEmpty() ? "0" : ride.get("cost"), "cost_type", ride.get("cost_type"),
                "distance", ride.get("distance"), "duration", ride.get("duration"), "current_status", ride.get("current_status"),
                "created_by", ride.get("created_by"), "owner_id", ride.get("created_by"), "via", ride.get("via"), "waypoints", ride.get("waypoints"),
                "joined_members", String.valueOf(count(ride.get("pool_id"), "J")), "pool_pending_members", String.valueOf(count(ride.get("pool_id"), "P")),
                "owner_detail", userDetail(owner));
        if (ride.get("veh_user_id") != null) {
            for (String k : new String[]{"veh_user_id", "vehicle_regno", "vehicle_type", "vehicle_model", "vehicle_capacity"}) d.put(k, ride.get(k));
            d.put("seat_left", seatLeft(ride));
        }
        if (mine != null) {
            d.put("pool_status", mine.get("pool_status"));
            d.put("requested_status", "J".equals(mine.get("pool_status")) ? "A" : mine.get("pool_status"));
        }
        return d;
    }

    private static Map<String, Object> userDetail(Map<String, Object> u) {
        return row("user_id", text(u.get("user_id")), "first_name", text(u.get("first_name")), "mobile_number", text(u.get("mobile_number")),
                "email_id", text(u.get("email")), "profilepic_url", text(u.get("profilepic_url")), "profilepic_status", "",
                "cc_status", text(u.get("trusted_status")), "current_company", text(u.get("domain_name")), "secondary_email_status", "");
    }

    /** The ride (Model.RideDetail_PoolData / RideDetailBean) as URL_GET_RIDE_DETAIL gives it. */
    private Map<String, Object> poolData(Map<String, Object> ride) {
        Map<String, Object> owner = user(ride.get("created_by"));
        Map<String, Object> d = row("pool_id", ride.get("pool_id"), "created_by", ride.get("created_by"), "pool_user_id", ride.get("created_by"),
                "source", ride.get("source"), "source_location", ride.get("source"), "source_latitude", ride.get("source_latitude"),
                "source_longitude", ride.get("source_longitude"), "destination", ride.get("destination"), "destination_location", ride.get("destination"),
                "destination_latitude", ride.get("destination_latitude"), "destination_longitude", ride.get("destination_longitude"),
                "pool_start_date", shown(ride.get("pool_start_date")), "pStratDate", ride.get("pool_start_date"),
                "pool_start_time", ride.get("pool_start_time"), "pStartTime", ride.get("pool_start_time"),
                "pool_type", ride.get("pool_type"), "ride_type", ride.get("ride_type"), "pool_category", ride.get("pool_category"),
                "owner_pool_scope", ride.get("pool_scope"), "office_ride_type", "", "pool_cost", ride.get("cost"), "pool_cost_type", ride.get("cost_type"),
                "distance", ride.get("distance"), "duration", ride.get("duration"), "via", ride.get("via"), "waypoints", ride.get("waypoints"),
                "current_status", ride.get("current_status"), "ride_message", ride.get("ride_message"), "active", "1",
                "pool_canbe_started", past(ride) ? "1" : "0", "owner_mobile", text(owner.get("mobile_number")), "full_name", text(owner.get("first_name")),
                "joined_member_count", String.valueOf(count(ride.get("pool_id"), "J")), "pool_joined_member", String.valueOf(count(ride.get("pool_id"), "J")),
                "pool_groups", groups(ride.get("pool_scope")));
        if (ride.get("veh_user_id") != null) {
            for (String k : new String[]{"veh_user_id", "vehicle_regno", "vehicle_type", "vehicle_model", "vehicle_capacity"}) d.put(k, ride.get(k));
            d.put("seat_left", seatLeft(ride));
            d.put("vehicle_kind", "personal");
        }
        return d;
    }

    /** The ride's group (Model.PoolGroup), with what a "groups" row of that id holds. */
    private List<Map<String, Object>> groups(Object scope) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (scope == null || "PUBLIC".equals(scope)) return list;
        Map<String, Object> g = mStore.get("groups", text(scope));
        g = g == null ? new LinkedHashMap<>() : g;
        list.add(row("group_id", scope, "group_name", text(g.get("group_name")), "group_type", text(g.get("group_type")),
                "group_category", text(g.get("group_category")), "insurance_status", text(g.get("insurance_status")),
                "help_email", text(g.get("help_email")), "help_nember", text(g.get("help_nember"))));
        return list;
    }

    /** The creator first (JoinedMembers reads the ride from the first row), then the members. */
    private List<Map<String, Object>> users(Map<String, Object> ride) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(userRow(ride, row("user_id", ride.get("created_by"), "pool_status", "J")));
        for (Map<String, Object> m : mStore.find("ride_members", "pool_id", text(ride.get("pool_id")))) list.add(userRow(ride, m));
        return list;
    }

    private Map<String, Object> userRow(Map<String, Object> ride, Map<String, Object> m) {
        Map<String, Object> u = user(m.get("user_id"));
        Map<String, Object> d = row("user_id", m.get("user_id"), "pool_status", m.get("pool_status"),
                "requested_status", "J".equals(m.get("pool_status")) ? "A" : m.get("pool_status"),
                "created_by", ride.get("created_by"), "ride_type", ride.get("ride_type"), "current_status", ride.get("current_status"),
                "veh_user_id", ride.get("veh_user_id"), "seat_left", ride.get("veh_user_id") == null ? "" : seatLeft(ride),
                "cost", text(ride.get("cost")).isEmpty() ? "0" : ride.get("cost"), "cost_type", ride.get("cost_type"), "distance", text(m.get("distance")),
                "pool_start_date", shown(ride.get("pool_start_date")), "pool_start_time", ride.get("pool_start_time"),
                "source", ride.get("source"), "destination", ride.get("destination"),
                "pickup_location", text(m.get("pickup_point")), "pickup_latitude", text(m.get("pickup_point_lat")), "pickup_longitude", text(m.get("pickup_point_long")),
                "drop_location", text(m.get("drop_point")), "drop_latitude", text(m.get("drop_point_lat")), "drop_longitude", text(m.get("drop_point_long")),
                "invited_by", text(m.get("invited_by")), "invited_by_name", text(user(m.get("invited_by")).get("first_name")),
                "first_name", text(u.get("first_name")), "mobile_number", text(u.get("mobile_number")), "email_id", text(u.get("email")),
                "user_detail", userDetail(u));
        Object regNo = m.get("user_id").equals(ride.get("created_by")) || m.get("user_id").equals(ride.get("veh_user_id")) ? ride.get("vehicle_regno") : m.get("vehicle_regno");
        if (regNo != null && !text(regNo).isEmpty()) {
            Map<String, Object> v = vehicle(null, regNo);
            d.put("vehicle_regno", regNo);
            d.put("vehicle_type", text(v.get("vehicleType")));
            d.put("vehicle_model", text(v.get("vehicleModel")));
        }
        return d;
    }

    private Object detail(Request r) {
        Map<String, Object> ride = ride(r);
        if (ride == null) return reply("401", "This ride is no longer available.", null);
        return reply("200", "Ride details", row("pool_data", poolData(ride), "user_data", users(ride), "sos_mobile", ""));
    }

    /** Common refusals of a join or an offer: 27 past, 77 own ride, 25 joined, 78 pending. */
    private String refused(Map<String, Object> ride, String userId) {
        if (past(ride)) return "27";
        if (userId.equals(ride.get("created_by"))) return "77";
        Map<String, Object> m = member(ride.get("pool_id"), userId);
        if (m != null && "J".equals(m.get("pool_status"))) return "25";
        if (m != null && "P".equals(m.get("pool_status"))) return "78";
        return null;
    }

    private Map<String, Object> addMember(Request r, Map<String, Object> ride, String userId, String status) {
        Map<String, Object> m = row("pool_id", ride.get("pool_id"), "user_id", userId, "pool_status", status, "distance", r.text("distance"));
        for (String k : new String[]{"pickup_point", "pickup_point_lat", "pickup_point_long", "drop_point", "drop_point_lat", "drop_point_long", "ride_message"}) {
            m.put(k, r.text(k));
        }
        return m;
    }

    /** URL_RIDE_JOIN: a request (P) to the owner; an invited user (F) joins at once (1108). */
    private Object join(Request r) {
        Map<String, Object> ride = ride(r);
        String userId = r.text("user_id");
        if (ride == null) return reply("76", "This ride is no longer available.", null);
        String no = refused(ride, userId);
        if (no != null) return reply(no, "Your request could not be sent.", null);
        if (ride.get("veh_user_id") != null && "0".equals(seatLeft(ride))) return reply("26", "The ride is full.", null);
        Map<String, Object> m = member(ride.get("pool_id"), userId);
        if (m != null) {
            mStore.update("ride_members", text(m.get("member_id")), addMember(r, ride, userId, "J"));
            return reply("1108", "Request accepted.", null);
        }
        mStore.insert("ride_members", "member_id", addMember(r, ride, userId, "P"));
        return reply("73", "Your request has been sent.", null);
    }

    /** URL_RIDE_OFFER: a vehicle offered to a ride that needs one. */
    private Object offer(Request r) {
        Map<String, Object> ride = ride(r);
        String userId = r.text("user_id");
        if (ride == null) return reply("76", "This ride is no longer available.", null);
        String no = refused(ride, userId);
        if (no != null) return reply(no, "Your offer could not be sent.", null);
        if (ride.get("veh_user_id") != null) return reply("79", "This ride already has a vehicle.", null);
        Map<String, Object> m = addMember(r, ride, userId, "P");
        m.put("vehicle_regno", r.text("vehregno"));
        m.put("vehicle_capacity", r.text("vehicle_capacity"));
        Map<String, Object> invited = member(ride.get("pool_id"), userId);
        if (invited != null) {
            m.put("pool_status", "J");
            mStore.update("ride_members", text(invited.get("member_id")), m);
            takeVehicle(ride, m);
            return reply("1108", "Offer accepted.", null);
        }
        mStore.insert("ride_members", "member_id", m);
        return reply("73", "Your offer has been sent.", null);
    }

    private void takeVehicle(Map<String, Object> ride, Map<String, Object> m) {
        Map<String, Object> changes = new LinkedHashMap<>();
        putVehicle(changes, m.get("user_id"), m.get("vehicle_regno"), m.get("vehicle_capacity"), vehicle(m.get("user_id"), m.get("vehicle_regno")));
        mStore.update("rides", text(ride.get("pool_id")), changes);
    }

    /** URL_RIDE_ACCEPT (the owner accepts a request): 21 accepted, 26 full, 22 nothing to accept. */
    private Object accept(Request r) {
        Map<String, Object> ride = ride(r);
        Map<String, Object> m = ride == null ? null : member(ride.get("pool_id"), r.text("user_id"));
        if (m == null || !"P".equals(m.get("pool_status"))) return reply("22", "There is no request to accept.", null);
        if (past(ride)) return reply("27", "The ride has already started.", null);
        boolean offersVehicle = ride.get("veh_user_id") == null && !text(m.get("vehicle_regno")).isEmpty();
        if (!offersVehicle && ride.get("veh_user_id") != null && "0".equals(seatLeft(ride))) return reply("26", "The ride is full.", null);
        mStore.update("ride_members", text(m.get("member_id")), row("pool_status", "J"));
        if (offersVehicle) takeVehicle(ride, m);
        return reply("21", "Request accepted.", null);
    }

    /** URL_RIDE_DECLINE: a request (or an invitation, by the invitee) is declined: 63, or 62. */
    private Object decline(Request r) {
        Map<String, Object> ride = ride(r);
        Map<String, Object> m = ride == null ? null : member(ride.get("pool_id"), r.text("user_id"));
        if (m == null || "J".equals(m.get("pool_status"))) return reply("62", "There is no request to decline.", null);
        mStore.remove("ride_members", text(m.get("member_id")));
        mStore.insert("ride_declines", "decline_id", row("pool_id", ride.get("pool_id"), "user_id", m.get("user_id"), "reason", r.text("reject_reason")));
        return reply("63", "Request declined.", null);
    }

    /** URL_CANCELSENTREQUEST: a sent request (JR) or invitation (FR) is withdrawn: 91, 96 past, 94 none. */
    private Object cancel(Request r) {
        Map<String, Object> ride = ride(r);
        Map<String, Object> m = ride == null ? null : member(ride.get("pool_id"), r.text("user_id"));
        if (m == null || "J".equals(m.get("pool_status"))) return reply("94", "There is no request to cancel.", null);
        if (past(ride)) return reply("96", "The ride has already started.", null);
        mStore.remove("ride_members", text(m.get("member_id")));
        return reply("91", "Request cancelled.", null);
    }

    /** URL_POOL_UNJOIN: a joined member leaves (33); the vehicle goes with its owner. 32: not joined. */
    private Object unjoin(Request r) {
        Map<String, Object> ride = ride(r);
        String userId = r.text("user_id", "userid");
        Map<String, Object> m = ride == null ? null : member(ride.get("pool_id"), userId);
        if (m == null || !"J".equals(m.get("pool_status"))) return reply("32", "You have not joined this ride.", null);
        mStore.remove("ride_members", text(m.get("member_id")));
        if (userId.equals(ride.get("veh_user_id"))) {
            Map<String, Object> changes = new LinkedHashMap<>();
            putVehicle(changes, null, null, null, new LinkedHashMap<>());
            mStore.update("rides", text(ride.get("pool_id")), changes);
        }
        return reply("33", "You have left the ride.", null);
    }

    /** URL_POOL_DELETE: the ride and its members go (53). */
    private Object delete(Request r) {
        Map<String, Object> ride = ride(r);
        if (ride == null) return reply("52", "This ride is no longer available.", null);
        for (Map<String, Object> m : mStore.find("ride_members", "pool_id", text(ride.get("pool_id")))) {
            mStore.remove("ride_members", text(m.get("member_id")));
        }
        mStore.remove("rides", text(ride.get("pool_id")));
        return reply("53", "Ride deleted.", null);
    }

    /** URL_UPDATERIDE (RideUpdate): 41 updated, 46 a past time, 42 not the creator's ride. */
    private Object update(Request r) {
        if (mFailUpdate) {
            mFailUpdate = false;
            throw new IllegalStateException("the ride update fails, as set through the test API");
        }
        Map<String, Object> ride = ride(r);
        if (ride == null || !r.text("userid").equals(ride.get("created_by"))) return reply("42", "The ride could not be updated.", null);
        String date = r.text("poolstartdate").replace(' ', '-');
        Date at = when(date, r.text("poolstarttime"));
        if (at == null || at.before(new Date())) return reply("46", "Please choose a later time.", null);
        Map<String, Object> changes = row("source", r.text("from_location"), "destination", r.text("to_location"),
                "pool_start_date", date, "pool_start_time", r.text("poolstarttime"), "pool_type", r.text("pooltype"),
                "via", r.text("via"), "waypoints", r.text("waypoints"));
        // A coordinate of 0 is "not known" (the app geocodes the ends only once its map is ready).
        for (String[] k : new String[][]{{"from_lat", "source_latitude"}, {"from_lon", "source_longitude"}, {"to_lat", "destination_latitude"}, {"to_lon", "destination_longitude"}}) {
            if (!r.text(k[0]).matches("-?0*(\\.0*)?")) changes.put(k[1], r.text(k[0]));
        }
        if (r.param("distance") != null) changes.put("distance", r.text("distance"));
        if ("O".equals(ride.get("ride_type")) && !r.text("seatleft").isEmpty()) {
            changes.put("vehicle_regno", r.text("vehregno"));
            changes.put("vehicle_capacity", String.valueOf(Integer.parseInt(r.text("seatleft")) + count(ride.get("pool_id"), "J")));
        }
        Map<String, Object> now = mStore.update("rides", text(ride.get("pool_id")), changes);
        return reply("41", "Ride updated.", List.of(row("poolId", now.get("pool_id"), "distance", text(now.get("distance")), "duration", text(now.get("duration")))));
    }

    /** URL_INVITE_RIDE: per number, 141 invited, 150 not registered, 154 joined, 155 invited, 156 asked, 151/152 gender. */
    private Object invite(Request r) {
        Map<String, Object> ride = ride(r);
        if (ride == null || !r.text("owner_id").equals(ride.get("created_by")) && member(ride.get("pool_id"), r.text("owner_id")) == null) {
            return reply("401", "You cannot invite to this ride.", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String mobile : r.text("mobile_string").split(",")) {
            mobile = mobile.trim();
            if (mobile.isEmpty()) continue;
            List<Map<String, Object>> users = mStore.find("users", "mobile_number", mobile);
            String msg;
            if (users.isEmpty()) {
                msg = "150";
            } else {
                Map<String, Object> u = users.get(0);
                Map<String, Object> m = member(ride.get("pool_id"), u.get("user_id"));
                String type = text(ride.get("pool_type")).toUpperCase();
                if (u.get("user_id").equals(ride.get("created_by")) || m != null && "J".equals(m.get("pool_status"))) msg = "154";
                else if (m != null && "F".equals(m.get("pool_status"))) msg = "155";
                else if (m != null) msg = "156";
                else if ((type.equals("F") || type.contains("FEMALE")) && !"F".equalsIgnoreCase(text(u.get("gender")))) msg = "151";
                else if ((type.equals("M") || type.equals("ONLY MALE")) && !"M".equalsIgnoreCase(text(u.get("gender")))) msg = "152";
                else {
                    msg = "141";
                    mStore.insert("ride_members", "member_id", row("pool_id", ride.get("pool_id"), "user_id", u.get("user_id"),
                            "pool_status", "F", "invited_by", r.text("owner_id")));
                }
            }
            out.add(row("mobile", mobile, "msg", msg));
        }
        return reply("200", "Invitations", out);
    }

    /** URL_SEARCH_GROUP_MEMBER: the group's members (but the user) whose name has member_name. */
    private Object memberSearch(Request r) {
        String name = r.text("member_name").toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : mStore.find("group_members", "group_id", r.text("group_id"))) {
            Map<String, Object> u = user(g.get("user_id"));
            String full = (text(u.get("first_name")) + " " + text(u.get("last_name"))).toLowerCase();
            if (u.isEmpty() || !"1".equals(g.get("gmship_status")) || u.get("user_id").equals(r.text("user_id")) || !full.contains(name)) continue;
            out.add(row("user_id", u.get("user_id"), "first_name", text(u.get("first_name")), "last_name", text(u.get("last_name")),
                    "mobile_number", text(u.get("mobile_number")), "email", text(u.get("email")), "gender", text(u.get("gender")),
                    "profilepic_url", text(u.get("profilepic_url")), "group_id", g.get("group_id"), "gmship_id", g.get("gmship_id"),
                    "gmship_status", g.get("gmship_status"), "invited_status", invitedStatus(mStore, r.text("pool_id"), u.get("user_id"))));
        }
        return reply(out.isEmpty() ? "204" : "200", "Members", out);
    }

    /** URL_RIDER_DETAILS (RiderDetail): the profile of user_id (Model.RiderDatum). */
    private Object riderDetails(Request r) {
        Map<String, Object> u = mStore.get("users", r.text("user_id"));
        if (u == null) return reply("401", "No such user.", null);
        return reply("200", "Rider", List.of(row("name", (text(u.get("first_name")) + " " + text(u.get("last_name"))).trim(),
                "email", text(u.get("email")), "contact", text(u.get("mobile_number")), "gender", text(u.get("gender")),
                "Company", text(u.get("domain_name")), "UserState", text(u.get("user_state")), "cc_status", text(u.get("trusted_status")),
                "Profilepic_url", text(u.get("profilepic_url")), "Profilepic_status", "", "avg_rating", null,
                "secondary_email_status", text(u.get("secondary_email_status")), "fb_id", "", "FbURL", "", "LinkedInURL", "")));
    }
}
