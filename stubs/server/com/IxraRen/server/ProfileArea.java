// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * The profile: personal details, home and work places, commute times, driving licence, picture
 * and trust verification. Names, e-mails and places are kept on the "users" row (AccountsArea's,
 * so the relaunch reply carries them too); the rest in "profiles" and "trusted" rows by user_id.
 * "verified_domains" (by domain) holds the workplace domains known as verified, "offer_strings"
 * the offer line shown where the home is chosen (title, caption). The profile reply
 * also shows the user's default vehicle ("vehicles") and default SOS contact ("sos").
 */
public class ProfileArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.route("/services/user/getuserprofile", this::profile);
        server.route("/services/user/profile", this::updateDetails);
        server.route("/services/user/updateprofileimageurl", r -> saved(r, "1895", "Profile picture updated",
                "profiles", row("profilepic_url", r.text("profilepic_url"), "profilepic_status", "1")));
        server.route("/services/officegroups/sethomelocation", r -> saved(r, "8535", "Home location saved", "users",
                row("home_address", r.text("home_loc"), "latitude", r.text("home_loc_lat"), "longitude", r.text("home_loc_long"))));
        server.route("/services/officegroups/setworkplacelocation", r -> saved(r, "8535", "Work location saved", "users",
                row("work_address", r.text("wp_loc"), "work_latitude", r.text("wp_loc_lat"), "work_longitude", r.text("wp_loc_long"))));
        server.route("/services/user/setuseractivitystatus", this::activityStatus);
        server.route("/services/user/uploaddrivinglicense", r -> saved(r, "200", "Driving licence saved", "profiles",
                row("dl_id", r.text("dl_id"), "dl_valid_till", r.text("dl_valid_till"), "blood_group", r.text("blood_group"),
                        "dl_front_url", r.text("dl_front_url"), "dl_back_url", r.text("dl_back_url"))));
        server.route("/services/user/checksecemailtrusted", this::setTrusted);
        server.route("/services/user/gettrusteddata", this::trustedData);
        // HomeAddressMap's offer line: the stored "offer_strings" (screen_3 title and caption).
        server.route("/services/user/getofferstring", r -> {
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> o : mStore.all("offer_strings")) offers.add(row("screen_3", row("title", o.get("title"), "caption", o.get("caption"))));
            return offers.isEmpty() ? reply("112", "No offer", null) : reply("111", "Offer", offers);
        });
        server.route("/standin/offerstrings", r -> reply("200", "offer string added",
                List.of(mStore.insert("offer_strings", "id", row("title", r.text("title"), "caption", r.text("caption"))))));
        // Test API: a workplace e-mail domain known as verified.
        server.route("/standin/domains", r -> reply("200", "domain added",
                List.of(mStore.insert("verified_domains", "domain", row("domain", r.text("domain").toLowerCase())))));
    }

    private Map<String, Object> user(Request r) {
        return mStore.get("users", r.text("user_id"));
    }

    private Map<String, Object> extra(String table, String userId) {
        Map<String, Object> row = mStore.get(table, userId);
        return row != null ? row : mStore.insert(table, "user_id", row("user_id", userId));
    }

    /** Stores the fields on the user's row of the table ("users" or a row by user_id) and replies with the code. */
    private Object saved(Request r, String code, String message, String table, Map<String, Object> fields) {
        if (user(r) == null) return reply("401", "No such user.", new ArrayList<>());
        if (!table.equals("users")) extra(table, r.text("user_id"));
        mStore.update(table, r.text("user_id"), fields);
        return reply(code, message, new ArrayList<>());
    }

    /** URL_GET_USER_PROFILE and Retrofit getPersonalDetail: data [profile] (UserDetailsData / Datas). */
    private Object profile(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) return reply("401", "No such user.", new ArrayList<>());
        String userId = r.text("user_id");
        Map<String, Object> p = row("user_id", userId, "first_name", user.get("first_name"), "last_name", user.get("last_name"),
                "full_name", user.get("first_name") + " " + user.get("last_name"), "email", user.get("email"),
                "secondary_email", user.get("secondary_email"), "secondary_email_status", user.get("secondary_email_status"),
                "mobile_number", user.get("mobile_number"), "country_code", user.get("country_code"), "gender", user.get("gender"),
                "address", user.get("home_address"), "latitude", user.get("latitude"), "longitude", user.get("longitude"),
                "wp_address", empty(user.get("work_address")) ? null : user.get("work_address"),
                "wp_latitude", user.get("work_latitude"), "wp_longitude", user.get("work_longitude"),
                "trusted_status", user.get("trusted_status"), "avg_rating", "");
        Map<String, Object> extra = extra("profiles", userId);
        for (String key : new String[]{"profilepic_url", "profilepic_status", "going_time", "return_time", "dl_id", "dl_valid_till",
                "dl_front_url", "dl_back_url", "blood_group"}) {
            p.put(key, extra.get(key) == null ? "" : extra.get(key));
        }
        Map<String, Object> trusted = mStore.get("trusted", userId);
        p.put("govt_id", trusted == null ? "" : trusted.get("govt_id"));
        p.put("govt_fid_status", trusted == null ? "" : trusted.get("govt_fid_status"));
        p.put("govt_bid_status", trusted == null ? "" : trusted.get("govt_bid_status"));
        Map<String, Object> vehicle = null;
        for (Map<String, Object> v : mStore.find("vehicles", "userId", userId)) {
            if ("1".equals(v.get("is_default"))) vehicle = v;
        }
        p.put("default_vehicle_seq_id", vehicle == null ? null : vehicle.get("vehicleSeqId"));
        p.put("default_vehregno", vehicle == null ? null : vehicle.get("RegNo"));
        p.put("default_vehicle_type", vehicle == null ? null : vehicle.get("vehicleType"));
        p.put("default_vehicle_model", vehicle == null ? null : vehicle.get("vehicleModel"));
        p.put("default_vehicle_capacity", vehicle == null ? null : vehicle.get("capacity"));
        Map<String, Object> sos = mStore.get("sos", userId);
        String n = sos == null ? "" : "2".equals(sos.get("sos_default_person")) ? "2" : "1";
        p.put("sos_name", sos == null ? null : sos.get(n.equals("2") ? "person_second_name" : "person_first_name"));
        p.put("sos_number", sos == null ? null : sos.get("sos_mob" + n));
        p.put("sos_mail", sos == null ? null : sos.get("sos_email" + n));
        return reply("200", "User profile", List.of(p));
    }

    private static boolean empty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    /** URL_PERSONALINFOUPDATE: 183 with the message SignUp_Form also matches. */
    private Object updateDetails(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            for (Map<String, Object> u : mStore.find("users", "device_id", r.text("device_id"))) user = u;
        }
        if (user == null) return reply("401", "No such user.", null);
        Map<String, Object> changes = row("first_name", r.text("user_first_name", "first_name"),
                "last_name", r.text("user_last_name", "last_name"), "email", r.text("user_email"),
                "gender", r.text("user_gender", "gender"));
        if (r.param("secondary_email") != null && !r.text("secondary_email").equals(user.get("secondary_email"))) {
            changes.put("secondary_email", r.text("secondary_email"));
            changes.put("secondary_email_status", "0");
        }
        mStore.update("users", (String) user.get("user_id"), changes);
        return reply("183", "User personal details updated successfully", null);
    }

    /**
     * URL_SAVE_USER_ACTIVITY_STATUS (SaveStatus: the sign-up screens, ScheduleHomeWorkTime): the fields the
     * request carries non-empty: use case and rider type on the user, commute times on the profile.
     */
    private Object activityStatus(Request r) {
        if (user(r) == null) return reply("401", "No such user.", new ArrayList<>());
        String userId = r.text("user_id");
        for (String key : new String[]{"user_activity_status", "rider_type"}) {
            if (!r.text(key).isEmpty()) mStore.update("users", userId, row(key, r.text(key)));
        }
        extra("profiles", userId);
        for (String key : new String[]{"going_time", "return_time"}) {
            if (!r.text(key).isEmpty()) mStore.update("profiles", userId, row(key, r.text(key)));
        }
        return reply("200", "User activity status saved", new ArrayList<>());
    }

    /**
     * URL_SET_TRUSTED: with sec_email, 1886 when its domain is verified, 1887 when not (the e-mail
     * waits for support); with a government ID (govt_proof_id), 1888 (waits for verification).
     */
    private Object setTrusted(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) return reply("401", "No such user.", new ArrayList<>());
        String userId = r.text("user_id");
        extra("trusted", userId);
        // A request leaves the user "0" (not trusted yet) until support verifies it.
        if (empty(user.get("trusted_status"))) mStore.update("users", userId, row("trusted_status", "0"));
        String email = r.text("sec_email");
        if (!email.isEmpty()) {
            String domain = email.substring(email.indexOf('@') + 1).toLowerCase();
            boolean verified = mStore.get("verified_domains", domain) != null;
            mStore.update("trusted", userId, row("secondary_email", email, "secondary_email_status", "0"));
            mStore.update("users", userId, row("secondary_email", email, "secondary_email_status", "0"));
            return verified ? reply("1886", "Your domain is verified.", new ArrayList<>())
                    : reply("1887", "Your domain is not verified yet.", new ArrayList<>());
        }
        if (r.text("govt_proof_id").isEmpty() || r.text("gvt_front_url").isEmpty()) {
            return reply("1889", "Please provide your e-mail or a government ID.", new ArrayList<>());
        }
        mStore.update("trusted", userId, row("full_name", r.text("full_name"), "govt_id", r.text("govt_proof_id"),
                "govt_id_number", r.text("gvt_id_number"), "gvt_front_url", r.text("gvt_front_url"), "govt_fid_status", "1",
                "gvt_back_url", r.text("gvt_back_url"), "govt_bid_status", r.text("gvt_back_url").isEmpty() ? "" : "1",
                "expiry_date", r.text("expiry_date").isEmpty() ? "0000-00-00" : r.text("expiry_date")));
        return reply("1888", "Thank you for providing identity proof.", new ArrayList<>());
    }

    /** URL_GET_TRUSTED_DATA: 1888 with the stored government ID (TrustedBeans), 1889 when there is none. */
    private Object trustedData(Request r) {
        Map<String, Object> trusted = mStore.get("trusted", r.text("user_id"));
        if (trusted == null || empty(trusted.get("govt_id"))) return reply("1889", "No identity proof provided.", new ArrayList<>());
        trusted.remove("user_id");
        return reply("1888", "Identity proof", List.of(trusted));
    }
}
