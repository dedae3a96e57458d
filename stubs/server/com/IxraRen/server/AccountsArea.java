// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Accounts and the start: OTP sign-in and sign-up, password and Facebook login, forgot / change / reset
 * password, referral codes, the relaunch details SplashScreen routes by, the mobile check, the
 * device token and the click log.
 * State: "users" rows by user_id (USER_FIELDS, plus "password", "user_status" ("2" =
 * deactivated), "referred_by" and "reset_allowed", which are never sent), "sessions" by
 * session_id (with the bearer "token"), "otps" by mobile_number, "verified_mobiles" (numbers that
 * passed an OTP with no account yet), "ref_codes" by ref_code (RAF1 is the house code),
 * "activity_log", "offers".
 * The relaunch/login "data" object is built here; other areas add their parts to it through the
 * hook "relaunch" (user row, data), e.g. GroupsArea the user's group memberships as "redirect".
 */
public class AccountsArea implements Area {
    /** The user keys that retroModel.Userdata (Gson) and Model.UserPersonalData (Jackson) read. */
    static final String[] USER_FIELDS = {"user_id", "domain_id", "email", "secondary_email", "secondary_email_status",
            "mobile_number", "country_code", "share_mobile_number", "user_activity_status", "user_state", "rider_type",
            "device_id", "first_name", "last_name", "gender", "profilepic_url", "home_address", "latitude", "longitude",
            "work_address", "work_latitude", "work_longitude", "airport_address", "airport_latitude", "airport_longitude",
            "evt_title", "evt_address", "evt_latitude", "evt_longitude", "app_share_message", "trusted_status",
            "wallet_amount_available", "fb_id"};
    /** Domain keys of a user, sent at the data level of the relaunch reply. */
    static final String[] DOMAIN_FIELDS = {"is_verified_domain", "domain_name", "group_scope"};

    private final SecureRandom mRandom = new SecureRandom();
    private StandInServer mServer;
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mServer = server;
        mStore = server.store();
        server.route("/services/auth/getotp", this::sendOtp);
        server.route("/services/sms/resendcode", this::sendOtp);
        server.route("/services/auth/login", this::otpLogin);
        server.route("/services/sms/verify", this::verifyMobile);
        server.route("/services/user/ralogin", this::passwordLogin);
        server.route("/services/user/facebooklogin", this::facebookLogin);
        server.route("/services/user/getrelaunchdetails", this::relaunch);
        server.route("/services/user/ismobileexistcheck", this::mobileCheck);
        server.route("/services/user/updatedevicetoken", this::deviceToken);
        server.route("/services/user/logactivity", this::logActivity);
        server.route("/services/user/createaccount", this::createAccount);
        server.route("/apiv2/user/createprofile", this::createProfile);
        server.route("/services/user/checkrefcode", this::checkReferral);
        server.route("/services/user/forgotpassword", this::forgotPassword);
        server.route("/services/user/changepassword", r -> setPassword(r, "opassword", "npassword", "cpassword"));
        server.route("/services/user/resetpassword", r -> setPassword(r, null, "password", "confirm_password"));
        mStore.insert("ref_codes", "ref_code", row("ref_code", "RAF1", "first_name", "IxraRen", "last_name", "", "user_id", ""));
        // Test API: seed a user (fields by their app names, plus password / user_status), change
        // its fields, start a session.
        server.route("/standin/users", r -> reply("200", "user added", List.of(publicUser(addUser(r)))));
        server.route("/standin/userfields", r -> {
            Map<String, Object> changes = new LinkedHashMap<>(r.params);
            changes.remove("user_id");
            Map<String, Object> user = mStore.update("users", r.text("user_id"), changes);
            return user == null ? reply("404", "no such user", null) : reply("200", "user changed", List.of(publicUser(user)));
        });
        server.route("/standin/sessions", r -> reply("200", "session started", List.of(startSession(user(r.text("user_id")), r))));
    }

    /** Adds a user through the test API; the fields alternate names and values. Returns user_id. */
    public static String addUser(StandInServer server, String... fields) throws java.io.IOException {
        return first(server.call("/standin/users", fields), "user_id");
    }

    /** Changes stored fields of the user (names and values alternate), as the server's own steps would. */
    public static void changeUser(StandInServer server, String userId, String... fields) throws java.io.IOException {
        String[] all = new String[fields.length + 2];
        all[0] = "user_id";
        all[1] = userId;
        System.arraycopy(fields, 0, all, 2, fields.length);
        server.call("/standin/userfields", all);
    }

    /** Starts a session for the user on a device, as a login does. */
    public static void startSession(StandInServer server, String userId, String deviceId) throws java.io.IOException {
        server.call("/standin/sessions", "user_id", userId, "device_id", deviceId, "device_type", "1");
    }

    /** The last OTP the server sent to the number (the server also prints it), or null. */
    public static String otp(StandInServer server, String mobile) throws java.io.IOException {
        return first(server.call("/standin/rows", "table", "otps", "field", "mobile_number", "value", mobile), "otp");
    }

    @SuppressWarnings("unchecked")
    static String first(Map<String, Object> reply, String key) {
        Object data = reply.get("data");
        if (!(data instanceof List) || ((List<?>) data).isEmpty()) return null;
        return (String) ((Map<String, Object>) ((List<?>) data).get(0)).get(key);
    }

    Map<String, Object> user(String userId) {
        return mStore.get("users", userId);
    }

    Map<String, Object> addUser(Request r) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : USER_FIELDS) user.put(field, r.text(field));
        for (String field : DOMAIN_FIELDS) user.put(field, r.text(field));
        user.put("user_status", r.text("user_status"));
        user.put("password", r.text("password"));
        return newUser(user);
    }

    /** Stores a new user (missing fields empty, state "0", active) with a referral code of its own. */
    private Map<String, Object> newUser(Map<String, Object> fields) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : USER_FIELDS) user.put(field, "");
        for (String field : DOMAIN_FIELDS) user.put(field, "");
        user.put("password", "");
        user.putAll(fields);
        if (String.valueOf(user.get("user_state")).isEmpty()) user.put("user_state", "0");
        if (String.valueOf(user.get("wallet_amount_available")).isEmpty()) user.put("wallet_amount_available", "0");
        if (String.valueOf(user.get("user_status")).isEmpty()) user.put("user_status", "1");
        user = mStore.insert("users", "user_id", user);
        mStore.insert("ref_codes", "ref_code", row("ref_code", "RAF" + user.get("user_id"), "user_id", user.get("user_id"),
                "first_name", user.get("first_name"), "last_name", user.get("last_name")));
        return user;
    }

    static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String field : USER_FIELDS) shown.put(field, user.get(field) == null ? "" : user.get(field));
        return shown;
    }

    private List<Map<String, Object>> usersByMobile(String mobile) {
        return mobile.isEmpty() ? Collections.emptyList() : mStore.find("users", "mobile_number", mobile);
    }

    private Map<String, Object> startSession(Map<String, Object> user, Request r) {
        if (user == null) throw new IllegalArgumentException("no such user");
        String deviceId = r.text("device_id");
        if (!deviceId.isEmpty()) mStore.update("users", (String) user.get("user_id"), row("device_id", deviceId));
        return mStore.insert("sessions", "session_id", row("user_id", user.get("user_id"), "device_id", deviceId,
                "device_type", r.text("device_type"), "device_token", "", "token", String.format("%032x", new java.math.BigInteger(128, mRandom))));
    }

    /** The user of the session whose token the request carries (Authorization: Bearer), or null. */
    private Map<String, Object> bearer(Request r) {
        String token = r.authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        List<Map<String, Object>> sessions = token.isEmpty() ? Collections.emptyList() : mStore.find("sessions", "token", token);
        return sessions.isEmpty() ? null : user((String) sessions.get(0).get("user_id"));
    }

    /** The "data" object of a login or relaunch reply (Gson DataArryRelaunchDetails.Data, Jackson UserDataBeans). */
    Map<String, Object> userData(Map<String, Object> user) {
        String userId = (String) user.get("user_id");
        String token = "";
        for (Map<String, Object> session : mStore.find("sessions", "user_id", userId)) token = (String) session.get("device_token");
        List<Map<String, Object>> offers = mStore.all("offers");
        Map<String, Object> data = row("user", List.of(publicUser(user)),
                "show_offer", offers.isEmpty() ? "0" : "1", "ra_offer", offers,
                "dont_update_device_id", token.isEmpty() ? "0" : "1");
        for (String field : DOMAIN_FIELDS) data.put(field, user.get(field) == null ? "" : user.get(field));
        for (java.util.function.BiConsumer<Map<String, Object>, Map<String, Object>> part : mServer.hooks("relaunch")) {
            part.accept(user, data);
        }
        return data;
    }

    /** getotp (WelcomeNew1: 200 opens MobileVerify, 403 shows the message) and resendcode. */
    private Object sendOtp(Request r) {
        String mobile = r.text("mobile_number", "user_mobile");
        if (mobile.isEmpty() && user(r.text("user_id")) != null) mobile = (String) user(r.text("user_id")).get("mobile_number");
        if (mobile.isEmpty()) return reply("401", "Please enter your mobile number.", new ArrayList<>());
        for (Map<String, Object> user : usersByMobile(mobile)) {
            if ("2".equals(user.get("user_status"))) {
                return reply("403", "Your account is deactivated, please call customer care.", new ArrayList<>());
            }
        }
        newOtp(mobile, r.text("user_country"));
        return reply("200", "OTP sent to " + mobile, List.of(row("mobile_number", mobile)));
    }

    private void newOtp(String mobile, String country) {
        String otp = String.format("%06d", mRandom.nextInt(1000000));
        mStore.insert("otps", "mobile_number", row("mobile_number", mobile, "otp", otp, "country_code", country));
        StandInServer.log("OTP for " + mobile + ": " + otp + " (no SMS is sent)");
    }

    /** Consumes the number's OTP when the request carries it. */
    private boolean otpMatches(String mobile, Request r) {
        Map<String, Object> sent = mStore.get("otps", mobile);
        if (sent == null || !sent.get("otp").equals(r.text("otp"))) return false;
        mStore.remove("otps", mobile);
        return true;
    }

    /**
     * SURL_VERIFY_OTP (/auth/login), for MobileVerify: mobile_number (or user_mobile) and otp, with
     * device_id / device_type and the details SignUp_Form kept (user_first_name, user_last_name,
     * user_gender, user_email, user_password, fb_id). 200: signed in (data as ralogin's, "token"
     * for authorised calls); an unknown number gets a new account from those details (with no
     * name the app completes it on the sign-up form); 401: wrong or no OTP.
     */
    private Object otpLogin(Request r) {
        String mobile = r.text("mobile_number", "user_mobile");
        if (!otpMatches(mobile, r)) return reply("401", "The OTP is not valid.", null);
        List<Map<String, Object>> users = usersByMobile(mobile);
        Map<String, Object> details = row("first_name", r.text("user_first_name"), "last_name", r.text("user_last_name"),
                "gender", r.text("user_gender"), "email", r.text("user_email"), "password", r.text("user_password"), "fb_id", r.text("fb_id"));
        Map<String, Object> user;
        if (users.isEmpty()) {
            details.put("mobile_number", mobile);
            details.put("country_code", r.text("user_country"));
            user = newUser(details);
        } else {
            user = verified(users.get(0));
            if (String.valueOf(user.get("first_name")).isEmpty() && !r.text("user_first_name").isEmpty()) {
                user = mStore.update("users", (String) user.get("user_id"), details);
            }
        }
        Map<String, Object> session = startSession(user, r);
        Map<String, Object> reply = reply("200", "Login successful", userData(user(user.get("user_id").toString())));
        reply.put("token", session.get("token"));
        return reply;
    }

    /** A user whose mobile number is still to be verified (state 1-3) is verified (state 0). */
    private Map<String, Object> verified(Map<String, Object> user) {
        String state = String.valueOf(user.get("user_state"));
        if (state.equals("1") || state.equals("2") || state.equals("3")) {
            return mStore.update("users", (String) user.get("user_id"), row("user_state", "0"));
        }
        return user;
    }

    /** URL_VERIFY (/sms/verify): the OTP of the user's (user_id) or the given number. */
    private Object verifyMobile(Request r) {
        Map<String, Object> user = user(r.text("user_id"));
        String mobile = user != null ? (String) user.get("mobile_number") : r.text("mobile_number", "user_mobile");
        if (!otpMatches(mobile, r)) return reply("401", "The OTP is not valid.", new ArrayList<>());
        if (user == null && !usersByMobile(mobile).isEmpty()) user = usersByMobile(mobile).get(0);
        if (user == null) {
            mStore.insert("verified_mobiles", "mobile_number", row("mobile_number", mobile));
            return reply("200", "Mobile number verified", new ArrayList<>());
        }
        // A verified OTP lets the user set a new password once (forgot password).
        mStore.update("users", (String) user.get("user_id"), row("reset_allowed", "1"));
        return reply("200", "Mobile number verified", List.of(publicUser(verified(user))));
    }

    /** SURL_LOGIN (Login.java): email = e-mail or mobile, password. 400 ok, 401 unknown, 402 wrong password, 403 several accounts, 404 failed. */
    private Object passwordLogin(Request r) {
        String name = r.text("email");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> user : mStore.all("users")) {
            if (!name.isEmpty() && (name.equalsIgnoreCase((String) user.get("email")) || name.equals(user.get("mobile_number")))) {
                users.add(user);
            }
        }
        if (users.isEmpty()) return reply("401", "This account is not registered.", null);
        if (users.size() > 1) return reply("403", "Several accounts use this e-mail or mobile number.", null);
        Map<String, Object> user = users.get(0);
        if ("2".equals(user.get("user_status"))) return reply("404", "Sorry, Login failed.", null);
        if (!r.text("password").equals(user.get("password"))) return reply("402", "The password is not correct.", null);
        startSession(user, r);
        return reply("400", "Login successful", userData(user((String) user.get("user_id"))));
    }

    /**
     * URL_FB_LOGIN (FacebookActivity): id (the person's Facebook id), device_id / device_type and the
     * profile Facebook gave. 410 the user with that fb_id signs in (data as ralogin's); 510 no user
     * has it: the app goes on to sign-up with the profile; 404 the account is deactivated.
     */
    private Object facebookLogin(Request r) {
        List<Map<String, Object>> users = r.text("id").isEmpty() ? Collections.emptyList() : mStore.find("users", "fb_id", r.text("id"));
        if (users.isEmpty()) return reply("510", "Please sign up.", null);
        if ("2".equals(users.get(0).get("user_status"))) return reply("404", "Sorry, Login failed.", null);
        startSession(users.get(0), r);
        return reply("410", "Login successful", userData(user((String) users.get(0).get("user_id"))));
    }

    /** getrelaunchdetails (SplashScreen, AppLifeCycleObserver, Retrofit): user_id, device_type. */
    private Object relaunch(Request r) {
        Map<String, Object> user = user(r.text("user_id"));
        if (user == null) return reply("401", "No such user.", null);
        return reply("200", "Relaunch details", userData(user));
    }

    /** URL_EXISTING_MOBIIL_CHECK (WelcomeNew1): 456 has a password (Login), 1456 has none (SignUp_Form), 455 unknown. */
    private Object mobileCheck(Request r) {
        List<Map<String, Object>> users = usersByMobile(r.text("user_mobile"));
        if (users.isEmpty()) return reply("455", "This mobile number is not registered.", new ArrayList<>());
        Map<String, Object> user = users.get(0);
        List<Map<String, Object>> data = List.of(row("user_id", user.get("user_id"), "user_status", user.get("user_status"),
                "email", user.get("email")));
        if (String.valueOf(user.get("password")).isEmpty()) return reply("1456", "Please complete your profile.", data);
        return reply("456", "This mobile number is registered.", data);
    }

    /** updateDeviceToken (Retrofit, after a login): stored on the user's sessions. */
    private Object deviceToken(Request r) {
        String userId = r.text("user_id");
        if (user(userId) == null) return reply("401", "No such user.", new ArrayList<>());
        for (Map<String, Object> session : mStore.find("sessions", "user_id", userId)) {
            mStore.update("sessions", (String) session.get("session_id"), row("device_token", r.text("device_token"),
                    "device_model", r.text("device_model"), "app_version", r.text("app_version")));
        }
        return reply("200", "Device token updated", new ArrayList<>());
    }

    /** URL_SET_USER_CLICK: user_id, receiver_user_id, device_type, action. */
    private Object logActivity(Request r) {
        Map<String, Object> entry = mStore.insert("activity_log", "activity_id", row("user_id", r.text("user_id"),
                "receiver_user_id", r.text("receiver_user_id"), "device_type", r.text("device_type"), "action", r.text("action")));
        return reply("200", "Activity logged", List.of(entry));
    }

    /**
     * URL_SIGNUP (SignUp_Form without an account): 454 the e-mail belongs to another account; 450
     * the mobile number passed an OTP already: the account is made and signed in (data as
     * ralogin's); otherwise 456: an OTP is sent and the account is made when it is verified.
     */
    private Object createAccount(Request r) {
        String email = r.text("user_email"), mobile = r.text("user_mobile");
        for (Map<String, Object> user : mStore.all("users")) {
            if (!email.isEmpty() && email.equalsIgnoreCase((String) user.get("email")) && !mobile.equals(user.get("mobile_number"))) {
                return reply("454", "This email id is already registered.", new ArrayList<>());
            }
        }
        if (mStore.get("verified_mobiles", mobile) == null || !usersByMobile(mobile).isEmpty()) {
            newOtp(mobile, r.text("user_country"));
            return reply("456", "Please verify your mobile number.", new ArrayList<>());
        }
        mStore.remove("verified_mobiles", mobile);
        Map<String, Object> user = newUser(row("first_name", r.text("user_first_name"), "last_name", r.text("user_last_name"),
                "email", email, "password", r.text("user_password"), "gender", r.text("user_gender"), "mobile_number", mobile,
                "country_code", r.text("user_country"), "fb_id", r.text("fb_id"), "referred_by", referrer(r.text("ref_code"), "")));
        startSession(user, r);
        return reply("450", "Sign up successful", userData(user));
    }

    /** URL_UPDATE_PROFILE (SignUp_Form after an OTP sign-in): the bearer's name, e-mail, gender and referral. */
    private Object createProfile(Request r) {
        Map<String, Object> user = bearer(r);
        if (user == null) return reply("401", "Please sign in again.", null);
        String userId = (String) user.get("user_id"), email = r.text("user_email");
        for (Map<String, Object> other : mStore.all("users")) {
            if (!email.isEmpty() && email.equalsIgnoreCase((String) other.get("email")) && !userId.equals(other.get("user_id"))) {
                return reply("454", "This email id is already registered.", null);
            }
        }
        Map<String, Object> changes = row("first_name", r.text("first_name"), "last_name", r.text("last_name"), "gender", r.text("gender"));
        if (!email.isEmpty()) changes.put("email", email);
        if (!user.containsKey("referred_by")) changes.put("referred_by", referrer(r.text("ref_code"), userId));
        mStore.update("users", userId, changes);
        mStore.update("ref_codes", "RAF" + userId, row("first_name", r.text("first_name"), "last_name", r.text("last_name")));
        return reply("200", "Profile created", userData(user(userId)));
    }

    /** The stored referral code (upper case) when it is known and not the user's own, else "". */
    private String referrer(String code, String userId) {
        Map<String, Object> ref = mStore.get("ref_codes", code.trim().toUpperCase());
        return ref == null || userId.equals(ref.get("user_id")) ? "" : (String) ref.get("ref_code");
    }

    /** URL_CHECK_REFERRAL: 111 a known code (data: its owner's name), 110 none or unknown. */
    private Object checkReferral(Request r) {
        String code = r.text("ref_code").toUpperCase();
        if (code.isEmpty()) return reply("110", "Please enter a referral code.", new ArrayList<>());
        Map<String, Object> ref = mStore.get("ref_codes", code);
        if (ref == null) return reply("110", "This referral code is not valid.", new ArrayList<>());
        return reply("111", "Referral code applied. Referred by", List.of(row("first_name", ref.get("first_name"), "last_name", ref.get("last_name"))));
    }

    /**
     * SURL_FORGOTPASSWORD: email = a mobile number or an e-mail. 468 an OTP went to the number's
     * account (data: user_id, mobile_number); 465 reset details went to the e-mail's account;
     * 469 / 466 / 467 the number / e-mail / text is not registered.
     */
    private Object forgotPassword(Request r) {
        String name = r.text("email");
        if (name.contains("@")) {
            for (Map<String, Object> user : mStore.all("users")) {
                if (name.equalsIgnoreCase((String) user.get("email"))) {
                    mStore.insert("password_resets", "reset_id", row("user_id", user.get("user_id"), "email", name));
                    return reply("465", "Reset details sent.", new ArrayList<>());
                }
            }
            return reply("466", "This email id is not registered.", new ArrayList<>());
        }
        List<Map<String, Object>> users = name.matches("\\d+") ? usersByMobile(name) : Collections.emptyList();
        if (users.isEmpty()) return reply(name.matches("\\d+") ? "469" : "467", "Not registered.", new ArrayList<>());
        Map<String, Object> user = users.get(0);
        newOtp(name, r.text("user_country"));
        return reply("468", "OTP sent.", List.of(row("user_id", user.get("user_id"), "mobile_number", name)));
    }

    /**
     * SURL_CHANGEPASSWORD (old password in oldField) and URL_RESET_PASSWORD (oldField null: after a
     * verified OTP). 460 changed; 461 wrong current password; 462 new and confirm differ; 463 not
     * 6 to 32 characters; 464 no such user, or no OTP verified for a reset.
     */
    private Object setPassword(Request r, String oldField, String newField, String confirmField) {
        Map<String, Object> user = user(r.text("user_id"));
        if (user == null || (oldField == null && !"1".equals(user.get("reset_allowed")))) {
            return reply("464", "Could not change the password.", null);
        }
        if (oldField != null && !r.text(oldField).equals(user.get("password"))) return reply("461", "Wrong current password.", null);
        String password = r.text(newField);
        if (!password.equals(r.text(confirmField))) return reply("462", "Passwords do not match.", null);
        if (password.length() < 6 || password.length() > 32) return reply("463", "Password length not allowed.", null);
        mStore.update("users", r.text("user_id"), row("password", password, "reset_allowed", ""));
        return reply("460", "Password changed.", null);
    }
}
