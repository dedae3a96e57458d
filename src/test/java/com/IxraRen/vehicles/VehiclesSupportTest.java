/*
 * Robolectric tests drive the vehicle, support and emergency-contact screens and check both what
 * they show and what the server stored, reading it back through the Steps helpers data() and
 * rows(). Most tests sign in with their own mobile number, so their server rows do not mix. Server
 * data is seeded, through vehicle(), SERVER.call or a direct endpoint call, before the screen
 * opens, because the screens load on creation. Replies arrive asynchronously, so each check
 * follows a waitFor on a visible sign that the reply was handled, such as an adapter being set, a
 * view's visibility changing or a preference being written. The local helpers open
 * Activity_To_Fragment with the extras the settings rows send, reach the support section through
 * MainActivity's drawer, and find rows and text in lists.
 */
package com.IxraRen.vehicles;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.yes;
import static com.IxraRen.Steps.data;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.row;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.vehicle;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.Services.DeleteVehicleService;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.Activity_To_Fragment;
import com.IxraRen.ui.AddVehicle;
import com.IxraRen.ui.Contact_Support;
import com.IxraRen.ui.Contact_Support_Message;
import com.IxraRen.ui.Feedback;
import com.IxraRen.ui.GuidelinesActivity;
import com.IxraRen.ui.GuidelinesList;
import com.IxraRen.ui.Help;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.Testimonials;
import com.IxraRen.ui.VehicleUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Vehicles, support pages and emergency contacts against the server stand-in: vehicles and
 * contacts as the settings list opens them (Activity_To_Fragment), support from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class VehiclesSupportTest {
    /**
     * Signs in with fixed first and last names and returns the user id that the vehicle and
     * contact queries key on; the feedback test expects these names, joined by a space, as the
     * stored sender name.
     */
    static String loggedIn(String mobile) throws Exception {
        return signedIn(mobile, "first_name", "Ravi", "last_name", "Kumar");
    }

    /**
     * Reads back the user's vehicles as the server stores them; tests index the result by
     * position, matching the order in which the vehicles were added.
     */
    static List<Map<String, Object>> vehicles(String userId) throws Exception {
        return data("/services/vehicle/getallvehicle", "user_id", userId);
    }

    /** My vehicles as the settings list's vehicle row opens them. */
    static Activity_To_Fragment myVehicles() {
        // Sends both the Redirect_to and Redirection extras, with Redirection set to Vehicles;
        // emergencyContacts instead sends Redirection set to EmergencyContacts and no Redirect_to.
        return open(Activity_To_Fragment.class, new Intent(RuntimeEnvironment.getApplication(), Activity_To_Fragment.class)
                .putExtra("Redirect_to", "Redirect_to").putExtra("Redirection", "Vehicles"));
    }

    static ListView list(Activity activity) {
        // The vehicle list uses the platform id android.R.id.list, and its empty message uses
        // android.R.id.empty.
        return activity.findViewById(android.R.id.list);
    }

    /** The vehicle card at that position as the list binds it. */
    static View card(Activity activity, int position) {
        // Returns the row view the list's adapter binds for that position, so its child views show
        // the bound values.
        return row(list(activity), position);
    }

    @Test
    public void vehiclesAreListedAndTheDefaultIsChanged() throws Exception {
        String userId = loggedIn("9000012001");
        vehicle(userId, "Car", "Swift", "KA01AB1111", "5");
        vehicle(userId, "Bike", "Pulsar", "KA01AB2222", "2");
        Activity_To_Fragment screen = myVehicles();
        // The adapter is only set once the vehicle list reply arrives, so counting before this
        // wait would fail.
        waitFor(() -> list(screen).getAdapter() != null);
        assertEquals(2, list(screen).getAdapter().getCount());
        assertEquals("KA01AB2222", ((TextView) card(screen, 1).findViewById(R.id.vehicle_regno)).getText().toString());
        // The first vehicle was stored with capacity 5 and its card shows 4 free seats, so the
        // card shows one seat fewer than the stored capacity.
        assertEquals("4 Free Seats", ((TextView) card(screen, 0).findViewById(R.id.vehicle_capacity)).getText().toString());

        // Tapping a card makes it the default; both preferences are polled together because one
        // could be written without the other yet.
        card(screen, 1).performClick();
        waitFor(() -> RAPreferenceManager.getString("default_vehregno", screen).equals("KA01AB2222")
                && RAPreferenceManager.getString("default_vehicle_type", screen).equals("Bike"));
        assertEquals("Bike", RAPreferenceManager.getString("default_vehicle_type", screen));
        // Exactly one vehicle is the default afterwards: the tapped second vehicle holds "1" and
        // the first has dropped to "0".
        assertEquals("1", vehicles(userId).get(1).get("is_default"));
        assertEquals("0", vehicles(userId).get(0).get("is_default"));
    }

    @Test
    public void noVehiclesShowsTheMessage() throws Exception {
        loggedIn("9000012002");
        Activity_To_Fragment screen = myVehicles();
        TextView empty = screen.findViewById(android.R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.novehicle), empty.getText().toString());
    }

    @Test
    public void offlineTheLoadingDialogGivesWayToTheConnectionAlert() throws Exception {
        loggedIn("9000012017");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection before the screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        myVehicles();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The newest dialog must be the connection alert, recognised by its try_again button.
        assertTrue("the connection alert shows", alert.isShowing() && alert.findViewById(R.id.try_again) != null);
        // Every ProgressDialog shown so far must already be closed, so the loading dialog does not
        // stay up behind the alert.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
    }

    /**
     * Selects the item whose text matches; if several match, the last one wins, and if none
     * matches, the selection is left unchanged.
     */
    static void choose(Spinner spinner, String item) throws InterruptedException {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
        // The always-true condition returns at once, after whatever processing waitFor does, so
        // the selection is handled before the caller goes on.
        waitFor(() -> true);
    }

    @Test
    public void aVehicleIsAddedThroughTheThreeSteps() throws Exception {
        String userId = loggedIn("9000012003");
        Activity_To_Fragment screen = myVehicles();
        waitFor(() -> screen.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.vehicledisplay_addnew).performClick();
        // The add button may wait on a server check first, as the limit test shows, so the started
        // activity is polled for rather than read at once.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddVehicle.class.getName(), add.intent.getComponent().getClassName());

        AddVehicle vehicle = open(AddVehicle.class, add.intent);
        choose(vehicle.findViewById(R.id.mSpinner_veh_type), "Car");
        ((EditText) vehicle.findViewById(R.id.mVeh_Model)).setText("Innova");
        ((EditText) vehicle.findViewById(R.id.mVeh_RegNo)).setText("KA02CD3333");
        // Each Submit button advances one page of the form; clicking them in order without
        // choosing photos submits the vehicle.
        vehicle.findViewById(R.id.mBtm_Submit1).performClick();
        vehicle.findViewById(R.id.mBtm_Submit2).performClick();
        vehicle.findViewById(R.id.mBtm_Submit3).performClick();
        waitFor(vehicle::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(vehicle).getResultCode());
        Map<String, Object> stored = vehicles(userId).get(0);
        assertEquals("KA02CD3333", stored.get("RegNo"));
        // No capacity was typed, yet 5 is stored for a Car, so the form supplies the capacity from
        // the vehicle type.
        assertEquals("5", stored.get("capacity"));
        // The first vehicle a user adds is stored as the default.
        assertEquals("1", stored.get("is_default"));
        // No photo was chosen: no photo URLs are stored.
        assertEquals("", stored.get("rc_url"));
        assertEquals("", stored.get("insurance_url"));
        assertEquals("", stored.get("emission_url"));

        // Hands the form's result back to the list screen, which then reloads; without this the
        // list would stay empty.
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(vehicle).getResultIntent());
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getCount() == 1);
        assertEquals("Car : Innova", ((TextView) card(screen, 0).findViewById(R.id.vehicle_vtype)).getText().toString());
    }

    @Test
    public void theInsurancePhotoPickerOpensOnceStorageIsAllowed() throws Exception {
        loggedIn("9000012010");
        AddVehicle vehicle = open(AddVehicle.class, new Intent(RuntimeEnvironment.getApplication(), AddVehicle.class));
        choose(vehicle.findViewById(R.id.mSpinner_veh_type), "Car");
        ((EditText) vehicle.findViewById(R.id.mVeh_Model)).setText("Innova");
        ((EditText) vehicle.findViewById(R.id.mVeh_RegNo)).setText("KA02CD3310");
        vehicle.findViewById(R.id.mBtm_Submit1).performClick();
        vehicle.findViewById(R.id.ins_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(vehicle).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Until storage is allowed, only the permission request appears and no chooser dialog is
        // shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants the permission in the shadow application and replays the callback with the same
        // request code the activity used, which lets the chooser open.
        vehicle.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Choose from", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void addingIsRefusedAtTheLimitAndForATakenNumber() throws Exception {
        String userId = loggedIn("9000012004");
        vehicle(userId, "Car", "Alto", "KA03EF0001", "5");
        // This second sign-in is the session the screens below run under, so they act for the user
        // holding five vehicles.
        String other = loggedIn("9000012005");
        // Stores KA09XY0001 to KA09XY0005, bringing this user to the limit of five.
        for (int i = 1; i <= 5; i++) vehicle(other, "Car", "Alto", "KA09XY000" + i, "5");

        // At the limit: the server's message, no form.
        Activity_To_Fragment screen = myVehicles();
        waitFor(() -> list(screen).getAdapter() != null);
        screen.findViewById(R.id.vehicledisplay_addnew).performClick();
        waitFor(() -> toast() != null);
        assertEquals("You can register at most 5 vehicles.", toast());
        // No AddVehicle activity was started: the limit stops the add before the form opens.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // A number another user registered: the form stays open with the message.
        AddVehicle vehicle = open(AddVehicle.class, new Intent(RuntimeEnvironment.getApplication(), AddVehicle.class));
        choose(vehicle.findViewById(R.id.mSpinner_veh_type), "Car");
        ((EditText) vehicle.findViewById(R.id.mVeh_Model)).setText("Alto");
        ((EditText) vehicle.findViewById(R.id.mVeh_RegNo)).setText("KA03EF0001");
        vehicle.findViewById(R.id.mBtm_Submit1).performClick();
        vehicle.findViewById(R.id.mBtm_Submit2).performClick();
        vehicle.findViewById(R.id.mBtm_Submit3).performClick();
        waitFor(() -> alert() != null);
        assertEquals(vehicle.getString(R.string.existVeh), alert());
        assertTrue(!vehicle.isFinishing());
        // The first user still has only the one vehicle, so the refused submit stored nothing.
        assertEquals(1, vehicles(userId).size());
    }

    @Test
    public void aVehicleIsUpdated() throws Exception {
        String userId = loggedIn("9000012006");
        vehicle(userId, "Car", "Zen", "KA04GH4444", "5");
        Activity_To_Fragment screen = myVehicles();
        waitFor(() -> list(screen).getAdapter() != null);
        // The update button on a card starts VehicleUpdate for a result, carrying the card's
        // vehicle in its extras.
        card(screen, 0).findViewById(R.id.update).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VehicleUpdate.class.getName(), edit.intent.getComponent().getClassName());

        VehicleUpdate update = open(VehicleUpdate.class, edit.intent);
        EditText model = update.findViewById(R.id.mVeh_Model);
        // The form is prefilled from those extras, so the stored model shows before any edit.
        assertEquals("Zen", model.getText().toString());
        model.setText("Zen Estilo");
        update.findViewById(R.id.mBtm_Submit1).performClick();
        update.findViewById(R.id.mBtm_Submit2).performClick();
        update.findViewById(R.id.mBtm_Submit3).performClick();
        waitFor(update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("Zen Estilo", vehicles(userId).get(0).get("vehicleModel"));
        // Only the model changed: the registration number stays as it was.
        assertEquals("KA04GH4444", vehicles(userId).get(0).get("RegNo"));
        // It had no photos and none was chosen: none is stored.
        assertEquals("", vehicles(userId).get(0).get("rc_url"));
        assertEquals("", vehicles(userId).get(0).get("insurance_url"));
        assertEquals("", vehicles(userId).get(0).get("emission_url"));
    }

    /** The insurance update as JoinMap opens it, on a device in French, the stored expiry date kept. */
    @Test
    @Config(qualifiers = "fr")
    public void anInsuranceUpdateGoesOnWithTheStoredDateOnAFrenchDevice() throws Exception {
        loggedIn("9000012016");
        // The extras are passed as alternating names and values: the vehicle's stored fields, its
        // insurance details and photos, and the Insurance_Update_Key marker.
        VehicleUpdate update = open(VehicleUpdate.class, "vehicletype", "Car", "vehiclemodel", "Zen",
                "vehicleregno", "KA04GH4416", "capacity", "5", "insurance_expiry_date", "2099-12-27",
                "insurance_id", "P123", "insured_company_name", "Oriental Insurance", "insurer_name", "Ravi Kumar",
                "insurance_url", "ins.jpg", "rc_url", "rc.jpg", "Insurance_Update_Key", "Insurance_Update_Key");
        // With the French qualifier the stored expiry date, kept in its year-month-day form, must
        // still be accepted: pressing the second Submit advances to the emission page instead of
        // stopping.
        update.findViewById(R.id.mBtm_Submit2).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.mAddVehicles_Emission).getVisibility());
    }

    @Test
    public void aVehicleIsDeleted() throws Exception {
        String userId = loggedIn("9000012007");
        vehicle(userId, "Car", "Nano", "KA05IJ5555", "5");
        vehicle(userId, "Car", "Polo", "KA05IJ6666", "5");
        Activity_To_Fragment screen = myVehicles();
        waitFor(() -> list(screen).getAdapter() != null);
        card(screen, 0).findViewById(R.id.delete).performClick();
        // Confirms the delete prompt that the delete button opens.
        yes();
        // The delete goes through DeleteVehicleService; the shadow application only records the
        // started service, so the test reads it back and runs it itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeleteVehicleService.class.getName(), service.getComponent().getClassName());

        // Creating the service and starting it with the recorded intent performs the delete, after
        // which the list reloads.
        Robolectric.buildService(DeleteVehicleService.class, service).create().startCommand(0, 1);
        waitFor(() -> list(screen).getAdapter().getCount() == 1);
        assertEquals(1, list(screen).getAdapter().getCount());
        List<Map<String, Object>> left = vehicles(userId);
        assertEquals(1, left.size());
        assertEquals("KA05IJ6666", left.get(0).get("RegNo"));
        // The vehicle that is left becomes the default.
        assertEquals("1", left.get(0).get("is_default"));
    }

    /** The Support section as the drawer opens it (opened at once: its slide is not animated here). */
    static MainActivity support() throws InterruptedException {
        // Opens the drawer without the slide animation, so its list is usable at once.
        MainActivity main = main();
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(main.findViewById(R.id.fragment_drawer), false);
        RecyclerView items = main.findViewById(R.id.drawerList);
        // The Support row sits near the end of the drawer list, and the RecyclerView only has
        // child views for rows that are laid out, so the list is scrolled to its last position
        // first.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        // Runs the main looper for a second so the scroll and layout complete before the children
        // are scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Matches the row by its visible support text rather than by position; if no row
            // matches, nothing is clicked and the wait below never finds R.id.faq.
            if (hasText(item, main.getString(R.string.text_support))) {
                item.performClick();
                break;
            }
        }
        // The support section is taken to be showing once its faq view exists in the activity.
        waitFor(() -> main.findViewById(R.id.faq) != null);
        return main;
    }

    /**
     * Searches the view tree depth-first and returns true on the first TextView whose text equals
     * the given string; EditText and Button count as TextViews here.
     */
    static boolean hasText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text also matches on its
        // characters.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static Intent clickAndNext(MainActivity main, int viewId) {
        main.findViewById(viewId).performClick();
        // Takes the next activity start recorded by the shadow application; this consumes it from
        // the queue and returns null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String webPage(Activity activity) {
        // Returns the HTML last passed to loadDataWithBaseURL, which fails if nothing was loaded
        // yet, so callers wait for a load first.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqAndGuidelinesPagesComeFromTheServer() throws Exception {
        loggedIn("9000012008");
        // Both pages are stored on the server before the support section opens, keyed by page_key.
        SERVER.call("/standin/pages", "page_key", "faq", "content", "<h1>How do I book?</h1>");
        SERVER.call("/standin/pages", "page_key", "guidelines", "content", "<p>Be on time.</p>");
        MainActivity main = support();

        Intent toHelp = clickAndNext(main, R.id.faq);
        assertEquals(Help.class.getName(), toHelp.getComponent().getClassName());
        Help help = open(Help.class, toHelp);
        waitFor(() -> shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h1>How do I book?</h1>", webPage(help));

        // Guidelines open as a list first; its user_guidelines entry then starts the page activity
        // that loads the guidelines HTML.
        Intent toList = clickAndNext(main, R.id.guidlines);
        GuidelinesList list = open(GuidelinesList.class, toList);
        list.findViewById(R.id.user_guidelines).performClick();
        Intent toPage = shadowOf(list).getNextStartedActivity();
        assertEquals(GuidelinesActivity.class.getName(), toPage.getComponent().getClassName());
        GuidelinesActivity page = open(GuidelinesActivity.class, toPage);
        waitFor(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Be on time.</p>", webPage(page));
    }

    @Test
    public void aGuidelinesPageMissingOnTheServerLoadsNothingAndDoesNotCrash() throws Exception {
        loggedIn("9000012015");
        // Asks for the driver guidelines, which were never stored on the server.
        GuidelinesActivity page = open(GuidelinesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuidelinesActivity.class).putExtra("guide", "driver"));
        // The progress bar is hidden once the reply has been handled, which is the only sign that
        // the missing page was processed.
        waitFor("the reply", () -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // No HTML was loaded into the WebView, and the activity did not crash on the empty reply.
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void feedbackWithARatingIsSent() throws Exception {
        String userId = loggedIn("9000012009");
        MainActivity main = support();
        Feedback feedback = open(Feedback.class, clickAndNext(main, R.id.mSupport_rate));
        // Sending without a rating is refused with a toast, before anything reaches the server.
        feedback.findViewById(R.id.SendFeedbackButton).performClick();
        assertEquals("Please Rate our services.", toast());

        ((RatingBar) feedback.findViewById(R.id.ratingBar1)).setRating(4);
        ((EditText) feedback.findViewById(R.id.feedback)).setText("Smooth rides");
        feedback.findViewById(R.id.SendFeedbackButton).performClick();
        waitFor(() -> alert() != null);
        assertEquals(feedback.getString(R.string.feedback1), alert());
        Map<String, Object> sent = rows("support_messages", "user_id", userId).get(0);
        // The rating bar's value is a float, so a rating of 4 is stored as "4.0".
        assertEquals("4.0", sent.get("rating"));
        assertEquals("Smooth rides", sent.get("message"));
        assertEquals("Ravi Kumar", sent.get("name"));
    }

    @Test
    public void aMessageIsSentToSupportFromTheSupportSection() throws Exception {
        String userId = loggedIn("9000012010");
        MainActivity main = support();
        // The support section's message entry starts Contact_Support_Message.
        Intent next = clickAndNext(main, R.id.mSupport_message);
        assertEquals(Contact_Support_Message.class.getName(), next.getComponent().getClassName());
        Contact_Support_Message message = open(Contact_Support_Message.class, next);
        ((EditText) message.findViewById(R.id.support_message)).setText("My ride was cancelled twice");
        message.findViewById(R.id.support_send).performClick();
        // The message screen finishes itself once the send is handled, and the message is then
        // stored under the user's id.
        waitFor(message::isFinishing);
        assertTrue(message.isFinishing());
        assertEquals("My ride was cancelled twice",
                rows("support_messages", "user_id", userId).get(0).get("message"));
    }

    @Test
    public void contactUsListsTheSupportNumbers() throws Exception {
        loggedIn("9000012011");
        // Adds a support contact for a city; the test expects it to be listed last.
        SERVER.call("/standin/supportcontacts", "support_call_city", "Pune", "support_call_contact", "02055501234");
        Contact_Support contact = open(Contact_Support.class, new Intent(RuntimeEnvironment.getApplication(), Contact_Support.class));
        RecyclerView numbers = contact.findViewById(R.id.support_contacts);
        waitFor(() -> numbers.getAdapter() != null);
        int last = numbers.getAdapter().getItemCount() - 1;
        // Creates a row holder with view type 0 and binds the last position itself, so the row's
        // text can be read without waiting for the RecyclerView to lay out its children.
        RecyclerView.ViewHolder holder = numbers.getAdapter().createViewHolder(numbers, 0);
        numbers.getAdapter().bindViewHolder(holder, last);
        assertEquals("Pune", ((TextView) holder.itemView.findViewById(R.id.support_city)).getText().toString());
        // The write-message button on this screen also starts Contact_Support_Message.
        contact.findViewById(R.id.support_write_message).performClick();
        assertEquals(Contact_Support_Message.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSupportCallPanelOpensAndClosesAndTheCityNumbersStay() throws Exception {
        loggedIn("9000012016");
        MainActivity main = support();
        // The first tap on the call entry shows the single-call panel, and the second tap hides
        // it; each tap is followed by a second of idling so posted work and animations settle.
        main.findViewById(R.id.mSupport_call).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mSingle_Call_lyt).getVisibility());
        main.findViewById(R.id.mSupport_call).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.mSingle_Call_lyt).getVisibility());
        // Closing the single-call panel leaves the city-number layout visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mCall_lyt).getVisibility());
    }

    @Test
    public void testimonialsAreListed() throws Exception {
        loggedIn("9000012012");
        SERVER.call("/standin/testimonials", "ra_tm_title", "Great carpool", "ra_tm_detail", "Saved a lot", "ra_tm_by", "Meena",
                "ra_tm_rating", "5");
        // A testimonial the server sends without its detail is listed too.
        SERVER.call("/standin/testimonials", "ra_tm_title", "On time", "ra_tm_by", "Nadia", "ra_tm_rating", "4");
        MainActivity main = support();
        Testimonials testimonials = open(Testimonials.class, clickAndNext(main, R.id.testmonials));
        ListView list = testimonials.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        boolean found = false, withoutDetail = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Inflates each row fresh by passing no recycled view, so every row is bound whether
            // or not it would be on screen.
            View row = list.getAdapter().getView(i, null, list);
            found |= hasText(row, "Meena");
            withoutDetail |= hasText(row, "Nadia");
        }
        assertTrue(found);
        // Both testimonials must appear, including the one sent without its detail.
        assertTrue(withoutDetail);
    }

    /** Emergency contacts as the settings list's emergency row opens them. */
    static Activity_To_Fragment emergencyContacts() {
        // Only the Redirection extra is sent, set to EmergencyContacts.
        return open(Activity_To_Fragment.class, new Intent(RuntimeEnvironment.getApplication(), Activity_To_Fragment.class)
                .putExtra("Redirection", "EmergencyContacts"));
    }

    /** Emergency contacts once Mom and Dad are stored, Mom the default, and both are shown. */
    static Activity_To_Fragment momAndDad(String userId) throws Exception {
        // Stores both contacts in a single call with empty emails, and marks the first person as
        // the default.
        SERVER.call("/services/user/addsos", "user_id", userId, "person_first_name", "Mom", "sos_num1", "9811111111",
                "sos_email1", "", "person_second_name", "Dad", "sos_num2", "9822222222", "sos_email2", "", "sos_default_person", "1");
        Activity_To_Fragment screen = emergencyContacts();
        TextView second = screen.findViewById(R.id.name_2);
        // The second name appearing shows that the stored contacts have loaded into both cards.
        waitFor(() -> second.getText().toString().equals("Dad"));
        return screen;
    }

    static Map<String, Object> sos(String userId) {
        // Returns the first record the server sends back, which holds both contact slots.
        return data("/services/user/getsosdetails", "user_id", userId).get(0);
    }

    @Test
    public void emergencyContactsAreShownReDefaultedAndDeleted() throws Exception {
        String userId = loggedIn("9000012013");
        Activity_To_Fragment screen = momAndDad(userId);
        assertEquals("Mom", ((TextView) screen.findViewById(R.id.name_1)).getText().toString());

        // Tapping the second contact's call button marks it as the new default and shows the save
        // button.
        screen.findViewById(R.id.call_2).performClick();
        View save = screen.findViewById(R.id.save_sos_button);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // The save button hides once the server has stored the new default, and the stored default
        // then reads "2".
        waitFor(() -> save.getVisibility() == View.GONE);
        assertEquals("2", sos(userId).get("sos_default_person"));

        screen.findViewById(R.id.threedots_1).performClick();
        // The delete action is reached through the first card's three-dots menu.
        screen.findViewById(R.id.delete_sos_1).performClick();
        waitFor(() -> "Dad".equals(sos(userId).get("person_first_name")));
        assertEquals("9822222222", sos(userId).get("sos_mob1"));
        // After deleting the first contact, the second moves into the first slot along with its
        // number, the second name is stored as the text "null", and the second card is hidden.
        assertEquals("null", sos(userId).get("person_second_name"));
        assertEquals(View.GONE, screen.findViewById(R.id.cardview_2).getVisibility());
    }

    @Test
    public void theContactLeftAfterADeleteIsSavedAlone() throws Exception {
        String userId = loggedIn("9000012014");
        Activity_To_Fragment screen = momAndDad(userId);
        View save = screen.findViewById(R.id.save_sos_button);
        screen.findViewById(R.id.call_2).performClick();
        save.performClick();
        waitFor(() -> save.getVisibility() == View.GONE);

        screen.findViewById(R.id.threedots_1).performClick();
        screen.findViewById(R.id.delete_sos_1).performClick();
        waitFor(() -> "Dad".equals(sos(userId).get("person_first_name")));
        // With one contact left, choosing it as the default and saving keeps it in the first slot
        // alone, leaving the second name as "null" and the second number empty.
        screen.findViewById(R.id.call_1).performClick();
        save.performClick();
        waitFor(() -> save.getVisibility() == View.GONE);
        assertEquals("Dad", sos(userId).get("person_first_name"));
        assertEquals("null", sos(userId).get("person_second_name"));
        assertEquals("", sos(userId).get("sos_mob2"));
    }
}
