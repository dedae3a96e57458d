// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * Groups (workplaces, housing complexes, routes, events) and their members.
 * State: "groups" rows by group_id (GROUP_FIELDS; group_scope 0 open, 1 joined on the admin's
 * approval, 2 and up open to e-mails of its official_domain list), "group_members" by gmship_id (group_id,
 * user_id, gmship_status "0" requested / "1" member / "2" rejected, gmship_type "1" admin),
 * "group_requests" (new groups asked for), "group_invites" (numbers invited with no account),
 * "group_visibility" by user_id (scope_type, groups_id, notif_type). Adds the user's memberships
 * to the relaunch reply ("redirect").
 */
public class GroupsArea implements Area {
    static final String[] GROUP_FIELDS = {"group_id", "group_key", "group_url_key", "group_url", "group_subdomain",
            "group_description", "group_terms_key", "tieup_status", "group_logo_url", "group_type", "group_category",
            "group_cat_name", "group_name", "group_region", "group_scope", "group_gender", "group_status",
            "group_initiator", "official_domain", "office_loc", "office_lat", "office_long", "hide_anywhere", "event_start_date",
            "event_end_date", "dest_lat", "dest_lng"};

    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.hooks("relaunch").add((user, data) -> data.put("redirect", memberships((String) user.get("user_id"))));
        server.route("/services/officegroups/getmygrouplist", r -> reply("200", "My groups",
                row("my_office_groups", groupsOf(r.text("user_id"), r.text("category")), "all_office_groups", new ArrayList<>())));
        server.route("/services/officegroups/getallgrouplist", r -> reply("200", "All groups",
                row("my_office_groups", new ArrayList<>(), "all_office_groups", search(r.text("user_id"), "", "", r.text("category")))));
        server.route("/services/officegroups/getofficegroupbydomain", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : search(r.text("user_id"), "", "", r.text("category"))) {
                if (!r.text("domain").isEmpty() && String.valueOf(g.get("official_domain")).contains(r.text("domain"))) found.add(g);
            }
            return reply("200", "Groups of the domain", found);
        });
        server.route("/services/officegroups/getofficegroupbynamelike", this::searchAtSignUp);
        server.route("/services/officegroups/getgroupsearch", r -> reply("200", "Search result",
                search(r.text("user_id"), r.text("office_name"), r.text("office_loc"), r.text("category"))));
        server.route("/services/group/getUserGroups", r -> reply("200", "User groups", groupsOf(r.text("user_id"),
                "", r.text("auth_user_id").isEmpty() ? r.text("user_id") : r.text("auth_user_id"))));
        server.route("/services/group/getdetails", this::details);
        server.route("/services/group/groupjoin", this::join);
        server.route("/services/group/canceljoin", r -> leave(r, "0", "1301", "1303"));
        server.route("/services/group/unjoin", r -> leave(r, "1", "1291", "1293"));
        server.route("/services/group/processjoining", this::processJoining);
        server.route("/services/group/remove", this::remove);
        server.route("/services/group/addadmintogroup", this::addAdmin);
        server.route("/services/group/invite", this::invite);
        server.route("/services/officegroups/addgrouprequest", this::groupRequest);
        server.route("/services/officegroups/updateofficegroup", this::update);
        server.route("/services/user/setgroupvisibility", r -> {
            mStore.insert("group_visibility", "user_id", row("user_id", r.text("user_id"), "scope_type", r.text("scope_type"),
                    "groups_id", r.text("groups_id"), "notif_type", r.text("notif_type")));
            return reply("1281", "Your settings are saved.", new ArrayList<>());
        });
        // Test API: a group (GROUP_FIELDS) and a membership (group_id, user_id, gmship_status, gmship_type).
        server.route("/standin/groups", r -> {
            Map<String, Object> g = new LinkedHashMap<>();
            for (String f : GROUP_FIELDS) g.put(f, r.text(f));
            if (r.text("group_status").isEmpty()) g.put("group_status", "1");
            return reply("200", "group added", List.of(mStore.insert("groups", "group_id", g)));
        });
        server.route("/standin/groupmembers", r -> reply("200", "member added", List.of(addMember(r.text("group_id"),
                r.text("user_id"), r.text("gmship_status"), r.text("gmship_type").isEmpty() ? "0" : r.text("gmship_type")))));
    }

    /** Adds a group through the test API (fields alternate names and values); returns its group_id. */
    public static String addGroup(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/groups", fields), "group_id");
    }

    /** Makes the user a member ("1") or requester ("0") of the group, as admin when type is "1"; returns gmship_id. */
    public static String addMember(StandInServer server, String groupId, String userId, String status, String type) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/groupmembers", "group_id", groupId, "user_id", userId,
                "gmship_status", status, "gmship_type", type), "gmship_id");
    }

    private Map<String, Object> addMember(String groupId, String userId, String status, String type) {
        return mStore.insert("group_members", "gmship_id", row("group_id", groupId, "user_id", userId,
                "gmship_status", status, "gmship_type", type, "gmship_added", java.time.LocalDate.now().toString()));
    }

    private Map<String, Object> membership(String groupId, String userId) {
        for (Map<String, Object> m : mStore.find("group_members", "group_id", groupId)) {
            if (userId.equals(m.get("user_id")) && !"2".equals(m.get("gmship_status"))) return m;
        }
        return null;
    }

    private boolean isAdmin(String groupId, String userId) {
        Map<String, Object> m = membership(groupId, userId);
        return m != null && "1".equals(m.get("gmship_type")) && "1".equals(m.get("gmship_status"));
    }

    /** A group as the lists and the detail read it, with the viewer's membership. */
    private Map<String, Object> view(Map<String, Object> g, String viewerId) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        String id = (String) g.get("group_id");
        int members = 0, pending = 0;
        for (Map<String, Object> m : mStore.find("group_members", "group_id", id)) {
            if ("1".equals(m.get("gmship_status"))) members++;
            if ("0".equals(m.get("gmship_status"))) pending++;
        }
        Map<String, Object> mine = viewerId == null ? null : membership(id, viewerId);
        String status = mine == null ? "" : (String) mine.get("gmship_status");
        String type = mine == null ? "" : (String) mine.get("gmship_type");
        Map<String, Object> visibility = viewerId == null ? null : mStore.get("group_visibility", viewerId);
        v.putAll(row("group_total_members", String.valueOf(members), "group_members", String.valueOf(members),
                "group_pending_members", String.valueOf(pending), "agmship_status", status, "agmship_type", type,
                "gmship_status", status, "gmship_type", type, "group_cat_id", g.get("group_category"),
                "src_location", g.get("office_loc"), "src_lat", num(g.get("office_lat")), "src_lng", num(g.get("office_long")),
                "pool_scope", visibility == null ? "PUBLIC" : visibility.get("scope_type")));
        return v;
    }

    private static String num(Object value) {
        return value == null || value.toString().isEmpty() ? "0" : value.toString();
    }

    /** The groups the user has asked to join ("0") or belongs to ("1"), seen by the viewer (default: the user). */
    private List<Map<String, Object>> groupsOf(String userId, String category, String... viewer) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<String> wanted = Arrays.asList("0", "1");
        for (Map<String, Object> m : mStore.find("group_members", "user_id", userId)) {
            Map<String, Object> g = mStore.get("groups", (String) m.get("group_id"));
            if (g == null || !wanted.contains(m.get("gmship_status"))) continue;
            if (!category.isEmpty() && !category.equals(g.get("group_category"))) continue;
            Map<String, Object> v = view(g, viewer.length > 0 ? viewer[0] : userId);
            v.put("gmship_status", m.get("gmship_status"));
            groups.add(v);
        }
        return groups;
    }

    /** Active groups whose name and location contain the given texts (ignoring case), of the category if given ("0": all). */
    private List<Map<String, Object>> search(String userId, String name, String location, String category) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : mStore.all("groups")) {
            if (!"1".equals(g.get("group_status"))) continue;
            if (!category.isEmpty() && !category.equals("0") && !category.equals(g.get("group_category"))) continue;
            if (!String.valueOf(g.get("group_name")).toLowerCase().contains(name.toLowerCase())) continue;
            if (name.isEmpty() && !String.valueOf(g.get("office_loc")).toLowerCase().contains(location.toLowerCase())) continue;
            found.add(view(g, userId));
        }
        return found;
    }

    /** URL_SEARCH_WP_NAME (Workplace_Search_List): groups of the category by name, in Workplace_List_Datum's keys; 404 none. */
    private Object searchAtSignUp(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : search(r.text("user_id"), r.text("office_name"), "", r.text("category"))) {
            found.add(row("group_id", g.get("group_id"), "name", g.get("group_name"), "location", g.get("office_loc"),
                    "latitude", g.get("src_lat"), "longitude", g.get("src_lng"), "group_key", g.get("group_key"),
                    "tieup_status", g.get("tieup_status"), "event_start_date", g.get("event_start_date"),
                    "event_end_date", g.get("event_end_date"), "hide_anywhere", g.get("hide_anywhere"), "group_scope", g.get("group_scope"),
                    "group_terms_key", g.get("group_terms_key"), "official_domain", g.get("official_domain")));
        }
        return found.isEmpty() ? reply("404", "No results.", new ArrayList<>()) : reply("200", "Groups", found);
    }

    /** The relaunch "redirect" list: the user's memberships with their groups' category, scope and hide flag. */
    private List<Map<String, Object>> memberships(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : mStore.find("group_members", "user_id", userId)) {
            Map<String, Object> g = mStore.get("groups", (String) m.get("group_id"));
            if (g == null) continue;
            list.add(row("group_id", m.get("group_id"), "gmship_status", m.get("gmship_status"), "group_category", g.get("group_category"),
                    "group_scope", g.get("group_scope"), "hide_anywhere_status", g.get("hide_anywhere")));
        }
        return list;
    }

    /** SURL_GROUPRIDEDETAILS / SURL_OFFICEMEMBERLIST: the group's members of the asked statuses (default "1"), with pool_id their invited_status. */
    private Object details(Request r) {
        Map<String, Object> g = mStore.get("groups", r.text("group_id"));
        if (g == null) return reply("1263", "No such group.", null);
        List<String> wanted = Arrays.asList((r.text("check_gmship_status").isEmpty() ? "1" : r.text("check_gmship_status")).split(","));
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> m : mStore.find("group_members", "group_id", r.text("group_id"))) {
            if (!wanted.contains(m.get("gmship_status"))) continue;
            Map<String, Object> member = new LinkedHashMap<>();
            Map<String, Object> user = mStore.get("users", (String) m.get("user_id"));
            if (user != null) member.putAll(AccountsArea.publicUser(user));
            member.putAll(m);
            member.putAll(row("group_name", g.get("group_name"), "group_type", g.get("group_type"), "group_category", g.get("group_category")));
            if (!r.text("pool_id").isEmpty()) member.put("invited_status", RidesArea.invitedStatus(mStore, r.text("pool_id"), m.get("user_id")));
            members.add(member);
        }
        return reply("200", "Group details", row("group", view(g, r.text("user_id")), "members", members,
                "recent_invited_members", new ArrayList<>()));
    }

    /**
     * SURL_GROUPJOIN: user_id, group_id, and for scope 2 and up the workplace e-mail
     * (secondary_email; without it the login e-mail), which must be of one of the group's
     * official_domain list (1272) and no other user's (1454). 1271 joined (scope 0, or the e-mail
     * is the user's verified one: the login e-mail with user_state 5 or a secondary e-mail with
     * status 2) or asked (scope 1); 2001 a link went to the e-mail, the membership waits for it;
     * 1274 asked before; 1275 a member already; 1273 failed.
     */
    private Object join(Request r) {
        String userId = r.text("user_id"), groupId = r.text("group_id");
        Map<String, Object> g = mStore.get("groups", groupId), user = mStore.get("users", userId);
        if (g == null || user == null) return reply("1273", "Join group request failed.", null);
        Map<String, Object> m = membership(groupId, userId);
        if (m != null) {
            return "1".equals(m.get("gmship_status")) ? reply("1275", "You are already a member of this group.", null)
                    : reply("1274", "You have already sent a request to join this group.", null);
        }
        String text = String.valueOf(g.get("group_scope"));
        int scope = text.matches("\\d+") ? Integer.parseInt(text) : 0;
        if (scope < 2) {
            addMember(groupId, userId, scope == 1 ? "0" : "1", "0");
            return reply("1271", "Join request processed.", null);
        }
        String email = (r.text("secondary_email").isEmpty() ? String.valueOf(user.get("email")) : r.text("secondary_email")).toLowerCase();
        boolean ours = false;
        for (String domain : String.valueOf(g.get("official_domain")).split(",")) {
            ours |= !domain.trim().isEmpty() && email.endsWith("@" + domain.trim().toLowerCase());
        }
        if (!ours) return reply("1272", "This email id is not of the workplace.", null);
        for (Map<String, Object> other : mStore.find("users", "secondary_email", email)) {
            if (!userId.equals(other.get("user_id"))) return reply("1454", "This email id already exists.", null);
        }
        if (email.equalsIgnoreCase((String) user.get("email")) && "5".equals(user.get("user_state"))
                || email.equalsIgnoreCase((String) user.get("secondary_email")) && "2".equals(user.get("secondary_email_status"))) {
            addMember(groupId, userId, "1", "0");
            return reply("1271", "Join request processed.", null);
        }
        mStore.update("users", userId, row("secondary_email", email, "secondary_email_status", "1"));
        addMember(groupId, userId, "0", "0");
        return reply("2001", "A verification link was sent to your email id.", null);
    }

    /** SURL_GROUPCANCEL (a request, status "0") and SURL_GROUPUNJOIN (a membership, "1"). */
    private Object leave(Request r, String status, String done, String failed) {
        Map<String, Object> m = membership(r.text("group_id"), r.text("user_id"));
        if (m == null || !status.equals(m.get("gmship_status"))) return reply(failed, "Nothing to cancel.", null);
        mStore.remove("group_members", (String) m.get("gmship_id"));
        return reply(done, "Done.", null);
    }

    /** SURL_GROUPACCEPTREJECT by an admin (user_id): gmship_status "1" accepts, "2" rejects. */
    private Object processJoining(Request r) {
        Map<String, Object> m = mStore.get("group_members", r.text("gmship_id"));
        if (m == null || !isAdmin((String) m.get("group_id"), r.text("user_id"))) return reply("1263", "Not allowed.", null);
        mStore.update("group_members", r.text("gmship_id"), row("gmship_status", r.text("gmship_status"), "admin_message", r.text("admin_message")));
        return reply("1261", "Request processed.", null);
    }

    /** SURL_GROUPREMOVE: auth_user_id (an admin) removes user_id. */
    private Object remove(Request r) {
        Map<String, Object> m = membership(r.text("group_id"), r.text("user_id"));
        if (m == null || !isAdmin(r.text("group_id"), r.text("auth_user_id"))) return reply("1323", "Remove failed.", null);
        mStore.remove("group_members", (String) m.get("gmship_id"));
        return reply("1321", "Member removed.", null);
    }

    /** URL_ADD_ADMIN: admin_user_id (an admin) makes user_ids admins. */
    private Object addAdmin(Request r) {
        if (!isAdmin(r.text("group_id"), r.text("admin_user_id"))) return reply("1353", "Not allowed.", null);
        for (String id : r.text("user_ids").split(",")) {
            Map<String, Object> m = membership(r.text("group_id"), id.trim());
            if (m != null) mStore.update("group_members", (String) m.get("gmship_id"), row("gmship_type", "1"));
        }
        return reply("1351", "New admin added.", null);
    }

    /**
     * SURL_GROUPINVITE: each number of mobile_string (comma separated) that has an account becomes
     * a member of an open group, or asks to join (scope 1 and up); others are kept as invites.
     */
    private Object invite(Request r) {
        Map<String, Object> g = mStore.get("groups", r.text("group_id"));
        if (g == null) return reply("1263", "No such group.", null);
        List<Map<String, Object>> results = new ArrayList<>();
        for (String mobile : r.text("mobile_string").split(",")) {
            mobile = mobile.trim();
            if (mobile.isEmpty()) continue;
            List<Map<String, Object>> users = mStore.find("users", "mobile_number", mobile);
            Map<String, Object> result = row("type", "mobile", "mobile", mobile, "username", mobile, "isexisting", "0", "resultcode", "0");
            if (users.isEmpty()) {
                mStore.insert("group_invites", "invite_id", row("group_id", r.text("group_id"), "user_id", r.text("user_id"), "mobile", mobile));
                result.put("result", "Invitation sent");
            } else {
                String userId = (String) users.get(0).get("user_id");
                result.putAll(row("username", users.get(0).get("first_name"), "isexisting", "1"));
                if (membership(r.text("group_id"), userId) != null) {
                    result.putAll(row("resultcode", "3", "result", "Already a member"));
                } else {
                    addMember(r.text("group_id"), userId, "0".equals(g.get("group_scope")) ? "1" : "0", "0");
                    result.putAll(row("resultcode", "1", "result", "Added"));
                }
            }
            results.add(result);
        }
        return reply("200", "Invitations processed", results);
    }

    /** URL_GROUP_REQUEST (Request_Group, Workplace_Add_SignUp): kept for the team to set the group up; 1411. */
    private Object groupRequest(Request r) {
        if (mStore.get("users", r.text("user_id")) == null) return reply("401", "No such user.", null);
        if (r.text("office_name").isEmpty() || r.text("wp_email_id").isEmpty()) return reply("1413", "Please provide the group name and e-mail.", null);
        mStore.insert("group_requests", "request_id", row("user_id", r.text("user_id"), "office_name", r.text("office_name"),
                "office_loc", r.text("office_loc"), "office_lat", r.text("office_lat"), "office_long", r.text("office_long"),
                "group_category", r.text("group_category"), "group_gender", r.text("group_gender"), "wp_email_id", r.text("wp_email_id")));
        return reply("1411", "Your group request has been received.", null);
    }

    /** UPDATEOFFICEE by an admin: name, description and unique key (group_key); 1421. */
    private Object update(Request r) {
        if (mStore.get("groups", r.text("group_id")) == null || !isAdmin(r.text("group_id"), r.text("user_id"))) {
            return reply("1423", "Only an admin of this group can update it.", null);
        }
        for (Map<String, Object> g : mStore.find("groups", "group_key", r.text("group_key"))) {
            if (!r.text("group_id").equals(g.get("group_id"))) return reply("1422", "This unique id is already taken.", null);
        }
        mStore.update("groups", r.text("group_id"), row("group_name", r.text("group_name"),
                "group_description", r.text("group_desc"), "group_key", r.text("group_key")));
        return reply("1421", "Group updated.", null);
    }
}
