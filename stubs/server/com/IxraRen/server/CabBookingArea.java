// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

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
 * Cab booking: cities, the places the stand-in knows, booking types, tariffs, coupons, RideCoins
 * and the booking itself (AllBookCabs, BookCabsPointP, AllOutstation, AllPackage, AirportRoundTrip).
 * State: "cab_cities" by city_id (city_unqename, city_name, lat/lon of the centre, service_km (the
 * area it serves), range_km (its city limits), city_airport with city_airport_lat/long,
 * city_airport_range in metres, cc_number, biz_id, fran_comm_per, city_toll_enabled,
 * is_city_range_check_enableed, cab_booking_time_app), "cab_places" by address (lat, lon; stands in
 * for the geocoder of the real server), "cab_offers" by offer_id (toffer_id, toffer_key, toffer_name,
 * booking_category 1 city/airport, 2 rentals, 3 outstation, biz_city_id, package_km, package_hr),
 * "cab_tariffs" by txvt_id (biz_city_id, booking_type, a prefix of the priced types, e.g. cab_airport
 * for cab_airport_to_city; txvt_model, txvt_fuel_type, txvt_ac_vehicle, txvt_seats, base_price per
 * km, fixed_price, minimum_km (per day for outstation), bata_per_day, toll_price, parking_fee,
 * waiting_price, extra_per_min), "cab_coupons" by coupon_code (also the offers WalletArea lists),
 * "cab_coupon_uses" and "cab_leads". A
 * booking is a "cab_rides" row in CabsArea's shape (status 6, confirmed), two for a round trip; the
 * RideCoins it spends are WalletArea's (reward_txns, and reward_percent of its settings).
 */
public class CabBookingArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.route("/services/get/airports", r -> airports());
        server.route("/services/get/city-services", this::cityServices);
        server.route("/services/taxiride/getbizdetails", this::bizDetails);
        server.route("/services/taxiride/islocationsincityrange", this::rangeCheck);
        server.route("/services/taxiride/getbookingtypes", this::bookingTypes);
        server.route("/services/taxiride/getcabvehicletypes", this::prices);
        server.route("/services/taxiride/bookcab", this::book);
        server.route("/services/taxiride/checkcouponavailable", this::checkCoupon);
        server.route("/services/taxiride/getavailablecoupons", this::coupons);
        server.route("/services/user/getrewardpercent", this::rewards);
        server.route("/services/taxiride/notifymissedleadstocc", r -> reply("200", "Customer care notified",
                List.of(mStore.insert("cab_leads", "lead_id", new LinkedHashMap<>(r.params)))));
        // Test API: one row of a table, fields by the names above.
        String[][] tables = {{"cabcity", "cab_cities", "city_id"}, {"cabplace", "cab_places", "address"},
                {"caboffer", "cab_offers", "offer_id"}, {"cabtariff", "cab_tariffs", "txvt_id"},
                {"cabcoupon", "cab_coupons", "coupon_code"}};
        for (String[] t : tables) {
            server.route("/standin/" + t[0], r -> reply("200", "added", List.of(mStore.insert(t[1], t[2], new LinkedHashMap<>(r.params)))));
        }
    }

    /** Adds a row through the test API (e.g. "cabcity", "cabtariff"); returns the reply's first row. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> add(StandInServer server, String what, String... fields) throws java.io.IOException {
        return (Map<String, Object>) ((List<?>) server.call("/standin/" + what, fields).get("data")).get(0);
    }

    static double num(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** getAllAirports (Retrofit, AllBookCabs' airport spinners): every city's airport. */
    private Object airports() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> city : mStore.all("cab_cities")) {
            if (text(city.get("city_airport")).isEmpty()) continue;
            list.add(row("city_id", city.get("city_id"), "name", city.get("city_airport"), "value", city.get("city_airport"),
                    "lat", city.get("city_airport_lat"), "longitude", city.get("city_airport_long")));
        }
        return reply("200", "Airports", list);
    }

    /** URL_P2P_CITY (home screen, by the located city's name): which cab services the city has ("1"/"0"). */
    private Object cityServices(Request r) {
        for (Map<String, Object> city : mStore.all("cab_cities")) {
            if (!r.text("cityname").equalsIgnoreCase(text(city.get("city_name")))) continue;
            Map<String, Object> services = row("city_id", city.get("city_id"), "city_name", city.get("city_name"));
            for (String key : new String[]{"p2p", "airport", "pkg", "outstation"}) {
                boolean offered = false;
                for (Map<String, Object> offer : mStore.find("cab_offers", "biz_city_id", text(city.get("city_id")))) {
                    offered |= text(offer.get("toffer_key")).startsWith("cab_" + key);
                }
                services.put(key, offered ? "1" : "0");
            }
            return reply("200", "City services", List.of(services));
        }
        return reply("404", "Sorry, cabs are not available in this city yet.", new ArrayList<>());
    }

    /** The coordinates of a known place or airport, or null. */
    private double[] locate(String address) {
        Map<String, Object> place = mStore.get("cab_places", address);
        if (place != null) return new double[]{num(place.get("lat")), num(place.get("lon"))};
        for (Map<String, Object> city : mStore.all("cab_cities")) {
            if (address.equalsIgnoreCase(text(city.get("city_airport")))) {
                return new double[]{num(city.get("city_airport_lat")), num(city.get("city_airport_long"))};
            }
        }
        return null;
    }

    /** The nearest city whose service area holds the point, or null. */
    private Map<String, Object> cityAt(double lat, double lon) {
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> city : mStore.all("cab_cities")) {
            double d = km(lat, lon, num(city.get("lat")), num(city.get("lon")));
            if (d <= num(city.get("service_km")) && d < bestKm) {
                best = city;
                bestKm = d;
            }
        }
        return best;
    }

    /** URL_GET_BIZ_DETAILS: address. 15193 with the serving city; is_airport when within its airport range. */
    private Object bizDetails(Request r) {
        String address = r.text("address");
        double[] at = locate(address);
        Map<String, Object> city = at == null ? null : cityAt(at[0], at[1]);
        if (city == null) return reply("15194", "Sorry, we do not serve this location yet.", new ArrayList<>());
        double toAirport = km(at[0], at[1], num(city.get("city_airport_lat")), num(city.get("city_airport_long"))) * 1000;
        Map<String, Object> biz = new LinkedHashMap<>(city);
        biz.remove("lat");
        biz.remove("lon");
        biz.put("loc_lat", String.valueOf(at[0]));
        biz.put("loc_lon", String.valueOf(at[1]));
        biz.put("is_airport", !text(city.get("city_airport")).isEmpty() && toAirport <= num(city.get("city_airport_range")) ? "1" : "0");
        List<Map<String, Object>> cities = new ArrayList<>();
        for (Map<String, Object> c : mStore.all("cab_cities")) {
            cities.add(row("city_id", c.get("city_id"), "city_unqename", c.get("city_unqename"), "city_name", c.get("city_name"),
                    "city_airport", c.get("city_airport"), "city_airport_lat", c.get("city_airport_lat"), "city_airport_long", c.get("city_airport_long")));
        }
        biz.put("cities_available", cities);
        return reply("15193", "Business details", List.of(biz));
    }

    /** URL_RANGE_LOCATION: 1191 when both ends lie within range_km of the pickup city's centre. */
    private Object rangeCheck(Request r) {
        Map<String, Object> city = mStore.get("cab_cities", r.text("from_city_id"));
        if (city == null) return reply("1193", "Sorry, we do not serve this location yet.", null);
        double clat = num(city.get("lat")), clon = num(city.get("lon")), limit = num(city.get("range_km"));
        if (km(num(r.text("from_lat")), num(r.text("from_long")), clat, clon) > limit) {
            return reply("1192", "Sorry, the pickup location is outside the city limits.", null);
        }
        if (km(num(r.text("to_lat")), num(r.text("to_long")), clat, clon) > limit) {
            return reply("1192", "Sorry, the drop location is outside the city limits.", null);
        }
        return reply("1191", "Locations are within the city range.", null);
    }

    /** URL_GET_BOOKING_TYPES: the offers of the city (toffer_biz_city_id) and category, each only when given. */
    private Object bookingTypes(Request r) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Map<String, Object> offer : mStore.all("cab_offers")) {
            if (!r.text("booking_category").isEmpty() && !r.text("booking_category").equals(offer.get("booking_category"))) continue;
            if (!r.text("toffer_biz_city_id").isEmpty() && !r.text("toffer_biz_city_id").equals(offer.get("biz_city_id"))) continue;
            offers.add(row("toffer_id", offer.get("toffer_id"), "toffer_key", offer.get("toffer_key"), "toffer_name", offer.get("toffer_name")));
        }
        return reply("200", "Booking types", offers);
    }

    private static Date date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private Map<String, Object> offer(String cityId, String key) {
        for (Map<String, Object> offer : mStore.find("cab_offers", "biz_city_id", cityId)) {
            if (key.equals(offer.get("toffer_key"))) return offer;
        }
        return null;
    }

    /**
     * The fare of one leg of a tariff: fixed_price covers minimum_km (per day and at base_price per
     * km outstation, the package's km for rentals), each further km costs base_price; outstation
     * adds bata per day, airport trips the toll unless avoided; 5 % tax as the app's adapters add it.
     */
    private Map<String, Object> leg(Map<String, Object> tariff, Map<String, Object> offer, String type, double distance, int days, String avoidToll) {
        double perKm = num(tariff.get("base_price"));
        double minKm = num(tariff.get("minimum_km")), shownMinKm = minKm;
        int fixed = (int) Math.round(num(tariff.get("fixed_price")));
        int bata = 0;
        if (type.startsWith("cab_outstation")) {
            minKm = minKm * days;
            fixed = (int) Math.round(minKm * perKm);
            bata = (int) Math.round(num(tariff.get("bata_per_day")) * days);
        } else if (type.startsWith("cab_pkg") && offer != null) {
            minKm = shownMinKm = num(offer.get("package_km"));
            fixed = (int) Math.round(minKm * perKm);
        }
        double extraKm = type.startsWith("cab_pkg") ? 0 : Math.max(0, Math.ceil(distance - minKm));
        int extraPrice = (int) Math.round(extraKm * perKm);
        boolean toll = type.startsWith("cab_airport") && num(tariff.get("toll_price")) > 0 && !"1".equals(avoidToll);
        int tollPrice = toll ? (int) Math.round(num(tariff.get("toll_price"))) : 0;
        int parking = (int) Math.round(num(tariff.get("parking_fee")));
        int price = fixed + extraPrice + bata + tollPrice + parking;
        int tax = Math.round((price / 100f) * 5);
        return row("txvt_fixed_price", String.valueOf(fixed), "toffer_ride_minimum_km", String.valueOf((int) shownMinKm),
                "txvt_actual_distance", String.valueOf(Math.round(distance)), "txvt_extra_km", String.valueOf((int) extraKm),
                "extra_km_distance", String.valueOf((int) extraKm), "txvt_extra_price", String.valueOf(extraPrice),
                "txvt_bata_price", String.valueOf(bata), "txvt_toll_price", String.valueOf(tollPrice), "other_toll", toll ? String.valueOf(tollPrice) : "",
                "txvt_parking_fee", String.valueOf(parking), "permit", "0", "estimated_price", String.valueOf(price),
                "tax", String.valueOf(tax), "estimated_price_with_tax", String.valueOf(price + tax), "taxable_amount", price);
    }

    /**
     * URL_GET_CAB_VEHICLES_TYPES: booking_type, ac_nonac, biz_city_id, from/to lat and lon (distance
     * when sent), start/return date. 1515 with one priced cab per matching tariff, 1516 with none.
     */
    private Object prices(Request r) {
        String type = r.text("booking_type"), cityId = r.text("biz_city_id");
        Map<String, Object> city = mStore.get("cab_cities", cityId);
        double distance = num(r.text("distance"));
        if (distance <= 0) {
            distance = Math.round(km(num(r.text("from_lat")), num(r.text("from_lon")), num(r.text("to_lat")), num(r.text("to_lon"))) * 10) / 10.0;
        }
        boolean roundTrip = type.contains("roundtrip");
        int days = 1;
        Date start = date(r.text("start_date"), "dd MMM yyyy"), back = date(r.text("return_date"), "dd MMM yyyy");
        if (start != null && back != null) days = (int) Math.max(1, (back.getTime() - start.getTime()) / 86400000L + 1);
        Map<String, Object> offer = offer(cityId, type);
        List<Map<String, Object>> cabs = new ArrayList<>();
        for (Map<String, Object> tariff : mStore.find("cab_tariffs", "biz_city_id", cityId)) {
            if (type.isEmpty() || !type.startsWith(text(tariff.get("booking_type")))) continue;
            if (!r.text("ac_nonac").isEmpty() && !r.text("ac_nonac").equals(tariff.get("txvt_ac_vehicle"))) continue;
            Map<String, Object> cab = row("txvt_id", tariff.get("txvt_id"), "txvt_model", tariff.get("txvt_model"),
                    "txvt_fuel_type", tariff.get("txvt_fuel_type"), "txvt_ac_vehicle", tariff.get("txvt_ac_vehicle"),
                    "txvt_seats", tariff.get("txvt_seats"), "txvt_base_price", text(tariff.get("base_price")),
                    "txvt_waiting_price", text(tariff.get("waiting_price")), "extra_per_min", text(tariff.get("extra_per_min")),
                    "extra_time", "0", "extra_hr_waiting", text(tariff.get("waiting_price")),
                    "toffer_ride_minimum_hr", offer == null ? "" : text(offer.get("package_hr")),
                    "bata_per_day", text(tariff.get("bata_per_day")), "bata_per_night", "0",
                    "no_of_bata_day", type.startsWith("cab_outstation") ? String.valueOf(days) : "0", "no_of_bata_night", "0",
                    "is_avoid_toll", r.text("is_avoid_toll").isEmpty() ? "0" : r.text("is_avoid_toll"), "overview_polyline", r.text("overview_polyline"),
                    "cab_booking_time_app", city == null ? "" : text(city.get("cab_booking_time_app")), "def_coupon", "");
            Map<String, Object> going = leg(tariff, offer, type, type.startsWith("cab_outstation") && roundTrip ? distance * 2 : distance, days, r.text("is_avoid_toll"));
            cab.putAll(going);
            if (roundTrip && !type.startsWith("cab_outstation")) {
                Map<String, Object> back2 = leg(tariff, offer, type, num(r.text("return_distance")) > 0 ? num(r.text("return_distance")) : distance, 1, r.text("return_is_avoid_toll"));
                cab.put("going_txvt_fixed_price", going.get("txvt_fixed_price"));
                for (String k : new String[]{"txvt_fixed_price", "toffer_ride_minimum_km", "txvt_actual_distance", "txvt_extra_km", "txvt_extra_price",
                        "txvt_toll_price", "txvt_parking_fee", "permit", "estimated_price", "tax", "estimated_price_with_tax", "taxable_amount"}) {
                    cab.put("return_" + k, String.valueOf(back2.get(k)));
                }
                cab.put("return_is_avoid_toll", cab.get("is_avoid_toll"));
                cab.put("return_overview_polyline", "");
                cab.put("roundtrip_estimated_price", String.valueOf((int) (num(going.get("estimated_price")) + num(back2.get("estimated_price")))));
                cab.put("roundtrip_estimated_price_with_tax",
                        String.valueOf((int) (num(going.get("estimated_price_with_tax")) + num(back2.get("estimated_price_with_tax")))));
            }
            cabs.add(cab);
        }
        if (cabs.isEmpty()) return reply("1516", "Sorry, no vehicles are available for this trip.", cabs);
        return reply("1515", "Vehicles available", cabs);
    }

    /** The coupon when it can be used for this booking type and city by the user, else the reason. */
    private Object coupon(String code, String type, String cityId, String userId) {
        Map<String, Object> coupon = code.isEmpty() ? null : mStore.get("cab_coupons", code);
        if (coupon == null) return "is not a valid coupon.";
        Date expires = date(text(coupon.get("expire_date")), "yyyy-MM-dd");
        if (expires != null && expires.getTime() + 86400000L < System.currentTimeMillis()) return "has expired.";
        String types = text(coupon.get("applicable_for_booking_type")), cities = text(coupon.get("coupon_biz_city_ids"));
        if ((!types.isEmpty() && !List.of(types.split(",")).contains(type)) || (!cities.isEmpty() && !List.of(cities.split(",")).contains(cityId))) {
            return "is not applicable for this booking.";
        }
        for (Map<String, Object> use : mStore.find("cab_coupon_uses", "user_id", userId)) {
            if (code.equalsIgnoreCase(text(use.get("coupon_code")))) return "has already been used.";
        }
        return coupon;
    }

    /** URL_CHECK_COUPON_CODE: 16181 with the coupon's value, value type (2 percent) and maximum. */
    @SuppressWarnings("unchecked")
    private Object checkCoupon(Request r) {
        Object found = coupon(r.text("coupon_code"), r.text("booking_type"), r.text("coupon_biz_city_ids"), r.text("user_id"));
        if (found instanceof String) return reply("16182", (String) found, new ArrayList<>());
        Map<String, Object> c = (Map<String, Object>) found;
        return reply("16181", "Coupon applied", List.of(row("coupon_code", c.get("coupon_code"), "coupon_value", c.get("coupon_value"),
                "coupon_value_type", c.get("coupon_value_type"), "coupon_max_value", text(c.get("coupon_max_value")))));
    }

    /** URL_GET_TAXI_COUPONS (ApplyCoupon): the coupons the user can apply to this booking. */
    private Object coupons(Request r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : mStore.all("cab_coupons")) {
            if (coupon(text(c.get("coupon_code")), r.text("booking_type"), r.text("coupon_biz_city_ids"), r.text("user_id")) instanceof Map) list.add(c);
        }
        return reply("200", "Coupons", list);
    }

    /** URL_GET_REWARDS_USES: 251 with the user's RideCoins and the percent of a fare they may pay. */
    private Object rewards(Request r) {
        long[] coins = WalletArea.rideCoins(mStore, r.text("user_id"));
        if (coins[0] - coins[1] <= 0) return reply("252", "No RideCoins to use.", new ArrayList<>());
        return reply("251", "RideCoins", List.of(row("reward_percent", text(WalletArea.settings(mStore).get("reward_percent")),
                "available_points", String.valueOf(coins[0] - coins[1]))));
    }

    /**
     * URL_BOOK_CABS: the fare as the app computed it, the pickup (and return) time, payment type,
     * coupon_code/coupon_discount or reward_points. 171 with the new ride ids; 172 for a cab the
     * city has no tariff for, 173 for a pickup time already past, 174 for too few RideCoins, 175 when
     * the user already has an open booking at that time.
     */
    private Object book(Request r) {
        String userId = r.text("user_id"), cityId = r.text("biz_city_id");
        Map<String, Object> tariff = mStore.get("cab_tariffs", r.text("selected_vehicle"));
        if (mStore.get("users", userId) == null) return reply("401", "Please login again.", new ArrayList<>());
        if (tariff == null || !cityId.equals(tariff.get("biz_city_id"))) {
            return reply("172", "Sorry, the selected cab is not available now.", new ArrayList<>());
        }
        Date pickup = date(r.text("booking_datetime"), "dd MMM yyyy,hh:mm a");
        if (pickup == null || pickup.before(new Date())) return reply("173", "Sorry, the pickup time has passed. Please choose a later time.", new ArrayList<>());
        for (Map<String, Object> other : mStore.find("cab_rides", "user_id", userId)) {
            if (r.text("booking_datetime").equals(other.get("booking_datetime")) && !List.of("3", "4", "5", "8").contains(text(other.get("tx_bk_status")))) {
                return reply("175", "You already have a confirmed booking at the same time. Please check My Rides > Upcoming for existing bookings.", new ArrayList<>());
            }
        }
        long[] coins = WalletArea.rideCoins(mStore, userId);
        int points = (int) num(r.text("reward_points"));
        if (points > 0) {
            if (coins[0] - coins[1] < points) return reply("174", "Sorry, you do not have enough RideCoins.", new ArrayList<>());
            mStore.insert("reward_txns", "txn_id", row("user_id", userId, "user_points", String.valueOf(points), "txn_type", "5",
                    "bonus_reason", "Used on a cab ride", "txn_date", java.time.LocalDate.now().toString(),
                    "txn_time", java.time.LocalTime.now().withNano(0).toString()));
        }
        if (!r.text("coupon_code").isEmpty()) mStore.insert("cab_coupon_uses", "use_id", row("user_id", userId, "coupon_code", r.text("coupon_code")));
        Map<String, Object> going = ride(r, tariff, r.text("booking_datetime"), false);
        Map<String, Object> data = row("tx_bk_request_id", going.get("tx_bk_request_id"), "pool_id", going.get("pool_id"),
                "return_tx_bk_request_id", "", "return_pool_id", "", "final_cost_withtax", r.text("final_cost_withtax"),
                "total_final_cost_withtax", r.text("final_cost_withtax"));
        if (r.text("booking_type").contains("roundtrip") && !r.text("booking_type").startsWith("cab_outstation") && !r.text("return_datetime").isEmpty()) {
            Map<String, Object> back = ride(r, tariff, r.text("return_datetime"), true);
            data.put("return_tx_bk_request_id", back.get("tx_bk_request_id"));
            data.put("return_pool_id", back.get("pool_id"));
        }
        Map<String, Object> city = mStore.get("cab_cities", cityId);
        data.put("cc_number", city == null ? "" : text(city.get("cc_number")));
        data.put("driver_info_time", "30");
        data.put("wallet_amount_available", text(mStore.get("users", userId).get("wallet_amount_available")));
        data.put("text_for_citis_available", "");
        data.put("cities_available", new ArrayList<>());
        return reply("171", "Your cab is booked.", List.of(data));
    }

    /** A cab_rides row (CabsArea's shape) for one leg, confirmed (status 6). */
    private Map<String, Object> ride(Request r, Map<String, Object> tariff, String when, boolean back) {
        String pool = mStore.newId();
        Map<String, Object> ride = row("user_id", r.text("user_id"), "pool_id", pool, "booking_id", pool,
                "booking_type", r.text("booking_type"), "booking_datetime", when, "tx_bk_status", "6",
                "payment_mode", r.text("payment_type"), "rating_status", "0",
                "from_location", r.text(back ? "to_location" : "from_location"), "from_lat", r.text(back ? "to_lat" : "from_lat"),
                "from_lon", r.text(back ? "to_lon" : "from_lon"), "to_location", r.text(back ? "from_location" : "to_location"),
                "to_lat", r.text(back ? "from_lat" : "to_lat"), "to_lon", r.text(back ? "from_lon" : "to_lon"),
                "return_datetime", r.text("booking_type").startsWith("cab_outstation") ? r.text("return_datetime") : "",
                "biz_city_id", r.text("biz_city_id"), "selected_vehicle", tariff.get("txvt_id"), "txvt_model", tariff.get("txvt_model"),
                "final_cost", r.text("final_cost"), "tax", r.text("tax"), "final_cost_withtax", r.text("final_cost_withtax"),
                "coupon_code", r.text("coupon_code"), "coupon_discount", r.text("coupon_discount"), "reward_points", r.text("reward_points"));
        return mStore.insert("cab_rides", "tx_bk_request_id", ride);
    }
}
