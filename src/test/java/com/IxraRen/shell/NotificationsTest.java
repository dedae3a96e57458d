/*
 * Drives the notification list, the push-message service and the chat screen under Robolectric,
 * against a server that the ShellArea, RidesArea, GroupsArea and AccountsArea helpers seed. Each
 * check covers both what the UI shows and what the server stores. List tests open Notifications
 * through openNotifications, tap a row or one of its buttons, and then check the started activity
 * or the queued service request. Push tests hand MyFcmListenerService a RemoteMessage through push
 * and read back the tap intent of the notification it posted. Chat tests build ChatActivity from a
 * push's tap intent or from parallel member arrays, send text, and read the chat_messages rows.
 * Every test except the signed-out push one first calls signedIn, because the screens and the push
 * routing depend on the account.
 */
package com.IxraRen.shell;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.data;
import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.user;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.runService;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.MyFcmListenerService;
import com.IxraRen.R;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.GroupsArea;
import com.IxraRen.server.RidesArea;
import com.IxraRen.server.ShellArea;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.Notifications;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.WelcomePage_fragment;
import com.IxraRen.ui.WorkplaceDetail;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Notifications (list, read, delete, accept/decline), pushes (MyFcmListenerService as Firebase
 * hands it a message) and chat, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Runs Notifications through its full setup lifecycle, then waits until the ListView has bound
     * exactly the expected number of child views. The assertion after the wait reports the real
     * count if the list never reaches it. Counting children only matches the row count while every
     * row fits on screen, which holds for the one or two rows used here.
     */
    private static Notifications openNotifications(int rows) throws Exception {
        Notifications screen = Robolectric.buildActivity(Notifications.class, new Intent(app(), Notifications.class)).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() == rows);
        assertEquals(rows, list.getChildCount());
        return screen;
    }

    /**
     * getChildAt indexes the views currently bound, so position i equals adapter position i only
     * while the list is unscrolled, as it is in every caller here.
     */
    private static View row(Notifications screen, int i) {
        return ((ListView) screen.findViewById(android.R.id.list)).getChildAt(i);
    }

    /**
     * Reads the user's notifications straight from the server. A page size of 50 returns every
     * notification these tests create in one page, so size() counts all of them.
     */
    private static List<Map<String, Object>> stored(String userId) {
        return data("/services/notification/getnotification", "user_id", userId, "per_page", "50");
    }

    @Test
    public void notificationsListNewestFirstAndDeleteOne() throws Exception {
        String userId = signedIn("9300000001");
        // Three notifications are seeded, but one belongs to another user. The list must therefore
        // bind exactly two rows. The later of this user's two is expected at row 0, which proves
        // newest-first ordering.
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "offers", "notification_message", "Flat 20% off on airport cabs");
        String newer = ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "refer", "notification_message", "Invite friends, earn RideCoins");
        ShellArea.addNotification(SERVER, "user_id", "someone-else", "notification_type", "offers", "notification_message", "Not yours");
        Notifications screen = openNotifications(2);
        assertEquals("Invite friends, earn RideCoins", ((TextView) row(screen, 0).findViewById(R.id.title_text)).getText().toString());

        // The delete takes two taps on the first row, imageView1 and then textView1. Only after
        // both is a request queued for runService to execute.
        row(screen, 0).findViewById(R.id.imageView1).performClick();
        row(screen, 0).findViewById(R.id.textView1).performClick();
        Intent work = runService();
        assertEquals(CHTTPAddress.SURL_DELETENOTIFICATIONS, work.getStringExtra("url"));
        assertEquals("Notification removed successfully.", toast());
        // One notification is left, and the one removed is the newer one, which confirms the
        // delete acted on row 0 and not on another row.
        assertEquals(1, stored(userId).size());
        assertTrue(stored(userId).stream().noneMatch(n -> newer.equals(n.get("notification_id"))));
    }

    @Test
    public void tappingAnUnreadNotificationMarksItReadAndOpensItsSection() throws Exception {
        String userId = signedIn("9300000002");
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "offers", "notification_message", "Flat 20% off");
        Notifications screen = openNotifications(1);
        // The red dot marks an unread row. It has to be visible before the tap for the later GONE
        // check to mean anything.
        View dot = row(screen, 0).findViewById(R.id.redDot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        row(screen, 0).performClick();
        // An offers notification opens MainActivity with dash_post "21". ShellTest shows that
        // value selecting MyAcc_Coupons.
        Intent next = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("dash_post"));
        // The dot is hidden as soon as the row is tapped, but the server status changes
        // asynchronously, so the stored status is polled rather than read once.
        assertEquals(View.GONE, dot.getVisibility());
        waitFor(() -> "Read".equals(stored(userId).get(0).get("notification_status")));
        assertEquals("Read", stored(userId).get(0).get("notification_status"));
    }

    @Test
    public void acceptAndDeclineAJoinRequestGoToTheRideServices() throws Exception {
        String userId = signedIn("9300000003");
        // As the points reply (URL_GET_USER_POINTS) leaves them.
        RAPreferenceManager.putString("0", "40", app());
        // Together with the line above, this sets the points preferences before the screen opens,
        // so the accept button works from these values.
        RAPreferenceManager.putString("maximum_pints", "0", app());
        // An older request, for another ride: the second row.
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "Join", "pool_id", "5502", "sender_id", "7702",
                "vehicle_user_id", userId, "pool_cost", "30", "ride_type", "O", "actions", "ACCEPT_JOIN_REQUEST,DECLINE_JOIN_REQUEST");
        // Added last, this request becomes row 0 under newest-first ordering. Its actions list
        // includes ACCEPT_JOIN_REQUEST, which is why the accept button is expected to be visible.
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "Join", "pool_id", "5501", "sender_id", "7701",
                "sender_name", "Ravi Kumar", "vehicle_user_id", userId, "pool_cost", "30", "ride_type", "O",
                "notification_message", "Ravi Kumar wants to join your ride", "actions", "ACCEPT_JOIN_REQUEST,DECLINE_JOIN_REQUEST");
        Notifications screen = openNotifications(2);
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.accept).getVisibility());

        row(screen, 0).findViewById(R.id.accept).performClick();
        // Meanwhile the list binds the other row, as a scroll does.
        com.IxraRen.Steps.row(screen.findViewById(android.R.id.list), 1);
        // The accept request is started from the screen asynchronously, so the test waits until a
        // started service is queued before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedService() != null);
        Intent accept = shadowOf(screen).getNextStartedService();
        assertEquals(CHTTPAddress.URL_RIDE_ACCEPT, accept.getStringExtra("url"));
        // The pool and user ids must be those of row 0 (5501/7701), not those of the row bound
        // just after the tap (5502/7702). Binding another row must not change which request accept
        // sends.
        assertEquals("5501", accept.getStringExtra("poolid"));
        assertEquals("7701", accept.getStringExtra("userid"));
        assertEquals("Accept", accept.getStringExtra("reqtype"));

        // Reject opens a reason dialog. A first Yes with an empty reason only shows a toast and
        // starts nothing, so the next started service taken afterwards is the decline.
        row(screen, 0).findViewById(R.id.reject).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.dialogButtonYes).performClick();
        assertEquals("Please provide any reason", toast());
        ((EditText) reasons.findViewById(R.id.edtreason)).setText("Seats are taken");
        reasons.findViewById(R.id.dialogButtonYes).performClick();
        // The decline carries the typed reason and the "Join" user type alongside the sender's id.
        Intent decline = shadowOf(screen).getNextStartedService();
        assertEquals(CHTTPAddress.URL_RIDE_DECLINE, decline.getStringExtra("url"));
        assertEquals("7701", decline.getStringExtra("userid"));
        assertEquals("Join", decline.getStringExtra("usertype"));
        assertEquals("Seats are taken", decline.getStringExtra("reject_reason"));
    }

    @Test
    public void anAcceptedJoinRequestReloadsTheListWithoutDoublingIt() throws Exception {
        String userId = signedIn("9300000110");
        RAPreferenceManager.putString("0", "40", app());
        RAPreferenceManager.putString("maximum_pints", "0", app());
        String rider = user("first_name", "Ravi", "last_name", "Kumar");
        String poolId = RidesArea.addRide(SERVER, "user_id", userId, "pool_cost", "30");
        RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", rider, "pool_status", "P");
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "offers", "notification_message", "Flat 20% off");
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "Join", "pool_id", poolId, "sender_id", rider,
                "vehicle_user_id", userId, "pool_cost", "30", "ride_type", "O", "actions", "ACCEPT_JOIN_REQUEST,DECLINE_JOIN_REQUEST");
        Notifications screen = openNotifications(2);
        ListView list = screen.findViewById(android.R.id.list);

        // The Join notification was added after the offers one, so it is row 0.
        row(screen, 0).findViewById(R.id.accept).performClick();
        // This accept request is observed through the application's queue, not the activity's.
        // runService then executes it against the server, which moves the member from pool_status
        // P to J.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        runService();
        assertEquals(screen.getString(R.string.acceptRequest), toast());
        // The screen reloads by installing a new adapter, so the test waits for the adapter
        // reference to change. A count of 2 afterwards shows that the reload replaced the rows
        // instead of appending to them.
        Object before = list.getAdapter();
        waitFor("the reloaded list", () -> list.getAdapter() != before);
        assertEquals("J", rows("ride_members", "pool_id", poolId).get(0).get("pool_status"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aJoinRequestIsAcceptedWithADecimalAllowance() throws Exception {
        String userId = signedIn("9300000111");
        // The points reply as the screen opens keeps the allowance, 20.5.
        AccountsArea.changeUser(SERVER, userId, "max_allowed_points", "20.5");
        String rider = user("first_name", "Ravi", "last_name", "Kumar");
        String poolId = RidesArea.addRide(SERVER, "user_id", userId, "pool_cost", "30");
        RidesArea.addRideMember(SERVER, "pool_id", poolId, "user_id", rider, "pool_status", "P");
        ShellArea.addNotification(SERVER, "user_id", userId, "notification_type", "Join", "pool_id", poolId, "sender_id", rider,
                "vehicle_user_id", userId, "pool_cost", "30", "ride_type", "O", "actions", "ACCEPT_JOIN_REQUEST,DECLINE_JOIN_REQUEST");
        Notifications screen = openNotifications(1);
        // The tap waits until the allowance is stored as the string "20.5". The accept path
        // therefore runs with a non-integer value and must still start URL_RIDE_ACCEPT.
        waitFor("the allowance", () -> "20.5".equals(RAPreferenceManager.getString("maximum_pints", app())));

        row(screen, 0).findViewById(R.id.accept).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedService() != null);
        assertEquals(CHTTPAddress.URL_RIDE_ACCEPT, shadowOf(screen).getNextStartedService().getStringExtra("url"));
    }

    /** Hands the service a message as Firebase does and returns the tap intent of what it posted (or null). */
    private static Intent push(String... data) {
        // The varargs are read as alternating key/value pairs. The i + 1 < length condition drops
        // a trailing key that has no value.
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing the manager first leaves only this message's notification in it, so get(0) is
        // the one just posted. An empty manager afterwards means nothing was posted.
        manager.cancelAll();
        // A fresh service is built for every message, so no service instance carries state from
        // one push to the next.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        if (shadowOf(manager).size() == 0) return null;
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The intent stored in the notification's PendingIntent is the one a tap on it would
        // start.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesOpenTheScreenOfTheirCategory() throws Exception {
        signedIn("9300000004");
        // Each push checks one category-and-type route. A taxi Payment push opens
        // Cab_PaymentDetails with tx_bk_request_id passed on as booking_req_id. A group join push
        // opens RideDetail with the sender as sender_userid_notif. A chat push opens ChatActivity
        // with the message id as pool_id.
        Intent tap = push("noti_catagory", "taxi", "noti_type", "Payment", "pool_id", "61", "tx_bk_request_id", "6101",
                "subject", "Trip ended", "message", "Please pay the fare");
        assertEquals(Cab_PaymentDetails.class.getName(), tap.getComponent().getClassName());
        assertEquals("6101", tap.getStringExtra("booking_req_id"));
        tap = push("noti_catagory", "group", "noti_type", "join", "pool_id", "62", "sender_userid", "77", "message", "Ravi wants to join");
        assertEquals(RideDetail.class.getName(), tap.getComponent().getClassName());
        assertEquals("77", tap.getStringExtra("sender_userid_notif"));
        tap = push("noti_catagory", "chat", "noti_type", "p_chat", "id", "63", "sender_userid", "77", "message", "On my way");
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("63", tap.getStringExtra("pool_id"));
        tap = push("noti_catagory", "offers", "noti_type", "offers", "message", "Flat 20% off");
        assertEquals("21", tap.getStringExtra("dash_post"));
        // A bookcab push reuses MainActivity's dash_post route ("25") and copies its noti_type
        // into book_cab_button. ShellTest shows that extra becoming Cabs_clicked on AllBookCabs.
        tap = push("noti_catagory", "bookcab", "noti_type", "bookcab_outstation", "message", "Weekend trips");
        assertEquals("25", tap.getStringExtra("dash_post"));
        assertEquals("bookcab_outstation", tap.getStringExtra("book_cab_button"));
        // A noti_type unknown under the ride category falls back to the Notifications screen and
        // carries the message text along.
        tap = push("noti_catagory", "ride", "noti_type", "something_new", "pool_id", "64", "message", "Hello");
        assertEquals(Notifications.class.getName(), tap.getComponent().getClassName());
        assertEquals("Hello", tap.getStringExtra("message"));
        // Each message counts towards the bell's badge.
        assertEquals(6, app().getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getInt("my_fcm_token", 0));
    }

    @Test
    public void pushesWithoutATypeOrCategoryStillOpenTheirScreen() throws Exception {
        signedIn("9300000005");
        // With no noti_type, the chat category alone still routes to ChatActivity with id as
        // pool_id.
        Intent tap = push("noti_catagory", "chat", "id", "65", "sender_userid", "77", "message", "Are you near?");
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("65", tap.getStringExtra("pool_id"));
        // A push with neither category nor type, and one with only an unknown type, both fall back
        // to Notifications.
        tap = push("route_id", "66", "subject", "Route", "message", "Your route changed");
        assertEquals(Notifications.class.getName(), tap.getComponent().getClassName());
        assertEquals("Your route changed", tap.getStringExtra("message"));
        tap = push("noti_type", "weekly_digest", "message", "Your week");
        assertEquals(Notifications.class.getName(), tap.getComponent().getClassName());
        tap = push("noti_catagory", "settings", "message", "Check your settings");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // external_link builds an ACTION_VIEW intent whose data is the redirect_link value,
        // instead of naming an app screen.
        tap = push("noti_catagory", "external_link", "redirect_link", "https://carpool.example/news", "message", "News");
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://carpool.example/news", tap.getDataString());
        // Without the acceptance wording, an accepted group request opens the workplace.
        tap = push("noti_catagory", "group", "noti_type", "grouprequest_accept", "group_id", "67", "message", "Your request was updated");
        assertEquals(WorkplaceDetail.class.getName(), tap.getComponent().getClassName());
        assertEquals("67", tap.getStringExtra("groupid"));
    }

    @Test
    public void pushWhileSignedOutOpensTheWelcomePageAndANewTokenIsKept() throws Exception {
        // With no account signed in, even an offers push opens WelcomePage_fragment.
        Intent tap = push("noti_catagory", "offers", "message", "Flat 20% off");
        assertEquals(WelcomePage_fragment.class.getName(), tap.getComponent().getClassName());
        // A token delivered while signed out is kept in the local token table that
        // FcmTokenSQLController reads.
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken("token-123");
        assertEquals("token-123", new FcmTokenSQLController(app()).getTokenData());
    }

    @Test
    public void aTokenRefreshedWhileSignedInReachesTheServerAtTheVersionCheck() throws Exception {
        String userId = signedIn("9300000107");
        // The refreshed token is not expected on the server immediately. Opening MainActivity with
        // the checknew/version extras is what sends it, after which the session row's device_token
        // matches.
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken("token-456");
        main("checknew", "version");
        waitFor("the new token on the server", () -> "token-456".equals(rows("sessions", "user_id", userId).get(0).get("device_token")));
    }

    @Test
    public void aGroupChatPushOpensTheChatWithTheSenderAndSends() throws Exception {
        // Both users are approved members of the group, so the reply has an active recipient. The
        // stored message must be addressed to the push's sender.
        String userId = signedIn("9300000108");
        String meera = user("first_name", "Meera", "last_name", "Iyer");
        String group = GroupsArea.addGroup(SERVER, "group_name", "Lake Road Riders", "group_category", "7");
        GroupsArea.addMember(SERVER, group, userId, "1", "0");
        GroupsArea.addMember(SERVER, group, meera, "1", "0");
        replyToGroupChatPush(group, meera);
        waitFor("the message", () -> !rows("chat_messages", "pool_id", group).isEmpty());
        assertEquals(meera, rows("chat_messages", "pool_id", group).get(0).get("receiver_id"));
    }

    @Test
    public void aGroupChatPushFromSomeoneNotInTheGroupSendsNothing() throws Exception {
        // Only the signed-in user joins the group, so the sender of the push is not a member. The
        // send then shows the no-active-user toast and stores no message.
        String userId = signedIn("9300000109");
        String meera = user("first_name", "Meera", "last_name", "Iyer");
        String group = GroupsArea.addGroup(SERVER, "group_name", "Hill Road Riders", "group_category", "7");
        GroupsArea.addMember(SERVER, group, userId, "1", "0");
        replyToGroupChatPush(group, meera);
        assertEquals("There is no active user to message", toast());
        assertTrue(rows("chat_messages", "pool_id", group).isEmpty());
    }

    /** Opens the chat from the sender's group chat push, waits for its two members, and sends "On my way". */
    private static void replyToGroupChatPush(String group, String sender) throws Exception {
        // The chat is opened from the push's own tap intent, so it starts with the group id and
        // sender that the service put there. The send waits for both member cards because
        // recipients are taken from the members shown.
        Intent tap = push("noti_catagory", "chat", "noti_type", "g_chat", "id", group, "sender_userid", sender, "message", "Hi");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, tap).setup().get();
        RecyclerView members = chat.findViewById(R.id.cardView);
        waitFor("the members", () -> members.getChildCount() == 2);
        ((EditText) chat.findViewById(R.id.chatmsgeditxt)).setText("On my way");
        chat.findViewById(R.id.chatsend).performClick();
    }

    /** ChatActivity as a group's member list opens it: the members, their join status, the group. */
    private static ChatActivity openGroupChat(String me, String status, String group) throws Exception {
        // The arrays are parallel by index. Index 0 is the signed-in user, always joined ("j");
        // index 1 is member 8801 with the status under test. senderid names 8801 as the other
        // party.
        Intent intent = new Intent(app(), ChatActivity.class)
                .putExtra("receiver_id", new String[]{me, "8801"}).putExtra("join_status", new String[]{"j", status})
                .putExtra("user_profilepic_url", new String[]{"", ""}).putExtra("rideMember_fbid", new String[]{"", ""})
                .putExtra("full_name", new String[]{"AshaRao", "MeeraIyer"}).putExtra("first_name", new String[]{"Asha", "Meera"})
                .putExtra("group_id", group).putExtra("senderid", "8801");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView members = chat.findViewById(R.id.cardView);
        // Sending before both member cards are bound could find no recipient, so the helper waits
        // for two children.
        waitFor(() -> members.getChildCount() == 2);
        return chat;
    }

    @Test
    public void chatSendsAMessageAndShowsTheConversation() throws Exception {
        String userId = signedIn("9300000005");
        ChatActivity chat = openGroupChat(userId, "j", "G77");
        ((EditText) chat.findViewById(R.id.chatmsgeditxt)).setText("Leaving at 9");
        chat.findViewById(R.id.chatsend).performClick();
        ListView messages = chat.findViewById(R.id.chatlist);
        // The sent message appears as the only row, in the right-hand (own) text view. The stored
        // row names 8801 as receiver and "G" as the chat type.
        waitFor(() -> messages.getChildCount() == 1);
        TextView mine = messages.getChildAt(0).findViewById(R.id.textView1_right);
        assertEquals("Leaving at 9", mine.getText().toString());
        Map<String, Object> sent = rows("chat_messages", "pool_id", "G77").get(0);
        assertEquals("8801", sent.get("receiver_id"));
        assertEquals("G", sent.get("chat_type"));

        // Meera answers from her phone; the screen's poll shows it.
        SERVER.call("/services/pool/addmessagetochat", "pool_id", "G77", "chat_type", "G", "sender_id", "8801",
                "receiver_id", userId, "messages", "See you");
        waitFor(() -> messages.getChildCount() == 2);
        assertEquals("See you", ((TextView) messages.getChildAt(1).findViewById(R.id.textView2_left)).getText().toString());
    }

    @Test
    public void chatNeedsAnActiveMemberAndAChatPushWhileOpenOnlyMarksTheSender() throws Exception {
        String userId = signedIn("9300000006");
        // Member 8801 has status "r", so the only other member is not active and the send is
        // refused.
        ChatActivity chat = openGroupChat(userId, "r", "G78");
        ((EditText) chat.findViewById(R.id.chatmsgeditxt)).setText("Anyone?");
        chat.findViewById(R.id.chatsend).performClick();
        assertEquals("There is no active user to message", toast());
        assertTrue(rows("chat_messages", "pool_id", "G78").isEmpty());

        RecyclerView members = chat.findViewById(R.id.cardView);
        // A chat push for the group already open posts no notification, so push returns null.
        // Instead the sender's card at index 1 shows its new_ping marker.
        Intent tap = push("noti_catagory", "chat", "noti_type", "g_chat", "id", "G78", "sender_userid", "8801", "message", "Here");
        assertNull(tap);
        waitFor(() -> members.getChildAt(1).findViewById(R.id.new_ping).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, members.getChildAt(1).findViewById(R.id.new_ping).getVisibility());
    }

    @Test
    public void chatScrolledToTheLastMembersSendsToTheMembersShown() throws Exception {
        String userId = signedIn("9300000007");
        // Ten members all share status "j". The ids also serve as full and first names, so the
        // rows are told apart only by id.
        String[] ids = {userId, "8801", "8802", "8803", "8804", "8805", "8806", "8807", "8808", "8809"};
        String[] same = new String[ids.length];
        String[] blank = new String[ids.length];
        Arrays.fill(same, "j");
        Arrays.fill(blank, "");
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("receiver_id", ids).putExtra("join_status", same)
                .putExtra("user_profilepic_url", blank).putExtra("rideMember_fbid", blank)
                .putExtra("full_name", ids).putExtra("first_name", ids).putExtra("group_id", "G79").putExtra("senderid", "8801");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView members = chat.findViewById(R.id.cardView);
        waitFor(() -> members.getChildCount() > 0);
        // Scrolling to the last member and waiting until its view is laid out changes which
        // members are on screen before the send.
        members.scrollToPosition(ids.length - 1);
        waitFor("the last member on screen", () -> members.getLayoutManager().findViewByPosition(ids.length - 1) != null);
        ((EditText) chat.findViewById(R.id.chatmsgeditxt)).setText("Last stop");
        chat.findViewById(R.id.chatsend).performClick();
        waitFor("the message", () -> !rows("chat_messages", "pool_id", "G79").isEmpty());
        // receiver_id holds a comma-separated list. It must include the last member (8809) and
        // exclude 8801, which has scrolled off, showing that only the members on screen receive
        // the message.
        List<String> to = Arrays.asList(String.valueOf(rows("chat_messages", "pool_id", "G79").get(0).get("receiver_id")).split(","));
        assertTrue(to.toString(), to.contains("8809") && !to.contains("8801"));
    }
}
