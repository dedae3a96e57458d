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
 * Shared cab subscriptions on a route, shared taxis (legacy) and invitations to them.
 * State: "route_plans" by plan_id (plan_type, cost, description, vehicle_type, members,
 * additional_cst: the price list, seeded), "route_requests" by request_id (what AllRoutes posts),
 * "route_members" by rmship_id; "taxi_types" by vehicle_type_id (seats and prices per km, seeded),
 * "taxi_rides" by pool_id (what ShowExistingRides' create posts, with start_at "dd-MMM-yyyy HH:mm"),
 * "taxi_members" by member_id (pool_id, user_id, pool_status J joined / F invited, pcost, pickup and
 * drop). Invitations also reach RidesArea's carpool rides ("rides", "ride_members").
 */
public class ShareTaxiArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        // Preferred_Subscription's numbers: its rows are plans 8, 9 and 10 (their radio "Shared" stores the
        // row's plan), "Same gender" stores 2 / 5 and "Personal" 3 / 6 on the first two rows; it reads
        // the row plans first.
        String[][] plans = {{"8", "Shared", "8", "Sedan shared with anyone", "Sedan"}, {"9", "Shared", "10", "SUV shared with anyone", "SUV"},
                {"10", "Shared", "6", "Hatchback shared with anyone", "Hatchback"}, {"2", "Shared", "9", "Sedan shared with your gender", "Sedan"},
                {"3", "Private", "12", "Sedan for you alone", "Sedan"}, {"5", "Shared", "11", "SUV shared with your gender", "SUV"},
                {"6", "Private", "16", "SUV for you alone", "SUV"}};
        for (String[] p : plans) {
            mStore.insert("route_plans", "plan_id", row("plan_id", p[0], "plan_type", p[1], "cost", p[2], "description", p[3],
                    "vehicle_type", p[4], "members", p[4].equals("SUV") ? "6" : "4", "additional_cst", "0"));
        }
        for (String[] t : new String[][]{{"1", "Hatchback", "4", "9"}, {"2", "Sedan", "4", "11"}, {"3", "SUV", "6", "15"}}) {
            mStore.insert("taxi_types", "vehicle_type_id", row("vehicle_type_id", t[0], "vehicle_type", t[1], "seat_capacity", t[2], "per_km", t[3]));
        }
        server.route("/services/routes/getplandetail", r -> reply("200", "Plans", mStore.all("route_plans")));
        server.route("/services/routes/routecreate", this::routeRequest);
        server.route("/services/routegroup/joincroute", this::routeJoin);
        server.route("/services/pool/searchride", "searchType", "taxirides", this::search);
        server.route("/services/taxiride/create", this::create);
        server.route("/services/taxiride/jointaxiride", this::join);
        server.route("/services/taxiride/unjointaxiride", this::unjoin);
        server.route("/services/pool/gettaxidetails", this::detail);
        server.route("/services/taxiride/gettaxitypepricelist", this::prices);
        server.route("/services/pool/inviteride", "jsonArray", "*", this::invite);
        // Test API: add a plan (fields as above), or take one away by plan_id.
        server.route("/standin/routeplans", r -> reply("200", "plan added", List.of(mStore.insert("route_plans", "plan_id", new LinkedHashMap<>(r.params)))));
        server.route("/standin/routeplans/remove", r -> reply("200", "plan removed", List.of(mStore.remove("route_plans", r.text("plan_id")))));
        // Test API: move a shared taxi's start (pool_id, start_at), as time passing would.
        server.route("/standin/taxistart", r -> reply("200", "moved", List.of(mStore.update("taxi_rides", r.text("pool_id"), row("start_at", r.text("start_at"))))));
    }

    private Map<String, Object> user(Object userId) {
        Map<String, Object> u = mStore.get("users", text(userId));
        return u == null ? new LinkedHashMap<>() : u;
    }

    /**
     * URL_CREATEROUTEREQUEST (AllRoutes, Preferred_Subscription): the user's route, times and plan.
     * 1071 with data[{request_id}] (RoutesDatum binds nothing else); 1072 for a plan that does not
     * exist or the same request pending already.
     */
    private Object routeRequest(Request r) {
        String userId = r.text("user_id");
        if (mStore.get("users", userId) == null) return reply("401", "No such user.", new ArrayList<>());
        if (mStore.get("route_plans", r.text("request_plantype")) == null) {
            return reply("1072", "Please select preferred subscription.", new ArrayList<>());
        }
        for (Map<String, Object> other : mStore.find("route_requests", "user_id", userId)) {
            if (r.text("from_location").equals(other.get("from_location")) && r.text("to_location").equals(other.get("to_location"))
                    && r.text("goingtime").equals(other.get("goingtime"))) {
                return reply("1072", "You have already requested this route.", new ArrayList<>());
            }
        }
        Map<String, Object> request = new LinkedHashMap<>(r.params);
        request.remove("request_id");
        request.put("request_status", "P");
        Map<String, Object> stored = mStore.insert("route_requests", "request_id", request);
        return reply("1071", "Route request received", List.of(row("request_id", stored.get("request_id"))));
    }

    /** URL_ROUTE_JOIN (GroupJoinRequestService, route_join): user_id, crt_id, rmship_status, rmship_type. */
    private Object routeJoin(Request r) {
        if (mStore.get("users", r.text("user_id")) == null) return reply("401", "No such user.", new ArrayList<>());
        Map<String, Object> m = mStore.insert("route_members", "rmship_id", row("user_id", r.text("user_id"), "crt_id", r.text("crt_id"),
                "rmship_status", r.text("rmship_status"), "rmship_type", r.text("rmship_type"), "rmship_user_message", r.text("rmship_user_message")));
        return reply("200", "Route joined", List.of(m));
    }

    private static Date starts(Object at) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).parse(text(at));
        } catch (ParseException e) {
            return null;
        }
    }

    private Map<String, Object> member(Object poolId, Object userId) {
        for (Map<String, Object> m : mStore.find("taxi_members", "pool_id", text(poolId))) {
            if (text(userId).equals(text(m.get("user_id")))) return m;
        }
        return null;
    }

    private int joined(Object poolId) {
        int n = 0;
        for (Map<String, Object> m : mStore.find("taxi_members", "pool_id", text(poolId))) {
            if ("J".equals(m.get("pool_status"))) n++;
        }
        return n;
    }

    private String seatsLeft(Map<String, Object> taxi) {
        try {
            return String.valueOf(Math.max(0, Integer.parseInt(text(taxi.get("veh_seat"))) - 1 - joined(taxi.get("pool_id"))));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** A shared taxi as AirportPool binds it, for the viewer (pool_status: the viewer's membership). */
    private Map<String, Object> pool(Map<String, Object> taxi, String viewer) {
        Map<String, Object> owner = user(taxi.get("created_by"));
        Map<String, Object> mine = member(taxi.get("pool_id"), viewer);
        Date at = starts(taxi.get("start_at"));
        String shown = at == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(at);
        String time = at == null ? "" : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(at);
        return row("pool_id", taxi.get("pool_id"), "created_by", taxi.get("created_by"), "owner_id", taxi.get("created_by"),
                "owner_name", (text(owner.get("first_name")) + " " + text(owner.get("last_name"))).trim(),
                "owner_gender", text(owner.get("gender")), "owner_fb_id", "",
                "pool_status", viewer.equals(taxi.get("created_by")) || mine != null && "J".equals(mine.get("pool_status")) ? "J" : mine == null ? "" : mine.get("pool_status"),
                "requested_status", mine != null && "J".equals(mine.get("pool_status")) || viewer.equals(taxi.get("created_by")) ? "A" : "",
                "pool_taxi_booking", text(taxi.get("pool_taxi_booking")), "pool_category", "2", "pool_type", text(taxi.get("ride_pool_type")),
                "pool_start_date", shown, "pool_start_time", time, "pool_sdate_time", shown + time,
                "pool_seat_left", seatsLeft(taxi), "pool_joined_member", String.valueOf(joined(taxi.get("pool_id"))),
                "vehicle_type", text(taxi.get("veh_type")), "vehicle_model", text(taxi.get("veh_type")), "vehicle_reg_no", "",
                "vehicle_capacity", text(taxi.get("veh_seat")), "pool_cost", text(taxi.get("main_cost")), "cost_main", text(taxi.get("main_cost")),
                "final_cost", text(taxi.get("final_cost")), "user_cost", text(taxi.get("final_cost")), "toll_price", "0", "night_price", "0",
                "src_loc_name", text(taxi.get("from_location")), "src_lat", text(taxi.get("from_lat")), "src_lon", text(taxi.get("from_lon")),
                "dest_loc_name", text(taxi.get("to_location")), "dest_lat", text(taxi.get("to_lat")), "dest_lon", text(taxi.get("to_lon")),
                "dest_id", "", "via_loc_name", "");
    }

    private static boolean matches(String asked, Object place) {
        return asked.isEmpty() || text(place).toLowerCase().contains(asked.toLowerCase()) || asked.toLowerCase().contains(text(place).toLowerCase());
    }

    /** URL_GET_POOL_SEARCH with searchType taxirides (ShowExistingRides): upcoming shared taxis on the route. */
    private Object search(Request r) {
        List<Map<String, Object>> pools = new ArrayList<>();
        for (Map<String, Object> taxi : mStore.all("taxi_rides")) {
            Date at = starts(taxi.get("start_at"));
            if (at == null || at.before(new Date()) || !matches(r.text("startLoc"), taxi.get("from_location"))
                    || !matches(r.text("endLoc"), taxi.get("to_location"))) continue;
            pools.add(pool(taxi, r.text("userId", "user_id")));
        }
        if (pools.isEmpty()) return row("code", "1001", "message", "No rides", "pools", pools);
        Map<String, Object> found = reply("200", "Shared taxis", null);
        found.putAll(row("total_records", pools.size(), "recordSize", pools.size(), "query_time", "", "pools", pools, "pools_public", new ArrayList<>()));
        return found;
    }

    /**
     * SURL_TAXICREATE (ShowExistingRides): a shared taxi from the chosen price. 171 created with
     * data[{pool_id, cost ...}]; 173 when the user already has a taxi at that time; 1517 when it
     * starts within 4 hours.
     */
    private Object create(Request r) {
        String userId = r.text("user_id");
        if (mStore.get("users", userId) == null) return reply("401", "No such user.", new ArrayList<>());
        String startAt = r.text("ridestartdate").replace(' ', '-') + " " + r.text("ridestarttime");
        Date at = starts(startAt);
        if (at == null || at.before(new Date(System.currentTimeMillis() + 4 * 3600 * 1000L))) {
            return reply("1517", "Sorry, you can book taxi only after 4 hours from current time.", new ArrayList<>());
        }
        for (Map<String, Object> other : mStore.find("taxi_rides", "created_by", userId)) {
            if (at.equals(starts(other.get("start_at")))) return reply("173", "You are already travelling at this time.", new ArrayList<>());
        }
        Map<String, Object> taxi = new LinkedHashMap<>(r.params);
        taxi.remove("pool_id");
        taxi.remove("user_id");
        taxi.put("created_by", userId);
        taxi.put("start_at", startAt);
        Map<String, Object> stored = mStore.insert("taxi_rides", "pool_id", taxi);
        long cost = 0;
        try {
            cost = Math.round(Double.parseDouble(r.text("final_cost")));
        } catch (NumberFormatException ignored) {
        }
        return reply("171", "Your taxi ride has been created.", List.of(row("pool_id", stored.get("pool_id"), "cost", cost,
                "cost_type", "PR", "distance", r.text("distance"), "duration", r.text("duration"))));
    }

    /** URL_TAXIJOIN (SandTaxiJoinRequestService): user_id, pool_id, pcost, pickup_point ... 1701 joined, 1702 already. */
    private Object join(Request r) {
        Map<String, Object> taxi = mStore.get("taxi_rides", r.text("pool_id"));
        String userId = r.text("user_id");
        if (taxi == null || mStore.get("users", userId) == null) return reply("401", "No such ride.", new ArrayList<>());
        Map<String, Object> m = member(taxi.get("pool_id"), userId);
        if (userId.equals(taxi.get("created_by")) || m != null && "J".equals(m.get("pool_status"))) {
            return reply("1702", "You are already a member of this ride.", new ArrayList<>());
        }
        if (seatsLeft(taxi).equals("0")) return reply("1703", "All the seats of this ride are taken.", new ArrayList<>());
        Map<String, Object> joined = row("pool_id", taxi.get("pool_id"), "user_id", userId, "pool_status", "J", "pcost", r.text("pcost"),
                "cost_main", r.text("cost_main"), "cost_type", r.text("cost_type"), "pickup_point", r.text("pickup_point"),
                "drop_point", r.text("drop_point"), "ride_comment", r.text("ride_comment"));
        if (m != null) mStore.update("taxi_members", text(m.get("member_id")), joined);
        else mStore.insert("taxi_members", "member_id", joined);
        return reply("1701", "You have joined this ride.", new ArrayList<>());
    }

    /** URL_UNJOINTAXI (TaxiUnjoinService): user_id, pool_id. 1711 left, 1713 not a member. */
    private Object unjoin(Request r) {
        Map<String, Object> m = member(r.text("pool_id"), r.text("user_id"));
        if (m == null || !"J".equals(m.get("pool_status"))) return reply("1713", "You have not joined this ride.", new ArrayList<>());
        mStore.remove("taxi_members", text(m.get("member_id")));
        return reply("1711", "You have left this ride.", new ArrayList<>());
    }

    /** SURL_SURL_GETTAXIDETAIL (GetRideDetail, getTaxiDetail): pool_id, user_id. The taxi at the top level, its users in pool_users. */
    private Object detail(Request r) {
        Map<String, Object> taxi = mStore.get("taxi_rides", r.text("pool_id"));
        if (taxi == null) return reply("401", "No such ride.", null);
        Map<String, Object> p = pool(taxi, r.text("user_id"));
        Map<String, Object> owner = user(taxi.get("created_by"));
        List<Map<String, Object>> users = new ArrayList<>();
        List<Map<String, Object>> members = new ArrayList<>();
        members.add(row("user_id", taxi.get("created_by"), "pool_status", "J", "pickup_point", taxi.get("from_location"), "drop_point", taxi.get("to_location")));
        members.addAll(mStore.find("taxi_members", "pool_id", text(taxi.get("pool_id"))));
        for (Map<String, Object> m : members) {
            Map<String, Object> u = user(m.get("user_id"));
            users.add(row("um_user_id", m.get("user_id"), "pool_user_id", m.get("user_id"), "join_status", m.get("pool_status"),
                    "requested_status", "J".equals(m.get("pool_status")) ? "A" : "", "email", text(u.get("email")), "device_id", text(u.get("device_id")),
                    "mobile_number", text(u.get("mobile_number")), "user_mobile", text(u.get("mobile_number")), "first_name", text(u.get("first_name")),
                    "last_name", text(u.get("last_name")), "full_name", (text(u.get("first_name")) + " " + text(u.get("last_name"))).trim(),
                    "gender", text(u.get("gender")), "dob", "", "user_fbid", "", "user_company", "",
                    "pickup_loc", text(m.get("pickup_point")), "drop_loc", text(m.get("drop_point")),
                    "rider_cost", m.get("pcost") == null ? text(taxi.get("final_cost")) : text(m.get("pcost"))));
        }
        Map<String, Object> d = reply("200", "Shared taxi", null);
        d.putAll(row("pool_id", taxi.get("pool_id"), "pool_user_id", taxi.get("created_by"), "created_by", taxi.get("created_by"),
                "pStratDate", p.get("pool_start_date"), "pStartTime", p.get("pool_start_time"), "pool_joined_member", p.get("pool_joined_member"),
                "pool_type", p.get("pool_type"), "ride_type", "N", "pool_veh_id", text(taxi.get("veh_type")), "seat_left", p.get("pool_seat_left"),
                "pool_cost", p.get("pool_cost"), "pool_cost_type", "PR", "ride_message", text(taxi.get("ridecoment")),
                "distance", text(taxi.get("distance")), "duration", text(taxi.get("duration")),
                "source_location", p.get("src_loc_name"), "source_latitude", p.get("src_lat"), "source_longitude", p.get("src_lon"),
                "destination_location", p.get("dest_loc_name"), "destination_latitude", p.get("dest_lat"), "destination_longitude", p.get("dest_lon"),
                "dest_loc_id", "", "owner_pool_scope", "PUBLIC", "pool_shared", text(taxi.get("ride_shared")),
                "pool_taxi_booking", text(taxi.get("pool_taxi_booking")), "pay_to", text(taxi.get("pay_to")),
                "vehicle_type", p.get("vehicle_type"), "vehicle_regno", "", "vehicle_capacity", p.get("vehicle_capacity"),
                "vehicle_model", p.get("vehicle_model"), "vehicle_status", "", "veh_user_id", "",
                "full_name", p.get("owner_name"), "owner_mobile", text(owner.get("mobile_number")), "owner_dob", "",
                "owner_email", text(owner.get("email")), "owner_gender", text(owner.get("gender")), "rideOwner_fbid", "", "owner_company", "",
                "main_cost", p.get("pool_cost"), "full_cost", p.get("final_cost"), "you_pay", p.get("final_cost"),
                "join_status", p.get("pool_status"), "requested_status", p.get("requested_status"),
                "pickup_loc", p.get("src_loc_name"), "drop_loc", p.get("dest_loc_name"), "cost_updated", "0", "transaction_status", "",
                "paid_user_id", "", "coupon_id", "", "coupon_value", "", "coupon_code", "", "txvt_fixed_price", p.get("pool_cost"),
                "txvt_model", p.get("vehicle_type"), "txvt_offer_id", "", "toffer_id", "", "discount_price", "0", "night_price", "0",
                "txvt_toll_price", "0", "txb_taxi_regno", "", "txb_taxi_model", "", "txb_driver_name", "", "txb_driver_mobile", "",
                "pool_groups", new ArrayList<>(), "pool_users", users));
        return d;
    }

    /** SURL_PRICELIST (PriceDetail): distance ("12 km"). data[0].vehicles, one price row per taxi type; 1516 without a distance. */
    private Object prices(Request r) {
        double km;
        try {
            km = Double.parseDouble(r.text("distance").replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return reply("1516", "Sorry, We are unable to fetch price chart.", new ArrayList<>());
        }
        List<Map<String, Object>> vehicles = new ArrayList<>();
        for (Map<String, Object> t : mStore.all("taxi_types")) {
            long main = Math.round(km * Double.parseDouble(text(t.get("per_km"))));
            int seats = Integer.parseInt(text(t.get("seat_capacity")));
            vehicles.add(row("vehicle_type_id", t.get("vehicle_type_id"), "vehicle_type", t.get("vehicle_type"), "seat_capacity", t.get("seat_capacity"),
                    "price_main", String.valueOf(main), "price_private", String.valueOf(main), "price_shared_any", String.valueOf(main / seats),
                    "price_shared_male", String.valueOf(main / seats), "price_shared_female", String.valueOf(main / seats),
                    "base_price", String.valueOf(main), "night_price", "0", "toll_price", "0", "txvt_fixed_price", String.valueOf(main)));
        }
        return reply("200", "Price chart", List.of(row("ride_distance", r.text("distance"), "ride_duration", r.text("duration"),
                "reduced_ride_distance", Math.round(km), "discount_private", "0", "discount_shared_any", "0",
                "discount_shared_male", "0", "discount_shared_female", "0", "ride_mininum_distance", "0", "vehicles", vehicles)));
    }

    /**
     * URL_INVITE_RIDE in Invite's form: jsonArray = {"invite_friend_info":[{mobiles:[{mobile}],
     * emails:[{email}], pool_id, owner_id}]} for a shared taxi (or a carpool ride). Per address:
     * 150 an unregistered number (the app offers an SMS), 160 an unregistered e-mail (invited by
     * mail), 153 the ride's owner, 154 joined already, 155 invited already, 141 invited now.
     */
    @SuppressWarnings("unchecked")
    private Object invite(Request r) {
        Map<String, Object> info = (Map<String, Object>) ((List<?>) ((Map<String, Object>) Json.parse(r.text("jsonArray"))).get("invite_friend_info")).get(0);
        String poolId = text(info.get("pool_id"));
        boolean taxi = mStore.get("taxi_rides", poolId) != null;
        Map<String, Object> ride = taxi ? mStore.get("taxi_rides", poolId) : mStore.get("rides", poolId);
        if (ride == null) return reply("401", "No such ride.", null);
        String table = taxi ? "taxi_members" : "ride_members";
        List<Map<String, Object>> mobiles = new ArrayList<>(), emails = new ArrayList<>();
        for (String kind : new String[]{"mobile", "email"}) {
            for (Object o : (List<?>) info.get(kind + "s")) {
                String address = text(((Map<?, ?>) o).get(kind)).trim();
                if (address.isEmpty()) continue;
                List<Map<String, Object>> users = mStore.find("users", kind.equals("mobile") ? "mobile_number" : "email", address);
                String msg;
                if (users.isEmpty()) {
                    msg = kind.equals("mobile") ? "150" : "160";
                } else {
                    Object userId = users.get(0).get("user_id");
                    Map<String, Object> m = null;
                    for (Map<String, Object> x : mStore.find(table, "pool_id", poolId)) if (text(userId).equals(text(x.get("user_id")))) m = x;
                    if (text(userId).equals(text(ride.get("created_by")))) msg = "153";
                    else if (m != null && "J".equals(m.get("pool_status"))) msg = "154";
                    else if (m != null) msg = "155";
                    else {
                        msg = "141";
                        mStore.insert(table, "member_id", row("pool_id", poolId, "user_id", userId, "pool_status", "F", "invited_by", text(info.get("owner_id"))));
                    }
                }
                (kind.equals("mobile") ? mobiles : emails).add(row(kind, address, "msg", msg));
            }
        }
        return row("code", "200", "invite_friend_info", List.of(row("mobiles", mobiles, "emails", emails)));
    }
}
