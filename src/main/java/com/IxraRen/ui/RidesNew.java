/*
 * Runs a ride search screen. The user picks or is given From and To places, the addresses are
 * geocoded in the background, a Volley POST fetches matching pools, and the parsed list is bound
 * through ExistingRides_Adapter, whose row buttons join, offer, unjoin, cancel a sent request,
 * invite or open details. Row outcomes come back in two ways: directly from a worker thread, or as
 * broadcasts caught by a receiver that is registered between onResume and onPause. Both feed
 * ReturnFrmJson, which shows a message and, for some codes, repeats the search. Most state sits in
 * activity fields shared by listeners, the adapter and background tasks, such as the selected row,
 * the cached From/To texts and coordinates, and one progress dialog. When a connection is present
 * at creation, the user's points are fetched, cached in preferences, and read back when a join is
 * checked against the ride's cost.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.Pool_Beans;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class RidesNew extends MethodUtility {

	public static String mPage;
	public static Activity RIDESNEW_ACTIVITY;
	private static ExistingRides_Adapter ca_all;
	HashMap<String, String> user;
	public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
	public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
	/**
	 * Holds the most recent parsed search reply. searchResponse writes it on a worker thread and
	 * reads it in onPostExecute. A failed parse leaves the previous reply in place, which is null
	 * before the first successful one.
	 */
	private Pool_Beans exploreBeans;
	/**
	 * The list the adapter shows. The adapter constructor assigns this field, and getCount,
	 * getItem, getView and every row listener look rows up here by position, so they always see
	 * the list that the latest search installed.
	 */
	private ArrayList<Pool_Datum> data;
	/**
	 * Parsed body from ReturnFrmJson. It is used only to pull out the code and message fields.
	 */
	private JSONObject json;
	private ProgressBar mProgress;
	private boolean isInternetPresent1;
	/**
	 * The row most recently bound or clicked. getView overwrites it for each row it draws, so
	 * every click listener fetches its own row again with data.get(position) before using it.
	 */
	private Pool_Datum mExploreList;
	private Button mFlipButton;
	/**
	 * Request code shared by the storage permission request and the group member list launch.
	 * onActivityResult acts only on 16 and 17, so anything returned under this code is only logged
	 * there.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Volley queue built in onCreate. authSearchResults and getPointsDetails both add to it, so
	 * neither can be called before onCreate has created the queue.
	 */
	private RequestQueue mQueue;
	private ConnectionDetector cd1;
	private ListView listView;
	private ImageView from_location_arrow, to_location_arrow;

	public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;

	public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;
	public String mStrData = null, mDestLon = null,mGender = null;
	static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
	/**
	 * URL handed to TaxiUnjoinService by the row's cancel button.
	 */
	static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
	Bundle args;
	private RelativeLayout mSearch_layoutmain;
	private TextView mFromLocation, mToLocation, mRideSearch;
	int position = 0;
	private int page = 0;
	private RelativeLayout mFromAddressLayout, mToAddressLayout;
	private TableLayout mExploreList_route_layout;
	private Toolbar mToolbar;
	private RelativeLayout rootLayout;
	private SimpleDateFormat sdf;
	private int mState;
	/**
	 * Read by searchResponse. When true, the list adapter is cleared shortly after the task
	 * starts, and after binding the flag is reset to false and the new adapter is notified.
	 */
	private boolean refreshed;
	/**
	 * Result code pulled from a JSON reply. ReturnFrmJson resets it to null on every call, so a
	 * bare numeric reply is never matched against the code of an earlier reply.
	 */
	private String code;
	private EditText editresn, joiningpoint, droppoint;
	/**
	 * Text shown for the 17xx result codes. The broadcast receiver sets it from the "message"
	 * extra, and ReturnFrmJson overwrites it whenever the reply parses as JSON with a message
	 * field.
	 */
	private String message, key_taxi;
	/**
	 * Date sent with each search, refreshed by dateTime. If the parse inside dateTime fails, it
	 * keeps the value from the previous call, which is null before the first success.
	 */
	private String dateOutput;
	String joinedMember;
	/**
	 * The receiver fills all three from the same "result" extra.
	 */
	int resultCode, resultCode1, resultCode2;
	String cost, costtype, mRs, country, address, mLoadMore;
	double latitude, longitude;
	String mMsg711, mMsg72, mMsg73, mMsg75, mMsg76, mMsg77, mMsg78, mMsg79;
	/**
	 * Messages loaded in onCreate and shown by ReturnFrmJson. The codes and resource names do not
	 * line up one to one: code 71 shows msg711, code 72 shows msg2, code 73 shows msg73, and both
	 * 711 and 32 show msg10.
	 */
	private String mRequest1, mRequest2, mRequest3, mRequest4, mRequest5,
			mRequest6, mRequest7, mRequest8, mRequest9, mRequest10;
	String mUpdateTimeInvite;
	private String mVehRegType, mPastSentRequest;
	private String mUnjoin;
	/**
	 * Trimmed From text cached from the view by onMapReady and by the search click. The flip
	 * button swaps the views using these cached strings and then reads them back.
	 */
	private String mFromLoc;
	/**
	 * Both values are reloaded from preferences, under the keys "0" and "maximum_pints", on every
	 * join click. They therefore mirror whatever getUserPoints last stored, not a live server
	 * value.
	 */
	private String mPointsAvalable;
	private String mMaxAllowedPoints;
	/**
	 * Starts as "AC" and becomes "A" after the first manual search. It is passed on to
	 * searchResponse with every later refresh that ReturnFrmJson triggers.
	 */
	private String searchtype="AC";
	private String mSpinnerSelected,mServiceCall;
	private String mTotalDist="0",mJoinResn,mDropPt,
	mJoiningPt,mCost,mCostType,mDistance,mFreeOfCost,mToLoc;
	private String mPoolScope, mPoolTypeMismatch, mType;
	/**
	 * mRideCost and mUserPoints persist between join clicks; if the cost calculation throws, the
	 * check uses the previous click's values, 0 before any. mToLat and mToLon start from the
	 * group's work coordinates in the launch extras and are later replaced by geocoding or by the
	 * To picker.
	 */
	private double mRideCost, mUserPoints, mToLat, mToLon;
	private int mAvailablePoints, mkeytaxiall;
	/**
	 * One progress dialog shared by the search button, the taxi cancel flow and the result
	 * handlers. It stays null until one of those creates it, and every dismiss call sits inside a
	 * try block that absorbs the NullPointerException this can cause.
	 */
	private ProgressDialog pDialog;
	/**
	 * Flip state. It is true until the first flip; each flip press toggles it, and its value
	 * decides which address field gets locked for restricted group categories.
	 */
	Boolean status = true;
	private String mcheckdob, mEml, mFbId, mShareStatus,
	mUserId, pooltype, sTime, mOfficeLoc;
	/**
	 * Forwards a service reply to ReturnFrmJson. All three result fields read the same extra, so
	 * the chain forwards when the result is Activity.RESULT_OK or -2. Any other value is ignored,
	 * including the 0 that getInt returns when the extra is missing, and a broadcast with no
	 * extras is ignored too.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		private String mResponseFromService;

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			if (b != null) {
				mResponseFromService = b.getString("output");
				message = b.getString("message");
				resultCode = b.getInt("result");
				resultCode1 = b.getInt("result");
				resultCode2 = b.getInt("result");
				if (resultCode == Activity.RESULT_OK) {
					ReturnFrmJson(mResponseFromService);
				} else if (resultCode == Activity.RESULT_OK) {
					ReturnFrmJson(mResponseFromService);
				} else if (resultCode1 == Activity.RESULT_OK) {
					ReturnFrmJson(mResponseFromService);
				} else if (resultCode2 == -2) {
					ReturnFrmJson(mResponseFromService);
				}
			}
		}
	};
	/**
	 * Group id from the launch extras. When present it makes the flip button visible, prefills the
	 * route, and is sent as pool_scope with every search.
	 */
	private String mGroup_ID,mRouteSrc,mRouteDest;

	@Override
	public void onResume() {
		super.onResume();
		// On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, which
		// stops broadcasts from other apps reaching it. Older versions use the two-argument form,
		// which has no such flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// The same receiver is registered for two actions that differ only in letter case,
			// because intent action matching is case sensitive and each spelling is a separate
			// action.
			registerReceiver(receiver, new IntentFilter(
					"com.ixraren.services"), RECEIVER_NOT_EXPORTED);
			registerReceiver(receiver, new IntentFilter(
					"com.IxraRen.Services"), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter(
					"com.ixraren.services"));
			registerReceiver(receiver, new IntentFilter(
					"com.IxraRen.Services"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registrations in onResume. Replies broadcast while the screen is paused
		// never reach ReturnFrmJson.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this instance, so a newer
		// RidesNew that has already replaced it is left alone.
		if (RIDESNEW_ACTIVITY == this) {
			RIDESNEW_ACTIVITY = null;
		}
		super.onDestroy();
	}

	/**
	 * Maps a server result to a toast and, for outcomes that change the ride list, to a fresh
	 * search. The body may be JSON carrying "code" and "message", or a bare numeric string such as
	 * "91". If the JSON parse fails, code stays null and message keeps the value it had (for a
	 * service reply, the broadcast's "message" extra). Any exception in the dispatch is
	 * swallowed, so unknown codes have no visible effect.
	 */
	protected void ReturnFrmJson(String content) {
		code = null;
		try {
			json = new JSONObject(content);
			code = json.getString("code");
			message = json.getString("message");

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Branches are tested top to bottom and the first match wins. Most compare the trimmed
			// raw body, a few also accept the JSON code. For example, a body of "72" shows
			// mRequest2 and does not refresh, while a JSON body whose code is "33" fails the raw
			// test but matches the code, showing the unjoin toast and refreshing the list.
			if (content.trim().equals("91") || "91".equals(code)) {
				showToastMessage(
						"You Successfully cancelled the Ride & Notification Send to owner",
						Toast.LENGTH_SHORT);
				// The refresh reuses the current From/To fields and coordinates and the current
				// searchtype. It creates no progress dialog of its own.
				authSearchResults(SearchPool, null, searchtype);
			} else if (code == "1711") {
				pDialog.dismiss();
				showToastMessage(
						"You have successfully cancelled the ride",
						40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("92")) {
				showToastMessage(
						"You Successfully cancelled the Ride but Error in notification sending",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("93")) {
				showToastMessage("You Successfully cancelled the Ride",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("94")) {
				showToastMessage("Error in cancelled ride",
						Toast.LENGTH_SHORT);

			}
			else if (content.trim().equals("96")) {
				showToastMessage(mPastSentRequest, Toast.LENGTH_SHORT);
			}
			else if (content.trim().equals("71")) {
				showToastMessage(mRequest1, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("72")) {
				showToastMessage(mRequest2, 40000);
			} else if (content.trim().equals("73")) {
				showToastMessage(mRequest3, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("74")) {
				showToastMessage(mRequest4, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("75")) {
				showToastMessage(mRequest5, 40000);
			} else if (content.trim().equals("76")) {
				showToastMessage(mRequest6, 40000);
			} else if (content.trim().equals("77")) {
				showToastMessage(mRequest7, 40000);
			} else if (content.trim().equals("78")) {
				showToastMessage(mRequest8, 4000);
			} else if (content.trim().equals("79")) {
				showToastMessage(mRequest9, 40000);
			} else if (content.trim().equals("711")) {
				showToastMessage(mRequest10, 40000);
			} else if (content.trim().equals("31")) {
				showToastMessage(mUnjoin, 40000);
			} else if (content.trim().equals("32")) {
				showToastMessage(mRequest10, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("33") || "33".equals(code)) {
				showToastMessage(
						"You Successfully unjoin the Ride & Notification Send to members",
						40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("34") || "34".equals(code)) {
				showToastMessage(
						"You Successfully unjoin the Ride",
						40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("21")) {
				showToastMessage(
						"Request is successfully Accepted by you",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("22")) {
				showToastMessage("Error in accepting request",
						Toast.LENGTH_SHORT);

			} else if (content.trim().equals("23")) {
				showToastMessage(
						"Request is successfully Accepted by you & Notification Send to user",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("24")) {
				showToastMessage(
						"Request is successfully Accepted by you but Error in notification sending",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("121")) {
				showToastMessage(
						"New User Successfully accept in the Ride & Notification Send to owner",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("122")) {
				showToastMessage(
						"New User Successfully accept in the Ride but Error in notification sending",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("61")) {
				showToastMessage(
						"Request is successfully Rejected by you",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("62")) {
				showToastMessage("Error in rejecting request",
						Toast.LENGTH_SHORT);
			} else if (content.trim().equals("63")) {
				showToastMessage(
						"Request is successfully Rejected by you & Notification Send to user",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("64")) {
				showToastMessage(
						"Request is successfully Rejected by you but Error in notification sending",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("131")) {
				showToastMessage(
						"New User Successfully reject from the Ride & Notification Send to owner",
						Toast.LENGTH_SHORT);
			} else if (content.trim().equals("132")) {
				showToastMessage(
						"New User Successfully reject from the Ride but Error in notification sending",
						Toast.LENGTH_SHORT);
				authSearchResults(SearchPool, null, searchtype);
			}
			else if (content.trim().equals("1701")) {
				// Codes 1701, 1721 and 1731 show the message and refresh the list, while 1702,
				// 1703, 1723 and 1733 only show it. A bare numeric body does not parse as JSON, so
				// the text comes from the broadcast extra or from an earlier reply.
				showToastMessage(message, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("1702")) {
				showToastMessage(message, 40000);
			} else if (content.trim().equals("1703")) {
				showToastMessage(message, 40000);
			} else if ("1711".equals(code)) {
				pDialog.dismiss();
				showToastMessage(
						"You have successfully cancelled the ride",
						40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("1713")) {
				// Code 1713 also closes that progress dialog but leaves the list as it is.
				pDialog.dismiss();
				showToastMessage(message, 40000);
			} else if (content.trim().equals("1721")) {
				showToastMessage(message, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("1723")) {
				showToastMessage(message, 40000);
			}else if (content.trim().equals("1731")) {
				showToastMessage(message, 40000);
				authSearchResults(SearchPool, null, searchtype);
			} else if (content.trim().equals("1733")) {
				showToastMessage(message, 40000);
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rides_new);

		// Launch extras from the group screen, all optional. A missing or non-numeric work
		// coordinate throws inside the try, leaving mToLat or mToLon at its current value, 0.0 on
		// a fresh activity. If the latitude parses but the longitude does not, only the latitude
		// is replaced.
		Bundle extras_GroupList_Activity = getIntent().getExtras();
		if (extras_GroupList_Activity != null) {
			mGroup_ID = extras_GroupList_Activity.getString("groupid");
			mGroupNameS = extras_GroupList_Activity.getString("groupname");
			mOfficeLoc = extras_GroupList_Activity.getString("officeloc");
			mInsuranceStatus = extras_GroupList_Activity.getString("insurance_status");
			mGroupCategory	= extras_GroupList_Activity.getString("group_category");
			mRouteSrc	= extras_GroupList_Activity.getString("routesrc");
			mRouteDest = extras_GroupList_Activity.getString("routedes");

			try {
				mToLat = Double.parseDouble(extras_GroupList_Activity.getString("mWork_Lat"));
				mToLon = Double.parseDouble(extras_GroupList_Activity.getString("mWork_Lng"));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		try {

			mQueue = Volley
					.newRequestQueue(getApplicationContext());
			// A static reference to this activity, so that other screens can reach it. It is
			// cleared in onDestroy.
			RIDESNEW_ACTIVITY = this;

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Portrait is requested before the toolbar is set up. Any failure in the toolbar block
			// is logged and the rest of onCreate still runs.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setTitle(
					Html.fromHtml("<font color=\"#ffffff\">Search Rides</font>"));
			if (rootLayout != null && mToolbar != null)
				setupSystemBars(rootLayout, mToolbar);
			if (mToolbar != null)
				mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onBackPressed();
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These strings have to be loaded before any result is handled, because ReturnFrmJson
		// shows them directly; a reply handled before this point would show null.
		mPastSentRequest = getString(R.string.errPastSentRequest);
		mUnjoin = getString(R.string.unjoin);
		mInternet = getString(R.string.internet);
		mFreeOfCost = getString(R.string.freeOfCost);
		mRs=getString(R.string.Rs);
		mMsg72 = getString(R.string.msg72);
		mMsg73 = getString(R.string.msg73);
		mMsg75 = getString(R.string.msg75);
		mMsg76 = getString(R.string.msg76);
		mMsg77 = getString(R.string.msg77);
		mMsg78 = getString(R.string.msg78);
		mMsg79 = getString(R.string.msg79);
		mMsg711 = getString(R.string.msg1);
		mRequest1 = getString(R.string.msg711);
		mRequest2 = getString(R.string.msg2);
		mRequest3 = getString(R.string.msg73);
		mRequest4 =  getString(R.string.msg4);
		mRequest5 =  getString(R.string.msg5);
		mRequest6 =  getString(R.string.msg6);
		mRequest7 =  getString(R.string.msg7);
		mRequest8 =  getString(R.string.msg8);
		mRequest9 =  getString(R.string.msg9);
		mRequest10 =  getString(R.string.msg10);
		mUpdateTimeInvite = getString(R.string.updateTimeInvite);
		mPoolTypeMismatch = getString(R.string.pooltypeMismatch);

		// user_id is read here, before getPointsDetails below, because that request sends it in
		// its body.
		mcheckdob = RAPreferenceManager.getString("check_dob", this);
		mUserId = RAPreferenceManager.getString("user_id", this);

		mProgress = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.list_rides_new);
		mProgress.setVisibility(View.GONE);
		// The storage permission is requested without waiting for the answer, and setup continues
		// either way.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_CODE);
		}
		try {
			// These profile values feed later steps: gender sets the pool_type of every search,
			// and email and fb_id are passed to the member list screen. A failure here is logged
			// and leaves the fields null.
			mShareStatus = RAPreferenceManager.getString("share_mobile", this);
			mGender = RAPreferenceManager.getString("gender", this);
			mEml = RAPreferenceManager.getString("email", this);
			mFbId = RAPreferenceManager.getString("fb_id", this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		cd1 = new ConnectionDetector(getApplicationContext());
		// Points are fetched only when a connection is present at creation. Otherwise the join
		// check relies on whatever an earlier run stored in preferences.
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (isInternetPresent1) {
			getPointsDetails(urlPoints);

		}

		mSearch_layoutmain = (RelativeLayout) findViewById(R.id.mSearch_layoutmain);
		mExploreList_route_layout = (TableLayout) findViewById(R.id.tablel);

		mSearch_layoutmain.setVisibility(View.VISIBLE);
		mFromAddressLayout = (RelativeLayout) findViewById(R.id.from_address_layout);
		mToAddressLayout = (RelativeLayout) findViewById(R.id.to_address_layout);
		mFromLocation = (TextView) findViewById(R.id.search_to_location1);
		mToLocation = (TextView) findViewById(R.id.search_from_location1);
		mRideSearch = (TextView) findViewById(R.id.mRideSearch);
		mFlipButton = (Button) findViewById(R.id.FlipButton);
		from_location_arrow = (ImageView) findViewById(R.id.from_location_arrow);
		to_location_arrow = (ImageView) findViewById(R.id.to_location_arrow);

		try {
			// With a group id, the route is prefilled: category "1" fills both fields from the
			// group route, and any other category puts the office location in To. For a category
			// other than 6, 11 or 1, the To field is greyed out and made unclickable, so only From
			// can be picked. With no category, To stays editable.
			if (mGroup_ID != null) {
				mFlipButton.setVisibility(View.VISIBLE);
				if (mGroupCategory != null && mGroupCategory.equals("1")) {
					mFromLocation.setText(mRouteSrc);
					mToLocation.setText(mRouteDest);
				} else
					mToLocation.setText(mOfficeLoc);

				if (mGroupCategory != null && !mGroupCategory.equals("6") &&
						!mGroupCategory.equals("11") && !mGroupCategory.equals("1")) {
					mToAddressLayout
							.setBackgroundResource(R.color.WhiteSmoke);
				mToAddressLayout.setClickable(false);
				mToAddressLayout.setEnabled(false);
				to_location_arrow.setVisibility(View.GONE);
			}

				// Starts geocoding the prefilled addresses right away, so the coordinate fields
				// begin filling before the first search.
				onMapReady();
			} else
				mFlipButton.setVisibility(View.GONE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Each address field rechecks connectivity at click time, then opens AddressMap. Request
		// code 16 marks the From picker and 17 the To picker, and onActivityResult tells the two
		// apart only by that code.
		mFromAddressLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cd1 = new ConnectionDetector(RidesNew.this);
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();

				} else {
					mType = "from_address";
					Intent localIntent = new Intent(RidesNew.this,
							AddressMap.class);
					localIntent.putExtra("keyFrom", "keyFrom");// For values in
																// intent
																// for AddressMap
					localIntent.putExtra("type", mType);

					try {

						startActivityForResult(localIntent, 16);

					} catch (Exception e) {
						startActivityForResult(localIntent, 16);
					}
				}

			}
		});

		mToAddressLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();

				} else {
					mType = "to_address";
					Intent localIntent = new Intent( RidesNew.this,
							AddressMap.class);
					localIntent.putExtra("keyTo", "keyTo");// For values in
															// intent for
															// AddressMap
					localIntent.putExtra("type", mType);
					try {

						startActivityForResult(localIntent, 17);

					} catch (Exception e) {
						startActivityForResult(localIntent, 17);
					}
				}
			}
		});

		mFlipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFlipButton.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.rotation));

				// Example with From "Home", To "Office" and a restricted category. The first press
				// finds status true and takes the else branch: it shows From as "Office" and To as
				// "Home", locks From and unlocks To. A second press swaps the texts back and locks
				// To again.
				if (!status) {
					status = true;
					mFromLocation.setText(mToLoc);// TO LOCATION
					mToLocation.setText(mFromLoc);// FROM LOCATION
					if (mGroupCategory != null && !mGroupCategory.equals("6") &&
							!mGroupCategory.equals("11") && !mGroupCategory.equals("1")) {
						mToLocation.setEnabled(true);// to location
						mToAddressLayout
								.setBackgroundResource(R.color.WhiteSmoke);
						mFromAddressLayout
								.setBackgroundResource(R.drawable.square_boundary);
						mToAddressLayout.setClickable(false);
						mToAddressLayout.setEnabled(false);
						mToLocation.setClickable(false);
						to_location_arrow.setVisibility(View.GONE);
						from_location_arrow.setVisibility(View.VISIBLE);
						mFromAddressLayout.setClickable(true);
						mFromAddressLayout.setEnabled(true);
					}
								// The caches are read back after the swap, so the next press and
								// the next search use the new order.
								mFromLoc = mFromLocation.getText().toString();
								mToLoc = mToLocation.getText().toString();

				} else {
					status = false;
					mFromLocation.setText(mToLoc);// TO LOCATION
					mToLocation.setText(mFromLoc);// FROM LOCATION
					if (mGroupCategory != null && !mGroupCategory.equals("6") &&
							!mGroupCategory.equals("11") && !mGroupCategory.equals("1")) {
						mFromLocation.setEnabled(true);
						mFromLocation.setClickable(false);
						mFromAddressLayout.setClickable(false);
						mFromAddressLayout.setEnabled(false);
						mToAddressLayout.setClickable(true);
						mToAddressLayout.setEnabled(true);
						from_location_arrow.setVisibility(View.GONE);
						to_location_arrow.setVisibility(View.VISIBLE);
						mFromAddressLayout
								.setBackgroundResource(R.color.WhiteSmoke);
						mToAddressLayout
								.setBackgroundResource(R.drawable.square_boundary);
					}

								mFromLoc = mFromLocation.getText().toString();
								mToLoc = mToLocation.getText().toString();
				}

				// Re-geocodes after the swap. Until those lookups finish, mFromLat and mToLat
				// still hold the coordinates of the texts as they were before the swap.
				onMapReady();

			}
		});
		mRideSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();

				} else {
					// A search is rejected only when both fields are empty. With From "Airport"
					// and To empty, the search goes through with an empty destination.
					mFromLoc = mFromLocation.getText().toString().trim();
					mToLoc = mToLocation.getText().toString().trim();
					if (mFromLoc.length() == 0 && mToLoc.length() == 0) {
					showDialogBox("Please Provide From or To Location.",Toast.LENGTH_SHORT);
				} else {
					// The same-place check ignores case, so "Airport" and "airport" count as
					// equal. It compares the untrimmed view texts, so a trailing space makes them
					// differ.
					if (mFromLocation.getText().toString().equalsIgnoreCase(mToLocation.getText().toString())) {
					showDialogBox("From & To location of your ride is same, please change \"To\" location.",Toast.LENGTH_SHORT);
				} else {
					// The spinner is dismissed by searchResponse.onPostExecute or by the request's
					// error listener.
					pDialog = new ProgressDialog(RidesNew.this);
					pDialog.setMessage("Looking for existing rides...");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setIndeterminate(true);
					pDialog.show();
					searchtype="A";
					// onMapReady only starts background lookups. Volley builds the parameters
					// later on its own thread, so the request carries whatever coordinates the
					// fields hold at that moment.
					onMapReady();
					authSearchResults(SearchPool, null, searchtype);
				}

				}
				}

			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Vehicle", "on activity result...need a ride..."
				+ requestCode + ";;;" + resultCode + ";;;" + data);
		try {
			if (requestCode == 16) {
				mExploreList_route_layout.setVisibility(View.VISIBLE);
				if (resultCode == RESULT_OK) {
					mExploreList_route_layout.setVisibility(View.VISIBLE);
					Bundle b = data.getExtras();
					String address = b.getString("location");
					mFromLat = b.getDouble("mLoc_Lat");
					mFromLon = b.getDouble("mLoc_Lng");
					mFromLocation.setText(address);
				}
				// mProgress is shown here and hidden again at the end of onMapReady. That method
				// returns as soon as the lookups are started, so the bar disappears before they
				// finish.
				mProgress.setVisibility(View.VISIBLE);
				onMapReady();
			}
			else if (requestCode == 17) {
				mExploreList_route_layout.setVisibility(View.VISIBLE);
				if (resultCode == RESULT_OK) {
					mExploreList_route_layout.setVisibility(View.VISIBLE);
					Bundle b = data.getExtras();
					String address = b.getString("location");
					mToLat = b.getDouble("mLoc_Lat");
					mToLon = b.getDouble("mLoc_Lng");
					mToLocation.setText(address);
				}
				mProgress.setVisibility(View.VISIBLE);
				onMapReady();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Resolves the typed From/To addresses to coordinates, falling back to the
	// platform geocoder and then to the custom location table.
	private void onMapReady() {
		// The view texts are cached first, because the fallback lookups and later searches read
		// these fields rather than the views.
		mFromLoc = mFromLocation.getText().toString().trim();
		mToLoc = mToLocation.getText().toString().trim();
		try {
			// An empty field starts no lookup, so its coordinates keep their earlier values.
			if (mFromLoc != null && !mFromLoc.equals("")) {
				try {
					// The task writes mFromLat and mFromLon directly from the worker thread and
					// returns null. onPostExecute does nothing, so nothing on the UI side waits
					// for the result or reacts to it.
					new AsyncTask<String, Void, LatLng>() {
						@Override
						protected LatLng doInBackground(String... name) {
								// Uri.encode percent-encodes the address, so "MG Road" is sent as
								// MG%20Road.
								String query = Uri.encode(name[0]);
								try {
									HttpGet httpGet = new HttpGet(
											"https://maps.google.com/maps/api/geocode/json?address="
													+ query + "&sensor=true");
									HttpClient client = new DefaultHttpClient();
									HttpResponse response;
									StringBuilder stringBuilder = new StringBuilder();
									// If the request fails, the builder stays empty and the
									// JSONObject constructor below throws. The catch at the end of
									// the task then logs it without trying either fallback lookup.
									try {
										response = client.execute(httpGet);
										HttpEntity entity = response.getEntity();
										InputStream stream = entity.getContent();
										int b;
										while ((b = stream.read()) != -1) {
											stringBuilder.append((char) b);
										}
									} catch (Exception e2) {
										e2.printStackTrace();
									} finally {
										client.getConnectionManager().shutdown();
									}
									String output = stringBuilder.toString();
									JSONObject jsonObject = new JSONObject(output);
									String geocodeStatus = jsonObject.getString("status");
									// Only a status of "OK" is used, taking the first result's
									// geometry location. Any other status, such as ZERO_RESULTS,
									// falls back to the platform Geocoder, asking for a single
									// match.
									if (geocodeStatus.equals("OK")) {
										JSONObject location;
										String lat, lon;
										location = jsonObject
												.getJSONArray("results")
												.getJSONObject(0)
												.getJSONObject("geometry")
												.getJSONObject("location");
										lat = location.getString("lat");
										lon = location.getString("lng");
										mFromLat = Double.parseDouble(lat);
										mFromLon = Double.parseDouble(lon);
									} else {
										try {
											Geocoder geoCoder = new Geocoder(
													RidesNew.this, Locale.getDefault());
											List<Address> addresses = geoCoder
													.getFromLocationName(mFromLoc, 1);
											// An empty Geocoder answer leaves the coordinates
											// unchanged. The custom location table is consulted
											// only when the Geocoder call throws.
											if (addresses.size() > 0) {
												Address location1 = addresses.get(0);
												mFromLat = location1.getLatitude();
												mFromLon = location1.getLongitude();
											}
										} catch (Exception e) {
											e.printStackTrace();
											String[] latlong = null;
											latlong = HelperMap.getCustomLocLatLong(
													RidesNew.this, mFromLoc.trim());
											// The array is read as latitude at index 0 and
											// longitude at index 1. A null array leaves the
											// coordinates as they were.
											if (latlong != null) {
												mFromLat = Double.parseDouble(latlong[0]);
												mFromLon = Double.parseDouble(latlong[1]);
											}
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							return null;
						}
						@Override
						protected void onPostExecute(LatLng s) {
							super.onPostExecute(s);
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mFromLoc);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
						List<Address> addresses = geoCoder.getFromLocationName(
								mFromLoc, 1);
						if (addresses.size() > 0) {
							Address location = addresses.get(0);
							mFromLat = location.getLatitude();
							mFromLon = location.getLongitude();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
						String[] latlong = null;
						latlong = HelperMap.getCustomLocLatLong(this,
								mFromLoc.trim());
						if (latlong != null) {
							mFromLat = Double.parseDouble(latlong[0]);
							mFromLon = Double.parseDouble(latlong[1]);
						}
					}
				}
			}
			// The To address goes through the same three-step lookup and writes mToLat and mToLon.
			if (mToLoc != null && !mToLoc.equals("")) {
				try {
					new AsyncTask<String, Void, LatLng>() {
						@Override
						protected LatLng doInBackground(String... name) {
								String query = Uri.encode(name[0]);
								try {
									HttpGet httpGet = new HttpGet(
											"https://maps.google.com/maps/api/geocode/json?address="
													+ query + "&sensor=true");
									HttpClient client = new DefaultHttpClient();
									HttpResponse response;
									StringBuilder stringBuilder = new StringBuilder();
									try {
										response = client.execute(httpGet);
										HttpEntity entity = response.getEntity();
										InputStream stream = entity.getContent();
										int b;
										while ((b = stream.read()) != -1) {
											stringBuilder.append((char) b);
										}
									} catch (Exception e2) {
										e2.printStackTrace();
									} finally {
										client.getConnectionManager().shutdown();
									}
									String output = stringBuilder.toString();
									JSONObject jsonObject = new JSONObject(output);
									String geocodeStatus = jsonObject.getString("status");
									if (geocodeStatus.equals("OK")) {
										JSONObject location;
										String lat, lon;
										location = jsonObject
												.getJSONArray("results")
												.getJSONObject(0)
												.getJSONObject("geometry")
												.getJSONObject("location");
										lat = location.getString("lat");
										lon = location.getString("lng");
										mToLat = Double.parseDouble(lat);
										mToLon = Double.parseDouble(lon);
									} else {
										try {
											Geocoder geoCoder = new Geocoder(
													RidesNew.this, Locale.getDefault());
											List<Address> addresses = geoCoder
													.getFromLocationName(mToLoc, 1);
											if (addresses.size() > 0) {
												Address location1 = addresses.get(0);
												mToLat = location1.getLatitude();
												mToLon = location1.getLongitude();
											}
										} catch (Exception e) {
											e.printStackTrace();
											String[] latlong = null;
											latlong = HelperMap.getCustomLocLatLong(
													RidesNew.this, mToLoc.trim());
											if (latlong != null) {
												mToLat = Double.parseDouble(latlong[0]);
												mToLon = Double.parseDouble(latlong[1]);
											}
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							return null;
						}
						@Override
						protected void onPostExecute(LatLng s) {
							super.onPostExecute(s);
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mToLoc);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
						List<Address> addresses = geoCoder.getFromLocationName(
								mToLoc, 1);
						if (addresses.size() > 0) {
							Address location = addresses.get(0);
							mToLat = location.getLatitude();
							mToLon = location.getLongitude();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
						String[] latlong = null;
						latlong = HelperMap.getCustomLocLatLong(this,
								mToLoc.trim());
						if (latlong != null) {
							mToLat = Double.parseDouble(latlong[0]);
							mToLon = Double.parseDouble(latlong[1]);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Runs straight after the tasks are started, so the progress bar is hidden before any
		// lookup has finished.
		try {
			mProgress.setVisibility(View.GONE);
		} catch(Exception e){}


	}

	/**
	 * Measuring with UNSPECIFIED on both axes gives the panel's full natural height, which becomes
	 * the end value of the slide from 0.
	 */
	private void expand() {
		// set Visible
		mSearch_layoutmain.setVisibility(View.VISIBLE);
		final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		mSearch_layoutmain.measure(widthSpec, heightSpec);

		ValueAnimator mAnimator = slideAnimator(0,
				mSearch_layoutmain.getMeasuredHeight());
		mAnimator.start();
	}

	/**
	 * Each frame writes the animated int into the panel's layout height and reapplies the params,
	 * which triggers a new layout pass at that height.
	 */
	private ValueAnimator slideAnimator(int start, int end) {

		ValueAnimator animator = ValueAnimator.ofInt(start, end);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// Update Height
				int value = (Integer) valueAnimator.getAnimatedValue();

				ViewGroup.LayoutParams layoutParams = mSearch_layoutmain
						.getLayoutParams();
				layoutParams.height = value;
				mSearch_layoutmain.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}

	/**
	 * Slides from the current height to 0 and sets GONE only when the animation ends. The height
	 * param is left at 0, so making the panel visible again without expand would give it no
	 * height.
	 */
	private void collapse() {

		ValueAnimator mAnimator = slideAnimator(mSearch_layoutmain.getHeight(),
				0);

		mAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// Height=0, but it set visibility to GONE
				mSearch_layoutmain.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		mAnimator.start();

	}

	@Override
	public void dateTime() {
		// Day and month are built without zero padding, for example "5-3-2024". The lenient
		// dd-MM-yyyy parser accepts that, and formatting again pads the day and names the month.
		// sTime is set before the parse, so it is refreshed even when the parse fails.
		Calendar calendar = Calendar.getInstance();
		String date = calendar.get(Calendar.DAY_OF_MONTH) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.YEAR);
		Date d = new Date();
		sTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(d);

		// dateOutput ends up as, for example, "05-Mar-2024", always in English. sTime is also
		// English, in 12-hour form, such as "09:30 PM".
		Locale locale = new Locale("EN", "gb");
		SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy",
				Locale.ENGLISH);
		Date date1 = null;
		try {
			date1 = inputDateFormat.parse(date);

			dateOutput = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
					.format(date1);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the search POST. Every caller here passes null for loadMore. The response body is
	 * handed unchanged, together with loadMore and the search type, to searchResponse, which
	 * parses it on the thread pool.
	 */
	public void authSearchResults(String Url, String loadMore, String searchtype) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				Url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					// Volley delivers the response on the UI thread. Parsing is moved to the
					// thread pool, and the three strings become the task's params 0 to 2.
					new searchResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response,
							loadMore, searchtype);
					Log.d(" Response from ", response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// If no progress dialog exists yet, dismiss throws a NullPointerException, which
				// this catch takes, so alertServer and the toast are skipped for that failure.
				// When a dialog exists, all three run.
				try {
					pDialog.dismiss();// dismiss the spinner
							alertServer();
							Toast.makeText(getApplicationContext(),
									"Slow Connection, Please try again.",
									Toast.LENGTH_SHORT).show();

				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley calls this only when it builds the body, so user_id, the date and time,
				// and the From/To fields are read at send time, not when the request was queued.
				Map<String, String> searchoptparams = new HashMap<String, String>();
				mUserId = RAPreferenceManager.getString("user_id", RidesNew.this);
				// "M" or "Male" in any case gives AM, "F" or "Female" gives AF, and any other
				// gender, or none stored, gives A.
				if (mGender != null) {
					if (mGender.equalsIgnoreCase("M") || mGender.equalsIgnoreCase("Male")) {
						pooltype = "AM";// A,AM,AF
					} else if (mGender.equalsIgnoreCase("F" ) || mGender.equalsIgnoreCase("Female")) {
						pooltype = "AF";// A,AM,AF
					} else
						pooltype = "A";// A,AM,AF
				} else
					pooltype = "A";// A,AM,AF
				// dateTime refreshes dateOutput and sTime just before they are put in the map, so
				// the search is stamped with the moment its body is built.
				dateTime();
				searchoptparams.put("user_id", mUserId);
				searchoptparams.put("pool_type", pooltype);
				searchoptparams.put("ride_type", "");
				searchoptparams.put("search_type", "S");
				searchoptparams.put("pool_start_date", dateOutput);
				searchoptparams.put("pool_start_time", sTime);
				searchoptparams.put("source", mFromLoc);
				searchoptparams.put("from_lat", mFromLat + "");
				searchoptparams.put("from_lon", mFromLon + "");
				searchoptparams.put("destination", mToLoc);
				searchoptparams.put("to_lat", mToLat + "");
				searchoptparams.put("to_lon", mToLon + "");
				searchoptparams.put("time_range", "");
				searchoptparams.put("exclude_created_by_me", "1");
				// pool_scope is sent only for group searches. A null or empty group id leaves the
				// key out entirely.
				if (mGroup_ID != null && !mGroup_ID.equals(""))
					searchoptparams.put("pool_scope", mGroup_ID);

				// Any null value, such as a destination that was never set, is sent as an empty
				// string.
				return checkParams(searchoptparams);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};

		// The timeout comes from CHTTPAddress.RETRY_POLICY, with up to two retries at the default
		// backoff multiplier. The points request below allows only one retry.
		RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				2,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		stringRequest.setRetryPolicy(policy);
		// Tagging with the activity groups all of this screen's requests under one tag in the
		// queue.
		stringRequest.setTag(this);
		mQueue.add(stringRequest);
	}

	/**
	 * Binds each Pool_Datum to a ride card and attaches that row's action listeners. It keeps no
	 * list of its own: the constructor stores the list in the activity's data field and every
	 * method reads that field. Per-row values also go into activity fields such as mExploreList
	 * and mPoolId, which each later bind or click overwrites.
	 */
	public class ExistingRides_Adapter extends BaseAdapter {
		public int count;
		private final Activity activity;
		int resId;
		public ImageLoader imageLoader;
		ImageLoaderConfiguration config;
		/**
		 * Adapter-level fields, not per row. When a row's start date is missing, mRidesDateNew
		 * keeps the text computed for the previous row drawn.
		 */
		private String mRidesDate,mRidesDateNew;
		private String mSeatLeft;

		public ExistingRides_Adapter(Activity activity, int id,
				ArrayList<Pool_Datum> data) {
			this.activity = activity;
			resId = id;
			RidesNew.this.data = data;
			mUserId = RAPreferenceManager.getString("user_id", activity);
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
		 * Caches a row's child views, so a recycled row skips the findViewById calls. It is stored
		 * as the row view's tag.
		 */
		public class ViewHolder {
			TextView textview;
			ImageView VehImg;
			TextView poolId, regNo, ownerId, date, distance_unit, distance, time,
					duration, duration_unit, poolType, deviceId, name, vehName, gender,
					costtype;

			public TextView percnt_dis, groupImg1;
			TextView source, dest, capacity, vehType, seat, cost, via,
					cost_main;
			public TextView bt, joinedMember, cost1;
			public View fare_view;
			public View did, did1;
			TextView srcLat, srcLon, destLat, destLon, ownerFbid;
			public ImageView lines, hand_icon, fare_img;
			public TextView btn_accept, btn_reject, btn_unjoin,
					btn_cancelsent, btn_approval, btn_invite;
			TextView btn_join, btn_cancel, btn_offer;
			public TextView cmpnyname, viewDetails, rate, mLayout;
			public RelativeLayout color, layoutseat, search_imgVeh_layout;
			public FrameLayout trusted, ratingpoint;
			public CardView card_view;
			public TextView mname, mPool_Status;
			public LinearLayout mMemberLayout;
			public ImageView imageowner1, plusOrange, profileimage, joinedMemberImg, userImg, SeatLeftImg
					,phone_logo,email_logo;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				try {
					v = vi.inflate(resId, null);
				} catch (Exception e) {
				}
				holder = new ViewHolder();

				holder.btn_join = (TextView) v.findViewById(R.id.btn_join);
				holder.btn_cancel = (TextView) v.findViewById(R.id.btn_cancel);
				holder.btn_cancelsent = (TextView) v.findViewById(R.id.btn_cancelsent);
				holder.btn_approval = (TextView) v.findViewById(R.id.mApproval);
				holder.mPool_Status = (TextView) v
						.findViewById(R.id.mPool_Status);
				holder.mMemberLayout = (LinearLayout) v.findViewById(R.id.memlyt);
				holder.btn_offer = (TextView) v.findViewById(R.id.btn_offer);
				holder.btn_invite = (TextView) v.findViewById(R.id.btn_invite);
				holder.btn_unjoin = (TextView) v.findViewById(R.id.btn_unjoin);
				holder.poolId = (TextView) v.findViewById(R.id.search_poolid);
				holder.gender = (TextView) v.findViewById(R.id.search_ownergender);
				holder.regNo = (TextView) v.findViewById(R.id.search_regno);
				holder.date = (TextView) v.findViewById(R.id.search_date);
				holder.time = (TextView) v.findViewById(R.id.search_time);
				holder.poolType = (TextView) v.findViewById(R.id.search_pooltype);
				holder.deviceId = (TextView) v.findViewById(R.id.search_deviceid);
				holder.name = (TextView) v.findViewById(R.id.search_name);
				holder.vehType = (TextView) v.findViewById(R.id.search_vehtype);
				holder.capacity = (TextView) v.findViewById(R.id.search_vehcap);
				holder.vehName = (TextView) v.findViewById(R.id.search_vehname);
				holder.via = (TextView) v.findViewById(R.id.via_txt);
				holder.seat = (TextView) v.findViewById(R.id.search_personCount);
				holder.source = (TextView) v.findViewById(R.id.search_from);
				holder.dest = (TextView) v.findViewById(R.id.search_to);
				holder.VehImg = (ImageView) v.findViewById(R.id.search_imgVeh);
				holder.SeatLeftImg = (ImageView) v
						.findViewById(R.id.search_imgNoPerson);
				holder.joinedMemberImg = (ImageView) v
						.findViewById(R.id.search_imgNoPerson11);
				holder.joinedMember = (TextView) v
						.findViewById(R.id.search_personCount11);
				holder.cost = (TextView) v.findViewById(R.id.search_cost);
				holder.fare_view = v.findViewById(R.id.fare_view);
				holder.fare_img = (ImageView) v.findViewById(R.id.fare_img);
				holder.srcLat = (TextView) v.findViewById(R.id.search_srclat);
				holder.srcLon = (TextView) v.findViewById(R.id.search_srclon);
				holder.destLat = (TextView) v.findViewById(R.id.search_destlat);
				holder.destLon = (TextView) v.findViewById(R.id.search_destlon);
				holder.ownerFbid = (TextView) v.findViewById(R.id.owner_fbid);
				holder.color = (RelativeLayout) v.findViewById(R.id.color);
				holder.cost_main = (TextView) v.findViewById(R.id.search_cost_main);
				holder.cost1 = (TextView) v.findViewById(R.id.search_cost1);
				holder.hand_icon = (ImageView) v.findViewById(R.id.get_ride_icon);
				holder.mname = (TextView) v.findViewById(R.id.mname);
				holder.ratingpoint = (FrameLayout) v.findViewById(R.id.ratingpoint);
				holder.trusted = (FrameLayout) v.findViewById(R.id.trusted);
				holder.rate = (TextView) v.findViewById(R.id.rate);
				holder.cmpnyname = (TextView) v.findViewById(R.id.cmpnyname);
				holder.did1 = v.findViewById(R.id.did1);
				holder.viewDetails = (TextView) v.findViewById(R.id.viewdetails);
				holder.plusOrange = (ImageView) v.findViewById(R.id.plusOrange);
				holder.layoutseat = (RelativeLayout) v
						.findViewById(R.id.seat_layout);
				holder.imageowner1 = (ImageView) v.findViewById(R.id.imageowner1);
				holder.groupImg1 = (TextView) v.findViewById(R.id.groupImg1);
				holder.card_view = (CardView) v.findViewById(R.id.card_view);
				holder.search_imgVeh_layout = (RelativeLayout) v
						.findViewById(R.id.search_imgVeh_layout);
				holder.mLayout = (TextView) v.findViewById(R.id.m);
				holder.profileimage = (ImageView) v.findViewById(R.id.profileimage);
				holder.phone_logo = (ImageView) v.findViewById(R.id.mobileverify);
				holder.email_logo = (ImageView) v.findViewById(R.id.emailverify);
				// The profile image is fixed to the seventy_dp size on both sides when the row is
				// first created. Recycled rows keep that size.
				int imagesize = getResources().getDimensionPixelSize(
						R.dimen.seventy_dp);

				int imagew = getResources().getDimensionPixelSize(
						R.dimen.seventy_dp);

				holder.profileimage.getLayoutParams().height = imagesize;
				holder.profileimage.getLayoutParams().width = imagew;


				v.setTag(holder);
			} else
				holder = (ViewHolder) v.getTag();

			// Every toggled view is hidden first, because a recycled row keeps the visibility left
			// by the row it showed before. The branches below switch on only what this row needs.
			holder.profileimage.setVisibility(View.GONE);
			holder.joinedMemberImg.setVisibility(View.GONE);
			holder.btn_invite.setVisibility(View.GONE);
			holder.btn_join.setVisibility(View.GONE);
			holder.btn_offer.setVisibility(View.GONE);

			holder.btn_cancel.setVisibility(View.GONE);
			holder.btn_cancelsent.setVisibility(View.GONE);
			holder.mPool_Status.setVisibility(View.GONE);
			holder.btn_unjoin.setVisibility(View.GONE);
			holder.search_imgVeh_layout.setVisibility(View.GONE);
			holder.layoutseat.setVisibility(View.GONE);
			holder.hand_icon.setVisibility(View.GONE);
			holder.groupImg1.setVisibility(View.GONE);
			holder.cost.setVisibility(View.GONE);
			holder.cost1.setVisibility(View.GONE);
			holder.fare_img.setVisibility(View.GONE);
			holder.fare_view.setVisibility(View.GONE);
			// mExploreList is an activity field. After the list is drawn it points at the last row
			// bound, not at whichever row the user later taps.
			mExploreList = data.get(position);

			mPoolId = mExploreList.getPoolId();
			mVehRegType = mExploreList.getVehicleType();
			mCost = mExploreList.getCost();
			mCostType = mExploreList.getCostType();
			try {
				mRidesDate = mExploreList.getPoolStartDate();
				// Removes the literal substrings "2020" and "2019", so "12 Jan 2020" is shown as
				// "12 Jan ". Any other value is left intact.
				mRidesDateNew = mRidesDate.replace("2020","");
				mRidesDateNew = mRidesDateNew.replace("2019","");
			}catch (Error|Exception e){
				e.printStackTrace();
			}
			//profilepic_Status
			try {
				String status = mExploreList.getOwnerDetail().getProfilepicStatus();
				String url = mExploreList.getOwnerDetail().getProfilepicUrl();

				// Status "1" with a URL loads from the S3BUCKET_URL prefix into the round profile
				// view. Status "0" with a URL loads that URL as given into the owner image.
				// Anything else, or any exception, shows the placeholder drawable.
				if (status != null && status.equals("1") && url != null && !url.equals("")) {
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setVisibility(View.GONE);
					// Backslashes are stripped before the prefix is added, so an escaped path like
					// user\/a.jpg becomes user/a.jpg.
					String url1 = url.replace("\\", "");
					Glide.with(RidesNew.this).load(CHTTPAddress.S3BUCKET_URL + url1)
							.into(holder.profileimage);
				}else if (status != null && status.equals("0") && url != null && !url.equals("")) {
					holder.joinedMemberImg.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.imageowner1.setVisibility(View.VISIBLE);
					Glide.with(RidesNew.this).load(url).into(holder.imageowner1);
				} else {
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.joinedMemberImg.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
				}
			}catch (Exception e){
				holder.imageowner1.setVisibility(View.GONE);
				holder.profileimage.setVisibility(View.GONE);
				holder.joinedMemberImg.setVisibility(View.VISIBLE);
				holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
			}
			try {
				// The owner is counted on top of the joined members, so "2" shows "(3)", and null
				// or "0" shows "(1)". A non-numeric count throws, and the row keeps the text of
				// the row it was recycled from.
				if (mExploreList.getJoinedMembers() != null && !mExploreList.getJoinedMembers().equals("0")) {
					int joinedusers = Integer.parseInt(mExploreList.getJoinedMembers());
					joinedusers = joinedusers + 1;
					holder.joinedMember.setText("(" + joinedusers + ")" );
				} else {
					holder.joinedMember.setText("(" + 1 + ")" );
				}
			}catch (Exception e){
				e.printStackTrace();

			}
			try {
				if (mExploreList.getOwnerDetail()
						.getCurrent_Company() != null && !mExploreList.getOwnerDetail()
						.getCurrent_Company().equals("")) {
					holder.cmpnyname.setText(mExploreList.getOwnerDetail()
							.getCurrent_Company());
					holder.cmpnyname.setVisibility(View.VISIBLE);
				} else {
					holder.cmpnyname.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The trusted badge shows only for a cc status of exactly "1". Null or any other
				// value hides it.
				if (mExploreList.getOwnerDetail().getCcStatus() != null) {
					if (mExploreList.getOwnerDetail()
							.getCcStatus().equals("1")) {
						holder.trusted.setVisibility(View.VISIBLE);
					} else
						holder.trusted.setVisibility(View.GONE);
				} else
					holder.trusted.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// A rating of null, the text "null" or "0.0" hides the badge. A rating of "0"
				// would still show.
				if (mExploreList.getUserRating() != null
						&& !mExploreList.getUserRating().equals("null")
						&& !mExploreList.getUserRating().equals("0.0")) {
					holder.ratingpoint.setVisibility(View.VISIBLE);
					holder.rate.setText(mExploreList.getUserRating());
				} else {
					holder.ratingpoint.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//CHECK COST
			try{
				// A priced row needs a cost type that is non-empty and not "null", and a cost
				// other than "0". Without a vehicle user id it shows the free-of-cost label,
				// otherwise the cost per km. Unpriced rides of type N without a vehicle user id
				// hide the fare entirely; all other unpriced rows show the free-of-cost label.
				holder.cost.setVisibility(View.VISIBLE);
				holder.cost1.setVisibility(View.GONE);
				holder.cost_main.setVisibility(View.GONE);
				if(mExploreList.getCostType() != null && !mExploreList.getCostType().equals("")
						&& !mExploreList.getCostType().equals("null") && !mExploreList.getCost().equals("0")){
					if(mExploreList.getVehUserId()== null){
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					}else{
						// The rupee font is loaded from assets on every bind of a priced row that
						// has a vehicle user id.
						Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "Fonts/Rupee_Foradian.ttf");
						holder.cost.setTypeface(tf);
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						// A cost of "2" is shown as "2 pts/km".
						holder.cost.setText(mExploreList.getCost()+" pts/km");
					}
				}
				else {
					if(mExploreList.getRideType() != null
							&& mExploreList.getRideType().equals("N")) {
						if(mExploreList.getVehUserId()== null){
							holder.cost.setVisibility(View.GONE);
							holder.fare_img.setVisibility(View.GONE);
							holder.fare_view.setVisibility(View.GONE);
						}
						else
							holder.cost.setText(mFreeOfCost);

					}
					else {
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					}

				}
			}catch(Exception e){
				e.printStackTrace();
			}
			try {

				// Today's date is formatted as dd MMM yyyy in English and compared with the raw
				// start date. A row whose date equals that text reads "Today ", and other rows
				// show the stripped date, or the raw date if stripping never ran.
				Date date = Calendar.getInstance().getTime();
				SimpleDateFormat dateFormatToday = new SimpleDateFormat(
						"dd MMM yyyy", Locale.ENGLISH);
				String dateFormatTodayOutput = dateFormatToday.format(date);
				if (mExploreList.getPoolStartDate().equals(dateFormatTodayOutput)) {
					holder.date.setText("Today ");
				} else {
					if (mRidesDateNew != null)
						holder.date.setText(mRidesDateNew);
					else
						holder.date.setText(mExploreList.getPoolStartDate());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {

				holder.time.setText(mExploreList.getPoolStartTime());
				holder.via.setText(mExploreList.getVia());
				holder.seat.setText(mExploreList.getSeatLeft());

				holder.source.setText(mExploreList.getFromLocation());
				holder.dest.setText(mExploreList.getToLocation());
				holder.mname.setText(mExploreList.getOwnerDetail()
						.getFirstName());
				// Each row falls into one of four cases, checked in order. The user owns the ride;
				// the user was accepted into a joined pool (status J, request A); a request is
				// pending from either side (P/P or F/F, ignoring case); or none of these, in which
				// case joining is offered.
				if (mExploreList.getOwnerId() != null
						&& mUserId
								.equals(mExploreList.getOwnerId())) {
					try {
						if (mExploreList.getOwnerId() != null
								&& mExploreList.getOwnerId().equals(mUserId)) {
							// The approval button appears when the pending member count is not
							// null, not "0" and not empty.
							if (mExploreList.getPoolPendingMembers() != null && !mExploreList
									.getPoolPendingMembers().equals("0")
									&& !mExploreList.getPoolPendingMembers()
									.equals("")) {
								holder.btn_approval.setVisibility(View.VISIBLE);
							} else
								holder.btn_approval.setVisibility(View.GONE);
						} else
							holder.btn_approval.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					holder.btn_invite.setVisibility(View.VISIBLE);

					// Ride type N, compared ignoring case, shows the hand icon instead of the seat
					// and vehicle blocks.
					if (mExploreList.getRideType().equalsIgnoreCase("N")) {
						holder.layoutseat.setVisibility(View.GONE);
						holder.hand_icon.setVisibility(View.VISIBLE);
					} else {
						holder.layoutseat.setVisibility(View.VISIBLE);
						holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
						holder.hand_icon.setVisibility(View.GONE);
					}
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.mPool_Status.setVisibility(View.GONE);
				} else if (mExploreList.getPoolStatus() != null
						&& mExploreList.getPoolStatus().equals("J") &&
						mExploreList.getRequestedStatus() != null &&
						mExploreList.getRequestedStatus().equals("A")) {

					holder.btn_unjoin.setVisibility(View.VISIBLE);
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.mPool_Status.setVisibility(View.GONE);
				} else if ((mExploreList.getPoolStatus() != null
						&& mExploreList.getPoolStatus().equalsIgnoreCase("P") &&
						mExploreList.getRequestedStatus() != null &&
						mExploreList.getRequestedStatus().equalsIgnoreCase("P"))|| (mExploreList.getPoolStatus() != null
						&& mExploreList.getPoolStatus().equalsIgnoreCase("F") &&
						mExploreList.getRequestedStatus() != null &&
						mExploreList.getRequestedStatus().equalsIgnoreCase("F"))) {

						holder.btn_cancelsent.setVisibility(View.GONE);
						holder.mPool_Status.setVisibility(View.VISIBLE);
						holder.mMemberLayout.setVisibility(View.GONE);
					if(mExploreList.getRideType() != null && mExploreList.getRideType().equalsIgnoreCase("N")){
					 holder.hand_icon.setVisibility(View.VISIBLE);
					}
					// Status F reads as awaiting your approval; P reads as awaiting the owner's
					// approval.
					if (mExploreList.getPoolStatus().equalsIgnoreCase("F"))
						holder.mPool_Status.setText(R.string.awaiting_your_approval);
					else
						holder.mPool_Status.setText(R.string.awating_owner_approval);

				}  else {

					// Without a vehicle model, the row offers both join and offer and hides every
					// fare view. With a model, only join is offered and the vehicle and seat
					// blocks are shown.
					if (mExploreList.getVehicleModel() == null) {
						holder.btn_join.setVisibility(View.VISIBLE);
						holder.btn_offer.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.GONE);
						holder.fare_view.setVisibility(View.GONE);
						holder.cost.setVisibility(View.GONE);
						holder.cost1.setVisibility(View.GONE);
						holder.cost_main.setVisibility(View.GONE);
						holder.hand_icon.setVisibility(View.VISIBLE);
						holder.mMemberLayout.setVisibility(View.VISIBLE);
					} else {


						holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
						holder.btn_join.setVisibility(View.VISIBLE);
						holder.layoutseat.setVisibility(View.VISIBLE);
						holder.hand_icon.setVisibility(View.GONE);
						holder.mMemberLayout.setVisibility(View.VISIBLE);
					}

					holder.groupImg1.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.GONE);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs after the role branches and overrides them: any row with a vehicle type shows
			// the vehicle and seat blocks and hides the hand icon.
			if (mExploreList.getVehicleType() != null) {

				holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
				holder.layoutseat.setVisibility(View.VISIBLE);
				holder.hand_icon.setVisibility(View.GONE);

				// The lower-cased type is tested for substrings in order, and the first hit wins.
				// "Mini Cab" gets the cab icon and "Car SUV" the car icon. A type matching none
				// keeps whatever icon the recycled row had.
				if (mExploreList.getVehicleType().toLowerCase().contains(
						"cab")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.cab_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase()
						.contains("car")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.car_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase()
						.contains("bike")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.bike_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase()
						.contains("auto")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.auto_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase()
						.contains("tempo")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.van_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase().contains("suv")) {

					Bitmap icon = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.suv_grey);
					holder.VehImg.setImageBitmap(icon);

				} else if (mExploreList.getVehicleType().toLowerCase()
						.contains("bus")) {

					Bitmap icon = BitmapFactory.decodeResource(
							getResources(), R.drawable.bus_grey);
					holder.VehImg.setImageBitmap(icon);
				}

			}
			// Each button's tag holds the row position, and each listener captures the position
			// parameter. The listeners call data.get(position) at click time, so they act on the
			// list current at that moment.
			holder.btn_unjoin.setTag(Integer.valueOf(position));
			holder.btn_unjoin.setOnClickListener(new View.OnClickListener() {
				Dialog dialog;
				private TextView dialogButtonyes, dialogButtonno, text;
				ConnectionDetector cd1;
				private boolean isInternetPresent1;

				// Asks for confirmation, then posts URL_POOL_UNJOIN with the row's pool id and the
				// user id off the UI thread. ReturnFrmJson maps the reply; for example, codes 33
				// and 34 show a message and refresh the list.
				public void onClick(View v) {
					mExploreList = data.get(position);
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// custom dialog
						dialog = new Dialog(RidesNew.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin this ride?");

						dialogButtonyes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);
						dialogButtonyes
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										cd1 = new ConnectionDetector(getApplicationContext());
										isInternetPresent1 = cd1.isConnectingToInternet();
										if (!isInternetPresent1) {
											alertInternet();
										} else {
											dialog.dismiss();
											mPoolId = mExploreList.getPoolId();
											// Makes the HTTP call on a separate thread and passes
											// its last response line to ReturnFrmJson on the UI
											// thread. If the request fails, an empty string is
											// passed instead.
											new Thread(new Runnable() {
												public void run() {
													final String response = UnjoinAndPendingData(CHTTPAddress.URL_POOL_UNJOIN,
															mPoolId, mUserId);
													runOnUiThread(new Runnable() {
														public void run() {
															ReturnFrmJson(response);
														}
													});
												}
											}).start();
										}
									}
								});
						dialogButtonno
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										cd1 = new ConnectionDetector(getApplicationContext());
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
			});// dialogue for unjoin case end

			holder.btn_cancelsent.setTag(Integer.valueOf(position));
			holder.btn_cancelsent
					.setOnClickListener(new View.OnClickListener() {
						private String mRequestType;
						ConnectionDetector cd1;
						private boolean isInternetPresent1;

						// Asks for confirmation, then hands the cancel to ExploreRideService with
						// request type JR and service call cancelSent. No reply is awaited here.
						// The only path back into this screen is a broadcast caught by the
						// receiver, which exists only while the screen is resumed.
						public void onClick(View v) {
							cd1 = new ConnectionDetector(getApplicationContext());
							isInternetPresent1 = cd1.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();
							} else {
								Dialog dialog = new Dialog(RidesNew.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);
								TextView text = (TextView) dialog.findViewById(R.id.text);
								text.setText("Would you really like to cancel this sent request?");
								TextView dialogButtonyes = (TextView) dialog
										.findViewById(R.id.dialogButtonYes);
								TextView dialogButtonno = (TextView) dialog
										.findViewById(R.id.dialogButtonNo);
								dialogButtonyes
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												cd1 = new ConnectionDetector(getApplicationContext());
												isInternetPresent1 = cd1.isConnectingToInternet();
												if (!isInternetPresent1) {
													alertInternet();
												} else {
													mExploreList = data.get(position);
													mPoolId = mExploreList.getPoolId();
													mRequestType = "JR";
													mServiceCall = "cancelSent";
													mSpinnerSelected = "All";
													Intent localIntent = new Intent(
															RidesNew.this,
															ExploreRideService.class);
													localIntent.putExtra("url",
															CancelSentRequest);
													localIntent.putExtra("poolid", mPoolId);
													localIntent.putExtra("userid", mUserId);
													localIntent.putExtra("reqtype", mRequestType);
													localIntent.putExtra("serviceCall", mServiceCall);
													localIntent.putExtra("keyspnrselected",
															mSpinnerSelected);
													activity.startService(localIntent);
													dialog.dismiss();
												}
											}
										});
								dialogButtonno
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												cd1 = new ConnectionDetector(getApplicationContext());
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
					holder.btn_cancel.setTag(Integer.valueOf(position));
					holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
						Dialog dialog;
						private TextView dialogButtonyes, dialogButtonno, text;
						ConnectionDetector cd1;
						private boolean isInternetPresent1;

						// The dialog asks about unjoining. Confirming starts TaxiUnjoinService
						// with URL_UNJOINTAXI, the ride's cost and its pool category. The progress
						// dialog it opens is closed by ReturnFrmJson for codes 1711 and 1713, or
						// by a later search result.
						public void onClick(View v) {
							mSpinnerSelected = "All";
							mExploreList = data.get(position);
							cd1 = new ConnectionDetector(activity);
							isInternetPresent1 = cd1.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();

							} else {
								dialog = new Dialog(activity);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);
								text = (TextView) dialog.findViewById(R.id.text);
								text.setText("Would you really like to unjoin this ride?");
								dialogButtonyes = (TextView) dialog
										.findViewById(R.id.dialogButtonYes);
								dialogButtonno = (TextView) dialog
										.findViewById(R.id.dialogButtonNo);
								dialogButtonyes
										.setOnClickListener(new View.OnClickListener() {

											public void onClick(View v) {

												cd1 = new ConnectionDetector(activity);
												isInternetPresent1 = cd1
														.isConnectingToInternet();
												if (!isInternetPresent1) {
													alertInternet();
												} else {
													dialog.dismiss();
													pDialog =new ProgressDialog(RidesNew.this);
													pDialog.setMessage("Sending...");
													pDialog.setIndeterminate(false);
													// The dialog can be closed with back. The service
													// keeps running either way, since it was started
													// independently.
													pDialog.setCancelable(true);
													pDialog.show();
													Intent localIntent = new Intent(RidesNew.this,
															TaxiUnjoinService.class);
													// The user id is read fresh from preferences here,
													// not taken from mUserId.
													localIntent.putExtra("mUserid", RAPreferenceManager.getString("user_id", RidesNew.this));
													localIntent.putExtra("poolid",
															mExploreList.getPoolId());
													localIntent.putExtra("cost",
															mExploreList.getCost());
													localIntent.putExtra("keyOffer",
															mExploreList.getPoolCategory()); /// Pool Category
													localIntent.putExtra("url",
															RidesNew.URL_UNJOINTAXI);
													localIntent.putExtra("keyspnrselected",
															mSpinnerSelected);
													startService(localIntent);
												}
											}
										});
								dialogButtonno
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												cd1 = new ConnectionDetector(activity);
												isInternetPresent1 = cd1
														.isConnectingToInternet();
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

			holder.btn_join.setTag(Integer.valueOf(position));

			// Checks whether the user's points cover the ride before opening JoinMap. A seat count
			// of "0" stops the join first. A null seat count skips the seat check but runs the
			// same points check.
			holder.btn_join.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mExploreList = data.get(position);
					mSpinnerSelected = "All";

					mPoolId = mExploreList.getPoolId();
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {
							mSeatLeft = mExploreList.getSeatLeft();

							if (mSeatLeft != null) {
								if (mSeatLeft.equals(0) || mSeatLeft.equals("0")) {

									showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.",
											0);

								}else {
									try {
										// Available points come from the preference key "0",
										// written by getUserPoints. A decimal value such as "12.9"
										// is parsed as a double and truncated to 12.
										mPointsAvalable = RAPreferenceManager
												.getString("0",
														RidesNew.this);
										mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints",
												RidesNew.this);
										double d = Double
												.parseDouble(mPointsAvalable);
										mAvailablePoints = (int) d;

									} catch (Exception e) {
										e.printStackTrace();
									}

									try {
										// Calculating ride cost
										mCost = mExploreList
												.getCost();
										// A missing cost counts as 0, which makes the ride cost 0.
										// Such a ride passes the check whenever points plus
										// allowance are not negative.
										if (mCost == null || mCost .equals("null")) {
											mCost = "0";
										}
										mDistance = mExploreList
												.getDistance();
										// Strips the unit text so the distance parses as a number,
										// turning "12.5 km" into "12.5"; a reading in metres such
										// as "800 m" is then turned into kilometres, 0.8. When the
										// distance is null or the literal "null", the previous
										// value of mTotalDist is kept, which starts as "0".
										if (mDistance != null && !mDistance.equals("null"))
											mTotalDist = mDistance.trim().replaceAll(
													"km", "").replaceAll("m", "");
										if (mDistance != null && !mDistance.contains("km") && mDistance.trim().endsWith("m"))
											mTotalDist = String.valueOf(Double.parseDouble(mTotalDist) / 1000);
										double dtotalDist = Double
												.parseDouble(mTotalDist);
										double totalCost = Double
												.parseDouble(mCost);
										mRideCost = dtotalDist
												* totalCost;
										mUserPoints = mAvailablePoints;
									} catch (Exception e) {
										e.printStackTrace();
									}

									// An absent allowance is stored as "0" so that
									// Double.parseDouble on the next line does not throw; a
									// decimal allowance such as "10.5" parses there too.
									if (mMaxAllowedPoints == null||mMaxAllowedPoints.equals("")) {
										mMaxAllowedPoints="0";
									}
									// With a distance of "12.5 km" and a cost of "2", the ride
									// cost is 25.0. With 20 points and an allowance of "10", the
									// sum of 30 covers it and JoinMap opens. With 10 points and
									// the same allowance, the sum of 20 does not, and the recharge
									// dialog appears instead.
									if (mUserPoints+Double.parseDouble(mMaxAllowedPoints) < mRideCost) {
										showRechargeDialog();

									} else {
										// JoinMap receives the ride's endpoints as strings and the
										// user's searched places and coordinates. It also gets
										// mServiceCall, which holds whatever an earlier
										// cancel-sent click set, or null if none.
										Intent localIntent = new Intent(RidesNew.this,JoinMap.class);
										localIntent.putExtra("source_location",
												mExploreList.getFromLocation());
										localIntent.putExtra("desc_location",
												mExploreList.getToLocation());
										localIntent.putExtra("Src_Lat",
												mExploreList.getFromLatitude());
										localIntent.putExtra("Src_Lon",
												mExploreList.getFromLongitude());
										localIntent.putExtra("Dest_Lat",
												mExploreList.getToLatitude());
										localIntent.putExtra("Dest_Lon",
												mExploreList.getToLongitude());
										localIntent.putExtra("poolid", mPoolId);
										localIntent.putExtra("keyspnrselected",
												mSpinnerSelected);
										localIntent
										.putExtra("serviceCall", mServiceCall);

										localIntent.putExtra("cost",
												mExploreList.getCost());
										localIntent.putExtra("costtype",
												mExploreList.getCostType());
										localIntent.putExtra("pool_category",
												mExploreList.getPoolCategory());
										localIntent.putExtra("waypoints",
												mExploreList.getWaypoints());
										localIntent.putExtra("via",
												mExploreList.getVia());
										localIntent.putExtra("From_Location", mFromLoc);
										localIntent.putExtra("mFrom_Lat", mFromLat);
										localIntent.putExtra("mFrom_Lon", mFromLon);
										localIntent.putExtra("To_Location", mToLoc);
										localIntent.putExtra("mTo_Lat", mToLat);
										localIntent.putExtra("mTo_Lon", mToLon);
										startActivity(localIntent);

									}
								}
							} else {
								// The same points check as above, for rows whose seat count is
								// unknown.
								try {
									mPointsAvalable = RAPreferenceManager
											.getString("0",
													RidesNew.this);
									mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints",
											RidesNew.this);
									double d = Double
											.parseDouble(mPointsAvalable);
									mAvailablePoints = (int) d;

								} catch (Exception e) {
									e.printStackTrace();
								}

								try {
									// Calculating ride cost
									mCost = mExploreList
											.getCost();
									if (mCost == null || mCost.equals("null")) {
										mCost = "0";
									}

									mDistance = mExploreList
											.getDistance();
									if (mDistance != null && !mDistance.equals("null"))
										mTotalDist = mDistance.trim().replaceAll(
												"km", "").replaceAll("m", "");
									if (mDistance != null && !mDistance.contains("km") && mDistance.trim().endsWith("m"))
										mTotalDist = String.valueOf(Double.parseDouble(mTotalDist) / 1000);
									double dtotalDist = Double
											.parseDouble(mTotalDist);
									double totalCost = Double
											.parseDouble(mCost);
									mRideCost = dtotalDist
											* totalCost;
									mUserPoints = mAvailablePoints;

								} catch (Exception e) {
									e.printStackTrace();
								}

								if (mMaxAllowedPoints == null || mMaxAllowedPoints.equals("")) {
									mMaxAllowedPoints="0";
								}
								if (mUserPoints+Double.parseDouble(mMaxAllowedPoints) < mRideCost) {
									showRechargeDialog();}

								else {
									Intent localIntent = new Intent(RidesNew.this,JoinMap.class);
									localIntent.putExtra("source_location",
											mExploreList.getFromLocation());
									localIntent.putExtra("desc_location",
											mExploreList.getToLocation());
									localIntent.putExtra("Src_Lat",
											mExploreList.getFromLatitude());
									localIntent.putExtra("Src_Lon",
											mExploreList.getFromLongitude());
									localIntent.putExtra("Dest_Lat",
											mExploreList.getToLatitude());
									localIntent.putExtra("Dest_Lon",
											mExploreList.getToLongitude());
									localIntent.putExtra("poolid", mPoolId);
									localIntent.putExtra("keyspnrselected",
											mSpinnerSelected);
									localIntent
											.putExtra("serviceCall", mServiceCall);

									localIntent.putExtra("cost",
											mExploreList.getCost());
									localIntent.putExtra("costtype",
											mExploreList.getCostType());
									localIntent.putExtra("pool_category",
											mExploreList.getPoolCategory());
									localIntent.putExtra("waypoints",
											mExploreList.getWaypoints());
									localIntent.putExtra("via",
											mExploreList.getVia());
									localIntent.putExtra("From_Location", mFromLoc);
									localIntent.putExtra("mFrom_Lat", mFromLat);
									localIntent.putExtra("mFrom_Lon", mFromLon);
									localIntent.putExtra("To_Location", mToLoc);
									localIntent.putExtra("mTo_Lat", mToLat);
									localIntent.putExtra("mTo_Lon", mToLon);
									startActivity(localIntent);

								}

							}

					}

				}
			});

			
			holder.btn_offer.setTag(Integer.valueOf(position));
			// Opens JoinMap in offer mode, marked by the offerkey and pick_drop_key extras. There
			// is no points check. Only a seat count of "0" or empty blocks it, and a null count
			// goes straight through.
			holder.btn_offer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mExploreList = data.get(position);
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {
						mSeatLeft = mExploreList.getSeatLeft();
						if (mSeatLeft != null) {
						if (mSeatLeft.equals("0")

								|| mSeatLeft.equals("")
						) {
							showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.",0);

						} else {
							Intent localIntent = new Intent(activity,JoinMap.class);
							localIntent.putExtra("keyPoolId", mExploreList.getPoolId());

							String mSrcLat = mExploreList.getFromLatitude();
							localIntent.putExtra("Src_Lat", mSrcLat);
							String mSrcLng = mExploreList.getFromLongitude();
							localIntent.putExtra("Src_Lon", mSrcLng);
							String mDstLat = mExploreList.getToLatitude();
							localIntent.putExtra("Dest_Lat", mDstLat);
							String mDstLng = mExploreList.getToLongitude();
							localIntent.putExtra("Dest_Lon", mDstLng);
							localIntent.putExtra("joinedMember",
									mExploreList.getJoinedMembers());
							localIntent.putExtra("cost",
									mExploreList.getCost());
							localIntent.putExtra("groupId",
									mExploreList.getPoolScope());

							localIntent.putExtra("offerkey", "offerkey");
							localIntent
									.putExtra("pick_drop_key", "pick_drop_key");
							localIntent.putExtra("source_location",
									mExploreList.getFromLocation());
							localIntent.putExtra("desc_location",
									mExploreList.getToLocation());
							// mInsuranceStatus is the value read from the launch extras in
							// onCreate.
							localIntent.putExtra("insurance_status",
									mInsuranceStatus);
							localIntent.putExtra("pool_category",
									mExploreList.getPoolCategory());
							localIntent.putExtra("waypoints",
									mExploreList.getWaypoints());
							localIntent.putExtra("via",mExploreList.getVia());
							localIntent.putExtra("From_Location", mFromLoc);
							localIntent.putExtra("mFrom_Lat", mFromLat);
							localIntent.putExtra("mFrom_Lon", mFromLon);
							localIntent.putExtra("To_Location", mToLoc);
							localIntent.putExtra("mTo_Lat", mToLat);
							localIntent.putExtra("mTo_Lon", mToLon);
							startActivity(localIntent);
						}
					}else {
							Intent localIntent = new Intent(activity, JoinMap.class);
									localIntent.putExtra("keyPoolId",
											mExploreList.getPoolId());

									String mSrcLat = mExploreList.getFromLatitude();
									localIntent.putExtra("Src_Lat", mSrcLat);
									String mSrcLng = mExploreList.getFromLongitude();
									localIntent.putExtra("Src_Lon", mSrcLng);
									String mDstLat = mExploreList.getToLatitude();
									localIntent.putExtra("Dest_Lat", mDstLat);
									String mDstLng = mExploreList.getToLongitude();
									localIntent.putExtra("Dest_Lon", mDstLng);
									localIntent.putExtra("joinedMember",
											mExploreList.getJoinedMembers());
									localIntent.putExtra("cost",
											mExploreList.getCost());
									localIntent.putExtra("groupId",
											mExploreList.getPoolScope());

									localIntent.putExtra("offerkey", "offerkey");
									localIntent.putExtra("pick_drop_key",
											"pick_drop_key");
									localIntent.putExtra("source_location",
											mExploreList.getFromLocation());
									localIntent.putExtra("desc_location",
											mExploreList.getToLocation());
									localIntent.putExtra("insurance_status",
											mInsuranceStatus);
									localIntent.putExtra("pool_category",
											mExploreList.getPoolCategory());
									localIntent.putExtra("waypoints",
											mExploreList.getWaypoints());
									localIntent.putExtra("via",	mExploreList.getVia());
							localIntent.putExtra("From_Location", mFromLoc);
							localIntent.putExtra("mFrom_Lat", mFromLat);
							localIntent.putExtra("mFrom_Lon", mFromLon);
							localIntent.putExtra("To_Location", mToLoc);
							localIntent.putExtra("mTo_Lat", mToLat);
							localIntent.putExtra("mTo_Lon", mToLon);
							startActivity(localIntent);
						}

					}
				}
			});

			holder.mLayout.setTag(Integer.valueOf(position));
			holder.mLayout.setOnClickListener(new View.OnClickListener() {
				ConnectionDetector cd1;
				private boolean isInternetPresent1;

				public void onClick(View v) {
					mExploreList = data.get(position);
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();

					} else {
						// Only the owner, or a member accepted into a joined pool (J/A), can open
						// the member list. Everyone else gets a toast asking them to join first.
						if ((mExploreList.getOwnerId() != null && mUserId
								.equals(mExploreList.getOwnerId()))
								|| (mExploreList.getPoolStatus() != null
										&& mExploreList.getPoolStatus().equals(
												"J") &&
												mExploreList.getRequestedStatus() != null &&
												mExploreList.getRequestedStatus().equals("A"))) {

							Intent localIntent = new Intent(activity,
									JoinedMembers.class);

							localIntent.putExtra("poolid",
									mExploreList.getPoolId());
							localIntent.putExtra("keyPage", page);
							localIntent.putExtra("keyData", mStrData);
							localIntent.putExtra("keyName", mEml);
							localIntent.putExtra("fbid", mFbId);
							localIntent.putExtra("stdate",
									mExploreList.getPoolStartDate());
							localIntent.putExtra("sttime",
									mExploreList.getPoolStartTime());
							localIntent.putExtra("keyexp", "keyexp");

							localIntent.putExtra("keyNeedRide", "keyNeedRide");

							startActivity(localIntent);
						} else
							showToastMessage("Please join this ride to see the members. ",
									0);
					}

				}
			});
			holder.btn_invite.setTag(Integer.valueOf(position));
			holder.btn_invite.setOnClickListener(new View.OnClickListener() {
				ConnectionDetector cd1;
				private boolean isInternetPresent1;

				public void onClick(View v) {
					mExploreList = data.get(position);
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// A seat count of "0" blocks inviting with the noSeatLeftInvite message.
						// Otherwise Match_Suggestion opens with the ride's places, times, types
						// and coordinates.
						if (mExploreList.getSeatLeft() != null
								&& mExploreList.getSeatLeft().equals("0")) {
							showDialogBox(
									getString(R.string.noSeatLeftInvite),
									0);
						} else {
							mPoolId = mExploreList.getPoolId();
							// mGroupId is stored for showInviteDialog, which uses it to decide
							// whether to show its extra layout and which group's members to list.
							mGroupId = mExploreList.getPoolScope();

							Intent localIntent = new Intent(RidesNew.this,
									Match_Suggestion.class);
							// Group_ID is passed only for a non-public scope. A null scope, or
							// "PUBLIC" in any case, sends none.
							if (mExploreList.getPoolScope() != null
									&& !mExploreList.getPoolScope().equalsIgnoreCase("PUBLIC")) {
								localIntent.putExtra("Group_ID", mExploreList
										.getPoolScope());
							}
							localIntent.putExtra("From_Location",
									mExploreList.getFromLocation());
							localIntent.putExtra("To_Location",
									mExploreList.getToLocation());
							localIntent.putExtra("Date",
									mExploreList.getPoolStartTime());
							localIntent.putExtra("Time",
									mExploreList.getPoolStartTime());
							localIntent.putExtra("PoolType",
									mExploreList.getPoolType());
							localIntent.putExtra("RideType",
									mExploreList.getRideType());
							localIntent.putExtra("Pool_ID",
									mExploreList.getPoolId());
							localIntent.putExtra("From_Lat",
									mExploreList.getFromLatitude() + "");
							localIntent.putExtra("From_Lng",
									mExploreList.getFromLongitude() + "");
							localIntent.putExtra("To_Lat",
									mExploreList.getToLatitude() + "");
							localIntent.putExtra("To_Lng",
									mExploreList.getToLongitude() + "");
							localIntent.putExtra("pool_category",mExploreList.getPoolCategory());
							localIntent.putExtra("Second_tab",
									"Second_tab");
							startActivity(localIntent);
						}
					}
				}
			});
			v.setOnClickListener(new View.OnClickListener() {
				ConnectionDetector cd1;
				private boolean isInternetPresent1;

				// A tap anywhere else on the card opens RideDetail for the pool. Before the
				// connectivity check, it records the pool id, vehicle number and owner id in
				// activity fields.
				public void onClick(View v) {
					mExploreList = data.get(position);
					mPoolId = mExploreList.getPoolId();
					mVehRegNo = mExploreList.getVehicleRegno();
					mOwnerId = mExploreList.getOwnerId();
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();

					} else {
						Intent localIntent = new Intent(activity, RideDetail.class);
						localIntent.putExtra("poolid", mExploreList.getPoolId());
						localIntent.putExtra("OnBackPressKey", "OnBackPressKey");
						startActivity(localIntent);
					}
				}
			});
			return v;
		}
	}

	/**
	 * Replacing the value of an existing key with put does not change the map's structure, so the
	 * iteration continues without a ConcurrentModificationException. For example, {source=null,
	 * user_id=42} becomes {source=, user_id=42}.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Entry<String, String>> pairs = map.entrySet().iterator();
		while (pairs.hasNext()) {
			Entry<String, String> pair = pairs.next();
			if (pair.getValue() == null) {
				map.put(pair.getKey(), "");
			}
		}
		return map;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The first parameter is the target URL; the unjoin button passes URL_POOL_UNJOIN. It hides
	 * the class constant of the same name inside this method.
	 */
	@Override
	public String UnjoinAndPendingData(String TaxiJoinRequest, String mPoolId,
			String mUserId) {
		String errorString = "";
		CHttpHandler jParser = new CHttpHandler();

		List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);

		pairs.add(new BasicNameValuePair("user_id", mUserId));
		pairs.add(new BasicNameValuePair("pool_id", mPoolId));

		HttpResponse response = jParser.POST(TaxiJoinRequest, pairs);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line;
			// Only the last line of the body is kept, so a two-line reply of "ok" and then "33"
			// returns "33". An empty body returns the empty string.
			while ((line = reader.readLine()) != null) {
				errorString = line;
			}
			return errorString;
		} catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
		}

		return errorString;
	}

	/**
	 * Posts the user id to the points URL and hands the body to getUserPoints. Failures are only
	 * logged, so the points stored by an earlier run stay in use.
	 */
	public void getPointsDetails(String urlPoints) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				urlPoints, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.d("Getting Address List", response);
				try {
					new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (error.getMessage() != null)
						Log.d("Error: ", error.getMessage());
					else
						Toast.makeText(getApplicationContext(),
								error.getMessage(), Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				Map<String, String> checkauthparams = new HashMap<String, String>();
				// mUserId has to be set already; onCreate reads it before calling this. A null id
				// is sent as an empty string by checkParams.
				checkauthparams.put("user_id",mUserId);
				return checkParams(checkauthparams);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};

		RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		stringRequest.setRetryPolicy(policy);
		stringRequest.setTag(this);
		mQueue.add(stringRequest);
	}

	/**
	 * Parses the points reply on a worker thread with Jackson and stores the balance and the
	 * allowance in preferences, where the join check and showRechargeDialog read them. Its own
	 * mPointsAvalable field hides the activity field of that name, so only preferences,
	 * mAvailablePoints and mMaxAllowedPoints carry results out.
	 */
	public class getUserPoints extends AsyncTask<String, String, String> {
		private PointsData mUserPointsDetails;
		private String mPointsAvalable,mPointsEarned,mPointsUsed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = params[0];
			// Create a new ObjectMapper
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();

			JsonParser jp = null;
			try {
				// JSON arrays bound to untyped properties become Java arrays instead of lists.
				// Unknown properties are ignored, so extra fields in the reply do not fail the
				// mapping.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jp = jsonFactory.createJsonParser(result);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mUserPointsDetails = mapper.readValue(jp, PointsData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}  finally {
				if (jp != null) {
					try {
						jp.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				if (mUserPointsDetails != null
						&& mUserPointsDetails.getData() != null) {

					try {
						mPointsAvalable = String
								.valueOf(mUserPointsDetails
										.getData()
										.getPointsAvailable());
						
						if (mPointsAvalable != null) {
							// The balance is written under key "0" and then read back, so
							// mAvailablePoints always comes from the stored preference, not
							// straight from the reply.
							RAPreferenceManager.putString("0",
									mPointsAvalable, RidesNew.this);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						mPointsAvalable = RAPreferenceManager.getString(
								"0", RidesNew.this);
						// Integer.parseInt rejects a decimal such as "12.5", leaving
						// mAvailablePoints unchanged. The join handler parses the same preference
						// as a double instead.
						mAvailablePoints = Integer
								.parseInt(mPointsAvalable);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						mMaxAllowedPoints = mUserPointsDetails
								.getData()
								.getMaxAllowedPoints();

					
						// A null allowance leaves the stored value untouched, and the read-back
						// below then supplies it.
						if (mMaxAllowedPoints != null) {
							RAPreferenceManager.putString("maximum_pints",
									mMaxAllowedPoints, RidesNew.this);
						}
						mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints",
								RidesNew.this);

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mPointsEarned = String.valueOf(mUserPointsDetails
								.getData().getPointsEarned());
						mPointsUsed = String.valueOf(mUserPointsDetails
								.getData().getPointsUsed());
						

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The raw body is returned as is. The task has no onPostExecute, so its effects are
			// only the field and preference writes above.
			return result;

		}

	}

	@Override
	public void showRechargeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_recharge);

		TextView text = (TextView) dialog.findViewById(R.id.text);
		try {
			mPointsAvalable = RAPreferenceManager.getString(
					"0", this);
			mAvailablePoints = Integer
					.parseInt(mPointsAvalable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (AcceptKey == 4)
				text.setText("SORRY! You cannot accept this ride because your available points is "
						+ mAvailablePoints
						+ ", please recharge and accept this ride.");
			else

				text.setText("SORRY! You cannot join this ride because your available points is "
						+ mAvailablePoints
						+ ", please recharge and join this ride.");
		} catch (Exception e) {
			e.printStackTrace();
			text.setText("SORRY! You cannot join this ride because your available points is "
					+ mAvailablePoints
					+ ", please recharge and join this ride.");
		}

		TextView dialogButtonyes = (TextView) dialog
				.findViewById(R.id.dialogButtonYes);
		TextView dialogButtonno = (TextView) dialog
				.findViewById(R.id.dialogButtonNo);
		dialogButtonyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Activity_To_Fragment.class);
				i.putExtra("Redirection", "Recharge");
				startActivity(i);
				try {
					dialog.dismiss();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialogButtonno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showInviteDialog(final String mParamInvite) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_invite);

		TextView text = (TextView) dialog.findViewById(R.id.text);
		FrameLayout tableLayout1 = (FrameLayout) dialog
				.findViewById(R.id.tableLayout1);
		FrameLayout tableLayout2 = (FrameLayout) dialog
				.findViewById(R.id.tableLayout2);
		FrameLayout mGroupMemberLayout = (FrameLayout) dialog
				.findViewById(R.id.tableLayout3);
		FrameLayout tableLayout4 = (FrameLayout) dialog
				.findViewById(R.id.mGroupMemberLayout);
		tableLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WhatsApp_Invite(mParamInvite);
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tableLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mGroupMemberLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RidesNew.this,
						GroupMemberList.class);
				i.putExtra("groupid", mGroupId);
				// The member list is started for a result under REQUEST_CODE, which
				// onActivityResult only logs.
				startActivityForResult(i, REQUEST_CODE);
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		try {
			if (mGroupId != null && mGroupId.equalsIgnoreCase("PUBLIC")) {
				tableLayout4.setVisibility(View.VISIBLE);
			} else {
				tableLayout4.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			tableLayout4.setVisibility(View.GONE);
			e.printStackTrace();
		}
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the search body off the UI thread into exploreBeans, then binds it in onPostExecute
	 * with a new adapter for every non-empty reply.
	 */
	private class searchResponse extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try{
				if (refreshed) {
				// The clear is posted to the UI thread with a 500 ms delay rather than run at
				// once.
				new android.os.Handler().postDelayed(
						new Runnable() {
							public void run() {
								listView.setAdapter(null);

							}
						},
						500);
			}
			}catch(Exception e){}

		}

		@Override
		protected String doInBackground(String... params) {
			String result = params[0];
			// mLoadMore takes the second argument, which every search started in this class passes
			// as null.
			mLoadMore = params[1];
			// Create a new ObjectMapper
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jp = null;
			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				jp = jsonFactory.createJsonParser(result);
				exploreBeans = mapper.readValue(jp, Pool_Beans.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (jp != null) {
					try {
						jp.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			TextView emptyView = (TextView) findViewById(android.R.id.empty);
			try {
				// An empty or missing list hides the list view and shows the empty view. The
				// search panel collapses only when there are rides to show.
				if (exploreBeans.getData() == null
						|| exploreBeans.getData().size() == 0) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					collapse();// collapse search layout
					data = exploreBeans.getData();
					// The adapter's constructor stores this list back into data, which the rows
					// and click listeners read.
					ca_all = new ExistingRides_Adapter(RidesNew.this,R.layout.ride_list_item, data);
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					listView.setAdapter(ca_all);
					if (refreshed) {
						refreshed = false;
						if (data != null)
							ca_all.notifyDataSetChanged();
					}
				}

				// mProgress is hidden before the dialog check, so it stays hidden even when
				// pDialog is null and isShowing throws into the catch below.
				mProgress.setVisibility(View.GONE);
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}
	}

}
