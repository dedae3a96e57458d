/*
 * Looks up workplace groups on the server from the office name, location and category passed in
 * the launching intent, and lists the matches so the user can join, invite, cancel a pending
 * request or open a group. The search is a Volley POST whose reply is parsed into OfficeSearchBean
 * by the getSearchDetail AsyncTask. That task then builds the searchOffice adapter, or shows a
 * no-results message with a link to request a new group. Row clicks copy the chosen row into
 * shared activity fields such as mGroup_ID, mGroup_Scope and mGroup_Domain, and SendGroupJoin,
 * showEmailDialog and GroupJoin read those fields to build the join request. Cancelling a request
 * goes through GroupJoinRequestService. Its broadcast reply reaches the receiver that is
 * registered in onResume and unregistered in onPause, and that receiver triggers a fresh profile
 * fetch and search.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.Model.OfficeSearchBean;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * This class is for rendering layout of all match from previous search office
 * (Search By Category)
 */
public class All_Group_Search_Details extends MethodUtility {
	/**
	 * Written by getSearchDetail.doInBackground on a worker thread and read in onPostExecute on
	 * the UI thread; it stays null until a response parses.
	 */
	private OfficeSearchBean searchBeans;
	/**
	 * One progress dialog field is shared by the search and join flows. GetWidgetFindviewById
	 * creates it with the search message, and the email dialog's submit button replaces it with a
	 * "Sending..." one that the GroupJoin callbacks dismiss.
	 */
	private ProgressDialog pDialog;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private RelativeLayout mSearch_OfficeList, mNoResults, rootLayout, mAddGroup;
	private LinearLayout mMessegeLayout;
	/**
	 * The mGroup_* values describe whichever row was bound or clicked last, because getView
	 * overwrites several of them while binding rows. For that reason every click handler reloads
	 * them from its own row before calling SendGroupJoin or GroupJoin. mCategoryKey starts empty
	 * but is overwritten by the Category_Key extra, which may be null.
	 */
	private String mUserId, mOfficeName, mOfficelocation, mGroup_Name, mGroup_Location, mGroup_AgmshipStatus, mGroup_AgmshipType,
			mGroup_Category, mGroup_TermsKey, mGroup_ID, mGroup_Domain, mCategoryKey = "", mGroupScope;
	/**
	 * Filled by splitting mGroup_Domain on commas in SendGroupJoin, and iterated by
	 * showEmailDialog and its submit button. SendGroupJoin returns before opening the dialog when
	 * it is null.
	 */
	private String[] mGroup_Domain_List;
	private ListView listView;
	private TextView mTextMess, mOpps;
	private String gender, mEml, mFbId, mCompanyEmail;
	public CValidation validate = new CValidation();
	private EditText mEmailEditText;
	public static String mPage;
	private Dialog Tdialog;
	/**
	 * mGroup_Scope is parsed from the row's scope string and drives labels and routing.
	 * mGroup_Scope_Join is the scope handed to the join flow, and GroupJoin adds secondary_email
	 * only when it is 2 or more.
	 */
	private int mGroup_Scope, mGroup_Scope_Join;
	private RequestQueue mQueue;
	/**
	 * A value of 0 means the coordinate is unknown; getSearchOffice's getParams geocodes
	 * mOfficelocation when either one is 0.
	 */
	private double mFromLat, mFromLon;
	private Toolbar mToolbar;

	private String mSecEmailStatus = "", mEmail = "", mCorporateEmail = "", mValidEmailPass;
	/**
	 * Integer form of mSecEmailStatus. SendGroupJoin accepts a matching secondary email only when
	 * this equals 2.
	 */
	private int mSecEStatus;

	private static final String mUrl_GroupSearch = CHTTPAddress.URL_GROUP_SEARCH, mUrlJoin = CHTTPAddress.SURL_GROUPJOIN,
			mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;

	/**
	 * Unregisters the receiver that onResume registers, so each registration is matched by one
	 * unregistration as the activity leaves and re-enters the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	/**
	 * Handles broadcasts with action com.IxraRen.Services. It reads the "output" string and the
	 * "result" int, and refreshes the screen only when result is RESULT_OK.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// Keeps the last parsed "code"; when the output string does not parse, the earlier value
		// (or null) is passed on.
		private String mResponseFromService;

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				try {
					String string = bundle.getString("output");
					try {
						// A non-JSON output, or one without "code", is only printed here; the
						// result check below still runs.
						JSONObject js = new JSONObject(string);
						mResponseFromService = js.getString("code");
					} catch (Exception e) {
						e.printStackTrace();
					}
					int resultCode = bundle.getInt("result");
					if (resultCode == RESULT_OK) {
						try {
							// The parsed code goes first; RequestSendValidation shows the cancel
							// message when it trims to "1301".
							RequestSendValidation(mResponseFromService);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// The raw output is passed as well, so a second profile fetch and
							// search are queued; the message appears from this call only if the
							// whole string trims to "1301".
							RequestSendValidation(string);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Queues a profile fetch and a new group search whatever the code is, then checks the code. A
	 * null string throws inside the try after both requests are already queued, so the refresh
	 * still happens.
	 */
	private void RequestSendValidation(String string) {
		// Fetching User Profile
		getUserDetails(UrlUserProfile);

		// Hitting Search Api
		getSearchOffice(mUrl_GroupSearch);

		try {
			if (string.trim().equals("1301")) {

				// Show Information about Cancel Request
				showToastMessage("Thank you. You have successfully Cancel Join Request From this group.", 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-reads primary and secondary email from preferences each time the screen returns, then
	 * registers the service receiver. From API 33 (TIRAMISU) a registration must state whether it
	 * is exported; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			mEmail = RAPreferenceManager.getString("email", All_Group_Search_Details.this);
			mCorporateEmail = RAPreferenceManager.getString("secondary_email", All_Group_Search_Details.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
		}
	}

	/**
	 * The order matters: the Volley queue must exist before getSearchOffice adds to it, and
	 * GetWidgetFindviewById must find mAddGroup and rootLayout before the listener and system-bar
	 * setup below use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.all_group_search_details);
		mQueue = Volley.newRequestQueue(All_Group_Search_Details.this);

		// Calling Widget Find View Function.
		GetWidgetFindviewById();

		// If toolbar setup throws, the screen still loads without the back arrow and title.
		try {
			mToolbar = findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Group(s)");
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		setupSystemBars(rootLayout, mToolbar);

		// The connectivity result is stored but does not gate the search; a failed search reaches
		// the error listener, which shows the connection alert.
		cd1 = new ConnectionDetector(All_Group_Search_Details.this);
		isInternetPresent1 = cd1.isConnectingToInternet();
		try {
			// Bundle.getDouble returns 0.0 for a missing key, which getParams treats as an unknown
			// coordinate to be geocoded. Any exception here leaves the fields at their defaults.
			Bundle data = getIntent().getExtras();
			if (data != null) {
				mOfficeName = data.getString("Group_Name");
				mOfficelocation = data.getString("Group_Location");
				mCategoryKey = data.getString("Category_Key");

				mFromLat = data.getDouble("mLoc_Lat");
				mFromLon = data.getDouble("mLoc_Lng");

			}
		} catch (Exception e2) {

		}

		// The add-group row opens the same request-group screen as the links in the result
		// message.
		mAddGroup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				createOfficeGroup();
			}
		});

		// Calling Search Office Function.
		getSearchOffice(mUrl_GroupSearch);

	}

	/**
	 * Shows the search spinner before anything else, so it is visible until onPostExecute or the
	 * error listener dismisses it. It then reads the user's profile values from preferences and
	 * binds the layout views. An exception partway through skips the remaining lookups, which
	 * leaves those view fields null.
	 */
	private void GetWidgetFindviewById() {
		try {
			pDialog = new ProgressDialog(All_Group_Search_Details.this);
			pDialog.setMessage("Looking for existing group..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setIndeterminate(true);
			pDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Coding is for getting the Email and User id from Shared Preferences.
			mEml = RAPreferenceManager.getString("email", All_Group_Search_Details.this);
			mUserId = RAPreferenceManager.getString("user_id", All_Group_Search_Details.this);
			gender = RAPreferenceManager.getString("gender", All_Group_Search_Details.this);
			mFbId = RAPreferenceManager.getString("fb_id", All_Group_Search_Details.this);
			State = RAPreferenceManager.getString("state", All_Group_Search_Details.this);

			try {
				mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", All_Group_Search_Details.this);
				// Update Secondary Status Via Parsing String
				if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
					// Parsed only when non-empty; a non-numeric value throws and is caught, so
					// mSecEStatus keeps its default 0.
					mSecEStatus = Integer.parseInt(mSecEmailStatus);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
			mInternet = getString(R.string.internet);
			mValidEmailPass = "Please provide valid Email ID";
			// Making Object of Layout Components
			listView = (ListView) this.findViewById(R.id.list);
			mSearch_OfficeList = (RelativeLayout) findViewById(R.id.mSearch_OfficeList);
			mAddGroup = (RelativeLayout) findViewById(R.id.mAddGroup);
			mMessegeLayout = (LinearLayout) findViewById(R.id.mMessegeLayout);
			mNoResults = (RelativeLayout) findViewById(R.id.mNoResults);
			mProgress = (ProgressBar) findViewById(R.id.progress);
			mTextMess = (TextView) findViewById(R.id.mMessege);
			mOpps = (TextView) findViewById(R.id.mOpps);

			// The message area stays hidden until a search result decides its text.
			mMessegeLayout.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Replaces null param values with empty strings
	private Map<String, String> checkParams(Map<String, String> map) {
		// Replacing the value of a key that already exists is not a structural change to a
		// HashMap, so the entry-set iterator stays valid during the loop. Example: {user_id=null,
		// category=2} becomes {user_id=, category=2}.
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
			if (null == pairs.getValue()) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	// Getting All office details (Parsing thru VOLLEY)
	private void getSearchOffice(String mUrlUserSearch) {

		// Sends the search as a form POST. The response is parsed by getSearchDetail on the
		// thread-pool executor so JSON mapping stays off the main thread, and the spinner is
		// dismissed in onPostExecute rather than here.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, mUrlUserSearch, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					new getSearchDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					// On failure the spinner is dismissed first, so the screen is not left blocked
					// whichever alert follows.
					if (pDialog != null) {
						pDialog.dismiss();
					}
					if (error != null) {
						// Only timeout, server and no-connection errors show an alert. Any other
						// Volley error is ignored silently.
						if (error.toString().equals("com.android.volley.TimeoutError")
								|| error.toString().equals("com.android.volley.ServerError")) {
							alertServer();
						} else if (error.toString().contains("com.android.volley.NoConnectionError")) {
							alertInternet();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				try {
					// Geocodes only when location text exists and either coordinate is 0. Example:
					// extras give lat 0 and lng 77.5, so both are overwritten from the first of up
					// to 5 matches.
					if (mOfficelocation != null && !mOfficelocation.equals("") && (mFromLat == 0 || mFromLon == 0)) {
						Geocoder coder = new Geocoder(All_Group_Search_Details.this);
						List<Address> fromLocationName;
						try {
							fromLocationName = coder.getFromLocationName(mOfficelocation, 5);
							// An empty match list leaves both coordinates as they were; a lookup
							// failure is printed and the request is still sent.
							if (fromLocationName.size() > 0) {
								Address location = fromLocationName.get(0);
								mFromLat = location.getLatitude();
								mFromLon = location.getLongitude();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The name is left out when it is null or the literal text "null".
				if (mOfficeName != null && !mOfficeName.equals("null")) {
					params.put("office_name", mOfficeName);
				}

				// Location fields are sent only when at least one coordinate is non-zero, so a
				// failed geocode drops office_loc as well as the coordinates.
				if ((mFromLat != 0 || mFromLon != 0)) {
					params.put("office_loc", mOfficelocation);
					params.put("office_lat", "" + mFromLat);
					params.put("office_long", "" + mFromLon);
				}
				
				// category and user_id may be null here; checkParams turns them into empty
				// strings. group_type is always sent empty.
				params.put("category", mCategoryKey);
				params.put("user_id", mUserId);
				params.put("group_type", "");

				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// Uses CHTTPAddress.RETRY_POLICY as the initial timeout in milliseconds, with Volley's
		// default retry count and backoff multiplier.
		stringRequest.setRetryPolicy(
				new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with the activity lets every request from this screen be cancelled together
		// through RequestQueue.cancelAll.
		stringRequest.setTag(this);
		mQueue.add(stringRequest);
	}

	// Calling Create Request for Request Group
	private void createOfficeGroup() {
		// Connectivity is re-checked at click time, because the value saved in onCreate may be
		// stale.
		cd1 = new ConnectionDetector(All_Group_Search_Details.this);
		isInternetPresent1 = cd1.isConnectingToInternet();

		if (!isInternetPresent1) {
			alertInternet();
		} else {

			Intent intent = new Intent(All_Group_Search_Details.this, Request_Group.class);
			intent.putExtra("mUserId", mUserId);
			intent.putExtra("mOfficeName", mOfficeName);
			intent.putExtra("mOfficelocation", mOfficelocation);
			// Coordinates travel as strings: String.valueOf(12.97) gives "12.97", and an unknown 0
			// gives "0.0".
			intent.putExtra("mFromLat", String.valueOf(mFromLat));
			intent.putExtra("mFromLon", String.valueOf(mFromLon));
			intent.putExtra("Category_Key", mCategoryKey);
			intent.putExtra("addkey", "addkey");
			startActivity(intent);

		}

	}

	// Sending Join Group Request via Volley
	private void SendGroupJoin(int group_scope) {

		// Assigning Receving Scope
		mGroup_Scope_Join = group_scope;
		
		// Re-reads email, state and secondary-email values from preferences so the domain check
		// uses current values. A NumberFormatException from either parse skips the rest of this
		// block, and mState or mSecEStatus keep their earlier values.
		try {
			mEmail = RAPreferenceManager.getString("email", All_Group_Search_Details.this);
			State = RAPreferenceManager.getString("state", All_Group_Search_Details.this);

			mCorporateEmail = RAPreferenceManager.getString("secondary_email", All_Group_Search_Details.this);
			mSecEmailStatus = RAPreferenceManager.getString("secondary_email_status", All_Group_Search_Details.this);

			// Update State Via Parsing String
			if (State != null && !State.equals("")) {
				mState = Integer.parseInt(State);
			}

			// Update Secondary Status Via Parsing String
			if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
				mSecEStatus = Integer.parseInt(mSecEmailStatus);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Update Domain via Splitting// String
		try {
			// When the group has no domain string, mGroup_Domain_List is cleared and the user is
			// told that the email cannot be authorized.
			if (mGroup_Domain != null && !mGroup_Domain.equals("")) {
				// Split without trimming. Example: "example.com,example.org" gives ["example.com",
				// "example.org"], while "example.com, example.org" keeps a leading space on the
				// second entry.
				mGroup_Domain_List = mGroup_Domain.split(",");
			} else {
				mGroup_Domain_List = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Checking for Email Domain
		try {
			// With no domains the join is not attempted; the progress bar is hidden and the error
			// toast is shown instead.
			if (mGroup_Domain_List == null) {
				mProgress.setVisibility(View.GONE);
				showToastErrorMessage("Sorry! we could not authorize your company email-id", 4000);
				return;
			}
			for (int i = 0; i < mGroup_Domain_List.length; i++) {
				// contains is a case-sensitive substring test on the stored email. A null mEmail
				// throws and is caught, so neither a join nor the dialog happens.
				if ((mEmail.contains(mGroup_Domain_List[i]) && mState == 5)) {
					// Hitting Join Group Service
					GroupJoin(mUrlJoin);
					return;
				} else if (!(mCorporateEmail != null && !mCorporateEmail.equals("") && mCorporateEmail.contains(mGroup_Domain_List[i])
						&& mSecEStatus == 2)) {
					if (i == mGroup_Domain_List.length - 1) {
						showEmailDialog();
					}
				} else {
					// Hitting Join Group Service
					GroupJoin(mUrlJoin);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Show Custom Alert dialog
	private void showEmailDialog() {
		{
			// The null-or-not-showing guard stops a second dialog stacking on one already open.
			if (Tdialog == null || !Tdialog.isShowing()) {

				Tdialog = new Dialog(All_Group_Search_Details.this);
				Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				Tdialog.setCanceledOnTouchOutside(false);
				Tdialog.setContentView(R.layout.custom_emailverify);
				// The join now waits on user input, so both progress indicators are cleared before
				// the dialog appears.
				mProgress.setVisibility(View.GONE);
				if (pDialog != null) {
					pDialog.dismiss();
				}
				TextView message = (TextView) Tdialog.findViewById(R.id.message_emailverify);
				LinearLayout mTermsetGroup = (LinearLayout) Tdialog.findViewById(R.id.mTerms);
				TextView mTerms = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);

				mTermsetGroup.setVisibility(View.GONE);
				mEmailEditText = (EditText) Tdialog.findViewById(R.id.edit_emailverify);
				mEmailEditText.setFocusable(true);
				mEmailEditText.setFocusableInTouchMode(true);
				mEmailEditText.setEnabled(true);
				TextView mDialogButtonYes = (TextView) Tdialog.findViewById(R.id.button_emailverify);
				TextView mDialogButtonNo = (TextView) Tdialog.findViewById(R.id.button_cancel);
				mEmail = RAPreferenceManager.getString("email", All_Group_Search_Details.this);
				mCorporateEmail = RAPreferenceManager.getString("secondary_email", All_Group_Search_Details.this);
				// Decides the prefill and wording. If the primary email matches a domain and there
				// is no secondary email, the primary is prefilled with a submit button and the
				// loop stops. If a secondary email exists, it is prefilled with a resend button
				// once the last index is reached. Otherwise a plain submit prompt is shown with no
				// prefill.
				for (int i = 0; i < mGroup_Domain_List.length; i++) {
					if (mEmail.contains(mGroup_Domain_List[i])
							&& (mCorporateEmail == null || mCorporateEmail.equals(""))) {
						mEmailEditText.setText(mEmail, BufferType.EDITABLE);
						mDialogButtonYes.setText(getString(R.string.btn_submit));
						message.setText(getString(R.string.email_for_tieup_workplaces));
						break;
					} else if (mCorporateEmail != null && !mCorporateEmail.equals("")) {
						if (i == mGroup_Domain_List.length - 1) {
							mEmailEditText.setText(mCorporateEmail, BufferType.EDITABLE);
							mDialogButtonYes.setText(getString(R.string.only_resend));
							message.setText(getString(R.string.resend_verification_message));
						}
					} else {
						mDialogButtonYes.setText(getString(R.string.btn_submit));
						message.setText(getString(R.string.share_company_email_for_verification));
					}
				}

				mDialogButtonNo.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Tdialog.dismiss();

					}
				});

				// The terms row is shown only for scope 3 or above and only for a first
				// submission, so the resend wording hides it.
				if (mGroup_Scope >= 3 && mDialogButtonYes.getText().toString().equals(getString(R.string.btn_submit))) {
					mTermsetGroup.setVisibility(View.VISIBLE);
				} else {
					mTermsetGroup.setVisibility(View.GONE);
				}

				// Opens the terms screen for the group's terms key, which the row click copied
				// into mGroup_TermsKey.
				mTerms.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(All_Group_Search_Details.this, TermsOfUse.class);
						intent.putExtra("terms_of_use", mGroup_TermsKey);
						startActivity(intent);
					}
				});

				mDialogButtonYes.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							// Trims and lowercases the input; each domain is lowercased as well
							// when compared, so the match ignores case.
							mCompanyEmail = mEmailEditText.getText().toString().trim().toLowerCase();
							Boolean isInternetPresent = new ConnectionDetector(All_Group_Search_Details.this).isConnectingToInternet();
							for (int i = 0; i < mGroup_Domain_List.length; i++) {
								if (!isInternetPresent) {
									alertInternet();
								} else {
									// Empty input returns at once with a toast and keeps focus in
									// the field.
									if (mCompanyEmail.length() == 0) {
										showToastErrorMessage("Please fill your company email id ", 0);
										mEmailEditText.requestFocus();
										return;
									} else if (mCompanyEmail == null || mCompanyEmail.equals("")) {
										showToastErrorMessage("Please fill your company email id", 4000);
									} else if (mCompanyEmail.length() < 2 || mCompanyEmail.length() > 80 || !mCompanyEmail.contains("@")) {
										showToastErrorMessage(mValidEmailPass, 4000);
										mEmailEditText.setError(mValidEmailPass);
										mEmailEditText.requestFocus();
										showToastErrorMessage(mValidEmailPass, 4000);
									} else if (!mCompanyEmail.contains(mGroup_Domain_List[i].toLowerCase())) {
										if (i == mGroup_Domain_List.length - 1) {
											showToastErrorMessage("Sorry! we could not authorize your company email-id", 4000);
										}
										// Try the next domain
										continue;
									} else if (mCompanyEmail.contains(mGroup_Domain_List[i].toLowerCase())) {
										// -- > Regular Expression
										String mEmailCheck = new CValidation().emailPattern(mCompanyEmail);
										// CValidation.emailPattern signals a pass by returning the
										// text "correct".
										if ("correct".equals(mEmailCheck)) {
											// The new dialog replaces the pDialog field, so
											// GroupJoin's callbacks dismiss this one.
											pDialog = new ProgressDialog(All_Group_Search_Details.this);
											pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
											pDialog.setMessage("Sending...");
											pDialog.show();
											try {
												mProgress.setVisibility(View.GONE);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// GroupJoin sends mCompanyEmail as secondary_email
											// when mGroup_Scope_Join is 2 or more.
											GroupJoin(mUrlJoin);
										} else {
											showToastErrorMessage(mValidEmailPass, 4000);
											mEmailEditText.setError(mValidEmailPass);
											mEmailEditText.setFocusable(true);
										}
									}
									break;
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});

				Tdialog.show();
			}
		}
	}

	// Join Group Request
	public void GroupJoin(String urlJoin) {
		// Posts user_id and group_id, plus secondary_email for scope 2 and above, and acts on the
		// "code" in the JSON reply. The progress bar is hidden for any non-null code, and pDialog
		// is dismissed after whichever branch runs.
		Log.d("JSON", urlJoin);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, urlJoin, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String mResponse = jsonObject.getString("code");
					if (mResponse != null) {
						mProgress.setVisibility(View.GONE);

						// Code "1271" refreshes the profile and the list, then goes to
						// MainActivity. For scope 1 the screen sends the request-sent message and
						// a dash_post taken from hideAnywhere. For any other scope it shows the
						// joined message and passes the group's category, its id and dash_post
						// "6".
						if (mResponse.equals("1271")) {
							// Update Page Via GetUser Profile from server
							getUserDetails(UrlUserProfile);

							// Updating Search Page to hit the service again
							getSearchOffice(mUrl_GroupSearch);
							if (mGroup_Scope == 1) {
								showToastMessage("Thank you. Your request to join this group has been sent to the admin", 0);

								Intent intent = new Intent(All_Group_Search_Details.this, MainActivity.class);
								String mDashPost = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
								// dash_post is "0" when hideAnywhere is "1", and "1" otherwise.
								if (mDashPost != null && mDashPost.equals("1")) {
									intent.putExtra("dash_post", "0");
								} else {
									intent.putExtra("dash_post", "1");
								}
								startActivity(intent);
							} else {
								showToastMessage("Thank you. You have successfully joined in this group.", 0);
								Intent intent = new Intent(All_Group_Search_Details.this, MainActivity.class);
								intent.putExtra("group_category", mGroup_Category);
								intent.putExtra("groupid", mGroup_ID);

								intent.putExtra("dash_post", "6");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}

						} else if (mResponse.equals("1275")) {
							// Update Page Via GetUser Profile from server
							getUserDetails(UrlUserProfile);

							// Updating Search Page to hit the service again
							getSearchOffice(mUrl_GroupSearch);
							// Code "1275" also refreshes the profile and the list before telling
							// the user they are already a member.
							showToastErrorMessage("You have already joined in this group.", 0);
						} else if (mResponse.equals("1454")) {
							showToastErrorMessage("This Email Id already exist", 5000);
						} else if (mResponse.equals("2001")) {
							// Update Page Via GetUser Profile from server
							getUserDetails(UrlUserProfile);

							// Updating Search Page to hit the service again
							getSearchOffice(mUrl_GroupSearch);

							// Showing Message
							showToastMessage("We have sent you a verification link to your email-id. Please verify it to proceed further. Please also check your spam folder.", 5000);

							// Hiding Dialog
							try {
								// Tdialog is null when the join came from the confirm dialog
								// instead of the email dialog; the resulting exception is caught
								// so navigation still happens.
								Tdialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}

							// For scope 4 hideAnywhere is stored as "1" before it is read back, so
							// that path always passes dash_post "0".
							if (mGroup_Scope == 4) {
								RAPreferenceManager.putString("hideAnywhere", "1", All_Group_Search_Details.this);
							}
							// Move on Dashboard
							Intent intent = new Intent(All_Group_Search_Details.this, MainActivity.class);
							String mDashPost = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
							if (mDashPost != null && mDashPost.equals("1")) {
								intent.putExtra("dash_post", "0");
							} else {
								intent.putExtra("dash_post", "1");
							}

							startActivity(intent);
						} else if (mResponse.equals("1273")) {
							// Code "1273" only shows a toast; the list is not refreshed.
							showToastErrorMessage("Join Group Request Failed", 0);
						} else {
							showToastErrorMessage("Sorry, we could not authorize your official email-id. Please check your email-id again or register again with correct email-id or contact customer care at 000 0000 0000.", 5000);
						}
					}
					pDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					// The progress bar is hidden and pDialog dismissed before the alert, as in the
					// search error listener.
					mProgress.setVisibility(View.GONE);
					pDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (error != null) {
						if (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError")) {
							alertServer();
						} else if (error.toString().contains("com.android.volley.NoConnectionError")) {
							alertInternet();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The user id is re-read from preferences at send time, not taken from the value
				// cached when the screen opened.
				mUserId = RAPreferenceManager.getString("user_id", All_Group_Search_Details.this);
				params.put("user_id", mUserId);
				params.put("group_id", mGroup_ID);

				if (mGroup_Scope_Join >= 2) {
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

			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// With a negative retry count, DefaultRetryPolicy allows no retry after the first timeout,
		// so a join is posted only once.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		stringRequest.setTag(this);
		mQueue.add(stringRequest);
	}

	// Find Office Search Details ---> Set data to customized View
	private class searchOffice extends BaseAdapter {

		/**
		 * Binds OfficeGroupDatum rows to group_list_item views and wires each row's buttons.
		 * Binding and clicks write into the activity's shared mGroup_* fields as a side effect.
		 */
		final int resId;
		final ArrayList<OfficeGroupDatum> data;
		final Activity activity;
		/**
		 * Shared by every row, so each listener re-reads data.get(position) instead of trusting
		 * this field when it runs.
		 */
		private OfficeGroupDatum mMyOffice;
		HashMap<String, String> mCustomData;

		searchOffice(Activity activity, ArrayList<OfficeGroupDatum> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
		}

		@Override
		public int getCount() {
			// data must be non-null; onPostExecute only creates the adapter for a non-empty list.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// assign the view we are converting to a local variable
			View v = convertView;
			final ViewHolder holder;
			// first check to see if the view is null. if so, we have to
			// inflate
			// it.

			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Views are found once per inflated row and cached in a ViewHolder on the view's
				// tag; recycled rows skip the lookups.
				v = inflater.inflate(resId, null);

				// well set up the ViewHolder

				holder = new ViewHolder();
				holder.groupImg = (ImageView) v.findViewById(R.id.groupImg);

				holder.groupName = (TextView) v.findViewById(R.id.groupName);

				holder.mInvite = (TextView) v.findViewById(R.id.mInvite);

				holder.mCancelReq = (TextView) v.findViewById(R.id.mCancelReq);
				holder.mJoinGroup = (TextView) v.findViewById(R.id.mJoinGroup);
				holder.mMemberList = (TextView) v.findViewById(R.id.mMemberList);

				holder.mOfficeLocation = (TextView) v.findViewById(R.id.officelocation);
				holder.mRoute_Logo = (ImageView) v.findViewById(R.id.mRoute_Logo);
				holder.mRoute_Location = (TextView) v.findViewById(R.id.mRoute_Location);
				holder.mLayout = (RelativeLayout) v.findViewById(R.id.mLayout);

				holder.mLayout2 = (RelativeLayout) v.findViewById(R.id.mLayout2);

				holder.groupImg1 = (ImageView) v.findViewById(R.id.groupImg1);

				holder.mRides = (TextView) v.findViewById(R.id.mRides);

				holder.card_view = (RelativeLayout) v.findViewById(R.id.card_view);
				holder.main = (RelativeLayout) v.findViewById(R.id.main);
				holder.mGroupJoinStatus = (TextView) v.findViewById(R.id.group_join_status);

				holder.separatorLayout = (RelativeLayout) v.findViewById(R.id.separatorLayout);

				holder.separatorTitle = (TextView) v.findViewById(R.id.separatorTitle);

				// The separator is hidden on new rows, and nothing in getView shows it again.
				holder.separatorLayout.setVisibility(View.GONE);

				v.setTag(holder);

			} else {
				holder = (ViewHolder) v.getTag();
			}

			mMyOffice = data.get(position);

			try {
				mMyOffice = data.get(position);
				mGroup_Name = mMyOffice.getGroupName();
				mGroup_Location = mMyOffice.getOfficeLoc();

				mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
				mGroup_AgmshipType = mMyOffice.getAgmshipType();
				mGroup_Category = mMyOffice.getGroupCategory();
				mGroupScope = mMyOffice.getGroupScope();

				if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
					mGroup_Scope = Integer.parseInt(mGroupScope);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			holder.groupName.setText(mMyOffice.getGroupName());
			holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());

			// For Destination
			try {
				// A destination line appears only for category "1" with a non-empty destination;
				// every other case hides both the text and its icon.
				if (mMyOffice.getGroupCategory() != null && mMyOffice.getGroupCategory().equals("1")) {

					if (mMyOffice.getOfficeDestLoc() != null && !mMyOffice.getOfficeDestLoc().equals("")) {

						holder.mRoute_Location.setText(mMyOffice.getOfficeDestLoc());
						holder.mRoute_Location.setVisibility(View.VISIBLE);
						holder.mRoute_Logo.setVisibility(View.VISIBLE);
					} else {
						holder.mRoute_Location.setVisibility(View.GONE);
						holder.mRoute_Logo.setVisibility(View.GONE);
					}
				} else {
					holder.mRoute_Location.setVisibility(View.GONE);
					holder.mRoute_Logo.setVisibility(View.GONE);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				mMyOffice = data.get(position);
				Utils.GetGroupImage(All_Group_Search_Details.this, holder.groupImg, mMyOffice.getGroupId(), mMyOffice.getGroupCategory(), mMyOffice.getGroupLogoUrl());
				mGroup_Category = mMyOffice.getGroupCategory();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				// Rows with scope 2 or more label the button "Invite", and lower scopes label it
				// "Add".
				if (mGroup_Scope >= 2) {
					holder.mInvite.setText("Invite");
				} else {
					holder.mInvite.setText("Add");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// There are three row states. A pending row (status "0" with scope above 0) hides
				// all action buttons. A member row (status "1") shows invite depending on category
				// and membership type. Any other row shows Join. Example: scope 2 with status "0"
				// is pending, so only groupImg1 and the status line below are visible.
				if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {
					holder.mInvite.setVisibility(View.GONE);
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					holder.groupImg1.setVisibility(View.VISIBLE);
				} else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
					mGroup_Category = mMyOffice.getGroupCategory();
					// In categories "6", "11" and "1", invite is shown only to members whose type
					// is "1"; other categories always show it to members.
					if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {
						if (mGroup_Scope > 0) {
							if (mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")) {
								holder.mInvite.setVisibility(View.VISIBLE);
							} else {
								holder.mInvite.setVisibility(View.GONE);
							}
						}
					} else {
						holder.mInvite.setVisibility(View.VISIBLE);
					}

					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope > 0) {
						holder.groupImg1.setVisibility(View.VISIBLE);
					} else {
						holder.groupImg1.setVisibility(View.GONE);
					}

				} else {
					holder.mJoinGroup.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope > 0) {
						holder.groupImg1.setVisibility(View.VISIBLE);
					} else {
						holder.groupImg1.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Code related to Have Join Status
				if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {
					holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
					if (mGroup_Scope >= 2) {
						holder.mGroupJoinStatus.setText("Awaiting Email Verification ");
					} else {
						holder.mGroupJoinStatus.setText("Awaiting for approval ");
					}

					holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
					holder.mCancelReq.setVisibility(View.GONE);
					holder.mLayout.setVisibility(View.GONE);

				} else {
					holder.mGroupJoinStatus.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);

					if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
						// mLayout is shown only for members.
						holder.mLayout.setVisibility(View.VISIBLE);
					} else {
						holder.mLayout.setVisibility(View.GONE);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// When the Cancel Request button in the list is clicked.
			holder.mCancelReq.setTag(position);
			// Asks for confirmation, then hands the cancel to GroupJoinRequestService rather than
			// Volley. Its reply arrives through the broadcast receiver, which refreshes the list.
			holder.mCancelReq.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {
						final Dialog dialog = new Dialog(All_Group_Search_Details.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						TextView message = (TextView) dialog.findViewById(R.id.text);
						message.setText(getString(R.string.cancel_join_request_workplace));
						TextView mDialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						TextView mDialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						mDialogButtonYes.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(All_Group_Search_Details.this);
								isInternetPresent1 = cd1.isConnectingToInternet();

								if (!isInternetPresent1) {
									alertInternet();
								} else {
									// The row is read again at confirm time because mMyOffice may
									// by then point at a row bound later.
									mMyOffice = data.get(position);
									mGroup_ID = mMyOffice.getGroupId();

									Intent intent = new Intent(All_Group_Search_Details.this, GroupJoinRequestService.class);
									intent.putExtra("url", mSUrlGroupCancel);
									intent.putExtra("groupid", mGroup_ID);
									intent.putExtra("userid", mUserId);
									intent.putExtra("usermessage", "");
									intent.putExtra("keyName", mEml);
									intent.putExtra("gender", gender);
									intent.putExtra("fbid", mFbId);
									intent.putExtra("cancelgroup", "cancelgroup");
									startService(intent);

									dialog.dismiss();
								}
							}
						});

						mDialogButtonNo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(All_Group_Search_Details.this);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});
						dialog.show();
					}
				}
			});

			// When the invite button in the list is clicked।

			holder.mInvite.setTag(position);
			holder.mInvite.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The invite screen gets the row's own id, type and scope, not the shared
					// fields.
					mMyOffice = data.get(position);

					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						Intent intent = new Intent(All_Group_Search_Details.this, Invite_Group.class);
						intent.putExtra("groupid", mMyOffice.getGroupId());
						intent.putExtra("userid", mUserId);
						intent.putExtra("keyName", mEml);
						intent.putExtra("gender", gender);
						intent.putExtra("fbid", mFbId);
						intent.putExtra("recommend", "key");
						intent.putExtra("keygroupinvite", "keygroupinvite");
						intent.putExtra("gmshiptype", mMyOffice.getAgmshipType());
						intent.putExtra("group_scope", mMyOffice.getGroupScope());
						startActivity(intent);
					}
				}
			});

			// When the Join Group button in the list is clicked।

			holder.mJoinGroup.setTag(position);
			// A non-member clicking Join on a row with scope 2 or more goes through SendGroupJoin
			// and its domain check. Every other case gets a confirm dialog that calls GroupJoin
			// directly.
			holder.mJoinGroup.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try {
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();

							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();

							if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
								mGroup_Scope = Integer.parseInt(mGroupScope);
								// mGroup_Scope_Join is also set here, because the confirm-dialog
								// path reaches GroupJoin without SendGroupJoin. Its value decides
								// whether secondary_email is sent.
								mGroup_Scope_Join = Integer.parseInt(mGroupScope);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {
							if (mGroup_Scope >= 2 && !(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								SendGroupJoin(mGroup_Scope);
							} else {
								final Dialog dialog = new Dialog(All_Group_Search_Details.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);
								TextView message = (TextView) dialog.findViewById(R.id.text);
								mMyOffice = data.get(position);
								mGroup_ID = mMyOffice.getGroupId();

								// Example: scope "1" asks about sending a join request, while
								// scope "0" asks about joining directly.
								if (mGroup_Scope >= 1) {
									message.setText("Would you really like to send Join request in this group?");
								} else {
									message.setText("Would you really like to Join in this group?");
								}
								TextView mDialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
								TextView mDialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
								mDialogButtonYes.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										cd1 = new ConnectionDetector(All_Group_Search_Details.this);
										isInternetPresent1 = cd1.isConnectingToInternet();
										if (!isInternetPresent1) {
											alertInternet();
										} else {
											mMyOffice = data.get(position);
											mGroup_ID = mMyOffice.getGroupId();
											mProgress.setVisibility(View.VISIBLE);
											dialog.dismiss();
											GroupJoin(mUrlJoin);
										}
									}
								});

								mDialogButtonNo.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			// A row click takes one of three routes. A non-member with scope 2 or more starts the
			// domain-checked join. Other non-members with scope above 0 open WorkplaceDetail.
			// Everyone else, including all scope-0 rows, opens the group in MainActivity with
			// dash_post "6".
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();

							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();

							if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
								mGroup_Scope = Integer.parseInt(mGroupScope);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {
							if (mGroup_Scope >= 2 && !(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								SendGroupJoin(mGroup_Scope);
							} else if (mGroup_Scope > 0 && ((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1")) || mGroup_AgmshipStatus == null)) {
								Intent intSearch = new Intent(All_Group_Search_Details.this, WorkplaceDetail.class);
								intSearch.putExtra("groupname", mGroup_Name);
								intSearch.putExtra("officeloc", mGroup_Location);
								intSearch.putExtra("userid", mUserId);
								intSearch.putExtra("groupid", mGroup_ID);
								intSearch.putExtra("gmship", mGroup_AgmshipStatus);
								intSearch.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intSearch);
							} else {
								Intent intSearch = new Intent(All_Group_Search_Details.this, MainActivity.class);
								intSearch.putExtra("groupname", mMyOffice.getGroupName());
								intSearch.putExtra("officeloc", mGroup_Location);
								intSearch.putExtra("userid", mUserId);
								intSearch.putExtra("groupid", mGroup_ID);
								intSearch.putExtra("gmship", mGroup_AgmshipStatus);
								intSearch.putExtra("gmshiptype", mGroup_AgmshipType);
								intSearch.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								intSearch.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());
								intSearch.putExtra("group_category", mMyOffice.getGroupCategory());
								intSearch.putExtra("groupname", mMyOffice.getGroupName());
								intSearch.putExtra("dash_post", "6");

								startActivity(intSearch);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});

			holder.mRides.setTag(position);
			// Routes like the row click, except that the member path opens MainActivity with
			// KeyItemRide 7 and the user's profile extras.
			holder.mRides.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();

							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();

							if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
								mGroup_Scope = Integer.parseInt(mGroupScope);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {
							if (mGroup_Scope >= 2 && !(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))) {
								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								SendGroupJoin(mGroup_Scope);
							} else if (mGroup_Scope > 0 && ((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1")) || mGroup_AgmshipStatus == null)) {
								Intent intSearch = new Intent(All_Group_Search_Details.this, WorkplaceDetail.class);
								intSearch.putExtra("groupname", mGroup_Name);
								intSearch.putExtra("officeloc", mGroup_Location);
								intSearch.putExtra("userid", mUserId);
								intSearch.putExtra("groupid", mGroup_ID);
								intSearch.putExtra("gmship", mGroup_AgmshipStatus);
								intSearch.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intSearch);
							} else {
								Intent intent = new Intent(All_Group_Search_Details.this, MainActivity.class);
								intent.putExtra("keyName", mEml);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("KeyItemRide", 7);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("keygroup", "key");
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								intent.putExtra("group_category", mMyOffice.getGroupCategory());
								intent.putExtra("dash_post", "6");
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			holder.mMemberList.setTag(position);
			// Members open GroupMemberList. Non-members with scope 2 or more start the join flow,
			// and the remaining non-members only see a toast asking them to join first.
			holder.mMemberList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(All_Group_Search_Details.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();

							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();

							if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
								mGroup_Scope = Integer.parseInt(mGroupScope);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {
							if (mGroup_Scope >= 2 && !(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								SendGroupJoin(mGroup_Scope);

							} else if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
								Intent intmember = new Intent(getApplicationContext(), GroupMemberList.class);

								intmember.putExtra("userid", mUserId);
								intmember.putExtra("groupid", mMyOffice.getGroupId());
								intmember.putExtra("keybackground", "keybackground");
								intmember.putExtra("mGroupMembercountS", mMyOffice.getGroupTotalMembers());
								intmember.putExtra("keyMember", "key");
								intmember.putExtra("keycall", "keycall");
								intmember.putExtra("keyName", mEml);
								intmember.putExtra("gender", gender);
								intmember.putExtra("fbid", mFbId);
								intmember.putExtra("keymember", "group");
								intmember.putExtra("grupname", mMyOffice.getGroupName());
								intmember.putExtra("mGmshipTypeS", mMyOffice.getAgmshipType());

								startActivity(intmember);
							} else {
								showToastErrorMessage("Please join this Group to see the members ", 0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			});

			return v;
		}

		/**
		 * Holds the row's view references so getView finds each one only once per inflated row.
		 */
		private class ViewHolder {
			public TextView mInvite, mCancelReq, groupName, mRides, mJoinGroup, mMemberList, mOfficeLocation, mRoute_Location, mGroupJoinStatus;
			public ImageView groupImg, groupImg1, mRoute_Logo;
			public RelativeLayout card_view, main, mLayout, mLayout2, separatorLayout;
			public TextView separatorTitle;
			public View view;
		}

	}

	// Getting Details of Search Office AS A Asynctask
	public class getSearchDetail extends AsyncTask<String, String, String> {

		/**
		 * Maps the response body with Jackson 1.x into OfficeSearchBean and returns the raw body
		 * for onPostExecute.
		 */
		@Override
		protected String doInBackground(String... params) {
			// params comes from the execute() call: params[0] is the response body.
			String jsonStr = params[0];
			ObjectMapper objectMapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp = null;
			try {
				// JSON arrays mapped to untyped targets become Java arrays instead of Lists, and
				// unknown JSON fields are skipped instead of failing the whole mapping.
				objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jp = f.createJsonParser(jsonStr);

				objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// If mapping fails, searchBeans keeps its previous value, null on the first
				// search. onPostExecute then throws inside its try, so the layouts stay as they
				// were and only the spinner is dismissed.
				searchBeans = objectMapper.readValue(jp, OfficeSearchBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (jp != null) {
						jp.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Returning inside finally hands the raw body to onPostExecute even after a parse
				// error.
				return jsonStr;
			}
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			// Shows the add-group button unless the category key is "1"; a null key leaves it as
			// laid out.
			try {
				if (mCategoryKey != null && !mCategoryKey.equals("1")) {
					mAddGroup.setVisibility(View.VISIBLE);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			try {
				// A non-empty data list fills the ListView; a null or empty list switches to the
				// no-results layout.
				if (searchBeans.getData() != null && searchBeans.getData().size() != 0) {

					ArrayList<OfficeGroupDatum> objects = searchBeans.getData();
					searchOffice objSearch = new searchOffice(All_Group_Search_Details.this, objects, R.layout.group_list_item);
					listView.setAdapter(objSearch);
					listView.setTextFilterEnabled(true);

					mSearch_OfficeList.setVisibility(View.VISIBLE);
					mMessegeLayout.setVisibility(View.GONE);
					mNoResults.setVisibility(View.GONE);

					SpannableString spanhint = new SpannableString("You may share rides in groups shown below or click here to request a group.");

					ClickableSpan clickedEvent = new ClickableSpan() {
						@Override
						public void onClick(View textView) {
							MyApplication.getInstance().trackEvent("Workplace Tab", "Add Workplace Button", " After Search");
							createOfficeGroup();

						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(false);
							ds.setColor(ContextCompat.getColor(All_Group_Search_Details.this, R.color.green_test_2));

						}
					};

					// Offsets 45 to 75 cover "click here to request a group.", which is the last
					// 30 of the 75 characters, so tapping that phrase opens the request-group
					// screen.
					spanhint.setSpan(clickedEvent, 45, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mTextMess.setText(spanhint);
					mTextMess.setMovementMethod(LinkMovementMethod.getInstance());
					mTextMess.setHighlightColor(Color.TRANSPARENT);
				} else {
					mMessegeLayout.setVisibility(View.GONE);
					mSearch_OfficeList.setVisibility(View.GONE);
					mNoResults.setVisibility(View.VISIBLE);
					mOpps.setText("Oops! No results for this group.");
					// String concatenation turns a null name into "null", and String.valueOf below
					// does the same, so the offsets still line up.
					String finider = "No results for the group '" + mOfficeName + "'. Click here to request a group.";
					SpannableString spanable = new SpannableString(finider);
					// 26 is the length of the text before the group name
					int start = String.valueOf(mOfficeName).length() + 26 + 3;
					// "'. " adds 3 characters after the 26-character prefix and the name, so start
					// points at "Click". Example: name "Metro" gives start 34 and end 64, the full
					// 64-character length.
					int end = start + 30;
					ClickableSpan clickedEvents = new ClickableSpan() {
						@Override
						public void onClick(View textView) {
							createOfficeGroup();

						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(false);
							ds.setColor(ContextCompat.getColor(All_Group_Search_Details.this, R.color.green_test_2));
						}
					};

					spanable.setSpan(clickedEvents, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mTextMess.setText(spanable);
					mTextMess.setMovementMethod(LinkMovementMethod.getInstance());
					mTextMess.setHighlightColor(Color.TRANSPARENT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Hiding Progress Dialog Box
			try {
				// Runs after either branch and after a failed parse, so the spinner from
				// GetWidgetFindviewById always closes once a response arrives.
				pDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// onProgressUpdate updates the UI Thread.
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}
	}

}
