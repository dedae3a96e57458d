/*
 * Shows the members of one shared ride in a list and lets the signed-in user accept, reject,
 * cancel, unjoin or delete the ride from each row. onCreate copies the ride from intent extras
 * into inherited fields such as mPoolId, then posts to the member endpoint with Volley;
 * getRiderDetail parses the reply off the UI thread into mDetailBeans, takes ride-wide values from
 * its first entry and installs a CustomAdapter. Row buttons start background services or a Volley
 * unjoin request, and result strings arriving through unjoinNeededRide or the broadcast receiver
 * registered in onResume go to RequestSendValidation, which shows a message and often refetches
 * the list. A separate points request on each resume stores available and maximum allowed points
 * in preferences for the accept button's cost check. Many fields are shared by getView, click
 * handlers and callbacks, so they hold whatever row was bound or clicked last.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.RideDetail_PoolUserData;
import com.IxraRen.Model.RideMemberBean;
import com.IxraRen.R;
import com.IxraRen.Services.RequestAcceptRejectService;
import com.IxraRen.Services.RequestCancelService;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class JoinedMembers extends MethodUtility {
	/**
	 * Member list endpoint; onCreate passes it to getJoinedMember, and each RequestSendValidation
	 * branch that refreshes reloads from it.
	 */
	static final String mMemberUrl = CHTTPAddress.SURL_SURL_GET_MEMBER_DETAIL;
	private RequestQueue mQueue;
	/**
	 * Message texts loaded once in onCreate from string resources and shown by
	 * RequestSendValidation; they stay null until onCreate has run.
	 */
	private String mAcceptRequest, mErrAcceptReq, mInitiatorCancelled,
			mPastAcceptReq, mRejectRequest, mErrRejectReq, mErrCancelRequest,
			mPastSentRequest, mRideFull, mErrUnjoin,
			mAlreadyJoined;
	private ProgressBar mProgress;
	/**
	 * mProfilepic_Status and mUser_CurrentStatus are copied from the row being bound in getView,
	 * while mCurrentStatus and mRiderType come from the first list entry in getRiderDetail;
	 * sender_userid_notif is only passed on to the map screen.
	 */
	private String mProfilepic_Status, mCurrentStatus, mRiderType,
			mUser_CurrentStatus, sender_userid_notif;
	public String iUrl;
	/**
	 * mVehSeatLeft gates accepting a member: it must be present, not the text "null" and not "0".
	 * mKeyGroupNoti decides where back navigation goes, and dateOutput holds the two-digit start
	 * month in getDataFromLayout.
	 */
	private String mVehSeatLeft, mKeyGroupNoti, mGmshipstatusS, dateOutput;
	private String mPickUpPoint;
	/**
	 * Static, so it is not tied to one activity instance; onDestroy clears it only while its
	 * activity is this instance, which leaves the adapter of a newer JoinedMembers screen in
	 * place.
	 */
	public static CustomAdapter adapter;
	/**
	 * mCreator is the ride creator taken from the first entry and decides which buttons a row
	 * shows and whether unjoin means delete; mVeh_UserId is the vehicle owner, whose own accept
	 * skips the points check.
	 */
	private String mVeh_UserId, mCreator;
	private String mPool_Status, mUm_UserId;
	/**
	 * Shared cursor into the list: getView and every click handler overwrite it, so it refers to
	 * the row most recently bound or clicked, not necessarily the one on screen.
	 */
	private RideDetail_PoolUserData mRiderList;
	/**
	 * Parsed member response, written on a background thread in doInBackground and read in
	 * onPostExecute and the accept handler. A failed parse leaves the earlier value, null on the
	 * first load.
	 */
	private RideMemberBean mDetailBeans;
	private String mRequestType;
	private String mGroupId, mDistance;
	private Toolbar mToolbar;
	private String mRideCost, mTotalDist;
	/**
	 * Join cost of the row being accepted, distance times cost per km; a failed computation keeps
	 * the value from the previous click.
	 */
	private double mRideJoinCost;
	private double mIxraRenPoints;
	/**
	 * String copies read from preferences under the keys "0" and "maximum_pints", the keys
	 * getUserPoints writes after each points request.
	 */
	private String mPointsAvalable, mMaxAllowedPoints;
	/**
	 * Available points truncated toward zero by an int cast, so a stored "42.9" becomes 42.
	 */
	private int mAvailablePoints;
	private double mUserPoints;
	private RelativeLayout rootLayout;

	@Override
	public void onResume() {
		super.onResume();

		getPointsDetails(urlPoints);
		try {
			mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
			double ally_points = Double.parseDouble(mPointsAvalable);
			mAvailablePoints = (int) ally_points;
		} catch (Exception ls) {
			ls.printStackTrace();
		}
		// From API 33 a receiver for app broadcasts must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app. Two filters cover both
		// spellings of the action because intent action matching is case sensitive.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
			registerReceiver(receiver, new IntentFilter("com.ixraren.services"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
			registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
	public void onDestroy() {
		if (adapter != null && adapter.activity == this) {
			adapter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.joinedmember);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		rootLayout = findViewById(R.id.snacks);
		// setupSystemBars runs only when both the root layout and toolbar exist in the inflated
		// layout.
		if (rootLayout != null && mToolbar != null) {
			setupSystemBars(rootLayout, mToolbar);
		}
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"#ffffff\">Joined Members</font>"));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// One request queue per activity instance, shared by the member, points and unjoin
		// requests.
		mQueue = Volley.newRequestQueue(getApplicationContext());
		mInternet = getString(R.string.internet);
		mRideFull = getString(R.string.rideFull);
		mErrAcceptReq = getString(R.string.errAcceptRequest);
		mAlreadyJoined = getString(R.string.alreadyJoined);
		mInitiatorCancelled = getString(R.string.initiatorCancelled);
		mPastAcceptReq = getString(R.string.pastAcceptRequest);
		mErrUnjoin = getString(R.string.errUnjoin);
		mAcceptRequest = getString(R.string.acceptRequest);
		mRejectRequest = getString(R.string.rejectRequest);
		mErrRejectReq = getString(R.string.errRejectRequest);
		mErrCancelRequest = getString(R.string.errCancelRequest);
		mPastSentRequest = getString(R.string.errPastSentRequest);
		mCancelInvite = getString(R.string.cancelInvite);
		// This id is compared with row user ids throughout getView to decide which row reads "You"
		// and which buttons appear.
		mUserId = RAPreferenceManager.getString("user_id", this);
		mEml = RAPreferenceManager.getString("email", this);
		mEml = RAPreferenceManager.getString("email", this);
		mProgress = (ProgressBar) findViewById(R.id.progress);

		// Without extras every ride field stays null; the member request then still goes out, with
		// pool_id sent as an empty string because checkParams replaces nulls.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mPoolId = extras.getString("poolid");
			mFbId = extras.getString("fbid");
			mOwnerId = extras.getString("keyOwner");
			mGroupId = extras.getString("groupid");
			mStartDate = extras.getString("stdate");
			mStartTime = extras.getString("sttime");
			mSourceLoc = extras.getString("source");
			mDestLoc = extras.getString("dest");
			mDistance = extras.getString("distance");
			// When extras exist, keyName replaces the email read from preferences above.
			mEml = extras.getString("keyName");
			mSeatLeft = extras.getString("seatleft");
			mVehRegNo = extras.getString("vehregno");
			mVehName = extras.getString("vehiclename");
			mVehType = extras.getString("vehicletype");
			mVehCapacity = extras.getString("capacity");
			mDeviceId = extras.getString("deviceId");
			mPoolType = extras.getString("poolType");
			mKeyGroupNoti = extras.getString("keygroupnoti");
			mGmshipstatusS = extras.getString("mGmshipstatusS");
			sender_userid_notif = extras.getString("sender_userid_notif");
		}
		getJoinedMember(mMemberUrl);

	}

	MenuItem flipMap;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_filp_list_map, menu);
		flipMap = menu
				.findItem(R.id.flipMap);
		flipMap.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case (R.id.flipMap): {
				cd1 = new ConnectionDetector(JoinedMembers.this);
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					// Internet Connection is not present
					alertInternet();
				} else {
					Intent intentmap = new Intent(
							JoinedMembers.this,
							JoinedFlipMapView.class);
					intentmap.putExtra("poolid", mPoolId);
					intentmap.putExtra("seatleft", mSeatLeft);
					intentmap.putExtra("seatleft1", mVehSeatLeft);
					intentmap.putExtra("sender_userid_notif",sender_userid_notif);
					startActivity(intentmap);
					finish();
				}
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks the current adapter to rebind its rows; when no list has loaded yet adapter is null and
	 * the exception is swallowed.
	 */
	private void refreshList() {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception xx) {
		}
	}

	/**
	 * Maps a result string to a message by substring search, trying codes in the order written, so
	 * the first code whose digits appear anywhere in the trimmed response decides the outcome and
	 * reordering branches changes behaviour. Branches that refresh call refreshList and then
	 * getJoinedMember; the deletion codes restart the main screen, the unjoin code opens ride
	 * detail, and a response matching no code does nothing.
	 */
	public void RequestSendValidation(String response) {
		try {
			if (response.trim().contains("21")) {
				showToastMessage(mAcceptRequest,4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("22")) {
				showToastMessage(mErrAcceptReq, 4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("32")) {
				// Besides the error toast, this branch hides the spinner shown when the unjoin was
				// confirmed.
				showToastErrorMessage(mErrUnjoin, 0);
				mProgress.setVisibility(View.GONE);
			} else if (response.trim().contains("23")) {
				showToastMessage(
						"Request is successfully Accepted by you & Notification Send to user",
						4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("24")) {
				showToastMessage(
						"Request is successfully Accepted by you & Notification Send to user",
						4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("25")) {
				showToastMessage(mAlreadyJoined, 0);
			} else if (response.trim().contains("26")) {
				showDialogBox(mRideFull, 0);
			} else if (response.trim().contains("27")) {
				showToastMessage(mPastAcceptReq, 0);
			} else if (response.trim().contains("28")) {
				showToastMessage(mInitiatorCancelled, 0);
			} else if (response.trim().contains("62")) {
				showToastMessage(mErrRejectReq, 4000);
			} else if (response.trim().contains("63")) {
				showToastMessage(
						"Request is successfully Rejected by you & Notification Send to user",
						4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("91")) {
				showToastMessage(mCancelInvite, 4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("94")) {
				showToastMessage(mErrCancelRequest, 4000);
			} else if (response.trim().contains("95")) {
				showToastMessage(mAlreadyJoined, 4000);
			} else if (response.trim().contains("96")) {
				showToastMessage(mPastSentRequest, 4000);
			} else if (response.trim().contains("121")) {
				showToastMessage(mAcceptRequest, 0);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("131")) {
				showToastMessage(mRejectRequest, 4000);
				refreshList();
				getJoinedMember(mMemberUrl);
			} else if (response.trim().contains("53")) {
				try {
					// The main screen is closed through its static reference before a fresh one
					// starts with dash_post "4"; the empty catch covers that reference being null.
					MainActivity.MainActivit.finish();
				} catch (Exception ec) {
				}
				showToastMessage("You have successfully deleted the ride.", 0);
				Intent intent_to_raise = new Intent(JoinedMembers.this,
						MainActivity.class);
				intent_to_raise.putExtra("dash_post", "4");
				startActivity(intent_to_raise);
				finish();
			} else if (response.trim().contains("54")) {
				try {
					MainActivity.MainActivit.finish();
				} catch (Exception ec) {
				}
				showToastErrorMessage(
						"You Successfully delete the Ride but Error in notification sending.",
						0);
				Intent intent_to_raise = new Intent(JoinedMembers.this,
						MainActivity.class);
				intent_to_raise.putExtra("dash_post", "4");
				startActivity(intent_to_raise);
				finish();
			} else if (response.trim().contains("34")) {
				showToastMessage(
						"You have successflly unjoined the ride and Notification Send to owner.",
						0);
				mProgress.setVisibility(View.GONE);

				// Replaces this screen with the ride detail for the same pool, finishing this one
				// so back does not return to the list.
				Intent intent_to_raise = new Intent(JoinedMembers.this,
						RideDetail.class);
				intent_to_raise.putExtra("poolid", mPoolId);
				startActivity(intent_to_raise);
				finish();
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if ("keygroupnoti".equals(mKeyGroupNoti)) {
			Intent intent = new Intent(JoinedMembers.this,
					MainActivity.class);
			startActivity(intent);
			finish();

		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows a progress dialog in the inherited pDialog and posts user_id and pool_id to the given
	 * URL. A response is handed to getRiderDetail, which parses it and installs the adapter; an
	 * error clears both loading indicators.
	 */
	public void getJoinedMember(String urlDashRider) {

		try {
			pDialog = new ProgressDialog(this);
			pDialog.setCanceledOnTouchOutside(true);
			pDialog.setMessage("Loading member(s)...");
			pDialog.show();
		} catch (Exception ix) {
		}
		Log.d("JSON", urlDashRider);
		StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
				urlDashRider, new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				// Parsing runs on the shared thread pool rather than the default serial executor,
				// so it does not queue behind other AsyncTasks; the result returns on the UI
				// thread in onPostExecute.
				new getRiderDetail().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, result);
			}
		},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mProgress.setVisibility(View.GONE);
						pDialog.dismiss();
						try {
							if (error.getMessage() != null) {
								Log.d("Error: ", error.getMessage());
							} else {
								// The slow-connection toast appears only when Volley supplies no
								// error message; otherwise the message is just logged.
								Toast.makeText(getApplicationContext(),
												"Slow Connection, Please try again.",
												Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// user_id is reread from preferences at send time instead of trusting the field
				// set in onCreate.
				mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
				params.put("user_id", mUserId);
				params.put("pool_id", mPoolId);

				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// A maximum retry count of -1 means Volley's DefaultRetryPolicy allows no retry after the
		// first timeout, so a slow server produces one error callback.
		request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag(this);
		mQueue.add(request);

	}
	/**
	 * Parses the member JSON off the UI thread into mDetailBeans, then on the UI thread takes
	 * ride-wide values from the first entry and builds a new CustomAdapter over the parsed data
	 * list.
	 */
	private class getRiderDetail extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();
			try {
				// Untyped JSON arrays become Java arrays, and unknown properties are ignored so
				// extra fields in the response do not fail the whole parse.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser jp = factory.createJsonParser(result);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mDetailBeans = mapper.readValue(jp, RideMemberBean.class);

			} catch (Exception es) {
				es.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Loading indicators are cleared before the data check, so a failed parse still ends
			// the loading state.
			mProgress.setVisibility(View.GONE);
			pDialog.dismiss();
			// An empty data list makes get(0) throw; that catch skips the ride-wide fields while
			// the second block still installs an adapter over the empty list.
			if (mDetailBeans != null && mDetailBeans.getData() != null) {
				try {
					mCreator = mDetailBeans.getData().get(0).getCreatedBy();
					mOwnerName = mDetailBeans.getData().get(0).getUserDetail()
							.getFirstName();
					mRiderType = mDetailBeans.getData().get(0).getRideType();
					mCurrentStatus = mDetailBeans.getData().get(0)
							.getCurrentStatus();
					// For ride type "O" the vehicle owner and seats left come from the first
					// entry; for other types getView and the accept handler take them from
					// individual rows.
					if (mRiderType != null
							&& mRiderType.equalsIgnoreCase("O")) {
						mVeh_UserId = mDetailBeans.getData().get(0)
								.getVehUserId();
						mVehSeatLeft = mDetailBeans.getData().get(0)
								.getSeatLeft();
					}
				} catch (Exception et) {
					et.printStackTrace();
				}
				try {
					ListView lv = (ListView) findViewById(android.R.id.list);
					ArrayList<RideDetail_PoolUserData> mRidesDetail = mDetailBeans
							.getData();
					adapter = new CustomAdapter(JoinedMembers.this,
							mRidesDetail, R.layout.joined_member_list_ride);
					lv.setTextFilterEnabled(true);
					lv.setAdapter(adapter);

				} catch (Exception ev) {
					ev.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Bundle.getInt returns 0 when the key is missing, so only broadcasts that set "result" to -1
	 * dismiss the dialog and pass their "output" text to RequestSendValidation.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String text = bundle.getString("output");
				try {
					int reqid = bundle.getInt("result");
					int key = bundle.getInt("result");
					int usertype = bundle.getInt("result");
					if (reqid == -1 || key == -1 || usertype == -1) {
						try {
							pDialog.dismiss();
						} catch (Exception e1) {
						}
						RequestSendValidation(text);
					}
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * Binds each member row from data and wires its buttons. Binding writes the activity's shared
	 * fields, so each click handler reloads its row with data.get(position) before acting.
	 */
	public class CustomAdapter extends BaseAdapter {

		Activity activity;
		ArrayList<RideDetail_PoolUserData> data;
		int resId;

		/**
		 * Image options cache in memory and on disk, show the background image for an empty URI or
		 * a failed load, round corners with radius 2 and scale every bitmap to 140 by 140.
		 */
		CustomAdapter(Activity act, ArrayList<RideDetail_PoolUserData> data, int resId) {
			this.activity = act;
			this.data = data;
			this.resId = resId;
			doption = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.backgroundimage).showImageOnFail(R.drawable.backgroundimage).cacheInMemory(true).cacheOnDisk(true).
							displayer(new RoundedBitmapDisplayer(2)).
					postProcessor(new BitmapProcessor() {
						@Override
						public Bitmap process(Bitmap bmp) {
							return Bitmap.createScaledBitmap(bmp, 140, 140, true);
						}
					}).build();
		}

		DisplayImageOptions doption = null;
		ImageLoaderConfiguration config;
		private String mDropPoint, mTrustedUser;

		/**
		 * Builds a Calendar for the ride start in cal2 and sets cal to the current time. A start
		 * date longer than seven characters already holds a year and is joined straight to the
		 * time; a shorter one gets a year chosen below. A null start date or failed parse throws a
		 * NullPointerException that the outer catch absorbs; after a failed parse cal2 is left as
		 * a fresh Calendar of the current time.
		 */
		public void getDataFromLayout(int position) {
			try {
				int length = mStartDate.length();
				Date date = null;
				if (length > 7) {
					new SimpleDateFormat("dd MMM yyyy HH:mm");
					cal = Calendar.getInstance();
					String startDateTime = mStartDate + mStartTime;
					// No space between year and hour because the time string is appended directly
					// after the date; hh with a expects a 12-hour time followed by an AM/PM
					// marker.
					DateFormat formatter = new SimpleDateFormat("dd MMM yyyyhh:mm a");
					try {
						date = formatter.parse(startDateTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					cal2 = Calendar.getInstance();
					cal2.setTime(date);
				} else {
					// The start date carries no year: a month already past means next year
					DateFormat monthFormat = new SimpleDateFormat("MM");
					Date today = new Date();
					DateFormat yearFormat = new SimpleDateFormat("yyyy");
					Date now = new Date();
					// The day-month text is parsed with an English locale so month abbreviations
					// match whatever the device language is.
					Locale locale = new Locale("EN", "gb");
					SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", locale);
					try {
						Date startDay = dayMonthFormat.parse(mStartDate);
						SimpleDateFormat startMonthFormat = new SimpleDateFormat("MM", locale);
						dateOutput = startMonthFormat.format(startDay);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					int currentMonth = Integer.parseInt(monthFormat.format(today));
					int startMonth = Integer.parseInt(dateOutput);
					int currentYear = Integer.parseInt(yearFormat.format(now));
					// Example: start month 2 while the current month is 11 gives 2 < 11, so next
					// year is used; start month 11 in month 11 keeps the current year.
					int year = startMonth < currentMonth ? currentYear + 1 : currentYear;
					cal = Calendar.getInstance();
					// A space separates the day-month from the inserted year to match the dd MMM
					// yyyy part of the pattern.
					String startDateTime = mStartDate + " " + year + mStartTime;
					DateFormat formatter = new SimpleDateFormat("dd MMM yyyyhh:mm a");
					try {
						date = formatter.parse(startDateTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					cal2 = Calendar.getInstance();
					cal2.setTime(date);
				}
			} catch (NullPointerException e) {
			}
		}

		/**
		 * Holds a row's views once looked up, so a recycled row skips findViewById and getView
		 * reads them from the view's tag.
		 */
		public class ViewHolder {
			TextView btn_accept;
			TextView btn_reject;
			TextView btn_remove;
			TextView name;
			public TextView pool_vehicle_type, mSeatLeft2;
			public RelativeLayout mSecondLayout;
			public View view;
			ImageView mVehImg;
			public TextView vehType;
			public TextView fbid;
			TextView userId;
			TextView date;
			TextView offered_cost;
			public TextView pickuppoint;
			public TextView droppoint;
			RelativeLayout offered_veh_layout;
			ImageView profileimage;
			public ImageView call;
			TextView cost;
			TextView poolid;
			public TextView gmshiptype;
			TextView gender;
			public LinearLayout mMember_Click_Action;
			public TextView joinstatus;
			public TextView mUnjoin_Delete;
			public RelativeLayout mUser_Details;
			TextView mStatus_Txt;
			public TextView mTrusted,mRating;
			public ImageView mTrusted_Icon,mRating_Icon;
			public View mTrusted_View;

		}

		@Override
		public int getCount() {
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

		/**
		 * Reuses the holder of a recycled view or inflates a new one, copies the row into shared
		 * fields, then sets badges, vehicle details, status text and buttons from the row's pool
		 * status, the viewer's id and the ride creator. Most checks set visibility on both sides
		 * because a recycled view keeps whatever the previous row set.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			View view = convertView;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(resId, null);
				holder = new ViewHolder();
				holder.btn_accept = (TextView) view
						.findViewById(R.id.poolmemlist_accept);
				holder.btn_reject = (TextView) view
						.findViewById(R.id.poolmemlist_reject);
				holder.btn_remove = (TextView) view
						.findViewById(R.id.poolmemlist_remove);
				holder.mUnjoin_Delete = (TextView) view
						.findViewById(R.id.mUnjoin_Delete);
				holder.name = (TextView) view.findViewById(R.id.poolmemlist_name);
				holder.pool_vehicle_type = (TextView) view.findViewById(R.id.pool_vehicle_type);
				holder.mSeatLeft2 = (TextView) view.findViewById(R.id.mSeatLeft2);
				holder.mSecondLayout = (RelativeLayout) view.findViewById(R.id.mSecondLayout);
				holder.view = (View) view.findViewById(R.id.view);
				holder.mVehImg = (ImageView) view.findViewById(R.id.mVehType2);
				holder.pickuppoint = (TextView) view.findViewById(R.id.joiningpoint);
				holder.droppoint = (TextView) view.findViewById(R.id.droppoint);
				holder.joinstatus = (TextView) view.findViewById(R.id.joinstatus);
				holder.mMember_Click_Action = (LinearLayout) view
						.findViewById(R.id.mMember_Click_Action);
				holder.mStatus_Txt = (TextView) view
						.findViewById(R.id.status_txt);
				holder.offered_cost = (TextView) view.findViewById(R.id.poolmemlist_cost);
				holder.profileimage = (ImageView) view.findViewById(R.id.profileimage);
				holder.mTrusted = (TextView) view.findViewById(R.id.mTrusted);
				holder.mTrusted_Icon = (ImageView) view.findViewById(R.id.mTrusted_Icon);
				holder.mTrusted_View = (View) view.findViewById(R.id.mTrusted_View);
				holder.mRating = (TextView) view.findViewById(R.id.mRating);
				holder.mRating_Icon = (ImageView) view.findViewById(R.id.mRating_Icon);
				holder.mUser_Details =  (RelativeLayout) view.findViewById(R.id.mUser_Details);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (data.size() <= 0) {
				holder.date.setText("No Data");
			} else {
				holder = (ViewHolder) view.getTag();
			}
			try {
				// Each step runs in its own try, so a missing user detail stops only that step
				// while the rest of the row still binds.
				mRiderList = data.get(position);

				mProfilepic_Status = mRiderList.getUserDetail().getProfilepicStatus();
				iUrl = mRiderList.getUserDetail().getProfilepicUrl();

				mUser_CurrentStatus = mRiderList.getCurrentStatus();
				mGmshipstatusS = mRiderList.getPoolStatus();
				mPickUpPoint = mRiderList.getPickupLocation();
				mDropPoint = mRiderList.getDropLocation();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				mVehName = mRiderList.getVehicleType();
				mRideCost = mRiderList.getCost();
				// The vehicle owner is taken per row only when the ride is not of type "O"; for
				// "O" the value from the first entry is kept.
				if (mRiderType == null || !mRiderType.equalsIgnoreCase("O")) {
					mVeh_UserId = mRiderList.getVehUserId();
				}

				mTrustedUser = mRiderList.getUserDetail().getCcStatus();

			} catch (Exception c) {
				c.printStackTrace();
			}

			try {
				// The trusted label, icon and divider show only when CcStatus is exactly "1"; any
				// other value or null hides all three.
				if (mTrustedUser != null && !mTrustedUser.equals("") && mTrustedUser.equals("1")) {
					holder.mTrusted.setVisibility(View.VISIBLE);
					holder.mTrusted_Icon.setVisibility(View.VISIBLE);
					holder.mTrusted_View.setVisibility(View.VISIBLE);
				} else {
					holder.mTrusted.setVisibility(View.GONE);
					holder.mTrusted_Icon.setVisibility(View.GONE);
					holder.mTrusted_View.setVisibility(View.GONE);
				}
			} catch (Exception c) {
				c.printStackTrace();
			}

			try {
				if (mRiderList.getUserRating() != null && !mRiderList.getUserRating().equals("")){
					holder.mRating.setVisibility(View.VISIBLE);
					holder.mRating_Icon.setVisibility(View.VISIBLE);
					holder.mRating.setText(mRiderList.getUserRating());
				}else{
					holder.mRating.setVisibility(View.GONE);
					holder.mRating_Icon.setVisibility(View.GONE);
				}
			} catch (Exception c) {
				c.printStackTrace();
			}

			try {
				// The first matching keyword wins, checked in this order, so a name containing
				// both "cab" and "car" gets the cab icon; a name matching none leaves the
				// ImageView unchanged.
				if (mVehName != null) {
					if (mVehName.toLowerCase().contains("cab")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.cab_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("car")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.car_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("bike")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.bike_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("auto")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.auto_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("tempo")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.van_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("suv")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.suv_grn);
						holder.mVehImg.setImageBitmap(photo);
					} else if (mVehName.toLowerCase().contains("bus")) {
						Bitmap photo = BitmapFactory.decodeResource(
								getResources(), R.drawable.bus_grn);
						holder.mVehImg.setImageBitmap(photo);
					}
				}
			}catch (Exception vv){

			}
			try {
				// Vehicle details show only for rows with a registration number. Seats left of "0"
				// or "1" take the singular, so "1" gives "1 seat" and "3" gives "3 seats"; the
				// cost is labelled per km.
				if (mRiderList.getVehicleRegno() != null && !mRiderList.getVehicleRegno().equals("")) {
					String left = mRiderList.getSeatLeft();

					if (left != null && ((mRiderList.getSeatLeft().equalsIgnoreCase("0") || mRiderList.getSeatLeft().equalsIgnoreCase("1")))) {
						holder.mSeatLeft2.setText(mRiderList.getSeatLeft()+ " seat");
					} else {
						holder.mSeatLeft2.setText(mRiderList.getSeatLeft()+ " seats");
					}
					holder.pool_vehicle_type.setText(mRiderList.getVehicleType());
					holder.offered_cost.setText(mRiderList.getCost() + " / Km");
					holder.mSecondLayout.setVisibility(View.VISIBLE);
					holder.view.setVisibility(View.VISIBLE);
				} else {
					holder.mSecondLayout.setVisibility(View.GONE);
					holder.view.setVisibility(View.GONE);
				}

			}catch (Exception w){
				w.printStackTrace();
			}
				// Pickup and drop texts are shown only when non-empty and hidden otherwise.
				if (mPickUpPoint != null && !mPickUpPoint.equals("")) {
					holder.pickuppoint.setVisibility(View.VISIBLE);
					holder.pickuppoint.setText(mPickUpPoint);
				} else {
					holder.pickuppoint.setVisibility(View.GONE);
				}

			if (mDropPoint != null && !mDropPoint.equals("")) {
				holder.droppoint.setVisibility(View.VISIBLE);
				holder.droppoint.setText(mDropPoint);
			} else {
				holder.droppoint.setVisibility(View.GONE);
			}

			try {
				// The viewer's own row reads "You"; other rows show the first name only when it is
				// non-empty.
				if (mUserId.equals(mRiderList.getUserDetail().getUserId())) {
					holder.name.setText("You");
				} else {
					if (mRiderList.getUserDetail().getFirstName() != null && !mRiderList.getUserDetail().getFirstName().equals(""))
					holder.name.setText(mRiderList.getUserDetail().getFirstName());
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
			// Branch order: joined ("J") rows or the creator's own row show status text; pending
			// ("P") rows seen by the requester or creator give the creator accept and reject and
			// the requester cancel; invited ("F") rows come next; other pending rows say whom they
			// wait on; any other status hides the action area while keeping its space.
			mPool_Status = mRiderList.getPoolStatus();
			mUm_UserId = mRiderList.getUserId();
			if ((mPool_Status != null && mPool_Status
					.equalsIgnoreCase("J")) || (mUm_UserId!=null && mCreator != null && mCreator.equals(mUm_UserId))) {
				holder.mMember_Click_Action.setVisibility(View.VISIBLE);
				holder.btn_accept.setVisibility(View.GONE);
				holder.btn_reject.setVisibility(View.GONE);
				holder.btn_remove.setVisibility(View.GONE);
				// While the ride's current status is "s", the text follows the member's own status
				// "s", "b" or "c"; a null member status means the member still has to start the
				// ride.
				if (mCurrentStatus != null
						&& mCurrentStatus.equalsIgnoreCase("s")) {
					holder.mUnjoin_Delete.setVisibility(View.GONE);
					holder.mStatus_Txt.setVisibility(View.VISIBLE);
					if (mUser_CurrentStatus != null) {
						if (mUser_CurrentStatus.equalsIgnoreCase("s")) {
							if (mUm_UserId.equals(mUserId)) {
								holder.mStatus_Txt.setText("Ride started successfully.");
							} else {
								holder.mStatus_Txt.setText(mRiderList
										.getUserDetail().getFirstName()
										+ " started the ride.");
							}
						} else if (mUser_CurrentStatus.equalsIgnoreCase("b")) {
							if (mUm_UserId.equals(mUserId)) {
								holder.mStatus_Txt.setText("You boarded successfully ");
							} else {
								holder.mStatus_Txt.setText(mRiderList
										.getUserDetail().getFirstName()
										+ " boarded the ride.");
							}
						} else if (mUser_CurrentStatus.equalsIgnoreCase("c")) {
							holder.mStatus_Txt.setText("Ride completed successfully.");
						}
					} else {
						if (mUm_UserId.equals(mUserId)) {
							holder.mStatus_Txt.setText("You need to start the ride.");
						} else {
							holder.mStatus_Txt.setText(mRiderList.getUserDetail().getFirstName()
									+ " need to start the ride.");
						}
					}

				} else if (mUm_UserId.equals(mUserId)) {

					// Both branches show the same text and the unjoin control; its click later
					// decides between unjoining and deleting the ride by comparing the creator
					// with the viewer.
					if (mCreator.equals(mUm_UserId)) {
						holder.mUnjoin_Delete.setVisibility(View.VISIBLE);
						holder.mStatus_Txt.setVisibility(View.VISIBLE);
						holder.mStatus_Txt.setText("You have joined the ride successfully.");
					} else {
						holder.mUnjoin_Delete.setVisibility(View.VISIBLE);
						holder.mStatus_Txt.setVisibility(View.VISIBLE);
						holder.mStatus_Txt.setText("You have joined the ride successfully.");

					}
				} else {
					holder.mUnjoin_Delete.setVisibility(View.GONE);
					holder.mStatus_Txt.setVisibility(View.VISIBLE);
					holder.mStatus_Txt.setText(mRiderList
							.getUserDetail().getFirstName()
							+ " joined the ride successfully.");
				}
			} else if ((mPool_Status != null && mPool_Status.equalsIgnoreCase("P"))
					&& ((mUm_UserId != null && mUserId.equals(mUm_UserId))
					|| (mCreator != null && mCreator.equals(mUserId)))) {
				// Pending request seen by its sender or by the ride creator
				holder.mMember_Click_Action.setVisibility(View.VISIBLE);
				holder.mUnjoin_Delete.setVisibility(View.GONE);
				holder.mStatus_Txt.setVisibility(View.GONE);
				if (mCreator != null && mCreator.equals(mUserId)) {
					holder.btn_accept.setVisibility(View.VISIBLE);
					holder.btn_reject.setVisibility(View.VISIBLE);
					holder.btn_remove.setVisibility(View.GONE);
				} else {
					holder.btn_accept.setVisibility(View.GONE);
					holder.btn_reject.setVisibility(View.GONE);
					holder.btn_remove.setVisibility(View.VISIBLE);
				}
			} else if ((mPool_Status != null && mPool_Status
					.equalsIgnoreCase("F")) ) {
				holder.mMember_Click_Action.setVisibility(View.VISIBLE);
				holder.btn_accept.setVisibility(View.GONE);
				holder.mUnjoin_Delete.setVisibility(View.GONE);
					// For invited rows the creator gets remove, the invitee gets reject, and
					// anyone else reads that the member has not yet accepted the inviter's
					// invitation, named from getInvitedByName.
					if (mCreator.equals(mUserId)) {
						holder.btn_remove.setVisibility(View.VISIBLE);
						holder.btn_accept.setVisibility(View.GONE);
						holder.btn_reject.setVisibility(View.GONE);
						holder.mStatus_Txt.setVisibility(View.GONE);
					} else {
						if (mUm_UserId.equals(mUserId)) {
							holder.btn_remove.setVisibility(View.GONE);
							holder.btn_reject.setVisibility(View.VISIBLE);
							holder.mStatus_Txt.setVisibility(View.GONE);
						} else {
							holder.mStatus_Txt.setVisibility(View.VISIBLE);
							holder.mStatus_Txt.setText(mRiderList.getUserDetail().getFirstName()+	" is yet to accept "+mRiderList.getInvitedByName()+	"'s invitation.");

						}
					}
			} else if ((mPool_Status != null && mPool_Status
					.equalsIgnoreCase("P"))) {
				holder.btn_accept.setVisibility(View.GONE);
				holder.btn_reject.setVisibility(View.GONE);
				holder.btn_remove.setVisibility(View.GONE);
				holder.mUnjoin_Delete.setVisibility(View.GONE);
				holder.mStatus_Txt.setVisibility(View.VISIBLE);
				holder.mStatus_Txt.setText(mRiderList
						.getUserDetail().getFirstName()
						+ "'s request is pending with "+mOwnerName);
			}else {
				holder.mMember_Click_Action.setVisibility(View.INVISIBLE);
			}
			}catch (Exception p){
				p.printStackTrace();
			}
			try {
				// Profile status "1" loads a path appended to CHTTPAddress.S3BUCKET_URL with
				// backslashes removed, so an escaped a\/b.jpg becomes a/b.jpg; status "0" loads
				// the URL as given; any other status or an empty URL shows the default image.
				if (mProfilepic_Status != null && mProfilepic_Status.equals("1") && iUrl != null && !iUrl.equals("")) {
					String iUrl_image=iUrl.replace("\\", "");
					Glide.with(JoinedMembers.this).load(CHTTPAddress.S3BUCKET_URL+iUrl_image).
							into(holder.profileimage);

				}else if(mProfilepic_Status != null && mProfilepic_Status.equals("0") && iUrl != null && !iUrl.equals("")){
					Glide.with(JoinedMembers.this).load(iUrl)
							.into(holder.profileimage);

				}else {

					holder.profileimage.setImageResource(R.drawable.backgroundimage);
				}

			}catch (Exception pp){
				holder.profileimage.setImageResource(R.drawable.backgroundimage);
			}

			try {
				// Label and background: while the ride's current status is "s", the member
				// statuses "s", "b" and "c" come first, then pending, invited and a waiting
				// default; otherwise the creator's row is "Rider", followed by pending, invited
				// and joined checks.
				if (mCurrentStatus!=null && mCurrentStatus.equalsIgnoreCase("s")) {
					if (mUser_CurrentStatus != null && mUser_CurrentStatus.equalsIgnoreCase("s")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_rider);
						holder.joinstatus.setText("Started");
					}else if (mUser_CurrentStatus != null && mUser_CurrentStatus.equalsIgnoreCase("b")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_ontrip);
						holder.joinstatus.setText("On Trip");
					}else if (mUser_CurrentStatus != null && mUser_CurrentStatus.equalsIgnoreCase("c")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_completed);
						holder.joinstatus.setText("Completed");
				}else if (mRiderList.getPoolStatus()!= null && mRiderList.getPoolStatus().equalsIgnoreCase("P")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_pending);
						holder.joinstatus.setText("Pending");
					}else if (mRiderList.getRequestedStatus()!= null && mRiderList.getRequestedStatus().equalsIgnoreCase("F")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_invited);
						holder.joinstatus.setText("Invited");
					}else {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_waiting);
						holder.joinstatus.setText("Waiting");
					}
				}else if (mRiderList.getCreatedBy() != null && mRiderList.getCreatedBy().trim().equalsIgnoreCase(mRiderList.getUserId())) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_rider);
						holder.joinstatus.setText("Rider");
					}else if (mRiderList.getPoolStatus()!= null && mRiderList.getPoolStatus().equalsIgnoreCase("P")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_pending);
						holder.joinstatus.setText("Pending");
					}else if (mRiderList.getRequestedStatus()!= null && mRiderList.getRequestedStatus().equalsIgnoreCase("F")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_invited);
						holder.joinstatus.setText("Invited");
					}else if (mRiderList.getPoolStatus()!= null && mRiderList.getPoolStatus().equalsIgnoreCase("J")) {
						holder.mUser_Details.setBackgroundResource(R.drawable.background_joined);
						holder.joinstatus.setText("Joined");
					}

			}catch (Exception ss){
				ss.printStackTrace();
			}
			holder.btn_accept.setTag(Integer.valueOf(position));
			// Accepting needs a connection. It rereads points, computes the join cost as distance
			// times cost per km, and shows the recharge dialog when available plus maximum allowed
			// points fall short, unless the viewer owns the vehicle; otherwise, with seats left,
			// it starts RequestAcceptRejectService for the clicked member.
			holder.btn_accept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDataFromLayout(position);
					mRiderList = data.get(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
						return;
					}

					try {
						mPointsAvalable = RAPreferenceManager.getString("0",getApplicationContext());
						mMaxAllowedPoints = RAPreferenceManager.getString(
								"maximum_pints", getApplicationContext());
						double ally_points = Double.parseDouble(mPointsAvalable);
						mAvailablePoints = (int) ally_points;
					} catch (Exception ls) {
						ls.printStackTrace();
					}
					try {
						mRiderList = data.get(position);
						// Only for ride type "N" are seats left refreshed from the first entry and
						// the vehicle owner from the clicked row.
						if (mRiderType != null
								&& mRiderType.equalsIgnoreCase("N")) {
							mVehSeatLeft = mDetailBeans.getData().get(0)
									.getSeatLeft();
							mVeh_UserId = mRiderList.getVehUserId();
						}
					} catch (Exception c4) {
						c4.printStackTrace();
					}
					try {
						mRideCost = mRiderList.getCost();
						// A missing cost or the literal text "null" counts as 0, which makes the
						// join cost 0 and always passes the points check.
						if (mRideCost == null || mRideCost.equals("null"))
							mRideCost = "0";

						mDistance = mRiderList.getDistance();
						// Units are stripped from the distance, so "12km" becomes "12". A missing
						// distance keeps the previous mTotalDist, and a failed parse leaves
						// mRideJoinCost and mUserPoints from the last click.
						if (mDistance != null && !mDistance.equals("null")) {
							mTotalDist = mDistance.trim()
									.replaceAll("km", "").replaceAll("m", "");
						}

						double totalCost = Double.parseDouble(mTotalDist);
						double costPerkm = Double.parseDouble(mRideCost);
						mRideJoinCost = totalCost * costPerkm;
						mUserPoints = mAvailablePoints;
					} catch (Exception c5) {
						c5.printStackTrace();
					}

					// A missing or unparsable maximum leaves maxAllowed at 0, so only available
					// points count toward the check.
					double maxAllowed = 0;
					try {
						maxAllowed = Double.parseDouble(mMaxAllowedPoints);
					} catch (Exception mp) {
						mp.printStackTrace();
					}
					// Example: distance 12 and cost 5 give 60; with 40 points and 10 allowed, 50 <
					// 60 opens the recharge dialog, while 50 points gives 60, which is not less,
					// and the accept proceeds.
					if ((mUserPoints + maxAllowed) < mRideJoinCost && mVeh_UserId != null && !mUserId.equalsIgnoreCase(mVeh_UserId)) {
						showRechargeDialog();
					} else {
						mRiderList = data.get(position);
						// Seats left must be present, not the text "null" and not "0"; otherwise
						// the ride-full message appears and no service starts.
						if (mVehSeatLeft != null
								&& !mVehSeatLeft.equals("null")
								&& !mVehSeatLeft.equals("0")) {
							getDataFromLayout(position);
							mRiderList = data.get(position);
							try {
								mProgress.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(
									JoinedMembers.this,
									RequestAcceptRejectService.class);
							// updatePoolLoc is added only when a vehicle owner is known; the
							// service receives the clicked member's id as userid.
							intent.putExtra("url", UrlPoolAccept);
							intent.putExtra("poolid", mPoolId);
							intent.putExtra("userid",
									mRiderList.getUserId());
							intent.putExtra("reqtype", "Accept");
							intent.putExtra("usertype", "Join");
							if (mVeh_UserId != null) {
								intent.putExtra("updatePoolLoc", "1");
							}
							startService(intent);

						} else {
							showToastMessage(mRideFull, 2000);
						}
					}
				}
			});
			holder.btn_remove.setTag(Integer.valueOf(position));
			// After a confirmation dialog, cancels the clicked member's request through
			// RequestCancelService with request type "FR" and the inherited CancelSentRequest URL,
			// showing the spinner while it runs.
			holder.btn_remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDataFromLayout(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						final Dialog dialog = new Dialog(JoinedMembers.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						TextView text = (TextView) dialog
								.findViewById(R.id.text);
						text.setText("Would you really like to cancel this sent request?");
						TextView dialogButtonyes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);
						TextView dialogButtonno = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);
						dialogButtonyes
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											mProgress
													.setVisibility(View.VISIBLE);
										} catch (Exception e) {
											e.printStackTrace();
										}
										mRiderList = data.get(position);
										mRequestType = "FR";
										Intent intent = new Intent(
												JoinedMembers.this,
												RequestCancelService.class);
										intent.putExtra("url", CancelSentRequest);
										intent.putExtra("poolid", mPoolId);
										intent.putExtra("userid", mRiderList.getUserId());
										intent.putExtra("reqtype", mRequestType);
										startService(intent);
										dialog.dismiss();
									}
								});
						dialogButtonno
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}

				}
			});
			holder.btn_reject.setTag(Integer.valueOf(position));
			// Stores the clicked member's id in the inherited mRider_UserId field before
			// showRejectDialog is called.
			holder.btn_reject.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDataFromLayout(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						mRider_UserId = data.get(position).getUserId();
						showRejectDialog();
					}

				}
			});
			holder.mUnjoin_Delete.setTag(Integer.valueOf(position));
			// The confirm dialog uses the inherited dialog, text and button fields. On yes, a
			// viewer who is not the creator is unjoined through unjoinNeededRide; the creator, or
			// a null creator, starts RideDetailServices with DeletePool to delete the whole pool.
			holder.mUnjoin_Delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDataFromLayout(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						mRider_UserId = mRiderList.getUserId();
						dialog = new Dialog(JoinedMembers.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin from this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									cd1 = new ConnectionDetector(JoinedMembers.this);
									isInternetPresent1 = cd1.isConnectingToInternet();
									if (!isInternetPresent1) {
										// Internet Connection is not present
										alertInternet();
									} else {
										dialog.dismiss();
										try {
											mProgress.setVisibility(View.VISIBLE);
										} catch (Exception e1) {
											e1.printStackTrace();
										}
										if (mCreator != null && !mCreator.equals(mUserId)) {
											unjoinNeededRide(CHTTPAddress.URL_POOL_UNJOIN);
										} else {
											Intent intent = new Intent(
													JoinedMembers.this,
													RideDetailServices.class);
											intent.putExtra("poolid", mPoolId);
											intent.putExtra("url", DeletePool);
											intent.putExtra("deletekey", "key");
											startService(intent);
										}

									}
								} catch (Exception ee2) {
									ee2.printStackTrace();
								}
							}
						});
						// The no button also checks connectivity, so while offline it shows the
						// internet alert and leaves the dialog open.
						dialogButtonno.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								cd1 = new ConnectionDetector(JoinedMembers.this);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									// Internet Connection is not present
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
			// Tapping a row opens that member's detail screen with their id, email, the group id,
			// their pool status and the pool id.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mRiderList = data.get(position);
					mGmshipstatusS = mRiderList.getPoolStatus();
					cd1 = new ConnectionDetector(JoinedMembers.this);
					isInternetPresent1 = cd1.isConnectingToInternet();

					Intent rider_detail = new Intent(JoinedMembers.this,
							RiderDetail.class);
					rider_detail.putExtra("user_id", mRiderList.getUserId());
					rider_detail.putExtra("keyName", mRiderList.getUserDetail().getEmailId());
					rider_detail.putExtra("mGroupID", mGroupId);
					rider_detail.putExtra("mGmshipstatusS", mGmshipstatusS);
					rider_detail.putExtra("poolid", mPoolId);
					rider_detail.putExtra("joinedmember", "joinedmember");
					rider_detail.putExtra("keyRider", "key");
					startActivity(rider_detail);
				}
			});

			return view;
		}
	}
	/**
	 * Replaces null values with empty strings in place, so the form body never carries a null.
	 * Overwriting an existing key is not a structural change to the HashMap, so the entry iterator
	 * stays valid through the loop.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {

		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}
	/**
	 * Message for the invite-cancel result, loaded in onCreate and used by RequestSendValidation.
	 */
	public String mCancelInvite;
	private String mUrlAcceptReject = CHTTPAddress.SURL_GROUPACCEPTREJECT;
	/**
	 * Points endpoint; onResume passes it to getPointsDetails on every resume.
	 */
	public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
	public Boolean isInternetPresent1;
	public String mInternet;
	public ConnectionDetector cd1;

	/**
	 * Posts user_id to the points endpoint and hands the reply to getUserPoints on the thread
	 * pool. It uses Volley's default retry count, unlike the member and unjoin requests.
	 */
	public void getPointsDetails(String urlPoints) {

		StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
		urlPoints, new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				Log.d("Getting Address List", result);
				try {
					new getUserPoints().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},

		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (error.getMessage() != null) {
						Log.d("Error: ", error.getMessage());
					} else {
						Toast.makeText(getApplicationContext(),
										error.getMessage(),
										Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag(this);
		mQueue.add(request);
	}

	/**
	 * Parses the points response, stores available and maximum allowed points in preferences under
	 * "0" and "maximum_pints", then reloads them into the activity's mAvailablePoints and
	 * mMaxAllowedPoints. Its own mPointsAvalable hides the activity field of that name, so the
	 * activity's string copy is not updated here.
	 */
	public class getUserPoints extends AsyncTask<String, String, String> {
		private PointsData mUserPointsDetails;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		private String mPointsEarned;
		private String mPointsAvalable = "0";
		private String mPointsUsed;
		@Override
		protected String doInBackground(final String... args) {
			String responseString = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();

			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = factory.createJsonParser(responseString);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// Only mapping and I/O errors are caught; on failure mUserPointsDetails stays null
				// and the outer catch in onPostExecute absorbs the resulting exception.
				mUserPointsDetails = mapper.readValue(jp, PointsData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String responseString) {
			try {
				// When the response has no data nothing is stored, so the values from the previous
				// fetch remain in preferences.
				if (mUserPointsDetails.getData() == null) {
				} else {
					try {
						mPointsAvalable = String.valueOf(mUserPointsDetails.getData().getPointsAvailable());
						if (mPointsAvalable != null) {
							RAPreferenceManager.putString("0", mPointsAvalable, getApplicationContext());
						}
					} catch (Exception ls) {
						ls.printStackTrace();
					}
					try {
						// Reading back through preferences keeps this field in step with what
						// onResume and the accept handler read; the cast truncates, so "42.9"
						// gives 42.
						mPointsAvalable = RAPreferenceManager.getString("0",getApplicationContext());
						double ally_points = Double.parseDouble(mPointsAvalable);
						mAvailablePoints = (int) ally_points;
					} catch (Exception ls) {
						ls.printStackTrace();
					}
					try {
						mMaxAllowedPoints = mUserPointsDetails.getData().getMaxAllowedPoints();
						if (mMaxAllowedPoints != null) {
							RAPreferenceManager.putString("maximum_pints", mMaxAllowedPoints, getApplicationContext());
						}
						// Reloading from preferences means a null maximum from the server keeps
						// the last stored value.
						mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints",getApplicationContext());
					} catch (Exception j) {
						j.printStackTrace();
					}

					try {
						mPointsEarned = String.valueOf(mUserPointsDetails
								.getData().getPointsEarned());
						mPointsUsed = String.valueOf(mUserPointsDetails
								.getData().getPointsUsed());
					} catch (Exception lss) {
						lss.printStackTrace();
					}
				}
			} catch (Exception lsp) {
				lsp.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}
	@Override
	public void showRechargeDialog() {
		final Dialog dialog = new Dialog(JoinedMembers.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_recharge);
		TextView text = (TextView) dialog
				.findViewById(R.id.text);

		try {
			mPointsAvalable = RAPreferenceManager.getString("0",getApplicationContext());
			double ally_points = Double.parseDouble(mPointsAvalable);
			mAvailablePoints = (int) ally_points;
		} catch (Exception ls) {
			ls.printStackTrace();
		}

		text.setText("SORRY! You cannot accept this ride because your available points is "+ mAvailablePoints+", please recharge and accept this ride.");
		TextView dialogButtonyes = (TextView) dialog
				.findViewById(R.id.dialogButtonYes);
		TextView dialogButtonno = (TextView) dialog
				.findViewById(R.id.dialogButtonNo);
		dialogButtonyes
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								Activity_To_Fragment.class);
						i.putExtra("Redirection", "Recharge");
						startActivity(i);
						finish();

						try {
							dialog.dismiss();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
		dialogButtonno
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							dialog.dismiss();
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				});
		try {
			dialog.show();
		} catch (Exception kl) {
			kl.printStackTrace();
		}
	}

	/**
	 * Posts pool_id and user_id to the unjoin URL under a local progress dialog that hides the
	 * mProgress field inside this method. The raw reply goes to RequestSendValidation; an error
	 * shows a toast only when Volley gives a message, and the -1 maximum means no retry.
	 */
	public void unjoinNeededRide(String urlSearch) {
		Log.d("JSON", urlSearch);
		final ProgressDialog mProgress = new ProgressDialog(this);
		mProgress.setMessage("Unjoining Ride...");
		mProgress.show();
		StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
				urlSearch,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {

						// The dialog is dismissed before validation because some result codes
						// finish this activity.
						mProgress.dismiss();
						try {
							RequestSendValidation(arg0);
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				},

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						mProgress.dismiss();
						try {
							if (error.getMessage() != null) {
								Toast.makeText(
												JoinedMembers.this,
												error.getMessage(),
												Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("pool_id", mPoolId);
				params.put("user_id", mUserId);

				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag(this);
		mQueue.add(request);

	}

}
