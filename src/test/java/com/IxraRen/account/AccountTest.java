/*
 * Drives the app's sign-in and sign-up screens under Robolectric against the server reached
 * through SERVER. Users, OTPs and cab rides are seeded with AccountsArea and CabsArea, and each
 * test reads its outcome from the intents a screen starts, from RAPreferenceManager and from the
 * server's stored user. The helpers chain together: continueWithMobile opens WelcomeNew1, submits
 * a number and opens the MobileVerify it started, and enterOtp then types the code the server
 * issued for that number. The Facebook path captures the SDK's outgoing requests by swapping its
 * executor and answers them in place. The SMS path builds a raw 3GPP PDU and broadcasts it.
 */
package com.IxraRen.account;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.alert;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.serverUser;
import static com.IxraRen.Steps.signIn;
import static com.IxraRen.Steps.started;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.server.AccountsArea;
import com.IxraRen.server.CabsArea;
import com.IxraRen.ui.ChangePassword;
import com.IxraRen.ui.FacebookActivity;
import com.IxraRen.ui.ForgotPassword;
import com.IxraRen.ui.Login;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.MobileVerify;
import com.IxraRen.ui.SignUp_Form;
import com.IxraRen.ui.SplashScreen;
import com.IxraRen.ui.WelcomeNew1;
import com.IxraRen.ui.WelcomePage_fragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.hbb20.CountryCodePicker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sign-in and sign-up against the server stand-in: OTP, password, forgot / change password, sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Sets the text directly on the view with that id, cast to TextView, so an EditText's text
     * watchers run as if the value had been typed.
     */
    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Runs the view's click listener synchronously; an id missing from the current layout makes
     * findViewById return null and this line throw.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String seedUser(String mobile, String password) throws Exception {
        return AccountsArea.addUser(SERVER, "mobile_number", mobile, "country_code", "+91", "first_name", "Asha",
                "last_name", "Rao", "gender", "F", "email", mobile + "@mail.example", "password", password);
    }

    /** WelcomeNew1 as WelcomePage_fragment opens it: Continue with the number sends an OTP and opens MobileVerify. */
    static MobileVerify continueWithMobile(String mobile) throws Exception {
        // The screen is built from an explicit intent with no extras, as WelcomePage_fragment
        // would start it.
        WelcomeNew1 welcome = open(WelcomeNew1.class, new Intent(app(), WelcomeNew1.class));
        type(welcome, R.id.perinfo_mob, mobile);
        click(welcome, R.id.mcontinue);
        // started yields the intent WelcomeNew1 fired for MobileVerify; opening MobileVerify with
        // that same intent carries its extras over.
        Intent verify = started(welcome, MobileVerify.class);
        assertEquals(mobile, verify.getStringExtra("user_mobile"));
        return open(MobileVerify.class, verify);
    }

    /**
     * Reads the OTP the server currently holds for the number, so it must run after a code was
     * sent; after a resend it returns the newer code, which aWrongOtpIsRefusedAndAResentOneSignsIn
     * relies on.
     */
    static void enterOtp(MobileVerify verify, String mobile) throws Exception {
        type(verify, R.id.verify_otp, AccountsArea.otp(SERVER, mobile));
        click(verify, R.id.verify_submit);
    }

    @Test
    public void otpSignInOfAKnownNumberOpensTheMainScreen() throws Exception {
        // The number already exists on the server, so a correct OTP signs in rather than signing
        // up.
        String userId = seedUser("9000000201", "secret1");
        MobileVerify verify = continueWithMobile("9000000201");
        enterOtp(verify, "9000000201");
        started(verify, MainActivity.class);
        // The boolean stored under the key "false" is read as the signed-in flag;
        // aLoginFlagWithoutAStoredUserStartsAtTheWelcomePage sets the same key.
        assertTrue(RAPreferenceManager.getBoolean("false", app()));
        assertEquals(userId, RAPreferenceManager.getString("user_id", app()));
        assertEquals("Asha", RAPreferenceManager.getString("f_name", app()));
    }

    @Test
    public void aWrongOtpIsRefusedAndAResentOneSignsIn() throws Exception {
        seedUser("9000000202", "secret1");
        MobileVerify verify = continueWithMobile("9000000202");
        String first = AccountsArea.otp(SERVER, "9000000202");
        // Picks whichever of two fixed codes differs from the issued one, so the typed code is
        // always wrong: an issued 111111 gets 222222, any other code gets 111111.
        type(verify, R.id.verify_otp, first.equals("111111") ? "222222" : "111111");
        click(verify, R.id.verify_submit);
        waitFor(() -> "The OTP is not valid.".equals(alert()));
        assertEquals("The OTP is not valid.", alert());
        // A refused code must leave the user on MobileVerify, so no activity may have been
        // started.
        assertNull(shadowOf(verify).peekNextStartedActivity());

        // The resend's toast is awaited before enterOtp reads the server, so the code typed next
        // is the one just sent.
        click(verify, R.id.verify_resend);
        waitFor(() -> toast() != null);
        assertEquals("OTP sent to 9000000202", toast());
        enterOtp(verify, "9000000202");
        started(verify, MainActivity.class);
    }

    @Test
    public void aNumberTypedBeforeTheCountryChangesIsCheckedForTheNewCountry() throws Exception {
        // The digits are typed while the default country is selected, and the picker is switched
        // afterwards without retyping.
        WelcomeNew1 welcome = open(WelcomeNew1.class, new Intent(app(), WelcomeNew1.class));
        type(welcome, R.id.perinfo_mob, "20255501");
        // For the default country these eight digits keep Continue disabled; the same text must be
        // rechecked once the country becomes US.
        assertFalse(welcome.findViewById(R.id.mcontinue).isEnabled());
        ((CountryCodePicker) welcome.findViewById(R.id.ccp)).setCountryForNameCode("US");
        assertTrue(welcome.findViewById(R.id.mcontinue).isEnabled());
    }

    @Test
    public void otpSignUpOfANewNumberCompletesTheProfileOnTheSignUpForm() throws Exception {
        // The number was never seeded, so after the OTP the flow goes to SignUp_Form instead of
        // MainActivity.
        MobileVerify verify = continueWithMobile("9000000203");
        enterOtp(verify, "9000000203");
        SignUp_Form form = open(SignUp_Form.class, started(verify, SignUp_Form.class));
        // The user id is already stored when the form opens, before any profile field is
        // submitted, and the server user is looked up by it later.
        String userId = RAPreferenceManager.getString("user_id", app());
        // The house referral code is checked as the form opens.
        waitFor(() -> text(form, R.id.mRefTxtMsg).length() > 0);
        assertEquals("Referral code applied. Referred by", text(form, R.id.mRefTxtMsg));

        type(form, R.id.perinfo_fnm, "Meera");
        type(form, R.id.perinfo_lnm, "Iyer");
        // Tapping this layout is what gives the stored gender "F" checked below.
        click(form, R.id.femaleLinearLay);
        click(form, R.id.signup);
        started(form, MainActivity.class);
        Map<String, Object> user = serverUser(userId);
        assertEquals("Meera", user.get("first_name"));
        assertEquals("F", user.get("gender"));
        assertEquals("Meera", RAPreferenceManager.getString("f_name", app()));
        // The country code is never typed in this test; "+91" comes from the earlier screens.
        assertEquals("+91", user.get("country_code"));
    }

    @Test
    public void anUnknownReferralCodeStopsTheSignUp() throws Exception {
        MobileVerify verify = continueWithMobile("9000000204");
        enterOtp(verify, "9000000204");
        SignUp_Form form = open(SignUp_Form.class, started(verify, SignUp_Form.class));
        // Typing the code triggers a server check whose answer replaces the referral message.
        type(form, R.id.mReferralCode, "NOPE42");
        waitFor(() -> text(form, R.id.mRefTxtMsg).equals("This referral code is not valid."));
        assertEquals("This referral code is not valid.", text(form, R.id.mRefTxtMsg));
        type(form, R.id.perinfo_fnm, "Ravi");
        click(form, R.id.maleLinearLay);
        click(form, R.id.signup);
        // Submitting with the refused code puts the same message on the code field as its error
        // and starts no screen, so the sign-up never reaches the server.
        assertEquals("This referral code is not valid.", ((TextView) form.findViewById(R.id.mReferralCode)).getError().toString());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void aCancelledFacebookSignInSignsUpOnTheFormAndTheOtp() throws Exception {
        WelcomeNew1 welcome = open(WelcomeNew1.class, new Intent(app(), WelcomeNew1.class));
        // The Facebook button starts FacebookActivity, which in turn asks the SDK's own login
        // screen for a result.
        click(welcome, R.id.signin_facebook);
        FacebookActivity facebook = open(FacebookActivity.class, started(welcome, FacebookActivity.class));
        // The Facebook SDK's own screen (not rebuilt) comes back cancelled.
        waitFor(() -> shadowOf(facebook).peekNextStartedActivityForResult() != null);
        // The SDK's request intent is answered with RESULT_CANCELED and no data, as if the person
        // closed Facebook's screen.
        shadowOf(facebook).receiveResult(shadowOf(facebook).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // After a cancelled Facebook sign-in the app falls back to SignUp_Form, where the mobile
        // number has to be typed by hand.
        SignUp_Form form = open(SignUp_Form.class, started(facebook, SignUp_Form.class));
        waitFor(() -> text(form, R.id.mRefTxtMsg).length() > 0);
        type(form, R.id.perinfo_fnm, "Kiran");
        type(form, R.id.perinfo_lnm, "Das");
        type(form, R.id.perinfo_mob, "9000000208");
        click(form, R.id.maleLinearLay);
        click(form, R.id.signup);
        // Submitting the form with a new number goes through MobileVerify before the account is
        // complete; after the OTP the stored user carries both the form's name and this number.
        MobileVerify verify = open(MobileVerify.class, started(form, MobileVerify.class));
        enterOtp(verify, "9000000208");
        started(verify, MainActivity.class);
        Map<String, Object> user = serverUser(RAPreferenceManager.getString("user_id", app()));
        assertEquals("Kiran", user.get("first_name"));
        assertEquals("9000000208", user.get("mobile_number"));
    }

    /**
     * Sign-in with Facebook from the welcome screen: Facebook's own screen (not rebuilt) signs the
     * person in and its profile request (an outside host, whose requests the tests leave unsent)
     * answers with the person's id and name.
     */
    static FacebookActivity facebookSignsIn(String fbId) throws Exception {
        // The same entry as aCancelledFacebookSignInSignsUpOnTheFormAndTheOtp; here the SDK's
        // screen answers with a token instead.
        WelcomeNew1 welcome = open(WelcomeNew1.class, new Intent(app(), WelcomeNew1.class));
        click(welcome, R.id.signin_facebook);
        FacebookActivity facebook = open(FacebookActivity.class, started(welcome, FacebookActivity.class));
        // Every task the SDK hands to its executor is collected here instead of being run, so no
        // request leaves the process.
        List<Runnable> sent = new ArrayList<>();
        FacebookSdk.setExecutor(sent::add);
        // The executor is swapped before the login result arrives, so the profile request started
        // by that result lands in the list.
        waitFor(() -> shadowOf(facebook).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(facebook).getNextStartedActivityForResult().intent;
        // The SDK keeps its login request parcelled inside a bundle extra; it is read back so the
        // token and the result can be built against exactly that request.
        LoginClient.Request request = asked.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token reuses the request's application id and permissions, with fbId as the Facebook
        // user id, e.g. fbId fb-5501 gives the token string token-fb-5501.
        AccessToken token = new AccessToken("token-" + fbId, request.getApplicationId(), fbId, request.getPermissions(), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Delivers a success result to FacebookActivity in the same RESULT_KEY extra the SDK's own
        // screen would use.
        shadowOf(facebook).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token)));
        // From here on the SDK's tasks are dropped, so nothing sent later is run or recorded.
        FacebookSdk.setExecutor(task -> { });
        // The last request sent is the screen's own profile request (an AsyncTask's future, which knows its task).
        Field task = sent.get(sent.size() - 1).getClass().getDeclaredField("this$0");
        task.setAccessible(true);
        // Only the first request of that task is answered, with a callback the screen registered
        // itself.
        GraphRequest me = ((GraphRequestAsyncTask) task.get(sent.get(sent.size() - 1))).getRequests().get(0);
        // The profile carries the fields the app passes on to sign-up, e.g. id and first_name as
        // checked in facebookSignsInAKnownUserAndTakesANewOneToSignUp.
        JSONObject profile = new JSONObject().put("id", fbId).put("first_name", "Nila").put("last_name", "Shah")
                .put("email", fbId + "@mail.example").put("gender", "female");
        // Calls the screen's callback synchronously with a response built from the profile and no
        // error, as if the Graph request had come back.
        me.getCallback().onCompleted(new GraphResponse(me, null, profile.toString(), profile));
        return facebook;
    }

    @Test
    public void facebookSignsInAKnownUserAndTakesANewOneToSignUp() throws Exception {
        // Only this user has fb_id fb-5501, so the first sign-in finds an account and fb-5502
        // finds none.
        String userId = AccountsArea.addUser(SERVER, "mobile_number", "9000000212", "first_name", "Nila", "fb_id", "fb-5501");
        started(facebookSignsIn("fb-5501"), MainActivity.class);
        assertEquals(userId, RAPreferenceManager.getString("user_id", app()));

        // An unknown Facebook id goes to SignUp_Form, with the profile's id and first name as
        // extras so the form can be filled from them.
        Intent signUp = started(facebookSignsIn("fb-5502"), SignUp_Form.class);
        assertEquals("fb-5502", signUp.getStringExtra("id"));
        assertEquals("Nila", signUp.getStringExtra("first_name"));
    }

    static SplashScreen launch(String link) {
        // A null link gives an ACTION_VIEW intent with no data, which the tests use as a plain
        // launch of SplashScreen.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link), app(), SplashScreen.class);
        return open(SplashScreen.class, intent);
    }

    @Test
    public void deepLinksLeadToTheirScreens() throws Exception {
        // While nobody is signed in, a ride-detail link goes to WelcomePage_fragment, which
        // receives the pool id from the link's query, 55 here.
        Intent welcome = started(launch("https://carpool.example/ridedetail?pool_id=55"), WelcomePage_fragment.class);
        assertEquals("3", welcome.getStringExtra("DeepLink_Key"));
        assertEquals("55", welcome.getStringExtra("poolid"));

        // After sign-in, links route to MainActivity with the id from the link's path, e.g.
        // workplace/77 gives groupid 77.
        signIn(seedUser("9000000209", "secret1"));
        Intent group = started(launch("https://carpool.example/workplace/77"), MainActivity.class);
        assertEquals("18", group.getStringExtra("DeepLink_Key"));
        assertEquals("77", group.getStringExtra("groupid"));
        assertEquals("5", started(launch("https://carpool.example/offers"), MainActivity.class).getStringExtra("DeepLink_Key"));
    }

    @Test
    public void aLoginFlagWithoutAStoredUserStartsAtTheWelcomePage() throws Exception {
        // The signed-in flag is set but no user_id is stored, and SplashScreen must still send the
        // user to the welcome page.
        RAPreferenceManager.putBoolean("false", true, app());
        started(launch(null), WelcomePage_fragment.class);
    }

    @Test
    public void aSignedInUserWithAnUnverifiedNumberVerifiesItAtStart() throws Exception {
        // The user is stored with user_state "2" and the test expects "0" after verification, both
        // on the server and in the "state" preference.
        String userId = AccountsArea.addUser(SERVER, "mobile_number", "9000000210", "first_name", "Dev", "user_state", "2");
        signIn(userId);
        // A plain launch of a signed-in user in that state opens MobileVerify instead of the main
        // screen.
        MobileVerify verify = open(MobileVerify.class, started(launch(null), MobileVerify.class));
        // A resend is tapped and its toast awaited before enterOtp reads the server's code.
        click(verify, R.id.verify_resend);
        waitFor(() -> toast() != null);
        enterOtp(verify, "9000000210");
        started(verify, MainActivity.class);
        assertEquals("0", serverUser(userId).get("user_state"));
        assertEquals("0", RAPreferenceManager.getString("state", app()));
    }

    /** GSM 7-bit packing (letters, digits, space and '-' are the same as ASCII). */
    static byte[] septets(String text) {
        // Seven bits per character, rounded up to whole bytes: nine characters take 63 bits, (63 +
        // 7) / 8 = 8 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        // Character i starts at bit 7 × i; bit counts from the start of the output across all
        // bytes.
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            // The low bits go into the current byte, shifted to bit % 8; the cast to byte drops
            // whatever spills past bit 7.
            out[bit / 8] |= (byte) (text.charAt(i) << (bit % 8));
            // When the character starts at bit 2 or later, bit % 8 − 1 of its bits do not fit and
            // go into the low end of the next byte. At bit 0 or bit 1 all seven bits fit, e.g. the
            // second character (bit 7) puts one bit in byte 0 and six in byte 1.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (text.charAt(i) >> (8 - bit % 8));
        }
        return out;
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender, as the radio hands it to SMS_RECEIVED. */
    static byte[] smsPdu(String sender, String body) {
        // The PDU is written field by field in order; each write(int) adds a single byte.
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender's length is counted in semi-octets of its packed form: "AD-RIDELY" has 9
        // characters, 63 bits, and (63 + 3) / 4 = 16.
        pdu.write((sender.length() * 7 + 3) / 4);
        pdu.write(0xD0);
        pdu.writeBytes(septets(sender));
        // Fixed bytes sit between the sender and the body length; they do not depend on the
        // arguments.
        pdu.writeBytes(new byte[]{0, 0, 0x30, 0x10, 0x10, 0x21, 0x43, 0x65, 0});
        // The body length counts characters (septets), not bytes: "Your OTP is 999999" is 18
        // septets packed into (126 + 7) / 8 = 16 bytes.
        pdu.write(body.length());
        pdu.writeBytes(septets(body));
        return pdu.toByteArray();
    }

    static void sms(String sender, String body) {
        // The broadcast is limited to the app's own package and carries the "pdus" and "format"
        // extras that SMS_RECEIVED intents have.
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(app().getPackageName())
                .putExtra("pdus", new Object[]{smsPdu(sender, body)}).putExtra("format", "3gpp"));
        // Receivers run on the main looper, so it is drained before the test checks what they did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOtpSmsFillsInTheCode() throws Exception {
        seedUser("9000000211", "secret1");
        MobileVerify waiting = continueWithMobile("9000000211");
        // This message comes from another sender and carries a code the server never issued; the
        // check below shows it starts nothing.
        sms("VM-OFFERS", "Your OTP is 999999");
        assertNull(shadowOf(waiting).peekNextStartedActivity());
        sms("AD-RIDELY", "Your OTP is " + AccountsArea.otp(SERVER, "9000000211") + " for sign in");
        // The accepted SMS makes the waiting MobileVerify start a new MobileVerify; that one is
        // opened with the started intent and has the code already filled in.
        MobileVerify verify = open(MobileVerify.class, started(waiting, MobileVerify.class));
        assertEquals(AccountsArea.otp(SERVER, "9000000211"), text(verify, R.id.verify_otp));
        // No digit is typed: submitting the filled-in code alone signs in.
        click(verify, R.id.verify_submit);
        started(verify, MainActivity.class);
    }

    @Test
    public void anOtpSmsWithTextBeforeThePhraseFillsInTheCode() throws Exception {
        seedUser("9000000213", "secret1");
        MobileVerify waiting = continueWithMobile("9000000213");
        // The phrase "Your OTP is" is preceded by other text here, and the code must still be
        // found after it.
        sms("AD-RIDELY", "Dear rider, Your OTP is " + AccountsArea.otp(SERVER, "9000000213") + " for sign in");
        MobileVerify verify = open(MobileVerify.class, started(waiting, MobileVerify.class));
        assertEquals(AccountsArea.otp(SERVER, "9000000213"), text(verify, R.id.verify_otp));
    }

    static Login login(String mobile) {
        // The extras are the country, number and email that Login reads when another screen opens
        // it for a known user.
        Intent intent = new Intent(app(), Login.class).putExtra("user_country", "+91").putExtra("user_mobile", mobile)
                .putExtra("user_email", mobile + "@mail.example");
        return open(Login.class, intent);
    }

    @Test
    public void passwordLoginGoesOnToTheUnpaidCabRideAndAWrongPasswordIsRefused() throws Exception {
        String userId = seedUser("9000000205", "secret1");
        // The ride is stored for this user with tx_bk_status "7"; with it on record, a successful
        // login goes to Cab_PaymentDetails instead of MainActivity.
        String requestId = CabsArea.addCabRide(SERVER, "user_id", userId, "tx_bk_status", "7");
        Login login = login("9000000205");
        // A wrong password keeps the user on Login with the validEmailPass toast.
        type(login, R.id.login_password, "secret2");
        click(login, R.id.login_sign);
        waitFor(() -> toast() != null);
        assertEquals(login.getString(R.string.validEmailPass), toast());

        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_sign);
        // The payment screen receives the seeded ride's request id as booking_req_id.
        assertEquals(requestId, started(login, Cab_PaymentDetails.class).getStringExtra("booking_req_id"));
        assertEquals(userId, RAPreferenceManager.getString("user_id", app()));
        assertTrue(RAPreferenceManager.getBoolean("false", app()));
    }

    @Test
    public void passwordLoginFromALoginWithoutANumberSendsTheTypedOne() throws Exception {
        String userId = seedUser("9000000214", "secret1");
        // Without extras Login has no number of its own, so the number typed into the email field
        // is what the server checks.
        Login login = open(Login.class, new Intent(app(), Login.class));
        type(login, R.id.login_emailAddress, "9000000214");
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_sign);
        started(login, MainActivity.class);
        assertEquals(userId, RAPreferenceManager.getString("user_id", app()));
    }

    @Test
    public void forgotPasswordSetsANewOneAfterTheOtp() throws Exception {
        String userId = seedUser("9000000206", "secret1");
        Login login = login("9000000206");
        click(login, R.id.tv_frgetpsd);
        // From a Login opened with the number, ForgotPassword needs no typing before submit.
        ForgotPassword forgot = open(ForgotPassword.class, started(login, ForgotPassword.class));
        click(forgot, R.id.submitbutton);
        MobileVerify verify = open(MobileVerify.class, started(forgot, MobileVerify.class));
        enterOtp(verify, "9000000206");
        // After the OTP, MobileVerify opens ChangePassword in a set-password form titled "Set
        // Password", which asks for no current password.
        ChangePassword change = open(ChangePassword.class, started(verify, ChangePassword.class));
        assertEquals("Set Password", text(change, R.id.toolbarText));
        type(change, R.id.newpwd_txt, "newpass1");
        type(change, R.id.confirm_txt, "newpass1");
        click(change, R.id.okchangepassword);
        started(change, MainActivity.class);
        assertEquals(userId, RAPreferenceManager.getString("user_id", app()));
        // The server's login is called directly with the new password; the test expects code
        // "400", as changePasswordNeedsTheCurrentOne does after its change.
        assertEquals("400", SERVER.call("/services/user/ralogin", "email", "9000000206", "password", "newpass1").get("code"));
    }

    @Test
    public void forgotPasswordFromALoginWithoutACountryCodeSendsTheTypedNumber() throws Exception {
        seedUser("9000000213", "secret1");
        Login login = open(Login.class, new Intent(app(), Login.class));
        click(login, R.id.tv_frgetpsd);
        ForgotPassword forgot = open(ForgotPassword.class, started(login, ForgotPassword.class));
        // Login had no country code or number to pass on, so the number is typed on ForgotPassword
        // itself.
        type(forgot, R.id.forget_eml, "9000000213");
        click(forgot, R.id.submitbutton);
        // The OTP screen is told it serves a reset through the "Set_Password" extra.
        assertEquals("reset_password", started(forgot, MobileVerify.class).getStringExtra("Set_Password"));
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() throws Exception {
        String userId = seedUser("9000000207", "secret1");
        // The user id is stored directly, without sign-in, because ChangePassword only needs it to
        // address the server.
        RAPreferenceManager.putString("user_id", userId, app());
        ChangePassword change = open(ChangePassword.class, new Intent(app(), ChangePassword.class));
        // A wrong current password leads to the wrongCurPass toast, and the new password is not
        // applied.
        type(change, R.id.oldpwd_txt, "secret9");
        type(change, R.id.newpwd_txt, "newpass1");
        type(change, R.id.confirm_txt, "newpass1");
        click(change, R.id.okchangepassword);
        waitFor(() -> toast() != null);
        assertEquals(change.getString(R.string.wrongCurPass), toast());

        type(change, R.id.oldpwd_txt, "secret1");
        click(change, R.id.okchangepassword);
        // A successful change finishes the screen, so the test waits for that before reading the
        // toast.
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.changePass), toast());
        assertEquals("400", SERVER.call("/services/user/ralogin", "email", "9000000207", "password", "newpass1").get("code"));
    }
}
