/*
 * An Android screen for joining a workplace group, or asking for a new one, during sign-up.
 * Picking the name opens a search screen (request WORK); its result fills the name, location and
 * group fields that the submit button later reads. A group whose Add_Group_Key is "4" instead gets
 * a free-typed name and a map-picked location (request WORK_LOC). Submit validates the form and
 * then takes one of three routes. Scope 2 or more goes through SendGroupJoin, which either joins
 * at once or passes to CheckEmail for domain checks. Key "4" goes through RequestGroup, whose
 * reply is parsed by OfficeCreateData. Any other group joins directly. The GroupJoin response code
 * decides which screen opens next.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeCreateBean;
import com.IxraRen.R;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Many fields used here, such as mEmail, mGroupID, pDialog and mProgress, are not declared in this
 * class and so are inherited from MethodUtility. They are shared with its helpers such as
 * SaveStatus and getUserDetails.
 */
public class Workplace_Add_SignUp extends MethodUtility {
	private EditText mWP_Name;
	private TextView mWP_Location;
	private CheckBox mCheckBox;
	private RequestQueue mQueue;
	/**
	 * Request codes for startActivityForResult. They must differ so that onActivityResult can tell
	 * a search result (1) from a map result (2).
	 */
	private int WORK = 1;
	private int WORK_LOC = 2;
	private TextView hometime, officetime;
	private String mGroup_Domain;
	/**
	 * Comma-split form of mGroup_Domain, set in onActivityResult and SendGroupJoin.
	 * CheckEmailStatus, SendGroupJoin and CheckEmail all loop over it, so it must be set before
	 * they run.
	 */
	private String[] mGroup_Domain_List;
	/**
	 * Holds the most recently created instance of this screen; assigned in onCreate.
	 */
	public static Activity Workplace_Add_SignUp_Activity;
	/**
	 * Coordinates from the map picker. They stay 0.0 until a WORK_LOC result arrives, and
	 * RequestGroup then sends them as "0.0".
	 */
	private double mLoc_Lat;
	private double mLoc_lng;
	/**
	 * Parsed from the "group_scope" extra. It keeps its last value (0 at start) when the extra is
	 * missing or empty, and then the domain checks on submit are skipped.
	 */
	private int mGroup_Scope;
	private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
	private final String CLASS_NAME = getClass().getSimpleName();
	/**
	 * mAdd_Group_Key "4" keeps the name field editable, enables the map picker and routes submit
	 * to RequestGroup. mHideAnywhere_Terms is the selected group's hide_anywhere value, which
	 * submit may persist.
	 */
	private String mAdd_Group_Key, mHideAnywhere_Terms;
	/**
	 * Written by OfficeCreateData on a background thread and read back in its onPostExecute on the
	 * main thread.
	 */
	private OfficeCreateBean createbean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workplace_add_signup);
		// One request queue per activity instance; every request added to it is tagged with this
		// activity.
		mQueue = Volley.newRequestQueue(this);
		try {
			Workplace_Add_SignUp_Activity = this;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// get the toolbar view inside the activity layout
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Account values cached in preferences. mEmail drives the checkbox and domain matching,
		// and mHideAnywhere picks the destination after skip or join.
		mEmail = RAPreferenceManager.getString("email", Workplace_Add_SignUp.this);
		mUserId = RAPreferenceManager.getString("user_id", Workplace_Add_SignUp.this);
		gender = RAPreferenceManager.getString("gender", Workplace_Add_SignUp.this);
		mFbId = RAPreferenceManager.getString("fb_id", Workplace_Add_SignUp.this);
		State = RAPreferenceManager.getString("state", Workplace_Add_SignUp.this);

		mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Workplace_Add_SignUp.this);

		mProgress = (ProgressBar) findViewById(R.id.progress);
		mWP_Name = (EditText) findViewById(R.id.WP_name);
		mWP_Location = (TextView) findViewById(R.id.WP_Location);
		mWP_email = (EditText) findViewById(R.id.WP_email);
		mCheckBox = (CheckBox) findViewById(R.id.mCheckBox);
		TextView mSkip = (TextView) findViewById(R.id.mSkipButtom);
		// Skip is hidden, so its click listener below only fires if the view is made visible
		// again.
		mSkip.setVisibility(View.GONE);
		RelativeLayout hometime11 = (RelativeLayout) findViewById(R.id.homedatepicker);
		RelativeLayout officetime11 = (RelativeLayout) findViewById(R.id.offivedatepicker);
		Button mSubmitButotn = (Button) findViewById(R.id.submit);
		ImageView mBack = (ImageView) findViewById(R.id.mBackButtom);
		hometime = (TextView) findViewById(R.id.ethdatepicker);
		officetime = (TextView) findViewById(R.id.etodatepicker);
		
		mPrivacyPolicyDisc = (TextView) findViewById(R.id.privacypolicy_disc);
		// Consumes every touch event by returning true, but opens the privacy policy only on
		// ACTION_UP, so a single tap launches the screen once.
		mPrivacyPolicyDisc.setOnTouchListener(new View.OnTouchListener() {
			@SuppressWarnings("static-access")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == event.ACTION_UP) {
					Intent mIntent = new Intent(Workplace_Add_SignUp.this, GuidelinesActivity.class);
					mIntent.putExtra("guide", "privacy_policy");
					startActivity(mIntent);
				}
				return true;
			}
		});
		
		
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// mAdd_Group_Key starts null, so the first tap always opens the search list. Only after a
		// search result with key "4" does the field stay for typing.
		mWP_Name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mAdd_Group_Key != null && mAdd_Group_Key.equals("4")) {
						mWP_Name.setCursorVisible(true);
					} else {
						cd1 = new ConnectionDetector(getApplicationContext());
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {
							
							Intent mIntent = new Intent(Workplace_Add_SignUp.this, Workplace_Search_List.class);
							startActivityForResult(mIntent, WORK);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Outside the key "4" case a tap does nothing, because the location comes from the search
		// result. A name is required first.
		mWP_Location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else if (mWP_Name.getText().toString().length() == 0) {
					showToastErrorMessage("Please provide workplace name", Toast.LENGTH_SHORT);
				} else if (mAdd_Group_Key != null && mAdd_Group_Key.equals("4")) {
					
					Intent mIntent = new Intent(Workplace_Add_SignUp.this, AddressMap.class);
					mIntent.putExtra("location", "location");
					startActivityForResult(mIntent, WORK_LOC);
				}
			}
		});

		// Keeps the checkbox equal to "typed email matches the account email, ignoring case".
		// setText calls from the checkbox listener also pass through here and leave the two in
		// agreement.
		mWP_email.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable mWP_Email) {
				try {
					if (!mEmail.equalsIgnoreCase(mWP_email.getText().toString())) {
						mCheckBox.setChecked(false);
					} else if (mEmail.equalsIgnoreCase(mWP_email.getText().toString())) {
						mCheckBox.setChecked(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Checking fills the field with the account email and unchecking clears it; the watcher
		// above then confirms the matching checkbox state.
		mCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					MyApplication.getInstance().trackEvent(CLASS_NAME, "Checkbox Clicked", "Checkbox");
				} catch (Exception e) {

				}
				if (mCheckBox.isChecked()) {
					mWP_email.setText(mEmail);
				} else {
					mWP_email.setText("");
				}
			}
		});

		
		
		mSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "12" is forwarded to TermsOfUse as User_Activity_Status.
				mUserClickKey = "12";
				if(mHideAnywhere!=null&&mHideAnywhere.equals("1")){
					Intent mIntent = new Intent(Workplace_Add_SignUp.this, NewUserActivity2.class);
					mIntent.putExtra("OnBackPress", "OnBackPress");
					startActivity(mIntent);
					finish();
				}
				else{
					Intent mIntent = new Intent(Workplace_Add_SignUp.this, TermsOfUse.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.putExtra("termsofuse", "termsofuse");
					mIntent.putExtra("dash_post", "0");
					mIntent.putExtra("User_Activity_Status", mUserClickKey);
					startActivity(mIntent);
				}
					
			}
		});

		mSubmitButotn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Connectivity is checked before anything else, so with no network the submit
				// changes neither preferences nor the progress bar.
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					try {
						MyApplication.getInstance().trackEvent(CLASS_NAME, "Submit Clicked", "Submit");
					} catch (Exception e) {
					}
					try {
						mHome2WorkTime = hometime.getText().toString();
						mWork2HomeTime = officetime.getText().toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// A stored hideAnywhere that is null, "0" or empty is replaced by the
						// selected group's terms value and persisted before validation runs.
						if(mHideAnywhere==null||(mHideAnywhere!=null&&mHideAnywhere.equals("0"))||mHideAnywhere.equals("")){

							RAPreferenceManager.putString("hideAnywhere", mHideAnywhere_Terms, Workplace_Add_SignUp.this);
							mHideAnywhere=mHideAnywhere_Terms;
						}
					} catch (Exception e) {
					}
					// The progress bar is shown first. Each failed check hides it again, while the
					// request routes leave it for their callbacks to hide.
					mProgress.setVisibility(View.VISIBLE);
					if (mWP_Name.getText().toString().length() == 0) {
						showToastErrorMessage("Please provide workplace name", Toast.LENGTH_SHORT);
						mProgress.setVisibility(View.GONE);
					} else if (mWP_Location.getText().toString().length() == 0) {
						showToastErrorMessage("Please provide workplace location", Toast.LENGTH_SHORT);
						mProgress.setVisibility(View.GONE);
					} 
					else if (mWP_email.getText().toString().length() == 0) {
						showToastErrorMessage("Please enter your Workplace Email Address", Toast.LENGTH_SHORT);
						mProgress.setVisibility(View.GONE);
					} else if (isPublicMailDomain(mWP_email.getText().toString())) {

						showToastErrorMessage("Please enter your Workplace Email Address", Toast.LENGTH_SHORT);
						mProgress.setVisibility(View.GONE);
					}

					else if (mGroup_Scope >= 2) {
						SendGroupJoin();
					} else if (mAdd_Group_Key != null && mAdd_Group_Key.equals("4")) {
						RequestGroup(UrlGroupRequest);
					} else {
						mUserClickKey = "7";
						SaveStatus(UrlStatus);
						GroupJoin(mUrlJoin);
					}
				}
			}
		});

	}

	@Override
	public void onActivityResult(int REQ, int resultCode, Intent data) {
		super.onActivityResult(REQ, resultCode, data);
		try {
			if (REQ == WORK) {
				Bundle mData = data.getExtras();
				String mWPname = mData.getString("work_name");
				String mWPloc = mData.getString("work_loc");
				mGroupID = mData.getString("Group_ID");

				mGroupTiupStatus = mData.getString("tieup_status");
				mGroupKey = mData.getString("group_key");
				mGroup_TermsKey = mData.getString("Group_Terms_Key");
				mAdd_Group_Key = mData.getString("Add_Group_Key");
				// For example, "3" sets mGroup_Scope to 3. A missing, empty or non-numeric value
				// keeps the earlier scope.
				try {
					mGroupScope = mData.getString("group_scope");
					if (mGroupScope != null && !mGroupScope.equals("")) {
						mGroup_Scope = Integer.parseInt(mGroupScope);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					mHideAnywhere_Terms = mData.getString("hide_anywhere");
					// Scope "4" forces the terms value to "1", whatever the extra held.
					if(mGroupScope!=null&&mGroupScope.equals("4")){
						mHideAnywhere_Terms="1";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mWP_Name.setText(mWPname);
				mWP_Location.setText(mWPloc);

				
				try {
					if (mGroup_Scope >= 2) {

						mGroup_Domain = mData.getString("official_domain");

						if (mGroup_Domain != null && !mGroup_Domain.equals("")) {
							mGroup_Domain_List = mGroup_Domain.split(",");

							for (int i = 0; i < mGroup_Domain_List.length; i++) {
								if (mEmail.contains(mGroup_Domain_List[i])) {

									CheckEmailStatus();
									break;

								} else if (i == mGroup_Domain_List.length - 1) {

									CheckEmailStatus();
								}

							}

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (REQ == WORK_LOC) {
				Bundle mData = data.getExtras();
				String mLoc = mData.getString("location");
				try {
					mWP_Location.setText(mLoc);
					// getDouble returns 0.0 when a key is missing, so a map result without
					// coordinates resets them to zero.
					mLoc_Lat = mData.getDouble("mLoc_Lat");
					mLoc_lng = mData.getDouble("mLoc_Lng");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Replaces null values with "" in place, so every parameter is sent as a string. Changing the
	 * value of an existing key is not a structural change, so the HashMap iteration stays valid.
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
	 * Parses the new-group response off the main thread into createbean; on a parse failure
	 * createbean is cleared and onPostExecute falls into its catch, which closes the progress
	 * dialog.
	 */
	private class OfficeCreateData extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... param) {
			// The raw response is returned unchanged; onPostExecute reads the parsed result only
			// through createbean.
			String response = param[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp;
			try {
				// Unknown JSON properties are ignored, so extra server fields do not fail the
				// mapping into OfficeCreateBean.
				mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jp = f.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				createbean = mapper.readValue(jp, OfficeCreateBean.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
				createbean = null;
			} catch (IOException e) {
				e.printStackTrace();
				createbean = null;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				String mCode = createbean.getCode();
				String mMessage = createbean.getMessage();
				// Code "1411" gets a fixed thank-you text, and every other code shows the server's
				// message. Either dialog's OK button leads on to NewUserActivity2.
				if (mCode.equals("1411")) {
					showAlertDialogBox("Thank you for requesting your group. You would need to verify your corporate email-id to activate the group and share rides with colleagues.");
				} else {
					showAlertDialogBox(mMessage);
				}
				pDialog.dismiss();
				mProgress.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Shows a modal spinner and posts the typed workplace name, location, coordinates and email as
	 * a new-group request. The spinner is dismissed either in OfficeCreateData.onPostExecute or in
	 * the error listener below.
	 */
	public void RequestGroup(String URL) {
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Submiting your request...");
		pDialog.setProgressStyle(pDialog.STYLE_SPINNER);
		pDialog.setIndeterminate(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
		Log.d("JSON", URL);
		StringRequest mRequestData = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				OfficeCreateData mDataTask = new OfficeCreateData();
				// THREAD_POOL_EXECUTOR lets parsing run in parallel rather than queue behind other
				// AsyncTasks on the default serial executor.
				mDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					mProgress.setVisibility(View.GONE);
					pDialog.dismiss();
					// A toast appears only when the error carries a message; otherwise the
					// progress UI is cleared silently.
					if (error.getMessage() != null) {
						Log.d("Error: ", error.getMessage());
						Toast.makeText(Workplace_Add_SignUp.this, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", mUserId);
				params.put("page", "0");
				params.put("limit", "");
				params.put("office_name", mWP_Name.getText().toString()); // Works Name
				params.put("office_loc", mWP_Location.getText().toString()); // Address
				params.put("office_lat", "" + mLoc_Lat);
				params.put("office_long", "" + mLoc_lng);
				params.put("office_scope", "0");
				params.put("office_desc", "");
				params.put("group_gender", mGender);
				params.put("office_key", "");
				params.put("wp_email_id","" + mWP_email.getText().toString());
				params.put("group_category","");
				params.put("create_grp","0");
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// With a maximum retry count of -1, Volley makes a single attempt and the first timeout is
		// final.
		mRequestData.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with the activity lets every request from this screen be cancelled together by
		// tag.
		mRequestData.setTag(this);
		mQueue.add(mRequestData);

	}

	/**
	 * Outside touches cannot close the dialog. Its OK button records status "11", refreshes the
	 * profile, opens NewUserActivity2 and finishes this screen.
	 */
	public void showAlertDialogBox(String message) {
		try {
			final Dialog dialog = new Dialog(Workplace_Add_SignUp.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			dialog.setCanceledOnTouchOutside(false);
			TextView mAlertMesage = (TextView) dialog.findViewById(R.id.text);
			FrameLayout mTableLayout1 = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
			TextView mOK = (TextView) dialog.findViewById(R.id.mGotIt);

			mAlertMesage.setText(message);

			mOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mUserClickKey = "11";
					SaveStatus(UrlStatus);
					getUserDetails(UrlUserProfile);
					Intent mIntent = new Intent(Workplace_Add_SignUp.this, NewUserActivity2.class);
					mIntent.putExtra("OnBackPress", "OnBackPress");
					startActivity(mIntent);
					dialog.dismiss();
					finish();
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void CheckEmailStatus() {
		try {
			boolean isNetworkAvailable = new ConnectionDetector(this).isConnectingToInternet();
			for (int i = 0; i < mGroup_Domain_List.length; i++) {
				// Connectivity is read once before the loop; with no network the alert is
				// raised once and the loop stops.
				if (!isNetworkAvailable) {
					alertInternet();
					break;
				} else {
					if (mEmail.contains(mGroup_Domain_List[i].toLowerCase())) {
						if (mEmail.contains(mGroup_Domain_List[i])) {
							CValidation mValidtation = new CValidation();
							String mValidEmil = mValidtation.emailPattern(mEmail);
							if (mEmail.contains("@") || mEmail.length() <= 0 || mValidEmil.equals("correct")) {
								// Setting the text fires the watcher, which keeps the checkbox
								// checked.
								mWP_email.setText(mEmail);
								mCheckBox.setChecked(true);
								break;
							} else {
								break;
							}
						} else {
							break;
						}
					}

				}
			}
			mProgress.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the account email, state, secondary email and its status from preferences, then
	 * joins immediately if either address already qualifies. Otherwise, on the last domain, it
	 * hands over to CheckEmail to validate the typed address.
	 */
	private void SendGroupJoin() {
		try {
			mEmail = RAPreferenceManager.getString("email", Workplace_Add_SignUp.this);
			State = RAPreferenceManager.getString("state", Workplace_Add_SignUp.this);
			mCorporateEmail = RAPreferenceManager.getString("secondary_email", Workplace_Add_SignUp.this);
			mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", Workplace_Add_SignUp.this);
			// Blank preference values leave mState and mSecEStatus at their earlier values.
			if (State != null && !State.equals("")) {
				mState = Integer.parseInt(State);
			}
			if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
				mSecEStatus = Integer.parseInt(mSecEmailStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mGroup_Domain != null && !mGroup_Domain.equals("")) {
				mGroup_Domain_List = mGroup_Domain.split(",");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// With no domain list the loop throws, and the catch hides the progress bar without
			// sending anything.
			for (int i = 0; i < mGroup_Domain_List.length; i++) {

				if (mEmail.contains(mGroup_Domain_List[i]) && mState == 5 || mCorporateEmail != null
						&& !mCorporateEmail.equals("") && mCorporateEmail.contains(mGroup_Domain_List[i])
						&& mSecEStatus == 2) {
					GroupJoin(mUrlJoin);
					break;
				} else if (i == mGroup_Domain_List.length - 1) {
					CheckEmail();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			mProgress.setVisibility(View.GONE);
		}
	}

	private void CheckEmail() {
		try {
			String mSub = "";
			mCompanyEmail = mWP_email.getText().toString().trim().toLowerCase();
			Boolean mCheckInterNet = new ConnectionDetector(this).isConnectingToInternet();
			for (int i = 0; i < mGroup_Domain_List.length; i++) {

				if (!mCheckInterNet) {
					alertInternet();
					mProgress.setVisibility(View.GONE);
					break;
				} else {
					if (mCompanyEmail.length() == 0) {
						showToastErrorMessage("Please fill your company email id ", Toast.LENGTH_SHORT);
						mProgress.setVisibility(View.GONE);

						break;
					} else if (mCompanyEmail == null || mCompanyEmail.equals("")) {
						mSub = "Please fill your company email id";
						showToastErrorMessage(mSub, 4000);
						mProgress.setVisibility(View.GONE);

						break;

					}

					else

					if (mCompanyEmail.length() < 2 || mCompanyEmail.length() > 80 || !mCompanyEmail.contains("@")) {
						mSub = mValidEmailPass;
						showToastErrorMessage(mSub, 4000);
						mProgress.setVisibility(View.GONE);
						break;
					} else if (!mCompanyEmail.contains(mGroup_Domain_List[i].toLowerCase())) {
						if (i == mGroup_Domain_List.length - 1) {
							mSub = "Sorry! we could not authorize your company email-id";
							showToastErrorMessage(mSub, 4000);
							mProgress.setVisibility(View.GONE);
							break;
						}
					} else {
						if (mCompanyEmail.contains(mGroup_Domain_List[i].toLowerCase())) {
							CValidation mValidtation = new CValidation();
							String mValidEmil = mValidtation.emailPattern(mCompanyEmail);
							if (mCompanyEmail.contains("@") || mCompanyEmail.length() <= 0 || mValidEmil.equals("correct")) {
								GroupJoin(mUrlJoin);
								break;
							} else {
								mSub = mValidEmailPass;
								showToastErrorMessage(mSub, 4000);
								break;
							}
						}
						// Leaves the loop after the first matching domain, so GroupJoin is sent at
						// most once.
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts user_id and group_id, plus a secondary_email for scope 2 or more. The response "code"
	 * then selects the next screen or the error shown.
	 */
	public void GroupJoin(String URL) {
		Log.d("JSON", URL);
		StringRequest mRequestData = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					
					JSONObject mJSONObject = new JSONObject(response);

					String mGroup_join_Response = mJSONObject.getString("code");
					try {
						// "1271" opens NewUserActivity2 with the scope and closes this screen.
						// "1454" and "1273" show a toast and stay here. Any other code shows the
						// authorization error.
						if (mGroup_join_Response != null && mGroup_join_Response.equals("1271")) {

							Intent mIntent = new Intent(Workplace_Add_SignUp.this, NewUserActivity2.class);
							mIntent.putExtra("OnBackPress", "OnBackPress");
							mIntent.putExtra("group_scope", mGroupScope);
							startActivity(mIntent);
							mProgress.setVisibility(View.GONE);
							finish();

						} else if (mGroup_join_Response != null && mGroup_join_Response.equals("1454")) {
							showToastErrorMessage("This Email Id already exist", 5000);
							mProgress.setVisibility(View.GONE);
						} else if (mGroup_join_Response != null
								&& (mGroup_join_Response.equals("2001") || mGroup_join_Response.equals("1275"))) {

							// Only "2001" also shows the verification toast, records status "7",
							// stores trusted status "1" and refreshes the profile. "2001" and
							// "1275" then share the navigation below.
							if (mGroup_join_Response.equals("2001")) {
								showToastMessage(
										"We have sent you a verification link to your email-id. Please verify it to proceed further. Please also check your spam folder.",
										5000);
								mUserClickKey = "7";
								SaveStatus(UrlStatus);
								RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, "1",
										getApplicationContext());
								getUserDetails(UrlUserProfile);
							}
							String mUserQuestionStatu = RAPreferenceManager.getString("10",
									Workplace_Add_SignUp.this);
							// A stored value of "3" or "4" under preference key "10" goes to
							// MainActivity, with dash_post "0" when hideAnywhere is "1" and "1"
							// otherwise. Any other value returns to NewUserActivity2.
							if (mUserQuestionStatu != null
									&& (mUserQuestionStatu.equals("3") || (mUserQuestionStatu.equals("4")))) {

								Intent mIntent = new Intent(Workplace_Add_SignUp.this, MainActivity.class);
								if(mHideAnywhere!=null&&mHideAnywhere.equals("1")){
									mIntent.putExtra("dash_post", "0");
								}
								else{
								mIntent.putExtra("dash_post", "1");
								}
								mIntent.putExtra("User_Activity_Status", mUserClickKey);
								startActivity(mIntent);
							} else {
								Intent mIntent = new Intent(Workplace_Add_SignUp.this, NewUserActivity2.class);
								mIntent.putExtra("group_scope", mGroupScope);
								startActivity(mIntent);
							}
							// Each earlier onboarding screen is finished in its own try, so a null
							// static reference for one doesn't stop the others from closing.
							try {
								NewUserActivity.NewUserActivity_Activity.finish();
							} catch (Exception e) {
							}

							try {
								NewUserActivity2.NewUserActivity2_Activity.finish();
							} catch (Exception e) {
							}
							try {
								NewUserActivity3.NewUserActivity3_Activity.finish();
							} catch (Exception e) {
							}
							finish();
							mProgress.setVisibility(View.GONE);
						} else if (mGroup_join_Response.equals("1273")) {

							showToastErrorMessage("Join Group Request Failed", Toast.LENGTH_SHORT);
							mProgress.setVisibility(View.GONE);
						} else {
							showToastErrorMessage("Sorry, we could not authorize your official email-id. Please check your email-id again or register again with correct email-id or contact customer care at 555 0100 0100.", 5000);
							mProgress.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					mProgress.setVisibility(View.GONE);
					pDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The equality tests match only errors without a message, because
					// Throwable.toString appends ": message" when one is set.
					if (error != null && (error.toString().equals("com.android.volley.TimeoutError")
							|| error.toString().equals("com.android.volley.ServerError"))) {
						alertServer();
					} else if (error.toString().contains("com.android.volley.NoConnectionError")) {
						alertInternet();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// user_id and the typed email are read again when Volley builds the body, so a
				// late edit to the field is what gets sent.
				mUserId = RAPreferenceManager.getString("user_id", Workplace_Add_SignUp.this);
				mCompanyEmail = mWP_email.getText().toString().trim().toLowerCase();
				params.put("user_id", mUserId);
				params.put("group_id", mGroupID);
				// Secondary email priority: the typed work email, then the stored corporate email,
				// then the account email. For example, an empty field with no stored secondary
				// email sends mEmail.
				if (mGroup_Scope >= 2) {
					if (mCompanyEmail != null && !mCompanyEmail.equals("")) {
						params.put("secondary_email", mCompanyEmail);
					} else if (mCorporateEmail != null && !mCorporateEmail.equals("")) {
						params.put("secondary_email", mCorporateEmail);

					} else {
						params.put("secondary_email", mEmail);
					}

				}

				return checkParams(params);
			}

			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		mRequestData.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mRequestData.setTag(this);
		mQueue.add(mRequestData);

	}

}
