package com.IxraRen.carpool;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.data;
import static com.IxraRen.Steps.user;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** What the carpool tests share: riders, rides made through the stand-in's endpoints, a ride's detail. */
final class Rides {
    private Rides() {
    }

    /** A new user of the stand-in; returns user_id. */
    static String rider(String firstName, String gender) throws Exception {
        return user("first_name", firstName, "last_name", "Test", "gender", gender);
    }

    /** dd-MMM-yyyy and hh:mm a of a time some days from now (the app's create format). */
    static String[] dayAndTime(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        return new String[]{new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(c.getTime()),
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime())};
    }

    /** A ride created through the office-ride endpoint (a group ride, as PathGoogleMapActivity posts it). */
    static String groupRide(String ownerId, String groupId, String rideType, String regNo, String seats) throws Exception {
        return groupRide(ownerId, groupId, rideType, regNo, seats, "0");
    }

    /** As above, at a cost per km (the ride is 9 km long). */
    static String groupRide(String ownerId, String groupId, String rideType, String regNo, String seats, String cost) throws Exception {
        String[] at = dayAndTime(1);
        return (String) data("/services/officegroups/createofcridenew", "user_id", ownerId, "pool_scope", groupId,
                "from_location", "Lake Road", "from_lat", "12.90", "from_lon", "77.60", "to_location", "Tech Park",
                "to_lat", "12.95", "to_lon", "77.70", "selected_dates", at[0], "goingtime", at[1], "pooltype", "A",
                "ridetype", rideType, "vehregno", regNo, "veh_capacity", seats, "cost", cost, "cost_type", "PK", "distance", "9")
                .get(0).get("pool_id");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(String poolId) throws Exception {
        return (Map<String, Object>) SERVER.call("/services/pool/ridedetails", "pool_id", poolId).get("data");
    }
}
