/*
 * Covers the profile and settings screens against the test server. Each test signs a user in,
 * often seeds profile, licence or trust data with SERVER.call, then opens either MainActivity's
 * settings list or an edit screen directly, edits it and checks the saved values both in
 * RAPreferenceManager and in the server profile returned by profile(). Robolectric only records
 * the screens that MainActivity starts, so the tests build them from the recorded intent with
 * open(), or hand a result back with receiveResult. Settings rows are addressed by position: 1
 * home, 2 work, 4 commute times, 6 vehicle, 7 driving licence, 9 government ID, 11 emergency
 * contacts.
 */
package com.IxraRen.profile;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.data;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.IxraRen.R;
import com.IxraRen.Steps;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.AddressMap;
import com.IxraRen.ui.DrivingLicense;
import com.IxraRen.ui.HomeAddressMap;
import com.IxraRen.ui.IxraRenPersonal;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.ScheduleHomeWorkTime;
import com.IxraRen.ui.Trusted_ByEmail;
import com.IxraRen.ui.Trusted_ByGovt_ID;
import com.IxraRen.view.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Profile jobs against the server stand-in: the settings list (MainActivity dash_post 5),
 * personal details, home/work places, commute times, driving licence and trust verification.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static Map<String, Object> profile(String userId) {
        // Fetches the user's profile through the getuserprofile service and takes its first
        // record.
        return data("/services/user/getuserprofile", "user_id", userId).get(0);
    }

    /** The settings list as the drawer's Settings entry opens it, once the profile has come. */
    static MainActivity settings() throws InterruptedException {
        MainActivity main = main("dash_post", "5");
        // The address preference is written when the profile arrives, so a non-empty value marks
        // the list as filled; a profile with no address could never satisfy this wait.
        waitFor(() -> !RAPreferenceManager.getString("address", main).isEmpty());
        return main;
    }

    /** The row the settings list shows at that position (its view carries the click listener). */
    static View row(MainActivity main, int position) {
        return Steps.row(main.findViewById(R.id.listview), position);
    }

    static String rowText(MainActivity main, int position) {
        return ((TextView) row(main, position).findViewById(R.id.text_row)).getText().toString();
    }

    @Test
    public void settingsListShowsTheStoredProfile() throws Exception {
        String userId = signedIn("9000003001");
        // The licence is stored first so that row 7 can show its number and expiry, with the
        // expiry turned from year-month-day order into day, month name and year.
        SERVER.call("/services/user/uploaddrivinglicense", "user_id", userId, "dl_id", "KA01 2020", "dl_valid_till", "2031-05-09",
                "blood_group", "O+", "dl_front_url", "u/dlf.jpg", "dl_back_url", "u/dlb.jpg");
        MainActivity main = settings();
        assertEquals("12 Lake Road", rowText(main, 1));
        assertEquals("Driving license no : KA01 2020\nvalid till : 09-May-2031", rowText(main, 7));
        assertEquals(main.getString(R.string.register_your_vehicle), rowText(main, 6));
        // Rows 6 and 11 show their prompt strings because the user has no vehicle and no emergency
        // contact.
        assertEquals(main.getString(R.string.add_or_update_emergency), rowText(main, 11));
    }

    @Test
    public void openingTheProfileKeepsTheStoredPoints() throws Exception {
        String userId = signedIn("9000003013");
        SERVER.call("/services/user/updateprofileimageurl", "user_id", userId, "profilepic_url", "u/me.jpg");
        // The points are set locally before the profile loads; the load must leave them unchanged
        // while setting PROFILE_STATUS to 1 for a profile that has a picture.
        RAPreferenceManager.putString(Config.KEY_AVAILABLE_POINTS, "75", RuntimeEnvironment.getApplication());
        MainActivity main = settings();
        assertEquals("1", RAPreferenceManager.getString(Config.PROFILE_STATUS, main));
        assertEquals("75", RAPreferenceManager.getString(Config.KEY_AVAILABLE_POINTS, main));
    }

    @Test
    public void personalDetailsAreLoadedAndSaved() throws Exception {
        String userId = signedIn("9000003002");
        MainActivity main = settings();
        main.findViewById(R.id.user_info).performClick();
        // The user_info click records an IxraRenPersonal start, which open() then builds.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IxraRenPersonal.class.getName(), next.getComponent().getClassName());

        IxraRenPersonal personal = open(IxraRenPersonal.class, next);
        EditText first = personal.findViewById(R.id.personal_first_name);
        // The fields are filled from a fetch, so the test waits for the stored first name before
        // editing.
        waitFor(() -> first.getText().toString().equals("Asha"));
        assertEquals("Rao", ((EditText) personal.findViewById(R.id.personal_last_name)).getText().toString());
        first.setText("Ashwini");
        personal.findViewById(R.id.personal_female).performClick();
        personal.findViewById(R.id.personal_save).performClick();
        // Saving updates the f_name preference once the server accepts, and the server profile
        // then has the new first name and gender F from the female button.
        waitFor(() -> RAPreferenceManager.getString("f_name", personal).equals("Ashwini"));
        assertEquals("Ashwini", RAPreferenceManager.getString("f_name", personal));
        Map<String, Object> p = profile(userId);
        assertEquals("Ashwini", p.get("first_name"));
        assertEquals("F", p.get("gender"));
    }

    @Test
    public void personalDetailsWithABadEmailAreNotSent() throws Exception {
        String userId = signedIn("9000003003");
        IxraRenPersonal personal = open(IxraRenPersonal.class, new Intent(RuntimeEnvironment.getApplication(), IxraRenPersonal.class));
        EditText email = personal.findViewById(R.id.personal_email);
        waitFor(() -> !email.getText().toString().isEmpty());
        email.setText("not-an-email");
        personal.findViewById(R.id.personal_save).performClick();
        // A malformed address sets the field's error to validEmailId; after a short pause the
        // stored email is unchanged, showing that nothing was sent.
        assertEquals(personal.getString(R.string.validEmailId), email.getError().toString());
        Thread.sleep(300);
        assertEquals("9000003003@example.com", profile(userId).get("email"));
    }

    /** What AddressMap hands back once a place is picked (the map itself never becomes ready here). */
    static Intent picked(String place, double lat, double lng) {
        return new Intent().putExtra("location", place).putExtra("mLoc_Lat", lat).putExtra("mLoc_Lng", lng);
    }

    @Test
    public void homeLocationPickedOnTheMapIsSaved() throws Exception {
        String userId = signedIn("9000003004");
        MainActivity main = settings();
        row(main, 1).performClick();
        // The home row starts AddressMap for a result; opening it only confirms its HomeLocation
        // view, since the result is then fed to MainActivity directly.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddressMap.class.getName(), pick.intent.getComponent().getClassName());
        assertNotNull(open(AddressMap.class, pick.intent).findViewById(R.id.HomeLocation));

        // receiveResult delivers the picked place as if AddressMap had returned it; MainActivity
        // then stores it locally and on the server, where the coordinates are kept as strings such
        // as 12.93.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked("3 Hill View", 12.93, 77.61));
        waitFor(() -> RAPreferenceManager.getString("address", main).equals("3 Hill View"));
        assertEquals("3 Hill View", RAPreferenceManager.getString("address", main));
        Map<String, Object> p = profile(userId);
        assertEquals("3 Hill View", p.get("address"));
        assertEquals("12.93", p.get("latitude"));
        assertEquals("77.61", p.get("longitude"));
    }

    @Test
    public void homeChoiceFromTheHomeScreenShowsTheOfferLine() throws Exception {
        signedIn("9000003012");
        // Sets the offer title and caption that the screen fetches; home_post 2 opens
        // HomeAddressMap in the mode that shows them in its home and offer views.
        SERVER.call("/standin/offerstrings", "title", "Ride free this week", "caption", "Share your first ride");
        HomeAddressMap home = open(HomeAddressMap.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeAddressMap.class).putExtra("home_post", "2"));
        TextView title = home.findViewById(R.id.home);
        waitFor(() -> title.getText().toString().equals("Ride free this week"));
        assertEquals("Ride free this week", title.getText().toString());
        assertEquals("Share your first ride", ((TextView) home.findViewById(R.id.offer)).getText().toString());
    }

    @Test
    public void workLocationPickedOnTheMapIsSaved() throws Exception {
        String userId = signedIn("9000003005");
        MainActivity main = settings();
        // Before a work place is set, row 2's side label reads only_work.
        assertEquals(main.getString(R.string.only_work), ((TextView) row(main, 2).findViewById(R.id.id_row_new)).getText().toString());
        row(main, 2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddressMap.class.getName(), pick.intent.getComponent().getClassName());

        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked("Tech Park Gate 2", 12.98, 77.72));
        // The work row's text and the server's wp_ fields are updated from the picked result.
        waitFor(() -> RAPreferenceManager.getString("work_address", main).equals("Tech Park Gate 2"));
        assertEquals("Tech Park Gate 2", rowText(main, 2));
        Map<String, Object> p = profile(userId);
        assertEquals("Tech Park Gate 2", p.get("wp_address"));
        assertEquals("12.98", p.get("wp_latitude"));
    }

    static void pickTime(ScheduleHomeWorkTime screen, int viewId, int hour, int minute) {
        // Opens the time dialog for that field, sets the hour in 24-hour form and the minute on
        // its TimePicker, and confirms; 18 and 5 are later shown as 06:05 PM.
        screen.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker1);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.dialogButtonYes).performClick();
    }

    @Test
    public void commuteTimesAreSavedAndShownInTheList() throws Exception {
        String userId = signedIn("9000003006");
        MainActivity main = settings();
        row(main, 4).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScheduleHomeWorkTime.class.getName(), next.intent.getComponent().getClassName());

        ScheduleHomeWorkTime schedule = open(ScheduleHomeWorkTime.class, next.intent);
        pickTime(schedule, R.id.home_time, 8, 30);
        pickTime(schedule, R.id.work_time, 18, 5);
        // Submitting stores the home time locally, finishes with RESULT_OK and sends both times;
        // the server write comes later, so the wait is on return_time.
        schedule.findViewById(R.id.submit).performClick();
        assertTrue(schedule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        assertEquals("08:30 AM", RAPreferenceManager.getString("hometime", schedule));
        waitFor(() -> "06:05 PM".equals(profile(userId).get("return_time")));
        assertEquals("08:30 AM", profile(userId).get("going_time"));
        assertEquals("06:05 PM", profile(userId).get("return_time"));
        // Once the result is back, row 4 shows both times in one line.
        assertEquals("Home 08:30 AM, Work 06:05 PM", rowText(main, 4));
    }

    @Test
    public void equalCommuteTimesAreRefused() throws Exception {
        signedIn("9000003007");
        ScheduleHomeWorkTime schedule = open(ScheduleHomeWorkTime.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleHomeWorkTime.class));
        pickTime(schedule, R.id.home_time, 9, 0);
        pickTime(schedule, R.id.work_time, 9, 0);
        // Equal times are caught before anything is sent: a toast is shown and the screen stays
        // open.
        schedule.findViewById(R.id.submit).performClick();
        assertEquals(" Time from office and home should NOT be same.", toast());
        assertTrue(!schedule.isFinishing());
    }

    @Test
    public void drivingLicenceIsUpdatedFromTheSettingsList() throws Exception {
        String userId = signedIn("9000003008");
        SERVER.call("/services/user/uploaddrivinglicense", "user_id", userId, "dl_id", "KA05 1111", "dl_valid_till", "2030-01-15",
                "blood_group", "B+", "dl_front_url", "u/f.jpg", "dl_back_url", "u/b.jpg");
        MainActivity main = settings();
        row(main, 7).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DrivingLicense.class.getName(), next.getComponent().getClassName());
        // The licence row opens DrivingLicense with key U, prefilled from the stored licence.
        assertEquals("U", next.getStringExtra("key"));

        DrivingLicense licence = open(DrivingLicense.class, next);
        EditText number = licence.findViewById(R.id.dl_number);
        assertEquals("KA05 1111", number.getText().toString());
        number.setText("KA05 2222");
        // Submitting a new number finishes the screen; on the server only the number changes and
        // the existing front photo URL is kept, and KEY_DL_ID is updated locally.
        licence.findViewById(R.id.dl_submit).performClick();
        waitFor(licence::isFinishing);
        assertTrue(licence.isFinishing());
        Map<String, Object> p = profile(userId);
        assertEquals("KA05 2222", p.get("dl_id"));
        assertEquals("u/f.jpg", p.get("dl_front_url"));
        assertEquals("KA05 2222", RAPreferenceManager.getString(Config.KEY_DL_ID, licence));
    }

    /**
     * Opens the workplace-email screen directly, types the address and submits it; the outcome
     * arrives as a toast or an alert.
     */
    static Trusted_ByEmail byEmail(String email) {
        Trusted_ByEmail screen = open(Trusted_ByEmail.class, new Intent(RuntimeEnvironment.getApplication(), Trusted_ByEmail.class));
        ((EditText) screen.findViewById(R.id.mCarporate_Email)).setText(email);
        screen.findViewById(R.id.mCorporate_Email_Submit).performClick();
        return screen;
    }

    @Test
    public void workplaceEmailOfAVerifiedDomainIsAccepted() throws Exception {
        String userId = signedIn("9000003009");
        // Registers the domain on the server so the address counts as verified, which leads to the
        // alert and the stored secondary_email.
        SERVER.call("/standin/domains", "domain", "acme.example");
        byEmail("asha@acme.example");
        waitFor(() -> alert() != null);
        assertTrue(alert().startsWith("Great! Your domain is verified with us."));
        assertEquals("asha@acme.example", profile(userId).get("secondary_email"));
    }

    @Test
    public void workplaceEmailRulesAndAnUnverifiedDomain() throws Exception {
        String userId = signedIn("9000003010");
        byEmail("asha@gmail.com");
        // A gmail.com address is refused with a toast, and after a short pause secondary_email is
        // still empty.
        assertEquals("Please enter your Workplace Email Address", toast());
        Thread.sleep(300);
        assertEquals("", profile(userId).get("secondary_email"));

        // A domain the server does not know gets the not-Trusted alert.
        byEmail("asha@unknown-works.example");
        waitFor(() -> alert() != null);
        assertTrue(alert().startsWith("We would not be able to mark you \"Trusted\""));
    }

    @Test
    public void governmentIdIsReloadedAndUpdatedFromTheSettingsList() throws Exception {
        String userId = signedIn("9000003011");
        // Trust data is seeded with govt_proof_id 2 and both photos, so row 9 shows the document
        // type and the screen opens with govt_id update.
        SERVER.call("/services/user/checksecemailtrusted", "user_id", userId, "full_name", "Asha Rao", "govt_proof_id", "2",
                "gvt_id_number", "1111 2222", "gvt_id_f", "f", "gvt_front_url", "u/Aadhar_f.jpg", "gvt_id_b", "b", "gvt_back_url", "u/Aadhar_b.jpg");
        MainActivity main = settings();
        assertEquals("Aadhar", rowText(main, 9));
        row(main, 9).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Trusted_ByGovt_ID.class.getName(), next.getComponent().getClassName());
        assertEquals("update", next.getStringExtra("govt_id"));

        Trusted_ByGovt_ID govt = open(Trusted_ByGovt_ID.class, next);
        EditText number = govt.findViewById(R.id.mDocument_Number);
        // The government-ID screen reloads the stored number and name from the server before the
        // test edits the number.
        waitFor(() -> number.getText().toString().equals("1111 2222"));
        assertEquals("Asha Rao", ((EditText) govt.findViewById(R.id.mGovt_ID_Name)).getText().toString());
        number.setText("3333 4444");
        govt.findViewById(R.id.mBtm_Submit).performClick();
        waitFor(() -> alert() != null);
        assertTrue(alert().startsWith("Thank you for providing Identity Proof."));
        // The new number is saved, and the existing front photo URL is kept.
        Map<String, Object> trusted = data("/services/user/gettrusteddata", "user_id", userId).get(0);
        assertEquals("3333 4444", trusted.get("govt_id_number"));
        assertEquals("u/Aadhar_f.jpg", trusted.get("gvt_front_url"));
    }

    @Test
    public void governmentIdWithoutAPhotoIsRefusedFromTheSettingsList() throws Exception {
        signedIn("9000003013");
        MainActivity main = settings();
        row(main, 9).performClick();
        Trusted_ByGovt_ID govt = open(Trusted_ByGovt_ID.class, shadowOf(main).getNextStartedActivity());
        ((Spinner) govt.findViewById(R.id.mDocument_type)).setSelection(4);
        waitFor(() -> govt.findViewById(R.id.mBtm_Submit).getVisibility() == View.VISIBLE);
        ((EditText) govt.findViewById(R.id.mGovt_ID_Name)).setText("Asha Rao");
        ((EditText) govt.findViewById(R.id.mDocument_Number)).setText("ABC1234567");
        govt.findViewById(R.id.mBtm_Submit).performClick();
        assertEquals("Please upload front side document image", toast());
    }
}
