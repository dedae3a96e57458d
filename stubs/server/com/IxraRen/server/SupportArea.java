// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Support and emergency contacts. State: "pages" by page_key (title, content: HTML; "faq" is the
 * FAQ, "terms" the terms of use shown at sign-up),
 * "support_contacts" (support_call_city, support_call_contact), "testimonials" (TestimonialList
 * keys), "support_messages" (what Feedback and Contact_Support_Message send) and "sos" by
 * user_id: two people (person_first_name, sos_mob1, sos_email1, person_second_name, sos_mob2,
 * sos_email2) and sos_default_person "1" or "2"; an empty slot's name is "null", as the app reads;
 * "app_versions" (version_code, version_name, is_update_mandatory, version_message: the version on
 * the store; "0" publishes none the app must update to).
 */
public class SupportArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        mStore.insert("pages", "page_key", row("page_key", "terms", "title", "Terms of Use", "content",
                "<p>By using the app you agree to share rides only with members you trust, to pay the fares"
                        + " you accept, and to keep your details true.</p>"));
        mStore.insert("app_versions", "version_code", row("version_code", "0", "version_name", "", "is_update_mandatory", "0",
                "version_message", ""));
        // getPlayStoreVersion (MethodUtility.checkVersionCode): the app updates its device token after it.
        server.route("/services/support/playstoreversion", r -> reply("200", "Play store version", mStore.all("app_versions")));
        // SURL_STATICPAGES (TermsOfUse, GuidelinesActivity, AboutUs): page_key → data [title, content].
        server.route("/services/support/getstaticpage", r -> {
            Map<String, Object> page = mStore.get("pages", r.text("page_key"));
            return page == null ? reply("404", "No such page", new ArrayList<>())
                    : reply("200", "Static page", List.of(row("title", page.get("title"), "content", page.get("content"))));
        });
        // Help shows this reply as it is, as the page's HTML.
        server.route("/services/support/getfaqhtml", r -> {
            Map<String, Object> page = mStore.get("pages", "faq");
            return page == null ? "" : (String) page.get("content");
        });
        server.route("/services/support/citycontact", r -> reply("1506", "Support contacts", mStore.all("support_contacts")));
        server.route("/services/support/gettestimonial", r -> reply("200", "Testimonials",
                row("list", mStore.all("testimonials"))));
        server.route("/services/support/contactmessage", r -> {
            if (r.text("message").isEmpty()) return reply("1801", "Please write a message", null);
            mStore.insert("support_messages", "message_id", row("user_id", r.text("user_id"), "name", r.text("name"),
                    "email", r.text("email"), "subject", r.text("subject"), "message", r.text("message"), "rating", r.text("rating")));
            return reply("1800", "Message received", null);
        });
        server.route("/services/user/getsosdetails", r -> reply("200", "SOS contacts", List.of(sos(r.text("user_id")))));
        // URL_GET_SOS (StartRideActivity, EmergencyContacts).
        server.route("/services/user/getsosmobmail", r -> {
            Map<String, Object> s = sos(r.text("user_id"));
            return reply("200", "SOS contacts", List.of(row("person_first_name", s.get("person_first_name"),
                    "sos_number", s.get("sos_mob1"), "sos_mail", s.get("sos_email1"), "person_second_name", s.get("person_second_name"),
                    "sos_second_no", s.get("sos_mob2"), "sos_second_mail", s.get("sos_email2"),
                    "sos_default_person", s.get("sos_default_person"))));
        });
        // URL_ADD_SOS (StartRideActivity): the first person only, as the default.
        server.route("/services/user/sosmobmailadd", r -> {
            mStore.insert("sos", "user_id", row("user_id", r.text("user_id"), "person_first_name", r.text("person_first_name"),
                    "sos_mob1", r.text("sos_mobile"), "sos_email1", r.text("sos_mail"),
                    "person_second_name", r.text("person_second_name").isEmpty() ? "null" : r.text("person_second_name"),
                    "sos_mob2", r.text("sos_second_no"), "sos_email2", r.text("sos_second_mail"), "sos_default_person", "1"));
            return reply("4600", "SOS contact saved.", new ArrayList<>());
        });
        server.route("/services/user/addsos", this::addSos);
        server.route("/services/user/deletesos", this::deleteSos);
        // Test API: a static page (page_key, content), a support number, a testimonial.
        server.route("/standin/pages", r -> reply("200", "page added",
                List.of(mStore.insert("pages", "page_key", row("page_key", r.text("page_key"), "title", r.text("title"),
                        "content", r.text("content"))))));
        server.route("/standin/supportcontacts", r -> reply("200", "contact added", List.of(mStore.insert("support_contacts",
                "id", row("support_call_city", r.text("support_call_city"), "support_call_contact", r.text("support_call_contact"))))));
        server.route("/standin/testimonials", r -> reply("200", "testimonial added", List.of(mStore.insert("testimonials",
                "ra_tm_id", row("ra_tm_title", r.text("ra_tm_title"), "ra_tm_detail", r.param("ra_tm_detail"),
                        "ra_tm_by", r.text("ra_tm_by"), "ra_tm_date", r.text("ra_tm_date"), "ra_tm_rating", r.text("ra_tm_rating"),
                        "ra_tm_status", "1")))));
    }

    /** The user's SOS row, empty slots named "null". */
    private Map<String, Object> sos(String userId) {
        Map<String, Object> s = mStore.get("sos", userId);
        return s != null ? s : row("user_id", userId, "person_first_name", "null", "sos_mob1", "", "sos_email1", "",
                "person_second_name", "null", "sos_mob2", "", "sos_email2", "", "sos_default_person", "");
    }

    /** URL_ADD_SOS_CONTACTS: replaces both slots; 4600 saved. */
    private Object addSos(Request r) {
        if (mStore.get("users", r.text("user_id")) == null) return reply("4601", "No such user", null);
        if (r.text("sos_num1").isEmpty()) return reply("4602", "Please add a contact", null);
        boolean second = !r.text("sos_num2").isEmpty();
        mStore.insert("sos", "user_id", row("user_id", r.text("user_id"), "person_first_name", r.text("person_first_name"),
                "sos_mob1", r.text("sos_num1"), "sos_email1", r.text("sos_email1"),
                "person_second_name", second ? r.text("person_second_name") : "null", "sos_mob2", r.text("sos_num2"),
                "sos_email2", r.text("sos_email2"), "sos_default_person", second && r.text("sos_default_person").equals("2") ? "2" : "1"));
        return reply("4600", "Emergency contacts saved", null);
    }

    /** URL_DELETE_SOS_NUMBER: removes the person with that number; the other one moves to the first slot. */
    private Object deleteSos(Request r) {
        Map<String, Object> s = mStore.get("sos", r.text("user_id"));
        String number = r.text("mobile_number");
        if (s == null || number.isEmpty() || !(number.equals(s.get("sos_mob1")) || number.equals(s.get("sos_mob2")))) {
            return reply("4701", "No such emergency contact", new ArrayList<>());
        }
        if (number.equals(s.get("sos_mob1"))) {
            s.put("person_first_name", s.get("person_second_name"));
            s.put("sos_mob1", s.get("sos_mob2"));
            s.put("sos_email1", s.get("sos_email2"));
        }
        s.putAll(row("person_second_name", "null", "sos_mob2", "", "sos_email2", "", "sos_default_person", "1"));
        if ("null".equals(s.get("person_first_name"))) mStore.remove("sos", r.text("user_id"));
        else mStore.insert("sos", "user_id", s);
        return reply("4700", "Emergency contact deleted", new ArrayList<>());
    }
}
