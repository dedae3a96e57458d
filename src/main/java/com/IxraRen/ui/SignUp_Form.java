/*
 * Runs the sign-up screen and, when opened for an existing user, the profile-update screen.
 * onCreate fills the form from intent extras and stored preferences, then wires the gender tiles,
 * the referral field and the submit button. On submit the name, gender and mobile are checked in
 * order, and the form is then posted through the shared Volley queue to authMediaLogin for sign-up
 * or to updatePersonalInfo for an update. Replies are parsed off the main thread by the AsyncTask
 * subclasses, whose onPostExecute opens mobile verification, calls SetRedirection or shows an
 * alert. The referral check leaves mCoupanCode, mCoupanMessage and mCoupanCodeFor behind for
 * submit to read, and the ProgressDialog mProgress2 opened on submit is closed by whichever reply
 * or error path ends the flow.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.LoginBeans;
import com.IxraRen.Model.PersonalUpdate;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.R;
import com.IxraRen.ServerUtilities;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.hbb20.CountryCodePicker.OnCountryChangeListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mUserId, mFbId, mGender, mDeviceId, Device_Details, OS_Details, mVersionName,
 * mUserData and mPage are not declared here, so they come from MethodUtility or its parents. So do
 * helpers such as alertInternet, alertServer, SetRedirection, setUserClick and validate.
 */
public class SignUp_Form extends MethodUtility {

	/**
	 * Static handle to the running instance, set in onCreate, so that other screens can finish
	 * this one the way this screen finishes MobileVerify.MobileVerify_Activity.
	 */
	public static Activity SignUp_FormActivity;
	
//----------CheckBox---
	private CheckBox mCheckBox;
	private TextView mRefTxtMsg;
	private ProgressBar mProgressSmall;
	/**
	 * Result of the last referral reply that matched the field: the server code, its message, and
	 * the exact referral text it answered (mCoupanCodeFor). Submit is blocked only when
	 * mCoupanCodeFor equals the current field text and the code is not "111".
	 */
	private String mCoupanCode;
	private String mCoupanMessage;
	private String mCoupanCodeFor;
	private EditText mReferralCode;
	private TextInputLayout mReferralCodeLayout;
	private ImageView mReferralInfo;
	private TextView mSalutation;
	private LinearLayout femaleLinearLay, maleLinearLay;
    private TextView femaleTextView, maleTextView;
    private ImageView femaleImg, maleImg;
	/**
	 * The "data" array of the last accepted referral reply; the referrer's names are read from its
	 * last entry.
	 */
	private JSONArray mCoupanData;
	CountryCodePicker ccp;
	String code;
	private RequestQueue mQueue;
	private EditText mEditFName, mEditLName;
	private Spinner mSpinner_Gender;
	private EditText mEditMobile;
	private ProgressBar mProgress;
	private ProgressDialog mProgress2;
	/**
	 * Dial code with a leading plus. It comes from the extras, falls back to the country_code
	 * preference when the extra is "" or "null", and is replaced by the picker's selection
	 * whenever the mobile field is editable.
	 */
	private String mCountryCode;
	/**
	 * Mobile number passed in the extras. When it is non-empty the mobile input is hidden and this
	 * value, not the field text, is validated and sent.
	 */
	private String mMobileNo;
	/**
	 * mMobileData is the number that is actually validated and posted; mValidMobNo holds the error
	 * text shown for an invalid number.
	 */
	private String mMobileData, mValidMobNo;
	private String mFName, mLName;
	private String mEmailData;
	private String mPasswordData;
	/**
	 * Trimmed referral text that keys every referral check. onCreate sets it from the stored
	 * referrer code or the default, the text watcher updates it when online, and submit re-reads
	 * it from the field.
	 */
	private String mReferralCode2;
	/**
	 * Any non-null value of this extra makes onCreate show the already-registered alert as soon as
	 * the form opens.
	 */
	private String mEmail_Exist;
	private String mNoMobNo;
	private String mNoPassword;
	private String mNoCurPass;

	private String mCurPassLimit;
	private String mFNameLimit;
	private String mNoFName;
	private String mValidFName;
	private TextView mobileAtToolbar;

	private TextInputLayout materialMobileEditText;
	/**
	 * When this is "CMS_User" (any case), the button reads "Update", and that label is what sends
	 * submit down the updatePersonalInfo path.
	 */
	private String mSet_Password;

// -----------------------------------------------------------------------------------

	private String mNumber_update;

	/**
	 * Three-letter month abbreviations; index 0 is January.
	 */
	static String[] MONTH = new String[] { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	// -----------------------------------------------------------------------------------------------//

	public String url = CHTTPAddress.URL_SIGNUP;
	/**
	 * Endpoint addresses copied from CHTTPAddress when the activity object is built; submit, the
	 * referral check, the email check and the redirection request each post to one of these.
	 */
	public String fbImage = CHTTPAddress.URL_FBIMAGE;
	public String checkReferral = CHTTPAddress.URL_CHECK_REFERRAL;
	public String PersonalUpdate = CHTTPAddress.URL_PERSONALINFOUPDATE;
	public String updateProfile = CHTTPAddress.URL_UPDATE_PROFILE;
	public String SuserlaunchdetailsURL = CHTTPAddress.URL_USERLAUNCHDETAILS;
	public String checkEmail = CHTTPAddress.URL_EXISTING_EMAIL_CHECK;

	/**
	 * Filled by getFBImage in reply order: ids in arrayFB and full names in arrayFBName at
	 * matching indexes. Both are fields, so entries build up across runs.
	 */
	ArrayList<String> arrayFB = new ArrayList<String>();
	ArrayList<String> arrayFBName = new ArrayList<String>();

	/**
	 * Set by UpdateResponse.doInBackground and read in its onPostExecute.
	 */
	private PersonalUpdate mUpdateBeans;
	private String mFbCode;
	/**
	 * Profile link built from mFbId in onCreate; it is sent only alongside fb_id, when mFbId holds
	 * a real value.
	 */
	private String mFbLink;
	String fbId, userid;
	private RelativeLayout rootLayout;
	private LinearLayout toolbar;
	/**
	 * Parsed reply of the existing-email check, written on a background thread and read in
	 * ExistingEmail.onPostExecute.
	 */
	private LoginBeans loginBeans;
	private String DeepLink_Key;
	/**
	 * The values "3", "4" and "5" hide the referral section and skip the referral check that
	 * onCreate otherwise starts.
	 */
	private String userState;

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Order matters in this method: mQueue must exist before the startup CheckReferral call, and
	 * the views must be looked up before the extras are written into them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_form_new);
		mQueue = Volley.newRequestQueue(this);
		toolbar = findViewById(R.id.mBack);
		rootLayout = findViewById(R.id.layout0);
		setupSystemBars(rootLayout, toolbar);
		SignUp_FormActivity = this;

		try {
			// Portrait is requested only on versions below O (API 26); any exception from the call
			// is only printed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every value read here stays null when its extra is missing. Later checks compare
		// String.valueOf(...) with "null", so a missing extra and the literal text "null" are
		// treated the same way.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mUserId = extras.getString("user_id");
			mCountryCode = extras.getString("user_country");
			mMobileNo = extras.getString("user_mobile");

			mFbId = extras.getString("id");
			mFirstName = extras.getString("first_name");
			mLastName = extras.getString("last_name");
			mGender = extras.getString("gender");
			mFbCode = extras.getString("Code");
			DeepLink_Key = extras.getString("DeepLink_Key");
			mPoolId = extras.getString("poolid");
			mSet_Password = extras.getString("Set_Password");
			mEmail_Exist = extras.getString("Email_Exist");
			mNumber_update = extras.getString("number_update");
			userState = extras.getString("user_state");

			// The link is built even when mFbId is null, giving a trailing "null/" segment;
			// authMediaLogin sends it only when mFbId is a real id.
			mFbLink = "https://www.facebook.com/" + mFbId + "/";
		}

		// A null mCountryCode passes through unchanged; only "" or the text "null" falls back to
		// the stored preference.
		if ("".equals(mCountryCode) || "null".equals(mCountryCode)) {
			mCountryCode = RAPreferenceManager.getString(
					"country_code", SignUp_Form.this);
		}
		// ------------------------------------------------------------------------------//
		try {
			// Manufacturer plus model, with the first character upper-cased: "samsung SM-G960F"
			// becomes "Samsung SM-G960F". An empty string would throw in substring, and the catch
			// below absorbs it.
			Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
			Device_Details = Device_Details.substring(0, 1).toUpperCase()
					+ Device_Details.substring(1);
			// Collects the name of every public Build.VERSION_CODES constant whose value equals
			// SDK_INT, followed by the release in brackets. For example, SDK_INT 29 with release
			// "10" gives "Q(10)". The fields are static, so getInt ignores the object it is
			// passed.
			OS_Details = new StringBuilder();
			Class<Build.VERSION_CODES> type = Build.VERSION_CODES.class;
			for (Field p : type.getFields()) {
				String name = p.getName();
				// The starting value of -1 means a field that cannot be read as an int never
				// matches, because SDK_INT is always positive.
				int value = -1;
				try {
					value = p.getInt(new Object());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (value == Build.VERSION.SDK_INT) {
					OS_Details.append(name).append("(");
					OS_Details.append(Build.VERSION.RELEASE).append(")");
				}
			}

			Log.d("OS: ", OS_Details.toString() + "  " + Device_Details);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If the lookup fails, mVersionName keeps its earlier value, and that value is what
			// goes out as app_version.
			mVersionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		mEditFName = (EditText) findViewById(R.id.perinfo_fnm);
		mEditLName = (EditText) findViewById(R.id.perinfo_lnm);
		LinearLayout layout01 = (LinearLayout) findViewById(R.id.layout01);
		mSpinner_Gender = (Spinner) findViewById(R.id.std);
		 mSalutation = (TextView) findViewById(R.id.salutation);
		mEditMobile = (EditText) findViewById(R.id.perinfo_mob);
		materialMobileEditText = (TextInputLayout) findViewById(R.id.materialMobileEditText);
		mobileAtToolbar = (TextView) findViewById(R.id.mobileAtToolbar);
		Button mButtonSignUp = (Button) findViewById(R.id.signup);
		mReferralCodeLayout = (TextInputLayout) findViewById(R.id.mReferralCodeLayout);
		mCheckBox = (CheckBox) findViewById(R.id.refer_box);
		TextView mPromoTxt = (TextView) findViewById(R.id.mPromoTxt);
		mReferralCode = (EditText) findViewById(R.id.mReferralCode);
		mReferralInfo = (ImageView) findViewById(R.id.mPromoInfo);
		mRefTxtMsg = (TextView) findViewById(R.id.mRefTxtMsg);
		mProgressSmall = (ProgressBar) findViewById(R.id.progressSmall);
		mProgress = (ProgressBar) findViewById(R.id.progress);
		TextView dummyTextView = (TextView) findViewById(R.id.dummy_txt);
		RelativeLayout mReferalLayout = (RelativeLayout) findViewById(R.id.mReferalLayout);
		//----------Country Code Picker
		ccp = (CountryCodePicker) findViewById (R.id.ccp);
		ccp.showNameCode(false);
		femaleLinearLay = (LinearLayout) findViewById(R.id.femaleLinearLay);
		maleLinearLay = (LinearLayout) findViewById(R.id.maleLinearLay);
		femaleImg = (ImageView) findViewById(R.id.femaleImg);
		maleImg = (ImageView) findViewById(R.id.maleImg);
		femaleTextView = (TextView) findViewById(R.id.femaleTextView);
		maleTextView = (TextView) findViewById(R.id.maleTextView);
		// **********************[Strings from String Xml starts here]************************************//
		mInternet = getString(R.string.internet);
		mNoPassword = getString(R.string.noPassword);
		mNoCurPass = getString(R.string.noCurPass);
		mCurPassLimit = getString(R.string.curPassLimit);
		mNoMobNo = getString(R.string.noMobileNo);
		mValidMobNo = getString(R.string.validMobileNo);
		getString(R.string.noGender);
		mNoFName = getString(R.string.noFirstName);
		mFNameLimit = getString(R.string.firstNameLimit);
		mValidFName = getString(R.string.validFirstName);
//*********************************************************************************************************//
        //------------------------------- Set the data from signup form --------------------------------------//
		if (!String.valueOf(mFirstName).equals("null")) {
			mEditFName.setText(mFirstName);
		}
		if (!String.valueOf(mLastName).equals("null")) {
			mEditLName.setText(mLastName);
		}
		Log.d("", "gender : " + mGender);
		// Only an exact "F" selects female here; any other non-null value selects male. The later
		// blocks may select a tile again using looser matches.
		if (!String.valueOf(mGender).equals("null")) {
			if(mGender.equals("F"))
			{
				selectFemale();
			}
			else
			{
				selectMale();
			}
		}


		try {
			// Closes the MobileVerify screen if its static handle is set, so it does not remain
			// behind this form.
			if(MobileVerify.MobileVerify_Activity!=null){
				MobileVerify.MobileVerify_Activity.finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		// An empty stored device id falls back to the token kept by FcmTokenSQLController; a null
		// stored value stays null.
		mDeviceId = RAPreferenceManager.getString("device_id", this);
		if (mDeviceId != null && mDeviceId.equals("")) {
			FcmTokenSQLController mSQLController = new FcmTokenSQLController(this);
			mDeviceId = mSQLController.getTokenData();

		}

		try {
			// Only the labels change here; the submit handler compares the button text with
			// "Update" to pick the update request.
			if (mSet_Password != null
					&& mSet_Password.equalsIgnoreCase("CMS_User")) {
				mButtonSignUp.setText("Update");
				dummyTextView.setText("Update Profile");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ------------------------------------------------------------------------------//
		try {
			// With a number passed in, it is shown read-only in the toolbar as "code number", and
			// the input and picker are hidden. Otherwise the input and picker are shown, and
			// mCountryCode is reset to the picker's current selection, overriding the value from
			// the extras or preferences.
			if (mMobileNo != null && !(mMobileNo.equalsIgnoreCase(""))) {
				mEditMobile.setText(mCountryCode +" " +mMobileNo);
				mobileAtToolbar.setText(mCountryCode +" " +mMobileNo);
				mEditMobile.setClickable(false);
				mEditMobile.setEnabled(false);
				mEditMobile.setFocusable(false);
				mobileAtToolbar.setVisibility(View.VISIBLE);
				materialMobileEditText.setVisibility(View.GONE);
				mEditMobile.setVisibility(View.GONE);
				ccp.setVisibility(View.GONE);
			} else {
				mEditMobile.setClickable(true);
				mEditMobile.setEnabled(true);
				mEditMobile.setFocusable(true);
				mobileAtToolbar.setVisibility(View.GONE);
				materialMobileEditText.setVisibility(View.VISIBLE);
				mEditMobile.setVisibility(View.VISIBLE);
				ccp.setVisibility(View.VISIBLE);
				mCountryCode = ccp.getSelectedCountryCodeWithPlus();
			}

			// Selects the first three characters. On a field shorter than three characters this
			// throws. It is the last step in the try, so the catch skips nothing else.
			mEditMobile.setSelection(0, 3);

		} catch (Exception e) {
			e.printStackTrace();

		}

		// Outside states 3–5, the field is prefilled with the stored referrer code when it starts
		// with "RAF", and with "RAF1" otherwise.
		if("3".equals(userState) || "4".equals(userState) || "5".equals(userState)) {
			mReferralCodeLayout.setVisibility(View.GONE);
		}else{
			mReferralCodeLayout.setVisibility(View.VISIBLE);
			String mcode = RAPreferenceManager.getString(Config.KEY_REFERRER_CODE,this);

			Log.d("","Referrer : "+mcode);
			if (mcode.startsWith("RAF")) {
				mReferralCode2 = mcode;
			} else {
				mReferralCode2 = "RAF1";
			}

			mReferralCode.setText(mReferralCode2);
			// The check is started by hand because the text watcher is attached further down, so
			// the setText above does not trigger one.
			CheckReferral(checkReferral);
		}


		ImageView imageView = (ImageView) findViewById(R.id.mBackButtom);
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Tapping the surrounding layout clears the error markers on all four input fields.
		layout01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEditFName.setError(null);
				mEditLName.setError(null);
				mEditMobile.setError(null);
				mReferralCode.setError(null);
			}
		});


		// The tiles are the only way the user sets gender. selectFemale and selectMale write
		// mGender, which submit validates and the requests send.
		femaleLinearLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectFemale();
			}
		});

		maleLinearLay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectMale();
			}
		});

		// The spinner is styled and given the gender list, but its selection never writes mGender;
		// gender comes only from the tiles and the extras.
		try {
			ArrayAdapter<CharSequence> adapter = null;

			mSpinner_Gender.getBackground().setColorFilter(
					getResources().getColor(R.color.dark_grey),
					PorterDuff.Mode.SRC_ATOP);
			mSpinner_Gender.setPadding(6, 0, 0, 0);
			mSpinner_Gender.requestFocus();

			// Both branches build the same adapter; only an "M" or "Male" extra (any case) also
			// selects the male tile.
			if (mGender != null) {
				if (mGender.equalsIgnoreCase("M")
						|| (mGender.equalsIgnoreCase("Male"))) {
					selectMale();

				}
				adapter = ArrayAdapter.createFromResource(
						getApplicationContext(), R.array.gender,
						R.layout.simple_spinner_dropdown);

			} else {
				adapter = ArrayAdapter.createFromResource(
						getApplicationContext(), R.array.gender,
						R.layout.simple_spinner_dropdown);
			}
			adapter.setDropDownViewResource(R.layout.spinner_text);
			mSpinner_Gender.setAdapter(adapter);

			mSpinner_Gender
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							try {
								mSpinner_Gender.getSelectedItem()
										.toString();

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// When mFbCode is "510" or "251", or the number_update extra equals "number_update",
			// the names, spinner adapter and gender are applied again. Gender matches loosely
			// here: "male"/"M" selects male and "female"/"F" selects female, in any case.
			if ((mFbCode != null && (mFbCode.equals("510") || mFbCode.equals("251")))
					|| (mNumber_update != null && mNumber_update
							.equals("number_update"))) {

				if (mFirstName != null) {

					mEditFName.setText(mFirstName);
				}
				if (mLastName != null) {

					mEditLName.setText(mLastName);
				}

				ArrayAdapter<CharSequence> adapter = ArrayAdapter
						.createFromResource(getApplicationContext(),
								R.array.gender,
								R.layout.simple_spinner_dropdown);

				adapter.setDropDownViewResource(R.layout.spinner_text);
				mSpinner_Gender.setAdapter(adapter);

				if (mGender != null
						&& (mGender.equalsIgnoreCase("male") || (mGender
								.equalsIgnoreCase("M")))) {
					selectMale();

				} else if (mGender != null
						&& (mGender.equalsIgnoreCase("female")
						|| (mGender.equalsIgnoreCase("F")))) {
					selectFemale();

				}

			}
			// Any non-null Email_Exist extra shows the already-registered alert as soon as the
			// screen opens.
			if (mEmail_Exist != null) {
				showAlertDialog("This email id is already registered with us hence please provide another email id or call 080 5550 1234 or write to us at support@carpool.example to claim it back.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keeps mCountryCode in step with the picker; validate.mobileLength and the sign-up
		// parameters both read it.
		ccp.setOnCountryChangeListener (new OnCountryChangeListener() {@Override
			public void onCountrySelected () {
				mCountryCode= ccp.getSelectedCountryCodeWithPlus();
		}});

		// Code block to hide the error message on focusable
		mEditFName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEditFName.setError(null);
				mEditFName.requestFocus();
			}
		});

		mEditLName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEditFName.setError(null);
			}
		});

		// Clears the error on any touch. Returning false lets the EditText still handle the touch
		// for focus and cursor placement.
		mReferralCode.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mReferralCode.setError(null);
				return false;
			}
		});

		// Every edit to the referral field sends a new check when online. A reply is used only if
		// it is for the code currently in the field; replies for earlier codes are ignored.
		mReferralCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			// Edits made while offline change nothing here; submit reads the field into
			// mReferralCode2 again in any case.
			@Override
			public void afterTextChanged(Editable s) {

				cd1 = new ConnectionDetector(SignUp_Form.this);
				isInternetPresent1 = cd1
						.isConnectingToInternet();

				if (isInternetPresent1) {

					mReferralCode2 = mReferralCode.getText().toString().trim();
					mRefTxtMsg.setVisibility(View.GONE);
					mProgressSmall.setVisibility(View.VISIBLE);
					CheckReferral(checkReferral);
				}
			}
		});

		// Both branches clear the field, which fires the watcher and, when online, checks an empty
		// code. That reply is accepted because mReferralCode2 is also "", and the message then
		// stays hidden.
		mCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCheckBox.isChecked()) {
					mReferralCodeLayout.setVisibility(View.VISIBLE);
					
					mReferralInfo.setVisibility(View.VISIBLE);
					 mReferralCodeLayout.setFocusable(true);
				} else if (!mCheckBox.isChecked()) {
					mReferralCodeLayout.setVisibility(View.GONE);
					 mReferralInfo.setVisibility(View.GONE);
					 mReferralCodeLayout.setFocusable(false);
				}
				mRefTxtMsg.setVisibility(View.GONE);
				mReferralCode.setText("");
			}
		});

		// Opens the referral explanation when the finger lifts. Returning true consumes every
		// touch event on the icon.
		mReferralInfo.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					showDialogReferral();
				}
				return true;
			}
		});


		// Submit button for Signup Form
		mButtonSignUp.setOnClickListener(new OnClickListener() {

			// Connectivity is checked twice: once before the inline spinner is shown, and again as
			// the first link of the validation chain after the fields are read. Each check stops
			// at the first failure, sets an error or a toast, and hides mProgress without ever
			// opening mProgress2.
			@Override
			public void onClick(View arg0) {
				Log.d("signupbutton", "clicked");
				cd1 = new ConnectionDetector(SignUp_Form.this);
				isInternetPresent1 = cd1
						.isConnectingToInternet();

				if (!isInternetPresent1) {

					alertInternet();
				} else {
					try {
						mProgress.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					MyApplication.getInstance().trackEvent("SignUp Page",
							"Next Button", "First Page");

					mFName = mEditFName.getText().toString().trim();
					mLName = mEditLName.getText().toString().trim();
					mReferralCode2 = mReferralCode.getText().toString().trim();

					// The number passed in the extras takes priority; otherwise the trimmed text
					// from the input is used.
					if (mMobileNo != null
							&& !mMobileNo.equalsIgnoreCase("")) {
						mMobileData = mMobileNo;
					} else {
						mMobileData = mEditMobile.getText().toString()
								.trim();
					}
					// validate.mobileLength returns "correct" for an accepted number; any other
					// string it returns becomes the field error further down.
					val_ph = validate.mobileLength(mMobileData,mCountryCode);

					cd1 = new ConnectionDetector(SignUp_Form.this);
					isInternetPresent1 = cd1
							.isConnectingToInternet();

					if (!isInternetPresent1) {

						alertInternet();

					} else if (mFName.length() == 0) {
						mEditFName.setError(mNoFName);
						mEditFName.requestFocus();
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mFName.length() < 2
							|| mFName.length() > 40) {
						mEditFName.setError(mFNameLimit);
						mEditFName.requestFocus();
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mFName.equals(".")
							|| mFName.equals("..")
							|| mFName.equals("...")
							|| mFName.equals("....")
							|| mFName.equals(".....")
							|| mFName.equals("......")
							|| mFName.equals(".......")
							|| mFName.equals("........")
							|| mFName.equals(".........")
							|| mFName.contains("0")
							|| mFName.contains("1")
							|| mFName.contains("2")
							|| mFName.contains("3")
							|| mFName.contains("4")
							|| mFName.contains("5")
							|| mFName.contains("6")
							|| mFName.contains("7")
							|| mFName.contains("8")
							|| mFName.contains("9")) {
						mEditFName.requestFocus();
						mEditFName.setError(mValidFName);
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (String.valueOf(mGender).equals("null")) {
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
						showToastErrorMessage("Please select Gender.", Toast.LENGTH_SHORT);
					} else if (mEditMobile.getText().length() == 0) {
						mEditMobile.setFocusable(true);
						mEditMobile.setError(mNoMobNo);
						mEditMobile.requestFocus();
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mMobileData.length() > 0
							&& mMobileData
							.equals("0000000000")) {
						mEditMobile.setError(mValidMobNo);
						mEditMobile.setFocusable(true);
						mEditMobile.requestFocus();
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mEditMobile.getText().length() > 0
							&& mMobileData.length() >= 3
							&& mMobileData.charAt(0) == '0'
							&& mMobileData.charAt(1) == '0'
							&& mMobileData.charAt(2) == '0') {
						mEditMobile.setError(mValidMobNo);
						mEditMobile.setFocusable(true);
						mEditMobile.requestFocus();
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mMobileData.length() > 0
							&& !val_ph.equals("correct")) {
						mEditMobile.setError(val_ph);
						mEditMobile.requestFocus();
						mEditMobile.setFocusable(true);
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}

					 } else if (mCoupanCode != null
							&& !mCoupanCode.equals("111")
							&& TextUtils.equals(mCoupanCodeFor, mReferralCode2)
							&& mReferralCode2.length() != 0) {
						mReferralCode.setError(mCoupanMessage);
						mReferralCode.requestFocus();
						mReferralCode.setFocusable(true);
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							// Non-cancellable dialog that stays up until the reply or error
							// handlers of the chosen request dismiss it.
							mProgress2 = new ProgressDialog(SignUp_Form.this);
							mProgress2.setIndeterminate(false);
							mProgress2.setCancelable(false);
							mProgress2.show();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// To hit update personal info url in profile module
						if (mButtonSignUp.getText().toString()
								.equalsIgnoreCase("Update")) {
							if (mProgress2 != null) {
								mProgress2.setMessage("Updating...");
							}
							updatePersonalInfo(updateProfile);
						} else {
							if (mProgress2 != null) {
								mProgress2.setMessage("Signing Up...");
							}

							authMediaLogin(url);

							// The click-tracking call runs on a plain thread, with errors ignored,
							// and does not wait for the sign-up request.
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										setUserClick(
												UrlUserClick,
												"Signup button Clicked in signup form screen",
												mUserId);
									} catch (Exception e) {
									}

								}

							}).start();

						}

						// Only the inline spinner is hidden here, once the request is queued;
						// mProgress2 stays up until a reply or an error arrives.
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}

		});


		// Checks the first name when it loses focus: empty, then length 2–40, then the inherited
		// PersonalPattern, which the submit handler's dot-and-digit checks do not use.
		View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

			private String mFnm;


			@Override
			public void onFocusChange(View view, boolean b) {

				if (!b) {
					mFnm = mEditFName.getText().toString().trim();
					if( mEditFName.getText().length()==0)
					{
						mEditFName.setError(mNoFName);
						mEditFName.setFocusable(true);
					}else if (mEditFName.getText().length()<2 ||  mEditFName.getText().length()>40)
					{
						mEditFName.setError(mFNameLimit);
						mEditFName.setFocusable(true);
					}else if (!PersonalPattern.matcher(mFnm).matches()) {
						mEditFName.setError(mValidFName);
						mEditFName.setFocusable(true);

					}
				}
			}

		};

		mEditFName.setOnFocusChangeListener(onFocusChangeListener);

	}

	/**
	 * Sets mGender to "F" and swaps the two tiles' backgrounds, icon tints and text colours;
	 * selectMale is the mirror image with "M".
	 */
	private void selectFemale() {
		mGender = "F";
		femaleLinearLay.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonshape));
		maleLinearLay.setBackground(ContextCompat.getDrawable(this,R.drawable.border_button));
		femaleImg.setColorFilter(ContextCompat.getColor(this,R.color.white));
		maleImg.setColorFilter(ContextCompat.getColor(this,R.color.list_divider));
		femaleTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
		maleTextView.setTextColor(ContextCompat.getColor(this, R.color.light_grey));
	}
	private void selectMale() {
		mGender = "M";
		femaleLinearLay.setBackground(ContextCompat.getDrawable(this,R.drawable.border_button));
		maleLinearLay.setBackground(ContextCompat.getDrawable(this, R.drawable.buttonshape));
		femaleImg.setColorFilter(ContextCompat.getColor(this,R.color.list_divider));
		maleImg.setColorFilter(ContextCompat.getColor(this,R.color.white));
		femaleTextView.setTextColor(ContextCompat.getColor(this, R.color.light_grey));
		maleTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
	}

	/**
	 * Shows the referral explanation in the notification layout, with the why_mobile line hidden.
	 */
	private void showDialogReferral() {
		LayoutInflater inflate = LayoutInflater.from(SignUp_Form.this);
		View view = inflate.inflate(R.layout.custom_signup_notification, null);

		AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.setView(view);
		builder.setTitle("Referral Code?");
		TextView check_mobile = (TextView) view.findViewById(R.id.iconText);
		TextView why_mobile = (TextView) view.findViewById(R.id.why_mobile);
		why_mobile.setVisibility(View.GONE);
		

		check_mobile
				.setText("With the referral code, you will get reward points, once you Sign up and verify your mobile number.");
		builder.show();
	}

	/**
	 * Replaces null values with "" in place and returns the same map. Putting a value under an
	 * existing key while iterating entrySet is not a structural change, so a HashMap does not
	 * throw ConcurrentModificationException.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * The toolbar home item acts like the back key; any other item goes to the parent.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;

		}

		return (super.onOptionsItemSelected(menuItem));
	}

	/**
	 * Blocking call that posts limit=10 through CHttpHandler and reads the body line by line,
	 * adding the platform line separator after every line. The result is stored in mPage and
	 * returned. The finally block closes the reader a second time and ignores any error, so it
	 * must run off the main thread, as getFBImage does.
	 */
	private String executeHttpGetFbImageData() throws Exception {
		BufferedReader in = null;

		try {
			CHttpHandler mCHttpHandler = new CHttpHandler();

			List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
			pairs.add(new BasicNameValuePair("limit", "10"));

			HttpResponse res = mCHttpHandler.POST(fbImage, pairs);
			// read the response output

			in = new BufferedReader(new InputStreamReader(res.getEntity()
					.getContent()));

			StringBuffer bufferRes = new StringBuffer("");
			String bufferLineRes = System.getProperty("line.separator");

			String mLineRes = null;
			while ((mLineRes = in.readLine()) != null) {
				bufferRes.append(mLineRes + bufferLineRes);
			}

			in.close();

			mPage = bufferRes.toString();

			return mPage;

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
				}
			}
		}
	}

	/**
	 * Posts user_email and user_id. ExistingEmail parses the reply and either continues with
	 * updatePersonalInfo(PersonalUpdate) or shows the already-registered alert.
	 */
	public void ExistingEmailCheck(String URL) {
		StringRequest rq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						Log.d("Response from login", "" + response);
						new ExistingEmail().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, response);

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						try {
							// alertServer is shown when the error's text is the timeout or server
							// error name, or contains the no-connection name; mProgress2 is
							// dismissed after that check.
							if (error != null
									&& (error.toString().equals(
											"com.android.volley.TimeoutError")
									|| error.toString()
											.equals("com.android.volley.ServerError"))
									|| error.toString().contains(
											"com.android.volley.NoConnectionError")) {
								alertServer();
							}
							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {

			@Override
			public Map<String, String> getParams() {

				Map<String, String> mParams = new HashMap<>();

				mParams.put("user_email", mEmailData);
				mParams.put("user_id", mUserId);

				return checkParams(mParams);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();

				headers.put("Content-Type", "application/x-www-form-urlencoded");

				return headers;
			}

		};

		// With a max retry count of -1, Volley's DefaultRetryPolicy has no attempt left after the
		// first timeout, so the request is sent only once.
		rq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		rq.setTag(this);
		// Start the Request
		mQueue.add(rq);

	}

	// Method to check the referral code
	public void CheckReferral(String URL) {

		Log.d("", "CheckReferral" + URL);
		// Captured when the request is built, so both the posted ref_code and the stale-reply
		// check use the code as it was when the check started.
		final String mRequestedCode = mReferralCode2;

		StringRequest rq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					// These belong to this request's listener; a new pair is created by every
					// CheckReferral call.
					String mReferrerFName;
					String mReferrerLName;
					JSONObject CoupanData;

					@Override
					public void onResponse(String response) {

						Log.d("Response from ", "" + response);
						// For example, typing "RAF" and then "RAF12" sends two checks. If the
						// reply for "RAF" arrives after mReferralCode2 has become "RAF12", it
						// returns here and changes nothing.
						if (!TextUtils.equals(mRequestedCode, mReferralCode2)) {
							return;
						}
						try {
							// Fields are assigned one at a time. If a reply lacks a later key, the
							// earlier fields are updated and the rest keep the previous reply's
							// values.
							CoupanData = new JSONObject(response);
							Log.d("msg", "couponData" + CoupanData);
							mCoupanCode = CoupanData.getString("code");
							mCoupanCodeFor = mRequestedCode;
							mCoupanMessage = CoupanData.getString("message");
							mCoupanData = CoupanData.getJSONArray("data");
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// Keeps the names from the last entry. If mCoupanData is null the loop
							// throws, the catch absorbs it, and the names stay null.
							for (int i = 0; i < mCoupanData.length(); i++) {
								JSONObject jsonObject1 = mCoupanData
										.getJSONObject(i);
								mReferrerFName = jsonObject1
										.getString("first_name");
								mReferrerLName = jsonObject1
										.getString("last_name");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// "110" shows the message in red. "111" shows it in green, followed by
							// the referrer's first name unless the code is the default "RAF1" (any
							// case). Any other code shows the message in green. An empty current
							// code hides the text, and the small spinner is hidden on every path.
							if (mReferralCode2.length() != 0) {
								mRefTxtMsg.setVisibility(View.VISIBLE);
								if (mCoupanCode != null
										&& mCoupanCode.equals("110")) {
									mRefTxtMsg.setText(mCoupanMessage);
									mRefTxtMsg.setTextColor(getResources()
											.getColor(R.color.red));
								} else if (mCoupanCode != null
										&& mCoupanCode.equals("111")) {
									if (mReferralCode2
											.equalsIgnoreCase("RAF1")) {
										mRefTxtMsg.setText(mCoupanMessage);
									} else {
										mRefTxtMsg.setText(mCoupanMessage + " "
												+ mReferrerFName);
									}
									mRefTxtMsg.setTextColor(getResources()
											.getColor(R.color.green_test_2));
								} else {
									mRefTxtMsg.setText(mCoupanMessage);
									mRefTxtMsg.setTextColor(getResources()
											.getColor(R.color.green_test_2));
								}

							} else {
								mRefTxtMsg.setVisibility(View.GONE);
							}
							mProgressSmall.setVisibility(View.GONE);
						} catch (Exception e) {
							mProgressSmall.setVisibility(View.GONE);
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						try {
							// A failed check shows the server alert for the matching error kinds,
							// hides the small spinner and dismisses mProgress2 if one exists.
							if (error != null
									&& (error.toString().equals(
											"com.android.volley.TimeoutError")
									|| error.toString()
											.equals("com.android.volley.ServerError"))
									|| error.toString().contains(
											"com.android.volley.NoConnectionError")) {
								alertServer();
							}
							mProgressSmall.setVisibility(View.GONE);
							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {

			@Override
			public Map<String, String> getParams() {

				Map<String, String> mParams = new HashMap<>();
				// Sends mReferralCode2 as it was when the check started, which is the trimmed
				// field text from the watcher or the prefilled default.
				mParams.put("ref_code", mRequestedCode);

				Log.d("", "CheckReferral" + mParams);

				return checkParams(mParams);
			}

			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<>();

				headers.put("Content-Type", "application/x-www-form-urlencoded");

				return headers;
			}

		};

		rq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		rq.setTag(this);
		// Start the Request
		mQueue.add(rq);

	}

	// ----------------------------------------------------------------------------------------------//
	// -----------------Signup URL------------------//

	public void authMediaLogin(String URL) {

		// Posts the sign-up form. A reply is handed to SignUpResponse on the thread pool; an error
		// closes both progress views and offers a retry dialog.
		StringRequest rq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.d("Responsefrom ", "" + response);
						new SignUpResponse().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							mProgress2.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							mProgress.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// The alert_server dialog is shown on every error, after the optional
							// alertServer. Its OK button sends again to the url field, and
							// getParams then reads the form fields as they are at that moment.
							if (error != null
									&& error.toString().equals(
											"com.android.volley.TimeoutError")
									|| error.toString()
											.contains("com.android.volley.NoConnectionError")) {
								alertServer();
							}
							final Dialog dialog = new Dialog(SignUp_Form.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.alert_server);
							dialog.setCanceledOnTouchOutside(false);
							TextView mOk_Btn = (TextView) dialog
									.findViewById(R.id.ok);
							mOk_Btn.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									authMediaLogin(url);
									dialog.dismiss();
								}
							});
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {

			@Override
			public Map<String, String> getParams() {

				// Volley calls getParams when it builds the body, so values are read at send time.
				// ref_code is the raw field text here, without trimming.
				Map<String, String> mParams = new HashMap<String, String>();

				mParams.put("user_first_name", mFName);
				mParams.put("user_last_name", mLName);
				mParams.put("user_email", mEmailData);
				mParams.put("user_password", mPasswordData);
				mParams.put("user_gender", mGender);
				mParams.put("user_country", mCountryCode);
				mParams.put("user_mobile", mMobileData.trim());
				mParams.put("device_id", mDeviceId);
				mParams.put("device_type", "1");
				mParams.put("user_homeloc", "");
				mParams.put("user_homeloc_lat", "");
				mParams.put("user_homeloc_long", "");

				if (mReferralCode != null) {
					mParams.put("ref_code", mReferralCode.getText().toString());
				}
				// fb_id and fb_link are added only when mFbId is set and is neither "" nor "null".
				if (mFbId != null && !mFbId.equals("null")
						&& !mFbId.equals("")) {

					mParams.put("fb_id", mFbId);
					mParams.put("fb_link", mFbLink);

				}
				mParams.put("device_model", Device_Details);
				mParams.put("device_os_version", OS_Details.toString());
				mParams.put("app_version", mVersionName);

				Log.d("Responsefrom", "Responsefrom" + mParams);

				return Utils.checkParams(mParams);
			}

			@Override
			public Map<String, String> getHeaders() {

				Map<String, String> headers = new HashMap<>();

				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Uses the RETRY_POLICY_2 timeout in place of RETRY_POLICY, and is still sent only once.
		rq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY_2,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		rq.setTag(this);
		// Start the Request
		mQueue.add(rq);
	}

	// -----------------------------------------------------------------------------------------------------------------//
	// -----------------Update Profile URL------------------//

	public void updatePersonalInfo(String URL) {
		// Posts the edited profile with a JWT header. After the code check below, a passing reply
		// goes to getRedirectionDetails.
		Log.d("", "update profile url"+URL);
		StringRequest rq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						Log.d("", "update profile response"+ response);
						// A reply whose code is not "200" is a refused update: its message is
						// shown and the form stays open.
						String mUpdateCode = null;
						String mUpdateMessage = null;
						try {
							JSONObject mUpdateReply = new JSONObject(response);
							// optString returns "" for a missing key, so a reply without "code"
							// fails the "200" test. An unparsable reply leaves mUpdateCode null,
							// which fails it too. A null or empty message makes showAlertDialog
							// fall back to its default text.
							mUpdateCode = mUpdateReply.optString("code");
							mUpdateMessage = mUpdateReply.optString("message");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!"200".equals(mUpdateCode)) {
							showAlertDialog(mUpdateMessage);
							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
							return;
						}
						new getRedirectionDetails()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						try {
							// Logs the error type, and the status, body and headers when a network
							// response exists; this logging does not change which alert is shown.
							if (error != null) {
								Log.e("VolleyError", "Type: " + error.getClass().getSimpleName());
								if (error.networkResponse != null) {
									int statusCode = error.networkResponse.statusCode;
									String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
									Log.e("VolleyError", "Status Code: " + statusCode);
									Log.e("VolleyError", "Response Body: " + responseBody);
									Log.e("VolleyError", "Headers: " + error.networkResponse.headers.toString());
								} else {
									Log.e("VolleyError", "No network response. Error: " + error.toString());
								}
							}

							if (error != null
									&& (error.toString().equals(
											"com.android.volley.TimeoutError")
									|| error.toString()
											.equals("com.android.volley.ServerError"))
									|| error.toString().contains(
											"com.android.volley.NoConnectionError")) {
								alertServer();
							}
							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {

			@Override
			protected Map<String, String> getParams() {

				Map<String, String> mParams = new HashMap<String, String>();

				mParams.put("first_name", mFName);
				mParams.put("last_name", mLName);
				mParams.put("user_email", mEmailData);
				mParams.put("gender", mGender);
				mParams.put("device_id", mDeviceId);
				mParams.put("device_type", "1");
				if (mReferralCode != null) {
					// Trimmed and upper-cased before sending, so " raf12 " goes out as "RAF12".
					mParams.put("ref_code", mReferralCode.getText().toString().trim().toUpperCase());
				}

				Log.d("", "update profile params"+ mParams);
				return checkParams(mParams);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");

				// Both the header name and its value come from ServerUtilities.getJwtToken; only
				// the name is logged.
				Pair<String, String> jwtToken = ServerUtilities.getJwtToken(SignUp_Form.this);
				headers.put(jwtToken.getFirst(), jwtToken.getSecond());

				Log.d("JWT_HEADER", "Key: " + jwtToken.getFirst());                return headers;
			}
		};
		rq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		rq.setTag(this);
		mQueue.add(rq);
	}

	/**
	 * One-button alert: the message is shown, or "Something went wrong." when it is null or empty.
	 * The second button and its frame are hidden, and the first, labelled OK, dismisses the
	 * dialog.
	 */
	@Override
	public void showAlertDialog(String msg) {
		try {
			final Dialog dialog = new Dialog(SignUp_Form.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_dialog);

			TextView mTitel = (TextView) dialog.findViewById(R.id.text);
			TextView mMessage = (TextView) dialog.findViewById(R.id.text2);
			TextView mNo = (TextView) dialog.findViewById(R.id.mLater);
			TextView mYes = (TextView) dialog.findViewById(R.id.mYes);
			FrameLayout mNo_layout = (FrameLayout) dialog
					.findViewById(R.id.tableLayout1);
			FrameLayout mYes_layout = (FrameLayout) dialog
					.findViewById(R.id.tableLayout2);

			if (msg != null && !msg.equals("")) {
				mMessage.setText(msg);
			} else {
				mMessage.setText("Something went wrong.");
			}
			mYes.setText("Create");

			mYes.setVisibility(View.GONE);
			mYes_layout.setVisibility(View.GONE);
			mNo.setText("OK");
			mNo_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			mYes_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ---------------- To get the redirectional data----------------//

	public void getRedirectionData(String url) {

		// Posts user_id and device_type and passes the reply to getRedirectionDetails; errors
		// dismiss mProgress2 after the server-alert check.
		StringRequest rq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						new getRedirectionDetails().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						try {
							if (error != null
									&& (error.toString().equals(
											"com.android.volley.TimeoutError")
									|| error.toString()
											.equals("com.android.volley.ServerError"))
									|| error.toString().contains(
											"com.android.volley.NoConnectionError")) {
								alertServer();
							}

							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {

			@Override
			protected Map<String, String> getParams() {

				Map<String, String> mParams = new HashMap<String, String>();
				mParams.put("user_id", mUserId);
				mParams.put("device_type", "1");

				return checkParams(mParams);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		rq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		rq.setTag(this);
		mQueue.add(rq);

	}

	/*-------------------------- Json paser to get the redirectional data ---------------------------*/
	private class getRedirectionDetails extends
			AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		/**
		 * Parses the raw reply into the shared mUserData, ignoring unknown properties and mapping
		 * JSON arrays to Java arrays. Both settings are applied before readValue, so they take
		 * effect even though the parser is created in between. A parse failure leaves mUserData as
		 * it was, and the raw text is returned unchanged.
		 */
		@Override
		protected String doInBackground(String... params) {

			String mResponse = params[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jsonparser;
			try {

				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jsonparser = f.createJsonParser(mResponse);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mUserData = mapper.readValue(jsonparser, UserBeans.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return mResponse;

		}
		/**
		 * Runs on the main thread: SetRedirection, then the confirmation toast, then dismissal of
		 * mProgress2, in that order.
		 */
		@Override
		protected void onPostExecute(String result) {
			try {
				SetRedirection();
				showToastMessage("Your personal details updated.",
						Toast.LENGTH_SHORT);

				if (mProgress2 != null) {
					mProgress2.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}
	}

	/*-------------------------- Json paser to update the profile ---------------------------*/
	private class UpdateResponse extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Parses the reply into mUpdateBeans with the same mapper settings as the other parsers
		 * and returns the raw text.
		 */
		@Override
		protected String doInBackground(String... params) {

			String mResponse = params[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jsonparser;
			try {

				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jsonparser = f.createJsonParser(mResponse);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);

				mUpdateBeans = mapper.readValue(jsonparser,
						PersonalUpdate.class);

			} catch (JsonMappingException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();

			}

			return mResponse;

		}

		/**
		 * Goes on to getRedirectionData only when the message equals the success text (any case)
		 * and the code is "183"; otherwise the message is shown as a toast and mProgress2 is
		 * dismissed.
		 */
		@Override
		protected void onPostExecute(String result) {

			String mMessage = null;

			try {

				mMessage = mUpdateBeans.getMessage();
				Log.d("getfgfggfg", "" + mMessage);
				Log.d("getfgfggfg", "" + mUpdateBeans.getCode());
				if (mMessage.equalsIgnoreCase(
						"User personal details updated successfully")
						&& mUpdateBeans.getCode().equalsIgnoreCase("183")) {

					getRedirectionData(SuserlaunchdetailsURL);
				} else {
					showToastMessage(mMessage, Toast.LENGTH_SHORT);
					if (mProgress2 != null) {
						mProgress2.dismiss();
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}
	}

	/*-------------------------- Json paser for Signup response ---------------------------*/
	private class SignUpResponse extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Fills the shared mUserData from the sign-up reply, which the "450" branch below reads.
		 */
		@Override
		protected String doInBackground(String... params) {

			String mResponse = params[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jsonparser;
			try {

				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jsonparser = f.createJsonParser(mResponse);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);

				mUserData = mapper.readValue(jsonparser, UserBeans.class);

			} catch (JsonMappingException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();

			}

			return mResponse;

		}

		/**
		 * Reads code, message and the user_id of the last data entry. The log of entry 0 throws on
		 * an empty array before the loop runs, which leaves mRecData as "".
		 */
		@Override
		protected void onPostExecute(String result) {

			String mCode = null;
			String mRecMessage = null;
			String mRecData = "";

			try {
				JSONObject MainObject = null;
				MainObject = new JSONObject(String.valueOf(result));
				Log.d("signupresponse", "" + MainObject);
				mCode = MainObject.getString("code");
			
				mRecMessage = MainObject.getString("message");
				JSONArray mData = MainObject.getJSONArray("data");
				Log.d("mData", String.valueOf(mData.getJSONObject(0)));
				for (int i = 0; i < mData.length(); i++) {
					JSONObject jsonObject2 = mData.getJSONObject(i);

					mRecData = jsonObject2.getString("user_id");

				}

			} catch (JSONException e) {

				e.printStackTrace();
			} try {
				// user_id, mobile and country_code are stored before the code is examined, so they
				// are written for every reply code, with user_id "" when the reply had none.
				RAPreferenceManager.putString("user_id", mRecData, getApplicationContext());
				RAPreferenceManager.putString("mobile", mMobileData, getApplicationContext());
				RAPreferenceManager.putString("country_code", mCountryCode, getApplicationContext());
				// "454" shows the already-registered alert, "456" opens MobileVerify, "450"
				// redirects, and any other code shows the server's message.
				if (mCode != null && mCode.equals("454")) {
					showAlertDialog("This email id is already registered with us hence please provide another email id or call 080 5550 1234 or write to us at support@carpool.example to claim it back.");
				}
				else if (mCode != null && mCode.equals("456")) {
					try {
						RAPreferenceManager.putString("mobile", mMobileData,getApplicationContext());
						RAPreferenceManager.putString("country_code", mCountryCode, getApplicationContext());
						// Keeps the entered form values under temporary keys so that they are
						// available after the switch to the verification screen.
						RAPreferenceManager.putString(Config.KEY_TEMP_F_NAME, mFName, getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_TEMP_L_NAME, mLName, getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_TEMP_GENDER, mGender, getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_TEMP_EMAIL, mEmailData, getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_TEMP_PASS, mPasswordData, getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_TEMP_FBID, mFbId, getApplicationContext());

					}catch (Exception e){
						e.printStackTrace();
					}
					try {

						Intent intent = new Intent(SignUp_Form.this, MobileVerify.class);
						intent.putExtra("user_country", mCountryCode);
						intent.putExtra("user_mobile", mMobileNo);
						intent.putExtra("poolid", mPoolId);
						intent.putExtra("Set_Password", "CMS_User");
						// The coupon code is passed on only when the last accepted referral reply
						// had code "111".
						if (mCoupanCode != null && mCoupanCode.equals("111")) {
							intent.putExtra("Coupon_Apply_Code", mCoupanCode);
						}
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing MobileVerify to the front,
						// closing the activities above it, instead of stacking a new copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (mCode != null && mCode.equals("450")) {  //represents the success mCode
					SetRedirection();          //opens the new page
					try{
						// Stores the consumer key and the first user entry's available wallet
						// amount from mUserData; any exception here, including a missing user
						// list, is ignored.
						if(mUserData.getData().getUser()!=null)
						{
							Log.d("mWallet_money", "signUp Form: " + mUserData.getData().getUser());
							RAPreferenceManager.putString("consumer_id", mUserData.getData().getConsumer_key(), getApplicationContext());
							RAPreferenceManager.putString("12345", mUserData.getData().user.get(0).getWallet_amount_available(), SignUp_Form.this);
							Log.d("Signup","work"+ mUserData.getData().user.get(0).getWallet_amount_available());
						}
					}catch (Exception e){

					}
				} else {
					showAlertDialog(mRecMessage);
				}
			} catch (Exception e) {

				e.printStackTrace();

			}

			// mProgress2 is dismissed after every code path, including a reply that could not be
			// parsed.
			try {
				if (mProgress2 != null) {
					mProgress2.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	/*-------------------------- Json paser for existing email response ---------------------------*/
	private class ExistingEmail extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Parses the reply into loginBeans, catching every exception, and returns the raw text.
		 */
		@Override
		protected String doInBackground(String... params) {

			String mResponse = params[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jsonparser;
			try {

				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jsonparser = f.createJsonParser(mResponse);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);

				loginBeans = mapper.readValue(jsonparser, LoginBeans.class);
				Log.d("Response from", "" + mResponse);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return mResponse;

		}

		/**
		 * A code other than "454" continues with updatePersonalInfo(PersonalUpdate), which keeps
		 * mProgress2 open; "454" shows the alert and dismisses it.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {
				if (result != null) {
					if (!loginBeans.getCode().equals("454")) {
						updatePersonalInfo(PersonalUpdate);

					} else {
						showAlertDialog("This email id is already registered with us hence please provide another email id or call 080 5550 1234 or write to us at support@carpool.example to claim it back.");
						try {
							if (mProgress2 != null) {
								mProgress2.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}

	/*-------------------------- Json paser for FB response ---------------------------*/
	private class getFBImage extends AsyncTask<String, String, String> {

		private String mFullName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs the blocking fetch on the executor thread; on failure mPage keeps its earlier
		 * value, and that value is returned.
		 */
		@Override
		protected String doInBackground(String... params) {

			try {
				mPage = executeHttpGetFbImageData();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return mPage;

		}

		/**
		 * Parses mPage, not the result argument, and appends each entry's fb_id and full_name to
		 * the two lists in order. The first five ids and the first two names are then read by
		 * index.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {
				JSONObject MainObject = null;
				MainObject = new JSONObject(mPage);

				String mMessage = MainObject.getString("message");
				JSONArray mData = MainObject.getJSONArray("data");
				for (int i = 0; i < mData.length(); i++) {
					JSONObject jsonObject2 = mData.getJSONObject(i);

					String mFbId = jsonObject2.getString("fb_id");
					mFullName = jsonObject2.getString("full_name");
					arrayFB.add(mFbId);
					arrayFBName.add(mFullName);
				}
				String mFbId1 = arrayFB.get(0);
				String mFbId2 = arrayFB.get(1);
				String mFbId3 = arrayFB.get(2);
				String mFbId4 = arrayFB.get(3);
				String mFbId5 = arrayFB.get(4);

				String mFullName1 = arrayFBName.get(0);
				String mFullName2 = arrayFBName.get(1);
				if (mFullName1.equals("null")) {
					if (arrayFBName.get(2).equals("null")) {
						if (arrayFBName.get(4).equals("null")) {
							String mFullName5 = arrayFBName.get(6);

						}
					}
				}
				if (mFullName2.equals("null")) {
					if (arrayFBName.get(3).equals("null")) {
						if (arrayFBName.get(5).equals("null")) {
							String mFullName5 = arrayFBName.get(7);
						}

					}
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}

	}

}
