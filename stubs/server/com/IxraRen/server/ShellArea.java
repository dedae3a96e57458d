// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * The app shell: notifications (Notifications and NotificationService) and chat (ChatActivity);
 * the home screen's city services and booking types are CabBookingArea's. State: "notifications"
 * by notification_id, for a user_id, in the keys of Model.NotificationDatum (actions a list;
 * notification_status "Clicked" = unread, "Read", "Expired"); "chat_messages" by message_id
 * (pool_id, chat_type P/G, sender_id, receiver_id a comma list, messages, message_date_time).
 */
public class ShellArea implements Area {
    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.route("/services/notification/getnotification", this::notifications);
        server.route("/services/notification/updatestatusnoti", r -> reply("200", "Notification read",
                changed(r.text("notification_id"), row("notification_status", "Read"))));
        // NotificationService's replies: the screen acts on "1341" (deleted) and ignores "13411".
        server.route("/services/notification/updatenotifactionstatus", r -> reply("13411", "Notification status updated",
                changed(r.text("notification_id"), row("notification_status", "Read", "actions", new ArrayList<>()))));
        server.route("/services/notification/delete", this::delete);
        server.route("/services/notification/deletemultiple", this::delete);
        server.route("/services/pool/addmessagetochat", this::sendMessage);
        server.route("/services/pool/getchatmessage", this::messages);
        // Test API: a notification for a user (fields by their app names, actions comma separated).
        server.route("/standin/notifications", r -> {
            Map<String, Object> n = new LinkedHashMap<>(r.params);
            n.put("actions", r.text("actions").isEmpty() ? new ArrayList<>() : Arrays.asList(r.text("actions").split(",")));
            n.putIfAbsent("notification_status", "Clicked");
            n.putIfAbsent("created_time", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date()));
            return reply("200", "notification added", List.of(mStore.insert("notifications", "notification_id", n)));
        });
    }

    /** Adds a notification for a user through the test API; returns its notification_id. */
    public static String addNotification(StandInServer server, String... fields) throws java.io.IOException {
        return AccountsArea.first(server.call("/standin/notifications", fields), "notification_id");
    }

    private List<Map<String, Object>> changed(String id, Map<String, Object> changes) {
        Map<String, Object> n = mStore.update("notifications", id, changes);
        return n == null ? new ArrayList<>() : List.of(n);
    }

    /** URL_GET_NOTIFICATIONS: user_id, page (from 1), per_page; newest first. */
    private Object notifications(Request r) {
        List<Map<String, Object>> all = mStore.find("notifications", "user_id", r.text("user_id"));
        Collections.reverse(all);
        int perPage = number(r.text("per_page"), 10), page = Math.max(1, number(r.text("page"), 1));
        List<Map<String, Object>> shown = all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage));
        return reply("200", shown.isEmpty() ? "No notifications" : "Notifications", new ArrayList<>(shown));
    }

    /** SURL_DELETENOTIFICATIONS and URL_DELETE_NOTIFICATIONS_ALL: notification_id, one or comma separated. */
    private Object delete(Request r) {
        List<Object> removed = new ArrayList<>();
        for (String id : r.text("notification_id").split(",")) {
            if (mStore.remove("notifications", id.trim()) != null) removed.add(id.trim());
        }
        return removed.isEmpty() ? reply("1342", "No such notification.", removed) : reply("1341", "Notification removed", removed);
    }

    /** URL_CHAT_SENDMSG: pool_id (a group id for chat_type G), chat_type, sender_id, receiver_id, messages. */
    private Object sendMessage(Request r) {
        if (r.text("messages").isEmpty() || r.text("receiver_id").isEmpty()) return reply("401", "failed", null);
        Map<String, Object> m = row("pool_id", r.text("pool_id"), "chat_type", r.text("chat_type"), "sender_id", r.text("sender_id"),
                "receiver_id", r.text("receiver_id"), "messages", r.text("messages"),
                "message_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        return reply("200", "success", List.of(mStore.insert("chat_messages", "message_id", m)));
    }

    /**
     * URL_CHAT_RECEIVEMSG: the messages of the chat (pool_id, chat_type) that receiver_id sent or
     * received; with sender_id, only those between the two.
     */
    private Object messages(Request r) {
        String me = r.text("receiver_id"), other = r.text("sender_id");
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> m : mStore.find("chat_messages", "pool_id", r.text("pool_id"))) {
            if (!r.text("chat_type").equals(m.get("chat_type"))) continue;
            List<String> to = Arrays.asList(String.valueOf(m.get("receiver_id")).split(","));
            String from = String.valueOf(m.get("sender_id"));
            boolean mine = from.equals(me) || to.contains(me);
            if (mine && (other.isEmpty() || from.equals(other) || to.contains(other))) shown.add(m);
        }
        return reply("200", shown.isEmpty() ? "No messages" : "Messages", shown);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
